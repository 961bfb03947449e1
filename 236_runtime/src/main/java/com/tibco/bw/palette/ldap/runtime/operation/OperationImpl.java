/*
 * Base for the LDAP operations: it holds a logger and the LDAP connection shared resource, both
 * injected through setters, and leaves execute to subclasses. handleException turns an LDAP result
 * code into a log entry drawn from the palette message bundle. SUCCESS is logged at debug level
 * and every other code listed in the switch at error level. Both setters must run before a
 * subclass executes or calls handleException, because both members are dereferenced without a null
 * check and would throw NullPointerException.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;

import java.util.HashMap;

import org.apache.directory.api.ldap.model.message.ResultCodeEnum;
import org.apache.directory.ldap.client.api.LdapConnection;

/**
 * 
 * The base class of IOperation.
 * Each operation has access to the LDAP connection shared resource.
 * A logger is also provided to log the messages.
 */
public abstract class OperationImpl implements IOperation {

	/**
	 * Injected by setLogger and read directly by subclasses and by handleException, so it must be
	 * set before either runs.
	 */
	protected ActivityLogger logger;
	/**
	 * Injected by setSharedResource; subclasses use it as the source of replacement connections
	 * and must hand those connections back to it.
	 */
	protected LDAPConnectionResource sharedResource;

	/**
	 * attrOfInput holds per-call input values and parameterOfConfig holds the activity's
	 * configured settings; subclasses look both up by string key and return an IResult rather than
	 * throwing.
	 */
	@Override
	public abstract IResult execute(LdapConnection connection, HashMap<String, String> attrOfInput, HashMap<String, String> parameterOfConfig);

	/**
	 * Replaces any earlier logger; the new one is used from the next call on.
	 */
	@Override
	public void setLogger(ActivityLogger logger) {
		this.logger = logger;
	}

	/**
	 * Replaces any earlier resource; subclasses read the field at the moment they need a
	 * connection, so the latest value set wins.
	 */
	@Override
	public void setSharedResource(LDAPConnectionResource sharedResource) {
		this.sharedResource = sharedResource;
	}

