/*
 * Merges the schema caches brought in by one importing schema into a single SchemaComponentCache
 * view. Imported caches arrive through add and included caches through addInclude; each first
 * checks namespace rules against the importer's target namespace. Both then call addCache, which
 * records the cache by namespace and by location. addCache also feeds the cache's provider into
 * the combined provider and its components into the combined bag. Before a cache joins a namespace
 * group it is compared with the caches already in that group, and clashes go to the collision
 * catcher rather than being thrown; after lock, further additions fail.
 */
package com.tibco.bw.cache.runtime.xsd.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.resolution.Collision;
import com.tibco.bw.cache.runtime.resolution.CollisionCatcher;
import com.tibco.bw.cache.runtime.resolution.DefaultCollisionCatcher;
import com.tibco.bw.cache.runtime.xsd.XsdMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.AttributeGroupDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.NotationDefinition;
import org.genxdm.xs.constraints.IdentityConstraint;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

public final class ImportedSchema implements SchemaComponentCache {

	/**
	 * Every distinct cache accepted by addCache, in arrival order; used to ignore a cache that was
	 * already added.
	 */
	final ArrayList<SchemaComponentCache> m_scCacheList = new ArrayList<SchemaComponentCache>();
	final ImportedComponentProvider m_componentProvider;
	final ImportedComponentBag m_componentBag;
	/**
	 * Namespaces of accepted caches, with a null namespace stored as the empty string; returned
	 * directly by getNamespaces.
	 */
	final HashSet<String> m_namespaces = new HashSet<String>();
	/**
	 * Filled only by addInclude, keyed by the include's location.
	 */
	final HashMap<String, SchemaComponentCache> m_nonChameleonIncludesByLocations = new HashMap<String, SchemaComponentCache>();
	final CollisionCatcher m_collisions;
	/**
	 * Caches grouped by namespace; a new cache is collision-checked only against caches in its own
	 * group.
	 */
	final HashMap<String, ArrayList<SchemaComponentCache>> m_scCacheListByNs = new HashMap<String, ArrayList<SchemaComponentCache>>();
	/**
	 * Every accepted cache keyed by location; a second cache at the same location replaces the
	 * first here but stays in the other collections.
	 */
	final HashMap<String, SchemaComponentCache> m_scCacheByLocation = new HashMap<String, SchemaComponentCache>();
	boolean m_isLocked = false;
	/**
	 * When false, add skips both of its namespace checks; addInclude does not consult it.
	 */
	final boolean m_enforceForeignNamespace;

	final String m_tnsOfImporter;
	final String m_locationOfImporter;

	public ImportedSchema(final String p_locationOfImporter, final String p_tnsOfImporter, final boolean p_restricted, ComponentProvider p_provider) {
		// Defaults to enforcing that imported schemas come from a foreign namespace.
		this(p_locationOfImporter, p_tnsOfImporter, p_restricted, p_provider, true);
	}
	
	public ImportedSchema(final String p_locationOfImporter, final String p_tnsOfImporter, final boolean p_restricted, ComponentProvider p_provider, boolean enforceForeignNamespace) {
		m_locationOfImporter = p_locationOfImporter;
		m_tnsOfImporter = p_tnsOfImporter;
		m_collisions = new DefaultCollisionCatcher();
		m_componentBag = new ImportedComponentBag(m_collisions, p_restricted);
		// The provider is handed the same underlying bag that the declare and define methods write
		// to, so directly declared components are reachable through it.
		m_componentProvider = new ImportedComponentProvider(p_provider, m_componentBag.getComponentBagImpl(), p_locationOfImporter);
		m_enforceForeignNamespace = enforceForeignNamespace;
	}

	public String getTnsOfImporter() {
		return m_tnsOfImporter;
	}

	public String getLocationOfImporter() {
		return m_locationOfImporter;
	}
	
	public List<Collision> getCollisions() {
		return m_collisions.getCollisions();
	}

