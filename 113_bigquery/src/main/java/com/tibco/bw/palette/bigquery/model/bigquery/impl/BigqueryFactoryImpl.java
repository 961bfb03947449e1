/*
 * Builds model objects for the bigquery palette. init() returns the factory registered under the
 * package namespace URI, or a new one if none is registered, and create() maps an EClass's
 * classifier ID to one of four concrete Impl classes. The IDs it switches on are the ones
 * BigqueryPackageImpl passes to createEClass, so the two switch tables must be changed together.
 */
package com.tibco.bw.palette.bigquery.model.bigquery.impl;

import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryFactory;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.BulkDataLoader;
import com.tibco.bw.palette.bigquery.model.bigquery.DataSelector;
import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;
import com.tibco.bw.palette.bigquery.model.bigquery.GBQPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */

public class BigqueryFactoryImpl extends EFactoryImpl implements
		BigqueryFactory {


	/**
	 * Returns the registered factory, or creates a new instance of the factory.
	 */
	public static BigqueryFactory init() {
		try {
			// Looks up the registered factory by namespace URI. A null result falls through to
			// constructing a new instance below.
			BigqueryFactory theBigqueryFactory = (BigqueryFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/bigquery"); 
			if (theBigqueryFactory != null) {
				return theBigqueryFactory;
			}
		}
		catch (Exception exception) {
			// A failed lookup or cast is logged, not rethrown, so the caller still receives a
			// usable factory from the line after.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BigqueryFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public BigqueryFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Example: the EClass returned by getDataSelector() was created with ID 2, so this branch
		// returns a new DataSelectorImpl; any ID outside 0 to 3 ends in the exception below.
		switch (eClass.getClassifierID()) {
		case 0:
			return createDataUpdator();
		case 1:
			return createGBQPlugin();
		case 2:
			return createDataSelector();
		case 3:
			return createBulkDataLoader();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DataUpdator createDataUpdator() {
		DataUpdatorImpl dataUpdator = new DataUpdatorImpl();
		return dataUpdator;
	}

	public GBQPlugin createGBQPlugin() {
		GBQPluginImpl gbqPlugin = new GBQPluginImpl();
		return gbqPlugin;
	}

	public DataSelector createDataSelector() {
		DataSelectorImpl dataSelector = new DataSelectorImpl();
		return dataSelector;
	}

	public BulkDataLoader createBulkDataLoader() {
		BulkDataLoaderImpl bulkDataLoader = new BulkDataLoaderImpl();
		return bulkDataLoader;
	}

	public BigqueryPackage getBigqueryPackage() {
		return (BigqueryPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static BigqueryPackage getPackage() {
		return BigqueryPackage.eINSTANCE;
	}

} //BigqueryFactoryImpl
