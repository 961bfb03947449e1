package com.tibco.bw.sharedresource.snowflake.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.snowflake.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * This class defines a resource configuration wizard. It
 * <ul>
 * <li>specifies the plug-in id and the caption for the first page.</li>
 * <li>provides the data model (here the SnowflakeJdbc) and initializes it</li>
 * <li>adds the required page(s)</li>
 * </ul>
 */

public class JdbcConnectionWizard extends SharedResourceWizard {

    /**
     * Creates a Connection model object and initializes it.
     *
     * @return the model
     */
    @Override
    protected EObject createConfigurationModelInstance() {
        // Defaults for a newly created resource. The pool starts at 2 and is capped at 8
        // connections, and the thread count is set to the same 8.
        final SnowflakeJdbc connection = SnowflakeJdbcFactory.eINSTANCE.createSnowflakeJdbc();
        connection.setRole("Public");
        connection.setLoginTimeout(60);
        connection.setConnectionTimeout(300);
        connection.setMinConnections(2);
        connection.setMaxConnections(8);
connection.setThreadNum(8);

        return connection;
    }

    /**
     * Returns the default filename.
     */
    @Override
    protected String getDefaultFilename() {
        // Used as the suggested resource file name in the wizard.
        return "SnowflakeJdbcResource";
    }

    /**
     * Returns the title of the wizard's first page.
     */
    @Override
    protected String getFirstPageTitle() {
        return Messages.PAGE_TITLE;
    }

    /**
     * Returns the plugin id of the wizard page.
     */
    @Override
    protected String getHostPluginID() {
        // Plug-in whose bundle holds the image returned by getImagePath.
        return "com.tibco.bw.sharedresource.snowflake.design";
    }

    /**
     * Returns the path of the wizard image.
     */
    @Override
    protected String getImagePath() {
        return "icons/obj48/jdbc_connection_48.png";
    }

    /**
     * Returns the wizard title.
     */
    @Override
    protected String getSRWizardTitle() {
        return Messages.WIZARD_TITLE;
    }

    /**
     * Returns the QName associated to the resource.
     */
    @Override
    protected QName getType() {
        return JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME;
    }

    /***
     * Adds the pages and sets the product id used for the context help.
     */
    @Override
    public void addPages(){
        // The product id is set after super.addPages() so it applies to the page the base wizard
        // has just added.
        super.addPages();
        wizardPage.setContextHelpExtensionProductId("bw.snowflake.product");
    }
}
