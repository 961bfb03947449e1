/*
 * Holds fixed values for an ADB plugin shared resource: the ordered option lists for its choices,
 * default component names, the QNames that identify the JDBC data source and ADB connection
 * resource types, file and page labels, and two message codes. Every member is public static
 * final, so callers read the values straight from the class without making an instance.
 */
package com.tibco.bw.sharedresource.adbplugin.model.helper;

import javax.xml.namespace.QName;

public class ADBPluginConstants {

    /**
     * Each option array keeps its choices in a fixed order, so a choice's position is its index;
     * reordering entries changes which text an index stored elsewhere maps to.
     */
    public static final String[] STORAGE_MODES = new String[] { "Publish by Value", "Publish by Reference" };
    public static final String[] MODE = new String[] { "Request Reply", "RPC" };
    public static final String[] OPERATIONRPCS = new String[] { "SQL_EXECUTE", "SQL_BATCHEXECUTE" };
    public static final String[] TRIGGER_OPTIONS = new String[] { "SQL" };

    public static final String[] DB2TYPE_OPTIONS = new String[] { "AS400", "OS390", "UDB" };
    public static final String[] updateModeValues = new String[] { "Update", "Upsert" };

    public static final String DefaultPollerName = "DBPoller";
    public static final String DefaultMergerName = "DBMerger";
    public static final String DefaultRequesterName = "DBRequester";
    public static final String[] ACKNOWLEDGEMENT_MODE = new String[] { "Auto", "Client" };

    /**
     * Two forms of the same kind of value, one general and one kept apart for DB2 as the names
     * show.
     */
    public static final String REF_OBJECT_TYPE = "VIEW";
    public static final String REF_OBJECT_TYPE_DB2 = "V";

    public static final String NAMED_REF_KEY_JDBCCONNECTION = "jdbcconncetion";
    /**
     * The constructor's arguments are namespace URI, local part and prefix; QName equality
     * compares only the namespace and local part, so a different prefix still matches.
     */
    public static final QName JDBCCONNECTION_TYPE_QNAME = new QName(
            "http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc", "JdbcDataSource", "jdbc");

    public static final String IMAGE_PATH = "icons/obj48/adbplugin_48x48.png";

    public static final String ADBPLUGINCONNECTION_SHARED_RESOURCE_NAME = "ADBPluginConnection";
    /**
     * Like the JDBC type name above, this one matches any QName with the same namespace and local
     * part, whatever its prefix.
     */
    public static final QName ADBPLUGINCONNECTION_QNAME = new QName(
            "http://ns.tibco.com/bw/sharedresource/adbplugin", "ADBPluginConnection", "adbplugin");
    public static final String ADBPLUGINCONNECTION_FILE_NAME_EXTENSION = "adbResource";
    public static final String ADBPLUGINCONNECTION_FILE_NAME_DEFAULT = "ADBConfigurationResource";
    public static final String ADBPLUGINCONNECTION_PAGE_TITLE = "ADB Configuration";
    public static final String ADBPLUGINCONNECTION_PAGE_DESCRIPTION = "Creates a new ADB Configuration shared resource";
    public static final String ADBPLUGINCONNECTION_LABEL = "Connection";
    public static final String ADBPLUGINCONNECTION_PAGE_HEADER = "ADB Configuration";
    public static final String ADBPLUGINCONNECTION_MAIN = "adbpluginconnection.main";
    public static final String ADBPLUGINCONNECTION_CONFIGURATION_LABEL = "Configuration";
    
    public static final String ERROR_CODE =  "BW-ADBPlugin-100001";
    public static final String WARN_CODE =  "BW-ADBPlugin-400001";
    public static final String VALIDATE_BTN_TEXT =  "Validate Schema";
    public static final String VALIDATE_BTN_TOOLTIP =  "Validate Schema";
    public static final String VALIDATE_LBL_TEXT =  "Click to validate schema";
 
    public static final String ADBPLUGINCONNECTION_CONTEXT_ID = "bw.adbplugin_ADBPluginConnection";
    public static final String ADBPLUGINCONNECTION_HELP_EXTENSION_PRODUCT_ID = "bw.adbplugin.product";

}
