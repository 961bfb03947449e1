package com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl;

import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>DB Connection</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamoDBConnectionImpl#getAccessKey <em>Access Key</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamoDBConnectionImpl#getSecretKey <em>Secret Key</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DynamoDBConnectionImpl extends SubstitutableObjectImpl implements DynamoDBConnection {
    /**
     * The default value of the '{@link #getAccessKey() <em>Access Key</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAccessKey()
     * @generated
     * @ordered
     */
    protected static final String ACCESS_KEY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAccessKey() <em>Access Key</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAccessKey()
     * @generated
     * @ordered
     */
    protected String accessKey = ACCESS_KEY_EDEFAULT;

    /**
     * The default value of the '{@link #getSecretKey() <em>Secret Key</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSecretKey()
     * @generated
     * @ordered
     */
    protected static final String SECRET_KEY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSecretKey() <em>Secret Key</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSecretKey()
     * @generated
     * @ordered
     */
    protected String secretKey = SECRET_KEY_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected DynamoDBConnectionImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return DynamodbPackage.Literals.DYNAMO_DB_CONNECTION;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String getAccessKey() {
        return accessKey;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void setAccessKey(String newAccessKey) {
        String oldAccessKey = accessKey;
        accessKey = newAccessKey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.DYNAMO_DB_CONNECTION__ACCESS_KEY, oldAccessKey, accessKey));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String getSecretKey() {
        return secretKey;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void setSecretKey(String newSecretKey) {
        String oldSecretKey = secretKey;
        secretKey = newSecretKey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.DYNAMO_DB_CONNECTION__SECRET_KEY, oldSecretKey, secretKey));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case DynamodbPackage.DYNAMO_DB_CONNECTION__ACCESS_KEY:
                return getAccessKey();
            case DynamodbPackage.DYNAMO_DB_CONNECTION__SECRET_KEY:
                return getSecretKey();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case DynamodbPackage.DYNAMO_DB_CONNECTION__ACCESS_KEY:
                setAccessKey((String)newValue);
                return;
            case DynamodbPackage.DYNAMO_DB_CONNECTION__SECRET_KEY:
                setSecretKey((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case DynamodbPackage.DYNAMO_DB_CONNECTION__ACCESS_KEY:
                setAccessKey(ACCESS_KEY_EDEFAULT);
                return;
            case DynamodbPackage.DYNAMO_DB_CONNECTION__SECRET_KEY:
                setSecretKey(SECRET_KEY_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case DynamodbPackage.DYNAMO_DB_CONNECTION__ACCESS_KEY:
                return ACCESS_KEY_EDEFAULT == null ? accessKey != null : !ACCESS_KEY_EDEFAULT.equals(accessKey);
            case DynamodbPackage.DYNAMO_DB_CONNECTION__SECRET_KEY:
                return SECRET_KEY_EDEFAULT == null ? secretKey != null : !SECRET_KEY_EDEFAULT.equals(secretKey);
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (AccessKey: ");
        result.append(accessKey);
        result.append(", SecretKey: ");
        result.append(secretKey);
        result.append(')');
        return result.toString();
    }

} //DynamoDBConnectionImpl
