/*
 * Returns localized text by key from a resource bundle loaded once when the class initialises;
 * callers use only the static getString.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{

    private static final String BUNDLE_NAME = "com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.messages";

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
                                                          .getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key comes back as !key! instead of throwing.
            return '!' + key + '!';
        }
    }
}
