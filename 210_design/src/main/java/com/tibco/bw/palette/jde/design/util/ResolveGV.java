/*
 * Turns JDEConnection attributes into their effective values and writes them back. A raw model
 * value is replaced by a module property value when a substitution binding's template equals the
 * attribute's EMF name. Each getter passes its raw value and attribute name to
 * resolveModuleProperty, which returns null for empty results and decrypts encrypted password
 * values. setModuleProperty stores a value in the module property bound to a field.
 * getPropertyValue reads the default value of a process property bound to an activity attribute.
 */
package com.tibco.bw.palette.jde.design.util;

import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

public class ResolveGV {
	/**
	 * Every getter reads its raw value and substitution bindings from this connection.
	 */
	private JDEConnection connection;

	public ResolveGV(JDEConnection connection) {
		this.connection = connection;
	}

	/**
	 * Get Server Name
	 * 
	 * @return String
	 */
	public String getServerName() {
		// The EMF attribute name is what binding templates are compared against in
		// resolveModuleProperty.
		final String serverNamePropertyAttrName = JdePackage.Literals.JDE_CONNECTION__SERVER_NAME.getName();
		return resolveModuleProperty(connection.getServerName(), connection,
				serverNamePropertyAttrName, false);
	}

	/**
	 * Get User Name
	 * 
	 * @return String
	 */
	public String getUser() {
		final String userPropertyAttrName = JdePackage.Literals.JDE_CONNECTION__USER.getName();
		String user = resolveModuleProperty(connection.getUser(), connection,
				userPropertyAttrName, false);
		return user;
	}

	/**
	 * Get Password
	 * 
	 * @return String
	 */
	public String getPassword() {
		final String passwordPropertyAttrName = JdePackage.Literals.JDE_CONNECTION__PASSWORD.getName();
		// Only the password getter passes true, so it is the only value that can be decrypted.
		String password = resolveModuleProperty(connection.getPassword(),
				connection, passwordPropertyAttrName, true);
		return password;
	}

	/**
	 * Get Environment
	 * 
	 * @return String
	 */
	public String getEnvironment() {
		final String environmentName = JdePackage.Literals.JDE_CONNECTION__ENVIRONMENT.getName();
		String environment = resolveModuleProperty(
				connection.getEnvironment(), connection, environmentName, false);
		return environment;
	}

	/**
	 * Get Configuration File
	 * 
	 * @return String
	 */
	public String getConfigFile() {
		final String configFileName = JdePackage.Literals.JDE_CONNECTION__CONFIG_FILE.getName();
		String configFile = resolveModuleProperty(connection.getConfigFile(),
				connection, configFileName, false);
		return configFile;
	}

	/**
	 * Get Port No
	 * 
	 * @return String
	 */
	public String getPort() {
		final String name = JdePackage.Literals.JDE_CONNECTION__PORT_NUMBER.getName();
		String port = resolveModuleProperty(
				String.valueOf(connection.getPortNumber()), connection, name,
				false);
		return port;
	}

	/**
	 * Get Initial Connection Num
	 * 
	 * @return String
	 */
	public String getInitConnectionNum() {
		final String name = JdePackage.Literals.JDE_CONNECTION__INIT_CONNECTION_NUM.getName();
		String connectionnum = resolveModuleProperty(String
				.valueOf(connection.getInitConnectionNum()), connection, name,
				false);
		return connectionnum;
	}

	/**
	 * Get Connection property
	 * 
	 * @return String
	 */
	private String resolveModuleProperty(String orginalValue,
			JDEConnection connection, String propertyEAttributeName,
			boolean isPassowrdField) {
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();

		String propertyValue = orginalValue;

		// Every binding is checked, and when several match the same attribute the last one wins.
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				// The bound property value replaces the raw value even if it is null or empty, and
				// the check below then returns null.
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			}
		}
		// Callers receive null instead of an empty string for unset values.
		if ((propertyValue == null) || (propertyValue.isEmpty())) {
			return null;
		} else {
			try {
				// Decryption applies only to password fields whose value carries the encryption
				// prefix. If decryption fails, null is returned.
				if ((isPassowrdField)
						&& (ObfuscationEngine.hasEncryptionPrefix(propertyValue)))
					propertyValue = String.valueOf(ObfuscationEngine
							.decrypt(propertyValue));
			} catch (AXSecurityException e1) {
				// On a decryption error the trace is printed and null is returned, just as for an
				// unset value.
				e1.printStackTrace();
				return null;
			}
			return propertyValue;
		}
	}

	/**
	 * Set Connection Property
	 * @param connection
	 * @param fieldName
	 * @param value
	 */
	public static void setModuleProperty(JDEConnection connection,
			String fieldName, String value) {
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		// Only the first binding whose template matches fieldName is updated, because of the
		// break.
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(fieldName)) {
				// The project is taken from the workspace file that holds the connection's
				// resource.
				IProject project = BWResourceUtil.getIFile(
						connection.eResource()).getProject();
				ModelHelper.INSTANCE.setModulePropertyValue(project, propName,
						value);
				break;
			}
		}
	}
	
	public static String getPropertyValue(AbstractObject eObject, String parameter) {
		// Returns an empty string when eObject is null or the attribute has no binding. Returns
		// null when a binding exists but no property with that name is found.
		String paramterValue = "";
		if (eObject != null) {
			String name = ModelHelper.INSTANCE.getAttributeBindingPropertyName(eObject,
					parameter);
			System.out.println(name);
			if ((name != null) && (!name.equals(""))) {
				ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(eObject,
						name);
				paramterValue = pProperty != null ? pProperty.getDefaultValue() : null;
			}
		}
		return paramterValue;
	}

}
