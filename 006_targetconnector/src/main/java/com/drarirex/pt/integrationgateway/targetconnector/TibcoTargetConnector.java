package com.drarirex.pt.integrationgateway.targetconnector;

import com.drarirex.pt.integrationgateway.common.ConnectorData;
import com.drarirex.pt.integrationgateway.common.ConnectorDataCollection;
import com.drarirex.pt.integrationgateway.common.DuplicateMessageException;
import com.drarirex.pt.integrationgateway.common.ExternalApplicationException;
import com.drarirex.pt.integrationgateway.common.ExternalSystemContactException;
import com.drarirex.pt.integrationgateway.common.GeneralFrameworkException;
import com.drarirex.pt.integrationgateway.common.InvalidMessageException;
import com.drarirex.pt.integrationgateway.common.Logger;
import com.drarirex.pt.integrationgateway.common.MessageCatalogEntry;
import com.drarirex.pt.integrationgateway.common.MessageMarshallingException;
import com.drarirex.pt.integrationgateway.common.MessageUnmarshallingException;
import com.drarirex.pt.integrationgateway.framework.ConnectorInfo;
import com.drarirex.pt.integrationgateway.framework.IBRequest;
import com.drarirex.pt.integrationgateway.framework.IBResponse;
import com.tibco.tibjms.TibjmsQueueConnectionFactory;
import com.tibco.tibjms.TibjmsTopicConnectionFactory;

import java.util.Hashtable;
import java.util.Vector;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import psft.pt8.pshttp.PSCipher;

/**
 * A target connector sending messages to TIBCO EMS queues or topics.
 */

public class TibcoTargetConnector implements TargetConnector {

	// properties referenced
	private static String AE_TYPE = "ae_type";
	/**
	 * These are the property names that setTibcoSDKProperties writes onto outgoing messages.
	 * XMLDATA is paired with the fixed string held in PAYLOAD_DATA.
	 */
	private static String AE_PFMT = "ae_pfmt";
	private static String AE_VER = "ae_ver";
	private static String AE_ENCODING = "ae_encoding";
	private static String XMLDATA = "xmldata";
	private static String PAYLOAD_DATA = "Payload data";

	// constructor
	public TibcoTargetConnector(){
		// The class holds only static constants, so an instance keeps no state between calls. Each
		// send builds its own configuration, connection and message.
		System.out.println("Initializing");
		return;
	}

	/**
	 * set properties to be compatible to ActiveEnterprise
	 * @param textMessage is the message object
	 * @throws JMSException exception thrown
	 */
	private void setTibcoSDKProperties(TextMessage textMessage) throws JMSException {
		// Writes four fixed short properties and one string property onto the message. The queue
		// wrapper calls this before every send, and the topic wrapper calls it once in its
		// constructor. Both wrappers' cleanUp later clears these properties with clearProperties.
		textMessage.setShortProperty(AE_TYPE, (short) 2);
		textMessage.setShortProperty(AE_VER, (short) 50);
		textMessage.setShortProperty(AE_PFMT, (short) 10);
		textMessage.setShortProperty(AE_ENCODING, (short) 2);
		textMessage.setStringProperty(XMLDATA, PAYLOAD_DATA);
	}
	/**
	 * ping method, handled like a send
	 * @param request IBRequest containing the ping message
	 * @return the pong/IBResponse
	 */
	public IBResponse ping(IBRequest request) throws GeneralFrameworkException, InvalidMessageException, ExternalSystemContactException, ExternalApplicationException, MessageMarshallingException, MessageUnmarshallingException {

		// A ping takes the same validation and JMS path as a normal send. For an RPCCLIENT ping,
		// send puts the message type in the reply in place of any broker response.
		return send(request);
	}
	/*
	 * sends data to target system
	 * 
	 * @return IBResponse
	 * 
	 * @param IBRequest
	 * 
	 */

