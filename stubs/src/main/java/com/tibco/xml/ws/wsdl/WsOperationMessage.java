// Stand-in for the older XML data API's WSDL model: a message of a WSDL operation.
package com.tibco.xml.ws.wsdl;

public interface WsOperationMessage {
}
