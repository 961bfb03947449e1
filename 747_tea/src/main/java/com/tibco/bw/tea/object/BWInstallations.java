/*
 * Presents installations to the management agent as two object types: a group holding all
 * installations, and single installations that the framework asks for info, members and read
 * operations. Every request finds machines through the config's machine provider, then walks each
 * machine's installations, matches them by name and copies location, machine, agent or software
 * details into records. Keys for single installations have the form "machine:installation". A key
 * containing ":\" is kept whole as an installation name. List operations sort only when both
 * sortBy and sortOrder differ from "none". Provider failures are logged at debug level and
 * rethrown as TeaException carrying the original message.
 */
package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.InstallationShortSummaryRecord;
import com.tibco.bw.tea.dtos.InstallationSummaryRecord;
import com.tibco.bw.tea.dtos.InstalledSoftwareRecord;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Machine;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the group type "installations" and the member type "installation". The member type's
 * instances are flagged not to be shown in the UI.
 */
@TeaObjectTypes(
{ @TeaObjectType(name = "installations", concept = TeaConcept.GROUP, description = "BusinessWorks Installations"),
        @TeaObjectType(name = "installation", concept = TeaConcept.PROCESS, description = "BusinessWorks Installation", showInstancesInUI = false) })
public class BWInstallations {
    // Supplies the machine provider behind every lookup, and the version stamped on each software
    // record. It is set once in the constructor.
    private final BWTeaAgentConfig agentConfig;

    // Trace and debug calls below are guarded so the message strings are only built when that
    // level is enabled.
    private static final Logger LOG = LoggerFactory.getLogger(BWInstallations.class.getName());

    // Only the config is kept from the constructor arguments.
    public BWInstallations(BWTeaAgentConfig agentConfig, TeaAgentServer teaAgent) {
        super();
        this.agentConfig = agentConfig;
    }

