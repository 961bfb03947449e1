package com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection;

import com.tibco.bw.sharedresource.dynamicscrm.model.exception.DynamicsCRMException;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * This class will handle the validation of the shared resource property page.
 */
public class DynamicsCRMConnectionValidator implements SharedResourceConfigurationValidator{
    
    /**
     * "discoverpurpose" checks the discovery URL, while "buildschemapurpose",
     * "testconnectionpurpose" and "fetchentitypurpose" check the organization URL.
     * "testconnectionpurpose", "discoverpurpose" and "fetchentitypurpose" also check username,
     * password, timeout and proxy. Checks run in that order, and the first failure throws with
     * code "100". It never returns false, and an unrecognized purpose returns true with nothing
     * checked. For example, "buildschemapurpose" with a blank username passes.
     */
    public static boolean validate(DynamicsCRMConnection dynamicsCRMConnection, String purpose) throws DynamicsCRMException{

    	if(purpose.equals("discoverpurpose") )
    	{
    
    		String discovryURL = dynamicsCRMConnection.getServiceUrl();
    		if ((discovryURL == null) || ("".equals(discovryURL.trim()))
    				|| ((!discovryURL.trim().toLowerCase().startsWith("http://")) && !discovryURL.trim().toLowerCase().startsWith("https://")))
      	    	{
    			throw new DynamicsCRMException("100", NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { "Discovery Service" }));
    		}
    	}
    	
