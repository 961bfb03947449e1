/*
 * Renames or moves one LDAP entry with a modify-DN request. It first checks that the entry's DN
 * lies under the configured BaseDN and, when ValidateObject is set, that a subtree search from
 * that DN with an object-class filter returns at least one entry. Both the validation search and
 * the modify-DN call retry once on a connection from sharedResource when the LdapException message
 * reports a protocol disconnect or an invalid connection. A result code other than SUCCESS goes to
 * handleException and yields a success result carrying false; a completed rename yields one
 * carrying true.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.LDAPConstants;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.palette.ldap.runtime.result.Result;
import com.tibco.bw.palette.ldap.runtime.util.LDAPUtil;

import java.util.HashMap;

import org.apache.directory.api.ldap.model.cursor.CursorException;
import org.apache.directory.api.ldap.model.cursor.SearchCursor;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.api.ldap.model.message.AliasDerefMode;
import org.apache.directory.api.ldap.model.message.Control;
import org.apache.directory.api.ldap.model.message.ModifyDnRequest;
import org.apache.directory.api.ldap.model.message.ModifyDnRequestImpl;
import org.apache.directory.api.ldap.model.message.ModifyDnResponse;
import org.apache.directory.api.ldap.model.message.ResultCodeEnum;
import org.apache.directory.api.ldap.model.message.SearchRequest;
import org.apache.directory.api.ldap.model.message.SearchRequestImpl;
import org.apache.directory.api.ldap.model.message.SearchScope;
import org.apache.directory.api.ldap.model.message.controls.OpaqueControl;
import org.apache.directory.api.ldap.model.name.Dn;
import org.apache.directory.api.ldap.model.name.Rdn;
import org.apache.directory.ldap.client.api.LdapConnection;

public class ModifyDNOperation extends OperationImpl {
	/**
	 * Set to true once a connection is taken from sharedResource, so that the later return paths
	 * hand that connection back; the caller's own connection is never released here.
	 */
	private boolean createNewConnection=false;
	@Override
	public IResult execute(LdapConnection connection, HashMap<String, String> attrOfInput,
			HashMap<String, String> parameterOfConfig) {
		SearchRequest req = new SearchRequestImpl();
		boolean modifyDNResult = true;
		String DN = attrOfInput.get(LDAPConstants.LDAP_DN);
		String base_DN = parameterOfConfig.get("BaseDN");
		// The BaseDN check is skipped when either value is missing or when the DN equals the
		// BaseDN, ignoring case.
		if ((base_DN != null) && (DN != null) && (!DN.equalsIgnoreCase(base_DN))) {
			String[] DNsplits = DN.split(",");
			String[] base_DNsplits = base_DN.split(",");
			// A DN under the base must have more comma-separated parts than the base itself; an
			// equal or shorter count is rejected.
			if (DNsplits.length <= base_DNsplits.length) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { DN + " is not a valid DN for the service" });
				return Result.getExceptionResult(-1, DN + " is not a valid DN for the service");
			}
			for (int i = 0; i < base_DNsplits.length; i++) {
				// Compares parts from the right, trimmed and lower-cased. Base "dc=ex,dc=com"
				// against DN "cn=a, DC=ex,dc=com" matches "dc=com" with "dc=com", then "dc=ex"
				// with " DC=ex", so the DN passes.
				if (!(base_DNsplits[base_DNsplits.length - 1 - i].trim().toLowerCase()).equals(DNsplits[(DNsplits.length - 1) - i].trim().toLowerCase())) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { DN + " is not a valid DN for the service" });
					return Result.getExceptionResult(-1, DN + " is not a valid DN for the service");
				}
			}
		}

		String NewDN = attrOfInput.get(LDAPConstants.LDAP_ModifyDN_NEWDN);
		// A missing new DN becomes the empty string, so the split below still yields one part.
		if (NewDN == null) {
			NewDN = "";
		}
		// Boolean.valueOf gives false for a null or any value other than "true" (ignoring case),
		// so validation is off unless the config says so.
		boolean validateObjClass = Boolean.valueOf(parameterOfConfig.get("ValidateObject"));
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
				new Object[] { "ValidateObject is " + validateObjClass });
		String objectClassName = attrOfInput.get(LDAPConstants.LDAP_ObjectClass);
		// An object class from the input takes precedence; the config value is the fallback when
		// the input is null or empty.
		if ((objectClassName == null) || (objectClassName.equals(""))) {
			objectClassName = parameterOfConfig.get("ObjectClass");
		}

		if (validateObjClass) {
			boolean partialObjClass = Boolean.valueOf(parameterOfConfig.get("HandleCheckbox"));
			String objClassSearchCondition = LDAPUtil.getObjectclassFilter(objectClassName, partialObjClass);
			String searchCondition = attrOfInput.get(LDAPConstants.LDAP_Update_SearchCondition);
			searchCondition = LDAPUtil.getSearchFilter(searchCondition, objClassSearchCondition);
			// The combined filter is wrapped in parentheses when it does not already start with
			// one, so it can be parsed as a single LDAP filter.
			if (!searchCondition.startsWith("(")) {
				searchCondition = "(" + searchCondition + ")";
			}
			String deref = attrOfInput.get(LDAPConstants.LDAP_Update_AliasDeferFlag);
			// When the alias flag is absent, aliases are not dereferenced.
			if (deref == null) {
				deref = "false";
			}

			SearchScope searchScope = SearchScope.SUBTREE;
			req.setScope(searchScope);

			searchCondition = LDAPUtil.getSearchFilter(searchCondition, objClassSearchCondition);

			String controls = attrOfInput.get(LDAPConstants.LDAP_Search_Controls);
			String[] arraycontrols = (String[]) null;
			if (controls != null) {
				// Several controls are separated by periods in one string, and each piece becomes
				// its own OpaqueControl on the search request.
				arraycontrols = controls.split("\\.");
				for (String strControl : arraycontrols) {
					Control ldapControl = new OpaqueControl(strControl);
					req.addControl(ldapControl);
				}
			}
			if (deref != null) {
				if (deref.equalsIgnoreCase("true")) {
					req.setDerefAliases(AliasDerefMode.DEREF_ALWAYS);

				} else {
					req.setDerefAliases(AliasDerefMode.NEVER_DEREF_ALIASES);
				}
			}

			SearchCursor searchcursor = null;
			try {
				// The search starts at the entry's own DN with subtree scope, and a time limit of
				// 0 sets no client-side limit.
				req.setBase(new Dn(new String[] { DN }));
				req.addAttributes(new String[] { "*" });
				req.setTimeLimit(0);
				req.setFilter(searchCondition);
				searchcursor = connection.search(req);
				try {
					// Only the presence of a first result matters here; an empty cursor means the
					// entry is missing or fails the object-class filter.
					if (searchcursor.next()) {
					} else {
						String error = "The entry does not exist, or the objectclass is not matched";
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { error });
						return Result.getExceptionResult(new LdapException(error));
					}
				} catch (CursorException e) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
					return Result.getExceptionResult(new LdapException(e.getMessage()));
				}
			} catch (LdapException e) {
				// The retry decision rests on the exception message text; any other LdapException
				// fails at once.
				if (e.getMessage().contains("PROTOCOL_ERROR: The server will disconnect!") || e.getMessage().contains("Cannot connect on the server, the connection is invalid")) {
					// If sharedResource gives no connection, the operation fails with the
					// connection exception's message and no retry.
					connection = sharedResource.getLdapConnection();
					if (connection == null) {
						return Result.getExceptionResult(-1, new LDAPConnectionException().getMessage());
					}
					createNewConnection=true;
					try {
						searchcursor = connection.search(req);
						try {
							if (searchcursor.next()) {
							} else {
								String error = "The entry does not exist, or the objectclass is not matched";
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { error });
								// The replacement connection is handed back before every early
								// return on the retry path.
								sharedResource.releaseConnection(connection);
								return Result.getExceptionResult(new LdapException(error));
							}
						} catch (CursorException e1) {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e1.getMessage() });
							sharedResource.releaseConnection(connection);
							return Result.getExceptionResult(new LdapException(e1.getMessage()));
						}
					} catch (LdapException e1) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e1.getMessage() });
						sharedResource.releaseConnection(connection);
						return Result.getExceptionResult(-1, e1.getMessage());
					}
				} else {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
					return Result.getExceptionResult(e);
				}
			}

		}

		// The limit of 2 splits only at the first comma. "cn=b,ou=x,dc=c" gives the new RDN "cn=b"
		// and the new parent "ou=x,dc=c"; "cn=b" alone keeps the entry under its current parent.
		String[] dnGroup= NewDN.split(",",2);
		ModifyDnResponse response = null;
		try{
		if (dnGroup.length==1){
			ModifyDnRequest modifyDnRequest = new ModifyDnRequestImpl();
			modifyDnRequest.setName(new Dn(DN));
			modifyDnRequest.setNewRdn(new Rdn(NewDN));
			// The old RDN's attribute value is removed from the entry instead of being kept as an
			// extra value.
			modifyDnRequest.setDeleteOldRdn(true);
			response = connection.modifyDn(modifyDnRequest);
		}
		else{
			ModifyDnRequest modifyDnRequest = new ModifyDnRequestImpl();
			modifyDnRequest.setName(new Dn(DN));
			modifyDnRequest.setNewRdn(new Rdn(dnGroup[0]));
			modifyDnRequest.setNewSuperior(new Dn(dnGroup[1]));
			modifyDnRequest.setDeleteOldRdn(true);
			response = connection.modifyDn(modifyDnRequest);
		}
		// A server refusal is not an exception; the result code is handed to handleException, and
		// the method returns a success result whose value is false.
		if (response.getLdapResult().getResultCode()!=ResultCodeEnum.SUCCESS){
			if (createNewConnection) {
				sharedResource.releaseConnection(connection);
			}
			handleException(response.getLdapResult().getResultCode());
			modifyDNResult = false;
			return Result.getSuccessResult(modifyDNResult);
		}
		}catch (LdapException e) {
			// The same message test as for the search decides whether the modify-DN request is
			// sent once more on a replacement connection.
			if (e.getMessage().contains("PROTOCOL_ERROR: The server will disconnect!") || e.getMessage().contains("Cannot connect on the server, the connection is invalid")) {
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					return Result.getExceptionResult(-1, new LDAPConnectionException().getMessage());
				}
				createNewConnection=true;
				try{
				if (dnGroup.length==1){
					ModifyDnRequest modifyDnRequest = new ModifyDnRequestImpl();
					modifyDnRequest.setName(new Dn(DN));
					modifyDnRequest.setNewRdn(new Rdn(NewDN));
					modifyDnRequest.setDeleteOldRdn(true);
					response = connection.modifyDn(modifyDnRequest);
				}
				else{
					ModifyDnRequest modifyDnRequest = new ModifyDnRequestImpl();
					modifyDnRequest.setName(new Dn(DN));
					modifyDnRequest.setNewRdn(new Rdn(dnGroup[0]));
					modifyDnRequest.setNewSuperior(new Dn(dnGroup[1]));
					modifyDnRequest.setDeleteOldRdn(true);
					response = connection.modifyDn(modifyDnRequest);
				}
				if (response.getLdapResult().getResultCode()!=ResultCodeEnum.SUCCESS){
					if (createNewConnection) {
						sharedResource.releaseConnection(connection);
					}
					handleException(response.getLdapResult().getResultCode());
					modifyDNResult = false;
					return Result.getSuccessResult(modifyDNResult);
				}
				}catch(LdapException le){
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { le.getMessage() });
					sharedResource.releaseConnection(connection);
					return Result.getExceptionResult(-1, le.getMessage());			
				}
			}
			else{
			// Any other LdapException is returned as an exception result, after releasing a
			// replacement connection taken during the search retry.
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
			modifyDNResult = false;
			if (createNewConnection) {
				sharedResource.releaseConnection(connection);
			}
			return Result.getExceptionResult(e);	
			}
	}
		// Reached after a SUCCESS result code, with modifyDNResult still true; a connection from
		// sharedResource is released first.
		if (createNewConnection) {
			sharedResource.releaseConnection(connection);
		}
	return Result.getSuccessResult(modifyDNResult);	
}
}
