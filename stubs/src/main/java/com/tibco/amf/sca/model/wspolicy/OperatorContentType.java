// Stand-in for the WS-Policy model of the platform (com.tibco.amf.sca.model.wspolicy): only what the project calls.
package com.tibco.amf.sca.model.wspolicy;

import org.eclipse.emf.ecore.EObject;

/** The content of a policy operator: nested policies, All and ExactlyOne, references, any content. */
public interface OperatorContentType extends EObject {
}
