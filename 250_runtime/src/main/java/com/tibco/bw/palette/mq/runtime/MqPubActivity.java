/*
 * Publishes the input message through a PubMqClient on each process call. The client is either one
 * already bound to this activity id in the activity resource, one borrowed from a per-activity
 * keyed pool when pooling is configured, or a new one. The pool is built in init and closed in
 * destroy, and returnClientToPool either gives a client back to it or invalidates it. Failures
 * surface as MqException, with pool exhaustion reported apart from other send errors.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.client.PubMqClient;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.palette.mq.runtime.util.MqClientKeyedObjectPoolFactory;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResource;

import java.util.NoSuchElementException;

import org.apache.commons.pool.impl.GenericKeyedObjectPool;

public class MqPubActivity<N> extends AbstractMqActivity<N> implements MqConstants{

	@Property
	public PublisherConfig activityConfig;
	
	@Property(name = "Connection")
	public MqConnectionResource connectionResource;
	
	private GenericKeyedObjectPool<Activity<N>,AbstractMqClient<N>> keyedPool;
	
	public void init() {
		// The pool is keyed by this activity instance, so doInteraction and returnClientToPool
		// both key on this. getPoolConfig reads activityConfig, so that property has to be set
		// before init runs.
		keyedPool = new GenericKeyedObjectPool<Activity<N>, AbstractMqClient<N>>(
		         new MqClientKeyedObjectPoolFactory<N>(),
		         MqClientKeyedObjectPoolFactory.getPoolConfig(activityConfig));
		super.init();

	}

	/** Closes the client pool created in init. */
	@Override
	public void destroy() {
		if (keyedPool != null) {
			try {
				keyedPool.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.destroy();
	}

	@Override
	public PublisherConfig getActivityConfig() {
		return activityConfig;
	}

	@Override
	public MqConnectionResource getConnectionConfig() {
		return connectionResource;
	}
	
	@Override
	public N doInteraction(N input, ProcessContext<N> ctx) throws ActivityFault {
		PubMqClient<N> client = null;
		ActivityResource activityResource = null;
		boolean looping = false;
		try{
			activityResource = getActivityResource(ctx);
			// A client already bound to this activity id is a loop iteration's client and is
			// reused; looping records this so that a failure takes the cleanupClient path below.
			client = (PubMqClient<N>) ((MqActivityResource)activityResource).getMatchingClient(this.getActivityContext().getActivityId());
			if (client == null) {
				if (activityConfig.isPoolActivity())
				{
					// When the pool cannot supply a client, borrowObject throws
					// NoSuchElementException, which is turned into the pool-exhausted fault below.
					client = (PubMqClient) keyedPool.borrowObject(this);
					client.takeOver(input, this, ctx, activityResource);
				} else {
					client = new PubMqClient<N>(ctx, this, input, activityResource);
				}
			}else {
				looping = true;
				client.takeOver(input, this, ctx, activityResource);
			}

			return client.put(input, ctx);
	
		} catch (MqException mqe) {
			if (client != null) {
				// A reused loop client is released through cleanupClient, while a client obtained
				// for this call is backed out and closed directly.
				if (looping) {
					this.cleanupClient(activityResource, client);
				} else {
					//fault may leave us in broken state. Back up any transactional gets
					// and release the client
					client.backoutAndClose();
				}
			}
			throw mqe;
		} catch (NoSuchElementException e)
		{
			throw new MqException(getActivityContext(), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.format(e.getLocalizedMessage()), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.getErrorCode());
			
		}
		catch (Exception e)
		{
			// Any other failure becomes a send error. The MqException handler comes first, so MQ
			// faults keep their own code and pool exhaustion keeps its own message.
			throw new MqException(getActivityContext(), Messages.ERROR_SENDING_DATAGRAM.format(e.getLocalizedMessage()), Messages.ERROR_SENDING_DATAGRAM.getErrorCode());
			
		}
		
	}
	
	public boolean isActivity() {
		return true;
	}

	@Override
	public boolean isSyncRequired() {
		return false;
	}

	@Override
	public boolean isSegmentationAllowed() {
		return false;
	}

	/**
	 * When normal is true the client goes back to the pool for reuse; when it is false the pool
	 * invalidates it. If either pool call throws, the client is closed here so its connection is
	 * still released.
	 */
	public void returnClientToPool(@SuppressWarnings("rawtypes") AbstractMqClient client, boolean normal, String id) {
		
		try {
		if (normal == true) {
			
				keyedPool.returnObject(this, client);
				
			
		}else {
			keyedPool.invalidateObject(this, client);
		}
		}catch (Exception e)
		{
			client.close();
		}
	}

}
