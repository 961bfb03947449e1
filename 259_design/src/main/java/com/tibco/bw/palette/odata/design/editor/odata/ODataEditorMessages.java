/*
 * Looks up editor texts from the ODataEditorMessages resource bundle, which is loaded once when
 * the class is first used.
 */
package com.tibco.bw.palette.odata.design.editor.odata;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ODataEditorMessages {

	private static final String RESOURCE_BUNDLE = "com.tibco.bw.palette.odata.design.editor.odata.ODataEditorMessages";

	private static ResourceBundle fgResourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);

	private ODataEditorMessages() {
	}

	/**
	 * @param key
	 * @return string
	 */
	public static String getString(String key) {
		try {
			return fgResourceBundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in '!' marks, for example !abc!.
			return '!' + key + '!';
		}
	}
}
