package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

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
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestFactory;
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

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class DynamicscrmrestFactoryImpl extends EFactoryImpl implements DynamicscrmrestFactory {
	/**
	 * Creates the default factory implementation. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 */
	public static DynamicscrmrestFactory init() {
		try {
			final DynamicscrmrestFactory theDynamicscrmrestFactory = (DynamicscrmrestFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://ns.tibco.com/bw/palette/dynamicscrmrest");
			if (theDynamicscrmrestFactory != null) {
				return theDynamicscrmrestFactory;
			}
		} catch (final Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DynamicscrmrestFactoryImpl();
	}

	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 */
	public DynamicscrmrestFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public EObject create(final EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 1:
			return this.createCreateEntity();
		case 2:
			return this.createDeleteEntity();
		case 3:
			return this.createCRMEntityAttributesMetadata();
		case 4:
			return (EObject) this.createStringToObjectMapEntry();
		case 5:
			return this.createUpdateEntity();
		case 6:
			return this.createAssociateEntities();
		case 7:
			return this.createAssociateEntitiesMetadata();
		case 8:
			return (EObject) this.createAssociateEntitiesMapEntry();
		case 9:
			return this.createRetrieveEntity();
		case 10:
			return this.createQueryEntity();
		case 11:
			return (EObject) this.createUseRefforSchemaNameQuery();
		case 12:
			return (EObject) this.createAttributesforSchemaNamesQuery();
		case 13:
			return (EObject) this.createSchemaNameforEntitiesQuery();
		case 14:
			return this.createEntityEventSource();
		case 15:
			return (EObject) this.createFetchXmlEntityAttributes();
		case 16:
			return this.createBatRequest();
		case 17:
			return (EObject) this.createInputAttrforEntityBatch();
		case 18:
			return (EObject) this.createOutputAttrforEntityBatch();
		case 19:
			return this.createBatchRequest();
		case 20:
			return (EObject) this.createEntityOperationCount();
		case 21:
			return (EObject) this.createListofBatches();
		case 22:
			return (EObject) this.createQueryBaseEntityFilterMap();
		case 23:
			return this.createFetchXmlNode();
		case 24:
			return (EObject) this.createFetchXmlFilterMap();
		case 25:
			return this.createListofFetchXmlFilterMaps();
		case 26:
			return (EObject) this.createMapofLinkedEntityFilterMaps();
		case 27:
			return (EObject) this.createQueryBaseEntityFilterMapNew();
		case 28:
			return this.createFunctionEntity();
		case 29:
			return (EObject) this.createFunctionInputParametersMap();
		case 30:
			return this.createFunctionResponseNode();
		case 31:
			return (EObject) this.createFunctionResponseMap();
		case 32:
			return this.createActionEntity();
		case 33:
			return (EObject) this.createActionPropertyMap();
		case 34:
			return this.createActionNode();
		case 35:
			return this.createCrmBaseEntityNode();
		case 36:
			return (EObject) this.createCrmBaseEntityParamsMap();
		case 37:
			return (EObject) this.createMultiEntityAttrsMap();
		default:
			throw new IllegalArgumentException(
					"The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public CreateEntity createCreateEntity() {
		final CreateEntityImpl createEntity = new CreateEntityImpl();
		return createEntity;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public DeleteEntity createDeleteEntity() {
		final DeleteEntityImpl deleteEntity = new DeleteEntityImpl();
		return deleteEntity;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public CRMEntityAttributesMetadata createCRMEntityAttributesMetadata() {
		final CRMEntityAttributesMetadataImpl crmEntityAttributesMetadata = new CRMEntityAttributesMetadataImpl();
		return crmEntityAttributesMetadata;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, CRMEntityAttributesMetadata> createStringToObjectMapEntry() {
		final StringToObjectMapEntryImpl stringToObjectMapEntry = new StringToObjectMapEntryImpl();
		return stringToObjectMapEntry;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public UpdateEntity createUpdateEntity() {
		final UpdateEntityImpl updateEntity = new UpdateEntityImpl();
		return updateEntity;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public AssociateEntities createAssociateEntities() {
		final AssociateEntitiesImpl associateEntities = new AssociateEntitiesImpl();
		return associateEntities;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public AssociateEntitiesMetadata createAssociateEntitiesMetadata() {
		final AssociateEntitiesMetadataImpl associateEntitiesMetadata = new AssociateEntitiesMetadataImpl();
		return associateEntitiesMetadata;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, AssociateEntitiesMetadata> createAssociateEntitiesMapEntry() {
		final AssociateEntitiesMapEntryImpl associateEntitiesMapEntry = new AssociateEntitiesMapEntryImpl();
		return associateEntitiesMapEntry;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public RetrieveEntity createRetrieveEntity() {
		final RetrieveEntityImpl retrieveEntity = new RetrieveEntityImpl();
		return retrieveEntity;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public QueryEntity createQueryEntity() {
		final QueryEntityImpl queryEntity = new QueryEntityImpl();
		return queryEntity;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, String> createUseRefforSchemaNameQuery() {
		final UseRefforSchemaNameQueryImpl useRefforSchemaNameQuery = new UseRefforSchemaNameQueryImpl();
		return useRefforSchemaNameQuery;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, CRMEntityAttributesMetadata> createAttributesforSchemaNamesQuery() {
		final AttributesforSchemaNamesQueryImpl attributesforSchemaNamesQuery = new AttributesforSchemaNamesQueryImpl();
		return attributesforSchemaNamesQuery;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, String> createSchemaNameforEntitiesQuery() {
		final SchemaNameforEntitiesQueryImpl schemaNameforEntitiesQuery = new SchemaNameforEntitiesQueryImpl();
		return schemaNameforEntitiesQuery;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public EntityEventSource createEntityEventSource() {
		final EntityEventSourceImpl entityEventSource = new EntityEventSourceImpl();
		return entityEventSource;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, EList<String>> createFetchXmlEntityAttributes() {
		final FetchXmlEntityAttributesImpl fetchXmlEntityAttributes = new FetchXmlEntityAttributesImpl();
		return fetchXmlEntityAttributes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public BatRequest createBatRequest() {
		final BatRequestImpl batRequest = new BatRequestImpl();
		return batRequest;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, CRMEntityAttributesMetadata> createInputAttrforEntityBatch() {
		final InputAttrforEntityBatchImpl inputAttrforEntityBatch = new InputAttrforEntityBatchImpl();
		return inputAttrforEntityBatch;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, String> createOutputAttrforEntityBatch() {
		final OutputAttrforEntityBatchImpl outputAttrforEntityBatch = new OutputAttrforEntityBatchImpl();
		return outputAttrforEntityBatch;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, String> createEntityOperationCount() {
		final EntityOperationCountImpl entityOperationCount = new EntityOperationCountImpl();
		return entityOperationCount;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, BatRequest> createListofBatches() {
		final ListofBatchesImpl listofBatches = new ListofBatchesImpl();
		return listofBatches;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, EList<String>> createQueryBaseEntityFilterMap() {
		final QueryBaseEntityFilterMapImpl queryBaseEntityFilterMap = new QueryBaseEntityFilterMapImpl();
		return queryBaseEntityFilterMap;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public FetchXmlNode createFetchXmlNode() {
		final FetchXmlNodeImpl fetchXmlNode = new FetchXmlNodeImpl();
		return fetchXmlNode;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<Integer, FetchXmlNode> createFetchXmlFilterMap() {
		final FetchXmlFilterMapImpl fetchXmlFilterMap = new FetchXmlFilterMapImpl();
		return fetchXmlFilterMap;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public ListofFetchXmlFilterMaps createListofFetchXmlFilterMaps() {
		final ListofFetchXmlFilterMapsImpl listofFetchXmlFilterMaps = new ListofFetchXmlFilterMapsImpl();
		return listofFetchXmlFilterMaps;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, EList<ListofFetchXmlFilterMaps>> createMapofLinkedEntityFilterMaps() {
		final MapofLinkedEntityFilterMapsImpl mapofLinkedEntityFilterMaps = new MapofLinkedEntityFilterMapsImpl();
		return mapofLinkedEntityFilterMaps;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, EList<FetchXmlNode>> createQueryBaseEntityFilterMapNew() {
		final QueryBaseEntityFilterMapNewImpl queryBaseEntityFilterMapNew = new QueryBaseEntityFilterMapNewImpl();
		return queryBaseEntityFilterMapNew;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public FunctionEntity createFunctionEntity() {
		final FunctionEntityImpl functionEntity = new FunctionEntityImpl();
		return functionEntity;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, String> createFunctionInputParametersMap() {
		final FunctionInputParametersMapImpl functionInputParametersMap = new FunctionInputParametersMapImpl();
		return functionInputParametersMap;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public FunctionResponseNode createFunctionResponseNode() {
		final FunctionResponseNodeImpl functionResponseNode = new FunctionResponseNodeImpl();
		return functionResponseNode;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<Integer, FunctionResponseNode> createFunctionResponseMap() {
		final FunctionResponseMapImpl functionResponseMap = new FunctionResponseMapImpl();
		return functionResponseMap;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public ActionEntity createActionEntity() {
		final ActionEntityImpl actionEntity = new ActionEntityImpl();
		return actionEntity;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Map.Entry<String, ActionNode> createActionPropertyMap() {
		final ActionPropertyMapImpl actionPropertyMap = new ActionPropertyMapImpl();
		return actionPropertyMap;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public ActionNode createActionNode() {
		final ActionNodeImpl actionNode = new ActionNodeImpl();
		return actionNode;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public CrmBaseEntityNode createCrmBaseEntityNode() {
		final CrmBaseEntityNodeImpl crmBaseEntityNode = new CrmBaseEntityNodeImpl();
		return crmBaseEntityNode;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Map.Entry<String, CrmBaseEntityNode> createCrmBaseEntityParamsMap() {
		final CrmBaseEntityParamsMapImpl crmBaseEntityParamsMap = new CrmBaseEntityParamsMapImpl();
		return crmBaseEntityParamsMap;
	}

	/**
	 * The value is itself an EMap, giving a two-level lookup: outer String key, then inner String
	 * key to CRMEntityAttributesMetadata.
	 */
	public Map.Entry<String, EMap<String, CRMEntityAttributesMetadata>> createMultiEntityAttrsMap() {
		final MultiEntityAttrsMapImpl multiEntityAttrsMap = new MultiEntityAttrsMapImpl();
		return multiEntityAttrsMap;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public DynamicscrmrestPackage getDynamicscrmrestPackage() {
		return (DynamicscrmrestPackage) this.getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static DynamicscrmrestPackage getPackage() {
		return DynamicscrmrestPackage.eINSTANCE;
	}

	@Override
	public BatchRequest createBatchRequest() {
		final BatchRequestImpl batRequest = new BatchRequestImpl();
		return batRequest;
	}

} // DynamicscrmrestFactoryImpl