	public IBResponse send(IBRequest request) throws GeneralFrameworkException, DuplicateMessageException, InvalidMessageException, ExternalSystemContactException, ExternalApplicationException, MessageMarshallingException, MessageUnmarshallingException {

		// Set by an RPCCLIENT exchange or by the service-type checks below. It becomes the single
		// content section of the reply when it is non-null.
		String ResponseString = null;
		try
		{
		try
      {
			Hashtable both = new Hashtable();
			// Reads, checks and normalises every connector field. Any bad field makes it throw
			// InvalidMessageException before a connection is attempted.
			JmsConfigurationInfo jmsInfo = new JmsConfigurationInfo(request);
			// Set the ssl properties.
			if (jmsInfo.getJMSUrl().startsWith(JmsConfigurationInfo.SSL_REQUEST))
			{
				if(jmsInfo.getDebugMode().equals("Y")){
					both.put("com.tibco.tibjms.ssl.debug_trace", true);
					both.put("com.tibco.tibjms.ssl.trace", true);
				}
					
				//validate exclusive fields
				if(jmsInfo.isverify_host() && (jmsInfo.getssl_trusted() == null || jmsInfo.getssl_trusted().isEmpty())) {
					// getssl_trusted() returns the vector created at field initialisation, which
					// is never null, so emptiness decides this check. Host verification turned on
					// (the default) with no ssl_trusted entries is rejected with entry 10523.
					if(jmsInfo.getDebugMode().equals("Y")){
						System.out.println("If verify host enabled, you must set at least one trusted certificate");
					}
					System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");
					// Validation failures throw instead of returning a reply.
					throw new InvalidMessageException("TibcoTargetConnector:InvalidConfigurationException", new MessageCatalogEntry(10523, null), null);
				}
				
				//validate exclusive fields
				if(jmsInfo.isverify_host_name() && (jmsInfo.getssl_expected_hostname() == null)) {
					// When hostname verification is on, ssl_expected_hostname must be present. A
					// field absent from the connector information stays null and is rejected here.
					if(jmsInfo.getDebugMode().equals("Y")){
						System.out.println("If verify hostname enabled, you must set an expected hostname");
					}
					System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");
					throw new InvalidMessageException("TibcoTargetConnector:InvalidConfigurationException", new MessageCatalogEntry(10523, null), null);
				}
				//validate exclusive fields
				if((jmsInfo.getssl_identity() == null || jmsInfo.getssl_password() == null) && !(jmsInfo.getssl_identity() == null && jmsInfo.getssl_password() == null)) {
					// Identity and password must be given together or not at all. For example,
					// identity "id.p12" with a null password makes the first test true and the
					// "both null" test false, so the condition holds and the request is rejected.
					if(jmsInfo.getDebugMode().equals("Y")){
						System.out.println("The identity and access password should specifiy or not at same time");
					}
					System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");
					throw new InvalidMessageException("TibcoTargetConnector:InvalidConfigurationException", new MessageCatalogEntry(10523, null), null);
				} 
				
				// Hashtable.put throws NullPointerException for a null value, so each optional
				// string setting is added only after a null check.
				if(jmsInfo.getssl_vendor() != null){
					both.put("com.tibco.tibjms.ssl.vendor", jmsInfo.getssl_vendor());
				}
				if(jmsInfo.getssl_identity() != null && jmsInfo.getssl_password() != null){
					both.put("com.tibco.tibjms.ssl.identity", jmsInfo.getssl_identity());
					both.put("com.tibco.tibjms.ssl.password", jmsInfo.getssl_password());
				}
				// The issuer and trusted vectors are created at field initialisation and are never
				// null. So both entries are always added here, possibly as empty vectors.
				if(jmsInfo.getSsl_issuer() != null){
					both.put("com.tibco.tibjms.ssl.issuer_certs", jmsInfo.getSsl_issuer() );
				}
				if(jmsInfo.getssl_trusted() != null){
					both.put("com.tibco.tibjms.ssl.trusted_certs", jmsInfo.getssl_trusted());
				}					
				// Both flags are set in the SSL branch of the constructor (host defaults to true,
				// hostname to false), so they autobox to non-null Booleans.
				both.put("com.tibco.tibjms.ssl.enable_verify_host",jmsInfo.isverify_host());
				both.put("com.tibco.tibjms.ssl.enable_verify_hostname",jmsInfo.isverify_host_name());
				
				if(jmsInfo.getssl_expected_hostname() != null){
					both.put("com.tibco.tibjms.ssl.expected_hostname", jmsInfo.getssl_expected_hostname());
				}

				// Holds the ssl_ciphers field if it was configured, otherwise the sslCiphers
				// field, because the constructor reads ssl_ciphers second and overwrites the other
				// value.
				if(jmsInfo.getssl_ciphers() != null){
					both.put("com.tibco.tibjms.ssl.cipher_suites", jmsInfo.getssl_ciphers());
				}
				
			}
			// After construction exactly one of these two is non-null and non-blank. Any other
			// combination makes the constructor throw.
			String cmdJMSQueue = jmsInfo.getJMSQueue();
			String cmdJMSTopic = jmsInfo.getJMSTopic();
			// A configured queue selects the queue wrapper, and a configured topic selects the
			// topic wrapper.
			if (cmdJMSQueue != null) {

				// Created outside the try block: if its constructor fails after connecting, it
				// closes its own connection, and there is no wrapper for the finally block to
				// clean up.
				JMSQueueWrapper qWrapper =   new JMSQueueWrapper(jmsInfo,both);
				try {
				
				if(jmsInfo.getDebugMode().equals("Y")){
					System.out.println("JMSQueueWrapper Invoked, with Message Type: "
							+ request.getMessageType());					
				}
				
				// RPCCLIENT waits up to JMSWaitForResponse milliseconds for a reply. A null result
				// means no reply arrived in time.
				if("RPCCLIENT".equals(jmsInfo.getServiceType())) {
					ResponseString = qWrapper
					.sendReceiveMessage(request.getContentSectionAt(0));
				}
				else {
					// Any service type other than RPCCLIENT is a one-way send, and no broker
					// response is read.
					qWrapper.sendMessage(request.getContentSectionAt(0));
				}

				} finally {
				// The wrapper is closed whether or not sending throws.
				qWrapper.cleanUp();
				}

			} else if (cmdJMSTopic != null) {
				// Same lifecycle as the queue branch. The wrapper's constructor closes its
				// connection itself on failure.
				JMSTopicWrapper tWrapper = new JMSTopicWrapper(jmsInfo,both);
				try {
				System.out.println("JMSTopicWrapper Invoked");
				if("RPCCLIENT".equals(jmsInfo.getServiceType())) {
					ResponseString = tWrapper.sendReceiveMessage(request.getContentSectionAt(0));
				} 
				else {
					tWrapper.sendMessage(request.getContentSectionAt(0));
				}

				} finally {
				// cleanUp can throw JMSException. Like any send failure, it is mapped below to
				// ExternalApplicationException.
				tWrapper.cleanUp();
				}

			}
			//check the response for the service type
			if("RPCCLIENT".equals(jmsInfo.getServiceType())) {
				// A ping under RPCCLIENT always reports its own message type, so a ping with no
				// reply does not fail. A missing reply for any other message raises entry 10509.
				if (request.getMessageType().equals(IBRequest.PING_MSG_TYPE)) {
					ResponseString = request.getMessageType();
				} else
					if (ResponseString == null) {
						// No response, so throw application exception
						throw new InvalidMessageException(
								"TibcoTargetConnector:InvalidMessageException",
								new MessageCatalogEntry(10509),
										new Exception("Reponse Timeout"));
					}
			}
			else if("PUBLISHER".equals(jmsInfo.getServiceType())) {
				// A publisher receives no broker reply, so the request's message type is returned
				// as the acknowledgement text.
				ResponseString = request.getMessageType();
			}
			else {
				
				// Reached only for a service type other than RPCCLIENT or PUBLISHER. It raises
				// entry 10510.
				throw new InvalidMessageException(
						"TibcoTargetConnector:InvalidServiceTypeException",
						new MessageCatalogEntry(10510),
								new Exception("ServiceType Error"));
			
			}
			
			System.out.println("| ***** In public IBResponse send(IBRequest request) method ***** |");
			System.out.println("ResponseString = " + ResponseString);
			
			// Logged only after a successful exchange. Both throw paths above skip this logging.
			Logger.logMessage("TibcoTargetConnector: Request", request
					.getContentSectionAt(0), Logger.STANDARD_INFORMATION);
			Logger.logMessage("TibcoTargetConnector: Response",
					ResponseString, Logger.STANDARD_INFORMATION);

		} catch (JMSException e) {
			// Any JMS failure from connecting, sending, receiving or cleanUp is turned into
			// ExternalApplicationException. InvalidMessageException passes through unchanged.
			e.printStackTrace();
			throw new ExternalApplicationException("JMS Exception", e);
		}
		} catch (Throwable e) {
			throw e;
		}

		// A reply with no content section is returned only when ResponseString is still null at
		// this point.
		IBResponse reply = new IBResponse();
		if (ResponseString != null) {
			reply.addContentSection(null, ResponseString);
		}
		return reply;
	}
	/*
	 * retrieves the list of configuration fields and valid values
	 * 
	 * @return ConnectorDataCollection
	 *
	 */
	public ConnectorDataCollection introspectConnector() {

		// Builds a fixed collection of two connector data groups, Example1 with two fields and
		// Example2 with one. It reads no request or configuration.
		ConnectorDataCollection possibleConnectorInfo = new ConnectorDataCollection();

		ConnectorData example1 = new ConnectorData("Example1");
		example1.addConnectorField("Ex1Parm1", true , "", "");
		example1.addConnectorField("Ex1Parm2", true , "1", "1|2|3");
		possibleConnectorInfo.addConnectorData(example1);					

		ConnectorData example2 = new ConnectorData("Example2");
		example2.addConnectorField("Ex2Parm1", true , "", "");
		possibleConnectorInfo.addConnectorData(example2);					
		
		return possibleConnectorInfo;
	}
	/**
	 * Parses the request's connector fields once, in the constructor, trimming and validating each
	 * one and filling in defaults. The getters then only return the stored values, and send and
	 * the wrappers read them without further checks.
	 */
	private class JmsConfigurationInfo {

