/*
 * Merges schema components from any number of bags into one ComponentBagImpl, which has one name
 * lookup per component kind. When an incoming component has the same name as a stored one but is a
 * different object, the clash is reported to the CollisionCatcher if one was given. In that case
 * the incoming component goes to the store only when the constructor's fillGaps flag was true. The
 * getters return the store's contents, so callers see the result of every add so far.
 */
package com.tibco.bw.cache.runtime.xsd.loc;

import com.tibco.bw.cache.runtime.resolution.CollisionCatcher;

import org.genxdm.bridgekit.xs.ComponentBagImpl;
import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.AttributeGroupDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.NotationDefinition;
import org.genxdm.xs.constraints.IdentityConstraint;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

public final class ImportedComponentBag implements ComponentBag
{
    private final ComponentBagImpl impl = new ComponentBagImpl();
    /**
     * May be null, in which case add still merges components but reports no clashes.
     */
    private final CollisionCatcher collisions;
    /**
     * Set from the constructor's fillGaps argument; when true, a clashing component is handed to
     * the store.
     */
    private final boolean replace;
    
    public ImportedComponentBag(final CollisionCatcher collisions, final boolean fillGaps)
    {
        this.collisions = collisions;
        this.replace = fillGaps;
    }

    /**
     * Gives package code direct access to the store, bypassing the clash checks in add.
     */
    protected ComponentBagImpl getComponentBagImpl()
    {
    	return impl;
    }
        
    // A different component under an existing name is reported as a collision
    // and only replaces the existing one when replace is set.
    public void add(final ComponentBag bag)
    {
        // Kinds are merged in a fixed order, from attribute groups first to notations last, so the
        // clash reports of one call arrive in that order.
        for(final AttributeGroupDefinition nu : bag.getAttributeGroups())
        {
            final AttributeGroupDefinition old = impl.getAttributeGroup(nu.getName());
            
            if (old != null)
            {
                // Compares by identity rather than equals, so re-adding the very same object is
                // silent, while a distinct object with the same name counts as a clash even if
                // equal.
                if (old != nu)
                {
                    if (collisions != null)
                        collisions.add("attributeGroup", nu.getName(), old, nu);
                    if (this.replace)
                        impl.add(nu);
                }
            }
            else
                impl.add(nu);
        }

    	for(final AttributeDefinition nu : bag.getAttributes())
        {
            // Two components with one name inside the same incoming bag also clash, because the
            // first is already stored when the second is checked.
            final AttributeDefinition old = impl.getAttribute(nu.getName());
            
            if (old != null)
            {
                if (old != nu)
                {
                    if (collisions != null)
                        collisions.add("attribute", nu.getName(), old, nu);
                    if (this.replace)
                        impl.add(nu);
                }
            }
            else
                impl.add(nu);
        }
        
        // Example: one bag supplies element E1 named item, then a second bag brings a different
        // object E2 named item, giving collisions.add("element", item, E1, E2). With replace false
        // E1 stays, and with replace true E2 is passed to impl.add.
        for(final ElementDefinition nu : bag.getElements())
        {
            final ElementDefinition old = impl.getElement(nu.getName());
            
            if (old != null)
            {
                if (old != nu)
                {
                    if (collisions != null)
                        collisions.add("element", nu.getName(), old, nu);
                    if (this.replace)
                        impl.add(nu);
                }
            }
            else
                impl.add(nu);
        }

        for(final ComplexType nu : bag.getComplexTypes())
        {
            final ComplexType old = impl.getComplexType(nu.getName());
            
            if (old != null)
            {
                if (old != nu)
                {
                    if (collisions != null)
                        collisions.add("complex type", nu.getName(), old, nu);
                    if (this.replace)
                        impl.add(nu);
                }
            }
            else
                impl.add(nu);
        }

        for(final SimpleType nu : bag.getSimpleTypes())
        {
            final SimpleType old = impl.getSimpleType(nu.getName());
            
            if (old != null)
            {
                if (old != nu)
                {
                    if (collisions != null)
                        collisions.add("simple type", nu.getName(), old, nu);
                    if (this.replace)
                        impl.add(nu);
                }
            }
            else
                impl.add(nu);
        }

        for(final IdentityConstraint nu : bag.getIdentityConstraints())
        {
            final IdentityConstraint old = impl.getIdentityConstraint(nu.getName());
            
            if (old != null)
            {
                if (old != nu)
                {
                    if (collisions != null)
                        collisions.add("identity contraint", nu.getName(), old, nu);
                    if (this.replace)
                        impl.add(nu);
                }
            }
            else
                impl.add(nu);
        }

        for(final ModelGroup nu : bag.getModelGroups())
        {
            final ModelGroup old = impl.getModelGroup(nu.getName());
            
            if (old != null)
            {
                if (old != nu)
                {
                    if (collisions != null)
                        collisions.add("model group", nu.getName(), old, nu);
                    if (this.replace)
                        impl.add(nu);
                }
            }
            else
                impl.add(nu);
        }

        for(final NotationDefinition nu : bag.getNotations())
        {
            final NotationDefinition old = impl.getNotation(nu.getName());
            
            if (old != null)
            {
                if (old != nu)
                {
                    if (collisions != null)
                        collisions.add("notation", nu.getName(), old, nu);
                    if (this.replace)
                        impl.add(nu);
                }
            }
            else
                impl.add(nu);
        }
    }

	@Override
	public Iterable<AttributeGroupDefinition> getAttributeGroups()
	{
		return impl.getAttributeGroups();
	}

	@Override
	public Iterable<AttributeDefinition> getAttributes()
	{
		return impl.getAttributes();
	}

	@Override
	public Iterable<ComplexType> getComplexTypes()
	{
		return impl.getComplexTypes();
	}

	@Override
	public Iterable<ElementDefinition> getElements()
	{
		return impl.getElements();
	}

	@Override
	public Iterable<IdentityConstraint> getIdentityConstraints()
	{
		return impl.getIdentityConstraints();
	}

	@Override
	public Iterable<ModelGroup> getModelGroups()
	{
		return impl.getModelGroups();
	}

	@Override
	public Iterable<NotationDefinition> getNotations()
	{
		return impl.getNotations();
	}

	@Override
	public Iterable<SimpleType> getSimpleTypes()
	{
		return impl.getSimpleTypes();
	}
}
