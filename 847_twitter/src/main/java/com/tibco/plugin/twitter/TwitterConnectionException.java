/*
 * Exception whose error data is typed by the TwitterConnectionException element of the plugin's
 * exception schema. Each constructor passes its code, parameters or cause to PluginException, then
 * builds an XML document around the base error element and stores it as the exception's data.
 */
package com.tibco.plugin.twitter;

import com.tibco.plugin.PluginException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public class TwitterConnectionException extends PluginException {

    //Register the Twitter message resource bundle
    static {
        // Runs once when the class loads, ahead of any constructor, so the Twitter bundle is
        // registered before codes of this type are resolved.
        addResourceBundle("Twitter", MessageCode.class.getName());
    }

    public TwitterConnectionException(String messageCode){
        super(messageCode);
        setData(createErrorMessage());
    }

    public TwitterConnectionException(String messageCode, Object[] array) {
        super(messageCode, array);
        setData(createErrorMessage());
    }

    public TwitterConnectionException(String s, XiNode xinode, Object param) {
        super(xinode, s, param);
        setData(createErrorMessage());
    }

    public TwitterConnectionException(String s, Object param) {
        super(s, param);
        setData(createErrorMessage());

    }

    public TwitterConnectionException(Throwable e, String s) {
        super(e, s, new Object[0]);
        setData(createErrorMessage());
    }

    public TwitterConnectionException(Throwable e) {
        super(e, (String) null, new Object[0]);
        setData(createErrorMessage());
    }

    /**
     * This constructor alone sets the inherited cause field itself and fills data through init
     * rather than setData. The assignment comes first so the cause is present when the error
     * element is created.
     */
    public TwitterConnectionException(Throwable e, String s, Object array[]) {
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
        // Goes through the loader singleton, which loads the schema on the first call.
        return(TwitterPluginExceptionLoader.getInstance().getTwitterConnectionException());
    }

    //Creates the error xml document wrapping the error message element.
    protected XiNode createErrorMessage(){
        XiNode error_msg = super.createErrorMessageElement();
        XiNode root = super.wrappInADocument(error_msg);
        return root;
    }

}
