/*
 * Turns an S4Connection model object into a ConnectionInfo that holds either a ready connection or
 * an error message. createConnection branches on the model's system type. The public branch splits
 * again on tenant type into a SandboxConnection or a CloudConnection, and the private branch
 * builds a PrivateConnection. Each branch reads literal values from the model, lets substitution
 * bindings replace them with module property values, and checks required fields with isEmpty. It
 * then decrypts the password when it carries an encryption prefix, and only after that builds the
 * connection. Failures stop the flow and are reported through the error message rather than
 * thrown.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.connection;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This is a util class to create S4/HANA Connection.
 */
public class ConnectionFactory implements S4Constants {
	
	/**
	 * Private constructor, since the class offers only static methods.
	 */
	private ConnectionFactory() {
		
	}

	/**
	 * Create Connection with the S4 Connection model.
	 * @param eObject
	 * @return
	 */
	public static ConnectionInfo createConnection(EObject eObject) {
		
		// The returned object ends up in one of three states: an error message, a connection, or
		// neither when the system type matches no branch.
		ConnectionInfo ci = new ConnectionInfo();
		// The argument must be an S4Connection; any other EObject throws ClassCastException here.
		S4Connection connModel = (S4Connection)eObject;
		EList<SubstitutionBinding> substBindingList = connModel.getSubstitutionBindings();
		// Collects the labels of all empty required fields so that they are reported together in
		// one message.
		List<String> missingPropertyList = new ArrayList<String>();
		if(connModel.getSystemType().equals(SAP_SYSTEM_PUBLIC)){
			String hubUrl = connModel.getHubUrl();
			String hubUserName = connModel.getHubUserName();
			String hubPassword = connModel.getHubPassword();
			String userName = connModel.getTenantUserName();
			String password = connModel.getTenantPassword();
			String tenantUrl = connModel.getTenantUrl();
	
			// Each binding names a model attribute through its template and a module property
			// through its prop name. A match replaces the literal value with that property's
			// value. Bindings for other attributes are ignored, and if two bindings name the same
			// attribute, the later one wins.
			for (SubstitutionBinding sb : substBindingList) {
				String key = sb.getPropName();
				String name = sb.getTemplate();
				if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_URL.getName())){
					hubUrl = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}else if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME.getName())){
					hubUserName = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}else if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD.getName())){
					hubPassword = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}else if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_URL.getName())){
					tenantUrl = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}else if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_USER_NAME.getName())){
					userName = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}else if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_PASSWORD.getName())){
					password = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}
			}
			String tenantType = connModel.getTenantType();
			// Only the exact Sandbox value takes this branch. Any other tenant type, including
			// Production, builds a CloudConnection.
			if(tenantType.equals(TENANT_TYPE_SANDBOX)){
				if(isEmpty(hubUrl)){
					missingPropertyList.add("URL");
				}
				if(isEmpty(hubUserName)){
					missingPropertyList.add("User Name");
				}
				if(isEmpty(hubPassword)){
					missingPropertyList.add("Password");
				}
				if (!missingPropertyList.isEmpty()) {
					// Example: an empty hub URL and a hub password of only spaces give the message
					// ending in [URL, Password].
					String errorMessage = "Please specify the following field(s) in the Repository: " + missingPropertyList.toString();
					ci.setErrorMessage(errorMessage);
					return ci;
				}
				String decryptedPassword = hubPassword;
				try {
					// A password without the encryption prefix is used as given. A prefixed one is
					// decrypted and the result is turned into a String.
					if (ObfuscationEngine.hasEncryptionPrefix(hubPassword)) {
						decryptedPassword = String.valueOf(ObfuscationEngine.decrypt(hubPassword));
					}
				} catch (AXSecurityException exe){
					ci.setErrorMessage(exe.getMessage());
					return ci;
				}
				
				try {
			        // SandboxConnection calls the key service in its constructor, so a network or
			        // credential failure arrives here as its exception message.
			        Connection connection = new SandboxConnection(hubUserName, decryptedPassword, hubUrl);
					ci.setConnection(connection);
				} catch (Exception exception) {
					ci.setErrorMessage(exception.getMessage());
				}
			}else{
				if(isEmpty(tenantUrl)){
					missingPropertyList.add("URL");
				}
				if(isEmpty(userName)){
					missingPropertyList.add("Communication User Name");
				}
				if(isEmpty(password)){
					missingPropertyList.add("Communication User Password");
				}
				if (!missingPropertyList.isEmpty()) {
					String errorMessage = "Please specify the following field(s) in the Tenant: " + missingPropertyList.toString();
					ci.setErrorMessage(errorMessage);
					return ci;
				}
				String decryptedPassword = password;
				// Here a decryption failure is printed and returned as the error.
				try {
					if (ObfuscationEngine.hasEncryptionPrefix(password)) {
						decryptedPassword = String.valueOf(ObfuscationEngine.decrypt(password));
					}
				} catch (AXSecurityException e) {
					e.printStackTrace();
					ci.setErrorMessage(e.getMessage());
					return ci;
				}
				
				try {
			        // The hub URL is passed along but is not one of the checked fields in this
			        // branch, so it may be empty.
			        Connection connection = new CloudConnection(userName, decryptedPassword, tenantUrl, hubUrl);
			        ci.setConnection(connection);
				} catch (Exception exception) {
					ci.setErrorMessage(exception.getMessage());
				}
			}
		} else if(connModel.getSystemType().equals(SAP_SYSTEM_PRIVATE)){
			String privateHostName = connModel.getPrivateHostName();
			String privatePort = connModel.getPrivatePort();
			String privateRequestUrl = connModel.getPrivateRequestURI();
			String privateUserName = connModel.getPrivateUserName();
			String privatePassword = connModel.getPrivatePassword();
	
			for (SubstitutionBinding sb : substBindingList) {
				String key = sb.getPropName();
				String name = sb.getTemplate();
				if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_HOST_NAME.getName())){
					privateHostName = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}else if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PORT.getName())){
					privatePort = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}else if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_REQUEST_URI.getName())){
					privateRequestUrl = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}else if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_USER_NAME.getName())){
					privateUserName = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}else if(name.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PASSWORD.getName())){
					privatePassword = ModelHelper.INSTANCE.getModulePropertyValue(connModel, key);
				}
			}
			// Port stays a string and gets no numeric check; only emptiness is tested.
			if (isEmpty(privateHostName)) {
				missingPropertyList.add("Host Name");
			}
			if (isEmpty(privatePort)) {
				missingPropertyList.add("Port");
			}
			if (isEmpty(privateRequestUrl)) {
				missingPropertyList.add("Request URI");
			}
			if (isEmpty(privateUserName)) {
				missingPropertyList.add("User Name");
			}
			if (isEmpty(privatePassword)) {
				missingPropertyList.add("Password");
			}
			if (!missingPropertyList.isEmpty()) {
				String errorMessage = "Please specify the following field(s) in the System: " + missingPropertyList.toString();
				ci.setErrorMessage(errorMessage);
				return ci;
			}
			
			String decryptedPassword = privatePassword;
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(privatePassword)) {
					decryptedPassword = String.valueOf(ObfuscationEngine.decrypt(privatePassword));
				}
			} catch (AXSecurityException e) {
				ci.setErrorMessage(e.getMessage());
				return ci;
			}
			try {
		        PrivateConnection connection = new PrivateConnection(privateHostName, privatePort, privateRequestUrl, privateUserName, decryptedPassword);
		        // The connection id is copied only when the model has one; otherwise the
		        // connection keeps null.
		        String connId = connModel.getConnectionId();
		        if (connId != null) {
			        connection.setConnectionId(connId);
		        }
		        ci.setConnection(connection);
			} catch (Exception e) {
				ci.setErrorMessage(e.getMessage());
			}
		}
		return ci;
	}

	/**
	 * Check whether the unique property is empty.
	 * @param property
	 * @return boolean
	 */
	private static boolean isEmpty(String property) {
		// Whitespace-only values count as empty: "  " trims to "" and the method returns true.
		if (property == null || property.trim().equals("")) {
			return true;
		}
		return false;
	}
}