		private String JMSTopic;
		private String JMSQueue;
		private String JMSUrl;
		private String JMSUserName;
		private String JMSPassword;
		private String JMSDeliveryMode;
		/**
		 * Defaults to 0 when blank; otherwise it is parsed with Integer.parseInt. A non-numeric
		 * value fails construction with entry 10523.
		 */
		private int JMSPriority;
		private String JMSCorrelationID;
		private String JMSMessageType;
		/**
		 * A timeout in milliseconds, passed straight to MessageConsumer.receive. The default is
		 * 60000, and a configured 0 makes receive wait with no timeout, per the JMS API.
		 */
		private int JMSWaitForResponse;
		/** the service type */
		private String ServiceType;
		/** JMS URL prefixes */
		public static final String SSL_REQUEST = "ssl://";

		public static final String HTTP_REQUEST = "tcp://";

		private String JMSSecurityCredentials;

		private String JMSSecurityPrincipal;
		
		/** ssl properties */
		private String 		ssl_vendor = null;
		private String 		ssl_identity = null;
		/**
		 * Filled by splitting the configured value on ';'. For example, "a.pem;b.pem" gives two
		 * entries, and "a.pem;" gives one because split drops trailing empty pieces.
		 */
		private Vector<String> ssl_issuer = new Vector<String>();
		private Vector<String> ssl_trusted = new Vector<String>();
		private Boolean 	ssl_verify_host = null;
		private Boolean 	ssl_verify_hostname = null;
		private String 		ssl_password = null;
		private String 		ssl_expected_hostname = null;
		private String 		ssl_ciphers = null;
		/**
		 * Stays "N" unless the DebugMode field is "Y" or "N" in any case.
		 */
		private String DebugMode ="N";
		
		
		public String getDebugMode() {
			return DebugMode;
		}
		public Vector<String> getSsl_issuer() {
			return ssl_issuer;
		}
		
