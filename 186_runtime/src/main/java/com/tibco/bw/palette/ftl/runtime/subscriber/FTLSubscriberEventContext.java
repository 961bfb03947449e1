/*
 * Event context for one received FTL message, kept with the realm, inbox publisher, inbox,
 * application name and endpoint it arrived with, plus a tracing span and telemetry tags. confirm
 * acknowledges the message and then destroys it, turning a failure in either step into a
 * FTLSubscriberEventContextFault. The FTL handles, span and tags are transient, so a serialized
 * copy keeps only the application name and endpoint.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Map;

public class FTLSubscriberEventContext<N> extends EventContext<N> {
	private static final long serialVersionUID = 620L;

	private transient Message mMessage;

	private transient Realm mRealm;

	private transient Publisher mInboxPublisher;

	private transient Inbox mInbox;
	private transient BWTracingContext spanContext;
	private transient Map<String, String> openTelemetryTags;

	private String mFTLAppName;
	private String mFTLEndpoint;

	public FTLSubscriberEventContext(Message message, Realm realm, Publisher inboxPublisher, Inbox inbox,
			String ftlAppName, String ftlEndpoint) {
		mMessage = message;
		mRealm = realm;
		mInboxPublisher = inboxPublisher;
		mInbox = inbox;
		mFTLAppName = ftlAppName;
		mFTLEndpoint = ftlEndpoint;
	}

	/**
	 * Does nothing; within this class the message is destroyed only by confirm.
	 */
	@Override
	public void release() {

	}

	@Override
	public void confirm() throws EventContextFault {

		try {
			if (mMessage != null)
				mMessage.acknowledge();
		} catch (Throwable th) {
			// On an acknowledge failure the message is still destroyed, and any error from that is
			// swallowed so the acknowledge error is the one reported.
			try {
				mMessage.destroy();
			} catch (Throwable logged) {

			}

			// Starts as the error text alone; if reading the server URL throws FTLException, this
			// one-element array is kept. The fourth slot of the full form is always null.
			Object[] largs = { th.toString() };
			try {
				largs = new Object[] { th.toString(), mRealm.getServerUrl(), mFTLAppName, null, mFTLEndpoint };
			} catch (FTLException rethrow) {
			}
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ACK_MESSAGE_ERROR, largs);
			throw new FTLSubscriberEventContextFault(locMsg, th);
		}

		// Reached only after a successful acknowledge, because the catch above always throws, so a
		// message is never destroyed twice.
		if (mMessage != null) {
			try {
				mMessage.destroy();
			} catch (Throwable th) {
				Object[] largs = { th.toString() };
				try {
					largs = new Object[] { th.toString(), mRealm.getServerUrl(), mFTLAppName, null, mFTLEndpoint };
				} catch (FTLException rethrow) {
				}
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, largs);
				throw new FTLSubscriberEventContextFault(locMsg, th);
			}
		}
	}

	public Realm getRealm() {
		return mRealm;
	}

	public Publisher getInboxPublisher() {
		return mInboxPublisher;
	}

	public Inbox getInbox() {
		return mInbox;
	}

	public String getFTLAppName() {
		return mFTLAppName;
	}

	public String getFTLEndpoint() {
		return mFTLEndpoint;
	}

	public Message getMessage() {
		return mMessage;
	}

	public BWTracingContext getEventSpan() {
		return spanContext;
	}

	public void setEventSpan(BWTracingContext spanContext) {
		this.spanContext = spanContext;

	}

	public Map<String, String> getOtlpTags() {
		return this.openTelemetryTags;
	}

	/**
	 * The map is created on the first tag; a repeated tag name overwrites the earlier value, and
	 * getOtlpTags returns null until any tag is set.
	 */
	public void setOpenTelemetryTag(String tagName, String tagValue) {
		if (this.openTelemetryTags == null) {
			this.openTelemetryTags = new HashMap<String, String>();
		}
		this.openTelemetryTags.put(tagName, tagValue);
	}

}
