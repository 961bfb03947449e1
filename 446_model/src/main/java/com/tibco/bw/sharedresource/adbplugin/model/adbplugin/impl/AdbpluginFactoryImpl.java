/*
 * Builds instances of the eight model classes for EMF: the reflective create method switches on an
 * EClass's classifier ID and calls the matching typed create method, each of which returns a new
 * implementation object. The static init method returns the factory already registered for the
 * package's namespace URI, or a new one when none is registered or the lookup fails.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class AdbpluginFactoryImpl extends EFactoryImpl implements AdbpluginFactory {
	/**
	 * Any exception from the registry lookup or the cast, such as a registered factory of another
	 * type, is logged through EcorePlugin and then passed over, so this method always returns a
	 * non-null factory.
	 */
	public static AdbpluginFactory init() {
		try {
			AdbpluginFactory theAdbpluginFactory = (AdbpluginFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/adbplugin");
			if (theAdbpluginFactory != null) {
				return theAdbpluginFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AdbpluginFactoryImpl();
	}

	/**
	 * Only these eight classifier IDs map to an implementation; any other EClass raises
	 * IllegalArgumentException carrying that class's name.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION:
				return createADBPluginConnection();
			case AdbpluginPackage.TABLE_CONFIGURATION:
				return createTableConfiguration();
			case AdbpluginPackage.EVENT_POLLER:
				return createEventPoller();
			case AdbpluginPackage.DB_MERGER:
				return createDBMerger();
			case AdbpluginPackage.TABLE:
				return createTable();
			case AdbpluginPackage.TABLE_COLUMN_ROW:
				return createTableColumnRow();
			case AdbpluginPackage.DB_REQUESTER:
				return createDBRequester();
			case AdbpluginPackage.PROCEDURE:
				return createProcedure();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	/**
	 * Each typed create method returns a new instance on every call rather than a shared one, so
	 * callers attach it to a parent list themselves.
	 */
	public ADBPluginConnection createADBPluginConnection() {
		ADBPluginConnectionImpl ADBPluginConnection = new ADBPluginConnectionImpl();
		return ADBPluginConnection;
	}

	public TableConfiguration createTableConfiguration() {
		TableConfigurationImpl tableConfiguration = new TableConfigurationImpl();
		return tableConfiguration;
	}

	public EventPoller createEventPoller() {
		EventPollerImpl eventPoller = new EventPollerImpl();
		return eventPoller;
	}

	public DBMerger createDBMerger() {
		DBMergerImpl dbMerger = new DBMergerImpl();
		return dbMerger;
	}

	public Table createTable() {
		TableImpl table = new TableImpl();
		return table;
	}

	public TableColumnRow createTableColumnRow() {
		TableColumnRowImpl tableColumnRow = new TableColumnRowImpl();
		return tableColumnRow;
	}

	public DBRequester createDBRequester() {
		DBRequesterImpl dbRequester = new DBRequesterImpl();
		return dbRequester;
	}

	public Procedure createProcedure() {
		ProcedureImpl procedure = new ProcedureImpl();
		return procedure;
	}

	/**
	 * Casts the package this factory is attached to, which must be an AdbpluginPackage for the
	 * cast to succeed.
	 */
	public AdbpluginPackage getAdbpluginPackage() {
		return (AdbpluginPackage)getEPackage();
	}

	/**
	 * Static route to the package singleton eINSTANCE, marked deprecated; getAdbpluginPackage
	 * reaches the package through this factory instead.
	 */
	@Deprecated
	public static AdbpluginPackage getPackage() {
		return AdbpluginPackage.eINSTANCE;
	}

} // AdbpluginFactoryImpl
