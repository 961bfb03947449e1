/*
 * Builds the model objects for the plugin's four classes through EMF. init returns the factory
 * registered under the package namespace URI, or a new instance when that lookup gives null or
 * throws. create maps a class's classifier ID to the typed create method, and each typed method
 * returns a new Impl object.
 */
package com.tibco.bw.palette.adbplugin.model.adbplugin.impl;

import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class ADBPluginFactoryImpl extends EFactoryImpl implements ADBPluginFactory {
	public static ADBPluginFactory init() {
		try {
			// A failed lookup or a failed cast is caught and logged, so init still returns a
			// usable factory.
			ADBPluginFactory theADBPluginFactory = (ADBPluginFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/adbplugin"); //$NON-NLS-1$ 
			if (theADBPluginFactory != null) {
				return theADBPluginFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ADBPluginFactoryImpl();
	}

	public ADBPluginFactoryImpl() {
		super();
	}

	/**
	 * Example: an EClass with classifier ID 2 gives a new DataMergerImpl. Any ID outside 0 to 3
	 * throws IllegalArgumentException naming that class.
	 */
	public EObject create(EClass eClass) {
		// classifier IDs: 0 ADBPlugin, 1 DataEventPoller, 2 DataMerger, 3 DataRequester
		switch (eClass.getClassifierID()) {
			case 0: return createADBPlugin();
			case 1: return createDataEventPoller();
			case 2: return createDataMerger();
			case 3: return createDataRequester();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public ADBPlugin createADBPlugin() {
		ADBPluginImpl adbPlugin = new ADBPluginImpl();
		return adbPlugin;
	}

	public DataEventPoller createDataEventPoller() {
		DataEventPollerImpl dataEventPoller = new DataEventPollerImpl();
		return dataEventPoller;
	}

	public DataMerger createDataMerger() {
		DataMergerImpl dataMerger = new DataMergerImpl();
		return dataMerger;
	}

	public DataRequester createDataRequester() {
		DataRequesterImpl dataRequester = new DataRequesterImpl();
		return dataRequester;
	}

	public ADBPluginPackage getADBPluginPackage() {
		// The cast relies on the EPackage set on this factory being the ADBPluginPackage.
		return (ADBPluginPackage)getEPackage();
	}

	@Deprecated
	public static ADBPluginPackage getPackage() {
		// Static accessor that returns the package singleton directly instead of going through a
		// factory instance.
		return ADBPluginPackage.eINSTANCE;
	}
} //ADBPluginFactoryImpl
