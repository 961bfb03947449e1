package com.tibco.bw.unittest.model.bw6unit.util;

import com.tibco.bw.unittest.model.bw6unit.AssertNodeEquals;
import com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory for the model.
 * @see com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage
 */
public class Bw6unitAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package
     */
    protected static Bw6unitPackage modelPackage;

    /**
     * Creates an instance of the adapter factory
     */
    public Bw6unitAdapterFactory() {
        // The package is cached in a static field shared by every factory instance; the first
        // construction loads the singleton and later ones reuse it, so the identity checks below
        // compare against that one object.
        if (modelPackage == null) {
            modelPackage = Bw6unitPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model
     * @return whether this factory is applicable for the type of the object
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // Only objects whose own class belongs to exactly this package qualify; classes from
            // any other package are rejected, even if they extend a class from this model.
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            }
            else
            {
                return false;
            }
        }
        // Null and any other non-EObject value, except the package itself, are not handled by this
        // factory.
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods
     */
    protected Bw6unitSwitch<Adapter> modelSwitch =
        new Bw6unitSwitch<Adapter>() {
            @Override
            public Adapter caseAssertNodeEquals(AssertNodeEquals object) {
                // A null return here makes the switch fall through to defaultCase, and so to
                // createEObjectAdapter.
                return createAssertNodeEqualsAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     */
    public Adapter createAdapter(Notifier target) {
        // The cast assumes the target is an EObject; any other Notifier throws ClassCastException.
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.unittest.model.bw6unit.AssertNodeEquals <em>AssertNode Equals</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.tibco.bw.unittest.model.bw6unit.AssertNodeEquals
     */
    public Adapter createAssertNodeEqualsAdapter() {
        // Override to supply an adapter; while this returns null, AssertNodeEquals objects get
        // whatever createEObjectAdapter returns.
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

}
