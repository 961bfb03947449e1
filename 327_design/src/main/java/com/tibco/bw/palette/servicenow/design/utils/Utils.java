/*
 * Helpers for the ServiceNow palette's design-time editors: they classify and name wrapped Invoke
 * activities, build combo-box option arrays, and give unique binding names. They also create EMF
 * recording commands that write tibex properties or detach partner links, so edits go through the
 * editing domain's command stack. Other helpers check that the project's shared resource files
 * exist, load default module-property values from a file in the user's home folder, and rewrite
 * the tabbed property title to match the activity icon. The class keeps no state of its own, but
 * setModulePropertyFromConfig writes static defaults on ModulePropertiesGenerator that other code
 * reads later.
 */
package com.tibco.bw.palette.servicenow.design.utils;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.core.design.common.util.BWModelImageUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.palette.servicenow.design.moduleproperties.ModulePropertiesGenerator;
import com.tibco.bw.palette.servicenow.design.store.ServicenowComboxValue;
import com.tibco.bw.palette.servicenow.design.store.ServicenowWSDLCache;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.CustomBWProcessBuilder;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection;
import com.tibco.bw.palette.servicenow.design.wsdl.utils.SaxService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyTitle;

public class Utils {

	static public String getPackageFullName(String resource_name, String prefix) {
		String result = null;

		// A null or empty name is rejected before any other work, so callers never get a null
		// result.
		if (WSStringUtils.IsNullOrEmpty(resource_name)) {
			throw new java.lang.IllegalArgumentException(
					"The name can't be empty!");
		}

		// With a prefix the name is lowercased and the prefix is appended after a dot, e.g.
		// "MyApp" and "snow" give "myapp.snow". Without one the name comes back unchanged, keeping
		// its case.
		if (WSStringUtils.IsNotNullOrEmpty(prefix)) {
			result = resource_name.toLowerCase() + "."
					+ prefix;
		} else {
			result = resource_name;
		}
		return result;
	}
	
	public static boolean isIncludedCustomInvokeObject(Set<Invoke> set,
			Invoke customInvoke) {
		boolean bResult = false;
		// Membership is by reference identity (==), not equals, so an equal but distinct Invoke
		// object is not counted as included.
		if (null != set && set.size() > 0) {
			for (Object obj : set) {
				if (customInvoke == obj) {
					bResult = true;
					break;
				}
			}
		}
		return bResult;
	}

	public static boolean isCustomInvoke(Invoke invoke) {
		if (null == invoke) {
			throw new java.lang.IllegalArgumentException(
					"The Invoke Object can't be null!");
		}
		boolean bResult = false;
		// The "wrappedinvoketype" tibex property decides first; only when it is absent does the
		// activity name decide.
		String category = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(
				invoke, "wrappedinvoketype");
		if (null == category) {
			String name = invoke.getName();
			// The pattern needs at least one character before "Invoke", so a name of just "Invoke"
			// is not custom while "ServiceNowInvoke" is. The match is case-sensitive.
			if (name.matches(".+" + "Invoke" + ".*")) {
				bResult = true;
			}
		} else if (category.endsWith("Invoke".toLowerCase())) {
			bResult = true;
		}
		return bResult;
	}

	public static String getCustomInvokeProviderName(Invoke invoke) {
		String providerName = "";
		// Uses the same source as isCustomInvoke: the tibex category, or else the activity name.
		String category = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(
				invoke, "wrappedinvoketype");
		if (null == category) {
			category = invoke.getName();
		}
		if (null != category) {
			// Lowercasing first lets the search find "Invoke" in any case. The provider is the
			// text before its first occurrence, e.g. "ServiceNowInvoke" gives "servicenow". With
			// no occurrence the result is the empty string.
			category = category.toLowerCase();
			if (category.contains("Invoke".toLowerCase())) {
				providerName = category.substring(0,
						category.indexOf("Invoke".toLowerCase()));
			}
		}
		return providerName.toLowerCase();
	}

	public static String getUniqueBindingName(EObject obj, String bindingName) {
		String name = bindingName;
		Composite composite = null;
		List<String> bindingNames = new ArrayList<String>();

		// Only promoted services and references lead to a composite. For any other object the
		// requested name is returned unchanged.
		if (obj instanceof PromotedService) {
			composite = ((PromotedService) obj).getComposite();
		} else if (obj instanceof PromotedReference) {
			composite = ((PromotedReference) obj).getComposite();
		}

		if (composite != null) {
			// Names are gathered from the bindings of the composite's references only, even when
			// obj is a promoted service.
			List references = composite.getReferences();
			if (references != null) {
				for (Object refObj : references) {
					PromotedReference reference = (PromotedReference) refObj;
					EList bindings = reference.getBindings();
					if (bindings != null) {
						for (Object bindObj : bindings) {
							Binding binding = (Binding) bindObj;
							bindingNames.add(binding.getName());
						}
					}
				}
			}
			// For example, if "rest" and "rest1" are taken, a request for "rest" gives "rest2".
			name = getUniqueName(name, bindingNames);
		}
		return name;
	}

