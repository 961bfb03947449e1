/*
 * Redirects NetSuite schema imports to a local folder or a bundle when EMF loads XSD files into a
 * resource set. The constructor normalises the base URL for the chosen location type.
 * registerAdapterFactories then adds two factories to a resource set: one answers with a Resolver
 * that rewrites schema locations against that base URL, and the other with a SchemaLocator that
 * reuses schemas already loaded in the same set. Each factory returns one shared adapter instance
 * for every target.
 */
package com.tibco.bw.palette.netsuite.design.schema;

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

public class NSSchemaAdapter
{

    private final static String prefix_file = "file://";
    
    public final static String Location_Type_http = "HTTP";
    
    public final static String Location_Type_Bundle = "BUNDLE";
    
    public final static String Location_Type_Local = "LOCAL";
    
    private String location_Type;
    
    private String baseURL;

    public NSSchemaAdapter(String _locationType, String _baseURL)
    {
        if (_baseURL == null || _baseURL.length() == 0)
        {
            throw new IllegalArgumentException("Base URL is null");
        }
         // This runs before the checks below, so the trailing-slash test sees forward slashes
         // only.
         _baseURL = _baseURL.replaceAll("\\\\", "/");
                this.location_Type = _locationType;
        this.baseURL = _baseURL;
        
        if (Location_Type_Local.equalsIgnoreCase(location_Type))
        {
            if(!this.baseURL.endsWith("/"))
            {
                this.baseURL = this.baseURL + "/";
            }
            if (!this.baseURL.startsWith(prefix_file))
            {
                this.baseURL = prefix_file + this.baseURL;
            }
        }
        else if(Location_Type_Bundle.equalsIgnoreCase(location_Type))
        {
            if(!this.baseURL.endsWith("/"))
            {
                this.baseURL = this.baseURL + "/";
            }
            
        }
    }

    public void registerAdapterFactories(ResourceSet resourceSet)
    {
        if (resourceSet == null)
        {
            throw new IllegalArgumentException("resourceSet is null");
        }
        // register adapter factory to resource set
        resourceSet.getAdapterFactories().add(new AdapterFactoryImpl()
        {

            // create a new adapter for XSDSchemaLocationResolver
            protected Resolver resolver = new Resolver();

            // check if this adapter factory can create an adapter for a given
            // type
            public boolean isFactoryForType(Object type)
            {
                // Answers only for the resolver interface, and the factory hands out the same
                // Resolver for every target.
                return (type == XSDSchemaLocationResolver.class) ? true : false;
            }

            // create adapter for resourceSet
            public Adapter adaptNew(Notifier target, Object type)
            {
                return resolver;
            }

        });

        // register factory for schema location.
        resourceSet.getAdapterFactories().add(new AdapterFactoryImpl()
        {

            // create a new adapter for XSDSchemaLocator
            protected SchemaLocator schemaLocator = new SchemaLocator();

            // check if this adapter factory can create an adapter for a given
            // type
            public boolean isFactoryForType(Object type)
            {
                return (type == XSDSchemaLocator.class) ? true : false;
            }

            // create adapter for resourceSet
            public Adapter adaptNew(Notifier target, Object type)
            {
                return schemaLocator;
            }

        });

    }

    private class Resolver extends AdapterImpl implements XSDSchemaLocationResolver
    {

        private static final String HTTP_PREFIX = "https://webservices.netsuite.com/xsd/";

