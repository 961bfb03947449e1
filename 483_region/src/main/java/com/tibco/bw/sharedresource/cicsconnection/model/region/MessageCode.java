/*
 * Message codes the validator attaches to each error, one constant per check.
 */
package com.tibco.bw.sharedresource.cicsconnection.model.region;

public interface  MessageCode{
	
	public static final String HOSTNAME_INVALID = "BW-CP-100100";

	public static final String PORT_INVALID = "BW-CP-100101" ;

	public static final String USERID_INVALID = "BW-CP-100102";
    
	public static final String PASSWORD_INVALID = "BW-CP-100103";
    
	public static final String TRANNAME_INVALID = "BW-CP-100104";
    
	public static final String POOLSIZE_INVALID = "BW-CP-100110";
    
	public static final String POOLLIFETIME_INVALID = "BW-CP-100111";
    
	public static final String POOLMAXWAIT_INVALID = "BW-CP-100112";
	
  	/**
  	 * This and ALTHOST_INVALID hold the same string, so the code alone does not tell a malformed
  	 * list from a malformed entry.
  	 */
  	public static final String ALTHOSTSSTRING_INVALID = "BW-CP-100113";
  
  	public static final String ALTHOST_INVALID = "BW-CP-100113";
	
  	public static final String ALTHOST_PORT_INVALID = "BW-CP-100114";
	
	}
