/*
 * Converts management-layer model objects for agents, machines, installations, domains, app
 * spaces, app nodes, archives and applications into REST DTOs, and turns error exceptions into
 * error DTOs. Every method is static, and no state carries from one call to the next. Link fields
 * are built by appending path segments to a caller-supplied base string. Only segments passed
 * through encode are URL-encoded; the rest go in as they are. Domain and app-space conversion run
 * either in full mode, which nests converted children (domain to app space to application to app
 * instance to endpoints), or in reference mode, which lists HRef links to those children instead.
 * A few Jackson helpers at the end serialize objects to JSON and parse JSON text.
 */
package com.tibco.bw.thor.admin.web.internal;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.tibco.bw.thor.admin.dto.Agent;
import com.tibco.bw.thor.admin.dto.AppInstance;
import com.tibco.bw.thor.admin.dto.AppNode;
import com.tibco.bw.thor.admin.dto.AppSpaceConfig;
import com.tibco.bw.thor.admin.dto.Application;
import com.tibco.bw.thor.admin.dto.ApplicationStatus;
import com.tibco.bw.thor.admin.dto.Archive;
import com.tibco.bw.thor.admin.dto.BWEngineInfo;
import com.tibco.bw.thor.admin.dto.Component;
import com.tibco.bw.thor.admin.dto.DomainConfig;
import com.tibco.bw.thor.admin.dto.HRef;
import com.tibco.bw.thor.admin.dto.InstalledSoftware;
import com.tibco.bw.thor.admin.dto.Machine;
import com.tibco.bw.thor.admin.dto.Reference;
import com.tibco.bw.thor.admin.dto.ReferenceBinding;
import com.tibco.bw.thor.admin.dto.Service;
import com.tibco.bw.thor.admin.dto.ServiceBinding;
import com.tibco.bw.thor.admin.dto.SystemProcessInfo;
import com.tibco.bw.thor.management.common.AdminUtil;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Axis2SoapReferenceBinding;
import com.tibco.bw.thor.management.model.domain.Axis2SoapServiceBinding;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWReferenceBinding;
import com.tibco.bw.thor.management.model.domain.BWService;
import com.tibco.bw.thor.management.model.domain.BWServiceBinding;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Endpoint;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.Module;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.domain.RESTServiceBinding;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.neo.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Declared final and holds no fields, so callers use it only through its static methods.
 */
public final class Converter {
	/**
	 * Converts management layer defined {@code AgentInfo} object
	 * to REST-ful {@code Agent} object.
	 */
	public static Agent toAgent(AgentInfo info) {
		// A null config state becomes InSync and a null state becomes Unreachable. A non-null
		// string must match an enum constant name exactly, or valueOf throws
		// IllegalArgumentException. Every other field is passed through unchanged.
		Agent agent = new Agent();
		agent.setAdminMode(info.getAdminMode());
		agent.setConfigState(info.getConfigState() != null ? Agent.AgentConfigStates.valueOf(info.getConfigState()) : Agent.AgentConfigStates.InSync);
		agent.setDescription(info.getDescription());
		agent.setHttpHost(info.getHttpHost());
		agent.setHttpPort(info.getHttpPort());
		agent.setInstallationName(info.getInstallationName());
		agent.setInternalPort(info.getInternalPort());
		agent.setMachineName(info.getMachineName());
		agent.setName(info.getName());
		agent.setPid(info.getPid());
		agent.setState(info.getState() != null ? Agent.AgentStates.valueOf(info.getState()) : Agent.AgentStates.Unreachable);
		agent.setTibcoHome(info.getTibcoHome());
		agent.setUptime(info.getUptime());
		agent.setVersion(info.getVersion());
		agent.setConfigMap(info.getConfigMap());
		return agent;
	}
	
	public static SystemProcessInfo toSystemProcessInfo(com.tibco.bw.thor.management.model.domain.SystemProcessInfo info){
		// Field-for-field copy of the process metrics; the method makes no unit conversion or
		// rounding.
		SystemProcessInfo systemProcessInfo = new SystemProcessInfo();
		systemProcessInfo.setSystemProcessId(info.getSystemProcessId());
		systemProcessInfo.setActiveThreadCount(info.getActiveThreadCount());
		systemProcessInfo.setFreeMemoryInBytes(info.getFreeMemoryInBytes());
		systemProcessInfo.setPercentCpuUsed(info.getPercentCpuUsed());
		systemProcessInfo.setPercentMemoryUsed(info.getPercentMemoryUsed());
		systemProcessInfo.setTotalMemoryInBytes(info.getTotalMemoryInBytes());
		systemProcessInfo.setUpSince(info.getUpSince());
		systemProcessInfo.setUsedMemoryInBytes(info.getUsedMemoryInBytes());
		return systemProcessInfo;
	}
	
	/**
	 * Converts {@code BWEngineInfo} from management layer to 
	 * REST-ful representation object.
	 * 
	 * @return engineInfo
	 */
	public static BWEngineInfo toBWEngineInfo(
			com.tibco.bw.thor.management.model.node.BWEngineInfo info) {
		// Straight copy of the engine fields into the REST object; the errors value is handed over
		// as the getter returns it.
		BWEngineInfo eInfo = new BWEngineInfo();
		eInfo.setAppNodeName(info.getAppNodeName());
		eInfo.setAppSpaceName(info.getAppSpaceName());
		eInfo.setDomainName(info.getDomainName());
		eInfo.setEngineName(info.getEngineName());
		eInfo.setEngineStepCount(info.getEngineStepCount());
		eInfo.setEngineThreadCount(info.getEngineThreadCount());
		eInfo.setDebuggerPort(info.getDebuggerPort());
		eInfo.setDebuggerInterface(info.getDebuggerInterface());
		eInfo.setPersistenceMode(info.getPersistenceMode());
		eInfo.setGroupName(info.getGroupName());
		eInfo.setGroupProviderTechnology(info.getGroupProviderTechnology());
		eInfo.setEngineState(info.getEngineState());
		eInfo.setErrors(info.getErrors());

		return eInfo;
	}

