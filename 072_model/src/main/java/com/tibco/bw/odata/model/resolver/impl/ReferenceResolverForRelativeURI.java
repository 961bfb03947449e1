/*
 * Loads the Edmx document for a reference whose URI is not an http or https address. resolve makes
 * the location absolute against the URI of the resource that holds the reference. It then reads
 * the file from another OSGi bundle when the result is a bundleentry address that climbs out with
 * /../. Otherwise it lets the inherited getResource work from the URI directly. As with the http
 * resolver, only a first root that is an Edmx is returned, and load failures are printed and give
 * null.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.resolver.ReferenceResolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.osgi.framework.Bundle;

public class ReferenceResolverForRelativeURI extends ReferenceResolverImpl implements ReferenceResolver {

    public static ReferenceResolverForRelativeURI INSTANCE = new ReferenceResolverForRelativeURI();

    @Override public String getId() {
        return "relative_url_resolver";
    }

    protected boolean isSupported(String location) {
        if (location == null) {
            return false;
        }
        location = location.trim();
        if (location.isEmpty()) {
            return false;
        }
        if (location.startsWith("http://") || location.startsWith("https://")) {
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
        Resource baseResource = reference.eResource();
        // The location is resolved only when the holding resource has an absolute URI; a reference
        // outside any resource, or in one with a relative URI, keeps its location as written.
        if (baseResource != null && !baseResource.getURI().isRelative()) {
            location = URI.createURI(location).resolve(baseResource.getURI()).toString();
        }
        URI uri = URI.createURI(location);
        if (location.startsWith("bundleentry://") && location.contains("/../")) {
            int indexStart = location.lastIndexOf("/../") + "/../".length();
            String tmpString = location.substring(indexStart);
            String bundleid = tmpString.substring(0, tmpString.indexOf("/"));
            Bundle bundle = getBundle(bundleid);
            // If no bundle, or no entry at that path, is found, nothing is loaded and the method
            // returns null.
            if (bundle != null) {
                String path = null;
                if (location != null && bundleid != null) {
                    String piece = new StringBuilder("/../").append(bundleid).append("/").toString();
                    path = location.substring(location.indexOf(piece) + piece.length());
                }
                if (path != null && !path.isEmpty()) {
                    URL url = bundle.getResource(path);
                    if (url != null) {
                        InputStream inputStream = null;
                        try {
                            inputStream = url.openConnection().getInputStream();
                            // The stream from the bundle entry supplies the content, while the
                            // resolved bundleentry URI names the resource.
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
                    }
                }
            }
        } else {
            try {
                // No stream is passed here, unlike in the bundle branch, so getResource has only
                // the URI to work from; exceptions are printed and leave resource null.
                resource = getResource(resourceSet, uri, "csdl", null, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a first root that is an Edmx is returned; an empty or differently rooted resource
        // gives null.
        if (resource != null && !resource.getContents().isEmpty()) {
            EObject root = resource.getContents().get(0);
            if (root instanceof Edmx) {
                edmx = (Edmx)root;
            }
        }
        return edmx;
    }

}
