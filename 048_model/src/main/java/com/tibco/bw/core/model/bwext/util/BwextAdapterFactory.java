/*
 * Adapter factory for the bwext model. isFactoryForType accepts the package itself or any object
 * whose class belongs to it. createAdapter hands the target to a BwextSwitch, whose cases each
 * call a matching create method. Every create method here returns null, so a subclass overrides
 * only the types it needs. A null result lets the switch move on to the next, more general type
 * and finally to createEObjectAdapter.
 */
package com.tibco.bw.core.model.bwext.util;

import com.tibco.bw.core.model.bwext.AttributeBindable;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BWEventSource;
import com.tibco.bw.core.model.bwext.BwextPackage;

import javax.wsdl.extensions.AttributeExtensible;
import javax.wsdl.extensions.ElementExtensible;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.ExtensibleElement;
import org.eclipse.wst.wsdl.WSDLElement;

public class BwextAdapterFactory extends AdapterFactoryImpl
{
  /**
   * Static and shared by every instance; the first constructor call sets it to the package
   * singleton.
   */
  protected static BwextPackage modelPackage;

  public BwextAdapterFactory()
  {
    if (modelPackage == null) {
      modelPackage = BwextPackage.eINSTANCE;
    }
  }

  @Override
  public boolean isFactoryForType(Object object)
  {
	if (object == modelPackage) 
	{
      return true;
    }
	
	if (object instanceof EObject) 
	{
      // True only when the object's class is defined directly in this package; an object whose
      // class comes from another package gets false, even if that class extends a bwext class.
      return ((EObject)object).eClass().getEPackage() == modelPackage;
    }
	else 
	{
      return false;
    }
  }

  /**
   * Each case simply forwards to its create method, so overriding a create method is enough to
   * supply an adapter for that type.
   */
  protected BwextSwitch<Adapter> modelSwitch = new BwextSwitch<Adapter>() 
  {
    @Override
    public Adapter caseAttributeBinding(AttributeBinding object)
    {
      return createAttributeBindingAdapter();
    }
    @Override
    public Adapter caseAttributeBindable(AttributeBindable object)
    {
      return createAttributeBindableAdapter();
    }
    @Override
    public Adapter caseBWActivity(BWActivity object)
    {
      return createBWActivityAdapter();
    }
    @Override
    public Adapter caseBWEventSource(BWEventSource object)
    {
      return createBWEventSourceAdapter();
    }
    @Override
    public Adapter caseWSDLElement(WSDLElement object)
    {
      return createWSDLElementAdapter();
    }
    @Override
    public Adapter caseIElementExtensible(ElementExtensible object)
    {
      return createIElementExtensibleAdapter();
    }
    @Override
    public Adapter caseIAttributeExtensible(AttributeExtensible object)
    {
      return createIAttributeExtensibleAdapter();
    }
    @Override
    public Adapter caseExtensibleElement(ExtensibleElement object)
    {
      return createExtensibleElementAdapter();
    }
    @Override
    public Adapter caseBPEL_ExtensibleElement(org.eclipse.bpel.model.ExtensibleElement object)
    {
      return createBPEL_ExtensibleElementAdapter();
    }
    @Override
    public Adapter defaultCase(EObject object)
    {
      return createEObjectAdapter();
    }
  };

  @Override
  public Adapter createAdapter(Notifier target)
  {
    // The target must be an EObject: the cast throws ClassCastException for any other Notifier.
    return modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Returning null here is what lets the switch fall through to the supertype cases and then to
   * the default.
   */
  public Adapter createAttributeBindingAdapter()
  {
    return null;
  }

  public Adapter createAttributeBindableAdapter()
  {
    return null;
  }

  public Adapter createBWActivityAdapter()
  {
    return null;
  }

  public Adapter createBWEventSourceAdapter()
  {
    return null;
  }

  public Adapter createWSDLElementAdapter()
  {
    return null;
  }

  public Adapter createIElementExtensibleAdapter()
  {
    return null;
  }

  public Adapter createIAttributeExtensibleAdapter()
  {
    return null;
  }

  public Adapter createExtensibleElementAdapter()
  {
    return null;
  }


  public Adapter createBPEL_ExtensibleElementAdapter()
  {
    return null;
  }


  public Adapter createEObjectAdapter()
  {
    return null;
  }

}
