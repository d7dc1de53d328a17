// Stand-in for Paper's API.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

/**
 * A plugin loaded by the server.
 */
public interface Plugin {
	File getDataFolder();

	Logger getLogger();

	boolean isEnabled();
}
