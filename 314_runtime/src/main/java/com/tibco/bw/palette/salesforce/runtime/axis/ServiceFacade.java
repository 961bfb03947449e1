package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceConnectionNotFoundException;
import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;
import com.tibco.bw.palette.salesforce.runtime.factory.SFSessionFactory;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.palette.sfbulk.util.StringUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * ServiceFacade manage the access of Services
 */
public class ServiceFacade implements SalesforcePluginConstants {
    /**
     * Maps a project name to the WSDL name last initialised for it, so a later init for the same
     * project redirects getService. Hashtable rejects null keys and values.
     */
    private static Map<String, String> keyMap = new Hashtable<String, String>(3);
    /**
     * Shared by all callers and overwritten on every initService call. Invokers and connection
     * exceptions get the calling activity's context instead.
     */
    private static ActivityContext activityContext;

    /**
     * Initialize the Salesforce service by it's wsdl content.
     *
     * @param ac          Current ActivityContext
     * @param projectName Current project's name
     * @param wsdlName    Name of the wsdl
     * @param wsdlString  The String model of wsdl content
     * @throws Exception If any error occurred.
     */
    public static void initService(ActivityContext ac, String projectName, String wsdlName, String wsdlString) throws Exception {
        // The pool entry for a (project, WSDL) key is built only once. Later calls with the same
        // key reuse it even when wsdlString differs.
        Pair<String, String> serviceKeyPair = new Pair<String, String>(projectName, wsdlName);
        String serviceKey = serviceKeyPair.toKey();

        if (!ServiceHolder.hasTheService(serviceKey)) {

            InputStream wsdlStream = new ByteArrayInputStream(wsdlString.getBytes("utf-8"));

            //  the wsdlStream can not be closed
            ServiceHolder.putService(serviceKey, wsdlStream, null);

        }
        // Runs even when the service already exists, so the project's WSDL mapping is always
        // refreshed.
        keyMap.put(serviceKeyPair.getFirst(), serviceKeyPair.getSecond());
        activityContext = ac;
    }

    /**
     * Initialize the Salesforce service by it's wsdl content.
     *
     * @param ac          Current ActivityContext
     * @param projectName Current project's name
     * @param wsdlName    Name of the wsdl
     * @param wsdlStream  The InputStream content of wsdl content
     * @throws Exception If any error occurred.
     */
    public static void initService(ActivityContext ac, String projectName, String wsdlName, final InputStream wsdlStream) throws Exception {
        Pair<String, String> serviceKeyPair = new Pair<String, String>(projectName, wsdlName);
        String serviceKey = serviceKeyPair.toKey();
        if (!ServiceHolder.hasTheService(serviceKey)) {
            ServiceHolder.putService(serviceKey, wsdlStream, null);
        }
        keyMap.put(serviceKeyPair.getFirst(), serviceKeyPair.getSecond());
        activityContext = ac;
    }

    /**
     * Get the salesforceService for this Project
     *
     * @param projectName Current project's name.
     * @return The ServiceResource
     * @throws IllegalAccessException If no WSDL was set for the project
     */
    public static ServiceHolder.ServiceResource getService(String projectName) throws IllegalAccessException {
        // A project never passed to initService has no WSDL name, so the key is null and
        // getDefaultService throws IllegalAccessException.
        Pair<String, String> keyP = new Pair<String, String>(projectName, keyMap.get(projectName));
        String second = keyP.getSecond();
        return ServiceHolder.getDefaultService(second == null ? null : keyP.toKey());
    }

    /**
     * Registers the WSDL like initService but leaves keyMap and activityContext alone. The service
     * is reachable only through getOutboundMsgService with the same path.
     */
    public static void initOutboundMsgService(String projectName, String wsdlPath, InputStream wsdlStream) throws Exception {
        Pair<String, String> serviceKeyPair = new Pair<String, String>(projectName, wsdlPath);
        String serviceKey = serviceKeyPair.toKey();
        if (!ServiceHolder.hasTheService(serviceKey)) {
            ServiceHolder.putService(serviceKey, wsdlStream, null);
        }
    }

    public static ServiceHolder.ServiceResource getOutboundMsgService(String projectName,String wsdlPath) throws IllegalAccessException {
        Pair<String, String> keyP = new Pair<String,String>(projectName,wsdlPath);
        String second = keyP.getSecond();
        // A null wsdlPath gives a null key, which getDefaultService rejects with
        // IllegalAccessException.
        return ServiceHolder.getDefaultService(second == null ? null : keyP.toKey());
    }

