// Stand-in for Paper's API.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/**
 * Static access to the running server.
 */
public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static void setServer(final Server server) {
		// Replaces any earlier server, unlike Bukkit, which throws once a server is set.
		Bukkit.server = server;
	}

	public static BukkitScheduler getScheduler() {
		return Bukkit.server.getScheduler();
	}
}
