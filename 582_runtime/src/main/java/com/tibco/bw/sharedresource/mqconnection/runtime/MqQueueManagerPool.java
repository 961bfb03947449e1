package com.tibco.bw.sharedresource.mqconnection.runtime;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.net.URL;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

/**
 * The MQQueueManagerPool supports sharing multiple queue manager connections, and reusing them as needed
 */
public class MqQueueManagerPool {

	/**
	 * Implementation of an entry for the pool
	 *
	 */
	public class PoolEntry
	{
		private MqPoolableConnection queueManager;
		private long time;
		
		/**
		 * Stores a queue manager connection, and the current time
		 * @param queueManager
		 */
		public PoolEntry(MqPoolableConnection queueManager)
		{
			this.queueManager = queueManager;
			// The stamp is taken when the connection is restocked. reapOldQueueManagers() measures
			// idle age from it.
			this.time = System.currentTimeMillis();
		}
		
		public MqPoolableConnection getQueueManager()
		{
			return queueManager;
		}
		
		public long getTime()
		{
			return time;
		}
	}

	public String getPoolName() {
		return poolName;
	}

	private String poolName;
	/**
	 * Restocked connections, newest first. takeConnection() reuses from the head and the reaper
	 * removes from the tail.
	 */
	private LinkedList<PoolEntry> entries;
	private volatile LinkedList<MqPoolableConnection> inUse;
	private volatile LinkedList<MqPoolableConnection> idle;
	private int maxConnections;
	private int maxUnused;
	private int timeout;
	private boolean noVerify;
	private Reaper reaper;
	SharedResourceContext context;
	
	public MqQueueManagerPool(String poolName,SharedResourceContext context)  
	{
		noVerify = false;
		entries = new LinkedList<PoolEntry>();
		inUse = new LinkedList<MqPoolableConnection>();
		idle = new LinkedList<MqPoolableConnection>();
		// The reaper thread is created here but only started on the first returnQueueManager().
		reaper = new Reaper(this);
		
		// The pool name combines the deployment unit name and version with the given name
		this.poolName = context.getDeploymentUnitName() + context.getDeploymentUnitVersion() + poolName;
		this.context=context;
		
		if(context.getSharedResourceLogger().isDebugEnabled())
		{
			context.getSharedResourceLogger().debug(Messages.DEBUG, "Pool initialized" + describe(null));
		}
	}
	
	/**
	 * Allows stopping the background thread that periodically checks for items needing to be reaped
	 */
	public void stop()
	{
		reaper.stop();
	}

	/**
	 * Sets the maximum number of connections (in use, and idle) allowed
	 * @param max
	 */
	public void setMaxConnections(int max)
	{
		maxConnections = max;
	}
	
	/**
	 * If set, connections will not be tested for viability before being providing by the pool
	 * @param b
	 */
	public void setNoVerifyConnection(boolean b)
	{
		noVerify = b;
	}
	
	/**
	 * If set, determines the number of connections in the pools idle list before entries are reaped
	 *
	 * @param max
	 */
	public void setMaxUnusedConnections(int max)
	{
		maxUnused =  max;
	}
	
	/**
	 * Determines the timeout period after which an item in the pool that is unused is reaped
	 * @param time
	 */
	public void setTimeout(int time)
	{
		timeout = time;
	}
	
	/**
	 * gets the current timeout period
	 * @return timeout
	 */
	public int getTimeout()
	{
		return timeout;
	}

	public SharedResourceContext getContext() {
		return context;
	}

	private String describe(MQQueueManager qm)
	{
		String result = "";
		if(qm != null)
		{
			result +=  (qm.isConnected()? " live " : " dead ") + qm.toString();
		}

				int numInUse = inUse.size();
				int numIdle = idle.size();

		result += ", pool = " + poolName + ", in use = " + numInUse + ", idle = " + numIdle + ", max: "+maxConnections+", calls: " ;

		// This walks every live thread's stack trace, so describe() is costly. All callers invoke
		// it only when debug logging is on.
		for(Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) 
		{
			final long threadId = entry.getKey().getId();
			final long currentThreadId = Thread.currentThread().getId();
			if(threadId == currentThreadId) {
				// Build a stack trace with the current calling method
				// skip a few for beneath the getQueueManager calls
				int i = 0;
				final int hideAmount = 3;
				for(StackTraceElement element : entry.getValue()) {
					// With hideAmount 3, frames 0 through 3 are skipped and the caller chain
					// starts at frame 4.
					if(i++ > hideAmount) {
						result += " " + element.getMethodName();
					}
				}
			}
		}
		return result;
	}
	
	private MqPoolableConnection takeConnection() throws MQException
	{
		MqPoolableConnection qm = null;
		// Taking from the head reuses the most recently returned connection first.
		PoolEntry entry = entries.pollFirst();
		
		if(entry == null) 
		{
			// The limit is checked only when nothing can be reused, and only an exact match with
			// the total of in-use and idle connections throws. Returning null tells
			// getQueueManager to open a new connection.
			if ((inUse.size() + idle.size()) == maxConnections) 
			{
				if(context.getSharedResourceLogger().isDebugEnabled())
				{
					context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " Pool exhausted" + describe(null));
				}
				throw(new MQException(2, 2025, null));
			}
			return null;
		}
		
