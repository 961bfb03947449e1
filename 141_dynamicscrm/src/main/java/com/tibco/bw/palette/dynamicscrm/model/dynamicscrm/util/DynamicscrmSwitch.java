/*
 * Dispatches an EObject of the Dynamics CRM model to a type-specific case method and returns the
 * first non-null result. doSwitch(EObject) starts from the object's class; a class outside the
 * package is replaced by its first supertype until one inside the package is found, and that
 * class's classifier ID then selects a branch. Within a branch the most specific case runs first,
 * then for six of the types the shared AbstractDynamicsCRMObject case, then defaultCase. All case
 * methods return null here, so subclasses override the ones they need.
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

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class DynamicscrmSwitch {
    /**
     * Shared across instances and filled on first construction; it is the package that doSwitch
     * compares each class's container against.
     */
    protected static DynamicscrmPackage modelPackage;

    public DynamicscrmSwitch() {
        if (modelPackage == null) {
            modelPackage = DynamicscrmPackage.eINSTANCE;
        }
    }

    /**
     * The object must be non-null, since its eClass is read at once.
     */
    public Object doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        // A class belongs to the model when its container is this package; its classifier ID then
        // picks the branch in the int overload.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        // Only the first supertype is followed, so a foreign class whose supertypes are
        // UpdateEntity then DeleteEntity is handled as an UpdateEntity; a class with no supertypes
        // goes straight to defaultCase.
        List<EClass> eSuperTypes = theEClass.getESuperTypes();
        return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
    }

    protected Object doSwitch(int classifierID, EObject theEObject) {
        // Each ID is tied to the type its branch casts to, so the cast only succeeds when the ID
        // matches the object's actual class; any ID outside 0 to 10 goes to defaultCase.
        switch (classifierID) {
            case 0: {
                AbstractDynamicsCRMObject abstractDynamicsCRMObject = (AbstractDynamicsCRMObject) theEObject;
                Object result = caseAbstractDynamicsCRMObject(abstractDynamicsCRMObject);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                CreateEntity createEntity = (CreateEntity) theEObject;
                Object result = caseCreateEntity(createEntity);
                // The abstract fallback lets one override serve every operation type. If
                // caseCreateEntity returns null but caseAbstractDynamicsCRMObject returns an
                // object, that object is the result; if both are null, defaultCase decides.
                if (result == null)
                    result = caseAbstractDynamicsCRMObject(createEntity);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                RetrieveEntity retrieveEntity = (RetrieveEntity) theEObject;
                Object result = caseRetrieveEntity(retrieveEntity);
                if (result == null)
                    result = caseAbstractDynamicsCRMObject(retrieveEntity);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                UpdateEntity updateEntity = (UpdateEntity) theEObject;
                Object result = caseUpdateEntity(updateEntity);
                if (result == null)
                    result = caseAbstractDynamicsCRMObject(updateEntity);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                DeleteEntity deleteEntity = (DeleteEntity) theEObject;
                Object result = caseDeleteEntity(deleteEntity);
                if (result == null)
                    result = caseAbstractDynamicsCRMObject(deleteEntity);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                RetrieveMultipleEntity retrieveMultipleEntity = (RetrieveMultipleEntity) theEObject;
                Object result = caseRetrieveMultipleEntity(retrieveMultipleEntity);
                if (result == null)
                    result = caseAbstractDynamicsCRMObject(retrieveMultipleEntity);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 6: {
                EntityEventSource entityEventSource = (EntityEventSource) theEObject;
                Object result = caseEntityEventSource(entityEventSource);
                if (result == null)
                    result = caseAbstractDynamicsCRMObject(entityEventSource);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 7: {
                ExecuteRequest executeRequest = (ExecuteRequest) theEObject;
                // ExecuteRequest and the types after it have no AbstractDynamicsCRMObject
                // fallback, so a null from their own case goes straight to defaultCase.
                Object result = caseExecuteRequest(executeRequest);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 8: {
                AssociateEntities associateEntities = (AssociateEntities) theEObject;
                Object result = caseAssociateEntities(associateEntities);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 9: {
                // The unchecked cast assumes objects of class ID 9 implement Map.Entry; the String
                // and Object type arguments are not checked at runtime.
                @SuppressWarnings("unchecked")
                Map.Entry<String, Object> stringToObjectMapEntry = (Map.Entry<String, Object>) theEObject;
                Object result = caseStringToObjectMapEntry(stringToObjectMapEntry);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 10: {
                CRMEntityAttributesMetadata crmEntityAttributesMetadata = (CRMEntityAttributesMetadata) theEObject;
                Object result = caseCRMEntityAttributesMetadata(crmEntityAttributesMetadata);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * Called directly for ID 0 and as the second step for IDs 1 to 6; a non-null result ends the
     * switch.
     */
    public Object caseAbstractDynamicsCRMObject(AbstractDynamicsCRMObject object) {
        return null;
    }

    public Object caseCreateEntity(CreateEntity object) {
        return null;
    }

    public Object caseRetrieveEntity(RetrieveEntity object) {
        return null;
    }

    public Object caseUpdateEntity(UpdateEntity object) {
        return null;
    }

    public Object caseDeleteEntity(DeleteEntity object) {
        return null;
    }

    public Object caseRetrieveMultipleEntity(RetrieveMultipleEntity object) {
        return null;
    }

    public Object caseEntityEventSource(EntityEventSource object) {
        return null;
    }

    public Object caseExecuteRequest(ExecuteRequest object) {
        return null;
    }

    public Object caseAssociateEntities(AssociateEntities object) {
        return null;
    }

    public Object caseStringToObjectMapEntry(Map.Entry<String, Object> object) {
        return null;
    }

    public Object caseCRMEntityAttributesMetadata(CRMEntityAttributesMetadata object) {
        return null;
    }

    /**
     * Receives objects whose first-supertype chain never reaches this package, and any object
     * whose specific cases all returned null; its result is doSwitch's final answer.
     */
    public Object defaultCase(EObject object) {
        return null;
    }

} //DynamicscrmSwitch
