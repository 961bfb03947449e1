/*
 * Polls a store for incoming invocation messages keyed by port, event type and schema, and turns
 * each one into a process event. Each message is parsed with DOM into one map per transaction,
 * shaped by the record schema resolved from the connection resource. The client socket is then
 * stored under a random UUID, and a typed XML event carrying that UUID is fired. The running flag
 * is shared between the controlling thread, which sets and clears it, and the polling loop, which
 * reads it. A parse failure sends an error event and skips that message. Any other exception sends
 * an error event and ends the loop.
 */
package com.tibco.bw.palette.drarirex.runtime.ibeventinvocation;

import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.eventsource.fault.DrariRexPluginException;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexException;
import com.tibco.bw.palette.drarirex.runtime.ib.IBEventDataSingleton;
import com.tibco.bw.palette.drarirex.runtime.ib.IBEventType;
import com.tibco.bw.palette.drarirex.runtime.ib.IBOutboundData;
import com.tibco.bw.palette.drarirex.runtime.socket.SocketStorageSingleton;
import com.tibco.bw.palette.drarirex.runtime.util.CommonPSFTHelper;
import com.tibco.bw.palette.drarirex.runtime.util.PaletteUtil;
import com.tibco.bw.palette.drarirex.runtime.helper.XMLUtil;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.drarirex.runtime.IBPropertiesRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.IBPsFieldsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.IBPsRecordsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.IntegrationBrokerRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.genxdm.bridgekit.content.TypedContentHelper;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.xs.components.ElementDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class is responsible for reading the IB invocation messages, parsing
 * the XML with DOM into a list of maps and firing events to the BW process as
 * per schema
 */
public class IBEventInvocationServiceThread<N> implements Runnable {

	/**
	 * Volatile so that a write from stop on another thread is seen by the loop's next check.
	 */
	private volatile boolean running;

	private IBEventInvocation activityConfig;

	private DrariRexConfigurationResource sharedResourceModel;

	private EventSourceContext<N> context;

	/**
	 * Resolved once in the constructor; stays null when no broker entry's name equals the
	 * configured schema.
	 */
	private IBPropertiesRuntime ibPropertiesRuntime;

	private ActivityLogger activityLogger;

	public IBEventInvocationServiceThread(IBEventInvocation activityConfig,
			DrariRexConfigurationResource sharedResourceModel, EventSourceContext<N> context,
			ActivityLogger activityLogger) {
		this.sharedResourceModel = sharedResourceModel;
		this.activityConfig = activityConfig;
		this.context = context;
		// Reads sharedResourceModel and activityConfig, which are assigned just above;
		// activityLogger is assigned afterwards, so this lookup cannot use the logger.
		this.ibPropertiesRuntime = getIBMessageSchema();
		this.activityLogger = activityLogger;
	}

	@Override
	public void run() {

		activityLogger.trace(DrariRexMessageBundle.IB_EVENT_INVOCATION_THREAD_STARTED,
				Thread.currentThread().getName());

		String eventkey;
		String uniqueData;
		IBOutboundData ibOutboundData;
		List<Map> outputMap;
		N outputXml;
		IBEventDataSingleton ibEventDataSingleton = IBEventDataSingleton.getInstance();

		try {
			// Polls the shared event store on each pass. The key combines port, event type and
			// schema and must match the one the HTTP listener stores under. An interrupt, which
			// readIBInvocationEvent keeps on the thread, ends the loop too.
			while (running && !Thread.currentThread().isInterrupted()) {

				// Rebuilt on each pass from the configuration, so it must match the key the
				// listener stores events under.
				eventkey = PaletteUtil.prepareEventKey(activityConfig.getHttpPort(), IBEventType.IB_INVOCATION_EVENT,
						activityConfig.getSchema());

				ibOutboundData = ibEventDataSingleton.readIBInvocationEvent(eventkey, activityLogger);

				if (ibOutboundData != null) {

					// A null result means an error event has already been sent; continuing skips
					// socket registration and event creation for that message.
					outputMap = parseIBMessage(ibOutboundData.getEventData());
					if (outputMap == null) {
						continue;
					}
					// The same UUID is put into the socket store and into the event's UniqueData
					// element, which ties the stored client socket to this event.
					uniqueData = generateUniqueData();
					addSocketToStorageMap(uniqueData, ibOutboundData);
					outputXml = prepareOutputXmlUsingTCH(outputMap, uniqueData);
					context.newEvent(outputXml);
					activityLogger.debug(DrariRexMessageBundle.IB_EVENT_INVOCATION_OUTPUT, context.getEventSourceName(),
							context.getProcessName(), XMLUtil.serializeNodeWithPrettyFormat(outputXml,
									context.getXMLProcessingContext()));
				}

			}

		} catch (Exception e) {
			// Reaching here ends the loop, so the thread stops polling after reporting the error
			// as both a log entry and a process event.
			activityLogger.error(DrariRexMessageBundle.ERROR_EVENT_INVOCATION_PROCESSING_IB_MESSAGE, e.getMessage());
			context.newEvent(new DrariRexPluginException(context,
					String.valueOf(DrariRexMessageBundle.ERROR_EVENT_INVOCATION_PROCESSING_IB_MESSAGE.getErrorCode()),
					DrariRexMessageBundle.ERROR_EVENT_INVOCATION_PROCESSING_IB_MESSAGE
							.format(String.valueOf(e.getMessage()))));
		}
		activityLogger.trace(DrariRexMessageBundle.IB_EVENT_INVOCATION_THREAD_STOPPED,
				Thread.currentThread().getName());
	}

