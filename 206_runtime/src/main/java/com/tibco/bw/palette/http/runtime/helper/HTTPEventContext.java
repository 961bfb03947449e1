/*
 * Bridges one HTTP request and the engine's reply path. The reply and partial-reply calls forward
 * reply data to the HTTPServerRequestProcessor and turn its failures into reply faults. A
 * one-count latch lets a caller block in waitForResponse until release closes the connection and
 * opens the latch. Tracing data is kept alongside: an event tracing context, an optional activity
 * Span that switches which reply overload is used, and a map of tag names to values.
 */
package com.tibco.bw.palette.http.runtime.helper;

import com.tibco.bw.palette.http.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.http.runtime.config.BwHttpReplyConfiguration;
import com.tibco.bw.palette.http.runtime.exceptions.HttpCommunicationReplyException;
import com.tibco.bw.palette.http.runtime.exceptions.HttpInputValidationReplyException;
import com.tibco.bw.palette.http.runtime.processors.HTTPServerRequestProcessor;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.genxdm.ProcessingContext;

/**
 * This class implements and provides the HTTP eventContext for an eventSourceActivity
 */
public class HTTPEventContext<N> extends EventContext<N> {

	/**
	 * Every reply, partial reply, configuration change and connection close is delegated to this
	 * processor.
	 */
	private transient  HTTPServerRequestProcessor<N> httpRequestProcessor = null;
	/**
	 * Created with a count of one, so the first release frees every thread waiting in
	 * waitForResponse; later releases leave it open.
	 */
	private transient CountDownLatch semaphore = new CountDownLatch(1);
	private final transient ActivityLogger logger;
	private transient  BWTracingContext spanContext;
	/**
	 * When non-null, replyHttpRequest calls the reply overload that also takes this span.
	 */
	private transient Span activitySpan;
	/**
	 * Stays null until the first setOpenTracingTag call.
	 */
	private transient Map<String, String> openTracingTags;

	public HTTPEventContext(HTTPServerRequestProcessor<N> httpRequestProcessor, EventSourceContext<N> eventSourceContext) {
		this.httpRequestProcessor = httpRequestProcessor;
		this.logger = eventSourceContext.getActivityLogger(this.getClass());
	}

	/**
	 * Blocks until release counts the latch down; if interrupted first, it logs at debug level and
	 * returns.
	 */
	public void waitForResponse() {

		try {
			semaphore.await();
		} catch (InterruptedException e1) {
				if(logger.isDebugEnabled()){
					logger.debug("Error occurred in EventContext wait  "+e1);
				}
			}
	}

	/**
	 * UnsupportedEncodingException is a subclass of IOException, so it has to be caught first to
	 * become an input-validation fault rather than a communication fault.
	 */
	public void replyHttpRequest(N replyData, ProcessingContext<N> pcx, ActivityContext<N> ctx)
			throws EventContextFault {

		try {
			if(activitySpan != null){
				httpRequestProcessor.reply(replyData, pcx, ctx,activitySpan);
			}else{
				httpRequestProcessor.reply(replyData, pcx, ctx);
			}
		} catch (UnsupportedEncodingException ue) {
			throw new HttpInputValidationReplyException(new LocalizedMessage(RuntimeMessageBundle.EX_IN_VALIDATION_ENCODING_NOT_SUPPORTED),
					ue);
		}catch (IOException eio) {
			throw new HttpCommunicationReplyException(new LocalizedMessage(RuntimeMessageBundle.EX_SEND_RESPONSE_IOEXCEPTION), eio);
		}

		catch (Exception e) {
			// A null processor makes the call above throw a NullPointerException, which lands here
			// and is reported as a recovery failure instead of a send failure.
			if (   httpRequestProcessor == null) {
				throw new EventContextFault(new LocalizedMessage(RuntimeMessageBundle.EX_RECOVERY_FAIL));
			}

			throw new HttpCommunicationReplyException(new LocalizedMessage(RuntimeMessageBundle.EX_SEND_RESPONSE_EXCEPTION), e);
		}
	}

	/**
	 * Uses the same fault mapping as replyHttpRequest, but never passes a span.
	 */
	public void partialReply(N replyData, ProcessingContext<N> pcx,
			ActivityContext<N> ctx) throws EventContextFault  {

		try {
			httpRequestProcessor.partialReply(replyData, pcx, ctx);

		} catch (UnsupportedEncodingException ue) {
			throw new HttpInputValidationReplyException(new LocalizedMessage(RuntimeMessageBundle.EX_IN_VALIDATION_ENCODING_NOT_SUPPORTED),
					ue);
		}catch (IOException eio) {
			throw new HttpCommunicationReplyException(new LocalizedMessage(RuntimeMessageBundle.EX_SEND_RESPONSE_IOEXCEPTION), eio);
		}

		catch (Exception e) {
			if (   httpRequestProcessor == null) {
				throw new EventContextFault(new LocalizedMessage(RuntimeMessageBundle.EX_RECOVERY_FAIL));
			}

			throw new HttpCommunicationReplyException(new LocalizedMessage(RuntimeMessageBundle.EX_SEND_RESPONSE_EXCEPTION), e);
		}
	}


	/**
	 * Closes the connection before counting down, so a waiting thread resumes only after the close
	 * attempt. An IOException from closing is logged and does not skip the count-down.
	 */
	public void release() {

		try {
			if (httpRequestProcessor != null) {
				httpRequestProcessor.closeConnection();
			}
		} catch (IOException e) {
				if(logger.isDebugEnabled()){
					logger.debug("Error occurred in EventContext release  "+e);
				}
			}
		if( semaphore != null ){
			semaphore.countDown();
		}
	}

	public void setBwHttpReplyConfiguration( BwHttpReplyConfiguration bwHttpReplyConfiguration) {

		if( httpRequestProcessor != null ){
			httpRequestProcessor.setBwHttpReplyConfiguration( bwHttpReplyConfiguration );
		}

	}

	/**
	 * Retrieves the BWTracingContext for tracing events for this eventsource
	 * @return the stored tracing context
	 */
	public BWTracingContext getEventSpan() {
		return spanContext;
	}

	public void setEventSpan(BWTracingContext esRTContext) {
		this.spanContext = esRTContext;
	}

	/**
	 * Stores the span of Activity within the eventcontext
	 */
	public void setActivitySpan(Span span) {
		this.activitySpan = span;
	}

	/**
	 * Setting the same tag name twice keeps only the last value.
	 */
	public void setOpenTracingTag(String tagName, String tagValue) {
		if(openTracingTags == null) {
			openTracingTags = new HashMap<String, String>();
		}
		openTracingTags.put(tagName, tagValue);
	}

	/**
	 * Returns the live map itself, or null if no tag was ever set.
	 */
	public Map<String, String> getOpentracingTags() {
		return openTracingTags;
	}
}
