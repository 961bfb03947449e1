package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.impl.AmazonredshiftpaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * EMF factory for the palette model. eINSTANCE is built once by
 * AmazonredshiftpaletteFactoryImpl.init() when this interface is initialized, so every caller
 * shares the same factory instead of creating implementation classes directly.
 */
public interface AmazonredshiftpaletteFactory extends EFactory {
    /** The singleton instance of the factory. */
    AmazonredshiftpaletteFactory	eINSTANCE	= AmazonredshiftpaletteFactoryImpl.init();
    
    /** Returns a new object of class '<em>Amazon Redshift Abstract Palette</em>'.*/
    AmazonRedshiftAbstractPalette createAmazonRedshiftAbstractPalette();

    /** Returns a new object of class '<em>Amazon Redshift Palette</em>'.*/
    AmazonRedshiftPalette createAmazonRedshiftPalette();

    /** Returns a new object of class '<em>Amazon Redshift Bulk Load</em>'.*/
    AmazonRedshiftBulkLoad createAmazonRedshiftBulkLoad();

    /** Returns a new object of class '<em>Entity Column</em>'.*/
    EntityColumn createEntityColumn();

    /** Returns a new object of class '<em>Amazon Redshift Data Poller</em>'.*/
    AmazonRedshiftDataPoller createAmazonRedshiftDataPoller();

    /** Returns the package supported by this factory. */
    AmazonredshiftpalettePackage getAmazonredshiftpalettePackage();
}
