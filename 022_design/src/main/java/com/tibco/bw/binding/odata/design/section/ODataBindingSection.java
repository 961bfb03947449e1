/*
 * Edits an OData binding in a property sheet: the resource name, the resource path prefix, the
 * entity set name, the include-in-service-document flag, the HTTP connector reference and the
 * client formats, plus a read-only resource schema combo and an element tree. doCreateControls
 * builds the widgets once. doRefresh copies the binding's state into them while isRefreshing is
 * set, so widget listeners skip those programmatic changes. User edits go back through
 * RecordingCommands on the transactional editing domain or through ODataUtil and
 * ODataServiceHelper. setInput rebinds subsections and the connector field and registers a
 * resource-set listener on the BWE model that runs the process; when the section is shown by the
 * process editor, committed changes schedule a delayed background save of the composite, which
 * isEditing holds off while a text field is being typed in.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.bw.binding.odata.EntitySetRef;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.util.ODataBindingBuilder;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.bw.binding.odata.design.util.ODataConstants;
import com.tibco.bw.binding.odata.design.util.ODataParametersHelper;
import com.tibco.bw.binding.odata.design.util.ODataServiceHelper;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.common.field.BWSharedResourceDependencyPicker;
import com.tibco.bw.core.design.common.field.BindingAttributeBindingFieldImpl;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.ConfirmableTextField;
import com.tibco.bw.design.field.IConfirmableTextFieldChangeListener;
import com.tibco.bw.design.field.actions.HelpByContextIdAction;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.sharedresource.common.design.internal.picker.SharedResourcePicker;
import com.tibco.bw.sharedresource.httpconnector.model.helper.HTTPConnectorResourceConstants;
import com.tibco.xml.mapperui.emfapi.ESourceTreeMaker;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.projectconfig.ProjectConfig;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.projectconfig.SpecialFolders;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.ModelChangeListener;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Acts as its own tab filter through select, which accepts only ODataBinding objects, and as a
 * ModelChangeListener through notifyChanged.
 */
public class ODataBindingSection extends AbstractTransactionalSection implements IFilter, ModelChangeListener {

	/**
	 * Filled by createSubsections; each entry is forwarded setInput and refresh and is asked by
	 * shouldUseExtraSpace.
	 */
	protected List<AbstractTransactionalSection> subSections = new ArrayList<AbstractTransactionalSection>();
	
	protected Text docbaseResourceText;
	protected ConfirmableTextField resourcePathPrefixText;
	protected Text entitySetSchemaText;
	protected ConfirmableTextField entitySetNameText;
	protected Button includeInServiceDocumentButton;
	/**
	 * One check button per client format, keyed by the format constant; built in doCreateControls
	 * from formatsList and read back in doRefresh and enableOrDisableFields.
	 */
	protected HashMap<String,Button> formatButtonsMap;
	/**
	 * Display label per format constant; a format without an entry shows its raw key as the button
	 * text.
	 */
	protected HashMap<String,String> formatLabelsMap;
	/**
	 * Order in which format buttons are created; a repeated entry is skipped because its key is
	 * already in formatButtonsMap.
	 */
	protected ArrayList<String> formatsList;
	
	protected Text txtConnector;
    protected AttributeBindingField httpConnector;
    
	/**
	 * If set, it is removed from the binding's adapters on dispose.
	 */
	private AdapterImpl adapter;
	
	BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance(); 
			
	/**
	 * Set by resollveInput when the input arrived as an EditPart; background saves in
	 * notifyChanged and the resource-set listener only run when it is true.
	 */
	protected boolean isShownByProcessEditor = false;
	/**
	 * Lets doRefresh capture firstTemPath only on the first refresh after construction.
	 */
	protected boolean isFirst = true;
	/**
	 * Cache filled by getModel and getModule; setInput clears it so a new input looks its model up
	 * again.
	 */
	protected BWEModel bweModel;
	protected EditingDomainResourceSetListener editingDomainResourceSetListener;
	/**
	 * Created lazily by notifyChanged and reused; each notification cancels and reschedules it, so
	 * a burst of changes produces one save.
	 */
	protected Job notificationJob;
	protected boolean isRefreshing = false; // set while refreshing so that listeners ignore programmatic changes
	// while editing is going on, resource set changes are not propagated
	protected boolean isEditing = false; 
	protected String lastSavedPathText;
	protected String lastPath;
	/**
	 * The binding path as read on the first refresh.
	 */
	protected String firstTemPath;
	
	protected ImageHyperlink httpClientHyperLink;
	
	protected Label jsonDefinitionStyleLabel;
	protected ComboViewer jsonDefinitionStyleViewer;   
	
	protected Label typeViewerLabel;
	protected  ComboViewer typeViewer;
	protected TreeViewer elementTree;
	/**
	 * Fills elementTree with the binding's XSD element during doRefresh.
	 */
	protected ESourceTreeMaker sourceTreeMaker;

	/**
	 * JSON is added before XML, so the JSON check button is created first and sits leftmost in the
	 * format row.
	 */
	public ODataBindingSection() {
		super();
		this.formatsList = new ArrayList<String>();
		this.formatsList.add(ODataSettings.CLIENT_FORMAT_JSON);
		this.formatsList.add(ODataSettings.CLIENT_FORMAT_XML);	
		this.formatLabelsMap = new HashMap<String,String>();
		this.formatLabelsMap.put(ODataSettings.CLIENT_FORMAT_JSON, Messages.ODataBindingSection_json_label);
		this.formatLabelsMap.put(ODataSettings.CLIENT_FORMAT_XML, Messages.ODataBindingSection_xml_label);
	}
	
