/*
 * Checks an SFTP connection shared resource and creates an error on the context for each required
 * setting that has neither a literal value nor a property binding. Host, port and user name are
 * checked every time. The other checks depend on flags: key auth needs a key and otherwise a
 * password, strict host key checking needs a known hosts file, firewall needs a proxy host and
 * port, and two step authentication needs both a key and a password. A stored password is
 * decrypted before it is tested for emptiness.
 */
package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection;

import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

public class SFTPConnectionValidator implements
		SharedResourceConfigurationValidator {

	@Override
	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext context) {
		// The cast assumes the context holds an SFTPConnection; any other model type throws
		// ClassCastException.
		SFTPConnection sharedResourceModel = (SFTPConnection) context
				.getSharedResourceModel();
		// Both conditions must hold for an error, so a substitution binding satisfies the check
		// even when the literal host is empty.
		if (ModelUtils.isEmpty(sharedResourceModel.getHost())
				&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__HOST)) {
			context.createError(SFTPSRMessageBundle.HOST_NOT_SPECIFIED.format(),
					null, MessageCode.HOST_NOT_SPECIFIED,
					SftpconnectionPackage.Literals.SFTP_CONNECTION__HOST);
		}
		
		
		// Port is tested for a positive value rather than emptiness: 0 or -1 with no binding gives
		// an error, while 22 passes.
		if (ModelUtils.isInValid(sharedResourceModel.getPort())
				&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__PORT)) {
			context.createError(SFTPSRMessageBundle.PORT_NOT_SPECIFIED.format(),
					null, MessageCode.PORT_NOT_SPECIFIED,
					SftpconnectionPackage.Literals.SFTP_CONNECTION__PORT);
		}
		
		
		if (ModelUtils.isEmpty(sharedResourceModel.getUserName())
				&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__USER_NAME)) {
			context.createError(SFTPSRMessageBundle.USER_NAME_NOT_SPECIFIED.format(),
					null, MessageCode.USER_NAME_NOT_SPECIFIED,
					SftpconnectionPackage.Literals.SFTP_CONNECTION__USER_NAME);
		}
		
		// Key auth and password are alternatives on this branch, so with key auth on, no password
		// is required here.
		if(sharedResourceModel.isPrivKeyAuth()){
			if (ModelUtils.isEmpty(sharedResourceModel.getPrivKey())
					&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY)) {
				context.createError(SFTPSRMessageBundle.PRV_KEY_NOT_SPECIFIED.format(),
						null, MessageCode.PRV_KEY_NOT_SPECIFIED,
						SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY);
			}
		}else{
			String password = null;
			try {
				// If decryption throws, the stack trace is printed and password stays null, so it
				// counts as missing unless a binding exists.
				password = resolvePassword(sharedResourceModel.getPassword());
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			
			if (ModelUtils.isEmpty(password)
					&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__PASSWORD)) {
				context.createError(SFTPSRMessageBundle.PWD_NOT_SPECIFIED.format(),
						null, MessageCode.PWD_NOT_SPECIFIED,
						SftpconnectionPackage.Literals.SFTP_CONNECTION__PASSWORD);
			}
		}
		
		
		// The known hosts file is required only when strict host key checking is on.
		if(sharedResourceModel.isStrictHostKeyCheck()){
			if (ModelUtils.isEmpty(sharedResourceModel.getKnownHostFile())
					&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__KNOWN_HOST_FILE)) {
				context.createError(SFTPSRMessageBundle.KNOWN_HOST_FILE_NOT_SPECIFIED.format(),
						null, MessageCode.KNOWN_HOST_FILE_NOT_SPECIFIED,
						SftpconnectionPackage.Literals.SFTP_CONNECTION__KNOWN_HOST_FILE);
			}
		}
		
		
		// Proxy host and port are checked only when firewall is on; proxy user name and password
		// are not checked at all.
		if(sharedResourceModel.isFirewall()){
			if (ModelUtils.isEmpty(sharedResourceModel.getProxyHost())
					&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_HOST)) {
				context.createError(SFTPSRMessageBundle.PROXY_HOST_NOT_SPECIFIED.format(),
						null, MessageCode.PROXY_HOST_NOT_SPECIFIED,
						SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_HOST);
			}
			// Uses the same positive-value test as the main port, so a proxy port of 0 is
			// reported.
			if (ModelUtils.isInValid(sharedResourceModel.getProxyPort())
					&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PORT)) {
				context.createError(SFTPSRMessageBundle.PROXY_PORT_NOT_SPECIFIED.format(),
						null, MessageCode.PROXY_PORT_NOT_SPECIFIED,
						SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PORT);
			}

		}
		
		// Runs whatever the key auth flag is, so the same key or password error can be created
		// both by the earlier branch and by this block.
		if(sharedResourceModel.isTwoStepAuthentication()){
			
			if (ModelUtils.isEmpty(sharedResourceModel.getPrivKey())
					&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY)) {
				context.createError(SFTPSRMessageBundle.PRV_KEY_NOT_SPECIFIED.format(),
						null, MessageCode.PRV_KEY_NOT_SPECIFIED,
						SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY);
			}
			
			String password = null;
			try {
				password = resolvePassword(sharedResourceModel.getPassword());
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			
			if (ModelUtils.isEmpty(password)
					&& ModelUtils.isEmpty(context, SftpconnectionPackage.Literals.SFTP_CONNECTION__PASSWORD)) {
				context.createError(SFTPSRMessageBundle.PWD_NOT_SPECIFIED.format(),
						null, MessageCode.PWD_NOT_SPECIFIED,
						SftpconnectionPackage.Literals.SFTP_CONNECTION__PASSWORD);
			}
			
		}

	}
	
	/**
	 * Returns null for null input, returns the input unchanged when it lacks the encryption
	 * prefix, and otherwise returns the decrypted characters as a String.
	 */
	private String resolvePassword(String strPassword) throws AXSecurityException{
		String password = strPassword; 
		if(password != null){
			if(ObfuscationEngine.hasEncryptionPrefix(password)){
				char[] decrypt = ObfuscationEngine.decrypt(password);
				password = String.valueOf(decrypt);
			}
		}
		return password;
	}

}
