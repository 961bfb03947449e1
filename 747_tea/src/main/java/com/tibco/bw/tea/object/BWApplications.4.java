package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.support.TeaException;
import java.security.Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Declares two TEA object types: the "applications" group, and the "application" type nested under
 * "appspace", whose instances are hidden in the UI. Every operation below targets "application",
 * is internal and requires "lifecycle".
 */
@TeaObjectTypes({
                @TeaObjectType(
                               name = "applications",
                               concept = TeaConcept.GROUP,
                               description = "BusinessWorks Applications"),
                @TeaObjectType(
                               parentObjectType = "appspace",
                               name = "application",
                               concept = TeaConcept.APPLICATION,
                               description = "BusinessWorks Applications",
                               showInstancesInUI = false)
})
public class BWApplications {

    // Supplies the application provider that every operation delegates to.
    private final BWTeaAgentConfig agentConfig;
    private final static Logger LOG = LoggerFactory.getLogger(BWApplications.class.getName());

    // Stops the application on one AppNode. The key has the form domain:appspace:name-version, and
    // the node comes from the appnode parameter.
    @TeaOperation(
                  objectType = "application",
                  name = "stopInst",
                  methodType = MethodType.UPDATE,
                  description = "Stop an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void stopInst(@KeyParam String key,
                         @TeaParam(name="appnode", description="AppNode Name") String nodeName,
                         Principal principal) throws TeaException {
        // The guard avoids building the trace string when trace logging is off.
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("stopInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }

        // Parsing runs outside the try block. A key with fewer than three ':'-separated parts
        // throws ArrayIndexOutOfBoundsException unwrapped. Parts after the third are ignored.
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String nameAndVersion = key_tokens[2];
        // App name can contains '-', so need to be careful here.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        // The split uses the last '-', so only the name may contain dashes. For "orders-app-1.0"
        // lastIndex is 10, giving name "orders-app" and version "1.0". A version such as "1.0-x"
        // would come out as "x". With no '-' at all, lastIndex is -1 and substring throws
        // StringIndexOutOfBoundsException before the try block, so it reaches the caller
        // unwrapped.
        String name = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1,  nameAndVersion.length());

        // if nodeName is null throw bad request
        if (nodeName == null) {
            // These 400 errors are thrown before the try block, so the catch clauses below never
            // rewrap them.
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            // The cast sits inside the try, so a Principal that is not a TeaPrincipal surfaces as
            // the generic failure TeaException. A null principal is accepted and logged as
            // "<unknown>".
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is stopping Application [{}]", username, name);
            }

            this.agentConfig.getApplicationProvider().stopApplication(domainName, appSpaceName, nodeName, name, version, false, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has stopped Application [{}]", username, name);
            }
        } catch (BW6EntityException bsee) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), name, bsee.getErrMsg()));
            }
            throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), name + "-" + version, bsee.getErrMsg()));
        }catch (Exception e) {
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                // The debug guard stops the message bundle from being formatted when debug is off.
                // The argument is built before the call, so the logger cannot skip it.
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION_INST.format(), e);
            }
            // msg may be null when the cause has no message. It is passed as the detail alongside
            // the cause.
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION_INST.format(), msg, e);
        }
    }

    // Pauses the application without naming a node. The key has the form
    // domain:appspace:name-version and is parsed as in stopInst.
    @TeaOperation(
                  objectType = "application",
                  name = "pause",
                  methodType = MethodType.UPDATE,
                  description = "Pause an Application",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void pause(@KeyParam String key, Principal principal) throws TeaException {
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String nameAndVersion = key_tokens[2];
        // App name can contains '-', so need to be careful here.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1,  nameAndVersion.length());
        if (aName == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format());
        }
        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is pausing Application [{}]", username, aName);
            }

            // Passing null as the node name gives the provider no node. The Inst variants pass
            // one, from the appnode parameter or the object key.
            this.agentConfig.getApplicationProvider().pauseApplication(domainName, appSpaceName, null, aName, appVersion, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has paused Application [{}]", username, aName);
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION.format(), msg, e);
        }
    }

    // Pauses the application on one node. The node is named by the five-part object key
    // domain:appspace:name:version:appnode.
    @TeaOperation(
                  objectType = "application",
                  name = "pauseInstByObjectKey",
                  methodType = MethodType.UPDATE,
                  description = "Pause an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void pauseInstByObjectKey(@KeyParam String key,
                                     @TeaParam(name="objectKey", description="Object Key") String objectKey,
                                     Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("pauseInst key {").append(key).append("}").toString());
        }

        // The object key, not the @KeyParam key, carries all five parts; key is only traced.
        // String.split drops trailing empty strings, so "d:s:app:1.0:" yields four parts, and
        // reading index 4 throws before the try block.
        String key_tokens[] = objectKey.split(":"); // expect domain, appspace, application-name, app-version, appnode
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];
        String nodeName = key_tokens[4];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is pausing Application [{}]", username, name);
            }

            this.agentConfig.getApplicationProvider().pauseApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has paused Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION_INST.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION_INST.format(), msg, e);
        }
    }

    // Pauses the application on the node given by appnode. The key has the form
    // domain:appspace:name:version.
    @TeaOperation(
                  objectType = "application",
                  name = "pauseInst",
                  methodType = MethodType.UPDATE,
                  description = "Pause an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void pauseInst(@KeyParam String key,
                          @TeaParam(name="appnode", description="AppNode Name") String nodeName,
                          Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("startInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }

        // Here name and version are separate parts of the key, so no '-' splitting is done. The
        // node comes from the appnode parameter.
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name, app-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is pausing Application [{}]", username, name);
            }

            this.agentConfig.getApplicationProvider().pauseApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has paused Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION_INST.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION_INST.format(), msg, e);
        }
    }

    // Resumes the application without naming a node. The key has the form
    // domain:appspace:name-version and is parsed as in stopInst.
    @TeaOperation(
                  objectType = "application",
                  name = "resume",
                  methodType = MethodType.UPDATE,
                  description = "Resume an Application",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void resume(@KeyParam String key, Principal principal) throws TeaException {
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String nameAndVersion = key_tokens[2];
        // App name can contains '-', so need to be careful here.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1,  nameAndVersion.length());
        if (aName == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is resuming Application [{}]", username, aName);
            }

            // Null node name, as in pause.
            this.agentConfig.getApplicationProvider().resumeApplication(domainName, appSpaceName, null, aName, appVersion, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has resumed Application [{}]", username, aName);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION.format(), msg, e);
        }
    }

    // Resumes the application on the node named by the five-part object key. Parsing follows
    // pauseInstByObjectKey.
    @TeaOperation(
                  objectType = "application",
                  name = "resumeInstByObjectKey",
                  methodType = MethodType.UPDATE,
                  description = "resume an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void resumeInstByObjectKey(@KeyParam String key,
                                      @TeaParam(name="objectKey", description="Object Key") String objectKey,
                                      Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("resumeInst key {").append(key).append("}").toString());
        }

        // Same five-part layout and trailing-empty-part behaviour as in pauseInstByObjectKey.
        String key_tokens[] = objectKey.split(":"); // expect domain, appspace, application-name, app-version, appnode
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];
        String nodeName = key_tokens[4];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is resuming Application [{}]", username, name);
            }

            this.agentConfig.getApplicationProvider().resumeApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has resumed Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg  = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION_INST.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION_INST.format(), msg, e);
        }
    }

    // Resumes the application on the node given by appnode. The key has the form
    // domain:appspace:name:version.
    @TeaOperation(
                  objectType = "application",
                  name = "resumeInst",
                  methodType = MethodType.UPDATE,
                  description = "resume an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void resumeInst(@KeyParam String key,
                           @TeaParam(name="appnode", description="AppNode Name") String nodeName,
                           Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("startInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }

        // Same four-part layout as pauseInst: name and version are separate parts.
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name, app-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is resuming Application [{}]", username, name);
            }

            this.agentConfig.getApplicationProvider().resumeApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has resumed Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg  = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION_INST.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION_INST.format(), msg, e);
        }
    }

    // Starts the process starters of the application without naming a node. The key has the form
    // domain:appspace:name-version.
    @TeaOperation(
                  objectType = "application",
                  name = "startProcessStarters",
                  methodType = MethodType.UPDATE,
                  description = "Start Process Starters of an Application",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void startProcessStarters(@KeyParam String key, Principal principal) throws TeaException {
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String nameAndVersion = key_tokens[2];
        // App name can contains '-', so need to be careful here.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1,  nameAndVersion.length());
        if(aName == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] started process starters of Application [{}]", username, aName);
            }

            // Null node name, as in pause.
            this.agentConfig.getApplicationProvider().startProcessStartersOfApplication(domainName, appSpaceName, null, aName, appVersion, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] started process starters of Application [{}]", username, aName);
            }
        } catch (Exception e) {
            String msg  = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), msg, e);
        }
    }

    // Starts the process starters on the node named by the five-part object key. Failures use the
    // same message as the node-less variant.
    @TeaOperation(
                  objectType = "application",
                  name = "startProcessStartersInstByObjectkey",
                  methodType = MethodType.UPDATE,
                  description = "Start Process Starters of an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void startProcessStartersInstByObjectkey(@KeyParam String key,
                                                    @TeaParam(name="objectKey", description="Object Key")String objectKey,
                                                    Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("startProcessStarter key {").append(key).append("}").toString());
        }

        // Same five-part layout and trailing-empty-part behaviour as in pauseInstByObjectKey.
        String key_tokens[] = objectKey.split(":"); // expect domain, appspace, application-name, app-version, appnode
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];
        String nodeName = key_tokens[4];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] started process starters of Application [{}]", username, name);
            }

            this.agentConfig.getApplicationProvider().startProcessStartersOfApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] started process starters of Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg  = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), msg, e);
        }
    }
}
