/*
 * Holds one entity node of the model: a name, a flag with a display name for a grouping node, and
 * an owned, lazily created list of Property children. Typed setters store the value and then
 * notify attached listeners with the old and new value. The reflective eGet, eSet and eUnset route
 * a feature ID to those same accessors, so every change path raises the same notification. eIsSet
 * compares each field with its declared default, and eInverseRemove lets the framework detach a
 * Property from the list.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Entity</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.EntityImpl#getEntityName <em>Entity Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.EntityImpl#isDummyNode <em>Dummy Node</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.EntityImpl#getDummyNodeName <em>Dummy Node Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.EntityImpl#getProperties <em>Properties</em>}</li>
 * </ul>
 */
public class EntityImpl extends SubstitutableObjectImpl implements Entity {
	/**
	 * The default value of the '{@link #getEntityName() <em>Entity Name</em>}' attribute.
	 * @see #getEntityName()
	 */
	protected static final String ENTITY_NAME_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getEntityName() <em>Entity Name</em>}' attribute.
	 * @see #getEntityName()
	 */
	protected String entityName = ENTITY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isDummyNode() <em>Dummy Node</em>}' attribute.
	 * @see #isDummyNode()
	 */
	protected static final boolean DUMMY_NODE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDummyNode() <em>Dummy Node</em>}' attribute.
	 * @see #isDummyNode()
	 */
	protected boolean dummyNode = DUMMY_NODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDummyNodeName() <em>Dummy Node Name</em>}' attribute.
	 * @see #getDummyNodeName()
	 */
	protected static final String DUMMY_NODE_NAME_EDEFAULT = "Enity List";

	/**
	 * The cached value of the '{@link #getDummyNodeName() <em>Dummy Node Name</em>}' attribute.
	 * @see #getDummyNodeName()
	 */
	protected String dummyNodeName = DUMMY_NODE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProperties() <em>Properties</em>}' containment reference list.
	 * @see #getProperties()
	 */
	protected EList<Property> properties;

	/**
	 * Protected so instances come from the factory's createEntity, which leaves every attribute at
	 * its default and the list unallocated.
	 */
	protected EntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapHanaDbODataPackage.Literals.ENTITY;
	}

	@Override
	public String getEntityName() {
		return entityName;
	}

	@Override
	public void setEntityName(final String newEntityName) {
		// The previous value is kept before overwriting so the notification can carry both values;
		// no equality check is made, so setting the same name again still notifies.
		final String oldEntityName = entityName;
		entityName = newEntityName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.ENTITY__ENTITY_NAME, oldEntityName, entityName));
	}

	@Override
	public boolean isDummyNode() {
		return dummyNode;
	}

	@Override
	public void setDummyNode(final boolean newDummyNode) {
		final boolean oldDummyNode = dummyNode;
		dummyNode = newDummyNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.ENTITY__DUMMY_NODE, oldDummyNode, dummyNode));
	}

	@Override
	public String getDummyNodeName() {
		return dummyNodeName;
	}

	@Override
	public void setDummyNodeName(final String newDummyNodeName) {
		final String oldDummyNodeName = dummyNodeName;
		dummyNodeName = newDummyNodeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.ENTITY__DUMMY_NODE_NAME, oldDummyNodeName, dummyNodeName));
	}

	@Override
	public EList<Property> getProperties() {
		// Created on first access, so the field stays null until someone reads the list; eIsSet
		// checks the field directly so it does not allocate it. The list owns its elements, so
		// adding a Property held by another container moves it here, and 4 is the feature ID the
		// list reports in its notifications.
		if (properties == null)
			properties = new EObjectContainmentEList<Property>(Property.class, this, 4);
		return properties;
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		// The framework calls this when a contained Property is taken out from its side;
		// basicRemove drops it from the list without calling back into the child, and other
		// feature IDs go to the superclass.
		switch (featureID) {
			case SapHanaDbODataPackage.ENTITY__PROPERTIES:
				return ((InternalEList<?>) getProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case SapHanaDbODataPackage.ENTITY__ENTITY_NAME:
				return getEntityName();
			case SapHanaDbODataPackage.ENTITY__DUMMY_NODE:
				return isDummyNode();
			case SapHanaDbODataPackage.ENTITY__DUMMY_NODE_NAME:
				return getDummyNodeName();
			case SapHanaDbODataPackage.ENTITY__PROPERTIES:
				return getProperties();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case SapHanaDbODataPackage.ENTITY__ENTITY_NAME:
				setEntityName((String) newValue);
				return;
			case SapHanaDbODataPackage.ENTITY__DUMMY_NODE:
				// newValue must be a non-null Boolean, since the cast unboxes it and null throws
				// NullPointerException.
				setDummyNode((Boolean) newValue);
				return;
			case SapHanaDbODataPackage.ENTITY__DUMMY_NODE_NAME:
				setDummyNodeName((String) newValue);
				return;
			case SapHanaDbODataPackage.ENTITY__PROPERTIES:
				// Replaces the whole list: it is cleared first, then filled in iteration order
				// from newValue, which must be a Collection of Property.
				getProperties().clear();
				getProperties().addAll((Collection<? extends Property>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		// Unset writes the defaults back through the setters, so listeners see it as an ordinary
		// change.
		switch (featureID) {
			case SapHanaDbODataPackage.ENTITY__ENTITY_NAME:
				setEntityName(ENTITY_NAME_EDEFAULT);
				return;
			case SapHanaDbODataPackage.ENTITY__DUMMY_NODE:
				setDummyNode(DUMMY_NODE_EDEFAULT);
				return;
			case SapHanaDbODataPackage.ENTITY__DUMMY_NODE_NAME:
				setDummyNodeName(DUMMY_NODE_NAME_EDEFAULT);
				return;
			case SapHanaDbODataPackage.ENTITY__PROPERTIES:
				// The list is emptied rather than set to null; eIsSet then reports false because
				// it treats an empty list as unset.
				getProperties().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case SapHanaDbODataPackage.ENTITY__ENTITY_NAME:
				// ENTITY_NAME_EDEFAULT is not null, so the equals branch decides: only a name
				// equal to the default reports unset, and any other value, null included, reports
				// set.
				return ENTITY_NAME_EDEFAULT == null ? entityName != null : !ENTITY_NAME_EDEFAULT.equals(entityName);
			case SapHanaDbODataPackage.ENTITY__DUMMY_NODE:
				return dummyNode != DUMMY_NODE_EDEFAULT;
			case SapHanaDbODataPackage.ENTITY__DUMMY_NODE_NAME:
				// Same rule for the display name: after setDummyNodeName(null) this returns true,
				// and only a value equal to DUMMY_NODE_NAME_EDEFAULT returns false.
				return DUMMY_NODE_NAME_EDEFAULT == null ? dummyNodeName != null : !DUMMY_NODE_NAME_EDEFAULT.equals(dummyNodeName);
			case SapHanaDbODataPackage.ENTITY__PROPERTIES:
				return properties != null && !properties.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For an unresolved proxy only the superclass text is returned, so attribute values are
		// not printed.
		if (eIsProxy())
			return super.toString();

		// Appends the three attributes after the superclass text, e.g. "(entityName: Orders,
		// dummyNode: false, dummyNodeName: X)"; the properties list is left out.
		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (entityName: ");
		result.append(entityName);
		result.append(", dummyNode: ");
		result.append(dummyNode);
		result.append(", dummyNodeName: ");
		result.append(dummyNodeName);
		result.append(')');
		return result.toString();
	}

} //EntityImpl
