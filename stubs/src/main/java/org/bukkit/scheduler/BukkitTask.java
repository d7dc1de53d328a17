// Stand-in for Paper's API.
package org.bukkit.scheduler;

/**
 * A task started by the scheduler.
 */
public interface BukkitTask {
}
