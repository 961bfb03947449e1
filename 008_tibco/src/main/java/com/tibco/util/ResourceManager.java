package com.tibco.util;

import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The texts of the user interface: the resource bundles that the plug-ins add, searched in the
 * order they were added.
 */
public class ResourceManager {

	public static final ResourceManager manager = new ResourceManager();

	private final List<ResourceBundle> bundles = new CopyOnWriteArrayList<ResourceBundle>();

	/** Adds the bundle of that base name, read through this class's loader. */
	public void addResource(String bundleName) {
		bundles.add(ResourceBundle.getBundle(bundleName));
	}

	/** The text of the key in the first bundle that holds it; the key itself when none does. */
	public String getString(String key) {
		for (ResourceBundle bundle : bundles) {
			if (bundle.containsKey(key)) {
				return bundle.getString(key);
			}
		}
		return key;
	}

	/**
	 * The mnemonic of a text: the character that its "key.mnemonic" entry names, or else the
	 * text's first letter; 0 for none.
	 */
	public int getMnemonic(String key) {
		String m = getString(key + ".mnemonic");
		if (m.equals(key + ".mnemonic")) {
			m = getString(key);
		}
		for (char c : m.toCharArray()) {
			if (Character.isLetterOrDigit(c)) {
				return Character.toUpperCase(c);
			}
		}
		return 0;
	}
}
