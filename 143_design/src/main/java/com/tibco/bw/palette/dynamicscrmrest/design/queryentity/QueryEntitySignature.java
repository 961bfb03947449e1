/*
 * Builds the XSD input and output schemas of a Dynamics CRM REST query activity from its
 * QueryEntity configuration. Each schema has a root Entities element in a namespace made from a
 * fixed prefix, the configuration and the word input or output. isInitilize decides whether the
 * configuration is complete; while it is not, or while a schema refresh is flagged, Entities stays
 * empty. In FetchXML mode the input side turns stored filter trees into numbered Filter,
 * SubFilter, Condition and value elements, with valueCheck and createSchema sharing the instance
 * fields flag, filterCount and valCount; in OData mode it offers query string fields. The output
 * side lists the selected base attributes, expanded associations or linked entities, plus paging
 * fields.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.queryentity;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestActivitySignature;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ListofFetchXmlFilterMaps;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.DynamicsCRMRestConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Each get*Type call rebuilds and recompiles a fresh schema from the current configuration instead
 * of caching one.
 */
public class QueryEntitySignature extends DynamicsCRMRestActivitySignature {

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {

		// isInitilize is evaluated on every call, so the input shape follows the configuration as
		// the user edits it.
		return buildXSDElementDeclarationInput(config, isInitilize(config));

	}
	@Override
	public synchronized XSDElementDeclaration getOutputType(Configuration config) {
		return buildXSDElementDeclarationOutput(config, isInitilize(config));
	}

