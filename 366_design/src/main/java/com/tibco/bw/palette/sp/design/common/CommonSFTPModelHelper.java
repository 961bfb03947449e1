/*
 * Base model helper for the SFTP activities: it returns the palette label provider, renames an
 * activity's connection reference when the process property it names is renamed, and after
 * creation links the activity to an SFTP connection property, creating one if needed.
 */
package com.tibco.bw.palette.sp.design.common;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sp.design.SFTPPaletteLabelProvider;
import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public abstract class CommonSFTPModelHelper extends BWAbstractModelHelper {

	@Override
	public ILabelProvider getLabelProvider()
	{
		return SFTPPaletteLabelProvider.INSTANCE;
	}
	
	@Override
	public void notifyPropertyChanged(Object object, String oldName, String newName)
	{
		SFTPActivity activity = (SFTPActivity) object;
		// Only a reference equal to the old name changes; an unset connection stays unset.
		if(activity.getSftpConnection() != null && activity.getSftpConnection().equals(oldName))
		{
			activity.setSftpConnection(newName);
		}    
	}

	@Override
	public void postCreate(EObject createdObject, Object parentModel) {
		if (createdObject == null)
			return;
		if (parentModel == null)
			return;
	
		List<ProcessProperty> props = ModelHelper.INSTANCE.getProperties(parentModel);
	
		boolean containsSFTPConnectionProperty = false;
		String defaultSFTPConnectionPropertyName = null;
		// Example: with property A of another type and properties B and C both of the connection
		// type, B is chosen and the loop stops, so only the first match counts.
		for (ProcessProperty prop : props) {
			if (ModelHelper.INSTANCE.isEqual(prop.getType(), SFTPPaletteConstants.SFTP_CONNECTION_QNAME)) {
				containsSFTPConnectionProperty = true;
				defaultSFTPConnectionPropertyName = prop.getName();
				((SFTPActivity) createdObject).setSftpConnection(defaultSFTPConnectionPropertyName);
				break;
			}
		}
	
		// The new property is named SFTPConnectionProperty with an empty default value; if
		// creation returns null, the activity is left with no connection.
		if (!containsSFTPConnectionProperty) {
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(parentModel, 
					"SFTPConnectionProperty", 
						SFTPPaletteConstants.SFTP_CONNECTION_QNAME, "");
			if (property != null) {
				((SFTPActivity) createdObject).setSftpConnection(property.getName());
			}
		}
	}
}
