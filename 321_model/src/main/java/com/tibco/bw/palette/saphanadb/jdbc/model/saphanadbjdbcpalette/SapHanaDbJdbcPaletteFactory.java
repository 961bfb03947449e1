/*
 * Creates instances of the seven model classes, one create method per class ID from 0 to 6 of the
 * package. eINSTANCE holds the shared factory built by the implementation's init, and
 * getSapHanaDbJdbcPalettePackage links back to the metamodel.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbJdbcPaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SapHanaDbJdbcPaletteFactory extends EFactory {

    SapHanaDbJdbcPaletteFactory eINSTANCE = SapHanaDbJdbcPaletteFactoryImpl
            .init();

    SapHanaDbJdbcPalette createSapHanaDbJdbcPalette();

    SapHanaDbQuery createSapHanaDbQuery();

    PreparedParameterType createPreparedParameterType();

    EntityColumn createEntityColumn();

    SapHanaDbDelete createSapHanaDbDelete();

    SapHanaDbUpdate createSapHanaDbUpdate();

    SapHanaDbInsert createSapHanaDbInsert();

    SapHanaDbJdbcPalettePackage getSapHanaDbJdbcPalettePackage();

}
