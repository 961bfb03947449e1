/*
 * Declares boolean checks for an HTTP transport configuration, covering its string features and
 * its session inactivity timeout.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration}.
 */
public interface HttpTransportConfigurationValidator {
    boolean validate();

    boolean validateEndpointURI(String value);
    boolean validateHttpConnector(String value);
    boolean validateHttpClient(String value);
    /**
     * This is overloaded with an int version below. An int argument such as 30 binds to the int
     * method, because an exact match wins over widening to long.
     */
    boolean validateSessionInactivityTimeout(long value);
    boolean validateSessionInactivityTimeout(int value);
}
