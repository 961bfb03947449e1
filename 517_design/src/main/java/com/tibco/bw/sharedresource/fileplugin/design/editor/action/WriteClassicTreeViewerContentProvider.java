/*
 * Supplies a three-level tree for choosing a schema. Projects sit at the root, then the
 * filesResource files under each project's resources special folder, then the schemas inside each
 * file. getElements filters the input projects. getChildren expands a project into files by
 * walking its folders recursively, and a file into a flat list of schemas by walking each schema's
 * child list. Write schemas of type WRITE_CLASSIC are left out together with everything beneath
 * them, and schema nodes have no children of their own.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider related to Write Classic dialog
 * 
 *
 */
public class WriteClassicTreeViewerContentProvider implements ITreeContentProvider{

        @Override
        public void dispose() {

        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

        }

        @Override
        public Object[] getChildren(Object object) {
            // Only files and projects expand; any other object, such as a schema, gets null.
            if(!((object instanceof IFile) || object instanceof IProject)){
                return null;
            }
            List<Object> objects=new ArrayList<Object>();
            if (object instanceof IFile) {
                final IFile filesSrFile = (IFile) object;
                // The file's working copy root must be a NamedResource holding a
                // FilesConfiguration. Schemas are listed from that model, not from the file text.
                final WorkingCopy workingCopy=WorkingCopyUtil.getWorkingCopy(filesSrFile);
                final NamedResource namedResource = (NamedResource)workingCopy.getRootElement();
                final FilesConfiguration  filesConfiguration=(FilesConfiguration) namedResource.getConfiguration();
                // Each top-level schema appends itself and its kept descendants to the same list,
                // giving one flat list in depth-first order.
                for(Schema schema:filesConfiguration.getSchemaList()){
                    objects=getAllSchemas(schema, objects);
                }
            }else if(object instanceof IProject){
                final IProject project = (IProject) object;
                List<IFile> files = new ArrayList<IFile>();
                final IFolder resourcesFolder = BWProjectHelper.INSTANCE.getResourcesSpecialFolder(project);
                // A project without a resources special folder contributes no files.
                if(resourcesFolder!=null){
                    files = getAllFilesSharedResource(resourcesFolder, files);
                }
                objects.addAll(files);
            }
            

            return objects.toArray();
            
        }

        @Override
        public Object[] getElements(Object inputElement) {
        	// The input must be a List of IProject, because the unchecked cast is only checked as
        	// elements are read.
        	List<IProject> projectList=(List<IProject>) inputElement;
        	final List<IProject> list = new ArrayList<IProject>();
            final Iterator<IProject> projectIterator = projectList.iterator();
            while(projectIterator.hasNext()){
                final IProject project = projectIterator.next();
                final IFolder resourcesFolder = BWProjectHelper.INSTANCE.getResourcesSpecialFolder(project);
                if(resourcesFolder==null){
                    list.add(project);
                }
            }
            // removeAll changes the input list itself, so afterwards the viewer's input holds only
            // projects that have a resources special folder.
            projectList.removeAll(list);

            return projectList.toArray();

        }

        @Override
        public Object getParent(Object element) {
                return null;
        }

        @Override
        public boolean hasChildren(Object object) {
            // Every file and project reports children even when there is nothing to show, e.g. a
            // file whose schemas are all classic.
            if((object instanceof IFile) || (object instanceof IProject)){
                return true;
            }
            return false;
        }

        /**
         * Walks the folder tree depth first, appending into files and returning that same list.
         * Only files with the extension filesResource are kept; getFileExtension gives the
         * extension without its dot.
         */
        private List<IFile> getAllFilesSharedResource(IFolder folder,               List<IFile> files) {

                try {
                        IResource resources[] = folder.members();
                        if(resources!=null){
                        for (IResource resource : resources) {
                                if(resource instanceof IFolder){
                                  getAllFilesSharedResource((IFolder)resource,files);
                                }else if(resource instanceof IFile && "filesResource".equals(resource.getFileExtension())){
                                    files.add((IFile) resource) ;
                                }
                            }
                        }else{
                            return files;
                        }
                    } catch (CoreException e) {
                        // A folder that cannot be listed is reported on standard error, and the
                        // files found so far are still returned.
                        e.printStackTrace();
                    }
                        

                return files;
        }
        /**
         * This method gets all schemas recursively, skipping classic write schemas
         * @param schema
         * @return list
         */
        private List<Object> getAllSchemas(Schema schema,List<Object> objects) {
            // Returning before the recursion drops the classic record's whole subtree. For
            // example, a manual write A with children B (classic) and C (manual) yields [A, C].
            // Read schemas are never filtered here.
            if((schema instanceof WriteSchema) && ((WriteSchema)schema).getSchemaType().equals(
                    "WRITE_CLASSIC")){
                return objects;
            }else{
                objects.add(schema);
            }
            if (schema instanceof ReadSchema) {
                final ReadSchema readSchema = (ReadSchema) schema;
                @SuppressWarnings("unchecked")
                final List<ReadSchema> chnReadSchemas = readSchema.getChildList();
                Iterator<ReadSchema> chnReadIterator = chnReadSchemas .iterator();
                while(chnReadIterator.hasNext()){
                    ReadSchema childReadSchema = chnReadIterator.next();
                    getAllSchemas(childReadSchema,objects);
                }
            } else if (schema instanceof WriteSchema) {
                final WriteSchema writeSchema = (WriteSchema) schema;
                @SuppressWarnings("unchecked")
                final List<WriteSchema> chnWriteSchemas = writeSchema.getChildList();
                Iterator<WriteSchema> chnWriteIterator = chnWriteSchemas .iterator();
                while(chnWriteIterator.hasNext()){
                    WriteSchema childWriteSchema = chnWriteIterator.next();
                    getAllSchemas(childWriteSchema,objects);
                }
            }

        
            return objects;
        }

}
