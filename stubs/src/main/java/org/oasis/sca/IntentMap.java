// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The qualifiers by which a policy set provides one intent. */
public interface IntentMap extends EObject {

	void setProvides(QName value);

	EList<Qualifier> getQualifierList();
}
