/*
 * Checks an IBM i connection shared resource and records one error for each required field that is
 * empty. A field counts as missing only if it is null or empty and no substitution binding is
 * registered under that feature's name. Passwords are decrypted first when they carry the
 * encryption prefix, so an encrypted empty value is also caught. The CA file and the CA password
 * are required only when SSL is on.
 */
package com.tibco.bw.sharedresource.as400.model.as400;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

public class AS400ConnectValidator implements SharedResourceConfigurationValidator{
	
	@Override
	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext context)
			throws ValidationException {
		
		// A null model skips every check and reports nothing.
		AS400Connect model = (AS400Connect) context.getSharedResourceModel();
		if(model!=null){
			
			String serverName = model.getServerName();
			// Example: serverName "" with no binding records this error, while serverName "" bound
			// to a substitution variable passes, because the binding stands in for the literal
			// value.
			if((serverName==null || serverName.isEmpty()) && 
					context.getSubstitutionBindingPropertyName(As400Package.Literals.AS400_CONNECT__SERVER_NAME.getName()) == null){
				context.createError("Server Name should not be empty in IBMi Configuration sharedresource.", "", "",As400Package.Literals.AS400_CONNECT__SERVER_NAME );
			}
			
			String user = model.getUser();
			if((user==null || user.isEmpty()) && 
					context.getSubstitutionBindingPropertyName(As400Package.Literals.AS400_CONNECT__USER.getName()) == null){
				context.createError("User should not be empty in IBMi Configuration sharedresource.", "", "",As400Package.Literals.AS400_CONNECT__USER );
			}

			String password = model.getPassword();
			try {
				// Only prefixed values are decrypted, and a plain value is checked as it is. If
				// decryption throws, the stack trace is printed, the empty check for this field is
				// skipped, and no error is recorded.
				if (ObfuscationEngine.hasEncryptionPrefix(password)) {
					password = String.valueOf(ObfuscationEngine.decrypt(password));
				}
				if((password==null || password.isEmpty()) && 
						context.getSubstitutionBindingPropertyName(As400Package.Literals.AS400_CONNECT__PASSWORD.getName()) == null){
					context.createError("Password should not be empty in IBMi Configuration sharedresource.", "", "",As400Package.Literals.AS400_CONNECT__PASSWORD );
				}
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			
			String workLibrary = model.getWorkLibrary();
			if((workLibrary==null || workLibrary.isEmpty()) && 
					context.getSubstitutionBindingPropertyName(As400Package.Literals.AS400_CONNECT__WORK_LIBRARY.getName()) == null){
				context.createError("Work Library should not be empty in IBMi Configuration sharedresource.", "", "",As400Package.Literals.AS400_CONNECT__WORK_LIBRARY );
			}
			
			String libraryList = model.getLibraryList();
			if((libraryList==null || libraryList.isEmpty()) && 
					context.getSubstitutionBindingPropertyName(As400Package.Literals.AS400_CONNECT__LIBRARY_LIST.getName()) == null){
				context.createError("Library List should not be empty in IBMi Configuration sharedresource.", "", "",As400Package.Literals.AS400_CONNECT__LIBRARY_LIST );
			}
			
			// The CA fields are checked only when SSL is enabled; with SSL off they may be empty.
			boolean useSsl = model.isUseSSL();
			if(useSsl){
				
				String caName = model.getCaFilename();
				if((caName==null || caName.isEmpty()) && 
						context.getSubstitutionBindingPropertyName(As400Package.Literals.AS400_CONNECT__CA_FILENAME.getName()) == null){
					context.createError("File for CA should not be empty in IBMi Configuration sharedresource.", "", "",As400Package.Literals.AS400_CONNECT__CA_FILENAME );
				}
				
				String caPassword = model.getPasswordForCA();
				try {
					// This follows the same decrypt-then-check order as the main password, and on
					// a decryption failure no CA password error is recorded.
					if (ObfuscationEngine.hasEncryptionPrefix(caPassword)) {
						caPassword = String.valueOf(ObfuscationEngine.decrypt(caPassword));
					}
					if((caPassword==null ||caPassword.isEmpty()) && 
							context.getSubstitutionBindingPropertyName(As400Package.Literals.AS400_CONNECT__PASSWORD_FOR_CA.getName()) == null){
						context.createError("Password for CA should not be empty in IBMi Configuration sharedresource.", "", "",As400Package.Literals.AS400_CONNECT__PASSWORD_FOR_CA );
					}
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}

}
