/*
 * Exception whose error data is typed by the TwitterPluginException element of the plugin's
 * exception schema. OAuth.extractOAuthParameters throws it for missing parameters and failed
 * resource lookups. Each constructor gives its code, parameters or cause to PluginException, then
 * wraps the base error element in a document and sets it as data.
 */
package com.tibco.plugin.twitter;

import com.tibco.plugin.PluginException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

/**
 * Generic twitter plugin exception
 */
public class TwitterPluginException extends PluginException {

    //Register the Twitter message resource bundle
    static {
        // Executes once at class load, before any instance is built, so the Twitter bundle is
        // registered ahead of resolving this exception's codes.
        addResourceBundle("Twitter", MessageCode.class.getName());
    }

    public TwitterPluginException(String messageCode){
        super(messageCode);
        setData(createErrorMessage());
    }

    public TwitterPluginException(String messageCode, Object[] array) {
        super(messageCode, array);
        setData(createErrorMessage());
    }

    public TwitterPluginException(String s, XiNode xinode, Object param) {
        super(xinode, s, param);
        setData(createErrorMessage());
    }

    public TwitterPluginException(String s, Object param) {
        super(s, param);
        setData(createErrorMessage());

    }

    public TwitterPluginException(Throwable e, String s) {
        super(e, s, new Object[0]);
        setData(createErrorMessage());
    }

    public TwitterPluginException(Throwable e) {
        super(e, (String) null, new Object[0]);
        setData(createErrorMessage());
    }

    /**
     * Differs from the other constructors: it assigns cause directly, then init stores the wrapped
     * error element in the data field without setData. The order puts the cause in place before
     * the element is created.
     */
    public TwitterPluginException(Throwable e, String s, Object array[]) {
        super(s, array);
        cause = e;
        init();
    }

    private void init() {
        XiNode error_msg = createErrorMessageElement();
        data = super.wrappInADocument(error_msg);
    }

    @Override
    protected SmElement getExceptionType() {
        // Asking the loader here creates it and loads the schema on first use.
        return(TwitterPluginExceptionLoader.getInstance().getTwitterPluginException());
    }

    //Creates the error xml document wrapping the error message element.
    protected XiNode createErrorMessage(){
        XiNode error_msg = super.createErrorMessageElement();
        XiNode root = super.wrappInADocument(error_msg);
        return root;
    }

}
