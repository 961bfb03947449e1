/*
 * Runs a background loop that takes outbound invocation events from a Siebel server for one
 * configured business service event and HTTP port. For each event it queries Siebel for the data
 * the event refers to and hands the resulting XML to the event source context as a new process
 * event. Each event is parsed into a table that also carries the client socket and a generated
 * unique token; the configured object type then picks a business component query, an integration
 * component query, a non-Siebel key echo, or an integration object conversion. A pooled connection
 * is taken for each event, kept in a field that the query helpers share, and given back in run's
 * finally block. On errors the helpers write an error reply with code 440 to the socket, which
 * closes it, and rethrow; on success the socket is stored under the unique token instead. start
 * launches the loop on a new thread, and stop ends it after the current pass.
 */
package com.tibco.bw.palette.siebel.runtime.siebeleventinvocation;

import com.siebel.data.SiebelBusComp;
import com.siebel.data.SiebelBusObject;
import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.siebel.data.SiebelPropertySet;
import com.siebel.data.SiebelService;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.runtime.beans.OutboundData;
import com.tibco.bw.palette.siebel.runtime.common.EventDataSingleton;
import com.tibco.bw.palette.siebel.runtime.common.SocketStorageSingleton;
import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.JDBHolder;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelUtility;
import com.tibco.bw.palette.siebel.runtime.utils.SocketListenerUtil;
import com.tibco.bw.palette.fhir.runtime.util.XmlUtil;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.constant.SblConsts;
import com.tibco.bw.palette.siebel.sblcom.impl.SblIntCompImpl;
import com.tibco.bw.palette.siebel.sblcom.utils.FilterSearchSpecification;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;
import com.tibco.xml.data.primitive.ExpandedName;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedModel;

/**
 * Implements the two constants interfaces so their values can be used unqualified. The Runnable
 * body is the polling loop that start() puts on its own thread.
 */
public class SiebelEventInvocationServiceThread<N> implements SiebelConstants, SblConsts, Runnable{

	/**
	 * Supplies the activity output element name used by getOutputSchema, so it must be set through
	 * its setter before the first event is turned into output.
	 */
	private SiebelEventInvocationService<N> siebelEventInvocationService = null;
	/**
	 * Source of the XML processing contexts used to build output, and the sink for both normal
	 * events and fault events.
	 */
	private EventSourceContext<N> context = null;
	/**
	 * Design-time configuration: its object type string selects the query branch, and getObject is
	 * cast to SblBusComp or SblIntComp according to that branch.
	 */
	private SiebelEventInvocation siebelEventInvocation;
	/**
	 * Connection for the event being handled. initConnection sets it, every query helper reads it,
	 * and run's finally gives it back to the pool and clears it. Helpers rely on it being set
	 * before they run.
	 */
	private SiebelDataBean siebelDataBean;
	/**
	 * Caches the MVL field found by metadata lookup, keyed "Parent Name_" plus the search spec.
	 * A found field is then looked up once per MVL for the life of this object rather than once
	 * per record.
	 */
	private ConcurrentHashMap<String, SblBusCompAttribute> mvlAttributeSearchSpecToAttributeMap 
	= new ConcurrentHashMap<String, SblBusCompAttribute>();
	/**
	 * Volatile so that a stop() call from another thread is seen by the loop test. The flag is
	 * checked only at the top of each pass, so an event already in progress finishes first.
	 */
	private volatile boolean start = true;
	private SiebelLogger logger;
	/**
	 * Replaced on every start() call.
	 */
	private Thread consumerThread = null;
	/**
	 * Supplies the trace settings checked in initConnection and in run's cleanup, and is passed to
	 * the connection log messages.
	 */
	private SiebelConnectionResource siebelConnection;
	/**
	 * Pool access used to connect, disconnect and toggle tracing. run's cleanup allows it to be
	 * null, while initConnection uses it without a null check.
	 */
	private JDBHolder jdbHolder;
	/**
	 * Used in the event key and in log messages. It must be set before run starts, because run
	 * calls intValue on it on every pass.
	 */
	private Integer httpPort;
	
	/**
	 * Must be called before start(), since run logs through this logger as its first step.
	 */
	public void setLogger(final SiebelLogger logger) {
		this.logger = logger;
	}

	/**
	 * Logger, HTTP port and owning service are not taken here; they come through setters that must
	 * all be called before start().
	 */
	public SiebelEventInvocationServiceThread(final EventSourceContext<N> context, final SiebelEventInvocation siebelEventInvocation
			, final JDBHolder jdbHolder, final SiebelConnectionResource siebelConnection) {
		super();
		this.siebelEventInvocation = siebelEventInvocation;
		this.context = context;
		this.jdbHolder = jdbHolder;
		this.siebelConnection = siebelConnection;
	}

	/**
	 * Port used to build the event key that selects which queued events this thread consumes.
	 */
	public void setHttpPort(Integer httpPort) {
		this.httpPort = httpPort;
	}

	/**
	 * Context captured at construction; every output and fault event goes through it.
	 */
	public EventSourceContext<N> getContext() {
		return context;
	}

	/**
	 * Used by initConnection and the cleanup code.
	 */
	public SiebelLogger getLogger() {
		return logger;
	}

