/*
 * Supplies the tree of a modification URI builder and the resource path for the selected node.
 * getInputObjects reads the cached metadata and wraps each entity set and singleton as a top-level
 * node. getChildren fills a node's children from its entity or complex type. buildQueryString
 * turns the selected node into a path whose shape depends on the operation given at construction.
 * getInputObjects and getChildren both store the list they return in the inherited temp field.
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
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmSingleton;

/**
 * Tree content for the modification URI builder. The operation ("Create", "Update", "Delete")
 * decides which children appear and which path shape is built: Create addresses the entity set,
 * Update and Delete one entity by its keys ("@key" placeholders), a navigation its reference ($ref).
 */
public class ModificationContentProvider extends ResourceContentProvider {

	/**
	 * This is compared only with "Update" and "Create"; any other value, such as "Delete", takes
	 * the keyed path shapes.
	 */
	private String operation;

	public ModificationContentProvider(String operation) {
		this.operation = operation;
	}

	@Override
	public Object[] getChildren(Object selectedObj) {
		if (selectedObj instanceof EdmWrapperObject) {
			EdmWrapperObject currentObj = (EdmWrapperObject) selectedObj;
			EdmEntityType curEntityType = currentObj.getEntityType();
			EdmComplexType complexType = currentObj.getComplexType();
			// A node carrying neither an entity type nor a complex type yields an empty array, not
			// null.
			if (curEntityType == null && complexType == null) {
				return new Object[0];
			}
			// Children are rebuilt on every call, so clearing first keeps repeated expansions from
			// adding the same children twice.
			currentObj.clearPropObjects();
			// Only Update lists the structural properties; every operation lists the navigations.
			if (operation.equals("Update")) {
				List<String> propNames = curEntityType != null ? curEntityType.getPropertyNames() : complexType.getPropertyNames();
				for (String propName : propNames) {
					addProperties(propName, currentObj, curEntityType != null ? curEntityType.getProperty(propName) : complexType.getProperty(propName));
				}
			}
			// A complex type contributes no navigations, and the empty list means the loop never
			// touches curEntityType while it is null.
			List<String> navPropNames = curEntityType != null ? curEntityType.getNavigationPropertyNames() : new ArrayList<String>();
			for (String nPropName : navPropNames) {
				addNavigationBinding(nPropName, currentObj, curEntityType.getNavigationProperty(nPropName));
			}
			temp = currentObj.getPropsObjects();
			return temp.toArray();
		}
		// Anything that is not a wrapper gets null here, unlike the empty array returned above.
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// Only top-level objects expand, so the tree is two levels deep.
		return element instanceof EdmWrapperObject && ((EdmWrapperObject) element).getParentObj() == null;
	}

	@Override
	public List<EdmWrapperObject> getInputObjects(MetaDataReader reader) {
		try {
			Edm edm = reader.getCachedEdm();
			List<EdmWrapperObject> objects = new ArrayList<EdmWrapperObject>();
			for (EdmEntitySet entitySet : EDMUtils.getAllEntitySet(edm)) {
				EdmWrapperObject object = new EdmWrapperObject();
				object.setTarget(entitySet);
				object.setName(entitySet.getName());
				object.setEntityType(entitySet.getEntityType());
				// An entity set whose type has a stream is marked as a media entity set.
				object.setResourceType(entitySet.getEntityType().hasStream() ? ResourceType.MEDIAENTITYSET : ResourceType.ENTITYSET);
				object.setQueryObject(entitySet.getEntityType());
				object.setResourceName(entitySet.getName());
				objects.add(object);
			}
			for (EdmSingleton singleton : EDMUtils.getSingletons(edm)) {
				EdmWrapperObject object = new EdmWrapperObject();
				object.setTarget(singleton);
				object.setName(singleton.getName());
				object.setEntityType(singleton.getEntityType());
				object.setResourceType(ResourceType.SINGLETON);
				object.setQueryObject(singleton.getEntityType());
				object.setResourceName(singleton.getName());
				objects.add(object);
			}
			temp = objects;
			return objects;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while reading the metadata is printed and yields null instead of a list,
			// so callers must handle null.
			return null;
		}
	}

	@Override
	public String buildQueryString(EdmWrapperObject object, String result, Map<String, String> keyMap, boolean isRadioChecked) {
		EdmWrapperObject parentobj = object.getParentObj();
		if (parentobj == null) {
			// A top-level singleton, or any top-level node under Create, is addressed by name
			// alone, as "/People". Other top-level nodes get their keys appended, as
			// "/People(@UserName)".
			if (object.getResourceType() == ResourceType.SINGLETON || operation.equals("Create")) {
				return "/" + object.getName();
			}
			return "/" + object.getName() + "(" + addKeys2Path(object) + ")";
		} else if (object.isChildType()) {
			if (operation.equals("Create")) {
				return "/" + parentobj.getName() + "/" + object.getName();
			}
			return "/" + parentobj.getName() + "/" + object.getName() + "(" + addKeys2Path(object) + ")";
		} else if (object.getResourceType() == ResourceType.PROPERTY) {
			if (parentobj.getResourceType() == ResourceType.SINGLETON) {
				return "/" + parentobj.getName() + "/" + object.getName();
			}
			return "/" + parentobj.getName() + "(" + addKeys2Path(parentobj) + ")" + "/" + object.getName();
		} else {
			if (parentobj.getResourceType() == ResourceType.SINGLETON) {
				return "/" + parentobj.getName() + "/" + object.getName() + "/$ref";
			}
			return "/" + parentobj.getName() + "(" + addKeys2Path(parentobj) + ")" + "/" + object.getName() + "/$ref";
		}
	}

	// The key predicate with "@key" placeholders: "@k" for one key, "k1=@k1,k2=@k2" for several.
	private String addKeys2Path(EdmWrapperObject object) {
		EdmEntityType entity = object.getEntityType();
		// With no entity type the predicate is empty, so callers produce "()" in the path.
		if (entity == null) {
			return "";
		}
		List<String> keys = entity.getKeyPredicateNames();
		// A type with no keys skips the loop below and also gives an empty predicate.
		if (keys.size() == 1) {
			return "@" + keys.get(0);
		}
		StringBuilder identity = new StringBuilder();
		for (String key : keys) {
			// The comma depends on whether anything has been appended yet, so keys OrderID and
			// ProductID give "OrderID=@OrderID,ProductID=@ProductID" with no leading comma.
			identity.append(identity.length() == 0 ? "" : ",").append(key).append("=@").append(key);
		}
		return identity.toString();
	}
}
