/*
 * SCA service runtime exception for the SOAP binding. Each constructor passes the superclass a
 * wrapped exception, a plain string, or the getMessage text of a LocalizedMessage, rather than its
 * localized text, optionally together with a cause.
 */
package com.tibco.bw.binding.soap;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.osoa.sca.ServiceRuntimeException;

/**
 * This exception is thrown by a referenced binding.
 * 
 */
public class BWSOAPReferenceBindingException extends ServiceRuntimeException {

	public BWSOAPReferenceBindingException(Exception exp) {
		super(exp);
	}

	public BWSOAPReferenceBindingException(String string) {
		super(string);
	}

	public BWSOAPReferenceBindingException(LocalizedMessage locMsg, Throwable exp, QName faultName, String messageCode) {
		super(locMsg.getMessage(), exp);
	}

	public BWSOAPReferenceBindingException(LocalizedMessage locMsg) {
		super(locMsg.getMessage());
	}

	public BWSOAPReferenceBindingException(LocalizedMessage locMsg, Throwable exp) {
		super(locMsg.getMessage(), exp);
	}

}