	// Appends an increasing number to the name until it is not in the list
	private static String getUniqueName(String originalName, List<String> names) {
		int index = 0;
		String currentName = originalName;
		// The first suffix tried is 1, and the bare name is returned if it is not taken.
		while (names.contains(currentName)) {
			index++;
			currentName = originalName + index;
		}
		return currentName;
	}

	
	/**
	 * Binding strategy that, besides the normal set, writes the edited string into a tibex
	 * attribute of the activity behind input, inside a recording command, and then notifies an
	 * optional change handler.
	 */
	static class ServicenowUpdateValueStrategy extends UpdateValueStrategy {
		private String tibexAttribute;
		private TransactionalEditingDomain domain;
		private EObject input;
		private ExtendAttributeChageHandle handle;

		public String getTibex_attribute() {
			return tibexAttribute;
		}

		/**
		 * Both setters spelled this way write the same tibexAttribute field.
		 */
		public void setTiebex_attribute(String tiebex_attribute) {
			this.tibexAttribute = tiebex_attribute;
		}

		public TransactionalEditingDomain getEditingDomain() {
			return this.domain;
		}

		public void setEditingDomain(TransactionalEditingDomain domain) {
			this.domain = domain;
		}

		public void setTibex_attribute(String tibexAttribute) {
			this.tibexAttribute = tibexAttribute;
		}

		public EObject getInput() {
			return this.input;
		}

		public void setInput(EObject input) {
			this.input = input;
		}

		public ExtendAttributeChageHandle getHandle() {
			return this.handle;
		}

		public void setHandle(ExtendAttributeChageHandle handle) {
			this.handle = handle;
		}

		public ServicenowUpdateValueStrategy(String tibexAttribute,
				TransactionalEditingDomain domain, EObject input,
				ExtendAttributeChageHandle handle) {
			super();
			this.tibexAttribute = tibexAttribute;
			this.domain = domain;
			this.input = input;
			this.handle = handle;
		}

		@Override
		protected IStatus doSet(IObservableValue observableValue,
				Object newValue) {
			final Object newMyVlue = newValue;
			// Non-string values, or a strategy with no editing domain, skip the model write and
			// only do the standard set below.
			if ((newValue instanceof String) && null != domain) {
				// Running the change as a RecordingCommand on the domain's command stack lets the
				// transactional editing domain accept the model write and record it for undo.
				RecordingCommand cmd = new RecordingCommand(domain) {
					protected void doExecute() {
						String internalValue = (String) newValue;
						Activity activity = BWProcessHelper.INSTANCE
								.getActivity(input);

						String originalValue = CustomBWProcessBuilder.INSTANCE
								.getTibexPropertyValue(activity,
										tibexAttribute);
						// Empty module name, category or operation is stored as "null"
						if ((tibexAttribute.contains("modulename")
								|| tibexAttribute.contains("category") || tibexAttribute
									.contains("operation"))
								&& internalValue.isEmpty()) {
							internalValue = "null";
						}
						// Nothing is written, and the handler is not called, when the value
						// matches the stored one ignoring case. A missing stored value always
						// counts as a change.
						if (null == originalValue
								|| !internalValue
										.equalsIgnoreCase(originalValue)) {
							// The placeholder option is stored as "null", the same marker used for
							// empty module name, category or operation.
							if ("---Select---"
									.equalsIgnoreCase(internalValue)) {
								CustomBWProcessBuilder.INSTANCE.setTibexProperty(activity, "null",
										tibexAttribute);
							} else {
								CustomBWProcessBuilder.INSTANCE.setTibexProperty(activity,
										internalValue, tibexAttribute);
							}
							if (null != handle) {
								// The handler gets the value as chosen, which can be
								// "---Select---" even though "null" was stored.
								handle.execute(originalValue, internalValue);
							}
						}
					}
				};
				domain.getCommandStack().execute(cmd);
			}
			// The observable is updated with the original value whether or not the model command
			// ran.
			return super.doSet(observableValue, newMyVlue);
		}
	}
	
	/**
	 * Callback run inside the recording command after a tibex attribute changes, given the old
	 * stored value (possibly null) and the new value.
	 */
	public static interface ExtendAttributeChageHandle {
		void execute(String originalValue, String newValue);
	}

