/*
 * Sends a JMS reply on behalf of the activity named by the model's replyFor setting. The input
 * data is wrapped in a sender request message, built with the process context for object-reference
 * messages and with the typed XML context otherwise, and gets the activity span and a tracer name
 * when a span exists. The reply goes through the receiver event context stored under that name.
 * Failing that, it goes through a process resource named replyFor plus "EventContext", which must
 * be a GetJMSActivityResource and is answered in queue style. Class cast failures become activity
 * faults, and the method returns null as its output.
 */
package com.tibco.bw.palette.jms.runtime.reply;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;
import com.tibco.bw.palette.jms.runtime.configimpl.DefaultJMSMessageSerializer;
import com.tibco.bw.palette.jms.runtime.eventcontext.JMSReceiverEventContext;
import com.tibco.bw.palette.jms.runtime.getjms.GetJMSActivityResource;
import com.tibco.bw.palette.jms.runtime.send.DefaultJMSSenderRequestMessage;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;

public class JMSReplyActivity<N, A> extends SyncActivity<N> {
    
	@Property
	public ReplyToJMSMessage model;
	
	@Override
	public N execute(N inputData, ProcessContext<N> ctx) throws ActivityFault {
		String replyFor = model.getReplyFor();
		try {
			
			Object eventContext = ctx.getEventContext(replyFor);
			
			@SuppressWarnings({ "unchecked", "rawtypes" })
			SenderRequestMessage message  = null;
			if(model.getMessageType() == MessageType.OBJECT_REF) {
				message = new DefaultJMSSenderRequestMessage(inputData,ctx.getXMLProcessingContext(),ctx);
			}
			else {
				message = new DefaultJMSSenderRequestMessage(inputData,ctx.getXMLProcessingContext(),ctx.getXMLTypedContext());
			}
			//pass the activity span and tracer name on for open tracing
			if( ctx.getActivitySpan() != null )
			{
				
				message.setActivitySpan( ctx.getActivitySpan());
				// The tracer name is the application name, a colon, then the application version;
				// String.valueOf turns a null name into the text "null" instead of failing.
				message.setTracerName( new StringBuilder(String.valueOf(ctx.getApplicationName())).append(":").append(ctx.getApplicationVersion()).toString());	
			}
			
			// The instanceof test alone already rejects null, so a missing event context also
			// falls through to the process-resource lookup.
			if(eventContext != null && eventContext instanceof JMSReceiverEventContext) {
				JMSReceiverEventContext<N> context = (JMSReceiverEventContext<N>) eventContext;
				context.sendJMSReply(
						this.getActivityContext(), 
						null,
						message, 
						new ReplyToJMSConfiguration(model,context.getMessagingStyle(),this.getActivityLogger()), 
						new DefaultJMSMessageSerializer<N>(ctx.getXMLProcessingContext()),
						model.getReplyFor());
			}
			else {
				
				// For example, replyFor "GetJMS" looks up "GetJMSEventContext"; a null replyFor
				// would look up "nullEventContext".
				eventContext = ctx.getProcessResource(new StringBuilder(String.valueOf(replyFor)).append("EventContext").toString());
				if(eventContext == null) {
					
					throw new ActivityFault(this.activityContext, "No Event Context found for reply");
				}
				try {
				
					GetJMSActivityResource resource = (GetJMSActivityResource) eventContext;
					// Queue style is passed to the constructor and set again by the setter, so the
					// reply always uses queue style on this path.
					ReplyToJMSConfiguration config = new ReplyToJMSConfiguration(model,ConnectionDomain.QUEUE,getActivityLogger());
					config.setMessagingStyle(ConnectionDomain.QUEUE);
					resource.getEventContext().sendJMSReply(null, 
							message,
							config,
							new DefaultJMSMessageSerializer<N>(ctx.getXMLProcessingContext()));
				}
				catch (ClassCastException ce) {
					// This inner catch claims cast failures on the resource, so they get this
					// message rather than the outer "Wrong Event Context" one.
					throw new ActivityFault(this.activityContext, "Unsupported Activity Resource. Only Get JMS Activity Resource is supported apart from EventSources and Signal In activities");
				}
			}
		}
		catch (ClassCastException e) 
		{  
			//Add error tags to the trace object when class cast exception occurs. 
			if(TracingHelper.isOpenTracingEnabled() == true && ctx.getActivitySpan() != null)
			{
				// The tag is added only when tracing is on and a span exists, but the fault below
				// is thrown in every case.
				ctx.getActivitySpan().setTag("ErrorMessage", "Wrong Event Context supplied for JMS Reply Activity. Check configuration");
			}
		throw new ActivityFault(this.activityContext, "Wrong Event Context supplied for JMS Reply Activity. Check configuration");
		}
		return null;
	}

}