		public JmsConfigurationInfo(IBRequest request) throws InvalidMessageException {		
			// Each validation failure throws, and the catch below turns it into entry 10523.
			try
			{  
				// Extract the connector information from the message.
				ConnectorInfo ibConfigFields = request.getConnectorInfo();
	
				//IB configuration debug mode
				String ibConfigDebugMode = ibConfigFields.getFieldValue("DebugMode");
				
				System.out.println("\n\n**********TIBCO TARGET CONNECTOR LOG BEGIN***********");
				
				// Reads DebugMode first so that the later checks know whether to print details. A
				// blank or missing value leaves the default "N".
				if(ibConfigDebugMode != null && ibConfigDebugMode.trim().length() !=0 )
				{
					
					// Matching is case-insensitive after trimming, so " y " becomes "Y". Any other
					// value, such as "yes", fails construction.
					if("Y".equals(ibConfigDebugMode.trim().toUpperCase()) || "N".equals(ibConfigDebugMode.trim().toUpperCase()))
					{
						DebugMode = ibConfigDebugMode.trim().toUpperCase();
						if ("Y".equals(DebugMode)) {
							System.out.println("Debug Mode turned on now");
						} else {
							System.out.println("Debug Mode turned off now. Turn it on you will get more infomation\u00a1\u00ad");
						}
					}
					else {
						System.out.println("The field 'DebugMode' specifed incorrect value: "+ibConfigDebugMode);
						System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");
						throw new Exception("Invalid DebugMode value");
					}
						
				} else{
					System.out.println("Debug Mode turned off now. Turn it on you will get more infomation\u00a1\u00ad");
				}
	
				// Get other Jms information.
				JMSCorrelationID = request.getTransactionID();
				
				// Exactly one destination must be non-blank, and the other must be null, not
				// merely blank. For example, JMSTopic "t" with JMSQueue " " matches neither
				// single-destination branch and reaches the final throw.
				JMSTopic = ibConfigFields.getFieldValue("JMSTopic");
				JMSQueue = ibConfigFields.getFieldValue("JMSQueue");
				if(JMSTopic != null && JMSTopic.trim().length() !=0 && JMSQueue != null && JMSQueue.trim().length() !=0) {
					if(DebugMode.equals("Y"))
					System.out.println("'JMSTopic' and 'JMSQueue' are not allowed specified at same time");
					System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");
					throw new Exception("JMSTopic and JMSQueue both specified");
				} else if(JMSTopic != null && JMSTopic.trim().length() !=0 && JMSQueue == null) {
					JMSTopic = JMSTopic.trim();
					if(DebugMode.equals("Y"))
						System.out.println("The field 'JMSTopic' specifed value: "+JMSTopic.trim());
				} else if(JMSTopic == null && JMSQueue != null && JMSQueue.trim().length() !=0) {
					JMSQueue = JMSQueue.trim();
					if(DebugMode.equals("Y"))
					System.out.println("The field 'JMSQueue' specifed value: "+JMSQueue.trim());
				} else {
					if(DebugMode.equals("Y"))
					System.out.println("Neither the requried field 'JMSTopic' nor requried field 'JMSQueue' specified");
					System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");
					throw new Exception("Neither JMSTopic nor JMSQueue specified");
				}
				
				JMSUrl = ibConfigFields.getFieldValue("JMSUrl");
				//JMSUrl verify
				if(JMSUrl == null|| JMSUrl.trim().length() ==0){
					if(DebugMode.equals("Y"))
						System.out.println("The requried field 'JMSUrL' not specified");
						System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");						
						throw new Exception("JMSUrl not specified");
				} else{
					JMSUrl = JMSUrl.trim();
					if(JMSUrl.trim().toLowerCase().startsWith("tcp://") || JMSUrl.trim().toLowerCase().startsWith("ssl://"))
					{
						// lower-case only the scheme part of the URL
						int schemeEnd = JMSUrl.trim().toLowerCase().indexOf("://");
						JMSUrl = JMSUrl.substring(0, schemeEnd + 3).toLowerCase() + JMSUrl.substring(schemeEnd + 3);
							if(DebugMode.equals("Y"))
								System.out.println("The field 'JMSUrl' specifed value: "+JMSUrl);
					}
					else {
						if(DebugMode.equals("Y"))
						System.out.println("Bad JMSUrl format, Format references: tcp://IP:port,ssl://IP:port");
							System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");						
							throw new Exception("Bad JMSUrl format");
					}
				}
				//get servicetype
				ServiceType = ibConfigFields.getFieldValue("ServiceType");
				//ServiceType verify
				if(ServiceType == null || ServiceType.trim().length() == 0) {
					// A blank or missing ServiceType means PUBLISHER. An explicit value must be
					// PUBLISHER or RPCCLIENT in any case, and it is stored upper-cased.
					ServiceType = "PUBLISHER";
					if(DebugMode.equals("Y")){
					System.out.println("The field 'ServiceType' not specified, default value: "+ServiceType);
					}
				} else if(ServiceType.trim().toUpperCase().equals("PUBLISHER") || ServiceType.trim().toUpperCase().equals("RPCCLIENT") ) {
					ServiceType = ServiceType.trim().toUpperCase();
					if(DebugMode.equals("Y"))
					System.out.println("The field 'ServiceType' specifed value: "+ServiceType);
				} else {
				if(DebugMode.equals("Y"))
					System.out.println("The field 'ServiceType' value:"+ServiceType.trim()+" not allowed");
					System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");	
					throw new Exception("ServiceType value not allowed");
				}
				JMSUserName = ibConfigFields.getFieldValue("JMSUserName");
				// A user name and a password are both required. Either one being blank fails
				// construction.
				if(JMSUserName == null || JMSUserName.trim().length() ==0){
					if(DebugMode.equals("Y"))
					System.out.println("The requried field 'JMSUserName' not specified");
						System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");						
						throw new Exception("JMSUserName not specified");
				} else {
					JMSUserName = JMSUserName.trim();
					if(DebugMode.equals("Y"))
					System.out.println("The field 'JMSUserName' specifed value: "+JMSUserName.trim());
				}
								
				//JMSPassword verify
				JMSPassword = ibConfigFields.getFieldValue("JMSPassword");
				if(JMSPassword == null||JMSPassword.trim().length() ==0) {
					if(DebugMode.equals("Y"))
					System.out.println("The requried field 'JMSPassword' not specified");
						System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");	
						throw new Exception("JMSPassword not specified");
				} else{
					JMSPassword = JMSPassword.trim();
					if(DebugMode.equals("Y"))	
					System.out.println("The field 'JMSPassword' specifed value: ********");
				}
				
				// The configured password is passed through PSCipher.decodePassword, and the
				// result is what the wrappers give to createQueueConnection or
				// createTopicConnection.
				JMSPassword = PSCipher.decodePassword(JMSPassword.trim());

				// JMSDeliveryMode verify
				JMSDeliveryMode = ibConfigFields.getFieldValue("JMSDeliveryMode");
				// Stored upper-cased. The wrappers treat only "PERSISTENT" as persistent, so
				// "persistent" becomes persistent while any other value, such as "durable",
				// becomes NON_PERSISTENT.
				if(JMSDeliveryMode == null|| JMSDeliveryMode.trim().length() ==0){	//set default value
					JMSDeliveryMode = "NON_PERSISTENT";
					if(DebugMode.equals("Y"))
	
					System.out.println("The field 'JMSDeliveryMode' not specifed, default value: "+ JMSDeliveryMode);
				} else{
					JMSDeliveryMode = JMSDeliveryMode.trim().toUpperCase();
					if(DebugMode.equals("Y"))	
					System.out.println("The field 'JMSDeliveryMode' specifed value: "+JMSDeliveryMode.trim().toUpperCase());
				}
				// JMSPriority verify
				String tempJMSPriority = ibConfigFields.getFieldValue("JMSPriority");
				if(tempJMSPriority == null || tempJMSPriority.trim().length() == 0){ //set default
					JMSPriority = 0;
					if(DebugMode.equals("Y"))
					System.out.println("The field 'JMSPriority' not specifed, default value: "+JMSPriority);
				} else {
					JMSPriority = Integer.parseInt(tempJMSPriority.trim());
					if(DebugMode.equals("Y"))	
					System.out.println("The field 'JMSPriority' specifed value: "+JMSPriority);
				}
	
				//JMSMessageType verify
				JMSMessageType = ibConfigFields.getFieldValue("JMSMessageType");
				// Used as the JMSType header of the outgoing message. It defaults to "Text".
				if(JMSMessageType == null || JMSMessageType.trim().length() == 0){
					JMSMessageType = "Text";
					if(DebugMode.equals("Y")){
					System.out.println("The field 'JMSMessageType' not specifed, default value: "+JMSMessageType);
					}
					
				} else{
					JMSMessageType = JMSMessageType.trim();
					if(DebugMode.equals("Y"))	
					System.out.println("The field 'JMSMessageType' specifed value: "+JMSMessageType.trim());
				}

				
				//JMSSecurityCredentials
				JMSSecurityCredentials = ibConfigFields.getFieldValue("JMSSecurityCredentials");
				
				// Decoded with PSCipher only when non-blank. A blank value is left as read.
				if(JMSSecurityCredentials == null || JMSSecurityCredentials.trim().length() == 0) {
					if(DebugMode.equals("Y"))
					System.out.println("The field 'JMSSecurityCredentials' not specifed");

				} else {
					if(DebugMode.equals("Y"))	
					System.out.println("The field 'JMSSecurityCredentials' specifed value: ********");
					JMSSecurityCredentials = PSCipher.decodePassword(JMSSecurityCredentials.trim());
				}
				
				//JMSSecurityPrincipal
				JMSSecurityPrincipal = ibConfigFields.getFieldValue("JMSSecurityPrincipal");
				
				if(JMSSecurityPrincipal == null || JMSSecurityPrincipal.trim().length() == 0) {
					if(DebugMode.equals("Y"))
					System.out.println("The field 'JMSSecurityPrincipal' not specifed");
	
				} else {
					JMSSecurityPrincipal = JMSSecurityPrincipal.trim();
					if(DebugMode.equals("Y"))	
					System.out.println("The field 'JMSSecurityPrincipal' specifed value: "+JMSSecurityPrincipal.trim());
				}				
				
				// JMSWaitForResponse verify
				String webResponseTime = ibConfigFields.getFieldValue("JMSWaitForResponse");
				if(webResponseTime == null|| webResponseTime.trim().length() ==0){
					//set default
					JMSWaitForResponse = 60000;
					if(DebugMode.equals("Y"))
					System.out.println("The field 'JMSWaitForResponse' not specifed, default value: "+JMSWaitForResponse);
				} else {
					JMSWaitForResponse = Integer.parseInt(webResponseTime.trim());
					if(DebugMode.equals("Y"))	
					System.out.println("The field 'JMSWaitForResponse' specifed value: "+JMSWaitForResponse);
				}
				
				//the remaining fields are only for ssl communication
				if (!JMSUrl.toLowerCase().startsWith(SSL_REQUEST))
				{
					
					return;
				}
				
				//ssl_identity
				ssl_identity = ibConfigFields.getFieldValue("ssl_identity");
				// A blank value is kept as read rather than replaced with null. Only a field
				// missing from the connector information leaves ssl_identity null, and the same
				// holds for ssl_password, ssl_vendor and ssl_expected_hostname below.
				if(ssl_identity == null || ssl_identity.trim().length() == 0) {
					if(DebugMode.equals("Y"))
					System.out.println("The field 'ssl_identity' not specifed");

				} else {
					ssl_identity = ssl_identity.trim();
					if(DebugMode.equals("Y")){	
						System.out.println("The field 'ssl_identity' specifed value: "+ssl_identity);
					}
				}	
				
				
				//ssl_issuer
				String tempSsl_issuer = ibConfigFields.getFieldValue("ssl_issuer");
				if(tempSsl_issuer == null || tempSsl_issuer.trim().length() == 0){ 
					if(DebugMode.equals("Y"))
					System.out.println("The field 'ssl_issuer' not specifed");
				} else{
					// Entries are not trimmed individually, so in "a.pem; b.pem" the second entry
					// keeps its leading space.
					String[] ssl_issuerTemp = tempSsl_issuer.trim().split(";");
					for(String strSsl_issuer:ssl_issuerTemp){
						ssl_issuer.add(strSsl_issuer);
					}
					
					if(DebugMode.equals("Y"))	
					System.out.println("The field 'ssl_issuer' specifed value: "+tempSsl_issuer.trim());
					
				}
				//ssl_trusted
				String tempSsl_trusted = ibConfigFields.getFieldValue("ssl_trusted");
				if(tempSsl_trusted == null || tempSsl_trusted.trim().length() == 0){ 
					if(DebugMode.equals("Y"))
					System.out.println("The field 'ssl_trusted' not specifed");
				} else {
					// Same splitting as ssl_issuer. Send rejects an empty result when host
					// verification is on.
					String[] ssl_trustedTemp = tempSsl_trusted.trim().split(";");
					for(String strSsl_trusted:ssl_trustedTemp){
						ssl_trusted.add(strSsl_trusted);
					}
					if(DebugMode.equals("Y"))
					System.out.println("The field 'ssl_trusted' specifed, default value: "+tempSsl_trusted.trim());	
					
				}
				//ssl_password verify
				ssl_password = ibConfigFields.getFieldValue("ssl_password");
				if(ssl_password == null || ssl_password.trim().length() == 0){
					if(DebugMode.equals("Y"))
					System.out.println("The field 'ssl_password' not specifed");
				} else {
					// The trimmed value is decoded with PSCipher, as with the JMS password. A
					// blank value skips decoding.
					ssl_password = ssl_password.trim();
					if(DebugMode.equals("Y")){
					System.out.println("The field 'ssl_password' specifed value: ********");
					}
					//decrypt password
					ssl_password = PSCipher.decodePassword(ssl_password);
					
				}
				//ssl_vendor
				ssl_vendor = ibConfigFields.getFieldValue("ssl_vendor");
				if(ssl_vendor == null || ssl_vendor.trim().length() == 0){ //allow user not to specify this field
					if(DebugMode.equals("Y"))
						System.out.println("The field 'ssl_vendor' not specifed");
				} else {
					ssl_vendor = ssl_vendor.trim(); 
					if(DebugMode.equals("Y"))
						System.out.println("The field 'ssl_vendor' specifed value: "+ssl_vendor);
				} 
				//sslCiphers 
				ssl_ciphers = ibConfigFields.getFieldValue("sslCiphers");
				// Read from the field named sslCiphers. The ssl_ciphers field read further down
				// overwrites this value when it is non-blank.
				if(ssl_ciphers == null || ssl_ciphers.trim().length() == 0){ //allow user not to specify this field
					if(DebugMode.equals("Y"))
						System.out.println("The field 'sslCiphers' not specifed");
				} else {
					ssl_ciphers = ssl_ciphers.trim(); 
					if(DebugMode.equals("Y"))
						System.out.println("The field 'sslCiphers' specifed value: "+ssl_ciphers);
				}
				//ssl_verify_hostname
				String tempSsl_verify_hostname = ibConfigFields.getFieldValue("ssl_verify_hostname");
				if(tempSsl_verify_hostname == null || tempSsl_verify_hostname.trim().length() == 0){ //set default
					// Hostname verification defaults to off. Only "true" or "false", in any case,
					// are accepted; any other value fails construction.
					ssl_verify_hostname = false;
					if(DebugMode.equals("Y")){	
						System.out.println("The field 'ssl_verify_hostname' not specifed, default value : "+ssl_verify_hostname);
					}
				} else if("false".equals(tempSsl_verify_hostname.trim().toLowerCase()) || "true".equals(tempSsl_verify_hostname.trim().toLowerCase())) {
					ssl_verify_hostname = Boolean.parseBoolean(tempSsl_verify_hostname.trim().toLowerCase());
					if(DebugMode.equals("Y")){	
						System.out.println("The field 'ssl_verify_hostname' specifed value: "+ssl_verify_hostname);
					}
				} else {
					if(DebugMode.equals("Y")){					
						System.out.println("The field 'ssl_verify_hostname' specifed incorrect value: "+ tempSsl_verify_hostname.trim().toLowerCase());
					}
					System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");
					throw new Exception("Invalid ssl_verify_hostname value");
				}
				//ssl_expected_hostname
				ssl_expected_hostname = ibConfigFields.getFieldValue("ssl_expected_hostname");
				if(ssl_expected_hostname == null || ssl_expected_hostname.trim().length() == 0){ //allow user not to specify this field
					if(DebugMode.equals("Y"))
						System.out.println("The field 'ssl_expected_hostname' not specifed");
				} else {
					ssl_expected_hostname = ssl_expected_hostname.trim(); 
					if(DebugMode.equals("Y"))
						System.out.println("The field 'ssl_expected_hostname' specifed value: "+ssl_expected_hostname);
				} 
				//ssl_ciphers
				String tempSsl_ciphers = ibConfigFields.getFieldValue("ssl_ciphers");
				if(tempSsl_ciphers == null || tempSsl_ciphers.trim().length() == 0){ //allow user not to specify this field
					if(DebugMode.equals("Y"))
						System.out.println("The field 'ssl_ciphers' not specifed");
				} else {
					// Takes precedence over sslCiphers because it is read later.
					ssl_ciphers = tempSsl_ciphers.trim(); 
					if(DebugMode.equals("Y"))
						System.out.println("The field 'ssl_ciphers' specifed value: "+ssl_ciphers);

				} 
				//ssl_verify_host
				
				String tempSsl_verify_host = ibConfigFields.getFieldValue("ssl_verify_host");

				if(tempSsl_verify_host == null || tempSsl_verify_host.trim().length() == 0){ //set default
					ssl_verify_host = true;
					if(DebugMode.equals("Y"))
					System.out.println("The field 'ssl_verify_host' not specifed, default value : "+ssl_verify_host);
				} else if("false".equals(tempSsl_verify_host.trim().toLowerCase()) || "true".equals(tempSsl_verify_host.trim().toLowerCase())) {
					ssl_verify_host = Boolean.parseBoolean(tempSsl_verify_host.trim().toLowerCase());
					if(DebugMode.equals("Y")){	
						System.out.println("The field 'ssl_verify_host' specifed value: "+ssl_verify_host);
					}
				} else {
					if(DebugMode.equals("Y"))
					System.out.println("The field 'ssl_verify_host' specifed incorrect value: "+ tempSsl_verify_host.trim().toLowerCase());
					System.out.println("[Error ]:\tTIBCO TARGET CONNECTOR terminating\u00a1\u00ad\t\t[See details,please enable DebugMode]\n\n");
					throw new Exception("Invalid ssl_verify_host value");
				}

			} catch (Exception e)
			{
				// All validation failures from the checks above leave through this catch block, so
				// callers see only InvalidMessageException.
				throw new InvalidMessageException(
						"JMSMessageInfo:" + e.getMessage(),
						new MessageCatalogEntry(10523, null), null);
			}
		}
		public Vector<String> getssl_trusted() {
			return ssl_trusted;
		}
		public String getssl_expected_hostname() {
			return ssl_expected_hostname;
		}
		public String getssl_identity() {
			return ssl_identity;
		}
		public String getssl_password() {
			return ssl_password;
		}

