/*
 * Holds the channel given at construction for subclasses, which create endpoints by name and
 * service; the channel is not passed to createEndpoint, so subclasses read the protected field.
 */
package com.tibco.bw.service.impl;

import com.tibco.bw.service.Channel;
import com.tibco.bw.service.Endpoint;
import com.tibco.bw.service.EndpointFactory;
import com.tibco.bw.service.Service;
import com.tibco.bw.service.config.ec.EndpointConfiguration;

public abstract class DefaultEndpointFactory implements EndpointFactory {
    protected Channel channel;

    @Override
    public abstract Endpoint createEndpoint(String name, Service service);

    protected void validateChannelType(EndpointConfiguration configuration) {
    }

    protected DefaultEndpointFactory(Channel channel) {
        this.channel = channel;
    }
}
