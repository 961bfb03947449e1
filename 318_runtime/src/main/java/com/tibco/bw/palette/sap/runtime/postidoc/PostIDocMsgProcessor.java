/*
 * Posts one IDoc to SAP over tRFC or qRFC through JCo and reports the result. The caller builds
 * the processor with segment metadata, the shared connection resource, an optional JMS producer
 * and the activity input, sets mode, queue, metadata maps and format, then calls process. process
 * reads the input XML, picks a session-bound or pooled connection, fills the IDoc control and data
 * tables through IDocConverter, executes the inbound function under a new TID and confirms it. The
 * TID then goes to the JMS producer if one exists, or, in NOMSG mode, into a map read through
 * getMsgMap.
 */
package com.tibco.bw.palette.sap.runtime.postidoc;

import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoContext;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.model.sap.ConfirmationMode;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.util.ConverterInfo;
import com.tibco.bw.palette.sap.runtime.util.IDocConfirmationUnmarshaller;
import com.tibco.bw.palette.sap.runtime.util.IDocConverter;
import com.tibco.bw.palette.sap.runtime.util.IDocUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageProducer;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.genxdm.Model;

public class PostIDocMsgProcessor<N> {
	/**
	 * Compared with inputMode to choose the inbound function; any other mode leaves the function
	 * name null.
	 */
	private final String TRFC = "tRFC";
	private final String QRFC = "qRFC";

	/**
	 * Passed to ConverterInfo as type-by-definition and definitions-by-type; the constructor
	 * replaces these empty starting maps.
	 */
	private Map<String, String> segDefAndSegTypeMap = new HashMap<String, String>();
	private Map<String, List<String>> segTypeAndFieldMap = new HashMap<String, List<String>>();

	private SAPConnectionResource sharedResource;
	private String inputMode = null;
	private String queueName = null;
	private MessageProducer confirmProducer = null;
	/**
	 * Reused map message; each process call overwrites its TID, errorMessage and queueName entries
	 * before sending.
	 */
	private MapMessage confirmMsg = null;

	private LinkedHashMap<String, String> controlMetadataMap = null;
	private LinkedHashMap<String, String> dataMetadataMap = null;
	private boolean rawFormat = false;
	private ActivityLogger activityLogger = null;

	private String basicType = null;
	private String extType = null;
	private String dcDocNum = null;
	private String strTID = null;
	private String sessionID = null;
	private String cpic_ID = null;
	private ActivityContext<N> activityContext = null;
	private N inputData = null;

	/**
	 * Only set to true at the end of process; nothing in this class sets it back to false.
	 */
	private boolean succeed = false;
	private ConfirmationMode confirmationMode = null;
	/**
	 * Stays null unless process runs in NOMSG mode with no confirm producer.
	 */
	private Map<String, String> msgMap = null;

	public PostIDocMsgProcessor(Map<String, String> segDefAndSegTypeMap,
			Map<String, List<String>> segTypeAndFieldMap,
			SAPConnectionResource sharedResource,
			ActivityLogger activityLogger, MessageProducer confirmProducer,
			MapMessage confirmMsg, ActivityContext<N> activityContext,
			N inputData) {
		this.segDefAndSegTypeMap = segDefAndSegTypeMap;
		this.segTypeAndFieldMap = segTypeAndFieldMap;
		this.sharedResource = sharedResource;
		this.activityLogger = activityLogger;
		this.confirmProducer = confirmProducer;
		this.confirmMsg = confirmMsg;
		this.activityContext = activityContext;
		this.inputData = inputData;
	}

	public void setControlMetadataMap(
			LinkedHashMap<String, String> controlMetadataMap) {
		this.controlMetadataMap = controlMetadataMap;
	}

	public void setDataMetadataMap(LinkedHashMap<String, String> dataMetadataMap) {
		this.dataMetadataMap = dataMetadataMap;
	}

