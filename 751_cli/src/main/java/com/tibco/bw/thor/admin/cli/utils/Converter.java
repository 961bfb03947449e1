package com.tibco.bw.thor.admin.cli.utils;

import com.tibco.bw.thor.admin.dto.Agent;
import com.tibco.bw.thor.admin.dto.AppInstance;
import com.tibco.bw.thor.admin.dto.AppNode;
import com.tibco.bw.thor.admin.dto.AppSpaceConfig;
import com.tibco.bw.thor.admin.dto.Application;
import com.tibco.bw.thor.admin.dto.Archive;
import com.tibco.bw.thor.admin.dto.Component;
import com.tibco.bw.thor.admin.dto.DomainConfig;
import com.tibco.bw.thor.admin.dto.HRef;
import com.tibco.bw.thor.admin.dto.InstalledSoftware;
import com.tibco.bw.thor.admin.dto.Machine;
import com.tibco.bw.thor.admin.dto.Reference;
import com.tibco.bw.thor.admin.dto.ReferenceBinding;
import com.tibco.bw.thor.admin.dto.Service;
import com.tibco.bw.thor.admin.dto.ServiceBinding;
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
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.Module;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.domain.RESTServiceBinding;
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
 * Only static methods are declared here and no fields, so no call depends on an earlier one.
 */
public final class Converter {
	
	public static Agent toAgent(AgentInfo info) {
		Agent agent = new Agent();
		agent.setAdminMode(info.getAdminMode());
		// Enum values are matched by exact constant name through valueOf, so a non-null state
		// string that names no constant throws IllegalArgumentException. A null config state
		// becomes InSync.
		agent.setConfigState((info.getConfigState()!=null)?Agent.AgentConfigStates.valueOf(info.getConfigState()):Agent.AgentConfigStates.InSync);
		agent.setDescription(info.getDescription());
		agent.setHttpHost(info.getHttpHost());
		agent.setHttpPort(info.getHttpPort());
		agent.setInstallationName(info.getInstallationName());
		agent.setInternalPort(info.getInternalPort());
		agent.setMachineName(info.getMachineName());
		agent.setName(info.getName());
		agent.setPid(info.getPid());
		// A null runtime state is reported as Unreachable rather than left unset.
		agent.setState((info.getState()!=null)?Agent.AgentStates.valueOf(info.getState()):Agent.AgentStates.Unreachable);
		agent.setTibcoHome(info.getTibcoHome());
		agent.setUptime(info.getUptime());
		agent.setVersion(info.getVersion());
		agent.setConfigMap(info.getConfigMap());
		return agent;
	}

