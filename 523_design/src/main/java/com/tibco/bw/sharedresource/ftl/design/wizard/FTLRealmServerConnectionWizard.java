package com.tibco.bw.sharedresource.ftl.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * This class is used create the FTL Realm Server Connection Shared Resource Wizard.
 */
public class FTLRealmServerConnectionWizard extends SharedResourceWizard {

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getDefaultFilename()
     */
    @Override
    protected String getDefaultFilename() {
        // Default base name offered for a new resource. The extension comes separately from
        // getFileExtension.
        return "FTLRealmServerConnection";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFileExtension()
     */
    @Override
    protected String getFileExtension() {
        // Extension given to new shared resource files of this type.
        return "ftlResource";
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#createConfigurationModelInstance()
     */
    @Override
    protected EObject createConfigurationModelInstance() {
        // A new resource starts with only the realm server URL set, pointing at port 8080 on the
        // local host. Every other field stays at its model default until edited.
        FTLRealmServerConnection sr = FtlsrFactory.eINSTANCE.createFTLRealmServerConnection();
        sr.setRealmServerURL("http://localhost:8080");
        return sr;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFirstPageTitle()
     */
    @Override
    protected String getFirstPageTitle() {
        // Matches the page header in FTLRealmServerConnectionPage and getSRWizardTitle.
        return "FTL Realm Server Connection";
    }

    /*
     * Image path used for wizard page when creating shared resource
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getImagePath()
     */
    @Override
    protected String getImagePath() {
        return "icons/obj48/ftl_48x48.png";
    }

    /*
     * Host plugin id of the shared resource
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getHostPluginID()
     */
    @Override
    protected String getHostPluginID() {
        // Same plug-in id that FTLRealmServerConnectionSharedResourceEditor uses when it logs
        // errors.
        return "com.tibco.bw.sharedresource.ftl.design";
    }

    /*
     * Type QName of shared resource
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getType()
     */
    @Override
    protected QName getType() {
        // The type QName comes from FTLConstants, so the model side and this wizard share one
        // definition.
        return FTLConstants.FTLREALMSERVERCONNECTION_QNAME;
    }
    

    /*
     * Title that will appear when creating a shared resource from wizard
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getSRWizardTitle()
     */
	@Override
	protected String getSRWizardTitle() {
		return "FTL Realm Server Connection";
	}
	
	/*
     * Description text given on New wizard page
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFirstPageDescription()
     */
	  @Override
	    protected String getFirstPageDescription() {
	        return "Creates a new FTL Realm Server Connection shared resource";
	    }
}
