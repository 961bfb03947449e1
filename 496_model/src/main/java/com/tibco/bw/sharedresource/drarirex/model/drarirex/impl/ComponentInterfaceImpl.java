package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Component Interface</b></em>'.
 *
 * @generated
 */
public class ComponentInterfaceImpl extends SubstitutableObjectImpl implements ComponentInterface {
	protected static final String NAME_EDEFAULT = "Component Interface";

	protected String name = NAME_EDEFAULT;

	protected CreateKeys createKeys;

	protected FindKeys findKeys;

	protected GetKeys getKeys;

	protected CIProperties properties;

	protected static final String CI_NAME_EDEFAULT = null;

	protected String ciName = CI_NAME_EDEFAULT;

	protected static final boolean DUMMY_NODE_EDEFAULT = false;

	protected boolean dummyNode = DUMMY_NODE_EDEFAULT;

	/**
	 * @generated
	 */
	protected ComponentInterfaceImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.COMPONENT_INTERFACE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__NAME, oldName, name));
	}

	public CreateKeys getCreateKeys() {
		return createKeys;
	}

	public NotificationChain basicSetCreateKeys(CreateKeys newCreateKeys, NotificationChain msgs) {
		CreateKeys oldCreateKeys = createKeys;
		createKeys = newCreateKeys;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__CREATE_KEYS, oldCreateKeys, newCreateKeys);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setCreateKeys(CreateKeys newCreateKeys) {
		if (newCreateKeys != createKeys) {
			NotificationChain msgs = null;
			if (createKeys != null)
				msgs = ((InternalEObject)createKeys).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.COMPONENT_INTERFACE__CREATE_KEYS, null, msgs);
			if (newCreateKeys != null)
				msgs = ((InternalEObject)newCreateKeys).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.COMPONENT_INTERFACE__CREATE_KEYS, null, msgs);
			msgs = basicSetCreateKeys(newCreateKeys, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__CREATE_KEYS, newCreateKeys, newCreateKeys));
	}

	public FindKeys getFindKeys() {
		return findKeys;
	}

	public NotificationChain basicSetFindKeys(FindKeys newFindKeys, NotificationChain msgs) {
		FindKeys oldFindKeys = findKeys;
		findKeys = newFindKeys;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__FIND_KEYS, oldFindKeys, newFindKeys);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFindKeys(FindKeys newFindKeys) {
		if (newFindKeys != findKeys) {
			NotificationChain msgs = null;
			if (findKeys != null)
				msgs = ((InternalEObject)findKeys).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.COMPONENT_INTERFACE__FIND_KEYS, null, msgs);
			if (newFindKeys != null)
				msgs = ((InternalEObject)newFindKeys).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.COMPONENT_INTERFACE__FIND_KEYS, null, msgs);
			msgs = basicSetFindKeys(newFindKeys, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__FIND_KEYS, newFindKeys, newFindKeys));
	}

	public GetKeys getGetKeys() {
		return getKeys;
	}

	public NotificationChain basicSetGetKeys(GetKeys newGetKeys, NotificationChain msgs) {
		GetKeys oldGetKeys = getKeys;
		getKeys = newGetKeys;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__GET_KEYS, oldGetKeys, newGetKeys);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setGetKeys(GetKeys newGetKeys) {
		if (newGetKeys != getKeys) {
			NotificationChain msgs = null;
			if (getKeys != null)
				msgs = ((InternalEObject)getKeys).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.COMPONENT_INTERFACE__GET_KEYS, null, msgs);
			if (newGetKeys != null)
				msgs = ((InternalEObject)newGetKeys).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.COMPONENT_INTERFACE__GET_KEYS, null, msgs);
			msgs = basicSetGetKeys(newGetKeys, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__GET_KEYS, newGetKeys, newGetKeys));
	}

	public CIProperties getProperties() {
		return properties;
	}

	public NotificationChain basicSetProperties(CIProperties newProperties, NotificationChain msgs) {
		CIProperties oldProperties = properties;
		properties = newProperties;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__PROPERTIES, oldProperties, newProperties);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setProperties(CIProperties newProperties) {
		if (newProperties != properties) {
			NotificationChain msgs = null;
			if (properties != null)
				msgs = ((InternalEObject)properties).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.COMPONENT_INTERFACE__PROPERTIES, null, msgs);
			if (newProperties != null)
				msgs = ((InternalEObject)newProperties).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.COMPONENT_INTERFACE__PROPERTIES, null, msgs);
			msgs = basicSetProperties(newProperties, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__PROPERTIES, newProperties, newProperties));
	}

	public String getCiName() {
		return ciName;
	}

	public void setCiName(String newCiName) {
		String oldCiName = ciName;
		ciName = newCiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__CI_NAME, oldCiName, ciName));
	}

	public boolean isDummyNode() {
		return dummyNode;
	}

	public void setDummyNode(boolean newDummyNode) {
		boolean oldDummyNode = dummyNode;
		dummyNode = newDummyNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.COMPONENT_INTERFACE__DUMMY_NODE, oldDummyNode, dummyNode));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DrariRexPackage.COMPONENT_INTERFACE__CREATE_KEYS:
				return basicSetCreateKeys(null, msgs);
			case DrariRexPackage.COMPONENT_INTERFACE__FIND_KEYS:
				return basicSetFindKeys(null, msgs);
			case DrariRexPackage.COMPONENT_INTERFACE__GET_KEYS:
				return basicSetGetKeys(null, msgs);
			case DrariRexPackage.COMPONENT_INTERFACE__PROPERTIES:
				return basicSetProperties(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.COMPONENT_INTERFACE__NAME:
				return getName();
			case DrariRexPackage.COMPONENT_INTERFACE__CREATE_KEYS:
				return getCreateKeys();
			case DrariRexPackage.COMPONENT_INTERFACE__FIND_KEYS:
				return getFindKeys();
			case DrariRexPackage.COMPONENT_INTERFACE__GET_KEYS:
				return getGetKeys();
			case DrariRexPackage.COMPONENT_INTERFACE__PROPERTIES:
				return getProperties();
			case DrariRexPackage.COMPONENT_INTERFACE__CI_NAME:
				return getCiName();
			case DrariRexPackage.COMPONENT_INTERFACE__DUMMY_NODE:
				return isDummyNode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.COMPONENT_INTERFACE__NAME:
				setName((String)newValue);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__CREATE_KEYS:
				setCreateKeys((CreateKeys)newValue);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__FIND_KEYS:
				setFindKeys((FindKeys)newValue);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__GET_KEYS:
				setGetKeys((GetKeys)newValue);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__PROPERTIES:
				setProperties((CIProperties)newValue);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__CI_NAME:
				setCiName((String)newValue);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__DUMMY_NODE:
				setDummyNode((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.COMPONENT_INTERFACE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__CREATE_KEYS:
				setCreateKeys((CreateKeys)null);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__FIND_KEYS:
				setFindKeys((FindKeys)null);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__GET_KEYS:
				setGetKeys((GetKeys)null);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__PROPERTIES:
				setProperties((CIProperties)null);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__CI_NAME:
				setCiName(CI_NAME_EDEFAULT);
				return;
			case DrariRexPackage.COMPONENT_INTERFACE__DUMMY_NODE:
				setDummyNode(DUMMY_NODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.COMPONENT_INTERFACE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DrariRexPackage.COMPONENT_INTERFACE__CREATE_KEYS:
				return createKeys != null;
			case DrariRexPackage.COMPONENT_INTERFACE__FIND_KEYS:
				return findKeys != null;
			case DrariRexPackage.COMPONENT_INTERFACE__GET_KEYS:
				return getKeys != null;
			case DrariRexPackage.COMPONENT_INTERFACE__PROPERTIES:
				return properties != null;
			case DrariRexPackage.COMPONENT_INTERFACE__CI_NAME:
				return CI_NAME_EDEFAULT == null ? ciName != null : !CI_NAME_EDEFAULT.equals(ciName);
			case DrariRexPackage.COMPONENT_INTERFACE__DUMMY_NODE:
				return dummyNode != DUMMY_NODE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", ciName: ");
		result.append(ciName);
		result.append(", dummyNode: ");
		result.append(dummyNode);
		result.append(')');
		return result.toString();
	}

} //ComponentInterfaceImpl
