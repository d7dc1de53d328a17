package de.valronix.multiplugins.chat;

/**
 * Companion object in Java.
 */
public final class CompanionInit {

	/**
	 * Private constructor for {@code CompanionInit}.
	 */
    private CompanionInit() {
    }

	/**
	 * Constructor for {@code CompanionInit} taking a marker argument.
	 *
	 * @param marker unused marker
	 */
    public CompanionInit(final byte marker) {
        // Delegates to the private constructor; the marker value is ignored.
        this();
    }
}
