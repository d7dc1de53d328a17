package de.valronix.multiplugins.chat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import standin.UpdateApi;

/**
 * The plugin's jobs, with {@code MultiChat} enabled as the stand-in server enables it and the update
 * stand-in on loopback.
 */
class MultiChatTest {
	/**
	 * Versions that the update stand-in serves.
	 */
	private static final Map<String, String> versions = new ConcurrentHashMap<>();
	/**
	 * The update stand-in.
	 */
	private static HttpServer api;
	/**
	 * Base URL of the update stand-in.
	 */
	private static String apiUrl;

	/**
	 * Folder of the plugin jar.
	 */
	@TempDir
	File folder;

	@BeforeAll
	static void startApi() throws Exception {
		// Port 0 takes any free port, and the port actually bound is read back on the next line.
		api = UpdateApi.start(0, versions);
		apiUrl = "http://127.0.0.1:" + api.getAddress().getPort();
		// Set before any run, so that the update check of every enabled plugin goes to the local
		// server.
		System.setProperty("multiplugins.spigotApi", apiUrl);
	}

	@AfterAll
	static void stopApi() {
		api.stop(0);
	}

	/**
	 * Enables MultiChat while Spigot has the given version, plays the console lines and waits for the
	 * async tasks.
	 *
	 * @param spigotVersion version on Spigot
	 * @param lines console lines
	 * @return all that the server printed
	 */
	private String run(final String spigotVersion, final String... lines) throws Exception {
		// Each run overwrites the one served version. The map is concurrent because the HTTP
		// server's threads read it while tests write it.
		versions.put("121111", spigotVersion);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final StandInServer server = new StandInServer(new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(MultiChat.class.getClassLoader(), this.folder);
		for (final String line : lines) {
			server.handle(line);
		}
		// stop waits up to 10 seconds for async tasks, so the update check's log line is in out
		// before it is read.
		server.stop();
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void enableSavesConfigsAndStartsMetrics() throws Exception {
		this.run("1.0.0");
		assertTrue(new File(this.folder, "MultiChat/config.yml").isFile());
		assertTrue(new File(this.folder, "bStats/config.yml").isFile());
	}

	@Test
	void chatShowsWorldNameAndPlayerInColour() throws Exception {
		final String out = this.run("1.0.0", "join a world_nether NETHER", "join b world_the_end THE_END", "join c hell NETHER", "join d survival NORMAL", "chat a hi there", "chat b hi", "chat c hi", "chat d hi");
		// Colour follows the environment (NETHER §4, THE_END §5, NORMAL §3). The label is the
		// capitalized world name, except that world_nether and world_the_end show as World.
		assertTrue(out.contains("§4World §7a§4 §fhi there\n§5World §7b§5 §fhi\n§4Hell §7c§4 §fhi\n§3Survival §7d§3 §fhi\n"), out);
	}

	@Test
	void updateCheckLogsTheResultAtEnable() throws Exception {
		assertTrue(this.run("1.0.1").contains("[INFO] [MultiChat] There is a new update available!"));
		assertTrue(this.run("0.9").contains("[WARNING] [MultiChat] You are running a newer version than available?"));
		// An equal version logs nothing under the plugin's prefix.
		assertFalse(this.run("1.0.0").contains("[MultiChat]"));
		// The property is JVM-wide, so the finally restores it for the tests that run after. Port
		// 1 points where no update server was started.
		System.setProperty("multiplugins.spigotApi", "http://127.0.0.1:1");
		try {
			assertTrue(this.run("1.0.1").contains("[WARNING] [MultiChat] Error while checking for updates!"));
		} finally {
			System.setProperty("multiplugins.spigotApi", apiUrl);
		}
	}

	@Test
	void onlyOperatorsAreToldOfAnUpdateOnJoin() throws Exception {
		// The trailing op word makes that player an operator.
		final String out = this.run("1.0.1", "join op world NORMAL op", "join guest world NORMAL");
		assertTrue(out.contains("[op] §7MultiChat: There is a new update available!"), out);
		assertFalse(out.contains("[guest]"), out);
	}
}
