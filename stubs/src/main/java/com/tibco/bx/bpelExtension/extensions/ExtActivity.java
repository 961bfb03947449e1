// Stand-in for the process engine's BPEL extension model (not rebuilt): an internal activity (<tibex:extActivity>:
// call process, shared variables, notify and wait, checkpoint), its type and configuration.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.emf.ecore.EObject;

public interface ExtActivity extends ExtensionActivity {

	/** The internal activity's type, such as bw.internal.checkpoint. */
	String getType();

	EObject getConfig();
}
