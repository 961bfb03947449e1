/*
 * Abstract model base that adds no state of its own. It only reports its own metaclass, so
 * reflective lookups resolve against the repository class rather than its parent.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.ecore.EClass;

public abstract class SblAbstractRepoImpl extends SblBizBaseImpl implements
		SblAbstractRepo {

	protected SblAbstractRepoImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_ABSTRACT_REPO;
	}

} // SblAbstractRepoImpl
