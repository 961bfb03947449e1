/*
 * Wires a BPEL invoke activity to a partner link built from a WSDL file on disk, then configures
 * the SOAP reference binding behind that link. setPartnerLink is the main path. It loads the first
 * port type and first service of the WSDL and looks for a process partner link named after the
 * service. If none is found, it resolves a partner role, creates the link and gives it a SOAP
 * binding with an endpoint substitution property and an HTTP client name; a found link only gets a
 * default client name if it has none. The other public setters reach that binding's outbound HTTP
 * configuration, or the TCP details of an HTTP client resource, and overwrite endpoint, client
 * name, host or port in place.
 */
package com.tibco.bw.palette.servicenow.design.partnerlink;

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
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.core.palette.bpel.design.invoke.InvokeGeneralPropertySection;
import com.tibco.bw.design.field.PartnerLinkField;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.servicenow.design.utils.PartnerLinkUtils;
import com.tibco.bw.palette.servicenow.design.utils.Utils;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.CustomBWProcessBuilder;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.impl.HttpClientConfigurationImpl;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.impl.TcpClientConfigurationImpl;
import com.tibco.bx.bpelExtension.extensions.ReferenceBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.util.EditingDomainUtil;

import java.io.IOException;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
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
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

public class PartnerLinkBuilder {
	/**
	 * Shared instance; the class has no fields, so each call depends only on its arguments and the
	 * models they reach.
	 */
	public static PartnerLinkBuilder INSTANCE = new PartnerLinkBuilder();

	/**
	 * Returns the first port type of the WSDL at a filesystem path. A load IOException is passed
	 * on as an IllegalStateException. A WSDL with no port types makes get(0) throw.
	 */
	public PortType getPortType(String wsdlPath) {
		// A fresh resource set per call, so the port type returned here and the service returned
		// by getService belong to two separately loaded Definition objects.
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource wsdlResource = null;

		wsdlResource = resourceSet.createResource(URI.createFileURI(wsdlPath));

		try {
			wsdlResource.load(null);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load WSDL: " + wsdlPath, e);
		}

		// The cast relies on the resource created for the file URI being a WSDLResourceImpl; any
		// other resource type throws ClassCastException here.
		WSDLResourceImpl wsdlResourceImpl = (WSDLResourceImpl) wsdlResource;
		Definition wsdlDefn = wsdlResourceImpl.getDefinition();

		int index = 0;
		PortType refPortType = wsdlDefn.getEPortTypes().get(index);
		return refPortType;
	}

	/**
	 * Loads the WSDL the same way as getPortType but returns the first service element; an
	 * IOException becomes IllegalStateException, and a WSDL with no services makes get(0) throw.
	 */
	public org.eclipse.wst.wsdl.Service getService(String wsdlPath) {
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource wsdlResource = null;

		wsdlResource = resourceSet.createResource(URI.createFileURI(wsdlPath));

		try {
			wsdlResource.load(null);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load WSDL: " + wsdlPath, e);
		}

		WSDLResourceImpl wsdlResourceImpl = (WSDLResourceImpl) wsdlResource;
		Definition wsdlDefn = wsdlResourceImpl.getDefinition();

		int index = 0;
		org.eclipse.wst.wsdl.Service refService = wsdlDefn.getEServices()
				.get(index);
		return refService;
	}

	/**
	 * Goes from element to its process, then to the workspace file and project, and returns the
	 * project's full path, e.g. "/Orders" for a project named Orders.
	 */
	public String getProjectPath(EObject element) {
		org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE
				.getProcess(element);
		IFile processCopyFile = WorkspaceSynchronizer.getFile(process
				.eResource());
		IProject project = processCopyFile.getProject();
		return project.getFullPath().toString();
	}

