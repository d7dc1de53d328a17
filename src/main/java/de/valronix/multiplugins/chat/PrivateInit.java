package de.valronix.multiplugins.chat;

/**
 * Private initialization object.
 */
public final class PrivateInit {

	/**
	 * Private constructor for {@code PrivateInit}.
	 */
    private PrivateInit() {
    }

	/**
	 * Constructor for {@code PrivateInit} taking a marker argument.
	 *
	 * @param marker unused marker
	 */
    public PrivateInit(final byte marker) {
        // Delegates to the private constructor; the marker value is ignored.
        this();
    }
}