		qm = entry.getQueueManager();
		
		// With noVerify set, a stale connection may be handed out unchecked.
		if(noVerify || qm.verifyConnectionIsAlive())
		{
			// Clean up any inconsistent state existing in the internal inUse and idle lists.
			if((inUse.contains(qm) && idle.contains(qm)))
			{
				idle.remove(qm);
				if(context.getSharedResourceLogger().isDebugEnabled())
				{
                        context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Reusing in use and idle connection" + describe(qm));
				}
			}
			else if(inUse.contains(qm))
			{
				if(context.getSharedResourceLogger().isDebugEnabled())
				{
					 context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Reusing in use connection" + describe(qm));
				}
			}
			else if(idle.contains(qm))
			{
				inUse.add(qm);
				idle.remove(qm);
				if(context.getSharedResourceLogger().isDebugEnabled())
				{
					 context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " Reusing unused connection" + describe(qm));
				}
			}
			else
			{
				inUse.add(qm);
				if(context.getSharedResourceLogger().isDebugEnabled())
				{
					context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + "  *** ERROR *** Reusing orphan connection" + describe(qm));
				}
			}

			return qm;
		}
		else
		{
			// A dead connection is destroyed and null is returned, so the caller opens a new
			// connection rather than trying the next entry.
			context.getSharedResourceLogger().info(Messages.CONNECTIONDEADINPOOL,poolName);
			this.reap(qm);
		}
		
		return null;
	}
	
	
	/**
	 * Returns an MQPoolableConnection with the given properties.
	 * Either reuses an exixting MQPoolableConnection that has been returned to the pool, or creates a new one as needed
	 * @param arg0
	 * @param arg1
	 * @return MQPoolableConnection for wrapped queue manager
	 * @throws MQException
	 */
	synchronized public MqPoolableConnection getQueueManager(String arg0, int arg1) throws MQException
	{
		MqPoolableConnection qm;
		// Reuse and creation both happen under the pool lock. The new connection's constructor
		// re-enters addQueueManagerToPool() on the same thread, and a slow connect blocks all
		// other callers.
		qm = takeConnection();
		
		if(qm != null) return qm;
		else return(new MqPoolableConnection(arg0, arg1, this));
	}

	/**
	 * Returns an MQPoolableConnection with the given properties.
	 * Either reuses an exixting MQPoolableConnection that has been returned to the pool, or creates a new one as needed
	 * @param arg0
	 * @param arg1
	 * @param arg2
	 * @return
	 * @throws MQException
	 */
	synchronized public MqPoolableConnection getQueueManager(String arg0, Hashtable<String, Object> arg1, URL arg2) throws MQException
	{
		MqPoolableConnection qm;
		qm = takeConnection();
		
		if(qm != null) return qm;
		else return(new MqPoolableConnection(arg0, arg1, arg2, this));
	}

	/**
	 * Returns an MQPoolableConnection with the given properties.
	 * Either reuses an exixting MQPoolableConnection that has been returned to the pool, or creates a new one as needed
	 * @param arg0
	 * @param arg1
	 * @return
	 * @throws MQException
	 */
	synchronized public MqPoolableConnection getQueueManager(String arg0, Hashtable<String, Object> arg1) throws MQException
	{
		MqPoolableConnection qm;
		qm = takeConnection();
		
		if(qm != null) return qm;
		else return new MqPoolableConnection(arg0, arg1, this);
	}
	
	/**
	 * No limit check is made here. Every newly constructed pooled connection lands in inUse.
	 */
	synchronized public void addQueueManagerToPool(MqPoolableConnection qm) throws MQException
	{
		inUse.add(qm);
		if(context.getSharedResourceLogger().isDebugEnabled())
		{
			context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " Using new connection" + describe(qm));
		}
	}
	
	/**
	 * Returns a querue manager to the pool.
	 * @param qm
	 */
	synchronized public void returnQueueManager(MqPoolableConnection qm)
	{
		// Clean up any inconsistent state existing in the internal inUse and idle lists.
		if((inUse.contains(qm) && idle.contains(qm)))
		{
			inUse.remove(qm);
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Restocking in use and idle connection" + describe(qm));
			}
		}
		else if(inUse.contains(qm))
		{
			inUse.remove(qm);
			idle.add(qm);
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " Restocking in use connection" + describe(qm));
			}
		}
		else if(idle.contains(qm))
		{
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Restocking idle connection" + describe(qm));
			}
		}
		else
		{
			idle.add(qm);
			if(context.getSharedResourceLogger().isDebugEnabled())context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Restocking orphan connection" + describe(qm));
		}
		
		// Ensure that the queue manager is still connected, and delete, and reap on disconnect
		if(!qm.isConnected())
		{
			// A disconnected connection is destroyed instead of restocked, so no PoolEntry is ever
			// created for it.
			reap(qm);
		}
		else
		{
			// A new entry goes to the head with a fresh timestamp, which keeps entries ordered
			// newest to oldest.
			entries.addFirst(new PoolEntry(qm));
			// After the first call, start() does nothing while the reaper is running.
			reaper.start();
		}
		
		if(context.getSharedResourceLogger().isDebugEnabled())context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " Connection restocked" + describe(null));
	}

    synchronized public boolean hasInuseConnection(MqPoolableConnection qm) 
    {
	return inUse.contains(qm);    	
    }
    
	/**
	 * Mark an MQPoolableConnection as unusable so that it is disconnected before being returned to the pool
	 *  
	 * @param qm
	 */
	synchronized public void deleteQueueManager(MqPoolableConnection qm)
	{
		// Clean up any inconsistent state existing in the internal inUse and idle lists.
		if((inUse.contains(qm) && idle.contains(qm)))
		{
			inUse.remove(qm);
			idle.remove(qm);
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR*** Deleting in use and idle connection" + describe(qm));
			}
		}
		else if(inUse.contains(qm))
		{
			inUse.remove(qm);
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " Deleting in use connection" + describe(qm));
			}
		}
		else if(idle.contains(qm))
		{
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Deleting unused connection" + describe(qm));
			}
		}
		else
		{
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Deleting orphan connection" + describe(qm));
			}
		}
		
		// The caller is responsible for destroying the connection
	}
	
	/**
	 * Callers remove the PoolEntry themselves before calling. reap() only updates inUse and idle,
	 * then disconnects.
	 */
	synchronized private void reap(MqPoolableConnection qm)
	{
		// Clean up any inconsistent state existing in the internal inUse and idle lists.
		if((inUse.contains(qm) && idle.contains(qm)))
		{
			inUse.remove(qm);
			idle.remove(qm);
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Reaping connection in use and idle connection" + describe(qm));
			}
		}
		else if(inUse.contains(qm))
		{
			inUse.remove(qm);
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Reaping in use connection" + describe(qm));
			}
		}
		else if(idle.contains(qm))
		{
			idle.remove(qm);
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " Reaping idle connection" + describe(qm));
			}
		}
		else
		{
			if(context.getSharedResourceLogger().isDebugEnabled())
			{
				context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " *** ERROR *** Reaping orphan connection" + describe(qm));
			}
		}
		
		// Destroy runs in every branch, including for connections the pool never tracked.
		qm.destroy();
		if(context.getSharedResourceLogger().isDebugEnabled())
		{
			context.getSharedResourceLogger().debug(Messages.DEBUG, poolName + " Connection reaped" + describe(null));
		}
	}
	
	/**
	 * removes old entries from the pool after the specified lifetime has expired, and if the max unused amount has been exceeded, from oldest to newest until the pool is small enough.
	 *
	 */
	synchronized public void reapOldQueueManagers()
	{
		long t = System.currentTimeMillis();
		
		while(entries.size() > 0)
		{
			PoolEntry entry = entries.peekLast();
			// timeout is in milliseconds. For example, with maxUnused 2 and four entries, the two
			// oldest are reaped whatever their age. With timeout 60000, an entry stamped at 1000
			// is reaped once t exceeds 61000.
			if((entries.size() > maxUnused) || (t > (entry.getTime() + timeout)))
			{
				reap(entries.removeLast().getQueueManager());
			}
			else
			{
				// Entries are time-ordered, so once the oldest remaining entry is young enough,
				// all newer ones are too.
				break;
			}			
		}
	}
	
	/**
	 * Only idle, restocked connections are destroyed. Connections currently in use are untouched.
	 */
	synchronized public void reapAllQueueManagers()
	{
		while(entries.size() > 0)
		{
				reap(entries.removeLast().getQueueManager());
		}
	}
	
	/**
	 * Implements an optional timed background item for reaping connections from the pool
	 *
	 */
	public class Reaper implements Runnable
	{
		MqQueueManagerPool pool;
		boolean running;
		Thread thread;
		
		// creates a reaper for a pool
		public Reaper(MqQueueManagerPool pool)
		{
			this.pool = pool;
			running = false;
			thread = new Thread(this);
		}
		
		public void start()
		{
			if(!running)
			{
				running = true;
				if(thread.getState() != Thread.State.NEW)
				{
					thread = new Thread(this);
				}
				thread.start();
			}
		}
		
		public void stop()
		{
			if(running)
			{
				running = false;
				thread.interrupt();
			}
		}
		
		@Override
		public void run()
		{
			while(running && thread == Thread.currentThread())
			{
				
					try 
					{
						// The timeout doubles as the reaper's sleep interval in milliseconds.
						// Thread.sleep rejects a negative value.
						Thread.sleep(pool.getTimeout());
					} catch (InterruptedException e) 
					{
					}
					pool.reapOldQueueManagers();
				
			}
			// On shutdown, every remaining idle connection is destroyed.
			pool.reapAllQueueManagers();
		}
	}
}
