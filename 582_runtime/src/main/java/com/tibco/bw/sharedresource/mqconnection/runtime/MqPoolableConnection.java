package com.tibco.bw.sharedresource.mqconnection.runtime;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.MQTopic;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A class that implements a pooling MQQueueManager. 
 * 
 * The BW pool manager delegates housing of the QueueManager to this implementation, so that shared MQ
 * queue managers and destination can be accommodated
 */
public class MqPoolableConnection extends MQQueueManager {

	
	// flag to determine if in UOW
	private boolean unitOfWork = false;
	
	// is this queue manager pooled?
	private MqQueueManagerPool pool = null;  
	
	// an ArrayList of objects to be maintained by the queue manager
	private ArrayList<MQDestination> destinations = null;

	/**
	 * An MQPoolableConnection that is UnPooled
	 * 
	 * @param arg0
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0) throws MQException {
		super(arg0);
		initialize();
	}

	/**
	 * An UnPooled MQPoolableConnection that uses the connection options in arg1
	 * 
	 * @param arg0
	 * @param arg1
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0, int arg1) throws MQException {
		super(arg0, arg1);
		initialize();
	}

	/**
	 * An UnPooled MQPoolableConnection that uses the properties in arg1
	 * 
	 * @param arg0
	 * @param arg1
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0, Hashtable<String, Object> arg1) throws MQException {
		super(arg0, arg1);
		initialize();
	}

	/**
	 * A pool manager MQPoolableConnection
	 * 
	 * @param arg0
	 * @param pool
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0, MqQueueManagerPool pool) throws MQException {
		super(arg0);
		this.pool = pool;
		initialize();
	}

	/**
	 * An UnPooled MQPoolableConnection that uses the connection url in arg1
	 * 
	 * @param arg0
	 * @param arg1
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0, URL arg1) throws MQException {
		super(arg0, arg1);
		initialize();
	}

	/**
	 * A pool manager MQPoolableConnection that uses the connection options in arg1
	 * 
	 * @param arg0
	 * @param arg1
	 * @param pool
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0, int arg1, MqQueueManagerPool pool) throws MQException {
		super(arg0, arg1);
		this.pool = pool;
		initialize();
	}

	/**
	 * A pool manager MQPoolableConnection that uses the properties in arg1
	 * 
	 * @param arg0
	 * @param arg1
	 * @param pool
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0, Hashtable<String, Object>  arg1, MqQueueManagerPool pool) throws MQException {
		super(arg0, arg1);
		this.pool = pool;
		initialize();
	}

	/**
	 * An UnPooled MQPoolableConnection that uses the connection url in arg2, and the properties in arg1
	 * 
	 * @param arg0
	 * @param arg1
	 * @param arg2
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0, Hashtable<String, Object>  arg1, URL arg2) throws MQException {
		super(arg0, arg1, arg2);
		initialize();
	}

	/**
	 * A pool manager MQPoolableConnection that uses the connection url in arg2, and the properties in arg1
	 * 
	 * @param arg0
	 * @param arg1
	 * @param arg2
	 * @param pool
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0, Hashtable<String, Object>  arg1, 
			URL arg2, MqQueueManagerPool pool) throws MQException {
		super(arg0, arg1, arg2);
		this.pool = pool;
		initialize();
	}

	/**
	 * A pool manager MQPoolableConnection that uses the connection url in arg1
	 * 
	 * @param arg0
	 * @param arg1
	 * @param pool
	 * @throws MQException
	 */
	public MqPoolableConnection(String arg0, URL arg1, MqQueueManagerPool pool) throws MQException {
		super(arg0, arg1);
		this.pool = pool;
		initialize();
	}
	
	// performs setup to initialize housekeeping for a pooled QM
	private void initialize() throws MQException
	{
		// The list must exist before registering with the pool, because a failed registration
		// calls destroy(), which closes and clears it.
		destinations = new ArrayList<MQDestination>();
		
		if(pool != null)
		{
			try
			{
				// Registration puts this connection on the pool's in-use list. If it throws, the
				// connection opened by super() is disconnected before the exception is rethrown.
				pool.addQueueManagerToPool(this);
			}
			catch(MQException e)
			{
				destroy();
				throw e;
			}
		}
	}

