package de.valronix.multiplugins.chat;

import de.valronix.multiplugins.core.SpigotPlugin;

import org.bstats.bukkit.Metrics;

/**
 * Main class of MultiChat.
 */
public class MultiChat extends SpigotPlugin {
	/**
	 * Companion instance.
	 */
	public static final CompanionInit Companion = new CompanionInit((byte) 0);
	/**
	 * BStats plugin id.
	 */
	private static final int BSTATS_PLUGIN_ID = 24063;
	/**
	 * ID of MultiChat on Spigot.
	 */
	private static final int SPIGOT_PLUGIN_ID = 121111;

	/**
	 * Constructs {@code MultiChat} with {@code SPIGOT_PLUGIN_ID}.
	 */
	public MultiChat() {
		// The empty command name comes from the one-argument SpigotPlugin constructor, which also
		// builds the update checker.
		super(SPIGOT_PLUGIN_ID);
	}

	@Override
	public void onEnable() {
		// The superclass must run first so default config is saved and the join listener is
		// registered before this plugin's own listener.
		super.onEnable();
		// Register events:
		this.getServer().getPluginManager().registerEvents(new ChatListener(), this);
		// Metrics:
		new Metrics(this, BSTATS_PLUGIN_ID);
		// Check for updates:
		this.getUpdateChecker().checkForUpdates();
	}
}
