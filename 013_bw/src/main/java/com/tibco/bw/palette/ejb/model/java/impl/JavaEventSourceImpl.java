package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.JavaEventSource;
import com.tibco.bw.palette.ejb.model.java.JavaInitParameter;
import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import com.tibco.bw.palette.ejb.model.java.MethodParameter;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>JavaEventSource</b></em>'.
 * @generated
 */
public class JavaEventSourceImpl extends BaseClassNameImpl implements JavaEventSource {
	protected static final String METHOD_NAME_EDEFAULT = null;
	protected String methodName = METHOD_NAME_EDEFAULT;
	protected EList<JavaInitParameter> javaInitParameter;
	protected EList<MethodParameter> methodParameters;
	protected static final boolean ENABLE_INIT_PARAM_EDEFAULT = false;
	protected boolean enableInitParam = ENABLE_INIT_PARAM_EDEFAULT;
	protected static final String CONVERT_JAVA_OBJECT_TO_XML_EDEFAULT = null;
	protected String convertJavaObjectToXML = CONVERT_JAVA_OBJECT_TO_XML_EDEFAULT;
	protected static final String JAVA_GLOBAL_INSTANCE_EDEFAULT = null;
	protected String javaGlobalInstance = JAVA_GLOBAL_INSTANCE_EDEFAULT;

	protected JavaEventSourceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaPackage.Literals.JAVA_EVENT_SOURCE;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String newMethodName) {
		String oldMethodName = methodName;
		methodName = newMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME, oldMethodName, methodName));
	}

	public EList<JavaInitParameter> getJavaInitParameter() {
		if (javaInitParameter == null) {
			javaInitParameter = new EObjectContainmentEList<JavaInitParameter>(JavaInitParameter.class, this, JavaPackage.JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER);
		}
		return javaInitParameter;
	}

	public EList<MethodParameter> getMethodParameters() {
		if (methodParameters == null) {
			methodParameters = new EObjectContainmentEList<MethodParameter>(MethodParameter.class, this, JavaPackage.JAVA_EVENT_SOURCE__METHOD_PARAMETERS);
		}
		return methodParameters;
	}

	public boolean isEnableInitParam() {
		return enableInitParam;
	}

	public void setEnableInitParam(boolean newEnableInitParam) {
		boolean oldEnableInitParam = enableInitParam;
		enableInitParam = newEnableInitParam;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_EVENT_SOURCE__ENABLE_INIT_PARAM, oldEnableInitParam, enableInitParam));
	}

	public String getConvertJavaObjectToXML() {
		return convertJavaObjectToXML;
	}

	public void setConvertJavaObjectToXML(String newConvertJavaObjectToXML) {
		String oldConvertJavaObjectToXML = convertJavaObjectToXML;
		convertJavaObjectToXML = newConvertJavaObjectToXML;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_EVENT_SOURCE__CONVERT_JAVA_OBJECT_TO_XML, oldConvertJavaObjectToXML, convertJavaObjectToXML));
	}

	public String getJavaGlobalInstance() {
		return javaGlobalInstance;
	}

	public void setJavaGlobalInstance(String newJavaGlobalInstance) {
		String oldJavaGlobalInstance = javaGlobalInstance;
		javaGlobalInstance = newJavaGlobalInstance;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_EVENT_SOURCE__JAVA_GLOBAL_INSTANCE, oldJavaGlobalInstance, javaGlobalInstance));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JavaPackage.JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER:
				return ((InternalEList<?>)getJavaInitParameter()).basicRemove(otherEnd, msgs);
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_PARAMETERS:
				return ((InternalEList<?>)getMethodParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME:
				return getMethodName();
			case JavaPackage.JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER:
				return getJavaInitParameter();
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_PARAMETERS:
				return getMethodParameters();
			case JavaPackage.JAVA_EVENT_SOURCE__ENABLE_INIT_PARAM:
				return isEnableInitParam();
			case JavaPackage.JAVA_EVENT_SOURCE__CONVERT_JAVA_OBJECT_TO_XML:
				return getConvertJavaObjectToXML();
			case JavaPackage.JAVA_EVENT_SOURCE__JAVA_GLOBAL_INSTANCE:
				return getJavaGlobalInstance();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME:
				setMethodName((String)newValue);
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER:
				getJavaInitParameter().clear();
				getJavaInitParameter().addAll((Collection<? extends JavaInitParameter>)newValue);
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_PARAMETERS:
				getMethodParameters().clear();
				getMethodParameters().addAll((Collection<? extends MethodParameter>)newValue);
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__ENABLE_INIT_PARAM:
				setEnableInitParam((Boolean)newValue);
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__CONVERT_JAVA_OBJECT_TO_XML:
				setConvertJavaObjectToXML((String)newValue);
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__JAVA_GLOBAL_INSTANCE:
				setJavaGlobalInstance((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER:
				getJavaInitParameter().clear();
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_PARAMETERS:
				getMethodParameters().clear();
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__ENABLE_INIT_PARAM:
				setEnableInitParam(ENABLE_INIT_PARAM_EDEFAULT);
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__CONVERT_JAVA_OBJECT_TO_XML:
				setConvertJavaObjectToXML(CONVERT_JAVA_OBJECT_TO_XML_EDEFAULT);
				return;
			case JavaPackage.JAVA_EVENT_SOURCE__JAVA_GLOBAL_INSTANCE:
				setJavaGlobalInstance(JAVA_GLOBAL_INSTANCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME:
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
			case JavaPackage.JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER:
				return javaInitParameter != null && !javaInitParameter.isEmpty();
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_PARAMETERS:
				return methodParameters != null && !methodParameters.isEmpty();
			case JavaPackage.JAVA_EVENT_SOURCE__ENABLE_INIT_PARAM:
				return enableInitParam != ENABLE_INIT_PARAM_EDEFAULT;
			case JavaPackage.JAVA_EVENT_SOURCE__CONVERT_JAVA_OBJECT_TO_XML:
				return CONVERT_JAVA_OBJECT_TO_XML_EDEFAULT == null ? convertJavaObjectToXML != null : !CONVERT_JAVA_OBJECT_TO_XML_EDEFAULT.equals(convertJavaObjectToXML);
			case JavaPackage.JAVA_EVENT_SOURCE__JAVA_GLOBAL_INSTANCE:
				return JAVA_GLOBAL_INSTANCE_EDEFAULT == null ? javaGlobalInstance != null : !JAVA_GLOBAL_INSTANCE_EDEFAULT.equals(javaGlobalInstance);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == com.tibco.bw.palette.ejb.model.java.BaseMethodName.class) {
			switch (derivedFeatureID) {
				case JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME: return JavaPackage.BASE_METHOD_NAME__METHOD_NAME;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == com.tibco.bw.palette.ejb.model.java.BaseMethodName.class) {
			switch (baseFeatureID) {
				case JavaPackage.BASE_METHOD_NAME__METHOD_NAME: return JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (methodName: ");
		result.append(methodName);
		result.append(", enableInitParam: ");
		result.append(enableInitParam);
		result.append(", convertJavaObjectToXML: ");
		result.append(convertJavaObjectToXML);
		result.append(", javaGlobalInstance: ");
		result.append(javaGlobalInstance);
		result.append(')');
		return result.toString();
	}

} //JavaEventSourceImpl
