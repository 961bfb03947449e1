/*
 * Creates new BigQuery connection shared resources through the common shared resource wizard. The
 * base wizard calls the overrides for the file name, extension, titles, icon path, host plugin id
 * and configuration QName. createConfigurationModelInstance builds the initial model stored in the
 * new resource.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionFactory;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.BigQueryConnectionConstants;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class BigQueryConnectionWizard extends SharedResourceWizard implements BigQueryConnectionConstants {

    @Override
    protected EObject createConfigurationModelInstance() {

        // Each new connection gets a random UUID as its uid, so connections made by the wizard do
        // not share one.
        BigQueryConnection pluginconnection = BigqueryconnectionFactory.eINSTANCE.createBigQueryConnection();
        pluginconnection.setUid(UUID.randomUUID().toString());
        // The model starts with one Selector and one Updator, each marked as a dummy node. The
        // selector is named "Selector" with keys disallowed, and the updator is named "Updater".
        Selector selector = BigqueryconnectionFactory.eINSTANCE.createSelector();
        // The selector is added to the list before its fields are set. It is the same object, so
        // this order does not change the stored values.
        pluginconnection.getSelector().add(selector);
        selector.setDummyNode(true);
        selector.setName("Selector");
        selector.setAllowKeys(false);

        Updator updator = BigqueryconnectionFactory.eINSTANCE.createUpdator();
        pluginconnection.getUpdator().add(updator);
        updator.setDummyNode(true);
        updator.setName("Updater");
        return pluginconnection;
    }

    @Override
    protected String getDefaultFilename() {
        return "BigQueryConnectionResource";
    }

    @Override
    protected String getFirstPageTitle() {
        return "BigQuery Connection";
    }

    @Override
    protected String getHostPluginID() {
        return "com.tibco.bw.sharedresource.bigquery.design";
    }

    @Override
    protected String getImagePath() {
        return "icons/obj48/BigQuery_Connection_48.png";
    }

    @Override
    protected String getFileExtension() {
        return "bigqueryconnectionResource";
    }

    protected String getSRWizardTitle() {
        return "BigQuery Connection";
    }

    @Override
    protected QName getType() {
        return BIGQUERY_CONFIGURATION_QNAME;
    }

    @Override
    protected String getFirstPageDescription() {
        return "Creates a new BigQuery Connection Shared Resource";
    }

    @Override
    public void addPages() {
        // The base addPages sets up wizardPage, so the help product id must be assigned after
        // super.addPages.
        super.addPages();
        wizardPage.setContextHelpExtensionProductId("bw.bigquery.product");
    }

}