        /**
         * When the import gives no location, the one written in the schema's import element for
         * this namespace is used instead. A location that matches no rule below returns the
         * original schemaLocationURI, which is null if none was passed.
         */
        public String resolveSchemaLocation(XSDSchema xsdSchema, String namespaceURI, String schemaLocationURI)
        {
            String netsuiteschemaLocation = schemaLocationURI;
            if(netsuiteschemaLocation==null)
            {
                netsuiteschemaLocation = getSchemaLocation(xsdSchema, namespaceURI);
                
            }
            if(netsuiteschemaLocation!=null && netsuiteschemaLocation.length()>0)
            {
                
                if(Location_Type_Local.equalsIgnoreCase(location_Type))
                {
                    if (netsuiteschemaLocation.toLowerCase().startsWith(HTTP_PREFIX))
                    {
                        String resolvedLocation = netsuiteschemaLocation.substring(HTTP_PREFIX.length());
                       
                        resolvedLocation = baseURL + resolvedLocation;
                        return resolvedLocation;
                    }
                    else if (netsuiteschemaLocation.toLowerCase().startsWith("../"))
                    {
                        // Every ../ is removed, not just the first, so ../../lists/rel.xsd becomes
                        // the base plus lists/rel.xsd, and in LOCAL mode relative paths are always
                        // read from the base folder.
                        String resolvedLocation = netsuiteschemaLocation.replaceAll("\\.\\./", "");
                                                   
                        resolvedLocation = baseURL + resolvedLocation;
                        return resolvedLocation;
                    }
                    
                }
                else if(Location_Type_Bundle.equalsIgnoreCase(location_Type))
                {
                    // BUNDLE rewrites only locations that start with the NetSuite prefix, so ../
                    // paths pass through unchanged.
                    if (netsuiteschemaLocation.toLowerCase().startsWith(HTTP_PREFIX))
                    {
                        String resolvedLocation = netsuiteschemaLocation.substring(HTTP_PREFIX.length());
                                                
                        resolvedLocation = baseURL + resolvedLocation;
                        return resolvedLocation;
                    }
                }
                
                
            }                     
            
            

            return schemaLocationURI;
        }

        @SuppressWarnings("unchecked")
        private String getSchemaLocation(XSDSchema xsdSchema, String namespaceURI)
        {
            // Returns null for a missing schema or namespace, when no import matches, and for an
            // import without a DOM element; when several imports match, the first one is used.
            if (xsdSchema == null || namespaceURI == null || namespaceURI.length() == 0)
            {
                return null;
            }
            EList<XSDSchemaContent> list = xsdSchema.getContents();
            for (XSDSchemaContent li : list)
            {
                if (li instanceof XSDImport)
                {
                    XSDImport im = (XSDImport) li;
                    if (namespaceURI.equals(im.getNamespace()))
                    {
                        Element el = im.getElement();
                        if (el != null)
                        {
                            // getAttribute gives an empty string when the attribute is absent, and
                            // the length check in the caller treats that as having no location.
                            String schemalLocation = el.getAttribute("schemaLocation");
                            return schemalLocation;
                        }
                    }
                }
            }

            return null;
        }

        public boolean isAdapterForType(Object type)
        {
            return type == XSDSchemaLocationResolver.class ? true : false;
        }

    }

    private class SchemaLocator extends AdapterImpl implements XSDSchemaLocator
    {

        public XSDSchema locateSchema(XSDSchema xsdSchema, String namespaceURI, String rawSchemaLocationURI,
                String resolvedSchemaLocation)
        {
            // this method is called by XSDImportImpl to resolve namespace,
            // it returns the already loaded schema in the resource set
            // whose target namespace matches
            Resource resource = xsdSchema.eResource();
            // No match is returned for a schema not held in a resource, for a null namespace, or
            // for a resource outside any resource set.
            if (resource == null || namespaceURI == null)
            {
                return null;
            }
            ResourceSet resourceSet = resource.getResourceSet();
            if (resourceSet != null)
            {
                // Resources are scanned in set order and the first schema with an equal target
                // namespace is returned, so with duplicates the earliest one in the set wins.
                for (Object res : resourceSet.getResources())
                {
                	
                    if (res instanceof XSDResourceImpl)
                    {
                        XSDResourceImpl xsdRes = (XSDResourceImpl) res;
                        XSDSchema schema = xsdRes.getSchema();
                        if (schema != null && namespaceURI.equals(schema.getTargetNamespace()))
                        {
                            return schema;
                        }
                    }
                }
            }

            return null;
        }

        public boolean isAdapterForType(Object type)
        {
            return type == XSDSchemaLocator.class ? true : false;
        }
    }
}
