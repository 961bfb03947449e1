/*
 * Configures the wizard that creates a new Spark connection shared resource. Its overrides hand
 * the base SharedResourceWizard the default file name and extension, the page title and
 * description, the icon, the owning plugin id, the resource type, and the model object that starts
 * the new resource.
 */
package com.tibco.bw.sharedresource.spark.design.wizard.sparkconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.spark.model.helper.SparkConstants;
import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * This class manages the wizard functionality to create a new shared resource.
 */

public class SparkConnectionWizard extends SharedResourceWizard {


    @Override
    protected String getDefaultFilename() {
        return "sparkconnectionResource";
    }


    @Override
    protected String getFileExtension() {
        return "sparkconnectionResource";
    }


    /**
     * Builds the starting model through the generated EMF factory and returns it with a URL
     * already filled in, not left empty.
     */
    protected EObject createConfigurationModelInstance() {
        final SparkConnection instance = SparkFactory.eINSTANCE.createSparkConnection();
        // The default URL points at port 8998 on the local host.
        instance.setURL("http://localhost:8998");
        return instance;
    }


    @Override
    protected String getFirstPageTitle() {
        return "sparkconnection";
    }


    @Override
    protected String getImagePath() {
        return "icons/obj48/spark_48x48.png";
    }


    @Override
    protected String getHostPluginID() {
        return "com.tibco.bw.sharedresource.spark.design";
    }


    @Override
    protected QName getType() {
        // This QName ties the created resource to the Spark connection type declared in
        // SparkConstants.
        return SparkConstants.SPARKCONNECTION_QNAME;
    }


    @Override
    protected String getSRWizardTitle() {
        return "sparkconnection";
    }


    @Override
    protected String getFirstPageDescription() {
        return "Creates a new sparkconnection shared resource";
    }
}
