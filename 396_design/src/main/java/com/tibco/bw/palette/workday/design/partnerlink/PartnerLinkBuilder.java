/*
 * Builds and wires up the BPEL partner link that an invoke activity uses for a WSDL port type
 * picked in a wrapper property section. setPartnerLink is the main entry: it resolves the port
 * type through the project indexer and reuses a partner link whose partner role has the same port
 * type local name. Otherwise it obtains a role (an inline role or a wsdlx role) and creates a new
 * link. It then gives the new link a SOAP reference binding with an endpoint substitution
 * property, an HTTP client resource name and a policy set, and finally selects the operation. The
 * remaining public methods adjust an already built binding: endpoint URI, HTTP client name, and
 * host and port of the shared HTTP client's TCP details.
 */
package com.tibco.bw.palette.workday.design.partnerlink;

import com.tibco.amf.sca.model.componenttype.BaseReference;
import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.ComponentTypePackage;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsFactory;
import com.tibco.bw.binding.design.base.BindingService;
import com.tibco.bw.binding.design.base.BindingTypeActivator;
import com.tibco.bw.binding.design.base.binding.BindingTypeFactory;
import com.tibco.bw.binding.design.base.util.BindingUtil;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.impl.HttpTransportConfigurationImpl;
import com.tibco.bw.binding.soap.model.axis2.impl.SOAPReferenceBindingImpl;
import com.tibco.bw.core.design.common.DesignCommonPlugin;
import com.tibco.bw.core.design.common.field.PartnerLinkFieldImpl;
import com.tibco.bw.core.design.resource.builder.BWBindingHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder;
import com.tibco.bw.core.design.resource.builder.WsdlxBuilder;
import com.tibco.bw.core.design.resource.util.BWModuleDependencyHandler;
import com.tibco.bw.core.design.resource.util.ProductSpecific;
import com.tibco.bw.core.design.resource.wc.indexprovider.BWIndexerItem;
import com.tibco.bw.core.design.resource.wc.indexprovider.BWIndexerItemHelper;
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.core.palette.bpel.design.invoke.InvokeGeneralPropertySection;
import com.tibco.bw.design.field.PartnerLinkField;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.workday.design.utils.PolicyUtils;
import com.tibco.bw.palette.workday.design.utils.Utils;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.CustomBWProcessBuilder;
import com.tibco.bw.palette.workday.design.wrapperinvoke.WrapperInvokeGeneralSection;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.impl.HttpClientConfigurationImpl;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.impl.TcpClientConfigurationImpl;
import com.tibco.bx.bpelExtension.extensions.ReferenceBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.internal.IndexerItemHelper;
import com.tibco.zion.common.util.EditingDomainUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

public class PartnerLinkBuilder {
	
	/**
	 * Shared entry point; the class keeps no fields of its own, so every result depends only on
	 * the arguments and the models they reach.
	 */
	public static PartnerLinkBuilder INSTANCE = new PartnerLinkBuilder();
	
	/**
	 * Loads the file into a fresh resource set, outside the workspace editing domain, and returns
	 * only the first port type it defines. A load failure is passed on as an IllegalStateException.
	 */
	public PortType getPortType(String portTypeFilePath){
		ResourceSet resSet = new ResourceSetImpl();
		URI uri = URI.createFileURI(portTypeFilePath);
		WSDLResourceImpl res = (WSDLResourceImpl) resSet.createResource(uri);
		try {
			res.load(null);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load WSDL: " + portTypeFilePath, e);
		}
		Definition defn = res.getDefinition();
		PortType portType = defn.getEPortTypes().get(0);	
		return portType;
	}
	
	/**
	 * Unlike the one-argument overload, this resolves the file inside the project and takes the
	 * port type from the workspace editing domain, so the result belongs to the live model. The
	 * first indexer item whose name equals portTypeName exactly is used. Null is returned when the
	 * file can't be found or no item matches.
	 */
	public PortType getPortType(String portTypeFilePath, IProject project, String portTypeName){
		IFile wsdlFile = Utils.getWdslFileWithEclipsePlatformFilePath(project, portTypeFilePath);
		if (wsdlFile == null){
			return null;
		}
		BWIndexerItem[] portTypeIndexerItems = BWIndexerItemHelper.INSTANCE.getPortTypeIndexerItems(wsdlFile, true);
		BWIndexerItem theIndexerItem = null;
		for(BWIndexerItem item: portTypeIndexerItems){
			if (item.getName().equals(portTypeName)){
				theIndexerItem = item;
				break;
			}
		}
		if (theIndexerItem == null){
			return null;
		}
		EObject portTypeEObject =  IndexerItemHelper.INSTANCE.getEObject(theIndexerItem, XpdResourcesPlugin.getDefault().getEditingDomain());
		return (PortType)portTypeEObject;
	}
	
