package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Entity Event Source</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#isCreation
 * <em>Creation</em>}</li>
 * <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#isUpdating
 * <em>Updating</em>}</li>
 * <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#isDeletion
 * <em>Deletion</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#getHttpSharedResource
 * <em>Http Shared Resource</em>}</li>
 * <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#getHttpRelativePath
 * <em>Http Relative Path</em>}</li>
 * <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#getHttpBasicUserName
 * <em>Http Basic User Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#getHttpBasicPassword
 * <em>Http Basic Password</em>}</li>
 * </ul>
 *
 * @generated
 */
public class EntityEventSourceImpl extends AbstractDynamicsCRMRestObjectImpl implements EntityEventSource {
    /**
     * The default value of the '{@link #isCreation() <em>Creation</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isCreation()
     * @generated
     * @ordered
     */
    protected static final boolean CREATION_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isCreation() <em>Creation</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isCreation()
     * @generated
     * @ordered
     */
    protected boolean creation = CREATION_EDEFAULT;

    /**
     * The default value of the '{@link #isUpdating() <em>Updating</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isUpdating()
     * @generated
     * @ordered
     */
    protected static final boolean UPDATING_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isUpdating() <em>Updating</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isUpdating()
     * @generated
     * @ordered
     */
    protected boolean updating = UPDATING_EDEFAULT;

    /**
     * The default value of the '{@link #isDeletion() <em>Deletion</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isDeletion()
     * @generated
     * @ordered
     */
    protected static final boolean DELETION_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDeletion() <em>Deletion</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isDeletion()
     * @generated
     * @ordered
     */
    protected boolean deletion = DELETION_EDEFAULT;

    /**
     * The default value of the '{@link #getHttpSharedResource() <em>Http Shared
     * Resource</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getHttpSharedResource()
     * @generated
     * @ordered
     */
    protected static final String HTTP_SHARED_RESOURCE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHttpSharedResource() <em>Http Shared
     * Resource</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getHttpSharedResource()
     * @generated
     * @ordered
     */
    protected String httpSharedResource = HTTP_SHARED_RESOURCE_EDEFAULT;

    /**
     * The default value of the '{@link #getHttpRelativePath() <em>Http Relative
     * Path</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getHttpRelativePath()
     * @generated
     * @ordered
     */
    protected static final String HTTP_RELATIVE_PATH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHttpRelativePath() <em>Http Relative
     * Path</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getHttpRelativePath()
     * @generated
     * @ordered
     */
    protected String httpRelativePath = HTTP_RELATIVE_PATH_EDEFAULT;

    /**
     * The default value of the '{@link #getHttpBasicUserName() <em>Http Basic User
     * Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getHttpBasicUserName()
     * @generated
     * @ordered
     */
    protected static final String HTTP_BASIC_USER_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHttpBasicUserName() <em>Http Basic User
     * Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getHttpBasicUserName()
     * @generated
     * @ordered
     */
    protected String httpBasicUserName = HTTP_BASIC_USER_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getHttpBasicPassword() <em>Http Basic
     * Password</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getHttpBasicPassword()
     * @generated
     * @ordered
     */
    protected static final String HTTP_BASIC_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHttpBasicPassword() <em>Http Basic
     * Password</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getHttpBasicPassword()
     * @generated
     * @ordered
     */
    protected String httpBasicPassword = HTTP_BASIC_PASSWORD_EDEFAULT;

