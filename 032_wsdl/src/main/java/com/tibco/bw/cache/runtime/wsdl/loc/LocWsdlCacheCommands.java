/*
 * Implements the wsdl OSGi shell commands, which print WSDL and schema components held in
 * per-bundle module caches. Each command walks the IDs from getBundleIds and fetches each bundle's
 * info. It then either picks the cache for one location or visits every cache, and prints bundle
 * names, locations, namespaces or components to standard output. Port and message lookups handle
 * only modules whose WSDL version is the WSDL 1.1 namespace; they descend from port type to
 * operation to message reference to message parts, each level one INDENT deeper. Every public
 * command catches CacheException and prints its message.
 */
package com.tibco.bw.cache.runtime.wsdl.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.loc.LocBundleInfo;
import com.tibco.bw.cache.runtime.loc.LocCacheCommands;
import com.tibco.bw.cache.runtime.loc.LocCacheFactory;
import com.tibco.bw.cache.runtime.xsd.ComponentDumper;

import java.util.Dictionary;
import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.apache.felix.service.command.Descriptor;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.Interface;
import org.genxdm.wsdl.components.MessageReference;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.wsdl.v11.Definitions;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.wsdl.v11.MessageDefinition.Part;
import org.genxdm.wsdl.v11.PortType;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.Type;

/**
 * Cache service commands.
 */
public final class LocWsdlCacheCommands extends LocCacheCommands<ModuleCache, WsdlImportInfo> {

    /**
     * Package-private: LocWsdlCacheFactory.newCommands creates it and hands its factory on to the
     * base class.
     */
    LocWsdlCacheCommands(LocCacheFactory<ModuleCache, WsdlImportInfo> facade) {
        super(facade);
    }

    @Descriptor("prints type declarations with the schemaComponentCache for the wsdl at the provided location")
    public void typeLoc(String location) {
        try {
            // A null location prints nothing. Otherwise every bundle holding a cache for that
            // exact location is dumped, so a location shared by two bundles is printed twice.
            if (location != null) {
                for (Long bundleId : getBundleIds()) {
                    ModuleCache cache = getBundleInfo(bundleId).getCacheByLocation(location);
                    if (cache != null) {
                        // A null local name makes dumpTypes list all types; the prefix here is the
                        // bare location, with no bundle name.
                        dumpTypes(cache.getSchemaComponentCache(), null, location);
                    }
                }
            }
        }

        catch (CacheException e) {
            // An exception ends the whole command, so bundles after the failing one are not
            // visited.
            System.out.println(e.getMessage());
        }

    }

    @Descriptor("lists all type definitions across all projects")
    public void types() {
        // Delegates to type(null), not to types(long), so every type in every bundle is printed
        // under a bundle:location prefix.
        this.type(null);
    }

    @Descriptor("lists all type definitions for specified project")
    public void types(long bundleId) {
        try {

        	// Becomes true once any dumpTypes call returns true; if it stays false, "No type
        	// definitions." is printed.
        	boolean isAnyCacheInspected = false;
            LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
            
            // getBundleInfo can return null for an unknown ID, and that case is reported instead
            // of dumped.
            if (bundleInfo != null) {
	            Iterable<String> locations = bundleInfo.getLocations();
	            for ( String location : locations ) {
	            	ModuleCache cache = bundleInfo.getCacheByLocation(location);
	                // The prefix here is the location alone, since the bundle is already fixed by
	                // the argument.
	                boolean result = dumpTypes(cache.getSchemaComponentCache(), null, location);
	                // Works as a logical OR: a false result never clears an earlier true.
	                isAnyCacheInspected = result ? result : isAnyCacheInspected;
	            }
	            if ( !isAnyCacheInspected ) {
	                System.out.println("No type definitions.");
	            }
            } else {
            	System.out.println("No bundle associated with id: " + bundleId);
            }
        }

        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }

