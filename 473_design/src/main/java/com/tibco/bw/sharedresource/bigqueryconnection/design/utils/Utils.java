package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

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

	public static void registerImage(Bundle bundle, ImageRegistry registry, String key, String fileName) {
		try {
			
			URL url = null;
			// The 16-pixel icon folder is tried first and the 48-pixel folder only as a fallback;
			// if neither has the file, nothing is registered.
			IPath path = new Path("icons/obj16/" + fileName);
			url = FileLocator.find(bundle, path, null);
			if (url == null) {
				IPath path48 = new Path("icons/obj48/" + fileName);
				url = FileLocator.find(bundle, path48, null);
				if (url == null)
					return;
			}
			
			ImageDescriptor desc = ImageDescriptor.createFromURL(url);  
			registry.put(key, desc);
		} catch (Exception e) {
			// ignore
		}
	}
	
	
	public static String getSRPropertyValue(SubstitutableObject configuration, String template, String defaultValue) 
	{
		//This method calls getModulePropertyValue to get the property value for the connection
		EList<SubstitutionBinding> ds_substvars = configuration.getSubstitutionBindings();
		// The first binding whose template equals the requested one wins, and its property name is
		// resolved through the module properties; with no match, defaultValue is returned.
		for(Iterator iterator = ds_substvars.iterator(); iterator.hasNext();) 
		{
			SubstitutionBinding substitutionBinding = (SubstitutionBinding) iterator.next();
			String propName=substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if(templateName.equals(template))
				return ModelHelper.INSTANCE.getModulePropertyValue(configuration, propName);
		}
		//return the defaultValue
		return defaultValue;
	}
	
	/**
	 * Method to get password in plain text
	 */
	public static String unobfuscate(String password) throws Exception {
		try {
			// Values without the encryption prefix, and null, are returned unchanged, so plain
			// passwords pass straight through.
			if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
				password = String.valueOf(ObfuscationEngine.decrypt(password));
			}
		} catch (AXSecurityException se) {
			// The security exception is rethrown as a plain Exception carrying only its localized
			// message.
			throw new Exception(se.getLocalizedMessage());
		}
		return password;
	}


}
