/*
 * Runs an FTL event queue's dispatch loop on its own thread, turning each dispatch failure into a
 * subscriber fault event and pausing three seconds before retrying. Other threads steer the loop
 * through volatile flags: suspend and resume switch it into and out of a three-second idle wait,
 * and exit ends it. Once the loop ends, the queue is destroyed and any error from that is logged.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.bw.cloud.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.ftl.EventQueue;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLEventQueueDispatcher<N> implements Runnable {
	private EventQueue queue;
	private volatile boolean suspended = false;
	private volatile boolean running = true;
	private volatile boolean active = true;
	private EventSourceContext<N> eventSourceContext;
	private ActivityLogger activityLogger;
	private String queueName;
	public FTLEventQueueDispatcher(EventQueue queue, String queueName,
			EventSourceContext<N> eventSourceContext, ActivityLogger activityLogger) {
		this.queue = queue;
		this.queueName = queueName;
		this.eventSourceContext = eventSourceContext;
		this.activityLogger = activityLogger;
	}
	
	public void start(){
		suspended = false;
		running = true;
	}
	
	public void suspend(){
		suspended = true;
	}
	
	public void resume(){
		suspended = false;
	}
	
	public void exit(){
		running = false;
	}
	
	public boolean isActive(){
		return active;
	}
	
	@Override
	public void run() {
		active = true;
		// Running and suspended are re-read on every pass, and dispatch is given a 1.0 timeout, so
		// exit or suspend takes effect after at most one dispatch timeout or one three-second
		// sleep.
		while (running) {
			if (suspended) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e1) {}
				continue;
			}
			try {
				queue.dispatch(1.0);
			} catch (Throwable e) {
				Object[] args = new Object[] { queueName,
						e.toString() };
				LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.FTL_EVENT_QUEUE_DISPATCH_ERROR, args);
				FTLSubscriberEventSourceFault fault = new FTLSubscriberEventSourceFault(
						eventSourceContext, msg, e);
				eventSourceContext.newEvent(fault);
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e1) {}
			}
		}
		// Active drops to false before destroy runs, so isActive can already report false while
		// the queue is still being destroyed.
		active = false;
		// Release the event queue once dispatching has stopped
		try {
			queue.destroy();
		} catch (Throwable e){
			Object[] args = new Object[] { 
					eventSourceContext.getEventSourceName(), 
					queueName,
					e.toString() ,
					eventSourceContext.getProcessName(), 
					eventSourceContext.getModuleName(),
					eventSourceContext.getDeploymentUnitName(),
					eventSourceContext.getDeploymentUnitVersion()};
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.FTL_EVENT_QUEUE_DESTROY_ERROR, args);
			}
		}
	}
}