	/**
	 * base is prefixed verbatim with no separator, so it must end in a slash. With base "api/" and
	 * agent "a1" the ref is "api/agents/a1". Names are inserted unencoded.
	 */
	public static Machine toMachine(com.tibco.bw.thor.management.model.domain.Machine machine, String base) {
		Machine m = new Machine();
		m.setIpAddress(machine.getIpAddress());
		m.setName(machine.getName());
		m.setOs(machine.getOS());
		m.setOsPatchLevel(machine.getOSPatchLevel());
		
		List<HRef> agentRefs = new ArrayList<HRef>();
		// A ref list is set on the DTO only when the source collection is non-null and non-empty.
		// Otherwise the setter is never called and the DTO keeps its own default. The same pattern
		// applies to the five blocks below.
		if (null != machine.getAgents() && (!machine.getAgents().isEmpty())) {
			for (AgentInfo ai : machine.getAgents()) {
				HRef href = new HRef(String.format("%sagents/%s", base, ai.getName()));
				agentRefs.add(href);
			}
			m.setAgentRefs(agentRefs);
		}
		
		List<HRef> installationRefs = new ArrayList<HRef>();
		if (null != machine.getInstallations() && (!machine.getInstallations().isEmpty())) {
			for (Installation installation: machine.getInstallations()) {
				HRef href = new HRef(String.format("%sinstallations/%s", base, installation.getName()));
				installationRefs.add(href);
			}
			m.setInstallationRefs(installationRefs);
		}
		
		List<HRef> appNodeRefs = new ArrayList<HRef>();
		if (null != machine.getAppNodes() && (!machine.getAppNodes().isEmpty())) {
			for (ApplicationNode appNode: machine.getAppNodes()) {
				// App node refs nest under their domain and app space. For domain "d", space "s"
				// and node "n" this gives "api/domains/d/appspaces/s/appnodes/n".
				HRef href = new HRef(String.format("%sdomains/%s/appspaces/%s/appnodes/%s", base, appNode.getDomainName(), appNode.getAppSpaceName(), appNode.getName()));
				appNodeRefs.add(href);
			}
			m.setAppNodeRefs(appNodeRefs);
		}
		
		List<HRef> domainRefs = new ArrayList<HRef>();
		if (null != machine.getDomains() && (!machine.getDomains().isEmpty())) {
			for (Domain domain: machine.getDomains()) {
				HRef href = new HRef(String.format("%sdomains/%s", base, domain.getName()));
				domainRefs.add(href);
			}
			m.setDomainRefs(domainRefs);
		}
		
		List<HRef> appspaceRefs = new ArrayList<HRef>();
		if (null != machine.getAppSpaces() && (!machine.getAppSpaces().isEmpty())) {
			for (AppSpace appspace: machine.getAppSpaces()) {
				HRef href = new HRef(String.format("%sdomains/%s/appspaces/%s", base, appspace.getDomainName(), appspace.getName()));
				appspaceRefs.add(href);
			}
			m.setAppSpaceRefs(appspaceRefs);
		}
		
		List<HRef> archiveRefs = new ArrayList<HRef>();
		if (null != machine.getEarFiles() && (!machine.getEarFiles().isEmpty())) {
			for (EarFile earFile : machine.getEarFiles()) {
				// Archive refs use the bare file name here, unlike toArchive, which folds a
				// non-empty directory path into the id.
				HRef href = new HRef(String.format("%sdomains/%s/archives/%s", base, earFile.getDomainName(), earFile.getFileName()));
				archiveRefs.add(href);
			}
			m.setArchiveRefs(archiveRefs);
		}
		// The status string must be non-null and must equal a MachineStatus constant name, or
		// valueOf throws.
		m.setStatus(Machine.MachineStatus.valueOf(machine.getStatus()));
		return m;
	}
	
	public static com.tibco.bw.thor.admin.dto.Installation toInstallation(Installation installation) {
		com.tibco.bw.thor.admin.dto.Installation inst = new com.tibco.bw.thor.admin.dto.Installation();
		inst.setLocation(installation.getLocation());
		inst.setName(installation.getName());
		Collection<InstalledSoftware> softwares = new ArrayList<InstalledSoftware>();
		// The installed-software collection is iterated with no null check, so the source must
		// supply a collection, possibly empty.
		for (com.tibco.bw.thor.management.model.domain.InstalledSoftware installedSoftware: installation.getInstalledSoftware()) {
			 softwares.add(toInstalledSoftware(installedSoftware));
		}
		inst.setInstalledSoftware(softwares);
		return inst;
	}
	
	public static InstalledSoftware toInstalledSoftware(
			com.tibco.bw.thor.management.model.domain.InstalledSoftware installedSoftware) {
		InstalledSoftware instSoftware = new InstalledSoftware();
		instSoftware.setBundle(installedSoftware.getBundle());
		instSoftware.setDescription(installedSoftware.getDescription());
		instSoftware.setMachineName(installedSoftware.getMachineName());
		instSoftware.setProductBuild(installedSoftware.getProductBuild());
		// The source getter is spelled getProducHFVersion; it supplies the hot-fix version.
		instSoftware.setProductHFVersion(installedSoftware.getProducHFVersion());
		instSoftware.setProductHome(installedSoftware.getProductHome());
		instSoftware.setProductName(installedSoftware.getProductName());
		instSoftware.setProductSPVersion(installedSoftware.getProductSPVersion());
		instSoftware.setProductType(installedSoftware.getProductType());
		instSoftware.setProductVersion(installedSoftware.getProductVersion());
		instSoftware.setTibcoHome(installedSoftware.getTibcoHome());
		return instSoftware;
	}

