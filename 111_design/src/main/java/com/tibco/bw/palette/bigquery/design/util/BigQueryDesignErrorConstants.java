/*
 * Supplies localized design-time message strings: the static block has NLS fill each public static
 * String field from the messages bundle by matching field names to keys, while getString reads any
 * key straight from the same bundle.
 */
package com.tibco.bw.palette.bigquery.design.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class BigQueryDesignErrorConstants extends NLS
{
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.bigquery.design.util.messages";; //$NON-NLS-1$

    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, BigQueryDesignErrorConstants.class);
    }

    private BigQueryDesignErrorConstants()
    {
    }

    /**
     * Loads the bundle through ResourceBundle on each call, separately from the NLS-initialized
     * fields.
     */
    protected static ResourceBundle getBundle()
    {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }

    
    public static String SCHEMA_NOT_CONFIGURED_TITLE;
    public static String SCHEMA_NOT_CONFIGURED_MESSAGE;
    public static String SCHEMA_NOT_SPECIFIED_MESSAGE;
    public static String SERVICE_NOT_CONFIGURED_TITLE;
    public static String SERVICE_NOT_CONFIGURED_MESSAGE;
    public static String SERVICE_ERROR_MSG;
    public static String SERVICE_ERROR_TITLE;
    
    public static String getString(String key)
    {
        try
        {
            return getBundle().getString(key);
        }
        catch(MissingResourceException e)
        {
            // A missing key or bundle yields the key itself instead of an exception, so a caller
            // shows the raw key text.
            return key;
        }
    }

}
