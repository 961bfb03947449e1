/*
 * Exposes BusinessWorks machines to the TEA agent as a "machines" group and as "machine"
 * resources, and answers info, member and read-operation requests by querying the machine, agent
 * and app node providers held by the agent configuration. Keys encode the tree: "machines" is the
 * group, a bare machine name is one machine, "bwagents:<machine>" and "installations:<machine>"
 * are that machine's two child folders, and "<machine>:<installation>" names an installation. Most
 * read operations follow one pattern: turn a name filter into a wildcard pattern, map provider
 * objects to record DTOs, wrap provider failures in a TeaException, and sort only when both a sort
 * field and an order are given. The private getMachine lookups require a name to match exactly one
 * machine, and the private show methods render records as text tables with a header in front.
 */
package com.tibco.bw.tea.object;

import static com.tibco.bw.tea.AgentMessageBundle.MACHINE_NOT_FOUND;
import static com.tibco.bw.tea.AgentMessageBundle.MACHINE_NOT_UNIQUE;
import static com.tibco.bw.tea.AgentMessageBundle.TEA_BW6_AGENT_PORT;
import static com.tibco.bw.tea.AgentMessageBundle.TEA_BW6_APPNODE_PORT_MESSAGE;
import static com.tibco.bw.tea.AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS;
import static com.tibco.bw.tea.AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS;
import static com.tibco.bw.tea.AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES;
import static com.tibco.bw.tea.AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINE_STATES;

import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.BWTeaUtil.SortBy;
import com.tibco.bw.tea.BWTeaUtil.SortOrder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.InstallationSummaryRecord;
import com.tibco.bw.tea.dtos.MachineAgent;
import com.tibco.bw.tea.dtos.MachineAppNode;
import com.tibco.bw.tea.dtos.MachineRecord;
import com.tibco.bw.tea.dtos.MachineShortRecord;
import com.tibco.bw.tea.dtos.PortRecord;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaGetInfo;
import com.tibco.tea.agent.annotations.TeaGetMembers;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;
import com.tibco.tea.agent.types.AgentObjectStatus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Object class for the Machines node.
 */

@TeaObjectTypes({
        // Both object types are served by the annotated methods below, which bind to them through
        // their objectType attribute; instances of the resource type are kept out of the UI
        // listing.
        @TeaObjectType(name = "machines", concept = TeaConcept.GROUP, description = "BusinessWorks Machines"),
        @TeaObjectType(name = "machine", concept = TeaConcept.RESOURCE, description = "BusinessWorks Machine", showInstancesInUI=false) })
public class BWMachines {

    // Source of the machine, agent and app node providers; every provider query in this class goes
    // through it.
    private final BWTeaAgentConfig agentConfig;

    private final static Logger LOG = LoggerFactory.getLogger(BWMachines.class.getName());

    /**
     * Constructor.
     *
     * @param agentConfig
     *            agent configuration
     * @param teaAgent
     *            agent
     */
    public BWMachines(BWTeaAgentConfig agentConfig, TeaAgentServer teaAgent) {
        // Only the configuration is kept; the TEA agent server argument is not stored.
        this.agentConfig = agentConfig;
    }

    /**
     * Returns information of the object instance.
     * @param key the object key
     * @return the object info
     * @throws TeaException if retreive object information failed
     */
    @TeaGetInfo(objectType = "machine")
    public AgentObjectInfo getInfoMachine(@KeyParam String key) throws TeaException {
        AgentObjectInfo info = new AgentObjectInfo();
        // A folder key such as "bwagents:m1" or "installations:m1" carries the machine after the
        // colon, so the second segment is used, while a plain "m1" has one segment and is used as
        // is; segments after the second are ignored.
        String[] keys = key.split(":");
        String mn = keys.length > 1 ? keys[1] : keys[0];
        // Every lookup failure, including not-found and not-unique machines, is swallowed, so the
        // caller gets an info object with no name or description instead of an error.
        try {
            Machine machine = getMachine(mn);
            info.setName(machine.getName());
            // The description shown for a machine is its IP address.
            info.setDesc(machine.getIpAddress());
        } catch (Exception ignored) {
        }
        return info;
    }

