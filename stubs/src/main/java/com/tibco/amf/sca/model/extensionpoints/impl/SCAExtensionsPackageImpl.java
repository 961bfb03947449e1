// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints.impl;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.ContextDirection;
import com.tibco.amf.sca.model.extensionpoints.Implementation;
import com.tibco.amf.sca.model.extensionpoints.Policy;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public class SCAExtensionsPackageImpl extends EPackageImpl implements SCAExtensionsPackage {
    private EClass policyEnabledEClass;

    private EClass bindingEClass;

    private EEnum contextDirectionEEnum;

    private EClass policyEClass;

    private EClass implementationEClass;

    private static boolean isInited = false;

    private SCAExtensionsPackageImpl() {
        super(eNS_URI, new EFactoryImpl() {
            @Override
            public Object createFromString(EDataType eDataType, String initialValue) {
                if (eDataType.getClassifierID() == CONTEXT_DIRECTION) {
                    ContextDirection result = ContextDirection.get(initialValue);
                    if (result == null) {
                        throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                    }
                    return result;
                }
                return super.createFromString(eDataType, initialValue);
            }

            @Override
            public String convertToString(EDataType eDataType, Object instanceValue) {
                if (eDataType.getClassifierID() == CONTEXT_DIRECTION) {
                    return instanceValue == null ? null : instanceValue.toString();
                }
                return super.convertToString(eDataType, instanceValue);
            }
        });
    }

    public static SCAExtensionsPackage init() {
        if (isInited) {
            return (SCAExtensionsPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        }
        SCAExtensionsPackageImpl thePackage = new SCAExtensionsPackageImpl();
        isInited = true;
        XMLTypePackage.eINSTANCE.eClass();

        thePackage.policyEnabledEClass = thePackage.createEClass(POLICY_ENABLED);
        thePackage.createEAttribute(thePackage.policyEnabledEClass, POLICY_ENABLED__POLICY_SET_NAMES);
        thePackage.createEAttribute(thePackage.policyEnabledEClass, POLICY_ENABLED__INTENTS);
        thePackage.createEAttribute(thePackage.policyEnabledEClass, POLICY_ENABLED__POLICY_SET_LOCATIONS);
        thePackage.createEAttribute(thePackage.policyEnabledEClass, POLICY_ENABLED__POLICY_SETS);
        thePackage.bindingEClass = thePackage.createEClass(BINDING);
        thePackage.createEAttribute(thePackage.bindingEClass, BINDING__NAME);
        thePackage.createEAttribute(thePackage.bindingEClass, BINDING__URI);
        thePackage.contextDirectionEEnum = thePackage.createEEnum(CONTEXT_DIRECTION);
        thePackage.policyEClass = thePackage.createEClass(POLICY);
        thePackage.createEAttribute(thePackage.policyEClass, POLICY__PROPERTIES);
        thePackage.createEAttribute(thePackage.policyEClass, POLICY__LABEL);
        thePackage.createEAttribute(thePackage.policyEClass, POLICY__DESCRIPTION);
        thePackage.createEAttribute(thePackage.policyEClass, POLICY__POLICY_SET);
        thePackage.implementationEClass = thePackage.createEClass(IMPLEMENTATION);
        thePackage.initializePackageContents();
        thePackage.freeze();

        EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
        return thePackage;
    }

    public EClass getPolicyEnabled() {
        return policyEnabledEClass;
    }

    public EClass getBinding() {
        return bindingEClass;
    }

    public EClass getPolicy() {
        return policyEClass;
    }

    public EClass getImplementation() {
        return implementationEClass;
    }

    public EEnum getContextDirection() {
        return contextDirectionEEnum;
    }

    private void initializePackageContents() {
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);
        XMLTypePackage xmlType = XMLTypePackage.eINSTANCE;
        bindingEClass.getESuperTypes().add(policyEnabledEClass);
        implementationEClass.getESuperTypes().add(policyEnabledEClass);

        initEClass(policyEnabledEClass, PolicyEnabled.class, "PolicyEnabled", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) policyEnabledEClass.getEStructuralFeatures().get(0), xmlType.getQName(), "policySetNames", null, 0, -1, PolicyEnabled.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) policyEnabledEClass.getEStructuralFeatures().get(1), xmlType.getQName(), "intents", null, 0, -1, PolicyEnabled.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) policyEnabledEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "policySetLocations", null, 0, -1, PolicyEnabled.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) policyEnabledEClass.getEStructuralFeatures().get(3), xmlType.getQName(), "policySets", null, 0, -1, PolicyEnabled.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(bindingEClass, Binding.class, "Binding", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) bindingEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "name", null, 0, 1, Binding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) bindingEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "uri", null, 0, 1, Binding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEEnum(contextDirectionEEnum, ContextDirection.class, "ContextDirection");
        for (ContextDirection literal : ContextDirection.VALUES) {
            addEEnumLiteral(contextDirectionEEnum, literal);
        }

        initEClass(policyEClass, Policy.class, "Policy", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) policyEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "properties", null, 0, -1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) policyEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "label", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) policyEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "description", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((org.eclipse.emf.ecore.EAttribute) policyEClass.getEStructuralFeatures().get(3), xmlType.getQName(), "policySet", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(implementationEClass, Implementation.class, "Implementation", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        createResource(eNS_URI);
    }
}
