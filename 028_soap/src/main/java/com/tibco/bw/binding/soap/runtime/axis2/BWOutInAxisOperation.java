/*
 * Out-in operation whose clients are BWOutInAxisOperationClient instances instead of the default
 * Axis2 out-in client.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import javax.xml.namespace.QName;

import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.ServiceContext;
import org.apache.axis2.description.OutInAxisOperation;

public class BWOutInAxisOperation extends OutInAxisOperation{

    /**
     * Constructor BWOutInAxisOperation.
     * @param anonOutInOp
     */
    public BWOutInAxisOperation(QName anonOutInOp) {
        super(anonOutInOp);
    }
    
    /**
     * Each call builds a new client from this operation, the service context and the options.
     */
    public OperationClient createClient(ServiceContext sc, Options options) {
    	return new BWOutInAxisOperationClient(this, sc, options);
    }
}
