/*
 * Resolves a shared-resource property through substitution bindings: it scans the object's
 * bindings for one whose template equals the requested type and returns that binding's module
 * property value from ModelHelper, or the default if none matches.
 */
package com.tibco.bw.sharedresource.btp.design.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

public class BtpUtils {
	public static String getSRPropertyValue(SubstitutableObject sub, String templateType, String defaultValue){		
		EList<SubstitutionBinding> bindings = sub.getSubstitutionBindings();
		for (Iterator<SubstitutionBinding> iterator = bindings.iterator(); iterator.hasNext();) {
			SubstitutionBinding object = iterator.next();
			String moduleProp = object.getPropName();
			String template = object.getTemplate();
			// Only the first matching binding is used; any later binding with the same template is
			// ignored.
			if(template.equals(templateType)){
				return ModelHelper.INSTANCE.getModulePropertyValue(sub, moduleProp);
			}
		}
		// Reached when no template matches, including when the object has no bindings.
		return defaultValue;
	}
}
