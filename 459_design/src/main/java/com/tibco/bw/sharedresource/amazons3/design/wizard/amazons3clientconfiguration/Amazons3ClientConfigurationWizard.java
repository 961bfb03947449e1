/*
 * Supplies the hooks SharedResourceWizard calls when creating a new Amazon S3 connection shared
 * resource: default file name and extension, titles and description, icon, host plug-in id, and
 * the resource type QName. createConfigurationModelInstance builds the initial model through the
 * EMF factory Amazons3Factory and pre-fills it before the wizard uses it, so a new resource never
 * starts with these fields empty.
 */
package com.tibco.bw.sharedresource.amazons3.design.wizard.amazons3clientconfiguration;

import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Factory;
import com.tibco.bw.sharedresource.amazons3.model.helper.Amazons3Constants;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class Amazons3ClientConfigurationWizard extends SharedResourceWizard {

/* (non-Javadoc)
 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getDefaultFilename()
 */
@Override
protected String getDefaultFilename() {
	// Base name offered for the new file; the extension comes separately from getFileExtension.
	return "AmazonConnectionResource";//$NON-NLS-1$
}

/* (non-Javadoc)
 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFileExtension()
 */
@Override
protected String getFileExtension() {
	return "amazonconnectionResource";
}

/* (non-Javadoc)
 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#createConfigurationModelInstance()
 */
@Override
protected EObject createConfigurationModelInstance() {
	Amazons3ClientConfiguration amazons3clientconfiguration = Amazons3Factory.eINSTANCE.createAmazons3ClientConfiguration();
	// New resources start with the AWS Credentials auth type and a token expiration duration of
	// 60.
	amazons3clientconfiguration.setAuthType("AWS Credentials");
	amazons3clientconfiguration.setTokenExpirationDuration(60);
	return  amazons3clientconfiguration;
	
}


/* (non-Javadoc)
 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFirstPageTitle()
 */
@Override
protected String getFirstPageTitle() {
	return "Amazon Connection";
}

/* (non-Javadoc)
 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getImagePath()
 */
@Override
protected String getImagePath() {
	return "icons/obj48/amazons3_48x48.png"; //$NON-NLS-1$
}

/* (non-Javadoc)
 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getHostPluginID()
 */
@Override
protected String getHostPluginID() {
	// Same id the editor uses when logging page-creation errors; the icon path above is resolved
	// against this plug-in.
	return "com.tibco.bw.sharedresource.amazons3.design";
}
	
/* (non-Javadoc)
 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getType()
 */
@Override
protected QName getType() {
	// Ties the created file to the Amazon S3 client configuration resource type.
	return Amazons3Constants.AMAZONS3CLIENTCONFIGURATION_QNAME;
}

/* (non-Javadoc)
 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getSRWizardTitle()
 */
@Override
protected String getSRWizardTitle() {
	return "Amazon Connection";
}

/* (non-Javadoc)
 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFirstPageDescription()
 */
@Override
protected String getFirstPageDescription() {
	return "Creates a new AmazonConnection shared resource";
}

	
}
