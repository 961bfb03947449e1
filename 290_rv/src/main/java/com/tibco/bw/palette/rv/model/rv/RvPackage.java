package com.tibco.bw.palette.rv.model.rv;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * @see com.tibco.bw.palette.rv.model.rv.RvFactory
 * @model kind="package"
 * @generated
 */
public interface RvPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "rv";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/rv";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "rv";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	RvPackage eINSTANCE = com.tibco.bw.palette.rv.model.rv.impl.RvPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest <em>Send Rendezvous Request</em>}' class.
	 * @see com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl
	 * @see com.tibco.bw.palette.rv.model.rv.impl.RvPackageImpl#getSendRendezvousRequest()
	 * @generated
	 */
	int SEND_RENDEZVOUS_REQUEST = 0;

	/**
	 * The feature id for the '<em><b>Subject</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__SUBJECT = 0;

	/**
	 * The feature id for the '<em><b>Request Timeout</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__REQUEST_TIMEOUT = 1;

	/**
	 * The feature id for the '<em><b>Pre Register Listener</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__PRE_REGISTER_LISTENER = 2;

	/**
	 * The feature id for the '<em><b>Xml Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__XML_FORMAT = 3;

	/**
	 * The feature id for the '<em><b>Need Output Validation</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__NEED_OUTPUT_VALIDATION = 4;

	/**
	 * The feature id for the '<em><b>Need Output Filter</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__NEED_OUTPUT_FILTER = 5;

	/**
	 * The feature id for the '<em><b>Need XML Compliant Field Name Input</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAME_INPUT = 6;

	/**
	 * The feature id for the '<em><b>Need XML Compliant Field Name Output</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAME_OUTPUT = 7;

	/**
	 * The feature id for the '<em><b>Input Element</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__INPUT_ELEMENT = 8;

	/**
	 * The feature id for the '<em><b>Output Element</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__OUTPUT_ELEMENT = 9;

	/**
	 * The feature id for the '<em><b>Transport</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__TRANSPORT = 10;

	/**
	 * The feature id for the '<em><b>Input Element Qname</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__INPUT_ELEMENT_QNAME = 11;

	/**
	 * The feature id for the '<em><b>Output Element Qname</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__OUTPUT_ELEMENT_QNAME = 12;

	/**
	 * The feature id for the '<em><b>Need XML Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST__NEED_XML_FORMAT = 13;

	/**
	 * The number of structural features of the '<em>Send Rendezvous Request</em>' class.
	 * @generated
	 * @ordered
	 */
	int SEND_RENDEZVOUS_REQUEST_FEATURE_COUNT = 14;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.rv.model.rv.ReplytoRendezvousRequest <em>Replyto Rendezvous Request</em>}' class.
	 * @see com.tibco.bw.palette.rv.model.rv.impl.ReplytoRendezvousRequestImpl
	 * @see com.tibco.bw.palette.rv.model.rv.impl.RvPackageImpl#getReplytoRendezvousRequest()
	 * @generated
	 */
	int REPLYTO_RENDEZVOUS_REQUEST = 1;

	/**
	 * The feature id for the '<em><b>Reply Subject</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int REPLYTO_RENDEZVOUS_REQUEST__REPLY_SUBJECT = 0;

	/**
	 * The feature id for the '<em><b>Need XML Compliant Field Names</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int REPLYTO_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAMES = 1;

	/**
	 * The feature id for the '<em><b>Input Element</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT = 2;

	/**
	 * The feature id for the '<em><b>Reply For</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int REPLYTO_RENDEZVOUS_REQUEST__REPLY_FOR = 3;

	/**
	 * The feature id for the '<em><b>Input Element Qname</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT_QNAME = 4;

	/**
	 * The number of structural features of the '<em>Replyto Rendezvous Request</em>' class.
	 * @generated
	 * @ordered
	 */
	int REPLYTO_RENDEZVOUS_REQUEST_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.rv.model.rv.RendezvousSubscriber <em>Rendezvous Subscriber</em>}' class.
	 * @see com.tibco.bw.palette.rv.model.rv.impl.RendezvousSubscriberImpl
	 * @see com.tibco.bw.palette.rv.model.rv.impl.RvPackageImpl#getRendezvousSubscriber()
	 * @generated
	 */
	int RENDEZVOUS_SUBSCRIBER = 2;

	/**
	 * The feature id for the '<em><b>Subject</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__SUBJECT = 0;

	/**
	 * The feature id for the '<em><b>Xml Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__XML_FORMAT = 1;

	/**
	 * The feature id for the '<em><b>Need Output Validation</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__NEED_OUTPUT_VALIDATION = 2;

	/**
	 * The feature id for the '<em><b>Need Output Filtration</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__NEED_OUTPUT_FILTRATION = 3;

	/**
	 * The feature id for the '<em><b>Xml Compliant Field Names</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__XML_COMPLIANT_FIELD_NAMES = 4;

	/**
	 * The feature id for the '<em><b>Transport</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__TRANSPORT = 5;

	/**
	 * The feature id for the '<em><b>Need XML Compliant Field Names</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__NEED_XML_COMPLIANT_FIELD_NAMES = 6;

	/**
	 * The feature id for the '<em><b>Need XML Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__NEED_XML_FORMAT = 7;

	/**
	 * The feature id for the '<em><b>Raw RV Object Mode</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__RAW_RV_OBJECT_MODE = 8;

	/**
	 * The feature id for the '<em><b>Output Element</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__OUTPUT_ELEMENT = 9;

	/**
	 * The feature id for the '<em><b>Output Element Qname</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER__OUTPUT_ELEMENT_QNAME = 10;

	/**
	 * The number of structural features of the '<em>Rendezvous Subscriber</em>' class.
	 * @generated
	 * @ordered
	 */
	int RENDEZVOUS_SUBSCRIBER_FEATURE_COUNT = 11;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.rv.model.rv.RVEventSource <em>RV Event Source</em>}' class.
	 * @see com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl
	 * @see com.tibco.bw.palette.rv.model.rv.impl.RvPackageImpl#getRVEventSource()
	 * @generated
	 */
	int RV_EVENT_SOURCE = 3;

	/**
	 * The feature id for the '<em><b>Subject</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RV_EVENT_SOURCE__SUBJECT = 0;

	/**
	 * The feature id for the '<em><b>Xml Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RV_EVENT_SOURCE__XML_FORMAT = 1;

	/**
	 * The feature id for the '<em><b>Need Output Validation</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RV_EVENT_SOURCE__NEED_OUTPUT_VALIDATION = 2;

	/**
	 * The feature id for the '<em><b>Need Output Filtration</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RV_EVENT_SOURCE__NEED_OUTPUT_FILTRATION = 3;

	/**
	 * The feature id for the '<em><b>Xml Compliant Field Names</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RV_EVENT_SOURCE__XML_COMPLIANT_FIELD_NAMES = 4;

	/**
	 * The feature id for the '<em><b>Transport</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RV_EVENT_SOURCE__TRANSPORT = 5;

	/**
	 * The feature id for the '<em><b>Need XML Compliant Field Names</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RV_EVENT_SOURCE__NEED_XML_COMPLIANT_FIELD_NAMES = 6;

	/**
	 * The feature id for the '<em><b>Need XML Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RV_EVENT_SOURCE__NEED_XML_FORMAT = 7;

	/**
	 * The number of structural features of the '<em>RV Event Source</em>' class.
	 * @generated
	 * @ordered
	 */
	int RV_EVENT_SOURCE_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage <em>Waitfor Rendezvous Message</em>}' class.
	 * @see com.tibco.bw.palette.rv.model.rv.impl.WaitforRendezvousMessageImpl
	 * @see com.tibco.bw.palette.rv.model.rv.impl.RvPackageImpl#getWaitforRendezvousMessage()
	 * @generated
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE = 4;

	/**
	 * The feature id for the '<em><b>Subject</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__SUBJECT = 0;

	/**
	 * The feature id for the '<em><b>Xml Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__XML_FORMAT = 1;

	/**
	 * The feature id for the '<em><b>Need Output Validation</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__NEED_OUTPUT_VALIDATION = 2;

	/**
	 * The feature id for the '<em><b>Need Output Filtration</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__NEED_OUTPUT_FILTRATION = 3;

	/**
	 * The feature id for the '<em><b>Xml Compliant Field Names</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__XML_COMPLIANT_FIELD_NAMES = 4;

	/**
	 * The feature id for the '<em><b>Transport</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__TRANSPORT = 5;

	/**
	 * The feature id for the '<em><b>Need XML Compliant Field Names</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__NEED_XML_COMPLIANT_FIELD_NAMES = 6;

	/**
	 * The feature id for the '<em><b>Need XML Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__NEED_XML_FORMAT = 7;

	/**
	 * The feature id for the '<em><b>Output Element</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__OUTPUT_ELEMENT = 8;

	/**
	 * The feature id for the '<em><b>Output Element Qname</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE__OUTPUT_ELEMENT_QNAME = 9;

	/**
	 * The number of structural features of the '<em>Waitfor Rendezvous Message</em>' class.
	 * @generated
	 * @ordered
	 */
	int WAITFOR_RENDEZVOUS_MESSAGE_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage <em>Publish Rendezvous Message</em>}' class.
	 * @see com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl
	 * @see com.tibco.bw.palette.rv.model.rv.impl.RvPackageImpl#getPublishRendezvousMessage()
	 * @generated
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE = 5;

	/**
	 * The feature id for the '<em><b>Subject</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE__SUBJECT = 0;

	/**
	 * The feature id for the '<em><b>Pre Register Listener</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE__PRE_REGISTER_LISTENER = 1;

	/**
	 * The feature id for the '<em><b>Xml Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE__XML_FORMAT = 2;

	/**
	 * The feature id for the '<em><b>Xml Compliant Field Names</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE__XML_COMPLIANT_FIELD_NAMES = 3;

	/**
	 * The feature id for the '<em><b>Transport</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE__TRANSPORT = 4;

	/**
	 * The feature id for the '<em><b>Input Element Qname</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE__INPUT_ELEMENT_QNAME = 5;

	/**
	 * The feature id for the '<em><b>Input Element</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE__INPUT_ELEMENT = 6;

	/**
	 * The feature id for the '<em><b>Need XML Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE__NEED_XML_FORMAT = 7;

	/**
	 * The feature id for the '<em><b>Need XML Compliant Field Names</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE__NEED_XML_COMPLIANT_FIELD_NAMES = 8;

	/**
	 * The number of structural features of the '<em>Publish Rendezvous Message</em>' class.
	 * @generated
	 * @ordered
	 */
	int PUBLISH_RENDEZVOUS_MESSAGE_FEATURE_COUNT = 9;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest <em>Send Rendezvous Request</em>}'.
	 * @generated
	 */
	EClass getSendRendezvousRequest();

	/**
	 * Returns the meta object for the attribute '<em>Subject</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_Subject();

	/**
	 * Returns the meta object for the attribute '<em>Request Timeout</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_RequestTimeout();

	/**
	 * Returns the meta object for the attribute '<em>Pre Register Listener</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_PreRegisterListener();

	/**
	 * Returns the meta object for the attribute '<em>Xml Format</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_XmlFormat();

	/**
	 * Returns the meta object for the attribute '<em>Need Output Validation</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_NeedOutputValidation();

	/**
	 * Returns the meta object for the attribute '<em>Need Output Filter</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_NeedOutputFilter();

	/**
	 * Returns the meta object for the attribute '<em>Need XML Compliant Field Name Input</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_NeedXMLCompliantFieldNameInput();

	/**
	 * Returns the meta object for the attribute '<em>Need XML Compliant Field Name Output</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_NeedXMLCompliantFieldNameOutput();

	/**
	 * Returns the meta object for the reference '<em>Input Element</em>'.
	 * @generated
	 */
	EReference getSendRendezvousRequest_InputElement();

	/**
	 * Returns the meta object for the reference '<em>Output Element</em>'.
	 * @generated
	 */
	EReference getSendRendezvousRequest_OutputElement();

	/**
	 * Returns the meta object for the attribute '<em>Transport</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_Transport();

	/**
	 * Returns the meta object for the attribute '<em>Input Element Qname</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_InputElementQname();

	/**
	 * Returns the meta object for the attribute '<em>Output Element Qname</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_OutputElementQname();

	/**
	 * Returns the meta object for the attribute '<em>Need XML Format</em>'.
	 * @generated
	 */
	EAttribute getSendRendezvousRequest_NeedXMLFormat();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.rv.model.rv.ReplytoRendezvousRequest <em>Replyto Rendezvous Request</em>}'.
	 * @generated
	 */
	EClass getReplytoRendezvousRequest();

	/**
	 * Returns the meta object for the attribute '<em>Reply Subject</em>'.
	 * @generated
	 */
	EAttribute getReplytoRendezvousRequest_ReplySubject();

	/**
	 * Returns the meta object for the attribute '<em>Need XML Compliant Field Names</em>'.
	 * @generated
	 */
	EAttribute getReplytoRendezvousRequest_NeedXMLCompliantFieldNames();

	/**
	 * Returns the meta object for the reference '<em>Input Element</em>'.
	 * @generated
	 */
	EReference getReplytoRendezvousRequest_InputElement();

	/**
	 * Returns the meta object for the attribute '<em>Reply For</em>'.
	 * @generated
	 */
	EAttribute getReplytoRendezvousRequest_ReplyFor();

	/**
	 * Returns the meta object for the attribute '<em>Input Element Qname</em>'.
	 * @generated
	 */
	EAttribute getReplytoRendezvousRequest_InputElementQname();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.rv.model.rv.RendezvousSubscriber <em>Rendezvous Subscriber</em>}'.
	 * @generated
	 */
	EClass getRendezvousSubscriber();

	/**
	 * Returns the meta object for the attribute '<em>Raw RV Object Mode</em>'.
	 * @generated
	 */
	EAttribute getRendezvousSubscriber_RawRVObjectMode();

	/**
	 * Returns the meta object for the reference '<em>Output Element</em>'.
	 * @generated
	 */
	EReference getRendezvousSubscriber_OutputElement();

	/**
	 * Returns the meta object for the attribute '<em>Output Element Qname</em>'.
	 * @generated
	 */
	EAttribute getRendezvousSubscriber_OutputElementQname();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.rv.model.rv.RVEventSource <em>RV Event Source</em>}'.
	 * @generated
	 */
	EClass getRVEventSource();

	/**
	 * Returns the meta object for the attribute '<em>Subject</em>'.
	 * @generated
	 */
	EAttribute getRVEventSource_Subject();

	/**
	 * Returns the meta object for the attribute '<em>Xml Format</em>'.
	 * @generated
	 */
	EAttribute getRVEventSource_XmlFormat();

	/**
	 * Returns the meta object for the attribute '<em>Need Output Validation</em>'.
	 * @generated
	 */
	EAttribute getRVEventSource_NeedOutputValidation();

	/**
	 * Returns the meta object for the attribute '<em>Need Output Filtration</em>'.
	 * @generated
	 */
	EAttribute getRVEventSource_NeedOutputFiltration();

	/**
	 * Returns the meta object for the attribute '<em>Xml Compliant Field Names</em>'.
	 * @generated
	 */
	EAttribute getRVEventSource_XmlCompliantFieldNames();

	/**
	 * Returns the meta object for the attribute '<em>Transport</em>'.
	 * @generated
	 */
	EAttribute getRVEventSource_Transport();

	/**
	 * Returns the meta object for the attribute '<em>Need XML Compliant Field Names</em>'.
	 * @generated
	 */
	EAttribute getRVEventSource_NeedXMLCompliantFieldNames();

	/**
	 * Returns the meta object for the attribute '<em>Need XML Format</em>'.
	 * @generated
	 */
	EAttribute getRVEventSource_NeedXMLFormat();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage <em>Waitfor Rendezvous Message</em>}'.
	 * @generated
	 */
	EClass getWaitforRendezvousMessage();

	/**
	 * Returns the meta object for the reference '<em>Output Element</em>'.
	 * @generated
	 */
	EReference getWaitforRendezvousMessage_OutputElement();

	/**
	 * Returns the meta object for the attribute '<em>Output Element Qname</em>'.
	 * @generated
	 */
	EAttribute getWaitforRendezvousMessage_OutputElementQname();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage <em>Publish Rendezvous Message</em>}'.
	 * @generated
	 */
	EClass getPublishRendezvousMessage();

	/**
	 * Returns the meta object for the attribute '<em>Subject</em>'.
	 * @generated
	 */
	EAttribute getPublishRendezvousMessage_Subject();

	/**
	 * Returns the meta object for the attribute '<em>Pre Register Listener</em>'.
	 * @generated
	 */
	EAttribute getPublishRendezvousMessage_PreRegisterListener();

	/**
	 * Returns the meta object for the attribute '<em>Xml Format</em>'.
	 * @generated
	 */
	EAttribute getPublishRendezvousMessage_XmlFormat();

	/**
	 * Returns the meta object for the attribute '<em>Xml Compliant Field Names</em>'.
	 * @generated
	 */
	EAttribute getPublishRendezvousMessage_XmlCompliantFieldNames();

	/**
	 * Returns the meta object for the attribute '<em>Transport</em>'.
	 * @generated
	 */
	EAttribute getPublishRendezvousMessage_Transport();

	/**
	 * Returns the meta object for the attribute '<em>Input Element Qname</em>'.
	 * @generated
	 */
	EAttribute getPublishRendezvousMessage_InputElementQname();

	/**
	 * Returns the meta object for the reference '<em>Input Element</em>'.
	 * @generated
	 */
	EReference getPublishRendezvousMessage_InputElement();

	/**
	 * Returns the meta object for the attribute '<em>Need XML Format</em>'.
	 * @generated
	 */
	EAttribute getPublishRendezvousMessage_NeedXMLFormat();

	/**
	 * Returns the meta object for the attribute '<em>Need XML Compliant Field Names</em>'.
	 * @generated
	 */
	EAttribute getPublishRendezvousMessage_NeedXMLCompliantFieldNames();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	RvFactory getRvFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl <em>Send Rendezvous Request</em>}' class.
		 * @generated
		 */
		EClass SEND_RENDEZVOUS_REQUEST = eINSTANCE.getSendRendezvousRequest();

		/**
		 * The meta object literal for the '<em><b>Subject</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__SUBJECT = eINSTANCE.getSendRendezvousRequest_Subject();

		/**
		 * The meta object literal for the '<em><b>Request Timeout</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__REQUEST_TIMEOUT = eINSTANCE.getSendRendezvousRequest_RequestTimeout();

		/**
		 * The meta object literal for the '<em><b>Pre Register Listener</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__PRE_REGISTER_LISTENER = eINSTANCE.getSendRendezvousRequest_PreRegisterListener();

		/**
		 * The meta object literal for the '<em><b>Xml Format</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__XML_FORMAT = eINSTANCE.getSendRendezvousRequest_XmlFormat();

		/**
		 * The meta object literal for the '<em><b>Need Output Validation</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__NEED_OUTPUT_VALIDATION = eINSTANCE.getSendRendezvousRequest_NeedOutputValidation();

		/**
		 * The meta object literal for the '<em><b>Need Output Filter</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__NEED_OUTPUT_FILTER = eINSTANCE.getSendRendezvousRequest_NeedOutputFilter();

		/**
		 * The meta object literal for the '<em><b>Need XML Compliant Field Name Input</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAME_INPUT = eINSTANCE.getSendRendezvousRequest_NeedXMLCompliantFieldNameInput();

		/**
		 * The meta object literal for the '<em><b>Need XML Compliant Field Name Output</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAME_OUTPUT = eINSTANCE.getSendRendezvousRequest_NeedXMLCompliantFieldNameOutput();

		/**
		 * The meta object literal for the '<em><b>Input Element</b></em>' reference feature.
		 * @generated
		 */
		EReference SEND_RENDEZVOUS_REQUEST__INPUT_ELEMENT = eINSTANCE.getSendRendezvousRequest_InputElement();

		/**
		 * The meta object literal for the '<em><b>Output Element</b></em>' reference feature.
		 * @generated
		 */
		EReference SEND_RENDEZVOUS_REQUEST__OUTPUT_ELEMENT = eINSTANCE.getSendRendezvousRequest_OutputElement();

		/**
		 * The meta object literal for the '<em><b>Transport</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__TRANSPORT = eINSTANCE.getSendRendezvousRequest_Transport();

		/**
		 * The meta object literal for the '<em><b>Input Element Qname</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__INPUT_ELEMENT_QNAME = eINSTANCE.getSendRendezvousRequest_InputElementQname();

		/**
		 * The meta object literal for the '<em><b>Output Element Qname</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__OUTPUT_ELEMENT_QNAME = eINSTANCE.getSendRendezvousRequest_OutputElementQname();

		/**
		 * The meta object literal for the '<em><b>Need XML Format</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SEND_RENDEZVOUS_REQUEST__NEED_XML_FORMAT = eINSTANCE.getSendRendezvousRequest_NeedXMLFormat();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.rv.model.rv.impl.ReplytoRendezvousRequestImpl <em>Replyto Rendezvous Request</em>}' class.
		 * @generated
		 */
		EClass REPLYTO_RENDEZVOUS_REQUEST = eINSTANCE.getReplytoRendezvousRequest();

		/**
		 * The meta object literal for the '<em><b>Reply Subject</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute REPLYTO_RENDEZVOUS_REQUEST__REPLY_SUBJECT = eINSTANCE.getReplytoRendezvousRequest_ReplySubject();

		/**
		 * The meta object literal for the '<em><b>Need XML Compliant Field Names</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute REPLYTO_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAMES = eINSTANCE.getReplytoRendezvousRequest_NeedXMLCompliantFieldNames();

		/**
		 * The meta object literal for the '<em><b>Input Element</b></em>' reference feature.
		 * @generated
		 */
		EReference REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT = eINSTANCE.getReplytoRendezvousRequest_InputElement();

		/**
		 * The meta object literal for the '<em><b>Reply For</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute REPLYTO_RENDEZVOUS_REQUEST__REPLY_FOR = eINSTANCE.getReplytoRendezvousRequest_ReplyFor();

		/**
		 * The meta object literal for the '<em><b>Input Element Qname</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT_QNAME = eINSTANCE.getReplytoRendezvousRequest_InputElementQname();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.rv.model.rv.impl.RendezvousSubscriberImpl <em>Rendezvous Subscriber</em>}' class.
		 * @generated
		 */
		EClass RENDEZVOUS_SUBSCRIBER = eINSTANCE.getRendezvousSubscriber();

		/**
		 * The meta object literal for the '<em><b>Raw RV Object Mode</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RENDEZVOUS_SUBSCRIBER__RAW_RV_OBJECT_MODE = eINSTANCE.getRendezvousSubscriber_RawRVObjectMode();

		/**
		 * The meta object literal for the '<em><b>Output Element</b></em>' reference feature.
		 * @generated
		 */
		EReference RENDEZVOUS_SUBSCRIBER__OUTPUT_ELEMENT = eINSTANCE.getRendezvousSubscriber_OutputElement();

		/**
		 * The meta object literal for the '<em><b>Output Element Qname</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RENDEZVOUS_SUBSCRIBER__OUTPUT_ELEMENT_QNAME = eINSTANCE.getRendezvousSubscriber_OutputElementQname();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl <em>RV Event Source</em>}' class.
		 * @generated
		 */
		EClass RV_EVENT_SOURCE = eINSTANCE.getRVEventSource();

		/**
		 * The meta object literal for the '<em><b>Subject</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RV_EVENT_SOURCE__SUBJECT = eINSTANCE.getRVEventSource_Subject();

		/**
		 * The meta object literal for the '<em><b>Xml Format</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RV_EVENT_SOURCE__XML_FORMAT = eINSTANCE.getRVEventSource_XmlFormat();

		/**
		 * The meta object literal for the '<em><b>Need Output Validation</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RV_EVENT_SOURCE__NEED_OUTPUT_VALIDATION = eINSTANCE.getRVEventSource_NeedOutputValidation();

		/**
		 * The meta object literal for the '<em><b>Need Output Filtration</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RV_EVENT_SOURCE__NEED_OUTPUT_FILTRATION = eINSTANCE.getRVEventSource_NeedOutputFiltration();

		/**
		 * The meta object literal for the '<em><b>Xml Compliant Field Names</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RV_EVENT_SOURCE__XML_COMPLIANT_FIELD_NAMES = eINSTANCE.getRVEventSource_XmlCompliantFieldNames();

		/**
		 * The meta object literal for the '<em><b>Transport</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RV_EVENT_SOURCE__TRANSPORT = eINSTANCE.getRVEventSource_Transport();

		/**
		 * The meta object literal for the '<em><b>Need XML Compliant Field Names</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RV_EVENT_SOURCE__NEED_XML_COMPLIANT_FIELD_NAMES = eINSTANCE.getRVEventSource_NeedXMLCompliantFieldNames();

		/**
		 * The meta object literal for the '<em><b>Need XML Format</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RV_EVENT_SOURCE__NEED_XML_FORMAT = eINSTANCE.getRVEventSource_NeedXMLFormat();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.rv.model.rv.impl.WaitforRendezvousMessageImpl <em>Waitfor Rendezvous Message</em>}' class.
		 * @generated
		 */
		EClass WAITFOR_RENDEZVOUS_MESSAGE = eINSTANCE.getWaitforRendezvousMessage();

		/**
		 * The meta object literal for the '<em><b>Output Element</b></em>' reference feature.
		 * @generated
		 */
		EReference WAITFOR_RENDEZVOUS_MESSAGE__OUTPUT_ELEMENT = eINSTANCE.getWaitforRendezvousMessage_OutputElement();

		/**
		 * The meta object literal for the '<em><b>Output Element Qname</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute WAITFOR_RENDEZVOUS_MESSAGE__OUTPUT_ELEMENT_QNAME = eINSTANCE.getWaitforRendezvousMessage_OutputElementQname();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl <em>Publish Rendezvous Message</em>}' class.
		 * @generated
		 */
		EClass PUBLISH_RENDEZVOUS_MESSAGE = eINSTANCE.getPublishRendezvousMessage();

		/**
		 * The meta object literal for the '<em><b>Subject</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PUBLISH_RENDEZVOUS_MESSAGE__SUBJECT = eINSTANCE.getPublishRendezvousMessage_Subject();

		/**
		 * The meta object literal for the '<em><b>Pre Register Listener</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PUBLISH_RENDEZVOUS_MESSAGE__PRE_REGISTER_LISTENER = eINSTANCE.getPublishRendezvousMessage_PreRegisterListener();

		/**
		 * The meta object literal for the '<em><b>Xml Format</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PUBLISH_RENDEZVOUS_MESSAGE__XML_FORMAT = eINSTANCE.getPublishRendezvousMessage_XmlFormat();

		/**
		 * The meta object literal for the '<em><b>Xml Compliant Field Names</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PUBLISH_RENDEZVOUS_MESSAGE__XML_COMPLIANT_FIELD_NAMES = eINSTANCE.getPublishRendezvousMessage_XmlCompliantFieldNames();

		/**
		 * The meta object literal for the '<em><b>Transport</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PUBLISH_RENDEZVOUS_MESSAGE__TRANSPORT = eINSTANCE.getPublishRendezvousMessage_Transport();

		/**
		 * The meta object literal for the '<em><b>Input Element Qname</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PUBLISH_RENDEZVOUS_MESSAGE__INPUT_ELEMENT_QNAME = eINSTANCE.getPublishRendezvousMessage_InputElementQname();

		/**
		 * The meta object literal for the '<em><b>Input Element</b></em>' reference feature.
		 * @generated
		 */
		EReference PUBLISH_RENDEZVOUS_MESSAGE__INPUT_ELEMENT = eINSTANCE.getPublishRendezvousMessage_InputElement();

		/**
		 * The meta object literal for the '<em><b>Need XML Format</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PUBLISH_RENDEZVOUS_MESSAGE__NEED_XML_FORMAT = eINSTANCE.getPublishRendezvousMessage_NeedXMLFormat();

		/**
		 * The meta object literal for the '<em><b>Need XML Compliant Field Names</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PUBLISH_RENDEZVOUS_MESSAGE__NEED_XML_COMPLIANT_FIELD_NAMES = eINSTANCE.getPublishRendezvousMessage_NeedXMLCompliantFieldNames();
	}

} //RvPackage
