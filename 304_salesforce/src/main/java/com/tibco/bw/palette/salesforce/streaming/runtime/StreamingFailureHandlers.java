package com.tibco.bw.palette.salesforce.streaming.runtime;

import com.tibco.bw.palette.salesforce.runtime.resource.StreamingMessageBundle;
import com.tibco.bw.palette.salesforce.streaming.runtime.exception.SalesforceStreamingEventFault;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.common.JSONContext;
import org.cometd.common.JacksonJSONContextClient;

/**
 * <code>StreamingFailureHandlers</code> class is responsible for handling disconnect and buffering capacity errors.
 */
public class StreamingFailureHandlers<N> {

	private JSONContext.Client client = new JacksonJSONContextClient();
	private CometDSubscriber<N> subscriber;

	public StreamingFailureHandlers(CometDSubscriber<N> subscriber) {
		this.subscriber = subscriber;
	}

	/**
	 * Unsubscribes targeted topic, stops polling thread and disconnects BayeuxClient
	 */
	synchronized void disconnect(){
		// Polling stops first so that no poll runs against a channel being cancelled.
		subscriber.poller.setRunning(false);
		subscriber.parameters.getLogger().error(StreamingMessageBundle.GENERIC_ERROR, new String[]{"Stopping message consumer, unsubscribing and disconnecting from BayeuxClient"});
		subscriber.subscriptions.forEach(subscription -> subscription.cancel());
		subscriber.client.disconnect();
	}

	/**
	 * creates a Fault of type SalesforceStreamingEventFault and passes it to the eventSource's event context
	 * 
	 * @param message
	 */
	void throwEventException(String message){
		// The fault always carries the buffering error code, whatever message is passed.
		subscriber.eventSource.getEventContext().newEvent(new SalesforceStreamingEventFault(subscriber.eventSource.getEventContext(), 
				String.valueOf(StreamingMessageBundle.BUFFERING_ERROR.getErrorCode()),
				message));
	}

	/**
	 * <code>BufferingFailureHandler</code> class takes care of the "Buffering capacity exceeded" error from server. This class implements BayeuxClients MessageListener.
	 */
	class BufferingFailureHandler implements ClientSessionChannel.MessageListener{

		@Override
		public void onMessage(ClientSessionChannel channel, Message message) {
			if(!message.isSuccessful()){
				// The whole failed message is serialised to JSON, so the phrase matches in any
				// field.
				boolean flag = client.getGenerator().generate(message).contains("Buffering capacity exceeded");
				if(flag){
					// The client is disconnected before the fault is raised.
					disconnect();
					throwEventException("Buffering capacity exceeded");
				}
			}
		}		
	}	
}
