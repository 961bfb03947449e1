/*
 * Runs a synchronous MQ inquire. doInteraction reuses a client already registered for this
 * activity id, or else borrows one from a keyed pool or builds a new one. It then calls inquire
 * and appends the elapsed time to the result as responsetimemillisec. init creates the pool before
 * calling super.init, and destroy closes it. The activity never asks for a syncpoint and does not
 * allow segmentation.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.InquireConfig;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.client.MqInquireClient;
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

@SuppressWarnings({ "unchecked", "rawtypes" })
public class MqInquireActivity<N> extends AbstractMqActivity<N> implements MqConstants {
	@Property
	public InquireConfig activityConfig;
	@Property(name = "Connection")
	public MqConnectionResource connectionResource;

	private GenericKeyedObjectPool<Activity<N>, AbstractMqClient<N>> clientPool;

	@Override
	public void init() {
		// Keyed by activity instance; doInteraction borrows with this as the key.
		this.clientPool = new GenericKeyedObjectPool<Activity<N>, AbstractMqClient<N>>(new MqClientKeyedObjectPoolFactory<N>(),
				MqClientKeyedObjectPoolFactory.getPoolConfig(activityConfig));
		super.init();
	}

	/** Closes the client pool created in init. */
	@Override
	public void destroy() {
		if (this.clientPool != null) {
			try {
				this.clientPool.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.destroy();
	}

	@Override
	public InteractionConfig getActivityConfig() {
		return this.activityConfig;
	}

	@Override
	public MqConnectionResource getConnectionConfig() {
		return connectionResource;
	}

	@Override
	public boolean isSyncRequired() {
		return false;
	}

	@Override
	public boolean isActivity() {
		return true;
	}

	@Override
	public N doInteraction(N inputNode, ProcessContext<N> context1) throws ActivityFault {

		ActivityResource activityResource = null;
		MqInquireClient client = null;
		boolean looping = false;
		// Timing starts before client lookup, so the reported time includes acquiring the client.
		// For example, a start of 1000 and an end of 1250 append 250.
		long start = System.currentTimeMillis();

		try {

			activityResource = getActivityResource(context1);
			client = ((MqInquireClient<N>) ((MqActivityResource<N>) activityResource).getMatchingClient(this.getActivityContext().getActivityId()));

			// A client already registered for this activity id is reused and marks this call as
			// looping.
			if (client == null) {
				if (this.activityConfig.isPoolActivity()) {
					client = (MqInquireClient<N>) clientPool.borrowObject(this);
					client.takeOver(context1, this, inputNode, activityResource);
				} else {
					client = new MqInquireClient<N>(context1, this, inputNode, activityResource);
				}
			} else {
				looping = true;
				client.takeOver(context1, this, inputNode, activityResource);
			}

			N ret = (N) client.inquire(inputNode, context1);
			// The elapsed milliseconds are cast to int before being appended.
			client.appendIntToNode(ret, context1.getXMLProcessingContext(), "responsetimemillisec", (int) (System.currentTimeMillis() - start));
			return ret;

		} catch (MqException mqmqe) {
			// Only a reused client is cleaned up after an MQ error, so the next run does not pick
			// it up again; a pooled one is also given back to its pool as invalid.
			if (looping) {
				cleanupClient(activityResource, client);
			}
			throw mqmqe;
		} catch (NoSuchElementException nse) {
			// A pool exhausted by borrowObject is reported as ERROR_ACTIVITY_POOL_EXHAUSTED.
			throw new MqException(this.getActivityContext(), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.format(nse.getLocalizedMessage()), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.getErrorCode());
		} catch (Exception e) {
			// Any other failure is wrapped with the ERROR_SENDING_DATAGRAM message and code.
			throw new MqException(this.getActivityContext(), Messages.ERROR_SENDING_DATAGRAM.format(e.getLocalizedMessage()), Messages.ERROR_SENDING_DATAGRAM.getErrorCode());
		}
	}

	@Override
	public boolean isSegmentationAllowed() {
		return false;
	}

	@Override
	public void returnClientToPool(AbstractMqClient client, boolean success, String Key) {

		try {
			// Returns the client to the pool for reuse on success and invalidates it otherwise; if
			// either pool call throws, the client is closed directly.
			if (success) {
				this.clientPool.returnObject(this, client);
			} else {
				this.clientPool.invalidateObject(this, client);
			}
		} catch (Exception e) {
			client.close();
		}
	}

}
