/*
 * Supplies localized UI text in two ways. At class load, NLS.initializeMessages fills each public
 * static String field from the "messages" properties bundle in this package, matching field names
 * to keys. A separate ResourceBundle serves lookups by any key. getLocalMessage fills
 * MessageFormat placeholders, so "File {0} exists" with "a.edm" gives "File a.edm exists".
 */
package com.tibco.bw.palette.odata.design.resources;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
    private static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".messages"; //$NON-NLS-1$
    /**
     * Loaded at class initialization with the default locale; ResourceBundle.getBundle throws
     * MissingResourceException if no bundle is found, and then the class fails to load.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault(),
            Messages.class.getClassLoader());

    public static String error;
    public static String importEdmButtonText;
    public static String importEdmButtonTooltip;
    public static String importEdmFileDialogText;
    public static String importEdmOverwritePromptTitle;
    public static String importEdmOverwritePrompt;
    public static String edmFileLabel;
    public static String replyToHttpMethodLabel;
    public static String refreshButtonText;
    public static String refreshButtonTooltip;
    
    public static String urlparameters;
    
    static {
        //Initialize the messages
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * A missing key prints the stack trace and returns the key itself, so callers always get a
     * non-null string to display.
     */
    public static String getLocalString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            e.printStackTrace();
            return key;
        }
    }
    public static String getLocalMessage(String key,Object... arguments) {
        return MessageFormat.format(getLocalString(key), arguments);
    }
    
}
