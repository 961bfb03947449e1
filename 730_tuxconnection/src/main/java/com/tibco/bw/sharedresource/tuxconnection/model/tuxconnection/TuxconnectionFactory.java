/*
 * Exposes the singleton factory, built by TuxconnectionFactoryImpl.init() when the interface is
 * first loaded, for creating connection model objects.
 */
package com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.impl.TuxconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TuxconnectionFactory extends EFactory {
    TuxconnectionFactory eINSTANCE = TuxconnectionFactoryImpl.init();

    TuxConnection createTuxConnection();

    TuxconnectionPackage getTuxconnectionPackage();
}
