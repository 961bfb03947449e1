/*
 * Polls an IBM i data queue in a loop on the timer thread and turns each received entry into an
 * XML event for the event source. Each pass arms a watchdog on a private scheduled executor that
 * can interrupt the polling thread if the read takes too long. It then reads through
 * handleMessage, which writes back entries whose shared-message prefix does not match and signals
 * a retry. A received entry is hex-dumped when debug is on, converted by buildStructuredOutput
 * into a document with a Success flag and a Results element, and published with newEvent. A read
 * failure raises a fault event, waits the reconnect interval and restarts the event source, while
 * an empty read ends the loop.
 */
package com.tibco.bw.palette.as400.runtime.abstractActivity;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.BaseDataQueue;
import com.ibm.as400.access.DataQueueEntry;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.IllegalObjectTypeException;
import com.ibm.as400.access.KeyedDataQueueEntry;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.Monitor;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.runtime.MonitorEventSource;
import com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.as400.runtime.exception.IBMiEventSourceException;
import com.tibco.bw.palette.as400.runtime.exception.ParameterConvertException;
import com.tibco.bw.palette.as400.runtime.exception.SharedMessageNotMatchedException;
import com.tibco.bw.palette.as400.runtime.util.AS400DataQueueHelp;
import com.tibco.bw.palette.as400.runtime.util.AS400Factory;
import com.tibco.bw.palette.as400.runtime.util.AS400ParemeterHelp;
import com.tibco.bw.palette.as400.runtime.util.As400ActivityLogger;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Random;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;

public class MonitorTask<N> extends TimerTask {

	public Monitor monitor;
	public AS400Resource sharedResource;
	/**
	 * Holds the entry from the current pass; run resets it to null before each read so the second
	 * block sees only what this pass received.
	 */
	private DataQueueEntry entry;
	
	private AS400Factory as400factory;
	private AS400 as400Connection;
	private MonitorEventSource<N> eventSource;
	private BaseDataQueue m_DataQueue;
	private ActivityLogger activityLogger;
	private int timeout;
	/**
	 * Two-thread pool that runs Interrupter watchdogs; once cancel() shuts it down, the run loop
	 * stops at its next check.
	 */
	private final ScheduledThreadPoolExecutor interruptExecuter; 
	/**
	 * Seeded from the clock and used only for the random back-off in handleMessage.
	 */
	private Random rand;
	/**
	 * Leaves the factory, connection and queue unset; only the other constructor supplies them.
	 */
	public MonitorTask(MonitorEventSource<N> eventSource, Monitor monitor,
			AS400Resource sharedResource, ActivityLogger activityLogger, int timeout)
			throws ActivityLifecycleFault {
		this.eventSource = eventSource;
		this.monitor = monitor;
		this.sharedResource = sharedResource;
		this.activityLogger = activityLogger;
		this.timeout = timeout;
		this.interruptExecuter = new ScheduledThreadPoolExecutor(2);
		// Cancelled watchdogs are dropped from the executor queue at once instead of waiting there
		// until their delay expires.
		this.interruptExecuter.setRemoveOnCancelPolicy(true);
		rand = new Random(System.currentTimeMillis());

		} 
	
	/**
	 * Takes an open connection and queue; handleMessage reads from the queue and the debug hex
	 * dump takes its CCSID from the connection.
	 */
	public MonitorTask(MonitorEventSource<N> eventSource, Monitor monitor,AS400Resource sharedResource,AS400Factory as400factory,AS400 as400Connection,
			BaseDataQueue m_DataQueue,ActivityLogger activityLogger, int timeout)throws ActivityLifecycleFault {
		this.eventSource = eventSource;
		this.monitor = monitor;
		this.sharedResource=sharedResource;
		this.activityLogger = activityLogger;
		this.timeout = timeout;
		this.as400factory=as400factory;
		this.as400Connection=as400Connection;
		this.m_DataQueue=m_DataQueue;
		this.interruptExecuter = new ScheduledThreadPoolExecutor(2);
		this.interruptExecuter.setRemoveOnCancelPolicy(true);
		rand = new Random(System.currentTimeMillis());
	}
	
	/**
	 * A cancelled task is not run again, so its watchdog threads are released with it; the next
	 * start builds a new task.
	 */
	@Override
	public boolean cancel() {
		interruptExecuter.shutdownNow();
		return super.cancel();
	}

