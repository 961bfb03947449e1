// Stand-in for the designer's schema cache: the schemas of a project's .xsd files, read on each call, and the elements
// they declare; a reload goes to the designer's cache service.
package com.tibco.bw.core.design.model.util;

import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.DesignModelPlugin;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class CacheServiceHelper {

	public static final CacheServiceHelper INSTANCE = new CacheServiceHelper();

	/** The schemas of the project's .xsd files. */
	public List<XSDSchema> getSchemas(IProject project) {
		List<XSDSchema> schemas = new ArrayList<XSDSchema>();
		if (project == null || !project.isOpen()) {
			return schemas;
		}
		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		try {
			project.accept(resource -> {
				if (resource.getType() == IResource.FILE && "xsd".equals(resource.getFileExtension()) && resource.getLocation() != null) {
					Resource xsd = set.getResource(URI.createFileURI(resource.getLocation().toOSString()), true);
					for (Object content : xsd.getContents()) {
						if (content instanceof XSDSchema) {
							schemas.add((XSDSchema) content);
						}
					}
				}
				return true;
			});
		} catch (CoreException e) {
			return schemas;
		}
		return schemas;
	}

	/** The schemas of the resource's project with the target namespace. */
	public List<XSDSchema> getSchemas(Resource resource, String namespace, boolean includeDependencies) {
		List<XSDSchema> schemas = new ArrayList<XSDSchema>();
		for (XSDSchema schema : getSchemas(project(resource))) {
			String target = schema.getTargetNamespace() == null ? "" : schema.getTargetNamespace();
			if (target.equals(namespace == null ? "" : namespace)) {
				schemas.add(schema);
			}
		}
		return schemas;
	}

	/** The element of that name in the schemas of the object's project, or null. */
	public XSDElementDeclaration resolveXSDElement(EObject context, QName name, String location) {
		if (context == null || name == null) {
			return null;
		}
		for (XSDSchema schema : getSchemas(context.eResource(), name.getNamespaceURI(), false)) {
			for (XSDElementDeclaration element : schema.getElementDeclarations()) {
				if (name.getLocalPart().equals(element.getName())) {
					return element;
				}
			}
		}
		return null;
	}

	/** The workspace project that holds the resource's file, or null. */
	private static IProject project(Resource resource) {
		if (resource == null) {
			return null;
		}
		URI uri = resource.getURI();
		if (uri.isPlatformResource()) {
			return ResourcesPlugin.getWorkspace().getRoot().getProject(uri.segment(1));
		}
		if (uri.isFile()) {
			for (IFile file : ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(java.net.URI.create(uri.toString()))) {
				return file.getProject();
			}
		}
		return null;
	}

	/** Reloads a project's schemas in the designer's cache after a change wrote them. */
	public void reload(IProject project) throws CacheException {
		DesignModelPlugin.getDefault().getXsdCacheService().reloadProject(project);
	}
}
