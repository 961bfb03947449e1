// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca.impl;

import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.org.oasis.sca.SCAExtPackage;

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
		return SCAExtPackage.eINSTANCE.getIntentMap();
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public QName getProvides() {
		return (QName) eGet(eClass().getEStructuralFeature("provides"));
	}

	public void setProvides(QName value) {
		eSet(eClass().getEStructuralFeature("provides"), value);
	}

	@SuppressWarnings("unchecked")
	public EList<Qualifier> getQualifier() {
		return (EList<Qualifier>) eGet(eClass().getEStructuralFeature("qualifier"));
	}
}
