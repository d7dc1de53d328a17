// Stand-in for Paper's API.
package io.papermc.paper.event.player;

import io.papermc.paper.chat.ChatRenderer;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Called when a player chats.
 */
public final class AsyncChatEvent extends Event {
	private final Player player;
	private ChatRenderer renderer;

	public AsyncChatEvent(final Player player, final ChatRenderer renderer) {
		this.player = player;
		this.renderer = renderer;
	}

	public Player getPlayer() {
		return this.player;
	}

	public ChatRenderer renderer() {
		return this.renderer;
	}

	public void renderer(final ChatRenderer renderer) {
		// No null check here, unlike Paper, which rejects a null renderer.
		this.renderer = renderer;
	}
}
