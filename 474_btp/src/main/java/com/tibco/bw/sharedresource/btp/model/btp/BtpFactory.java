/*
 * Declares how BTP configurations are made; the shared instance comes from the implementation's
 * init on the interface's first use.
 */
package com.tibco.bw.sharedresource.btp.model.btp;

import com.tibco.bw.sharedresource.btp.model.btp.impl.BtpFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** Creates the BTP model's objects. */
public interface BtpFactory extends EFactory {

	BtpFactory eINSTANCE = BtpFactoryImpl.init();

	BtpConfiguration createBtpConfiguration();
}
