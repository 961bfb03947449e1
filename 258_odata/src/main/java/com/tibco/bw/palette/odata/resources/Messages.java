/*
 * Loads the package's messages bundle for the default locale, once as a ResourceBundle for key
 * lookups and once through NLS to fill public String fields; getLocalMessage formats a looked-up
 * pattern with MessageFormat arguments.
 */
package com.tibco.bw.palette.odata.resources;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".messages";
    private static final ResourceBundle bundle;
    public static String xmlToOlingoWrongElement;
    public static String getLocalString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key prints the stack trace and yields the key itself.
			e.printStackTrace();
			return key;
		}
	}
	public static String getLocalMessage(String key,Object... arguments){
		return MessageFormat.format(getLocalString(key), arguments);
	}
	static {
    	bundle = ResourceBundle.getBundle(BUNDLE_NAME,Locale.getDefault(), Messages.class.getClassLoader());
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
