package de.valronix.multiplugins.core;

import de.valronix.multiplugins.core.util.TextUtils;
import de.valronix.multiplugins.core.util.Version;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * Simple update checker: It just checks for updates and compares versions, no downloading.
 *
 * @property plugin plugin that the {@code UpdateChecker} is used on
 */
public final class UpdateChecker {

	/**
	 * Plugin that the {@code UpdateChecker} is used on.
	 */
	private final SpigotPlugin plugin;

	/**
	 * Constructor for {@code UpdateChecker}.
	 *
	 * @param plugin {@code SpigotPlugin}
	 */
	public UpdateChecker(final SpigotPlugin plugin) {
		this.plugin = plugin;
	}

	/**
	 * Starts the async update check process.
	 */
    public final void checkForUpdates() {
		// A timeout completes the future exceptionally, which skips this callback, so a timeout
		// logs nothing.
		this.fetchLatestVersion().thenAccept((updateStatus) -> {
			switch (updateStatus) {
				case NO_UPDATE -> {}
				case UPDATE_AVAILABLE -> this.plugin.getLogger().info(TextUtils.INSTANCE.formatMessage(CoreMessages.CONSOLE_UPDATE_AVAILABLE));
				case VERSION_TOO_NEW -> this.plugin.getLogger().warning(TextUtils.INSTANCE.formatMessage(CoreMessages.CONSOLE_VERSION_TOO_NEW));
				case COULD_NOT_CHECK -> this.plugin.getLogger().warning(TextUtils.INSTANCE.formatMessage(CoreMessages.CONSOLE_UPDATE_FETCH_ERROR));
			}
		});
    }

	/**
	 * Starts the async update check process and sends the result to the given player.
	 *
	 * @param player - the player to send the notification to.
	 */
	public final void notifyPlayer(final Player player) {
		this.fetchLatestVersion().thenAccept((updateStatus) -> {
			if (updateStatus == UpdateStatus.UPDATE_AVAILABLE) {
				// Only an available update is reported; the other statuses are silent for players.
				player.sendMessage(TextUtils.INSTANCE.formatMessage(CoreMessages.OP_MSG_UPDATE_AVAILABLE, this.plugin.getClass().getSimpleName()));
			}
		});
	}

	/**
	 * Fetches the latest version from Spigot asynchronously.
	 *
	 * @return the result of the operation or {@link UpdateStatus}{@code .COULD_NOT_CHECK} if fetching failed;
	 *         completes exceptionally if the operation timed out.
	 */
	private final CompletableFuture<UpdateStatus> fetchLatestVersion() {
		final CompletableFuture<UpdateStatus> result = new CompletableFuture<>();

		// Fetch version from Spigot API:
		fetchAsync(this.plugin, this.plugin.getSpigotId(), (version) -> {
			// A null version means the fetch threw; an empty response never calls the callback and
			// only ends by timeout.
			if (version == null) {
				result.complete(UpdateStatus.COULD_NOT_CHECK);
				return;
			}

			final Version currentVersion = new Version(this.plugin.getPluginMeta().getVersion());
			final Version spigotVersion = new Version(version);

			// Equality is tested first, so compareVersion only separates newer from older.
			if (spigotVersion.equals(currentVersion)) {
				result.complete(UpdateStatus.NO_UPDATE);
			} else if (spigotVersion.compareVersion(currentVersion) > 0) {
				result.complete(UpdateStatus.UPDATE_AVAILABLE);
			} else {
				// Reached when the local version is greater than the one on Spigot.
				result.complete(UpdateStatus.VERSION_TOO_NEW);
			}
		});

		// Fail on timeout of 5 seconds:
		return result.orTimeout(5, TimeUnit.SECONDS);
	}

	/**
	 * Starts the async task to fetch the version from Spigot.
	 *
	 * @param plugin {@code SpigotPlugin}
	 * @param spigotId ID of the plugin on Spigot
	 * @param callback to be invoked with the successfully-fetched version, or {@code null} in case an error occurred.
	 * @return the task that was created
	 */
	private static BukkitTask fetchAsync(final SpigotPlugin plugin, final int spigotId, final Consumer<String> callback) {
		return Bukkit.getScheduler().runTaskAsynchronously(plugin, (() -> {
			// The legacy endpoint returns the plain version string; next() takes only the first
			// whitespace-separated token.
			try (final Scanner scanner = new Scanner(new URI(System.getProperty("multiplugins.spigotApi", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + spigotId).toURL().openStream(), StandardCharsets.UTF_8)) {
				if (scanner.hasNext()) {
					callback.accept(scanner.next());
				}
			} catch (final Exception e) {
				// Any failure, including a bad URL or an I/O error, is reduced to null for the
				// caller.
				callback.accept(null);
			}
		}));
	}
}
