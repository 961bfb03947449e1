package com.tibco.bw.core.model.msv.util;

import com.tibco.bw.core.model.msv.ModuleSharedVariablePackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * <!-- begin-user-doc --> The <b>XML Processor</b> associated with the package.
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.core.model.msv.util.ModuleSharedVariableResourceFactoryImpl
 */
public class ModuleSharedVariableXMLProcessor extends XMLProcessor {
	/**
	 * Creates an instance of the processor. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public ModuleSharedVariableXMLProcessor() {
		super((EPackage.Registry.INSTANCE));
		// Calling eClass() forces this package to initialize and register in the global registry
		// before the processor resolves any namespace.
		ModuleSharedVariablePackage.eINSTANCE.eClass();
	}

	/**
	 * Register for "msv", "xml" and "*" file extensions the ModuleSharedVariableResourceFactoryImpl factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 */
	@Override
	protected Map<String, Resource.Factory> getRegistrations() {
		// The map is built only once. super.getRegistrations() must run first because it creates
		// the map. The puts that follow replace any defaults for the same keys, and the "*" entry
		// catches every other extension.
		if (registrations == null) {
			super.getRegistrations();
			registrations.put("msv", new ModuleSharedVariableResourceFactoryImpl());
			registrations.put(XML_EXTENSION, new ModuleSharedVariableResourceFactoryImpl());
			registrations.put(STAR_EXTENSION, new ModuleSharedVariableResourceFactoryImpl());
		}
		return registrations;
	}

} // ModuleSharedVariableXMLProcessor