	@Override
    protected Control doCreateControls(final Composite parent, final XpdFormToolkit toolkit) {
		Composite root = toolkit.createComposite(parent);
		root.setLayout(new GridLayout(1, false));
		// GridData is only valid as layout data under a GridLayout parent, so FILL_BOTH is set
		// only in that case.
		if(parent.getLayout() instanceof GridLayout) {
			root.setLayoutData(new GridData(GridData.FILL_BOTH));
		}
		
		// first part
		Composite fieldArea = toolkit.createComposite(root);
		// Two columns: each row is a label followed by its control.
		GridLayout commonLayout = new GridLayout(2 , false); 
		commonLayout.marginWidth = 1;
		commonLayout.marginHeight = 5;
		commonLayout.verticalSpacing = 10;
		fieldArea.setLayout(commonLayout);
		fieldArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// resource name
		bwFieldFactory.createLabel(fieldArea, "Resource Name:", true);
		docbaseResourceText = toolkit.createText(fieldArea, "", SWT.SINGLE, "docResourcePath");
		docbaseResourceText.setToolTipText(Messages.ODataBindingSection_resourceName_tooltip);
		GridData docsbaseResourceGD = new GridData(GridData.FILL_HORIZONTAL);
		docbaseResourceText.setLayoutData(docsbaseResourceGD);
		manageControl(docbaseResourceText);
		
		docbaseResourceText.addKeyListener(new KeyListener() {
			
			public void keyReleased(KeyEvent e) {
			}
			public void keyPressed(KeyEvent e) {
			}
		});
		
		// Clears the status line when the field goes away, so an error set by this section does
		// not outlive it.
		docbaseResourceText.addListener(SWT.Dispose, new Listener() {
			
			public void handleEvent(Event event) {
				BWProcessHelper.INSTANCE.setStatusLineMessage(null,""); //$NON-NLS-1$
			}
		});
		
		// second part
		
		String prefixTooltip = "The Resource Path will be appended to the URL right after the Service Root URL (http://<host>:<port>/<path>";
		Label label2 = bwFieldFactory.createLabel(fieldArea, "Resource Path:", true);
		label2.setToolTipText(prefixTooltip);
		resourcePathPrefixText = bwFieldFactory.createConfirmableTextField(fieldArea);
		resourcePathPrefixText.setToolTipText(prefixTooltip);
		GridData prefixURLGD = new GridData(GridData.FILL_HORIZONTAL);
		resourcePathPrefixText.setLayoutData(prefixURLGD);
		manageControl(resourcePathPrefixText.getTextControl());
		
		// isEditing stays true from the first keystroke until the edit is confirmed or cancelled, which holds
		// off background saves while the text is being typed. Changes made during a refresh do not
		// set it.
		resourcePathPrefixText.addChangeListener(new IConfirmableTextFieldChangeListener() {
			
			public void changeStarted() {
				if (ODataBindingSection.this.isRefreshing){
					return;
				}
				ODataBindingSection.this.isEditing=true;
				
			}
			
			// isEditing is cleared first so background saves can resume. A valid path goes through
			// updateResourcePathPrefix as a command; an invalid one only reports on the status
			// line and beeps, leaving the model unchanged.
			public void changeConfirmed() {
				ODataBindingSection.this.isEditing = false;
				String resourcePath = ODataBindingSection.this.resourcePathPrefixText.getText();
				if(ODataServiceHelper.INSTANCE.isValidResourcePath(resourcePath)){
					ODataBindingSection.this.updateResourcePathPrefix();
				}else{
					setStatusLineError("Resource Path prefix is not valid.");
				}
			}
			
			public void changeCancelled() {
				ODataBindingSection.this.isEditing = false;
			}
		});
		
		bwFieldFactory.createLabel(fieldArea, "Entity Container Schema:", true);
		entitySetSchemaText = toolkit.createText(fieldArea, "", SWT.SINGLE, "Tooltip 2");
		entitySetSchemaText.setToolTipText("Schema where the Entity Container is located");
		GridData entitySetSchemaGD = new GridData(GridData.FILL_HORIZONTAL);
		entitySetSchemaText.setLayoutData(entitySetSchemaGD);
		manageControl(entitySetSchemaText);
		// The listener does nothing beyond skipping refreshes; the field is made non-editable in
		// enableOrDisableFields.
		entitySetSchemaText.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				if (ODataBindingSection.this.isRefreshing){
					return;
				}
			}
		});

		bwFieldFactory.createLabel(fieldArea, "Entity Set Name:", true);
		entitySetNameText = bwFieldFactory.createConfirmableTextField(fieldArea);
		entitySetNameText.setToolTipText("Name of the Entity Set");
		GridData entitySetGD = new GridData(GridData.FILL_HORIZONTAL);
		entitySetNameText.setLayoutData(entitySetGD);
		manageControl(entitySetNameText.getTextControl());
		// Same isEditing protocol as the resource path field: set on the first keystroke, cleared
		// on confirm or cancel.
		entitySetNameText.addChangeListener(new IConfirmableTextFieldChangeListener() {
			
			public void changeStarted() {
				if (ODataBindingSection.this.isRefreshing){
					return;
				}
				ODataBindingSection.this.isEditing=true;
				
			}
			
			// The name is checked against the OData definition file before writing. For example,
			// typing the name of another entity set already in that file shows an error and
			// nothing is written; otherwise ODataUtil.updateEntitySetName applies it.
			public void changeConfirmed() {
				ODataBindingSection.this.isEditing = false;
				String newName = ODataBindingSection.this.entitySetNameText.getText();
				ODataBinding binding = ODataBindingSection.this.getBindingInput();
				IFile csdlFile = ODataUtil.INSTANCE.getODataDefinitionFile(binding);
				if(ODataUtil.INSTANCE.entitySetNameExist(csdlFile, newName)){
					setStatusLineError("Entity Set Name ["+newName+"] already exists in the OData file.");
				}else{
					ODataUtil.INSTANCE.updateEntitySetName(binding, newName);
				}
			}
			
			public void changeCancelled() {
				ODataBindingSection.this.isEditing = false;
			}
		});
		
		entitySetNameText.addFocusListener(new FocusListener() {
			
			public void focusLost(FocusEvent e) {
				
			}
			
			public void focusGained(FocusEvent e) {
				
			}
		});
		
		entitySetNameText.getTextControl().addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
			}
		});
		
		bwFieldFactory.createLabel(fieldArea, "Include in Service Document:", true);
		includeInServiceDocumentButton = toolkit.createButton(fieldArea, "", SWT.CHECK);
		// Writes the checkbox state straight to the entity set in the definition file through
		// ODataUtil; refresh-time selection changes are skipped.
		includeInServiceDocumentButton.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				if(ODataBindingSection.this.isRefreshing) return;
				boolean isSelected = ODataBindingSection.this.includeInServiceDocumentButton.getSelection();
				ODataUtil.INSTANCE.updateEntitySetIncludeInDocument(ODataBindingSection.this.getBindingInput(), isSelected);
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		
		
		// Clicking this link opens the connector's shared-resource file through openHTTPResource.
		httpClientHyperLink = toolkit.createImageHyperlink(fieldArea,
				SWT.NULL);
		httpClientHyperLink.setText("HTTP Connector Name");

		Composite connector = toolkit.createComposite(fieldArea, 3);
		GridLayout connectorLayout = new GridLayout(2 , false); 
		connectorLayout.horizontalSpacing = 3;
		connectorLayout.verticalSpacing = 0;
		connectorLayout.marginHeight = 0;
		connectorLayout.marginWidth = 0;
		
		connector.setLayout(connectorLayout);
		connector.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		txtConnector = BWFieldFactory.getInstance().createTextBox(connector);
		txtConnector.setToolTipText("Name of the HTTP Connector SR");
		// Read-only; its text changes only through the picker button or the binding field.
		txtConnector.setEditable(false);
		GridData txtConnectorData = new GridData();	
		txtConnector.setLayoutData(txtConnectorData);
		manageControl(txtConnector);
		txtConnector.addKeyListener(new KeyAdapter() {

			public void keyReleased(KeyEvent e) {
			}
		});
		

		// The binding field is attached to the ODATA_BINDING__CONNECTOR feature in setInput, not
		// here.
		httpConnector = BWFieldFactory.getInstance().createBindingAttributeBindingField(connector,
						txtConnector, "connector", //$NON-NLS-1$
						HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		httpConnector.setLayoutData(data);

		// Show the SR picker button
		BindingAttributeBindingFieldImpl bindingAtributeField = (BindingAttributeBindingFieldImpl) httpConnector;
		bindingAtributeField.showSRPicker(true);
		// The picker is scoped to the input's project and to the HTTP connector configuration
		// QName. Its file context is the first Eclipse resource of the input's working copy. Only
		// on OK is the first chosen result written into txtConnector; cancelling leaves the text
		// as it was.
		bindingAtributeField.getSrButtonPicker().addSelectionListener(
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						if (getInput() != null) {						
							// Get project for this working copy
							IProject iProject = BWResourceUtil
									.getIFile(getInput().eResource())
									.getProject();
							SharedResourcePicker picker = new BWSharedResourceDependencyPicker(
									txtConnector.getShell(),
									iProject,
									"httpConnResource", //$NON-NLS-1$
									HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME);
							WorkingCopy wc = WorkingCopyUtil
									.getWorkingCopyFor(getInput());
							picker.setFileContext((IFile) wc.getEclipseResources().get(0));
							
							int result = picker.open();
							if (result == Dialog.OK) {
								String value = (String) picker
										.getFirstResult();
								txtConnector.setText(value);
							}
						}																		
					}

				});

		// Each menu action that switches the field's control mode triggers a command that, for a
		// service binding whose field reports getVisibleMode() == 1, sets the connector to the
		// empty string.
		List<BindingAttributeBindingFieldImpl.ChangeControlAction> actions = bindingAtributeField
				.getMenuActions();
		for (BindingAttributeBindingFieldImpl.ChangeControlAction action : actions) {
			action.addPropertyChangeListener(new IPropertyChangeListener() {

				public void propertyChange(PropertyChangeEvent event) {
					TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
					RecordingCommand command = new RecordingCommand(editingDomain) {
						protected void doExecute() {
							ODataBinding binding = getBindingInput();
							if (binding instanceof ODataServiceBinding) {
								BindingAttributeBindingFieldImpl imp = (BindingAttributeBindingFieldImpl) httpConnector;
								if (imp.getVisibleMode() == 1) {
									((ODataServiceBinding) binding).setConnector("");
								}
							}
						}
					};
					editingDomain.getCommandStack().execute(command);

				}
			});
		}		
		
		
		// The current connector text and the extension from ODataBindingBuilder are passed on; an
		// empty text is resolved from the promoted service property inside openHTTPResource.
		httpClientHyperLink.addHyperlinkListener(new HyperlinkAdapter(){

			@Override
			public void linkActivated(HyperlinkEvent e) {
				ODataBindingSection.this.openHTTPResource(txtConnector.getText(),ODataBindingBuilder.getHttpFileExtension());
				
			}
			
		});
		
		
		
		// format
		bwFieldFactory.createLabel(fieldArea,
				Messages.ODataBindingSection_clientFormat_label, true);
		Composite formatPanel = toolkit.createComposite(fieldArea);
		// Three columns keep up to three format check buttons on one row with no margins, so the
		// row lines up with the single-line fields.
		GridLayout formatLayout = new GridLayout(3 , false); 
		formatLayout.horizontalSpacing = 6;
		formatLayout.verticalSpacing = 0;
		formatLayout.marginHeight = 0;
		formatLayout.marginWidth = 0;
		formatPanel.setLayout(formatLayout);
		formatPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formatButtonsMap = new HashMap<String,Button>();
		for(final String format : this.formatsList){
			if(this.formatButtonsMap.containsKey(format)){
				continue;
			}
			
			// Falls back to the raw format key when no label is registered.
			String formatLabel = this.formatLabelsMap.containsKey(format)?this.formatLabelsMap.get(format):format;
			final Button button = toolkit.createButton(formatPanel, formatLabel, SWT.CHECK);
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e){	
					if (isRefreshing)
						return;
					boolean isSelected = button.getSelection();
					// setResponseFormat rewrites the formats of every operation and then
					// refreshes, which may re-tick or disable buttons.
					setResponseFormat(format,isSelected);
				}
			});
			this.formatButtonsMap.put(format, button);
		}
		
		// Resource Schema
		{
			// The combo is read-only and is also disabled in enableOrDisableFields; its selection
			// listener only returns during refresh, so it acts purely as a display.
			int style = SWT.READ_ONLY;
			typeViewerLabel = toolkit.createLabel(fieldArea, "Resource Schema:"); //$NON-NLS-1$

			CCombo requestPartTypeComboBox = new CCombo(fieldArea, SWT.BORDER | style);
			requestPartTypeComboBox.setBackground(ColorConstants.white);
			typeViewer = new ComboViewer(requestPartTypeComboBox);
			typeViewer.setContentProvider(new ArrayContentProvider());
			typeViewer.setLabelProvider(new TypeLabelProvider());
			typeViewer.getCCombo().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			typeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

				public void selectionChanged(SelectionChangedEvent event) {
					if (ODataBindingSection.this.isRefreshing){
						return;
					}		
				}

			
			});
		}
		
		// Resource Element Tree
		{
			// Source Selector Tree
			elementTree = new TreeViewer(fieldArea, SWT.NONE);
			// ESourceTreeMaker drives the tree's content; doRefresh feeds it the same element
			// shown in the combo.
			sourceTreeMaker = new ESourceTreeMaker(elementTree);
			
			// Two expansion levels show the root element and its direct children without user
			// action.
			elementTree.setAutoExpandLevel(2);
			GridData treeGD = new GridData(GridData.FILL_BOTH);
			treeGD.horizontalSpan = 2;
			elementTree.getTree().setLayoutData(treeGD);
			
		}
		
		// Check if any parent is scrolledForm and reflow it on basis of changes.
		Composite temp = parent;
		while (temp != null) {
			if (ScrolledForm.class.isInstance(temp)) {
				ScrolledForm sf = (ScrolledForm) temp;
				sf.reflow(true);
				break;
			}
			temp = temp.getParent();
		}
		
		return root;

	}

	/**
	 * @param message
	 */
	protected void setStatusLineError(String message) {
		// Shows the message with the workbench error icon on the status line and beeps; the model
		// is not touched.
		Image image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
		BWProcessHelper.INSTANCE.setStatusLineMessage(image,message);
		BWProcessHelper.INSTANCE.beep();
	}

	/**
	 * @param parent
	 * @param toolkit
	 */
	protected void createSubsections(final Composite parent, final XpdFormToolkit toolkit) {

		// The operation section receives the detail section, so selecting an operation can
		// populate the details pane.
		AbstractTransactionalSection operationDetailSection = new ODataOperationDetailSection();
		AbstractTransactionalSection operationSection = new ODataOperationSection(operationDetailSection);
		
		// a wrapper composite for the trees
		Composite mainComposite = toolkit.createComposite(parent);
		// Two equal-width columns: operations on the left, details on the right.
		GridLayout mainLayout = new GridLayout(2 , true);
		mainLayout.marginWidth = 0;
		mainLayout.marginTop = 0;
		mainLayout.marginHeight = 0;
		mainLayout.verticalSpacing = 0;
		
		mainComposite.setLayout(mainLayout);
		if(parent.getLayout() instanceof GridLayout) {
			mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		}
		
		Composite leftComposite = toolkit.createComposite(mainComposite);
		GridLayout leftLayout = new GridLayout(1 , false);
		leftLayout.marginWidth = 0;
		leftLayout.marginTop = 0;
		leftLayout.marginHeight = 0;
		leftLayout.verticalSpacing = 0;
		
		mainComposite.setLayout(mainLayout);
		leftComposite.setLayout(leftLayout);
		leftComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		
		// section 1
		Section opSection = createSection(leftComposite, toolkit, "OPERATIONS", operationSection);
		GridData opGD = new GridData(GridData.FILL_BOTH);
		// Tiny hints keep the section's preferred size from following its content; FILL_BOTH then
		// lets it grow into whatever space the layout offers.
		opGD.heightHint = 10;
		opGD.widthHint = 10;
		opSection.getClient().setLayoutData(opGD);
		
		Section detailSection = createSection(mainComposite, toolkit, "DETAILS", operationDetailSection);
		detailSection.getClient().setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Only the operation section is registered, so only it receives setInput and refresh from
		// this class.
		subSections.add(operationSection);
		
		opSection.setExpanded(false);
		opSection.setExpanded(true);
		
		
	}
	
	protected Section createSection(Composite parent, XpdFormToolkit toolkit, String title, AbstractTransactionalSection propertySection) {
		// The section gets a title bar with a twistie and starts expanded. Its widthHint of 1 and
		// heightHint of 150 keep the requested size small while FILL_BOTH lets it stretch. The
		// property section's controls are created inside client before client is handed to the
		// section.
		Section section = toolkit.createSection(parent, Section.TITLE_BAR|Section.TWISTIE);
		section.marginWidth = 3;
		section.setBackgroundMode(SWT.INHERIT_DEFAULT);
		section.setText(title);
		section.setExpanded(true);
		GridData sectionGD = new GridData(GridData.FILL_BOTH);
		sectionGD.widthHint = 1;
    	sectionGD.heightHint = 150;
		section.setLayoutData(sectionGD);
		Composite client = toolkit.createComposite(section);
		GridLayout clientLayout = new GridLayout(1 , true);
		clientLayout.verticalSpacing = 0;
		client.setLayout(clientLayout);
		
		propertySection.createControls(client, toolkit);		
		section.setClient(client);
		return section;
	}
	
	
	protected Command doGetCommand(final Object object) {
		// Always returns null; this section applies its edits through its own RecordingCommands.
		Command result = null;
		return result;
	}

	/**
	 * Rewrites the client format list of every operation in one command. Adding appends the format
	 * where it is missing. Removing deletes it, except that an operation whose only format is JSON
	 * is skipped entirely. An operation left empty gets JSON back. Any binding-level formats other
	 * than the toggled one are then appended to each processed operation without a duplicate
	 * check, and the binding list is cleared. Example: the operation has [json, xml], the binding
	 * has [], and xml is unticked, giving [json]. If instead the operation has [json] and json is
	 * unticked, it is skipped and stays [json].
	 */
	protected void setResponseFormat(final String format, final boolean addFormat) {
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) this.getEditingDomain();
		RecordingCommand command = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				ODataBinding binding = ODataBindingSection.this.getBindingInput();
				for (RestOperation operation : binding.getOperation()) {
					if (addFormat) {
						List<String> response = operation.getClientFormat();
						if (response != null && !response.contains(format)) {
							operation.getClientFormat().add(format);
						}
					} else {
						List<String> response = operation.getClientFormat();
						if (response != null && response.contains(format)) {
							if(format.equals(ODataSettings.CLIENT_FORMAT_JSON) && operation.getClientFormat().size()==1){
								continue;
							}
							operation.getClientFormat().remove(format);
						}
						if (operation.getClientFormat().isEmpty()) {
							operation.getClientFormat().add(ODataSettings.CLIENT_FORMAT_JSON);
						}
					}
					// Migrates binding-level formats down to the operation, after which the
					// binding list is emptied.
					List<String> bindingResponseFormats = binding.getClientFormat();
					for(String bindingResponse : bindingResponseFormats){
						if(bindingResponse.equalsIgnoreCase(format)){
							continue;
						}else{
							operation.getClientFormat().add(bindingResponse);
						}
					}
				}
				if(!binding.getClientFormat().isEmpty()){
					binding.getClientFormat().clear();
				}
			}
		};
		editingDomain.getCommandStack().execute(command);
		// Refresh runs after the command so the buttons reflect the rewritten operation lists.
		this.doRefresh();
	}
	
	protected void updateResourcePathPrefix(){
		// The binding is resolved before the command, but the prefix text is read inside it, so
		// the value confirmed in the field is used.
		final ODataBinding binding = getBindingInput();
		TransactionalEditingDomain ed = (TransactionalEditingDomain) getEditingDomain();		
		RecordingCommand  command = new RecordingCommand(ed) {
			protected void doExecute() {
		       String prefix = resourcePathPrefixText.getText();
		       // Only service bindings are updated, and only when the prefix differs; a null
		       // stored prefix counts as different. The helper then propagates the prefix to every
		       // related binding.
		       if(binding instanceof ODataServiceBinding && (binding.getPrefixPath()==null||!binding.getPrefixPath().equals(prefix))){
		    	   ODataServiceHelper.INSTANCE.updateResourcePathPrefixForAllRelatedBindings(prefix, (ODataServiceBinding)binding);
		       }
			}
		};
		ed.getCommandStack().execute(command);
	}
		
	/**
	 * get the real binding as the operation is stored in the real binding, not
	 * the fake one
	 * 
	 * @return
	 */
	protected ODataBinding getBindingInput() {
		Object input = getInput();
		// A PartnerLink input is mapped to its default service binding when that is an
		// ODataBinding; any other input is cast directly, so callers rely on select having
		// accepted an ODataBinding.
		if (input instanceof PartnerLink) {
			Object binding = BWCompositeHelper.INSTANCE.getDefaultServiceBinding((PartnerLink) input);
			if (binding instanceof ODataBinding) {
				return (ODataBinding) binding;
			}
		}

		return (ODataBinding) input;
	}

	/**
	 * Detaches this section's adapter and resource-set listener before the base class disposes the
	 * controls, so neither fires into a disposed section.
	 */
	public void dispose() {
		if (adapter != null) {
			ODataBinding binding = getBindingInput();
			if (binding != null) {
				binding.eAdapters().remove(adapter);
			}
		}
		if (editingDomainResourceSetListener != null) {
			BWCompositeHelper.INSTANCE.getEditingDomain().removeResourceSetListener(editingDomainResourceSetListener);
		}
		super.dispose();
	}

	protected void doRefresh() {

		// Set for the whole repopulation so widget listeners ignore the values written here,
		// including those written by subsection refreshes.
		isRefreshing = true;

		ODataBinding binding = this.getBindingInput();
		if (isFirst) {
			firstTemPath = binding.getPath();
			isFirst = false;
		}
		updateText(docbaseResourceText, binding.getDocResourcePath());
		updateText(resourcePathPrefixText.getTextControl(), binding.getPrefixPath());
		updateText(entitySetSchemaText, this.getEntitySetSchemaNamespace());
		
		updateText(entitySetNameText.getTextControl(), this.getEntitySetName());
		includeInServiceDocumentButton.setSelection(this.getIncludeInServiceDocument());

		// All format buttons are cleared first; the loop below ticks every format used by any
		// operation.
		for(String key : this.formatButtonsMap.keySet()){
			Button button = this.formatButtonsMap.get(key);
			button.setSelection(false);
		}
		
		boolean enableFormatButtons = true;
		List<String> templateResponseFormats = null;
		// The first operation's list is the template, and any later operation whose list differs
		// in size or holds a format the template lacks disables the format buttons. Example:
		// [json] then [json, xml] ticks both buttons but disables them. An operation with an empty
		// list never enters the inner loop, so it causes no mismatch.
		for (RestOperation operation : binding.getOperation()){
			List<String> responseFormats = operation.getClientFormat();
			if(templateResponseFormats==null){
				templateResponseFormats = responseFormats;
			}
			for(String format : responseFormats){
				if(templateResponseFormats.size()!=responseFormats.size()){
					enableFormatButtons = false;
				}
				if(!templateResponseFormats.contains(format)){
					enableFormatButtons = false;
				}
				if(this.formatButtonsMap.containsKey(format)){
					Button button = this.formatButtonsMap.get(format);
					button.setSelection(true);
				}
			}
		}
		// With no operations, or a first operation with no formats, the binding-level formats
		// decide which buttons are ticked.
		if(templateResponseFormats == null || templateResponseFormats.isEmpty()){
			for(String format : binding.getClientFormat()){
				if(this.formatButtonsMap.containsKey(format)){
					Button button = this.formatButtonsMap.get(format);
					button.setSelection(true);
				}
			}
		}
		
		
		for (AbstractTransactionalSection section : subSections) {
			section.refresh();
		}
		
		// For a service binding with an XSD element, the combo gets that single element wrapped as
		// a type and selected, and the tree shows it. Otherwise both get empty input.
		if (typeViewer != null) {
			
			List<SimpleXsdConstant.Type> types = new ArrayList<SimpleXsdConstant.Type>();
			SimpleXsdConstant.Type selectedType = null;
			
			List<XSDElementDeclaration> particleTerms = new ArrayList<XSDElementDeclaration>();
			List<String> particleLabels = new ArrayList<String>();
				
			XSDElementDeclaration xsdElement = binding instanceof ODataServiceBinding ? ODataUtil.INSTANCE.getODataBindingXSDElement((ODataServiceBinding)binding) : null;
			if (xsdElement != null){
				particleTerms.add(xsdElement);
				particleLabels.add(xsdElement.getName());
				selectedType = new TypeForXSDElement(xsdElement);
				types.add(selectedType);
			}
			typeViewer.setInput(types);
			if(selectedType!=null){
				typeViewer.setSelection(new StructuredSelection(selectedType));
			}
			
			sourceTreeMaker.setTreeInput(particleTerms, particleLabels);
		}
		// Cleared before enableOrDisableFields, which changes only enablement and not values.
		isRefreshing = false;
		
		this.enableOrDisableFields(enableFormatButtons);
		
	}
	
	
	/**
	 * Subsections get the new input first. The cached model is dropped and the old resource-set
	 * listener is removed before a new one is registered for the new input's model, so the shared
	 * editing domain never holds two listeners from this section. The connector field is then
	 * bound to the CONNECTOR feature through a fresh binding manager on the input's working copy.
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		for (ISection section : subSections) {
			section.setInput(part, selection);
		}
		this.bweModel = null;
		if (editingDomainResourceSetListener != null) {
			BWCompositeHelper.INSTANCE.getEditingDomain().removeResourceSetListener(editingDomainResourceSetListener);
			editingDomainResourceSetListener = null;
		}
		BWEModel model = this.getModel();
		if (model != null) {
			editingDomainResourceSetListener = new EditingDomainResourceSetListener(model);
			BWCompositeHelper.INSTANCE.getEditingDomain().addResourceSetListener(editingDomainResourceSetListener);
		}
		if (httpConnector != null && getInput() != null) {
           	httpConnector.setInput(getInput());
			
           BWBindingManager bindingManager = new BWBindingManagerImpl();
           bindingManager.initialize(WorkingCopyUtil.getWorkingCopyFor(getInput()));
           bindingManager.addValidationListener(getInput());
			
           bindingManager.bind(httpConnector, getInput(),
					ODataBindingPackage.Literals.ODATA_BINDING__CONNECTOR);
		}
	}

	/**
	 * @return
	 */
	protected BWEModel getModel() {
		// Returns the cached model when present. For a PartnerLink input, it looks through every
		// executable project that requires the process's project, using BWEModelManager's model or
		// loading one from the BWM path with resource-set change firing turned off. The first
		// model whose composite contains a component naming this process is cached and returned. A
		// load failure is only printed, and that model is still inspected. Returns null for other
		// inputs or when no component matches.
		if (bweModel != null) {
			return bweModel;
		}
		EObject input = this.getInput();
		if (input instanceof PartnerLink) {
			org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess((PartnerLink) input);
			IProject project = RefactoringUtils.getIResourceFromEResource(process.eResource()).getProject();
			List<IProject> interestedExecutableProjects = BWCompositeHelper.INSTANCE.getRequiredByExecutableProjects(project);

			for (IProject interestedProject : interestedExecutableProjects) {
				IFile bweFile = PDEProject.getBundleRelativeFile(interestedProject,BWDesignConstant.BWM_PATH);
				BWEModel currentModel = BWEModelManager.INSTANCE.getModel(interestedProject);
				if (currentModel == null) {
					currentModel = new BWEModel(bweFile);
					try {
						currentModel.load();
						currentModel.setNotFireResourceSetChange(true);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				IModule module = currentModel.getModule();
				com.tibco.amf.sca.model.composite.Composite composite = module.getComposite();
				// A module without a composite cannot contain the process, so its project is
				// skipped.
				if (composite == null) {
					continue;
				}
				List<Component> components = composite.getComponents();
				for (Component component : components) {
					String processName = BWCompositeHelper.INSTANCE.getProcessName(component);

					if (processName != null && processName.equals(process.getName())) {
						bweModel = currentModel;
						return bweModel;
					}
				}

			}

		}else {
			return null;
		}
		
		return null;
	}
	
	/**
	 * Fills the model cache on demand; null when getModel finds no model.
	 */
	protected IModule getModule() {
		if (this.bweModel == null) {
			this.bweModel = this.getModel();
		}
		if (this.bweModel != null) {
			return bweModel.getModule();
		}
		return null;
	}
		
	/**
	 * Returns the root of the definition file's working copy only when it is an Edmx; null when
	 * there is no working copy or the root is of another type.
	 */
	protected Edmx getODataModel(){
		ODataBinding binding = this.getBindingInput();
		IFile file = ODataUtil.INSTANCE.getODataDefinitionFile(binding);
		
		WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
		if(wc != null){
			EObject eo = wc.getRootElement();
			if(eo instanceof Edmx){
				return (Edmx)eo;
			}
		}
		
		return null;
	}
	
	/**
	 * Only service bindings carry an entity set reference; any other binding yields null.
	 */
	protected EntitySetRef getEntitySetRef(){
		 ODataBinding binding = this.getBindingInput();
		 if(binding instanceof ODataServiceBinding){
			 ODataServiceBinding sBinding = (ODataServiceBinding) binding;
			 EntitySetRef ref = sBinding.getEntitySetRef();
			 return ref;
		 }
		
		return null;
	}
	
	protected String getEntitySetSchemaNamespace(){
		// Defaults to the empty string so the text field shows nothing when there is no reference.
		String namespace = "";
		EntitySetRef ref = this.getEntitySetRef();
		if(ref!=null){
			namespace = ref.getNamespace();
		}
		
		return namespace;
	}
	
	protected String getEntitySetName(){
		String name = "";
		EntitySetRef ref = this.getEntitySetRef();
		if(ref!=null){
			name = ref.getName();
		}

		return name;
	}
	
	/**
	 * Reads the flag from the entity set in the definition file, matched by the reference's name.
	 * It defaults to true when the binding is not a service binding, has no reference, or the set
	 * is not found.
	 */
	protected boolean getIncludeInServiceDocument(){
		ODataBinding binding = this.getBindingInput();
		 if(binding instanceof ODataServiceBinding){
			 ODataServiceBinding sBinding = (ODataServiceBinding) binding;
			 EntitySetRef ref = sBinding.getEntitySetRef();
			 if(ref!=null){
				String entitySetName = ref.getName();
				IFile csdlFile = ODataUtil.INSTANCE.getODataDefinitionFile(binding);
				EntitySet entitySet = ODataUtil.INSTANCE.getEntitySet(csdlFile, entitySetName);
				if(entitySet!=null){
					return entitySet.isIncludeInServiceDocument();
				}
			 }
		 }
		
		return true;
	}
	
	/**
	 * Fixed minimum height of 500 for the tabbed property page.
	 */
	public int getMinimumHeight() {
		return 500;
	}
	
	/**
	 * True as soon as any subsection asks for extra space.
	 */
	public boolean shouldUseExtraSpace() {	
		for (AbstractTransactionalSection section : subSections) {
			if (section.shouldUseExtraSpace()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param object
	 * @return
	 */
	protected EObject resollveInput(Object object) {
		// Convert the input to be of type EObject.
		if (object instanceof EditPart) {
			object = ((EditPart) object).getModel();
			this.isShownByProcessEditor = true;
		} else {
			this.isShownByProcessEditor = false;
		}

		if (object instanceof View) {
			if (((View) object).getElement() == null) {
				object = ((View) object).eContainer();
			}
			object = ((View) object).getElement();
		}

		if (object instanceof EObject) {
			return (EObject) object;
		} else {
			return null;
		}
	}

	/**
	 * Accepts only ODataBinding objects; null is rejected.
	 */
	public boolean select(Object toTest){
		if (toTest == null)
			return false;
		return toTest instanceof ODataBinding;
	}

	/**
	 * Saves only when shown by the process editor. Each call cancels any pending save and
	 * schedules a new one 1500 ms later, so a burst of changes results in one save 1.5 s after the
	 * last. The job is a system job that saves the composite's working copy inside a
	 * RecordingCommand, and only when the working copy is dirty. Save failures are printed and the
	 * job still reports OK.
	 */
	public void notifyChanged(Notification notification) {
		if (!isShownByProcessEditor) {
			// Only handled when shown by the process editor
			return;
		}

		if (notificationJob == null) {
			notificationJob = new WorkspaceJob("Saving Binding Information...") {
				@Override
				public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
					TransactionalEditingDomain editingDomain = ODataServiceHelper.INSTANCE.getEditingDomain();
					if (editingDomain != null && editingDomain.getCommandStack() != null) {
						editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(getModule().getComposite());
								if (wc != null) {
									if (wc.isWorkingCopyDirty()) {
										try {
											wc.save();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}
						});
					}
					return Status.OK_STATUS;
				}
			};
			notificationJob.setSystem(true);
		} else {
			// Cancel previous job
			notificationJob.cancel();
		}

		// Schedule job to run in 1.5 seconds
		notificationJob.schedule(1500);
	}

	/**
	 * Does nothing; model events are never suppressed through this call.
	 */
	public void ignoreModelEvents(boolean ignore) {
	}

	/**
	 * Holds the BWE model it was created for, so the manifest-editor check uses that model even if
	 * the section's cache changes.
	 */
	protected class EditingDomainResourceSetListener extends ResourceSetListenerImpl {
		protected BWEModel bweModel;

		protected EditingDomainResourceSetListener(BWEModel model) {
			this.bweModel = model;
		}

		/**
		 * Forwards a save only when the section is shown by the process editor, no text edit is in
		 * progress, and the model is not the one held by the manifest editor. Only the first
		 * notification of the event is passed on, since notifyChanged just needs a trigger.
		 */
		public void resourceSetChanged(ResourceSetChangeEvent event) {
			// Changes are ignored while the model is opened in the manifest editor
			boolean beingOpenedInManifestEditor = beingOpenedInManifestEditor(bweModel);
			if (isShownByProcessEditor && !isEditing && !beingOpenedInManifestEditor) {
				// Use the first notification as the change indicator
				ODataBindingSection.this.notifyChanged((Notification) event.getNotifications().get(0));
			}
		}

		/**
		 * True, so this listener is called only after a transaction commits and never during one.
		 */
		public boolean isPostcommitOnly() {
			return true;
		}
	}

	/**
	 * True when BWEModelManager's model for the BWM file's project equals the given model; false
	 * when the model has no underlying resource or project, or when the models differ.
	 */
	protected boolean beingOpenedInManifestEditor(final BWEModel bweModel) {
		IResource bwmFile = bweModel.getUnderlyingResource();
		if (bwmFile != null) {
			IProject project = bwmFile.getProject();
			if (project != null) {
				BWEModel modelOpenedByManifestEditor = BWEModelManager.INSTANCE.getModel(project);
				if (bweModel.equals(modelOpenedByManifestEditor)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The help action is added before the base class shows the section, so the help button is
	 * present when it appears.
	 */
	@Override
	public void aboutToBeShown() {
		// Add the help action before the section is shown
		updateHelpButton();
		
		super.aboutToBeShown();
	}
	
	/**
	 * Adds a help action to the property sheet's action bars, keyed by a fixed context id and help
	 * extension id.
	 */
	private void updateHelpButton() {
		IActionBars actionBars = this.getPropertySheetPage().getSite()
				.getActionBars();
		BWResourceUtil.addHelpAction(actionBars,
				new HelpByContextIdAction() {
					protected String getContextHelpId() {
						return "bw_rest_binding"; //$NON-NLS-1$
					}

					protected String getContextHelpExtensionProductId() {
						return "com.tibco.bw.design.contextHelp"; //$NON-NLS-1$
					}

				});
	}
	
	/**
	 * Opens the connector's shared-resource file in an editor. An empty name is resolved through
	 * the "connector" property of the promoted service and then the module property it names. The
	 * name's dots become folders under the project's first resource special folder. For example,
	 * name a.b.Conn with extension ext in project P and folder R gives P/R/a/b/Conn.ext. Nothing
	 * opens when there is no such folder, the name stays empty, or the file is not accessible;
	 * editor failures are only printed.
	 */
	private void openHTTPResource(String resourceName, String resourceType) {

		IProject project = BWResourceUtil.getIFile(getInput().eResource()).getProject();
		ProjectConfig config = XpdResourcesPlugin.getDefault().getProjectConfig(project);
		SpecialFolders specialFolders = config.getSpecialFolders();
		ODataBinding binding = this.getBindingInput();
		if(resourceName == null || resourceName.equals("")) { //$NON-NLS-1$
			String propertyValue = ModelHelper.INSTANCE.getPropertyValueFromPromotedService(binding
					.eContainer(), binding.getName(), "connector");
			if(propertyValue != null && !"".equals(propertyValue)) { //$NON-NLS-1$
				resourceName = ModelHelper.INSTANCE.getModulePropertyValue(binding.eContainer(), propertyValue);
			}		
	
		}
		
		List<SpecialFolder> resourcesFolders = specialFolders
				.getFoldersOfKind("com.tibco.amx.zion.resource");
		if (resourcesFolders != null && resourcesFolders.size() > 0) {
			SpecialFolder reosurceFolder = resourcesFolders.get(0);
			if (resourceName != null && !resourceName.trim().equals("")) {
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				String resourceNamePath = resourceName.replace(".","/"); //$NON-NLS-1$ //$NON-NLS-2$
				String projectName = project.getName();
				String path = projectName + '/' + reosurceFolder.getFolder().getName() + '/' +  resourceNamePath + "."
				+ resourceType;
				IPath resourcePath = new Path(path);
				IFile resourceFile = root.getFile(resourcePath);
				if( resourceFile != null && resourceFile.isAccessible()) {
					try {
						IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), resourceFile);
					}catch(PartInitException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * @param enableFormatButtons
	 */
	private void enableOrDisableFields(boolean enableFormatButtons) {
		ODataBinding binding = this.getBindingInput();
		if(binding!=null){
		boolean isExternal = ODataBindingHelper.INSTANCE.isODataDefinitionExternal(binding);
		docbaseResourceText.setEnabled(true);
		entitySetNameText.setEnabled(true);
		includeInServiceDocumentButton.setEnabled(true);
		for(Button button : this.formatButtonsMap.values()){
			button.setEnabled(true);
		}
		// Disable controls if CSDL / Entity Set info is external.
		if(isExternal) {
			docbaseResourceText.setEnabled(false);
			entitySetNameText.setEnabled(false);
			includeInServiceDocumentButton.setEnabled(false);
			for(String key : this.formatButtonsMap.keySet()){
				Button button = this.formatButtonsMap.get(key);
				button.setEnabled(false);
			}
		} else if(!enableFormatButtons) {
			for(String key : this.formatButtonsMap.keySet()){
				Button button = this.formatButtonsMap.get(key);
				button.setEnabled(false);
			}
		}
		this.typeViewer.getCCombo().setEnabled(false);
		this.entitySetSchemaText.setEditable(false);
		}
		
	}

	/**
	 * Returns the parameters of the old path whose names no longer appear in the new path, typed
	 * as they were in the old path. A name is a path parameter when its "{name}" ends before the
	 * '?', or when there is no '?'. Example: old "/a/{id}?{q}" has '?' at index 7; "{id}" starts
	 * at 3, and 3+2+1 = 6 < 7 makes it a path parameter, while "{q}" starts at 8 and is a query
	 * parameter. Against the new path "/a/{id}", the result is q as a query parameter.
	 */
	public List<ODataSettings.RestParameter> getDeletedParameters(String oldParametersPath, String newParameterpath) {
		List<String> pathParameters =  ODataUtil.getParameterNames(oldParametersPath);
		int question = oldParametersPath.indexOf("?");
		Parameters oldParameters = ODataBindingFactory.eINSTANCE.createParameters();
		for(String param : pathParameters){
			ParameterMapping mapping = ODataBindingFactory.eINSTANCE.createParameterMapping();
			mapping.setParameterName(param);
			if(question==-1){
				mapping.setParameterType(ODataConstants.PATH_PARAMETER);
			}else if(oldParametersPath.indexOf("{"+param+"}")+param.length()+1<question){
				mapping.setParameterType(ODataConstants.PATH_PARAMETER);
			}else{
				mapping.setParameterType(ODataConstants.QUERY_PARAMETER);
			}
			oldParameters.getParameterMapping().add(mapping);
		}
		List<String> newpathParameters =  ODataUtil.getParameterNames(newParameterpath);
		Parameters newParameters = ODataBindingFactory.eINSTANCE.createParameters();
		for(String param : newpathParameters){
			ParameterMapping mapping = ODataBindingFactory.eINSTANCE.createParameterMapping();
			mapping.setParameterName(param);
			// The new path is classified with the old path's '?' position; this does not change
			// the result, because matching below is by name only.
			if(question==-1){
				mapping.setParameterType(ODataConstants.PATH_PARAMETER);
			}else if(newParameterpath.indexOf("{"+param+"}")+param.length()+1<question){
				mapping.setParameterType(ODataConstants.PATH_PARAMETER);
			}else{
				mapping.setParameterType(ODataConstants.QUERY_PARAMETER);
			}
			newParameters.getParameterMapping().add(mapping);
		}
		List<ODataSettings.RestParameter> queryParametersToRemove = new ArrayList<ODataSettings.RestParameter>();
		for(ParameterMapping mapping : oldParameters.getParameterMapping()){
			boolean isFound = false;
			for(ParameterMapping newParameter :  newParameters.getParameterMapping()){
				if(mapping.getParameterName().equals(newParameter.getParameterName())){
					isFound = true;
					break;
				}
			}
			if(isFound==false){
				ODataSettings.RestParameter restParameter = new ODataSettings.RestParameter();
				restParameter.setName(mapping.getParameterName());
				restParameter.setType(mapping.getParameterType());
				
				queryParametersToRemove.add(restParameter);
			}
		}

		return queryParametersToRemove;
		}

	/**
	 * Scans every operation of the binding. For a query type, only non-query parameters with the
	 * same name count as duplicates; for any other type, any same-named parameter counts. Example:
	 * adding query "id" returns true when some operation has path parameter "id" and false when it
	 * only has query parameter "id".
	 */
	public boolean isParameterDuplicatedOnOperation(String parameterName, String type) {
		ODataBinding binding = this.getBindingInput();
		
		// 1. parameter name duplication between path and query
		List<RestOperation> operations = binding.getOperation();
		for(RestOperation operation : operations){
			Parameters parameters = operation.getParameters();
			if(parameters == null || parameters.getParameterMapping() == null){
				continue;
			}
			List<ParameterMapping> parametersMapping = parameters.getParameterMapping();
			if (parametersMapping.size() > 0) {
				for(ParameterMapping parameter : parametersMapping){
					if(type.equalsIgnoreCase(ODataConstants.QUERY_PARAMETER)){
						if(parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)){
							continue;
						}
						if(parameter.getParameterName().equals(parameterName)){
							return true;
						}
					}else{
						if(parameter.getParameterName().equals(parameterName)){
							return true;
						}
					}
				}
			}
		}
		

		return false;
	}

	/**
	 * Binding-level parameters come first, then the operation's own. The operation's container is
	 * cast to ODataBinding, so it must sit inside one.
	 */
	private List<ODataSettings.RestParameter> getAllParamters(RestOperation restOperation){
		List<ODataSettings.RestParameter> restParameters = new ArrayList<ODataSettings.RestParameter>();
		ODataBinding restBinding = (ODataBinding) restOperation.eContainer();	
		if (restBinding.getParameters() != null && restBinding.getParameters().getParameterMapping().size()>0){
			restParameters.addAll(getRestBindingParametersPerOperation(restBinding.getParameters(),restOperation.getOperationName()));
		}
		Parameters operationParameters = restOperation.getParameters();
		if(restOperation.getParameters() != null && restOperation.getParameters().getParameterMapping().size()>0){
			restParameters.addAll(getRestOperationParameters(operationParameters,restOperation.getOperationName()));
		}
		return restParameters;
	}
	

	/**
	 * Gets Rest Binding associated parameters with the selected operation
	 *  
	 * @param parametersObj
	 * @param operationName
	 * @return
	 */
	private List<ODataSettings.RestParameter> getRestBindingParametersPerOperation(Parameters parametersObj,String operationName) {
		List<ODataSettings.RestParameter> restOperationParameters = new ArrayList<ODataSettings.RestParameter>();
		List<ParameterMapping> parametersMapping = parametersObj.getParameterMapping();
		for (ParameterMapping parameterMapping : parametersMapping) {
			ODataSettings.RestParameter parameter = new ODataSettings.RestParameter();
			parameter.setName(parameterMapping.getParameterName());
			parameter.setType(parameterMapping.getParameterType());
			
			boolean required = ODataParametersHelper.INSTANCE.isParameterOperationElementRequired(parameterMapping, operationName);
			parameter.setRequired(required);
			
			if(ODataConstants.PATH_PARAMETER.equals(parameter.getType())) {
				parameter.setRequired(true);
			}
			
			if(parameterMapping.getParameterType().equals(ODataConstants.QUERY_PARAMETER)){
				// set the data type (element type) of the parameter
				String type = ODataParametersHelper.INSTANCE.getQueryParameterElementName(parameterMapping, operationName);
				
				if(type == null) {
					type = "string";
				}
				parameter.setDataType(type);
				
			} else {
				XSDElementDeclaration parameterElement = ODataParametersHelper.INSTANCE.getParameterElement(parameterMapping);
				if(parameterElement != null && parameterElement.getTypeDefinition() != null){
					String type = parameterElement.getTypeDefinition().getName();
					if(type == null) {
						type = "string";
					}
					parameter.setDataType(type);
				}
				
			}	
			parameter.setOperationParameter(false);
			restOperationParameters.add(parameter);
		}
		return restOperationParameters;
	}
	
	/**
	 * Builds entries for an operation's own parameters, marked as operation parameters and tagged
	 * with the operation name. The data type is set only when the helper returns one, and required
	 * mirrors the helper's answer.
	 */
	private List<ODataSettings.RestParameter> getRestOperationParameters(Parameters parametersObj,String operationName) {
		List<ODataSettings.RestParameter> restOperationParameters = new ArrayList<ODataSettings.RestParameter>();
		List<ParameterMapping> parametersMapping = parametersObj.getParameterMapping();
		for (ParameterMapping parameterMapping : parametersMapping) {
			ODataSettings.RestParameter parameter = new ODataSettings.RestParameter();
			parameter.setName(parameterMapping.getParameterName());
			parameter.setType(parameterMapping.getParameterType());
			parameter.setOperationName(operationName);
			parameter.setOperationParameter(true);
			
			String type = ODataParametersHelper.INSTANCE.getQueryParameterElementName(parameterMapping, operationName);
			if(type != null) {
				parameter.setDataType(type);			
			}
			
			boolean required = ODataParametersHelper.INSTANCE.isParameterOperationElementRequired(parameterMapping, operationName);
			if(required) {
				parameter.setRequired(true);
			}else{
				parameter.setRequired(false);
			}
			restOperationParameters.add(parameter);
		}
		return restOperationParameters;
	}
	
	/**
	 * Wraps an XSD element so the schema combo can hold it as a type. The label override falls
	 * back to the element name. An instance made with the no-argument constructor needs
	 * setXsdElement before getLiteral or getLabel is called.
	 */
	protected class TypeForXSDElement implements SimpleXsdConstant.Type {
		
		protected XSDElementDeclaration xsdElement;

		protected String label;

		public TypeForXSDElement(XSDElementDeclaration xsdElement) {
			Assert.isNotNull(xsdElement);
			this.xsdElement = xsdElement;
		}
		
		public TypeForXSDElement() {

		}

		public void setXsdElement(XSDElementDeclaration xsdElement) {
			Assert.isNotNull(xsdElement);
			this.xsdElement = xsdElement;
		}

		public String getLiteral() {
			return xsdElement.getName();

		}

		public String getLabel() {
			if (label == null) {
				return xsdElement.getName();
			}
			return label;
		}

		public XSDElementDeclaration getElement() {
			return xsdElement;
		}

		public void setLabel(String label) {
			this.label = label;
		}
	}
	
	protected class TypeLabelProvider extends LabelProvider implements IBaseLabelProvider {

		/**
		 * Types show their label and strings show themselves; anything else gets a null label, and
		 * no element has an image.
		 */
		public String getText(Object element) {
			if (element instanceof SimpleXsdConstant.Type) {
				SimpleXsdConstant.Type type = (SimpleXsdConstant.Type) element;
				return type.getLabel();
			}
			if (element instanceof String) {
				return (String) element;
			}

			return null;
		}

		public Image getImage(Object element) {
			return null;
		}

	}
}
