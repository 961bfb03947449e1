package com.tibco.bw.core.model.msv.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource </b> associated with the package. <!--
 * end-user-doc -->
 * 
 * @see com.tibco.bw.core.model.msv.util.ModuleSharedVariableResourceFactoryImpl
 */
public class ModuleSharedVariableResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public ModuleSharedVariableResourceImpl(URI uri) {
		// Adds no behaviour of its own; its load and save defaults come from the resource factory.
		super(uri);
	}

} // ModuleSharedVariableResourceImpl
