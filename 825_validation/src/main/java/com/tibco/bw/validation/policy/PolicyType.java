package com.tibco.bw.validation.policy;

/**
 * Lists of the policies supported by the apis
 */
public enum PolicyType {
    
    /**
     * Represent a Policy of type basic authentication
     */
    BASICAUTHENTICATION,
    
    /**
     * Represent a Policy of type basic credential mapping
     */
    BASICCREDENTIALMAPPING,
    
    /**
     * Represent a Policy of type WSSProvider
     */
    WSSPROVIDER,
    
    /**
     * Represent a Policy of type WSSConsumer
     */
    WSSCONSUMER;

}
