package com.tibco.bw.sharedresource.trinity.authn.xml.impl;

import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthFactory;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthPackage;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLConfiguration;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class XMLAuthFactoryImpl extends EFactoryImpl implements XMLAuthFactory {

	public static XMLAuthFactory init() {
		try {
			XMLAuthFactory theXMLAuthFactory = (XMLAuthFactory)EPackage.Registry.INSTANCE.getEFactory(XMLAuthPackage.eNS_URI);
			if (theXMLAuthFactory != null) {
				return theXMLAuthFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new XMLAuthFactoryImpl();
	}

	public XMLAuthFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case XMLAuthPackage.XML_CONFIGURATION: return createXMLConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public XMLConfiguration createXMLConfiguration() {
		XMLConfigurationImpl xmlConfiguration = new XMLConfigurationImpl();
		return xmlConfiguration;
	}

	public XMLAuthPackage getXMLAuthPackage() {
		return (XMLAuthPackage)getEPackage();
	}

	@Deprecated
	public static XMLAuthPackage getPackage() {
		return XMLAuthPackage.eINSTANCE;
	}

} //XMLAuthFactoryImpl
