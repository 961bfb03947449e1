/*
 * Reads the field values of a JDEConnection for design-time use, replacing any field bound to a
 * module property with that property's value. Each getter takes the raw field and its EMF
 * attribute name and hands both to resolveModuleProperty. That method scans the connection's
 * substitution bindings for one whose template equals the name. Only the password getter asks for
 * decryption. setModuleProperty works the other way, writing a value into the module property
 * bound to a field, in the connection's project.
 */
package com.tibco.bw.sharedresource.jde.design.tools;

import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

public class ResolveGV {

	/**
	 * The connection whose fields and substitution bindings every getter reads; it is set once in
	 * the constructor and never replaced.
	 */
	private JDEConnection connection;

	public ResolveGV(JDEConnection connection) {
		this.connection = connection;
	}

	/** Get ServerName in JDEConnection connection. */
	public String getServerName() {
		String serverName = connection.getServerName();
		// The EMF attribute name is what a binding's template is compared with, so it must be the
		// attribute's name, not a display label.
		String serverNamePropertyAttrName = JdePackage.Literals.JDE_CONNECTION__SERVER_NAME.getName();
		serverName = resolveModuleProperty(serverName, connection, serverNamePropertyAttrName, false);
		return serverName;
	}

	/** Get user in JDEConnection connection.*/
	public String getUser() {
		String userPropertyAttrName = JdePackage.Literals.JDE_CONNECTION__USER.getName();
		String user = connection.getUser();
		user = resolveModuleProperty(user, connection, userPropertyAttrName, false);
		return user;
	}

	/** Get Password in JDEConnection connection.*/
	public String getPassword() {
		String passwordPropertyAttrName = JdePackage.Literals.JDE_CONNECTION__PASSWORD.getName();
		String password = connection.getPassword();
		// Only this getter passes true, so a stored value with the encryption prefix comes back as
		// plain text.
		password = resolveModuleProperty(password, connection, passwordPropertyAttrName, true);
		return password;
	}

	/** Get Environment in JDEConnection connection.*/
	public String getEnvironment() {
		String environmentName = JdePackage.Literals.JDE_CONNECTION__ENVIRONMENT.getName();
		String environment = connection.getEnvironment();
		environment = resolveModuleProperty(environment, connection, environmentName, false);
		return environment;
	}

	/** Get ConfigFile in JDEConnection connection.*/
	public String getConfigFile() {
		String configFileName = JdePackage.Literals.JDE_CONNECTION__CONFIG_FILE.getName();
		String configFile = connection.getConfigFile();
		configFile = resolveModuleProperty(configFile, connection, configFileName, false);
		return configFile;
	}
	
	/** Get PortNumber in JDEConnection connection.*/
	public String getPort() {
		String name = JdePackage.Literals.JDE_CONNECTION__PORT_NUMBER.getName();
		// Appending an empty string turns the number into text, so 6016 becomes "6016"; an unbound
		// port therefore gives non-empty text and is returned as that text, not as null.
		String port = connection.getPortNumber()+"";
		port = resolveModuleProperty(port, connection, name, false);
		return port;
	}
	
	/** Get InitConnectionNum in JDEConnection connection.*/
	public String getInitConnectionNum() {
		String name = JdePackage.Literals.JDE_CONNECTION__INIT_CONNECTION_NUM.getName();
		String connectionnum = connection.getInitConnectionNum()+"";
		connectionnum = resolveModuleProperty(connectionnum, connection, name, false);
		return connectionnum;
	}
	
	/**
	 * Returns the bound module property value when a binding's template equals
	 * propertyEAttributeName, and otherwise orginalValue; a null or empty result becomes null.
	 */
	private String resolveModuleProperty(String orginalValue, JDEConnection connection, String propertyEAttributeName,
			boolean isPassowrdField) {

		EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
		String propertyValue = orginalValue;
		// There is no break, so if several bindings name the same template, the last one in the
		// list wins; a lookup that returns null replaces the original value.
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
			}
		}

		// Null and empty are both mapped to null, so callers need only a null check.
		if (propertyValue != null && !propertyValue.isEmpty()) {
			try {
				// Only values that carry the encryption prefix are decrypted, and plain passwords
				// pass through unchanged. If decryption fails, null is returned.
				if (isPassowrdField && ObfuscationEngine.hasEncryptionPrefix(propertyValue)) {
					propertyValue = String.valueOf(ObfuscationEngine.decrypt(propertyValue));
				}
			} catch (AXSecurityException e1) {
				e1.printStackTrace();
				return null;
			}
			return propertyValue;
		} else {
			return null;
		}

	}

	/**
	 * Writes value to the module property bound to fieldName, in the project that holds the
	 * connection's resource file; when no binding names the field, nothing is written.
	 */
	public static void setModuleProperty(JDEConnection connection, String fieldName, String value) {

		EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();

		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(fieldName)) {
				IProject project = BWResourceUtil.getIFile(connection.eResource()).getProject();
		
				ModelHelper.INSTANCE.setModulePropertyValue(project, propName, value);
				// Stops at the first match, while the lookup in resolveModuleProperty keeps the
				// last one.
				break;
			}
		}

	}
}
