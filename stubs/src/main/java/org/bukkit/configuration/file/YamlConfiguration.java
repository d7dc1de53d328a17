// Stand-in for Paper's API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

/**
 * A configuration of top-level keys, read from and written to a YAML file.
 */
public class YamlConfiguration extends FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	public static YamlConfiguration loadConfiguration(final File file) {
		final YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				final Map<String, Object> loaded = new Yaml().load(reader);
				if (loaded != null) {
					config.values.putAll(loaded);
				}
			} catch (final IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public boolean isSet(final String path) {
		// Paths are plain top-level keys here; Bukkit splits them at dots into nested sections.
		return this.values.containsKey(path);
	}

	public void addDefault(final String path, final Object value) {
		this.defaults.put(path, value);
	}

	@Override
	public YamlConfigurationOptions options() {
		return this.options;
	}

	public void save(final File file) throws IOException {
		if (this.options.copyDefaults) {
			this.defaults.forEach(this.values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		final String header = this.options.header == null ? "" : this.options.header.replaceAll("(?m)^", "# ") + "\n";
		Files.writeString(file.toPath(), header + new Yaml().dumpAsMap(this.values));
	}

	public boolean getBoolean(final String path, final boolean def) {
		return this.values.get(path) instanceof Boolean value ? value : def;
	}

	public String getString(final String path) {
		// Ignores addDefault values, unlike Bukkit, which falls back to the default when the key
		// is unset.
		return Objects.toString(this.values.get(path), null);
	}
}
