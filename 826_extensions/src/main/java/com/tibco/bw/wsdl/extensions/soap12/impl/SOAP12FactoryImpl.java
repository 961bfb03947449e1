/*
 * Creates the SOAP 1.2 WSDL extension model objects. The static init() prefers a factory already
 * registered in the EMF package registry under the model's namespace URI, and builds a fresh one
 * only when none is found or the lookup throws. create(EClass) maps a metaclass's classifier ID to
 * the matching typed create method, and each of those just constructs the implementation class.
 * The implementation constructors are protected, so this factory in the same package is the
 * expected way to obtain instances.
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class SOAP12FactoryImpl extends EFactoryImpl implements SOAP12Factory {
    /**
     * A failed registry lookup is logged and not rethrown, so callers still get a factory; the
     * fallback instance is not registered here.
     */
    public static SOAP12Factory init() {
        try {
            SOAP12Factory theSOAP12Factory = (SOAP12Factory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/bw/wsdl/models/soap12"); 
            if (theSOAP12Factory != null) {
                return theSOAP12Factory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new SOAP12FactoryImpl();
    }

    public SOAP12FactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // Relies on the classifier IDs assigned in the package's createPackageContents; for
        // example, an EClass whose ID equals SOAP12_BODY yields a new SOAP12BodyImpl.
        switch (eClass.getClassifierID()) {
            case SOAP12Package.SOAP12_BINDING: return createSOAP12Binding();
            case SOAP12Package.SOAP12_BODY: return createSOAP12Body();
            case SOAP12Package.SOAP12_HEADER_BASE: return createSOAP12HeaderBase();
            case SOAP12Package.SOAP12_FAULT: return createSOAP12Fault();
            case SOAP12Package.SOAP12_OPERATION: return createSOAP12Operation();
            case SOAP12Package.SOAP12_ADDRESS: return createSOAP12Address();
            case SOAP12Package.SOAP12_HEADER_FAULT: return createSOAP12HeaderFault();
            case SOAP12Package.SOAP12_HEADER: return createSOAP12Header();
            // A metaclass from another package, or an ID without a case, is rejected with its name
            // in the message.
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public SOAP12Binding createSOAP12Binding() {
        SOAP12BindingImpl soap12Binding = new SOAP12BindingImpl();
        return soap12Binding;
    }

    @Override
    public SOAP12Body createSOAP12Body() {
        SOAP12BodyImpl soap12Body = new SOAP12BodyImpl();
        return soap12Body;
    }

    @Override
    public SOAP12HeaderBase createSOAP12HeaderBase() {
        SOAP12HeaderBaseImpl soap12HeaderBase = new SOAP12HeaderBaseImpl();
        return soap12HeaderBase;
    }

    @Override
    public SOAP12Fault createSOAP12Fault() {
        SOAP12FaultImpl soap12Fault = new SOAP12FaultImpl();
        return soap12Fault;
    }

    @Override
    public SOAP12Operation createSOAP12Operation() {
        SOAP12OperationImpl soap12Operation = new SOAP12OperationImpl();
        return soap12Operation;
    }

    @Override
    public SOAP12Address createSOAP12Address() {
        SOAP12AddressImpl soap12Address = new SOAP12AddressImpl();
        return soap12Address;
    }

    @Override
    public SOAP12HeaderFault createSOAP12HeaderFault() {
        SOAP12HeaderFaultImpl soap12HeaderFault = new SOAP12HeaderFaultImpl();
        return soap12HeaderFault;
    }

    @Override
    public SOAP12Header createSOAP12Header() {
        SOAP12HeaderImpl soap12Header = new SOAP12HeaderImpl();
        return soap12Header;
    }

    @Override
    public SOAP12Package getSOAP12Package() {
        return (SOAP12Package)getEPackage();
    }

    /**
     * Returns the static package singleton, not the package this factory instance is attached to.
     */
    @Deprecated
    public static SOAP12Package getPackage() {
        return SOAP12Package.eINSTANCE;
    }

}
