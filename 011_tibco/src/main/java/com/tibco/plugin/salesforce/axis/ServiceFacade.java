/*
 * Builds AxisDynamicInvoker objects for Salesforce SOAP calls. Each one pairs a parsed WSDL
 * service cached in ServiceHolder with a server URL and a session id. The init methods and
 * checkAndRepairKeyMap must run first for a project. They parse the WSDL only when ServiceHolder
 * holds nothing under the computed key, and then record the key pair in keyMap. The invoker and
 * service getters read that keyMap entry back by project name to rebuild the ServiceHolder key.
 * Outbound-message WSDLs are cached under the same kind of key with the outboundmsg_ prefix, and
 * keyMap is never updated for them.
 */
package com.tibco.plugin.salesforce.axis;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.processapi.BWResource;
import com.tibco.ae.tools.palettes.salesforce.SalesforceWSDLUtil;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.salesforce.exception.SalesforceConnectionNotFoundException;
import com.tibco.plugin.salesforce.factory.RuntimeParse;
import com.tibco.plugin.salesforce.factory.SFSessionFactory;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

public class ServiceFacade implements SalesforcePluginConstants {

    /**
     * Maps the first element of each registered key pair to its second, and lookups here use the
     * project name. Hashtable synchronizes each single get and put. Entries are never removed, so
     * a registered project keeps its key for every later invoker.
     */
    private static Map<String, String>    keyMap         = new Hashtable<String, String>(3);
    private static final String OUTBOUND_PREFIX = "outboundmsg_";
    
    /**
     * The fixed junit/wsdlKey key is the one initService4Testcase stores, so this overload depends
     * on that method having run first.
     */
    public static AxisDynamicInvoker getSoapInvoker(String serverUrl, String sessionId) throws IllegalAccessException {
        return new AxisDynamicInvoker(
                ServiceHolder.getDefaultService(new Pair<String, String>("junit", "wsdlKey").toKey()),
                serverUrl, sessionId
            );
    }
    
    /**
     * Same test-key lookup as above, but passes null for both the server URL and the session id.
     */
    public static AxisDynamicInvoker getSoapInvoker() throws IllegalAccessException {
        return new AxisDynamicInvoker(
                ServiceHolder.getDefaultService(new Pair<String, String>("junit", "wsdlKey").toKey()),
                null, null
            );
    }
    
    /**
     * The session is created through SFSessionFactory before the WSDL lookup, so a login failure
     * is reported before the service key is checked.
     */
    public static AxisDynamicInvoker getSoapInvoker(BWResource bwResource, DesignerDocument doc) throws Exception {
        SalesforceSession session = SFSessionFactory.createSession(bwResource, doc, true);
        String serverUrl = session.getServerUrl();
        String sessionId = session.getSessionId();
        
        // The keyMap entry for this project comes from initService(DesignerDocument) or
        // checkAndRepairKeyMap. If neither has run, null is handed to KeyTools as the second part.
        String projectName = KeyTools.getProjectName(doc);
        return new AxisDynamicInvoker(
                 ServiceHolder.getDefaultService(
                     KeyTools.getKeyFromDocument(doc, keyMap.get(projectName)).toKey()
                 ),
                 serverUrl, sessionId
            );
    }
    
    /**
     * Unlike getSoapInvoker(RuntimeParse, ...), this variant rejects an externally supplied
     * session. A connection node flagged externalSessionIdUsed raises IllegalAccessException.
     * Otherwise refreshSession is passed through to SFSessionFactory.createSession.
     */
    public static AxisDynamicInvoker getSoapInvokerWithRefreshSession(RuntimeParse runtimeParse, XiNode configParms, RepoAgent repoAgent,  boolean refreshSession) throws ActivityException, IllegalAccessException {
        XiNode connInfoNode = runtimeParse.getConnInfoNode();
        SalesforceSession session = null;
        String serverUrl = null;
        String sessionId = null;
        boolean externalSessionIdUsed = false;
        if (connInfoNode != null) {
            // A missing flag defaults to false, and a null connection node also leaves it false,
            // so both cases fall through to a factory-created session.
            externalSessionIdUsed = XiChild.getBoolean(connInfoNode,ExpandedName.makeName("externalSessionIdUsed"),false);
        }
        if (externalSessionIdUsed) {            
        	throw new IllegalAccessException("externalSessionIdUsed");
        }else {
        	session = SFSessionFactory.createSession(configParms,repoAgent,true,refreshSession);
        	serverUrl = session.getServerUrl();
        	sessionId = session.getSessionId();
        }
        return new AxisDynamicInvoker(
        		 ServiceHolder.getDefaultService(
                         KeyTools.getKeyFromRepoAgent(
                             repoAgent, keyMap.get(KeyTools.getProjectName(repoAgent))
                         ).toKey()
                 ),
                 serverUrl, sessionId
        	);
    }
    