	/**
	 * Returns a partner role for the port type, or null on any failure. It first checks that the
	 * process project depends on the project holding the port type. Off the internal platform, it
	 * builds the role with WsdlxBuilder and logs a non-OK status. On the internal platform, it
	 * reuses or builds an inline role inside the process.
	 */
	private Role resolveInlineRole(EObject portType2, Shell shell2,
			EObject element) {
		org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE
				.getProcess(element);
		IFile processCopyFile = WorkspaceSynchronizer.getFile(process
				.eResource());
		IProject processCopyProject = processCopyFile.getProject();

		PortType portType = (PortType) portType2;
		// Without a project for the port type no dependency can be checked, so the role is not
		// resolved.
		IProject wsdlProject = BWResourceUtil.getProject(portType2);
		if (wsdlProject == null) {
			return null;
		}
		BWModuleDependencyHandler handler = new BWModuleDependencyHandler(shell2, processCopyProject, wsdlProject);
		// A false result from the dependency handler ends resolution with null before any role is
		// built.
		if (!handler.ensureDepencency()) {
			return null;
		}

		if (!ProductSpecific.INSTANCE.supports("INTERNAL_PLT")) {
			WsdlxBuilder builder = new WsdlxBuilder(portType);
			IStatus status = builder.build();
			if (status == null) {
				return null;
			}
			if (status.isOK()) {
				return builder.getRole();
			}
			ILog log = DesignCommonPlugin.getDefault().getLog();
			log.log(status);
			return null;
		}
		// Internal platform: build the role inline in the process, preferring the working copy
		IFile file = WorkspaceSynchronizer.getFile(process.eResource());
		// One-element holder for the working copy's root element when that root is a Process.
		final org.eclipse.bpel.model.Process finalProcess[] = new org.eclipse.bpel.model.Process[1];
		WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
		if (wc != null) {
			EObject rootElement = wc.getRootElement();
			if (rootElement instanceof org.eclipse.bpel.model.Process) {
				finalProcess[0] = (org.eclipse.bpel.model.Process) rootElement;
			}
		}

		// When the working copy yields a process, it replaces the one reached from element, so the
		// inline role is looked up and built in the working copy's model.
		if (finalProcess[0] != null) {

			process = finalProcess[0];
		}

		if (process == null) {
			return null;
		}

		// An inline role already present for this port type is returned as is, so repeated calls
		// do not build a second one.
		Role role = BWProcessInlineWsdlBuilder.INSTANCE.getSingleInlineRole(
				process, portType);
		if (role != null) {
			return role;
		}
		// Building the role changes the process model, so it runs as a RecordingCommand on the
		// process's transactional editing domain; without a domain nothing is built and null is
		// returned.
		TransactionalEditingDomain editingDomain = EditingDomainUtil.INSTANCE
				.getEditingDomain(process);
		if (editingDomain == null) {
			return null;
		}

		final org.eclipse.bpel.model.Process inlineProcess = process;
		// doExecute cannot return a value, so the built role is passed out through this array;
		// roles[0] stays null if the command does not run.
		final Role[] roles = new Role[1];
		RecordingCommand command = new RecordingCommand(editingDomain) {

			protected void doExecute() {

				Role buildSingleInlineRole = BWProcessInlineWsdlBuilder.INSTANCE
						.buildSingleInlineRole(inlineProcess, null, portType);
				roles[0] = buildSingleInlineRole;
			}
		};
		editingDomain.getCommandStack().execute(command);
		return roles[0];
	}

	/**
	 * Returns null when the role, its port type or its operation list is missing or empty, or when
	 * the first entry is not an Operation; otherwise it returns that first entry.
	 */
	public Operation getFirstOperation(PartnerLink pLink, Role partnerRole) {
		if (partnerRole == null) {
			return null;
		}
		PortType portType = partnerRole.getPortType();
		if (portType == null) {
			return null;
		}
		EList eOperations = portType.getEOperations();
		if (eOperations.isEmpty()) {
			return null;
		}

		Object obj = eOperations.get(0);
		if (!(obj instanceof Operation)) {
			return null;
		}
		Operation operation = (Operation) obj;
		return operation;
	}

	/**
	 * Linear search by exact, case-sensitive name; the first match in list order wins, so with
	 * duplicate names the earlier operation is returned. A null role, name or port type, or no
	 * match, gives null.
	 */
	private Operation findOperation(PartnerLink pLink, Role partnerRole,
			String operationName) {
		if (partnerRole == null) {
			return null;
		}
		if (operationName == null) {
			return null;
		}
		PortType portType = partnerRole.getPortType();
		if (portType == null) {
			return null;
		}
		EList eOperations = portType.getEOperations();
		if (eOperations.isEmpty()) {
			return null;
		}
		for (int i = 0; i < eOperations.size(); ++i) {
			Object obj = eOperations.get(i);
			if (!(obj instanceof Operation)) {
				continue;
			}
			Operation operation = (Operation) obj;
			if (operation.getName().equals(operationName)) {
				return operation;
			}
		}
		return null;
	}

