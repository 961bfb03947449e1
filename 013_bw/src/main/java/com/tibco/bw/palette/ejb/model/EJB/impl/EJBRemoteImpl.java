package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.BaseClassName;
import com.tibco.bw.palette.ejb.model.EJB.BaseConstructAndCache;
import com.tibco.bw.palette.ejb.model.EJB.BaseMethodName;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Remote</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#getClassName <em>Class Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#getExceptionTypes <em>Exception Types</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#isCacheDeclaredClass <em>Cache Declared Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#isConstructDeclaredClass <em>Construct Declared Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#getMethodName <em>Method Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#getEjbHomeActivity <em>Ejb Home Activity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#getRemoteClass <em>Remote Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#getRemoteMethod <em>Remote Method</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#getEjbRemotemethodReturn <em>Ejb Remotemethod Return</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#getEjbRemotemethodParameter <em>Ejb Remotemethod Parameter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.EJBRemoteImpl#isReleaseEjb2Remote <em>Release Ejb2 Remote</em>}</li>
 * </ul>
 */
public class EJBRemoteImpl extends BaseJavaCleanupImpl implements EJBRemote {
	/**
	 * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
	 * @see #getClassName()
	 */
	protected static final String CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
	 * @see #getClassName()
	 */
	protected String className = CLASS_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getExceptionTypes() <em>Exception Types</em>}' attribute list.
	 * @see #getExceptionTypes()
	 */
	protected EList<String> exceptionTypes;

	/**
	 * The default value of the '{@link #isCacheDeclaredClass() <em>Cache Declared Class</em>}' attribute.
	 * @see #isCacheDeclaredClass()
	 */
	protected static final boolean CACHE_DECLARED_CLASS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCacheDeclaredClass() <em>Cache Declared Class</em>}' attribute.
	 * @see #isCacheDeclaredClass()
	 */
	protected boolean cacheDeclaredClass = CACHE_DECLARED_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #isConstructDeclaredClass() <em>Construct Declared Class</em>}' attribute.
	 * @see #isConstructDeclaredClass()
	 */
	protected static final boolean CONSTRUCT_DECLARED_CLASS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isConstructDeclaredClass() <em>Construct Declared Class</em>}' attribute.
	 * @see #isConstructDeclaredClass()
	 */
	protected boolean constructDeclaredClass = CONSTRUCT_DECLARED_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * @see #getMethodName()
	 */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * @see #getMethodName()
	 */
	protected String methodName = METHOD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getEjbHomeActivity() <em>Ejb Home Activity</em>}' attribute.
	 * @see #getEjbHomeActivity()
	 */
	protected static final String EJB_HOME_ACTIVITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEjbHomeActivity() <em>Ejb Home Activity</em>}' attribute.
	 * @see #getEjbHomeActivity()
	 */
	protected String ejbHomeActivity = EJB_HOME_ACTIVITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getRemoteClass() <em>Remote Class</em>}' attribute.
	 * @see #getRemoteClass()
	 */
	protected static final String REMOTE_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRemoteClass() <em>Remote Class</em>}' attribute.
	 * @see #getRemoteClass()
	 */
	protected String remoteClass = REMOTE_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRemoteMethod() <em>Remote Method</em>}' attribute.
	 * @see #getRemoteMethod()
	 */
	protected static final String REMOTE_METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRemoteMethod() <em>Remote Method</em>}' attribute.
	 * @see #getRemoteMethod()
	 */
	protected String remoteMethod = REMOTE_METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #getEjbRemotemethodReturn() <em>Ejb Remotemethod Return</em>}' attribute.
	 * @see #getEjbRemotemethodReturn()
	 */
	protected static final String EJB_REMOTEMETHOD_RETURN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEjbRemotemethodReturn() <em>Ejb Remotemethod Return</em>}' attribute.
	 * @see #getEjbRemotemethodReturn()
	 */
	protected String ejbRemotemethodReturn = EJB_REMOTEMETHOD_RETURN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEjbRemotemethodParameter() <em>Ejb Remotemethod Parameter</em>}' containment reference list.
	 * @see #getEjbRemotemethodParameter()
	 */
	protected EList<MethodParameter> ejbRemotemethodParameter;

	/**
	 * The default value of the '{@link #isReleaseEjb2Remote() <em>Release Ejb2 Remote</em>}' attribute.
	 * @see #isReleaseEjb2Remote()
	 */
	protected static final boolean RELEASE_EJB2_REMOTE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReleaseEjb2Remote() <em>Release Ejb2 Remote</em>}' attribute.
	 * @see #isReleaseEjb2Remote()
	 */
	protected boolean releaseEjb2Remote = RELEASE_EJB2_REMOTE_EDEFAULT;

	protected EJBRemoteImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EJBPackage.Literals.EJB_REMOTE;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * The old value is captured before assignment so the notification can carry both values. A
	 * notification is sent only when eNotificationRequired() is true, and it is sent even if the
	 * new value equals the old one. The ID 2 must match the index used in eGet, eSet, eUnset and
	 * eIsSet; the same rule holds for each setter below.
	 */
	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldClassName, className));
	}

	/**
	 * The list is created on first read, so an untouched object holds no list. It is a unique
	 * list: a string already present is not added again. Its notifications carry feature ID 3.
	 */
	public EList<String> getExceptionTypes() {
		if (exceptionTypes == null) {
			exceptionTypes = new EDataTypeUniqueEList<String>(String.class, this, 3);
		}
		return exceptionTypes;
	}

	public boolean isCacheDeclaredClass() {
		return cacheDeclaredClass;
	}

	public void setCacheDeclaredClass(boolean newCacheDeclaredClass) {
		boolean oldCacheDeclaredClass = cacheDeclaredClass;
		cacheDeclaredClass = newCacheDeclaredClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCacheDeclaredClass, cacheDeclaredClass));
	}

	public boolean isConstructDeclaredClass() {
		return constructDeclaredClass;
	}

	public void setConstructDeclaredClass(boolean newConstructDeclaredClass) {
		boolean oldConstructDeclaredClass = constructDeclaredClass;
		constructDeclaredClass = newConstructDeclaredClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldConstructDeclaredClass, constructDeclaredClass));
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String newMethodName) {
		String oldMethodName = methodName;
		methodName = newMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMethodName, methodName));
	}

	public String getEjbHomeActivity() {
		return ejbHomeActivity;
	}

	public void setEjbHomeActivity(String newEjbHomeActivity) {
		String oldEjbHomeActivity = ejbHomeActivity;
		ejbHomeActivity = newEjbHomeActivity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEjbHomeActivity, ejbHomeActivity));
	}

	public String getRemoteClass() {
		return remoteClass;
	}

	public void setRemoteClass(String newRemoteClass) {
		String oldRemoteClass = remoteClass;
		remoteClass = newRemoteClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldRemoteClass, remoteClass));
	}

	public String getRemoteMethod() {
		return remoteMethod;
	}

	public void setRemoteMethod(String newRemoteMethod) {
		String oldRemoteMethod = remoteMethod;
		remoteMethod = newRemoteMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldRemoteMethod, remoteMethod));
	}

	public String getEjbRemotemethodReturn() {
		return ejbRemotemethodReturn;
	}

	public void setEjbRemotemethodReturn(String newEjbRemotemethodReturn) {
		String oldEjbRemotemethodReturn = ejbRemotemethodReturn;
		ejbRemotemethodReturn = newEjbRemotemethodReturn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEjbRemotemethodReturn, ejbRemotemethodReturn));
	}

	/**
	 * The containment list is created lazily and tagged with feature ID 11. Adding a
	 * MethodParameter makes this object its container and detaches it from any earlier one, so one
	 * parameter cannot belong to two remotes at once.
	 */
	public EList<MethodParameter> getEjbRemotemethodParameter() {
		if (ejbRemotemethodParameter == null) {
			ejbRemotemethodParameter = new EObjectContainmentEList<MethodParameter>(MethodParameter.class, this, 11);
		}
		return ejbRemotemethodParameter;
	}

	public boolean isReleaseEjb2Remote() {
		return releaseEjb2Remote;
	}

	public void setReleaseEjb2Remote(boolean newReleaseEjb2Remote) {
		boolean oldReleaseEjb2Remote = releaseEjb2Remote;
		releaseEjb2Remote = newReleaseEjb2Remote;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldReleaseEjb2Remote, releaseEjb2Remote));
	}

	/**
	 * Runs when a contained MethodParameter is moved to another container or removed from outside.
	 * Case 11 drops it from the parameter list without starting a second inverse update. Every
	 * other ID goes to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 11:
				return ((InternalEList<?>)getEjbRemotemethodParameter()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * resolve and coreType play no part for this class's own features. Boolean values come back
	 * boxed.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getClassName();
			case 3:
				return getExceptionTypes();
			case 4:
				return isCacheDeclaredClass();
			case 5:
				return isConstructDeclaredClass();
			case 6:
				return getMethodName();
			case 7:
				return getEjbHomeActivity();
			case 8:
				return getRemoteClass();
			case 9:
				return getRemoteMethod();
			case 10:
				return getEjbRemotemethodReturn();
			case 11:
				return getEjbRemotemethodParameter();
			case 12:
				return isReleaseEjb2Remote();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * This method handles feature IDs 2 through 12, and any other ID falls to the superclass. A
	 * list feature is replaced by clearing it and then adding all elements of newValue. A null
	 * collection therefore fails only after the old contents are gone. A null passed for a boolean
	 * feature fails on unboxing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setClassName((String)newValue);
				return;
			case 3:
				getExceptionTypes().clear();
				getExceptionTypes().addAll((Collection<? extends String>)newValue);
				return;
			case 4:
				setCacheDeclaredClass((Boolean)newValue);
				return;
			case 5:
				setConstructDeclaredClass((Boolean)newValue);
				return;
			case 6:
				setMethodName((String)newValue);
				return;
			case 7:
				setEjbHomeActivity((String)newValue);
				return;
			case 8:
				setRemoteClass((String)newValue);
				return;
			case 9:
				setRemoteMethod((String)newValue);
				return;
			case 10:
				setEjbRemotemethodReturn((String)newValue);
				return;
			case 11:
				getEjbRemotemethodParameter().clear();
				getEjbRemotemethodParameter().addAll((Collection<? extends MethodParameter>)newValue);
				return;
			case 12:
				setReleaseEjb2Remote((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each feature is reset to its default through its setter, so listeners are notified. Lists
	 * are emptied rather than discarded, and that is enough for eIsSet to report them unset.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case 3:
				getExceptionTypes().clear();
				return;
			case 4:
				setCacheDeclaredClass(CACHE_DECLARED_CLASS_EDEFAULT);
				return;
			case 5:
				setConstructDeclaredClass(CONSTRUCT_DECLARED_CLASS_EDEFAULT);
				return;
			case 6:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 7:
				setEjbHomeActivity(EJB_HOME_ACTIVITY_EDEFAULT);
				return;
			case 8:
				setRemoteClass(REMOTE_CLASS_EDEFAULT);
				return;
			case 9:
				setRemoteMethod(REMOTE_METHOD_EDEFAULT);
				return;
			case 10:
				setEjbRemotemethodReturn(EJB_REMOTEMETHOD_RETURN_EDEFAULT);
				return;
			case 11:
				getEjbRemotemethodParameter().clear();
				return;
			case 12:
				setReleaseEjb2Remote(RELEASE_EJB2_REMOTE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A list counts as set only when it exists and holds at least one element, so calling the
	 * getter alone never marks it set. Every string default is null, so a string is set exactly
	 * when it is non-null. A boolean is set only when it is true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case 3:
				return exceptionTypes != null && !exceptionTypes.isEmpty();
			case 4:
				return cacheDeclaredClass != CACHE_DECLARED_CLASS_EDEFAULT;
			case 5:
				return constructDeclaredClass != CONSTRUCT_DECLARED_CLASS_EDEFAULT;
			case 6:
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
			case 7:
				return EJB_HOME_ACTIVITY_EDEFAULT == null ? ejbHomeActivity != null : !EJB_HOME_ACTIVITY_EDEFAULT.equals(ejbHomeActivity);
			case 8:
				return REMOTE_CLASS_EDEFAULT == null ? remoteClass != null : !REMOTE_CLASS_EDEFAULT.equals(remoteClass);
			case 9:
				return REMOTE_METHOD_EDEFAULT == null ? remoteMethod != null : !REMOTE_METHOD_EDEFAULT.equals(remoteMethod);
			case 10:
				return EJB_REMOTEMETHOD_RETURN_EDEFAULT == null ? ejbRemotemethodReturn != null : !EJB_REMOTEMETHOD_RETURN_EDEFAULT.equals(ejbRemotemethodReturn);
			case 11:
				return ejbRemotemethodParameter != null && !ejbRemotemethodParameter.isEmpty();
			case 12:
				return releaseEjb2Remote != RELEASE_EJB2_REMOTE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps this class's feature IDs onto the IDs the same feature has in a mixin interface, so
	 * generic code working through BaseClassName, BaseConstructAndCache or BaseMethodName reaches
	 * the right field. For example, className is 2 here but 0 in BaseClassName, and
	 * constructDeclaredClass is 5 here but 3 in BaseConstructAndCache. A return of -1 means the
	 * feature is not part of that interface.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == BaseClassName.class) {
			switch (derivedFeatureID) {
				case 2: return 0;
				case 3: return 1;
				default: return -1;
			}
		}
		if (baseClass == BaseConstructAndCache.class) {
			switch (derivedFeatureID) {
				case 4: return 2;
				case 5: return 3;
				default: return -1;
			}
		}
		if (baseClass == BaseMethodName.class) {
			switch (derivedFeatureID) {
				case 6: return 0;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Exact inverse of eBaseStructuralFeatureID. The two tables must change together, or a feature
	 * written through an interface would be read back from a different field. For example,
	 * BaseMethodName 0 maps back to methodName at 6.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == BaseClassName.class) {
			switch (baseFeatureID) {
				case 0: return 2;
				case 1: return 3;
				default: return -1;
			}
		}
		if (baseClass == BaseConstructAndCache.class) {
			switch (baseFeatureID) {
				case 2: return 4;
				case 3: return 5;
				default: return -1;
			}
		}
		if (baseClass == BaseMethodName.class) {
			switch (baseFeatureID) {
				case 0: return 6;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * A proxy prints only the superclass text, because its fields hold no loaded data. The
	 * parameter list is never printed here.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (className: ");
		result.append(className);
		result.append(", exceptionTypes: ");
		result.append(exceptionTypes);
		result.append(", cacheDeclaredClass: ");
		result.append(cacheDeclaredClass);
		result.append(", constructDeclaredClass: ");
		result.append(constructDeclaredClass);
		result.append(", methodName: ");
		result.append(methodName);
		result.append(", ejbHomeActivity: ");
		result.append(ejbHomeActivity);
		result.append(", remoteClass: ");
		result.append(remoteClass);
		result.append(", remoteMethod: ");
		result.append(remoteMethod);
		result.append(", ejbRemotemethodReturn: ");
		result.append(ejbRemotemethodReturn);
		result.append(", releaseEjb2Remote: ");
		result.append(releaseEjb2Remote);
		result.append(')');
		return result.toString();
	}

} //EJBRemoteImpl
