/*
 * Static helpers for migrating process diagrams: they detach an activity's links and diagram
 * edges, look up diagram nodes by visual ID, check and add process imports, log through message
 * templates and close open process editors. deleteLinks calls collectLinks, collectLinkEdges and
 * getLink2EdgeMap, then removes the links and edges inside a RecordingCommand on the process's
 * editing domain, keeping each link's far-end activity and edge styles in the returned
 * LinkDetails. shouldEditFile walks the nodes from getActivityNodes and matches each
 * InvokeRequestResponse operation against keys read from the JSON file found by getJSONFile.
 * Errors in the editor, indexer and logging paths go to logMsg, which takes the INFO, DEBUG, WARN
 * or ERROR keys below.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.process.editor.diagram.part.BWProcessDiagramEditorPlugin;
import com.tibco.bw.core.design.process.editor.diagram.part.BWVisualIDRegistry;
import com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDiagramGraphicalViewer;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWLinkHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.Messages;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.change.LinkDetails;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.json.JsonConfigurationReader;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger.ILogger;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Target;
import org.eclipse.bpel.model.Targets;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * This class contains all the generic functionalities which are used in this plugin.
 *
 */
@SuppressWarnings({ "nls", "rawtypes" })
public class GenericHelper {

    // Level keys that logMsg switches on; any other string passed as the type makes logMsg drop
    // the message.
    public static final String INFO = "INFO";
    public static final String DEBUG = "DEBUG";
    public static final String WARN = "WARN";
    public static final String ERROR = "ERROR";
    // Namespace last segments that generateLegalNamespacePrefix will not use as a prefix on their
    // own; a hash of the namespace is appended to them instead.
    static String[] ILLEGAL_PREFIXES = { "xml" };
    /**
     * @param links
     *            list of links need to be deleted
     * @param diagram
     *            associated with resource
     * @param collectedEdges
     *            the list of LinkEdges
     */
    public static void collectLinkEdges(final List< Link > links, final Diagram diagram,
            final List< Edge > collectedEdges ) {

        // Outer loop runs over the links in list order and inner loop over every diagram edge, so
        // the cost is links times edges; an edge is added once for each entry equal to its
        // element, which means a link listed twice adds its edge twice, so deleteLinks removes
        // duplicates before calling this.
        for( Link lnk : links ) {
            for( Object object : diagram.getEdges() ) {
                Edge edge = ( Edge )object;
                // Edges with no semantic element are skipped; the contains test is always true
                // once the equals test holds, since lnk itself comes from links.
                if( ( edge.getElement() != null ) && ( links.contains( edge.getElement() ) ) && ( lnk.equals(edge.getElement() ) ) ) {
                    collectedEdges.add( edge );
                }
            }
        }
    }

    // Maps each Link on the activity's notation view to its Edge, covering both outgoing (source)
    // and incoming (target) edges; the result comes from the live graphical viewer, not from a
    // scan of the whole diagram as in collectLinkEdges.
    protected static Map< Link, Edge > getLink2EdgeMap( final Activity activity,
            final BWDiagramGraphicalViewer bwDiagramGraphicalViewer ) {

        // A Hashtable keyed by Link, so an edge that is both a source and a target edge of the
        // view (a link from the activity to itself) is stored once, the second put replacing the
        // first with the same edge.
        final Map< Link, Edge > link2Edge = new Hashtable< Link, Edge >();
        Display display = DisplayUtils.getDisplay();
        // The viewer is accessed on the UI thread.
        display.syncExec(new Runnable() {

            @Override
            public void run() {
                final Class< ? > sourceEditPartClass = BWDiagramUtil.getEditPartClass( activity );
                // The edit part is used without a null check, so the activity must already have an
                // edit part in this viewer.
                final GraphicalEditPart findEditPart = BWDiagramUtil.findEditPart(
                        bwDiagramGraphicalViewer, sourceEditPartClass, activity );
                final View view = findEditPart.getNotationView();

                for (Iterator<?> iterator = view.getSourceEdges().iterator(); iterator.hasNext();) {
                    final Edge edge = (Edge) iterator.next();

                    // Only edges whose element is a Link are kept; other edges attached to the
                    // view are ignored.
                    if( edge.getElement() instanceof Link ) {
                        final Link link = (Link) edge.getElement();
                        link2Edge.put( link, edge );
                    }
                }

                for( Iterator<?> iterator = view.getTargetEdges().iterator(); iterator.hasNext(); ) {
                    final Edge edge = (Edge) iterator.next();
                    if( edge.getElement() instanceof Link ) {
                        final Link link = (Link)edge.getElement();
                        link2Edge.put( link, edge );
                    }
                }
            }
        });
        // syncExec blocks until the runnable has finished, so the map is fully populated when it
        // is returned here.
        return link2Edge;
    }


