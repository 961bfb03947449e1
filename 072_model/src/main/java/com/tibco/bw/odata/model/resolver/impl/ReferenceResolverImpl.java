/*
 * Provides shared helpers for resolvers that find, and on request load, EMF resources holding
 * OData models. getResourceSet finds the resource set that owns a model object. When
 * load-on-demand is asked for and no owning set exists, it creates an empty one instead, and it
 * registers the OData resource factory when none answers for .csdl. getResource then looks a URI
 * up in a given set in three stages: the set's URI-to-resource cache, then a scan comparing
 * normalized URIs, then creating and loading a new resource. getResource is synchronized, so calls
 * on one resolver instance run one at a time.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.Activator;
import com.tibco.bw.odata.model.resolver.ReferenceResolver;
import com.tibco.bw.odata.model.resource.ODataResourceFactoryImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.osgi.framework.Bundle;

public abstract class ReferenceResolverImpl implements ReferenceResolver
{

    /**
     * Returns null when the activator lookup throws; the exception is only printed, so callers
     * must cope with a null bundle.
     */
    protected Bundle getBundle(String bundleSymbolicName)
    {
        Bundle bundle = null;
        try
        {
            bundle = Activator.getInstance().getBundle(bundleSymbolicName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * A null or detached object yields null unless assumeRequestIsForLoadOnDemand is true, in
     * which case a new, empty ResourceSetImpl is returned that no model object owns yet.
     */
    protected ResourceSet getResourceSet(EObject eObject, boolean assumeRequestIsForLoadOnDemand)
    {
        ResourceSet resourceSet = null;
        if (eObject != null)
        {
            Resource res = eObject.eResource();
            if (res != null)
            {
                resourceSet = res.getResourceSet();
            }
        }
        if (resourceSet == null && assumeRequestIsForLoadOnDemand)
        {
            resourceSet = new ResourceSetImpl();
        }
        if (resourceSet != null)
        {
            // Only when the registry returns no factory for a .csdl URI is the OData factory
            // added, under its content type string, to both the extension map and the content-type
            // map.
            Resource.Factory factory = resourceSet.getResourceFactoryRegistry().getFactory(URI.createURI("*.csdl")); //$NON-NLS-1$
            if (factory == null)
            {
                resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(ODataResourceFactoryImpl.getContentType(), ODataResourceFactoryImpl.getInstance());
                resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap().put(ODataResourceFactoryImpl.getContentType(), ODataResourceFactoryImpl.getInstance());
            }
        }
        return resourceSet;
    }

    /**
     * resourceSet must be non-null because it is dereferenced at once; the result is null only
     * when nothing matches and load-on-demand is false.
     */
    public synchronized Resource getResource(ResourceSet resourceSet, URI uri, String contentType, InputStream inputStream, boolean assumeRequestIsForLoadOnDemand)
    {
        // A null options map is replaced by an empty local map that is not stored back on the set.
        Map<Object, Object> loadOptions = resourceSet.getLoadOptions();
        if (loadOptions == null)
        {
            loadOptions = new HashMap<Object, Object>();
        }
        // Optimization
        Map<URI, Resource> useResourceMap = null;
        // Only ResourceSetImpl exposes the URI cache; for other sets, or when the cache is null,
        // every cache step below is skipped.
        if (resourceSet instanceof ResourceSetImpl)
        {
            useResourceMap = ((ResourceSetImpl)resourceSet).getURIResourceMap();
        }
        // Optimization
        if (useResourceMap != null)
        {
            // The cache is keyed by the raw, unnormalized URI. An unloaded hit is loaded only on
            // load-on-demand requests, and a failed load is printed while the possibly empty
            // resource is still returned.
            Resource result = useResourceMap.get(uri);
            if (result != null)
            {
                if (assumeRequestIsForLoadOnDemand && !result.isLoaded())
                {
                    try
                    {
                        if (inputStream != null)
                        {
                            result.load(inputStream, loadOptions);
                        }
                        else
                        {
                            result.load(loadOptions);
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                return result;
            }
        }
        // Slow path: a resource matches when its URI and the requested one normalize to the same
        // URI with this set's converter, even if the two texts differ.
        URIConverter uriConverter = resourceSet.getURIConverter();
        URI normalizedURI = uriConverter.normalize(uri);
        List<Resource> resources = resourceSet.getResources();
        Iterator<Resource> iter = resources.iterator();
        while (iter.hasNext())
        {
            Resource res = iter.next();
            if (uriConverter.normalize(res.getURI()).equals(normalizedURI))
            {
                if (assumeRequestIsForLoadOnDemand && !res.isLoaded())
                {
                    try
                    {
                        if (inputStream != null)
                        {
                            res.load(inputStream, loadOptions);
                        }
                        else
                        {
                            res.load(loadOptions);
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                // Optimization
                if (useResourceMap != null)
                {
                    // Caching under the raw requested URI lets the next call with the same text
                    // take the fast path.
                    useResourceMap.put(uri, res);
                }
                // Optimization
                return res;
            }
        }
        if (assumeRequestIsForLoadOnDemand)
        {
            // createResource picks a factory by contentType; null means none is registered, which
            // is treated as a hard error.
            Resource result = resourceSet.createResource(uri, contentType);
            if (result == null)
            {
                throw new RuntimeException("Cannot create a resource for '" + uri + "'. A registered resource factory with type '" + contentType + "' is needed."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            try
            {
                if (inputStream != null)
                {
                    result.load(inputStream, loadOptions);
                }
                else
                {
                    result.load(loadOptions);
                }
            }
            catch (IOException e)
            {
                // A failed load is only printed; the new resource stays in the set and is still
                // cached and returned.
                e.printStackTrace();
            }
            // Optimization
            if (useResourceMap != null)
            {
                useResourceMap.put(uri, result);
            }
            // Optimization
            return result;
        }
        // Nothing matched and load-on-demand is off, so no resource is created.
        return null;
    }
}
