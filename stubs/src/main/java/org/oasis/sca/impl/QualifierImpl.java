// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca.impl;

import org.oasis.sca.Qualifier;
import org.oasis.sca.SCAPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.FeatureMap;

/** Keeps its name and content as EMF settings (none is counted as static); the wildcard content is a view of the group. */
public class QualifierImpl extends EObjectImpl implements Qualifier {
	protected QualifierImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCAPackage.eINSTANCE.getQualifier();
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

	public FeatureMap getAny() {
		return (FeatureMap) eGet(eClass().getEStructuralFeature("any"));
	}
}