    /**
     * Returns status of the object instance.
     *
     * @param key the object key
     * @return the object status
     * @throws TeaException if retrieve object status failed
     */
    public AgentObjectStatus getStatusMachine(@KeyParam String key) throws TeaException {
        AgentObjectStatus info = new AgentObjectStatus();
        // These folder names are not machine names, so they get an empty status without any
        // provider query.
        if ("bwagents".equals(key) || "appnodes".equals(key) || "installations".equals(key)) {
            // ignore
            return info;
        }
        // The one-argument getMachine runs with status querying off; failures are swallowed as in
        // getInfoMachine, leaving desc and state unset.
        try {
            Machine machine = getMachine(key);
            info.setDesc(machine.getName());
            info.setState(machine.getStatus());
        } catch (Exception ignored) {
        }
        return info;
    }

    @TeaGetInfo(objectType = "machines")
    public AgentObjectInfo getInfoMachines(@KeyParam String key) {
        AgentObjectInfo info = new AgentObjectInfo();
        info.setName("machines");
        String[] keys = key.split(":");
        // A one-segment key, normally "machines", yields "All Machines in BusinessWorks"; a key
        // with a colon is inserted whole, so "a:b" yields "All Machines in a:b".
        String entity = keys.length == 1 ? "BusinessWorks" : key;
        info.setDesc("All Machines in " + entity);
        return info;
    }

    // Builds the members below a machine node from the shape of the key. "m1" yields the two
    // folder nodes "bwagents:m1" and "installations:m1", both typed machine, so this method is
    // called again for each of them. "bwagents:m1" lists the machine's agents and
    // "installations:m1" its installations. Any other key with a colon, such as "m1:x", gets an
    // empty list.
    @TeaGetMembers(objectType = "machine")
    public Collection<AgentObjectIdentifier> getChildrenOfMachine(@KeyParam String key) {
        AgentObjectIdentifier id;
        List<AgentObjectIdentifier> ids = new ArrayList<>();
        String[] keys = key.split(":");
        try {
            // startsWith only requires the first segment to begin with the prefix. A key of just
            // "bwagents" has no keys[1], so the ArrayIndexOutOfBoundsException lands in the catch
            // below and becomes a TeaException.
            if (keys[0].startsWith("bwagents")) {
                Machine machine = getMachine(keys[1]);
                for (AgentInfo agent : machine.getAgents()) {
                    String name = agent.getName();
                    id = new AgentObjectIdentifier();
                    id.setType("bwagent");
                    // Agents are keyed by bare agent name, without the machine.
                    id.setKey(name);
                    id.setName(name);
                    ids.add(id);
                }
            } else if (keys[0].startsWith("installations")) {
                Machine machine = getMachine(keys[1]);
                for (Installation installation : machine.getInstallations()) {
                    id = new AgentObjectIdentifier();
                    String name = installation.getName();
                    id.setType("installation");
                    // The key keeps the machine name so that installation lookups can find it
                    // again, while slashes are replaced only in the display name: an installation
                    // "a/b" on m1 gets key "m1:a/b" and name "a_b".
                    id.setKey(keys[1] + ":" + name);
                    id.setName(name.replaceAll("/", "_"));
                    ids.add(id);
                }
            } else {
                if (keys.length == 1) {
                    id = new AgentObjectIdentifier();
                    id.setType("machine");
                    id.setKey("bwagents:" + key);
                    id.setName("bwagents");
                    ids.add(id);
                    id = new AgentObjectIdentifier();
                    id.setType("machine");
                    id.setKey("installations:" + key);
                    id.setName("installations");
                    ids.add(id);
                }
            }
        } catch (Exception e) {
            // Every failure, including the not-found and not-unique TeaExceptions from getMachine,
            // is rewrapped under the generic failed-to-get-machines message with the original as
            // cause; the new exception sets no HTTP status code.
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
            }
            throw new TeaException(TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
        }
        return ids;
    }

    /**
     * Retrieves all children object IDs of given object.
     * @param key the object key
     * @return the collection of children object keys
     * @throws TeaException if retreive children object IDs failed
     */
    @TeaGetMembers(objectType = "machines")
    public Collection<AgentObjectIdentifier> getChildrenOfMachines(@KeyParam String key) throws TeaException {
        AgentObjectIdentifier id;
        List<AgentObjectIdentifier> ids = new ArrayList<>();
        // Only the group key "machines" lists members; any other key gets an empty collection. The
        // query is built with no criteria set.
        if ("machines".equals(key)) {
            try {
                Collection<Machine> machines = agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().build());
                for (Machine machine : machines) {
                    id = new AgentObjectIdentifier();
                    id.setType("machine");
                    String mn = machine.getName();
                    // Key and name are both the machine name, which is the plain-key form that
                    // getChildrenOfMachine expands into folders.
                    id.setKey(mn);
                    id.setName(mn);
                    ids.add(id);
                }
            } catch (Exception e) {
                String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug(TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
                }
                throw new TeaException(TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
            }
        }
        return ids;
    }

