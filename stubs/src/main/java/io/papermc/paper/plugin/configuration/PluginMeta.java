// Stand-in for Paper's API.
package io.papermc.paper.plugin.configuration;

/**
 * What a plugin's plugin.yml says of it.
 */
public interface PluginMeta {
	String getVersion();
}
