/*
 * Finds substitution bindings on a SubstitutableObject whose template equals the given name, and
 * returns either the bound module property's name or that property's value as resolved by
 * ModelHelper.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.sections;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Iterator;

public class ModulePropertyUtil {
	
	public static String getModulePropertyValue(SubstitutableObject ref, String propName)
	{
		Iterator<SubstitutionBinding> bindingIter = ref.getSubstitutionBindings().iterator();
		// Stays empty when no binding matches. If several bindings match, the last one in the list
		// wins, because the loop never stops early.
		String value = "";		
		while(bindingIter.hasNext())
		{
			SubstitutionBinding binding = bindingIter.next();
			String tempName = binding.getPropName();
			if(binding.getTemplate().equals(propName))
			{
				value = ModelHelper.INSTANCE.getModulePropertyValue(ref, tempName);
			}
		}
	
		return value;
	}
	
	public static String getModulePropertyName(SubstitutableObject ref, String propName)
	{
		Iterator<SubstitutionBinding> bindingIter = ref.getSubstitutionBindings().iterator();
		// Same matching rule as getModulePropertyValue, but returns the property name itself, so
		// for a match bound to property 'X' the result is 'X'.
		String name = "";
		while(bindingIter.hasNext())
		{
			SubstitutionBinding binding = bindingIter.next();
			String tempName = binding.getPropName();
			if(binding.getTemplate().equals(propName))
			{
				name = tempName;
			}
		}
		
		return name;
	}
}
