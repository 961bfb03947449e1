/*
 * Provides the EMF factory that builds the Salesforce palette's model objects. A caller first
 * obtains a factory through init, which prefers the one registered in the global package registry
 * and otherwise falls back to a new instance. The generic create method then maps an EClass's
 * classifier ID to one typed creator. Each typed creator returns a freshly constructed
 * implementation object. The package is reached either through the factory's own package or
 * through the static singleton.
 */
package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceRetrieve;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpdate;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpsert;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class BwsalesforceFactoryImpl extends EFactoryImpl implements BwsalesforceFactory
{
  /**
   * Creates the default factory implementation.
   */
  public static BwsalesforceFactory init()
  {
    // The lookup and the cast share one try block, so a registry failure and a factory of the
    // wrong type are handled the same way.
    try
    {
      BwsalesforceFactory theBwsalesforceFactory = (BwsalesforceFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/bwsalesforce"); 
      // A null result means nothing is registered under this namespace URI, so control falls
      // through to building a local factory.
      if (theBwsalesforceFactory != null)
      {
        return theBwsalesforceFactory;
      }
    }
    catch (Exception exception)
    {
      // The exception is logged and swallowed, so init returns a factory even when the registry
      // lookup fails.
      EcorePlugin.INSTANCE.log(exception);
    }
    // Reached both when the registry returned null and when the lookup threw.
    return new BwsalesforceFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   */
  public BwsalesforceFactoryImpl()
  {
    super();
  }

  @Override
  public EObject create(EClass eClass)
  {
    // Each classifier ID must match the ID the package gives that EClass, so an EClass with ID 4
    // yields a new SalesforceUpsertImpl. Any ID outside 1 to 10 throws IllegalArgumentException
    // naming the class.
    switch (eClass.getClassifierID())
    {
      case 1: return createSalesforceQuery();
      case 2: return createSalesforceCreate();
      case 3: return createSalesforceUpdate();
      case 4: return createSalesforceUpsert();
      case 5: return createSalesforceDelete();
      case 6: return createSalesforceRetrieve();
      case 7: return createSalesforceGetSession();
      case 8: return createSalesforceOutboundListener();
      case 9: return createPreparedParameterType();
      case 10: return createSalesforceTopicSubscriber();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  public SalesforceQuery createSalesforceQuery()
  {
    // Each typed creator builds a new object on every call, so two calls never return the same
    // instance.
    SalesforceQueryImpl salesforceQuery = new SalesforceQueryImpl();
    return salesforceQuery;
  }

  public SalesforceCreate createSalesforceCreate()
  {
    SalesforceCreateImpl salesforceCreate = new SalesforceCreateImpl();
    return salesforceCreate;
  }

  public SalesforceUpdate createSalesforceUpdate()
  {
    SalesforceUpdateImpl salesforceUpdate = new SalesforceUpdateImpl();
    return salesforceUpdate;
  }

  public SalesforceUpsert createSalesforceUpsert()
  {
    SalesforceUpsertImpl salesforceUpsert = new SalesforceUpsertImpl();
    return salesforceUpsert;
  }

  public SalesforceDelete createSalesforceDelete()
  {
    SalesforceDeleteImpl salesforceDelete = new SalesforceDeleteImpl();
    return salesforceDelete;
  }

  public SalesforceRetrieve createSalesforceRetrieve()
  {
    SalesforceRetrieveImpl salesforceRetrieve = new SalesforceRetrieveImpl();
    return salesforceRetrieve;
  }

  public SalesforceGetSession createSalesforceGetSession()
  {
    SalesforceGetSessionImpl salesforceGetSession = new SalesforceGetSessionImpl();
    return salesforceGetSession;
  }

  public SalesforceOutboundListener createSalesforceOutboundListener()
  {
    SalesforceOutboundListenerImpl salesforceOutboundListener = new SalesforceOutboundListenerImpl();
    return salesforceOutboundListener;
  }

  public PreparedParameterType createPreparedParameterType()
  {
    PreparedParameterTypeImpl preparedParameterType = new PreparedParameterTypeImpl();
    return preparedParameterType;
  }

  public SalesforceTopicSubscriber createSalesforceTopicSubscriber()
  {
    SalesforceTopicSubscriberImpl salesforceTopicSubscriber = new SalesforceTopicSubscriberImpl();
    return salesforceTopicSubscriber;
  }

  public BwsalesforcePackage getBwsalesforcePackage()
  {
    // The cast holds only while the package attached to this factory is a BwsalesforcePackage; any
    // other package type throws ClassCastException here.
    return (BwsalesforcePackage)getEPackage();
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static BwsalesforcePackage getPackage()
  {
    // Returns the static package singleton without going through any factory instance.
    return BwsalesforcePackage.eINSTANCE;
  }

} //BwsalesforceFactoryImpl
