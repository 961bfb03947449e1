package com.tibco.bw.binding.soap.runtime.reference.http;

import org.apache.axis2.transport.http.impl.httpclient4.HTTPClient4TransportSender;

/** Sends the requests of SOAP references over HTTP and HTTPS with Apache HttpComponents. */
public class HTTPComponentTransportRequester extends HTTPClient4TransportSender {
}
