/*
 * SOAP 1.2 headerfault extensibility element that keeps the SOAP 1.1 behaviour and changes only
 * its EMF metaclass and element name.
 */
package com.tibco.bw.wsdl.extensions.soap12.impl;

import com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderFault;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Package;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPHeaderFaultImpl;

public class SOAP12HeaderFaultImpl extends SOAPHeaderFaultImpl implements
        SOAP12HeaderFault {

    protected SOAP12HeaderFaultImpl() {
        super();
    }

    /**
     * Makes eClass() report the SOAP12 header fault metaclass rather than the parent's.
     */
    @Override
    protected EClass eStaticClass() {
        return SOAP12Package.Literals.SOAP12_HEADER_FAULT;
    }
    
    /**
     * Created once with local name headerfault in the SOAP 1.2 namespace, then returned from the
     * inherited cached field.
     */
    public QName getElementType()
    {
      if (elementType == null)
      {
        elementType = new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "headerfault");
      }
      return elementType;
    }

}
