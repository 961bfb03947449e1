/*
 * Holds file extensions, folder names, URI prefixes and default connection values for composite
 * resources. The first four extensions carry a leading dot while the later ones do not, so code
 * building file names must add the dot itself for those.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

public class CompositeResourceConstants {

    /**
     * Values in this block include the dot and can be appended directly, e.g. "Proc" +
     * COMPOSITE_FILE_EXT gives "Proc.composite".
     */
    public static final String WSDL_FILE_EXT = ".wsdl"; //$NON-NLS-1$
    public static final String DAA_SPEC_FILE_EXT = ".daaspec"; //$NON-NLS-1$
    public static final String MEDIATION_FILE_EXT = ".mediation"; //$NON-NLS-1$
    public static final String COMPOSITE_FILE_EXT = ".composite"; //$NON-NLS-1$
    /**
     * Equals the os.name system property value reported on macOS.
     */
    public static final String MAC_OS_X = "Mac OS X"; //$NON-NLS-1$
    public static final String FILE_URI_SCHEME = "file:/"; //$NON-NLS-1$
    public static final String HTTP_URI_SCHEME = "http://"; //$NON-NLS-1$
    public static final String DAA_FILE_EXT = "daa"; //$NON-NLS-1$
    public static final String XSD_RESOURCE_EXT = "xsd"; //$NON-NLS-1$
    public static final String WSDL_RESOURCE_EXT = "wsdl"; //$NON-NLS-1$
    /**
     * Same value as HTTP_CLIENT_FILE_EXT below.
     */
    public static final String HTTP_CLIENT_RESOURCE_EXT = "httpClient"; //$NON-NLS-1$
    public static final String COMPOSITE_RESOURCE_EXT = "composite"; //$NON-NLS-1$
    public static final String BPEL_RESOURCE_EXT = "bpel";
    public static final String BW_PROCESS_RESOURCE_EXT = "bwp";
    public static final String MEDIATION_RESOURCE_EXT = "mediation";
    public static final String HTTP_CLIENT_CONFIG_QNAME_LOCAL_PART = "HttpClientConfiguration"; //$NON-NLS-1$
    public static final String HTTP_CLIENT_CONFIG_QNAME_NS = "http://xsd.tns.tibco.com/amf/models/sharedresource/httpclient"; //$NON-NLS-1$
    public static final String SUBSTITUTION_VAR_FILE_EXT = "substvar"; //$NON-NLS-1$
    /**
     * The folder name contains a space, which must be percent-encoded when the name is placed in a
     * URI.
     */
    public static final String SHARED_RESOURCE_FOLDER = "Resource Templates"; //$NON-NLS-1$
    public static final String HTTP_CLIENT_FILE_EXT = "httpClient"; //$NON-NLS-1$
    public static final String JNDI_CONNECTION_FILE_EXT = "jndiConn"; //$NON-NLS-1$
    public static final String JNDI_CONNECTION_CONF_FILE_EXT = "jndiConnConf"; //$NON-NLS-1$
    public static final String JMS_DESTINATION_FILE_EXT = "jmsDest"; //$NON-NLS-1$
    public static final String JMS_DESTINATION_CONF_FILE_EXT = "jmsDestConf"; //$NON-NLS-1$
    public static final String JMS_CONNECTION_FACTORY_FILE_EXT = "jmsConnFactory"; //$NON-NLS-1$
    public static final String JMS_CONNECTION_FACTORY_CONF_FILE_EXT = "jmsConnFactoryConf"; //$NON-NLS-1$
    public static final String TIBCO_JMS_NAMING_PREFIX = "tibjmsnaming://"; //$NON-NLS-1$
    public static final String TIBCO_JMS_INITIAL_CONTEXT_FACTORY = "com.tibco.tibjms.naming.TibjmsInitialContextFactory"; //$NON-NLS-1$

    /**
     * Ports are held as strings, not numbers: 80 for HTTP and 7222 for JMS.
     */
    public static final String HTTP_SHARED_RESOURCE_HOST_PORT_DEFAULT = "80"; //$NON-NLS-1$
    public static final String HTTP_SHARED_RESOURCE_HOST_NAME_DEFAULT = "localhost"; //$NON-NLS-1$
    public static final String JMS_SHARED_RESOURCE_HOST_PORT_DEFAULT = "7222"; //$NON-NLS-1$
    public static final String JMS_SHARED_RESOURCE_HOST_NAME_DEFAULT = "localhost"; //$NON-NLS-1$
    public static final String TIBCO_JMS_NAMING_DEFAULT_VALUE = TIBCO_JMS_NAMING_PREFIX + JMS_SHARED_RESOURCE_HOST_NAME_DEFAULT + ":" + JMS_SHARED_RESOURCE_HOST_PORT_DEFAULT; //$NON-NLS-1$

    public static final String REQUIREMENTS_EXT = "requirements"; //$NON-NLS-1$
    public static final String MACHINE_MODEL_EXT = "xmi"; //$NON-NLS-1$
    /**
     * Uppercase "MF", matching the case of the manifest file's extension.
     */
    public static final String MANIFEST_EXT = "MF"; //$NON-NLS-1$
}
