package com.tibco.bw.palette.java.model.java;

import com.tibco.bw.palette.java.model.java.impl.JavaFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * @generated
 */
public interface JavaFactory extends EFactory {
	JavaFactory eINSTANCE = JavaFactoryImpl.init();

	BaseClassName createBaseClassName();

	BaseJavaCleanup createBaseJavaCleanup();

	BaseConstructAndCache createBaseConstructAndCache();

	BaseMethodName createBaseMethodName();

	MethodParameter createMethodParameter();

	JavaToXML createJavaToXML();

	XMLToJava createXMLToJava();

	JavaGlobalInstance createJavaGlobalInstance();

	JavaMethod createJavaMethod();

	JavaActivityParameter createJavaActivityParameter();

	JavaInitParameter createJavaInitParameter();

	JavaEventSource createJavaEventSource();

	JavaPackage getJavaPackage();

} //JavaFactory
