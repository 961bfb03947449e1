/*
 * Base for the Salesforce plugin's exceptions: it registers the plugin's message bundle with
 * PluginException, forwards error codes and message parameters to the parent constructors, and
 * supplies helpers that build the XML error payload. A subclass builds its payload with
 * createErrorMessage, or with its own variant built on setParam, and passes the result to setData.
 * The schema element describing the payload is either passed into a constructor and kept in
 * exceptionType, or returned by a subclass override of getExceptionType.
 */
package com.tibco.plugin.salesforce.exception;

import com.tibco.plugin.PluginException;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;

public abstract class SalesforceException extends PluginException {
    static String Salesforce_PLUGIN_MSG = "SalesforcePLUGIN";
    static String Salesforce_PACKAGE = "com.tibco.plugin.salesforce.MessageCode";
    static {
        PluginException.addResourceBundle(Salesforce_PLUGIN_MSG, Salesforce_PACKAGE);
    }

    public SalesforceException(String errorCode) {
        super(errorCode);
    }

    /**
     * Only the constructors that take an SmElement set this; with any other constructor it stays
     * null unless a subclass overrides getExceptionType.
     */
    private SmElement exceptionType;

    public SalesforceException(Throwable cause, String errorCode,
                                     Object param1, SmElement exceptionType) {
        this(cause, errorCode, param1);
        this.exceptionType = exceptionType;
    }

    public SalesforceException(Throwable cause, String errorCode,
                                     Object param1) {
        super(cause, errorCode, param1);
    }

    public SalesforceException(String errorCode,
                                     Object param1, SmElement exceptionType) {
        this(errorCode, param1);
        this.exceptionType = exceptionType;
    }

    public SalesforceException(String errorCode,
                                     Object param1) {
        super(errorCode, param1);
    }

    public SalesforceException(Throwable cause,
                             String errorCode,
                             Object param1,
                             Object param2, SmElement exceptionType) {
        this(cause, errorCode, param1, param2);
        this.exceptionType = exceptionType;
    }

    public SalesforceException(Throwable cause,
                             String errorCode,
                             Object param1,
                             Object param2) {
        super(cause, errorCode, param1, param2);
    }

    public SalesforceException(String errorCode,
                                     Object param1, Object param2) {
        super(errorCode, param1, param2);
    }

    public SalesforceException(String errorCode,
                                     Object param1, Object param2, Object param3) {
        super(errorCode, param1, param2, param3);
    }

    public SalesforceException(String errorCode,
                                     Object param1, Object param2, Object param3, Object param4){
            super(errorCode, param1, param2, param3, param4);
    }

    public SalesforceException(String errorCode,
                                     Object param1, Object param2, Object param3, Object param4,
                                     Object param5) {
            super(errorCode, param1, param2, param3, param4, param5);
    }

    public SalesforceException(String errorCode,
                                     Object param1, Object param2, Object param3, Object param4,
                                     Object param5, Object param6) {
            super(errorCode, param1, param2, param3, param4, param5, param6);
    }

    public SalesforceException(String errorCode,
                                     Object param1, Object param2, Object param3, Object param4,
                                     Object param5, Object param6, Object param7) {
            super(errorCode, param1, param2, param3, param4, param5, param6, param7);
    }

    public SalesforceException(String errorCode,
                                     Object param1, Object param2, Object param3, Object param4,
                                     Object param5, Object param6, Object param7, Object param8) {
            super(errorCode, param1, param2, param3, param4, param5, param6, param7, param8);
    }

    public SalesforceException(String errorCode,
                                     Object[] params) {
        super(errorCode, params);
    }

    public SalesforceException(XiNode data, String errorCode) {
        super(data, errorCode);
    }

    public SalesforceException(XiNode data, String errorCode,
                                     Object param1) {
        super(data, errorCode, param1);
    }

    public SalesforceException(XiNode data, String errorCode,
                                     Object param1, Object param2) {
        super(data, errorCode, param1, param2);
    }

    /**
     * Appends a child named target and then sets its text; a null paramVal is written as an empty
     * string, so the element is present either way.
     */
    public static void setParam(XiNode xiNode, ExpandedName target, String paramVal) {
        xiNode.appendElement(target);
        XiChild.setChildValue(xiNode, target, paramVal == null ? "" : paramVal);
    }

    /**
     * Forwards to getExceptionType, so the element reported follows whichever override or
     * constructor argument supplies the type.
     */
    protected SmElement getExceptionElement() {
        return getExceptionType();
    }

    /**
     * Starts from the parent's base error element and adds one child per name, pairing names and
     * values by index; for example, names {methodName, details} with values {query, null} give
     * methodName=query and an empty details, in that order. If either array is null, the base
     * element is returned without children; arrays of different lengths throw a RuntimeException.
     */
    protected XiNode createErrorMessageElement(String[] expandedNames, String[] paramVals) {
        XiNode exceptionData = super.createErrorMessageElement();
        if (expandedNames == null || paramVals == null) {
            return exceptionData;
        }
        if (expandedNames.length != paramVals.length) {
            throw new RuntimeException("Program Exception: Parameter is not correct.");
        }
        for (int i = 0; i < expandedNames.length; i++) {
            setParam(exceptionData, ExpandedName.makeName(expandedNames[i]), paramVals[i]);
        }
        return exceptionData;
    }

    /**
     * Builds the element with the parameters above and passes it through wrappInADocument; the
     * result is what subclasses hand to setData.
     */
    protected XiNode createErrorMessage(String[] expandedNames, String[] paramVals) {
        XiNode exceptionData = createErrorMessageElement(expandedNames, paramVals);
        XiNode exceptionDocument = wrappInADocument(exceptionData);
        return exceptionDocument;
    }

    /**
     * Returns the value given to a constructor, or null if none was given; subclasses that look
     * their type up in SalesforcePluginExceptionsLoader override this.
     */
    public SmElement getExceptionType() {
        return exceptionType;
    }

}
