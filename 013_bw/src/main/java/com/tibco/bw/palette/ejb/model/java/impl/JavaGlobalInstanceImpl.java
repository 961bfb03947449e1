package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.JavaGlobalInstance;
import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>JavaGlobalInstance</b></em>'.
 * @generated
 */
public class JavaGlobalInstanceImpl extends BaseJavaCleanupImpl implements JavaGlobalInstance {
	protected static final String CLASS_NAME_EDEFAULT = null;
	protected String className = CLASS_NAME_EDEFAULT;
	protected EList<String> exceptionTypes;
	protected static final String METHOD_NAME_EDEFAULT = null;
	protected String methodName = METHOD_NAME_EDEFAULT;

	protected JavaGlobalInstanceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaPackage.Literals.JAVA_GLOBAL_INSTANCE;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME, oldClassName, className));
	}

	public EList<String> getExceptionTypes() {
		if (exceptionTypes == null) {
			exceptionTypes = new EDataTypeUniqueEList<String>(String.class, this, JavaPackage.JAVA_GLOBAL_INSTANCE__EXCEPTION_TYPES);
		}
		return exceptionTypes;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String newMethodName) {
		String oldMethodName = methodName;
		methodName = newMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME, oldMethodName, methodName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaPackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME:
				return getClassName();
			case JavaPackage.JAVA_GLOBAL_INSTANCE__EXCEPTION_TYPES:
				return getExceptionTypes();
			case JavaPackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME:
				return getMethodName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaPackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME:
				setClassName((String)newValue);
				return;
			case JavaPackage.JAVA_GLOBAL_INSTANCE__EXCEPTION_TYPES:
				getExceptionTypes().clear();
				getExceptionTypes().addAll((Collection<? extends String>)newValue);
				return;
			case JavaPackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME:
				setMethodName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaPackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case JavaPackage.JAVA_GLOBAL_INSTANCE__EXCEPTION_TYPES:
				getExceptionTypes().clear();
				return;
			case JavaPackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaPackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case JavaPackage.JAVA_GLOBAL_INSTANCE__EXCEPTION_TYPES:
				return exceptionTypes != null && !exceptionTypes.isEmpty();
			case JavaPackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME:
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == com.tibco.bw.palette.ejb.model.java.BaseClassName.class) {
			switch (derivedFeatureID) {
				case JavaPackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME: return JavaPackage.BASE_CLASS_NAME__CLASS_NAME;
				case JavaPackage.JAVA_GLOBAL_INSTANCE__EXCEPTION_TYPES: return JavaPackage.BASE_CLASS_NAME__EXCEPTION_TYPES;
				default: return -1;
			}
		}
		if (baseClass == com.tibco.bw.palette.ejb.model.java.BaseMethodName.class) {
			switch (derivedFeatureID) {
				case JavaPackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME: return JavaPackage.BASE_METHOD_NAME__METHOD_NAME;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == com.tibco.bw.palette.ejb.model.java.BaseClassName.class) {
			switch (baseFeatureID) {
				case JavaPackage.BASE_CLASS_NAME__CLASS_NAME: return JavaPackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME;
				case JavaPackage.BASE_CLASS_NAME__EXCEPTION_TYPES: return JavaPackage.JAVA_GLOBAL_INSTANCE__EXCEPTION_TYPES;
				default: return -1;
			}
		}
		if (baseClass == com.tibco.bw.palette.ejb.model.java.BaseMethodName.class) {
			switch (baseFeatureID) {
				case JavaPackage.BASE_METHOD_NAME__METHOD_NAME: return JavaPackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (className: ");
		result.append(className);
		result.append(", exceptionTypes: ");
		result.append(exceptionTypes);
		result.append(", methodName: ");
		result.append(methodName);
		result.append(')');
		return result.toString();
	}

} //JavaGlobalInstanceImpl
