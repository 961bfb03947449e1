/*
 * Holds the btppalette model's metadata: its name, namespace URI and prefix, the integer ids of
 * its one class and of that class's features, and typed accessors for the matching EClass and
 * EAttribute objects. BTPServiceImpl's eGet, eSet, eUnset and eIsSet switch on these feature ids,
 * and the factory's create and the switch class match the class id, so ids and switches must
 * change in step. The Literals constants are read from eINSTANCE, so touching either one
 * initialises the package.
 */
package com.tibco.bw.palette.btp.model.btppalette;

import com.tibco.bw.palette.btp.model.btppalette.impl.BtpPalettePackageImpl;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The package of the btppalette model: classifier and feature ids, and their meta objects. */
public interface BtpPalettePackage extends EPackage {
	String eNAME = "btppalette";
	/**
	 * BtpPaletteFactoryImpl.init looks up this namespace URI in the EMF package registry to find a
	 * factory that is already registered.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/btp";
	String eNS_PREFIX = "btppalette";

	BtpPalettePackage eINSTANCE = BtpPalettePackageImpl.init();

	int BTP_SERVICE = 0;
	/**
	 * The inherited substitution-bindings feature keeps SubstitutableObject's own id; the
	 * attributes declared here are numbered 1 through 14 after it.
	 */
	int BTP_SERVICE__SUBSTITUTION_BINDINGS = SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS;
	int BTP_SERVICE__CONNECTION_REFERENCE = 1;
	int BTP_SERVICE__SERVICE = 2;
	int BTP_SERVICE__API = 3;
	int BTP_SERVICE__OPERATION = 4;
	int BTP_SERVICE__BASE_PATH = 5;
	int BTP_SERVICE__PRIVIATE_KEY_FILE_NAME = 6;
	int BTP_SERVICE__PRODUCES = 7;
	int BTP_SERVICE__CONSUMES = 8;
	int BTP_SERVICE__PUBLIC_KEY_FILE_NAME = 9;
	int BTP_SERVICE__BODY_PARAMETER = 10;
	int BTP_SERVICE__ACTIVITY_NAME_WITH_UUID = 11;
	int BTP_SERVICE__AUTH_TYPE = 12;
	int BTP_SERVICE__SERVER_PATH = 13;
	int BTP_SERVICE__API_KEY = 14;
	/**
	 * Fifteen features in all, the inherited one plus the fourteen declared here; a further
	 * attribute would take the next id and raise this count.
	 */
	int BTP_SERVICE_FEATURE_COUNT = 15;

	EClass getBTPService();

	EAttribute getBTPService_ConnectionReference();

	EAttribute getBTPService_Service();

	EAttribute getBTPService_Api();

	EAttribute getBTPService_Operation();

	EAttribute getBTPService_BasePath();

	EAttribute getBTPService_PriviateKeyFileName();

	EAttribute getBTPService_Produces();

	EAttribute getBTPService_Consumes();

	EAttribute getBTPService_PublicKeyFileName();

	EAttribute getBTPService_BodyParameter();

	EAttribute getBTPService_ActivityNameWithUUID();

	EAttribute getBTPService_AuthType();

	EAttribute getBTPService_ServerPath();

	EAttribute getBTPService_ApiKey();

	BtpPaletteFactory getBtpPaletteFactory();

	/** The meta objects of each class, feature and enum of this package. */
	interface Literals {
		/**
		 * Each literal is resolved once, when this nested interface initialises, by asking
		 * eINSTANCE for the meta object, so the first use of any literal initialises the whole
		 * package.
		 */
		EClass BTP_SERVICE = eINSTANCE.getBTPService();
		EAttribute BTP_SERVICE__CONNECTION_REFERENCE = eINSTANCE.getBTPService_ConnectionReference();
		EAttribute BTP_SERVICE__SERVICE = eINSTANCE.getBTPService_Service();
		EAttribute BTP_SERVICE__API = eINSTANCE.getBTPService_Api();
		EAttribute BTP_SERVICE__OPERATION = eINSTANCE.getBTPService_Operation();
		EAttribute BTP_SERVICE__BASE_PATH = eINSTANCE.getBTPService_BasePath();
		EAttribute BTP_SERVICE__PRIVIATE_KEY_FILE_NAME = eINSTANCE.getBTPService_PriviateKeyFileName();
		EAttribute BTP_SERVICE__PRODUCES = eINSTANCE.getBTPService_Produces();
		EAttribute BTP_SERVICE__CONSUMES = eINSTANCE.getBTPService_Consumes();
		EAttribute BTP_SERVICE__PUBLIC_KEY_FILE_NAME = eINSTANCE.getBTPService_PublicKeyFileName();
		EAttribute BTP_SERVICE__BODY_PARAMETER = eINSTANCE.getBTPService_BodyParameter();
		EAttribute BTP_SERVICE__ACTIVITY_NAME_WITH_UUID = eINSTANCE.getBTPService_ActivityNameWithUUID();
		EAttribute BTP_SERVICE__AUTH_TYPE = eINSTANCE.getBTPService_AuthType();
		EAttribute BTP_SERVICE__SERVER_PATH = eINSTANCE.getBTPService_ServerPath();
		EAttribute BTP_SERVICE__API_KEY = eINSTANCE.getBTPService_ApiKey();
	}
}
