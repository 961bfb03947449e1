package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.util;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ListofFetchXmlFilterMaps;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model, starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the switch. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage
 * @generated
 */
public class DynamicscrmrestSwitch<T> {
    /**
     * The cached model package
     * 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected static DynamicscrmrestPackage modelPackage;

    /**
     * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public DynamicscrmrestSwitch() {
        if (modelPackage == null) {
            modelPackage = DynamicscrmrestPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     * 
     * @parameter ePackage the package in question.
     * @return whether this is a switch for the given package.
     * @generated
     */
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == modelPackage;
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(int classifierID, EObject theEObject) {
        // case labels are the classifier IDs of the model package
        switch (classifierID) {
        case 0: {
            AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) theEObject;
            T result = caseAbstractDynamicsCRMRestObject(abstractDynamicsCRMRestObject);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 1: {
            CreateEntity createEntity = (CreateEntity) theEObject;
            T result = caseCreateEntity(createEntity);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(createEntity);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 2: {
            DeleteEntity deleteEntity = (DeleteEntity) theEObject;
            T result = caseDeleteEntity(deleteEntity);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(deleteEntity);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 3: {
            CRMEntityAttributesMetadata crmEntityAttributesMetadata = (CRMEntityAttributesMetadata) theEObject;
            T result = caseCRMEntityAttributesMetadata(crmEntityAttributesMetadata);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 4: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, CRMEntityAttributesMetadata> stringToObjectMapEntry = (Map.Entry<String, CRMEntityAttributesMetadata>) theEObject;
            T result = caseStringToObjectMapEntry(stringToObjectMapEntry);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 5: {
            UpdateEntity updateEntity = (UpdateEntity) theEObject;
            T result = caseUpdateEntity(updateEntity);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(updateEntity);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 6: {
            AssociateEntities associateEntities = (AssociateEntities) theEObject;
            T result = caseAssociateEntities(associateEntities);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(associateEntities);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 7: {
            AssociateEntitiesMetadata associateEntitiesMetadata = (AssociateEntitiesMetadata) theEObject;
            T result = caseAssociateEntitiesMetadata(associateEntitiesMetadata);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 8: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, AssociateEntitiesMetadata> associateEntitiesMapEntry = (Map.Entry<String, AssociateEntitiesMetadata>) theEObject;
            T result = caseAssociateEntitiesMapEntry(associateEntitiesMapEntry);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 9: {
            RetrieveEntity retrieveEntity = (RetrieveEntity) theEObject;
            T result = caseRetrieveEntity(retrieveEntity);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(retrieveEntity);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 10: {
            QueryEntity queryEntity = (QueryEntity) theEObject;
            T result = caseQueryEntity(queryEntity);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(queryEntity);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 11: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, String> useRefforSchemaNameQuery = (Map.Entry<String, String>) theEObject;
            T result = caseUseRefforSchemaNameQuery(useRefforSchemaNameQuery);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 12: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, CRMEntityAttributesMetadata> attributesforSchemaNamesQuery = (Map.Entry<String, CRMEntityAttributesMetadata>) theEObject;
            T result = caseAttributesforSchemaNamesQuery(attributesforSchemaNamesQuery);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 13: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, String> schemaNameforEntitiesQuery = (Map.Entry<String, String>) theEObject;
            T result = caseSchemaNameforEntitiesQuery(schemaNameforEntitiesQuery);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 14: {
            EntityEventSource entityEventSource = (EntityEventSource) theEObject;
            T result = caseEntityEventSource(entityEventSource);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(entityEventSource);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 15: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, EList<String>> fetchXmlEntityAttributes = (Map.Entry<String, EList<String>>) theEObject;
            T result = caseFetchXmlEntityAttributes(fetchXmlEntityAttributes);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 16: {
            BatRequest batRequest = (BatRequest) theEObject;
            T result = caseBatRequest(batRequest);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 17: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, CRMEntityAttributesMetadata> inputAttrforEntityBatch = (Map.Entry<String, CRMEntityAttributesMetadata>) theEObject;
            T result = caseInputAttrforEntityBatch(inputAttrforEntityBatch);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 18: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, String> outputAttrforEntityBatch = (Map.Entry<String, String>) theEObject;
            T result = caseOutputAttrforEntityBatch(outputAttrforEntityBatch);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 19: {
            BatchRequest batchRequest = (BatchRequest) theEObject;
            T result = caseBatchRequest(batchRequest);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(batchRequest);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 20: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, String> entityOperationCount = (Map.Entry<String, String>) theEObject;
            T result = caseEntityOperationCount(entityOperationCount);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 21: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, BatRequest> listofBatches = (Map.Entry<String, BatRequest>) theEObject;
            T result = caseListofBatches(listofBatches);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 22: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, EList<String>> queryBaseEntityFilterMap = (Map.Entry<String, EList<String>>) theEObject;
            T result = caseQueryBaseEntityFilterMap(queryBaseEntityFilterMap);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 23: {
            FetchXmlNode fetchXmlNode = (FetchXmlNode) theEObject;
            T result = caseFetchXmlNode(fetchXmlNode);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 24: {
            @SuppressWarnings("unchecked")
            Map.Entry<Integer, FetchXmlNode> fetchXmlFilterMap = (Map.Entry<Integer, FetchXmlNode>) theEObject;
            T result = caseFetchXmlFilterMap(fetchXmlFilterMap);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 25: {
            ListofFetchXmlFilterMaps listofFetchXmlFilterMaps = (ListofFetchXmlFilterMaps) theEObject;
            T result = caseListofFetchXmlFilterMaps(listofFetchXmlFilterMaps);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 26: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, EList<ListofFetchXmlFilterMaps>> mapofLinkedEntityFilterMaps = (Map.Entry<String, EList<ListofFetchXmlFilterMaps>>) theEObject;
            T result = caseMapofLinkedEntityFilterMaps(mapofLinkedEntityFilterMaps);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 27: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, EList<FetchXmlNode>> queryBaseEntityFilterMapNew = (Map.Entry<String, EList<FetchXmlNode>>) theEObject;
            T result = caseQueryBaseEntityFilterMapNew(queryBaseEntityFilterMapNew);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 28: {
            FunctionEntity functionEntity = (FunctionEntity) theEObject;
            T result = caseFunctionEntity(functionEntity);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(functionEntity);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 29: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, String> functionInputParametersMap = (Map.Entry<String, String>) theEObject;
            T result = caseFunctionInputParametersMap(functionInputParametersMap);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 30: {
            FunctionResponseNode functionResponseNode = (FunctionResponseNode) theEObject;
            T result = caseFunctionResponseNode(functionResponseNode);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 31: {
            @SuppressWarnings("unchecked")
            Map.Entry<Integer, FunctionResponseNode> functionResponseMap = (Map.Entry<Integer, FunctionResponseNode>) theEObject;
            T result = caseFunctionResponseMap(functionResponseMap);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 32: {
            ActionEntity actionEntity = (ActionEntity) theEObject;
            T result = caseActionEntity(actionEntity);
            if (result == null)
                result = caseAbstractDynamicsCRMRestObject(actionEntity);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 33: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, ActionNode> actionPropertyMap = (Map.Entry<String, ActionNode>) theEObject;
            T result = caseActionPropertyMap(actionPropertyMap);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 34: {
            ActionNode actionNode = (ActionNode) theEObject;
            T result = caseActionNode(actionNode);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 35: {
            CrmBaseEntityNode crmBaseEntityNode = (CrmBaseEntityNode) theEObject;
            T result = caseCrmBaseEntityNode(crmBaseEntityNode);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 36: {
            @SuppressWarnings("unchecked")
            Map.Entry<String, CrmBaseEntityNode> crmBaseEntityParamsMap = (Map.Entry<String, CrmBaseEntityNode>) theEObject;
            T result = caseCrmBaseEntityParamsMap(crmBaseEntityParamsMap);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        default:
            return defaultCase(theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public T doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Abstract Dynamics CRM Rest Object</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Abstract Dynamics CRM Rest Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAbstractDynamicsCRMRestObject(AbstractDynamicsCRMRestObject object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Create Entity</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Create Entity</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCreateEntity(CreateEntity object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Delete Entity</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Delete Entity</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseDeleteEntity(DeleteEntity object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>CRM Entity Attributes Metadata</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>CRM Entity Attributes Metadata</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCRMEntityAttributesMetadata(CRMEntityAttributesMetadata object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>String To Object Map Entry</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>String To Object Map Entry</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseStringToObjectMapEntry(Map.Entry<String, CRMEntityAttributesMetadata> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Update Entity</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Update Entity</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseUpdateEntity(UpdateEntity object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Associate Entities</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Associate Entities</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAssociateEntities(AssociateEntities object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Associate Entities Metadata</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Associate Entities Metadata</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAssociateEntitiesMetadata(AssociateEntitiesMetadata object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Associate Entities Map Entry</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Associate Entities Map Entry</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAssociateEntitiesMapEntry(Map.Entry<String, AssociateEntitiesMetadata> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Retrieve Entity</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Retrieve Entity</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseRetrieveEntity(RetrieveEntity object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Query Entity</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Query Entity</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseQueryEntity(QueryEntity object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Use Reffor Schema Name Query</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Use Reffor Schema Name Query</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseUseRefforSchemaNameQuery(Map.Entry<String, String> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Attributesfor Schema Names Query</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Attributesfor Schema Names Query</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAttributesforSchemaNamesQuery(Map.Entry<String, CRMEntityAttributesMetadata> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Schema Nameforentities Query</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Schema Nameforentities Query</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSchemaNameforEntitiesQuery(Map.Entry<String, String> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Entity Event Source</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Entity Event Source</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseEntityEventSource(EntityEventSource object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Fetch Xml Entity Attributes</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Fetch Xml Entity Attributes</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFetchXmlEntityAttributes(Map.Entry<String, EList<String>> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Bat Request</em>'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bat Request</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseBatRequest(BatRequest object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Input Attrfor Entity Batch</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Input Attrfor Entity Batch</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseInputAttrforEntityBatch(Map.Entry<String, CRMEntityAttributesMetadata> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Output Attrfor Entity Batch</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Output Attrfor Entity Batch</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseOutputAttrforEntityBatch(Map.Entry<String, String> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Batch Request</em>'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Batch Request</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseBatchRequest(BatchRequest object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Entity Operation Count</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Entity Operation Count</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseEntityOperationCount(Map.Entry<String, String> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Listof Batches</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Listof Batches</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseListofBatches(Map.Entry<String, BatRequest> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Query Base Entity Filter Map</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Query Base Entity Filter Map</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseQueryBaseEntityFilterMap(Map.Entry<String, EList<String>> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Fetch Xml Node</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Fetch Xml Node</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFetchXmlNode(FetchXmlNode object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Fetch Xml Filter Map</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Fetch Xml Filter Map</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFetchXmlFilterMap(Map.Entry<Integer, FetchXmlNode> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Listof Fetch Xml Filter Maps</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Listof Fetch Xml Filter Maps</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseListofFetchXmlFilterMaps(ListofFetchXmlFilterMaps object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Mapof Linked Entity Filter Maps</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Mapof Linked Entity Filter Maps</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseMapofLinkedEntityFilterMaps(Map.Entry<String, EList<ListofFetchXmlFilterMaps>> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Query Base Entity Filter Map New</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Query Base Entity Filter Map New</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseQueryBaseEntityFilterMapNew(Map.Entry<String, EList<FetchXmlNode>> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Function Entity</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Function Entity</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFunctionEntity(FunctionEntity object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Function Input Parameters Map</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Function Input Parameters Map</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFunctionInputParametersMap(Map.Entry<String, String> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Function Response Node</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Function Response Node</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFunctionResponseNode(FunctionResponseNode object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Function Response Map</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Function Response Map</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFunctionResponseMap(Map.Entry<Integer, FunctionResponseNode> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Action Entity</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Action Entity</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseActionEntity(ActionEntity object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Action Property Map</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Action Property Map</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseActionPropertyMap(Map.Entry<String, ActionNode> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Action Node</em>'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Action Node</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseActionNode(ActionNode object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Crm Base Entity Node</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Crm Base Entity Node</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCrmBaseEntityNode(CrmBaseEntityNode object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Crm Base Entity Params Map</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Crm Base Entity Params Map</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCrmBaseEntityParamsMap(Map.Entry<String, CrmBaseEntityNode> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T defaultCase(EObject object) {
        return null;
    }

} // DynamicscrmrestSwitch
