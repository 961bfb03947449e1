/*
 * Holds the EMF model state of a Java method descriptor: four strings (class name, method name,
 * method return and global instance), a set of exception type names, five boolean flags and two
 * lists of contained parameter objects. Each value can be reached through a typed getter and
 * setter, and also by integer feature ID 2 to 13 through the reflective eGet, eSet, eUnset and
 * eIsSet switches. The same IDs are given to change notifications and to the lists when they are
 * created, so every place that uses one ID must agree. Unlisted IDs go to BaseJavaCleanupImpl. Two
 * tables translate the first five features' IDs to and from their positions in BaseClassName,
 * BaseConstructAndCache and BaseMethodName.
 */
package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.BaseClassName;
import com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache;
import com.tibco.bw.palette.ejb.model.java.BaseMethodName;
import com.tibco.bw.palette.ejb.model.java.JavaActivityParameter;
import com.tibco.bw.palette.ejb.model.java.JavaMethod;
import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import com.tibco.bw.palette.ejb.model.java.MethodParameter;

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
 * An implementation of the model object '<em><b>Java Method</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#getClassName <em>Class Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#getExceptionTypes <em>Exception Types</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#isCacheDeclaredClass <em>Cache Declared Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#isConstructDeclaredClass <em>Construct Declared Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#getMethodName <em>Method Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#getJavaGlobalInstance <em>Java Global Instance</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#getMethodReturn <em>Method Return</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#isIsConstructor <em>Is Constructor</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#isIsStaticMethod <em>Is Static Method</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#getMethodParameter <em>Method Parameter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#getJavaActivityParameter <em>Java Activity Parameter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl#isIsMultipleOutput <em>Is Multiple Output</em>}</li>
 * </ul>
 * </p>
 */
