package com.tibco.bw.binding.soap.runtime.axis2;

import org.apache.axis2.builder.MTOMBuilder;

/** Builds an MTOM message from its MIME parts; BWMIMEBuilder hands it the attachments. */
public class BWMTOMBuilder extends MTOMBuilder {
}