	/**
	 * Rejects an import whose namespace equals the importer's, and rejects a no-namespace import
	 * into an importer that itself has no namespace (null or empty). Example: importer tns
	 * "urn:a": "urn:b" passes, "urn:a" throws, null passes and becomes "". An empty-string
	 * namespace skips both checks, because the length test excludes it.
	 */
	public synchronized void add(final SchemaComponentCache p_cache, final String p_location, String p_namespace)
			throws CacheException {
		if (p_namespace != null) {
      if (m_enforceForeignNamespace && p_namespace.length() > 0 && p_namespace.equals(m_tnsOfImporter)) {
				LocalizedMessage msg = new LocalizedMessage(XsdMessageBundle.CACHE_RUNTIME_XSD_ERROR_IMPORTED_SCHEMA_HAS_SAME_NAMESPACE,new Object[]{p_namespace, p_location});
			    throw new CacheException(msg);					
			}
		} else {
			if (m_enforceForeignNamespace && (m_tnsOfImporter==null || m_tnsOfImporter.length()==0)) {
				LocalizedMessage msg = new LocalizedMessage(XsdMessageBundle.CACHE_RUNTIME_XSD_ERROR_NO_NAMESPACE_SCHEMA_CANNOT_IMPORT_NO_NAMESPACE,new Object[]{m_locationOfImporter, p_location});
			    throw new CacheException(msg);
			}
			p_namespace = "";
		}
		addCache(p_cache, p_location, p_namespace);
	}

	
	/**
	 * Accepts an include only if it has no namespace (null) or the importer's exact namespace;
	 * anything else throws before any state changes.
	 */
	public synchronized void addInclude(final SchemaComponentCache p_cache, final String p_location, String p_namespace)
			throws CacheException {
		if ( p_namespace == null || p_namespace.equals(m_tnsOfImporter) ) {
			// ok
		} else {
			LocalizedMessage msg = new LocalizedMessage(XsdMessageBundle.CACHE_RUNTIME_XSD_ERROR_INCLUDED_SCHEMA_MUST_HAVE_NO_NAMESPACE_OR_MATCHING_NAMESPACE,new Object[]{p_location, m_locationOfImporter});
		    throw new CacheException(msg);
		}
		addCache(p_cache, p_location, p_namespace);
		// Runs after addCache, so if addCache throws (locked cache) this map is left unchanged.
		m_nonChameleonIncludesByLocations.put(p_location, p_cache);
	}
	
	/**
	 * Order matters: null normalisation, null-cache and duplicate checks all come before the lock
	 * check, so re-adding an already present cache succeeds silently even after lock.
	 */
	private void addCache(SchemaComponentCache p_cache, String p_location, String p_namespace) {
		if (this == p_cache) {
			System.out.println("Cannot import self: " +  m_locationOfImporter);
		}
		if (p_namespace == null) {
			p_namespace =  "";
		}
		if (p_cache == null) {
			return;
		}
		// Duplicate detection uses the list's equals-based contains, so the same cache under a
		// second location is ignored entirely, including its new location.
		if (m_scCacheList.contains(p_cache)) {
			return;
		}
		if (this.isLocked()) {
			LocalizedMessage msg = new LocalizedMessage(XsdMessageBundle.CACHE_RUNTIME_XSD_ERROR_CANNOT_ADD_SCHEMA_TO_LOCKED_CACHE);
			throw new IllegalStateException(msg.getLocalizedMessage());
		}
		m_scCacheList.add(p_cache);
		// The existing caches of this namespace are passed as the included side and the new cache
		// as the includer. So components of each earlier cache are looked up by name in the new
		// cache's provider. Example: caches A then B in "urn:x" yield collisionCheck(A, B).
		ArrayList<SchemaComponentCache> scCacheList = m_scCacheListByNs.get(p_namespace);
		if (scCacheList != null) {
			for (SchemaComponentCache other : m_scCacheListByNs.get(p_namespace)) {
				collisionCheck(other, p_cache, m_collisions);
			}
		} else {
			// First cache for a namespace starts its group; nothing to compare against yet.
			scCacheList = new ArrayList<SchemaComponentCache>();
			m_scCacheListByNs.put(p_namespace, scCacheList);
		}
		if (!scCacheList.contains(p_cache)) {
			scCacheList.add(p_cache);
		}
		if (!m_namespaces.contains(p_namespace)) {
			m_namespaces.add(p_namespace);
		}
		// The combined provider is told which namespace this provider serves.
		m_componentProvider.add(p_cache.getComponentProvider(), p_namespace);
		m_scCacheByLocation.put(p_location, p_cache);
		// Components go through ImportedComponentBag.add, the same path register uses.
		m_componentBag.add(p_cache.getComponents());
	}

	public boolean hasResourceFromLocation(final String _location) {
		return m_scCacheByLocation.containsKey(_location);
	}
	
	public Iterable<String> getLocations() {
		// Key-set view of the location map, so it reflects later additions.
		return m_scCacheByLocation.keySet();
	}

	public SchemaComponentCache getNonChameleonIncludesByLocation(final String _location) {
		// Returns null for any location not added through addInclude.
		return m_nonChameleonIncludesByLocations.get(_location);
	}

	public Iterable<String> getNonChameleonIncludeLocations() {
		return m_nonChameleonIncludesByLocations.keySet();
	}

