/*
 * Creates instances of the six model classes of the BigQuery connection package. init returns the
 * factory already registered for the package's namespace URI in EMF's global package registry. If
 * none is found or the lookup throws, it returns a new factory instead. create maps an EClass to
 * the matching typed create method by classifier ID, and each typed method returns a fresh
 * implementation object holding its field defaults.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionFactory;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class BigqueryconnectionFactoryImpl extends EFactoryImpl implements BigqueryconnectionFactory {

	/**
	 * Any exception from the registry lookup, such as a ClassCastException when the registered
	 * factory has another type, is logged through EcorePlugin. The method then falls through to a
	 * new instance instead of failing.
	 */
	public static BigqueryconnectionFactory init() {
		try {
			BigqueryconnectionFactory theBigqueryconnectionFactory = (BigqueryconnectionFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://ns.tibco.com/bw/sharedresource/bigqueryconnection");
			if (theBigqueryconnectionFactory != null) {
				return theBigqueryconnectionFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BigqueryconnectionFactoryImpl();
	}

	/**
	 * An EClass whose classifier ID matches none of these cases throws IllegalArgumentException
	 * naming the class.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION:
			return createBigQueryConnection();
		case BigqueryconnectionPackage.ENTITY:
			return createEntity();
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION:
			return createEntityConfiguration();
		case BigqueryconnectionPackage.ENTITY_COLUMN:
			return createEntityColumn();
		case BigqueryconnectionPackage.SELECTOR:
			return createSelector();
		case BigqueryconnectionPackage.UPDATOR:
			return createUpdator();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public BigQueryConnection createBigQueryConnection() {
		BigQueryConnectionImpl bigQueryConnection = new BigQueryConnectionImpl();
		return bigQueryConnection;
	}

	public Entity createEntity() {
		EntityImpl entity = new EntityImpl();
		return entity;
	}

	public EntityColumn createEntityColumn() {
		EntityColumnImpl entityColumn = new EntityColumnImpl();
		return entityColumn;
	}

	public Selector createSelector() {
		SelectorImpl selector = new SelectorImpl();
		return selector;
	}

	public Updator createUpdator() {
		UpdatorImpl updator = new UpdatorImpl();
		return updator;
	}

	public EntityConfiguration createEntityConfiguration() {
		EntityConfigurationImpl entityConfiguration = new EntityConfigurationImpl();
		return entityConfiguration;
	}

	public BigqueryconnectionPackage getBigqueryconnectionPackage() {
		return (BigqueryconnectionPackage) getEPackage();
	}

	/**
	 * Gives static access to the package singleton; getBigqueryconnectionPackage instead returns
	 * the package this factory instance is attached to.
	 */
	@Deprecated
	public static BigqueryconnectionPackage getPackage() {
		return BigqueryconnectionPackage.eINSTANCE;
	}

} //BigqueryconnectionFactoryImpl
