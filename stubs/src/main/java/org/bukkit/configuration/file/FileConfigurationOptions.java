// Stand-in for Paper's API.
package org.bukkit.configuration.file;

/**
 * Options of a {@link FileConfiguration}.
 */
public class FileConfigurationOptions {
	boolean copyDefaults;

	public FileConfigurationOptions copyDefaults(final boolean value) {
		this.copyDefaults = value;
		return this;
	}
}