	public void setInputMode(String inputMode) {
		this.inputMode = inputMode;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	public void setConfirmMsg(MapMessage confirmMsg) {
		this.confirmMsg = confirmMsg;
	}

	public void setRawFormat(boolean rawFormat) {
		this.rawFormat = rawFormat;
	}

	public String getTID() {
		return this.strTID;
	}

	public String getSessionID() {
		return this.sessionID;
	}

	public String getCpic_ID() {
		return this.cpic_ID;
	}

	public boolean isSucceed() {
		return this.succeed;
	}

	private void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	public void setConfirmationMode(ConfirmationMode confirmationMode) {
		this.confirmationMode = confirmationMode;
	}

	public Map<String, String> getMsgMap() {
		return msgMap;
	}

	/**
	 * Copies the text of the first sessionID child of the input into sessionID; when the element
	 * is absent the field keeps its earlier value, null on a new instance. Both branches read the
	 * same string value.
	 */
	private void setDynamicConnectionSessionID() {
		Model<N> model = activityContext.getXMLProcessingContext().getModel();
		N sessionElement = null;
		sessionElement = model.getFirstChildElementByName(inputData, null,
				"sessionID");
		if (sessionElement != null) {
			N firstNode = model.getFirstChild(sessionElement);
			if (firstNode != null && model.isText(firstNode)) {
				String value = model.getStringValue(sessionElement);
				this.sessionID = value;
			} else {
				this.sessionID = model.getStringValue(sessionElement);
			}
		}
	}

	/**
	 * Serializes each ProcessInput child of the input but keeps only the last one; returns null
	 * when there is none.
	 */
	public String getMsgData() {
		String msgData = null;
		Model<N> model = activityContext.getXMLProcessingContext().getModel();
		Iterator<N> iter = model.getChildElementsByName(inputData, null,
				"ProcessInput").iterator();
		N child;
		while (iter.hasNext()) {
			child = iter.next();
			msgData = XMLUtils.serializeNode(child,
					activityContext.getXMLProcessingContext());
		}
		return msgData;
	}

	/**
	 * Opens a stateful JCo context on the named destination, pings it and reads the CPIC
	 * conversation ID from its attributes; the context is ended in finally even if the ping
	 * throws. A JCoException leaves cpic_ID unchanged.
	 */
	private void setDynamicConnectionCPIC_ID(String connectionName) {
		try {
			JCoDestination destination = JCoDestinationManager
					.getDestination(connectionName);
			JCoContext.begin(destination);
			try {
				destination.ping();
				cpic_ID = destination.getAttributes().getCPICConversationID();
			} finally {
				JCoContext.end(destination);
			}
		} catch (JCoException e) {

		}
	}

	/**
	 * Synchronized, so concurrent calls on one instance do not interleave writes to strTID,
	 * dcDocNum, msgMap and succeed, which the getters read after the call.
	 */
	public synchronized void process() throws JCoException,
			InterruptedException, SAPConnectionSRException, JMSException,
			Exception {
		String msgData = getMsgData();
		SAPClientConnection clientConn = null;
		setDynamicConnectionSessionID();
		// A non-blank session ID selects the dynamic connection registered for that session and
		// records its CPIC ID; otherwise a connection comes from the shared resource.
		if (sessionID != null && !sessionID.trim().isEmpty()) {
			clientConn = sharedResource.getDynamicConnBySessionId(sessionID);
			setDynamicConnectionCPIC_ID(clientConn.getName());
		} else {
			clientConn = sharedResource.getClientConnection();
		}

		// Either lookup may yield null; stopping here happens before any function is fetched or
		// executed.
		if (clientConn == null) {
			// Invalid Connection for Pool
			throw new Exception(
					RuntimeMessageBundle.INVALID_CONNECTION_FOR_POOL.toString());
		}
		// The underlying JCo destination supplies the client, partner release and encoding used by
		// the converter.
		JCoDestination jcoDest = (JCoDestination) clientConn.getContainedConnection();

		String functionName = null;
		// tRFC maps to IDOC_INBOUND_ASYNCHRONOUS and qRFC to IDOC_INBOUND_IN_QUEUE; the name also
		// selects the control and data table names through IDocUtil.
		if (inputMode.equals(TRFC)) {
			functionName = "IDOC_INBOUND_ASYNCHRONOUS";
		} else if (inputMode.equals(QRFC)) {
			functionName = "IDOC_INBOUND_IN_QUEUE";
		}
		JCoFunction function = null;
		function = clientConn.getFunction(functionName);

		String connClient = null, connRelease = null;
		boolean isUnicode = false;
		try {
			JCoAttributes attrs = jcoDest.getAttributes();
			connClient = attrs.getClient();
			connRelease = attrs.getPartnerRelease();
			// A partner encoding starting with UTF-16, in any case, marks the system as Unicode;
			// for example "utf-16le" gives true.
			isUnicode = attrs.getPartnerEncoding().toUpperCase()
					.startsWith("UTF-16");
		} catch (JCoException ex) {
			throw ex;
		}

		// Gathers field lengths, segment maps, mode and the partner attributes so IDocConverter
		// works from one object.
		ConverterInfo info = new ConverterInfo();
		info.setActivityLogger(activityLogger);
		info.setLengthByControlField(this.controlMetadataMap);
		info.setLengthByDataField(this.dataMetadataMap);
		info.setInputMode(inputMode);
		info.setTypeByDefinition(this.segDefAndSegTypeMap);
		info.setDefinitionsByType(this.segTypeAndFieldMap);
		info.setConnClient(connClient);
		info.setConnRelease(connRelease);
		info.setUnicode(isUnicode);

		IDocConverter converter = new IDocConverter(info);
		JCoParameterList tables = function.getTableParameterList();
		JCoTable cTable = tables.getTable(IDocUtil
				.getIDocControlName(functionName));
		JCoTable dTable = tables.getTable(IDocUtil
				.getIDocDataName(functionName));
		// Raw mode loads the text of the first data element found in the input XML directly;
		// otherwise the XML IDoc is first turned into raw form using the connection alias. Both
		// paths fill cTable and dTable and record the document number for logging.
		if (this.rawFormat) {
			Document document = DocumentHelper.parseText(msgData);
			Element parent = document.getRootElement();
			// getMessageData returns null when no data element is reached.
			String messageData = getMessageData(parent);
			converter.loadTable(messageData, cTable, dTable);

			dcDocNum = converter.getDocNum();
			if (activityLogger.isDebugEnabled()) {
				Object[] args = { dcDocNum };
				activityLogger.debug(
						RuntimeMessageBundle.POST_IDOC_MESSAGE_IN_RAW, args);
			}
		} else {
			String rawMessage = converter.getAsRawMessage(msgData,
					sharedResource.getSapConnAlias());
			converter.loadTable(rawMessage, cTable, dTable);
			dcDocNum = converter.getDocNum();
			if (activityLogger.isDebugEnabled()) {
				Object[] args = { dcDocNum };
				activityLogger.debug(
						RuntimeMessageBundle.POST_IDOC_MESSAGE_IN_XML, args);
			}
		}
		converter.dumpFile(cTable, dTable);

		// Each call gets a new TID from the connection; the same value is used to execute and then
		// confirm, and is exposed through getTID.
		strTID = clientConn.createTID();
		if (this.activityLogger.isDebugEnabled()) {
			Object[] args = { strTID, inputMode };
			this.activityLogger.debug(RuntimeMessageBundle.POST_IDOC_POSTING,
					args);
		}
		// queueName is passed in both modes.
		clientConn.executeFunction(function, this.strTID, this.queueName);
		if (this.activityLogger.isDebugEnabled()) {
			Object[] args = { strTID };
			this.activityLogger.debug(
					RuntimeMessageBundle.POST_IDOC_POSTED_SUCCESS, args);
		}
		clientConn.confirmTransID(this.strTID);
		if (this.activityLogger.isDebugEnabled()) {
			Object[] args = { strTID };
			this.activityLogger.debug(RuntimeMessageBundle.POST_IDOC_CONFIRMRED,
					args);
		}
		String confirmErrorMsg = null;
		// With a JMS producer, the confirmation is reported there and NOMSG handling is skipped; a
		// send failure is logged and rethrown, so process ends without reaching setSucceed.
		if (confirmProducer != null) {
			try {
				this.confirmMsg.setString("TID", this.strTID);
				this.confirmMsg.setString("errorMessage", confirmErrorMsg);
				this.confirmMsg.setString("queueName", this.queueName);
				confirmProducer.send(confirmMsg);
			} catch (JMSException ex) {
				if (this.activityLogger.isErrorEnabled()) {
					Object[] args = { ex.getMessage() };
					this.activityLogger
							.error(RuntimeMessageBundle.POST_IDOC_ERROR_CONFIRM_PRODUCER,
									args);
				}
				throw ex;
			}
			if (this.activityLogger.isDebugEnabled()) {
				// Logs the text between the first '[' and the first ']' of the destination's
				// string form. For example, "Queue[confirm.q]" gives "confirm.q"; a text without them is taken whole.
				String temp = confirmProducer.getDestination().toString();
				int leftBracket = temp.indexOf("[");
				int rightBracket = temp.indexOf("]");
				String dest = rightBracket > leftBracket ? temp.substring(leftBracket + 1, rightBracket) : temp;
				Object[] args = { dest };
				this.activityLogger.debug(
						RuntimeMessageBundle.POST_IDOC_CONFIRM_REPORT, args);
			}
		} else if (this.confirmationMode == ConfirmationMode.NOMSG) {
			// In NOMSG mode without a producer, the outcome is collected into msgMap instead of a
			// message.
			IDocConfirmationUnmarshaller<N> unmarshaller = new IDocConfirmationUnmarshaller<N>(
					clientConn, this.activityLogger);
			msgMap = new HashMap<String, String>();
			boolean isSuccess = false;
			String iDocNumber = null;
			msgMap.put("TID", this.strTID);
			try {
				// qRFC only records a formatted success message; tRFC asks the unmarshaller to
				// fill msgMap and requires an idocNumber entry when it reports success.
				if (inputMode.equals("qRFC")) {
					String[] args = { strTID };
					String successMessage = RuntimeMessageBundle.IDOC_CONFIRMATION_QRFC_SUCCESSFULLY
							.formatWithoutErrorCode(Locale.getDefault(), args);
					msgMap.put("successMessage", successMessage);
					if (this.activityLogger.isDebugEnabled()) {
						this.activityLogger
								.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_QRFC_SUCCESSFULLY,
										args);
					}
				} else {
					isSuccess = unmarshaller.unmarshall(msgMap);
					if (isSuccess) {
						iDocNumber = msgMap.get("idocNumber");
						if (iDocNumber == null) {
							String[] args = { strTID };
							this.activityLogger
									.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_IDOCNUM_NOT_FOUND,
											args);
							throw new Exception(
									RuntimeMessageBundle.IDOC_CONFIRMATION_IDOCNUM_NOT_FOUND.formatWithoutErrorCode(
											Locale.getDefault(), args));
						}
					}
				}
			} catch (Exception e) {
				// Errors here, including a missing IDoc number, are stored in msgMap under
				// errorMessage and logged, not thrown, so process still completes and marks
				// success.
				msgMap.put("errorMessage", e.getMessage());
				if (this.activityLogger.isErrorEnabled()) {
					Object[] args = { e.getMessage() };
					this.activityLogger
							.error(RuntimeMessageBundle.POST_IDOC_ERROR_NOMSG_IDOC_CONFIRMATION,
									args);
				}
			}

		}

		// Reached only if every step above returned normally.
		setSucceed(true);

	}

	/**
	 * Depth-first search for the text of a data element: the parent itself if named data, else the
	 * first data child, else the result of recursing into the first element child that has child
	 * nodes, even if that result is null, so later siblings are not searched. For example, in root
	 * containing an empty hdr then msg holding data "X", hdr is skipped for having no nodes and
	 * msg returns "X".
	 */
	private String getMessageData(Element parent) throws DocumentException {
		if (parent.getName().equals("data")) {
			return parent.getText();
		}
		int size = parent.nodeCount();
		for (int i = 0; i < size; i++) {
			Node child = parent.node(i);
			if (child instanceof Element) {
				String elemName = child.getName();
				String elemValue = child.getText();

				if (elemName.equals("data")) {
					return elemValue;
				} else {
					if (((Element) child).nodeCount() > 0) {
						return getMessageData(((Element) child));
					}
				}
			}

		}
		return null;
	}

}
