// Stand-in for the substitution-variable model of the configuration library (EMF package): only what the project calls.
package com.tibco.neo.svar.svarmodel.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

public class SvarmodelPackageImpl extends EPackageImpl implements SvarmodelPackage {

	private EClass substitutableObjectEClass;
	private EClass substitutionBindingEClass;
	private EClass substitutionVariableEClass;
	private EClass substitutionVariablesEClass;
	private EEnum substitutionDataTypeEEnum;

	private static boolean isInited;

	private SvarmodelPackageImpl() {
		super(eNS_URI, SvarmodelFactory.eINSTANCE);
	}

	public static SvarmodelPackage init() {
		if (isInited) {
			return (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);
		}
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		SvarmodelPackageImpl thePackage = registered instanceof SvarmodelPackageImpl ? (SvarmodelPackageImpl) registered
				: new SvarmodelPackageImpl();
		isInited = true;
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(SvarmodelPackage.eNS_URI, thePackage);
		return thePackage;
	}

	private void createPackageContents() {
		substitutableObjectEClass = createEClass(SUBSTITUTABLE_OBJECT);
		createEReference(substitutableObjectEClass, SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS);
		substitutionBindingEClass = createEClass(SUBSTITUTION_BINDING);
		createEAttribute(substitutionBindingEClass, SUBSTITUTION_BINDING__TEMPLATE);
		createEAttribute(substitutionBindingEClass, SUBSTITUTION_BINDING__PROP_NAME);
		substitutionVariableEClass = createEClass(SUBSTITUTION_VARIABLE);
		createEAttribute(substitutionVariableEClass, SUBSTITUTION_VARIABLE__NAME);
		createEAttribute(substitutionVariableEClass, SUBSTITUTION_VARIABLE__TYPE);
		createEAttribute(substitutionVariableEClass, SUBSTITUTION_VARIABLE__DEFAULT_VALUE);
		createEAttribute(substitutionVariableEClass, SUBSTITUTION_VARIABLE__LOOKUP_VALUE);
		createEAttribute(substitutionVariableEClass, SUBSTITUTION_VARIABLE__USE_LOOKUP_VALUE);
		substitutionVariablesEClass = createEClass(SUBSTITUTION_VARIABLES);
		createEReference(substitutionVariablesEClass, SUBSTITUTION_VARIABLES__SUBSTITUTION_VARIABLES);
		substitutionDataTypeEEnum = createEEnum(SUBSTITUTION_DATA_TYPE);
	}

	private void initializePackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		initEClass(substitutableObjectEClass, SubstitutableObject.class, "SubstitutableObject", IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSubstitutableObject_SubstitutionBindings(), getSubstitutionBinding(), null,
				"substitutionBindings", null, 0, -1, SubstitutableObject.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(substitutionBindingEClass, SubstitutionBinding.class, "SubstitutionBinding", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSubstitutionBinding_Template(), ecorePackage.getEString(), "template", null, 0, 1,
				SubstitutionBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubstitutionBinding_PropName(), ecorePackage.getEString(), "propName", null, 0, 1,
				SubstitutionBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEClass(substitutionVariableEClass, SubstitutionVariable.class, "SubstitutionVariable", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSubstitutionVariable_Name(), ecorePackage.getEString(), "name", null, 0, 1,
				SubstitutionVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubstitutionVariable_Type(), getSubstitutionDataType(), "type", "String", 0, 1,
				SubstitutionVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubstitutionVariable_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1,
				SubstitutionVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubstitutionVariable_LookupValue(), ecorePackage.getEString(), "lookupValue", null, 0, 1,
				SubstitutionVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubstitutionVariable_UseLookupValue(), ecorePackage.getEBoolean(), "useLookupValue", "false", 0, 1,
				SubstitutionVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEClass(substitutionVariablesEClass, SubstitutionVariables.class, "SubstitutionVariables", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSubstitutionVariables_SubstitutionVariables(), getSubstitutionVariable(), null,
				"substitutionVariables", null, 0, -1, SubstitutionVariables.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEEnum(substitutionDataTypeEEnum, SubstitutionDataType.class, "SubstitutionDataType");
		for (SubstitutionDataType type : SubstitutionDataType.values()) {
			addEEnumLiteral(substitutionDataTypeEEnum, type);
		}
		createResource(eNS_URI);
	}

	@Override
	public EClass getSubstitutableObject() {
		return substitutableObjectEClass;
	}

	@Override
	public EReference getSubstitutableObject_SubstitutionBindings() {
		return (EReference) substitutableObjectEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getSubstitutionBinding() {
		return substitutionBindingEClass;
	}

	@Override
	public EAttribute getSubstitutionBinding_Template() {
		return (EAttribute) substitutionBindingEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSubstitutionBinding_PropName() {
		return (EAttribute) substitutionBindingEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSubstitutionVariable() {
		return substitutionVariableEClass;
	}

	@Override
	public EAttribute getSubstitutionVariable_Name() {
		return (EAttribute) substitutionVariableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSubstitutionVariable_Type() {
		return (EAttribute) substitutionVariableEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSubstitutionVariable_DefaultValue() {
		return (EAttribute) substitutionVariableEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSubstitutionVariable_LookupValue() {
		return (EAttribute) substitutionVariableEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSubstitutionVariable_UseLookupValue() {
		return (EAttribute) substitutionVariableEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getSubstitutionVariables() {
		return substitutionVariablesEClass;
	}

	@Override
	public EReference getSubstitutionVariables_SubstitutionVariables() {
		return (EReference) substitutionVariablesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EEnum getSubstitutionDataType() {
		return substitutionDataTypeEEnum;
	}

	@Override
	public SvarmodelFactory getSvarmodelFactory() {
		return (SvarmodelFactory) getEFactoryInstance();
	}
}
