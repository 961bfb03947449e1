/*
 * Builds a graph of per-location schema caches. Each node wraps a GenXDM XMLSchemaCache for one
 * schema location, its own ComponentBagImpl and locator, and links to the caches of the schemas it
 * imports and non-chameleon includes. The lookup methods walk that graph to find which location
 * caches define a QName, for elements, identity constraints, attributes, model groups, attribute
 * groups and types. Import lookups keep only imports whose namespace matches, using
 * namespaceMatches, and then fall back to the includes of each matching import. Include lookups
 * recurse through nested includes and share one HashSet of visited nodes, which works by object
 * identity because equals is not overridden, so include cycles end.
 */
package com.tibco.bw.cache.runtime.xsd.parse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.bridgekit.xs.ComponentBagImpl;
import org.genxdm.processor.w3c.xs.xmlrep.XMLSchemaCache;
import org.genxdm.processor.w3c.xs.xmlrep.XMLTag;
import org.genxdm.processor.w3c.xs.xmlrep.util.XMLBidiComponentLocator;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;

public class BwLocationXMLSchemaCache {

	/**
	 * Raw parse data for this location; the lookups below read its QName-keyed maps (m_elements,
	 * m_globalTypes and the rest) directly.
	 */
	private final XMLSchemaCache xmlSchemaCache;
	private final String location;
	/**
	 * Not final and null until setTargetNamespace is called; getImport and namespaceMatches treat
	 * null as the no-namespace value.
	 */
	private String targetNamespace;

	/**
	 * Created lazily by addImport, so null means no imports yet; every reader checks for null
	 * before iterating.
	 */
	private ArrayList<BwLocationXMLSchemaCache> imports;
	/**
	 * Created lazily by addNonChameleonInclude, so null means no includes were added; the include
	 * lookups recurse only through this list.
	 */
	private ArrayList<BwLocationXMLSchemaCache> nonChameleonIncludes;

	/**
	 * Components defined at this location. It is one of the three sources the include lookups
	 * consult, together with the shared provider and the raw cache maps.
	 */
	private final ComponentBagImpl componentBag;
	
	private final XMLBidiComponentLocator locator;
	/**
	 * Shared cache supplied by the caller. getComponentProvider exposes its provider to the
	 * include lookups, and copyNewComponentsToExisting registers this bag into it.
	 */
	private final SchemaComponentCache schemaComponentCache;

	public BwLocationXMLSchemaCache(String location,SchemaComponentCache schemaComponentCache) {
		this.location = location;
		this.schemaComponentCache = schemaComponentCache;
		this.locator = new XMLBidiComponentLocator();
		xmlSchemaCache = new XMLSchemaCache();
		this.componentBag = new ComponentBagImpl();
	}
	
	public void copyNewComponentsToExisting() {
		// Tests the eight component kinds with hasNext and stops at the first non-empty one, so a
		// bag with no components is never registered with the shared cache.
		if (componentBag.getElements().iterator().hasNext() || componentBag.getSimpleTypes().iterator().hasNext()
				|| componentBag.getComplexTypes().iterator().hasNext() || componentBag.getAttributes().iterator().hasNext()
				|| componentBag.getModelGroups().iterator().hasNext() || componentBag.getNotations().iterator().hasNext()
				|| componentBag.getAttributeGroups().iterator().hasNext() || componentBag.getIdentityConstraints().iterator().hasNext()) {
			schemaComponentCache.register(componentBag);
		}
	}

	@Override
	public String toString() {
		return location.toString();
	}

