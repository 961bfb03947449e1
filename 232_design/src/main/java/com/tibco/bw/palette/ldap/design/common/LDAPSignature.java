/*
 * A base signature for LDAP activities that reads the attribute names of the selected object
 * classes from a live directory. conn_getAttrs resolves the model's parameter to an LDAP
 * connection shared resource and builds host, port and security settings from it. Module
 * properties found through getModulePropertyValue take precedence for host and port. It connects
 * through DTAProxy, fetches the attributes, disconnects, and leaves a case-insensitively sorted
 * list in vecAttributes. getActivityName derives a short name from the configuration's model
 * class.
 */
package com.tibco.bw.palette.ldap.design.common;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.ldap.design.util.DTAProxy;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.naming.directory.DirContext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public abstract class LDAPSignature extends BWActivitySignature {
	protected DirContext dirContext;	//Unique contextual connection to this directory
	/**
	 * Filled by getAttributesCollection, and its first two vectors are merged into vecAttributes.
	 */
	protected Vector<String>[] vecAttributesArr;
	//All attributes are listed in this Vector
	protected Vector<String> vecAttributes = new Vector<String>();
	/**
	 * One proxy per signature. conn_getAttrs connects it, queries it and disconnects it in that
	 * order.
	 */
	protected DTAProxy i_dta = new DTAProxy();
	
	//provider of truststore
	protected static final String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";
	
	//get type name of activity and return it
	protected static String getActivityName(Configuration config) {
		EObject objectConfig = null;
		EMFProperty emfProperty = (EMFProperty)config.getProperties().get(0);
		if(emfProperty != null)
			objectConfig = emfProperty.getValue();
		String className = objectConfig.getClass().toString();
		String activityName = className.substring(className.lastIndexOf(".")+1,className.lastIndexOf("Impl"));
		if(activityName==null) activityName=className;
		return activityName;
	}

	/**
	 * Finds the first substitution binding whose template equals parameterName and reads the
	 * module property named by its propName. A null value becomes "", and other values are
	 * trimmed. With no match it returns null and skips decryption; otherwise, when asked, it
	 * decrypts the value and trims it again.
	 */
	public String getModulePropertyValue(LDAPConnection connectonResource, String parameterName, boolean IsEncrptyed) {
		String paramterValue = null;
		
		EList<SubstitutionBinding> allSubstVars = connectonResource.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if(!templateName.equals(parameterName)) continue;
			
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource, propName);
			if(paramterValue == null) paramterValue = "";
			else paramterValue = paramterValue.trim();
			break;
		}

		if(paramterValue != null && IsEncrptyed){
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}
		return paramterValue;
	
	}

	/**
	 * Returns true only after a successful connection and lookup, with the sorted names stored in
	 * vecAttributes.
	 */
	protected boolean conn_getAttrs(com.tibco.bw.palette.ldap.model.ldap.AbstractObject model) {
		String par = model != null ? model.getParameter() : null;
		if(model == null || par == null)
			return false;
		// The parameter names a process property whose default value is the shared resource name.
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model,par);
		String sharedResName = pProperty != null ? pProperty.getDefaultValue() : null;
		if(par != null && par.length()>0 && model.eResource()!=null){
			EObject  eo  =  ModelHelper.INSTANCE.getNamedResource(model, sharedResName);
			if(eo != null){
				if(eo!= null && eo instanceof NamedResource){
					NamedResource nr = (NamedResource) eo;
					EObject objectRef = nr.getConfiguration();
					LDAPConnection ldapConnect  = (LDAPConnection) objectRef;
					
					String serverName = getModulePropertyValue(ldapConnect, LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(), false);
					// The module property wins, and the resource's own value is used only when
					// that property is null or blank.
					if(serverName == null || serverName.trim().isEmpty()){
						serverName =  ldapConnect.getServerName();
					}
					String ldapPort = getModulePropertyValue(ldapConnect, LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(), false);
					if(ldapPort == null || ldapPort.trim().isEmpty()){
						ldapPort = ldapConnect.getLdapPort();
					}
					boolean useSSL = ldapConnect.isConfidentialEnabled();
					String serverURL = null ;
					if(useSSL){
						serverURL = new StringBuilder("ldaps://").append(serverName).append(":").append(ldapPort).toString();
					}else{
						serverURL = new StringBuilder("ldap://").append(serverName).append(":").append(ldapPort).toString();
					}
					
					// The URL is parsed back: the port is the text after the last colon ("389"),
					// and the address is the text between the scheme and that colon ("host").
					serverURL=serverURL.trim();
					int index = serverURL.lastIndexOf(':');
					String portNo = serverURL.substring(index+1);
					String serverAddress = null;
					index = serverURL.indexOf("ldap://");
					if(index!=-1){
						serverAddress = serverURL.substring(index+"ldap://".length(),serverURL.lastIndexOf(':'));
					}else{
						index = serverURL.indexOf("ldaps://");
						if(index!=-1){
							serverAddress = serverURL.substring(index+"ldaps://".length(),serverURL.lastIndexOf(':'));
						}
					}
				
					String trustedCA=null;
					String trustedCAPassword=null;
					Boolean isSSL = ldapConnect.isConfidentialEnabled();
					
					// Trust store data is read only with SSL. If decryption throws, the password
					// stays null and the connection is still attempted.
					if(isSSL){
						trustedCA = ldapConnect.getTrustStore();
						try {
							trustedCAPassword = new String(ObfuscationEngine.decrypt(ldapConnect.getTrustStorePassword()));
						} catch (AXSecurityException e) {
							e.printStackTrace();
						}						
					}
					String username = null;
					String userpassword = null;
					if(ldapConnect.isAuthenticationEnabled()){
						username = ldapConnect.getUsername();
						try {
							userpassword = new String(ObfuscationEngine.decrypt(ldapConnect.getUserPassword()));
						} catch (AXSecurityException e) {
							e.printStackTrace();
						}					
					}
					String KeyStore = null;
					String KeyStorePassword = null;
					String KeyPassword = null;
					// Key store data is read only when the authentication mode equals "External",
					// ignoring case.
					if("External".equalsIgnoreCase(ldapConnect.getAuthenticationMode())){
						KeyStore = ldapConnect.getKeyStore();
						try {
							KeyStorePassword = new String(ObfuscationEngine.decrypt(ldapConnect.getKeyStorePassword()));
							KeyPassword = new String(ObfuscationEngine.decrypt(ldapConnect.getKeyPassword()));
						} catch (AXSecurityException e) {
							e.printStackTrace();
						}	
					}
						
					String strConnStatus = null;
					try {
						// A non-numeric port returns false. A non-null status string from the
						// proxy also means failure.
						strConnStatus = i_dta.makeLDAPConnection(ldapConnect.getServerType(), serverAddress, Integer.parseInt(portNo), ldapConnect.getAuthenticationMode(), username, userpassword,false, isSSL, trustedCA, trustedCAPassword, KeyStore, KeyStorePassword, KeyPassword);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return false;
					}
					if (strConnStatus != null)
							return false;
					
					// The disconnect runs whether or not the lookup returned null.
					vecAttributesArr = i_dta.getAttributesCollection(model.getObjectclasses());
					i_dta.disconnect(false);

					if (vecAttributesArr == null) 
						return false;

					Vector<String> vecAttributesTemp = new Vector<String>();
					vecAttributesTemp.addAll(vecAttributesArr[0]);
					vecAttributesTemp.addAll(vecAttributesArr[1]);
					// For this server type, names are lowercased into the cleared existing vector;
					// for others, vecAttributes is replaced by the merged vector.
					if(ldapConnect.getServerType().equalsIgnoreCase("Oracle Internet Directory")){
						vecAttributes.clear();
						for (String attrName : vecAttributesTemp) {
							vecAttributes.add(attrName.toLowerCase());
						}
					}else{
						vecAttributes = vecAttributesTemp;
					}

					// Sorting ignores case, so "cn" and "CN" order as equal.
					Collections.sort(vecAttributes, new Comparator<String>(){
						  public int compare(String s1, String s2) { 
							  return (s1.toString()).compareToIgnoreCase((s2.toString()));
						  } 
					}); 
					return true;
				}
			}
		}
		return false;
	}
	
}
