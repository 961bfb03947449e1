/*
 * Exposes the Notify Configuration model's factory, taken from the registered package.
 */
package com.tibco.bw.sharedresource.notifyconfiguration;

import com.tibco.bw.sharedresource.notifyconfiguration.impl.NotifyConfigurationPackageImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Makes the Notify Configuration model's objects.
 */
public interface NotifyConfigurationFactory extends EFactory {

	/**
	 * Being the package's own factory, it makes objects whose class is that package's
	 * NotifyConfiguration class.
	 */
	NotifyConfigurationFactory eINSTANCE = (NotifyConfigurationFactory) NotifyConfigurationPackageImpl.init().getEFactoryInstance();

	NotifyConfiguration createNotifyConfiguration();
}
