/*
 * Drives the general property section of a BPEL Invoke activity and adds three linked combos when
 * the invoke is a custom invoke whose provider name is "workday": module, operation filter
 * (category) and operation. The module list comes from scanning the .wsdl files in the project's
 * "Service Descriptors" folder, keeping the highest version per module name. Picking a module
 * parses its WSDL, generates module properties, shared resources and a policy, and fills the
 * filter combo. Picking a filter fills the operation combo, and picking an operation sets it on
 * the partner link. initBindings binds the combos to stored activity properties and restores their
 * earlier values, while refresh and updateVisibility choose which controls are shown.
 */
package com.tibco.bw.palette.workday.design.wrapperinvoke;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.palette.bpel.design.invoke.InvokeGeneralPropertySection;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PartnerLinkField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.servicenow.design.logs.LogUtil;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.CustomBWProcessBuilder;
import com.tibco.bw.palette.workday.design.moduleproperties.ModulePropertiesGenerator;
import com.tibco.bw.palette.workday.design.partnerlink.MappingInvokeGeneralBuilder;
import com.tibco.bw.palette.workday.design.partnerlink.PartnerLinkBuilder;
import com.tibco.bw.palette.workday.design.resources.SharedMessageBundle;
import com.tibco.bw.palette.workday.design.sharedresources.SharedResourceBuilder;
import com.tibco.bw.palette.workday.design.store.WSDLDefinitionCache;
import com.tibco.bw.palette.workday.design.store.WorkdayComboxValue;
import com.tibco.bw.palette.workday.design.store.WorkdayWSDLCache;
import com.tibco.bw.palette.workday.design.utils.PolicyUtils;
import com.tibco.bw.palette.workday.design.utils.Utils;
import com.tibco.bw.palette.workday.design.utils.WSDLDefinitionAnalysis;
import com.tibco.bw.palette.workday.design.utils.WorkdayWSDLAnalysis;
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
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyComposite;
import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyTitle;

/**
 * Replaces the standard Invoke general controls with module, filter and operation combos for
 * "workday" custom invokes; for other invokes it leaves the standard container showing.
 */