		public String getssl_vendor() {
			return ssl_vendor;
		}
		
		public String getssl_ciphers() {
			return ssl_ciphers;
		}
		
		public boolean isverify_host_name(){
			return ssl_verify_hostname;
		}
		
		public boolean isverify_host(){
			return ssl_verify_host;
		}
		
		
		public String getJMSMessageType() {
			return JMSMessageType;
		}
		public String getJMSPassword() {
			return JMSPassword;
		}
		public int getJMSPriority() {
			return JMSPriority;
		}
		public String getJMSQueue() {
			return JMSQueue;
		}
		public String getJMSTopic() {
			return JMSTopic;
		}
		public String getJMSUrl() {
			return JMSUrl;
		}
		public String getJMSUserName() {
			return JMSUserName;
		}
		public int getJMSWaitForResponse() {
			return JMSWaitForResponse;
		}
		/**
		 * Returns the same field as getJMSTopic. The topic wrapper uses this getter to name its
		 * destination.
		 */
		public String getTopic() {
			return JMSTopic;
		}

		public String getJMSCorrelationID() {
			return JMSCorrelationID;
		}

		public String getJMSDeliveryMode() {
			return JMSDeliveryMode;
		}

		public String getServiceType() {
			return ServiceType;
		}

	}

	/**
	 * A wrapper class for JMS topic specific code.
	 * 
	 */
	private class JMSTopicWrapper {
		/** the topic connection factory */
		private TopicConnectionFactory topicFactory = null;

