// Stand-in for Paper's API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Runs the plugins' tasks.
 */
public interface BukkitScheduler {
	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
}
