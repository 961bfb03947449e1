/*
 * Maps segment, then element, to an ErrorGroup; createOrAddToGroup creates missing entries and
 * records exclusivity, while getGroup only reads and never creates.
 */
package com.tibco.bw.palette.edi.runtime.errorrefiner;

import java.util.HashMap;

public class ErrorGroupContainer
{
	HashMap<String,HashMap<String, ErrorGroup>> _errorGroups = null;
	
	public ErrorGroupContainer()
	{
		_errorGroups = new HashMap<String, HashMap<String, ErrorGroup>>();
	}

	// Groups are kept per segment, then per element; the first exclusive level wins.
	public void createOrAddToGroup(String segment, String element, boolean isExclusive, int exclLevel)
	{
		HashMap<String,ErrorGroup> groupMap = null;
		ErrorGroup group = null;
		
		groupMap = _errorGroups.get(segment);
		// A new segment needs both its inner map and its group created before the shared
		// exclusivity check below.
		if (groupMap == null)
		{
			groupMap = new HashMap<String,ErrorGroup>();
			group = new ErrorGroup();
			groupMap.put(element, group);
			_errorGroups.put(segment, groupMap);
		}
		else
		{
			group = groupMap.get(element);
			if (group == null)
			{
				group = new ErrorGroup();
				groupMap.put(element, group);
			}
		}
		
		// Once a group is exclusive, later calls keep its level: level 2 then level 5 leaves 2,
		// and a non-exclusive call never clears the flag.
		if (isExclusive == true && group.isExclusive() == false)
		{
			group.setExclusive(true);
			group.setExclusiveLevel(exclLevel);
		}
	}
	
	public ErrorGroup getGroup(String segment, String element)
	{
		HashMap<String,ErrorGroup> groupMap = null;
		ErrorGroup group = null;
		
		groupMap = _errorGroups.get(segment);
		if (groupMap != null)
		{
			group = groupMap.get(element);
		}
		
		// Null when the segment or the element was never added.
		return group;
	}
	
}
