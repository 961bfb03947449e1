package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Sap Hana Db Update</b></em>'. <!-- end-user-doc -->
 *
 * @generated
 */
public class SapHanaDbUpdateImpl extends SapHanaDbJdbcPaletteImpl implements SapHanaDbUpdate {
    protected SapHanaDbUpdateImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_UPDATE;
    }

} // SapHanaDbUpdateImpl
