/*
 * Activity fault for LDAP operations, built from a fault code, from a code plus text, from a
 * bundle message with parameters, or from an Apache Directory result code. On the result-code
 * path, handleException picks the matching bundle message through a switch, and the constructor
 * wraps it in a LocalizedMessage before passing it to the superclass. A static table separately
 * maps integer keys to six-digit code strings. Every fault reports the same LDAPException element
 * in the ldapExceptions namespace.
 */
package com.tibco.bw.palette.ldap.runtime.exception;

import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.directory.api.ldap.model.message.ResultCodeEnum;

public class LDAPExceptionFault extends ActivityFault {

    /**
     * Shared, mutable table filled once by the static block. Each value is 500000 plus its key,
     * written as six digits: 49 gives "500049" and 4096 gives "504096". Keys that are not listed,
     * such as 15, 22 or 70, return null from get.
     */
    public static HashMap<Integer,String> errorCode =new HashMap<Integer,String>();
    static {
    	// -1 is the only entry that breaks the 500000-plus-key rule: it gives "501000", not
    	// "499999".
    	errorCode.put(-1,  "501000");
    	errorCode.put(0,	"500000");
    	errorCode.put(1,	"500001");
    	errorCode.put(2,	"500002");
    	errorCode.put(3,	"500003");
    	errorCode.put(4,	"500004");
    	errorCode.put(5,	"500005");
    	errorCode.put(6,	"500006");
    	errorCode.put(7,	"500007");
    	errorCode.put(8,	"500008");
    	errorCode.put(9,	"500009");
    	errorCode.put(10, 	"500010");
    	errorCode.put(11, 	"500011");
    	errorCode.put(12, 	"500012");
    	errorCode.put(13, 	"500013");
    	errorCode.put(14, 	"500014");
    	errorCode.put(16, 	"500016");
    	errorCode.put(17, 	"500017");
    	errorCode.put(18, 	"500018");
    	errorCode.put(19, 	"500019");
    	errorCode.put(20, 	"500020");
    	errorCode.put(21, 	"500021");
    	errorCode.put(32, 	"500032");
    	errorCode.put(33, 	"500033");
    	errorCode.put(34, 	"500034");
    	errorCode.put(35, 	"500035");
    	errorCode.put(36, 	"500036");
    	errorCode.put(48,		"500048");
    	errorCode.put(49,		"500049");
    	errorCode.put(50,		"500050");
    	errorCode.put(51,		"500051");
    	errorCode.put(52,		"500052");
    	errorCode.put(53,		"500053");
    	errorCode.put(54,		"500054");
    	errorCode.put(64,		"500064");
    	errorCode.put(65,		"500065");
    	errorCode.put(66,		"500066");
    	errorCode.put(67,		"500067");
    	errorCode.put(68,		"500068");
    	errorCode.put(69,		"500069");
    	errorCode.put(71,		"500071");
    	errorCode.put(80,		"500080");
    	errorCode.put(118,		"500118");
    	errorCode.put(119,		"500119");
    	errorCode.put(120,		"500120");
    	errorCode.put(121,		"500121");
    	errorCode.put(122,		"500122");
    	// The largest key; every key between 122 and 4096 is absent from the table.
    	errorCode.put(4096,		"504096");
    	
    }

    /**
     * The parameter named errorCode hides the static table inside this constructor, and the string
     * goes to the superclass unchanged.
     */
    public LDAPExceptionFault(ActivityContext<?> ctx, String errorCode) {
        super(ctx, errorCode);
    }

    /**
     * Passes the caller's fault code and fault text through to the superclass unchanged.
     */
    public LDAPExceptionFault(ActivityContext<?> ctx, String faultCode, String faultString) {
        super(ctx, faultCode, faultString);
    }

    /**
     * Combines the bundle message and its parameters into one LocalizedMessage for the superclass.
     */
    public LDAPExceptionFault(ActivityContext<?> ctx, BundleMessage Bundlemessage, Object[] params) {
        super(ctx, new LocalizedMessage(
                Bundlemessage, params));
    }

    /**
     * Same namespace and local name as the event source fault, so both fault types report the same
     * LDAPException element.
     */
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/ldap/7.1/ldapExceptions", "LDAPException");
    }

    /**
     * The bundle message is looked up before the superclass runs. A null rce makes the switch in
     * handleException throw NullPointerException, so no fault is built.
     */
    public LDAPExceptionFault(ActivityContext<?> ctx, ResultCodeEnum rce) {
        super(ctx, new LocalizedMessage(handleException(rce)));
    }