	/**
	 * The base must end with a separator, because each pattern appends directly after it. For
	 * example, base "B/" and agent "a1" give "B/agents/a1".
	 */
	public static Machine toMachine(com.tibco.bw.thor.management.model.domain.Machine machine, String base) {
		Machine m = new Machine();
		m.setIpAddress(machine.getIpAddress());
		m.setName(machine.getName());
		m.setOs(machine.getOS());
		m.setOsPatchLevel(machine.getOSPatchLevel());
		List<HRef> agentRefs = new ArrayList<HRef>();
		// Each link list is set on the DTO only when the source collection is non-null and
		// non-empty. Otherwise the DTO's field is never assigned.
		if (machine.getAgents() != null && !machine.getAgents().isEmpty()) {
			for (AgentInfo ai : machine.getAgents()) {
				// Agent and installation names are inserted without encoding.
				HRef href = new HRef(String.format("%sagents/%s", 
						base, ai.getName()));
				agentRefs.add(href);
			}
			m.setAgentRefs(agentRefs);
		}

		List<HRef> installationRefs = new ArrayList<HRef>();
		if (machine.getInstallations() != null && !machine.getInstallations().isEmpty()) {
			for (Installation i : machine.getInstallations()) {
				HRef href = new HRef(String.format("%sinstallations/%s", 
						base, i.getName()));
				installationRefs.add(href);
			}
			m.setInstallationRefs(installationRefs);
		}

		List<HRef> appNodeRefs = new ArrayList<HRef>();
		if (machine.getAppNodes() != null && !machine.getAppNodes().isEmpty()) {
			for (ApplicationNode appNode : machine.getAppNodes()) {
				// Only the domain name is encoded here. The app space and node names go in
				// unchanged.
				HRef href = new HRef(String.format("%sdomains/%s/appspaces/%s/appnodes/%s", 
						base, encode(appNode.getDomainName()), appNode.getAppSpaceName(), appNode.getName()));
				appNodeRefs.add(href);
			}
			m.setAppNodeRefs(appNodeRefs);
		}

		List<HRef> domainRefs = new ArrayList<HRef>();
		if (machine.getDomains() != null && !machine.getDomains().isEmpty()) {
			for (Domain d : machine.getDomains()) {
				// The domain name is URL-encoded, so a name containing a space appears with "+" in
				// the link.
				HRef href = new HRef(String.format("%sdomains/%s", base, encode(d.getName())));
				domainRefs.add(href);
			}
			m.setDomainRefs(domainRefs);
		}

		List<HRef> appspaceRefs = new ArrayList<HRef>();
		if (machine.getAppSpaces() != null && !machine.getAppSpaces().isEmpty()) {
			for (AppSpace as : machine.getAppSpaces()) {
				HRef href = new HRef(String.format("%sdomains/%s/appspaces/%s", 
						base, encode(as.getDomainName()), as.getName()));
				appspaceRefs.add(href);
			}
			m.setAppSpaceRefs(appspaceRefs);
		}
		List<HRef> archiveRefs = new ArrayList<HRef>();
		if (machine.getEarFiles() != null && !machine.getEarFiles().isEmpty()) {
			for (EarFile ear : machine.getEarFiles()) {
				// Both the domain and the file name are encoded. This differs from toArchive,
				// which for files with a path builds a colon-joined id instead.
				HRef href = new HRef(String.format("%sdomains/%s/archives/%s", 
						base, encode(ear.getDomainName()), encode(ear.getFileName())));
				archiveRefs.add(href);
			}
			m.setArchiveRefs(archiveRefs);
		}
		// The status string must name a MachineStatus constant. A null status makes valueOf throw
		// NullPointerException.
		m.setStatus(Machine.MachineStatus.valueOf(machine.getStatus()));


		return m;
	}

	public static com.tibco.bw.thor.admin.dto.Installation toInstallation(
			Installation i) {
		// The installed-software collection is iterated without a null check, so it must be
		// non-null. An empty one yields an empty DTO list.
		com.tibco.bw.thor.admin.dto.Installation inst = new com.tibco.bw.thor.admin.dto.Installation();
		inst.setLocation(i.getLocation());
		inst.setName(i.getName());
		Collection<InstalledSoftware> softwares = new ArrayList<InstalledSoftware>();
		for (com.tibco.bw.thor.management.model.domain.InstalledSoftware is : i.getInstalledSoftware()) {
			softwares.add(toInstalledSoftware(is));
		}
		inst.setInstalledSoftware(softwares);
		return inst;
	}

