package com.tibco.bw.palette.twitter.runtime.eventsource;

import com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle;
import com.tibco.bw.palette.twitter.runtime.pojo.DirectMessagePojo;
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

import twitter4j.DirectMessage;
import twitter4j.Twitter;
import twitter4j.TwitterException;

/**
 * 
 * The Class DirectMessageConsumer. This class is the event source thread and it
 * consumes the Direct message and then parse corresponding jaxb object to
 * genXDM DOM Element and then push the element to BW Engine.
 * 
 * @param <N>
 *            the generic type
 */
public class DirectMessageConsumer<N> implements Runnable {
	/** The listener event source. */
	private TwitterStreamListenerEventSource<N> listenerEventSource;

	/** The shared direct message queue. */
	private BlockingQueue<DirectMessage> sharedDirectMessageQueue;

	/** Whether the consumer keeps running. */
	private boolean isStar = true;

	/** The output name. */
	private String outputName;

	/** The event source context. */
	private EventSourceContext<N> eventSourceContext;

	/** The activity logger. */
	private ActivityLogger activityLogger;

	/** The twitter. */
	private static Twitter twitter = null;

	/**
	 * Instantiates a new direct message consumer.
	 * 
	 * @param listenerEventSource
	 *            the listener event source
	 * @param sharedDirectMessageQueue
	 *            the shared direct message queue
	 * @param isStar
	 *            whether the consumer keeps running
	 * @param outputName
	 *            the output name
	 * @param eventSourceContext
	 *            the event source context
	 * @param activityLogger
	 *            the activity logger
	 */
	public DirectMessageConsumer(TwitterStreamListenerEventSource<N> listenerEventSource,
			BlockingQueue<DirectMessage> sharedDirectMessageQueue,
			boolean isStar, String outputName,
			EventSourceContext<N> eventSourceContext,
			ActivityLogger activityLogger) {
		this.listenerEventSource = listenerEventSource;
		this.sharedDirectMessageQueue = sharedDirectMessageQueue;
		this.isStar = isStar;
		this.outputName = outputName;
		this.eventSourceContext = eventSourceContext;
		this.activityLogger = activityLogger;
	}

	/**
	 * Sets the twitter object, only if none is set yet.
	 * 
	 * @param tw
	 *            the new twitter object
	 */
	public static void setTwitterObject(Twitter tw) {
		// The client is shared by all consumers. The first non-null value set stays, and later
		// calls leave it unchanged.
		synchronized (DirectMessageConsumer.class) {
			if (twitter == null) {
				twitter = tw;
			}
		}
	}

	/**
	 * Gets the twitter object.
	 * 
	 * @return the twitter object
	 */
	public static Twitter getTwitterObject() {
		return twitter;
	}

	/**
	 * This method consumes the Direct Message, encapsulates it in a
	 * DirectMessagePojo, parses it to a genXDM Element and then pushes the
	 * result to BW Engine.
	 * 
	 */
	@Override
	public void run() {

		// isStar is read only before each take. After onException, a consumer waiting on an empty
		// queue stops only once one more message arrives and is handled.
		while (isStar) {
			try {
				// take blocks until a message is queued. The shared client is read again for each
				// message.
				DirectMessagePojo directMessagePojo = new DirectMessagePojo(
						sharedDirectMessageQueue.take(), getTwitterObject());
				N resultElement = TwitterPaletteUtil.parseObjtoN(
						DirectMessagePojo.class, directMessagePojo,
						eventSourceContext.getXMLProcessingContext());

				// A fresh output element is built per message, and the parsed message is appended
				// as its child.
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
							private static final long serialVersionUID = 1156514345280645888L;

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
			} catch (TwitterException e) {
				activityLogger.error(
						TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR,
						new Object[] { e.getMessage() });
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
