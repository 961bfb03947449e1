package com.tibco.bw.palette.twitter.runtime.eventsource;

import com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle;
import com.tibco.bw.palette.twitter.runtime.pojo.StatusPojo;
import com.tibco.bw.palette.twitter.runtime.util.TwitterPaletteUtil;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

import javax.xml.bind.JAXBException;

import org.genxdm.mutable.MutableModel;

import twitter4j.Status;

/**
 * The Class StreamConsumer. This class is the event source thread and it
 * consumes the tweet and then parse corresponding jaxb object to genXDM DOM
 * Element and then push the element to BW Engine.
 * 
 * @param <N>
 *            the generic type
 */
public class StreamConsumer<N> implements Runnable {
	/** The listener event source. */
	private TwitterStreamListenerEventSource<N> listenerEventSource;

	/** The shared queue. */
	private BlockingQueue<Status> sharedQueue;

	/** The output name. */
	private String outputName;

	/** Whether the consumer keeps running. */
	private volatile boolean isStar = true;

	/** The event source context. */
	private EventSourceContext<N> eventSourceContext;

	/** The activity logger. */
	private ActivityLogger activityLogger;

	/**
	 * Instantiates a new stream consumer.
	 * 
	 * @param listenerEventSource
	 *            the listener event source
	 * @param sharedQueue
	 *            the shared queue
	 * @param isStar
	 *            whether the consumer keeps running
	 * @param outputName
	 *            the output name
	 * @param eventSourceContext
	 *            the event source context
	 * @param activityLogger
	 *            the activity logger
	 */
	public StreamConsumer(
			TwitterStreamListenerEventSource<N> listenerEventSource,
			BlockingQueue<Status> sharedQueue, boolean isStar,
			String outputName, EventSourceContext<N> eventSourceContext,
			ActivityLogger activityLogger) {
		this.listenerEventSource = listenerEventSource;
		this.sharedQueue = sharedQueue;
		this.outputName = outputName;
		this.isStar = isStar;
		this.eventSourceContext = eventSourceContext;
		this.activityLogger = activityLogger;

	}

	/**
	 * This method consumes tweet, encapsulates it in a StatusPojo, parses it
	 * to a genXDM Element and then pushes the result to BW Engine.
	 * 
	 */
	@Override
	public void run() {

		// isStar is checked only before each take, so stopping takes effect after the next status
		// has been handled.
		while (isStar) {
			try {
				// take blocks until the listener queues a status.
				StatusPojo statusPojo = new StatusPojo(sharedQueue.take());

				N resultElement = TwitterPaletteUtil.parseObjtoN(
						StatusPojo.class, statusPojo,
						eventSourceContext.getXMLProcessingContext());

				// A new output element is built per status, and the parsed status becomes its
				// child.
				N output = TwitterPaletteUtil.getSchema(
						eventSourceContext.getXMLProcessingContext(),
						outputName, eventSourceContext.getEventSourceOutputType()
								.getTargetNamespace());

				final MutableModel<N> model = eventSourceContext
						.getXMLProcessingContext().getMutableContext()
						.getModel();

				model.appendChild(output, resultElement);

				// The output is serialized only when debug logging is on, since this costs a full
				// pass over it.
				if (activityLogger.isDebugEnabled()) {
					String message = XMLUtils.serializeNode(output,
							eventSourceContext.getXMLProcessingContext());
					activityLogger.debug(
							TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE,
							new Object[] { new StringBuilder(
									"\nStart of the Activity ")
									.append(eventSourceContext
											.getEventSourceName())
									.append("\nOutput generated: \n")
									.append(message).append("\n").toString() });
				}
					// The event context holds nothing, so release has nothing to free.
					eventSourceContext.newEvent(output,
							new EventContext<N>() {
								private static final long serialVersionUID = -7733738649654217128L;

								public void release() {
								}
							});
			} catch (JAXBException e) {
				activityLogger.error(
						TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR,
						new Object[] { e.getMessage() });
			} catch (IOException e) {
				activityLogger.error(
						TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR,
						new Object[] { e.getMessage() });
			} catch (InterruptedException e) {
				// An interrupt is logged like the other failures and then ends the loop, keeping
				// the thread's interrupt status.
				activityLogger.error(
						TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR,
						new Object[] { e.getMessage() });
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/**
	 * This method will stop the event source thread and pass the fault on to
	 * the listener event source
	 * 
	 * @param e
	 */
	public void onException(EventSourceFault e) {
		// Only the first fault is forwarded. Later calls do nothing once the flag is cleared.
		if (isStar) {
			isStar = false;
			listenerEventSource.onException(e);
		}
	}

}
