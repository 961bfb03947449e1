// Stand-in for the service bindings' SOAP configuration (com.tibco.bw.service.binding.soap.config): only what the project calls.
package com.tibco.bw.service.binding.soap.config;

import com.tibco.bw.service.config.ec.MessageConfiguration;

/** The configuration of a SOAP message: its context binding and its headers. */
public interface SoapMessageConfiguration extends MessageConfiguration {
}
