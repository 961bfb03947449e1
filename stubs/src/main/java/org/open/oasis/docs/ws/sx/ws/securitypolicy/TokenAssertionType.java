// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** A token assertion (such as sp:HttpsToken): its nested policy stands in its wildcard content. */
public interface TokenAssertionType extends EObject {
	/** The elements of other namespaces, each under its element feature, in document order. */
	FeatureMap getAny();
}