	public String getLocation() {
		return location;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public XMLSchemaCache getCache() {
		return xmlSchemaCache;
	}
	
	private List<BwLocationXMLSchemaCache> importList() {
		return imports;
	}
	
	private List<BwLocationXMLSchemaCache> nonChameleonIncludeList() {
		return nonChameleonIncludes;
	}
	
	public void addImport(BwLocationXMLSchemaCache cache) {
		
		// No duplicate check: adding the same cache twice makes the getImportedLocCacheFor*
		// methods return it twice.
		if (imports == null) {
			imports = new ArrayList<BwLocationXMLSchemaCache>();
		}
		
		imports.add(cache);
	}
	
	public BwLocationXMLSchemaCache getImport(String namespace) {
		if (imports != null) {
			for (BwLocationXMLSchemaCache importedCache : imports) {
				// An import with a null target namespace matches only a null or empty argument;
				// one with a non-null namespace must equal the argument exactly. Example: imports
				// A (null) and B ("urn:x") give getImport("") = A and getImport("urn:x") = B. An
				// import whose namespace is "" does not match a null argument, because
				// "".equals(null) is false.
				if (importedCache.getTargetNamespace()==null) {
					if (namespace != null && !"".equals(namespace)) {
						continue;
					}
				}else if (!importedCache.getTargetNamespace().equals(namespace)) {
					continue;
				}
				// The first matching import in insertion order wins; null is returned when none
				// matches or no imports exist.
				return importedCache;
			}
		}
		return null;
	}
	
	public void addNonChameleonInclude(BwLocationXMLSchemaCache cache) {
		
		// Lazy creation mirrors addImport. A duplicate entry here is harmless to the include
		// lookups, because the visited set skips its second occurrence.
		if (nonChameleonIncludes == null) {
			nonChameleonIncludes = new ArrayList<BwLocationXMLSchemaCache>();
		}
		
		nonChameleonIncludes.add(cache);
	}
	
	
	public ComponentProvider getComponentProvider() {
		// Answers from the shared schema component cache, so it reports components already
		// registered there and not only those of this location.
		return this.schemaComponentCache.getComponentProvider();	
	}
	
	public ComponentBagImpl getComponentBag() {
		return componentBag;	
	}
	
	public XMLBidiComponentLocator getLocator() {
		return this.locator;	
	}

	/*
	 * If the search namespace is null or empty it will only match an empty target namespace. 
	 * If the search namespace is not null/empty it will only match a target namespace with the same name
	 */
	private boolean namespaceMatches(String ns, String targetNs) {
		// Null and "" count as the same no-namespace value on both sides, e.g. (null, "") and ("",
		// null) both return true, while ("urn:a", null) returns false.
		if (ns==null || "".equals(ns)) {
			if (targetNs != null && !"".equals(targetNs)) {
				return false;
			}
		}else {
			if (!ns.equals(targetNs)) {
				return false;
			}			
		}
		return true;
	}
	
	/*****
	 * Return a list containing all imports that have the passed QName
	 */
	
	public Iterable<BwLocationXMLSchemaCache> getImportedLocCacheForElement(QName qName) {
		// Gathers matches from every import whose namespace fits; the result is never null but may
		// be empty or hold several caches.
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.imports != null) {
			for (BwLocationXMLSchemaCache cache : importList()) {
				if (namespaceMatches(qName.getNamespaceURI(),cache.getTargetNamespace())) {
					// For the import itself only the raw m_elements map is checked, while its
					// includes are checked against the provider and bag as well. Once the import
					// has a hit, its includes are not searched.
					if (cache.getCache().m_elements.containsKey(qName)) {
						list.add(cache);
					}else {
						//check the includes of this import for the QName
						list.addAll(cache.getIncludedLocCacheForElement(qName));
					}
				}
			}
		}
		return list;
	}
	
	/*****
	 * Return a list containing all non-chameleon includes (recursively) that have the passed QName
	 */
	
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForElement(QName qName){
		// Starts with an empty visited set. Callers that need several searches to share a visited
		// set call the two-argument overload directly.
		HashSet<BwLocationXMLSchemaCache> recursionList = new HashSet<BwLocationXMLSchemaCache>();
		return getIncludedLocCacheForElement(qName, recursionList);
	}
	
