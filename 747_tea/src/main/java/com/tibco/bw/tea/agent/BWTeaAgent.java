package com.tibco.bw.tea.agent;

import static com.tibco.tea.agent.internal.types.AgentParamUsage.NAMED;
import static com.tibco.tea.agent.internal.types.AgentParamUsage.POSITIONAL;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.agent.shell.command.BackupCommand;
import com.tibco.bw.tea.agent.shell.command.ConfigCommand;
import com.tibco.bw.tea.agent.shell.command.CreateEntityCommand;
import com.tibco.bw.tea.agent.shell.command.DeleteEntityCommand;
import com.tibco.bw.tea.agent.shell.command.DeployCommand;
import com.tibco.bw.tea.agent.shell.command.DisableConsoleCommand;
import com.tibco.bw.tea.agent.shell.command.EnableConsoleCommand;
import com.tibco.bw.tea.agent.shell.command.ExistsCommand;
import com.tibco.bw.tea.agent.shell.command.ExportCommand;
import com.tibco.bw.tea.agent.shell.command.LogFileCommand;
import com.tibco.bw.tea.agent.shell.command.PauseAppCommand;
import com.tibco.bw.tea.agent.shell.command.RestoreCommand;
import com.tibco.bw.tea.agent.shell.command.ResumeAppCommand;
import com.tibco.bw.tea.agent.shell.command.StartEntityCommand;
import com.tibco.bw.tea.agent.shell.command.StartProcessStartersCommand;
import com.tibco.bw.tea.agent.shell.command.StopEntityCommand;
import com.tibco.bw.tea.agent.shell.command.StopProcessStartersCommand;
import com.tibco.bw.tea.agent.shell.command.UndeployCommand;
import com.tibco.bw.tea.agent.shell.command.UploadCommand;
import com.tibco.bw.tea.agent.shell.commandbuilder.BackupCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.ConfigCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.CreateEntityCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.DeleteEntityCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.DeployCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.ExistsCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.ExportCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.RestoreCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.StartEntityCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.StopEntityCommandBuilder;
import com.tibco.bw.tea.agent.shell.commandbuilder.UndeployCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AgentSummaryRecord;
import com.tibco.bw.tea.dtos.InstallationSummaryRecord;
import com.tibco.bw.tea.dtos.MachineRecord;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaGetConfig;
import com.tibco.tea.agent.annotations.TeaGetInfo;
import com.tibco.tea.agent.annotations.TeaGetMembers;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaPermission;
import com.tibco.tea.agent.annotations.TeaPermissions;
import com.tibco.tea.agent.annotations.TeaPrivilege;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.annotations.TeaRole;
import com.tibco.tea.agent.annotations.TeaRoles;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.activation.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the BW Agent entry point.
 */
@TeaObjectType(name = "BusinessWorks", 
                concept = TeaConcept.TOP_LEVEL,
                description = "BusinessWorks TEA Agent")
@TeaPermissions(
        value = { @TeaPermission(name="lifecycle", desc="Permission to control the lifecycle of entities such as AppSpaces, AppNodes, and Applications") }
)
@TeaRoles(
    value = { 
                @TeaRole(name="BW Administrator",
                        desc="Manage all BW entities",
                        privileges = @TeaPrivilege(permissions={ "full_control" })), 
                @TeaRole(name="BW Operator",
                        desc="Perform lifecycle operations on BW entities",
                        privileges = @TeaPrivilege(permissions={ "lifecycle", "read" })),
                @TeaRole(name="BW User",
                        desc="Ability to see BW entities",
                        privileges = @TeaPrivilege(permissions={ "read" })), 
            }
)
public class BWTeaAgent {
    // This configuration is the only instance state. Every listing and command below reads its
    // providers from it.
    private final BWTeaAgentConfig bwAgentConfig;
    // Most failures are logged at debug level only when debug is enabled. getAllMachines is the
    // exception and logs at error level every time.
    private static final Logger LOG = LoggerFactory.getLogger(BWTeaAgent.class
            .getName());

    public BWTeaAgent(final BWTeaAgentConfig agentConfig,
            final TeaAgentServer agent) {
        this.bwAgentConfig = agentConfig;
    }

    /**
     * @return This method returns the agent's object info
     */
    @TeaGetInfo
    public AgentObjectInfo getAgent() {
        // The name stays fixed at "BusinessWorks", the same string as the type name in the class
        // annotation. The description is built from the configured agent info, so name "N" and
        // version "2.1" give "N 2.1 TEA Agent".
        final AgentObjectInfo info = new AgentObjectInfo();
        info.setName("BusinessWorks");
        final String agentinfo = String.format("%s %s TEA Agent", this.bwAgentConfig.getAgentInfo().getName(), this.bwAgentConfig.getAgentInfo().getVersion());
        info.setDesc(agentinfo);

        return info;
    }

    /**
     * @return This method returns the owner config
     */
    @TeaGetConfig
    public BWTeaAgentConfig getConfig() {
        // Returns the held configuration reference itself, so a caller sees the same object every
        // operation here uses.
        return this.bwAgentConfig;
    }

