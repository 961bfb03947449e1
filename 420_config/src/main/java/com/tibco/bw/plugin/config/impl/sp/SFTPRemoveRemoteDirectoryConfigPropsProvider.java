/*
 * Overrides only boolean lookups, reading logout for code 14 and includeSubDir for code 23 from
 * the activity's configuration parameters. String codes are still served by
 * SFTPCommonConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.sp;

import com.tibco.bw.plugin.config.sp.SFTPRemoveRemoteDirectoryConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * This class extends SFTPCommonConfigPropsProvider. This class provides all the various  config props 
 * specific to this activity
 */
public class SFTPRemoveRemoteDirectoryConfigPropsProvider extends SFTPCommonConfigPropsProvider implements SFTPRemoveRemoteDirectoryConfigProps
{
	public SFTPRemoveRemoteDirectoryConfigPropsProvider(ActivityDescriptor descriptor)
	{
		super(descriptor);
	}
	
	public boolean getPropertyValueAsBoolean(byte property)
	{
		boolean retVal = false;
		
		if(property == 14){
		
			XiNode configParms = actReport.getActivity().getConfigParms();
			retVal = XiChild.getBoolean(configParms, XLOGOUT, false);
		}
		if(property == 23){
			
			XiNode configParms = actReport.getActivity().getConfigParms();
			retVal = XiChild.getBoolean(configParms, XINCLUDESUBFOLDERS, false);
		}
		// Unlike the other providers, an unknown boolean code never reaches the parent and returns
		// false instead of throwing.
		return retVal;
	}
	
}
