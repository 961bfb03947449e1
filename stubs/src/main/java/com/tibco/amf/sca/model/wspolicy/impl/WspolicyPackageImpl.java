// Stand-in for the WS-Policy model of the platform (com.tibco.amf.sca.model.wspolicy): only what the project calls.
package com.tibco.amf.sca.model.wspolicy.impl;

import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;
import com.tibco.amf.sca.model.wspolicy.OperatorContentType;
import com.tibco.amf.sca.model.wspolicy.PolicyType;
import com.tibco.amf.sca.model.wspolicy.WspolicyPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class WspolicyPackageImpl extends EPackageImpl implements WspolicyPackage {
    private EClass operatorContentTypeEClass;

    private EClass policyTypeEClass;

    private static boolean isInited = false;

    private WspolicyPackageImpl() {
        // The factory given here has no create methods of its own, so EMF's default makes objects
        // of these classes as dynamic objects that do not implement OperatorContentType or
        // PolicyType, where the model's generated factory makes its implementation classes.
        super(eNS_URI, new EFactoryImpl() {});
    }

    public static WspolicyPackage init() {
        if (isInited) {
            return (WspolicyPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        }
        WspolicyPackageImpl thePackage = new WspolicyPackageImpl();
        isInited = true;
        SCAExtensionsPackage.eINSTANCE.eClass();

        thePackage.operatorContentTypeEClass = thePackage.createEClass(OPERATOR_CONTENT_TYPE);
        for (int i = 0; i < OPERATOR_CONTENT_TYPE_FEATURE_COUNT; i++) {
            if (i == 1 || i == 2 || i == 3) {
                thePackage.createEReference(thePackage.operatorContentTypeEClass, i);
            } else {
                thePackage.createEAttribute(thePackage.operatorContentTypeEClass, i);
            }
        }
        thePackage.policyTypeEClass = thePackage.createEClass(POLICY_TYPE);
        for (int i = 10; i < POLICY_TYPE_FEATURE_COUNT; i++) {
            thePackage.createEAttribute(thePackage.policyTypeEClass, i);
        }
        thePackage.initializePackageContents();
        thePackage.freeze();

        EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
        return thePackage;
    }

    public EClass getOperatorContentType() {
        return operatorContentTypeEClass;
    }

    public EClass getPolicyType() {
        return policyTypeEClass;
    }

    private void initializePackageContents() {
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);
        policyTypeEClass.getESuperTypes().add(operatorContentTypeEClass);
        policyTypeEClass.getESuperTypes().add(SCAExtensionsPackage.eINSTANCE.getPolicy());

        initEClass(operatorContentTypeEClass, OperatorContentType.class, "OperatorContentType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initList(operatorContentTypeEClass, 0, ecorePackage.getEString(), "group");
        initContents(1, "policy");
        initContents(2, "all");
        initContents(3, "exactlyOne");
        initList(operatorContentTypeEClass, 4, ecorePackage.getEString(), "policyReference");
        initList(operatorContentTypeEClass, 5, ecorePackage.getEString(), "any");

        initEClass(policyTypeEClass, PolicyType.class, "PolicyType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute((EAttribute) policyTypeEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "name", null, 0, 1, PolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initList(policyTypeEClass, 1, ecorePackage.getEString(), "anyAttribute");
        initEAttribute((EAttribute) policyTypeEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "template", null, 0, 1, PolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        createResource(eNS_URI);
    }

    /** A list of plain values, as the operator's group, references and open content are kept here. */
    private void initList(EClass owner, int index, EClassifier type, String name) {
        // Group, any and anyAttribute are made plain lists of strings here, where a model
        // generated from the WS-Policy schema keeps such group and wildcard content as feature
        // maps of elements and attributes.
        initEAttribute((EAttribute) owner.getEStructuralFeatures().get(index), type, name, null, 0, -1, owner.getInstanceClass(), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    }

    /** Nested operators: policies, All and ExactlyOne, each holding operator content. */
    private void initContents(int index, String name) {
        initEReference((EReference) operatorContentTypeEClass.getEStructuralFeatures().get(index), operatorContentTypeEClass, null, name, null, 0, -1, OperatorContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    }
}
