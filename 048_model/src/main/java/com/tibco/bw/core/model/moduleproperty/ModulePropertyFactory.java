/*
 * Declares the module property factory and its shared instance.
 */
package com.tibco.bw.core.model.moduleproperty;

import com.tibco.bw.core.model.moduleproperty.impl.ModulePropertyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Makes the module property model's objects.
 */
public interface ModulePropertyFactory extends EFactory {

	/**
	 * Taken from init, which prefers a factory already registered for the package namespace.
	 */
	ModulePropertyFactory eINSTANCE = ModulePropertyFactoryImpl.init();

	ModuleProperty createModuleProperty();
}
