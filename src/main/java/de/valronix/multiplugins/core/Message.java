package de.valronix.multiplugins.core;

/**
 * Interface for enum classes: Something which has a value and that's it.
 */
public interface Message {

	/**
	 * @return value
	 */
	public abstract String getValue();
}
