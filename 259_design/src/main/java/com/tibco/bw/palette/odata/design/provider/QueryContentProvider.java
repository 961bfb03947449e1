/*
 * Builds the tree of OData resources shown for query building, and turns a chosen tree node into a
 * resource path. getInputObjects makes the root nodes from the cached metadata: entity sets, with
 * any derived entity types hung under them, then singletons. getChildren expands an entity or
 * complex node into property and navigation nodes through the helpers in ResourceContentProvider.
 * buildQueryString then climbs from the chosen node through its parents, putting one path segment
 * in front of the result at each level. It also records in keyMap how many key aliases each entity
 * type has used.
 */
package com.tibco.bw.palette.odata.design.provider;

import com.tibco.bw.odata.client.MetaDataReader;
import com.tibco.bw.odata.common.uri.EDMUtils;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.EdmWrapperObject;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmElement;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmSingleton;

public class QueryContentProvider extends ResourceContentProvider {

	@Override
	public Object[] getChildren(Object selectedObj) {
		// Any other element type yields null, not an empty array.
		if (selectedObj instanceof EdmWrapperObject) {
			EdmWrapperObject parentObj = (EdmWrapperObject) selectedObj;
			// In fake mode the children come from the getStandFor node, and are added to it.
			if (parentObj.isInFakeMode()){
				parentObj = parentObj.getStandFor();
			}
			EdmEntityType curEntityType = parentObj.getEntityType();
			EdmComplexType complexType = parentObj.getComplexType();
			if (curEntityType == null && complexType == null) {
				return new Object[0];
			}

			// Clearing first keeps repeated expansion of the same node from adding duplicate
			// children, since the child list lives on the node.
			parentObj.clearPropObjects();
			// Get properties
			List<String> propNames = curEntityType != null ? curEntityType
					.getPropertyNames() : complexType.getPropertyNames();
			for (String propName : propNames) {
				EdmElement prop = curEntityType != null ? curEntityType
						.getProperty(propName) : complexType
						.getProperty(propName);
				addProperties(propName, parentObj, prop);
			}

			// Get navigation property
			List<String> navPropNames = curEntityType != null ? curEntityType
					.getNavigationPropertyNames() : complexType
					.getNavigationPropertyNames();
			for (String nPropName : navPropNames) {
				EdmNavigationProperty nProp = curEntityType != null ? curEntityType
						.getNavigationProperty(nPropName) : complexType
						.getNavigationProperty(nPropName);
				addNavigationBinding(nPropName, parentObj, nProp);
			}
			// Properties come before navigation nodes; temp keeps this last child list for
			// getTemp.
			temp = parentObj.getPropsObjects();
			return temp.toArray();
		}
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof EdmWrapperObject) {
			EdmWrapperObject currentObj = (EdmWrapperObject) element;
			EdmEntityType curEntityType = currentObj.getEntityType();
			EdmComplexType complexType = currentObj.getComplexType();
			// Entity nodes always count as expandable, while complex nodes only do when
			// single-valued, so a collection of a complex type stays a leaf.
			if (curEntityType != null || (complexType != null && !currentObj.isCollection())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<EdmWrapperObject> getInputObjects(MetaDataReader reader) {
		try {
			// Any exception is printed and the method returns null instead of a list.
			Edm edm = reader.getCachedEdm();
			List<EdmEntitySet> entitySets = EDMUtils.getAllEntitySet(edm);
			List<EdmSingleton> singletons = EDMUtils.getSingletons(edm);
			List<EdmWrapperObject> objects = new ArrayList<EdmWrapperObject>();
			// An entity type that has a stream turns the node from ENTITYSET into MEDIAENTITYSET.
			for (EdmEntitySet entitySet : entitySets) {
				EdmWrapperObject object = new EdmWrapperObject();
				object.setTarget(entitySet);
				object.setName(entitySet.getName());
				object.setEntityType(entitySet.getEntityType());
				object.setResourceType(ResourceType.ENTITYSET);
				object.setQueryObject(entitySet.getEntityType());
				object.setResourceName(entitySet.getName());
				if(entitySet.getEntityType().hasStream()){
					object.setResourceType(ResourceType.MEDIAENTITYSET);
				}
				objects.add(object);
			}
			//resolve polymorphic type
			List<EdmEntityType> allEntityTypes = EDMUtils.getAllEntityType(edm);
			for(EdmWrapperObject parentObj : objects){
				for(EdmEntityType entityType : allEntityTypes){
					// if resource base type is the parentObj's entity type
					if(entityType.getBaseType()!=null && 
							parentObj.getEntityType().getFullQualifiedName().getName().equals(entityType.getBaseType().getFullQualifiedName().getName())
							){
						EdmWrapperObject object = new EdmWrapperObject();
						object.setName(entityType.getName());
						object.setEntityType(entityType);
						object.setResourceType(ResourceType.ENTITYSET);
						object.setQueryObject(entityType);
						object.setPolymorphicParent(parentObj);
						// Derived nodes use the qualified type name as their path segment, so the
						// built path carries the namespace-qualified type.
						object.setResourceName(entityType.getFullQualifiedName().getFullQualifiedNameAsString());
						parentObj.setIsPolymorphic(true);
						parentObj.addPolymorphicObject(object);
					}
				}
			}
			for (EdmSingleton singleton : singletons) {
				EdmWrapperObject object = new EdmWrapperObject();
				object.setTarget(singleton);
				object.setName(singleton.getName());
				object.setEntityType(singleton.getEntityType());
				// Singletons are marked single-valued, so buildQueryString adds no key predicate
				// for them.
				object.setCollection(false);
				object.setResourceType(ResourceType.SINGLETON);
				object.setQueryObject(singleton.getEntityType());
				object.setResourceName(singleton.getName());
				if(singleton.getEntityType().hasStream()){
					object.setResourceType(ResourceType.MEDIAENTITY);
				}
				objects.add(object);
			}
			temp = objects;
			return objects;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String buildQueryString(EdmWrapperObject object, String result,
			Map<String, String> keyMap, boolean isRadioChecked) {
		// Selected node start of query path
		if ("".equals(result) && !isRadioChecked) {
			result = "/" + object.getResourceName();
		} else if (!result.equals("") || isRadioChecked) {
			// Add identity info in Collection, singleton is responsible for
			// identity
			if (object.isCollection()) {
				EdmEntityType entityType = object.getEntityType();
				EdmComplexType complexType = object.getComplexType();
				if (entityType != null) {
					List<String> keys = entityType.getKeyPredicateNames();
					String count = keyMap.get(entityType.getName());
					String entityName = entityType.getName();
					// Example: entity type Product with key ID and nothing in keyMap gives
					// "(@Product_ID)", and keyMap then maps Product to "1". A second Product level
					// gives "(@Product1_ID)" and "2". Keys A and B on Order give
					// "(A=@Order_A,B=@Order_B)". No keys gives "()".
					StringBuilder identityString = new StringBuilder("(");
					int keySize = keys.size(); 
					for (String key : keys) {
						if (count != null) {
							entityName = entityType.getName() + count;
						}
						if(keySize==1){
							if(identityString.length()==1){
							identityString.append("@").append(entityName)
							.append("_").append(key);
							}
						}else{
							if(keySize>1){
								if(identityString.length()==1){
									identityString.append(key).append("=@").append(entityName).append("_")
											.append(key);
								}else{
									identityString.append(",").append(key).append("=@").append(entityName).append("_")
									.append(key);
								}
							}
						}
					}
					identityString.append(")");
					if (count != null) {
						keyMap.put(entityType.getName(),
								String.valueOf(Integer.parseInt(count) + 1));
					} else {
						keyMap.put(entityType.getName(), "1");
					}
					if(object.isFaked()){
						// A faked node puts its proxy's segment and key in front of its own name,
						// and the key applies to the proxy.
						result = "/" + object.getProxy().getResourceName() + identityString + "/" + object.getResourceName() + result;
					}else{
						result = "/" + object.getResourceName() + identityString
								+ result;
					}
				} else {
					if (complexType != null) {
						// A complex collection gets only its name, and gets no key.
						result = "/" + object.getName() + result;
					}
				}
			} else {
				result = "/" + object.getName() + result;
			}
		}
		if(object.isInFakeMode() && object.getStandFor().isChildTypeOf(object)){
			result += "/" + object.getStandFor().getResourceName();
		}
			
		EdmWrapperObject parentobj = object.getParentObj();
		// Before the parent's turn, this node's kind decides whether the parent is treated as a
		// collection, and so whether the parent gets a key predicate.
		if(object.isChildType()){
			parentobj.setCollection(false);
		}else{
			if (parentobj != null&&parentobj.getResourceType() == ResourceType.ENTITYSET) {
				parentobj.setCollection(true);
			}
		}
		if (parentobj != null) {
			result = buildQueryString(parentobj, result, keyMap, false);
		}
		return result;
	}

}
