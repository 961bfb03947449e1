/*
 * Keeps a limited pool of MqPoolableConnection objects, named per deployment unit and pool key.
 * getQueueManager first tries acquireConnection, which takes the most recently returned entry,
 * optionally checks that it is connected, and moves it from idle to in use. If none is available,
 * it builds a new connection, whose constructor registers it as in use. returnQueueManager moves a
 * connection back to idle, pushes a timestamped PoolEntry onto the front of entries, and starts
 * the Reaper. The Reaper trims old or surplus entries from the back, and reaps all of them once
 * stopped.
 */
package com.tibco.bw.sharedresource.mqconnection.runtime;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.net.URL;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

public class MqQueueManagerPool {

	/**
	 * Connections ready for reuse, newest first. acquireConnection takes from the front and the
	 * reaper removes from the back, so the back holds the entry restocked earliest.
	 */
	private LinkedList<PoolEntry> entries = new LinkedList<PoolEntry>();

	/**
	 * Connections lent out or newly created. These methods keep inUse, idle and entries in step,
	 * and log an error-labelled message when a connection turns up in an unexpected list.
	 */
	private volatile LinkedList<MqPoolableConnection> inUse = new LinkedList<MqPoolableConnection>();

	/**
	 * Connections that were returned, which acquireConnection moves back to inUse.
	 */
	private volatile LinkedList<MqPoolableConnection> idle = new LinkedList<MqPoolableConnection>();

	/**
	 * Compared with inUse plus idle only when no entry is available. Reaching it makes
	 * acquireConnection throw instead of allowing a new connection.
	 */
	private int maxConnections;

	/**
	 * The reaper removes entries from the back until no more than this many remain.
	 */
	private int maxUnusedConnections;

	/**
	 * In milliseconds. It is both the reaper's sleep between passes and the age after which an
	 * entry is reaped.
	 */
	private int timeout;

	/**
	 * When true, acquireConnection hands out a pooled connection without calling
	 * verifyConnectionIsAlive.
	 */
	private boolean noVerifyConnection = false;

	/**
	 * Not running until the first connection is restocked.
	 */
	private Reaper reaper = new Reaper(this);

	private String poolName;

	SharedResourceContext context;

	public String getPoolName() {
		return poolName;
	}

