/*
 * Gives SblAbstractRepoImpl a concrete type whose EClass is SBL_INT_OBJ_REPO. It declares no
 * features, so everything else is inherited from the superclass.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.ecore.EClass;

public class SblIntObjRepoImpl extends SblAbstractRepoImpl implements SblIntObjRepo {
    protected SblIntObjRepoImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_INT_OBJ_REPO;
    }

} //SblIntObjRepoImpl