    /**
     * This method runs and returns the members of the BW Agent's tree
     * 
     * @return This method returns the members of the BW Agent's tree.
     * @throws TeaException
     */
    @TeaGetMembers
    public Collection<AgentObjectIdentifier> getMembers() {

        // The members form one flat list in a fixed order: machines, then agents, then two entries
        // per installation, then domains. A failure in any of the four queries aborts the whole
        // listing, so callers get either every member or an exception.
        final List<AgentObjectIdentifier> list = new ArrayList<>();

        try {
            // Unfiltered query: every machine the provider returns becomes one "machine" member,
            // with the machine name as both key and display name.
            final Collection<Machine> machines = this.bwAgentConfig
                    .getMachineProvider().getMachines(
                            MachineQuery.newQueryBuilder().build());

            for (final Machine machine : machines) {

                final AgentObjectIdentifier bwMachineAOI = new AgentObjectIdentifier();

                bwMachineAOI.setType("machine");
                final String mn = machine.getName();

                bwMachineAOI.setKey(mn);
                bwMachineAOI.setName(mn);

                list.add(bwMachineAOI);

            }
        } catch (final Exception e) {
            // The localized message becomes the exception detail and the original exception is
            // kept as the cause. The stack trace reaches the log only when debug logging is
            // enabled.
            final String msg = e.getLocalizedMessage();
            if (BWTeaAgent.LOG.isDebugEnabled()) {
                BWTeaAgent.LOG
                        .debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
            }

            throw new TeaException(
                    AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
        }

        try {

            final Collection<AgentInfo> bwAgentInfos = this.bwAgentConfig
                    .getAgentProvider()
                    .getAgents(AgentQuery.newQueryBuilder().build());

            // Agents become "bwagent" members, with the agent name as both key and display name.
            for (final AgentInfo agent : bwAgentInfos) {
                final AgentObjectIdentifier bwAgentAOI = new AgentObjectIdentifier();
                final String an = agent.getName();
                bwAgentAOI.setKey(an);
                bwAgentAOI.setName(an);
                bwAgentAOI.setType("bwagent");
                list.add(bwAgentAOI);
            }

        } catch (final Exception e) {
            // This block uses getMessage rather than getLocalizedMessage for the detail. Otherwise
            // the handling matches the machine query: debug log, then wrap and rethrow.
            final String msg = e.getMessage();
            if (BWTeaAgent.LOG.isDebugEnabled()) {
                BWTeaAgent.LOG
                        .debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), e);
            }

            throw new TeaException(
                    AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), msg, e);
        }

        try {

            // Machines are fetched a second time here, with name and filter left null and status
            // false, only to walk their installations. Because the two queries run separately, a
            // machine that appears between them can have installation members without a machine
            // member.
            final Collection<Machine> machines = this.bwAgentConfig
                    .getMachineProvider().getMachines(
                            MachineQuery.newQueryBuilder().withName(null)
                                    .withStatus(false).withFilter(null)
                                    .build());

            for (final Machine machine : machines) {

                final String mn = machine.getName();
                // Each installation on each machine produces the two entries below. A machine with
                // three installations adds six members.
                for (final Installation installation : machine
                        .getInstallations()) {
                    final String name = installation.getName();

                    AgentObjectIdentifier id = new AgentObjectIdentifier();
                    id.setType("installation");
                    // The key joins machine and installation with a colon and keeps any slashes,
                    // while the display name replaces every slash with an underscore. Machine "m1"
                    // with installation "a/b" gives key "m1:a/b" and name "a_b". replaceAll takes
                    // a regular expression, but "/" has no special meaning there, so each slash is
                    // replaced literally.
                    id.setKey(mn + ":" + name);
                    id.setName(name.replaceAll("/", "_"));

                    list.add(id);

                    // second entry keyed by the installation name alone
                    id = new AgentObjectIdentifier();
                    // This entry has the same type as the one above but uses the bare installation
                    // name as its key and an empty display name, so each installation adds two
                    // members. An installation name found on two machines produces this bare key
                    // twice in the list.
                    id.setType("installation");

                    id.setKey(name);
                    id.setName("");
                    list.add(id);
                }
            }

        } catch (final Exception e) {
            final String msg = e.getLocalizedMessage();
            if (BWTeaAgent.LOG.isDebugEnabled()) {
                BWTeaAgent.LOG
                        .debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
            }

            throw new TeaException(
                    AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
        }

        // This lookup sits outside any try block, so a provider exception reaches the caller
        // unwrapped instead of as a TeaException with a bundle message. Domain configs are not
        // requested because only the name is used.
        final Collection<Domain> domains = this.bwAgentConfig
                .getDomainProvider().getDomains(
                        DomainQueryBuilder.newQuery().withDomainConfig(false)
                                .build());
        for (final Domain domain : domains) {
            final AgentObjectIdentifier id = new AgentObjectIdentifier();
            final String domainName = domain.getName();
            // Domains become "domain" members, with the domain name as both key and display name.
            id.setName(domainName);
            id.setKey(domainName);
            id.setType("domain");
            list.add(id);
        }

        return list;
    }

    @TeaOperation(name = "getAllAgents", 
                    methodType = MethodType.READ, 
                    description = "Get All Agent(s)", 
                    internal = true)
    @TeaRequires("read")
    public List<AgentSummaryRecord> getAllAgents(
            @TeaParam(name = "machine", description = "Machine Name", defaultValue = "AGENT_DEFAULT_VALUE") String machineName,
            @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
            throws TeaException {

        final List<AgentSummaryRecord> records = new ArrayList<>();

        // "AGENT_DEFAULT_VALUE" matches the annotation default and stands for "not given". It maps
        // to null so the query applies no machine or name restriction. The machine check also
        // treats a null argument as no restriction, and a null name filter simply stays null.
        final String machineFilter = (machineName != null && !"AGENT_DEFAULT_VALUE".equals(machineName)) ? machineName
                : null;
        final String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null
                : nameFilter;

        try {
            final Collection<AgentInfo> agents = this.bwAgentConfig
                    .getAgentProvider().getAgents(
                            AgentQuery.newQueryBuilder()
                                    .withMachineName(machineFilter)
                                    .withFilter(filter).build());
            for (final AgentInfo agent : agents) {
                final AgentSummaryRecord record = new AgentSummaryRecord();
                record.setName(agent.getName());
                record.setVersion(agent.getVersion());
                record.setUpTime(String.valueOf(agent.getUptime()));
                record.setConfigState(agent.getConfigState());
                record.setMachine(agent.getMachineName());
                record.setInstallation(agent.getInstallationName());

                // Each agent costs one extra provider call to count its AppNodes, so this loop
                // grows with the number of agents. The count is stored as a decimal string, so 3
                // becomes "3".
                final long ns = this.bwAgentConfig.getAppNodeProvider()
                        .getAppNodeCount(AppSpaceQuery.AppSpaceQueryBuilder
                                .newQuery().withStatus(false)
                                .withAgentName(agent.getName()).build());

                record.setAppNodeSum(String.valueOf(ns));

                // The agent's state is copied as reported. It is then compared with the name of
                // the Running constant, so only that exact string counts as running.
                final String state = agent.getState();
                record.setStatus(state);

                if (!AppNodeRuntimeState.AppNodeRuntimeStates.Running.name().equals(state)) {
                    final String err = "";
                    record.setError(err);
                }

                records.add(record);
            }

        } catch (final Exception e) {
            // Any failure, including one in the per-agent count, discards the records collected so
            // far and throws. A partial list is never returned.
            final String msg = e.getMessage();
            if (BWTeaAgent.LOG.isDebugEnabled()) {
                BWTeaAgent.LOG
                        .debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), e);
            }

            throw new TeaException(
                    AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), msg, e);
        }

        // sort records
        final String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
        final String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name()
                : sortOrder;

        if (!BWTeaUtil.SortBy.none.name().equals(by)
                && !BWTeaUtil.SortOrder.none.name().equals(order)) {
            // The record type also serves as its own Comparator. This throwaway instance only
            // carries the sort settings and is never added to the list. Collections.sort is
            // stable, so records that compare equal keep the provider's order.
            final AgentSummaryRecord record = new AgentSummaryRecord();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records, record);
        }

        return records;
    }

    @TeaOperation(name = "getAllMachines", 
                    methodType = MethodType.READ, 
                    description = "getAllMachines", 
                    internal = true)
    @TeaRequires("read")
    public List<MachineRecord> getAllMachines(
            @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
            throws TeaException {

        final List<MachineRecord> records = new ArrayList<>();

        final String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null
                : nameFilter;

        try {

            final Collection<Machine> machines = this.bwAgentConfig
                    .getMachineProvider().getMachines(
                            MachineQuery.newQueryBuilder().withStatus(true)
                                    .withFilter(filter).build());
            for (final Machine machine : machines) {
                final String name = machine.getName();

                final MachineRecord record = new MachineRecord();
                record.setName(name);
                record.setIpAddress(machine.getIpAddress());
                record.setOs(machine.getOS());
                // The counts are collection sizes rendered as strings. A machine with 2 agents, 1
                // installation and 4 AppNodes gives "2", "1" and "4".
                record.setAgentSum(String.valueOf(machine.getAgents().size()));
                record.setInstallations(String.valueOf(machine
                        .getInstallations().size()));
                record.setAppNodeSum(String.valueOf(machine.getAppNodes()
                        .size()));

                final String state = machine.getStatus();
                record.setStatus(state);

                // The status is compared with the Running constant's toString value.
                if (!Machine.MachineStatus.Running.toString().equals(state)) {
                    final String err = "";
                    record.setError(err);
                }

                records.add(record);
            }

        } catch (final Exception e) {
            final String msg = e.getMessage();
            // Unlike the other listings, this failure is logged at error level unconditionally
            // before it is wrapped and rethrown.
            BWTeaAgent.LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES
                    .format(), e);
            throw new TeaException(
                    AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
        }

        // sort records
        final String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
        final String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name()
                : sortOrder;

        if (!BWTeaUtil.SortBy.none.name().equals(by)
                && !BWTeaUtil.SortOrder.none.name().equals(order)) {
            final MachineRecord record = new MachineRecord();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records, record);
        }

        return records;
    }

    /**
     * This method retrieves all installations
     *
     * @param nameFilter
     * @param domain
     * @param sortBy
     * @param sortOrder
     * @return {@link InstallationSummaryRecord}
     */
    @TeaOperation(name = "getAllInstallations", 
                    methodType = MethodType.READ,
                    description = "Get all the installations in all the domains", 
                    internal = true)
    @TeaRequires("read")
    public List<InstallationSummaryRecord> getAllInstallations(
            @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
            @TeaParam(name = "domain", description = "Name of the domain", defaultValue = "") String domain,
            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
            throws TeaException {

        final List<InstallationSummaryRecord> records = new ArrayList<>();
        // The name filter uses the same "AGENT_DEFAULT_VALUE" sentinel as the other listings and
        // maps to null when not given.
        final String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null
                : nameFilter;

        String domainName = null;
        // The annotation default for domain is an empty string. Empty selects the branch that
        // walks every machine, and any other value selects the per-domain branch.
        if (domain.equals("")) {
            domainName = null;
        } else {
            domainName = domain;
        }

        if (domainName == null) {
            try {
                Collection<Machine> machines;
                // With no domain, every machine is visited and each installation on it whose name
                // contains the name filter yields one record.
                machines = this.bwAgentConfig.getMachineProvider().getMachines(
                        MachineQuery.newQueryBuilder().build());
                for (final Machine machine : machines) {
                    final Collection<Installation> installations = machine
                            .getInstallations();
                    for (final Installation installation : installations) {
                        final String name = installation.getName();
                        if (filter != null && !name.contains(filter)) {
                            continue;
                        }

                        final InstallationSummaryRecord record = new InstallationSummaryRecord();
                        record.setLocation(installation.getLocation());
                        record.setMachine(machine.getName());
                        record.setName(installation.getName());
                        // The record takes the first agent on the same machine whose installation
                        // name equals this installation's name, and the loop stops there. If no
                        // agent matches, the agent field is left unset. Agents on other machines
                        // are never considered.
                        for (final AgentInfo agent : machine.getAgents()) {
                            if (name.equals(agent.getInstallationName())) {
                                record.setAgent(agent.getName());
                                break;
                            }
                        }

                        records.add(record);
                    } // after for installations
                } // after for machines

            } catch (final Exception e) {
                final String msg = e.getLocalizedMessage();
                if (BWTeaAgent.LOG.isDebugEnabled()) {
                    BWTeaAgent.LOG
                            .debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS
                                    .format(), e);
                }

                throw new TeaException(
                        AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS
                                .format(), msg, e);
            }

        } else {
            // This lookup, and the uniqueness check after it, sit outside the try block. A
            // provider exception here reaches the caller as thrown rather than wrapped with the
            // installations message.
            final Collection<Domain> domains = this.bwAgentConfig
                    .getDomainProvider().getDomains(
                            DomainQueryBuilder.newQuery()
                                    .withName(domainName).build());
            // A name that matches more than one domain is rejected before any machine is queried,
            // so no records are returned for it.
            if (domains.size() > 1) {
                throw new TeaException(
                        AgentMessageBundle.DOMIAN_NOT_UNIQUE.format());
            }
            final List<String> agents = new ArrayList<String>();
            // When no domain matches, the agent list stays empty. The machine query below still
            // runs, but it produces no records and raises no error.
            if (domains.size() != 0) {
                final Collection<DomainConfig> dcs = domains.iterator().next()
                        .getDomainConfigs();
                // The agent names come from the domain's configs. Only agents listed there can
                // contribute records below.
                for (final DomainConfig dc : dcs) {
                    agents.add(dc.getAgentName());
                }
            }
            try {
                Collection<Machine> machines;
                // The machine query is restricted to the requested domain, so agents on other
                // machines are not visited.
                machines = this.bwAgentConfig.getMachineProvider().getMachines(
                        MachineQuery.newQueryBuilder().withDomain(domainName)
                                .build());

                for (final Machine machine : machines) {

                    final Collection<AgentInfo> agentInfos = machine
                            .getAgents();

                    for (final AgentInfo agentInfo : agentInfos) {
                        final String name = agentInfo.getName();
                        // Each agent on this machine that the domain configs name adds one record
                        // for every installation on the same machine, without matching the agent
                        // to an installation. A machine with two such agents and three
                        // installations yields six records.
                        if (agents.contains(name)) {
                            final Collection<Installation> installations = machine
                                    .getInstallations();
                            for (final Installation installation : installations) {
                                // The name filter is matched as a case-sensitive substring of the
                                // agent name. Filter "ag" keeps agent "bwagent1" and every
                                // installation listed under it. An agent that does not match
                                // contributes no records.
                                if (filter != null && !name.contains(filter)) {
                                    continue;
                                }
                                final InstallationSummaryRecord record = new InstallationSummaryRecord();
                                record.setLocation(installation.getLocation());
                                record.setMachine(machine.getName());
                                record.setName(installation.getName());
                                record.setAgent(name);

                                records.add(record);
                            } // after for installations
                        } // if
                    } // for agent info
                } // after for machines

            } catch (final Exception e) {
                final String msg = e.getLocalizedMessage();
                if (BWTeaAgent.LOG.isDebugEnabled()) {
                    BWTeaAgent.LOG
                            .debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS
                                    .format(), e);
                }

                throw new TeaException(
                        AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS
                                .format(), msg, e);
            }
        }

        // sort records
        final String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
        final String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name()
                : sortOrder;

        // Sorting follows the same rule as the other listings: it happens only when both sortBy
        // and sortOrder differ from "none".
        if (!BWTeaUtil.SortBy.none.name().equals(by)
                && !BWTeaUtil.SortOrder.none.name().equals(order)) {
            final InstallationSummaryRecord record = new InstallationSummaryRecord();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records, record);
        }

        return records;
    }

    /**
     * This method creates a BW entity.
     * @param description [optional] Description of entity, default is empty ()
     * @param lax [optional] Return success even when entity already exists, default is false (failure)
     * @param dom [optional] Domain name
     * @param appSpaceName [optional] AppSpace name, applicable when entity is an AppNode
     * @param agentName [optional] Agent name, applicable when entity is an AppSpace or AppNode
     * @param minNodes [optional] Minimum number of AppNodes to be running, out of N AppNodes, before AppSpace is considered Impaired, applicable when entity is an AppSpace
     * @param version [optional] Version of BW, applicable when entity is an AppSpace
     * @param osgiPort [optional] Osgi port of AppNode, applicable when entity is an AppNode
     * @param httpPort [optional] Http port of AppNode, applicable when entity is an AppNode
     * @param domainHome [optional] Fully qualified file path to the folder where all the files related to this domain are managed, Applicable when the entity is a domain
     * 
     * @param entity [domain | appspace | appnode] Type of entity 
     * @param name [ domain | appspace | appnode ] Name of entity 
     *  
     */
    @TeaOperation(name = "create", methodType = MethodType.UPDATE, description = "Create a BW entity")
    @TeaRequires("full_control")
    public void create(
            @TeaParam(name = "description", alias = "descr", description = "Description of entity", defaultValue = "", usage = NAMED) String description,
            @TeaParam(name = "lax", alias = "r", description = "Return success even when entity already exists", defaultValue = "false", usage = NAMED) boolean relaxed,
            @TeaParam(name = "domain", alias = "d", defaultValue = "", description = "Domain name", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "agent", alias = "ag", description = "Agent name, applicable when entity is an AppSpace or AppNode", defaultValue = "", usage = NAMED) String agentName,
            @TeaParam(name = "minNodes", alias = "mn", description = "Minimum number of AppNodes to be running, out of N AppNodes, before AppSpace is considered Impaired, applicable when entity is an AppSpace", defaultValue = "1", usage = NAMED) int minNodes,
            @TeaParam(name = "version", alias = "v", description = "Version of BW, applicable when entity is an AppSpace", defaultValue = "", usage = NAMED) String version,
            @TeaParam(name = "osgiPort", alias = "op", description = "Osgi port of AppNode, applicable when entity is an AppNode", defaultValue = "-1", usage = NAMED) int osgiPort,
            @TeaParam(name = "httpPort", alias = "hp", description = "Http port of AppNode, applicable when entity is an AppNode", defaultValue = "-1", usage = NAMED) int httpPort,
            @TeaParam(name = "home", alias = "domainHome", description = "Fully qualified file path to the folder where all the files related to this domain are managed, Applicable when the entity is a domain", defaultValue = "", usage = NAMED) String domainHome,
            
            @TeaParam(name = "entity", alias = "", description = "Type of entity [ domain | appspace | appnode ]", usage = POSITIONAL) String entity,
            @TeaParam(name = "name", alias = "", description = "Name of entity [ domain | appspace | appnode ]", usage = POSITIONAL) String name, Principal principal)
            throws TeaException {

        
        // Every argument goes into the builder unchanged. Empty strings, the -1 port defaults and
        // the minNodes default of 1 are passed as given, and their meaning is left to the command.
        CreateEntityCommandBuilder command = CreateEntityCommandBuilder.newCommandBuilder();
        command.withAgentName(agentName);
        command.withAppSpace(appSpaceName);
        command.withDomainHome(domainHome);
        command.withDomainName(dom);
        command.withDescription(description);
        command.withEntity(entity);
        command.withName(name);
        command.withHttpPort(httpPort);
        command.withOsgiPort(osgiPort);
        command.withVersion(version);
        command.withMinNodes(minNodes);
        command.isRelaxed(relaxed);
        
        // A TeaException passes through unchanged so its message is not wrapped a second time. Any
        // other exception becomes a TeaException naming the entity, with the original kept as the
        // cause. Every command method below that has a try block follows this same pattern.
        try {
            CreateEntityCommand runner = new CreateEntityCommand(command, bwAgentConfig, principal);
            runner.create();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to create " + name, ex.getMessage(), ex);
        }
    }

    /**
     * This method deletes a BW entity.
     * 
     * @param lax [optional] Return success even when entity already exists, default is false (failure)
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, applicable when entity is an AppNode
     * @param version [optional] Version of BW, applicable when entity is an AppSpace
     * @param force [optional] Force deletion even if there are child entities, default is false
     * @param path [optional] Relative Path to the domainHome folder where this ear file is uploaded to (Can only contain alpha numeric chars, -, _ ,., /).
     * 
     * @param entity [domain | appspace | appnode | archive] Type of entity 
     * @param name [ domain | appspace | appnode | archive ] Name of entity 
     *  
     */
    @TeaOperation(name = "delete", methodType = MethodType.DELETE, description = "Delete a BW entity")
    @TeaRequires("full_control")
    public void delete(
            @KeyParam String key, 
            @TeaParam(name = "lax", alias = "r", defaultValue = "false", usage = NAMED) boolean relaxed,
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, Applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "version", alias = "v", description = "Version of BW, Applicable when entity is an AppSpace", defaultValue = "", usage = NAMED) String version,
            @TeaParam(name = "force", alias = "c", description = "Force deletion even if there are child entities", defaultValue = "false", usage = NAMED) boolean force,
            @TeaParam(name = "path", alias = "p", description = "Relative Path to the domainHome folder where this ear file is uploaded to (Can only contain alpha numeric chars, -, _ ,., /).", defaultValue = "", usage = NAMED) String path,
            
            @TeaParam(name = "entity", alias = "", description = "Type of entity [ domain | appspace | appnode | archive]", usage = POSITIONAL) String entity,
            @TeaParam(name = "name", alias = "", description = "Name of entity [ domain | appspace | appnode | archive]", usage = POSITIONAL) String name,
            Principal principal)
            throws TeaException {

             // The delete request is built from the named and positional parameters, and the
             // command interprets the entity type.
             DeleteEntityCommandBuilder command = DeleteEntityCommandBuilder.newDeleteEntityCommandBuilder();
             command.isRelaxed(relaxed);
             command.withAppSpaceName(appSpaceName);
             command.withDomainName(dom);
             command.withEntityName(name);
             command.withEntityType(entity);
             command.withForce(force);
             command.withPath(path);
             command.withVersion(version);
             
             try {
                 DeleteEntityCommand runner = new DeleteEntityCommand(command, bwAgentConfig, principal);
                 runner.delete();
             } catch (TeaException te) {
                 // rethrow the TeaException as it was already handled by the runner
                 throw te;
             } catch (Exception ex) {
                 // Anything else wasn't yet handled by the runner
                 throw new TeaException("Failed to delete " + name, ex.getMessage(), ex);
             }
    }

    /**
     * @param description [optional] Description of entity, default is empty ()
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param appnode [optional] Name of the AppNode
     * @param profile [optional] Name of the Application Properties profile to use. If not specified, the default from the module is used.
     * @param profilefile [optional] Location of the Application Properties profile to use instead of the packaged profiles.
     * @param configfile [optional] Location of the AppSpace or AppNode specific configuration file
     * @param entity [appspace | appnode | application | library] Type of entity
     * @param name [appspace | appnode | application | library] Name of entity
     * @param version [optional] Version of the entity [application]
     */
    @TeaOperation(name = "config", methodType = MethodType.UPDATE, 
                description = "Configures an application or a library per AppSpace or a specific AppNode. Also configures AppSpaces and AppNodes")
    @TeaRequires("full_control")
    public String config(
                            @TeaParam(name = "description", alias = "descr", description = "Description of entity", defaultValue = "", usage = NAMED) String description,
                            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
                            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
                            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,
                            @TeaParam(name = "profile", alias = "p", description = "Name of the Application Properties profile to use. If not specified, the default from the module is used.", defaultValue = "", usage = NAMED) String profileName,
                            @TeaParam(name = "profilefile", alias = "pf", description = "Location of the Application Properties profile to use instead of the packaged profiles.", defaultValue = "", usage = NAMED) final DataSource profileFile,
                            @TeaParam(name = "configfile", alias = "cf", description = "Location of the AppSpace or AppNode specific configuration file.", defaultValue = "", usage = NAMED) final DataSource configFile,

                            @TeaParam(name = "entity", alias = "", description = "Type of entity [appspace | appnode | application | library]", usage = POSITIONAL) String entity,
                            @TeaParam(name = "name", alias = "", description = "Name of entity [appspace | appnode | application | library]", usage = POSITIONAL) String name,
                            @TeaParam(name = "version", alias = "v", description = "Version of the entity [application]", defaultValue = "", usage = POSITIONAL) String version,

                            Principal principal)
            throws TeaException {
        
        // The profile and config files arrive as DataSource objects and are handed to the builder
        // without being read here. The version is positional but defaults to an empty string.
        ConfigCommandBuilder command = ConfigCommandBuilder.newConfigCommandBuilder();
        command.withAppNodeName(appNodeName);
        command.withAppSpaceName(appSpaceName);
        command.withConfigFile(configFile);
        command.withDescription(description);
        command.withDomainName(dom);
        command.withEntityName(name);
        command.withEntityType(entity);
        command.withProfileFile(profileFile);
        command.withProfileName(profileName);
        command.withVersion(version);
        
        // Execute
        try {
            ConfigCommand runner = new ConfigCommand(bwAgentConfig, command, principal);
            // The command's result string is returned to the caller unchanged.
            String result = runner.config();
            return result;
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to configure " + name, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param path [optional] Relative Path to the domainHome folder where this ear file will be stored (Can only contain alpha numeric chars, -, _ ,., /)
     * @param location Location of the ear file
     */
    @TeaOperation(name = "upload", description = "Uploads an ear file into the domain.")
    @TeaRequires("full_control")
    public void upload(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "path", alias = "p", description = "Relative Path to the domainHome folder where this ear file will be stored (Can only contain alpha numeric chars, -, _ ,., /)", defaultValue = "", usage = NAMED) String relativePath,
            @TeaParam(name = "location", alias = "", description = "Location of the ear file", usage = POSITIONAL) final DataSource location, Principal principal)
            throws TeaException {

        try {
            // No builder is used here; the arguments go straight to the command. The failure
            // message concatenates the DataSource, so its toString text is what the caller sees as
            // the source.
            UploadCommand runner = new UploadCommand(bwAgentConfig, dom, relativePath, location, principal);
            runner.upload();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to upload archive from " + location, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param appnode [optional] Name of the AppNode
     * @param entity [domain | appspace | appnode | application | agent | archive | machine ] Type of entity
     * @param name [domain | appspace | appnode | application | agent | archive | machine ] Name of entity
     * @param version [optional] Version of the entity [application]
     */
    @TeaOperation(name = "exists", description = "Checks for the existence of one or more entities matching a filter, e.g. domains, appspaces, appnodes, and applications.")
    @TeaRequires("read")
    public String exists(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,

            @TeaParam(name = "entity", alias = "", description = "Type of entity [domain | appspace | appnode | application | agent | archive | machine ]", usage = POSITIONAL) String entity,
            @TeaParam(name = "name", alias = "", description = "Name of entity [domain | appspace | appnode | application | agent | archive | machine ]", usage = POSITIONAL) String name,
            
            @TeaParam(name = "version", alias = "v", description = "Version of the entity [application]",  defaultValue = "", usage = POSITIONAL) String version)
            throws TeaException {

        // This operation has no try block, so any exception from building or running the command
        // reaches the caller exactly as thrown. It needs only read permission.
        ExistsCommandBuilder command = ExistsCommandBuilder.newExistsCommandBuilder();
        command.withAppNodeName(appNodeName);
        command.withAppSpaceName(appSpaceName);
        command.withDomainName(dom);
        command.withEntityName(name);
        command.withEntityType(entity);
        command.withVersion(version);
        
        ExistsCommand runner = new ExistsCommand(bwAgentConfig, command);
        String result = runner.exists();

        return result;
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param appnode [optional] Name of the AppNode
     * @param host Interface to be used by the console
     * @param port Port to be used by the console
     */
    @TeaOperation(name = "enableconsole", description = "Enable the OSGi console on an AppNode")
    @TeaRequires("full_control")
    public String enableConsole(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,

            @TeaParam(name = "host", alias = "", description = "Interface to be used by the console", usage = POSITIONAL) String host,
            @TeaParam(name = "port", alias = "", description = "Port to be used by the console", usage = POSITIONAL) int port,
            Principal principal)
            throws TeaException {
        
        try {
            // Host and port are positional. The port arrives already parsed as an int and is
            // passed on unchanged.
            EnableConsoleCommand runner = new EnableConsoleCommand(bwAgentConfig, dom, appSpaceName, appNodeName, host, port);
            return runner.enableConsole();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to enable console for AppNode " + appNodeName, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param appnode [optional] Name of the AppNode
     */
    @TeaOperation(name = "disableconsole", description = "Disable the OSGi console on an AppNode")
    @TeaRequires("full_control")
    public String disableConsole(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,
            Principal principal)
            throws TeaException {
        
        try {
            // Disabling the console needs only the domain, AppSpace and AppNode names. The
            // command's result string is returned to the caller.
            DisableConsoleCommand runner = new DisableConsoleCommand(bwAgentConfig, dom, appSpaceName, appNodeName);
            return runner.disableConsole();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to disable console for AppNode " + appNodeName, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param outpufile [optional] Output file to which the log is written
     * @param entity [appnode | agent ] Type of entity
     * @param name [appnode | agent ] Name of entity
     */
    @TeaOperation(name = "getlogfile", description = "Get the log file of the [agent | appnode]")
    @TeaRequires("read")
    public String getLogFile(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "outputfile", alias = "t", description = "Output file to which the log is written", defaultValue = "", usage = NAMED) String outFile,

            @TeaParam(name = "entity", alias = "", description = "Type of entity [ appnode | agent ]", usage = POSITIONAL) String entity,
            @TeaParam(name = "name", alias = "", description = "Name of entity [ appnode | agent ]", usage = POSITIONAL) String name)
            throws TeaException {
        
        // As with exists, nothing is wrapped here, and the command's result string is returned as
        // is. Only read permission is required, even though an output file name can be supplied.
        LogFileCommand runner = new LogFileCommand(bwAgentConfig, dom, appSpaceName, name, entity, outFile);
        return runner.getLogFile();
    }

    /**
     * This method starts BW entities. To start an appNode, you need to specify domain of appNode and it's appSpace. To start an appSpace, you need to specify domain and name of an appSpace
     * 
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param appnode [optional] Name of the AppNode
     * @param entity [appspace | appnode | application] Type of entity
     * @param name [appspace | appnode | application] Name of entity
     * @param version [optional] Version of the application if entity is application
     */
    @TeaOperation(name = "start", description = "Start entities, e.g appspace, appnodes, etc.")
    @TeaRequires("full_control")
    public void start(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,

            @TeaParam(name = "entity", alias = "", description = "Type of entity [ appspace | appnode | application]", usage = POSITIONAL) String entity,
            @TeaParam(name = "name", alias = "", description = "Name of entity [ appspace | appnode | application]", usage = POSITIONAL) String name,
            @TeaParam(name = "version", alias = "v", description = "Version of the application if entity is application", defaultValue = "", usage = POSITIONAL) String version,
            Principal principal)
            throws TeaException {
        
        // The builder receives all three container names. The command decides which of them apply
        // to the given entity type.
        StartEntityCommandBuilder command = StartEntityCommandBuilder.newStartEntityCommandBuilder();
        command.withAppNodeName(appNodeName);
        command.withAppSpaceName(appSpaceName);
        command.withDomainName(dom);
        command.withEntityName(name);
        command.withEntityType(entity);
        command.withVersion(version);
        
        try {
            StartEntityCommand runner = new StartEntityCommand(bwAgentConfig, command, principal);
            runner.start();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to start " + name, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param appnode [optional] Name of the AppNode
     * @param entity [appspace | appnode | application] Type of entity
     * @param name [appspace | appnode | application] Name of entity
     * @param version [optional] Version of the application
     */
    @TeaOperation(name = "stop", description = "Stop entities, e.g appspace, appnodes, etc.")
    @TeaRequires("full_control")
    public void stop(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,

            @TeaParam(name = "entity", alias = "", description = "Type of entity [ appspace | appnode | application ]", usage = POSITIONAL) String entity,
            @TeaParam(name = "name", alias = "", description = "Name of entity [ appspace | appnode | application ]", usage = POSITIONAL) String name,
            @TeaParam(name = "version", alias = "v", description = "Version of the application", defaultValue = "", usage = POSITIONAL) String version,
            Principal principal)
            throws TeaException {
        
        // The stop request mirrors the start request field for field.
        StopEntityCommandBuilder command = StopEntityCommandBuilder.newStopEntityCommandBuilder();
        command.withAppNodeName(appNodeName);
        command.withAppSpaceName(appSpaceName);
        command.withDomainName(dom);
        command.withEntityName(name);
        command.withEntityType(entity);
        command.withVersion(version);
        
        try {
            StopEntityCommand runner = new StopEntityCommand(bwAgentConfig, command, principal);
            runner.stop();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to stop " + name, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name
     * @param appnode [optional] Name of the AppNode
     * @param name Name of the application
     * @param version [optional] Version of the application
     */
    @TeaOperation(name = "startprocessstarters", description = "Start process starters of an Application ")
    @TeaRequires("full_control")
    public void startProcessStarters(
                        @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
                        @TeaParam(name = "appspace", alias = "a", description = "AppSpace name", defaultValue = "", usage = NAMED) String appSpaceName,
                        @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,
                        @TeaParam(name = "name", alias = "", description = "Name of the application", usage = POSITIONAL) String name,
                        @TeaParam(name = "version", alias = "v", description = "Version of the application", defaultValue = "", usage = POSITIONAL) String version,
                        Principal principal)
            throws TeaException {
        
        try {
            // No builder is used here. The application name and version go straight to the command
            // together with the container names.
            StartProcessStartersCommand runner = new StartProcessStartersCommand(bwAgentConfig, dom, appSpaceName, appNodeName, name, version, principal);
            runner.startProcessStarters();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to start process starters of application" + name, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name
     * @param appnode [optional] Name of the AppNode
     * @param name Name of the application
     * @param version [optional] Version of the application
     */
    @TeaOperation(name = "stopprocessstarters", description = "Stop process starters of an Application ")
    @TeaRequires("full_control")
    public void stopProcessStarters(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,
            @TeaParam(name = "name", alias = "", description = "Name of the application", usage = POSITIONAL) String name,
            @TeaParam(name = "version", alias = "v", description = "Version of the application", defaultValue = "", usage = POSITIONAL) String version,
            
            Principal principal)
            throws TeaException {
        
        try {
            StopProcessStartersCommand runner = new StopProcessStartersCommand(bwAgentConfig, dom, appSpaceName, appNodeName, name, version, principal);
            runner.stopProcessStarters();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to stop process starters of application" + name, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name
     * @param appnode [optional] Name of the AppNode
     * @param name Name of the application
     * @param version [optional] Version of the application
     */
    @TeaOperation(name = "pause", description = "Pause an Application ")
    @TeaRequires("full_control")
    public void pause(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,
            @TeaParam(name = "name", alias = "", description = "Name of the application", usage = POSITIONAL) String name,
            @TeaParam(name = "version", alias = "v", description = "Version of the application", defaultValue = "", usage = POSITIONAL) String version,
            Principal principal)
            throws TeaException {

        try {
            // Pause, resume and the process-starter operations all take the same arguments and
            // differ only in which command runs.
            PauseAppCommand runner = new PauseAppCommand(bwAgentConfig, dom, appSpaceName, appNodeName, name, version, principal);
            runner.pause();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to pause application " + name, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name
     * @param appnode [optional] Name of the AppNode
     * @param name Name of the Application
     * @param version [optional] Version of the application
     */
    @TeaOperation(name = "resume", description = "Resume an Application ")
    @TeaRequires("full_control")
    public void resume(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,
            @TeaParam(name = "name", alias = "", description = "Name of the application", usage = POSITIONAL) String name,
            @TeaParam(name = "version", alias = "v", description = "Version of the application if entity is application", defaultValue = "", usage = POSITIONAL) String version,
            Principal principal)
            throws TeaException {

        try {
            ResumeAppCommand runner = new ResumeAppCommand(bwAgentConfig, dom, appSpaceName, appNodeName, name, version, principal);
            runner.resume();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to resume application " + name, ex.getMessage(), ex);
        }
    }

    /**
     * This method restores BW entities. To restore an appNode, you need to specify domain of appNode and it's appSpace. To restore an appSpace, you need to specify domain and name of an appSpace
     * 
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param appnode [optional] Name of the AppNode
     * @param agent [optional] Agent name, Applicable when entity is AppSpace or AppNode
     * @param entity [domain | agent | appspace | appnode | application | archive] Type of entity
     * @param name [domain | agent | appspace | appnode | application | archive] Name of entity
     * @param version [optional] Version of the application
     */
    @TeaOperation(name = "restore", description = "Restore the local file system of a BW Agent to the state of the persistent storage.")
    @TeaRequires("full_control")
    public void restore(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,
            @TeaParam(name = "agent", alias = "ag", description = "Agent name, applicable when entity is an AppSpace or AppNode", defaultValue = "", usage = NAMED) String agentName,
            @TeaParam(name = "entity", alias = "", description = "Type of entity  [domain | agent | appspace | appnode | application | archive]", usage = POSITIONAL) String entity,
            @TeaParam(name = "name", alias = "", description = "Name of entity  [domain | agent | appspace | appnode | application | archive]", usage = POSITIONAL) String name,
            @TeaParam(name = "version", alias = "v", description = "Version of the application", defaultValue = "", usage = POSITIONAL) String version,
            Principal principal)
            throws TeaException {
        
        // The agent name is passed along with the other names. The command decides which of them
        // apply to the entity type.
        RestoreCommandBuilder command = RestoreCommandBuilder.newRestoreCommandBuilder();
        command.withAgentName(agentName);
        command.withAppNodeName(appNodeName);
        command.withAppSpaceName(appSpaceName);
        command.withDomainName(dom);
        command.withEntityName(name);
        command.withEntityType(entity);
        command.withVersion(version);
        
        try {
            RestoreCommand runner = new RestoreCommand(bwAgentConfig, command, principal);
            runner.restore();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to restore " + name, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param entity [application ] Type of entity
     * @param name [application ] Name of entity
     * @param version [optional] Version of the application
     */
    @TeaOperation(name = "undeploy", description = "Undeploys an application or a library")
    @TeaRequires("full_control")
    public void undeploy(
            @TeaParam(name = "domain", alias = "d", description = "Domain name", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is 'appnode'", defaultValue = "", usage = NAMED) String appSpaceName,

            @TeaParam(name = "entity", alias = "", description = "Type of entity [application]", usage = POSITIONAL) String entity,
            @TeaParam(name = "name", alias = "", description = "Name of entity [application]", usage = POSITIONAL) String name,
            @TeaParam(name = "version", alias = "v", description = "Version of the application", defaultValue = "", usage = POSITIONAL) String version,
            Principal principal)
            throws TeaException {
        
        // Undeploy takes no AppNode name. The entity is resolved through the domain and AppSpace
        // only.
        UndeployCommandBuilder command = UndeployCommandBuilder.newUndeployCommandBuilder();
        command.withAppSpaceName(appSpaceName);
        command.withDomainName(dom);
        command.withEntityName(name);
        command.withEntityType(entity);
        command.withVersion(version);
        
        try {
            UndeployCommand runner = new UndeployCommand(command, bwAgentConfig, principal);
            runner.undeploy();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to undeploy application " + name, ex.getMessage(), ex);
        }
    }

    /**
     * @param description [optional] Description of entity, default is empty ()
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param profile [optional] Name of the Application Properties profile to use. If not specified, the default from the module is used.
     * @param profilefile [optional] Location of the Application Properties profile to use instead of the packaged profiles.
     * @param path [optional] Relative Path to the domainHome folder where this ear file will be stored (Can only contain alpha numeric chars, -, _ ,., /)
     * @param replace [optional] Replace an existing version of the same application, default is false
     * @param autostart [optional] Start applications on the AppNodes after deployment, default is false
     * @param earFileName Name of the archive
     */
    @TeaOperation(name = "deploy", description = "Deploys an application or a library into an AppSpace")
    @TeaRequires("full_control")
    public void deploy(
                @TeaParam(name = "description", alias = "descr", description = "Description of entity", defaultValue = "", usage = NAMED) String description,
                @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
                @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
                @TeaParam(name = "profile", alias = "p", description = "Name of the Application Properties profile to use. If not specified, the default from the module is used.", defaultValue = "", usage = NAMED) String profileName,
                @TeaParam(name = "profilefile", alias = "pf", description = "Location of the Application Properties profile to use instead of the packaged profiles.", defaultValue = "", usage = NAMED) DataSource profileFile,
                @TeaParam(name = "path", alias = "pa", description = "Relative Path to the domainHome folder where this ear file will be stored (Can only contain alpha numeric chars, -, _ ,., /)", defaultValue = "", usage = NAMED) String path,
                @TeaParam(name = "replace", alias = "r", description = "Replace an existing version of the same application", defaultValue = "false", usage = NAMED) boolean replace,                
                @TeaParam(name = "autostart", alias = "as", description = "Start applications on the AppNodes after deployment [true | false]", defaultValue = "false", usage = NAMED) boolean autoStart,
                
                @TeaParam(name = "earFileName", alias = "", description = "Name of the archive", usage = POSITIONAL) String earFileName,
                Principal principal) throws TeaException {
        
        // The profile file is handed to the builder through withDataSource. The ear file name is
        // positional and required.
        DeployCommandBuilder command = DeployCommandBuilder.newDeployCommandBuilder();
        command.withAppSpaceName(appSpaceName);
        command.withDomainName(dom);
        command.withAutoStart(autoStart);
        command.withDataSource(profileFile);
        command.withPath(path);
        command.withProfile(profileName);
        command.withReplace(replace);
        command.withEarFileName(earFileName);
        command.withDescription(description);

        try {
            DeployCommand runner = new DeployCommand(command, bwAgentConfig, principal);
            runner.deploy();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to deploy application from archive " + earFileName, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is an AppNode
     * @param appnode [optional] Name of the AppNode
     * @param path [optional] Relative Path to the Tea data repos folder where this ear file will be stored (Can only contain alpha numeric chars, -, _ ,., /)
     * @param profile [optional] Name of the Application Properties profile to use. If not specified, the default from the module is used.
     * @param entity [appspace | appnode | application | archive ] Type of entity
     * @param name [appspace | appnode | application | archive ] Name of entity
     * @param version [optional] Version of the application
     */
    @TeaOperation(name = "export", description = "Exports configuration of a given appspace, appnode, application or exports a given profile from an archive.")
    @TeaRequires("full_control")
    public String export(
                        @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
                        @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is an AppNode", defaultValue = "", usage = NAMED) String appSpaceName,
                        @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode", defaultValue = "", usage = NAMED) String appNodeName,
                        @TeaParam(name = "path", alias = "path", description = "Relative Path to the Tea data repos folder where this ear file will be stored (Can only contain alpha numeric chars, -, _ ,., /)", defaultValue = "", usage = NAMED) String path,
                        @TeaParam(name = "profile", alias = "p", description = "Name of the Application Properties profile to use. If not specified, the default from the module is used.", defaultValue = "", usage = NAMED) String profileName,
            
                        @TeaParam(name = "entity", alias = "", description = "Type of entity  [appspace | appnode | application | archive]", usage = POSITIONAL) String entity,
                        @TeaParam(name = "name", alias = "", description = "Name of entity [appspace | appnode | application | archive]. For 'archive' the name needs to include the path if applicable, e.g. levelone/leveltwo/archive.ear", usage = POSITIONAL) String name,
                        @TeaParam(name = "version", alias = "v", description = "Version of the application", defaultValue = "", usage = POSITIONAL) String version)
            throws TeaException {

        // The name is split with the default file system's rules. "levelone/leveltwo/archive.ear"
        // gives entity name "archive.ear" and path "levelone/leveltwo". A bare "archive.ear" has
        // no parent, so the path passed on is null. This runs before the try block, so an invalid
        // path string fails here unwrapped.
        Path fileName = Paths.get(name);
        Path archivePath = fileName.getParent();

        // Only domain, AppNode and AppSpace turn an empty string into null. Profile and version
        // are passed as empty strings when omitted, and the path comes from the name split, not
        // from the path parameter.
        String domainname = "".equals(dom) ? null : dom;
        String appnodename = "".equals(appNodeName) ? null : appNodeName;
        String appspacename = "".equals(appSpaceName) ? null : appSpaceName;

        ExportCommandBuilder command = ExportCommandBuilder.newExportCommandBuider();
        command.withAppNodeName(appnodename);
        command.withAppSpaceName(appspacename);
        command.withDomainName(domainname);
        // Only the last path element is passed as the entity name. Its parent directories travel
        // separately as the path.
        command.withEntityName(fileName.getFileName().toString());
        command.withEntityType(entity);
        command.withPath(archivePath != null ? archivePath.toString() : null);
        command.withProfile(profileName);
        command.withVersion(version);
        
        try {
            ExportCommand runner = new ExportCommand(command, bwAgentConfig);
            return runner.export();
        } catch (TeaException te) {
            // rethrow the TeaException as it was already handled by the runner
            throw te;
        } catch (Exception ex) {
            // Anything else wasn't yet handled by the runner
            throw new TeaException("Failed to export " + entity, ex.getMessage(), ex);
        }
    }

    /**
     * @param domain [optional] Domain name
     * @param appspace [optional] AppSpace name, Applicable when entity is appnode
     * @param destination Name of the archive to create. The ending '.zip' will be added if not already present. If the destination is a folder, then an archive with the name of the entity and '.zip' ending will be created.
     * @param noarchives [optional] If set, the archives will not be backed up
     * @param entity Type of entity [domain | agent | appspace | appnode | application]
     * @param name Name of entity [Name of application | Name of archive prepended with path | ...]. May contain '*' wildcard to match multiple entries
     * @param version [optional] Optional: Version, only applies to 'application' entity
     */
    @TeaOperation(name = "backup", description = "Export the current configuration into a zip archive.")
    @TeaRequires("full_control")
    public String backup(
            @TeaParam(name = "domain", alias = "d", defaultValue = "", usage = NAMED) String dom,
            @TeaParam(name = "appspace", alias = "a", description = "AppSpace name, applicable when entity is appnode", defaultValue = "", usage = NAMED) String appSpaceName,
            @TeaParam(name = "destination", alias = "s", description = "Name of the archive to create. The ending '.zip' will be added if not already present. If the destination is a folder, then an archive with the name of the entity and '.zip' ending will be created.") String destination,
            @TeaParam(name = "noarchives", alias = "na", description = "If set, the archives will not be backed up", defaultValue = "false", usage = NAMED) boolean noarchives,

            @TeaParam(name = "entity", description = "Type of entity [domain | agent | appspace | appnode | application]", usage = POSITIONAL) String entity,
            @TeaParam(name = "name", description = "Name of entity [Name of application | Name of archive prepended with path | ...]. May contain '*' wildcard to match multiple entries", usage = POSITIONAL) String name,
            @TeaParam(name = "version", description = "Optional: Version, only applies to 'application' entity", defaultValue = "", usage = POSITIONAL) String version)
            throws TeaException {
        
        // The noarchives flag is set on the builder together with the destination and entity
        // names, and the command interprets all of them.
        BackupCommandBuilder command = BackupCommandBuilder.newBackupCoammandBuilder();
        command.withAppSpaceName(appSpaceName);
        command.withDestination(destination);
        command.withDomainName(dom);
        command.withEntityName(name);
        command.withEntityType(entity);
        command.withVersion(version);
        command.noArchives(noarchives);
        
        // The command is constructed before the try block, so an exception from its constructor
        // propagates unwrapped. Only failures inside backup itself are converted.
        BackupCommand runner = new BackupCommand(command, bwAgentConfig);

        try {
            return runner.backup();
        } catch (TeaException te) {
            throw te;
        } catch (Exception ex) {
            // Non-TeaException failures get the fixed message "Backup failed.", which names
            // neither entity nor destination. The original exception is kept as the cause.
            throw new TeaException("Backup failed.", ex.getMessage(), ex);
        }
    }
}
