package com.tibco.bw.sharedresource.sapconnection.model.helper;

import javax.xml.namespace.QName;

/**
 * Names, labels and identifiers shared by the SAP Connection shared-resource editor and model. The
 * *_MAIN strings serve as identifiers, not display text.
 */
public class SAPConnectionConstants {


	/**
	 * Relative path to the 48x48 icon image.
	 */
	public static final String IMAGE_PATH = "icons/obj48/sapconnection_48x48.png";

	/**
	 * Shared resource name
	 */
	public static final String SAPCONNECTION_SHARED_RESOURCE_NAME = "SAPConnection";

	/**
	 * The "sapconnection" prefix only affects serialization. QName equality compares just the
	 * namespace URI and the local part "SAPConnection".
	 */
	public static final QName SAPCONNECTION_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/sapconnection",
			"SAPConnection",
			"sapconnection");
	/**
	 * Shared resource file name extension
	 */
	public final static String SAPCONNECTION_FILE_NAME_EXTENSION = "sapconnectionResource";
	/**
	 * Creation page default file name
	 */
	public static final String SAPCONNECTION_FILE_NAME_DEFAULT = "SAPConnectionResource";
	/**
	 * Creation page title
	 */
	public static final String SAPCONNECTION_PAGE_TITLE = "SAP Connection";
	/**
	 * Creation first page title
	 */
	public static final String SAPCONNECTION_FIRSTPAGE_TITLE = "New SAP Connection";
	/**
	 * Creation page description
	 */
	public static final String SAPCONNECTION_PAGE_DESCRIPTION = "Creates a new SAP Connection shared resource";
	/**
	 * Client Connection configuration tab
	 */
	public static final String SAPCLIENTCONNECTION_LABEL = "Client Connection Configuration";
	/**
	 * Client Connection configuration tab
	 */
	public static final String SAPCLIENTCONNECTION_PAGE_HEADER = "SAP Connection";
	/**
	 * Client Connection configuration tab
	 */
	public static final String SAPCLIENTCONNECTION_MAIN = "sapclientconnection.main";
	/**
	 * Client Connection configuration label
	 */
	public static final String SAPCLIENTCONNECTION_CONFIGURATION_LABEL = "Client Connection";

	/**
	 * Server Connection configuration tab
	 */
	public static final String SAPSERVERCONNECTION_LABEL = "Server Connection Configuration";
	/**
	 * Server Connection configuration tab
	 */
	public static final String SAPSERVERCONNECTION_PAGE_HEADER = "SAP Connection";
	/**
	 * Server Connection configuration tab
	 */
	public static final String SAPSERVERCONNECTION_MAIN = "sapserverconnection.main";
	/**
	 * Server Connection configuration label
	 */
	public static final String SAPSERVERCONNECTION_CONFIGURATION_LABEL = "Server Connection";

	/**
	 * Message Source configuration tab
	 */
	public static final String SAPMESSAGESOURCE_LABEL = "Message Source Configuration";
	/**
	 * Message Source configuration tab
	 */
	public static final String SAPMESSAGESOURCE_PAGE_HEADER = "SAP Connection";
	/**
	 * Message Source configuration tab
	 */
	public static final String SAPMESSAGESOURCE_MAIN = "sapmessagesource.main";
	/**
	 * Message Source configuration label
	 */
	public static final String SAPMESSAGESOURCE_CONFIGURATION_LABEL = "Messaging Source Configuration";

	/**
	 * Help product ID
	 */
	public static final String SAPCONNECTION_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID = "bw.sap.product";

}
