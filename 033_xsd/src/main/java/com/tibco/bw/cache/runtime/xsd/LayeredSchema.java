/*
 * Combines several schema component caches into one read view, and the first cache added acts as
 * the top layer. Every declaration, definition and register call goes to that top layer, after a
 * check that it is still unlocked. Each add merges the layer's components into a
 * LayeredComponentBag that reports clashes to m_collisions. It also files the layer under every
 * namespace it contributes and adds the layer's component provider per namespace. Only the first
 * layer may be unlocked, and once this schema is locked no further layer can be added; clone
 * builds a separate index over the same layers.
 */
package com.tibco.bw.cache.runtime.xsd;

import com.tibco.bw.cache.runtime.resolution.Collision;
import com.tibco.bw.cache.runtime.resolution.CollisionCatcher;
import com.tibco.bw.cache.runtime.resolution.DefaultCollisionCatcher;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

public final class LayeredSchema implements SchemaComponentCache
{
    /**
     * Merged view of every layer's components; clashes between layers are handed to m_collisions.
     */
    final LayeredComponentBag m_componentBag;
    private final LayeredComponentProvider componentProvider;

    final String m_targetNamespace;
    final CollisionCatcher m_collisions;
    final String m_location;
    /**
     * Union of the namespaces of all layers plus any given through addExtraNamespaces; this is the
     * set getNamespaces returns.
     */
    final HashSet<String> m_namespaces = new HashSet<String>();
    /**
     * Layers in the order added, where index 0 is the top layer that the declare, define and
     * register methods write to, so those methods need at least one layer or get(0) throws
     * IndexOutOfBoundsException.
     */
    final ArrayList<SchemaComponentCache> m_bridges = new ArrayList<SchemaComponentCache>();
    /**
     * Maps each namespace to the layers that supply it, with each layer at most once per list.
     */
    final HashMap<String, ArrayList<SchemaComponentCache>> m_bridgesByNs = new HashMap<String, ArrayList<SchemaComponentCache>>();
    /**
     * Filled only by addLocation and read only by hasResourceFromLocation.
     */
    final HashSet<String> m_seenLocations = new HashSet<String>();
    

    /**
     * Construct a layered schema
     * @param top the top baseLayer
     * @param topLocation the source location URI
     * @param fillGaps collision mode passed to the layered component bag
     */
    public LayeredSchema(final SchemaComponentCache top, final String topLocation, final boolean fillGaps)
	{
        this(top, topLocation, null, fillGaps);
	}
    
    /**
     * Construct a layered schema
     * @param top the top baseLayer
     * @param top_location the source location URI
     * @param namespace the target namespace of this schema
     * @param fillGaps collision mode passed to the layered component bag
     */
    public LayeredSchema(final SchemaComponentCache top, final String top_location, final String namespace, final boolean fillGaps)
    {
    	m_location = top_location;
    	m_targetNamespace = namespace;

        m_collisions = new DefaultCollisionCatcher();
    	m_componentBag = new LayeredComponentBag(m_collisions, fillGaps);
        componentProvider = new LayeredComponentProvider(m_location);

    	// Runs last, so the bag, provider and catcher already exist when the top is indexed. A
    	// null top leaves the schema with no layers, and the top may be unlocked because add skips
    	// the lock check while m_bridges is empty.
    	add(top);
    }
    
    public LayeredSchema(final SchemaComponentCache top)
    {
    	this(top, null, null, false);
    }
    
    // ==================================================
    // Copy Constructor
    // ==================================================
    private LayeredSchema(final LayeredSchema copy, final boolean fillGaps)
    {
        this.m_location = copy.m_location;
        this.m_targetNamespace = copy.m_targetNamespace;

        // doesn't need to be deep copied
        for(final SchemaComponentCache bridge : copy.m_bridges)
        	m_bridges.add(bridge);

        m_collisions = new DefaultCollisionCatcher();
        // Only the copy's own collisions are taken here; getCollisions() reaches those of nested
        // layered schemas through the shared layers.
        m_collisions.addAll(copy.m_collisions.getCollisions()); 
        m_componentBag = new LayeredComponentBag(m_collisions, fillGaps);
        // The original's merged bag becomes the content of the new bag, which uses the caller's
        // fillGaps mode.
        m_componentBag.add(copy.m_componentBag);
        componentProvider = copy.componentProvider.clone();

    	for(final String namespace : copy.m_namespaces)
    		this.m_namespaces.add(namespace);

    	for(final String namespace : copy.m_bridgesByNs.keySet())
    		this.m_bridgesByNs.put(namespace, new ArrayList<SchemaComponentCache>(copy.m_bridgesByNs.get(namespace)));

    	for(final String location : copy.m_seenLocations)
    		this.m_seenLocations.add(location);
    }

