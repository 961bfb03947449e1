/*
 * Finds BW process files (.bwp) in an OSGi bundle and loads them as BPEL Process objects.
 * getBWProcess turns a dotted process name into a path and loads the first matching entry into a
 * new resource set. getBWProcesses loads every .bwp entry through one shared resource set and keys
 * the results by process name. If no bundle is passed, both methods use getComponentBundle, which
 * returns null. In that case getBWProcess returns null and getBWProcesses returns an empty map.
 */
package com.tibco.bw.it.model.util;

import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;

import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.osgi.framework.Bundle;

public class BWImplementationProcessLoader {

    private static final String BW_EXT_FILTER = "*.bwp";

    /**
     * Returns null for a null name, a missing bundle, no .bwp entries, or no entry matching the
     * name.
     */
    public static Process getBWProcess(Bundle eBundle, String BWProcessName) {
        if (BWProcessName == null) {
            return null;
        }
        // Example: "pkg.sub.Order" becomes "pkg/sub/Order", which matches an entry ending in
        // "/pkg/sub/Order.bwp".
        final String implPath = BWProcessName.replace('.', '/');
        Bundle componentBundle = eBundle != null ? eBundle : getComponentBundle();
        if (null != componentBundle) {
            String basePath = "/";
            // Searches the whole bundle recursively from its root. findEntries returns null, not
            // an empty enumeration, when nothing matches.
            Enumeration<URL> bwProcessEntries = componentBundle.findEntries(basePath,BW_EXT_FILTER,true);
            if(null != bwProcessEntries){
                String bwProcessURIStr = null;
                Process bwProcess = null;
                while (bwProcessEntries.hasMoreElements()) {
                    URL bwProcessLocation = bwProcessEntries.nextElement();
                    // The entry must end with the whole path fragment and the extension, so
                    // "a/b/Proc" does not match "a/b/ProcX.bwp".
                    if (bwProcessLocation.toString().endsWith("/" + implPath + ".bwp")) {
                        bwProcessURIStr = bwProcessLocation.toString();
                        break;
                    }
                }
                if(null != bwProcessURIStr){

                    URI bwProcessURI = URI.createURI(bwProcessURIStr);
                    ResourceSet resourceSet = BWBPELResourceSetImpl.newResourceSet();
                    Resource resource = resourceSet.getResource(bwProcessURI, true);
                    if(null != resource){
                        // Takes the first root object as the Process; an empty resource would
                        // throw IndexOutOfBoundsException.
                        bwProcess = (Process)resource.getContents().get(0);
                        return bwProcess;
                    }
                }
            }
        }
        return null;

    }

    public static Map<String, Process> getBWProcesses(Bundle eBundle){

        Map<String, Process> processMaps = new HashMap<String, Process>();
        Bundle componentBundle = eBundle != null ? eBundle : getComponentBundle();
        if (null != componentBundle) {
            String basePath = "/";
            Enumeration<URL> bwProcessEntries = componentBundle.findEntries(basePath,BW_EXT_FILTER,true);
            if(null != bwProcessEntries){
                String bwProcessURIStr ;
                Process bwProcess;
                // A single resource set holds every loaded process, so references between
                // processes resolve within it.
                ResourceSet resourceSet = BWBPELResourceSetImpl.newResourceSet();

                while (bwProcessEntries.hasMoreElements()) {
                    URL bwProcessLocation = bwProcessEntries.nextElement();
                    bwProcessURIStr = bwProcessLocation.toString();
                    URI bwProcessURI = URI.createURI(bwProcessURIStr);
                    Resource resource = resourceSet.getResource(bwProcessURI, true);
                    if(null != resource){
                        bwProcess = (Process)resource.getContents().get(0);
                        if(bwProcess!=null){
                            // Processes are keyed by name, so if two files declare the same name,
                            // the one found later replaces the earlier.
                            processMaps.put(bwProcess.getName(), bwProcess);
                        }
                    }
                }
                return processMaps;
            }
        }
        return processMaps;
    }

    // Not implemented: always returns null after logging a notice.
    private static Bundle getComponentBundle() {
        Bundle componentBundle = null;
        Thread.currentThread().getContextClassLoader();
        System.out.println("UNIMPLEMENTED CHANGE IN ECLIPSE4 MIGRATION in "+BWImplementationProcessLoader.class.getName()+"#getComponentBundle());");
        return componentBundle;
    }

}
