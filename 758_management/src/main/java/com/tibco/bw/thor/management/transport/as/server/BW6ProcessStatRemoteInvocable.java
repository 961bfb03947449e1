/*
 * Answers a remote request for process instrumentation statistics of applications on one AppNode.
 * It resolves the domain home from the agent's record and the AppNode record, which supplies the
 * HTTP port, through the data manager. It then asks the domain management utility for either a
 * collection of per-process stat maps or a single map, depending on scope. Each map is serialized
 * to JSON and put into the result tuple under an "appname;appversion;process" key, and maps that
 * fail to serialize are skipped. Lookup failures return status "failed"; a run without errors
 * returns only the JSON entries and no status field.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6ProcessStatRemoteInvocable implements MemberInvocable {
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	/**
	 * Joins the three key parts, e.g. app "orders", version "1.0" and process "main.Start" give
	 * the key "orders;1.0;main.Start".
	 */
	private static final String SEPARATOR_CHAR = ";";

	public Tuple invoke(Space serverSpace, Tuple server) {
		String agentName = server.getString("agentName");

		String domainName = server.getString("domainName");

		String appSpaceName = server.getString("appSpaceName");

		String appNodeName = server.getString("appNodeName");

		String appName = server.getString("appName");

		String appVersion = server.getString("appVersion");

		String processName = server.getString("processName");

		String scope = server.getString("scope");

		boolean logbackAppenderFlag = server.getBoolean("logbackAppenderFlag");

		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:"
					+ appNodeName);
		}

		String domainHome = null;
		BWAdminDataManager adm = null;

		Tuple result = Tuple.create();

		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception ex) {
			result.putString("status", "failed");
			result.putString("message", "Error while getting DataManager " + ex.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager " + ex.getMessage());
			}
			return result;
		}

		// A thrown lookup, or a null record whose getHome throws, is only logged; the null check
		// below reports the failure.
		try {
			DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);

			domainHome = machine.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" + e.getMessage());
			}
		}

		if (domainHome == null) {
			result.putString("status", "failed");
			result.putString("message", "The machine  in the domain [" + domainName + "] is not present.");

			return result;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}

		// The AppNode is matched by domain, node name and AppSpace; its HTTP port is passed to
		// whichever stats call runs below.
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();

		builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);

		ApplicationNode appNode = null;
		// A failed lookup is logged and then handled exactly like a node that is not found.
		try {
			appNode = adm.getAppNode(builder.build());
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode " + appNodeName + " in AppSpace " + appSpaceName + " in Domain " + domainName + " from the datastore, Exception:" + e.getMessage());
			}
		}

		if (appNode == null) {
			result.putString("status", "failed");
			result.putString("message", "The AppNode " + appNodeName + "  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode " + appNodeName + " in AppSpace " + appSpaceName + " in Domain " + domainName + " is not found in the the datastore.");
			}
			return result;
		}

		Map<String, Object> processStatsMap = null;

		try {
			String processstatString = null;
			// Null or exactly "appnode" selects the per-application collection; any other value,
			// including "AppNode" in different case, takes the single-map branch.
			if (scope == null || scope.equals("appnode")) {
				Collection<Map<String, Object>> processStatsList = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNodeApplications(
						domainHome, domainName, appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);

				for (Map<String, Object> processStatsMapToBeProcessed : processStatsList) {
					// Reset for each map so that a failed serialization is not mistaken for the
					// previous map's JSON, which would otherwise be stored again under this map's
					// key.
					processstatString = null;
					try {
						processstatString = ConverterUtil.mapToJSONString(processStatsMapToBeProcessed);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(" Cannot serialize the application [" + processStatsMapToBeProcessed.get("name") + "] into json");
						}
					}
					if (processstatString != null) {
						// The key is built by string concatenation, so a missing map entry shows
						// up as the text "null" in that position.
						result.put(processStatsMapToBeProcessed.get("appname") + SEPARATOR_CHAR + processStatsMapToBeProcessed.get("appversion") + SEPARATOR_CHAR
								+ processStatsMapToBeProcessed.get("process"), processstatString);
					}
				}
			} else {
				processStatsMap = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNode(domainHome, domainName, appSpaceName, appNodeName, appName, appVersion,
						processName, appNode.getHttpPort(), logbackAppenderFlag);
				// A null map adds nothing to the tuple and sets no status.
				if (processStatsMap != null) {

					try {
						processstatString = ConverterUtil.mapToJSONString(processStatsMap);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(" Can not serialize the node [" + processStatsMap.get("name") + "] into json");
						}
					}
					if (processstatString != null) {
						result.put(processStatsMap.get("appname") + SEPARATOR_CHAR + processStatsMap.get("appversion") + SEPARATOR_CHAR + processStatsMap.get("process"),
								processstatString);
					}

				}
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Can not get the metrics for applications from the AppNode " + appNodeName + " in AppSpace " + appSpaceName + " in Domain " + domainName + ", Exception:"
						+ e.getMessage());
			}

			// Entries already put by earlier loop iterations stay in the tuple next to this failed
			// status.
			result.putString("status", "failed");
			result.putString("message", e.getMessage());
		}

		return result;

	}

}
