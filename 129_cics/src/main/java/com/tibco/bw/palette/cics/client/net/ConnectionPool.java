/*
 * Hands out connections for one host configuration, either pooled and reused or opened fresh per
 * call. The pooled path scans the connection map for one it can claim with allocate and validates
 * it, adds a new one while the map is below the configured pool size, and otherwise queues the
 * thread to sleep until returnConnection interrupts it or the maximum wait runs out. With several
 * hosts configured, a failure advances the shared resource's host rotation and the request is
 * retried on the next host. The pool also caches the version the host reports, shared by its
 * connections, and keeps wait and timeout counters.
 */
package com.tibco.bw.palette.cics.client.net;

import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeoutException;

public class ConnectionPool {
	/**
	 * Threads waiting for a connection, oldest first; returnConnection interrupts the head and
	 * each waiter removes itself.
	 */
	private ConcurrentLinkedQueue<Thread> threadQueue;
	private ConcurrentHashMap<Integer,Connection> connections;
	private CicsConnectionResource sharedResource;

	/**
	 * requests is incremented only by getUnpooledConnection; waits, timeouts and waittime in
	 * milliseconds describe queueing.
	 */
	private long requests = 0;
	private long waittime = 0;
	private long waits = 0;
	private long timeouts = 0;
	private String connectedVersion = null;
	
	public ConnectionPool(CicsConnectionResource sharedResource){
		super();	
		connections = new ConcurrentHashMap<Integer,Connection>();
		threadQueue = new ConcurrentLinkedQueue<Thread>();
		this.sharedResource = sharedResource;
	}
	
	/**
	 * Marks the result pooled so freeing keeps its socket open, and turns a pool timeout into an
	 * IOException with the same message.
	 */
	public <N> Connection getPooledConnection(CicsActivity<N> caller, OverriddenParms op, List<String> timings) throws IOException{
		Connection c = null;
		try{
			if(sharedResource.getHostListSize()>1){  // if there is more than one host specification, attempt to get redundant connections
				c = getFirstFreeCon(caller, op, timings);
				c.setPooled(true);
			}
			else{
				c = getFreeCon(caller, op, timings);
				c.setPooled(true);
			}
		}
		catch(TimeoutException t){
			throw new IOException(t.getMessage());  // change the exception type
		}
		return c;
	}

	/**
	 * Each call opens a new connection instead of reusing one and counts it in requests.
	 */
	public <N> Connection getUnpooledConnection(CicsActivity<N> caller, OverriddenParms op, List<String> timings)throws IOException{
		Connection c = null;
		synchronized(this){ requests+=1; }
		c = getFirstUnpooledConnection(caller, op, timings);
		c.setPooled(false);  // required by the connection
		c.allocate(true);   // allocate the connection for the caller (should always succeed)
		return c;
	}

	/**
	 * Makes one attempt per configured host, advancing the rotation after each failure; if all
	 * fail it throws every message joined by newlines, with the last error as cause.
	 */
	private <N> Connection getFirstUnpooledConnection(CicsActivity<N> caller, OverriddenParms op, List<String> timings) throws IOException{
		Connection c = null;
		IOException e = null;
		String errMsg = "";
		long startTime = System.currentTimeMillis();
		sharedResource.getActiveHost();
		for(int i = 0;i<sharedResource.getHostListSize();i++){
			try{
				c = new com.tibco.bw.palette.cics.client.net.Connection(this, caller, op);
				if(timings!=null) timings.add("ConnectionPool.getFirstUnpooledConnection: "+(System.currentTimeMillis()-startTime));
				return c;
			}catch(IOException ioex){
				e = ioex;
				errMsg += ioex.getLocalizedMessage()+"\n";
				sharedResource.nextHost();  // round robin hosts for failover
			}
		}
		if(c==null&&e!=null) throw new IOException(errMsg,e);
		return c;
	}
	
	public CicsConnectionResource.HostSpec getActiveHost(){  // the instance will do the round robining
		return sharedResource.getActiveHost();
	}
	
	/**
	 * Retries getFreeCon on successive hosts. Example: hosts A, B and C starting at A; failures on
	 * A and B move to C, and a failure on C turns the rotation back to A, so the collected errors
	 * are thrown.
	 */
	private <N> Connection getFirstFreeCon(CicsActivity<N> caller,OverriddenParms op,List<String> timings) throws IOException{
		Connection c = null;
		Exception e = null;
		String errMsg = "";
		long startTime = System.currentTimeMillis();
		CicsConnectionResource.HostSpec hs = sharedResource.getActiveHost();
		int i = 0;
		while(i<sharedResource.getHostListSize()){
			try{
				c = getFreeCon(caller, op, timings);
				if(timings!=null) timings.add("ConnectionPool.getFirstFreeCon: "+(System.currentTimeMillis()-startTime));
				return c;
			}catch(Exception ioex){
				e = ioex;
				errMsg += ioex.getLocalizedMessage()+"\n";
				CicsConnectionResource.HostSpec nextHost = sharedResource.nextHost();  // round robin hosts for failover
				// Stops once the rotation is back at the first host tried, and throws the
				// collected errors.
				if(hs==nextHost){
					if(timings!=null) timings.add("ConnectionPool.getFirstFreeCon: "+(System.currentTimeMillis()-startTime));
					break;
				}
			}
			i++;
		}
		if(e!=null) throw new IOException(errMsg,e);
		return null;
	}	
	
