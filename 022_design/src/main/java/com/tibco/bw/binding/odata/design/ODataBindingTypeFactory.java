/*
 * Creates and configures OData bindings in the composite model. createDefaultBinding makes a bare
 * service or reference binding through the EMF factory. configureBinding fills in service bindings
 * only: it sets fixed technology flags, derives a documentation base path from the owning
 * project's name, and adds one RestOperation for each port type operation, choosing the HTTP
 * method from the operation name.
 */
package com.tibco.bw.binding.odata.design;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.design.base.binding.BindingTypeFactory;
import com.tibco.bw.binding.design.base.binding.IBindingConfigData;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.util.BWResourceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public class ODataBindingTypeFactory implements BindingTypeFactory {

	public void configureBindingAdjunct(BindingAdjunct bindingAdjunct) throws Exception {
	}

	public String getEndpointURI(Binding binding) {
		return "";
	}

	/**
	 * An endpoint type that is neither SERVICE nor REFERENCE matches no case and returns null; the
	 * new binding has no operations until configureBinding runs.
	 */
	public Binding createDefaultBinding(BindingTypeFactory.EndpointType endpointType) {
		Binding binding = null;
		switch (endpointType) {
		case SERVICE:
			ODataServiceBinding serviceBinding = ODataBindingFactory.eINSTANCE.createODataServiceBinding();
			binding = serviceBinding;
			break;
		case REFERENCE:
			ODataReferenceBinding referenceBinding = ODataBindingFactory.eINSTANCE.createODataReferenceBinding();
			binding = referenceBinding;
			break;
		}
		return binding;
	}

	@Override
	public String getDefaultInstanceName(BindingTypeFactory.EndpointType endpointType) {
		// Falls back to ODataBinding when the endpoint type matches neither case.
		switch (endpointType) {
		case SERVICE:
			return "ODataService";
		case REFERENCE:
			return "ODataReference";
		}
		return "ODataBinding";
	}

	public void configureBinding(Binding binding, Interface intf, BindingTypeFactory.EndpointType endPointType)
			throws Exception {

	}

	public void configureBinding(Binding binding, Interface inter, BindingTypeFactory.EndpointType endpointType,
			IBindingConfigData bidingConfigData) throws Exception {
		// Reference bindings and null are left unchanged; only service bindings receive operations
		// and settings.
		if (binding == null) {
			return;
		}
		if (!(binding instanceof ODataServiceBinding)) {
			return;
		}

		PortType portType = null;

		// inter must be a Wsdl11Interface, because the cast throws ClassCastException for any
		// other interface type.
		portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) inter);

		ODataServiceBinding odataBinding = ((ODataServiceBinding) binding);

		// Stays "component" unless the binding sits inside a PromotedService, in which case it
		// takes the promoted component's name.
		String componentName = "component";
		if (odataBinding.eContainer() instanceof PromotedService) {
			PromotedService service = (PromotedService) odataBinding.eContainer();
			ComponentService cs = service.getPromotion();
			componentName = cs.getComponent().getName();
		}
		// "Component" has 9 characters, so ComponentOrders becomes Orders; the check is
		// case-sensitive, so componentOrders is kept whole.
		if (componentName.startsWith("Component")) {
			componentName = componentName.substring(9);
		}
		// Marks the service as structured, non-opaque OData 4.0, whatever the interface contains.
		odataBinding.setOpaqueData(false);
		odataBinding.setStructuredData(true);
		odataBinding.setTechnologyVersion("4.0");
		odataBinding.setTechnology("OData");

		String moduleName = "";
		// A binding that is not yet in a resource has no file, so moduleName stays empty and the
		// base path ends with the bare slash.
		if (odataBinding.eResource() != null) {
			IFile module = BWResourceUtil.getIFile(odataBinding.eResource());
			moduleName = module.getProject().getName();
		}

		odataBinding.setDocBasePath("http://localhost:7777/" + moduleName);
		

		// Pick the HTTP method from the operation name prefix; anything else is a read
		java.lang.Object[] eopers = portType.getEOperations().toArray();
		for (int i = 0; i < eopers.length; i++) {
			Operation oper = (Operation) eopers[i];
			String operation = oper.getName();
			// Prefixes are tested in this order, ignoring case, and the first match wins:
			// UpdateOrder gets PUT, PatchOrder gets PATCH, and getOrder or listOrders fall through
			// to the read branch with GET.
			if (operation.toLowerCase().startsWith("delete")) {
				addDefaultDelete(odataBinding, operation);
			} else if (operation.toLowerCase().startsWith("update")) {
				addDefaultUpdate(odataBinding, operation);
			} else if (operation.toLowerCase().startsWith("create")) {
				addDefaultCreate(odataBinding, operation);
			}else if (operation.toLowerCase().startsWith("patch")) {
				addDefaultPatch(odataBinding, operation);
			}  else {
				addDefaultRead(odataBinding, operation);
			}
		}
	}

	/**
	 * Builds a GET operation nicknamed getItems, using the same create, fill and append steps as
	 * the helpers below.
	 */
	protected void addDefaultQuery(ODataServiceBinding binding, String operation) {
		RestOperation oper = ODataBindingFactory.eINSTANCE.createRestOperation();
		oper.setHttpMethod("GET");
		oper.setNickname("getItems");
		oper.setOperationName(operation);
		oper.setNotes("Get items");
		binding.getOperation().add(oper);
	}
	/**
	 * Each helper appends a new RestOperation without checking for an existing one of the same
	 * name, and configureBinding never clears the list, so configuring one binding twice yields
	 * two entries per operation.
	 */
	protected void addDefaultRead(ODataServiceBinding binding, String operation) {
		RestOperation oper = ODataBindingFactory.eINSTANCE.createRestOperation();
		oper.setHttpMethod("GET");
		oper.setNickname("getItem");
		oper.setOperationName(operation);
		oper.setNotes("Get an item");
		binding.getOperation().add(oper);
	}
	protected void addDefaultCreate(ODataServiceBinding binding, String operation) {
		RestOperation oper = ODataBindingFactory.eINSTANCE.createRestOperation();
		oper.setHttpMethod("POST");
		oper.setNickname("createItem");
		oper.setOperationName(operation);
		oper.setNotes("Create a new item");
		binding.getOperation().add(oper);
	}

	protected void addDefaultUpdate(ODataServiceBinding binding, String operation) {
		RestOperation oper = ODataBindingFactory.eINSTANCE.createRestOperation();
		oper.setHttpMethod("PUT");
		oper.setNickname("updateItem");
		oper.setOperationName(operation);
		oper.setNotes("Update an item");
		binding.getOperation().add(oper);
	}

	protected void addDefaultDelete(ODataServiceBinding binding, String operation) {
		RestOperation oper = ODataBindingFactory.eINSTANCE.createRestOperation();
		oper.setHttpMethod("DELETE");
		oper.setNickname("deleteItem");
		oper.setOperationName(operation);
		oper.setNotes("Delete an item");
		binding.getOperation().add(oper);
	}
	protected void addDefaultPatch(ODataServiceBinding binding, String operation) {
		RestOperation oper = ODataBindingFactory.eINSTANCE.createRestOperation();
		oper.setHttpMethod("PATCH");
		oper.setNickname("patchItem");
		oper.setOperationName(operation);
		oper.setNotes("Patch an item");
		binding.getOperation().add(oper);
	}
 
}
