/*
 * Holds one pool's settings, filled by TCPConnectionUtils.setPoolConfiguration and read when that
 * key's GenericObjectPool is built. Setting the soft idle time also sets the eviction interval to
 * twice that value.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

public class TCPPoolConfig {

	/**
	 * Stored by setExhaustedAction and passed unchanged to the pool constructor.
	 */
	public static final byte WHEN_EXHAUSTED_FAIL 	= 0;
    public static final byte WHEN_EXHAUSTED_BLOCK 	= 1;
    public static final byte WHEN_EXHAUSTED_GROW 	= 2;
    
    private int maxConnections;
    private byte exhaustedAction;
    /**
     * maxWait is 10000 ms until setMaxWait runs; minIdle, maxIdle and testOnReturn have no
     * setters, so they stay 0, 8 and false.
     */
    private long maxWait = 10000L;
    private boolean testOnBorrow = true;
    private boolean testOnReturn = false;
    
	private int minIdle = 0;
	private int maxIdle = 8;
	private long softMinEvictableIdleTimeMillis = -1;
	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}
	/**
	 * Case-insensitive: "block" gives 1 and "Fail" gives 0, while any other text, "grow" included,
	 * gives 2; a null string throws NullPointerException.
	 */
	public void setExhaustedAction(String exhaustedAction) {
		if (exhaustedAction.equalsIgnoreCase("BLOCK")) 
			this.exhaustedAction = WHEN_EXHAUSTED_BLOCK;
		else if (exhaustedAction.equalsIgnoreCase("FAIL")) 
			this.exhaustedAction = WHEN_EXHAUSTED_FAIL;
		else this.exhaustedAction = WHEN_EXHAUSTED_GROW;
	}
	
	public long getSoftMinEvictableIdleTimeMillis() {
		return softMinEvictableIdleTimeMillis;
	}
	
	public void setSoftMinEvictableIdleTimeMillis(long softMinEvictableIdleTimeMillis) {
		this.softMinEvictableIdleTimeMillis = softMinEvictableIdleTimeMillis;
		
		// The interval is derived: 30000 gives 60000, 0 gives 0, and -1 gives -2.
		setTimeBetweenEvictionRunsMillis(2*softMinEvictableIdleTimeMillis);
	}
	
	private void setTimeBetweenEvictionRunsMillis(long time) {
		this.timeBetweenEvictionRunsMillis = time;
	}
	/**
	 * Declared after its setter, which Java allows; it stays -1 until
	 * setSoftMinEvictableIdleTimeMillis runs.
	 */
	private long timeBetweenEvictionRunsMillis = -1;
	public int getMinIdle() {
		return minIdle;
	}
	
	public int getMaxIdle() {
		return maxIdle;
	}
	
	public long getTimeBetweenEvictionRunsMillis() {
		return timeBetweenEvictionRunsMillis;
	}
	public void setMaxWait(long maxWait) {
		this.maxWait = maxWait;
		
	}
	public void setTestOnBorrow(boolean testOnBorrow) {
		this.testOnBorrow = testOnBorrow;
		
	}
	/**
	 * @return the maxConnections
	 */
	public int getMaxConnections() {
		return maxConnections;
	}
	/**
	 * @return the exhaustedAction
	 */
	public byte getExhaustedAction() {
		return exhaustedAction;
	}
	/**
	 * @return the maxWait
	 */
	public long getMaxWait() {
		return maxWait;
	}
	/**
	 * @return the testOnBorrow
	 */
	public boolean isTestOnBorrow() {
		return testOnBorrow;
	}
	/**
	 * @return the testOnReturn
	 */
	public boolean isTestOnReturn() {
		return testOnReturn;
	}
	@Override
	public String toString() {
		return "TCPPoolConfig [maxConnections=" + maxConnections
				+ ", exhaustedAction=" + exhaustedAction + ", maxWait="
				+ maxWait + ", testOnBorrow=" + testOnBorrow
				+ ", testOnReturn=" + testOnReturn + ", minIdle=" + minIdle
				+ ", maxIdle=" + maxIdle + ", softMinEvictableIdleTimeMillis="
				+ softMinEvictableIdleTimeMillis
				+ ", timeBetweenEvictionRunsMillis="
				+ timeBetweenEvictionRunsMillis + "]";
	}
	
	
}
