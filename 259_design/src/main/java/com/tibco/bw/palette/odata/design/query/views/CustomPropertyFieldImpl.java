/*
 * Builds an SWT field for choosing a BPEL process property or variable from a combo, and for
 * showing either that entry's literal default value in a label or the module-level composite
 * property it is bound to in a tree combo. setData stores the EObject input and then calls
 * updateMCPControlInput and refresh. refresh reloads the combo, derives visibleMode from the
 * selected entry's process property, and ends in showHideControls, which picks the visible
 * children and buttons. The buttons and the tree read visibleMode and the combo selection. Each
 * model change they make runs as a RecordingCommand on the command stack of the input's
 * transactional editing domain.
 */
package com.tibco.bw.palette.odata.design.query.views;

import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.core.design.common.DesignCommonPlugin;
import com.tibco.bw.core.design.common.Messages;
import com.tibco.bw.core.design.common.field.ComponentPropertyContentProvider;
import com.tibco.bw.core.design.common.field.PropertyReferenceFieldComponentPropertyLabelProvider;
import com.tibco.bw.core.design.common.field.VariablesLabelProvider;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.impl.BWCompositeProperty;
import com.tibco.bw.core.design.registry.activitydesign.BWActivityDesignExtension;
import com.tibco.bw.core.design.registry.activitydesign.BWActivityDesignRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.design.componenttype.PropertyTypeService;
import com.tibco.bw.design.field.PropertyReferenceField;
import com.tibco.bw.design.field.utils.CustomViewerValueProperty;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.CustomComboTreeViewer;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.internal.util.CustomComboTreeField;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.internal.picker.SharedResourceCellEditor;
import com.tibco.bw.sharedresource.common.design.sr.BWSharedResourcePicker;
import com.tibco.bw.sharedresource.common.design.sr.SharedResourceModelHelper;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.ZionCommon;
import com.tibco.zion.common.dialog.SchemaElementSelectionDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IFileEditorMapping;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The row holds a variables combo, a create button, a switch area, a mode menu and three action
 * buttons. Which child of the switch area shows, and what the second button does, both follow
 * visibleMode.
 */
@SuppressWarnings("restriction")
public class CustomPropertyFieldImpl extends PropertyReferenceField {

	/**
	 * The mode constants are compared only by equality in this class, never combined as bit flags.
	 */
	public static final int MODE_NORMAL = 1;

	public static final int MODE_PROPERTY = 4;

	public static final int MODE_MCP_PROPERTY = 8;

	/**
	 * Key used with Control.setData to tag each switchable control with its mode; refresh reads it
	 * back to find the control for visibleMode.
	 */
	public static final String CONTROL_MODE = "CONTROL_MODE";

	protected CustomComboField variablesCombo;

	protected CustomComboViewer variablesComboViewer;

	protected Button createVariableButton;

	protected DynamicComposite switchComposite;

	protected CLabel literalValueLabel;

	protected CustomComboTreeViewer mcpTreeViewer;

	protected Button createMCPButton;

	protected Button goToButton;

	protected Button clearValueButton;

	protected Control topControl;

	/**
	 * Controls registered through addControl, in registration order; refresh scans them for the
	 * one whose tagged mode equals visibleMode.
	 */
	protected ArrayList<Control> controls = new ArrayList<Control>();

	protected ToolBar switchToolBar;

	protected ToolItem showPopupMenuToolItem;

	protected MenuManager popupMenuManager;

	protected Menu popupMenu;

	/**
	 * Images created here are owned by this widget and are released by the resource manager when
	 * the widget is disposed.
	 */
	private final LocalResourceManager imageResources = new LocalResourceManager(JFaceResources.getResources(), this);

	/**
	 * One radio action per addControl call. fillPopupMenu copies them into the menu manager once
	 * in the constructor, so controls registered after that call get no menu entry.
	 */
	protected List<ChangeControlAction> menuActions;

	/**
	 * Holds the model object given to setData; getInput returns it, and getEditingDomain, refresh
	 * and every command depend on it being set first.
	 */
	protected EObject eObject;

	/**
	 * Starts at 0, which matches no mode constant, until refresh, showHideControls or a menu
	 * action assigns it.
	 */
	protected int visibleMode;

	/**
	 * Passed to CustomVariablesContentProvider each time refresh rebuilds the combo's content
	 * provider.
	 */
	protected boolean hotUpdate = true;

	/**
	 * Width and height hints in pixels shared by the four push buttons in layout().
	 */
	protected int buttonWidth = 22;

	protected int buttonHeight = 22;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            The SWT Composite parent
	 * @param propertyType
	 *            The referenced kind, "Property" or "Variable"
	 * @param propertyQName
	 *            The property type name
	 */

