/*
 * Exception type for the SFTP plug-in that carries a message-bundle error code plus positional
 * arguments, optionally with a cause and an XML data node, and hands all of them to
 * PluginException. A static initializer registers the plug-in's message bundle once, when the
 * class loads. Because of that, codes raised through any constructor can resolve to text. The two
 * static getMessage helpers resolve a code to formatted text without building an exception.
 */
package com.tibco.plugin.sp;

import com.tibco.plugin.PluginException;
import com.tibco.share.log.MessageBundleManager;
import com.tibco.xml.datamodel.XiNode;

/**
 * Exceptions that are raised by any transition in the SFTP
 * Plug-in.
 */

public class SFTPException extends PluginException {
    /**
     * Key under which FILE_PACKAGE is registered as a resource bundle; both values are read only
     * by the static block below.
     */
    static String	FILE_PLUGIN_MSG = "BW-SFTP";
    static String	FILE_PACKAGE =
            "com.tibco.plugin.sp.MessageCode";

    static {
        // Runs once at class load, so the bundle is registered before the first constructor or
        // static getMessage call goes through this class.
        addResourceBundle(FILE_PLUGIN_MSG, FILE_PACKAGE);
    }

    public SFTPException(String errorCode) {
        super(errorCode);
    }

    public SFTPException(String errorCode, Object arg1) {
        super(errorCode, arg1);
    }

    public SFTPException(String errorCode, Object arg1, Object arg2) {
        super(errorCode, arg1, arg2);
    }

    public SFTPException(String errorCode,
                           Object arg1, Object arg2, Object arg3) {
        super(errorCode, arg1, arg2, arg3);
    }

    public SFTPException(String errorCode,
                           Object arg1, Object arg2, Object arg3, Object arg4) {
        super(errorCode, arg1, arg2, arg3, arg4);
    }

    public SFTPException(String errorCode, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        super(errorCode, arg1, arg2, arg3, arg4, arg5);
    }

    public SFTPException(String errorCode, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
        super(errorCode, arg1, arg2, arg3, arg4, arg5, arg6);
    }

    public SFTPException(String errorCode, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
        super(errorCode, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    public SFTPException(String errorCode, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7,
                           Object arg8) {
        super(errorCode, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }

    public SFTPException(String errorCode, Object[] params) {
        super(errorCode, params);
    }

    public SFTPException(Throwable cause, String errorCode) {
        super(cause, errorCode);
    }

    public SFTPException(Throwable cause, String errorCode, Object arg1) {
        super(cause, errorCode, arg1);
    }

    public SFTPException(Throwable cause, String errorCode, Object arg1, Object arg2) {
        super(cause, errorCode, arg1, arg2);
    }


    /**
     * The public signature takes the code first, but the superclass receives the node first.
     */
    public SFTPException(String errorCode, XiNode node) {
        super(node, errorCode);
    }

    public SFTPException(XiNode node, String errorCode, Object arg1, Object arg2) {
        super(node, errorCode, arg1, arg2);
    }


    public SFTPException(Throwable cause, XiNode data, String errorCode, Object[] parms) {
        // If MessageBundleManager knows the code, the formatted text is passed as the message and
        // the raw code is kept alongside it. Otherwise the code itself becomes the message and
        // parms are not used; for example, an unregistered code "X" yields message "X".
        super(cause, data, MessageBundleManager.isValidMessage(errorCode) ? MessageBundleManager.getMessage(errorCode, parms) : errorCode, errorCode);
    }


    public SFTPException(Throwable cause, XiNode data, String errorCode) {
        super(cause, data, errorCode);
    }

    static public String getMessage(String errorCode, Object[] params) {
        return MessageBundleManager.getMessage(errorCode, params);
    }

    static public String getMessage(String errorCode) {
        // An empty argument array lets codes without placeholders format with no arguments.
        return MessageBundleManager.getMessage(errorCode, new Object[0]);
    }
}