	/**
	 * Only links that have a partner role are considered, and the namespace is ignored. For
	 * example, a service QName {urn:x}FooService matches a link named FooService. The first match
	 * in child order is returned.
	 */
	private PartnerLink findPartnerLink(
			org.eclipse.bpel.model.Process process,
			org.eclipse.wst.wsdl.Service refService) {
		PartnerLinks partnerLinks = process.getPartnerLinks();
		if (partnerLinks == null) {
			return null;
		}
		EList allLinks = partnerLinks.getChildren();
		for (int i = 0; i < allLinks.size(); ++i) {
			PartnerLink pLink = (PartnerLink) allLinks.get(i);
			if (pLink.getPartnerRole() == null) {
				continue;
			}
			String name = pLink.getName();
			String localPart = refService.getQName().getLocalPart();
			if (name.equals(localPart)) {
				return pLink;
			}
		}
		return null;
	}

	/**
	 * invokeShape must be an Invoke, or the cast throws. The invoke's own link is returned only if
	 * it has a partner role and its name equals the given string exactly; otherwise the result is
	 * null.
	 */
	public PartnerLink getPartnerLink(EObject invokeShape,
			String refServiceQualifiedName) {
		Invoke invokeObject = (Invoke) invokeShape;
		PartnerLink pLink = invokeObject.getPartnerLink();
		if (pLink == null) {
			return null;
		}

		if (pLink.getPartnerRole() == null) {
			return null;
		}
		String name = pLink.getName();
		if (name.equals(refServiceQualifiedName))
			return pLink;
		return null;
	}

	/**
	 * Returns the partner link now used by the invoke behind propertySec, or null when no invoke
	 * general section is found. Both WSDL loads happen before that check, so an unreadable path
	 * throws even in cases that would return null.
	 */
	public PartnerLink setPartnerLink(
			WrapperInvokeGeneralSection propertySec, String wsdlPath,
			String portTypeName, String operationName) {
		
		EObject element = propertySec.getInput();
		PortType refPortType = getPortType(wsdlPath);
		org.eclipse.wst.wsdl.Service refService = getService(wsdlPath);
		
		InvokeGeneralPropertySection invokeSec = MappingInvokeGeneralBuilder.INSTANCE.getInvokeGeneralPropertySection(propertySec);
		
		PartnerLink pLink = null;
		{
			if (invokeSec == null) {
				return null;
			}
			org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE
					.getProcess(element);
			// Reuse depends only on the link name matching the service's local name, so a link
			// created earlier by this method for the same WSDL is found again on the next call.
			pLink = findPartnerLink(process, refService);
			PartnerLinkField partnerLinkField = MappingInvokeGeneralBuilder.INSTANCE.getPartnerLinkField(invokeSec);
			Role partnerRole;
			// New link: the role may be null if dependency checking or role building fails. The
			// link is created with no my-role and with every check turned off, then given its SOAP
			// reference binding.
			if (pLink == null) {
				Shell shell = partnerLinkField.getShell();
				partnerRole = resolveInlineRole(refPortType, shell, element);
				boolean createMyRole = false;

				boolean checkSessionFallback = false;

				boolean checkAnnotations = false;
				boolean checkPropertyAliases = false;
				boolean checkVariableProperties = false;
				pLink = PartnerLinkUtils.createPartnerLink(
						process, partnerRole, refService, createMyRole,
						checkSessionFallback, checkAnnotations, checkPropertyAliases,
						checkVariableProperties);
				createSoapReferenceBinding(pLink,element);
			} else {
				// A reused link keeps its binding; only an empty HTTP client name is filled in.
				ensureHttpClient(pLink,element);
			}
			// Runs for new and reused links alike; setOperation returns without change when the
			// link has no partner role.
			setOperation(pLink,operationName, partnerLinkField);
		}
		return pLink;
	}


