/*
 * Supplies tree content for a viewer whose input is a SapHanaDbOData model. getElements remembers
 * the model and returns its dummy entities as the roots. getChildren returns the model's non-dummy
 * entities. getElements must run before getChildren, because getChildren reads the model that
 * getElements stored.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.provider;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MasterPageContentProvider implements ITreeContentProvider
{

	/**
	 * Creates a new instance of the class.
	 */
	public MasterPageContentProvider()
	{
	}

	/**
	 * SAP HANA DB OData
	 */
	private SapHanaDbOData sapHanaDbOData;

	@Override
	public void dispose()
	{
	}

	@Override
	public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
	{
	}

	/**
	 * Returns the non-dummy entities of the last input.
	 */
	@Override
	public Object[] getChildren( Object element )
	{
		// The model read here is the one stored by getElements and is null until that has run, so
		// this returns null before then. The element argument is not consulted, so every expanded
		// dummy node gets the same list.
		if( sapHanaDbOData != null)
		{
			List< Object > objectList = new ArrayList< Object >();
			List< Entity > entityList = sapHanaDbOData.getEntityList();
			for( Entity entity : entityList )
			{
				if( !entity.isDummyNode() )
				{
					objectList.add(entity);
				}
			}
			return objectList.toArray();
		}
		return null;
	}

	@Override
	public Object getParent( Object element )
	{
		return null;
	}

	@Override
	public boolean hasChildren( Object element )
	{
		// Only dummy entities report children, so a viewer offers expansion only on them.
		if( element instanceof Entity )
		{
			Entity entity = ( Entity )element;
			if( entity.isDummyNode() )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}

	}

	/**
	 * Remembers the input and returns its dummy (top-level) entities.
	 */
	@Override
	public Object[] getElements( Object element )
	{
		if( element instanceof SapHanaDbOData )
		{
			SapHanaDbOData sapHanaDbOData1 = ( SapHanaDbOData )element;
			sapHanaDbOData = sapHanaDbOData1;
			List< Object > objectList = new ArrayList< Object >();
			List< Entity > entityList = sapHanaDbOData1.getEntityList();
			for( Entity entity : entityList )
			{
				if( entity.isDummyNode() )
				{
					objectList.add(entity);
				}
			}
			return objectList.toArray();
		}
		return null;
	}

}
