/*
 * Chooses a map file and a configuration name for translation from envelope values, and supplies a
 * replacement value for a key on request. selectMap fills mapFileName and configName, which are
 * read back through getMpFileName and getConfigName. getValue writes updatedValue, which is read
 * back through getUpdatedValue.
 */
package com.tibco.foresight.translator;

import java.util.HashMap;
import java.util.Set;

public class Callback {
	protected String updatedValue="";
	protected String mapFileName="";
	protected String configName="";
	protected byte[] mapFileBuffer=null;
	protected byte[] sourceGuidelineBuffer=null;
	protected byte[] targetGuidelineBuffer=null;
	
	public String getUpdatedValue()
	{
		return this.updatedValue;
	}
	public String getMpFileName()
	{
		return this.mapFileName;
	}
	public String getConfigName()
	{
		return this.configName;
	}
	public byte[] getMapFileBuffer()
	{
		return this.mapFileBuffer;
	}
	public byte[] getSourceGuidelineBuffer()
	{
		return this.sourceGuidelineBuffer;
	}
	public byte[] getTargetGuidelineBuffer()
	{
		return this.targetGuidelineBuffer;
	}
	
	
	/**
	 * Only an X12 input with GS01 HC and version 005010X222A1 sets the map fields. An X12 input
	 * with other values leaves them unchanged and prints nothing, while a non-X12 id prints an
	 * error. Exceptions, such as the one from a null for an absent key, are printed rather than
	 * thrown.
	 */
	public void selectMap(HashMap<String,String> infoMap, String value)
	{
		try
		{
			if ( infoMap.get("Info.id").compareToIgnoreCase("X12") == 0)
			{
				if ( infoMap.get("Info.FunctionalGroup.ID").compareToIgnoreCase("HC") == 0 && infoMap.get("Info.FunctionalGroup.Version").compareToIgnoreCase("005010X222A1")==0)
				{
					mapFileName = "837P_edi2flat.map";					
					configName="837P_edi2flat.map||";
	

				}

			}
			else
			{
				System.err.println("ERROR : could not find the map file " + " ID=[" + infoMap.get("Info.id")+"]" + ", GS01=[ "+ infoMap.get("Info.FunctionalGroup.ID")+"]"+",GS08=[" + infoMap.get("Info.FunctionalGroup.Version")+"]");
				
			}


		}
		catch(Exception e)
		{
			e.printStackTrace();
		}


	}
	public void updateValue(String key)
	{
		
	}
	/**
	 * Returns nothing and leaves its result in updatedValue. The key "Sender", in any case, gets
	 * the fixed sender name, and any other key gets "Sender_unknown".
	 */
	public void getValue(String key)
	{
		if ( key.compareToIgnoreCase("Sender") == 0)
			this.updatedValue = "CompanyA";
		else
			this.updatedValue = "Sender_unknown";
	}
	private void dump(HashMap<String,String> infoMap)
	{
		Set<String> key_set = infoMap.keySet();
		for (String key: key_set)
		{
			System.out.println(" key = " + key + ", value = " + infoMap.get(key) );		
	
		}

	}

}
