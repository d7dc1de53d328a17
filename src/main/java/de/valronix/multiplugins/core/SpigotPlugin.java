package de.valronix.multiplugins.core;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base class for Spigot plugins.
 *
 * @param spigotId ID of plugin on Spigot
 * @param commandName optional name for a command
 */
public class SpigotPlugin extends JavaPlugin {
	/**
	 * Spigot plugin ID.
	 */
	private final int spigotId;

	/**
	 * Name of usable command inside of Minecraft chat.
	 */
	private final String commandName;

	/**
	 * Simple {@code UpdateChecker} for update checks.
	 */
	private final UpdateChecker updateChecker;

	/**
	 * Constructor for {@code SpigotPlugin} instantiation.
	 *
	 * @param spigotId plugin id on Spigot
	 * @param commandName command name
	 */
	public SpigotPlugin(final int spigotId, final String commandName) {
		super();

		this.spigotId = spigotId;
		this.commandName = commandName;

		// Passes this before construction ends; UpdateChecker only stores it, so the plugin must
		// not be used there.
		this.updateChecker = new UpdateChecker(this);
	}

	/**
	 * Alternative constructor for {@code SpigotPlugin} instantiation with an empty command name.
	 *
	 * @param spigotId plugin id on Spigot
	 */
	public SpigotPlugin(final int spigotId) {
		// Delegates with an empty string, so getCommandName never returns null for this path.
		this(spigotId, "");
	}

	/**
	 * @return plugin id of the Spigot UI
	 */
	public final int getSpigotId() {
		return this.spigotId;
	}

	/**
	 * @return command name
	 */
	public final String getCommandName() {
		return this.commandName;
	}

	/**
	 * @return the {@code UpdateChecker}
	 */
	public final UpdateChecker getUpdateChecker() {
		return this.updateChecker;
	}

	@Override
	public void onEnable() {
		// copyDefaults must be set before saveDefaultConfig so bundled defaults fill keys missing
		// from the user's config.
		this.getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();

		this.getServer().getPluginManager().registerEvents(new JoinListener(this), this);
	}
}
