/*
 * Checks a DrariRex shared configuration and opens a session with it. Server address, login name
 * and passwords come from the configuration or, where those fields are empty, from module
 * properties bound to the same template names. getDrarirexConnectionSession calls
 * getModulePropertyValue for each fallback. That method scans the configuration's substitution
 * bindings for a matching template and resolves the bound property, decrypting it when asked. Each
 * failed check, and a failed connect, makes the session method return null, so callers must test
 * the result.
 */
package com.tibco.bw.palette.drarirex.design.common;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;

import psft.pt8.joa.API;
import psft.pt8.joa.ISession;

/**
 * Opens DrariRex sessions from a shared configuration, using module properties where the
 * configuration fields are empty.
 */
public class DrarirexPaletteHelper {

	/**
	 * The server value must have the form host:port. For example, "srv01:9000" splits into two
	 * parts and passes, while "srv01" or "a:b:c" makes the method return null.
	 */
	public static ISession getDrarirexConnectionSession(DrariRexConfiguration configObj) {
		String serverPort = null;
		
		if ((configObj.getApplicationServerName() != null && (!configObj.getApplicationServerName().equals(""))) || getModulePropertyValue(configObj, "applicationServerName", false) != null && (!getModulePropertyValue(configObj, "applicationServerName",false).equals(""))) {
			
			// A configured value with a colon must split into exactly two parts. A non-empty
			// configured value with no colon is rejected; an empty one is left to the module
			// property.
			if((configObj.getApplicationServerName()!=null && (configObj.getApplicationServerName().contains(":")))){
				if (!(configObj.getApplicationServerName()
						.trim().split(":").length == 2)) {
					return null;
				}
				
			}else if((configObj.getApplicationServerName()!=null && (!configObj.getApplicationServerName().equals("")) &&(!configObj.getApplicationServerName().contains(":")))){
				return null;
			}
			

			// The module property gets the same check, but here any non-null value without a
			// colon, including an empty string, returns null.
			if((getModulePropertyValue(configObj, "applicationServerName",false)!=null && (getModulePropertyValue(configObj, "applicationServerName",false).contains(":")))){
				if (!(getModulePropertyValue(configObj,"applicationServerName",false)
						.trim().split(":").length == 2)) {
					return null;
				}
			}else if((getModulePropertyValue(configObj, "applicationServerName",false)!=null &&(!getModulePropertyValue(configObj, "applicationServerName",false).contains(":")))){
				return null;
			}
			
		} else {
			return null;
		}

		// A login name is required from at least one of the two sources.
		if ((configObj.getLoginName() == null || configObj.getLoginName().equals(""))
				&& (getModulePropertyValue(configObj, "loginName", false) == null || getModulePropertyValue(configObj, "loginName",false).equals(""))) {
			return null;
		}

		String pwd = null;
		String domainpwd = null;
		if ((configObj.getPassword() != null && (!configObj.getPassword().equals(""))) || getModulePropertyValue(configObj, "password", true) != null && (!getModulePropertyValue(configObj, "password", true).equals(""))) {
			try {
				pwd = new String(ObfuscationEngine.decrypt((configObj.getPassword())));
			} catch (AXSecurityException e) {
				pwd = configObj.getPassword();
			}
			if(configObj.isUseDomainPassword()){
				try {
					domainpwd = new String(ObfuscationEngine.decrypt((configObj.getDomainPassword())));
				} catch (AXSecurityException e) {
					domainpwd = configObj.getDomainPassword();
				}
			}
		}else{
			return null;
		}
		String appServer = configObj.getApplicationServerName();
		// The port is the text after the first colon of the trimmed value, so " srv01:9000 " gives
		// "9000".
		if(appServer != null && !appServer.equals("")){
			serverPort = appServer.trim().split(":")[1];
		}else{
			serverPort = "";
		}
		String uid = configObj.getLoginName();

		
		// Each value still empty after the configuration is read is replaced by its module
		// property. Passwords are fetched with decryption.
		if(appServer==null || appServer.equals("")) {
			appServer =getModulePropertyValue(configObj, "applicationServerName",false);
			serverPort = appServer.trim().split(":")[1];
			}
		if(uid==null || uid.equals("")) {
			uid =getModulePropertyValue(configObj, "loginName",false);
		}
		if(pwd==null || pwd.equals("")) {
			pwd =getModulePropertyValue(configObj, "password",true);
		}
		if(domainpwd==null || domainpwd.equals("")) {
			domainpwd = getModulePropertyValue(configObj, "domainPassword", true);
		}


		// A bound password property can still resolve to blank text, so this check runs again
		// before connecting.
		if (pwd == null || pwd.isEmpty())
			return null;
			
		ISession oSession = API.createSession();
		boolean isSessionConnected = false;
		// The address is rebuilt as the trimmed host, a colon and the port. connectS also passes
		// the domain password.
		if(configObj.isUseDomainPassword()){
			isSessionConnected = oSession.connectS(1L,appServer.trim().split(":")[0].trim()+":"+serverPort, uid, pwd, null, domainpwd);
		}else{
			isSessionConnected = oSession.connect(1L,appServer.trim().split(":")[0].trim()+":"+serverPort, uid, pwd, null);
		}
		
		if (isSessionConnected) {
			return oSession;
		}
		return null;
		
	}

	// Looks up the module property bound to the given template name, decrypting it if requested.
	public static String getModulePropertyValue(DrariRexConfiguration moduleProperty, String parameterName,
			boolean isEncrptyed) {

		// This stays null when no binding has a matching template, so a caller can tell an unbound
		// name (null) from a bound but unset property (empty string).
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = moduleProperty.getSubstitutionBindings();

		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (!templateName.equals(parameterName)) {
				continue;
			}
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(moduleProperty, propName);

			if (paramterValue == null) {
				paramterValue = "";
			} else {
				paramterValue = paramterValue.trim();
			}

			// The first binding whose template matches wins; later duplicates are ignored.
			break;
		}

		// Decryption runs only when a binding matched, and its result is trimmed again.
		if (paramterValue != null && isEncrptyed) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}

		return paramterValue;
	}
}
