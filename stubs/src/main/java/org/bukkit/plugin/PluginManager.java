// Stand-in for Paper's API.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/**
 * Enables plugins and hands events to their listeners.
 */
public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	void enablePlugin(Plugin plugin);

	void callEvent(Event event);
}
