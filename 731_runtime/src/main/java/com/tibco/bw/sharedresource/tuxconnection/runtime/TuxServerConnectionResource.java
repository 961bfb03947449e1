/*
 * Holds the settings of one Tuxedo connection and the worker thread pool that uses them. The
 * constructor reads configured values from a map keyed by the model's attribute names. Trace, Jolt
 * timeout and XSD-skip settings are not read from that map; the factory sets them afterwards from
 * application properties. start creates a fixed pool sized by threadNum and stop drains and shuts
 * it down. The factory's update rewrites address, user, client name and certificate on the live
 * object and raises isChanged.
 */
package com.tibco.bw.sharedresource.tuxconnection.runtime;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.eclipse.emf.ecore.EAttribute;

public class TuxServerConnectionResource {
		
	/**
	 * Set to true by the factory's update when it changes a field; this class only stores and
	 * returns it.
	 */
	private boolean isChanged = false;
	
	private String wsnAddr;
	private String securityLevel;
	private String userName;
	private String userPassword;
	private String clientName;
	private String appPassword;
	private Integer maxAttempts;
	private Integer intervalAttemps;
	private Integer threadNum;

	private String tmTrace;
	private String jTracePath;
	/**
	 * Boxed settings stay null when they are never set, which keeps unset apart from false or 0.
	 */
	private Boolean skipMismatchedXsdField;
	
	private Integer joltIdleTimeout;

	private Integer joltSendTimeout;
	
	private Integer joltRecvTimeout;

	private boolean isSSL;
	private String clientCertificate;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setAppPassword(String appPassword) {
		this.appPassword = appPassword;
	}

	/**
	 * getIsChanged returns a boolean value
	 *
	 * @return isChanged
	 */
	public boolean getIsChanged() {
		return isChanged;
	}

