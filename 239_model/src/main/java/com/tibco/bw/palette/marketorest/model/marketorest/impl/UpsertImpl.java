/*
 * Holds the state of an Upsert model object: two string attributes, a contained list of table
 * records and a non-containment reference to a property field, each tagged with a feature ID from
 * 2 to 5. Typed getters and setters change the fields and, when listeners are attached, send a
 * change notification carrying that ID. The reflective eGet, eSet, eUnset and eIsSet switch on the
 * same IDs, route to those accessors and pass any other ID to the superclass. The two mapping
 * methods translate these IDs to and from the CommonField numbering, so the IDs must stay in step
 * across all of these switches.
 */
package com.tibco.bw.palette.marketorest.model.marketorest.impl;

import com.tibco.bw.palette.marketorest.model.marketorest.CommonField;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class UpsertImpl extends MarketoAbstractModelImpl implements Upsert {

	protected UpsertImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MarketorestPackage.Literals.UPSERT;
	}

	/**
	 * Default for objects; since it is null, eIsSet reports the attribute as set whenever objects
	 * is non-null, and eUnset restores null.
	 */
	protected static final String OBJECTS_EDEFAULT = null;
	protected String objects = OBJECTS_EDEFAULT;

	protected static final String OPERATIONS_EDEFAULT = null;
	protected String operations = OPERATIONS_EDEFAULT;

	/**
	 * Created lazily by getTableField and stays null until first read, which lets eIsSet answer
	 * without building the list.
	 */
	protected EList<TableRecord> tableField;
	/**
	 * May hold an unresolved proxy; getOldPropertyField resolves it, basicGetOldPropertyField does
	 * not.
	 */
	protected PropertyField oldPropertyField;

	public String getObjects() {
		return objects;
	}

	public void setObjects(String newObjects) {
		// The old value is captured before assignment so the notification can report both values;
		// no event is built when nothing listens.
		String oldObjects = objects;
		objects = newObjects;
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
			// Containment list owned by this object under feature ID 4, so adding a record makes
			// this object its container.
			tableField = new EObjectContainmentEList<TableRecord>(TableRecord.class, this, 4);
		}
		return tableField;
	}

	public PropertyField getOldPropertyField() {
		// A proxy is replaced in place by the resolved object on first access; if resolution
		// yields a different object, a RESOLVE notification tells listeners about the swap.
		if (oldPropertyField != null && oldPropertyField.eIsProxy()) {
			InternalEObject oldOldPropertyField = (InternalEObject) oldPropertyField;
			oldPropertyField = (PropertyField) eResolveProxy(oldOldPropertyField);
			if (oldPropertyField != oldOldPropertyField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldOldPropertyField, oldPropertyField));
			}
		}
		return oldPropertyField;
	}

	/**
	 * Returns the stored value without proxy resolution; eGet uses it when resolve is false.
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
				// Only the contained table list needs inverse handling here, removing the record
				// from the list through basicRemove and adding to the notification chain.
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
				// The resolve flag chooses between resolving a proxy and returning the raw stored
				// reference.
				if (resolve) return getOldPropertyField();
				return basicGetOldPropertyField();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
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
				// Clearing first makes eSet replace the contents rather than append; setting [a,
				// b] on a list holding [c] leaves [a, b].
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
				// A list that was created but later emptied counts as unset, the same as one never
				// created.
				return tableField != null && !tableField.isEmpty();
			case 5:
				return oldPropertyField != null;
		}
		return super.eIsSet(featureID);
	}

	// Maps Upsert feature IDs onto the matching CommonField feature IDs
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == CommonField.class) {
			switch (derivedFeatureID) {
				case 2: return 0;
				case 3: return 1;
				// Example: tableField, ID 4 here, is ID 2 in CommonField; an ID with no
				// CommonField counterpart gives -1.
				case 4: return 2;
				case 5: return 3;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	// Maps CommonField feature IDs back onto the matching Upsert feature IDs
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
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
		// A proxy skips the field values and prints only the inherited form.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the two string attributes are appended, so tableField and oldPropertyField never
		// appear; a null value prints as null.
		result.append(" (Objects: ");
		result.append(objects);
		result.append(", Operations: ");
		result.append(operations);
		result.append(')');
		return result.toString();
	}

}
