/*
 * Builds the XSD input and output schemas of a CRM query activity from its QueryEntity
 * configuration model. getInputType and getOutputType each create a schema with an "Entities"
 * sequence root, fill it only when isInitilize returns false and the model's refresh-schema flag
 * is off, then compile the schema and resolve "Entities". The input side branches on mode: dynamic
 * FetchXML yields one FetchXML string, static FetchXML walks the filter trees of the base and
 * linked entities, and every other mode gets query-string fields. The output side emits record
 * attributes, lookups as id/name pairs, expanded associations and paging fields. The filter walk
 * shares the mutable fields flag, filterCount and valCount across recursive calls, and every
 * builder is synchronized on this instance.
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
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class QueryEntitySignature extends DynamicsCRMRestActivitySignature {
	
	/**
	 * Set to true by valueCheck when a subtree holds a "value" node, and cleared only by
	 * createSchema when it emits a Filter or SubFilter group. valueCheck never clears it, so a
	 * true value can remain from an earlier node until createSchema consumes it.
	 */
	boolean flag = false;
	
	/**
	 * Suffix for Filter element names. It is reset to 0 for the base entity and again for each
	 * linked entity, and createSchema increments it before naming, so the first emitted group is
	 * "Filter1".
	 */
	int filterCount = 0;
	
	/**
	 * Suffix for value element names. It is incremented per value node and reset to 0 after each
	 * direct child of a Filter or SubFilter, so each condition numbers its values value1, value2
	 * and so on afresh.
	 */
	int valCount = 0;
	
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// A true isInitilize result means the configuration is not yet complete enough to
		// describe, and the builder then returns an empty "Entities" element.
		return buildXSDElementDeclarationInput(config, isInitilize(config));
	}

	@Override
	public synchronized XSDElementDeclaration getOutputType(Configuration config) {
		return buildXSDElementDeclarationOutput(config,isInitilize(config));
	}
	
	/**
	 * The namespace includes "input", so the input and output schemas of one configuration do not
	 * collide. The cast below requires the configuration's EMF object to be a QueryEntity.
	 */
	protected synchronized XSDElementDeclaration buildXSDElementDeclarationInput(Configuration config, boolean isInitilize) {

	    XSDElementDeclaration xSDElementDeclaration = null;

	    String namespace = createNamespace(new Object[] { getNamespcePrefix(), config, "input" });

	    XSDSchema xSDSchema = XSDUtility.createSchema(namespace);

	    XSDModelGroup listXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "Entities", "Entities", XSDCompositor.SEQUENCE_LITERAL);
	    QueryEntity model = (QueryEntity)getDefaultEMFConfigObject(config);
	    // An unconfigured model, or one marked for schema refresh, leaves "Entities" as an empty
	    // sequence.
	    if(!isInitilize && !model.isRefreshSchema()){
	        buildAttributeXSDElementDeclarationInput(model, listXSDModelGroup);
	    }
	    // The schema returned by compileSchema is the one used from here on, so the declaration is
	    // resolved from it rather than from the schema built above.
	    xSDSchema = compileSchema(xSDSchema);
	    xSDElementDeclaration = xSDSchema.resolveElementDeclaration("Entities");
	    return xSDElementDeclaration;

	}
	
	
	/**
	 * Mirrors the input builder with an "output" namespace, filling "Entities" through
	 * buildAttributeXSDElementDeclarationOutput under the same initialization and refresh
	 * conditions.
	 */
	protected synchronized XSDElementDeclaration buildXSDElementDeclarationOutput(Configuration config, boolean isInitilize) {
		XSDElementDeclaration xSDElementDeclaration = null;
		String namespace = createNamespace(new Object[] { getNamespcePrefix(), config, "output" });
		XSDSchema xSDSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup listXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "Entities", "Entities",
				XSDCompositor.SEQUENCE_LITERAL);
		QueryEntity model = (QueryEntity) getDefaultEMFConfigObject(config);
		if (!isInitilize && !model.isRefreshSchema()) {
			buildAttributeXSDElementDeclarationOutput(model, listXSDModelGroup);
		}
		xSDSchema = compileSchema(xSDSchema);
		xSDElementDeclaration = xSDSchema.resolveElementDeclaration("Entities");
		return xSDElementDeclaration;
	}
	
	/**
	 * Chooses the input layout by mode: dynamic FetchXML, static FetchXML with a designed filter
	 * tree, or otherwise (including a null mode) OData-style query strings.
	 */
	protected synchronized void buildAttributeXSDElementDeclarationInput(QueryEntity model, XSDModelGroup listXSDModelGroup) {
		String queryType = model.getMode();
	    
	    if (queryType != null && queryType.equals("FetchXML") && model.isDynamicfetchxml()) {
			if(!model.isRefreshSchema()){
				String crmEntityLogicName = getEntityLogicName(model);
				// The InputXml group is added only when entity metadata has been loaded for the
				// selected entity; without it, "Entities" stays empty.
				if(model.getMultiEntityMetadata().get(crmEntityLogicName) != null && !model.getMultiEntityMetadata().get(crmEntityLogicName).isEmpty()){
					XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, "InputXml", "InputXml",
	                        0, 1, XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(entityXSDModelGroup, "FetchXML", "string",
		                    1, 1);
				}
			}
		}else if(queryType != null && queryType.equals("FetchXML") && !model.isDynamicfetchxml()){
			// Uses the first entry of the base-entity filter map. next() throws
			// NoSuchElementException if that map is empty, so static FetchXML mode expects at
			// least one base entry.
			Entry<String, EList<FetchXmlNode>> entry=model.getFetchXmlBaseEntityFilterMapNew().entrySet().iterator().next();
			EMap<String,EList<FetchXmlNode>> linkentry = model.getFetchXmlLinkEntityFilterMapNew();
			TreeSet<String> linkEntityKeySet = new TreeSet<String>();
			String crmEntityLogicName = model.getFetchXmlBaseEntitySetName();
			List<FetchXmlNode> filterlist = new ArrayList<FetchXmlNode>();
			// The nodes are paired by index with getListOfFetchXmlFilter(), so that list must be
			// at least as long as this one and in the same order.
			filterlist = entry.getValue();
			if(filterlist.size() > 0){
				XSDModelGroup crmEntityList = null;
				filterCount = 0;
				boolean createdEntity = true;
				for(int i=0;i < filterlist.size();i++){
					ListofFetchXmlFilterMaps fMap = model.getListOfFetchXmlFilter().get(i);
					FetchXmlNode node = filterlist.get(i);
					valueCheck(node,fMap);
					// The base-entity group is created once, at the first top-level node whose
					// subtree holds a value node. Nodes before that create nothing because the
					// Filter branch of createSchema also requires flag.
					if(flag && createdEntity){
						crmEntityList = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName, crmEntityLogicName,
		                        0, 1, XSDCompositor.SEQUENCE_LITERAL);
					createdEntity = false;
					}
					
					// createSchema consumes flag when it emits a Filter, so the next node's
					// valueCheck decides afresh whether its Filter appears.
					if(node.getChildrens() != null && node.getChildrens().size() > 0){
						createSchema(node, crmEntityList,fMap,0,0);
					}
				}
		       
			}
			
			// Holds linked-entity base names already emitted, so that a repeated entity gets a
			// distinct element name.
			List<String> list=new ArrayList<String>();
			filterCount = 0;
			// The single "LinkedEntities" wrapper is created at the first value-bearing node of
			// any linked entity and is shared by all of them.
			boolean linked = true;
			if(!(linkentry.isEmpty()) && linkentry.entrySet()!=null){
				EList<FetchXmlNode> linkFilterValueList= new BasicEList<FetchXmlNode>();
				XSDModelGroup crmLinkEntityList = null;
				// Sorting the keys fixes the order in which linked entities are emitted, and with
				// it which repeat of a name keeps the plain name.
				linkEntityKeySet.addAll(linkentry.keySet());
				for(String itr : linkEntityKeySet){
					XSDModelGroup linkFilterEntityName = null;
					linkFilterValueList=linkentry.get(itr);
					// Filter maps for a linked entity are paired by index with that entity's node
					// list, as on the base side.
					EList<ListofFetchXmlFilterMaps> linkedMapList = model.getMapofFetchXmlLinkedEntityFilters().get(itr);
					boolean islinkedEntityName = true;
					// Filter numbering restarts per linked entity, so each linked entity's first
					// Filter is "Filter1".
					filterCount = 0;
					for(int i=0;i < linkFilterValueList.size();i++){
						ListofFetchXmlFilterMaps fMap = linkedMapList.get(i);
						FetchXmlNode node = linkFilterValueList.get(i);
						valueCheck(node,fMap);
						if(flag){
							if(linked){
								crmLinkEntityList = XSDUtility.addComplexTypeElement(listXSDModelGroup, "LinkedEntities", "LinkedEntities",0, 1, XSDCompositor.SEQUENCE_LITERAL);
								linked = false;
							}
							if(islinkedEntityName){
								// keys have the form "entity~index"; repeated entities get the index appended
								String linkEntity = itr.split("~")[0];
								// With keys "contact~0" and "contact~1", sorted order visits
								// contact~0 first, which emits "contact"; contact~1 then finds
								// "contact" in the list and becomes "contact" plus (1+1), that is
								// "contact2".
								if(list.contains(linkEntity)){
									linkEntity = linkEntity + (Integer.valueOf(itr.split("~")[1]) + 1);
								}else{
									list.add(linkEntity);
								}
								// Each linked entity gets its own group, created once at its first
								// value-bearing node and reused for its later filters.
								linkFilterEntityName = XSDUtility.addComplexTypeElement(crmLinkEntityList, linkEntity, linkEntity,0, 1, XSDCompositor.SEQUENCE_LITERAL);
								islinkedEntityName = false;
							}
						}
						
						if(node.getChildrens() != null){
							createSchema(node, linkFilterEntityName,fMap,0,0);
						}
					}
				}
				
			}
			
		}else{
			// Fallback layout: a group named after the entity with optional FilterQuery and
			// OrderbyQuery strings.
			String crmEntityLogicName = getEntityLogicName(model);
			XSDModelGroup crmEntityList = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName, crmEntityLogicName,
	                0, 1, XSDCompositor.SEQUENCE_LITERAL);
	        XSDUtility.addSimpleTypeElement(crmEntityList, "FilterQuery", "string",
	                0, 1);
	        XSDUtility.addSimpleTypeElement(crmEntityList, "OrderbyQuery", "string",
	                0, 1);
	        String restrictionOption = model.getRestrictionOption();
	        // Restriction option index 2 adds a nextPageLink string, and index 1 adds an integer
	        // Top. Any other value, or null, adds neither.
	        if(restrictionOption != null){
	            if(restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2])){
	                XSDUtility.addSimpleTypeElement(crmEntityList, "nextPageLink", "string",
	                        0, 1);
	            }else if(restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[1])){
	                XSDUtility.addSimpleTypeElement(crmEntityList, "Top", "integer", 0,
	                        1);
	            }
	        }
		}
	}
	
	/**
	 * Recursively emits the group for one filter node, resolving child ids through fMap.getList().
	 * The two counters name this node: a SubFilter uses parentSubFilterCount and a condition uses
	 * parentConditionCount. Example: a Filter whose children are a condition with one value, a
	 * SubFilter holding a one-value condition, and a condition with two values yields Filter1
	 * containing Condition1{value1}, SubFilter1{Condition1{value1}} and Condition2{value1,
	 * value2}.
	 */
	private void createSchema(FetchXmlNode node, XSDModelGroup crmEntityList, ListofFetchXmlFilterMaps fMap,int parentSubFilterCount,int parentConditionCount){
		// A null node, or one without a value, adds nothing.
		if(node == null || node.getValue() == null){
			
		}else if(node.getValue().equals("Filter")){
			// A Filter is emitted only if the caller's valueCheck found a value beneath it.
			// Clearing flag here makes a later SubFilter recheck its own subtree.
			if(flag){
				flag = false;
				filterCount++;
				// Sibling counters start at 1 and advance after each SubFilter or condition child,
				// whether or not that child emitted anything. A skipped SubFilter therefore leaves
				// a gap, for example SubFilter2 without SubFilter1.
				int subCount = 1;
				int condCount = 1;
				XSDModelGroup filterXMLList = XSDUtility.addComplexTypeElement(crmEntityList, "Filter"+filterCount, "Filter"+filterCount,
		                0, 1, XSDCompositor.SEQUENCE_LITERAL);
				for(Integer id : node.getChildrens()){
					FetchXmlNode n = fMap.getList().get(id);
					createSchema(n,filterXMLList,fMap,subCount,condCount);
					// Resetting here restarts value numbering for the next child's condition.
					valCount = 0;
					if(n.getValue() == "SubFilter" || n.getValue().equals("SubFilter")){
						++subCount;
					}else if(n.getValue().equals("condition") || n.getValue().equals("multiCondition")){
						++condCount;
					}
				}
			}
		
		}else if(node.getValue().equals("SubFilter")){
			// The enclosing Filter cleared flag, so this check decides on its own whether this
			// SubFilter has any value beneath it. Without one, the SubFilter and all its
			// descendants are omitted.
			valueCheck(node, fMap);
			if(flag){
				flag = false;	
				int subfilter = 1;
				int condCount = 1;
				XSDModelGroup subFilterList = XSDUtility.addComplexTypeElement(crmEntityList, "SubFilter"+parentSubFilterCount, "SubFilter"+parentSubFilterCount,
		                0, 1, XSDCompositor.SEQUENCE_LITERAL);
				for(Integer id : node.getChildrens()){
					FetchXmlNode n = fMap.getList().get(id);
					createSchema(n,subFilterList,fMap,subfilter,condCount);
					valCount = 0;
					if(n.getValue() == "SubFilter" || n.getValue().equals("SubFilter")){
						++subfilter;
					}else if(n.getValue().equals("condition") || n.getValue().equals("multiCondition")){
						++condCount;
					}
				}
			
			}
			
		}else if(node.getValue().equals("condition") || node.getValue().equals("multiCondition")){
			// Conditions are emitted without a flag check. Their children get zero counters, and
			// their value elements are numbered through valCount.
			XSDModelGroup conditionFilterList = XSDUtility.addComplexTypeElement(crmEntityList, "Condition"+parentConditionCount, "Condition"+parentConditionCount,
	                0, 1, XSDCompositor.SEQUENCE_LITERAL);
			for(Integer id : node.getChildrens()){
				FetchXmlNode n = fMap.getList().get(id);
				createSchema(n,conditionFilterList,fMap,0,0);
			}
			
		}else if (node.getValue().equals("value")){
			// valCount is incremented before naming, so the first value of a condition is
			// "value1", and each value is a required string.
			valCount++;
			XSDUtility.addSimpleTypeElement(crmEntityList, "value"+ valCount, "string",1,1);
		}
		
	}

	
	// Sets flag when the node or any of its descendants is a "value" node.
	private void valueCheck(FetchXmlNode node,ListofFetchXmlFilterMaps fMap){
		// Recursion goes through child ids only while the node is not a value node. A value node
		// ends this call, but the parent's loop still visits the remaining siblings.
		if(!node.getValue().equals("value")){
			for(Integer id : node.getChildrens()){
				FetchXmlNode n = fMap.getList().get(id);
				valueCheck(n,fMap);
			}
		}else{
			flag = true;
			return;
		}
		
	}
    
    
    /**
     * Three independent mode checks add the output for OData, static FetchXML and dynamic
     * FetchXML. This class's isInitilize returns true for a null mode, so builds that reach this
     * method have a non-null mode, which the first equals call depends on.
     */
    protected synchronized void buildAttributeXSDElementDeclarationOutput(QueryEntity model, XSDModelGroup listXSDModelGroup) {
    	if(model.getMode().equals("OData")){
    		String crmEntityLogicName = getEntityLogicName(model);
        	EMap<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = model.getEntitymetadatamap();
        	Iterator<Entry<String, CRMEntityAttributesMetadata>> it = cRMEntityAttributesMetadataMap.iterator();
        	String selectOption = model.getSelectOption(); 
        	String associationPropertyName = null;
        	AssociateEntitiesMetadata associationMetadataForAttr = null;
        	Map<String,String> testMapForAttributeCrossing = new HashMap<String,String>();
        	// maxOccurs -1 makes the entity element repeat once per returned record.
        	XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName, crmEntityLogicName,
                    0, -1, XSDCompositor.SEQUENCE_LITERAL);
        	
        	// Collects the navigation property names of expanded associations. Lookups already
        	// represented by an expand element are then left out of the plain attribute list
        	// below. Both the entity list and each entity's schema names are comma-separated.
        	String associatedEntities = model.getAssociatedEntity();
        	if(associatedEntities != null){
    			String associatedEntitiesArr[] = associatedEntities.split(",");
    			EMap<String,AssociateEntitiesMetadata> associationMetadataMap = model.getAssociateEntitiesMetadataMap();
    			String associatedEntity =null;
    			for(String associatedEntityNames: associatedEntitiesArr){
    				associatedEntity = associatedEntityNames;
    				String schemaNames = model.getListofSchemaNamesforEntities().get(associatedEntity);
    				if(schemaNames != null && !schemaNames.trim().isEmpty()){
	    				String schemaNamesArr[] = schemaNames.split(",");
		    			for(String schemaName : schemaNamesArr){
		    				if(schemaName != null  && !schemaName.trim().isEmpty()){
		    					if(schemaName != null  && !schemaName.trim().isEmpty() && associationMetadataMap.size() > 0){
		    						associationMetadataForAttr = associationMetadataMap.get(schemaName);	
		    						associationPropertyName = associationMetadataForAttr.getAttributeName();
		    						testMapForAttributeCrossing.put(associationPropertyName,"");
		    					}
		    				}
		    			}
    				}
    			}
    		}
        	// Attribute elements are added only when a select option is set. Otherwise the entity
        	// group holds only the expand elements added below.
        	if(selectOption != null && !selectOption.trim().equals("")){
            	while(it.hasNext()){
            		CRMEntityAttributesMetadata currentItem = it.next().getValue();
            		if(currentItem.isAsOutput()){
            			String attrLogicalName = currentItem.getLogicName();
            			// Customer, Lookup and Owner attributes become a complex element with
            			// required entityid and entitylogicname strings. All other types become an
            			// optional simple element typed from the metadata.
            			if("Customer".equals(currentItem.getCRMType()) || "Lookup".equals(currentItem.getCRMType()) || "Owner".equals(currentItem.getCRMType())){
                    		// lookups already expanded as associations are not repeated
                    		if(!testMapForAttributeCrossing.isEmpty() && testMapForAttributeCrossing.containsKey(attrLogicalName)){
                    			continue;
                    		}
	            			XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup, attrLogicalName, attrLogicalName,
	                                0, 1, XSDCompositor.SEQUENCE_LITERAL);
	                        XSDUtility.addSimpleTypeElement(attribute, "entityid", "string",
	                                1, 1);
	                        XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string",
	                                1, 1);
                    	}else{
                    		XSDUtility.addSimpleTypeElement(entityXSDModelGroup, attrLogicalName, currentItem.getXsdType(),
                                    0, 1);
                    	}	
            		}
            	}
        	}
        	
        	if(model.getMode().equals("OData")){
        		// Expand elements are added after the selected attributes, so they follow them in
        		// the sequence. nextPageLink for restriction option index 2 goes on the Entities
        		// root, beside the entity list rather than inside it.
        		createSchemaElementsForMultipleExpand(model,listXSDModelGroup,entityXSDModelGroup);
        		String restrictionOption = model.getRestrictionOption();
                if(restrictionOption != null){
                    if(restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2])){
                        XSDUtility.addSimpleTypeElement(listXSDModelGroup, "nextPageLink", "string",
                                0, 1);
                    }
                }
        	}
    		
    	}
        if(model.getMode().equals("FetchXML") && !model.isDynamicfetchxml()){
        // For static FetchXML, the paging cookie group comes first, followed by the base entity
        // group.
        XSDModelGroup pagingCookieGrp = XSDUtility.addComplexTypeElement(listXSDModelGroup, "pagingCookieDetails", "pagingCookieDetails",
                   0, 1, XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(pagingCookieGrp, "nextPageNumber", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(pagingCookieGrp, "pagingcookie", "string", 0, 1);
        
        EMap<String,EList<String>> objBaseMap = model.getFetchXmlInputBaseEntittyAttributes();
        EMap<String,CRMEntityAttributesMetadata> BaseAttributes = model.getFetchXmlBaseAttributesListMetadata();
        // Copying into a TreeSet emits the base attributes in sorted key order.
        Set<String> BaseAttributesMapKeys = BaseAttributes.keySet();
        TreeSet<String> entityBaseattrset=new TreeSet<String>();
        entityBaseattrset.addAll(BaseAttributesMapKeys);
        
        XSDModelGroup entityXSDModelGroup1 = null;
        XSDModelGroup entityXSDModelGroup2 = null;
        boolean isAggregate = model.isFetchXmlIsAggregate();
        String baseEntitySetName = model.getFetchXmlBaseEntitySetName();
        XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, baseEntitySetName, baseEntitySetName,
                0, 1, XSDCompositor.SEQUENCE_LITERAL);
        // The key of the map's first entry names the repeating record element. If the map is
        // empty, no record element, attributes or linked entities are emitted.
        if(!objBaseMap.keySet().isEmpty()){
        entityXSDModelGroup1 = XSDUtility.addComplexTypeElement(entityXSDModelGroup, objBaseMap.get(0).getKey(), objBaseMap.get(0).getKey(),
                0, -1, XSDCompositor.SEQUENCE_LITERAL);
        
        
        for(String entityattr:entityBaseattrset){
			if("Customer".equals(BaseAttributes.get(entityattr).getCRMType()) || "Lookup".equals(BaseAttributes.get(entityattr).getCRMType()) || "Owner".equals(BaseAttributes.get(entityattr).getCRMType())){
				XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup1, entityattr, entityattr,0, 1, XSDCompositor.SEQUENCE_LITERAL);
				XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1);
				XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string", 1, 1);
			}else{
				// For aggregate queries, non-lookup attributes are typed string regardless of
				// their metadata type.
				if(isAggregate){
					XSDUtility.addSimpleTypeElement(entityXSDModelGroup1, entityattr, "string", 0, 1);
				}else{
					CRMEntityAttributesMetadata crmEntityAttrMetadata = BaseAttributes.get(entityattr);
                    XSDUtility.addSimpleTypeElement(entityXSDModelGroup1, entityattr, crmEntityAttrMetadata.getXsdType(), 0, 1);
				}
			}
		}
        
        EMap<String,EList<String>> objMap = model.getFetchXmlInputLinkEntittyAttributes();
        Set<String> fetchxmlKeys = objMap.keySet();
        TreeSet<String> entitySet=new TreeSet<String>();
        entitySet.addAll(fetchxmlKeys);
        
        EMap<String,CRMEntityAttributesMetadata> associatedAttributes = model.getFetchXmlLinkAttributesListMetadata();
        Set<String> associatedAttributesMapKeys = associatedAttributes.keySet();
        TreeSet<String> entityattrset=new TreeSet<String>();
        entityattrset.addAll(associatedAttributesMapKeys);
        // Linked-entity attributes are nested under "LinkedEntities" inside each record, one group
        // per entity key in sorted order.
        if(!entitySet.isEmpty()){
        	entityXSDModelGroup2 = XSDUtility.addComplexTypeElement(entityXSDModelGroup1, "LinkedEntities", "LinkedEntities", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		for(String entity:entitySet){
			// Only the part of the entity key before its first comma becomes the element name.
			if(entity.contains(",")){
			entity=entity.split(",")[0];
			}
			String attrname;
			XSDModelGroup entityXSDModelGroup3 = XSDUtility.addComplexTypeElement(entityXSDModelGroup2, entity, entity,0,1,XSDCompositor.SEQUENCE_LITERAL);
			for(String entityattr:entityattrset){
				// Attribute keys are comma-separated and matched to an entity by prefix. The
				// element name is the third part when there are more than two parts, otherwise the
				// second, so "contact,1,fullname" and "contact,fullname" both yield "fullname".
				if(entityattr.startsWith(entity) && entityattr.contains(",")){
					if(entityattr.split(",").length > 2){
						attrname=entityattr.split(",")[2];
					}else{
						attrname=entityattr.split(",")[1];
					}
					if("Customer".equals(associatedAttributes.get(entityattr).getCRMType()) || "Lookup".equals(associatedAttributes.get(entityattr).getCRMType()) || "Owner".equals(associatedAttributes.get(entityattr).getCRMType())){	
						XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup3, attrname, attrname, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
						XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1);
						XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string", 1, 1);
					}else{
						if(isAggregate){
							XSDUtility.addSimpleTypeElement(entityXSDModelGroup3, attrname, "string", 0, 1);
						}else{
							CRMEntityAttributesMetadata crmEntityAttrMetadata = associatedAttributes.get(entityattr);
		                    XSDUtility.addSimpleTypeElement(entityXSDModelGroup3, attrname, crmEntityAttrMetadata.getXsdType(), 0, 1);	
						}
					}
				}
			}
		}
       }
        }
        }
        
    	
        // Dynamic FetchXML output depends only on the metadata loaded for the selected entity.
        // Without it, nothing is added, not even the paging group.
        if(model.getMode().equals("FetchXML") && model.isDynamicfetchxml()){
            
        	String crmEntityLogicName = getEntityLogicName(model);
            if(model.getMultiEntityMetadata().get(crmEntityLogicName) != null && !model.getMultiEntityMetadata().get(crmEntityLogicName).isEmpty()){
            	XSDModelGroup pagingCookieGrp = XSDUtility.addComplexTypeElement(listXSDModelGroup, "pagingCookieDetails", "pagingCookieDetails",
                        0, 1, XSDCompositor.SEQUENCE_LITERAL);
            	XSDUtility.addSimpleTypeElement(pagingCookieGrp, "nextPageNumber", "string", 0, 1);
     	        XSDUtility.addSimpleTypeElement(pagingCookieGrp, "pagingcookie", "string", 0, 1);
            	
            	XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName, crmEntityLogicName,
	                    0, -1, XSDCompositor.SEQUENCE_LITERAL);
	            EMap<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = model.getMultiEntityMetadata().get(crmEntityLogicName);
	            Iterator<Entry<String, CRMEntityAttributesMetadata>> it = cRMEntityAttributesMetadataMap.iterator();

	            while(it.hasNext()){
            		
            		CRMEntityAttributesMetadata currentItem = it.next().getValue();
            		if(currentItem.isAsOutput()){
            			// PartyList and CalendarRules attributes become a "<name>List" wrapper
            			// around a repeating item with four required strings. Lookup-like types
            			// get the id/name pair, and the rest are simple typed elements.
            			if("PartyList".equals(currentItem.getCRMType()) || "CalendarRules".equals(currentItem.getCRMType())){
            				XSDModelGroup attributeList = XSDUtility.addComplexTypeElement(entityXSDModelGroup, currentItem.getLogicName()+"List", currentItem.getLogicName()+"List",0, 1, XSDCompositor.SEQUENCE_LITERAL);
            				XSDModelGroup attribute = XSDUtility.addComplexTypeElement(attributeList, currentItem.getLogicName(), currentItem.getLogicName(),0, -1, XSDCompositor.SEQUENCE_LITERAL);
        					XSDUtility.addSimpleTypeElement(attribute, "partylogicname", "string", 1, 1);
        					XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1);
        					XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string", 1, 1);
        					XSDUtility.addSimpleTypeElement(attribute, "emailaddress", "string", 1, 1);
            			}else if("Customer".equals(currentItem.getCRMType()) || "Lookup".equals(currentItem.getCRMType()) || "Owner".equals(currentItem.getCRMType())){
    						
    						XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getLogicName(),0, 1, XSDCompositor.SEQUENCE_LITERAL);
    						XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1);
    						XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string", 1, 1);
    					}else{
    						XSDUtility.addSimpleTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getXsdType(),0,1);
    					}
                    }
	            }
            }
        }
    }
 
    
    /**
     * Adds one element per expanded association to the entity group, taking attributes from
     * getListofattributesforschemanames by key prefix. Collection associations wrap a repeating
     * associated-entity element. Single associations are either a reference or a container of
     * plain attributes, and any other attribute type adds nothing.
     */
    private void createSchemaElementsForMultipleExpand(QueryEntity model,XSDModelGroup listXSDModelGroup,XSDModelGroup entityXSDModelGroup){
    	EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = model.getListofattributesforSchemanames();
        Set<String> associatedAttributesMapKeys = associatedAttributesMap.keySet();
        TreeSet<String> myTreeSet=new TreeSet<String>();
        // The TreeSet keeps attributes in sorted key order within each association.
        myTreeSet.addAll(associatedAttributesMapKeys);
        String associatedEntities = model.getAssociatedEntity();
        if(associatedEntities!=null && associatedEntities.trim().length()>=1){
			String associatedEntitiesArr[] = associatedEntities.split(",");
			EMap<String,AssociateEntitiesMetadata> associationMetadataMap = model.getAssociateEntitiesMetadataMap();
			String associatedEntity =null;
			for(String associatedEntityNames: associatedEntitiesArr){
				associatedEntity = associatedEntityNames;
				String schemaNames = model.getListofSchemaNamesforEntities().get(associatedEntity);
				if(schemaNames != null && !schemaNames.trim().isEmpty()){
    				String schemaNamesArr[] = schemaNames.split(",");
	    			for(String schemaName : schemaNamesArr){
	    				if(schemaName != null  && !schemaName.trim().isEmpty()){
	    					AssociateEntitiesMetadata associationMetadataForAttr = null;
	    					String associationPropertyName = null;
	    					// An empty association map leaves the metadata null, and the combined
	    					// check below then skips this schema name.
	    					if(schemaName != null  && !schemaName.trim().isEmpty() && associationMetadataMap.size() > 0){
	    						associationMetadataForAttr = associationMetadataMap.get(schemaName);	
	    						associationPropertyName = associationMetadataForAttr.getAttributeName();
	    					}
	    					
	    					// For associated entity "contact" and schema name
	    					// "account_primary_contact", attributes are those whose keys start
	    					// with "contact_account_primary_contact_".
	    					String attrKeyStarter = associatedEntity + "_" + schemaName + "_";
	    					if (associatedEntity != null
	    							&& associationMetadataForAttr != null
	    							&& schemaName != null && !schemaName.trim().isEmpty()
	    							&& associationMetadataMap != null
	    							&& associationPropertyName != null) {
	    						if(associationMetadataForAttr.getAttributeType().equals("Collection")){
							    	XSDModelGroup associationPropertyNameXSDModelGroup = XSDUtility.addComplexTypeElement(entityXSDModelGroup, associationPropertyName, associationPropertyName,
				                            0, 1, XSDCompositor.SEQUENCE_LITERAL);
				                    XSDModelGroup associatedCollectionComplexType = XSDUtility.addComplexTypeElement(associationPropertyNameXSDModelGroup, associatedEntity, associatedEntity, 0,
				                            -1, XSDCompositor.SEQUENCE_LITERAL);
				                    CRMEntityAttributesMetadata crmEntityAttrMetadata = null;
				                    for(String key1 : myTreeSet){
				                    	if(key1.startsWith(attrKeyStarter)){
				                    		crmEntityAttrMetadata = associatedAttributesMap.get(key1);
				                    		if(crmEntityAttrMetadata == null){
				                    			continue;
				                    		}
				                    		// Within a collection, lookup-like attributes keep the
				                    		// entityid/entitylogicname pair, just as on the base
				                    		// entity.
				                    		if("Customer".equals(crmEntityAttrMetadata.getCRMType()) || "Lookup".equals(crmEntityAttrMetadata.getCRMType()) || "Owner".equals(crmEntityAttrMetadata.getCRMType())){
				                    			String attrLogicalName = crmEntityAttrMetadata.getLogicName();
				                    			XSDModelGroup attribute = XSDUtility.addComplexTypeElement(associatedCollectionComplexType, attrLogicalName, attrLogicalName,
								                            0, 1, XSDCompositor.SEQUENCE_LITERAL);
								                        XSDUtility.addSimpleTypeElement(attribute, "entityid", "string",
								                                1, 1);
								                        XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string",
								                                1, 1);
				                    		}else{
				                    			XSDUtility.addSimpleTypeElement(associatedCollectionComplexType, crmEntityAttrMetadata.getLogicName(), crmEntityAttrMetadata.getXsdType(), 0, 1);
				                    		}
				                    	}
				                    }
				                }else if(associationMetadataForAttr.getAttributeType().equals("Single")){
				                	boolean useRef = false;
				                	// A Single association listed under "<entity>_<schemaName>" in
				                	// the use-ref map is emitted as a reference with
				                	// entitylogicname and odataid. Otherwise its plain attributes
				                	// are listed.
				                	if(model.getListofUseRefForSchema().containsKey(associatedEntity + "_" + schemaName)){
				                		useRef = true;
				                	}	
				                	if(!useRef){
			                			XSDModelGroup attributeRefContainer = XSDUtility.addComplexTypeElement(entityXSDModelGroup, associationPropertyName, associationPropertyName,0, 1, XSDCompositor.SEQUENCE_LITERAL);
				                		for(String key1 : myTreeSet){
					                    	if(key1.startsWith(attrKeyStarter)){
					                    		CRMEntityAttributesMetadata crmEntityAttrMetadata = associatedAttributesMap.get(key1);
					                    		if(crmEntityAttrMetadata == null){
					                    			continue;
					                    		}
					                    		// Lookup-like attributes are left out of a
					                    		// single-valued container; only simple attributes
					                    		// are listed.
					                    		if("Customer".equals(crmEntityAttrMetadata.getCRMType()) || "Lookup".equals(crmEntityAttrMetadata.getCRMType()) || "Owner".equals(crmEntityAttrMetadata.getCRMType())){
					                    			continue;
					                    		}else{
					                    			XSDUtility.addSimpleTypeElement(attributeRefContainer, crmEntityAttrMetadata.getLogicName(), crmEntityAttrMetadata.getXsdType(), 0, 1);
					                    		}
					                    	}
					                    } 
				                	}else{
				                		XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup, associationPropertyName, associationPropertyName,
	    									0, 1, XSDCompositor.SEQUENCE_LITERAL);
					                    XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string",
					                            0, 1);
					                    XSDUtility.addSimpleTypeElement(attribute, "odataid", "string",
					                            0, 1);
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
        return "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/query";
    }

    @Override
    protected boolean isInitilize(Configuration config) {
    	QueryEntity model = (QueryEntity) getDefaultEMFConfigObject(config);
    	boolean isInitilize = true;
    	if(model.getMode() == null){
    		isInitilize = true;
    	}else if(model.getMode().equals("FetchXML") && model.isDynamicfetchxml()){
    		if(model.getMultiEntityMetadata() != null && !model.getMultiEntityMetadata().isEmpty()){
    			isInitilize = false;
    		}else{
    			isInitilize = true;
    		}
    	}else if(model.getMode().equals("FetchXML") && !model.isDynamicfetchxml()){
    		if(model.getFetchxmlinput() == null){
    			isInitilize = true;
    		}else{
    			isInitilize = false;
    		}
    	}else if(model.getMode().equals("OData")){
    		if(model.getDynamicscrmRestEntityOption() == null || model.getSelectOption() == null){
	    		isInitilize = true;
	    	}else{
	    		isInitilize = false;
	    	}
    	}else{
    		isInitilize = true;
    	}
        
        
        return isInitilize;
    }

    /**
     * Takes the text between the last "(" and the last ")", so "Account (account)" gives
     * "account". With no ")", the end index is -1 and substring throws
     * StringIndexOutOfBoundsException. QueryEntity models are passed here, so QueryEntity is an
     * AssociateEntities.
     */
    protected String getEntityLogicName(AssociateEntities model){
 	   String crmEntityLogicName = model.getDynamicscrmRestEntityOption().substring(model.getDynamicscrmRestEntityOption().lastIndexOf("(")+1, model.getDynamicscrmRestEntityOption().lastIndexOf(")"));
 	   return crmEntityLogicName;
    }
    
    /**
     * Applies the same last-parentheses extraction to the associated-entity string.
     */
    protected String getAssociatedEntityLogicName(AssociateEntities model){
  	   String logicName = model.getAssociatedEntity().substring(model.getAssociatedEntity().lastIndexOf("(")+1, model.getAssociatedEntity().lastIndexOf(")"));
  	   return logicName;
     }
}
