/*
 * Holds the fixed strings and the one QName that the confidentiality configuration shared resource
 * uses: its XML element name, its file naming, its wizard and editor labels, the names of JCE
 * providers, cipher transformation strings, base algorithm names, a list of cipher modes and
 * keystore type names. Nothing here is computed at runtime.
 */
package com.tibco.bw.sharedresource.confidentiality.model.helper;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class ConfidentialityConstants {

	public static final String IMAGE_PATH = "icons/obj48/confidentiality_48x48.png";

	public static final String CONFIDENTIALITYCONFIGURATION_SHARED_RESOURCE_NAME = "ConfidentialityConfiguration";
	/**
	 * The QName constructor takes the namespace URI, then the local part, then the prefix, so this
	 * element is written as confidentiality:ConfidentialityConfiguration.
	 */
	public static final QName CONFIDENTIALITYCONFIGURATION_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/confidentiality",
			"ConfidentialityConfiguration", "confidentiality");

	public static final String CONFIDENTIALITYCONFIGURATION_FILE_NAME_EXTENSION = "confidentialityConfigurationResource";
	public static final String CONFIDENTIALITYCONFIGURATION_FILE_NAME_DEFAULT = "ConfidentialityConfigurationResource";
	public static final String CONFIDENTIALITYCONFIGURATION_PAGE_TITLE = "Confidentiality Configuration";
	public static final String CONFIDENTIALITYCONFIGURATION_PAGE_DESCRIPTION = "Creates a new Confidentiality Configuration Resource";
	public static final String CONFIDENTIALITYCONFIGURATION_LABEL = "Confidentiality Configuration";
	public static final String CONFIDENTIALITYCONFIGURATION_PAGE_HEADER = "Confidentiality Configuration Editor";

	public static final String CONFIDENTIALITYCONFIGURATION_MAIN = "confidentialityconfiguration.main";
	public static final String CONFIDENTIALITYCONFIGURATION_CONFIGURATION_LABEL = "Keystore Configuration";
	public static final String CONFIDENTIALITY_ADVANCED_CONFIGURATION_LABEL = "Confidentiality Configuration";

	public static final String SUNJCE = "SunJCE";
	public static final String IBMJCE = "IBMJCE";
	public static final String BCFIPS = "BCFIPS";

	/**
	 * Each string follows the JCA Cipher form algorithm/mode/padding; for example,
	 * ENCRYPTION_ALGO2 splits into AES, CBC and PKCS5Padding. Its first part is one of the base
	 * names AES_ALGO, DESEDE_ALGO or RSA_ALGO.
	 */
	public static final String ENCRYPTION_ALGO1 = "AES/ECB/PKCS5Padding";
	public static final String ENCRYPTION_ALGO2 = "AES/CBC/PKCS5Padding";
	public static final String ENCRYPTION_ALGO3 = "AES/GCM/NoPadding";
	public static final String ENCRYPTION_ALGO4 = "DESede/ECB/PKCS5Padding";
	public static final String ENCRYPTION_ALGO5 = "DESede/CBC/PKCS5Padding";
	public static final String ENCRYPTION_ALGO6 = "RSA/ECB/PKCS1Padding";

	public static final String AES_ALGO = "AES";
	public static final String DESEDE_ALGO = "DESede";
	public static final String RSA_ALGO = "RSA";

	/**
	 * Mode names only, without algorithm or padding; ECB, CBC and GCM from the transformation
	 * strings above are all in it. Arrays.asList gives a fixed-size list, so add or remove throws
	 * UnsupportedOperationException.
	 */
	public static final List<String> modeList = Arrays.asList("ECB", "CBC", "PCBC", 
			"CTR", "CTS", "CFB", "OFB", "GCM");
	
	/**
	 * Type names in the form that java.security.KeyStore.getInstance accepts.
	 */
	public static final String PKCS_KEYSTORE = "PKCS12";
	public static final String JCEKS_KEYSTORE = "JCEKS";
	public static final String BCFKS_KEYSTORE = "BCFKS";

}
