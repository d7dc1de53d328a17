// Stand-in for Paper's API.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.configuration.PluginMeta;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Base class of a plugin's main class, created through its no-arg constructor.
 */
public abstract class JavaPlugin implements Plugin {
	/**
	 * Anonymous logger, unlike Bukkit's, which prefixes the plugin name.
	 */
	private final Logger logger = Logger.getAnonymousLogger();
	private Server server;
	private PluginMeta meta;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	// Called by the stand-in server, which loads the plugin, before it enables it.
	public final void init(final Server server, final PluginMeta meta, final File dataFolder) {
		this.server = server;
		this.meta = meta;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	/**
	 * Calls onEnable on every true and never onDisable, unlike Bukkit.
	 */
	public final void setEnabled(final boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			this.onEnable();
		}
	}

	public FileConfiguration getConfig() {
		if (this.config == null) {
			this.config = YamlConfiguration.loadConfiguration(new File(this.dataFolder, "config.yml"));
		}
		return this.config;
	}

	// Copies the jar's config.yml into the data folder when the folder has none.
	public void saveDefaultConfig() {
		final File file = new File(this.dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("config.yml")) {
				this.dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (final IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public final Server getServer() {
		return this.server;
	}

	@Override
	public final Logger getLogger() {
		return this.logger;
	}

	public final PluginMeta getPluginMeta() {
		return this.meta;
	}

	@Override
	public final File getDataFolder() {
		return this.dataFolder;
	}

	@Override
	public final boolean isEnabled() {
		return this.enabled;
	}
}