	public void setOperation(String operationName, WrapperInvokeGeneralSection propertySec ) {
		EObject invokeShape = propertySec.getInput();
		if (!(invokeShape instanceof Invoke))
			return;
		Invoke invokeObject = (Invoke) invokeShape;
		PartnerLink pLink = invokeObject.getPartnerLink();
		if (pLink == null)
			return;
		InvokeGeneralPropertySection invokeSec = MappingInvokeGeneralBuilder.INSTANCE.getInvokeGeneralPropertySection(propertySec);
		if (invokeSec == null)
			return;
	}
	/**
	 * Looks up the named operation on the link's partner role and hands link and operation to the
	 * invoke's field; the operation is null when no name matches. The field must be a
	 * PartnerLinkFieldImpl, or the cast throws ClassCastException.
	 */
	public void setOperation(PartnerLink pLink, String operationName, PartnerLinkField partnerLinkField ) {
		Role partnerRole = pLink.getPartnerRole();
		if (partnerRole == null)
			return;
		Operation operation = findOperation(pLink, partnerRole, operationName);
		MappingInvokeGeneralBuilder.INSTANCE.setOperation((PartnerLinkFieldImpl) (Object) partnerLinkField, pLink, operation);
	}
		
	
	
	
	
	
	/**
	 * The substitution binding goes straight onto the transport configuration. The matching
	 * property is added to the binding adjunct through an AddCommand on the editing domain's
	 * command stack. The property takes propertyValue as its name and propertyName as its value,
	 * the reverse of the substitution binding. With the call below, the property is named
	 * endpointURI and holds SNOW/<module>/ENDPOINT_URI.
	 */
	private void addEndpointProperty(EObject element, HttpTransportConfiguration config, 
			SOAPReferenceBindingImpl binding,String propertyName, String propertyValue) {
		// Bind the endpoint URI to a substitution property and register it on the binding adjunct
		
		SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		substitutionBinding.setPropName(propertyName);
		substitutionBinding.setTemplate(propertyValue);
		config.getSubstitutionBindings().add(substitutionBinding);

		// The cast relies on the working copy's editing domain being transactional.
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(element);
		BindingAdjunct bindingAdjunct = BindingUtil
				.getBindingAdjunctFor(binding);
		Property property = SCAExtensionsFactory.INSTANCE.createProperty();
		property.setName(propertyValue);
		property.setSimpleValue(propertyName);
		Command ccmd = AddCommand
				.create(
						editingDomain,
						bindingAdjunct,
						ComponentTypePackage.eINSTANCE.getBindingAdjunct_Properties(),
						property);
		editingDomain.getCommandStack().execute(ccmd);
		
	}