	/**
	 * Each include is added to the visited set before it is examined, which stops cycles. Example:
	 * root R includes B and B includes R. B is examined first, then R is examined as B's include,
	 * and R's include B is skipped.
	 */
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForElement(QName qName, HashSet<BwLocationXMLSchemaCache> recursionList){
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.nonChameleonIncludes != null) {
			for (BwLocationXMLSchemaCache cache : nonChameleonIncludeList()) {
				if (!recursionList.contains(cache)) {
					recursionList.add(cache);
					// The checks run in order (shared provider, the include's own bag, then a raw
					// tag that has a non-null location), and only when all three fail does the
					// search descend into that include's own includes.
					if (cache.getComponentProvider().hasElement(qName) || cache.getComponentBag().hasElement(qName)) {
						list.add(cache);
					}else {
						XMLTag tag = cache.getCache().m_elements.get(qName);
						if (tag != null && tag.getLocation() != null) {
							list.add(cache);
						}else {
							//check the includes of this include for the QName
							list.addAll(cache.getIncludedLocCacheForElement(qName, recursionList));
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Same walk as getImportedLocCacheForElement, but keyed on the m_constraints map of each
	 * namespace-matching import.
	 */
	public Iterable<BwLocationXMLSchemaCache> getImportedLocCacheForIdentityConstraint(QName qName) {
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.imports != null) {
			for (BwLocationXMLSchemaCache cache : importList()) {
				if (namespaceMatches(qName.getNamespaceURI(), cache.getTargetNamespace())) {
					if (cache.getCache().m_constraints.containsKey(qName)) {
						list.add(cache);
					}else {
						//check the includes of this import for the QName
						list.addAll(cache.getIncludedLocCacheForIdentityConstraint(qName));
					}
				}
			}
		}
		return list;
	}
	
	/*****
	 * Return a list containing all non-chameleon includes (recursively) that have the passed QName
	 */
	
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForIdentityConstraint(QName qName){
		// Entry point that starts a fresh visited set for the identity-constraint include search.
		HashSet<BwLocationXMLSchemaCache> recursionList = new HashSet<BwLocationXMLSchemaCache>();
		return getIncludedLocCacheForIdentityConstraint(qName, recursionList);
	}
	
	/**
	 * Same recursion and visited-set handling as the element variant, using hasIdentityConstraint
	 * and m_constraints.
	 */
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForIdentityConstraint(QName qName, HashSet<BwLocationXMLSchemaCache> recursionList){
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.nonChameleonIncludes != null) {
			for (BwLocationXMLSchemaCache cache : nonChameleonIncludeList()) {
				if (!recursionList.contains(cache)) {
					recursionList.add(cache);
					if (cache.getComponentProvider().hasIdentityConstraint(qName) || cache.getComponentBag().hasIdentityConstraint(qName)) {
						list.add(cache);
					}else {
						XMLTag tag = cache.getCache().m_constraints.get(qName);
						if (tag != null && tag.getLocation() != null) {
							list.add(cache);
						}else {
							//check the includes of this include for the QName
							list.addAll(cache.getIncludedLocCacheForIdentityConstraint(qName, recursionList));
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Import-level attribute lookup: a namespace-matching import is returned when its m_attributes
	 * map has the name; otherwise its includes are searched.
	 */
	public Iterable<BwLocationXMLSchemaCache> getImportedLocCacheForAttribute(QName qName) {
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.imports != null) {
			for (BwLocationXMLSchemaCache cache : importList()) {
				if (namespaceMatches(qName.getNamespaceURI(), cache.getTargetNamespace())) {
					if (cache.getCache().m_attributes.containsKey(qName)) {
						list.add(cache);
					}else {
						//check the includes of this import for the QName
						list.addAll(cache.getIncludedLocCacheForAttribute(qName));
					}
				}
			}
		}
		return list;
	}
	
	/*****
	 * Return a list containing all non-chameleon includes (recursively) that have the passed QName
	 */
	
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForAttribute(QName qName){
		// Entry point that starts a fresh visited set for the attribute include search.
		HashSet<BwLocationXMLSchemaCache> recursionList = new HashSet<BwLocationXMLSchemaCache>();
		return getIncludedLocCacheForAttribute(qName, recursionList);
	}
	
	/**
	 * Same recursion as the element variant, testing hasAttribute on provider and bag, then the
	 * m_attributes tag location.
	 */
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForAttribute(QName qName, HashSet<BwLocationXMLSchemaCache> recursionList){
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.nonChameleonIncludes != null) {
			for (BwLocationXMLSchemaCache cache : nonChameleonIncludeList()) {
				if (!recursionList.contains(cache)) {
					recursionList.add(cache);
					if (cache.getComponentProvider().hasAttribute(qName) || cache.getComponentBag().hasAttribute(qName)) {
						list.add(cache);
					}else {
						XMLTag tag = cache.getCache().m_attributes.get(qName);
						if (tag != null && tag.getLocation() != null) {
							list.add(cache);
						}else {
							//check the includes of this include for the QName
							list.addAll(cache.getIncludedLocCacheForAttribute(qName, recursionList));
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Import-level model group lookup against m_modelGroups, falling back to each matching
	 * import's includes.
	 */
	public Iterable<BwLocationXMLSchemaCache> getImportedLocCacheForModelGroup(QName qName) {
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.imports != null) {
			for (BwLocationXMLSchemaCache cache : importList()) {
				if (namespaceMatches(qName.getNamespaceURI(), cache.getTargetNamespace())) {
					if (cache.getCache().m_modelGroups.containsKey(qName)) {
						list.add(cache);
					}else {
						//check the includes of this import for the QName
						list.addAll(cache.getIncludedLocCacheForModelGroup(qName));
					}
				}
			}
		}
		return list;
	}
	
	
	/*****
	 * Return a list containing all non-chameleon includes (recursively) that have the passed QName
	 */
	
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForModelGroup(QName qName){
		// Entry point that starts a fresh visited set for the model group include search.
		HashSet<BwLocationXMLSchemaCache> recursionList = new HashSet<BwLocationXMLSchemaCache>();
		return getIncludedLocCacheForModelGroup(qName, recursionList);
	}
	
	/**
	 * Same recursion as the element variant, testing hasModelGroup and then the m_modelGroups tag
	 * location.
	 */
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForModelGroup(QName qName, HashSet<BwLocationXMLSchemaCache> recursionList){
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.nonChameleonIncludes != null) {
			for (BwLocationXMLSchemaCache cache : nonChameleonIncludeList()) {
				if (!recursionList.contains(cache)) {
					recursionList.add(cache);

					if (cache.getComponentProvider().hasModelGroup(qName) || cache.getComponentBag().hasModelGroup(qName)) {
						list.add(cache);
					}else {
						XMLTag tag = cache.getCache().m_modelGroups.get(qName);
						if (tag != null && tag.getLocation() != null) {
							list.add(cache);
						}else {
							//check the includes of this cache for the QName
							List<BwLocationXMLSchemaCache> includedList = cache.getIncludedLocCacheForModelGroup(qName, recursionList);
							list.addAll(includedList);
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Import-level attribute group lookup against m_attributeGroups, falling back to each matching
	 * import's includes.
	 */
	public Iterable<BwLocationXMLSchemaCache> getImportedLocCacheForAttributeGroup(QName qName) {
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.imports != null) {
			for (BwLocationXMLSchemaCache cache : importList()) {
				if (namespaceMatches(qName.getNamespaceURI(), cache.getTargetNamespace())) {
					if (cache.getCache().m_attributeGroups.containsKey(qName)) {
						list.add(cache);
					}else {
						//check the includes of this import for the QName
						list.addAll(cache.getIncludedLocCacheForAttributeGroup(qName));
					}
				}
			}
		}
		return list;
	}
	
	/*****
	 * Return a list containing all non-chameleon includes (recursively) that have the passed QName
	 */
	
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForAttributeGroup(QName qName){
		// Entry point that starts a fresh visited set for the attribute group include search.
		HashSet<BwLocationXMLSchemaCache> recursionList = new HashSet<BwLocationXMLSchemaCache>();
		return getIncludedLocCacheForAttributeGroup(qName, recursionList);
	}
	
	/**
	 * Same recursion as the element variant, testing hasAttributeGroup and then the
	 * m_attributeGroups tag location.
	 */
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForAttributeGroup(QName qName, HashSet<BwLocationXMLSchemaCache> recursionList){
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.nonChameleonIncludes != null) {
			for (BwLocationXMLSchemaCache cache : nonChameleonIncludeList()) {
				if (!recursionList.contains(cache)) {
					recursionList.add(cache);
					if (cache.getComponentProvider().hasAttributeGroup(qName) || cache.getComponentBag().hasAttributeGroup(qName)) {
						list.add(cache);
					}else {
						XMLTag tag = cache.getCache().m_attributeGroups.get(qName);
						if (tag != null && tag.getLocation() != null) {
							list.add(cache);
						}else {
							//check the includes of this include for the QName
							list.addAll(cache.getIncludedLocCacheForAttributeGroup(qName, recursionList));
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Import-level type lookup against m_globalTypes, falling back to each matching import's
	 * includes. Unlike getLocCacheForType, it collects every match rather than only the first.
	 */
	public Iterable<BwLocationXMLSchemaCache> getImportedLocCacheForType(QName qName) {
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.imports != null) {
			for (BwLocationXMLSchemaCache cache : importList()) {
				if (namespaceMatches(qName.getNamespaceURI(), cache.getTargetNamespace())) {
					if (cache.getCache().m_globalTypes.containsKey(qName)) {
						list.add(cache);
					}else {
						//check the includes of this import for the QName
						list.addAll(cache.getIncludedLocCacheForType(qName));
					}
				}
			}
		}
		return list;
	}
	
	
	/*****
	 * Return a list containing all non-chameleon includes (recursively) that have the passed QName
	 */
	
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForType(QName qName){
		// Entry point that starts a fresh visited set for the type include search.
		HashSet<BwLocationXMLSchemaCache> recursionList = new HashSet<BwLocationXMLSchemaCache>();
		return getIncludedLocCacheForType(qName, recursionList);
	}

	/**
	 * Same recursion as the element variant, testing hasType on provider and bag and then the
	 * m_globalTypes tag location.
	 */
	public List<BwLocationXMLSchemaCache> getIncludedLocCacheForType(QName qName, HashSet<BwLocationXMLSchemaCache> recursionList){
		ArrayList<BwLocationXMLSchemaCache> list = new ArrayList<BwLocationXMLSchemaCache>();
		
		if (this.nonChameleonIncludes != null) {
			for (BwLocationXMLSchemaCache cache : nonChameleonIncludeList()) {
				if (!recursionList.contains(cache)) {
					recursionList.add(cache);

					if (cache.getComponentProvider().hasType(qName) || cache.getComponentBag().hasType(qName)) {
						list.add(cache);
					}else {
						XMLTag tag = cache.getCache().m_globalTypes.get(qName);
						if (tag != null && tag.getLocation() != null) {
							list.add(cache);
						}else {
							//check the includes of this cache for the QName
							List<BwLocationXMLSchemaCache> includedList = cache.getIncludedLocCacheForType(qName, recursionList);
							list.addAll(includedList);
						}
					}
				}
			}
		}
		return list;
	}
	
	/**********
	 * 
	 * Check the passed cache for a type.
	 * If the type is not found then check the imports that match the type's target namespace
	 * If the type is not found then check the nonChameleonIncludes
	 * 
	 * Return the mapped cache where the type is found or null if the type is not found
	 *********/
	public BwLocationXMLSchemaCache getLocCacheForType(QName qName){

		// Only this location's raw type map is checked here, not the shared provider or this bag.
		if (getCache().m_globalTypes.containsKey(qName)) {
			return this;
		}
		
		//otherwise check imports
		if (this.imports != null) {
			// Imports are checked one level deep against their raw type map only, and their
			// includes are not searched. So a type defined in an include of an import yields null,
			// while getImportedLocCacheForType would find it.
			for(BwLocationXMLSchemaCache importedCache : importList()) {
				if (namespaceMatches(qName.getNamespaceURI(),importedCache.getTargetNamespace())) {
					if (importedCache.getCache().m_globalTypes.containsKey(qName)) {
						return importedCache;
					}
				}
			}
			
		}
		
		//otherwise check nonChameleonIncludes
		if (this.nonChameleonIncludes != null) {
			// Includes are also checked one level deep, with no recursion into nested includes,
			// but a hit in the provider or bag counts too. The first match in list order is
			// returned.
			for (BwLocationXMLSchemaCache cache : nonChameleonIncludeList()) {
				if (cache.getCache().m_globalTypes.containsKey(qName) || cache.getComponentProvider().hasType(qName) || cache.getComponentBag().hasType(qName)) {
					return cache;
				}
			}
		}
		return null;
	}
	
}