	/**
	 * This overrides the base accessQueue to keep track of destinations on the queue manager
	 */
	@Override
	public MQQueue accessQueue(String arg0, int arg1, String arg2, String arg3,
			String arg4) throws MQException {
		// The destination is recorded only after super returns, so a failed open leaves nothing to
		// close later.
		MQQueue result = super.accessQueue(arg0, arg1, arg2, arg3, arg4);
		
		// Guarded by the list itself rather than by this connection, matching the lock
		// closeDestinations() holds while it iterates.
		synchronized(destinations)
		{
			destinations.add(result);
		}
		
		return result;
	}

	/**
	 * This overrides the base accessQueue to keep track of destinations on the queue manager
	 */
	@Override
	public MQQueue accessQueue(String arg0, int arg1) throws MQException {
		MQQueue result = super.accessQueue(arg0, arg1);
		
		synchronized(destinations)
		{
			destinations.add(result);
		}
		
		return result;
	}

	/**
	 * This overrides the base accessTopic to keep track of destinations on the queue manager
	 */
	@Override
	public MQTopic accessTopic(String arg0, String arg1, int arg2, String arg3,
			String arg4) throws MQException {
		MQTopic result = super.accessTopic(arg0, arg1, arg2, arg3, arg4);
		
		synchronized(destinations)
		{
			destinations.add(result);
		}
		
		return result;
	}

	/**
	 * This overrides the base accessTopic to keep track of destinations on the queue manager
	 */
	@Override
	public MQTopic accessTopic(String arg0, String arg1, int arg2, int arg3,
			String arg4) throws MQException {
		MQTopic result = super.accessTopic(arg0, arg1, arg2, arg3, arg4);
		
		synchronized(destinations)
		{
			destinations.add(result);
		}
		
		return result;
	}

	/**
	 * This overrides the backout implementation to clear the unit-of-work flag after the backout.
	 */
	@Override
	synchronized public void backout() throws MQException {
		// When disconnected, nothing is rolled back and the unit-of-work flag is left as it was.
		if(super.isConnected())
		{
			try
			{
				// If the backout throws, the finally still clears the flag, so destroy() or
				// returnToPool() will not back out again.
				super.backout();
			}
			finally
			{
				unitOfWork = false;
			}
		}
	}

