/*
 * Creates module property objects, either through the generic create call keyed by classifier ID
 * or directly, and supplies the shared factory instance through init.
 */
package com.tibco.bw.core.model.moduleproperty.impl;

import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.core.model.moduleproperty.ModulePropertyFactory;
import com.tibco.bw.core.model.moduleproperty.ModulePropertyPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Makes module properties; the instance registered for the package's namespace, if any, is used.
 */
public class ModulePropertyFactoryImpl extends EFactoryImpl implements ModulePropertyFactory {

	public static ModulePropertyFactory init() {
		// A factory already registered under the namespace URI is reused; if there is none, or it
		// is not a module property factory, a new one is made.
		EFactory registered = EPackage.Registry.INSTANCE.getEFactory(ModulePropertyPackage.eNS_URI);
		return registered instanceof ModulePropertyFactory ? (ModulePropertyFactory) registered : new ModulePropertyFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only classifier ID 0, the module property, is known here; any other ID gives an
		// IllegalArgumentException naming the class.
		if (eClass.getClassifierID() == ModulePropertyPackage.MODULE_PROPERTY) {
			return createModuleProperty();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	@Override
	public ModuleProperty createModuleProperty() {
		// Each call returns a new object.
		return new ModulePropertyImpl();
	}
}
