/*
 * Gives subclasses a base endpoint that keeps its service, name and channel from the constructor
 * and gets its configuration and implementation in init, which also registers it with the channel;
 * destroy unregisters it. Operation lookups delegate to the implementation, so they need init to
 * have run first, or implementation is still null. Subclasses supply only address matching. The
 * active flag is changed only by activate and deactivate and is not passed to the channel.
 */
package com.tibco.bw.service.impl;

import com.tibco.bw.service.Channel;
import com.tibco.bw.service.Endpoint;
import com.tibco.bw.service.Lifecycle;
import com.tibco.bw.service.Operation;
import com.tibco.bw.service.Service;
import com.tibco.bw.service.ServiceImplementation;
import com.tibco.bw.service.ServiceInitException;
import com.tibco.bw.service.config.ec.ChannelType;
import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.xml.ws.wsdl.WsWsdl;

import java.io.IOException;
import java.util.Iterator;

public abstract class DefaultEndpoint implements Endpoint, Lifecycle {
    protected Service service;
    protected String name;
    protected Channel channel;
    protected EndpointConfiguration configuration;
    protected ServiceImplementation implementation;
    protected boolean active;

    @Override
    public abstract boolean matchAddress(String address);

    @Override
    public Service getService() {
        return service;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Channel getChannel() {
        return channel;
    }

    @Override
    public EndpointConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void init(EndpointConfiguration configuration, ServiceImplementation implementation)
            throws ServiceInitException {
        // Both fields are set before registration, so a channel that reads the configuration or
        // operations during registerEndpoint sees them set.
        this.configuration = configuration;
        this.implementation = implementation;
        channel.registerEndpoint(this);
    }

    @Override
    public void destroy() {
        channel.unregisterEndpoint(this);
    }

    @Override
    public Iterator getOperationNames() {
        return implementation.getOperationNames();
    }

    @Override
    public Operation getOperation(String name) {
        return implementation.getOperation(name);
    }

    @Override
    public Operation getOperation() {
        // Returns whichever operation the implementation's collection yields first, so with
        // several operations the choice follows that collection's iteration order; with none it
        // throws.
        Iterator opnames = implementation.getOperations().iterator();
        if(opnames.hasNext()) {
            return (Operation) opnames.next();
        }
        else {
            throw new IllegalStateException("The service has no operations");
        }
    }

    @Override
    public boolean isOfChannelType(ChannelType channelType) {
        // Reads the configuration set in init and compares types with equals; before init,
        // configuration is null and this throws NullPointerException.
        return this.getConfiguration().getType().equals(channelType);
    }

    @Override
    public Iterator getOperations() {
        return implementation.getOperations().iterator();
    }

    @Override
    public WsWsdl getWsdl(String addr) {
        throw new IllegalStateException("Not supported");
    }

    @Override
    public void activate() throws IOException {
        active = true;
    }

    @Override
    public void deactivate() {
        active = false;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public DefaultEndpoint(Service service, String name, Channel channel) {
        this.service = service;
        this.name = name;
        this.channel = channel;
    }
}