    @Descriptor("locates type definitions with the given local name across all projects")
    public void type(String ln) {
        try {
            boolean isAnyCacheInspected = false;
            // Every cache of every bundle is reached through that bundle's locations.
            for (Long bundleId : getBundleIds()) {
            	LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
                Iterable<String> locations = bundleInfo.getLocations();
                for ( String location : locations ) {
                	ModuleCache cache = bundleInfo.getCacheByLocation(location);
                    String bundleName = bundleInfo.getBundleName();
                    // The prefix joins bundle name and location; for example, bundle "orders" and
                    // location "a.wsdl" give "orders:a.wsdl".
                    boolean result = dumpTypes(cache.getSchemaComponentCache(), ln, bundleName + ":" + location);
                    isAnyCacheInspected = result ? result : isAnyCacheInspected;
                }
            }
            // The message depends on the query: a full listing reports no definitions at all,
            // while a name search names the missing local name.
            if ( !isAnyCacheInspected ) {
                if ( ln == null ) {
                    System.out.println("No type definitions.");
                } else {
                    System.out.println("No type definition for "+ln);
                }
            }
        }

        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Calls ComponentDumper.types for a full listing or ComponentDumper.type for one local name,
     * and returns the dumper's boolean unchanged; callers treat true as at least one definition
     * found.
     */
    private boolean dumpTypes(SchemaComponentCache schemaComponentCache, String ln, String prefix) {
        boolean nonW3C = false;
        if ( ln == null ) {
        	nonW3C = ComponentDumper.types(schemaComponentCache, prefix);
        } else {
        	nonW3C = ComponentDumper.type(ln, schemaComponentCache, prefix);
        }
        return nonW3C;
    }

    @Descriptor("locates portType definitions across all projects")
    public void port() {
        this.port(null);
    }

    @Descriptor("locates portType definitions with the given local name across all projects")
    public void port(String ln) {
        try {
            // With no name, only each port type's qualified name is printed; with a name, each
            // matching port type is printed in full with its operations and messages.
            if ( ln == null ) {
                for (Long bundleId : getBundleIds()) {
	            	LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
                    
                    // getAllCaches visits every cache of the bundle rather than looking one up by
                    // location.
                    for (ModuleCache cache : bundleInfo.getAllCaches()) {
                        Iterable<String> namespaces = cache.getNamespaces();
                        for (String namespace : namespaces) {
                            Module m = cache.getModule(namespace);
                            // Only WSDL 1.1 modules are handled; for those, the module is cast to
                            // Definitions and each interface to PortType.
                            if ("http://schemas.xmlsoap.org/wsdl/".equals(m.getWsdlVersion())) {
                                Definitions defs = (Definitions) m;
                                Iterable<Interface> portTypes = defs.getInterfaces(true);
                                for (Interface info : portTypes) {
                                    PortType portType = (PortType) info;
                                    System.out.println(bundleInfo.getBundleName() + ": " + portType.getQName());
                                }
                            }
                        }
                    }

                }
            } else {
                boolean isPortTypeFound = false;
                for (Long bundleId : getBundleIds()) {
	            	LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
                    
                    for (ModuleCache cache : bundleInfo.getAllCaches()) {
                        Iterable<String> namespaces = cache.getNamespaces();
                        for (String namespace : namespaces) {
                            Module m = cache.getModule(namespace);
                            if ("http://schemas.xmlsoap.org/wsdl/".equals(m.getWsdlVersion())) {
                                Definitions defs = (Definitions) m;
                                for (Interface info : defs.getInterfaces(true)) {
                                    PortType portType = (PortType) info;
                                    // Matches on local name only, so same-named port types in
                                    // different namespaces or bundles are all printed.
                                    if (ln.equals(portType.getName())) {
                                    	// Passes on this module cache's own schema cache, which
                                    	// printMessage later uses to resolve message parts.
                                    	printPortType(portType, cache.getSchemaComponentCache(), "", bundleInfo);
                                    	isPortTypeFound = true;
                                    }
                                }
                            }
                        }
                    }

                }
                if ( !isPortTypeFound ) {
                	System.out.println("No message found with local name of \"" + ln + "\"");
                }

            }
        }

        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }

    @Descriptor("locates message definitionse across all projects")
    public void message() {
        this.message(null);
    }

    @Descriptor("locates message declarations with the given local name across all projects")
    public void message(String ln) {
        try {
            // Mirrors port: names only when ln is null, full part details for each local-name
            // match otherwise.
            if ( ln == null ) {

                for (Long bundleId : getBundleIds()) {
	            	LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
                    for (ModuleCache cache : bundleInfo.getAllCaches()) {
                        Iterable<String> namespaces = cache.getNamespaces();
                        for (String namespace : namespaces) {
                            Module m = cache.getModule(namespace);
                            if ("http://schemas.xmlsoap.org/wsdl/".equals(m.getWsdlVersion())) {
                                Definitions defs = (Definitions) m;
                                Iterable<MessageDefinition> msgDefs = defs.getMessageDefinitions(true);
                                for (MessageDefinition msgDef : msgDefs) {
                                    System.out.println(bundleInfo.getBundleName() + ": " + msgDef.getQName());
                                }
                            }
                        }
                    }
                }
            } else {
                boolean isMsgFound = false;
                for (Long bundleId : getBundleIds()) {
	            	LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
                    for (ModuleCache cache : bundleInfo.getAllCaches()) {
                        Iterable<String> namespaces = cache.getNamespaces();
                        for (String namespace : namespaces) {
                            Module m = cache.getModule(namespace);
                            if ("http://schemas.xmlsoap.org/wsdl/".equals(m.getWsdlVersion())) {
                                Definitions defs = (Definitions) m;
                                Iterable<MessageDefinition> msgDefs = defs.getMessageDefinitions(true);
                                for (MessageDefinition msgDef : msgDefs) {
                                    // Every match is printed, not only the first.
                                    if (ln.equals(msgDef.getName())) {
                                    	isMsgFound = true;
                                        printMessage(msgDef, cache.getSchemaComponentCache(), "", bundleInfo);
                                    }
                                }
                            }
                        }
                    }
                }
                
                if ( !isMsgFound ) {
                    System.out.println("No message found with local name of \"" + ln + "\"");
                }
            }
        }

        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Prints the message header, then resolves each part through the given schema cache: an
     * element part by its element QName, any other part by its type QName. Resolved components go
     * to ComponentDumper one INDENT deeper than the header.
     */
    private void printMessage(MessageDefinition msgDef, SchemaComponentCache cache, String prefix, LocBundleInfo<ModuleCache, ?> bundleInfo) {
        System.out.println(prefix + bundleInfo.getBundleName() + ": Message: " + msgDef.getQName());
        Iterable<Part> parts = msgDef.getParts();
        for (Part part : parts) {
            if (part.isElement()) {
                QName element = part.getElement();
                ElementDefinition mdecl = cache.getComponentProvider().getElementDeclaration(element);
                // An unresolved name prints a not-found line and the loop moves on to the next
                // part.
                if (mdecl != null) {
                    ComponentDumper.processElement(mdecl, prefix + INDENT, bundleInfo.getBundleName());
                }
                else {
                    System.out.println("No element found with name of \"" + element + "\"");
                }
            }
            else {
                QName typ = part.getType();
                Type dataType = cache.getComponentProvider().getTypeDefinition(typ);
                if (dataType != null) {
                    ComponentDumper.processType(dataType, prefix + INDENT, bundleInfo.getBundleName());
                }
                else {
                    System.out.println("No type found with name of \"" + typ + "\"");
                }
            }
        }

    }

    /**
     * Each operation is printed one INDENT deeper than the port type; INDENT is prepended here
     * while printMessage appends it, which gives the same width.
     */
    private void printPortType(PortType portType, SchemaComponentCache cache, String prefix, LocBundleInfo<ModuleCache, ?> bundleInfo) throws CacheException {
        System.out.println(prefix + bundleInfo.getBundleName() + ": PortType: " + portType.getQName());
        Iterable<Operation> ops = portType.getOperations();
        for (Operation op : ops) {
            printOperation(op, cache, INDENT + prefix, bundleInfo);
        }

    }

    /**
     * For each message reference, the fault definition names the message when isFault is true, and
     * the content definition names it otherwise; findMessage looks that QName up within the same
     * bundle only. Tracing from printPortType with prefix "": the operation line sits at 3 spaces,
     * the messageref and message lines at 6, the detail line and message parts at 9.
     */
    private void printOperation(Operation op, SchemaComponentCache cache, String prefix, LocBundleInfo<ModuleCache, ?> bundleInfo) throws CacheException {
        System.out.println(prefix + bundleInfo.getBundleName() + ": Operation: " + op.getQName());
        Iterable<MessageReference> mrefs = op.getMessages();
        for (MessageReference mref : mrefs) {
            QName contentDef = mref.getContentDefinition();
            Direction direction = mref.getDirection();
            boolean isFault = mref.isFault();
            QName faultDef = mref.getFaultDefinition();
            System.out.println(prefix + INDENT + "messageref = " + mref.getClass().getName());
            MessageDefinition msgDef = null;
            if (isFault) {
                System.out.println(prefix + INDENT + INDENT + "Operation: faultDef = " + faultDef + "; contentDef = " + contentDef + "; direction =  " + direction);
                msgDef = findMessage(bundleInfo, faultDef.getNamespaceURI(), faultDef.getLocalPart());
            }
            else {
                System.out.println(prefix + INDENT + INDENT + "Operation: contentDef = " + contentDef + "; direction =  " + direction);
                msgDef = findMessage(bundleInfo, contentDef.getNamespaceURI(), contentDef.getLocalPart());
            }

            if (msgDef != null) {
                this.printMessage(msgDef, cache, INDENT + prefix, bundleInfo);
            } else {
                // Echoes whichever QName was looked up, the fault or the content definition.
                System.out.println(INDENT + prefix + "No message found for \"" + (isFault ? faultDef : contentDef) + "\"");
            }
        }

    }

    /**
     * Asks each cache of the bundle for the module under namespace ns, skipping caches without one
     * or with a non-1.1 module. Returns the first message whose local name equals ln, or null when
     * none matches.
     */
    private MessageDefinition findMessage(LocBundleInfo<ModuleCache, ?> bundleInfo, String ns, String ln) throws CacheException {
        for (ModuleCache cache : bundleInfo.getAllCaches()) {
            Module m = cache.getModule(ns);
            if (m != null && "http://schemas.xmlsoap.org/wsdl/".equals(m.getWsdlVersion())) {
                Definitions defs = (Definitions) m;
                Iterable<MessageDefinition> msgDefs = defs.getMessageDefinitions(true);
                for (MessageDefinition msgDef : msgDefs) {
                    if (ln.equals(msgDef.getName())) { return msgDef; }
                }
            }
        }

        return null;
    }

    @Descriptor("prints ns in the ModuleCache for each WSDL location")
    public void nsLoc( ) {
        try {

            // Prints one line per bundle, location and namespace; for example, "b: x.wsdl: urn:a".
            for (Long bundleId : getBundleIds()) {
            	LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
                Iterable<String> locations = bundleInfo.getLocations();
                for ( String location : locations ) {
                	ModuleCache cache = bundleInfo.getCacheByLocation(location);
                    Iterable<String> namespaces = cache.getNamespaces();
                    for ( String namespace : namespaces ) {
                        System.out.println(bundleInfo.getBundleName() + ": " + location + ": " + namespace);
                    }
                }
            }
        }

        catch (CacheException e) {
            System.out.println(e.getMessage());
        }

    }

    @Descriptor("locates element declarations with the schemaComponentCache for the wsdl at the provided location")
    public void elemLoc(String location) {
        try {
            // A null location prints nothing. printElements receives null as the name, so every
            // listed element declaration of each matching cache is printed.
            if (location != null) {
                for (Long bundleId : getBundleIds()) {
	            	LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
                    ModuleCache cache = bundleInfo.getCacheByLocation(location);
                    if (cache != null) {
                        printElements(null, cache.getSchemaComponentCache(), bundleInfo.getBundleName(), "");
                    }
                }
            }
        }

        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }

    @Descriptor("locates element declarations with the given local name across all projects")
    public void elem() {
        this.elem(null);
    }

    @Descriptor("locates element declarations with the given local name across all projects")
    public void elem(String ln) {
        try {
            // Without a name, element declarations outside W3C namespaces are listed; with a name,
            // each cache is searched for that local name in all its namespaces.
            if ( ln == null ) {
                for (Long bundleId : getBundleIds()) {

                	LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
                	
                    for ( ModuleCache cache : bundleInfo.getAllCaches() ) {
                    	printElements(null, cache.getSchemaComponentCache(), bundleInfo.getBundleName(), "");
                    }
                }
            }
            else {
                for (Long bundleId : getBundleIds()) {
                	LocBundleInfo<ModuleCache, ?> bundleInfo = getBundleInfo(bundleId);
                    
                    for ( ModuleCache cache : bundleInfo.getAllCaches() ) {
                    	printElements(ln, cache.getSchemaComponentCache(), bundleInfo.getBundleName(), "");
                    }
                }
            }
        }

        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }

    private void printElements(String ln, SchemaComponentCache cache, String bundleName, String prefix) {
        try {
            boolean isElementFound = false;
            if ( ln == null ) {
                Iterable<ElementDefinition> elemDecls = cache.getComponents().getElements();
                for (ElementDefinition elemDecl : elemDecls) {
                    String namespace = elemDecl.getTargetNamespace();
                    // A null target namespace is treated as a user declaration and listed.
                    if (namespace == null) {
                    	isElementFound = true;
                        System.out.println(bundleName + ": " + elemDecl.getName());
                    }
                    else {
                        if (!namespace.startsWith("http://www.w3.org")) {
                        	isElementFound = true;
                            System.out.println(bundleName + ": " + elemDecl.getName());
                        }
                    }
                }
                if (!isElementFound) {
                	System.out.println("No element declarations.");
                }
            }
            else {
                Iterable<String> namespaces = cache.getNamespaces();
                for ( String namespace : namespaces) {
                    // For example, namespaces urn:a and urn:b with ln "Order" try {urn:a}Order and
                    // then {urn:b}Order, and each one found is dumped.
                    QName el = new QName(namespace, ln);
                    ElementDefinition elDecl = cache.getComponentProvider().getElementDeclaration(el);
                    if ( elDecl != null ) {
                    	isElementFound = true;
                        ComponentDumper.processElement(elDecl, prefix, bundleName);
                    }
                }
                // Reported per cache, so a name found in one cache can still produce this line for
                // other caches.
                if ( !isElementFound ) {
                	System.out.println("No element declaration for " + ln);
                }
            }
        }

        catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public String getHelp() {
        StringBuffer sb = new StringBuffer();
        sb.append("---WSDL Cache Service Commands---\n");
        sb.append("\twsdl:clean [bundle ID] - removes cache for given bundle ID or all bundles\n");
        sb.append("\twsdl:collisions [bundle ID] - lists collisions for given bundle ID or all bundles\n");
        sb.append("\twsdl:elem localName    - locates element definitions with the given local name across all projects\n");
        sb.append("\twsdl:elemLoc location  - lists all element declarations for the wsdl at the given location\n");
        sb.append("\twsdl:ids               - prints symbolic names and IDs of bundles associated with WSDL\n");
        sb.append("\twsdl:load [bundle ID]  - loads cache, if not already loaded, for given bundle ID or all bundles\n");
        sb.append("\twsdl:locations         - prints wsdl locations across all bundles\n");
        sb.append("\twsdl:ns [bundle ID]    - prints namespaces for the given bundle ID or all bundles\n");
        sb.append("\twsdl:nsloc             - list the targetNamespace and location for all wsdls\n");
        sb.append("\twsdl:type localName    - locates type definitions with the given local name across all projects\n");
        sb.append("\twsdl:typeLoc           - lists all type declarations for the wsdl at the given location\n");
        sb.append("\twsdl:wires [bundle ID] - prints WSDL-related info for the given bundle ID or all bundles\n");

        return sb.toString();
    }

    @Override
    protected Dictionary<String, Object> getCommandProps() {
        // Built on the first call and reused afterwards. osgi.command.scope and
        // osgi.command.function are the standard OSGi shell command properties, so each listed
        // name becomes the command wsdl:name on this object.
        if ( commandProps == null ) {
            commandProps = new Hashtable<String, Object>();
            commandProps.put("osgi.command.scope", "wsdl");
            commandProps.put("osgi.command.function", functionNames);
        }
        return commandProps;
    }

    /**
     * Cached registration properties; null until getCommandProps first runs.
     */
    private Dictionary<String, Object> commandProps;
    /**
     * Command names registered with the shell; each needs a matching public method on this object
     * for the command to resolve.
     */
    private String[] functionNames = {
        "clean", "collisions", "elem", "elemLoc", "errors", "ids", "imports", "load", "locations", "message", "ns", "nsLoc", "port", "type", "typeLoc", "types",
        "wires"
    };
    /**
     * One nesting level of output indentation, three spaces.
     */
    private static final String INDENT = "   ";
}
