/*
 * Immutable value holding one policy configuration as a DOM element, keyed by its configuration
 * id, with a validity flag and optional message and detail text. The four-argument constructor
 * forwards to the five-argument one with a null detail, so both constructors share one set of null
 * checks.
 */
package com.tibco.bw.core.runtime.api.governance;

import org.w3c.dom.Element;

public class PolicyDescriptor {

    private final String configurationId;
    private final Element configuration;
    private final boolean valid;
    private final String message;
    private final String messageDetail;

    public PolicyDescriptor(String configurationId, Element configuration, boolean valid, String message) {
        this(configurationId, configuration, valid, message, null);
    }

    public PolicyDescriptor(String configurationId, Element configuration, boolean valid, String message,
            String messageDetail) {
        this.configurationId = configurationId;
        // Only the id and the configuration are required. Message and detail may stay null, so a
        // four-argument call always leaves getMessageDetail() returning null.
        if (this.configurationId == null) {
            throw new IllegalArgumentException("null configurationId");
        }
        this.configuration = configuration;
        if (this.configuration == null) {
            throw new IllegalArgumentException("null configuration");
        }
        this.valid = valid;
        this.message = message;
        this.messageDetail = messageDetail;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public Element getConfiguration() {
        return configuration;
    }

    public boolean isValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageDetail() {
        return messageDetail;
    }
}
