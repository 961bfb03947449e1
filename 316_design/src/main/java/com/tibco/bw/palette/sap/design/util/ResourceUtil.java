/*
 * Helpers that turn model references into concrete resources: a process property's named shared
 * resource into its configuration object, and a workspace path into a file-system location.
 */
package com.tibco.bw.palette.sap.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ResourceUtil
{

    /**
     * Takes the property's default value as the shared resource name and returns that resource's
     * configuration object.
     */
    public static EObject getSharedResourceEObject(EObject eObject, String property)
    {
        EObject configuration = null;
        ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(eObject, property);
        NamedResource namedResource = (NamedResource)ModelHelper.INSTANCE.getNamedResource(eObject,
                                                                                           processProperty.getDefaultValue());
        configuration = namedResource.getConfiguration();
        return configuration;
    }

    public static String getAbsolutePath(EObject eObject, String propertyPath)
    {
        URI uri = EcoreUtil.getURI(eObject);
        String absolutePath = null;

        if (uri.segmentCount() > 0)
        {
            // propertyPath is a workspace path, e.g. "/proj/a.xsd": the file's location in its project's
            // folder, wherever that folder lies. Returns null when the object's URI has no segments.
            IPath location = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(propertyPath)).getLocation();
            // Eclipse gives a null location when the file's project does not exist or has no local
            // location; toPortableString uses '/' separators.
            absolutePath = location != null ? location.toPortableString() : null;
        }
        return absolutePath;

    }
}
