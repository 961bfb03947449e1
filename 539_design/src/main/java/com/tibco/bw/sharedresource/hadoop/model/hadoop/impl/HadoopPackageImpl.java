/*
 * Builds the Ecore metadata for the Hadoop model, which has nine classes with their attributes and
 * containment references, and publishes it in the global package registry. init drives the
 * sequence. It makes sure the substitution-variable package is loaded, then calls
 * createPackageContents to make each EClass and its features in a fixed order. Next it calls
 * initializePackageContents to give them names, types, multiplicities and the HCatalogConnection
 * supertype, and finally it freezes and registers the package. The feature getters read features
 * back by position in each class's own feature list, so they depend on the creation order kept by
 * createPackageContents.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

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

/** An implementation of the model <b>Package</b>: builds the classes and features once, then registers them. */
public class HadoopPackageImpl extends EPackageImpl implements HadoopPackage {

	/**
	 * Each EClass field is null until createPackageContents assigns it. The class and feature
	 * getters, and so everything in initializePackageContents, dereference these fields and would
	 * throw NullPointerException if called before creation.
	 */
	private EClass hCatalogConnectionEClass;
	private EClass databaseEClass;
	private EClass tableEClass;
	private EClass tableConfigurationEClass;
	private EClass tableAdvancedEClass;
	private EClass databasePropertiesRowEClass;
	private EClass tableColumnRowEClass;
	private EClass partitionColumnRowEClass;
	private EClass tablePropertiesRowEClass;

	/**
	 * Static, so it is shared by every caller of init; it turns true before the package contents
	 * are built, not after.
	 */
	private static boolean initialized = false;

	/**
	 * Private, so outside this class an instance can only be obtained through init; the superclass
	 * constructor receives the namespace URI and the factory held by HadoopFactory.eINSTANCE.
	 */
	private HadoopPackageImpl() {
		super(eNS_URI, HadoopFactory.eINSTANCE);
	}

	/**
	 * On a repeat call the result is whatever the registry holds for the URI, not a cached field.
	 * Because the flag is set before building starts, a call that re-enters init while the
	 * contents are still being built also takes this path instead of building a second time.
	 */
	public static HadoopPackage init() {
		if (initialized) return (HadoopPackage) EPackage.Registry.INSTANCE.getEPackage(HadoopPackage.eNS_URI);
		// An instance already registered under the URI is reused and completed in place. Anything
		// else registered there, or nothing, leads to a new instance, which the final put stores
		// under the URI in place of the previous entry.
		HadoopPackageImpl thePackage = EPackage.Registry.INSTANCE.get(eNS_URI) instanceof HadoopPackageImpl
				? (HadoopPackageImpl) EPackage.Registry.INSTANCE.get(eNS_URI) : new HadoopPackageImpl();
		initialized = true;
		// The substitution-variable package is the supertype's home: it must be registered first.
		SvarmodelPackage.eINSTANCE.eClass();
		// Creation must come before initialization, because initializePackageContents looks up
		// features through the index-based getters, and those need the classes and features made
		// here.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		// Freezing happens after both build steps and before registration, so code that finds the
		// package in the registry sees it complete.
		thePackage.freeze();
		// Registering under eNS_URI is what later calls of this init, and of the factory's init,
		// find when they look that URI up.
		EPackage.Registry.INSTANCE.put(HadoopPackage.eNS_URI, thePackage);
		return thePackage;
	}

	@Override
	public EClass getHCatalogConnection() {
		// The class getters return the stored EClass objects directly, so they return null before
		// createPackageContents has run.
		return hCatalogConnectionEClass;
	}