    /**
     * Chooses where credentials come from. With externalSessionIdUsed true, serverUrl and
     * sessionId are read straight from the input connection node and no login happens. Otherwise a
     * session is created from configParms.
     */
    public static AxisDynamicInvoker getSoapInvoker(RuntimeParse runtimeParse, XiNode configParms, RepoAgent repoAgent) throws ActivityException, IllegalAccessException {
        XiNode connInfoNode = runtimeParse.getConnInfoNode();
        
        String serverUrl = null;
        String sessionId = null;
        final ExpandedName enServerUrl = ExpandedName.makeName("serverUrl");
        final ExpandedName enSessionId = ExpandedName.makeName("sessionId");
        boolean externalSessionIdUsed = false;
        if (connInfoNode != null) {
        	externalSessionIdUsed = XiChild.getBoolean(connInfoNode,
        					ExpandedName.makeName("externalSessionIdUsed"),false);
        }
        if (externalSessionIdUsed) {
        	if (connInfoNode == null)
        		 throw new SalesforceConnectionNotFoundException("Not define any Connection in Input.");
        	 serverUrl = XiChild.getString(connInfoNode, enServerUrl);
             sessionId = XiChild.getString(connInfoNode, enSessionId);
        }else {
        	// The fourth argument is false here, so unlike the refresh variant the session is not
        	// forced to refresh.
        	SalesforceSession session = SFSessionFactory.createSession(configParms,repoAgent,true,false);
        	serverUrl = session.getServerUrl();
        	sessionId = session.getSessionId();
        	
        }
        return new AxisDynamicInvoker(
        		 ServiceHolder.getDefaultService(
                         KeyTools.getKeyFromRepoAgent(
                             repoAgent, keyMap.get(KeyTools.getProjectName(repoAgent))
                         ).toKey()
                 ),
                 serverUrl, sessionId
        	);
    }

