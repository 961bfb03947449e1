/*
 * Wraps an entity set that has already been found, optionally with its container, under a target
 * path string, and forwards entity-set getters and setters to that wrapped set. Every forwarding
 * method goes through getEntitySet(true), so when no set is wrapped each of them throws
 * UnsupportedOperationException. getTargetPath rebuilds the path from container and set when
 * either is present, and otherwise returns the stored string.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.impl.EntitySetImpl;
import com.tibco.bw.odata.model.util.ODataNamingHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class EntitySetByTargetPath extends EntitySetImpl
{
	/**
	 * May be null; the path is then formed from the set name alone.
	 */
	protected EntityContainer entityContainer;  //optional
	protected EntitySet entitySet;
	protected String targetPath;
	/**
	 * Passed to the naming helper as the context for computing the container's qualified name.
	 */
	protected EObject context;

	public EntitySetByTargetPath(EObject context, String targetPath, EntityContainer entityContainer, EntitySet entitySet)
	{
		super();
		this.context = context;
		this.targetPath = targetPath;
		this.entityContainer = entityContainer;
		this.entitySet = entitySet;
	}

	/**
	 * With checkTarget false, a null wrapped set is returned as is instead of throwing.
	 */
	public EntitySet getEntitySet(boolean checkTarget)
	{
		if (checkTarget && entitySet == null)
		{
			throw new UnsupportedOperationException("Target EntitySet is null. targetPath is '" + targetPath + "'.");
		}
		return entitySet;
	}

	public String getTargetPath()
	{
		// The stored path is used only when nothing is wrapped; with a set named "B" and no
		// container the result is "B" even if the stored path differs.
		if (entityContainer == null && entitySet == null)
		{
			return targetPath;
		}

		// This local hides the field of the same name.
		String targetPath = "";
		if (entityContainer != null)
		{
			String qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(context, entityContainer);
			if (qualifiedName != null && !qualifiedName.isEmpty())
			{
				targetPath += qualifiedName;
			}
		}
		
		if (entitySet != null)
		{
			String localName = entitySet.getName();
			// The slash only separates the two parts: a qualified name "A" and a set "B" give
			// "A/B", while a null or empty qualified name gives just "B".
			if (!targetPath.isEmpty())
			{
				targetPath += "/";
			}
			targetPath += localName;
		}
		return targetPath;
	}
	@Override
	public String getName()
	{
		return getEntitySet(true).getName();
	}
	/**
	 * Setters change the wrapped set, not this wrapper's own inherited fields.
	 */
	public void setName(String newName)
	{
		getEntitySet(true).setName(newName);
	}
	public EntityType getEntityType()
	{
		return getEntitySet(true).getEntityType();
	}
	public void setEntityType(EntityType newEntityType)
	{
		getEntitySet(true).setEntityType(newEntityType);
	}
	public boolean isIncludeInServiceDocument()
	{
		return getEntitySet(true).isIncludeInServiceDocument();
	}
	public void setIncludeInServiceDocument(boolean newIncludeInServiceDocument)
	{
		getEntitySet(true).setIncludeInServiceDocument(newIncludeInServiceDocument);
	}
	public EList<NavigationPropertyBinding> getNavigationPropertyBindings()
	{
		return getEntitySet(true).getNavigationPropertyBindings();
	}
}//EntitySetByTargetPath
