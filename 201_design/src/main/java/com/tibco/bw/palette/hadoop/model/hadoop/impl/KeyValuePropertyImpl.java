package com.tibco.bw.palette.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;

/**
 * An implementation of the model object <b>KeyValueProperty</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class KeyValuePropertyImpl extends EObjectImpl implements KeyValueProperty {

	protected KeyValuePropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.KEY_VALUE_PROPERTY;
	}

	@Override
	protected int eStaticFeatureCount() {
		// All features, the inherited ones too, are delegated.
		return 0;
	}

	@Override
	public String getKey() {
		return (String) eGet(HadoopPackage.Literals.KEY_VALUE_PROPERTY__KEY, true);
	}

	@Override
	public void setKey(String value) {
		eSet(HadoopPackage.Literals.KEY_VALUE_PROPERTY__KEY, value);
	}

	@Override
	public String getValue() {
		return (String) eGet(HadoopPackage.Literals.KEY_VALUE_PROPERTY__VALUE, true);
	}

	@Override
	public void setValue(String value) {
		eSet(HadoopPackage.Literals.KEY_VALUE_PROPERTY__VALUE, value);
	}

}
