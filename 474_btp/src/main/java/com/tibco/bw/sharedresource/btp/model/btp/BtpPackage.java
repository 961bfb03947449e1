/*
 * Names the BTP model's namespace and exposes its metadata. The shared instance comes from the
 * implementation's init, and the literals are fetched from that instance once, when the nested
 * interface is first used.
 */
package com.tibco.bw.sharedresource.btp.model.btp;

import com.tibco.bw.sharedresource.btp.model.btp.impl.BtpPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The BTP model: its one class, the configuration, and its attributes. */
public interface BtpPackage extends EPackage {

	String eNAME = "btp";
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/btp";
	String eNS_PREFIX = "btp";

	BtpPackage eINSTANCE = BtpPackageImpl.init();

	EClass getBtpConfiguration();

	EAttribute getBtpConfiguration_ServiceManagerURL();

	EAttribute getBtpConfiguration_GrantType();

	EAttribute getBtpConfiguration_ResponseType();

	EAttribute getBtpConfiguration_Id();

	interface Literals {
		/**
		 * Each literal is read from eINSTANCE, so touching any of them first builds and registers
		 * the package.
		 */
		EClass BTP_CONFIGURATION = eINSTANCE.getBtpConfiguration();
		EAttribute BTP_CONFIGURATION__SERVICE_MANAGER_URL = eINSTANCE.getBtpConfiguration_ServiceManagerURL();
		EAttribute BTP_CONFIGURATION__GRANT_TYPE = eINSTANCE.getBtpConfiguration_GrantType();
		EAttribute BTP_CONFIGURATION__RESPONSE_TYPE = eINSTANCE.getBtpConfiguration_ResponseType();
		EAttribute BTP_CONFIGURATION__ID = eINSTANCE.getBtpConfiguration_Id();
	}
}
