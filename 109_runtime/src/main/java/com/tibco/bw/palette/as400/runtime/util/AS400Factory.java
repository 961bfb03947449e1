/*
 * Pools IBM i connections described by an AS400Resource. Callers take connections from
 * getConnection and hand each back through free, or through destroy when it must not be reused;
 * both remove it from busyConnections and wake callers waiting on this object's monitor.
 * busyConnections holds connections handed out and its size caps the pool at maxCons, while
 * availableConnections holds idle ones. The constructor starts one task that ages out and trims
 * the idle queue and another that serves endJobQueue, and shutdown stops both.
 * createAS400Connection builds a connection outside the pool altogether.
 */
package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("restriction")
public class AS400Factory {

	/**
	 * Shared by every factory in the JVM, so each instance gets a distinct index for its log name,
	 * e.g. the first factory built logs as as400-factory-1.
	 */
	private final static AtomicLong factoryIndexer = new AtomicLong(1);
	protected final long factoryIndex = factoryIndexer.getAndIncrement();

	/*
	 * maxCons
	 * 			Maximum number of connections
	 * 			0 implies do not pool connections
	 * 			> 0 maximum number of connections
	 * 
	 * maxConAge
	 * 			Number of milliseconds a connection can be kept before it is
	 * 			disconnected and removed from the available connections pool
	 * 			(300000 when the configured age is 0)
	 * 
	 * maxConUnused
	 * 			Number of available connections that can be kept unused before
	 * 			the unused connections are disconnected and removed from the
	 * 			available connections pool
	 * 			0 means no unused connections are kept
	 */
	private final int maxCons;
	protected final int maxConAge;
	protected final int maxConUnused;
	/**
	 * Set by shutdown and checked by the queue processor tasks to know when to stop.
	 */
	protected boolean shutdown = false;

	/**
	 * Idle connections, each wrapped in an IBMiConnection that its age is checked against; filled
	 * by free and drained by getConnection and the available-queue task.
	 */
	protected ConcurrentLinkedQueue<IBMiConnection> availableConnections = new ConcurrentLinkedQueue<IBMiConnection>();
	/**
	 * Connections currently handed out; its size is compared with maxCons, and every add and
	 * remove here holds its monitor so the size check and the add in getConnection happen
	 * together.
	 */
	protected ConcurrentLinkedQueue<com.ibm.as400.access.AS400> busyConnections = new ConcurrentLinkedQueue<com.ibm.as400.access.AS400>();
	/**
	 * Connections needing end-job processing, filled by destroy and by a failed library list
	 * setup, with the task woken through this queue's monitor.
	 */
	protected ConcurrentLinkedQueue<com.ibm.as400.access.AS400> endJobQueue = new ConcurrentLinkedQueue<com.ibm.as400.access.AS400>();
	
	private final AS400Resource as400ConnectSource;

	private ExecutorService executorService = null;

	public AS400Factory(ActivityLogger logger, AS400Resource as400ConnectSource) {

		this.as400ConnectSource = as400ConnectSource;
		maxCons = as400ConnectSource.getMaxCons();
		maxConUnused = as400ConnectSource.getMaxConUnused();
		// The configured age is in seconds, so 60 becomes 60000 ms.
		maxConAge = (as400ConnectSource.getMaxConAge() == 0) ? 300000 : as400ConnectSource.getMaxConAge() * 1000;

		if (logger != null && logger.isDebugEnabled()) {
			logger.debug(getFactoryName() + ": maxCons = " + Integer.toString(maxCons));
			logger.debug(getFactoryName() + ": maxConAge = " + Integer.toString(maxConAge)
					+ " milliseconds");
			logger.debug(getFactoryName() + ": maxConUnused = " + Integer.toString(maxConUnused));
			if (this.as400ConnectSource.getUseSSL()) {
				logger.debug(getFactoryName() + ": caFilename = [" + this.as400ConnectSource.getCaFilename() + "]");
				// Each character becomes an asterisk, so only the password length reaches the log.
				logger.debug(getFactoryName() + ": passwordForCA = [" + this.as400ConnectSource.getPasswordForCA().replaceAll(".", "*") + "]");
			}
		}

		// The thread pool is sized to the task list, so each of the two tasks gets its own thread
		// for as long as it runs.
		ArrayList<Callable<Boolean>> tasks = new ArrayList<Callable<Boolean>>();
		tasks.add(new AS400FactoryAvailableQueueProcessor(this));
		tasks.add(new AS400FactoryEndJobQueueProcessor(this));
		executorService = Executors.newFixedThreadPool(tasks.size(), new AS400FactoryQueueProcessorThreadFactory(this));
		for (Callable<Boolean> task : tasks) {
			executorService.submit(task);
		}

	}

