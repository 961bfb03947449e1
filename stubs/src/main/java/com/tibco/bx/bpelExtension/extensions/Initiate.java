// Stand-in for the process engine's BPEL extension model (not rebuilt): a correlation's <tibex:initiate>.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface Initiate extends ExtensibilityElement {
}
