/*
 * Builds EMF adapters for objects of the Dynamics CRM model by passing each target through an
 * anonymous DynamicscrmSwitch. Each of that switch's case methods forwards to one overridable
 * create method per model type. isFactoryForType limits the factory to the package itself and to
 * objects whose class lives in it, and createAdapter dispatches on the target's class. Every
 * create method here returns null, so without overrides createAdapter yields null for every
 * target.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.util;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AssociateEntities;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CreateEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DeleteEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.EntityEventSource;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity;

import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class DynamicscrmAdapterFactory extends AdapterFactoryImpl {
    /**
     * Shared by all instances and set lazily by the first constructor call; isFactoryForType
     * compares against it by identity.
     */
    protected static DynamicscrmPackage modelPackage;

    public DynamicscrmAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = DynamicscrmPackage.eINSTANCE;
        }
    }

    @Override
    public boolean isFactoryForType(Object object) {
        // The package object itself counts as a supported type, as does any EObject whose EClass
        // belongs to this package; null and every other object give false.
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
     * Each case returns its create method's result; on null the switch falls back to more general
     * cases. For a CreateEntity that order is createCreateEntityAdapter, then
     * createAbstractDynamicsCRMObjectAdapter, then createEObjectAdapter, stopping at the first
     * non-null result.
     */
    protected DynamicscrmSwitch modelSwitch = new DynamicscrmSwitch() {
        @Override
        public Adapter caseAbstractDynamicsCRMObject(AbstractDynamicsCRMObject object) {
            return createAbstractDynamicsCRMObjectAdapter();
        }

        @Override
        public Adapter caseCreateEntity(CreateEntity object) {
            return createCreateEntityAdapter();
        }

        @Override
        public Adapter caseRetrieveEntity(RetrieveEntity object) {
            return createRetrieveEntityAdapter();
        }

        @Override
        public Adapter caseUpdateEntity(UpdateEntity object) {
            return createUpdateEntityAdapter();
        }

        @Override
        public Adapter caseDeleteEntity(DeleteEntity object) {
            return createDeleteEntityAdapter();
        }

        @Override
        public Adapter caseRetrieveMultipleEntity(RetrieveMultipleEntity object) {
            return createRetrieveMultipleEntityAdapter();
        }

        @Override
        public Adapter caseEntityEventSource(EntityEventSource object) {
            return createEntityEventSourceAdapter();
        }

        @Override
        public Adapter caseExecuteRequest(ExecuteRequest object) {
            return createExecuteRequestAdapter();
        }

        @Override
        public Adapter caseAssociateEntities(AssociateEntities object) {
            return createAssociateEntitiesAdapter();
        }

        @Override
        public Adapter caseStringToObjectMapEntry(Map.Entry<String, Object> object) {
            return createStringToObjectMapEntryAdapter();
        }

        @Override
        public Adapter caseCRMEntityAttributesMetadata(CRMEntityAttributesMetadata object) {
            return createCRMEntityAttributesMetadataAdapter();
        }

        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    @Override
    public Adapter createAdapter(Notifier target) {
        // The target must be an EObject, since any other Notifier fails this cast with a
        // ClassCastException; casting the result back to Adapter holds because every case above
        // returns an Adapter or null.
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Returning null lets the switch go on to defaultCase. Overriding it supplies an adapter for
     * AbstractDynamicsCRMObject and for the six operation types whose own create method returns
     * null.
     */
    public Adapter createAbstractDynamicsCRMObjectAdapter() {
        return null;
    }

    public Adapter createCreateEntityAdapter() {
        return null;
    }

    public Adapter createRetrieveEntityAdapter() {
        return null;
    }

    public Adapter createUpdateEntityAdapter() {
        return null;
    }

    public Adapter createDeleteEntityAdapter() {
        return null;
    }

    public Adapter createRetrieveMultipleEntityAdapter() {
        return null;
    }

    public Adapter createEntityEventSourceAdapter() {
        return null;
    }

    public Adapter createExecuteRequestAdapter() {
        return null;
    }

    public Adapter createAssociateEntitiesAdapter() {
        return null;
    }

    public Adapter createStringToObjectMapEntryAdapter() {
        return null;
    }

    public Adapter createCRMEntityAttributesMetadataAdapter() {
        return null;
    }

    /**
     * Last fallback for every target; its result becomes createAdapter's result when no more
     * specific method supplied one.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //DynamicscrmAdapterFactory
