/*
 * Reads domains and application nodes from the admin data store and, when run as a program, prints
 * each domain with its machine agents and AppSpaces. Both query methods fetch a BWAdminDataManager
 * from BWAdminDataManagerFactory on every call and hand the query to it. A null manager or a
 * failing query becomes an empty collection. main fetches the domains once and walks that same
 * collection three times, printing one section per pass.
 */
package com.tibco.bw.thor.management.data.providers;

import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Collection;
import java.util.Collections;

public class TestDomainDataProvider {

	/**
	 * If the manager cannot be obtained, the failure is rethrown unchecked, with a
	 * BWAdminMessageBundle message formatted around the caught exception's message.
	 */
	public Collection<Domain> getDomains(DomainQuery query) {
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(null);
		} catch (Exception e) {
			throw new RuntimeException(
					BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(
							e.getMessage()));
		}
		if (adm != null) {
			try {
				return adm.getAllDomains(query);
			} catch (Exception e) {
				// a failing query yields an empty result
				return Collections.emptyList();
			}
		}
		// Reached only when the factory returned null; the empty list is immutable, so callers
		// must not add to it.
		return Collections.emptyList();
	}

	/**
	 * Unlike getDomains, a failure to obtain the manager is only printed here; adm stays null and
	 * the method falls through to an empty result.
	 */
	public Collection<ApplicationNode> getAppNodes(AppSpaceQuery query) {
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (adm != null) {
			try {
				return adm.getAllAppNodes(query);
			} catch (Exception e) {
				// a failing query yields an empty result
				return Collections.emptyList();
			}
		}
		return Collections.emptyList();
	}

	public static void main(String[] args) {
		TestDomainDataProvider dataProvider = new TestDomainDataProvider();
		// The query is built without setting any fields on the builder.
		DomainQuery query = DomainQueryBuilder.newQuery().build();
		Collection<Domain> domains = dataProvider.getDomains(query);
		for (Domain domain : domains) {
			System.out.println(domain.getName() + "\t" + domain.getOwner()
					+ "\t" + domain.getDescription());
		}

		// Each pass reuses the collection fetched above, so output is grouped by section: all
		// domains first, then each domain's agents with their home, then each domain's AppSpaces.
		for (Domain domain : domains) {
			System.out.println("\nMachine allocation of " + domain.getName()
					+ "\n");
			Collection<DomainConfig> machines = domain.getDomainConfigs();
			for (DomainConfig agent : machines) {
				System.out.println(agent.getAgentName() + "\t"
						+ agent.getHome());
			}
		}

		for (Domain domain : domains) {
			System.out.println("\nAppSpaces of " + domain.getName() + "\n");
			Collection<AppSpace> appspaces = domain.getAppspaces();
			for (AppSpace appspace : appspaces) {
				System.out.println(appspace.getName() + "\t"
						+ appspace.getOwner() + "\t"
						+ appspace.getDescription());
			}
		}

	}

}
