package com.tibco.bw.palette.servicenow.design.wrapperinvoke;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.palette.bpel.design.invoke.InvokeGeneralPropertySection;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PartnerLinkField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.servicenow.design.logs.LogUtil;
import com.tibco.bw.palette.servicenow.design.moduleproperties.ModulePropertiesGenerator;
import com.tibco.bw.palette.servicenow.design.partnerlink.MappingInvokeGeneralBuilder;
import com.tibco.bw.palette.servicenow.design.partnerlink.PartnerLinkBuilder;
import com.tibco.bw.palette.servicenow.design.resources.SharedMessageBundle;
import com.tibco.bw.palette.servicenow.design.sharedresources.SharedResourceBuilder;
import com.tibco.bw.palette.servicenow.design.store.ServicenowComboxValue;
import com.tibco.bw.palette.servicenow.design.store.ServicenowWSDLCache;
import com.tibco.bw.palette.servicenow.design.store.WsdlDefinitionCache;
import com.tibco.bw.palette.servicenow.design.utils.ServicenowWSDLAnalysis;
import com.tibco.bw.palette.servicenow.design.utils.Utils;
import com.tibco.bw.palette.servicenow.design.utils.WsdlDefinitionAnalysis;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyComposite;
import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyTitle;

/**
 * In order to display invoke activity properties for Servicenow providers in UI
 *
 */
public class WrapperInvokeGeneralSection extends AbstractBWTransactionalSection {
	private TabbedPropertyTitle propertyTitle = null;
	/** Module name label show in UI **/
	private Label moduleNameLabel;
	/**
	 * Module name combox viewer
	 **/
	private CustomComboViewer moduleNameViewer;
	/** Operation label show in UI **/
	private Label operationLabel;
	/** Operation combox viewer **/
	private CustomComboViewer operationViewer;
	/** Composite used to store all UI control **/
	private Composite composite;
	/** Port type name **/
	private String portTypeName;
	private MappingInvokeGeneralBuilder mappingInvokeGeneralBuilder = MappingInvokeGeneralBuilder.INSTANCE;
	private PartnerLinkBuilder partnerLinkBuilder = PartnerLinkBuilder.INSTANCE;
	/** Servicenow shared resource builder **/
	private SharedResourceBuilder sharedResourceBuilder = SharedResourceBuilder.INSTANCE;
	// module name as key, WSDL path as value

	private Map<String, String> wsdlPathsByModuleName = new HashMap<String, String>();
	public static String moduleValueForModuleProperty = null;

