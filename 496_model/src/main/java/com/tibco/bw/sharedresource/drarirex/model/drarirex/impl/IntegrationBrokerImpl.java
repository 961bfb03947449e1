package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Integration Broker</b></em>'.
 *
 * @generated
 */
public class IntegrationBrokerImpl extends SubstitutableObjectImpl implements IntegrationBroker {
	protected static final String NAME_EDEFAULT = "Integration Broker";

	protected String name = NAME_EDEFAULT;

	protected static final boolean DUMMY_NODE_EDEFAULT = false;

	protected boolean dummyNode = DUMMY_NODE_EDEFAULT;

	protected IBCIProperties properties;

	/**
	 * @generated
	 */
	protected IntegrationBrokerImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.INTEGRATION_BROKER;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.INTEGRATION_BROKER__NAME, oldName, name));
	}

	public boolean isDummyNode() {
		return dummyNode;
	}

	public void setDummyNode(boolean newDummyNode) {
		boolean oldDummyNode = dummyNode;
		dummyNode = newDummyNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.INTEGRATION_BROKER__DUMMY_NODE, oldDummyNode, dummyNode));
	}

	public IBCIProperties getProperties() {
		return properties;
	}

	public NotificationChain basicSetProperties(IBCIProperties newProperties, NotificationChain msgs) {
		IBCIProperties oldProperties = properties;
		properties = newProperties;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DrariRexPackage.INTEGRATION_BROKER__PROPERTIES, oldProperties, newProperties);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setProperties(IBCIProperties newProperties) {
		if (newProperties != properties) {
			NotificationChain msgs = null;
			if (properties != null)
				msgs = ((InternalEObject)properties).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.INTEGRATION_BROKER__PROPERTIES, null, msgs);
			if (newProperties != null)
				msgs = ((InternalEObject)newProperties).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.INTEGRATION_BROKER__PROPERTIES, null, msgs);
			msgs = basicSetProperties(newProperties, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.INTEGRATION_BROKER__PROPERTIES, newProperties, newProperties));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DrariRexPackage.INTEGRATION_BROKER__PROPERTIES:
				return basicSetProperties(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.INTEGRATION_BROKER__NAME:
				return getName();
			case DrariRexPackage.INTEGRATION_BROKER__DUMMY_NODE:
				return isDummyNode();
			case DrariRexPackage.INTEGRATION_BROKER__PROPERTIES:
				return getProperties();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.INTEGRATION_BROKER__NAME:
				setName((String)newValue);
				return;
			case DrariRexPackage.INTEGRATION_BROKER__DUMMY_NODE:
				setDummyNode((Boolean)newValue);
				return;
			case DrariRexPackage.INTEGRATION_BROKER__PROPERTIES:
				setProperties((IBCIProperties)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.INTEGRATION_BROKER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DrariRexPackage.INTEGRATION_BROKER__DUMMY_NODE:
				setDummyNode(DUMMY_NODE_EDEFAULT);
				return;
			case DrariRexPackage.INTEGRATION_BROKER__PROPERTIES:
				setProperties((IBCIProperties)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.INTEGRATION_BROKER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DrariRexPackage.INTEGRATION_BROKER__DUMMY_NODE:
				return dummyNode != DUMMY_NODE_EDEFAULT;
			case DrariRexPackage.INTEGRATION_BROKER__PROPERTIES:
				return properties != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", dummyNode: ");
		result.append(dummyNode);
		result.append(')');
		return result.toString();
	}

} //IntegrationBrokerImpl
