/*
 * Loads the BPEL process models packaged as .bwp entries in a constituent's bundle, sorts them
 * into public and private by package, and registers a runtime process object for each in a
 * ProcessMap attached to the constituent. parseAndValidate drives the sequence:
 * deserializeProcesses reads and resolves the models, the ProcessMap is adapted onto the
 * constituent, then createBWProcesses builds and initialises one BWProcessImpl per model and
 * stores it in that map. Public packages come from the bundle's declared capabilities, and an
 * optional set of names limits which files are loaded. Load failures are gathered per file and
 * thrown together as one exception.
 */
package com.tibco.bw.frwk.util;

import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;
import com.tibco.bw.core.model.process.resource.BinaryModuleDecryptHelper;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.frwk.BWProcessImpl;
import com.tibco.bw.frwk.ProcessMap;
import com.tibco.bw.frwk.RuntimeMessageBundle;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.bpel.model.resource.BPELResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleCapability;
import org.osgi.framework.wiring.BundleRevision;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ProcessParser {
    private static Logger Logger;
    static {
        ProcessParser.Logger = LoggerFactory.getLogger(ProcessParser.class);
    }
    
    /**
     * A null selectedProcesses loads every .bwp file; otherwise only files whose process name
     * attribute is in the set are loaded. An error from any file ends the call before any process
     * object is created.
     */
    public static void parseAndValidate(final Constituent constituent, final Set<String> selectedProcesses) throws BaseException {
        final Map<String, org.eclipse.bpel.model.Process> privateProcesses = new HashMap<String, org.eclipse.bpel.model.Process>();
        final Map<String, org.eclipse.bpel.model.Process> publicProcesses = new HashMap<String, org.eclipse.bpel.model.Process>();
        if (ProcessParser.Logger.isDebugEnabled()) {
            ProcessParser.Logger.debug("deserializing processes");
        }
        deserializeProcesses(constituent.getBundle(), privateProcesses, publicProcesses, selectedProcesses);
        // The map is sized to the number of deserialized models and must be attached before
        // createBWProcesses, because createBWProcess looks it up through
        // constituent.adapt(ProcessMap.class) to store each entry.
        final ProcessMap processes = new ProcessMap(privateProcesses.size() + publicProcesses.size());
        constituent.adapt(ProcessMap.class, processes);
        createBWProcesses(constituent, privateProcesses, publicProcesses);
        if (ProcessParser.Logger.isDebugEnabled()) {
            ProcessParser.Logger.debug("finished deserializing processes");
        }
    }
    
    /**
     * Fills the two maps keyed by process name; a later file with the same name replaces the
     * earlier entry in its map. Every selected file is attempted even after a failure, so all
     * broken files are reported together.
     */
    private static void deserializeProcesses(final Bundle root, final Map<String, org.eclipse.bpel.model.Process> privateProcesses, final Map<String, org.eclipse.bpel.model.Process> publicProcesses, final Set<String> selectedProcesses) throws BaseException {
        final Set<String> publicPackages = getPublicPackages(root);
        // Searches the whole bundle recursively; a null enumeration means no matches, and then no
        // exception is built and the maps stay empty.
        final Enumeration<URL> enumeration = root.findEntries("/", "*.bwp", true);
        if (enumeration != null) {
            // Parent exception for the per-file failures; it is thrown only if at least one child
            // was added.
            final ContainingException ce = new ContainingException(RuntimeMessageBundle.BW_EXCP_APP_DEPLOY_ERROR, new Object[] { root.getSymbolicName(), root.getVersion().toString(), "" });
            while (enumeration.hasMoreElements()) {
                final URL url = enumeration.nextElement();
                // A new resource set per file keeps each model and the resources it loads separate
                // from the other files.
                final ResourceSet resourceSet = BWBPELResourceSetImpl.newResourceSet();
                Resource resource = null;
                try {
                    // The name is read from the XML before the full model is loaded, so unselected
                    // files get only a light parse. If reading the name fails, the catch below
                    // records the file as an error.
                    final boolean selectProcess = selectedProcesses == null || selectedProcesses.contains(getNamefrmProcessFile(url));
                    if (!(selectProcess)) {
                        continue;
                    }
                    final URI fileURI = URI.createURI(url.toString());
                    // getResource with loading on demand normally returns the loaded resource; the
                    // createResource and load fallback covers a null result.
                    resource = resourceSet.getResource(fileURI, true);
                    if (resource == null) {
                        resource = resourceSet.createResource(fileURI);
                        resource.load(Collections.EMPTY_MAP);
                    }
                    // Diagnostics are joined with commas, e.g. two messages A and B give "A,B,",
                    // and reported as one deserialization error for this file.
                    final List<Resource.Diagnostic> errors = resource.getErrors();
                    if (errors != null && !errors.isEmpty()) {
                        final StringBuilder sb = new StringBuilder();
                        for (final Resource.Diagnostic d : errors) {
                            sb.append(d.getMessage()).append(",");
                        }
                        final LocalizedMessage lmsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESS_DESERIALIZE_ERROR_MSG, new Object[] { fileURI, sb.toString() });
                        if (ProcessParser.Logger.isTraceEnabled()) {
                            ProcessParser.Logger.trace(lmsg.getLocalizedMessage());
                        }
                        throw new BWEngineException(lmsg);
                    }
                    org.eclipse.bpel.model.Process process = null;
                    // Takes the first BPEL resource in the set as this file's process; a file
                    // yielding none is skipped without an error.
                    for (final Resource res : resourceSet.getResources()) {
                        if (res instanceof BPELResource) {
                            final BPELResource procRes = (BPELResource)res;
                            process = procRes.getProcess();
                            break;
                        }
                    }
                    if (process == null) {
                        continue;
                    }
                    // Resolves every proxy reference in the model before it is handed on to
                    // BWProcessImpl.
                    EcoreUtil.resolveAll(process);
                    final String processName = process.getName();
                    // Public status is decided by the package part of the process name, not by
                    // where the file sits in the bundle.
                    final boolean ispublic = isPublic(publicPackages, processName);
                    if (ispublic) {
                        publicProcesses.put(processName, process);
                    }
                    else {
                        privateProcesses.put(processName, process);
                    }
                }
                catch (BWEngineException be) {
                    ce.addChild(be);
                }
                catch (Throwable ex) {
                    ce.addChild(new BWEngineException(new LocalizedMessage(RuntimeMessageBundle.BW_PROCESS_DESERIALIZE_ERROR, new Object[] { url, ex.getMessage() }), ex));
                }
            }
            if (ce.getChildCount() > 0) {
                throw ce;
            }
        }
        if (ProcessParser.Logger.isDebugEnabled()) {
            ProcessParser.Logger.debug(String.format("deserialized %d public and %d private processes", new Object[] { publicProcesses.size(), privateProcesses.size() }));
        }
    }
    
    /**
     * Parses the file as a DOM and returns the string value of the name attribute of the first
     * element named process, or an empty string when there is none. External entities and DTDs are
     * switched off on the factory before parsing.
     */
    private static String getNamefrmProcessFile(final URL url) throws IOException, SAXException, ParserConfigurationException, XPathExpressionException {
        final URLConnection conn = url.openConnection();
        InputStream is = conn.getInputStream();
        is = BinaryModuleDecryptHelper.INSTANCE.tryDecrypt(is, null, null);
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // external entities and DTDs are not resolved
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        factory.setExpandEntityReferences(false);
        final Document doc = factory.newDocumentBuilder().parse(new InputSource(is));
        final XPath xpath = XPathFactory.newInstance().newXPath();
        final XPathExpression xPathExpression = xpath.compile("//process/@name");
        final String processName = new StringBuilder().append(xPathExpression.evaluate(doc, XPathConstants.STRING)).toString();
        return processName;
    }
    
    /**
     * For example "orders.sub.Main" gives idx 10 and package "orders.sub"; "Main" gives -1 and
     * ".Main" gives 0, and both of these look up the empty package.
     */
    private static boolean isPublic(final Set<String> publicPackages, final String processName) {
        // the package is everything before the last '.' of the process name
        final int idx = processName.lastIndexOf(46);
        String pkg = "";
        if (idx > 0) {
            pkg = processName.substring(0, idx);
        }
        return publicPackages.contains(pkg);
    }
    
    /**
     * Collects the name attribute of each capability the bundle declares in the
     * com.tibco.bw.processes namespace; a capability without that attribute throws BaseException
     * before any file is read. A bundle with no such capabilities gives an empty set, so every
     * process then counts as private unless its name yields the empty package and that is in the
     * set.
     */
    private static Set<String> getPublicPackages(final Bundle bundle) throws BaseException {
        final Set<String> packages = new HashSet<String>();
        final BundleRevision rev = bundle.adapt(BundleRevision.class);
        for (final BundleCapability cap : rev.getDeclaredCapabilities("com.tibco.bw.processes")) {
            final String pkg = (String)cap.getAttributes().get("name");
            if (pkg == null) {
                throw new BaseException(RuntimeMessageBundle.BW_EXCP_INVALID_CAP_PROCESS_NS, new Object[] { "com.tibco.bw.processes", "name" });
            }
            packages.add(pkg);
        }
        return packages;
    }
    
    /**
     * Private processes are created before public ones; within each map the order follows HashMap
     * iteration and is not fixed.
     */
    private static void createBWProcesses(final Constituent constituent, final Map<String, org.eclipse.bpel.model.Process> privateProcesses, final Map<String, org.eclipse.bpel.model.Process> publicProcesses) throws BaseException {
        for (final org.eclipse.bpel.model.Process p : privateProcesses.values()) {
            createBWProcess(constituent, p, false);
        }
        for (final org.eclipse.bpel.model.Process p : publicProcesses.values()) {
            createBWProcess(constituent, p, true);
        }
    }
    
    /**
     * The process object is initialised before it is put into the map, so an init failure leaves
     * it unregistered. It is stored under the model name, replacing any earlier entry with that
     * name.
     */
    private static void createBWProcess(final Constituent constituent, final org.eclipse.bpel.model.Process p, final boolean isPublic) throws BaseException {
        final BWProcessImpl impl = new BWProcessImpl(constituent, p.getName(), p, isPublic);
        impl.init();
        constituent.adapt(ProcessMap.class).put(p.getName(), impl);
    }

    /** Ends a deployment between its steps once its thread has been interrupted. */
    public static void checkThreadInterrupted() throws BaseException {
        // Only reads the flag without clearing it, so later checks on the same thread throw as
        // well.
        if (Thread.currentThread().isInterrupted()) {
            throw new BaseException("The deployment was interrupted");
        }
    }
}
