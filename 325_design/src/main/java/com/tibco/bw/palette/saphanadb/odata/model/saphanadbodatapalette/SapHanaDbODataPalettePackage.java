/*
 * Describes the Consume OData model to EMF: its name, namespace and prefix, the classifier id, one
 * feature id per attribute, and accessors for the EClass and its EAttributes. eINSTANCE comes from
 * SapHanaDbODataPalettePackageImpl.init when the interface loads.
 */
package com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.impl.SapHanaDbODataPalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The model of the SAP HANA database OData palette: its one activity, Consume OData. */
public interface SapHanaDbODataPalettePackage extends EPackage {

	String eNAME = "saphanadbodatapalette";

	String eNS_URI = "http://ns.tibco.com/bw/palette/saphanadbodata";

	String eNS_PREFIX = "saphanadbodatapalette";

	SapHanaDbODataPalettePackage eINSTANCE = SapHanaDbODataPalettePackageImpl.init();

	int CONSUME_ODATA = 0;

	/**
	 * Feature ids run 0 to 4 and index both ConsumeODataImpl's value array and the order in which
	 * the package implementation creates the attributes, so they must stay contiguous and in that
	 * order.
	 */
	int CONSUME_ODATA__CONNECTION_REFERENCE = 0;

	int CONSUME_ODATA__SERVICE = 1;

	int CONSUME_ODATA__ENTITY = 2;

	int CONSUME_ODATA__OPERATION = 3;

	int CONSUME_ODATA__ORIGINAL_SERVICE_NAME = 4;

	/**
	 * Sizes ConsumeODataImpl's value array; adding an attribute means raising this and adding its
	 * id.
	 */
	int CONSUME_ODATA_FEATURE_COUNT = 5;

	EClass getConsumeOData();

	EAttribute getConsumeOData_ConnectionReference();

	EAttribute getConsumeOData_Service();

	EAttribute getConsumeOData_Entity();

	EAttribute getConsumeOData_Operation();

	EAttribute getConsumeOData_OriginalServiceName();

	SapHanaDbODataPaletteFactory getSapHanaDbODataPaletteFactory();

	/**
	 * Each constant is read from eINSTANCE when Literals is first used, so that use also
	 * initializes the package.
	 */
	interface Literals {

		EClass CONSUME_ODATA = eINSTANCE.getConsumeOData();

		EAttribute CONSUME_ODATA__CONNECTION_REFERENCE = eINSTANCE.getConsumeOData_ConnectionReference();

		EAttribute CONSUME_ODATA__SERVICE = eINSTANCE.getConsumeOData_Service();

		EAttribute CONSUME_ODATA__ENTITY = eINSTANCE.getConsumeOData_Entity();

		EAttribute CONSUME_ODATA__OPERATION = eINSTANCE.getConsumeOData_Operation();

		EAttribute CONSUME_ODATA__ORIGINAL_SERVICE_NAME = eINSTANCE.getConsumeOData_OriginalServiceName();
	}
}