	public static InstalledSoftware toInstalledSoftware(
			com.tibco.bw.thor.management.model.domain.InstalledSoftware is) {
		// Field copy; the getter spellings match the model class and are used as they stand.
		InstalledSoftware instSoftware = new InstalledSoftware();
		instSoftware.setBundle(is.getBundle());
		instSoftware.setDescription(is.getDescription());
		instSoftware.setMachineName(is.getMachineName());
		instSoftware.setProductBuild(is.getProductBuild());
		instSoftware.setProductHFVersion(is.getProducHFVersion());
		instSoftware.setProductHome(is.getProductHome());
		instSoftware.setProductName(is.getProductName());
		instSoftware.setProductSPVersion(is.getProductSPVersion());
		instSoftware.setProductType(is.getProductType());
		instSoftware.setProductVersion(is.getProductVersion());
		instSoftware.setTibcoHome(is.getTibcoHome());
		return instSoftware;
	}

	public static com.tibco.bw.thor.admin.dto.Domain toDomain(Domain domain, boolean full, String base) {
		com.tibco.bw.thor.admin.dto.Domain d = new com.tibco.bw.thor.admin.dto.Domain();
		d.setName(domain.getName());
		d.setOwner(domain.getOwner());
		d.setDescription(domain.getDescription());
		d.setDate(domain.getDate());
		// The full flag is recorded on the DTO as well, so a client can tell a nested response
		// from a link-only one.
		d.setFull(full);
		// In both branches each child list is set even when the source collection is null, in
		// which case it stays empty.
		if (full) {
			List<DomainConfig> configs = new ArrayList<DomainConfig>();
			if (domain.getDomainConfigs() != null) {
				for (com.tibco.bw.thor.management.model.domain.DomainConfig dc : domain.getDomainConfigs()) {
					DomainConfig dto = toDomainConfig(dc);
					configs.add(dto);
				}
			}
			d.setConfigs(configs);

			List<com.tibco.bw.thor.admin.dto.AppSpace> appspaces = new ArrayList<>();
			if (domain.getAppspaces() != null) {
				for (AppSpace as : domain.getAppspaces()) {
					// Passes full on as true, so app spaces in turn nest their app nodes, configs
					// and applications, and the whole tree is expanded.
					com.tibco.bw.thor.admin.dto.AppSpace appspace = toAppSpace(as, full, base);
					appspaces.add(appspace);
				}
			}
			d.setAppspaces(appspaces);
		} else {
			List<HRef> refs = new ArrayList<>();
			if (domain.getDomainConfigs() != null) {
				for (com.tibco.bw.thor.management.model.domain.DomainConfig dc : domain.getDomainConfigs()) {
					// Config links end with the agent name, which is inserted without encoding.
					HRef ref = new HRef(String.format("%sdomains/%s/configs/%s", base, encode(domain.getName()), dc.getAgentName()));
					refs.add(ref);
				}
			}
			d.setConfigRefs(refs);
			// A new list is created rather than clearing the old one, since the first list has
			// already been handed to setConfigRefs.
			refs = new ArrayList<>();
			if (domain.getAppspaces() != null) {
				for (AppSpace as : domain.getAppspaces()) {
					HRef ref = new HRef(String.format("%sdomains/%s/appspaces/%s", base, encode(domain.getName()), as.getName()));
					refs.add(ref);
				}
			}
			d.setAppspaceRefs(refs);
		}

		return d;
	}

