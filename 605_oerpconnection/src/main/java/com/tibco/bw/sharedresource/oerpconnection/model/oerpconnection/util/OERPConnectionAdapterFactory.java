package com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.util;

import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class OERPConnectionAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     */
    protected static OERPConnectionPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public OERPConnectionAdapterFactory() {
        // The cached package is static and shared by every factory instance. The first
        // construction triggers loading of the package through eINSTANCE.
        if (modelPackage == null) {
            modelPackage = OERPConnectionPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * @return whether this factory is applicable for the type of the object.
     */
    @Override
    public boolean isFactoryForType(Object object) {
        // This is an identity check, so only this exact package instance counts, not an equal one.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // Only objects whose class is defined directly in this package qualify. Instances of
            // classes from any other package get false.
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     */
    protected OERPConnectionSwitch<Adapter> modelSwitch =
        new OERPConnectionSwitch<Adapter>() {
            @Override
            public Adapter caseOERPConnection(OERPConnection object) {
                // All create methods here return null, so createAdapter yields null unless a
                // subclass overrides at least one of them.
                return createOERPConnectionAdapter();
            }
            @Override
            public Adapter caseSubstitutableObject(SubstitutableObject object) {
                // This is reached when createOERPConnectionAdapter returned null, because the
                // switch then tries the supertype case.
                return createSubstitutableObjectAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        // Targets must be EObjects; any other Notifier fails this cast with ClassCastException.
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection <em>OERP Connection</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection
     */
    public Adapter createOERPConnectionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.neo.svar.svarmodel.SubstitutableObject
     */
    public Adapter createSubstitutableObjectAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * This default implementation returns null.
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //OERPConnectionAdapterFactory
