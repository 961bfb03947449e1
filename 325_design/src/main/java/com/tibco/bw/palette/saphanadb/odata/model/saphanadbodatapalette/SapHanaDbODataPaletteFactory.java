/*
 * Makes the palette's model objects: ConsumeOData is the only class it creates, and eINSTANCE is
 * whatever SapHanaDbODataPaletteFactoryImpl.init returns when this interface is first loaded.
 */
package com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.impl.SapHanaDbODataPaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SapHanaDbODataPaletteFactory extends EFactory {

	SapHanaDbODataPaletteFactory eINSTANCE = SapHanaDbODataPaletteFactoryImpl.init();

	ConsumeOData createConsumeOData();

	SapHanaDbODataPalettePackage getSapHanaDbODataPalettePackage();
}
