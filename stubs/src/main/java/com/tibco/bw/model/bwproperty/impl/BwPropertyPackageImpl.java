// Stand-in for the process model's module-property binding package (EMF), BwPropertyPackageImpl: only what the project calls.
package com.tibco.bw.model.bwproperty.impl;

import com.tibco.bw.model.bwproperty.BwPropertyFactory;
import com.tibco.bw.model.bwproperty.BwPropertyPackage;
import com.tibco.bw.model.bwproperty.ModulePropertyBindable;
import com.tibco.bw.model.bwproperty.ModulePropertyBinding;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The metadata of the bwproperty model: its classes, their features, and its enums, built once and registered under its namespace. */
public class BwPropertyPackageImpl extends EPackageImpl implements BwPropertyPackage {
	private EClass modulePropertyBindableEClass = null;

	private EClass modulePropertyBindingEClass = null;

	private BwPropertyPackageImpl() {
		super(eNS_URI, BwPropertyFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/** Returns the registered package, building, freezing and registering it on the first call. */
	public static BwPropertyPackage init() {
		if (isInited) {
			return (BwPropertyPackage) EPackage.Registry.INSTANCE.getEPackage(BwPropertyPackage.eNS_URI);
		}
		BwPropertyPackageImpl theBwPropertyPackage = (BwPropertyPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof BwPropertyPackageImpl
				? EPackage.Registry.INSTANCE.get(eNS_URI) : new BwPropertyPackageImpl());
		isInited = true;
		theBwPropertyPackage.createPackageContents();
		theBwPropertyPackage.initializePackageContents();
		theBwPropertyPackage.freeze();
		EPackage.Registry.INSTANCE.put(BwPropertyPackage.eNS_URI, theBwPropertyPackage);
		return theBwPropertyPackage;
	}

	public EClass getModulePropertyBindable() {
		return modulePropertyBindableEClass;
	}

	public EReference getModulePropertyBindable_ModulePropertyBindings() {
		return (EReference) modulePropertyBindableEClass.getEStructuralFeatures().get(0);
	}

	public EClass getModulePropertyBinding() {
		return modulePropertyBindingEClass;
	}

	public EAttribute getModulePropertyBinding_EAttributeName() {
		return (EAttribute) modulePropertyBindingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getModulePropertyBinding_ConfigProperty() {
		return (EAttribute) modulePropertyBindingEClass.getEStructuralFeatures().get(1);
	}

	public BwPropertyFactory getBwPropertyFactory() {
		return (BwPropertyFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/** Creates the meta objects; their ids are the package's constants. */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		modulePropertyBindableEClass = createEClass(MODULE_PROPERTY_BINDABLE);
		createEReference(modulePropertyBindableEClass, MODULE_PROPERTY_BINDABLE__MODULE_PROPERTY_BINDINGS);

		modulePropertyBindingEClass = createEClass(MODULE_PROPERTY_BINDING);
		createEAttribute(modulePropertyBindingEClass, MODULE_PROPERTY_BINDING__EATTRIBUTE_NAME);
		createEAttribute(modulePropertyBindingEClass, MODULE_PROPERTY_BINDING__CONFIG_PROPERTY);

	}

	private boolean isInitialized = false;

	/** Names the meta objects and sets their types and supertypes. */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName("bwproperty");
		setNsPrefix("bwproperty");
		setNsURI("http://tns.tibco.com/bw/model/bwproperty");


		initEClass(modulePropertyBindableEClass, ModulePropertyBindable.class, "ModulePropertyBindable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getModulePropertyBindable_ModulePropertyBindings(), this.getModulePropertyBinding(), null, "modulePropertyBindings", null, 0, -1, ModulePropertyBindable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(modulePropertyBindingEClass, ModulePropertyBinding.class, "ModulePropertyBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getModulePropertyBinding_EAttributeName(), ecorePackage.getEString(), "eAttributeName", null, 0, 1, ModulePropertyBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModulePropertyBinding_ConfigProperty(), ecorePackage.getEString(), "configProperty", null, 0, 1, ModulePropertyBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	}
}
