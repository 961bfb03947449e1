/*
 * Creates the CRUD activity model and, once it is placed in a container, links it to a cloud
 * connection process property. It also starts generation of the create input schemas when they are
 * missing. postCreate loads defaults, then reuses a cloud identity property whose default equals
 * defCloudConnSR or creates one. Last, it checks the project's .Ldap User and Group folders for
 * the two create files that CommonCloudSignature points at without copying.
 */
package com.tibco.bw.palette.ldap.cloud.design.crud;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ldap.cloud.design.common.CommonCloudModelHelper;
import com.tibco.bw.palette.ldap.cloud.design.common.SignatureConstants;
import com.tibco.bw.palette.ldap.cloud.model.Azure.AzureFactory;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;
import com.tibco.bw.sharedresource.ldap.cloud.design.xsd.CreateDynamicSchema;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.CloudIdentityConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CRUDModelHelper extends CommonCloudModelHelper {
	/** The instance. */
	public static CRUDModelHelper INSTANCE = new CRUDModelHelper();

	@Override
	public EObject createInstance() {
		CRUD activity = AzureFactory.eINSTANCE.createCRUD();
		return activity;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.ldap.cloud.design.common.CommonCloudModelHelper#postCreate(org.eclipse.emf.ecore.EObject, java.lang.Object)
	 */
	@Override
	public  void postCreate(EObject model, Object container) {
	    
	    // Both are needed: properties are read from the container and the schema check uses the
	    // model's URI.
	    if (model == null || container == null) {
	        return;
	    }
	    this.loadDefaultValues(model, false);
	    boolean found = false;
        ProcessProperty propWithEmpty = null;
        // Takes the first property of the cloud identity type whose trimmed default equals
        // defCloudConnSR and stores its name as the connection.
        for(ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
            if (ModelHelper.INSTANCE.isEqual(property.getType(),
                CloudIdentityConstants.CLOUDIDENTITY_CONFIGURATION_QNAME)) {
                String propVal = property.getDefaultValue();
                if (propVal.trim().equals(defCloudConnSR)) {
                    ((CRUD) model).setCloudConnection(property.getName());
                    found = true;
                    break;
                }
                // Remembers the first property of that type with another default; it only decides
                // which branch below runs.
                if (propWithEmpty == null) {
                    propWithEmpty = property;
                }
            }
        }
        if (!found) {
            if (propWithEmpty != null) {
                // Both branches create the same property, named LDAPCloudConnectionProperty with
                // the cloud identity type and defCloudConnSR as its default; a null result leaves
                // the connection unset.
                ProcessProperty refreshedProperty = ModelHelper.INSTANCE.createProperty(container, "LDAPCloudConnectionProperty",
                    CloudIdentityConstants.CLOUDIDENTITY_CONFIGURATION_QNAME, defCloudConnSR);
                if (refreshedProperty != null) {
                    ((CRUD) model).setCloudConnection(refreshedProperty.getName());
                }
            } else {
                ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container,  "LDAPCloudConnectionProperty",
                    CloudIdentityConstants.CLOUDIDENTITY_CONFIGURATION_QNAME, defCloudConnSR);
                if (prop != null) {
                    ((CRUD) model).setCloudConnection(prop.getName());
                }
            }
        }
        URI uri = EcoreUtil.getURI(model);
        Boolean needToGenerateXSD  = false;
		// As in CommonCloudSignature, segment 1 of platform:/resource/P/... is the project name.
		if(uri.isPlatformResource() && uri.segmentCount() > 0) {
			String curProjectName = uri.segment(1);
          // get the current process' project
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);
			IFolder userSchemaFolder = curProject.getFolder(new StringBuilder(SignatureConstants.SLASH).append(SignatureConstants.SCHEMAS).append(SignatureConstants.SLASH).append(SignatureConstants.HIDDEN_LDAP).append(SignatureConstants.SLASH).append(SignatureConstants.USER_RESOURCE_FOLDER_NAME).toString());
			IFile userXsdFile =  userSchemaFolder.getFile(SignatureConstants.CRUD_INPUT_USERCREATE_SCHAMA_FILE_NAME);			
			
			IFolder groupSchemaFolder = curProject.getFolder(new StringBuilder(SignatureConstants.SLASH).append(SignatureConstants.SCHEMAS).append(SignatureConstants.SLASH).append(SignatureConstants.HIDDEN_LDAP).append(SignatureConstants.SLASH).append(SignatureConstants.GROUP_RESOURCE_FOLDER_NAME).toString());
			IFile groupXsdFile =  groupSchemaFolder.getFile(SignatureConstants.CRUD_INPUT_GROUPCREATE_SCHAMA_FILE_NAME);			
			
			// Either file missing is enough; if both exist or the model is not a workspace
			// resource, nothing is started.
			if(!userXsdFile.exists() || !groupXsdFile.exists()){
				needToGenerateXSD = true;
			}
		}
        if(needToGenerateXSD){
        	// Generation runs on a new thread, so postCreate returns at once; nothing waits for
        	// it, so the files may not exist yet on the first input type request.
        	Thread t = new Thread(new Runnable()
        	{
        	    public void run()
        	    {   
        	        CreateDynamicSchema xsd = new CreateDynamicSchema(model);
        	        xsd.generateXsd();
        	    }
        	});   
        	t.start();
        }
	}
}
