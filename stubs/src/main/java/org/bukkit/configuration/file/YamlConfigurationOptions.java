// Stand-in for Paper's API.
package org.bukkit.configuration.file;

/**
 * Options of a {@link YamlConfiguration}.
 */
public class YamlConfigurationOptions extends FileConfigurationOptions {
	String header;

	public YamlConfigurationOptions header(final String value) {
		this.header = value;
		return this;
	}

	@Override
	public YamlConfigurationOptions copyDefaults(final boolean value) {
		super.copyDefaults(value);
		return this;
	}
}
