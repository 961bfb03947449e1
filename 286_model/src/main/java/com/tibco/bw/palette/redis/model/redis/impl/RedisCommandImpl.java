package com.tibco.bw.palette.redis.model.redis.impl;

import com.tibco.bw.palette.redis.model.redis.RedisCommand;
import com.tibco.bw.palette.redis.model.redis.RedisPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Redis Command</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl#getRedisConnection <em>Redis
 * Connection</em>}</li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl#getDataType <em>Data
 * Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl#getCommand <em>Command</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl#getOperationType <em>Operation
 * Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl#getGenOperation <em>Gen
 * Operation</em>}</li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl#isBkwdCompFlag <em>Bkwd Comp
 * Flag</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class RedisCommandImpl extends EObjectImpl implements RedisCommand {
    /**
     * The default value of the '{@link #getRedisConnection() <em>Redis Connection</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getRedisConnection()
     * @generated
     * @ordered
     */
    protected static final String REDIS_CONNECTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRedisConnection() <em>Redis Connection</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getRedisConnection()
     * @generated
     * @ordered
     */
    protected String redisConnection = REDIS_CONNECTION_EDEFAULT;

    /**
     * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDataType()
     * @generated
     * @ordered
     */
    protected static final String DATA_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDataType()
     * @generated
     * @ordered
     */
    protected String dataType = DATA_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getCommand() <em>Command</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCommand()
     * @generated
     * @ordered
     */
    protected static final String COMMAND_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCommand() <em>Command</em>}' attribute. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @see #getCommand()
     * @generated
     * @ordered
     */
    protected String command = COMMAND_EDEFAULT;

    /**
     * The default value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getOperationType()
     * @generated
     * @ordered
     */
    protected static final String OPERATION_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getOperationType()
     * @generated
     * @ordered
     */
    protected String operationType = OPERATION_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getGenOperation() <em>Gen Operation</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getGenOperation()
     * @generated
     * @ordered
     */
    protected static final String GEN_OPERATION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getGenOperation() <em>Gen Operation</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getGenOperation()
     * @generated
     * @ordered
     */
    protected String genOperation = GEN_OPERATION_EDEFAULT;

    /**
     * The default value of the '{@link #isBkwdCompFlag() <em>Bkwd Comp Flag</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isBkwdCompFlag()
     * @generated
     * @ordered
     */
    protected static final boolean BKWD_COMP_FLAG_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isBkwdCompFlag() <em>Bkwd Comp Flag</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isBkwdCompFlag()
     * @generated
     * @ordered
     */
    protected boolean bkwdCompFlag = BKWD_COMP_FLAG_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected RedisCommandImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return RedisPackage.Literals.REDIS_COMMAND;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getRedisConnection() {
        return redisConnection;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setRedisConnection(String newRedisConnection) {
        String oldRedisConnection = redisConnection;
        redisConnection = newRedisConnection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, RedisPackage.REDIS_COMMAND__REDIS_CONNECTION,
                    oldRedisConnection, redisConnection));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setDataType(String newDataType) {
        String oldDataType = dataType;
        dataType = newDataType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, RedisPackage.REDIS_COMMAND__DATA_TYPE,
                    oldDataType, dataType));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getCommand() {
        return command;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setCommand(String newCommand) {
        String oldCommand = command;
        command = newCommand;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, RedisPackage.REDIS_COMMAND__COMMAND,
                    oldCommand, command));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getOperationType() {
        return operationType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setOperationType(String newOperationType) {
        String oldOperationType = operationType;
        operationType = newOperationType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, RedisPackage.REDIS_COMMAND__OPERATION_TYPE,
                    oldOperationType, operationType));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getGenOperation() {
        return genOperation;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setGenOperation(String newGenOperation) {
        String oldGenOperation = genOperation;
        genOperation = newGenOperation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, RedisPackage.REDIS_COMMAND__GEN_OPERATION,
                    oldGenOperation, genOperation));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean isBkwdCompFlag() {
        return bkwdCompFlag;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setBkwdCompFlag(boolean newBkwdCompFlag) {
        boolean oldBkwdCompFlag = bkwdCompFlag;
        bkwdCompFlag = newBkwdCompFlag;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, RedisPackage.REDIS_COMMAND__BKWD_COMP_FLAG,
                    oldBkwdCompFlag, bkwdCompFlag));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case RedisPackage.REDIS_COMMAND__REDIS_CONNECTION:
            return getRedisConnection();
        case RedisPackage.REDIS_COMMAND__DATA_TYPE:
            return getDataType();
        case RedisPackage.REDIS_COMMAND__COMMAND:
            return getCommand();
        case RedisPackage.REDIS_COMMAND__OPERATION_TYPE:
            return getOperationType();
        case RedisPackage.REDIS_COMMAND__GEN_OPERATION:
            return getGenOperation();
        case RedisPackage.REDIS_COMMAND__BKWD_COMP_FLAG:
            return isBkwdCompFlag();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case RedisPackage.REDIS_COMMAND__REDIS_CONNECTION:
            setRedisConnection((String) newValue);
            return;
        case RedisPackage.REDIS_COMMAND__DATA_TYPE:
            setDataType((String) newValue);
            return;
        case RedisPackage.REDIS_COMMAND__COMMAND:
            setCommand((String) newValue);
            return;
        case RedisPackage.REDIS_COMMAND__OPERATION_TYPE:
            setOperationType((String) newValue);
            return;
        case RedisPackage.REDIS_COMMAND__GEN_OPERATION:
            setGenOperation((String) newValue);
            return;
        case RedisPackage.REDIS_COMMAND__BKWD_COMP_FLAG:
            setBkwdCompFlag((Boolean) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case RedisPackage.REDIS_COMMAND__REDIS_CONNECTION:
            setRedisConnection(REDIS_CONNECTION_EDEFAULT);
            return;
        case RedisPackage.REDIS_COMMAND__DATA_TYPE:
            setDataType(DATA_TYPE_EDEFAULT);
            return;
        case RedisPackage.REDIS_COMMAND__COMMAND:
            setCommand(COMMAND_EDEFAULT);
            return;
        case RedisPackage.REDIS_COMMAND__OPERATION_TYPE:
            setOperationType(OPERATION_TYPE_EDEFAULT);
            return;
        case RedisPackage.REDIS_COMMAND__GEN_OPERATION:
            setGenOperation(GEN_OPERATION_EDEFAULT);
            return;
        case RedisPackage.REDIS_COMMAND__BKWD_COMP_FLAG:
            setBkwdCompFlag(BKWD_COMP_FLAG_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case RedisPackage.REDIS_COMMAND__REDIS_CONNECTION:
            return REDIS_CONNECTION_EDEFAULT == null ? redisConnection != null
                    : !REDIS_CONNECTION_EDEFAULT.equals(redisConnection);
        case RedisPackage.REDIS_COMMAND__DATA_TYPE:
            return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
        case RedisPackage.REDIS_COMMAND__COMMAND:
            return COMMAND_EDEFAULT == null ? command != null : !COMMAND_EDEFAULT.equals(command);
        case RedisPackage.REDIS_COMMAND__OPERATION_TYPE:
            return OPERATION_TYPE_EDEFAULT == null ? operationType != null
                    : !OPERATION_TYPE_EDEFAULT.equals(operationType);
        case RedisPackage.REDIS_COMMAND__GEN_OPERATION:
            return GEN_OPERATION_EDEFAULT == null ? genOperation != null
                    : !GEN_OPERATION_EDEFAULT.equals(genOperation);
        case RedisPackage.REDIS_COMMAND__BKWD_COMP_FLAG:
            return bkwdCompFlag != BKWD_COMP_FLAG_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (redisConnection: ");
        result.append(redisConnection);
        result.append(", dataType: ");
        result.append(dataType);
        result.append(", command: ");
        result.append(command);
        result.append(", operationType: ");
        result.append(operationType);
        result.append(", genOperation: ");
        result.append(genOperation);
        result.append(", bkwdCompFlag: ");
        result.append(bkwdCompFlag);
        result.append(')');
        return result.toString();
    }

} // RedisCommandImpl
