/*
 * Normalises a schema base URL for a location type and installs two adapter factories on an EMF
 * ResourceSet, one yielding a location resolver and one a schema locator. When the XSD library
 * reads an import or include, the resolver rewrites its location onto the base URL. The locator
 * reuses a schema already in the same ResourceSet that declares the requested target namespace.
 * Both inner adapters read the outer location type and base URL, so those are fixed before
 * registration.
 */
package com.tibco.bw.palette.netsuite.runtime.schema;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;
import org.eclipse.xsd.util.XSDSchemaLocator;
import org.w3c.dom.Element;

public class NSSchemaAdapter {
	private static final String prefix_file = "file://";
	public final static String Location_Type_http = "HTTP";
	public final static String Location_Type_Bundle = "BUNDLE";
	public final static String Location_Type_Local = "LOCAL";
	private String location_Type;
	private String baseURL;

	public NSSchemaAdapter(String _locationType, String _baseURL) {
		if (_baseURL == null || _baseURL.length() == 0)
			throw new IllegalArgumentException("Base URL is null");
		_baseURL = _baseURL.replaceAll("\\\\", "/");
		this.location_Type = _locationType;
		baseURL = _baseURL;
		if (Location_Type_Local.equalsIgnoreCase(location_Type)) {
			if (!baseURL
					.endsWith("/")) {
				this.baseURL += "/";
			}
			if (!baseURL.startsWith(prefix_file)) {
				baseURL = prefix_file + baseURL;
			}
		} else if (Location_Type_Bundle.equalsIgnoreCase(location_Type)) {
			if (!baseURL
					.endsWith("/")) {
				this.baseURL += "/";
			}
		}
	}

	/** Registers adapter factories for XSDSchemaLocationResolver and
	 * XSDSchemaLocator with the supplied ResourceSet. The resolver maps
	 * schema locations onto the base URL; the locator finds already loaded
	 * schemas in the ResourceSet by target namespace. */
	public void registerAdapterFactories(ResourceSet resourceSet) {
		if (resourceSet == null)
			throw new IllegalArgumentException("resourceSet is null");
		// Each factory hands back the same adapter instance for every target, so all schemas in
		// the set share one resolver and one locator.
		resourceSet.getAdapterFactories().add(new AdapterFactoryImpl() {
			protected Resolver resolver = new Resolver();

			@Override
			public boolean isFactoryForType(Object type) {
				if (type == XSDSchemaLocationResolver.class) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			public Adapter adaptNew(Notifier target, Object type) {
				return resolver;
			}
		});

		resourceSet.getAdapterFactories().add(new AdapterFactoryImpl() {
			protected SchemaLocator schemaLocator = new SchemaLocator();

			@Override
			public boolean isFactoryForType(Object type) {
				if (type == XSDSchemaLocator.class) {
					return true;
				}
				return false;
			}

			@Override
			public Adapter adaptNew(Notifier target, Object type) {
				return schemaLocator;
			}
		});
	}

	private class Resolver
	extends
	AdapterImpl
	implements
	XSDSchemaLocationResolver
	{
		private final static String HTTP_PREFIX = "https://webservices.netsuite.com/xsd/";

		public String resolveSchemaLocation(
				XSDSchema xsdSchema,
				String namespaceURI,
				String schemaLocationURI) {
			String netsuiteschemaLocation = schemaLocationURI;
			// With no explicit location, the schemaLocation of the matching import in the
			// referring schema is used instead.
			if (schemaLocationURI ==null) {
				netsuiteschemaLocation = getSchemaLocation(xsdSchema, namespaceURI);
			}
				if (netsuiteschemaLocation != null && netsuiteschemaLocation.length() > 0){
					if (Location_Type_Local.equalsIgnoreCase(location_Type)){
					// A location under the fixed web prefix keeps only the part after the prefix,
					// which is then appended to the base URL.
					if (netsuiteschemaLocation.toLowerCase().startsWith(HTTP_PREFIX)){
						netsuiteschemaLocation = netsuiteschemaLocation.substring(HTTP_PREFIX.length());
					netsuiteschemaLocation = baseURL + netsuiteschemaLocation;
					return netsuiteschemaLocation;
					}
					else if(netsuiteschemaLocation.toLowerCase().startsWith("../")){
						// Every "../" is removed, not only the leading one, so "../core.xsd"
						// becomes the base URL plus "core.xsd".
						netsuiteschemaLocation = netsuiteschemaLocation.replaceAll("\\.\\./", "");
						netsuiteschemaLocation = baseURL + netsuiteschemaLocation;
						return netsuiteschemaLocation;
					}
					}
					else if (!(Location_Type_http.equalsIgnoreCase(location_Type)) && Location_Type_Bundle.equalsIgnoreCase(location_Type)){
						if (netsuiteschemaLocation.toLowerCase().startsWith(HTTP_PREFIX)){
						netsuiteschemaLocation = netsuiteschemaLocation.substring(HTTP_PREFIX.length());
					netsuiteschemaLocation = baseURL + netsuiteschemaLocation;
					return netsuiteschemaLocation;
				}
			}
			}
			// When nothing was rewritten, the original argument is returned, even if a location
			// had been found from the imports.
			return schemaLocationURI;
		}

		private String getSchemaLocation(XSDSchema xsdSchema,
				String namespaceURI) {
			// Only xsd:import entries are checked, and the first one whose namespace equals the
			// argument supplies the value. A DOM getAttribute call returns "" when the attribute
			// is absent, which the resolver then treats as no location.
			if (xsdSchema == null || namespaceURI == null || namespaceURI.length() == 0)
				return null;
			EList<XSDSchemaContent> list = xsdSchema.getContents();
			for (XSDSchemaContent li : list) {
				if (!(li instanceof XSDImport))
					continue;
				XSDImport im = (XSDImport) li;
				if (namespaceURI.equals(im.getNamespace())) {
					Element el = im.getElement();
					if (el != null) {
						String schemalLocation = el.getAttribute("schemaLocation");
						return schemalLocation;
					}
				}
			}
			return null;
		}

		@Override
		public boolean isAdapterForType(Object type) {
			if (type == XSDSchemaLocationResolver.class) {
				return true;
			} else {
				return false;
			}
		}
	}

	private class SchemaLocator
	extends
	AdapterImpl
	implements
	XSDSchemaLocator
	{
		public XSDSchema locateSchema(
				XSDSchema xsdSchema,
				String namespaceURI,
				String rawSchemaLocationURI,
				String resolvedSchemaLocation) {
			// Only schemas attached to a resource inside a ResourceSet can be searched. A detached
			// schema or a null namespace gives null.
			final Resource resource = xsdSchema.eResource();
			if (resource == null || namespaceURI == null)
				return null;
			ResourceSet resourceSet = resource.getResourceSet();
			if (resourceSet == null)
				return null;
			EList<Resource> resources = resourceSet.getResources();
			for (Object res : resources) {
				if (!(res instanceof XSDResourceImpl))
					continue;
				XSDResourceImpl xsdRes = (XSDResourceImpl) res;
				final XSDSchema schema = xsdRes.getSchema();
				if (schema == null)
					continue;
				final String tns = schema.getTargetNamespace();
				// The first loaded XSD resource whose target namespace equals the requested one is
				// returned, so the same schema is never loaded twice into one set.
				if (namespaceURI.equals(tns))
					return schema;
			}
			return null;
		}

		public boolean isAdapterForType(Object type) {
			if (type == XSDSchemaLocator.class) {
				return true;
			} else {
				return false;
			}
		}
	}
}
