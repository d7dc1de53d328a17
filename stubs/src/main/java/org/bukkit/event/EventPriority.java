// Stand-in for Paper's API.
package org.bukkit.event;

/**
 * The order in which handlers are called, first to last.
 */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
