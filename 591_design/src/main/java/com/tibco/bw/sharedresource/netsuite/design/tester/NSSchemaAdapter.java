/*
 * Rewrites and resolves XSD import locations so that schemas pointing at the service's published
 * XSD location can be loaded from a local folder or a bundle instead. The constructor normalizes
 * the base URL for the chosen location type. registerAdapterFactories then adds two adapters to an
 * EMF ResourceSet: one rewrites schema locations, and the other answers imports from schemas
 * already loaded in the same resource set. The resolver reads the location type and base URL fixed
 * at construction on each call.
 */
package com.tibco.bw.sharedresource.netsuite.design.tester;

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
	//HTTP
	public static final String Location_Type_http = "HTTP";
	public static final String Location_Type_Bundle = "BUNDLE";
	public static final String Location_Type_Local = "LOCAL";
	
	
	private String location_Type;
	private String baseURL;
	
	public NSSchemaAdapter(String _locationType,String _baseURL) {
		
		if (_baseURL == null || _baseURL.length()==0)
			throw new IllegalArgumentException("Base URL is null");
		
		_baseURL=_baseURL.replaceAll("\\\\", "/");
		
		this.location_Type = _locationType;
		this.baseURL=_baseURL;
		
		if (Location_Type_Local.equalsIgnoreCase(location_Type)) {
			if (!this.baseURL.endsWith("/")) {
				this.baseURL = this.baseURL+"/";
			}
			if (!this.baseURL.startsWith(prefix_file)) {
				this.baseURL = prefix_file+this.baseURL;
			}
		}
		else if (Location_Type_Bundle.equalsIgnoreCase(location_Type)) {
			if (!this.baseURL.endsWith("/")) {
				this.baseURL = this.baseURL+"/";
			}			
		}
		
	}
	

	/**
	 * Adds two factories, each answering only its one adapter type; each factory hands the same
	 * adapter instance to every target, so the resolver and the locator keep no per-schema state.
	 */
	public void registerAdapterFactories(ResourceSet resourceSet) {
		if (resourceSet == null)
			throw new IllegalArgumentException("resourceSet is null");
		resourceSet.getAdapterFactories().add(new AdapterFactoryImpl() {
			protected Resolver resolver = new Resolver();

			public boolean isFactoryForType(Object type) {
				if (type == XSDSchemaLocationResolver.class) {
					return true;
				}
				return false;
			}

			public Adapter adaptNew(Notifier target, Object type) {
				return resolver;
			}
		});
		resourceSet.getAdapterFactories().add(new AdapterFactoryImpl() {
			protected SchemaLocator schemaLocator = new SchemaLocator();

			public boolean isFactoryForType(Object type) {
				if (type == XSDSchemaLocator.class) {
					return true;
				}
				return false;
			}

			public Adapter adaptNew(Notifier target, Object type) {
				return schemaLocator;
			}
		});
	}	
    
	
	/**
	 * For the LOCAL and BUNDLE types, maps locations under HTTP_PREFIX onto baseURL and keeps the
	 * path after the prefix: HTTP_PREFIX followed by platform/core.xsd becomes baseURL plus
	 * platform/core.xsd.
	 */
	private class Resolver extends AdapterImpl implements XSDSchemaLocationResolver {
		private static final String HTTP_PREFIX ="https://webservices.netsuite.com/xsd/";

		public String resolveSchemaLocation(XSDSchema xsdSchema, String namespaceURI, String schemaLocationURI) {
			// When the import gave no location, the schemaLocation of the matching import in the
			// importing schema is used instead.
			String netsuiteschemaLocation = schemaLocationURI;
			if (netsuiteschemaLocation == null) {
				netsuiteschemaLocation = getSchemaLocation(xsdSchema,namespaceURI);
			}
			if (netsuiteschemaLocation != null && netsuiteschemaLocation.length()>0) {
				if ( Location_Type_Local.equalsIgnoreCase(location_Type) ) {
					// The location is lowercased only for the comparison, so the prefix matches in
					// any case while the kept remainder keeps its original case.
					if (netsuiteschemaLocation.toLowerCase().startsWith(HTTP_PREFIX)) {
						String resolvedLocation = 	netsuiteschemaLocation.substring(HTTP_PREFIX.length());
						resolvedLocation = baseURL+resolvedLocation;
						return resolvedLocation;
					}
				}
				else if (Location_Type_http.equalsIgnoreCase(location_Type)) {
					// HTTP locations are used as they are
				}
				else if (Location_Type_Bundle.equalsIgnoreCase(location_Type)) {
					if (netsuiteschemaLocation.toLowerCase().startsWith(HTTP_PREFIX)) {
						String resolvedLocation = 	netsuiteschemaLocation.substring(HTTP_PREFIX.length());
						resolvedLocation = baseURL+resolvedLocation;
						return resolvedLocation;
					}
				}
			}
			// Anything not rewritten returns the location as found, either the original argument
			// or the one taken from the matching import.
			return (netsuiteschemaLocation != null && netsuiteschemaLocation.length()>0) ? netsuiteschemaLocation : schemaLocationURI;
		}

		/**
		 * Returns the schemaLocation attribute of the first import whose namespace equals
		 * namespaceURI, or null when an argument is missing or no import matches. DOM returns an
		 * empty string for an absent attribute, and the caller treats that like no location.
		 */
		private String getSchemaLocation(XSDSchema xsdSchema, String namespaceURI) {
			if (xsdSchema == null || namespaceURI == null || namespaceURI.length()==0)
				return null;
			
			EList<XSDSchemaContent> list = xsdSchema.getContents();
			for(XSDSchemaContent li : list) {
				if (li instanceof XSDImport) {
					XSDImport im = (XSDImport) li;
					if (namespaceURI.equals(im.getNamespace())){
						Element el = im.getElement();
						if (el != null) {
							String schemalLocation =el.getAttribute("schemaLocation");
							return schemalLocation;
						}
					}
				}
			}
			return null;
		}

		/**
		 * Lets EMF find this adapter when asked for the location-resolver type.
		 */
		public boolean isAdapterForType(Object type) {
			if (type == XSDSchemaLocationResolver.class) {
				return true;
			}
			return false;
		}		
	}

	
	
	/**
	 * Answers an import with a schema already loaded in the same resource set whose target
	 * namespace equals namespaceURI, taking the first match in resource order. It returns null
	 * when nothing matches or the importing schema has no resource.
	 */
	private class SchemaLocator extends AdapterImpl implements XSDSchemaLocator {
		public XSDSchema locateSchema(XSDSchema xsdSchema, String namespaceURI, String rawSchemaLocationURI,String resolvedSchemaLocation) {							
			Resource resource = xsdSchema.eResource();
			if (resource == null || namespaceURI == null )
				return null;
			ResourceSet resourceSet = resource.getResourceSet();
			if (resourceSet != null) {
				for (Object res : resourceSet.getResources()) {
					if (res instanceof XSDResourceImpl ) {
						XSDResourceImpl xsdRes = (XSDResourceImpl) res;
						XSDSchema schema = xsdRes.getSchema();
						if (schema != null ) {
							String targetNamespace = schema.getTargetNamespace();
							if (namespaceURI.equals(targetNamespace))
								return schema;
						}
					}
				}
			}
			return null;
		}
		
		public boolean isAdapterForType(Object type) {
			if (type == XSDSchemaLocator.class){
				return true;
			}
			return false;
		}
	}
	
	
}
