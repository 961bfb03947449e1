package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.BaseJavaCleanup;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>BaseJavaCleanup</b></em>'.
 * @generated
 */
public class BaseJavaCleanupImpl extends EObjectImpl implements BaseJavaCleanup {
	protected static final boolean INVOKE_CLEANUP_METHOD_EDEFAULT = false;
	protected boolean invokeCleanupMethod = INVOKE_CLEANUP_METHOD_EDEFAULT;
	protected static final String CLEANUP_METHOD_EDEFAULT = null;
	protected String cleanupMethod = CLEANUP_METHOD_EDEFAULT;

	protected BaseJavaCleanupImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EJBPackage.Literals.BASE_JAVA_CLEANUP;
	}

	public boolean isInvokeCleanupMethod() {
		return invokeCleanupMethod;
	}

	public void setInvokeCleanupMethod(boolean newInvokeCleanupMethod) {
		boolean oldInvokeCleanupMethod = invokeCleanupMethod;
		invokeCleanupMethod = newInvokeCleanupMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD, oldInvokeCleanupMethod, invokeCleanupMethod));
	}

	public String getCleanupMethod() {
		return cleanupMethod;
	}

	public void setCleanupMethod(String newCleanupMethod) {
		String oldCleanupMethod = cleanupMethod;
		cleanupMethod = newCleanupMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.BASE_JAVA_CLEANUP__CLEANUP_METHOD, oldCleanupMethod, cleanupMethod));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EJBPackage.BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD:
				return isInvokeCleanupMethod();
			case EJBPackage.BASE_JAVA_CLEANUP__CLEANUP_METHOD:
				return getCleanupMethod();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EJBPackage.BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD:
				setInvokeCleanupMethod((Boolean)newValue);
				return;
			case EJBPackage.BASE_JAVA_CLEANUP__CLEANUP_METHOD:
				setCleanupMethod((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EJBPackage.BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD:
				setInvokeCleanupMethod(INVOKE_CLEANUP_METHOD_EDEFAULT);
				return;
			case EJBPackage.BASE_JAVA_CLEANUP__CLEANUP_METHOD:
				setCleanupMethod(CLEANUP_METHOD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EJBPackage.BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD:
				return invokeCleanupMethod != INVOKE_CLEANUP_METHOD_EDEFAULT;
			case EJBPackage.BASE_JAVA_CLEANUP__CLEANUP_METHOD:
				return CLEANUP_METHOD_EDEFAULT == null ? cleanupMethod != null : !CLEANUP_METHOD_EDEFAULT.equals(cleanupMethod);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (invokeCleanupMethod: ");
		result.append(invokeCleanupMethod);
		result.append(", cleanupMethod: ");
		result.append(cleanupMethod);
		result.append(')');
		return result.toString();
	}

} //BaseJavaCleanupImpl
