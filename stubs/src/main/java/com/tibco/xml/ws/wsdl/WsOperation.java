// Stand-in for the older XML data API's WSDL model: an operation of a WSDL port type.
package com.tibco.xml.ws.wsdl;

public interface WsOperation {

	String getLocalName();

	WsOperationMessage[] getMessages(WsMessageKind kind);
}
