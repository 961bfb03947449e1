/*
 * Provides the tree content and selection behaviour shared by the OData resource trees, and the
 * helpers that make child nodes. inputChanged stores the viewer, and every selection method goes
 * through that viewer, so inputChanged has to run before any of them. Subclasses expand nodes with
 * addProperties and addNavigationBinding. addNavigationBinding uses ifIgnoreParentInChild to stop
 * single-valued navigation from leading back to an entity type already on the path. temp holds
 * whichever node list a subclass built last.
 */
package com.tibco.bw.palette.odata.design.provider;

import com.tibco.bw.odata.client.MetaDataReader;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.EdmWrapperObject;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmElement;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public abstract class ResourceContentProvider implements ITreeContentProvider,
		ISelectionProvider {

	/**
	 * Set only in inputChanged and used by every selection method.
	 */
	protected Viewer viewer;

	/**
	 * Filled by subclasses with the last list of roots or children they returned.
	 */
	protected List<EdmWrapperObject> temp;

	@Override
	public void dispose() {
	};

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	};

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		viewer.addSelectionChangedListener(listener);

	}

	@Override
	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		viewer.removeSelectionChangedListener(listener);
	}

	@Override
	public ISelection getSelection() {

		return viewer.getSelection();
	}

	@Override
	public void setSelection(ISelection selection) {
		viewer.setSelection(selection);
		// After the selection is set, each selected element is refreshed with its labels updated,
		// which happens only for a TreeViewer.
		if (viewer instanceof TreeViewer && selection instanceof IStructuredSelection) {
			for (Object element : ((IStructuredSelection) selection).toArray()) {
				((TreeViewer) viewer).refresh(element, true);
			}
		}
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// Only a List input gives root elements; any other input gives an empty tree.
		if (inputElement instanceof List<?>) {
			return ((List<?>) inputElement).toArray();
		}
		return new Object[0];
	};

	@Override
	public Object[] getChildren(Object parentElement) {
		return null;
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		return false;
	}

	public List<EdmWrapperObject> getTemp() {
		return temp;
	}
	
	
	
	/**
	 * The new property node has no entity type. It gets a complex type only when it is an
	 * EdmProperty of COMPLEX kind, so only complex properties can expand.
	 */
	protected void addProperties(String propName, EdmWrapperObject currentObj, EdmElement prop) {
		EdmWrapperObject object = new EdmWrapperObject();
		boolean isCollection = prop.isCollection();
		if(prop instanceof EdmProperty){
			EdmType type = ((EdmProperty) prop).getType();
			if(type.getKind() == EdmTypeKind.COMPLEX){
				object.setComplexType((EdmComplexType) type);
			}
		}
		object.setQueryObject(prop.getType());
		object.setEntityType(null);
		object.setName(propName);
		object.setCollection(isCollection);
		object.setParentObject(currentObj);
		object.setResourceType(ResourceType.PROPERTY);
		object.setResourceName(propName);

		currentObj.addPropsObjects(object);
	}
	
	protected void addChildEntityType(EdmWrapperObject currentObj, List<EdmWrapperObject> children){
		EdmEntityType selectedEntity = currentObj.getEntityType();
		String selectedEntityName = selectedEntity.getFullQualifiedName()
				.getFullQualifiedNameAsString();
	}
	protected void addNavigationBinding(String propName, EdmWrapperObject currentObj,
			EdmNavigationProperty nProp) {
		// check if parent is already in path tree.
		if (ifIgnoreParentInChild(currentObj, nProp)) {
			return;
		}
		EdmWrapperObject object = new EdmWrapperObject();
		boolean isCollection = nProp.isCollection();
		EdmEntityType entityType = nProp.getType();
		object.setEntityType(entityType);
		object.setName(propName);
		object.setCollection(isCollection);
		object.setParentObject(currentObj);
		// Navigation to many entities is ENTITYSET and to one is ENTITY, and a stream-bearing
		// target switches to the MEDIA variants.
		object.setResourceType(isCollection ? ResourceType.ENTITYSET
				: ResourceType.ENTITY);
		object.setQueryObject(entityType);
		object.setResourceName(propName);
		if(entityType.hasStream()){
			object.setResourceType(isCollection?ResourceType.MEDIAENTITYSET:ResourceType.MEDIAENTITY);
		}

		addChildren(currentObj, object);
	}
	
	protected void addChildren(EdmWrapperObject parent, EdmWrapperObject object){
		parent.addPropsObjects(object);
	}

	/**
	 * Returns true only for single-valued navigation from a node that has a parent with an entity
	 * type. Collection navigation is always kept, even when it leads back up the path.
	 */
	protected boolean ifIgnoreParentInChild(EdmWrapperObject currentObj, EdmNavigationProperty nProp) {
		EdmWrapperObject parentObj = currentObj.getParentObj();
		if (parentObj != null) {
			EdmEntityType nvpEntityType = nProp.getType();
			if(nvpEntityType!= null&&parentObj.getEntityType()!=null){
				EdmEntityType parentEntityType = parentObj.getEntityType();
				// A typical case is navigation from an Order node under a Customer node back to
				// Customer, which would repeat forever; it is dropped here.
				if (!nProp.isCollection()) {
					// first check: if child entity is derived from the current
					// entity itself or it's base type.
					if (isDerivedFromCurType(parentEntityType, nvpEntityType)) {
						return true;
					}
					// second check: if the navigation target is already in the tree path
					if (isParentInTreePath(parentObj, nvpEntityType	)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Climbs from parentObj to the root and returns true at the first ancestor whose qualified
	 * type name matches.
	 */
	private boolean isParentInTreePath(EdmWrapperObject parentObj, EdmEntityType nvpEntityType) {
		if(parentObj != null){
			EdmEntityType parentEntityType = parentObj.getEntityType();
			// This compares by full qualified name while walking up the parent chain. Ancestors
			// without an entity type (property nodes) are passed over.
			if(parentEntityType != null && parentEntityType.getFullQualifiedName().getFullQualifiedNameAsString().equals(nvpEntityType.getFullQualifiedName().getFullQualifiedNameAsString())){
				return true;
			}
			return isParentInTreePath(parentObj.getParentObj(), nvpEntityType);
		}
		return false;
	}

	/**
	 * Walks parentEType and then its base types, comparing simple names with curEType. Example: if
	 * Employee has base type Person, then checking Employee against Person returns true on the
	 * second step.
	 */
	protected boolean isDerivedFromCurType(EdmEntityType parentEType,
			EdmEntityType curEType) {
		if (parentEType != null) {
			if (curEType.getFullQualifiedName().getName()
					.equals(parentEType.getFullQualifiedName().getName())) {
				return true;
			} else {
				return isDerivedFromCurType(parentEType.getBaseType(), curEType);
			}
		}
		return false;
	}

	public abstract List<EdmWrapperObject> getInputObjects(
			MetaDataReader reader);

	/**
	 * The query implementation fills keyMap as it goes, so a caller reusing the map across calls
	 * gets numbered alias names.
	 */
	public abstract String buildQueryString(EdmWrapperObject object,
			String result, Map<String, String> keyMap, boolean isRadioChecked);

}
