/*
 * Resolves the URL, user name, password and connection timeout of a SAP HANA JDBC connection
 * model. For the first three, a value stored on the model is preferred, and a module property
 * bound to it is the fallback. The timeout reverses that order. The private lookup scans the
 * model's substitution bindings for one whose template equals the setting name, reads the bound
 * module property and, for the password, decrypts it.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.util;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;

public class Utils {
	public static String getDatabaseURLValue(SapHanaDbJdbc sapHanaDbConn) {
		String databaseURL = sapHanaDbConn.getDatabaseURL();
		if (databaseURL == null || databaseURL.equals("")) {
			databaseURL = getModulePropertyValue(sapHanaDbConn,
					"databaseURL", false);
		}
		return databaseURL;
	}
	
	public static String getUsernameValue(SapHanaDbJdbc sapHanaDbConn) {
        String username = sapHanaDbConn.getUsername();
        if(username == null || 	username.equals("")) {
        	username = getModulePropertyValue(sapHanaDbConn, "username", false);
        }
        return username;
    }

	public static String getPasswordValue(SapHanaDbJdbc sapHanaDbConn) {
		String password = null;
		try {
			password = new String(ObfuscationEngine.decrypt(sapHanaDbConn
					.getPassword()));
		} catch (AXSecurityException e) {
			password = sapHanaDbConn.getPassword();
		}
		if (password == null || password.equals("")) {
			password = getModulePropertyValue(sapHanaDbConn, "password", true);
		}
		return password;
	}

	public static String getConnectionTimeoutValue(SapHanaDbJdbc sapHanaDbConn) {
		String connectionTimeout = getModulePropertyValue(sapHanaDbConn,
				"connectionTimeout", false);
		// A bound "connectionTimeout" property wins here; the model's numeric timeout, such as
		// 1000, becomes "1000" only when no binding matches.
		if (connectionTimeout == null) {
			connectionTimeout = String.valueOf(sapHanaDbConn
					.getConnectionTimeout());
		}
		return connectionTimeout;
	}
	/**
	 * Only the first binding whose template equals parameterName counts. Returns null when none
	 * matches, "" when the bound property has no value, otherwise the trimmed value.
	 */
	private static String getModulePropertyValue(SapHanaDbJdbc conn,
			String parameterName, boolean isEncrptyed) {
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = conn
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (!templateName.equals(parameterName))
				continue;
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(conn,
					propName);
			if (paramterValue == null) {
				paramterValue = "";
			} else {
				paramterValue = paramterValue.trim();
			}
			break;
		}
		// Decryption runs only when some binding matched, so an empty value from an unset property
		// still goes through the decryptor.
		if (paramterValue != null && isEncrptyed) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor()
					.decrypt(paramterValue).trim();
		}
		return paramterValue;
	}
}
