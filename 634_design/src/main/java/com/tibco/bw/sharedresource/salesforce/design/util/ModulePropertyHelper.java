/*
 * Reads and writes module properties of an Eclipse project through ModelHelper, and uses
 * BWProcessHelper's composite property map to tell whether a property already exists.
 * getWsdlPathPropertyValue and getPropertyValue return the stored value as it is, so callers may
 * still get null, an empty string or a blank one. createModuleProperty runs its work on the UI
 * thread through syncExec. There it sets the value when the property exists and creates it with
 * the given type otherwise.
 */
package com.tibco.bw.sharedresource.salesforce.design.util;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;

public class ModulePropertyHelper {

    /**
     * Shared instance used by callers instead of constructing new helpers.
     */
    public static ModulePropertyHelper INSTANCE = new ModulePropertyHelper();

    public String getWsdlPathPropertyValue(IProject project) {
        String wsdlPath = null;

        // Fixed key for the WSDL path; null comes back when the project has no such property.
        ModuleProperty value = ModelHelper.INSTANCE.getModuleProperty(project, "salesforce.wsdl");
        if (value != null) {
            wsdlPath = value.getValue();
            if (StringUtil.isNotEmpty(wsdlPath)) {
                return wsdlPath;
            }
        }
        return wsdlPath;
    }

    public String getPropertyValue(IProject project, String propertyName) {
        String propValue = null;

        ModuleProperty value = ModelHelper.INSTANCE.getModuleProperty(project, propertyName);
        if (value != null) {
            propValue = value.getValue();
            if (StringUtil.isNotEmpty(propValue)) {
                return propValue;
            }
        }
        return propValue;
    }

    public void createModuleProperty(final IProject project, final String propertyName, final QName type, final String defaultValue) {

        Runnable runnable = new Runnable() {
            public void run() {
                // A null default leaves the project untouched, so nothing is updated or created.
                if (defaultValue == null) {
                    return;
                }

                // An existing property only has its value replaced, so the same name is never
                // created twice.
                if (updateMPValue(project, propertyName, defaultValue)) {
                    return;
                }
                ModelHelper.INSTANCE.createModuleProperty(project, propertyName, type, defaultValue);
            }

        };
        syncExec(runnable);
    }

    public boolean updateMPValue(IProject project, String propertyName, String defaultValue) {
        // Existence is decided by whether the name is a key in the project's composite property
        // map.
        ICompositeProperty compositeProperty =
                BWProcessHelper.INSTANCE.getCompositeProperties(project).get(propertyName);
        if (compositeProperty != null) {
            ModelHelper.INSTANCE.setModulePropertyValue(project, propertyName, defaultValue);
            return true;
        }
        return false;
    }

    /**
     * Blocks the caller until the runnable has run on the UI thread; with no default display, or a
     * disposed one, the runnable is skipped. It is protected so a subclass can change how the work
     * is dispatched.
     */
    protected void syncExec(Runnable runnable) {
        Display display = Display.getDefault();
        if (display != null && !display.isDisposed()) {
            display.syncExec(runnable);
        }
    }

}