	/**
	 * Copies the scalar fields, then flattens two Properties entries of the config map into plain
	 * maps. After that, depending on full, it either nests converted configs, nodes and
	 * applications or lists links to them.
	 */
	public static com.tibco.bw.thor.admin.dto.AppSpace toAppSpace(AppSpace as, boolean full, String base) {
		com.tibco.bw.thor.admin.dto.AppSpace dto = new com.tibco.bw.thor.admin.dto.AppSpace();
		dto.setDate(as.getDate());
		dto.setDescription(as.getDescription());
		dto.setDomainName(as.getDomainName());
		dto.setElastic(as.isElastic());
		dto.setFull(full);
		dto.setMinNodes(as.getMinNodes());
		dto.setName(as.getName());
		dto.setOwner(as.getOwner());
		dto.setVersion(as.getVersion());
		// The runtime status string must match an AppSpaceRuntimeStatus constant, or valueOf
		// throws.
		dto.setStatus(com.tibco.bw.thor.admin.dto.AppSpace.AppSpaceRuntimeStatus.valueOf(as.getStatus()));
		// The config map is used without a null check, so the model must supply a map. Missing
		// entries inside it are tolerated.
		Map<String, Properties> configmap = as.getConfigMap();
		Map<String, Object> properties = new HashMap<String, Object>();
		dto.setProperties(properties);
		// Values from the ini entry are copied with get, so non-String values are kept as objects.
		Properties props = configmap.get("appspace.config.ini.props");
		if (props != null) {
			Enumeration<Object> en = props.keys();
			while (en.hasMoreElements()) {
				// Keys are cast to String; a non-String key would throw ClassCastException.
				String key = (String) en.nextElement();
				properties.put(key, props.get(key));
			}
		}
		
		Map<String, String> traproperties = new HashMap<String, String>();
		dto.setTraFileProperties(traproperties);
		// The tra entry is read with getProperty, which returns null for any value that is not a
		// String, so such keys map to null here.
		props = configmap.get("appspace.tra.props");
		if (props != null) {
			Enumeration<Object> en = props.keys();
			while (en.hasMoreElements()) {
				String key = (String) en.nextElement();
				traproperties.put(key, props.getProperty(key));
			}
		}
		// Full mode nests converted DTOs; the else branch emits only links built from the same
		// three collections.
		if (full) {
			List<AppSpaceConfig> dtos = new ArrayList<AppSpaceConfig>();
			dto.setAppSpaceConfigs(dtos);
			if (as.getAppspaceConfigs() != null) {
				for (com.tibco.bw.thor.management.model.domain.AppSpaceConfig asc : as.getAppspaceConfigs()) {
					AppSpaceConfig dasc = toAppSpaceConfig(asc);
					dtos.add(dasc);
				}
			}
			List<AppNode> nodes = new ArrayList<AppNode>();
			dto.setAppNodes(nodes);
			if (as.getAppNodes() != null) {
				for (ApplicationNode an : as.getAppNodes()) {
					AppNode node = toAppNode(an);
					nodes.add(node);
				}
			}
			List<Application> apps = new ArrayList<Application>();
			dto.setApplications(apps);
			if (as.getApplications() != null) {
				for (com.tibco.bw.thor.management.model.domain.Application app : as.getApplications()) {
					// The stripped profile name is written back onto the source application, so
					// the caller's model object is changed. toApplication then calls removeUUID on
					// it again.
					app.setProfileName(AdminUtil.removeUUID(app.getProfileName()));
					Application appl = toApplication(app, base);
					apps.add(appl);
				}
			}
		} else {
			// Each reference list is handed to the DTO before it is filled, and a fresh list is
			// made for each kind of link.
			List<HRef> refs = new ArrayList<HRef>();
			dto.setAppSpaceConfigRefs(refs);
			if (as.getAppspaceConfigs() != null) {
				for (com.tibco.bw.thor.management.model.domain.AppSpaceConfig asc : as.getAppspaceConfigs()) {
					HRef ref = new HRef(String.format("%sdomains/%s/appspaces/%s/configs/%s",
							base, encode(as.getDomainName()), as.getName(), asc.getAgentName()));
					refs.add(ref);
				}
			}
			refs = new ArrayList<HRef>();
			dto.setAppNodeRefs(refs);
			if (as.getAppNodes() != null) {
				for (ApplicationNode an : as.getAppNodes()) {
					HRef ref = new HRef(String.format("%sdomains/%s/appspaces/%s/appnodes/%s",
							base, encode(as.getDomainName()), as.getName(), an.getName()));
					refs.add(ref);
				}
			}
			refs = new ArrayList<HRef>();
			dto.setApplicationRefs(refs);
			if (as.getApplications() != null) {
				for (com.tibco.bw.thor.management.model.domain.Application app : as.getApplications()) {
					// The same write-back happens in reference mode, although the link below uses
					// only the name and version.
					app.setProfileName(AdminUtil.removeUUID(app.getProfileName()));
					// The application name and version are inserted without encoding. Only the
					// domain name is encoded.
					HRef ref = new HRef(String.format("%sdomains/%s/appspaces/%s/applications/%s/%s",
							base, encode(as.getDomainName()), 
							as.getName(), app.getName(), app.getVersion()));
					refs.add(ref);
				}
			}
		}
		return dto;
	}

	public static Collection<com.tibco.bw.thor.admin.dto.Module> toModules(Collection<Module> mods) {
		// A null input yields an empty collection rather than null. The same pattern is used by
		// the other collection converters here, except toEndpoints.
		Collection<com.tibco.bw.thor.admin.dto.Module> modules = new ArrayList<com.tibco.bw.thor.admin.dto.Module>();
		if (mods != null) {
			for (Module m : mods) {
				modules.add(toModule(m));
			}
		}
		return modules;
	}

	public static com.tibco.bw.thor.admin.dto.Module toModule(Module m) {
		// Plain field copy; the types value is passed through as returned.
		com.tibco.bw.thor.admin.dto.Module module = new com.tibco.bw.thor.admin.dto.Module();
		module.setDescription(m.getDescription());
		module.setName(m.getName());
		module.setTypes(m.getTypes());
		module.setVersion(m.getVersion());
		return module;
	}

	public static Archive toArchive(EarFile ear, String base, boolean full) {
		// Folder entries get a browse link. Files get an archive link whose last segment depends
		// on whether the entry has a path.
		Archive dto = new Archive();

		dto.setName(ear.getFileName());
		dto.setPath(ear.getEarFilePath());
		dto.setType(ear.getEntryType());
		dto.setAppName(ear.getAppName());
		dto.setAppVersion(ear.getAppVersion());
		dto.setDescription(ear.getDescription());
		dto.setDomainName(ear.getDomainName());
		dto.setCategory(ear.getCategory());
		dto.setSize(ear.getSize());
		dto.setUploadedTime(ear.getUploadedTime());
		dto.setUserUploaded(ear.geUserUploaded());
		dto.setModules(toModules(ear.getModules()));
		dto.setComponents(toComponents(ear.getComponents()));
		dto.setProcesses(toProcesses(ear.getProcesses()));
		dto.setServices(toServices(ear.getServices()));
		dto.setReferences(toReferences(ear.getReferences()));
		dto.setProfileNames(ear.getProfileNames());
		// The entry type must be non-null. It is compared case-insensitively with the Folder
		// constant's text.
		if (ear.getEntryType().equalsIgnoreCase(EarFile.EarFileEntryType.Folder.toString())) {
			HRef ref = new HRef(String.format("%sbrowse/archives?domain=%s&path=%s",
					base, encode(ear.getDomainName()), encode(ear.getEarFilePath())));
			dto.setArchivesRef(ref);
		} else {
			HRef ref = null;
			// The path must be non-null here. An empty path means the file sits at the domain
			// root, so the encoded file name alone identifies it.
			if (ear.getEarFilePath().equalsIgnoreCase("") ) {
				ref =  new HRef(String.format("%sdomains/%s/archives/%s", base,
						encode(ear.getDomainName()), encode(ear.getFileName())));
			} else {
				// Builds the id from the path and file name. For example, path "/dir/sub" and file
				// "x.ear": replaceFirst turns only the first slash into a colon, giving
				// ":dir/sub", and appending gives ":dir/sub:x.ear". This id is not encoded.
				String archiveId = new StringBuilder(ear.getEarFilePath().replaceFirst("/", ":")).append(":").append(ear.getFileName()).toString();
				ref =  new HRef(String.format("%sdomains/%s/archives/%s", base,
						encode(ear.getDomainName()), archiveId));																	
			}
			dto.setArchivesRef(ref);
		}
		return dto;
	}

