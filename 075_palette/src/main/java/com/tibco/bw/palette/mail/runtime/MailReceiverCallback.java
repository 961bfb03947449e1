/*
 * Turns each received mail message into event output data and raises it as a new event on the
 * owning event source's context. Data is built first and the stopped flag is checked after, so a
 * message is converted even when it will not be raised. The stopped flag can be flipped through
 * its accessors after construction. An IllegalStateException is logged and not rethrown, while any
 * other exception reaches the caller.
 */
package com.tibco.bw.palette.mail.runtime;

import com.tibco.bw.palette.mail.runtime.primitive.IMailReceiverCallback;
import com.tibco.bw.palette.mail.runtime.primitive.config.MailReceiverConfig;
import com.tibco.bw.palette.mail.runtime.util.ReceiveMailEventDataHelper;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;

import javax.mail.Message;

/**
 * This implements the listener callback for EventSource. This wraps the mail 
 * attributes and raises a new event on the event source context for further processing.
 */
public class MailReceiverCallback<N> implements IMailReceiverCallback {
	
	/**
	 * Supplies the event source context used both for building data and for raising events and
	 * logging.
	 */
	private ReceiveMailEventSource<N> eventSource = null;
	private MailReceiverConfig eventSourceconfig = null;
	/**
	 * While true, converted messages are dropped instead of raised.
	 */
	private boolean isStopped;
	
	public MailReceiverCallback(ReceiveMailEventSource<N> eventSource, MailReceiverConfig config, boolean isStopped) {
		this.eventSource = eventSource;
		this.eventSourceconfig = config;		
		this.isStopped = isStopped;
	}

	@Override
	public void mailReceived(Message m, EventContext context) throws Exception {
		try {
			N outputData = ReceiveMailEventDataHelper.getMailData(m, eventSource.getEventSourceContext(), 
					eventSourceconfig);
			if (!isStopped) {
				eventSource.getEventSourceContext().newEvent(outputData, context);
			}
		} catch (IllegalStateException exp) {
			// The logger may be null; the message is then dropped without logging.
			ActivityLogger logger = eventSource.getEventSourceContext().getActivityLogger(getClass());
			if (logger != null && logger.isErrorEnabled()) { 
				Object[] params = { this.eventSource.getEventSourceContext().getEventSourceName(), exp.getClass().getName() };
				logger.error(BWMailPaletteMessageBundle.RECV_MAIL_ILLEGAL_ARGUMENT_EXCEPTION, params);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public boolean isIsstopped() {
		return isStopped;
	}

	public void setIsstopped(boolean isstopped) {
		this.isStopped = isstopped;
	}
}
