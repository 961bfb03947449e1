package com.tibco.bw.palette.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;

/**
 * An implementation of the model object <b>KeyProperty</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class KeyPropertyImpl extends EObjectImpl implements KeyProperty {

	protected KeyPropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.KEY_PROPERTY;
	}

	@Override
	protected int eStaticFeatureCount() {
		// All features, the inherited ones too, are delegated.
		return 0;
	}

	@Override
	public String getKey() {
		return (String) eGet(HadoopPackage.Literals.KEY_PROPERTY__KEY, true);
	}

	@Override
	public void setKey(String value) {
		eSet(HadoopPackage.Literals.KEY_PROPERTY__KEY, value);
	}

}
