/*
 * SOAP 1.2 operation extensibility element that adds one boolean feature, soapActionRequired, on
 * top of the SOAP 1.1 operation. The value lives in a field, is exposed through EMF's reflective
 * eGet, eSet, eUnset and eIsSet by feature ID, and is announced to adapters on each set. It is
 * kept in step with the WSDL DOM in both directions: reconcileAttributes reads the attribute from
 * an element into the model, and changeAttribute writes the model value back unless reconciliation
 * is in progress.
 */
package com.tibco.bw.wsdl.extensions.soap12.impl;

import com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Package;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPOperationImpl;
import org.w3c.dom.Element;

public class SOAP12OperationImpl extends SOAPOperationImpl implements
        SOAP12Operation {

    /**
     * The default is false, so eIsSet reports the feature as set only when the flag is true.
     */
    protected static final boolean SOAP_ACTION_REQUIRED_EDEFAULT = false;

    protected boolean soapActionRequired = SOAP_ACTION_REQUIRED_EDEFAULT;

    protected SOAP12OperationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SOAP12Package.Literals.SOAP12_OPERATION;
    }

    public boolean isSoapActionRequired() {
        return soapActionRequired;
    }

    /**
     * Sends a SET notification whenever adapters are attached, even if the value did not change;
     * for example, setting false over false still notifies.
     */
    public void setSoapActionRequired(boolean newSoapActionRequired) {
        boolean oldSoapActionRequired = soapActionRequired;
        soapActionRequired = newSoapActionRequired;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SOAP12Package.SOAP12_OPERATION__SOAP_ACTION_REQUIRED, oldSoapActionRequired, soapActionRequired));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SOAP12Package.SOAP12_OPERATION__SOAP_ACTION_REQUIRED:
                return isSoapActionRequired();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SOAP12Package.SOAP12_OPERATION__SOAP_ACTION_REQUIRED:
                // A null or non-Boolean value fails with an exception from the cast or the
                // unboxing.
                setSoapActionRequired(((Boolean)newValue).booleanValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SOAP12Package.SOAP12_OPERATION__SOAP_ACTION_REQUIRED:
                // Unsetting restores false through the notifying setter.
                setSoapActionRequired(SOAP_ACTION_REQUIRED_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SOAP12Package.SOAP12_OPERATION__SOAP_ACTION_REQUIRED:
                return soapActionRequired != SOAP_ACTION_REQUIRED_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // Proxies keep the parent's plain string; otherwise text such as " (soapActionRequired:
        // true)" is appended.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (soapActionRequired: ");
        result.append(soapActionRequired);
        result.append(')');
        return result.toString();
    }
    
    @Override
    public void reconcileAttributes(Element changedElement) {
      // An absent attribute leaves the current value untouched. A present one is parsed
      // case-insensitively, so "TRUE" gives true, while "1", "yes" or an empty value give false.
      String soapActionReq = getAttribute(changedElement, "soapActionRequired");
      if (soapActionReq != null) {
        setSoapActionRequired(Boolean.valueOf(soapActionReq).booleanValue());
      }
      super.reconcileAttributes(changedElement);
    }
    
    @Override
    protected void changeAttribute(EAttribute eAttribute) {
      // While the inherited reconciling flag is set, nothing is written to the element, not even
      // by the parent.
      if (isReconciling) {
        return;
      }
      super.changeAttribute(eAttribute);
      Element theElement = this.getElement();
      if (theElement != null) {
        // A null attribute stands for all attributes, so the flag is written as "true" or "false"
        // together with the parent's attributes.
        if (eAttribute == null || eAttribute == SOAP12Package.Literals.SOAP12_OPERATION__SOAP_ACTION_REQUIRED)
        {
          niceSetAttribute(theElement, "soapActionRequired", String.valueOf(this.isSoapActionRequired()));
        }
      }
    }
    
    public QName getElementType()
    {
      if (elementType == null)
      {
        elementType = new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "operation");
      }
      return elementType;
    }

    public static String getAttribute(Element element, String attributeName)
    {
      // hasAttribute separates a missing attribute from an empty one, because DOM getAttribute
      // returns an empty string in both cases; a missing attribute maps to null.
      if (element.hasAttribute(attributeName))
      {
        return element.getAttribute(attributeName);
      }
      // attribute not present on the element
      return null;
      
    }

}
