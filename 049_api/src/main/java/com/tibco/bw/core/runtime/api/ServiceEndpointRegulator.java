/*
 * Lifecycle of a regulator for one ServiceEndpoint: init takes the endpoint, and start and stop
 * each take a set of global alias keys. It also reports its consumer name, started state, message
 * data models and dependencies as a list of string maps.
 */
package com.tibco.bw.core.runtime.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ServiceEndpointRegulator {

    void init(ServiceEndpoint endpoint) throws ServiceEndpointRegulatorException;

    void destroy();

    void start(Set<String> globalAliaseKey) throws ServiceEndpointRegulatorException;

    void stop(Set<String> globalAliaseKey) throws ServiceEndpointRegulatorException;

    String getConsumerName();

    boolean isStarted();
    
    Endpoint.MessageDataModel[] getMessageDataModel();
    
    List<Map<String,String>> getDependencies();
}
