/*
 * Deletes one managed entity (a domain, an archive, an AppSpace or an AppNode), chosen by the
 * entity type that a DeleteEntityCommandBuilder carries, through the matching provider from
 * BWTeaAgentConfig. delete() reads every argument from the builder, then validates and caps the
 * name. It then dispatches on the lower-cased type. In relaxed mode each branch checks that the
 * target exists before deleting. Failures inside the dispatch are wrapped in a TeaException that
 * names the type and the name.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.agent.shell.commandbuilder.DeleteEntityCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.support.TeaException;

import java.security.Principal;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeleteEntityCommand {

    private final DeleteEntityCommandBuilder command;

    private final BWTeaAgentConfig bwAgentConfig;

    private final Principal principal;

    private static final Logger LOG = LoggerFactory.getLogger(DeleteEntityCommand.class.getName());

    public DeleteEntityCommand(final DeleteEntityCommandBuilder command, final BWTeaAgentConfig bwAgentConfig, Principal principal) {
        this.command = command;
        this.bwAgentConfig = bwAgentConfig;
        // Any principal that is not a TeaPrincipal makes the constructor throw ClassCastException;
        // null passes and is later logged as "<unknown>".
        this.principal = (TeaPrincipal) principal;
    }

    public void delete() {

        String entity = command.getEntityType();
        String name = command.getEntityName();
        String dom = command.getDomainName();
        String appSpaceName = command.getAppSpaceName();
        boolean relaxed = command.isRelaxed();
        boolean force = command.isForced();
        String path = command.getPath();

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("delete entity {").append(entity).append("}, name {").append(name).append("}").toString());
        }

        // This check and the name checks below run before the try block, so their TeaExceptions
        // reach the caller unwrapped.
        if (entity == null || name == null) {
            throw new TeaException("Entity argument is missing");
        }

        // names longer than 100 characters are truncated
        String entityName = name;
        // Example: a 130-character name keeps its first 100 characters and logs a warning; the
        // delete targets the truncated name, while the final error message still quotes the
        // original name.
        if (entityName.length() > 100) {
            if (LOG.isWarnEnabled()) {
                LOG.warn(AgentMessageBundle.TEA_ADMIN_INVALID_NAME_TRUNC.format());
            }
            entityName = entityName.substring(0, 100);
        }

        // The name is rejected when normalizeIdentifier changes its length, so only names whose
        // length normalization leaves unchanged go on.
        String n = BW6DomainManagementUtil.normalizeIdentifier(entityName);
        if (n.length() != entityName.length()) {
            throw new TeaException(AgentMessageBundle.TEA_ADMIN_INVALID_NAME.format());
        }
        
        try {
            TeaPrincipal tprincipal =  (TeaPrincipal)this.principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>"; 
            // The type is lower-cased, so "Domain" and "DOMAIN" both reach the domain branch.
            switch (entity.toLowerCase()) {

            case "domain": {
                DomainProvider domainProvider = bwAgentConfig.getDomainProvider();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("User [{}] is deleting domain [{}]", username, name);
                }
                Domain domain = new Domain();
                domain.setName(entityName);
                try {
                    // When not relaxed, the delete is attempted directly and a missing domain is
                    // left to the provider; when relaxed, it is skipped if the domain does not
                    // exist. The info log below is written in both cases.
                    if (!relaxed || domainProvider.isDomainExists(entityName)) {
                        domainProvider.deleteDomain(domain, force, this.principal, 0l);
                    }
                } catch (Exception ex) {
                    throw ex;
                }
                if (LOG.isInfoEnabled()) {
                    LOG.info("User [{}] has deleted domain [{}]", username, entityName);
                }
                break;
            }
            case "archive": {
                EarFileProvider earProvider = bwAgentConfig.getEarFileProvider();
                String earFileName = entityName;
                String earPath = path;
                // An archive needs a domain; an empty path is turned into null before both
                // provider calls.
                if (dom == null || "".equals(dom)) {
                    throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
                }
                if (path == null || "".equals(path)) {
                    earPath = null;
                }
                // When relaxed and the ear is absent, the branch ends without deleting and without
                // an error.
                if (relaxed && !earProvider.existsEar(dom, earPath, earFileName)) {
                    break;
                }
                earProvider.delete(dom, earPath, earFileName, this.principal);
                break;
            }
            case "appspace": {
                AppSpaceProvider appSpaceProvider = bwAgentConfig.getAppSpaceProvider();
                if (dom == null || "".equals(dom)) {
                    throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
                }
               
                // The lookup by domain and name must return exactly one AppSpace. Zero or several
                // matches throw even in relaxed mode, because relaxed only adds an existence check
                // after a unique match.
                AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(dom).withName(entityName).build();
                Collection<AppSpace> appSpaces = appSpaceProvider.getAppSpaces(query);
                int size = appSpaces.size();
                if (size == 1) {
                    AppSpace appSpace = appSpaces.iterator().next();
                    if (!relaxed || appSpaceProvider.isAppSpaceExists(entityName, dom)) {
                        appSpaceProvider.deleteAppSpace(dom, appSpace, force, this.principal, 0l);
                    }
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("User [{}] has deleted AppSpace [{}]", username, entityName);
                    }
                } else if (size > 1) {
                    throw new TeaException(AgentMessageBundle.APPSPACE_NOT_UNIQUE.format(entityName, dom));                    
                } else {
                    throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(entityName, dom));
                }
                
                break;
            }
            case "appnode": {
                AppNodeProvider appNodeProvider = bwAgentConfig.getAppNodeProvider();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("User [{}] is deleting AppNode [{}]", username, entityName);
                }
                if (dom == null || "".equals(dom)) {
                    throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
                }
                // An AppNode is addressed by domain, AppSpace and node name, so both parent names
                // are required.
                if ("".equals(appSpaceName) || appSpaceName == null) {
                    throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
                }
                if (!relaxed || appNodeProvider.isAppNodeExists(dom, appSpaceName, entityName)) {
                    appNodeProvider.deleteAppNode(entityName, appSpaceName, dom, force, 0l, this.principal);
                }
                if (LOG.isInfoEnabled()) {
                    LOG.info("User [{}] has deleted AppNode [{}]", username, entityName);
                }
                break;
            }
            default: {
                // This is thrown inside the try, so an unknown type is wrapped like a provider
                // failure.
                throw new TeaException(new StringBuilder("Unknown entity ").append(entity).toString());
            }
            }
        } catch (Exception e) {
            // Every exception from the try, including the TeaExceptions thrown by the branches,
            // becomes "Failed to delete <type> with name <name> reason: <cause message>". The
            // cause message is also passed separately, and the original exception is kept as the
            // cause.
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, e);
            }
            throw new TeaException(new StringBuilder("Failed to delete ").append(entity).append(" with name ").append(name)
                    .append(" reason: ").append(msg).toString(), msg, e);
        }
    }

}
