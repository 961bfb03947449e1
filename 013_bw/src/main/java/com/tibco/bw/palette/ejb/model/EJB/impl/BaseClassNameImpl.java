package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.BaseClassName;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>BaseClassName</b></em>'.
 * @generated
 */
public class BaseClassNameImpl extends EObjectImpl implements BaseClassName {
	protected static final String CLASS_NAME_EDEFAULT = null;
	protected String className = CLASS_NAME_EDEFAULT;
	protected EList<String> exceptionTypes;

	protected BaseClassNameImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EJBPackage.Literals.BASE_CLASS_NAME;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.BASE_CLASS_NAME__CLASS_NAME, oldClassName, className));
	}

	public EList<String> getExceptionTypes() {
		if (exceptionTypes == null) {
			exceptionTypes = new EDataTypeUniqueEList<String>(String.class, this, EJBPackage.BASE_CLASS_NAME__EXCEPTION_TYPES);
		}
		return exceptionTypes;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EJBPackage.BASE_CLASS_NAME__CLASS_NAME:
				return getClassName();
			case EJBPackage.BASE_CLASS_NAME__EXCEPTION_TYPES:
				return getExceptionTypes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EJBPackage.BASE_CLASS_NAME__CLASS_NAME:
				setClassName((String)newValue);
				return;
			case EJBPackage.BASE_CLASS_NAME__EXCEPTION_TYPES:
				getExceptionTypes().clear();
				getExceptionTypes().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EJBPackage.BASE_CLASS_NAME__CLASS_NAME:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case EJBPackage.BASE_CLASS_NAME__EXCEPTION_TYPES:
				getExceptionTypes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EJBPackage.BASE_CLASS_NAME__CLASS_NAME:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case EJBPackage.BASE_CLASS_NAME__EXCEPTION_TYPES:
				return exceptionTypes != null && !exceptionTypes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (className: ");
		result.append(className);
		result.append(", exceptionTypes: ");
		result.append(exceptionTypes);
		result.append(')');
		return result.toString();
	}

} //BaseClassNameImpl
