// Stand-in for Paper's API.
package org.bukkit.event;

/**
 * Base class of the events that the plugin manager calls.
 */
public abstract class Event {
}
