/*
 * A parsed endpoint configurations document, usable both as a namespace and as a document.
 */
package com.tibco.bw.service.config.ec.factory.tns;

import com.tibco.xml.tns.parse.TnsDocument;

public interface TnsEndpointConfigurations extends EndpointConfigurationsNamespace, TnsDocument {

}
