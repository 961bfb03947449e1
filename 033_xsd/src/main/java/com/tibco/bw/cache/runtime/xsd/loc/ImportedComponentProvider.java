/*
 * Resolves XML Schema components by qualified name for one schema by chaining lookups: the
 * bootstrap provider first, then the bootstrap bag, then every provider registered for the name's
 * namespace through add. Each public getter starts a fresh visited set and hands it to an overload
 * that carries it down through nested ImportedComponentProvider instances, so cyclic imports end
 * instead of recursing forever. The has* methods answer by running the matching getter.
 * Native-type type definitions skip the chain and map straight onto built-in schema singletons.
 * The only state that changes after construction is the per-namespace provider map, so providers
 * should be added before lookups rely on them.
 */
package com.tibco.bw.cache.runtime.xsd.loc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.namespace.QName;

import org.genxdm.bridgekit.xs.BuiltInSchema;
import org.genxdm.bridgekit.xs.ComponentBagImpl;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.AttributeGroupDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.NotationDefinition;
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
 * Holds the providers of imported components, grouped by namespace
 */
class ImportedComponentProvider implements ComponentProvider
{
	/**
	 * Keyed by namespace URI; each list holds the most recently added provider first because add
	 * inserts at the front, and lookups walk the list in that order.
	 */
	final HashMap<String, ArrayList<ComponentProvider>> m_providersByNs = new HashMap<String, ArrayList<ComponentProvider>>();

	/**
	 * Consulted first by every name lookup, and the sole source for unique names and the ur-types.
	 */
	ComponentProvider		m_bootstrap		= null;

	/**
	 * Consulted second, after the bootstrap provider and before any imported provider.
	 */
	final ComponentBagImpl	m_bootstrapBag;

	/**
	 * Schema location given at construction; it is stored once and never changed.
	 */
	final String			m_location;

	public ImportedComponentProvider(ComponentProvider bootstrap, ComponentBagImpl bag, String location)
	{
		m_bootstrap = bootstrap;
		m_bootstrapBag = bag;
		m_location = location;
	}

	/**
	 * Creates the namespace list on first use and ignores a provider already in it, as judged by
	 * equals. For example, add(A, ns), add(B, ns), add(A, ns) leaves the list as [B, A], so B is
	 * searched before A.
	 */
	public void add(ComponentProvider src, String ns)
	{
		ArrayList<ComponentProvider> providers = m_providersByNs.get(ns);
		if (providers == null)
		{
			providers = new ArrayList<ComponentProvider>();
			m_providersByNs.put(ns, providers);
		}
		if (!providers.contains(src))
		{
			// Inserting at index 0 gives later imports priority over earlier ones for the same
			// namespace.
			providers.add(0, src);
		}
	}

	/**
	 * Returns null when nothing was registered for the namespace; every caller treats that as not
	 * found.
	 */
	private ArrayList<ComponentProvider> getProviders(String ns)
	{
		return m_providersByNs.get(ns);
	}

