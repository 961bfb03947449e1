/*
 * Holds fixed values for the confidentiality shared resource: its name and XML qualified name,
 * file naming, editor and wizard text, security provider names, cipher transformation strings,
 * base algorithm names, cipher modes and keystore types. Every member is static and final, so
 * callers read values directly with no instance or setup.
 */
package com.tibco.bw.sharedresource.confidentiality.model.helper;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class ConfidentialityConstants {

	static public final String IMAGE_PATH = "icons/obj48/confidentiality_48x48.png";
	
    // ----------------- ConfidentialityConfiguration ---------------------------------->

    final static public String                CONFIDENTIALITYCONFIGURATION_SHARED_RESOURCE_NAME         = "ConfidentialityConfiguration";

    /**
     * The local part is the shared resource name constant and the prefix is "confidentiality", so
     * the QName follows any rename of that constant.
     */
    final static public QName                 CONFIDENTIALITYCONFIGURATION_QNAME                        = new QName("http://ns.tibco.com/bw/sharedresource/confidentiality",
			CONFIDENTIALITYCONFIGURATION_SHARED_RESOURCE_NAME, "confidentiality");

    final static public String                CONFIDENTIALITYCONFIGURATION_FILE_NAME_EXTENSION           = "confidentialityConfigurationResource";

    final static public String                CONFIDENTIALITYCONFIGURATION_FILE_NAME_DEFAULT            = "ConfidentialityConfigurationResource";

    final static public String                CONFIDENTIALITYCONFIGURATION_PAGE_TITLE                   = "Confidentiality Configuration";

    final static public String                CONFIDENTIALITYCONFIGURATION_PAGE_DESCRIPTION             = "Creates a new Confidentiality Configuration Resource";

    /**
     * Reuses the page title, so changing the title also changes this label.
     */
    final static public String                CONFIDENTIALITYCONFIGURATION_LABEL                        = CONFIDENTIALITYCONFIGURATION_PAGE_TITLE;

    final static public String                CONFIDENTIALITYCONFIGURATION_PAGE_HEADER                  = "Confidentiality Configuration Editor";

    final static public String				  CONFIDENTIALITYCONFIGURATION_MAIN = "confidentialityconfiguration.main";
    
    final static public String				  CONFIDENTIALITYCONFIGURATION_CONFIGURATION_LABEL = "Keystore Configuration";
    
    /**
     * Written as its own literal, so it does not follow changes to the page title even though the
     * text is the same.
     */
    final static public String				  CONFIDENTIALITY_ADVANCED_CONFIGURATION_LABEL = "Confidentiality Configuration";
    
    /**
     * These strings follow the standard JCA provider names.
     */
    final static public String				  SUNJCE = "SunJCE";
    
    final static public String				  IBMJCE = "IBMJCE";
    
    final static public String				  BCFIPS = "BCFIPS";
        
    /**
     * Each is a JCA transformation in the form algorithm/mode/padding; GCM pairs with NoPadding
     * because that mode needs no block padding.
     */
    final static public String              ENCRYPTION_ALGO1 = "AES/ECB/PKCS5Padding";
    final static public String              ENCRYPTION_ALGO2 = "AES/CBC/PKCS5Padding";
    final static public String              ENCRYPTION_ALGO3 = "AES/GCM/NoPadding";
    final static public String              ENCRYPTION_ALGO4 = "DESede/ECB/PKCS5Padding";
    final static public String              ENCRYPTION_ALGO5 = "DESede/CBC/PKCS5Padding";

    /**
     * Bare algorithm names, matching the first segment of the transformations above.
     */
    final static public String              AES_ALGO = "AES";
    final static public String				DESEDE_ALGO = "DESede";
    
    /**
     * Arrays.asList gives a fixed-size list in the order shown, so add or remove throws
     * UnsupportedOperationException.
     */
    final static public List<String>       modeList = Arrays.asList("ECB", "CBC", "PCBC", "CTR", "CTS", "CFB", "OFB", "GCM");
   
    /**
     * Keystore type names in the form KeyStore.getInstance accepts.
     */
    final static public String			   PKCS_KEYSTORE = "PKCS12";
    
    final static public String			   JCEKS_KEYSTORE = "JCEKS";
    
    final static public String			   BCFKS_KEYSTORE = "BCFKS";


}
