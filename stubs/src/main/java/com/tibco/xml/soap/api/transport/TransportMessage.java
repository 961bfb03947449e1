// Stand-in for the older XML engine's SOAP transport: a message as a transport carries it (a type only here).
package com.tibco.xml.soap.api.transport;

public interface TransportMessage {
}
