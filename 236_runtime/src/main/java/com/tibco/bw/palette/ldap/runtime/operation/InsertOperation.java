/*
 * Builds an LDAP entry from the input attributes and adds it to the directory over the given
 * connection, returning an IResult. The DN is first checked to lie below the configured base DN.
 * Object classes come from a dot-separated name, then are merged with or replaced by any
 * objectclass values in the input map, with optional validation. If the add fails with one of two
 * connection-loss messages, it is retried once on a connection taken from sharedResource.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.LDAPConstants;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.palette.ldap.runtime.result.Result;
import com.tibco.bw.palette.ldap.runtime.util.LDAPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.directory.api.ldap.model.entry.Attribute;
import org.apache.directory.api.ldap.model.entry.DefaultAttribute;
import org.apache.directory.api.ldap.model.entry.DefaultEntry;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.api.ldap.model.exception.LdapInvalidAttributeValueException;
import org.apache.directory.api.ldap.model.exception.LdapInvalidDnException;
import org.apache.directory.api.ldap.model.message.AddRequest;
import org.apache.directory.api.ldap.model.message.AddRequestImpl;
import org.apache.directory.api.ldap.model.message.AddResponse;
import org.apache.directory.api.ldap.model.message.ResultCodeEnum;
import org.apache.directory.ldap.client.api.LdapConnection;

/**
 * Insert (add) operation; the server type given at construction decides how input objectclass
 * values are merged into the entry.
 */
public class InsertOperation extends OperationImpl {

	/**
	 * Compared case-insensitively with the OpenLDAP server type constant to pick the objectclass
	 * merge branch.
	 */
	private String serverType = null;
	private boolean createNewConnection = false;

	public InsertOperation(String serverType) {
		this.serverType = serverType;

	}

