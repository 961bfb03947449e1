/*
 * Stores the settings of one EJB 3 remote call as an EMF model object: eight string fields, four
 * boolean flags, a unique list of exception type names and a contained list of MethodParameter
 * objects. Each typed setter stores the new value and, when listeners are attached, sends a SET
 * notification tagged with that field's feature ID, from 2 to 14. The reflective eGet, eSet,
 * eUnset and eIsSet methods switch on the same IDs, 2 to 15, call the typed accessors, and pass
 * any other ID to the superclass. The two ID-translation methods map these IDs to and from the
 * numbering of the BaseClassName, BaseConstructAndCache and BaseMethodName interfaces, so the
 * numbers must stay in step across every switch in the class.
 */
package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.BaseClassName;
import com.tibco.bw.palette.ejb.model.EJB.BaseConstructAndCache;
import com.tibco.bw.palette.ejb.model.EJB.BaseMethodName;
import com.tibco.bw.palette.ejb.model.EJB.EJB3Remote;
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
 * Feature IDs 2 to 15 are handled here; eGet, eSet, eUnset and eIsSet pass any other ID on to
 * BaseJavaCleanupImpl.
 */
public class EJB3RemoteImpl extends BaseJavaCleanupImpl implements EJB3Remote {
    /**
     * Each string field's default is null, so eIsSet counts a string feature as set exactly when
     * its field is non-null, and eUnset puts the field back to null.
     */
    protected static final String CLASS_NAME_EDEFAULT = null;

    protected String   className               = CLASS_NAME_EDEFAULT;

    /**
     * Created on first call to getExceptionTypes; until then it is null, which eIsSet and toString
     * both have to tolerate.
     */
    protected EList<String> exceptionTypes;

    protected static final boolean CACHE_DECLARED_CLASS_EDEFAULT = false;

    /**
     * Boolean defaults are false, so eIsSet reports this flag as set only while it is true.
     */
    protected boolean cacheDeclaredClass = CACHE_DECLARED_CLASS_EDEFAULT;

    protected static final boolean CONSTRUCT_DECLARED_CLASS_EDEFAULT = false;

    protected boolean constructDeclaredClass = CONSTRUCT_DECLARED_CLASS_EDEFAULT;

    protected static final String METHOD_NAME_EDEFAULT = null;

    protected String methodName = METHOD_NAME_EDEFAULT;

    protected static final String EJB3_GLOBAL_INSTANCE_EDEFAULT = null;

    protected String ejb3GlobalInstance = EJB3_GLOBAL_INSTANCE_EDEFAULT;

    protected static final boolean IS_CACHE_REMOTE_PROXY_EDEFAULT = false;

    protected boolean isCacheRemoteProxy = IS_CACHE_REMOTE_PROXY_EDEFAULT;

    protected static final boolean IS_RELEASE_REMOTE_PROXY_EDEFAULT = false;

    protected boolean isReleaseRemoteProxy = IS_RELEASE_REMOTE_PROXY_EDEFAULT;

    protected static final String EJB3CACHE_RESOURCE_EDEFAULT = null;

    protected String ejb3cacheResource = EJB3CACHE_RESOURCE_EDEFAULT;

    protected static final String EJB3JNDI_NAME_EDEFAULT = null;

    protected String ejb3jndiName = EJB3JNDI_NAME_EDEFAULT;

    protected static final String EJB3_REMOTE_CLASS_EDEFAULT = null;

    protected String ejb3RemoteClass = EJB3_REMOTE_CLASS_EDEFAULT;

    protected static final String EJB3_REMOTE_METHOD_EDEFAULT = null;

    protected String ejb3RemoteMethod = EJB3_REMOTE_METHOD_EDEFAULT;

    protected static final String EJB3_REMOTEMETHOD_RETURN_EDEFAULT = null;

    protected String ejb3RemotemethodReturn = EJB3_REMOTEMETHOD_RETURN_EDEFAULT;

    /**
     * Created on first call to getEjb3RemotemethodParameter. The list owns its MethodParameter
     * children as EMF containment.
     */
    protected EList<MethodParameter> ejb3RemotemethodParameter;

