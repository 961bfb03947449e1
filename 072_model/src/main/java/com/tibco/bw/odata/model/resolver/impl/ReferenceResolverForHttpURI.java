/*
 * Loads the Edmx document named by a reference whose URI is an http or https address. isSupported
 * selects such locations. resolve opens a connection to that address, hands the stream to the
 * inherited getResource with the csdl kind, and returns the first root object if it is an Edmx.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.resolver.ReferenceResolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ReferenceResolverForHttpURI extends ReferenceResolverImpl implements ReferenceResolver {

    /**
     * A shared instance, held in a public static field.
     */
    public static ReferenceResolverForHttpURI INSTANCE = new ReferenceResolverForHttpURI();

    @Override public String getId() {
        return "http_url_resolver";
    }

    protected boolean isSupported(String location) {
        if (location == null) {
            return false;
        }
        location = location.trim();
        if (location.isEmpty()) {
            return false;
        }
        if (!(location.startsWith("http://") || location.startsWith("https://"))) {
            return false;
        }
        return true;
    }

    @Override public Edmx resolve(Reference reference) {
        if (reference == null) {
            return null;
        }
        String location = reference.getUri();
        if (!isSupported(location)) {
            return null;
        }
        location = location.trim();
        Edmx edmx = null;
        Resource resource = null;
        ResourceSet resourceSet = getResourceSet(reference, true);
        // The EMF URI names the loaded resource, while the content comes from the stream opened on
        // the same address.
        URI uri = URI.createURI(location);
        try {
            URL url = new URL(location);
            InputStream inputStream = null;
            try {
                inputStream = url.openConnection().getInputStream();
                resource = getResource(resourceSet, uri, "csdl", inputStream, true);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Only a non-empty resource whose first root is an Edmx gives a result; any other content
        // yields null.
        if (resource != null && !resource.getContents().isEmpty()) {
            EObject root = resource.getContents().get(0);
            if (root instanceof Edmx) {
                edmx = (Edmx)root;
            }
        }
        return edmx;
    }

}
