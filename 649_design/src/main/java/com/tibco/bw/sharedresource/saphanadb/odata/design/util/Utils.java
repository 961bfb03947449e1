/*
 * Static helpers for the design plug-in: registering an icon from the bundle, doubling underscores
 * in a string, and reading module property values through the substitution bindings of a
 * shared-resource configuration. Both lookup methods scan the bindings for the first one whose
 * template equals the requested name, then resolve that binding's property name through
 * ModelHelper.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.util;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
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
	
	public static void registerImage(final Bundle bnd, final ImageRegistry imgReg, final String key, final String folder) {
		try {
			URL url = null;
			IPath path = new Path("icons/obj16/" + folder);
			// Looks under icons/obj16 first and falls back to icons/obj48 with the same file name,
			// so the 48-pixel image is registered only when no 16-pixel one is found. If neither
			// resolves, nothing is put in the registry.
			url = FileLocator.find(bnd, path,null);
			if (url == null) {
				IPath path48 = new Path("icons/obj48/" + folder);
				url = FileLocator.find(bnd, path48,null);
			}
			if (url != null) {
				ImageDescriptor desc = ImageDescriptor.createFromURL(url);
				imgReg.put(key, desc);
			}
		} catch (Exception e) {
		}
	}
	
	public static String repeatUnderScore(final String string){
		// replaceAll takes a regex, but an underscore has no special meaning in one, so "a_b"
		// becomes "a__b" and "x__y" becomes "x____y".
		return string.replaceAll("_", "__");
	}
	
	public static String getSRPropertyValue(SubstitutableObject configuration, String template)
	{
		EList<SubstitutionBinding> ds_substvars = configuration.getSubstitutionBindings();
		Iterator iterator = ds_substvars.iterator();
		while (iterator.hasNext())
		{
			SubstitutionBinding substitutionBinding = (SubstitutionBinding)iterator.next();
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (!(templateName.equals(template)))
				continue;
			return ModelHelper.INSTANCE.getModulePropertyValue(configuration, propName);
		}

		// Reached when no binding has a matching template, including when the binding list is
		// empty.
		return null;
	}
	
	public static String getModulePropertyValue(SapHanaDbOData sapHanaDbOData, String parameterName, boolean isEncrptyed) {
		String paramterValue = null;

		EList<SubstitutionBinding> allSubstVars = sapHanaDbOData.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (!(templateName.equals(parameterName)))
				continue;

			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(sapHanaDbOData, propName);
			// A matching binding with no value yields "" rather than null. So null comes back only
			// when no template matches, and only in that case is decryption skipped.
			if(paramterValue == null) {
				paramterValue = "";
			} else {
				paramterValue = paramterValue.trim();
			}
			break;
		}

		if(paramterValue!= null && isEncrptyed){
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}

		return paramterValue;
	}

}
