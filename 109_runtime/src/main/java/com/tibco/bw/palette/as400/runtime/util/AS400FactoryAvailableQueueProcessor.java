/*
 * Maintains a factory's idle connections in the background. Each pass waits on
 * availableConnections for up to queueProcessorWaitMillis or until notified, drains the queue,
 * disconnects entries no longer connected or past maxConAge, keeps at most maxConUnused of the
 * rest and puts those back. Once shutdown is set or the wait is interrupted, it finishes the pass,
 * disconnects every idle connection and returns whether it was interrupted.
 */
package com.tibco.bw.palette.as400.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;

import java.util.LinkedList;
import java.util.concurrent.Callable;

class AS400FactoryAvailableQueueProcessor implements Callable<Boolean> {
	
	private final ActivityLogger logger = new As400ActivityLogger(this.getClass());
	private final AS400Factory factory;
	
	AS400FactoryAvailableQueueProcessor(AS400Factory factory) {
		
		this.factory = factory;
		
	}

	@Override
	public Boolean call() throws Exception {
		
		
		// Remembered rather than acted on at once, so the current pass still runs before the task
		// ends.
		boolean interrupted = false;
		
		if (logger.isDebugEnabled()) {
			logger.debug(factory.getFactoryName()  + ": Task started");
		}
		
		for ( ; ; ) {

			try {
				synchronized (factory.availableConnections) {
					factory.availableConnections.wait(AS400Factory.queueProcessorWaitMillis);
				}
			} catch (InterruptedException e) {
				interrupted = true;
			}
			// Taken once per pass, so every connection in the pass is aged against the same
			// instant.
			long currentTimeMillis = System.currentTimeMillis();
			
			// Survivors are held aside so the queue is fully drained before the excess is trimmed.
			LinkedList<IBMiConnection> saveList = new LinkedList<IBMiConnection>();					

			if (logger.isTraceEnabled()) {
				logger.trace(factory.getFactoryName()  + ": Processing available connections queue");
			}
			
			for ( ; ; ) {
				
				IBMiConnection availableConnection = factory.availableConnections.poll();
				if (availableConnection == null) {
					
					if (saveList.peek() != null) {

						String disconnectReason = "pool size exceeds " + Integer.toString(factory.maxConUnused);
						// Trims from the head, which holds the connections polled first; e.g.
						// maxConUnused 2 with 5 saved disconnects the first 3 and requeues the
						// last 2. With maxConUnused 0 every saved connection is disconnected.
						while (saveList.size() > factory.maxConUnused) {
							
							availableConnection = saveList.poll();
							if (logger.isDebugEnabled()) {
								logger.debug(factory.getFactoryName() + ": Disconnecting ["
										+ availableConnection.getConnection().toString() + ", "
										+ disconnectReason);
							}
							availableConnection.getConnection().disconnectAllServices();
							
						}

						// Connections freed after the queue was found empty stay queued next to
						// these and are checked on the next pass.
						factory.availableConnections.addAll(saveList);
					
					}
					
					if (logger.isTraceEnabled()) {
						logger.trace(factory.getFactoryName() + ": Processing of available connections queue complete");
					}
					if (interrupted || factory.shutdown) {
						
						if (logger.isDebugEnabled()) {
							logger.debug(factory.getFactoryName() + ": Task terminating, shutdown="
									+ Boolean.toString(factory.shutdown) + ", interrupted="
									+ Boolean.toString(interrupted));
						}
						
						/*
						 * For the moment, an interrupted exception or the
						 * shutdown flag will lead to disconnecting
						 * all available connections.
						 */
						for (;;) {
							// Drains everything, including the connections just put back.
							availableConnection = factory.availableConnections.poll();
							if (availableConnection == null) {
								break;
							}
							if (logger.isDebugEnabled()) {
								logger.debug(factory.getFactoryName() + ": Disconnecting ["
										+ availableConnection.getConnection().toString() + "], " + "cleanup");
							}
							availableConnection.getConnection().disconnectAllServices();
						}
						if (interrupted) {
							// Restores the interrupt status that wait cleared when it threw, so
							// the executor thread still sees it.
							Thread.currentThread().interrupt();
						}
						return interrupted;

					} else {

						/*
						 * Allow for additional available connections to be
						 * added to the queue
						 */
						break;
						
					}

				}

				boolean discard = false;
				String discardReason = null;
				if (!availableConnection.getConnection().isConnected()) {
					discard = true;
					discardReason = "no longer connected";
				} else if (availableConnection.hasExceededMaxConAge(currentTimeMillis,
						factory.maxConAge)) {
					discard = true;
					discardReason = "age exceeds "
							+ Integer.toString(factory.maxConAge) + " milliseconds";
				}

				if (discard) {

					if (logger.isDebugEnabled()) {
						logger.debug(factory.getFactoryName() + ": Disconnecting ["
								+ availableConnection.getConnection().toString() + "], "
								+ discardReason);
					}
					availableConnection.getConnection().disconnectAllServices();

				} else {
					
					saveList.add(availableConnection);
					
				}

			}

		}

	}

}
