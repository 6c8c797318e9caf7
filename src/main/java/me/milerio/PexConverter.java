/*
 * Moves each user entry in the plugin's config.yml from a UUID key to a key under that user's
 * stored name. On enable, run scans the raw file text line by line to find UUID keys with isUUID
 * and convertToUUID, then reads and writes the values through the loaded Bukkit configuration and
 * saves once at the end.
 */
package me.milerio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class PexConverter extends JavaPlugin {
	public void onEnable() {
		run();
	}
	
	public void onDisable() {
		
	}
	public void run() {
		File perms = new File(getDataFolder().getPath(), "config.yml");
		if(!perms.exists()) {
			getLogger().log(java.util.logging.Level.WARNING, "The permissions file does not exist please put the permissions file in the plugin directory.");
			getLogger().log(java.util.logging.Level.WARNING, "Additionally make sure the file is named config.yml.");
			}
		else {
		int count = 0;
		BufferedReader br;
		String line = " ";
		try {
			// The raw file is read only to find keys; values are copied through getConfig().
			br = new BufferedReader(new FileReader(getDataFolder().getPath()+"//config.yml"));
			while((line = br.readLine()) != null) {
				if(isUUID(line)) {
					String uuid = convertToUUID(line);
					// Entries with no options.name are skipped and not counted.
					String name = getConfig().getString("users."+uuid+".options.name");
					if(name==null)
						continue;
					count++;
					String optionsPath = "users."+uuid+".options";
					String prefix = null;
					String suffix = null;
					List<String> groups = null;
					List<String> permissions = null;
					if(getConfig().contains(optionsPath+".prefix"))
						prefix = getConfig().getString(optionsPath+".prefix");
					if(getConfig().contains(optionsPath+".suffix"))
						suffix = getConfig().getString(optionsPath+".suffix");
					if(getConfig().contains("users."+uuid+".group"))
						groups = getConfig().getStringList("users."+uuid+".group");
					if(getConfig().contains("users."+uuid+".permissions"))
						permissions = getConfig().getStringList("users."+uuid+".permissions");
					if(prefix!=null)
						getConfig().set("users."+name+".options.prefix", prefix);
					if(suffix!=null)
						getConfig().set("users."+name+".options.suffix", suffix);
					if(groups!=null)
						getConfig().set("users."+name+".group", groups);
					if(permissions!=null)
						getConfig().set("users."+name+".permissions", permissions);
					// Setting null removes the whole UUID section after its values are copied; an
					// existing entry under the same name has these keys overwritten.
					getConfig().set("users."+uuid, null);
				}
			}
			// On IOException, saving and closing are skipped, but the count so far is still
			// logged.
			saveConfig();
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		getLogger().log(java.util.logging.Level.INFO, count+" players were converted from UUID's to username");
		}
	}
	
	// A user key line is indented by exactly two spaces and has a dash where a UUID has its first one
	public static boolean isUUID(String line) {
		// A length over 18 keeps substring(2, 4) and charAt(8) of sub in range, since sub then has
		// at least 16 characters.
		if(line.length() > 18) {
			if(!line.substring(0, 2).equals("  "))
				return false;
			if(line.substring(2, 4).equals("  "))
				return false;
			String sub = line.substring(2, line.length()-1);
			if(sub.charAt(8)!='-')
				return false;
		}
		else {
			return false;
		}
		return true;
	}
	
	public static String convertToUUID(String line) {
		// Drops the two-space indent and the last character, so "  12345678-abcd:" gives
		// "12345678-abcd".
		return line.substring(2, line.length()-1);
	}
}
