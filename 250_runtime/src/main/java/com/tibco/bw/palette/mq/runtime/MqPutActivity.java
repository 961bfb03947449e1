/*
 * Puts the input message onto a queue through a PutMqClient on each process call, much as the
 * publish activity does. It reuses a client bound to this activity id, borrows one from a
 * per-activity keyed pool, or creates one. On MqException, any client obtained is handed to
 * cleanupClient before the fault is rethrown. It also decides whether a put needs a syncpoint,
 * caching the answer in syncpointRequired, and whether queue-manager segmentation is allowed.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.Segmentation;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.client.PutMqClient;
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

public class MqPutActivity<N> extends AbstractMqActivity<N> implements MqConstants {

	@Property
	public PutConfig activityConfig;
	
	@Property(name = "Connection")
	public MqConnectionResource connectionResource;
	
	private GenericKeyedObjectPool<Activity<N>,AbstractMqClient<N>> keyedPool = null;
	
	/*
	 * Populate configuration which can be plugged into client creation code.
	 */
	public PutConfig getActivityConfig() {
		return activityConfig;
	}
	
	/*
	 * In memory configuration for connecting.
	 */
	public MqConnectionResource getConnectionConfig() {
		return connectionResource;
	}
	
	public void init()  {
		// The pool is keyed by activity instance and sized from activityConfig, so the property
		// must already be set when init is called.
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
	
	public N doInteraction(N input, ProcessContext<N> ctx) throws ActivityFault {
		ActivityResource activityResource = null;	
		PutMqClient<N> client = null;
		try{
			
			activityResource = getActivityResource(ctx);
			// A client already bound to this activity id means a loop iteration; it is reused.
			client = (PutMqClient<N>) ((MqActivityResource)activityResource).getMatchingClient(this.getActivityContext().getActivityId());
			if (client == null) {
				if (activityConfig.isPoolActivity())
				{
					// An exhausted pool throws NoSuchElementException here, which is reported as
					// the pool-exhausted fault rather than a send error.
					client = (PutMqClient) keyedPool.borrowObject(this);
					client.takeOver(input, this, ctx, activityResource);
				} else {
					client = new PutMqClient<N>(ctx, this, input, activityResource);
				}
			}else 
			{
				client.takeOver(input, this, ctx, activityResource);
			}
			
			return client.put(input, ctx);
	
		} catch (MqException mqe) {
			// Failure cleanup here applies to any client obtained for this call, whether bound,
			// pooled or newly created; a pooled one is also given back to its pool as invalid.
			if (client != null) {
				this.cleanupClient(activityResource, client);
			}
			throw mqe;
		} catch (NoSuchElementException e)
		{
			throw new MqException(getActivityContext(), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.format(e.getLocalizedMessage()), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.getErrorCode());
			
		}
		catch (Exception e)
		{
			// Non-MQ failures, such as a bound client that is not a PutMqClient, are wrapped as a
			// send error without client cleanup.
			throw new MqException(getActivityContext(), Messages.ERROR_SENDING_DATAGRAM.format(e.getLocalizedMessage()), Messages.ERROR_SENDING_DATAGRAM.getErrorCode());
			
		}
		
		
	}

	public void returnClientToPool(@SuppressWarnings("rawtypes") AbstractMqClient client, boolean normal, String id) {
		
		try {
		if (normal == true) {
			
				// When normal is false the client is invalidated instead of reused. If the pool
				// rejects either call, the client is closed directly so its connection is not
				// kept.
				keyedPool.returnObject(this, client);
				
			
		}else {
			keyedPool.invalidateObject(this, client);
		}
		}catch (Exception e)
		{
			client.close();
		}
	}

	@Override
	public void setIndexedQueue(boolean isIndexedQueue) {
		// Do nothing.
		
	}

	@Override
	public boolean getIndexedQueue() {
		
		// The put activity always reports an indexed queue, and setIndexedQueue ignores its
		// argument.
		return true;
	}

	@Override
	public boolean isActivity() {
		return true;
	}

	@Override
	public boolean isSyncRequired() {
		// syncpointRequired caches the first answer, with NOTCHECKED meaning not yet computed. The
		// config is read only once, and later calls return the cached value.
		if (this.syncpointRequired != CheckedValue.NOTCHECKED)
		{
			if (CheckedValue.TRUE == this.syncpointRequired)
			{
				return true;
			}else {
				return false;
			}
		}
		// A syncpoint is needed under a transaction, with explicit commit, or when multi-message
		// support is NONE and segmentation is BOTH or EXPLICIT. For example, NONE with EXPLICIT
		// gives TRUE, while EXPLICIT with any other multi-message setting falls through to FALSE.
		if (isTransactional())
		{
			this.syncpointRequired = CheckedValue.TRUE;
			return true;
		}
		
		if (getActivityConfig().isExplicitCommit())
		{
			this.syncpointRequired = CheckedValue.TRUE;
			
			return true;
		}
		
		if (MultiMessageSupport.NONE.equals(getActivityConfig().getMultiMessageSupport()))
		{
			if (Segmentation.BOTH.equals(getActivityConfig().getSegmentation()) ||Segmentation.EXPLICIT.equals(getActivityConfig().getSegmentation()))
			{
				this.syncpointRequired = CheckedValue.TRUE;
				
				return true;
			}
		}
	
		this.syncpointRequired = CheckedValue.FALSE;
		
		return false;
		
	}

	@Override
	public boolean isSegmentationAllowed() {
		// Queue-manager segmentation is allowed for BOTH or QUEUE_MANAGER; EXPLICIT and every
		// other value give false.
		if (Segmentation.BOTH.equals(getActivityConfig().getSegmentation()) ||Segmentation.QUEUE_MANAGER.equals(getActivityConfig().getSegmentation()))
		{
			return true;
		}else {
			return false;
		}
		
	}

}
