/*
 * Runs a background worker that turns Siebel outbound events into XML output events. Each pass of
 * the loop in run reads one event from the shared EventDataSingleton, using a key built from the
 * configured event name and listener port. It parses the payload into a data table and opens a
 * pooled connection into the siebelDataBean field. It then builds an output node from the
 * configured object type, answers the Siebel caller on the event's client socket, and passes the
 * node to the EventSourceContext. The logger, port and service setters must be called before
 * start(), and stop() only clears the loop flag.
 */
package com.tibco.bw.palette.siebel.runtime.siebeleventprocess;

import com.siebel.data.SiebelBusComp;
import com.siebel.data.SiebelBusObject;
import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.siebel.data.SiebelPropertySet;
import com.siebel.data.SiebelService;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.runtime.beans.OutboundData;
import com.tibco.bw.palette.siebel.runtime.common.EventDataSingleton;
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
 * Implements the two constant interfaces, so their constants can be used here without
 * qualification. A Runnable's run() is executed on the thread created in start().
 */
public class SiebelEventProcessServiceThread<N> implements SiebelConstants,SblConsts, Runnable {

	/**
	 * Supplies the activity output type read by getOutputSchema. It must be set through its setter
	 * before the first event is built, because getOutputSchema dereferences it.
	 */
	private SiebelEventProcessService<N> siebelEventProcessService = null;
	private EventSourceContext<N> context = null;
	private SiebelEventProcess siebelEventProcess;

	/**
	 * Connection for the event being processed. initConnection assigns it, the query and metadata
	 * code reads it, and run's finally block returns it to the pool and then resets it to null.
	 */
	private SiebelDataBean siebelDataBean;
	private SiebelConnectionResource siebelConnection;
	/**
	 * Caches multi-value-link field metadata for this object's lifetime. Keys are
	 * "keyName_keySpec" strings. Only successful lookups are stored, so a lookup that found
	 * nothing is repeated on the next record.
	 */
	private ConcurrentHashMap<String,SblBusCompAttribute> mvlAttributeSearchSpecToAttributeMap = new ConcurrentHashMap<String,SblBusCompAttribute>();

	/**
	 * Volatile, so that a stop() call from another thread is seen by the loop in run(). The loop
	 * ends only after the pass in progress finishes.
	 */
	private volatile boolean start = false;
	private SiebelLogger logger;
	private Thread consumerThread = null;
	/**
	 * Part of the event key and of every log line. It must be set before start(), because run()
	 * unboxes it on each pass.
	 */
	private Integer httpPort;
	/**
	 * May be null for the pool cleanup in run(), but initConnection dereferences it without a
	 * check.
	 */
	private JDBHolder jdbHolder;

	/**
	 *
	 * @param context
	 *            EventSourceContext
	 */
	public SiebelEventProcessServiceThread(EventSourceContext<N> context,SiebelEventProcess siebelEventProcess, JDBHolder jdbHolder,SiebelConnectionResource siebelConnection) {

		// Only stores the collaborators; no connection is opened until an event arrives.
		this.siebelEventProcess = siebelEventProcess;
		this.context = context;
		this.jdbHolder = jdbHolder;
		this.siebelConnection = siebelConnection;

	}

	public void setHttpPort(Integer httpPort) {
		this.httpPort = httpPort;
	}

	public void setLogger(SiebelLogger logger) {
		this.logger = logger;
	}

	/**
	 * Returns Event Source Context
	 *
	 * @return the EventSourceContext
	 */
	public EventSourceContext<N> getContext() {
		return context;
	}

	/**
	 * Returns Logger of Siebel Resource
	 *
	 * @return the Logger
	 */
	public SiebelLogger getLogger() {
		return logger;
	}

