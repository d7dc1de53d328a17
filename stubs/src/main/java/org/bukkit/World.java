// Stand-in for Paper's API.
package org.bukkit;

/**
 * A world of the server.
 */
public interface World {
	String getName();

	Environment getEnvironment();

	enum Environment {
		/**
		 * No CUSTOM here, unlike Bukkit's Environment.
		 */
		NORMAL, NETHER, THE_END
	}
}
