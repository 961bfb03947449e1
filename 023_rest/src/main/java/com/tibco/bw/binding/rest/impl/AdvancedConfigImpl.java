package com.tibco.bw.binding.rest.impl;

import com.tibco.bw.binding.rest.AdvancedConfig;
import com.tibco.bw.binding.rest.RestPackage;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>AdvancedConfig</b></em>'.
 * @generated
 */
public class AdvancedConfigImpl extends EObjectImpl implements AdvancedConfig {
	/**
	 * The default value of the '{@link #getBlockingQueueSize() <em>blockingQueueSize</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int BLOCKING_QUEUE_SIZE_EDEFAULT = 0;

	/**
	 * @generated
	 * @ordered
	 */
	protected int blockingQueueSize = BLOCKING_QUEUE_SIZE_EDEFAULT;

	/**
	 * @generated
	 */
	protected AdvancedConfigImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.ADVANCED_CONFIG;
	}

	/**
	 * @generated
	 */
	public int getBlockingQueueSize() {
		return blockingQueueSize;
	}

	/**
	 * @generated
	 */
	public void setBlockingQueueSize(int newBlockingQueueSize) {
		int oldBlockingQueueSize = blockingQueueSize;
		blockingQueueSize = newBlockingQueueSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.ADVANCED_CONFIG__BLOCKING_QUEUE_SIZE, oldBlockingQueueSize, blockingQueueSize));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RestPackage.ADVANCED_CONFIG__BLOCKING_QUEUE_SIZE:
				return getBlockingQueueSize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RestPackage.ADVANCED_CONFIG__BLOCKING_QUEUE_SIZE:
				setBlockingQueueSize((Integer)newValue);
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
			case RestPackage.ADVANCED_CONFIG__BLOCKING_QUEUE_SIZE:
				setBlockingQueueSize(BLOCKING_QUEUE_SIZE_EDEFAULT);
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
			case RestPackage.ADVANCED_CONFIG__BLOCKING_QUEUE_SIZE:
				return blockingQueueSize != BLOCKING_QUEUE_SIZE_EDEFAULT;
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
		result.append(" (blockingQueueSize: ");
		result.append(blockingQueueSize);
		result.append(')');
		return result.toString();
	}

} //AdvancedConfigImpl