	/**
	 * Setting the flag before notifying both queue monitors lets tasks blocked in wait see it at
	 * once instead of at their next timeout.
	 */
	public void shutdown() {

		shutdown = true;
		synchronized (availableConnections) {
			availableConnections.notify();
		}
		synchronized (endJobQueue) {
			endJobQueue.notify();
		}

		// Waits at most twice; each wait allows 10 seconds plus 10 per connection still queued for
		// end-job processing, e.g. 3 queued gives 40 seconds, after which shutdownNow interrupts
		// the tasks.
		executorService.shutdown();
		for (int attempts = 0; attempts < 2; ++attempts) {
			try {
				long timeout = (10 * (1 + endJobQueue.size()));
				if (!executorService.awaitTermination(timeout, TimeUnit.SECONDS)) {
					executorService.shutdownNow();
				}
			} catch (InterruptedException e) {
				executorService.shutdownNow();
			}
		}

	}

	/**
	 * Puts a connection back in the idle pool only when pooling is on, it was recorded as busy, it
	 * is still connected and unused connections are allowed; otherwise all its services are
	 * disconnected.
	 */
	public void free(ActivityLogger logger, com.ibm.as400.access.AS400 connection) {

		boolean found = false;
		if (maxCons > 0) {
			synchronized (busyConnections) {
				found = busyConnections.remove(connection);
			}
		}

		boolean reject = false;
		String rejectReason = null;
		if (maxCons == 0) {
			reject = true;
			rejectReason = "pooling not enabled";
		} else if (!found) {
			reject = true;
			rejectReason = "did not originate from the pool";
		} else if (!connection.isConnected()) {
			reject = true;
			rejectReason = "no longer connected";
		} else if (maxConAge == 0) {
			reject = true;
			rejectReason = "age exceeds " + Integer.toString(maxConAge) + " milliseconds";
		} else if (maxConUnused == 0) {
			reject = true;
			rejectReason = "no unused connections allowed";
		}

		if (reject) {

			if (logger != null && logger.isDebugEnabled()) {
				logger.debug(getFactoryName() + "-free: Not adding [" + connection.toString()
						+ "] back to the pool, " + rejectReason);
			}
			if (logger != null && logger.isTraceEnabled()) {
				logger.trace(getFactoryName() + "-free: Disconnecting [" + connection.toString()
						+ "]");
			}
			connection.disconnectAllServices();

		} else {

			if (logger != null && logger.isDebugEnabled()) {
				logger.debug(getFactoryName() + "-free: Adding [" + connection.toString()
						+ "] back to the pool");
			}
			this.availableConnections.add(new IBMiConnection(connection));

		}

		// Wakes getConnection callers blocked in wait(100) on this factory, since a busy slot has
		// opened.
		if (found) {
			synchronized (this) {
				this.notifyAll();
			}
		}

	}

	/**
	 * With endJob the connection is queued for the end-job task rather than disconnected here;
	 * either way its busy slot is freed.
	 */
	public void destroy(ActivityLogger logger, com.ibm.as400.access.AS400 connection, boolean endJob) {

		boolean found = false;
		if (maxCons > 0) {
			synchronized (busyConnections) {
				found = busyConnections.remove(connection);
			}
		}

		if (endJob) {

			if (logger != null && logger.isDebugEnabled()) {
				logger.debug(getFactoryName() + "-destroy: ENDJOB processing required for ["
						+ connection.toString() + "]");
			}
			this.endJobQueue.add(connection);
			synchronized (endJobQueue) {
				endJobQueue.notify();
			}

		} else {

			if (logger != null && logger.isTraceEnabled()) {
				logger.trace(getFactoryName() + "-destroy: Disconnecting [" + connection.toString()
						+ "]");
			}
			connection.disconnectAllServices();

		}

		if (found) {
			synchronized (this) {
				this.notifyAll();
			}
		}

	}

