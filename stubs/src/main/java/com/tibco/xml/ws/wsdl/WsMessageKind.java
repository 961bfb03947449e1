// Stand-in for the older XML data API's WSDL model: the kinds of a WSDL operation's messages.
package com.tibco.xml.ws.wsdl;

public enum WsMessageKind {
	INPUT, OUTPUT, FAULT
}
