package com.tibco.bw.sharedresource.googlecs.model.helper;

import javax.xml.namespace.QName;

/**
 * Helper Constants
 *
 */

public class GooglecsSRConstants {

	/**
	 * Defines name of Google Cloud Storage Connection Shared Resource
	 */
	public static final String GOOGLECS_SR_NAME = "GooglecsConnection"; //$NON-NLS-1$
	
	/**
	 * Defines namespace of Google Cloud Storage Connection Shared Resource
	 */
	public static final QName GOOGLECS_CONFIGURATION_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/googlecsconnection", //$NON-NLS-1$
			GOOGLECS_SR_NAME,
			"googlecsconnection" //$NON-NLS-1$
	);
			
	/**
	 * Defines name of Shared Resource Editor page
	 */
	public static final String GOOGLECS_CONFIGURATION_PAGE_FOOTER = "Configuration"; //$NON-NLS-1$
	
	/**
	 * Defines title of Shared Resource Configuration Wizard
	 */
	public static final String GOOGLECS_CONFIGURATION_WIZARD_TITLE = "Google Cloud Storage Connection"; //$NON-NLS-1$
	
	/**
	 * Defines description of Shared Resource Configuration Wizard
	 */
	public static final String GOOGLECS_WIZARD_DIALOG_DESCRIPTION = "Creates a new Google Cloud Storage Connection Shared Resource"; //$NON-NLS-1$
	
	/**
	 * Defines Product Id  for Help Extension
	 */

	public static final String GOOGLECS_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID = "bw.googlecs.product"; //$NON-NLS-1$
	
	
	/**
	 * Defines Section Header Label of Shared Resource Editor Page
	 */
	public static final String GOOGLECS_EDITOR_SECTION_HEADER_LABEL = "Configuration"; //$NON-NLS-1$

	/**
	 * Defines relative Section Name of Shared Resource Editor Page
	 */
	
	public static final String GOOGLECS_CONFIGURATION_MAIN = "googlecsconnection.main"; //$NON-NLS-1$
	
	
	
	
	/**
	 * Defines default name of Shared Resource
	 */
	
	public static final String GOOGLECS_CONFIGURATION_DEFAULT_NAME =  "GoogleCSConnectionResource";  //$NON-NLS-1$
	
	
	
	/**
	 * Defines title of  Shared Resource Editor Page
	 */

	public static final String GOOGLECS_PAGE_TITLE = "Google Cloud Storage Connection"; //$NON-NLS-1$
	
	/**
	 * Defines image path of  Shared Resource
	 */

	public static final String GOOGLECS_CONFIGURATION_IMAGE_PATH = "icons/obj48/storage-shared_resource_48.png";  	
	
	/**
	 * Define error code of shared resource plugin
	 */

	public static final String ERROR_CODE = "BW-GCSPlugin-100001";
	/**
	 * Define warn code of shared resource plugin
	 */

	public static final String WARN_CODE = "BW-GCSPlugin-400001";
	
	
}
