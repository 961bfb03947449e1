/*
 * SOAP 1.2 header base element that reuses the SOAP 1.1 header base and changes only its EMF
 * metaclass.
 */
package com.tibco.bw.wsdl.extensions.soap12.impl;

import com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderBase;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Package;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPHeaderBaseImpl;

public class SOAP12HeaderBaseImpl extends SOAPHeaderBaseImpl implements
        SOAP12HeaderBase {

    protected SOAP12HeaderBaseImpl() {
        super();
    }

    /**
     * Makes eClass() report the SOAP12 header base metaclass, which the package gives the SOAP 1.1
     * header base as supertype.
     */
    @Override
    protected EClass eStaticClass() {
        return SOAP12Package.Literals.SOAP12_HEADER_BASE;
    }

}
