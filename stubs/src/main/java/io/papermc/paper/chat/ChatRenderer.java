// Stand-in for Paper's API.
package io.papermc.paper.chat;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * Renders a chat message for one viewer.
 */
@FunctionalInterface
public interface ChatRenderer {
	Component render(Player source, Component sourceDisplayName, Component message, Audience viewer);
}
