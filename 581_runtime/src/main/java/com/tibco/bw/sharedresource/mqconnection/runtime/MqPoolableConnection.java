/*
 * Wraps an MQ queue manager connection so it can be lent out by an MqQueueManagerPool and handed
 * back to it. Constructors that receive a pool register the new connection there as in use,
 * through initialize. Each queue or topic opened through the overridden access methods is
 * recorded, so that returnToPool or destroy can close it. A unit-of-work flag is set by
 * startUnitOfWork and cleared by commit or backout; it decides whether returning or destroying the
 * connection must first roll back. returnToPool either restocks the pool, drops the connection
 * from the pool's lists, or disconnects a connection that has no pool.
 */
package com.tibco.bw.sharedresource.mqconnection.runtime;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.MQTopic;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class MqPoolableConnection extends MQQueueManager {

	/**
	 * Cleared only by commit or backout, and only while the connection is still connected. While
	 * true, returnToPool and destroy call backout before closing anything.
	 */
	private boolean unitOfWork = false;
	/**
	 * Null for connections built without a pool. Then returnToPool disconnects instead of
	 * restocking, and pool calls are skipped.
	 */
	private MqQueueManagerPool pool = null;
	
    /**
     * Holds every queue and topic opened through this connection since the last close. It is
     * guarded by synchronizing on the list itself, because the access methods do not lock the
     * connection.
     */
    private ArrayList<MQDestination> destinations = null;

    /** Creates a new instance of MqPoolableConnection */
    public MqPoolableConnection(String queueManagerName) throws MQException {
        super(queueManagerName);
        initialize();
    }
    public MqPoolableConnection(String queueManagerName, int options) throws MQException {
        super(queueManagerName, options);
        initialize();
    }
    public MqPoolableConnection(String queueManagerName, Hashtable<String, Object> properties) throws MQException {
        super(queueManagerName, properties);
        initialize();
    }

    /**
     * Constructors that take a pool differ from the others only in that initialize adds the
     * connection to that pool's in-use list.
     */
    public MqPoolableConnection(String queueManagerName, MqQueueManagerPool pool) throws MQException {
        super(queueManagerName);
        this.pool = pool;
        initialize();
    }

    public MqPoolableConnection(String queueManagerName, URL channelTable) throws MQException {
        super(queueManagerName, channelTable);
        initialize();
    }
    public MqPoolableConnection(String queueManagerName, int options, MqQueueManagerPool pool) throws MQException {
        super(queueManagerName, options);
        this.pool = pool;
        initialize();
    }
    
    public MqPoolableConnection(String queueManagerName, Hashtable<String, Object> properties, MqQueueManagerPool pool) throws MQException {
        super(queueManagerName, properties);
        this.pool = pool;
        initialize();
    }

    public MqPoolableConnection(String queueManagerName, Hashtable<String, Object> properties, URL channelTable) throws MQException {
        super(queueManagerName, properties, channelTable);
        initialize();
    }

    public MqPoolableConnection(String queueManagerName, Hashtable<String, Object> properties, URL channelTable, MqQueueManagerPool pool)
            throws MQException {
        super(queueManagerName, properties, channelTable);
        this.pool = pool;
        initialize();
    }

    public MqPoolableConnection(String queueManagerName, URL channelTable, MqQueueManagerPool pool) throws MQException {
        super(queueManagerName, channelTable);
        this.pool = pool;
        initialize();
    }

    /**
     * Runs after the superclass constructor has connected. If adding the connection to the pool
     * fails, the open connection is destroyed before the exception leaves the constructor. With no
     * pool, this only creates the empty destination list.
     */
    private void initialize() throws MQException {
        destinations = new ArrayList<MQDestination>();
        if (pool != null) {
		    try {
		        pool.addQueueManagerToPool(this);
		    } catch (MQException e) {
		        destroy();
		        throw e;
		    }
        }
    }
    
    @Override
    public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName, String dynamicQueueName,
            String alternateUserId) throws MQException {
        // The queue is recorded only after the superclass open succeeds, so a failed open leaves
        // nothing to close later.
        MQQueue queue = super.accessQueue(queueName, openOptions, queueManagerName, dynamicQueueName, alternateUserId);
        synchronized (destinations) {
            destinations.add(queue);
        }
        return queue;
    }
    
    @Override
    public MQQueue accessQueue(String queueName, int openOptions) throws MQException {
        MQQueue queue = super.accessQueue(queueName, openOptions);
	    synchronized (destinations) {
	        destinations.add(queue);
	    }
        return queue;
    }

    @Override
    public MQTopic accessTopic(String topicString, String topicObject, int options, String queueManagerName,
            String alternateUserId) throws MQException {
        // Topics go into the same list as queues, so closeDestinations treats both alike.
        MQTopic topic = super.accessTopic(topicString, topicObject, options, queueManagerName, alternateUserId);
    	synchronized (destinations) {
    	    destinations.add(topic);
    	}
        return topic;
    }

    @Override
    public MQTopic accessTopic(String topicString, String topicObject, int options, int altOptions,
            String alternateUserId) throws MQException {
        MQTopic topic = super.accessTopic(topicString, topicObject, options, altOptions, alternateUserId);
    	synchronized (destinations) {
    	    destinations.add(topic);
    	}
        return topic;
    }

    @Override
    public synchronized void backout() throws MQException {
    	// On a connection that is already down, the superclass backout is skipped and the flag is
    	// left as it was. Otherwise the flag is cleared even if the backout throws.
    	if (super.isConnected()) {
	        try {
	            super.backout();
	        } finally {
	            unitOfWork = false; 
	        }
    	}
    }
    
	/**
	 * Tears the connection down in order: first rollback of an open unit of work, then closing of
	 * recorded destinations, then disconnect. Backout and disconnect failures are logged as
	 * warnings through the pool's logger and not rethrown, so the later steps still run.
	 */
	public synchronized void destroy() {
		if (isUnitOfWorkStarted()) {
			try {
				// Ensure rolling back the transport.
				backout();
			} catch (MQException e) {
				pool.getContext().getSharedResourceLogger().warn(Messages.WARN, new String[] { poolLabel()
						+ " Error performing backout in connection destroy: " + e.getLocalizedMessage() });
				if (pool.getContext().getSharedResourceLogger().isDebugEnabled()) {
					e.printStackTrace();
				}
			}
		}
        closeDestinations();
		destinations.clear();
		try {
			super.disconnect();
		} catch (MQException e) {
			pool.getContext().getSharedResourceLogger().warn(Messages.WARN, new String[] {
					poolLabel() + "Error performing disconnect in connection destroy: " + e.getLocalizedMessage() });
			if (pool.getContext().getSharedResourceLogger().isDebugEnabled()) {
				e.printStackTrace();
			}
		}
	}
    
	/**
	 * Used as the prefix of log messages; gives "UnPooled" when there is no pool.
	 */
	private String poolLabel() {
		if (pool == null) {
			return "UnPooled";
		}
		return pool.getPoolName();
	}
	
	/**
	 * Return true if THIS MqPoolableConnection is out of MqQueueManagerPool.
	 * Return false, if this.pool is null or THIS MqPoolableConnection is not in pool.
	 * @return
	 */
	private boolean isCheckedOutFromPool() {
		// Only the in-use list is checked, so a connection that sits idle in the pool counts as
		// not checked out.
		if (pool != null) {
			return pool.hasInuseConnection(this);
		}
		return false;
	}
	
	/**
	 * Removes this connection from the pool's lists only; it does not disconnect it.
	 */
	public void deleteQueueManager() {
	    if (pool != null) {
	        pool.deleteQueueManager(this);
	    }
	}
	
    /**
     * When connected, any open unit of work is rolled back and all destinations are closed before
     * the connection is handled according to its pool. When not connected, the connection is only
     * removed from the pool's lists, and nothing is thrown.
     */
    public void returnToPool() throws MQException {
    	MQException failure = null;
    	if (super.isConnected()) {
	        if (isUnitOfWorkStarted()) {
	            try {
	                backout();
	            } catch (MQException e) {
	                // catch failure and store it to later return it
	                failure = e;
	            }
	        } 
	        closeDestinations();
	        if (pool == null) {
	            try {
	                super.disconnect();
	            } catch (MQException e) {
	                // A disconnect failure replaces any earlier backout failure, so only the later
	                // exception is thrown.
	                failure = e;
	            }
	            if (failure != null) {
	                //the pool is null, it is not from MqQueueManagerPool,
	                //throw exception directly
	                throw failure;
	            }
	        } else {
	        	// A pooled connection that is not in the pool's in-use list is left as it is, once
	        	// its destinations are closed.
	        	if (isCheckedOutFromPool()) {
		            // After a failed backout the connection is removed from the pool and
		            // destroyed, instead of being put back for reuse.
		            if (failure != null) {
		                pool.deleteQueueManager(this);
		                destroy();
		            } else {
		                pool.returnQueueManager(this);
		            }
	        	}
	        }
    	} else {
    		if (pool != null) {
    			pool.deleteQueueManager(this);
    		}
    	}
        
    }
      
    @Override
    public void commit() throws MQException {
    	// Follows the same rule as backout: nothing happens on a disconnected connection.
    	// Otherwise the flag is cleared whether or not the commit succeeds.
    	if (super.isConnected()) {
	        try {
	            super.commit();
	        } finally {
	            unitOfWork = false; 
	        }
    	}
    }
    
    private boolean isUnitOfWorkStarted() {
        return unitOfWork;
    }
    
    /**
     * Only sets the flag; it starts nothing on the queue manager itself.
     */
    public void startUnitOfWork() {
        unitOfWork = true;
    }
    
    private boolean hasDestinations() {
        if ((destinations == null) || (destinations.size() <= 0))
            return false;
        else
            return true;
    }

    /**
     * Each open destination is closed in turn. A close failure is logged when pooled and otherwise
     * ignored, and the loop goes on to the rest.
     */
    private void closeDestinations() {
        try {
            synchronized (destinations) {
                for (MQDestination dest : destinations) {
                    if (dest.isOpen()) {
	                    try {
	                        dest.close();
	                    } catch (MQException e) {
	                        if (pool != null) {
	            			pool.getContext().getSharedResourceLogger().warn(Messages.WARN, new String[] {
	            					poolLabel() + " Error closing destinations: " + e.getLocalizedMessage() });
	        				if (pool.getContext().getSharedResourceLogger().isDebugEnabled()) {
	        					e.printStackTrace();
	        				}
	                        }
	                    }
                    }
                }
            }
        } finally {
            // Empties the list even if something above throws, so a reused connection starts with
            // no recorded destinations.
            destinations.clear();
        }
    }
    
    private boolean hasOpenDestinations() {
        for (MQDestination dest : destinations) {
            if (dest.isOpen()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Test to see if this MqPoolableConnection is alive/live. Initially this is implemented by testing
     * the underlying connection for connectiveness. A more pro-active approach could be implemented whereby
     * the Qmgr could be queried (for example by requesting a trivial PCF message) at pre-defined 
     * intervals. 
     * @return true, if connection is thought to be alive
     */
    public boolean verifyConnectionIsAlive() {
        // Relies only on isConnected; no request is sent to the queue manager to check the link.
        return this.isConnected();
    }
}
