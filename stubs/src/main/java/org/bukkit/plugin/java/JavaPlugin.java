// Stand-in for the Bukkit API's JavaPlugin, and for the server that loads, enables and disables plug-ins.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private File dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getGlobal();
	}

	public FileConfiguration getConfig() throws IOException {
		if (config == null)
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig() throws IOException {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public void enable(File dataFolder) {
		this.dataFolder = dataFolder;
		onEnable();
	}

	// Each jar in plugins/, by its plugin.yml, is enabled with plugins/<name>/ as data folder, then disabled.
	public static void main(String[] args) throws Exception {
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
			Map<String, String> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.get("main")).newInstance();
			plugin.enable(new File("plugins", yml.get("name")));
			plugin.onDisable();
		}
	}
}
