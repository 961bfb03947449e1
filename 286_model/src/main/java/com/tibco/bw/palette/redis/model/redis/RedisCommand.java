package com.tibco.bw.palette.redis.model.redis;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Redis Command</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getRedisConnection
 * <em>Redis Connection</em>}</li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getDataType <em>Data Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getCommand <em>Command</em>}</li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getOperationType
 * <em>Operation Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getGenOperation <em>Gen Operation</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#isBkwdCompFlag <em>Bkwd Comp Flag</em>}
 * </li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.redis.model.redis.RedisPackage#getRedisCommand()
 * @model @generated
 * @generated
 */
public interface RedisCommand extends EObject {
    /**
     * Returns the value of the '<em><b>Redis Connection</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Redis Connection</em>' attribute isn't clear, there really should be
     * more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Redis Connection</em>' attribute.
     * @see #setRedisConnection(String)
     * @see com.tibco.bw.palette.redis.model.redis.RedisPackage#getRedisCommand_RedisConnection()
     * @model @generated
     * @generated
     */
    String getRedisConnection();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getRedisConnection
     * <em>Redis Connection</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Redis Connection</em>' attribute.
     * @see #getRedisConnection()
     * @generated
     */
    void setRedisConnection(String value);

    /**
     * Returns the value of the '<em><b>Data Type</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Data Type</em>' attribute isn't clear, there really should be more of
     * a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Data Type</em>' attribute.
     * @see #setDataType(String)
     * @see com.tibco.bw.palette.redis.model.redis.RedisPackage#getRedisCommand_DataType()
     * @model @generated
     * @generated
     */
    String getDataType();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getDataType <em>Data Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Data Type</em>' attribute.
     * @see #getDataType()
     * @generated
     */
    void setDataType(String value);

    /**
     * Returns the value of the '<em><b>Command</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Command</em>' attribute.
     * @see #setCommand(String)
     * @see com.tibco.bw.palette.redis.model.redis.RedisPackage#getRedisCommand_Command()
     * @model @generated
     * @generated
     */
    String getCommand();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getCommand <em>Command</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Command</em>' attribute.
     * @see #getCommand()
     * @generated
     */
    void setCommand(String value);

    /**
     * Returns the value of the '<em><b>Operation Type</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Operation Type</em>' attribute isn't clear, there really should be
     * more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Operation Type</em>' attribute.
     * @see #setOperationType(String)
     * @see com.tibco.bw.palette.redis.model.redis.RedisPackage#getRedisCommand_OperationType()
     * @model @generated
     * @generated
     */
    String getOperationType();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getOperationType <em>Operation
     * Type</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Operation Type</em>' attribute.
     * @see #getOperationType()
     * @generated
     */
    void setOperationType(String value);

    /**
     * Returns the value of the '<em><b>Gen Operation</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Gen Operation</em>' attribute isn't clear, there really should be more
     * of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Gen Operation</em>' attribute.
     * @see #setGenOperation(String)
     * @see com.tibco.bw.palette.redis.model.redis.RedisPackage#getRedisCommand_GenOperation()
     * @model @generated
     * @generated
     */
    String getGenOperation();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getGenOperation <em>Gen
     * Operation</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Gen Operation</em>' attribute.
     * @see #getGenOperation()
     * @generated
     */
    void setGenOperation(String value);

    /**
     * Returns the value of the '<em><b>Bkwd Comp Flag</b></em>' attribute. The default value is
     * <code>"true"</code>. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Bkwd Comp Flag</em>' attribute isn't clear, there really should be
     * more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Bkwd Comp Flag</em>' attribute.
     * @see #setBkwdCompFlag(boolean)
     * @see com.tibco.bw.palette.redis.model.redis.RedisPackage#getRedisCommand_BkwdCompFlag()
     * @model default="true"
     * @generated
     */
    boolean isBkwdCompFlag();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.redis.model.redis.RedisCommand#isBkwdCompFlag
     * <em>Bkwd Comp Flag</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Bkwd Comp Flag</em>' attribute.
     * @see #isBkwdCompFlag()
     * @generated
     */
    void setBkwdCompFlag(boolean value);

} // RedisCommand
