/*
 * Produces EMF adapters for this model's objects by dispatching through an EJBSwitch, with one
 * create method for each class in the type hierarchy. Every create method returns null, so
 * createAdapter() returns null unless a subclass overrides the method for a class it handles.
 */
package com.tibco.bw.sharedresource.ejb.model.EJB.util;

import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class EJBAdapterFactory extends AdapterFactoryImpl
{
    /**
     * Static and shared by every instance; the first constructor call fills it, and later calls
     * leave it unchanged.
     */
    protected static EJBPackage modelPackage;

    public EJBAdapterFactory()
    {
        if (modelPackage == null)
        {
            modelPackage = EJBPackage.eINSTANCE;
        }
    }

    /**
     * True for the package itself, or for an EObject whose EClass belongs to this package; any
     * other object, including null, gives false.
     */
    public boolean isFactoryForType(Object object)
    {
        if (object == modelPackage)
        {
            return true;
        }
        if (object instanceof EObject)
        {
            if (((EObject)object).eClass().getEPackage() == modelPackage)
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * A null return from a case tells the switch to try the next, more general case, which ends at
     * createEObjectAdapter().
     */
    protected EJBSwitch<Adapter> modelSwitch = new EJBSwitch<Adapter>()
    {
        public Adapter caseEJBConnectionResource(EJBConnectionResource object)
        {
            return createEJBConnectionResourceAdapter();
        }

        public Adapter caseSubstitutableObject(SubstitutableObject object)
        {
            return createSubstitutableObjectAdapter();
        }

        public Adapter caseJNDIConnectionConfiguration(JNDIConnectionConfiguration object)
        {
            return createJNDIConnectionConfigurationAdapter();
        }

        @Override
        public Adapter defaultCase(EObject object)
        {
            return createEObjectAdapter();
        }
    };

    /**
     * The target must be an EObject; any other Notifier fails the cast with ClassCastException.
     */
    public Adapter createAdapter(Notifier target)
    {
        return modelSwitch.doSwitch((EObject)target);
    }

    public Adapter createEJBConnectionResourceAdapter()
    {
        return null;
    }

    public Adapter createSubstitutableObjectAdapter()
    {
        return null;
    }

    public Adapter createJNDIConnectionConfigurationAdapter()
    {
        return null;
    }

    public Adapter createEObjectAdapter()
    {
        return null;
    }

}
