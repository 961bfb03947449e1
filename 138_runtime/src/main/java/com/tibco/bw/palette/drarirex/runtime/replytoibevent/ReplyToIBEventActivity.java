/*
 * Sends the reply for a request that waits on an open socket. execute reads UniqueData from the
 * input and finds the schema entry whose name equals getIBCIName(). It turns the input into a
 * property map with setPropertyInstance and renders that map as a subscriber XML document.
 * createSubscriberMessage walks the map recursively and fills both the message body and a
 * record-to-field-type table, which extractTableFromMap later turns into the FieldTypes section.
 * sendMessage then takes the socket stored under UniqueData out of SocketStorageSingleton, writes
 * an HTTP response and closes it. The activity completes within execute, and postExecute unwraps
 * the empty result document.
 */
package com.tibco.bw.palette.drarirex.runtime.replytoibevent;

import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.socket.SocketStorageSingleton;
import com.tibco.bw.palette.drarirex.runtime.util.PropertiesAttribute;
import com.tibco.bw.palette.drarirex.runtime.helper.XMLUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.drarirex.runtime.IBPsRecordsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.IntegrationBrokerRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.genxdm.Model;

/**
 * Activity that replies to a waiting Integration Broker request: it builds a DrariRex subscriber
 * XML message from the input and writes it as an HTTP response on the socket stored under the
 * input's UniqueData.
 */
public class ReplyToIBEventActivity<N> extends ReplyToIBEventActivityHelper<N> {

	/**
	 * Design-time configuration of this activity, injected by the runtime and handed to
	 * setConnectionProperties in init.
	 */
	@Property
	public ReplyToIBEvent activityConfig;

	/**
	 * Shared resource bound under the name Connection; execute reads the broker definition list
	 * from its schema resource.
	 */
	@Property(name = "Connection")
	public DrariRexConfigurationResource sharedResource;
	
	/**
	 * Set by execute to the broker list entry whose name matches the message name, then read by
	 * the rest of that execution.
	 */
	private  IntegrationBrokerRuntime sharedResourceSchema;