	@Override
	public void run() {

		logger.info(SiebelResourceMsg.INFO_LISTENER_THREAD_START,
				new Object[] { "Event Process Activity",
				Thread.currentThread().getName(), httpPort });
		// Singleton store that the socket listener fills and that this loop drains.
		EventDataSingleton eventDataObject = EventDataSingleton.getInstance();

		while (start) {
			// The key combines "Send", the business service event name and the port. This thread
			// therefore only picks up events for its own event name and listener port.
			String eventkey = SiebelUtility.preparedEventKey("Send",
					siebelEventProcess.getBsEventName(), httpPort.intValue());
			// A null result means nothing is waiting for this key, and the pass ends without
			// further work.
			OutboundData outboundData = eventDataObject.readPubEvent(eventkey,
					logger);

			if (outboundData != null) {
				logger.debug(
						SiebelResourceMsg.DEBUG_DATA_RECEIVED_FROM_SERVER,
						new Object[] { Thread.currentThread().getName(),
								outboundData.getEventData(),
								outboundData.getEventName(),
								outboundData.getEventType(), httpPort });

				N output = null;
				Hashtable<N,Boolean> outputMap = null;
				boolean noRecord = false;
				String eventData = outboundData.getEventData();
				// The parsed table carries entries such as "eventName", "opCode" and "keyValues".
				// The socket is added to it so that the builders and error paths can reply to the
				// caller directly.
				Hashtable<String, Object> dataTable = getData(eventData);
				dataTable.put("ClientSocket", outboundData.getClientSocket());

				try {

					// Each builder returns a table with one entry: the output node as key and the
					// no-record flag as value. Only the first entry is read.
					outputMap = retrieveDataFromSiebelServer(dataTable);
					Iterator iterator = outputMap.entrySet().iterator();
					if (iterator.hasNext()) {
						Map.Entry<N,Boolean> entry = (Map.Entry<N,Boolean>) iterator
								.next();
						output = entry.getKey();
						noRecord = entry.getValue();
					}

					// Sends code 0 with "Published Successfully", or code 440 when no record was
					// found. The reply closes the client socket, so it has to come after all
					// Siebel work for the event.
					replyToSiebelServer(noRecord,
							(Socket) dataTable.get("ClientSocket"),
							(String) dataTable.get("eventName"), null);

					// stop() is synchronized on the same monitor, so stop() never runs while an
					// event is being handed to the context.
					synchronized (this) {
						// Sends the generated event to subscribers.
						getContext().newEvent(output);

					}
				} catch (SiebelPluginException e) {
					// Fault exceptions are re-created with this context and emitted as events
					// instead of normal output. No further socket reply is sent from here.
					getContext().newEvent(
							new SiebelPluginException(getContext(), e.getCode(),
									e.getMessage()));
				} catch (SiebelJDBException e) {
					getContext().newEvent(
							new SiebelJDBException(getContext(), e.getCode(),
									e.getMessage()));
				} catch (Exception e) {
					// Any other exception is logged and answered on the socket. No event is emitted for it.
					logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED,
							new Object[] { e.getMessage() });
					try {
						replyToSiebelServer(false, (Socket) dataTable.get("ClientSocket"),
								(String) dataTable.get("eventName"), e.toString());
					} catch (SiebelPluginException spe) {
						logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED,
								new Object[] { spe.getMessage() });
					}
				} finally {

					// Tracing is switched off only when the holder is alive and tracing is
					// configured, which mirrors the condition under which initConnection switched
					// it on.
					if (jdbHolder != null && jdbHolder.isAlive()&& siebelConnection.isTrace()) {
						
						jdbHolder.traceOff(siebelDataBean);
					}

					// After processing put back connection to pool
					if (jdbHolder != null) {
						try {
							// Computes the same pool name that initConnection used, so the
							// connection goes back to the pool it came from.
							String poolName = jdbHolder.computeOutboundPoolName();
							jdbHolder.disconnect(poolName, siebelDataBean);
						} catch (SiebelException e) {
							getLogger()
							.error(SiebelResourceMsg.ERROR_CONN_RETURN_TO_POOL,
									new Object[] { e.getMessage() });
						}
					}
					// Cleared so that the next event cannot reuse a connection that has already
					// gone back to the pool.
					siebelDataBean = null;
				}
			}
		}

		// Logged once the loop has seen the cleared flag and exited.
		logger.info(SiebelResourceMsg.INFO_LISTENER_THREAD_STOP, new Object[] {
			"Event Process Activity", Thread.currentThread().getName(),
			httpPort });
	}

	/**
	 * Takes a connection from the outbound pool and checks that the holder is alive. It turns on
	 * tracing when tracing is configured with a non-blank trace file. Any SiebelException is
	 * mapped to a SiebelJDBException whose message depends on the Siebel error type.
	 */
	private SiebelDataBean initConnection() throws SiebelJDBException {
		boolean traceOn=false;
		try {
			String poolName = jdbHolder.computeOutboundPoolName();
			// Assigned to the field straight away, so run's finally block can still return this
			// connection to the pool if a later step throws.
			siebelDataBean = jdbHolder.connect(poolName);

			if (!jdbHolder.isAlive()) {
				throw new SiebelJDBException(getContext(),
						SiebelResourceMsg.ERROR_MAKE_CONNECION,
						siebelConnection,"Could not open Siebel connection");
			}

			if(siebelConnection.isTrace()){

				// A blank or missing trace file only logs an error. Processing then continues
				// without tracing.
				if(siebelConnection.getTraceFile() !=null && !siebelConnection.getTraceFile().trim().isEmpty()){
					traceOn = jdbHolder.traceOn(siebelDataBean);

					if(siebelConnection.isTrace() && !traceOn){
						getLogger().error(SiebelResourceMsg.ERROR_LOG_TRACE_FILE,
								new Object[] { siebelConnection});
					}
				}else {

					getLogger().error(SiebelResourceMsg.ERROR_LOG_TRACE_FILE_BLANK,
							new Object[] { siebelConnection});
				}

			}

			if (getLogger().isDebugEnabled())
				getLogger().debug(
						SiebelResourceMsg.DEBUG_SUCCESSFUL_SIEBEL_CONNECTION,
						new Object[] { siebelConnection });
		} catch (SiebelException e1) {
			// The error type selects the message. Code 569 gets the credentials message, and every
			// other code gets the generic connection message with the Siebel text.
			int errorcode = FaultHelper.getSiebelErrorType(e1);
			// 569: incorrect user name or password
			if (errorcode == 569) {
				// At debug level the full stack trace is logged as well, before the short message
				// that is always logged.
				if (getLogger().isDebugEnabled())
					getLogger().error(
							SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD,
							new Object[] {
								siebelConnection,
								"\n" + FaultHelper.getStackTrace(e1) });
				getLogger().error(
						SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD,
						new Object[] { siebelConnection });
				throw new SiebelJDBException(
						getContext(),
						String.valueOf(SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD
								.getErrorCode()),
								SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD
								.format(siebelConnection));
			} else {
				if (getLogger().isDebugEnabled())
					getLogger().error(
							SiebelResourceMsg.ERROR_MAKE_CONNECION,
							new Object[] { siebelConnection,
								"\n" + FaultHelper.getStackTrace(e1) });
				getLogger().error(SiebelResourceMsg.ERROR_MAKE_CONNECION,
						new Object[] { siebelConnection, e1.getMessage() });
				throw new SiebelJDBException(
						getContext(),
						String.valueOf(SiebelResourceMsg.ERROR_MAKE_CONNECION.getErrorCode()),
						SiebelResourceMsg.ERROR_MAKE_CONNECION.format(siebelConnection, e1.getMessage()));
			}
		}
		return siebelDataBean;
	}

	/**
	 * Builds the business component output. The root holds EventName, Operation and
	 * SiebelTimeStamp, then an element named after the business object with one item per queried
	 * record. It returns a two-element list: index 0 is the root node and index 1 is the no-record
	 * flag.
	 */
	private List<Object> prepareOutputForSBC(SiebelBusObject sblBusObject,
			SiebelBusComp sblBusComp,Hashtable<String, Object> data,
			List<SiebelBusComp> siebelBusCompList,List<SiebelBusObject> siebelBusObjectList)
					throws SiebelException, SiebelPluginException {
		
		List<Object> list = new ArrayList<Object>();

		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		// getOutputSchema creates a fresh root on each call, so outputs from different events
		// never share nodes.
		N rootNode = getOutputSchema(xmlPcx);
		MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootNode);

		/**
		 * event name
		 */
		N eventNameElement = nodeFactory.createElement("",
				"EventName", "");
		mutableModel.appendChild(rootNode, eventNameElement);
		N eventNameValueElement = nodeFactory.createText((String) data.get("eventName"));
		mutableModel.appendChild(eventNameElement, eventNameValueElement);

		/**
		 * operation
		 */
		N operationElement = nodeFactory.createElement("",
				"Operation", "");
		mutableModel.appendChild(rootNode, operationElement);
		// opCode must be a numeric string. A missing or non-numeric code makes getOperation throw
		// NumberFormatException.
		N operationValueElement = nodeFactory.createText(getOperation(data
				.get("opCode")));
		mutableModel.appendChild(operationElement, operationValueElement);

		// keyValues must be present, because its SiebelTimeStamp entry is read below without a
		// null check.
		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data
				.get("keyValues");

		/**
		 * siebel time stamp
		 */
		N siebelTimeStampElement = nodeFactory.createElement("",
				"SiebelTimeStamp", "");

		mutableModel.appendChild(rootNode, siebelTimeStampElement);
		N siebelTimeStampValueElement = nodeFactory.createText(keyNameValueMap.get("SiebelTimeStamp"));
		mutableModel.appendChild(siebelTimeStampElement, siebelTimeStampValueElement);

		SblBusComp sblBusCompObject =(SblBusComp) siebelEventProcess.getObject();

		N sblBusCompObjectNode = nodeFactory.createElement("",sblBusCompObject.getBusObjName(), "");
		// Record items are built into the object node before the node is attached to the root.
		boolean noRecord = appendSblBusCompObject(sblBusObject, sblBusComp, sblBusCompObjectNode, nodeFactory, mutableModel, siebelBusCompList,siebelBusObjectList);
		mutableModel.appendChild(rootNode, sblBusCompObjectNode);
		list.add(rootNode); //list.get(0) //output
		list.add(noRecord); //list.get(1) //noRecord
		return list;
	}

	/**
	 * Maps the numeric opCode text to an operation name, so "1" gives Insert, "2" Update, "3"
	 * Delete and "4" Upsert. Any other number returns null.
	 */
	private String getOperation(Object object) {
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
	 * Walks the records of the executed query. Each record becomes an item holding one element per
	 * configured attribute, followed by child component data and multi-value-link data. It returns
	 * true only when the query returned no record at all.
	 */
	private boolean appendSblBusCompObject(SiebelBusObject sblBusObject,SiebelBusComp sblBusComp,N sblBusCompObjectNode,
			NodeFactory<N> nodeFactory, MutableModel<N> mutableModel,List<SiebelBusComp> siebelBusCompList,List<SiebelBusObject> siebelBusObjectList)
					throws SiebelException, SiebelPluginException {

		boolean noRecord = false;
		SblBusComp sblBusCompObject =  (SblBusComp) siebelEventProcess.getObject();

		// firstRecord both tests for a result and moves to it. A false result skips all output and
		// reports no record.
		if (sblBusComp.firstRecord()) {

			N itemNode = nodeFactory.createElement("", "item","");

			// Values are read by the configured attribute names, which activateSiebelFields
			// activated before the query.
			for (SblAttribute sblAttribute : sblBusCompObject.getAttributes()) {

				N attrNode = nodeFactory.createElement("",
						NCNameUtils.escapeXMLName(sblAttribute.getName()), "");
				N attrValue = nodeFactory.createText(sblBusComp.getFieldValue(sblAttribute.getName()));
				mutableModel.appendChild(attrNode, attrValue);
				mutableModel.appendChild(itemNode, attrNode);

			}

			// Children are queried while this record is current, because their match-field filters
			// read values from the current parent record.
			appendChildData(sblBusObject, sblBusComp, sblBusCompObject,itemNode, nodeFactory, mutableModel, null, siebelBusCompList,siebelBusObjectList);
			appendMVL(sblBusComp, sblBusCompObject, itemNode,nodeFactory, mutableModel, (N) null, siebelBusCompList);

			mutableModel.appendChild(sblBusCompObjectNode, itemNode);

			// Repeats the first-record block for every further record, so each record produces its
			// own item with its own child and MVL queries.
			while (sblBusComp.nextRecord()) {

				N itemNode1 = nodeFactory.createElement("", "item","");
				for (SblAttribute sblAttribute : sblBusCompObject.getAttributes()) {

					N attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()), "");
					N attrValue = nodeFactory.createText(sblBusComp.getFieldValue(sblAttribute.getName()));
					mutableModel.appendChild(attrNode, attrValue);
					mutableModel.appendChild(itemNode1, attrNode);

				}

				appendChildData(sblBusObject, sblBusComp, sblBusCompObject,itemNode1, nodeFactory, mutableModel, null, siebelBusCompList,siebelBusObjectList);
				appendMVL(sblBusComp, sblBusCompObject, itemNode1,nodeFactory, mutableModel, (N) null, siebelBusCompList);

				mutableModel.appendChild(sblBusCompObjectNode, itemNode1);
			}

			return noRecord;
		} else {

			noRecord = true;
			return noRecord;
		}

	}




	/**
	 * For each SblMvl in the object's contents, this finds the multi-value group field through
	 * metadata and queries that field's MVG component for the current record. It appends an
	 * element named after the link, with one item per MVG record. Nested links recurse with the
	 * MVG component as the parent.
	 */
	private void appendMVL(SiebelBusComp sblBusComp,SblBizBase sblBusCompObject, N itemNode, NodeFactory<N> nodeFactory,MutableModel<N> mutableModel, N mvlFieldNode,List<SiebelBusComp> siebelBusCompList) throws SiebelException, SiebelPluginException {

		N mvlNode = null;
		String keyName,keySpec;
		SblBusCompAttribute sblBusCompAttribute =null;

		// An object with no contents produces no MVL output.
		if (sblBusCompObject .getContents() != null && !sblBusCompObject .getContents().isEmpty()) {

			for (SblBizBase sblBizBase1 : sblBusCompObject.getContents()) {
				if (sblBizBase1 instanceof SblMvl) {

					keyName = "Parent Name";
					keySpec = String.valueOf(new StringBuffer("'").append(
							sblBusCompObject.getName()).append("'")
							.append(" AND ")
							.append("[Multi Value Link] = '").append(sblBizBase1.getName())
							.append("'"));


					// The cache key joins keyName and keySpec. For component Account and MVL
					// Contact it is "Parent Name_'Account' AND [Multi Value Link] = 'Contact'". A
					// metadata lookup is made only on the first use of a key by this object, unless
					// that lookup found no field.
					if (mvlAttributeSearchSpecToAttributeMap.get(keyName+ "_" + keySpec) == null) {

						// The metadata lookup runs over the current event's connection, so
						// siebelDataBean must already be set.
						SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(siebelDataBean);
						sblBusCompAttribute = fetcher
								.getBusinessComponentField(keyName, keySpec);

						if (sblBusCompAttribute != null) {
							mvlAttributeSearchSpecToAttributeMap.put(keyName
									+ "_" + keySpec, sblBusCompAttribute);
						}
					} else {
						sblBusCompAttribute = mvlAttributeSearchSpecToAttributeMap.get(keyName
								+ "_" + keySpec);
					}

					// Returns from the whole method rather than skipping one link. Links listed
					// after this one under the same object are not processed for this record.
					if (sblBusCompAttribute == null) {
						return;
					}

					// The MVG component is tied to the current parent record. It is added to the
					// release list so that cleanSiebelResource frees it after the event.
					SiebelBusComp sblMvGBusComp = sblBusComp.getMVGBusComp(sblBusCompAttribute.getName());

					siebelBusCompList.add(sblMvGBusComp);
					sblMvGBusComp.setViewMode(3);
					sblMvGBusComp.clearToQuery();

					activateSiebelFields(sblMvGBusComp,(SblMvl) sblBizBase1);
					// Passing null data makes setSearchSpecification return at once, so the MVG
					// query runs without any added search spec.
					setSearchSpecification(sblMvGBusComp,null,false);

					sblMvGBusComp.executeQuery2(true, true);

					if (sblMvGBusComp.firstRecord()) {
						// The link element is created only when the MVG query returned at least
						// one record. Links with no records leave no element.
						mvlNode = nodeFactory.createElement("", NCNameUtils.escapeXMLName(sblBizBase1 .getName()), "");

						N firstMvlItemNode = nodeFactory.createElement("", "item","");
						for (SblAttribute sblAttribute : ((SblMvl) sblBizBase1).getAttributes()) {

							N attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()), "");
							N attrValue = nodeFactory.createText(sblMvGBusComp.getFieldValue(sblAttribute.getName()));
							mutableModel.appendChild(attrNode, attrValue);
							mutableModel.appendChild(firstMvlItemNode, attrNode);

						}

						if (sblBizBase1.getContents() != null&& !sblBizBase1.getContents().isEmpty()) {

							// Nested links are read from the MVG component while its current
							// record is this one.
							appendMVL(sblMvGBusComp, sblBizBase1,firstMvlItemNode, nodeFactory, mutableModel, mvlNode,siebelBusCompList);

						}

						mutableModel.appendChild(mvlNode, firstMvlItemNode);
						mutableModel.appendChild(itemNode, mvlNode);

						while (sblMvGBusComp.nextRecord()) {

							N mvlItemNode = nodeFactory.createElement("", "item","");

							for (SblAttribute sblAttribute : ((SblMvl) sblBizBase1).getAttributes()) {

								N attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()), "");
								N attrValue = nodeFactory.createText(sblMvGBusComp.getFieldValue(sblAttribute.getName()));
								mutableModel.appendChild(attrNode, attrValue);
								mutableModel.appendChild(mvlItemNode, attrNode);

							}

							if (sblBizBase1.getContents() != null&& !sblBizBase1.getContents().isEmpty()) {
								appendMVL(sblMvGBusComp, sblBizBase1, mvlItemNode,nodeFactory, mutableModel, mvlNode, siebelBusCompList);
							}

							mutableModel.appendChild(mvlNode, mvlItemNode);
							mutableModel.appendChild(itemNode, mvlNode);

						}
					}
				}

			}
		}

	}

	/**
	 * For each SblBusComp among the object's contents, this fetches the child component from the
	 * business object and registers it and its business object for release. It then filters the
	 * child by match fields taken from the current parent record, queries it, and appends an
	 * element named after the child with one item per record. Grandchildren recurse using the
	 * child's own business object.
	 */
	private void appendChildData(SiebelBusObject sblBusObject, SiebelBusComp sblBusComp,SblBizBase sblBusCompObject,N itemNode, NodeFactory<N> nodeFactory,
			MutableModel<N> mutableModel, N childFieldNode,List<SiebelBusComp> siebelBusCompList,List<SiebelBusObject> siebelBusObjectList) throws SiebelException, SiebelPluginException {

		Hashtable<String, Object> filterMap;

		if (sblBusCompObject.getContents() != null&& !sblBusCompObject.getContents().isEmpty()) {
			for (SblBizBase sblBizBase1 : sblBusCompObject.getContents()) {
				if (sblBizBase1 instanceof SblBusComp) {

					// The child is obtained from the same business object as the parent, so both
					// share that object's context.
					SiebelBusComp childSblBusComp = sblBusObject.getBusComp(sblBizBase1.getName());

					siebelBusCompList.add(childSblBusComp);
					siebelBusObjectList.add(childSblBusComp.busObject());

					childSblBusComp.setViewMode(3);
					childSblBusComp.clearToQuery();
					activateSiebelFields(childSblBusComp,(SblBusComp) sblBizBase1);

					// The filter is built from the parent's current field values. A child with no
					// resolvable match field throws a code 440 plugin exception here, which
					// querySiebelBusinessComponent turns into a socket reply.
					filterMap = createSearchFilter((SblBusComp) sblBizBase1, sblBusComp,sblBusCompObject);
					// isChild is true, so an empty key table would be rejected with
					// ERROR_NO_MATCH_CRITERIA rather than running an unfiltered child query.
					setSearchSpecification(childSblBusComp, filterMap,true);

					childSblBusComp.executeQuery2(true, true);

					if (childSblBusComp.firstRecord()) {

						childFieldNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblBizBase1 .getName()), "");

						N firstChildItemNode = nodeFactory.createElement("", "item", "");
						for (SblAttribute sblAttribute : ((SblBusComp) sblBizBase1).getAttributes()) {

							N attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()), "");
							N attrValue = nodeFactory.createText(childSblBusComp.getFieldValue(sblAttribute.getName()));
							mutableModel.appendChild(attrNode, attrValue);
							mutableModel.appendChild(firstChildItemNode, attrNode);

						}

						// Grandchild components and the child's own MVLs are processed only when
						// the child has contents.
						if (sblBizBase1.getContents() != null&& !sblBizBase1.getContents().isEmpty()) {

							appendChildData(childSblBusComp.busObject(),childSblBusComp, sblBizBase1,firstChildItemNode, nodeFactory, mutableModel,childFieldNode,siebelBusCompList,siebelBusObjectList);
							appendMVL(childSblBusComp, sblBizBase1,firstChildItemNode, nodeFactory, mutableModel,childFieldNode, siebelBusCompList);

						}

						mutableModel.appendChild(childFieldNode,firstChildItemNode);
						mutableModel.appendChild(itemNode, childFieldNode);

						while (childSblBusComp.nextRecord()) {

							N childItemNode = nodeFactory.createElement("","item","");
							for (SblAttribute sblAttribute : ((SblBusComp) sblBizBase1).getAttributes()) {

								N attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()), "");
								N attrValue = nodeFactory.createText(childSblBusComp.getFieldValue(sblAttribute.getName()));
								mutableModel.appendChild(attrNode, attrValue);
								mutableModel.appendChild(childItemNode, attrNode);

							}

							if (sblBizBase1.getContents() != null && !sblBizBase1.getContents().isEmpty()) {

								appendChildData(childSblBusComp.busObject(),childSblBusComp, sblBizBase1,childItemNode, nodeFactory, mutableModel,childFieldNode,siebelBusCompList,siebelBusObjectList);
								appendMVL(childSblBusComp, sblBizBase1,childItemNode, nodeFactory, mutableModel,childFieldNode, siebelBusCompList);

							}

							mutableModel.appendChild(childFieldNode,childItemNode);
							mutableModel.appendChild(itemNode, childFieldNode);
						}
					}

				}

			}

		}

	}

	/**
	 * Collects attribute name to match-field pairs for the child's attributes that have a
	 * non-blank match field. It resolves them into concrete values and wraps the result under
	 * "keyValues", so it has the same shape as the request table that setSearchSpecification
	 * expects.
	 */
	private Hashtable<String, Object> createSearchFilter(SblBusComp sblBizBase,SiebelBusComp sblBusComp,SblBizBase sblBusCompObject) throws SiebelException, SiebelPluginException {

		Hashtable<String, Object> filterMap=new Hashtable<String, Object>();
		Hashtable<String, String> matchFieldMap=new Hashtable<String, String>(); 
		Hashtable<String, String> filterAttributeMap=new Hashtable<String, String>(); ;
		for (SblAttribute sblAttribute : sblBizBase.getAttributes()) {
			if (sblAttribute instanceof SblBusCompAttribute) {

				String matchField = ((SblBusCompAttribute) sblAttribute).getMatchField();

				if (matchField != null && !matchField.trim().isEmpty()) {
					matchFieldMap.put(sblAttribute.getName(), matchField);
				}

			}

		}
		filterAttributeMap= getFieldAttributeMap(matchFieldMap,filterAttributeMap,sblBusComp,sblBusCompObject,sblBizBase);

		filterMap.put("keyValues", filterAttributeMap);
		return filterMap;
	}

	/**
	 * Resolves each match field written as Object.Field. When the object part contains "Literal",
	 * the attribute's configured literal value is used. Otherwise the field is read from the
	 * current component, or from the first parent up the chain whose name matches ignoring case.
	 * For example, attribute "Account Id" with match field "Account.Id", under a parent component
	 * named "Account", gets that parent record's Id value.
	 */
	private Hashtable<String, String> getFieldAttributeMap(Hashtable<String, String> matchFieldMap,Hashtable<String, String> filterAttributeMap,SiebelBusComp sblBusComp,SblBizBase sblBusCompObject,SblBusComp sblBizBase) throws SiebelException, SiebelPluginException {

		boolean isMatchFieldSet = false;

		for (Map.Entry<String, String> entry : matchFieldMap.entrySet()) {

			String attributeName = entry.getKey();
			// The split is on a literal dot. A non-literal match field without a dot has no second
			// part, so reading pair[1] throws ArrayIndexOutOfBoundsException.
			String[] pair = entry.getValue().split("\\.");
			String objectName = pair[0];
			if(objectName.contains("Literal")){

				for (SblAttribute sblAttribute : sblBizBase.getAttributes()) {
					if (sblAttribute instanceof SblBusCompAttribute && attributeName.equalsIgnoreCase(sblAttribute.getName())) {
						String matchFieldLiteralValue =  ((SblBusCompAttribute) sblAttribute).getLiteralMatch();
						if(matchFieldLiteralValue != null && !matchFieldLiteralValue.trim().equals("")){
							filterAttributeMap.put(attributeName, matchFieldLiteralValue);
							isMatchFieldSet = true;
							break;
						}									
					}

				}

			}else{

				String filterFieldName = pair[1];

				if (sblBusComp.name().equalsIgnoreCase(objectName)) {
					filterAttributeMap.put(attributeName,sblBusComp.getFieldValue(filterFieldName));
					isMatchFieldSet = true;
				}else{

					boolean flag = true;
					SiebelBusComp parentBusComp = sblBusComp;
					// The loop stops only when a call inside it throws, for example at the top of
					// the parent chain. A match does not stop it, so a higher ancestor with the
					// same name overwrites the value.
					while (flag ){
						try{
							parentBusComp = parentBusComp.parentBusComp();
							if (parentBusComp.name().equalsIgnoreCase(objectName)) {
								filterAttributeMap.put(attributeName,parentBusComp.getFieldValue(filterFieldName));
								isMatchFieldSet = true;
							}
						}catch (Exception e) {
							flag = false;
						}

					}

				}

			}

		}

		// One resolved match field is enough. Match fields that could not be resolved are left out
		// of the filter without an error.
		if (!isMatchFieldSet) {
			// Code 440 is the value that querySiebelBusinessComponent checks to decide whether to
			// reply on the socket.
			throw new SiebelPluginException(getContext(),"440","Error at Plugin side. Not Parent/Child Match Field/Literal Field or Value found.");
		}

		return filterAttributeMap;
	}

	/**
	 * Builds the output for the non-Siebel-component type straight from the request, with no
	 * query. It writes the common header elements and then an EventKeys element with a Name and
	 * Value item for each key except SiebelTimeStamp. For example, keys {SiebelTimeStamp, Id} give
	 * a single item with Name "Id".
	 */
	private N prepareNSBCOutput(Hashtable<String, Object> data) {

		N output = null;

		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		N rootNode = getOutputSchema(xmlPcx);
		MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootNode);

		/**
		 * event name
		 */
		N eventNameElement = nodeFactory.createElement("",
				"EventName", "");
		mutableModel.appendChild(rootNode, eventNameElement);
		N eventNameValueElement = nodeFactory.createText((String) data.get("eventName"));
		mutableModel.appendChild(eventNameElement, eventNameValueElement);

		/**
		 * operation
		 */
		N operationElement = nodeFactory.createElement("",
				"Operation", "");
		mutableModel.appendChild(rootNode, operationElement);
		N operationValueElement = nodeFactory.createText(getOperation(data
				.get("opCode")));
		mutableModel.appendChild(operationElement, operationValueElement);

		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data
				.get("keyValues");

		/**
		 * siebel time stamp
		 */
		N siebelTimeStampElement = nodeFactory.createElement("",
				"SiebelTimeStamp", "");

		mutableModel.appendChild(rootNode, siebelTimeStampElement);
		N siebelTimeStampValueElement = nodeFactory.createText(keyNameValueMap.get("SiebelTimeStamp"));
		mutableModel.appendChild(siebelTimeStampElement, siebelTimeStampValueElement);

		/**
		 * event key/value
		 */

		N eventKeyElement = nodeFactory.createElement("","EventKeys", "");
		// Items follow Hashtable iteration order, which is unspecified, so the order of key items
		// may differ from the order in the request.
		Set<String> keys = keyNameValueMap.keySet();
		Iterator<String> itr = keys.iterator();

		while (itr.hasNext()) {

			String keyName = itr.next();

			if(keyName.equalsIgnoreCase("SiebelTimeStamp")){
				continue;
			}

			String keyValue = keyNameValueMap.get(keyName);

			N itemNode = nodeFactory.createElement("", "item", "");
			N attrNameNode = nodeFactory.createElement("", "Name", "");
			N attrNameValueNode = nodeFactory.createText(keyName);
			mutableModel.appendChild(attrNameNode, attrNameValueNode);
			mutableModel.appendChild(itemNode, attrNameNode);
			N attrValueNode = nodeFactory.createElement("", "Value", "");
			N attrValueValueNode = nodeFactory.createText(keyValue);
			mutableModel.appendChild(attrValueNode, attrValueValueNode);
			mutableModel.appendChild(itemNode, attrValueNode);

			mutableModel.appendChild(eventKeyElement, itemNode);

		}

		mutableModel.appendChild(rootNode, eventKeyElement);
		output =  rootNode;

		return output;
	}

	private Hashtable<N,Boolean> retrieveDataFromSiebelServer(Hashtable<String, Object> data) throws SiebelPluginException, SiebelJDBException {

		Hashtable<N,Boolean> outputMap=null;
		try {
			// A connection failure is answered on the socket and thrown on, so that run() emits it
			// as a fault event. The connection is opened for every object type,
			// including the non-Siebel component.
			siebelDataBean = initConnection();
		} catch (SiebelJDBException e) {
			replyToSiebelServer(false, (Socket) data.get("ClientSocket"),
					(String) data.get("eventName"), e.getMessage());
			throw e;
		}

		// Selects the builder by the configured object type string. Any other string leaves
		// outputMap null, so run's iterator call fails and the failure goes to its generic catch.
		switch (siebelEventProcess.getSiebelObjectType()) {



		case "Send Complete Integration Object":

			outputMap=sendCompleteIntObjectProcess(data);

			break;

		case "Siebel Business Component":
			outputMap=querySiebelBusinessComponent( data);
			break;

		case "Non Siebel Business Component":

			outputMap =processRequestNSBC(data);

			break;

		case "Siebel Integration Component":
			outputMap = querySiebelIntegrationComponent(data);
			break;
		}

		return outputMap;
	}

	/**
	 * Wraps the key pass-through output with no-record set to false, so the reply always reports
	 * success. Any failure while building or logging becomes an ERROR_PROCESS_NSBC plugin
	 * exception.
	 */
	private Hashtable<N,Boolean> processRequestNSBC(Hashtable<String, Object> data) throws SiebelPluginException  {
		Hashtable<N,Boolean> outputMap=new Hashtable<N,Boolean>();

		try {
			N output = prepareNSBCOutput(data);
			ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
			logger.debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE, new Object[]{getContext().getEventSourceName(), XmlUtil.serializeNodeWithPrettyFormat(output, xmlPcx)});
			outputMap.put(output, false);
		} catch (Exception e) {
			logger.error(SiebelResourceMsg.ERROR_PROCESS_NSBC,new Object[] {e.getMessage()});
			throw new SiebelPluginException(getContext(),String.valueOf(SiebelResourceMsg.ERROR_PROCESS_NSBC.getErrorCode()),
					SiebelResourceMsg.ERROR_PROCESS_NSBC.format(e.getMessage()));
		}

		return outputMap;
	}

	/**
	 * Calls the "EAI Siebel Adapter" business service's Query method with a SiebelMessage built
	 * from the request keys. It locates the ListOf<IntObjName> set in the result and builds the
	 * output from it. No-record is true when that set has no children. Errors are answered on the
	 * socket, then rethrown, and the service is released in every case.
	 */
	private Hashtable<N,Boolean> querySiebelIntegrationComponent(Hashtable<String, Object> data) throws SiebelPluginException, SiebelJDBException {

		SiebelService busService = null;
		SblIntComp sblIntCompObject = (SblIntComp) siebelEventProcess.getObject();
		Hashtable<N,Boolean> outputMap=new Hashtable<N,Boolean>();

		try {

			busService = siebelDataBean.getService("EAI Siebel Adapter");
			SiebelPropertySet rootInputPropertySet = getInputPropertySet(data);
			SiebelPropertySet siebelOutputPropertySet = new SiebelPropertySet();

			invokeQueryOperation(busService, rootInputPropertySet,siebelOutputPropertySet);

			if(logger.isDebugEnabled()){
				logger.debug(SiebelResourceMsg.DEBUG_QUERY_OPERATION_IC,new Object[] {sblIntCompObject.getIntObjName()});
			}
			// Searches for the list set by type, for example "ListOfAccount" when the integration
			// object name is Account.
			SiebelPropertySet intCompListPropertySet = getIntCompListPropertySet(siebelOutputPropertySet,  new StringBuilder("ListOf").append(sblIntCompObject.getIntObjName()).toString());

			N output = prepareOutputForIC(intCompListPropertySet,data);
			
			if(logger.isDebugEnabled()){
				if (intCompListPropertySet.getChildCount() == 0) {
					logger.debug(SiebelResourceMsg.DEBUG_NO_RECORD_FOR_IC,new Object[] {sblIntCompObject.getIntObjName()});
				}else{
					logger.debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE, new Object[]{getContext().getEventSourceName(), XmlUtil.serializeNodeWithPrettyFormat(output, getContext().getXMLProcessingContext())});
				}
			}
			
			// A query that finds nothing still produces a header-only output, and its true flag
			// makes run reply "No Records found".
			outputMap.put(output,intCompListPropertySet.getChildCount() == 0);

		} catch (SiebelException se) {
			logger.error(
					SiebelResourceMsg.ERROR_EVENT_PROCESS,
					new Object[] { siebelEventProcess.getBsEventName(),
							se.getMessage() });

			replyToSiebelServer(false, (Socket) data.get("ClientSocket"),
					(String) data.get("eventName"), se.getErrorMessage());

			throw new SiebelJDBException(
					this.getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_EVENT_PROCESS
							.getErrorCode()),
							SiebelResourceMsg.ERROR_EVENT_PROCESS.format(
									siebelEventProcess.getBsEventName(),se.getMessage()));
		}catch (SiebelPluginException spe) {
			logger.error(
					SiebelResourceMsg.ERROR_EVENT_PROCESS,
					new Object[] { siebelEventProcess.getBsEventName(),
							spe.getMessage() });

			// Plugin errors, such as an integration object mismatch from getInputPropertySet, are
			// answered on the socket before being rethrown.
			replyToSiebelServer(false, (Socket) data.get("ClientSocket"),
					(String) data.get("eventName"), spe.getMessage());

			throw spe;
		}finally {
			if (busService != null) {
				busService.release();
			}

		}
		return outputMap;
	}

	private void invokeQueryOperation(SiebelService busService,SiebelPropertySet siebelInputPropertySet,SiebelPropertySet siebelOutputPropertySet) throws SiebelException {
		busService.invokeMethod("Query",siebelInputPropertySet, siebelOutputPropertySet);
	}

	/**
	 * Builds the header elements, then a ListOf<IntObjName> element holding a component element,
	 * which appendICObject fills from the property set.
	 */
	private N prepareOutputForIC(SiebelPropertySet intCompListPropertySet,Hashtable<String, Object> data) {

		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		N rootNode = getOutputSchema(xmlPcx);
		MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootNode);

		/**
		 * event name
		 */
		N eventNameElement = nodeFactory.createElement("",
				"EventName", "");
		mutableModel.appendChild(rootNode, eventNameElement);
		N eventNameValueElement = nodeFactory.createText((String) data.get("eventName"));
		mutableModel.appendChild(eventNameElement, eventNameValueElement);

		/**
		 * operation
		 */
		N operationElement = nodeFactory.createElement("",
				"Operation", "");
		mutableModel.appendChild(rootNode, operationElement);
		N operationValueElement = nodeFactory.createText(getOperation(data
				.get("opCode")));
		mutableModel.appendChild(operationElement, operationValueElement);

		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data
				.get("keyValues");

		/**
		 * siebel time stamp
		 */
		N siebelTimeStampElement = nodeFactory.createElement("",
				"SiebelTimeStamp", "");

		mutableModel.appendChild(rootNode, siebelTimeStampElement);
		N siebelTimeStampValueElement = nodeFactory.createText(keyNameValueMap.get("SiebelTimeStamp"));
		mutableModel.appendChild(siebelTimeStampElement, siebelTimeStampValueElement);

		SblIntComp sblIntCompObject =  (SblIntComp) siebelEventProcess.getObject();

		N sblIntCompListObjectNode = nodeFactory.createElement("",
				NCNameUtils.escapeXMLName(new StringBuilder("ListOf").append(sblIntCompObject.getIntObjName()).toString()), "");
		mutableModel.appendChild(rootNode, sblIntCompListObjectNode);

		N sblIntCompObjectNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblIntCompObject.getName()), "");
		mutableModel.appendChild(sblIntCompListObjectNode, sblIntCompObjectNode);

		appendICObject(intCompListPropertySet, sblIntCompObjectNode,nodeFactory, mutableModel,sblIntCompObject);
		return rootNode;
	}

	/**
	 * Descends only through the first child at each level, because the loop returns on its first
	 * pass whether or not the type matches. If nothing on that path matches, the deepest set
	 * reached, which has no children, is returned.
	 */
	private SiebelPropertySet  getIntCompListPropertySet(SiebelPropertySet siebelOutputPropertySet, String objectType){
		
		for (int i = 0; i < siebelOutputPropertySet.getChildCount(); i++) {
			SiebelPropertySet propSet = siebelOutputPropertySet.getChild(i);

			if (objectType.equals(propSet.getType())) {
				return propSet;
			}else{
				return getIntCompListPropertySet(propSet,objectType);
			}
		}
		return siebelOutputPropertySet;
	}
	
	/**
	 * Turns each child property set whose type equals the component name into an item holding one
	 * element per configured attribute. For each nested integration component, it looks for a
	 * child set typed ListOf<display name>, compared ignoring case, and recurses into it under
	 * ListOf and component elements.
	 */
	private void appendICObject(SiebelPropertySet intCompListPropertySet,N sblIntCompObjectNode, NodeFactory<N> nodeFactory, MutableModel<N> mutableModel,SblBizBase sblBizBase) {

		// The cast requires the configured component to be an SblIntCompImpl; any other
		// implementation throws ClassCastException.
		SblIntCompImpl sblIntCompObject = (SblIntCompImpl) sblBizBase;

		for (int i = 0; i < intCompListPropertySet.getChildCount(); i++) {

			SiebelPropertySet intCompPropSet = intCompListPropertySet.getChild(i);
			String outType = intCompPropSet.getType();
			if (outType.equals(sblIntCompObject.getName())) {
				N itemNode = nodeFactory.createElement("", "item", "");

				for (SblAttribute sblAttribute : sblIntCompObject.getAttributes()) {

					N attrNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblAttribute.getName()), "");
					N attrValue = nodeFactory.createText(intCompPropSet.getProperty(sblAttribute.getName()));
					mutableModel.appendChild(attrNode, attrValue);
					mutableModel.appendChild(itemNode, attrNode);

				}

				for (SblBizBase obj : sblBizBase.getContents()) {

					if(obj instanceof SblIntCompImpl){

						for (int j = 0; j < intCompPropSet.getChildCount(); j++) {

							SiebelPropertySet intCompPropSetChild = intCompPropSet.getChild(j);
							String outType2 = intCompPropSetChild.getType();

							if (new StringBuilder("ListOf").append(obj.getDisplay()).toString().equalsIgnoreCase(outType2)) {

								N sblIntCompNode =nodeFactory.createElement("",NCNameUtils.escapeXMLName(new StringBuilder("ListOf").append(obj.getDisplay()).toString()), "");
								mutableModel.appendChild(itemNode, sblIntCompNode);

								N sblIntNode =nodeFactory.createElement("",NCNameUtils.escapeXMLName(obj.getDisplay()), "");
								mutableModel.appendChild(sblIntCompNode, sblIntNode);

								appendICObject(intCompPropSetChild,sblIntNode, nodeFactory, mutableModel,obj);

							}
						}
					}
				}
				mutableModel.appendChild(sblIntCompObjectNode, itemNode);
			}
		}

	}

	/**
	 * Builds the Query input: a root set holding a SiebelMessage set with the IntObjectName
	 * property, holding a list set that holds the component set. When the keys include a
	 * SiebelMessage XML string, the component hierarchy is copied from that XML and must name the
	 * configured integration object. Otherwise the component set carries the key values directly.
	 */
	private <A> SiebelPropertySet getInputPropertySet(
			Hashtable<String, Object> data) throws SiebelPluginException {

		N doc  = null;
		boolean match=false;
		SblIntComp sblIntCompObject = (SblIntComp) siebelEventProcess.getObject();
		SiebelPropertySet rootInputPropertySet = new SiebelPropertySet();
		SiebelPropertySet siebelMessagePropertySet = new SiebelPropertySet();
		siebelMessagePropertySet.setType("SiebelMessage");
		siebelMessagePropertySet.setProperty("IntObjectName",sblIntCompObject.getIntObjName());

		SiebelPropertySet listPropertySet = new SiebelPropertySet();

		SiebelPropertySet propertySet = new SiebelPropertySet();

		Hashtable<String, String> keyNameValueMap = (Hashtable) data.get("keyValues");
		Set<Map.Entry<String,String>> keyNameValueEntrySet = keyNameValueMap.entrySet();

		for (Map.Entry<String, String> entry : keyNameValueEntrySet) {

			// Keys other than SiebelMessage and SiebelTimeStamp become component properties, with
			// their XML-escaped names turned back into Siebel names.
			if (!entry.getKey().equalsIgnoreCase("SiebelMessage")){
				
				if (!entry.getKey().equalsIgnoreCase("SiebelTimeStamp"))
				propertySet.setProperty(NCNameUtils.revertEscapeXMLName(entry.getKey()),entry.getValue());
				
			} else {

				try {
					doc = convertStringToXMLDocument(entry.getValue());
				} catch (Exception e) {
					throw new SiebelPluginException(getContext(), String
							.valueOf(SiebelResourceMsg.ERROR_STRING_TO_XML_CONVERSION
									.getErrorCode()),
									SiebelResourceMsg.ERROR_STRING_TO_XML_CONVERSION
									.format(e.getMessage()));

				}

				// The loop stops at the SiebelMessage entry, so only keys iterated before it, in
				// Hashtable order, were copied as properties.
				break;
			}

		}

		if (doc != null) {

			TypedModel<N, A> model = (TypedModel<N, A>) context.getXMLTypedContext().getModel();
			Iterable<N> childs = model.getChildElements(doc);
			Iterator<N> it = childs.iterator();

			while (it.hasNext()) {

				N childNode = it.next();
				// Every child element whose local name contains "SiebelMessage" is copied, and the
				// match flag reflects the last one processed.
				if(model.getLocalName(childNode).contains("SiebelMessage")){
					match= getChildPropertySet(childNode, propertySet,model);
				}
			}
			// propertySet may have been turned into the list set itself by getChildPropertySet's
			// copy, which is why it replaces the empty list set.
			listPropertySet=propertySet;

			// A message naming a different integration object is logged and rejected before any
			// query runs.
			if(!match) {
				logger.error(
						SiebelResourceMsg.ERROR_INTEGRATION_OBJECT_MISMATCH,
						new Object[] { sblIntCompObject.getIntObjName(),data.get("eventName")});
				throw new SiebelPluginException(
						getContext(),
						String.valueOf(SiebelResourceMsg.ERROR_INTEGRATION_OBJECT_MISMATCH
								.getErrorCode()),
								SiebelResourceMsg.ERROR_INTEGRATION_OBJECT_MISMATCH
								.format(sblIntCompObject.getIntObjName(),data.get("eventName")));
			}

		}else{
			listPropertySet.setType(new StringBuilder("ListOf").append(
					((SblIntComp) siebelEventProcess.getObject()).getIntObjName()).toString());
			// The object reference display must contain "#". Its second part becomes the component
			// type, so "X#Y" gives "Y", and a value without "#" throws
			// ArrayIndexOutOfBoundsException.
			String objectRef = siebelEventProcess.getObjectRefDisplay().split(
					"#")[1];
			propertySet.setType(objectRef);
			listPropertySet.addChild(propertySet);
		}


		siebelMessagePropertySet.addChild(listPropertySet);
		rootInputPropertySet.addChild(siebelMessagePropertySet);
		return rootInputPropertySet;

	}

	/**
	 * Reports whether the message element's IntObjectName attribute, read in the element's own
	 * namespace, equals the configured integration object name ignoring case. The element's
	 * contents are copied into the property set whether or not it matches.
	 */
	private <A>boolean  getChildPropertySet(N node, SiebelPropertySet propertySet, TypedModel<N, A> model) {

		boolean match=false;
		ExpandedName value = new ExpandedName("IntObjectName");
		String namespaceUri = model.getNamespaceURI(node);
		String attrValue = model.getAttributeStringValue(node, namespaceUri, value.toString());

		if(attrValue != null && !attrValue.trim().isEmpty() && attrValue.equalsIgnoreCase(((SblIntComp) siebelEventProcess.getObject()).getIntObjName())){
			match = true;
		}
		getChildPropertySet(node,propertySet, model, false);
		return match;
	}

	/**
	 * Copies an element tree into property sets. Child elements named ListOf... become list sets;
	 * only the first element under each list is converted, recursively. All other child elements
	 * become properties holding their string value.
	 */
	private <A> void getChildPropertySet(N node,SiebelPropertySet propertySet, TypedModel<N, A> model,boolean isRecursiveCall) {

		if (model.hasChildren(node)) {

			Iterable<N> childs = model.getChildElements(node);

			Iterator<N> it = childs.iterator();

			while (it.hasNext()) {

				N childNode = it.next();
				String childName = model.getLocalName(childNode);

				if (childName != null && !childName.trim().isEmpty()&& childName.startsWith("ListOf")) {
						SiebelPropertySet listPropertySet = new SiebelPropertySet();
					// At the top level the list is typed with the configured integration object
					// name instead of the element's own name. Nested lists keep their element
					// names.
					if(!isRecursiveCall){
						listPropertySet.setType(new StringBuilder("ListOf").append(((SblIntComp) siebelEventProcess.getObject()).getIntObjName()).toString());
					}else{
						listPropertySet.setType(childName);
					}
					N firstChild=model.getFirstChildElement(childNode);
					if(firstChild!=null){
						SiebelPropertySet childPropertySet = new SiebelPropertySet();
						childPropertySet.setType(model.getLocalName(firstChild));
						getChildPropertySet(firstChild, childPropertySet,model,true);
						listPropertySet.addChild(childPropertySet);


						// When the target already has properties, such as key values, the list is
						// added as a child. Otherwise the target becomes a copy of the list, so
						// <ListOfX><Contact><Id>1</Id></Contact></ListOfX> turns an empty target
						// into a ListOf set with one Contact child holding Id=1.
						if(propertySet.getPropertyCount()>0){
							propertySet.addChild(listPropertySet);
						} else {
							if(propertySet.getPropertyCount()==0){
								propertySet.copy(listPropertySet);
							}
						}
					}
				} else {
					propertySet.setProperty(NCNameUtils.revertEscapeXMLName(model.getLocalName(childNode)),model.getStringValue(childNode));

				}
			}
		}
	}

	/**
	 * Parses the XML text with the context's processing context. A parse failure propagates as an
	 * Exception, which getInputPropertySet wraps as ERROR_STRING_TO_XML_CONVERSION.
	 */
	private N convertStringToXMLDocument(String value) throws Exception {

		N node = null;
		node =  XMLUtils.deserializeNode(value, context.getXMLProcessingContext());

		return node;

	}

	/**
	 * Queries the configured primary component with the request keys as its search spec and builds
	 * the output.
	 */
	private Hashtable<N,Boolean> querySiebelBusinessComponent(Hashtable<String, Object> data) throws SiebelPluginException, SiebelJDBException {

		Hashtable<N,Boolean> outputMap=new Hashtable<N,Boolean>();
		SiebelBusObject sblBusObject=null;
		SiebelBusComp sblBusComp=null;
		List<Object> resultList=null;
		N output=null;
		boolean noRecord = false;
		// Every component and business object opened for this event, including children and MVG
		// components, is added to these lists so that the finally block can release them.
		List<SiebelBusComp> siebelBusCompList = new ArrayList<SiebelBusComp>();
		List<SiebelBusObject> siebelBusObjectList = new ArrayList<SiebelBusObject>();
		SblBusComp sblBusCompObject = (SblBusComp) siebelEventProcess.getObject();

		try {

			sblBusObject = siebelDataBean.getBusObject(sblBusCompObject.getBusObjName());
			siebelBusObjectList.add(sblBusObject);
			sblBusComp =sblBusObject.getBusComp(sblBusCompObject.getName());
			siebelBusCompList.add(sblBusComp);

			// The order matters. The query is cleared, fields are activated, and search specs are
			// set before executeQuery2, so activated fields are populated and filters apply.
			sblBusComp.setViewMode(3);
			sblBusComp.clearToQuery();
			activateSiebelFields(sblBusComp,sblBusCompObject);
			// isChild is false, so a request whose only key is SiebelTimeStamp runs the query with
			// no search spec instead of failing.
			setSearchSpecification(sblBusComp, data, false);
			sblBusComp.executeQuery2(true, true);
			
			if(logger.isDebugEnabled()){
				logger.debug(SiebelResourceMsg.DEBUG_QUERY_OPERATION_SBC,new Object[] {sblBusCompObject.getName()});
			}
			resultList = prepareOutputForSBC(sblBusObject,sblBusComp, data, siebelBusCompList,siebelBusObjectList); 
			noRecord=(Boolean)resultList.get(1);
			output =(N)resultList.get(0);
			
			if(logger.isDebugEnabled()){
				if (noRecord) {
					logger.debug(SiebelResourceMsg.DEBUG_NO_RECORD_FOR_SBC,new Object[] {sblBusCompObject.getName()});
				}else{
					logger.debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE, new Object[]{getContext().getEventSourceName(), XmlUtil.serializeNodeWithPrettyFormat(output, getContext().getXMLProcessingContext())});
				}
			}
			
			outputMap.put(output, noRecord);

		} catch (SiebelException se) {
			logger.error(SiebelResourceMsg.ERROR_EVENT_PROCESS,new Object[] {
					siebelEventProcess.getBsEventName(),se.getErrorMessage() });

			// noRecord is still false when a Siebel call fails before the output is built, so the
			// reply carries the Siebel error text.
			replyToSiebelServer(noRecord, (Socket) data.get("ClientSocket"),
					(String) data.get("eventName"), se.getErrorMessage());

			throw new SiebelJDBException(
					this.getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_EVENT_PROCESS
							.getErrorCode()),
							SiebelResourceMsg.ERROR_EVENT_PROCESS.format(
									siebelEventProcess.getBsEventName(),se.getErrorMessage()));
		}catch (SiebelPluginException spe) {

			logger.error(SiebelResourceMsg.ERROR_EVENT_PROCESS,new Object[] {
					siebelEventProcess.getBsEventName(),spe.getMessage() });

			// Only code 440 errors, raised when match fields are not resolved, are answered here,
			// with the text before the first "-". Other plugin errors are rethrown without a reply
			// from this method.
			if(spe.getCode().equals("440")) {
				String errorMessage=spe.getMessage().split("-")[0];
				replyToSiebelServer(noRecord, (Socket) data.get("ClientSocket"),
						(String) data.get("eventName"), errorMessage);
			}

			throw spe;
		}finally {

			cleanSiebelResource(siebelBusCompList, siebelBusObjectList);
		}

		return outputMap;

	}

	/**
	 * Releases every collected component first and then every business object, skipping null
	 * entries.
	 */
	private void cleanSiebelResource(List<SiebelBusComp> siebelBusCompList,List<SiebelBusObject> siebelBusObjectList) {
		for (SiebelBusComp siebelBusComp : siebelBusCompList) {
			if(siebelBusComp!=null){
				siebelBusComp.release();
			}
		}

		for (SiebelBusObject siebelBusObject : siebelBusObjectList) {
			if(siebelBusObject!=null){
				siebelBusObject.release();
			}
		}

	}

	/**
	 * Public entry for answering the caller. The reply closes the socket, so a second reply for
	 * the same event finds it closed and only logs a warning.
	 */
	public void replyToSiebelServer(boolean noRecord, Socket client,
			String eventName, String errorString) throws SiebelPluginException {
		String replyMessage = getErrorMessage(noRecord, eventName, errorString);
		sendResponseToSiebel(client,replyMessage);
	}

	/**
	 * No-record takes precedence over an error string. For example, noRecord false with
	 * errorString "X" and event "E" gives code 440 with "X For the Event:E", and both false and
	 * null give code 0.
	 */
	private String getErrorMessage(boolean noRecord, String eventName,
			String errorString) {

		if (noRecord) {

			return SocketListenerUtil
					.getErrorStringForPub("440","No Records found for event "+ eventName);
		} else if (errorString != null) {
			return SocketListenerUtil.getErrorStringForPub("440",errorString + " For the Event:" + eventName);
		} else {
			return SocketListenerUtil.getErrorStringForPub("0","Published Successfully");
		}

	}

	/**
	 * Adds one search spec per key, built by FilterSearchSpecification, with the key used as the
	 * field name as is. SiebelTimeStamp keys are skipped, and null data adds nothing.
	 */
	private void setSearchSpecification(SiebelBusComp sblBusComp,Hashtable<String, Object> data,boolean isChild) throws SiebelException, SiebelPluginException {

		if(data ==null){
			return;
		}

		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data.get("keyValues");
		Set<Map.Entry<String, String>> keyNameValueEntrySet = keyNameValueMap.entrySet();
		String strSearchExpr;

		// An empty key table is rejected only for child queries. For the primary component it
		// simply adds no spec.
		if (keyNameValueEntrySet.size() <= 0 && isChild) {
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_NO_MATCH_CRITERIA.getErrorCode()),
					SiebelResourceMsg.ERROR_NO_MATCH_CRITERIA.format(sblBusComp.busObject().name()));

		}

		for (Map.Entry<String, String> entry : keyNameValueEntrySet) {
			
			if ("SiebelTimeStamp".equalsIgnoreCase(entry.getKey().trim())) {
				continue;
			}
			
			strSearchExpr = FilterSearchSpecification.addFilter(entry.getKey(), entry.getValue());
			sblBusComp.setSearchSpec(entry.getKey(), strSearchExpr);
		}

	}

	/**
	 * Activates every SblBusCompAbstractAttribute of the configured MVL or component on the Siebel
	 * component, so their values can be read after the query. The SblMvl check comes first, and
	 * objects of any other type activate nothing.
	 */
	private void activateSiebelFields(SiebelBusComp busComp,SblBizBase sblBusCompObject) throws SiebelException{

		if(sblBusCompObject instanceof SblMvl) {
			for (SblAttribute sblAttribute  : ((SblMvl)sblBusCompObject).getAttributes()) {
				if (sblAttribute instanceof SblBusCompAbstractAttribute) {

					SblBusCompAbstractAttribute sblBusCompAbstractAttribute = (SblBusCompAbstractAttribute) sblAttribute;
					busComp.activateField(sblBusCompAbstractAttribute.getName());

				}

			}
			return ;
		}

		if(sblBusCompObject instanceof SblBusComp) {
			for (SblAttribute sblAttribute : ((SblBusComp)sblBusCompObject).getAttributes()) {
				if (sblAttribute instanceof SblBusCompAbstractAttribute) {

					SblBusCompAbstractAttribute sblBusCompAbstractAttribute = (SblBusCompAbstractAttribute) sblAttribute;
					busComp.activateField(sblBusCompAbstractAttribute.getName());

				}

			}
			return ;
		}


	}



	/**
	 * Delegates payload parsing to SocketListenerUtil, which yields the table with eventName,
	 * opCode and keyValues entries read by the rest of this class.
	 */
	private Hashtable<String, Object> getData(String data) {
		return SocketListenerUtil.parseHttpXml4Outbound(this.getContext(),logger, data);
	}

	/**
	 * Sets the Siebel Component Service
	 *
	 * @param siebelEventProcessService
	 */
	public void setSiebelEventProcessService(
			SiebelEventProcessService<N> siebelEventProcessService) {
		this.siebelEventProcessService = siebelEventProcessService;
	}


	/**
	 * Builds a new document holding one empty element in the event source's output namespace. The
	 * element is named by the service's activity output type with prefix "ns0", and that element
	 * rather than the document is returned, so builders append directly to it.
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> pcx) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml"); //$NON-NLS-1$
		try {
			builder.startElement(getContext().getEventSourceOutputType()
					.getTargetNamespace(), siebelEventProcessService
					.getActivityOutputType(), "ns0"); //$NON-NLS-1$
			builder.endElement();
		} finally {
			// endDocument runs even when startElement throws, so the fragment builder is always
			// closed.
			builder.endDocument();
		}
		N output = builder.getNode();
		// The document's first child is the single element started above.
		N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}

	/**
	 * Handles the complete-integration-object type using the SiebelMessage XML string from
	 * keyValues. With publish-as-XML set, the string is passed through unconverted. Otherwise it
	 * is converted to property sets, and the output is built from the ListOf<IntObjName> set found
	 * in them. No-record is always false.
	 */
	private Hashtable<N, Boolean> sendCompleteIntObjectProcess(Hashtable<String, Object> data) throws SiebelJDBException, SiebelPluginException {


		SiebelService busService = null;
		boolean serReturn = false;
		boolean publishAsXml = siebelEventProcess.isPublishAsXML();
		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		Hashtable<N,Boolean> outputMap = new Hashtable<N,Boolean>();

		Hashtable<String, Object> keyValuesData = (Hashtable<String, Object>) data.get("keyValues");
		String xmlSiebelMessage = (String) keyValuesData.get("SiebelMessage");
		SblIntComp sblIntCompObject = (SblIntComp) siebelEventProcess.getObject();
		try {

			SiebelPropertySet siebelInputPropertySet = siebelDataBean.newPropertySet();
			// The raw XML text is loaded as the input set's value for the converter services.
			siebelInputPropertySet.setValue(xmlSiebelMessage);

			SiebelPropertySet siebelOutputPropertySet = new SiebelPropertySet();
			SiebelPropertySet intCompListPropertySet=null;

			if (!publishAsXml) {

				busService = siebelDataBean.getService("XML Converter");
				serReturn = busService.invokeMethod("XMLToPropSet", siebelInputPropertySet, siebelOutputPropertySet);

				// Falls back to "EAI XML Converter" when the plain converter reports failure or
				// isEAIFormat finds a value in the converted sets. The first service is released
				// before the second is taken, and the finally block releases whichever one is
				// still held.
				if (!serReturn||isEAIFormat(siebelOutputPropertySet)) {
					busService.release();
					busService = siebelDataBean.getService("EAI XML Converter");
					serReturn = busService.invokeMethod("XMLToPropSet", siebelInputPropertySet, siebelOutputPropertySet);
				}

				intCompListPropertySet =  getIntCompListPropertySet(siebelOutputPropertySet, new StringBuilder("ListOf").append(sblIntCompObject.getIntObjName()).toString());
			}

			N output = prepareOutputForSCIO(intCompListPropertySet,data);
			logger.debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE, new Object[]{getContext().getEventSourceName(), XmlUtil.serializeNodeWithPrettyFormat(output, xmlPcx)});
			outputMap.put(output, false);

		}catch (SiebelException se) {
			logger.error(
					SiebelResourceMsg.ERROR_EVENT_PROCESS,
					new Object[] { siebelEventProcess.getBsEventName(),
							se.getMessage() });

			replyToSiebelServer(false, (Socket) data.get("ClientSocket"),
					(String) data.get("eventName"), se.getMessage());

			throw new SiebelJDBException(
					getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_EVENT_PROCESS
							.getErrorCode()),
							SiebelResourceMsg.ERROR_EVENT_PROCESS.format(
									siebelEventProcess.getBsEventName(),se.getMessage()));
		}finally {
			if (busService != null)
				busService.release();

		}

		return outputMap;


	}

	/**
	 * Writes the same header elements as the other builders. It then writes either the raw XML
	 * message or the ListOf/component tree. In publish-as-XML mode the property set argument is
	 * null and is not used.
	 */
	private N prepareOutputForSCIO(SiebelPropertySet siebelPropertySetForOutput,Hashtable<String, Object> data) {

		boolean isPublishAsXml = siebelEventProcess.isPublishAsXML();

		ProcessingContext<N> xmlPcx = getContext().getXMLProcessingContext();
		N rootNode = getOutputSchema(xmlPcx);
		MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootNode);

		/**
		 * event name
		 */
		N eventNameElement = nodeFactory.createElement("",
				"EventName", "");
		mutableModel.appendChild(rootNode, eventNameElement);
		N eventNameValueElement = nodeFactory.createText((String) data.get("eventName"));
		mutableModel.appendChild(eventNameElement, eventNameValueElement);

		/**
		 * operation
		 */
		N operationElement = nodeFactory.createElement("",
				"Operation", "");
		mutableModel.appendChild(rootNode, operationElement);
		N operationValueElement = nodeFactory.createText(getOperation(data
				.get("opCode")));
		mutableModel.appendChild(operationElement, operationValueElement);

		Hashtable<String, String> keyNameValueMap = (Hashtable<String, String>) data
				.get("keyValues");

		/**
		 * siebel time stamp
		 */
		N siebelTimeStampElement = nodeFactory.createElement("",
				"SiebelTimeStamp", "");

		mutableModel.appendChild(rootNode, siebelTimeStampElement);
		N siebelTimeStampValueElement = nodeFactory.createText(keyNameValueMap.get("SiebelTimeStamp"));
		mutableModel.appendChild(siebelTimeStampElement, siebelTimeStampValueElement);

		if (isPublishAsXml){
			appendNodePublishAsXML(rootNode,nodeFactory,mutableModel,data);
		}else{

			SblIntComp sblIntCompObject =  (SblIntComp) siebelEventProcess.getObject();

			N sblIntCompListObjectNode = nodeFactory.createElement("",
					NCNameUtils.escapeXMLName(new StringBuilder("ListOf").append(sblIntCompObject.getIntObjName()).toString()), "");
			mutableModel.appendChild(rootNode, sblIntCompListObjectNode);

			N sblIntCompObjectNode = nodeFactory.createElement("",NCNameUtils.escapeXMLName(sblIntCompObject.getName()), "");
			mutableModel.appendChild(sblIntCompListObjectNode, sblIntCompObjectNode);

			appendICObject(siebelPropertySetForOutput, sblIntCompObjectNode,nodeFactory, mutableModel,sblIntCompObject);
		}

		return rootNode;
	}

	/**
	 * Stores the incoming SiebelMessage string unchanged as the text of an XMLMessage element
	 * under the root.
	 */
	private void appendNodePublishAsXML(N rootNode,NodeFactory<N> nodeFactory, MutableModel<N> mutableModel,Hashtable<String, Object> data){

		Hashtable<String, Object> keyValuesData = (Hashtable<String, Object>) data.get("keyValues");
		String xmlSiebelMessage = (String) keyValuesData.get("SiebelMessage");

		N siebelXMLMessage = nodeFactory.createElement("", "XMLMessage", "");
		mutableModel.appendChild(rootNode, siebelXMLMessage);
		N siebelXMLMessageValueElement = nodeFactory.createText(xmlSiebelMessage);
		mutableModel.appendChild(siebelXMLMessage, siebelXMLMessageValueElement);

	}

	/**
	 * Follows the last child at each level down to a leaf and returns true when that leaf has a
	 * non-blank value. For example, root then A then B, where B has no children and a value, gives
	 * true.
	 */
	private boolean isEAIFormat(SiebelPropertySet siebelOutputPropertySet){

		SiebelPropertySet prop= siebelOutputPropertySet;
		int childCount = prop.getChildCount();

		if(childCount > 0) {

			SiebelPropertySet childList = new SiebelPropertySet();

			// Only the last child survives this loop, so earlier siblings are never examined.
			for(int j=0; j<childCount; j++) {

				childList = prop.getChild(j);
			}

			return isEAIFormat(childList);

		}

		String value = prop.getValue();

		if(value == null || value.trim().equals("")){
			return false;
		}

		return true;

	}

	/**
	 * Delegates to stop(). The worker ends after its current pass instead of being interrupted.
	 */
	public void destroy() {
		stop();

	}

	/**
	 * Creates a new named thread over this Runnable. The flag is set before the thread starts, so
	 * run's first loop check sees true.
	 */
	public void start() {
		consumerThread = new Thread(this);
		consumerThread.setName(new StringBuilder("EventProcess-").append(consumerThread.getName()).toString());
		start = true;
		consumerThread.start();
	}

	/**
	 * Only clears the flag, without interrupting or joining the thread. Being synchronized, it
	 * waits while run is handing an event to the context.
	 */
	public synchronized void stop() {
		start = false;

	}

	/**
	 * A socket that is already closed only produces a warning and no write. Otherwise the message
	 * is written with writeBytes, which sends the low byte of each character. The socket is closed
	 * whether or not the write failed, and a write failure is only logged.
	 */
	private void sendResponseToSiebel(Socket client,String responseMsg) throws SiebelPluginException {

		if (client.isClosed()) {
			logger.warn(SiebelResourceMsg.WARN_SOCKET_TIMEDOUT,new Object[] { "" });
			return;
		}
		DataOutputStream out;

		try {
			out = new DataOutputStream(client.getOutputStream());
			out.writeBytes(responseMsg);
		} catch (IOException e) {
			logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED,new Object[] { e.getMessage() });
		}
		SocketListenerUtil.closeSocket(client, logger, context);

	}



}
