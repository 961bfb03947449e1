package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblWorkflow;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;


import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>SblWorkflow</b></em>'.
 * @generated
 */
public class SblWorkflowImpl extends SblBizBaseImpl implements SblWorkflow {
	/**
	 * @generated
	 */
	protected SblWorkflowImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_WORKFLOW;
	}

} //SblWorkflowImpl
