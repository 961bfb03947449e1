// Stand-in for the service bindings' SOAP configuration (com.tibco.bw.service.binding.soap.config): only what the project calls.
package com.tibco.bw.service.binding.soap.config;

import com.tibco.bw.service.config.ec.OperationConfiguration;

/** The configuration of a SOAP operation: its messages and its SOAP action. */
public interface SoapOperationConfiguration extends OperationConfiguration {

	String getSoapAction();
}
