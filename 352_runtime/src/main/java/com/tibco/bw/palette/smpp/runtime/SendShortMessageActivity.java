/*
 * Sends SMS messages over a pooled SMPP session as an asynchronous process activity. customizeInit
 * runs first: it rejects a receive-only bind and turns the configured numbering, receipt, alphabet
 * and transmission settings into the fields that every later run reads. For each run, customizeRun
 * calls evalOutput, which reads the input XML, borrows a session from the shared resource's pool
 * and sends through a ShortMessageSender. evalOutput then returns the session to the pool and
 * writes one MessageID element per returned ID. The output document or the exception goes to the
 * completion notifier.
 */
package com.tibco.bw.palette.smpp.runtime;

import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.runtime.core.ShortMessageSender;
import com.tibco.bw.palette.smpp.runtime.fault.MessageTooLongException;
import com.tibco.bw.palette.smpp.runtime.fault.MessageTooManySegementsException;
import com.tibco.bw.palette.smpp.runtime.fault.SmppActivityFault;
import com.tibco.bw.palette.smpp.runtime.fault.SmppActivityLifeCycleFault;
import com.tibco.bw.palette.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.palette.smpp.runtime.util.XmlHelper;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.smpp.runtime.SmppConnectionResource;
import com.tibco.bw.sharedresource.smpp.runtime.core.ExtendedClientSession;
import com.tibco.bw.sharedresource.smpp.runtime.core.SmppConnectionPool;
import com.tibco.bw.tools.smpp.common.bean.MessageContentTransmissionType;
import com.tibco.bw.tools.smpp.common.bean.MessageSegmentReferenceType;
import com.tibco.bw.tools.smpp.common.util.ConfigurationHelper;
import com.tibco.bw.tools.smpp.common.util.StringHelper;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.jsmpp.bean.Alphabet;
import org.jsmpp.bean.BindType;
import org.jsmpp.bean.MessageClass;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.SMSCDeliveryReceipt;
import org.jsmpp.bean.TypeOfNumber;

/**
 * Activity whose type parameter N is the XML node type of the process context.
 */
public class SendShortMessageActivity<N> extends BaseAsyncActivity<N> {

	/**
	 * Injected design-time settings, read only in customizeInit and converted there into the
	 * fields below.
	 */
	@Property
	public SendShortMessage activityConfig;
	
	
	private String configurationName = null;
	
	/**
	 * Source and destination number types and plans are resolved once at init; a null result from
	 * the converter makes init fail, so these are non-null whenever a run starts.
	 */
	private TypeOfNumber sourceTypeOfNumber = null;
	private NumberingPlanIndicator sourceNumberingPlanIndicator = null;
	private TypeOfNumber destTypeOfNumber = null;
	private NumberingPlanIndicator destNumberingPlanIndicator = null;

	/**
	 * Converted without null checks and passed to the sender as they are.
	 */
	private SMSCDeliveryReceipt deliveryReceipt = null;
	private Alphabet alphabet = null;
	private MessageClass messageClass = null;
	/**
	 * Parsed by enum valueOf on the upper-cased configuration string, so an unknown name or a null
	 * string makes init throw.
	 */
	private MessageContentTransmissionType messageContentTransmissionType = null;
	private MessageSegmentReferenceType messageSegmentReferenceType = null;
	

	/**
	 * Shared connection that supplies the bind type, the session pool, the default encoding and
	 * the payload and body size limits used on each send.
	 */
	@Property(name = "connection")
	public SmppConnectionResource sharedResource;

	public SendShortMessageActivity() {
		super();
	}

