package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Sap Hana Db Delete</b></em>'.
 *
 * @generated
 */
public class SapHanaDbDeleteImpl extends SapHanaDbJdbcPaletteImpl implements SapHanaDbDelete {
	/**
	 * @generated
	 */
	protected SapHanaDbDeleteImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_DELETE;
	}

} //SapHanaDbDeleteImpl
