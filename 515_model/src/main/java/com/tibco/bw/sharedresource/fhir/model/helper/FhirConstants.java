/*
 * Holds fixed strings for the FHIR configuration shared resource: a default name, wizard and page
 * titles, an icon path, an editor section label, a help product id, the server version choices and
 * the qualified name of the configuration element.
 */
package com.tibco.bw.sharedresource.fhir.model.helper;

import javax.xml.namespace.QName;

public class FhirConstants {
    public static final String FHIR_CONFIGURATION_DEFAULT_NAME = "FHIRConfiguration";
    public static final String FHIR_CONFIGURATION_FIRST_PAGE_TITLE = "FHIR Configuration";
    public static final String FHIR_CONFIGURATION_IMAGE_PATH = "icons/obj48/fhirResource_48x48.png";
    public static final String FHIR_CONFIGURATION_WIZARD_TITLE = "FHIR Configuration";
    public static final String FHIR_CONFIGURATION_SR_ENAME = "FhirConfiguration";
    public static final String FHIR_CONFIGURATION_EDITOR_SECTION_HEADER_LABEL = "FHIR Server";
    public static final String FHIR_CONFIGURATION_MAIN = "fhirconfiguration.main";
    public static final String FHIR_CONFIGURATION_PAGE_FOOTER = "General";
    public static final String FHIR_WIZARD_DIALOG_DESCRIPTION = "Creates a new FHIR Shared Resource";
    public static final String FHIR_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID = "bw.fhir.product";
    /**
     * The array holds a single version choice, so only index 0 is valid.
     */
    public static final String[] SERVER_VERSION = new String[] { "DSTU2" };
    /**
     * QName takes the namespace, then the local part, then the prefix, so the prefix here is fhir.
     */
    public static final QName FHIR_CONFIGURATION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/fhir/configuration", "FhirConfiguration", "fhir");
}
