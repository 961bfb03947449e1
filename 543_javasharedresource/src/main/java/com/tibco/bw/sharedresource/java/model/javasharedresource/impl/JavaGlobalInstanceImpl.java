/*
 * Models a shared Java instance: a class name and a method name, an ordered list of constructor
 * parameters, an ordered list of method parameters, a flag and a name for a cleanup method, and an
 * isNewShared flag. Scalar setters notify listeners with the old and new values. The two lists are
 * created lazily as containment lists, so each child has this object as its container. The
 * reflective eGet, eSet, eUnset, eIsSet and eInverseRemove methods switch on
 * JavasharedresourcePackage feature IDs and hand any other ID to SubstitutableObjectImpl.
 */
package com.tibco.bw.sharedresource.java.model.javasharedresource.impl;

import com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourcePackage;
import com.tibco.bw.sharedresource.java.model.javasharedresource.MethodParameter;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class JavaGlobalInstanceImpl extends SubstitutableObjectImpl implements JavaGlobalInstance {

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
     * The cached value of the '{@link #getJavaConstructorParameter() <em>Java Constructor Parameter</em>}' containment reference list.
     * @see #getJavaConstructorParameter()
     */
	protected EList<JavaConstructorParameters> javaConstructorParameter;

	/**
     * The default value of the '{@link #isInvokeCleanupMethod() <em>Invoke Cleanup Method</em>}' attribute.
     * @see #isInvokeCleanupMethod()
     */
	protected static final boolean INVOKE_CLEANUP_METHOD_EDEFAULT = false;

	/**
     * The cached value of the '{@link #isInvokeCleanupMethod() <em>Invoke Cleanup Method</em>}' attribute.
     * @see #isInvokeCleanupMethod()
     */
	protected boolean invokeCleanupMethod = INVOKE_CLEANUP_METHOD_EDEFAULT;

	/**
     * The default value of the '{@link #getCleanupMethodName() <em>Cleanup Method Name</em>}' attribute.
     * @see #getCleanupMethodName()
     */
	protected static final String CLEANUP_METHOD_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getCleanupMethodName() <em>Cleanup Method Name</em>}' attribute.
     * @see #getCleanupMethodName()
     */
	protected String cleanupMethodName = CLEANUP_METHOD_NAME_EDEFAULT;

	/**
     * The cached value of the '{@link #getMethodParameters() <em>Method Parameters</em>}' containment reference list.
     * @see #getMethodParameters()
     */
	protected EList<MethodParameter> methodParameters;

	/**
     * The default value of the '{@link #isIsNewShared() <em>Is New Shared</em>}' attribute.
     * @see #isIsNewShared()
     */
	protected static final boolean IS_NEW_SHARED_EDEFAULT = false;

	/**
     * The cached value of the '{@link #isIsNewShared() <em>Is New Shared</em>}' attribute.
     * @see #isIsNewShared()
     */
	protected boolean isNewShared = IS_NEW_SHARED_EDEFAULT;

    /**
     * Protected; the factory's createJavaGlobalInstance calls it. Both lists stay null until their
     * getter is first called, and both booleans start false.
     */
    protected JavaGlobalInstanceImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Returns the model class literal that reflective access resolves this object's features
        // against.
        return JavasharedresourcePackage.Literals.JAVA_GLOBAL_INSTANCE;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String newClassName) {
        // The old value is captured before assignment so the notification can carry both. The
        // field changes even when no listener is attached.
        String oldClassName = className;
        className = newClassName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME, oldClassName, className));
    }

	public String getMethodName() {
        return methodName;
    }

	public void setMethodName(String newMethodName) {
        String oldMethodName = methodName;
        methodName = newMethodName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME, oldMethodName, methodName));
    }

	public EList<JavaConstructorParameters> getJavaConstructorParameter() {
        // The list is built on first access and bound to this object as owner and to the
        // JAVA_CONSTRUCTOR_PARAMETER feature ID, which it uses for notifications and for setting
        // the container of added children. From then on the getter never returns null, but the
        // field stays null until that first call, and eIsSet relies on this.
        if (javaConstructorParameter == null) {
            javaConstructorParameter = new EObjectContainmentEList<JavaConstructorParameters>(JavaConstructorParameters.class, this, JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__JAVA_CONSTRUCTOR_PARAMETER);
        }
        return javaConstructorParameter;
    }

	public boolean isInvokeCleanupMethod() {
        return invokeCleanupMethod;
    }

	public void setInvokeCleanupMethod(boolean newInvokeCleanupMethod) {
        // ENotificationImpl has a boolean overload, so the old and new flag values travel as
        // primitives without boxing.
        boolean oldInvokeCleanupMethod = invokeCleanupMethod;
        invokeCleanupMethod = newInvokeCleanupMethod;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD, oldInvokeCleanupMethod, invokeCleanupMethod));
    }

	public String getCleanupMethodName() {
        return cleanupMethodName;
    }

	public void setCleanupMethodName(String newCleanupMethodName) {
        String oldCleanupMethodName = cleanupMethodName;
        cleanupMethodName = newCleanupMethodName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD_NAME, oldCleanupMethodName, cleanupMethodName));
    }

	public EList<MethodParameter> getMethodParameters() {
        // Uses the same lazy scheme as getJavaConstructorParameter, but for the METHOD_PARAMETERS
        // feature. The two lists are separate, so a child added here does not appear in the
        // constructor list.
        if (methodParameters == null) {
            methodParameters = new EObjectContainmentEList<MethodParameter>(MethodParameter.class, this, JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_PARAMETERS);
        }
        return methodParameters;
    }

	public boolean isIsNewShared() {
        return isNewShared;
    }

	public void setIsNewShared(boolean newIsNewShared) {
        // The flag keeps the same set-then-notify order as the other scalar setters.
        boolean oldIsNewShared = isNewShared;
        isNewShared = newIsNewShared;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__IS_NEW_SHARED, oldIsNewShared, isNewShared));
    }

	@Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Called when a contained child is detached from this object from the child's side, for
        // example when it is moved to another container. basicRemove drops the child from the
        // matching list without sending an inverse update back. The returned chain collects
        // notifications for the caller to dispatch.
        switch (featureID) {
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__JAVA_CONSTRUCTOR_PARAMETER:
                return ((InternalEList)getJavaConstructorParameter()).basicRemove(otherEnd, msgs);
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_PARAMETERS:
                return ((InternalEList)getMethodParameters()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

	@Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Booleans are returned autoboxed. List features return the live, lazily created list, so
        // a caller that modifies it changes this object directly.
        switch (featureID) {
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME:
                return getClassName();
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME:
                return getMethodName();
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__JAVA_CONSTRUCTOR_PARAMETER:
                return getJavaConstructorParameter();
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD:
                return isInvokeCleanupMethod();
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD_NAME:
                return getCleanupMethodName();
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_PARAMETERS:
                return getMethodParameters();
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__IS_NEW_SHARED:
                return isIsNewShared();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	@Override
    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue) {
        // Scalars go through their setters and so notify listeners. A String feature given a
        // non-String throws ClassCastException, and a boolean feature given null throws
        // NullPointerException when the Boolean is unboxed.
        switch (featureID) {
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME:
                setClassName((String)newValue);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME:
                setMethodName((String)newValue);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__JAVA_CONSTRUCTOR_PARAMETER:
                // List features are replaced, not merged: the list is cleared first, then addAll
                // runs. If [a, b] is present and [c] is passed in, the list ends as [c], and a and
                // b no longer have this object as container. The unchecked cast is why this method
                // suppresses warnings.
                getJavaConstructorParameter().clear();
                getJavaConstructorParameter().addAll((Collection<? extends JavaConstructorParameters>)newValue);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD:
                setInvokeCleanupMethod((Boolean)newValue);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD_NAME:
                setCleanupMethodName((String)newValue);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_PARAMETERS:
                getMethodParameters().clear();
                getMethodParameters().addAll((Collection<? extends MethodParameter>)newValue);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__IS_NEW_SHARED:
                setIsNewShared((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

	@Override
    public void eUnset(int featureID) {
        // Scalars return to their defaults through the setters and notify. List features are
        // emptied rather than set back to null, which eIsSet treats the same as never created.
        switch (featureID) {
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME:
                setClassName(CLASS_NAME_EDEFAULT);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME:
                setMethodName(METHOD_NAME_EDEFAULT);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__JAVA_CONSTRUCTOR_PARAMETER:
                getJavaConstructorParameter().clear();
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD:
                setInvokeCleanupMethod(INVOKE_CLEANUP_METHOD_EDEFAULT);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD_NAME:
                setCleanupMethodName(CLEANUP_METHOD_NAME_EDEFAULT);
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_PARAMETERS:
                getMethodParameters().clear();
                return;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__IS_NEW_SHARED:
                setIsNewShared(IS_NEW_SHARED_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

	@Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLASS_NAME:
                // The default is null, so this is a plain non-null test; the same holds for
                // methodName and cleanupMethodName.
                return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_NAME:
                return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__JAVA_CONSTRUCTOR_PARAMETER:
                // A list that was never created and one that was created and then emptied both
                // count as unset. For example, calling only getJavaConstructorParameter() still
                // leaves this false.
                return javaConstructorParameter != null && !javaConstructorParameter.isEmpty();
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD:
                // A boolean counts as set only when it differs from false. So after
                // setInvokeCleanupMethod(false) the feature still reports unset, even though the
                // setter was called.
                return invokeCleanupMethod != INVOKE_CLEANUP_METHOD_EDEFAULT;
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD_NAME:
                return CLEANUP_METHOD_NAME_EDEFAULT == null ? cleanupMethodName != null : !CLEANUP_METHOD_NAME_EDEFAULT.equals(cleanupMethodName);
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__METHOD_PARAMETERS:
                return methodParameters != null && !methodParameters.isEmpty();
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE__IS_NEW_SHARED:
                return isNewShared != IS_NEW_SHARED_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

	@Override
    public String toString() {
        // A proxy prints only the superclass form and does not touch the fields.
        if (eIsProxy()) return super.toString();

        // The two lists are left out; only the five scalar attributes are printed, as in "
        // (className: demo.Pool, methodName: getInstance, invokeCleanupMethod: false,
        // cleanupMethodName: null, isNewShared: true)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (className: ");
        result.append(className);
        result.append(", methodName: ");
        result.append(methodName);
        result.append(", invokeCleanupMethod: ");
        result.append(invokeCleanupMethod);
        result.append(", cleanupMethodName: ");
        result.append(cleanupMethodName);
        result.append(", isNewShared: ");
        result.append(isNewShared);
        result.append(')');
        return result.toString();
    }
} //JavaGlobalInstanceImpl