public class JavaMethodImpl extends BaseJavaCleanupImpl implements JavaMethod {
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
     * The default value of the '{@link #getJavaGlobalInstance() <em>Java Global Instance</em>}' attribute.
     * @see #getJavaGlobalInstance()
     */
    protected static final String JAVA_GLOBAL_INSTANCE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getJavaGlobalInstance() <em>Java Global Instance</em>}' attribute.
     * @see #getJavaGlobalInstance()
     */
    protected String javaGlobalInstance = JAVA_GLOBAL_INSTANCE_EDEFAULT;

    /**
     * The default value of the '{@link #getMethodReturn() <em>Method Return</em>}' attribute.
     * @see #getMethodReturn()
     */
    protected static final String METHOD_RETURN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMethodReturn() <em>Method Return</em>}' attribute.
     * @see #getMethodReturn()
     */
    protected String methodReturn = METHOD_RETURN_EDEFAULT;

    /**
     * The default value of the '{@link #isIsConstructor() <em>Is Constructor</em>}' attribute.
     * @see #isIsConstructor()
     */
    protected static final boolean IS_CONSTRUCTOR_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIsConstructor() <em>Is Constructor</em>}' attribute.
     * @see #isIsConstructor()
     */
    protected boolean isConstructor = IS_CONSTRUCTOR_EDEFAULT;

    /**
     * The default value of the '{@link #isIsStaticMethod() <em>Is Static Method</em>}' attribute.
     * @see #isIsStaticMethod()
     */
    protected static final boolean IS_STATIC_METHOD_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIsStaticMethod() <em>Is Static Method</em>}' attribute.
     * @see #isIsStaticMethod()
     */
    protected boolean isStaticMethod = IS_STATIC_METHOD_EDEFAULT;

    /**
     * The cached value of the '{@link #getMethodParameter() <em>Method Parameter</em>}' containment reference list.
     * @see #getMethodParameter()
     */
    protected EList<MethodParameter> methodParameter;

    /**
     * The cached value of the '{@link #getJavaActivityParameter() <em>Java Activity Parameter</em>}' containment reference list.
     * @see #getJavaActivityParameter()
     */
    protected EList<JavaActivityParameter> javaActivityParameter;

    /**
     * The default value of the '{@link #isIsMultipleOutput() <em>Is Multiple Output</em>}' attribute.
     * @see #isIsMultipleOutput()
     */
    protected static final boolean IS_MULTIPLE_OUTPUT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIsMultipleOutput() <em>Is Multiple Output</em>}' attribute.
     * @see #isIsMultipleOutput()
     */
    protected boolean isMultipleOutput = IS_MULTIPLE_OUTPUT_EDEFAULT;

    /**
     * Sets no fields itself, so a new instance starts with null strings, false flags and null
     * lists until each list's getter first runs.
     */
    protected JavaMethodImpl() {
        super();
    }

    /**
     * Gives EMF's reflective layer the metaclass for this object; the generic eGet and eSet
     * machinery works from it, and it ends in the ID switches below.
     */
    @Override
    protected EClass eStaticClass() {
        return JavaPackage.Literals.JAVA_METHOD;
    }

    @Override
    public String getClassName() {
        return className;
    }

    /**
     * The field is stored before the event is built, so a listener calling getClassName() already
     * sees the new name. When anyone is listening, a SET event with ID 2 goes out on every call,
     * even if the name did not change.
     */
    @Override
    public void setClassName(String newClassName) {
        String oldClassName = className;
        className = newClassName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldClassName, className));
    }

    /**
     * Builds the list on the first call, so the field stays null until something reads it; eIsSet
     * and toString read the field directly and treat that null as unset or print it as null. The
     * list keeps each string once, so adding a name already present leaves it unchanged. Owner ID
     * 3 tags its change events as this feature.
     */
    @Override
    public EList<String> getExceptionTypes() {
        if (exceptionTypes == null) {
            exceptionTypes = new EDataTypeUniqueEList<String>(String.class, this, 3);
        }
        return exceptionTypes;
    }

    @Override
    public boolean isCacheDeclaredClass() {
        return cacheDeclaredClass;
    }

    /**
     * Same store-then-notify order as setClassName, with ID 4. Old and new values both travel in
     * the event, so a listener can tell a real change from a repeated set.
     */
    @Override
    public void setCacheDeclaredClass(boolean newCacheDeclaredClass) {
        boolean oldCacheDeclaredClass = cacheDeclaredClass;
        cacheDeclaredClass = newCacheDeclaredClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCacheDeclaredClass, cacheDeclaredClass));
    }

    @Override
    public boolean isConstructDeclaredClass() {
        return constructDeclaredClass;
    }

    /**
     * Store-then-notify with ID 5; it must match case 5 in the reflective switches and the
     * BaseConstructAndCache mapping to position 3.
     */
    @Override
    public void setConstructDeclaredClass(boolean newConstructDeclaredClass) {
        boolean oldConstructDeclaredClass = constructDeclaredClass;
        constructDeclaredClass = newConstructDeclaredClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldConstructDeclaredClass, constructDeclaredClass));
    }

    @Override
    public String getMethodName() {
        return methodName;
    }

    /**
     * Store-then-notify with ID 6, which the base-type tables map to position 0 of BaseMethodName.
     */
    @Override
    public void setMethodName(String newMethodName) {
        String oldMethodName = methodName;
        methodName = newMethodName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMethodName, methodName));
    }

    @Override
    public String getJavaGlobalInstance() {
        return javaGlobalInstance;
    }

    /**
     * Store-then-notify with ID 7; the default is null, and eUnset restores it.
     */
    @Override
    public void setJavaGlobalInstance(String newJavaGlobalInstance) {
        String oldJavaGlobalInstance = javaGlobalInstance;
        javaGlobalInstance = newJavaGlobalInstance;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldJavaGlobalInstance, javaGlobalInstance));
    }

    @Override
    public String getMethodReturn() {
        return methodReturn;
    }

    /**
     * Store-then-notify with ID 8; eIsSet reports this feature as set whenever the field is
     * non-null.
     */
    @Override
    public void setMethodReturn(String newMethodReturn) {
        String oldMethodReturn = methodReturn;
        methodReturn = newMethodReturn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMethodReturn, methodReturn));
    }

    @Override
    public boolean isIsConstructor() {
        return isConstructor;
    }

    /**
     * Store-then-notify with ID 9; the flag counts as set only while it is true.
     */
    @Override
    public void setIsConstructor(boolean newIsConstructor) {
        boolean oldIsConstructor = isConstructor;
        isConstructor = newIsConstructor;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldIsConstructor, isConstructor));
    }

    @Override
    public boolean isIsStaticMethod() {
        return isStaticMethod;
    }

    /**
     * Store-then-notify with ID 10; like the other flags, eUnset writes false back through this
     * setter, so it notifies too.
     */
    @Override
    public void setIsStaticMethod(boolean newIsStaticMethod) {
        boolean oldIsStaticMethod = isStaticMethod;
        isStaticMethod = newIsStaticMethod;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldIsStaticMethod, isStaticMethod));
    }

    /**
     * Builds the list on the first call with owner ID 11. Being a containment list, adding a
     * MethodParameter makes this object its container and takes it out of any earlier container,
     * so one parameter object never sits in two methods at once.
     */
    @Override
    public EList<MethodParameter> getMethodParameter() {
        if (methodParameter == null) {
            methodParameter = new EObjectContainmentEList<MethodParameter>(MethodParameter.class, this, 11);
        }
        return methodParameter;
    }

    /**
     * Same lazy containment list as getMethodParameter, with owner ID 12; eInverseRemove must use
     * the same number for detaching to find this list.
     */
    @Override
    public EList<JavaActivityParameter> getJavaActivityParameter() {
        if (javaActivityParameter == null) {
            javaActivityParameter = new EObjectContainmentEList<JavaActivityParameter>(JavaActivityParameter.class, this, 12);
        }
        return javaActivityParameter;
    }

    @Override
    public boolean isIsMultipleOutput() {
        return isMultipleOutput;
    }

    @Override
    public void setIsMultipleOutput(boolean newIsMultipleOutput) {
        boolean oldIsMultipleOutput = isMultipleOutput;
        isMultipleOutput = newIsMultipleOutput;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldIsMultipleOutput, isMultipleOutput));
    }

    /**
     * EMF calls this when a contained child is detached from the other side, for example when it
     * is added to another container. basicRemove takes the child out of the list without starting
     * another inverse update. Only IDs 11 and 12 are containments here.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 11:
                return ((InternalEList<?>)getMethodParameter()).basicRemove(otherEnd, msgs);
            case 12:
                return ((InternalEList<?>)getJavaActivityParameter()).basicRemove(otherEnd, msgs);
        }
        // Any other ID is a feature this class does not contain, so the superclass handles it.
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Reflective read by feature ID. resolve and coreType are ignored for IDs 2 to 13. Flags come
     * back boxed, and the lists come back live, so changing the returned list changes this object.
     * Asking for ID 3, 11 or 12 creates the list if it did not exist.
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
                return getJavaGlobalInstance();
            case 8:
                return getMethodReturn();
            case 9:
                return isIsConstructor();
            case 10:
                return isIsStaticMethod();
            case 11:
                return getMethodParameter();
            case 12:
                return getJavaActivityParameter();
            case 13:
                return isIsMultipleOutput();
        }
        // Any ID not listed above, including the superclass's own features, is answered by
        // BaseJavaCleanupImpl.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Reflective write. Flag features unbox newValue, so null throws NullPointerException and a
     * non-Boolean throws ClassCastException; string features accept null. List features replace
     * their whole contents rather than appending.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 2:
                setClassName((String)newValue);
                return;
            case 3:
                // Clearing first turns this into a replacement. The unchecked cast of newValue is
                // why the method suppresses warnings, and a non-collection value fails here with
                // ClassCastException.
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
                setJavaGlobalInstance((String)newValue);
                return;
            case 8:
                setMethodReturn((String)newValue);
                return;
            case 9:
                setIsConstructor((Boolean)newValue);
                return;
            case 10:
                setIsStaticMethod((Boolean)newValue);
                return;
            case 11:
                // Clearing detaches the current parameters from this object before the new ones
                // are adopted; each added object is taken from its previous container.
                getMethodParameter().clear();
                getMethodParameter().addAll((Collection<? extends MethodParameter>)newValue);
                return;
            case 12:
                // Same replace-by-clear-then-add as ID 11, for the activity parameters, with the
                // same re-parenting of each added object.
                getJavaActivityParameter().clear();
                getJavaActivityParameter().addAll((Collection<? extends JavaActivityParameter>)newValue);
                return;
            case 13:
                setIsMultipleOutput((Boolean)newValue);
                return;
        }
        // IDs not handled here are written by the superclass.
        super.eSet(featureID, newValue);
    }

    /**
     * Restores defaults through the setters, so listeners get the same SET events as for a normal
     * write. The lists are emptied but kept rather than nulled, and eIsSet still reports them
     * unset because it checks for emptiness.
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
                setJavaGlobalInstance(JAVA_GLOBAL_INSTANCE_EDEFAULT);
                return;
            case 8:
                setMethodReturn(METHOD_RETURN_EDEFAULT);
                return;
            case 9:
                setIsConstructor(IS_CONSTRUCTOR_EDEFAULT);
                return;
            case 10:
                setIsStaticMethod(IS_STATIC_METHOD_EDEFAULT);
                return;
            case 11:
                getMethodParameter().clear();
                return;
            case 12:
                getJavaActivityParameter().clear();
                return;
            case 13:
                setIsMultipleOutput(IS_MULTIPLE_OUTPUT_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports whether a feature differs from its default by reading the fields directly, so no
     * list gets created as a side effect. Because every string default is null, each ternary
     * reduces to a null check: className holding a name gives true, null gives false.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 2:
                return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
            case 3:
                // A list counts as set only when it exists and has at least one element, so a list
                // that was read but left empty is reported unset.
                return exceptionTypes != null && !exceptionTypes.isEmpty();
            case 4:
                // A flag whose default is false counts as set only while it is true.
                return cacheDeclaredClass != CACHE_DECLARED_CLASS_EDEFAULT;
            case 5:
                return constructDeclaredClass != CONSTRUCT_DECLARED_CLASS_EDEFAULT;
            case 6:
                return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
            case 7:
                return JAVA_GLOBAL_INSTANCE_EDEFAULT == null ? javaGlobalInstance != null : !JAVA_GLOBAL_INSTANCE_EDEFAULT.equals(javaGlobalInstance);
            case 8:
                return METHOD_RETURN_EDEFAULT == null ? methodReturn != null : !METHOD_RETURN_EDEFAULT.equals(methodReturn);
            case 9:
                return isConstructor != IS_CONSTRUCTOR_EDEFAULT;
            case 10:
                return isStaticMethod != IS_STATIC_METHOD_EDEFAULT;
            case 11:
                return methodParameter != null && !methodParameter.isEmpty();
            case 12:
                return javaActivityParameter != null && !javaActivityParameter.isEmpty();
            case 13:
                return isMultipleOutput != IS_MULTIPLE_OUTPUT_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    // Maps this class's feature IDs to the feature IDs of the mixed-in base types.
    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Example: ID 2 relative to BaseClassName gives 0 and ID 3 gives 1. ID 4 relative to
        // BaseConstructAndCache gives 2. ID 6 relative to BaseMethodName gives 0. An ID that base
        // type lacks, such as 6 relative to BaseClassName, gives -1.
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
        // Base classes other than the three mixed-in types are resolved by the superclass.
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    // Maps feature IDs of the mixed-in base types back to this class's feature IDs.
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // The exact inverse of eBaseStructuralFeatureID: position 2 in BaseConstructAndCache gives
        // back 4, and position 0 in BaseMethodName gives back 6. Edits to one table must be
        // mirrored in the other, or a round trip through a base type lands on a different feature.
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

    @Override
    public String toString() {
        // A proxy stands for an object that has not been loaded, so only the inherited description
        // is returned, without the attribute values.
        if (eIsProxy()) return super.toString();

        // Starts from the superclass text and appends the attributes in declaration order. The two
        // parameter lists are left out, and exceptionTypes is read from the field, so a fresh
        // object prints as " (className: null, exceptionTypes: null, cacheDeclaredClass: false,
        // ...)" until that list has been requested.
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
        result.append(')');
        return result.toString();
    }

} //JavaMethodImpl
