package com.tibco.bw.sharedresource.jdbc.runtime.connectionpool;

import com.tibco.bw.sharedresource.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.jdbc.runtime.exceptions.ConnectionCreateException;
import com.tibco.bw.sharedresource.jdbc.runtime.internal.ThreadFactoryBuilder;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The implementation of a JDBC connection pool, used to get a valid JDBC connection.
 */
public class JDBCPool implements ConnectionEventListener {

	
	/**
	 * Maximum number of connections to the data source.
	 */
	private int maxPoolSize;
	
	/**
	 * Maximum time in seconds to wait for a valid connection checking.
	 */
	private int connectionValidTimeout = 120;
	
	/**
	 * Login timeout in seconds set on the data source before creating a connection.
	 */
	private int loginTimeout;
	
	/**
	 * Idle timeout value which is the amount of time a connection can live in the pool without being used (in the units set by the connIdleTimeoutUnit parameter).
	 */
	private int connIdleTimeout;
	
	/**
	 * The connection URL string that identifies the data source.
	 */
	private String url;
	
	/**
	 * The username credential to authenticate to the data source.
	 */
	private String username;
	
	/**
	 * The password credential to authenticate to the data source.
	 */
	private String password;
	
	/**
	 * Idle timeout units: "Seconds", "Minutes" or "Hours"; any other value is treated as seconds.
	 */
	private String connIdleTimeoutUnit;
	
	/**
	 * Semaphore used to control the number of created pooled connections.
	 */
    private Semaphore newConnectionController;
    
    /**
	 * Semaphore used to control the number of available connections in the pool.
	 */
    private Semaphore availableConnController;
	
	
	/**
     * The datasource used to create the pooled connections.
     */
    private ConnectionPoolDataSource ds = null;
    
    /**
     * Lock used for performing operations on new connections created.
     */
    private Lock newConnLock = new ReentrantLock(true);
    
    /**
     *  List of available connections.
     */
    private ConcurrentLinkedQueue<ConnectionsInPoolManager> availableConnections = new ConcurrentLinkedQueue<>();
    
    /**
     * Connections in use
     */
    private ConcurrentHashMap<PooledConnection, ConnectionsInPoolManager> inUseConnection = new ConcurrentHashMap<>();
    
    
	/**
	 * slf4j logger.
	 */
	protected Logger logger = LoggerFactory.getLogger(getClass());

	
	/**
	 * Idle timeout thread factory. This is a single thread factory thread pool of non-resumable tasks (close idle
	 * connections when they expire).
	 */
	protected ThreadFactory scheduledThreadPool;

	protected ScheduledExecutorService idleAvailableConnectionExecutor;

	protected ScheduledFuture<?> idleAvailableConnectionFuture;

	/*
	 * Constructor of the {@link JDBCPool}
	 * @param ds the data source used to create pooled connections
	 * @param username the user name to authenticate to the data source
	 * @param password the password credential to authenticate to the data source
	 * @param url the connection URL of the data source
	 * @param loginTimeout
	 * @param maxPoolSize
	 */

