package com.tibco.bw.palette.adbplugin.model.adbplugin;

import com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * 
 * @generated
 * 
 */
public interface ADBPluginFactory extends EFactory {
    
    /**
     * The singleton instance of the factory.
     * 
     * @generated
     */
    ADBPluginFactory eINSTANCE = ADBPluginFactoryImpl.init();

    /**
     * Returns a new object of class '<em>ADB Plugin</em>'.
     * 
     * 
     * @generated
     */
    ADBPlugin createADBPlugin();

    /**
     * Returns a new object of class '<em>Data Event Poller</em>'.
     * 
     * 
     * @generated
     */
    DataEventPoller createDataEventPoller();
    
    /**
     * Returns a new object of class '<em>Data Merger</em>'.
     * 
     * 
     * @generated
     */
    DataMerger createDataMerger();
    
    /**
     * Returns a new object of class '<em>Data Requester</em>'.
     * 
     * 
     * @generated
     */
    DataRequester createDataRequester();

    /**
     * Returns the package supported by this factory.
     * 
     * 
     * @generated
     */
    ADBPluginPackage getADBPluginPackage();

} // ADBPluginFactory
