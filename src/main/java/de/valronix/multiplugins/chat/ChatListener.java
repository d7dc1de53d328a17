package de.valronix.multiplugins.chat;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.util.List;

import de.valronix.multiplugins.core.util.TextUtils;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Implementation of custom chat renderer necessary for MultiChat.
 */
public final class ChatListener implements Listener {

	// Companion instance:
	static {
		// Runs once when the class loads; the instance is not kept.
		new PrivateInit((byte) 0);
	}

	/**
	 * Chat style for Nether.
	 */
	private static final TextColor darkRed = NamedTextColor.DARK_RED;
	/**
	 * Chat style for End.
	 */
	private static final TextColor darkPurple = NamedTextColor.DARK_PURPLE;
	/**
	 * Chat style for the Overworld and any other dimension.
	 */
	private static final TextColor darkAqua = NamedTextColor.DARK_AQUA;
	/**
	 * Message style.
	 */
	private static final TextColor white = NamedTextColor.WHITE;
	/**
	 * Username style.
	 */
	private static final TextColor gray = NamedTextColor.GRAY;

	/**
	 * Provides a custom chat renderer.
	 *
	 * @param e the event to get world and sender information from
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(final AsyncChatEvent e) {
		// Runs off the main thread, so only read-only lookups on the sender are done here.
		final Player sender = e.getPlayer();
		final World currentWorld = sender.getWorld();
		final String worldName = currentWorld.getName();
		// Strip the first matching dimension suffix:
		String dimensionSuffix = null;
		// Order matters: the first matching suffix wins, and at most one is stripped.
		for (final String suffix : List.of("_nether", "_the_end")) {
			if (worldName.endsWith(suffix)) {
				dimensionSuffix = suffix;
				break;
			}
		}
		// Example: "world_nether" loses its 7-character suffix and becomes "world" before
		// capitalizing; a name with no suffix is passed unchanged.
		final String currentWorldName = TextUtils.INSTANCE.capitalize(dimensionSuffix != null ? worldName.substring(0, worldName.length() - dimensionSuffix.length()) : worldName);

		final TextColor color;

		// Color follows the world's environment, not its name, so a renamed Nether world is still
		// dark red.
		final World.Environment dimension = currentWorld.getEnvironment();
		switch (dimension) {
			case NETHER -> color = ChatListener.darkRed;
			case THE_END -> color = darkPurple;
			default -> color = darkAqua;
		}
		// The name and color are computed once per message, while the renderer may run once per
		// receiver and ignores the receiver.
		e.renderer((player, displayName, message, receiver) -> formatChat(currentWorldName, color, player, displayName, message, receiver));
	}

	/**
	 * Format the chat.
	 *
	 * @param currentWorldName current world name formatted
	 * @param color color
	 * @param player player
	 * @param displayName displayname
	 * @param message chat message
	 * @param receiver valid audience
	 * @return formatted component
	 */
	private static Component formatChat(final String currentWorldName, final TextColor color, final Player player, final Component displayName, final Component message, final Audience receiver) {
		// Layout is "<world> <name> <message>", with the world in the dimension color, the name
		// gray and the message white.
		return Component.text(currentWorldName).color(color).appendSpace().append(displayName.color(gray)).appendSpace().append(message.color(white));
	}
}
