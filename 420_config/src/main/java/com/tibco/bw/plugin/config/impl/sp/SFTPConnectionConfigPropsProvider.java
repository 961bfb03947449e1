/*
 * Reads SFTP connection settings from a shared configuration node. The constructor resolves the
 * CONFIG_EN child once, and each getter switches on a byte code to read one element. Name and
 * description come from the root node, and every other setting comes from that cached child.
 * Unlisted string and boolean codes throw IllegalArgumentException, and the three structured
 * getters return null for any code.
 */
package com.tibco.bw.plugin.config.impl.sp;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.sp.SFTPConnectionConfigProps;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

/**
 * This is a connection Configuration properties provider class 
 */
public class SFTPConnectionConfigPropsProvider implements SFTPConnectionConfigProps, ConfigPropsProvider, CommonConstants, SFTPExpandedNameConstants
{	
	/**
	 * Root node passed to the constructor; only the name and description codes read from it
	 * directly.
	 */
	XiNode sharedConfig = null;
	XiNode config = null;
	XiNode sslNode = null;

	public SFTPConnectionConfigPropsProvider(XiNode sharedConfig)
	{
		this.sharedConfig = sharedConfig;
		// Resolved once here so every later lookup uses the same child; host, port, user, timeout,
		// key and password elements are looked up under it, not under the root.
		config = XiChild.getChild(sharedConfig, CONFIG_EN);
		sslNode = XiChild.getChild(config, SSL_ENVIRONMENT_EN);
	}
	
	public String getPropertyValueAsString(byte property) 
 	{
		String retVal = null;
		
		switch (property)
		{
			case 0:
			{
				retVal = XiChild.getString(sharedConfig, NAME_EN);
				break;
			}	
			case 1:
			{
				retVal = XiChild.getString(sharedConfig, DESCRIPTION_EN);
				break;
			}	
			case 11:
			{
				retVal = XiChild.getString(config, XHOST);
				break;
			}
			case 12:
			{
				// Port, like timeout under code 14, is handed back as the element's string;
				// nothing in this class parses it as a number.
				retVal = XiChild.getString(config, XPORT);
				break;
			}
			case 13:
			{
				retVal = XiChild.getString(config, XUSER);
				break;
			}
			case 14:
			{
				retVal = XiChild.getString(config, XTIMEOUT);
				break;
			}
			case 16:
			{
				retVal = XiChild.getString(config, XPRIVKEY);
				break;
			}
			case 17:
			{
				retVal = XiChild.getString(config, XPRIVKEYPASS);
				break;
			}
			case 19:
			{
				retVal = XiChild.getString(config, XHOSTPUBKEY);
				break;
			}
			case 20:
			{
				retVal = XiChild.getString(config, XPASSWORD);
				break;
			}
			default:
				throw new IllegalArgumentException("The property [" + property + " ] is not defined for type  String");
		}
		
		return retVal;
	}
	
	public boolean getPropertyValueAsBoolean(byte property)
	{
		boolean retVal = false;
		switch(property)
		{
			case 15:
			{
				retVal = XiChild.getBoolean(config, PRIVATEKEYVERIFICATION, false);
				break;
			}
			case 18:
			{
				retVal = XiChild.getBoolean(config, XSTRICTHOSTKEYCHECK, false);
				break;
			}
			default:
				throw new IllegalArgumentException("The property [" + property + " ] is not defined for type  boolean");
		}
	return retVal;
	
	}
	
	/**
	 * These three getters return null whatever code is passed, so callers must check for null
	 * before using the result.
	 */
	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte property) 
	{
		return null;
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte property) 
	{
		return null;
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte property) 
	{
		return null;
	}
}