	public JDBCPool(ConnectionPoolDataSource ds,
           			String username,
           			String password,
           			String url, 
           			int loginTimeout,
           			int maxPoolSize) {
		this.ds = ds;
		this.username = username;
		this.password = password;
		this.url = url;
		this.loginTimeout = loginTimeout;
		this.maxPoolSize = maxPoolSize;
		
        // Both semaphores start at maxPoolSize and are fair, so waiting threads are served in
        // arrival order. This one counts physical connections that may still be created; only
        // createNewSQLConnection acquires it.
        this.newConnectionController = new Semaphore(maxPoolSize, true);
        // Counts connections that may still be handed out. getPooledConnection acquires one permit
        // per request, and connectionClosed gives it back when a connection returns.
        this.availableConnController = new Semaphore(maxPoolSize, true);
        
        // The field is always null during construction, so every pool gets its own single-thread
        // executor. The idle sweep is not scheduled here.
        if(idleAvailableConnectionExecutor == null){
    		this.scheduledThreadPool = new ThreadFactoryBuilder().setNamePrefix("JDBC-IdleTimeOut-ThreadPool-Factory").build();   		
    		this.idleAvailableConnectionExecutor = Executors.newSingleThreadScheduledExecutor(scheduledThreadPool);

    	}
        
        
	}
	
	
	/**
	 * Create a new sql connection instance once the pool has been reset. The pool 
	 * has been emptied consequently all the remaining available connections.
	 *  
	 * @param con null connection
	 * @return true if the connection has been created successfully 
	 * false if the connection was not created.
	 * @throws SQLException
	 */
	public boolean createConn(Connection con) throws SQLException{
		
		// The fair lock serializes creators. The permit check in createNewSQLConnection and the
		// acquire after it therefore cannot interleave with another creator.
		this.newConnLock.lock() ;
		
		boolean isCreated = false;
		
		try{
			
		    // The non-short-circuit & evaluates both operands. Creation happens only when no
		    // connection waits in the queue and a creation permit remains.
		    if (isAvailableConnectionsEmpty() & (this.newConnectionController.availablePermits() > 0)) {
		        	
		            isCreated = createNewSQLConnection();
		            
		    }
		}catch (SQLException e) {
	       		// The SQLException is rethrown as ConnectionCreateException carrying the URL, user
	       		// and SQL state. The lock is still released in finally.
	       		Object[] args = {this.url, this.username, e.getSQLState()};
			    throw new ConnectionCreateException(RuntimeMessageBundle.
			    		FAILED_TO_CREATE_NEW_CONNECTION.getErrorCode(), 
			    		RuntimeMessageBundle.FAILED_TO_CREATE_NEW_CONNECTION.format(args), e);
		
		} finally {
	        this.newConnLock.unlock();
	    }
				
		return isCreated;
	}
	