	public static com.tibco.bw.thor.admin.dto.Domain toDomain(Domain domain) {
		com.tibco.bw.thor.admin.dto.Domain d = new com.tibco.bw.thor.admin.dto.Domain();
		d.setName(domain.getName());
		d.setOwner(domain.getOwner());
		d.setDescription(domain.getDescription());
		d.setDate(domain.getDate());
		
		List<DomainConfig> configs = new ArrayList<DomainConfig>();
		// Unlike toMachine, a null or empty source here still yields an empty list on the DTO,
		// never an unset field.
		if (domain.getDomainConfigs() != null) {
			for (com.tibco.bw.thor.management.model.domain.DomainConfig dc: domain.getDomainConfigs()) {
				DomainConfig dto = Converter.toDomainConfig(dc);
				configs.add(dto);
			}
		}
		d.setConfigs(configs);
		List<com.tibco.bw.thor.admin.dto.AppSpace> appspaces = new ArrayList<com.tibco.bw.thor.admin.dto.AppSpace>();
		if (domain.getAppspaces() != null) {
			for (AppSpace as: domain.getAppspaces()) {
				com.tibco.bw.thor.admin.dto.AppSpace appspace = toAppSpace(as);
				appspaces.add(appspace);
			}
		}
		d.setAppspaces(appspaces);
		
		return d;
	}
	
	public static com.tibco.bw.thor.admin.dto.AppSpace toAppSpace(AppSpace as) {
		com.tibco.bw.thor.admin.dto.AppSpace dto = new com.tibco.bw.thor.admin.dto.AppSpace();	
		dto.setDate(as.getDate());
		dto.setDescription(as.getDescription());
		dto.setDomainName(as.getDomainName());
		dto.setElastic(as.isElastic());
		dto.setMinNodes(as.getMinNodes());
		dto.setName(as.getName());
		dto.setOwner(as.getOwner());
		dto.setVersion(as.getVersion());
		// The runtime status string must name an AppSpaceRuntimeStatus constant exactly.
		dto.setStatus(com.tibco.bw.thor.admin.dto.AppSpace.AppSpaceRuntimeStatus.valueOf(as.getStatus()));
		// The config map is dereferenced below without a null check, so the source must always
		// return a map. Either of the two keys may be absent.
		Map<String, Properties> configmap = as.getConfigMap();
				
		Map<String, Object> properties = new HashMap<String, Object>();
		dto.setProperties(properties);
		
		// Properties.keys() enumerates only entries stored directly in this object, not any
		// defaults table. Values are copied as raw Objects with get, so non-String values survive.
		Properties props = configmap.get("appspace.config.ini.props");
		if (props!=null) {
		    for (Enumeration<Object> en = props.keys();en.hasMoreElements();) {
		        String key = (String) en.nextElement();
		        properties.put(key, props.get(key));
		    }
		}
		Map<String, String> traproperties = new HashMap<String, String>();
		dto.setTraFileProperties(traproperties);
		
		// TRA values go through getProperty, which yields null for any entry whose value is not a
		// String. This map is therefore String to String.
		props = configmap.get("appspace.tra.props");
		if (props!=null) {
		    for (Enumeration<Object> en = props.keys();en.hasMoreElements();) {
		        String key = (String) en.nextElement();
		        traproperties.put(key,props.getProperty(key) ); 
		    }
		}
		
		List<com.tibco.bw.thor.admin.dto.AppSpaceConfig> dtos = new ArrayList<com.tibco.bw.thor.admin.dto.AppSpaceConfig>();
		dto.setAppSpaceConfigs(dtos);
		
		if (as.getAppspaceConfigs() != null) {
			for (com.tibco.bw.thor.management.model.domain.AppSpaceConfig asc: as.getAppspaceConfigs()) {
				com.tibco.bw.thor.admin.dto.AppSpaceConfig dasc = toAppSpaceConfig(asc);
				dtos.add(dasc);
			}
		}
		
		List<com.tibco.bw.thor.admin.dto.AppNode> nodes = new ArrayList<com.tibco.bw.thor.admin.dto.AppNode>();
		dto.setAppNodes(nodes);	
		
		if (as.getAppNodes() != null) {
			for (com.tibco.bw.thor.management.model.domain.ApplicationNode an: as.getAppNodes()) {
				com.tibco.bw.thor.admin.dto.AppNode node = toAppNode(an);
				nodes.add(node);
			}
		}
		 
		List<com.tibco.bw.thor.admin.dto.Application> apps = new ArrayList<com.tibco.bw.thor.admin.dto.Application>();
		dto.setApplications(apps);
		
		if (as.getApplications() != null) {
			for (com.tibco.bw.thor.management.model.domain.Application app: as.getApplications()) {
				com.tibco.bw.thor.admin.dto.Application appl = toApplication(app);
				apps.add(appl);
			}
		} 
		
		return dto;
	}
	
