package com.tibco.bw.binding.soap.model.axis2.wsrmp.util;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * <!-- begin-user-doc --> This class contains helper methods to load and save
 * resources of different types. <!-- end-user-doc -->
 * 
 * 
 */
public class WsrmpXMLProcessor extends XMLProcessor {
	/**
	 * <!-- begin-user-doc --> The copyright statement.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 */
	public static final String copyright = "Copyright 2008 Example Vendor Ltd."; //$NON-NLS-1$

	/**
	 * Create a new instance of the receiver. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 */
	public WsrmpXMLProcessor() {
		super(EPackage.Registry.INSTANCE);
		// Touching eClass() forces WsrmpPackage to initialize and register in the global registry
		// passed to super, so loads can resolve this package's namespace.
		WsrmpPackage.eINSTANCE.eClass();
	}

	/**
	 * Register for "*" and "xml" file extensions the WsrmpResourceFactoryImpl
	 * factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	@Override
	protected Map<String, Resource.Factory> getRegistrations() {
		if (registrations == null) {
			// super.getRegistrations() creates and fills the registrations field, which must exist
			// before the puts below. The puts then replace whatever factories it set for "xml" and
			// "*".
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new WsrmpResourceFactoryImpl());
			registrations.put(STAR_EXTENSION, new WsrmpResourceFactoryImpl());
		}
		return registrations;
	}

}