	@Override
	protected void customizeInit() throws ActivityLifecycleFault {
		// A receiver-only bind cannot submit messages, so the activity fails at init and no run
		// ever reaches the pool.
		if (ConfigurationHelper.toBindType(sharedResource.getBindType()) == BindType.BIND_RX) {			
			throw new SmppActivityLifeCycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_CANTSEND_ON_RX,
					activityContext.getActivityId()));
		}

		// A null from the converter means the configured value was not recognised; the fault
		// carries the activity id and the raw value.
		sourceTypeOfNumber = ConfigurationHelper.toTypeOfNumber(activityConfig.getSourceTypeOfNumber());
		if(sourceTypeOfNumber == null) {
			throw new SmppActivityLifeCycleFault(
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_INVALID_TON, 
							activityContext.getActivityId(),
							activityConfig.getSourceTypeOfNumber()));
		}
		
		destTypeOfNumber = ConfigurationHelper.toTypeOfNumber(activityConfig.getDestTypeOfNumber());
		if(destTypeOfNumber == null) {
			throw new SmppActivityLifeCycleFault(
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_INVALID_TON, 
							activityContext.getActivityId(),
							activityConfig.getDestTypeOfNumber()));
		}
		
		sourceNumberingPlanIndicator = ConfigurationHelper.toNumericPLanIndicator(activityConfig.getSourceNumericPlanIndicator());
		if(sourceNumberingPlanIndicator == null) {
			throw new SmppActivityLifeCycleFault(
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_INVALID_NPI, 
							activityContext.getActivityId(),
							activityConfig.getSourceNumericPlanIndicator()));
		}
		
		destNumberingPlanIndicator = ConfigurationHelper.toNumericPLanIndicator(activityConfig.getDestNumericPlanIndicator());
		if(destNumberingPlanIndicator == null) {
			throw new SmppActivityLifeCycleFault(
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_INVALID_NPI, 
							activityContext.getActivityId(),
							activityConfig.getDestNumericPlanIndicator()));
		}
				
		deliveryReceipt = ConfigurationHelper.toDeliveryReceipt(activityConfig.getDeliveryReceipt());
		alphabet = ConfigurationHelper.toAlphabet(activityConfig.getAlphabet());
		messageClass = ConfigurationHelper.toMessageClass(activityConfig.getMessageClass());
		// valueOf throws IllegalArgumentException for any name that is not a constant, and this
		// escapes init unwrapped.
		messageContentTransmissionType = MessageContentTransmissionType.valueOf(activityConfig.getMessageContentHolder().toUpperCase());
		messageSegmentReferenceType = MessageSegmentReferenceType.valueOf(activityConfig.getMessageSegmentReference().toUpperCase());
		
		// The guard skips assembling the varargs array when debug logging is off.
		if(getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(RuntimeMessageBundle.DEBUG_PLUGIN_SENDSHORTMESSAGE_CONFIGURATION, 
					configurationName, 
					sourceTypeOfNumber, sourceNumberingPlanIndicator, 
					destTypeOfNumber, destNumberingPlanIndicator, 
					deliveryReceipt, alphabet, messageClass);
		}
	}

	@Override
	protected void customizeCancel() {

	}

	@Override
	protected void customizeExecute() {

	}

	@Override
	protected void customizePostExecute(Serializable result,
			ProcessContext<N> ctx) {

	}

	@Override
	protected void customizeRun(N input, ProcessContext<N> ctx,
			AsyncActivityCompletionNotifier notifier) {
		// Any failure, including the SmppActivityFault thrown by evalOutput, is handed to the
		// notifier instead of being thrown, so the asynchronous completion always receives either
		// a result or an exception.
		try {
			N outputRootELement = evalOutput(input, ctx.getXMLProcessingContext());

			// Wraps the output node with its processing context so it can be passed to the
			// notifier as a serializable result.
			SerializableXMLDocument serializableOutput = 
					new SerializableXMLDocument(ctx.getXMLProcessingContext(),outputRootELement);
			notifier.setReady(serializableOutput);
			
		} catch (Exception ex) {
			if (getActivityLogger().isErrorEnabled()) {
				getActivityLogger().error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DETAIL, getActivityContext().getActivityId(), ex);
			}
			notifier.setReady(ex);
		}
	}

	/**
	 * Declares its own N, which hides the class's N. Input parsing happens before any session is
	 * borrowed, so bad input never touches the pool. Defaults: the source number is null when
	 * absent, priority is 1, replaceIfPresent is false, and message and service type are empty
	 * strings.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected <N, A> N evalOutput(N input, ProcessingContext<N> processingContext) throws Exception {

		String sourceNumber = XmlHelper.stringValueByName(input, processingContext, "SourceNumber",null);
		List<String> destNumbers = XmlHelper.stringListByName(input, processingContext, "DestinationNumber");
		Byte priority = XmlHelper.byteValueByName(input, processingContext, "Priority", (byte)1);
		boolean replaceIfPresent = XmlHelper.booleanValueByName(input, processingContext, "ReplaceIfPresent",false);
		// Empty Date Time Management
		String scheduledDateTime = XmlHelper.stringValueByName(input, processingContext, "ScheduleDeliveryTime",null);
		// A null or empty string means no scheduled time. Otherwise the value is parsed as an XML
		// Schema dateTime; a malformed value throws before the send.
		Date scheduledDate = StringHelper.isEmpty(scheduledDateTime) ? null : DatatypeConverter.parseDateTime(scheduledDateTime).getTime();
		String periodDateTime = XmlHelper.stringValueByName(input, processingContext, "ValidityPeriod",null);
		Date periodDate = StringHelper.isEmpty(periodDateTime) ? null : DatatypeConverter.parseDateTime(periodDateTime).getTime();
		String messageBody = XmlHelper.stringValueByName(input, processingContext, "Message","");
		String serviceType = XmlHelper.stringValueByName(input, processingContext, "ServiceType","");
				
		if(getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_SENDSHORTMESSAGE_INPUT, 
					sourceNumber, destNumbers, priority, replaceIfPresent, scheduledDate, 
					periodDate, messageBody, serviceType);
		}

		// The same pool is used to borrow the session and, in finally, to return it.
		SmppConnectionPool pool = this.sharedResource.getPool();
		ExtendedClientSession session = null;
		List<String> messageIds = null;
		try {
			// If borrowObject throws, session stays null and the finally block returns nothing.
			session = pool.borrowObject();			
			ShortMessageSender sender = new ShortMessageSender(session,
					messageContentTransmissionType, 
					messageSegmentReferenceType,
					getActivityLogger());
			// Each with-call sets one submit parameter on the builder; send() returns the message
			// IDs that are turned into output elements below.
			messageIds = sender.withServiceType(serviceType)
					.withSourceTypeOfNumber(sourceTypeOfNumber)
					.withSourceNumberingPlanIndicator(sourceNumberingPlanIndicator)
					.withDestTypeOfNumber(destTypeOfNumber)
					.withDestNumberingPlanIndicator(destNumberingPlanIndicator)
					.withSourceNumber(sourceNumber)
					.withDestinationNumbers(destNumbers)
					.withPriority(priority)
					.withScheduledDate(scheduledDate)
					.withValidityPeriod(periodDate)
					.withDeliveryReceipt(deliveryReceipt)
					.withReplaceIfPresent(replaceIfPresent)
					.withAlphabet(alphabet)
					.withMessageClass(messageClass)
					.withMessage(messageBody)
					.withDefaultEncoding(sharedResource.getDefaultEncoding())
					.withTlvMaxPayloadSize(sharedResource.getTlvMaxPayloadSize())
					.withMaxBodySize(sharedResource.getMaxBodySize())
					.send();	
		} catch (MessageTooLongException e) {
			// The two specific catches come before the general one, so size faults keep their own
			// error code and carry the actual and allowed length or segment count.
			throw new SmppActivityFault(this.activityContext, 
				RuntimeMessageBundle.ERROR_OCCURED_SEND_MESSAGE_TOO_LONG.getErrorCode(), 
				RuntimeMessageBundle.ERROR_OCCURED_SEND_MESSAGE_TOO_LONG, e.getLength(), e.getMaxLength());
		} catch(MessageTooManySegementsException e) {
			throw new SmppActivityFault(this.activityContext, 
					RuntimeMessageBundle.ERROR_OCCURED_TOO_MANY_SEGMENTS.getErrorCode(), 
					RuntimeMessageBundle.ERROR_OCCURED_TOO_MANY_SEGMENTS, e.getCount(), e.getMaxCount());
		} catch(Exception e) {
			// Any other failure becomes a generic send fault with the activity id and the cause's
			// localized message.
			throw new SmppActivityFault(this.activityContext, 
					RuntimeMessageBundle.ERROR_OCCURED_SEND_MESSAGE.getErrorCode(), 
					RuntimeMessageBundle.ERROR_OCCURED_SEND_MESSAGE, this.activityContext.getActivityId(), e.getLocalizedMessage());
		}
		finally {
			// Runs after success and after every fault, so each borrowed session goes back to the
			// pool exactly once.
			if (session != null) {
				pool.returnObject(session);
			}
		}
		
		if(getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(RuntimeMessageBundle.DEBUG_PLUGIN_SENDSHORTMESSAGE_OUTPUT, messageIds);
		}
		
		// One MessageID child is added per ID, in list order; for example, three IDs from send()
		// give three MessageID elements under the root.
		N rootElement = getOutputRootElement(processingContext);
		MutableModel model = processingContext.getMutableContext().getModel();
		NodeFactory factory = model.getFactory(rootElement);
		for(String messageId : messageIds) {
			XmlHelper.addChildElement(factory, model, rootElement, "MessageID", messageId, false);
		}
		return rootElement;
	}
		
	@Override
	protected String getActivityOutputType() {		
		// Names the output type that the base class uses to build the output root element.
		return "SendShortMessageOutputClass";
	}
}
