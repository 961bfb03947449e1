/*
 * Static helpers: registering a bundle icon in an image registry, doubling underscores in a
 * string, and finding the module property value bound to a substitution template.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.net.URL;
import java.util.Iterator;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.Bundle;

public class Utils {

	/**
	 * Looks up the file under icons/obj16 first and falls back to icons/obj48. If neither exists
	 * or anything throws, the key is simply left unregistered.
	 */
	public static void registerImage(Bundle bundle,
			ImageRegistry reg, String key, String fileName) {
		try {
			URL url = null;
			IPath path = new Path("icons/obj16/" + fileName);
			url = FileLocator.find(bundle, path, null);
			
			//Some conditions where 16 x 16 will not exist.
			if(url == null){
				path = new Path("icons/obj48/" + fileName);
				url = FileLocator.find(bundle, path, null);
			}
			
			if(url != null) {
				ImageDescriptor desc = ImageDescriptor.createFromURL(url);
				reg.put(key, desc);
			}
		} catch (Exception e) {
			// Ignore the case where the image is not available,
			// or not created properly
		}
	}
	
	/**
	 * Returns the string with each '_' replaced by "__".
	 * 
	 * @param string
	 * @return String
	 */
	public static String repeatUnderScore(String string){
		// replaceAll takes a regex, but "_" has no special meaning in one. "A_B" becomes "A__B",
		// and "__" becomes "____".
		return string.replaceAll("_", "__");
	}
	
	/**
	 * Walks the configuration's substitution bindings in order. The first binding whose template
	 * equals the argument supplies the property name to resolve. If no binding matches, the result
	 * is null.
	 */
	public static String getSRPropertyValue(SubstitutableObject configuration, String template){
		EList<SubstitutionBinding> ds_substvars = configuration.getSubstitutionBindings();
		Iterator iterator = ds_substvars.iterator();
		while(iterator.hasNext()){
			SubstitutionBinding substitutionBinding = (SubstitutionBinding)iterator.next();
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			// A binding with a null template would throw here.
			if(templateName.equals(template)){
				return ModelHelper.INSTANCE.getModulePropertyValue(configuration, propName);
			}
		}
		return null;
	}
	
}
