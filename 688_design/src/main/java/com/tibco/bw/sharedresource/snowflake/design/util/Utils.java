package com.tibco.bw.sharedresource.snowflake.design.util;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;

/**
 * Utils class for common util methods
 *
 */
public class Utils {

	/**
	 * get the account property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getAccountValue(SnowflakeJdbc snowflakeJdbc) {
		// The value stored on the resource wins. Only a null or empty one falls back to the module
		// property bound to "account". Null is returned when neither exists.
		String account = snowflakeJdbc.getAccount();
		if (account == null || account.equals("")){
			account = Utils.getModulePropertyValue(snowflakeJdbc, "account", false);
		}
		return account;
	}

	/**
	 * get the username property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getUsernameValue(SnowflakeJdbc snowflakeJdbc) {
		String username = snowflakeJdbc.getUsername();
		if (username == null || username.equals("")){
			username = Utils.getModulePropertyValue(snowflakeJdbc, "username", false);
		}
		return username;
	}

	/**
	 * get the password property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getPasswordValue(SnowflakeJdbc snowflakeJdbc) {
		String password = null;
		try {
			password = new String( ObfuscationEngine.decrypt(snowflakeJdbc.getPassword()));
		} catch (AXSecurityException e) {
			password = snowflakeJdbc.getPassword();
		}
		if (password == null || password.equals("")){
			password = Utils.getModulePropertyValue(snowflakeJdbc, "password", true);
		}
		return password;
	}

	/**
	 * get the warehouse property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getWareHouseValue(SnowflakeJdbc snowflakeJdbc) {
		String warehouse = snowflakeJdbc.getWarehouse();
		if (warehouse == null || warehouse.equals("")){
			warehouse = Utils.getModulePropertyValue(snowflakeJdbc, "warehouse", false);
		}
		return warehouse;
	}

	/**
	 * get the role property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getRoleValue(SnowflakeJdbc snowflakeJdbc) {
		String role = snowflakeJdbc.getRole();
		if (role == null || role.equals("")){
			role = Utils.getModulePropertyValue(snowflakeJdbc, "role", false);
		}
		return role;
	}

	/**
	 * get the loginTimeout property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getLoginTimeoutValue(SnowflakeJdbc snowflakeJdbc) {
		// Priority is reversed from the text getters: a binding overrides the number on the model.
		// A binding whose module property is unset gives "", not null, so "" is returned instead
		// of the model value.
		String loginTimeout = Utils.getModulePropertyValue(snowflakeJdbc, "loginTimeout", false);
		if (loginTimeout == null){
			loginTimeout = String.valueOf(snowflakeJdbc.getLoginTimeout());
		}
		return loginTimeout;
	}

	/**
	 * get the connectionTimeout property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getConnectionTimeoutValue(SnowflakeJdbc snowflakeJdbc) {
		String connectionTimeout = Utils.getModulePropertyValue(snowflakeJdbc, "connectionTimeout", false);
		if (connectionTimeout == null){
			connectionTimeout = String.valueOf(snowflakeJdbc.getConnectionTimeout());
		}
		return connectionTimeout;
	}

	/**
	 * get the minConnections property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getMinConnectionsValue(SnowflakeJdbc snowflakeJdbc) {
		String minConnections = Utils.getModulePropertyValue(snowflakeJdbc, "minConnections", false);
		if (minConnections == null){
			minConnections = String.valueOf(snowflakeJdbc.getMinConnections());
		}
		return minConnections;
	}

	/**
	 * get the maxConnections property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getMaxConnectionsValue(SnowflakeJdbc snowflakeJdbc) {
		String maxConnections = Utils.getModulePropertyValue(snowflakeJdbc, "maxConnections", false);
		if (maxConnections == null){
			maxConnections = String.valueOf(snowflakeJdbc.getMaxConnections());
		}
		return maxConnections;
	}

	/**
	 * get the database property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getDatabaseValue(SnowflakeJdbc snowflakeJdbc) {
		String database = snowflakeJdbc.getDatabase();
		if (database == null || database.equals("")){
			database = Utils.getModulePropertyValue(snowflakeJdbc, "database", false);
		}
		return database;
	}

	/**
	 * get the schema property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getSchemaValue(SnowflakeJdbc snowflakeJdbc) {
		String schema = snowflakeJdbc.getSchema();
		if (schema == null || schema.equals("")){
			schema = Utils.getModulePropertyValue(snowflakeJdbc, "schema", false);
		}
		return schema;
	}
	
	/**
	 * get the otherProperties property
	 * @param snowflakeJdbc
	 * @return
	 */
	public static String getOtherPropertiesValue(SnowflakeJdbc snowflakeJdbc) {
		String otherProperties = snowflakeJdbc.getOtherProperties();
			if (otherProperties == null || otherProperties.equals("")){
				otherProperties = Utils.getModulePropertyValue(snowflakeJdbc, "otherProperties", false);
			}
			return otherProperties;
	}

	/**
	 * get the property for the input parameter name
	 * @param conn
	 * @param parameterName
	 * @param isEncrptyed
	 * @return
	 */
	private static String getModulePropertyValue(SnowflakeJdbc conn, String parameterName,
			boolean isEncrptyed) {
		// Null means no binding has this template. "" means one matched but its module property
		// has no value. Only the first matching binding is used.
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = conn.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(parameterName)){
				paramterValue =  ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
				if (paramterValue == null){
					paramterValue = "";
				} else {
					paramterValue = paramterValue.trim();
				}
				break;
			}
		}
		// Decryption runs for any matched binding, even one whose value is "", and the result is
		// trimmed again.
		if (paramterValue != null && isEncrptyed){
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}
		return paramterValue;
	}

	/**
	 * check if the input string value is valid
	 * @param string
	 * @return
	 */
	public static boolean isValid(String string){
		// Whitespace alone still counts as valid, so " " returns true.
		if (string == null || string.isEmpty()){
			return false;
		} else {
			return true;
		}
	}

}
