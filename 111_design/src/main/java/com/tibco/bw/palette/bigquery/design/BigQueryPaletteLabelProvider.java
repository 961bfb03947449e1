/*
 * Supplies BigQuery activity labels by giving the base label provider the plugin's message bundle;
 * INSTANCE is one eagerly created shared instance.
 */
package com.tibco.bw.palette.bigquery.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class BigQueryPaletteLabelProvider extends BWAbstractActivityLabelProvider {

    public final static BigQueryPaletteLabelProvider INSTANCE = new BigQueryPaletteLabelProvider();

    protected ResourceBundle getResourceBundle() {
        return Messages.getBundle();
    }
}