	private void addSocketToStorageMap(String uniqueData, IBOutboundData ibOutboundData) {
		SocketStorageSingleton socketStorage = SocketStorageSingleton.getInstance();
		socketStorage.addSocket(ibOutboundData.getClientSocket(), uniqueData);

	}

	// methods to control the thread
	public void start() {
		// A new thread is created on every call, running this same instance.
		Thread consumerThread = new Thread(this);
		// A default name such as "Thread-3" becomes "IBEventInvocation-Thread-3".
		consumerThread.setName(new StringBuilder("IBEventInvocation-").append(consumerThread.getName()).toString());

		// set the running flag before staring the thread, otherwise threads get
		// killed immediately.
		running = true;
		consumerThread.start();

	}

	public void stop() {
		// Only clears the flag; the loop exits at its next check, after any read in progress
		// returns. The thread is not interrupted.
		running = false;
	}

	/**
	 * Cleanup here is exactly the same as stop.
	 */
	public void destroy() {
		// do clean up
		stop();

	}

	/**
	 * This method parse the IB message and prepare map to pass it to process
	 * 
	 * @param ibMessage
	 * @return list of transaction maps, or null if parsing fails
	 * 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<Map> parseIBMessage(String ibMessage) {
		// Holds one sorted map per element child of the first MsgData element; it stays empty when
		// there is no MsgData, and an empty list is still returned.
		List<Map> listOfReceivedMessage;
		try {
			listOfReceivedMessage = new ArrayList<Map>();

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs from incoming messages
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(new InputSource(new StringReader(ibMessage)));

			// The root tag is compared with the part of the configured schema name before its
			// first dot.
			String ibMessageName = document.getDocumentElement().getTagName();

			// validating if IB message coming is as per Domain Definition
			if (validateIBMessageName(ibMessageName)) {
				// Only the first MsgData element is read; any later ones are ignored.
				NodeList msgDataNodeList = document.getElementsByTagName("MsgData");
				// Validating for empty transaction
				if (msgDataNodeList != null && msgDataNodeList.getLength() > 0) {
					NodeList transactionNodes = msgDataNodeList.item(0).getChildNodes();
					for (int transactionNodeCount = 0; transactionNodeCount < transactionNodes
							.getLength(); transactionNodeCount++) {
						// Text nodes, such as whitespace between transaction elements, are skipped
						// so that only elements produce maps.
						if (transactionNodes.item(transactionNodeCount).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Map<String, Object> outputMap = new TreeMap<>();
						NodeList transactionChildNodeList = transactionNodes.item(transactionNodeCount).getChildNodes();
						// Every transaction child is tested against each root record. A PSCAMA
						// child sets OpCode through the helper, and a later PSCAMA overwrites an
						// earlier one. computeIfAbsent gives each root record a list, even when no
						// child matches it.
						for (IBPsRecordsRuntime rootRecord : ibPropertiesRuntime.getRecords()) {
							for (int i = 0; i < transactionChildNodeList.getLength(); i++) {
								Node currentNode = transactionChildNodeList.item(i);
								if (currentNode.getNodeName().equals("PSCAMA")) {
									String auditAction = CommonPSFTHelper.getAuditAction(currentNode);
									outputMap.put("OpCode", auditAction);
								} else {
									List<Map<String, Object>> recordMap = (List<Map<String, Object>>) outputMap.computeIfAbsent(
											rootRecord.getRecordName(), k -> new ArrayList<Map<String, Object>>());
									// parseRecord appends only when the node name equals the
									// record name; other children add nothing to this list.
									parseRecord(rootRecord, currentNode, recordMap);
								}
							}

						}
						// For example, a MsgData with two transaction elements yields two maps, in
						// document order.
						listOfReceivedMessage.add(outputMap);
					}
				}

			} else {
				// Caught below, so a name mismatch is reported like a parse error and null is
				// returned.
				throw new DrariRexException(
						"IB message name [" + ibMessageName + "] is not valid");
			}
		} catch (SAXException | IOException | ParserConfigurationException | DrariRexException e) {
			// The error goes both to the log and to the process as an event, and the caller then
			// skips the message.
			activityLogger.error(DrariRexMessageBundle.ERROR_PARSING_IB_MESSAGE, e.getMessage());
			context.newEvent(new DrariRexPluginException(context,
					String.valueOf(DrariRexMessageBundle.ERROR_PARSING_IB_MESSAGE.getErrorCode()),
					DrariRexMessageBundle.ERROR_PARSING_IB_MESSAGE.format(String.valueOf(e.getMessage()))));
			return null;
		}
		return listOfReceivedMessage;
	}

	private IBPropertiesRuntime getIBMessageSchema() {
		IBPropertiesRuntime ibPropertiesRuntime = null;
		// The first broker entry whose name equals the configured schema wins, and later matches
		// are ignored.
		for (IntegrationBrokerRuntime integrationBrokerRuntime : sharedResourceModel.getSchemaResource()
				.getDrariRexIntegrationRuntime().getIbList()) {
			if (integrationBrokerRuntime.getName().equals(activityConfig.getSchema())) {
				ibPropertiesRuntime = integrationBrokerRuntime.getIBProperties();
				break;
			}
		}
		return ibPropertiesRuntime;
	}

	private boolean validateIBMessageName(String ibMessageName) {
		// For a schema "MSG.V1" the expected root tag is "MSG"; a schema with no dot is compared
		// whole.
		String ibMessageNameFromModel = activityConfig.getSchema().split("\\.")[0];
		if (ibMessageNameFromModel.equals(ibMessageName)) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private void parseRecord(IBPsRecordsRuntime record, Node recordNode,
			List<Map<String, Object>> listOfOutputMap) {
		// A node whose name differs adds no map, but the publish-current-record step below still
		// runs on the list.
		if (record.getRecordName().equals(recordNode.getNodeName())) {
			Map<String, Object> outputMap = new TreeMap<String, Object>();
			NodeList childNodeList = recordNode.getChildNodes();
			// Fields are matched by element name. If an element repeats, put keeps the last text.
			// The sorted map orders keys alphabetically, not in schema order.
			for (IBPsFieldsRuntime field : record.getFields()) {
				for (int i = 0; i < childNodeList.getLength(); i++) {
					if (field.getName().equals(childNodeList.item(i).getNodeName())) {
						outputMap.put(field.getName(), childNodeList.item(i).getTextContent());
					}
				}
			}
			// Each child record gets its own list, empty when nothing matches, so its key is
			// always present in the record's map.
			for (IBPsRecordsRuntime childRecord : record.getRecords()) {
				List<Map<String, Object>> recordMap = new ArrayList<Map<String, Object>>();
				outputMap.put(childRecord.getRecordName(), recordMap);
				for (int i = 0; i < childNodeList.getLength(); i++) {
					parseRecord(childRecord, childNodeList.item(i), recordMap);
				}
			}
			listOfOutputMap.add(outputMap);
		}

		// Runs after every call, including calls for nodes that did not match and for each nesting
		// level, on the list passed in.
		if (activityConfig.isPublishCurrentRecord()) {
			CommonPSFTHelper.checkPublishCurrentRecordAndUpdate(listOfOutputMap);
		}
	}

	/*
	 * This method prepare Event Source Output XML as per process definition
	 * schema
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <A> N prepareOutputXmlUsingTCH(List<Map> listOfOutputMap, String uniqueData) {
		// Builds ActivityOutput-Invocation, then an optional UniqueData element and body. Inside
		// body comes an element named after the schema, holding schemaName_DATA, which wraps the
		// root record's items, followed by OpCode.
		ElementDefinition outputType = context.getEventSourceOutputType();
		TypedContext<N, A> tcx = context.getXMLTypedContext();

		Map<String, String> nsBindings = new HashMap<String, String>();

		// Namespace prefixes for QNames in scalar, attribute, and
		// element values.
		nsBindings.put("ns0", outputType.getTargetNamespace());

		// Create a sequence builder to be the target for our stream of
		// typed content.
		SequenceBuilder<N, A> nodeSource = tcx.newSequenceBuilder();
		// Create a content helper and point it to the builder.
		TypedContentHelper<A> helper = new TypedContentHelper<A>(nodeSource, tcx.getSchema().getComponentProvider(),
				tcx.getAtomBridge());

		// Start streaming, and use the predeclared namespace bindings.
		helper.start();
		helper.startComplex(outputType.getTargetNamespace(), "ActivityOutput-Invocation", nsBindings, null);

		// Map Unique Data field
		if (uniqueData != null && !uniqueData.isEmpty()) {
			// Left out when the UUID is null or empty.
			helper.simpleElement("", "UniqueData", uniqueData);
		}

		helper.startComplex("", "body", null, null);
		helper.startComplex("", activityConfig.getSchema(), null, null);

		// <IBMessageName>_DATA
		helper.startComplex("", activityConfig.getSchema() + "_DATA", null, null);
		// Only the first root record in the schema is written, even though parsing collects lists
		// for all root records.
		IBPsRecordsRuntime rootRecord = ibPropertiesRuntime.getRecords().get(0);

		// <RootRecordName>
		helper.startComplex("", rootRecord.getRecordName(), null, null);

		for (Map<String, Object> outputMap : listOfOutputMap) {
			// The items of every transaction are written one after another under a single root
			// record element.
			List<Map<String, Object>> recordMap = (List) outputMap.get(rootRecord.getRecordName());
			prepareRecordOutputXml(recordMap, helper);
		}
		// </RootRecordName>
		helper.endComplex();

		// </IBMessageName>_DATA
		helper.endComplex();

		// <OpCode>
		helper.simpleElement("", "OpCode",
				listOfOutputMap.isEmpty() ? null : (String) listOfOutputMap.get(0).get("OpCode"));
		// </IBMessageName>
		helper.endComplex();

		// </body>
		helper.endComplex();

		// </ActivityOutput>
		helper.endComplex();

		helper.end();

		// Returns the first child element of the node the builder produced, which is the
		// ActivityOutput-Invocation element.
		return tcx.getModel().getFirstChildElement(nodeSource.getNode());
	}

	/*
	 * This method prepare Event Source Output XML as per process definition
	 * schema
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <A> void prepareRecordOutputXml(List<Map<String, Object>> listOfRecordMap,
			TypedContentHelper<A> helper) {

		for (Map<String, Object> recordMap : listOfRecordMap) {
			// <item>
			helper.startComplex("", "item", null, null);

			// Entries come out in sorted key order. A list value becomes a nested record element
			// containing item children, and any other value becomes a simple element.
			for (Map.Entry<String, Object> entry : recordMap.entrySet()) {
				String key = entry.getKey();
				if (entry.getValue() instanceof List) {
					List<Map<String, Object>> childRecordMap = (List) entry.getValue();

					// <RecordName>
					helper.startComplex("", key, null, null);
					prepareRecordOutputXml(childRecordMap, helper);

					// </RecordName>
					helper.endComplex();
				} else {
					// Field values are the strings taken from getTextContent during parsing.
					helper.simpleElement("", key, (String) entry.getValue());
				}
			}
			// </item>
			helper.endComplex();
		}
	}

	public static String generateUniqueData() {
		// Returns a random 36-character UUID string, for example in the form 8-4-4-4-12 hex digits
		// with dashes.
		return UUID.randomUUID().toString();
	}

}
