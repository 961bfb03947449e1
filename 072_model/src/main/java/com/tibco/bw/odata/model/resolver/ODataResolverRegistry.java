/*
 * Holds one process-wide registry of the resolvers used to look up OData model elements and
 * referenced documents. Each element resolver slot is filled lazily with its default
 * implementation the first time it is asked for, unless a replacement was set earlier. Reference
 * resolvers are kept apart, keyed by their id, and the registry built by getInstance starts with
 * the relative-URI resolver already registered. All access goes through synchronized methods.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.resolver.impl.ActionResolverImpl;
import com.tibco.bw.odata.model.resolver.impl.ComplexTypeResolverImpl;
import com.tibco.bw.odata.model.resolver.impl.EntityContainerResolverImpl;
import com.tibco.bw.odata.model.resolver.impl.EntitySetResolverImpl;
import com.tibco.bw.odata.model.resolver.impl.EntityTypeResolverImpl;
import com.tibco.bw.odata.model.resolver.impl.FunctionResolverImpl;
import com.tibco.bw.odata.model.resolver.impl.PrimitiveTypeResolverImpl;
import com.tibco.bw.odata.model.resolver.impl.PropertyResolverImpl;
import com.tibco.bw.odata.model.resolver.impl.ReferenceResolverForRelativeURI;
import com.tibco.bw.odata.model.resolver.impl.TermResolverImpl;
import com.tibco.bw.odata.model.resolver.impl.TypeResolverImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public class ODataResolverRegistry {
	private static ODataResolverRegistry instance;

	/**
	 * The relative-URI reference resolver is registered only when this method creates the
	 * registry; a registry installed through set gets none automatically. getInstance and set lock
	 * on the class, while the instance methods lock the registry object itself, so the two groups
	 * do not exclude each other.
	 */
	public static synchronized ODataResolverRegistry getInstance() {
		if (instance == null) {
			instance = new ODataResolverRegistry();
			instance.registerReferenceResolver(ReferenceResolverForRelativeURI.INSTANCE);
		}
		return instance;
	}

	/**
	 * Replaces the shared registry; passing null makes the next getInstance call build a fresh
	 * default one.
	 */
	public static synchronized void set(ODataResolverRegistry registry) {
		instance = registry;
	}

	private static ReferenceResolver[] EMPTY_REFERENCE_RESOLVERS = new ReferenceResolver[0];

	protected EntityContainerResolver entityContainerResolver;
	protected EntitySetResolver entitySetResolver;
	protected ActionResolver actionResolver;
	protected FunctionResolver functionResolver;
	protected TypeResolver typeResolver;
	protected PrimitiveTypeResolver primitiveTypeResolver;
	protected ComplexTypeResolver complexTypeResolver;
	protected EntityTypeResolver entityTypeResolver;
	protected PropertyResolver propertyResolver;
	protected TermResolver termResolver;

	/**
	 * LinkedHashMap keeps registration order, so resolvers come back in the order their ids were
	 * first registered; registering an id again replaces the resolver but keeps its place.
	 */
	protected Map<String, ReferenceResolver> idToReferenceResolverMap = new LinkedHashMap<String, ReferenceResolver>();

	/**
	 * Setting a slot to null through its setter does not leave it empty, because the next getter
	 * call creates the default implementation again; every resolver getter in this class works
	 * this way.
	 */
	public synchronized EntityContainerResolver getEntityContainerResolver() {
		if (entityContainerResolver == null) {
			entityContainerResolver = new EntityContainerResolverImpl();
		}
		return entityContainerResolver;
	}

	public synchronized void setEntityContainerResolver(EntityContainerResolver entityContainerResolver) {
		this.entityContainerResolver = entityContainerResolver;
	}

	public synchronized EntitySetResolver getEntitySetResolver() {
		if (entitySetResolver == null) {
			entitySetResolver = new EntitySetResolverImpl();
		}
		return entitySetResolver;
	}

	public synchronized void setEntitySetResolver(EntitySetResolver entitySetResolver) {
		this.entitySetResolver = entitySetResolver;
	}

	public synchronized ActionResolver getActionResolver() {
		if (actionResolver == null) {
			actionResolver = new ActionResolverImpl();
		}
		return actionResolver;
	}

	public synchronized void setActionResolver(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	public synchronized FunctionResolver getFunctionResolver() {
		if (functionResolver == null) {
			functionResolver = new FunctionResolverImpl();
		}
		return functionResolver;
	}

	public synchronized void setFunctionResolver(FunctionResolver functionResolver) {
		this.functionResolver = functionResolver;
	}

	public synchronized TypeResolver getTypeResolver() {
		if (typeResolver == null) {
			typeResolver = new TypeResolverImpl();
		}
		return typeResolver;
	}

	public synchronized void setTypeResolver(TypeResolver typeResolver) {
		this.typeResolver = typeResolver;
	}

	public synchronized PrimitiveTypeResolver getPrimitiveTypeResolver() {
		if (primitiveTypeResolver == null) {
			primitiveTypeResolver = new PrimitiveTypeResolverImpl();
		}
		return primitiveTypeResolver;
	}

	public synchronized void setPrimitiveTypeResolver(PrimitiveTypeResolver primitiveTypeResolver) {
		this.primitiveTypeResolver = primitiveTypeResolver;
	}

	public synchronized ComplexTypeResolver getComplexTypeResolver() {
		if (complexTypeResolver == null) {
			complexTypeResolver = new ComplexTypeResolverImpl();
		}
		return complexTypeResolver;
	}

	public synchronized void setComplexTypeResolver(ComplexTypeResolver complexTypeResolver) {
		this.complexTypeResolver = complexTypeResolver;
	}

	public synchronized EntityTypeResolver getEntityTypeResolver() {
		if (entityTypeResolver == null) {
			entityTypeResolver = new EntityTypeResolverImpl();
		}
		return entityTypeResolver;
	}

	public synchronized void setEntityTypeResolver(EntityTypeResolver entityTypeResolver) {
		this.entityTypeResolver = entityTypeResolver;
	}

	public synchronized PropertyResolver getPropertyResolver() {
		if (propertyResolver == null) {
			propertyResolver = new PropertyResolverImpl();
		}
		return propertyResolver;
	}

	public synchronized void setPropertyResolver(PropertyResolver propertyResolver) {
		this.propertyResolver = propertyResolver;
	}

	public synchronized TermResolver getTermResolver() {
		if (termResolver == null) {
			termResolver = new TermResolverImpl();
		}
		return termResolver;
	}

	public synchronized void setTermResolver(TermResolver termResolver) {
		this.termResolver = termResolver;
	}

	public synchronized ReferenceResolver[] getReferenceResolvers() {
		// Returns a new array copied from the map, so callers may keep or change it without
		// affecting the registry; with nothing registered it is an empty array.
		ReferenceResolver[] referenceResolvers = idToReferenceResolverMap.values().toArray(new ReferenceResolver[idToReferenceResolverMap.size()]);

		if (referenceResolvers == null) {
			referenceResolvers = EMPTY_REFERENCE_RESOLVERS;
		}

		return referenceResolvers;
	}

	public synchronized void registerReferenceResolver(ReferenceResolver resolver) {
		if (resolver == null) {
			return;
		}
		// The id from getId is the key, so a second resolver with the same id replaces the first;
		// a null resolver is ignored.
		idToReferenceResolverMap.put(resolver.getId(), resolver);
	}

	/**
	 * Removing an id that is not registered does nothing.
	 */
	public synchronized void unregisterReferenceResolver(String resolverId) {
		idToReferenceResolverMap.remove(resolverId);
	}

	/**
	 * Removes whatever resolver is registered under this resolver's id, even if that is a
	 * different object.
	 */
	public synchronized void unregisterReferenceResolver(ReferenceResolver resolver) {
		if (resolver == null) {
			return;
		}
		idToReferenceResolverMap.remove(resolver.getId());
	}
}
