package com.tibco.bw.palette.smartmapper.model.smartmapper.util;

import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage
 */
public class SmartmapperAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     */
    protected static SmartmapperPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public SmartmapperAdapterFactory() {
        // The package is kept in a static field shared by every factory instance, so only the
        // first construction reads SmartmapperPackage.eINSTANCE. Later instances reuse it, and
        // isFactoryForType compares against it.
        if (modelPackage == null) {
            modelPackage = SmartmapperPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     */
    public boolean isFactoryForType(Object object) {
        // This is an identity check against the cached package, so the factory also claims the
        // package object itself, not only objects that belong to it.
        if (object == modelPackage) {
            return true;
        }
        // An EObject qualifies only when its class sits directly in this package, compared by
        // identity. An object whose class lives in another package returns false here, even if
        // that class extends a model class. Anything that is not an EObject, including null, falls
        // through to false.
        if (object instanceof EObject) {
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected SmartmapperSwitch<Adapter> modelSwitch =
        new SmartmapperSwitch<Adapter>() {
            // Each case hands off to the matching createXXXAdapter method and ignores the object
            // itself. Those methods return null by default, so the switch then falls back to
            // defaultCase. To give a model class its own adapter, override its createXXXAdapter in
            // a subclass of this factory rather than editing this switch.
            @Override
            public Adapter caseAddtoRelationshipInstance(AddtoRelationshipInstance object) {
                return createAddtoRelationshipInstanceAdapter();
            }
            @Override
            public Adapter caseBulkExtract(BulkExtract object) {
                return createBulkExtractAdapter();
            }
            @Override
            public Adapter caseBulkLoad(BulkLoad object) {
                return createBulkLoadAdapter();
            }
            @Override
            public Adapter caseCreateRelationshipInstance(CreateRelationshipInstance object) {
                return createCreateRelationshipInstanceAdapter();
            }
            @Override
            public Adapter caseCreateEntityInstance(CreateEntityInstance object) {
                return createCreateEntityInstanceAdapter();
            }
            @Override
            public Adapter caseDeleteRelationshipInstance(DeleteRelationshipInstance object) {
                return createDeleteRelationshipInstanceAdapter();
            }
            @Override
            public Adapter caseDeleteEntityInstance(DeleteEntityInstance object) {
                return createDeleteEntityInstanceAdapter();
            }
            @Override
            public Adapter caseDynamicDelete(DynamicDelete object) {
                return createDynamicDeleteAdapter();
            }
            @Override
            public Adapter caseDynamicLookup(DynamicLookup object) {
                return createDynamicLookupAdapter();
            }
            @Override
            public Adapter caseGenerateId(GenerateId object) {
                return createGenerateIdAdapter();
            }
            @Override
            public Adapter caseLookup(Lookup object) {
                return createLookupAdapter();
            }
            @Override
            public Adapter caseUpdateEntityInstance(UpdateEntityInstance object) {
                return createUpdateEntityInstanceAdapter();
            }
            @Override
            public Adapter caseWizard(Wizard object) {
                return createWizardAdapter();
            }
            @Override
            public Adapter caseXRefCall(XRefCall object) {
                return createXRefCallAdapter();
            }
            // Reached for classes outside the model with no model supertype on their
            // first-supertype chain. It is also reached whenever a model case returned null. With
            // every create method left as is, createAdapter therefore returns null for every
            // target.
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     */
    public Adapter createAdapter(Notifier target) {
        // The cast requires the target to be an EObject; any other Notifier throws
        // ClassCastException here. The dispatch itself is described in SmartmapperSwitch.doSwitch.
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance <em>Addto Relationship Instance</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance
     */
    public Adapter createAddtoRelationshipInstanceAdapter() {
        // A null result is not final. The switch moves on to defaultCase, so an override of
        // createEObjectAdapter also covers this class unless this method is overridden too.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract <em>Bulk Extract</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract
     */
    public Adapter createBulkExtractAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad <em>Bulk Load</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad
     */
    public Adapter createBulkLoadAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance <em>Create Relationship Instance</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance
     */
    public Adapter createCreateRelationshipInstanceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance <em>Create Entity Instance</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance
     */
    public Adapter createCreateEntityInstanceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance <em>Delete Relationship Instance</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance
     */
    public Adapter createDeleteRelationshipInstanceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance <em>Delete Entity Instance</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance
     */
    public Adapter createDeleteEntityInstanceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete <em>Dynamic Delete</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete
     */
    public Adapter createDynamicDeleteAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup <em>Dynamic Lookup</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup
     */
    public Adapter createDynamicLookupAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId <em>Generate Id</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId
     */
    public Adapter createGenerateIdAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup <em>Lookup</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup
     */
    public Adapter createLookupAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance <em>Update Entity Instance</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance
     */
    public Adapter createUpdateEntityInstanceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard <em>Wizard</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard
     */
    public Adapter createWizardAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall <em>XRef Call</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall
     */
    public Adapter createXRefCallAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
        // This is the last fallback for every target. If a subclass returns an adapter here, that
        // adapter is used for every model class whose own create method still returns null.
        return null;
    }

} //SmartmapperAdapterFactory
