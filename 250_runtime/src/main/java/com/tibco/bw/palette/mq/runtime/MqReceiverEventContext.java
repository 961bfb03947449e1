/*
 * Holds one received event's confirmation state between the process engine and the worker's ack
 * handler. confirm commits through the handler; release backs out when confirmation was required
 * but never done. Both release the handler a single time, guarded by ackhandlerReleased. Handler
 * and receiver are transient, so a deserialized context has neither and release does nothing.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

public class MqReceiverEventContext<N> extends EventContext<N> {

	private static final long serialVersionUID = 1L;
	transient MqExplicitClientAck ackHandler;
	transient AbstractMqListener<N> receiver;
	boolean requireClientConf = false;
	boolean confirmed = false;
	
	String activityName = null;
	
	boolean ackhandlerReleased = false;
	
	public MqReceiverEventContext(AbstractMqListener<N> receiver,boolean requireClientConf, MqExplicitClientAck handler)
	{
		super();
		this.receiver = receiver;
		this.requireClientConf = requireClientConf;
		this.ackHandler = handler;
		this.activityName = receiver.getActivityName();
	}

	public void release() {
		if (this.receiver != null && this.ackHandler != null)
		{
			if (this.requireClientConf && !confirmed)
			{
				try {
					receiver.getLogger().warn(Messages.WARN_CONFIRM_NOT_PERFORMED.format(activityName));
					this.ackHandler.confirm(false);
				} catch (MqException e)
				{
					receiver.getLogger().error(Messages.WARN_RESOURCE_RELEASE_ERROR.format(activityName));
				}
			}
		
			if (!ackhandlerReleased) {
			this.ackHandler.release();
			this.ackhandlerReleased = true;
			}
		}
	}

	public void confirm() throws EventContextFault {
		if (this.ackHandler == null)
		{
			// A context without an ack handler does not support confirmation. With a handler but
			// no confirmation required, confirm does nothing.
			throw new EventContextFault(new LocalizedMessage(Messages.ERROR_CHECKPOINT_NOT_SUPPORTED, new String[] {activityName}));
		}else if (this.requireClientConf){
			if (!confirmed) {
				try {
					this.ackHandler.confirm(true);
					
					confirmed = true;
				} catch (MqException e) {
					throw new EventContextFault(new LocalizedMessage(Messages.ERROR_CONFIRM_FAILED, new String[] {activityName}));
				}finally {
					// The handler is released even when the commit fails, so the waiting worker is
					// freed either way.
					if (!ackhandlerReleased) {
						this.ackHandler.release();
						this.ackhandlerReleased = true;
					}
					
				}
			}
		}
		
		
	}
	
	

}
