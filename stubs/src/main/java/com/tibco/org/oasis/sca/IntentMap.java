// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The qualifiers by which an identity set provides one intent. */
public interface IntentMap extends EObject {
	QName getProvides();

	void setProvides(QName value);

	EList<Qualifier> getQualifier();
}