	/**
	 * Futures keyed by the activity execution id concatenated with the activity name; cancel
	 * removes and interrupts the entry for its context.
	 */
	@SuppressWarnings("rawtypes")
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	@SuppressWarnings("rawtypes")
	public void init() throws ActivityLifecycleFault {

		// Lifecycle hook that passes the injected connection and configuration to the inherited
		// setConnectionProperties.
		this.setConnectionProperties(this.sharedResource, this.activityConfig);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void cancel(final ProcessContext<N> processContext) {
		// The key must be built the same way the task was stored, execution id followed by
		// activity name, or the lookup misses; remove also drops the entry from the map.
		final Future future = this.executingTasks.remove(processContext.getActivityExecutionId() + this.activityContext.getActivityName());
		if (future != null) {
			// Passing true interrupts the task if it is already running.
			future.cancel(true);
		}
		// Called whether or not a future was found, so subclass cleanup always runs.
		this.customizeCancel();
	}

	/**
	 * Empty hook, called last in cancel.
	 */
	protected void customizeCancel() {
		// Can be overridden by the user of this class to perform other actions
		// during the cancel.
	}

	@Override
	@SuppressWarnings("unchecked")
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault, ActivityRetryableFault {
		// Read before the try block, so a missing UniqueData element gives an empty string rather
		// than a fault; it is only checked after the message has been built.
		String uniqueData =  getUniqueDataValue(input, processContext);
		try {
			// Pretty-printing the whole input is costly, so it only happens when debug logging is
			// on.
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(DrariRexMessageBundle.DRARIREX_INPUT, new Object[] { this.activityContext.getActivityName(), XMLUtil.serializeNodeWithPrettyFormat(input, processContext.getXMLProcessingContext()) });
			}

			String messageNameVersion = this.getIBCIName(); // Subscriber
															// IBCI
			List<IntegrationBrokerRuntime> list = this.sharedResource.getSchemaResource().getDrariRexIntegrationRuntime().getIbList();
			// Linear search that picks the first entry whose name equals the message name exactly,
			// case-sensitively; if names repeat, the first one wins.
			for (IntegrationBrokerRuntime temp : list) {
				if (temp.getName().equals(messageNameVersion)) {
					sharedResourceSchema = temp;
					break;
				}
			}
			Map<String, Object> property;
			try {
				// Any failure here, including a null schema entry when no name matched, is
				// reported as a set-input-values error that names the message.
				property = setPropertyInstance(sharedResourceSchema.getIBProperties(), input, processContext);
			}
			catch (Exception e) {
				final Object[] args = { messageNameVersion, null };
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_SET_IB_INPUT_VALUES_ERROR, args);

				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_SET_IB_INPUT_VALUES_ERROR.getErrorCode()), DrariRexMessageBundle.DRARIREX_SET_IB_INPUT_VALUES_ERROR.format(args));
			}

			// An empty map means the input supplied no values, which is treated as a fault rather
			// than sending an empty transaction.
			if (property.isEmpty()) {
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_IB_PROPERTIES_IS_NULL);

				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_IB_PROPERTIES_IS_NULL.getErrorCode()), DrariRexMessageBundle.DRARIREX_IB_PROPERTIES_IS_NULL.format());
			}

			// build message name
			String messageName = "";
			// Keeps the part before the first dot, so "ABC.VERSION_1" gives "ABC". A name made
			// only of dots, such as ".", splits into an empty array, so the else branch uses the
			// whole name.
			String[] messageVersionDetails = messageNameVersion.trim().split("\\.");
			if (messageVersionDetails != null && messageVersionDetails.length > 0) {
				messageName = messageVersionDetails[0];
			}
			else {
				messageName = messageNameVersion;
			}
			// <subscriber IB Event format Xml message>
			StringBuffer subMessage = new StringBuffer();

			StringBuffer replyXmlMsgDataTypes = new StringBuffer();
			// Maps each record name to its field names and types; LinkedHashMap keeps insertion
			// order, so FieldTypes lists records in the order they were discovered.
			Map<String, Map<String, String>> xmlInTableForm = new LinkedHashMap<String, Map<String, String>>();
			StringBuffer replyXmlMsg = new StringBuffer();

			// Record names already written, shared across all recursion levels so each record name
			// is emitted at most once in the body.
			Set<String> recordSet = new HashSet<String>();
			String recordName = "";
			// Only the top level records a record's field types when it first sees it; nested
			// levels pass false and add types after rendering instead.
			boolean isFirstTime = true;
			try {
				// create typical DrariRex subscriber Event Xml message for
				// data from DrariRex
				createSubscriberMessage(xmlInTableForm, replyXmlMsg, messageName, property, recordSet, recordName, isFirstTime, sharedResourceSchema.getIBProperties().getRecords());
			}
			catch (Exception e) {
				e.printStackTrace();
				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.ERROR_GENERIC_EXCEPTION.getErrorCode()), DrariRexMessageBundle.ERROR_GENERIC_EXCEPTION.format());
			}

			// Joins the type table and the body into the complete document.
			String ibMsgData = createSubMessage(messageName, subMessage, replyXmlMsgDataTypes, xmlInTableForm, replyXmlMsg);

			if (this.activityLogger.isTraceEnabled()) {
				this.activityLogger.trace(DrariRexMessageBundle.DRARIREX_GENERATED_REPLY_TO_IB_EVENT_MESSAGE, new Object[] { this.activityContext.getActivityName(), ibMsgData });
			}
			
			// Checked only after the message is built, so input errors above are reported first;
			// an empty value also covers a missing UniqueData element.
			if(uniqueData == null || uniqueData.isEmpty()) {
				getActivityLogger().error(DrariRexMessageBundle.ERROR_REPLY_IB_EVENT_INVALID_UNIQUE_DATA);
				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.ERROR_REPLY_IB_EVENT_INVALID_UNIQUE_DATA.getErrorCode()), DrariRexMessageBundle.ERROR_REPLY_IB_EVENT_INVALID_UNIQUE_DATA.format());
			}
			// The socket is removed from storage while sending, so a second reply with the same
			// UniqueData fails with the no-socket error.
			sendMessage(ibMsgData,uniqueData);

			// The activity has no output data, so the wrapper carries a null document.
			final SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), null);
			// Calling setPending(0) and then setReady right away completes the asynchronous
			// activity within this call; the wrapper is what postExecute receives.
			AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
			notifier.setReady(wrapper);
		}
		catch (Exception e) {
			// Faults raised above keep their own code and message; any other exception is reported
			// as the generic error.
			if (e instanceof ActivityFault) {
				throw (ActivityFault) e;
			}
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.ERROR_GENERIC_EXCEPTION.getErrorCode()), DrariRexMessageBundle.ERROR_GENERIC_EXCEPTION.format());
		}
	}

	/**
	 * Writes a minimal HTTP/1.1 response and closes the socket in finally, whether the write
	 * succeeded or failed.
	 */
	@SuppressWarnings("resource")
	public void sendMessage(String msgData,String uniqueData) throws DrariRexPluginExceptionFault {
		Socket socket = null;
		try {
			socket = this.getSocketObject(uniqueData);
			
			// DataOutputStream adds no buffer of its own, so each write goes straight to the
			// socket stream and no flush is needed before the close in finally.
			DataOutputStream outToClient = new DataOutputStream(socket.getOutputStream());			
			// An empty message gets a 500 status with no body instead of 200 with the XML.
			if (!msgData.isEmpty()) {
				// getBytes encodes as UTF-8, the XML declaration's default, and Content-Length must
				// count these bytes, not characters: "é" is one char but two bytes in UTF-8.
				byte[] body = msgData != null ? msgData.getBytes(StandardCharsets.UTF_8) : "".getBytes(StandardCharsets.UTF_8);
				// writeBytes keeps only the low byte of each char, which works for these ASCII
				// header lines; the body is sent through write as UTF-8 bytes instead.
				outToClient.writeBytes("HTTP/1.1 200 OK\r\n");
				outToClient.writeBytes("Content-Length: " + body.length + "\r\n");
				// blank line ends the headers
				outToClient.writeBytes("\r\n");
				outToClient.write(body);
			}
			else {
				// The status line has an empty reason phrase after the code.
				outToClient.writeBytes("HTTP/1.1 500 \r\n");
				outToClient.writeBytes("Content-Length: 0\r\n");
				// blank line ends the headers
				outToClient.writeBytes("\r\n");			
			}
		}
		catch (IOException e) {			
			// I/O errors get their own fault code.
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.ERROR_IO_EXCEPTION.getErrorCode()), DrariRexMessageBundle.ERROR_IO_EXCEPTION.format()) ;
		}
		catch (Exception e) {		
			// Any other failure, such as a null socket returned for a closed connection, becomes
			// the generic fault.
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.ERROR_GENERIC_EXCEPTION.getErrorCode()), DrariRexMessageBundle.ERROR_GENERIC_EXCEPTION.format()) ;
		}finally {
			
			try {
				// The isClosed check avoids closing twice; an exception on close is only printed,
				// so it never replaces the result of the write.
				if(socket!=null && !socket.isClosed()) {
					socket.close();
				}
			}
			catch (IOException e) {
			e.printStackTrace();
			}				
		}
	}

	/**
	 * Assembles the full document: an XML declaration, a root element named after the message, and
	 * a FieldTypes section built from xmlInTableForm plus a fixed PSCAMA type block. It then adds
	 * MsgData/Transaction, holding the body followed by a PSCAMA row with fixed values and the
	 * operation code as AUDIT_ACTN. Everything is appended to subMessage, which is returned as a
	 * string.
	 */
	private String createSubMessage(String messageName, StringBuffer subMessage, StringBuffer replyXmlMsgDataTypes, Map<String, Map<String, String>> xmlInTableForm, StringBuffer replyXmlMsg) {
		// create audit header for IB Event sample message
		// get operation code

		String opCode = this.getOperationCode();
		// A null operation code gives an empty AUDIT_ACTN element rather than the text "null".
		if (opCode == null) {
			opCode = "";
		}
		// create an audit header tuple
		String temps = "<<PSCAMA class=\"R\"> <AUDIT_ACTN type=\"CHAR\"/></PSCAMA>";
		String s = replyXmlMsgDataTypes.toString();
		if (s.contains(temps)) {

			s = s.replaceAll(temps, "");
		}
		// Rebuilt entirely from the table, so the FieldTypes content depends only on
		// xmlInTableForm.
		replyXmlMsgDataTypes = extractTableFromMap(xmlInTableForm);

		subMessage.append("<?xml version=\"1.0\"?>");

		subMessage.append("<" + messageName + ">");
		subMessage.append("<FieldTypes>");
		subMessage.append(replyXmlMsgDataTypes.toString());
		subMessage.append("<PSCAMA class=\"R\">");
		subMessage.append("<LANGUAGE_CD type=\"CHAR\"/>");
		subMessage.append("<AUDIT_ACTN type=\"CHAR\"/>");
		subMessage.append("<BASE_LANGUAGE_CD type=\"CHAR\"/>");
		subMessage.append("<MSG_SEQ_FLG type=\"CHAR\"/>");
		subMessage.append("<PROCESS_INSTANCE type=\"NUMBER\"/>");
		subMessage.append("<PUBLISH_RULE_ID type=\"CHAR\"/>");
		subMessage.append("<MSGNODENAME type=\"CHAR\" />");
		subMessage.append("</PSCAMA>");
		subMessage.append("</FieldTypes>");
		subMessage.append("<MsgData>");
		subMessage.append("<Transaction>");

		subMessage.append(replyXmlMsg.toString());
		subMessage.append("<PSCAMA class=\"R\">");
		subMessage.append("<LANGUAGE_CD>ENG</LANGUAGE_CD>");
		// The only value in this row that comes from configuration; all the others are fixed.
		subMessage.append("<AUDIT_ACTN>" + opCode + "</AUDIT_ACTN>");
		subMessage.append("<BASE_LANGUAGE_CD>ENG</BASE_LANGUAGE_CD>");
		subMessage.append("<MSG_SEQ_FLG/>");
		subMessage.append("<PROCESS_INSTANCE>0</PROCESS_INSTANCE>");
		subMessage.append("<PUBLISH_RULE_ID/>");
		subMessage.append("<MSGNODENAME/>");

		subMessage.append("</PSCAMA>");
		subMessage.append("</Transaction>");
		subMessage.append("</MsgData>");
		subMessage.append("</" + messageName + ">");

		return subMessage.toString();
	}

	/**
	 * Renders each record as an element with class="R" containing one self-closing child per field
	 * with its type. For example, {REC={F1=CHAR}} gives <REC class="R"><F1 type="CHAR"/></REC>. A
	 * null map gives an empty buffer.
	 */
	private StringBuffer extractTableFromMap(Map<String, Map<String, String>> xmlInTableForm) {
		StringBuffer replyXmlMsgDataTypes = new StringBuffer();
		if (xmlInTableForm != null) {
			for (Map.Entry<String, Map<String, String>> entry : xmlInTableForm.entrySet()) {
				Map<String, String> childMap = entry.getValue();

				replyXmlMsgDataTypes.append("<" + entry.getKey() + " class=\"R\"" + ">");
				for (Map.Entry<String, String> entry2 : childMap.entrySet()) {
					// A field type with no mapping is null, and string concatenation writes it as
					// type="null".
					replyXmlMsgDataTypes.append("<" + entry2.getKey() + " type=\"" + entry2.getValue() + "\"" + "/>");
				}
				replyXmlMsgDataTypes.append("</" + entry.getKey() + ">");
			}
		}
		else {
			return replyXmlMsgDataTypes;
		}
		return replyXmlMsgDataTypes;
	}

	// Builds the records and fields information in xml form

	protected void createSubscriberMessage(Map<String, Map<String, String>> xmlInTableForm, StringBuffer replyXmlMsg, String messageName, Map map, Set<String> recordSet, String recordName, boolean isFirstTime, List<IBPsRecordsRuntime> listOfRecords) throws Exception {

		// A null map adds nothing to either the body or the type table.
		if (map == null) {
			return;
		}
		// Nested records of this level are collected here so they are rendered after all of this
		// level's fields, in the order of listOfRecords rather than map order.
		Map<String, Object> propertyRecord = new LinkedHashMap<String, Object>();

		String elementName = "";

		// for each entry of the map
		for (Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Object> element = it.next();
			// Values are told apart by exact class: a PropertiesAttribute is a field, and anything
			// else is cast to a Map and treated as a nested record.
			Class elementClass = element.getValue().getClass();
			elementName = element.getKey();

			// if the entry is a field
			if (elementClass == PropertiesAttribute.class) {
				PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();
				if (fieldAttribute.getAttributeValue() != null) {

					// Field text is escaped for &, < and >, so "A&B" is written as <F>A&amp;B</F>;
					// element names are written exactly as given.
					replyXmlMsg.append("<" + elementName + ">" + escapeXmlText(String.valueOf(fieldAttribute.getAttributeValue())) + "</" + elementName + ">");
				}
				else {
					// A null value gives an empty element, so the field still appears in the body.
					replyXmlMsg.append("<" + elementName + ">" + "</" + elementName + ">");
				}

			}
			// if the entry is a record, collect it for the recursive pass
			// below
			else {
				propertyRecord.put(elementName, element.getValue());
				// At the top level, a record's types are stored as soon as it is seen, which fixes
				// its position in the LinkedHashMap; the later put for the same name keeps that
				// position.
				if (isFirstTime) {
					Map<String, String> fieldDetails = new LinkedHashMap<String, String>();
					fieldDetails = extractFields((Map) element.getValue(), fieldDetails);
					xmlInTableForm.put(elementName, fieldDetails);
				}
			}
		}

		if (!propertyRecord.isEmpty()) {

			// create subscriber message
			if (listOfRecords != null) {
				// listOfRecords, not the map, decides which records are written and in what order;
				// a record that is in the map but not in this list is skipped.
				for (IBPsRecordsRuntime temp : listOfRecords) {

					String tempRecordName = temp.getRecordName();
					// Names already in recordSet are skipped, so a record written at any level is
					// not written again.
					if (!recordSet.contains(tempRecordName)) {

						Object tempMap = propertyRecord.get(tempRecordName);

						if (tempMap != null) {
							boolean tempIsFirstTime = false;

							// make a recursive call
							replyXmlMsg.append("<" + tempRecordName + " class=\"R\"" + ">");
							createSubscriberMessage(xmlInTableForm, replyXmlMsg, messageName, (Map) tempMap, recordSet, tempRecordName, tempIsFirstTime, temp.getRecords());
							replyXmlMsg.append("</" + tempRecordName + ">");
							// Added after the child call, so the record counts as written only
							// once its nested content is complete.
							if (!recordSet.contains(tempRecordName)) {
								recordSet.add(tempRecordName);
							}

							// Types are stored for every rendered record at every depth, so nested
							// records also appear in FieldTypes, placed after the top-level ones.
							Map<String, String> fieldDetails = new LinkedHashMap<String, String>();
							fieldDetails = extractFields((Map) tempMap, fieldDetails);
							xmlInTableForm.put(tempRecordName, fieldDetails);
						}
					}
				}
			}
		}

	}

	/**
	 * Replaces only &, < and >, and lets quotes pass through, which is enough for element text;
	 * the builder starts at the input length, so nothing has to grow when no escaping is needed.
	 */
	private static String escapeXmlText(String value) {
		StringBuilder escaped = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Collects only the direct fields of one record, mapping each name to its converted type in
	 * map order; nested record entries are ignored. It fills the map it is given and returns that
	 * same map.
	 */
	private Map<String, String> extractFields(Map map, Map<String, String> fieldDetails) {
		String elementName = "";

		// for each entry of the map
		for (Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Object> element = it.next();
			Class elementClass = element.getValue().getClass();
			elementName = element.getKey();

			// if the entry is a field
			if (elementClass == PropertiesAttribute.class) {
				PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();

				fieldDetails.put(elementName, convertJavaToPsftDataType(fieldAttribute.getAttributeType()));
			}
		}

		return fieldDetails;
	}

	/**
	 * Maps a Java class name to a column type: String to CHAR; Integer, Long, Double, Float and r8
	 * to NUMBER; java.lang.Date to DATE. Any other string, or null, gives null.
	 */
	private String convertJavaToPsftDataType(String strDataType) {

		String tempDataType = null;

		if ("java.lang.String".equals(strDataType))
			tempDataType = "CHAR";
		else if ("java.lang.Integer".equals(strDataType) || "java.lang.Long".equals(strDataType) || "java.lang.Double".equals(strDataType) || "java.lang.Float".equals(strDataType) || "r8".equals(strDataType))
			tempDataType = "NUMBER";
		else if ("java.lang.Date".equals(strDataType))
			tempDataType = "DATE";

		return tempDataType;
	}

	/**
	 * Receives the value passed to setReady in execute. An ActivityFault delivered instead is
	 * rethrown; otherwise the wrapped document is rebuilt in the process's XML context and
	 * returned. An IOException while rebuilding becomes a fault that carries its message.
	 */
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {

		N output = null;
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		}
		try {
			// Get the transformed XML Document.
			output = (N) ((SerializableXMLDocument) value).getXMLDocument(processContext.getXMLProcessingContext());
		}
		catch (IOException e) {
			Object[] args = { e.getMessage() };
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));
		}
		return output;
	}
	
	

	/**
	 * Takes the socket stored under uniqueData out of the shared storage, so each socket can be
	 * fetched only once. A missing entry is a fault that names uniqueData; a socket that is
	 * already closed only logs a warning and yields null.
	 */
	private Socket getSocketObject(String uniqueData) throws DrariRexPluginExceptionFault {
		SocketStorageSingleton socketStorage=SocketStorageSingleton.getInstance();
		socketStorage.printMap(activityLogger);
		activityLogger.debug(DrariRexMessageBundle.DEBUG_TRYING_TO_GET_SOCKET_USING_UUID,  new Object[] { uniqueData });
		
	
		Socket clientSocket = socketStorage.removeSocket(uniqueData);
		
		if(clientSocket==null) {	
			activityLogger.error(DrariRexMessageBundle.ERROR_NO_SOCKET_DETAILS,  new Object[] { uniqueData });
			throw new  DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.ERROR_NO_SOCKET_DETAILS.getErrorCode()), DrariRexMessageBundle.ERROR_NO_SOCKET_DETAILS.format(uniqueData));

		}else if(clientSocket.isClosed()) {
			activityLogger.warn(DrariRexMessageBundle.WARN_REPLY_SENT_OR_SOCKET_CLOSED, new Object[] {});
			return null;
		}
		
		activityLogger.debug(DrariRexMessageBundle.DEBUG_REQUIRED_SOCKET_FOUND,  new Object[] { uniqueData });
		return clientSocket;
	
	}

	
	/**
	 * Returns the text of the first child element with local name UniqueData, looked up with a
	 * null namespace argument; if there is no such element it returns an empty string, which
	 * execute rejects.
	 */
	private String getUniqueDataValue(N input, ProcessContext<N> processContext) {
		Model<N> model = processContext.getXMLProcessingContext().getModel();
		N uniqueDataNode=model.getFirstChildElementByName(input, null, "UniqueData");
		if(uniqueDataNode!=null) {
			return model.getStringValue(uniqueDataNode);
		}else {
		return "";
		}
	}


}
