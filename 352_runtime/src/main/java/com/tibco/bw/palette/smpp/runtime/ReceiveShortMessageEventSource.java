/*
 * Turns inbound SMPP deliver_sm messages into process events. customizeInit rejects a
 * transmit-only bind and fixes which kind of message to publish. customizeStart registers this
 * object as a listener on the shared connection's receiver, and customizeStop removes it. Of the
 * two callbacks, onDefaultMessage and onDeliveryReceipt, only the one matching the configured
 * event type builds an XML event under the root from getOutputRootElement and passes it to
 * eventSourceContext.newEvent; a failure while building becomes an SmppEventSourceFault event
 * instead. started and processingContext are set on start and cleared on stop.
 */
package com.tibco.bw.palette.smpp.runtime;

import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;
import com.tibco.bw.palette.smpp.runtime.fault.SmppActivityLifeCycleFault;
import com.tibco.bw.palette.smpp.runtime.fault.SmppEventSourceFault;
import com.tibco.bw.palette.smpp.runtime.resource.RuntimeMessageBundle;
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
import com.tibco.bw.tools.smpp.common.bean.SubscribeEventType;
import com.tibco.bw.tools.smpp.common.util.ConfigurationHelper;
import com.tibco.bw.tools.smpp.common.util.DataCodingHelper;
import com.tibco.bw.tools.smpp.common.util.SmppHelper;
import com.tibco.bw.tools.smpp.common.util.Util;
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

public class ReceiveShortMessageEventSource<N> extends BaseEventSource<N> implements SmppMessageListener{

	/**
	 * Source configuration: getEventType selects the subscribed event, and isServiceTypeFlag
	 * controls whether a ServiceType element is written.
	 */
	@Property
	public ReceiveShortMessage eventSourceConfig;

	/**
	 * Shared SMPP connection; it supplies the bind type, the receiver this source listens on and
	 * the default encoding for message bodies.
	 */
	@Property(name = "connection")
	public SmppConnectionResource sharedResource;

	/**
	 * Set in customizeInit; both callbacks compare against it, and getActivityOutputType uses it
	 * to choose the root element name.
	 */
	private SubscribeEventType subscribeEventType = null;
	/**
	 * Captured in customizeStart and used by the callbacks to build events; null again after stop.
	 */
	private ProcessingContext<N> processingContext = null;
	private boolean started = false;

