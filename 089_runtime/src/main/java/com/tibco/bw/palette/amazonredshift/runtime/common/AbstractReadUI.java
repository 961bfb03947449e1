/*
 * Copies a Redshift connection resource's settings into a UIFields object for one activity
 * operation. The constructor stores the resource, the activity context and the operation name.
 * readUIFields then fills in the authentication, URL, credential and AWS fields, and decrypts the
 * stored password when it carries an encryption prefix. A separate call,
 * setJdbcResourceDetailsMap, caches a string map of the resource's details, and
 * getJdbcResourceDetailsMap returns null until that call runs.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.bulkload.BulkLoadUIFields;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginException;
import com.tibco.bw.palette.amazonredshift.runtime.util.RedshiftClientUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Map;

public class AbstractReadUI<N> {
	
	protected RedshiftConnectionResource jdbcResource;
	
	/** The activity context. */
	protected ActivityContext<N> activityContext;
	/** The operation. */
	protected String operation;
	/**
	 * Package-visible, and null until setJdbcResourceDetailsMap is called.
	 */
	Map<String,String> jdbcResourceDetailsMap; 	
	
	/**
	 * The object that readUIFields fills: a new one for each BulkLoad read, otherwise whatever
	 * setUiFields last stored.
	 */
	protected UIFields uiFields;
	
	/**
	 * Instantiates a new abstract read ui.
	 *
	 * @param connectionResource the connection resource
	 * @param activityContext the activity context
	 * @param pOperation the operation
	 */
	public AbstractReadUI(RedshiftConnectionResource connectionResource,
	          ActivityContext<N> activityContext, String pOperation){
		this.jdbcResource = connectionResource; 
		this.activityContext = activityContext;
		this.operation=pOperation;
	}
	
	
	public UIFields getUiFields()
	{
		return uiFields;
	}
	
	/**
	 * Sets the ui fields.
	 *
	 * @param uiFields the new ui fields
	 */
	public void setUiFields(UIFields uiFields)
	{
		this.uiFields = uiFields;
	}
	
	
	/**
	 * Read ui fields.
	 *
	 * @return the uI fields
	 * @throws AmazonRedshiftPluginException 
	 */
	public UIFields readUIFields() throws AmazonRedshiftPluginException
	{
		
		// operation must be non-null. Only "BulkLoad" builds a new object; for any other operation
		// setUiFields must already have supplied one, which is then changed in place and returned.
		if(operation.equals("BulkLoad"))
			uiFields=new BulkLoadUIFields();
		
		
		uiFields.setAuthenticationType(jdbcResource.getAuthenticationType());
		uiFields.setProvider(jdbcResource.getProvider());
		uiFields.setOktaEndpointUrl(jdbcResource.getOktaEndpointUrl());
		uiFields.setDatabaseURL(jdbcResource.getJdbcUrl());
		uiFields.setPrincipalArn(jdbcResource.getPrincipalArn());  		
		uiFields.setTokenExpirationDuration(jdbcResource.getTokenExpirationDuration());
         
		uiFields.setUsername(jdbcResource.getUsername());
		// A null password leaves the password field as it was, so an earlier value on a reused
		// UIFields stays.
		String obfuscatedPassword = jdbcResource.getPassword();
		if (obfuscatedPassword != null) {
			String password = null;
			try {
				
				// A value without the encryption prefix is taken as plain text and copied
				// unchanged.
				if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)){
					password = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
				}
				else {
					password = obfuscatedPassword;
				}
		         
				uiFields.setPassword(password);
			}
			catch (AXSecurityException e){ 
	    		Object[] param = new Object[] { "Password" };
	            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, param);

	             throw new AmazonRedshiftPluginException(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.getErrorCode(),
	                         RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.format(param), true);
	         }
		}
			
		// These AWS settings come after the password step, so a decryption failure leaves them
		// unset; the keys are copied as given, with no decryption.
		uiFields.setAwsAccessKey(jdbcResource.getAccessKey());
		uiFields.setAwsSecretKey(jdbcResource.getSecretKey());
		uiFields.setClusterName(jdbcResource.getClusterName());
		uiFields.setRoleArn(jdbcResource.getRoleArn());
		uiFields.setRegion(jdbcResource.getRegionName());
		uiFields.setSessionName(jdbcResource.getSessionName());
		
		return uiFields;
	}
	
	public void setJdbcResourceDetailsMap() {
		jdbcResourceDetailsMap=RedshiftClientUtils.getSharedResourceDetails(jdbcResource);
	}

	public Map<String,String> getJdbcResourceDetailsMap() {
		return jdbcResourceDetailsMap;
	}
	

}
