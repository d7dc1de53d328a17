/*
 * Holds fixed message texts as enum constants, each returning its string through getValue; the §
 * codes are Minecraft chat colour codes, and {0} is a slot for an argument supplied when the
 * message is formatted.
 */
package de.valronix.multiplugins.core;

/**
 * Common messages used across my plugins.
 */
public enum CoreMessages implements Message {
	ERROR_TOO_MANY_PARAMETERS("§cToo many parameters."),
	ERROR_INVALID_WORLD("§cWorld §4{0} §cdoesn't exist."),
	ERROR_INVALID_COMMAND("§cCommand §4{0} §cdoesn't exist."),
	CONSOLE_COMMAND_NULL("Command is null"),
	CONSOLE_UPDATE_AVAILABLE("There is a new update available!"),
	CONSOLE_VERSION_TOO_NEW("You are running a newer version than available? Are you from the future?"),
	CONSOLE_UPDATE_FETCH_ERROR("Error while checking for updates!"),
	/**
	 * UpdateChecker.notifyPlayer fills {0} with the plugin class's simple name before sending this
	 * to a player.
	 */
	OP_MSG_UPDATE_AVAILABLE("§7{0}: There is a new update available!");

	/**
	 * The message value.
	 */
	private final String value;

	CoreMessages(final String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return this.value;
	}
}
