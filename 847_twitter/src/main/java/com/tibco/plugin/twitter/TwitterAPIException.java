/*
 * Exception whose error data is typed by the TwitterAPIException element of the plugin's exception
 * schema. Each constructor hands its code, parameters or cause to PluginException, then wraps the
 * base error element in a document and attaches it as data.
 */
package com.tibco.plugin.twitter;

import com.tibco.plugin.PluginException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public class TwitterAPIException extends PluginException {

    //Register the Twitter message resource bundle
    static {
        // Runs once when the class loads, before any constructor, so the Twitter bundle is
        // registered before a code of this type is resolved.
        addResourceBundle("Twitter", MessageCode.class.getName());
    }

    public TwitterAPIException(String messageCode){
        super(messageCode);
        setData(createErrorMessage());
    }

    public TwitterAPIException(String messageCode, Object[] array) {
        super(messageCode, array);
        setData(createErrorMessage());
    }

    public TwitterAPIException(String s, XiNode xinode, Object param) {
        super(xinode, s, param);
        setData(createErrorMessage());
    }

    public TwitterAPIException(String s, Object param) {
        super(s, param);
        setData(createErrorMessage());

    }

    public TwitterAPIException(Throwable e, String s) {
        super(e, s, new Object[0]);
        setData(createErrorMessage());
    }

    public TwitterAPIException(Throwable e) {
        super(e, (String) null, new Object[0]);
        setData(createErrorMessage());
    }

    /**
     * Unlike the other constructors, this one assigns the inherited cause field and then calls
     * init. init writes the data field directly instead of going through setData. cause is set
     * first so it is already in place when the error element is built.
     */
    public TwitterAPIException(Throwable e, String s, Object array[]) {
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
        return(TwitterPluginExceptionLoader.getInstance().getTwitterAPIException());
    }

    //Creates the error xml document wrapping the error message element.
    protected XiNode createErrorMessage(){
        XiNode error_msg = super.createErrorMessageElement();
        XiNode root = super.wrappInADocument(error_msg);
        return root;
    }

}
