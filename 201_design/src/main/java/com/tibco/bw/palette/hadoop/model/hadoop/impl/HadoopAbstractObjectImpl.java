package com.tibco.bw.palette.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopAbstractObject;

/**
 * An implementation of the model object <b>HadoopAbstractObject</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public abstract class HadoopAbstractObjectImpl extends EObjectImpl implements HadoopAbstractObject {

	protected HadoopAbstractObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.HADOOP_ABSTRACT_OBJECT;
	}

	@Override
	protected int eStaticFeatureCount() {
		// All features, the inherited ones too, are delegated.
		return 0;
	}

	@Override
	public String getHcatalogConnection() {
		return (String) eGet(HadoopPackage.Literals.HADOOP_ABSTRACT_OBJECT__HCATALOG_CONNECTION, true);
	}

	@Override
	public void setHcatalogConnection(String value) {
		eSet(HadoopPackage.Literals.HADOOP_ABSTRACT_OBJECT__HCATALOG_CONNECTION, value);
	}

}
