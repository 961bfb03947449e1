/*
 * Saves an EMF model object as an XML file. It creates a resource for the given file path in the
 * migration context's resource set, puts the model in as root content, and saves it with an XML
 * declaration and indented output.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.bw.tools.migrator.v6.composite.application.generator.IResourceWriter;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class ResourceWriter implements IResourceWriter {

    @Override
    public void write(IBw6MigrationContext migrationCtx, String uri, EObject model) {
        ResourceSet rs = migrationCtx.getResourceSet();
        // The path is turned into a file URI, and the new resource is registered in the context's
        // resource set, so later lookups through that set can reach it.
        Resource resource = rs.createResource(URI.createFileURI(uri));
        // Under EMF containment rules, adding the model here moves it out of any resource or
        // container that held it before.
        resource.getContents().add(model);
        try {
            Map<String, Boolean> options = new HashMap<String, Boolean>();
            // OPTION_DECLARE_XML writes the XML header line, and OPTION_FORMATTED indents the
            // output so it can be read by hand.
            options.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
            options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
            // An IOException is rethrown unchecked, so write does not return normally when the file
            // was not saved.
            resource.save(options);
        } catch (IOException ioe) {
            throw new RuntimeException("Failed to save resource " + uri, ioe);
        }

    }    
}
