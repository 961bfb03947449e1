// Stand-in for the older XML data API's WSDL model: a port of a WSDL service.
package com.tibco.xml.ws.wsdl;

public interface WsPort {

	String getLocalName();

	WsBinding getBinding();
}
