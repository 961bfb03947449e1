/*
 * Gathers the fixed strings used during migration: name fragments and tags for generated interface
 * and process parts, key strings for service and reference settings, binding namespace URIs, file
 * extensions, folder names and the command-line usage text. USAGE is built once from localized
 * messages when the class loads, and every other member is a final value.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.tools.migrator.v6.Messages;

import javax.xml.namespace.QName;

public class Bw6MigratorConstants {

    public static final String TARGET_NAMESPACE_PREFIX = "tns";

    public static final String PART_TAG = "Part";

    public static final String FAULT_TAG = "Fault";
    public static final String INPUT_TAG = "Input";
    public static final String OUTPUT_TAG = "Output";
    public static final String INPUT_OUTPUT_TAG = "InputOutput";

    public static final String MESSAGE_TAG = "Msg";
    public static final String PORT_TYPE_TAG = "PortType";
    public static final String INTERFACE_TAG = "Interface";
    public static final String OPERATION_TAG = "Operation";

    /**
     * Prefixes for names derived from process inputs, outputs and faults, and from Generate-Error
     * faults; GENERATE_ERROR_TAG spells that last name with a hyphen.
     */
    public static final String PROCESS_INPUT_PREFIX = "pin";
    public static final String PROCESS_OUTPUT_PREFIX = "pout";
    public static final String PROCESS_FAULT_PREFIX = "pflt";
    public static final String GENERATE_ERROR_PREFIX = "geflt";
    public static final String GENERATE_ERROR_TAG = "Generate-Error";
    
    public static final String VARIABLE_TAG = "Var";

    public static final String SCHEMA_FILE_EXTENSION = "xsd";
    public static final String BINDING_TAG = "binding";

    public static final String ENDPOINT_TAG = "endpoint";
    public static final String PRIORITY_TAG = "priority";
    public static final String JNDI_URL_TAG = "jndiURL";
    public static final String TIME_TO_LIVE_TAG = "timeToLive";
    public static final String REPLY_TO_NAME_TAG = "replyToName";
    public static final String DELIVERY_MODE_TAG = "deliveryMode";
    public static final String JNDI_INITIAL_CONTEXT_FACTORY_TAG = "jndiInitialContextFactory";
    public static final String JNDI_CONNECTION_FACTORY_NAME_TAG = "jndiConnectionFactoryName";
    
    public static final String SOAP_ACTION_TAG = "soapAction";
    public static final String MESSAGE_FORMAT_TAG = "messageFormat";

    /**
     * These key strings share names with the Bw6MigrationArguments properties of the same meaning,
     * except the host and port keys, which end in Key and so cannot be derived from the property
     * name.
     */
    public static final String HTTP_CONNECTOR_NAME_ID = "httpConnectorName";
    public static final String SERVICE_HOST_ID = "serviceHostKey";
    public static final String SERVICE_PORT_ID = "servicePortKey";
    public static final String SERVICE_JMS_DESTINATION_JNDI_NAME_ID = "serviceJmsDestinationJndiName";
    public static final String SERVICE_JMS_CONNECTION_FACTORY_JNDI_NAME_ID = "serviceJmsConnectionFactoryJndiName";
    public static final String REFERENCE_JMS_DESTINATION_JNDI_NAME_ID = "referenceJmsDestinationJndiName";
    public static final String REFERENCE_JMS_CONNECTION_FACTORY_JNDI_NAME_ID = "referenceJmsConnectionFactoryJndiName";

    /**
     * Keys for the two mode settings: the isDaaOnly flag and the zip output stream that the
     * migration state classes also hold.
     */
    public static final String IS_DAA_ONLY_MODE_ID       = "isDaaOnly";
    public static final String DAA_ZIP_OUTPUT_STREAM_MODE_ID = "daaZipOutputStream";

    /**
     * Because these are literal strings, a trailing slash is significant: the SOAP-over-JMS
     * namespace ends with one and the others do not.
     */
    public static final String SOAP_OVER_HTTP_BINDING_NS = "http://schemas.xmlsoap.org/soap/http";
    public static final String SOAP_OVER_JMS_BINDING_NS = "http://www.w3.org/2008/07/soap/bindings/JMS/";
    public static final String TIBCO_JMS_BINDING_NS = "http://www.tibco.com/namespaces/ws/2004/binding/JMS";
    public static final String TIBCO_SOAP_OVER_JMS_BINDING_NS = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";
    public static final String SCA_NS = "http://www.osoa.org/xmlns/sca/1.0";
    /**
     * Built from the same namespace text as SCA_NS with the prefix sca. QName equality compares
     * only the namespace and the local part, so the prefix does not affect matches.
     */
    public static final QName INTENT_AT_LEAST_ONCE = new QName("http://www.osoa.org/xmlns/sca/1.0", "atLeastOnce", "sca");
    public static final String AMX_BINDING = "AMX";

    public static final String FAULT_NAME_TAG = "faultName";

    public static final String MY_ROLE_TAG = "MyRole";
    public static final String PARTNER_ROLE_TAG = "PartnerRole";
    public static final String SERVICE_TAG = "Service";
    public static final String REFERENCE_TAG = "Reference";
    public static final String PARTNER_LINK_TAG = "PL";
    public static final String PARTNER_LINK_TYPE_TAG = "PLT";

    public static final String TOOL_NAME = "Business Works 6.0 Migrator";
    public static final String TOOL_DESCRIPTION = "Business Works 6.0 Migrator";

    /**
     * Extensions are stored without the leading dot, so a file-name test has to add it, as in
     * name.endsWith("." + WSDL_FILE_EXTENSION).
     */
    public static final String WSDL_FILE_EXTENSION = "wsdl";
    public static final String BW_6X_PROCESS_FILE_EXT = "bwp";
    public static final String BW_5X_PROCESS_FILE_EXTENSION = "process";
    public static final String AE_SCHEMA_FILE_EXTENSION = "aeschema";
    /**
     * Same value as SCHEMA_FILE_EXTENSION, so either constant matches the same files.
     */
    public static final String XSD_SCHEMA_FILE_EXTENSION = "xsd";
    public static final String DTD_FILE_EXTENSION = "dtd";
    public static final String SUBSTITUTION_VARIABLE_FILE_EXTENSION = "substvar";
    public static final String BW_5X_ORCHESTRATION_PROCESS_FILE_EXTENSION = "orchestration";
    /**
     * A newline plus two tabs placed before each option entry in USAGE, indenting it under the
     * first line.
     */
    private static final String SPACINGS = "\n\t\t";
    /**
     * Includes three slashes, so a path appended directly after it must not start with another
     * slash, or the result gets four.
     */
    public static final String FILE_URI_SCHEME = "file:///";
    public static final String WS_MSG_REF = "wsMsgRef";
	public static final String REF 						= "ref";
    
    public static final String AE_SCHEMAS_FOLDER = "AESchemas";
    public static final String DEFAULT_VARS_FOLDER = "defaultVars";
    public static final String SCHEMAS_FOLDER = "Schemas";
    
    public static final String DATA_TYPE_TAG = "dataType";
    
    public static final String UN_DECLARED_FAULT = "undeclaredFault";
    
    public static final String TYPES_TAG = "types";
    public static final String SCHEMA_TAG = "schema";
    public static final String DEFINITIONS_TAG = "definitions";
    
    public static final String EXTERNALIZED_INLINE_SCHEMA = "Externalized-Inline-Schema";
        
    public static final String ERROR = "_error";
    
    public static final String EMPTY = "empty";
    
    public static final String BW5_ACTIVITY_ERRORS_ELEMENT = "ActivityErrors";
    
    /**
     * Computed once in the static initializer, so every Messages key used here must resolve when
     * this class is first loaded, and later lookups reuse this text. The projectDir and classpath
     * entries get a leading dash and the bw5ProjectDirs entry does not; the four example texts
     * follow with no separator added. The field is not final, so it can be reassigned.
     */
    public static String USAGE = new StringBuilder(String.valueOf(Messages.getString("Bw6Migrator.usage")))
                                         .append(SPACINGS)
                                         .append("-")
                                         .append(Messages.getString("Bw6Migrator.usage.projectDir"))
                                         .append(" ")
                                         .append(Messages.getString("Bw6Migrator.usage.projectDir.desc"))
                                         .append(SPACINGS)
                                         .append("-")
                                         .append(Messages.getString("Bw6Migrator.usage.classpath"))
                                         .append(" ")
                                         .append(Messages.getString("Bw6Migrator.usage.classpath.desc"))
                                         .append(SPACINGS)
                                         .append(Messages.getString("Bw6Migrator.usage.bw5ProjectDirs"))
                                         .append(" ")
                                         .append(Messages.getString("Bw6Migrator.usage.bw5ProjectDirs.desc"))
                                         .append(Messages.getString("Bw6Migrator.usage.example1"))
                                         .append(Messages.getString("Bw6Migrator.usage.example2"))
                                         .append(Messages.getString("Bw6Migrator.usage.example3"))
                                         .append(Messages.getString("Bw6Migrator.usage.example4"))
                                         .toString();


}
