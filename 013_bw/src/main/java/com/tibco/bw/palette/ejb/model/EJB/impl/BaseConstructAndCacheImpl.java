package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.BaseConstructAndCache;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>BaseConstructAndCache</b></em>'.
 * @generated
 */
public class BaseConstructAndCacheImpl extends BaseClassNameImpl implements BaseConstructAndCache {
	protected static final boolean CACHE_DECLARED_CLASS_EDEFAULT = false;
	protected boolean cacheDeclaredClass = CACHE_DECLARED_CLASS_EDEFAULT;
	protected static final boolean CONSTRUCT_DECLARED_CLASS_EDEFAULT = false;
	protected boolean constructDeclaredClass = CONSTRUCT_DECLARED_CLASS_EDEFAULT;

	protected BaseConstructAndCacheImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EJBPackage.Literals.BASE_CONSTRUCT_AND_CACHE;
	}

	public boolean isCacheDeclaredClass() {
		return cacheDeclaredClass;
	}

	public void setCacheDeclaredClass(boolean newCacheDeclaredClass) {
		boolean oldCacheDeclaredClass = cacheDeclaredClass;
		cacheDeclaredClass = newCacheDeclaredClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS, oldCacheDeclaredClass, cacheDeclaredClass));
	}

	public boolean isConstructDeclaredClass() {
		return constructDeclaredClass;
	}

	public void setConstructDeclaredClass(boolean newConstructDeclaredClass) {
		boolean oldConstructDeclaredClass = constructDeclaredClass;
		constructDeclaredClass = newConstructDeclaredClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS, oldConstructDeclaredClass, constructDeclaredClass));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EJBPackage.BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS:
				return isCacheDeclaredClass();
			case EJBPackage.BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS:
				return isConstructDeclaredClass();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EJBPackage.BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS:
				setCacheDeclaredClass((Boolean)newValue);
				return;
			case EJBPackage.BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS:
				setConstructDeclaredClass((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EJBPackage.BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS:
				setCacheDeclaredClass(CACHE_DECLARED_CLASS_EDEFAULT);
				return;
			case EJBPackage.BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS:
				setConstructDeclaredClass(CONSTRUCT_DECLARED_CLASS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EJBPackage.BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS:
				return cacheDeclaredClass != CACHE_DECLARED_CLASS_EDEFAULT;
			case EJBPackage.BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS:
				return constructDeclaredClass != CONSTRUCT_DECLARED_CLASS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (cacheDeclaredClass: ");
		result.append(cacheDeclaredClass);
		result.append(", constructDeclaredClass: ");
		result.append(constructDeclaredClass);
		result.append(')');
		return result.toString();
	}

} //BaseConstructAndCacheImpl
