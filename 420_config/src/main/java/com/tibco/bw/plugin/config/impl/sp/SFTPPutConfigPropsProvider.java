/*
 * Adds Put-activity settings on top of the common SFTP provider, reading from the activity's
 * configuration parameters. String code 16 returns Timeout, and boolean codes 15 and 17 to 20 map
 * to the binary, overwrite, append, process-data and timestamp flags. Any other string code
 * reaches the parent, and boolean codes other than 14 throw there.
 */
package com.tibco.bw.plugin.config.impl.sp;

import com.tibco.bw.plugin.config.sp.SFTPPutConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SFTPPutConfigPropsProvider extends SFTPCommonConfigPropsProvider implements SFTPPutConfigProps
{
	public SFTPPutConfigPropsProvider(ActivityDescriptor descriptor)
	{
		super(descriptor);
	}
	
	public String getPropertyValueAsString(byte property) 
	{
		String retVal = null;
		
		if(property == 16){
			XiNode configParms = actReport.getActivity().getConfigParms();
			retVal = XiChild.getString(configParms, XTIMEOUT);
		}
		else{
		
			retVal = super.getPropertyValueAsString(property);
		
		}
		return retVal;
		
	}
	
	
	public boolean getPropertyValueAsBoolean(byte property)
	{
		boolean retVal = false;
		XiNode configParms = actReport.getActivity().getConfigParms();
		
		switch(property)
		{
			case 15:
				
				retVal = XiChild.getBoolean(configParms, XBINARY, false);
				
				
				break;
			// Code 16 is a string in this class, so the switch skips from 15 to 17; asking for
			// boolean 16 reaches the parent and throws.
			case 17:
				
				retVal = XiChild.getBoolean(configParms, XOVERWRITE, false);
				
				
				break;
			case 18:
				
				retVal = XiChild.getBoolean(configParms, XAPPEND, false);
				
				
				break;	
			case 19:
				
				retVal = XiChild.getBoolean(configParms, XUSE_PROCESS_DATA, false);
				
				
				break;	
			case 20:
				
				retVal = XiChild.getBoolean(configParms, XPERSIST_TIMESTAMP, false);
				
				
				break;		
			default:
				retVal = super.getPropertyValueAsBoolean(property);
				break;
		}
		return retVal;
		
	}

}
