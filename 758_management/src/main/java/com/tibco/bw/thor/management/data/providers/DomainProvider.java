package com.tibco.bw.thor.management.data.providers;

import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.domain.utils.DomainLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import java.nio.file.Path;
import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Data provider for Domain data models.
 *
 */
public class DomainProvider {

    private static final Logger logger = LoggerFactory.getLogger(DomainProvider.class.getName());

    /**
     * Shared instance created on the first getInstance call; the props of later calls are ignored.
     */
    private static volatile DomainProvider INSTANCE;

    private final Properties persistenceProps;

    private final DomainLifecycleCommand dlc;

    /**
     * Assigned only in the constructor. The datastore is obtained once and reused by every call on
     * this instance.
     */
    private BWAdminDataManager adm;

    public static DomainProvider getInstance(Properties props) {

        // If the constructor throws, INSTANCE stays null and the next call tries again.
        if (INSTANCE == null) {
            synchronized (DomainProvider.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DomainProvider(props);
                }
            }
        }
        return INSTANCE;
    }

    protected DomainProvider(Properties props) {
        this.persistenceProps = props;

        try {
            adm = BWAdminDataManagerFactory.getInstance(props);
        } catch (Exception e) {
          // Only the message is carried, so construction fails and no instance is published.
          throw new RuntimeException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(e.getMessage()));
        }

        dlc = new DomainLifecycleCommand();
    }
    
    /**
     * Get a collection of {@link Domain} based on the passed query.
     * 
     * @see DomainQuery
     * 
     * @param query the filtering to apply to the collection of Domains
     * @return the domain objects or {@code empty} collection if none found
     */
    public Collection<Domain> getDomains(DomainQuery query) {
        
        if (adm != null) {
            try {
                // Failures are rethrown so they are not mistaken for finding no domains.
                return adm.getAllDomains(query);
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to get the list of domains from datastore", e);
                }
                throw new RuntimeException("Failed to get the list of domains from datastore", e);
            }
        }
        
    	return Collections.emptyList();
    }
    
    /**
     * Returns a collection of {@link DomainConfig} based on the passed 
     * query.
     * 
     * @param query the domain to filter against to get the DomainConfigs
     * @return the collection of DomainConfigs or {@code empty} collection if none found 
     */
    public Collection<DomainConfig> getDomainConfigs(DomainQuery query)    {
        
        if (adm != null) {
            try {
                // Failures are rethrown so they are not mistaken for a domain with no configs.
                return adm.getAllDomainConfigs(query);
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to get the list of domains from datastore", e);
                }
                throw new RuntimeException("Failed to get the list of domain configs from datastore", e);
            }
        }
        
        return Collections.emptyList();
    }
    
    /**
     * Creates a new Domain 
     * 
     * @param domain the Domain to create
     * @param domainConfig the associated DomainConfig to create
     * @throws Exception if an error occurs
     */
    public void createDomain(Domain domain, DomainConfig domainConfig)
            throws Exception {
        
            // The agent comes from domainConfig and the home, name, description and owner from
            // domain; both must be non-null.
            dlc.createdomain(persistenceProps,
                             null,
                             domain.getDomainHome(),
                             domain.getName(),
                             domain.getDescription(),
                             domainConfig.getAgentName(),
                             domain.getOwner());
        
    }
    
    /**
     * Currently this operation is not supported
     * @param domain the Domain to update
     * @throws Exception if an error occurs
     */
    public void updateDomain(Domain domain) throws Exception{
        throw new UnsupportedOperationException("To be implemented");
    }
    
    /**
     * Deletes a Domain without forcing
     * @param domain the domain to delete
     * @param timeOutToForceShutDown the timeout value to force shutdown
     * @throws Exception if an error occurs
     */
    public void deleteDomain(Domain domain, final Principal principal, final long timeOutToForceShutDown) throws Exception {
    	
        // Always non-forced, and runs through the synchronized overload.
        deleteDomain(domain, false, principal, timeOutToForceShutDown);
     }
    
    /**
     * Configures a domain
     * 
     * @param domainName the name of the domain
     * @param description the description of the domain
     * 
     * @throws Exception if an error occurs
     */
    public void configure(String domainName,String description) throws Exception    {
        
    	// Selects the domain to update by name. The Domain passed along carries only the name and
    	// new description.
    	DomainQuery query = DomainQueryBuilder.newQuery()
    			   							  .withName(domainName)
    			   							  .build();
    	
    	Domain domain = new Domain();
    	domain.setName(domainName);
    	domain.setDescription(description);
    	
        if (adm != null) {
            try {
				adm.updateDomain(query, domain);
			} catch (Exception e) {
	            if (logger.isDebugEnabled()) {
	                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_UPDATE_FAILED.format(domainName, e.getMessage()));
	            }
	            // Any update failure is reported as a BaseException holding the domain name and
	            // the failure's message.
	            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_UPDATE_FAILED, new Object[] { domainName, e.getMessage() });
			}
        }        
    }

    /**
     * Determines if the domain exists.
     * 
     * @param domainName the name of the domain to check
     * @return true if the domain exists else false
     * 
     */
    public boolean isDomainExists(String domainName) throws Exception
    {
    	return dlc.isDomainExists(persistenceProps,null,domainName);
    }
    
    /**
     * @param domain the Domain to delete
     * @param force whether to force the deletion
     * @param timeOutToForceShutDown the timeout value to force shutdown
     * @throws BaseException if an error occurs
     */
    public synchronized void deleteDomain(Domain domain, boolean force, final Principal principal, final long timeOutToForceShutDown) throws Exception {
        
        // The method is synchronized on this instance, so deletions through this provider run one
        // at a time.
        dlc.deletedomain(persistenceProps, 
                         null, 
                         domain.getName(), 
                         force, 
                         principal, 
                         timeOutToForceShutDown);
    }
    
    /**
     * Register an agent to a domain.
     * 
     * @param domainConfig the DomainConfig having the allocation information for the Agent to register
     * 
     * @throws Exception if an error occurs
     */
    public void registerAgent(DomainConfig domainConfig, final Principal principal) throws Exception {
        
        // Home, domain name and agent name are all read from the DomainConfig, which must be
        // non-null.
        dlc.registerAgent(persistenceProps,
                          null,
                          domainConfig.getHome(),
                          domainConfig.getDomainName(),
                          domainConfig.getAgentName(), 
                          principal);
    }
    
    /**
     * Currently this operation is not supported
     * 
     * @throws Exception if an error occurs as this operation is not supported   
     */
    public void unregisterAgent() throws Exception{
        throw new UnsupportedOperationException("To be implemented");
    }
    
    /**
     * Restores a domain
     * 
     * @param dc the domain to restore
     * @param principal the Principal to use with this operation
     * @throws Exception if an error occurs 
     */
    public void restore(final DomainConfig dc, final Principal principal) throws Exception {
        dlc.restoreDomain(persistenceProps, dc, principal);
    }
    
    /**
     * Restores an Ear file
     * 
     * @param earFile the EAR to restore
     * @param agentName the name of the agent
     */
    public void restoreEar(EarFile earFile, String agentName) throws BaseException {
    	dlc.restoreEarFile(persistenceProps, earFile, agentName);
    }
    
    /**
     * Exports an existing domain
     * 
     * @param domain the domain to export
     * @param destFolder the absolute or relative path of the exported file
     * @param noArchives flag which indicates if archives should be excluded form the export
     * @param output a StringBuilder which will be populated with the export status information
     * @param relative true for relative destination path for packaging within EAR
     * @throws Exception if an error occurs
     */
    public void exportDomain(final Domain domain, final Path destFolder, final boolean noArchives, final StringBuilder output, final boolean relative) throws Exception    {
    	
		dlc.exportDomain(persistenceProps, domain, destFolder, noArchives, output, relative);
    }        
}
