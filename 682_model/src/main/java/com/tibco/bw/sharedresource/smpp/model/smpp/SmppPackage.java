package com.tibco.bw.sharedresource.smpp.model.smpp;

import com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see SmppFactory
 * @generated
 */
public interface SmppPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "smpp";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/smpp";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "smpp";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SmppPackage eINSTANCE = SmppPackageImpl
			.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppConnectionImpl <em>Connection</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppConnectionImpl
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppPackageImpl#getSmppConnection()
	 * @generated
	 */
	int SMPP_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__ID = 1;

	/**
	 * The feature id for the '<em><b>Host</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__HOST = 2;

	/**
	 * The feature id for the '<em><b>Port</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__PORT = 3;

	/**
	 * The feature id for the '<em><b>Ssl</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__SSL = 4;	/**
	 * The feature id for the '<em><b>SystemId</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__SYSTEM_ID = 5;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__PASSWORD = 6;

	/**
	 * The feature id for the '<em><b>Bind Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__BIND_TYPE = 7;

	/**
	 * The feature id for the '<em><b>System Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__SYSTEM_TYPE = 8;

	/**
	 * The feature id for the '<em><b>Address Range</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__ADDRESS_RANGE = 9;

	/**
	 * The feature id for the '<em><b>Connection Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__CONNECTION_TIMEOUT = 10;

	/**
	 * The feature id for the '<em><b>Enquire Link Timer</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__ENQUIRE_LINK_TIMER = 11;

	/**
	 * The feature id for the '<em><b>Transaction Timer</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__TRANSACTION_TIMER = 12;

	/**
	 * The feature id for the '<em><b>Connection Pool Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__CONNECTION_POOL_SIZE = 13;

	/**
	 * The feature id for the '<em><b>Reconnect</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__RECONNECT = 14;

	/**
	 * The feature id for the '<em><b>Reconnect Interval</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SMPP_CONNECTION__RECONNECT_INTERVAL = 15;

	/**
	 * The feature id for the '<em><b>Default Encoding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int SMPP_CONNECTION__DEFAULT_ENCODING = 16;

  /**
   * The feature id for the '<em><b>Long Msg Storage</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SMPP_CONNECTION__LONG_MSG_STORAGE = 17;

  /**
   * The feature id for the '<em><b>Tlv Payload Max</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SMPP_CONNECTION__TLV_PAYLOAD_MAX = 18;
  
  /**
   * The feature id for the '<em><b>Body Max</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SMPP_CONNECTION__BODY_MAX = 19;

  /**
	 * The number of structural features of the '<em>Connection</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int SMPP_CONNECTION_FEATURE_COUNT = 20;

  /**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.smpp.model.smpp.BindingType <em>Binding Type</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.BindingType
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppPackageImpl#getBindingType()
	 * @generated
	 */
	int BINDING_TYPE = 1;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection <em>Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection
	 * @generated
	 */
	EClass getSmppConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getId()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getHost <em>Host</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Host</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getHost()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_Host();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getPort <em>Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Port</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getPort()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_Port();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#isSsl <em>Ssl</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#isSsl()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_Ssl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getSystemId <em>System Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>System Id</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getSystemId()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_SystemId();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getPassword <em>Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getPassword()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_Password();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getBindType <em>Bind Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Bind Type</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getBindType()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_BindType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getSystemType <em>System Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>System Type</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getSystemType()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_SystemType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getAddressRange <em>Address Range</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Address Range</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getAddressRange()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_AddressRange();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getConnectionTimeout <em>Connection Timeout</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connection Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getConnectionTimeout()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_ConnectionTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getEnquireLinkTimer <em>Enquire Link Timer</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enquire Link Timer</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getEnquireLinkTimer()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_EnquireLinkTimer();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getTransactionTimer <em>Transaction Timer</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Transaction Timer</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getTransactionTimer()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_TransactionTimer();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getConnectionPoolSize <em>Connection Pool Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connection Pool Size</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getConnectionPoolSize()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_ConnectionPoolSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#isReconnect <em>Reconnect</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Reconnect</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#isReconnect()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_Reconnect();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getReconnectInterval <em>Reconnect Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Reconnect Interval</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getReconnectInterval()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_ReconnectInterval();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getDefaultEncoding <em>Default Encoding</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Default Encoding</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getDefaultEncoding()
	 * @see #getSmppConnection()
	 * @generated
	 */
	EAttribute getSmppConnection_DefaultEncoding();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getLongMsgStorage <em>Long Msg Storage</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Long Msg Storage</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getLongMsgStorage()
	 * @see #getSmppConnection()
	 * @generated
	 */
  EAttribute getSmppConnection_LongMsgStorage();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getTlvPayloadMax <em>Tlv Payload Max</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Tlv Payload Max</em>'.
   * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getTlvPayloadMax()
   * @see #getSmppConnection()
   * @generated
   */
  EAttribute getSmppConnection_TlvPayloadMax();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getBodyMax <em>Body Max</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Body Max</em>'.
   * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection#getBodyMax()
   * @see #getSmppConnection()
   * @generated
   */
  EAttribute getSmppConnection_BodyMax();

  /**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.smpp.model.smpp.BindingType <em>Binding Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Binding Type</em>'.
	 * @see com.tibco.bw.sharedresource.smpp.model.smpp.BindingType
	 * @generated
	 */
	EEnum getBindingType();

  /**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	SmppFactory getSmppFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppConnectionImpl <em>Connection</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppConnectionImpl
		 * @see com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppPackageImpl#getSmppConnection()
		 * @generated
		 */
		EClass SMPP_CONNECTION = eINSTANCE.getSmppConnection();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__ID = eINSTANCE.getSmppConnection_Id();

		/**
		 * The meta object literal for the '<em><b>Host</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__HOST = eINSTANCE.getSmppConnection_Host();

		/**
		 * The meta object literal for the '<em><b>Port</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__PORT = eINSTANCE.getSmppConnection_Port();

		/**
		 * The meta object literal for the '<em><b>Ssl</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__SSL = eINSTANCE.getSmppConnection_Ssl();

		/**
		 * The meta object literal for the '<em><b>System Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__SYSTEM_ID = eINSTANCE.getSmppConnection_SystemId();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__PASSWORD = eINSTANCE.getSmppConnection_Password();

		/**
		 * The meta object literal for the '<em><b>Bind Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__BIND_TYPE = eINSTANCE.getSmppConnection_BindType();

		/**
		 * The meta object literal for the '<em><b>System Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__SYSTEM_TYPE = eINSTANCE.getSmppConnection_SystemType();

		/**
		 * The meta object literal for the '<em><b>Address Range</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__ADDRESS_RANGE = eINSTANCE.getSmppConnection_AddressRange();

		/**
		 * The meta object literal for the '<em><b>Connection Timeout</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__CONNECTION_TIMEOUT = eINSTANCE.getSmppConnection_ConnectionTimeout();

		/**
		 * The meta object literal for the '<em><b>Enquire Link Timer</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__ENQUIRE_LINK_TIMER = eINSTANCE.getSmppConnection_EnquireLinkTimer();
        
		/**
		 * The meta object literal for the '<em><b>Transaction Timer</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__TRANSACTION_TIMER = eINSTANCE.getSmppConnection_TransactionTimer();
		
		/**
		 * The meta object literal for the '<em><b>Connection Pool Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__CONNECTION_POOL_SIZE = eINSTANCE.getSmppConnection_ConnectionPoolSize();

		/**
		 * The meta object literal for the '<em><b>Reconnect</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__RECONNECT = eINSTANCE.getSmppConnection_Reconnect();
		
		/**
		 * The meta object literal for the '<em><b>Reconnect Interval</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__RECONNECT_INTERVAL = eINSTANCE.getSmppConnection_ReconnectInterval();
		
		/**
		 * The meta object literal for the '<em><b>Default Encoding</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SMPP_CONNECTION__DEFAULT_ENCODING = eINSTANCE.getSmppConnection_DefaultEncoding();
		
    /**
     * The meta object literal for the '<em><b>Long Msg Storage</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SMPP_CONNECTION__LONG_MSG_STORAGE = eINSTANCE.getSmppConnection_LongMsgStorage();

    /**
     * The meta object literal for the '<em><b>Tlv Payload Max</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SMPP_CONNECTION__TLV_PAYLOAD_MAX = eINSTANCE.getSmppConnection_TlvPayloadMax();
    
    /**
     * The meta object literal for the '<em><b>Body Max</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SMPP_CONNECTION__BODY_MAX = eINSTANCE.getSmppConnection_BodyMax();
    
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.smpp.model.smpp.BindingType <em>Binding Type</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.smpp.model.smpp.BindingType
		 * @see com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppPackageImpl#getBindingType()
		 * @generated
		 */
		EEnum BINDING_TYPE = eINSTANCE.getBindingType();

	}

} //SmppPackage
