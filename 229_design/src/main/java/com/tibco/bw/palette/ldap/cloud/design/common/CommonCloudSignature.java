/*
 * Works out which XSD describes a CRUD activity's input or output and makes sure that file is in
 * the project's Schemas/.Ldap folder. createSchemaFolderFiles reads the project from the
 * configuration's platform URI and creates .Ldap and a subfolder named after the selected resource
 * through createFolder. It then either copies a bundled schema, chosen by the two lookup methods,
 * through copyXSDFile, or, for user and group create input, only points at a file it does not
 * copy. Subclasses call it from their input and output type methods.
 */
package com.tibco.bw.palette.ldap.cloud.design.common;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;

public abstract class CommonCloudSignature extends BWActivitySignature {

    /**
     * Returns the named child of parentFolder and creates it when it is absent. It returns null
     * only when the parent is null or does not exist, so chained calls need a single check. A
     * failed create is only printed, and the handle is still returned.
     */
    protected IFolder createFolder(IFolder parentFolder, String targetFolderName) {
        if (parentFolder != null && parentFolder.exists()) {
            IFolder targetFolder = parentFolder.getFolder(targetFolderName);
            if (!targetFolder.exists()) {
                try {
                    targetFolder.create(true, true, null);
                } catch (CoreException ex) {
                    ex.printStackTrace();
                }
            }
            return targetFolder;
        }
        return null;
    }