	public IResult execute(LdapConnection connection,
			HashMap<String, String> attrOfInput,
			HashMap<String, String> parameterOfConfig) {
		boolean InsertResult = true;
		String DN = attrOfInput.get(LDAPConstants.LDAP_DN);
		String base_DN = parameterOfConfig.get("BaseDN");
		// The base DN check is skipped when either DN is missing or the DN equals the base DN,
		// ignoring case.
		if (base_DN != null && DN != null && !DN.equalsIgnoreCase(base_DN)) {
			String[] DNsplits = DN.split(",");
			String[] base_DNsplits = base_DN.split(",");
			// The DN must have strictly more comma-separated parts than the base DN; with base
			// "dc=example,dc=com" (2 parts), "cn=a,dc=example,dc=com" (3 parts) passes this check
			// but "dc=com" does not.
			if (DNsplits.length <= base_DNsplits.length) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, DN
						+ " is not a valid DN for the service");
				return Result.getExceptionResult(-1, DN
						+ " is not a valid DN for the service");
			}
			// Compares parts from the right end, trimmed and lower-cased, so "cn=a,
			// DC=Example,dc=com" matches base "dc=example,dc=com".
			for (int i = 0; i < base_DNsplits.length; i++) {
				if (!base_DNsplits[base_DNsplits.length - 1 - i].trim()
						.toLowerCase().equals(
								DNsplits[DNsplits.length - 1 - i].trim()
										.toLowerCase())) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, DN
							+ " is not a valid DN for the service");
					return Result.getExceptionResult(-1, DN
							+ " is not a valid DN for the service");
				}
			}
		}
		DefaultEntry ldapEntry = null;
		try {
			// An unparsable DN ends the operation with an exception result before any attributes
			// are read.
			ldapEntry = new DefaultEntry(DN);
		} catch (LdapInvalidDnException e) {
			logger
					.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, "The DN contains unexpected token, please correct!");
			return Result.getExceptionResult(e);
		}
		String objectClassName = attrOfInput
				.get(LDAPConstants.LDAP_ObjectClass);
		// A missing or empty input object class falls back to the configured ObjectClass.
		if (objectClassName == null || objectClassName.equals("")) {
			objectClassName = parameterOfConfig.get("ObjectClass");
		}
		// Both flags are false when the config value is absent or not "true".
		boolean partialObjClass = Boolean.valueOf(parameterOfConfig
				.get("HandleCheckbox"));
		boolean validateObject = Boolean.valueOf(parameterOfConfig
				.get("ValidateObject"));
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "ValidateObject is "
				+ validateObject);

		Map<String, ArrayList> objectClassAttrMap = LDAPUtil
				.convertToListMap(attrOfInput);

		// Each dot-separated token becomes one objectclass value, e.g. "top.person" adds "top" and
		// "person".
		StringTokenizer objectClassTokenizer = new StringTokenizer(
				objectClassName, ".");
		while (objectClassTokenizer.hasMoreTokens()) {
			String strToken = objectClassTokenizer.nextToken();
			try {
				ldapEntry.add("objectclass", new String[] { strToken });
			} catch (LdapException e1) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						e1.getMessage());
				return Result.getExceptionResult(e1);
			}
		}

		int mapsize = 0;
		if (objectClassAttrMap != null) {
			mapsize = objectClassAttrMap.size();
			Iterator keyValuePairs = objectClassAttrMap.entrySet().iterator();
			// Walks the map exactly mapsize times with the iterator, one attribute per entry.
			for (int i = 0; i < mapsize; i++) {
				Map.Entry entry = (Map.Entry) keyValuePairs.next();
				Attribute attr = null;
				try {
					attr = LDAPUtil.createLDAPAttribute(entry);
				} catch (LdapInvalidAttributeValueException e) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e
							.getMessage());
					return Result.getExceptionResult(e);
				}
				// An objectclass key in the input, in any case, is handled apart from ordinary
				// attributes.
				if (entry.getKey().toString().equalsIgnoreCase("objectclass")) {
					if (attr != null) {
						Iterator it = attr.iterator();
						List<String> l = new ArrayList<String>();
						while (it.hasNext()) {
							Object o = it.next();
							l.add(o.toString());
						}
						// For OpenLDAP, each input value is added as its own objectclass attribute
						// on top of the values taken from the object class name.
						if (this.serverType != null
								&& this.serverType
										.equalsIgnoreCase(LDAPConstants.LDAP_ServerType_OpenLDAP_DS)) {
							for (int k = 0; k < l.size(); k++) {
								Attribute attribute = new DefaultAttribute(
										"objectclass", new String[] { l.get(k) });
								try {
									ldapEntry
											.add(new Attribute[] { attribute });
								} catch (LdapException e) {
									logger
											.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
													e.getMessage());
									return Result.getExceptionResult(e);
								}
							}
						} else {
							// Joins the input values with dots, leaving out "top": [top, person,
							// inetOrgPerson] gives "person.inetOrgPerson", so it can be compared
							// with objectClassName.
							String objectClass = "";
							for (int k = 0; k < l.size(); k++) {
								if (!"top".equalsIgnoreCase(l.get(k))) {
									objectClass = objectClass + l.get(k) + ".";
								}
							}
							if (objectClass.endsWith(".")) {
								objectClass = objectClass.substring(0,
										objectClass.length() - 1);
							}
							// A failed validation is reported as a success result carrying false,
							// not as an exception, and nothing is sent to the server.
							if (validateObject) {
								if (!(partialObjClass ? LDAPUtil
										.compareObjectClassPartial(objectClass,
												objectClassName)
										: LDAPUtil
												.compareObjectClassNoPartial(
														objectClass,
														objectClassName))) {
									logger
											.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
													"Validation Failure: this object doesn't fit criterion of create.");
									InsertResult = false;
									return Result.getSuccessResult(InsertResult);
								}
								logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,
										"Validation Success: this object fits criterion of create.");
							}
							// Clears every objectclass value set from objectClassName, so that the
							// input values, including "top", replace them.
							while (ldapEntry
									.containsAttribute("objectclass")) {
								ldapEntry.removeAttributes("objectclass");
							}
							String[] objectClassValues = new String[l.size()];
							for (int k = 0; k < l.size(); k++) {
								objectClassValues[k] = l.get(k);
							}
							Attribute attribute = new DefaultAttribute(
									"objectclass", objectClassValues);
							try {
								ldapEntry.add(new Attribute[] { attribute });
							} catch (LdapException e) {
								logger
										.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
												e.getMessage());
								return Result.getExceptionResult(e);
							}
						}
					}
				} else if (attr != null) {
					try {
						ldapEntry.add(new Attribute[] { attr });
					} catch (LdapException e) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								e.getMessage());
						return Result.getExceptionResult(e);
					}
				}

			}
		}

		// The request carries the fully built entry; the same request object is reused if the add
		// is retried.
		AddRequest request = new AddRequestImpl();
		request.setEntry(ldapEntry);

		try {

			AddResponse response = connection.add(request);
			// A non-success result code is passed to handleException and reported as a success
			// result with false.
			if (response.getLdapResult().getResultCode() != ResultCodeEnum.SUCCESS) {
				handleException(response.getLdapResult().getResultCode());
				return Result.getSuccessResult(false);
			}

		} catch (LdapException e) {
			// On a lost connection, retry once with a fresh connection from the shared resource
			if (e.getMessage().contains("PROTOCOL_ERROR: The server will disconnect!")
					|| e.getMessage().contains("Cannot connect on the server, the connection is invalid")) {
				// A null connection from the shared resource ends the operation with an
				// LDAPConnectionException message.
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					return Result.getExceptionResult( -1, new LDAPConnectionException().getMessage());
					}
			}else {
				// Any other LDAP failure is returned as an exception result without a retry.
				return Result.getExceptionResult(e);
			}
			// Marks that a fresh connection was taken from the shared resource. It is released
			// once the retried add completes, whether or not it succeeds.
			this.createNewConnection = true;
			try {
				AddResponse response = connection.add(request);
				// The retried connection is released before returning on a non-success code as
				// well as on an exception.
				if (response.getLdapResult().getResultCode() != ResultCodeEnum.SUCCESS) {
					sharedResource.releaseConnection(connection);
					handleException(response.getLdapResult().getResultCode());
					return Result.getSuccessResult(false);
				}
			} catch (LdapException e1) {
				sharedResource.releaseConnection(connection);
				return Result.getExceptionResult(e1);
			}

			if (this.createNewConnection)
				sharedResource.releaseConnection(connection);
		}

		// Reached only when validation did not fail, so the result carries true.
		return Result.getSuccessResult(InsertResult);
	}

}
