package com.tibco.bw.sharedresource.trinity.authn.xml;

import com.tibco.bw.sharedresource.trinity.authn.xml.impl.XMLAuthPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> of the XML file authentication model: one class, XMLConfiguration, a security
 * provider configuration that names a user file and the extra attributes read from it.
 * @generated
 */
public interface XMLAuthPackage extends EPackage {

	String eNAME = "xml";
	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/xml";
	String eNS_PREFIX = "xmlauth";
	XMLAuthPackage eINSTANCE = XMLAuthPackageImpl.init();

	int XML_CONFIGURATION = 0;
	int XML_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	int XML_CONFIGURATION__FILE_LOCATION = 1;
	int XML_CONFIGURATION__EXTRA_ATTRIBUTES = 2;
	int XML_CONFIGURATION_FEATURE_COUNT = 3;

	EClass getXMLConfiguration();

	EAttribute getXMLConfiguration_FileLocation();

	EAttribute getXMLConfiguration_ExtraAttributes();

	XMLAuthFactory getXMLAuthFactory();

	interface Literals {
		EClass XML_CONFIGURATION = eINSTANCE.getXMLConfiguration();
		EAttribute XML_CONFIGURATION__FILE_LOCATION = eINSTANCE.getXMLConfiguration_FileLocation();
		EAttribute XML_CONFIGURATION__EXTRA_ATTRIBUTES = eINSTANCE.getXMLConfiguration_ExtraAttributes();
	}

} //XMLAuthPackage
