/*
 * Builds and registers the Ecore metamodel for the adbplugin shared-resource configuration: eight
 * EClasses (connection, table configuration, event poller, merger, table, column row, requester
 * and procedure) with their attributes and references. The static init() reuses or constructs the
 * package instance and makes sure the svarmodel package it depends on is loaded. It then runs
 * createPackageContents() to create each class and its features in a fixed order, and
 * initializePackageContents() to give them names, types, bounds, defaults and supertypes, before
 * freezing and registering the package. Every feature getter reads a class's own feature list by
 * position, so the getters work only after createPackageContents() has run, and stay correct only
 * while their indices match that creation order.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class AdbpluginPackageImpl extends EPackageImpl implements AdbpluginPackage
{
	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private AdbpluginPackageImpl()
	{
		// Hands the namespace URI and the generated factory to EPackageImpl; the constructor is
		// private, so instances come only from init(), which controls the set-up sequence.
		super("http://ns.tibco.com/bw/sharedresource/adbplugin", AdbpluginFactory.eINSTANCE);
	}

	/**
	 * Static flag shared by the whole class loader: once true, later init() calls skip
	 * construction and answer from the global package registry.
	 */
	private static boolean initialized = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, after making sure the
	 * package it depends on is initialized. The meta-model objects are created first and then initialized.
	 * <p>Once the package has been initialized, further invocations return the registered package.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static AdbpluginPackage init()
	{
		// Fast path for every call after the first: the package is looked up by namespace URI, and
		// getEPackage resolves a registered descriptor to its package if needed, so callers get
		// the registered package instead of a fresh instance.
		if (initialized)
			return (AdbpluginPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/adbplugin");
		// The raw registry entry may be a package or a lazy descriptor; only an entry that already
		// is an AdbpluginPackageImpl is reused, otherwise a new instance is built. For example, if
		// the URI maps to a descriptor, the instanceof test fails and the constructor runs.
		AdbpluginPackageImpl theAdbpluginPackage = (AdbpluginPackageImpl) (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/adbplugin") instanceof AdbpluginPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/adbplugin")
				: new AdbpluginPackageImpl());
		// Set before the dependency is touched and before the contents are built, so a re-entrant
		// call to init() from code triggered below takes the fast path instead of starting a
		// second construction.
		initialized = true;
		// Referencing eINSTANCE loads the svarmodel package, which initializePackageContents later
		// fetches from the registry by URI to use its SubstitutableObject class as a supertype, so
		// this must come before that call.
		SvarmodelPackage.eINSTANCE.eClass();
		// Create package meta-data objects
		theAdbpluginPackage.createPackageContents();
		// Initialize created meta-data
		theAdbpluginPackage.initializePackageContents();
		// Freezing marks the finished metamodel as fixed so EMF can treat it as no longer
		// changing; it comes only after both creation and initialization have completed.
		theAdbpluginPackage.freeze();
		// Registering under the namespace URI is what the fast path above reads; it also replaces
		// any descriptor that held this URI in the registry.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/adbplugin", theAdbpluginPackage);
		return theAdbpluginPackage;
	}

	/**
	 * Each EClass field stays null until createPackageContents() assigns it, so calling any getter
	 * before the contents exist throws a NullPointerException.
	 */
	private EClass adbPluginConnectionClass	= null;
	private EClass	tableConfigurationClass	= null;
	private EClass	eventPollerClass		= null;

	/**
	 * The connection class's own features sit at positions 0 to 10, in the order they are created
	 * in createPackageContents().
	 */
	public EClass getADBPluginConnection()
	{
		return adbPluginConnectionClass;
	}

	public EAttribute getADBPluginConnection_JDBCConnection()
	{
		// Position 0 of the class's own feature list, not counting inherited features; the cast to
		// EAttribute holds only while the first create call for this class is createEAttribute,
		// and moving any create call shifts every later getter.
		return (EAttribute) adbPluginConnectionClass.getEStructuralFeatures().get(0);
	}

	public EReference getADBPluginConnection_EventPoller()
	{
		// Position 1 is a reference, hence the EReference cast; it is declared as an unbounded
		// containment list of EventPoller objects, so pollers are owned by and saved inside their
		// connection.
		return (EReference) adbPluginConnectionClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getADBPluginConnection_DefaultSchema()
	{
		// Position 2, an optional string with no default literal, so an unset value reads as null.
		return (EAttribute) adbPluginConnectionClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getADBPluginConnection_Vendor()
	{
		// Position 3; initializePackageContents gives it a fixed vendor string as default, so a
		// new connection reports that vendor until it is set.
		return (EAttribute) adbPluginConnectionClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getADBPluginConnection_Uuid()
	{
		// Position 4, a plain string; it is not flagged as an ID attribute, so EMF does not use it
		// to look objects up.
		return (EAttribute) adbPluginConnectionClass.getEStructuralFeatures().get(4);
	}
	
	public EAttribute getADBPluginConnection_Db2Type()
	{
		// Position 5, a string that, unlike most attributes here, has a non-null default literal.
		return (EAttribute) adbPluginConnectionClass.getEStructuralFeatures().get(5);
	}
	
	public EAttribute getADBPluginConnection_Db2AS400Library()
	{
		return (EAttribute) adbPluginConnectionClass.getEStructuralFeatures().get(6);
	}
	
	public EAttribute getADBPluginConnection_ClientInfo()
	{
		// Position 7 is typed EBoolean with the default literal "true", which the type converts to
		// Boolean.TRUE.
		return (EAttribute) adbPluginConnectionClass.getEStructuralFeatures().get(7);
	}
	
	public EAttribute getADBPluginConnection_NoOfThreads()
	{
		// Position 8 is typed EInt; its default literal "8" is converted to the int 8, so a new
		// connection reports 8 threads unless set.
		return (EAttribute) adbPluginConnectionClass.getEStructuralFeatures().get(8);
	}
	
	public EReference getADBPluginConnection_DbMerger()
	{
		// Position 9, an unbounded containment list of DBMerger objects owned by the connection.
		return (EReference) adbPluginConnectionClass.getEStructuralFeatures().get(9);
	}
	
	public EReference getADBPluginConnection_DbRequester()
	{
		// Position 10, the last connection feature: an unbounded containment list typed
		// DBRequester; because Procedure has DBRequester as supertype, Procedure objects can also
		// be held here.
		return (EReference) adbPluginConnectionClass.getEStructuralFeatures().get(10);
	}

	public EClass getTableConfiguration()
	{
		// The table-configuration class has five own features, rows and child at positions 0 and 1
		// followed by three string attributes.
		return tableConfigurationClass;
	}

	public EReference getTableConfiguration_Rows()
	{
		// Position 0, an ordered containment list of TableColumnRow objects, so column rows keep
		// the order in which they were added.
		return (EReference) tableConfigurationClass.getEStructuralFeatures().get(0);
	}

	public EReference getTableConfiguration_Child()
	{
		// Position 1 is typed by TableConfiguration itself and is a containment list, so
		// configurations form a tree in which each parent owns its child configurations.
		return (EReference) tableConfigurationClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTableConfiguration_Name()
	{
		return (EAttribute) tableConfigurationClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTableConfiguration_ColumnOrder()
	{
		// Position 3; its default literal is an empty string, so an unset value reads as that
		// string rather than null.
		return (EAttribute) tableConfigurationClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTableConfiguration_ChildExceptionTableName()
	{
		return (EAttribute) tableConfigurationClass.getEStructuralFeatures().get(4);
	}

	public EClass getEventPoller()
	{
		// The poller class is the largest here, with 20 own features at positions 0 to 19.
		return eventPollerClass;
	}

	public EReference getEventPoller_Table()
	{
		// Position 0, a single (0..1) containment of a Table, so a poller owns at most one table
		// through this feature.
		return (EReference) eventPollerClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEventPoller_Name()
	{
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEventPoller_Description()
	{
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEventPoller_AllowKeys()
	{
		// Position 3, EBoolean with default literal "true".
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getEventPoller_EnableLoopDetection()
	{
		// Position 4 is EBoolean without a default literal; the EBoolean type's own default
		// applies, so an unset value reads false.
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getEventPoller_PublishingTable()
	{
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getEventPoller_StorageMode()
	{
		// Position 6, a string defaulting to "Publish by Value".
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getEventPoller_ReferredObject()
	{
		// Position 7 holds a plain string; the Table-typed feature with a similar name is the
		// reference at position 12.
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getEventPoller_UpdateMode()
	{
		// Position 8, a string defaulting to "Update".
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getEventPoller_PublishChildData()
	{
		// Position 9, EBoolean defaulting to true.
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getEventPoller_DummyNode()
	{
		// Position 10, EBoolean with an explicit default of false.
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getEventPoller_Uuid()
	{
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(11);
	}

	public EReference getEventPoller_ReferredObjectTable()
	{
		// Position 12 sits between attributes and, with position 0, is one of only two references
		// in this class; both contain a Table, so one poller can own two separate Table objects.
		return (EReference) eventPollerClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getEventPoller_DatabaseName()
	{
		// Positions 13 to 18 are optional strings without defaults; each index must keep step with
		// the create calls at the end of the poller block.
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getEventPoller_TableSpaceName()
	{
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getEventPoller_StorageGroup()
	{
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getEventPoller_BufferPool()
	{
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getEventPoller_IndexSuffix()
	{
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getEventPoller_TriggerSuffix()
	{
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getEventPoller_TriggerOption()
	{
		// Position 19, the last poller feature, a string defaulting to "SQL".
		return (EAttribute) eventPollerClass.getEStructuralFeatures().get(19);
	}
	
	/**
	 * Null until createPackageContents(); the merger class it holds has 11 own features at
	 * positions 0 to 10.
	 */
	private EClass	dbMergerClass	= null;

	public EClass getDBMerger()
	{
		return dbMergerClass;
	}

	public EReference getDBMerger_Table()
	{
		// Position 0, a 0..1 containment of a Table owned by the merger.
		return (EReference) dbMergerClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDBMerger_Name()
	{
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDBMerger_Description()
	{
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDBMerger_AllowKeys()
	{
		// Position 3, EBoolean defaulting to true, as for the poller.
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(3);
	}
	
	public EAttribute getDBMerger_DummyNode()
	{
		// Position 4, EBoolean with an explicit default of false.
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(4);
	}
	
	public EAttribute getDBMerger_Uuid()
	{
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDBMerger_DatabaseName()
	{
		// Positions 6 to 10 are optional strings without default literals.
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(6);
	}
	
	public EAttribute getDBMerger_TableSpaceName()
	{
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(7);
	}
	
	public EAttribute getDBMerger_LobTableSpaceName()
	{
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(8);
	}
	
	public EAttribute getDBMerger_ExceptionTableName()
	{
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(9);
	}
	
	public EAttribute getDBMerger_OpaqueExceptionTableName()
	{
		// Position 10, the last merger feature.
		return (EAttribute) dbMergerClass.getEStructuralFeatures().get(10);
	}
	
	/**
	 * Null until createPackageContents(); the Table class has two own features.
	 */
	private EClass	tableClass	= null;

	public EClass getTable()
	{
		return tableClass;
	}
	
	public EReference getTable_TableConfiguration()
	{
		// Position 0, a 0..1 containment of a TableConfiguration, so a Table owns the root of a
		// configuration tree.
		return (EReference)tableClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getTable_Name()
	{
		return (EAttribute)tableClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Null until createPackageContents(); the column-row class has 12 own features at positions 0
	 * to 11 and is the row type for both table configurations and procedures.
	 */
	private EClass tableColumnRowClass = null;

	public EClass getTableColumnRow()
	{
		return tableColumnRowClass;
	}
	
	public EAttribute getTableColumnRow_Name()
	{
		// Position 0; every column-row feature is an attribute, so each getter in this group casts
		// to EAttribute.
		return (EAttribute)tableColumnRowClass.getEStructuralFeatures().get(0);
	}	
		
	public EAttribute getTableColumnRow_Type()
	{
		return (EAttribute)tableColumnRowClass.getEStructuralFeatures().get(1);
	}	
	
	public EAttribute getTableColumnRow_JoinTo()
	{
		return (EAttribute)tableColumnRowClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getTableColumnRow_UserKey()
	{
		// Position 3 is EBoolean without a default literal, so an unset flag reads false.
		return (EAttribute)tableColumnRowClass.getEStructuralFeatures().get(3);
	}	
	
	public EAttribute getTableColumnRow_UpdateTrigger()
	{
		return (EAttribute) tableColumnRowClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTableColumnRow_TableName()
	{
		return (EAttribute) tableColumnRowClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getTableColumnRow_Use()
	{
		return (EAttribute) tableColumnRowClass.getEStructuralFeatures().get(6);
	}
	
	public EAttribute getTableColumnRow_DbType()
	{
		return (EAttribute) tableColumnRowClass.getEStructuralFeatures().get(7);
	}
	
	public EAttribute getTableColumnRow_ChildTable()
	{
		// Positions 8 and 9 are EBoolean, while position 10 is a string.
		return (EAttribute) tableColumnRowClass.getEStructuralFeatures().get(8);
	}
	public EAttribute getTableColumnRow_PrimaryKey()
	{
		return (EAttribute) tableColumnRowClass.getEStructuralFeatures().get(9);
	}
	
	public EAttribute getTableColumnRow_ProcParamType()
	{
		return (EAttribute) tableColumnRowClass.getEStructuralFeatures().get(10);
	}
	
	public EAttribute getTableColumnRow_IsCursorColumn()
	{
		// Position 11, the last column-row feature, is typed EString, so its value is read as a
		// string rather than a Boolean.
		return (EAttribute) tableColumnRowClass.getEStructuralFeatures().get(11);
	}
	
	/**
	 * Null until createPackageContents(); the requester class has 8 own features, all of which
	 * Procedure inherits as its supertype.
	 */
	private EClass dbRequesterClass = null;

	public EClass getDBRequester()
	{
		return dbRequesterClass;
	}
	
	public EAttribute getDBRequester_DummyNode()
	{
		// Position 0 is EBoolean with no default literal, whereas the poller and merger give their
		// dummyNode attributes an explicit false.
		return (EAttribute)dbRequesterClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getDBRequester_Name()
	{
		return (EAttribute)dbRequesterClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getDBRequester_Uuid()
	{
		return (EAttribute)dbRequesterClass.getEStructuralFeatures().get(2);
	}	
	
	public EReference getDBRequester_Procedures()
	{
		// Position 3, an unbounded containment list typed Procedure; since a Procedure is itself a
		// DBRequester, a procedure can in turn hold procedures.
		return (EReference) dbRequesterClass.getEStructuralFeatures().get(3);
	}	
    
	public EAttribute getDBRequester_Description()
	{
        return (EAttribute) dbRequesterClass.getEStructuralFeatures().get(4);
    }

	public EAttribute getDBRequester_UseCustomOperation()
	{
		return (EAttribute) dbRequesterClass.getEStructuralFeatures().get(5);	
	}
	
	public EAttribute getDBRequester_Mode()
	{
		// Position 6, a string defaulting to "Request Reply".
		return (EAttribute) dbRequesterClass.getEStructuralFeatures().get(6);	
	}
	
    public EReference getDBRequester_Table()
    {
    	// Position 7, the last requester feature and a reference, hence the EReference cast.
    	return (EReference) dbRequesterClass.getEStructuralFeatures().get(7);  
    }
    
	/**
	 * Null until createPackageContents(); Procedure declares five own features on top of the eight
	 * it inherits.
	 */
	private EClass procedureClass = null;

	public EClass getProcedure()
	{
		return procedureClass;
	}
	
	public EReference getProcedure_ProcedureData()
	{
		// Position 0 of Procedure's own list; getEStructuralFeatures holds only the features
		// declared on the class itself, so this index starts at 0 although the inherited requester
		// features come first in the full feature list.
		return (EReference)procedureClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getProcedure_ProcedureName()
	{
		return (EAttribute)procedureClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getProcedure_OperationName()
	{
		return (EAttribute)procedureClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getProcedure_SchemaName()
	{
		return (EAttribute)procedureClass.getEStructuralFeatures().get(3);
	}
	
	public EAttribute getProcedure_PackageName()
	{
		return (EAttribute)procedureClass.getEStructuralFeatures().get(4);
	}
	public AdbpluginFactory getAdbpluginFactory()
	{
		// The cast holds because the private constructor, the only way this class is built, passes
		// AdbpluginFactory.eINSTANCE as the factory.
		return (AdbpluginFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard for createPackageContents(); without it a second call would add a second
	 * set of classes and features to this package.
	 */
	private boolean	contentsCreated	= false;

	/**
	 * Creates the meta-model objects for the package.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents()
	{
		// Later calls return at once, leaving the classes from the first run in place.
		if (contentsCreated)
			return;
		contentsCreated = true;

		// Create classes and their features
		adbPluginConnectionClass = createEClass(ADB_PLUGIN_CONNECTION);
		// Each create call appends the next feature to the class's own list under the given
		// feature ID constant; this order fixes the positions 0, 1, 2 and onward that the getters
		// read, so a new feature belongs at the end of its block or every later getter index must
		// shift.
		createEAttribute(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__JDBC_CONNECTION);
		createEReference(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__EVENT_POLLER);
		createEAttribute(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA);
		createEAttribute(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__VENDOR);
		createEAttribute(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__UUID);
		createEAttribute(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__DB2_TYPE);
		createEAttribute(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__DB2_AS400_LIBRARY);
		createEAttribute(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__CLIENT_INFO);
		createEAttribute(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__NO_OF_THREADS);
		// Positions 9 and 10 are created as references after the attributes; their getters cast to
		// EReference, so creating them as attributes would make those casts fail at run time.
		createEReference(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__DB_MERGER);
		createEReference(adbPluginConnectionClass, ADB_PLUGIN_CONNECTION__DB_REQUESTER);

		// Each createEClass call records the class under its classifier ID constant; types,
		// containment and bounds of its features are set only later in
		// initializePackageContents().
		tableConfigurationClass = createEClass(TABLE_CONFIGURATION);
		createEReference(tableConfigurationClass, TABLE_CONFIGURATION__ROWS);
		// Created as a reference between rows and the attributes, matching the EReference cast in
		// getTableConfiguration_Child at position 1.
		createEReference(tableConfigurationClass, TABLE_CONFIGURATION__CHILD);		
		createEAttribute(tableConfigurationClass, TABLE_CONFIGURATION__NAME);
		createEAttribute(tableConfigurationClass, TABLE_CONFIGURATION__COLUMN_ORDER);
		createEAttribute(tableConfigurationClass, TABLE_CONFIGURATION__CHILD_EXCEPTION_TABLE_NAME);
		

		eventPollerClass = createEClass(EVENT_POLLER);
		createEReference(eventPollerClass, EVENT_POLLER__TABLE);
		createEAttribute(eventPollerClass, EVENT_POLLER__NAME);
		createEAttribute(eventPollerClass, EVENT_POLLER__DESCRIPTION);
		createEAttribute(eventPollerClass, EVENT_POLLER__ALLOW_KEYS);
		createEAttribute(eventPollerClass, EVENT_POLLER__ENABLE_LOOP_DETECTION);
		createEAttribute(eventPollerClass, EVENT_POLLER__PUBLISHING_TABLE);
		createEAttribute(eventPollerClass, EVENT_POLLER__STORAGE_MODE);
		createEAttribute(eventPollerClass, EVENT_POLLER__REFERRED_OBJECT);
		createEAttribute(eventPollerClass, EVENT_POLLER__UPDATE_MODE);
		createEAttribute(eventPollerClass, EVENT_POLLER__PUBLISH_CHILD_DATA);
		createEAttribute(eventPollerClass, EVENT_POLLER__DUMMY_NODE);
		createEAttribute(eventPollerClass, EVENT_POLLER__UUID);
		// The only reference among the poller's later features, matching the EReference cast at
		// position 12.
		createEReference(eventPollerClass, EVENT_POLLER__REFERRED_OBJECT_TABLE);
		createEAttribute(eventPollerClass, EVENT_POLLER__DATABASE_NAME);
		createEAttribute(eventPollerClass, EVENT_POLLER__TABLE_SPACE_NAME);
		createEAttribute(eventPollerClass, EVENT_POLLER__STORAGE_GROUP);
		createEAttribute(eventPollerClass, EVENT_POLLER__BUFFER_POOL);
		createEAttribute(eventPollerClass, EVENT_POLLER__INDEX_SUFFIX);
		createEAttribute(eventPollerClass, EVENT_POLLER__TRIGGER_SUFFIX);
		createEAttribute(eventPollerClass, EVENT_POLLER__TRIGGER_OPTION);
			
		dbMergerClass = createEClass(DB_MERGER);
		createEReference(dbMergerClass, DB_MERGER__TABLE);
		createEAttribute(dbMergerClass, DB_MERGER__NAME);
		createEAttribute(dbMergerClass, DB_MERGER__DESCRIPTION);
		createEAttribute(dbMergerClass, DB_MERGER__ALLOW_KEYS);
		createEAttribute(dbMergerClass, DB_MERGER__DUMMY_NODE);
		createEAttribute(dbMergerClass, DB_MERGER__UUID);
		createEAttribute(dbMergerClass, DB_MERGER__DATABASE_NAME);
		createEAttribute(dbMergerClass, DB_MERGER__TABLE_SPACE_NAME);
		createEAttribute(dbMergerClass, DB_MERGER__LOB_TABLE_SPACE_NAME);
		createEAttribute(dbMergerClass, DB_MERGER__EXCEPTION_TABLE_NAME);
		createEAttribute(dbMergerClass, DB_MERGER__OPAQUE_EXCEPTION_TABLE_NAME);
		
		tableClass = createEClass(TABLE);
		createEReference(tableClass,TABLE__TABLE_CONFIGURATION);
		createEAttribute(tableClass,TABLE__NAME);
		
		tableColumnRowClass = createEClass(TABLE_COLUMN_ROW);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__NAME);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__TYPE);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__JOIN_TO);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__USER_KEY);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__UPDATE_TRIGGER);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__TABLE_NAME);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__USE);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__DB_TYPE);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__CHILD_TABLE);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__PRIMARY_KEY);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__PROC_PARAM_TYPE);
		createEAttribute(tableColumnRowClass,TABLE_COLUMN_ROW__IS_CURSOR_COLUMN);
		
		// The requester mixes attributes and references: positions 3 and 7 are references, the
		// rest attributes.
		dbRequesterClass = createEClass(DB_REQUESTER);
		createEAttribute(dbRequesterClass, DB_REQUESTER__DUMMY_NODE);
		createEAttribute(dbRequesterClass, DB_REQUESTER__NAME);
		createEAttribute(dbRequesterClass, DB_REQUESTER__UUID);
		createEReference(dbRequesterClass, DB_REQUESTER__PROCEDURES);
	    createEAttribute(dbRequesterClass, DB_REQUESTER__DESCRIPTION);
		createEAttribute(dbRequesterClass, DB_REQUESTER__USE_CUSTOM_OPERATION);
		createEAttribute(dbRequesterClass, DB_REQUESTER__MODE);
		createEReference(dbRequesterClass, DB_REQUESTER__TABLE);
		
		// Procedure extends DBRequester, so its own feature ids follow the inherited ones
		procedureClass = createEClass(PROCEDURE);
		// Procedure's own list starts here, so getProcedure_ProcedureData reads position 0 of it.
		createEReference(procedureClass, PROCEDURE__PROCEDURE_DATA);
		createEAttribute(procedureClass, PROCEDURE__PROCEDURE_NAME);
		createEAttribute(procedureClass, PROCEDURE__OPERATION_NAME);
		createEAttribute(procedureClass, PROCEDURE__SCHEMA_NAME);
		createEAttribute(procedureClass, PROCEDURE__PACKAGE_NAME);
	}

	/**
	 * Per-instance guard for initializePackageContents(), separate from contentsCreated; init()
	 * calls the two methods in that order, and initialization relies on the classes already
	 * existing.
	 */
	private boolean	contentsInitialized	= false;

	public void initializePackageContents()
	{
		// Repeat calls return at once; running initialization twice would add the same supertypes
		// a second time.
		if (contentsInitialized)
			return;
		contentsInitialized = true;

		// Initialize package
		setName("adbplugin");
		// Name, prefix and namespace URI identify the package in saved documents; the URI is the
		// same one init() registers under, so loaded documents resolve to this package.
		setNsPrefix("adbplugin");
		setNsURI("http://ns.tibco.com/bw/sharedresource/adbplugin");

		// Obtain other dependent packages
		SvarmodelPackage ePackage = (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		adbPluginConnectionClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		// Seven classes take SubstitutableObject from the svarmodel package as supertype; the
		// registry lookup above returns null if that package is not registered, which is why
		// init() touches SvarmodelPackage first.
		tableConfigurationClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		eventPollerClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		dbMergerClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		tableClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		tableColumnRowClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		dbRequesterClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		// Procedure instead extends DBRequester, so it inherits SubstitutableObject through it
		// along with all eight requester features, including the procedures list.
		procedureClass.getESuperTypes().add(this.getDBRequester());

		// Initialize classes and features
		initEClass(adbPluginConnectionClass, ADBPluginConnection.class, "ADBPluginConnection", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the feature come its type, name, default literal, lower bound 0, upper bound 1,
		// the owning Java interface and the flags; every attribute in this package is declared
		// optional and single-valued this way.
		initEAttribute(getADBPluginConnection_JDBCConnection(), ecorePackage.getEString(), "JDBCConnection", null, 0, 1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// For references the extra null arguments are the opposite reference and the default
		// literal; upper bound -1 means unbounded, and IS_COMPOSITE makes the connection own its
		// pollers, so they move or are deleted with it.
		initEReference(getADBPluginConnection_EventPoller(), this.getEventPoller(), null, "eventPoller", null, 0, -1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getADBPluginConnection_DefaultSchema(), ecorePackage.getEString(), "defaultSchema", null, 0, 1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getADBPluginConnection_Vendor(), ecorePackage.getEString(), "vendor", "Oracle", 0, 1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getADBPluginConnection_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getADBPluginConnection_Db2Type(), ecorePackage.getEString(), "db2Type", "OS390", 0, 1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getADBPluginConnection_Db2AS400Library(), ecorePackage.getEString(), "db2AS400Library", null, 0, 1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The literal "true" is converted through EBoolean, giving Boolean.TRUE as the default.
		initEAttribute(getADBPluginConnection_ClientInfo(), ecorePackage.getEBoolean(), "clientInfo", "true", 0, 1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The literal "8" is converted through EInt into the int 8.
		initEAttribute(getADBPluginConnection_NoOfThreads(), ecorePackage.getEInt(), "noOfThreads", "8", 0, 1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getADBPluginConnection_DbMerger(), this.getDBMerger(), null, "dbMerger", null, 0, -1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getADBPluginConnection_DbRequester(), this.getDBRequester(), null, "dbRequester", null, 0, -1,
				ADBPluginConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(tableConfigurationClass, TableConfiguration.class, "TableConfiguration", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Rows are owned and ordered, so the order of TableColumnRow entries is kept when the
		// model is saved and reloaded.
		initEReference(getTableConfiguration_Rows(), this.getTableColumnRow(), null, "rows", null, 0, -1, TableConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The self-typed containment makes configurations recursive: each child configuration can
		// own its own rows and further children.
		initEReference(getTableConfiguration_Child(), this.getTableConfiguration(), null, "child", null, 0, -1, TableConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTableConfiguration_Name(), ecorePackage.getEString(), "name", null, 0, 1, TableConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The empty default literal here and for childExceptionTableName means these unset
		// attributes do not read as null.
		initEAttribute(getTableConfiguration_ColumnOrder(), ecorePackage.getEString(), "columnOrder", "", 0, 1,
				TableConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableConfiguration_ChildExceptionTableName(), ecorePackage.getEString(), "childExceptionTableName", 
				"", 0, 1, TableConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(eventPollerClass, EventPoller.class, "EventPoller", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Both this reference and referredObjectTable are 0..1 containments of Table, so one
		// poller can own two distinct Table objects.
		initEReference(getEventPoller_Table(), this.getTable(), null, "table", null, 0, 1, EventPoller.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEventPoller_Name(), ecorePackage.getEString(), "name", null, 0, 1, EventPoller.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_Description(), ecorePackage.getEString(), "description", null, 0, 1,
				EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_AllowKeys(), ecorePackage.getEBoolean(), "allowKeys", "true", 0, 1,
				EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// No default literal for a boolean attribute, so the EBoolean type's own default, false,
		// applies.
		initEAttribute(getEventPoller_EnableLoopDetection(), ecorePackage.getEBoolean(), "enableLoopDetection", null, 0,
				1, EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_PublishingTable(), ecorePackage.getEString(), "publishingTable", null, 0, 1,
				EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_StorageMode(), ecorePackage.getEString(), "storageMode", "Publish by Value", 0, 1,
				EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_ReferredObject(), ecorePackage.getEString(), "referredObject", null, 0, 1,
				EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_UpdateMode(), ecorePackage.getEString(), "updateMode", "Update", 0, 1,
				EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_PublishChildData(), ecorePackage.getEBoolean(), "publishChildData", "true", 0,
				1, EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_DummyNode(), ecorePackage.getEBoolean(), "dummyNode", "false", 0, 1,
				EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1,
				EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getEventPoller_ReferredObjectTable(), this.getTable(), null, "referredObjectTable", null, 0, 1, EventPoller.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEventPoller_DatabaseName(), ecorePackage.getEString(), "databaseName", null, 0,
				1, EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_TableSpaceName(), ecorePackage.getEString(), "tableSpaceName", null, 0,
				1, EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_StorageGroup(), ecorePackage.getEString(), "storageGroup", null, 0,
				1, EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_BufferPool(), ecorePackage.getEString(), "bufferPool", null, 0,
				1, EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_IndexSuffix(), ecorePackage.getEString(), "indexSuffix", null, 0,
				1, EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_TriggerSuffix(), ecorePackage.getEString(), "triggerSuffix", null, 0,
				1, EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventPoller_TriggerOption(), ecorePackage.getEString(), "triggerOption", "SQL", 0,
				1, EventPoller.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
			
		initEClass(dbMergerClass, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class,
				"DBMerger", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The merger owns at most one Table, in the same way as the poller's table reference.
		initEReference(getDBMerger_Table(), this.getTable(), null, "table", null, 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDBMerger_Name(), ecorePackage.getEString(), "name", null, 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDBMerger_Description(), ecorePackage.getEString(), "description", null, 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDBMerger_AllowKeys(), ecorePackage.getEBoolean(), "allowKeys", "true", 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// dummyNode defaults explicitly to false here and in the poller, but has no literal in the
		// requester.
		initEAttribute(getDBMerger_DummyNode(), ecorePackage.getEBoolean(), "dummyNode", "false", 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDBMerger_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEAttribute(getDBMerger_DatabaseName(), ecorePackage.getEString(), "databaseName", null, 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDBMerger_TableSpaceName(), ecorePackage.getEString(), "tableSpaceName", null, 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDBMerger_LobTableSpaceName(), ecorePackage.getEString(), "lobTableSpaceName", null, 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDBMerger_ExceptionTableName(), ecorePackage.getEString(), "exceptionTableName", null, 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDBMerger_OpaqueExceptionTableName(), ecorePackage.getEString(), "opaqueExceptionTableName", null, 0, 1,
				com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		
		initEClass(tableClass, Table.class, "Table", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
			
		// A Table owns at most one configuration, the root of its TableConfiguration tree.
		initEReference(getTable_TableConfiguration(), this.getTableConfiguration(), null, "tableConfiguration", null, 0, 1, Table.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTable_Name(), ecorePackage.getEString(), "name", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(tableColumnRowClass, TableColumnRow.class, "TableColumnRow", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		
		initEAttribute(getTableColumnRow_Name(), ecorePackage.getEString(), "name", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_Type(), ecorePackage.getEString(), "type", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_JoinTo(), ecorePackage.getEString(), "joinTo", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The boolean flags of a column row carry no default literal, so each reads false until
		// set.
		initEAttribute(getTableColumnRow_UserKey(), ecorePackage.getEBoolean(), "userKey", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_UpdateTrigger(), ecorePackage.getEBoolean(), "updateTrigger", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_Use(), ecorePackage.getEBoolean(), "use", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_DbType(), ecorePackage.getEString(), "dbType", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_ChildTable(), ecorePackage.getEBoolean(), "childTable", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_PrimaryKey(), ecorePackage.getEBoolean(), "primaryKey", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnRow_ProcParamType(), ecorePackage.getEString(), "procParamType", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// isCursorColumn is declared with the EString type, so its values are strings rather than
		// Booleans.
		initEAttribute(getTableColumnRow_IsCursorColumn(), ecorePackage.getEString(), "isCursorColumn", null, 0, 1, TableColumnRow.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(dbRequesterClass, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester.class, "DBRequester", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDBRequester_DummyNode(), ecorePackage.getEBoolean(), "dummyNode", null, 0, 1, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDBRequester_Name(), ecorePackage.getEString(), "name", null, 0, 1, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDBRequester_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by Procedure, whose EClass already exists from createPackageContents(), so it can
		// be used here before Procedure's own initEClass call below.
		initEReference(getDBRequester_Procedures(), this.getProcedure(), null, "procedures", null, 0, -1, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	    initEAttribute(getDBRequester_Description(), ecorePackage.getEString(), "description", null, 0, 1, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDBRequester_UseCustomOperation(), ecorePackage.getEBoolean(), "useCustomOperation", null, 0, 1, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDBRequester_Mode(), ecorePackage.getEString(), "mode", "Request Reply", 0, 1, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the other references, this one is not composite and resolves proxies, so a
		// requester can point at a Table contained elsewhere, even in another resource, without
		// taking ownership of it.
		initEReference(getDBRequester_Table(),this.getTable(),null,"table",null,0,1,com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_COMPOSITE,IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
        
		initEClass(procedureClass, Procedure.class, "Procedure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Procedures own an unbounded, ordered list of TableColumnRow entries, the same row type
		// used by table configurations.
		initEReference(getProcedure_ProcedureData(),this.getTableColumnRow(),null,"procedureData",null,0,-1,Procedure.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
		initEAttribute(getProcedure_ProcedureName(), ecorePackage.getEString(), "procedureName", null, 0, 1, Procedure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProcedure_OperationName(), ecorePackage.getEString(), "operationName", null, 0, 1, Procedure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProcedure_SchemaName(), ecorePackage.getEString(), "schemaName", null, 0, 1, Procedure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProcedure_PackageName(), ecorePackage.getEString(), "packageName", null, 0, 1, Procedure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/adbplugin");

		// Create annotations
		createConfigurationAnnotations();
	}

	/**
	 * Adds the configuration annotation to every class of the package.
	 */
	protected void createConfigurationAnnotations()
	{
		// The empty String arrays give each annotation no detail entries, so it is recognized only
		// by this source URI.
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		// All eight classes are listed one by one, so a class added to the package needs its own
		// line here to receive the annotation.
		addAnnotation(adbPluginConnectionClass, source, new String[] {});
		addAnnotation(tableConfigurationClass, source, new String[] {});
		addAnnotation(eventPollerClass, source, new String[] {});
		addAnnotation(dbMergerClass, source, new String[] {});
		addAnnotation(tableClass, source, new String[] {});
		addAnnotation(tableColumnRowClass, source, new String[] {});
		addAnnotation(dbRequesterClass, source, new String[] {});
		addAnnotation(procedureClass, source, new String[] {});
	}

}