	/**
	 * Marks the new link private, removes its reference wire and gives it a default reference
	 * binding before reading that binding back, so the steps below see the fresh default. It then
	 * adds a SOAP binding to the base reference, names it, and configures the endpoint property
	 * and HTTP client.
	 */
	private void createSoapReferenceBinding(PartnerLink pLink,EObject element) {

		BWProcessBuilder.INSTANCE.setPartnerLinkPrivate(pLink, true);
		BWProcessBuilder.INSTANCE.deleteReferenceWire(pLink);
		BWBindingHelper.INSTANCE.createDefaultReferenceBinding(pLink);
		pLink.updateElement();

		ReferenceBinding referenceBinding = BWProcessHelper.INSTANCE
				.getReferenceBinding(pLink);
		// Takes the first binding of the reference binding just created; an empty list makes
		// get(0) throw before the try block below.
		BWBaseBinding baseBind = (BWBaseBinding) referenceBinding.getBinding().get(0);
		BaseReference baseReference = baseBind
				.getReferenceBinding();
		String protocol = "bw.soap";

		BindingUtil.setAdditionalBindingConfiguration(baseReference, null,
				true, null);
		BindingService bindingService = BindingTypeActivator.getDefault()
				.getBindingService();
		// baseReference already has type BaseReference, so this check only filters out null.
		if (baseReference instanceof BaseReference) {

			BindingUtil.setAdditionalBindingConfiguration(baseReference,
					null, false, null);
			// Any exception from the binding service or from configuration is printed and
			// swallowed, leaving the link with whatever binding state was reached.
			try {
				BindingTypeFactory bindingTypeFactory = bindingService
						.getFactoryFor(protocol);
				String bindingName = bindingTypeFactory.getDefaultInstanceName(BindingTypeFactory.EndpointType.REFERENCE);

				// The factory's default reference name, passed through Utils.getUniqueBindingName
				// with the base reference, becomes the SOAP binding's name below.
				String uniqueName = Utils.getUniqueBindingName(baseReference,
						bindingName);
			
				Binding binding = bindingService.addBinding(baseReference, 
						protocol, null, null);

				
				
				if (binding instanceof SOAPReferenceBindingImpl) {
					SOAPReferenceBindingImpl soapReferenceBinding = (SOAPReferenceBindingImpl) binding;
					soapReferenceBinding.setName(uniqueName);
					HttpTransportConfiguration config = (HttpTransportConfiguration) soapReferenceBinding.getOutboundConfiguration();

					String moduleName = WrapperInvokeGeneralSection.getModuleName();
					// For a module named Orders this gives the property name
					// SNOW/Orders/ENDPOINT_URI.
					String propertyName ="SNOW/"+moduleName+"/"+"ENDPOINT_URI";
					String propertyValue = "endpointURI";
					
					addEndpointProperty(element,config,soapReferenceBinding,propertyName,propertyValue);
					
					// 设置http client
					IProject targetResourceProject = CustomBWProcessBuilder.INSTANCE.getCurrentProject(element);
					// For module Orders the package is snow.orders; Utils.getPackageFullName
					// combines it with the project name, and the client becomes that result plus
					// ".HttpClientResource".
					String targetResourcePackageName = "SNOW".toLowerCase()+"."+moduleName.toLowerCase();
					targetResourcePackageName =Utils.getPackageFullName(targetResourceProject.getProject().getName(),targetResourcePackageName);
					config.setHttpClient(targetResourcePackageName+"."+"HttpClientResource");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Walks from the link's reference binding to the first BW binding, its base reference and that
	 * reference's first binding. The outbound configuration is returned only when that binding is
	 * a SOAPReferenceBindingImpl. A null at any step gives null, while an empty binding list still
	 * throws from get(0).
	 */
	private HttpTransportConfiguration findOutboundConfiguration(PartnerLink pLink) {
		ReferenceBinding referenceBinding = BWProcessHelper.INSTANCE
				.getReferenceBinding(pLink);
		if( referenceBinding == null) {
			return null;
		}

		BWBaseBinding baseBind = (BWBaseBinding) referenceBinding.getBinding().get(0);
		if( baseBind == null) {
			return null;
		}

		BaseReference baseReference = baseBind
				.getReferenceBinding();
		if( baseReference == null) {
			return null;
		}

		Binding soapReferenceBinding = baseReference.getBindings().get(0);
		if( soapReferenceBinding == null) {
			return null;
		}
		if (baseReference instanceof BaseReference) {
			try {
				HttpTransportConfiguration config = null;
				if (soapReferenceBinding instanceof SOAPReferenceBindingImpl) {
					// If the outbound configuration is not an HttpTransportConfiguration, the cast
					// throws, and the catch below prints the error and returns null.
					config = (HttpTransportConfiguration) ((SOAPReferenceBindingImpl) soapReferenceBinding).getOutboundConfiguration();
				}
				else {
					return null;
				}

				return config;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Writes the endpoint URI directly on the configuration, outside any command; nothing happens
	 * when the link has no SOAP outbound configuration.
	 */
	public void setEndpointURL(PartnerLink pLink, String endpointURL) {
		HttpTransportConfiguration config = findOutboundConfiguration(pLink);
		if( config == null) {
			return;
		}

		config.setEndpointURI(endpointURL);
	}

	/**
	 * Same lookup as setEndpointURL; it replaces the HTTP client name, or does nothing when no
	 * configuration is found.
	 */
	public void setClientName(PartnerLink pLink, String clientName) {
		HttpTransportConfiguration config = findOutboundConfiguration(pLink);
		if( config == null) {
			return;
		}

		config.setHttpClient(clientName);
	}

	/**
	 * element must be an Invoke, or the cast throws; an invoke without a partner link is left
	 * unchanged.
	 */
	public void setEndpointURL(EObject element, String endpointURI) {
		Invoke invoke = (Invoke) element;
		PartnerLink pLink = invoke.getPartnerLink();
		if( pLink == null) {
			return;
		}

		setEndpointURL(pLink,endpointURI);
	}

	/**
	 * Same pattern as setEndpointURL(EObject, String): cast to Invoke, skip when there is no
	 * partner link, then delegate.
	 */
	public void setClientName(EObject element, String clientName) {
		Invoke invoke = (Invoke) element;
		PartnerLink pLink = invoke.getPartnerLink();
		if( pLink == null) {
			return;
		}

		setClientName(pLink,clientName);
	}

	/**
	 * Resolves a process property by name and uses its default value as a shared resource name. It
	 * returns that resource's TCP details only when the resource is an
	 * HttpClientConfigurationImpl; otherwise it returns null.
	 */
	private TcpClientConfigurationImpl findTcpClientConfiguration(EObject element, String httpClientConnection) {
		ProcessProperty httpClientConnection1 = ModelHelper.INSTANCE.getProperty(element,httpClientConnection);
		if( httpClientConnection1 == null) {
			return null;
		}

		String defaultValue = httpClientConnection1.getDefaultValue();
		if( defaultValue == null) {
			return null;
		}

		EObject sharedResourceConfiguration = ModelHelper.INSTANCE
				.getSharedResourceConfiguration(element, defaultValue);
		if( sharedResourceConfiguration instanceof HttpClientConfigurationImpl) {
			HttpClientConfigurationImpl httpClientConfigurationImpl = (HttpClientConfigurationImpl) sharedResourceConfiguration;
			TcpClientConfigurationImpl tcpDetails = (TcpClientConfigurationImpl) httpClientConfigurationImpl.getTcpDetails();
			return tcpDetails;
		}

		return null;
	}

	/**
	 * The invoke's httpclientconnection property names a process property, which in turn names the
	 * HTTP client resource whose TCP host and port are overwritten. A missing step anywhere in
	 * that chain leaves everything unchanged, and the port is stored as given.
	 */
	public void setDomainNameAndPort(EObject element, String domainName, int port) {
		String httpClientConnection = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(element,"httpclientconnection");
		if( httpClientConnection == null){
			return;
		}
		TcpClientConfigurationImpl tcpDetails = findTcpClientConfiguration(element,httpClientConnection);
		if( tcpDetails == null) {
			return;
		}

		tcpDetails.setHost(domainName);
		tcpDetails.setPort(port);
	}
	/**
	 * Fills in a default HTTP client on an existing link's SOAP binding when the name is null or
	 * empty. The default is package snow, resolved with the project name by
	 * Utils.getPackageFullName, plus ".HttpClientResource"; unlike createSoapReferenceBinding, it
	 * has no module part. A first binding that is not a SOAPReferenceBindingImpl makes the cast
	 * throw.
	 */
	private void ensureHttpClient(PartnerLink pLink,EObject element) {
		IProject targetResourceProject = CustomBWProcessBuilder.INSTANCE.getCurrentProject(element);
		ReferenceBinding referenceBinding = BWProcessHelper.INSTANCE.getReferenceBinding(pLink);
		BWBaseBinding baseBind = (BWBaseBinding) referenceBinding.getBinding().get(0);
		
		
		BaseReference baseReference = baseBind.getReferenceBinding();
		if( !(baseReference instanceof BaseReference)) {
			return;
		}

		Binding soapReferenceBinding = baseReference.getBindings().get(0);
		SOAPReferenceBindingImpl soapReferenceBinding1 = (SOAPReferenceBindingImpl) soapReferenceBinding;
		
		HttpTransportConfigurationImpl config = (HttpTransportConfigurationImpl) (Object) soapReferenceBinding1.getOutboundConfiguration();
		if( config.getHttpClient() == null || "".equals(config.getHttpClient())) {
			String targetResourcePackageName = "SNOW".toLowerCase();
			targetResourcePackageName =Utils.getPackageFullName(targetResourceProject.getProject().getName(),targetResourcePackageName);
			config.setHttpClient(targetResourcePackageName+"."+"HttpClientResource");
		}
	}
}
