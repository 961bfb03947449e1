// Stand-in for the older XML data API's WSDL model: a binding of a WSDL document.
package com.tibco.xml.ws.wsdl;

public interface WsBinding {

	WsPortType getPortType();
}