    // Delete all the links of the activity; the deleted links are returned with their styles
    public static List< LinkDetails > deleteLinks(final org.eclipse.bpel.model.Process process,
            final Diagram diagram, final Activity activity, final ILogger logger,
            final BWDiagramGraphicalViewer bwDiagramGraphicalViewer ) {

        // Passing null as params makes logMsg log the plain template text with no formatting.
        logMsg(logger,DEBUG, "DeleteOldLinks", null );
        final List< LinkDetails > links = new ArrayList< LinkDetails >();
        final List< Link > incomingLinks = new ArrayList< Link >();
        final List< Link > outgoingLinks = new ArrayList< Link >();
        final List< Link > collectedLinks = new ArrayList< Link >();
        final List< Edge > collectedEdges = new ArrayList< Edge >();

        // Fills links with one LinkDetails per distinct incoming link, then one per distinct
        // outgoing link; the two Link lists are only the scratch used for that de-duplication.
        collectLinks( activity, incomingLinks, outgoingLinks, links );

        // A link from the activity to itself is both incoming and outgoing, so it appears twice in
        // links; this loop keeps one copy so collectLinkEdges does not collect its edge twice.
        for( final LinkDetails lnk : links ) {
            if( !collectedLinks.contains( lnk.getLink() ) ) {
                collectedLinks.add( lnk.getLink() );
            }
        }

        collectLinkEdges( collectedLinks, diagram, collectedEdges );

        // Built before the command runs, because the viewer is read on the UI thread while the
        // deletions below run inside the editing domain's command.
        final Map< Link, Edge > link2EdgeMap = getLink2EdgeMap( activity, bwDiagramGraphicalViewer );

        final TransactionalEditingDomain editingDomain = ActivityMigrationHelper.INSTANCE.getEditingDomain( process );
        // All link and edge removals are recorded in one command and executed on the domain's
        // command stack, so they take effect together as a single change to the process and its
        // diagram.
        RecordingCommand recordingCommand = new RecordingCommand( editingDomain ) {

            @Override
            protected void doExecute() {

                for( final LinkDetails lnk : links ) {
                    for( Map.Entry< Link, Edge > entry : link2EdgeMap.entrySet() ) {
                        if( entry.getKey().equals( lnk.getLink() ) ) {
                            // Line and font styles are read from the edge before it is destroyed;
                            // the LinkDetails object then carries them back to the caller.
                            Style edgeStyle = entry.getValue().getStyle(NotationPackage.Literals.LINE_STYLE);
                            lnk.setEdgeStyle( edgeStyle );
                            Style fontStyle = entry.getValue().getStyle(NotationPackage.Literals.FONT_STYLE);
                            lnk.setFontStyle( fontStyle );
                            // The BPEL link is removed from the process model and its notation
                            // edge destroyed in the same step, so the diagram never points at a
                            // link that has been deleted.
                            BWProcessBuilder.INSTANCE.deleteLink(entry.getKey());
                            DestroyElementCommand.destroy( entry.getValue() );
                        }
                    }
                }
                // Second pass over the edges found by scanning the whole diagram; it also reaches
                // link edges that were not in the viewer map taken from the activity's view.
                for( Edge edge : collectedEdges ) {
                    DestroyElementCommand.destroy( edge );
                }
            }
        };
        editingDomain.getCommandStack().execute( recordingCommand );
        // Each returned entry holds the deleted link, the activity at its other end (source for
        // incoming, target for outgoing) and the two styles, when a matching viewer edge was
        // found.
        return links;
    }

    /**
     * @param diagram
     *            associated with resource
     * @param process
     *            of the resource
     * @param visualID2NodesMap
     *            list of the required Nodes
     */
    public static void getVisualId2NodesMap( final Diagram diagram, final org.eclipse.bpel.model.Process process,
            final Map< Integer, List< Node > > visualID2NodesMap ) {

        // The process's own visual ID is looked up first and passed on, and createVisualNotation
        // fills the caller's map with diagram nodes grouped by visual ID; nothing is returned, the
        // map is the output.
        int processVisualID = BWVisualIDRegistry.getNodeVisualID( diagram, process );
        BWDiagramUtil.createVisualNotation(diagram, process, processVisualID, -1,true,
                BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT, visualID2NodesMap);
    }

