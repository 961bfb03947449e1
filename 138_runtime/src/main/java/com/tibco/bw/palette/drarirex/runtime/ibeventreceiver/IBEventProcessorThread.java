/*
 * Consumes IB publication events for one configured schema on a thread of its own and turns each
 * one into a process event. run() reads IBEventDataSingleton again and again under a key built
 * from the HTTP port, the publication event type and the schema. parseIBMessage and parseRecord
 * turn each message into nested maps shaped by the schema's record and field model.
 * prepareOutputXmlUsingTCH and prepareRecordOutputXml render those maps as the ActivityOutput XML
 * given to newEvent. sendReplyToDrariRex then answers the sender's socket with an empty HTTP 200
 * or 500 and closes it.
 */
package com.tibco.bw.palette.drarirex.runtime.ibeventreceiver;

import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.eventsource.fault.DrariRexPluginException;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexException;
import com.tibco.bw.palette.drarirex.runtime.ib.IBEventDataSingleton;
import com.tibco.bw.palette.drarirex.runtime.ib.IBEventType;
import com.tibco.bw.palette.drarirex.runtime.ib.IBOutboundData;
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

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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

public class IBEventProcessorThread<N> implements CommonPSFTHelper, Runnable {

	/**
	 * Set by start() before the thread begins and cleared by stop(); volatile so the loop in run
	 * sees a change made from another thread.
	 */
	private volatile boolean running;
	private IBEventReceiver activityConfig;
	private DrariRexConfigurationResource sharedResourceModel;
	private EventSourceContext<N> eventSourceContext;
	/**
	 * Record and field model of the IB entry whose name equals the configured schema, or null when
	 * none matches; resolved once and read by both the parsing and the XML output steps.
	 */
	private IBPropertiesRuntime ibPropertiesRuntime;
	private ActivityLogger activityLogger;

	public IBEventProcessorThread(final IBEventReceiver activityConfig,
			final DrariRexConfigurationResource sharedResourceModel,
			final EventSourceContext<N> eventSourceContext,
			final ActivityLogger activityLogger) {
		this.sharedResourceModel = sharedResourceModel;
		this.activityConfig = activityConfig;
		this.eventSourceContext = eventSourceContext;
		this.activityLogger = activityLogger;
		// Must come after the assignments above, because the lookup reads sharedResourceModel and
		// activityConfig.
		ibPropertiesRuntime = getIBMessageSchema();
	}

	@Override
	public void run() {
		activityLogger.trace(DrariRexMessageBundle.IB_EVENT_PROCESSOR_THREAD_STARTED,
				Thread.currentThread().getName());

		IBOutboundData ibOutboundData;

		IBEventDataSingleton ibEventDataSingleton = IBEventDataSingleton.getInstance();

		// The loop exits after stop() clears the flag, or after an interrupt, which
		// readIBPubEvent keeps on the thread; the current pass always finishes first.
		while (this.running && !Thread.currentThread().isInterrupted()) {
			// Reset on each pass so the catch block replies only for a message read in this pass,
			// never for one already answered.
			ibOutboundData = null;
			try {
				// Only entries stored under this key of port, publication event type and schema
				// are read by this thread.
				String eventkey = PaletteUtil.prepareEventKey(activityConfig.getHttpPort(), IBEventType.IB_PUBLICATION_EVENT, activityConfig.getSchema());

				// A null result means there is nothing to process in this pass, and the loop
				// simply goes round again.
				ibOutboundData = ibEventDataSingleton.readIBPubEvent(eventkey, activityLogger);

				if (ibOutboundData != null) {
					final List<Map> outputMap = parseIBMessage(ibOutboundData.getEventData());
					// A null list means parsing failed and parseIBMessage has already raised the
					// fault event, so only the 500 reply is left to send.
					if (outputMap != null) {
						// prepare output XML
						final N outputXml = prepareOutputXmlUsingTCH(outputMap);
						eventSourceContext.newEvent(outputXml);
						activityLogger.debug(DrariRexMessageBundle.IB_EVENT_RECEIVER_OUTPUT,
								eventSourceContext.getEventSourceName(), eventSourceContext.getProcessName(),
								(XMLUtil.serializeNodeWithPrettyFormat(outputXml, eventSourceContext.getXMLProcessingContext())));
						// The 200 reply goes out only after newEvent returns; an exception from it
						// or from building the output lands in the catch and yields a 500 instead.
						sendReplyToDrariRex(ibOutboundData, true);	
					} else {
						sendReplyToDrariRex(ibOutboundData, false);
					}
				}
			}
			catch (Exception e) {
				activityLogger.error(DrariRexMessageBundle.ERROR_PROCESSING_IB_MESSAGE, e.getMessage());
				// Any other failure in the pass, including one while building the output XML,
				// reaches the process as a fault event with the ERROR_PROCESSING_IB_MESSAGE code.
				eventSourceContext.newEvent(new DrariRexPluginException(eventSourceContext,
						String.valueOf(DrariRexMessageBundle.ERROR_PROCESSING_IB_MESSAGE.getErrorCode()),
						DrariRexMessageBundle.ERROR_PROCESSING_IB_MESSAGE.format(String.valueOf(e.getMessage()))));
				// A reply is owed only when a message was read in this pass; sending it also
				// closes that message's socket.
				if(ibOutboundData != null) {
					sendReplyToDrariRex(ibOutboundData, false);
				}
				
			}
		}
		activityLogger.trace(DrariRexMessageBundle.IB_EVENT_PROCESSOR_THREAD_STOPPED, Thread.currentThread().getName());
	}

