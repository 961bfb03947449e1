/*
 * Builds the model objects for the Cassandra palette from their model class descriptions. init
 * first looks in the global EMF package registry for a factory registered under the package
 * namespace URI. If none is registered, or the lookup throws, it falls back to a new instance.
 * create maps each classifier ID from 0 to 8 to one createX method, each of which returns a fresh
 * implementation object. IDs 7 and 8 produce String-to-String map entries instead of ordinary
 * model objects.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ConnectionBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class CassandraFactoryImpl extends EFactoryImpl implements CassandraFactory {
		/**
		 * Creates the default factory implementation.
		 */
		public static CassandraFactory init() {
			try {
				// The registry returns whatever factory is registered for this URI. The cast fails
				// with ClassCastException if that factory is of another type, and the catch below
				// handles that case.
				CassandraFactory theCassandraFactory = (CassandraFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/cassandra"); 
				if (theCassandraFactory != null) {
					return theCassandraFactory;
				}
			}
			catch (Exception exception) {
				// Any failure is logged rather than thrown, so callers still receive a usable
				// factory.
				EcorePlugin.INSTANCE.log(exception);
			}
			// This fallback instance is only returned to the caller; it is not added to the
			// registry here.
			return new CassandraFactoryImpl();
		}

		/**
		 * Creates an instance of the factory.
		 */
		public CassandraFactoryImpl() {
			super();
		}

		@Override
		public EObject create(EClass eClass) {
			// Each case number must match the classifier ID of the corresponding class in
			// CassandraPackage. Any other ID, for example 9, raises IllegalArgumentException
			// naming the class.
			switch (eClass.getClassifierID()) {
				case 0: return createUpdate();
				case 1: return createQuery();
				case 2: return createConnectionBaseClass();
				case 3: return createGeneralConfigBaseClass();
				case 4: return createAdvanceConfigBaseClass();
				case 5: return createParameterProperties();
				case 6: return createGetCassandraConnection();
				// createUDTMap is declared to return Map.Entry, so its result must be cast to
				// EObject before create can return it. The same applies to case 8.
				case 7: return (EObject)createUDTMap();
				case 8: return (EObject)createNestedCollectionColumnsMap();
				default:
					throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
		}

		public Update createUpdate() {
			UpdateImpl update = new UpdateImpl();
			return update;
		}

		public Query createQuery() {
			QueryImpl query = new QueryImpl();
			return query;
		}

		public ConnectionBaseClass createConnectionBaseClass() {
			ConnectionBaseClassImpl connectionBaseClass = new ConnectionBaseClassImpl();
			return connectionBaseClass;
		}

		public GeneralConfigBaseClass createGeneralConfigBaseClass() {
			GeneralConfigBaseClassImpl generalConfigBaseClass = new GeneralConfigBaseClassImpl();
			return generalConfigBaseClass;
		}

		public AdvanceConfigBaseClass createAdvanceConfigBaseClass() {
			AdvanceConfigBaseClassImpl advanceConfigBaseClass = new AdvanceConfigBaseClassImpl();
			return advanceConfigBaseClass;
		}

		public ParameterProperties createParameterProperties() {
			ParameterPropertiesImpl parameterProperties = new ParameterPropertiesImpl();
			return parameterProperties;
		}

		public GetCassandraConnection createGetCassandraConnection() {
			GetCassandraConnectionImpl getCassandraConnection = new GetCassandraConnectionImpl();
			return getCassandraConnection;
		}

		public Map.Entry<String, String> createUDTMap() {
			UDTMapImpl udtMap = new UDTMapImpl();
			return udtMap;
		}

		public Map.Entry<String, String> createNestedCollectionColumnsMap() {
			NestedCollectionColumnsMapImpl nestedCollectionColumnsMap = new NestedCollectionColumnsMapImpl();
			return nestedCollectionColumnsMap;
		}

		public CassandraPackage getCassandraPackage() {
			// getEPackage returns the package this factory is attached to. The cast gives callers
			// its typed CassandraPackage view.
			return (CassandraPackage)getEPackage();
		}

		/**
		 * @deprecated
		 */
		@Deprecated
		public static CassandraPackage getPackage() {
			// Reads the static package singleton instead of asking a factory instance for its
			// package.
			return CassandraPackage.eINSTANCE;
		}

} //CassandraFactoryImpl
