/*
 * Validates OData service binding configurations and reports each problem as an error on the
 * validation context. Bindings are first grouped by process name, and those without a process are
 * dropped. Each binding is then checked on its own: its doc resource path, its optional prefix
 * path, and its HTTP connector name. The connector name may come from the provider held by
 * ODataUtilManager and must name a shared resource.
 */
package com.tibco.bw.binding.odata;

import com.tibco.bw.binding.odata.resource.ResourceMessageBundle;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.module.binding.BindingConfigurationValidator;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ODataServiceBindingValidator implements BindingConfigurationValidator {

	
	/**
	 * Findings go out only through context.createError. A binding whose checks throw is printed
	 * and skipped, so the remaining bindings are still validated.
	 */
	public void validateBindingConfiguration(BindingValidationContext context) throws ValidationException { 
		//get all binding configuration
		Map<String, List<ODataServiceBinding>> bindingMap = new HashMap<String, List<ODataServiceBinding>>();
		for (Object obj : context.getAllBindingConfigurations()) {
			// Each configuration is cast without a type check, so the context must supply only
			// ODataServiceBinding objects; anything else throws ClassCastException out of this
			// method.
			ODataServiceBinding binding = (ODataServiceBinding)obj;
			String processName = context.getProcessName(binding);
			// Bindings the context cannot place in a process are left out of validation entirely.
			if (processName == null) {
				continue;
			}
			//group binding configurations by process
			List<ODataServiceBinding> bindings = bindingMap.get(processName);
			if (bindings == null) {
				bindings = new ArrayList<ODataServiceBinding>();
				bindingMap.put(processName, bindings);
			}
			bindings.add(binding);
		}

		Map<String, String> gather = new HashMap<String, String>();
		for (String processName : bindingMap.keySet()) {
			List<ODataServiceBinding> bindings = bindingMap.get(processName);
			//validate each binding configuration of this process
			
			for (ODataServiceBinding binding : bindings) {
				try { 
					validateODataServiceBindingConfiguration(binding, context, processName, gather);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (bindings.size() > 1) {
				//no conflict check between service binding configurations
			}
		}
	}
	

	
	/**
	 * Runs three independent checks, so one binding can get up to three errors. The message
	 * arguments are the binding name, service name and process name, plus the offending value
	 * where one is shown.
	 */
	private void validateODataServiceBindingConfiguration(ODataServiceBinding binding, BindingValidationContext context, String processName, Map<String, String> gather) {
		String serviceName = context.getServiceName(binding);
		// check resource name
		String resource = binding.getDocResourcePath();
		if (!isValidName(resource)) {
			LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.ODATA_SERVICE_BT_RESOURCE_NAME_NOT_CONFIGURED_ERROR, 
					new String[]{binding.getName(), serviceName, processName});
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()),binding);
		}
		// check resource service path
		String resourceServicePath = binding.getPrefixPath();
		// A null prefix path is allowed and skips both checks. An empty one gets the
		// not-configured error, and a value such as "odata" with no leading slash gets the
		// invalid-path error.
		if (resourceServicePath != null) {
			if (!isValidName(resourceServicePath)) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.ODATA_SERVICE_BT_SERVICE_RESOURCE_PATH_NOT_CONFIGURED_ERROR, 
						new String[]{binding.getName(), serviceName, processName});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()),binding);
	        } else if (!resourceServicePath.startsWith("/")) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.ODATA_SERVICE_BT_SERVICE_RESOURCE_PATH_INVALID_ERROR, 
						new String[]{binding.getName(), serviceName, processName, resourceServicePath});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()),binding);
			}
		}

		// check HTTPConnector
		String httpConnectorName = binding.getConnector();
		// A null or empty connector name is resolved through the registered provider, passing the
		// container, the binding name and the literal "connector". With no provider registered,
		// the name stays unset and the next check reports it.
		if (httpConnectorName == null || httpConnectorName.equals("")) {
			ODataUtilProvider restUtilProvider = ODataUtilManager.INSTANCE.getODataUtilProvider();
			if(restUtilProvider != null)
				httpConnectorName = restUtilProvider.getHttpConnectorName(binding.eContainer(), binding.getName(), "connector");
		}				
		
		if (!isValidName(httpConnectorName)) {
			LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.ODATA_SERVICE_BT_HTTP_CONNECTOR_NOT_CONFIGURED_ERROR, 
					new String[]{binding.getName(), serviceName, processName});
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()),binding);
		} else {
			// A non-empty name must also resolve to a shared resource model; otherwise the
			// not-found error names the connector.
			if (context.getSharedResourceModel(httpConnectorName) == null) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.ODATA_SERVICE_BT_HTTP_CONNECTOR_NOT_FOUND_ERROR, 
						new String[]{binding.getName(), serviceName, processName, httpConnectorName});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()),binding);
			}
		} 
	}

	/**
	 * Joins the two parts with a colon, so a component ID of 5 and an error code of 100 give
	 * "5:100".
	 */
	private String getErrorCode(BundleMessage message) {
		return new StringBuilder(String.valueOf(message.getComponentID())).append(":").append(message.getErrorCode()).toString();
	}
	
	private boolean isValidNcName(String name) {
		if (isValidName(name) && name.indexOf(":") != -1 && name.indexOf(" ") != -1  && name.indexOf("(") != -1  && name.indexOf(")") != -1) {
			return false;
		}
		return true;
	}
	
	/**
	 * True for any non-empty string, so a whitespace-only value such as " " still counts as valid.
	 */
	private boolean isValidName(String name) {
		if (name == null || name.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}
}