	/**
	 * Returns null, so no role is built, when the port type's project can't be determined or when
	 * the dependency handler, given the shell, reports false for the dependency between the
	 * process's module project and that project. Which of the two building strategies runs depends
	 * on whether the product supports "INTERNAL_PLT".
	 */
	private Role findRole(EObject portTypeEObject, Shell shell, EObject emf){
		Role role = null;
		Process newProcess = BWProcessHelper.INSTANCE.getProcess(emf);
		TransactionalEditingDomain domain = null;
		IFile file  = WorkspaceSynchronizer.getFile(newProcess.eResource());
		final  IProject moduleProject = file.getProject();
		final PortType portType = (PortType) portTypeEObject;
		final IProject pjctSrc = BWResourceUtil.getProject(portTypeEObject);
		if(null != pjctSrc) {
			BWModuleDependencyHandler moduleHanlder = new BWModuleDependencyHandler(shell,moduleProject,pjctSrc);
			if(moduleHanlder.ensureDepencency()) {
				Process candidate = newProcess;
				// The working copy's root Process, when present, is preferred over the process
				// reached from emf, so the role is looked up and built on the model being edited.
				if (ProductSpecific.INSTANCE.supports("INTERNAL_PLT")) {
					WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
					if (null != workingCopy) {
						EObject rootElement = workingCopy.getRootElement();
						if (rootElement instanceof Process) {
							candidate = (Process) rootElement;
						}
					}
					if (candidate != null) {
						// An inline role already defined in the process for this port type is
						// reused before a new one is built.
						role = BWProcessInlineWsdlBuilder.INSTANCE.getSingleInlineRole(candidate, portType);
				        if (role == null) {
				            domain = EditingDomainUtil.INSTANCE.getEditingDomain(candidate);

				            if (domain != null) {
				            	final Process finalProcess = candidate;
				                final Role[] roles = new Role[1];

				                // Building the inline role changes the process, so it runs as a
				                // RecordingCommand on the process's editing domain. The anonymous
				                // class can only capture final variables, so the role is passed
				                // out through the one-element array. With no domain, role stays
				                // null.
				                Command cmd = new RecordingCommand(domain) {
				                    public void doExecute() {
				                        roles[0] = BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(finalProcess, null, portType);
				                    }
				                };
				                domain.getCommandStack().execute(cmd);
				                role = roles[0];
				            }
				        }
					}
				}
			   else {
					// In this branch the role comes from a wsdlx build. It is taken only on an OK
					// status; a non-OK status is logged and a null status leaves role null.
					WsdlxBuilder wsdlxBuilder = new WsdlxBuilder(portType);
					IStatus status = wsdlxBuilder.build();
					if (status != null) {
						if (status.isOK()) {
							role = wsdlxBuilder.getRole();
						}
						else {
							DesignCommonPlugin.getDefault().getLog().log(status);
						}
					}
				}
			}
		}
		return role;
	}
	

	/**
	 * Takes the first entry of the role's port type operations. Null is returned when the role or
	 * its port type is missing, the list is empty, or that first entry is not an Operation.
	 */
	public Operation getFirstOperation(PartnerLink partnerLink, Role role){
		if (role == null){
			return null;
		}
		org.eclipse.wst.wsdl.PortType wsdlPortType = role.getPortType();
		if (wsdlPortType == null){
			return null;
		}
		EList eOperations = wsdlPortType.getEOperations();
		if (eOperations.isEmpty()){
			return null;
		}

		Object obj = eOperations.get(0);
		if (obj instanceof Operation){
			return (Operation)obj;
		}
		return null;
	}
	
	/**
	 * Linear search that returns the first operation whose name equals operationName exactly. A
	 * null role, a null name, a missing port type or no match all give null.
	 */
	private Operation findOperation(PartnerLink partnerLink, Role role, String operationName){
		if (role == null){
			return null;
		}
		if (operationName == null){
			return null; 
		}
		org.eclipse.wst.wsdl.PortType wsdlPortType = role.getPortType();
		if (wsdlPortType == null){
			return null;
		}
		EList eOperations = wsdlPortType.getEOperations();
		if (eOperations.isEmpty()){
			return null;
		}

		for (int i=0; i<eOperations.size(); i++){
			Object obj = eOperations.get(i);
			if (obj instanceof Operation){
				Operation operation = (Operation)obj;
				if (operation.getName().equals(operationName)){
					return operation;
				}
			}
		}
		return null;
	}
	