	@Override
	public void customizeInit(EventSource.EventSourceKind kind) throws ActivityLifecycleFault {
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_RECEIVESHORTMESSAGE_INITIALIZE,new Object[]{eventSourceContext.getEventSourceId()});
		}
		
		// A transmitter-only bind cannot receive messages, so initialization fails with a
		// lifecycle fault naming this event source.
		if (BindType.BIND_TX == ConfigurationHelper.toBindType(sharedResource.getBindType())) {
			throw new SmppActivityLifeCycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_CANTRECEIVE_ON_TX,new Object[]{eventSourceContext.getEventSourceId()}));
		}
		
		subscribeEventType = ConfigurationHelper.toSubscribeEventType(eventSourceConfig.getEventType());
		started = false;
	}

	@Override
	protected void customizeDestroy() {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_RECEIVESHORTMESSAGE_DESTROY,new Object[]{eventSourceContext.getEventSourceId()});
		}
		started = false;
	}

	@Override
	protected void customizeStart() {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_RECEIVESHORTMESSAGE_START,new Object[]{eventSourceContext.getEventSourceId()});
		}
		
		try {
			// Assigned before addListener, so it is already in place when the first callback
			// arrives.
			processingContext = eventSourceContext.getXMLProcessingContext();
			sharedResource.getReceiver().addListener(this);
			started = true;

		} catch (Exception e) {
			// Any exception from registering, including one from a missing receiver, is rethrown
			// as a lifecycle fault and leaves started false.
			throw new SmppActivityLifeCycleFault(e);
		}

	}

	@Override
	public void onDefaultMessage(byte[] bytes, DeliverSm dm) {
		
		// Messages are ignored unless this source subscribes to default messages.
		if (!SubscribeEventType.DEFAULT_MESSAGE.equals(subscribeEventType)) {
			return;
		}
		
		try {
			
			// The PDU's schedule and validity strings are converted to Calendars; a null result is
			// passed on and gives a null time value in the builder.
			Calendar st = SmppHelper.toDateTime(dm.getScheduleDeliveryTime());
			Calendar vt = SmppHelper.toDateTime(dm.getValidityPeriod());
			
			N event = buildDefaultMessageOutput(processingContext, 
					dm.getSourceAddr(), 
					dm.getDestAddress(), 
					dm.getPriorityFlag(), 
					st, 
					vt,
					dm.getSourceAddrTon(), 
					dm.getSourceAddrNpi(), 
					dm.getDestAddrTon(), 
					dm.getDestAddrNpi(), 
					bytes,
					dm.getDataCoding(),
					sharedResource.getDefaultEncoding(),
					dm.getServiceType());
			
			// release has nothing to free, because no resource is held per event.
			eventSourceContext.newEvent(event, new EventContext<N>() {

				private static final long serialVersionUID = 4963596764256131074L;

				@Override
				public void release() {		
				}
			});

		} catch (Exception e) {
			// A failure is published as a fault event rather than thrown back to the receiver's
			// calling thread; Integer.valueOf converts the bundle's error code.
			eventSourceContext.newEvent(new SmppEventSourceFault(eventSourceContext,
					Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode()),
					RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE,
					new Object[]{eventSourceContext.getEventSourceId(), 
					e.getLocalizedMessage()}));
		}

	}

	@Override
	public void onDeliveryReceipt(DeliverSm dm) {

		// Receipts are ignored unless this source subscribes to delivery receipts.
		if (!SubscribeEventType.SMSC_DELIVERY_RECEIPT.equals(subscribeEventType)) {
			return;
		}
		
		try {
			// The body is parsed as delivery receipt text; if parsing throws, the catch below
			// turns it into a fault event.
			DeliveryReceipt dr = dm.getShortMessageAsDeliveryReceipt();
			
			if (activityLogger.isInfoEnabled()) {
				activityLogger.info(RuntimeMessageBundle.INFO_PLUGIN_RECEIVESHORTMESSAGE_ONDELIVERYRECEIPT,new Object[]{dr.getId(), dm.getSourceAddr(), dm.getDestAddress(), dr.getFinalStatus(), dr});
			}

			// Only the instant from the receipt date is copied into a default-zone Calendar; a
			// null date makes setTime throw, which ends in the fault event.
			Calendar submitted = Calendar.getInstance();
			submitted.setTime(dr.getSubmitDate());

			Calendar done = Calendar.getInstance();
			done.setTime(dr.getDoneDate());

			N event = buildDeliveryReceiptOutput(
					processingContext, 
					dr.getId(), 
					dm.getSourceAddr(), 
					dm.getDestAddress(), 
					dm.getPriorityFlag(), 
					dr.getFinalStatus(), 
					submitted, 
					done, 
					dm.getSourceAddrTon(), 
					dm.getSourceAddrNpi(), 
					dm.getDestAddrTon(),
					dm.getDestAddrNpi(), 
					dr.getError(), 
					dr.getText(),
					dm.getServiceType());
			
			eventSourceContext.newEvent(event, new EventContext<N>() {

				private static final long serialVersionUID = 4963596764256131075L;

				@Override
				public void release() {
				}
			});

		} catch (Exception e) {
			eventSourceContext.newEvent(new SmppEventSourceFault(eventSourceContext,
					Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode()),
					RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE,
					new Object[]{eventSourceContext.getEventSourceId(), 
					e.getLocalizedMessage()}));
		} 

	}

	@Override
	protected void customizeStop() {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_RECEIVESHORTMESSAGE_STOP,new Object[] {eventSourceContext.getEventSourceId()});
		}
		// Guarded because the receiver may be null by the time the source stops.
		ShortMessageReceiver receiver = sharedResource.getReceiver();
		if(receiver != null){
			receiver.removeListener(this);
		}
		// Cleared after the listener is removed, so no later callback from this registration needs
		// it.
		processingContext = null;
		started = false;
	}

	@Override
	protected boolean customizeIsStarted() {
		return started;
	}

	@SuppressWarnings("unchecked")
	private <N,A> N buildDefaultMessageOutput(
			ProcessingContext<N> context,
			String src,
			String dest,
			byte pri,
			Calendar st,
			Calendar vt,
			byte stp,
			byte snp,
			byte dtp,
			byte snp2,
			byte[] b,
			byte dataCoding,
			String defaultEncoding,
			String serviceType){


		// Each call creates a new document, so separate events never share nodes.
		Object outEventRoot = (Object) getOutputRootElement(context);
		// The mutable model and the factory for the root's document are what allow children to be
		// appended.
		MutableModel m = context.getMutableContext().getModel();
		NodeFactory factory = m.getFactory(outEventRoot);

		XmlHelper.addChildElement(factory, m, outEventRoot, "SourceNumber", src,false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "DestinationNumber", dest,false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "Priority",pri, true);

		// printDateTime writes the lexical xsd:dateTime form, including the Calendar's zone
		// offset.
		XmlHelper.addChildElement(factory, m, outEventRoot, "ScheduleDeliveryTime",st != null ? DatatypeConverter.printDateTime(st) : null, true);
		XmlHelper.addChildElement(factory, m, outEventRoot, "ValidityPeriod",vt != null ? DatatypeConverter.printDateTime(vt): null, true);


		String sourceTypeOfNumber = typeOfNumberToString(stp);
		String sourceNumericPlanIndicator = numericPlanIndicatorToString(snp);
		String destTypeOfNumber = typeOfNumberToString(dtp);
		String destNumericPlanIndicator = numericPlanIndicatorToString(snp2);


		XmlHelper.addChildElement(factory, m, outEventRoot, "SourceTypeOfNumber", sourceTypeOfNumber, false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "SourceNumericPlanIndicator", sourceNumericPlanIndicator, false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "DestTypeOfNumber", destTypeOfNumber, false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "DestNumericPlanIndicator", destNumericPlanIndicator, false);

		// The payload bytes are decoded according to the PDU's data coding, together with the
		// connection's default encoding.
		XmlHelper.addChildElement(factory, m, outEventRoot, "Message", DataCodingHelper.getMessageFromBytes(b, dataCoding, sharedResource.getDefaultEncoding()),true);

		if(eventSourceConfig.isServiceTypeFlag()){
			// When the flag is on, ServiceType is always written, as an empty string if the PDU
			// carries none.
			if(null == serviceType) serviceType = "";
			XmlHelper.addChildElement(factory, m, outEventRoot, "ServiceType", serviceType, true);
		}


		if(getActivityLogger().isDebugEnabled()){
			// The raw payload is also logged as a hex dump, so the decoded text can be checked
			// against the original bytes.
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT_BYTES,new Object[]{eventSourceContext.getEventSourceName(), Util.hexDump(b)});
			String outEventStr = XMLUtils.serializeNode((N) outEventRoot, context);
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,new Object[]{eventSourceContext.getEventSourceName(), outEventStr,eventSourceContext.getEventSourceName()});
		}
		return (N) outEventRoot;
	}

	// Falls back to the raw numeric value when the byte is not a known type of number
	private String typeOfNumberToString(byte stp){
		// Example: if TypeOfNumber.valueOf rejects the byte 9, the element text becomes 9 instead
		// of a name.
		try {
			return ConfigurationHelper.fromTypeOfNumber(TypeOfNumber.valueOf(stp));
		} catch (IllegalArgumentException e) {
			return String.valueOf(stp);
		}
	}

	// Falls back to the raw numeric value when the byte is not a known numbering plan indicator
	private String numericPlanIndicatorToString(byte snp){
		try {
			// Same fallback as for type of number, but applied to the numbering plan indicator
			// byte.
			return ConfigurationHelper.fromNumericPlanIndicator(NumberingPlanIndicator.valueOf(snp));
		} catch (IllegalArgumentException e) {
			return String.valueOf(snp);
		}
	}

	@SuppressWarnings("unchecked")
	private <N,A> N buildDeliveryReceiptOutput(
			ProcessingContext<N> context,
			String id, 
			String src, 
			String dest, 
			byte pri, 
			DeliveryReceiptState status,  
			Calendar submitted,
			Calendar done,
			byte stp,
			byte snp,
			byte dtp,
			byte dnp,
			String err,
			String text,
			String serviceType){

		Object outEventRoot = (Object) getOutputRootElement(context);
		MutableModel m = context.getMutableContext().getModel();
		NodeFactory factory = m.getFactory(outEventRoot);

		XmlHelper.addChildElement(factory, m, outEventRoot, "MessageID", id,false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "SourceNumber", src,false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "DestinationNumber", dest,false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "Priority",pri, false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "DeliveryStatus",DescriptiveDeliveryStatus.parse(status), false);

		XmlHelper.addChildElement(factory, m, outEventRoot, "SubmissionTime",submitted != null ? DatatypeConverter.printDateTime(submitted): null, false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "CompletionTime",done != null ? DatatypeConverter.printDateTime(done) : null, false);

		String sourceTypeOfNumber = typeOfNumberToString(stp);
		String sourceNumericPlanIndicator = numericPlanIndicatorToString(snp);
		String destTypeOfNumber = typeOfNumberToString(dtp);
		String destNumericPlanIndicator = numericPlanIndicatorToString(dnp);
		XmlHelper.addChildElement(factory, m, outEventRoot, "SourceTypeOfNumber", sourceTypeOfNumber, false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "SourceNumericPlanIndicator", sourceNumericPlanIndicator, false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "DestTypeOfNumber", destTypeOfNumber, false);
		XmlHelper.addChildElement(factory, m, outEventRoot, "DestNumericPlanIndicator", destNumericPlanIndicator, false);


		XmlHelper.addChildElement(factory, m, outEventRoot, "Error", err, true);
		XmlHelper.addChildElement(factory, m, outEventRoot, "Message", text, true);

		if(eventSourceConfig.isServiceTypeFlag()){
			if(null == serviceType){
				serviceType = "";
			}
			XmlHelper.addChildElement(factory, m, outEventRoot, "ServiceType", serviceType, true);
		}

		if(getActivityLogger().isDebugEnabled()){
			String outStr = XMLUtils.serializeNode((N) outEventRoot, context);
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,new Object[]{eventSourceContext.getEventSourceName(), outStr,eventSourceContext.getEventSourceName()});
		}

		return (N) outEventRoot;	 
	}

	@Override
	protected String getActivityOutputType() {
		// Any subscription other than DEFAULT_MESSAGE, including null before init, yields the
		// delivery receipt element name.
		return SubscribeEventType.DEFAULT_MESSAGE.equals(subscribeEventType)?"ReceiveDefaultMessageOutputClass":"ReceiveDeliveryReceiptOutputClass";
	}
}
