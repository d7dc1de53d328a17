// Stand-in for Paper's API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server that hosts the plugins.
 */
public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();
}
