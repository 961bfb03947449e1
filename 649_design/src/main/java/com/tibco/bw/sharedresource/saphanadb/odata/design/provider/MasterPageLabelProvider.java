/*
 * Labels the entities of the master tree. Every Entity gets one shared icon from the plugin's
 * image registry. Its text is the dummy node name for dummy entities and the entity name for the
 * rest. Images are created lazily and cached per descriptor, so dispose can release each one once.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.provider;

import com.tibco.bw.sharedresource.saphanadb.odata.design.ODataConnectionUIPlugin;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class MasterPageLabelProvider extends LabelProvider
{

	/**
	 * Creates a new instance of the class.
	 */
	public MasterPageLabelProvider()
	{
	}

	/**
	 * Cache of images created from their descriptors.
	 */
	private Map< ImageDescriptor, Image > imageCache = new HashMap< ImageDescriptor, Image >();

	public Image getImage( Object element )
	{
		ImageDescriptor descriptor = null;
		if( element instanceof Entity )
		{
			descriptor = ODataConnectionUIPlugin.getDefault().getImageRegistry().
					getDescriptor( "OData_connection_16.png" );
		}
		else
		{
			return null;
		}
		Image image = imageCache.get( descriptor );
		// If the registry has no such descriptor, both the lookup and the result are null and
		// nothing is cached.
		if( image == null && descriptor != null )
		{
			image = descriptor.createImage();
			imageCache.put( descriptor, image );
		}
		return image;
	}

	public void dispose()
	{
		for( Image image : imageCache.values() )
		{
			image.dispose();
		}
		// After clearing, a later getImage creates a fresh image instead of returning one that was
		// already disposed.
		imageCache.clear();
		super.dispose();
	}

	public String getText( Object element )
	{
		if( element instanceof Entity )
		{
			Entity entity = ( Entity )element;
			if( entity.isDummyNode() )
			{
				return entity.getDummyNodeName();
			}
			else
			{
				return entity.getEntityName();
			}

		}
		else
		{
			System.err.println( "Warning: fail to get the label for type " + element.getClass().getName() );
			return "";
		}
	}

}
