package com.tibco.bw.core.model.process.resource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

/**
 * Changes reading for three URI schemes. Every other scheme goes to the default converter.
 */
public class BWURIConverter extends ExtensibleURIConverterImpl {
    
    public BWURIConverter() {
        super();
    }

    /*
     * Decode "bundleresource" and "bundleentry" URIs with URI.decode,
     * then use super to get the input stream.
     * "http" URIs get a dummy content instead of a real call.
     */
    @Override
    public InputStream createInputStream(URI uri, Map<?, ?> options) throws IOException {
        
        // uri.toString() represents the exact string like
        // 'bundleresource://263.$1_cp_ear/ModuleArchive1.module'
        if ("bundleresource".equals(uri.scheme())) {
            // Percent-escaped characters are decoded and the URI is rebuilt before the base
            // converter opens it. The bundleentry branch does the same.
            String decodedUri = URI.decode(uri.toString());
            URI newuri = URI.createURI(decodedUri);
            return super.createInputStream(newuri, options);
        } else if ("bundleentry".equals(uri.scheme())) {
            String decodedUri = URI.decode(uri.toString());
            URI newuri = URI.createURI(decodedUri);
            return super.createInputStream(newuri, options);
        } else if ("http".equals(uri.scheme())) {
            // No connection is opened for http. The reader gets this fixed text in the platform
            // default charset, which is not XML.
            String pseudoString = "This is dummy reply to avoid HTTP calls in the runtime";
            return new ByteArrayInputStream(pseudoString.getBytes());
        } else {
            return super.createInputStream(uri, options);
        }
    }
}
