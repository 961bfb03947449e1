/*
 * Builds EMF adapters for objects of the Smpp model. createAdapter passes the target to a
 * SmppSwitch subclass, which picks createSendShortMessageAdapter, createReceiveShortMessageAdapter
 * or createEObjectAdapter by the object's type. In this class all three return null.
 * isFactoryForType accepts only the package itself or objects whose class belongs to it.
 */
package com.tibco.bw.palette.smpp.model.smpp.util;

import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SmppAdapterFactory
  extends AdapterFactoryImpl
{
  /**
   * Static and shared by all instances; the constructor fills it once from SmppPackage.eINSTANCE.
   */
  protected static SmppPackage modelPackage;

  public SmppAdapterFactory()
  {
    if (modelPackage == null) {
      modelPackage = SmppPackage.eINSTANCE;
    }
  }

  public boolean isFactoryForType(Object object)
  {
    if (object == modelPackage) {
      return true;
    }
    if ((object instanceof EObject)) {
      // Compares packages by identity, so only classes of this exact package instance qualify.
      return ((EObject)object).eClass().getEPackage() != modelPackage ? false : true;
    }
    return false;
  }

  protected SmppSwitch<Adapter> modelSwitch = new SmppSwitch<Adapter>()
  {
    @Override
    public Adapter caseSendShortMessage(SendShortMessage object) {
      return SmppAdapterFactory.this.createSendShortMessageAdapter();
    }
    @Override
    public Adapter caseReceiveShortMessage(ReceiveShortMessage object) {
      return SmppAdapterFactory.this.createReceiveShortMessageAdapter();
    }
    @Override
    public Adapter defaultCase(EObject object) {
      return SmppAdapterFactory.this.createEObjectAdapter();
    }
  };

	public Adapter createAdapter(Notifier target) {
		// The cast throws ClassCastException for a Notifier that is not an EObject.
		return this.modelSwitch.doSwitch((EObject) target);
	}

  public Adapter createSendShortMessageAdapter()
  {
    // Null here means no adapter is created for this type.
    return null;
  }

  public Adapter createReceiveShortMessageAdapter()
  {
    return null;
  }

  public Adapter createEObjectAdapter()
  {
    return null;
  }

}
