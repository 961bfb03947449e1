/*
 * Checks a MongoDB connection shared resource for required settings and reports each missing one
 * as a validation error on the context. Each required-setting check first asks whether the setting
 * has a substitution binding name; only when none exists is the literal model value read and
 * tested for null or empty. The plain URL flag chooses between checking only the connection URL
 * and checking the host, database, timeout and pool settings. Next, the credential type is matched
 * against the accepted list, and credentials are checked unless the type is blank or "None". Last,
 * the trust store settings are checked when SSL is on. No check returns early, so one pass can
 * report several errors.
 */
package com.tibco.bw.sharedresource.mongodb.model.mongodb;

import com.tibco.bw.sharedresource.mongodb.model.helper.MessageCode;
import com.tibco.bw.sharedresource.mongodb.model.helper.Messages;
import com.tibco.bw.sharedresource.mongodb.model.helper.MongoDBConstants;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class MongoDBConnectionValidator implements SharedResourceConfigurationValidator{

    @Override
    public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
        // The cast is unchecked, so a model of any other type fails here with a
        // ClassCastException.
        MongoDBConnection model = (MongoDBConnection) context.getSharedResourceModel();            

        boolean isPlainURL = model.isPlainURL();
            
        // In URL mode only the connection URL is required. Host, database, timeouts and pool size
        // are not checked, even when empty.
        if (isPlainURL) {
        	// A non-empty binding name means the value is supplied through substitution, so the
        	// literal value is not tested. The same pattern repeats for every setting below.
        	String ConnectionURLModul= context.getSubstitutionBindingPropertyName("ConnectionURL");
            if (ConnectionURLModul == null || "".equals(ConnectionURLModul)) {
            	String ConnectionURL = model.getConnectionURL();
                if (ConnectionURL == null || "".equals(ConnectionURL)) {
                    String message = "";
                    message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "ConnectionURL" });
                    // The message fills the invalid-value text with the parameter name. The last
                    // argument names the model feature the error is tied to.
                    context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECTION_URL);
                    
                }
            }           
        }else {
	        	 
        	// In host-and-port mode each setting is checked independently, so all missing ones are
        	// reported together.
        	String MaxWaitTimeModul= context.getSubstitutionBindingPropertyName("MaxWaitTime");
	    	 if (MaxWaitTimeModul == null || "".equals(MaxWaitTimeModul)) {
	    		 Integer MaxWaitTime = model.getMaxWaitTime();
		    	 if (MaxWaitTime == null || "".equals(MaxWaitTime)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "MaxWaitTime" });
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_WAIT_TIME);
		    	 }
	    	 }
    	 
        	String ConnectTimeoutModul= context.getSubstitutionBindingPropertyName("ConnectTimeout");
	    	 if (ConnectTimeoutModul == null || "".equals(ConnectTimeoutModul)) {
	    		 Integer ConnectTimeout = model.getConnectTimeout();
		    	 if (ConnectTimeout == null || "".equals(ConnectTimeout)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "ConnectTimeout" });
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECT_TIMEOUT);
		    	 }
	    	 }
    	 
        	String MaxPoolSizeModul= context.getSubstitutionBindingPropertyName("MaxPoolSize");
	    	 if (MaxPoolSizeModul == null || "".equals(MaxPoolSizeModul)) {
	    		 Integer MaxPoolSize = model.getMaxPoolSize();
		    	 if (MaxPoolSize == null || "".equals(MaxPoolSize)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "MaxPoolSize" });
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_POOL_SIZE);
		    	 }
	    	 }
    	 	
        	
        	String HostPortModul= context.getSubstitutionBindingPropertyName("HostPort");
	    	 if (HostPortModul == null || "".equals(HostPortModul)) {
	    		 String HostPort = model.getHostPort();
		    	 if (HostPort == null || "".equals(HostPort)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "HostPort" });
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__HOST_PORT);
		    	 }
	    	 }
	    		    	 
        	
        	// The database name is required only in host-and-port mode; in URL mode an empty value
        	// passes.
        	String DatabaseNameModul= context.getSubstitutionBindingPropertyName("DatabaseName");
	    	 if (DatabaseNameModul == null || "".equals(DatabaseNameModul)) {
	    		 String DatabaseName = model.getDatabaseName();
		    	 if (DatabaseName == null || "".equals(DatabaseName)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "DatabaseName" });
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__DATABASE_NAME);
		    	 }
	    	 }
        	
        	String SocketTimeoutModul= context.getSubstitutionBindingPropertyName("SocketTimeout");
	    	 if (SocketTimeoutModul == null || "".equals(SocketTimeoutModul)) {
	    		 Integer SocketTimeout = model.getSocketTimeout();
		    	 if (SocketTimeout == null || "".equals(SocketTimeout)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "SocketTimeout" });
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__SOCKET_TIMEOUT);
		    	 }
	    	 }
        	
	    	 String ServerSelectTimeoutModul = context.getSubstitutionBindingPropertyName("ServerSelectTimeout");
	    	 if (ServerSelectTimeoutModul == null || "".equals(ServerSelectTimeoutModul)) {
	    		 Integer ServerSelectTimeout = model.getServerSelectTimeout();
		    	 if (ServerSelectTimeout == null || "".equals(ServerSelectTimeout)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "ServerSelectTimeout" });
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__SOCKET_TIMEOUT);
		    	 }
	    	 }
    	}
        
        // Read directly from the model, with no substitution binding check, unlike the settings
        // above.
        String credentialType = model.getCredentialType();
        
        // Compares the type against each accepted name, ignoring case. For example, "sha
        // credential" passes. Null matches nothing, because equalsIgnoreCase(null) is false, so a
        // missing type is reported here.
        if(!MongoDBConstants.VALID_CR_TYPE.stream().anyMatch(n -> n.equalsIgnoreCase(credentialType))) {
    	     String message = "";
            message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "Credential Type" });
            context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__CREDENTIAL_TYPE);    	 
       }
            
        // "None", in any case as the type check above accepts it, counts as no credential here.
        // Null or blank also skip the checks below.
        boolean isCrCredential = credentialType != null && !credentialType.trim().isEmpty() && !MongoDBConstants.NONE_CREDENTIAL.equalsIgnoreCase(credentialType);
        
        // An unknown but non-blank type reported above still passes this flag and reaches the
        // username and password checks.
        if (isCrCredential) {
        	
        	String UsernameModul= context.getSubstitutionBindingPropertyName("Username");
	    	 if (UsernameModul == null || "".equals(UsernameModul)) {
	    		 String Username = model.getUsername();
		    	 if (Username == null || "".equals(Username)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "Username" });
		             // Raised for every non-"None" type, Kerberos included.
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME);
		    	 }
	    	 }
        	//password is not mandatary in case of kerberos
        	if(!credentialType.equalsIgnoreCase(MongoDBConstants.KERBEROS)) {
	        	// credentialType is non-null here because isCrCredential was true. Every type
	        	// except Kerberos, such as LDAP Plain or an unknown name, requires a password.
	        	String PasswordModul= context.getSubstitutionBindingPropertyName("Password");
		    	 if (PasswordModul == null || "".equals(PasswordModul)) {
		    		 String Password = model.getPassword();
			    	 if (Password == null || "".equals(Password)) {
			    	     String message = "";
			             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "Password" });
			             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD);
			    	 }
		    	 }
        	}
       }
            
        // With SSL on, only the trust store and its password are required; the key store fields
        // are not checked by this validator.
        boolean isSSL = model.isSSL();
            
        if (isSSL) {
        			
        	String TrustStorePasswordModul= context.getSubstitutionBindingPropertyName("TrustStorePassword");
	    	 if (TrustStorePasswordModul == null || "".equals(TrustStorePasswordModul)) {
	    		 String TrustStorePassword = model.getTrustStorePassword();
		    	 if (TrustStorePassword == null || "".equals(TrustStorePassword)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "TrustStorePassword" });
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE_PASSWORD);
		    	 }
	    	 }
	    	 
	    	 // Checked after the password and independently of it, so both errors can appear in
	    	 // the same pass.
	    	 String TrustStoreModul= context.getSubstitutionBindingPropertyName("TrustStore");
	    	 if (TrustStoreModul == null || "".equals(TrustStoreModul)) {
	    		 String TrustStore = model.getTrustStore();
		    	 if (TrustStore == null || "".equals(TrustStore)) {
		    	     String message = "";
		             message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,new String[] { "TrustStore" });
		             context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED, MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE);
		    	 }   		
	    	 }	         		 
        }    
    }
}