	public static UpdateValueStrategy createUpdateValueStrategy(
			String tibexAttribute, TransactionalEditingDomain domain,
			EObject model, ExtendAttributeChageHandle handle) {
		return new ServicenowUpdateValueStrategy(tibexAttribute, domain, model,
				handle);
	}

	/**
	 * Builds the command that creates a partner link for the given operation; the caller must
	 * execute it on the domain's command stack.
	 */
	public static RecordingCommand createRecordingCommand(
			TransactionalEditingDomain domain, String partnerLinkName,
			String targetNamespace, String operationName,
			WrapperInvokeGeneralSection section) {
		return new PartnerLinkUtils.CreatePartnerLinkCommand(domain, partnerLinkName,
				targetNamespace, operationName, section);
	}
	
	/**
	 * Overload that builds a command to detach the given object, which must be an Invoke or
	 * doExecute fails on the cast.
	 */
	public static RecordingCommand createRecordingCommand(
			TransactionalEditingDomain domain, Object object) {
		return new DeletePartnerLinkCommand(domain, object);
	}
	
	static class DeletePartnerLinkCommand extends RecordingCommand {

		public DeletePartnerLinkCommand(TransactionalEditingDomain domain,
				Object object) {
			super(domain);
			this.object = object;
		}

		public Object object;

		protected void doExecute() {
			Invoke invoke = (Invoke) object;
			org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE
					.getProcess(invoke);
			PartnerLink partnerLink = invoke.getPartnerLink();

			// The process-level partner link is removed only when no other invoke still refers to
			// a link of that name. A shared link stays in place.
			if (null != process.getPartnerLinks() && null != partnerLink
					&& !hasOtherInvokeUsingLink(process, partnerLink, invoke)) {
				EList partnerLinkChildren = process.getPartnerLinks()
						.getChildren();

				if ((partnerLinkChildren != null)
						&& (partnerLinkChildren.size() > 0)) {
					Iterator iter = partnerLinkChildren.iterator();
					while (iter.hasNext()) {
						PartnerLink childPartnerLink = (PartnerLink) iter
								.next();
						if (childPartnerLink.equals(partnerLink)) {
							// The link type is cleared before the child is removed from the list,
							// and the loop stops at the first match because removing an element
							// during iteration invalidates the iterator.
							childPartnerLink.setPartnerLinkType(null);
							partnerLinkChildren.remove(childPartnerLink);
							process.updateElement();
							break;
						}
					}
				}
			}
			// Whether or not the shared link was removed, this invoke always loses its partner
			// link and operation.
			invoke.setPartnerLink(null);
			invoke.setOperation(null);
		}

		/**
		 * Invokes are matched by partner-link name and told apart by activity name, so another
		 * invoke with the same name as this one is not counted as a user.
		 */
		private boolean hasOtherInvokeUsingLink(
				org.eclipse.bpel.model.Process process,
				PartnerLink partnerLink, Invoke invoke) {
			boolean isUsed = false;
			List<?> invokes = BWProcessHelper.INSTANCE.getActivities(process,
					BPELPackage.Literals.INVOKE);
			for (Object obj : invokes) {
				Invoke otherInvoke = (Invoke) obj;
				if (otherInvoke.getPartnerLink() != null
						&& otherInvoke.getPartnerLink().getName()
								.equals(partnerLink.getName())) {
					if (!otherInvoke.getName().equals(invoke.getName())) {
						isUsed = true;
						break;
					}
				}
			}
			return isUsed;
		}
	}

	
	public static ServicenowComboxValue[] getServicenowComboxValue(Map<String, String> map) {
		// An empty map gives null instead of an empty array, and a null map throws
		// NullPointerException.
		if (map.size() == 0) {
			return null;
		}

		// We default add one "---Select---" option
		ServicenowComboxValue[] servicenowComboxValueObjects = new ServicenowComboxValue[map
				.size() + 1];
		int i = 0;
		Set<String> set = map.keySet();
		for (String key : set) {
			// Each key becomes the option's first argument and its mapped value the second. The
			// placeholder is built the same way, with "All" as its value.
			ServicenowComboxValue value = new ServicenowComboxValue(key,
					map.get(key), null);
			servicenowComboxValueObjects[i++] = value;
		}

		ServicenowComboxValue addValue = new ServicenowComboxValue(
				"---Select---", "All", null);
		// The placeholder is written into the final slot before sorting, so its place in the
		// result depends on the comparator.
		servicenowComboxValueObjects[map.size()] = addValue;
		Arrays.sort(servicenowComboxValueObjects,
				new ServicenowComboValueComparator());
		return servicenowComboxValueObjects;
	}