    @TeaOperation(objectType = "machine",
            name = "getMachine",
            methodType = MethodType.READ,
            description = "Get Machine",
            internal = true)
    @TeaRequires("read")
    public MachineRecord getMachineDetails(@KeyParam String key) throws TeaException {
        // The key goes to the name query unfiltered and unsorted, and only the first record is
        // returned. The key "machines" means no name restriction, so the first of all machines
        // comes back. With no match at all, a not-found TeaException is thrown.
        List<MachineRecord> records = getMachines(key,null,null,null);
        // Unlike the private getMachine, several matches are not an error here; only zero matches
        // is.
        if (records.isEmpty()) {
            throw new TeaException(MACHINE_NOT_FOUND.format(key)).withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        return records.get(0);
    }

    /**
     * Get Machine names of Tibco Admin with input parameters
     *
     * @param key
     *            object key: name | none
     * @param nameFilter
     *            text to filter Machine name by
     * @param sortBy
     *            sorting column: name | none
     * @param sortOrder
     *            sorting order: ascending | descending | none
     * @return machine name attributes in an array list
     * @throws TeaException
     *             if get Machine envs from Tibco Admin fails
     */
    @TeaOperation(objectType = "machines",
            name = "getMachineNames",
            methodType = MethodType.READ,
            description = "Get Machine names based on search criteria",
            internal = true,
            developerNotes = "objectKey=")
    @TeaRequires("read")
    public List<MachineShortRecord> getMachineNames(@KeyParam String key,
                                                    @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "") String nameFilter,
                                                    @TeaParam(name = "domain", description = "name of domain", defaultValue = "") String domain,
                                                    @TeaParam(name = "appspace", description = "name of appspace", defaultValue = "") String appspace,
                                                    @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
                                                    @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getMachineNames key {" + key + "}");
        }
        // An empty nameFilter, this operation's default, means no filter. A filter without '*'
        // becomes a contains pattern, so "dev" becomes "*dev*", while "dev*" is passed on
        // unchanged.
        String filter = "".equals(nameFilter) ? null : nameFilter;
        if (filter != null && filter.indexOf('*') == -1) {
            filter = '*' + filter + '*';
        }
        if ("".equals(domain)) {
            domain = null;
        }
        if ("".equals(appspace)) {
            appspace = null;
        } else {
            // An appspace without a domain is rejected before any query; because this check is
            // outside the try, its TeaException reaches the caller without being rewrapped.
            if (domain == null) {
                throw new TeaException("appspace parameter requires also domain parameter to be set");
            }
        }
        List<MachineShortRecord> records = new ArrayList<>();
        try {
            // Status is not requested here, and only names end up in the records; domain and
            // filter go into the provider query, where a null leaves that criterion unset.
            MachineQuery mquery = MachineQuery.newQueryBuilder().withStatus(false).withDomain(domain).withFilter(filter).build();
            for (Machine machine : agentConfig.getMachineProvider().getMachines(mquery)) {
                // The appspace test runs here rather than in the query: it is an exact,
                // case-sensitive match against each machine's app spaces, and machines without a
                // match are skipped.
                if (appspace != null) {
                    boolean found = false;
                    for (AppSpace appSpace : machine.getAppSpaces()) {
                        if (appSpace.getName().equals(appspace)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        continue;
                    }
                }
                MachineShortRecord record = new MachineShortRecord();
                String m = machine.getName();
                record.setName(m);
                record.setObjectKey(m);
                records.add(record);
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
            }
            throw new TeaException(TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace("getMachineNames key {" + key + "} returned " + records.size() + " records.");
        }
        // Sorting happens only when both values are something other than "none", and a null counts
        // as "none", so sortBy "name" with sortOrder "none" keeps the provider's order. A
        // throwaway record that carries only the sort settings serves as the Comparator.
        String by = sortBy == null ? SortBy.none.name() : sortBy;
        String order = sortOrder == null ? SortOrder.none.name() : sortOrder;
        if (!SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
            MachineShortRecord record = new MachineShortRecord();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records, record);
        }
        return records;
    }

