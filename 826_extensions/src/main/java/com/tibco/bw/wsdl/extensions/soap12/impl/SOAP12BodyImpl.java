/*
 * SOAP 1.2 body extensibility element that keeps the SOAP 1.1 body behaviour and swaps only its
 * EMF metaclass and element name.
 */
package com.tibco.bw.wsdl.extensions.soap12.impl;

import com.tibco.bw.wsdl.extensions.soap12.SOAP12Body;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Package;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBodyImpl;

public class SOAP12BodyImpl extends SOAPBodyImpl implements SOAP12Body {

    protected SOAP12BodyImpl() {
        super();
    }

    /**
     * Makes eClass() report the SOAP12 body metaclass rather than the parent's.
     */
    @Override
    protected EClass eStaticClass() {
        return SOAP12Package.Literals.SOAP12_BODY;
    }
    
    /**
     * Lazily builds the SOAP 1.2 body name once and returns the cached value afterwards.
     */
    public QName getElementType()
    {
      if (elementType == null)
      {
        elementType = new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "body");
      }
      return elementType;
    }

}
