package com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Sfbulk Ingest Close Job</b></em>'.
 *
 * @generated
 */
public class SfbulkIngestCloseJobImpl extends SfbulkIngestAbstractObjectImpl implements SfbulkIngestCloseJob {
	/**
	 * @generated
	 */
	protected SfbulkIngestCloseJobImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return Sfbulk2Package.Literals.SFBULK_INGEST_CLOSE_JOB;
	}

} //SfbulkIngestCloseJobImpl
