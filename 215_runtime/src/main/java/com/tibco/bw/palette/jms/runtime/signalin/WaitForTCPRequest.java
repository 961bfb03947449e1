/*
 * Exposes a JMS receive activity's injected connection factory and JMSSignalIn model to the
 * inherited AbstractJMSReceive logic through two overrides.
 */
package com.tibco.bw.palette.jms.runtime.signalin;

import com.tibco.bw.palette.jms.model.jms.JMSReceiver;
import com.tibco.bw.palette.jms.model.jms.JMSSignalIn;
import com.tibco.bw.palette.jms.runtime.receive.AbstractJMSReceive;
import com.tibco.bw.runtime.annotation.Property;

import javax.jms.ConnectionFactory;

public class WaitForTCPRequest<N> extends AbstractJMSReceive<N>{
   
    /**
     * Filled from the property named connectionReference, not from the field name.
     */
    @Property(name="connectionReference")
    public ConnectionFactory connectionFactory;

    @Property
    public JMSSignalIn model;

    @Override
    protected JMSReceiver getEventSourceModel() {
    	return model;
    }
	@Override
	public ConnectionFactory getConnectionFactory() {
		return connectionFactory;
	}

	

}
