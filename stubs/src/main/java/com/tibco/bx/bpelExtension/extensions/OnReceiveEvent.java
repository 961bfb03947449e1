// Stand-in for the process engine's BPEL extension model (not rebuilt): an event handler's receive-event branch.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.Activity;
import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface OnReceiveEvent extends ExtensibilityElement {

	Activity getActivity();
}