    // Builds the info for one installation key. For "m1:inst" it looks up machine m1 and sets the
    // name and description (the location) from the installation named "inst". A one-part key, or
    // one containing ":\", returns info with only the name set and never contacts the provider. If
    // the machine has no installation of that name, the info comes back empty. A key with three or
    // more parts and no ":\" leaves both parts null, so the returned name is null.
    @TeaGetInfo(objectType = "installation")
    public AgentObjectInfo getInfoInstallation(@KeyParam String key) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getInfoInstallation(" + key + ")");
        }

        AgentObjectInfo info = new AgentObjectInfo();
        // The split is only used when the key has no ":\". A key such as "C:\inst" would otherwise
        // be cut into a false machine part "C".
        String[] keys = key.split(":");

        String mn = null;
        String in = null;

        // The ":\" test comes first, so "m1:C:\inst" is also taken whole as the installation name,
        // with no machine part.
        if (key.contains(":\\")) {
            in = key;
        }
        else if (keys.length == 2) {
            mn = keys[0];
            in = keys[1];
        }
        else if (keys.length == 1) {
            in = keys[0];
        }

        // getMachine throws if no machine or more than one machine matches. The catch below
        // rewraps either case.
        if (mn != null) {
            try {
                Machine machine = getMachine(mn, false);
                Collection<Installation> installations = machine.getInstallations();
                Iterator<Installation> iterator = installations.iterator();
                while (iterator.hasNext()) {
                    Installation installation = iterator.next();
                    String name = installation.getName();
                    // The loop does not break, so if several installations share the name, the
                    // last one's location is kept.
                    if (name.equals(in)) {
                        info.setName(name);
                        info.setDesc(installation.getLocation());
                    }
                }
                return info;
            }
            catch (Exception e) {
                String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), e);
                }
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), msg, e);

            }
        }
        else {
            // Bare keys come from the second identifier that getChildrenOfInstallations emits, and
            // are answered without a machine lookup.
            info.setName(in);
            return info;
        }
    }

    // The key only appears in the description text. For key "x" the description is "All
    // Installations in x".
    @TeaGetInfo(objectType = "installations")
    public AgentObjectInfo getInfoInstallations(@KeyParam String key) {
        AgentObjectInfo info = new AgentObjectInfo();
        info.setName("installations");
        info.setDesc("All Installations in " + key);
        return info;
    }

    // A single installation has no child objects, so a new empty list is returned on each call.
    @TeaGetMembers(objectType = "installation")
    public Collection<AgentObjectIdentifier> getChildrenOfInstallation(@KeyParam String key) {
        return new ArrayList<AgentObjectIdentifier>();
    }

    // Lists every installation on every machine, querying with no name, status false and no
    // filter. Each installation yields two identifiers. For machine m1 and installation "a/b" they
    // are key "m1:a/b" with display name "a_b", and key "a/b" with an empty display name. If the
    // provider reports no machines, getMachines throws MACHINE_NOT_FOUND, which is rewrapped here.
    @TeaGetMembers(objectType = "installations")
    public Collection<AgentObjectIdentifier> getChildrenOfInstallations(@KeyParam String key) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getChildrenOfInstallations(" + key + ")");
        }

        List<AgentObjectIdentifier> ids = new ArrayList<AgentObjectIdentifier>();
        try {
            Collection<Machine> machines = getMachines(null, false, null);

            Iterator<Machine> mit = machines.iterator();
            while (mit.hasNext()) {
                Machine machine = mit.next();
                String mn = machine.getName();
                Collection<Installation> installations = machine.getInstallations();
                Iterator<Installation> iterator = installations.iterator();
                while (iterator.hasNext()) {
                    Installation installation = iterator.next();
                    String name = installation.getName();

                    AgentObjectIdentifier id1 = new AgentObjectIdentifier();
                    id1.setType("installation");
                    // This composite key is the form that getInfoInstallation and the operations
                    // split back into machine and installation.
                    id1.setKey(mn + ":" + name);
                    // Slashes are replaced only in the display name; the key keeps the
                    // installation name unchanged.
                    id1.setName(name.replaceAll("/", "_"));
                    ids.add(id1);

                    // The bare-name key resolves through getInfoInstallation's one-part branch,
                    // which returns just the name.
                    AgentObjectIdentifier id2 = new AgentObjectIdentifier();
                    id2.setType("installation");
                    id2.setKey(name);
                    id2.setName("");
                    ids.add(id2);

                }
            }
            return ids;

        }
        catch (Exception e) {
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), msg, e);
        }
    }

    // Returns a summary of the first installation on the resolved machine whose name equals the
    // installation part. It fills location, name, machine, the first agent bound to that
    // installation, and the "machine:installation" object key. If no installation matches, an
    // empty record is returned rather than an error.
    @TeaOperation(objectType = "installation", name = "getInstallation", methodType = MethodType.READ, description = "Get An Installation", internal = true)
    @TeaRequires("read")
    public InstallationSummaryRecord getInstallation(@KeyParam String key,
            @TeaParam(name = "machine", description = "Machine Name") String machineName) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getInstallation key {" + key + "}, machine {" + machineName + "}");
        }

        // Unless the key holds ":\", a two-part key is "machine:installation"; otherwise only the
        // part before the first ":" is used as the installation name.
        String[] keys = key.split(":");

        String mn = null;
        String in = null;

        if (key.contains(":\\")) {
            in = key;
        }
        else if (keys.length == 2) {
            mn = keys[0];
            in = keys[1];
        }
        else {
            in = keys[0];
        }

        // When the key has no machine part, the machine parameter is its only source. Without it
        // the call fails with HTTP 400.
        if (mn == null) mn = machineName;
        if (mn == null) {
            throw new TeaException(AgentMessageBundle.MACHINE_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        // Created before the lookup so that a machine without a matching installation still gets a
        // non-null result.
        InstallationSummaryRecord record = new InstallationSummaryRecord();
        try {
            Machine machine = getMachine(mn, false);
            Collection<Installation> installations = machine.getInstallations();
            Iterator<Installation> iterator = installations.iterator();
            while (iterator.hasNext()) {
                Installation installation = iterator.next();
                String name = installation.getName();
                // The first matching installation returns at once, so later duplicates are never
                // reported.
                if (in == null || in.equals(name)) {
                    record.setLocation(installation.getLocation());
                    record.setName(name);
                    record.setMachine(machine.getName());
                    // The agent is the first whose installation name equals this installation's.
                    // If none does, the agent field stays unset.
                    for (AgentInfo agent : machine.getAgents()) {
                        if (name.equals(agent.getInstallationName())) {
                            record.setAgent(agent.getName());
                            break;
                        }
                    }
                    // The key is rebuilt from the machine's own name, in the form the other
                    // key-parsing methods expect.
                    record.setObjectKey(machine.getName() + ":" + installation.getName());
                    return record;
                }
            }
            return record;
        }
        catch (Exception e) {
            // Unlike the other operations, this one wraps failures with the fixed text "Failed to
            // get installation". The debug log uses the cause's message rather than a bundle
            // message.
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, e);
            }
            throw new TeaException("Failed to get installation", msg, e);
        }
    }

    
    // Lists installation names and keys, filtered by domain, appspace and machine name. The
    // empty-string defaults mean no filter on that field. The key is only logged. An appspace
    // filter needs a domain, and this is checked before any query runs. Machines lacking an
    // appspace of that name (compared ignoring case) are skipped whole.
    @TeaOperation(objectType = "installations", name = "getInstallationNames", methodType = MethodType.READ, description = "Get installation names by filter", internal = true, developerNotes = "objectKey=")
    @TeaRequires("read")
    public List<InstallationShortSummaryRecord> getInstallationNames(@KeyParam String key,
    		@TeaParam(name = "domain", description = "Domain name", defaultValue = "") String domain,
    		@TeaParam(name = "appspace", description = "AppSpace name", defaultValue = "") String appspace,
    		@TeaParam(name = "machine", description = "Machine name", defaultValue = "") String machineName,
            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getInstallationNames key {" + key + "}");
        }
        
        // Empty strings become null so that the query builder receives null for filters that were
        // not given.
        if ("".equals(domain))domain = null;
		if("".equals(machineName))machineName = null;
		// With appspace "AS1" and domain "", domain is already null here, so the call fails. With
		// appspace "", it becomes null whatever the domain is.
		if("".equals(appspace))appspace=null; else if(domain==null){
			throw new TeaException("Appspace parameter requires also domain parameter to be set");
		}

		List<InstallationShortSummaryRecord>records = new ArrayList<InstallationShortSummaryRecord>();
        try {
        	// This query bypasses getMachines. No machine at all yields an empty list instead of
        	// MACHINE_NOT_FOUND.
        	MachineQuery mquery = MachineQuery.newQueryBuilder().withDomain(domain).withStatus(false).withName(machineName).build();
        	for (Machine machine : agentConfig.getMachineProvider().getMachines(mquery)){
                Collection<Installation> installations = machine.getInstallations();
                if (appspace!=null){
                	boolean found = false;
                	for(AppSpace as: machine.getAppSpaces()){
                		if (as.getName().equalsIgnoreCase(appspace)){
                			found = true;
                			break;
                		}
                	}
                	// An appspace match is required only when the appspace filter is set.
                	// Otherwise every machine from the query contributes all its installations.
                	if (!found)continue;
                }
                for (Installation installation : installations){
                	String name = installation.getName();
                	InstallationShortSummaryRecord record = new InstallationShortSummaryRecord();
                	record.setName(name);
                    record.setObjectKey(machine.getName() + ":" + name);
                    records.add(record);
                }        		
        	}
        }
        catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), msg, e);
        }
        // Null sort parameters count as "none". Sorting needs both to be set: sortBy "name" with
        // sortOrder "none" keeps the provider's order. The record instance, configured with both
        // values, serves as the comparator.
        String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
        if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
        	InstallationShortSummaryRecord sort = new InstallationShortSummaryRecord();
            sort.setSortBy(by);
            sort.setSortOrder(order);
            Collections.sort(records, sort);
        }

        return records;
    }    

    // Lists installation summaries, optionally for one machine and filtered by name.
    // "AGENT_DEFAULT_VALUE" marks a parameter that was not supplied and becomes null. The filter
    // goes both to the machine query and to each installation name. Each record carries location,
    // machine, name, the first agent bound to the installation, and the "machine:installation"
    // key.
    @TeaOperation(objectType = "installations", name = "getInstallations", methodType = MethodType.READ, description = "Get All Installations", internal = true)
    @TeaRequires("read")
    public List<InstallationSummaryRecord> getInstallations(@KeyParam String key,
            @TeaParam(name = "machine", description = "Machine Name", defaultValue = "AGENT_DEFAULT_VALUE") String machineName,
            @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getInstallation key {" + key + "}");
        }
        String mName = "AGENT_DEFAULT_VALUE".equals(machineName)?null:machineName;
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter)?null:nameFilter;

        // A filter without '*' is wrapped on both sides, so "prod" becomes "*prod*". A filter such
        // as "prod*" is used as given.
        if (filter != null) {
            if (filter.indexOf('*') == -1) filter = "*" + filter + "*";
        }

        List<InstallationSummaryRecord> records = new ArrayList<InstallationSummaryRecord>();
        try {
            // getMachines throws when nothing matches. An unknown machine name or a filter that
            // selects no machine therefore fails instead of returning an empty list.
            Collection<Machine> machines = getMachines(mName, false, filter);

            Iterator<Machine> mit = machines.iterator();
            while (mit.hasNext()) {
                Machine machine = mit.next();
                Collection<Installation> installations = machine.getInstallations();
                Iterator<Installation> iterator = installations.iterator();
                while (iterator.hasNext()) {
                    Installation installation = iterator.next();
                    String name = installation.getName();

                    // The pattern is recompiled for each installation from the helper's
                    // case-insensitive form of the filter. find() accepts a match anywhere in the
                    // name.
                    if ((filter == null) || Pattern.compile(SetupUtils.getCaseInsensitiveFilterString(filter)).matcher(name).find()) {
                        InstallationSummaryRecord record = new InstallationSummaryRecord();
                        record.setLocation(installation.getLocation());
                        record.setMachine(machine.getName());
                        record.setName(name);
                        for (AgentInfo agent : machine.getAgents()) {
                            if (name.equals(agent.getInstallationName())) {
                                record.setAgent(agent.getName());
                                break;
                            }
                        }
                        record.setObjectKey(machine.getName() + ":" + installation.getName());

                        records.add(record);
                    }
                }
            }
        }
        catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), msg, e);
        }
        // Same sorting rule as getInstallationNames: both parameters must be other than "none".
        String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
        if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
            InstallationSummaryRecord sort = new InstallationSummaryRecord();
            sort.setSortBy(by);
            sort.setSortOrder(order);
            Collections.sort(records, sort);
        }

        return records;
    }

    // Lists the software of the matching installation on one machine. The key is parsed as in
    // getInstallation. The name filter is a case-insensitive substring test on the product name,
    // without the '*' wrapping that getInstallations applies. Each record joins version and
    // service pack, so "6.5" and "1" give "6.5.1". It also shows the product name with its
    // description in parentheses, and the version from the agent config.
    @TeaOperation(objectType = "installation", name = "getSoftwares", methodType = MethodType.READ, description = "Get All Software of an Installation", internal = true)
    @TeaRequires("read")
    public List<InstalledSoftwareRecord> getSoftwares(@KeyParam String key,
            @TeaParam(name = "machine", description = "Machine Name") String machineName,
            @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("getSoftwares key {" + key + "}, machine {" + machineName + "}");
        }

        List<InstalledSoftwareRecord> records = new ArrayList<InstalledSoftwareRecord>();
        String[] keys = key.split(":");

        String mn = null;
        String in = null;

        if (key.contains(":\\")) {
            in = key;
        }
        else if (keys.length == 2) {
            mn = keys[0];
            in = keys[1];
        }
        else {
            in = keys[0];
        }

        // As in getInstallation, without a machine part in the key the machine comes from the
        // parameter. Here a missing one reports MACHINE_NOT_FOUND, with no HTTP status set.
        if (mn == null) mn = machineName;
        if (mn == null) {
            throw new TeaException(AgentMessageBundle.MACHINE_NOT_FOUND.format());
        }
        try {

            // "AGENT_DEFAULT_VALUE" means no filter, so every product of the installation is
            // listed.
            String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter)?null:nameFilter;
            // Read once, so every record gets the same configured version whatever product it
            // describes.
            String bwversion = agentConfig.getVersion();
            
            // Collects the extension entries of the installation being scanned. Each one's name is
            // then copied onto records sharing its product home.
            Collection<InstalledSoftware> extensions = new ArrayList<InstalledSoftware>();
            
            Machine machine = getMachine(mn, false);
            Collection<Installation> installations = machine.getInstallations();
            Iterator<Installation> iterator = installations.iterator();
            while (iterator.hasNext()) {
                Installation installation = iterator.next();
                String name = installation.getName();
                if (in == null || in.equals(name)) {
                    Collection<InstalledSoftware> softwares = installation.getInstalledSoftware();
                    Iterator<InstalledSoftware> it = softwares.iterator();
                    while (it.hasNext()) {
                        InstalledSoftware software = it.next();
                        String sn = software.getProductName();
                        if ((filter == null) || sn.toLowerCase().contains(filter.toLowerCase())) {
                            // Without a description only the product name is shown; with one it
                            // reads "name (description)".
                            String productNameDesc = software.getDescription() != null?
                            		 String.format("%s (%s)", software.getProductName(),software.getDescription()):software.getProductName();
                        	InstalledSoftwareRecord record = new InstalledSoftwareRecord();
                            record.setBuild(software.getProductBuild());
                            record.setProductType(software.getProductType());
                            record.setHotfix(software.getProducHFVersion());
                            record.setProductName(productNameDesc);
                            record.setVersion(software.getProductVersion() + "." + software.getProductSPVersion());
                            record.setBWVersion(bwversion);
                            record.setProdutHome(software.getProductHome());
                            // Extension entries are remembered here and still added below as
                            // records of their own.
                            if ("bwext".equals(software.getProductType())){
                            	extensions.add(software);
                            }
                            if ("bw".equals(software.getProductType()) || "bwx".equals(software.getProductType())){
                            }
                            records.add(record);
                        }
                    }
                    // Matching is by equal product home. Every record in the list at that moment
                    // whose home equals the extension's gets its name, including the extension's
                    // own record.
                    if (!extensions.isEmpty()){
                    	for (InstalledSoftware ext : extensions){
                    		for (InstalledSoftwareRecord record : records){
                    			if (ext.getProductHome().equals(record.getProductHome())){
                    				record.setExtensionName(ext.getProductName());
                    			}
                    		}
                    	}
                    }
                }
            }
        }
        catch (Exception e) {
            // Any failure, including a missing or non-unique machine from getMachine, is reported
            // as a software-listing failure.
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_SOFTWARES_INSTALLATION.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_SOFTWARES_INSTALLATION.format(), msg, e);
        }
        // The count is logged before sorting; sorting does not change it.
        if (LOG.isTraceEnabled()) {
            LOG.trace("getSoftwares key {" + key + "}, machine {" + machineName + "} returned " + records.size() + " records.");
        }
        
        // Same sorting rule as the other list operations.
        String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
        if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
            InstalledSoftwareRecord sort = new InstalledSoftwareRecord();
            sort.setSortBy(by);
            sort.setSortOrder(order);
            Collections.sort(records, sort);
        }
        return records;
    }    

    // Returns the single machine for a name. getMachines already throws when none match, so this
    // only adds the check for more than one. For a unique match the sole element is returned.
    private Machine getMachine(String name, boolean status) throws TeaException {
        Collection<Machine> machines = getMachines(name, status, null);
        if (machines.size() > 1) {
            throw new TeaException(AgentMessageBundle.MACHINE_NOT_UNIQUE.format(name));
        }
        return machines.iterator().next();
    }
    
    // Runs one provider query built from the name, status and filter, passing nulls to the builder
    // unchanged. Provider exceptions become a machines-failure TeaException. A null or empty
    // result throws MACHINE_NOT_FOUND with the name, which is null when all machines were
    // requested. Callers that catch Exception rewrap both errors in their own message.
    private Collection<Machine> getMachines(String name, boolean status, String filter) throws TeaException {
    	Collection<Machine> machines;
        try {
            machines = agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder()
            		.withName(name).withStatus(status).withFilter(filter).build());
        }
        catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
        }
        
        if (machines == null || machines.isEmpty()) {
            throw new TeaException(AgentMessageBundle.MACHINE_NOT_FOUND.format(name));
        }
        return machines;
    }
    
    @SuppressWarnings("unused")
    private String showInstallations(String name, String machine) {
        String formatted = "";
        for (InstallationSummaryRecord record: getInstallations(name, machine, null, null, null)) {
            formatted += BWTeaUtil.getInstallationFormat(record);
        }
        return BWTeaUtil.getInstallationHeader() + formatted;
    }

    @SuppressWarnings("unused")
    private String showSoftwares(String name, String machine) {
        String formatted = "";
        for (InstalledSoftwareRecord record: getSoftwares(name, machine, null, null, null)) {
            formatted += BWTeaUtil.getSoftwareFormat(record);
        }
        return BWTeaUtil.getSoftwareHeader() + formatted;
    }
}