	/**
	 *  Gets a connection from the pool or if the pool is empty it creates a new pooled connection
	 *  and returns it to the client, the connection will be returned to the pool once the client 
	 *  connection is closed (inside the client connection logic).
	 *  
	 * @return a pooled connection
	 * @throws SQLException
	 */
	public Connection getPooledConnection() throws SQLException{
		
		Connection con = null;
		ConnectionsInPoolManager descriptor = null;
		boolean created = false;
		boolean acquired = false;
		/*Case For First Creation From createConn()*/
		if(this.newConnectionController.availablePermits() > 0 ){
			// createConn creates only when the queue is empty. The new descriptor is placed in the
			// available queue, so the branch below polls it back out.
			created = createConn(con);
		}

		try{
			
			/* Acquire the semaphore till a connection is available -- acquired from a previous closed connection  or from creating a new connection*/
			this.availableConnController.acquire();
			acquired = true;

			/*Case For First Creation From createConn()*/
			if(created){
				
				// A freshly created connection is handed out without the validity ping.
				descriptor = decrementAvailableConnections();
				if(descriptor == null){
					this.availableConnController.release();
					acquired = false;
					return getPooledConnection();
				}
				incrementInUseConnection(descriptor.getPooledConnection(), descriptor);
				con = descriptor.getConnection();
				return con;
			}
			
			/* If the pool is not empty get a connection from the pool. */
			if(!isAvailableConnectionsEmpty()){
							
					// poll returns null when another thread emptied the queue after the isEmpty
					// check.
					descriptor = decrementAvailableConnections();
			
					if(descriptor != null){
						
						con =  descriptor.getConnection();
						
						/* Simple ping of the connection */
						 if (con.isValid(this.connectionValidTimeout)) {
							 
							 descriptor.cancelIdleTimeout();
							 incrementInUseConnection(descriptor.getPooledConnection(), descriptor);
								if (logger.isDebugEnabled()){
									Calendar cal = Calendar.getInstance();
									SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss:SSS" );
									logger.info(sdf.format( cal.getTime() ).concat("INFO [").concat(Thread.currentThread().getName()).concat("]" + "  CONNECTION SUCCESFULLY RETRIEVED FROM THE POOL"));
								}
				             return con;
				        	
				         }
						 
						 // A connection that fails the ping is closed and both its permits are
						 // returned before retrying, so a replacement can be created.
						 try {
			                    con = null;
				        			if(descriptor!=null){
				        				descriptor.close();
				        			}
			                    this.availableConnController.release();
			                    this.newConnectionController.release();
			                
						 }catch(SQLException e) {
			           				if (logger.isDebugEnabled()){
			           						Object[] args = {e.getErrorCode(), e.getSQLState()};
									logger.warn(RuntimeMessageBundle.BAD_CONNECTION_CLOSE_EXCEPTION.format(args));
			           					}
			           				con = null;
			           				descriptor = null;
			           				this.availableConnController.release();
			           				this.newConnectionController.release();
			           		}
                
						 acquired = false;
						 descriptor = null;
						 /*Retry*/
			             con = getPooledConnection();	
                         return con;
             }else{ 
            	        con = null;
	                    descriptor = null; 
	                    this.availableConnController.release();
	                    acquired = false;
	                
	                    con = getPooledConnection();
	                    return con;
            }
	                
		}
			 /*Creating New Pooled Connections*/
        	if (!created & isAvailableConnectionsEmpty() & this.newConnectionController.availablePermits() > 0) {
        		// Nothing was taken and creation permits remain, so the recursive call creates a
        		// new connection.
        		this.availableConnController.release();
        		acquired = false;
        		con = getPooledConnection();
        		return con;
        	}
        	
        	/*Freeing the permits not held by connections in use*/
        	int permitsToFree= 0;
        	// Reached when nothing was taken, every creation permit is spent and fewer connections
        	// are in use than the maximum. The difference is released on both semaphores before
        	// retrying. Example: maxPoolSize 10 with 7 in use releases 3 permits on each.
        	if (!created & isAvailableConnectionsEmpty() & this.newConnectionController.availablePermits() <= 0 && this.inUseConnection.size() < getMaxPoolSize()){
        		permitsToFree = (this.getMaxPoolSize() - this.inUseConnection.size() );
        		con = null;
                descriptor = null;
        		this.availableConnController.release(permitsToFree);
        		this.newConnectionController.release(permitsToFree);
        		acquired = false;
        		con = getPooledConnection();
        		return con;
        		
        	}        	
		}catch(Throwable e){
			// An interrupted wait on the semaphore restores the interrupt and is rethrown. Any
			// other Exception closes the descriptor taken, releases the permits held and retries.
			if (e instanceof Exception){
				if (e instanceof InterruptedException){
					Thread.currentThread().interrupt();
					throw new SQLException(e);
				}
				
				try{
					con = null;
					if(descriptor!=null){
						descriptor.close();
						this.newConnectionController.release();
					}
					if(acquired){
						this.availableConnController.release();
					}
					con = getPooledConnection();
					return con;
				}catch(SQLException ex){
					if (logger.isDebugEnabled()){
							Object[] args = {ex.getErrorCode(), ex.getSQLState()};
							logger.warn(RuntimeMessageBundle.BAD_CONNECTION_CLOSE_EXCEPTION.format(args));
						}
				}
				
			}else if(e instanceof Error){
				
				// An AbstractMethodError comes from a driver whose Connection lacks isValid. The
				// connection is still handed out, after a test query for Teradata URLs only. If
				// that query throws an Error, the connection is closed and its permits are
				// released. The code then falls through to wrap the original error.
				if(e instanceof AbstractMethodError && !con.isClosed() && descriptor!=null){
					Statement stmnt = null;
					/*Teradata connections are checked with a test query, others are handed out as they are*/
					if (getUrl().startsWith("jdbc:teradata:")){
					try {
						stmnt = con.createStatement();
						stmnt.executeQuery("SELECT CURRENT_DATE");
						incrementInUseConnection(descriptor.getPooledConnection(), descriptor);
						return con;
					} catch (Error e1) {
						try{
							con = null;
							if(descriptor!=null){
								descriptor.close();
							}
							this.availableConnController.release();
							this.newConnectionController.release();
						}catch(SQLException ex){
							if (logger.isDebugEnabled()){
									Object[] args = {ex.getErrorCode(), ex.getSQLState()};
									logger.warn(RuntimeMessageBundle.BAD_CONNECTION_CLOSE_EXCEPTION.format(args));
								}
						}
					} finally {
						if(stmnt!=null && (!stmnt.isClosed())) stmnt.close();
					}
					}else{
						incrementInUseConnection(descriptor.getPooledConnection(), descriptor);
						return con;
					}
				}
				
				/*Cannot recover, exit*/
				SQLException ext = new SQLException(e);
				try{
					con = null;
					if(descriptor!=null){
						descriptor.close();
					}
					this.availableConnController.release();
					this.newConnectionController.release();
				}catch(SQLException e1){
					if (logger.isDebugEnabled()){
							Object[] args = {ext.getErrorCode(), ext.getSQLState(), ext.getStackTrace()};
							logger.warn(RuntimeMessageBundle.NO_CONNECTION_FROM_POOL.format(args)); 
						}
				}
				
				throw ext;
			}
			
		}
        
	    // A path that ends without a connection, such as a failed close in the Exception branch,
	    // retries from the start.
	    return (con != null) ? con : getPooledConnection();
	}


