/*
 * Holds a node name and a mutable string-to-string attribute map that callers fill through the
 * returned map.
 */
package com.tibco.bw.palette.jde.runtime.abstractActivity;

import java.util.HashMap;
import java.util.Map;

public class InputValue
{
	private String nodeName;

	private Map<String, String> attributes = new HashMap<String, String>();

	public InputValue(String nodeName)
	{
		this.nodeName = nodeName;
	}

	public String getNodeName()
	{
		return nodeName;
	}

	/**
	 * Overwrites the node name, so getNodeName afterwards returns the given path.
	 */
	public void setInputPath(String inputPath)
	{
		this.nodeName = inputPath;
	}

	public Map<String, String> getAttributes()
	{

		return attributes;

	}
}
