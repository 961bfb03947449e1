/*
 * Runs a worker thread that polls the shared CIEventDataSingleton for events queued under this
 * connection's uid and the receiver's schema, and turns each event's rows into process events. For
 * each row whose mode the activity publishes on, the row's XML is parsed into an ordered map of
 * field texts and nested record lists, driven by the component interface's properties, then
 * written as an ActivityOutput element. The queue row is marked through the session's
 * TIB_MQUEUE_DATA_CI component before anything is raised. start begins the loop and stop or
 * destroy ends it; marking needs the service set through setCiEventReceiverService, and without it
 * the mark fails and is only logged.
 */
package com.tibco.bw.palette.drarirex.runtime.cieventreceiver;

import DrariRex.Generated.CompIntfc.ITibMqueueDataCi;
import DrariRex.Generated.CompIntfc.ITibMqueueDataCiCollection;
import DrariRex.Generated.CompIntfc.TibMqueueDataCi;

import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.eventlistener.CIEventDataSingleton;
import com.tibco.bw.palette.drarirex.runtime.eventlistener.CIOutboundData;
import com.tibco.bw.palette.drarirex.runtime.eventsource.fault.DrariRexPluginException;
import com.tibco.bw.palette.drarirex.runtime.helper.XMLUtil;
import com.tibco.bw.palette.drarirex.runtime.util.CommonPSFTHelper;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.drarirex.runtime.ComponentInterfaceRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;
import com.tibco.bw.sharedresource.drarirex.runtime.PsFieldsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.PsRecordsRuntime;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.genxdm.bridgekit.content.TypedContentHelper;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.xs.components.ElementDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the events that the shared CI event listener queued for this receiver's connection and
 * component interface, and raises each one whose component mode the receiver publishes on as a
 * process event: the component interface's properties and records, read from the queue row's XML.
 * The queue row is marked processed (P) before the events are raised, or in error (E) when its data could not
 * be read.
 */
public class CIEventReceiverServiceThread<N> implements Runnable {

	/** The component modes that a queue row holds: add, update, update all, correction. */
	private static final String MODE_ADD = "A", MODE_UPDATE = "U", MODE_UPDATE_ALL = "L", MODE_CORRECTION = "C";

	/**
	 * Written by start and stop on other threads and read by the loop on each pass, hence
	 * volatile.
	 */
	private volatile boolean running;

	private final EventSourceContext<N> context;

	private final DrariRexConfigurationResource sharedResource;

	private final CIEventReceiver activityConfig;

	private final ActivityLogger logger;

	/**
	 * Supplies the component interface's name and the property fields and records that drive both
	 * parsing and output.
	 */
	private final ComponentInterfaceRuntime sharedResourceSchema;

	/**
	 * Not final and set after construction; updateStatus reads its session handle for each event.
	 */
	private CIEventReceiverService<N> ciEventReceiverService;

	public CIEventReceiverServiceThread(EventSourceContext<N> context, DrariRexConfigurationResource sharedResource,
			CIEventReceiver activityConfig, ActivityLogger logger, ComponentInterfaceRuntime sharedResourceSchema) {
		this.context = context;
		this.sharedResource = sharedResource;
		this.activityConfig = activityConfig;
		this.logger = logger;
		this.sharedResourceSchema = sharedResourceSchema;
	}

	public void setCiEventReceiverService(CIEventReceiverService<N> ciEventReceiverService) {
		this.ciEventReceiverService = ciEventReceiverService;
	}

	/**
	 * The flag is set before the thread starts, so the loop's first test sees true; a second call
	 * would start another thread polling the same event name.
	 */
	public void start() {
		Thread thread = new Thread(this);
		// Keeps the generated suffix, so Thread-7 becomes CIEventReceiver-Thread-7 and several
		// receivers stay apart in the logs.
		thread.setName("CIEventReceiver-" + thread.getName());
		running = true;
		thread.start();
	}

	/** Clears the flag and wakes the thread if it waits for an event. */
	public void stop() {
		running = false;
		CIEventDataSingleton events = CIEventDataSingleton.getInstance();
		// notifyAll needs the singleton's monitor; the wake-up is aimed at a reader waiting on
		// that same object.
		synchronized (events) {
			events.notifyAll();
		}
	}

	public void destroy() {
		// Same as stop; nothing else is released here.
		stop();
	}

