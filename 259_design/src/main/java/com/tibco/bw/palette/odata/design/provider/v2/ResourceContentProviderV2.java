/*
 * Base tree content provider for the V2 query builder. It keeps the JFace viewer passed to
 * inputChanged and forwards every selection call to it, so inputChanged must run before any
 * selection method. Subclasses supply the root nodes and the path building. They use the protected
 * helpers to turn Olingo properties and navigation properties into child wrapper nodes linked to
 * their parent. The navigation helpers also decide which back-links to leave out so the same
 * entity type does not repeat down a branch.
 */
package com.tibco.bw.palette.odata.design.provider.v2;

import com.tibco.bw.odata.client.v2.MetaDataReaderV2;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.EdmWrapperObjectV2;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.edm.EdmComplexType;
import org.apache.olingo.odata2.api.edm.EdmElement;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public abstract class ResourceContentProviderV2 implements ITreeContentProvider, ISelectionProvider {

	protected Viewer viewer;

	/**
	 * Holds the latest list built by a subclass: either the root nodes or the children of the last
	 * expanded node. getTemp returns it, and it stays null until one of those runs.
	 */
	protected List<EdmWrapperObjectV2> temp;

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		viewer.addSelectionChangedListener(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		viewer.removeSelectionChangedListener(listener);
	}

	public ISelection getSelection() {
		return viewer.getSelection();
	}

	public void setSelection(ISelection selection) {
		viewer.setSelection(selection);
		// Refreshing each selected element with label updates makes the tree ask the provider for
		// its children again, so they are rebuilt.
		if (viewer instanceof TreeViewer && selection instanceof IStructuredSelection) {
			for (Object element : ((IStructuredSelection) selection).toArray()) {
				((TreeViewer) viewer).refresh(element, true);
			}
		}
	}

	/**
	 * Only a List input yields root elements; any other input gives an empty tree.
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof List<?>) {
			return ((List<?>) inputElement).toArray();
		}
		return new Object[] {};
	}

	public Object[] getChildren(Object parentElement) {
		return null;
	}

	/**
	 * getParent returns null here, so the tree cannot walk upward through the provider.
	 */
	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}

	public abstract List<EdmWrapperObjectV2> getInputObjects(MetaDataReaderV2 reader);

	public abstract String buildQueryString(EdmWrapperObjectV2 object, String result, Map<String, String> keyMap, boolean isRadioChecked);

	public List<EdmWrapperObjectV2> getTemp() {
		return temp;
	}

	/**
	 * Wraps a structural property as a PROPERTY node. The entity type is cleared, and a complex
	 * type is set only for COMPLEX kinds, so hasChildren expands the node only when it is a single
	 * complex value. Multiplicity MANY marks the node as a collection.
	 */
	protected void addProperties(String propName, EdmWrapperObjectV2 currentObj, EdmElement prop) {
		try {
			EdmWrapperObjectV2 object = new EdmWrapperObjectV2();

			boolean isCollection = prop.getMultiplicity() == EdmMultiplicity.MANY;

			if (prop instanceof EdmProperty) {
				EdmType type = ((EdmProperty) prop).getType();
				if (type.getKind() == EdmTypeKind.COMPLEX) {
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
		} catch (EdmException e) {
			e.printStackTrace();
		}
	}

	protected void addChildEntityType(EdmWrapperObjectV2 currentObj, List<EdmWrapperObjectV2> children) {
	}

	protected void addNavigationBinding(String propName, EdmWrapperObjectV2 currentObj, EdmNavigationProperty nProp) {
		// Skip navigation back to an ancestor to avoid endless cycles in the tree
		if (ifIgnoreParentInChild(currentObj, nProp)) {
			return;
		}
		try {

			// Multiplicity MANY gives an entity-set node and anything else a single entity node.
			// Either one switches to its media variant when the target type has a stream.
			boolean isCollection = nProp.getMultiplicity() == EdmMultiplicity.MANY;

			EdmType type = nProp.getType();
			if (type != null && type instanceof EdmEntityType) {

				EdmEntityType entityType = (EdmEntityType) type;
				EdmWrapperObjectV2 object = new EdmWrapperObjectV2();
				object.setEntityType(entityType);
				object.setName(propName);
				object.setCollection(isCollection);
				object.setParentObject(currentObj);
				object.setResourceType(isCollection ? ResourceType.ENTITYSET : ResourceType.ENTITY);
				object.setQueryObject(entityType);
				object.setResourceName(propName);
				if (entityType.hasStream()) {
					object.setResourceType(isCollection ? ResourceType.MEDIAENTITYSET : ResourceType.MEDIAENTITY);
				}
				// The node is attached through addChildren, so a subclass can change how
				// navigation nodes are added.
				addChildren(currentObj, object);
			}

		} catch (EdmException e) {
			e.printStackTrace();
		}
	}

	protected void addChildren(EdmWrapperObjectV2 parent, EdmWrapperObjectV2 object) {
		parent.addPropsObjects(object);
	}

	/**
	 * Returns true to drop a navigation property. Links are kept when the node has no parent, the
	 * target is not an entity type, the parent has no entity type, or the link is to-many. A
	 * single-valued link is dropped when the parent's type or any of its base types matches the
	 * target, or when the target type appears on any ancestor. Example: under Customers, the
	 * Orders node's single Customer link is dropped because the parent type is Customer.
	 */
	protected boolean ifIgnoreParentInChild(EdmWrapperObjectV2 currentObj, EdmNavigationProperty nProp) {

		EdmWrapperObjectV2 parentObj = currentObj.getParentObj();

		try {
			if (parentObj == null) {
				return false;
			}
			EdmType nvpEntityType = nProp.getType();
			if (nvpEntityType == null || !(nvpEntityType instanceof EdmEntityType) || parentObj.getEntityType() == null) {
				return false;
			}
			EdmEntityType parentEntityType = parentObj.getEntityType();

			if (nProp.getMultiplicity() == EdmMultiplicity.MANY) {
				return false;
			}

			if (isDerivedFromCurType(parentEntityType, (EdmEntityType) nvpEntityType)) {
				return true;
			}

			if (!isParentInTreePath(parentObj, (EdmEntityType) nvpEntityType)) {
				return false;
			}

		} catch (EdmException e) {
			// A metadata error keeps the link rather than dropping it.
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Walks up the parent chain comparing namespace-qualified names. Reaching the top without a
	 * match returns false.
	 */
	private boolean isParentInTreePath(EdmWrapperObjectV2 parentObj, EdmEntityType nvpEntityType) {

		if (parentObj != null) {
			try {
				EdmEntityType parentEntityType = parentObj.getEntityType();

				String parentEntityTypeFullQualifiedName = parentEntityType.getNamespace() + "." + parentEntityType.getName();
				String nvpEntityTypeFullQualifiedName = nvpEntityType.getNamespace() + "." + nvpEntityType.getName();
				if (parentEntityTypeFullQualifiedName.equals(nvpEntityTypeFullQualifiedName)) {
					return true;
				}
				return isParentInTreePath(parentObj.getParentObj(), nvpEntityType);
			} catch (EdmException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Walks from parentEType through its base types. A parent of type SpecialCustomer deriving
	 * from Customer therefore matches a target of Customer. The walk ends when getBaseType gives
	 * null.
	 */
	protected boolean isDerivedFromCurType(EdmEntityType parentEType, EdmEntityType curEType) {
		if (parentEType != null) {
			try {
				String curETypeFullQualifiedName = curEType.getNamespace() + "." + curEType.getName();
				String parentETypeFullQualifiedName = parentEType.getNamespace() + "." + parentEType.getName();
				if (curETypeFullQualifiedName.equals(parentETypeFullQualifiedName)) {
					return true;
				}
				return isDerivedFromCurType(parentEType.getBaseType(), curEType);
			} catch (EdmException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}
}
