/*
 * Fills in the overridden hooks of BWActivityBaseConfigurator for a single activity instance. The
 * field list is read from the activity's concrete class, and values are written straight into that
 * instance. Resource lookups and the activity, process and module details come from the template
 * instance context. configureTask runs the inherited configure step and then returns the same
 * activity object, so all collaborators must be given to the constructor before configuration
 * starts.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.runtime.ActivityConfigurationException;
import com.tibco.bw.core.runtime.ActivityImplementationException;
import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bx.plugin.ActivityTemplateInstanceContext;

import java.lang.reflect.Field;

/**
 * Configures an activity
 * 
 */
class BWActivityConfigurator<N>
  extends BWActivityBaseConfigurator<N>
{
    /**
     * The instance whose fields are populated and which configureTask returns; it is fixed at
     * construction, so each configurator serves exactly one activity.
     */
    private final Activity<N> mBwActivity;

    private final ActivityTemplateInstanceContext mBxActivityTemplateInstanceCtx;

    private final CryptoService mCryptoService;
    private final ObfuscationService mObfuscationService;

    BWActivityConfigurator(Activity<N> bwActivity,
                           ActivityTemplateInstanceContext bxActivityTemplateInstanceCtx,
                           CryptoService cryptoService, 
                           ObfuscationService obfuscationService)
    {
        this.mBwActivity = bwActivity;
        this.mBxActivityTemplateInstanceCtx = bxActivityTemplateInstanceCtx;
        this.mCryptoService = cryptoService;
        this.mObfuscationService = obfuscationService;
    }

    @Override
    protected Object getResource(String property)
    {
        // Resources are resolved by property name through the template instance context, not
        // through the activity itself.
        return mBxActivityTemplateInstanceCtx.getSystemResource(property);
    }

    @Override
    protected Field[] getDeclaredFields()
    {
        // getDeclaredFields lists only fields declared on the concrete class, private ones
        // included, and none inherited from superclasses.
        return mBwActivity.getClass().getDeclaredFields();
    }

    @Override
    protected void setFieldValue(Field field, Object value) throws IllegalArgumentException, IllegalAccessException
    {
        // Field.set throws IllegalAccessException when the field is not accessible and
        // IllegalArgumentException when the value does not fit the field's type; both propagate to
        // the caller.
        field.set(mBwActivity, value);
    }

    /**
     * Applies the given configuration to the activity and returns it.
     * 
     * @param bwActivityConfig
     *            activity configuration
     * @throws ActivityConfigurationException
     * @throws ActivityImplementationException
     */
    protected Activity<N> configureTask(BWActivity bwActivityConfig) throws ActivityConfigurationException,
                    ActivityImplementationException
    {

        // The inherited configure step works on mBwActivity in place, so the returned object is
        // the very instance the constructor received.
        super.configure(bwActivityConfig);
        return mBwActivity;
    }

    @Override
    protected String getActvityClassName()
    {
        return mBwActivity.getClass().getName();
    }
    
    @Override
    protected String getActivityName()
    {
        return mBxActivityTemplateInstanceCtx.getActivityName();
    }

    @Override
    protected String getProcessName()
    {
        return mBxActivityTemplateInstanceCtx.getProcessName();
    }

    @Override
    protected String getModuleName()
    {
        return mBxActivityTemplateInstanceCtx.getModuleName();
    }

    @Override
    protected String getModuleVersion()
    {
        return mBxActivityTemplateInstanceCtx.getModuleVersion();
    }

    @Override
    protected CryptoService getCryptoService()
    {
        return mCryptoService;
    }

    @Override
    protected ObfuscationService getObfuscationService()
    {
        return mObfuscationService;
    }
}
