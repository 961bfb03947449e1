package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.AdbpluginFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage
 * @generated
 */
public interface AdbpluginFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	AdbpluginFactory eINSTANCE = AdbpluginFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>ADBPlugin Connection</em>'.
	 *
	 * @generated
	 */
	ADBPluginConnection createADBPluginConnection();

	/**
	 * Returns a new object of class '<em>Table Configuration</em>'.
	 *
	 * @generated
	 */
	TableConfiguration createTableConfiguration();

	/**
	 * Returns a new object of class '<em>Event Poller</em>'.
	 *
	 * @generated
	 */
	EventPoller createEventPoller();

	/**
	 * Returns a new object of class '<em>DBMerger</em>'.
	 *
	 * @generated
	 */
	DBMerger createDBMerger();

	/**
	 * Returns a new object of class '<em>Table</em>'.
	 *
	 * @generated
	 */
	Table createTable();

	/**
	 * Returns a new object of class '<em>Table Column Row</em>'.
	 *
	 * @generated
	 */
	TableColumnRow createTableColumnRow();

	/**
	 * Returns a new object of class '<em>DBRequester</em>'.
	 *
	 * @generated
	 */
	DBRequester createDBRequester();

	/**
	 * Returns a new object of class '<em>Procedure</em>'.
	 *
	 * @generated
	 */
	Procedure createProcedure();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	AdbpluginPackage getAdbpluginPackage();

} //AdbpluginFactory
