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

import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see DynamicscrmrestPackage
 * @generated
 */
public class DynamicscrmrestAdapterFactory extends AdapterFactoryImpl {

	protected static DynamicscrmrestPackage modelPackage;

	public DynamicscrmrestAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = DynamicscrmrestPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	protected DynamicscrmrestSwitch<Adapter> modelSwitch =
		new DynamicscrmrestSwitch<Adapter>() {
			@Override
			public Adapter caseAbstractDynamicsCRMRestObject(AbstractDynamicsCRMRestObject object) {
				return createAbstractDynamicsCRMRestObjectAdapter();
			}
			@Override
			public Adapter caseCreateEntity(CreateEntity object) {
				return createCreateEntityAdapter();
			}
			@Override
			public Adapter caseDeleteEntity(DeleteEntity object) {
				return createDeleteEntityAdapter();
			}
			@Override
			public Adapter caseCRMEntityAttributesMetadata(CRMEntityAttributesMetadata object) {
				return createCRMEntityAttributesMetadataAdapter();
			}
			@Override
			public Adapter caseStringToObjectMapEntry(Map.Entry<String, CRMEntityAttributesMetadata> object) {
				return createStringToObjectMapEntryAdapter();
			}
			@Override
			public Adapter caseUpdateEntity(UpdateEntity object) {
				return createUpdateEntityAdapter();
			}
			@Override
			public Adapter caseAssociateEntities(AssociateEntities object) {
				return createAssociateEntitiesAdapter();
			}
			@Override
			public Adapter caseAssociateEntitiesMetadata(AssociateEntitiesMetadata object) {
				return createAssociateEntitiesMetadataAdapter();
			}
			@Override
			public Adapter caseAssociateEntitiesMapEntry(Map.Entry<String, AssociateEntitiesMetadata> object) {
				return createAssociateEntitiesMapEntryAdapter();
			}
			@Override
			public Adapter caseRetrieveEntity(RetrieveEntity object) {
				return createRetrieveEntityAdapter();
			}
			@Override
			public Adapter caseQueryEntity(QueryEntity object) {
				return createQueryEntityAdapter();
			}
			@Override
			public Adapter caseUseRefforSchemaNameQuery(Map.Entry<String, String> object) {
				return createUseRefforSchemaNameQueryAdapter();
			}
			@Override
			public Adapter caseAttributesforSchemaNamesQuery(Map.Entry<String, CRMEntityAttributesMetadata> object) {
				return createAttributesforSchemaNamesQueryAdapter();
			}
			@Override
			public Adapter caseSchemaNameforEntitiesQuery(Map.Entry<String, String> object) {
				return createSchemaNameforEntitiesQueryAdapter();
			}
			@Override
			public Adapter caseEntityEventSource(EntityEventSource object) {
				return createEntityEventSourceAdapter();
			}
			@Override
			public Adapter caseFetchXmlEntityAttributes(Map.Entry<String, EList<String>> object) {
				return createFetchXmlEntityAttributesAdapter();
			}
			@Override
			public Adapter caseBatRequest(BatRequest object) {
				return createBatRequestAdapter();
			}
			@Override
			public Adapter caseInputAttrforEntityBatch(Map.Entry<String, CRMEntityAttributesMetadata> object) {
				return createInputAttrforEntityBatchAdapter();
			}
			@Override
			public Adapter caseOutputAttrforEntityBatch(Map.Entry<String, String> object) {
				return createOutputAttrforEntityBatchAdapter();
			}
			@Override
			public Adapter caseBatchRequest(BatchRequest object) {
				return createBatchRequestAdapter();
			}
			@Override
			public Adapter caseEntityOperationCount(Map.Entry<String, String> object) {
				return createEntityOperationCountAdapter();
			}
			@Override
			public Adapter caseListofBatches(Map.Entry<String, BatRequest> object) {
				return createListofBatchesAdapter();
			}
			@Override
			public Adapter caseQueryBaseEntityFilterMap(Map.Entry<String, EList<String>> object) {
				return createQueryBaseEntityFilterMapAdapter();
			}
			@Override
			public Adapter caseFetchXmlNode(FetchXmlNode object) {
				return createFetchXmlNodeAdapter();
			}
			@Override
			public Adapter caseFetchXmlFilterMap(Map.Entry<Integer, FetchXmlNode> object) {
				return createFetchXmlFilterMapAdapter();
			}
			@Override
			public Adapter caseListofFetchXmlFilterMaps(ListofFetchXmlFilterMaps object) {
				return createListofFetchXmlFilterMapsAdapter();
			}
			@Override
			public Adapter caseMapofLinkedEntityFilterMaps(Map.Entry<String, EList<ListofFetchXmlFilterMaps>> object) {
				return createMapofLinkedEntityFilterMapsAdapter();
			}
			@Override
			public Adapter caseQueryBaseEntityFilterMapNew(Map.Entry<String, EList<FetchXmlNode>> object) {
				return createQueryBaseEntityFilterMapNewAdapter();
			}
			@Override
			public Adapter caseFunctionEntity(FunctionEntity object) {
				return createFunctionEntityAdapter();
			}
			@Override
			public Adapter caseFunctionInputParametersMap(Map.Entry<String, String> object) {
				return createFunctionInputParametersMapAdapter();
			}
			@Override
			public Adapter caseFunctionResponseNode(FunctionResponseNode object) {
				return createFunctionResponseNodeAdapter();
			}
			@Override
			public Adapter caseFunctionResponseMap(Map.Entry<Integer, FunctionResponseNode> object) {
				return createFunctionResponseMapAdapter();
			}
			@Override
			public Adapter caseActionEntity(ActionEntity object) {
				return createActionEntityAdapter();
			}
			@Override
			public Adapter caseActionPropertyMap(Map.Entry<String, ActionNode> object) {
				return createActionPropertyMapAdapter();
			}
			@Override
			public Adapter caseActionNode(ActionNode object) {
				return createActionNodeAdapter();
			}
			@Override
			public Adapter caseCrmBaseEntityNode(CrmBaseEntityNode object) {
				return createCrmBaseEntityNodeAdapter();
			}
			@Override
			public Adapter caseCrmBaseEntityParamsMap(Map.Entry<String, CrmBaseEntityNode> object) {
				return createCrmBaseEntityParamsMapAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject <em>Abstract Dynamics CRM Rest Object</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject
	 * @generated
	 */
	public Adapter createAbstractDynamicsCRMRestObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity <em>Create Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity
	 * @generated
	 */
	public Adapter createCreateEntityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity <em>Delete Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity
	 * @generated
	 */
	public Adapter createDeleteEntityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata <em>CRM Entity Attributes Metadata</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata
	 * @generated
	 */
	public Adapter createCRMEntityAttributesMetadataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>String To Object Map Entry</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createStringToObjectMapEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity <em>Update Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity
	 * @generated
	 */
	public Adapter createUpdateEntityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities <em>Associate Entities</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities
	 * @generated
	 */
	public Adapter createAssociateEntitiesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata <em>Associate Entities Metadata</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata
	 * @generated
	 */
	public Adapter createAssociateEntitiesMetadataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Associate Entities Map Entry</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createAssociateEntitiesMapEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity <em>Retrieve Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity
	 * @generated
	 */
	public Adapter createRetrieveEntityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity <em>Query Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity
	 * @generated
	 */
	public Adapter createQueryEntityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Use Reffor Schema Name Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createUseRefforSchemaNameQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Attributesfor Schema Names Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createAttributesforSchemaNamesQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Schema Namefor Entities Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createSchemaNameforEntitiesQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource <em>Entity Event Source</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource
	 * @generated
	 */
	public Adapter createEntityEventSourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Fetch Xml Entity Attributes</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createFetchXmlEntityAttributesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest <em>Bat Request</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest
	 * @generated
	 */
	public Adapter createBatRequestAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Input Attrfor Entity Batch</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createInputAttrforEntityBatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Output Attrfor Entity Batch</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createOutputAttrforEntityBatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest <em>Batch Request</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest
	 * @generated
	 */
	public Adapter createBatchRequestAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Entity Operation Count</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createEntityOperationCountAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Listof Batches</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createListofBatchesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Query Base Entity Filter Map</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createQueryBaseEntityFilterMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode <em>Fetch Xml Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode
	 * @generated
	 */
	public Adapter createFetchXmlNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Fetch Xml Filter Map</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createFetchXmlFilterMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ListofFetchXmlFilterMaps <em>Listof Fetch Xml Filter Maps</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ListofFetchXmlFilterMaps
	 * @generated
	 */
	public Adapter createListofFetchXmlFilterMapsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Mapof Linked Entity Filter Maps</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createMapofLinkedEntityFilterMapsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Query Base Entity Filter Map New</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createQueryBaseEntityFilterMapNewAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity <em>Function Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity
	 * @generated
	 */
	public Adapter createFunctionEntityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Function Input Parameters Map</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createFunctionInputParametersMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode <em>Function Response Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode
	 * @generated
	 */
	public Adapter createFunctionResponseNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Function Response Map</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createFunctionResponseMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity <em>Action Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity
	 * @generated
	 */
	public Adapter createActionEntityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Action Property Map</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createActionPropertyMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode <em>Action Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode
	 * @generated
	 */
	public Adapter createActionNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode <em>Crm Base Entity Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode
	 * @generated
	 */
	public Adapter createCrmBaseEntityNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Crm Base Entity Params Map</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createCrmBaseEntityParamsMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
