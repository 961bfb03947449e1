package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.io.File;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies a substitution-variable profile, or inline property values, to a deployed application or
 * library. It works either locally through BW Admin or through the agents of the appspace. Every
 * failure sends an "update" failure notification before the exception is thrown.
 */
public class ApplicationLifecycleCommand {
	private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());

    /**
     * Base data store settings, cloned for each call and never modified here.
     */
    private final Properties dataStoreProps;

    /**
     * Configures one application version in an appspace, or one of its nodes when appNodeName is
     * set. substVarProps, when non-null, replaces the profile values outright, and profileName
     * then only names the result. name and version are required. The principal's name is added to
     * the success notification when present.
     */
    public void config(String cliMemberName, String description, String name, String version, String category,
                       String appNodeName, String appSpaceName, String domainName, String profileName,
                       Collection<Property> substVarProps, Principal principal) throws Exception {
        // Work on a copy so the per-call member name never leaks into the shared dataStoreProps
        // used by later calls.
        Properties dsProps = (Properties) dataStoreProps.clone();
        if (cliMemberName != null) {
            dsProps.put("bw.agent.memberName", cliMemberName);
        }
        // Read from the copy after the override, so the mode and the admin data manager both see
        // the same properties.
        String adminMode = (String) dsProps.get("bw.admin.mode");

        BWAdminDataManager adm = getAdminDataManager(dsProps, "configureapp", appNodeName, domainName);

        // Each inline property string is followed by one space, so the result always ends with a
        // space. An empty collection gives "" rather than null. The text is used only in error
        // messages and as the "i" notification argument.
        String profileLocation = null;
        if (null != substVarProps) {
            StringBuilder inlineProps = new StringBuilder();
            for (Property p : substVarProps) {
                inlineProps.append(getPropertyAsString(p)).append(" ");
            }
            profileLocation = inlineProps.toString();
        }

        // Local mode configures from the EAR file under the domain home and returns early. Every
        // other mode goes through the repository and the remote agents below.
        if ("local".equalsIgnoreCase(adminMode)) {
            // application is invoked locally from BW Admin
            Domain domain;
            domain = adm.getDomainIgnoreCase(DomainQueryBuilder.newQuery().withName(domainName).build());
            if (domain == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[] { domainName });
                handleFailedNotification("update", null, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }

            // Only the first domain config's home is used, so the domain must have at least one
            // config.
            String domainHome = domain.getDomainConfigs().iterator().next().getHome();
            if (domainHome == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[] { domainName });
                handleFailedNotification("update", null, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }



            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                                                      .withDomainName(domain.getName())
                                                      .withName(appSpaceName).build();
            AppSpace appSpace = adm.getAppSpace(query);

            if (appSpace == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domain.getName()));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND, new Object[] { appSpaceName, domain.getName() });
                handleFailedNotification("update", null, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }
            Application app = null;
            for (Application ap : appSpace.getApplications()) {
                // The name is matched ignoring case, but the version must match exactly. Both name
                // and version must be non-null.
                if (name.equalsIgnoreCase(ap.getName()) && version.equals(ap.getVersion())) {
                    app = ap;
                    break;
                }
            }
            if (app == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(name, appSpace.getDomainName(), ""));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { name, appSpace.getDomainName(), "" });
                handleFailedNotification("update", null, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            } 

            ApplicationNode applicationNode = null;
            // A null appNodeName means the whole application in the appspace is configured. A
            // non-null name must exist among the appspace's nodes.
            if (appNodeName != null) {
                for (ApplicationNode an : appSpace.getAppNodes()) {
                    if (appNodeName.equalsIgnoreCase(an.getName())) {
                        applicationNode = an;
                        break;
                    }
                }
                if (applicationNode == null) {
                    Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                    handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw ex;
                }
            }

            // A null result means the EAR is not present under the domain home for this
            // application's path and file name.
            File earFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, app.getEarFilePath(), app.getEarFileName());

            if (earFile == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(app.getEarFileName(), domainName));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT, new Object[] { app.getEarFileName(), domainName });
                handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }

            BWEarFile bwEar = new BWEarFile(earFile.getAbsolutePath());

            // With inline properties, the profile name falls back to the application's current
            // profile rather than the EAR's default.
            String profileNameToBeUsed = null;
            Collection<Property> applicationProperties = null;
            if (substVarProps != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("configure {} with user supplied profile {}", name, profileName);
                }
                if (profileName == null) {
                    profileNameToBeUsed = app.getProfileName();
                } else {
                    profileNameToBeUsed = profileName;
                }
                // The entry under the "" key supplies the EAR's property list that the inline
                // values are checked against.
                applicationProperties = bwEar.getProperties().get("");
                // Inline values must match the EAR's property list one for one. The counts must be
                // equal, and every EAR property name must appear among the inline ones. Because of
                // the count check, a duplicated inline name always leaves some EAR name unmatched
                // and fails below.
                if (substVarProps.size() != applicationProperties.size()) {
                    Exception ex = new BaseException("Invalid profile properties " + profileLocation);
                    handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw ex;
                }
                // The EAR's own Property objects are changed in place. Names are compared
                // case-sensitively, and the first inline property with a matching name wins.
                for (Property appprop : applicationProperties) {
                    boolean found = false;
                    for (Property rawProp : substVarProps) {
                        if (rawProp.getName().equals(appprop.getName())) {
                            appprop.setValue(rawProp.getValue());
                            appprop.setProfileName(profileNameToBeUsed);
                            appprop.setUpdated(rawProp.isUpdated());
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        Exception ex = new BaseException("Invalid profile properties " + profileLocation);
                        handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                        throw ex;
                    }
                }
            } else {
                // use the given profile, or the EAR's default profile
                profileNameToBeUsed = profileName != null ? profileName : bwEar.getDefaultProfileName();

                // The suffix is added case-insensitively, so "dev" becomes "dev.substvar" while
                // "DEV.SUBSTVAR" is kept as is. The loop below then swaps in the EAR's own
                // spelling, because the properties map is looked up by exact key.
                if (!profileNameToBeUsed.toLowerCase().endsWith(".substvar")) {
                    profileNameToBeUsed += ".substvar";
                }
                for (String pname : bwEar.getProfiles()) {
                    if (pname.equalsIgnoreCase(profileNameToBeUsed)) {
                        profileNameToBeUsed = pname;
                        break;
                    }
                }
                // A null result means the EAR has no profile by that name.
                applicationProperties = bwEar.getProperties().get(profileNameToBeUsed);
                if (applicationProperties == null) {
                    //no profile present 
                    Exception ex = new BaseException("No profile found for " + profileNameToBeUsed);
                    // profileLocation is always null on this path, since no inline properties were
                    // given, so "i" is left out of the notification.
                    handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "appNodeName", appNodeName);
                    throw ex;
                }
            }
            // Builds a log label. For example, category "apps", name "orders" and version "1.0"
            // give "Application [orders:1.0]". Any other category is labelled "Library".
            String loggingID = String.format("%s [%s:%s]", "apps".equals(category) ? "Application" : "Library", app.getName(), app.getVersion());
            try {
                if (logger.isDebugEnabled()) {
                    logger.debug("configuring {}", loggingID);
                }
                // With a node given, only the first instance on that node, matched ignoring case,
                // takes the profile. The application's own profile is left unchanged.
                if (appNodeName != null) {
                    for (AppInstance ai : app.getAppInstances()) {
                        if (ai.getAppNodeName().equalsIgnoreCase(appNodeName)) {
                            ai.setProfileName(profileNameToBeUsed);
                            ai.setProfileContent(applicationProperties);
                            break;
                        }
                    }
                } else {
                    app.setProfileName(profileNameToBeUsed);
                    app.setProfileContent(applicationProperties);
                }
                BW6DeploymentUtil.configureApplication(app, applicationNode);
                if (logger.isDebugEnabled()) {
                    logger.debug(String.format("Configured %s with profile [%s]", loggingID, profileNameToBeUsed));
                }
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(app.getName(), e.toString()), e);
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[]{app.getName(), e}, e);
                handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }

            // Notification arguments are alternating key and value pairs.
            ArrayList<Object> args = new ArrayList<Object>();
            args.add("action");
            args.add("config");
            if (appNodeName != null) {
                args.add("appNodeName");
                args.add(appNodeName);
            }
            // Records profileName only when it differs from the application's profile name,
            // compared null-safely. For a whole-appspace configure, the app's name was already
            // replaced above by profileNameToBeUsed. So a requested "dev" stored as "dev.substvar"
            // is still recorded, and a null request against a stored "x" records profileName as
            // null.
            if ((app.getProfileName() != null && !app.getProfileName().equals(profileName)) || ((profileName != null && !profileName.equals(app.getProfileName())))) {
                args.add("profileName");
                args.add(profileName);
            }
            if (profileLocation != null) {
                args.add("i");
                args.add(profileLocation);
            }
            if (principal != null) {
                args.add("user");
                args.add(principal.getName());
            }
            NotificationHandler.updated(app, adm, args.toArray());
            if (logger.isInfoEnabled()) {
                logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_SUCCESSFULLY.format(app.getName(), app.getVersion()));
            }
            // Skip the repository-based path below, which would otherwise run a second configure.
            return;
        }

        ApplicationNode applicationNode = null;

        // get application from repo
        Application existingApp = null;
        ApplicationQuery aquery = null;
        AppSpace appSpace = null;
        Collection<AppSpaceConfig> appSpaceConfigs = new ArrayList<AppSpaceConfig>();
        // A BaseException from the lookups is rethrown unchanged after notification. Any other
        // failure is reported as application-not-found, carrying its message. existingApp may
        // still be null when notifying.
        try {

            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                                                      .withDomainName(domainName)
                                                      .withName(appSpaceName).build();
            appSpace = adm.getAppSpace(query);

            if (appSpace == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                }
                throw new AppspaceNotFoundException(new Object[] {appSpaceName, domainName});
            }

            appSpaceConfigs = appSpace.getAppspaceConfigs();


            aquery = ApplicationQuery.ApplicationQueryBuilder.newQuery()
                                            .withDomainName(appSpace.getDomainName())
                                            .withAppSpaceName(appSpace.getName())
                                            .withName(name)
                                            .withCategory(category)
                                            .withVersion(version)
                                            .build();
            // The application must match domain, appspace, name, category and version. The admin
            // manager is asked for a case-insensitive match.
            existingApp = adm.getApplicationIgnoreCase(aquery);

            if (existingApp == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(name, appSpace.getDomainName(), ""));
                }
                throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[]{name, appSpace.getDomainName(),""});
            }

            if (appNodeName != null) {
                for (ApplicationNode an : appSpace.getAppNodes()) {
                    if (appNodeName.equalsIgnoreCase(an.getName())) {
                        applicationNode = an;
                        break;
                    }
                }
                if (applicationNode == null) {
                    throw new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                                                       new Object[]{appNodeName, appSpace.getName(),
                                                                    appSpace.getDomainName()});
                }
            }
        } catch (BaseException be) {
            handleFailedNotification("update", existingApp, be, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
            throw be;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(name, domainName, e.getMessage()), e);
            }
            BaseException ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[]{name, domainName, e.getMessage()}, e);
            handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
            throw ex;
        }
        // read ear file from repository. 
        EarFile ear = null;
        // appSpace and existingApp are non-null here because every failure above rethrows.
        EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery()
                                                .withDomainName(appSpace.getDomainName())
                                                .withEarFileName(existingApp.getEarFileName())
                                                .withEarFilePath(existingApp.getEarFilePath())
                                                .build();
        try {
            ear = adm.getEarFileSummary(query);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_INFR_READ_EAR_FAILED.format(existingApp.getEarFileName()), e);
            }
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_INFR_READ_EAR_FAILED,
                                             new Object[]{existingApp.getEarFileName()}, e);
            handleFailedNotification("update", existingApp, ex, adm, principal, "description", description,
                                                                       "domainName", domainName, "profileName", profileName, "i", profileLocation,
                                                                       "appNodeName", appNodeName);
            throw ex;
        }
        if (ear == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(existingApp.getEarFileName(), domainName));
            }
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT, new Object[] { existingApp.getEarFileName(), domainName });
            handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
            throw ex;            
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("Invoking configureapp method on the remote machine..");
        }
        // The remote client is built from the same copied properties, so it carries the member
        // name override.
        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        String profileNameToBeUsed = null;
        Collection<Property> applicationProperties = null;
        // Same one-for-one rule as the local path: equal counts and every EAR property name
        // present. When profileName is null, the application's current profile name is kept.
        if (substVarProps != null) {          
            applicationProperties = ear.getProperties().get("");           
            if (profileName == null) {
               profileNameToBeUsed = existingApp.getProfileName();               
            } else {
               profileNameToBeUsed = profileName;
            }
            if (substVarProps.size() != applicationProperties.size()) {
                Exception ex = new BaseException("Invalid profile properties " + profileLocation);
                handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName,  "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }
            for (Property appprop : applicationProperties) {
                boolean found = false;
                for (Property rawProp: substVarProps) {
                    if (rawProp.getName().equals(appprop.getName())) {
                        appprop.setValue(rawProp.getValue());
                        appprop.setProfileName(profileNameToBeUsed);
                        appprop.setUpdated(rawProp.isUpdated());
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Exception ex = new BaseException("Invalid profile properties " + profileLocation);
                    handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw ex;
                }
            }
        } else {
            // Unlike the local path, no ".substvar" suffix is added here. The requested or default
            // name must equal one of the EAR's profile names, ignoring case. The EAR's spelling is
            // then used for both the lookup and the stored name.
            profileNameToBeUsed = (profileName != null) ? profileName : ear.getDefaultProfileName();
            for (String pname : ear.getProfileNames()) {
                if (profileNameToBeUsed.equalsIgnoreCase(pname)) {
                    profileNameToBeUsed = pname;
                    applicationProperties = ear.getProperties().get(pname);
                    break;
                }
            }
            if (applicationProperties == null) {
                //no profile present 
                Exception ex = new BaseException("No profile found for " + profileNameToBeUsed);
                // profileLocation is always null on this path, since no inline properties were
                // given, so "i" is left out of the notification.
                handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "appNodeName", appNodeName);
                throw ex;
            }
        }

        if (appNodeName == null) {
            // all app nodes - configuring entire application in an appspace
            if (logger.isDebugEnabled()) {
                logger.debug("configuring entire application in appspace");
            }
            existingApp.setProfileName(profileNameToBeUsed);
            existingApp.setProfileContent(applicationProperties);
            try {
                adm.updateApplication(existingApp);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_UPDATE_FAILED.format(existingApp.getName(),
                                                                                         ex.toString()), ex);
                }
                Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_UPDATE_FAILED,
                                                 new Object[] { existingApp.getName(), ex.toString() }, ex);
                handleFailedNotification("update", existingApp, ex1, adm, principal, "description", description,
                                         "domainName", domainName, "profileName", profileName, "i", profileLocation,
                                         "appNodeName", appNodeName);
                throw ex1;
            }
            // The application is already persisted before any agent is asked. The loop stops at
            // the first failing agent. Agents earlier in the list keep the new configuration, and
            // the stored application is not reverted.
            for (AppSpaceConfig appSpaceConfig : appSpaceConfigs) {

                String remoteAgentName = appSpaceConfig.getAgentName();

                Map<String, Object> request = new HashMap<String, Object>();
                request.put("domainName", appSpace.getDomainName());
                request.put("appName", existingApp.getName());
                request.put("appSpaceName", appSpace.getName());
                request.put("appVersion", version);
                request.put("appType", category);
                request.put("agentName", remoteAgentName);
                request.put("profileName", profileNameToBeUsed);

                Map<String, Object> response = null;

                try {
                    // The response must have status exactly "success". A missing status counts as
                    // failure. Its other keys are node names mapped to config states.
                    response = remoteAgent.syncInvokeRemoteMethod("configureapp", request);
                    String status = (String)response.get("status");
                    String message = (String)response.get("message");
                    if (! "success".equals(status)) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), message));
                        }
                        throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[] {existingApp.getName(), message});
                    }
                    // Every instance of the application is rewritten once per agent in the
                    // appspace, not only those on that agent's nodes. An instance's config state
                    // changes only when the response has a key equal to its node name. Otherwise
                    // it keeps its previous state.
                    for (AppInstance appinstance: existingApp.getAppInstances()) {
                        String configstatus = (String)response.get(appinstance.getAppNodeName());
                        if (configstatus != null) {
                            appinstance.setConfigState(configstatus);     
                        }                                
                        appinstance.setProfileContent(applicationProperties);
                        appinstance.setProfileName(profileNameToBeUsed);
                        AppInstanceQuery aq = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
                                                                     .withAppNodeName(appinstance.getAppNodeName())
                                                                     .withAppId(existingApp.getId())
                                                                     .build();
                        adm.updateAppInstance(aq, appinstance, existingApp);
                        // appNodeName is always null in this branch, so this updates state for the
                        // whole application rather than one node.
                        updateAppConfigState(domainName, appSpaceName, appNodeName, existingApp.getName(),
                                             existingApp.getVersion(), appinstance.getConfigState(), adm);
                    }  
                }catch (BWAgentUnreachableException aurex) {
                    // The agent lookup only supplies the machine name for the error log. The
                    // original unreachable exception is the one rethrown. Keep this handler ahead
                    // of the general ones so this case is logged with the agent and machine.
                    AgentQuery agentQuery = AgentQuery.newQueryBuilder()
                                                      .withName(remoteAgentName)
                                                      .build();
                    AgentInfo remoteAgentInfo = adm.getAgentInfo(agentQuery);
                    String machineName = remoteAgentInfo.getMachineName();
                    String message = String.format("BW Agent [%s] on Machine [%s] is not running.", remoteAgentName, machineName);
                    logger.error(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), message));
                    handleFailedNotification("update", existingApp, aurex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName,  "i", profileLocation, "appNodeName", appNodeName);
                    throw aurex;                        

                } catch (BaseException be) {
                    handleFailedNotification("update", existingApp, be, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw be;                        
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), ex.getMessage()));
                    }
                    Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[] {existingApp.getName(), ex.getMessage()});
                    handleFailedNotification("update", existingApp, ex1, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw ex1;
                }       

            }
        } else {
            // single appNode
            if (logger.isDebugEnabled()) {
                logger.debug("configuring application on AppNode [{}]", appNodeName);
            }
            AppInstance appinstance = null;
            try {
                for (AppInstance ai : existingApp.getAppInstances()) {
                    if (ai.getAppNodeName().equalsIgnoreCase(appNodeName)) {
                        appinstance = ai;
                        break;
                    }
                }
                // An application with no instance on this node gets a new instance holding only
                // the node name and profile. It is then stored through the same query by node name
                // and application id.
                if (appinstance == null) {
                    appinstance = new AppInstance();                                    
                    appinstance.setAppNodeName(appNodeName);
                }
                appinstance.setProfileContent(applicationProperties);
                appinstance.setProfileName(profileNameToBeUsed);
                AppInstanceQuery aq = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
                                                             .withAppNodeName(appNodeName)
                                                             .withAppId(existingApp.getId()).build();
                // The instance is persisted before the agent is called, so a later agent failure
                // leaves the new profile stored.
                adm.updateAppInstance(aq, appinstance, existingApp);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_UPDATE_FAILED.format(existingApp.getName()));
                }
				Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_UPDATE_FAILED,
						new Object[] { existingApp.getName() }, ex);
                handleFailedNotification("update", existingApp, ex1, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex1;
            }
            // The in-memory state starts as OutOfSync after the instance is persisted. It is
            // replaced only when the agent's response carries an entry keyed by this node's name.
            // Whichever value results is what updateAppConfigState receives.
            appinstance.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.OutOfSync.name());                
            Map<String, Object> request = new HashMap<String, Object>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appName", existingApp.getName());
            request.put("appSpaceName", appSpace.getName());
            // applicationNode is non-null here because a non-null appNodeName had to match a node
            // in the lookup above.
            request.put("appNodeName", applicationNode.getName());
            request.put("appVersion", version);
            request.put("appType", category);
            request.put("agentName", applicationNode.getAgentName());
            request.put("profileName", profileNameToBeUsed);
            Map<String, Object> response = null;
            try {
                response = remoteAgent.syncInvokeRemoteMethod("configureapp", request);
                String status = (String)response.get("status");
                String message = (String)response.get("message");
                if (! "success".equals(status)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), message));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[] {existingApp.getName(), message});
                }
                // The node's state is read from the response under the node's exact name.
                String configstatus = (String)response.get(applicationNode.getName());
                if (configstatus != null) {
                    appinstance.setConfigState(configstatus);      
                }
                updateAppConfigState(domainName, appSpaceName, appNodeName, existingApp.getName(), existingApp.getVersion(), appinstance.getConfigState(), adm);
            }catch (BWAgentUnreachableException aurex) {
                AgentQuery agentQuery = AgentQuery.newQueryBuilder()
                                                  .withName(applicationNode.getAgentName())
                                                  .build();
                AgentInfo remoteAgentInfo = adm.getAgentInfo(agentQuery);
                String machineName = remoteAgentInfo.getMachineName();
                String message = String.format("BW Agent [%s] on Machine [%s] is not running.", applicationNode.getAgentName(), machineName);
                logger.error(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), message));
                handleFailedNotification("update", existingApp, aurex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName,  "i", profileLocation, "appNodeName", appNodeName);
                throw aurex;                        

            } catch (BaseException be) {
                handleFailedNotification("update", existingApp, be, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw be;                        
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), ex.getMessage()), ex);
                }
                Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[] {existingApp.getName(), ex.getMessage()});
                handleFailedNotification("update", existingApp, ex1, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex1;
            }
        }
        // Notification arguments are alternating key and value pairs.
        ArrayList<Object> args = new ArrayList<Object>();
        args.add("action");
        args.add("config");
        if (appNodeName != null) {
            args.add("appNodeName");
            args.add(appNodeName);
        }
        // Unlike the local path, the requested profile name is recorded whenever it was given,
        // even if unchanged.
        if (profileName != null) {
            args.add("profileName");
            args.add(profileName);
        }
        if (profileLocation != null) {
            args.add("i");
            args.add(profileLocation);
        }
            if (principal != null) {
                args.add("user");
                args.add(principal.getName());
            }
            NotificationHandler.updated(existingApp, adm, args.toArray());
            if (logger.isInfoEnabled()) {
            logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_SUCCESSFULLY.format(existingApp.getName(),
                                                                                      existingApp.getVersion()));
        }
    }

}