	/**
	 * Only logs and then returns, with no exception and no return value, so the caller still
	 * decides whether the operation failed. A null resultCode would make the switch throw
	 * NullPointerException.
	 */
	protected void handleException(ResultCodeEnum resultCode) {
		switch (resultCode) {

		// SUCCESS is the only code logged at debug rather than error level.
		case SUCCESS:
			logger.debug(BWLDAPPaletteMessageBundle.EX_SUCCESS);
			break;

		// The compare outcomes are logged at error level like real failures, so a caller passing a
		// compare result here always gets an error entry, whichever way the comparison went.
		case COMPARE_FALSE:
			logger.error(BWLDAPPaletteMessageBundle.EX_COMPARE_FALSE);
			break;
		case COMPARE_TRUE:
			logger.error(BWLDAPPaletteMessageBundle.EX_COMPARE_TRUE);
			break;
		case REFERRAL:
			logger.error(BWLDAPPaletteMessageBundle.EX_REFERRAL);
			break;
		case SASL_BIND_IN_PROGRESS:
			logger.error(BWLDAPPaletteMessageBundle.EX_SASL_BIND_IN_PROGRESS);
			break;

		case AUTH_METHOD_NOT_SUPPORTED:
			logger.error(BWLDAPPaletteMessageBundle.EX_AUTH_METHOD_NOT_SUPPORTED);
			break;
		case STRONG_AUTH_REQUIRED:
			logger.error(BWLDAPPaletteMessageBundle.EX_STRONG_AUTH_REQUIRED);
			break;
		case CONFIDENTIALITY_REQUIRED:
			logger.error(BWLDAPPaletteMessageBundle.EX_CONFIDENTIALITY_REQUIRED);
			break;
		case ALIAS_DEREFERENCING_PROBLEM:
			logger.error(BWLDAPPaletteMessageBundle.EX_ALIAS_DEREFERENCING_PROBLEM);
			break;

		case INAPPROPRIATE_AUTHENTICATION:
			logger.error(BWLDAPPaletteMessageBundle.EX_INAPPROPRIATE_AUTHENTICATION);
			break;
		case INVALID_CREDENTIALS:
			logger.error(BWLDAPPaletteMessageBundle.EX_INVALID_CREDENTIALS);
			break;
		case INSUFFICIENT_ACCESS_RIGHTS:
			logger.error(BWLDAPPaletteMessageBundle.EX_INSUFFICIENT_ACCESS_RIGHTS);
			break;
		case PROTOCOL_ERROR:
			logger.error(BWLDAPPaletteMessageBundle.EX_PROTOCOL_ERROR);
			break;
		case TIME_LIMIT_EXCEEDED:
			logger.error(BWLDAPPaletteMessageBundle.EX_TIME_LIMIT_EXCEEDED);
			break;
		case SIZE_LIMIT_EXCEEDED:
			logger.error(BWLDAPPaletteMessageBundle.EX_SIZE_LIMIT_EXCEEDED);
			break;
		case ADMIN_LIMIT_EXCEEDED:
			logger.error(BWLDAPPaletteMessageBundle.EX_ADMIN_LIMIT_EXCEEDED);
			break;
		case UNAVAILABLE_CRITICAL_EXTENSION:
			logger.error(BWLDAPPaletteMessageBundle.EX_UNAVAILABLE_CRITICAL_EXTENSION);
			break;

		case BUSY:
			logger.error(BWLDAPPaletteMessageBundle.EX_BUSY);
			break;
		case UNAVAILABLE:
			logger.error(BWLDAPPaletteMessageBundle.EX_UNAVAILABLE);
			break;
		case UNWILLING_TO_PERFORM:
			logger.error(BWLDAPPaletteMessageBundle.EX_UNWILLING_TO_PERFORM);
			break;
		case LOOP_DETECT:
			logger.error(BWLDAPPaletteMessageBundle.EX_LOOP_DETECT);
			break;

		case NO_SUCH_ATTRIBUTE:
			logger.error(BWLDAPPaletteMessageBundle.EX_NO_SUCH_ATTRIBUTE);
			break;
		case UNDEFINED_ATTRIBUTE_TYPE:
			logger.error(BWLDAPPaletteMessageBundle.EX_UNDEFINED_ATTRIBUTE_TYPE);
			break;
		case INAPPROPRIATE_MATCHING:
			logger.error(BWLDAPPaletteMessageBundle.EX_INAPPROPRIATE_MATCHING);
			break;
		case CONSTRAINT_VIOLATION:
			logger.error(BWLDAPPaletteMessageBundle.EX_CONSTRAINT_VIOLATION);
			break;
		case ATTRIBUTE_OR_VALUE_EXISTS:
			logger.error(BWLDAPPaletteMessageBundle.EX_ATTRIBUTE_OR_VALUE_EXISTS);
			break;
		case INVALID_ATTRIBUTE_SYNTAX:
			logger.error(BWLDAPPaletteMessageBundle.EX_INVALID_ATTRIBUTE_SYNTAX);
			break;

		case NO_SUCH_OBJECT:
			logger.error(BWLDAPPaletteMessageBundle.EX_NO_SUCH_OBJECT);
			break;
		case ALIAS_PROBLEM:
			logger.error(BWLDAPPaletteMessageBundle.EX_ALIAS_PROBLEM);
			break;
		case INVALID_DN_SYNTAX:
			logger.error(BWLDAPPaletteMessageBundle.EX_INVALID_DN_SYNTAX);
			break;
		case NAMING_VIOLATION:
			logger.error(BWLDAPPaletteMessageBundle.EX_NAMING_VIOLATION);
			break;
		case OBJECT_CLASS_VIOLATION:
			logger.error(BWLDAPPaletteMessageBundle.EX_OBJECT_CLASS_VIOLATION);
			break;
		case NOT_ALLOWED_ON_RDN:
			logger.error(BWLDAPPaletteMessageBundle.EX_NOT_ALLOWED_ON_RDN);
			break;
		case ENTRY_ALREADY_EXISTS:
			logger.error(BWLDAPPaletteMessageBundle.EX_ENTRY_ALREADY_EXISTS);
			break;
		case OBJECT_CLASS_MODS_PROHIBITED:
			logger.error(BWLDAPPaletteMessageBundle.EX_OBJECT_CLASS_MODS_PROHIBITED);
			break;

		case AFFECTS_MULTIPLE_DSAS:
			logger.error(BWLDAPPaletteMessageBundle.EX_AFFECTS_MULTIPLE_DSAS);
			break;

		case OTHER:
			logger.error(BWLDAPPaletteMessageBundle.EX_OTHER);
			break;
		case CANCELED:
			logger.error(BWLDAPPaletteMessageBundle.EX_CANCELED);
			break;
		case NO_SUCH_OPERATION:
			logger.error(BWLDAPPaletteMessageBundle.EX_NO_SUCH_OPERATION);
			break;
		case TOO_LATE:
			logger.error(BWLDAPPaletteMessageBundle.EX_TOO_LATE);
			break;
		case CANNOT_CANCEL:
			logger.error(BWLDAPPaletteMessageBundle.EX_CANNOT_CANCEL);
			break;
		case UNKNOWN:
			logger.error(BWLDAPPaletteMessageBundle.EX_UNKNOWN);
			break;
		// Any code not named above is dropped silently, so a code added to ResultCodeEnum leaves
		// no log entry until a case is added for it.
		default:
			break;
		}

	}
}