	/**
	 * Create a new sql connection instance within the max pool size quota.
	 * @return true if a new pooled connection was created, false otherwise.
	 * @throws SQLException in case of an error in the connection creation (i.e. timeout).
	 */
	private boolean createNewSQLConnection() throws SQLException{
		
		PooledConnection connection = null;
		boolean permitAcquired = false;

		 if ( this.newConnectionController.availablePermits() <= 0) {
	        	if (logger.isDebugEnabled()){
					logger.warn(RuntimeMessageBundle.MAX_CONNECTIONS_REACHED.format());
				}
	       
		 }
		
	    try {   
	    		
		        if ( this.newConnectionController.availablePermits() > 0) {
		            // Permits on this semaphore only decrease here, under newConnLock, right after
		            // the availablePermits check, so this acquire does not block. The permit is
		            // held for the life of the physical connection.
		            this.newConnectionController.acquire();
		            permitAcquired = true;
		           
		            /*Enable the pooled connection and returning to the client*/
		            connection = createPooledConnection();
		            
		            if (logger.isDebugEnabled()){
							Calendar cal = Calendar.getInstance();
							SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss:SSS" );
							logger.info(sdf.format( cal.getTime() ).concat("INFO [").concat(Thread.currentThread().getName()).concat("]" + "   POOLED NEW CONNECTION SUCCESFULLY CREATED AND SENT TO CLIENT FOR USE "));
						}
	            
		        } 
	    
	    } catch (InterruptedException ie) {
	    	
	    	// An interrupt or any non-SQL Throwable is only logged. The method then returns false.
	    	if (logger.isDebugEnabled()){
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss:SSS" );
				logger.debug(sdf.format( cal.getTime() ).concat("DEBUG [").concat(Thread.currentThread().getName()).concat("] " + ie.getStackTrace()));
			}
	    	
	    } catch (SQLException e) {
	    		if (permitAcquired) {
	    			this.newConnectionController.release();
	    		}
	    		Object[] args = {this.url, this.username, e.getSQLState()};
			    throw new ConnectionCreateException(RuntimeMessageBundle.
			    		FAILED_TO_CREATE_NEW_CONNECTION.getErrorCode(), 
			    		RuntimeMessageBundle.FAILED_TO_CREATE_NEW_CONNECTION.format(args), e);
	    	
	    }catch(Throwable t){
	    	if (permitAcquired) {
	    		this.newConnectionController.release();
	    	}
	    	if (logger.isDebugEnabled()){
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss:SSS" );
				logger.info(sdf.format( cal.getTime() ).concat("DEBUG [").concat(Thread.currentThread().getName()).concat("] " + t.getMessage()));
			}
	    }
	    
	    // A non-null result means the descriptor already sits in the available queue.
	    if(connection != null ){
	    	
	    	return true;
	    
	    }else{
	    	return false;
	    }
		
	}

	
 	/**
     *  Creates a new pooled jdbc connection and wraps it with {@link ConnectionsInPoolManager} to make sure
     *  the logical connection closes but not the underlying physical connection allowing
     *  for the pooling to apply. 
     *
     * @return an instance of {@code ConnectionsInPoolManager} wrapping the newly create physical connection.
     * @throws SQLException
     */
	private PooledConnection createPooledConnection() throws SQLException{
		
		/*Setting Login Timeout*/
		this.ds.setLoginTimeout(this.loginTimeout);
		
		 PooledConnection connection = this.ds.getPooledConnection(this.username, this.password);
		 
		 // Registering the pool as listener is what routes the close of the logical connection to
		 // connectionClosed.
		 connection.addConnectionEventListener(this);
		 
		 ConnectionsInPoolManager descriptor = new ConnectionsInPoolManager(this.username,
		                                                                    this.password,
		                                                                    this.url,
		                                                                    connection);
		 // New connections go into the available queue, not the in-use map. The caller moves them
		 // by polling.
		 incrementAvailableConnections(descriptor);
		
		 return descriptor;

	}

