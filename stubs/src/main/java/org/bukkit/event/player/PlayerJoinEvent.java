// Stand-in for Paper's API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Called when a player joins the server.
 */
public class PlayerJoinEvent extends Event {
	private final Player player;

	public PlayerJoinEvent(final Player player) {
		this.player = player;
	}

	public final Player getPlayer() {
		return this.player;
	}
}
