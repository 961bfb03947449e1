/*
 * Builds and registers the EMF metadata for the SOAP 1.2 WSDL extension model: eight classes, each
 * a subtype of its SOAP 1.1 counterpart in the Eclipse WSDL SOAP package, plus one
 * soapActionRequired attribute on the operation class. Callers go through the static init(), which
 * runs the needed order once: load the SOAP 1.1 package, create the bare classes and attribute,
 * fill in names, supertypes and types, freeze the package, then register it under the namespace
 * URI. The EClass getters return fields that stay null until createPackageContents has run.
 */
package com.tibco.bw.wsdl.extensions.soap12.impl;

import com.tibco.bw.wsdl.extensions.soap12.SOAP12Address;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Binding;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Body;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Factory;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Fault;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Header;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderBase;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderFault;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Package;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;

public class SOAP12PackageImpl extends EPackageImpl implements SOAP12Package {
    private EClass soap12BindingEClass = null;

    private EClass soap12BodyEClass = null;

    private EClass soap12HeaderBaseEClass = null;

    private EClass soap12FaultEClass = null;

    private EClass soap12OperationEClass = null;

    private EClass soap12AddressEClass = null;

    private EClass soap12HeaderFaultEClass = null;

    private EClass soap12HeaderEClass = null;

    private SOAP12PackageImpl() {
        super(eNS_URI, SOAP12Factory.eINSTANCE);
    }

    /**
     * The flag is static, so after the first init() every later call just returns the registered
     * package.
     */
    private static boolean isInited = false;

    public static SOAP12Package init() {
        if (isInited) return (SOAP12Package)EPackage.Registry.INSTANCE.getEPackage(SOAP12Package.eNS_URI);

        // Reuses an instance already registered under this URI only if it is this implementation;
        // otherwise a new one is built.
        SOAP12PackageImpl theSOAP12Package = (SOAP12PackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof SOAP12PackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new SOAP12PackageImpl());

        // The flag is set before contents are built, so a call made while building takes the
        // registry branch above instead of starting again.
        isInited = true;

        // Touching the SOAP 1.1 package singleton makes it initialize and register, which
        // initializePackageContents needs when it looks that package up by URI.
        SOAPPackage.eINSTANCE.eClass();

        // Contents must be created before they are initialized, and both must finish before
        // freezing and registering.
        theSOAP12Package.createPackageContents();

        theSOAP12Package.initializePackageContents();

        theSOAP12Package.freeze();

        EPackage.Registry.INSTANCE.put(SOAP12Package.eNS_URI, theSOAP12Package);
        return theSOAP12Package;
    }

    public EClass getSOAP12Binding() {
        return soap12BindingEClass;
    }

    public EClass getSOAP12Body() {
        return soap12BodyEClass;
    }

    public EClass getSOAP12HeaderBase() {
        return soap12HeaderBaseEClass;
    }

    public EClass getSOAP12Fault() {
        return soap12FaultEClass;
    }

    public EClass getSOAP12Operation() {
        return soap12OperationEClass;
    }

    public EAttribute getSOAP12Operation_SoapActionRequired() {
        // Index 0 works because the attribute is the only feature createPackageContents adds to
        // the operation class; adding a feature ahead of it would shift the index.
        return (EAttribute)soap12OperationEClass.getEStructuralFeatures().get(0);
    }

    public EClass getSOAP12Address() {
        return soap12AddressEClass;
    }

    public EClass getSOAP12HeaderFault() {
        return soap12HeaderFaultEClass;
    }

    public EClass getSOAP12Header() {
        return soap12HeaderEClass;
    }

    public SOAP12Factory getSOAP12Factory() {
        return (SOAP12Factory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    public void createPackageContents() {
        // Repeated calls return at once, so no duplicate classes are created.
        if (isCreated) return;
        isCreated = true;

        // Each class is created with its classifier ID constant, the same IDs
        // SOAP12FactoryImpl.create switches on; SOAP12_OPERATION here is what makes create return
        // a SOAP12OperationImpl.
        soap12BindingEClass = createEClass(SOAP12_BINDING);

        soap12BodyEClass = createEClass(SOAP12_BODY);

        soap12HeaderBaseEClass = createEClass(SOAP12_HEADER_BASE);

        soap12FaultEClass = createEClass(SOAP12_FAULT);

        soap12OperationEClass = createEClass(SOAP12_OPERATION);
        // This feature ID is the one that eGet, eSet, eUnset and eIsSet in SOAP12OperationImpl
        // match on.
        createEAttribute(soap12OperationEClass, SOAP12_OPERATION__SOAP_ACTION_REQUIRED);

        soap12AddressEClass = createEClass(SOAP12_ADDRESS);

        soap12HeaderFaultEClass = createEClass(SOAP12_HEADER_FAULT);

        soap12HeaderEClass = createEClass(SOAP12_HEADER);
    }

    private boolean isInitialized = false;

    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Precondition: the SOAP 1.1 package must already be registered, which init() arranges
        // before calling this.
        SOAPPackage theSOAPPackage = (SOAPPackage)EPackage.Registry.INSTANCE.getEPackage(SOAPPackage.eNS_URI);

        // Each SOAP12 class gets its SOAP 1.1 counterpart as supertype, matching the Java classes
        // that extend the SOAP 1.1 implementations, so inherited features resolve on the SOAP12
        // classes.
        soap12BindingEClass.getESuperTypes().add(theSOAPPackage.getSOAPBinding());
        soap12BodyEClass.getESuperTypes().add(theSOAPPackage.getSOAPBody());
        soap12HeaderBaseEClass.getESuperTypes().add(theSOAPPackage.getSOAPHeaderBase());
        soap12FaultEClass.getESuperTypes().add(theSOAPPackage.getSOAPFault());
        soap12OperationEClass.getESuperTypes().add(theSOAPPackage.getSOAPOperation());
        soap12AddressEClass.getESuperTypes().add(theSOAPPackage.getSOAPAddress());
        soap12HeaderFaultEClass.getESuperTypes().add(theSOAPPackage.getSOAPHeaderFault());
        soap12HeaderEClass.getESuperTypes().add(theSOAPPackage.getSOAPHeader());
        
        // All eight classes are concrete and not interfaces, so the factory can instantiate each
        // one.
        initEClass(soap12BindingEClass, SOAP12Binding.class, "SOAP12Binding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(soap12BodyEClass, SOAP12Body.class, "SOAP12Body", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(soap12HeaderBaseEClass, SOAP12HeaderBase.class, "SOAP12HeaderBase", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(soap12FaultEClass, SOAP12Fault.class, "SOAP12Fault", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(soap12OperationEClass, SOAP12Operation.class, "SOAP12Operation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // soapActionRequired is an optional single-valued EBoolean (bounds 0 to 1) with no default
        // literal, so its default is false, matching the Java field; it is persisted and not
        // unsettable.
        initEAttribute(getSOAP12Operation_SoapActionRequired(), ecorePackage.getEBoolean(), "soapActionRequired", null, 0, 1, SOAP12Operation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(soap12AddressEClass, SOAP12Address.class, "SOAP12Address", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(soap12HeaderFaultEClass, SOAP12HeaderFault.class, "SOAP12HeaderFault", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(soap12HeaderEClass, SOAP12Header.class, "SOAP12Header", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // Places the package in a resource named by its namespace URI.
        createResource(eNS_URI);
    }

}
