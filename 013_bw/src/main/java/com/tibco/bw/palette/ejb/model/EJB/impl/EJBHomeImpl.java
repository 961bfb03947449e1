/*
 * Holds the settings of one EJB home lookup as an EMF model object: a class name and exception
 * types, construct and cache flags, a method name, a global-instance string, a JNDI name, the home
 * class, method and return type, a contained list of home-method parameters, and two caching
 * flags. Each scalar setter stores the new value and fires a SET notification tagged with a
 * numeric feature ID. The reflective methods eGet, eSet, eUnset and eIsSet use the same IDs, 2 to
 * 14, and any other ID goes to the superclass. The two list features are created lazily on first
 * access.
 */
package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.BaseClassName;
import com.tibco.bw.palette.ejb.model.EJB.BaseConstructAndCache;
import com.tibco.bw.palette.ejb.model.EJB.BaseMethodName;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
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
 * Feature IDs 2 to 6 also belong to the BaseClassName, BaseConstructAndCache and BaseMethodName
 * interfaces, so the ID translation methods near the end must stay in step with the switch
 * statements.
 */
public class EJBHomeImpl extends BaseJavaCleanupImpl implements EJBHome {
	/**
	 * Every field starts at its EDEFAULT constant; eUnset writes that constant back and eIsSet
	 * compares against it, so changing a default changes both.
	 */
	protected static final String CLASS_NAME_EDEFAULT = null;
	protected String className = CLASS_NAME_EDEFAULT;
	/**
	 * Stays null until getExceptionTypes is first called; eIsSet and toString read the field
	 * directly so that they do not create the list.
	 */
	protected EList<String> exceptionTypes;

	protected static final boolean CACHE_DECLARED_CLASS_EDEFAULT = false;
	protected boolean cacheDeclaredClass = CACHE_DECLARED_CLASS_EDEFAULT;
	protected static final boolean CONSTRUCT_DECLARED_CLASS_EDEFAULT = false;
	protected boolean constructDeclaredClass = CONSTRUCT_DECLARED_CLASS_EDEFAULT;
	protected static final String METHOD_NAME_EDEFAULT = null;
	protected String methodName = METHOD_NAME_EDEFAULT;

	protected static final String EJB_GLOBAL_INSTANCE_EDEFAULT = null;
	protected String ejbGlobalInstance = EJB_GLOBAL_INSTANCE_EDEFAULT;
	protected static final String JNDI_NAME_EDEFAULT = null;
	protected String jndiName = JNDI_NAME_EDEFAULT;
	protected static final String HOME_CLASS_NAME_EDEFAULT = null;
	protected String homeClassName = HOME_CLASS_NAME_EDEFAULT;
	protected static final String HOME_METHOD_NAME_EDEFAULT = null;
	protected String homeMethodName = HOME_METHOD_NAME_EDEFAULT;
	protected static final String HOMEMETHOD_RETURN_EDEFAULT = null;
	protected String homemethodReturn = HOMEMETHOD_RETURN_EDEFAULT;
	/**
	 * Created lazily by getHomemethodParameter; as a containment list it makes this object the
	 * container of each parameter added.
	 */
	protected EList<MethodParameter> homemethodParameter;