	public static ServicenowComboxValue[] getServicenowComboxValue(
			Set<String> set, ServicenowWSDLCache cache, String defaultName) {
		// As with the map variant, an empty set gives null. Each string is used for both fields
		// and carries the given cache.
		if (set.size() == 0) {
			return null;
		}

		// One extra default option named defaultName is added
		ServicenowComboxValue[] servicenowComboxValueObjects = new ServicenowComboxValue[set
				.size() + 1];
		int i = 0;
		for (String str : set) {
			ServicenowComboxValue value = new ServicenowComboxValue(str, str,
					cache);
			servicenowComboxValueObjects[i++] = value;
		}
		ServicenowComboxValue addValue = new ServicenowComboxValue(defaultName,
				"All", cache);
		servicenowComboxValueObjects[set.size()] = addValue;
		Arrays.sort(servicenowComboxValueObjects,
				new ServicenowComboValueComparator());
		return servicenowComboxValueObjects;
	}

	/**
	 * Same as the variant above but with no default option, so the array length equals the set
	 * size.
	 */
	public static ServicenowComboxValue[] getServicenowComboxValue(
			Set<String> set, ServicenowWSDLCache cache) {
		if (set.size() == 0) {
			return null;
		}

		ServicenowComboxValue[] servicenowComboxValueObjects = new ServicenowComboxValue[set
				.size()];
		int i = 0;
		for (String str : set) {
			ServicenowComboxValue value = new ServicenowComboxValue(str, str,
					cache);
			servicenowComboxValueObjects[i++] = value;
		}
		Arrays.sort(servicenowComboxValueObjects,
				new ServicenowComboValueComparator());
		return servicenowComboxValueObjects;
	}

	public static String[] getStringComboxValue(Set<String> set) {
		// An empty set gives null. Otherwise the array has one more element than the set.
		if (set.size() == 0) {
			return null;
		}

		String[] strs = new String[set.size() + 1];
		int i = 0;
		for (String str : set) {
			strs[i++] = str;
		}
		// Only the filled entries are sorted; the last slot stays empty
		Arrays.sort(strs, 0, i);
		return strs;
	}

	public static ServicenowComboxValue getSNOWComboxValueObjectByName(
			String name, ServicenowComboxValue[] values) {
		// Names are compared ignoring case and the first match is returned. The result is null
		// when none matches, and a null name throws.
		ServicenowComboxValue value = null;
		for (ServicenowComboxValue optionValue : values) {
			if (name.equalsIgnoreCase(optionValue.getName())) {
				value = optionValue;
				break;
			}
		}
		return value;
	}

	/**
	 * Returns the index of the first option whose name equals value exactly. A null value or no
	 * match gives the last index, where the extra default option is placed before sorting. An
	 * empty array gives -1.
	 */
	public int getIndex(ServicenowComboxValue[] values, String value) {
		if (value == null) {
			return values.length - 1;
		}
		for (int i = 0; i < values.length; i++) {
			ServicenowComboxValue ref = values[i];
			// Null entries are skipped, so arrays with an empty trailing slot can be searched.
			if (ref != null && ref.getName().equals(value)) {
				return i;
			}
		}
		return values.length - 1;
	}