    /** copy this layered schema
     * @param overwrite true if overlapping declaration replace allowed in the copy
     * @return a copy of this layered schema
     */
    public LayeredSchema clone(final boolean overwrite)
    {
		// The copy starts unlocked even when this schema is locked, because m_isLocked is not
		// carried over.
		return new LayeredSchema(this, overwrite);
    }

    public List<SchemaComponentCache> getSchemaComponentCacheList(final String namespace)
    {
    	// Returns the live list, or null for a namespace that no layer supplied.
    	return m_bridgesByNs.get(namespace);
    }
    
    public SchemaComponentCache getTopLevelSchemaComponentCache()
    {
    	if ((m_bridges != null) && !m_bridges.isEmpty())
    		return m_bridges.get(0);
    	else
    		return null;
    }
    
    public List<Collision> getCollisions()
    {
    	final ArrayList<Collision> collisions = new ArrayList<Collision>();
    	
    	for(final Collision anomoly : m_collisions.getCollisions())
    		collisions.add(anomoly);
    	
    	// Nested layered schemas are walked recursively, so the result lists this schema's own
    	// collisions first and then each nested layer's, in layer order.
    	for(final SchemaComponentCache bridge : m_bridges)
    		if (bridge instanceof LayeredSchema)
    			collisions.addAll(((LayeredSchema)bridge).getCollisions());

    	return collisions;
    }
    
    public void addExtraNamespaces(final Iterable<String> nsset)
    {
    	for(final String ns : nsset)
    		m_namespaces.add(ns);
    }
    
    public synchronized void add(final SchemaComponentCache _bridge)
    {
    	if (_bridge != null)
    	{
    		if (isLocked())
    		{
    			final LocalizedMessage msg = new LocalizedMessage(XsdMessageBundle.CACHE_RUNTIME_XSD_ERROR_CANNOT_ADD_SCHEMA_TO_LOCKED_CACHE);
    			throw new IllegalStateException(msg.getLocalizedMessage());
    		}

    		// Only the very first layer may still be open; every later layer must already be
    		// locked.
    		if (!_bridge.isLocked() && !m_bridges.isEmpty())
    		{
    			final LocalizedMessage msg = new LocalizedMessage(XsdMessageBundle.CACHE_RUNTIME_XSD_ERROR_CAN_ONLY_ADD_LOCKED_SCHEMA);
    			throw new IllegalStateException(msg.getLocalizedMessage());
    		}

	    	// avoid circular reference
	    	if (m_bridges.contains(_bridge))
	    		return;

    		m_bridges.add(_bridge);

    		addStuff(_bridge);
    	}
    }

    protected void addStuff(final SchemaComponentCache _bridge)
    {
	    // Namespaces come from both the set returned by the merged bag's add and the layer's own
	    // namespace list, so namespaces the layer reports are indexed even if that set lacks them.
	    final Set<String> namespaces = m_componentBag.add(_bridge.getComponents());

    	for(final String namespace : _bridge.getNamespaces())
	    	if (!namespaces.contains(namespace))
	    		namespaces.add(namespace);

    	for(final String namespace : namespaces)
    	{
			ArrayList<SchemaComponentCache> list = m_bridgesByNs.get(namespace);
	
			if (list == null)
			{
				list = new ArrayList<SchemaComponentCache>();
				m_bridgesByNs.put(namespace, list);
			}
	
			if (!list.contains(_bridge))
				list.add(_bridge);

			if (!m_namespaces.contains(namespace))
				m_namespaces.add(namespace);

			// The provider is added once per namespace, so a layer contributing three namespaces
			// is added to componentProvider three times.
			componentProvider.add(_bridge.getComponentProvider(), namespace);
    	}
    }

	public boolean hasResourceFromLocation(final String location)
    {
		return m_seenLocations.contains(location);
    }
    
    public void addLocation(final String location)
    {
    	m_seenLocations.add(location);
    }
    