	/**
	 * Loop body: build the key, read one event, turn it into output, raise it as an event, then
	 * always give back the connection. When no event is read, nothing happens in that pass and the
	 * loop tests the start flag again.
	 */
	public void run() {
		logger.info(SiebelResourceMsg.INFO_LISTENER_THREAD_START, "Event Invocation Activity",Thread.currentThread().getName(), httpPort );

		// The singleton is shared, so events are told apart only by the key built below.
		EventDataSingleton eventDataObject = EventDataSingleton.getInstance();

		while (start) {
			// Built again on each pass from unchanging inputs: the fixed "SendReceive" kind, the
			// configured business service event name and the port.
			final String eventkey = SiebelUtility.preparedEventKey("SendReceive",
					siebelEventInvocation.getBsEventName(), httpPort.intValue());
			final OutboundData outboundData = eventDataObject.readInvocationEvent(eventkey, logger);
			
			// Null means no event for this key was returned; the pass then skips straight to the
			// next loop test.
			if(outboundData!=null) {
				logger.debug(SiebelResourceMsg.DEBUG_DATA_RECEIVED_FROM_SERVER, Thread.currentThread().getName(),outboundData.getEventData(), outboundData.getEventName(),outboundData.getEventType(), httpPort);
				N output=null;

				final String eventData = outboundData.getEventData();
				// The parsed table supplies eventName, opCode and keyValues to the query helpers;
				// keyValues is itself a table of strings.
				final Hashtable<String, Object> dataTable = getData(eventData);


				// The socket and a fresh unique token are added to the same table, so every helper
				// can reply on the socket or store it under the token.
				dataTable.put("ClientSocket", outboundData.getClientSocket());
				dataTable.put("UniqueData", SocketListenerUtil.generateUniqueData());

				// Helpers that fail usually have already replied to the socket before throwing, so
				// the catch blocks below do not reply again for the two plugin fault types.
				try {
					output = retrieveDataFromSiebelServer(dataTable);
					// stop() synchronizes on this same object, so a stop request waits while an
					// event is being handed to the context.
					synchronized (this) {
						getContext().newEvent(output);
					}
				} catch (SiebelPluginException e) {
					// Plugin and connection faults are rebuilt with this thread's context and
					// raised as fault events in place of normal output.
					getContext().newEvent(new SiebelPluginException(getContext(), e.getCode(), e.getMessage()));
				} catch (SiebelJDBException e) {
					getContext().newEvent(new SiebelJDBException(getContext(), e.getCode(), e.getMessage()));
				} catch (Exception e) {
					// Any other exception raises no event; it is logged and answered on the socket
					// with code 440, and a failure of that reply is itself only logged.
					logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED, e.getMessage());
					try {
						replyToSiebelServer(((Socket) dataTable.get("ClientSocket")), "440", e.getMessage());
					} catch (SiebelPluginException spe) {
						logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED, spe.getMessage());
					}
				} finally {
                    // Tracing is switched off only when tracing is configured and the holder
                    // reports the connection alive, the same conditions under which initConnection
                    // may have switched it on.
                    if (jdbHolder != null && jdbHolder.isAlive() && siebelConnection.isTrace()) {
                        jdbHolder.traceOff(siebelDataBean);
                    }

					// Runs after success and after failure alike, so the pooled connection goes
					// back whatever the outcome; a failed return is logged and not thrown.
					if (jdbHolder != null) {
						try {
			                String poolName = jdbHolder.computeOutboundPoolName();
			
							jdbHolder.disconnect(poolName, siebelDataBean);
						} catch (SiebelException e) {
							getLogger().error(SiebelResourceMsg.ERROR_CONN_RETURN_TO_POOL, e.getMessage());
						}
					}
					// Cleared so the next event gets a new connection from initConnection and no
					// helper can reuse one that was given back.
					siebelDataBean = null;
				}
			}
		}
		logger.info(SiebelResourceMsg.INFO_LISTENER_THREAD_STOP,"Event Invocation Activity",Thread.currentThread().getName(), httpPort  );
	}

	/**
	 * Connects, then dispatches on the configured object type. A connection failure is answered on
	 * the socket with 440 and rethrown, so run raises it as a fault event.
	 */
	private N retrieveDataFromSiebelServer(final Hashtable<String, Object> data) throws SiebelPluginException, SiebelJDBException {
		N output = null;
		try {
			siebelDataBean = initConnection();
		} catch (SiebelJDBException e) {
			replyToSiebelServer(((Socket) data.get("ClientSocket")), "440", e.getMessage());
			throw e;
		}
		// The case labels must match the configured strings exactly. Any other value falls to
		// default and leaves output null, which run still passes to newEvent.
		switch (siebelEventInvocation.getSiebelObjectType()) {
		case "Query Siebel Business Component":
			output = querySiebelBusinessComponent(data);
			break;
		case "Query Siebel Integration Component":
			output = querySiebelIntegrationComponent(data);
			break;
		case "Query Non Siebel Business Component":
			output = queryNonSiebelBusinessComponent(data);
			break;
		case "Send Receive Integration Object":
			output = sendReceiveIntegrationObjectsProcess(data);
			break;
		default:
			break;
		}
		return output;
	}

	/**
	 * Maps the opCode text to an operation name, for example "2" gives Update and "4" gives
	 * Upsert. Any other number gives null, which becomes an empty Operation text. Null or
	 * non-numeric text makes Integer.valueOf throw NumberFormatException.
	 */
	private String getOperation(final Object object) {
		String operation = null;
		switch (Integer.valueOf((String) object)) {
		case 1:
			operation = "Insert";
			break;
		case 2:
			operation = "Update";
			break;
		case 3:
			operation = "Delete";
			break;
		case 4:
			operation = "Upsert";
			break;
		default:
			return null;
		}
		return operation;
	}

	/**
	 * Queries the configured business component with the event's key values as search specs, then
	 * builds one item per record with nested child components and MVLs. Every bus comp and bus
	 * object opened, nested ones included, is released in finally.
	 */
	private N querySiebelBusinessComponent(Hashtable<String, Object> data) throws SiebelPluginException, SiebelJDBException {
		SiebelBusObject sblBusObject = null;
		SiebelBusComp sblBusComp = null;
		List<Object> resultList = null;
		N output = null;
		boolean noRecord = false;
        // These lists collect each Siebel object opened here and in the recursive helpers, so
        // cleanSiebelResource can release all of them, whichever step fails.
        List<SiebelBusComp> siebelBusCompList = new ArrayList<SiebelBusComp>();
        List<SiebelBusObject> siebelBusObjectList = new ArrayList<SiebelBusObject>();
		SblBusComp sblBusCompObject = (SblBusComp) siebelEventInvocation.getObject();
		try {
			sblBusObject = siebelDataBean.getBusObject(sblBusCompObject.getBusObjName());
			siebelBusObjectList.add(sblBusObject);
			sblBusComp = sblBusObject.getBusComp(sblBusCompObject.getName());
			siebelBusCompList.add(sblBusComp);
			
			// Every bus comp in this file is prepared in the same order: view mode, clearToQuery,
			// activate fields, set search spec, then executeQuery2.
			sblBusComp.setViewMode(3);
			sblBusComp.clearToQuery();

			activateSiebelFields(sblBusComp, sblBusCompObject);
			// isChild is false, so an empty key set adds no search spec here instead of throwing.
			setSearchSpecification(sblBusComp, data, false);
			sblBusComp.executeQuery2(true, true);
			
			if (logger.isDebugEnabled()) {
				logger.debug(SiebelResourceMsg.DEBUG_QUERY_OPERATION_SBC, sblBusCompObject.getName());
			}
			resultList = prepareOutputForSBC(sblBusObject, sblBusComp, data, siebelBusCompList, siebelBusObjectList);
			// prepareOutputForSBC returns a two-element list: index 0 is the root node and index 1
			// is the no-record flag.
			noRecord = (boolean) resultList.get(1);
			output = (N) resultList.get(0);
			// With no records, a 440 "No Records Found" reply is written and the socket closed,
			// yet the output is still returned and the socket still stored, so run raises a normal
			// event.
			if(noRecord) {
				logger.debug(SiebelResourceMsg.DEBUG_NO_RECORD_FOR_SBC, sblBusCompObject.getName());
				replyToSiebelServer(((Socket) data.get("ClientSocket")), "440",("No Records Found For " + data.get("eventName")));
			} else {
				logger.debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE, getContext().getEventSourceName(),
						XmlUtil.serializeNodeWithPrettyFormat(output, getContext().getXMLProcessingContext()));
			}
			// Stores the socket under the unique token that the output also carries in its
			// UniqueData element, which links the event to its socket.
			addSocketToStorage(data);
			
			return output;
		} catch (SiebelException se) {
			logger.error(SiebelResourceMsg.ERROR_EVENT_PROCESS,siebelEventInvocation.getBsEventName(),se.getMessage());
			replyToSiebelServer(((Socket) data.get("ClientSocket")), "440",
					se.getMessage());
			throw new SiebelJDBException(getContext(), String.valueOf(SiebelResourceMsg.ERROR_EVENT_PROCESS.getErrorCode()),SiebelResourceMsg.ERROR_EVENT_PROCESS.format(siebelEventInvocation.getBsEventName(),se.getMessage()));
		} catch (SiebelPluginException spe) {
			logger.error(SiebelResourceMsg.ERROR_EVENT_PROCESS,siebelEventInvocation.getBsEventName(),spe.getMessage());
			// Only plugin faults with code 440 are answered here. The message is cut at the first
			// hyphen, so "No match - detail" is sent as "No match ".
			if(spe.getCode().equals("440")) {
				String errorMessage = spe.getMessage().split("-")[0];
				replyToSiebelServer(((Socket) data.get("ClientSocket")), "440", errorMessage);
			}
			throw spe;
		} finally {
			// Releases everything opened during this query, including objects from nested child
			// and MVL queries.
			cleanSiebelResource(siebelBusCompList, siebelBusObjectList);
		}

	}

	/**
	 * Registers the event's socket in the shared storage under the event's UniqueData token.
	 */
	private void addSocketToStorage(Hashtable<String, Object> data) {
		final SocketStorageSingleton socketStorage = SocketStorageSingleton.getInstance();
		String uuid = (String) data.get("UniqueData");
		socketStorage.addSocket(((Socket) data.get("ClientSocket")), uuid);
	}

	/**
	 * Builds the root output element with EventName, Operation, SiebelTimeStamp and UniqueData
	 * children, in that order, followed by one element named after the business object that holds
	 * one item per record. The same header is built in the other three output methods.
	 */
	private List<Object> prepareOutputForSBC(SiebelBusObject sblBusObject, SiebelBusComp sblBusComp, Hashtable<String, Object> data, List<SiebelBusComp> siebelBusCompList, List<SiebelBusObject> siebelBusObjectList) throws SiebelException, SiebelPluginException {
		
		List<Object> list = new ArrayList<Object>();
		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		// getOutputSchema returns the empty activity output element, and every child below is
		// appended to it.
		N rootNode = getOutputSchema(xmlPcx);
		MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootNode);
		/*-- Appending EventName Element To rootNode --*/
		N eventNameElement = nodeFactory.createElement("", "EventName", "");
		mutableModel.appendChild(rootNode, eventNameElement);

		N eventNameValueElement = nodeFactory.createText((String) data.get("eventName"));
		mutableModel.appendChild(eventNameElement, eventNameValueElement);
		/*-- Appending the Operation Element to the Root Node --*/
		N operationElement = nodeFactory.createElement("", "Operation", "");
		mutableModel.appendChild(rootNode, operationElement);

		// opCode text such as "1" becomes "Insert" here; an unknown number gives a null text.
		N operationValueElement = nodeFactory.createText(getOperation(data.get("opCode")));
		mutableModel.appendChild(operationElement, operationValueElement);
		/*-- Appending the SiebelTimeStamp Element to the Root Node --*/
		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data.get("keyValues");
		N siebelTimeStampElement = nodeFactory.createElement("", "SiebelTimeStamp", "");
		mutableModel.appendChild(rootNode, siebelTimeStampElement);

		// The timestamp comes from the event's key values; when the key is absent, get returns
		// null and that null is passed to createText.
		N siebelTimeStampValueElement = nodeFactory.createText(keyNameValueMap.get("SiebelTimeStamp"));
		mutableModel.appendChild(siebelTimeStampElement, siebelTimeStampValueElement);
		/*-- Appending UniqueData element to the rootNode --*/

		N siebelUniqueDataElement = nodeFactory.createElement("", "UniqueData", "");
		mutableModel.appendChild(rootNode, siebelUniqueDataElement);

		N siebelUniqueDataValueElement = nodeFactory.createText((String) data.get("UniqueData"));
		mutableModel.appendChild(siebelUniqueDataElement, siebelUniqueDataValueElement);
		
		// The configured object is read again here rather than passed in; the dispatch in
		// retrieveDataFromSiebelServer guarantees it is a SblBusComp on this path.
		SblBusComp sblBusCompObject = (SblBusComp) siebelEventInvocation.getObject();
		N sblBusCompObjectNode = nodeFactory.createElement("", sblBusCompObject.getBusObjName(), "");
		// Returns true only when the query produced no first record.
		boolean noRecord = appendSblBusCompObject(sblBusObject, sblBusComp, sblBusCompObjectNode, nodeFactory,
				mutableModel, siebelBusCompList, siebelBusObjectList);
		mutableModel.appendChild(rootNode, sblBusCompObjectNode);
		list.add(rootNode);
		list.add(noRecord);
		return list;
	}

	/**
	 * Walks the records of the queried bus comp. For each record it writes one item holding every
	 * configured attribute value in attribute order, then child bus comp elements, then MVL
	 * elements.
	 */
	private boolean appendSblBusCompObject(SiebelBusObject sblBusObject, SiebelBusComp sblBusComp, N sblBusCompObjectNode,
			NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, List<SiebelBusComp> siebelBusCompList,
			List<SiebelBusObject> siebelBusObjectList) throws SiebelException, SiebelPluginException {
		N itemNode;
		N attrNode;
		N attrValue;
		boolean noRecord = false;
		SblBusComp sblBusCompObject = (SblBusComp) siebelEventInvocation.getObject();
		// The record cursor moves with firstRecord and then nextRecord, so the two loop bodies
		// must stay alike; child and MVL queries read the current record before the cursor moves
		// on.
		if (sblBusComp.firstRecord()) {
			/*-- Append First Record Values --*/
			itemNode = nodeFactory.createElement("", "item","");
			for (SblAttribute sblAttribute : sblBusCompObject.getAttributes()) {
				attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()),"");
				attrValue = nodeFactory.createText(sblBusComp.getFieldValue(sblAttribute.getName()));
				mutableModel.appendChild(attrNode, attrValue);
				mutableModel.appendChild(itemNode, attrNode);
			}
			appendChildData(sblBusObject, sblBusComp, sblBusCompObject, itemNode, nodeFactory, mutableModel, null,siebelBusCompList, siebelBusObjectList);
			appendMVL(sblBusComp, sblBusCompObject, itemNode, nodeFactory, mutableModel, null, siebelBusCompList);
			mutableModel.appendChild(sblBusCompObjectNode, itemNode);
			// Each nextRecord step repeats the first-record body for the next row.
			while (sblBusComp.nextRecord()) {
				itemNode = nodeFactory.createElement("", "item","");
				for (SblAttribute sblAttribute : sblBusCompObject.getAttributes()) {
					attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()),"");
					attrValue = nodeFactory.createText(sblBusComp.getFieldValue(sblAttribute.getName()));
					mutableModel.appendChild(attrNode, attrValue);
					mutableModel.appendChild(itemNode, attrNode);
				}
				appendChildData(sblBusObject, sblBusComp, sblBusCompObject, itemNode, nodeFactory, mutableModel, null,siebelBusCompList, siebelBusObjectList);
				appendMVL(sblBusComp, sblBusCompObject, itemNode, nodeFactory, mutableModel, null, siebelBusCompList);
				mutableModel.appendChild(sblBusCompObjectNode, itemNode);
			}
		} else
			noRecord = true;
		return noRecord;
	}

	/**
	 * For each MVL under the given object, finds the multi-value field that links it, opens the
	 * MVG bus comp from the current record, and appends an element named after the MVL with one
	 * item per MVG record. Nested MVLs recurse with the MVG bus comp as the new parent.
	 */
	private void appendMVL(SiebelBusComp sblBusComp, SblBizBase sblBusCompObject, N itemNode, NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N mvlFieldNode, List<SiebelBusComp> siebelBusCompList) throws SiebelException, SiebelPluginException {
		SblBusCompAttribute sblBusCompAttribute = null;
		// Objects with no contents add nothing.
		if(sblBusCompObject.getContents() != null && !sblBusCompObject.getContents().isEmpty()) {
			for(SblBizBase sblBizBase : sblBusCompObject.getContents()) {
				if(sblBizBase instanceof SblMvl) {
					// The metadata lookup is on the Parent Name field with a search spec naming
					// both the parent object and the link.
					String keyName = "Parent Name";
					StringBuffer keySpec = new StringBuffer ("'");
					keySpec.append(sblBusCompObject.getName()).append("'");
					keySpec.append(" AND ");
					keySpec.append("[Multi Value Link] = '").append(sblBizBase.getName()).append("'");
					// Cache key example: parent Account with MVL Address gives "Parent
					// Name_'Account' AND [Multi Value Link] = 'Address'". A null lookup result is
					// not cached, so the metadata query runs again the next time.
					if(mvlAttributeSearchSpecToAttributeMap.get(keyName + "_"  + keySpec) == null){
						SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(siebelDataBean);
						sblBusCompAttribute = fetcher.getBusinessComponentField(keyName, keySpec.toString());
						if(sblBusCompAttribute != null) {
							mvlAttributeSearchSpecToAttributeMap.put(keyName + "_" + keySpec, sblBusCompAttribute);
						}
					} else {
						sblBusCompAttribute = mvlAttributeSearchSpecToAttributeMap.get(keyName + "_" + keySpec);
					}
					// When no linking field is found, the whole method returns, so any MVL entries
					// after this one in the contents are not handled for this record.
					if(sblBusCompAttribute == null){
						return;
					}
					// The MVG bus comp follows the current parent record, so this must run before
					// the parent cursor moves on.
					SiebelBusComp sblMvGBusComp = sblBusComp.getMVGBusComp(sblBusCompAttribute.getName());
					// Recorded so the caller's finally releases it.
					siebelBusCompList.add(sblMvGBusComp);
					
					sblMvGBusComp.setViewMode(3);
					sblMvGBusComp.clearToQuery();

					activateSiebelFields(sblMvGBusComp, (SblMvl) sblBizBase);
					// Null data makes setSearchSpecification return at once, so the MVG query runs
					// with no added spec.
					setSearchSpecification(sblMvGBusComp, null,false);
					sblMvGBusComp.executeQuery2(true, true);
					
					// The MVL element is created only when a first record exists, so an MVL with
					// no rows leaves no element in the item.
					if(sblMvGBusComp.firstRecord()){
						mvlFieldNode = nodeFactory.createElement("", NCNameUtils.escapeXMLName(sblBizBase.getName()),"");
						
						N firstMvlItemNode = nodeFactory.createElement("", "item","");
						for (SblAttribute sblAttribute : ((SblMvl) sblBizBase).getAttributes()) {
							N attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()),"");
							N attrValue = nodeFactory.createText(sblMvGBusComp.getFieldValue(sblAttribute.getName()));
							mutableModel.appendChild(attrNode, attrValue);
							mutableModel.appendChild(firstMvlItemNode, attrNode);
						}
						
						// Nested MVLs are handled before this item is attached, with the MVG bus
						// comp as their parent.
						if(sblBizBase.getContents() != null && !sblBizBase.getContents().isEmpty()) { 
							appendMVL(sblMvGBusComp, sblBizBase, firstMvlItemNode, nodeFactory, mutableModel, mvlFieldNode, siebelBusCompList);
						}
						
						mutableModel.appendChild(mvlFieldNode, firstMvlItemNode);
						mutableModel.appendChild(itemNode, mvlFieldNode);
						
						// Later MVG records become further items under the same MVL element.
						while(sblMvGBusComp.nextRecord()){
							N mvlItemNode = nodeFactory.createElement("", "item","");
							for (SblAttribute sblAttribute : ((SblMvl) sblBizBase).getAttributes()) {
								N attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()),"");
								N attrValue = nodeFactory.createText(sblMvGBusComp.getFieldValue(sblAttribute.getName()));
								mutableModel.appendChild(attrNode, attrValue);
								mutableModel.appendChild(mvlItemNode, attrNode);
							}
							if(sblBizBase.getContents() != null && !sblBizBase.getContents().isEmpty()) { 
								appendMVL(sblMvGBusComp, sblBizBase, mvlItemNode, nodeFactory, mutableModel, mvlFieldNode, siebelBusCompList);
							}
						
							mutableModel.appendChild(mvlFieldNode, mvlItemNode);
							// The same MVL element is appended to the item again after each
							// record.
							mutableModel.appendChild(itemNode, mvlFieldNode);
						}
					}
				}
			}
		}
	}

	/**
	 * For each child bus comp under the given object, opens it from the parent's bus object,
	 * filters it by match fields read from the current parent record, and appends an element named
	 * after it with one item per child record. Nested children and their MVLs recurse with the
	 * child as the new parent.
	 */
	private void appendChildData(SiebelBusObject sblBusObject,SiebelBusComp sblBusComp,SblBizBase sblBusCompObject, N itemNode, NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N childFieldNode, List<SiebelBusComp> siebelBusCompList, List<SiebelBusObject> siebelBusObjectList) throws SiebelException, SiebelPluginException {
		if(sblBusCompObject.getContents() != null && !sblBusCompObject.getContents().isEmpty()) {
			for(SblBizBase sblBizBase : sblBusCompObject.getContents()) {
				if(sblBizBase instanceof SblBusComp) {
					// The child is taken from the same bus object as its parent, and its own
					// busObject is also recorded so it is released in the caller's finally.
					SiebelBusComp childSblBusComp = sblBusObject.getBusComp(sblBizBase.getName());
					siebelBusCompList.add(childSblBusComp);
					siebelBusObjectList.add(childSblBusComp.busObject());

					childSblBusComp.setViewMode(3);
					childSblBusComp.clearToQuery();

					activateSiebelFields(childSblBusComp, (SblBusComp) sblBizBase);
					// The filter values are read from the parent's current record, so this has to
					// happen before the parent cursor moves on.
					Hashtable<String, Object> filterMap = createSearchFilter((SblBusComp) sblBizBase, sblBusComp, sblBusCompObject);
					// isChild is true, so a child whose filter comes out empty throws a plugin
					// fault instead of querying without a spec.
					setSearchSpecification(childSblBusComp, filterMap, true);
					childSblBusComp.executeQuery2(true, true);
					
					// The child element is created only when the child query returns a first
					// record.
					if(childSblBusComp.firstRecord()){
						childFieldNode = nodeFactory.createElement("", NCNameUtils.escapeXMLName(sblBizBase.getName()),"");
						
						N firstChildItemNode = nodeFactory.createElement("", "item","");
						for (SblAttribute sblAttribute : ((SblBusComp) sblBizBase).getAttributes()) {
							N attrNode = nodeFactory.createElement("",NCNameUtils
									.escapeXMLName(sblAttribute.getName()),"");
							N attrValue = nodeFactory.createText(childSblBusComp.getFieldValue(sblAttribute.getName()));
							mutableModel.appendChild(attrNode, attrValue);
							mutableModel.appendChild(firstChildItemNode, attrNode);
						}
						
						// Deeper children and MVLs are added only when this child has contents of
						// its own; a child with no contents gets only its attributes.
						if(sblBizBase.getContents() != null && !sblBizBase.getContents().isEmpty()) { 
							appendChildData(childSblBusComp.busObject(), childSblBusComp, sblBizBase, firstChildItemNode, nodeFactory, mutableModel, childFieldNode,siebelBusCompList, siebelBusObjectList);
							appendMVL(childSblBusComp, sblBizBase, firstChildItemNode, nodeFactory, mutableModel, childFieldNode, siebelBusCompList);
						}
						
						mutableModel.appendChild(childFieldNode, firstChildItemNode);
						mutableModel.appendChild(itemNode, childFieldNode);
						
						// Remaining child records become further items under the same child
						// element.
						while(childSblBusComp.nextRecord()){
							N childItemNode = nodeFactory.createElement("", "item","");
							for (SblAttribute sblAttribute : ((SblBusComp) sblBizBase).getAttributes()) {
								N attrNode = nodeFactory.createElement("",NCNameUtils
										.escapeXMLName(sblAttribute.getName()),"");
								N attrValue = nodeFactory.createText(childSblBusComp.getFieldValue(sblAttribute.getName()));
								mutableModel.appendChild(attrNode, attrValue);
								mutableModel.appendChild(childItemNode, attrNode);
							}
							if(sblBizBase.getContents() != null && !sblBizBase.getContents().isEmpty()) { 
								appendChildData(childSblBusComp.busObject(), childSblBusComp, sblBizBase, childItemNode, nodeFactory, mutableModel, childFieldNode,siebelBusCompList, siebelBusObjectList);
								appendMVL(childSblBusComp, sblBizBase, childItemNode, nodeFactory, mutableModel, childFieldNode, siebelBusCompList);
							}
						
							mutableModel.appendChild(childFieldNode, childItemNode);
							mutableModel.appendChild(itemNode, childFieldNode);
						}
					}
				}
			}
		}
	}

	/**
	 * Gathers each attribute of the child that has a non-blank match field into a name to
	 * match-field table, resolves those to values, and wraps the result under "keyValues" so
	 * setSearchSpecification reads it like event data.
	 */
	private Hashtable<String, Object> createSearchFilter(SblBusComp sblBizBase, SiebelBusComp sblBusComp, SblBizBase sblBusCompObject) throws SiebelException, SiebelPluginException {
		Hashtable<String, Object> filterMap = new Hashtable<String, Object>();
		Hashtable<String, String> matchFieldMap = new Hashtable<String, String>();
		Hashtable<String, String> filterAttributeMap = new Hashtable<String, String>();
		for(SblAttribute sblAttribute : sblBizBase.getAttributes()) {
			if(sblAttribute instanceof SblBusCompAttribute) {
				String matchField  = ((SblBusCompAttribute) sblAttribute).getMatchField();
				// Attributes without a match field play no part in the filter.
				if(matchField == null || matchField.trim().isEmpty()){
					continue;
				}
				matchFieldMap.put(sblAttribute.getName(), matchField);
			}
		}
		// The passed-in empty table is filled and returned by getFieldAttributeMap.
		filterAttributeMap = getFieldAttributeMap(matchFieldMap,filterAttributeMap, sblBusComp, sblBusCompObject, sblBizBase);
		filterMap.put("keyValues", filterAttributeMap);
		return filterMap;
	}

	/**
	 * Resolves each match field to a filter value. A match field has the form Object.Field; when
	 * Object contains "Literal" the attribute's literal value is used, otherwise Field is read
	 * from the current record of the bus comp named Object, looked for first in the given bus comp
	 * and then in its ancestors.
	 */
	private Hashtable<String, String> getFieldAttributeMap(Hashtable<String, String> matchFieldMap, Hashtable<String, String> filterAttributeMap, SiebelBusComp sblBusComp, SblBizBase sblBusCompObject, SblBusComp sblBizBase) throws SiebelException, SiebelPluginException {
		boolean isMatchFieldSet = false;
		Iterator iterator = matchFieldMap.entrySet().iterator();  
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry)iterator.next();
			final String attributeName = entry.getKey();
			// Example: "Account.Id" splits into object "Account" and field "Id".
			final String[] pair = entry.getValue().split("\\.");
			String objectName = pair[0];
			// A literal entry takes its value from the child attribute's literal match, not from
			// any record.
			if(objectName.contains("Literal")){
				for(SblAttribute sblAttribute : sblBizBase.getAttributes()) {
					if(sblAttribute instanceof SblBusCompAttribute) {
						if(attributeName.equalsIgnoreCase(sblAttribute.getName())) {
							String matchFieldLiteralValue = ((SblBusCompAttribute) sblAttribute).getLiteralMatch();
							// A blank literal skips this attribute and the search goes on through
							// the remaining attributes.
							if(matchFieldLiteralValue == null || matchFieldLiteralValue.trim().equals("")) {
								continue;
							}
							filterAttributeMap.put(attributeName, matchFieldLiteralValue);
							isMatchFieldSet = true;
							break;
						}
					}
				}
				continue;
			}
			else {
				// Expects the Object.Field form; a match field with no dot has no second part
				// here.
				String filterFieldName = pair[1];
				// Names are compared ignoring case, so "account.Id" matches a bus comp named
				// "Account".
				if(sblBusComp.name().equalsIgnoreCase(objectName)){
					filterAttributeMap.put(attributeName, sblBusComp.getFieldValue(filterFieldName));
					isMatchFieldSet = true;
				} else {
					// Walk up the parent business components until the lookup fails
					boolean flag = true;
					SiebelBusComp parentBusComp = sblBusComp;
					while(flag) {
						try {
							// The walk goes on after a match; a higher ancestor with the same name
							// overwrites the value, and the loop ends only when a call in the try
							// throws.
							parentBusComp = parentBusComp.parentBusComp();
							if(parentBusComp.name().equalsIgnoreCase(objectName)) {
								filterAttributeMap.put(attributeName, parentBusComp.getFieldValue(filterFieldName));
								isMatchFieldSet = true;
							}
						} catch (Exception e) {
							flag = false;
						}
					}
				}
			}
		}
		// Throws only when no entry produced a value. For example, a table whose single entry
		// names a bus comp found neither in the current component nor among its ancestors leaves
		// the flag false.
		if(!isMatchFieldSet) 
			throw new SiebelPluginException(getContext(), "440", "Error at Plugin side. Not Parent/Child Match Field/Literal Field or Value found.");
		return filterAttributeMap;
	}

	/**
	 * Turns each entry of data's keyValues into a field search spec on the bus comp, skipping
	 * SiebelTimeStamp.
	 */
	private void setSearchSpecification(SiebelBusComp sblBusComp,Hashtable<String, Object> data, boolean isChild) throws SiebelException, SiebelPluginException {
		// Null data means no filtering; appendMVL relies on this.
		if(data == null)
			return;
		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data.get("keyValues");
		Set<Map.Entry<String, String>> keyNameValueEntrySet = keyNameValueMap.entrySet();
		// Only a child query requires at least one key; an empty set for a top-level query simply
		// sets no spec.
		if(keyNameValueEntrySet.size()<=0 && isChild)
			throw new SiebelPluginException(getContext(), String.valueOf(SiebelResourceMsg.ERROR_NO_MATCH_CRITERIA.getErrorCode()),SiebelResourceMsg.ERROR_NO_MATCH_CRITERIA.format(sblBusComp.busObject().name()));

		for (Map.Entry<String, String> entry : keyNameValueEntrySet) {
			// The timestamp travels with the keys but is not a field, so it is never turned into a
			// search spec.
			if ("SiebelTimeStamp".equalsIgnoreCase(entry.getKey().trim())) {
				continue;
			}
			// The value is turned into a search expression by FilterSearchSpecification and set on
			// the field of the same name as the key.
			String strSearchExpr = FilterSearchSpecification.addFilter(entry.getKey(),entry.getValue());
			sblBusComp.setSearchSpec(entry.getKey(), strSearchExpr);
		}

	}

	/**
	 * Activates every configured attribute that is a SblBusCompAbstractAttribute, for either an
	 * MVL or a bus comp description; any other SblBizBase activates nothing.
	 */
	private void activateSiebelFields(SiebelBusComp busComp, SblBizBase sblBusCompObject) throws SiebelException {
		if (sblBusCompObject instanceof SblMvl) {
			for (SblAttribute sblAttribute : ((SblMvl) sblBusCompObject).getAttributes()) {
				if (sblAttribute instanceof SblBusCompAbstractAttribute) {
					final SblBusCompAbstractAttribute sblBusCompAbstractAttribute = (SblBusCompAbstractAttribute) sblAttribute;
					busComp.activateField(sblBusCompAbstractAttribute.getName());
				}
			}
		} else if (sblBusCompObject instanceof SblBusComp) {
			// Same walk as the MVL case, over the bus comp's configured attributes.
			for (SblAttribute sblAttribute : ((SblBusComp) sblBusCompObject).getAttributes()) {
				if (sblAttribute instanceof SblBusCompAbstractAttribute) {
					final SblBusCompAbstractAttribute sblBusCompAbstractAttribute = (SblBusCompAbstractAttribute) sblAttribute;
					busComp.activateField(sblBusCompAbstractAttribute.getName());
				}
			}
		}
	}

	/**
	 * Must be set before events are processed, because getOutputSchema reads the output type name
	 * from it.
	 */
	public void setSiebelEventInvocationService(SiebelEventInvocationService<N> siebelEventInvocationService) {
		this.siebelEventInvocationService = siebelEventInvocationService;
	}

	/**
	 * Builds a one-element document whose element takes the event source's target namespace, the
	 * service's output type name and the ns0 prefix, then returns that element rather than the
	 * document node so callers append straight under it.
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> pcx) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		// endDocument sits in finally so the builder is closed even when building the element
		// throws.
		builder.startDocument(null, "xml");

		try {
			builder.startElement(getContext().getEventSourceOutputType().getTargetNamespace(),
					siebelEventInvocationService.getActivityOutputType(), "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}

		N output = builder.getNode();
		// The first child of the built document node is the output element.
		N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}

	/**
	 * Parsing is delegated to SocketListenerUtil with this context and logger; the returned table
	 * is then extended by run.
	 */
	private Hashtable<String, Object> getData(String outboundData) {
		return SocketListenerUtil.parseHttpXml4Outbound(getContext(), logger, outboundData);
	}

	/**
	 * Formats the code and message as an invoke error string, logs it at trace level, writes it to
	 * the socket and closes the socket.
	 */
	private void replyToSiebelServer(Socket client, String tibcoErrorCode, String errorMessage) throws SiebelPluginException {
		final String replyMessage = SocketListenerUtil.getErrorStringForInvoke(tibcoErrorCode,
				errorMessage, false);
		logger.trace(SiebelResourceMsg.TRACE_SENDING_REPLY_TO_SIEBEL_SERVER, replyMessage);
		this.sendResponseToSiebel(client, replyMessage);
	}
	
	/**
	 * Runs the EAI Siebel Adapter Query method with a SiebelMessage input built from the event,
	 * finds the ListOf<integration object> set in the result, and converts its components into
	 * item elements. The business service is released in finally.
	 */
	private N querySiebelIntegrationComponent(final Hashtable<String, Object> data) throws SiebelPluginException, SiebelJDBException {
		SiebelService busService = null;
		SiebelPropertySet intCompListPropertySet = null;
		
		SblIntComp sblIntCompObject = (SblIntComp) siebelEventInvocation.getObject();

		try{
			busService = siebelDataBean.getService("EAI Siebel Adapter");
			// Built from the event's SiebelMessage key when present, otherwise from a default
			// one-component query.
			SiebelPropertySet rootInputPropertySet = getInputPropertySet(data);
			SiebelPropertySet siebelOutputPropertySet = new SiebelPropertySet();
			invokeQueryOperation(busService, rootInputPropertySet, siebelOutputPropertySet);
			
			if(logger.isDebugEnabled()) {
				logger.debug(SiebelResourceMsg.DEBUG_QUERY_OPERATION_IC, sblIntCompObject.getIntObjName());
			} 
			// The search is by type "ListOf" plus the integration object name.
			intCompListPropertySet = getIntCompListPropertySet(siebelOutputPropertySet, "ListOf" + sblIntCompObject.getIntObjName());
			N output = prepareOutputForIC(intCompListPropertySet, data);
			
			if (logger.isDebugEnabled()) {
				// A list with no children means the query found nothing.
				if(intCompListPropertySet.getChildCount() == 0){
					logger.debug(SiebelResourceMsg.DEBUG_NO_RECORD_FOR_IC, sblIntCompObject.getIntObjName());
				} else { 
					logger.debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE,getContext().getEventSourceName(),
							XmlUtil.serializeNodeWithPrettyFormat(output, getContext().getXMLProcessingContext()));
				}
			}
			// As in the business component path, a no-record reply closes the socket, but the
			// output is still returned and the socket still stored.
			if(intCompListPropertySet.getChildCount() == 0){ 
				replyToSiebelServer(((Socket) data.get("ClientSocket")), "440",("No Records Found For " + data.get("eventName")));
			}
			addSocketToStorage(data);
			return output;
		} catch (SiebelException se) {
			logger.error(SiebelResourceMsg.ERROR_EVENT_PROCESS,siebelEventInvocation.getBsEventName(),se.getMessage());
			replyToSiebelServer(((Socket) data.get("ClientSocket")), "440", se.getMessage());
			throw new SiebelJDBException(getContext(), String.valueOf(SiebelResourceMsg.ERROR_EVENT_PROCESS.getErrorCode()),SiebelResourceMsg.ERROR_EVENT_PROCESS.format(siebelEventInvocation.getBsEventName(),se.getMessage()));
		} catch (SiebelPluginException spe) {
			// Unlike the business component path, every plugin fault is answered here, with its
			// full message.
			replyToSiebelServer(((Socket) data.get("ClientSocket")), "440", spe.getMessage());
			throw spe;
		} finally {
			// Released whether the query succeeded or failed; it stays null when getService itself
			// failed.
			if (busService != null)
				busService.release();
		}
	}
	
	/**
	 * Returns true when the node's IntObjectName attribute, read in the node's own namespace,
	 * equals the configured integration object name ignoring case. The node's children are copied
	 * into the property set in either case.
	 */
	private <A> boolean getChildPropertySet(N node, SiebelPropertySet propertySet, TypedModel<N, A> model) {
		boolean match = false;
		ExpandedName value = new ExpandedName("IntObjectName");
		String nmspaceuri = model.getNamespaceURI(node);
		String attrValue = model.getAttributeStringValue(node, nmspaceuri, value.toString());
		if(attrValue != null && !attrValue.trim().isEmpty() && attrValue.equalsIgnoreCase(((SblIntComp) siebelEventInvocation.getObject()).getIntObjName())) {
			match = true;
		}
		// Called with isRecursiveCall false, so a top-level ListOf child is renamed after the
		// configured integration object.
		getChildPropertySet(node, propertySet, model, false);
		return match;
	}
	/**
	 * Copies the element tree into a property set. Plain child elements become properties holding
	 * their text, with names unescaped; a child named ListOf... becomes a list set holding one
	 * component set built from its first child element, recursively.
	 */
	private <A> void getChildPropertySet(N node, SiebelPropertySet propertySet, TypedModel<N, A> model, boolean isRecursiveCall) {
		if (model.hasChildren(node)) {
			Iterable<N> childs = model.getChildElements(node);
			Iterator<N> it = childs.iterator();
			while(it.hasNext()) {
				N childNode = it.next();
				final String childName = model.getLocalName(childNode); 
				// Any element whose local name starts with "ListOf" is treated as a list wrapper.
				if(childName != null && !childName.trim().isEmpty() && childName.startsWith("ListOf")) {
					SiebelPropertySet listPropertySet = new SiebelPropertySet();
					// At the top level the list type is forced to "ListOf" plus the configured
					// integration object name; deeper lists keep their own element name.
					if(!isRecursiveCall ) {
						listPropertySet.setType("ListOf" + ((SblIntComp) siebelEventInvocation.getObject()).getIntObjName());
					} else {
						listPropertySet.setType(childName);
					}
					// Only the first element under a list is converted; later siblings in the same
					// list are not read.
					N firstChild = model.getFirstChildElement(childNode);
					if(firstChild!=null) {
						SiebelPropertySet childPropertySet = new SiebelPropertySet();
						childPropertySet.setType(model.getLocalName(firstChild));
				    	
				    	getChildPropertySet(firstChild, childPropertySet, model, true);
				    	listPropertySet.addChild(childPropertySet);
				    	
				        // A set that already has properties keeps them and gets the list as a
				        // child; an empty set instead copies the list and becomes it.
				        if(propertySet.getPropertyCount()>0) {
					    	propertySet.addChild(listPropertySet);
				        } else if (propertySet.getPropertyCount()==0) {
				        	propertySet.copy(listPropertySet);
				        }
					}
				} else {
					// Example: a child element Name with text ABC becomes property Name=ABC after
					// revertEscapeXMLName.
					propertySet.setProperty(NCNameUtils.revertEscapeXMLName(model.getLocalName(childNode)),model.getStringValue(childNode));
				}
			}
		}
	}
	/**
	 * Parses the XML text with this context's processing context; parse errors propagate to the
	 * caller.
	 */
	private N convertStringToXMLDocument(final String value) throws Exception {
		N node = null;
		node = XMLUtils.deserializeNode(value, context.getXMLProcessingContext());
		return node;
	}
	
	/**
	 * Calls the service's Query method, which fills the output set.
	 */
	private void invokeQueryOperation(SiebelService busService, SiebelPropertySet siebelInputPropertySet, SiebelPropertySet siebelOutputPropertySet) throws SiebelException {
        busService.invokeMethod("Query", siebelInputPropertySet, siebelOutputPropertySet);
	}
	
    /**
     * Looks for a child whose type equals objectType, searching depth first along the first child
     * at each level. It returns that child, or the deepest set reached when none matches.
     */
    private SiebelPropertySet getIntCompListPropertySet(SiebelPropertySet siebelOutputPropertySet, final String objectType){
        SiebelPropertySet propSet ;
        for (int i = 0; i < siebelOutputPropertySet.getChildCount(); i++) {
        	propSet = siebelOutputPropertySet.getChild(i);
            if (objectType.equals(propSet.getType())) {
                return propSet;
            }
            // Returning inside the loop means only child 0 is examined at each level.
            return getIntCompListPropertySet(propSet, objectType);
        }
        // Reached when the set has no children, so the set itself is returned.
        return siebelOutputPropertySet;
    }
    
	/**
	 * Builds the root set, then a SiebelMessage set carrying IntObjectName, then a list set. With
	 * a SiebelMessage key in the event, the list is parsed from that XML and must name the
	 * configured integration object; without it, the list holds one empty component set, which
	 * asks the query for every record of that component.
	 */
	private <A> SiebelPropertySet getInputPropertySet(final Hashtable<String, Object> data) throws SiebelPluginException {
		N doc = null;
		boolean match = false;
		SblIntComp sblIntCompObject = (SblIntComp) siebelEventInvocation.getObject();
		SiebelPropertySet rootInputPropertySet = new SiebelPropertySet();
		SiebelPropertySet siebelMessagePropertySet = new SiebelPropertySet();
		siebelMessagePropertySet.setType("SiebelMessage");
		siebelMessagePropertySet.setProperty("IntObjectName", sblIntCompObject.getIntObjName());
				  
		SiebelPropertySet listPropertySet = new SiebelPropertySet();
		SiebelPropertySet propertySet = new SiebelPropertySet();
		
		// The event's key values; only a key equal to "SiebelMessage", ignoring case, is used
		// here.
		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data.get("keyValues");
		Set<Map.Entry<String,String>> keyNameValueEntrySet = keyNameValueMap.entrySet();

		for (Map.Entry<String, String> entry : keyNameValueEntrySet) {
			if (!entry.getKey().equalsIgnoreCase("SiebelMessage")) { 
				continue;
			}
			try {
				// A parse failure becomes a plugin fault carrying the conversion error message.
				doc = convertStringToXMLDocument(entry.getValue());
			} catch (Exception e) {
				throw new SiebelPluginException(getContext(), String.valueOf(SiebelResourceMsg.ERROR_STRING_TO_XML_CONVERSION.getErrorCode()),SiebelResourceMsg.ERROR_STRING_TO_XML_CONVERSION.format(e.getMessage()));
			}
			break;
		}
		// doc stays null when no SiebelMessage key was sent.
		if(doc != null) {
			TypedModel<N, A> model = (TypedModel<N, A>) this.context.getXMLTypedContext().getModel();
			Iterable<N> childs = model.getChildElements(doc);
			Iterator<N> it = childs.iterator();
			while (it.hasNext()) {
				N childNode = it.next();
				// Each top-level element whose local name contains "SiebelMessage" is converted
				// into the same property set; match reflects the last such element.
				if(model.getLocalName(childNode).contains("SiebelMessage")) {
					match = getChildPropertySet(childNode, propertySet, model);
				}
			}
			listPropertySet = propertySet;
			// A message naming another integration object is rejected with a mismatch fault.
			if(!match) {
				logger.error(SiebelResourceMsg.ERROR_INTEGRATION_OBJECT_MISMATCH,sblIntCompObject.getIntObjName(),data.get("eventName"));
				throw new SiebelPluginException(getContext(), String.valueOf(SiebelResourceMsg.ERROR_INTEGRATION_OBJECT_MISMATCH.getErrorCode()),SiebelResourceMsg.ERROR_INTEGRATION_OBJECT_MISMATCH.format(sblIntCompObject.getIntObjName(),data.get("eventName")));
			}
		} else {
			listPropertySet.setType("ListOf" + ((SblIntComp) siebelEventInvocation.getObject()).getIntObjName());
			// Takes the part after the first '#' of the object reference display, for example
			// "IO#Account" gives "Account", which becomes the component type.
			String objectRef = siebelEventInvocation.getObjectRefDisplay().split("#")[1];
			propertySet.setType(objectRef);
			listPropertySet.addChild(propertySet);
		}
		// The result is a root set with one child SiebelMessage set, which holds the list set.
		siebelMessagePropertySet.addChild(listPropertySet);
		rootInputPropertySet.addChild(siebelMessagePropertySet);
		return rootInputPropertySet;
	}

	/**
	 * Writes the shared header elements, then ListOf<integration object> containing an element
	 * named after the component, and fills it from the property set through appendICObject.
	 */
	private N prepareOutputForIC(SiebelPropertySet intCompListPropertySet, Hashtable<String, Object> data) {
		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		N rootNode = getOutputSchema(xmlPcx);
		MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootNode);
		/*-- Appending EventName Element To rootNode --*/
		N eventNameElement = nodeFactory.createElement("", "EventName", "");
		mutableModel.appendChild(rootNode, eventNameElement);

		N eventNameValueElement = nodeFactory.createText((String) data.get("eventName"));
		mutableModel.appendChild(eventNameElement, eventNameValueElement);
		/*-- Appending the Operation Element to the Root Node --*/
		N operationElement = nodeFactory.createElement("", "Operation", "");
		mutableModel.appendChild(rootNode, operationElement);

		N operationValueElement = nodeFactory.createText(getOperation(data.get("opCode")));
		mutableModel.appendChild(operationElement, operationValueElement);
		/*-- Appending the SiebelTimeStamp Element to the Root Node --*/
		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data.get("keyValues");
		N siebelTimeStampElement = nodeFactory.createElement("", "SiebelTimeStamp", "");
		mutableModel.appendChild(rootNode, siebelTimeStampElement);

		N siebelTimeStampValueElement = nodeFactory.createText(keyNameValueMap.get("SiebelTimeStamp"));
		mutableModel.appendChild(siebelTimeStampElement, siebelTimeStampValueElement);
		/*-- Appending UniqueData element to the rootNode --*/

		N siebelUniqueDataElement = nodeFactory.createElement("", "UniqueData", "");
		mutableModel.appendChild(rootNode, siebelUniqueDataElement);

		N siebelUniqueDataValueElement = nodeFactory.createText((String) data.get("UniqueData"));
		mutableModel.appendChild(siebelUniqueDataElement, siebelUniqueDataValueElement);
		
		SblIntComp sblIntCompObject = (SblIntComp) siebelEventInvocation.getObject();
		// Element names pass through escapeXMLName so that names with spaces or other characters
		// become valid XML names.
		N sblIntCompListObjectNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName("ListOf" + sblIntCompObject.getIntObjName()),"");
		mutableModel.appendChild(rootNode, sblIntCompListObjectNode);
		N sblIntCompObjectNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblIntCompObject.getName()), "");
		mutableModel.appendChild(sblIntCompListObjectNode, sblIntCompObjectNode);
		// The configured component is passed as the description, so only property sets whose type
		// equals its name become items.
		appendICObject(intCompListPropertySet, sblIntCompObjectNode, nodeFactory, mutableModel, sblIntCompObject);	
		return rootNode;
	}
	
	/**
	 * For each child set of the list whose type equals the component name, writes one item holding
	 * the component's attributes read as properties. For each nested SblIntCompImpl, it then finds
	 * the matching ListOf<display> child set and recurses under new ListOf and component elements.
	 */
	private void appendICObject(SiebelPropertySet intCompListPropertySet, N sblIntCompObjectNode, NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, SblBizBase sblBizBase) {
		String outType;
		// Callers must pass an SblIntCompImpl, or this cast fails.
		SblIntCompImpl sblIntCompObject = (SblIntCompImpl) sblBizBase;
		for(int i = 0; i < intCompListPropertySet.getChildCount(); i++) {
			SiebelPropertySet intCompPropSet = intCompListPropertySet.getChild(i);
			outType = intCompPropSet.getType();
			// Child sets of any other type are skipped.
			if(outType.equals(sblIntCompObject.getName())){
				N itemNode = nodeFactory.createElement("", "item","");
				for (SblAttribute sblAttribute : sblIntCompObject.getAttributes()) {
					N attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()),"");
					// An attribute with no matching property gives whatever getProperty returns
					// for a missing name.
					N attrValue = nodeFactory.createText(intCompPropSet.getProperty(sblAttribute.getName()));
					mutableModel.appendChild(attrNode, attrValue);
					mutableModel.appendChild(itemNode, attrNode);
				}
				// Nested components are matched by their display name, not by their name.
				for(SblBizBase obj : sblBizBase.getContents()) {
					if(obj instanceof SblIntCompImpl) {
						for(int j = 0; j < intCompPropSet.getChildCount(); j++) {
							SiebelPropertySet intCompPropSetChild = intCompPropSet.getChild(j);
							String outType2 = intCompPropSetChild.getType();
							// The list type is compared ignoring case, so "ListOfcontact" matches
							// display "Contact".
							if(("ListOf" + obj.getDisplay()).equalsIgnoreCase(outType2)) {
								N sblIntCompNode = nodeFactory.createElement("", NCNameUtils.escapeXMLName("ListOf" + obj.getDisplay()),""); 
								mutableModel.appendChild(itemNode, sblIntCompNode);
								N sblIntNode = nodeFactory.createElement("", NCNameUtils.escapeXMLName(obj.getDisplay()), "");
								mutableModel.appendChild(sblIntCompNode, sblIntNode);
								appendICObject(intCompPropSetChild, sblIntNode, nodeFactory, mutableModel, obj);
							}
						}
					}
				}
				mutableModel.appendChild(sblIntCompObjectNode, itemNode);
			}
		}
	}
	
	/**
	 * Makes no Siebel call; the output echoes the event's keys. Any failure is answered on the
	 * socket with 440 and wrapped in a plugin fault.
	 */
	private N queryNonSiebelBusinessComponent(final Hashtable<String, Object> data) throws SiebelPluginException  {
		N output;
		try {
			// The connection opened by retrieveDataFromSiebelServer is not used on this path.
			output = prepareNSBCOutput(data);
			ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext(); 
			logger.debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE, getContext().getEventSourceName(),XmlUtil.serializeNodeWithPrettyFormat(output, xmlPcx));
			// Stored only after the output was built and logged without error.
			addSocketToStorage(data);
			return output;
		} catch (Exception e) {
			logger.error(SiebelResourceMsg.ERROR_PROCESS_NSBC, e.getMessage());
			replyToSiebelServer(((Socket) data.get("ClientSocket")), "440", e.getMessage());
			throw new SiebelPluginException(getContext(), String.valueOf(SiebelResourceMsg.ERROR_PROCESS_NSBC.getErrorCode()),SiebelResourceMsg.ERROR_PROCESS_NSBC.format(e.getMessage()));
		}
	}

	/**
	 * Writes the shared header elements, then an EventKeys element with one item per key holding
	 * Name and Value children.
	 */
	private N prepareNSBCOutput(final Hashtable<String, Object> data) {
		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		N rootNode = getOutputSchema(xmlPcx);
		MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootNode);
		/*-- Appending EventName Element To rootNode --*/
		N eventNameElement = nodeFactory.createElement("", "EventName", "");
		mutableModel.appendChild(rootNode, eventNameElement);
    
		N eventNameValueElement = nodeFactory.createText((String) data.get("eventName"));
		mutableModel.appendChild(eventNameElement, eventNameValueElement);
		/*-- Appending the Operation Element to the Root Node --*/
		N operationElement = nodeFactory.createElement("", "Operation", "");
		mutableModel.appendChild(rootNode, operationElement);
    
		N operationValueElement = nodeFactory.createText(getOperation(data.get("opCode")));
		mutableModel.appendChild(operationElement, operationValueElement);
		/*-- Appending the SiebelTimeStamp Element to the Root Node --*/
		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data.get("keyValues");
		N siebelTimeStampElement = nodeFactory.createElement("", "SiebelTimeStamp", "");
		mutableModel.appendChild(rootNode, siebelTimeStampElement);
    
		N siebelTimeStampValueElement = nodeFactory.createText(keyNameValueMap.get("SiebelTimeStamp"));
		mutableModel.appendChild(siebelTimeStampElement, siebelTimeStampValueElement);
    
		/*-- Appending UniqueData element to the rootNode --*/
    
		N siebelUniqueDataElement = nodeFactory.createElement("", "UniqueData", "");
		mutableModel.appendChild(rootNode, siebelUniqueDataElement);
    
		N siebelUniqueDataValueElement = nodeFactory.createText((String) data.get("UniqueData"));
		mutableModel.appendChild(siebelUniqueDataElement, siebelUniqueDataValueElement);

		// EventKeys is appended after all items are built, so it comes last in the root.
		N eventKeyElement = nodeFactory.createElement("", "EventKeys", "");
		String keyName, keyValue;
		N itemNode , attrNameNode, attrValueNode, attrNameValueNode, attrValueValueNode;

		// Hashtable key order is not defined, so the order of the items may vary.
		Set<String> keys = keyNameValueMap.keySet();
		Iterator<String> itr = keys.iterator();
		while (itr.hasNext()) {
			keyName = itr.next();
			// The timestamp already has its own header element, so it is left out of EventKeys.
			if (keyName.equalsIgnoreCase("SiebelTimeStamp")) {
				continue;
			}
			keyValue = keyNameValueMap.get(keyName);
			itemNode = nodeFactory.createElement("", "item", "");
    
			attrNameNode = nodeFactory.createElement("", "Name", "");
			attrNameValueNode = nodeFactory.createText(keyName);
			mutableModel.appendChild(attrNameNode, attrNameValueNode);
    
			mutableModel.appendChild(itemNode, attrNameNode);
    
			attrValueNode = nodeFactory.createElement("", "Value", "");
			attrValueValueNode = nodeFactory.createText(keyValue);
			mutableModel.appendChild(attrValueNode, attrValueValueNode);
    
			mutableModel.appendChild(itemNode, attrValueNode);
    
			mutableModel.appendChild(eventKeyElement, itemNode);
		}
   
		mutableModel.appendChild(rootNode, eventKeyElement);    
		return rootNode;
	}

	/**
	 * Converts the event's SiebelMessage XML into property sets through the XML Converter
	 * services, unless publishing as XML, in which case the raw text is passed on and no service
	 * is used. Then builds the output.
	 */
	private N sendReceiveIntegrationObjectsProcess(final Hashtable<String, Object> data) throws SiebelJDBException, SiebelPluginException {
		SiebelService busService = null;
		boolean serReturn = false;
    	// This flag decides both whether conversion runs here and which output shape
    	// prepareOutputForSRIO builds.
    	final boolean publishAsXml = siebelEventInvocation.isPublishAsXML();
		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		final Hashtable<String, Object> keyValuesData = (Hashtable<String, Object>) data.get("keyValues");
		// The message text read from the event's key values; it may be null when the key is
		// missing.
		final String xmlSiebelMessage = ((String) keyValuesData.get("SiebelMessage")); 
		SiebelPropertySet intCompListPropertySet = null;
		SblIntComp sblIntCompObject = (SblIntComp) siebelEventInvocation.getObject();
		try {
    		// The input set holds the whole XML text as its value.
    		SiebelPropertySet siebelInputPropertySet = siebelDataBean.newPropertySet();
    		siebelInputPropertySet.setValue(xmlSiebelMessage);
    		
    		SiebelPropertySet siebelOutputPropertySet  = new SiebelPropertySet();
    		
    		// When publishing as XML, intCompListPropertySet stays null; prepareOutputForSRIO does
    		// not read it in that case.
    		if(!publishAsXml){
	    		busService = siebelDataBean.getService("XML Converter");
	   			serReturn = busService.invokeMethod("XMLToPropSet", siebelInputPropertySet, siebelOutputPropertySet);
				// A false return, or a result that isEAIFormat accepts, sends the same input to
				// the EAI XML Converter; its output goes into the same output set without clearing
				// it first.
				if (serReturn != true || isEAIFormat(siebelOutputPropertySet)) {
					busService.release();
					// The first service is released before the second is taken, and finally
					// releases the second one.
					busService = siebelDataBean.getService("EAI XML Converter");
					serReturn = busService.invokeMethod("XMLToPropSet", siebelInputPropertySet, siebelOutputPropertySet);
				}
				// The list set is found as in the integration component query, by type "ListOf"
				// plus the integration object name.
				intCompListPropertySet = getIntCompListPropertySet(siebelOutputPropertySet, "ListOf" + sblIntCompObject.getIntObjName());
    		}
    		// A plugin fault from building the output is not caught here and propagates to run.
    		N output = prepareOutputForSRIO(intCompListPropertySet, data);

			logger.debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE, getContext().getEventSourceName(),
					XmlUtil.serializeNodeWithPrettyFormat(output, xmlPcx));
			
			// Same storage step as addSocketToStorage, keyed by the event's unique token.
			final SocketStorageSingleton socketStorage = SocketStorageSingleton.getInstance();
			socketStorage.addSocket(((Socket) data.get("ClientSocket")), ((String) data.get("UniqueData")));

			return output;
    	} catch (SiebelException se) {
    		logger.error(SiebelResourceMsg.ERROR_EVENT_PROCESS,siebelEventInvocation.getBsEventName(),se.getMessage());
			replyToSiebelServer(((Socket) data.get("ClientSocket")), "440",
					se.getMessage());
			throw new SiebelJDBException(getContext(), String.valueOf(SiebelResourceMsg.ERROR_EVENT_PROCESS.getErrorCode()),SiebelResourceMsg.ERROR_EVENT_PROCESS.format(siebelEventInvocation.getBsEventName(),se.getMessage()));
    	} finally {
			if (busService != null) {
				busService.release();
			}
		}
	}

	/**
	 * Writes the shared header elements. Then either the raw message goes in one XMLMessage text
	 * element, or the ListOf<integration object> tree is filled from the converted property set.
	 */
	private N prepareOutputForSRIO(SiebelPropertySet siebelPropertySetForOutput, Hashtable<String, Object> data) { 
		final boolean isPublishAsXml = siebelEventInvocation.isPublishAsXML();
		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		N rootNode = getOutputSchema(xmlPcx);
		MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootNode);
		/*-- Appending EventName Element To rootNode --*/
		N eventNameElement = nodeFactory.createElement("", "EventName", "");

		mutableModel.appendChild(rootNode, eventNameElement);

		N eventNameValueElement = nodeFactory.createText((String) data.get("eventName"));
		mutableModel.appendChild(eventNameElement, eventNameValueElement);
		/*-- Appending the Operation Element to the Root Node --*/
		N operationElement = nodeFactory.createElement("", "Operation", "");
		mutableModel.appendChild(rootNode, operationElement);

		N operationValueElement = nodeFactory.createText(getOperation(data.get("opCode")));
		mutableModel.appendChild(operationElement, operationValueElement);
		/*-- Appending the SiebelTimeStamp Element to the Root Node --*/
		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data.get("keyValues");
		N siebelTimeStampElement = nodeFactory.createElement("", "SiebelTimeStamp", "");
		mutableModel.appendChild(rootNode, siebelTimeStampElement);

		N siebelTimeStampValueElement = nodeFactory.createText(keyNameValueMap.get("SiebelTimeStamp"));
		mutableModel.appendChild(siebelTimeStampElement, siebelTimeStampValueElement);

		/*-- Appending UniqueData element to the rootNode --*/

		N siebelUniqueDataElement = nodeFactory.createElement("", "UniqueData", "");
		mutableModel.appendChild(rootNode, siebelUniqueDataElement);

		N siebelUniqueDataValueElement = nodeFactory.createText((String) data.get("UniqueData"));
		mutableModel.appendChild(siebelUniqueDataElement, siebelUniqueDataValueElement);
		
		// Publishing as XML ignores the property set argument, which is null on that path.
		if(isPublishAsXml) {
			appendNodePublishAsXML(rootNode, nodeFactory, mutableModel, data);		
		} else {
			// The same layout as prepareOutputForIC, built from the converted message instead of a
			// query result.
			SblIntComp sblIntCompObject = (SblIntComp) siebelEventInvocation.getObject();
			N sblIntCompListObjectNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName("ListOf" + sblIntCompObject.getIntObjName()),"");
			mutableModel.appendChild(rootNode, sblIntCompListObjectNode);
			N sblIntCompObjectNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblIntCompObject.getName()), "");
			mutableModel.appendChild(sblIntCompListObjectNode, sblIntCompObjectNode);
			appendICObject(siebelPropertySetForOutput, sblIntCompObjectNode, nodeFactory, mutableModel, sblIntCompObject);
		}
		return rootNode;
	}

	/**
	 * Adds an XMLMessage element whose text is the event's SiebelMessage string as received.
	 */
	private void appendNodePublishAsXML(final N rootNode, final NodeFactory<N> nodeFactory, final MutableModel<N> mutableModel,
			final Hashtable<String, Object> data) {
		final Hashtable<String, Object> keyValuesData = (Hashtable<String, Object>) data.get("keyValues");
		final String xmlSiebelMessage = ((String) keyValuesData.get("SiebelMessage"));
		N siebelXMLMessage = nodeFactory.createElement("", "XMLMessage", "");
		mutableModel.appendChild(rootNode, siebelXMLMessage);
		// The XML is stored as text, so it is escaped on output rather than merged into the tree.
		N siebelXMLMessageValueElement = nodeFactory.createText(xmlSiebelMessage);
		mutableModel.appendChild(siebelXMLMessage, siebelXMLMessageValueElement);
	}
    
	/**
	 * Follows the last child at each level down to a leaf and returns true when that leaf has a
	 * non-blank value. A set with no children is judged by its own value.
	 */
	private boolean isEAIFormat(SiebelPropertySet siebelOutputPropertySet) { 
		SiebelPropertySet prop = siebelOutputPropertySet;
		int childCount = prop.getChildCount();
		if (childCount > 0) {
			SiebelPropertySet childList = new SiebelPropertySet();
			 
			// The loop keeps only the last child; earlier children are not examined.
			for (int j = 0; j < childCount; j++) {
				childList = prop.getChild(j);
			}
			// Recursion goes one level deeper per call, ending at a set with no children.
			return isEAIFormat(childList);
		}
		String value = prop.getValue();
		if (value == null || value.trim().equals("")) {
			return false;
		}
		return true;
	}

	/**
	 * Creates and starts a new consumer thread each time it is called.
	 */
	public void start() {
		consumerThread = new Thread(this);

		// The default thread name gets the EventInvocation- prefix, for example
		// "EventInvocation-Thread-5".
		consumerThread.setName("EventInvocation-" + consumerThread.getName());
		// Set before the thread starts so the loop's first test passes.
		start = true;
		consumerThread.start();
	}

	/**
	 * Synchronized with the newEvent block in run, so it returns only after any event being raised
	 * at that moment has been handed over.
	 */
	public synchronized void stop() {
		start = false;
	}

	/**
	 * Only stops the loop; the pooled connection is given back in run's own finally.
	 */
	public void destroy() {
		stop();
	}

	/**
	 * Releases bus comps first and then bus objects, in the order they were recorded; null entries
	 * are skipped.
	 */
	private void cleanSiebelResource(List<SiebelBusComp> siebelBusCompList, List<SiebelBusObject> siebelBusObjectList) {
		for (SiebelBusComp siebelBusComp : siebelBusCompList) {
			if(siebelBusComp != null)
				siebelBusComp.release();
		}
		for (SiebelBusObject siebelBusObject : siebelBusObjectList) {
			if(siebelBusObject != null)
				siebelBusObject.release();
		}
	}
	/**
	 * Writes the reply bytes to the socket and then closes it. A socket that is already closed
	 * only logs a warning and is left as is.
	 */
	private void sendResponseToSiebel(Socket client, String responseMsg) throws SiebelPluginException {
		// A closed socket skips both the write and the close below.
		if (client.isClosed()) {
			logger.warn(SiebelResourceMsg.WARN_SOCKET_TIMEDOUT,"");
			return;
		} else {
			DataOutputStream out = null;
			try {
				// writeBytes keeps only the low byte of each char, so the reply text is sent as
				// single bytes.
				out = new DataOutputStream(client.getOutputStream());
				out.writeBytes(responseMsg);
			} catch (IOException e) {
				logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED,e.getMessage());
			}
		}
		// Reached after a write attempt whether or not it failed, so an open socket is always
		// closed here.
		SocketListenerUtil.closeSocket(client, logger, this.context);
	}
	/**
	 * Takes a connection from the outbound pool. When tracing is configured with a non-blank trace
	 * file, tracing is turned on; a blank file is logged as an error and no tracing starts. A
	 * connection that is not alive throws. Incorrect credentials and other Siebel errors become
	 * faults.
	 */
	private SiebelDataBean initConnection() throws SiebelJDBException{

		// Set only when tracing was requested with a non-blank trace file; it is used only to log
		// a failed trace start.
		boolean traceOn = false;
		
		try {
            String poolName = jdbHolder.computeOutboundPoolName();

			// The field is set here and also returned, and the caller assigns the return value to
			// the same field.
			siebelDataBean = jdbHolder.connect(poolName);
			// Tracing and the success debug message apply only to a live connection.
			if (jdbHolder.isAlive()) {
				if (siebelConnection.isTrace()) {
					if ((siebelConnection.getTraceFile() != null) && (!siebelConnection.getTraceFile().trim().isEmpty())) {
					    traceOn = jdbHolder.traceOn(siebelDataBean);
					    // A trace start that fails is only logged; the connection is still used.
					    if (siebelConnection.isTrace() && !traceOn) {
					    	getLogger().error(SiebelResourceMsg.ERROR_LOG_TRACE_FILE , siebelConnection);
					    }
					} else {
						getLogger().error(SiebelResourceMsg.ERROR_LOG_TRACE_FILE_BLANK , siebelConnection);
					}
				}
				if (getLogger().isDebugEnabled()) {
					getLogger().debug(SiebelResourceMsg.DEBUG_SUCCESSFUL_SIEBEL_CONNECTION,siebelConnection);
				}
			} else {
				// A connection that is not alive becomes a fault with a fixed message, and no
				// event processing starts.
				throw new SiebelJDBException(getContext(), SiebelResourceMsg.ERROR_MAKE_CONNECION, siebelConnection, "Could not open Siebel connection");
			}
		} catch (SiebelException e1) {

			// 569: Siebel error type for an incorrect user name or password
			if(FaultHelper.getSiebelErrorType(e1) == 569) {
				// At debug level the stack trace is logged in addition to the plain error line
				// below.
				if(getLogger().isDebugEnabled()) {
					getLogger().error(SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD,siebelConnection,"\n"+FaultHelper.getStackTrace(e1));
				}
				getLogger().error(SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD,siebelConnection);
				throw new SiebelJDBException(getContext(), String.valueOf(SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD.getErrorCode()),SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD.format(siebelConnection));	                
			}
			// Every other Siebel error is logged, with the stack trace at debug level, and wrapped
			// in a connection fault carrying the Siebel message.
			if(getLogger().isDebugEnabled()) {
				getLogger().error(SiebelResourceMsg.ERROR_MAKE_CONNECION, siebelConnection,"\n"+FaultHelper.getStackTrace(e1));
			}
			getLogger().error(SiebelResourceMsg.ERROR_MAKE_CONNECION, siebelConnection,e1.getMessage());
			throw new SiebelJDBException(getContext(), SiebelResourceMsg.ERROR_MAKE_CONNECION, siebelConnection, e1.getMessage());
        }
	// Returns the connection just stored in the field.
	return siebelDataBean;
	}
}
