/*
 * Turns inbound SMPP deliver_sm PDUs into process events. On start it registers itself with the
 * shared connection's receiver, and the receiver then calls onDefaultMessage or onDeliveryReceipt.
 * Only the callback that matches the event type chosen in init builds an event; the other returns
 * at once. Each event is an output root element with child elements for the addresses, priority,
 * times, type-of-number and numbering-plan names, and text. Errors are sent as fault events rather
 * than thrown back to the receiver. stop unregisters the listener and drops the processing
 * context.
 */
package com.tibco.bw.palette.smpp.runtime;

import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;
import com.tibco.bw.palette.smpp.runtime.fault.SmppActivityLifeCycleFault;
import com.tibco.bw.palette.smpp.runtime.fault.SmppEventSourceFault;
import com.tibco.bw.palette.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.palette.smpp.runtime.util.Util;
import com.tibco.bw.palette.smpp.runtime.util.XmlHelper;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.smpp.runtime.ShortMessageReceiver;
import com.tibco.bw.sharedresource.smpp.runtime.SmppConnectionResource;
import com.tibco.bw.sharedresource.smpp.runtime.SmppMessageListener;
import com.tibco.bw.tools.smpp.common.bean.DescriptiveDeliveryStatus;
import com.tibco.bw.tools.smpp.common.bean.SegmentDescriptor;
import com.tibco.bw.tools.smpp.common.bean.SubscribeEventType;
import com.tibco.bw.tools.smpp.common.util.ConfigurationHelper;
import com.tibco.bw.tools.smpp.common.util.DataCodingHelper;
import com.tibco.bw.tools.smpp.common.util.SmppHelper;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.jsmpp.bean.BindType;
import org.jsmpp.bean.DeliverSm;
import org.jsmpp.bean.DeliveryReceipt;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.TypeOfNumber;
import org.jsmpp.util.DeliveryReceiptState;

public class ReceiveShortMessageEventSource<N> extends BaseEventSource<N> implements SmppMessageListener {

	@Property
	public ReceiveShortMessage eventSourceConfig;
	
	@Property(name = "connection")
	public SmppConnectionResource sharedResource;
	
	/**
	 * Set in init from the configured event type; it decides which callback emits events and which
	 * output element name getActivityOutputType returns.
	 */
	private SubscribeEventType subscribeEventType = null;
	
	/**
	 * Captured in start and cleared in stop; both callbacks build their event nodes with it.
	 */
	private ProcessingContext<N> processingContext = null;
	
	/**
	 * Reported by isStarted; init, stop and destroy set it to false, and only a successful start
	 * sets it to true.
	 */
	private boolean started = false;
	
