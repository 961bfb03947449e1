/*
 * Resolves the shared resource file named by a process property's default value, using the shared
 * resource indexer of the project whose file holds the given model object, and trims the last
 * dotted segment from names.
 */
package com.tibco.bw.palette.fileplugin.design.util;

import com.tibco.amf.tools.packager.ISharedResourceIndexer;
import com.tibco.amf.tools.packager.PackagerPlugin;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

public class FileCommonUtil {

	/**
	 * Returns null for a null or empty property name; otherwise looks up that property on config
	 * and asks the project's indexer to turn its default value into a file.
	 */
	public static IFile getEObjectforSharedResource(String sharedResourceProperty,
			Configuration config) {
		ISharedResourceIndexer indexer = null;
		if (sharedResourceProperty != null && !sharedResourceProperty.isEmpty()) {
			 indexer = PackagerPlugin.getDefault().getPackagerService()
					.getIndexerFor(BWResourceUtil.getIFile(config.eResource())
							.getProject());
			ProcessProperty pProperty = ModelHelper.INSTANCE
					.getProperty(config, sharedResourceProperty);
			IFile file = indexer.resolveSharedResource(pProperty
					.getDefaultValue());
			return file;
		}
		return null;
	}
	
	/**
	 * Same lookup for any EObject, with the empty-name check made before anything else.
	 */
	public static IFile getEObjectforSharedResource(String sharedResourceProperty,
			EObject config) {
		if (sharedResourceProperty == null || sharedResourceProperty.isEmpty()) {
			return null;
		}
		ISharedResourceIndexer indexer = null;
		indexer = PackagerPlugin.getDefault().getPackagerService()
				.getIndexerFor(BWResourceUtil.getIFile(config.eResource())
						.getProject());
		ProcessProperty pProperty = ModelHelper.INSTANCE
				.getProperty(config, sharedResourceProperty);
		IFile file = indexer.resolveSharedResource(pProperty
				.getDefaultValue());
		return file;
		
	}
	
	/**
	 * Returns the text before the last dot, so a.b.Conn gives a.b; a name with no dot comes back
	 * unchanged.
	 */
	public static String getNameWithoutPackage(String sharedResourcePropertyName) {
		if(sharedResourcePropertyName.contains(".")) {
			return sharedResourcePropertyName.substring(0, sharedResourcePropertyName.lastIndexOf("."));
		}
		return sharedResourcePropertyName;
	}
}
