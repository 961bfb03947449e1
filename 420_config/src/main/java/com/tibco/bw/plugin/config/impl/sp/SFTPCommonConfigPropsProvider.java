/*
 * Answers SFTP activity property lookups by reading child elements of the activity's configuration
 * parameters node, and the Dir, Get, Put and directory-removal providers build their own codes on
 * top of it. String code 13 is read here and any other string code goes to the default provider.
 * Boolean code 14 is the only one handled, and every other boolean code throws.
 */
package com.tibco.bw.plugin.config.impl.sp;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.sp.SFTPActivitiesCommonConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SFTPCommonConfigPropsProvider extends DefaultConfigPropsProvider implements SFTPActivitiesCommonConfigProps, SFTPExpandedNameConstants
{
	public SFTPCommonConfigPropsProvider(ActivityDescriptor descriptor)
	{
		super(descriptor);
	}
	
	public String getPropertyValueAsString(byte property) 
	{
		String retVal = null;
		switch (property)
		{
			case 13:
				// shared SFTP connection reference
				XiNode configParms = actReport.getActivity().getConfigParms();
				retVal = XiChild.getString(configParms, XSFTPCONNECTION);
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
		switch(property)
		{
			case 14:
				XiNode configParms = actReport.getActivity().getConfigParms();
				retVal = XiChild.getBoolean(configParms, XLOGOUT, false);
				break;
			default:
				// Subclasses that delegate unknown boolean codes end up here, so an unlisted code
				// fails loudly rather than quietly returning false.
				throw new IllegalArgumentException("The property [" + property + " ] is not defined for type  boolean");
		}
		return retVal;
		
	}
}
