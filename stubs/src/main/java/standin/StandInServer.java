// Stand-in for a Paper server: loads and enables plugin jars, then plays the console's join and chat lines.
package standin;

import io.papermc.paper.event.player.AsyncChatEvent;
import io.papermc.paper.plugin.configuration.PluginMeta;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * A server of one process: its console is standard input, and all it shows goes to one stream.
 */
public final class StandInServer implements Server, PluginManager, BukkitScheduler {
	/**
	 * Where messages to players, log records and rendered chat lines go.
	 */
	private final PrintStream out;
	/**
	 * Runs the plugins' async tasks.
	 */
	private final ExecutorService async = Executors.newCachedThreadPool();
	/**
	 * Registered handler methods with their listeners, in priority order.
	 */
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
	/**
	 * Worlds by name.
	 */
	private final Map<String, World> worlds = new HashMap<>();
	/**
	 * Online players by name.
	 */
	private final Map<String, Player> players = new HashMap<>();

	/**
	 * @param out where messages to players, log records and rendered chat lines go
	 */
	public StandInServer(final PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/**
	 * Loads each plugin jar named, enables it, then reads console lines until the input ends.
	 *
	 * @param args the plugin jars
	 * @throws Exception if a plugin cannot be loaded
	 */
	public static void main(final String[] args) throws Exception {
		final StandInServer server = new StandInServer(System.out);
		for (final String arg : args) {
			final File jar = new File(arg).getAbsoluteFile();
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()), jar.getParentFile());
		}
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
		server.stop();
		System.exit(0);
	}

	/**
	 * Creates the main class that plugin.yml names through its no-arg constructor, and enables it.
	 *
	 * @param loader loader of the plugin's classes and plugin.yml
	 * @param folder folder of the jar, in which the plugin's data folder lies
	 * @throws ReflectiveOperationException if the main class cannot be created
	 */
	public void load(final ClassLoader loader, final File folder) throws ReflectiveOperationException {
		final Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		final String name = (String) description.get("name");
		final PluginMeta meta = () -> String.valueOf(description.get("version"));
		final JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(this, meta, new File(folder, name));
		plugin.getLogger().setUseParentHandlers(false);
		plugin.getLogger().addHandler(new Handler() {
			@Override
			public void publish(final LogRecord record) {
				StandInServer.this.out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		this.enablePlugin(plugin);
	}

	/**
	 * Plays one console line: {@code join <player> <world> <NORMAL|NETHER|THE_END> [op]} or {@code chat <player> <message…>}.
	 *
	 * @param line the console line
	 */
	public void handle(final String line) {
		final String[] words = line.split(" ");
		try {
			switch (words[0]) {
				case "join" -> {
					final World world = this.worlds.computeIfAbsent(words[2], name -> new StandInWorld(name, World.Environment.valueOf(words[3])));
					final Player player = new StandInPlayer(words[1], world, words.length > 4 && words[4].equals("op"), this.out);
					this.players.put(words[1], player);
					this.callEvent(new PlayerJoinEvent(player));
				}
				case "chat" -> {
					final Component message = Component.text(line.split(" ", 3)[2]);
					final Player player = this.players.get(words[1]);
					if (player == null) {
						this.out.println("Unknown player: " + words[1]);
						return;
					}
					// Gives "name: text", unlike Paper's default renderer.
					final AsyncChatEvent event = new AsyncChatEvent(player, (source, name, text, viewer) -> name.append(Component.text(": ")).append(text));
					this.callEvent(event);
					// Renders once for an empty audience, unlike Paper, which renders for each
					// viewer.
					this.out.println(LegacyComponentSerializer.legacySection().serialize(event.renderer().render(player, Component.text(words[1]), message, Audience.empty())));
				}
				default -> this.out.println("Unknown command: " + line);
			}
		} catch (final IndexOutOfBoundsException | IllegalArgumentException e) {
			this.out.println("Malformed line: " + line);
		}
	}

	/**
	 * Waits up to 10 seconds for the async tasks still running.
	 *
	 * @throws InterruptedException if interrupted while waiting
	 */
	public void stop() throws InterruptedException {
		// Plugins are not disabled here, unlike a Paper shutdown.
		this.async.shutdown();
		this.async.awaitTermination(10, TimeUnit.SECONDS);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public void registerEvents(final Listener listener, final Plugin plugin) {
		for (final Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				this.handlers.add(Map.entry(method, listener));
			}
		}
		this.handlers.sort(Comparator.comparing(handler -> handler.getKey().getAnnotation(EventHandler.class).priority()));
	}

	@Override
	public void enablePlugin(final Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	@Override
	public void callEvent(final Event event) {
		for (final Map.Entry<Method, Listener> handler : this.handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (final ReflectiveOperationException e) {
					// Stops the remaining handlers and escapes handle, unlike Bukkit, which logs a
					// handler's exception and goes on.
					throw new IllegalStateException(e);
				}
			}
		}
	}

	@Override
	public BukkitTask runTaskAsynchronously(final Plugin plugin, final Runnable task) {
		// The plugin is ignored, while Bukkit refuses tasks of a disabled plugin.
		this.async.execute(task);
		return new BukkitTask() {
		};
	}

	/**
	 * A world, created on first use.
	 */
	private record StandInWorld(String getName, Environment getEnvironment) implements World {
	}

	/**
	 * An online player, whose messages are printed as {@code [<player>] <message>}.
	 */
	private record StandInPlayer(String name, World getWorld, boolean isOp, PrintStream out) implements Player {
		@Override
		public void sendMessage(final String message) {
			this.out.println("[" + this.name + "] " + message);
		}
	}
}
