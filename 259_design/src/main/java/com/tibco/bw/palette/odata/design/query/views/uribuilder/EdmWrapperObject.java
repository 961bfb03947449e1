/*
 * A mutable node for the URI builder's tree of EDM items. It holds the item's name, its binding
 * target, and its entity, complex or query type, and links to a parent and to child property
 * nodes. Nodes of one polymorphic family share a single list kept on the root: calls on any member
 * with a polymorphic parent are forwarded to that parent. A node can also "fake" another: it takes
 * the other's name for a while, and the two are cross-linked through standFor and proxy until
 * recover undoes it.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.olingo.commons.api.edm.EdmBindingTarget;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmType;

public class EdmWrapperObject implements Cloneable {
	
    private String name;

    private EdmBindingTarget target;
    private EdmType queryObject;
    private EdmEntityType entityType;
    private EdmComplexType complexType;
    
    /**
     * isInFakeMode and backUpName are set by backUp; standFor points to the imitated node. proxy
     * and isFaked are set on the imitated node.
     */
    private boolean isInFakeMode;
	private String backUpName;
	private EdmWrapperObject standFor;
	private EdmWrapperObject proxy;
	private boolean isFaked;

	private EdmWrapperObject parentObj;
    private List<EdmWrapperObject> propsObjects;
    private List<EdmWrapperObject> polymorphicObjects;
    private boolean isChildType;
    /**
     * A new node counts as a collection until told otherwise.
     */
    private boolean isCollection = true;
    private boolean isPolymorphic;
    
    private EdmWrapperObject polymorphicParent;
    private String resourceName;
    
    private ResourceType resourceType;
        
	public boolean isCollection() {
		return isCollection;
	}
	
	public void setCollection(boolean isCollection) {
		this.isCollection = isCollection;
	}
	
	public EdmBindingTarget getTarget() {
		return target;
	}
	public void setTarget(EdmBindingTarget target) {
		this.target = target;
	}
	public void setParentObject(EdmWrapperObject obj) {
		setParentObj(obj);
	}
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public EdmWrapperObject getParentObj() {
        return parentObj;
    }

    public void setParentObj(EdmWrapperObject parentObj) {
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
	 * Members of a family return the root's list, so all of them see the same read-only view; the
	 * result is null until the first addPolymorphicObject call.
	 */
	public List<EdmWrapperObject> getPolymorphicObjects() {		
		if( getPolymorphicParent() == null ) {
			if( polymorphicObjects == null )
				return null;
			return Collections.unmodifiableList(polymorphicObjects);
		}
		else
			return getPolymorphicParent().getPolymorphicObjects();
	}

	/**
	 * The first add puts the root itself in front. If root A adds B, the list is [A, B]; calling
	 * this on B, whose polymorphic parent is A, then appends to A's list.
	 */
	public void addPolymorphicObject(EdmWrapperObject subObject) {
		if( getPolymorphicParent() == null ){
			if(polymorphicObjects == null){
				polymorphicObjects = new ArrayList<EdmWrapperObject>();
				polymorphicObjects.add(this);
			}
			polymorphicObjects.add(subObject);
		}else{
			getPolymorphicParent().addPolymorphicObject(subObject);
		}
		
	}
	
	/**
	 * This also removes the root entry; because the list is no longer null afterwards, the next
	 * add will not put the root back in front.
	 */
	public void clearSubObjects() {
		if( polymorphicObjects == null )
			return;
		polymorphicObjects.clear();
	}
		
	public List<EdmWrapperObject> getPropsObjects() {
		return propsObjects;
	}

	public void addPropsObjects(EdmWrapperObject subObject) {
		if( propsObjects == null ){
			propsObjects = new ArrayList<EdmWrapperObject>();
		}
		propsObjects.add(subObject);
	}

	public void clearPropObjects() {
		if( propsObjects == null )
			return;
		propsObjects.clear();
	}

	public void backUp(){
		this.isInFakeMode = true;
		this.backUpName = name;
	}
	
	/**
	 * It must follow fake: standFor is dereferenced without a null check, and the name goes back
	 * to the value saved by backUp.
	 */
	public void recover(){
		this.isInFakeMode = false;
		this.name = this.backUpName;
		this.standFor.setProxy(null);
		this.standFor.setIsFaked(false);
		this.standFor = null;
	}

	public boolean isInFakeMode() {
		return isInFakeMode;
	}

	/**
	 * The given list is stored as it is, so later addPropsObjects calls append to the caller's
	 * list.
	 */
	public void setPropObjects(List<EdmWrapperObject> propsObjects) {
		this.propsObjects = propsObjects;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public EdmWrapperObject getStandFor() {
		return standFor;
	}

	public void setStandFor(EdmWrapperObject standFor) {
		this.standFor = standFor;
	}

	public EdmWrapperObject getProxy() {
		return proxy;
	}

	public void setProxy(EdmWrapperObject proxy) {
		this.proxy = proxy;
	}

	public EdmWrapperObject getPolymorphicParent() {
		return polymorphicParent;
	}

	public void setPolymorphicParent(EdmWrapperObject polymorphicParent) {
		this.polymorphicParent = polymorphicParent;
	}

	/**
	 * It is true when this node is in object's family list, including when this node is the root
	 * of that family.
	 */
	public boolean isChildTypeOf(EdmWrapperObject object) {
		if( object.getPolymorphicObjects() != null && object.getPolymorphicObjects().contains(this) )
			return true;
		return false;
	}

	public void setIsFaked(boolean isFaked) {
		this.isFaked = isFaked;
	}
	
	public boolean isFaked(){
		return this.isFaked;
	}

	/**
	 * It does nothing when the names already match; otherwise it saves this name, takes the
	 * selected node's name, and links both nodes so that recover can reverse it.
	 */
	public void fake(EdmWrapperObject selected) {
		if(! this.getName().equals(selected.getName())){
			backUp();
			this.setName(selected.getName());
			selected.setIsFaked(true);
			this.setStandFor(selected);
			selected.setProxy(this);
		}
	}

	/**
	 * Object.clone copies fields shallowly, so the clone shares its lists and linked nodes with
	 * this node.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean isComplexType() {
		return complexType != null;
	}
	
	
}
