/*
 * Supplies the tree content for the V2 query URI builder and turns a selected node back into a
 * resource path. getInputObjects builds the root nodes: one per entity set, plus nested nodes for
 * entity types that derive directly from a set's type. getChildren expands an entity or complex
 * node into property and navigation nodes through the inherited add helpers. buildQueryString
 * walks from a node up through its parent links and prepends one path segment per level.
 * getChildren and getInputObjects both store their latest list in the inherited temp field.
 */
package com.tibco.bw.palette.odata.design.provider.v2;

import com.tibco.bw.odata.client.v2.EdmUtilsV2;
import com.tibco.bw.odata.client.v2.MetaDataReaderV2;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.EdmWrapperObjectV2;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmComplexType;
import org.apache.olingo.odata2.api.edm.EdmElement;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmTyped;

public class QueryContentProviderV2 extends ResourceContentProviderV2 {

	@Override
	public Object[] getChildren(Object selectedObj) {
		if (selectedObj instanceof EdmWrapperObjectV2) {
			EdmWrapperObjectV2 parentObj = (EdmWrapperObjectV2) selectedObj;
			// A node in fake mode is expanded through the node it stands for, so its children come
			// from that node's types.
			if (parentObj.isInFakeMode()) {
				parentObj = parentObj.getStandFor();
			}
			EdmEntityType curEntityType = parentObj.getEntityType();
			EdmComplexType complexType = parentObj.getComplexType();

			// Nodes with neither type, such as primitive properties, have no children.
			if (curEntityType == null && complexType == null) {
				return new Object[0];
			}

			// Children are rebuilt on every call, so clearing first stops repeated expansions from
			// piling up duplicates.
			parentObj.clearPropObjects();

			try {
				List<String> propNames = curEntityType != null ? curEntityType.getPropertyNames() : complexType.getPropertyNames();

				for (String propName : propNames) {
					EdmTyped property = curEntityType != null ? curEntityType.getProperty(propName) : complexType.getProperty(propName);

					if (property instanceof EdmElement) {
						addProperties(propName, parentObj, (EdmElement) property);
					}
				}

				// Complex types get no navigation nodes, because this list is empty for them.
				List<String> navPropNames = curEntityType != null ? curEntityType.getNavigationPropertyNames() : new ArrayList<String>();

				for (String nPropName : navPropNames) {

					EdmTyped property = curEntityType != null ? curEntityType.getProperty(nPropName) : complexType.getProperty(nPropName);

					if (property instanceof EdmNavigationProperty) {
						addNavigationBinding(nPropName, parentObj, (EdmNavigationProperty) property);
					}
				}

			} catch (EdmException e) {
				// After a metadata error, the children gathered before it are still returned.
				e.printStackTrace();
			}
			// temp now refers to this node's child list, which getTemp exposes.
			temp = parentObj.getPropsObjects();

			return temp.toArray();
		}
		// Non-wrapper elements give null rather than an empty array.
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof EdmWrapperObjectV2) {
			EdmWrapperObjectV2 currentObj = (EdmWrapperObjectV2) element;
			EdmEntityType curEntityType = currentObj.getEntityType();
			EdmComplexType complexType = currentObj.getComplexType();

			// Entity nodes always report children, even if expanding them later yields none. A
			// complex value reports children only when it is not a collection, so collections of
			// complex values are never expanded.
			if (curEntityType != null || (complexType != null && !currentObj.isCollection())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public List<EdmWrapperObjectV2> getInputObjects(MetaDataReaderV2 reader) {
		try {
			Edm edm = reader.getCachedEdm();
			List<EdmEntitySet> entitySets;

			entitySets = edm.getEntitySets();

			List<EdmWrapperObjectV2> objects = new ArrayList<EdmWrapperObjectV2>();
			// Each entity set becomes one root node. A set whose entity type has a stream is
			// marked as a media entity set instead.
			for (Iterator<?> iterator = entitySets.iterator(); iterator.hasNext();) {
				EdmEntitySet entitySet = (EdmEntitySet) iterator.next();
				EdmWrapperObjectV2 object = new EdmWrapperObjectV2();
				object.setTarget(entitySet);
				object.setName(entitySet.getName());
				object.setEntityType(entitySet.getEntityType());
				object.setResourceType(ResourceType.ENTITYSET);
				object.setQueryObject(entitySet.getEntityType());
				object.setResourceName(entitySet.getName());
				if (entitySet.getEntityType().hasStream()) {
					object.setResourceType(ResourceType.MEDIAENTITYSET);
				}
				objects.add(object);
			}
			// Attach derived entity types to the entity sets of their base type
			List<EdmEntityType> allEntityTypes = EdmUtilsV2.getAllEntityTypes(edm);
			for (Iterator<EdmWrapperObjectV2> iterator2 = objects.iterator(); iterator2.hasNext();) {
				EdmWrapperObjectV2 parentObj = iterator2.next();

				for (Iterator<EdmEntityType> iterator3 = allEntityTypes.iterator(); iterator3.hasNext();) {
					EdmEntityType entityType = iterator3.next();
					// Only the direct base type is compared, and only by simple name without
					// namespace. A type two levels down is therefore not attached to the
					// grandparent's set.
					if (entityType.getBaseType() == null) {
						continue;
					}
					String baseTypeName = entityType.getBaseType().getName();
					if (parentObj.getEntityType().getName().equals(baseTypeName)) {
						EdmWrapperObjectV2 object = new EdmWrapperObjectV2();
						object.setName(entityType.getName());
						object.setEntityType(entityType);
						object.setResourceType(ResourceType.ENTITYSET);
						object.setQueryObject(entityType);
						object.setPolymorphicParent(parentObj);
						// The namespace-qualified name, for example NS.SpecialCustomer, is what
						// buildQueryString emits for this node.
						object.setResourceName(entityType.getNamespace() + "." + entityType.getName());
						parentObj.setIsPolymorphic(true);
						parentObj.addPolymorphicObject(object);
					}
				}
			}

			temp = objects;
			return objects;
		} catch (Exception e) {
			// Any exception makes the method return null rather than the sets built so far.
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public String buildQueryString(EdmWrapperObjectV2 object, String result, Map<String, String> keyMap, boolean isRadioChecked) {
			
		// The path is built right to left: the leaf is called first, each level prepends its own
		// segment, and parents are always called with isRadioChecked false. An empty result
		// without the radio flag addresses the whole resource, for example "/Customers". Every
		// other case falls into the next branch.
		if ("".equals(result) && !isRadioChecked) {
			result = "/" + object.getResourceName();
		} else if (!result.equals("") || isRadioChecked) {
			// Example: leaf Orders (a collection of Order, key ID) under entity set Customers (key
			// ID), called with "" and true, gives "/Orders(@Order_ID)". The parent call then gives
			// "/Customers(@Customer_ID)/Orders(@Order_ID)".
			if (object.isCollection()) {
				EdmEntityType entityType = object.getEntityType();
				EdmComplexType complexType = object.getComplexType();

				if (entityType != null) {

					List<String> keys = new ArrayList<String>();
					String count = null;
					String originalName = "";
					// If the key lookup fails, keys stays empty and the predicate becomes "()".
					try {
						keys = entityType.getKeyPropertyNames();
						count = keyMap.get(entityType.getName());
						originalName = entityType.getName();
					} catch (EdmException e) {
						e.printStackTrace();
					}
					String entityName = originalName;
					StringBuilder identityString = new StringBuilder("(");
					int keySize = keys.size();

					// Product with key ID gives "(@Product_ID)" the first time; once keyMap holds
					// "1" it gives "(@Product1_ID)". Composite keys give
					// "(A=@Order_A,B=@Order_B)". Every key uses the same count suffix.
					for (String key : keys) {
						if (count != null) {
							entityName = originalName + keyMap.get(originalName);
						}
						if (keySize == 1) {
							if (identityString.length() == 1) {
								identityString.append("@").append(entityName).append("_").append(key);
							}
						} else if (keySize > 1) {
							if (identityString.length() == 1) {
								identityString.append(key).append("=@").append(entityName).append("_").append(key);
							} else {
								identityString.append(",").append(key).append("=@").append(entityName).append("_").append(key);
							}
						}
					}
					identityString.append(")");
					// Counters are kept per entity type name. The first use of Order has no
					// suffix, the second uses 1 and stores "2", and the third uses 2.
					if (count != null) {
						keyMap.put(originalName, String.valueOf(Integer.parseInt(count) + 1));
					} else {
						keyMap.put(originalName, "1");
					}
					// A faked node is prefixed with its proxy's resource name and key predicate,
					// and its own resource name follows as an extra segment.
					if (object.isFaked()) {
						result = "/" + object.getProxy().getResourceName() + identityString + "/" + object.getResourceName() + result;
					} else {

						result = "/" + object.getResourceName() + identityString + result;
					}
				} else if (complexType != null) {
					result = "/" + object.getName() + result;
				}
			} else {
				result = "/" + object.getName() + result;
			}

		}
		// When the stand-for node is a child type of this one, its resource name is appended after
		// this level's path.
		if (object.isInFakeMode()) {
			if (object.getStandFor().isChildTypeOf(object)) {
				result = result + "/" + object.getStandFor().getResourceName();
			}
		}
		EdmWrapperObjectV2 parentobj = object.getParentObj();
		// The parent's collection flag is set before recursing, because the branch above reads
		// isCollection. A child-type node makes its parent a single-valued step. A parent entity
		// set is forced to count as a collection, so it receives a key predicate.
		if (object.isChildType()) {
			parentobj.setCollection(false);
		} else if (parentobj != null && parentobj.getResourceType() == ResourceType.ENTITYSET) {
			parentobj.setCollection(true);
		}
		if (parentobj != null) {
			result = buildQueryString(parentobj, result, keyMap, false);
		}
		return result;
	}

}
