package com.tibco.bw.tools.migrator.v6.palette.fileplugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *
 * The message source for migration services related to File Plug-in.
 *
 */
public class Messages {
    // Create the ResourceBundle location for the dynamic messages.
    private static final String            BUNDLE_NAME     = "com.tibco.bw.tools.migrator.v6.palette.fileplugin.messages";                               //$NON-NLS-1$

    // Assign the locale specific bundle to the RESOURCE_BUNDLE object
    private static final ResourceBundle    RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
    /**
     *
     * Private constructor, this class only offers static message lookup
     */
    private Messages() {
    }

    /**
     *
     * @param key
     * @return the message for the key, or the key enclosed in '!' if it is missing.
     */
    public static String getString(String key) {
        // ResourceBundle.getString throws MissingResourceException for an unknown key, so that
        // case is caught here instead of reaching the caller.
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back wrapped in '!', e.g. "!some.key!", so callers that format
            // or log the result keep running and the missing entry shows in the log.
            return '!' + key + '!';
        }
    }
}