	/**
	 * Returns an empty collection for null input; order follows the source iteration.
	 */
	private static Collection<com.tibco.bw.thor.admin.dto.Process> toProcesses(
			Collection<BWProcess> processes) {
		Collection<com.tibco.bw.thor.admin.dto.Process> procs = new ArrayList<com.tibco.bw.thor.admin.dto.Process>();
		if (processes != null) {
			for (BWProcess bwp : processes) {
				procs.add(toProcess(bwp));
			}
		}
		return procs;
	}

	/**
	 * References inside a process are converted with the same toReferences used for whole
	 * archives.
	 */
	private static com.tibco.bw.thor.admin.dto.Process toProcess(BWProcess bwp) {
		com.tibco.bw.thor.admin.dto.Process p = new com.tibco.bw.thor.admin.dto.Process();
		p.setModuleName(bwp.getModuleName());
		p.setName(bwp.getName());
		p.setSource(bwp.getSource());
		p.setReferences(toReferences(bwp.getReferences()));
		p.setDiagram(bwp.getDiagram());
		p.setDiagramConfig(bwp.getDiagramConfig());
		return p;
	}

	/**
	 * Null-tolerant list wrapper around toComponent, used by both toArchive and toApplication.
	 */
	private static Collection<Component> toComponents(Collection<BWComponent> components) {
		Collection<Component> comps = new ArrayList<Component>();
		if (components != null) {
			for (BWComponent bwc : components) {
				comps.add(toComponent(bwc));
			}
		}
		return comps;
	}

	/**
	 * Services and references are passed through as the model returns them, not converted the way
	 * archive services are.
	 */
	public static Component toComponent(BWComponent comp) {
		Component c = new Component();
		c.setModuleName(comp.getModuleName());
		c.setName(comp.getName());
		c.setProcessName(comp.getProcessName());
		c.setServices(comp.getServices());
		c.setReferences(comp.getReferences());
		return c;
	}

	private static Collection<Service> toServices(Collection<BWService> services) {
		Collection<Service> svcs = new ArrayList<Service>();
		if (services != null) {
			for (BWService s : services) {
				svcs.add(toService(s));
			}
		}
		return svcs;
	}

	/**
	 * Bindings are converted first because the Service DTO takes them in its constructor.
	 */
	private static Service toService(BWService svc) {
		Collection<ServiceBinding> bindings = toServiceBindings(svc.getBindings());
		Service s = new Service(bindings);
		s.setModuleName(svc.getModuleName());
		s.setName(svc.getName());
		s.setWsdlInterface(svc.getWsdlInterface());
		return s;
	}

	/**
	 * Null input gives an empty binding list.
	 */
	private static Collection<ServiceBinding> toServiceBindings(
			Collection<BWServiceBinding> bindings) {
		Collection<ServiceBinding> sbs = new ArrayList<ServiceBinding>();
		if (bindings != null) {
			for (BWServiceBinding bwsb : bindings) {
				sbs.add(toServiceBinding(bwsb));
			}
		}
		return sbs;
	}

	private static ServiceBinding toServiceBinding(BWServiceBinding bwsb) {
		ServiceBinding sb = new ServiceBinding();
		sb.setName(bwsb.getName());
		sb.setEndpointURI(bwsb.getEndpointURI());
		sb.setTransportType(bwsb.getTransportType());
		sb.setComponentName(bwsb.getComponentName());
		sb.setResource(bwsb.getConnector());
		sb.setServiceName(bwsb.getServiceName());
		// SOAP bindings also carry attachment style and SOAP version, and REST bindings carry path
		// and doc base path. Any other binding type gets only the common fields.
		if (bwsb instanceof Axis2SoapServiceBinding) {
			sb.setAttachmentStyle(((Axis2SoapServiceBinding) bwsb).getAttachmentStyle());
			sb.setSoapVersion(((Axis2SoapServiceBinding) bwsb).getSoapVersion());
		} else if (bwsb instanceof RESTServiceBinding) {
			sb.setPath(((RESTServiceBinding) bwsb).getPath());
			sb.setDocBasePath(((RESTServiceBinding) bwsb).getDocBasePath());
		} 
		return sb;
	}

	/**
	 * Null input gives an empty list; each element keeps its position.
	 */
	public static Collection<Reference> toReferences(
			Collection<BWReference> bwrefs) {
		Collection<Reference> refs = new ArrayList<Reference>();
		if (bwrefs != null) {
			for (BWReference bwr : bwrefs) {
				refs.add(toReference(bwr));
			}
		}
		return refs;
	}

	public static Reference toReference(BWReference bwr) {
		Reference r = new Reference();
		r.setModuleName(bwr.getModuleName());
		r.setName(bwr.getName());
		r.setWsdlInterface(bwr.getWsdlInterface());
		r.setBinding(toReferenceBinding(bwr.getBinding()));
		return r;
	}

