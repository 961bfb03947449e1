// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca.impl;

import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.SCAExtPackage;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.FeatureMap;

/** Keeps its features as EMF settings (none is counted as static); the intent maps are a view of the group. */
public class IdentitySetImpl extends EObjectImpl implements IdentitySet {
	protected IdentitySetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCAExtPackage.eINSTANCE.getIdentitySet();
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

	public String getAppliesTo() {
		return (String) eGet(eClass().getEStructuralFeature("appliesTo"));
	}

	public void setAppliesTo(String value) {
		eSet(eClass().getEStructuralFeature("appliesTo"), value);
	}

	public List<?> getProvides() {
		return (List<?>) eGet(eClass().getEStructuralFeature("provides"));
	}

	public void setProvides(List<?> value) {
		eSet(eClass().getEStructuralFeature("provides"), value);
	}

	public FeatureMap getGroup() {
		return (FeatureMap) eGet(eClass().getEStructuralFeature("group"));
	}

	@SuppressWarnings("unchecked")
	public EList<IntentMap> getIntentMap() {
		return (EList<IntentMap>) eGet(eClass().getEStructuralFeature("intentMap"));
	}
}
