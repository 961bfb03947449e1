/*
 * Dispatches on an EObject's model class by calling case methods from the most specific to the
 * most general, and returns the first non-null result. Every case method returns null here, so
 * subclasses override the ones they need.
 */
package com.tibco.bw.sharedresource.ejb.model.EJB.util;

import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class EJBSwitch<T>
{
    protected static EJBPackage modelPackage;

    public EJBSwitch()
    {
        if (modelPackage == null)
        {
            modelPackage = EJBPackage.eINSTANCE;
        }
    }

    public T doSwitch(EObject theEObject)
    {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    protected T doSwitch(EClass theEClass, EObject theEObject)
    {
        // Being contained by modelPackage means the class is defined in this package, so its
        // classifier ID is meaningful to the switch below.
        if (theEClass.eContainer() == modelPackage)
        {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else
        {
            // Only the first supertype is followed, so for a class with supertypes A then B, cases
            // reached only through B are never tried on this path; a class with no supertypes goes
            // to defaultCase().
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0),
                    theEObject);
        }
    }

    protected T doSwitch(int classifierID, EObject theEObject)
    {
        // For an EJBConnectionResource, a null from caseEJBConnectionResource falls through to
        // caseJNDIConnectionConfiguration, then caseSubstitutableObject, then defaultCase.
        switch (classifierID)
        {
            // EJBConnectionResource classifier
            case EJBPackage.EJB_CONNECTION_RESOURCE:
            {
                EJBConnectionResource ejbConnectionResource = (EJBConnectionResource)theEObject;
                T result = caseEJBConnectionResource(ejbConnectionResource);
                if (result == null)
                    result = caseJNDIConnectionConfiguration(ejbConnectionResource);
                if (result == null)
                    result = caseSubstitutableObject(ejbConnectionResource);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            default :
                // Any other classifier ID goes straight to defaultCase().
                return defaultCase(theEObject);
        }
    }

    public T caseEJBConnectionResource(EJBConnectionResource object)
    {
        return null;
    }

    public T caseSubstitutableObject(SubstitutableObject object)
    {
        return null;
    }

    public T caseJNDIConnectionConfiguration(JNDIConnectionConfiguration object)
    {
        return null;
    }

    public T defaultCase(EObject object)
    {
        return null;
    }

}
