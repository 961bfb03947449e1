/*
 * Holds the data of a Retrieve on top of whatever MarketoAbstractModelImpl holds: two string
 * attributes, a contained list of TableRecord and a single PropertyField reference. Typed setters
 * store values and notify listeners. The reflective eGet, eSet, eUnset and eIsSet switch on
 * feature IDs 2 to 5 and pass every other ID to the superclass. Two mapping methods translate
 * between those IDs and CommonField's 0 to 3.
 */
package com.tibco.bw.palette.marketorest.model.marketorest.impl;

import com.tibco.bw.palette.marketorest.model.marketorest.CommonField;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;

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
 * An implementation of the model object '<em><b>Retrieve</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.RetrieveImpl#getObjects <em>Objects</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.RetrieveImpl#getOperations <em>Operations</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.RetrieveImpl#getTableField <em>Table Field</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.RetrieveImpl#getOldPropertyField <em>Old Property Field</em>}</li>
 * </ul>
 */
public class RetrieveImpl extends MarketoAbstractModelImpl implements Retrieve {
	/**
	 * The default value of the '{@link #getObjects() <em>Objects</em>}' attribute.
	 * @see #getObjects()
	 */
	protected static final String OBJECTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjects() <em>Objects</em>}' attribute.
	 * @see #getObjects()
	 */
	protected String objects = OBJECTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperations() <em>Operations</em>}' attribute.
	 * @see #getOperations()
	 */
	protected static final String OPERATIONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperations() <em>Operations</em>}' attribute.
	 * @see #getOperations()
	 */
	protected String operations = OPERATIONS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTableField() <em>Table Field</em>}' containment reference list.
	 * @see #getTableField()
	 */
	protected EList<TableRecord> tableField;

	/**
	 * The cached value of the '{@link #getOldPropertyField() <em>Old Property Field</em>}' reference.
	 * @see #getOldPropertyField()
	 */
	protected PropertyField oldPropertyField;

	protected RetrieveImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs here count across the whole RETRIEVE class, so its own features start at 2,
		// after the two inherited MarketoAbstractModel features.
		return MarketorestPackage.Literals.RETRIEVE;
	}

	public String getObjects() {
		return objects;
	}

	public void setObjects(String newObjects) {
		String oldObjects = objects;
		objects = newObjects;
		// A SET notification is sent whenever listeners are attached, even when the new value
		// equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldObjects, objects));
	}

	public String getOperations() {
		return operations;
	}

	public void setOperations(String newOperations) {
		String oldOperations = operations;
		operations = newOperations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOperations, operations));
	}

	public EList<TableRecord> getTableField() {
		if (tableField == null) {
			// The list is created lazily on first access. Because it is a containment list for
			// feature ID 4, adding a TableRecord makes this object its container and detaches the
			// record from any previous one.
			tableField = new EObjectContainmentEList<TableRecord>(TableRecord.class, this, 4);
		}
		return tableField;
	}

	public PropertyField getOldPropertyField() {
		// A proxy is replaced in place by the resolved object, and a RESOLVE notification goes out
		// only when resolution produced a different object.
		if (oldPropertyField != null && oldPropertyField.eIsProxy()) {
			InternalEObject oldOldPropertyField = (InternalEObject)oldPropertyField;
			oldPropertyField = (PropertyField)eResolveProxy(oldOldPropertyField);
			if (oldPropertyField != oldOldPropertyField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldOldPropertyField, oldPropertyField));
			}
		}
		return oldPropertyField;
	}

	/**
	 * Returns the stored value without resolving it; eGet uses this when resolve is false.
	 */
	public PropertyField basicGetOldPropertyField() {
		return oldPropertyField;
	}

	public void setOldPropertyField(PropertyField newOldPropertyField) {
		PropertyField oldOldPropertyField = oldPropertyField;
		oldPropertyField = newOldPropertyField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOldPropertyField, oldPropertyField));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				// Runs when a contained TableRecord is moved to another container. basicRemove
				// drops it from this list without sending the inverse update back.
				return ((InternalEList<?>)getTableField()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getObjects();
			case 3:
				return getOperations();
			case 4:
				return getTableField();
			case 5:
				if (resolve) return getOldPropertyField();
				return basicGetOldPropertyField();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setObjects((String)newValue);
				return;
			case 3:
				setOperations((String)newValue);
				return;
			case 4:
				// Replaces the whole list. Clearing first detaches the current records, then the
				// given collection is added in its own order. The cast is unchecked, so the value
				// must be a collection of TableRecord.
				getTableField().clear();
				getTableField().addAll((Collection<? extends TableRecord>)newValue);
				return;
			case 5:
				setOldPropertyField((PropertyField)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setObjects(OBJECTS_EDEFAULT);
				return;
			case 3:
				setOperations(OPERATIONS_EDEFAULT);
				return;
			case 4:
				getTableField().clear();
				return;
			case 5:
				// Only the link is cleared; the PropertyField is not owned here and is left
				// untouched.
				setOldPropertyField((PropertyField)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return OBJECTS_EDEFAULT == null ? objects != null : !OBJECTS_EDEFAULT.equals(objects);
			case 3:
				return OPERATIONS_EDEFAULT == null ? operations != null : !OPERATIONS_EDEFAULT.equals(operations);
			case 4:
				// A list that was never created and an empty one both count as unset, and this
				// check allocates nothing.
				return tableField != null && !tableField.isEmpty();
			case 5:
				// Reads the raw field, so an unresolved proxy still counts as set.
				return oldPropertyField != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps this class's feature IDs to those of {@link CommonField}.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// For example, ID 4 (TableField) maps to CommonField's 2. IDs 0 and 1 belong to
		// MarketoAbstractModel and return -1.
		if (baseClass == CommonField.class) {
			switch (derivedFeatureID) {
				case 2: return 0;
				case 3: return 1;
				case 4: return 2;
				case 5: return 3;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps {@link CommonField} feature IDs to those of this class.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// CommonField's 0 becomes 2 here, and an unknown base ID yields -1.
		if (baseClass == CommonField.class) {
			switch (baseFeatureID) {
				case 0: return 2;
				case 1: return 3;
				case 2: return 4;
				case 3: return 5;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Only the two string attributes follow the superclass text; the list and the reference
		// are not printed.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Objects: ");
		result.append(objects);
		result.append(", Operations: ");
		result.append(operations);
		result.append(')');
		return result.toString();
	}

} //RetrieveImpl
