package com.tibco.bw.palette.java.model.java.impl;

import com.tibco.bw.palette.java.model.java.BaseClassName;
import com.tibco.bw.palette.java.model.java.BaseConstructAndCache;
import com.tibco.bw.palette.java.model.java.BaseMethodName;
import com.tibco.bw.palette.java.model.java.JavaActivityParameter;
import com.tibco.bw.palette.java.model.java.JavaMethod;
import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.palette.java.model.java.MethodParameter;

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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Java Method</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#getClassName <em>Class Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#getExceptionTypes <em>Exception Types</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#isCacheDeclaredClass <em>Cache Declared Class</em>
 * }</li>
 * <li>
 * {@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#isConstructDeclaredClass <em>Construct Declared Class</em>
 * }</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#getMethodName <em>Method Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#isIsNewActivity <em>Is New Activity</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#getJavaGlobalInstance <em>Java Global Instance</em>
 * }</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#getMethodReturn <em>Method Return</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#isIsConstructor <em>Is Constructor</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#isIsStaticMethod <em>Is Static Method</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#getMethodParameter <em>Method Parameter</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#getJavaActivityParameter <em>Java Activity
 * Parameter</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#isIsMultipleOutput <em>Is Multiple Output</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaMethodImpl#isIsNew <em>Is New</em>}</li>
 * </ul>
 * </p>
 * Feature IDs run from 2 (className) to 15 (isNew) in the order listed above.
 */