    /**
     * Performs the same registration as initService(DesignerDocument), but only when keyMap lacks
     * a non-blank entry for the root folder's name. Any failure is printed instead of thrown, so
     * callers continue with keyMap possibly still unset.
     */
    public static void checkAndRepairKeyMap(DesignerDocument doc){
    	String projectName = doc.getRootFolder().getName();
        String wsdlLocation = keyMap.get(projectName);
        if(wsdlLocation != null && !"".equals(wsdlLocation.trim())){
            return;
        }
        try {
			// This first getWSDL call is used only for its first element, which feeds the key. The
			// second, stream-bearing call is made only when no service is cached under that key,
			// which avoids parsing again.
			Pair<String, InputStream> wsdlKey = SalesforceWSDLUtil.getWSDL( doc,false);
			if (wsdlKey == null) {
			     throw new Exception(ServiceHolder.ERROR_NOT_SET_WSDL);
			}
			Pair<String, String> keyPair = KeyTools.getKeyFromDocument(doc, wsdlKey.getFirst());
			if(!ServiceHolder.hasTheService(keyPair.toKey())){
			    Pair<String, InputStream> pair = SalesforceWSDLUtil
			            .getWSDL(doc, true);
			    if (pair == null) {
			        throw new Exception(ServiceHolder.ERROR_NOT_SET_WSDL);
			    }
			    InputStream wsdl = pair.getSecond();
			    if (wsdl == null )
			        throw new Exception(ServiceHolder.ERROR_NOT_SET_WSDL);
			    
			    ServiceHolder.putService(keyPair.toKey(), wsdl, null);
			}
			// This runs even when the service was already cached, and that is how a missing keyMap
			// entry gets repaired.
			keyMap.put(keyPair.getFirst(), keyPair.getSecond());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * With no keyMap entry for the project, the key passed on is null, and getDefaultService
     * rejects it with IllegalAccessException.
     */
    public static ServiceHolder.ServiceResource getService(String projectName) throws IllegalAccessException{
    	 Pair<String, String> keyP = 
         	new Pair<String, String>(projectName, keyMap.get(projectName));
    	 String second = keyP.getSecond();
    	 return ServiceHolder.getDefaultService(second==null?null:keyP.toKey());
    }
    
    
    /**
     * keyMap is written only after the service is in ServiceHolder or was already there. An
     * exception thrown earlier therefore leaves keyMap untouched.
     */
    public static void initService(DesignerDocument doc) throws Exception{
        Pair<String, InputStream> wsdlKey = SalesforceWSDLUtil.getWSDL(doc,false);
        if(wsdlKey == null){
            throw new Exception(ServiceHolder.ERROR_NOT_SET_WSDL);
        }
        Pair<String, String> keyPair = KeyTools.getKeyFromDocument(doc, wsdlKey.getFirst());
        if(!ServiceHolder.hasTheService(keyPair.toKey())){
            Pair<String, InputStream> pair = SalesforceWSDLUtil
                    .getWSDL(doc, true);
            if (pair == null) {
                throw new Exception(ServiceHolder.ERROR_NOT_SET_WSDL);
            }
            InputStream wsdl = pair.getSecond();
            if (wsdl == null)
                throw new Exception(ServiceHolder.ERROR_NOT_SET_WSDL);
            
            ServiceHolder.putService(keyPair.toKey(), wsdl, null);
        }
        keyMap.put(keyPair.getFirst(), keyPair.getSecond());
    }
    
    /**
     * Runtime counterpart of initService(DesignerDocument) that builds the key from the
     * RepoAgent's project. Like it, it writes keyMap only after the service is cached.
     */
    public static void initService(RepoAgent repoAgent) throws Exception {
    	Pair<String, InputStream> wsdlPair = SalesforceWSDLUtil.getWSDL(repoAgent,false);
    	if (wsdlPair == null) {
    		throw new Exception("Can not get WSDL, check your \"SalesforceResources\" folder.");
    	}
        
        Pair<String, String> keyPair = KeyTools.getKeyFromRepoAgent(repoAgent, wsdlPair.getFirst());
        if(!ServiceHolder.hasTheService(keyPair.toKey()))
        {
            Pair<String, InputStream> pair = SalesforceWSDLUtil.getWSDL(repoAgent, true);
            if (pair == null)
            {
                throw new Exception("Can not get WSDL, check your \"SalesforceResources\" folder.");
            }
            ServiceHolder.putService(keyPair.toKey(), pair.getSecond(), null);
        }
        keyMap.put(keyPair.getFirst(), keyPair.getSecond());
    }
    
    /**
     * Caches the outbound-message WSDL read from wsdlUrl under OUTBOUND_PREFIX plus the key.
     * keyMap is left unchanged; getOutboundMsgService rebuilds its key from a project name and a
     * URL instead.
     */
    public static void initOutboundMsgService(DesignerDocument doc, String wsdlUrl) throws Exception{
        Pair<String, InputStream> wsdlPair = SalesforceWSDLUtil.getWSDL(doc, wsdlUrl, false);
        if (wsdlPair == null) {
            throw new Exception("Can not get Outbound Message WSDL.");
        }
        
        Pair<String, String> keyPair = KeyTools.getKeyFromDocument(doc, wsdlPair.getFirst());
        if(!ServiceHolder.hasTheService(keyPair.toKey())){
            Pair<String, InputStream> pair = SalesforceWSDLUtil.getWSDL(doc, wsdlUrl, true);
            if (pair == null) {
                throw new Exception("Can not get Outbound Message WSDL.");
            }
            
            ServiceHolder.putService(OUTBOUND_PREFIX + keyPair.toKey(), pair.getSecond(), null);
        }
    }
    
    /**
     * Runtime counterpart that takes the project from the RepoAgent instead of a designer
     * document.
     */
    public static void initOutboundMsgService(RepoAgent repoAgent, String wsdlUrl) throws Exception{
        Pair<String, InputStream> wsdlPair = SalesforceWSDLUtil.getWSDL(repoAgent, wsdlUrl, false);
        if (wsdlPair == null) {
            throw new Exception("Can not get Outbound Message WSDL.");
        }
        
        Pair<String, String> keyPair = KeyTools.getKeyFromRepoAgent(repoAgent, wsdlPair.getFirst());
        if(!ServiceHolder.hasTheService(keyPair.toKey()))
        {
            Pair<String, InputStream> pair = SalesforceWSDLUtil.getWSDL(repoAgent, wsdlUrl, true);
            if (pair == null)
            {
                throw new Exception("Can not get Outbound Message WSDL.");
            }
            ServiceHolder.putService(OUTBOUND_PREFIX + keyPair.toKey(), pair.getSecond(), null);
        }
    }
    
    /**
     * Registers test services under the fixed project junit. The main WSDL goes through the
     * one-argument overload, and the outbound WSDL is keyed by its lower-cased URI. That matches
     * how getOutboundMsgService lower-cases its URL, so getOutboundMsgService("junit",
     * sameUriInAnyCase) finds it.
     */
    public static void initService4Testcase(String wsdlURI, String outboundMsgWsdlURI) throws Exception{
        initService4Testcase(wsdlURI);
        // The String overload of putService skips parsing when the key already exists, so repeated
        // test setup reuses the first parse.
        ServiceHolder.putService(
                OUTBOUND_PREFIX + 
                new Pair<String, String>("junit", outboundMsgWsdlURI.toLowerCase()).toKey(), 
                outboundMsgWsdlURI, null);
    }
    
    /**
     * Lower-casing wsdlUrl lets a URL given in any letter case match a key built from the same
     * URL.
     */
    public static ServiceHolder.ServiceResource getOutboundMsgService(String projectName, String wsdlUrl) throws IllegalAccessException {
        Pair<String, String> keyP = 
            new Pair<String, String>(projectName, wsdlUrl.toLowerCase());
        return ServiceHolder.getDefaultService(keyP.getSecond()==null? null : 
        	OUTBOUND_PREFIX + keyP.toKey());
    }
    
    /**
     * The junit/wsdlKey key matches the no-document getSoapInvoker overloads. Mapping junit to
     * wsdlKey makes getService("junit") build that same key.
     */
    public static void initService4Testcase(String wsdlURI) throws Exception{
        ServiceHolder.putService(
                new Pair<String,String>("junit", "wsdlKey").toKey(), 
                wsdlURI, null);
        keyMap.put("junit", "wsdlKey");
    }
}
