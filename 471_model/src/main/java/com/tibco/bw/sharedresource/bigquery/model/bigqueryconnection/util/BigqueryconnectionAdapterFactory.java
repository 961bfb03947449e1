/*
 * Maps objects of the bigqueryconnection model package to EMF adapters. createAdapter hands the
 * target to a switch whose case methods each call a matching create...Adapter method. The switch
 * tries the object's own class first, then SubstitutableObject, then the EObject default, and
 * stops at the first non-null result. Every create method here returns null, so a subclass must
 * override one to get an adapter. isFactoryForType limits the factory to the package itself and to
 * objects whose class belongs to it.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.util;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class BigqueryconnectionAdapterFactory extends AdapterFactoryImpl {

	/**
	 * The cached model package.
	 */
	protected static BigqueryconnectionPackage modelPackage;

	/**
	 * The package singleton is cached in a static field shared by all instances; only the first
	 * construction assigns it.
	 */
	public BigqueryconnectionAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = BigqueryconnectionPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {

		// Identity comparison, so the package object itself counts as supported.
		if (object == modelPackage) {
			return true;
		}

		// An EObject qualifies only if its EClass lives in this exact package instance; anything
		// else, including non-EObjects, yields false.
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected BigqueryconnectionSwitch<Adapter> modelSwitch = new BigqueryconnectionSwitch<Adapter>() {
		@Override
		public Adapter caseBigQueryConnection(BigQueryConnection object) {
			return createBigQueryConnectionAdapter();
		}

		@Override
		public Adapter caseEntity(Entity object) {
			return createEntityAdapter();
		}

		@Override
		public Adapter caseEntityColumn(EntityColumn object) {
			return createEntityColumnAdapter();
		}

		@Override
		public Adapter caseSelector(Selector object) {
			return createSelectorAdapter();
		}

		@Override
		public Adapter caseUpdator(Updator object) {
			return createUpdatorAdapter();
		}

		@Override
		public Adapter caseEntityConfiguration(EntityConfiguration object) {
			return createEntityConfigurationAdapter();
		}

		@Override
		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast assumes the target is an EObject; any other Notifier throws ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * A null here makes the switch go on, so a BigQueryConnection falls through to
	 * createSubstitutableObjectAdapter and then createEObjectAdapter.
	 */
	public Adapter createBigQueryConnectionAdapter() {
		return null;
	}

	public Adapter createEntityAdapter() {
		return null;
	}

	public Adapter createEntityColumnAdapter() {
		return null;
	}

	public Adapter createSelectorAdapter() {
		return null;
	}

	public Adapter createUpdatorAdapter() {
		return null;
	}

	public Adapter createEntityConfigurationAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	/**
	 * Last fallback for every object; null here leaves the target without an adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