	/**
	 * Loops until it can return a live connection, waiting up to 100 ms between tries. Without
	 * pooling each try builds a new connection; with pooling a try reuses the next idle connection
	 * or builds one, but only while fewer than maxCons are busy. Rejected connections are
	 * disconnected and the loop tries again.
	 */
	public com.ibm.as400.access.AS400 getConnection(ActivityLogger logger)
			throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			InterruptedException, PropertyVetoException {

		// Services connected up front on every connection built here.
		int[] initialServices = { AS400.COMMAND, AS400.DATABASE };
		long waitStartMillis = System.currentTimeMillis();

		for (; ; ) {

			AS400FactoryConnectionCreator connectionCreator = null;
			com.ibm.as400.access.AS400 connection = null;
			String connectionOrigin = null;

			boolean reject = false;
			String rejectReason = null;
			if (maxCons == 0) {

				// If connections are not pooled, always create a connection
				connectionCreator = AS400FactoryConnectionCreator.getConnectionCreator(this, logger, as400ConnectSource, initialServices);
				connection = connectionCreator.create();
				connectionCreator.addLibraryListEntries();
				connectionOrigin = "created (pooling disabled)";
				if (!connection.isConnectionAlive()) {
					reject = true;
					rejectReason = "connectivity test failed";
				}

			} else {

				synchronized (busyConnections) {

					// At the limit nothing is taken, connection stays null and the caller falls
					// through to the wait below.
					if (busyConnections.size() < maxCons) {

						IBMiConnection availableConnection = this.availableConnections.poll();
						if (availableConnection != null) {

							/*
							 * We have connection, but we need to validate it
							 */
							connection = availableConnection.getConnection();
							connectionOrigin = "obtained from the pool";

							// An idle connection can be taken before the background task has
							// removed it, so age and liveness are checked again here.
							if (this.maxConAge > 0 && availableConnection.hasExceededMaxConAge(
									System.currentTimeMillis(), this.maxConAge)) {
								reject = true;
								rejectReason = "age exceeds " + Integer.toString(this.maxConAge)
										+ " milliseconds";
							} else if (!connection.isConnectionAlive()) {
								reject = true;
								rejectReason = "connectivity test failed";
							}

						} else {

							/*
							 * Available connection pool is empty, create a new
							 * connection
							 */
							connectionCreator = AS400FactoryConnectionCreator.getConnectionCreator(this, logger, as400ConnectSource, initialServices);
							connection = connectionCreator.create();
							connectionOrigin = "created (pooling enabled)";
							if (!connection.isConnectionAlive()) {
								reject = true;
								rejectReason = "connectivity test failed";
							}

						}

						// Recording it inside the same lock as the size check stops two callers
						// from both taking the last slot.
						if (!reject) {
							/*
							 * If we have a new or existing connection, record it
							 * in the busy connections queue. It will be removed
							 * when the new or existing connection is freed or
							 * destroyed.
							 */
							busyConnections.add(connection);
						}

					}

				}

				// connectionCreator is set only when this pass built a new connection; a pooled
				// one had its library list entries added when it was first created.
				if (connection != null && connectionCreator != null) {
					/*
					 * It should be safe to process the library list entries
					 * outside of the busyConnections synchronized block as
					 * the connection has been recorded in the busyConnections
					 * queue.
					 */
					try {
						connectionCreator.addLibraryListEntries();
						
					} catch (AS400SecurityException 	| 
							ErrorCompletingRequestException | 
							IOException						|
							InterruptedException			| 
							PropertyVetoException e) {
						
						/*
						 * Remove the connection from the busy connections
						 * queue so that repeated failures do not use up
						 * the pool.
						 */
						synchronized (busyConnections) {
							// The busy slot is released before rethrowing; the connection is not
							// put back in the pool.
							busyConnections.remove(connection);
						}
						throw e;
						
					}
						
				}

			}

			if (connection != null) {

				if (!reject) {

					if (logger != null && logger.isDebugEnabled()) {
						logger.debug(getFactoryName() + "-getconn: Returning ["
								+ connection.toString() + "], " + connectionOrigin);
					}

					return connection;

				} else {

					if (logger != null && logger.isDebugEnabled()) {
						logger.debug(getFactoryName() + "-getconn: Rejecting ["
								+ connection.toString() + "], " + connectionOrigin + ", "
								+ rejectReason);
					}
					if (logger != null && logger.isTraceEnabled()) {
						logger.trace(getFactoryName() + "-getconn: Disconnecting ["
								+ connection.toString() + "]");
					}
					// A rejected connection was never added to busyConnections, so no slot needs
					// releasing.
					connection.disconnectAllServices();

				}

			}

			/*
			 * Wait for a connection to be freed or just wait for a short while
			 * to check if anything has been added to the available connections
			 * pool.
			 */
			synchronized (this) {
				// NOTE: Timeout needs to be less than the interval defined
				// as waitingForConnectionMillis for the period between
				// outputing waiting-for-connection messages to
				// be honoured
				this.wait(100);
			}
			// The start time is reset after each message, so a caller stuck for 9 s logs about
			// three times.
			if (System.currentTimeMillis() - waitStartMillis > waitingForConnectionMillis) {
				if (logger != null && logger.isInfoEnabled()) {
					logger.info(RuntimeMessageBundle.INFO_WAITING_FOR_CONNECTION);
				}
				waitStartMillis = System.currentTimeMillis();
			}

		}

	}

	/**
	 * Not recorded as busy, so passing the result to free disconnects it as not from the pool.
	 */
	public com.ibm.as400.access.AS400 createAS400Connection(ActivityLogger logger, AS400Resource as400ConnectSource)
			throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			InterruptedException, PropertyVetoException {

		int[] initialServices = { AS400.COMMAND, AS400.DATABASE };

		AS400FactoryConnectionCreator connectionCreator = AS400FactoryConnectionCreator.getConnectionCreator(this, logger, as400ConnectSource, initialServices);
		com.ibm.as400.access.AS400 connection = connectionCreator.create();
		connectionCreator.addLibraryListEntries();				
		
		if (logger != null && logger.isDebugEnabled()) {
			String connectionOrigin = "created (independent of pool)";
			logger.debug(getFactoryName() + "-createAS400conn: Returning ["
					+ connection.toString() + "], " + connectionOrigin);
		}

		return connection;
		
	}

	protected String getFactoryName() {

		return "as400-factory-" + Long.toString(this.factoryIndex);
		
	}

	private static final int waitingForConnectionMillis = 3000;
	/**
	 * Longest time the available-queue task sleeps between passes when nobody notifies it.
	 */
	protected static final int queueProcessorWaitMillis = 10000;

}
