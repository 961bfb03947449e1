/*
 * Dispatches on an EObject's model type and calls the most specific case method, with each case
 * returning null to pass control to a more general one. Classes from this package are matched by
 * classifier ID. A class from another package is handled by moving to its first supertype until a
 * class of this package is found or none is left. For a subject configuration the cases run from
 * specific to general, ending in defaultCase. Every case here returns null, so callers such as
 * SubjectAdapterFactory subclass it and override only the cases they need.
 */
package com.tibco.bw.sharedresource.trinity.identity.subject.util;

import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class SubjectSwitch<T>
{

	    /**
	     * Static and shared by every switch instance; set from SubjectPackage.eINSTANCE by the
	     * first constructor call.
	     */
	    protected static SubjectPackage modelPackage;

	    public SubjectSwitch()
	    {
	        if (modelPackage == null)
	            modelPackage = SubjectPackage.eINSTANCE;
	    }

	    public T doSwitch(EObject theEObject)
	    {
	        // Delegates with the object's own EClass as the starting point of the type search.
	        return doSwitch(theEObject.eClass(), theEObject);
	    }

	    /**
	     * Only the first supertype is followed: a foreign class whose first supertype is
	     * SubjectConfiguration reaches the subject case, while one with no supertypes goes
	     * straight to defaultCase.
	     */
	    protected T doSwitch(EClass theEClass, EObject theEObject)
	    {
	        if (theEClass.eContainer() == modelPackage)
	            return doSwitch(theEClass.getClassifierID(), theEObject);
	        else
	        {
	            List eSuperTypes = theEClass.getESuperTypes();
	            return
	                eSuperTypes.isEmpty() ?
	                    defaultCase(theEObject) :
	                    doSwitch((EClass)eSuperTypes.get(0), theEObject);
	        }
	    }

	    protected T doSwitch(int classifierID, EObject theEObject)
	    {
	        switch (classifierID)
	        {
	            // A null from each case means not handled, so the chain tries the security
	            // provider case, then the substitutable object case, then defaultCase; the first
	            // non-null result wins.
	            case SubjectPackage.SUBJECT_CONFIGURATION:
	            {
	                SubjectConfiguration subjectConfiguration = (SubjectConfiguration)theEObject;
	                T result = caseSubjectConfiguration(subjectConfiguration);
	                if (result == null) result = caseSecurityProviderConfiguration(subjectConfiguration);
	                if (result == null) result = caseSubstitutableObject(subjectConfiguration);
	                if (result == null) result = defaultCase(theEObject);
	                return result;
	            }
	            // Any classifier ID other than the subject configuration class gets defaultCase.
	            default: return defaultCase(theEObject);
	        }
	    }

	    /**
	     * Returns null to mean no result, which makes doSwitch move on to the next more general
	     * case; subclasses override it to return a value.
	     */
	    public T caseSubjectConfiguration(SubjectConfiguration object)
	    {
	        return null;
	    }

	    public T caseSubstitutableObject(SubstitutableObject object)
	    {
	        return null;
	    }
	    
	    public T caseSecurityProviderConfiguration(IdentitySecurityProvider object)
	    {
	        return null;
	    }

	    /**
	     * Last step of every dispatch path; its return value, null here, becomes doSwitch's
	     * result.
	     */
	    public T defaultCase(EObject object)
	    {
	        return null;
	    }
	
}
