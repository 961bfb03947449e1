/*
 * Gives EMF an adapter factory for the SSL client model. createAdapter passes the target through
 * an SslclientSwitch, whose cases call the create...Adapter hooks from most specific to most
 * general. Each hook here returns null, so subclasses decide which types get adapters. The static
 * modelPackage is filled in by the first constructor call and then shared by all instances.
 */
package com.tibco.bw.sharedresource.trinity.ssl.sslclient.util;

import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SslclientAdapterFactory extends AdapterFactoryImpl
{
  public static final String copyright = "TIBCO Software Inc. 2009";

  protected static SslclientPackage modelPackage;

  public SslclientAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = SslclientPackage.eINSTANCE;
    }
  }

  @Override
  public boolean isFactoryForType(Object object)
  {
    // The factory claims the package object itself, and also any EObject whose class belongs to
    // this package; every other object is rejected.
    if (object == modelPackage)
    {
      return true;
    }
    if (object instanceof EObject)
    {
      return ((EObject)object).eClass().getEPackage() == modelPackage;
    }
    return false;
  }

  /**
   * Tries the configuration class first, then its SubstitutableObject supertype, then the default,
   * taking the first non-null adapter.
   */
  protected SslclientSwitch<Adapter> modelSwitch = new SslclientSwitch<Adapter>()
    {
      @Override
      public Adapter caseSSLClientConfiguration(SSLClientConfiguration object)
      {
        return createSSLClientConfigurationAdapter();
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

  @Override
  public Adapter createAdapter(Notifier target)
  {
    // The cast means a target that is not an EObject throws a ClassCastException.
    return modelSwitch.doSwitch((EObject)target);
  }

  public Adapter createSSLClientConfigurationAdapter()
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
