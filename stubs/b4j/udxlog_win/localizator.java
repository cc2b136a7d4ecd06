// Stand-in for the Localizator class (type of main._loc): looks up the program's texts by key in a
// plain UTF-8 strings file. Format: one "key=value" per line; blank lines and lines starting with '#'
// are skipped; in a value "\n" stands for a line break, "\t" for a tab, and a Java-style u-escape for its character.
package b4j.udxlog_win;

import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class localizator {
	private final HashMap<String, String> strings = new HashMap<String, String>();
	private final HashMap<String, String> lowerCase = new HashMap<String, String>();
	public BA ba;

	/** Reads the strings file dir/file; a missing file leaves the table empty (every key is shown as itself). */
	public String _initialize(BA ba, String dir, String file) {
		this.ba = ba;
		strings.clear();
		lowerCase.clear();
		String text;
		try {
			text = File.ReadString(dir, file);
		} catch (Exception e) {
			System.out.println("Localizator: cannot read " + file + ": " + e);
			return "";
		}
		if (text.startsWith("\uFEFF"))
			text = text.substring(1);
		for (String line : text.split("\r?\n")) {
			String t = line.trim();
			int eq = line.indexOf('=');
			if (t.length() == 0 || t.startsWith("#") || eq < 0)
				continue;
			String key = line.substring(0, eq).trim();
			String value = line.substring(eq + 1).replace("\\n", "\n").replace("\\t", "\t");
			value = java.util.regex.Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(value).replaceAll(m -> String.valueOf((char) Integer.parseInt(m.group(1), 16)));
			strings.put(key, value);
			lowerCase.put(key.toLowerCase(), value);
		}
		return "";
	}

	/** The text of key; a key that differs only in case also matches; a missing key gives the key itself. */
	public String _localize(String key) {
		String v = strings.get(key);
		if (v == null)
			v = lowerCase.get(key.toLowerCase());
		return v == null ? key : v;
	}

	/** The text of key with {1}, {2}, ... replaced by the params in order. */
	public String _localizeparams(String key, List params) {
		String s = _localize(key);
		if (params != null && params.IsInitialized())
			for (int i = 0; i < params.getSize(); i++)
				s = s.replace("{" + (i + 1) + "}", BA.ObjectToString(params.Get(i)));
		return s;
	}
}
