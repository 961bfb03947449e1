/*
 * Creates request-response and receive-notification model objects and provides the factory
 * singleton. init prefers a factory already registered in the EMF package registry under the tux
 * namespace URI and otherwise builds a new one. create dispatches on the classifier id of the
 * requested metaclass.
 */
package com.tibco.bw.palette.tux.model.tux.impl;

import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxFactory;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class TuxFactoryImpl extends EFactoryImpl implements TuxFactory
{
	/**
	 * Creates the default factory implementation.
	 */
  public static TuxFactory init()
  {
    // An exception from the registry lookup is logged and treated like a missing entry, so init
    // still returns a usable factory.
    try
    {
      TuxFactory theTuxFactory = (TuxFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/tux"); 
      if (theTuxFactory != null)
      {
        return theTuxFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new TuxFactoryImpl();
  }

	/**
	 * Creates an instance of the factory.
	 */
  public TuxFactoryImpl()
  {
    super();
  }

	@Override
	public EObject create( EClass eClass)
	{
		// Ids 0 and 1 correspond to TuxPackage.REQUEST_RESPONSE and RECEIVE_NOTIFICATION.
		switch (eClass.getClassifierID())
		{
			case TuxPackage.REQUEST_RESPONSE:
				return createRequestResponse();
			case TuxPackage.RECEIVE_NOTIFICATION:
				return createReceiveNotification();
			default:
				// Any other classifier id is rejected, naming the class in the message.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

  public RequestResponse createRequestResponse()
  {
    RequestResponseImpl requestResponse = new RequestResponseImpl();
    return requestResponse;
  }

  public ReceiveNotification createReceiveNotification()
  {
    ReceiveNotificationImpl receiveNotification = new ReceiveNotificationImpl();
    return receiveNotification;
  }

  public TuxPackage getTuxPackage()
  {
    return (TuxPackage)getEPackage();
  }

	/**
	 * @deprecated
	 */
	@Deprecated
  public static TuxPackage getPackage()
  {
    return TuxPackage.eINSTANCE;
  }

} //TuxFactoryImpl
