/*
 * Singleton helper for OData bindings on SCA components. It adds an OData service binding to a
 * component, and it looks up existing bindings, the files they name, and EDMX content read through
 * working copies. Process-based queries get their component from ODataServiceHelper. They then
 * walk component services to promoted services and on to their bindings, and return the first
 * match found.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.design.base.BindingService;
import com.tibco.bw.binding.design.base.BindingTypeActivator;
import com.tibco.bw.binding.design.base.binding.BindingTypeFactory;
import com.tibco.bw.binding.design.base.util.BindingUtil;
import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.resource.ODataResource;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.util.List;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.PortType;

public class ODataBindingHelper  {

	/** Shared instance of the class */
	public static final ODataBindingHelper INSTANCE = new ODataBindingHelper();

	/**
	 * Constructor for class
	 *
	 */
	protected ODataBindingHelper() {
		super();
	}

	/**
	 * Adds an OData service binding to the first promoted service of the component
	 * that matches the port type of the partner link's own role.
	 *
	 * @param component
	 * @param bindingId
	 * @param partnerLink
	 * @return the created binding, or null
	 */
	public Binding createODataServiceBinding(Component component, String bindingId, PartnerLink partnerLink) {

		// A null component yields null before any binding service is consulted.
		if (component == null) {
			return null;
		}

		List<ComponentService> compServices = component.getServices();
		for (ComponentService compService : compServices) {
			PromotedService promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(compService);
			if (promotedService == null) {
				continue;
			}
			boolean useThisPromotedService = false;
			// Without a partner link, the first component service that has a promoted service is
			// chosen.
			if (partnerLink == null) {
				useThisPromotedService = true;
			} else {
				// With a partner link, its own role is assumed non-null and its port type is
				// compared by QName with each promoted service's WSDL port type.
				Role myRole = partnerLink.getMyRole();
				PortType partnerLinkPortType = myRole.getPortType();
				Interface currentInterface = promotedService.getInterface();
				// Promoted services whose interface is missing or not WSDL 1.1 never match a given
				// partner link.
				if (currentInterface != null && currentInterface instanceof Wsdl11Interface) {
					Wsdl11Interface wsdl11Interface = (Wsdl11Interface) currentInterface;
					PortType portType = BWCompositeHelper.INSTANCE.getPortType(wsdl11Interface);
					if (portType != null && portType.getQName().equals(partnerLinkPortType.getQName())) {
						useThisPromotedService = true;
					}
				}
			}	
			if (useThisPromotedService) {

				// The binding service supplies both the factory for the binding id, used for the
				// default name, and the addBinding call.
				BindingService bindingService = BindingTypeActivator.getDefault().getBindingService();

				// setup default additional service configuration for additional promoted service
				BindingUtil.setAdditionalBindingConfiguration(promotedService, null, true, null);

				// generate unique binding instance
				String bindingName = bindingService.getFactoryFor(bindingId).getDefaultInstanceName(
						  BindingTypeFactory.EndpointType.SERVICE);

				// The default instance name is made unique across the whole composite, not just
				// this component.
				bindingName = NameGenerator.getUniqueBindingName(bindingName, component.getComposite());
				try {
					// Returns on the first successful add. If adding throws, the trace is printed
					// and the loop moves on, so a later matching promoted service may receive the
					// binding instead.
					return bindingService.addBinding(promotedService, bindingId, bindingName, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		// Reached when no promoted service matched or every add attempt failed.
		return null;
	}

	public boolean hasODataBinding(BWEModel model, org.eclipse.bpel.model.Process process) {
		Component component = getComponentFromProcess(model, process);

		if (component != null) {
			List<ComponentService> compServices = component.getServices();
			for (ComponentService compService : compServices) {
				PromotedService promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(compService);
				// Any ODataBinding in the list counts, at any position, service or reference kind
				// alike.
				if (promotedService != null && promotedService.getBindings() != null) {
					for (Binding binding : promotedService.getBindings()) {
						if (binding instanceof ODataBinding) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public String getExistingODataResourceName(BWEModel model, org.eclipse.bpel.model.Process process) {
		Component component = getComponentFromProcess(model, process);
		if (component != null) {
			List<ComponentService> compServices = component.getServices();
			if (compServices != null) {
				for (ComponentService componentService : compServices) {
					PromotedService promotedService = BWCompositeHelper.INSTANCE
							.getPromotedServiceFromComponentService(componentService);
					if (promotedService != null) {
						List<Binding> bindings = promotedService.getBindings();
						if (bindings != null) {
							for (Binding binding : bindings) {
								if (binding instanceof ODataBinding) {
									ODataBinding odataBinding = (ODataBinding) binding;
									String odataFileName = odataBinding.getDocResourcePath();
									// Bindings without a doc resource path are passed over and the
									// search continues.
									if (odataFileName != null) {
										return odataFileName;
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	public Component getComponentFromProcess(BWEModel model, org.eclipse.bpel.model.Process process) {
		return ODataServiceHelper.INSTANCE.getComponentFromProcess(model, process);
	}

	public boolean isODataDefinitionExternal(ODataBinding binding) {
		PortType pt = null;
		if (binding instanceof ODataServiceBinding) {
			// Assumes a service binding sits in a PromotedService and a reference binding in a
			// Reference. Any other binding leaves the port type null when it is handed to
			// ODataUtil.
			PromotedService promotedService = (PromotedService)binding.eContainer();
			pt = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
		}
		if (binding instanceof ODataReferenceBinding) {
			Reference reference = (Reference)binding.eContainer();
			pt = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) reference.getInterface());
		}
		return ODataUtil.INSTANCE.isODataDefinitionExternal(pt);
	}

	public PortType getPortType(EObject obj) {
		return ODataServiceBuilder.INSTANCE.getPortType(obj);
	}
	
	public EntityType getEntityTypeFromBinding(Binding binding) {
		if (binding instanceof ODataServiceBinding) {
			ODataServiceBinding odataBinding = (ODataServiceBinding) binding;
			ODataResource odataResource = null;
			IFile odataDefinitionFile = ODataUtil.INSTANCE.getODataDefinitionFile(odataBinding);
			// The definition file is opened through its working copy; only a root whose resource
			// is an ODataResource lets the lookup go on.
			WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(odataDefinitionFile);
			EObject eo = wc.getRootElement();
			Resource rs = eo.eResource();
			if (rs instanceof ODataResource) {
				odataResource = (ODataResource)rs;
			} 
			
			if (odataResource != null) {
				EntityTypeRef entityTypeRef = odataBinding.getEntityTypeRef();
				Edmx edmx = odataResource.getEdmx();
				if (edmx != null) {
					DataServices dataservices = edmx.getDataServices();
					if (dataservices != null) {
						for (Schema schema : dataservices.getSchemas()) {
							// Example: a reference with namespace "N" and name "Person" returns
							// the first entity type named "Person" in the first schema whose
							// namespace is "N". No match gives null.
							if (schema.getNamespace().equals(entityTypeRef.getNamespace())) {
								for (EntityType entityType : schema.getEntityTypes()) {
									if (entityType.getName().equals(entityTypeRef.getName())) {
										return entityType;
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	public IFile getExistingODataFile(BWEModel model, org.eclipse.bpel.model.Process process) {
		String edmFile = null;
		Component component = getComponentFromProcess(model, process);
		if (component != null) {
			List<ComponentService> compServices = component.getServices();
			if (compServices != null) {
				for (ComponentService componentService : compServices) {
					PromotedService promotedService = BWCompositeHelper.INSTANCE
							.getPromotedServiceFromComponentService(componentService);
					if (promotedService != null) {
						List<Binding> bindings = promotedService.getBindings();
						if (bindings != null) {
							// only the first OData service binding of each service is considered
							for (Binding binding : bindings) {
								if (binding instanceof ODataServiceBinding) {
									ODataServiceBinding odataBinding = (ODataServiceBinding) binding;
									edmFile = odataBinding.getEdmFileLocation();
									// Stops at the first OData service binding of this service
									// even if its EDM location is null; in that case the outer
									// loop tries the next service.
									break;
								}
							}
						}
					}
					// The first service that yields a non-null EDM location ends the search.
					if (edmFile != null) {
						break;
					}
				}
			}
		}

		IFile iFile = null;
		if (edmFile != null) {
			// The stored location string is resolved to a workspace file by ODataUtil; with no
			// location the result stays null.
			iFile = ODataUtil.INSTANCE.getFile(edmFile);
		}
		return iFile;
	}

	public String getExistingEntityContainerNamespace(IFile iFile) {
		String ns = null;
		if (iFile != null) {
			WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(iFile);
			EObject eo = wc.getRootElement();
			if (eo instanceof Edmx) {
				Edmx edmx = (Edmx)eo;
				// Unlike getEntityTypeFromBinding, the data services element is assumed present
				// here. The namespace of the first schema with an entity container is returned.
				for (Schema schema : edmx.getDataServices().getSchemas()) {
					if (schema.getEntityContainer() != null) {
						ns = schema.getNamespace();
						break;
					}
				}
			}
		}
		return ns;
	}
}