	/**
	 * setIsChanged sets the isChanged.
	 * 
	 * @param isChanged
	 */
	public void setIsChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}
	
	
	/**
	 * Null until start succeeds; stop returns at once while it is null.
	 */
	private ExecutorService threadPool = null;

	/**
	 * Each value is cast from the map without conversion, and a missing key leaves its field null.
	 * A value of the wrong type throws ClassCastException, which makes the factory's create return
	 * null.
	 */
	public TuxServerConnectionResource(Map<String, ?> props) {
		
		EAttribute attr = TuxconnectionPackage.Literals.TUX_CONNECTION__MAX_ATTEMPTS;
		maxAttempts =  (Integer) props.get(attr.getName());
		
		final EAttribute intervalAttr = TuxconnectionPackage.Literals.TUX_CONNECTION__INTERVAL_ATTEMPTS;
		intervalAttemps = (Integer) props.get(intervalAttr.getName());
		
		attr = TuxconnectionPackage.Literals.TUX_CONNECTION__SERVER_ADDR;
		wsnAddr =  (String) props.get(attr.getName());
		
		attr = TuxconnectionPackage.Literals.TUX_CONNECTION__SECURITY_LEVEL;
		securityLevel =  (String) props.get(attr.getName());
		
		attr = TuxconnectionPackage.Literals.TUX_CONNECTION__USER_NAME;
		userName =  (String) props.get(attr.getName());
		
		attr = TuxconnectionPackage.Literals.TUX_CONNECTION__USER_PASSWORD;
		userPassword =  (String) props.get(attr.getName());
		
		attr = TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_NAME;
		clientName =  (String) props.get(attr.getName());
		
		attr = TuxconnectionPackage.Literals.TUX_CONNECTION__APP_PASSWORD;
		appPassword =  (String) props.get(attr.getName());
		
		attr = TuxconnectionPackage.Literals.TUX_CONNECTION__THREAD_NUM;
		threadNum =  (Integer) props.get(attr.getName());
		
		// SECURITY
		attr = TuxconnectionPackage.Literals.TUX_CONNECTION__USE_SSL;
		// True only when the stored value is Boolean.TRUE; a missing value or the string "true"
		// gives false.
		isSSL =  Boolean.TRUE.equals(props.get(attr.getName()));

		attr = TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE;
		clientCertificate =  (String) props.get(attr.getName());
		
	}
	
	/**
	 * threadNum is unboxed here. Null throws NullPointerException and a value below 1 throws
	 * IllegalArgumentException, both before threadPool is assigned. Pool threads are named by
	 * TuxThreadFactory.
	 */
	public void start() {
		// Create a custom thread Factory.
		TuxThreadFactory tuxThreadFactory = new TuxThreadFactory();
		// Create the fixed thread pool
		threadPool = Executors.newFixedThreadPool(threadNum, tuxThreadFactory);
	}
	
	/**
	 * Two-phase shutdown: refuse new tasks and wait up to 60 seconds, then interrupt running tasks
	 * and wait up to 60 more, so a call can block for up to two minutes.
	 */
	public void stop() {
		if(threadPool==null){
			return;
		}
		threadPool.shutdown();
		try {
		    if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
		    	threadPool.shutdownNow(); // Cancel currently executing tasks
		        // Wait a while for tasks to respond to being cancelled
		        if (!threadPool.awaitTermination(60, TimeUnit.SECONDS))
		            System.err.println("Pool did not terminate");
		    }
		} catch (InterruptedException ie) {
		    // (Re-)Cancel if current thread also interrupted
			threadPool.shutdownNow();
		    // Preserve interrupt status
		    Thread.currentThread().interrupt();
		}
	}

	/**
	 * Null before start or after a failed start; after stop it returns the shut-down pool, which
	 * rejects new tasks.
	 */
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	public Integer getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(Integer threadNum) {
		this.threadNum = threadNum;
	}

	public String getWsnAddr() {
		return wsnAddr;
	}

	public void setWsnAddr(String wsnAddr) {
		this.wsnAddr = wsnAddr;
	}

	public Integer getMaxAttempts() {
		return maxAttempts;
	}

	public void setMaxAttempts(Integer maxAttempts) {
		this.maxAttempts = maxAttempts;
	}

	public Integer getIntervalAttemps() {
		return intervalAttemps;
	}

	public void setIntervalAttemps(Integer intervalAttemps) {
		this.intervalAttemps = intervalAttemps;
	}

	public String getTmTrace() {
		return tmTrace;
	}

	public void setTmTrace(String tmTrace) {
		this.tmTrace = tmTrace;
	}

	public String getjTracePath() {
		return jTracePath;
	}

	public void setjTracePath(String jTracePath) {
		this.jTracePath = jTracePath;
	}

	public boolean isSSL() {
		return isSSL;
	}

	public void setSSL(boolean isSSL) {
		this.isSSL = isSSL;
	}

	public String getClientCertificate() {
		return clientCertificate;
	}
	
	public void setClientCertificate(String clientCertificate) {
		this.clientCertificate = clientCertificate;
	}

	public String getSecurityLevel() {
		return securityLevel;
	}
	
	public String getUserName() {
		return userName;
	}

	public String getUserPassword() {
		return userPassword;
	}
	
	public String getClientName() {
		return clientName;
	}

	public String getAppPassword() {
		return appPassword;
	}

	public Integer getJoltIdleTimeout() {
		return joltIdleTimeout;
	}

	public void setJoltIdleTimeout(Integer joltIdleTimeout) {
		this.joltIdleTimeout = joltIdleTimeout;
	}

	public Integer getJoltSendTimeout() {
		return joltSendTimeout;
	}

	public void setJoltSendTimeout(Integer joltSendTimeout) {
		this.joltSendTimeout = joltSendTimeout;
	}

	public Integer getJoltRecvTimeout() {
		return joltRecvTimeout;
	}

	public void setJoltRecvTimeout(Integer joltRecvTimeout) {
		this.joltRecvTimeout = joltRecvTimeout;
	}

	public Boolean getSkipMismatchedXsdField() {
		return skipMismatchedXsdField;
	}

	public void setSkipMismatchedXsdField(Boolean skipMismatchedXsdField) {
		this.skipMismatchedXsdField = skipMismatchedXsdField;
	}
	
}
