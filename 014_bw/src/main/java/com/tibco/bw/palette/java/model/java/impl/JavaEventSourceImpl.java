package com.tibco.bw.palette.java.model.java.impl;

import com.tibco.bw.palette.java.model.java.BaseMethodName;
import com.tibco.bw.palette.java.model.java.JavaEventSource;
import com.tibco.bw.palette.java.model.java.JavaInitParameter;
import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.palette.java.model.java.MethodParameter;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Java Event Source</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaEventSourceImpl#getMethodName <em>Method Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaEventSourceImpl#isIsNewActivity <em>Is New Activity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaEventSourceImpl#getJavaInitParameter <em>Java Init Parameter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaEventSourceImpl#getMethodParameters <em>Method Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaEventSourceImpl#isEnableInitParam <em>Enable Init Param</em>}</li>
 *   <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaEventSourceImpl#getConvertJavaObjectToXML <em>Convert Java Object To XML</em>}</li>
 *   <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaEventSourceImpl#getJavaGlobalInstance <em>Java Global Instance</em>}</li>
 *   <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaEventSourceImpl#isIsNewEventsource <em>Is New Eventsource</em>}</li>
 * </ul>
 *
 * @generated
 */
public class JavaEventSourceImpl extends BaseClassNameImpl implements JavaEventSource {
	/**
	 * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodName()
	 * @generated
	 * @ordered
	 */
	protected String methodName = METHOD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsNewActivity() <em>Is New Activity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsNewActivity()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_NEW_ACTIVITY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsNewActivity() <em>Is New Activity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsNewActivity()
	 * @generated
	 * @ordered
	 */
	protected boolean isNewActivity = IS_NEW_ACTIVITY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getJavaInitParameter() <em>Java Init Parameter</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJavaInitParameter()
	 * @generated
	 * @ordered
	 */
	protected EList<JavaInitParameter> javaInitParameter;

	/**
	 * The cached value of the '{@link #getMethodParameters() <em>Method Parameters</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodParameters()
	 * @generated
	 * @ordered
	 */
	protected EList<MethodParameter> methodParameters;

	/**
	 * The default value of the '{@link #isEnableInitParam() <em>Enable Init Param</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableInitParam()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_INIT_PARAM_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableInitParam() <em>Enable Init Param</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableInitParam()
	 * @generated
	 * @ordered
	 */
	protected boolean enableInitParam = ENABLE_INIT_PARAM_EDEFAULT;

	/**
	 * The default value of the '{@link #getConvertJavaObjectToXML() <em>Convert Java Object To XML</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConvertJavaObjectToXML()
	 * @generated
	 * @ordered
	 */
	protected static final String CONVERT_JAVA_OBJECT_TO_XML_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConvertJavaObjectToXML() <em>Convert Java Object To XML</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConvertJavaObjectToXML()
	 * @generated
	 * @ordered
	 */
	protected String convertJavaObjectToXML = CONVERT_JAVA_OBJECT_TO_XML_EDEFAULT;

	/**
	 * The default value of the '{@link #getJavaGlobalInstance() <em>Java Global Instance</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJavaGlobalInstance()
	 * @generated
	 * @ordered
	 */
	protected static final String JAVA_GLOBAL_INSTANCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJavaGlobalInstance() <em>Java Global Instance</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJavaGlobalInstance()
	 * @generated
	 * @ordered
	 */
	protected String javaGlobalInstance = JAVA_GLOBAL_INSTANCE_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsNewEventsource() <em>Is New Eventsource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsNewEventsource()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_NEW_EVENTSOURCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsNewEventsource() <em>Is New Eventsource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsNewEventsource()
	 * @generated
	 * @ordered
	 */
	protected boolean isNewEventsource = IS_NEW_EVENTSOURCE_EDEFAULT;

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

	public boolean isIsNewActivity() {
		return isNewActivity;
	}

	public void setIsNewActivity(boolean newIsNewActivity) {
		boolean oldIsNewActivity = isNewActivity;
		isNewActivity = newIsNewActivity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_ACTIVITY, oldIsNewActivity, isNewActivity));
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

	public boolean isIsNewEventsource() {
		return isNewEventsource;
	}

	public void setIsNewEventsource(boolean newIsNewEventsource) {
		boolean oldIsNewEventsource = isNewEventsource;
		isNewEventsource = newIsNewEventsource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_EVENTSOURCE, oldIsNewEventsource, isNewEventsource));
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
			case JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_ACTIVITY:
				return isIsNewActivity();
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
			case JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_EVENTSOURCE:
				return isIsNewEventsource();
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
			case JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_ACTIVITY:
				setIsNewActivity((Boolean)newValue);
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
			case JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_EVENTSOURCE:
				setIsNewEventsource((Boolean)newValue);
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
			case JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_ACTIVITY:
				setIsNewActivity(IS_NEW_ACTIVITY_EDEFAULT);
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
			case JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_EVENTSOURCE:
				setIsNewEventsource(IS_NEW_EVENTSOURCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME:
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
			case JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_ACTIVITY:
				return isNewActivity != IS_NEW_ACTIVITY_EDEFAULT;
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
			case JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_EVENTSOURCE:
				return isNewEventsource != IS_NEW_EVENTSOURCE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == BaseMethodName.class) {
			switch (derivedFeatureID) {
				case JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME: return JavaPackage.BASE_METHOD_NAME__METHOD_NAME;
				case JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_ACTIVITY: return JavaPackage.BASE_METHOD_NAME__IS_NEW_ACTIVITY;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == BaseMethodName.class) {
			switch (baseFeatureID) {
				case JavaPackage.BASE_METHOD_NAME__METHOD_NAME: return JavaPackage.JAVA_EVENT_SOURCE__METHOD_NAME;
				case JavaPackage.BASE_METHOD_NAME__IS_NEW_ACTIVITY: return JavaPackage.JAVA_EVENT_SOURCE__IS_NEW_ACTIVITY;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (methodName: ");
		result.append(methodName);
		result.append(", isNewActivity: ");
		result.append(isNewActivity);
		result.append(", enableInitParam: ");
		result.append(enableInitParam);
		result.append(", convertJavaObjectToXML: ");
		result.append(convertJavaObjectToXML);
		result.append(", javaGlobalInstance: ");
		result.append(javaGlobalInstance);
		result.append(", isNewEventsource: ");
		result.append(isNewEventsource);
		result.append(')');
		return result.toString();
	}

} //JavaEventSourceImpl
