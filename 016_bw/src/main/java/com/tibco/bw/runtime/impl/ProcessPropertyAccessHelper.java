package com.tibco.bw.runtime.impl;

import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessPropertyNotFoundException;
import com.tibco.bw.runtime.ProcessPropertyNotRegisteredException;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.concurrent.ConcurrentMap;

/**
 * Static helpers for registering and reading process properties. The caller owns the map, and must
 * pass the same map to registerProcessProperty and getProcessProperty.
 */
class ProcessPropertyAccessHelper<N> {

    

    /**
     * This method is responsible to resolve the Process Property and register it as one of the property of engine.
     * @param processPropertyName, the name of the Process Property.
     * @param processName,the process for which property is considered.
     * @param bxExtModuleContext, the Task Context.
     * @param registeredProcessPropertyName, map to hold registered process property name, value with an empty string.
     * @throws ProcessPropertyNotFoundException
     */
    public static void registerProcessProperty(String processPropertyName, String processName, BxExtModuleContext bxExtModuleContext,
            ConcurrentMap<String, String> registeredProcessPropertyName) throws ProcessPropertyNotFoundException {

        // Registration is idempotent: a name already in the map returns without resolving it
        // again.
        if (registeredProcessPropertyName.containsKey(processPropertyName)) {
            return;
        }

        Object processPropertyObject = resolveProcessProperty(processPropertyName, processName, bxExtModuleContext);

        if (processPropertyObject == null) {
            Object[] largs = new Object[] { processPropertyName, processName };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_ACTIVITY_PROCESS_PROPERTY_NOT_DEFINED_ERROR, largs);
            throw new ProcessPropertyNotFoundException(locMsg.getMessage(), null);
        }

        // Only the key's presence matters; the empty string is a placeholder value.
        registeredProcessPropertyName.put(processPropertyName, "");
    }

    /**
     * This method is responsible to return the Process Property's value, if the property is registered.
     * 
     * @param processPropertyName
     * @param bxExtModuleContext
     * @return Process Property's value as String
     * @throws ProcessPropertyNotRegisteredException
     * @throws ProcessPropertyNotFoundException
     */
    public static String getProcessProperty(String processPropertyName, String processName, BxExtModuleContext bxExtModuleContext,
            ConcurrentMap<String, String> registeredProcessPropertyName) throws ProcessPropertyNotRegisteredException,
            ProcessPropertyNotFoundException {

        // A null name fails here as "not defined", before the registration check runs.
        if (processPropertyName == null) {
            Object[] largs = new Object[] { processPropertyName, processName };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_ACTIVITY_PROCESS_PROPERTY_NOT_DEFINED_ERROR, largs);
            throw new ProcessPropertyNotFoundException(locMsg.getMessage(), null);
        }

        // A property must be registered before it can be read, even if the context could resolve
        // it.
        if (!registeredProcessPropertyName.containsKey(processPropertyName)) {
            Object[] largs = new Object[] { processPropertyName };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_ACTIVITY_PROCESS_PROPERTY_NOT_REGISTERED_ERROR, largs);
            throw new ProcessPropertyNotRegisteredException(locMsg.getMessage(), null);
        }

        // The value is resolved again on every call rather than read from the map, so it reflects
        // the context at the time of the call.
        Object processPropertyObject = resolveProcessProperty(processPropertyName, processName, bxExtModuleContext);
        String processPropertyValue = null;
        try{
        	// A null resolved value also lands here, because toString throws and the failure is
        	// reported as "not defined" with the cause attached.
        	processPropertyValue = processPropertyObject.toString();
        }catch(Throwable exp){
        	Object[] largs = new Object[] { processPropertyName, processName };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_ACTIVITY_PROCESS_PROPERTY_NOT_DEFINED_ERROR, largs);
            throw new ProcessPropertyNotFoundException(locMsg.getMessage(), exp);
        }
        return processPropertyValue;
    }

    /**
     * This is a utility method created for consumption of getProcessProperty, and registerProcessProperty method.
     * It resolves Process Property by calling {@code getProperty} on the {@code BxExtModuleContext} instance.
     * @param processPropertyName
     * @param bxExtModuleContext
     * @return Object represents Process Property's value.
     * @throws ProcessPropertyNotFoundException
     */
    static Object resolveProcessProperty(String processPropertyName, String processName, BxExtModuleContext bxExtModuleContext)
            throws ProcessPropertyNotFoundException {
        if (processPropertyName == null) {
            Object[] largs = new Object[] { processPropertyName, processName };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_ACTIVITY_PROCESS_PROPERTY_NOT_DEFINED_ERROR, largs);
            throw new ProcessPropertyNotFoundException(locMsg.getMessage(), null);
        }
        Object processPropertyObject = null;

        // An IllegalArgumentException from the context counts as an undefined property and drops
        // the cause; any other failure is reported as a resolve error and keeps the cause.
        try {
            processPropertyObject = bxExtModuleContext.getProperty(Object.class, processPropertyName, processName);
        } catch (IllegalArgumentException e) {
            Object[] largs = new Object[] { processPropertyName, processName };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_ACTIVITY_PROCESS_PROPERTY_NOT_DEFINED_ERROR, largs);
            throw new ProcessPropertyNotFoundException(locMsg.getMessage(), null);
        } catch (Throwable exp) {
        	Object[] largs = new Object[] { processPropertyName, processName };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_PROCESS_PROPERTY_RESOLVE_ERROR, largs);
            throw new ProcessPropertyNotFoundException(locMsg.getMessage(), exp);
        }
        return processPropertyObject;
    }
}
