/*
 * Adds Get-activity settings on top of the common SFTP provider. String code 18 reads the Timeout
 * element from the activity's configuration parameters. Boolean codes 15, 16, 17 and 19 read the
 * process-data, binary, overwrite and timestamp flags. Every other code goes to
 * SFTPCommonConfigPropsProvider, where unknown boolean codes throw.
 */
package com.tibco.bw.plugin.config.impl.sp;

import com.tibco.bw.plugin.config.sp.SFTPGetConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SFTPGetConfigPropsProvider extends SFTPCommonConfigPropsProvider implements SFTPGetConfigProps
{
	public SFTPGetConfigPropsProvider(ActivityDescriptor descriptor)
	{
		super(descriptor);
	}
	
	public String getPropertyValueAsString(byte property) 
	{
		String retVal = null;
		
		switch (property)
		{
			case 18:
				XiNode configParms = actReport.getActivity().getConfigParms();
				// Timeout comes from the activity's own parameters here, not from the connection
				// provider's config node, even though both use the same element name.
				retVal = XiChild.getString(configParms, XTIMEOUT);
				break;
			default:
				retVal = super.getPropertyValueAsString(property);
				break;
		}
		return retVal;
		
		
	}
	
	
	public boolean getPropertyValueAsBoolean(byte property)
	{
		
		boolean retVal = false;
		// Fetched before the switch, so this lookup also runs for codes that are then passed to
		// the parent.
		XiNode configParms = actReport.getActivity().getConfigParms();
		
		switch(property)
		{
			case 15:
				retVal = XiChild.getBoolean(configParms, XUSE_PROCESS_DATA, false);
				break;
			case 16:
				retVal = XiChild.getBoolean(configParms, XBINARY, false);
				break;
			case 17:
				retVal = XiChild.getBoolean(configParms, XOVERWRITE, false);
				break;
			case 19:
				retVal = XiChild.getBoolean(configParms, XPERSIST_TIMESTAMP, false);
				break;
			default:
				retVal = super.getPropertyValueAsBoolean(property);
				break;
		}
		return retVal;
		
	}
}
