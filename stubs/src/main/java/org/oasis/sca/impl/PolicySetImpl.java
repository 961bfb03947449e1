// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca.impl;

import org.oasis.sca.PolicySet;
import org.oasis.sca.IntentMap;
import org.oasis.sca.SCAPackage;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Keeps its features as EMF settings (none is counted as static); the intent maps are a view of the group. */
public class PolicySetImpl extends EObjectImpl implements PolicySet {
	protected PolicySetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCAPackage.eINSTANCE.getPolicySet();
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	public void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	public void setAppliesTo(String value) {
		eSet(eClass().getEStructuralFeature("appliesTo"), value);
	}

	public void setProvides(List<?> value) {
		eSet(eClass().getEStructuralFeature("provides"), value);
	}

	@SuppressWarnings("unchecked")
	public EList<IntentMap> getIntentMapList() {
		return (EList<IntentMap>) eGet(eClass().getEStructuralFeature("intentMap"));
	}
}