	@Override
	public void run() {
		logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_CI_EVENT_SERVICE_THREAD_START, Thread.currentThread().getName());
		// the listener queues the events under the connection's uid and the event name
		String eventName = sharedResource.getUid() + "-" + activityConfig.getSchema();
		// an interrupt, which readCIPubEvent keeps on the thread, ends the loop too
		while (running && !Thread.currentThread().isInterrupted()) {
			// A null result is skipped and the loop tests the flag and the interrupt again.
			CIOutboundData event = CIEventDataSingleton.getInstance().readCIPubEvent(eventName, logger);
			// Rechecking the flag means an event read after stop is neither processed nor marked.
			if (event != null && running) {
				logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_CI_RECEIVED_EVENT, eventName, event.getSeqNumber());
				processEvent(event);
			}
		}
		logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_CI_EVENT_SERVICE_THREAD_STOP, Thread.currentThread().getName());
	}

	/** Reads the event's rows, marks its queue row, then raises what it read: the outputs, or the fault. */
	private void processEvent(CIOutboundData event) {
		// Outputs are only gathered inside the loop, so a failure on any row raises none of them,
		// even those built before it.
		List<N> outputs = new ArrayList<N>();
		Exception failure = null;
		try {
			ITibMqueueDataCiCollection rows = event.getEventData();
			// Indexed by long from zero to getCount() minus one; an empty collection gives no
			// outputs, but the row is still marked P.
			for (long i = 0; i < rows.getCount(); i++) {
				ITibMqueueDataCi row = rows.item(i);
				// A row whose mode is switched off in the activity, or is null or unknown, is only
				// traced.
				if (!isPublished(row.getTibMode())) {
					logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_CI_EVENT_RECEIVER_SKIPPED_EVENT, event.getEventName(), row.getTibMode());
					continue;
				}
				logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_CI_PROCESSING_RECEIVED_EVENT, event.getEventName());
				// Parsing and building can throw; either ends the loop through the catch below.
				outputs.add(prepareOutput(readProperties(row.getTibMsgData())));
			}
		} catch (Exception e) {
			failure = e;
		}
		// The mark is written before any event is raised, and on success also when every row was
		// skipped.
		updateStatus(event.getSeqNumber(), failure == null ? "P" : "E"); //$NON-NLS-1$ //$NON-NLS-2$
		if (failure != null) {
			logger.error(DrariRexMessageBundle.DRARIREX_ERROR_COMMON_EXCEPTION, failure.getMessage());
			// The fault goes out as the event itself in place of outputs; String.valueOf turns a
			// null message into the text null rather than failing.
			context.newEvent(new DrariRexPluginException(context,
					String.valueOf(DrariRexMessageBundle.DRARIREX_ERROR_COMMON_EXCEPTION.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_ERROR_COMMON_EXCEPTION.format(String.valueOf(failure.getMessage()))));
			return;
		}
		for (N output : outputs) {
			context.newEvent(output);
			logger.debug(DrariRexMessageBundle.DRARIREX_DEBUG_CI_EVENT_RECEIVER_OUTPUT, context.getEventSourceName(),
					context.getProcessName(), XMLUtil.serializeNodeWithPrettyFormat(output, context.getXMLProcessingContext()));
		}
		logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_CI_COMPLETED_PROCESSING_RECEIVED_EVENT, event.getEventName());
	}

	/**
	 * Each mode needs its own publish flag; the constants are compared first, so a null mode gives
	 * false without a NullPointerException.
	 */
	private boolean isPublished(String mode) {
		return MODE_ADD.equals(mode) && activityConfig.isPublishOnAdd()
				|| MODE_UPDATE.equals(mode) && activityConfig.isPublishOnUpdate()
				|| MODE_UPDATE_ALL.equals(mode) && activityConfig.isPublishOnUpdateAll()
				|| MODE_CORRECTION.equals(mode) && activityConfig.isPublishOnCorrection();
	}

	/** Marks the queue row of that sequence number, so that the listener reads it no more. */
	private void updateStatus(long seqNumber, String status) {
		try {
			// A missing service or session ends in the catch below, so the row is left unmarked
			// while the events are still raised.
			TibMqueueDataCi queue = (TibMqueueDataCi) ciEventReceiverService.getSessionHandle().getComponent("TIB_MQUEUE_DATA_CI");
			queue.setInteractiveMode(false);
			queue.setTibSeq(new BigDecimal(seqNumber));
			// get returns false when no row has that sequence number; then nothing is saved or
			// traced.
			if (queue.get()) {
				queue.setTibStatus(status);
				queue.save();
				logger.trace("P".equals(status) ? DrariRexMessageBundle.DRARIREX_TRACE_CI_RECORD_STATUS_P //$NON-NLS-1$
						: DrariRexMessageBundle.DRARIREX_TRACE_CI_RECORD_STATUS_E, seqNumber);
			}
		} catch (Exception e) {
			// Errors are logged and swallowed, so processEvent goes on to raise its outputs or
			// fault.
			logger.error(DrariRexMessageBundle.DRARIREX_ERROR_JOA_EXCEPTION, e.getMessage());
		}
	}

	/** The component interface's properties in the row's XML: its fields' texts, and a list of items for each record. */
	private Map<String, Object> readProperties(String data) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// A message with a DOCTYPE fails to parse, which marks the row E and raises the fault.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)))
				.getDocumentElement();
		// The root element stands for the component interface itself; its direct children are
		// matched against the top-level fields and records.
		return readRecord(root, sharedResourceSchema.getCiProperties().getFields(), sharedResourceSchema.getCiProperties().getRecords());
	}

	/**
	 * Builds one level: configured fields first, then configured records, each in configuration
	 * order, which the LinkedHashMap keeps for addValues. Only direct children are matched, by
	 * exact node name. A field with several matching children keeps the last one's text, so two
	 * EMPLID children holding 1 and 2 give EMPLID=2; a field with no match is left out. A record
	 * always gets an entry: one nested map per matching child, or an empty list when none match.
	 */
	private Map<String, Object> readRecord(Element element, List<PsFieldsRuntime> fields, List<PsRecordsRuntime> records) {
		Map<String, Object> values = new LinkedHashMap<>();
		// A null field or record list is treated as empty.
		for (PsFieldsRuntime field : fields == null ? new ArrayList<PsFieldsRuntime>() : fields) {
			for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (field.getName().equals(child.getNodeName())) {
					values.put(field.getName(), child.getTextContent());
				}
			}
		}
		for (PsRecordsRuntime record : records == null ? new ArrayList<PsRecordsRuntime>() : records) {
			List<Map<String, Object>> items = new ArrayList<>();
			for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (record.getRecordName().equals(child.getNodeName())) {
					// Recurses with the record's own fields and child records, so nesting goes as
					// deep as the configuration does.
					items.add(readRecord((Element) child, record.getFields(), record.getRecords()));
				}
			}
			// only an effective-dated record has a current row to keep
			if (activityConfig.isPublishCurrentRecord() && !items.isEmpty()
					&& items.stream().allMatch(item -> CommonPSFTHelper.getEffectiveDateFromNodeValue(item) != null)) {
				logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_CI_EVENT_RECEIVER_PUBLISH_CURRENT_RECORD, record.getRecordName());
				// Applied only when every item carries an effective date; one item without it
				// leaves the whole list as read.
				CommonPSFTHelper.checkPublishCurrentRecordAndUpdate(items);
			}
			values.put(record.getRecordName(), items);
		}
		return values;
	}

	/** ActivityOutput, its body, and in it the component interface's PROPERTIES. */
	@SuppressWarnings("unchecked")
	private <A> N prepareOutput(Map<String, Object> properties) {
		logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_CI_START_PREPARING_OUTPUT_FOR_ACTIVITY, activityConfig.getSchema());
		ElementDefinition outputType = context.getEventSourceOutputType();
		TypedContext<N, A> tcx = context.getXMLTypedContext();
		Map<String, String> nsBindings = new HashMap<String, String>();
		// Binds ns0 to the output type's namespace for the root element; the inner elements are
		// written in no namespace.
		nsBindings.put("ns0", outputType.getTargetNamespace()); //$NON-NLS-1$
		SequenceBuilder<N, A> nodeSource = tcx.newSequenceBuilder();
		TypedContentHelper<A> helper = new TypedContentHelper<A>(nodeSource, tcx.getSchema().getComponentProvider(), tcx.getAtomBridge());
		helper.start();
		// Opens ActivityOutput, body, the component interface's name and PROPERTIES in turn; the
		// four endComplex calls below close them in reverse and must stay paired with these.
		helper.startComplex(outputType.getTargetNamespace(), "ActivityOutput", nsBindings, null); //$NON-NLS-1$
		helper.startComplex("", "body", null, null); //$NON-NLS-1$ //$NON-NLS-2$
		helper.startComplex("", sharedResourceSchema.getCiName(), null, null); //$NON-NLS-1$
		helper.startComplex("", "PROPERTIES", null, null); //$NON-NLS-1$ //$NON-NLS-2$
		addValues(properties, helper);
		helper.endComplex();
		helper.endComplex();
		helper.endComplex();
		helper.endComplex();
		helper.end();
		logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_CI_COMPLETED_PREPARING_OUTPUT_FOR_ACTIVITY, activityConfig.getSchema());
		// The builder's node is the document around the output, so its first child element is
		// ActivityOutput.
		return tcx.getModel().getFirstChildElement(nodeSource.getNode());
	}

	@SuppressWarnings("unchecked")
	private <A> void addValues(Map<String, Object> values, TypedContentHelper<A> helper) {
		// A List becomes an element named for the record, holding one item element per map,
		// written recursively, and is empty for an empty list; anything else is cast to String as
		// a simple element, which holds because readRecord stores only texts and lists.
		for (Map.Entry<String, Object> value : values.entrySet()) {
			if (value.getValue() instanceof List) {
				helper.startComplex("", value.getKey(), null, null); //$NON-NLS-1$
				for (Map<String, Object> item : (List<Map<String, Object>>) value.getValue()) {
					helper.startComplex("", "item", null, null); //$NON-NLS-1$ //$NON-NLS-2$
					addValues(item, helper);
					helper.endComplex();
				}
				helper.endComplex();
			} else {
				helper.simpleElement("", value.getKey(), (String) value.getValue()); //$NON-NLS-1$
			}
		}
	}
}
