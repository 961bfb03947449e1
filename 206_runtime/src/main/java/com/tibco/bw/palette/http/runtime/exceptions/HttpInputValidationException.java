package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * This is exception class for HTTP input validation errors.
 *
 */
public class HttpInputValidationException extends HTTPException {

	/**
	 * This is the only overload that accepts an EventSourceContext; all the others need an
	 * ActivityContext.
	 */
	public <N> HttpInputValidationException(EventSourceContext<N> ctx , String errorCode){
		super(ctx,errorCode);
	}

	public <N> HttpInputValidationException(ActivityContext<N> ctx , String errorCode){
		super(ctx,errorCode);
	}

	/**
	 * This method Creates an exceptions for string
	 * 
	 * @param ctx
	 * @param errorCode
	 * @param ErrMsg
	 */
	public <N> HttpInputValidationException( ActivityContext<N> ctx , String errorCode,String ErrMsg){
		super(ctx, errorCode, ErrMsg);
	}

	/**
	 * This method Creates an Custom new exception.
	 * 
	 * @param ctx
	 * @param message
	 */
	public <N> HttpInputValidationException(ActivityContext<N> ctx,
			LocalizedMessage message) {
		super(ctx, message);
	}

	/**
	 * This method Creates an exceptions with the passed exception.
	 * 
	 * @param ctx
	 * @param message
	 * @param e
	 */
	public <N> HttpInputValidationException(ActivityContext<N> ctx,
			LocalizedMessage message, Throwable e) {
		super(ctx, message, e);
	}

	/**
	 * Creates the exception from a bundle message.
	 * 
	 * @param ctx
	 * @param bundleMessageId
	 * @param t
	 *            Throwable used to wrap the root cause exception
	 */
	public <N> HttpInputValidationException(ActivityContext<N> ctx, BundleMessage bundleMessageId, Throwable t) {
		// A single Throwable after a BundleMessage selects this overload over the varargs one, so
		// it becomes the cause rather than a message argument.
		super(ctx, new LocalizedMessage(bundleMessageId), t);
	}

	/**
	 * Creates the exception from a bundle message with the passed arguments.
	 * 
	 * @param ctx
	 * @param bundleMessageId
	 * @param arguments
	 */
	public <N> HttpInputValidationException(ActivityContext<N> ctx, BundleMessage bundleMessageId, Object... arguments) {
		// Delegates with a null cause, so both varargs overloads build their LocalizedMessage the
		// same way.
		this(ctx, null, bundleMessageId, arguments);
	}

	/**
	 * Creates the exception from a bundle message with the passed arguments and throwable
	 * 
	 * @param ctx
	 * @param t
	 *            Throwable used to wrap the root cause exception
	 * @param bundleMessageId
	 * @param arguments
	 */
	public <N> HttpInputValidationException(ActivityContext<N> ctx, Throwable t, BundleMessage bundleMessageId,
			Object... arguments) {
		// The arguments array goes straight into the LocalizedMessage together with the bundle id.
		super(ctx, new LocalizedMessage(bundleMessageId, arguments), t);
	}
}
