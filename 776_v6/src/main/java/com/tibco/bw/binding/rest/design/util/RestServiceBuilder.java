package com.tibco.bw.binding.rest.design.util;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.design.util.ODataServiceBuilder;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.rest.RestFactory;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

/**
 * Builds a REST service from its settings: the OData binding's builder makes the process's port
 * type (inline or in its own WSDL), its partner link and constructor; REST marks the port type as
 * a REST service of its API document and binds the promoted service with a REST service binding.
 */
public class RestServiceBuilder extends ODataServiceBuilder {

	/**
	 * True while the migrator builds: the API document that the settings name is the one the older
	 * project held, so the service is marked as built from an external document.
	 */
	protected boolean isMigration = false;

	public void setMigration(boolean isMigration) {
		this.isMigration = isMigration;
	}

	@Override
	protected void setPortTypeExtensionAttributes(ODataSettings settings, PortType portType) {
		if (settings != null && portType != null) {
			RestUtil.INSTANCE.setAsRestService(portType);

			IFile jsonFile = (settings instanceof RestSettings) ? ((RestSettings) settings).getJsonFile() : null;
			if (jsonFile != null) {
				RestUtil.INSTANCE.setRestDefinitionFile(portType, jsonFile);
				if (isMigration || settings.isExternal()) {
					RestUtil.INSTANCE.setRestDefinitionAsExternal(portType);
				}
			}

			RestUtil.INSTANCE.setRestHost(portType, settings.getHost());
			RestUtil.INSTANCE.setRestBasePath(portType, settings.getRestResourceName());
			RestUtil.INSTANCE.setRestApiPath(portType, settings.getResourceServiceURL());
		}
	}

	/**
	 * The binding step of each build: a REST service binding instead of an OData one. Returns null,
	 * so the OData binding's update that follows leaves it alone.
	 */
	@Override
	protected ODataServiceBinding createODataServiceBinding(ODataSettings settings, BWEModel theBWMModel, org.eclipse.bpel.model.Process theProcess, PartnerLink thePlink) throws CoreException {
		createRestServiceBinding(settings, theBWMModel, theProcess, thePlink);
		return null;
	}

	/**
	 * Gets or creates the process's component and its service for the partner link, and adds a
	 * REST service binding to the promoted service of the partner link's port type: the service
	 * URL as path, the resource name as doc resource path, the data kind and formats of the
	 * settings, and one operation per selected operation, named as in the port type. Returns null
	 * when an argument is missing or no promoted service has that port type.
	 */
	protected RestServiceBinding createRestServiceBinding(ODataSettings settings, BWEModel theBWMModel, org.eclipse.bpel.model.Process theProcess, PartnerLink thePlink) {
		if (theBWMModel == null || theProcess == null || thePlink == null || thePlink.getMyRole() == null
				|| !(thePlink.getMyRole().getPortType() instanceof PortType)) {
			return null;
		}
		PortType portType = thePlink.getMyRole().getPortType();

		Component component = BWCompositeHelper.INSTANCE.getComponent(theBWMModel, theProcess);
		if (component == null) {
			component = BWCompositeHelper.INSTANCE.createComponent(theBWMModel, theProcess);
		} else {
			BWCompositeHelper.INSTANCE.createAMFService(component, thePlink.getName(), portType);
		}
		if (component == null) {
			return null;
		}

		for (ComponentService compService : component.getServices()) {
			PromotedService promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(compService);
			if (promotedService != null && promotedService.getInterface() instanceof Wsdl11Interface) {
				PortType servicePortType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
				if (servicePortType != null && servicePortType.getQName().equals(portType.getQName())) {
					RestServiceBinding binding = RestFactory.eINSTANCE.createRestServiceBinding();
					binding.setName(NameGenerator.getUniqueBindingName("RestService", component.getComposite()));
					binding.setPath(settings.getResourceServiceURL());
					binding.setBasePath("/");
					binding.setDocResourcePath(settings.getRestResourceName());

					boolean isOpaqueData = ODataSettings.IMPL_DATA_OPAQUE == (ODataSettings.IMPL_DATA_OPAQUE & settings.getImplementationData());
					binding.setOpaqueData(isOpaqueData);
					binding.setStructuredData(ODataSettings.IMPL_DATA_STRUCTURED == (ODataSettings.IMPL_DATA_STRUCTURED & settings.getImplementationData()));
					if (settings.getClientFormat() != null) {
						for (String format : settings.getClientFormat()) {
							binding.getClientFormat().add(format);
						}
					}
					if (settings.getClientRequestFormat() != null) {
						for (String format : settings.getClientRequestFormat()) {
							binding.getClientRequestFormat().add(format);
						}
					}

					// The port type holds one operation per selected operation, in the same order.
					List<ODataSettings.RestOperation> selected = new ArrayList<ODataSettings.RestOperation>();
					for (ODataSettings.RestOperation operationSetting : settings.getOperations()) {
						if (operationSetting.isSelected() && operationSetting.isEnabled()) {
							selected.add(operationSetting);
						}
					}
					List<Operation> wsdlOperations = portType.getEOperations();
					for (int i = 0; i < selected.size(); i++) {
						ODataSettings.RestOperation operationSetting = selected.get(i);
						RestOperation operation = RestFactory.eINSTANCE.createRestOperation();
						operation.setOperationName(i < wsdlOperations.size() ? wsdlOperations.get(i).getName() : operationSetting.getOperationName());
						operation.setHttpMethod(operationSetting.getHttpMethodName());
						operation.setNickname(operationSetting.getNickName());
						operation.setNotes(operationSetting.getNotes());
						operation.setRequestStyle(operationSetting.getRequestStyle());
						operation.setResponseStyle(operationSetting.getResponseStyle());
						operation.getClientRequestFormat().addAll(operationSetting.getRequestFormats());
						operation.getClientFormat().addAll(operationSetting.getResponseFormats());
						binding.getOperation().add(operation);
					}

					promotedService.getBindings().add(binding);
					return binding;
				}
			}
		}
		return null;
	}
}
