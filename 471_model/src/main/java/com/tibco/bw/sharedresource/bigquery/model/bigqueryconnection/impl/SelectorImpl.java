package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Selector</b></em>'.
 *
 * @generated
 */
public class SelectorImpl extends SubstitutableObjectImpl implements Selector {
	protected Entity entity;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final boolean DUMMY_NODE_EDEFAULT = false;

	protected boolean dummyNode = DUMMY_NODE_EDEFAULT;

	protected static final String UUID_EDEFAULT = null;

	protected String uuid = UUID_EDEFAULT;

	protected static final boolean ALLOW_KEYS_EDEFAULT = false;

	protected boolean allowKeys = ALLOW_KEYS_EDEFAULT;

	protected static final boolean ENABLE_LOOP_DETECTION_EDEFAULT = false;

	protected boolean enableLoopDetection = ENABLE_LOOP_DETECTION_EDEFAULT;

	/**
	 * @generated
	 */
	protected SelectorImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return BigqueryconnectionPackage.Literals.SELECTOR;
	}

	public Entity getEntity() {
		return entity;
	}

	public NotificationChain basicSetEntity(Entity newEntity, NotificationChain msgs) {
		Entity oldEntity = entity;
		entity = newEntity;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BigqueryconnectionPackage.SELECTOR__ENTITY, oldEntity, newEntity);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setEntity(Entity newEntity) {
		if (newEntity != entity) {
			NotificationChain msgs = null;
			if (entity != null)
				msgs = ((InternalEObject)entity).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BigqueryconnectionPackage.SELECTOR__ENTITY, null, msgs);
			if (newEntity != null)
				msgs = ((InternalEObject)newEntity).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BigqueryconnectionPackage.SELECTOR__ENTITY, null, msgs);
			msgs = basicSetEntity(newEntity, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BigqueryconnectionPackage.SELECTOR__ENTITY, newEntity, newEntity));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BigqueryconnectionPackage.SELECTOR__NAME, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BigqueryconnectionPackage.SELECTOR__DESCRIPTION, oldDescription, description));
	}

	public boolean isDummyNode() {
		return dummyNode;
	}

	public void setDummyNode(boolean newDummyNode) {
		boolean oldDummyNode = dummyNode;
		dummyNode = newDummyNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BigqueryconnectionPackage.SELECTOR__DUMMY_NODE, oldDummyNode, dummyNode));
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BigqueryconnectionPackage.SELECTOR__UUID, oldUuid, uuid));
	}

	public boolean isAllowKeys() {
		return allowKeys;
	}

	public void setAllowKeys(boolean newAllowKeys) {
		boolean oldAllowKeys = allowKeys;
		allowKeys = newAllowKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BigqueryconnectionPackage.SELECTOR__ALLOW_KEYS, oldAllowKeys, allowKeys));
	}

	public boolean isEnableLoopDetection() {
		return enableLoopDetection;
	}

	public void setEnableLoopDetection(boolean newEnableLoopDetection) {
		boolean oldEnableLoopDetection = enableLoopDetection;
		enableLoopDetection = newEnableLoopDetection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BigqueryconnectionPackage.SELECTOR__ENABLE_LOOP_DETECTION, oldEnableLoopDetection, enableLoopDetection));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case BigqueryconnectionPackage.SELECTOR__ENTITY:
				return basicSetEntity(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BigqueryconnectionPackage.SELECTOR__ENTITY:
				return getEntity();
			case BigqueryconnectionPackage.SELECTOR__NAME:
				return getName();
			case BigqueryconnectionPackage.SELECTOR__DESCRIPTION:
				return getDescription();
			case BigqueryconnectionPackage.SELECTOR__DUMMY_NODE:
				return isDummyNode();
			case BigqueryconnectionPackage.SELECTOR__UUID:
				return getUuid();
			case BigqueryconnectionPackage.SELECTOR__ALLOW_KEYS:
				return isAllowKeys();
			case BigqueryconnectionPackage.SELECTOR__ENABLE_LOOP_DETECTION:
				return isEnableLoopDetection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BigqueryconnectionPackage.SELECTOR__ENTITY:
				setEntity((Entity)newValue);
				return;
			case BigqueryconnectionPackage.SELECTOR__NAME:
				setName((String)newValue);
				return;
			case BigqueryconnectionPackage.SELECTOR__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case BigqueryconnectionPackage.SELECTOR__DUMMY_NODE:
				setDummyNode((Boolean)newValue);
				return;
			case BigqueryconnectionPackage.SELECTOR__UUID:
				setUuid((String)newValue);
				return;
			case BigqueryconnectionPackage.SELECTOR__ALLOW_KEYS:
				setAllowKeys((Boolean)newValue);
				return;
			case BigqueryconnectionPackage.SELECTOR__ENABLE_LOOP_DETECTION:
				setEnableLoopDetection((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case BigqueryconnectionPackage.SELECTOR__ENTITY:
				setEntity((Entity)null);
				return;
			case BigqueryconnectionPackage.SELECTOR__NAME:
				setName(NAME_EDEFAULT);
				return;
			case BigqueryconnectionPackage.SELECTOR__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case BigqueryconnectionPackage.SELECTOR__DUMMY_NODE:
				setDummyNode(DUMMY_NODE_EDEFAULT);
				return;
			case BigqueryconnectionPackage.SELECTOR__UUID:
				setUuid(UUID_EDEFAULT);
				return;
			case BigqueryconnectionPackage.SELECTOR__ALLOW_KEYS:
				setAllowKeys(ALLOW_KEYS_EDEFAULT);
				return;
			case BigqueryconnectionPackage.SELECTOR__ENABLE_LOOP_DETECTION:
				setEnableLoopDetection(ENABLE_LOOP_DETECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BigqueryconnectionPackage.SELECTOR__ENTITY:
				return entity != null;
			case BigqueryconnectionPackage.SELECTOR__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case BigqueryconnectionPackage.SELECTOR__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case BigqueryconnectionPackage.SELECTOR__DUMMY_NODE:
				return dummyNode != DUMMY_NODE_EDEFAULT;
			case BigqueryconnectionPackage.SELECTOR__UUID:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case BigqueryconnectionPackage.SELECTOR__ALLOW_KEYS:
				return allowKeys != ALLOW_KEYS_EDEFAULT;
			case BigqueryconnectionPackage.SELECTOR__ENABLE_LOOP_DETECTION:
				return enableLoopDetection != ENABLE_LOOP_DETECTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", dummyNode: ");
		result.append(dummyNode);
		result.append(", uuid: ");
		result.append(uuid);
		result.append(", allowKeys: ");
		result.append(allowKeys);
		result.append(", enableLoopDetection: ");
		result.append(enableLoopDetection);
		result.append(')');
		return result.toString();
	}

} //SelectorImpl
