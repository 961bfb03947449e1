package com.tibco.bw.tools.migrator.v6.palette.twitter;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.twitter.messages";

    /**
     * Loaded once when the class initializes; if the bundle is absent, getBundle throws and the
     * class cannot load.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {}

    /**
     * Returns the localized message for the key, or the key wrapped in '!' if it is missing.
     */
    public static String getString(final String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (final MissingResourceException e) {
            // A missing key still yields readable text instead of an exception.
            return '!' + key + '!';
        }
    }
}
