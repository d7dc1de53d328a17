package de.valronix.multiplugins.core;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells operators who join about an available update.
 */
public final class JoinListener implements Listener {

	/**
	 * Plugin whose {@code UpdateChecker} is used.
	 */
	private final SpigotPlugin plugin;

	/**
	 * Constructor for {@code JoinListener}.
	 *
	 * @param plugin {@code SpigotPlugin}
	 */
	public JoinListener(final SpigotPlugin plugin) {
		this.plugin = plugin;
	}

	/**
	 * Hands an operator who joins to the {@code UpdateChecker}; other players get nothing.
	 *
	 * @param e the event to get the player from
	 */
	@EventHandler
	public void onJoin(final PlayerJoinEvent e) {
		final Player player = e.getPlayer();
		// Only operators reach the update checker; onlyOperatorsAreToldOfAnUpdateOnJoin checks
		// that a guest gets no message.
		if (player.isOp()) {
			this.plugin.getUpdateChecker().notifyPlayer(player);
		}
	}
}
