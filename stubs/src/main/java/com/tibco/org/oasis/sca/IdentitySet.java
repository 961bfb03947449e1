// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** The identities a shared resource uses for an intent: its intent maps, kept in its group. */
public interface IdentitySet extends EObject {
	String getName();

	void setName(String value);

	String getAppliesTo();

	void setAppliesTo(String value);

	/** The intents (QNames) that the set provides. */
	List<?> getProvides();

	void setProvides(List<?> value);

	/** The content, in document order: one entry for each intent map. */
	FeatureMap getGroup();

	/** The intent maps of the group. */
	EList<IntentMap> getIntentMap();
}
