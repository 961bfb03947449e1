// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a wait for notification, and the key
// that pairs it.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.Expression;
import org.eclipse.emf.ecore.EObject;

public interface WaitForNotification extends EObject {

	Expression getKey();
}