    @Override
    public void declareAttribute(final AttributeDefinition value)
    {
    	// Writes go straight to the top layer, and only that layer's lock is checked here, not
    	// m_isLocked.
    	final SchemaComponentCache bridge = m_bridges.get(0);
    	assertUnlocked(bridge);
    	bridge.declareAttribute(value);
    }

    @Override
    public void declareElement(final ElementDefinition value)
    {
    	final SchemaComponentCache bridge = m_bridges.get(0);
    	assertUnlocked(bridge);
    	bridge.declareElement(value);
    }

    @Override
    public void declareNotation(final NotationDefinition value)
    {
    	final SchemaComponentCache bridge = m_bridges.get(0);
    	assertUnlocked(bridge);
    	bridge.declareNotation(value);
    }

    @Override
    public void defineAttributeGroup(final AttributeGroupDefinition value)
    {
    	final SchemaComponentCache bridge = m_bridges.get(0);
    	assertUnlocked(bridge);
    	bridge.defineAttributeGroup(value);
    }

    @Override
    public void defineComplexType(final ComplexType value)
    {
    	final SchemaComponentCache bridge = m_bridges.get(0);
    	assertUnlocked(bridge);
    	bridge.defineComplexType(value);
    }

    @Override
    public void defineIdentityConstraint(final IdentityConstraint value)
    {
    	final SchemaComponentCache bridge = m_bridges.get(0);
    	assertUnlocked(bridge);
    	bridge.defineIdentityConstraint(value);
    }

    @Override
    public void defineModelGroup(final ModelGroup value)
    {
    	final SchemaComponentCache bridge = m_bridges.get(0);
    	assertUnlocked(bridge);
    	bridge.defineModelGroup(value);
    }

    @Override
    public void defineSimpleType(final SimpleType value)
    {
    	final SchemaComponentCache bridge = m_bridges.get(0);
    	assertUnlocked(bridge);
    	bridge.defineSimpleType(value);
    }

	@Override
	public ComponentProvider getComponentProvider()
	{
		return componentProvider;
	}

	@Override
	public ComponentBag getComponents()
	{
		return m_componentBag;
	}

	@Override
	public Iterable<String> getNamespaces()
	{
		return m_namespaces;
	}

	boolean m_isLocked = false;

	@Override
	public boolean isLocked()
	{
		return m_isLocked;
	}

	@Override
	public synchronized void lock()
	{
		// Sets only this schema's flag, which makes add reject every later layer; the layers keep
		// their own lock state.
		m_isLocked = true;
	}

	protected void assertUnlocked(final SchemaComponentCache bridge)
	{
    	if (bridge.isLocked())
		{
			final LocalizedMessage msg = new LocalizedMessage(XsdMessageBundle.CACHE_RUNTIME_XSD_ERROR_SCHEMA_IS_LOCKED);
    		throw new IllegalStateException(msg.getLocalizedMessage());
		}
	}

	@Override
	public void register(final ComponentBag componentBag)
	{
		if (componentBag != null)
		{
	    	// The top layer's namespaces are snapshotted before registering, so that only
	    	// namespaces the register call newly adds are indexed below.
	    	final SchemaComponentCache bridge = m_bridges.get(0);
	    	assertUnlocked(bridge);
	    	final HashSet<String> namespaces = new HashSet<String>();
	    	for(final String mightBeNew : bridge.getNamespaces())
	    		namespaces.add(mightBeNew);
	    	// The bag is merged into this schema's view as well as stored in the top layer.
	    	m_componentBag.add(componentBag);
	    	bridge.register(componentBag);
	    	for(final String mightBeNew : bridge.getNamespaces())
	    	{
	    		if (!namespaces.contains(mightBeNew))
	    		{
	    			ArrayList<SchemaComponentCache> list = m_bridgesByNs.get(mightBeNew);
	
	    			if (list == null)
	    			{
	    				list = new ArrayList<SchemaComponentCache>();
	    				m_bridgesByNs.put(mightBeNew, list);
	    			}
	
	    			if (!list.contains(bridge))
	    				list.add(bridge);
	
	    			if (!m_namespaces.contains(mightBeNew))
	    				m_namespaces.add(mightBeNew);

	        		componentProvider.add(bridge.getComponentProvider(), mightBeNew);
	    		}
	    	}
		}
	}

	public String getLocation()
	{
		return m_location;
	}
	
	@Override
	public String toString()
	{
		// The location is null for schemas built with the one-argument constructor.
		return getLocation(); 
	}
}