    /**
     * Protected, so code outside this package gets instances through
     * EJBFactoryImpl.createEJB3Remote.
     */
    protected EJB3RemoteImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return EJBPackage.Literals.EJB3_REMOTE;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String newClassName) {
        // The old value is captured before the overwrite so the notification can report both the
        // previous and the new value.
        String oldClassName = className;
        className = newClassName;
        // Notification objects are built only when adapters are listening, so plain sets on an
        // unobserved object cost nothing extra.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldClassName, className));
    }

    public EList<String> getExceptionTypes() {
        if (exceptionTypes == null) {
            // Owner is this object and feature ID is 3, so list changes send notifications for
            // that feature. The list is unique: adding a name it already holds leaves it
            // unchanged.
            exceptionTypes = new EDataTypeUniqueEList<String>(String.class, this, 3);
        }
        return exceptionTypes;
    }

    public boolean isCacheDeclaredClass() {
        return cacheDeclaredClass;
    }

    public void setCacheDeclaredClass(boolean newCacheDeclaredClass) {
        boolean oldCacheDeclaredClass = cacheDeclaredClass;
        // Every boolean setter notifies even when the value does not change; for example, setting
        // false over false still sends a SET event with old and new both false.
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

    public String getEJB3GlobalInstance() {
        return ejb3GlobalInstance;
    }

    public void setEJB3GlobalInstance(String newEJB3GlobalInstance) {
        String oldEJB3GlobalInstance = ejb3GlobalInstance;
        ejb3GlobalInstance = newEJB3GlobalInstance;
        // Feature ID 7 must match case 7 in eGet, eSet, eUnset and eIsSet.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEJB3GlobalInstance, ejb3GlobalInstance));
    }

    public boolean isIsCacheRemoteProxy() {
        return isCacheRemoteProxy;
    }

    public void setIsCacheRemoteProxy(boolean newIsCacheRemoteProxy) {
        boolean oldIsCacheRemoteProxy = isCacheRemoteProxy;
        isCacheRemoteProxy = newIsCacheRemoteProxy;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldIsCacheRemoteProxy, isCacheRemoteProxy));
    }

    public boolean isIsReleaseRemoteProxy() {
        return isReleaseRemoteProxy;
    }

    public void setIsReleaseRemoteProxy(boolean newIsReleaseRemoteProxy) {
        boolean oldIsReleaseRemoteProxy = isReleaseRemoteProxy;
        isReleaseRemoteProxy = newIsReleaseRemoteProxy;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldIsReleaseRemoteProxy, isReleaseRemoteProxy));
    }

    public String getEjb3cacheResource() {
        return ejb3cacheResource;
    }

    public void setEjb3cacheResource(String newEjb3cacheResource) {
        String oldEjb3cacheResource = ejb3cacheResource;
        ejb3cacheResource = newEjb3cacheResource;
        // Feature IDs 10 to 14 follow the same pattern as the setters above, one ID per string
        // field in declaration order.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEjb3cacheResource, ejb3cacheResource));
    }

    public String getEjb3jndiName() {
        return ejb3jndiName;
    }

    public void setEjb3jndiName(String newEjb3jndiName) {
        String oldEjb3jndiName = ejb3jndiName;
        ejb3jndiName = newEjb3jndiName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldEjb3jndiName, ejb3jndiName));
    }

    public String getEjb3RemoteClass() {
        return ejb3RemoteClass;
    }

    public void setEjb3RemoteClass(String newEjb3RemoteClass) {
        String oldEjb3RemoteClass = ejb3RemoteClass;
        ejb3RemoteClass = newEjb3RemoteClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldEjb3RemoteClass, ejb3RemoteClass));
    }

    public String getEjb3RemoteMethod() {
        return ejb3RemoteMethod;
    }

    public void setEjb3RemoteMethod(String newEjb3RemoteMethod) {
        String oldEjb3RemoteMethod = ejb3RemoteMethod;
        ejb3RemoteMethod = newEjb3RemoteMethod;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldEjb3RemoteMethod, ejb3RemoteMethod));
    }

    public String getEjb3RemotemethodReturn() {
        return ejb3RemotemethodReturn;
    }

    public void setEjb3RemotemethodReturn(String newEjb3RemotemethodReturn) {
        String oldEjb3RemotemethodReturn = ejb3RemotemethodReturn;
        ejb3RemotemethodReturn = newEjb3RemotemethodReturn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldEjb3RemotemethodReturn, ejb3RemotemethodReturn));
    }

    public EList<MethodParameter> getEjb3RemotemethodParameter() {
        if (ejb3RemotemethodParameter == null) {
            // Feature ID 15 ties this containment list to case 15 in eInverseRemove and in the
            // reflective methods below.
            ejb3RemotemethodParameter = new EObjectContainmentEList<MethodParameter>(MethodParameter.class, this, 15);
        }
        return ejb3RemotemethodParameter;
    }

    @Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // EMF calls this when a contained MethodParameter is detached from this object, for
        // example when it is added to another container. basicRemove takes it out of the list
        // without sending the inverse notification back again.
        switch (featureID) {
            case 15:
                return ((InternalEList< ? >) getEjb3RemotemethodParameter()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Reflective read keyed by feature ID. The resolve and coreType flags are not used for
        // these features, and lists are returned live rather than copied.
        switch (featureID) {
            case 2:
                return getClassName();
            case 3:
                return getExceptionTypes();
            case 4:
                // Booleans are boxed as the shared Boolean.TRUE or Boolean.FALSE instances.
                return isCacheDeclaredClass() ? Boolean.TRUE : Boolean.FALSE;
            case 5:
                return isConstructDeclaredClass() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return getMethodName();
            case 7:
                return getEJB3GlobalInstance();
            case 8:
                return isIsCacheRemoteProxy() ? Boolean.TRUE : Boolean.FALSE;
            case 9:
                return isIsReleaseRemoteProxy() ? Boolean.TRUE : Boolean.FALSE;
            case 10:
                return getEjb3cacheResource();
            case 11:
                return getEjb3jndiName();
            case 12:
                return getEjb3RemoteClass();
            case 13:
                return getEjb3RemoteMethod();
            case 14:
                return getEjb3RemotemethodReturn();
            case 15:
                return getEjb3RemotemethodParameter();
        }
        // IDs outside 2 to 15, such as those of the superclass, fall through to the superclass.
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
        // Reflective write. newValue must already have the feature's Java type, or the cast throws
        // ClassCastException.
        switch (featureID) {
            case 2:
                setClassName((String) newValue);
                return;
            case 3:
                // Replaces the whole list. Clearing first means the result equals the given
                // collection minus duplicates; for example, [A, B, A] becomes [A, B].
                getExceptionTypes().clear();
                getExceptionTypes().addAll((Collection< ? extends String>) newValue);
                return;
            case 4:
                // A null newValue for a boolean feature throws NullPointerException when it is
                // unboxed.
                setCacheDeclaredClass(((Boolean) newValue).booleanValue());
                return;
            case 5:
                setConstructDeclaredClass(((Boolean) newValue).booleanValue());
                return;
            case 6:
                setMethodName((String) newValue);
                return;
            case 7:
                setEJB3GlobalInstance((String) newValue);
                return;
            case 8:
                setIsCacheRemoteProxy(((Boolean) newValue).booleanValue());
                return;
            case 9:
                setIsReleaseRemoteProxy(((Boolean) newValue).booleanValue());
                return;
            case 10:
                setEjb3cacheResource((String) newValue);
                return;
            case 11:
                setEjb3jndiName((String) newValue);
                return;
            case 12:
                setEjb3RemoteClass((String) newValue);
                return;
            case 13:
                setEjb3RemoteMethod((String) newValue);
                return;
            case 14:
                setEjb3RemotemethodReturn((String) newValue);
                return;
            case 15:
                // Adding MethodParameter objects to this containment list moves them here from any
                // container they were in before.
                getEjb3RemotemethodParameter().clear();
                getEjb3RemotemethodParameter().addAll((Collection< ? extends MethodParameter>) newValue);
                return;
        }
        // Unknown IDs are passed to the superclass, which handles its own features.
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        // Reflective reset to the defaults declared above. Afterwards eIsSet returns false for the
        // same ID.
        switch (featureID) {
            case 2:
                setClassName(CLASS_NAME_EDEFAULT);
                return;
            case 3:
                // A list feature is reset by emptying it, not by nulling the field, so the list
                // object stays in place.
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
                setEJB3GlobalInstance(EJB3_GLOBAL_INSTANCE_EDEFAULT);
                return;
            case 8:
                setIsCacheRemoteProxy(IS_CACHE_REMOTE_PROXY_EDEFAULT);
                return;
            case 9:
                setIsReleaseRemoteProxy(IS_RELEASE_REMOTE_PROXY_EDEFAULT);
                return;
            case 10:
                setEjb3cacheResource(EJB3CACHE_RESOURCE_EDEFAULT);
                return;
            case 11:
                setEjb3jndiName(EJB3JNDI_NAME_EDEFAULT);
                return;
            case 12:
                setEjb3RemoteClass(EJB3_REMOTE_CLASS_EDEFAULT);
                return;
            case 13:
                setEjb3RemoteMethod(EJB3_REMOTE_METHOD_EDEFAULT);
                return;
            case 14:
                setEjb3RemotemethodReturn(EJB3_REMOTEMETHOD_RETURN_EDEFAULT);
                return;
            case 15:
                // Clearing the containment list detaches every MethodParameter from this object.
                getEjb3RemotemethodParameter().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 2:
                // Because the default is null, this reduces to className != null; the equals
                // branch would only run with a non-null default.
                return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
            case 3:
                // A list counts as set only when it has been created and holds at least one
                // element, so an empty list and one never created both read as unset.
                return exceptionTypes != null && !exceptionTypes.isEmpty();
            case 4:
                // Because the default is false, this is true only while the flag is true.
                return cacheDeclaredClass != CACHE_DECLARED_CLASS_EDEFAULT;
            case 5:
                return constructDeclaredClass != CONSTRUCT_DECLARED_CLASS_EDEFAULT;
            case 6:
                return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
            case 7:
                return EJB3_GLOBAL_INSTANCE_EDEFAULT == null ? ejb3GlobalInstance != null : !EJB3_GLOBAL_INSTANCE_EDEFAULT.equals(ejb3GlobalInstance);
            case 8:
                return isCacheRemoteProxy != IS_CACHE_REMOTE_PROXY_EDEFAULT;
            case 9:
                return isReleaseRemoteProxy != IS_RELEASE_REMOTE_PROXY_EDEFAULT;
            case 10:
                return EJB3CACHE_RESOURCE_EDEFAULT == null ? ejb3cacheResource != null : !EJB3CACHE_RESOURCE_EDEFAULT.equals(ejb3cacheResource);
            case 11:
                return EJB3JNDI_NAME_EDEFAULT == null ? ejb3jndiName != null : !EJB3JNDI_NAME_EDEFAULT.equals(ejb3jndiName);
            case 12:
                return EJB3_REMOTE_CLASS_EDEFAULT == null ? ejb3RemoteClass != null : !EJB3_REMOTE_CLASS_EDEFAULT.equals(ejb3RemoteClass);
            case 13:
                return EJB3_REMOTE_METHOD_EDEFAULT == null ? ejb3RemoteMethod != null : !EJB3_REMOTE_METHOD_EDEFAULT.equals(ejb3RemoteMethod);
            case 14:
                return EJB3_REMOTEMETHOD_RETURN_EDEFAULT == null ? ejb3RemotemethodReturn != null : !EJB3_REMOTEMETHOD_RETURN_EDEFAULT.equals(ejb3RemotemethodReturn);
            case 15:
                // Same rule as exceptionTypes: the list must exist and be non-empty.
                return ejb3RemotemethodParameter != null && !ejb3RemotemethodParameter.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class< ? > baseClass) {
        // Converts this class's feature ID to the ID the same feature has in a mixin interface.
        // For BaseClassName, 2 becomes 0 and 3 becomes 1; any other ID returns -1, meaning the
        // feature is not part of that interface.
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
        // For BaseConstructAndCache, 4 becomes 2 and 5 becomes 3; any other ID returns -1.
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
        // For BaseMethodName, only 6 maps, to 0.
        if (baseClass == BaseMethodName.class) {
            switch (derivedFeatureID) {
                case 6:
                    return 0;
                default:
                    return -1;
            }
        }
        // Interfaces not listed here are left to the superclass.
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class< ? > baseClass) {
        // The exact inverse of eBaseStructuralFeatureID. For example, BaseClassName's feature 1
        // maps back to 3, and BaseConstructAndCache's feature 2 maps back to 4. The two tables
        // must be changed together.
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

    @Override
	public String toString() {
        // A proxy has not loaded its values, so only the superclass text is returned.
        if (eIsProxy())
            return super.toString();

        // Appends every field after the superclass text in a form like " (className: X,
        // exceptionTypes: [...], ...)". Null fields print as "null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (className: ");
        result.append(className);
        result.append(", exceptionTypes: ");
        // Prints "null" if getExceptionTypes has never been called, because the field is read
        // directly instead of through the lazy getter.
        result.append(exceptionTypes);
        result.append(", cacheDeclaredClass: ");
        result.append(cacheDeclaredClass);
        result.append(", constructDeclaredClass: ");
        result.append(constructDeclaredClass);
        result.append(", methodName: ");
        result.append(methodName);
        result.append(", EJB3GlobalInstance: ");
        result.append(ejb3GlobalInstance);
        result.append(", isCacheRemoteProxy: ");
        result.append(isCacheRemoteProxy);
        result.append(", isReleaseRemoteProxy: ");
        result.append(isReleaseRemoteProxy);
        result.append(", ejb3cacheResource: ");
        result.append(ejb3cacheResource);
        result.append(", ejb3jndiName: ");
        result.append(ejb3jndiName);
        result.append(", ejb3RemoteClass: ");
        result.append(ejb3RemoteClass);
        result.append(", ejb3RemoteMethod: ");
        result.append(ejb3RemoteMethod);
        result.append(", ejb3RemotemethodReturn: ");
        result.append(ejb3RemotemethodReturn);
        result.append(')');
        return result.toString();
    }

}