    /**
     * Login salesforce and get the AxisDynamicInvoker
     *
     * @param runtimeParse   Parsed runtime input of the activity
     * @param activityConfig Activity config object
     * @param pcx            ProcessingContext of this activity
     * @param connConfig     The connection resource, could be null if not define at design time
     * @param projectName    Current project's name
     * @param logger         The ActivityLogger
     * @param activityContext The calling activity's context
     * @return AxisDynamicInvoker
     * @throws Exception              if any error occurred
     * @throws IllegalAccessException if no WSDL was set for the project
     */
    public static <N> AxisDynamicInvoker getSoapInvoker(RuntimeParse<N> runtimeParse,
                                                        SalesforceAbstractObject activityConfig,
                                                        ProcessingContext<N> pcx,
                                                        SalesforceConnectionResource connConfig,
                                                        String projectName,
                                                        ActivityLogger logger,
                                                        ActivityContext activityContext)
            throws Exception, IllegalAccessException {
        SalesforceSession session;
        String serverUrl;
        String sessionId;
        // Create AxisDynamicInvoker, and if the login information is dynamic, it will choose the login method according to external session id is used.
        N connInfoNode = runtimeParse.getConnInfoNode();
        Model<N> model = pcx.getModel();
        boolean externalSessionIdUsed = false;
        // Boolean.valueOf yields true only for "true" in any letter case. A null, absent or other
        // value means a normal login.
        if (connInfoNode != null) {
            N externalSessionNode = model.getFirstChildElementByName(connInfoNode, null, "externalSessionIdUsed");
            if (externalSessionNode != null) {
                String idStr = model.getStringValue(externalSessionNode);
                try {
                    externalSessionIdUsed = Boolean.valueOf(idStr);
                } catch (Exception e) {
                    externalSessionIdUsed = false;
                }
            }
        }
        // With an external session no login happens. serverUrl and sessionId must both be present
        // and non-empty in the connection input.
        if (externalSessionIdUsed) {
            N urlNode = model.getFirstChildElementByName(connInfoNode, null, "serverUrl");
            N sessionNode = model.getFirstChildElementByName(connInfoNode, null, "sessionId");
            if ((urlNode == null) || (sessionNode == null)) {
                throw new SalesforceConnectionNotFoundException(activityContext, "External session is in use, but the sessionId or serverUrl is empty");
            }

            serverUrl = model.getStringValue(urlNode);
            sessionId = model.getStringValue(sessionNode);
            if ((StringUtil.isEmpty(sessionId)) || (StringUtil.isEmpty(serverUrl))) {
                throw new SalesforceConnectionNotFoundException(activityContext, "External session is in use, but the sessionId or serverUrl is empty");
            }
        } else {
            // Without an external session, a connection resource is required to log in.
            if (connConfig == null) {
                throw new SalesforceConnectionNotFoundException(activityContext, "No Salesforce connection found, neither using external session nor configuring connection property");
            }
            session = SFSessionFactory.createSession(activityContext, activityConfig, pcx, true, false, projectName, connConfig, logger);
            sessionId = session.getSessionId();
            serverUrl = session.getServerUrl();
        }
        // The invoker always targets the project's default service from getService.
        AxisDynamicInvoker invoker = new AxisDynamicInvoker(activityContext, getService(projectName), serverUrl, sessionId, logger, connConfig);
        return invoker;
    }

    /**
     * Always logs in through SFSessionFactory. The call differs from getSoapInvoker only in
     * passing true as the fifth argument. An external session is refused with
     * IllegalAccessException, matched here only by the exact string "true".
     */
    public static <N> AxisDynamicInvoker getSoapInvokerWithRefreshSession(RuntimeParse<N> runtimeParse, SalesforceAbstractObject activityConfig, ProcessingContext<N> pcx, SalesforceConnectionResource connConfig, String projectName, ActivityLogger logger, ActivityContext activityContext) throws Exception, IllegalAccessException {
        SalesforceSession session;
        String serverUrl;
        String sessionId;
        N connInfoNode = runtimeParse.getConnInfoNode();
        Model<N> model = pcx.getModel();
        if (connInfoNode != null) {
            N externalSessionNode = model.getFirstChildElementByName(connInfoNode, null, "externalSessionIdUsed");
            if (externalSessionNode != null) {
                String idStr = model.getStringValue(externalSessionNode);
                if ("true".equals(idStr)) {
                    throw new IllegalAccessException("externalSessionIdUsed");
                }
            }
        }
        session = SFSessionFactory.createSession(activityContext, activityConfig, pcx, true, true, projectName, connConfig, logger);
        serverUrl = session.getServerUrl();
        sessionId = session.getSessionId();
        AxisDynamicInvoker invoker = new AxisDynamicInvoker(activityContext, getService(projectName), serverUrl, sessionId, logger, connConfig);
        return invoker;
    }
}
