// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca.impl;

import org.oasis.sca.IntentMap;
import org.oasis.sca.Qualifier;
import org.oasis.sca.SCAPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Keeps its intent and qualifiers as EMF settings (none is counted as static). */
public class IntentMapImpl extends EObjectImpl implements IntentMap {
	protected IntentMapImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCAPackage.eINSTANCE.getIntentMap();
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public void setProvides(QName value) {
		eSet(eClass().getEStructuralFeature("provides"), value);
	}

	@SuppressWarnings("unchecked")
	public EList<Qualifier> getQualifierList() {
		return (EList<Qualifier>) eGet(eClass().getEStructuralFeature("qualifier"));
	}
}
