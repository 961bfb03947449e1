/*
 * Holds the localized UI strings for the OData design palette. When the class is first loaded,
 * Eclipse NLS fills each public static String field from the messages properties bundle, using the
 * key that matches the field name.
 */
package com.tibco.bw.palette.odata.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Base name of the properties bundle on the classpath. It must match the package path and file
     * name of the messages properties files.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.odata.design.messages"; //$NON-NLS-1$

    /**
     * Field names double as bundle keys, so renaming a field breaks its lookup unless the
     * properties key is renamed too.
     */
    public static String      QUERY_ODATACONNECTION;
    public static String      QUERY_QUERYURI;
    public static String      ODATAABSTRACTOBJECT_ODATACONNECTION;
    public static String      ODATAOPERATION_ODATACONNECTION;
    public static String      ODATAOPERATION_OPERATION;
    public static String      ODATAOPERATION_UPDATE_TYPE;
    public static String      ODATAOPERATION_ODATAURI;
    public static String      QUERY_ODATARESOURCE;
    public static String      QUERY_ATTRNAME;
    public static String      PALETTE_PARAMETER_VALUE_INVALID;
    public static String      ODataQueryConf_QUERYOBJECT;
    public static String      ODataQueryConf_PREPARE;
    public static String      ODataQueryConf_General_Filters;
    public static String      ODataQueryConf_General_Columns;
    public static String      ODataQueryConf_General_Orders;
    public static String ODataQueryConf_General_MISC;

    public static String      ODataQueryConf_General_FilterAction_Add;
    public static String      ODataQueryConf_General_FilterAction_Undo;
    public static String      ODataQueryConf_General_FilterAction_Redo;
    public static String      ODataQueryConf_General_FilterAction_Check;
    

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The constructor is private because the class only holds static fields.
     */
    private Messages() {
    }

}