    	if((purpose.equals("buildschemapurpose") || purpose.equals("testconnectionpurpose")|| purpose.equals("fetchentitypurpose")) )
    	{
    	  
    		if ((dynamicsCRMConnection.getOrganizationService() == null) || ("".equals(dynamicsCRMConnection.getOrganizationService().trim()))
    				|| ((!dynamicsCRMConnection.getOrganizationService().trim().toLowerCase().startsWith("http://")) && !dynamicsCRMConnection.getOrganizationService().trim().toLowerCase().startsWith("https://")))
    	    	{
    			throw new DynamicsCRMException("100", NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { "Organization Service" }));
    		}    	    	
    	}
    		
    	if((purpose.equals("testconnectionpurpose")||purpose.equals("discoverpurpose")||purpose.equals("fetchentitypurpose")))
    	{
    		if ((dynamicsCRMConnection.getUsername() == null) || ("".equals(dynamicsCRMConnection.getUsername().trim()))) {
    			throw new DynamicsCRMException("100", NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { "User Name"}));
    		}
    		if ((dynamicsCRMConnection.getPassword() == null) || ("".equals(dynamicsCRMConnection.getPassword().trim()))) {
    			throw new DynamicsCRMException("100", NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { "Password"}));
    		}		
    		// Only negative values fail this test, since an int cannot exceed Integer.MAX_VALUE.
    		if (dynamicsCRMConnection.getTimeout() < 0 || dynamicsCRMConnection.getTimeout() > Integer.MAX_VALUE) {
    			throw new DynamicsCRMException("100", NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { "Timeout (sec)"}));
    		}			
    		
    		if(dynamicsCRMConnection.isUseproxy()){
    			if ((dynamicsCRMConnection.getProxyserver() == null) || ("".equals(dynamicsCRMConnection.getProxyserver().trim()))) {
    				throw new DynamicsCRMException("100", NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { "Proxy Server"}));
    			}
    			// Accepts 0 through 65535 inclusive; a port of 0 passes here and is then not
    			// applied by ServiceFactoryWrap.
    			if(dynamicsCRMConnection.getProxyport() < 0 || dynamicsCRMConnection.getProxyport() > 65535 ){
    				throw new DynamicsCRMException("100", NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { "Proxy Port"}));
    			}
    		}
    	}	   	
    	return true;
    }
    
    
    /**
     * Unlike validate, this takes no purpose, never checks the discovery URL, and keeps going
     * after a failure. Each createError ties its message to the attribute that failed.
     */
    public void validateSharedResourceConfiguration( SharedResourceValidationContext context) throws ValidationException {
        
        // The cast requires the context's model to be a DynamicsCRMConnection, otherwise a
        // ClassCastException is thrown.
        DynamicsCRMConnection dynamicsCRMConnection = (DynamicsCRMConnection) context.getSharedResourceModel();
               
        // A non-null name means the property is bound to a substitution variable, so its literal
        // value is not checked.
        String organizationService = context.getSubstitutionBindingPropertyName(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__ORGANIZATION_SERVICE.getName());
        if (organizationService == null) {
        	organizationService = dynamicsCRMConnection.getOrganizationService();
    		if ((organizationService == null) || ("".equals(organizationService.trim()))
    				|| !(organizationService.trim().toLowerCase().startsWith("http://") || organizationService.trim().toLowerCase().startsWith("https://"))) {
    			context.createError(NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, 
    					new String[] { "Organization Service" }),"", "", DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__ORGANIZATION_SERVICE);
    		}
        }
        
        String username = context.getSubstitutionBindingPropertyName(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__USERNAME.getName());
        if (username == null) {
        	username = dynamicsCRMConnection.getUsername();
            if ((username == null) || ("".equals(username.trim()))) {
            	context.createError(NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, 
            			new String[] { "User Name" }),"", "", DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__USERNAME);
            }
        }
        
        String password = context.getSubstitutionBindingPropertyName(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PASSWORD.getName());
        if (password == null) {
        	password = dynamicsCRMConnection.getPassword();
            if ((password == null) || ("".equals(password.trim()))) {
            	context.createError(NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, 
            			new String[] { "Password" }),"", "", DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PASSWORD);
            }
        }
        
        String timeout = context.getSubstitutionBindingPropertyName(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__TIMEOUT.getName());
        if (timeout == null) {
        	int intTimeout = dynamicsCRMConnection.getTimeout();
            // As in validate, only a negative timeout can fail here.
            if (intTimeout < 0 || intTimeout > Integer.MAX_VALUE) {
            	context.createError(NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, 
            			new String[] { "Timeout (sec)" }),"", "", DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__TIMEOUT);
            }
        }
        
        String authType  = dynamicsCRMConnection.getAuthType();
        // Exact, case-sensitive match. The JAAS client entry is not required, because
        // ServiceFactoryWrap defaults it when blank.
        if("Kerberos".equals(authType)){
        	
        	
        	 String loginModuleFile = context.getSubstitutionBindingPropertyName(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__LOGIN_MODULE_FILE_PATH.getName());
             if (loginModuleFile == null) {
            	 loginModuleFile = dynamicsCRMConnection.getLoginModuleFilePath();
                 if ((loginModuleFile==null) || ("".equals(loginModuleFile.trim()))) {
                	 context.createError(NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, 
                			 new String[] { "LoginModule File" }),"", "", DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__LOGIN_MODULE_FILE_PATH);
                 }
             }
        	
        	String kbrs5File = context.getSubstitutionBindingPropertyName(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__KRB5_FILE_PATH.getName());
            if (kbrs5File == null) {
            	kbrs5File = dynamicsCRMConnection.getKrb5FilePath();
                if ((kbrs5File==null) || ("".equals(kbrs5File.trim()))) {
                	context.createError(NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, 
                			new String[] { "Kerberos File" }),"", "", DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__KRB5_FILE_PATH);
                }
            }
            
            String spn = context.getSubstitutionBindingPropertyName(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__KRB5_SPN.getName());
            if (spn == null) {
            	spn = dynamicsCRMConnection.getKrb5SPN();
                if ((spn==null) || ("".equals(spn.trim()))) {
                	context.createError(NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, 
                			new String[] { "Server SPN" }),"", "", DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__KRB5_SPN);
                }
            }
        
        }
        
        // Only proxy server and port are checked; the proxy user name and password may be left
        // empty.
        boolean flag = dynamicsCRMConnection.isUseproxy();
        if(flag){
        	String proxyserver = context.getSubstitutionBindingPropertyName(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYSERVER.getName());
            if (proxyserver == null) {
            	proxyserver = dynamicsCRMConnection.getProxyserver();
                if ((proxyserver==null) || ("".equals(proxyserver.trim()))) {
                	context.createError(NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, 
                			new String[] { "Proxy Server" }),"", "", DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYSERVER);
                }
            }
            
            String proxyport = context.getSubstitutionBindingPropertyName(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYPORT.getName());
            if (proxyport == null) {
            	int proxyport2 = dynamicsCRMConnection.getProxyport();
            	// Accepts 0 through 65535 inclusive.
            	if( proxyport2 < 0 || proxyport2 > 65535 ){
            		context.createError(NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, 
                			new String[] { "Proxy Port" }),"", "", DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYPORT);
            	}
            }
        }
     	
     }
    
}
