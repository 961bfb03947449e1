/*
 * Copies connection settings from a Redshift connection resource into a UIFields object for one
 * activity operation. The constructor stores the resource, context and operation name.
 * readUIFields then picks the UIFields subtype from the operation, fills it from the resource
 * getters, decrypts the password when needed and returns the same instance it keeps in uiFields.
 * setJdbcResourceDetailsMap separately caches a string map of the resource's details, and
 * getJdbcResourceDetailsMap returns it only after that call.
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

	/** jdbcResource. */
	protected RedshiftConnectionResource jdbcResource;

	protected ActivityContext<N> activityContext;

	/** operation. */
	protected String operation;

	/** jdbc resource details map. */
	Map<String, String> jdbcResourceDetailsMap;

	/** uiFields. */
	protected UIFields uiFields;

	/**
	 * @param jdbcResource
	 *            , activityContext, pOperation
	 */
	public AbstractReadUI(RedshiftConnectionResource jdbcResource, ActivityContext<N> activityContext,
			String pOperation) {

		this.jdbcResource = jdbcResource;
		this.activityContext = activityContext;
		this.operation = pOperation;

	}

	/**
	 * Returns null until readUIFields or setUiFields has stored an instance.
	 */
	public UIFields getUiFields() {
		return uiFields;
	}

	/**
	 * @param uiFields
	 */
	public void setUiFields(UIFields uiFields) {
		this.uiFields = uiFields;
	}

	/**
	 * Only "BulkLoad" builds a new BulkLoadUIFields. For "DataChangePoller" or any other name the
	 * method fills whatever instance setUiFields stored before, so one of the two must supply
	 * uiFields before the setters run. A missing authentication type is stored as
	 * "Username/Password".
	 */
	public UIFields readUIFields() throws AmazonRedshiftPluginException {
		// creates the uiFields instance matching the operation
		if (this.operation.equals("BulkLoad")) { // $NON-NLS-1$
			this.uiFields = new BulkLoadUIFields();
		} else if (this.operation.equals("DataChangePoller")) { // $NON-NLS-1$
		}

		// loads required properties into UIFields from the shared resource
		uiFields.setAuthenticationType(
				jdbcResource.getAuthenticationType() == null ? "Username/Password" : jdbcResource.getAuthenticationType());
		uiFields.setProvider(jdbcResource.getProvider());
		uiFields.setOktaEndpointUrl(jdbcResource.getOktaEndpointUrl());
		uiFields.setDatabaseURL(jdbcResource.getJdbcUrl());
		uiFields.setPrincipalArn(jdbcResource.getPrincipalArn());
		uiFields.setTokenExpirationDuration(jdbcResource.getTokenExpirationDuration());
		uiFields.setUsername(jdbcResource.getUsername());

		String obfuscatedPassword = jdbcResource.getPassword();

		if (obfuscatedPassword != null) {

			String password = null;
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
					password = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
				} else {
					password = obfuscatedPassword;
				}
				uiFields.setPassword(password);
			} catch (AXSecurityException e) {
				// A decryption failure is logged and rethrown as a plugin exception, so
				// readUIFields returns nothing and the fields set so far stay in the partly filled
				// instance.
				Object[] param = { "Password" };
				// Error while decrypting the password
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.format(param), true);
			}
		}

		// loads required properties of IAM User, IAM Assume role and client- aws
		// sdk(aws) from resource to UIFields
		uiFields.setAwsAccessKey(jdbcResource.getAccessKey());
		uiFields.setAwsSecretKey(jdbcResource.getSecretKey());
		uiFields.setClusterName(jdbcResource.getClusterName());
		uiFields.setRoleArn(jdbcResource.getRoleArn());
		uiFields.setRegion(jdbcResource.getRegionName());
		uiFields.setSessionName(jdbcResource.getSessionName());

		uiFields.setConnectionTimeout(jdbcResource.getConnectionTimeout());

		uiFields.setMaxConnections((jdbcResource.getMaximumConnections()));
		uiFields.setMaxErrorRetry(jdbcResource.getMaxErrorRetry());
		uiFields.setRequestTimeout((jdbcResource.getRequestTimeout()));
		uiFields.setClientExecutionTimeout((jdbcResource.getClientExecutionTimeout()));

		return uiFields;

	}

	// set jdbc resource details map from the shared resource
	public void setJdbcResourceDetailsMap() {
		// Recomputes the map on every call; the getter below returns null until this has run once.
		jdbcResourceDetailsMap = RedshiftClientUtils.getSharedResourceDetails(jdbcResource);
	}

	// Get jdbc resource details map
	public Map<String, String> getJdbcResourceDetailsMap() {
		return jdbcResourceDetailsMap;
	}

}
