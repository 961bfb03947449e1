package com.tibco.bw.sharedresource.jde.runtime;

/**
 * POJO for JDE Connection Resource.
 */

public class JDEConnectionResource {
	
	/**
	 * The Integer fields stay null until set. JDEConnection.init unboxes maxConnectionNum,
	 * reconnectionNum and reconnInterval into int setters, so those three must be set first or
	 * init throws NullPointerException.
	 */
	private Integer portNumber;
	
	private String environment;
	
	/**
	 * This becomes the pool's retryCount. A negative value lets getConnection keep waiting without
	 * a limit, and 0 makes its first wait end by throwing.
	 */
	private Integer reconnectionNum;
	
	/**
	 * Copied into the JVM-wide "config_file" system property before every login.
	 * System.setProperty rejects null, so this must be set.
	 */
	private String configFile;
	
	private Integer initConnectionNum;
	
	/**
	 * Passed to the pool as retryInterval and used with Thread.sleep, so the value is in
	 * milliseconds. For example, 5000 waits five seconds between attempts.
	 */
	private Integer reconnInterval;
	
	private Integer idelTime;
	
	private String serverName;
	
	/**
	 * Holds the decrypted value, or the configured value unchanged if decryption threw.
	 */
	private String password;
	
	private String user;
	
	/**
	 * Read from the configuration key "MaxConnectionNum" with this exact capitalization. It caps
	 * available plus busy connections in the pool.
	 */
	private Integer MaxConnectionNum;
	
	/**
	 * Method to set Port Number
	 * 
	 * @param portNumber The JDE connection port number.
	 */
    public void setPortNumber( Integer portNumber ) {
    	this.portNumber =  portNumber ;
    }
    
	/**
	 * Method to set environment.
	 * 
	 * @param environment - Environment to JDE connect.
	 */
    public void setEnvironment( String environment ) {
    	this.environment = environment ;
    }

	/**
	 * Method to set reconnectionNum.
	 * 
	 * @param reconnectionNum - The number of retry counts when JDE connection fails
	 */
    public void setReconnectionNum( Integer reconnectionNum ) {
    	this.reconnectionNum = reconnectionNum ;
    }

	/**
	 * Method to set config file.
	 * 
	 * @param configFile - Config file location for JDE connection.
	 */
    public void setConfigFile( String configFile ) {
    	this.configFile = configFile ;
    }
    
	/**
	 * Method to set initConnectionNum
	 * 
	 * @param initConnectionNum - Number of initial connections to be established
	 */
    public void setInitConnectionNum( Integer initConnectionNum ) {
    	this.initConnectionNum = initConnectionNum ;
    }
    
	/**
	 * Method to set reconnectInterval
	 * 
	 * @param reconnInterval - The interval time when retrying the connection
	 */
    public void setReconnInterval( Integer reconnInterval ) {
    	this.reconnInterval = reconnInterval ;
    }
    
	/**
	 * Method to set idelTime.
	 * 
	 * @param idelTime - set the idle time period for session.
	 */
    public void setIdelTime( Integer idelTime ) {
    	this.idelTime = idelTime ;
    }
    
	/**
	 * Method to set ServerName.
	 * 
	 * @param serverName - ServerName to JDE connect.
	 */
    public void setServerName( String serverName ) {
    	this.serverName = serverName ;
    }
    
	/**
	 * Method to set password.
	 * 
	 * @param password - The password for the JDE server authentication.
	 */
    public void setPassword( String password ) {
    	this.password = password ;
    }
    
	/**
	 * Method to set user.
	 * 
	 * @param user - The user name for the JDE server authentication.
	 */
    public void setUser( String user ) {
    	this.user = user ;
    }
	/**
	 * Method to set MaxConnectionNum.
	 * 
	 * @param MaxConnectionNum - The maximum number of connections to be established at any time.
	 */
    public void setMaxConnectionNum( Integer MaxConnectionNum ) {
    	this.MaxConnectionNum = MaxConnectionNum ;
    }
    
    /**
     * Method to get PortNumber
     * 
     * @return portnumber 
     */
    public Integer getPortNumber(){
    	return this.portNumber;
    }
    
    /**
     * Method to get Environment
     * 
     * @return environment 
     */
    public String getEnvironment(){
    	return this.environment;
    }
    
    /**
     * Method to get reconnectionNum
     * 
     * @return reconnectionNum 
     */
    public Integer getReconnectionNum(){
    	return this.reconnectionNum;
    }
    
    /**
     * Method to get ConfigFile
     * 
     * @return configFile 
     */
    public String getConfigFile(){
    	return this.configFile;
    }
    
    /**
     * Method to get InitConnectionNum
     * 
     * @return initconnectionNum 
     */
    public Integer getInitConnectionNum(){
    	return this.initConnectionNum;
    }
    
    /**
     * Method to get ReconnInterval
     * 
     * @return reconnInterval 
     */
    public Integer getReconnInterval(){
    	return this.reconnInterval;
    }
    
    /**
     * Method to get IdelTime
     * 
     * @return idelTime 
     */
    public Integer getIdelTime(){
    	return this.idelTime;
    }
    
    /**
     * Method to get ServerName
     * 
     * @return serverName 
     */
    public String getServerName(){
    	return this.serverName;
    }
    
    /**
     * Method to get Password
     * 
     * @return password 
     */
    public String getPassword(){
    	return this.password;
    }
    
    /**
     * Method to get User
     * 
     * @return user 
     */
    public String getUser(){
    	return this.user;
    }

    /**
     * Method to get MaxConnectionNum
     * 
     * @return MaxConnectionNum 
     */
    public Integer getMaxConnectionNum(){
    	return this.MaxConnectionNum;
    }
}
