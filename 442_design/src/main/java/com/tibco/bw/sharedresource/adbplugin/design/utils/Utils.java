/*
 * Static helpers for an Eclipse plug-in that share no state: registerImage puts a bundle icon into
 * an image registry, repeatUnderScore doubles underscores, and getSRPropertyValue reads a setting
 * through its substitution bindings.
 */
package com.tibco.bw.sharedresource.adbplugin.design.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.Bundle;

public class Utils {
	
	public static void registerImage(Bundle bundle, ImageRegistry registry, String key, String filePath) {
		try {
			URL fullPathString =null;
			String extendPath = "icons/obj16/";
			
			IPath path = new Path(extendPath+filePath);
			
			// FileLocator.find returns null when the bundle lacks the path, which sends the lookup
			// on to the obj48 folder.
			fullPathString = FileLocator.find(bundle, path, null);
			if (fullPathString == null) {
				IPath idpath = new Path("icons/obj48/"+filePath);
				fullPathString = FileLocator.find(bundle, idpath, null);
			}
			// If neither folder holds the file, the key is left unregistered.
			if(fullPathString!=null){
				ImageDescriptor desc = ImageDescriptor.createFromURL(fullPathString);
				registry.put(key, desc);
			}
			
		} catch (Exception e) {

		}
	}
	public static String repeatUnderScore(String str){

		// Each underscore is doubled, so "a_b" becomes "a__b".
		return str.replaceAll("_", "__");
	}
	
	public static String getSRPropertyValue(SubstitutableObject configuration,String templateName, String defaultValue) {

		EList<SubstitutionBinding> substitutionBindings = configuration.getSubstitutionBindings();

		for (SubstitutionBinding substitutionBinding : substitutionBindings) {

			String modulePropertyName = substitutionBinding.getPropName();
			String moduleTemplate = substitutionBinding.getTemplate();

			// The first binding whose template matches decides the result, and its module property
			// value is returned; with no match, defaultValue is returned.
			if (moduleTemplate.equals(templateName)) {
				return ModelHelper.INSTANCE.getModulePropertyValue(
						configuration, modulePropertyName);
			} 

		}

		return defaultValue;
	}
}