	public static ReferenceBinding toReferenceBinding(BWReferenceBinding bwrb) {
		// A reference without a binding yields a Reference whose binding is null.
		if (bwrb == null) {
			return null;
		}

		ReferenceBinding rb = new ReferenceBinding();
		rb.setName(bwrb.getName());
		rb.setTransportType(bwrb.getTransportType());
		rb.setComponentName(bwrb.getComponentName());
		rb.setReferenceName(bwrb.getReferenceName());
		rb.setResource(bwrb.getResource());
		// Only the SOAP subtype adds extra fields here; reference bindings have no REST branch.
		if (bwrb instanceof Axis2SoapReferenceBinding) {
			rb.setAttachmentStyle(((Axis2SoapReferenceBinding) bwrb).getAttachmentStyle());
			rb.setSoapVersion(((Axis2SoapReferenceBinding) bwrb).getSoapVersion());
		}
		return rb;
	}

	/**
	 * Returns an empty list for null input, so callers always get a list.
	 */
	public static List<com.tibco.bw.thor.admin.dto.Property> toProperties(
			Collection<Property> props) {
		List<com.tibco.bw.thor.admin.dto.Property> properties = new ArrayList<com.tibco.bw.thor.admin.dto.Property>();
		if (props != null) {
			for (Property p : props) {
				properties.add(toProperty(p));
			}
		}
		return properties;
	}

	/**
	 * Copies every attribute, including the editable and scalable flags and the visibility,
	 * unchanged.
	 */
	private static com.tibco.bw.thor.admin.dto.Property toProperty(Property p) {
		com.tibco.bw.thor.admin.dto.Property prop = new com.tibco.bw.thor.admin.dto.Property();
		prop.setDefaultValue(p.getDefaultValue());
		prop.setDescription(p.getDescription());
		prop.setEditable(p.isEditable());
		prop.setName(p.getName());
		prop.setRegex(p.getRegex());
		prop.setScalable(p.isScalable());
		prop.setTags(p.getTags());
		prop.setType(p.getType());
		prop.setValue(p.getValue());
		prop.setVisibility(p.getVisibility());
		return prop;
	}

	/**
	 * Builds the application DTO with its archive link, optional config-content link, app
	 * instances and self link. The instance and self links share the same application base path.
	 */
	public static Application toApplication(com.tibco.bw.thor.management.model.domain.Application app, String base) {
		Application dto = new Application();
		dto.setAppSpaceName(app.getAppSpaceName());
		// The configuration stays unset when the profile content is null, while toAppInstance
		// always sets one, possibly empty.
		if (app.getProfileContent() != null) {
			dto.setConfiguration(toProperties(app.getProfileContent()));
		}
		// The deployment status must be non-null, and its text must match an
		// ApplicationDeploymentStates constant.
		dto.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(app.getDeploymentStatus().toString()));
		if (app.getDeploymentStatusDetail() != null) {
			// The detail list is copied into a new ArrayList.
			dto.setDeploymentStatusDetail(new ArrayList<String>(app.getDeploymentStatusDetail()));
		}
		dto.setDescription(app.getDescription());
		dto.setDomainName(app.getDomainName());
		dto.setArchiveName(app.getEarFileName());
		dto.setArchivePath(app.getEarFilePath());
		dto.setDocURL(app.getDocURL());

		dto.setProcesses(toProcesses(app.getProcesses()));
		dto.setComponents(toComponents(app.getComponents()));
		// A null path makes "".equalsIgnoreCase return false and the null check fail, so both null
		// and empty paths take the else branch and use the encoded file name.
		if (!"".equalsIgnoreCase(app.getEarFilePath()) && app.getEarFilePath() != null) {
			// Same colon-joined archive id as toArchive. For example, path "/a/b" and file
			// "app.ear" give ":a/b:app.ear".
			String archiveId = new StringBuilder(app.getEarFilePath().replaceFirst("/", ":")).append(":").append(app.getEarFileName()).toString();
			dto.setArchiveRef(new HRef(String.format("%sdomains/%s/archives/%s",
					base, encode(app.getDomainName()), archiveId)));
		} else {
			dto.setArchiveRef(new HRef(String.format("%sdomains/%s/archives/%s",
					base, encode(app.getDomainName()), encode(app.getEarFileName()))));	
		}

