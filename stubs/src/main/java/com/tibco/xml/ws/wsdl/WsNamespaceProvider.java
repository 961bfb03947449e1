// Stand-in for the older XML data API's WSDL model: the WSDL documents known by namespace.
package com.tibco.xml.ws.wsdl;

public interface WsNamespaceProvider {
}