    /**
     * Get Machines of Tibco Admin
     *
     * @param key
     *            object key: name | none
     * @param nameFilter
     *            text to filter Machine name by
     * @param sortBy
     *            sorting column: name | none
     * @param sortOrder
     *            sorting order: ascending | descending | none
     * @return machine attributes in a array list
     * @throws TeaException
     *             if get Machine envs from Tibco Admin fails
     */
    @TeaOperation(objectType = "machines",
            name = "getMachines",
            methodType = MethodType.READ,
            description = "Get Machines",
            internal = true)
    @TeaRequires("read")
    public List<MachineRecord> getMachines(@KeyParam String key,
                                           @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
                                           @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
                                           @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getMachines key {" + key + "}");
        }
        // Here null or the sentinel "AGENT_DEFAULT_VALUE", this parameter's default, means no
        // filter. An empty string is not the sentinel, so "" is wrapped into "**".
        String filter = nameFilter == null || "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        if (filter != null && filter.indexOf('*') == -1) {
            filter = '*' + filter + '*';
        }
        // Status is always requested here, so each record carries the machine's live state instead
        // of the "checking" placeholder.
        List<MachineRecord> records = getMachineRecords(key, filter, true);
        if (LOG.isTraceEnabled()) {
            LOG.trace("getMachines key {" + key + "} returned " + records.size() + " records.");
        }
        String by = sortBy == null ? SortBy.none.name() : sortBy;
        String order = sortOrder == null ? SortOrder.none.name() : sortOrder;
        // The same both-set rule as getMachineNames applies, with a bare MachineRecord as the
        // comparator.
        if (!SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
            MachineRecord record = new MachineRecord();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records, record);
        }
        return records;
    }

    /**
     * Get AppNodes of Tibco Admin
     *
     * @param key
     *            object key: name | none
     * @param nameFilter
     *            text to filter Machine name by
     * @param sortBy
     *            sorting column: name | none
     * @param sortOrder
     *            sorting order: ascending | descending | none
     * @return AppNode attributes in a list
     * @throws TeaException
     *             if get AppNode envs from Tibco Admin fails
     */
    @TeaOperation(objectType = "machine",
            name = "getAppNodes",
            methodType = MethodType.READ,
            description = "Get AppNodes for Machine",
            internal = true)
    @TeaRequires("read")
    public List<MachineAppNode> getAppNodes(@KeyParam String key,
                                            @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
                                            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
                                            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
            throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getAppNodes key {" + key + "}");
        }
        // The filter is handed to the app node query below, so it narrows app node names, not the
        // machine lookup.
        String filter = nameFilter == null || "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        if (filter != null && filter.indexOf('*') == -1) {
            filter = '*' + filter + '*';
        }
        List<MachineAppNode> records = new ArrayList<>();
        try {
            // The key must resolve to exactly one machine; a not-found or not-unique TeaException
            // is caught below and rewrapped as "getAppNodes failed".
            Machine machine = getMachine(key, false);
            // App nodes are gathered agent by agent, with one provider query per agent and status
            // requested so that runtime state is filled in; a machine with no agents yields an
            // empty list.
            for (AgentInfo agent : machine.getAgents()) {
                String an = agent.getName();
                for (ApplicationNode node : agentConfig.getAppNodeProvider().getAppNodes(
                        AppSpaceQueryBuilder.newQuery().withStatus(true).withAgentName(an).withFilter(filter).build())) {
                    MachineAppNode record = new MachineAppNode();
                    record.setName(node.getName());
                    record.setAgent(node.getAgentName());
                    record.setAppSpaceName(node.getAppSpaceName());
                    AppNodeRuntimeState state = node.getRuntimeStatus();
                    record.setStatus(state.getState());
                    record.setConfigState(state.getConfigState());
                    record.setDomainName(state.getDomain());
                    record.setUpTime(String.valueOf(state.getUptime()));
                    // The object key is the machine name, not the app node name.
                    record.setObjectKey(machine.getName());
                    // For a state that does not equal the Running constant, the last entry of its
                    // details array, when there is one, becomes the record's error text.
                    if (!state.equals(AppNodeRuntimeStates.Running)) {
                        String[] details = state.getDetails();
                        if (details != null) {
                            record.setError(details[details.length - 1]);
                        }
                    }
                    records.add(record);
                }
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            // This operation always logs failures at error level, whereas the others log only when
            // debug is enabled.
            LOG.error(msg, e);
            throw new TeaException("getAppNodes failed", msg, e);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace("getAppNodes key {" + key + "} returned " + records.size() + " records.");
        }
        String by = sortBy == null ? SortBy.none.name() : sortBy;
        String order = sortOrder == null ? SortOrder.none.name() : sortOrder;
        if (!SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
            MachineAppNode record = new MachineAppNode();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records, record);
        }
        return records;
    }

    /**
     * Get Agents of Tibco Admin
     *
     * @param key
     *            object key: name | none
     * @param nameFilter
     *            text to filter Machine name by
     * @param sortBy
     *            sorting column: name | none
     * @param sortOrder
     *            sorting order: ascending | descending | none
     * @return Agent attributes in a list
     * @throws TeaException
     *             if get Agent envs from Tibco Admin fails
     */
    @TeaOperation(objectType = "machine",
            name = "getAgents",
            methodType = MethodType.READ,
            description = "Get Agents for Machine",
            internal = true)
    @TeaRequires("read")
    public List<MachineAgent> getAgents(@KeyParam String key,
                                        @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
                                        @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
                                        @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
            throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getAgents key {" + key + "}");
        }
        String filter = nameFilter == null || "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        if (filter != null && filter.indexOf('*') == -1) {
            filter = '*' + filter + '*';
        }
        List<MachineAgent> records = new ArrayList<>();
        try {
            // The key goes straight into the agent query as the machine name, bypassing
            // getMachine, so no not-found or not-unique error is raised here.
            for (AgentInfo agent : agentConfig.getAgentProvider()
                    .getAgents(AgentQuery.newQueryBuilder().withMachineName(key).withFilter(filter).build())) {
                String an = agent.getName();
                MachineAgent record = new MachineAgent();
                record.setName(an);
                record.setStatus(agent.getState());
                record.setVersion(agent.getVersion());
                record.setUpTime(String.valueOf(agent.getUptime()));
                record.setConfigState(agent.getConfigState());
                record.setInstallation(agent.getInstallationName());
                record.setObjectKey(key);

                // Each agent costs a second provider query that only counts its app nodes, so
                // status is off; the count is stored as a string.
                int nodeSum = agentConfig.getAppNodeProvider().getAppNodes(
                        AppSpaceQueryBuilder.newQuery().withAgentName(an).withStatus(false).build())
                        .size();
                record.setAppNodeSum(String.valueOf(nodeSum));
                records.add(record);
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(TEA_BW6_FAILED_TO_GET_AGENTS.format(), e);
            }
            throw new TeaException(TEA_BW6_FAILED_TO_GET_AGENTS.format(), msg, e);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace("getAgents key {" + key + "} returned " + records.size() + " records.");
        }
        String by = sortBy == null ? SortBy.none.name() : sortBy;
        String order = sortOrder == null ? SortOrder.none.name() : sortOrder;
        if (!SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
            MachineAgent record = new MachineAgent();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records, record);
        }
        return records;
    }

    /**
     * Get installations of Tibco Admin
     *
     * @param key
     *            object key: name | none
     * @param nameFilter
     *            text to filter installation name by
     * @param sortBy
     *            sorting column: name | none
     * @param sortOrder
     *            sorting order: ascending | descending | none
     * @return Installation attributes in a list
     * @throws TeaException
     *             if get installations from Tibco Admin fails
     */
    @TeaOperation(objectType = "machine",
            name = "getInstallations",
            methodType = MethodType.READ,
            description = "Get Agents for Machine",
            internal = true)
    @TeaRequires("read")
    public List<InstallationSummaryRecord> getInstallations(@KeyParam String key,
                                                            @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
                                                            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
                                                            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
            throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getInstallations key {" + key + "}");
        }
        // Unlike the other operations, this filter is not turned into a wildcard pattern. It is
        // matched below as a case-insensitive substring, so "bw" matches "TIB_BW_6", and a '*' is
        // taken literally.
        String filter = nameFilter == null || "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        List<InstallationSummaryRecord> records = new ArrayList<>();
        try {
            // Not-found and not-unique errors from this lookup are rewrapped under the
            // installations message by the catch below.
            Machine machine = getMachine(key);
            Collection<Installation> installations = machine.getInstallations();
            Collection<AgentInfo> infos = machine.getAgents();
            // maps each TIBCO home to the name of the agent running from it
            Map<String, String> tibcoHomes = new HashMap<>();
            for (AgentInfo info : infos) {
                // If two agents share one TIBCO home, the later agent in iteration order
                // overwrites the earlier one.
                tibcoHomes.put(info.getTibcoHome(), info.getName());
            }
            for (Installation installation : installations) {
                String name = installation.getName();
                if (filter != null && !name.toLowerCase().contains(filter.toLowerCase())) {
                    continue;
                }
                InstallationSummaryRecord record = new InstallationSummaryRecord();
                String loc = installation.getLocation();
                record.setName(name);
                record.setMachine(key);
                // An installation whose location matches no agent's TIBCO home gets a null agent.
                record.setAgent(tibcoHomes.get(loc));
                record.setLocation(loc);
                // This uses the same "machine:installation" key form as the installation members
                // built in getChildrenOfMachine.
                record.setObjectKey(key + ":" + name);
                records.add(record);
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), e);
            }
            throw new TeaException(TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), msg, e);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace("getInstallations key {" + key + "} returned " + records.size() + " records.");
        }
        String by = sortBy == null ? SortBy.none.name() : sortBy;
        String order = sortOrder == null ? SortOrder.none.name() : sortOrder;
        if (!SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
            InstallationSummaryRecord record = new InstallationSummaryRecord();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records, record);
        }
        return records;
    }

    /**
     * Returns states of Machines.
     * 
     * @return states of Machines
     * @throws TeaException
     *             if retrieving the Machines fails
     */
    @TeaOperation(objectType = "machines",
            name = "getStates",
            methodType = MethodType.READ,
            description = "Get Machines' states",
            internal = true)
    @TeaRequires("read")
    public List<String> getStates() throws TeaException {
        List<String> states = new ArrayList<>();
        try {
            // Status is requested, and each machine adds one entry with duplicates kept, so three
            // machines in the same state give three equal entries.
            for (Machine machine : agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withStatus(true).build())) {
                states.add(machine.getStatus());
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(TEA_BW6_FAILED_TO_GET_MACHINE_STATES.format(), e);
            }
            throw new TeaException(TEA_BW6_FAILED_TO_GET_MACHINE_STATES.format(), msg, e);
        }
        return states;
    }

    /**
     * Get Ports in Machine environment.
     *
     * @return the used ports of the Machine
     * @param key
     *            object key: name | none
     * @param sortBy
     *            sorting column: name | none
     * @param sortOrder
     *            sorting order: ascending | descending | none
     * @throws TeaException
     *             if getting the port usage map fails
     */
    @TeaOperation(objectType = "machine", name = "getusedportinfo",
                    methodType = MethodType.READ,
                    description = "Get used ports and interfaces of a Machine")
    @TeaRequires("read")
    public Collection<PortRecord> getPortInfo(@KeyParam String key,
                    @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
                    @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
                    throws TeaException {
        // The query is limited to the key's machine name; the provider answers with a map from
        // entity name to that entity's port properties.
        MachineQuery query = MachineQuery.newQueryBuilder().withName(key).build();
        MachineProvider provider = agentConfig.getMachineProvider();
        PortRecord portRecord = null;
        List<PortRecord> portRecords = new ArrayList<>();
        Map<String, Map<String, String>> portMap = null;
        try {
            // Failures here use getMessage and a fixed English text instead of a bundle message.
            portMap = provider.getUsedPortInfo(query);
        } catch (Exception e) {
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug("Failed to get port usage map", e);
            }
            throw new TeaException("Failed to get port usage map", msg, e);
        }
        // Each entity can yield up to seven records, one per port property present, and always in
        // this order: http, osgi, agent https, agent http, TEA agent, listen and remote listen.
        // The matching interface or host property is read alongside each port.
        for (String entityName : portMap.keySet()) {
            Map<String, String> inMap = portMap.get(entityName);
            if (inMap.containsKey("httpPort")) {
                // App node ports use the app node message with six arguments: entity, app space,
                // domain, interface, port and protocol label.
                portRecord = new PortRecord(inMap.get("httpInterface"), inMap.get("httpPort"), TEA_BW6_APPNODE_PORT_MESSAGE
                                .format(new Object[] {entityName, inMap.get("appSpaceName"), inMap.get("domainName"),
                                                inMap.get("httpInterface"), inMap.get("httpPort"), "http"}));
                portRecords.add(portRecord);
            }
            if (inMap.containsKey("osgiPort")) {
                portRecord = new PortRecord(inMap.get("osgiInterface"), inMap.get("osgiPort"), TEA_BW6_APPNODE_PORT_MESSAGE
                                .format(new Object[] {entityName, inMap.get("appSpaceName"), inMap.get("domainName"),
                                                inMap.get("osgiInterface"), inMap.get("osgiPort"), "osgi"}));
                portRecords.add(portRecord);
            }
            if (inMap.containsKey("bw.agent.https.port")) {
                // Agent ports use the shorter agent message with entity, host, port and label; the
                // https and http ports both take their host from bw.agent.http.host.
                portRecord = new PortRecord(inMap.get("bw.agent.http.host"), inMap.get("bw.agent.https.port"),
                                TEA_BW6_AGENT_PORT.format(new Object[] {entityName, inMap.get("bw.agent.http.host"),
                                                inMap.get("bw.agent.https.port"), "https"}));
                portRecords.add(portRecord);
            }
            if (inMap.containsKey("bw.agent.http.port")) {
                portRecord = new PortRecord(inMap.get("bw.agent.http.host"), inMap.get("bw.agent.http.port"), TEA_BW6_AGENT_PORT
                                .format(new Object[] {entityName, inMap.get("bw.agent.http.host"),
                                                inMap.get("bw.agent.http.port"), "http"}));
                portRecords.add(portRecord);
            }
            if (inMap.containsKey("bw.agent.tea.agent.port")) {
                portRecord = new PortRecord(inMap.get("bw.agent.tea.agent.host"), inMap.get("bw.agent.tea.agent.port"),
                                TEA_BW6_AGENT_PORT.format(new Object[] {entityName, inMap.get("bw.agent.tea.agent.host"),
                                                inMap.get("bw.agent.tea.agent.port"), "TEA agent"}));
                portRecords.add(portRecord);
            }
            if (inMap.containsKey("listenPort")) {
                portRecord = new PortRecord(inMap.get("listenInterface"), inMap.get("listenPort"), TEA_BW6_AGENT_PORT
                                .format(new Object[] {entityName, inMap.get("listenInterface"), inMap.get("listenPort"), "listen"}));
                portRecords.add(portRecord);
            }
            if (inMap.containsKey("rlistenPort")) {
                portRecord = new PortRecord(inMap.get("rlistenInterface"), inMap.get("rlistenPort"), TEA_BW6_AGENT_PORT
                                .format(new Object[] {entityName, inMap.get("rlistenInterface"), inMap.get("rlistenPort"), "remote listen"}));
                portRecords.add(portRecord);
            }
        }
        String by = sortBy == null ? SortBy.none.name() : sortBy;
        String order = sortOrder == null ? SortOrder.none.name() : sortOrder;
        if (!SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
            // The empty-field record exists only to carry the sort settings as the Comparator; the
            // both-set rule is the same as elsewhere.
            PortRecord record = new PortRecord("", "", "");
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(portRecords, record);
        }
        return portRecords;
    }

    // This variant never requests status.
    private Machine getMachine(String machineName) throws TeaException {
        return getMachine(machineName, false);
    }

    // Resolves a name to exactly one machine. Provider errors are rewrapped under the
    // failed-to-get-machines message, two or more matches give a TeaException with HTTP 409
    // Conflict, and a null or empty result gives not-found with HTTP 400. getChildrenOfMachine,
    // getAppNodes and getInstallations rewrap these errors, while getInfoMachine and
    // getStatusMachine swallow them.
    private Machine getMachine(String machineName, boolean status) throws TeaException {
        Collection<Machine> machines;
        try {
            machines = agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withName(machineName).withStatus(status).build());
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
            }
            throw new TeaException(TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
        }
        if (machines != null && !machines.isEmpty()) {
            if (machines.size() > 1) {
                throw new TeaException(MACHINE_NOT_UNIQUE.format(machineName)).withHttpStatusCode(HttpURLConnection.HTTP_CONFLICT);
            }
            return machines.iterator().next();
        }
        throw new TeaException(MACHINE_NOT_FOUND.format(machineName)).withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
    }

    /**
     * query machine info from thor api
     *
     * @param machineName
     *            Machine name to query
     * @param filter
     *            text to filter Machine name by
     * @param showStatus
     *            true | false
     * @return a array contains Machine environment information
     * @throws TeaException
     *             if retrieving the Machines fails
     */
    private List<MachineRecord> getMachineRecords(String machineName, String filter, boolean showStatus) throws TeaException {
        // The group key "machines" becomes a null name, so the name criterion stays unset; any
        // other key is passed as the machine name, together with the optional filter.
        String name = "machines".equals(machineName) ? null : machineName;
        List<MachineRecord> records = new ArrayList<>();
        try {
            for (Machine machine : agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withStatus(showStatus).withName(name).withFilter(filter).build())) {
                MachineRecord record = new MachineRecord();
                String m = machine.getName();
                record.setName(m);
                record.setIpAddress(machine.getIpAddress());
                record.setOs(machine.getOS());
                // The agent, installation and app node counts are the sizes of the machine's
                // collections, stored as strings.
                record.setAgentSum(String.valueOf(machine.getAgents().size()));
                record.setInstallations(String.valueOf(machine.getInstallations().size()));
                record.setAppNodeSum(String.valueOf(machine.getAppNodes().size()));
                record.setObjectKey(m);
                String state = machine.getStatus();
                if (showStatus) {
                    record.setStatus(state);
                    // a machine that is not running gets an empty error
                    if (!AppNodeRuntimeStates.Running.name().equals(state)) {
                        String err = "";
                        record.setError(err);
                    }
                } else {
                    // Without a status query the record gets the placeholder "checking" and no
                    // error.
                    record.setStatus("checking");
                }
                records.add(record);
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
            }
            throw new TeaException(TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
        }
        return records;
    }

    /**
     * Format and List Machines in local Machine Admin as a table.
     *
     * @param machineName
     *            Machine name to query
     * @param showStatus
     *            true | false to show Machine status
     * @return the Machines in formatted text
     * @throws TeaException
     *             if getting Machine information fails
     */
    private String showMachines(String machineName, boolean showStatus) throws TeaException {
        // Rows are appended in provider order with no filter, and the header is put in front only
        // after every row has formatted.
        String formatted = "";
        try {
            for (MachineRecord record : getMachineRecords(machineName, null, showStatus)) {
                formatted = formatted + BWTeaUtil.getMachineFormat(record, showStatus);
            }
        } catch (Exception e) {
            // The catch also rewraps TeaExceptions from getMachineRecords, which already carry
            // this same message.
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
            }
            throw new TeaException(TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
        }
        formatted = BWTeaUtil.getMachineHeader(null, null, showStatus) + formatted;
        return formatted;
    }

    /**
     * Format and List application nodes in a Machine as a table.
     * 
     * @param machineName
     *            Machine name to query
     * @param showStatus
     *            true | false to show Machine status
     * @return the application nodes in formatted text
     * @throws TeaException
     *             if getting Machine information fails
     */
    private String showAppNodes(String machineName, boolean showStatus) throws TeaException {
        String formatted = "";
        // Nulls mean no filter and no sorting in getAppNodes, and its TeaException passes through
        // unwrapped; showStatus only changes the formatting, since getAppNodes always requests
        // status.
        for (MachineAppNode record : getAppNodes(machineName, null, null, null)) {
            formatted = formatted + BWTeaUtil.getMachineAppNodeFormat(record, showStatus);
        }
        formatted = BWTeaUtil.getMachineAppNodeHeader(showStatus) + formatted;
        return formatted;
    }

    /**
     * Format and List agents in a Machine as a table.
     * 
     * @param machineName
     *            Machine name to query
     * @param showStatus
     *            true | false to show Machine status
     * @return the agents in formatted text
     * @throws TeaException
     *             if getting Machine information fails
     */
    private String showAgents(String machineName, boolean showStatus) throws TeaException {
        String formatted = "";
        // Nulls mean no filter and no sorting in getAgents, whose per-agent app node count query
        // runs once for each row; showStatus only affects the row and header format.
        for (MachineAgent record : getAgents(machineName, null, null, null)) {
            formatted = formatted + BWTeaUtil.getMachineAgentFormat(record, showStatus);
        }
        formatted = BWTeaUtil.getMachineAgentHeader(showStatus) + formatted;
        return formatted;
    }

    /**
     * Format and List installations in a Machine as a table.
     *
     * @param machineName
     *            Machine name to query
     * @return the installations in formatted text
     * @throws TeaException
     *             if getting Machine information fails
     */
    private String showInstallations(String machineName) throws TeaException {
        String formatted = "";
        // Nulls mean no filter and no sorting in getInstallations; the rows have no status column,
        // so the header takes no flag.
        for (InstallationSummaryRecord record : getInstallations(machineName, null, null, null)) {
            formatted = formatted + BWTeaUtil.getMachineInstFormat(record);
        }
        return BWTeaUtil.getMachineInstHeader() + formatted;
    }

}
