/*
 * Shared constants for design-time validation: namespace URIs, QNames for the attributes and
 * elements read from process models, QNames for the primitive property types, preference keys and
 * severity strings. Members of an interface are implicitly public, static and final, so every
 * value here is a fixed constant. Two of them are read by BWPolicyValidationHelper: ERROR is
 * compared with a severity value ignoring case.
 */
package com.tibco.bw.core.validation.utils;

import javax.xml.namespace.QName;

public interface BWConstants {
    /**
     * TIBX_NS is the namespace of AT_GROUP, AT_COUNTER_NAME and every ND_ QName except
     * ND_BWACTIVITY, so changing it changes all of those together.
     */
    public static final String					TIBX_NS							= "http://www.tibco.com/bpel/2007/extensions";
    public static final String					BWEXT_NS						= "http://tns.tibco.com/bw/model/core/bwext";
    public static final String                  SHARED_CONTEXT_SERVICE                  =                  "__BW_6_Shared_Context_Service_";  //$NON-NLS-1$

    /**
     * These four QNames have no namespace, and QName equality compares both namespace URI and
     * local part, so they match only unqualified names.
     */
    public static final QName					AT_ACTIVITY_INPUT_VAR			= new QName("inputVariable");
    public static final QName					AT_ACTIVITY_OUTPUT_VAR			= new QName("outputVariable");
    public static final QName					AT_ACTIVITYTYPEID				= new QName("activityTypeID");
    public static final QName					AT_ES_OUTPUT_VAR				= new QName("variable");
    public static final QName					AT_GROUP						= new QName(TIBX_NS, "group");
    public static final QName					AT_COUNTER_NAME					= new QName(TIBX_NS, "counterName");

    public static final QName					ND_CONFIG						= new QName(TIBX_NS, "config");
    public static final QName					ND_DESIGNEXPRESSION				= new QName(TIBX_NS, "DesignExpression");
    public static final QName					ND_EXPRESSION					= new QName(TIBX_NS, "expression");
    public static final QName					ND_EVENTSOURCE					= new QName(TIBX_NS, "eventSource");
    /**
     * ND_BWACTIVITY is the only element QName here in BWEXT_NS rather than TIBX_NS.
     */
    public static final QName					ND_BWACTIVITY					= new QName(BWEXT_NS, "BWActivity");
    public static final QName					ND_ACTIVITY_EXTN 				= new QName(TIBX_NS, "activityExtension");
    public static final QName					ND_RECEIVE_EVENT 				= new QName(TIBX_NS, "receiveEvent");

    /**
     * QName equality ignores the prefix, so "xs" and "tib" are only display hints and lookups
     * match on namespace and local part alone.
     */
    public static final QName					INTEGER_PRIMITIVE				= new QName(
            "http://www.w3.org/2001/XMLSchema", "integer", "xs");

    public static final QName					BOOLEAN_PRIMITIVE				= new QName(
            "http://www.w3.org/2001/XMLSchema", "boolean", "xs");

    public static final QName					STRING_PRIMITIVE				= new QName(
            "http://www.w3.org/2001/XMLSchema", "string", "xs");

    /**
     * PASSWORD_PRIMITIVE is the one type QName outside the namespace shared by the other
     * primitives.
     */
    public static final QName					PASSWORD_PRIMITIVE				= new QName(
            "http://ns.tibco.com/bw/property", "password", "tib");

    public static final QName					DOUBLE_PRIMITIVE				= new QName(
            "http://www.w3.org/2001/XMLSchema", "double", "xs");

    public static final QName					DATE_PRIMITIVE					= new QName(
            "http://www.w3.org/2001/XMLSchema", "date", "xs");

    public static final QName					DATETIME_PRIMITIVE				= new QName(
            "http://www.w3.org/2001/XMLSchema", "dateTime", "xs");

    public static final QName					FLOAT_PRIMITIVE					= new QName(
            "http://www.w3.org/2001/XMLSchema", "float", "xs");

    public static final QName					HEXBINARY_PRIMITIVE				= new QName(
            "http://www.w3.org/2001/XMLSchema", "hexBinary", "xs");

    public static final QName					TIME_PRIMITIVE					= new QName(
            "http://www.w3.org/2001/XMLSchema", "time", "xs");

    public static final String	VERSIONQUALIFIER_VALIDATION_PREFERENCE_KEY = "versionqualifier.validation.preference";

    /**
     * Severity strings; a validation result counts as an error only when its severity equals ERROR
     * ignoring case, so "ERROR" and "Error" both qualify.
     */
    public static final String	ERROR		= "error";
    public static final String	WARNING		= "warning";

    public static final String	PREFERENCE_IGNOREERRORS	= "tibco.preference.bw.core.design.resource.validatation.ignoreerrors";

    /**
     * The keys from here to the end share one prefix and end in "errorlevel".
     */
    public static final String	RECOVER_ACVITY_ID_ERROR_LEVEL_PREFERENCE	= "tibco.preference.bw.core.design.resource.validatation.recover.activityid.errorlevel";

    public static final String	RECREATE_ACVITY_ID_ERROR_LEVEL_PREFERENCE	= "tibco.preference.bw.core.design.resource.validatation.recreate.activityid.errorlevel";
    
    public static final String  TRANSITION_RUNTIME_EXPR_LANG_ERROR_LEVEL = "tibco.preference.bw.core.design.resource.validatation.transition.runtime_expr_lang.errorlevel";
    
    public static final String  TRANSITION_SUCCESS_WITH_NO_CONDITION_EXPR_ERROR_LEVEL = "tibco.preference.bw.core.design.resource.validatation.transition.success_with_no_condition_expr.errorlevel";
    
    public static final String  SWAGGER_AND_WSDL_NOT_IN_SYNC_ERROR_LEVEL = "tibco.preference.bw.core.design.resource.validatation.swagger_and_wsdl_not_in_sync.errorlevel";
}