// Result codes without a bundle message yield null.
protected static BundleMessage handleException(ResultCodeEnum rce){

	// Each listed constant maps one-to-one to the bundle entry of the same name with an EX_
	// prefix: INVALID_CREDENTIALS gives EX_INVALID_CREDENTIALS, and BUSY gives EX_BUSY.
	switch(rce){ 
	// SUCCESS and the two compare results also get a message, so this method returns non-null for
	// them just as it does for the other listed codes.
	case SUCCESS:
		return BWLDAPPaletteMessageBundle.EX_SUCCESS;
	case COMPARE_FALSE:
		return BWLDAPPaletteMessageBundle.EX_COMPARE_FALSE;
	case COMPARE_TRUE:
		return BWLDAPPaletteMessageBundle.EX_COMPARE_TRUE;
	case REFERRAL:
		return BWLDAPPaletteMessageBundle.EX_REFERRAL;
	case SASL_BIND_IN_PROGRESS:
		return BWLDAPPaletteMessageBundle.EX_SASL_BIND_IN_PROGRESS;
	case AUTH_METHOD_NOT_SUPPORTED:
		return BWLDAPPaletteMessageBundle.EX_AUTH_METHOD_NOT_SUPPORTED;
	case STRONG_AUTH_REQUIRED:
		return BWLDAPPaletteMessageBundle.EX_STRONG_AUTH_REQUIRED;
	case CONFIDENTIALITY_REQUIRED:
		return BWLDAPPaletteMessageBundle.EX_CONFIDENTIALITY_REQUIRED;
	case ALIAS_DEREFERENCING_PROBLEM:
		return BWLDAPPaletteMessageBundle.EX_ALIAS_DEREFERENCING_PROBLEM;
	case INAPPROPRIATE_AUTHENTICATION:
		return BWLDAPPaletteMessageBundle.EX_INAPPROPRIATE_AUTHENTICATION;
	case INVALID_CREDENTIALS:
		return BWLDAPPaletteMessageBundle.EX_INVALID_CREDENTIALS;
	case INSUFFICIENT_ACCESS_RIGHTS:
		return BWLDAPPaletteMessageBundle.EX_INSUFFICIENT_ACCESS_RIGHTS;
	case PROTOCOL_ERROR:
		return BWLDAPPaletteMessageBundle.EX_PROTOCOL_ERROR;
	case TIME_LIMIT_EXCEEDED:
		return BWLDAPPaletteMessageBundle.EX_TIME_LIMIT_EXCEEDED;
	case SIZE_LIMIT_EXCEEDED:
		return BWLDAPPaletteMessageBundle.EX_SIZE_LIMIT_EXCEEDED;
	case ADMIN_LIMIT_EXCEEDED:
		return BWLDAPPaletteMessageBundle.EX_ADMIN_LIMIT_EXCEEDED;
	case UNAVAILABLE_CRITICAL_EXTENSION:
		return BWLDAPPaletteMessageBundle.EX_UNAVAILABLE_CRITICAL_EXTENSION;
	case BUSY:
		return BWLDAPPaletteMessageBundle.EX_BUSY;
	case UNAVAILABLE:
		return BWLDAPPaletteMessageBundle.EX_UNAVAILABLE;
	case UNWILLING_TO_PERFORM:
		return BWLDAPPaletteMessageBundle.EX_UNWILLING_TO_PERFORM;
	case LOOP_DETECT:
		return BWLDAPPaletteMessageBundle.EX_LOOP_DETECT;
	case NO_SUCH_ATTRIBUTE:
		return BWLDAPPaletteMessageBundle.EX_NO_SUCH_ATTRIBUTE;
	case UNDEFINED_ATTRIBUTE_TYPE:
		return BWLDAPPaletteMessageBundle.EX_UNDEFINED_ATTRIBUTE_TYPE;
	case INAPPROPRIATE_MATCHING:
		return BWLDAPPaletteMessageBundle.EX_INAPPROPRIATE_MATCHING;
	case CONSTRAINT_VIOLATION:
		return BWLDAPPaletteMessageBundle.EX_CONSTRAINT_VIOLATION;
	case ATTRIBUTE_OR_VALUE_EXISTS:
		return BWLDAPPaletteMessageBundle.EX_ATTRIBUTE_OR_VALUE_EXISTS;
	case INVALID_ATTRIBUTE_SYNTAX:
		return BWLDAPPaletteMessageBundle.EX_INVALID_ATTRIBUTE_SYNTAX;
	case NO_SUCH_OBJECT:
		return BWLDAPPaletteMessageBundle.EX_NO_SUCH_OBJECT;
	case ALIAS_PROBLEM:
		return BWLDAPPaletteMessageBundle.EX_ALIAS_PROBLEM;
	case INVALID_DN_SYNTAX:
		return BWLDAPPaletteMessageBundle.EX_INVALID_DN_SYNTAX;
	case NAMING_VIOLATION:
		return BWLDAPPaletteMessageBundle.EX_NAMING_VIOLATION;
	case OBJECT_CLASS_VIOLATION:
		return BWLDAPPaletteMessageBundle.EX_OBJECT_CLASS_VIOLATION;
	case NOT_ALLOWED_ON_RDN:
		return BWLDAPPaletteMessageBundle.EX_NOT_ALLOWED_ON_RDN;
	case ENTRY_ALREADY_EXISTS:
		return BWLDAPPaletteMessageBundle.EX_ENTRY_ALREADY_EXISTS;
	case OBJECT_CLASS_MODS_PROHIBITED:
		return BWLDAPPaletteMessageBundle.EX_OBJECT_CLASS_MODS_PROHIBITED;
	case AFFECTS_MULTIPLE_DSAS:
		return BWLDAPPaletteMessageBundle.EX_AFFECTS_MULTIPLE_DSAS;
	case OTHER:
		return BWLDAPPaletteMessageBundle.EX_OTHER;
	case CANCELED:
		return BWLDAPPaletteMessageBundle.EX_CANCELED;
	case NO_SUCH_OPERATION:
		return BWLDAPPaletteMessageBundle.EX_NO_SUCH_OPERATION;
	case TOO_LATE:
		return BWLDAPPaletteMessageBundle.EX_TOO_LATE;
	case CANNOT_CANCEL:
		return BWLDAPPaletteMessageBundle.EX_CANNOT_CANCEL;
	// UNKNOWN has its own case and does not fall through to default.
	case UNKNOWN:
		return BWLDAPPaletteMessageBundle.EX_UNKNOWN;
		default:
			return null;
	}
}
    
}
