package com.tibco.plugin.salesforce.util;

import com.tibco.pe.core.Engine;
import com.tibco.pe.plugin.PluginProperties;
import com.tibco.plugin.salesforce.MessageCode;
import com.tibco.sdk.MMessageBundle;
import com.tibco.share.util.Trace;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractDebugSupport implements MessageCode
{
    /**
     * Runs once when the class loads, so the bundle is registered before any message code is
     * resolved.
     */
    static
    {
        // Add a resource bundle that will be supported.
        MMessageBundle.addResourceBundle("BW-Salesforce",
                MessageCode.class.getName());
    }

    /**
     * When set, debug output is on even if no engine properties are loaded.
     */
    public static boolean forceDebug = false;

    public static boolean isDebug()
    {
        if (forceDebug) return true;
        // With no engine properties, debug stays off unless forced.
        if (Engine.props == null) return false;
        // The comparison ignores case; a missing property or any other value means off.
        return "true".equalsIgnoreCase(PluginProperties
                .getProperty("com.tibco.plugin.salesforce.debug"));
    }

    /**
     * All extended debug text goes out under one fixed code, and only when isDebug is true.
     */
    public static void debug(String param)
    {
        if (isDebug()) { // Extended debug messages.
            trace("BW-Salesforce-100000", param);
        }
    }

    /**
     * Wrapper method for the trace facility. Falls back to the standard
     * streams when no Trace object can be found for the message role.
     * 
     * @param code
     *            A code to uniquely identify the message.
     * @param params
     *            encapsulate your variable parameters in an array string.
     */
    public static void trace(String code, String... params)
    {

        final String role = MMessageBundle.getRole(code);
        final Trace tracer = Trace.lookupTraceObject(role);
        // The fallback prints a warning to stderr and the timestamped message to stdout, whether
        // or not tracing is on.
        if (tracer == null) {
            String warningMsg = new StringBuilder("!- WARNING ")
                    .append(" -! TraceObject can not be loaded for ").append(
                            code).toString();
            System.err.println(warningMsg);
            String timeStr = new Date().toString();
            String msg = new StringBuilder(timeStr).append(" - " + code).append(
                    " - ").append(getMessage(code, params)).toString();
            System.out.println(msg);
        } else if (tracer.isOn()) {
            // There is no reason to do this unless the tracer is
            // already on.
            String category = MMessageBundle.getCategory(code);
            tracer.trace(code, role, category, MMessageBundle.getMessage(code,
                    params));
        }
    }

    public static String getMessage(String code, String[] params)
    {
        return MMessageBundle.getMessage(code, params);
    }
    
    protected static Object evalBeanShellImpl(String javaCode, Map beanMap)
    {
        try { 
        	// Only reads the bean values; nothing is evaluated.
        	if( beanMap != null ) {
        		Iterator iter = beanMap.keySet().iterator();
        		while( iter.hasNext() ) {
        			String key = (String)iter.next();
        			Object value = beanMap.get(key);
        		}
        	}
        	return null;
        	
        } catch (Exception e) { 
            e.printStackTrace();
        } 
        return null;
    }
}
