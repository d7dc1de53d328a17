package de.valronix.multiplugins.core;

/**
 * Result of an update check by the {@code UpdateChecker}.
 */
public enum UpdateStatus {
	/**
	 * The running version is the one on Spigot.
	 */
	NO_UPDATE,
	/**
	 * Spigot has a newer version.
	 */
	UPDATE_AVAILABLE,
	/**
	 * The running version is newer than the one on Spigot.
	 */
	VERSION_TOO_NEW,
	/**
	 * The version on Spigot could not be fetched.
	 */
	COULD_NOT_CHECK
}
