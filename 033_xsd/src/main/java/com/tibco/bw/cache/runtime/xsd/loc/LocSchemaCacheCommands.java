/*
 * Provides gogo shell commands under the "xsd" scope that print type, element, attribute, named
 * model group and namespace listings from the SchemaComponentCache objects held for each bundle.
 * Most commands loop over getBundleIds and fetch each bundle's info with getBundleInfo. They then
 * pick caches by schema location, target namespace, or both, and hand each cache to
 * ComponentDumper. ComponentDumper returns whether it printed anything, so the command can add a
 * "no ..." line. A CacheException raised during lookup is caught and only its message is printed.
 * getCommandProps builds the registration properties from commandFunctions, which tell the shell
 * the command names to expose.
 */
package com.tibco.bw.cache.runtime.xsd.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.loc.LocBundleInfo;
import com.tibco.bw.cache.runtime.loc.LocCacheCommands;
import com.tibco.bw.cache.runtime.loc.LocCacheFactory;
import com.tibco.bw.cache.runtime.resolution.BasicImportInfo;
import com.tibco.bw.cache.runtime.xsd.ComponentDumper;

import java.util.Collection;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.felix.service.command.Descriptor;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;

public final class LocSchemaCacheCommands  extends LocCacheCommands<SchemaComponentCache, BasicImportInfo> {
    
    /**
     * Registration properties, built on the first getCommandProps call and returned unchanged on
     * later calls.
     */
    private Dictionary<String, Object> commandProps;
    
    /**
     * Package-private, so only code in this package, such as LocXsdCacheFactory.newCommands, can
     * create the command set.
     */
    LocSchemaCacheCommands(LocCacheFactory<SchemaComponentCache, BasicImportInfo> _loader) {
        super(_loader);
    }

    /**
     * Returns the gogo shell command properties.
     * 
     * @return the command properties
     */
    protected Dictionary<String, Object> getCommandProps() {
        // Built once and then reused, so the Hashtable reflects commandFunctions as it was at the
        // first call.
        if (commandProps == null) {
            commandProps = new Hashtable<String, Object>();
            commandProps.put("osgi.command.scope", "xsd");
            // The shell exposes each name in this list as a command, matched by method name. A new
            // public command method needs an entry in commandFunctions, or it is never offered.
            commandProps.put("osgi.command.function", commandFunctions);
        }
        return commandProps;
    }
    
