/*
 * Finds and loads XML Schema models for the BigQuery design palette inside the Eclipse workspace.
 * The main path is getXSDElementByQName: it derives a project URI from the activity's EMF
 * resource, then findXSDElementDeclaration uses getIndexedSchemaElement and getIndexerCriteria to
 * query the workspace indexer for an element whose local name, namespace and URI prefix match, and
 * loads it through the shared editing-domain resource set. For non-platform URIs,
 * getProjectFromFilePath supplies the project, and the match is reloaded from its file location in
 * a new resource set. The other helpers map URIs to files, search loaded schemas by namespace,
 * save working copies and adjust strings.
 */
package com.tibco.bw.palette.bigquery.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;
import com.tibco.xpd.resources.indexer.IndexerService;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class SFXsdUtil
{

    /**
     * Load the XSD schema from a file.
     * 
     * @param xsdFile the file to load
     * @return The schema loaded
     */
    public static XSDSchema loadXSDSchema(IFile xsdFile)
    {

        try
        {
            // Uses a fresh resource set, so the schema is not shared with the editing domain. A
            // load failure, or a resource that is not an XSDResourceImpl, ends in the catch block
            // and returns null.
            ResourceSet resourceSet = new ResourceSetImpl();
            XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet.getResource(
                URI.createURI("platform:/resource" + xsdFile.getFullPath()), true); //$NON-NLS-1$
            XSDSchema xsdSchema = xsdResource.getSchema();
            return xsdSchema;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves qname to an element declaration in the project that owns bigQueryActivity, and
     * returns null when the project or the element cannot be found.
     */
    public static XSDElementDeclaration getXSDElementByQName(EObject bigQueryActivity, QName qname)
    {
        XSDElementDeclaration element = null;
        URI uri = EcoreUtil.getURI(bigQueryActivity);
        // Without a resource URI or a qname, no project can be derived, so the lookup is handed to
        // ModelHelper.
        if (uri == null || qname == null)
        {
            element = ModelHelper.INSTANCE.getXSDElementByQName(bigQueryActivity, qname);
        }
        else
        {

            if (uri.isPlatformResource() && uri.segmentCount() > 0)
            {
                // For platform:/resource/Proj/Processes/a.bwp the segments are resource, Proj,
                // Processes, a.bwp, so segment(1) is the project name and projectURI becomes
                // platform:/resource/Proj.
                String platformUriString = "/" + uri.segment(1);
                String projectURI = URI.createPlatformResourceURI(platformUriString, false).toString();
                element = findXSDElementDeclaration(qname, projectURI);
            }
            else
            {
                // A non-platform URI is taken as a file path, and the project is the one whose
                // location is a prefix of it.
                IProject project = getProjectFromFilePath(uri.toFileString());
                if (project == null)
                {
                    return null;
                }
                // Builds the same platform:/resource/<project> form as the other branch so that
                // the indexer's prefix match behaves identically.
                URI platformURI = URI.createPlatformResourceURI(project.getFullPath().toPortableString(), true);
                element = findXSDElementDeclaration(qname, platformURI.toString());
                if (element == null)
                {
                    return null;
                }
                // The element found through the editing domain is mapped back to its file on disk
                // and read again into a new resource set, so the returned element belongs to that
                // separate resource.
                URI elementUri = element.eResource().getURI();
                IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(elementUri.toPlatformString(false)));
                String path = file.getLocation().toOSString();
                org.eclipse.emf.common.util.URI fileURI = org.eclipse.emf.common.util.URI.createFileURI(path);
                org.eclipse.emf.ecore.resource.ResourceSet resourceSet = new ResourceSetImpl();
                Resource resource = resourceSet.getResource(fileURI, true);
                if (resource instanceof XSDResourceImpl)
                {
                    XSDResourceImpl xsdResource = (XSDResourceImpl)resource;
                    XSDSchema schema = xsdResource.getSchema();
                    // Looks up the declaration again by namespace and name in the freshly loaded
                    // schema; if the reloaded resource is not an XSD resource, the editing-domain
                    // element is returned instead.
                    element = schema.resolveElementDeclaration(element.getTargetNamespace(), element.getName());
                }
               
            }
        }

        return element;
    }

    /**
     * Maps the object's platform resource URI to a workspace file handle and returns that file's
     * project; the object must belong to a resource.
     */
    public static IProject getProjectForResource(EObject object)
    {
        Path path = new Path(object.eResource().getURI().toPlatformString(false));
        IProject bwProject = ResourcesPlugin.getWorkspace().getRoot().getFile(path).getProject();
        return bwProject;
    }

    /**
     * Search for an XSD Schema in the current project using the Namespace.
     * 
     * @param project The project to use
     * @param namespace The Namespace to use when searching
     * @return The Schema matching the namespace
     */
    public static XSDSchema searchXsdSchema(IProject project, String namespace)
    {
        // Only scans resources already loaded into the shared editing-domain resource set and
        // never loads new ones, so the first loaded schema that matches wins.
        ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
        List<Resource> resources = resourceSet.getResources();
        Iterator<Resource> it = resources.iterator();

        while (it.hasNext())
        {
            Resource resource = it.next();
            String rsPath = resource.getURI().path();
            String projectPath = project.getFullPath().toPortableString();

            // A resource counts as part of the project when its URI path contains the project
            // path followed by "/". Only its first root object is checked.
            if (resource.getContents().size() > 0 && rsPath.indexOf(projectPath + "/") >= 0)
            {
                EObject obj = resource.getContents().get(0);

                if (obj instanceof XSDSchema)
                {
                    XSDSchema schema = (XSDSchema)obj;

                    String targetNamespace = schema.getTargetNamespace();

                    // A null namespace argument never matches, and schemas that have no target
                    // namespace are skipped.
                    if (targetNamespace != null && targetNamespace.equals(namespace))
                    {
                        return schema;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Converts a platform resource URI to a file URI of the file's location on disk, or returns
     * null when the project has no local location.
     */
    public static org.eclipse.emf.common.util.URI platformURI2fileURI(org.eclipse.emf.common.util.URI resourceUri)
    {
        IPath path = new Path(resourceUri.toPlatformString(false));
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
        if (file != null && file.getProject() != null && file.getProject().getLocation() != null)
        {
            String filePath = file.getLocation().toOSString();
            org.eclipse.emf.common.util.URI fileURI = org.eclipse.emf.common.util.URI.createFileURI(filePath);
            return fileURI;
        }
        return null;
    }

    public static IFile getFileForEObject(EObject object)
    {
        // Only platform resource URIs can be mapped to a workspace file; any other URI gives null.
        // The returned handle may point to a file that does not exist.
        if (!object.eResource().getURI().isPlatformResource())
        {
            return null;
        }
        Path path = new Path(object.eResource().getURI().toPlatformString(false));
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
        return file;
    }

    /**
     * Loads the indexed element through the shared resource set, loading its resource if needed;
     * the cast relies on getIndexedSchemaElement having already checked the type.
     */
    public static XSDElementDeclaration findXSDElementDeclaration(QName qname, String projectURI)
    {

        IndexerItem item = getIndexedSchemaElement(qname, projectURI);
        ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
        if (item != null)
        {
            EObject eObject = resourceSet.getEObject(URI.createURI(item.getURI()), true);
            XSDElementDeclaration element = (XSDElementDeclaration)eObject;
            return element;
        }

        return null;
    }

    public static IndexerItem getIndexedSchemaElement(QName qname, String projectURI)
    {
        // The query returns every indexed item of the type set by getIndexerCriteria, and the loop
        // filters them down to the single requested element.
        IndexerService service = XpdResourcesPlugin.getDefault().getIndexerService();
        Collection<IndexerItem> items = service.query("com.tibco.zion.xsd.indexer", getIndexerCriteria()); //$NON-NLS-1$

        for (IndexerItem item : items)
        {
            if (item.getName() == null)
            {
                continue;
            }
            String itemUri=item.getURI();
            String newProjectUri=projectURI;
            // Adds a trailing slash so that platform:/resource/Proj does not match items under
            // platform:/resource/Proj2/.
            if(!projectURI.endsWith("/"))
            {
                newProjectUri+="/";
            }
            
            if (item.getName().equals(qname.getLocalPart()) && itemUri.indexOf(newProjectUri)==0)
            {
                ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
                // The index name holds only the local part, so the element is loaded here to
                // compare its target namespace with the qname's namespace.
                EObject eObject = resourceSet.getEObject(URI.createURI(item.getURI()), true);
                if (eObject instanceof XSDElementDeclaration
                    && eObject.eResource() instanceof XSDResourceImpl)
                {
                    XSDElementDeclaration element = (XSDElementDeclaration)eObject;
                    if (qname.getNamespaceURI().equals(element.getTargetNamespace()))
                    {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets only the type on the criteria item, so the query selects indexed XSD element
     * declarations.
     */
    public static IndexerItem getIndexerCriteria()
    {
        IndexerItemImpl criteria = new IndexerItemImpl();
        criteria.setType(XSDElementDeclaration.class.getName());
        return criteria;
    }

    /**
     * Get the project that is represented by filePath.
     * <p>
     * The return will be the first project that the filePath starts with
     * </p> 
     * @param filePath the directory to find the project for
     * @return the project that the filePath represents
     */
    public static IProject getProjectFromFilePath(String filePath)
    {
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IProject[] projects = root.getProjects();
        // Ends both paths with a separator so that /ws/Proj does not match /ws/Proj2/a.xsd. The
        // first project whose location prefixes the path is returned.
        if (!filePath.endsWith(File.separator))
        {
            filePath += File.separator;
        }
        for (IProject project : projects)
        {
            String projectPath = project.getLocation().toOSString();
            if (!projectPath.endsWith(File.separator))
            {
                projectPath += File.separator;
            }
            // If File.separator is '\' on a Windows system, the case of filePath
            // and projectPath should be converted to avoid non-existent
            // resources
            // to be found.
            if (File.separator.equals("\\"))
            {
                // Lowercasing both paths on Windows lets C:\WS\Proj\a.xsd match c:\ws\proj\. The
                // lowercased filePath carries over into the later iterations.
                filePath = filePath.toLowerCase();
                projectPath = projectPath.toLowerCase();
            }
            if (filePath.indexOf(projectPath) == 0)
            {
                return project;
            }
        }
        return null;
    }

    public static String getNamespaceURI(String xsdRef)
    {
        String namespace = null;

        if (null == xsdRef)
        {
            return null;
        }

        String[] parts = xsdRef.split("##");
        namespace = parts[0];

        return namespace;
    }

    /**
     * Null-safe string equality that returns false whenever either value is null, including when
     * both are null.
     */
    public static boolean isExpected(String value, String value2)
    {
        boolean result = false;

        if (value != null && value2 != null)
        {
            result = value.equals(value2);
        }

        return result;
    }

    /**
     * Saves the working copy of eObject.
     * 
     * @param eObject
     */
    public static void save(EObject eObject)
    {
        // Does nothing when there is no working copy; a save IOException is printed and not
        // rethrown.
        WorkingCopy workingCopy = null;
        workingCopy = getWorkingCopy(eObject);

        if (workingCopy != null)
        {
            try
            {
                workingCopy.save();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    private static WorkingCopy getWorkingCopy(EObject eObject)
    {
        // A null object yields null without calling RefactoringHelper.
        if (eObject != null)
        {
            return RefactoringHelper.INSTANCE.getWorkingCopy(eObject);
        }
        return null;
    }

    public static String replaceSlash(String strName)
    {
        if (strName != null && !strName.isEmpty())
        {
            // Turns "a/b" into "a__SLASH__b"; null and empty strings are returned unchanged. Since
            // "/" has no special meaning in a regex, replaceAll matches it literally.
            return strName.replaceAll("/", "__SLASH__"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return strName;
    }
    

}
