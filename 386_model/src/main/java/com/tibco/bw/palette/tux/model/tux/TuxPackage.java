package com.tibco.bw.palette.tux.model.tux;

import com.tibco.bw.palette.tux.model.tux.impl.TuxPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * Metadata for the tux model. Classifier IDs are REQUEST_RESPONSE = 0 and RECEIVE_NOTIFICATION =
 * 1; TuxFactoryImpl.create switches on these values, so renumbering one means changing that switch
 * too.
 */
public interface TuxPackage extends EPackage
{
  /**
   * The package name.
   */
  String eNAME = "tux";

  /**
   * The package namespace URI.
   */
  String eNS_URI = "http://ns.tibco.com/bw/palette/tux";

  /**
   * The package namespace name.
   */
  String eNS_PREFIX = "tux";

  /**
   * The singleton instance of the package.
   */
  TuxPackage eINSTANCE = TuxPackageImpl.init();

  /**
   * The meta object id for the '{@link com.tibco.bw.palette.tux.model.tux.impl.RequestResponseImpl <em>Request Response</em>}' class.
   * @see com.tibco.bw.palette.tux.model.tux.impl.RequestResponseImpl
   * @see com.tibco.bw.palette.tux.model.tux.impl.TuxPackageImpl#getRequestResponse()
   */
  int REQUEST_RESPONSE = 0;

  /**
   * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute.
   */
  int REQUEST_RESPONSE__SUBSTITUTION_BINDINGS = 0;

  /**
   * The feature id for the '<em><b>Tuxedo Connection</b></em>' attribute.
   */
  int REQUEST_RESPONSE__TUX_CONNECTION = 1;

  /**
   * The feature id for the '<em><b>Input Schema</b></em>' attribute.
   */
  int REQUEST_RESPONSE__INPUT_SCHEMA = 2;

  /**
   * The feature id for the '<em><b>Output Schema</b></em>' attribute.
   */
  int REQUEST_RESPONSE__OUTPUT_SCHEMA = 3;

  /**
   * The feature id for the '<em><b>Wsn Addr</b></em>' attribute.
   */
  int REQUEST_RESPONSE__WSN_ADDR = 4;

  /**
   * The feature id for the '<em><b>Request Timeout</b></em>' attribute.
   */
  int REQUEST_RESPONSE__REQUEST_TIMEOUT = 5;

  /**
   * The feature id for the '<em><b>Service Name</b></em>' attribute.
   */
  int REQUEST_RESPONSE__SERVICE_NAME = 6;

  /**
   * The number of structural features of the '<em>Request Response</em>' class.
   */
  int REQUEST_RESPONSE_FEATURE_COUNT = 7;

  /**
   * The meta object id for the '{@link com.tibco.bw.palette.tux.model.tux.impl.ReceiveNotificationImpl <em>Receive Notification</em>}' class.
   * @see com.tibco.bw.palette.tux.model.tux.impl.ReceiveNotificationImpl
   * @see com.tibco.bw.palette.tux.model.tux.impl.TuxPackageImpl#getReceiveNotification()
   */
  int RECEIVE_NOTIFICATION = 1;

  /**
   * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute.
   */
  int RECEIVE_NOTIFICATION__SUBSTITUTION_BINDINGS = 0;

  /**
   * The feature id for the '<em><b>Tuxedo Connection</b></em>' attribute.
   */
  int RECEIVE_NOTIFICATION__TUX_CONNECTION = 1;

  /**
   * The feature id for the '<em><b>Event Name</b></em>' attribute.
   */
  int RECEIVE_NOTIFICATION__EVENT_NAME = 2;

  /**
   * The feature id for the '<em><b>Event Schema</b></em>' attribute.
   */
  int RECEIVE_NOTIFICATION__EVENT_SCHEMA = 3;