	/**
	 * Add the descriptor to the pool.
	 *
	 * @param descriptor a descriptor to add to the pool.
	 */
	private void incrementAvailableConnections(ConnectionsInPoolManager descriptor) {

		this.availableConnections.add(descriptor);
	
	}

	/**
	 * Decrement & Get the next available descriptor from the pool.
	 *
	 * @return the next available descriptor.
	 */
	private ConnectionsInPoolManager decrementAvailableConnections() {

		return this.availableConnections.poll();
		
	}
	
	
	/**
	 * Return whether the pool is empty or not.
	 * @return true if the pool is empty, false otherwise
	 */
	private boolean isAvailableConnectionsEmpty() {

		return  this.availableConnections.isEmpty();
	
	}
	
	private void incrementInUseConnection(PooledConnection pooledConn, ConnectionsInPoolManager descriptor){
		this.inUseConnection.put(pooledConn, descriptor);
	}
	
	private void decrementInUseConnection(PooledConnection pooledConn, ConnectionsInPoolManager descriptor){
		// remove(key, value) drops the entry only while it still maps to this descriptor. The key
		// comes from the descriptor, not from the pooledConn argument.
		this.inUseConnection.remove(descriptor.getPooledConnection(), descriptor);
	}
	
	/**
     * Overridden method that receives notification when the connection associated with this connection pool is closed.
     * This method adds the connection to the free connection pool increasing the number of allowed physical connections.
     */
    @Override
	public void connectionClosed(ConnectionEvent event) {

		Object source = event.getSource();

		// Only continue if the source is a connection object
		if (source instanceof PooledConnection){

			// The event source is the lookup key. A second close event for the same connection
			// finds no entry and returns, so permits are not released twice.
			ConnectionsInPoolManager descriptor = this.inUseConnection.get(source);
			
			if (descriptor == null) {
				return;
			}
			
			// The sweep shuts the executor down once the queue is empty. A returning connection
			// then builds a new executor and schedules a fresh sweep.
			if(this.idleAvailableConnectionExecutor != null & ( this.idleAvailableConnectionExecutor.isShutdown() || this.idleAvailableConnectionExecutor.isTerminated())){
		    		
		    		this.scheduledThreadPool = new ThreadFactoryBuilder().setNamePrefix("JDBC-IdleTimeOut-ThreadPool-Factory").build();
		    		this.idleAvailableConnectionExecutor = Executors.newSingleThreadScheduledExecutor(this.scheduledThreadPool);
		    		this.idleAvailableConnectionFuture = null;
		    		scheduleIdleConnThreadPool();
		    }
			
			// Stamps the current time as the pool entrance time before queuing, so the idle sweep
			// never sees a stale time. The timeToLive argument is not stored.
			descriptor.setIdleConnectionTimeout(this.getConnIdleTimeout());
			
			this.decrementInUseConnection(descriptor.getPooledConnection(), descriptor);
			incrementAvailableConnections(descriptor);
			// The permit is released only after the descriptor is queued, so a thread woken by it
			// finds a connection to poll.
			this.availableConnController.release(); 
			
			// These messages are written only when debug is enabled, whatever level they are
			// logged at.
			if (logger.isDebugEnabled()){
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss:SSS" );
				logger.info(sdf.format( cal.getTime() ).concat("INFO [").concat(Thread.currentThread().getName()).concat("]" + "  THE CONNECTION WAS SUCCESFULLY RETURNED INTO THE POOL AND IS AVAILABLE FOR REUSE"));
			}
		}
	}
    
