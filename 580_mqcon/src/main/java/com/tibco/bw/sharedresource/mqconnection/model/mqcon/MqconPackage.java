package com.tibco.bw.sharedresource.mqconnection.model.mqcon;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconPackageImpl;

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
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconFactory
 * @model kind="package" substitutableInterface="com.tibco.neo.svar.svarmodel.SubstitutableObject"
 * @generated
 */
public interface MqconPackage extends EPackage
{
  /**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNAME = "mqcon";

  /**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_URI = "http://ns.tibco.com/bw/palette/mqconfiguration";

  /**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_PREFIX = "mqcon";

  /**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  MqconPackage eINSTANCE = MqconPackageImpl.init();

  /**
   * The meta object id for the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl <em>Mq Connection</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconPackageImpl#getMqConnection()
   * @generated
   */
  int MQ_CONNECTION = 0;

  /**
   * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__SUBSTITUTION_BINDINGS = 0;

  /**
   * The feature id for the '<em><b>Binding</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__BINDING = 1;

  /**
   * The feature id for the '<em><b>Host</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__HOST = 2;

  /**
   * The feature id for the '<em><b>Port</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__PORT = 3;

  /**
   * The feature id for the '<em><b>Userid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__USERID = 4;

  /**
   * The feature id for the '<em><b>Password</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__PASSWORD = 5;

  /**
   * The feature id for the '<em><b>Pool Enabled</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__POOL_ENABLED = 6;

  /**
   * The feature id for the '<em><b>Pool Max</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__POOL_MAX = 7;

  /**
   * The feature id for the '<em><b>Pool Max Unused</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__POOL_MAX_UNUSED = 8;

  /**
   * The feature id for the '<em><b>Pool Timeout</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__POOL_TIMEOUT = 9;

  /**
   * The feature id for the '<em><b>Ssl Client</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__SSL_CLIENT = 10;

  /**
   * The feature id for the '<em><b>TLS Enabled</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__TLS_ENABLED = 11;

  /**
   * The feature id for the '<em><b>Queue Manager Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__QUEUE_MANAGER_NAME = 12;

  /**
   * The feature id for the '<em><b>Server Channel</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__SERVER_CHANNEL = 13;

  /**
   * The feature id for the '<em><b>Cct Url</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__CCT_URL = 14;

  /**
   * The feature id for the '<em><b>Cipher</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__CIPHER = 15;

  /**
   * The feature id for the '<em><b>Hdr Comp</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__HDR_COMP = 16;

  /**
   * The feature id for the '<em><b>Msg Comp</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__MSG_COMP = 17;

  /**
   * The feature id for the '<em><b>No Verify</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__NO_VERIFY = 18;

  /**
   * The number of structural features of the '<em>Mq Connection</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int MQ_CONNECTION__CCT_URL_AUTHENTICATION = 19;

  int MQ_CONNECTION__CCT_URL_USERNAME = 20;

  int MQ_CONNECTION__CCT_URL_PASSWORD = 21;

  int MQ_CONNECTION_FEATURE_COUNT = 22;

  /**
   * The meta object id for the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding <em>Binding</em>}' enum.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconPackageImpl#getBinding()
   * @generated
   */
  int BINDING = 1;

  /**
   * The meta object id for the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression <em>Header Compression</em>}' enum.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconPackageImpl#getHeaderCompression()
   * @generated
   */
  int HEADER_COMPRESSION = 2;

  /**
   * The meta object id for the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression <em>Message Compression</em>}' enum.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconPackageImpl#getMessageCompression()
   * @generated
   */
  int MESSAGE_COMPRESSION = 3;


  /**
   * Returns the meta object for class '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection <em>Mq Connection</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Mq Connection</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection
   * @generated
   */
  EClass getMqConnection();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getBinding <em>Binding</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Binding</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getBinding()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_Binding();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getHost <em>Host</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Host</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getHost()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_Host();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPort <em>Port</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Port</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPort()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_Port();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getUserid <em>Userid</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Userid</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getUserid()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_Userid();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPassword <em>Password</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Password</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPassword()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_Password();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isPoolEnabled <em>Pool Enabled</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Pool Enabled</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isPoolEnabled()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_PoolEnabled();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolMax <em>Pool Max</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Pool Max</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolMax()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_PoolMax();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolMaxUnused <em>Pool Max Unused</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Pool Max Unused</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolMaxUnused()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_PoolMaxUnused();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolTimeout <em>Pool Timeout</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Pool Timeout</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolTimeout()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_PoolTimeout();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getSslClient <em>Ssl Client</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Ssl Client</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getSslClient()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_SslClient();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isTLSEnabled <em>TLS Enabled</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>TLS Enabled</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isTLSEnabled()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_TLSEnabled();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getQueueManagerName <em>Queue Manager Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Queue Manager Name</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getQueueManagerName()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_QueueManagerName();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getServerChannel <em>Server Channel</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Server Channel</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getServerChannel()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_ServerChannel();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getCctUrl <em>Cct Url</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Cct Url</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getCctUrl()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_CctUrl();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getCipher <em>Cipher</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Cipher</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getCipher()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_Cipher();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getHdrComp <em>Hdr Comp</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Hdr Comp</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getHdrComp()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_HdrComp();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getMsgComp <em>Msg Comp</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Msg Comp</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getMsgComp()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_MsgComp();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isNoVerify <em>No Verify</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>No Verify</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isNoVerify()
   * @see #getMqConnection()
   * @generated
   */
  EAttribute getMqConnection_NoVerify();