    /**
     * @param diagram
     *            associated with resource
     * @param process
     *            of the resource
     * @param editPartKey
     *            the edit part key
     * @return the list of nodes
     */
    public static ArrayList< Node > getNodesList(
            final Diagram diagram,
            final org.eclipse.bpel.model.Process process,
            final int editPartKey ) {
        // Collects only the nodes stored under editPartKey; for example a key of 4002 returns
        // every node registered under 4002, and a key with no entry gives an empty list.
        ArrayList< Node > list = new ArrayList< Node >();
        Map< Integer, List< Node > > visualID2NodesMap = new Hashtable< Integer, List< Node > >();
        getVisualId2NodesMap( diagram, process, visualID2NodesMap );
        for( Integer key : visualID2NodesMap.keySet() ) {
            // The Integer key is unboxed before comparing, so this is a value comparison, not a
            // reference comparison.
            if( key == editPartKey ) {
                List< Node > nodes = visualID2NodesMap.get( key );
                list.addAll( nodes );
            }
        }
        return list;
    }

    /**
     * @param str
     *            string value
     * @return true if the value is null or blank, otherwise false
     */
    public static boolean isNullOrEmpty( final String str ) {

        // Trims before comparing, so "   " counts as empty just like null and "".
        if ((str == null) || (str.trim().equals(""))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param process
     *            the process value
     * @param namespaceURI
     *            the namespaceURI value
     * @param location
     *            the location value
     * @param importType
     *            the importType value
     * @return the flag value
     */
    public static boolean importExists(final org.eclipse.bpel.model.Process process,
            final String namespaceURI,
            final String location,
            final String importType) {

        // Walks the process imports and returns true on the first one that matches under any of
        // five rules; an import whose type is null never matches any rule.
        EList< Import > imports = process.getImports();

        for (Import imp : imports) {

            String ns = imp.getNamespace();
            String loc = imp.getLocation();
            String type = imp.getImportType();

            // Rule one: namespace, location and type all set on the import and all equal to the
            // arguments.
            if (((loc != null) && (type != null) && (ns != null)) && ((ns.equals(namespaceURI))
                    && (loc.equals(location)) && (type.equals(importType)))) {
                return true;
            }

            // Rule two: an import with no namespace matches on location and type alone, whatever
            // namespaceURI is passed.
            if (((loc != null) && (type != null)) && (ns == null) && ((loc.equals(location))
                    && (type.equals(importType)))) {
                return true;
            }

            // Rule three: neither the import nor the caller has a location, so namespace and type
            // decide.
            if ((loc == null) && (location == null)
                    && (type != null) && (ns != null)) {
                if ((ns.equals(namespaceURI))
                        && (type.equals(importType))) {
                    return true;
                }
            }

            // Rule four: the import has no location but the caller gave one; the location is
            // ignored. Example: an import with namespace "urn:a", no location and type "t" matches
            // the call ("urn:a", "a.xsd", "t").
            if ((loc == null) && (location != null)
                    && (type != null) && (ns != null)) {
                if ((ns.equals(namespaceURI))
                        && (type.equals(importType))) {
                    return true;
                }
            }

            // Rule five: the import has a location but the caller passed null; again only
            // namespace and type are compared.
            if ((loc != null) && (location == null)
                    && (type != null) && (ns != null)) {
                if ((ns.equals(namespaceURI))
                        && (type.equals(importType))) {
                    return true;
                }
            }

        }

        // Reached when no import satisfied any rule, including when the process has no imports.
        return false;
    }

    /**
     * @param process
     *            the process
     * @param namespace
     *            the namespace
     * @param importType
     *            the importType
     * @return true/false
     */
    public static boolean importExists( final org.eclipse.bpel.model.Process process, final String namespace,
            final String importType ) {

        // Location is not considered at all here: an import matches when its namespace and type
        // are both non-null and equal to the arguments.
        EList< Import > imports = process.getImports();

        for( Import imp : imports ) {
            String ns = imp.getNamespace();
            String type = imp.getImportType();

            if( ( ( ns != null ) && ( type != null ) && ( ns.equals( namespace ) ) ) &&
                    ( type.equals( importType ) ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param password
     *            the password to decrypt
     * @return the decrypted password
     * @throws AXSecurityException
     */
    public static String unobfuscate( final String password ) throws AXSecurityException {

        // Null or unprefixed values are returned unchanged; only a value carrying the encryption
        // prefix is decrypted, and the decrypted characters are turned into a String.
        String _password = password;

        if( _password != null ) {

            if ( ObfuscationEngine.hasEncryptionPrefix(_password)) {
                return String.valueOf ( ObfuscationEngine.decrypt(_password ) );
            }
        }

        return _password;
    }

    /**
     * @param value
     *            the value
     * @return boolean flag
     */
    public static boolean isNumeric(final String value) {
        // The pattern must match the whole string, so "123" gives true while "", "-1", "1.5" and "
        // 12" give false; value must not be null, or matches throws NullPointerException.
        boolean result = false;
        String regex = "\\d+";
        if (value.matches(regex)) {
            result = true;
        }
        return result;
    }

    /**
     * Method to find all the named resource belongs to the project.
     *
     * @param logger
     *            to write the log message.
     * @param project
     *            the input project
     * @return the list of named resources
     */
    public static List< NamedResource > getNamedResources( final ILogger logger, final IProject project ) {

        // Queries the "sr.index" indexer with an item whose fields are all null, opens each
        // indexed file as a working copy and keeps the roots that are NamedResource instances.
        List< NamedResource > namedResources = new ArrayList< NamedResource >();
        try{
            IndexerItemImpl query = new IndexerItemImpl(null, null, null, null);
            // A null result from the indexer leaves the list empty instead of failing.
            Collection< IndexerItem > indexerItems = XpdResourcesPlugin.getDefault().getIndexerService().query("sr.index", query); //$NON-NLS-1$
            if (indexerItems != null) {
                for (IndexerItem indexerItem : indexerItems) {
                    try{
                        String uriString = indexerItem.getURI();
                        if (uriString != null) {
                            URI uri = URI.createURI(uriString);
                            // toPlatformString(true) decodes the URI into a workspace-relative
                            // path, which is then resolved against the workspace root to get the
                            // IFile.
                            IPath path = new Path( uri.toPlatformString(true) );
                            IFile srFile = ResourcesPlugin.getWorkspace().getRoot().getFile( path );
                            WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy( srFile );

                            if ( wc != null ) {
                                EObject rootElement = wc.getRootElement();
                                if (rootElement instanceof NamedResource) {
                                    NamedResource namedResource = (NamedResource) rootElement;
                                    // The same resource can be reached through more than one index
                                    // entry, so the list stays free of duplicates.
                                    if( !namedResources.contains( namedResource ) ) {
                                        namedResources.add( namedResource );
                                    }
                                }
                            }
                        }
                    } catch(Exception e) {
                        // A failure on one index entry is logged and the loop goes on to the next
                        // entry.
                        logMsg(logger, ERROR, "Exception",
                                new Object[] { e.getMessage() });

                    }
                }
            }
        } catch (Exception e) {
            // A failure of the query itself is logged and whatever was collected so far is
            // returned, possibly an empty list.
            logMsg(logger, ERROR, "Exception",
                    new Object[] { e.getMessage() });
        }

        return namedResources;
    }

    /**
     * Method is used to get JSON file object.
     *
     * @param projectPath
     *            the path of the project into which JSON file needs to add/associate.
     * @param logger
     *            to write the log message.
     *
     * @return the JSON file
     */
    public static File getJSONFile(final String projectPath,final ILogger logger) {
        // String.valueOf turns a null projectPath into "null", so the path is always built; the
        // file name comes from MigrationConstants.FILE_NAME.
        String jsonPath = new StringBuilder(String.valueOf(projectPath))
        .append(File.separator).append(MigrationConstants.FILE_NAME).toString();
        File jsonFile = new File(jsonPath);
		// Existence is only logged here; the File is returned either way, so callers must check
		// exists() themselves.
		if (!jsonFile.exists()) {
			logMsg(logger, DEBUG, "JSONFileNotFound",
					new Object[] { jsonPath });
		} else {
			logMsg(logger, DEBUG, "ReadJSONFile",
					new Object[] { jsonFile.getAbsolutePath() });
		}

        return jsonFile;
    }

    /**
     * Method is used to log messages in log file.
     *
     * @param logger
     *            to write the log message.
     * @param type
     *            tags for info,error,
     * @param template
     *            template to be used.
     * @param params
     *            values to be substituted in a template.
     *
     */
    public static void logMsg(final ILogger logger, final String type, final String template, final Object... params) {

        // A null type or template logs nothing; a null logger is only reached, and fails, when
        // type is one of the four known levels.
        if ((type == null) || (template == null)) {
        	return;
        }

        // The template is a message key, resolved through Messages into the actual text.
        String msg = Messages.getString(template);

        // Only non-empty params trigger MessageFormat; for example the key "JSONFileNotFound" with
        // { "/p/f.json" } fills {0} with that path, while null or empty params log the raw text
        // unchanged.
        if ((params != null) && (params.length > 0)) {
            msg = MessageFormat.format(Messages.getString(template), params);
        }

        // Switching on a String compares with equals, so the type must match one of the four
        // constants exactly, including case.
        switch (type) {

        case INFO:
            logger.info(msg);
            break;
        case DEBUG:
            logger.debug(msg);
            break;
        case WARN:
            logger.warn(msg);
            break;
        case ERROR:
            logger.error(msg);
            break;
        default:
            // Unknown level strings are ignored, so the message is dropped.
            break;
        }
    }

    /**
     * Method is used to get the schema simple type classifier.
     *
     * @param type
     *            the simple type
     * @return the schema simple type
     */
    public static XSDSimpleTypeDefinition getXSDSimpleTypeDefinition(
            final String type) {

        // A fresh definition is created first only to call resolveSimpleTypeDefinition on it,
        // which looks up the named type in the XML Schema namespace.
        final XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        XSDSimpleTypeDefinition xsdSimpleTypeDefinition = xsdFactory
        .createXSDSimpleTypeDefinition();

        // Names are compared ignoring case, so "String" and "STRING" resolve like "string"; a null
        // type throws NullPointerException.
        if (type.equalsIgnoreCase("string")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition
            .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema",
                    "string");
        } else if (type.equalsIgnoreCase("int")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition
            .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema",
                    "int");
        } else if (type.equalsIgnoreCase("long")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition
            .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema",
                    "long");
        } else if (type.equalsIgnoreCase("float")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition
            .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema",
                    "float");
        } else if (type.equalsIgnoreCase("double")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition
            .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema",
                    "double");
        } else if (type.equalsIgnoreCase("boolean")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition
            .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema",
                    "boolean");
        } else if (type.equalsIgnoreCase("date")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition
            .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema",
                    "date");
        } else if (type.equalsIgnoreCase("time")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition
            .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema",
                    "time");
        } else if (type.equalsIgnoreCase("password")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition
            .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema",
                    "password");
        }
        // For a name matching none of the branches, the unresolved definition created above is
        // returned, never null.
        return xsdSimpleTypeDefinition;
    }


    /**
     * @param namespace
     *            the namespace value
     * @param relUri
     *            the relational URI value
     * @param importType
     *            the type of Import
     */
    public static void addImport(final org.eclipse.bpel.model.Process process, final String namespace,
            final String relUri, final String importType) {

        // Appends a new import unconditionally, with no check for an existing one; importExists is
        // the check for that.
        final Import processImport = BPELFactory.eINSTANCE.createImport();
        // URI.decode turns percent escapes in the relative URI back into plain characters before
        // it is stored as the location.
        processImport.setLocation(URI.decode(relUri.toString()));
        processImport.setNamespace(namespace);
        processImport.setImportType(importType);
        process.getImports().add(processImport);
    }

    /**
     * Creates a new QName
     * @param namespace
     *            the namespaceURI value
     * @param localName
     *            the localName value
     * @return QName
     */
    public static QName getQName(final String namespace, final String localName) {

        // A prefix is attached only when the namespace ends in an illegal segment; otherwise the
        // QName has no prefix.
        String prefix = generateLegalNamespacePrefix(namespace);
		if (prefix != null) {
			return new QName(namespace, localName, prefix);
		} else {
            return new QName(namespace, localName);
        }
    }

    /**
     * Generates a prefix when the last segment of the namespace is an illegal prefix such as "xml"
     * @param namespace
     * @return the generated prefix, or null if none is needed
     */
    public static String generateLegalNamespacePrefix(final String namespace)
    {

        // Namespaces without a slash need no generated prefix, so null comes back for them and for
        // a null namespace.
        if ((namespace == null) || (namespace.indexOf("/") < 0)) {
            return null;
        }
        String[] parts = namespace.split("/");
        String lastWord = parts[(parts.length - 1)];

        for (String illegalPrefix : ILLEGAL_PREFIXES) {
            if (lastWord.equals(illegalPrefix)) {
                return lastWord + namespace.hashCode();
            }
        }
        return null;
    }

    /**
     * close open process editors.
     *
     * @return Map with workBenchPage as key and List of EditorInput.
     *            returns empty map in case of error.
     */
    public static Map<IWorkbenchPage, List<IEditorInput>> closeProcessEditors(final ILogger logger)  {

        // Saves and closes every open process diagram editor on one workbench page and returns
        // that page with the inputs of the closed editors, so they can be reopened later; no
        // confirmation is asked.
        final Map<IWorkbenchPage, List<IEditorInput>> pageToInputsMap = new LinkedHashMap<>();

        try {
        	IWorkbenchWindow workbenchWindow = null;

            // Prefers the active window and falls back to the first window when none is active,
            // for example when called from a non-UI thread.
            if (PlatformUI.getWorkbench() != null) {

                workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

                if (workbenchWindow == null) {
                    final IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
                    if ((windows != null) && (windows.length > 0)) {
                        workbenchWindow = windows[0];
                    }
                }
            }

            if (workbenchWindow != null) {

                // Only the active page of the chosen window is searched, so process editors on
                // other pages stay open.
                final IWorkbenchPage workbenchPage = workbenchWindow.getActivePage();

                if (workbenchPage != null) {

                    final IEditorReference[] refs = workbenchPage.getEditorReferences();

                    if (refs != null) {


                        // Collect open process editors (by their id)
                        final List<IEditorReference> openedProcessEditors = new ArrayList<>();

                        // Editors are picked by their editor id alone, whatever file they show.
                        for (final IEditorReference ref : refs) {
                            // check editor's id and ensure it's not already in the list
                            if ( "com.tibco.bw.core.design.process.editor.diagram.part.BWDiagramEditorID".equals( ref.getId() ) && !openedProcessEditors.contains(ref) ) {
                                openedProcessEditors.add(ref);
                            }
                        }

                        if ( !openedProcessEditors.isEmpty() ) {
                            // Editor references and the workbench page are touched on the UI
                            // thread; syncExec blocks, so pageToInputsMap is filled before the
                            // method returns.
                            DisplayUtils.getDisplay().syncExec( new Runnable() {

                                @Override
                                public void run() {

                                    for (IEditorReference processEditor : openedProcessEditors) {
                                        try {
                                            // getEditor(false) does not restore editors that were
                                            // never opened, so only editors already instantiated
                                            // and dirty are saved, without prompting.
                                            IEditorPart processEditorPart = processEditor.getEditor(false);
                                            if (processEditorPart != null && processEditorPart.isDirty()) {
                                                workbenchPage.saveEditor(processEditorPart, false);
                                            }
                                        } catch(Exception e) {
                                            logMsg(logger, ERROR, "Exception",
                                                    new Object[] { e.getMessage() });
                                        }
                                    }

                                    List< IEditorInput > editorInputs = new ArrayList< IEditorInput>();
                                    for (IEditorReference processEditor : openedProcessEditors) {
                                        try {
                                            // getEditor(true) restores the editor if needed, so an
                                            // input is recorded for editors that were never
                                            // instantiated too.
                                            IEditorPart processEditorPart = processEditor.getEditor(true);
                                            if (processEditorPart != null) {
                                                IEditorInput editorInput = processEditorPart.getEditorInput();
                                                if (editorInput != null) {
                                                    editorInputs.add(editorInput);
                                                }
                                            }
                                        } catch(Exception e) {
                                            logMsg(logger, ERROR, "Exception",
                                                    new Object[] { e.getMessage() });
                                        }
                                    }
                                    // The map holds at most this one page, whose list may be empty
                                    // if no input could be read.
                                    pageToInputsMap.put(workbenchPage, editorInputs);

                                    try {
                                        // The editors are closed with save set to true; an
                                        // exception here is logged and the already collected
                                        // inputs are still returned.
                                        workbenchPage.closeEditors(openedProcessEditors.toArray(new IEditorReference[openedProcessEditors.size()]), true);
                                    } catch(Exception e) {
                                        logMsg(logger, ERROR, "Exception",
                                                new Object[] { e.getMessage() });
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            logMsg(logger, ERROR, "Exception",
                    new Object[] { e.getMessage() });
        }
        // Empty when no workbench, window or page was found, when no process editors were open, or
        // when an exception was thrown before the runnable stored its entry.
        return pageToInputsMap;
    }

    /**
     * close open process editors.
     *
     * @param result
     *            receives whether the confirmation was cancelled.
     *
     * @return Map with workBenchPage as key and List of EditorInput.
     *            returns empty map in case of error.
     */
    public static Map<IWorkbenchPage, List<IEditorInput>> closeProcessEditors(final ILogger logger, Boolean[] result)  {

        // Same search as the one-argument variant, but the user must confirm in a dialog first;
        // result[0] reports a cancel, so result must have at least one element.
        final Map<IWorkbenchPage, List<IEditorInput>> pageToInputsMap = new LinkedHashMap<>();

        try {
        	IWorkbenchWindow workbenchWindow = null;

            if (PlatformUI.getWorkbench() != null) {

                workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

                if (workbenchWindow == null) {
                    final IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
                    if ((windows != null) && (windows.length > 0)) {
                        workbenchWindow = windows[0];
                    }
                }
            }

            if (workbenchWindow != null) {

                final IWorkbenchPage workbenchPage = workbenchWindow.getActivePage();

                if (workbenchPage != null) {

                    final IEditorReference[] refs = workbenchPage.getEditorReferences();

                    if (refs != null) {


                        // Collect open process editors (by their id)
                        final List<IEditorReference> openedProcessEditors = new ArrayList<>();

                        for (final IEditorReference ref : refs) {
                            // check editor's id and ensure it's not already in the list
                            if ( "com.tibco.bw.core.design.process.editor.diagram.part.BWDiagramEditorID".equals( ref.getId() ) && !openedProcessEditors.contains(ref) ) {
                                openedProcessEditors.add(ref);
                            }
                        }

                        if ( !openedProcessEditors.isEmpty() ) {
                            // A one-element array lets the anonymous Runnable report the user's
                            // choice back to this method, as it cannot assign a local variable.
                            boolean[] isCancelled = new boolean[1];
                            DisplayUtils.getDisplay().syncExec( new Runnable() {

                                @Override
                                public void run() {

                                    final Shell shell = DisplayUtils.getDefaultShell();
					                // Runs on the UI thread inside syncExec, so the modal dialog
					                // blocks here until the user answers.
					                boolean confirmed = MessageDialog.openConfirm(shell, "Confirm",
					                        "Processes will be saved and closed during refactoring and reopened after updation. Would you like to continue?");
        					    	if (confirmed){

                						// Unlike the one-argument variant, inputs are collected
                						// before the dirty editors are saved; the closing step
                						// comes last in both.
                						List< IEditorInput > editorInputs = new ArrayList< IEditorInput>();
				                        for (IEditorReference processEditor : openedProcessEditors) {
				                            try {
				                                IEditorPart processEditorPart = processEditor.getEditor(true);
				                                if (processEditorPart != null) {
				                                    IEditorInput editorInput = processEditorPart.getEditorInput();
				                                    if (editorInput != null) {
				                                        editorInputs.add(editorInput);
				                                    }
				                                }
				                            } catch(Exception e) {
				                                logMsg(logger, ERROR, "Exception",
				                                        new Object[] { e.getMessage() });
				                            }
				                        }
				                        pageToInputsMap.put(workbenchPage, editorInputs);

        					    		for (IEditorReference processEditor : openedProcessEditors) {
                                            try {
                                                IEditorPart processEditorPart = processEditor.getEditor(false);
                                                if (processEditorPart != null && processEditorPart.isDirty()) {
                                                    workbenchPage.saveEditor(processEditorPart, false);
                                                }
                                            } catch(Exception e) {
                                                logMsg(logger, ERROR, "Exception",
                                                        new Object[] { e.getMessage() });
                                            }
                                        }
        					    		try {
                                            workbenchPage.closeEditors(openedProcessEditors.toArray(new IEditorReference[openedProcessEditors.size()]), true);
                                        } catch (Exception e) {
                                            logMsg(logger, ERROR, "Exception",
                                                    new Object[] { e.getMessage() });
                                        }
				                     }else{
                                        // On cancel nothing is saved or closed and the returned
                                        // map stays empty.
                                        isCancelled[0]=true;
            					    	}
                                }
                            });
                            // result[0] is written only when process editors were found; otherwise
                            // the caller's value is left as it was.
                            result[0] = isCancelled[0];
                        }
                    }
                }
            }
        } catch (Exception e) {
            logMsg(logger, ERROR, "Exception",
                    new Object[] { e.getMessage() });
        }
        return pageToInputsMap;
    }

	/**
     * @param activity
     * @param incomingLinks
     * @param outgoingLinks
     * @param links
     */
    public static void collectLinks(final Activity activity,
            final List< Link > incomingLinks, final List< Link > outgoingLinks, final List< LinkDetails > links) {

        // A null activity leaves all three lists untouched; otherwise incoming links come from the
        // activity's targets and outgoing ones from its sources.
        if (activity != null) {
            final Targets targetsObj = activity.getTargets();
            if (targetsObj != null) {
                final List< Target > targets = targetsObj.getChildren();

                if (targets != null) {
                    int size = targets.size();

                    for (int i = 0; i < size; i++) {
                        final Target target = targets.get(i);

                        // Links already present in incomingLinks are skipped, so a duplicate
                        // target adds nothing; the source activity is recorded only when the
                        // helper reports one.
                        final Link incomingLink = target.getLink();
                        if ((incomingLink != null) && !incomingLinks.contains(incomingLink)) {

                            // The helper's result is used without a null check, so every link must
                            // yield link info.
                            BWLinkHelper.LinkInfo linkInfo = BWLinkHelper.INSTANCE.getLinkInfoFrom(incomingLink);
                            LinkDetails linkDet = new LinkDetails();
                            linkDet.setLink(incomingLink);
                            if (linkInfo.getSourceActivity() != null) {
                                linkDet.setSourceActivity(linkInfo.getSourceActivity());
                            }
                            links.add(linkDet);
                            incomingLinks.add(incomingLink);
                        }
                    }
                }
            }

            final Sources sourcesObj = activity.getSources();
            if (sourcesObj != null) {
                final List< Source > sources = sourcesObj.getChildren();
                if (sources != null) {
                    int size = sources.size();

                    for (int i = 0; i < size; i++) {
                        final Source source = sources.get(i);

                        // Outgoing links are de-duplicated separately, so a link that is both
                        // incoming and outgoing yields two LinkDetails entries, one with a source
                        // and one with a target activity.
                        final Link outgoingLink = source.getLink();

                        if ((outgoingLink != null) && !outgoingLinks.contains(outgoingLink)) {

                            BWLinkHelper.LinkInfo linkInfo = BWLinkHelper.INSTANCE.getLinkInfoFrom(outgoingLink);
                            LinkDetails linkDet = new LinkDetails();
                            linkDet.setLink(outgoingLink);
                            if (linkInfo.getTargetActivity() != null) {
                                linkDet.setTargetActivity(linkInfo.getTargetActivity());
                            }
                            links.add(linkDet);
                            outgoingLinks.add(outgoingLink);
                        }
                    }
                }
            }
        }
    }

    /*
     * Finds if a given file is InvokeRequestResponse and needs to be edited.
     */
    public static boolean shouldEditFile(final IFile processFile,
            final IProject project,final ILogger logger) {
        // Loads the process and its diagram, then returns true when any activity configured as
        // InvokeRequestResponse has an operation name that is a key of the JSON map read under
        // "InvokeRFCBAPIInSAP".
        boolean shouldEdit = false;

        final org.eclipse.bpel.model.Process process = ActivityMigrationHelper.INSTANCE
                .getProcess(processFile);

        final Diagram diagram = BWProcessHelper.INSTANCE.getDiagram(process);

        ArrayList<Node> activityNodeList = getActivityNodes(diagram, process);

		for (Node node : activityNodeList) {
			EObject element = node.getElement();

			if (element instanceof Activity) {
				Activity elem = (Activity) element;
				EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(elem);
				if (configModel instanceof InvokeRequestResponse) {
					InvokeRequestResponse invoke = (InvokeRequestResponse) configModel;
					String schemaName = invoke.getOperation();
					// The JSON file is located and parsed again for every InvokeRequestResponse
					// activity found, not once per call.
					final File jsonFile = getJSONFile(project.getLocation()
							.toOSString(),logger);
					Map<String, Map<String, String>> sapActivityJsonMap = JsonConfigurationReader
							.getActivityFromJSON(jsonFile.getPath(),logger,
									"InvokeRFCBAPIInSAP");
					// The map is read before the existence check, but a missing file or an empty
					// or null map means no match for this activity.
					if (jsonFile.exists() && sapActivityJsonMap != null
							&& sapActivityJsonMap.size() > 0) {
						for( final Map.Entry< String, Map<String, String> > entry : sapActivityJsonMap.entrySet() ) {
		                    String jsonKey = entry.getKey();
							// Exact, case-sensitive match: an operation "X" against keys "X" and
							// "Y" sets shouldEdit, while "x" would not.
							if (schemaName.equals(jsonKey)) {
								shouldEdit = true;
								// break leaves only the inner loop; the outer loop keeps scanning
								// activities, but shouldEdit is never reset to false.
								break;
							}
						}
					}
				}
			}
		}
        return shouldEdit;
    }

    public static ArrayList<Node > getActivityNodes( final Diagram diagram,
            final org.eclipse.bpel.model.Process process ) {

        // Gathers the diagram nodes stored under visual ID 4002; the result list is filled inside
        // the command and read after execute returns.
        final ArrayList<Node > activityNodeList = new ArrayList<Node >();

        TransactionalEditingDomain editingDomain =
                ActivityMigrationHelper.INSTANCE.getEditingDomain(process);
        // The lookup runs createVisualNotation on the diagram, so it is wrapped in a recorded
        // command on the process's editing domain, where model changes are permitted.
        RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

            @Override
            protected void doExecute() {

                 // 4002 is the visual id of the activity nodes to collect
                 ArrayList<Node> nodes =
                         getNodesList( diagram, process,
                                 4002 );

                    for (Node n : nodes) {
                        activityNodeList.add(n);
                    }
                }
        };

        // execute runs doExecute on the calling thread before returning, so the list is complete
        // by the time it is returned.
        editingDomain.getCommandStack().execute( recordingCommand );

        return activityNodeList;
    }
}