public class JavaMethodImpl extends BaseJavaCleanupImpl implements JavaMethod {
    /**
     * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
     * 
     * @see #getClassName()
     */
    protected static final String CLASS_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
     * 
     * @see #getClassName()
     */
    protected String className = CLASS_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getExceptionTypes() <em>Exception Types</em>}' attribute list.
     * 
     * @see #getExceptionTypes()
     */
    protected EList<String> exceptionTypes;

    /**
     * The default value of the '{@link #isCacheDeclaredClass() <em>Cache Declared Class</em>}' attribute.
     * 
     * @see #isCacheDeclaredClass()
     */
    protected static final boolean CACHE_DECLARED_CLASS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isCacheDeclaredClass() <em>Cache Declared Class</em>}' attribute.
     * 
     * @see #isCacheDeclaredClass()
     */
    protected boolean cacheDeclaredClass = CACHE_DECLARED_CLASS_EDEFAULT;

    /**
     * The default value of the '{@link #isConstructDeclaredClass() <em>Construct Declared Class</em>}' attribute.
     * 
     * @see #isConstructDeclaredClass()
     */
    protected static final boolean CONSTRUCT_DECLARED_CLASS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isConstructDeclaredClass() <em>Construct Declared Class</em>}' attribute.
     * 
     * @see #isConstructDeclaredClass()
     */
    protected boolean constructDeclaredClass = CONSTRUCT_DECLARED_CLASS_EDEFAULT;

    /**
     * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
     * 
     * @see #getMethodName()
     */
    protected static final String METHOD_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
     * 
     * @see #getMethodName()
     */
    protected String methodName = METHOD_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #isIsNewActivity() <em>Is New Activity</em>}' attribute.
     * 
     * @see #isIsNewActivity()
     */
    protected static final boolean IS_NEW_ACTIVITY_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIsNewActivity() <em>Is New Activity</em>}' attribute.
     * 
     * @see #isIsNewActivity()
     */
    protected boolean isNewActivity = IS_NEW_ACTIVITY_EDEFAULT;

    /**
     * The default value of the '{@link #getJavaGlobalInstance() <em>Java Global Instance</em>}' attribute.
     * 
     * @see #getJavaGlobalInstance()
     */
    protected static final String JAVA_GLOBAL_INSTANCE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getJavaGlobalInstance() <em>Java Global Instance</em>}' attribute.
     * 
     * @see #getJavaGlobalInstance()
     */
    protected String javaGlobalInstance = JAVA_GLOBAL_INSTANCE_EDEFAULT;

    /**
     * The default value of the '{@link #getMethodReturn() <em>Method Return</em>}' attribute.
     * 
     * @see #getMethodReturn()
     */
    protected static final String METHOD_RETURN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMethodReturn() <em>Method Return</em>}' attribute.
     * 
     * @see #getMethodReturn()
     */
    protected String methodReturn = METHOD_RETURN_EDEFAULT;

    /**
     * The default value of the '{@link #isIsConstructor() <em>Is Constructor</em>}' attribute.
     * 
     * @see #isIsConstructor()
     */
    protected static final boolean IS_CONSTRUCTOR_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIsConstructor() <em>Is Constructor</em>}' attribute.
     * 
     * @see #isIsConstructor()
     */
    protected boolean isConstructor = IS_CONSTRUCTOR_EDEFAULT;

    /**
     * The default value of the '{@link #isIsStaticMethod() <em>Is Static Method</em>}' attribute.
     * 
     * @see #isIsStaticMethod()
     */
    protected static final boolean IS_STATIC_METHOD_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIsStaticMethod() <em>Is Static Method</em>}' attribute.
     * 
     * @see #isIsStaticMethod()
     */
    protected boolean isStaticMethod = IS_STATIC_METHOD_EDEFAULT;

    /**
     * The cached value of the '{@link #getMethodParameter() <em>Method Parameter</em>}' containment reference list.
     * 
     * @see #getMethodParameter()
     */
    protected EList<MethodParameter> methodParameter;

    /**
     * The cached value of the '{@link #getJavaActivityParameter() <em>Java Activity Parameter</em>}' containment
     * reference list.
     * 
     * @see #getJavaActivityParameter()
     */
    protected EList<JavaActivityParameter> javaActivityParameter;

    /**
     * The default value of the '{@link #isIsMultipleOutput() <em>Is Multiple Output</em>}' attribute.
     * 
     * @see #isIsMultipleOutput()
     */
    protected static final boolean IS_MULTIPLE_OUTPUT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIsMultipleOutput() <em>Is Multiple Output</em>}' attribute.
     * 
     * @see #isIsMultipleOutput()
     */
    protected boolean isMultipleOutput = IS_MULTIPLE_OUTPUT_EDEFAULT;

    /**
     * The default value of the '{@link #isIsNew() <em>Is New</em>}' attribute.
     * 
     * @see #isIsNew()
     */
    protected static final boolean IS_NEW_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIsNew() <em>Is New</em>}' attribute.
     * 
     * @see #isIsNew()
     */
    protected boolean isNew = IS_NEW_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can create instances directly.
     */
    protected JavaMethodImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The feature IDs 2 to 15 handled below must match this EClass's feature order. IDs below
        // 2 are not handled in this class and fall through to BaseJavaCleanupImpl.
        return JavaPackage.Literals.JAVA_METHOD;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String newClassName) {
        // The old value is captured before assignment so the SET notification carries both. There
        // is no equality check, so setting the same value still notifies.
        String oldClassName = className;
        className = newClassName;
        // The notification is built only when eNotificationRequired() reports a listener.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldClassName,
                    className));
    }

    public EList<String> getExceptionTypes() {
        // The list is created on first access, so an untouched instance holds none. eIsSet and
        // toString read the field directly, so they never create it.
        if (exceptionTypes == null) {
            // This is a unique list: adding a string that is already present is rejected, so
            // duplicates never appear. 3 is this feature's ID, carried in the list's
            // notifications.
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
            eNotify(new ENotificationImpl(this, Notification.SET, 4,
                    oldCacheDeclaredClass, cacheDeclaredClass));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMethodName,
                    methodName));
    }

    public boolean isIsNewActivity() {
        return isNewActivity;
    }

    public void setIsNewActivity(boolean newIsNewActivity) {
        boolean oldIsNewActivity = isNewActivity;
        isNewActivity = newIsNewActivity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7,
                    oldIsNewActivity, isNewActivity));
    }

    public String getJavaGlobalInstance() {
        return javaGlobalInstance;
    }

    public void setJavaGlobalInstance(String newJavaGlobalInstance) {
        String oldJavaGlobalInstance = javaGlobalInstance;
        javaGlobalInstance = newJavaGlobalInstance;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8,
                    oldJavaGlobalInstance, javaGlobalInstance));
    }

    public String getMethodReturn() {
        return methodReturn;
    }

    public void setMethodReturn(String newMethodReturn) {
        String oldMethodReturn = methodReturn;
        methodReturn = newMethodReturn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9,
                    oldMethodReturn, methodReturn));
    }

    public boolean isIsConstructor() {
        return isConstructor;
    }

    public void setIsConstructor(boolean newIsConstructor) {
        boolean oldIsConstructor = isConstructor;
        isConstructor = newIsConstructor;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10,
                    oldIsConstructor, isConstructor));
    }

    public boolean isIsStaticMethod() {
        return isStaticMethod;
    }

    public void setIsStaticMethod(boolean newIsStaticMethod) {
        boolean oldIsStaticMethod = isStaticMethod;
        isStaticMethod = newIsStaticMethod;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11,
                    oldIsStaticMethod, isStaticMethod));
    }

    public EList<MethodParameter> getMethodParameter() {
        if (methodParameter == null) {
            // This is a containment list: adding a parameter makes this object its container and
            // detaches it from any previous container. 12 is the feature ID.
            methodParameter = new EObjectContainmentEList<MethodParameter>(MethodParameter.class, this,
                    12);
        }
        return methodParameter;
    }

    public EList<JavaActivityParameter> getJavaActivityParameter() {
        if (javaActivityParameter == null) {
            // The same containment rules as methodParameter apply, under feature ID 13.
            javaActivityParameter = new EObjectContainmentEList<JavaActivityParameter>(JavaActivityParameter.class, this,
                    13);
        }
        return javaActivityParameter;
    }

    public boolean isIsMultipleOutput() {
        return isMultipleOutput;
    }

    public void setIsMultipleOutput(boolean newIsMultipleOutput) {
        boolean oldIsMultipleOutput = isMultipleOutput;
        isMultipleOutput = newIsMultipleOutput;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14,
                    oldIsMultipleOutput, isMultipleOutput));
    }

    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean newIsNew) {
        boolean oldIsNew = isNew;
        isNew = newIsNew;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldIsNew, isNew));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // This runs when a contained child is detached from the child's side, e.g. when it is
        // added to another container. basicRemove drops it from the list without sending the
        // inverse removal back. Only 12 and 13 are containments here.
        switch (featureID) {
            case 12:
                return ((InternalEList<?>) getMethodParameter()).basicRemove(otherEnd, msgs);
            case 13:
                return ((InternalEList<?>) getJavaActivityParameter()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 2:
                return getClassName();
            case 3:
                // This returns the live list, not a copy, so edits made through the result change
                // the model.
                return getExceptionTypes();
            case 4:
                // Boolean attributes come back boxed as Boolean.
                return isCacheDeclaredClass();
            case 5:
                return isConstructDeclaredClass();
            case 6:
                return getMethodName();
            case 7:
                return isIsNewActivity();
            case 8:
                return getJavaGlobalInstance();
            case 9:
                return getMethodReturn();
            case 10:
                return isIsConstructor();
            case 11:
                return isIsStaticMethod();
            case 12:
                return getMethodParameter();
            case 13:
                return getJavaActivityParameter();
            case 14:
                return isIsMultipleOutput();
            case 15:
                return isIsNew();
        }
        // IDs 0 and 1, and any unknown ID, go to the superclass.
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 2:
                setClassName((String) newValue);
                return;
            case 3:
                // The whole list is replaced by clear then addAll. Duplicates in newValue are
                // dropped by the unique list, so the result can be shorter than newValue.
                getExceptionTypes().clear();
                getExceptionTypes().addAll((Collection<? extends String>) newValue);
                return;
            case 4:
                // Unboxing cast: a null newValue throws NullPointerException, and a non-Boolean
                // throws ClassCastException. The same holds for every boolean case below.
                setCacheDeclaredClass((Boolean) newValue);
                return;
            case 5:
                setConstructDeclaredClass((Boolean) newValue);
                return;
            case 6:
                setMethodName((String) newValue);
                return;
            case 7:
                setIsNewActivity((Boolean) newValue);
                return;
            case 8:
                setJavaGlobalInstance((String) newValue);
                return;
            case 9:
                setMethodReturn((String) newValue);
                return;
            case 10:
                setIsConstructor((Boolean) newValue);
                return;
            case 11:
                setIsStaticMethod((Boolean) newValue);
                return;
            case 12:
                // Clearing detaches the current children from this container. Adding then moves
                // each new parameter out of whatever container held it before.
                getMethodParameter().clear();
                getMethodParameter().addAll((Collection<? extends MethodParameter>) newValue);
                return;
            case 13:
                getJavaActivityParameter().clear();
                getJavaActivityParameter().addAll((Collection<? extends JavaActivityParameter>) newValue);
                return;
            case 14:
                setIsMultipleOutput((Boolean) newValue);
                return;
            case 15:
                setIsNew((Boolean) newValue);
                return;
        }
        // IDs 0 and 1, and any unknown ID, go to the superclass.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 2:
                setClassName(CLASS_NAME_EDEFAULT);
                return;
            case 3:
                // Unset empties the list but keeps the list object. eIsSet then reports false,
                // because it treats an empty list as unset.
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
                setIsNewActivity(IS_NEW_ACTIVITY_EDEFAULT);
                return;
            case 8:
                setJavaGlobalInstance(JAVA_GLOBAL_INSTANCE_EDEFAULT);
                return;
            case 9:
                setMethodReturn(METHOD_RETURN_EDEFAULT);
                return;
            case 10:
                setIsConstructor(IS_CONSTRUCTOR_EDEFAULT);
                return;
            case 11:
                setIsStaticMethod(IS_STATIC_METHOD_EDEFAULT);
                return;
            case 12:
                getMethodParameter().clear();
                return;
            case 13:
                getJavaActivityParameter().clear();
                return;
            case 14:
                setIsMultipleOutput(IS_MULTIPLE_OUTPUT_EDEFAULT);
                return;
            case 15:
                setIsNew(IS_NEW_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 2:
                // The default is null, so any non-null name counts as set, even an empty string.
                return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
            case 3:
                // A list counts as set only when it has been created and holds at least one
                // element. Checking the field rather than the getter avoids creating the list just
                // to test it.
                return exceptionTypes != null && !exceptionTypes.isEmpty();
            case 4:
                // All boolean defaults are false, so these report set only while the value is
                // true.
                return cacheDeclaredClass != CACHE_DECLARED_CLASS_EDEFAULT;
            case 5:
                return constructDeclaredClass != CONSTRUCT_DECLARED_CLASS_EDEFAULT;
            case 6:
                return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
            case 7:
                return isNewActivity != IS_NEW_ACTIVITY_EDEFAULT;
            case 8:
                return JAVA_GLOBAL_INSTANCE_EDEFAULT == null ? javaGlobalInstance != null
                        : !JAVA_GLOBAL_INSTANCE_EDEFAULT.equals(javaGlobalInstance);
            case 9:
                return METHOD_RETURN_EDEFAULT == null ? methodReturn != null
                        : !METHOD_RETURN_EDEFAULT.equals(methodReturn);
            case 10:
                return isConstructor != IS_CONSTRUCTOR_EDEFAULT;
            case 11:
                return isStaticMethod != IS_STATIC_METHOD_EDEFAULT;
            case 12:
                return methodParameter != null && !methodParameter.isEmpty();
            case 13:
                return javaActivityParameter != null && !javaActivityParameter.isEmpty();
            case 14:
                return isMultipleOutput != IS_MULTIPLE_OUTPUT_EDEFAULT;
            case 15:
                return isNew != IS_NEW_EDEFAULT;
        }
        // IDs 0 and 1, and any unknown ID, go to the superclass.
        return super.eIsSet(featureID);
    }

    /**
     * Maps this class's feature IDs to the feature IDs of the mixed-in base interfaces.
     */
    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Each base interface numbers its own features. className is 2 here and 0 in
        // BaseClassName. cacheDeclaredClass is 4 here and 2 in BaseConstructAndCache. methodName
        // is 6 here and 0 in BaseMethodName. -1 means the ID is not a feature of that interface.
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
                case 7:
                    return 1;
                default:
                    return -1;
            }
        }
        // Any other base class is resolved by the superclass.
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * Maps feature IDs of the mixed-in base interfaces back to this class's feature IDs.
     */
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // This table must stay the exact inverse of eBaseStructuralFeatureID. For example,
        // BaseConstructAndCache 3 maps to 5 here, and 5 maps back to 3. If one table changes
        // without the other, features reached through an interface resolve to the wrong attribute.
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
        // The base IDs for this interface start at 2, not 0, so cases 0 and 1 return -1.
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
                case 1:
                    return 7;
                default:
                    return -1;
            }
        }
        // Any other base class is resolved by the superclass.
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form, without attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (className: ");
        result.append(className);
        // exceptionTypes prints as "null" until the list is first accessed, and in list form after
        // that. The two containment lists are not printed at all.
        result.append(", exceptionTypes: ");
        result.append(exceptionTypes);
        result.append(", cacheDeclaredClass: ");
        result.append(cacheDeclaredClass);
        result.append(", constructDeclaredClass: ");
        result.append(constructDeclaredClass);
        result.append(", methodName: ");
        result.append(methodName);
        result.append(", isNewActivity: ");
        result.append(isNewActivity);
        result.append(", javaGlobalInstance: ");
        result.append(javaGlobalInstance);
        result.append(", methodReturn: ");
        result.append(methodReturn);
        result.append(", isConstructor: ");
        result.append(isConstructor);
        result.append(", isStaticMethod: ");
        result.append(isStaticMethod);
        result.append(", isMultipleOutput: ");
        result.append(isMultipleOutput);
        result.append(", isNew: ");
        result.append(isNew);
        result.append(')');
        return result.toString();
    }

} // JavaMethodImpl
