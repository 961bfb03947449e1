// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints.impl;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.ContextDirection;
import com.tibco.amf.sca.model.extensionpoints.Implementation;
import com.tibco.amf.sca.model.extensionpoints.Policy;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.attribute;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.reference;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.type;

import com.tibco.amf.sca.model.extensionpoints.BasicContextParameter;
import com.tibco.amf.sca.model.extensionpoints.ContextParameterBag;
import com.tibco.amf.sca.model.extensionpoints.DefaultBinding;
import com.tibco.amf.sca.model.extensionpoints.MessageContextParameter;
import com.tibco.amf.sca.model.extensionpoints.PlatformContextParameter;
import com.tibco.amf.sca.model.extensionpoints.PolicySet;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11InterfaceContextParameter;
import com.tibco.amf.sca.model.extensionpoints.XmlContextParameter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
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
            public EObject create(EClass eClass) {
                switch (eClass.getName()) {
                    case "Wsdl11Interface": return new Wsdl11InterfaceImpl();
                    case "Property": return new PropertyImpl();
                    case "DefaultBinding": return new DefaultBindingImpl();
                    case "PolicySet": return new PolicySetImpl();
                    case "BasicContextParameter": return new BasicContextParameterImpl();
                    case "ContextParameterBag": return new ContextParameterBagImpl();
                    case "MessageContextParameter": return new MessageContextParameterImpl();
                    case "PlatformContextParameter": return new PlatformContextParameterImpl();
                    case "XmlContextParameter": return new XmlContextParameterImpl();
                    default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
                }
            }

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
        thePackage.addInterfaceAndPolicyClasses();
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

    /**
     * The classes that the migrator's composite builder makes, after the five above: a WSDL interface and its
     * context parameters, a property, the default binding and a policy set.
     */
    private void addInterfaceAndPolicyClasses() {
        EDataType qname = XMLTypePackage.eINSTANCE.getQName();
        EClass wsdl11Interface = type(this, "Wsdl11Interface", Wsdl11Interface.class, false);
        EReference portType = EcoreFactory.eINSTANCE.createEReference();
        portType.setName("portType");
        portType.setEType(EcorePackage.Literals.EOBJECT);
        wsdl11Interface.getEStructuralFeatures().add(portType);
        EClass parameter = type(this, "Wsdl11InterfaceContextParameter", Wsdl11InterfaceContextParameter.class, true);
        attribute(parameter, "name", EcorePackage.Literals.ESTRING);
        attribute(parameter, "direction", contextDirectionEEnum);
        attribute(parameter, "operationNames", EcorePackage.Literals.ESTRING).setUpperBound(-1);
        reference(wsdl11Interface, "contextParameters", parameter, -1);
        attribute(type(this, "BasicContextParameter", BasicContextParameter.class, false, parameter), "type", qname);
        type(this, "ContextParameterBag", ContextParameterBag.class, false, parameter);
        EClass message = type(this, "MessageContextParameter", MessageContextParameter.class, false, parameter);
        attribute(message, "message", qname);
        attribute(message, "part", EcorePackage.Literals.ESTRING);
        attribute(message, "partName", EcorePackage.Literals.ESTRING);
        attribute(type(this, "PlatformContextParameter", PlatformContextParameter.class, false, parameter), "type", qname);
        EClass xml = type(this, "XmlContextParameter", XmlContextParameter.class, false, parameter);
        attribute(xml, "type", qname);
        attribute(xml, "directionParameters", EcorePackage.Literals.ESTRING).setUpperBound(-1);
        EClass property = type(this, "Property", Property.class, false, policyEnabledEClass);
        attribute(property, "name", EcorePackage.Literals.ESTRING);
        attribute(property, "type", qname);
        attribute(property, "simpleValue", EcorePackage.Literals.ESTRING);
        attribute(property, "mustSupply", EcorePackage.Literals.EBOOLEAN);
        type(this, "DefaultBinding", DefaultBinding.class, false, bindingEClass);
        EClass policySet = type(this, "PolicySet", PolicySet.class, false);
        attribute(policySet, "name", EcorePackage.Literals.ESTRING);
        attribute(policySet, "provides", qname).setUpperBound(-1);
        attribute(policySet, "appliesTo", EcorePackage.Literals.ESTRING);
        reference(policySet, "policies", policyEClass, -1);
    }
}