	@Override
	public void customizeInit(EventSource.EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_RECEIVESHORTMESSAGE_INITIALIZE, new Object[] { eventSourceContext.getEventSourceId() });
		}
		
		// A transmitter-only bind cannot receive deliver_sm, so init fails at once with a
		// lifecycle fault rather than waiting for messages that never arrive.
		if (ConfigurationHelper.toBindType(sharedResource.getBindType()) == BindType.BIND_TX) {
			throw new SmppActivityLifeCycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_CANTRECEIVE_ON_TX,
					new Object[] { eventSourceContext.getEventSourceId() }));
		}
		
		subscribeEventType = ConfigurationHelper.toSubscribeEventType(eventSourceConfig.getEventType());
		
		started = false;
	}

	@Override
	protected void customizeDestroy() {
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_RECEIVESHORTMESSAGE_DESTROY, new Object[] { eventSourceContext.getEventSourceId() });
		}
		
		started = false;
	}

	@Override
	protected void customizeStart() {
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_RECEIVESHORTMESSAGE_START, new Object[] { eventSourceContext.getEventSourceId() });
		}

		try {
			// The processing context is stored before the listener is registered, so a callback
			// that arrives right after addListener can already build nodes.
			processingContext = eventSourceContext.getXMLProcessingContext(); 
					
			sharedResource.getReceiver().addListener(this);
			
			started = true;
		} catch (Exception e) {
			// Any failure here, including a null receiver, surfaces as an
			// SmppActivityLifeCycleFault and leaves started false.
			throw new SmppActivityLifeCycleFault(e);
		}
	}

	@Override
	public void onDefaultMessage(DeliverSm deliverSm) {
		// Registered listeners get both callback kinds; this one ignores default messages unless
		// it was configured for them.
		if (!SubscribeEventType.DEFAULT_MESSAGE.equals(subscribeEventType)) {
			return;
		}

		try {
			byte[] bytes = SmppHelper.extractMessage(deliverSm);

			// The raw bytes are decoded using the PDU's data coding together with the connection's
			// default encoding; the raw bytes also go to the debug log as a hex dump.
			String message = DataCodingHelper.getMessageFromBytes(bytes, deliverSm.getDataCoding(), sharedResource.getDefaultEncoding());

			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_RECEIVESHORTMESSAGE_OUTPUT, new Object[] {deliverSm.getSourceAddr(), deliverSm.getDestAddress(),
						deliverSm.getPriorityFlag(), deliverSm.getScheduleDeliveryTime(), deliverSm.getValidityPeriod(),
						(short)deliverSm.getDataCoding(), Util.hexDump(bytes), message });
			}

			// The SMPP time strings are converted to Calendar here; a deliver_sm has no segment
			// information, so the segment descriptor passed on is null.
			Calendar scheduleDeliveryTime = SmppHelper.toDateTime(deliverSm.getScheduleDeliveryTime());
			Calendar validityPeriod = SmppHelper.toDateTime(deliverSm.getValidityPeriod());

			N eventMessage = buildMessageEvent(processingContext, deliverSm.getSourceAddr(), deliverSm.getDestAddress(), 
					deliverSm.getPriorityFlag(), scheduleDeliveryTime, validityPeriod, null, 
					deliverSm.getSourceAddrTon(), deliverSm.getSourceAddrNpi(), 
					deliverSm.getDestAddrTon(), deliverSm.getDestAddrNpi(), message);

			// Events are created with an EventContext whose release does nothing.
			eventSourceContext.newEvent(eventMessage, new EventContext<N>() {
				private static final long serialVersionUID = 4963596764256131074L;
			
				@Override
				public void release() {
					// We don't have any resource to release. (No resource are
					// reusable.)
				}
			});
		} catch (Exception e) {
			// Any exception is turned into a fault event that carries the event source id and the
			// exception's message, so the receiver's callback thread never sees it.
			eventSourceContext.newEvent(new SmppEventSourceFault(eventSourceContext,
					Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode()), 
					RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE, new Object[] { eventSourceContext.getEventSourceId(), e.getLocalizedMessage() }));
		}
	}

	@Override
	public void onDeliveryReceipt(DeliverSm deliverSm) {
		// Ignores delivery receipts unless the source was configured for them.
		if (!SubscribeEventType.SMSC_DELIVERY_RECEIPT.equals(subscribeEventType)) {
			return;
		}

		try {
			// The short message text is parsed as a delivery receipt; a parse failure falls
			// through to the catch and becomes a fault event.
			DeliveryReceipt deliveryReceipt = deliverSm.getShortMessageAsDeliveryReceipt();
			if (activityLogger.isInfoEnabled()) {
				activityLogger.info(RuntimeMessageBundle.INFO_PLUGIN_RECEIVESHORTMESSAGE_ONDELIVERYRECEIPT, new Object[] { deliveryReceipt.getId(),
						deliverSm.getSourceAddr(), deliverSm.getDestAddress(), deliveryReceipt.getFinalStatus(), deliveryReceipt });
			}

			// If the receipt has a null submit or done date, setTime throws, and that too ends as
			// a fault event.
			Calendar submitDate = Calendar.getInstance();
			submitDate.setTime(deliveryReceipt.getSubmitDate());

			Calendar doneDate = Calendar.getInstance();
			doneDate.setTime(deliveryReceipt.getDoneDate());

			// The source and destination addresses go into the parameters named accepted and done.
			N deliveryReceiptEvent = buildDeliveryReceiptEvent(processingContext, deliveryReceipt.getId(), deliverSm.getSourceAddr(),
					deliverSm.getDestAddress(), deliverSm.getPriorityFlag(), deliveryReceipt.getFinalStatus(), submitDate,
					doneDate, deliverSm.getSourceAddrTon(), deliverSm.getSourceAddrNpi(), deliverSm.getDestAddrTon(), 
					deliverSm.getDestAddrNpi(), deliveryReceipt.getError(), deliveryReceipt.getText());

			eventSourceContext.newEvent(deliveryReceiptEvent, new EventContext<N>() {
				private static final long serialVersionUID = 4963596764256131075L;
			
				@Override
				public void release() {
					// We don't have any resource to release. (No resource are reusable.)
				}
			});
		} catch (Exception e) {
			eventSourceContext.newEvent(new SmppEventSourceFault(eventSourceContext,
					Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode()), 
					RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE, new Object[] { eventSourceContext.getEventSourceId(), e.getLocalizedMessage() }));
		}
	}
	
	@Override
	protected void customizeStop() {
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_RECEIVESHORTMESSAGE_STOP, new Object[] { eventSourceContext.getEventSourceId() });
		}
		
		ShortMessageReceiver receiver = sharedResource.getReceiver();
		if (receiver != null) {
			// The receiver may be null here, unlike in start, so stop still completes after a
			// failed or partial start.
			receiver.removeListener(this);
		}
		
		processingContext = null;
		
		started = false;
	}
	
	/**
	 * Returns the flag set by start and cleared by init, stop and destroy; synchronization comes
	 * from the base class's isStarted.
	 */
	protected boolean customizeIsStarted() {
		return started;
	}	
	
	private <N, A> N buildMessageEvent(ProcessingContext<N> context, String sourceAddr, String destAddr, byte priorityFlag, Calendar serviceTime, Calendar validityPeriod, 
			SegmentDescriptor segDesc, byte sourceTon, byte sourceNpi, byte destTon, byte destNpi,  String message) {
		
		// The root element's name comes from getActivityOutputType, so for this builder it is the
		// default-message output type.
		N rootNode = getOutputRootElement(context);
		
		MutableModel m = context.getMutableContext().getModel();
		NodeFactory f = m.getFactory(rootNode);	
		
		XmlHelper.addChildElement(f, m, rootNode, "SourceNumber", sourceAddr, false);
		XmlHelper.addChildElement(f, m, rootNode, "DestinationNumber", destAddr, false);
		XmlHelper.addChildElement(f, m, rootNode, "Priority", priorityFlag, true);
		XmlHelper.addChildElement(f, m, rootNode, "ScheduleDeliveryTime", (serviceTime != null ? DatatypeConverter.printDateTime(serviceTime) : null), true);
		XmlHelper.addChildElement(f, m, rootNode, "ValidityPeriod", (validityPeriod != null ? DatatypeConverter.printDateTime(validityPeriod) : null ), true);
		
		// Numeric SMPP codes are written as names when they map to a known constant; otherwise the
		// decimal value is written, e.g. an unlisted byte 9 becomes "9".
		String sourceTonStr = toTypeOfNumberString(sourceTon);
		String sourceNpiStr = toNumericPlanIndicatorString(sourceNpi);
		String destTonStr = toTypeOfNumberString(destTon);
		String destNpiStr = toNumericPlanIndicatorString(destNpi);
		
		XmlHelper.addChildElement(f, m, rootNode, "SourceTypeOfNumber", sourceTonStr, false);
		XmlHelper.addChildElement(f, m, rootNode, "SourceNumericPlanIndicator", sourceNpiStr, false);
		XmlHelper.addChildElement(f, m, rootNode, "DestTypeOfNumber", destTonStr, false);
		XmlHelper.addChildElement(f, m, rootNode, "DestNumericPlanIndicator", destNpiStr, false);
		
		XmlHelper.addChildElement(f, m, rootNode, "Message", message, true);

		if (getActivityLogger().isDebugEnabled()) {
			String outputStr = XMLUtils.serializeNode(rootNode, context);
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { eventSourceContext.getEventSourceName(), outputStr, eventSourceContext.getEventSourceName() });
		}
		
		return rootNode;
	}
	
	/**
	 * Unknown values make TypeOfNumber.valueOf throw IllegalArgumentException, which is caught to
	 * fall back to the byte's decimal string.
	 */
	private String toTypeOfNumberString(byte ton) {
		String tonStr = null;
		try {
			tonStr = ConfigurationHelper.fromTypeOfNumber(TypeOfNumber.valueOf(ton));
		} catch(IllegalArgumentException e) {
			tonStr = String.valueOf(ton);
		}
		
		return tonStr;
	}
	
	/**
	 * Same fallback as for type of number: an unknown numbering-plan byte is written as its
	 * decimal string.
	 */
	private String toNumericPlanIndicatorString(byte npi) {
		String npiStr = null;
		try {
			npiStr = ConfigurationHelper.fromNumericPlanIndicator(NumberingPlanIndicator.valueOf(npi));
		} catch(IllegalArgumentException e) {
			npiStr = String.valueOf(npi);
		}
		
		return npiStr;
	}

	private <N, A> N buildDeliveryReceiptEvent(ProcessingContext<N> context, String messageId, String accepted, String done,  byte priorityFlag, DeliveryReceiptState messageState, 
			Calendar submissionTime, Calendar doneTime, byte sourceTon, byte sourceNpi, byte destTon, byte destNpi, String error, String text) {
		
		N rootNode = getOutputRootElement(context);
		
		MutableModel m = context.getMutableContext().getModel();
		NodeFactory f = m.getFactory(rootNode);	
		
		XmlHelper.addChildElement(f, m, rootNode, "MessageID", messageId, false);
		XmlHelper.addChildElement(f, m, rootNode, "SourceNumber", accepted, false);
		XmlHelper.addChildElement(f, m, rootNode, "DestinationNumber", done, false);
		XmlHelper.addChildElement(f, m, rootNode, "Priority", priorityFlag, false);
		// The receipt's final state is passed through DescriptiveDeliveryStatus.parse before being
		// written as the status element.
		XmlHelper.addChildElement(f, m, rootNode, "DeliveryStatus", DescriptiveDeliveryStatus.parse(messageState), false);
		XmlHelper.addChildElement(f, m, rootNode, "SubmissionTime",(submissionTime != null ? DatatypeConverter.printDateTime(submissionTime) : null), false);
		XmlHelper.addChildElement(f, m, rootNode, "CompletionTime", (doneTime != null ? DatatypeConverter.printDateTime(doneTime) : null), false);
		
		String sourceTonStr = toTypeOfNumberString(sourceTon);
		String sourceNpiStr = toNumericPlanIndicatorString(sourceNpi);
		String destTonStr = toTypeOfNumberString(destTon);
		String destNpiStr = toNumericPlanIndicatorString(destNpi);
		
		XmlHelper.addChildElement(f, m, rootNode, "SourceTypeOfNumber", sourceTonStr, false);
		XmlHelper.addChildElement(f, m, rootNode, "SourceNumericPlanIndicator", sourceNpiStr, false);
		XmlHelper.addChildElement(f, m, rootNode, "DestTypeOfNumber", destTonStr, false);
		XmlHelper.addChildElement(f, m, rootNode, "DestNumericPlanIndicator", destNpiStr, false);

		// The error code and text come from the parsed receipt and are added after the address
		// fields, the same order as the default-message event.
		XmlHelper.addChildElement(f, m, rootNode, "Error", error, true);
		XmlHelper.addChildElement(f, m, rootNode, "Message", text, true);
		
		if (getActivityLogger().isDebugEnabled()) {
			String outputStr = XMLUtils.serializeNode(rootNode, context);
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { eventSourceContext.getEventSourceName(), outputStr, eventSourceContext.getEventSourceName() });
		}
		
		return rootNode;
	}
	
	@Override
	protected String getActivityOutputType() {
		// DEFAULT_MESSAGE selects the default-message output element; any other value, including
		// null before init has run, selects the delivery-receipt element.
		return SubscribeEventType.DEFAULT_MESSAGE.equals(subscribeEventType) ? "ReceiveDefaultMessageOutputClass" : "ReceiveDeliveryReceiptOutputClass";
	}
	

}