	@Override
	public boolean hasAttribute(QName name)
	{
		// Runs the full lookup chain, recursion included, so this check costs as much as the
		// getter itself.
		if (getAttributeDeclaration(name) != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean hasAttributeGroup(QName name)
	{
		if (getAttributeGroup(name) != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean hasComplexType(QName name)
	{
		if (getComplexType(name) != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean hasElement(QName name)
	{
		if (getElementDeclaration(name) != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean hasIdentityConstraint(QName name)
	{
		if (getIdentityConstraint(name) != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean hasModelGroup(QName name)
	{
		if (getModelGroup(name) != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean hasNotation(QName name)
	{
		if (getNotationDeclaration(name) != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean hasSimpleType(QName name)
	{
		if (getSimpleType(name) != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean hasType(QName name)
	{
		if (getTypeDefinition(name) != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public QName generateUniqueName()
	{
		// Name generation is delegated entirely, so uniqueness depends on the bootstrap provider
		// alone.
		return m_bootstrap.generateUniqueName();
	}

	@Override
	public AtomicType getAtomicType(QName name)
	{
		// A new set per top-level call keeps one lookup's visited providers from hiding providers
		// in the next lookup.
		return getAtomicType(name, new HashSet<ImportedComponentProvider>());
	}

	public AtomicType getAtomicType(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		// Marking this provider before searching imports stops a cycle: if A imports B and B
		// imports A, B's search skips A and returns instead of calling back into it.
		visitedElements.add(this);
		AtomicType type = null;
		type = m_bootstrap.getAtomicType(name);
		if (type != null)
		{
			return type;
		}
		// The bag lookup is by simple type, so a match counts only when it reports itself atomic;
		// a non-atomic simple type falls through to the imports.
		SimpleType simple = m_bootstrapBag.getSimpleType(name);
		if (simple != null && simple.isAtomicType())
		{
			return (AtomicType) simple;
		}
		// Only providers registered under the name's own namespace are searched; providers for
		// other namespaces are never consulted.
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				// Only ImportedComponentProvider instances are ever added to the set, so other
				// providers are never skipped here and may be queried by several nested providers
				// in one lookup.
				if (!visitedElements.contains(prov))
				{
					// Nested imported providers receive the shared visited set so cycle detection
					// spans the whole import graph; other providers get the plain interface call.
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						type = imp.getAtomicType(name, visitedElements);
					}
					else
					{
						type = prov.getAtomicType(name);
					}
					// The first non-null result wins, so with duplicate definitions the most
					// recently added provider decides.
					if (type != null)
					{
						return type;
					}
				}
			}
		}
		else
		{
			// Reached when no providers exist for the namespace; the fall-through return below
			// covers the case where every provider returned null or was already visited.
			return null;
		}
		return null;
	}

	@Override
	public AtomicType getAtomicType(NativeType nativeType)
	{
		return getAtomicType(nativeType, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * Same chain as the QName variant, except that the namespace comes from the native type and
	 * the second step asks the bootstrap provider, not the bag.
	 */
	public AtomicType getAtomicType(NativeType nativeType, HashSet<ImportedComponentProvider> visitedElements)
	{
		AtomicType type = null;
		visitedElements.add(this);
		type = m_bootstrap.getAtomicType(nativeType);
		if (type != null)
		{
			return type;
		}
		// A simple type from the bootstrap provider counts here only when it is atomic; otherwise
		// the search moves on to the imports.
		SimpleType simple = m_bootstrap.getSimpleType(nativeType);
		if (simple != null && simple.isAtomicType())
		{
			return (AtomicType) simple;
		}
		ArrayList<ComponentProvider> sources = getProviders(nativeType.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						type = imp.getAtomicType(nativeType, visitedElements);
					}
					else
					{
						type = prov.getAtomicType(nativeType);
					}
					if (type != null)
					{
						return type;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public AtomicUrType getAtomicUrType()
	{
		// The atomic ur-type is always taken from the bootstrap provider; imports are never
		// consulted for it.
		return m_bootstrap.getAtomicUrType();
	}

	@Override
	public AttributeDefinition getAttributeDeclaration(QName name)
	{
		return getAttributeDeclaration(name, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * Follows the same bootstrap, bag, then imports chain; the bag's attribute lookup supplies the
	 * second step.
	 */
	public AttributeDefinition getAttributeDeclaration(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		AttributeDefinition result = null;
		result = m_bootstrap.getAttributeDeclaration(name);
		if (result != null)
		{
			return result;
		}
		result = m_bootstrapBag.getAttribute(name);
		if (result != null)
		{
			return result;
		}
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						result = imp.getAttributeDeclaration(name, visitedElements);
					}
					else
					{
						result = prov.getAttributeDeclaration(name);
					}
					if (result != null)
					{
						return result;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public AttributeGroupDefinition getAttributeGroup(QName name)
	{
		return getAttributeGroup(name, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * Same three-step chain and shared visited set as the other name lookups, applied to attribute
	 * groups.
	 */
	public AttributeGroupDefinition getAttributeGroup(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		AttributeGroupDefinition result = null;
		result = m_bootstrap.getAttributeGroup(name);
		if (result != null)
		{
			return result;
		}
		result = m_bootstrapBag.getAttributeGroup(name);
		if (result != null)
		{
			return result;
		}
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						result = imp.getAttributeGroup(name, visitedElements);
					}
					else
					{
						result = prov.getAttributeGroup(name);
					}
					if (result != null)
					{
						return result;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public ComplexType getComplexType(QName name)
	{
		return getComplexType(name, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * Unlike its siblings this overload is private, so outside callers can only start a
	 * complex-type lookup with a fresh visited set.
	 */
	private ComplexType getComplexType(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		ComplexType type = null;
		type = m_bootstrap.getComplexType(name);
		if (type != null)
		{
			return type;
		}
		type = m_bootstrapBag.getComplexType(name);
		if (type != null)
		{
			return type;
		}
		// The lookup path from here on is the same as for the other component kinds, including the
		// first-found, newest-first rule.
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());

		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						type = imp.getComplexType(name, visitedElements);
					}
					else
					{
						type = prov.getComplexType(name);
					}
					if (type != null)
					{
						return type;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public ComplexUrType getComplexUrType()
	{
		// Always answered by the bootstrap provider, never by imports or the bag.
		return m_bootstrap.getComplexUrType();
	}

	@Override
	public ElementDefinition getElementDeclaration(QName name)
	{
		return getElementDeclaration(name, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * Element lookups use the bag's element accessor as the second step; a result from the
	 * bootstrap provider shadows any element of the same name in the bag or imports.
	 */
	public ElementDefinition getElementDeclaration(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		ElementDefinition element = m_bootstrap.getElementDeclaration(name);
		if (element != null)
		{
			return element;
		}
		element = m_bootstrapBag.getElement(name);
		if (element != null)
		{
			return element;
		}
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						element = imp.getElementDeclaration(name, visitedElements);
					}
					else
					{
						element = prov.getElementDeclaration(name);
					}
					if (element != null)
					{
						return element;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public IdentityConstraint getIdentityConstraint(QName name)
	{
		return getIdentityConstraint(name, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * Identity constraints go through the same chain; the visited set is shared across nested
	 * providers exactly as for elements.
	 */
	public IdentityConstraint getIdentityConstraint(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		IdentityConstraint result = null;
		result = m_bootstrap.getIdentityConstraint(name);
		if (result != null)
		{
			return result;
		}
		result = m_bootstrapBag.getIdentityConstraint(name);
		if (result != null)
		{
			return result;
		}
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						result = imp.getIdentityConstraint(name, visitedElements);
					}
					else
					{
						result = prov.getIdentityConstraint(name);
					}
					if (result != null)
					{
						return result;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public ModelGroup getModelGroup(QName name)
	{
		return getModelGroup(name, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * Model groups resolve through bootstrap, bag, then namespace imports, returning the first
	 * non-null match.
	 */
	public ModelGroup getModelGroup(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		ModelGroup result = null;
		result = m_bootstrap.getModelGroup(name);
		if (result != null)
		{
			return result;
		}
		result = m_bootstrapBag.getModelGroup(name);
		if (result != null)
		{
			return result;
		}
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						result = imp.getModelGroup(name, visitedElements);
					}
					else
					{
						result = prov.getModelGroup(name);
					}
					if (result != null)
					{
						return result;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public NotationDefinition getNotationDeclaration(QName name)
	{
		return getNotationDeclaration(name, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * Notations use the bag's notation accessor as the second step and then the same per-namespace
	 * search.
	 */
	public NotationDefinition getNotationDeclaration(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		NotationDefinition result = null;
		result = m_bootstrap.getNotationDeclaration(name);
		if (result != null)
		{
			return result;
		}
		result = m_bootstrapBag.getNotation(name);
		if (result != null)
		{
			return result;
		}
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						result = imp.getNotationDeclaration(name, visitedElements);
					}
					else
					{
						result = prov.getNotationDeclaration(name);
					}
					if (result != null)
					{
						return result;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public SimpleType getSimpleType(QName name)
	{
		return getSimpleType(name, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * Name-based simple-type lookup; unlike the atomic variant it accepts any simple type from the
	 * bag without checking atomicity.
	 */
	public SimpleType getSimpleType(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		SimpleType simpleType = m_bootstrap.getSimpleType(name);
		if (simpleType != null)
		{
			return simpleType;
		}
		simpleType = m_bootstrapBag.getSimpleType(name);
		if (simpleType != null)
		{
			return simpleType;
		}
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						simpleType = imp.getSimpleType(name, visitedElements);
					}
					else
					{
						simpleType = prov.getSimpleType(name);
					}
					if (simpleType != null)
					{
						return simpleType;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public SimpleType getSimpleType(NativeType nativeType)
	{
		return getSimpleType(nativeType, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * The second step differs from the QName variant: instead of the bag it uses this class's own
	 * native-type mapping to built-in types.
	 */
	public SimpleType getSimpleType(NativeType nativeType, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		SimpleType simpleType = m_bootstrap.getSimpleType(nativeType);
		if (simpleType != null)
		{
			return simpleType;
		}
		// The switch below throws AssertionError for a constant it does not list, and that error
		// leaves this method unhandled.
		final Type type = getTypeDefinition(nativeType);
		// When the built-in result is not a SimpleType, the lookup continues to the providers
		// registered for the native type's namespace.
		if (type instanceof SimpleType)
		{
			return (SimpleType) type;
		}
		ArrayList<ComponentProvider> sources = getProviders(nativeType.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						simpleType = imp.getSimpleType(nativeType, visitedElements);
					}
					else
					{
						simpleType = prov.getSimpleType(nativeType);
					}
					if (simpleType != null)
					{
						return simpleType;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public SimpleUrType getSimpleUrType()
	{
		// Delegated like the other ur-types, so every ur-type comes from the same bootstrap
		// source.
		return m_bootstrap.getSimpleUrType();
	}

	@Override
	public Type getTypeDefinition(QName name)
	{
		return getTypeDefinition(name, new HashSet<ImportedComponentProvider>());
	}

	/**
	 * General type lookup; the bag's type accessor returns either simple or complex types, so the
	 * result may be of either kind.
	 */
	public Type getTypeDefinition(QName name, HashSet<ImportedComponentProvider> visitedElements)
	{
		visitedElements.add(this);
		Type result = null;
		result = m_bootstrap.getTypeDefinition(name);
		if (result != null)
		{
			return result;
		}
		result = m_bootstrapBag.getType(name);
		if (result != null)
		{
			return result;
		}
		ArrayList<ComponentProvider> sources = getProviders(name.getNamespaceURI());
		if (sources != null)
		{
			for (ComponentProvider prov : sources)
			{
				if (!visitedElements.contains(prov))
				{
					if (prov instanceof ImportedComponentProvider)
					{
						ImportedComponentProvider imp = (ImportedComponentProvider) prov;
						// Recursing with the shared set means each nested imported provider is
						// searched at most once per top-level lookup.
						result = imp.getTypeDefinition(name, visitedElements);
					}
					else
					{
						result = prov.getTypeDefinition(name);
					}
					if (result != null)
					{
						return result;
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	@Override
	public Type getTypeDefinition(NativeType nativeType)
	{
		// Consults neither the bootstrap provider, the bag nor the imports: every listed constant
		// maps directly to the shared built-in schema instance, so the result does not depend on
		// which schemas were added.
		switch (nativeType)
		{
		case ANY_TYPE:
			return BuiltInSchema.SINGLETON.ANY_COMPLEX_TYPE;
		case ANY_SIMPLE_TYPE:
			return BuiltInSchema.SINGLETON.ANY_SIMPLE_TYPE;
		case ANY_ATOMIC_TYPE:
			return BuiltInSchema.SINGLETON.ANY_ATOMIC_TYPE;
		case UNTYPED:
			return BuiltInSchema.SINGLETON.UNTYPED;
		case UNTYPED_ATOMIC:
			return BuiltInSchema.SINGLETON.UNTYPED_ATOMIC;
		case STRING:
			return BuiltInSchema.SINGLETON.STRING;
		case BOOLEAN:
			return BuiltInSchema.SINGLETON.BOOLEAN;
		case DATE:
			return BuiltInSchema.SINGLETON.DATE;
		case DATETIME:
			return BuiltInSchema.SINGLETON.DATETIME;
		case TIME:
			return BuiltInSchema.SINGLETON.TIME;
		case GYEARMONTH:
			return BuiltInSchema.SINGLETON.GYEARMONTH;
		case GYEAR:
			return BuiltInSchema.SINGLETON.GYEAR;
		case GMONTHDAY:
			return BuiltInSchema.SINGLETON.GMONTHDAY;
		case GDAY:
			return BuiltInSchema.SINGLETON.GDAY;
		case GMONTH:
			return BuiltInSchema.SINGLETON.GMONTH;
		case DURATION:
			return BuiltInSchema.SINGLETON.DURATION;
		case BASE64_BINARY:
			return BuiltInSchema.SINGLETON.BASE64_BINARY;
		case HEX_BINARY:
			return BuiltInSchema.SINGLETON.HEX_BINARY;
		case ANY_URI:
			return BuiltInSchema.SINGLETON.ANY_URI;
		case QNAME:
			return BuiltInSchema.SINGLETON.QNAME;
		case NOTATION:
			return BuiltInSchema.SINGLETON.NOTATION;
		case DOUBLE:
			return BuiltInSchema.SINGLETON.DOUBLE;
		case FLOAT:
			return BuiltInSchema.SINGLETON.FLOAT;
		case DECIMAL:
			return BuiltInSchema.SINGLETON.DECIMAL;
		case INTEGER:
			return BuiltInSchema.SINGLETON.INTEGER;
		case NON_POSITIVE_INTEGER:
			return BuiltInSchema.SINGLETON.NON_POSITIVE_INTEGER;
		case NEGATIVE_INTEGER:
			return BuiltInSchema.SINGLETON.NEGATIVE_INTEGER;
		case LONG:
			return BuiltInSchema.SINGLETON.LONG;
		case INT:
			return BuiltInSchema.SINGLETON.INT;
		case SHORT:
			return BuiltInSchema.SINGLETON.SHORT;
		case BYTE:
			return BuiltInSchema.SINGLETON.BYTE;
		case NON_NEGATIVE_INTEGER:
			return BuiltInSchema.SINGLETON.NON_NEGATIVE_INTEGER;
		case UNSIGNED_LONG:
			return BuiltInSchema.SINGLETON.UNSIGNED_LONG;
		case UNSIGNED_INT:
			return BuiltInSchema.SINGLETON.UNSIGNED_INT;
		case UNSIGNED_SHORT:
			return BuiltInSchema.SINGLETON.UNSIGNED_SHORT;
		case UNSIGNED_BYTE:
			return BuiltInSchema.SINGLETON.UNSIGNED_BYTE;
		case POSITIVE_INTEGER:
			return BuiltInSchema.SINGLETON.POSITIVE_INTEGER;
		case NORMALIZED_STRING:
			return BuiltInSchema.SINGLETON.NORMALIZED_STRING;
		case TOKEN:
			return BuiltInSchema.SINGLETON.TOKEN;
		case LANGUAGE:
			return BuiltInSchema.SINGLETON.LANGUAGE;
		case NMTOKEN:
			return BuiltInSchema.SINGLETON.NMTOKEN;
		case NAME:
			return BuiltInSchema.SINGLETON.NAME;
		case NCNAME:
			return BuiltInSchema.SINGLETON.NCNAME;
		case ID:
			return BuiltInSchema.SINGLETON.ID;
		case IDREF:
			return BuiltInSchema.SINGLETON.IDREF;
		case ENTITY:
			return BuiltInSchema.SINGLETON.ENTITY;
		case DURATION_YEARMONTH:
			return BuiltInSchema.SINGLETON.DURATION_YEARMONTH;
		case DURATION_DAYTIME:
			return BuiltInSchema.SINGLETON.DURATION_DAYTIME;
		case IDREFS:
			return BuiltInSchema.SINGLETON.IDREFS;
		case NMTOKENS:
			return BuiltInSchema.SINGLETON.NMTOKENS;
		case ENTITIES:
			return BuiltInSchema.SINGLETON.ENTITIES;
		// A NativeType constant without a case above raises AssertionError instead of returning
		// null, so a new constant must be given its own case here.
		default:
			throw new AssertionError(nativeType);
		}
	}
}