    protected EntityEventSourceImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE;
    }

    @Override
    public boolean isCreation() {
        return creation;
    }

    @Override
    public void setCreation(boolean newCreation) {
        final boolean oldCreation = creation;
        creation = newCreation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5,
                    oldCreation, creation));
    }

    @Override
    public boolean isUpdating() {
        return updating;
    }

    @Override
    public void setUpdating(boolean newUpdating) {
        final boolean oldUpdating = updating;
        updating = newUpdating;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6,
                    oldUpdating, updating));
    }

    @Override
    public boolean isDeletion() {
        return deletion;
    }

    @Override
    public void setDeletion(boolean newDeletion) {
        final boolean oldDeletion = deletion;
        deletion = newDeletion;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7,
                    oldDeletion, deletion));
    }

    @Override
    public String getHttpSharedResource() {
        return httpSharedResource;
    }

    @Override
    public void setHttpSharedResource(String newHttpSharedResource) {
        final String oldHttpSharedResource = httpSharedResource;
        httpSharedResource = newHttpSharedResource;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    8, oldHttpSharedResource, httpSharedResource));
    }

    @Override
    public String getHttpRelativePath() {
        return httpRelativePath;
    }

    @Override
    public void setHttpRelativePath(String newHttpRelativePath) {
        final String oldHttpRelativePath = httpRelativePath;
        httpRelativePath = newHttpRelativePath;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    9, oldHttpRelativePath, httpRelativePath));
    }

    @Override
    public String getHttpBasicUserName() {
        return httpBasicUserName;
    }

    @Override
    public void setHttpBasicUserName(String newHttpBasicUserName) {
        final String oldHttpBasicUserName = httpBasicUserName;
        httpBasicUserName = newHttpBasicUserName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    10, oldHttpBasicUserName, httpBasicUserName));
    }

    @Override
    public String getHttpBasicPassword() {
        return httpBasicPassword;
    }

    @Override
    public void setHttpBasicPassword(String newHttpBasicPassword) {
        final String oldHttpBasicPassword = httpBasicPassword;
        httpBasicPassword = newHttpBasicPassword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    11, oldHttpBasicPassword, httpBasicPassword));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 5:
                return isCreation();
            case 6:
                return isUpdating();
            case 7:
                return isDeletion();
            case 8:
                return getHttpSharedResource();
            case 9:
                return getHttpRelativePath();
            case 10:
                return getHttpBasicUserName();
            case 11:
                return getHttpBasicPassword();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 5:
                setCreation((Boolean) newValue);
                return;
            case 6:
                setUpdating((Boolean) newValue);
                return;
            case 7:
                setDeletion((Boolean) newValue);
                return;
            case 8:
                setHttpSharedResource((String) newValue);
                return;
            case 9:
                setHttpRelativePath((String) newValue);
                return;
            case 10:
                setHttpBasicUserName((String) newValue);
                return;
            case 11:
                setHttpBasicPassword((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 5:
                setCreation(CREATION_EDEFAULT);
                return;
            case 6:
                setUpdating(UPDATING_EDEFAULT);
                return;
            case 7:
                setDeletion(DELETION_EDEFAULT);
                return;
            case 8:
                setHttpSharedResource(HTTP_SHARED_RESOURCE_EDEFAULT);
                return;
            case 9:
                setHttpRelativePath(HTTP_RELATIVE_PATH_EDEFAULT);
                return;
            case 10:
                setHttpBasicUserName(HTTP_BASIC_USER_NAME_EDEFAULT);
                return;
            case 11:
                setHttpBasicPassword(HTTP_BASIC_PASSWORD_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 5:
                return creation != CREATION_EDEFAULT;
            case 6:
                return updating != UPDATING_EDEFAULT;
            case 7:
                return deletion != DELETION_EDEFAULT;
            case 8:
                return HTTP_SHARED_RESOURCE_EDEFAULT == null ? httpSharedResource != null
                        : !HTTP_SHARED_RESOURCE_EDEFAULT.equals(httpSharedResource);
            case 9:
                return HTTP_RELATIVE_PATH_EDEFAULT == null ? httpRelativePath != null
                        : !HTTP_RELATIVE_PATH_EDEFAULT.equals(httpRelativePath);
            case 10:
                return HTTP_BASIC_USER_NAME_EDEFAULT == null ? httpBasicUserName != null
                        : !HTTP_BASIC_USER_NAME_EDEFAULT.equals(httpBasicUserName);
            case 11:
                return HTTP_BASIC_PASSWORD_EDEFAULT == null ? httpBasicPassword != null
                        : !HTTP_BASIC_PASSWORD_EDEFAULT.equals(httpBasicPassword);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (creation: ");
        result.append(creation);
        result.append(", updating: ");
        result.append(updating);
        result.append(", deletion: ");
        result.append(deletion);
        result.append(", HttpSharedResource: ");
        result.append(httpSharedResource);
        result.append(", httpRelativePath: ");
        result.append(httpRelativePath);
        result.append(", httpBasicUserName: ");
        result.append(httpBasicUserName);
        result.append(", httpBasicPassword: ");
        result.append(httpBasicPassword);
        result.append(')');
        return result.toString();
    }

} // EntityEventSourceImpl
