/*
 * General SCA service runtime fault. Each constructor hands the superclass a wrapped exception, a
 * plain string, or the getMessage text of a LocalizedMessage, optionally with a cause.
 */
package com.tibco.bw.binding.soap;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.osoa.sca.ServiceRuntimeException;

public class DefaultFault extends ServiceRuntimeException {

	public DefaultFault(Exception exp) {
		super(exp);
	}

	public DefaultFault(String string) {
		super(string);
	}

	public DefaultFault(LocalizedMessage locMsg, Throwable exp, QName faultName, String messageCode) {
		super(locMsg.getMessage(), exp);
	}

	public DefaultFault(LocalizedMessage locMsg) {
		super(locMsg.getMessage());
	}

	public DefaultFault(LocalizedMessage locMsg, Throwable exp) {
		super(locMsg.getMessage(), exp);
	}

}
