// Stand-in for Paper's API.
package org.bukkit.entity;

import org.bukkit.World;

/**
 * An online player.
 */
public interface Player {
	World getWorld();

	void sendMessage(String message);

	boolean isOp();
}