	private PartnerLink createPartnerLink(Process newProcess, Role role){
		PartnerLink partnerLink =
		BWProcessBuilder.INSTANCE.createPartnerLink(newProcess, role, false);
		return partnerLink;
	}
	
	/**
	 * No break after a match, so when several links share the port type local name, the last one
	 * in the list wins. Namespaces are not compared. Links without a partner role are passed over
	 * untouched.
	 */
	private PartnerLink findPartnerLink(Process newProcess, String portTypeName){
		PartnerLink theCandidate = null;
		PartnerLinks partnerLinks = newProcess.getPartnerLinks();
		if (partnerLinks == null){
			return null;
		}
		EList children = partnerLinks.getChildren();
		for (int i=0; i<children.size(); i++){
			PartnerLink pl = (PartnerLink)children.get(i);
			Role partnerRole = pl.getPartnerRole();
			if (partnerRole != null){
				org.eclipse.wst.wsdl.PortType portType = partnerRole.getPortType();
				if (portType != null){
					QName portTypeQname = portType.getQName();
					String plPortTypeName = portTypeQname.getLocalPart();
					if (plPortTypeName.equals(portTypeName)){
						theCandidate = pl;
					}
				}
				else{
					// partner links with an unresolved port type are dropped
					String plName = pl.getName();
					// Removing shifts the following children down by one, so i is stepped back and
					// the loop revisits the same index. Example: removing index 2 of 5 moves the
					// former index 3 to 2; i-- then i++ checks index 2 again.
					if ((plName != null) && plName.contains("Port")){
						children.remove(i);
						i--;
					}
				}
			}
		}
		return theCandidate;
	}

	/**
	 * emf must be an Invoke, as it is cast without a check. The invoke's current link is returned
	 * only when its partner role's port type local name equals portTypeName; any missing piece
	 * gives null.
	 */
	public PartnerLink getPartnerLink(EObject emf, String portTypeName){
		PartnerLink pl = ((Invoke)emf).getPartnerLink();
		if (pl == null){
			return null;
		}
		Role partnerRole = pl.getPartnerRole();
		if (partnerRole == null){
			return null;
		}
		org.eclipse.wst.wsdl.PortType portType = partnerRole.getPortType();
		if (portType != null && portType.getQName().getLocalPart().equals(portTypeName)){
			return pl;
		}
		return null;
	}
	
	/**
	 * Returns null without touching the process when the port type can't be resolved or the
	 * section can't be found. An existing link for the port type is looked up before any role is
	 * built, so repeated calls reuse one link. A new link gets the full binding setup. An existing
	 * one is only filled in where its HTTP client or policy set is missing.
	 */
	public PartnerLink setPartnerLink(WrapperInvokeGeneralSection wrapperInvokeGeneralSection, String WSDLfURL, String portTypeName, String operationName){
		PartnerLink pl = null;
		EObject emf = wrapperInvokeGeneralSection.getInput();
		IProject currentProject = CustomBWProcessBuilder.INSTANCE.getCurrentProject(emf);
		PortType portTypeEObject = getPortType(WSDLfURL, currentProject, portTypeName);
		if (portTypeEObject == null){
			return null;
		}
		InvokeGeneralPropertySection invokeGeneralPropertySection = MappingInvokeGeneralBuilder.INSTANCE.getInvokeGeneralPropertySection(wrapperInvokeGeneralSection);
		if (invokeGeneralPropertySection == null){
			return null;
		}
		Process newProcess = BWProcessHelper.INSTANCE.getProcess(emf);
		pl = findPartnerLink(newProcess, portTypeName);
		PartnerLinkField plField = MappingInvokeGeneralBuilder.INSTANCE.getPartnerLinkField(invokeGeneralPropertySection);
		if (pl == null){
			// The shell comes from the partner link field so that findRole can hand it to the
			// dependency handler.
			Shell shell = plField.getShell();
			Role role = findRole(portTypeEObject, shell, emf);
			pl = createPartnerLink(newProcess, role);
			configurePartnerLink(pl, emf);
		}
		else{
			updateExistingLink(pl, emf);
		}
		// The operation is set in both branches, after the binding work, using the link's partner
		// role.
		setOperation(pl, operationName, plField);
		return pl;
	}
	
