/*
 * Deletes one LDAP entry after checking its DN against the configured base DN and, optionally, its
 * existence and object classes. Before each server call, a TCP probe to the configured host and
 * port decides whether the passed connection is kept or replaced by a fresh one from the shared
 * resource. A replaced connection is owned by this call and is released through releaseIfNew or
 * the final release. Missing connections, rejected DNs, lookup errors and absent entries come back
 * as exception results. An object-class mismatch or a failed delete comes back as a success result
 * carrying false.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.LDAPConstants;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.palette.ldap.runtime.result.Result;
import com.tibco.bw.palette.ldap.runtime.util.LDAPUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.net.telnet.TelnetClient;
import org.apache.directory.api.ldap.model.entry.Attribute;
import org.apache.directory.api.ldap.model.entry.Entry;
import org.apache.directory.api.ldap.model.entry.Value;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.api.ldap.model.exception.LdapInvalidDnException;
import org.apache.directory.api.ldap.model.message.DeleteRequest;
import org.apache.directory.api.ldap.model.message.DeleteRequestImpl;
import org.apache.directory.api.ldap.model.message.DeleteResponse;
import org.apache.directory.api.ldap.model.message.ResultCodeEnum;
import org.apache.directory.api.ldap.model.name.Dn;
import org.apache.directory.ldap.client.api.LdapConnection;

public class DeleteOperation extends OperationImpl {
	/**
	 * This flag is reset at the start of each execute. Once set, that execute releases its
	 * connection before it returns.
	 */
	private boolean createNewConnection = false;

	@Override
	public IResult execute(LdapConnection connection,
			HashMap<String, String> attrOfInput,
			HashMap<String, String> parameterOfConfig) {
		// The flag is reset because it lives on the instance; without the reset, ownership left
		// from a previous call would make this call release a connection it did not create.
		createNewConnection = false;
		boolean deleteResult = true;
		String DN = attrOfInput.get(LDAPConstants.LDAP_DN);
		// Try to check its validity from the beginning by comparing to base DN
		String base_DN = parameterOfConfig.get("BaseDN");
		// Only a DN other than the base DN itself is checked; a null DN skips the check and falls
		// back to the base DN further down.
		if (base_DN != null) {
			if (DN != null && !DN.equalsIgnoreCase(base_DN)) {
				// Components are compared from the right: the DN must have more components than
				// the base and end with all of them, ignoring case and surrounding spaces. For
				// example, base dc=example,dc=com accepts cn=a,dc=Example,dc=com (3 > 2, both
				// trailing pairs match). It rejects dc=com (1 <= 2) and cn=a,dc=other,dc=com
				// (dc=other against dc=example).
				String[] DNsplits = DN.split(",");
				String[] base_DNsplits = base_DN.split(",");
				if (DNsplits.length <= base_DNsplits.length) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { DN
									+ " is not a valid DN for the service" });
					return Result.getExceptionResult(-1, DN
							+ " is not a valid DN for the service");
				}
				for (int i = 0; i < base_DNsplits.length; i++) {
					if (!base_DNsplits[base_DNsplits.length - 1 - i].trim()
							.toLowerCase()
							.equals(DNsplits[DNsplits.length - 1 - i].trim()
									.toLowerCase())) {
						logger.error(
								BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { DN
										+ " is not a valid DN for the service" });
						return Result.getExceptionResult(-1, DN
								+ " is not a valid DN for the service");
					}
				}
			}
		}

		// A null or empty DN that reaches this point targets the base DN.
		if (DN == null || "".equals(DN)) {
			DN = parameterOfConfig.get("BaseDN");
		}
		boolean validateObjClass = Boolean.valueOf(parameterOfConfig
				.get("ValidateObject"));
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "ValidateObject is "
				+ validateObjClass });
		// Optional existence check, run before the lookup below.
		if (validateObjClass) {
			// Try to connect to LDAP server
			TelnetClient telnet = new TelnetClient();
			String ip = sharedResource.getServerName();
			int port = Integer.valueOf(sharedResource.getLdapPort());
			try {
				// If the probe fails, the passed connection is taken as stale, and a new one is
				// taken from the shared resource and marked as owned.
				telnet.connect(ip, port);
			} catch (IOException e2) {
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					return Result.getExceptionResult(-1,
							new LDAPConnectionException().getMessage());
				}
				createNewConnection = true;
			}
			// Disconnect from LDAP server
			boolean exists = false;
			try {
				telnet.disconnect();
			} catch (IOException e) {
				return releaseIfNew(connection, Result.getExceptionResult(-1, e.getMessage()));
			}
			try {
				// An absent entry ends here with an exception result, after any owned connection
				// is released.
				exists = connection.exists(DN);
			} catch (LdapException e) {
				return releaseIfNew(connection, Result.getExceptionResult(e));
			}

			if (!exists) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { "Delete Failed, for the entry does not exist." });
				logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
						new Object[] { "exit execute() of DeleteActivity" });
				return releaseIfNew(connection, Result.getExceptionResult(-1,
						"Delete Failed, for the entry does not exist."));
			}
			logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
					new Object[] { "The requested entry " + DN + " exists in LDAP Server" });
		}

		// Try to connect to LDAP server
		TelnetClient telnet = new TelnetClient();
		String ip = sharedResource.getServerName();
		int port = Integer.valueOf(sharedResource.getLdapPort());
		try {
			telnet.connect(ip, port);
		} catch (IOException e2) {
			// An owned connection from the first probe is released before another is taken, so
			// only one owned connection is held after this step.
			if (createNewConnection) {
				sharedResource.releaseConnection(connection);
			}
			connection = sharedResource.getLdapConnection();
			if (connection == null) {
				return Result.getExceptionResult(-1,
						new LDAPConnectionException().getMessage());
			}
			createNewConnection = true;
		}
		// Disconnect from LDAP server
		String objectClass = null;
		try {
			telnet.disconnect();
		} catch (IOException e) {
			return releaseIfNew(connection, Result.getExceptionResult(-1, e.getMessage()));
		}
		try {
			// A null entry is reported as No Such Object and never reaches the delete.
			Entry entry = connection.lookup(DN);
			if (null == entry) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						new Object[] { "No Such Object." });
				logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
						new Object[] { "exit execute() of DeleteActivity" });
				return releaseIfNew(connection, Result.getExceptionResult(-1, "No Such Object."));
			}
			Attribute attribute = entry.get("objectclass");
			Iterator<Value<?>> iterator = attribute.iterator();
			Value<?> value = null;
			// All objectclass values are joined with dots for the comparison below; for example,
			// top and person become top.person.
			while (iterator.hasNext()) {
				value = iterator.next();
				objectClass = objectClass == null ? value.toString()
						: objectClass + "." + value.toString();
			}
		} catch (LdapException e) {
			return releaseIfNew(connection, Result.getExceptionResult(e));
		}

		// Validation of object class
		String configuredObjectClass = attrOfInput.get(LDAPConstants.LDAP_ObjectClass);
		// The input object class is used first, and the configured one only when the input is null
		// or empty.
		if (configuredObjectClass == null || configuredObjectClass.equals("")) {
			configuredObjectClass = parameterOfConfig.get("ObjectClass");
		}

		boolean isConfigured = Boolean.valueOf(parameterOfConfig
				.get("HandleCheckbox"));
		boolean validateObject = Boolean.valueOf(parameterOfConfig
				.get("ValidateObject"));
		if (validateObject) {
			// HandleCheckbox picks the comparison, and the two helpers take their arguments in
			// opposite order: entry classes first for the delete variant, configured classes first
			// for the other.
			if (isConfigured ? !LDAPUtil.compareObjectClassPartialforDelete(
					objectClass, configuredObjectClass)
					: !LDAPUtil.compareObjectClassPartial(configuredObjectClass,
							objectClass)) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,new Object[] { "Validation Failure: this objectclass of entry doesn't match to configured objectclass" });
				deleteResult = false;
				// A mismatch is not an exception: it returns a success result carrying false, and
				// nothing is deleted.
				return releaseIfNew(connection, Result.getSuccessResult(deleteResult));
			}
			logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,
					new Object[] { "Validation Success: this objectclass of entry matches to configured objectclass." });
		}

		DeleteRequest dr = new DeleteRequestImpl();
		try {
			// The whole DN string is passed as one element to the Dn constructor; a parse failure
			// sets the result to false and is logged.
			dr.setName(new Dn(
					new String[] { DN }));
		} catch (LdapInvalidDnException e2) {
			deleteResult = false;
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e2.getMessage() });
		}

		try {
			DeleteResponse response = null;
			response = connection.delete(dr);

			// A result code other than SUCCESS is passed to the inherited handleException and
			// reported as false.
			if (response.getLdapResult().getResultCode() != ResultCodeEnum.SUCCESS) {
				handleException(response.getLdapResult().getResultCode());
				return releaseIfNew(connection, Result.getSuccessResult(false));
			}

		} catch (LdapException e) {

			// Only these two message fragments count as a dropped connection worth one retry on a
			// fresh connection from the shared resource. Any other LdapException just sets the
			// result to false.
			if (e.getMessage().contains(
					"PROTOCOL_ERROR: The server will disconnect!")
					|| e.getMessage()
					.contains(
							"Cannot connect on the server, the connection is invalid")) {
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					return Result.getExceptionResult(-1,
							new LDAPConnectionException().getMessage());
				}
				// The fresh connection is owned by this call and is released at the end.
				createNewConnection = true;
				try {
					DeleteResponse response = null;
					response = connection.delete(dr);
					if (response.getLdapResult().getResultCode() != ResultCodeEnum.SUCCESS) {
						handleException(response.getLdapResult()
								.getResultCode());
						return releaseIfNew(connection, Result.getSuccessResult(false));
					}
				} catch (LdapException e1) {
					deleteResult = false;
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e1.getMessage() });
				}
			} else {
				deleteResult = false;
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
			}

		}
		// Only a connection this call obtained is released; the one passed in stays with the
		// caller.
		if (createNewConnection) {
			// release the connection
			sharedResource.releaseConnection(connection);
		}
		return Result.getSuccessResult(deleteResult);
	}

	/**
	 * Releases the connection only when this call owns it, then passes the given result through,
	 * so each early return needs just one line.
	 */
	private IResult releaseIfNew(LdapConnection connection, IResult result) {
		if (createNewConnection) {
			sharedResource.releaseConnection(connection);
		}
		return result;
	}
}
