package com.tibco.bw.binding.soap.runtime.axis2;

import org.apache.axis2.transport.http.SOAPMessageFormatter;

/** Writes the SOAP messages of the binding, with their MIME attachments when there are any. */
public class SoapMessageFormatter extends SOAPMessageFormatter {
}
