/*
 * Result of handling a bundle event: a return code, an optional BaseException and a list of detail
 * strings, all changeable after construction through setters.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.neo.exception.BaseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class BundleEventHandlerResult {

	public enum ReturnCode {
		Continue, Warning, Abort
	};

	private ReturnCode code;
	private BaseException exception;
	private Collection<String> details;

	public BundleEventHandlerResult(ReturnCode code) {
		this.code = code;
		this.exception = null;
		// Starts with an empty ArrayList so getDetails never returns null unless setDetails is
		// given null.
		this.details = new ArrayList<String>();
	}

	public BundleEventHandlerResult(ReturnCode code, BaseException exception) {
		this.code = code;
		this.exception = exception;
		this.details = new ArrayList<String>();
	}

	public BundleEventHandlerResult(ReturnCode code, BaseException exception, String... details) {
		this.code = code;
		this.exception = exception;
		// Arrays.asList returns a fixed-size list backed by the array, so adding to getDetails
		// then throws UnsupportedOperationException; a null array falls back to a growable empty
		// list.
		this.details = ((details != null) ? Arrays.asList(details) : new ArrayList<String>());
	}

	public ReturnCode getCode() {
		return this.code;
	}

	public void setCode(ReturnCode code) {
		this.code = code;
	}

	public BaseException getException() {
		return this.exception;
	}

	/**
	 * Indicates whether an exception has been set on this result.
	 */
	public boolean hasError() {
		// Depends only on the exception: a result with code Abort and no exception gives false,
		// while Continue with an exception gives true.
		return (this.exception != null) ? true : false;
	}

	public void setException(BaseException exception) {
		this.exception = exception;
	}

	public Collection<String> getDetails() {
		return this.details;
	}

	public void setDetails(Collection<String> details) {
		this.details = details;
	}

}
