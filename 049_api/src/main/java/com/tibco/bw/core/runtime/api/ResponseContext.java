/*
 * Answers a request: confirm it, reply with results, send a fault with its element QName, or
 * report a ServiceRuntimeException.
 */
package com.tibco.bw.core.runtime.api;

import javax.xml.namespace.QName;

import org.osoa.sca.ServiceRuntimeException;

public interface ResponseContext {

    public QName getOperationName();

    public void confirm();

    public <N> void reply(MessageContext msgContext, N[] resultObjs);

    public <N> void fault(MessageContext msgContext, N[] fault, QName faultElementName);

    public void onException(ServiceRuntimeException ex);

}
