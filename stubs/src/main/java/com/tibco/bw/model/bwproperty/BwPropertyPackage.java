// Stand-in for the process model's module-property binding package (EMF): only what the project calls.
package com.tibco.bw.model.bwproperty;

import com.tibco.bw.model.bwproperty.impl.BwPropertyPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface BwPropertyPackage extends EPackage {
	String eNAME = "bwproperty";
	String eNS_URI = "http://tns.tibco.com/bw/model/bwproperty";
	String eNS_PREFIX = "bwproperty";

	BwPropertyPackage eINSTANCE = BwPropertyPackageImpl.init();

	int MODULE_PROPERTY_BINDABLE = 0;
	int MODULE_PROPERTY_BINDABLE__MODULE_PROPERTY_BINDINGS = 0;
	int MODULE_PROPERTY_BINDABLE_FEATURE_COUNT = 1;

	int MODULE_PROPERTY_BINDING = 1;
	int MODULE_PROPERTY_BINDING__EATTRIBUTE_NAME = 0;
	int MODULE_PROPERTY_BINDING__CONFIG_PROPERTY = 1;
	int MODULE_PROPERTY_BINDING_FEATURE_COUNT = 2;

	EClass getModulePropertyBindable();

	EReference getModulePropertyBindable_ModulePropertyBindings();

	EClass getModulePropertyBinding();

	EAttribute getModulePropertyBinding_EAttributeName();

	EAttribute getModulePropertyBinding_ConfigProperty();

	BwPropertyFactory getBwPropertyFactory();

	interface Literals {
		EClass MODULE_PROPERTY_BINDABLE = eINSTANCE.getModulePropertyBindable();
		EReference MODULE_PROPERTY_BINDABLE__MODULE_PROPERTY_BINDINGS = eINSTANCE.getModulePropertyBindable_ModulePropertyBindings();
		EClass MODULE_PROPERTY_BINDING = eINSTANCE.getModulePropertyBinding();
		EAttribute MODULE_PROPERTY_BINDING__EATTRIBUTE_NAME = eINSTANCE.getModulePropertyBinding_EAttributeName();
		EAttribute MODULE_PROPERTY_BINDING__CONFIG_PROPERTY = eINSTANCE.getModulePropertyBinding_ConfigProperty();
	}
}
