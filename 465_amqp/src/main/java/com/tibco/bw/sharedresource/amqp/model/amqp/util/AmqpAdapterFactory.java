/*
 * Creates EMF adapters for objects of the AMQP model package by passing each target through an
 * AmqpSwitch whose case methods call overridable create methods. isFactoryForType accepts the
 * package object itself or any EObject whose EClass belongs to that package. Each create method
 * shown returns null, so a subclass must override them to produce real adapters. The package
 * reference is a static field, set on the first construction of this class.
 */
package com.tibco.bw.sharedresource.amqp.model.amqp.util;

import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class AmqpAdapterFactory
  extends AdapterFactoryImpl
{
  protected static AmqpPackage modelPackage;
  
  public AmqpAdapterFactory()
  {
    if (modelPackage == null) {
      modelPackage = AmqpPackage.eINSTANCE;
    }
  }
  
  public boolean isFactoryForType(Object object)
  {
    if (object == modelPackage) {
      return true;
    }
    if ((object instanceof EObject)) {
      return ((EObject)object).eClass().getEPackage() == modelPackage;
    }
    return false;
  }
  
  /**
   * The switch tries caseAmqpConnection first; when it returns null, AmqpSwitch falls through to
   * caseSubstitutableObject and then to defaultCase.
   */
  protected AmqpSwitch<Adapter> modelSwitch = new AmqpSwitch<Adapter>()
  {
    @Override
    public Adapter caseAmqpConnection(AmqpConnection object)
    {
      return createAmqpConnectionAdapter();
    }
    
    @Override
    public Adapter caseSubstitutableObject(SubstitutableObject object)
    {
      return createSubstitutableObjectAdapter();
    }
    
    @Override
    public Adapter defaultCase(EObject object)
    {
      return createEObjectAdapter();
    }
  };
  
  public Adapter createAdapter(Notifier target)
  {
    // The cast means a Notifier that is not an EObject fails here with a ClassCastException.
    return this.modelSwitch.doSwitch((EObject)target);
  }
  
  public Adapter createAmqpConnectionAdapter()
  {
    return null;
  }
  
  public Adapter createSubstitutableObjectAdapter()
  {
    return null;
  }
  
  public Adapter createEObjectAdapter()
  {
    return null;
  }
}
