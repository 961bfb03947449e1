package com.tibco.bw.palette.bigquery.model.bigquery;

import com.tibco.bw.palette.bigquery.model.bigquery.impl.BigqueryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 *
 */
public interface BigqueryFactory extends EFactory {
    /**
     * Set once when this interface is first initialised; callers share this instance instead of
     * building their own factory.
     */
    BigqueryFactory eINSTANCE = BigqueryFactoryImpl.init();

    DataUpdator createDataUpdator();

    GBQPlugin createGBQPlugin();

    DataSelector createDataSelector();

    BulkDataLoader createBulkDataLoader();

    BigqueryPackage getBigqueryPackage();

}
