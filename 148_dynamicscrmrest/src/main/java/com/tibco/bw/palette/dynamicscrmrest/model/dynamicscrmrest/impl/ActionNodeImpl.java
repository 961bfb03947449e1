/*
 * Holds one node of a tree of named, typed entries as an EMF object. Each node keeps a name, a
 * type string, collection and nullable flags, one parent reference and a list of children. Every
 * setter stores the new value and sends an EMF SET notification with the old and new values, but
 * only when listeners are attached. The reflective eGet, eSet, eUnset and eIsSet methods route
 * each DynamicscrmrestPackage feature ID to these accessors, so generic EMF code sees the same
 * state as the typed getters. Assigning a node either as parent or as a child makes this object
 * its container, which detaches it from any earlier container.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>ActionNode</b></em>'. */
public class ActionNodeImpl extends EObjectImpl implements ActionNode {
	/**
	 * The string defaults are null, so eIsSet treats any non-null name or type as set, and eUnset
	 * writes null back.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	/**
	 * Both flags default to false, so a flag reads as set only while it is true.
	 */
	protected static final boolean COLLECTION_EDEFAULT = false;

	protected boolean collection = COLLECTION_EDEFAULT;

	protected static final boolean NULLABLE_EDEFAULT = false;

	protected boolean nullable = NULLABLE_EDEFAULT;

	/**
	 * Written through setParent, which makes the assigned node contained by this one;
	 * eInverseRemove clears it when that node moves to another container.
	 */
	protected ActionNode parent;

	/**
	 * Stays null until the first getChildren call, so eIsSet must treat null the same as empty.
	 */
	protected EList<ActionNode> children;

	public ActionNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds this object to its ACTION_NODE metaclass, whose feature IDs the switch statements
		// below dispatch on.
		return DynamicscrmrestPackage.Literals.ACTION_NODE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String old = name;
		name = newValue;
		// The field is updated either way; the event is built only if some adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ACTION_NODE__NAME, old, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newValue) {
		String old = type;
		type = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ACTION_NODE__TYPE, old, type));
	}

	public boolean isCollection() {
		return collection;
	}

	public void setCollection(boolean newValue) {
		boolean old = collection;
		collection = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ACTION_NODE__COLLECTION, old, collection));
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean newValue) {
		boolean old = nullable;
		nullable = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ACTION_NODE__NULLABLE, old, nullable));
	}

	public ActionNode getParent() {
		return parent;
	}

	/**
	 * Writes the field without touching the other node and appends the SET event to msgs, or
	 * starts a new chain when msgs is null; the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetParent(ActionNode newValue, NotificationChain msgs) {
		ActionNode old = parent;
		parent = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ACTION_NODE__PARENT, old, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setParent(ActionNode newValue) {
		// Compares by identity. Reassigning the same node skips the containment handoff and only
		// sends a touch notification with equal old and new values.
		if (newValue != parent) {
			NotificationChain msgs = null;
			// The old node leaves this object's containment first. The negative ID,
			// EOPPOSITE_FEATURE_BASE minus the feature ID, marks a containment link that has no
			// opposite feature.
			if (parent != null)
				msgs = ((InternalEObject) parent).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DynamicscrmrestPackage.ACTION_NODE__PARENT, null, msgs);
			// The new node is then attached with this object as its container, which removes it
			// from any previous container.
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DynamicscrmrestPackage.ACTION_NODE__PARENT, null, msgs);
			// The field is written last, and all collected events go out in one dispatch after
			// every side has changed.
			msgs = basicSetParent(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ACTION_NODE__PARENT, newValue, newValue));
	}

	public EList<ActionNode> getChildren() {
		if (children == null) {
			// Each node added to this list becomes contained by this node, and list changes notify
			// under the ACTION_NODE__CHILDREN ID.
			children = new EObjectContainmentEList<ActionNode>(ActionNode.class, this, DynamicscrmrestPackage.ACTION_NODE__CHILDREN);
		}
		return children;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// The other end calls this after it has already moved, so only this side is cleared and
		// nothing calls back into it.
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_NODE__PARENT:
				return basicSetParent(null, msgs);
			case DynamicscrmrestPackage.ACTION_NODE__CHILDREN:
				// basicRemove drops the child from the list without a second inverse call.
				return ((InternalEList<?>) getChildren()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_NODE__NAME:
				return getName();
			case DynamicscrmrestPackage.ACTION_NODE__TYPE:
				return getType();
			case DynamicscrmrestPackage.ACTION_NODE__COLLECTION:
				return isCollection();
			case DynamicscrmrestPackage.ACTION_NODE__NULLABLE:
				return isNullable();
			case DynamicscrmrestPackage.ACTION_NODE__PARENT:
				return getParent();
			case DynamicscrmrestPackage.ACTION_NODE__CHILDREN:
				return getChildren();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_NODE__NAME:
				setName((String) newValue);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__TYPE:
				setType((String) newValue);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__COLLECTION:
				// The Boolean cast unboxes the value, so passing null throws instead of resetting
				// the flag; use eUnset to restore false.
				setCollection((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__NULLABLE:
				setNullable((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__PARENT:
				setParent((ActionNode) newValue);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__CHILDREN:
				// Replaces the whole list. Clearing first releases the old children from
				// containment before the new ones are added.
				getChildren().clear();
				getChildren().addAll((Collection<? extends ActionNode>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_NODE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__COLLECTION:
				setCollection(COLLECTION_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__NULLABLE:
				setNullable(NULLABLE_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__PARENT:
				setParent(null);
				return;
			case DynamicscrmrestPackage.ACTION_NODE__CHILDREN:
				getChildren().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_NODE__NAME:
				// Because the default is null, this reduces to name != null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DynamicscrmrestPackage.ACTION_NODE__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case DynamicscrmrestPackage.ACTION_NODE__COLLECTION:
				return collection != COLLECTION_EDEFAULT;
			case DynamicscrmrestPackage.ACTION_NODE__NULLABLE:
				return nullable != NULLABLE_EDEFAULT;
			case DynamicscrmrestPackage.ACTION_NODE__PARENT:
				return parent != null;
			case DynamicscrmrestPackage.ACTION_NODE__CHILDREN:
				// An empty list counts as unset, the same as a list that was never created.
				return children != null && !children.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy gets only the base description, without the attribute values.
		if (eIsProxy()) return super.toString();

		// Parent and children are left out. For name "id", type "string" and both flags false, the
		// suffix is " (name: id, type: string, collection: false, nullable: false)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", collection: ");
		result.append(collection);
		result.append(", nullable: ");
		result.append(nullable);
		result.append(')');
		return result.toString();
	}
}
