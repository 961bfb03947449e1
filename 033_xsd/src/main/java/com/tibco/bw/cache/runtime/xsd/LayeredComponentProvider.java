/*
 * Answers schema component lookups by sending each qualified name's namespace to the list of
 * ComponentProvider instances registered for it and returning the first hit. Providers are
 * registered with add, newest first, and lookups try the exact namespace string and then its
 * normalized URI form. Nested LayeredComponentProvider instances are searched recursively with one
 * shared visited set, so cyclic nesting ends instead of looping. The ur types come from the
 * provider registered first, and unique type names come from a counter shared by all instances.
 */
package com.tibco.bw.cache.runtime.xsd;

import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.xml.namespace.QName;

import org.genxdm.bridgekit.misc.StringToURIParser;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.AttributeGroupDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.NotationDefinition;
import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.constraints.IdentityConstraint;
import org.genxdm.xs.types.AtomicType;
import org.genxdm.xs.types.AtomicUrType;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ComplexUrType;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.SimpleUrType;
import org.genxdm.xs.types.Type;

/**
 * A component provider that queries multiple other component providers.
 */
class LayeredComponentProvider
    implements ComponentProvider
{
	//keyed off the schema targetNamespace
	final HashMap<String, ArrayList<ComponentProvider>> m_providersByNs = new HashMap<String, ArrayList<ComponentProvider>>();
	/**
	 * Per-instance memo from a namespace string to its parsed URI text, guarded by synchronizing
	 * on the map itself. Being a WeakHashMap, an entry can vanish once its key string is no longer
	 * referenced elsewhere, after which it is simply parsed again.
	 */
	private final Map<String, String> uriCache = new WeakHashMap<String, String>();
	ComponentProvider m_firstProvider = null; // used for the ur types; set to the first provider added
	private final String location;

	/**
	 * Selects which ComponentProvider getter or has-method the generic getComponent and
	 * hasComponent dispatch calls. TYPE maps to getTypeDefinition and hasType, so it matches
	 * simple and complex types alike.
	 */
	private enum ComponentType
    {
    	ATOMIC_TYPE,    	
	    ATTRIBUTE,
	    ATTRIBUTE_GROUP,
		COMPLEX_TYPE,
	    SIMPLE_TYPE,
	    TYPE,
	    ELEMENT,
	    MODEL_GROUP,
	    NOTATION,
	    ID_CONSTRAINT
    }

	/**
	 * Leaves location null, which toString then prints as "null".
	 */
	public LayeredComponentProvider() {
		this(null);
	}
	
	public LayeredComponentProvider(final String location) {
		this.location = location;
	}
	
	/**
	 * The clone gets the same first provider and a new map, but that map holds the same ArrayList
	 * objects. Registering a provider for a namespace both already share therefore shows up in
	 * both instances, while a new namespace affects only the clone. Its uriCache starts empty.
	 */
	public LayeredComponentProvider clone() {
		final LayeredComponentProvider cloned = new LayeredComponentProvider(location);
		cloned.m_firstProvider = this.m_firstProvider;
		for(final String nsKey: m_providersByNs.keySet()) {
			cloned.m_providersByNs.put(nsKey, m_providersByNs.get(nsKey));
		}
		return cloned;
	}

	/**
	 * m_firstProvider is set only while the map is still empty, which in the shown code happens
	 * only on the first add. New providers go to index 0 so the latest registration is searched
	 * first, and a provider already in the list (by equals) keeps its old position. Example:
	 * add(A,"urn:x"), add(B,"urn:x"), add(A,"urn:x") leaves [B, A].
	 */
	public void add(final ComponentProvider componentProvider, final String targetNamespace) {
		if (m_providersByNs.isEmpty()) {
			m_firstProvider = componentProvider;
		}
		ArrayList<ComponentProvider> providers = m_providersByNs.get(targetNamespace);
		if (providers == null) {
			providers = new ArrayList<ComponentProvider>();
			m_providersByNs.put(targetNamespace, providers);
		}
		if (!providers.contains(componentProvider)) {
			providers.add(0, componentProvider);
		}
	}

	/**
	 * Falls back to the normalized form only when the exact string has no entry. Returns null when
	 * neither form is registered, and callers treat that as "not found".
	 */
	private ArrayList<ComponentProvider> findProviders(final String targetNamespace) {
		ArrayList<ComponentProvider> providers = m_providersByNs.get(targetNamespace);
		if (providers == null) {
			final String uri = toUri(targetNamespace);
			if (uri != null) {
				providers = m_providersByNs.get(uri);
			}
		}
		return providers;
	}

	// returns the normalized URI form of the namespace, or null if it is empty or already normalized
	private String toUri(final String targetNamespace) {
		String result = null;
		if (targetNamespace != null && targetNamespace.length() > 0) {
			// Read and store under one lock, so that only one parse result is stored per string.
			synchronized (uriCache) {
				result = uriCache.get(targetNamespace);
				if (result == null) {
					result = StringToURIParser.parse(targetNamespace).toString();
					uriCache.put(targetNamespace, result);
				}
			}
			// Returning null when normalization changes nothing lets findProviders skip a second
			// lookup under the same key.
			if (result.equals(targetNamespace)) {
				result = null;
			}
		}
		return result;
	}

	/**
	 * Throws IllegalStateException with a localized message if add was never called, since the ur
	 * types have no other source.
	 */
	private ComponentProvider requireFirstProvider()
	{
		if (m_firstProvider == null)
		{
		    LocalizedMessage lm = new LocalizedMessage(XsdMessageBundle.CACHE_RUNTIME_XSD_ERROR_NO_FIRST_PROVIDER_AVAILABLE);
			throw new IllegalStateException(lm.getLocalizedMessage());
		}
		return m_firstProvider;
	}

	/**
	 * Each public has-method starts with a fresh, empty visited set, so one query never hides
	 * providers from the next.
	 */
	public boolean hasAttribute(final QName qname)
	{
		return hasComponent(qname, ComponentType.ATTRIBUTE, new HashSet<LayeredComponentProvider>());
	}

	public boolean hasAttributeGroup(final QName qname)
	{
		return hasComponent(qname, ComponentType.ATTRIBUTE_GROUP, new HashSet<LayeredComponentProvider>());
	}

	public boolean hasComplexType(final QName qname)
	{
		return hasComponent(qname, ComponentType.COMPLEX_TYPE, new HashSet<LayeredComponentProvider>());
	}

	public boolean hasElement(final QName qname)
	{
		return hasComponent(qname, ComponentType.ELEMENT, new HashSet<LayeredComponentProvider>());
	}

	public boolean hasIdentityConstraint(final QName qname)
	{
		return hasComponent(qname, ComponentType.ID_CONSTRAINT, new HashSet<LayeredComponentProvider>());
	}

	public boolean hasModelGroup(final QName qname)
	{
		return hasComponent(qname, ComponentType.MODEL_GROUP, new HashSet<LayeredComponentProvider>());
	}

	public boolean hasNotation(final QName qname)
	{
		return hasComponent(qname, ComponentType.NOTATION, new HashSet<LayeredComponentProvider>());
	}

	public boolean hasSimpleType(final QName qname)
	{
		return hasComponent(qname, ComponentType.SIMPLE_TYPE, new HashSet<LayeredComponentProvider>());
	}

	public boolean hasType(final QName qname)
	{
		return hasComponent(qname, ComponentType.TYPE, new HashSet<LayeredComponentProvider>());
	}

	/**
	 * Static, so all instances in the class loader share one sequence; the class-level lock keeps
	 * two threads from taking the same number.
	 */
	private static long uniqueNameCounter = 0;
	
	/**
	 * Produces bwtype-0, bwtype-1 and so on in one fixed namespace. The counter starts again from
	 * zero in each new class loader.
	 */
	public QName generateUniqueName() {
		final long next;
		synchronized (LayeredComponentProvider.class) {
			next = uniqueNameCounter ++;
		}
        return new QName("http://genxdm.org/typed/local-types", "bwtype-".concat(Long.toString(next)));
    }
	
	/**
	 * QName lookups, including this one, go through getComponent with a fresh visited set.
	 */
	public AtomicType getAtomicType(final QName qname) {
		return (AtomicType) getComponent(qname, ComponentType.ATOMIC_TYPE, new HashSet<LayeredComponentProvider>());
	}

	/**
	 * Native-type lookups ask each registered provider's own native method in list order and
	 * return the first non-null. No visited set is involved, and an unregistered namespace gives
	 * null.
	 */
	public AtomicType getAtomicType(final NativeType nativeType) {
    	final ArrayList<ComponentProvider> providers = findProviders(nativeType.getNamespaceURI());
    	if (providers != null)
    	{
    		for (final ComponentProvider provider : providers){
    			AtomicType component = provider.getAtomicType(nativeType);
    			if (component != null) {
    				return component;
    			}
    		}
    	}
    	return null;
	}

	/**
	 * All three ur types are delegated to the first registered provider, whatever namespace it was
	 * added under.
	 */
	public AtomicUrType getAtomicUrType() {
		return requireFirstProvider().getAtomicUrType();
	}

	public AttributeDefinition getAttributeDeclaration(final QName qname)
	{
		return (AttributeDefinition) getComponent(qname, ComponentType.ATTRIBUTE, new HashSet<LayeredComponentProvider>());
	}

	public AttributeGroupDefinition getAttributeGroup(final QName qname)
	{
		return (AttributeGroupDefinition) getComponent(qname, ComponentType.ATTRIBUTE_GROUP, new HashSet<LayeredComponentProvider>());
	}

	public ComplexType getComplexType(final QName qname) {
		return (ComplexType) getComponent(qname, ComponentType.COMPLEX_TYPE, new HashSet<LayeredComponentProvider>());
	}

	public ComplexUrType getComplexUrType() {
		return requireFirstProvider().getComplexUrType();
	}

	public ElementDefinition getElementDeclaration(final QName qname)
	{
		return (ElementDefinition) getComponent(qname, ComponentType.ELEMENT, new HashSet<LayeredComponentProvider>());
	}

	public IdentityConstraint getIdentityConstraint(final QName qname)
	{
		return (IdentityConstraint) getComponent(qname, ComponentType.ID_CONSTRAINT, new HashSet<LayeredComponentProvider>());
	}

	public ModelGroup getModelGroup(final QName qname)
	{
		return (ModelGroup) getComponent(qname, ComponentType.MODEL_GROUP, new HashSet<LayeredComponentProvider>());
	}

	public NotationDefinition getNotationDeclaration(final QName qname)
	{
		return (NotationDefinition) getComponent(qname, ComponentType.NOTATION, new HashSet<LayeredComponentProvider>());
	}

	public SimpleType getSimpleType(final QName qname)
	{
		return (SimpleType) getComponent(qname, ComponentType.SIMPLE_TYPE, new HashSet<LayeredComponentProvider>());
	}

	public SimpleType getSimpleType(final NativeType nativeType)
	{
    	final ArrayList<ComponentProvider> providers = findProviders(nativeType.getNamespaceURI());
    	if (providers != null)
    	{
    		for (final ComponentProvider provider : providers){
    			SimpleType component = provider.getSimpleType(nativeType);
    			if (component != null) {
    				return component;
    			}
    		}
    	}
    	return null;
	}

	public SimpleUrType getSimpleUrType() {
		return requireFirstProvider().getSimpleUrType();
	}

	public Type getTypeDefinition(final QName qname)
	{
		return (Type) getComponent(qname, ComponentType.TYPE, new HashSet<LayeredComponentProvider>());
	}

	public Type getTypeDefinition(final NativeType nativeType)
	{
    	ArrayList<ComponentProvider> providers = findProviders(nativeType.getNamespaceURI());
    	if (providers != null)
    	{
    		for (ComponentProvider provider : providers){
    			Type component = provider.getTypeDefinition(nativeType);
    			if (component != null) {
    				return component;
    			}
    		}
    	}
    	return null;
	}
	
	/**
	 * Used for diagnostics; it shows only the location given at construction.
	 */
	public String toString() {
		return new StringBuilder("LayeredComponentProvider for ").append(location).append(" location.").toString();
	}

    /**
     * The visited set is shared across the whole recursion, so a provider already visited answers
     * null. That ends cycles and means a provider reachable by two paths is asked only once.
     * Example: if P holds Q and Q holds P, a lookup on P marks P and asks Q; Q marks itself and
     * asks P, which returns null, so Q moves on to its next provider.
     */
    public SchemaComponent getComponent(final QName qname, final ComponentType type, Set<LayeredComponentProvider> providers)
	{
		Object result = null;
		if (!providers.contains(this))
		{
			providers.add(this);
			final ArrayList<ComponentProvider> componentProviders = findProviders(qname.getNamespaceURI());
			if (componentProviders != null)
			{
				// The loop stops at the first non-null result, so earlier entries, which are the
				// later registrations, shadow later ones that have the same name.
				for (int x = 0; x < componentProviders.size() && result == null; ++x)
				{
                    final ComponentProvider componentProvider = componentProviders.get(x);
					// Nested layered providers get the same visited set through this call. Their
					// public getters would start a fresh set and lose cycle protection.
					if (componentProvider instanceof LayeredComponentProvider)
					{
						result = ((LayeredComponentProvider)componentProvider).getComponent(qname, type, providers);
					}
					else
					{
						switch (type)
						{
						case ATOMIC_TYPE:
							result = componentProvider.getAtomicType(qname);
							break;
						case ATTRIBUTE:
							result = componentProvider.getAttributeDeclaration(qname);
							break;
						case ATTRIBUTE_GROUP:
							result = componentProvider.getAttributeGroup(qname);
							break;
						case COMPLEX_TYPE:
							result = componentProvider.getComplexType(qname);
							break;
						case SIMPLE_TYPE:
							result = componentProvider.getSimpleType(qname);
							break;
						case TYPE:
							result = componentProvider.getTypeDefinition(qname);
							break;
						case ELEMENT:
							result = componentProvider.getElementDeclaration(qname);
							break;
						case MODEL_GROUP:
							result = componentProvider.getModelGroup(qname);
							break;
						case NOTATION:
							result = componentProvider.getNotationDeclaration(qname);
							break;
						case ID_CONSTRAINT:
							result = componentProvider.getIdentityConstraint(qname);
							break;
						// Reached only if a constant is added to ComponentType without a matching
						// case here.
						default:
							throw new IllegalStateException("Unknown internal component type: " + type);
						}
					}
				}
			}
		}
		// Null when the namespace has no providers, when none of them has the component, or when
		// this provider was already visited in the current lookup.
		return (SchemaComponent) result;
	}
	
	/**
	 * Uses the same traversal as getComponent and returns true as soon as any provider, nested or
	 * leaf, reports the component. A nested provider answering false lets the loop go on to the
	 * next entry.
	 */
	protected boolean hasComponent(final QName qname, final ComponentType type, final Set<LayeredComponentProvider> providers)
	{
		boolean result = false;
		if (!providers.contains(this))
		{
			providers.add(this);
			final ArrayList<ComponentProvider> componentProviders = findProviders(qname.getNamespaceURI());
			if (componentProviders != null)
			{
				for (final ComponentProvider componentProvider : componentProviders) {
					if (componentProvider instanceof LayeredComponentProvider) {
						if (((LayeredComponentProvider)componentProvider).hasComponent(qname, type, providers)) {
							result = true;
							break;
						}
					} else {
						switch (type) {
						// None of this class's has-methods passes ATOMIC_TYPE. If it were passed,
						// reaching a leaf provider would throw here.
						case ATOMIC_TYPE:
							throw new IllegalStateException("Illegal internal component type: " + type);
						case ATTRIBUTE:
							result = componentProvider.hasAttribute(qname);
							break;
						case ATTRIBUTE_GROUP:
							result = componentProvider.hasAttributeGroup(qname);
							break;
						case COMPLEX_TYPE:
							result = componentProvider.hasComplexType(qname);
							break;
						case SIMPLE_TYPE:
							result = componentProvider.hasSimpleType(qname);
							break;
						case TYPE:
							result = componentProvider.hasType(qname);
							break;
						case ELEMENT:
							result = componentProvider.hasElement(qname);
							break;
						case MODEL_GROUP:
							result = componentProvider.hasModelGroup(qname);
							break;
						case NOTATION:
							result = componentProvider.hasNotation(qname);
							break;
						case ID_CONSTRAINT:
							result = componentProvider.hasIdentityConstraint(qname);
							break;
						default:
							throw new IllegalStateException("Unknown internal component type: " + type);
						}
						
						// Stops at the first true; a false result is simply overwritten by the
						// next provider's answer.
						if (result) {
							break;
						}
					}
				}
			}
		}
		return result;
	}
}