		// The content link encodes the domain and application names but leaves the app space name
		// and version as they are.
		if (app.getProfileContent() != null) {
			HRef href = new HRef(String.format("%sdomains/%s/appspaces/%s/applications/%s/%s/config/content",
					base, encode(app.getDomainName()), app.getAppSpaceName(), encode(app.getName()), app.getVersion()));
			dto.setProfileContentRef(href);
		}
		dto.setName(app.getName());
		dto.setProfileName(AdminUtil.removeUUID(app.getProfileName()));
		// A null status, or "Unknown" in any letter case, leaves the state unset. Any other value
		// must match an ApplicationRuntimeStates constant.
		if (app.getStatus() != null && !app.getStatus().equalsIgnoreCase("Unknown")) {
			dto.setState(Application.ApplicationRuntimeStates.valueOf(app.getStatus()));
		}
		dto.setVersion(app.getVersion());
		// The app instance collection is iterated without a null check, so it must be non-null.
		List<AppInstance> ais = new ArrayList<AppInstance>();
		for (com.tibco.bw.thor.management.model.domain.AppInstance ai : app.getAppInstances()) {
			// This base has no trailing slash, which is why toAppInstance starts its own pattern
			// with "/". It is the same string later used as the self link.
			String appBaseURL = String.format("%sdomains/%s/appspaces/%s/applications/%s/%s",
					base, encode(app.getDomainName()), app.getAppSpaceName(), encode(app.getName()), app.getVersion());
			AppInstance aiDTO = toAppInstance(ai, appBaseURL);
			ais.add(aiDTO);
		}
		dto.setAppInstances(ais);
		dto.setRef(new HRef(String.format("%sdomains/%s/appspaces/%s/applications/%s/%s",
				base, encode(app.getDomainName()), app.getAppSpaceName(), encode(app.getName()), app.getVersion())));
		return dto;
	}

	/**
	 * The base is the application path without a trailing slash. Configuration comes from
	 * toProperties, so null profile content gives an empty list.
	 */
	public static AppInstance toAppInstance(com.tibco.bw.thor.management.model.domain.AppInstance ai, String base) {
		AppInstance dto = new AppInstance();
		dto.setAppNodeName(ai.getAppNodeName());
		dto.setConfigState(ai.getConfigState());
		dto.setConfiguration(toProperties(ai.getProfileContent()));
		dto.setDeploymentStatus(ai.getDeploymentStatus());
		dto.setProfileName(AdminUtil.removeUUID(ai.getProfileName()));

		dto.setState(ai.getStatus());
		dto.setStateDetail(ai.getDeploymentStatusDetail());
		dto.setDocURL(ai.getDocURL());
		// The endpoint collection must be non-null, since toEndpoints iterates it directly.
		dto.setEndpoints(toEndpoints(ai.getEndpoints()));

		if (ai.getProfileContent() != null) {
			// The app node name goes into the query string without encoding.
			HRef href = new HRef(String.format("%s/config/content?appnode=%s", base, ai.getAppNodeName()));
			dto.setProfileContentRef(href);
		}
		return dto;
	}
	/**
	 * The runtime status must be non-null, because its state, pid, config state and uptime are all
	 * read from it.
	 */
	public static AppNode toAppNode(ApplicationNode an) {
		AppNode dto = new AppNode();
		dto.setAgentName(an.getAgentName());
		dto.setAppSpaceName(an.getAppSpaceName());
		dto.setDescription(an.getDescription());
		dto.setDomainName(an.getDomainName());
		dto.setHttpPort(an.getHttpPort());
		dto.setLogin(an.getLogin());
		dto.setName(an.getName());
		dto.setOsgiPort(an.getOsgiPort());
		// The state's text must match an AppNodeRuntimeStates constant.
		dto.setState(AppNode.AppNodeRuntimeStates.valueOf(
				an.getRuntimeStatus().getState().toString()));
		dto.setVersion(an.getVersion());
		// The raw config bytes are parsed as a properties file; null bytes leave the properties
		// null.
		dto.setProperties(toPropertiesMap(an.getConfig()));
		dto.setPid(an.getRuntimeStatus().getPid());
		dto.setConfigState(an.getRuntimeStatus().getConfigState());
		dto.setUptime(an.getRuntimeStatus().getUptime());
		return dto;
	}

	/**
	 * Unlike toProperties, this returns null for null input.
	 */
	private static Map<String, String> toPropertiesMap(byte[] config) {
		if (config == null) {
			return null;
		}
		Properties props = new Properties();
		// Properties.load on an InputStream reads the bytes as ISO 8859-1.
		try (ByteArrayInputStream bis = new ByteArrayInputStream(config);) {
			props.load(bis);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		Map<String, String> map = new HashMap<String, String>();
		Enumeration<Object> en = props.keys();
		while (en.hasMoreElements()) {
			String key = (String) en.nextElement();
			// After load, keys and values are Strings, so the cast and getProperty return the
			// loaded text.
			map.put(key, props.getProperty(key));
		}
		return map;
	}

	/**
	 * Maps only the agent name, app space name and two statuses.
	 */
	private static AppSpaceConfig toAppSpaceConfig(
			com.tibco.bw.thor.management.model.domain.AppSpaceConfig asc) {
		AppSpaceConfig dto = new AppSpaceConfig();
		dto.setAgentName(asc.getAgentName());
		dto.setAppSpaceName(asc.getAppSaceName());
		// Both statuses go through toString and must match constants of the DTO enums, or valueOf
		// throws.
		dto.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf(asc.getConfigStatus().toString()));
		dto.setStatus(com.tibco.bw.thor.admin.dto.AppSpace.AppSpaceRuntimeStatus.valueOf(asc.getStatus().toString()));
		return dto;
	}

	/**
	 * The constructor takes domain name, home and agent name in that order.
	 */
	public static DomainConfig toDomainConfig(com.tibco.bw.thor.management.model.domain.DomainConfig dc) {
		DomainConfig dconfig = new DomainConfig(dc.getDomainName(),
				dc.getHome(), dc.getAgentName());
		return dconfig;
	}

	/**
	 * Unlike the other list converters, there is no null check, so a null collection throws
	 * NullPointerException.
	 */
	private static List<com.tibco.bw.thor.admin.dto.Endpoint> toEndpoints(
			Collection<Endpoint> endpoints) {
		List<com.tibco.bw.thor.admin.dto.Endpoint> endpointlist = new ArrayList<>();
		for(Endpoint ep : endpoints){
			com.tibco.bw.thor.admin.dto.Endpoint endpoint = toEndpoint(ep);
			endpointlist.add(endpoint);		
		}
		return endpointlist;
	}

	/**
	 * One-to-one field copy; the properties value is passed through as returned.
	 */
	private static com.tibco.bw.thor.admin.dto.Endpoint toEndpoint( Endpoint ep) {
		com.tibco.bw.thor.admin.dto.Endpoint endpoint = new com.tibco.bw.thor.admin.dto.Endpoint();
		endpoint.setName(ep.getName()); 
		endpoint.setProperties(ep.getProperties()); 
		endpoint.setType(ep.getType()); 
		endpoint.setUrl(ep.getUrl()); 
		endpoint.setReverseProxyUrl(ep.getReverseProxyUrl());
		return endpoint;
	}

	/**
	 * Splits the localized message at its first colon. Text before the colon becomes the code, and
	 * the trimmed rest becomes the message.
	 */
	public static com.tibco.bw.thor.admin.dto.Error toError(BaseException be) {
		String msg = be.getLocalizedMessage();
		// The limit of 2 keeps later colons in the message. For example, "E1: bad: x" gives code
		// "E1" and message "bad: x". The code part is not trimmed.
		String[] arr = msg.split(":", 2);
		com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
		// A message with no colon sets only the message and leaves the code unset. A null message
		// would throw when split.
		if (arr.length > 1) {
			error.setCode(arr[0]);
			error.setMessage(arr[1].trim());
		} else {
			error.setMessage(arr[0].trim());
		}
		return error;
	}
	
	/**
	 * Produces text such as "TYPE [name] msg". String.valueOf turns a null entity type into
	 * "null", and no code is set.
	 */
	public static com.tibco.bw.thor.admin.dto.Error convertToError(BW6EntityException be) {
		String msg = new StringBuilder(String.valueOf(be.getBWentityType())).append(" [")
				.append(be.getBWentityName()).append("] ")
				.append(be.getErrMsg()).toString();
		com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
		error.setMessage(msg);
		return error;
	}

	/**
	 * URLEncoder applies form encoding, so "my domain" becomes "my+domain" and "/" becomes "%2F".
	 */
	public static String encode(String url) {
		try {
			return URLEncoder.encode(url, "UTF-8");
		} catch (Exception e) {
			// Instead of throwing, this returns the text "Encoding error " plus the exception, and
			// that text ends up in the link. A null input reaches this branch through a
			// NullPointerException.
			return "Encoding error " + e;
		}
	}

	/**
	 * Prints the encoded first argument. With no arguments, args[0] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) {
		System.out.println(encode(args[0]));
	}

	/**
	 * Copies the name, app space, domain and properties into a new config. The three tra property
	 * maps are replaced with fresh empty maps rather than carried over.
	 */
	public static AppNodeConfig toAppNodeConfig(
			AppNodeConfig anConf) {
		AppNodeConfig appNodeConfig = new AppNodeConfig();
		appNodeConfig.setName(anConf.getName());
		appNodeConfig.setAppSpaceName(anConf.getAppSpaceName());
		appNodeConfig.setDomainName(anConf.getDomainName());
		appNodeConfig.setProperties(anConf.getProperties());
		appNodeConfig.setAppSpaceTraFileProperties(new HashMap<String,String>());
		appNodeConfig.setDefaultTraFileProperties(new HashMap<String,String>());
		appNodeConfig.setTraFileProperties(new HashMap<String,String>());
		return appNodeConfig;
	}
	
	@SuppressWarnings("deprecation")
	public static String mapToJson(Object object) {
        // Builds a new filter provider and ObjectMapper on every call, so no mapper configuration
        // persists between calls.
        SimpleFilterProvider filterProvider = new SimpleFilterProvider();
        // With no ids registered, this default filter applies to every class annotated with
        // @JsonFilter. Since the ignore-list is empty, such classes serialize with all properties.
        // Classes without the annotation are unaffected.
        String[] ignorableFieldNames = {};
        filterProvider.setDefaultFilter(SimpleBeanPropertyFilter.serializeAllExcept(ignorableFieldNames));
       
        ObjectMapper mapper = new ObjectMapper();
        mapper.setFilterProvider(filterProvider);
        // Stays null when serialization fails, so callers receive null rather than an exception.
        String jsonResult = null;
        try {
            jsonResult = mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            // The failure is only printed to standard error.
            e.printStackTrace();
        }
        return jsonResult;
    }
	
	/**
	 * A reduced form of toApplication that needs no base, because it builds no links, instances or
	 * configuration.
	 */
	public static ApplicationStatus toApplicationStatus(com.tibco.bw.thor.management.model.domain.Application app) {
		ApplicationStatus as = new ApplicationStatus();

		as.setAppSpaceName(app.getAppSpaceName());
		as.setName(app.getName());	
		as.setDescription(app.getDescription());
		as.setDomainName(app.getDomainName());
		// Same rule as toApplication: null or "Unknown" in any case leaves the state unset.
		if (app.getStatus() != null && !app.getStatus().equalsIgnoreCase("Unknown")) {
			as.setState(ApplicationStatus.ApplicationRuntimeStates.valueOf(app.getStatus()));
		}
		as.setVersion(app.getVersion());

		return as;
	}
	
	/**
	 * Converts data in string to JsonNode
	 */
	public static JsonNode stringToJson(String data)throws Exception{
		// Parse errors are not caught here; they propagate through the declared throws Exception.
		ObjectMapper mapper = new ObjectMapper();
		JsonNode actualObj = mapper.readTree(data);
		return actualObj;
	}
}
