package com.tibco.bw.core.model.moduleproperty;

import com.tibco.bw.core.model.moduleproperty.impl.ModulePropertyPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The module property model: one class, a composite property whose policy features it inherits.
 */
public interface ModulePropertyPackage extends EPackage {

	String eNAME = "moduleproperty";

	String eNS_URI = "http://ns.tibco.com/bw/core/moduleproperty";

	String eNS_PREFIX = "moduleproperty";

	ModulePropertyPackage eINSTANCE = ModulePropertyPackageImpl.init();

	int MODULE_PROPERTY = 0;

	EClass getModuleProperty();

	ModulePropertyFactory getModulePropertyFactory();
}
