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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for the model class of the object
 * (found by walking up the first supertypes of classes outside the model),
 * falling back to {@link #defaultCase(EObject) defaultCase} when that returns null.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage
 */
public class SmartmapperSwitch<T> {
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected static SmartmapperPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public SmartmapperSwitch() {
        // The package is cached in a static field shared by all switch instances, separate from
        // the factory's copy. The classifier dispatch below depends on it through the eContainer
        // identity check.
        if (modelPackage == null) {
            modelPackage = SmartmapperPackage.eINSTANCE;
        }
    }

    /**
     * Dispatches on the class of the object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the result of the matching <code>caseXXX</code> call, or of <code>defaultCase</code>.
     */
    public T doSwitch(EObject theEObject) {
        // The argument must not be null, because its eClass() is read at once. Dispatch starts
        // from the object's own class, and the object is carried unchanged through any walk up the
        // supertypes.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Dispatches on the given class, or on its first supertype if the class is not part of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the result of the matching <code>caseXXX</code> call, or of <code>defaultCase</code>.
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        // Membership is decided by comparing the class's container with the cached package by
        // identity. Only classes declared directly in this package are dispatched by classifier
        // ID; all others take the supertype walk below.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            // Only the first supertype is ever followed; any further supertypes of a class outside
            // the model are never examined. For example, a foreign class whose first supertype is
            // Lookup reaches classifier ID 10 and so caseLookup. If Lookup were only its second
            // supertype, the class would go to defaultCase instead.
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            // The walk recurses once per level. It ends either at a class that belongs to the
            // model package or at a class with no supertypes, which yields defaultCase.
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls the <code>caseXXX</code> for the classifier ID, then <code>defaultCase</code> if that returns null.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the result of the matching <code>caseXXX</code> call, or of <code>defaultCase</code>.
     */
    protected T doSwitch(int classifierID, EObject theEObject) {
        // The case numbers must equal the classifier IDs that SmartmapperPackage assigns, since
        // the switch trusts the ID and casts to the class it expects. If the package renumbers its
        // classes without matching changes here, the cast throws ClassCastException or the wrong
        // caseXXX method runs. For example, ID 10 is cast to Lookup and handled by caseLookup.
        switch (classifierID) {
            // Each case calls only the caseXXX method for the object's own class and then
            // defaultCase. No other model class's case is tried for the same object.
            case 0: {
                AddtoRelationshipInstance addtoRelationshipInstance = (AddtoRelationshipInstance)theEObject;
                T result = caseAddtoRelationshipInstance(addtoRelationshipInstance);
                // A null from the specific case is treated as "not handled", so defaultCase gets a
                // chance. A non-null result is returned at once, and defaultCase is not called.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                BulkExtract bulkExtract = (BulkExtract)theEObject;
                T result = caseBulkExtract(bulkExtract);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                BulkLoad bulkLoad = (BulkLoad)theEObject;
                T result = caseBulkLoad(bulkLoad);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                CreateRelationshipInstance createRelationshipInstance = (CreateRelationshipInstance)theEObject;
                T result = caseCreateRelationshipInstance(createRelationshipInstance);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                CreateEntityInstance createEntityInstance = (CreateEntityInstance)theEObject;
                T result = caseCreateEntityInstance(createEntityInstance);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                DeleteRelationshipInstance deleteRelationshipInstance = (DeleteRelationshipInstance)theEObject;
                T result = caseDeleteRelationshipInstance(deleteRelationshipInstance);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 6: {
                DeleteEntityInstance deleteEntityInstance = (DeleteEntityInstance)theEObject;
                T result = caseDeleteEntityInstance(deleteEntityInstance);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 7: {
                DynamicDelete dynamicDelete = (DynamicDelete)theEObject;
                T result = caseDynamicDelete(dynamicDelete);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 8: {
                DynamicLookup dynamicLookup = (DynamicLookup)theEObject;
                T result = caseDynamicLookup(dynamicLookup);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 9: {
                GenerateId generateId = (GenerateId)theEObject;
                T result = caseGenerateId(generateId);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 10: {
                Lookup lookup = (Lookup)theEObject;
                T result = caseLookup(lookup);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 11: {
                UpdateEntityInstance updateEntityInstance = (UpdateEntityInstance)theEObject;
                T result = caseUpdateEntityInstance(updateEntityInstance);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 12: {
                Wizard wizard = (Wizard)theEObject;
                T result = caseWizard(wizard);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 13: {
                XRefCall xRefCall = (XRefCall)theEObject;
                T result = caseXRefCall(xRefCall);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // An ID that is not listed, such as one from a class added to the package without a
            // case here, skips every caseXXX method and goes straight to defaultCase.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Addto Relationship Instance</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Addto Relationship Instance</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseAddtoRelationshipInstance(AddtoRelationshipInstance object) {
        // Overrides should return null to mean "not handled", because any non-null value ends the
        // switch. Since T is generic, a case cannot return null as a real result; null always
        // leads on to defaultCase.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Bulk Extract</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bulk Extract</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseBulkExtract(BulkExtract object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Bulk Load</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bulk Load</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseBulkLoad(BulkLoad object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Create Relationship Instance</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Create Relationship Instance</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseCreateRelationshipInstance(CreateRelationshipInstance object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Create Entity Instance</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Create Entity Instance</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseCreateEntityInstance(CreateEntityInstance object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Delete Relationship Instance</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Delete Relationship Instance</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseDeleteRelationshipInstance(DeleteRelationshipInstance object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Delete Entity Instance</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Delete Entity Instance</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseDeleteEntityInstance(DeleteEntityInstance object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Dynamic Delete</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Dynamic Delete</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseDynamicDelete(DynamicDelete object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Dynamic Lookup</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Dynamic Lookup</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseDynamicLookup(DynamicLookup object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Generate Id</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Generate Id</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseGenerateId(GenerateId object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Lookup</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Lookup</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseLookup(Lookup object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Update Entity Instance</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Update Entity Instance</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseUpdateEntityInstance(UpdateEntityInstance object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Wizard</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Wizard</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseWizard(Wizard object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>XRef Call</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>XRef Call</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T caseXRefCall(XRefCall object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T defaultCase(EObject object) {
        // Whatever this returns is the final result of doSwitch, including null. It receives three
        // kinds of object: model objects whose case returned null, objects with unlisted
        // classifier IDs, and objects whose first-supertype chain never reaches the model package.
        return null;
    }

} //SmartmapperSwitch
