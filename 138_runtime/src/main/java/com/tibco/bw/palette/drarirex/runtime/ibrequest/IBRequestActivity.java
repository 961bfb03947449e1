/*
 * Turns the activity's XML input into a nested record message, wraps it in an IBRequest envelope
 * and POSTs it as text/plain to the HTTP URL from the activity configuration, raising a plugin
 * fault when the reply's StatusCode is "20". execute finds the schema entry whose name equals
 * getIBCIName(), converts the input to a property map with setPropertyInstance, and walks that map
 * with createSubscriberMessage, which fills a data buffer and a record-to-field-type map.
 * createSubMessage and buildIBMessage then assemble the text, and sendMessage with parseResponse
 * delivers it and checks the reply. init must run first, since it sets the connection properties
 * and fills the opcode list that createSubMessage checks against. Completion is reported at once
 * through the async controller, and postExecute unwraps the value it is handed.
 */
package com.tibco.bw.palette.drarirex.runtime.ibrequest;

import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.helper.ConnectionManager;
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
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.net.HttpURLConnection;

public class IBRequestActivity<N> extends IBRequestActivityHelper<N> {

	/**
	 * Supplies the HTTP URL, requesting node and node password used when building and sending the
	 * message; it is also passed with the connection resource to setConnectionProperties.
	 */
	@Property
	public IBRequest activityConfig;

	/**
	 * Gives the connection details, the hot-update flag and the schema resource whose integration
	 * broker list execute searches by name.
	 */
	@Property(name = "Connection")
	public DrariRexConfigurationResource sharedResource;
	
	/**
	 * Set in execute to the schema entry whose name matches; as an instance field it keeps the
	 * value from an earlier execution when no name matches, and is null before any match.
	 */
	private IntegrationBrokerRuntime sharedResourceSchema;

	
	/**
	 * Keyed by activity execution id followed by activity name, the same key cancel builds to look
	 * up the task to stop.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	/**
	 * Accepted operation codes; createSubMessage compares the upper-cased configured code against
	 * this list.
	 */
	private List<String> opCodeList = new LinkedList<String>();

	/**
	 * Implements the initialization logic of the activity.
	 * 
	 * @throws ActivityLifecycleFault
	 *             Checked exception thrown during activity initialization.
	 */
	public void init() throws ActivityLifecycleFault {
		// Runs before the opcodes are added so the connection fields that execute hands to
		// ConnectionManager are ready.
		setConnectionProperties(sharedResource, activityConfig);
		// Calling init again would add duplicate entries, which does not change the contains check
		// in createSubMessage.
		opCodeList.add("A");
		opCodeList.add("U");
		opCodeList.add("D");
	}

	/**
	 * Provides cancellation logic for this activity instance
	 */
	public void cancel(ProcessContext<N> processContext) {
		// The key is the execution id concatenated with the activity name, e.g. id "42" and name
		// "Req" give "42Req".
		Future future = this.executingTasks.remove(processContext.getActivityExecutionId()
				+ this.activityContext.getActivityName());
		// No task stored under the key means nothing to stop; cancel(true) interrupts the task if
		// it is running.
		if (future != null)
			future.cancel(true);
		// The subclass hook runs whether or not a task was found.
		customizeCancel();
	}

	protected void customizeCancel() {
		// does nothing by default
	}

	public void execute(N input, ProcessContext<N> processContext, final AsyncActivityController asyncActivityController)
			throws ActivityFault, ActivityRetryableFault {

		// On a hot update the connection properties are applied again once, then the flag is
		// cleared so later executions skip this step.
		if (sharedResource.isHotupdateInvoked("IBRequestActivity")) {
			this.activityLogger.debug(DrariRexMessageBundle.DRARIREX_HOTUPDATE_INVOKED, new Object[] {
					"IBRequestActivity", this.activityContext.getActivityName() });
			setConnectionProperties(sharedResource, activityConfig);
			sharedResource.updateHotupdateActivityMap("IBRequestActivity", false);
		}

		// An empty connection queue means no connection could be opened, so the activity fails
		// before any message is built, logging server URL, port and login name.
		ConnectionManager connMgr = new ConnectionManager(1, conn);
		if (connMgr.getConnQueue().isEmpty()) {
			final Object[] connArgs = new Object[] { sharedResource.getSeverURL(), sharedResource.getPort(),
					sharedResource.getLoginName() };
			getActivityLogger().error(DrariRexMessageBundle.DRARIREX_FAILED_TO_CONNECT_TO_APPSERVER, connArgs);
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_FAILED_TO_CONNECT_TO_APPSERVER.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_FAILED_TO_CONNECT_TO_APPSERVER
							.format(connArgs));
		}

