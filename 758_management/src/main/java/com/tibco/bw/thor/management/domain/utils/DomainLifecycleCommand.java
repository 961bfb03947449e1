package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.CreateCommandBuilder;
import com.tibco.bw.thor.management.common.RegisterAgentCommandBuilder;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.common.UploadCommandBuilder;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.domain.exceptions.CreateDomainFailedException;
import com.tibco.bw.thor.management.domain.exceptions.DomainNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class encapsulates the domain operations
 * availabe on the Agent node.
 *
 */
public class DomainLifecycleCommand {

    private final Logger logger = LoggerFactory.getLogger(DomainLifecycleCommand.class.getName());


    /**
     * Create a BW domain. This operation makes sure that the domain with given
     * name does not already exist.
     *
     * @param dataStoreProps {@link Properties} to connect to datastore
     * @param memberName Name of the cluster member
     * @param domainHome Home folder for the domain
     * @param domainName Name of the domain
     * @param description Domain description
     * @param agentName Name of the agent on which this domain should be created
     * @param owner Name of the owner of this domain.
     * @throws Exception Exception thrown when operation fails.
     */
    public void createdomain(Properties dataStoreProps, String memberName, String domainHome, String domainName, String description, String agentName, String owner) throws Exception{

        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        String originalDomainHome=domainHome; //Keep original domainHome to compare with domainHome after using default locations

        if (!SetupUtils.isSupportedAdminMode(adminMode)) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[]{adminMode});
        }

        // The default agent is read before memberName overwrites bw.agent.memberName. A null
        // agentName therefore resolves to the member already in the properties, not to the
        // memberName argument. Example: props member "m1", memberName "m2" and agentName null give
        // agent "m1".
        if (agentName == null) {
            agentName = dataStoreProps.getProperty("bw.agent.memberName");
        }

        // This writes into the caller's Properties rather than a clone, unlike deletedomain and
        // getDomain, so the override is still visible to the caller after return.
        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }

        // Existence is checked through getDomain with a shallow query. A lookup error propagates
        // as an exception rather than counting as not found.
        if (isDomainExists(dataStoreProps, memberName, domainName)) {
            BaseException ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_ALREADY_PRESENT, new Object[]{domainName});
            NotificationHandler.failed("create", (Domain) null, ex, null, "agentName", agentName, "description", description, "domainHome", domainHome, "domainName", domainName);
            throw ex;
        }
        BWAdminDataManager adm = null;
        Domain domain = null;
        // The datastore manager is obtained before the agent is contacted, so a datastore setup
        // failure leaves nothing created on the agent.
        try {
            adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled())
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL, new Object[]{ex.getMessage()});
        }
        try {
            // createremotedomain also adds this agent's DomainConfig to the datastore. That record
            // is therefore written before adm.createDomain below creates the domain itself.
            String remoteDomainHome = createremotedomain(adm, dataStoreProps, memberName, domainHome, domainName, agentName);
            if ("".equalsIgnoreCase(domainHome) || domainHome == null) {
                domainHome = remoteDomainHome;
            }
        } catch (CreateDomainFailedException cdfe) {
            if (logger.isDebugEnabled()) {
                logger.debug(cdfe.getMessage());
            }
            logger.info("Creating Domain [" + domainName + "]  at default location on Agent [" + agentName + "]");
            /* Pass "null" as the domain home directory to retry at the agent's default location */
            String remoteDomainHome = createremotedomain(adm, dataStoreProps, memberName, null, domainName, agentName);
            // The retry runs outside the try. A failure here propagates directly, with no failure
            // notification and no debug log from this method.
            domainHome = remoteDomainHome;
        } catch (Exception e) {
            if (logger.isDebugEnabled())
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_CREATE.format(domainName), e);
            NotificationHandler.failed("create", (Domain) null, e, adm, "agentName", agentName, "description", description, "domainHome", domainHome, "domainName", domainName);
            throw e;
        }
        try {
            // The home is stored only when the user's value survives unchanged. Example: the user
            // passes "/opt/bw/d1" and the agent accepts it, so "/opt/bw/d1" is stored. If the user
            // passes null or "", or the agent forbade the path and the retry used the default, the
            // resulting home differs from the original and null is stored.
            DomainConfig dc = new DomainConfig(domainName, domainHome, agentName);
            domain = new Domain();
            // The type is set only in enterprise mode; other modes keep whatever a new Domain
            // holds.
            if ("enterprise".equalsIgnoreCase(adminMode)) {
                domain.setType("enterprise");
            }
            domain.setName(domainName);
            domain.setDescription(description);
            domain.setDomainConfigs(Arrays.asList(dc));
            /* Set the domain home only if it is set by the user
             explicitly, not for default locations - which are used by the agent */
            if ((originalDomainHome != null) && (originalDomainHome.equalsIgnoreCase(domainHome))) {
                domain.setDomainHome(domainHome);
            } else {
                domain.setDomainHome(null);
            }
            // A null owner is stored as "admin".
            if (owner == null) {
                domain.setOwner("admin");
            } else {
                domain.setOwner(owner);
            }
            adm.createDomain(domain);

        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_CREATE.format(domainName), ex);
            }
            /* Failed at admin data manager, so delete the domain from the agent too */
            try {
                // Rollback on the agent is best effort. Its own failure is only logged at debug,
                // so the datastore exception is the one reported to the caller.
                deleteremotedomain(adm, dataStoreProps, memberName, domainHome, domainName, agentName);
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to delete the domain [" + domainName + "]", e); // No I18N
                }
            }
            NotificationHandler.failed("create", domain, ex, adm, "agentName", agentName, "description", description, "domainHome", domainHome, "domainName", domainName);
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_CREATE, new Object[]{domainName}, ex);
        }

        NotificationHandler.created(domain, adm);
        if (logger.isInfoEnabled()) {
            logger.info(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_CREATED_SUCCESSFULLY.format(domainName));
        }

    }

    /**
     * Method to register agent to a domain.
     * When this method succeeds,the Domain details in the datastore will be updated to
     * include this agent. During the process of updating the Domain details,the agent
     * is also sent a request to create a new domain.
     *
     * @param dataStoreProps DataStore properties
     * @param memberName Name of the cluster member
     * @param agentName Name of the agent to be registered
     * @param domainHome Home folder for the domain
     * @param domainName Domain name
     * @param principal {@link Principal} user details
     * @throws Exception Exception thrown when operation fails.
     */
   public void registerAgent(Properties dataStoreProps, String memberName, String domainHome, String domainName, String agentName, Principal principal) throws Exception {

        String adminMode = (String) dataStoreProps.get("bw.admin.mode");

        // In local admin mode registration does nothing: no datastore access and no notification.
        if ("local".equals(adminMode)) {
            return;
        }
         /* If AgentName is Null, then nothing to register to the Domain */
         if(agentName==null) {
             if (logger.isDebugEnabled()) {
                   logger.debug("agentName is null, nothing to register to the Domain " + domainName);
             }
             return;
         }

        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }
        BWAdminDataManager adm = getAdminDataManager(dataStoreProps);

        Domain domain = null;
        try {
            DomainQuery query = DomainQueryBuilder.newQuery().withName(domainName).withStatusInfo(false).build();
            domain = adm.getDomainIgnoreCase(query);
        }  catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
            }
        }
         if (domain == null)
         {
              if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
              }
              Exception ex = new DomainNotFoundException(domainName);
                    if (principal != null) {
                        NotificationHandler.failed("update", (Domain) null, ex, adm, "agentName", agentName, "domainHome", domainHome, "domainName", domainName, "user", principal.getName());
                    } else {
                        NotificationHandler.failed("update", (Domain) null, ex, adm, "agentName", agentName, "domainHome", domainHome, "domainName", domainName);
                    }
                    throw ex;
         }

        DomainConfig agent = null;
        try {
            agent = adm.getBWAgentOfADomain(domain.getName(), agentName);
        }  catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Error looking up for the agent in the domain [ " + domain.getName() + "]", e);
            }
            Exception ex = new BaseException("Error looking up for the agent in the domain [" + domain.getName() + "]" + e.getMessage(), e);
            if (principal != null) {
                NotificationHandler.failed("update", domain, ex, adm, "agentName", agentName, "domainHome", domainHome, "domainName", domainName, "user", principal.getName());
            } else {
                NotificationHandler.failed("update", domain, ex, adm, "agentName", agentName, "domainHome", domainHome, "domainName", domainName);
            }
            throw ex;
        }

        // An agent that is already registered returns without contacting the agent or sending a
        // notification, so repeating the call changes nothing.
        if (agent != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_AGENT_ALREADY_REGISTERED.format(agentName, domain.getName()));
                }
                return;
         }

        try {
            // The agent is asked to create the domain at the home stored on the domain, which
            // createdomain leaves null when the default location was used. The domainHome argument
            // is not sent to the agent here.
            String remoteDomainHome = createremotedomain(adm, dataStoreProps, memberName, domain.getDomainHome(), domain.getName(), agentName);
            if ("".equalsIgnoreCase(domainHome) || domainHome == null) {
                domainHome = remoteDomainHome;
            }
        } catch (CreateDomainFailedException cdfe) {
            if (logger.isDebugEnabled()) {
                logger.debug(cdfe.getMessage());
            }
            logger.info("Creating Domain [" + domain.getName() + "]  at default location on Agent [" + agentName + "]");
            /* Pass "null" as the domain home directory to retry at the agent's default location */
            String remoteDomainHome = createremotedomain(adm, dataStoreProps, memberName, null, domain.getName(), agentName);
            domainHome = remoteDomainHome;
        }

      DomainConfig domainConfig = null;
      try {
          domainConfig = new DomainConfig();
          domainConfig.setAgentName(agentName);
          domainConfig.setHome(domainHome);
           domainConfig.setDomainName(domain.getName());
          adm.addBWAgentToDomain(domain.getName(), domainConfig);

      } catch (Exception ex) {
          if (logger.isDebugEnabled()) {
              logger.debug(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER.format(agentName, domain.getName()));
          }
          Exception e = new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER, new Object[]{agentName, domain.getName(), ex.getMessage()}, ex);
          NotificationHandler.failed("update", domain, e, adm, "agentName", agentName, "domainHome", domainHome, "domainName", domainName);
          throw e;
      }
      if (principal != null) {
          NotificationHandler.updated(domain, domainConfig, adm, "user", principal.getName());
     } else {
          NotificationHandler.updated(domain, domainConfig, adm);
     }
      if (logger.isDebugEnabled()) {
          logger.debug(BWAdminMessageBundle.BW6_ADMIN_AGENT_REGISTERED_SUCCESSFULLY.format(agentName, domain.getName()));
      }
  }

    private BWAdminClient getRemoteAdminClient(Properties dataStoreProps) throws BaseException {
        // Any factory failure is wrapped in a BaseException with the cause attached.
        BWAdminClient remoteAgent = null;
        try {
            remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[]{ex.getMessage()}, ex);
        }

        return remoteAgent;
    }

    private BWAdminDataManager getAdminDataManager(Properties dataStoreProps) throws BaseException {
        // A factory failure becomes a BaseException with a formatted message. The original
        // exception is logged at debug only.
        try {
            return BWAdminDataManagerFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()));
        }
    }

    /*
     * Create a domain at the agent site
     * @param agentName
     * @param domainHome
     * @param domainName
     * @throws Exception
     */
    private String createremotedomain(BWAdminDataManager adm, Properties dataStoreProps, String memberName, String domainHome, String domainName, String agentName) throws Exception {

        // Sends joinmachine with the given home, which may be null to let the agent choose. After
        // recording this agent's DomainConfig in the datastore, returns the home the domain ended
        // up at.
        if(domainHome!=null) {
        logger.info("Creating domain [" + domainName + "] at [" + domainHome + "] location");
        }
        else {
        logger.info("Creating domain [" + domainName + "] at default location");
        }
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("domainName", domainName);
        request.put("domainHome", domainHome);
        request.put("agentName", agentName);
        BWAdminClient remoteAgent = getRemoteAdminClient(dataStoreProps);
        Map<String, Object> response = null;
        try {
            response = remoteAgent.syncInvokeRemoteMethod("joinmachine", request);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("joinmachine", agentName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { "joinmachine", agentName, ex.getMessage() }, ex);
        }
        String status = (String) response.get("status");
        String message = (String) response.get("message");
                // The forbidden_access check must come before the generic success check. It is the
                // only status that raises CreateDomainFailedException, which createdomain and
                // registerAgent catch to retry at the agent's default location. Any other status
                // that is not exactly "success" raises a plain BaseException and gets no retry.
                if ("forbidden_access".equalsIgnoreCase(status)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER.format(agentName, domainName, message));
                    }
                    logger.info(BWAdminMessageBundle.BW6_ADMIN_REMOTE_MACHINE_DOMAIN_CREATION_FAILED.format(domainHome, domainName, agentName));
                    throw new CreateDomainFailedException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_MACHINE_DOMAIN_CREATION_FAILED.format(domainHome, domainName, agentName));
                }

        // The status must equal "success" exactly; the comparison is case-sensitive.
        if (!"success".equals(status)) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER.format(agentName, domainName, message));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER, new Object[]{agentName, domainName, message});
        }
		/*
		 * BW6 supports the creation of domain at any location. This location is
		 * provided by the user which is added to the datastore as domainHome.
		 *
		 * If User does not specify domain location and relies on the default
		 * location then domain gets created at that default location.
		 *
		 * This has to be reflected in the datastore copy of domain.
		 */
        if ("".equalsIgnoreCase(domainHome) || domainHome == null) {
            // With no home requested, the agent reports the location it chose in the response's
            // domainHome entry. That value is what gets stored and returned.
            domainHome = (String) response.get("domainHome");
        }
        /* Finally update the admin data manager with the agent */
        try {
            DomainConfig domainConfig = new DomainConfig();
            domainConfig.setAgentName(agentName);
            domainConfig.setHome(domainHome);
            domainConfig.setDomainName(domainName);
            adm.addBWAgentToDomain(domainName, domainConfig);
            return domainHome;
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER.format(agentName, domainName, ex.toString()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER, new Object[]{agentName, domainName, ex.getMessage()}, ex);
        }
    }


    /**
     * @param adm  Admin Data Manger instance.
     * @param dataStoreProps - Properties
     * @param memberName - Member Name
     * @param domainHome - domain home
     * @param domainName - domain name
     * @param agentName - Agent Name
     * @throws Exception if any from BWAgent
     */
    private void deleteremotedomain(BWAdminDataManager adm, Properties dataStoreProps, String memberName, String domainHome, String domainName, String agentName) throws Exception {
        // Sends removemachine for one agent. The call succeeds only when the status is exactly
        // "success".
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("domainName", domainName);
        request.put("domainHome", domainHome);
        request.put("agentName", agentName);
        BWAdminClient remoteAgent = getRemoteAdminClient(dataStoreProps);
        Map<String, Object> response = null;
        try {
            response = remoteAgent.syncInvokeRemoteMethod("removemachine", request);
        } catch (BWAgentUnreachableException auex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to execute remote command ", auex);
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_UNREGISTER, new Object[] { agentName, domainName, auex.getMessage() });
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("removemachine", agentName, ex.getMessage()), ex);
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { "removemachine", agentName, ex.getMessage() }, ex);
        }

        String status = (String) response.get("status");
        String message = (String) response.get("message");
        if (!"success".equals(status)) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_UNREGISTER.format(agentName, domainName, message));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_UNREGISTER, new Object[]{agentName, domainName, message});
        }

    }

    /**
     * Delete a domain
     *
     * @param dataStoreProps Properties to connect to DataStore
     *
     * @param memberName - Member Name
     * @param domainName - domain name
     * @param force flag, if set all the applications and task will be force
     *        stopped before deleting.
     * @param principal Principal who is invoking the operation.
     * @param timeOutToForceShutDown timeout specified for forceStopping
     * @throws Exception Exception thrown when operation fails.
     */
    public void deletedomain(Properties dataStoreProps, String memberName, String domainName, boolean force, Principal principal, long timeOutToForceShutDown) throws Exception
    {
        // The domain is loaded deep so that appspaces and agent configs are present; the force
        // path iterates both.
        Domain domain = getDomain(dataStoreProps, memberName, domainName, true);
        if (domain == null)
            throw new DomainNotFoundException(new Object[]{domainName});

        deletedomain(dataStoreProps, memberName, domain, force,principal,timeOutToForceShutDown);
    }

    /**
     * Delete a domain
     *
     * @param dataStoreProps Properties to connect to DataStore
     *
     * @param memberName - Member Name
     * @param domain - domain
     * @param force flag, if set all the applications and task will be force
     *        stopped before deleting.
     * @param principal Principal who is invoking the operation.
     * @param timeOutToForceShutDown timeout specified for forceStopping
     * @throws Exception Exception thrown when operation fails.
     */
    public void deletedomain(Properties dataStoreProps, String memberName, Domain domain, boolean force, Principal principal, long timeOutToForceShutDown) throws Exception {

        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        // The clone keeps the memberName override away from the caller's properties. Only the
        // datastore manager sees it; the agent calls and appspace deletion below receive the
        // original dataStoreProps.
        Properties dsProps = (Properties) dataStoreProps.clone();
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        BWAdminDataManager adm = getAdminDataManager(dsProps);

        // In local admin mode, only a domain whose stored type is "local" (case-insensitive) may
        // be deleted.
        if ("local".equalsIgnoreCase(adminMode) && !"local".equalsIgnoreCase(domain.getType())) {
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOTLOCAL, new Object[]{domain.getName()});
            NotificationHandler.failed("delete", domain, ex, adm, "memberName", memberName, "domainName", domain.getName(), "force", force);
            throw ex;

        }
        ContainingException errors = new ContainingException();

        // Without force, any failure aborts at once: appspaces present, more than one agent, or a
        // failed agent removal. The datastore is not touched in these cases.
        if (!force) {
            if (domain.getAppspaces() != null && domain.getAppspaces().size() > 0) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_HAS_CHILDREN, new Object[]{domain.getName()});
            }
            // Without force, a domain registered with more than one agent is not deleted


            ArrayList<DomainConfig> domainConfigs = (ArrayList) domain.getDomainConfigs();
            if (domainConfigs.size() > 1) {
                Exception ex = new BaseException("Domain spans across multiple installations, cannot delete the domain.");
                NotificationHandler.failed("delete", domain, ex, adm, "memberName", memberName, "domainName", domain.getName(), "force", force);
                throw ex;
            }
            for (DomainConfig config : domainConfigs) {
                deleteremotedomain(adm, dataStoreProps, memberName, config.getHome(), config.getDomainName(), config.getAgentName());
            }
        } else {
            //call deleteAppSpace for each appSpace which will stop BW Application and cleanUp the appspace
            Collection<AppSpace> appSpaces = domain.getAppspaces();
            AppSpaceLifecycleCommand appSpaceLifeCycle = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
            // With force, every appspace and every agent is attempted, and failures are collected
            // in errors instead of stopping the loop. Example: with two agents and one
            // unreachable, the other is still removed and the check below throws with one child.
            for (AppSpace appSpace : appSpaces) {
                try {
                    appSpaceLifeCycle.deleteappspace(memberName, appSpace, force, principal, timeOutToForceShutDown);
                } catch (Exception ex) {
                    errors.addChild(ex);
                    if (logger.isDebugEnabled())
                        logger.debug(ex.getMessage(), ex);
                }
            }

            ArrayList<DomainConfig> domainConfigs = (ArrayList) domain.getDomainConfigs();
            for (DomainConfig config : domainConfigs) {
                try {
                    deleteremotedomain(adm, dataStoreProps, memberName, config.getHome(), domain.getName(), config.getAgentName());
                } catch (Exception ex) {
                    errors.addChild(ex);
                    if (logger.isDebugEnabled())
                        logger.debug(ex.getMessage(), ex);
                }
            }

        }

        // Agent-side failures stop the delete here, before archives and the datastore record are
        // removed. The domain stays in the datastore and the delete can be repeated.
        if (errors.getChildCount() > 0) {
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_DELETE, new Object[]{domain.getName(), errors.getMessage()}, errors);
            NotificationHandler.failed("delete", domain, ex, adm, "memberName", memberName, "domainName", domain.getName(), "force", force);
            throw ex;
        }
        // Delete all the archives relevant to this domain
        Collection<EarFile> archives = adm.getEarFiles(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domain.getName()).build());
        // An archive that fails to delete does not stop the remaining archives or the domain
        // deletion. It is reported together with them at the end.
        for (EarFile archive : archives) {
            try {
            adm.deleteEarFile(archive);                 // Log errors to a containing exception
            } catch (Exception ex) {
                errors.addChild(new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_DELETE_FAILED, new Object[]{archive.getFileName().toString(), ex.getMessage()}, ex));
            }
        }

        // This point is reached only with errors empty, so any child added from here on comes from
        // archive or domain record deletion.
        try {
            adm.deleteDomain(domain);
        } catch (Exception ex) {
            errors.addChild(new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_DELETE, new Object[]{domain.getName(), ex.getMessage()}, ex));
        }

        if (errors.getChildCount() > 0) {
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_DELETE, new Object[]{domain.getName(), errors.getMessage()}, errors);
            NotificationHandler.failed("delete", domain, ex, adm, "memberName", memberName, "domainName", domain.getName(), "force", force);
            throw ex;
        }
        if (principal != null) {
            NotificationHandler.deleted(domain, adm, force, "user", principal.getName());
        } else {
            NotificationHandler.deleted(domain, adm, force);
        }
        if (logger.isInfoEnabled()) {
            logger.info(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_DELETED_SUCCESSFULLY.format(domain.getName()));
        }

    }
    /**
     * Get the details of domain.
     *
     * @param dataStoreProps Properties to connect to Data Store
     * @param memberName Name of the cluster member
     * @param domainName Name of the domain
     * @return Domain Domain instance.
     * @throws Exception Exception thrown when operation fails.
     */
    public Domain getDomain(Properties dataStoreProps, String memberName, String domainName, boolean deep) throws Exception {
        // Works on a clone so the memberName override does not reach the caller's properties.
        // Callers treat a null result as not found.
        BWAdminDataManager adm = null;
        try {
            Properties dsProps = (Properties) dataStoreProps.clone();
            if (memberName != null) {
                dsProps.put("bw.agent.memberName", memberName);
            }
            adm = BWAdminDataManagerFactory.getInstance(dsProps);
        } catch (Exception ex) {
            // A factory failure is logged at error and rethrown with the UI message, unlike the
            // debug-only logging elsewhere in this class.
            logger.error(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()), ex);
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI, ex);
        }
        Domain domain = null;
        try {
            DomainQuery query = DomainQueryBuilder.newQuery().withName(domainName).withStatusInfo(false).deepCopy(deep).build();
            domain = adm.getDomainIgnoreCase(query);
        }  catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to get the domain from datastore", e); // No I18N
            }
            // Query failures propagate unchanged, so they are never mistaken for a missing domain.
            throw e;
        }
        return domain;
    }

    /**
     * check if domain exists
     * @param dataStoreProps
     * @param memberName
     * @param domainName
     * @return true is domain exist, else false
     */
    public boolean isDomainExists(Properties dataStoreProps, String memberName, String domainName) throws Exception {
        Domain domain = getDomain(dataStoreProps, memberName, domainName, false);
        if (domain == null) {
            return false;
        }
        return true;
    }

   /**
     * Utility method to restore a EAR file from the database to the Domain Home Directory at the Agent location.
     * It invokes the Agent remote method uploadear with details regarding the ear file to be restored.
     *
     * @param dataStoreProps - Properties required to initialize the Datastore
     * @param earFile - EAR File to be restored.
     * @param agentName - Agent Name
     * @throws BaseException - Exception during the restore process.
     */
    public void restoreEarFile(Properties dataStoreProps, EarFile earFile, String agentName) throws BaseException {
        // Sends uploadear for the given agent. A null response is taken as success; otherwise the
        // status is compared case-insensitively.
        BWAdminClient remoteAgent = getRemoteAdminClient(dataStoreProps);
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("domainName", earFile.getDomainName());
        request.put("appName", earFile.getAppName());
        request.put("agentName", agentName);
        request.put("appVersion", earFile.getAppVersion());
        request.put("earFileName", earFile.getFileName());
        request.put("earVersion", earFile.getEarVersion());
        request.put("earFilePath", earFile.getEarFilePath());
        Map<String, Object> response = null;
        try {
            response = remoteAgent.syncInvokeRemoteMethod("uploadear", request);
        } catch (Exception ex) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_FAILED, new Object[]{agentName, ex.getMessage()}, ex);
        }

        if (response != null) {
            String status = (String) response.get("status");
            String message = (String) response.get("message");
            if (!"success".equalsIgnoreCase(status)) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_FAILED, new Object[]{agentName, message});
            }
        }

    }

    /**
     * Utility method to restore a domain
     *
     * @param dataStoreProps - Datastore properties
     * @param domainConfig - Domain Configuration
     * @param principal {@link Principal} user details
     * @throws Exception
     */
    public void restoreDomain(Properties dataStoreProps, DomainConfig domainConfig, Principal principal) throws Exception {

        Map<String, Object> request = new HashMap<String, Object>();
        request.put("domainName", domainConfig.getDomainName());
        request.put("domainHome", domainConfig.getHome());
        request.put("agentName", domainConfig.getAgentName());
        // The "restore" action distinguishes this joinmachine call from the one in
        // createremotedomain. Unlike that one, nothing is written to the datastore here.
        request.put("action", "restore");
        BWAdminDataManager adm = getAdminDataManager(dataStoreProps);
        BWAdminClient remoteAgent = getRemoteAdminClient(dataStoreProps);
        Map<String, Object> response = null;
        try {
            response = remoteAgent.syncInvokeRemoteMethod("joinmachine", request);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("joinmachine", domainConfig.getAgentName(), ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { "joinmachine", domainConfig.getAgentName(), ex.getMessage() }, ex);
        }
        String status = (String) response.get("status");
        String message = (String) response.get("message");
        if (!"success".equals(status)) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER.format(domainConfig.getAgentName(), domainConfig.getDomainName(), message));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER, new Object[]{domainConfig.getAgentName(), domainConfig.getDomainName(), message});
        }

        AppSpaceQuery aquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainConfig.getDomainName()).withAgentName(domainConfig.getAgentName()).build();
        Collection<AppSpace> appspaces = adm.getAllAppSpaces(aquery);
        AppSpaceLifecycleCommand aslc = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
        // Restores every appspace recorded for this domain and agent, taking memberName from the
        // properties. The first failure stops the loop and propagates.
        for (AppSpace as : appspaces) {
            aslc.restoreAppSpace(dataStoreProps.getProperty("bw.agent.memberName"), as, domainConfig.getAgentName(), principal);
        }


    }

    /**
     * Exports the contents of an domain. If the export is to a folder,
     * and the entire folder is copied across to a target site, then the
     * script will function as all the paths are relative.
     * @param dataStoreProps Datastore properties
     * @param domain - Domain to be exported
     * @param destFolder - Destination Folder
     * @param noArchives	Whether to create export for application archives (ears)
     * 					files in the domain.  This will print the location
     * 					of the ear files instead of contents.
     * @param output  The output buffer to append the output of this method.
     * @param relative Whether to generate the paths that are specified
     * 			in the script to be relative.
     * @throws Exception Exception thrown when operation fails
     */
    public void exportDomain(Properties dataStoreProps, Domain domain, Path destFolder,
                             boolean noArchives, StringBuilder output, boolean relative) throws Exception {


        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled())
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL, new Object[]{ex.getMessage()});
        }

        int i = 0;
        // Commands follow the configs' iteration order. The first config becomes the create
        // command and each later one a register-agent command, so replaying the script creates the
        // domain before registering further agents.
        for (DomainConfig dc : domain.getDomainConfigs()) {
            //Export the domain with its first agent; every further agent
            //is exported as a register agent command.
            String home = (relative || dc.getHome() == null) ? null :
                    dc.getHome().replace("\\", "/");
            // The home is omitted when relative output is asked for or no home is set. Otherwise
            // backslashes become slashes, e.g. "C:\bw\d1" becomes "C:/bw/d1".
            String cmd;
            if ( i++ == 0 ) {
                cmd = CreateCommandBuilder.newCmd().entity("domain")
                        .name(domain.getName()).description(domain.getDescription())
                        .home(home)
                        .agent(dc.getAgentName())
                        .comment("Domain " + domain.getName()).build();
            } else {
                cmd = RegisterAgentCommandBuilder.newCmd().entity("domain")
                        .domain(domain.getName())
                        .home(home)
                        .name(dc.getAgentName())
                        .comment("Register Agent for Domain " + domain.getName())
                        .build();
            }
            //Each command to be presented on a new line
            output.append(cmd).append("\n");
        }

        // Archive contents are loaded only when they will be copied, i.e. when noArchives is
        // false.
        EarFileQuery earquery = EarFileQuery.EarFileQueryBuilder.newQuery()
                .withDomainName(domain.getName())
                .withContent(!noArchives)
                .build();
        Collection<EarFile> earfiles = adm.getEarFiles(earquery);
        Path dest = destFolder.resolve("archives").resolve(domain.getName());
        if (earfiles != null) {
            if (noArchives) {
                output.append("\n# Upload application ear files to the domain.\n" +
                        "# Before using this script for restoring the setup, make sure to place the Ear files in the same folder\n" +
                        "# or update the paths manually.\n");
            } else {
                output.append("\n# Upload application ear files to the domain.\n");
            }
            for (EarFile ef : earfiles) {
                // Only File entries produce upload commands; other entry types are skipped.
                if (!EarFile.EarFileEntryType.File.toString().equals(ef.getEntryType())) {
                    //not a file
                    continue;
                }
                String deststr;
                if (!noArchives) {
                    try {
                        // A failed copy is only logged, and the upload command is still written.
                        BW6DomainManagementUtil.copyEarFileToFolder(dest, ef);
                    } catch (Exception ex) {
                        logger.error("Failed to copy archive file " + dest, ex);
                    }
                    // Example for domain "D1", path "lib" and file "a.ear": relative gives
                    // "archives/D1/lib/a.ear", and absolute gives destFolder/archives/D1/lib/a.ear
                    // with forward slashes.
                    if (relative) {
                        if (ef.getEarFilePath() != null) {
                            deststr = Paths.get("archives", domain.getName(), ef.getEarFilePath(), ef.getFileName()).toString().replace("\\", "/");
                        } else {
                            deststr = Paths.get("archives", domain.getName(), ef.getFileName()).toString().replace("\\", "/");
                        }
                    } else {
                        if (ef.getEarFilePath() != null) {
                            deststr = dest.resolve(ef.getEarFilePath()).resolve(ef.getFileName()).toString().replace("\\", "/");
                        } else {
                            deststr = dest.resolve(ef.getFileName()).toString().replace("\\", "/");
                        }
                    }
                } else {
                    // With noArchives, only the bare file name is written. This is why the header
                    // asks the user to place the files beside the script.
                    deststr = ef.getFileName();
                }
                String earfilepath = ef.getEarFilePath() != null ? ef.getEarFilePath().replace("\\", "/") : null;
                String cmd = UploadCommandBuilder.newCmd()
                        .domain(domain.getName())
                        .path(earfilepath)
                        .name(deststr).build();
                output.append(cmd).append("\n");
            }
        }

        AppSpaceQuery spaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain.getName()).build();
        Collection<AppSpace> appspaces = adm.getAllAppSpaces(spaceQuery);
        // The appspace section and its header are written only when the domain has appspaces.
        if (!appspaces.isEmpty()) {
            output.append("\n# AppSpaces\n\n");
            AppSpaceLifecycleCommand aslc = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
            for (AppSpace as : appspaces) {
                aslc.exportAppSpace(as, destFolder, output, relative);
            }
        }
    }

    /**
     * unregisterAgent
     * Removes the domain from the given agent.
     * @param dataStoreProps Data store properties
     * @param memberName Member Name
     * @param domain Domain instance
     * @param principal {@link Principal} user credentials
     * @param  agentName Name of the agent to be unregistered
     * @throws Exception Exception thrown when operation fails.
     */
    public void unregisterAgent(Properties dataStoreProps, String memberName, Domain domain,  Principal principal,String  agentName) throws Exception {

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled())
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL, new Object[]{ex.getMessage()});
        }

        ArrayList<DomainConfig> domainConfigs = (ArrayList) domain.getDomainConfigs();

        // Only configs whose agent name equals agentName exactly (case-sensitive) are removed on
        // the agent, and no match is a silent no-op. The datastore record is not changed here.
        for (DomainConfig config : domainConfigs) {
           if(config.getAgentName().equals(agentName)) {
             deleteremotedomain(adm, dataStoreProps, memberName, config.getHome(), config.getDomainName(), config.getAgentName());
           }
        }

    }
}
