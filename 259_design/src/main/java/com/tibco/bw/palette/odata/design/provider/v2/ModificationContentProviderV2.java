/*
 * Supplies the tree of entity sets, properties and navigation links used to build an OData V2
 * modification request, and turns a chosen node into a request path. getInputObjects wraps each
 * entity set of the cached metadata as a root node. getChildren then fills a root's children
 * through the inherited addProperties and addNavigationBinding helpers, and buildQueryString maps
 * a node to a path with "@key" placeholders. The operation string given at construction steers all
 * three: only "Update" lists plain properties, and "Create" drops the key predicate. getChildren
 * and getInputObjects both store their result in the inherited temp field.
 */
package com.tibco.bw.palette.odata.design.provider.v2;

import com.tibco.bw.odata.client.v2.EdmUtilsV2;
import com.tibco.bw.odata.client.v2.MetaDataReaderV2;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.EdmWrapperObjectV2;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.ArrayList;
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

public class ModificationContentProviderV2 extends ResourceContentProviderV2{

	/**
	 * Compared with the exact strings "Update" and "Create". Any other value, such as "Delete",
	 * takes the keyed, non-Create path but lists no plain properties.
	 */
	private String operation;
	
	public ModificationContentProviderV2(String operation) {
		this.operation = operation;
	}
	@Override
	public Object[] getChildren(Object selectedObj) {
		if (selectedObj instanceof EdmWrapperObjectV2) {
			EdmWrapperObjectV2 currentObj = (EdmWrapperObjectV2) selectedObj;
			EdmEntityType curEntityType = currentObj.getEntityType();
			EdmComplexType complexType = currentObj.getComplexType();
			
			// A wrapper with neither an entity type nor a complex type has nothing to expand, so
			// it gets an empty array rather than null.
			if (curEntityType == null && complexType == null) {
				return new Object[0];
			}
			
			try {
				// Plain properties are offered only for updates; for other operations a node shows
				// only navigation properties. Properties whose definition is not an EdmElement are
				// skipped.
				if (operation.equals("Update")) {
					List<String> propNames = (curEntityType != null ? curEntityType.getPropertyNames() : complexType.getPropertyNames());
					for (String propName : propNames) {
						EdmTyped prop = (curEntityType != null ? curEntityType.getProperty(propName) : complexType.getProperty(propName));
						if (prop instanceof EdmElement) {
							addProperties(propName, currentObj, ((EdmElement) prop));
						} 
					}
				}
				// A complex type has no navigation properties, so it falls back to an empty list,
				// and the loop below never reads the null entity type.
				List<String> navPropNames = (curEntityType != null ? curEntityType.getNavigationPropertyNames() : new ArrayList<String>());
				for (String nPropName : navPropNames) {
					EdmTyped nProp = curEntityType.getProperty(nPropName);
					if (nProp instanceof EdmNavigationProperty) {
						addNavigationBinding(nPropName, currentObj, ((EdmNavigationProperty)nProp));
					}
				}
			} catch (EdmException e) {
				e.printStackTrace();
			}
			// The result is whatever the wrapper's list holds after the calls above, so an
			// EdmException partway through still returns the nodes already held.
			temp = currentObj.getPropsObjects();
			return temp.toArray();
		}
		return null;
	}
	
	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof EdmWrapperObjectV2) {
			EdmWrapperObjectV2 curObj = (EdmWrapperObjectV2) element;
			// Only root nodes, those without a parent, report children, so every node below the
			// first level is shown as a leaf.
			if (curObj.getParentObj() == null) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public List<EdmWrapperObjectV2> getInputObjects(MetaDataReaderV2 reader) {
		try {
			Edm edm = reader.getCachedEdm();
			List<EdmEntitySet> entitySets = EdmUtilsV2.getAllEntitySet(edm);
			
			List<EdmWrapperObjectV2> objects = new ArrayList<EdmWrapperObjectV2>();
		
			// Each entity set becomes one parentless root node, and its entity type also serves as
			// the node's query object.
			for (EdmEntitySet entitySet : entitySets) {
				EdmWrapperObjectV2 object = new EdmWrapperObjectV2();	
				
				object.setTarget(entitySet);
				object.setName(entitySet.getName());
				
				object.setEntityType(entitySet.getEntityType());
				object.setResourceType(ResourceType.ENTITYSET);
				object.setQueryObject(entitySet.getEntityType());
				
				// An entity type with a media stream marks the set as MEDIAENTITYSET instead of
				// ENTITYSET.
				if (entitySet.getEntityType().hasStream()) {
					object.setResourceType(ResourceType.MEDIAENTITYSET);
				}
				objects.add(object);
			}
			
			if (operation.equals("Create")) {
			} else if (operation.equals("Delete")) {
			}
			temp = objects;
			return objects;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	} 

	@Override
	public String buildQueryString(EdmWrapperObjectV2 object, String result, Map<String, String> keyMap, boolean isRadioChecked) {
		// Paths for an entity set Products keyed by ID: a root with Update gives "/Products(@ID)"
		// and with Create gives "/Products"; a child type under Orders gives "/Orders/Items(...)"
		// using the child's own keys; a property gives "/Products(@ID)/Name"; any other child
		// gives "/Products(@ID)/Category/$ref". A singleton root or parent never gets a key
		// predicate.
		EdmWrapperObjectV2 parentobj = object.getParentObj();
		String identityString = "";
		if (parentobj == null) {
			if (object.getResourceType() == ResourceType.SINGLETON) {
				return "/" + object.getName();
			}
			if (operation.equals("Create")) {
				return "/"+object.getName();
			} else {
				identityString = addKeys2Path(object);
			}
			return "/"+object.getName()+"("+identityString+")";
		} else if (object.isChildType()) {
			if (operation.equals("Create")) {
				return "/"+parentobj.getName()+"/"+object.getName();
			} else {
				identityString = addKeys2Path(object);
			}
			return "/"+parentobj.getName()+"/"+object.getName()+"("+identityString+")";
		} else if (object.getResourceType() == ResourceType.PROPERTY) {
			if (parentobj.getResourceType() == ResourceType.SINGLETON) {
				return "/"+parentobj.getName()+"/"+object.getName();
			}
			identityString = addKeys2Path(parentobj);
			return "/"+parentobj.getName()+"("+identityString+")"+"/"+object.getName();
		} else {
			if (parentobj.getResourceType() == ResourceType.SINGLETON) {
				return "/"+parentobj.getName()+"/"+object.getName()+"/$ref";
			}
			identityString = addKeys2Path(parentobj);
			return "/"+parentobj.getName()+"("+identityString+")"+"/"+object.getName() + "/$ref";
		}
	}
	
	// Builds the key predicate with "@key" placeholders ("@k" for one key, "k1=@k1,k2=@k2" for several).
	private String addKeys2Path(EdmWrapperObjectV2 object) {
		EdmEntityType entity = object.getEntityType();
		EdmComplexType complex = object.getComplexType();
		String identityString = "";
		try {
			if (entity != null) {
				List<String> keys = entity.getKeyPropertyNames();
				String entityName = entity.getName();
				
				int keySize = keys.size();
				String key;
				
				for (String keyelement : keys) {
					key = keyelement;
					
					// With a single key the bare placeholder is written once; the guard stops any
					// later pass from appending again.
					if (keySize == 1){
						if (!identityString.equals("")){
							continue;
						}
						identityString += "@" + key;
					} else if (keySize > 1) {
						if (identityString.equals("")) {
							identityString += key + "=@" + key;
						} else {
							identityString+=","+ key+"=@"+key;
						}
					}
					
				}
			} 
		} catch (EdmException e) {
			e.printStackTrace();
		}
		// An object with only a complex type, or an entity type without keys, returns an empty
		// string, which leaves "()" in the path.
		return identityString;
	}
 }
