// Stand-in for the localisation library's message catalogue base class: only what the project calls.
package com.tibco.neo.localized;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the project's message catalogues. A subclass names its properties bundle in a
 * {@code public static final String BUNDLE_NAME} and declares one {@code public static BundleMessage}
 * field a message; {@link #initializeMessages(Class)} fills each field from the bundle entry of the
 * same name. The error code of a message is its place among the catalogue's fields, counted from 1,
 * unless the bundle gives it.
 */
public abstract class MessageBundle {

	/** The bundle entry that names the component of the catalogue's messages, when the bundle has one. */
	public static final String COMPONENT_ID_KEY = "componentID";

	/** A bundle entry KEY.errorCode sets the error code of message KEY; 0 marks a plain value, shown without heading. */
	public static final String ERROR_CODE_SUFFIX = ".errorCode";

	protected MessageBundle() {
	}

	public static void initializeMessages(Class<?> catalogue) {
		String bundleName = bundleNameOf(catalogue);
		ResourceBundle bundle = null;
		try {
			bundle = ResourceBundle.getBundle(bundleName, java.util.Locale.getDefault(), catalogue.getClassLoader());
		} catch (MissingResourceException e) {
			// no texts: each message shows its key
		}
		String componentID = text(bundle, COMPONENT_ID_KEY, bundleName.contains(".")
				? bundleName.substring(0, bundleName.lastIndexOf('.')) : bundleName);
		int errorCode = 0;
		for (Field field : catalogue.getDeclaredFields()) {
			int mod = field.getModifiers();
			if (field.getType() != BundleMessage.class || !Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
				continue;
			}
			errorCode++;
			String key = field.getName();
			try {
				field.setAccessible(true);
				int code = Integer.parseInt(text(bundle, key + ERROR_CODE_SUFFIX, String.valueOf(errorCode)));
				field.set(null, new BundleMessage(bundleName, key, text(bundle, key, key), componentID, code));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException("cannot set message " + key + " of " + catalogue.getName(), e);
			}
		}
	}

	private static String bundleNameOf(Class<?> catalogue) {
		try {
			Field f = catalogue.getDeclaredField("BUNDLE_NAME");
			f.setAccessible(true);
			return (String) f.get(null);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			return catalogue.getName();
		}
	}

	private static String text(ResourceBundle bundle, String key, String otherwise) {
		return bundle != null && bundle.containsKey(key) ? bundle.getString(key) : otherwise;
	}
}