public class WrapperInvokeGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Title of the enclosing tabbed property composite, cached by refresh and looked up again
	 * whenever it is null or has been disposed.
	 */
	private TabbedPropertyTitle propertyTitle = null;
	
	private Label moduleNameLabel;
	/**
	 * Its input is an array of WorkdayComboxValue built from absolutePathsByModuleName, so each
	 * entry's value is the path of the WSDL file chosen for that module.
	 */
	private CustomComboViewer moduleNameViewer;

	private Label operationFilterLabel;
	private CustomComboViewer operationFilterViewer;

	private Label selectOperationLabel;
	private CustomComboViewer selectOperationViewer;
	

	/**
	 * Two-column grid holding the three label and combo pairs; the visibility helpers rely on each
	 * child having GridData layout data.
	 */
	private Composite controlComposite;

	/**
	 * Set from the parsed WSDL each time a module is chosen in onModuleSelected.
	 */
	private String portTypeName;
	private MappingInvokeGeneralBuilder mappingInvokeGeneralBuilder = MappingInvokeGeneralBuilder.INSTANCE;
	private PartnerLinkBuilder partnerLinkBuilder = PartnerLinkBuilder.INSTANCE;
	private SharedResourceBuilder sharedResourceBuilder = SharedResourceBuilder.INSTANCE;
	/**
	 * Module name to absolute WSDL path, rebuilt by loadServiceDescriptors on each scan and read
	 * by populateOperations through getAbsolutePathByModuleName.
	 */
	private Map<String, String> absolutePathsByModuleName = new HashMap<String, String>();

	
	/**
	 * Finds the title once by climbing the parent chain, then updates visibility, redraws the
	 * active shell and defers to the superclass; any exception is printed and swallowed so a bad
	 * invoke name cannot break the property view.
	 */
	@Override
	public void refresh() {
		try {
			if (propertyTitle == null
					|| (propertyTitle != null && propertyTitle.isDisposed())) {
				Composite composite = getContainer();

				// Walks up until a TabbedPropertyComposite is found; if none is, propertyTitle
				// stays null and the search repeats on the next refresh.
				while (composite != null) {
					if (composite instanceof TabbedPropertyComposite) {
						propertyTitle = ((TabbedPropertyComposite) composite)
								.getTitle();
						// Re-applies the custom title on every paint; the listener is only added
						// when a fresh title is found, so a replacement title gets its own
						// listener.
						if(propertyTitle != null) propertyTitle.addPaintListener(new PaintListener() {
							@Override
							public void paintControl(PaintEvent e) {
								Utils.reSetTitle(propertyTitle);
							}
						});
						break;
					} else {
						composite = composite.getParent();
					}
				}
			}

			// Visibility is settled before super.refresh so the layout reflects the current invoke
			// type.
			updateVisibility();

			IWorkbench wb = PlatformUI.getWorkbench();
			if(wb != null && wb.getActiveWorkbenchWindow() != null){
				wb.getActiveWorkbenchWindow().getShell().redraw();
			}

			super.refresh();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static class CreateThread implements Runnable { 
		@Override
		public void run() {
		}
	}
	
	@Override
	protected Class<?> getModelClass() {
		return Invoke.class;
	}

	/**
	 * Setting exclude as well as hiding the label makes the grid reserve no space for it; a null
	 * label, as before the controls exist, is ignored.
	 */
	private void setLabelVisible(final Label theLabel, final boolean visible) {
		if (theLabel != null) {
			GridData gd = (GridData) theLabel.getLayoutData();
			gd.exclude = !visible;
			theLabel.setVisible(visible);
		}
	}

	private void setViewerVisible(final CustomComboViewer theViewer, final boolean visible) {
		if (theViewer != null) {
			// Same as setLabelVisible but applied to the combo's control, so hidden rows collapse
			// in the grid.
			GridData gd = (GridData) theViewer.getControl().getLayoutData();
			gd.exclude = !visible;
			theViewer.getControl().setVisible(visible);
		}
	}
	
	/**
	 * Shows or hides the standard Invoke general property container.
	 * 
	 * @param visible
	 */
	private void setInvokeContainerVisible(final boolean visible){
		// Both the section and its container may be absent, in which case nothing changes.
		InvokeGeneralPropertySection invokeGeneralSection = mappingInvokeGeneralBuilder.getInvokeGeneralPropertySection(this);
		if(invokeGeneralSection != null && invokeGeneralSection.getContainer() != null) invokeGeneralSection.getContainer().setVisible(visible);
	}
	
	/**
	 * Hides all six controls first and shows them again only for the "workday" provider, so any
	 * other invoke ends with them hidden. A custom invoke whose provider name cannot be read
	 * raises a RuntimeException, which refresh and initBindings catch and print.
	 */
	protected void updateVisibility() {
		
		// Setting to hidden by default - then override if workday
		
		// Module Name
		setLabelVisible(moduleNameLabel, false);
		setViewerVisible(moduleNameViewer, false);

		// Operation Filter
		setLabelVisible(operationFilterLabel, false);
		setViewerVisible(operationFilterViewer, false);

		// Select Operation
		setLabelVisible(selectOperationLabel, false);
		setViewerVisible(selectOperationViewer, false);
		
		Invoke invoke = (Invoke) getInput();
		if( invoke == null) return;
		
		boolean isCustomInvoke = Utils.isCustomInvoke(invoke);

		if (isCustomInvoke) {
			String customInvokeProvider = Utils.getCustomInvokeProviderName(invoke);
				
			if( customInvokeProvider == null){
				throw new RuntimeException("Custom Invoke Provider name cannot be null at this point. Check the custom invoke activity name to make sure if fits the format 'custom<prover-name>invoke'");
			}
			
			// A custom invoke with any other provider keeps the combos hidden and also hides the
			// standard container, since that depends only on isCustomInvoke.
			if(customInvokeProvider.equals("workday")){
				// Module Name
				setLabelVisible(moduleNameLabel, true);
				setViewerVisible(moduleNameViewer, true);
				
				// Operation Filter
				setLabelVisible(operationFilterLabel, true);
				setViewerVisible(operationFilterViewer, true);
			
				// Select Operation
				setLabelVisible(selectOperationLabel, true);
				setViewerVisible(selectOperationViewer, true);

			}
			
		} 

		setInvokeContainerVisible(!isCustomInvoke);
		
		if(getInput() != null && getInput() instanceof Invoke){
		}		

		// Lays out four levels up so rows excluded above collapse in the surrounding property page
		// as well.
		if (controlComposite != null) {
			controlComposite.layout();
			controlComposite.getParent().layout();
			controlComposite.getParent().getParent().layout();
			controlComposite.getParent().getParent().getParent().layout();
		}
	}

	/**
	 * For "workday" custom invokes, binds the combos, scans the WSDL files and restores the stored
	 * "modulename", "category" and "operation" values; for non-custom invokes it unbinds the three
	 * combos. Exceptions, including the provider-name RuntimeException, are printed rather than
	 * thrown.
	 */
	@Override
	protected void initBindings() {

		try {
			String currentModuleName = null;
			String currentFilterSelection = null;
			String currentOperaionSelection = null;
			
			Invoke invoke = (Invoke) getInput();
			if( invoke == null) return;
			
			if(Utils.isCustomInvoke(invoke)){
				String customInvokeProvider = Utils.getCustomInvokeProviderName(invoke);
				
				if( customInvokeProvider == null){
					throw new RuntimeException("Custom Invoke Provider name cannot be null at this point. Check the custom invoke activity name to make sure if fits the format 'custom<prover-name>invoke'");
				}
				
				if(customInvokeProvider.equals("workday")){
					
					TransactionalEditingDomain editingDomain = getEditingDomain();
					if (editingDomain != null) {
						// Without an editing domain the combos stay unbound, but their lists and
						// texts are still filled below.
						bindViewers(editingDomain);
					}

					// Must run before populateOperations, which looks up the module's WSDL path in
					// the map this scan fills and returns early if the module is not there.
					loadServiceDescriptors();

					Activity activity = BWProcessHelper.INSTANCE.getActivity(getInput());
					if(activity != null) {
						currentModuleName = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(activity, "modulename");
						currentFilterSelection = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(activity, "category");
						currentOperaionSelection = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(activity, "operation");
						CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(activity, "identityProvider");
						String httpclientconnection = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(activity, "httpclientconnection");
						CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(activity, "EndpointURL");

						ModelHelper.INSTANCE.getProperty(getInput(), httpclientconnection);
					
						// Lists are filled before the texts are set, so the restored texts are
						// applied to combos whose lists are already in place.
						populateOperations(currentModuleName, currentFilterSelection);
						populateComboTexts(currentModuleName, currentFilterSelection, currentOperaionSelection);
					}
					
				
				}
				
			} else {
				// Each combo is unbound only if it has been created.
				if( moduleNameViewer != null )
					getBindingManager().unbind(moduleNameViewer.getControl());
	
				if( operationFilterViewer != null)
					getBindingManager().unbind(operationFilterViewer.getControl());
	
				if( selectOperationViewer != null)
					getBindingManager().unbind(selectOperationViewer.getControl());
			}
			
			updateVisibility();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds each combo to the invoke through a value strategy keyed by its property name; only the
	 * module combo gets a change handler, which runs a recording command on the input's editing
	 * domain.
	 */
	private void bindViewers(TransactionalEditingDomain editingDomain){
		Utils.ExtendAttributeChageHandle moduleNameViewerHandler = new Utils.ExtendAttributeChageHandle() {

			@Override
			public void execute(String target, String source) {
				// Runs the command only when both values are non-null and differ, so reselecting
				// the same module records nothing.
				if (target != null && source != null && !target.equals(source)) {
					TransactionalEditingDomain _editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getInput());
					RecordingCommand command = Utils.createRecordingCommand(_editingDomain, getInput());
					
					if (_editingDomain != null && _editingDomain.getCommandStack() != null) {
						_editingDomain.getCommandStack().execute(command);
					}
				}
			}
		};

		UpdateValueStrategy updateValueStrategyDisplay = Utils.createUpdateValueStrategy("modulename", editingDomain, getInput(), moduleNameViewerHandler);
		getBindingManager().bind(moduleNameViewer.getControl(),
				BPELPackage.Literals.INVOKE.eContainingFeature(),
				getInput(),
				updateValueStrategyDisplay, null);

		UpdateValueStrategy updateValueStrategyFilterSelection = Utils.createUpdateValueStrategy("category", editingDomain, getInput(), null);
		getBindingManager().bind(operationFilterViewer.getControl(),
				BPELPackage.Literals.INVOKE.eContainingFeature(),
				getInput(),
				updateValueStrategyFilterSelection, null);
		

		UpdateValueStrategy updateValueStrategyOperationSelection = Utils.createUpdateValueStrategy("operation", editingDomain, getInput(), null);
		getBindingManager().bind(selectOperationViewer.getControl(),
				BPELPackage.Literals.INVOKE.eContainingFeature(),
				getInput(),
				updateValueStrategyOperationSelection, null);
		

	}
	
	/**
	 * Fills the operation filter and operation combos for the given module and category.
	 * @param moduleName
	 * @param categoryName
	 */
	private void populateOperations(String moduleName, String categoryName) {
		// Nothing is filled for a missing module or the "---Select---" placeholder, nor for a
		// module absent from the latest scan.
		if (moduleName == null || moduleName.equalsIgnoreCase("---Select---")) {
			return;
		}

		String mytest = getAbsolutePathByModuleName(moduleName);
		if (mytest == null) {
			return;
		}

		// Parses the module's WSDL again from its stored path to obtain the operation list.
		WorkdayWSDLCache wdslCahe = new WorkdayWSDLAnalysis(mytest).getWdslCahe();
		List<String> operations = wdslCahe.getOperations();
		
		if (operations != null) {
			Set<String> categorys = new HashSet<String>();
			for (String operation : operations) {
				if (operation != null) {
					// The category is the text before the first underscore, so "Get_Workers" gives
					// "Get".
					categorys.add(operation.substring(0, operation.indexOf("_")));
				}
			}

			// The filter combo receives the categories plus the "---Select All---" entry.
			WorkdayComboxValue[] showOperationCategary = Utils.getWorkdayComboxValue(categorys, wdslCahe, "---Select All---");
			operationFilterViewer.setInput(showOperationCategary);

			// A TreeSet sorts the operation names alphabetically and drops duplicates.
			Set<String> showOperations = new TreeSet<String>();
			// With no stored category the operation list stays empty.
			if (categoryName != null) {
				for (String operation : operations) {
					if (categoryName.equals("---Select All---")) {
						showOperations.add(operation);
					} else if (operation.startsWith(categoryName + "_")) {
						showOperations.add(operation);
					}

				}
			}

			selectOperationViewer.refresh();

			WorkdayComboxValue[] showOperationName = Utils.getWorkdayComboxValue(showOperations, wdslCahe);

			selectOperationViewer.setInput(showOperationName);
			refreshUI();
		}
	}

	/**
	 * Sets the combo texts from the stored module, filter and operation values.
	 */
	private void populateComboTexts(String moduleNameString, String filterString, String operationString) {
		if (moduleNameString != null && !moduleNameString.isEmpty() && !moduleNameString.equals("null")) {
			moduleNameViewer.getControl().setText(moduleNameString);
		} else {
			moduleNameViewer.getControl().setText("---Select---");
		}
		
		if (filterString != null && !filterString.isEmpty() && !filterString.equals("null")) {
			operationFilterViewer.getControl().setText(filterString);
		} else {
			if(moduleNameString != null && !moduleNameString.isEmpty() && !moduleNameString.equals("null") ){
				operationFilterViewer.getControl().setText("---Select All---");
			} else {
				operationFilterViewer.setInput(null);
			}
		}
		
		if (operationString != null && !operationString.isEmpty() && !operationString.equals("null")) {
			selectOperationViewer.getControl().setText(operationString);
		} else {
			if (filterString != null && !filterString.isEmpty() && !filterString.equals("null")) {
				selectOperationViewer.getControl().setText("---Select---");
			} else {
				if(moduleNameString != null && !moduleNameString.isEmpty() && !moduleNameString.equals("null") ){
					selectOperationViewer.getControl().setText("---Select---");
				} else {
					selectOperationViewer.setInput(null);
				}
			}			
		}

	}

	/**
	 * Runs ModulePropertiesGenerator on the command stack, naming the module by the text currently
	 * shown in the module combo.
	 */
	private void generateModuleProperties(WorkdayWSDLCache wdslCahe) {

		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getInput());

		ModulePropertiesGenerator command = new ModulePropertiesGenerator(editingDomain,getProject(), moduleNameViewer.getControl().getText(), wdslCahe);
		editingDomain.getCommandStack().execute(command);
	}

	/**
	 * Reacts to a module choice: parses its WSDL, generates module properties, creates shared
	 * resources and a policy when missing, records the WSDL, port type and first operation on the
	 * invoke, then fills the filter combo and selects its placeholder.
	 */
	private void onModuleSelected(WorkdayComboxValue workdayComboxValue) {
		if (moduleNameViewer.getControl().getItemCount() <= 0) return;

		String moduleNameString = workdayComboxValue.getName();
		String wdslFileName = workdayComboxValue.getValue();
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getInput());
		
		// Choosing the placeholder clears both downstream combos and changes nothing in the
		// project.
		if (moduleNameString.isEmpty() || moduleNameString.equals("---Select---")) {
			operationFilterViewer.setInput(null);
			operationFilterViewer.getControl().setText("");
			selectOperationViewer.setInput(null);
			selectOperationViewer.getControl().setText("");
			return;
		}
		
		// The combo entry's value is the WSDL file path stored by loadServiceDescriptors.
		WorkdayWSDLCache wdslCahe = (new WorkdayWSDLAnalysis(wdslFileName)).getWdslCahe();
		List<String> operations = wdslCahe.getOperations();
		if (operations == null) {
			return;
		}
		portTypeName = wdslCahe.getPortTypeName();
		Set<String> categorys = new HashSet<String>();
		for (String operation : operations) {
			if (operation != null) {
				categorys.add(operation.substring(0, operation.indexOf("_")));
			}
		}
		String portType = portTypeName;
		String operaion = null;
		if (operations != null) {
			// The first operation in WSDL order becomes the initial operation recorded on the
			// invoke.
			operaion = operations.get(0);
		}

		// Generate the module properties for the selected module
		generateModuleProperties(wdslCahe);
		
		IProject targetProject = CustomBWProcessBuilder.INSTANCE.getCurrentProject(getInput());
		
		// The three shared resources are generated only when none exist for this module, in order:
		// identity provider, keystore and SSL, then HTTP client.
		boolean exist = Utils.traverseSharedResources(targetProject, moduleNameString);
		if(!exist){
			sharedResourceBuilder.generateHttpClientIdenityProviderSRIntoProject(moduleNameString, this.getInput());
			sharedResourceBuilder.generateKeyStoredAndSSLResourcesEx( moduleNameString, this.getInput());
			sharedResourceBuilder.generateHttpClientIntoProjectEx(moduleNameString, this.getInput());
			
		}
		
		// For module "HR" this gives "wday.hr", which getPackageFullName combines with the project
		// name; the identity provider path then appends ".IdentityProvider".
		String srParentPath = "WDAY".toLowerCase() + "." + moduleNameString.toLowerCase();
		String policyInstance = Utils.getPackageFullName(getProject().getName(), srParentPath);
		
		String IDP_SR_Path = policyInstance + "." + "IdentityProvider";
		
		// A WssConsumer policy with fixed user name token credentials is created when one is
		// needed or when the identity provider check returns false.
		if (PolicyUtils.isNeedToCreatePolicy(targetProject, moduleNameString) || !PolicyUtils.getIdentityProvider(targetProject, moduleNameString)) {
			PolicyUtils.createPolicy(targetProject, targetProject.getName(),
					"{http://xsd.tns.tibco.com/governance/rule/template/2010}WssConsumer",
					"UserName Token with Fixed Credentials", "WssConsumer", IDP_SR_Path, moduleNameString);
		}

		// The recording command is only built when the module entry carries a WSDL path.
		if (wdslFileName != null && !wdslFileName.isEmpty()) {
			RecordingCommand command = Utils.createRecordingCommand(editingDomain, wdslFileName, portType,
					operaion,this);

			if (editingDomain != null && editingDomain.getCommandStack() != null) {
				editingDomain.getCommandStack().execute(command);
			}
		}

		WorkdayComboxValue[] showOperationCategary = Utils.getWorkdayComboxValue(categorys, wdslCahe, "---Select All---");
		operationFilterViewer.setInput(showOperationCategary);
		
		Object[] dataArray = new Object[1];
		dataArray[0] = getSelectOrSelectAllList(showOperationCategary);
		StructuredSelection sSelection = new StructuredSelection(dataArray);
		// Selecting the placeholder fires the filter listener, which fills the operation combo
		// through populateOperationSelection.
		operationFilterViewer.setSelection(sSelection);
		return;
	
	}

	/**
	 * Creates the module label and combo; selecting an entry calls onModuleSelected.
	 */
	private void createModuleNameControls() {
		moduleNameLabel = BWFieldFactory.getInstance().createLabel(controlComposite, "Module Name", true);

		moduleNameViewer = BWFieldFactory.getInstance().createComboViewer(controlComposite);

		moduleNameViewer.setContentProvider(new ArrayContentProvider());
		moduleNameViewer.setLabelProvider(new LabelProvider());

		moduleNameViewer.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						
						// Selection events on an empty combo, such as those from clearing its
						// input, are ignored.
						if (moduleNameViewer.getControl().getItemCount() <= 0) return;
						
						StructuredSelection sSelection = (StructuredSelection) event.getSelection();

						try {
							if (sSelection.getFirstElement() == null) return;
							WorkdayComboxValue elem = (WorkdayComboxValue) sSelection.getFirstElement();
							onModuleSelected(elem);
						} catch (ClassCastException e) {
							MessageDialog
									.openWarning(
											controlComposite.getShell(),
											"Download WSDL",
											"There is no WSDL file exists, Please download wsdl");
						}

					}
				});

		moduleNameViewer.getControl().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
			}
		});
	}

	/**
	 * Creates the filter label and combo, whose selection refills the operation combo.
	 */
	private void createOperationFilterControls() {
		operationFilterLabel = BWFieldFactory.getInstance().createLabel(controlComposite, "Operation Filter", true);

		operationFilterViewer = BWFieldFactory.getInstance().createComboViewer(controlComposite);

		operationFilterViewer.setContentProvider(new ArrayContentProvider());
		operationFilterViewer.setLabelProvider(new LabelProvider());
		operationFilterViewer.addSelectionChangedListener( new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				StructuredSelection selection = (StructuredSelection) event.getSelection();

				if (selection == null) return;

				if (selection.getFirstElement() == null) return;

				// Only WorkdayComboxValue entries are handled, so plain text or other elements do
				// nothing.
				if ( !(selection.getFirstElement() instanceof WorkdayComboxValue)) return;
				WorkdayComboxValue elem = (WorkdayComboxValue) selection.getFirstElement();

				WorkdayComboxValue[] comboValues = (WorkdayComboxValue[]) operationFilterViewer.getInput();
				// The rename command runs only when the chosen entry has the same name as the
				// second entry of the filter input.
				if(comboValues != null && comboValues[1].getName().equals(elem.getName())) {

					Invoke invoke = (Invoke) getInput();
					if( invoke == null) return;
					
					TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(invoke);
					// Re-set the invoke name to record a change in the process
					RecordingCommand command = new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							String tmp = invoke.getName();
							invoke.setName("workday");
							invoke.setName(tmp);
						}
					};
					
					if (editingDomain != null && editingDomain.getCommandStack() != null) {
						editingDomain.getCommandStack().execute(command);
					}
				}

				// Refilling the operation combo selects its first entry, which in turn sets the
				// partner link operation.
				populateOperationSelection(elem);
				selectOperationViewer.refresh();
			}
		});

		operationFilterViewer.getControl().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseUp(MouseEvent e) {
			}
		});
	}

	/**
	 * Creates the operation label and combo; choosing an operation writes it to the partner link
	 * for the WSDL's port type.
	 */
	private void createOperationControls() {
		selectOperationLabel = BWFieldFactory.getInstance().createLabel(controlComposite, "Select Operation:", true);

		selectOperationViewer = BWFieldFactory.getInstance().createComboViewer(controlComposite);
		
		selectOperationViewer.setContentProvider(
			new ArrayContentProvider());

		selectOperationViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection) event.getSelection();
				
				if (selection == null) return;

				if (selection.getFirstElement() == null) return;

				if ( !(selection.getFirstElement() instanceof WorkdayComboxValue)) return;
				
				WorkdayComboxValue elem = (WorkdayComboxValue) selection.getFirstElement();

				String operationString = elem.getName();

				// The placeholder carries no operation, so choosing it changes nothing.
				if (operationString.equals("---Select---")) return;

				// Brackets are removed, so "[Get_Workers]" becomes "Get_Workers".
				operationString = operationString.replace("[", "").replace("]", "");

				String portType = elem.getWsdlCache().getPortTypeName();
				PartnerLink partnerLink = null;
				
				EObject moduleObject = getInput();
				InvokeGeneralPropertySection invokeGeneralPropertySection = MappingInvokeGeneralBuilder.INSTANCE.getInvokeGeneralPropertySection(WrapperInvokeGeneralSection.this);
				// The operation is set only when the standard Invoke section exists and a partner
				// link matches the port type of the entry's WSDL.
				if(invokeGeneralPropertySection != null){
					partnerLink = partnerLinkBuilder.getPartnerLink(moduleObject, portType);
					if (partnerLink == null) return;
					
					PartnerLinkField partnerLinkField = MappingInvokeGeneralBuilder.INSTANCE.getPartnerLinkField(invokeGeneralPropertySection);
					partnerLinkBuilder.setOperation(partnerLink, operationString, partnerLinkField);
				}
			}
		});
		
		selectOperationViewer.getControl().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
			}
		});
	}




	/**
	 * Creation order is the row order in the two-column grid: module, then filter, then operation.
	 */
	@Override
	protected Composite doCreateControl(Composite parent) {

		controlComposite = BWFieldFactory.getInstance().createComposite(parent, 2);

		createModuleNameControls();

		createOperationFilterControls();

		createOperationControls();

		return controlComposite;
	}

	/**
	 * A file-system path built from the project location; null when no project can be resolved.
	 */
	private String getServiceDescriptorsPath() {
		IProject iProject = getProject();
		if (iProject != null) {
			String tibcoProjectLocation = iProject.getLocation().toString();
			return tibcoProjectLocation + "/Service Descriptors";
		}
		return null;
	}

	/**
	 * Resolves the project through the input's resource file; null when there is no input or the
	 * input has no resource.
	 */
	private IProject getProject(){
		IProject iProject = null;
		if( getInput() != null){
			Resource res = getInput().eResource();
			if( res != null){
				iProject = BWResourceUtil.getIFile(res).getProject();
			}
		}
		return iProject;
	}
	/**
	 * load and parse all wsdl files under the current project's "Service Descriptors" directory
	 */
	private void loadServiceDescriptors() {
		String serviceDescriptorPath = getServiceDescriptorsPath();
		if (serviceDescriptorPath == null)
			return;
		// get and parse all wsdl files under the Service Descriptors directory
		File serviceDescriptorsFolder = new File(serviceDescriptorPath);
		// When the folder is missing, the map and the module combo keep whatever they held before.
		if (serviceDescriptorsFolder.isDirectory()) {
			File[] wsdlFiles = serviceDescriptorsFolder
					.listFiles(new FileFilter() {
						@Override
						public boolean accept(File pathname) {
							return pathname.getName().endsWith(".wsdl");
						}
					});
			// An empty folder logs a warning and returns before the map is cleared, so earlier
			// modules stay listed.
			if (wsdlFiles.length == 0) {
				LogUtil.getLogger().warn(
						SharedMessageBundle.WRITER_DOWNLOAD_WSDL_WARN_CODE);
				return;
			}
			// Every WSDL is parsed before names are compared, so the version scan below can look
			// at all files.
			WSDLDefinitionCache[] wsdlDefCaches = new WSDLDefinitionCache[wsdlFiles.length];
			for (int i = 0; i < wsdlFiles.length; i++) {
				File wsdlFile = wsdlFiles[i];
				WSDLDefinitionAnalysis wsdlAnalysis = new WSDLDefinitionAnalysis(
						wsdlFile);
				WSDLDefinitionCache wsdlDefCache = wsdlAnalysis.getCacheModel();
				wsdlDefCaches[i] = wsdlDefCache;
			}

			// Cleared only once files exist, so modules whose files were removed drop out of the
			// list.
			absolutePathsByModuleName.clear();
			for(int i=0; i< wsdlDefCaches.length; i++){
				WSDLDefinitionCache wsdlDefCache = wsdlDefCaches[i];
				
				// We want to find out all workday wsdl from list
				if (wsdlDefCache.isWorkdayWdsl()) {

					// must find the latest version among wsdls with the same name
					String currentName = wsdlDefCache.getName();
					int latest = i;
					String absolutePath = wsdlFiles[i].getAbsolutePath();
					
					// The map is keyed by module name and holds the modules of this scan.
					absolutePathsByModuleName.put(currentName, absolutePath);
					
					// Scans all Workday WSDLs with the same name and keeps the path of the highest
					// version by compareTo. If files A and B share a name and B's version is
					// higher, the map ends with B's path whichever is visited first, since
					// visiting A always finds B as newer.
					for(int j=0; j< wsdlDefCaches.length; j++){
						WSDLDefinitionCache tmpCache = wsdlDefCaches[j];
						if(tmpCache.isWorkdayWdsl()){
							if(currentName.equals(tmpCache.getName())){
								if(wsdlDefCaches[latest].getVersion().compareTo(tmpCache.getVersion()) < 0){
									absolutePath = wsdlFiles[j].getAbsolutePath();
									absolutePathsByModuleName.put(tmpCache.getName(), absolutePath);
									
									latest = j;
									
								} 
							} 
						}
					}
				}
			}
			
			
			
			// One combo entry per module name, built from the map.
			WorkdayComboxValue[] showModuleName = Utils.getWorkdayComboxValue(absolutePathsByModuleName);
			
			moduleNameViewer.setInput(showModuleName);

		}
	}

	/**
	 * Lays out the composite, its parent and grandparent, each only if present, after a combo's
	 * input changes.
	 */
	public void refreshUI() {
		if (controlComposite != null) {
			controlComposite.layout();
			if (controlComposite.getParent() != null) {
				controlComposite.getParent().layout();
				if (controlComposite.getParent().getParent() != null)
					controlComposite.getParent().getParent().layout();
			}
		}
	}


	/**
	 * Fills the operation combo with the sorted operations matching the filter entry and selects
	 * the first, which triggers the operation listener. Nothing happens when the entry, its WSDL
	 * cache or its operation list is null.
	 */
	private void populateOperationSelection(WorkdayComboxValue workdayComboxValue) {
		if(workdayComboxValue == null) return;

		Set<String> showOperations = new TreeSet<String>();
		WorkdayWSDLCache wsdlCache = workdayComboxValue.getWsdlCache();
		String catogeryString = workdayComboxValue.getName();
		
		if (wsdlCache == null)
			return;
		
		List<String> operations = wsdlCache.getOperations();
		if (operations == null)
			return;
		
		for (String operation : operations) {
			// "---Select All---" keeps every operation; otherwise only operations starting with
			// the category name and its underscore are kept.
			if (catogeryString.equals("---Select All---")) {
				showOperations.add(operation);
			} else if (operation.startsWith(catogeryString + "_")) {
				showOperations.add(operation);
			}
		}

		WorkdayComboxValue[] operationName = Utils.getWorkdayComboxValue(showOperations, wsdlCache);
		
		selectOperationViewer.setInput(operationName);
		
		// by default always select the first entry in the combo
		Object[] dataArray = new Object[1];
		
		dataArray[0] = operationName[0];
		StructuredSelection sSelection = new StructuredSelection(dataArray);
		selectOperationViewer.setSelection(sSelection);
		return;
	
	}

	/**
	 * Returns null for a module not found in the latest scan.
	 */
	public String getAbsolutePathByModuleName(String moduleName) {
		return absolutePathsByModuleName.get(moduleName);
	}
	
	/**
	 * Returns the last entry named "---Select All---" or "---Select---", ignoring case; null when
	 * there is no such entry or the array is null or empty.
	 */
	public WorkdayComboxValue getSelectOrSelectAllList(WorkdayComboxValue[] workdayComboxValue) {
		
		WorkdayComboxValue wcv = null;
		if(workdayComboxValue == null) return null;
		if(workdayComboxValue.length == 0) return null;
		
		for(int i=0; i<workdayComboxValue.length; i++){
			String name = workdayComboxValue[i].getName();
			if(name.equalsIgnoreCase("---Select All---") || name.equalsIgnoreCase("---Select---")){
				wcv = workdayComboxValue[i];
			}
		}
		
		return wcv;
	}
}
