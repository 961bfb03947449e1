package com.tibco.bw.palette.twitter.runtime.eventsource;

import com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle;
import com.tibco.plugin.pojo.UserPojo;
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

import twitter4j.User;

/**
 * Consumer of the User stream listener.
 * Whatever is stored in the shared queue is sent as an event.
 */
public class UserConsumer<N> implements Runnable {

	// Queue elements are Twitter users.
	private BlockingQueue<User> sharedUserQueue;

	// Event source that owns this consumer
	private TwitterStreamListenerEventSource<N> listenerEventSource;
	
	/**
	 * Flag of whether the consumer is running or not.
	 * Consumer is running between the start of the stream until the close of the stream.
	 */
	private volatile boolean isStar = true;

	/**
	 * Root element name passed to getSchema for every event this consumer fires.
	 */
	private String outputName;
	
	/**
	 * EventSourceContext for new Event firing
	 */
	private EventSourceContext<N> eventSourceContext;
	
	//Activity logging utility
	private ActivityLogger activityLogger;
	
	/**
	 * @param listenerEventSource - calling EventSource
	 * @param sharedQueue - Queue holding user objects retrieved from the Twitter 4j Stream
	 * @param flag - flag indicating whether the consumer is running
	 * @param outputName - name of the output element
	 * @param eventSourceContext - EventSourceContext for new Event firing
	 * @param activityLogger - Activity logging utility
	 */
	public UserConsumer(final TwitterStreamListenerEventSource<N> listenerEventSource,final BlockingQueue<User> sharedQueue, final boolean flag, String outputName,
			EventSourceContext<N> eventSourceContext,final ActivityLogger activityLogger) {
		this.listenerEventSource = listenerEventSource;
		this.sharedUserQueue = sharedQueue;
		// Sets the starting state. When flag is false, run() returns at once without taking
		// anything from the queue.
		this.isStar = flag;
		this.outputName = outputName;
		this.eventSourceContext = eventSourceContext;
		this.activityLogger = activityLogger;
	}
	
	/**
	 * Starts processing the user data from the queue and initiating a BW event for each item
	 */
	@Override
	public void run() {

		// While the flag is true, the consumer is running.
		while (isStar) {
			// take() blocks until a user is queued, so a running consumer waits indefinitely on an
			// empty queue. isStar is read only between items.
			try {

				//Retrieve user object from the shared queue
				final UserPojo userPojo = new UserPojo(sharedUserQueue.take());

				N resultElement = TwitterPaletteUtil.parseObjtoN(UserPojo.class,
						userPojo, eventSourceContext.getXMLProcessingContext());

				// A new root is built for each user, so no two events share output nodes.
				N output = TwitterPaletteUtil.getSchema(eventSourceContext.getXMLProcessingContext(),
						outputName, eventSourceContext.getEventSourceOutputType().getTargetNamespace());

				// Mutable model associated to the processing context
				MutableModel<N> mutableModel = eventSourceContext.getXMLProcessingContext().getMutableContext().getModel();
				mutableModel.appendChild(output, resultElement);	

				if(activityLogger.isDebugEnabled()){

					final String message = XMLUtils.serializeNode(output, eventSourceContext.getXMLProcessingContext());
					final String messageDetail = new StringBuilder("\n").append("Start of the Activity ").append
							(eventSourceContext.getEventSourceName()).append("\nOutput generated: \n").append(message).
							append("\n").toString();

					activityLogger.debug(TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE, messageDetail);
				}

				//Fire a new event with the generated output
				eventSourceContext.newEvent(output,  new EventContext<N>() {

					private static final long serialVersionUID = 2454656306721231038L;

					@Override
					public void release() {
						// Empty method to allow the client to properly release resources		
					}
				});		

			} catch (JAXBException e) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e.getMessage());
			} catch (IOException e) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e.getMessage());
			} catch (InterruptedException e) {
				// An interrupt during take() is logged and ends the loop, keeping the interrupt status.
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e.getMessage());
				Thread.currentThread().interrupt();
				return;
			}
		}		
	}

	/**
	 * Only the first fault is forwarded. The flag is cleared before forwarding, so run() ends
	 * after its current item and any later fault is dropped.
	 */
	public void onException(EventSourceFault ex) {
		if (isStar) {
			isStar = false;
			listenerEventSource.onException(ex);

		} 		
	}
}
