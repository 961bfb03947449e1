// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A named set of policies that provides intents for what it applies to: its intent maps, kept in its group. */
public interface PolicySet extends EObject {
	String getName();

	void setName(String value);

	void setAppliesTo(String value);

	void setProvides(List<?> value);

	/** The intent maps of the group. */
	EList<IntentMap> getIntentMapList();
}
