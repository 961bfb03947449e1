/*
 * Concrete sender that adds only the client factory to AbstractMarketoAPISender. The constructor
 * passes every setting unchanged to the superclass, and newClient supplies a MarketoRestClient.
 */
package com.tibco.bw.palette.marketorest.runtime.restclient.impl;

import com.tibco.bw.palette.marketorest.runtime.restclient.IMarketoRestClient;
import com.tibco.bw.palette.marketorest.runtime.util.ICommonLogger;

/**
 * General sender.
 */
public class DefaultSender<N> extends AbstractMarketoAPISender<N> {
    public DefaultSender(String marketoBaseURL,String identityURL, String clientId, String clientSecret, String srID, HttpConfigurationParam httpParam,int retryInterval, ICommonLogger logger) {
        super(marketoBaseURL,identityURL, clientId, clientSecret, srID, httpParam, retryInterval, logger);
    }


    @Override
    protected IMarketoRestClient newClient(String marketoBaseURL,
                                           String identityURL,
                                           String clientId,
                                           String clientSecret,
                                           String srID){
        // Only the identity URL, the credentials and srID reach the client; marketoBaseURL is
        // accepted but not passed on.
        return new MarketoRestClient(identityURL, clientId, clientSecret, srID);
    }
}