	public void setOperation(String operationName, WrapperInvokeGeneralSection wrapperInvokeGeneralSection){
		EObject emf = wrapperInvokeGeneralSection.getInput();
		if (!(emf instanceof Invoke)){
			return;
		}
		Invoke invoke = (Invoke)emf;
		PartnerLink pl = invoke.getPartnerLink();
		if (pl == null){
			return;
		}
		InvokeGeneralPropertySection invokeGeneralPropertySection = MappingInvokeGeneralBuilder.INSTANCE.getInvokeGeneralPropertySection(wrapperInvokeGeneralSection);
		if (invokeGeneralPropertySection == null){
			return;
		}
	}
	
	/**
	 * Nothing is set when the link has no partner role. If operationName is not found, the null
	 * operation is still passed on. plField must really be a PartnerLinkFieldImpl, as the cast
	 * through Object would throw otherwise.
	 */
	public void setOperation(PartnerLink pl, String operationName, PartnerLinkField plField){
		Role role = pl.getPartnerRole();
		if (role == null){
			return;
		}
		Operation operation = findOperation(pl, role, operationName);
		MappingInvokeGeneralBuilder.INSTANCE.setOperation((PartnerLinkFieldImpl)(Object)plField, pl, operation);
	}
	

	/**
	 * Records the endpoint in two places. A substitution binding pairing propay with value is
	 * added directly to the transport configuration. A Property whose name is value and whose
	 * simple value is propay is added to the binding adjunct. Only the second goes through an
	 * AddCommand on emf's editing domain command stack.
	 */
	private void addEndpointProperty(EObject emf,  HttpTransportConfiguration configuration, SOAPReferenceBindingImpl bdg, String propay, String value){
		SubstitutionBinding binding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		final String propName = propay;
		final  String template = value;
        binding.setPropName(propName);
        binding.setTemplate(template);
        configuration.getSubstitutionBindings().add(binding);
		BindingAdjunct bdgAdjunct  = BindingUtil.getBindingAdjunctFor(bdg);
		final  Property property = SCAExtensionsFactory.INSTANCE.createProperty();
		property.setName(template);
		property.setSimpleValue(propName);
		
		TransactionalEditingDomain domain = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(emf);
		 Command cmdCreateProperty = AddCommand.create(
				 domain, bdgAdjunct, ComponentTypePackage.eINSTANCE.getBindingAdjunct_Properties(), property);
		 domain.getCommandStack().execute(cmdCreateProperty);
	
	}
	
	
	/**
	 * The steps run in order: mark the link private, drop its reference wire, create the default
	 * reference binding, update the element, then read that binding back to reach its reference.
	 * Any exception while adding the SOAP binding is printed and swallowed, which can leave the
	 * link with a reference but without the endpoint, client or policy settings.
	 */
	private void configurePartnerLink(PartnerLink pl, EObject emf) {
		BWProcessBuilder.INSTANCE.setPartnerLinkPrivate(pl, true);
		BWProcessBuilder.INSTANCE.deleteReferenceWire(pl);
		BWBindingHelper.INSTANCE.createDefaultReferenceBinding(pl);
		pl.updateElement();
		ReferenceBinding refBdg = BWProcessHelper.INSTANCE.getReferenceBinding(pl);
		BWBaseBinding bwd = (BWBaseBinding) refBdg.getBinding().get(0);		
		BaseReference bwRef = bwd.getReferenceBinding();
		String	bindingName = "bw.soap";
		
		BindingUtil.setAdditionalBindingConfiguration(bwRef, null, true, null);
		
		// Create a new SoapReference binding
		BindingService bindingService = BindingTypeActivator.getDefault().getBindingService();

		if (bwRef instanceof BaseReference) {			
			BindingUtil.setAdditionalBindingConfiguration(bwRef, null, false, null);
															
			try{
				
				String defaultBindingName = bindingService.getFactoryFor(bindingName).getDefaultInstanceName(BindingTypeFactory.EndpointType.REFERENCE);
				// The unique name is computed from the factory's default instance name before the
				// new binding is added, and applied to the binding afterwards.
				String newName = Utils.getUniqueBindingName(bwRef, defaultBindingName );
				
				Binding newBdg = bindingService.addBinding(bwRef, bindingName, null, null);
					
				// Endpoint property, HTTP client and policy are set only when the added binding
				// turns out to be a SOAP reference binding.
				if(newBdg instanceof SOAPReferenceBindingImpl){
					SOAPReferenceBindingImpl bdg = (SOAPReferenceBindingImpl) newBdg;
					bdg.setName(newName);
					HttpTransportConfiguration  httpTransportConfiguration=(HttpTransportConfiguration)bdg.getOutboundConfiguration();
					
					// The property name is built from the binding's port name. Example: port name
					// "Port1" gives "WDAY/Port1/ENDPOINT_URI", paired with the value
					// "endpointURI".
					addEndpointProperty(emf, httpTransportConfiguration, bdg, "WDAY/" + bdg.getPortName() + "/" + "ENDPOINT_URI", "endpointURI");
					IProject currentProject= CustomBWProcessBuilder.INSTANCE.getCurrentProject(emf);
					String packageFullName = Utils.getPackageFullName(currentProject.getProject().getName(), "WDAY".toLowerCase());
		
					// The client is referred to by name only: the project-derived package name,
					// lowercased "wday", with ".HttpClientResource" appended.
					String resourceName = packageFullName + "." + "HttpClientResource";
					httpTransportConfiguration.setHttpClient(resourceName);
					bindPolicy(emf,bdg);

				}			
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
	}

	/**
	 * The policy set name is the project-derived package name, then the lowercased port name, then
	 * "WssConsumer". Example: port "Port1" gives "<package>.port1.WssConsumer". The name is handed
	 * to PolicyUtils.addPolicy for the binding.
	 */
	public void  bindPolicy(EObject emf,SOAPReferenceBindingImpl bdg) {
		String name = bdg.getPortName();
		name = name.toLowerCase();
		IProject currentProject= CustomBWProcessBuilder.INSTANCE.getCurrentProject(emf);
		
		String packageFullName = Utils.getPackageFullName(currentProject.getName(), "WDAY".toLowerCase());
		packageFullName = packageFullName + "." + name + "." + "WssConsumer";
		if (packageFullName != null || !"".equals(packageFullName)) {
			PolicyUtils.addPolicy(bdg, packageFullName);
		}	
	}
	
	/**
	 * Walks from the partner link's reference binding to its first BW binding, that binding's
	 * reference, and the reference's first binding. The chain stops with null at any null step,
	 * and also when that binding is not a SOAP reference binding.
	 */
	private HttpTransportConfiguration getHttpTransportConfiguration(PartnerLink pl){
		ReferenceBinding refBdg = BWProcessHelper.INSTANCE.getReferenceBinding(pl);
		if (refBdg == null){
			return null;
		}
		BWBaseBinding bwd = (BWBaseBinding) refBdg.getBinding().get(0);
		if (bwd == null){
			return null;
		}
		BaseReference bwRef = bwd.getReferenceBinding();
		if (bwRef == null){
			return null;
		}
		Binding bdg = bwRef.getBindings().get(0);
		if (bdg == null){
			return null;
		}
		if (bwRef instanceof BaseReference) {			
			try{
				if (!(bdg instanceof SOAPReferenceBindingImpl)){
					return null;
				}
				HttpTransportConfiguration httpTransportConfiguration= (HttpTransportConfiguration)((SOAPReferenceBindingImpl)bdg).getOutboundConfiguration();
				return httpTransportConfiguration;
			} 
				catch (Exception e) {
					e.printStackTrace();
				}		
		}	
		return null;
	}
	
	/**
	 * Does nothing when the transport configuration can't be reached. The URI is set directly on
	 * the model, not through a command.
	 */
	public void setEndpointURL(PartnerLink pl, String endpointURL){
		HttpTransportConfiguration conf = getHttpTransportConfiguration(pl);
		if (conf != null){
			conf.setEndpointURI(endpointURL);
		}
	}

	/**
	 * Same chain and no-op rule as setEndpointURL. clientName replaces the resource name written
	 * by configurePartnerLink or updateExistingLink.
	 */
	public void setClientName(PartnerLink pl, String clientName){
		HttpTransportConfiguration conf = getHttpTransportConfiguration(pl);
		if (conf != null){
			conf.setHttpClient(clientName);
		}
	}
	
	/**
	 * emf must be an Invoke; an invoke without a partner link is left unchanged.
	 */
	public void setEndpointURL(EObject emf, String endpointURL){
		PartnerLink pl = ((Invoke)emf).getPartnerLink();
		if (pl == null){
			return;
		}
		setEndpointURL(pl, endpointURL);
		
	}
	
	public void setClientName(EObject emf, String clientName){
		PartnerLink pl = ((Invoke)emf).getPartnerLink();
		if (pl == null){
			return;
		}
		setClientName(pl, clientName);
	}
	
	/**
	 * propertyName names a process property whose default value is taken as the shared resource
	 * name. Only an HTTP client configuration is accepted, and its TCP details are returned. A
	 * missing property, a null default or another resource type gives null.
	 */
	private TcpClientConfigurationImpl getTcpClientConfiguration(EObject emf, String propertyName){
		ProcessProperty pp = ModelHelper.INSTANCE.getProperty(emf, propertyName);
		if (pp == null){
			return null;
		}
		String clientName = pp.getDefaultValue();
		if (clientName == null){
			return null;
		}
		Object sharedResouceEObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(emf, clientName);
		if (!(sharedResouceEObject instanceof HttpClientConfigurationImpl)){
			return null;
		}
		TcpClientConfigurationImpl tcpClientConfiguration = (TcpClientConfigurationImpl)((HttpClientConfigurationImpl)sharedResouceEObject).getTcpDetails();
		return tcpClientConfiguration;
	}

	/**
	 * Two-step lookup: the "httpclientconnection" tibex property value is used as a process
	 * property name, and that property's default value names the shared HTTP client. Host and port
	 * are then written directly, and port is stored as given.
	 */
	public void setDomainNameAndPort(EObject emf, String domainName, int port){
		String clientName = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(emf, "httpclientconnection");
		if (clientName == null){
			return; 
		}
		TcpClientConfigurationImpl tcpClientConfiguration = getTcpClientConfiguration(emf, clientName);
		if (tcpClientConfiguration == null){
			return;
		}
		tcpClientConfiguration.setHost(domainName); 
		tcpClientConfiguration.setPort(port);
	}
	

	/**
	 * Never overwrites existing settings. The HTTP client is filled in only when it is null or
	 * empty. The policy set is added only when the binding has no policy set names. Unlike
	 * configurePartnerLink, no endpoint property is added here.
	 */
	private void updateExistingLink(PartnerLink pl, EObject emf){
		IProject currentProject = CustomBWProcessBuilder.INSTANCE.getCurrentProject(emf);
		ReferenceBinding refBdg = BWProcessHelper.INSTANCE.getReferenceBinding(pl);
		BWBaseBinding bwd = (BWBaseBinding) refBdg.getBinding().get(0);		
		BaseReference bwRef = bwd.getReferenceBinding();
		if (!(bwRef instanceof BaseReference)){ 
			return;
		}
		SOAPReferenceBindingImpl bdg = (SOAPReferenceBindingImpl)(bwRef.getBindings().get(0));		
		HttpTransportConfigurationImpl httpTransportConfiguration = (HttpTransportConfigurationImpl)(Object)bdg.getOutboundConfiguration();
		String name = bdg.getPortName();
		name = name.toLowerCase();
		if (httpTransportConfiguration.getHttpClient() == null || "".equals(httpTransportConfiguration.getHttpClient())){
			String packageFullName = Utils.getPackageFullName(currentProject.getProject().getName(), "WDAY".toLowerCase());
			String resourceName = packageFullName + "." + "HttpClientResource";
			httpTransportConfiguration.setHttpClient(resourceName);
		}
		EList policySetNames = bdg.getPolicySetNames();
		if (policySetNames.isEmpty()){
			String packageFullName = Utils.getPackageFullName(currentProject.getName(), "WDAY".toLowerCase());
			packageFullName = packageFullName + "." + name + "." + "WssConsumer";
			if (packageFullName != null){
				// The policy set is added as a QName with an empty namespace and the package-style
				// name as its local part, with the same naming as bindPolicy.
				QName qname = new QName("", packageFullName);
				bdg.getPolicySetNames().add(qname);
				// Policy set locations are cleared and replaced by the governed object types for
				// the binding, so stale locations don't remain next to the new policy set name.
				bdg.getPolicySetLocations().clear();
				java.util.List<String> govObjectTypes = PolicyUtils.getGovernedObjectTypes(bdg);
				for(String  str: govObjectTypes){
					bdg.getPolicySetLocations().add(str);
				}
			}
		}
	}
	
}
