package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.SiebelDataListener;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;


import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>SiebelDataListener</b></em>'.
 * @generated
 */
public class SiebelDataListenerImpl extends SblBaseActivityImpl implements SiebelDataListener {
	/**
	 * @generated
	 */
	protected SiebelDataListenerImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SiebelPackage.Literals.SIEBEL_DATA_LISTENER;
	}

} //SiebelDataListenerImpl