    /**
     * Releases c and interrupts the longest waiter so that it rescans the pool. The waiter leaves
     * the queue once it claims a connection or leaves queueForConnection.
     */
    public synchronized void returnConnection(Connection c) {
    	c.allocate(false);
		//check the threadQueue and interrupt the next waiter
		if(threadQueue.size()>0) threadQueue.peek().interrupt();
	}

	/**
	 * Claims the first free member the scan finds; allocate is synchronized per connection, so the
	 * unlocked scan cannot give one connection to two threads. A claimed connection that fails
	 * validation is released and its IOException is thrown without trying other members.
	 */
	private <N> Connection getFreeCon(CicsActivity<N> caller, OverriddenParms op, List<String> timings) throws IOException, TimeoutException{
		Connection c = null;
    	Enumeration<Connection> e =  null;
    	//Iterate through the existing connections checking for free connections...
    		e = connections.elements();
	        while(e.hasMoreElements()){
	        	c = e.nextElement();
	        	if(c.allocate(true)){
 	        	try{  // use the connection, need to return to a pool
	        			c.setCaller(caller);
	        			c.validateConnection(timings);
	        			return c;
		        	} catch (IOException ioex) {
		        		c.allocate(false);
		     			throw ioex;
		        	}
	        	}
	        }
	        
	        // Size check and insert share the pool lock so concurrent callers cannot grow the map
	        // past the pool size.
	        synchronized(this){
	        	if(connections.size()< sharedResource.getConPoolSize()){
	        		c = new Connection(this,caller, op);
	        		c.allocate(true);
	        		// Keys start after the current size and skip any key still in use.
	        		// The connection is stored already allocated.
	        		int key = connections.size()+1; // keys start at 1
	        		while(connections.containsKey(key)) key++;
	        		connections.put(key, c);
	        		return c;
	        	}
	        }

        // Pool is full and nothing could be claimed, so the caller waits.
        return queueForConnection(caller, timings);
    }
	
    /**
     * Sleeps for whatever remains of the maximum wait, configured in seconds, and rescans under
     * the pool lock when returnConnection interrupts it. Example: with a 30-second limit, an
     * interrupt at 12 seconds that finds nothing free sends the thread back to sleep for the
     * remaining 18 seconds.
     */
    private <N> Connection queueForConnection(CicsActivity<N> caller, List<String> timings) throws IOException, TimeoutException{
    	long starttime = System.currentTimeMillis();
    	Connection c = null;
    	Enumeration<Connection> e =  null;
    	long startTime = System.currentTimeMillis();
    	//Put the requestor to sleep and join the threadQueue waiting for an interrupt.
    	synchronized(this){ waits++; }
    	try{
    		threadQueue.add(Thread.currentThread());
    		while(System.currentTimeMillis()-starttime < (sharedResource.getConMaxWait()*1000)){
    			try{ 
    				Thread.sleep((sharedResource.getConMaxWait()*1000)-(System.currentTimeMillis()-starttime));
    			}catch(InterruptedException i){
    	    		synchronized(this){
    	        		e = connections.elements();
    	    	        while(e.hasMoreElements()){
    	    	        	c = e.nextElement();
    	    	        	if(c.allocate(true)){
    	        	        	try{
    	    	        			c.setCaller(caller);
    	    	        			c.validateConnection(timings);
    	    				    	if(timings!=null) timings.add("ConnectionPool.queueForConnection: "+(System.currentTimeMillis()-startTime));
    	    	        			threadQueue.remove(Thread.currentThread());
    	    	        			return c;
    	    	    	        } catch (IOException ioex) {
    	    	    	        	c.allocate(false);
    	    	    	     		throw ioex;
    	    	    	        }
    	    	        	}
    	    	        }
    	        	}
    			}
    		}
    		// Reached only when the time runs out; the message reports the whole seconds waited.
    		synchronized(this){ timeouts++; }
    		throw new TimeoutException(Messages.ERROR_POOL_TIMEOUT.format(Thread.currentThread().getName(),Long.toString((System.currentTimeMillis()-starttime)/1000)));
    	}finally{
    		// Adds the time spent waiting whether the thread got a connection, timed out or
    		// failed, and makes sure it leaves the queue.
    		synchronized(this){ waittime+=System.currentTimeMillis()-starttime; }
        	if(threadQueue.contains(Thread.currentThread()))threadQueue.remove(Thread.currentThread());
    	}
    }
    
    public long getRequests(){
    	return requests;
    }
    
    public long getWaittime(){
    	return waittime;
    }

    public long getWaits(){
    	return waits;
    }

    public long getTimeouts(){
    	return timeouts;
    }
    
    public String getRegionName(){
    	return sharedResource.getResourceName().toString();
    }
    
    public int getSize(){
    	return sharedResource.getConPoolSize();
    }
    
    public ConcurrentHashMap<Integer, com.tibco.bw.palette.cics.client.net.Connection> getConnections() {
		return connections;
	}
    
    public void setConnectedVersion(String version){
    	// One specific reported version string is stored as another; null clears the cache so the
    	// next getVersion asks the host again.
    	if("V2R0M0".equals(version)) connectedVersion = "06.00.00";
    	else connectedVersion = version;
    }
    
    public String getConnectedVersion(){
    	return connectedVersion;
    }

}