	// reports every component of the included cache that the includer already provides
	public static void collisionCheck(final SchemaComponentCache p_cacheIncluded, final SchemaComponentCache p_cacheIncluder, final CollisionCatcher p_catcher) {
		final ComponentBag components = p_cacheIncluded.getComponents();
		final ComponentProvider provider = p_cacheIncluder.getComponentProvider();

		// Each of the eight component kinds is looked up by name in the includer's provider. Every
		// hit is passed to the catcher with a kind label, the name, the included definition and
		// then the includer's definition. Names absent from the provider are not reported.
		for (AttributeGroupDefinition x : components.getAttributeGroups()) {
			if (provider.hasAttributeGroup(x.getName())) {
				p_catcher.add("attributeGroup", x.getName(), x, provider.getAttributeGroup(x.getName()));
			}
		}
		for (AttributeDefinition x : components.getAttributes()) {
			if (provider.hasAttribute(x.getName())) {
				AttributeDefinition other = provider.getAttributeDeclaration(x.getName());
				p_catcher.add("attribute", x.getName(), x, other);
			}
		}
		for (ElementDefinition x : components.getElements()) {
			if (provider.hasElement(x.getName())) {
				ElementDefinition other = provider.getElementDeclaration(x.getName());
				p_catcher.add("element", x.getName(), x, other);
			}
		}
		for (ComplexType x : components.getComplexTypes()) {
			if (provider.hasComplexType(x.getName())) {
				ComplexType other = provider.getComplexType(x.getName());
				p_catcher.add("complexType", x.getName(), x, other);
			}
		}
		for (SimpleType x : components.getSimpleTypes()) {
			if (provider.hasSimpleType(x.getName())) {
				SimpleType other = provider.getSimpleType(x.getName());
				p_catcher.add("simpleType", x.getName(), x, other);
			}
		}
		for (IdentityConstraint x : components.getIdentityConstraints()) {
			if (provider.hasIdentityConstraint(x.getName())) {
				IdentityConstraint other = provider.getIdentityConstraint(x.getName());
				p_catcher.add("identityConstraint", x.getName(), x, other);
			}
		}
		for (ModelGroup x : components.getModelGroups()) {
			if (provider.hasModelGroup(x.getName())) {
				ModelGroup other = provider.getModelGroup(x.getName());
				p_catcher.add("modelGroup", x.getName(), x, other);
			}
		}
		for (NotationDefinition x : components.getNotations()) {
			if (provider.hasNotation(x.getName())) {
				NotationDefinition other = provider.getNotationDeclaration(x.getName());
				p_catcher.add("notation", x.getName(), x, other);
			}
		}
	}

	@Override
	public ComponentProvider getComponentProvider() {
		return m_componentProvider;
	}

	@Override
	public ComponentBag getComponents() {
		return m_componentBag;
	}

	@Override
	public Iterable<String> getNamespaces() {
		return m_namespaces;
	}

	@Override
	public boolean isLocked() {
		return m_isLocked;
	}

	@Override
	public synchronized void lock() {
		// One-way: nothing here clears the flag. Only addCache consults it, so declare, define and
		// register calls still succeed after locking.
		m_isLocked = true;
	}

	@Override
	public void declareAttribute(final AttributeDefinition _component) {
		// Declarations go straight into the underlying bag, bypassing both
		// ImportedComponentBag.add and the per-namespace collision check.
		m_componentBag.getComponentBagImpl().add(_component);
	}

	@Override
	public void declareElement(final ElementDefinition _component) {
		m_componentBag.getComponentBagImpl().add(_component);
	}

	@Override
	public void declareNotation(final NotationDefinition _component) {
		m_componentBag.getComponentBagImpl().add(_component);
	}

	@Override
	public void defineAttributeGroup(final AttributeGroupDefinition _component) {
		m_componentBag.getComponentBagImpl().add(_component);
	}

	@Override
	public void defineComplexType(final ComplexType _component) {
		m_componentBag.getComponentBagImpl().add(_component);
	}

	@Override
	public void defineIdentityConstraint(final IdentityConstraint _component) {
		m_componentBag.getComponentBagImpl().add(_component);
	}

	@Override
	public void defineModelGroup(final ModelGroup _component) {
		m_componentBag.getComponentBagImpl().add(_component);
	}

	@Override
	public void defineSimpleType(final SimpleType _component) {
		m_componentBag.getComponentBagImpl().add(_component);
	}

	@Override
	public void register(final ComponentBag _components) {
		// Unlike the declare methods, this goes through ImportedComponentBag.add, as addCache
		// does.
		m_componentBag.add(_components);
	}

}