	protected synchronized XSDElementDeclaration buildXSDElementDeclarationInput(Configuration config, boolean isInitilize) {
		XSDElementDeclaration xSDElementDeclaration = null;
		// The last part is "input" here and "output" on the output side, so the two schemas get
		// different namespaces for the same configuration.
		String namespace =  createNamespace(new Object[]{getNamespcePrefix(), config, "input"});
		XSDSchema xSDSchema = XSDUtility.createSchema(namespace) ;
		XSDModelGroup listXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "Entities","Entities",XSDCompositor.SEQUENCE_LITERAL);
		QueryEntity model = (QueryEntity)getDefaultEMFConfigObject(config);
		// While initializing, or while the model asks for a schema refresh, no children are added
		// and Entities is an empty sequence.
		if (!isInitilize && !model.isRefreshSchema()){
			buildAttributeXSDElementDeclarationInput(model, listXSDModelGroup);
		}
		// The schema is compiled before the root is resolved so the returned declaration belongs
		// to the compiled schema.
		xSDSchema = compileSchema(xSDSchema);
		xSDElementDeclaration = xSDSchema.resolveElementDeclaration("Entities");
		return xSDElementDeclaration;
	}

	protected synchronized XSDElementDeclaration buildXSDElementDeclarationOutput(Configuration config, boolean isInitilize) {
		XSDElementDeclaration xSDElementDeclaration = null;
		String namespace =  createNamespace(new Object[]{getNamespcePrefix(), config, "output"});
		XSDSchema xSDSchema = XSDUtility.createSchema(namespace) ;
		XSDModelGroup listXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "Entities","Entities",XSDCompositor.SEQUENCE_LITERAL);
		QueryEntity model = (QueryEntity)getDefaultEMFConfigObject(config);
		// Same gate as the input side: output attributes appear only once the configuration is
		// complete and no refresh is pending.
		if (!isInitilize && !model.isRefreshSchema()){
			buildAttributeXSDElementDeclarationOutput(model, listXSDModelGroup);
		}
		xSDSchema = compileSchema(xSDSchema);
		xSDElementDeclaration = xSDSchema.resolveElementDeclaration("Entities");
		return xSDElementDeclaration;
	}

	/**
	 * Adds the input elements under Entities: for FetchXML mode, one element per filter tree that
	 * holds at least one value node; for any other mode, free-text query fields under the entity's
	 * logic name.
	 */
	protected synchronized void buildAttributeXSDElementDeclarationInput(QueryEntity model, XSDModelGroup listXSDModelGroup) {
		String queryType =model.getMode();

		if(queryType != null && queryType.equals("FetchXML")){

			// Only the first entry of the base entity filter map is used, so the map must hold at
			// least one entry.
			Map.Entry<String, EList<FetchXmlNode>> entry = model.getFetchXmlBaseEntityFilterMapNew().entrySet().iterator().next();
			EMap<String, EList<FetchXmlNode>> linkentry = model.getFetchXmlLinkEntityFilterMapNew();
			TreeSet<String> linkEntityKeySet = new TreeSet<String>();
			String crmEntityLogicName = model.getFetchXmlBaseEntitySetName();
			List<FetchXmlNode> filterlist = new ArrayList<FetchXmlNode>();
			// The i-th filter tree is paired with the i-th entry of getListOfFetchXmlFilter; that
			// entry's list is what the tree's child ids index into, so both lists must be at least
			// as long as this one.
			filterlist = entry.getValue();

			if(filterlist.size()>0){
				XSDModelGroup crmEntityList = null;
				// Resetting here makes the base entity's filters number from Filter1.
				filterCount = 0;
				for(int i=0; i<filterlist.size();i++){
					ListofFetchXmlFilterMaps fMap = model.getListOfFetchXmlFilter().get(i);
					FetchXmlNode node = filterlist.get(i);
					// valueCheck only ever sets flag; createSchema clears it when it emits a
					// Filter or SubFilter group.
					valueCheck(node,fMap);
					// The base entity element is created at the first filter tree that holds a
					// value. Later trees add to that same group.
					if(flag && crmEntityList == null){
						crmEntityList = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName,crmEntityLogicName,0,1, XSDCompositor.SEQUENCE_LITERAL);
					}

					if(node.getChildrens() != null){
						// A root Filter whose flag is false emits nothing, so trees without value
						// nodes add no elements.
						createSchema(node,crmEntityList,fMap,0,0);
					}
				}
			}
			// Reset again so filters of linked entities also number from Filter1.
			filterCount = 0;
			// linked is shared by every link key, so only one LinkedEntities element is created,
			// on the first tree with a value.
			boolean linked = true;
			if(linkentry.isEmpty()==false && linkentry.entrySet()!= null){

				EList<FetchXmlNode> linkFilterValueList = new BasicEList<FetchXmlNode>();
				XSDModelGroup crmLinkEntityList = null;
				// The TreeSet sorts the keys, so linked entity elements appear in alphabetical key
				// order rather than map order.
				linkEntityKeySet.addAll(linkentry.keySet());

				for(String itr:linkEntityKeySet){
					XSDModelGroup linkFilterEntityName = null;
					linkFilterValueList = linkentry.get(itr);
					// Filter maps for this key, index-aligned with linkFilterValueList in the same
					// way as the base entity lists.
					EList<ListofFetchXmlFilterMaps> linkedMapList = model.getMapofFetchXmlLinkedEntityFilters().get(itr);
					boolean linkedEntityName = true;
					// Filter numbering restarts for each linked entity.
					filterCount = 0;

					for(int i=0; i<linkFilterValueList.size();i++){

						ListofFetchXmlFilterMaps fMap = linkedMapList.get(i);
						FetchXmlNode node = linkFilterValueList.get(i);
						valueCheck(node,fMap);
						if(flag ){
							if(linked){
								crmLinkEntityList = XSDUtility.addComplexTypeElement(listXSDModelGroup, "LinkedEntities","LinkedEntities",0,1, XSDCompositor.SEQUENCE_LITERAL);
								linked=false;
							}
							if(linkedEntityName){
								// The element name is the key text before the first "~": a key
								// "contact~2" gives "contact". It is created once per key, on that
								// key's first tree with a value.
								linkFilterEntityName = XSDUtility.addComplexTypeElement(crmLinkEntityList, itr.split("~")[0], itr.split("~")[0], 0, 1, XSDCompositor.SEQUENCE_LITERAL);
								linkedEntityName =false;
							}
						}

						if(node.getChildrens() != null){
							createSchema(node,linkFilterEntityName,fMap,0,0);
						}
					}
				}
			}

		}else{
			// Non-FetchXML mode: one entity element whose name is taken from the text in the last
			// parentheses of the entity option.
			String crmEntityLogicName = getEntityLogicName(model);
			XSDModelGroup crmEntityList = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName,crmEntityLogicName,0,1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(crmEntityList, "FilterQuery","string",0,1);
			XSDUtility.addSimpleTypeElement(crmEntityList, "OrderbyQuery","string",0,1);
			String restrictionOption = model.getRestrictionOption();
			if (restrictionOption != null) {
				// Index 2 of the restriction options adds a nextPageLink string and index 1 adds
				// an integer Top; any other option, or null, adds neither.
				if (restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2])) {
					XSDUtility.addSimpleTypeElement(crmEntityList, "nextPageLink","string",0,1);
				} else if (restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[1])) {
					XSDUtility.addSimpleTypeElement(crmEntityList, "Top","integer",0,1);
				}
			}
		}
	}

	/**
	 * filterCount numbers Filter groups within one entity and valCount numbers value elements
	 * within one condition; both are reset by the caller between groups.
	 */
	int filterCount =0,valCount=0;
	/**
	 * Set by valueCheck when a subtree holds a value node; createSchema reads and clears it so a
	 * Filter or SubFilter group is emitted only for subtrees with values.
	 */
	boolean flag=false;

	/**
	 * Recursively mirrors one FetchXML filter tree as nested XSD groups; child ids are indexes
	 * into fMap.getList(), and the two counts are the numbers this node takes if it is a SubFilter
	 * or a Condition.
	 */
	private void createSchema(FetchXmlNode node, final XSDModelGroup crmEntityList, ListofFetchXmlFilterMaps fMap, int parentSubFilterCount, int parentConditionCount) {

		if(node != null && node.getValue()  != null){
			if(node.getValue().equals("Filter")){
				if(flag){
				flag=false;
				filterCount++;
				// Both counters start at 1: children [condition, SubFilter, condition] become
				// Condition1, SubFilter1 and Condition2.
				int subCount = 1;
				int condCount = 1;
				XSDModelGroup filterXMLList = XSDUtility.addComplexTypeElement(crmEntityList, "Filter"+filterCount,"Filter"+filterCount,0,1, XSDCompositor.SEQUENCE_LITERAL);
				for (Integer id : node.getChildrens()) {
					FetchXmlNode n = fMap.getList().get(id);
					createSchema(n, filterXMLList,fMap,subCount,condCount);
					// Clearing after each child makes every condition number its values from
					// value1 again.
					valCount=0;
					// A SubFilter child advances only subCount; condition and multiCondition
					// advance only condCount, and any other kind of child uses up neither number.
					if(n.getValue()!="SubFilter" && !n.getValue().equals("SubFilter")){
						if(n.getValue().equals("condition") || n.getValue().equals("multiCondition")){
							condCount++;
						}

					}else{
						subCount ++;
					}
				}
			}
		  }else if(node.getValue().equals("SubFilter")){
			  // The parent Filter cleared flag, so the SubFilter re-checks its own subtree and is
			  // emitted only if that subtree holds a value.
			  valueCheck(node,fMap);
			  if(flag){
				flag = false;
				int subfilter = 1;
				int condCount = 1;
				// The number comes from the parent's subfilter counter, so SubFilters are numbered
				// per parent, not globally.
				XSDModelGroup subFilterList = XSDUtility.addComplexTypeElement(crmEntityList, "SubFilter"+parentSubFilterCount,"SubFilter"+parentSubFilterCount,0,1, XSDCompositor.SEQUENCE_LITERAL);
				for (Integer id : node.getChildrens()) {
					FetchXmlNode n = fMap.getList().get(id);
					createSchema(n,subFilterList,fMap,subfilter,condCount);
					valCount=0;
					if(n.getValue()!="SubFilter" && !n.getValue().equals("SubFilter")){
						if(n.getValue().equals("condition") || n.getValue().equals("multiCondition")){
							condCount++;
						}

					}else{
						subfilter ++;
					}
				}
			}
		}else{
			// Condition groups are added without consulting flag; their children get 0 counts
			// because only value nodes are expected below them.
			if(node.getValue().equals("condition") || node.getValue().equals("multiCondition")){
				XSDModelGroup conditionFilterList = XSDUtility.addComplexTypeElement(crmEntityList, "Condition"+parentConditionCount,"Condition"+parentConditionCount,0,1, XSDCompositor.SEQUENCE_LITERAL);
				for (Integer id : node.getChildrens()) {
					FetchXmlNode n = fMap.getList().get(id);
					createSchema(n,conditionFilterList,fMap,0,0);
				}
			}else if(node.getValue().equals("value")){
				// value elements are required (minOccurs 1) strings, numbered value1, value2 in
				// the order the condition lists them.
				valCount ++;
				XSDUtility.addSimpleTypeElement(crmEntityList, "value"+valCount,"string",1,1);
			}
	     }
	   }
	}

	/**
	 * Depth-first search for any node whose value is "value"; stops descending at such a node and
	 * sets flag, but never resets it.
	 */
	private void valueCheck(FetchXmlNode node, ListofFetchXmlFilterMaps fMap) {
		if(!node.getValue().equals("value") ){
			for (Integer id : node.getChildrens()) {
				FetchXmlNode n = fMap.getList().get(id);
				valueCheck(n,fMap);
			}
		}else{
			flag = true;
		}
	}

	/**
	 * Adds the output elements under Entities: paging fields and base or linked attributes for
	 * FetchXML mode, or selected base attributes plus expanded associations for OData mode.
	 */
	protected synchronized void buildAttributeXSDElementDeclarationOutput(QueryEntity model, XSDModelGroup listXSDModelGroup){

		if(model.getMode().equals("FetchXML")){
			// FetchXML output carries the next page number and paging cookie in their own optional
			// group.
			XSDModelGroup pagingCookieGrp = XSDUtility.addComplexTypeElement(listXSDModelGroup, "pagingCookieDetails","pagingCookieDetails",0,1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(pagingCookieGrp, "nextPageNumber","string",0,1);
			XSDUtility.addSimpleTypeElement(pagingCookieGrp, "pagingcookie","string",0,1);
		}

		if(model.getMode().equals("OData")){

			String crmEntityLogicName = getEntityLogicName(model);
			EMap<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = model.getEntitymetadatamap();
			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = cRMEntityAttributesMetadataMap.iterator();
			String selectOption = model.getSelectOption();
			String associationPropertyName = null;
			AssociateEntitiesMetadata associationMetadataForAttr = null;
			Map<String,String> testMapForAttributeCrossing = new HashMap<>();
			// maxOccurs -1 makes the entity element unbounded, one occurrence per returned record.
			XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName,crmEntityLogicName,0, -1, XSDCompositor.SEQUENCE_LITERAL);

			/*
			*	Description: Collects the association property names, so that base entity
			*	attributes with the same name are not added again.
			*/
			String associatedEntities =  model.getAssociatedEntity();
			// Association names are collected first so the base attribute loop below can skip
			// attributes that an expansion element will already cover.
			if(associatedEntities != null){
				String[] associatedEntitiesArr = associatedEntities.split(",");
				EMap<String,AssociateEntitiesMetadata> associationMetadataMap = model.getAssociateEntitiesMetadataMap();
				for (String associatedEntity : associatedEntitiesArr) {

					/*
					*	Description: Handles multiple association,property name under same entity holds different schema. Sample as below:
					*	custId_Schema1_contactid, custId_Schema2_contactid.
					*/
					String schemaNames = model.getListofSchemaNamesforEntities().get(associatedEntity);
					if(schemaNames != null){
						String[] schemaNamesArr = schemaNames.split(",");
						for (String schemaName : schemaNamesArr) {
							if(schemaName != null && ! schemaName.trim().isEmpty()){
								/*
								*	Description: Handles setting of property name for both single and collection.
								*/
								if(schemaName != null && ! schemaName.trim().isEmpty()){
									if(associationMetadataMap.size() > 0){
										associationMetadataForAttr = associationMetadataMap.get(schemaName);
										associationPropertyName = associationMetadataForAttr.getAttributeName();
										// The map is used only as a set of property names; the
										// values are unused.
										testMapForAttributeCrossing.put(associationPropertyName, "");
									}
								}
							}
						}
					}
				}
			}

			/*
			 *	Base Entity attributes will be generated from here.
			 *	Below logic is based on customer,owner,lookup check.
			 */
			if(selectOption != null && ! selectOption.trim().equals("")){
				// Base attributes are emitted only when a select option is set, in the iteration
				// order of the metadata map.
				while(it.hasNext()){
					CRMEntityAttributesMetadata currentItem = it.next().getValue();
					if(currentItem.isAsOutput()){
						String attrLogicalName = currentItem.getLogicName();
						// Customer, Lookup and Owner attributes become groups holding required
						// entityid and entitylogicname strings instead of a single typed value.
						if("Customer".equals(currentItem.getCRMType()) || 
								"Lookup".equals(currentItem.getCRMType()) ||
								"Owner".equals(currentItem.getCRMType())){
							// This reduces to "name not collected"; a lookup whose name matches an
							// association property is left to
							// createSchemaElementsForMultipleExpand, which adds an element with
							// that same name.
							if(testMapForAttributeCrossing.isEmpty() || 
									(!testMapForAttributeCrossing.isEmpty() && !testMapForAttributeCrossing.containsKey(attrLogicalName))){
								XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup,attrLogicalName , attrLogicalName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
								XSDUtility.addSimpleTypeElement(attribute, "entityid", "string",1, 1);
								XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string",1, 1);
							}
						}else{
							// Every other output attribute is an optional element of the
							// attribute's own XSD type.
							XSDUtility.addSimpleTypeElement(entityXSDModelGroup, attrLogicalName, currentItem.getXsdType(), 0, 1);
						}
					}
				}
			}

			/*
			*	Schema elements for the expanded associated entities
			*/
			if(model.getMode().equals("OData")){
				// Expansion elements are appended inside the same entity element, after the base
				// attributes.
				createSchemaElementsForMultipleExpand(model, listXSDModelGroup, entityXSDModelGroup);
				String restrictionOption = model.getRestrictionOption();
				if (restrictionOption != null) {
					if (restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2])) {
						// Unlike the input side, nextPageLink here sits directly under Entities,
						// beside the entity element.
						XSDUtility.addSimpleTypeElement(listXSDModelGroup, "nextPageLink","string",0,1);
					}
				}
			}
		}

		if(model.getMode().equals("FetchXML")){
	     	// objBaseMap decides whether a record element exists; BaseAttributes supplies the
	     	// names and metadata of its attributes.
	     	EMap<String, EList<String>> objBaseMap=model.getFetchXmlInputBaseEntittyAttributes();
		    EMap<String, CRMEntityAttributesMetadata> BaseAttributes=model.getFetchXmlBaseAttributesListMetadata();
		    Set<String> BaseAttributesMapKeys = BaseAttributes.keySet();
		    TreeSet<String> entityBaseattrset = new TreeSet<>();
		    entityBaseattrset.addAll(BaseAttributesMapKeys);
		    XSDModelGroup entityXSDModelGroup1 = null;
		    XSDModelGroup entityXSDModelGroup2 = null;

		    // In aggregate queries non-lookup attributes are typed as string regardless of their
		    // metadata type.
		    boolean isAggregate = model.isFetchXmlIsAggregate();
		    String baseEntitySetName=model.getFetchXmlBaseEntitySetName();
		    // The base entity element occurs at most once; the repeating part is the record
		    // element inside it.
		    XSDModelGroup entityXSDModelGroup=XSDUtility.addComplexTypeElement(listXSDModelGroup,baseEntitySetName, baseEntitySetName,0,1,XSDCompositor.SEQUENCE_LITERAL);

			if(!objBaseMap.keySet().isEmpty()){
				// objBaseMap.get(0) is the EMap's first entry; its key names the unbounded record
				// element that holds one record's attributes.
				entityXSDModelGroup1 = XSDUtility.addComplexTypeElement(entityXSDModelGroup, objBaseMap.get(0).getKey(), objBaseMap.get(0).getKey(), 0, -1, XSDCompositor.SEQUENCE_LITERAL);
				// Attribute names are walked in sorted order, so element order does not depend on
				// map order.
				for(String entityattr: entityBaseattrset){
					if("Customer".equals(BaseAttributes.get(entityattr).getCRMType()) || 
							"Lookup".equals(BaseAttributes.get(entityattr).getCRMType()) ||
							"Owner".equals(BaseAttributes.get(entityattr).getCRMType())){
						XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup1,entityattr , entityattr, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
						XSDUtility.addSimpleTypeElement(attribute, "entityid", "string",1, 1);
						XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string",1, 1);
					}else{
						// In aggregate mode the attributes are exposed as strings
						if(isAggregate){
							XSDUtility.addSimpleTypeElement(entityXSDModelGroup1, entityattr,"string", 0, 1);
						}else{
						CRMEntityAttributesMetadata crmEntityAttrMetadata = BaseAttributes.get(entityattr);
						XSDUtility.addSimpleTypeElement(entityXSDModelGroup1,entityattr,crmEntityAttrMetadata.getXsdType(),0,1);
					}

				}
			}

			/*Creates linked entities attribute nodes under base entity attributes */
			EMap<String, EList<String>> objMap = model.getFetchXmlInputLinkEntittyAttributes();
			// Link entity keys are sorted so linked entity elements come out in alphabetical
			// order.
			Set<String> fetchxmlKeys = objMap.keySet();
			TreeSet<String> entitySet = new TreeSet<>();
			entitySet.addAll(fetchxmlKeys);
			EMap<String,CRMEntityAttributesMetadata> associatedAttributes = model.getFetchXmlLinkAttributesListMetadata();
			Set<String> associatedAttributesMapKeys = associatedAttributes.keySet();
			TreeSet<String> entityattrset = new TreeSet<>();
			entityattrset.addAll(associatedAttributesMapKeys);

			if(!entitySet.isEmpty()){
				// LinkedEntities is nested inside the record element, so it repeats with each
				// record.
				entityXSDModelGroup2 = XSDUtility.addComplexTypeElement(entityXSDModelGroup1, "LinkedEntities","LinkedEntities",0,1, XSDCompositor.SEQUENCE_LITERAL);
				for (String entity : entitySet) {
					if(entity.contains(",")){
						// Only the text before the first comma names the linked entity element.
						entity = entity.split(",")[0];
					}
					XSDModelGroup entityXSDModelGroup3 = XSDUtility.addComplexTypeElement(entityXSDModelGroup2, entity, entity,0,1, XSDCompositor.SEQUENCE_LITERAL);
					for(String entityattr : entityattrset){
						// Attribute keys belong to this linked entity when they start with its
						// name and contain a comma.
						if(entityattr.startsWith(entity) && entityattr.contains(",")){
							String attrname ;
							// The attribute name is the third comma part when there are more than
							// two, otherwise the second: "account,name" gives "name" and
							// "account,alias,name" also gives "name".
							if(entityattr.split(",").length >2){
								attrname= entityattr.split(",")[2];
							}else{
								attrname= entityattr.split(",")[1];
							}
							if("Customer".equals(associatedAttributes.get(entityattr).getCRMType())||
									"Lookup".equals(associatedAttributes.get(entityattr).getCRMType()) ||
									"Owner".equals(associatedAttributes.get(entityattr).getCRMType())){
								XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup3,attrname , attrname, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
								XSDUtility.addSimpleTypeElement(attribute, "entityid", "string",1, 1);
								XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string",1, 1);
							}else{
								// In aggregate mode the linked entity attributes are exposed as strings
								if(isAggregate){
									XSDUtility.addSimpleTypeElement(entityXSDModelGroup3, attrname,"string", 0, 1);
								}else{
								CRMEntityAttributesMetadata crmEntityAttrMetadata = associatedAttributes.get(entityattr);
									XSDUtility.addSimpleTypeElement(entityXSDModelGroup3,attrname,crmEntityAttrMetadata.getXsdType(),0,1);
								}
							}
						}
					  }
					}
				}
			}
		}
	}

	/**
	 * Adds one element per association schema to the base entity element, shaped by whether the
	 * association is a Collection or a Single reference.
	 */
	private void createSchemaElementsForMultipleExpand(QueryEntity model, XSDModelGroup listXSDModelGroup, XSDModelGroup entityXSDModelGroup) {
		
		EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = model.getListofattributesforSchemanames();
		Set<String> associatedAttributesMapKeys = associatedAttributesMap.keySet();
		TreeSet<String> myTreeSet = new TreeSet<String>();
		// Sorting the attribute keys keeps attributes of each association in alphabetical key
		// order.
		myTreeSet.addAll(associatedAttributesMapKeys);
		
		//Handled for Collection and single
		String associatedEntities =  model.getAssociatedEntity();
		// A null or blank associated entity list adds nothing.
		if((associatedEntities != null) && associatedEntities.trim().length()>=1){
			String[] associatedEntitiesArr = associatedEntities.split(",");
			EMap<String,AssociateEntitiesMetadata> associationMetadataMap = model.getAssociateEntitiesMetadataMap();
			for (String associatedEntity : associatedEntitiesArr) {
				
				/*
				*	Description: Handles multiple association,property name under same entity holds different schema. Sample as below:
				*	custId_Schema1_contactid, custId_Schema2_contactid.
				*/
				String schemaNames = model.getListofSchemaNamesforEntities().get(associatedEntity);
				if(schemaNames != null && !schemaNames.trim().isEmpty()){
					String[] schemaNamesArr = schemaNames.split(",");
					for (String schemaName : schemaNamesArr) {
						if(schemaName != null && ! schemaName.trim().isEmpty()){
							
							AssociateEntitiesMetadata associationMetadataForAttr = null;
							String associationPropertyName = null,attrKeyStarter;
							/*
							*	Description: Handles setting of property name for both single and collection.
							*/
							if(schemaName != null && ! schemaName.trim().isEmpty()){
								if(associationMetadataMap.size() > 0){
									associationMetadataForAttr = associationMetadataMap.get(schemaName);
									associationPropertyName = associationMetadataForAttr.getAttributeName();
								}
							}
							
							// Attribute keys for this association share this prefix: entity
							// "contact" with schema "custId" selects keys starting with
							// "contact_custId_".
							attrKeyStarter = associatedEntity +"_" + schemaName + "_";
							
							if(associatedEntity != null && associationMetadataForAttr != null && 
									schemaName != null && ! schemaName.trim().isEmpty() && associationMetadataMap != null && associationPropertyName != null){
								
								// Collection: the property element wraps an unbounded element
								// named after the associated entity, one per related record.
								if(associationMetadataForAttr.getAttributeType().equals("Collection")){
									XSDModelGroup associationPropertyNameXSDModelGroup = XSDUtility.addComplexTypeElement(entityXSDModelGroup, associationPropertyName, associationPropertyName,0,1, XSDCompositor.SEQUENCE_LITERAL);
									XSDModelGroup associatedCollectionComplexType = XSDUtility.addComplexTypeElement(associationPropertyNameXSDModelGroup, associatedEntity,associatedEntity,0,-1, XSDCompositor.SEQUENCE_LITERAL);
									for (String key1 : myTreeSet) {
										if(key1.startsWith(attrKeyStarter)){
											CRMEntityAttributesMetadata crmEntityAttrMetadata = associatedAttributesMap.get(key1);
											if(crmEntityAttrMetadata != null){
												if("Customer".equals(crmEntityAttrMetadata.getCRMType()) ||
														"Lookup".equals(crmEntityAttrMetadata.getCRMType()) ||
														"Owner".equals(crmEntityAttrMetadata.getCRMType())){
													String attrLogicalName = crmEntityAttrMetadata.getLogicName();
													XSDModelGroup attribute = XSDUtility.addComplexTypeElement(associatedCollectionComplexType, attrLogicalName, attrLogicalName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
													XSDUtility.addSimpleTypeElement(attribute, "entityid", "string",1, 1);
													XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string",1, 1);
												}else{
													XSDUtility.addSimpleTypeElement(associatedCollectionComplexType, crmEntityAttrMetadata.getLogicName(), crmEntityAttrMetadata.getXsdType(), 0, 1);
												}
											}
										}
									}
								}else if(associationMetadataForAttr.getAttributeType().equals("Single")){
									
									boolean useRef = false;
									// A Single association listed under "entity_schema" in the
									// use-ref map is described by reference fields instead of its
									// attributes.
									if(model.getListofUseRefForSchema().containsKey(associatedEntity+"_"+schemaName)){
										useRef = true;
									}
									
									if(!useRef){
										// Without a reference, the property element lists the
										// associated entity's matching non-lookup attributes
										// directly.
										XSDModelGroup attributeRefContainer = XSDUtility.addComplexTypeElement(entityXSDModelGroup, associationPropertyName, associationPropertyName,0,1, XSDCompositor.SEQUENCE_LITERAL);
										for (String key1 : myTreeSet) {
											if(key1.startsWith(attrKeyStarter)){
												CRMEntityAttributesMetadata crmEntityAttrMetadata = associatedAttributesMap.get(key1);
												if(crmEntityAttrMetadata != null){
													if("Customer".equals(crmEntityAttrMetadata.getCRMType()) ||
															"Lookup".equals(crmEntityAttrMetadata.getCRMType()) ||
															"Owner".equals(crmEntityAttrMetadata.getCRMType())){
														// Customer, lookup and owner attributes are skipped for single associations.
													}else{
														XSDUtility.addSimpleTypeElement(attributeRefContainer, crmEntityAttrMetadata.getLogicName(), crmEntityAttrMetadata.getXsdType(), 0, 1);
													}
												}
											}
										}
									}else{
										// With a reference, only optional entitylogicname and
										// odataid strings describe the related record.
										XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup, associationPropertyName, associationPropertyName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
										XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string",0, 1);
										XSDUtility.addSimpleTypeElement(attribute, "odataid", "string",0, 1);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected String getNamespcePrefix() {
		// Fixed prefix combined with the configuration and "input" or "output" to form each
		// schema's namespace.
		return "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/query";
	}

	/**
	 * Returns false only for FetchXML mode with a FetchXML input set, or OData mode with both an
	 * entity option and a select option set; every other state, including a null or unknown mode,
	 * counts as initializing.
	 */
	@Override
	protected boolean isInitilize(Configuration config) {

		QueryEntity model = (QueryEntity)getDefaultEMFConfigObject(config);
		boolean isInitilize = true;
		if(model.getMode()==null){
			isInitilize = true;
		}
		else if(model.getMode().equals("FetchXML")){
			if(model.getFetchxmlinput() == null){
				isInitilize = true;
			}
			else{
				isInitilize = false;
			}
		}
		else if(model.getMode().equals("OData")){
			if(model.getDynamicscrmRestEntityOption() == null || model.getSelectOption()==null){
				isInitilize = true;
			}
			else{
				isInitilize = false;
			}
		}
		else{
			isInitilize= true;
		}	

		return isInitilize;
	}

	/**
	 * Returns the text between the last "(" and the last ")" of the entity option: "Account
	 * (account)" gives "account"; the option must contain both brackets in that order.
	 */
	protected String getEntityLogicName(AssociateEntities model){
		String crmEntityLogicName = model.getDynamicscrmRestEntityOption().substring(model.getDynamicscrmRestEntityOption().lastIndexOf("(")+1,
				model.getDynamicscrmRestEntityOption().lastIndexOf(")"));
		return crmEntityLogicName;
	}

	/**
	 * Same extraction as getEntityLogicName, applied to the associated entity string.
	 */
	protected String getAssociatedEntityLogicName(AssociateEntities model){
		String logicName = model.getAssociatedEntity().substring(model.getAssociatedEntity().lastIndexOf("(")+1,
				model.getAssociatedEntity().lastIndexOf(")"));
		return logicName;
	}
}