	/**
	 * A null input collection yields an empty collection rather than null. The other list
	 * converters follow the same rule.
	 */
	public static Collection<com.tibco.bw.thor.admin.dto.Module> toModules(Collection<Module> mods) {
		Collection<com.tibco.bw.thor.admin.dto.Module> modules = new ArrayList<com.tibco.bw.thor.admin.dto.Module>();
		if (mods != null) {
			for (Module m: mods) {
				modules.add(toModule(m));
			}
		}
		return modules;
	}
	
	public static com.tibco.bw.thor.admin.dto.Module toModule(Module m) {
		com.tibco.bw.thor.admin.dto.Module module = new com.tibco.bw.thor.admin.dto.Module();
		module.setDescription(m.getDescription());
		module.setName(m.getName());
		module.setTypes(m.getTypes());
		module.setVersion(m.getVersion());
		return module;
	}
	
	/**
	 * Builds the archive DTO and its ref. Folder entries get a browse ref, while files get a ref
	 * whose id encodes the directory path.
	 */
	public static Archive toArchive(com.tibco.bw.thor.management.model.domain.EarFile ear) {
		Archive a = new Archive();
		a.setName(ear.getFileName());
		a.setPath(ear.getEarFilePath());
		a.setType(ear.getEntryType());
		a.setAppName(ear.getAppName());
		a.setAppVersion(ear.getAppVersion());
		a.setDescription(ear.getDescription());
		a.setDomainName(ear.getDomainName());
		a.setCategory(ear.getCategory());
		a.setSize(ear.getSize());
		a.setUploadedTime(ear.getUploadedTime());
		a.setUserUploaded(ear.geUserUploaded());
		a.setModules(toModules(ear.getModules()));
		// Components are copied field by field, but their services and references are passed
		// through unconverted. The archive's own services and references are converted into DTOs.
		a.setComponents(toComponents(ear.getComponents()));
		a.setProcesses(toProcesses(ear.getProcesses()));
		a.setServices(toServices(ear.getServices()));
		a.setReferences(toReferences(ear.getReferences()));
		a.setProfileNames(ear.getProfileNames());
		// The entry type is compared case-insensitively with the Folder constant's text, so
		// getEntryType must be non-null. The empty first format argument makes every ref relative.
		if (ear.getEntryType().equalsIgnoreCase(EarFile.EarFileEntryType.Folder.toString())){
			// For domain "d" and path "lib/x" the ref is "browse/archives?domain=d&path=lib/x".
			// The query values are not encoded.
			HRef ref = new HRef(String.format("%sbrowse/archives?domain=%s&path=%s", "", ear.getDomainName(), ear.getEarFilePath()));
			a.setArchivesRef(ref);
		} else {
			HRef ref = null;
			// An empty path means the archive sits at the domain root, so the file name alone is
			// the id, for example "domains/d/archives/app.ear".
			if (ear.getEarFilePath().equalsIgnoreCase("")) {
				ref = new HRef(String.format("%sdomains/%s/archives/%s", "", ear.getDomainName(), ear.getFileName()));
			} else {
				// Only the first slash becomes a colon, because replaceFirst replaces one regex
				// match. Path "a/b/c" with file "x.ear" gives id "a:b/c:x.ear".
				String archiveId = ear.getEarFilePath().replaceFirst("/", ":")+":"+ear.getFileName();
				ref = new HRef(String.format("%sdomains/%s/archives/%s", "", ear.getDomainName(), archiveId));
			}
			a.setArchivesRef(ref);
		}
		return a;
	}

	private static Collection<com.tibco.bw.thor.admin.dto.Process> toProcesses(
			Collection<BWProcess> processes) {
		Collection<com.tibco.bw.thor.admin.dto.Process> procs = new ArrayList<com.tibco.bw.thor.admin.dto.Process>();
		if (processes != null) {
			for (BWProcess bwp: processes) {
				procs.add(toProcess(bwp));
			}
		}
		return procs;
	}

	private static com.tibco.bw.thor.admin.dto.Process toProcess(BWProcess bwp) {
		com.tibco.bw.thor.admin.dto.Process p = new com.tibco.bw.thor.admin.dto.Process();
		p.setModuleName(bwp.getModuleName());
		p.setName(bwp.getName());
		p.setSource(bwp.getSource());
		// Process references go through the same toReferences used for archive-level references,
		// so both produce identical Reference DTOs.
		p.setReferences(toReferences(bwp.getReferences()));
		return p;
	}

