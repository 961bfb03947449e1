/*
 * Gives SblAbstractRepoImpl a concrete type whose EClass is SBL_BUS_OBJ_REPO. It adds no features,
 * so its state and reflective access all come from the superclass.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.ecore.EClass;

public class SblBusObjRepoImpl extends SblAbstractRepoImpl implements SblBusObjRepo {
    protected SblBusObjRepoImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_BUS_OBJ_REPO;
    }

} //SblBusObjRepoImpl