	@Override
	public EAttribute getHCatalogConnection_HCatalogURL() {
		// Index 0 works only because HCatalogURL is the first feature created for this class.
		// getEStructuralFeatures lists the class's own features, so the inherited
		// SubstitutableObject features do not shift these positions. The order here is HCatalogURL
		// 0, userName 1, HDFSConnection 2, enableKerberos 3, kerberosMethod 4, databases 5.
		return (EAttribute) hCatalogConnectionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getHCatalogConnection_UserName() {
		return (EAttribute) hCatalogConnectionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getHCatalogConnection_HDFSConnection() {
		return (EAttribute) hCatalogConnectionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getHCatalogConnection_EnableKerberos() {
		return (EAttribute) hCatalogConnectionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getHCatalogConnection_KerberosMethod() {
		return (EAttribute) hCatalogConnectionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getHCatalogConnection_Databases() {
		// The cast to EReference holds because the sixth create call for this class is
		// createEReference; swapping an attribute and a reference in the creation order would make
		// these casts throw ClassCastException.
		return (EReference) hCatalogConnectionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getDatabase() {
		return databaseEClass;
	}

	@Override
	public EAttribute getDatabase_Name() {
		// Database features run name 0, description 1, location 2, comment 3, then the references
		// rows 4 and tables 5, matching the calls in createPackageContents.
		return (EAttribute) databaseEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDatabase_Description() {
		return (EAttribute) databaseEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDatabase_Location() {
		return (EAttribute) databaseEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDatabase_Comment() {
		return (EAttribute) databaseEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getDatabase_Rows() {
		return (EReference) databaseEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getDatabase_Tables() {
		return (EReference) databaseEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getTable() {
		return tableEClass;
	}

	@Override
	public EAttribute getTable_Name() {
		// Table has one attribute, name at 0, followed by the single-valued references
		// tableConfiguration 1 and tableAdvanced 2.
		return (EAttribute) tableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTable_TableConfiguration() {
		return (EReference) tableEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getTable_TableAdvanced() {
		return (EReference) tableEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getTableConfiguration() {
		return tableConfigurationEClass;
	}

	@Override
	public EAttribute getTableConfiguration_Description() {
		// TableConfiguration has description 0, comment 1, location 2 and rows 3; here comment
		// comes before location, unlike in Database.
		return (EAttribute) tableConfigurationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableConfiguration_Comment() {
		return (EAttribute) tableConfigurationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTableConfiguration_Location() {
		return (EAttribute) tableConfigurationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getTableConfiguration_Rows() {
		return (EReference) tableConfigurationEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getTableAdvanced() {
		return tableAdvancedEClass;
	}

	@Override
	public EAttribute getTableAdvanced_Partitioned() {
		// TableAdvanced has six attributes at 0 to 5 (partitioned, ouputFormat, owner,
		// inputFormat, permission, group), and then its two row lists at 6 and 7.
		return (EAttribute) tableAdvancedEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableAdvanced_OuputFormat() {
		return (EAttribute) tableAdvancedEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTableAdvanced_Owner() {
		return (EAttribute) tableAdvancedEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTableAdvanced_InputFormat() {
		return (EAttribute) tableAdvancedEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getTableAdvanced_Permission() {
		return (EAttribute) tableAdvancedEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getTableAdvanced_Group() {
		return (EAttribute) tableAdvancedEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getTableAdvanced_TableRows() {
		return (EReference) tableAdvancedEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getTableAdvanced_PartitionRows() {
		return (EReference) tableAdvancedEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getDatabasePropertiesRow() {
		return databasePropertiesRowEClass;
	}

	@Override
	public EAttribute getDatabasePropertiesRow_Name() {
		// Both properties-row classes have just name at 0 and value at 1.
		return (EAttribute) databasePropertiesRowEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDatabasePropertiesRow_Value() {
		return (EAttribute) databasePropertiesRowEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTableColumnRow() {
		return tableColumnRowEClass;
	}

	@Override
	public EAttribute getTableColumnRow_Name() {
		// TableColumnRow's four attributes run name, type, advandedType and comment at 0 to 3;
		// PartitionColumnRow has the same layout without advandedType.
		return (EAttribute) tableColumnRowEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableColumnRow_Type() {
		return (EAttribute) tableColumnRowEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTableColumnRow_AdvandedType() {
		return (EAttribute) tableColumnRowEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTableColumnRow_Comment() {
		return (EAttribute) tableColumnRowEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getPartitionColumnRow() {
		return partitionColumnRowEClass;
	}

	@Override
	public EAttribute getPartitionColumnRow_Name() {
		return (EAttribute) partitionColumnRowEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPartitionColumnRow_Type() {
		return (EAttribute) partitionColumnRowEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPartitionColumnRow_Comment() {
		return (EAttribute) partitionColumnRowEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getTablePropertiesRow() {
		return tablePropertiesRowEClass;
	}

	@Override
	public EAttribute getTablePropertiesRow_Name() {
		return (EAttribute) tablePropertiesRowEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTablePropertiesRow_Value() {
		return (EAttribute) tablePropertiesRowEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public HadoopFactory getHadoopFactory() {
		// The cast relies on this package's factory instance being a HadoopFactory, as the one
		// handed to the constructor is.
		return (HadoopFactory) getEFactoryInstance();
	}

	/**
	 * Instance flag, separate from the static initialized, so a second call to
	 * createPackageContents does nothing even when it is invoked directly rather than through
	 * init.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// The order of the create calls within each class fixes the index each feature gets in
		// getEStructuralFeatures, and the getters above hard-code those indices. Adding or
		// reordering a feature here means changing the matching getter.
		hCatalogConnectionEClass = createEClass(HCATALOG_CONNECTION);
		createEAttribute(hCatalogConnectionEClass, HCATALOG_CONNECTION__HCATALOG_URL);
		createEAttribute(hCatalogConnectionEClass, HCATALOG_CONNECTION__USER_NAME);
		createEAttribute(hCatalogConnectionEClass, HCATALOG_CONNECTION__HDFS_CONNECTION);
		createEAttribute(hCatalogConnectionEClass, HCATALOG_CONNECTION__ENABLE_KERBEROS);
		createEAttribute(hCatalogConnectionEClass, HCATALOG_CONNECTION__KERBEROS_METHOD);
		// Only the kind of each feature, attribute or reference, is fixed here; names, types and
		// multiplicities are left for initializePackageContents.
		createEReference(hCatalogConnectionEClass, HCATALOG_CONNECTION__DATABASES);

		databaseEClass = createEClass(DATABASE);
		createEAttribute(databaseEClass, DATABASE__NAME);
		createEAttribute(databaseEClass, DATABASE__DESCRIPTION);
		createEAttribute(databaseEClass, DATABASE__LOCATION);
		createEAttribute(databaseEClass, DATABASE__COMMENT);
		createEReference(databaseEClass, DATABASE__ROWS);
		createEReference(databaseEClass, DATABASE__TABLES);

		tableEClass = createEClass(TABLE);
		createEAttribute(tableEClass, TABLE__NAME);
		createEReference(tableEClass, TABLE__TABLE_CONFIGURATION);
		createEReference(tableEClass, TABLE__TABLE_ADVANCED);

		tableConfigurationEClass = createEClass(TABLE_CONFIGURATION);
		createEAttribute(tableConfigurationEClass, TABLE_CONFIGURATION__DESCRIPTION);
		createEAttribute(tableConfigurationEClass, TABLE_CONFIGURATION__COMMENT);
		createEAttribute(tableConfigurationEClass, TABLE_CONFIGURATION__LOCATION);
		createEReference(tableConfigurationEClass, TABLE_CONFIGURATION__ROWS);

		tableAdvancedEClass = createEClass(TABLE_ADVANCED);
		createEAttribute(tableAdvancedEClass, TABLE_ADVANCED__PARTITIONED);
		createEAttribute(tableAdvancedEClass, TABLE_ADVANCED__OUPUT_FORMAT);
		createEAttribute(tableAdvancedEClass, TABLE_ADVANCED__OWNER);
		createEAttribute(tableAdvancedEClass, TABLE_ADVANCED__INPUT_FORMAT);
		createEAttribute(tableAdvancedEClass, TABLE_ADVANCED__PERMISSION);
		createEAttribute(tableAdvancedEClass, TABLE_ADVANCED__GROUP);
		createEReference(tableAdvancedEClass, TABLE_ADVANCED__TABLE_ROWS);
		createEReference(tableAdvancedEClass, TABLE_ADVANCED__PARTITION_ROWS);

		databasePropertiesRowEClass = createEClass(DATABASE_PROPERTIES_ROW);
		createEAttribute(databasePropertiesRowEClass, DATABASE_PROPERTIES_ROW__NAME);
		createEAttribute(databasePropertiesRowEClass, DATABASE_PROPERTIES_ROW__VALUE);

		tableColumnRowEClass = createEClass(TABLE_COLUMN_ROW);
		createEAttribute(tableColumnRowEClass, TABLE_COLUMN_ROW__NAME);
		createEAttribute(tableColumnRowEClass, TABLE_COLUMN_ROW__TYPE);
		createEAttribute(tableColumnRowEClass, TABLE_COLUMN_ROW__ADVANDED_TYPE);
		createEAttribute(tableColumnRowEClass, TABLE_COLUMN_ROW__COMMENT);

		partitionColumnRowEClass = createEClass(PARTITION_COLUMN_ROW);
		createEAttribute(partitionColumnRowEClass, PARTITION_COLUMN_ROW__NAME);
		createEAttribute(partitionColumnRowEClass, PARTITION_COLUMN_ROW__TYPE);
		createEAttribute(partitionColumnRowEClass, PARTITION_COLUMN_ROW__COMMENT);

		tablePropertiesRowEClass = createEClass(TABLE_PROPERTIES_ROW);
		createEAttribute(tablePropertiesRowEClass, TABLE_PROPERTIES_ROW__NAME);
		createEAttribute(tablePropertiesRowEClass, TABLE_PROPERTIES_ROW__VALUE);
	}

	/**
	 * Guards initializePackageContents the same way isCreated guards creation, so the supertype is
	 * not added twice and the features are not initialized again.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		// Name, prefix and URI come from the constants in HadoopPackage; the URI is the same key
		// that init registers the package under.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// This lookup returns a package only because init loaded the substitution-variable package
		// first; if it were missing, theSvarmodelPackage would be null and the next line would
		// throw NullPointerException.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);
		// Only HCatalogConnection gets a supertype, SubstitutableObject; the other eight classes
		// have none.
		hCatalogConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// initEClass binds each EClass to its Java interface and name, and marks it concrete and
		// not an interface, so the factory's create can instantiate it.
		initEClass(hCatalogConnectionEClass, HCatalogConnection.class, "HCatalogConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every attribute in this method is declared the same way apart from name and type. Each
		// is optional and single-valued (lower bound 0, upper bound 1), has no default literal, is
		// changeable, is not an ID, and is stored rather than derived or transient. The names
		// given here, such as HCatalogURL and userName, are the feature names used reflectively
		// and when the model is saved.
		initEAttribute(getHCatalogConnection_HCatalogURL(), ecorePackage.getEString(), "HCatalogURL", null, 0, 1, HCatalogConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHCatalogConnection_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, HCatalogConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHCatalogConnection_HDFSConnection(), ecorePackage.getEString(), "HDFSConnection", null, 0, 1, HCatalogConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// enableKerberos is one of only two boolean attributes, the other being partitioned on
		// TableAdvanced; all the rest are strings.
		initEAttribute(getHCatalogConnection_EnableKerberos(), ecorePackage.getEBoolean(), "enableKerberos", null, 0, 1, HCatalogConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHCatalogConnection_KerberosMethod(), ecorePackage.getEString(), "kerberosMethod", null, 0, 1, HCatalogConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes databases an unbounded list, and IS_COMPOSITE makes it a
		// containment. Each Database therefore belongs to at most one container, and adding it to
		// another container's list moves it out of the first. None of these references has an
		// opposite or resolves proxies.
		initEReference(getHCatalogConnection_Databases(), this.getDatabase(), null, "databases", null, 0, -1, HCatalogConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(databaseEClass, Database.class, "Database", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDatabase_Name(), ecorePackage.getEString(), "name", null, 0, 1, Database.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabase_Description(), ecorePackage.getEString(), "description", null, 0, 1, Database.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabase_Location(), ecorePackage.getEString(), "location", null, 0, 1, Database.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabase_Comment(), ecorePackage.getEString(), "comment", null, 0, 1, Database.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Database contains two lists, its property rows and its tables, both unbounded
		// containments like databases above.
		initEReference(getDatabase_Rows(), this.getDatabasePropertiesRow(), null, "rows", null, 0, -1, Database.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDatabase_Tables(), this.getTable(), null, "tables", null, 0, -1, Database.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableEClass, Table.class, "Table", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTable_Name(), ecorePackage.getEString(), "name", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// These two references have upper bound 1, so a Table holds at most one TableConfiguration
		// and one TableAdvanced, each as a contained single value rather than a list.
		initEReference(getTable_TableConfiguration(), this.getTableConfiguration(), null, "tableConfiguration", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTable_TableAdvanced(), this.getTableAdvanced(), null, "tableAdvanced", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableConfigurationEClass, TableConfiguration.class, "TableConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTableConfiguration_Description(), ecorePackage.getEString(), "description", null, 0, 1, TableConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableConfiguration_Comment(), ecorePackage.getEString(), "comment", null, 0, 1, TableConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableConfiguration_Location(), ecorePackage.getEString(), "location", null, 0, 1, TableConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// TableConfiguration's rows are TableColumnRow objects, while Database's rows are
		// DatabasePropertiesRow objects; the shared name rows does not mean a shared type.
		initEReference(getTableConfiguration_Rows(), this.getTableColumnRow(), null, "rows", null, 0, -1, TableConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableAdvancedEClass, TableAdvanced.class, "TableAdvanced", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTableAdvanced_Partitioned(), ecorePackage.getEBoolean(), "partitioned", null, 0, 1, TableAdvanced.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableAdvanced_OuputFormat(), ecorePackage.getEString(), "ouputFormat", null, 0, 1, TableAdvanced.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableAdvanced_Owner(), ecorePackage.getEString(), "owner", null, 0, 1, TableAdvanced.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableAdvanced_InputFormat(), ecorePackage.getEString(), "inputFormat", null, 0, 1, TableAdvanced.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableAdvanced_Permission(), ecorePackage.getEString(), "permission", null, 0, 1, TableAdvanced.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableAdvanced_Group(), ecorePackage.getEString(), "group", null, 0, 1, TableAdvanced.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// TableAdvanced holds two separate lists: tableRows of TablePropertiesRow and
		// partitionRows of PartitionColumnRow.
		initEReference(getTableAdvanced_TableRows(), this.getTablePropertiesRow(), null, "tableRows", null, 0, -1, TableAdvanced.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTableAdvanced_PartitionRows(), this.getPartitionColumnRow(), null, "partitionRows", null, 0, -1, TableAdvanced.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The four row classes declare only string attributes and no references, so they end the
		// containment chain that runs from HCatalogConnection through Database and Table to
		// TableConfiguration or TableAdvanced.
		initEClass(databasePropertiesRowEClass, DatabasePropertiesRow.class, "DatabasePropertiesRow", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDatabasePropertiesRow_Name(), ecorePackage.getEString(), "name", null, 0, 1, DatabasePropertiesRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabasePropertiesRow_Value(), ecorePackage.getEString(), "value", null, 0, 1, DatabasePropertiesRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableColumnRowEClass, TableColumnRow.class, "TableColumnRow", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTableColumnRow_Name(), ecorePackage.getEString(), "name", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_Type(), ecorePackage.getEString(), "type", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_AdvandedType(), ecorePackage.getEString(), "advandedType", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_Comment(), ecorePackage.getEString(), "comment", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(partitionColumnRowEClass, PartitionColumnRow.class, "PartitionColumnRow", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPartitionColumnRow_Name(), ecorePackage.getEString(), "name", null, 0, 1, PartitionColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPartitionColumnRow_Type(), ecorePackage.getEString(), "type", null, 0, 1, PartitionColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPartitionColumnRow_Comment(), ecorePackage.getEString(), "comment", null, 0, 1, PartitionColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tablePropertiesRowEClass, TablePropertiesRow.class, "TablePropertiesRow", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTablePropertiesRow_Name(), ecorePackage.getEString(), "name", null, 0, 1, TablePropertiesRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTablePropertiesRow_Value(), ecorePackage.getEString(), "value", null, 0, 1, TablePropertiesRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// createResource places the finished package in a resource identified by its namespace
		// URI, so model objects elsewhere can refer to these classes through that URI.
		createResource(eNS_URI);
	}
}