	public MqQueueManagerPool(String poolHash, SharedResourceContext context) {
		// Joins the deployment unit name, its version and the given hash with no separator; the
		// result prefixes log messages.
		this.poolName = context.getDeploymentUnitName() + context.getDeploymentUnitVersion() + poolHash;
		this.context = context;
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Messages.DEBUG,
					new String[] { "Pool initialized" + describeState(null) });
		}
	}

	public void stop() {
		reaper.stop();
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public void setNoVerifyConnection(boolean noVerifyConnection) {
		this.noVerifyConnection = noVerifyConnection;
	}

	public void setMaxUnusedConnections(int maxUnusedConnections) {
		this.maxUnusedConnections = maxUnusedConnections;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return timeout;
	}

	public SharedResourceContext getContext() {
		return context;
	}

	/**
	 * Builds a debug suffix from the connection's live state, the list sizes and the limit,
	 * followed by the current thread's call chain. Every call site is inside an isDebugEnabled
	 * check, since this collects the stacks of all threads.
	 */
	private String describeState(MQQueueManager currentConnection) {
		String result = "";
		
		if (currentConnection != null) {
			result += (currentConnection.isConnected() ? " live " : " dead ") + currentConnection.toString();
		}
		final int countInUse = inUse.size();
		final int countIdle = idle.size();
		result += ", pool = " + poolName + ", in use = " + countInUse + ", idle = " + countIdle + ", max: "
				+ maxConnections + ", calls: ";

		for (Map.Entry<Thread, StackTraceElement[]> es : Thread.getAllStackTraces().entrySet()) {
			Thread k = es.getKey();

			if (k.getId() == Thread.currentThread().getId()) {
				int stc = 0;
				for (StackTraceElement ste : es.getValue()) {
					// stc is tested before it is incremented, so the frames at positions 0 to 3
					// are skipped and method names from position 4 onward are appended.
					if (stc++ > 3) {
						result += " " + ste.getMethodName();
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns a ready connection, or null to tell the caller to create one. Null comes back when
	 * entries is empty and the limit is not yet reached, or when the connection taken failed the
	 * check and was reaped.
	 */
	private MqPoolableConnection acquireConnection() throws MQException {
		PoolEntry entry = entries.pollFirst();
		MqPoolableConnection qmgr;
		if (entry == null) {
			// Pool empty.
			if (inUse.size() + idle.size() == maxConnections) {
				if (context.getSharedResourceLogger().isDebugEnabled()) {
					context.getSharedResourceLogger().debug(Messages.DEBUG,
							new String[] { poolName + " Pool exhausted" + describeState(null) });
				}
				throw new MQException(2, 2025, null);
			}
			return null;
		}
		qmgr = entry.getQueueManager();
		if (noVerifyConnection) {
			//do nothing
		} else {
		    // A dead connection is destroyed and dropped from the lists. Returning null then makes
		    // getQueueManager open a fresh one rather than try the next entry.
		    if (!qmgr.verifyConnectionIsAlive()) {
		        context.getSharedResourceLogger().info(Messages.CONNECTIONDEADINPOOL, new String[] { poolName });
		        reapConnection(qmgr);
		        return null;
		    }
		}
		// Normally a restocked connection is only in idle. The other branches repair or log
		// unexpected states, and every branch still hands the connection out.
		if (inUse.contains(qmgr) && idle.contains(qmgr)) {
			// not supposed to happen
			idle.remove(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG, new String[] {
						poolName + " *** ERROR *** Reusing in use and idle connection" + describeState(qmgr) });
			}
		} else if (inUse.contains(qmgr)) {
			// not supposed to happen
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " *** ERROR *** Reusing in use connection" + describeState(qmgr) });
			}
		} else if (idle.contains(qmgr)) {
			// normal case
			inUse.add(qmgr);
			idle.remove(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " Reusing unused connection" + describeState(qmgr) });
			}
		} else {
			// not supposed to happen
			inUse.add(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + "  *** ERROR *** Reusing orphan connection" + describeState(qmgr) });
			}
		}
		return qmgr;
	}

	/**
	 * Acquiring, or creating and registering a new connection, happens under one pool lock. The
	 * new connection's constructor calls addQueueManagerToPool on the same thread, which re-enters
	 * that lock.
	 */
	public synchronized MqPoolableConnection getQueueManager(String queueManagerName, int options) throws MQException {
		MqPoolableConnection qmgr = acquireConnection();
		if (qmgr != null)
			return qmgr;

		return new MqPoolableConnection(queueManagerName, options, this);
	}

	public synchronized MqPoolableConnection getQueueManager(String queueManagerName, Hashtable<String, Object> properties, URL channelTable)
			throws MQException {
		MqPoolableConnection qmgr = acquireConnection();
		if (qmgr != null)
			return qmgr;

		return new MqPoolableConnection(queueManagerName, properties, channelTable, this);
	}

	public synchronized MqPoolableConnection getQueueManager(String queueManagerName, Hashtable<String, Object> properties)
			throws MQException {
		MqPoolableConnection qmgr = acquireConnection();
		if (qmgr != null)
			return qmgr;

		return new MqPoolableConnection(queueManagerName, properties, this);
	}

	/**
	 * Called from a new connection's constructor. It only records the connection as in use and
	 * does not check maxConnections.
	 */
	public synchronized void addQueueManagerToPool(MqPoolableConnection qmgr) throws MQException {
		inUse.add(qmgr);
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Messages.DEBUG,
					new String[] { poolName + " Using new connection" + describeState(qmgr) });
		}
	}

	/**
	 * Moves a connection from in use to idle. If it is found disconnected it is reaped at once.
	 * Otherwise a new entry stamped with the current time goes on the front, and the reaper is
	 * started if it is not already running.
	 */
	public synchronized void returnQueueManager(MqPoolableConnection qmgr) {
		if (inUse.contains(qmgr) && idle.contains(qmgr)) {
			// ERROR
			inUse.remove(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG, new String[] { poolName
						+ " *** ERROR *** Restocking in use and idle connection" + describeState(qmgr) });
			}
		} else if (inUse.contains(qmgr)) {
			// normal case
			inUse.remove(qmgr);
			idle.add(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " Restocking in use connection" + describeState(qmgr) });
			}
		} else if (idle.contains(qmgr)) {
			// ERROR
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " *** ERROR *** Restocking idle connection" + describeState(qmgr) });
			}
		} else {
			// ERROR
			idle.add(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " *** ERROR *** Restocking orphan connection" + describeState(qmgr) });
			}
		}
		if (!qmgr.isConnected()) {
			reapConnection(qmgr);
		} else {
			// Adding at the front makes reuse last-in first-out, so rarely needed connections
			// drift to the back and age out.
			entries.addFirst(new PoolEntry(qmgr));
			reaper.start();
		}
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Messages.DEBUG,
					new String[] { poolName + " Connection restocked" + describeState(null) });
		}
	}

	/**
	 * Return the result to verify if <code>qmgr</code> is in pool.
	 * 
	 * @param qmgr current MqPoolableConnection object.
	 * 
	 * @return true if <code>qmgr</code> is in pool, otherwise false.
	 */
	public synchronized boolean hasInuseConnection(MqPoolableConnection qmgr) {
		return inUse.contains(qmgr);
	}

	/**
	 * Updates only the in-use and idle lists. It neither destroys the connection nor removes any
	 * entry that refers to it.
	 */
	public synchronized void deleteQueueManager(MqPoolableConnection qmgr) {
		if (inUse.contains(qmgr) && idle.contains(qmgr)) {
			// ERROR
			inUse.remove(qmgr);
			idle.remove(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG, new String[] {
						poolName + " *** ERROR*** Deleting in use and idle connection" + describeState(qmgr) });
			}
		} else if (inUse.contains(qmgr)) {
			// normal case
			inUse.remove(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " Deleting in use connection" + describeState(qmgr) });
			}
		} else if (idle.contains(qmgr)) {
			// ERROR
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " *** ERROR *** Deleting unused connection" + describeState(qmgr) });
			}
		} else {
			// ERROR
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " *** ERROR *** Deleting orphan connection" + describeState(qmgr) });
			}
		}
	}

	/**
	 * Removes the connection from whichever lists hold it, then destroys it in every case, orphans
	 * included.
	 */
	private synchronized void reapConnection(MqPoolableConnection qmgr) {
		if (inUse.contains(qmgr) && idle.contains(qmgr)) {
			// not supposed to happen
			inUse.remove(qmgr);
			idle.remove(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG, new String[] {
						poolName + " *** ERROR *** Reaping connection in use and idle connection" + describeState(qmgr) });
			}
		} else if (inUse.contains(qmgr)) {
			// ERROR
			inUse.remove(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " *** ERROR *** Reaping in use connection" + describeState(qmgr) });
			}
		} else if (idle.contains(qmgr)) {
			// normal case
			idle.remove(qmgr);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " Reaping idle connection" + describeState(qmgr) });
			}
		} else {
			// orphan connection: reap it anyway
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { poolName + " *** ERROR *** Reaping orphan connection" + describeState(qmgr) });
			}
		}
		qmgr.destroy();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Messages.DEBUG,
					new String[] { poolName + " Connection reaped" + describeState(null) });
		}
	}

	/**
	 * Example: with maxUnusedConnections 2, timeout 60000 and four fresh entries, the two oldest
	 * are reaped and the loop stops at two. An entry at the back older than 60000 ms is reaped
	 * even when the count is within the limit.
	 */
	public synchronized void reapOldQueueManagers() {
		long now = System.currentTimeMillis();
		while (entries.size() > 0) {
			PoolEntry pe = entries.peekLast();
			if (entries.size() > maxUnusedConnections || now > pe.getTime() + timeout) {
				reapConnection(entries.removeLast().getQueueManager());
			} else {
				// Entries ahead of this one are newer, so once it passes both tests none of them
				// can fail.
				break;
			}
		}
	}

	/**
	 * Destroys every pooled entry from the back. Connections currently lent out are not in entries
	 * and are left alone.
	 */
	public synchronized void reapAllQueueManagers() {
		while (entries.size() > 0) {
			reapConnection(entries.removeLast().getQueueManager());
		}
	}

	/**
	 * Pairs a restocked connection with the time it was put back, from which reapOldQueueManagers
	 * measures its age.
	 */
	public class PoolEntry {

		private MqPoolableConnection queueManager;

		private long time;

		public PoolEntry(MqPoolableConnection qmgr) {
			super();
			queueManager = qmgr;
			time = System.currentTimeMillis();
		}

		public MqPoolableConnection getQueueManager() {
			return queueManager;
		}

		public long getTime() {
			return time;
		}
	}

	/**
	 * Its Thread is replaced by a fresh one when start() follows stop(), since a Thread can begin
	 * only once.
	 */
	public class Reaper implements Runnable {

		MqQueueManagerPool pool;

		/**
		 * Set by start and cleared by stop, and read by the loop in run.
		 */
		boolean running;

		Thread thread;

		public Reaper(MqQueueManagerPool pool) {
			super();
			this.pool = pool;
			running = false;
			thread = new Thread(this);
		}

		public void start() {
			if (!running) {
				running = true;
				if (thread.getState() != Thread.State.NEW) {
					thread = new Thread(this);
				}
				thread.start();
			}
		}

		/**
		 * The interrupt wakes the thread from its sleep, so it makes one last trim and then,
		 * finding running false, reaps all entries.
		 */
		public void stop() {
			if (running) {
				running = false;
				thread.interrupt();
			}
		}

		@Override
		public void run() {
			// The identity check makes an older thread leave the loop once start has replaced it
			// with a new one.
			while (running && thread == Thread.currentThread()) {

				try {
					Thread.sleep(pool.getTimeout());
				} catch (InterruptedException e) {
					// do nothing
				}
				pool.reapOldQueueManagers();
			}
			// Reached when the loop ends after stop, so a stopped pool keeps no reusable
			// connections open.
			pool.reapAllQueueManagers();
		}
	}
}