	protected static final boolean CACHE_HOME_EDEFAULT = false;
	protected boolean cacheHome = CACHE_HOME_EDEFAULT;
	protected static final boolean CACHE_STATELESS_REMOTE_EDEFAULT = false;
	protected boolean cacheStatelessRemote = CACHE_STATELESS_REMOTE_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it.
	 */
	protected EJBHomeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this implementation to the EJB_HOME metaclass, which reflective EMF code uses to
		// look up features by ID.
		return EJBPackage.Literals.EJB_HOME;
	}

	public String getEJBGlobalInstance() {
		return ejbGlobalInstance;
	}

	/**
	 * The notification is sent whenever adapters want it, even when the new value equals the old
	 * one; ID 7 must match the eGet and eSet cases for this attribute.
	 */
	public void setEJBGlobalInstance(String newEJBGlobalInstance) {
		String oldEJBGlobalInstance = ejbGlobalInstance;
		ejbGlobalInstance = newEJBGlobalInstance;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEJBGlobalInstance,
					ejbGlobalInstance));
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldJndiName, jndiName));
	}

	public String getHomeClassName() {
		return homeClassName;
	}

	public void setHomeClassName(String newHomeClassName) {
		String oldHomeClassName = homeClassName;
		homeClassName = newHomeClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldHomeClassName,
					homeClassName));
	}

	public String getHomeMethodName() {
		return homeMethodName;
	}

	public void setHomeMethodName(String newHomeMethodName) {
		String oldHomeMethodName = homeMethodName;
		homeMethodName = newHomeMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldHomeMethodName,
					homeMethodName));
	}

	public String getHomemethodReturn() {
		return homemethodReturn;
	}

	public void setHomemethodReturn(String newHomemethodReturn) {
		String oldHomemethodReturn = homemethodReturn;
		homemethodReturn = newHomemethodReturn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldHomemethodReturn,
					homemethodReturn));
	}

	/**
	 * Feature ID 12 is passed to the list so that adds and removes notify and set the container
	 * under that feature, and eInverseRemove relies on it.
	 */
	public EList<MethodParameter> getHomemethodParameter() {
		if (homemethodParameter == null) {
			homemethodParameter = new EObjectContainmentEList<MethodParameter>(MethodParameter.class, this,
					12);
		}
		return homemethodParameter;
	}

	public boolean isCacheHome() {
		return cacheHome;
	}

	public void setCacheHome(boolean newCacheHome) {
		boolean oldCacheHome = cacheHome;
		cacheHome = newCacheHome;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldCacheHome, cacheHome));
	}

	public boolean isCacheStatelessRemote() {
		return cacheStatelessRemote;
	}

	public void setCacheStatelessRemote(boolean newCacheStatelessRemote) {
		boolean oldCacheStatelessRemote = cacheStatelessRemote;
		cacheStatelessRemote = newCacheStatelessRemote;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldCacheStatelessRemote,
					cacheStatelessRemote));
	}

	/**
	 * When a contained parameter is moved to another container, EMF calls this with ID 12, and
	 * basicRemove takes it out of the list without sending the inverse update back.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 12:
			return ((InternalEList<?>) getHomemethodParameter()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldClassName, className));
	}

	/**
	 * The list is unique, so adding a string that is already present is ignored; for example,
	 * adding "E" twice leaves one entry.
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCacheDeclaredClass,
					cacheDeclaredClass));
	}

	public boolean isConstructDeclaredClass() {
		return constructDeclaredClass;
	}

	public void setConstructDeclaredClass(boolean newConstructDeclaredClass) {
		boolean oldConstructDeclaredClass = constructDeclaredClass;
		constructDeclaredClass = newConstructDeclaredClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldConstructDeclaredClass, constructDeclaredClass));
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

	/**
	 * Booleans are returned boxed and lists are returned live, so changes to a returned list
	 * change this object; resolve and coreType are only passed through to the superclass.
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
			return getEJBGlobalInstance();
		case 8:
			return getJndiName();
		case 9:
			return getHomeClassName();
		case 10:
			return getHomeMethodName();
		case 11:
			return getHomemethodReturn();
		case 12:
			return getHomemethodParameter();
		case 13:
			return isCacheHome();
		case 14:
			return isCacheStatelessRemote();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * For the flag IDs newValue must be a non-null Boolean, because unboxing null throws a
	 * NullPointerException; for IDs 3 and 12 it must be a Collection of the element type.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			setClassName((String) newValue);
			return;
		case 3:
			// The list is cleared and then refilled, so the result holds exactly the given
			// strings, with duplicates dropped by the unique list.
			getExceptionTypes().clear();
			getExceptionTypes().addAll((Collection<? extends String>) newValue);
			return;
		case 4:
			setCacheDeclaredClass((Boolean) newValue);
			return;
		case 5:
			setConstructDeclaredClass((Boolean) newValue);
			return;
		case 6:
			setMethodName((String) newValue);
			return;
		case 7:
			setEJBGlobalInstance((String) newValue);
			return;
		case 8:
			setJndiName((String) newValue);
			return;
		case 9:
			setHomeClassName((String) newValue);
			return;
		case 10:
			setHomeMethodName((String) newValue);
			return;
		case 11:
			setHomemethodReturn((String) newValue);
			return;
		case 12:
			// Clearing first detaches the old parameters from this container before the new ones
			// are added and adopted.
			getHomemethodParameter().clear();
			getHomemethodParameter().addAll((Collection<? extends MethodParameter>) newValue);
			return;
		case 13:
			setCacheHome((Boolean) newValue);
			return;
		case 14:
			setCacheStatelessRemote((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Lists are emptied, not set back to null, which is why eIsSet treats an empty list as unset.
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
			setEJBGlobalInstance(EJB_GLOBAL_INSTANCE_EDEFAULT);
			return;
		case 8:
			setJndiName(JNDI_NAME_EDEFAULT);
			return;
		case 9:
			setHomeClassName(HOME_CLASS_NAME_EDEFAULT);
			return;
		case 10:
			setHomeMethodName(HOME_METHOD_NAME_EDEFAULT);
			return;
		case 11:
			setHomemethodReturn(HOMEMETHOD_RETURN_EDEFAULT);
			return;
		case 12:
			getHomemethodParameter().clear();
			return;
		case 13:
			setCacheHome(CACHE_HOME_EDEFAULT);
			return;
		case 14:
			setCacheStatelessRemote(CACHE_STATELESS_REMOTE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * With all string defaults null, a string counts as set once it is non-null; for example,
	 * setJndiName("") makes ID 8 set and setJndiName(null) makes it unset again, and a flag counts
	 * as set only while it is true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
		case 3:
			// A list never created and a list that exists but is empty both report false.
			return exceptionTypes != null && !exceptionTypes.isEmpty();
		case 4:
			return cacheDeclaredClass != CACHE_DECLARED_CLASS_EDEFAULT;
		case 5:
			return constructDeclaredClass != CONSTRUCT_DECLARED_CLASS_EDEFAULT;
		case 6:
			return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
		case 7:
			return EJB_GLOBAL_INSTANCE_EDEFAULT == null ? ejbGlobalInstance != null : !EJB_GLOBAL_INSTANCE_EDEFAULT
					.equals(ejbGlobalInstance);
		case 8:
			return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		case 9:
			return HOME_CLASS_NAME_EDEFAULT == null ? homeClassName != null : !HOME_CLASS_NAME_EDEFAULT.equals(homeClassName);
		case 10:
			return HOME_METHOD_NAME_EDEFAULT == null ? homeMethodName != null : !HOME_METHOD_NAME_EDEFAULT
					.equals(homeMethodName);
		case 11:
			return HOMEMETHOD_RETURN_EDEFAULT == null ? homemethodReturn != null : !HOMEMETHOD_RETURN_EDEFAULT
					.equals(homemethodReturn);
		case 12:
			return homemethodParameter != null && !homemethodParameter.isEmpty();
		case 13:
			return cacheHome != CACHE_HOME_EDEFAULT;
		case 14:
			return cacheStatelessRemote != CACHE_STATELESS_REMOTE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Turns this class's feature ID into the matching index within a base interface, for example 4
	 * to 2 for BaseConstructAndCache and 6 to 0 for BaseMethodName, and gives -1 when that
	 * interface has no such feature.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == BaseClassName.class) {
			switch (derivedFeatureID) {
			case 2:
				return 0;
			case 3:
				return 1;
			default:
				return -1;
			}
		}
		if (baseClass == BaseConstructAndCache.class) {
			switch (derivedFeatureID) {
			case 4:
				return 2;
			case 5:
				return 3;
			default:
				return -1;
			}
		}
		if (baseClass == BaseMethodName.class) {
			switch (derivedFeatureID) {
			case 6:
				return 0;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * The inverse of eBaseStructuralFeatureID; each pair must map back exactly (for example,
	 * BaseClassName 1 gives 3, and 3 gives 1 again) or reflective access through the base
	 * interfaces reaches the wrong field.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == BaseClassName.class) {
			switch (baseFeatureID) {
			case 0:
				return 2;
			case 1:
				return 3;
			default:
				return -1;
			}
		}
		if (baseClass == BaseConstructAndCache.class) {
			switch (baseFeatureID) {
			case 2:
				return 4;
			case 3:
				return 5;
			default:
				return -1;
			}
		}
		if (baseClass == BaseMethodName.class) {
			switch (baseFeatureID) {
			case 0:
				return 6;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * Lists print through their own toString, and a list that was never accessed prints as null.
	 */
	@Override
	public String toString() {
		// A proxy is not loaded yet, so only the superclass text, which includes its proxy URI, is
		// returned.
		if (eIsProxy())
			return super.toString();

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
		result.append(", EJBGlobalInstance: ");
		result.append(ejbGlobalInstance);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(", homeClassName: ");
		result.append(homeClassName);
		result.append(", homeMethodName: ");
		result.append(homeMethodName);
		result.append(", homemethodReturn: ");
		result.append(homemethodReturn);
		result.append(", cacheHome: ");
		result.append(cacheHome);
		result.append(", cacheStatelessRemote: ");
		result.append(cacheStatelessRemote);
		result.append(')');
		return result.toString();
	}

}
