/*
 * Factory contract for creating each concrete model object, plus access to the model's package.
 * The shared eINSTANCE is built once by SblcomFactoryImpl.init() when this interface is
 * initialized. Callers obtain new objects through its create methods instead of constructing
 * implementation classes.
 */
package com.tibco.bw.palette.siebel.sblcom;

import com.tibco.bw.palette.siebel.sblcom.impl.SblcomFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SblcomFactory extends EFactory {
	SblcomFactory eINSTANCE = SblcomFactoryImpl.init();

	SblBsMethodParameter createSblBsMethodParameter();

	SblBizRepo createSblBizRepo();

	SblBusObjRepo createSblBusObjRepo();

	SblIntObjRepo createSblIntObjRepo();

	SblMvl createSblMvl();

	SblBusService createSblBusService();

	SblBusServiceMethod createSblBusServiceMethod();

	SblWorkflow createSblWorkflow();

	SblBusObj createSblBusObj();

	SblIntObj createSblIntObj();

	SblBusComp createSblBusComp();

	SblIntComp createSblIntComp();

	SblPickListMap createSblPickListMap();

	SblBusCompAttribute createSblBusCompAttribute();

	SblIntCompAttribute createSblIntCompAttribute();

    SblcomPackage getSblcomPackage();

} //SblcomFactory
