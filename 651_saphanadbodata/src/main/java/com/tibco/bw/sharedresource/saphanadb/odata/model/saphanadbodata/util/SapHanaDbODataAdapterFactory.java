/*
 * Supplies adapters for objects of this model by sending each target through a type switch that
 * picks a create method per class, widening to the SubstitutableObject method and then the plain
 * EObject one until one returns non-null. Each create method here returns null, so createAdapter
 * yields null for every target unless a subclass overrides them.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.util;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SapHanaDbODataAdapterFactory extends AdapterFactoryImpl {

    /**
     * Static and filled lazily by the first constructor call, so all instances share the same
     * package singleton.
     */
    protected static SapHanaDbODataPackage modelPackage;

    public SapHanaDbODataAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = SapHanaDbODataPackage.eINSTANCE;
        }
    }

    /**
     * True for the package object itself or for any EObject whose class belongs to that package;
     * any other object, including null, gives false.
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject) object).eClass().getEPackage() == modelPackage) {
                return true;
            }
            return false;

        }
        return false;
    }

    /**
     * Each case forwards to the matching create method, so overriding a create method is enough to
     * change the adapter for that class.
     */
    protected SapHanaDbODataSwitch<Adapter> modelSwitch = new SapHanaDbODataSwitch<Adapter>() {
        @Override
        public Adapter caseSapHanaDbOData(SapHanaDbOData object) {
            return createSapHanaDbODataAdapter();
        }

        @Override
        public Adapter caseEntity(Entity object) {
            return createEntityAdapter();
        }

        @Override
        public Adapter caseProperty(Property object) {
            return createPropertyAdapter();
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
     * A Notifier that is not an EObject raises ClassCastException here; an Entity target tries
     * createEntityAdapter, then createSubstitutableObjectAdapter, then createEObjectAdapter,
     * stopping at the first non-null.
     */
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject) target);
    }

    public Adapter createSapHanaDbODataAdapter() {
        return null;
    }

    public Adapter createEntityAdapter() {
        return null;
    }

    public Adapter createPropertyAdapter() {
        return null;
    }

    public Adapter createSubstitutableObjectAdapter() {
        return null;
    }

    public Adapter createEObjectAdapter() {
        return null;
    }

}
