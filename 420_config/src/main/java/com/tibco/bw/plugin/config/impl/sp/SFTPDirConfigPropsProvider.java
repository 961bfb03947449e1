/*
 * Adds one boolean to the common SFTP provider: code 15 is read from the NLST element of the
 * activity's configuration parameters. Every other code, string or boolean, falls through to
 * SFTPCommonConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.sp;

import com.tibco.bw.plugin.config.sp.SFTPDirConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SFTPDirConfigPropsProvider extends SFTPCommonConfigPropsProvider implements SFTPDirConfigProps
{
	public SFTPDirConfigPropsProvider(ActivityDescriptor descriptor)
	{
		super(descriptor);
	}
	
	public boolean getPropertyValueAsBoolean(byte property)
	{
		boolean retVal = false;
		switch(property)
		{
			case 15:
				XiNode configParms = actReport.getActivity().getConfigParms();
				retVal = XiChild.getBoolean(configParms, XNLST, false);
				break;
				
			default:
				// Unlisted boolean codes therefore end up throwing in the parent.
				retVal = super.getPropertyValueAsBoolean(property);
				break;
		}
		return retVal;
	}

}
