package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.exceptions.BW6ApplicationStateException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.internal.types.AgentParamUsage;
import com.tibco.tea.agent.support.TeaException;
import java.security.Principal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TeaObjectTypes({
@TeaObjectType(name="applications", concept=TeaConcept.GROUP, description="BusinessWorks Applications"),
@TeaObjectType(parentObjectType="appspace",name="application", concept=TeaConcept.APPLICATION, description="BusinessWorks Applications", showInstancesInUI=false)
})
public class BWApplications {
	private final BWTeaAgentConfig	agentConfig;

	private static final Logger LOG = LoggerFactory.getLogger(BWApplications.class.getName());

	
    @TeaOperation(
    		objectType="application",
    		name="config",
    		methodType=MethodType.UPDATE,
    		description="Configure Application", 
    		internal=true
    		)
    @TeaRequires("full_control")
	public String config(@KeyParam String key, 
					     @TeaParam(name="appnode", alias="n", description="Name of the AppNode", defaultValue="", usage=AgentParamUsage.NAMED) String appNodeName,
					     @TeaParam(name="profile", alias="p", description="Name of the Application Properties profile to use. If not specified, the default from the module is used.", defaultValue="", usage=AgentParamUsage.NAMED) String profileName,
					     @TeaParam(name="configList", description="JS Array ['a=b=c','d=e=f','p=q=r']") List<String> configList,
					     @TeaParam(name="isJobTuning", alias="isJobTuning", defaultValue="false", description="If these are job tuning properties") boolean isJobTuning,
					     @TeaParam(name="descr", defaultValue="",alias="descr", description="Description of the AppNode") String description,
					     Principal principal)
							 throws TeaException {
		// The key must look like "domain:appspace:name-version"; fewer than three colon-separated
		// parts throws ArrayIndexOutOfBoundsException.
		String keys[] = key.split(":");
		String dom = keys[0];
		String appSpaceName = keys[1];
		String proFname = profileName;
		String anName = appNodeName;
		String nameAndVersion = keys[2];
    	
		// The last hyphen splits name from version, so names may contain hyphens: "my-app-1.0"
		// gives "my-app" and "1.0". With no hyphen, lastIndex is -1 and substring throws.
		int lastIndex = nameAndVersion.lastIndexOf("-");
		
		String name = nameAndVersion.substring(0, lastIndex);
		String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
		
		
		if ( "".equals(anName) ) anName = null;
	
		if ( dom == null || "".equals(dom) ) {
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format()).withHttpStatusCode(400);
		} else if ( "".equals(appSpaceName) || appSpaceName == null ) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format()).withHttpStatusCode(400);
		} 
		// A key ending in a hyphen, such as "my-app-", yields an empty version, which falls back
		// to "1.0".
		if ( "".equals(version) || version == null ) {
			version = "1.0";
		}
		
		if ( proFname == null ) {
			throw new TeaException("Profile name is missing").withHttpStatusCode(400);
		} else if ( proFname != null && !proFname.endsWith(".substvar") ) {
			proFname += ".substvar";
		}
		
		ApplicationProvider aprovider = this.agentConfig.getApplicationProvider();
		Application app = null;
		try {
			app = aprovider.getApplication(ApplicationQuery.ApplicationQueryBuilder.newQuery().withAppSpaceName(appSpaceName).withDomainName(dom).withName(name).withVersion(version).withCategory("apps").build());
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();			
			if (LOG.isDebugEnabled()) LOG.debug(msg,e);
			throw new TeaException("Failed to obtain application",msg,e);
		}
		if ( app == null ) {
			throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format()).withHttpStatusCode(404);
		}
		
		// Job tuning writes into the appspace properties, not the application profile, and returns
		// early. The appnode, profile and description parameters are ignored on this path.
		if ( isJobTuning )  {
			try {
				AppSpaceProvider appSpaceProvider = this.agentConfig.getAppSpaceProvider();
				AppSpace appSpace = appSpaceProvider.getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withName(appSpaceName).withDomainName(dom).build());
				String desc = appSpace.getDescription();
				if ( desc == null ) desc = "";
				// Properties are scoped to the application as name + "." + version, for example
				// "my-app.1.0".
				Properties updatedAppspaceProperties = this.configAppspaceApplicationJobTuningProperties(configList, dom, appSpaceName, null, null, null, name+"."+version);
				// The appspace's current description (null becomes "") and minimum node count are
				// passed back unchanged, so only the properties change.
				appSpaceProvider.configure(appSpaceName, dom, desc, updatedAppspaceProperties, appSpace.getMinNodes(), principal);
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				throw new TeaException(AgentMessageBundle.TEA_BW6_ADMIN_APPSPACE_CONFIG_FOR_APPLICATION_FAILED.format(appSpaceName, name, dom, e.getMessage()),msg,e);
			}
			return AgentMessageBundle.TEA_BW6_CONFIGURED_APPLICATION.format(name, version);
		}
		
		Collection<Property> properties = app.getProfileContent();

		// With an appnode given, every instance is visited in turn, so the profile content of the
		// last instance returned is the one edited.
		if (anName != null) {
			for (AppInstance ai : app.getAppInstances()) {
				// TODO check each instance to see if its the right one
				properties = ai.getProfileContent();
			}
		}
		
		Map<String,String> map = null;
		if (configList != null) {
			map = BWTeaUtil.toMap(configList, "=");
			// now iterate the known properties, looking for a change of value
			for (Iterator<Property> iterator = properties.iterator(); iterator.hasNext();) {
				Property prop = iterator.next();
				String pn = prop.getName();
				while ( pn.indexOf("//") > -1 ) pn = pn.replaceAll("//", "/");
				// Each map value must hold "value=type". Everything before the last "=" is the
				// value and the part after it is the type: "x=y=password" gives value "x=y" and
				// type "password". A value with no "=" makes substring throw.
				if (map.containsKey(pn)) {
					String[] parts = map.get(pn).split("=");
					int lastIndexOf = map.get(pn).lastIndexOf("=");
					String value = map.get(pn).substring(0, lastIndexOf);

					// short circuit no change
					if (!value.equals(prop.getValue())) {
						// the last part holds the property type
						String type = parts[parts.length-1];
						if (type != null) {
							if (type.toLowerCase().equals("password")) {
								// encrypt it
								char[] target = value.toCharArray();
								// Password-typed values are stored encrypted. The type check
								// ignores case, so "Password" also matches.
								prop.setValue(BWTeaUtil.encrypt(target));
							} else {
								prop.setValue(value);
							}
						}
						// The updated flag is set only for changed values. It is set even when the
						// type is null, though then the value itself is not replaced.
						prop.setUpdated(true);
					}
				}
			}
		}
			
		String descr = null;
		// An empty description is sent as null.
		if (description != null && !"".equals(description)) { descr = description; }

		// Without a configList, no property collection is sent, so configapp gets only the
		// descriptor, appnode and profile arguments.
		if (configList == null) {
			properties = null;
		}
		
		try {
			aprovider.configapp(descr, name, version, "apps", anName, appSpaceName, dom, proFname, properties, principal);
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();			
			if (LOG.isDebugEnabled()) LOG.debug(msg,e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_CONFIGURE_APPLICATION.format(name),msg,e);
		}
		return AgentMessageBundle.TEA_BW6_CONFIGURED_APPLICATION.format(name);
    }

    @TeaOperation(
    		objectType="application",
    		name="stop",
    		methodType=MethodType.UPDATE,
    		description="Stop an Application", 
    		internal=true
    		)
    @TeaRequires("lifecycle")
    public void stop(@KeyParam String key, Principal principal) throws TeaException {  	
    	
		String keys[] = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String nameAndVersion = keys[2];
		int lastIndex = nameAndVersion.lastIndexOf("-");
		String aName = nameAndVersion.substring(0, lastIndex);
		String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
		

		if (aName == null) throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format());

		try {
			// A principal that is not a TeaPrincipal throws ClassCastException, which the generic
			// catch reports as a failed stop. A null principal is logged as "<unknown>".
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = tprincipal!=null ? tprincipal.getName():"<unknown>";
			if (LOG.isDebugEnabled()) LOG.debug("User [{}] is stopping Application [{}]", username, aName);
			ApplicationProvider aprovider  = this.agentConfig.getApplicationProvider();
			// No appnode is passed here, unlike stopInstByObjectKey, which passes the node from
			// the object key.
			aprovider.stopApplication(domainName, appSpaceName, null, aName, appVersion, false, principal);
			if (LOG.isInfoEnabled()) LOG.info("User [{}] has stopped Application [{}]", username, aName);
		} catch (BW6EntityException bsee) {
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), aName, bsee.getErrMsg()));
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), aName+"-"+appVersion, bsee.getErrMsg()));
		} catch (Exception e) {
			String msg = e.getMessage();
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION.format(), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION.format(), msg,e);
		} 
    }

    @TeaOperation(
    		objectType="application",
    		name="startInstByObjectKey",
    		methodType=MethodType.UPDATE,
    		description="Start an Application", 
    		internal=true
    		)
    @TeaRequires("lifecycle")
    public void startInstByObjectKey(@KeyParam String key, @TeaParam(name="objectKey",  defaultValue="AGENT_DEFAULT_VALUE", description="Object Key") String objectKey, Principal principal) throws TeaException {  		
    	
    	if (LOG.isTraceEnabled()) LOG.trace("startInstByObjectKey key {" + key + "}"); 

		// The object key has five colon-separated parts, "domain:appspace:name:version:appnode",
		// with the version in its own segment rather than after a hyphen. The key parameter is
		// only used in the trace message.
		String keys[] = objectKey.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String name = keys[2];
		String version = keys[3];
		String nodeName = keys[4];

		if (nodeName == null) throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
		if (version == null) throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
		if (name == null) throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
	
		try {
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = tprincipal!=null ? tprincipal.getName():"<unknown>";
			if (LOG.isDebugEnabled()) LOG.debug("User [{}] is starting Application [{}]", username, name);
			ApplicationProvider aprovider  = this.agentConfig.getApplicationProvider();
			aprovider.startApplication(domainName, nodeName, appSpaceName, name, version, principal);
			if (LOG.isInfoEnabled()) LOG.info("User [{}] has started Application [{}]", username, name);
		} catch (BW6EntityException bsee) {
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), name, bsee.getErrMsg()));
			// Prefers the entity name carried by the exception and falls back to the application
			// name when it has none.
			if ( null != bsee.getBWentityName() ) {
				throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), bsee.getBWentityName(),bsee.getErrMsg()));			
			}
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), name,bsee.getErrMsg()));
		} catch (BW6ApplicationStateException base) {
			// an invalid application state is not reported to the caller
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE.format(base.getBWentityType(), name, base.getErrMsg()));
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION_INST.format(), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION_INST.format(), msg,e);
		} 
    }    

    @TeaOperation(
    		objectType="application",
    		name="startInst",
    		methodType=MethodType.UPDATE,
    		description="Start an Application", 
    		internal=true
    		)
    @TeaRequires("lifecycle")
    public void startInst(@KeyParam String key, @TeaParam(name="appnode", description="AppNode Name") String nodeName, Principal principal) throws TeaException {  		
    	
    	if (LOG.isTraceEnabled()) LOG.trace("startInst key {" + key + "}, appnode {"+nodeName+"}"); 

		// Uses the same "domain:appspace:name-version" key layout as config, but the appnode comes
		// from a separate parameter.
		String keys[] = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String nameAndVersion = keys[2];
		int lastIndex = nameAndVersion.lastIndexOf("-");
		String name = nameAndVersion.substring(0, lastIndex);
		String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

		
		if (nodeName == null) throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
		if (version == null) throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
		if (name == null) throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
	
		try {
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = tprincipal!=null ? tprincipal.getName():"<unknown>";
			if (LOG.isDebugEnabled()) LOG.debug("User [{}] is starting Application [{}]", username, name);
			ApplicationProvider aprovider  = this.agentConfig.getApplicationProvider();
			aprovider.startApplication(domainName, nodeName, appSpaceName, name, version, principal);
			if (LOG.isInfoEnabled()) LOG.info("User [{}] has started Application [{}]", username, name);
		} catch (BW6EntityException bsee) {
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), name, bsee.getErrMsg()));
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), name,bsee.getErrMsg()));
		} catch (BW6ApplicationStateException base) {
			// an invalid application state is not reported to the caller
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE.format(base.getBWentityType(), name, base.getErrMsg()));
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION_INST.format(), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION_INST.format(), msg,e);
		} 
    }    
    
    @TeaOperation(
    		objectType="application",
    		name="stopInstByObjectKey",
    		methodType=MethodType.UPDATE,
    		description="Stop an Application Instance", 
    		internal=true
    		)
    @TeaRequires("lifecycle")
    public void stopInstByObjectKey(@KeyParam String key, @TeaParam(name="objectKey", description="Object Key") String objectKey, Principal principal) throws TeaException {  	
    	
    	if (LOG.isTraceEnabled()) LOG.trace("stopInst key {" + key + "}"); 

		// Same five-part object key layout as startInstByObjectKey; the key parameter is only
		// traced.
		String keys[] = objectKey.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String name = keys[2];
		String version = keys[3];
		String nodeName = keys[4];

		if (nodeName == null) throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
		if (version == null) throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
		if (name == null) throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);

		try {
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = tprincipal!=null ? tprincipal.getName():"<unknown>";
			if (LOG.isDebugEnabled()) LOG.debug("User [{}] is stopping Application [{}]", username, name);
			ApplicationProvider aprovider  = this.agentConfig.getApplicationProvider();
			aprovider.stopApplication(domainName, appSpaceName, nodeName, name, version, false, principal);
			if (LOG.isInfoEnabled()) LOG.info("User [{}] has stopped Application [{}]", username, name);
		} catch (BW6EntityException bsee) {
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), name, bsee.getErrMsg()));
			// Unlike the start operations, the "already stopped" message names the application as
			// name-version.
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), name+"-"+version, bsee.getErrMsg()));
		} catch (BW6ApplicationStateException base) {
			// an invalid application state is not reported to the caller
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE.format(base.getBWentityType(), name, base.getErrMsg()));
		} catch (Exception e) {
			String msg = e.getMessage();
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION_INST.format(), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION_INST.format(), msg,e);
		} 
   }
 

}
