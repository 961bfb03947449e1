/*
 * Builds EMF adapters for objects of the subject model by passing each target through a
 * SubjectSwitch whose cases call a matching create method. The switch tries the subject
 * configuration case first, then the security provider case, then the substitutable object case,
 * and finally the default case. Each create method returns null here, so the dispatch falls
 * through every case and createAdapter yields null unless a subclass overrides them.
 */
package com.tibco.bw.sharedresource.trinity.identity.subject.util;

import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SubjectAdapterFactory extends AdapterFactoryImpl
{
	    /**
	     * Static and shared by all instances; the first constructor call fills it from
	     * SubjectPackage.eINSTANCE.
	     */
	    protected static SubjectPackage modelPackage;

	    public SubjectAdapterFactory()
	    {
	        if (modelPackage == null)
	            modelPackage = SubjectPackage.eINSTANCE;
	    }

	    /**
	     * True for the package object itself or for any EObject whose EClass belongs to this
	     * package; any other value gives false.
	     */
	    public boolean isFactoryForType(Object object)
	    {
	        if (object == modelPackage)
	            return true;
	        if (object instanceof EObject)
	            return ((EObject) object).eClass().getEPackage() == modelPackage;
	        else
	            return false;
	    }

	    /**
	     * The anonymous switch turns each model type into a call to the matching create method; a
	     * null return lets SubjectSwitch try the next, more general case.
	     */
	    protected SubjectSwitch< Adapter> modelSwitch = new SubjectSwitch< Adapter>()
	    {
	    	
	        public  Adapter caseSubjectConfiguration(SubjectConfiguration object)
	        {
	            return createSubjectConfigurationAdapter();
	        }

	        public  Adapter caseSubstitutableObject(SubstitutableObject object)
	        {
	            return createSubstitutableObjectAdapter();
	        }
	        
	        public  Adapter caseSecurityProviderConfiguration(IdentitySecurityProvider object)
	        {
	            return createSecurityProviderConfigurationAdapter();
	        }
	        public  Adapter defaultCase(EObject object)
	        {
	            return createEObjectAdapter();
	        }

	    };



	    /**
	     * The target is cast to EObject, so a Notifier that is not an EObject makes this throw
	     * ClassCastException.
	     */
	    public Adapter createAdapter(Notifier target)
	    {
	        return modelSwitch.doSwitch((EObject) target);
	    }

	    /**
	     * Returning null here means no adapter for the specific type, so dispatch falls through to
	     * the supertype cases and defaultCase.
	     */
	    public Adapter createSubjectConfigurationAdapter()
	    {
	        return null;
	    }
	    
	    public Adapter createSubstitutableObjectAdapter()
	    {
	        return null;
	    }
	    
	    public Adapter createSecurityProviderConfigurationAdapter()
	    {
	        return null;
	    }

	    public Adapter createEObjectAdapter()
	    {
	        return null;
	    }
}
