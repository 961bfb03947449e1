package com.tibco.bw.sharedresource.java.model.javasharedresource;

import com.tibco.bw.sharedresource.java.model.javasharedresource.impl.JavasharedresourceFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates instances of the three model classes. eINSTANCE is set once, when the interface is
 * initialized, by JavasharedresourceFactoryImpl.init().
 */
public interface JavasharedresourceFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	JavasharedresourceFactory eINSTANCE = JavasharedresourceFactoryImpl
			.init();

	/**
	 * Returns a new object of class '<em>Java Global Instance</em>'.
	 *
	 * @return a new object of class '<em>Java Global Instance</em>'.
	 */
	JavaGlobalInstance createJavaGlobalInstance();

	/**
	 * Returns a new object of class '<em>Java Constructor Parameters</em>'.
	 *
	 * @return a new object of class '<em>Java Constructor Parameters</em>'.
	 */
	JavaConstructorParameters createJavaConstructorParameters();

	/**
	 * Returns a new object of class '<em>Method Parameter</em>'.
	 *
	 * @return a new object of class '<em>Method Parameter</em>'.
	 */
	MethodParameter createMethodParameter();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @return the package supported by this factory.
	 */
	JavasharedresourcePackage getJavasharedresourcePackage();

} //JavasharedresourceFactory
