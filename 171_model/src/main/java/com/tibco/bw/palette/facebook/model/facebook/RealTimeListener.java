package com.tibco.bw.palette.facebook.model.facebook;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Real Time Listener</b></em>'. <!-- end-user-doc
 * -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getEndpointAddress <em>Endpoint Address</em>
 * }</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getPort <em>Port</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAppID <em>App ID</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAccessToken <em>Access Token</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getObjectType <em>Object Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getFields <em>Fields</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isJsonOutput <em>Json Output</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isSsl <em>Ssl</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStroreFile <em>Key Strore File</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStorePassword <em>Key Store Password
 * </em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getHttpConnection <em>Http Connection</em>}
 * </li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener()
 * @model
 * @generated
 */
public interface RealTimeListener extends EObject {
    /**
     * Returns the value of the '<em><b>Endpoint Address</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Endpoint Address</em>' attribute.
     * @see #setEndpointAddress(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_EndpointAddress()
     * @model
     * @generated
     */
    String getEndpointAddress();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getEndpointAddress
     * <em>Endpoint Address</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Endpoint Address</em>' attribute.
     * @see #getEndpointAddress()
     * @generated
     */
    void setEndpointAddress(String value);

    /**
     * Returns the value of the '<em><b>Port</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Port</em>' attribute.
     * @see #setPort(int)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_Port()
     * @model
     * @generated
     */
    int getPort();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getPort <em>Port</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Port</em>' attribute.
     * @see #getPort()
     * @generated
     */
    void setPort(int value);

    /**
     * Returns the value of the '<em><b>App ID</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>App ID</em>' attribute.
     * @see #setAppID(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_AppID()
     * @model
     * @generated
     */
    String getAppID();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAppID <em>App ID</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>App ID</em>' attribute.
     * @see #getAppID()
     * @generated
     */
    void setAppID(String value);

    /**
     * Returns the value of the '<em><b>Access Token</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Access Token</em>' attribute.
     * @see #setAccessToken(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_AccessToken()
     * @model
     * @generated
     */
    String getAccessToken();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAccessToken <em>Access Token</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Access Token</em>' attribute.
     * @see #getAccessToken()
     * @generated
     */
    void setAccessToken(String value);

    /**
     * Returns the value of the '<em><b>Object Type</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Object Type</em>' attribute.
     * @see #setObjectType(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_ObjectType()
     * @model
     * @generated
     */
    String getObjectType();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getObjectType <em>Object Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Object Type</em>' attribute.
     * @see #getObjectType()
     * @generated
     */
    void setObjectType(String value);

    /**
     * Returns the value of the '<em><b>Fields</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Fields</em>' attribute.
     * @see #setFields(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_Fields()
     * @model
     * @generated
     */
    String getFields();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getFields <em>Fields</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Fields</em>' attribute.
     * @see #getFields()
     * @generated
     */
    void setFields(String value);

    /**
     * Returns the value of the '<em><b>Json Output</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Json Output</em>' attribute.
     * @see #setJsonOutput(boolean)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_JsonOutput()
     * @model
     * @generated
     */
    boolean isJsonOutput();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isJsonOutput <em>Json Output</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Json Output</em>' attribute.
     * @see #isJsonOutput()
     * @generated
     */
    void setJsonOutput(boolean value);

    /**
     * Returns the value of the '<em><b>Ssl</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Ssl</em>' attribute.
     * @see #setSsl(boolean)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_Ssl()
     * @model
     * @generated
     */
    boolean isSsl();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isSsl <em>Ssl</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Ssl</em>' attribute.
     * @see #isSsl()
     * @generated
     */
    void setSsl(boolean value);

    /**
     * Returns the value of the '<em><b>Key Strore File</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Key Strore File</em>' attribute.
     * @see #setKeyStroreFile(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_KeyStroreFile()
     * @model
     * @generated
     */
    String getKeyStroreFile();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStroreFile <em>Key Strore File</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Key Strore File</em>' attribute.
     * @see #getKeyStroreFile()
     * @generated
     */
    void setKeyStroreFile(String value);

    /**
     * Returns the value of the '<em><b>Key Store Password</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Key Store Password</em>' attribute.
     * @see #setKeyStorePassword(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_KeyStorePassword()
     * @model
     * @generated
     */
    String getKeyStorePassword();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStorePassword <em>Key Store Password</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Key Store Password</em>' attribute.
     * @see #getKeyStorePassword()
     * @generated
     */
    void setKeyStorePassword(String value);

    /**
     * Returns the value of the '<em><b>Http Connection</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Http Connection</em>' attribute.
     * @see #setHttpConnection(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getRealTimeListener_HttpConnection()
     * @model
     * @generated
     */
    String getHttpConnection();

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getHttpConnection <em>Http Connection</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Http Connection</em>' attribute.
     * @see #getHttpConnection()
     * @generated
     */
    void setHttpConnection(String value);

} // RealTimeListener
