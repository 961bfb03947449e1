/*
 * Creates instances of the nine Hadoop model classes, either through a direct typed call or
 * reflectively from an EClass. init returns the factory already registered for the package
 * namespace URI when there is one, and otherwise builds a fresh one. create maps each classifier
 * ID to the matching typed create method, and each of those simply constructs the implementation
 * class.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableConfiguration;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableAdvanced;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.DatabasePropertiesRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.PartitionColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TablePropertiesRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;

/** An implementation of the model <b>Factory</b>. */
public class HadoopFactoryImpl extends EFactoryImpl implements HadoopFactory {

	/**
	 * If the registry holds nothing for the URI, or holds an object that is not a HadoopFactory,
	 * the instanceof test fails and a new, unregistered factory is returned instead.
	 */
	public static HadoopFactory init() {
		Object registered = EPackage.Registry.INSTANCE.getEFactory(HadoopPackage.eNS_URI);
		return registered instanceof HadoopFactory ? (HadoopFactory) registered : new HadoopFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// The switch keys on the classifier ID, so it only recognises IDs matching these
		// HadoopPackage constants; for example, an EClass whose ID is HadoopPackage.TABLE yields a
		// new TableImpl.
		switch (eClass.getClassifierID()) {
			case HadoopPackage.HCATALOG_CONNECTION: return createHCatalogConnection();
			case HadoopPackage.DATABASE: return createDatabase();
			case HadoopPackage.TABLE: return createTable();
			case HadoopPackage.TABLE_CONFIGURATION: return createTableConfiguration();
			case HadoopPackage.TABLE_ADVANCED: return createTableAdvanced();
			case HadoopPackage.DATABASE_PROPERTIES_ROW: return createDatabasePropertiesRow();
			case HadoopPackage.TABLE_COLUMN_ROW: return createTableColumnRow();
			case HadoopPackage.PARTITION_COLUMN_ROW: return createPartitionColumnRow();
			case HadoopPackage.TABLE_PROPERTIES_ROW: return createTablePropertiesRow();
			// Any ID without a case ends here with an IllegalArgumentException that names the
			// class.
			default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public HCatalogConnection createHCatalogConnection() {
		return new HCatalogConnectionImpl();
	}

	@Override
	public Database createDatabase() {
		return new DatabaseImpl();
	}

	@Override
	public Table createTable() {
		return new TableImpl();
	}

	@Override
	public TableConfiguration createTableConfiguration() {
		return new TableConfigurationImpl();
	}

	@Override
	public TableAdvanced createTableAdvanced() {
		return new TableAdvancedImpl();
	}

	@Override
	public DatabasePropertiesRow createDatabasePropertiesRow() {
		return new DatabasePropertiesRowImpl();
	}

	@Override
	public TableColumnRow createTableColumnRow() {
		return new TableColumnRowImpl();
	}

	@Override
	public PartitionColumnRow createPartitionColumnRow() {
		return new PartitionColumnRowImpl();
	}

	@Override
	public TablePropertiesRow createTablePropertiesRow() {
		return new TablePropertiesRowImpl();
	}

	@Override
	public HadoopPackage getHadoopPackage() {
		// The cast assumes this factory's package is a HadoopPackage; otherwise it throws
		// ClassCastException.
		return (HadoopPackage) getEPackage();
	}
}