	@Override
	public void refresh() {
		try {
			// The title is looked up again when it was never found or has been disposed. The paint
			// listener is therefore attached once per live title widget, not once per refresh.
			if (this.propertyTitle == null || this.propertyTitle != null && this.propertyTitle.isDisposed()) {
				Composite parent = this.getContainer();
				// This walks up to the first TabbedPropertyComposite ancestor only. If none
				// exists, the title stays null and is searched for again on the next refresh.
				while (parent != null) {
					if (parent instanceof TabbedPropertyComposite) {
						this.propertyTitle = ((TabbedPropertyComposite) parent).getTitle();
						if (this.propertyTitle != null) {
							this.propertyTitle.addPaintListener(new PaintListener() {

								@Override
								public void paintControl(PaintEvent e) {
									// This runs on every repaint of the title, so whatever the
									// platform paints is reset each time.
									Utils.reSetTitle(propertyTitle);
								}
							});
						}
						break;
					}
					parent = parent.getParent();
				}
			}
			this.updateVisibility();
			final IWorkbench bench = PlatformUI.getWorkbench();
			if (bench != null) {
				final IWorkbenchWindow window = bench.getActiveWorkbenchWindow();
				if (window != null) {
					window.getShell().redraw();
				}
			}
			super.refresh();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Class<?> getModelClass() {
		return Invoke.class;
	}

	/**
	 * Set a label visible or invisible.
	 * 
	 * The difference between label.setVisible(false) is that the size of label
	 * will be changed, that is, the label is not only invisible, but also won't
	 * take up the space any more.
	 * 
	 * @param label
	 * @param visible
	 */
	private void setLabelVisible(final Label label, final boolean visible) {
		if (label != null) {
			((GridData) label.getLayoutData()).exclude = !visible;
			label.setVisible(visible);
		}
	}

	/**
	 * Set a viewer visible or invisible.
	 * 
	 * The difference between viewer.getControl().setVisible(false) is that the
	 * size of viewer will be changed, that is, the viewer is not only
	 * invisible, but also won't take up the space any more.
	 * 
	 * @param viewer
	 * @param visible
	 */
	private void setViewerVisible(final CustomComboViewer viewer, final boolean visible) {
		if (viewer != null) {

			((GridData) viewer.getControl().getLayoutData()).exclude = !visible;
			viewer.getControl().setVisible(visible);
		}
	}

	/**
	 * Set the InvokeGeneralPropertySection visible or invisible.
	 * 
	 * @param visible
	 */
	private void setPropertySectionVisible(final boolean visible) {
		final InvokeGeneralPropertySection psection = this.mappingInvokeGeneralBuilder
				.getInvokeGeneralPropertySection(this);
		if (psection != null && psection.getContainer() != null) {
			// Should hide the InvokeGeneralPropertySection for Servicenow
			// provider.
			psection.getContainer().setVisible(visible);
		}
	}

	protected void updateVisibility() {

		// All four controls are hidden first, so switching input from a ServiceNow invoke to any
		// other invoke leaves them hidden.
		boolean mappingSourceViewVisible = false;// By default, the module and
		// operation controls are hidden.
		this.setLabelVisible(this.moduleNameLabel, mappingSourceViewVisible);
		this.setViewerVisible(this.moduleNameViewer, mappingSourceViewVisible);
		this.setLabelVisible(this.operationLabel, mappingSourceViewVisible);
		this.setViewerVisible(this.operationViewer, mappingSourceViewVisible);
		final Invoke invoke = (Invoke) this.getInput();
		if (invoke == null) {
			return;
		}// Should only proceed on Invoke element only.

		final boolean isCustomInvoke = Utils.isCustomInvoke(invoke);
		if (isCustomInvoke) {
			final String providerName = Utils.getCustomInvokeProviderName(invoke);
			// A custom invoke whose provider name cannot be read stops here. The exception is
			// caught and printed by the caller's catch block, so the remaining steps are skipped.
			if (providerName == null) {
				throw new RuntimeException(
						"Custom Invoke Provider name cannot be null at this point. Check the custom invoke activity name to make sure if fits the format 'custom<prover-name>invoke'");
			}
			// Only show the mapping source view for Servicenow provider.
			if (providerName.equals("servicenow")) {
				this.setLabelVisible(this.moduleNameLabel, true);
				this.setViewerVisible(this.moduleNameViewer, true);
				this.setLabelVisible(this.operationLabel, true);
				this.setViewerVisible(this.operationViewer, true);
			}
		}
		// Should hide the InvokeGeneralPropertySection for CustomInvoke
		// activities, including Servicenow and all other custom provider
		// invokes.
		this.setPropertySectionVisible(!isCustomInvoke);
		if (this.getInput() != null && this.getInput() instanceof Invoke) {
		}
		// Four ancestor levels are laid out so that excluded controls collapse all the way up.
		// This assumes the composite has at least three parents.
		if (this.composite != null) {
			this.composite.layout();
			this.composite.getParent().layout();
			this.composite.getParent().getParent().layout();
			this.composite.getParent().getParent().getParent().layout();
		}
	}

	@Override
	protected void initBindings() {
		try {
			Object op = null;
			final Invoke invoke = (Invoke) getInput();
			if (invoke == null) {
				return;
			}

			if (!Utils.isCustomInvoke(invoke)) {

				// Not a custom invoke, so release the module and operation
				// bindings.
				if (moduleNameViewer != null) {
					this.getBindingManager().unbind(moduleNameViewer.getControl());
				}
				if (operationViewer != null) {
					this.getBindingManager().unbind(operationViewer.getControl());
				}

			} else {
				final String providerName = Utils.getCustomInvokeProviderName(invoke);
				if (providerName == null) {
					throw new RuntimeException(
							"Custom Invoke Provider name cannot be null at this point. Check the custom invoke activity name to make sure if fits the format 'custom<prover-name>invoke'");
				}

				// Only show the mapping source view for Servicenow provider.
				if (providerName.equals("servicenow")) {
					final TransactionalEditingDomain domain = this.getEditingDomain();
					if (domain != null) {
						// bindFields dereferences both viewers, so doCreateControl must have run
						// before this point.
						this.bindFields(domain);
					}
					// When init binding, we should scan the
					// Service
					// Description folder and find the target one.
					this.loadWsdlFiles();
					Activity passedInActivity = BWProcessHelper.INSTANCE.getActivity(getInput());
					if (passedInActivity != null) {
						String moduleName = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(passedInActivity,
								"modulename");
						String operation = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(passedInActivity,
								"operation");
						CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(passedInActivity, "identityProvider");
						String httpConnection = CustomBWProcessBuilder.INSTANCE
								.getTibexPropertyValue(passedInActivity, "httpclientconnection");
						CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(passedInActivity, "EndpointURL");
						ModelHelper.INSTANCE.getProperty(getInput(), httpConnection);
						loadOperations(moduleName);
						// This runs after loadOperations, so the texts are set once the operation
						// combo holds its new items.
						this.setModuleAndOperationText(moduleName, operation);
					}
				}
			}
			this.updateVisibility();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bind the fields into a transactional edit
	 * 
	 * @param domain
	 */
	private void bindFields(final TransactionalEditingDomain domain) {
		// In order to update the BW project explorer immediately
		Utils.ExtendAttributeChageHandle exendHandle = new Utils.ExtendAttributeChageHandle() {

			@Override
			public void execute(String oldStr, String newStr) {
				// A command is recorded only when both values are non-null and differ, so
				// unchanged edits add nothing to the command stack.
				if (oldStr == null) {
					return;
				}
				if (newStr == null) {
					return;
				}
				if (!oldStr.equals(newStr)) {
					final TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil
							.getEditingDomain(getInput());
					final RecordingCommand command = Utils.createRecordingCommand(domain, getInput());
					if (domain != null && domain.getCommandStack() != null) {
						domain.getCommandStack().execute(command);
					}
				}
			}

		};
		// Only the module binding carries the change handler; the operation binding passes none.
		final UpdateValueStrategy moduleNameStrategy = Utils.createUpdateValueStrategy("modulename", domain, getInput(),
				exendHandle);
		this.getBindingManager().bind(this.moduleNameViewer.getControl(),
				BPELPackage.Literals.INVOKE.eContainingFeature(), this.getInput(), moduleNameStrategy, null);
		final UpdateValueStrategy oeprationStrategy = Utils.createUpdateValueStrategy("operation", domain, getInput(),
				null);
		this.getBindingManager().bind(this.operationViewer.getControl(),
				BPELPackage.Literals.INVOKE.eContainingFeature(), this.getInput(), oeprationStrategy, null);
	}

	private void loadOperations(String moduleName) {
		if (moduleName == null) {
			return;
		}
		// "---Select---" is the placeholder for no module chosen. It is matched case-insensitively
		// here but exactly in the listeners.
		if (moduleName.equalsIgnoreCase("---Select---")) {
			return;
		} else {
			// Get the operation content from Servicenow WSDL analysis model.
			String wsdlPath = this.getAbsolutePathByModuleName(moduleName);
			if (wsdlPath == null) {
				return;
			}
			ServicenowWSDLAnalysis wsdlAnalysis = new ServicenowWSDLAnalysis(wsdlPath);
			ServicenowWSDLCache cacheModel = wsdlAnalysis.getWdslCahe();// Read
			// the
			// WSDL
			// model
			List<String> operationList = cacheModel.getOperations();
			if (operationList == null) {
				return;
			}// on a rare occasion, a WSDL is invalid

			Set<String> operationNameSet = new HashSet<String>();
			for (String op : operationList) {
				if (op != null) {
					operationNameSet.add(op);
				}
			}
			// The TreeSet sorts and removes duplicates. For example, [query, get, query] becomes
			// [get, query].
			Set<String> setList = new TreeSet<String>();
			for (String str : operationList) {
				setList.add(str);
			}
			this.operationViewer.refresh();
			this.operationViewer.setInput(Utils.getServicenowComboxValue(setList, cacheModel));
			this.refreshUI();
		}

	}

	/**
	 * 
	 * @param moduleName
	 * @param operation
	 */
	private void setModuleAndOperationText(String moduleName, String operation) {
		// A null value, an empty string, or the literal text "null" all count as unset and show
		// the placeholder.
		if (moduleName == null || moduleName.isEmpty() || moduleName.equals("null")) {
			this.moduleNameViewer.getControl().setText("---Select---");
		} else {
			this.moduleNameViewer.getControl().setText(moduleName);
		}
		if (operation == null || operation.isEmpty() || operation.equals("null")) {
			// With no module, the operation list is cleared. With a module but no operation, the
			// placeholder is shown instead.
			if (moduleName == null || moduleName.isEmpty() || moduleName.equals("null")) {
				this.operationViewer.setInput(null);
			} else {
				this.operationViewer.getControl().setText("---Select---");
			}
		} else {
			this.operationViewer.getControl().setText(operation);
		}
	}

	/**
	 * Generate module properties into current BW project.
	 * 
	 * @param cacheModel
	 */
	private void generateModuleProperties(ServicenowWSDLCache cacheModel) {

		// The editing domain is used without a null check, so the input must belong to an editing
		// domain.
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(getInput());
		ModulePropertiesGenerator fileGenerator = new ModulePropertiesGenerator(domain, this.getProject(),
				this.moduleNameViewer.getControl().getText(), cacheModel);
		domain.getCommandStack().execute(fileGenerator);

	}

	/**
	 * Will be called when a Servicenow module is selected.
	 * 
	 * @param selectedComboxVue
	 */
	private void onModuleSelected(ServicenowComboxValue selectedComboxVue) {
		// Events fired while the module combo is empty, for example after its input is cleared,
		// are ignored.
		if (this.moduleNameViewer.getControl().getItemCount() > 0) {
			String moduleName = selectedComboxVue.getName();
			// This static field is shared by every section instance, so the module selected last
			// in any editor is what getModuleName returns.
			moduleValueForModuleProperty = moduleName;
			String wsdlPath = selectedComboxVue.getValue();
			final TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(getInput());

			// Choosing the placeholder clears the operations and skips property, resource and
			// WSDL-location generation.
			if (moduleName.isEmpty() || moduleName.equals("---Select---")) {
				this.operationViewer.setInput(null);
				this.operationViewer.getControl().setText("");
				return;
			} // when select "select",no other actions

			ServicenowWSDLAnalysis wsdlAnalysis = new ServicenowWSDLAnalysis(wsdlPath);
			ServicenowWSDLCache cacheModel = wsdlAnalysis.getWdslCahe();// Read
			cacheModel.setWsdlPath(wsdlPath);
			List<String> operationList = cacheModel.getOperations();
			if (operationList == null) {
				return;
			}// on a rare occasion, a WSDL is invalid
			portTypeName = cacheModel.getPortTypeName();

			Set<String> operationNameSet = new HashSet<String>();
			for (String op : operationList) {
				if (op != null) {
					operationNameSet.add(op);
				}
			}
			String partnerlinkType = portTypeName;
			String operation = null;
			if (operationList != null) {
				// This takes the first operation in WSDL list order, not the sorted or displayed
				// order. The shown code never guards against an empty list here.
				operation = operationList.get(0);
			}
			// Generate the module properties when a module is selected in UI
			this.generateModuleProperties(cacheModel);
			// The three shared resources are generated together, only when traverseSharedResources
			// reports false for the current project. The order is identity provider, then keystore
			// and SSL, then HTTP client.
			if (!Utils.traverseSharedResources(CustomBWProcessBuilder.INSTANCE.getCurrentProject(this.getInput()))) {
				this.sharedResourceBuilder.generateHttpClientIdenityProviderSRIntoProject(moduleName, this.getInput());
				this.sharedResourceBuilder.generateKeyStoredAndSSLResourcesEx(moduleName, this.getInput());
				this.sharedResourceBuilder.generateHttpClientIntoProjectEx(moduleName, this.getInput());
			}

			// The WSDL location and first operation are recorded only when a non-empty path came
			// with the selection.
			if (wsdlPath != null && !wsdlPath.isEmpty()) {
				final RecordingCommand addWsdlLocation = Utils.createRecordingCommand(domain, wsdlPath, partnerlinkType,
						operation, this);
				if (domain != null && domain.getCommandStack() != null) {
					domain.getCommandStack().execute(addWsdlLocation);
				}
			}
			// This set is a HashSet, so the entry order and the first entry selected below follow
			// hash order, not alphabetical order. populateOperations later replaces this input
			// with a sorted one.
			ServicenowComboxValue[] comboxValues = Utils.getServicenowComboxValue(operationNameSet, cacheModel);
			this.operationViewer.setInput(comboxValues);
			final Object[] values = new Object[] { this.getSelectOrSelectAllList(comboxValues) };
			final StructuredSelection dataObj = new StructuredSelection(values);
			// StructuredViewer.setSelection fires selectionChanged, so this runs the operation
			// listener for the first entry. That listener then pushes the operation onto the
			// partner link.
			this.operationViewer.setSelection(dataObj);
		}
	}

	/**
	 * Create module name control in UI.
	 */
	private void createModuleNameControls() {
		// Create a label used to display the module names
		this.moduleNameLabel = BWFieldFactory.getInstance().createLabel(composite, "Module Name", true);
		// Create a combox to show the value of module name
		this.moduleNameViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		this.moduleNameViewer.setContentProvider(new ArrayContentProvider());
		this.moduleNameViewer.setLabelProvider(new LabelProvider());
		this.moduleNameViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (moduleNameViewer.getControl().getItemCount() > 0) {
					StructuredSelection selection = (StructuredSelection) event.getSelection();
					try {
						if (selection.getFirstElement() == null) {
							return;
						}
						ServicenowComboxValue comboxVue = ((ServicenowComboxValue) selection.getFirstElement());
						onModuleSelected(comboxVue);
						ServicenowWSDLCache cacheModel = comboxVue.getWsdlCache();
						if (selection.getFirstElement() == null) {
							return;
						}
						if (!(selection.getFirstElement() instanceof ServicenowComboxValue)) {
							return;
						}
						final ServicenowComboxValue[] selectAllList = (ServicenowComboxValue[]) moduleNameViewer
								.getInput();
						// Matching against the second input entry requires the module input to
						// hold at least two entries. When it matches, the invoke name is set to
						// "servicenow" and straight back inside one command. The name ends
						// unchanged, but the change notifications make name-bound labels refresh.
						if (selectAllList != null && selectAllList[1].getName().equals(comboxVue.getName())) {
							// Refresh label on UI
							final Invoke invoke = (Invoke) getInput();
							if (invoke == null) {
								return;
							}
							TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil
									.getEditingDomain(invoke);
							RecordingCommand command = new RecordingCommand(domain) {
								@Override
								protected void doExecute() {
									String oldName = invoke.getName();
									invoke.setName("servicenow");
									invoke.setName(oldName);
								}
							};
							if (domain != null && domain.getCommandStack() != null) {
								domain.getCommandStack().execute(command);
							}
						}
						// This replaces the operation input set by onModuleSelected with a sorted
						// list and selects its first entry, which fires the operation listener
						// again.
						populateOperations(cacheModel);
						operationViewer.refresh();
					} catch (ClassCastException e) {
						MessageDialog.openWarning(composite.getShell(), "Download WSDL",
								"There is no WSDL file exists, Please download wsdl");
						return;
					}
				}
			}
		});
		this.moduleNameViewer.getControl().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {

			}
		});
	}

	/**
	 * Create a label to display the available operations and the operation
	 * combox viewer.
	 */
	private void createOperationControls() {
		this.operationLabel = BWFieldFactory.getInstance().createLabel(this.composite, "Select Operation:", true);

		this.operationViewer = BWFieldFactory.getInstance().createComboViewer(this.composite);
		this.operationViewer.setContentProvider(new ArrayContentProvider());

		this.operationViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection) event.getSelection();
				if (selection == null) {
					return;
				} else if (selection.getFirstElement() == null) {
					return;
				} else if (!(selection.getFirstElement() instanceof ServicenowComboxValue)) {
					return;
				}
				ServicenowComboxValue comBoxValue = (ServicenowComboxValue) selection.getFirstElement();
				String operationName = comBoxValue.getName();
				// The placeholder is ignored, and brackets are stripped from the name. For
				// example, "[getRecords]" becomes "getRecords".
				if (operationName.equals("---Select---")) {
					return;
				}
				operationName = operationName.replace("[", "");
				operationName = operationName.replace("]", "");
				// The WSDL service name is the key used to look up the matching partner link.
				String nameSpace = comBoxValue.getWsdlCache().getServiceName();
				PartnerLink detectoredPartnerlink = null;
				EObject rootElement = getInput();
				InvokeGeneralPropertySection psection = MappingInvokeGeneralBuilder.INSTANCE
						.getInvokeGeneralPropertySection(WrapperInvokeGeneralSection.this);
				// The partner link is only updated when the standard invoke section exists,
				// because its PartnerLinkField is needed.
				if (psection != null) {
					detectoredPartnerlink = partnerLinkBuilder.getPartnerLink(rootElement, nameSpace);
					if (detectoredPartnerlink == null) {
						return;
					}// Invalid WSDL
					PartnerLinkField partnerLinkField = MappingInvokeGeneralBuilder.INSTANCE
							.getPartnerLinkField(psection);
					partnerLinkBuilder.setOperation(detectoredPartnerlink, operationName, partnerLinkField);
				}
			}
		});

		this.operationViewer.getControl().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {

			}
		});
	}

	@Override
	protected Composite doCreateControl(final Composite parent) {
		// A two-column grid holds each label beside its combo.
		this.composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		this.createModuleNameControls();
		this.createOperationControls();
		return this.composite;
	}

	/**
	 * Get the Services Descriptors path in current BW project. Use to find WSDL
	 * files in this folder.
	 * 
	 * @return
	 */
	private String getServiceDescriptorsPath() {
		IProject project = this.getProject();
		if (project != null) {
			String projectLocation = project.getLocation().toString();
			// WSDLs are looked for on disk in the "Service Descriptors" folder directly under the
			// project location.
			return projectLocation + "/Service Descriptors";
		}
		return null;
	}

	/**
	 * Get the current BW project
	 * 
	 * @return
	 */
	private IProject getProject() {
		if (this.getInput() != null) {
			Resource resource = this.getInput().eResource();
			if (resource != null) {
				return BWResourceUtil.getIFile(resource).getProject();
			}
		}
		return null;
	}

	/**
	 * Scan the current "Service Descriptors" folder, filter the Servicenow
	 * WSDL and put its module name as key, WSDL path as value into a map.
	 */
	private void loadWsdlFiles() {
		final String descriptorsPath = this.getServiceDescriptorsPath();
		if (descriptorsPath == null) {
			return;
		}
		File targetFile = new File(descriptorsPath);

		File[] wsdlFiles = null;
		// Find out all WSDL files
		if (targetFile.isDirectory()) {
			// Only files directly in the folder whose names end in ".wsdl" are taken. The match is
			// case-sensitive and subfolders are not scanned.
			wsdlFiles = targetFile.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					return pathname.getName().endsWith(".wsdl");
				}
			});
			// An empty folder logs a warning and leaves the module combo input unchanged.
			if (wsdlFiles.length == 0) {
				LogUtil.getLogger().warn(SharedMessageBundle.WRITER_DOWNLOAD_WSDL_WARN_CODE);
				return;
			}
		} else {
			return;
		}

		// Every file is parsed first; the second pass then keeps only ServiceNow WSDLs, keyed by
		// module name.
		WsdlDefinitionCache[] wsdlDefinitionCache = new WsdlDefinitionCache[wsdlFiles.length];
		for (int i = 0; i < wsdlFiles.length; i++) {
			WsdlDefinitionAnalysis analsisor = new WsdlDefinitionAnalysis(wsdlFiles[i]);
			WsdlDefinitionCache cacheModel = analsisor.getCacheModel();
			wsdlDefinitionCache[i] = cacheModel;
		}

		// Filter out all Servicenow WSDLs.
		this.wsdlPathsByModuleName.clear();
		for (int i = 0; i < wsdlDefinitionCache.length; i++) {
			WsdlDefinitionCache cacheModel = wsdlDefinitionCache[i];
			if (cacheModel.isServicenowWdsl()) {
				this.wsdlPathsByModuleName.put(cacheModel.getName(), wsdlFiles[i].getAbsolutePath());
				// For a module name found in several files, the last matching index wins on both
				// passes. For example, with name N at indices 1 and 3, the map ends holding the
				// path of file 3. listFiles gives no fixed order, so which file that is depends on
				// the folder listing.
				for (int j = 0; j < wsdlDefinitionCache.length; j++) {
					WsdlDefinitionCache cacheModel1 = wsdlDefinitionCache[j];
					if (cacheModel1.isServicenowWdsl() && cacheModel.getName().equals(cacheModel1.getName())) {
						this.wsdlPathsByModuleName.put(cacheModel1.getName(), wsdlFiles[j].getAbsolutePath());
					}
				}
			}
		}
		// The combo input is rebuilt from the whole map, holding the modules of this scan.
		ServicenowComboxValue[] comboxvalues = Utils.getServicenowComboxValue(this.wsdlPathsByModuleName);
		this.moduleNameViewer.setInput(comboxvalues);
	}

	/**
	 * Refresh the main page for wrapper invoke.
	 */
	public void refreshUI() {

		// This lays out three levels, with a null check at each, where updateVisibility lays out
		// four.
		if (com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection.this.composite != null) {
			// Always re-layout the composite
			com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection.this.composite.layout();
			if (com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection.this.composite
					.getParent() != null) {
				com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection.this.composite
						.getParent().layout();
				if (com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection.this.composite
						.getParent().getParent() != null) {
					com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection.this.composite
							.getParent().getParent().layout();
				}
			}
		}
	}

	/**
	 * Based on WSDL, read out all available operation and populate them into
	 * operation combox in UI.
	 * 
	 * @param cacheModel
	 */
	private void populateOperations(ServicenowWSDLCache cacheModel) {
		Set<String> operationNameSet = new TreeSet<String>();
		if (cacheModel == null) {
			return;
		}
		List<String> operationList = cacheModel.getOperations();
		if (operationList == null) {
			return;
		}// on a rare occasion, a WSDL is invalid

		for (String op : operationList) {
			operationNameSet.add(op);
		}
		ServicenowComboxValue[] comboxValues = Utils.getServicenowComboxValue(operationNameSet, cacheModel);
		this.operationViewer.setInput(comboxValues);
		// This selects the first sorted entry, and the selection event applies that operation to
		// the partner link.
		final Object[] values = new Object[] { comboxValues[0] };
		final StructuredSelection dataObj = new StructuredSelection(values);
		this.operationViewer.setSelection(dataObj);
	}

	/**
	 * According to current select module name, query for its absolute WSDL
	 * path.
	 * 
	 * @param moduleName
	 * @return
	 */
	public String getAbsolutePathByModuleName(String moduleName) {
		return this.wsdlPathsByModuleName.get(moduleName);
	}

	/**
	 * Get the first entry of the combox values, or null if there is none.
	 * 
	 * @param comboxvalues
	 * @return
	 */
	public ServicenowComboxValue getSelectOrSelectAllList(ServicenowComboxValue[] comboxvalues) {
		// A null or empty array gives null, which is then selected as a null element.
		if (comboxvalues == null || comboxvalues.length == 0) {
			return null;
		}
		return comboxvalues[0];
	}

	/**
	 * This job is named "Refresh" and always returns OK. The runnable runs on a job worker thread,
	 * not the UI thread.
	 */
	public static class CreateReferenceJob extends Job {

		protected Runnable runnable;

		public CreateReferenceJob(Runnable runnable) {
			super("Refresh");
			this.runnable = runnable;
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			if (this.runnable != null) {
				this.runnable.run();
			}
			return Status.OK_STATUS;
		}
	}

	public static class CreateThread implements Runnable {

		@Override
		public void run() {
		}
	}

	/**
	 * Get the selected Module name
	 * 
	 * @return
	 */
	public static String getModuleName() {
		return moduleValueForModuleProperty;
	}

}
