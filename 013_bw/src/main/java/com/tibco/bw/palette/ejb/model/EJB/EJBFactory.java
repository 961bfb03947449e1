package com.tibco.bw.palette.ejb.model.EJB;

import com.tibco.bw.palette.ejb.model.EJB.impl.EJBFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * @generated
 */
public interface EJBFactory extends EFactory {
	EJBFactory eINSTANCE = EJBFactoryImpl.init();

	BaseClassName createBaseClassName();

	BaseJavaCleanup createBaseJavaCleanup();

	BaseConstructAndCache createBaseConstructAndCache();

	BaseMethodName createBaseMethodName();

	MethodParameter createMethodParameter();

	EJBHome createEJBHome();

	EJBRemote createEJBRemote();

	EJB3Remote createEJB3Remote();

	EJBHomeMethodPool createEJBHomeMethodPool();

	EJBPackage getEJBPackage();

} //EJBFactory