	public static String getHostNameForModule(ServicenowWSDLCache selectedCache) {
		String hostName = null;
		if (null != selectedCache) {
			// The endpoint is taken from the "location" attribute of the first soap:address
			// element in the cached WSDL file.
			@SuppressWarnings("rawtypes")
			Map endpointAddress = (Map) SaxService
					.readXML(selectedCache.getWsdlPath(), "soap:address").get(0);
			String location = (String) endpointAddress.get("location");
			URI uri = null;
			try {
				// A malformed location is printed and yields a null host rather than an exception.
				uri = new URI(location);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			if (uri != null) {
				// Only the host part of the address is kept, without scheme, port or path.
				hostName = uri.getHost();
			}
		}
		return hostName;
	}

	public static String makeTheFirstLetterUpper(String originalStr) {
		// Only the first character changes, e.g. "abc" becomes "Abc". An empty string comes back
		// empty, and a null argument throws.
		char[] ch = originalStr.toCharArray();
		if (ch.length != 0) {
			ch[0] = Character.toUpperCase(ch[0]);
		}
		String result = new String(ch);
		return result;
	}
	
	public static boolean traverseSharedResources(IProject project) {
		// The folder is /Resources/ followed by the lowercased project name and "snow", with dots
		// turned into slashes, e.g. project "MyApp" gives "/Resources/myapp/snow".
		String path = new StringBuilder("/Resources/").append(Utils.getPackageFullName(project.getProject().getName(), "SNOW".toLowerCase()).replaceAll("\\.", "/")).toString();
		
		IFolder folder = project.getFolder(path);
		if (!folder.exists()) {
			return false;
		} 
		
		String[] sharedResources  = {"HttpClientResource.httpClientResource", "KeystoreProviderResource.keystoreProviderResource",
				"IdentityProvider.userIdResource", "SSLClientResource.sslClientResource"};
		// All four shared resource files must exist. The method returns false at the first missing
		// one.
		for (int i=0;i<sharedResources.length;i++) {
			IFile file = folder.getFile(sharedResources[i]);
			if (!file.exists()) {
				return false;
			}
		}
		return true;
	}
	
	public static void setModulePropertyFromConfig() {
		// Defaults come from a properties file in the user's home folder.
		String configFilePath = System.getProperty("user.home") + File.separator
				+ "SNOWModulePropertiesConfig.property";
		
		File f = new File(configFilePath);
		if (null != f && f.exists()) {
			try (FileInputStream fis = new FileInputStream(f)) {
				Properties prop = new Properties();
				prop.load(fis);
				
				prop.getProperty("HTTP_CLIENT_HOST");
				
				// Each default is replaced only by a non-empty value. A key that is absent or
				// blank leaves the current static value as it was.
				String keystorePassword = prop.getProperty("KEYSTORE_PASSWORD");
				if (null != keystorePassword && !keystorePassword.isEmpty()) {
					ModulePropertiesGenerator.KEYSTORE_PASSWORD_DEFAULT_VALUE = keystorePassword;
				}
				
				String username = prop.getProperty("USERNAME");
				if (null != username && !username.isEmpty()) {
					ModulePropertiesGenerator.IDENTITY_PROVIDER_USERNAME_DEFAULT_VALUE = username;
				}
				
				String password = prop.getProperty("PASSWORD");
				if (null != password && !password.isEmpty()) {
					ModulePropertiesGenerator.IDENTITY_PROVIDER_PASSWORD_DEFAULT_VALUE = password;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// With no config file, all three defaults are reset to fixed placeholder values.
			ModulePropertiesGenerator.IDENTITY_PROVIDER_USERNAME_DEFAULT_VALUE = "username";
			ModulePropertiesGenerator.IDENTITY_PROVIDER_PASSWORD_DEFAULT_VALUE = "password";
			ModulePropertiesGenerator.KEYSTORE_PASSWORD_DEFAULT_VALUE = "password";
		}
	}
	
	public static void reSetTitle(TabbedPropertyTitle title) {
		String oldTitle = null;
		// The current title text and image are read from the title's "text" and "image" fields by
		// reflection. If either is missing or has the wrong type, nothing changes.
		Object fieldValue = ReflectionUtils.INSTANCE.getFieldValue(title, "text");
		if (null != fieldValue && fieldValue instanceof String) {
			oldTitle = (String) fieldValue;
		}
		
		Image brandBgImg = null;
		Object fieldValue1 = ReflectionUtils.INSTANCE.getFieldValue(title, "image");
		if (null != fieldValue1 && fieldValue1 instanceof Image) {
			brandBgImg = (Image) fieldValue1;
		}
		
		if (null != oldTitle && null != brandBgImg) {
			Image invoke_service_16 = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse",
					"/icons/obj16/invokeServiceActivity_16x16.png");

			Image invoke_process_16 = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse",
					"/icons/obj16/invokeProcessActivity_16x16.png");

			Image replyImage_16 = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.palette.servicenow.design",
					"/icons/obj16/servicenow_wrapperinvoke_16x16.png");
			
			String invokeStr = "(ServiceNowInvoke)";
			// With a standard invoke-service or invoke-process icon, a "(ServiceNowInvoke)" tag is
			// put back to "(Invoke)".
			if (brandBgImg.equals(invoke_service_16) || brandBgImg.equals(invoke_process_16)) {
				if (oldTitle.contains(invokeStr)) {
					title.setTitle(oldTitle.replace(invokeStr, "(Invoke)"), brandBgImg);
				}
			} else if (brandBgImg.equals(replyImage_16)){
				if (!oldTitle.contains(invokeStr)) {
					// The pattern allows any word, or none, before "Invoke", so "(SomeInvoke)" and
					// "(Invoke)" are both rewritten.
					oldTitle = oldTitle.replaceAll("\\(\\w*Invoke\\)", invokeStr);
					title.setTitle(oldTitle, brandBgImg);
				}
			}
		}
	}
}