		/**
		 * Each wrapper owns one connection, session and producer for a single send call. send
		 * closes them through cleanUp.
		 */
		private TopicConnection topicConnection = null;
		private TopicSession topicSession = null;
		private TopicPublisher publisher = null;
		private TopicSubscriber subscriber = null;
		/**
		 * Stays null unless sendReceiveMessage created it. sendMessage copies it into the reply-to
		 * header as it stands.
		 */
		private TemporaryTopic tempTopic = null;
		private Topic topic = null;

		/** the message */
		private TextMessage textMessage = null;

		/** the JMS configuration information */
		private JmsConfigurationInfo jmsConfigurationInfo = null;

		/**
		 * the constructor
		 * 
		 * @param jmsInfo
		 *            the JMS configuration information
		 * @param both
		 *            the connection factory properties
		 * @throws JMSException
		 *             on JMS errors
		 */
		public JMSTopicWrapper(JmsConfigurationInfo jmsInfo, Hashtable<String, Object> both) throws JMSException {
			// Connects with the user name and decoded password, then prepares one reusable text
			// message with expiry 0, priority, correlation ID, type, delivery mode and the TIBCO
			// properties.
			jmsConfigurationInfo = jmsInfo;

			// create the topic connection factory
			topicFactory = new TibjmsTopicConnectionFactory(jmsConfigurationInfo.getJMSUrl(), null, both);

			// create the connection
			topicConnection = topicFactory.createTopicConnection(jmsConfigurationInfo.getJMSUserName(), jmsConfigurationInfo.getJMSPassword());
			// From here on the connection exists. Any JMSException closes it and is rethrown,
			// because send only calls cleanUp on a wrapper that was fully built.
			try {

			// create the session
			topicSession = topicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);

			// create the topic object
			topic = topicSession.createTopic(jmsConfigurationInfo.getTopic());

			// create the publisher
			publisher = topicSession.createPublisher(topic);

			// create the message
			textMessage = topicSession.createTextMessage();

			// message never expires
			textMessage.setJMSExpiration(0);
			// Set the Priority, on the publisher too: a send applies its own
			textMessage.setJMSPriority(jmsConfigurationInfo.getJMSPriority());
			// Producer send defaults override the message headers at send time, so priority and
			// delivery mode are set on the publisher as well.
			publisher.setPriority(jmsConfigurationInfo.getJMSPriority());

			// Set the Correlation id
			if (jmsConfigurationInfo.getJMSCorrelationID() != null) {
				textMessage.setJMSCorrelationID(jmsConfigurationInfo.getJMSCorrelationID());
			}

			// Set the Message type
				textMessage.setJMSType(jmsConfigurationInfo.getJMSMessageType());

			// set the Persistence of the message, on the publisher too: a send applies its own
			if (jmsConfigurationInfo.getJMSDeliveryMode() != null)
			{
				if (jmsConfigurationInfo.getJMSDeliveryMode().equals("PERSISTENT"))
				{
					textMessage
							.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
				} else
				{
					textMessage
							.setJMSDeliveryMode(DeliveryMode.NON_PERSISTENT);
				}
			}		
			// Copies the mode just chosen for the message onto the publisher. JMSDeliveryMode is
			// never null after construction, so one of the two branches above has always run.
			publisher.setDeliveryMode(textMessage.getJMSDeliveryMode());

			// set Tibco SDK properties
			setTibcoSDKProperties(textMessage);
			} catch (JMSException e) {
				// Closing the connection also closes any session and publisher already created on
				// it, per the JMS API.
				topicConnection.close();
				throw e;
			}

		}

