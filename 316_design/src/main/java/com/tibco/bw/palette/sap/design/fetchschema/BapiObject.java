/*
 * Serializable tree node for one business-object entry: it holds type, name, text and abapName
 * strings, a link to its parent, an ordered list of children and three Boolean flags. The links
 * are plain fields that nothing keeps in sync, so building a tree means calling setParent on the
 * child and also adding the child to the parent's children list.
 */
package com.tibco.bw.palette.sap.design.fetchschema;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Class Representing the Bapi Object information.
 *
 */
public class BapiObject implements Serializable {

	private static final long serialVersionUID = -2470627313840232483L;

	private BapiObject parent;
	private LinkedList<BapiObject> children;
	private String objectType;
	private String objectName;
	private String objectText;
	private String abapName;
	private Boolean attrDone;
	private Boolean methodDone;
	private Boolean isRoot;

	/**
	 * The boxed flags start as false rather than null because RfcPatternFilter unboxes isRoot
	 * directly. The children list starts empty, so getChildren returns null only after
	 * setChildren(null).
	 */
	public BapiObject() {
		this.parent = null;
		this.children = new LinkedList<BapiObject>();
		this.objectType = null;
		this.objectName = null;
		this.objectText = null;
		this.abapName = null;
		this.attrDone = false;
		this.methodDone = false;
		this.isRoot = false;
	}

	/**
	 * Chains to the no-argument constructor first so that children and the flags get their
	 * defaults. abapName stays null until it is set.
	 */
	public BapiObject(String objectType, String objectName, String objectText,Boolean root) {
		this();
		this.objectType = objectType;
		this.objectName = objectName;
		this.objectText = objectText;
		this.isRoot = root;
	}

	public BapiObject getParent() {
		return parent;
	}

	public void setParent(BapiObject parent) {
		this.parent = parent;
	}

	public Boolean getIsRoot() {
		return isRoot;
	}

	public void setIsRoot(Boolean isRoot) {
		this.isRoot = isRoot;
	}

	public LinkedList<BapiObject> getChildren() {
		return children;
	}

	public void setChildren(LinkedList<BapiObject> children) {
		this.children = children;
	}

	public String getAbapName() {
		return abapName;
	}

	public void setAbapName(String abapName) {
		this.abapName = abapName;
	}

	public Boolean getAttrDone() {
		return attrDone;
	}

	public void setAttrDone(Boolean attrDone) {
		this.attrDone = attrDone;
	}

	public Boolean getMethodDone() {
		return methodDone;
	}

	public void setMethodDone(Boolean methodDone) {
		this.methodDone = methodDone;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectText() {
		return objectText;
	}

	public void setObjectText(String objectText) {
		this.objectText = objectText;
	}

}
