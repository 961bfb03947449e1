/*
 * Supplies EMF adapters for objects of the connection model package. createAdapter hands each
 * target to a type switch whose cases each call one create method, with a default case for any
 * other EObject. Every create method returns null, so adapters come only from subclasses that
 * override them. isFactoryForType limits the factory to the package object itself and to objects
 * whose class belongs to that package. The package reference is a static field shared by all
 * instances.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.util;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class DynamiccrmrestconnectionAdapterFactory extends AdapterFactoryImpl {
    protected static DynamiccrmrestconnectionPackage modelPackage;

    public DynamiccrmrestconnectionAdapterFactory() {
        // Only the first construction fills the shared static; later instances reuse the same
        // package.
        if (modelPackage == null) {
            modelPackage = DynamiccrmrestconnectionPackage.eINSTANCE;
        }
    }

    @Override
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject) object).eClass().getEPackage() == modelPackage) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    protected DynamiccrmrestconnectionSwitch<Adapter> modelSwitch = new DynamiccrmrestconnectionSwitch<Adapter>() {
        @Override
        public Adapter caseDynamicCRMRestConnection(DynamicCRMRestConnection object) {
            return createDynamicCRMRestConnectionAdapter();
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

    @Override
    public Adapter createAdapter(Notifier target) {
        // The cast assumes every target is an EObject; any other Notifier fails with
        // ClassCastException.
        return modelSwitch.doSwitch((EObject) target);
    }

    public Adapter createDynamicCRMRestConnectionAdapter() {
        return null;
    }

    public Adapter createSubstitutableObjectAdapter() {
        return null;
    }

    public Adapter createEObjectAdapter() {
        return null;
    }

}