  EAttribute getMqConnection_CctUrlAuthentication();

  EAttribute getMqConnection_CctUrlUsername();

  EAttribute getMqConnection_CctUrlPassword();

  /**
   * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding <em>Binding</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for enum '<em>Binding</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding
   * @generated
   */
  EEnum getBinding();

  /**
   * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression <em>Header Compression</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for enum '<em>Header Compression</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression
   * @generated
   */
  EEnum getHeaderCompression();

  /**
   * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression <em>Message Compression</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for enum '<em>Message Compression</em>'.
   * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression
   * @generated
   */
  EEnum getMessageCompression();

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  MqconFactory getMqconFactory();

  /**
   * <!-- begin-user-doc -->
   * Defines literals for the meta objects that represent
   * <ul>
   *   <li>each class,</li>
   *   <li>each feature of each class,</li>
   *   <li>each operation of each class,</li>
   *   <li>each enum,</li>
   *   <li>and each data type</li>
   * </ul>
   * <!-- end-user-doc -->
   * @generated
   */
  interface Literals
  {
    /**
     * The meta object literal for the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl <em>Mq Connection</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl
     * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconPackageImpl#getMqConnection()
     * @generated
     */
    EClass MQ_CONNECTION = eINSTANCE.getMqConnection();

    /**
     * The meta object literal for the '<em><b>Binding</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__BINDING = eINSTANCE.getMqConnection_Binding();

    /**
     * The meta object literal for the '<em><b>Host</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__HOST = eINSTANCE.getMqConnection_Host();

    /**
     * The meta object literal for the '<em><b>Port</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__PORT = eINSTANCE.getMqConnection_Port();

    /**
     * The meta object literal for the '<em><b>Userid</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__USERID = eINSTANCE.getMqConnection_Userid();

    /**
     * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__PASSWORD = eINSTANCE.getMqConnection_Password();

    /**
     * The meta object literal for the '<em><b>Pool Enabled</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__POOL_ENABLED = eINSTANCE.getMqConnection_PoolEnabled();

    /**
     * The meta object literal for the '<em><b>Pool Max</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__POOL_MAX = eINSTANCE.getMqConnection_PoolMax();

    /**
     * The meta object literal for the '<em><b>Pool Max Unused</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__POOL_MAX_UNUSED = eINSTANCE.getMqConnection_PoolMaxUnused();

    /**
     * The meta object literal for the '<em><b>Pool Timeout</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__POOL_TIMEOUT = eINSTANCE.getMqConnection_PoolTimeout();

    /**
     * The meta object literal for the '<em><b>Ssl Client</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__SSL_CLIENT = eINSTANCE.getMqConnection_SslClient();

    /**
     * The meta object literal for the '<em><b>TLS Enabled</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__TLS_ENABLED = eINSTANCE.getMqConnection_TLSEnabled();

    /**
     * The meta object literal for the '<em><b>Queue Manager Name</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__QUEUE_MANAGER_NAME = eINSTANCE.getMqConnection_QueueManagerName();

    /**
     * The meta object literal for the '<em><b>Server Channel</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__SERVER_CHANNEL = eINSTANCE.getMqConnection_ServerChannel();

    /**
     * The meta object literal for the '<em><b>Cct Url</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__CCT_URL = eINSTANCE.getMqConnection_CctUrl();

    /**
     * The meta object literal for the '<em><b>Cipher</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__CIPHER = eINSTANCE.getMqConnection_Cipher();

    /**
     * The meta object literal for the '<em><b>Hdr Comp</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__HDR_COMP = eINSTANCE.getMqConnection_HdrComp();

    /**
     * The meta object literal for the '<em><b>Msg Comp</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__MSG_COMP = eINSTANCE.getMqConnection_MsgComp();

    /**
     * The meta object literal for the '<em><b>No Verify</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute MQ_CONNECTION__NO_VERIFY = eINSTANCE.getMqConnection_NoVerify();

    EAttribute MQ_CONNECTION__CCT_URL_AUTHENTICATION = eINSTANCE.getMqConnection_CctUrlAuthentication();

    EAttribute MQ_CONNECTION__CCT_URL_USERNAME = eINSTANCE.getMqConnection_CctUrlUsername();

    EAttribute MQ_CONNECTION__CCT_URL_PASSWORD = eINSTANCE.getMqConnection_CctUrlPassword();

    /**
     * The meta object literal for the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding <em>Binding</em>}' enum.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding
     * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconPackageImpl#getBinding()
     * @generated
     */
    EEnum BINDING = eINSTANCE.getBinding();

    /**
     * The meta object literal for the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression <em>Header Compression</em>}' enum.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression
     * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconPackageImpl#getHeaderCompression()
     * @generated
     */
    EEnum HEADER_COMPRESSION = eINSTANCE.getHeaderCompression();

    /**
     * The meta object literal for the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression <em>Message Compression</em>}' enum.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression
     * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconPackageImpl#getMessageCompression()
     * @generated
     */
    EEnum MESSAGE_COMPRESSION = eINSTANCE.getMessageCompression();

  }

} //MqconPackage
