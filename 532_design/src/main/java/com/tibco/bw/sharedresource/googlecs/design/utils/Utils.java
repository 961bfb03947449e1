/*
 * Static helpers for the design plugin. One puts a bundle icon into a JFace image registry. The
 * other resolves a shared resource property through the object's substitution bindings and falls
 * back to a default.
 */
package com.tibco.bw.sharedresource.googlecs.design.utils;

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

/**
 * 
 * The utility class for the design common
 */
public class Utils {

    /**
     * Register image, looking in the 16px icons first and then in the 48px icons
     */
    public static void registerImage(Bundle bundle, ImageRegistry registry, String key, String fileName) {
        // Any exception here is swallowed, so a failed lookup leaves the key unregistered instead
        // of reaching the caller.
        try {
            URL url = null;
            IPath path = new Path("icons/obj16/" + fileName);
            url = FileLocator.find(bundle, path, null);
            // The 48px folder is searched only when the 16px folder lacks the file; if neither has
            // it, nothing is put in the registry.
            if (url == null) {
                IPath fallbackPath = new Path("icons/obj48/" + fileName);
                url = FileLocator.find(bundle, fallbackPath, null);
            }
            if (url != null) {
                ImageDescriptor desc = ImageDescriptor.createFromURL(url);
                registry.put(key, desc);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Get the shared resource property value
     */
    public static String getSRPropertyValue(SubstitutableObject svarCfg, String template, String defaultValue) {
        EList<SubstitutionBinding> binds = svarCfg.getSubstitutionBindings();
        // The first binding whose template equals the given one wins, and its property name is
        // resolved through the module property values. With no bindings or no match, defaultValue
        // is returned unchanged.
        for (SubstitutionBinding binding : binds) {
            String propName = binding.getPropName();
            String temp = binding.getTemplate();
            if (temp.equals(template)) {
                return ModelHelper.INSTANCE.getModulePropertyValue(svarCfg, propName);
            }
        }
        return defaultValue;

    }
}
