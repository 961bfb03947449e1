/*
 * Holds one node of an OData V2 metadata tree for the URI builder: the entity set, entity or
 * complex type, parent link and resource details it carries, plus two kinds of grouping. Objects
 * in a polymorphic group share one list kept on the root, the object with no polymorphic parent,
 * and getPolymorphicObjects and addPolymorphicObject on any member forward to that root. Property
 * children sit in a separate propsObjects list. fake and recover form a pair: fake lets this
 * object borrow another's name and links the two both ways, and recover, called after it, restores
 * the saved name and drops both links.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.olingo.odata2.api.edm.EdmComplexType;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmType;

public class EdmWrapperObjectV2 implements Cloneable {
	private EdmEntitySet target;
	/**
	 * New objects count as collections until setCollection says otherwise.
	 */
	private boolean isCollection = true;
	private EdmWrapperObjectV2 parentObj;
	private String name;
	private EdmEntityType entityType;
	private boolean isChildType;
	private ResourceType resourceType;
	private EdmComplexType complexType;
	private EdmType queryObject;
	private List<EdmWrapperObjectV2> propsObjects;
	private boolean isPolymorphic;
	/**
	 * Only read on the root of a group; members with a polymorphicParent forward to the root's
	 * list instead.
	 */
	private List<EdmWrapperObjectV2> polymorphicObjects;
	private EdmWrapperObjectV2 polymorphicParent;
	private String resourceName;
	
	/**
	 * Set by backUp and cleared by recover; backUpName keeps the name recover puts back.
	 */
	private boolean isInFakeMode;
	/**
	 * The object whose name this one currently shows; that object's proxy field points back here.
	 */
	private EdmWrapperObjectV2 standFor;
	private EdmWrapperObjectV2 proxy;
	private String backUpName;
	/**
	 * True on the object whose name another one borrowed; fake sets it on the selected object.
	 */
	private boolean isFaked;
	
	public boolean isCollection() {
		return isCollection;
	}

	public void setCollection(boolean isCollection) {
		this.isCollection = isCollection;
	}

	public EdmEntitySet getTarget() {
		return target;
	}

	public void setTarget(EdmEntitySet target) {
		this.target = target;
	}

	public void setParentObject(EdmWrapperObjectV2 obj) {
		setParentObj(obj);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EdmWrapperObjectV2 getParentObj() {
		return parentObj;
	}

	public void setParentObj(EdmWrapperObjectV2 parentObj) {
		this.parentObj = parentObj;
	}

	public EdmEntityType getEntityType() {
		return entityType;
	}

	public void setEntityType(EdmEntityType entityType) {
		this.entityType = entityType;
	}

	public boolean isChildType() {
		return isChildType;
	}

	public void setChildType(boolean isChildType) {
		this.isChildType = isChildType;
	}

	public ResourceType getResourceType() {
		return resourceType;
	}

	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}

	public EdmComplexType getComplexType() {
		return complexType;
	}

	public void setComplexType(EdmComplexType complexType) {
		this.complexType = complexType;
	}
	
	public EdmType getQueryObject() {
		return queryObject;
	}
	
	public void setQueryObject(EdmType queryObject) {
		this.queryObject = queryObject;
	}
	
	public boolean isPolymorphic() {
		return isPolymorphic;
	}

	public void setIsPolymorphic(boolean isPolymorphic) {
		this.isPolymorphic = isPolymorphic;
	}

	/**
	 * Never returns null, since the local list is created empty on demand. A root returns a
	 * read-only view of its own list, and any other member returns its root's list by following
	 * polymorphicParent links, so every member of a group sees the same contents.
	 */
	public List<EdmWrapperObjectV2> getPolymorphicObjects() {
		if (polymorphicObjects == null) {
			polymorphicObjects = new ArrayList<EdmWrapperObjectV2>();
		}
		if (this.getPolymorphicParent() == null) {
			return Collections.unmodifiableList(polymorphicObjects);
		} else {
			return this.getPolymorphicParent().getPolymorphicObjects();
		}
	}
	
	/**
	 * Sub-objects always land in the root's list. When this call creates that list, the root adds
	 * itself first, so adding B and then C to root A gives [A, B, C].
	 */
	public void addPolymorphicObject(EdmWrapperObjectV2 subObject) {
		if (getPolymorphicParent() == null) {
			if (polymorphicObjects == null) {
				polymorphicObjects = new ArrayList<EdmWrapperObjectV2>();
				polymorphicObjects.add(this);
			}
			polymorphicObjects.add(subObject);
		} else {
			this.getPolymorphicParent().addPolymorphicObject(subObject);
		}
	}
	
	/**
	 * Clears only this object's own list; on a non-root member that is not the list
	 * getPolymorphicObjects returns, so the group stays as it was.
	 */
	public void clearSubObjects() {
		if (polymorphicObjects == null) {
			return;
		}
		polymorphicObjects.clear();
	}
	
	/**
	 * Returns null until addPropsObjects or setPropObjects supplies a list, and returns the field
	 * itself rather than a read-only view.
	 */
	public List<EdmWrapperObjectV2> getPropsObjects() {
		return propsObjects;
	}
	
	public void addPropsObjects(EdmWrapperObjectV2 subObject) {
		if (propsObjects == null) {
			propsObjects = new ArrayList<EdmWrapperObjectV2>();
		}
		propsObjects.add(subObject);
	}
	
	public void clearPropObjects() {
		if (propsObjects == null) {
			return;
		}
		propsObjects.clear();
	}

	/**
	 * Calling this twice before recover replaces the saved name with whatever name is current at
	 * the second call.
	 */
	public void backUp() {
		isInFakeMode = true;
		backUpName = name;
	}

	/**
	 * Expects standFor to have been set by fake: it restores the saved name, clears the borrowed
	 * object's proxy and isFaked flag, then drops the link.
	 */
	public void recover() {
		isInFakeMode = false;
		name = backUpName;
		standFor.setProxy(null);
		standFor.setIsFaked(false);
		standFor = null;
	}

	public boolean isInFakeMode() {
		return isInFakeMode;
	}

	public void setPropObjects(List<EdmWrapperObjectV2> propsObjects) {
		this.propsObjects = propsObjects;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public EdmWrapperObjectV2 getStandFor() {
		return standFor;
	}

	public void setStandFor(EdmWrapperObjectV2 standFor) {
		this.standFor = standFor;
	}

	public EdmWrapperObjectV2 getProxy() {
		return proxy;
	}

	public void setProxy(EdmWrapperObjectV2 proxy) {
		this.proxy = proxy;
	}

	public EdmWrapperObjectV2 getPolymorphicParent() {
		return polymorphicParent;
	}

	public void setPolymorphicParent(EdmWrapperObjectV2 polymorphicParent) {
		this.polymorphicParent = polymorphicParent;
	}

	/**
	 * Because members forward to the root, passing any member of a group gives the same answer,
	 * and the root counts as a child of its own group once addPolymorphicObject has put it in the
	 * list.
	 */
	public boolean isChildTypeOf(EdmWrapperObjectV2 object) {
		if (object.getPolymorphicObjects() != null && object.getPolymorphicObjects().contains(this)) {
			return true;
		}
		return false;
	}

	public void setIsFaked(boolean isFaked) {
		this.isFaked = isFaked;
	}

	public boolean isFaked() {
		return isFaked;
	}
	
	/**
	 * Does nothing when both names are already equal. Otherwise, e.g. this "Person" faking
	 * selected "Employee" saves "Person", takes the name "Employee", marks selected as faked, and
	 * sets this.standFor to selected and selected.proxy to this.
	 */
	public void fake(EdmWrapperObjectV2 selected) {
		if (!getName().equals(selected.getName())) {
			backUp();
			setName(selected.getName());
			selected.setIsFaked(true);
			setStandFor(selected);
			selected.setProxy(this);
		}
	}

	/**
	 * Object.clone makes a shallow copy, so the copy shares its lists, parent and Edm references
	 * with this object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return super.clone();
	}

	public boolean isComplexType() {
		return this.complexType != null;
	}
}