    /**
     * Overridden method that receives notification when the connection associated with this connection pool has received an error.
     * An available connection is removed from the pool and its permits are released; for a connection in use a warning is logged.
     */
	@Override
	public void connectionErrorOccurred(ConnectionEvent event) {

		Object source = event.getSource();

		// If the connection is available in the pool, drop it and release its permits
		if (this.availableConnections.contains(source)) {

			// A queued descriptor equal to the event source is dropped, and both its permits are
			// returned.
			this.availableConnections.remove(source);
			this.availableConnController.release();
			this.newConnectionController.release();
			
		} else {
			
			// A connection in use is only logged. Its permits come back when it is closed.
			SQLException exception = event.getSQLException();
			
			if (logger.isDebugEnabled()) {

				logger.warn(new StringBuilder().append("Connection in use has gone bad. Expect activity failure  Caused by ").
						append(exception.getCause()).append(" SQLState ").append(exception.getSQLState()).
						append(" Message ").append(exception.getLocalizedMessage()).
						append("DB Error code ").append(exception.getErrorCode()).toString());
				
				
			}
		}	
	}
	
	/**
	 * @return the maxPoolSize
	 */
	public int getMaxPoolSize() {
		return maxPoolSize;
	}
	
	
	/**
	 * @return the ds
	 */
	public ConnectionPoolDataSource getDatasource() {
		return ds;
	}


