package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblPickListMap;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SblBusCompAbstractAttribute</b></em>'.
 * @generated
 */
public abstract class SblBusCompAbstractAttributeImpl extends SblAttributeImpl implements SblBusCompAbstractAttribute {
	/**
	 * The default value of the '{@link #isMultiValued() <em>multiValued</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean MULTI_VALUED_EDEFAULT = false;

	/**
	 * @generated
	 * @ordered
	 */
	protected boolean multiValued = MULTI_VALUED_EDEFAULT;

	/**
	 * The default value of the '{@link #getMultiValueLink() <em>multiValueLink</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String MULTI_VALUE_LINK_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String multiValueLink = MULTI_VALUE_LINK_EDEFAULT;

	/**
	 * The default value of the '{@link #getPicklistfield() <em>picklistfield</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PICKLISTFIELD_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String picklistfield = PICKLISTFIELD_EDEFAULT;

	/**
	 * The default value of the '{@link #getPicklist() <em>picklist</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PICKLIST_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String picklist = PICKLIST_EDEFAULT;

	/**
	 * @generated
	 * @ordered
	 */
	protected SblPickListMap pickmap;

	/**
	 * The default value of the '{@link #isHidden() <em>hidden</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean HIDDEN_EDEFAULT = false;

	/**
	 * @generated
	 * @ordered
	 */
	protected boolean hidden = HIDDEN_EDEFAULT;

	/**
	 * The default value of the '{@link #isReadonly() <em>readonly</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean READONLY_EDEFAULT = false;

	/**
	 * @generated
	 * @ordered
	 */
	protected boolean readonly = READONLY_EDEFAULT;

	/**
	 * The default value of the '{@link #isCalculated() <em>calculated</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean CALCULATED_EDEFAULT = false;

	/**
	 * @generated
	 * @ordered
	 */
	protected boolean calculated = CALCULATED_EDEFAULT;

	/**
	 * @generated
	 */
	protected SblBusCompAbstractAttributeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE;
	}

	/**
	 * @generated
	 */
	public boolean isMultiValued() {
		return multiValued;
	}

	/**
	 * @generated
	 */
	public void setMultiValued(boolean newMultiValued) {
		boolean oldMultiValued = multiValued;
		multiValued = newMultiValued;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUED, oldMultiValued, multiValued));
	}

	/**
	 * @generated
	 */
	public String getMultiValueLink() {
		return multiValueLink;
	}

	/**
	 * @generated
	 */
	public void setMultiValueLink(String newMultiValueLink) {
		String oldMultiValueLink = multiValueLink;
		multiValueLink = newMultiValueLink;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUE_LINK, oldMultiValueLink, multiValueLink));
	}

	/**
	 * @generated
	 */
	public String getPicklistfield() {
		return picklistfield;
	}

	/**
	 * @generated
	 */
	public void setPicklistfield(String newPicklistfield) {
		String oldPicklistfield = picklistfield;
		picklistfield = newPicklistfield;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLISTFIELD, oldPicklistfield, picklistfield));
	}

	/**
	 * @generated
	 */
	public String getPicklist() {
		return picklist;
	}

	/**
	 * @generated
	 */
	public void setPicklist(String newPicklist) {
		String oldPicklist = picklist;
		picklist = newPicklist;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLIST, oldPicklist, picklist));
	}

	/**
	 * @generated
	 */
	public SblPickListMap getPickmap() {
		return pickmap;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetPickmap(SblPickListMap newPickmap, NotificationChain msgs) {
		SblPickListMap oldPickmap = pickmap;
		pickmap = newPickmap;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP, oldPickmap, newPickmap);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setPickmap(SblPickListMap newPickmap) {
		if (newPickmap != pickmap) {
			NotificationChain msgs = null;
			if (pickmap != null)
				msgs = ((InternalEObject)pickmap).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP, null, msgs);
			if (newPickmap != null)
				msgs = ((InternalEObject)newPickmap).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP, null, msgs);
			msgs = basicSetPickmap(newPickmap, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP, newPickmap, newPickmap));
	}

	/**
	 * @generated
	 */
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * @generated
	 */
	public void setHidden(boolean newHidden) {
		boolean oldHidden = hidden;
		hidden = newHidden;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__HIDDEN, oldHidden, hidden));
	}

	/**
	 * @generated
	 */
	public boolean isReadonly() {
		return readonly;
	}

	/**
	 * @generated
	 */
	public void setReadonly(boolean newReadonly) {
		boolean oldReadonly = readonly;
		readonly = newReadonly;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__READONLY, oldReadonly, readonly));
	}

	/**
	 * @generated
	 */
	public boolean isCalculated() {
		return calculated;
	}

	/**
	 * @generated
	 */
	public void setCalculated(boolean newCalculated) {
		boolean oldCalculated = calculated;
		calculated = newCalculated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__CALCULATED, oldCalculated, calculated));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP:
				return basicSetPickmap(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUED:
				return isMultiValued();
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUE_LINK:
				return getMultiValueLink();
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLISTFIELD:
				return getPicklistfield();
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLIST:
				return getPicklist();
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP:
				return getPickmap();
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__HIDDEN:
				return isHidden();
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__READONLY:
				return isReadonly();
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__CALCULATED:
				return isCalculated();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUED:
				setMultiValued((Boolean)newValue);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUE_LINK:
				setMultiValueLink((String)newValue);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLISTFIELD:
				setPicklistfield((String)newValue);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLIST:
				setPicklist((String)newValue);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP:
				setPickmap((SblPickListMap)newValue);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__HIDDEN:
				setHidden((Boolean)newValue);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__READONLY:
				setReadonly((Boolean)newValue);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__CALCULATED:
				setCalculated((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUED:
				setMultiValued(MULTI_VALUED_EDEFAULT);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUE_LINK:
				setMultiValueLink(MULTI_VALUE_LINK_EDEFAULT);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLISTFIELD:
				setPicklistfield(PICKLISTFIELD_EDEFAULT);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLIST:
				setPicklist(PICKLIST_EDEFAULT);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP:
				setPickmap((SblPickListMap)null);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__HIDDEN:
				setHidden(HIDDEN_EDEFAULT);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__READONLY:
				setReadonly(READONLY_EDEFAULT);
				return;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__CALCULATED:
				setCalculated(CALCULATED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUED:
				return multiValued != MULTI_VALUED_EDEFAULT;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUE_LINK:
				return MULTI_VALUE_LINK_EDEFAULT == null ? multiValueLink != null : !MULTI_VALUE_LINK_EDEFAULT.equals(multiValueLink);
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLISTFIELD:
				return PICKLISTFIELD_EDEFAULT == null ? picklistfield != null : !PICKLISTFIELD_EDEFAULT.equals(picklistfield);
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLIST:
				return PICKLIST_EDEFAULT == null ? picklist != null : !PICKLIST_EDEFAULT.equals(picklist);
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP:
				return pickmap != null;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__HIDDEN:
				return hidden != HIDDEN_EDEFAULT;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__READONLY:
				return readonly != READONLY_EDEFAULT;
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__CALCULATED:
				return calculated != CALCULATED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (multiValued: ");
		result.append(multiValued);
		result.append(", multiValueLink: ");
		result.append(multiValueLink);
		result.append(", picklistfield: ");
		result.append(picklistfield);
		result.append(", picklist: ");
		result.append(picklist);
		result.append(", hidden: ");
		result.append(hidden);
		result.append(", readonly: ");
		result.append(readonly);
		result.append(", calculated: ");
		result.append(calculated);
		result.append(')');
		return result.toString();
	}

} //SblBusCompAbstractAttributeImpl
