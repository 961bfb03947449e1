/*
 * Wizard that creates a new HCatalog connection shared resource, using sharedhadoopresource as
 * both the default file name and the extension. createConfigurationModelInstance builds the
 * starting model: a default HCatalog URL on the local host, Kerberos turned off, and Keytab as the
 * Kerberos method. createReferences adds one named reference, typed with the HDFS connection
 * QName, whose value is empty. The other overrides give the SharedResourceWizard base its titles,
 * description, image path, host plugin ID and resource type.
 */
package com.tibco.bw.sharedresource.hadoop.design.wizard.hcatalogconnection;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.sharedresource.hadoop.model.helper.HadoopConstants;
import com.tibco.bw.sharedresource.webhdfs.model.webhdfs.WebhdfsPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class HCatalogConnectionWizard extends SharedResourceWizard {
    @Override
    protected String getDefaultFilename() {
        return "sharedhadoopresource";
    }

    @Override
    protected String getFileExtension() {
        return "sharedhadoopresource";
    }

    @Override
    protected EObject createConfigurationModelInstance() {
        final HCatalogConnection hcatalogconnection = HadoopFactory.eINSTANCE.createHCatalogConnection();
        hcatalogconnection.setHCatalogURL("http://localhost:50111");
        hcatalogconnection.setEnableKerberos(false);
        hcatalogconnection.setKerberosMethod("Keytab");
        return hcatalogconnection;
    }

    @Override
    protected void createReferences(NamedResource namedResource) {
        final NamedResourceReference hdfsconnection = JndiFactory.eINSTANCE.createNamedResourceReference();
        // The key is stored exactly as spelled here, so anything that reads this reference by key
        // must use the same string.
        hdfsconnection.setKey("hdfsconncetion");
        hdfsconnection.setType(WebhdfsPackage.HDFS_CONNECTION_TYPE_QNAME);
        hdfsconnection.setValue("");
        namedResource.getReferences().add(hdfsconnection);
    }

    @Override
    protected String getFirstPageTitle() {
        return "HcatalogConnection";
    }

    @Override
    protected String getImagePath() {
        return "icons/obj48/hadoop_48x48.png";
    }

    @Override
    protected String getHostPluginID() {
        return "com.tibco.bw.sharedresource.hadoop.design";
    }

    @Override
    protected QName getType() {
        // This QName comes from the model helper's HadoopConstants, not from the design utils
        // class of the same name.
        return HadoopConstants.HCATALOGCONNECTION_QNAME;
    }

    @Override
    protected String getSRWizardTitle() {
        return "HcatalogConnection";
    }

    @Override
    protected String getFirstPageDescription() {
        return "Creates a new Hcatalogconnection shared resource";
    }
}