		// The finally block disconnects the session on every exit, including each fault thrown
		// below.
		try {

			// Pretty serialization of the input is costly, so it runs only when debug logging is
			// on.
			if (activityLogger.isDebugEnabled()) {
				activityLogger
						.debug(DrariRexMessageBundle.DRARIREX_INPUT, new Object[] {
								this.activityContext.getActivityName(),
								XMLUtil.serializeNodeWithPrettyFormat(input, processContext.getXMLProcessingContext()) });
			}

			// The name may carry a version after a dot, e.g. "MSG.V1"; the loop takes the first
			// schema entry whose name equals it exactly.
			String messageNameVersion = getIBCIName();
			
			for (IntegrationBrokerRuntime temp : sharedResource.getSchemaResource().getDrariRexIntegrationRuntime()
					.getIbList()) {
				if (temp.getName().equals(messageNameVersion)) {
					sharedResourceSchema = temp;
					break;
				}
			}

			Map<String, Object> property = null;
			try {
				// Any exception here becomes the input-values fault; the original exception is not
				// passed into the message arguments.
				property = setPropertyInstance(sharedResourceSchema.getIBProperties(), input, processContext);
			} catch (Exception e1) {

				Object[] messageArgs = new Object[] { messageNameVersion, null };
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_SET_IB_INPUT_VALUES_ERROR, messageArgs);
				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_SET_IB_INPUT_VALUES_ERROR.getErrorCode()),
						DrariRexMessageBundle.DRARIREX_SET_IB_INPUT_VALUES_ERROR.format(messageArgs));
			}

			if (property.isEmpty()) {
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_IB_PROPERTIES_IS_NULL);
				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_IB_PROPERTIES_IS_NULL.getErrorCode()),
						DrariRexMessageBundle.DRARIREX_IB_PROPERTIES_IS_NULL.format());

			}

			String messageName = "";
			// The message name is the part before the first dot: "MSG.V1" gives "MSG". A name of
			// only dots such as "." splits to an empty array, so the whole name is used.
			String[] messageVersionDetails = messageNameVersion.trim().split("\\.");
			if (messageVersionDetails != null && messageVersionDetails.length > 0) {
				messageName = messageVersionDetails[0];
			} else {
				messageName = messageNameVersion;
			}

			// replyXmlMsg collects field data, xmlInTableForm maps each record name to its field
			// names and types, and recordSet tracks records already written.
			StringBuffer subMessage = new StringBuffer();
			StringBuffer replyXmlMsgDataTypes = new StringBuffer();
			Map<String, Map<String, String>> xmlInTableForm = new LinkedHashMap<String, Map<String, String>>();
			StringBuffer replyXmlMsg = new StringBuffer();

			Set<String> recordSet = new HashSet<String>();
			String recordName = "";
			// True marks the top-level call, the only level where map-valued entries register
			// their field types before they are written.
			boolean isFirstTime = true;

			// Exceptions from the walk, including a NullPointerException for a null map value, are
			// printed and turned into the input-values fault.
			try {
				createSubscriberMessage(xmlInTableForm, replyXmlMsg, messageName, property, recordSet, recordName,
						isFirstTime, sharedResourceSchema.getIBProperties().getRecords());
			} catch (Exception e1) {

				e1.printStackTrace();
				Object[] messageArgs = new Object[] { messageNameVersion, null };
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_SET_IB_INPUT_VALUES_ERROR, messageArgs);
				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_SET_IB_INPUT_VALUES_ERROR.getErrorCode()),
						DrariRexMessageBundle.DRARIREX_SET_IB_INPUT_VALUES_ERROR.format(messageArgs));
			}

			String ibMsgData = createSubMessage(messageName, subMessage, replyXmlMsgDataTypes, xmlInTableForm,
					replyXmlMsg);

			if (activityLogger.isTraceEnabled()) {
				activityLogger.trace(DrariRexMessageBundle.DRARIREX_IB_INPUT_MESSAGE, new Object[] {
						this.activityContext.getActivityName(), ibMsgData });
			}

			String ibMessage = buildIBMessage(ibMsgData);

			if (activityLogger.isTraceEnabled()) {
				activityLogger
						.trace(DrariRexMessageBundle.DRARIREX_IB_MESSAGE, new Object[] {
								this.activityContext.getActivityName(), ibMessage });
			}
			// sendMessage throws on transport errors and on a failing status, so completion below
			// is reached only after a successful exchange.
			sendMessage(ibMessage);

		

			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
					processContext.getXMLProcessingContext(), null);

			// setPending followed at once by setReady completes the asynchronous activity within
			// this call; postExecute later receives the wrapper.
			AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
			notifier.setReady(wrapper);
			return;

		} finally {
			if (connMgr != null) {
				connMgr.disconnect(connMgr.getSessionHandle());
			}
		}
	}

	
	public void sendMessage(String msgData) throws DrariRexPluginExceptionFault {
		URL url = null;
		HttpURLConnection urlConn = null;
		try {

			// MalformedURLException and ProtocolException extend IOException, so their catch
			// blocks must stay ahead of the IOException one to keep their own error codes.
			url = new URL(activityConfig.getHttpURL());
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setRequestMethod("POST");
			// The body is the XML envelope encoded as UTF-8 even though the declared content type
			// is text/plain.
			urlConn.setRequestProperty("content-type", "text/plain");
			urlConn.setDoOutput(true);
			urlConn.connect();
			urlConn.getOutputStream().write(msgData.getBytes(StandardCharsets.UTF_8));
			// The request body is closed before reading the reply; getInputStream throws
			// IOException when the server answers with an HTTP error status, which maps to the IO
			// fault.
			urlConn.getOutputStream().close();
			InputStream inputStream = urlConn.getInputStream();
			int b = 0;
			StringBuffer responseString = new StringBuffer();
			// Each byte read is appended as one char in the range 0 to 255.
			while ((b = inputStream.read()) != -1) {
				responseString.append((char) b);
			}
			urlConn.disconnect();
			if (responseString != null) {
				parseResponse(responseString.toString());
			}

		} catch (MalformedURLException e) {
			getActivityLogger().error(DrariRexMessageBundle.DRARIREX_IB_MALFORMED_URL);
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_IB_MALFORMED_URL.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_IB_MALFORMED_URL.format());
		} catch (ProtocolException e) {
			getActivityLogger().error(DrariRexMessageBundle.DRARIREX_IB_PROTOCOL_EXCEPTION);
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_IB_PROTOCOL_EXCEPTION.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_IB_PROTOCOL_EXCEPTION.format());
		} catch (IOException e) {
			getActivityLogger().error(DrariRexMessageBundle.DRARIREX_IB_IO_EXCEPTION);
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_IB_IO_EXCEPTION.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_IB_IO_EXCEPTION.format());
		} catch (SAXException e) {
			getActivityLogger().error(DrariRexMessageBundle.DRARIREX_IB_SAX_EXCEPTION);
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_IB_SAX_EXCEPTION.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_IB_SAX_EXCEPTION.format());
		} catch (Exception e) {
			getActivityLogger().error(DrariRexMessageBundle.DRARIREX_IB_IO_EXCEPTION);
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_IB_IO_EXCEPTION.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_IB_IO_EXCEPTION.format());
		}

	}

	// Parse the returned response to detect failure
	protected void parseResponse(String xmlResponse) throws IOException, SAXException, Exception {

		Document doc = null;

		// Initiate DOM parser, without resolving external entities
		DOMParser xmlParser = new DOMParser();
		// External general and parameter entities and external DTD loading are turned off, so
		// parsing reads only the response string.
		xmlParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		xmlParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		StringReader reader = new StringReader(xmlResponse);
		InputSource input = new InputSource(reader);

		// Attempt to parse the string to a DOM tree
		xmlParser.parse(input);
		doc = xmlParser.getDocument();

		Element root = doc.getDocumentElement();
		// Only direct children of the root named StatusCode are checked; e.g.
		// <R><StatusCode>20</StatusCode></R> throws while a StatusCode of "0" returns normally. A
		// StatusCode element with no child makes getFirstChild() null and throws
		// NullPointerException.
		for (int i = 0; i < root.getChildNodes().getLength(); i++) {
			Node child = root.getChildNodes().item(i);
			if ("StatusCode".equals(child.getNodeName())) {
				if ("20".equals(child.getFirstChild().getNodeValue())) {
					getActivityLogger().error(DrariRexMessageBundle.DRARIREX_IB_PARSE_RESPONSE_EXCEPTION);
					throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_IB_PARSE_RESPONSE_EXCEPTION.getErrorCode()),
							DrariRexMessageBundle.DRARIREX_IB_PARSE_RESPONSE_EXCEPTION.format());
				}
			}
		}
	}

	// create sub message
	private String createSubMessage(String messageName, StringBuffer subMessage, StringBuffer replyXmlMsgDataTypes,
			Map<String, Map<String, String>> xmlInTableForm, StringBuffer replyXmlMsg) {

		//get the operation code for PSCAMA record
		String opCode = getOperationCode();
		
		// if operation code is other than A|U|D it will take default value as
		// "A".
		if (opCode == null || "".equals(opCode)) {
			// Null or empty code gives "A"; a listed code in any case is upper-cased, e.g. "u"
			// becomes "U", and an unlisted one like "x" also falls back to "A".
			opCode = "A";
		} else {
			if (opCodeList.contains(opCode.toUpperCase())) {
				opCode = opCode.toUpperCase();
			} else {
				opCode = "A";
			}

		}

		
		String auditEntry = "<<PSCAMA class=\"R\"> <AUDIT_ACTN type=\"CHAR\"/></PSCAMA>";

		String s = replyXmlMsgDataTypes.toString();
		if (s.contains(auditEntry)) {
			s = s.replaceAll(auditEntry, "");
		}

		// The parameter is replaced by type markup built from the record map, e.g. {"REC": {"F1":
		// "CHAR"}} becomes <REC class="R"><F1 type="CHAR"/></REC>.
		replyXmlMsgDataTypes = extractTableFromMap(xmlInTableForm);
		// Layout is a root named after the message, a FieldTypes section with the record types
		// followed by the fixed PSCAMA types, then MsgData/Transaction with the field data
		// followed by the PSCAMA values.
		subMessage.append("<?xml version=\"1.0\"?>");
		subMessage.append("<").append(messageName).append(">");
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
		// The chosen operation code is the only variable value in the trailing PSCAMA record.
		subMessage.append("<AUDIT_ACTN>").append(opCode).append("</AUDIT_ACTN>");
		subMessage.append("<BASE_LANGUAGE_CD>ENG</BASE_LANGUAGE_CD>");
		subMessage.append("<MSG_SEQ_FLG/>");
		subMessage.append("<PROCESS_INSTANCE>0</PROCESS_INSTANCE>");
		subMessage.append("<PUBLISH_RULE_ID/>");
		subMessage.append("<MSGNODENAME/>");
		subMessage.append("</PSCAMA>");
		subMessage.append("</Transaction>");
		subMessage.append("</MsgData>");
		subMessage.append("</").append(messageName).append(">");

		// The caller's subMessage buffer is also left holding the full text.
		return subMessage.toString();

	}

	/**
	 * Each outer entry becomes a record element and each inner entry a typed field; a null map
	 * yields an empty buffer, and a null type from convertJavaToPsftDataType is appended as the
	 * text "null".
	 */
	private StringBuffer extractTableFromMap(Map<String, Map<String, String>> xmlInTableForm) {

		StringBuffer replyXmlMsgDataTypes = new StringBuffer();
		if (xmlInTableForm != null) {

			for (Map.Entry<String, Map<String, String>> entry : xmlInTableForm.entrySet()) {

				Map<String, String> childMap = entry.getValue();

				replyXmlMsgDataTypes.append("<").append(entry.getKey()).append(" class=\"R\"").append(">");

				for (Map.Entry<String, String> entry2 : childMap.entrySet()) {
					replyXmlMsgDataTypes.append("<").append(entry2.getKey()).append(" type=\"").append(entry2.getValue())
							.append("\"").append("/>");
				}

				replyXmlMsgDataTypes.append("</").append(entry.getKey()).append(">");

			}

			return replyXmlMsgDataTypes;
		}

		return replyXmlMsgDataTypes;
	}

	protected String buildIBMessage(String ibMsgData) {
		String messageName = "";
		// Uses the same split on dots as execute, so MessageName holds the part before the first
		// dot and ExternalOperationName the full name.
		String[] messageVersionDetails = getIBCIName().trim().split("\\.");
		if (messageVersionDetails != null && messageVersionDetails.length > 0) {
			messageName = messageVersionDetails[0];
		} else {
			messageName = getIBCIName();
		}

		StringBuffer ibSubMessage = new StringBuffer("<?xml version=\"1.0\"?>");
		ibSubMessage.append("<IBRequest>");
		ibSubMessage.append("<ExternalOperationName>").append(getIBCIName()).append("</ExternalOperationName>");
		ibSubMessage.append("<MessageName>").append(messageName).append("</MessageName>");
		ibSubMessage.append("<MessageType>Async</MessageType>");
		ibSubMessage.append("<From>");
		ibSubMessage.append("<RequestingNode>").append(activityConfig.getRequestingNode()).append("</RequestingNode>");
		try {
			// The Password element is added only for a non-empty configured password; if decrypt
			// throws AXSecurityException the trace is printed and the envelope is built without
			// it.
			ibSubMessage.append((activityConfig.getNodePassword() != null && !"".equals(activityConfig.getNodePassword()) ?
								"<Password>" + new String(ObfuscationEngine.decrypt(activityConfig.getNodePassword())) + "</Password>" : ""));
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}

		ibSubMessage.append("</From>");
		ibSubMessage.append("<ContentSections>");
		ibSubMessage.append("<ContentSection>");
		ibSubMessage.append("<Data>");
		// The record message is embedded as character data so its markup is not parsed as part of
		// the envelope.
		ibSubMessage.append("<![CDATA[").append(ibMsgData).append("]]>");
		ibSubMessage.append("</Data>");
		ibSubMessage.append("</ContentSection>");
		ibSubMessage.append("</ContentSections>");

		ibSubMessage.append("</IBRequest>");

		return ibSubMessage.toString();
	}

	/**
	 * Entries holding a PropertiesAttribute are written as leaf elements in map order; any other
	 * value is treated as a nested record map and written afterwards in the order of the schema
	 * record list, recursing with that record's own sub-records.
	 */
	protected void createSubscriberMessage(Map<String, Map<String, String>> xmlInTableForm, StringBuffer replyXmlMsg,
			String messageName, Map map, Set<String> recordSet, String recordName, boolean isFirstTime,
			List<IBPsRecordsRuntime> listOfRecords) throws Exception {

		if (map == null) {
			return;
		}

		Map<String, Object> propertyRecord = new LinkedHashMap<String, Object>();
		String elementName = "";

		Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> element = it.next();

			// A null value throws NullPointerException here.
			Class elementClass = element.getValue().getClass();
			elementName = element.getKey();
			if (elementClass == PropertiesAttribute.class) {
				PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();
				// A null attribute value still emits the element, empty, e.g. <F1></F1>.
				if (fieldAttribute.getAttributeValue() != null) {
					replyXmlMsg.append("<").append(elementName).append(">")
							.append(escapeXmlText(fieldAttribute.getAttributeValue()))
							.append("</").append(elementName).append(">");
				} else {
					// empty value
					replyXmlMsg.append("<").append(elementName).append(">").append("</").append(elementName)
							.append(">");
				}

			} else {
				propertyRecord.put(elementName, element.getValue());

				// Only at the top level are nested records typed before writing, so top-level maps
				// absent from the schema list still appear in FieldTypes without data.
				if (isFirstTime) {
					Map<String, String> fieldDetails = new LinkedHashMap<String, String>();
					fieldDetails = extractFields((Map) element.getValue(), fieldDetails);
					xmlInTableForm.put(elementName, fieldDetails);
				}

			}

		}

		if (!propertyRecord.isEmpty()) {

			// Nested records are written only when the schema lists them; map entries with other
			// names produce no data.
			if (listOfRecords != null) {

				for (IBPsRecordsRuntime temp : listOfRecords) {

					// recordSet is shared across the whole recursion and holds the names of the
					// records written, so each record is written once.
					String tempRecordName = temp.getRecordName();
					if (!recordSet.contains(tempRecordName)) {

						Object tempMap = propertyRecord.get(tempRecordName);

						if (tempMap != null) {
							boolean tempIsFirstTime = false;
							replyXmlMsg.append("<").append(tempRecordName).append(" class=\"R\"").append(">");
							// The recursive call passes false, so deeper map values are typed only
							// after they are written, below.
							createSubscriberMessage(xmlInTableForm, replyXmlMsg, messageName, (Map) tempMap, recordSet,
									tempRecordName, tempIsFirstTime, temp.getRecords());
							replyXmlMsg.append("</").append(tempRecordName).append(">");

							if (!recordSet.contains(tempRecordName)) {
								recordSet.add(tempRecordName);
							}

							// Types come only from the record's direct attributes; putting an
							// existing key again keeps its original position in the LinkedHashMap.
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
	 * Escapes the five XML special characters, so "A&B<1" becomes "A&amp;B&lt;1". Other
	 * characters, including control characters, pass through unchanged.
	 */
	private static String escapeXmlText(Object value) {
		// String.valueOf turns a null argument into "null", though the caller checks for null
		// first.
		String text = String.valueOf(value);
		StringBuilder escaped = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&apos;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Nested maps are skipped; the passed map is filled and returned, so callers may ignore the
	 * return value.
	 */
	private Map<String, String> extractFields(Map map, Map<String, String> fieldDetails) {

		Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> element = it.next();

			Class elementClass = element.getValue().getClass();
			String elementName = element.getKey();

			if (elementClass == PropertiesAttribute.class) {
				PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();
				fieldDetails.put(elementName, convertJavaToPsftDataType(fieldAttribute.getAttributeType()));
			}
		}
		return fieldDetails;
	}

	private String convertJavaToPsftDataType(String strDataType) {

		String tempDataType = null;

		// String maps to CHAR; Integer, Long, Double, Float and "r8" map to NUMBER;
		// "java.lang.Date" maps to DATE; any other name, e.g. "java.util.Date", yields null.
		if (("java.lang.String".equals(strDataType))) {
			tempDataType = "CHAR";
		} else if ("java.lang.Integer".equals(strDataType) || "java.lang.Long".equals(strDataType)
				|| "java.lang.Double".equals(strDataType) || "java.lang.Float".equals(strDataType)
				|| "r8".equals(strDataType)) {
			tempDataType = "NUMBER";
		} else if ("java.lang.Date".equals(strDataType)) {
			tempDataType = "DATE";

		}
		return tempDataType;

	}

	/**
	 * Rethrows an activity fault passed in as the result, otherwise returns the
	 * XML document held by the result.
	 * 
	 * @param value
	 * @param processContext
	 * 
	 * @return The output document.
	 * 
	 * @throws ActivityFault
	 *             The fault that was passed in as the result, or the fault raised when the
	 *             document could not be read.
	 */
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {

		N output = null;

		// A fault handed in as the result is rethrown unchanged, so the process sees the original
		// fault.
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		} else {

			try {
				// The value is expected to be the wrapper that execute passed to setReady; a read
				// failure becomes the base-error fault carrying the IOException message.
				output = ((SerializableXMLDocument<N>) value).getXMLDocument(processContext.getXMLProcessingContext());
			} catch (IOException e) {
				Object[] args = { e.getMessage() };
				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),
						DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));
			}

		}

		return output;
	}
}
