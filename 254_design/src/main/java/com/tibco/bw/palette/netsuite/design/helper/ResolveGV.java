/*
 * Turns each NetSuite connection field into the value the design time should use. Every getter
 * reads the raw field from the connection given at construction and passes it, with that field's
 * EMF attribute name, to resolveModuleProperty. That method lets a substitution binding whose
 * template equals the attribute name swap in the bound module property's value. It also decrypts
 * the login password when the value carries an encryption prefix, and turns null or empty results
 * into null. The connection is read on every call, so later edits to it show up in later calls.
 */
package com.tibco.bw.palette.netsuite.design.helper;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;

public class ResolveGV {
	private NetSuiteConnection connection;

	/**
	 * The connection is kept and read on every getter call, and each getter dereferences it, so it
	 * must not be null.
	 */
	public ResolveGV(NetSuiteConnection connection ) {
		this.connection = connection;
	}
	

    /**
     * Like every getter except getLoginPassword, this passes false, so a value that looks
     * encrypted is returned as it is.
     */
    public String getLoginEmail(){
        String loginEmailPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_EMAIL.getName();
        String loginEmail = resolveModuleProperty(this.connection.getLoginEmail(),this.connection,loginEmailPropertyAttrName,false);
        return loginEmail;
    }

    /**
     * The only getter that passes true, so a literal or module property that carries the
     * encryption prefix comes back decrypted.
     */
    public String getLoginPassword(){
        String loginPasswordPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_PASSWORD.getName();
        String loginPassword = resolveModuleProperty(this.connection.getLoginPassword(),this.connection,loginPasswordPropertyAttrName,true);
        return loginPassword;
    }
    
    public String getEndpointURL(){
         String endPointURLPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__ENDPOINT_URL.getName();
         String endPointURL = resolveModuleProperty(this.connection.getEndpointURL(),this.connection,
        		 endPointURLPropertyAttrName,false);
        return endPointURL;
    }
    
    
    public String getLoginAccount() {
              String accountName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_ACCOUNT.getName();
           String account = resolveModuleProperty(this.connection.getLoginAccount(),this.connection,
		     accountName,false);
        return account;
}
    
    public String getLoginRole() {
        String roleName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_ROLE.getName();
     String role = resolveModuleProperty(this.connection.getLoginRole(),this.connection,
   		     roleName,false);
  return role;
  }

    public String getEndpointVersion() {
        String versionName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__ENDPOINT_VERSION.getName();
     String version = resolveModuleProperty(this.connection.getEndpointVersion(),this.connection,
   		     versionName,false);
  return version;
  }
    
	/**
	 * The count is turned into text first so it can go through the same string resolution; a
	 * binding on the session count attribute then replaces it with the module property's text.
	 */
	public String getSessionCount() {
		String sessionCountPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__SESSION_COUNT.getName();
		String sessionCount = resolveModuleProperty(String.valueOf(this.connection.getSessionCount()),this.connection,
      		 sessionCountPropertyAttrName,false);
		return sessionCount;
	}




	public String getAuthType() {
		String  authPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__AUTHENTICATION_TYPE.getName();
		String authType = resolveModuleProperty(this.connection.getAuthenticationType(),this.connection,
				authPropertyAttrName,false);
		return authType;
	}

	public String getApplicationId() {
		String applicationIdPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__APPLICATION_ID.getName();
		String application = resolveModuleProperty(this.connection.getApplicationId(),this.connection,
				applicationIdPropertyAttrName,false);
		return application;
	}
	
	
	public String getConsumerKey() {
		String consumerKeyPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__CONSUMER_KEY.getName();
		String consumerKey = resolveModuleProperty(this.connection.getConsumerKey(),this.connection,
				consumerKeyPropertyAttrName,false);
		return consumerKey;
	}
	
	
	public String getConsumerSecret() {
		String consumerSecretPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__CONSUMER_SECRET.getName();
		String consumerSecret = resolveModuleProperty(this.connection.getConsumerSecret(),this.connection,
				consumerSecretPropertyAttrName,false);
		return consumerSecret;
	}
	
	
	public String getTokenKey() {
		String tokenKeyPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__TOKEN_KEY.getName();
		String tokenKey = resolveModuleProperty(this.connection.getTokenKey(),this.connection,
				tokenKeyPropertyAttrName,false);
		return tokenKey;
	}

	
	public String getTokenSecret() {
		String tokenSecretPropertyAttrName = NetsuitePackage.Literals.NET_SUITE_CONNECTION__TOKEN_SECRET.getName();
		String tokenSecert = resolveModuleProperty(this.connection.getTokenSecret(),this.connection,
				tokenSecretPropertyAttrName,false);
		return tokenSecert;
	}
    /**
     * Resolves the attribute value, replacing it with the bound module property if one is set.
     * 
     * @param orginalValue
     * @param netsuiteConnection
     * @param propertyEAttributeName
     * @param isPassowrdField
     * @return the resolved value, or null if it is empty
     */
    private String resolveModuleProperty(String orginalValue, NetSuiteConnection netsuiteConnection, 
    		String propertyEAttributeName, boolean isPassowrdField){
    	// Every binding is checked and the loop never breaks, so if two bindings target the same
    	// attribute the later one in the list wins; with no match the connection's own value
    	// stays.
    	EList<SubstitutionBinding> ds_substvars = netsuiteConnection.getSubstitutionBindings();
        String propertyValue = orginalValue;
        for(SubstitutionBinding substitutionBinding:ds_substvars){
            String propName = substitutionBinding.getPropName();
             String templateName = substitutionBinding.getTemplate();
             // Bindings are matched on their template, which holds the attribute name, and the
             // value is fetched by the binding's property name. For example, a binding whose
             // template equals the login role attribute name and whose property name is R makes
             // getLoginRole return R's module value.
             if(templateName.equals(propertyEAttributeName)){
                propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(netsuiteConnection, propName);
            }
        }
        // Empty strings are handled like null, so callers get either a non-empty value or null,
        // never an empty string.
        if (propertyValue != null && !propertyValue.isEmpty()){
        	//decrypt password based
        	try {
				// Decryption runs only for password fields and only when the value has the
				// encryption prefix, so a plain-text password passes through unchanged.
				if(isPassowrdField && ObfuscationEngine.hasEncryptionPrefix(propertyValue))
				{
					propertyValue = String.valueOf(ObfuscationEngine.decrypt(propertyValue));
				}
			} catch (AXSecurityException e) {
				// On a decrypt failure the cause is logged and the still-encrypted value is
				// returned, so the sign-in fails with the service's own error.
				Logger.getInstance().error(e, "Unable to decrypt the value of " + propertyEAttributeName + ": " + e);
			}
            return propertyValue;
        }
        return null;
    }

}
