/*
 * Feeds the operations URI builder's tree and keeps the function path in step with the parameter
 * fields. getInputObjects caches the Edm and lists the entity sets, plus one node for each unbound
 * function of each function import. getChildren then uses that cached Edm to list the functions
 * bound to an entity set's type. buildQueryString records the selected node and clears earlier
 * parameter values. After that, each replaceParams call updates one value and rebuilds the path,
 * so buildQueryString must run first for each node.
 */
package com.tibco.bw.palette.odata.design.provider;

import com.tibco.bw.odata.client.MetaDataReader;
import com.tibco.bw.odata.common.uri.EDMUtils;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.EdmWrapperObject;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.apache.olingo.commons.api.edm.EdmFunctionImport;
import org.apache.olingo.commons.api.edm.EdmType;

/**
 * Tree content for the operations URI builder: the function imports, and the entity sets with the
 * functions bound to their entity type. A function's path names each parameter but the binding one,
 * as "@name" until its field gives a value ("/Set/NS.F(p=@p)", "/Import(p='text')").
 */
public class OperationsContentProvider extends ResourceContentProvider {

	/**
	 * This is set by getInputObjects and read by getChildren, so the input must be loaded before
	 * any node expands.
	 */
	private Edm edm;
	/**
	 * The node whose path is built; it stays null until buildQueryString is called.
	 */
	private EdmWrapperObject selected;
	private final Map<String, String> values = new HashMap<String, String>();

	@Override
	public Object[] getChildren(Object selectedObj) {
		// Only nodes with an entity type can hold bound functions; function nodes and other
		// objects get an empty array.
		if (selectedObj instanceof EdmWrapperObject && ((EdmWrapperObject) selectedObj).getEntityType() != null) {
			EdmWrapperObject parent = (EdmWrapperObject) selectedObj;
			EdmEntityType entityType = parent.getEntityType();
			parent.clearPropObjects();
			try {
				for (EdmFunction function : EDMUtils.getFunctions(edm)) {
					// A function is listed only when it is bound and its binding parameter type
					// equals this entity type's qualified name exactly.
					if (function.isBound() && function.getBindingParameterTypeFqn().equals(entityType.getFullQualifiedName())) {
						EdmWrapperObject object = new EdmWrapperObject();
						object.setName(function.getFullQualifiedName().toString());
						object.setResourceName(object.getName());
						object.setQueryObject(function);
						object.setResourceType(ResourceType.FUNCTION);
						// Boolean.TRUE.equals counts a null result as false. A collection-bound
						// function is later addressed on the set without keys.
						object.setCollection(Boolean.TRUE.equals(function.isBindingParameterTypeCollection()));
						object.setParentObject(parent);
						parent.addPropsObjects(object);
					}
				}
			} catch (Exception e) {
				// A failure while scanning is printed, and whatever children were added before it
				// are still returned.
				e.printStackTrace();
			}
			temp = parent.getPropsObjects();
			return temp.toArray();
		}
		return new Object[0];
	}

	@Override
	public boolean hasChildren(Object element) {
		return element instanceof EdmWrapperObject && ((EdmWrapperObject) element).getParentObj() == null
				&& ((EdmWrapperObject) element).getEntityType() != null;
	}

	@Override
	public List<EdmWrapperObject> getInputObjects(MetaDataReader reader) {
		try {
			edm = reader.getCachedEdm();
			List<EdmWrapperObject> objects = new ArrayList<EdmWrapperObject>();
			for (EdmEntitySet entitySet : EDMUtils.getAllEntitySet(edm)) {
				EdmWrapperObject object = new EdmWrapperObject();
				object.setTarget(entitySet);
				object.setName(entitySet.getName());
				object.setResourceName(entitySet.getName());
				object.setEntityType(entitySet.getEntityType());
				object.setQueryObject(entitySet.getEntityType());
				object.setResourceType(ResourceType.ENTITYSET);
				objects.add(object);
			}
			for (EdmFunctionImport functionImport : EDMUtils.getAllFunctionImports(edm)) {
				// Each unbound function of an import becomes its own top-level node, all under the
				// import's name.
				for (EdmFunction function : functionImport.getUnboundFunctions()) {
					EdmWrapperObject object = new EdmWrapperObject();
					object.setName(functionImport.getName());
					object.setResourceName(functionImport.getName());
					object.setQueryObject(function);
					object.setResourceType(ResourceType.FUNCTION);
					objects.add(object);
				}
			}
			temp = objects;
			return objects;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String buildQueryString(EdmWrapperObject object, String result, Map<String, String> keyMap, boolean isRadioChecked) {
		selected = object;
		// Clearing the values makes every parameter of a newly selected node show as "@name"
		// again.
		values.clear();
		return build();
	}

	/**
	 * Puts the field's text in place of the parameter: a parameter reference ("@name") stays as
	 * typed, a string is quoted; returns the function's new path.
	 */
	public String replaceParams(String paramName, EdmType type, String source) {
		// Only Edm.String text that is not a reference gets quoted, and any embedded quote is
		// doubled: O'Neil becomes 'O''Neil'. Text of other types goes in unchanged.
		boolean quoted = !source.startsWith("@") && "Edm.String".equals(type.getFullQualifiedName().toString());
		values.put(paramName, quoted ? "'" + source.replace("'", "''") + "'" : source);
		return build();
	}

	private String build() {
		// Until a function node is selected, the path is empty; an entity-set node also gives "".
		if (selected == null || !(selected.getQueryObject() instanceof EdmFunction)) {
			return "";
		}
		EdmFunction function = (EdmFunction) selected.getQueryObject();
		StringBuilder params = new StringBuilder();
		List<String> names = function.getParameterNames();
		// For a bound function the first parameter is the binding one and is skipped. Parameters
		// (bp, p, q) with no values give "p=@p,q=@q".
		for (int i = function.isBound() ? 1 : 0; i < names.size(); i++) {
			String name = names.get(i);
			params.append(params.length() == 0 ? "" : ",").append(name).append('=')
					.append(values.containsKey(name) ? values.get(name) : "@" + name);
		}
		String call = selected.getName() + "(" + params + ")";
		EdmWrapperObject parent = selected.getParentObj();
		if (parent == null) {
			// An unbound function import yields "/Import(p=@p)".
			return "/" + call;
		}
		String keys = "";
		// A function bound to a single entity gets the parent's full key predicate, as
		// "/People(UserName=@UserName)/NS.F(...)". This form is used even with one key, unlike the
		// modification builder. A collection binding gives "/People/NS.F(...)".
		if (!selected.isCollection()) {
			for (String key : parent.getEntityType().getKeyPredicateNames()) {
				keys += (keys.isEmpty() ? "" : ",") + key + "=@" + key;
			}
			keys = "(" + keys + ")";
		}
		return "/" + parent.getName() + keys + "/" + call;
	}
}