	public void start() {
		// Each call starts a new thread on this runnable; the name prefix marks it as a receiver
		// thread in logs.
		final Thread consumerThread = new Thread(this);
		consumerThread.setName("IBEventReceiver-" + consumerThread.getName());
		// Set before the thread starts, so the first loop check in run already sees true.
		this.running = true;
		consumerThread.start();
	}

	public void stop() {
		// Only clears the flag: the thread is neither interrupted nor joined, so it finishes its
		// current pass and exits at the next check.
		this.running = false;
	}

	public void destroy() {
		// This class holds no resources of its own, so destroying is the same as stopping.
		this.stop();
	}

	/**
	 * Returns one map per child element of the first MsgData element. Each map holds "OpCode" (from
	 * PSCAMA) and, under each root record name, a list of record maps. The list is empty when
	 * there is no MsgData. The result is null after a parse or name-check failure, which is also
	 * logged and raised as a fault event.
	 */
	public List<Map> parseIBMessage(final String ibMessage) {

		try {
			List<Map> listOfReceivedMessage = new ArrayList<Map>();
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// the message comes from the network, so external entities and DTDs are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			// The message is parsed from its characters, so no charset conversion is involved.
			final Document document = builder.parse(new InputSource(new StringReader(ibMessage)));

			// The root element's name must equal the part of the configured schema before its
			// first dot.
			final String ibMessageName = document.getDocumentElement().getTagName();

			if (!validateIBMessageName(ibMessageName)) {
				throw new DrariRexException("IB message name [" + ibMessageName + "] is not valid");
			}

			// The search covers the whole document, not just the direct children of the root.
			final NodeList msgDataNodeList = document.getElementsByTagName("MsgData");

			if ((msgDataNodeList != null) && (msgDataNodeList.getLength() > 0)) {
				// Only the first MsgData counts. Only its element child nodes are read as
				// transactions.
				NodeList transactionNodes = msgDataNodeList.item(0).getChildNodes();
				for (int transactionNodeCount = 0; transactionNodeCount < transactionNodes.getLength(); transactionNodeCount++) {
					if (transactionNodes.item(transactionNodeCount).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					Map<String, Object> outputMap = new TreeMap<String, Object>();
					NodeList transactionChildNodeList = transactionNodes.item(transactionNodeCount).getChildNodes();

					// Every child of the transaction is offered to every root record, and
					// parseRecord keeps only nodes named like that record. With root record R and
					// children PSCAMA, R, R, the map gets OpCode plus a list of two maps under R.
					// The list is created for the first non-PSCAMA child, even a whitespace text
					// node, so it can stay empty.
					for (IBPsRecordsRuntime rootRecord : ibPropertiesRuntime.getRecords()) {
						for (int i = 0; i < transactionChildNodeList.getLength(); i++) {
							final Node currentNode = transactionChildNodeList.item(i);
							// PSCAMA is handled once per root record, so with several root records
							// OpCode is written again each time with the same value.
							if (currentNode.getNodeName().equals("PSCAMA")) {
								// get audit action
								String auditAction = CommonPSFTHelper.getAuditAction(currentNode);
								outputMap.put("OpCode", auditAction);
							} else {
								// All non-PSCAMA siblings share one list under the record name.
								List<Map<String, Object>> recordMap = (List<Map<String, Object>>) outputMap.computeIfAbsent(
										rootRecord.getRecordName(), k -> new ArrayList<Map<String, Object>>());

								// parse record
								parseRecord(rootRecord, currentNode, recordMap);
							}
						}
					}
					listOfReceivedMessage.add(outputMap);
				}
				return listOfReceivedMessage;
			} else {
				return listOfReceivedMessage; 
			}
		} catch (final SAXException | IOException | ParserConfigurationException | DrariRexException e) {
			this.activityLogger.error(DrariRexMessageBundle.ERROR_PARSING_IB_MESSAGE, e.getMessage());
			this.eventSourceContext.newEvent(new DrariRexPluginException(this.eventSourceContext,
					String.valueOf(DrariRexMessageBundle.ERROR_PARSING_IB_MESSAGE.getErrorCode()),
					DrariRexMessageBundle.ERROR_PARSING_IB_MESSAGE.format(String.valueOf(e.getMessage()))));
			return null;
		}
	}

	private IBPropertiesRuntime getIBMessageSchema() {
		// Returns the first entry whose name equals the schema exactly, or null when the list has
		// no match.
		IBPropertiesRuntime ibPropertiesRuntime = null;
		for (final IntegrationBrokerRuntime integrationBrokerRuntime : this.sharedResourceModel.getSchemaResource()
				.getDrariRexIntegrationRuntime().getIbList()) {
			if (integrationBrokerRuntime.getName().equals(this.activityConfig.getSchema())) {
				ibPropertiesRuntime = integrationBrokerRuntime.getIBProperties();
				break;
			}
		}

		return ibPropertiesRuntime;
	}

	private boolean validateIBMessageName(final String ibMessageName) {
		// Split and verify with ibMessage name
		String ibMessageNameFromModel = this.activityConfig.getSchema().split("\\.")[0];
		
		if (ibMessageNameFromModel.equals(ibMessageName)) {
			return true;
		} else {
			return false;
		}
	}

	private void parseRecord(final IBPsRecordsRuntime record, final Node recordNode,
			final List<Map<String, Object>> listOfOutputMap) {

		// A node whose name differs from the record adds nothing; parseIBMessage and the child
		// loop below rely on this to skip siblings, including text nodes.
		if (record.getRecordName().equals(recordNode.getNodeName())) {
			// TreeMap keeps its keys sorted, so the XML built from this map lists fields and child
			// records alphabetically rather than in model order.
			final Map<String, Object> outputMap = new TreeMap<String, Object>();
			final NodeList childNodeList = recordNode.getChildNodes();

			// add fields in output map
			for (final IBPsFieldsRuntime field : record.getFields()) {
				// If a field element appears more than once, the text of the last occurrence
				// overwrites the earlier ones.
				for (int i = 0; i < childNodeList.getLength(); i++) {
					if (field.getName().equals(childNodeList.item(i).getNodeName())) {
						outputMap.put(field.getName(), childNodeList.item(i).getTextContent());
					}
				}
			}

			// iterate over child records
			for (final IBPsRecordsRuntime childRecord : record.getRecords()) {
				// Each child record gets its own list, stored even when no child node matches, so
				// the output then holds an empty wrapper element for it.
				List<Map<String, Object>> recordMap = new ArrayList<Map<String, Object>>();
				outputMap.put(childRecord.getRecordName(), recordMap);
				for (int i = 0; i < childNodeList.getLength(); i++) {
					parseRecord(childRecord, childNodeList.item(i), recordMap);
				}
			}
			listOfOutputMap.add(outputMap);
		}
		
		// Runs on every call, whether or not this node matched, and works on the whole list
		// collected so far.
		if(activityConfig.isPublishCurrentRecord()) 
			CommonPSFTHelper.checkPublishCurrentRecordAndUpdate(listOfOutputMap);		
	}

	private <A> N prepareOutputXmlUsingTCH(final List<Map> listOfOutputMap) {

		// For schema S and first root record R the result is
		// ActivityOutput/body/S/S_DATA/R/item..., with OpCode as a sibling of S_DATA inside S.
		final ElementDefinition outputType = eventSourceContext
				.getEventSourceOutputType();
		TypedContext<N, A> tcx = (TypedContext<N, A>) this.eventSourceContext
				.getXMLTypedContext();
		Map<String, String> nsBindings = new HashMap<String, String>();
		// Binds the ns0 prefix to the output type's namespace for the ActivityOutput element; the
		// inner elements are written with no namespace.
		nsBindings.put("ns0", outputType.getTargetNamespace());
		SequenceBuilder<N, A> nodeSource = tcx.newSequenceBuilder();
		TypedContentHelper<A> helper = new TypedContentHelper<A>(nodeSource,
				tcx.getSchema().getComponentProvider(), tcx.getAtomBridge());
		helper.start();
		helper.startComplex(outputType.getTargetNamespace(), "ActivityOutput",
				nsBindings, null);

		helper.startComplex("", "body", null, null);
		helper.startComplex("", activityConfig.getSchema(), null, null);
		helper.startComplex("", activityConfig.getSchema() + "_DATA", null, null);
		
		// Only the model's first root record is written; lists stored under other root record
		// names are left out of the output.
		IBPsRecordsRuntime rootRecord = this.ibPropertiesRuntime.getRecords().get(0);
		helper.startComplex("", rootRecord.getRecordName(), null, null);
		// Records from all transactions go into one wrapper, one item per record, in transaction
		// order; a transaction with no list under this name gives a null recordMap, which throws
		// and is reported by run.
		for(Map<String, Object> outputMap : listOfOutputMap) {
			List<Map<String, Object>> recordMap = (List<Map<String, Object>>) outputMap.get(rootRecord.getRecordName());
			prepareRecordOutputXml(recordMap, helper);
		}
		helper.endComplex();

		helper.endComplex();
		// OpCode comes from the first transaction only; an empty list throws here, which run turns
		// into a fault event and a 500 reply.
		helper.simpleElement("", "OpCode", (String) listOfOutputMap.get(0).get("OpCode"));
		helper.endComplex();

		helper.endComplex();
		helper.endComplex();
		helper.end();
		// Returns the ActivityOutput element, the first child element of what the builder
		// produced.
		return tcx.getModel()
				.getFirstChildElement(nodeSource.getNode());
	}

	private <A> void prepareRecordOutputXml(final List<Map<String, Object>> listOfRecordMap,
			final TypedContentHelper<A> helper) {
		// Writes one item per map; a List value becomes an element named by its key that holds
		// nested items through recursion, and any other value becomes a simple text element.
		for(Map<String, Object> recordMap : listOfRecordMap) {
			helper.startComplex("", "item", null, null);
			for (Map.Entry<String, Object> entry : recordMap.entrySet()) {
		        String key = entry.getKey();
		        if(entry.getValue() instanceof List<?>) {
		        	List<Map<String, Object>> childRecordMap = (List<Map<String, Object>>) entry.getValue();
		        	helper.startComplex("", key, null, null);
		        	prepareRecordOutputXml(childRecordMap, helper);
		        	helper.endComplex();
		        } else {
		        	helper.simpleElement("", key, (String) entry.getValue());
		        }
		    }
		    helper.endComplex();
		}
	}
	
	/**
	 * Writes a minimal HTTP response (a status line, a zero Content-Length header, an empty body)
	 * to the event's socket, then closes both stream and socket; with no socket nothing is
	 * written. I/O errors are logged and not thrown, so run's loop keeps going.
	 */
	public void sendReplyToDrariRex(IBOutboundData ibOutboundData, boolean success) {
		Socket connectionSocket = null;
		DataOutputStream outToClient = null;

		try {
			connectionSocket = ibOutboundData.getClientSocket();
			
			if (connectionSocket != null) {

				outToClient = new DataOutputStream(connectionSocket.getOutputStream());

				if(success) {
					outToClient.writeBytes("HTTP/1.1 200 OK\r\n");
				} else {
					// The failure status line carries no reason phrase.
					outToClient.writeBytes("HTTP/1.1 500 \r\n");
				}
				outToClient.writeBytes("Content-Length: " + 0 + "\r\n");
				outToClient.writeBytes("\r\n");
				outToClient.write((new String("")).getBytes());
			}
		} catch (IOException e) {
			activityLogger.error(DrariRexMessageBundle.ERROR_CLOSING_STREAM, e.getMessage());
		} finally {
			if (outToClient != null) {
				try {
					outToClient.close();
				} catch (IOException ieClose) {
					activityLogger.error(DrariRexMessageBundle.ERROR_CLOSING_STREAM, ieClose.getMessage());
				}
				outToClient = null;
			}
			if (connectionSocket != null) {
				// Closing the socket's output stream above already closes the socket in the usual
				// case, so this check avoids closing it twice.
				if (!connectionSocket.isClosed()) {
					try {
						connectionSocket.close();
					} catch (IOException ieClose) {
						activityLogger.error(DrariRexMessageBundle.ERROR_CLOSING_SOCKET, ieClose.getMessage());
					}
				}
				connectionSocket = null;
			}
		}
	}
	
}
