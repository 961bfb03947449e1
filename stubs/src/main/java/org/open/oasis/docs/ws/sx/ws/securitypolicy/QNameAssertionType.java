// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy;

import org.eclipse.emf.ecore.EObject;

/** An assertion named by its element alone (such as sp:HttpBasicAuthentication): it has no content. */
public interface QNameAssertionType extends EObject {
}
