/*
 * Keeps a bounded pool of logged-in SiebelDataBean sessions for one pool name. getConnection
 * blocks until getConnectionObject can hand out a bean: either a free bean that passes a live
 * check, or a new login while fewer than poolSize beans are in use. releaseConnection moves a bean
 * from the used list back to the free list, or logs it off once it is older than
 * databeanExpiration minutes, and then wakes any waiting callers. All public methods are
 * synchronized on the pool instance, so the two lists and expirationMap share that one monitor
 * with wait and notifyAll.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.siebel.data.SiebelPropertySet;
import com.siebel.data.SiebelService;
import com.tibco.neo.localized.LocalizedMessage;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class SiebelConnectionPool {
	
	/**
	 * Beans currently handed out; its size is what is compared against poolSize.
	 */
	private List<SiebelDataBean> usedConnections = new ArrayList<SiebelDataBean>();
    /**
     * Idle beans. They are taken from the front and added at the end.
     */
    private List<SiebelDataBean> freeConnections = new ArrayList<SiebelDataBean>();
    /**
     * Login instant of each bean the pool created. releaseConnection only accepts a bean that has
     * a key here.
     */
    private Map<SiebelDataBean, Instant> expirationMap = new HashMap<SiebelDataBean, Instant>();
	private String poolName;
    private int poolSize;
    /**
     * Maximum age of a bean in minutes, counted from its login and not from its last use.
     */
    private int databeanExpiration ;
	/**
	 * Supplies the login credentials, the retry count and the retry interval for newConnection.
	 */
	private SiebelConnectionBean connectionBean;
	Logger logger;
	
	public SiebelConnectionPool(String poolName, SiebelConnectionBean connectionBean , Logger logger, int poolSize, int databeanExpiration) {
		this.poolName = poolName;
		this.connectionBean = connectionBean;
		this.logger = logger;
		this.poolSize = poolSize;
		this.databeanExpiration = databeanExpiration;
	}

	/**
	 * A bean with no entry in expirationMap, such as one already discarded or cleared, is only
	 * logged with the pool sizes and is not added to either list.
	 */
	public synchronized void releaseConnection(SiebelDataBean con) throws SiebelException {
		LocalizedMessage releasingMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_RELEASE_CONN, new String[] {String.valueOf(con.hashCode()),poolName} );
		logger.debug(releasingMessage.getMessage());
		if(expirationMap.containsKey(con)) {
			usedConnections.remove(con);
			LocalizedMessage removedFromUsedMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_REMOVE_FROM_USED_CONN, new String[] {String.valueOf(con.hashCode()),poolName} );
			logger.debug(removedFromUsedMessage.getMessage());
			
			Instant creationTimestamp = expirationMap.get(con);
			// Example: with databeanExpiration 60, a bean that logged in at minute 0 has a cutoff
			// at minute 60. A release at minute 61 makes compareTo positive, so the bean is logged
			// off. A release at exactly minute 60 returns 0, so the bean goes back to the free
			// list.
			Instant instantHourLater = creationTimestamp.plus(databeanExpiration, ChronoUnit.MINUTES);
			Instant nowTimestamp = Instant.now();
			int value = nowTimestamp.compareTo(instantHourLater);
			if(value > 0) {
				con.logoff();
				expirationMap.remove(con);
				con=null;
				LocalizedMessage expiredMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_CONN_EXPIRED, new String[] {poolName} );
				logger.debug(expiredMessage.getMessage());
			} else {
				freeConnections.add(con);
				LocalizedMessage addedToFreeMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_ADD_TO_FREE_CONN, new String[] {String.valueOf(con.hashCode()),poolName} );
				logger.debug(addedToFreeMessage.getMessage());
			
			}
			// Wakes the threads blocked in getConnection. Either a free bean now exists or the
			// used count has dropped below poolSize, so their next try can succeed.
			this.notifyAll();
		}
		LocalizedMessage freeSizeMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_FREE_CONN_SIZE, new String[] { String.valueOf(freeConnections.size()),poolName });
		logger.debug(freeSizeMessage.getMessage());
		LocalizedMessage usedSizeMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_USED_CONN_SIZE, new String[] { String.valueOf(usedConnections.size()),poolName });
		logger.debug(usedSizeMessage.getMessage());
	}
	
	/**
	 * Returns null only when no bean is free and usedConnections has reached poolSize;
	 * getConnection relies on that null to wait. Free beans are taken from index 0. A bean whose
	 * live check fails or throws is logged off and dropped, and the call recurses to try the next
	 * free one.
	 */
	public synchronized SiebelDataBean getConnectionObject () throws SiebelException {
		SiebelDataBean con = null;
		LocalizedMessage freeSizeMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_FREE_CONN_SIZE, new String[] { String.valueOf(freeConnections.size()),poolName });
		logger.debug(freeSizeMessage.getMessage());
		LocalizedMessage usedSizeMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_USED_CONN_SIZE, new String[] { String.valueOf(usedConnections.size()),poolName });
		logger.debug(usedSizeMessage.getMessage());
		if (freeConnections.size() > 0) {
			// pop the first object off the available list
			con = freeConnections.get(0);
			// The removal happens before the live check, so a bean that fails the check is never
			// left in the free list.
			freeConnections.remove(con);
			try {
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_CHECK_VALID_CONN);
				logger.debug(message.getMessage());
				if (checkLiveConnection(con)) {
					usedConnections.add(con);
					LocalizedMessage addedToUsedMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_ADD_TO_USED_CONN, new String[] {String.valueOf(con.hashCode()),poolName} );
					logger.debug(addedToUsedMessage.getMessage());
					return con;
				}
			} catch (Exception ex) {
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_REMOVE_INVALID_CONN, new String[] {poolName});
				logger.debug(message.getMessage());
			}
			// Reached when the live check returned false or threw. Each recursive call removes one
			// more free bean, so the recursion depth is at most the number of free beans.
			discardConnection(con);
			// try again recursively
			con = getConnectionObject();
		} else if (usedConnections.size() < poolSize) {
			// A bean is only created here, so the used count stays at or below poolSize.
			con = newConnection();
			// The timestamp is set once at creation and never refreshed on reuse.
			expirationMap.put(con, Instant.now());
			usedConnections.add(con);
			LocalizedMessage addedToUsedMessage = new LocalizedMessage(RuntimeMessageBundle.DEBUG_ADD_TO_USED_CONN, new String[] {String.valueOf(con.hashCode()),poolName} );
			logger.debug(addedToUsedMessage.getMessage());
		
		}
		return con;
	}
	

	/**
	 * wait() gives up the pool monitor, so releaseConnection can run on another thread and call
	 * notifyAll. An interrupt is logged and the loop tries again, so this method returns only a
	 * bean or a SiebelException.
	 */
	public synchronized SiebelDataBean getConnection () throws SiebelException {
		SiebelDataBean con = null;
		// wait until a connection is released when the pool is exhausted
		while((con = getConnectionObject()) == null)
		{
			
			try {
				wait();
				
			} catch (InterruptedException e) {
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_INTERRUPTED_EXCEPTION, new String[] {e.getMessage()});
				logger.error(message.getMessage());
			}
		}
			
		return con;
	}
		
	
	/**
	 * A retry count of -1 makes the method retry the login until it succeeds. Any other value is
	 * the number of attempts. A SiebelException with error code 7668281 is rethrown at once in
	 * both modes.
	 */
	private SiebelDataBean newConnection() throws SiebelException {
		SiebelDataBean dataBean =null;
		boolean connected=false;
		boolean timeout=true;
		int retry=connectionBean.getRetryCount();
		int retryAttemptsMade=0;
		SiebelException lastError = null;
		if(!connected&&retry==-1) {
			while(!connected) {
				try {
					dataBean = new SiebelDataBean();
					connected = dataBean.login(connectionBean.getConnString(), connectionBean.getUser(), connectionBean.getPassword(),
							connectionBean.getLanguage());
					LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_ADD_CONN_IN_POOL, new String[] {poolName});
					logger.debug(message.getMessage());
				}catch(SiebelException e) {
					if (7668281 == e.getErrorCode()) {
						// Clearing timeout keeps the finally block from sleeping before the
						// exception leaves the method.
						timeout = false;
						throw e;
					} else {
						retryAttemptsMade++;
						LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.INFO_RETRY_ATTEMPT,
								new Object[] { retryAttemptsMade });
						logger.info(message.getMessage());
					}
				}finally {
					// Sleeps between failed attempts, including after a login that returned false
					// without throwing.
					if(!connected&&timeout) {
						try {
							Thread.sleep(connectionBean.getRetryInterval());
						} catch (InterruptedException e1) {
							LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_INTERRUPTED_EXCEPTION, new String[] {e1.getMessage()});
							logger.error(message.getMessage());
						}
					}
				}
						
			}
			return dataBean;
		}else if(!connected&&retry!=-1) {
			// Example: with retry 3 and every login throwing, attempt 1 sets retry to 2 and
			// sleeps, attempt 2 sets it to 1 and sleeps, and attempt 3 sets it to 0 without
			// sleeping. The loop then ends and lastError is thrown. A count of 0, or any negative
			// value other than -1, still makes one attempt.
			do {
				try {
					dataBean = new SiebelDataBean();
					connected = dataBean.login(connectionBean.getConnString(), connectionBean.getUser(), connectionBean.getPassword(),
							connectionBean.getLanguage());
					LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_ADD_CONN_IN_POOL, new String[] {poolName});
					logger.debug(message.getMessage());
				}catch(SiebelException e) {
					if (7668281 == e.getErrorCode()) {
						timeout = false;
						throw e;
					}else {
						// Only thrown errors set lastError, so it holds the most recent failure
						// that threw.
						lastError = e;
						retryAttemptsMade++;
						LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.INFO_RETRY_ATTEMPT,
								new Object[] { retryAttemptsMade });
						logger.info(message.getMessage());
					}
				}finally {
					// A thrown exception and a login that returns false each use up a retry.
					if(!connected) retry--;
					if(!connected && retry>0&&timeout) {
						try {
							Thread.sleep(connectionBean.getRetryInterval());
						} catch (InterruptedException e1) {
							LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_INTERRUPTED_EXCEPTION, new String[] {e1.getMessage()});
							logger.error(message.getMessage());
						}
					}
				}
			}while(!connected&&retry>0);
			if (!connected && lastError != null) {
				throw lastError;
			}
			return dataBean;
		}else {
			return dataBean;
		}
		
	}
	
	
	
	/**
	 * The boolean from invokeMethod on the "getState" method decides whether the bean is live.
	 * Errors thrown by getService or invokeMethod reach the caller, and getConnectionObject treats
	 * them as a dead bean.
	 */
	boolean checkLiveConnection(SiebelDataBean dataBean) throws SiebelException{
		boolean ret = false;
		SiebelService service = dataBean.getService("EAI TIBCO HTTP Agent");
		SiebelPropertySet input = dataBean.newPropertySet();
		SiebelPropertySet output = dataBean.newPropertySet();
		input.setProperty("AgentHTTPServer" , "localhost:9191");
		try {
			ret = service.invokeMethod("getState", input, output);
		} finally {
			// The service is released even when invokeMethod throws.
			service.release();
		}
		return ret;
	}

	/**
	 * Removing the bean from expirationMap first means that a later releaseConnection for this
	 * bean is ignored. A failed logoff is only logged, so getConnectionObject can go on to its
	 * next attempt.
	 */
	private void discardConnection(SiebelDataBean con) {
		expirationMap.remove(con);
		try {
			con.logoff();
		} catch (SiebelException e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_LOGOFF_EXCEPTION, new Object[] {e.getMessage()});
			logger.error(message.getMessage());
		}
	}
	
	/**
	 * Logs off the free beans first, then the beans still held by callers. The first failed logoff
	 * is rethrown before the clear calls, so the lists and the map keep their contents. After a
	 * successful clear, releasing a bean handed out earlier is ignored because its map entry is
	 * gone.
	 */
	public synchronized void clearPool() throws SiebelException {
		for(SiebelDataBean conn:freeConnections) {
			try {
				conn.logoff();
			} catch (SiebelException e) {
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_LOGOFF_EXCEPTION, new Object[] {e.getMessage()});
				logger.error(message.getMessage());
				throw e;
			}
		}
		for(SiebelDataBean conn:usedConnections) {
			try {
				conn.logoff();
			} catch (SiebelException e) {
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_LOGOFF_EXCEPTION, new Object[] {e.getMessage()});
				logger.error(message.getMessage());
				throw e;
			}
		}
		freeConnections.clear();
		usedConnections.clear();
		expirationMap.clear();
	}
}
