/*
 * Provides a validation context for a shared resource model held inside a NamedResource container.
 * At construction it gathers the SubstitutionBindings under the container's configuration. Later
 * calls use the same container to resolve references by key through the inherited
 * referenceResourceLoader, to map an attribute template to a property name, and to report the
 * resource name. If the model is null or its container is not a NamedResource, these lookups
 * return null and the binding list is empty.
 */
package com.tibco.bw.core.validation.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.core.validation.BWResourceValidationContextImpl;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class BWSharedResourceValidationContextImpl extends BWResourceValidationContextImpl implements SharedResourceValidationContext {

	protected final EList<SubstitutionBinding> substitutionBindings;

    public BWSharedResourceValidationContextImpl(EObject model) {
    	super(model);
    	// Bindings are gathered once here, so later edits to the configuration are not seen by
    	// getSubstitutionBindingPropertyName.
    	substitutionBindings = getAllSubstitutionBindings(model);
    }
    
    private EList<SubstitutionBinding> getAllSubstitutionBindings(EObject model) {
    	final EList<SubstitutionBinding> list = new BasicEList<SubstitutionBinding>();
    	if(model != null && model.eContainer() instanceof NamedResource)
    	{
    		final NamedResource namedResource = (NamedResource) model.eContainer();
    		findSubStitutionBindings(namedResource.getConfiguration(), list);
    	}
    	
		return list;
	}

	/**
	 * Walks the tree depth-first in content order. It does not search inside a
	 * SubstitutionBinding, so a binding nested in another binding is not collected.
	 */
	private void findSubStitutionBindings(EObject object, EList<SubstitutionBinding> list) {
		if(object == null) {
			return;
		} else {
			for(EObject contentObj : object.eContents()) {
				if(contentObj instanceof SubstitutionBinding) {
					list.add((SubstitutionBinding) contentObj);
				} else {
					findSubStitutionBindings(contentObj, list);
				}
			}
		}
	}

	@Override
	public EObject getSharedResourceModel() {
        return this.model;
	}

	@Override
    public EObject getReferencedSharedResourceModel(String referenceKey) {
        // A missing loader gives null, the same result as an unknown key.
        if (this.referenceResourceLoader != null) {
        	if(model != null && model.eContainer() instanceof NamedResource)
        	{
	    		final NamedResource namedResource = (NamedResource) model.eContainer();
	    		
	    		for( final NamedResourceReference referencedRes: namedResource.getReferences())
	    		{
	    			// The first reference with a matching key wins, and the loader receives both
	    			// that reference and its value.
	    			if(referencedRes.getKey().equals(referenceKey))
	    			{
	    				return (EObject) this.referenceResourceLoader.resolveSharedResourceModel(referencedRes, referencedRes.getValue());
	    			}	    			
	    		}
        	}
        }
        return null;
    }

	@Override
	public String getSubstitutionBindingPropertyName(String attributeName) {
		if(substitutionBindings != null) {
			for(SubstitutionBinding subBindings : substitutionBindings) {
				// Returns the property of the first binding whose template matches. The list is
				// never null because the constructor always assigns it.
				if(subBindings.getTemplate().equals(attributeName)) {
					return subBindings.getPropName();
					
				}
			}
		}
		return null;
	}
	
	public String getSharedResourceName(){
		if(model != null && model.eContainer() instanceof NamedResource){
			final NamedResource namedResource = (NamedResource) model.eContainer();
			return (namedResource.getName());
		}
		return null;
	}

}