	@Override
	public void run() {
		// Keeps reading while the event source is started and cancel() has not shut down the
		// watchdog executor.
		while (eventSource.isStarted() && !interruptExecuter.isShutdown()) {
			ProcessingContext<N> pcx = eventSource.getEventSourceContext()
					.getXMLProcessingContext();
			N outputInfo = null;
			boolean as400ConnectionInterrupted = false;
			java.util.concurrent.ScheduledFuture<?> future = null;
			entry = null;
			try {
				// Watchdog delay is four times the read timeout in seconds, e.g. timeout 5 gives
				// 20 s, and timeout 0 gives 4 s.
				future = createInterrupter(timeout == 0 ? 4 : timeout * 4,
						TimeUnit.SECONDS);
				entry=handleMessage();
			} catch (SharedMessageNotMatchedException e) {
				// The mismatched entry was already written back; the finally block still cancels
				// the watchdog before the next pass.
				continue;
			} catch (Exception e) {
				eventSource.getEventSourceContext().newEvent(
						new EventSourceFault(eventSource.getEventSourceContext(), e));
				if (!as400ConnectionInterrupted
						&& (e instanceof InterruptedException)) {
					as400ConnectionInterrupted = true;
				}
				as400Connection=null;
				m_DataQueue=null;
				if (as400Connection == null &&  m_DataQueue== null ) {
					// Waits the reconnect interval in seconds, e.g. 30 gives 30000 ms, before
					// restarting the event source.
					try {
						Thread.sleep((monitor
								.getReconninterval()) * 1000);
					} catch (InterruptedException e1) {
						// Restores the interrupt flag, which the finally block then clears.
						Thread.currentThread().interrupt();
					}
					// restart event source
					eventSource.stop();
					// Stops, re-initialises as a process starter and restarts the event source;
					// entry is still null here, so the second block breaks out of this loop.
					eventSource
							.init(EventSource.EventSourceKind.PROCESS_STARTER);
					eventSource.start();
				}

			} finally {
				// cancel the job to free up thread pool resource if the
				// polling
				// work is done
				if (future != null && !future.isDone()) {
					// Stops a watchdog that has not fired so it cannot interrupt the next read.
					future.cancel(true);
				}
				// Clears an interrupt set by a watchdog that fired just after the read returned,
				// so the next read or sleep is not cut short.
				Thread.interrupted();

			}

			try {
				if (this.entry != null) {
					if (activityLogger.isDebugEnabled()) {
						StringBuffer sb = null;
						// Keyed entries have their key dumped as well; the connection CCSID is
						// used to render the text.
						if (this.entry instanceof com.ibm.as400.access.KeyedDataQueueEntry ) {
							sb = As400ActivityLogger
									.hexDump(
											"Monitor Activity received message with key",
											((KeyedDataQueueEntry)this.entry).getKey(),
											as400Connection.getCcsid());
							if (null != sb) {
								activityLogger.debug(
										RuntimeMessageBundle.DEBUG_ACTIVITY_HEXDUMP,
										new String[] { sb.toString() });
							}
						}
						sb = As400ActivityLogger.hexDump(
								"Monitor Activity received data buffer",
								this.entry.getData(),
								as400Connection.getCcsid());
						if (null != sb) {
							activityLogger
									.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_HEXDUMP,
											new String[] { sb.toString() });
						}
						activityLogger
								.debug(RuntimeMessageBundle.INFO_MONITOR_BUILD_OUTPUT);
					}
					outputInfo = this.buildStructuredOutput(pcx,
							entry );
					if (activityLogger.isDebugEnabled()) {
						String serializedNode = XMLUtils
								.serializeNode(outputInfo, eventSource
										.getEventSourceContext()
										.getXMLProcessingContext());
						activityLogger.debug(
								RuntimeMessageBundle.DEBUG_MONITOR_OUTPUT_DATA,
								new String[] { serializedNode });
					}
					// Publishes the built document as a new event for the process.
					eventSource.getEventSourceContext().newEvent(outputInfo, null);

				} else {
					// A read that returns no entry ends this run.
					break; // Queue timeout, and done
				}
			} catch (Exception e) {
				// Failures while building or publishing output are logged and raised as an
				// IBMiEventSourceException event; the loop then goes on to the next read.
				activityLogger.error(
						RuntimeMessageBundle.ERROR_MONITOR_PROCESS_DATA_FAILED,
						new String[] { e.toString() });
				Object[] param = new Object[1];
				param[0] = e.getMessage();
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_MONITOR_PROCESS_DATA_FAILED,
						param);

				IBMiEventSourceException e1 = new IBMiEventSourceException(
						eventSource.getEventSourceContext(), locMsg,
						RuntimeMessageBundle.ERROR_MONITOR_PROCESS_DATA_FAILED);

				eventSource.getEventSourceContext().newEvent(e1);
			
				
			}

		}

	}

	/**
	 * Schedules one Interrupter to fire after the given delay; run keeps the returned future so it
	 * can cancel it.
	 */
	public ScheduledFuture<?> createInterrupter(long timeout, TimeUnit timeunit){
		return this.interruptExecuter.schedule(new Interrupter(), timeout, timeunit);
	}
	
	class Interrupter implements Runnable {
		/**
		 * Captured when the Interrupter is created; createInterrupter is called from the polling
		 * thread, so this is the thread to interrupt.
		 */
		final Thread parent = Thread.currentThread();

		@Override
		public void run() {
			activityLogger.warn(RuntimeMessageBundle.ERROR_MONITOR_AS400_APICALL_INTERRUPTED);
			// The interrupt can end a pending read or sleep with an InterruptedException, which
			// run handles as a failure and restarts the event source.
			parent.interrupt();
			
		}
		
	}
	
	/**
	 * Read a DataQueueEntry and check the contents for the shared message
	 * matching between request and response
	 * @return DataQueueEntry object
	 * @throws ObjectDoesNotExistException
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws IllegalObjectTypeException
	 * @throws InterruptedException
	 * @throws SharedMessageNotMatchedException
	 */
	
	public DataQueueEntry handleMessage() throws ObjectDoesNotExistException, AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, SharedMessageNotMatchedException{
		AS400DataQueueHelp help = new AS400DataQueueHelp();
		EList<SchemaObjectMetadata> schemaList = monitor.getSchemaList();
		// The schema entry named sharedMessage gives the length of the prefix that is compared.
		SchemaObjectMetadata messageMetadata = help.getMetaData("sharedMessage", schemaList);
		
		// The configured key is passed only for keyed monitors; otherwise the key is null.
		DataQueueEntry entry = help.getAS400Message(m_DataQueue,
				monitor.isIsKey() ? monitor.getKeyValue() : null, timeout,false,"EQ");
		// Null means the read returned no entry, which run treats as the end of polling.
		if(entry==null){
			return null;
		}
		String value = null;
		if (monitor.isIsShared()) {
			boolean rightMessage = false;
			// Without sharedMessage metadata a shared monitor never matches, so every entry is
			// written back.
			if (messageMetadata != null) {
				AS400DataQueueKey dataQueueKey = new AS400DataQueueKey(as400Connection,messageMetadata.getAs400Length());
				dataQueueKey.setContents(entry.getData());
				value = dataQueueKey.getPreContent();
				// Case-insensitive comparison, e.g. a prefix of ORDERS matches a configured
				// orders.
				if (value.toLowerCase().equals(monitor.getSharedMessage().toLowerCase())) {
					rightMessage = true;
				} 
			}
			if (!rightMessage) {
				// Writes the entry back to the queue so another monitor on the same queue can
				// receive it.
				help.writeMessage(entry, m_DataQueue);
				if (activityLogger.isInfoEnabled() && !rightMessage && value!=null) {
					activityLogger.info(
							RuntimeMessageBundle.INFO_MONITOR_ISSHARED_PREVALUE,
							new String[] {
									eventSource.getEventSourceContext()
											.getEventSourceName(), monitor.getSharedMessage().toLowerCase(),
									value.toLowerCase() });
				}
				// Random back-off before retrying gives other monitors on the same queue a chance
				// to take the entry. The wait is between 0 and 1999 ms.
				int waittime = rand.nextInt(2000);
				Thread.sleep(waittime);
				// Tells run to skip output and start a new pass.
				throw new SharedMessageNotMatchedException();
			}
		}
		return entry;
	}
	/***
	 * Build the output data from the dataQueueEntry based on the schemaList from monitor
	 * @param pcx the ProcessingContext object
	 * @param entry the entry from dataQueue  
	 * @return N object
	 * @throws UnsupportedEncodingException
	 * @throws ParameterConvertException
	 */
	public <N, A> N buildStructuredOutput(ProcessingContext<N> pcx,  DataQueueEntry entry)
			throws UnsupportedEncodingException,  ParameterConvertException{


		
		// The root element is named after the event source output type and is a fresh document per
		// call.
		N outputType = this.getOutputSchema(pcx);

		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		
		N childNode = noteFactory.createElement("", "Success", "");
		// run only calls this with a non-null entry, so Success is true there.
		boolean success = entry != null;
		N valueNode = noteFactory.createText(String.valueOf(success));
		mutableModel.appendChild(childNode, valueNode);
		mutableModel.appendChild(outputType, childNode);
	
		N resultsNode = noteFactory.createElement("", "Results", "");
		mutableModel.appendChild(outputType, resultsNode);
		// Binary input is emitted raw: the key as text and the data as base64, e.g. bytes 0x01
		// 0x02 become AQI=.
		if(InputSourceEnum.BINARY.equals(this.monitor.getInputSource())) {
			
			TypedContext<N, A> tc = pcx.getTypedContext(null); 
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			// This factory is used only for the base64 text node; all other nodes come from
			// noteFactory.
			NodeFactory<N> factory =pcx.getMutableContext().getNodeFactory();
			
			if(entry instanceof KeyedDataQueueEntry){
				KeyedDataQueueEntry kdqe = (KeyedDataQueueEntry) entry;
				N keyNode = noteFactory.createElement("", "key", "");
				N keyValue = noteFactory.createText(kdqe.getKeyString());
				mutableModel.appendChild(keyNode, keyValue);
				mutableModel.appendChild(resultsNode, keyNode);
			}
			
			N bytesNode = noteFactory.createElement("", "bytes", "");
			mutableModel.appendChild(resultsNode, bytesNode);
			
			A atom = atomBridge.createBase64Binary(entry.getData());
			N bytesValue = factory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(bytesNode, bytesValue);
		} else {

			EList<SchemaObjectMetadata> schemaList = monitor.getSchemaList();
			AS400ParemeterHelp help = new AS400ParemeterHelp(sharedResource.getCcsid(),activityLogger,
					eventSource.getEventSourceContext().getEventSourceName());
			// Otherwise the schema list drives field-by-field decoding of the entry, using the
			// shared resource CCSID, into the Results element.
			help.generateQueueOutput(entry,schemaList,mutableModel,noteFactory,resultsNode);
		}
		
		
		return outputType;
	}

	/**
	 * Builds a document holding one empty root element in the given namespace with prefix ns0; a
	 * null context or root name throws IllegalArgumentException and builder errors are wrapped in
	 * RuntimeException.
	 */
	public static <N> N generateEmptyDocument(ProcessingContext<N> processContext, String rootName,
            String namespace) {
		if (processContext == null || rootName == null) {
            throw new IllegalArgumentException();
        } else {
            FragmentBuilder<N> builder = processContext.newFragmentBuilder();

            try {
                builder.startDocument(null,"xml");
                builder.startElement(namespace,rootName,"ns0");
                builder.endElement();
                builder.endDocument();
                N xDoc = builder.getNode();
                return xDoc;
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
	}

	private <N> N getOutputSchema(ProcessingContext<N> pcx) {
		ElementDefinition schema = this.eventSource.getEventSourceContext()
				.getEventSourceOutputType();

		MutableModel<N> model = pcx.getMutableContext().getModel();

		N outputXDoc = MonitorTask
				.generateEmptyDocument(pcx, schema.getLocalName(),
						schema.getTargetNamespace());
		// Returns the root element rather than the document node so callers append children under
		// the root.
		N outputRoot = model.getFirstChild(outputXDoc);

		return outputRoot;
	}

	/**
	 * Walks the schema recursively: each SchemaObjectNode becomes an element whose children are
	 * generated inside it, and each other entry becomes a text element filled from valueMap.
	 */
	protected <N> void generateOutput(EList<SchemaObjectMetadata> datalist,
			MutableModel<N> mutableModel, NodeFactory<N> noteFactory,
			N aS400_Search_OutputSchema,
			HashMap<SchemaObjectMetadata, Object> valueMap) {
		for (SchemaObjectMetadata data : datalist) {
			if (data instanceof SchemaObjectNode) {
				N itemNode = noteFactory.createElement("", data.getName(), "");
				mutableModel.appendChild(aS400_Search_OutputSchema, itemNode);
				SchemaObjectNode node = (SchemaObjectNode) data;
				EList<SchemaObjectMetadata> child = node.getChild();
				generateOutput(child, mutableModel, noteFactory, itemNode,
						valueMap);
			} else {
				createData(mutableModel, noteFactory,
						aS400_Search_OutputSchema, data.getName(),
						valueMap.get(data));
			}
		}
	}

	private <N> void createData(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, N parentNode, String nodeName,
			Object value) {
		// create elements for each node like key defined in XSD
		N attrItemNode = noteFactory.createElement("", nodeName, "");
		mutableModel.appendChild(parentNode, attrItemNode);

		// Values are trimmed, e.g. ABC followed by spaces becomes ABC.
		N NewDNvalueNode = noteFactory.createText(String.valueOf(value).trim());
		mutableModel.appendChild(attrItemNode, NewDNvalueNode);
	}

}