	/**
	 * This called by the pool to flush resources and disconnect a connection
	 */
	synchronized public void destroy()
	{		
		// Pending work is backed out only when startUnitOfWork() was called and no commit or
		// backout has cleared it since.
		if(isUnitOfWork()) // rollback any pending work before the destroy
		{
			try {
				backout();
			}
			catch (MQException e) {
				pool.getContext().getSharedResourceLogger().warn(Messages.WARN, poolNameForLog() + " Error performing backout in connection destroy: " + e.getLocalizedMessage());
				
				if (pool.getContext().getSharedResourceLogger().isDebugEnabled()) {
					e.printStackTrace();
				}
			}
		}
		
		// close destinations
		closeDestinations();
		destinations.clear();
		
		// A disconnect failure is logged and swallowed, so destroy() never throws MQException to
		// the pool.
		try {
			// disconnect connection
			super.disconnect();
		}
		catch (MQException e) {
			pool.getContext().getSharedResourceLogger().warn(Messages.WARN, poolNameForLog() + "Error performing disconnect in connection destroy: " + e.getLocalizedMessage());
			
			if(pool.getContext().getSharedResourceLogger().isDebugEnabled())
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Helper function to determine if this QM is pooled, and for logging.
	 * @return pool name or unpooled
	 */
	private String poolNameForLog()
	{
		if(pool == null) return "UnPooled";
		else return pool.getPoolName();
	}
	/**
	 * Determines if this QM is part of a pools inUse list
	 * @return
	 */
	private boolean isInUse()
	{
		if(pool != null)
		{
			return pool.hasInuseConnection(this);
		}
		else
		{
			return false;
		}
	}
		
	/**
	 * Marks this queue manager as bad/unusable
	 * If the QM is part of a pool, it is removed from the pool.
	 *
	 */
	public void deleteQueueManager()
	{
		// This only updates the pool's in-use and idle lists. The connection stays connected until
		// destroy() is called.
		if(pool != null)
		{
			pool.deleteQueueManager(this);
		}
	}
	
	/**
	 * Causes an unused queue manager to become usable on a later access by the pool
	 * If this queue manager is part of a pool, it is returned to the pool, otherwise the disconnect method is called.
	 * @throws MQException
	 */
	public void returnToPool() throws MQException
	{
		// remember error status
		MQException error = null;
		
		// check that the queue manager was properly shutdown
		if(super.isConnected())
		{
			// backout any pending work if there is a unit of work
			if(isUnitOfWork())
			{
				// A backout failure is held rather than thrown, so destinations are still closed
				// first.
				try
				{
					backout();
				}
				catch (MQException e)
				{
					// deal with it later
					error = e;
				}
			}
			
			// close destinations
			closeDestinations();
			
			// if this queue manager is unpooled, call disconnect
			if(pool == null)
			{
				// Unpooled connections are always disconnected here. A disconnect failure replaces
				// any held backout error, and only this path rethrows.
				try
				{
					super.disconnect();
				}
				catch(MQException e)
				{
					// deal with it later
					error = e;
				}
				
				if(error != null) throw error;
			}
			
			// check that we didn't mess up in another thread
			else if(isInUse())
			{
				// return this connection to the pool
				if(error != null)
				{
					// After a failed backout, the connection is dropped from the pool and
					// disconnected instead of being reused. The error is not rethrown.
					pool.deleteQueueManager(this); // we are catching errors that needs to have a disconnect
					destroy();
				}
				else
				{
					// Return the connecton to the pool
					pool.returnQueueManager(this);
				}
			}
		}
		else
		{
			// kill the connection if it is in a bad state, all or just a bad closure will be reaped by the pool.
			if(pool != null)
			{
				// A disconnected connection is only removed from the pool's lists here and is not
				// destroyed.
				pool.deleteQueueManager(this);
			}
		}
	}

	/**
	 * The flag is cleared even when the commit throws. When disconnected, nothing is committed and
	 * the flag stays set.
	 */
	@Override
	public void commit() throws MQException {
		if(super.isConnected())
		{	
			try
			{
				super.commit();
			}
			finally
			{
				unitOfWork = false;
			}
		}		
	}

	private boolean isUnitOfWork() {
		return unitOfWork;
	}

	/**
	 * Callers must mark the start of transactional work. Otherwise returnToPool() and destroy()
	 * will not back it out.
	 */
	public void startUnitOfWork() {
		this.unitOfWork = true;
	}
	
	private boolean hasDestinations() {
		if((destinations != null) && (destinations.size() > 0)) return true;
		else return false;
	}
	
	// closes all open destinations and removes them from the metadata list
	private void closeDestinations()
	{
		// Close failures are logged and the loop goes on to the next destination. The finally
		// empties the list even on an unchecked exception, so no destination is closed twice.
		try 
		{
			if(hasDestinations())
			{
				synchronized(destinations)
				{
					for(MQDestination destination : destinations)
					{
						if(destination.isOpen())
						{
							try 
							{
								destination.close();
							} 
							catch (MQException e) 
							{
								if(pool != null)
								{
									pool.getContext().getSharedResourceLogger().warn(Messages.WARN, poolNameForLog() + " Error closing destinations: " + e.getLocalizedMessage());
									if(pool.getContext().getSharedResourceLogger().isDebugEnabled())
									{
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		}
		finally 
		{
			destinations.clear();
		}		
	}

	// determines if this queue manager has a destination with an open queue
	private boolean hasOpenDestination() {
		boolean result = false;
		for(MQDestination destination : destinations)
		{
			if(destination.isOpen())
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	//Test method if we are connected
	public boolean verifyConnectionIsAlive() {
		// This is a client-side connection state check only. No call is made to the queue manager.
		return super.isConnected();
	}
}
