/*
 * Dispatches an EObject to typed case methods according to its EClass and returns the first
 * non-null result. The public doSwitch walks from the object's class up its first-supertype chain
 * until it reaches a class owned by this package. It then switches on that class's classifier ID.
 * If no class in the chain is owned here, it falls to defaultCase. Each case method returns null,
 * so subclasses override only the cases they handle.
 */
package com.tibco.bw.sharedresource.trinity.ssl.sslclient.util;

import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class SslclientSwitch<T>
{
  public static final String copyright = "TIBCO Software Inc. 2009";

  protected static SslclientPackage modelPackage;

  public SslclientSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = SslclientPackage.eINSTANCE;
    }
  }

  public T doSwitch(EObject theEObject)
  {
    return doSwitch(theEObject.eClass(), theEObject);
  }

  protected T doSwitch(EClass theEClass, EObject theEObject)
  {
    // An EClass's container is its EPackage, and this identity check decides whether the ID switch
    // applies.
    if (theEClass.eContainer() == modelPackage)
    {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else
    {
      // Only the first supertype is followed. A class outside this package with no supertypes ends
      // at defaultCase.
      List<EClass> eSuperTypes = theEClass.getESuperTypes();
      return
        eSuperTypes.isEmpty() ?
          defaultCase(theEObject) :
          doSwitch(eSuperTypes.get(0), theEObject);
    }
  }

  protected T doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
      // For example, if caseSSLClientConfiguration returns null, caseSubstitutableObject is tried
      // next, and only if that is also null does defaultCase give the result.
      case SslclientPackage.SSL_CLIENT_CONFIGURATION:
      {
    	  SSLClientConfiguration sslClientConfiguration = (SSLClientConfiguration)theEObject;
        T result = caseSSLClientConfiguration(sslClientConfiguration);
        if (result == null) result = caseSubstitutableObject(sslClientConfiguration);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  public T caseSSLClientConfiguration(SSLClientConfiguration object)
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
