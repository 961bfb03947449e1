/*
 * Wraps one Siebel data bean connection built from a shared configuration. Each connect method
 * creates a fresh SiebelDataBean and builds a connect string from the config. It then logs in with
 * retries spaced by the config's retry interval and stores the outcome in isAlive, which callers
 * read alongside get(). disconnect() logs off only when alive, and the trace methods act on
 * whichever bean the last connect created.
 */
package com.tibco.bw.palette.siebel.model.jdb;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class JDBHolder {
	public static final String PERIOD = ".";
	public static final String CONNECT_STRING_SEPERATOR = "/";
	public static final String SIEBEL = "siebel.";

	private SiebelSharedConfig config; // used to keep config info for reconnection need
	/**
	 * Replaced by a new bean on every connect call, even one that fails; set to null by
	 * disconnect() only when the holder was alive.
	 */
	private SiebelDataBean dataBean;
	private boolean isAlive = false;

	/**
	 * This is not meant to be accessed by activity. Only for connection management
	 */
	public JDBHolder(SiebelSharedConfig config) {
		// No login happens here, so get() returns null until connect() or connect(String) has run.
		this.config = config;
	}
	
	/**
	 * clients can only call this and also need to check {@link #isAlive()} 
	 * to see whether it is working
	 */
	public SiebelDataBean get() {
		return dataBean;
	}

	/**
	 * depending on the retry attemptes, may block the thread, should not be used in event dispatcher thread
	 */
	public JDBHolder connect() throws SiebelException {
		dataBean = new SiebelDataBean();
		
		String connString = null;
		if(config.getSiebelServer() !=null && config.getSiebelServer().length() != 0){
			connString = new StringBuilder(SIEBEL).append(config.getTransport().getName()).append(PERIOD).append(config.getEncryption().getName())
				.append(PERIOD).append(config.getCompression().getName()).append("://").append(config.getHost()).append(CONNECT_STRING_SEPERATOR)
				.append(config.getEnterpriseServer()).append(CONNECT_STRING_SEPERATOR).append(config.getObjectManager())
				.append(CONNECT_STRING_SEPERATOR).append(config.getSiebelServer()).toString();
		}else{
			connString = new StringBuilder(SIEBEL).append(config.getTransport().getName()).append(PERIOD).append(config.getEncryption().getName())
				.append(PERIOD).append(config.getCompression().getName()).append("://").append(config.getHost()).append(CONNECT_STRING_SEPERATOR)
				.append(config.getEnterpriseServer()).append(CONNECT_STRING_SEPERATOR).append(config.getObjectManager()).toString();
		}
		boolean connected = false;
		// Makes at most retryCount + 1 login attempts: with a count of 2 it logs in, sleeps, logs
		// in, sleeps, logs in, then stops as retry reaches -1. A SiebelException from login is not
		// caught here and leaves the method at once.
		int retry = config.getRetryCount();
		do {
			connected = dataBean.login(connString, config.getLoginUser(), config.getLoginPassword(), config.getEncoding().getName());
			retry--;
			if (!connected && retry >-1) {
					try {
						Thread.sleep(config.getRetryInterval());
					} catch (InterruptedException e) {
						e.printStackTrace();
						// Restores the interrupt flag and stops retrying, so isAlive records the
						// last failed attempt.
						Thread.currentThread().interrupt();
						break;
					}
			}
		} while (!connected && retry >-1);
		
		isAlive = connected;
		return this;
	}

	public JDBHolder connect (String input) throws SiebelException {
		dataBean = new SiebelDataBean();
		String connString = null;
		
		if(config.getSiebelServer() !=null && config.getSiebelServer().length() != 0){
			connString = new StringBuilder(SIEBEL).append(config.getTransport().getName()).append(PERIOD).append(config.getEncryption().getName())
				.append(PERIOD).append(config.getCompression().getName()).append("://").append(config.getHost()).append(CONNECT_STRING_SEPERATOR)
				.append(config.getEnterpriseServer()).append(CONNECT_STRING_SEPERATOR).append(config.getObjectManager())
				.append(CONNECT_STRING_SEPERATOR).append(config.getSiebelServer()).toString();
		}else{
			connString = new StringBuilder(SIEBEL).append(config.getTransport().getName()).append(PERIOD).append(config.getEncryption().getName())
				.append(PERIOD).append(config.getCompression().getName()).append("://").append(config.getHost()).append(CONNECT_STRING_SEPERATOR)
				.append(config.getEnterpriseServer()).append(CONNECT_STRING_SEPERATOR).append(config.getObjectManager()).toString();
		}
		boolean connected = false;
		boolean timeout = true;
		int retry = config.getRetryCount(); 
		int retryAttemptsMade = 0;
		// A retry count of -1 means retry until connected; only the error code 7668281 or an
		// interrupt ends this loop without a successful login.
		if(!connected && retry == -1){
			while ( !connected )
	        {
	            try
	            {
	                connected = dataBean.login(connString, config.getLoginUser(), config.getLoginPassword(), config.getEncoding().getName());
	            }
	            catch ( SiebelException se )
	            {
	            	// Clearing timeout before the rethrow keeps the finally block from sleeping
	            	// before the exception leaves.
	            	if(7668281 == se.getErrorCode()){
	            		timeout = false;//No retries for invalid user name and password
	            		throw se;
	                }
	            	retryAttemptsMade++;
	            	EcorePlugin.INSTANCE.log("Retry attempt:" + retryAttemptsMade);
	            }
	            finally {
		            // Runs after both a false return and a caught exception, so every failed
		            // attempt waits the retry interval.
		            if (!connected && timeout) {
							try {
								Thread.sleep(config.getRetryInterval());
							} catch (InterruptedException e) {
								e.printStackTrace();
								Thread.currentThread().interrupt();
								break;
							}
		            }
	      	
	            }
	        }			
			isAlive = connected;
			return this;
		}
		// Any other count gives at most retryCount attempts and at least one: with 3 it fails,
		// sleeps, fails, sleeps, fails and exits as retry hits 0, with no final sleep. A count of
		// 0 or another negative value gives a single attempt.
		if(!connected && retry != -1){
			do {
	           try{
	            	connected = dataBean.login(connString, config.getLoginUser(),config.getLoginPassword(), config.getEncoding().getName());		        	 
	            }
	            catch ( SiebelException se )
	            {
	            	if(7668281 == se.getErrorCode()){
	            		timeout = false;//No retries for invalid user name and password
	            		throw se;
	                }
	            	retryAttemptsMade++;
	            	EcorePlugin.INSTANCE.log("Retry attempt:" + retryAttemptsMade);
	            }
	            finally {
	            	// A thrown exception and a login that returns false each use up a retry.
	            	if (!connected) retry--;
		            // Sleeping only while retry is still above 0 avoids a wait after the last
		            // attempt.
		            if (!connected && retry >0 && timeout) {
						try {
							Thread.sleep(config.getRetryInterval());
						} catch (InterruptedException e) {
							e.printStackTrace();
							Thread.currentThread().interrupt();
							break;
						}
		            }
	      	
	            }
		        
	        } while (!connected && retry >0);
			isAlive = connected;
		}

		return this;
	}

	public JDBHolder disconnect (){
		// Logoff is tried only for a live connection; its SiebelException is swallowed and the
		// bean dropped either way, while a holder that is not alive keeps its bean reference.
		if(isAlive()){
			try {
			      dataBean.logoff();
			} catch (SiebelException e) {
			} finally{
				dataBean = null;
			}
		}
		isAlive = false;
		return this;
	}

	/** Turns the data bean's trace on, into the connection's trace file; false when it cannot. */
	public boolean traceOn() {
		// Needs a prior connect, since dataBean is null until then.
		try {
			return dataBean.traceOn(config.getTraceFile());
		} catch (SiebelException e) {
			return false;
		}
	}

	public boolean traceOff() {
		try {
			// A SiebelException is reported as false instead of propagating.
			return dataBean.traceOff();
		} catch (SiebelException e) {
			return false;
		}
	}

	public boolean isAlive(){
	    return isAlive;
	}
}