	/**
	 * @param ds the ds to set
	 * @throws SQLException 
	 */
	public void setDatasource(ConnectionPoolDataSource ds) throws SQLException{
		// The new data source applies only to connections created afterwards.
		this.ds = ds;
		if (logger.isDebugEnabled()){
			logger.info(RuntimeMessageBundle.DESTROY_AVAILABLE_CONNECTIONS.format());
		}
		if(!isAvailableConnectionsEmpty()){
			// Queued connections are closed. In-use ones stay open, but their map entries are
			// cleared, so their later close events are ignored.
			destroyPooledConnections();
		}
			
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	
	
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return  the maximum time in seconds to wait for the database operation used 
	 *          to validate the connection to complete.
	 */
	public int getConnectionValidTimeout() {
		return this.connectionValidTimeout;
	}

	
	 /**
     *  Closes all available connections remaining in the pool, releases the semaphores
     *  and clears the available and in-use connections.
     *
     * @return always 0
     */
    @SuppressWarnings("unused")
	protected int destroyPooledConnections() throws SQLException {
    	
        int retVal = 0;
        int closed = 0;

        // Only queued connections are closed here. In-use ones are just dropped from the map.
        for (ConnectionsInPoolManager jdbcConnectionDescriptor : this.availableConnections) {
        	jdbcConnectionDescriptor.close();
        	closed++;
        }

        /*
         * After closing all the available connections we need to release the corresponding semaphores 
         */
        this.newConnectionController.release(closed);
        this.availableConnController.release(this.inUseConnection.size());      
        this.availableConnections.clear();
       
        this.inUseConnection.clear();
        
        return retVal;
    }
    
    /**
	 * @return the connIdleTimeout
	 */
	public int getConnIdleTimeout() {
		return connIdleTimeout;
	}

	/**
	 * @param connIdleTimeout the connIdleTimeout to set
	 */
	public void setConnIdleTimeout(int connIdleTimeout) {
		this.connIdleTimeout = connIdleTimeout;
	}

	/**
	 * @return the connIdleTimeoutUnit converting the string to a {@link TimeUnit} representation.
	 */
	public TimeUnit getConnIdleTimeoutUnit() {
		// connIdleTimeoutUnit must be set first, because a null value throws NullPointerException
		// here. Unknown strings fall back to seconds.
		if(this.connIdleTimeoutUnit.equals("Seconds")){
			return TimeUnit.SECONDS;
		}
		else if (this.connIdleTimeoutUnit.equals("Minutes")){
			return TimeUnit.MINUTES;
		}
		else if(this.connIdleTimeoutUnit.equals("Hours")){
			return TimeUnit.HOURS;
		}
		else return TimeUnit.SECONDS;
	}

	/**
	 * @param connIdleTimeoutUnit the connIdleTimeoutUnit to set
	 */
	public void setConnIdleTimeoutUnit(String connIdleTimeoutUnit) {
		this.connIdleTimeoutUnit = connIdleTimeoutUnit;
	}
	
	/**
	 * @param idleTime value from the configuration in terms of the selected unit
	 * 
	 * @return the idle time converted in milliseconds
	 */
	private long getIdleTimeoutInMillis(long idleTime){
		
		TimeUnit tu = getConnIdleTimeoutUnit();
		// Example: 5 with "Minutes" gives 300000 ms, and 2 with "Hours" gives 7200000 ms.
		// getConnIdleTimeoutUnit returns only these three units, so the final 0 is never chosen.
		long ttl = tu == TimeUnit.HOURS ? TimeUnit.HOURS.toMillis(idleTime) : 
			tu == TimeUnit.MINUTES ? TimeUnit.MINUTES.toMillis(idleTime) :
				tu == TimeUnit.SECONDS ? TimeUnit.SECONDS.toMillis(idleTime) : 0;
		
		return ttl;
	}

    
    /**
     * Schedules the periodic task that closes available connections which stayed idle in the pool
     * longer than the idle timeout.
     */
    @SuppressWarnings("unused")
	protected void scheduleIdleConnThreadPool () {
    	// Only one sweep is scheduled per executor. connectionClosed resets the future to null
    	// when it builds a new executor.
    	if (this.idleAvailableConnectionFuture != null)
    		return;
    		// Initial delay and period are both connIdleTimeout in its configured unit.
    		// scheduleWithFixedDelay rejects a zero or negative period with
    		// IllegalArgumentException, so connIdleTimeout must be positive.
    		this.idleAvailableConnectionFuture = this.idleAvailableConnectionExecutor.scheduleWithFixedDelay(new Runnable () {
    		@Override
			public void run() {
    			
    			if(!isAvailableConnectionsEmpty()){
                	try{
	                	long currentTime = System.currentTimeMillis();
	                	
	                	// The queue's iterator is weakly consistent, so updatePoolAvailability may
	                	// remove elements during this loop without a
	                	// ConcurrentModificationException.
	                	for(ConnectionsInPoolManager jdbcConnectionDescriptor : availableConnections){
	                		// Entries stamped in this millisecond or later are skipped until the
	                		// next run.
	                		if(currentTime > jdbcConnectionDescriptor.getPoolEntranceTime()){
	                			long timeInsidePool = currentTime - jdbcConnectionDescriptor.getPoolEntranceTime();
	                			long idleTimeout = getIdleTimeoutInMillis(getConnIdleTimeout());
	                			// Example: with a 30-second timeout, a connection queued 31000 ms
	                			// ago is closed, removed from the queue and its two permits
	                			// returned.
	                			if(timeInsidePool >= idleTimeout && jdbcConnectionDescriptor != null){
	                				jdbcConnectionDescriptor.close();
	                				jdbcConnectionDescriptor.updatePoolAvailability();
	                				newConnectionController.release();
	                				availableConnController.release();
	                				
	                			}
	                		}
	                	}
                	}catch(Exception e){
						// A failure ends this run. The remaining entries wait for the next run.
						if (logger.isDebugEnabled()){
							Calendar cal = Calendar.getInstance();
							SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss:SSS" );
							logger.error(sdf.format( cal.getTime() ).concat("Error - ").concat(String.valueOf(e.getLocalizedMessage())));
						}
    				}
    				
                }
    			// The executor is shut down from inside its own task once the queue is empty.
    			if(isAvailableConnectionsEmpty()){
           			destroyIdleConnectionsThreadPool();
           		}
    			
    		}
    	}, getConnIdleTimeout(), getConnIdleTimeout(), getConnIdleTimeoutUnit());
    		
		if (logger.isDebugEnabled()){
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss:SSS" );
			logger.info(sdf.format( cal.getTime() ).concat("LOG - IDLE CONNECTIONS THREADPOOL -- SUCCESFULLY SCHEDULED"));
		}
    }

    /**
     * Shuts down the idle connection executor immediately and destroys the connections still available in the pool.
     */
    @SuppressWarnings("unused")
	protected void destroyIdleConnectionsThreadPool () {
    	
    	if (logger.isDebugEnabled()){
    		Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss:SSS" );
			logger.info(sdf.format( cal.getTime() ).concat("LOG - IDLE CONNECTIONS THREADPOOL -- SUCCESFULLY CLOSED"));
		}
        // shutdownNow cancels the periodic task and interrupts the sweep thread, even when called
        // from that thread.
        this.idleAvailableConnectionExecutor.shutdownNow();
        
        if(!isAvailableConnectionsEmpty()){
        	try {
				// SQLExceptions while closing are ignored here.
				destroyPooledConnections();
			} catch (SQLException e) {
			}
        }
    }
	
	
	
		 /**
	     * Custom implementation of a physical connection descriptor. This is a wrapper around the physical connection returned
	     * by the datasource. The connection here is wrapped to have the {@link Connection#close()} method to return the connection
	     * owned to the pool of free connections and not be actually closed.
	     */
	    class ConnectionsInPoolManager extends JDBCConnectionDescriptor{

	        /**
	         * Constructor of the {@code ConnectionsInPoolManager}.
	         *
	         * @param username the username to connect to the database.
	         * @param password the password to connect to the database.
	         * @param url      the JDBC url to connect to.
	         * @param connection the pooled connection to be used
	         */
	        public ConnectionsInPoolManager(String username, String password, String url, PooledConnection connection) {
	        	super(username, password, url, connection);
	            
	        }

	        protected synchronized void setIdleConnectionTimeout(int timeToLive) {
				setPoolEntranceTime(System.currentTimeMillis());
			}
			
			protected synchronized boolean cancelIdleTimeout(){	
				if (logger.isDebugEnabled()){
					Calendar cal = Calendar.getInstance();
					SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss:SSS" );
					logger.info(sdf.format( cal.getTime() ).concat("LOG - IDLE CONNECTIONS CLOSE -- SUCCESFULLY CANCELLED"));
				}
				// Always returns true. It is called as a connection leaves the queue for use.
				setCancelIdleTO(true);
				return true;
			}
			
			protected synchronized void updatePoolAvailability(){
				// The descriptor leaves the pool's queue only if its connection is already closed.
				if(isConnClosed())
					availableConnections.remove(this);				
			}
	    }



}
