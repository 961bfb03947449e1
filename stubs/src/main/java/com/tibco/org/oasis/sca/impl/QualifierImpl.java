// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca.impl;

import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.org.oasis.sca.SCAExtPackage;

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
		return SCAExtPackage.eINSTANCE.getQualifier();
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

	public FeatureMap getGroup() {
		return (FeatureMap) eGet(eClass().getEStructuralFeature("group"));
	}

	public FeatureMap getAny() {
		return (FeatureMap) eGet(eClass().getEStructuralFeature("any"));
	}
}