	private static Collection<Component> toComponents(
			Collection<BWComponent> components) {
		Collection<Component> comps = new ArrayList<Component>();
		if (components != null) {
			for (BWComponent bwc: components) {
				comps.add(toComponent(bwc));
			}
		}
		return comps;
	}

	public static Component toComponent(BWComponent comp) {
		Component c = new Component();
		c.setModuleName(comp.getModuleName());
		c.setName(comp.getName());
		c.setProcessName(comp.getProcessName());
		c.setServices(comp.getServices());
		c.setReferences(comp.getReferences());
		return c;
	}

	private static Collection<Service> toServices(
			Collection<BWService> services) {
		Collection<Service> svcs = new ArrayList<Service>();
		if (services != null) {
			for (BWService s: services) {
				svcs.add(toService(s));
			}
		}
		return svcs;
	}

	private static Service toService(BWService svc) {
		// Bindings are converted first because Service takes them in its constructor rather than
		// through a setter.
		Collection<ServiceBinding> bindings = toServiceBindings(svc.getBindings());
		Service s = new Service(bindings);
		s.setModuleName(svc.getModuleName());
		s.setName(svc.getName());
		s.setWsdlInterface(svc.getWsdlInterface());
		return s;
	}

	private static Collection<ServiceBinding> toServiceBindings(
			Collection<BWServiceBinding> bindings) {
		Collection<ServiceBinding> sbs = new ArrayList<ServiceBinding>();
		if (bindings != null) {
			for (BWServiceBinding bwsb: bindings) {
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
		// The binding's connector is exposed on the DTO as its resource.
		sb.setResource(bwsb.getConnector());
		sb.setServiceName(bwsb.getServiceName());
		// Only SOAP bindings carry attachment style and SOAP version, and only REST bindings carry
		// path and doc base path. Any other binding subtype leaves all four unset.
		if (bwsb instanceof Axis2SoapServiceBinding) {
			sb.setAttachmentStyle(((Axis2SoapServiceBinding) bwsb).getAttachmentStyle());
			sb.setSoapVersion(((Axis2SoapServiceBinding) bwsb).getSoapVersion());
		} else if (bwsb instanceof RESTServiceBinding) {
			sb.setPath(((RESTServiceBinding) bwsb).getPath());
			sb.setDocBasePath(((RESTServiceBinding) bwsb).getDocBasePath());
		}
		return sb;
	}

	public static Collection<Reference> toReferences(
			Collection<BWReference> bwrefs) {
		Collection<Reference> refs = new ArrayList<Reference>();
		if (bwrefs != null) {
			for (BWReference bwr: bwrefs) {
				refs .add(toReference(bwr));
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

	public static ReferenceBinding toReferenceBinding(
			BWReferenceBinding bwrb) {
		// A reference without a binding maps to a null binding rather than an empty one.
		if (bwrb == null)
			return null;
		ReferenceBinding rb = new ReferenceBinding();
		
		rb.setName(bwrb.getName());
		rb.setTransportType(bwrb.getTransportType());
		rb.setComponentName(bwrb.getComponentName());
		rb.setReferenceName(bwrb.getReferenceName());
		rb.setResource(bwrb.getResource());
		// Unlike service bindings, no REST-specific branch exists here; only the SOAP subtype adds
		// extra fields.
		if (bwrb instanceof Axis2SoapReferenceBinding) {
			rb.setAttachmentStyle(((Axis2SoapReferenceBinding) bwrb).getAttachmentStyle());
			rb.setSoapVersion(((Axis2SoapReferenceBinding) bwrb).getSoapVersion());
		}
 		return rb;
	}

	public static List<com.tibco.bw.thor.admin.dto.Property> toProperties(
			Collection<Property> props) {
		List<com.tibco.bw.thor.admin.dto.Property> properties = new ArrayList<com.tibco.bw.thor.admin.dto.Property>();
		if (props != null) {
			for (Property p: props) {
				properties.add(toProperty(p));
			}
		}
		return properties;
	}
	
	private static com.tibco.bw.thor.admin.dto.Property toProperty(Property p)
	{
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
	 * Maps an application and each of its instances. All refs are relative paths built from
	 * domain, app space, name and version.
	 */
	public static com.tibco.bw.thor.admin.dto.Application toApplication(com.tibco.bw.thor.management.model.domain.Application app)
	{
		com.tibco.bw.thor.admin.dto.Application dto = new com.tibco.bw.thor.admin.dto.Application();
		dto.setAppSpaceName(app.getAppSpaceName());
		// With no profile content the configuration is left unset and, further down, no
		// profile-content ref is made.
		if (app.getProfileContent() != null) {
			dto.setConfiguration(toProperties(app.getProfileContent()));
		}
		// The deployment status enum is bridged by its text, so both enums must share constant
		// names.
		dto.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(app.getDeploymentStatus().toString()));
		if (app.getDeploymentStatusDetail()!=null) {
			// The detail list is copied into a fresh ArrayList, so later changes to the source
			// list do not reach the DTO.
			dto.setDeploymentStatusDetail(new ArrayList<String>(app.getDeploymentStatusDetail()));
		}
		dto.setDescription(app.getDescription());
		dto.setDomainName(app.getDomainName());
		dto.setArchiveName(app.getEarFileName());
		dto.setArchivePath(app.getEarFilePath());

		// Same archive-id scheme as toArchive: an empty path uses the file name alone, otherwise
		// the first slash becomes a colon and ":file" is appended.
		if ("".equalsIgnoreCase(app.getEarFilePath())){
			dto.setArchiveRef(new HRef(String.format("%sdomains/%s/archives/%s", "", app.getDomainName(), app.getEarFileName())));

		} else {
			String archiveId = app.getEarFilePath().replaceFirst("/", ":")+":"+app.getEarFileName();
			dto.setArchiveRef(new HRef(String.format("%sdomains/%s/archives/%s", "", app.getDomainName(), archiveId)));
		}
		if (app.getProfileContent()!=null) {
			HRef href = new HRef(String.format("%sdomains/%s/appspaces/%s/applications/%s/%s/config/content", "", app.getDomainName(), app.getAppSpaceName(), app.getName(), app.getVersion()));
			dto.setProfileContentRef(href);
		}
		
		dto.setName(app.getName());
		dto.setProfileName(app.getProfileName());
		if (app.getStatus() != null && !"Unknown".equalsIgnoreCase(app.getStatus())) {
		    // Any status other than null or "Unknown" must match an ApplicationRuntimeStates name
		    // exactly, because valueOf is case-sensitive even though the "Unknown" check is not.
		    dto.setState(Application.ApplicationRuntimeStates.valueOf(app.getStatus()));
            
		} else {
		  dto.setState(Application.ApplicationRuntimeStates.Stopped); // missing or Unknown status is shown as Stopped
		}
		dto.setVersion(app.getVersion());
		List<com.tibco.bw.thor.admin.dto.AppInstance> ais = new ArrayList<com.tibco.bw.thor.admin.dto.AppInstance>();
		// getAppInstances is iterated with no null check. Every instance gets the same base URL,
		// which is also the application's own ref below.
		for (com.tibco.bw.thor.management.model.domain.AppInstance ai: app.getAppInstances()) {
			// For domain "d", space "s", app "app" and version "1.0" this is
			// "domains/d/appspaces/s/applications/app/1.0".
			String appBaseURL = String.format("%sdomains/%s/appspaces/%s/applications/%s/%s", "", app.getDomainName(), app.getAppSpaceName(), app.getName(), app.getVersion());
			com.tibco.bw.thor.admin.dto.AppInstance aiDTO = Converter.toAppInstance(ai, appBaseURL);
			ais.add(aiDTO);
		}
		dto.setAppInstances(ais);
		dto.setRef(new HRef(String.format("%sdomains/%s/appspaces/%s/applications/%s/%s", "", app.getDomainName(), app.getAppSpaceName(), app.getName(), app.getVersion())));
		return dto;
	}

	public static AppInstance toAppInstance(
			com.tibco.bw.thor.management.model.domain.AppInstance ai, String base) {
		AppInstance dto = new AppInstance();
		dto.setAppNodeName(ai.getAppNodeName());
		dto.setConfigState(ai.getConfigState());
		// toProperties tolerates null, so an instance without profile content still gets an empty
		// configuration list. Only the ref below is skipped.
		dto.setConfiguration(toProperties(ai.getProfileContent()));
		dto.setDeploymentStatus(ai.getDeploymentStatus());
		dto.setProfileName(ai.getProfileName());
		dto.setState(ai.getStatus());
		dto.setStateDetail(ai.getDeploymentStatusDetail());
		if (ai.getProfileContent()!=null) {
			// The base has no trailing slash, so one is added. With the base from toApplication
			// and node "n1" this gives ".../applications/app/1.0/config/content?appnode=n1".
			HRef href = new HRef(String.format("%s/config/content?appnode=%s", base, ai.getAppNodeName()));
			dto.setProfileContentRef(href);
		}
		return dto;
	}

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
		// getRuntimeStatus is dereferenced four times with no null check, so every node must carry
		// a runtime status. Its state is bridged to the DTO enum by name.
		dto.setState(AppNode.AppNodeRuntimeStates.valueOf(an.getRuntimeStatus().getState().toString()));
		dto.setVersion(an.getVersion());
		// The raw config bytes are parsed as a properties file, and a null config leaves the
		// properties null.
		dto.setProperties(toPropertiesMap(an.getConfig()));
		dto.setPid(an.getRuntimeStatus().getPid());
		dto.setConfigState(an.getRuntimeStatus().getConfigState());
		dto.setUptime(an.getRuntimeStatus().getUptime());
		return dto;
	}

	/**
	 * Parses bytes in properties-file format. Properties.load on a byte stream decodes as
	 * ISO-8859-1, so other encodings need escapes in the bytes.
	 */
	private static Map<String, String> toPropertiesMap(byte[] config)  {
		if (config == null)
			return null;
		Properties props = new Properties();
		// A config that does not load throws. Otherwise the result is a map, possibly empty,
		// and never null.
		try (ByteArrayInputStream bis = new ByteArrayInputStream(config)){
			props.load(bis);
		} catch (Exception e1) {
			throw new IllegalArgumentException(e1);
		}
		Map<String, String> map = new HashMap<String, String>();
		for (Enumeration<Object> en = props.keys();en.hasMoreElements();) {
			String key = (String) en.nextElement();
			map.put(key, props.getProperty(key));
		}
		return map;
	}
	
	private static AppSpaceConfig toAppSpaceConfig(
			com.tibco.bw.thor.management.model.domain.AppSpaceConfig asc) {
		AppSpaceConfig dto = new AppSpaceConfig();
		dto.setAgentName(asc.getAgentName());
		// The source getter is spelled getAppSaceName; it supplies the app space name.
		dto.setAppSpaceName(asc.getAppSaceName());
		// Both status enums are bridged by constant name, so the source statuses must be non-null.
		dto.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf(asc.getConfigStatus().toString()));
		dto.setStatus(com.tibco.bw.thor.admin.dto.AppSpace.AppSpaceRuntimeStatus.valueOf(asc.getStatus().toString()));
		return dto;
	}

	public static DomainConfig toDomainConfig(com.tibco.bw.thor.management.model.domain.DomainConfig dc) {
		// The constructor's argument order is domain name, home, then agent name.
		DomainConfig dconfig = new DomainConfig(dc.getDomainName(), dc.getHome(), dc.getAgentName());
		return dconfig;
		
	}
	
	public static com.tibco.bw.thor.admin.dto.Error toError(BaseException be) {
		String msg = be.getLocalizedMessage();
		// The limit of 2 splits only at the first colon, so colons in the message text survive.
		// "E-100: Not found: x" gives code "E-100" and message "Not found: x".
		String[] arr = msg.split(":", 2);
		com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
		if (arr.length > 1) {
			// The code is kept untrimmed, while the message is trimmed. A message with no colon
			// sets only the message and leaves the code unset.
			error.setCode(arr[0]);
			error.setMessage(arr[1].trim());
		} else {
			error.setMessage(arr[0].trim());
		}
		return error;
	}

	public static String encode(String url) {
		try {
			// Uses form encoding, so a space becomes "+" and a slash becomes "%2F".
			return URLEncoder.encode(url, "UTF-8");
		} catch (Exception e) {
			// On failure the method returns descriptive text instead of throwing, so the caller
			// always receives a String.
			return "Encoding error "+e;
		}
	}

    public static void main(String[] args) {
        // Needs at least one command-line argument; with none, args[0] throws
        // ArrayIndexOutOfBoundsException.
        System.out.println(Converter.encode(args[0]));
    }
}
