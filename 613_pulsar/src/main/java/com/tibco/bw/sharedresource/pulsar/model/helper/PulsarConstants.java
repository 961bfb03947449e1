/*
 * Fixed strings for the shared resource's icon path, file extension, page texts and XML name; none
 * of them are localized, unlike the Messages fields.
 */
package com.tibco.bw.sharedresource.pulsar.model.helper;

import javax.xml.namespace.QName;

public class PulsarConstants {
	public static final String IMAGE_PATH = "icons/obj48/pulsar_48x48.png";
	public static final String PULSARSHAREDRESOURCE_SHARED_RESOURCE_NAME  ="PulsarSharedResource";
	/**
	 * The namespace URI equals PulsarPackage.eNS_URI and the prefix equals eNS_PREFIX, with the
	 * shared resource name as local part; change them together or they no longer match.
	 */
	public static final QName PULSARSHAREDRESOURCE_QNAME= new QName("http://ns.tibco.com/bw/sharedresource/pulsar",PULSARSHAREDRESOURCE_SHARED_RESOURCE_NAME,"pulsar");
	/**
	 * The extension and the default file name hold the same string.
	 */
	public static final String PULSARSHAREDRESOURCE_FILE_NAME_EXTENSION = "pulsarsharedresourceResource";
	public static final String PULSARSHAREDRESOURCE_FILE_NAME_DEFAULT = "pulsarsharedresourceResource";
	public static final String PULSARSHAREDRESOURCE_PAGE_TITLE = "Pulsar Shared Resource";
	public static final String PULSARSHAREDRESOURCE_PAGE_DESCRIPTION = "Creates a new pulsar shared resource";
	public static final String PULSARSHAREDRESOURCE_LABEL = "Pulsar Shared Resource";
	public static final String PULSARSHAREDRESOURCE_PAGE_HEADER = "pulsarsharedresource Editor";
	public static final String PULSARSHAREDRESOURCE_MAIN =  "pulsarsharedresource.main";
	public static final String PULSARSHAREDRESOURCE_CONFIGURATION_LABEL = "Pulsar Shared Resource Configuration";
	public static final String PULSARSHAREDRESOURCE_SSL = "SSL";
}
