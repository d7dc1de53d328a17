// Stand-in for Paper's API.
package org.bukkit.configuration.file;

/**
 * A configuration kept in a file.
 */
public abstract class FileConfiguration {
	public abstract FileConfigurationOptions options();
}
