// Stand-in for the engine's BWActivityConfigurator (which reads the process engine's template context): the
// process host stand-in fills an activity's @Property fields through the real BWActivityBaseConfigurator with it.
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.core.runtime.support.crypto.CryptoServiceImpl;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.internal.ObfuscationService;

import java.lang.reflect.Field;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class HostActivityConfigurator extends BWActivityBaseConfigurator<Object> {

    private final Object activity;
    private final String activityName;
    private final String processName;
    private final String moduleName;
    private final Map<String, Object> resources;

    public HostActivityConfigurator(Object activity, String activityName, String processName, String moduleName,
            Map<String, Object> resources) {
        this.activity = activity;
        this.activityName = activityName;
        this.processName = processName;
        this.moduleName = moduleName;
        this.resources = resources;
    }

    /** Fills the activity's fields from its palette model object, held as the config property "config". */
    public void configure(String activityTypeID, EObject config) throws ActivityLifecycleFault {
        EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
        property.setName("config");
        property.setValue(config);
        Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
        configuration.getProperties().add(property);
        BWActivity bwActivity = BwextFactory.eINSTANCE.createBWActivity();
        bwActivity.setActivityTypeID(activityTypeID);
        bwActivity.setActivityConfig(configuration);
        configure(bwActivity);
    }

    protected Object getResource(String propertyName) {
        return resources.get(propertyName);
    }

    protected Field[] getDeclaredFields() {
        return activity.getClass().getDeclaredFields();
    }

    protected void setFieldValue(Field field, Object value) throws IllegalAccessException {
        field.set(activity, value);
    }

    protected String getActvityClassName() {
        return activity.getClass().getName();
    }

    protected String getActivityName() {
        return activityName;
    }

    protected String getProcessName() {
        return processName;
    }

    protected String getModuleName() {
        return moduleName;
    }

    protected String getModuleVersion() {
        return "1.0.0";
    }

    protected CryptoService getCryptoService() {
        return new CryptoServiceImpl();
    }

    protected ObfuscationService getObfuscationService() {
        return null;
    }
}