  /**
   * The number of structural features of the '<em>Receive Notification</em>' class.
   */
  int RECEIVE_NOTIFICATION_FEATURE_COUNT = 4;


  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse <em>Request Response</em>}'.
   * @return the meta object for class '<em>Request Response</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.RequestResponse
   */
  EClass getRequestResponse();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getTuxConnection <em>Tuxedo Connection</em>}'.
   * @return the meta object for the attribute '<em>Tuxedo Connection</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.RequestResponse#getTuxConnection()
   * @see #getRequestResponse()
   */
  EAttribute getRequestResponse_TuxConnection();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getInputSchema <em>Input Schema</em>}'.
   * @return the meta object for the attribute '<em>Input Schema</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.RequestResponse#getInputSchema()
   * @see #getRequestResponse()
   */
  EAttribute getRequestResponse_InputSchema();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getOutputSchema <em>Output Schema</em>}'.
   * @return the meta object for the attribute '<em>Output Schema</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.RequestResponse#getOutputSchema()
   * @see #getRequestResponse()
   */
  EAttribute getRequestResponse_OutputSchema();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getWsnAddr <em>Wsn Addr</em>}'.
   * @return the meta object for the attribute '<em>Wsn Addr</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.RequestResponse#getWsnAddr()
   * @see #getRequestResponse()
   */
  EAttribute getRequestResponse_WsnAddr();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getRequestTimeout <em>Request Timeout</em>}'.
   * @return the meta object for the attribute '<em>Request Timeout</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.RequestResponse#getRequestTimeout()
   * @see #getRequestResponse()
   */
  EAttribute getRequestResponse_RequestTimeout();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getServiceName <em>Service Name</em>}'.
   * @return the meta object for the attribute '<em>Service Name</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.RequestResponse#getServiceName()
   * @see #getRequestResponse()
   */
  EAttribute getRequestResponse_ServiceName();

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.tux.model.tux.ReceiveNotification <em>Receive Notification</em>}'.
   * @return the meta object for class '<em>Receive Notification</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.ReceiveNotification
   */
  EClass getReceiveNotification();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.tux.model.tux.ReceiveNotification#getTuxConnection <em>Tuxedo Connection</em>}'.
   * @return the meta object for the attribute '<em>Tuxedo Connection</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.ReceiveNotification#getTuxConnection()
   * @see #getReceiveNotification()
   */
  EAttribute getReceiveNotification_TuxConnection();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.tux.model.tux.ReceiveNotification#getEventName <em>Event Name</em>}'.
   * @return the meta object for the attribute '<em>Event Name</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.ReceiveNotification#getEventName()
   * @see #getReceiveNotification()
   */
  EAttribute getReceiveNotification_EventName();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.tux.model.tux.ReceiveNotification#getEventSchema <em>Event Schema</em>}'.
   * @return the meta object for the attribute '<em>Event Schema</em>'.
   * @see com.tibco.bw.palette.tux.model.tux.ReceiveNotification#getEventSchema()
   * @see #getReceiveNotification()
   */
  EAttribute getReceiveNotification_EventSchema();

  /**
   * Returns the factory that creates the instances of the model.
   * @return the factory that creates the instances of the model.
   */
  TuxFactory getTuxFactory();

  /**
   * Defines literals for the meta objects that represent
   * <ul>
   *   <li>each class,</li>
   *   <li>each feature of each class.</li>
   * </ul>
   */
  interface Literals
  {
    /**
     * The meta object literal for the '{@link com.tibco.bw.palette.tux.model.tux.impl.RequestResponseImpl <em>Request Response</em>}' class.
     * @see com.tibco.bw.palette.tux.model.tux.impl.RequestResponseImpl
     * @see com.tibco.bw.palette.tux.model.tux.impl.TuxPackageImpl#getRequestResponse()
     */
    EClass REQUEST_RESPONSE = eINSTANCE.getRequestResponse();

    /**
     * The meta object literal for the '<em><b>Tuxedo Connection</b></em>' attribute feature.
     */
    EAttribute REQUEST_RESPONSE__TUX_CONNECTION = eINSTANCE.getRequestResponse_TuxConnection();

    /**
     * The meta object literal for the '<em><b>Input Schema</b></em>' attribute feature.
     */
    EAttribute REQUEST_RESPONSE__INPUT_SCHEMA = eINSTANCE.getRequestResponse_InputSchema();

    /**
     * The meta object literal for the '<em><b>Output Schema</b></em>' attribute feature.
     */
    EAttribute REQUEST_RESPONSE__OUTPUT_SCHEMA = eINSTANCE.getRequestResponse_OutputSchema();

    /**
     * The meta object literal for the '<em><b>Wsn Addr</b></em>' attribute feature.
     */
    EAttribute REQUEST_RESPONSE__WSN_ADDR = eINSTANCE.getRequestResponse_WsnAddr();

    /**
     * The meta object literal for the '<em><b>Request Timeout</b></em>' attribute feature.
     */
    EAttribute REQUEST_RESPONSE__REQUEST_TIMEOUT = eINSTANCE.getRequestResponse_RequestTimeout();

    /**
     * The meta object literal for the '<em><b>Service Name</b></em>' attribute feature.
     */
    EAttribute REQUEST_RESPONSE__SERVICE_NAME = eINSTANCE.getRequestResponse_ServiceName();

    /**
     * The meta object literal for the '{@link com.tibco.bw.palette.tux.model.tux.impl.ReceiveNotificationImpl <em>Receive Notification</em>}' class.
     * @see com.tibco.bw.palette.tux.model.tux.impl.ReceiveNotificationImpl
     * @see com.tibco.bw.palette.tux.model.tux.impl.TuxPackageImpl#getReceiveNotification()
     */
    EClass RECEIVE_NOTIFICATION = eINSTANCE.getReceiveNotification();

    /**
     * The meta object literal for the '<em><b>Tuxedo Connection</b></em>' attribute feature.
     */
    EAttribute RECEIVE_NOTIFICATION__TUX_CONNECTION = eINSTANCE.getReceiveNotification_TuxConnection();

    /**
     * The meta object literal for the '<em><b>Event Name</b></em>' attribute feature.
     */
    EAttribute RECEIVE_NOTIFICATION__EVENT_NAME = eINSTANCE.getReceiveNotification_EventName();

    /**
     * The meta object literal for the '<em><b>Event Schema</b></em>' attribute feature.
     */
    EAttribute RECEIVE_NOTIFICATION__EVENT_SCHEMA = eINSTANCE.getReceiveNotification_EventSchema();

  }

} //TuxPackage
