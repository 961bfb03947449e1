package com.tibco.bw.core.runtime.api.interceptor;

import com.tibco.bw.core.runtime.api.context.BaseContext;
import com.tibco.bw.core.runtime.api.context.InvocationContext;
import com.tibco.bw.core.runtime.api.databinding.MessageFormat;

import javax.xml.namespace.QName;

/**
 * Handle passed to a MessageInterceptor for one message at one InterceptionPoint. The interceptor
 * settles it with proceed, proceed with a replacement message, fail or interrupt. getMessage with
 * a format and type returns the message in that representation. getSourceURI and getTargetURI
 * return either plain URIs or the path-style forms shown on them.
 */
public interface MessageInterception {

	/**
     * message interception point.
     */
    enum InterceptionPoint {
        /**
         * The constants are in the order of a call. First the request leaves the source and
         * reaches the target, then the reply leaves the target and reaches the source. By name,
         * the first three are request points and the last three are reply points.
         */
        AFTER_SOURCE_SENT_REQUEST,
        BEFORE_TARGET_RECEIVES_REQUEST,
        AFTER_TARGET_RECEIVED_REQUEST,
        /**
         * Reply points start here. Their order mirrors the three request points, with source and
         * target swapped.
         */
        AFTER_TARGET_SENT_REPLY,
        BEFORE_SOURCE_RECEIVES_REPLY,
        AFTER_SOURCE_RECEIVED_REPLY
    }
    
    /**
     * get InterceptionPoint
     * @return InterceptionPoint
     */
    InterceptionPoint getInterceptionPoint();
    
    /**
     * get the operation name
     * @return operation name
     */
    QName operationName();
    
    /**
     * get the InvocationContext the message is associated with
     * @return InvocationContext
     */
    InvocationContext getInvocationContext();
    
    /**
     * Is this a message interception for a request?
     * @return <code> true </code> if this is a message interception for a
     *         request, <code> false </code> if this is an interception for
     *         a reply
     */
    boolean isRequest();
    
    /**
     * Has any of the interceptors for processing this message so far indicated
     * that further processing of the interception point should be skipped?
     * @return <code> true </code> if the processing of the interception point
     *         has been interrupted, <code> false </code> otherwise
     */
    boolean isInterrupted();
    
    /**
     * Has this message interception encountered an exception while processing?
     * If the interception point is after source received reply, this will
     * return the error this is the result of.
     * @return <code> true </code> if the processing of the interception point
     *         has encountered an exception, <code> false </code> otherwise
     */
    boolean isException();
    
    /**
     * Get the exception this message interception encountered while processing.
     * @return the exception encountered during the processing of the
     *         interception point
     */
    Exception getException();
    
    /**
     * @param format The message format in which the returned object should be
     *               represented
     * @param objectType The desired type of the returned object
     * @return the message
     */
    Object getMessage(MessageFormat format, Class<?> objectType);
    
    /**
     * 
     * @return message
     */
    Object getMessage();
    
    /**
     * continue with interception
     */
    void proceed();
    
    /**
     * continue with interception with provided new message.
     * @param format The message format in which the returned object should be
     *               represented
     * @param objectType The desired type of the returned object
     * @param message The message object
     */
    void proceed(MessageFormat format, Class<?> objectType, Object message);
    
    /**
     * message interception come to an error
     * @param error is the exception raised during interception process
     */
    void fail(Exception error);
    
    /**
     * interrupt message interception
     * @param format
     * @param objectType
     * @param message
     */
    void interrupt(MessageFormat format, Class<?> objectType, Object message);
    
    /**
     * Returns the uri of the source 
     * @return the uri of the source, or format like /<componentName>#service(<serviceName>)/.../#operation(<operationName>)
     */
    String getSourceURI();
    
    /**
     * Returns the uri of the target, for references this is the uri of the service
     * being called, for services this is the uri of the service  
     * @return the uri of the target, or format like /componentName#service(serviceName), or
     * /componentName#reference(reference)...service(service)
     */
    String getTargetURI();
    
    /**
     * get BaseContext of the source
     * @return BaseContext
     */
    BaseContext getSourceBaseContext();
    
    /**
     * get BaseContext of the target
     * @return BaseContext
     */
    BaseContext getTargetBaseContext();
	
}
