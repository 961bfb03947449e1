/*
 * Resolves an XSD import by first looking in the shared XSDSchema SimpleCache, but only when the
 * resolved location is a bundleentry URI ending in .xsd. On a miss it runs the standard import. If
 * that yields a loaded, non-proxy schema from such a URI, it stores the schema for later imports.
 * Once the import is resolved, or after any exception, it goes straight to the superclass.
 */
package com.tibco.bw.thor.runtime.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.impl.XSDSchemaImpl;

/**
 * Import that reuses schemas loaded from bundle entries through a shared cache.
 */
public class BWXSDImportImpl extends XSDImportImpl {
    
    @Override
    public XSDSchema importSchema() {
        try
        {
            // The cache path runs only while unresolved; when resolved is already set, control
            // falls through to the plain superclass call at the end.
            if (!this.resolved)
            {
                URI sourceSchemaUri = EcoreUtil.getURI(this);
                // The fragment is trimmed so the URI names the containing document; it is used
                // only for debug resolution counting.
                if (sourceSchemaUri != null)
                    sourceSchemaUri = sourceSchemaUri.trimFragment();
                String namespace = getNamespace();
                String schemaLocation = getSchemaLocation();
    
                XSDSchema xsdSchema = getSchema();
                // The location can be resolved only against a containing schema that has a schema
                // location or a pending one and that belongs to a resource.
                if (xsdSchema != null
                    && (xsdSchema.getSchemaLocation() != null || ((XSDSchemaImpl) xsdSchema).getPendingSchemaLocation() != null))
                {
                    Resource resource = xsdSchema.eResource();
                    if (resource != null)
                    {
                        // An empty namespace attribute is replaced by the containing schema's
                        // target namespace before the location is resolved.
                        if ("".equals(namespace)) {
                            namespace = xsdSchema.getTargetNamespace();
                        }
                        
                        String resolvedSchemaLocation = resolveSchemaLocation(xsdSchema, namespace, schemaLocation);
                        if (resolvedSchemaLocation != null)
                        {  
                            URI targetSchemaUri = URI.createURI(resolvedSchemaLocation == null ? "" : resolvedSchemaLocation);
                            if (targetSchemaUri != null) {
                                String targetSchemaUriStr = targetSchemaUri.toString();
                                if (targetSchemaUriStr != null) {
                                    if (targetSchemaUriStr.startsWith("bundleentry://") && targetSchemaUriStr.endsWith(".xsd")) {
                                        XSDSchema cachedXSDSchema = SimpleCache.getCache(XSDSchema.class).get(targetSchemaUri);
                                        // Proxies are not reused. Setting resolved and calling
                                        // handleResolvedSchema attaches the cached schema without
                                        // loading it again.
                                        if (cachedXSDSchema != null && ! cachedXSDSchema.eIsProxy()) {
                                            this.resolved = true;
                                            handleResolvedSchema(cachedXSDSchema);
                                            if (SimpleCache.debug) {
                                                SimpleCache.getCache(XSDSchema.class).countDataResolving(sourceSchemaUri, targetSchemaUri);
                                            }
                                            return cachedXSDSchema;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
    
                // Reached on a cache miss, on a non-bundle location, or when no containing schema
                // or resource was available.
                XSDSchema resolvedSchema = super.importSchema();
                
                if (resolvedSchema != null && ! resolvedSchema.eIsProxy()) {
                    Resource resolvedSchemaResource = resolvedSchema.eResource();
                    if (resolvedSchemaResource != null) { 
                        // The store key is the URI of the resource the schema was actually loaded
                        // from, not the location string used for the lookup above.
                        URI targetSchemaUri = resolvedSchemaResource.getURI();
                        if (targetSchemaUri != null) {
                            String targetSchemaUriStr = targetSchemaUri.toString();
                            if (targetSchemaUriStr != null) { 
                                if (targetSchemaUriStr.startsWith("bundleentry://") && targetSchemaUriStr.endsWith(".xsd")) {
                                    SimpleCache.getCache(XSDSchema.class).put(targetSchemaUri, resolvedSchema);
                                    if (SimpleCache.debug) {
                                        SimpleCache.getCache(XSDSchema.class).countDataResolving(sourceSchemaUri, targetSchemaUri);
                                    }
                                }
                            }
                        }
                    }
                }
                
                return resolvedSchema;
            }
        }
        catch(Exception e)
        {
            // The exception is printed and not rethrown; the method then falls back to the
            // superclass import.
            e.printStackTrace();
        }
        
        return super.importSchema();
    }
}
