// Stand-in for the older XML data API's WSDL model: the WSDL documents of one namespace.
package com.tibco.xml.ws.wsdl;

public interface WsNamespace {
}
