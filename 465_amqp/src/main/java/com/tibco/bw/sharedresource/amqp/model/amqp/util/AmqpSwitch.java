/*
 * Dispatches an EObject to a typed case method and returns the first non-null result. The public
 * doSwitch takes the object's EClass and climbs its first supertype until it reaches a class owned
 * by AmqpPackage; it falls to defaultCase when no such class exists. Every case method returns
 * null here, so subclasses override the ones they need. The static package reference is set on the
 * first construction.
 */
package com.tibco.bw.sharedresource.amqp.model.amqp.util;

import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class AmqpSwitch<T>
{
  protected static AmqpPackage modelPackage;
  
  public AmqpSwitch()
  {
    if (modelPackage == null) {
      modelPackage = AmqpPackage.eINSTANCE;
    }
  }
  
  public T doSwitch(EObject theEObject)
  {
    return doSwitch(theEObject.eClass(), theEObject);
  }
  
  /**
   * Only the first entry of getESuperTypes is followed. Example: a class outside this package with
   * no supertypes goes straight to defaultCase.
   */
  protected T doSwitch(EClass theEClass, EObject theEObject)
  {
    if (theEClass.eContainer() == modelPackage) {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    List<EClass> eSuperTypes = theEClass.getESuperTypes();
    return (eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject));
  }
  
  protected T doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
    // Cases are tried from most specific to most general: connection, then SubstitutableObject,
    // then defaultCase. Each one runs only when the case before it returned null.
    case AmqpPackage.AMQP_CONNECTION: 
      AmqpConnection amqpConnection = (AmqpConnection)theEObject;
      T result = caseAmqpConnection(amqpConnection);
      if (result == null) {
        result = caseSubstitutableObject(amqpConnection);
      }
      if (result == null) {
        result = defaultCase(theEObject);
      }
      return result;
    }
    return defaultCase(theEObject);
  }
  
  public T caseAmqpConnection(AmqpConnection object)
  {
    return null;
  }
  
  public T caseSubstitutableObject(SubstitutableObject object)
  {
    return null;
  }
  
  public T defaultCase(EObject object)
  {
    return null;
  }
}
