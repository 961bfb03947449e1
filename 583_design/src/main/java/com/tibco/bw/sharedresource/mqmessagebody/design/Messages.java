/*
 * Loads the localized strings for the message body schema UI from the "messages" bundle in this
 * package.
 */
package com.tibco.bw.sharedresource.mqmessagebody.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    
    /**
     * Bundle base name is the package name plus ".messages".
     */
    private static final String bundleName = Messages.class.getPackage().getName() + ".messages"; //$NON-NLS-1$

    public static String        bodySchema;
    public static String        bodySchemaLabel;
    public static String        bodySchemaTitle;
    public static String        bodySchemaNameLabel;
    public static String        bodySchemaTypeLabel;
    public static String        bodySchemaLengthLabel;
    public static String[]      bodySchemaColumLabel;
    public static String        bodySchemaAddFieldText;
    public static String        bodySchemaAddFieldTooltip;
    public static String        bodySchemaDelFieldText;
    public static String        bodySchemaDelFieldTooltip;
    public static String        bodySchemaRowNameBase;

    static {

        // initialize resource bundle
        NLS.initializeMessages( bundleName, Messages.class );
        // This array must be built after initializeMessages, because NLS fills only the String
        // fields; built earlier, it would hold three nulls.
        bodySchemaColumLabel = new String[] { bodySchemaNameLabel, bodySchemaTypeLabel, bodySchemaLengthLabel };
    }

}
