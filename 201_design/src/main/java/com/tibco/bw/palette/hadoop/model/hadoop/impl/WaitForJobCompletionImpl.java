package com.tibco.bw.palette.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.WaitForJobCompletion;

/**
 * An implementation of the model object <b>WaitForJobCompletion</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class WaitForJobCompletionImpl extends HadoopAbstractObjectImpl implements WaitForJobCompletion {

	protected WaitForJobCompletionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.WAIT_FOR_JOB_COMPLETION;
	}

	@Override
	protected int eStaticFeatureCount() {
		// All features, the inherited ones too, are delegated.
		return 0;
	}

	@Override
	public String getTimeout() {
		return (String) eGet(HadoopPackage.Literals.WAIT_FOR_JOB_COMPLETION__TIMEOUT, true);
	}

	@Override
	public void setTimeout(String value) {
		eSet(HadoopPackage.Literals.WAIT_FOR_JOB_COMPLETION__TIMEOUT, value);
	}

	@Override
	public String getInterval() {
		return (String) eGet(HadoopPackage.Literals.WAIT_FOR_JOB_COMPLETION__INTERVAL, true);
	}

	@Override
	public void setInterval(String value) {
		eSet(HadoopPackage.Literals.WAIT_FOR_JOB_COMPLETION__INTERVAL, value);
	}

}
