/*
 * Stores the two features of the AccumulateEnd model object: a list of activity names and a part
 * name. They are exposed through typed accessors and through EMF's reflective eGet, eSet, eUnset
 * and eIsSet, which dispatch on InternalactivitiesPackage feature IDs. Changes reach attached
 * adapters as notifications.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.AccumulateEnd;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

public class AccumulateEndImpl extends EObjectImpl implements AccumulateEnd {
	/**
	 * Created lazily by getActivityNames. While null, eIsSet reports the feature unset and
	 * toString prints null.
	 */
	protected EList<String> activityNames;

	protected static final String PART_NAME_EDEFAULT = null;

	protected String partName = PART_NAME_EDEFAULT;

	protected AccumulateEndImpl() {
	}

	protected EClass eStaticClass() {
		return InternalactivitiesPackage.Literals.ACCUMULATE_END;
	}

	@SuppressWarnings("unchecked")
	public EList<String> getActivityNames() {
		// The list is unique, so adding a name already present is refused. Because it knows this
		// owner and feature ID, it sends its own add and remove notifications.
		if (activityNames == null)
			activityNames = new EDataTypeUniqueEList<String>(String.class, this, InternalactivitiesPackage.ACCUMULATE_END__ACTIVITY_NAMES);

		return activityNames;
	}

	public String getPartName() {
		return partName;
	}

	/**
	 * Stores unconditionally, even a value equal to the old one or null, and builds a notification
	 * only when eNotificationRequired reports listeners.
	 */
	public void setPartName(String newPartName) {
		String oldPartName = partName;
		partName = newPartName;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.ACCUMULATE_END__PART_NAME, oldPartName, partName));

	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case InternalactivitiesPackage.ACCUMULATE_END__ACTIVITY_NAMES:
			return getActivityNames();
		case InternalactivitiesPackage.ACCUMULATE_END__PART_NAME:
			return getPartName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case InternalactivitiesPackage.ACCUMULATE_END__ACTIVITY_NAMES:
			// Replaces rather than merges, and duplicates in newValue are dropped by the unique
			// list, e.g. [a, b, a] becomes [a, b]. The clear runs before the cast, so a value that
			// is not a Collection empties the list and then throws ClassCastException.
			getActivityNames().clear();
			getActivityNames().addAll((Collection<? extends String>) newValue);
			return;
		case InternalactivitiesPackage.ACCUMULATE_END__PART_NAME:
			setPartName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case InternalactivitiesPackage.ACCUMULATE_END__ACTIVITY_NAMES:
			// Clears the list but keeps the list object; partName is reset through its setter so a
			// notification still goes out.
			getActivityNames().clear();
			return;
		case InternalactivitiesPackage.ACCUMULATE_END__PART_NAME:
			setPartName(PART_NAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case InternalactivitiesPackage.ACCUMULATE_END__ACTIVITY_NAMES:
			// Reads the field directly so that asking never creates the list; never-created and
			// empty both count as unset.
			return activityNames != null && !activityNames.isEmpty();
		case InternalactivitiesPackage.ACCUMULATE_END__PART_NAME:
			// With a null default, this reduces to partName != null.
			return PART_NAME_EDEFAULT == null ? partName != null : !PART_NAME_EDEFAULT.equals(partName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Proxies print only the superclass form. Otherwise names [a, b] with no part name give
		// (activityNames: [a, b], partName: null).
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (activityNames: ");
		result.append(activityNames);
		result.append(", partName: ");
		result.append(partName);
		result.append(')');
		return result.toString();
	}

}
