package com.tibco.bw.sharedresource.jde.model.jde.util;

import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage
 */
public class JdeAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     */
    protected static JdePackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public JdeAdapterFactory() {
        // The package is cached in a static field, shared by all instances and filled by the first
        // constructor that runs.
        if (modelPackage == null) {
            modelPackage = JdePackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * @return whether this factory is applicable for the type of the object.
     */
    public boolean isFactoryForType(Object object) {
        // The package object itself counts as a supported type.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // True only when the object's own class belongs to this package. An object whose class
            // comes from another package gives false even if it inherits from JDEConnection.
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * This switches the instance method call to the type-safe method.
     */
    protected JdeSwitch<Adapter> modelSwitch = new JdeSwitch<Adapter>() {
        // Every create method returns null, so createAdapter yields null unless a subclass
        // overrides these methods.
        @Override
        public Adapter caseJDEConnection(JDEConnection object) {
            return createJDEConnectionAdapter();
        }

        @Override
        public Adapter caseSubstitutableObject(SubstitutableObject object) {
            return createSubstitutableObjectAdapter();
        }

        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the target.
     * @param target the object to adapt.
     * @return the adapter for the target.
     */
    public Adapter createAdapter(Notifier target) {
        // The target must be an EObject, or the cast throws ClassCastException.
        return modelSwitch.doSwitch((EObject)target);
    }

    /**
     * Creates a new adapter for an object of class '<em>JDE Connection</em>'.
     * @return the new adapter.
     */
    public Adapter createJDEConnectionAdapter() {
        // Returns null here so that subclasses can override it for the cases they need.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '<em>Substitutable Object</em>'.
     * @return the new adapter.
     */
    public Adapter createSubstitutableObjectAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
