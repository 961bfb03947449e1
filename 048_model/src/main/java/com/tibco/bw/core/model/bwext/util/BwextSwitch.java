/*
 * Dispatches an EObject to the case method for its class, trying the most specific type first and
 * then its supertypes, and stops at the first non-null result. A class from another package is
 * handled by climbing its first supertype until a class of this package is reached; otherwise
 * defaultCase runs. Every case here returns null, so subclasses override the ones they need, and
 * doSwitch can return null.
 */
package com.tibco.bw.core.model.bwext.util;

import com.tibco.bw.core.model.bwext.AttributeBindable;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BWEventSource;
import com.tibco.bw.core.model.bwext.BwextPackage;

import java.util.List;

import javax.wsdl.extensions.AttributeExtensible;
import javax.wsdl.extensions.ElementExtensible;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.ExtensibleElement;
import org.eclipse.wst.wsdl.WSDLElement;

public class BwextSwitch<T>
{
  /**
   * Static and shared across instances; the first constructor call sets it to the package
   * singleton.
   */
  protected static BwextPackage modelPackage;

  public BwextSwitch() 
  {
	if (modelPackage == null) 
	{
      modelPackage = BwextPackage.eINSTANCE;
    }
  }

  public T doSwitch(EObject theEObject)
  {
    return doSwitch(theEObject.eClass(), theEObject);
  }

  protected T doSwitch(EClass theEClass, EObject theEObject)
  {
	// An EClass's container is its EPackage, so this test picks classes defined in bwext.
	if (theEClass.eContainer() == modelPackage) 
	{
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
	else 
	{
      // Only the first supertype is followed. For example, a foreign class whose first supertype
      // is BWActivity reaches classifier ID 2, but one listing BWActivity second and a foreign
      // class first does not.
      List<EClass> eSuperTypes = theEClass.getESuperTypes();
      return 
        eSuperTypes.isEmpty() ? 
          defaultCase(theEObject) : 
          doSwitch(eSuperTypes.get(0), theEObject);
    }
  }

  protected T doSwitch(int classifierID, EObject theEObject)
  {
    // The IDs are those passed to createEClass in BwextPackageImpl: 0 AttributeBinding, 1
    // AttributeBindable, 2 BWActivity, 3 BWEventSource.
    switch (classifierID)
    {
      case 0:
      {
        AttributeBinding attributeBinding = (AttributeBinding)theEObject;
        T result = caseAttributeBinding(attributeBinding);
        // The fallback order runs from the BPEL extensible element through the WSDL
        // ExtensibleElement to WSDLElement, and then to the default.
        if (result == null) result = caseBPEL_ExtensibleElement(attributeBinding);
        if (result == null) result = caseExtensibleElement(attributeBinding);
        if (result == null) result = caseWSDLElement(attributeBinding);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1:
      {
        AttributeBindable attributeBindable = (AttributeBindable)theEObject;
        T result = caseAttributeBindable(attributeBindable);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2:
      {
        BWActivity bwActivity = (BWActivity)theEObject;
        T result = caseBWActivity(bwActivity);
        // BWActivity and BWEventSource fall back to caseAttributeBindable, matching their
        // supertype.
        if (result == null) result = caseAttributeBindable(bwActivity);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3:
      {
        BWEventSource bwEventSource = (BWEventSource)theEObject;
        T result = caseBWEventSource(bwEventSource);
        if (result == null) result = caseAttributeBindable(bwEventSource);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      // An ID outside 0 to 3 goes straight to the default.
      default: return defaultCase(theEObject);
    }
  }

  public T caseAttributeBinding(AttributeBinding object)
  {
    return null;
  }

  public T caseAttributeBindable(AttributeBindable object)
  {
    return null;
  }

  public T caseBWActivity(BWActivity object)
  {
    return null;
  }

  public T caseBWEventSource(BWEventSource object)
  {
    return null;
  }

  public T caseWSDLElement(WSDLElement object)
  {
    return null;
  }

  public T caseIElementExtensible(ElementExtensible object)
  {
    return null;
  }

  public T caseIAttributeExtensible(AttributeExtensible object)
  {
    return null;
  }

  public T caseExtensibleElement(ExtensibleElement object)
  {
    return null;
  }

  public T caseBPEL_ExtensibleElement(org.eclipse.bpel.model.ExtensibleElement object)
  {
    return null;
  }

  /**
   * Last resort for every path; returning null here makes doSwitch return null.
   */
  public T defaultCase(EObject object)
  {
    return null;
  }

}
