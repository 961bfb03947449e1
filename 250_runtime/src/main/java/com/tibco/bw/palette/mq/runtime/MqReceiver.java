/*
 * Runs the listen loop of a listener or subscriber activity on a fixed thread pool, one Worker per
 * instance; a subscriber gets exactly one. The constructor submits the workers, which loop until
 * destroyed but call listen only while activate has set them running; deactivate clears that flag
 * without ending the threads. Each worker creates or reconnects its own MqListenClient on demand.
 * When confirmation is required for an event source, it blocks on a semaphore until release is
 * called. destroy cancels the clients, ends the loops and shuts the executor down.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.palette.mq.runtime.client.MqListenClient;
import com.tibco.bw.palette.mq.runtime.exception.ListenCancelledException;
import com.tibco.bw.palette.mq.runtime.exception.MqException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class MqReceiver<N>  implements MqConstants {

	private ExecutorService executor;
	private MqReceiver<N>.Worker<N>[] workers;
	private AbstractMqListener<N> listener;
	private boolean active = false;
	private int instances;
	private boolean requireConfirm = false;
	/**
	 * The pause used by Thread.sleep and wait between idle checks and after errors. It is the
	 * polling interval when polling is enabled, otherwise the reconnection interval.
	 */
	private int interval = 0;
	
	public MqReceiver(AbstractMqListener<N> listener)
	{
		this.listener = listener;
		if (this.listener instanceof MqSubActivity)
		{
			instances = 1;
			
		}else {
		instances = listener.getActivityConfig().getInstances();
		}
		// The thread count equals instances, so each worker keeps its own thread. Workers start
		// idle because running stays false until activate.
		executor = Executors.newFixedThreadPool(instances);
		workers = new MqReceiver.Worker[instances];
		requireConfirm = this.listener.getActivityConfig().isRequireConfirm();
		if (this.listener.getActivityConfig().isEnablePolling())
		{
			this.interval = this.listener.getActivityConfig().getPollingInterval();
		}else {
			this.interval = this.listener.getActivityConfig().getReconnectionInterval();
		}
		
		for (int i = 0; i < instances; i++)
		{
			workers[i] = new Worker<N>();
			executor.execute(workers[i]);
		}
		if (this.listener.getLogger().isDebugEnabled()) {
			this.listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber ["+this.listener.getFQActivityName()+"] instantiated"));
		}
	}
	
	public synchronized void activate() {
		if (active==false) {
			boolean delay = false;
			for (Worker<N> worker : workers)
			{
				worker.start();
				// The startup delay is in seconds and applies once, after the first worker,
				// because delay is then set true. With 3 workers and a delay of 5, worker 1
				// starts, 5 s pass, then workers 2 and 3 start together.
				if (listener.getInstanceStartupDelay() > 0)
				{
					if (delay == false)
					{
						try {
							if (listener.getLogger().isDebugEnabled()) {
								listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber ["+listener.getFQActivityName()+"] delaying startup of next listener by "+Integer.toString(listener.getInstanceStartupDelay())));
							}
							Thread.sleep(listener.getInstanceStartupDelay() * 1000);
							delay = true;
						}catch (Throwable t)	
						{
						
						}
					}
				}
			}
			active = true;
			if (listener.getLogger().isDebugEnabled()) {
				listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber ["+listener.getFQActivityName()+"] activated"));
			}
		}
		
	}
	
	public synchronized void deactivate() {
		if (active==true)
		{
			for (Worker<N> worker : workers)
			{
				worker.stop();
			}
			
			if (listener.getLogger().isDebugEnabled()) {
				listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber ["+listener.getFQActivityName()+"] deactivated"));
			}
		}
		// active is cleared unconditionally, so a repeated deactivate is harmless and a later
		// activate starts the workers again.
		active = false;
	}
	
	public  void destroy() {
		
		for (Worker<N> worker : workers)
		{
			worker.destroy();
		}
		// shutdown does not interrupt the workers. Each one leaves run after its current listen or
		// sleep, once it sees destroyed.
		executor.shutdown();
		
		
		if (listener.getLogger().isDebugEnabled()) {
			listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber ["+listener.getFQActivityName()+"] destroyed"));
		}
		
	}

	private class Worker<K> implements Runnable,MqExplicitClientAck
	{
		/**
		 * running and destroyed are volatile because activate, deactivate and destroy write them
		 * from other threads while the run loop reads them.
		 */
		private volatile boolean running = false;
		private boolean waiting = false;
		private volatile boolean destroyed = false;
		private MqListenClient<K> listenClient = null;
		/**
		 * Starts with no permits, so each confirm-required wait in listen blocks until release
		 * adds one.
		 */
		private Semaphore ackSemaphore = new Semaphore(0);
		
		public void stop() {
			this.running = false;
		}

		public void start() {
			this.running = true;
			
		}
		
		public synchronized void destroy()
		{
			this.destroyed = true;
			this.running = false;
			MqListenClient<K> listenClient = this.listenClient; // listen's error path may null the field meanwhile
			if (listenClient != null)
			{
				listenClient.setCancelled(true);
				// Between setting waiting and its finally block, listen is still using the client.
				// In that span the close is left to that finally block, which sees the cancelled
				// flag.
				if (waiting == false) {
					if (listener.getLogger().isDebugEnabled()) 
					{
						listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber destroy called: backout and close client"));
					}
					
					listenClient.backoutAndClose();
					this.listenClient = null;
				}else {
					if (listener.getLogger().isDebugEnabled()) 
					{
						listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber destroy called, but the client is waiting on a get. Cleanup deferred"));
					}
				}
			}
		}

		@Override
		public void confirm(boolean commitIt) throws MqException {
			if (commitIt)
			{
				// commit and backout act on the current listenClient, so confirm only reaches the
				// client that is still held by this worker.
				listenClient.commit();
			}else {

				listenClient.backout();
			}
			if (listener.getLogger().isDebugEnabled()) {
				listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber message confirmation processed for ["+listener.getFQActivityName()+"] with a commit indication of ["+(commitIt?"TRUE":"FALSE")+"]"));
			}
			
		}
		
		@Override
		public void release() {
			listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber for ["+listener.getFQActivityName()+"] being released "));
			// Adds one permit so the worker blocked in listen can continue. A release with no
			// waiter leaves the permit for the next wait.
			ackSemaphore.release();
			
		}
		
		@Override
		public void run() {
			// This loop runs until destroy. A stopped worker sleeps interval and re-checks running, and
			// after any error it sleeps interval before retrying.
			while (!destroyed){
				if (this.running)
				{
					try {
						this.listen();
						}catch (Throwable t)
						{
							listener.getLogger().warn(Messages.WARN_LISTENER_THREAD_RECOVERED.format("Listener/Subscriber informational message for ["+listener.getFQActivityName()+"] recovered from condition ["+t.getLocalizedMessage()+"]"));
							try {
								Thread.sleep(interval);
								
							}catch (Throwable t1)
							{
								t1.printStackTrace();
							}
						}
					
				}else {
					try
					{
					Thread.sleep(interval);
					}catch (Throwable t1)
					{
						t1.printStackTrace();
					}
				}
			}
			
		}
		
		
		public void listen() {
			
			try {
				synchronized (this) {
				// This is checked under the same lock that destroy holds, so once destroy has run,
				// this worker creates or reconnects no client.
				if (destroyed) return;
				if (this.listenClient == null)
				{
					this.listenClient = new MqListenClient(listener, this);
				}else {
					if (!listenClient.isConnected()) {
						listenClient.reconnect();
					}
				}
				// waiting marks the span in which destroy must not close the client.
				waiting = true;
				}

				
				try {
					// With an event source and confirmation required, the worker holds here until
					// release, so run cannot call listen again before that.
					if (this.listenClient.getForEventSource() && requireConfirm)
					{
						listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber for ["+listener.getFQActivityName()+"] entering wait for confirm "));
						
						this.ackSemaphore.acquireUninterruptibly();

						Thread.currentThread().isInterrupted();
						listener.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber for ["+listener.getFQActivityName()+"] exiting wait for confirm "));

					}

				}catch (MqException mqe)
				{
					// A timeout while polling waits one polling interval on this monitor and then
					// returns, so run calls listen again with the same client.
					if (mqe.isTimeoutException())
					{
						//just a timeout. Hang out until the next get.
						if (listener.getActivityConfig().isEnablePolling())
						{
							try {
	
								synchronized(this){
									wait(listener.getActivityConfig().getPollingInterval());
								}
	
								return;
							}catch (InterruptedException ie) {
								return;
							}
						} else {
							//strange, we are in timeout while not polling
							listener.getLogger().info(Messages.CODINGERR_INTERNAL_ERROR.format("Got a timeout while not polling!"));
						}
					}else {
						// An index-type error returns without closing the client, which stays in
						// place for the next listen call.
						if (mqe.isIndexTypeException()) 
						{ 
							//We are a non-indexed queue passed to the index type listener. Get out. 
							return; 
						}
					   //Not a timeout. Drop the client and bubble.
						try {
							// The field is cleared even if the close throws, and the error goes to
							// the outer handler, which reports it and waits.
							listenClient.backoutAndClose();
							throw mqe;
						} finally {
							listenClient = null;
						}
					}
					
				} finally {
					synchronized (this) {
					waiting = false;
					// Completes a destroy that was deferred because the client was in use.
					if (listenClient != null && listenClient.getCancelled())
					{
						listenClient.backoutAndClose();
						listenClient = null;
					}
					}
				}
			} catch (MqException e) {
				// The error reaches the listener with every other argument null, then the worker
				// waits interval before run calls listen again.
				listener.onMessage(null, null, null, e, null);
				try
				{
				synchronized (this) {
					Worker.this.wait(interval);
				}
				} catch (InterruptedException ie)
				{
					//ignore
				}
			} catch (ListenCancelledException e)
			{
				// A cancelled listen is logged as an error or a warning according to its
				// indication, and run keeps looping until destroyed.
				if (e.getErrorIndication()) 
				{
					listener.getLogger().error(e.getLocalizedMessage());
				
				}else {
					listener.getLogger().warn(e.getLocalizedMessage());
				}				
			}
		}
	
	
	}
}