    @Descriptor("prints type declarations with the schemaComponentCache for the xsd at the provided location")
    public void typeLoc(String loc) {
        try {
            if (loc != null) {
                for (Long bundleId: getBundleIds()) {
                    LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                    SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                    if (cache != null) {
                        dumpTypes(cache, null, loc);
                    }
                }
            } 
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }

    @Descriptor("prints xsd locations across all bundles")
    public void locations() {
        try {
            for (Long bundleId: getBundleIds()) {
                LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                for (String loc: sbi.getLocations()) {
                    System.out.println(sbi.getBundleName() + ": " + loc);
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage()); 
        }
    }
    
    @Descriptor("lists all type definitions across all projects")
    public void types() {
        type(null);
    }
    
    @Descriptor("lists all type definitions for specified project")
    public void types(long bundleId) {
        try {
            boolean found = false;
            LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
            if (sbi != null) {
                for (String loc: sbi.getLocations()) {
                    SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                    // found stays true once any location has printed something. "No type
                    // definitions." appears only when every location of the bundle reported
                    // nothing.
                    if (dumpTypes(cache, null, loc)) {
                        found = true;
                    }
                }
                if (!found) {
                    System.out.println("No type definitions.");
                }
            }
            else {
                System.out.println("No bundle associated with id: " + bundleId);
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }
    
    @Descriptor("locates type definitions with the given local name across all projects")
    public void type(String localName) {
        try {
            boolean found = false;
            for (Long bundleId: getBundleIds()) {
                LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                for (String loc: sbi.getLocations()) {
                    SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                    // The label joins bundle name and location with a colon, e.g. "app:order.xsd".
                    if (dumpTypes(cache, localName, sbi.getBundleName() + ":" + loc)) {
                        found = true;
                    }
                }
            }
            // The message differs so that an empty listing can be told apart from a failed name
            // lookup.
            if (!found) { 
                if (localName == null) {
                    System.out.println("No type definitions.");
                }
                else  {
                    System.out.println("No type definition for " + localName);
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }
    
    /**
     * Chooses ComponentDumper.types for a full listing or ComponentDumper.type for a name filter,
     * and passes back its match result. The bundle argument is only a label, which callers fill
     * with either a location or "bundle:location".
     */
    private boolean dumpTypes(SchemaComponentCache cache, 
                              String localName, 
                              String bundle) {
        boolean found = false;
        if (localName == null) {
            found = ComponentDumper.types(cache, bundle);               
        }
        else {          
            found = ComponentDumper.type(localName, cache, bundle);
        }
        return found;
    }

    // Element: URI nulls
    @Descriptor("locates element declarations with null targetNs")
    public void elemNsNull() {
        // A null target namespace is a lookup key separate from the empty string used by
        // elemNsEmpty, which is why there are two commands.
        elemNs(null);
    }
    
    // Element: URI empty
    @Descriptor("locates element declarations with empty string targetNs")
    public void elemNsEmpty() {
        elemNs("");
    }
     
    // Element: TargetNamespace
    @Descriptor("locates element declarations with the given targetNamespace")
    public void elemNs(String tns) {
        // Dumps element declarations from every cache that a bundle keeps under the given target
        // namespace. All output is labelled with the bundle name only.
        try {
            for (Long bundleId: getBundleIds()) {
                LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                List<SchemaComponentCache> cacheList = sbi.getCacheByTns(tns);
                // A null or empty list prints "Namespace not recognized" once per bundle. With
                // three bundles of which one knows the namespace, two such lines appear alongside
                // that bundle's listing.
                if (cacheList != null && cacheList.size() > 0) {
                    // getCacheByTns can return several caches for one namespace, and each is
                    // dumped and checked on its own.
                    for (SchemaComponentCache cache : cacheList) {
                        boolean found = ComponentDumper.elements(cache, sbi.getBundleName());
                        if (!found) {
                            System.out.println(sbi.getBundleName() + ": no element declarations." );
                        }
                    }
                }
                else {
                    System.out.println("Namespace not recognized: {" + tns +"}");
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
        
    }
    
    // Element: TargetNamespace + Location 
    @Descriptor("locates all element declarations with the given location and targetNamespace")
    public void elems(String location, String tns) {
        // Looks up the single cache for this exact location and namespace pair in each bundle.
        // Every bundle produces output even on a miss, either a listing or "Null cache".
        try {
            for (Long bundleId: getBundleIds()) {
                LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                SchemaComponentCache cache = sbi.getCache(location, tns);
                if (cache != null) {
                    boolean found = ComponentDumper.elements(cache, sbi.getBundleName());
                    if (!found) {
                        System.out.println(sbi.getBundleName() + ": no element declarations." );
                    }
                }
                else {
                    System.out.println("Null cache");
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        } 
    }
    
    // Element: URI nulls, Loc nulls
    @Descriptor("locates all element declarations with the null location and null tns")
    public void elemsNullLocNullNs() {
        try {
            for (Long bundleId: getBundleIds()) {
                LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                // Same walk as elems, but fixed to a null location and a null namespace.
                SchemaComponentCache cache = sbi.getCache(null, null);
                if (cache != null) {
                    boolean found = ComponentDumper.elements(cache, sbi.getBundleName());
                    if (!found) {
                        System.out.println(sbi.getBundleName() + ": no element declarations." );
                    } 
                }
                else {
                    System.out.println("Null cache");
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }   
    }
    
    // Element: URI empty, Loc null
    @Descriptor("locates all element declarations with the null location and empty tns")
    public void elemsNullLocEmptyNs() {
        try {
            for (Long bundleId: getBundleIds()) {
                LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                // Null location with an empty namespace, the empty-string counterpart of
                // elemsNullLocNullNs.
                SchemaComponentCache cache = sbi.getCache(null, "");
                if (cache != null) {
                    boolean found = ComponentDumper.elements(cache, sbi.getBundleName());
                    if (!found) {
                        System.out.println(sbi.getBundleName() + ": no element declarations." );
                    }
                }
                else {
                    System.out.println("Null cache");
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }
    
    @Descriptor("locates element declarations with the given local name across all projects")
    public void elem() {
        // Reuses elem with a null name, which lists every element declaration per location.
        elem(null);
    }
    
    @Descriptor("lists all attribute declarations across all projects")
    public void atts() {
        // Reuses att with a null name, which lists all attribute declarations labelled
        // "bundle:location".
        att(null);
    }
    
    @Descriptor("lists all attribute declarations for specified project")
    public void atts(long bundleId) {
        try {
            boolean found = false;
            LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
            if (sbi != null) {
                for (String loc: sbi.getLocations()) {
                    SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                    if (dumpAttributes(cache, null, loc)) {
                        found = true;
                    }
                }
                if (!found) {
                    System.out.println("No attribute declarations.");
                }
            }
            else {
                System.out.println("No bundle associated with id: " + bundleId);
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }
    
    @Descriptor("locates attribute declarations with the given local name across all projects")
    public void att(String localName) {
        // found spans all bundles and locations, so the closing message is printed once, and only
        // when no location matched.
        try {
            boolean found = false;
            for (Long bundleId: getBundleIds()) {
                LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                for (String loc: sbi.getLocations()) {
                    SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                    // The label follows the same "bundle:location" form as type.
                    if (dumpAttributes(cache, localName, sbi.getBundleName() + ":" + loc)) {
                        found = true;
                    }
                }
            }
            if (!found) { 
                if (localName == null) {
                    System.out.println("No attribute declaration.");
                }
                else  {
                    System.out.println("No attribute declaration for " + localName);
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }
    
    /**
     * Chooses ComponentDumper.attributes for a full listing or ComponentDumper.attribute for a
     * name filter, returning whether anything matched.
     */
    private boolean dumpAttributes(SchemaComponentCache cache, 
                                   String localName, 
                                   String bundle) {
        boolean found = false;
        if (localName == null) {
            found = ComponentDumper.attributes(cache, bundle);               
        }
        else {          
           found = ComponentDumper.attribute(localName, cache, bundle);
        }
        return found;
    }
    
    @Descriptor("locates all named model group declarations")
    public void mg() {
        // A null name makes mg list every named model group, location by location.
        mg(null);
    }
    
    @Descriptor("locates specific named model group declaration")
    public void mg(String localName) {
        try {
            if (localName == null) {
                for (Long bundleId: getBundleIds()) {
                    LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                    for (String loc: sbi.getLocations()) {
                        SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                        StringBuilder sb = new StringBuilder();
                        // Builds the prefix "bundle[location]: ", e.g. "app[order.xsd]: ", used
                        // both for listings and for the per-location "none" line.
                        sb.append(sbi.getBundleName())
                          .append("[")
                          .append(loc)
                          .append("]: ");
                        boolean found = ComponentDumper.modelGroups(cache, sb.toString());
                        if (!found) {
                            System.out.println(sb.toString() + "no named model group declarations.");
                        }
                    }
                }
            }
            else {
                boolean found = false;
                for (Long bundleId: getBundleIds()) {
                    LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                    for (String loc: sbi.getLocations()) {
                        SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                        StringBuilder sb = new StringBuilder();
                        sb.append(sbi.getBundleName())
                        .append("[")
                        .append(loc)
                        .append("]: ");
                            
                        // modelGroup receives the bundle name and the prefix as separate
                        // arguments, unlike modelGroups, which gets only the prefix.
                        if (ComponentDumper.modelGroup(localName, cache, sbi.getBundleName(), sb.toString())) {
                            found = true;
                        }
                    }
                }
                if (!found) {
                    System.out.println("No model group declaration for local name: " + localName);
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }
    
    @Descriptor("locates element declarations with the given local name across all projects")
    public void elem(String localName) {
        try {
            if (localName == null) {
                for (Long bundleId: getBundleIds()) {
                    LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                    for (String loc: sbi.getLocations()) {
                        SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                        StringBuilder sb = new StringBuilder();
                        sb.append(sbi.getBundleName())
                          .append("[")
                          .append(loc)
                          .append("]: ");
                        boolean found = ComponentDumper.elements(cache, sb.toString());
                        if (!found) {
                            System.out.println(sb.toString() + "no element declarations.");
                        }
                    }
                }
            }
            else {
                boolean found = false;
                for (Long bundleId: getBundleIds()) {
                    LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                    for (String loc: sbi.getLocations()) {
                        SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                        StringBuilder sb = new StringBuilder();
                        sb.append(sbi.getBundleName())
                        .append("[")
                        .append(loc)
                        .append("]: ");
                            
                        // The prefix is the only label passed here; no separate bundle name is
                        // given, unlike the model group lookup.
                        if (ComponentDumper.element(localName, cache, sb.toString())) {
                            found = true;
                        }
                    }
                }
                if (!found) {
                    System.out.println("No element declaration for local name: " + localName);
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }
    
    @Descriptor("locates element declarations with the schemaComponentCache for the schema at the provided location")
    public void elemLoc(String loc) {
        // A null local name makes dumpElements list every non-built-in element in the cache found
        // at this location.
        elemLoc(loc, null);
    }
    
    @Descriptor("locates element declarations with the schemaComponentCache for the schema at the provided location")
    public void elemLoc(String loc, String localName) {
        try {
            if (loc != null) {
                for (Long bundleId: getBundleIds()) {
                    LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                    SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                    if (cache != null) {
                        dumpElements(localName, cache, sbi.getBundleName(), "");
                    }
                }
            } 
        }
        catch (CacheException e) {
            System.out.println(e.getMessage());
        }
    }
    
    /**
     * Reads the cache directly instead of going through ComponentDumper's listing. It catches any
     * Exception, not only CacheException, and prints just its message, so a failure stops the rest
     * of this cache's output.
     */
    private void dumpElements(String localName, SchemaComponentCache cache, String bundleName, String msg) {
        StringBuilder sb = null;
        try {
            boolean found = false;
            if (localName == null) {
                for (ElementDefinition ed : cache.getComponents().getElements()) {
                	
                	// Elements with a null target namespace pass the filter below and are listed.
                	String tns = ed.getTargetNamespace();
                	
                	// skip the W3C built-in elements
                	if( tns != null && tns.startsWith("http://www.w3.org")){
                		continue;
                	}
                	// found is set only after the filter, so skipped built-ins never count as a
                	// match.
                	found = true;
                	
                    sb = new StringBuilder();                    
                    sb.append(bundleName)
                      .append(": ")
                      .append(ed.getName());
                    System.out.println(sb.toString());
                }               
                if (!found) {
                    System.out.println("No element declarations.");
                }
            }
            else {
                // The local name is tried in every namespace of the cache. If "order" is declared
                // in two namespaces, both declarations are processed.
                for (String tns : cache.getNamespaces()) {
                    QName qn = new QName(tns, localName);
                    ElementDefinition ed = cache.getComponentProvider().getElementDeclaration(qn);
                    if (ed != null) {
                        found = true;
                        ComponentDumper.processElement(ed, msg, bundleName);
                    }
                }
                if (!found) {
                    System.out.println("No element declaration for " + localName);
                }
            }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Prints one line per namespace of each location's schema cache, in the form "bundle:
     * location: namespace", e.g. "app: order.xsd: urn:orders".
     */
    @Descriptor("prints ns in the ModuleCache for each WSDL location")
    public void nsLoc() {
        try {
            for (Long bundleId: getBundleIds()) {
                LocBundleInfo<SchemaComponentCache, ?> sbi = getBundleInfo(bundleId);
                for (String loc: sbi.getLocations()) {
                    SchemaComponentCache cache = sbi.getCacheByLocation(loc);
                    for (String ns : cache.getNamespaces()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(sbi.getBundleName())
                        .append(": ")
                        .append(loc)
                        .append(": ")
                        .append(ns);
                        System.out.println(sb.toString()); 
                    }
                }
            }
        }
        catch (CacheException e) {
            System.out.println(e.getMessage()); 
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.cache.runtime.loc.LocCacheCommands#getHelp()
     */
    @Override
    public String getHelp() {
        StringBuffer buf = new StringBuffer();
        buf.append("---SchemaCache Service Commands---\n");
        buf.append("\tclean [bundle ID] - removes cache for given bundle ID or all bundles\n");
        buf.append("\telem localName    - locates element definitions with the given local name across all projects\n");
        buf.append("\tids               - prints symbolic names and IDs of bundles associated with Schema\n");
        buf.append("\timports [bundle ID] - shows info related to imports\n");
        buf.append("\tload [bundle ID]  - loads cache, if not already loaded, for given bundle ID or all bundles\n");
        buf.append("\tns [bundle ID]    - prints namespaces for the given bundle ID or all bundles\n");
        buf.append("\ttype localName       - locates type definitions with the given local name across all projects\n");
        buf.append("\twires [bundle ID] - prints SchemaBundleInfo for the given bundle ID or all bundles\n");
        return buf.toString();
    }

    /**
     * One entry covers every overload of a name, e.g. "types" serves both types() and types(long).
     */
    private String[] commandFunctions = new String[]{
            "att",
            "atts",
            "clean",            
            "collisions",
            "elem",
            "elemLoc",
            "elemNs",
            "elemNsEmpty",
            "elemNsNull",
            "elems",
            "elemsNullLocEmptyNs",
            "elemsNullLocNullNs",            
            "errors",
            "errorsLoc",
            "errorsNs",
            "ids",
            "imports",
            "load",
            "locations",
            "mg",
            "ns",
            "nsLoc",
            "type",
            "typeLoc",
            "types",
            "wires"
    };
}
