/*
 * Holds shared constants for Salesforce design-time tooling: the resource folder and partner XSD
 * file name, Eclipse QualifiedName keys for the connection-info and WSDL-path properties, and the
 * titles and texts of user messages. All fields are public static, and only
 * SALESFORCE_METADATA_PROP_NAME is final, so other code can reassign the rest at run time.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import org.eclipse.core.runtime.QualifiedName;

public abstract class ConstantsStore {

    public static String SFDC_RESOURCE_FOLDER = "SalesforceResources";

    public static String XSD_PARTNER_FILE_NAME = "sforce_partner.xsd";

    /**
     * QualifiedName pairs a qualifier with a local name; here the qualifier is "connectioninfo".
     */
    public static QualifiedName CONNECTIONNAME = new QualifiedName("connectioninfo", "getmetadata_connectioninfo");

    public static QualifiedName WSDL_PATH_PROPERTY = new QualifiedName("wsdlurl", "name_wsdl");

    /**
     * message titles.
     */
    public static String NOT_SET_WSDL_TITL = "Not set wsdl";

    public static String NOT_SET_WSDL_CONTENT = "Not set WSDL,please use Salesforce WSDL tool to set it.";

    public static String EMPTY_USER_NAME = "Empty User Name";

    public static String EMPTY_USER_NAME_CONTENT = "The User Name field of the Salesforce Connection cannot be empty";

    public static String EMPTY_OAUTH_PARAMETERS = "Empty Oauth Fields";

    public static String EMPTY_OAUTH_PARAMETERS_CONTENT = "One or more of the required fields for Oauth JWT connection cannot be empty";

    public static String METADATA_NOT_NEED_TITLE = "Salesforce_Metadata.xsd not required";

    /**
     * The text spans two lines in the dialog because of the embedded newline.
     */
    public static String METADATA_NOT_NEED_CONTENT = "You have selected an Enterprise WSDL in which the contents of Salesforce_Metadata schema are embedded.\n"+
    		                                         "please click ok to fetch AsyncAPI.xsd for Bulk API and composite.xsd, composite_dep.xsd for composite api";

    public static String OTHER_WSDL = "Other WSDLs...";

    public static final String SALESFORCE_METADATA_PROP_NAME = "salesforce.xsd";


}