    /**
     * Copies a bundled classpath resource into the folder once. A file that already exists is left
     * as is, so the first copy stays. Returns whether the file is in the folder afterwards.
     */
    protected boolean copyXSDFile(IFolder destiFolder, String srcFileName, String srcFilePath) {
        IFile xsdFile = destiFolder.getFile(srcFileName);
        if (!xsdFile.exists()) {
            // getClass() is the concrete subclass, so the absolute path is looked up through that
            // class's loader; a failed create is printed and shows up as a false return.
            InputStream is = getClass().getResourceAsStream(srcFilePath);
            try {
                xsdFile.create(is, true, null);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
        return xsdFile.exists();
    }

    /**
     * Returns the workspace path of the schema to use. Returns null when config is not in a
     * platform resource, the .Ldap folder can't be obtained or the schema file can't be created.
     * Example for project P: the output of create gives
     * "/P/Schemas/.Ldap/OutputCreateOperations.xsd".
     */
    protected String createSchemaFolderFiles(Configuration config, CRUD crudActivity, boolean isInputSchema) {
        URI uri = EcoreUtil.getURI(config);
        // Only configurations stored as platform resources are handled. For
        // platform:/resource/P/Processes/a.bwp the segments are resource, P, Processes and a.bwp,
        // so segment 1 is the project name P.
        if (uri.isPlatformResource() && uri.segmentCount() > 0) {
            String curProjectName = uri.segment(1);
            // get the schemas path
            String targetSchemaPath = new StringBuilder(SignatureConstants.SLASH).append(curProjectName).append(SignatureConstants.SLASH)
                    .append(SignatureConstants.SCHEMAS).append(SignatureConstants.SLASH).append(SignatureConstants.HIDDEN_LDAP).toString();
            // get the current process' project
            IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
            IProject curProject = workspaceRoot.getProject(curProjectName);
            if (curProject != null) {
                // Schemas must already exist: createFolder returns null for a missing parent, so
                // ldapFolder is null and the check below makes the result null.
                IFolder schemaFolder = curProject.getFolder(SignatureConstants.SCHEMAS);
                // create hidden folder
                IFolder ldapFolder = createFolder(schemaFolder, SignatureConstants.HIDDEN_LDAP);
                // create the folder of the selected resource
                IFolder resourceFolder = createFolder(ldapFolder, crudActivity.getSelectResource().getName());
                if (ldapFolder != null) {
                    if (!isInputSchema) {
                        // Output schemas go straight into .Ldap, not the resource subfolder.
                        // Element 0 of the list is the classpath path and element 1 the file name;
                        // create gives /schema/OutputCreateOperations.xsd, saved as
                        // OutputCreateOperations.xsd.
                        List<String> fileNamePath = getSchemaFilePathOutput(crudActivity.getSelectOperation().getValue(), crudActivity.getSelectResource().getValue());
                        // If the file cannot be placed, the lookup returns null and the caller
                        // reports no type.
                        if (!copyXSDFile(ldapFolder, fileNamePath.get(1), fileNamePath.get(0))) {
                            return null;
                        }
                        targetSchemaPath = new StringBuilder(targetSchemaPath).append("/").append(fileNamePath.get(1)).toString();

                    } else {
                        // resource 1 is user, 2 is group; operation 1 is create
                        if (1 != crudActivity.getSelectResource().getValue() || 1 != crudActivity.getSelectOperation().getValue()) {
                            if (2 != crudActivity.getSelectResource().getValue() || 1 != crudActivity.getSelectOperation().getValue()) {
                                List<String> fileNamePath = getSchemaFilePathInput(crudActivity.getSelectOperation().getValue(), crudActivity.getSelectResource().getValue());
                                // Delete input is copied into the resource subfolder, giving
                                // /P/Schemas/.Ldap/<resource name>/InputDeleteResource.xsd for a
                                // user.
                                if (!copyXSDFile(resourceFolder, fileNamePath.get(1), fileNamePath.get(0))) {
                                    return null;
                                }
                                targetSchemaPath = new StringBuilder(targetSchemaPath).append("/").append(crudActivity.getSelectResource().getName()).append("/").append(fileNamePath.get(1))
                                        .toString();
                            } else {
                                // Create input is not copied here; CRUDModelHelper.postCreate
                                // checks for this file and starts CreateDynamicSchema when it is
                                // missing.
                                targetSchemaPath = new StringBuilder(targetSchemaPath).append(SignatureConstants.SLASH).append(SignatureConstants.GROUP_RESOURCE_FOLDER_NAME)
                                        .append(SignatureConstants.SLASH).append(SignatureConstants.CRUD_INPUT_GROUPCREATE_SCHAMA_FILE_NAME).toString();

                            }
                        } else {
                            targetSchemaPath = new StringBuilder(targetSchemaPath).append(SignatureConstants.SLASH).append(SignatureConstants.USER_RESOURCE_FOLDER_NAME)
                                    .append(SignatureConstants.SLASH).append(SignatureConstants.CRUD_INPUT_USERCREATE_SCHAMA_FILE_NAME).toString();

                        }
                    }
                    return targetSchemaPath;
                }
            }
        }
        return null;
    }

    /**
     * Maps operation and resource to a [classpath path, file name] pair. Users and groups share
     * one file per operation, and any other combination gives an empty list.
     */
    private List<String> getSchemaFilePathOutput(int operationVal, int resourceVal) {
        List<String> schema = new ArrayList<String>();
        // operation 1 is create, 2 is delete; resource 1 is user, 2 is group
        switch (operationVal) {
        case 1:
            if (resourceVal == 1 || resourceVal == 2) {
                schema.add(SignatureConstants.CRUD_OUTPUT_CREATE_SCHAMA);
                schema.add(SignatureConstants.CRUD_OUTPUT_CREATE_SCHAMA_FILE_NAME);
            }
            break;
        case 2:
            if (resourceVal == 1 || resourceVal == 2) {
                schema.add(SignatureConstants.CRUD_OUTPUT_DELETE_SCHAMA);
                schema.add(SignatureConstants.CRUD_OUTPUT_DELETE_SCHAMA_FILE_NAME);
            }
            break;
        default:
            break;
        }
        return schema;
    }

    /**
     * Fills the pair only for delete, with separate user and group files; create is handled by the
     * caller first, and any other case gives an empty list.
     */
    private List<String> getSchemaFilePathInput(int operationVal, int resourceVal) {
        List<String> schema = new ArrayList<String>();
        // operation 2 is delete; resource 1 is user, 2 is group
        switch (operationVal) {
        case 2:
            if (resourceVal == 1) {
                schema.add(SignatureConstants.CRUD_INPUT_USERDELETE_SCHAMA);
                schema.add(SignatureConstants.CRUD_INPUT_USERDELETE_SCHAMA_FILE_NAME);
            }
            if (resourceVal == 2) {
                schema.add(SignatureConstants.CRUD_INPUT_GROUPDELETE_SCHAMA);
                schema.add(SignatureConstants.CRUD_INPUT_GROUPDELETE_SCHAMA_FILE_NAME);
            }
            break;
        default:
            break;
        }
        return schema;
    }

}
