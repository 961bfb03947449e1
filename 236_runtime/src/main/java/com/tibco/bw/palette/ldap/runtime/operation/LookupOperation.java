/*
 * Checks whether one directory entry exists: execute validates the input DN against the configured
 * BaseDN, probes the server's host and port with a TCP connect, takes a fresh sharedResource
 * connection if the probe fails, then looks the DN up and reports presence as a boolean in a
 * success result.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.LDAPConstants;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.palette.ldap.runtime.result.Result;

import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.net.telnet.TelnetClient;
import org.apache.directory.api.ldap.model.entry.Entry;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.ldap.client.api.LdapConnection;

public class LookupOperation extends OperationImpl {

	/**
	 * Set when the probe failed and execute took its own connection from sharedResource; it
	 * decides whether that connection is released at the end.
	 */
	private boolean createNewConnection = false;

	@Override
	public IResult execute(LdapConnection connection,
			HashMap<String, String> attrOfInput,
			HashMap<String, String> parameterOfConfig) {
		boolean lookupResult = true;
		String DN = (attrOfInput.get(LDAPConstants.LDAP_DN));
		String base_DN = parameterOfConfig.get("BaseDN");
		// A DN equal to BaseDN, ignoring case, skips the check and is looked up directly.
		if(base_DN != null && DN != null && !DN.equalsIgnoreCase(base_DN)) {
			String[] DNsplits = DN.split(",");
			String[] base_DNsplits = base_DN.split(",");
			// A valid DN needs more comma-separated parts than BaseDN and must end with all of
			// BaseDN's parts, compared trimmed and lower-cased from the right. Example: BaseDN
			// "dc=ex,dc=com" accepts "cn=a, dc=ex,dc=com" and rejects "dc=com".
			if(DNsplits.length <= base_DNsplits.length) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{DN+" is not a valid DN for the service"});
				return Result.getExceptionResult(-1, DN+" is not a valid DN for the service");
			}
			int i = 0;
			for(i = 0 ; i < base_DNsplits.length ; i++) {
				if(!base_DNsplits[base_DNsplits.length-1-i].trim().toLowerCase().equals(DNsplits[DNsplits.length-1-i].trim().toLowerCase())) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{DN+" is not a valid DN for the service"});
					return Result.getExceptionResult(-1, DN+" is not a valid DN for the service");
				}
			}
		}
		// A null DN passes the check above and falls back to BaseDN, so the base entry itself is
		// looked up.
		if(DN == null || "".equals(DN)){
			DN = parameterOfConfig.get("BaseDN");
		}
		
		// Probe the server; if it is unreachable, try to obtain a fresh connection
		TelnetClient telnet = new TelnetClient();
		String ip = sharedResource.getServerName();
		int port = Integer.valueOf(sharedResource.getLdapPort());

		try
		{
			telnet.connect(ip, port);
		}
		catch (IOException e)
		{
			// Only a failed probe replaces the caller's connection; a reachable server keeps the
			// one passed in.
			connection = sharedResource.getLdapConnection();
			if(connection==null) {
				return Result.getExceptionResult(-1, new LDAPConnectionException().getMessage());
			}
			createNewConnection = true;
		}
		try
		{
			telnet.disconnect();
		}
		catch (IOException e)
		{
			return Result.getExceptionResult(-1, e.getMessage());
		}
		
		Entry entry = null;
		try {		
			entry = connection.lookup(DN);
			// A missing entry and a lookup error both give false inside a success result, so
			// callers see absence rather than an error.
			if(entry == null){
				lookupResult = false;
			}
		} catch (LdapException e) {
			lookupResult = false;
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{e.getMessage()});
		}
		if(createNewConnection) {
			sharedResource.releaseConnection(connection);
		}
		return Result.getSuccessResult(lookupResult);
	}
}