	public CustomPropertyFieldImpl(final Composite parent, String propertyType, QName propertyQName) {
		super(parent, propertyType, propertyQName);

		// Seven columns, one for each child created directly on this composite: combo, create
		// button, switch composite, tool bar, browse/create button, go-to button and clear button.
		GridLayout layout = new GridLayout(7, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		setBackground(parent.getBackground());

		// create variables combo control
		variablesCombo = new CustomComboField(this,
				SWT.FLAT | SWT.BORDER);
		variablesCombo.defineColumns(1);

		// create variables combo viewer
		variablesComboViewer = new CustomComboViewer(variablesCombo);
		// A new combo selection first retargets the tree to the selected variable's type, then
		// refresh recomputes the mode and the visible controls.
		variablesComboViewer
				.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						// update MCP tree viewer based on the selection
						if (event != null
								&& event.getSelection() instanceof IStructuredSelection) {
							IStructuredSelection selection = (IStructuredSelection) event
									.getSelection();
							updateMCPControlInput(selection);
						}

						// refresh
						refresh();
						
					}
				});

		// create variables combo button
		createVariableButton = new Button(this, SWT.PUSH | SWT.FLAT);
		createVariableButton.setImage(CommonIconConstants.ICON.ADD_PROCESS_VARIABLE.getImage());
		createVariableButton.setBackground(getBackground());
			// Any kind other than "Variable" gets the property tooltip.
			if ("Variable".equals(propertyType)) {
			createVariableButton
					.setToolTipText(Messages.PropertyReferenceFieldImpl_createNewProcessVariable_label);
		} else {
			createVariableButton
					.setToolTipText(Messages.PropertyReferenceFieldImpl_createNewProcessProperty_label);
		}
		createVariableButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// createVariable may open a dialog, so the whole creation runs inside one recorded
				// command, and cancelling leaves no change.
				final RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					@Override
					protected void doExecute() {
						Variable variable = createVariable();
						if (variable != null) {
							fireVariableCreated(variable);
							// refresh must run before selectInCombo, because selectInCombo matches
							// against the combo's current item texts and the new variable only
							// appears after the input is reloaded.
							refresh();
							selectInCombo(variable);
						}

					}
				};

				getEditingDomain().getCommandStack().execute(recordingCommand);
			}
		});

		// create action list
		menuActions = new ArrayList<ChangeControlAction>();

		// create switch composite
		switchComposite = new DynamicComposite(this, SWT.NONE);

		/* set the background using the background of the composite */
		switchComposite.setBackground(parent.getBackground());

		GridLayout switchCompositeLayout = new GridLayout(1, false);
		switchCompositeLayout.marginHeight = 0;
		switchCompositeLayout.marginWidth = 0;
		switchComposite.setLayout(switchCompositeLayout);

		// create literal value label
		literalValueLabel = new CLabel(switchComposite, SWT.SHADOW_OUT);
		literalValueLabel.setBackground(parent.getBackground());
		// Each addControl call also makes its control the top control, so after the tree is
		// registered below the tree field is the top control until refresh or a menu action
		// changes it.
		addControl(literalValueLabel, MODE_NORMAL, true);

		// create mcp tree viewer
		mcpTreeViewer = new CustomComboTreeViewer(switchComposite,
				SWT.BORDER, null);
		mcpTreeViewer.setAutoExpandLevel(AbstractTreeViewer.ALL_LEVELS);
		mcpTreeViewer
				.getTreeField()
				.setToolTipText(
						Messages.PropertyConfiguration_CellEditor_MCPPropertyNameToolTip);
		addListenerToMCPViewer();
		addControl(mcpTreeViewer.getTreeField(),
				MODE_MCP_PROPERTY, true);

		// show or hide control for switch composite

		switchComposite.hide(literalValueLabel, true);
		switchComposite.hide(mcpTreeViewer.getTreeField(), true);

		// create switch tool bar
		switchToolBar = new ToolBar(this, SWT.FLAT);

		switchToolBar.setBackground(parent.getBackground());

		// create popup menu tool item
		showPopupMenuToolItem = new ToolItem(switchToolBar, SWT.PUSH, 0);
		showPopupMenuToolItem
				.setToolTipText(Messages.PropertyConfiguration_CellEditor_MenuToolTip);
		showPopupMenuToolItem.setWidth(8);
		showPopupMenuToolItem.setImage(getImageforMode(MODE_NORMAL).createImage());
		showPopupMenuToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The menu is created against the shell of this field, which is the tool bar's
				// parent.
				showPopupMenu(switchToolBar.getParent());
			}
		});

		popupMenuManager = new MenuManager();
		// Fills the menu from menuActions as they stand now, that is, the two actions added by the
		// addControl calls above.
		fillPopupMenu(popupMenuManager);

		// create the MCP button

		createMCPButton = new Button(this, SWT.PUSH | SWT.FLAT);

		// The button has two roles chosen by visibleMode: in MODE_NORMAL it browses for a shared
		// resource to use as the literal value, in MODE_MCP_PROPERTY it creates a new composite
		// property and binds the selected variable to it.
		createMCPButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// browse for MCP
				if (visibleMode == MODE_NORMAL) {
					if (getPropertyQName() != null) {
						// The descriptor's cell editor is cast to SharedResourceCellEditor, so
						// this branch expects the property type to be backed by a shared resource.
						PropertyTypeService.PropertyTypeDescriptor propDescriptor = BWProcessHelper.INSTANCE
								.getPropertyTypeDescriptor(getPropertyQName().getLocalPart());
						IProject iProject = BWResourceUtil.getIFile(getInput().eResource()).getProject();

						BWSharedResourcePicker picker = new BWSharedResourcePicker(
								getShell(),
								iProject,
								((SharedResourceCellEditor) propDescriptor.getCellEditor()).getType(),
								getPropertyQName());
						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(getInput());
						// The picker resolves resources relative to the first Eclipse resource of
						// the input's working copy.
						picker.setFileContext((IFile)wc.getEclipseResources().get(0));
						if (picker.open() == Window.OK) {
							final String value = (String) picker.getFirstResult();
							// The label shows the picked value at once, before the command below
							// writes it to the model.
							literalValueLabel.setText(value);
							final RecordingCommand recordingCommand = new RecordingCommand(
									getEditingDomain()) {

								@Override
								protected void doExecute() {

									// get selected variable
									Variable propertyName = (Variable) ((StructuredSelection) variablesComboViewer
											.getSelection()).getFirstElement();

									// if no selection, create a new one
									if (propertyName == null) {
										// With nothing selected, a new variable is created and
										// initialized with the picked value, then selected in the
										// combo.
										propertyName = createVariable();

										if (propertyName != null) {

											BWProcessBuilder.INSTANCE.setPropertyInitialization(propertyName, value);
											fireVariableCreated(propertyName);
											refresh();
											selectInCombo(propertyName);
										}
									}

									else if (propertyName.getFrom() != null 
											&& StringUtils.isNotEmpty(propertyName.getFrom().getLiteral())
											&& !propertyName.getFrom().getLiteral().equals(value)) {

										fireVariableRefBeforeChanged(propertyName);
										BWProcessBuilder.INSTANCE.setPropertyInitialization(propertyName, value);
										fireVariableRefAfterChanged(propertyName);
									} else {
										BWProcessBuilder.INSTANCE.setPropertyInitialization(propertyName, value);
									}
									// The binding to a composite property is cleared in every
									// path, so the literal value is what the variable holds.
									BWProcessBuilder.INSTANCE.setPropertyMCP(propertyName, "");
								}
							};

							getEditingDomain().getCommandStack().execute(recordingCommand);
						}
					}
				} else if (visibleMode == MODE_MCP_PROPERTY) {
					// create MCP
					final RecordingCommand recordingCommand = new RecordingCommand(
							getEditingDomain()) {

						@Override
						protected void doExecute() {

							// add the new property

							QName propertyQName = getPropertyQNameFromProvider();
							ICompositeProperty compositeProperty = BWProcessHelper.INSTANCE
																					.createAndSaveCompositeProperty(
											getInput(),
											getVariableName(),
											propertyQName);

							// save the variable name in the custom property, so
							// the user doesn't have to select it again

							if (compositeProperty instanceof BWCompositeProperty) {

								Variable propertyName = (Variable) ((StructuredSelection) variablesComboViewer
										.getSelection()).getFirstElement();

								// The selected variable drops its literal initialization and
								// points at the new composite property by name.
								BWProcessBuilder.INSTANCE.setPropertyInitialization(propertyName, "");
								BWProcessBuilder.INSTANCE.setPropertyMCP(propertyName, ((BWCompositeProperty) compositeProperty).getName());
							}

							// refresh the tree
							mcpTreeViewer.setInput(BWProcessHelper.INSTANCE.getCompositePropertyGroup(getInput()));

							// refresh
							refresh();
						}
					};

					getEditingDomain().getCommandStack().execute(recordingCommand);
				}
			}
		});

		goToButton = new Button(this, SWT.PUSH | SWT.FLAT);
		goToButton.setImage(ZionCommon.getImage("icons/goto_16x16.gif"));
		goToButton.setToolTipText("Edit Default Resource");
		goToButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Variable propertyName = (Variable) ((StructuredSelection) variablesComboViewer
																		.getSelection()).getFirstElement();
				// The shared resource type comes from the cell editor and is matched below against
				// the file extensions of the registered editors.
				PropertyTypeService.PropertyTypeDescriptor descriptor = BWProcessHelper.INSTANCE.getPropertyTypeDescriptor(getPropertyQName().getLocalPart());
				final String fileExtension = ((SharedResourceCellEditor) descriptor.getCellEditor()).getType();
				final ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(getInput(), propertyName.getName());
				EObject srEObject = null;
				// A default value names a shared resource, which is opened in every editor mapping
				// whose extension equals that type. Without a default value, the manifest editor's
				// properties view is opened instead.
				if (pProperty.getDefaultValue() != null) {
					srEObject = ModelHelper.INSTANCE.getNamedResource(getInput(), SharedResourceModelHelper.getResourceName(pProperty.getDefaultValue()));
					if (srEObject != null) {
						IFile iFile = BWResourceUtil.getIFile(srEObject.eResource());
						final IFileEditorMapping[] mappings = PlatformUI.getWorkbench().getEditorRegistry().getFileEditorMappings();
						for (IFileEditorMapping iFileEditorMapping : mappings) {
							if (iFileEditorMapping.getExtension().equals(fileExtension)) {
								IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
								try {
									page.openEditor(new FileEditorInput(iFile), iFileEditorMapping.getDefaultEditor().getId());
								} catch (PartInitException e1) {
									e1.printStackTrace();
								}
							}
						}
					}
				}else{
					BWProcessHelper.INSTANCE.openView(getInput(), "com.tibco.bw.ui.manifestEditor", "properties");
				}
				
			}
		});
		
		clearValueButton = new Button(this, SWT.PUSH | SWT.FLAT);
		clearValueButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());
		clearValueButton.setToolTipText(Messages.PropertyConfiguration_CellEditor_ClearToolTip);
		clearValueButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Only a tree field or label as top control is cleared; for the tree, its text and
				// image are emptied before the model value is unset.
				if (getTopControl() instanceof CustomComboTreeField) {
					((CustomComboTreeField) getTopControl()).getTextControl().setText("");
					((CustomComboTreeField) getTopControl()).getSelectedImage().setImage(null);
					clearProcessSourceProperty();
				} else if (getTopControl() instanceof CLabel) {
					clearProcessSourceProperty();
				}
			}
		});

		layout();
	}

	/**
	 * Layout data is rebuilt on every call; this runs at the end of the constructor, from
	 * showHideControls and from each mode action. The inner switch composite is laid out before
	 * this composite so the outer grid sees its updated size.
	 */
	@Override
	public void layout() {

		// set the layout data
		GridData variableComboGD = new GridData(GridData.FILL_VERTICAL);
		variableComboGD.widthHint = 400;
		variablesCombo.setLayoutData(variableComboGD);

		GridData createVariableButtonGD = new GridData();
		createVariableButtonGD.widthHint = buttonWidth;
		createVariableButtonGD.heightHint = buttonHeight;
		createVariableButton.setLayoutData(createVariableButtonGD);

		GridData switchCompositeGD = new GridData(GridData.FILL_BOTH);
		switchCompositeGD.grabExcessVerticalSpace = true;
		switchComposite.setLayoutData(switchCompositeGD);

		GridData literalValueLabelGD = new GridData(GridData.FILL_BOTH);
		literalValueLabel.setLayoutData(literalValueLabelGD);

		GridData mcpTreeViewerGD = new GridData(GridData.FILL_BOTH);
		mcpTreeViewer.getTreeField().setLayoutData(mcpTreeViewerGD);

		GridData switchTooBarGD = new GridData(GridData.FILL_VERTICAL);
		switchToolBar.setLayoutData(switchTooBarGD);

		GridData createMCPButtonGD = new GridData();
		createMCPButtonGD.widthHint = buttonWidth;
		createMCPButtonGD.heightHint = buttonHeight;
		createMCPButton.setLayoutData(createMCPButtonGD);

		GridData goToButtonGD = new GridData();
		goToButtonGD.widthHint = buttonWidth;
		goToButtonGD.heightHint = buttonHeight;
		goToButton.setLayoutData(goToButtonGD);

		GridData clearValueButtonGD = new GridData();
		clearValueButtonGD.widthHint = buttonWidth;
		clearValueButtonGD.heightHint = buttonHeight;
		clearValueButton.setLayoutData(clearValueButtonGD);

		switchComposite.layout();
		super.layout();
	}

	/**
	 * Unsets the feature passed to setEFeature on the input, then clears the combo's selection and
	 * image, all inside one recorded command.
	 */
	public void clearProcessSourceProperty() {

		final RecordingCommand recordingCommand = new RecordingCommand(
				getEditingDomain()) {

			@Override
			protected void doExecute() {

				getInput().eUnset(feature);
				variablesComboViewer.getControl().select(-1);
				variablesComboViewer.getControl().getSelectedImage().setImage(null);

			}
		};
		getEditingDomain().getCommandStack().execute(recordingCommand);
	}

	/**
	 * A tree pick rebinds the selected variable: its literal initialization is cleared and its
	 * composite property name is set to the picked item's name. An empty tree selection only reads
	 * the typed text, and nothing is written to the model in that case.
	 */
	protected void addListenerToMCPViewer() {
		mcpTreeViewer.getTreeField().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// assign the selected MCP
				final RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					@Override
					protected void doExecute() {

						// get the variable name
						Variable propertyName = (Variable) ((StructuredSelection) variablesComboViewer
								.getSelection()).getFirstElement();
						String value = "";
						if (mcpTreeViewer.getSelection().isEmpty()) {
							value = mcpTreeViewer.getTreeField().getText();
						} else if (((TreeSelection) mcpTreeViewer.getSelection()).getFirstElement() instanceof ICompositeProperty) {
							value = ((ICompositeProperty) ((TreeSelection) mcpTreeViewer
									.getSelection()).getFirstElement())
									.getName();
							BWProcessBuilder.INSTANCE.setPropertyInitialization(propertyName, "");
							BWProcessBuilder.INSTANCE.setPropertyMCP(propertyName, value);
						}
					}
				};

				getEditingDomain().getCommandStack().execute(recordingCommand);
			}
		});
	}

	protected void createMenuAction(String text, boolean checked,
			ImageDescriptor image, Control control, int mode) {
		ChangeControlAction action = new ChangeControlAction(text, checked,
				image, control, mode);
		menuActions.add(action);
	}

	/**
	 * Registers a switchable control: tags it with its mode, adds a radio menu action whose
	 * checked state is the visible flag, and makes it the top control. A null control is ignored.
	 */
	public void addControl(Control control, int mode, boolean visible) {
		if (control == null) {
			return;
		}
		// create
		String text = getControlText(mode);
		ImageDescriptor image = getImageforMode(mode);
		createMenuAction(text, visible, image, control, mode);
		// add to the controls
		control.setData(CONTROL_MODE, mode);
		controls.add(control);

		setTopControl(control);
	}

	protected void setTopControl(Control control) {
		topControl = control;
	}

	protected Control getTopControl() {
		return topControl;
	}

	protected void fillPopupMenu(IMenuManager popupMenuManager) {
		for (Iterator<ChangeControlAction> i = menuActions.iterator(); i.hasNext();) {
			popupMenuManager.add(i.next());
		}
	}

	/**
	 * The context menu is built on the first call and reused afterwards. It opens just under the
	 * tool item: a tool item at x=0, y=0 with height 22 gives the point (0, 22) in tool bar
	 * coordinates, which is then converted to display coordinates.
	 */
	protected void showPopupMenu(Composite comp) {

		// create the menu once
		if (popupMenu == null) {
			popupMenu = popupMenuManager.createContextMenu(comp.getShell());
		}

		// compute the point location and show the popup
		Rectangle bounds = showPopupMenuToolItem.getBounds();
		Point topLeft = new Point(bounds.x, bounds.y + bounds.height);
		topLeft = switchToolBar.toDisplay(topLeft);
		popupMenu.setLocation(topLeft.x, topLeft.y);
		popupMenu.setVisible(true);
	}

	@Override
	public Viewer getViewer() {
		return variablesComboViewer;
	}

	/**
	 * Returns a new CustomViewerValueProperty on every call.
	 */
	public IValueProperty getValueProperty() {
		return new CustomViewerValueProperty(true);
	}

	public void setVisibleMode(int mode) {
		visibleMode = mode;
	}

	/**
	 * Requires the input to be set, since the editing domain is looked up from it and cast to a
	 * transactional one.
	 */
	public TransactionalEditingDomain getEditingDomain() {
		 return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getInput());
	}

	/**
	 * Returns null for any other value, including the initial 0, which showHideControls checks for
	 * before setting the tool item image.
	 */
	public ImageDescriptor getImageforMode(int mode) {
		if (mode == MODE_NORMAL) {
			return CommonIconConstants.ICON.NORMAL_FIELD.getImageDescriptor();
		} else if (mode == MODE_PROPERTY) {
			return CommonIconConstants.ICON.PROPERTIES_FIELD.getImageDescriptor();
		} else if (mode == MODE_MCP_PROPERTY) {
			return CommonIconConstants.ICON.MODULE_PROPERTY.getImageDescriptor();
		}
		return null;
	}

	/**
	 * An unknown mode gets an empty label rather than null.
	 */
	protected String getControlText(int mode) {

		String text = null;
		switch (mode) {
		case MODE_NORMAL:
			text = Messages.CUSTOM_FIELD_MENU_NORMAL;
			break;
		case MODE_PROPERTY:
			text = Messages.CUSTOM_FIELD_MENU_PROPERTY;
			break;
		case MODE_MCP_PROPERTY:
			text = Messages.CUSTOM_FIELD_MENU_MCP_PROPERTY;
			break;
		default:
			text = "";
		}
		return text;
	}

	/**
	 * Tags the two widgets with names derived from one base; for example "field" gives
	 * "field_combo" and "field_browse_button".
	 */
	public void instrumentControl(String instrumentName) {
		variablesCombo.setData("name", instrumentName + "_combo");
		createVariableButton.setData("name", instrumentName + "_browse_button");
	}

	/**
	 * Only EObject data replaces the stored input; other data leaves the previous input in place,
	 * but both updates below still run.
	 */
	@Override
	public void setData(Object data) {
		super.setData(data);

		if (data != null && data instanceof EObject) {
			eObject = (EObject) data;
		}

		updateMCPControlInput();
		refresh();
	}

	/**
	 * Rebuilds the tree's providers and input for the property QName, preferring the one from the
	 * provider. It does nothing once the tree control is disposed.
	 */
	protected void updateMCPControlInput() {

		// region managedProperty
		QName propertyQName = getPropertyQNameFromProvider();

		if (mcpTreeViewer != null && mcpTreeViewer.getControl() != null
				&& !mcpTreeViewer.getControl().isDisposed()) {

			// content provider
			mcpTreeViewer
					.setContentProvider(new ComponentPropertyContentProvider(
																				propertyQName));

			// label provider
			mcpTreeViewer
					.setLabelProvider(new PropertyReferenceFieldComponentPropertyLabelProvider());

			// input
			mcpTreeViewer.setInput(BWProcessHelper.INSTANCE.getCompositePropertyGroup(getInput()));
		}

	}

	/**
	 * Acts only when no fixed property QName exists; the first Variable in the selection decides.
	 * Its XSD element wins over its type: an element named Foo in namespace N yields QName(N,
	 * "Foo"). A null name on the chosen one leaves the tree unchanged.
	 */
	protected void updateMCPControlInput(IStructuredSelection selection) {
		// only when no property type is fixed: derive it from the selected variable
		if (getPropertyQName() == null && selection != null) {

			Variable variable = null;
			for (Iterator<?> itor = selection.iterator(); itor.hasNext();) {
				Object object = itor.next();
				if (object instanceof Variable) {
					variable = (Variable) object;
					break;
				}
			}

			if (variable != null) {

				QName newPropertyQName = null;
				XSDElementDeclaration xsdElement = variable.getXSDElement();
				XSDTypeDefinition xsdType = variable.getType();

				if (xsdElement != null) {
					if (xsdElement.getName() != null) {
						newPropertyQName = new QName(
								xsdElement.getTargetNamespace(),
								xsdElement.getName());
					}
				} else if (xsdType != null) {
					if (xsdType.getName() != null) {
						newPropertyQName = new QName(
								xsdType.getTargetNamespace(),
								xsdType.getName());
					}
				}

				if (newPropertyQName != null) {

					if (mcpTreeViewer != null
							&& mcpTreeViewer.getControl() != null
							&& !mcpTreeViewer.getControl().isDisposed()) {

						// content provider
						mcpTreeViewer
								.setContentProvider(new ComponentPropertyContentProvider(
																								newPropertyQName));

						// label provider
						mcpTreeViewer
								.setLabelProvider(new PropertyReferenceFieldComponentPropertyLabelProvider());

						mcpTreeViewer.setInput(BWProcessHelper.INSTANCE.getCompositePropertyGroup(getInput()));
					}

				}
			}
		}
	}

	public EObject getInput() {
		return eObject;
	}

	/**
	 * The first pass depends on the combo selection. A Variable shows both switch children and all
	 * buttons. No selection shows the label, hides the tree and go-to button, and forces
	 * MODE_NORMAL. Any other object hides everything.
	 */
	public void showHideControls() {

		if (((StructuredSelection) variablesComboViewer.getSelection()).getFirstElement() instanceof Variable) {
			
			switchComposite.hide(literalValueLabel, false);
			switchComposite.hide(mcpTreeViewer.getTreeField(), false);
			createMCPButton.setVisible(true);
			switchToolBar.setVisible(true);
			goToButton.setVisible(true);
		} else if (((StructuredSelection) variablesComboViewer.getSelection()).getFirstElement() == null) {
		
			switchComposite.hide(literalValueLabel, false);
			switchComposite.hide(mcpTreeViewer.getTreeField(), true);

			visibleMode = MODE_NORMAL;

			createMCPButton.setVisible(true);
			switchToolBar.setVisible(true);
			
			goToButton.setVisible(false);
		} else {
			switchComposite.hide(literalValueLabel, true);
			switchComposite.hide(mcpTreeViewer.getTreeField(), true);
			createMCPButton.setVisible(false);
			switchToolBar.setVisible(false);
			goToButton.setVisible(false);
		}

		// This second pass runs in every case and sets which switch child is visible for the
		// current mode, so it can reveal a child the first pass hid. Any other mode value leaves
		// the first pass's choice as it was.
		if (visibleMode == MODE_NORMAL) {
			switchComposite.hide(literalValueLabel, false);
			switchComposite.hide(mcpTreeViewer.getTreeField(), true);
			createMCPButton.setImage(BWDesign.ICON.BROWSE.getImage());
			createMCPButton
					.setToolTipText(Messages.PropertyReferenceFieldImpl_createMCPButton_tooltip1);
		} else if (visibleMode == MODE_MCP_PROPERTY) {
			switchComposite.hide(literalValueLabel, true);
			switchComposite.hide(mcpTreeViewer.getTreeField(), false);
			createMCPButton.setImage(CommonIconConstants.ICON.ADD_PROCESS_VARIABLE.getImage());
			createMCPButton
					.setToolTipText(Messages.PropertyReferenceFieldImpl_createMCPButton_tooltip2);
		}

		if (getImageforMode(visibleMode) != null) {
			showPopupMenuToolItem.setImage(imageResources.createImage(getImageforMode(visibleMode)));
		}

		layout();
	}

	/**
	 * Does nothing unless the input belongs to a BPEL Process. Otherwise it reloads the combo,
	 * reads the selected entry's process property to pick visibleMode and the label text, syncs
	 * the top control and menu checks, and ends with showHideControls.
	 */
	protected void refresh() {

		// region get process
		Object object = BWProcessHelper.INSTANCE.getProcess(getInput());
		// endregion

		// region refresh

		if (object instanceof org.eclipse.bpel.model.Process) {
			// region variables combo viewer
			// content provider
			org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) object;
			variablesComboViewer.setContentProvider(new CustomVariablesContentProvider(getPropertyQName(), isHotUpdate()));
			variablesComboViewer.setLabelProvider(new VariablesLabelProvider());

			// input
			List<Variable> allVariables = null;
			// "Property" lists the process properties. "Variable" lists the variables visible from
			// the enclosing scope, or the process variables when there is no scope. Any other kind
			// gets an empty list.
			if ("Property".equals(propertyType)) {
				allVariables = BWProcessHelper.INSTANCE.getProcessProperties(process);
			} else if ("Variable".equals(propertyType)) {
				Scope parentScope = BWProcessHelper.INSTANCE.getScope(getInput());
				if (parentScope != null) {
					allVariables = BWProcessHelper.INSTANCE.getAvailableVariables(parentScope);
				} else {
					allVariables = BWProcessHelper.INSTANCE.getProcessVariables(process);
				}
			}

			if (allVariables == null) {
				allVariables = new ArrayList<Variable>();
			}

			// set
			variablesComboViewer.setInput(allVariables);

			// region get variables combo literal value label image
			BWActivityDesignExtension designExtension = BWActivityDesignRegistry.INSTANCE
					.getActivityDesign(getInput());

			// The activity design for the input is expected to exist; its small icon, when
			// present, decorates the literal value label.
			if (designExtension.getSmallIcon() != null) {
				literalValueLabel.setImage(imageResources.createImage(designExtension.getSmallIcon()));
			}

			// endregion

			Variable variable = null;
			ISelection selection = variablesComboViewer.getSelection();
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				if (!structuredSelection.isEmpty()) {
					Object firstElement = structuredSelection.getFirstElement();
					if (firstElement instanceof Variable) {
						variable = (Variable) firstElement;
					}
				}
			}

			// endregion
			if (variable != null) {

				// region get process property
				String variableName = variable.getName();
				ProcessProperty processProperty = null;

				// For variables a scoped lookup, which includes enclosing scopes, runs first, and
				// the plain lookup by name is the fallback when it finds nothing.
				if ("Property".equals(propertyType)) {
					processProperty = ModelHelper.INSTANCE.getProperty(getInput(), variableName);
				} else if ("Variable".equals(propertyType)) {
					boolean includeEnclosingScopes = true;
					boolean includeAllVariable = false;
					boolean isVariable = true;
					boolean isInternal = false;
					boolean isPrivateProperty = false;
					boolean isSharedResourceProperty = false;
					boolean isHotUpdateProperty = false;

					processProperty = ModelHelper.INSTANCE.getProperty(
																			getInput(), variableName,
																			includeEnclosingScopes,
																			includeAllVariable, isVariable,
																			isInternal, isPrivateProperty,
																			isSharedResourceProperty,
																			isHotUpdateProperty);

					if (processProperty == null) {
						processProperty = ModelHelper.INSTANCE.getProperty(getInput(), variableName);
					}
				}

				// endregion

				if (processProperty != null) {

					// region show/hide controls
					if (processProperty.isPropertySource()) {

						// region Property source properties
						visibleMode = MODE_MCP_PROPERTY;

						String propertySource = BWProcessHelper.INSTANCE.getPropertySource(variable);

						ArrayList<TreeItem> allItems = mcpTreeViewer
								.getTreeField().getTreeItems();

						for (TreeItem treeItem : allItems) {
							if (treeItem.getData() instanceof BWCompositeProperty
									&& ((BWCompositeProperty) treeItem.getData())
											.getName().equals(propertySource)) {

								// select the item of the property source

								mcpTreeViewer.getTreeField().select(treeItem);
								break;
							}
						}
						// endregion
					} else {
						visibleMode = MODE_NORMAL;
						// An empty default value shows the "no default value" text in a disabled
						// label instead of an empty one.
						if(processProperty.getDefaultValue().isEmpty()){
							literalValueLabel.setText(Messages.PropertyReferenceFieldImpl_literalValueLabel_noDefaultValueSet_label);
							literalValueLabel.setEnabled(false);
						}else{
							literalValueLabel.setText(processProperty.getDefaultValue());
							literalValueLabel.setEnabled(true);
						}
					}

					// endregion
				}

			} else {
				literalValueLabel.setText(Messages.PropertyReferenceFieldImpl_literalValueLabel_noDefaultValueSet_label);
				literalValueLabel.setEnabled(false);
			}

			// Acts like a radio group: the control tagged with visibleMode becomes the top
			// control, and only the actions with that mode are checked. If no control matches, the
			// top control and the checks stay as they were.
			for (Control control : controls) {
				if (control != null && !control.isDisposed()) {
					if (control.getData(CONTROL_MODE) instanceof Integer) {
						int currMode = (Integer) control.getData(CONTROL_MODE);
						if (visibleMode == currMode) {
							setTopControl(control);
							for (ChangeControlAction action : menuActions) {
								if (action.mode != currMode) {
									action.setChecked(false);
								} else {
									action.setChecked(true);
								}
							}
						}
					}
				}
			}
			showHideControls();
			// endregion
		}
	}

	public boolean isHotUpdate() {
		return hotUpdate;
	}

	public QName getPropertyQName() {
		return propertyQName;
	}

	/**
	 * Returns the provider's QName for the current input when the provider exists and gives a
	 * non-null value, otherwise the fixed QName, which may be null.
	 */
	public QName getPropertyQNameFromProvider() {
		QName propertyQName = getPropertyQName();
		PropertyQNameProvider propertyQNameProvider = getPropertyQNameProvider();
		if (propertyQNameProvider != null) {
			QName qName = propertyQNameProvider.getPropertyQName(getInput());
			if (qName != null) {
				propertyQName = qName;
			}
		}
		return propertyQName;
	}

	/**
	 * Selects the first combo item whose text equals the variable's name. A null variable puts the
	 * "not a choice" text in the combo, and a name with no match leaves the selection unchanged.
	 */
	protected void selectInCombo(Variable variable) {
		createVariableButton.setEnabled(true);

		String[] items = variablesCombo.getItems();
		if (variable != null) {
			if (items != null && items.length > 0) {

				for (int i = 0; i < items.length; i++) {
					if (items[i].equals(variable.getName())) {
						variablesCombo.select(i);
						variablesComboViewer
								.setSelection(new StructuredSelection(variable));
						return;
					}
				}
			}
		} else
			variablesCombo
					.setText(Messages.CustomViewerValueProperty_NOTACHOICE);
	}

	/**
	 * Class to manage the change of visible
	 */
	protected class ChangeControlAction extends Action {

		protected int mode;

		protected Control control;

		public ChangeControlAction(String text, boolean checked,
				ImageDescriptor image, Control control, int mode) {
			// Radio style keeps one mode action checked at a time within the popup menu.
			super(text, IAction.AS_RADIO_BUTTON);
			this.control = control;
			this.mode = mode;

			setText(text);
			setChecked(checked);
			setImageDescriptor(image);
		}

		public int getMode() {
			return mode;
		}

		@Override
		public void run() {
			// Only the action that is checked switches the mode, so an unchecked action in the
			// group does nothing. The mode is set before showHideControls, which reads it, and the
			// layout runs last.
			if (isChecked()) {
				setVisibleMode(mode);
				showHideControls();
				setTopControl(control);
				layout();
			}
		}

	}

	/**
	 * Interface for handler of action done on variable
	 */
	public interface VariableListener {

		// region variableCreated
		/**
		 * The method variableCreated
		 * 
		 * @param variable
		 *            A org.eclipse.bpel.model.Variable parameter.
		 */
		void variableCreated(Variable variable);

		// endregion

		// region variableRefBeforeChanged
		/**
		 * The method variableRefBeforeChanged
		 * 
		 * @param oldVariable
		 *            A org.eclipse.bpel.model.Variable parameter.
		 */
		void variableRefBeforeChanged(Variable oldVariable);

		// endregion

		// region variableRefAfterChanged
		/**
		 * The method variableRefAfterChanged
		 * 
		 * @param newVariable
		 *            A org.eclipse.bpel.model.Variable parameter.
		 */
		void variableRefAfterChanged(Variable newVariable);

		// endregion
	}

	// region getVariableName
	/**
	 * @return String The generated variable name
	 */
	protected String getVariableName() {
		// Any kind other than "Property" gets the "Variable" suffix; with a prefix "abc" the
		// results are "abcProperty" or "abcVariable".
		if (propertyType.equals("Property")) {
			return getDefaultPropertyPrefix() + "Property";
		} else if (propertyType.equals("Variable")) {
			return getDefaultPropertyPrefix() + "Variable";
		} else {
			return getDefaultPropertyPrefix() + "Variable";

		}
	}

	// endregion

	// region createVariable

	/**
	 * @return Variable The BPEL variable
	 */
	protected Variable createVariable() {
		// Returns null when the input has no process, when the kind is neither "Property" nor
		// "Variable", or when the schema dialog is cancelled or returns no element.
		Variable variable = null;

		// region Get the process
		final org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(getInput());
		// endregion

		if (process != null) {
			// region Generate the variable name
			String variableName = getVariableName();
			// The name is passed through NameGenerator with the pattern matching characters other
			// than letters, digits, hyphen and underscore.
			variableName = NameGenerator.getValidNCName(variableName, "[^a-zA-Z0-9-_]");
			// endregion

			if (propertyType.equals("Property")) {
				// region Generate the unique variable name
				variableName = NameGenerator.getUniqueVariableName(process, variableName, false, true);
				// endregion

				// region Create and set process property
				variable = BWProcessBuilder.INSTANCE.createProperty(process, variableName);
				BWProcessBuilder.INSTANCE.setPropertyHotUpdate(variable, false);
				String typeName = "";
				if (this.propertyQName != null) {
					typeName = this.propertyQName.getLocalPart();
				} else {
					typeName = PropertyTypeQnameConstants.STRING_PRIMITIVE
							.getLocalPart();
				}
				BWProcessBuilder.INSTANCE.setPropertyType(variable, typeName,
						false);
			} else if (propertyType.equals("Variable")) {
				SchemaElementSelectionDialog picker = new SchemaElementSelectionDialog(
						getShell(),
						"Exchange Variables");
				// 0 is Window.OK, so only a confirmed dialog creates the variable from the chosen
				// schema element.
				if (picker.open() == 0) {
					XSDElementDeclaration xsdElement = picker
							.getSelectedElement();
					if (xsdElement != null) {
						variable = BWProcessBuilder.INSTANCE.createVariable(process, variableName, xsdElement, false);
					} else {
						DesignCommonPlugin.logError("Failed to select schema element in picker, please report this error via Service Request");
					}
				}
			}

		}
		return variable;
	}

	// endregion

	protected List<VariableListener> variableListeners = new ArrayList<VariableListener>();

	/**
	 * The model feature that clearProcessSourceProperty unsets on the input; set through
	 * setEFeature.
	 */
	protected EStructuralFeature feature;

	/**
	 * Notifies listeners in registration order. An exception from one listener is printed and the
	 * remaining listeners are still called; the same holds for the two methods below.
	 */
	protected void fireVariableCreated(Variable variable) {
		for (Iterator<VariableListener> i = variableListeners.iterator(); i
				.hasNext();) {
			VariableListener variableListener = i.next();
			try {
				variableListener.variableCreated(variable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	protected void fireVariableRefBeforeChanged(Variable oldVariable) {
		for (Iterator<VariableListener> i = variableListeners.iterator(); i.hasNext();) {
			VariableListener variableListener = i.next();
			try {
				variableListener.variableRefBeforeChanged(oldVariable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	protected void fireVariableRefAfterChanged(Variable newVariable) {
		for (Iterator<VariableListener> i = variableListeners.iterator(); i
																.hasNext();) {
			VariableListener variableListener = i.next();
			try {
				variableListener.variableRefAfterChanged(newVariable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The list allows duplicates, so a listener added twice is notified twice, and each remove
	 * call drops one occurrence.
	 */
	public void addVariableListener(VariableListener listener) {
		variableListeners.add(listener);
	}

	public void removeVariableListener(VariableListener listener) {
		variableListeners.remove(listener);
	}

	public void setEFeature(EStructuralFeature feature) {
		this.feature = feature;

	}

	public CustomComboTreeViewer getMcpTreeViewer() {
		return mcpTreeViewer;
	}
}
