// Stand-in for the designer's import helper: namespaces and relative locations of the documents that a model imports.
package com.tibco.zion.common.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

public class ImportHelper {

	public static final ImportHelper INSTANCE = new ImportHelper();

	public List<XSDSchema> getInlineSchemas(Definition definition) {
		return definition == null || definition.getETypes() == null ? new ArrayList<XSDSchema>()
				: new ArrayList<XSDSchema>(definition.getETypes().getSchemas());
	}

	/** The location of the other resource, relative to the base one. */
	public String getRelativeLocation(Resource base, Resource other) {
		URI otherURI = other.getURI();
		URI baseURI = base.getURI();
		return baseURI.isHierarchical() && !baseURI.isRelative() ? otherURI.deresolve(baseURI).toString() : otherURI.toString();
	}

	/** The target namespace of a schema, a definition or a named schema component. */
	public String getNamespace(EObject object) {
		if (object instanceof XSDSchema) {
			return ((XSDSchema) object).getTargetNamespace();
		}
		if (object instanceof Definition) {
			return ((Definition) object).getTargetNamespace();
		}
		if (object instanceof XSDNamedComponent) {
			return ((XSDNamedComponent) object).getTargetNamespace();
		}
		return null;
	}

	public boolean isBuildInNamespace(String namespace) {
		return XSDValidation.INSTANCE.isXMLBuildInNamespace(namespace);
	}

	/** Whether the location, relative to the base resource, is in another project of the workspace. */
	public boolean isInAnotherProject(Resource base, String location, boolean relative) {
		URI resolved = resolve(base, location);
		URI baseURI = base.getURI();
		if (resolved.isPlatformResource() && baseURI.isPlatformResource()) {
			return !resolved.segment(1).equals(baseURI.segment(1));
		}
		return false;
	}

	public boolean pointToBaseResource(Resource base, String location) {
		return resolve(base, location).equals(base.getURI());
	}

	private static URI resolve(Resource base, String location) {
		URI uri = URI.createURI(location);
		return uri.isRelative() ? uri.resolve(base.getURI()) : uri;
	}

	/** The workspace file of the resource, or null. */
	public org.eclipse.core.resources.IFile getIFile(Resource resource) {
		return com.tibco.bw.design.util.BWResourceUtil.getIFile(resource);
	}
}
