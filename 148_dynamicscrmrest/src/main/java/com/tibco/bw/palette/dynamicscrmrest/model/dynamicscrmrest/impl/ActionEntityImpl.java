/*
 * Holds an action's settings: a name, a bound flag, an input parameter count, and three keyed maps
 * of ActionNode and CrmBaseEntityNode values. Each typed getter and setter is mirrored by the
 * reflective eGet, eSet, eUnset and eIsSet. These switch on the package's feature IDs and pass any
 * other ID to the superclass, so both paths read and write the same fields. Setters notify
 * attached adapters only when eNotificationRequired reports a listener. The maps are built on
 * first access and contain their entry objects, which eInverseRemove detaches when they are
 * removed.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>ActionEntity</b></em>'. */
public class ActionEntityImpl extends AbstractDynamicsCRMRestObjectImpl implements ActionEntity {
	/**
	 * The default is null, so eIsSet reports the name as set for any non-null value.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * With false as the default, setIsBound(false) leaves the feature reporting unset.
	 */
	protected static final boolean IS_BOUND_EDEFAULT = false;

	protected boolean isBound = IS_BOUND_EDEFAULT;

	/**
	 * eUnset restores this default and eIsSet compares against it, so a count explicitly set to 0
	 * reads as unset, and EMF's XML serialization skips unset features.
	 */
	protected static final int INPUT_PARAMETERS_COUNT_EDEFAULT = 0;

	protected int inputParametersCount = INPUT_PARAMETERS_COUNT_EDEFAULT;

	/**
	 * Stays null until the getter first runs, and eIsSet relies on that so it never allocates a
	 * map just to report it empty.
	 */
	protected EMap<String, ActionNode> actionInputRequestMap;

	/**
	 * Uses the same entry class as the input map; the distinct feature ID passed when it is built
	 * keeps its entries under their own containment feature.
	 */
	protected EMap<String, ActionNode> actionOutputResponseMap;

	protected EMap<String, CrmBaseEntityNode> crmBaseEntityIOParamsMap;

