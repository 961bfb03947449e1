/*
 * Checks an OData connection shared resource during validation and reports one error for each
 * required field left blank. A field counts as supplied if it has a non-empty value or is bound to
 * a substitution property, so a bound field passes even when its literal value is empty. The URL
 * is required in every case; user name and password are required only for "Basic Auth", and NT
 * user name and password only for "NTLM". Each credential error is attached to its own attribute,
 * while the URL error is attached to the connection class as a whole.
 */
package com.tibco.bw.sharedresource.odata.model.odata;

import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class ODataConnectionValidator implements
        SharedResourceConfigurationValidator {
    @Override
    public void validateSharedResourceConfiguration(
    		SharedResourceValidationContext context) {
    	 	
    	// The cast assumes the context holds this connection model; any other model type throws
    	// ClassCastException here.
    	ODataConnection sharedResourceModel = (ODataConnection)context.getSharedResourceModel();
        String uri = sharedResourceModel.getUrl();
    	// Bindings are looked up by the EMF attribute name, and the same name variable is
    	// reassigned before each later lookup.
    	String name = ODataPackage.Literals.ODATA_CONNECTION__URL.getName();
        String prop = context.getSubstitutionBindingPropertyName(name);
        if ((prop == null || prop.length() <= 0) && (uri == null || uri.isEmpty()) ) {
        	 
        	context.createError(ODataSRMessageBundle.ROOT_URI_NOT_SPECIFIED.format(), null, "",
        			ODataPackage.Literals.ODATA_CONNECTION);
        }
	    
        String authMethod = sharedResourceModel.getAuthenticationMethod();
	    // Matching is exact and case-sensitive; a null method or any other value, such as "OAuth
	    // 2.0", skips both credential blocks.
	    if("Basic Auth".equals(authMethod)){ 
	        String username = sharedResourceModel.getUserName();
	        name = ODataPackage.Literals.ODATA_CONNECTION__USER_NAME.getName();
	        prop = context.getSubstitutionBindingPropertyName(name);
	        if((prop == null || prop.length() <= 0) && (username == null || username.isEmpty()))
	        {
	        	context.createError(ODataSRMessageBundle.USER_NAME_NOT_SPECIFIED.format(), null, "",
	        			ODataPackage.Literals.ODATA_CONNECTION__USER_NAME);
	        	
	        }

	    	name = ODataPackage.Literals.ODATA_CONNECTION__PASSWORD.getName();
	        prop = context.getSubstitutionBindingPropertyName(name);
	        // Here the password is read only when no binding exists; for example, a bound password
	        // with an empty value produces no error.
	        if (prop == null || prop.length() <= 0) {
	            String pwd = sharedResourceModel.getPassword();
	            if (pwd == null || pwd.isEmpty()) { 
	            	context.createError(ODataSRMessageBundle.PWD_NOT_SPECIFIED.format(), null, "",
		            		        			ODataPackage.Literals.ODATA_CONNECTION__PASSWORD);
	           
	            }
	        }
	    	
	    }
	    
	    if("NTLM".equals(authMethod)){
	        String NT_userName = sharedResourceModel.getNT_userName();
	        name = ODataPackage.Literals.ODATA_CONNECTION__NT_USER_NAME.getName();
	        prop = context.getSubstitutionBindingPropertyName(name);
	        if((prop == null || prop.length() <= 0) && (NT_userName == null || NT_userName.isEmpty())){
	        	context.createError(ODataSRMessageBundle.NTLM_USER_NAME_NOT_SPECIFIED.format(), null, "",
	        			ODataPackage.Literals.ODATA_CONNECTION__NT_USER_NAME);
	        	
	        }
	    	
	        name = ODataPackage.Literals.ODATA_CONNECTION__NT_PASSWORD.getName();
	        prop = context.getSubstitutionBindingPropertyName(name);
	        if (prop == null || prop.length() <= 0) {
	            String pwd = sharedResourceModel.getNT_password();
	            if (pwd == null || pwd.isEmpty()) { 
	            	context.createError(ODataSRMessageBundle.NTLM_PWD_NOT_SPECIFIED.format(), null, "",
	            			ODataPackage.Literals.ODATA_CONNECTION__NT_PASSWORD);
	           
	            }
	        }
	    }
	    
    }
    
}
