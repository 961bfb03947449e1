/*
 * Builds the model objects of the Dynamics CRM REST palette from their metamodel classes. The
 * static init method first asks the global EMF package registry for the factory registered under
 * the palette's namespace URI, and falls back to a new instance if none is registered or the
 * lookup throws. The generic create method turns an EClass into an object by switching on its
 * classifier ID and calling the matching typed create method. Each typed create method returns a
 * new implementation object without setting any feature, so defaults come from the implementation
 * classes. Map-entry classes are returned as Map.Entry, so the switch casts them to EObject.
 */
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
 * An implementation of the model <b>Factory</b>.
 */
public class DynamicscrmrestFactoryImpl extends EFactoryImpl implements DynamicscrmrestFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static DynamicscrmrestFactory init() {
		// The lookup is wrapped so that any failure, such as a registered factory of another type
		// failing the cast, is logged and the method still returns a usable factory.
		try {
			// The registry is keyed by namespace URI, so this returns whatever factory the
			// palette's package registered under that exact string.
			DynamicscrmrestFactory theDynamicscrmrestFactory = (DynamicscrmrestFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/dynamicscrmrest"); 
			// A null result means no factory is registered for the URI yet, so control falls
			// through to build a local one.
			if (theDynamicscrmrestFactory != null) {
				return theDynamicscrmrestFactory;
			}
		}
		catch (Exception exception) {
			// The exception is only logged through the Ecore plugin and not rethrown, so callers
			// never see a lookup failure from init.
			EcorePlugin.INSTANCE.log(exception);
		}
		// This instance is not added to the registry here, so two fallback calls give two distinct
		// factories.
		return new DynamicscrmrestFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public DynamicscrmrestFactoryImpl() {
		super();
	}

	/**
	 * The classifier ID comes from the EClass itself, so the mapping below must match the IDs the
	 * package assigns. For example, an EClass with ID 10 yields a new QueryEntityImpl, and ID 19
	 * yields a BatchRequestImpl.
	 */
	public EObject create(EClass eClass) {
		// No case exists for ID 0 or for any ID above 37, so such classes reach the default branch
		// and raise an exception.
		switch (eClass.getClassifierID()) {
			case 1: return createCreateEntity();
			case 2: return createDeleteEntity();
			case 3: return createCRMEntityAttributesMetadata();
			// The typed method is declared to return Map.Entry, so the cast is needed to satisfy
			// the EObject return type. It relies on the entry implementation also being an EObject
			// and would fail with a ClassCastException otherwise.
			case 4: return (EObject)createStringToObjectMapEntry();
			case 5: return createUpdateEntity();
			case 6: return createAssociateEntities();
			case 7: return createAssociateEntitiesMetadata();
			case 8: return (EObject)createAssociateEntitiesMapEntry();
			case 9: return createRetrieveEntity();
			case 10: return createQueryEntity();
			case 11: return (EObject)createUseRefforSchemaNameQuery();
			case 12: return (EObject)createAttributesforSchemaNamesQuery();
			case 13: return (EObject)createSchemaNameforEntitiesQuery();
			case 14: return createEntityEventSource();
			case 15: return (EObject)createFetchXmlEntityAttributes();
			// ID 16 builds a BatRequest, and ID 19 below builds a separate BatchRequest type. The
			// two are distinct classes and are not interchangeable.
			case 16: return createBatRequest();
			case 17: return (EObject)createInputAttrforEntityBatch();
			case 18: return (EObject)createOutputAttrforEntityBatch();
			case 19: return createBatchRequest();
			case 20: return (EObject)createEntityOperationCount();
			case 21: return (EObject)createListofBatches();
			case 22: return (EObject)createQueryBaseEntityFilterMap();
			case 23: return createFetchXmlNode();
			case 24: return (EObject)createFetchXmlFilterMap();
			case 25: return createListofFetchXmlFilterMaps();
			case 26: return (EObject)createMapofLinkedEntityFilterMaps();
			case 27: return (EObject)createQueryBaseEntityFilterMapNew();
			case 28: return createFunctionEntity();
			case 29: return (EObject)createFunctionInputParametersMap();
			case 30: return createFunctionResponseNode();
			case 31: return (EObject)createFunctionResponseMap();
			case 32: return createActionEntity();
			case 33: return (EObject)createActionPropertyMap();
			case 34: return createActionNode();
			case 35: return createCrmBaseEntityNode();
			case 36: return (EObject)createCrmBaseEntityParamsMap();
			case 37: return (EObject)createMultiEntityAttrsMap();
			// The message names the EClass, so an unknown classifier can be traced to its class
			// name.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Returns a new object whose features hold their default values, and no container or resource
	 * is attached.
	 */
	public CreateEntity createCreateEntity() {
		CreateEntityImpl createEntity = new CreateEntityImpl();
		return createEntity;
	}

	public DeleteEntity createDeleteEntity() {
		DeleteEntityImpl deleteEntity = new DeleteEntityImpl();
		return deleteEntity;
	}

	public CRMEntityAttributesMetadata createCRMEntityAttributesMetadata() {
		CRMEntityAttributesMetadataImpl crmEntityAttributesMetadata = new CRMEntityAttributesMetadataImpl();
		return crmEntityAttributesMetadata;
	}

	/**
	 * The entry pairs a String key with CRMEntityAttributesMetadata. Several other entry types
	 * below use the same key and value types but are distinct classes with their own classifier
	 * IDs.
	 */
	public Map.Entry<String, CRMEntityAttributesMetadata> createStringToObjectMapEntry() {
		StringToObjectMapEntryImpl stringToObjectMapEntry = new StringToObjectMapEntryImpl();
		return stringToObjectMapEntry;
	}

	public UpdateEntity createUpdateEntity() {
		UpdateEntityImpl updateEntity = new UpdateEntityImpl();
		return updateEntity;
	}

	public AssociateEntities createAssociateEntities() {
		AssociateEntitiesImpl associateEntities = new AssociateEntitiesImpl();
		return associateEntities;
	}

	public AssociateEntitiesMetadata createAssociateEntitiesMetadata() {
		AssociateEntitiesMetadataImpl associateEntitiesMetadata = new AssociateEntitiesMetadataImpl();
		return associateEntitiesMetadata;
	}

	public Map.Entry<String, AssociateEntitiesMetadata> createAssociateEntitiesMapEntry() {
		AssociateEntitiesMapEntryImpl associateEntitiesMapEntry = new AssociateEntitiesMapEntryImpl();
		return associateEntitiesMapEntry;
	}

	public RetrieveEntity createRetrieveEntity() {
		RetrieveEntityImpl retrieveEntity = new RetrieveEntityImpl();
		return retrieveEntity;
	}

	public QueryEntity createQueryEntity() {
		QueryEntityImpl queryEntity = new QueryEntityImpl();
		return queryEntity;
	}

	public Map.Entry<String, String> createUseRefforSchemaNameQuery() {
		UseRefforSchemaNameQueryImpl useRefforSchemaNameQuery = new UseRefforSchemaNameQueryImpl();
		return useRefforSchemaNameQuery;
	}

	public Map.Entry<String, CRMEntityAttributesMetadata> createAttributesforSchemaNamesQuery() {
		AttributesforSchemaNamesQueryImpl attributesforSchemaNamesQuery = new AttributesforSchemaNamesQueryImpl();
		return attributesforSchemaNamesQuery;
	}

	public Map.Entry<String, String> createSchemaNameforEntitiesQuery() {
		SchemaNameforEntitiesQueryImpl schemaNameforEntitiesQuery = new SchemaNameforEntitiesQueryImpl();
		return schemaNameforEntitiesQuery;
	}

	public EntityEventSource createEntityEventSource() {
		EntityEventSourceImpl entityEventSource = new EntityEventSourceImpl();
		return entityEventSource;
	}

	/**
	 * The value side is a list of strings, so one key maps to many values in a single entry.
	 */
	public Map.Entry<String, EList<String>> createFetchXmlEntityAttributes() {
		FetchXmlEntityAttributesImpl fetchXmlEntityAttributes = new FetchXmlEntityAttributesImpl();
		return fetchXmlEntityAttributes;
	}

	public BatRequest createBatRequest() {
		BatRequestImpl batRequest = new BatRequestImpl();
		return batRequest;
	}

	public Map.Entry<String, CRMEntityAttributesMetadata> createInputAttrforEntityBatch() {
		InputAttrforEntityBatchImpl inputAttrforEntityBatch = new InputAttrforEntityBatchImpl();
		return inputAttrforEntityBatch;
	}

	public Map.Entry<String, String> createOutputAttrforEntityBatch() {
		OutputAttrforEntityBatchImpl outputAttrforEntityBatch = new OutputAttrforEntityBatchImpl();
		return outputAttrforEntityBatch;
	}

	public Map.Entry<String, String> createEntityOperationCount() {
		EntityOperationCountImpl entityOperationCount = new EntityOperationCountImpl();
		return entityOperationCount;
	}

	public Map.Entry<String, BatRequest> createListofBatches() {
		ListofBatchesImpl listofBatches = new ListofBatchesImpl();
		return listofBatches;
	}

	public Map.Entry<String, EList<String>> createQueryBaseEntityFilterMap() {
		QueryBaseEntityFilterMapImpl queryBaseEntityFilterMap = new QueryBaseEntityFilterMapImpl();
		return queryBaseEntityFilterMap;
	}

	public FetchXmlNode createFetchXmlNode() {
		FetchXmlNodeImpl fetchXmlNode = new FetchXmlNodeImpl();
		return fetchXmlNode;
	}

	/**
	 * The key here is an Integer rather than a String, as it also is for the function response map
	 * entry.
	 */
	public Map.Entry<Integer, FetchXmlNode> createFetchXmlFilterMap() {
		FetchXmlFilterMapImpl fetchXmlFilterMap = new FetchXmlFilterMapImpl();
		return fetchXmlFilterMap;
	}

	public ListofFetchXmlFilterMaps createListofFetchXmlFilterMaps() {
		ListofFetchXmlFilterMapsImpl listofFetchXmlFilterMaps = new ListofFetchXmlFilterMapsImpl();
		return listofFetchXmlFilterMaps;
	}

	/**
	 * Each key maps to a list of ListofFetchXmlFilterMaps objects, which in turn are built by the
	 * typed method above. This nests filter maps two levels deep.
	 */
	public Map.Entry<String, EList<ListofFetchXmlFilterMaps>> createMapofLinkedEntityFilterMaps() {
		MapofLinkedEntityFilterMapsImpl mapofLinkedEntityFilterMaps = new MapofLinkedEntityFilterMapsImpl();
		return mapofLinkedEntityFilterMaps;
	}

	public Map.Entry<String, EList<FetchXmlNode>> createQueryBaseEntityFilterMapNew() {
		QueryBaseEntityFilterMapNewImpl queryBaseEntityFilterMapNew = new QueryBaseEntityFilterMapNewImpl();
		return queryBaseEntityFilterMapNew;
	}

	public FunctionEntity createFunctionEntity() {
		FunctionEntityImpl functionEntity = new FunctionEntityImpl();
		return functionEntity;
	}

	public Map.Entry<String, String> createFunctionInputParametersMap() {
		FunctionInputParametersMapImpl functionInputParametersMap = new FunctionInputParametersMapImpl();
		return functionInputParametersMap;
	}

	public FunctionResponseNode createFunctionResponseNode() {
		FunctionResponseNodeImpl functionResponseNode = new FunctionResponseNodeImpl();
		return functionResponseNode;
	}

	public Map.Entry<Integer, FunctionResponseNode> createFunctionResponseMap() {
		FunctionResponseMapImpl functionResponseMap = new FunctionResponseMapImpl();
		return functionResponseMap;
	}

	public ActionEntity createActionEntity() {
		ActionEntityImpl actionEntity = new ActionEntityImpl();
		return actionEntity;
	}

	public Map.Entry<String, ActionNode> createActionPropertyMap() {
		ActionPropertyMapImpl actionPropertyMap = new ActionPropertyMapImpl();
		return actionPropertyMap;
	}

	public ActionNode createActionNode() {
		ActionNodeImpl actionNode = new ActionNodeImpl();
		return actionNode;
	}

	public CrmBaseEntityNode createCrmBaseEntityNode() {
		CrmBaseEntityNodeImpl crmBaseEntityNode = new CrmBaseEntityNodeImpl();
		return crmBaseEntityNode;
	}

	public Map.Entry<String, CrmBaseEntityNode> createCrmBaseEntityParamsMap() {
		CrmBaseEntityParamsMapImpl crmBaseEntityParamsMap = new CrmBaseEntityParamsMapImpl();
		return crmBaseEntityParamsMap;
	}

	/**
	 * The value is itself an EMap from String to CRMEntityAttributesMetadata, giving a map of maps
	 * keyed first by the outer String.
	 */
	public Map.Entry<String, EMap<String, CRMEntityAttributesMetadata>> createMultiEntityAttrsMap() {
		MultiEntityAttrsMapImpl multiEntityAttrsMap = new MultiEntityAttrsMapImpl();
		return multiEntityAttrsMap;
	}

	public DynamicscrmrestPackage getDynamicscrmrestPackage() {
		// Returns the package held by the base factory class, cast to the palette's package type.
		// On a fallback instance from init nothing here attaches a package, so the result depends
		// on whether one was set elsewhere.
		return (DynamicscrmrestPackage)getEPackage();
	}

	/**
	 * Unlike the instance method above, this reads the package's static singleton directly and
	 * does not depend on the factory being attached to a package.
	 */
	@Deprecated
	public static DynamicscrmrestPackage getPackage() {
		return DynamicscrmrestPackage.eINSTANCE;
	}

	/**
	 * This is the target of classifier ID 19 in the create switch. It returns a BatchRequestImpl,
	 * not the BatRequestImpl built for ID 16.
	 */
	@Override
	public BatchRequest createBatchRequest() {
		BatchRequestImpl batRequest = new BatchRequestImpl();
		return batRequest;
	}

} //DynamicscrmrestFactoryImpl