	/**
	 * Protected, so only subclasses and code in this package can construct it directly.
	 */
	protected ActionEntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.ACTION_ENTITY;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the new value before notifying so listeners receive both values. A notification goes
	 * out even when nothing changes: calling setName("a") twice sends a second SET whose old and
	 * new values are both "a".
	 */
	public void setName(String newValue) {
		String old = name;
		name = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ACTION_ENTITY__NAME, old, name));
	}

	public boolean isIsBound() {
		return isBound;
	}

	public void setIsBound(boolean newValue) {
		boolean old = isBound;
		isBound = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ACTION_ENTITY__IS_BOUND, old, isBound));
	}

	public int getInputParametersCount() {
		return inputParametersCount;
	}

	public void setInputParametersCount(int newValue) {
		int old = inputParametersCount;
		inputParametersCount = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ACTION_ENTITY__INPUT_PARAMETERS_COUNT, old, inputParametersCount));
	}

	/**
	 * On the first call this builds the map with this object as owner and the input-request
	 * feature ID, so added entries are contained by this object; later calls return the same
	 * instance.
	 */
	public EMap<String, ActionNode> getActionInputRequestMap() {
		if (actionInputRequestMap == null) {
			actionInputRequestMap = new EcoreEMap<String, ActionNode>(DynamicscrmrestPackage.Literals.ACTION_PROPERTY_MAP, ActionPropertyMapImpl.class, this, DynamicscrmrestPackage.ACTION_ENTITY__ACTION_INPUT_REQUEST_MAP);
		}
		return actionInputRequestMap;
	}

	public EMap<String, ActionNode> getActionOutputResponseMap() {
		if (actionOutputResponseMap == null) {
			actionOutputResponseMap = new EcoreEMap<String, ActionNode>(DynamicscrmrestPackage.Literals.ACTION_PROPERTY_MAP, ActionPropertyMapImpl.class, this, DynamicscrmrestPackage.ACTION_ENTITY__ACTION_OUTPUT_RESPONSE_MAP);
		}
		return actionOutputResponseMap;
	}

	/**
	 * Same lazy pattern, but its entries are CrmBaseEntityParamsMapImpl objects of the
	 * CRM_BASE_ENTITY_PARAMS_MAP entry type.
	 */
	public EMap<String, CrmBaseEntityNode> getCrmBaseEntityIOParamsMap() {
		if (crmBaseEntityIOParamsMap == null) {
			crmBaseEntityIOParamsMap = new EcoreEMap<String, CrmBaseEntityNode>(DynamicscrmrestPackage.Literals.CRM_BASE_ENTITY_PARAMS_MAP, CrmBaseEntityParamsMapImpl.class, this, DynamicscrmrestPackage.ACTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP);
		}
		return crmBaseEntityIOParamsMap;
	}

	/**
	 * Runs when an entry contained in one of the maps is removed or moved elsewhere. basicRemove
	 * drops it from the matching map without triggering the inverse callback again and adds any
	 * resulting notification to msgs.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_INPUT_REQUEST_MAP:
				return ((InternalEList<?>) getActionInputRequestMap()).basicRemove(otherEnd, msgs);
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_OUTPUT_RESPONSE_MAP:
				return ((InternalEList<?>) getActionOutputResponseMap()).basicRemove(otherEnd, msgs);
			case DynamicscrmrestPackage.ACTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP:
				return ((InternalEList<?>) getCrmBaseEntityIOParamsMap()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * For map features, coreType true returns the EMap itself, a list of entry objects, while
	 * false returns its java.util.Map view. Scalar features come back boxed, for example isBound
	 * as a Boolean.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_ENTITY__NAME:
				return getName();
			case DynamicscrmrestPackage.ACTION_ENTITY__IS_BOUND:
				return isIsBound();
			case DynamicscrmrestPackage.ACTION_ENTITY__INPUT_PARAMETERS_COUNT:
				return getInputParametersCount();
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_INPUT_REQUEST_MAP:
				if (coreType) return getActionInputRequestMap();
				return getActionInputRequestMap().map();
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_OUTPUT_RESPONSE_MAP:
				if (coreType) return getActionOutputResponseMap();
				return getActionOutputResponseMap().map();
			case DynamicscrmrestPackage.ACTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP:
				if (coreType) return getCrmBaseEntityIOParamsMap();
				return getCrmBaseEntityIOParamsMap().map();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Map features are replaced as a whole through Setting.set, which clears the map and refills
	 * it from the given value. The Boolean and Integer casts unbox, so a null value for isBound or
	 * inputParametersCount throws NullPointerException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_ENTITY__NAME:
				setName((String) newValue);
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__IS_BOUND:
				setIsBound((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__INPUT_PARAMETERS_COUNT:
				setInputParametersCount((Integer) newValue);
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_INPUT_REQUEST_MAP:
				((EStructuralFeature.Setting) getActionInputRequestMap()).set(newValue);
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_OUTPUT_RESPONSE_MAP:
				((EStructuralFeature.Setting) getActionOutputResponseMap()).set(newValue);
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP:
				((EStructuralFeature.Setting) getCrmBaseEntityIOParamsMap()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Scalars are reset through their setters so listeners get a SET back to the default. Maps are
	 * cleared rather than nulled, so the lazily built instance stays in place.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_ENTITY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__IS_BOUND:
				setIsBound(IS_BOUND_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__INPUT_PARAMETERS_COUNT:
				setInputParametersCount(INPUT_PARAMETERS_COUNT_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_INPUT_REQUEST_MAP:
				getActionInputRequestMap().clear();
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_OUTPUT_RESPONSE_MAP:
				getActionOutputResponseMap().clear();
				return;
			case DynamicscrmrestPackage.ACTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP:
				getCrmBaseEntityIOParamsMap().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reads the fields directly rather than calling the getters, so checking a map never creates
	 * it; a map counts as set only while it holds at least one entry.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.ACTION_ENTITY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DynamicscrmrestPackage.ACTION_ENTITY__IS_BOUND:
				return isBound != IS_BOUND_EDEFAULT;
			case DynamicscrmrestPackage.ACTION_ENTITY__INPUT_PARAMETERS_COUNT:
				return inputParametersCount != INPUT_PARAMETERS_COUNT_EDEFAULT;
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_INPUT_REQUEST_MAP:
				return actionInputRequestMap != null && !actionInputRequestMap.isEmpty();
			case DynamicscrmrestPackage.ACTION_ENTITY__ACTION_OUTPUT_RESPONSE_MAP:
				return actionOutputResponseMap != null && !actionOutputResponseMap.isEmpty();
			case DynamicscrmrestPackage.ACTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP:
				return crmBaseEntityIOParamsMap != null && !crmBaseEntityIOParamsMap.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form. Otherwise the scalar features are appended, for
	 * example " (name: null, isBound: false, inputParametersCount: 0)", and the three maps are
	 * left out.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", isBound: ");
		result.append(isBound);
		result.append(", inputParametersCount: ");
		result.append(inputParametersCount);
		result.append(')');
		return result.toString();
	}
}