		/**
		 * publish the message and wait for the response
		 * 
		 * @param payload
		 *            the payload
		 * @return the response text, or null if none arrived in time
		 * @throws JMSException
		 *             on JMS errors
		 */
		public String sendReceiveMessage(String payload) throws JMSException {
			String jmsResponse = null;

			// The subscriber to the temporary topic exists before publishing. A non-durable topic
			// subscriber receives only messages published after it was created, so this order
			// keeps the reply from being missed.
			tempTopic = topicSession.createTemporaryTopic();
			subscriber = topicSession.createSubscriber(tempTopic);

			// Consumers get no messages until the connection is started, so start is called before
			// receive.
			topicConnection.start();

			//indicate the replyto on the property of the message
			textMessage.setStringProperty("ReplyTo", "TRUE");
			// The reply-to header names the temporary topic, and the ReplyTo string property flags
			// the request as expecting a reply.
			textMessage.setJMSReplyTo(tempTopic);

			// set the message
			textMessage.setText(payload);

			//send the message
			publisher.publish(textMessage);
			if(jmsConfigurationInfo.getDebugMode().equals("Y")){
			System.out.println("Message:\t["+textMessage.getText()+"] published out");
			}
			//receive the response
			TextMessage responseMessage = (TextMessage) subscriber.receive(jmsConfigurationInfo.getJMSWaitForResponse());

			// A null from receive means the timeout passed with no reply, and null is returned so
			// that send can decide how to react.
			if (responseMessage != null) {

				jmsResponse = responseMessage.getText();
			}

			return jmsResponse;
		}

		/**
		 * publish the message
		 * 
		 * @param payload
		 *            the payload
		 * @throws JMSException
		 *             on JMS errors
		 */
		public void sendMessage(String payload) throws JMSException {

			//set the message
			textMessage.setText(payload);
			// On a fresh wrapper tempTopic is null, so a one-way publish carries no reply
			// destination.
			textMessage.setJMSReplyTo(tempTopic);

			//send the message
			publisher.publish(textMessage);
			if(jmsConfigurationInfo.getDebugMode().equals("Y")){
			System.out.println("Message:\t["+textMessage.getText()+"] published out");
			}
		}

