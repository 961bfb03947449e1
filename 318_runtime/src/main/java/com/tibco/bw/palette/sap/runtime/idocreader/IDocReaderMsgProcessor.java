/*
 * Posts IDoc messages taken from JMS into SAP and reports each outcome on a confirm queue. process
 * reads its settings from the InboundInfo given at construction, plus the metadata maps and
 * raw-format flag set through setters, so these must be set before the first call. For XML input
 * it first checks the IDoc type, then converts the text into the control and data tables of an
 * inbound IDoc function, and executes and confirms that function under a new transaction ID. A
 * failure other than SAPConnectionSRException acknowledges the message and forwards it, with error
 * properties, to the error producer. Each call then sends a confirm MapMessage, and if that send
 * fails it reconnects through the stored factory and confirm queue name.
 */
package com.tibco.bw.palette.sap.runtime.idocreader;

import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.util.ConverterInfo;
import com.tibco.bw.palette.sap.runtime.util.IDocConverter;
import com.tibco.bw.palette.sap.runtime.util.IDocUtil;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class IDocReaderMsgProcessor {

	/**
	 * Compared with inputMode to pick the SAP function: "tRFC" selects IDOC_INBOUND_ASYNCHRONOUS
	 * and "qRFC" selects IDOC_INBOUND_IN_QUEUE.
	 */
	private final String TRFC = "tRFC";

	private final String QRFC = "qRFC";

	/**
	 * The InboundInfo is kept by reference and read again at the start of every process call, so
	 * later changes to it apply from the next message on.
	 */
	public IDocReaderMsgProcessor(InboundInfo inboundInfo) {
		this.inboundInfo = inboundInfo;
	}

	// Stored the exported parameters
	private String basicType = null;

	/**
	 * Filled, together with basicType, from the converter after each table load and only used in
	 * debug log text, where a null or blank extType gives just the basic type and otherwise
	 * "basic-ext".
	 */
	private String extType = null;

	private String dcDocNum = null;

	// Stored reference to JCO entities
	private String strTID = null;

	// stored meta data
	private LinkedHashMap<String, String> controlMetadataMap = null;

	/**
	 * Handed with controlMetadataMap to ConverterInfo as the field lengths of data and control
	 * records; a new converter is built from both maps on every process call.
	 */
	private LinkedHashMap<String, String> dataMetadataMap = null;

	/**
	 * When true the message text must already be the flat record starting with EDI_DC40; when
	 * false it is XML that is type-checked and converted to that flat form first.
	 */
	private boolean rawFormat = false;

	// for reconnect when confirm exception
	private QueueConnectionFactory factory = null;

	/**
	 * Overwritten by each reconnect attempt in process, so the value from the setter does not
	 * survive a reconnect.
	 */
	private Connection conn = null;

	/**
	 * Set once a confirm message has been sent over a rebuilt session; from then on process uses
	 * it instead of the producer in InboundInfo.
	 */
	private MessageProducer reconnectedConfirmProducer = null;

	/**
	 * Queue name used only when the confirm producer is rebuilt after a failed send.
	 */
	private String confirmDest = null;

	private InboundInfo inboundInfo = null;

	public void setConfirmDest(String confirmDest) {
		this.confirmDest = confirmDest;
	}

	/**
	 * Used only by the confirm reconnect loop in process.
	 */
	public void setFactory(QueueConnectionFactory factory) {
		this.factory = factory;
	}

	public void setConn(Connection conn) {
		this.conn = conn;
	}

	public void setRawFormat(boolean rawFormat) {
		this.rawFormat = rawFormat;
	}

	public void setControlMetadataMap(LinkedHashMap<String, String> controlMetadataMap) {
		this.controlMetadataMap = controlMetadataMap;
	}

	public void setDataMetadataMap(LinkedHashMap<String, String> dataMetadataMap) {
		this.dataMetadataMap = dataMetadataMap;
	}

	/**
	 * Returns true when the IDoc was posted and its TID confirmed in SAP, false when any step
	 * failed and the message went to the error queue; it also returns false from inside the
	 * reconnect loop, after the confirm was resent or the thread was interrupted. Being
	 * synchronized, calls on one instance don't interleave their writes to basicType, strTID and
	 * the reconnect fields. SAPConnectionSRException leaves the method before any acknowledgement
	 * or confirm message.
	 */
	public synchronized boolean process(TextMessage message, Map<String, String> propertyMap,
			String connClient, String connRelease, boolean isUnicode,String uuid) throws SAPConnectionSRException{
		// load inboundInfo
		SAPConnectionResource sharedResource = inboundInfo.getSharedResource();
		Map<String, String> segDefAndSegTypeMap = inboundInfo.getSegDefAndSegTypeMap();
		Map<String, List<String>> segTypeAndFieldMap = inboundInfo.getSegTypeAndFieldMap();
		String inputMode = inboundInfo.getInputMode();
		String queueName = inboundInfo.getQueueName();
		String postIDocDest = inboundInfo.getPostIDocDest();
		// A producer rebuilt by an earlier reconnect takes precedence over the configured one.
		MessageProducer confirmProducer = reconnectedConfirmProducer != null ? reconnectedConfirmProducer : inboundInfo.getConfirmProducer();
		MapMessage confirmMsg = inboundInfo.getConfirmMsg();
		String errorDest = inboundInfo.getErrorDest();
		ActivityLogger activityLogger = inboundInfo.getActivityLogger();

		SAPClientConnection clientConn = sharedResource.getClientConnection();
		// The converter gets the current metadata and segment maps plus the connection's client,
		// release and Unicode flag from the arguments.
		ConverterInfo info = new ConverterInfo();
		info.setActivityLogger(activityLogger);
		info.setLengthByControlField(controlMetadataMap);
		info.setLengthByDataField(dataMetadataMap);
		info.setInputMode(inputMode);
		info.setTypeByDefinition(segDefAndSegTypeMap);
		info.setDefinitionsByType(segTypeAndFieldMap);
		info.setConnClient(connClient);
		info.setConnRelease(connRelease);
		info.setUnicode(isUnicode);
		IDocConverter converter = new IDocConverter(info);
		boolean isInboundError = false;
		String errorMessage = null;
		
		try {
			// pre-check the idoc name 
			if ( rawFormat == false) {
				
				try {
					// parse message
					Document document = parseDocument(message.getText());
					// get the root element
					Element rootElement = document.getRootElement();
					
					Namespace namespace = rootElement.getNamespace();
					String prefix = namespace.getPrefix();
					
					// With a namespace prefix the XPath names the element directly, e.g. prefix
					// "ns" gives "//ns:IDOCTYP"; without one, local-name() matches IDOCTYP in any
					// or no namespace.
					String idocTypeXPath = "";
					String cimTypXPath = "";
					if(!prefix.isEmpty()) {
						idocTypeXPath= new StringBuilder("//").append(prefix).append(":IDOCTYP").toString();
						cimTypXPath = new StringBuilder("//").append(prefix).append(":CIMTYP").toString();
					} else {
						idocTypeXPath = "//*[local-name()='IDOCTYP']";
						cimTypXPath = "//*[local-name()='CIMTYP']";
					}
					
					Element idocTypeElement = (Element) rootElement.selectSingleNode(idocTypeXPath);
					String idocType = idocTypeElement.getStringValue();

					// The extension is appended only when CIMTYP exists and is non-empty, e.g.
					// IDOCTYP "ORDERS05" with CIMTYP "ZEXT" gives "ORDERS05-ZEXT".
					Element cimTypElement = (Element) rootElement.selectSingleNode(cimTypXPath);
					if(cimTypElement != null) {
						String cimTyp = cimTypElement.getStringValue();
						if(!"".equals(cimTyp)) {
							idocType = new StringBuilder(String.valueOf(idocType)).append("-").append(cimTyp).toString();
						}
					}
					
					String targetIDocType = inboundInfo.getIdocName();
					
					// The value from the XML goes through IDocXSDHelper.replaceSlash before the
					// comparison with the configured name; a mismatch throws
					// IDocMismatchException, so the message takes the mismatch handler below.
					if(!IDocXSDHelper.replaceSlash(idocType).equals(targetIDocType)) {
						String reason = new StringBuilder("IDoc mismatch error: expected is ").append(targetIDocType).append(", actual is ").append(idocType).toString();
						throw new IDocMismatchException(reason,"");
					}					
				} catch (DocumentException e) {
					// Rethrown unchanged; the generic Exception handler below then sends the parse
					// failure to the error queue.
					throw e;
				}
			}
			
			String functionName = null;
			if (inputMode.equals(TRFC)) {
				functionName = "IDOC_INBOUND_ASYNCHRONOUS";
			} else if (inputMode.equals(QRFC)) {
				functionName = "IDOC_INBOUND_IN_QUEUE";
			}

			JCoFunction function = clientConn.getFunction(functionName);
			
			JCoParameterList tables = function.getTableParameterList();
			// The control and data table parameter names depend on the chosen function, so
			// IDocUtil looks them up with the same function name.
			JCoTable cTable = tables.getTable(IDocUtil.getIDocControlName(functionName));
			JCoTable dTable = tables.getTable(IDocUtil.getIDocDataName(functionName));

			if (rawFormat) {
				// RAW format
				String msgData = message.getText();
				// Raw text must begin with the EDI_DC40 control record tag; otherwise the
				// RuntimeException sends it to the error queue through the generic handler.
				if (!msgData.startsWith("EDI_DC40")) {
					if (activityLogger.isDebugEnabled()) {
						activityLogger.error(RuntimeMessageBundle.IDOC_READER_EDIDC40_MISSING,new Object[0]);
					}
					throw new RuntimeException(
							"Could not find the mandatory property EDI_DC40 in the message.");
				}
				// Fills cTable and dTable from the flat text; the basic type, extension and
				// document number read next come from this load.
				converter.loadTable(msgData, cTable, dTable);

				basicType = converter.getBasicType();

				extType = converter.getExtType();

				dcDocNum = converter.getDocNum();
				if (activityLogger.isDebugEnabled()) {
					activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_IN_RAW, new Object[] { dcDocNum });
				}
			} else {
				// XML format, converted to raw before loading
				String rawMessage = converter
						.getAsRawMessage(message.getText(),uuid);

				converter.loadTable(rawMessage, cTable, dTable);

				basicType = converter.getBasicType();

				extType = converter.getExtType();

				dcDocNum = converter.getDocNum();
				if (activityLogger.isDebugEnabled()) {
					activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_IN_XML, new Object[] { dcDocNum });
				}
			}
			if (activityLogger.isDebugEnabled()) {
				String fullName = "";
				if (extType == null || extType.trim().equals(""))
					fullName = basicType;
				else
					fullName = basicType + "-" + extType;
				activityLogger.debug(RuntimeMessageBundle.IDOC_READER_IDOC_RECEIVED, new Object[] { postIDocDest,
						fullName, dcDocNum });
			}

			// A new transaction ID per message; it is passed to executeFunction with queueName and
			// confirmed in SAP only after that call returns without exception.
			strTID = clientConn.createTID();
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.IDOC_READER_POSTING, new Object[] { strTID, inputMode });
			}

			clientConn.executeFunction(function, strTID, queueName);
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.IDOC_READER_POSTED_SUCCESS, new Object[] { strTID });
			}

			// The TID stays in strTID for the confirm message and for getTID.
			clientConn.confirmTransID(strTID);
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.IDOC_READER_CONFIRMRED, new Object[] { strTID });
			}

		} catch (JCoException e) {
			// Each handler below marks the failure, acknowledges the message, logs, and forwards
			// it to the error destination; a failed acknowledgement is logged and the message is
			// still forwarded.
			isInboundError = true;
			errorMessage = e.getMessage();
			try {
				message.acknowledge();
				if (activityLogger.isDebugEnabled()) {
					String messageID = message.getJMSMessageID();
					activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_ACK, new Object[] { messageID, postIDocDest });
				}
			} catch (JMSException e1) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR,new Object[] { e1.getMessage() });
				}
			}
			Object[] args = null;
			if (activityLogger.isErrorEnabled()) {
				args = new Object[] { errorDest, errorMessage };
				activityLogger.error(RuntimeMessageBundle.IDOC_READER_ERROR_DEST, args);
			}
			forwardToErrorQueue(message, propertyMap, errorMessage, errorDest);
		} catch(InterruptedException e) {
			isInboundError = true;
			errorMessage = e.getMessage();
			try {
				message.acknowledge();
				if (activityLogger.isDebugEnabled()) {
					String messageID = message.getJMSMessageID();
					activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_ACK, new Object[] { messageID, postIDocDest });
				}
			} catch (JMSException e1) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR,new Object[] { e1.getMessage() });
				}
			}
			Object[] args = null;
			if (activityLogger.isErrorEnabled()) {
				args = new Object[] { errorDest, errorMessage };
				activityLogger.error(RuntimeMessageBundle.IDOC_READER_ERROR_DEST, args);
			}
			forwardToErrorQueue(message, propertyMap, errorMessage, errorDest);			
		} catch (SAPConnectionSRException e) {
			// Rethrown at once, so this case skips the acknowledgement, the error queue and the
			// confirm message.
			throw e;
		} catch(IDocMismatchException ex) {
			// Same steps as the other handlers, but logged under the IDoc mismatch message.
			isInboundError = true;
			errorMessage = ex.getMessage();
			try {
				message.acknowledge();
				if (activityLogger.isDebugEnabled()) {
					String messageID = message.getJMSMessageID();
					activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_ACK, new Object[] { messageID, postIDocDest });
				}
			} catch (JMSException e1) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR,new Object[] { e1.getMessage() });
				}
			}
			Object[] args = null;
			if (activityLogger.isErrorEnabled()) {
				args = new Object[] { errorDest, ex.getMessage() };
				activityLogger.error(RuntimeMessageBundle.IDOC_READER_IDOC_MISMATCH, args);
			}
			forwardToErrorQueue(message, propertyMap, errorMessage, errorDest);
		} catch (Exception ex) {
			// Catches everything else, including DocumentException, the EDI_DC40 RuntimeException
			// and conversion errors.
			isInboundError = true;
			errorMessage = ex.getMessage();
			try {
				message.acknowledge();
				if (activityLogger.isDebugEnabled()) {
					String messageID = message.getJMSMessageID();
					activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_ACK, new Object[] { messageID, postIDocDest });
				}
			} catch (JMSException e1) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR,new Object[] { e1.getMessage() });
				}
			}
			Object[] args = null;
			if (activityLogger.isErrorEnabled()) {
				args = new Object[] { errorDest, errorMessage };
				activityLogger.error(RuntimeMessageBundle.IDOC_READER_ERROR_DEST, args);
			}
			forwardToErrorQueue(message, propertyMap, errorMessage, errorDest);
		}
		
		// confirm
		// produce confirm message
		String correlationID = "";
		try {
			correlationID = message.getJMSCorrelationID();
			String confirmErrorMsg = null;
			// On failure the confirm carries an empty TID and the error text; on success it
			// carries the TID and a null errorMessage.
			if (isInboundError) {
				confirmErrorMsg = errorMessage;
				strTID = "";
			}
			// The same MapMessage from InboundInfo serves every call, so all four fields are set
			// each time to replace the previous values; with no confirm producer nothing is sent.
			if (confirmProducer != null) {
				confirmMsg.setString("TID", strTID);
				confirmMsg.setString("correlationID", correlationID);
				confirmMsg.setString("errorMessage", confirmErrorMsg);
				confirmMsg.setString("queueName", queueName);
				try {
					confirmProducer.send(confirmMsg);
				} catch (JMSException ex) {
					if (activityLogger.isErrorEnabled()) {
						activityLogger.error(RuntimeMessageBundle.IDOC_READER_ERROR_CONFIRM_PRODUCER, new Object[] { ex.getMessage() });
					}
					// reconnect
					while (true) {
						try {
							Thread.sleep(3000L);
							try {
								conn = factory.createQueueConnection();
								Session session = ((QueueConnection) conn).createQueueSession(false,
										Session.CLIENT_ACKNOWLEDGE);
								Queue errorQueue = session.createQueue(confirmDest);
								confirmProducer = session.createProducer(errorQueue);
								conn.start();
								if (activityLogger.isDebugEnabled()) {
									activityLogger.debug(RuntimeMessageBundle.IDOC_READER_CONFIRM_PRODUCER_SUCCESS,new Object[0]);
								}
								confirmProducer.send(confirmMsg);
								// Kept so the next call starts with this producer instead of the
								// failed one.
								reconnectedConfirmProducer = confirmProducer;
								if (activityLogger.isDebugEnabled()) {
									String temp = confirmProducer.getDestination().toString();
									
									// Takes the name between the first brackets of the destination
									// text, e.g. "Queue[confirm.q]" gives "confirm.q"; a text without them is taken whole.
									int leftBracket = temp.indexOf("[");
									int rightBracket = temp.indexOf("]");
									String dest = rightBracket > leftBracket ? temp.substring(leftBracket + 1, rightBracket) : temp;
									activityLogger.debug(RuntimeMessageBundle.IDOC_READER_CONFIRM_REPORT, new Object[] { dest });
								}
								// sending confirm message success, ack the original message
								try {
									// A JMSException from this acknowledgement is ignored.
									message.acknowledge();
								} catch (JMSException e) {

								}
								if (activityLogger.isDebugEnabled()) {
									String messageID = message.getJMSMessageID();
									String destinationText = message.getJMSDestination().toString();
									
									// Same bracket extraction as for the confirm destination,
									// applied to the destination of the received message.
									String messageDest = destinationText.indexOf("]") > destinationText.indexOf("[") ? destinationText.substring(destinationText.indexOf("[")+1, destinationText.indexOf("]")) : destinationText;
									
									activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_ACK, new Object[] { messageID, messageDest });
								}
								// confirm message sent after reconnect, leave the retry loop
								return false;
							} catch (JMSException e) {
								if (activityLogger.isErrorEnabled()) {
									activityLogger.error(RuntimeMessageBundle.IDOC_READER_CONFIRM_PRODUCER_RETRY, new Object[0]);
								}
							}
						} catch (InterruptedException e) {
							// Restores the interrupt flag for the caller and gives up on the
							// confirm message.
							Thread.currentThread().interrupt();
							return false;
						}
					}
				}
				// Reached after a send that worked on the first try; the destination name is cut
				// out between brackets as in the reconnect loop.
				if (activityLogger.isDebugEnabled()) {
					String temp = confirmProducer.getDestination().toString();
					
					int leftBracket = temp.indexOf("[");
					int rightBracket = temp.indexOf("]");
					String dest = rightBracket > leftBracket ? temp.substring(leftBracket + 1, rightBracket) : temp;
					activityLogger.debug(RuntimeMessageBundle.IDOC_READER_CONFIRM_REPORT, new Object[] { dest });
				}
			}
		}catch(JMSException ex) {
            // Failures of getJMSCorrelationID, setString or getDestination land here or below;
            // they are only logged, and the return value still reflects just the posting result.
            if ( activityLogger.isErrorEnabled() ) 
            {
                activityLogger.error( RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR, new Object[] {ex.getMessage()} );
            }	    
		}catch(IllegalStateException ex) {
			if(activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR, new Object[] {ex.getMessage()});
			}
		}
		
		// True only when no handler above marked an inbound error.
		return isInboundError == true ? false : true;
	}

	/**
	 * External general and parameter entities are switched off, and the resolver answers every
	 * entity lookup with empty input, so an entity reference in the message makes the parser read
	 * nothing outside the text.
	 */
	private static Document parseDocument(String text) throws DocumentException, SAXException {
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return reader.read(new StringReader(text));
	}

	/**
	 * Sets each map entry as a string property; an empty map adds nothing.
	 */
	private void addProperties(Message msg, Map<String, String> propertyMap) throws JMSException {
		for (String key : propertyMap.keySet()) {
			msg.setStringProperty(key, propertyMap.get(key));
		}
	}

	/**
	 * Holds the TID from the last call: empty after a call that failed before the confirm step,
	 * null before any call.
	 */
	public String getTID() {
		return strTID;
	}

	/**
	 * Writes the formatted error text and an ID built as componentID-errorCode into the caller's
	 * propertyMap, so the map keeps these two entries after the call.
	 */
	private void forwardToErrorQueue(TextMessage message, Map<String, String> propertyMap, String errorMessage,
			String errorDest) {
		try {
			String errorMsg = RuntimeMessageBundle.IDOC_READER_ERROR_DEST.format(new Object[] { errorDest, errorMessage });
			String errorMsgId = new StringBuilder(String.valueOf(RuntimeMessageBundle.IDOC_READER_ERROR_DEST.getComponentID())).append("-").append(RuntimeMessageBundle.IDOC_READER_ERROR_DEST.getErrorCode()).toString();
			propertyMap.put("SAPPLUGIN_ERROR_MSGID", errorMsgId);
			propertyMap.put("SAPPLUGIN_ERROR_MSG", errorMsg);

			// Properties of a received JMS message are read-only; clearing makes them writable,
			// and all properties are then rebuilt from the map, so any not in propertyMap are
			// dropped.
			message.clearProperties();

			addProperties(message, propertyMap);

			// Sent through the producer from InboundInfo; a JMSException is only logged, and the
			// send is not retried.
			inboundInfo.getProducer().send(message);
		} catch (JMSException e) {
			ActivityLogger activityLogger = inboundInfo.getActivityLogger();
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR, new Object[] { e.getMessage() });
			}
		}
	}
	
}
