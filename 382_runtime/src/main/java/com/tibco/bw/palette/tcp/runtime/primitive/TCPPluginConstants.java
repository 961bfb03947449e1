/*
 * Holds shared constants for the TCP plugin: namespaces, schema element and type names, activity
 * resource types, field names, separator labels and runtime property names. Of the shown code only
 * TCP_CLOSE_SOCKET_ON_SHUTDOWN is read, by TCPConnectionUtils.destroyPool. As interface fields all
 * of them are implicitly public, static and final, so the modifiers written on them change
 * nothing. Several names share one value, so a lookup by value cannot tell them apart.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

public interface TCPPluginConstants {
    
	/**
	 * Namespace for the TCP plugin
	 */
    public static final String TCP_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/tcp"; //$NON-NLS-1$
    /**
     * Extends TCP_NAMESPACE with one more path segment, as the read namespaces below do; these
     * serve as identifiers compared as strings.
     */
    public static final String TCP_WRITE_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/tcp/tcpwritedata";
    
    /**
     * Input and output of the read activity get separate namespaces that differ only in their last
     * word.
     */
    public static final String TCP_READ_INPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/tcp/tcpreaddataInput";
    public static final String TCP_READ_OUTPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/tcp/tcpreaddataOutput";    
    
    /**
     * Schema elements for the TCP plugin
     */
    public static final String ELEMENT_CONNECTION                       = "connection"; //$NON-NLS-1$      
    //Schema elements for client object
    public static final String ELEMENT_CLIENT                           = "client"; //$NON-NLS-1$
    /**
     * Same values as CLIENT_IP, CLIENT_HOST and CLIENT_PORT further down; changing one set without
     * the other makes them disagree.
     */
    public static final String ELEMENT_IP                               = "IP";//$NON-NLS-1$
    public static final String ELEMENT_HOST                             = "Host";//$NON-NLS-1$
    public static final String ELEMENT_PORT                             = "Port";//$NON-NLS-1$
    //Activity Output fields
    public static final String ERROR_MESSAGE                              = "ErrorMessage";//$NON-NLS-1$
    
    
    
    /* Resource Type name for TCP plugin activities */
    public final static String TCP_PLUGIN_RESOURCE_TYPE_EVENTSOURCE             = "ae.activities.TCPEventSource"; //$NON-NLS-1$
    /**
     * All activity type names share the "ae.activities." prefix, unlike the shared connection
     * type, which uses "ae.shared.".
     */
    public final static String TCP_PLUGIN_RESOURCE_TYPE_OPEN_CONNECTION         = "ae.activities.TCPOpenConnection"; //$NON-NLS-1$
    public final static String TCP_PLUGIN_RESOURCE_TYPE_CLOSE_CONNECTION        = "ae.activities.TCPCloseConnection"; //$NON-NLS-1$
    public final static String TCP_PLUGIN_RESOURCE_TYPE_SIGNAL_IN               = "ae.activities.TCPSignalIn"; //$NON-NLS-1$    
    public final static String TCP_PLUGIN_RESOURCE_TYPE_READ                    = "ae.activities.TCPRead"; //$NON-NLS-1$
    public final static String TCP_PLUGIN_RESOURCE_TYPE_WRITE                   = "ae.activities.TCPWrite"; //$NON-NLS-1$
    
    /**
     * Property name for the server accept count
     */
    public final static String TCP_SERVER_ACCEPT_COUNT                      = "bw.plugin.tcp.server.acceptCount"; //$NON-NLS-1$
    
    public final static String TCP_PLUGIN_RESOURCE_TYPE_SHARED_CONN             = "ae.shared.TCPSharedconnection"; //$NON-NLS-1$

    /**
     * Field configuration for Open Connection activity 
     */
    public final static String FLD_CONFIG_OPEN_CONN_ACTIVITY_NAME                = "OpenConnectionActivity"; //$NON-NLS-1$
    
    /**
     * Default choice list value
     */
    public static final String DEFAULT_FIELD_CHOICE_LIST = " "; //$NON-NLS-1$
    
    //Data type field and value
    public final static String DATA_TYPE                                = "dataType"; //$NON-NLS-1$
    /**
     * Values are capitalized, and DATA_TYPES lists Text before Binary.
     */
    public final static String DATA_TYPE_TEXT                           = "Text"; //$NON-NLS-1$
    public final static String DATA_TYPE_BINARY                         = "Binary"; //$NON-NLS-1$
    public final static String[] DATA_TYPES = {DATA_TYPE_TEXT,DATA_TYPE_BINARY};
    
    //separator field and its values    
    public final static String SEPARATOR                                = "Separator"; //$NON-NLS-1$
    /**
     * SEPARATOR_BINARY and USER_SEPARATOR name fields, while the SEPARATOR_ values below are the
     * labels offered in them.
     */
    public final static String SEPARATOR_BINARY                         = "SeparatorBinary"; //$NON-NLS-1$
    public final static String USER_SEPARATOR                           = "userSeparator"; //$NON-NLS-1$
    /**
     * In source "\\n" is a backslash followed by n, so these labels show the escape as text and
     * hold no newline.
     */
    public final static String SEPARATOR_LF                             = "Linefeed (\\n or &lf;)"; //$NON-NLS-1$
    public final static String SEPARATOR_LFLF                           = "Linefeed-Linefeed (\\n\\n or &lf;&lf;)"; //$NON-NLS-1$
    public final static String SEPARATOR_CRLF                           = "Carriage Return-Linefeed (\\r\\n or &crlf;)"; //$NON-NLS-1$
    public final static String SEPARATOR_BLANK_LF                       = "Empty line using Linefeed (\\n\\n or &lf;&lf;)"; //$NON-NLS-1$
    public final static String SEPARATOR_BLANK_CRLF                     = "Empty line using Carriage Return-Linefeed (\\r\\n\\r\\n or &crlf;&crlf;)"; //$NON-NLS-1$
    public final static String SEPARATOR_MLLP                           = "Minimal LLP - Default (1C 0D)"; //$NON-NLS-1$
    public final static String SEPARATOR_USER_STRING                    = "User-defined separator"; //$NON-NLS-1$
    /**
     * One of the plain label choices, compared by its full text like the others.
     */
    public final static String SEPARATOR_NONE                           = "No Separator"; //$NON-NLS-1$
    public final static String SEPARATOR_BINARY_ZERO                    = "Binary Zero Byte"; //$NON-NLS-1$
    /**
     * The label tells the user to give byte values separated by commas.
     */
    public final static String SEPARATOR_USER_BINARY                    = "User-defined binary separator (specify comma-separated byte values)"; //$NON-NLS-1$
    /**
     * Differs from SEPARATOR only in case, so an equals comparison tells the two apart.
     */
    public final static String USER_DEFINED_SEPARATOR_INPUT             = "separator"; //$NON-NLS-1$
    public final static String USER_DEFINED_SEPARATOR                   = "userDefinedSeparator"; //$NON-NLS-1$

    
    //Encoding field and its values
    public final static String ENCODING                                 = "Encoding"; //$NON-NLS-1$
    /**
     * ENCODING and ENCODING_IN differ only in the case of their first letter.
     */
    public final static String ENCODING_IN                                 = "encoding"; //$NON-NLS-1$
    
    //Read Activity field
    /**
     * Number of bytes to read input field
     */
    public final static String BYTES_TO_READ                            = "bytesToRead"; //$NON-NLS-1$
    /**
     * TIMEOUT and BYTES_TO_WRITE are lowercase field names, like BYTES_TO_READ.
     */
    public final static String TIMEOUT                                  = "timeout"; //$NON-NLS-1$
    public final static String BYTES_TO_WRITE                            = "bytesToWrite"; //$NON-NLS-1$

    
    //Target namespace
    public final static String TARGET_NAMESPACE                            = "http://xmlns.tibco.com/2003/5/bw/plugins/tcp"; //$NON-NLS-1$
    
    //complextypes
    //Common input element for activity
    public final static String ACTIVITY_INPUT                           = "ActivityInput"; //$NON-NLS-1$
    
    //Common output element for activity
    public final static String ACTIVITY_OUTPUT                           = "ActivityOutput"; //$NON-NLS-1$
    
    //Open Connection Activity Input Fields and elements
    public final static String OPEN_CONNECTION_INPUT                   = "complexTypeOpenConnectionInput"; //$NON-NLS-1$
    /**
     * Same value as ELEMENT_CONNECTION and OPEN_CONNECTION_OUTPUT_EL, so input and output both use
     * the element "connection".
     */
    public final static String OPEN_CONNECTION_IN_CONN                 = "connection"; //$NON-NLS-1$
    /**
     * Lowercase "host" and "port", whereas the client and shared connection fields use "Host" and
     * "Port".
     */
    public final static String OPEN_CONNECTION_IN_HOST                 = "host";//$NON-NLS-1$
    public final static String OPEN_CONNECTION_IN_PORT                  = "port";//$NON-NLS-1$
    public final static String LOCAL_HOST                               = "localhost";//$NON-NLS-1$

    
    //Open Connection Activity output 
    public final static String OPEN_CONNECTION_OUTPUT_EL                 = "connection"; //$NON-NLS-1$
    /**
     * Type names all follow the "complexType" prefix pattern used for the activity inputs.
     */
    public final static String OPEN_CONNECTION_OUTPUT                   = "complexTypeOpenConnectionOutput"; //$NON-NLS-1$     
    
    
    //Close Connection Activity input
    public final static String CLOSE_CONNECTION_INPUT                   = "complexTypeCloseConnectionInput"; //$NON-NLS-1$
    
    //EventsourceOutput
    public final static String EVENT_SOURCE_OUTPUT                      = "complexTypeEventSourceOutput"; //$NON-NLS-1$
    
    //Elements for client object
    public final static String CLIENT_EL                     = "client"; //$NON-NLS-1$
    /**
     * Repeats the ELEMENT_IP, ELEMENT_HOST and ELEMENT_PORT values.
     */
    public final static String CLIENT_IP                     = "IP";//$NON-NLS-1$
    public final static String CLIENT_HOST                     = "Host";//$NON-NLS-1$
    public final static String CLIENT_PORT                      = "Port";//$NON-NLS-1$
    
    

    //Read Activity input and output fields
    public final static String READ_INPUT_TEXT          = "complexTypeReadActivityInputText";
    /**
     * Text and binary reads each have a with-separator variant; binary also has a byte-count
     * variant.
     */
    public final static String READ_INPUT_TEXT_WITH_SEP          = "complexTypeReadActivityInputText_Sep";
    public final static String READ_INPUT_BINARY_BYTES   	= "complexTypeReadActivityInputBinary_bytes";
    public final static String READ_INPUT_BINARY_SEP   	= "complexTypeReadActivityInputBinary_sep";
    public final static String READ_OUTPUT_TEXT          = "complexTypeReadActivityOutputText";    
    public final static String READ_OUTPUT_BINARY   	= "complexTypeReadActivityOutputBinary";
    /**
     * TEXT_DATA, BINARY_DATA and DATA all hold "data", so text and binary payloads share one
     * element name.
     */
    public final static String TEXT_DATA                = "data";
    public final static String BINARY_DATA				= "data";
    /**
     * Field name for the flag reported by a read.
     */
    public final static String LASTSET					= "endOfStreamReached";    //$NON-NLS-1$
    /**
     * An int, unlike most entries here, with value 8.
     */
    public final static int READ_BUFFER_SIZE					= 8;
    //Write Activity fields
    public final static String WRITE_INPUT              = "complexTypeWriteActivityInput";
    /**
     * Write types mirror the read input types: text, text with separator, binary by separator and
     * binary by bytes.
     */
    public final static String WRITE_INPUT_TEXT         = "complexTypeWriteActivityInputText";
    public final static String WRITE_INPUT_TEXT_WITH_SEP= "complexTypeWriteActivityInputText_Sep";
    public final static String WRITE_INPUT_BINARY_SEP   = "complexTypeWriteActivityInputBinary_sep";
    public final static String WRITE_INPUT_BINARY_BYTES = "complexTypeWriteActivityInputBinary_bytes";
    public final static String DATA						= "data";
    
    
    
    //shared connection input fields
    public final static String SHARED_CONNECTION_HOST = "Host";
    /**
     * Capitalized like ELEMENT_HOST and ELEMENT_PORT, unlike the open connection inputs.
     */
    public final static String SHARED_CONNECTION_PORT = "Port";
    
    //model
    public final static String SHARED_CONNECTION           = "sharedConnection";
    
    public final static String USER_DEFINED_SEP_TOOLTIP_BIN = "binaryUserDefinedSepToolTip";
    public final static String USER_DEFINED_SEP_TOOLTIP_TEXT = "textUserDefinedSepToolTip";
    
    public final static  String ENABLE_DNS_LOOKUP = "enableDNSLookup";
    
    /**
     * A long 0, usable where wait times are held as long values.
     */
    public final static long WAIT_UNTIL_COMPLETE = 0;
    
    /**
     * Uses the same "bw.plugin.tcp." prefix as the other runtime properties here.
     */
    public final static String TCP_WAIT_UNTIL_BYTESTOREAD_RECEIVED = "bw.plugin.tcp.waitUntilBytesToReadReceived";

    /**
     * destroyPool reads this through the activator's context; when it is absent or empty sockets
     * are closed, "true" in any case keeps closing on, and any other text turns it off.
     */
    public final static String TCP_CLOSE_SOCKET_ON_SHUTDOWN = "bw.plugin.tcp.closeSocketOnShutdown";

}