		/**
		 * close the connections
		 * 
		 * @throws JMSException
		 *             on JMS errors
		 */
		public void cleanUp() throws JMSException {
			// Clears the reusable message, closes the producer and consumer, then closes the
			// connection, which also ends the session and any temporary topic.
			if (null != textMessage) {
				textMessage.clearBody();
				textMessage.clearProperties();
			}
			if (null != publisher) {
				publisher.close();
			}
			if (null != subscriber) {
				subscriber.close();
			}
			// This runs even if no subscriber was created. The constructor guarantees the
			// connection exists.
			topicConnection.close();

			// Drops the factory reference. A wrapper is not reused after cleanUp.
			topicFactory = null;
		}

	}

	/**
	 * A wrapper class for JMS queue specific code.
	 * 
	 */
	private class JMSQueueWrapper {
		/** the queue connection factory */
		private QueueConnectionFactory queueConnectionFactory = null;

		/**
		 * Same lifecycle as the topic wrapper, except that the TIBCO properties are written on
		 * each send rather than in the constructor.
		 */
		private QueueConnection qcon = null;
		private QueueSession qsession = null;
		private QueueSender queueSender = null;
		/**
		 * Created only by sendReceiveMessage. cleanUp closes it if set.
		 */
		private QueueReceiver receiver = null;

		/** the message */
		private TextMessage textMessage = null;

		/** the JMS configuration information */
		private JmsConfigurationInfo jmsConfigurationInfo = null;

		/**
		 * the constructor
		 * 
		 * @param jmsInfo
		 *            the JMS configuration information
		 * @param hashTableObject
		 *            the connection factory properties
		 * @throws JMSException
		 *             on JMS errors
		 */
		public JMSQueueWrapper(JmsConfigurationInfo jmsInfo, Hashtable<String, Object> hashTableObject) throws JMSException {
			// Builds the queue factory with a null client ID and the SSL property table, connects,
			// and prepares one reusable text message with expiry 0, priority, correlation ID, type
			// and delivery mode.
			jmsConfigurationInfo = jmsInfo;

			// create the queue connection factory
			queueConnectionFactory = new TibjmsQueueConnectionFactory(jmsConfigurationInfo.getJMSUrl(), null, hashTableObject);

			// create the connection
			qcon = queueConnectionFactory.createQueueConnection(jmsConfigurationInfo.getJMSUserName(), jmsConfigurationInfo.getJMSPassword());
			// Once the connection is open, a JMSException closes it before being rethrown, so a
			// half-built wrapper leaves nothing open.
			try {

			// create the session
			qsession = qcon.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

			// create the queue object
			Queue qdest = qsession.createQueue(jmsConfigurationInfo.getJMSQueue());

			// create the queuesender
			queueSender = qsession.createSender(qdest);

			// create the message
			textMessage = qsession.createTextMessage();

			// message never expires
			textMessage.setJMSExpiration(0);
			// Set the Priority, on the sender too: a send applies its own
			textMessage.setJMSPriority(jmsConfigurationInfo.getJMSPriority());
			queueSender.setPriority(jmsConfigurationInfo.getJMSPriority());

			// Set the Correlation id
			if (jmsConfigurationInfo.getJMSCorrelationID() != null) {
				textMessage.setJMSCorrelationID(jmsConfigurationInfo.getJMSCorrelationID());
			}

			// Set the Message type
				textMessage.setJMSType(jmsConfigurationInfo.getJMSMessageType());

			// set the Persistence of the message, on the sender too: a send applies its own
			if (jmsConfigurationInfo.getJMSDeliveryMode() != null)
			{
				if (jmsConfigurationInfo.getJMSDeliveryMode().equals("PERSISTENT"))
				{
					textMessage
							.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
				} else
				{
					textMessage
							.setJMSDeliveryMode(DeliveryMode.NON_PERSISTENT);
				}
			}
			// The sender's own delivery mode is what the send applies, so the mode chosen for the
			// message is copied onto the sender.
			queueSender.setDeliveryMode(textMessage.getJMSDeliveryMode());
			} catch (JMSException e) {
				// Closing the connection also closes the session and sender created so far, per
				// the JMS API.
				qcon.close();
				throw e;
			}

		}

		/**
		 * send the message and wait for the response
		 * 
		 * @param payload
		 *            the payload
		 * @return the response text, or null if none arrived in time
		 * @throws JMSException
		 *             on JMS errors
		 */
		public String sendReceiveMessage(String payload) throws JMSException {
			String jmsResponse = null;

			// The connection is started before receive so that the reply can be delivered to the
			// receiver.
			qcon.start();

			// create a temporary queue for the responses
			TemporaryQueue qreply = qsession.createTemporaryQueue();
			// The reply receiver exists before the request is sent, and it lives on the temporary
			// queue named in the reply-to header.
			receiver = qsession.createReceiver(qreply);

			//indicate the replyto on the property of the message
			textMessage.setStringProperty("ReplyTo", "TRUE");
			textMessage.setJMSReplyTo(qreply);

			// set Tibco SDK properties
			setTibcoSDKProperties(textMessage);

			// set the message
			textMessage.setText(payload);

			//send the message
			queueSender.send(textMessage);
			if(jmsConfigurationInfo.getDebugMode().equals("Y")){
				System.out.println("Message:\t["+textMessage.getText()+"] sent out");
			}

			//receive the response
			TextMessage responseMessage = (TextMessage) receiver.receive(jmsConfigurationInfo.getJMSWaitForResponse());

			if (responseMessage != null)
			{

				// Stays null when the wait times out. send then raises entry 10509 unless the
				// message is a ping.
				jmsResponse = responseMessage.getText();
			}

			return jmsResponse;
		}

		/**
		 * send the message
		 * 
		 * @param payload
		 *            the payload
		 * @throws JMSException
		 *             on JMS errors
		 */
		public void sendMessage(String payload) throws JMSException {

			// set Tibco SDK properties
			setTibcoSDKProperties(textMessage);

			//set the message
			textMessage.setText(payload);

			//send the message
			queueSender.send(textMessage);
			if(jmsConfigurationInfo.getDebugMode().equals("Y")){
			System.out.println("Message:\t["+textMessage.getText()+"] sent out");
			}
		}

		/**
		 * close the connections
		 * 
		 * @throws JMSException
		 *             on JMS errors
		 */
		public void cleanUp() throws JMSException {
			// Clears the message, closes the receiver (if any) and the sender, then closes the
			// connection, which also removes the temporary reply queue.
			if (null != textMessage) {
				textMessage.clearBody();
				textMessage.clearProperties();
			}
			if (receiver != null) {
				receiver.close();
			}
			if (queueSender != null) {
				queueSender.close();
			}
			qcon.close();
		}

	}
}
