/*
 * Edits one side of a REST operation's signature in an OData binding: the request (direction 1) or
 * the response (direction 2). That covers the body type, form parameters, query and header
 * parameters, request entity processing and the null-handling flags. doCreateControls builds two
 * tables and the radio controls. Each user edit runs as a RecordingCommand on the transactional
 * editing domain, which changes the binding model and, through the OData helper singletons, the
 * WSDL parts and XSD elements; doRefresh then reads the model back into the widgets. The
 * isRefreshing flag is shared between doRefresh and the selection listeners, so widgets set from
 * the model create no commands. Query parameters held on the binding are copied to every operation
 * before any one operation's copy is edited.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.section.providers.FormParameterContentProvider;
import com.tibco.bw.binding.odata.design.section.providers.OperationFormParameterLabelProvider;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.bw.binding.odata.design.util.ODataConstants;
import com.tibco.bw.binding.odata.design.util.ODataFormParametersHelper;
import com.tibco.bw.binding.odata.design.util.ODataParametersHelper;
import com.tibco.bw.binding.odata.design.util.ODataReferenceBuilder;
import com.tibco.bw.binding.odata.design.util.ODataResponseHeaderHelper;
import com.tibco.bw.binding.odata.design.util.ODataSchemaHelper;
import com.tibco.bw.binding.odata.design.util.ODataServiceBuilder;
import com.tibco.bw.binding.odata.design.util.ODataServiceHelper;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.odata.design.util.ODataSettings.RestParameter;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.binding.odata.impl.RestOperationImpl;
import com.tibco.bw.core.design.common.dialog.BWSimpleSchemaElementSelectionDialog;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.model.util.SchemaUtils;
import com.tibco.bw.core.design.project.PluginActivator;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.builder.WsdlBuilder;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.util.BWModuleDependencyHandler;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.dialogs.AnonymousComplexElementSchemaCreationStrategy;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.xpd.resources.builder.BuildSynchronizerUtil;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant.Type;
import com.tibco.zion.common.internal.WSDLBuilder;
import com.tibco.zion.common.internal.XSDHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.resource.BPELResource;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Each instance serves the direction fixed in its constructor. Methods branch on it to choose the
 * input or output part, the request or response format list and the header parameter kind. Nearly
 * every method casts getInput() to RestOperation, and its container to ODataBinding, without
 * checking, so the section expects that input.
 */
public class ODataOperationSignatureSection extends AbstractTransactionalSection {

	/**
	 * Column property key shared by setColumnProperties and both cell modifiers; it marks the
	 * parameter name column, the only one edited through the cell modifiers.
	 */
	public static final String NAME_COLUMN = "name"; //$NON-NLS-1$

	/**
	 * Literal of BrowseComplexType; setType matches a chosen type against it to open the schema
	 * element dialog rather than apply a simple type.
	 */
	public static final String BROWSE = "BROWSE"; //$NON-NLS-1$

	public static final String FORM_DATA_SIMPLE = "FORM_DATA_SIMPLE"; //$NON-NLS-1$

	public static final String FORM_DATA_ADVANCED = "FORM_DATA_ADVANCED"; //$NON-NLS-1$
	
	public static final String BROWSE_LABEL = Messages.ODataServiceOperationDetailsPage_browse_label;
	
	/**
	 * These labels also act as identifiers: setType and doRefresh compare type labels with them to
	 * recognise the two shared form entries, so editing the text changes that matching as well.
	 */
	public static final String FORM_DATA_SIMPLE_LABEL = "Form Data - Tag/Value (application/x-www-form-urlencoded)";
	public static final String FORM_DATA_ADVANCED_LABEL = "Form Data - Multipart (application/form-data)";
	
	/**
	 * Names given to the non-body part: 'item' when it carries a browsed element or a simple type,
	 * 'form' when it carries the form root element. doRefresh treats a part named 'form' that has
	 * an element name as a form part.
	 */
	public static final String ITEM_PART_NAME = "item";
	public static final String FORM_PART_NAME = "form";
	
	/**
	 * Replacement texts that doRefresh puts on the null-handling label and the response checkbox
	 * when the operation's container is an ODataReferenceBinding.
	 */
	public static final String USE_EMPTY_VALUES_FOR_NULL_REF_REQ = "Use Empty Values for Null";
	public static final String USE_NULL_FOR_EMPTY_VALUES_REF_RESP = "Use Null for Empty values";

	

	protected BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();	

	/**
	 * Parent composite from doCreateControls; setType takes its shell for the browse dialog and
	 * hideControlsForTab lays it out again.
	 */
	protected Composite parent;

	/**
	 * Composite holding the form parameter label and table; it is visible and included in layout
	 * only while one of the two form types is selected. doRefresh, hideControlsForTab and setType
	 * use it, several without a null check, so doCreateControls must have run first.
	 */
	protected Composite commonSimpleData;
	
	
	/**
	 * Shared entries for the two form kinds. getTypes returns these same instances on the request
	 * side, and doRefresh gives them the resolved form element and selects one of them, so the
	 * selected type and the listed entry are the same object.
	 */
	private TypeForXSDElement simnpleFormType;
	private TypeForXSDElement advancedFormType;

	// 1 = operation input (request), 2 = operation output (response)
	protected int direction;
	
	/**
	 * True when the operation's client request type is multipart form data; doRefresh recomputes
	 * it from the model on each call and uses it to pick which shared form entry becomes the
	 * selected type.
	 */
	private boolean isAdvanceFormSelected;

	/** Table displayed in the UI - the viewer */
	private TableWithButtons parameterTable;
	
    protected Label parameterLabel;
    protected Label formParameters;
    private TableWithButtons formDataTable;
	/**
	 * Set to true for the length of doRefresh; the radio and checkbox listeners return at once
	 * while it is set, so setting widget state from the model does not record new commands.
	 */
	protected boolean isRefreshing = false;

	/**
	 * Radio pair for request entity processing, created by createRequestEntityLabelButtons;
	 * hideRequestEntity hides their shared composite on the response tab and for service bindings.
	 */
	protected Button chunkedButton;
	protected Button bufferedButton;
	protected Label requestEntityLabel;
	
	// for REST reference support
	protected Button useEmptyForNullRequest;
	/**
	 * The request checkbox exists only when direction is 1 and the response checkbox only when
	 * direction is 2, as createUseForEmptyButtons builds them; every use checks them for null
	 * first.
	 */
	protected Button useEmptyForNullResponse;

	protected Label useEmptyForNullLabel;
	
	protected Label formatLabel;
	
	
	/**
	 * Maps a format key to its button. doRefresh selects the buttons from the operation's or
	 * binding's format list, showAllControls shows or hides them and disableControls enables them.
	 * hideControlsForTab and doRefresh hide the composite holding the JSON button.
	 */
	protected HashMap<String, Button> formatButtonsMap;
	protected HashMap<String, String> formatLabelsMap;
	/**
	 * Format keys in the order JSON then XML, filled by the constructor, with display labels for
	 * the same keys in formatLabelsMap.
	 */
	protected ArrayList<String> formatsList;
	

	// for REST reference support end

	public ODataOperationSignatureSection(int direction) {
		this.direction = direction;
		
		// The form entries get their labels now because setType and doRefresh identify them by
		// label before any element is known. Their element is only set by doRefresh once a form
		// part is found, and getLiteral reads that element.
		this.simnpleFormType = new TypeForXSDElement();
		this.simnpleFormType.setLabel(FORM_DATA_SIMPLE_LABEL);
		
		this.advancedFormType = new TypeForXSDElement();
		this.advancedFormType.setLabel(FORM_DATA_ADVANCED_LABEL);
		
		this.isAdvanceFormSelected = false;
		
		this.formatsList = new ArrayList<String>();
		this.formatsList.add(ODataSettings.CLIENT_FORMAT_JSON);
		this.formatsList.add(ODataSettings.CLIENT_FORMAT_XML);
		
		this.formatLabelsMap = new HashMap<>();
		formatLabelsMap.put(ODataSettings.CLIENT_FORMAT_JSON,
				Messages.ODataBindingSection_json_label);
		formatLabelsMap.put(ODataSettings.CLIENT_FORMAT_XML, Messages.ODataBindingSection_xml_label);
		
		
	}

	/**
	 * Save the changes to the RESt WSDL
	 * 
	 */
	protected void saveResources(Definition def, Part part) {
		// A null definition leaves nothing to save. A definition whose resource is a BPELResource
		// is held inline in a process and is not saved on its own here; any other WSDL resource is
		// saved.
		if (def == null)
			return;

		boolean isInlineWsdl = false;
		Resource wsdlResource = def.eResource();
		if (wsdlResource instanceof BPELResource) {
			isInlineWsdl = true;
		}
		if (!isInlineWsdl) {
			ODataUtil.INSTANCE.saveResource(wsdlResource);
		}

		// getInput() must be a RestOperation. When a part is given and the operation's binding
		// sits under a promoted service or reference, the part's own resource is saved too, and
		// ODataBindingHelper is then asked for the binding's port type.
		RestOperation operation = (RestOperation) getInput();
		if (part != null) {
			EObject eo = operation.eContainer();
			if (eo instanceof ODataBinding) {
				ODataBinding odataBinding = (ODataBinding) eo;
				EObject bindingParent = odataBinding.eContainer();
				if (bindingParent instanceof PromotedService || bindingParent instanceof PromotedReference) {
					ODataUtil.INSTANCE.saveResource(part.eResource());
					ODataBindingHelper.INSTANCE.getPortType(odataBinding);
				}
			}
		}
	}

	@Override
	protected Control doCreateControls(Composite parent, XpdFormToolkit toolkit) {
		// Builds, top to bottom in a two-column grid: the request format area, the request entity
		// radios, the hidden form parameter area and the query and header parameter table. Each
		// table's columns, editors, actions and providers are wired here. Neither table gets its
		// input here; setInput supplies it.
		this.parent = parent;

		Composite common = toolkit.createComposite(parent);
		final GridLayout commonLayout = new GridLayout(2, false);
		commonLayout.horizontalSpacing = 5;
		commonLayout.marginWidth = 0;
		commonLayout.marginLeft = 5;
		commonLayout.marginRight = 5;
		common.setLayout(commonLayout);
		final GridData commonGridData = new GridData(GridData.FILL_BOTH);
		common.setLayoutData(commonGridData);
		
		// Must run before doRefresh, which iterates formatButtonsMap without a null check.
		createRequestFormatButtons( toolkit, common);
		
		createRequestEntityLabelButtons(toolkit, common);

		// Form Data table
		createFormDataTable(common, toolkit);	
		
		Composite parameterComposite = toolkit.createComposite(common);
		// The request tab lists query and header parameters and the response tab only response
		// headers, matching the rows ParameterContentProvider returns for each direction.
		if (direction == 1) {
			parameterLabel = toolkit.createLabel(parameterComposite, "Query and Header Parameters:");
		} else {
			parameterLabel = toolkit.createLabel(parameterComposite, "Header Parameters:");
		}		
		final GridLayout parameterLayout = new GridLayout(1, false);
		parameterLayout.horizontalSpacing = 5;
		parameterLayout.marginWidth = 0;		
		parameterLayout.marginLeft = 5;
		parameterLayout.marginRight = 5;		
		parameterComposite.setLayout(parameterLayout);
		final GridData gdParameter = new GridData(GridData.FILL_BOTH);
		gdParameter.horizontalSpan = 2;
		parameterComposite.setLayoutData(gdParameter);

		parameterTable = new TableWithButtons(toolkit, parameterComposite,
				SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		final GridData gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
		gd.widthHint = 100;
		gd.heightHint = 200;
		gd.horizontalSpan = 2;
		parameterTable.createControl().setLayoutData(gd);
		
		final TableViewer viewer = parameterTable.getViewer();
		// Columns are created in the order name, type, repeating, required.
		// OperationLabelProvider.getColumnText uses indexes 0 to 3 in that order, and the
		// TableLayout below gives one weight per column in the same order.
		TableViewerColumn name = new TableViewerColumn(viewer, SWT.NONE);
		name.getColumn().setText("Parameter Name");
		TableViewerColumn type = new TableViewerColumn(viewer, SWT.NONE);
		type.getColumn().setText("Type");
		type.setEditingSupport(new ParameterSectionTypeEditingSupport(viewer));
		
		TableViewerColumn repeating = new TableViewerColumn(viewer, SWT.NONE);
		repeating.getColumn().setText("Repeating");
		repeating.setEditingSupport(new ParameterSectionRepeatingEditingSupport(viewer));

		TableViewerColumn required = new TableViewerColumn(viewer, SWT.NONE);
		required.getColumn().setText("Required");

		required.setEditingSupport(new ParameterSectionRequiredEditingSupport(viewer));		
		
		// this enables name editing contribute prperties to the table model
		viewer.setColumnProperties(new String[] { NAME_COLUMN, "type", "required" });

		// contributing editor

		CellEditor[] editors = new CellEditor[3];
		// Only index 0 gets a CellEditor, so the cell modifier edits only the name; type,
		// repeating and required are edited through the EditingSupport objects set on their
		// columns.
		editors[0] = new TextCellEditor(viewer.getTable());

		viewer.setCellEditors(editors);

		// set the cell modifier
		viewer.setCellModifier(new ICellModifier() {

			// Names are editable only when ODataBindingHelper reports the binding's definition as
			// not external; every other column is read-only here. An input that is not a
			// RestOperation counts as not external.
			@Override
			public boolean canModify(Object element, String property) {
				// return whether the cell can be modified
				Object object = getInput();
				RestOperation operation;
				boolean isExternal = false;
				if (object != null && object instanceof RestOperation) {
					operation = (RestOperation) object;
					isExternal = ODataBindingHelper.INSTANCE
							.isODataDefinitionExternal((ODataBinding) operation.eContainer());
				}
				if (!isExternal && property.equals(NAME_COLUMN))
					return true;

				return false;
			}

			// Supplies the mapping's current name to the name editor; other properties give null.
			@Override
			public Object getValue(Object element, String property) {
				// Retrieve the value for cell modifier

				if (NAME_COLUMN.equals(property))
					return ((ParameterMapping) element).getParameterName();
				return null;
			}

			@Override
			public void modify(final Object element, final String property, final Object value) {
				// update the value only if it was actually modified
				if(parameterTable.getViewer().getTable().getSelection()[0].getText(0).equals(value))
					return;
				
			    // Here element is the TableItem, so the mapping comes from getData(). The check
			    // above compares the new text with the first column of the selected row, so
			    // re-entering an unchanged name records no command.
			    final ParameterMapping parameter = (ParameterMapping) ((TableItem) element).getData();

			    // All checks and changes happen inside one recorded command. The name must be a
			    // valid NCName and must not clash under isFormParameterNameDuplicated's rules.
			    // Either failure only opens an information dialog and leaves the model as it was.
			    if (NAME_COLUMN.equals(property) && !parameter.getParameterName().equals(value)) {
			    
			    	TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						protected void doExecute() {
							RestOperationImpl operation = (RestOperationImpl) getInput();
							 boolean isFormParameterDuplicated =  isFormParameterNameDuplicated(operation, (String)value, parameter);
							 boolean isFormParameterNameValid = ODataFormParametersHelper.INSTANCE.validateElementName((String) value);
							 if(isFormParameterNameValid) {
							    	
								 if(!isFormParameterDuplicated) {
								    	// Query parameters also rename their element in the WSDL
								    	// parameters part. Before that, if the part's element name
								    	// does not contain the name getOperationFirstUpperCaseName
								    	// returns for this operation, the whole part is rebuilt
								    	// from getAllParamters for this operation, in the
								    	// element's schema.
								    	if (parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)) {
								    		
								    		// Operation-owned mapping (mapping, then Parameters,
								    		// then RestOperation). The WSDL element is renamed
								    		// while the mapping still holds the old name.
								    		// changeOperationParameterName is then given
								    		// parameter.getParameterName(), which still returns
								    		// the old name; calling them in the other order would
								    		// pass the new name as the old one.
								    		if (parameter.eContainer().eContainer() instanceof RestOperation) {
												Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(getPortType(operation),
														ODataConstants.PARAMETERS_PART_NAME, operation.getOperationName());
												if (parameterPart != null && parameterPart.getElementDeclaration() != null) {
													XSDElementDeclaration parameterElement = parameterPart.getElementDeclaration();
													String elementName = parameterElement.getName();
													if (!elementName.contains(ODataParametersHelper.INSTANCE
															.getOperationFirstUpperCaseName(operation.getOperationName()))) {
														XSDSchema conceptSchema = parameterElement.getSchema();
														ODataParametersHelper.INSTANCE.recreateParametersPart(operation,
																getAllParamters(operation), conceptSchema);
													}
												}
												ODataParametersHelper.INSTANCE.setOperationParameterElementName(parameter, (String) value,
														true /* update WSDL */);
												changeOperationParameterName(parameter.getParameterName(), (String) value, operation);
											} else if (parameter.eContainer().eContainer() instanceof ODataBinding) {
												// Parameters Part***
												Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(getPortType(operation),
														ODataConstants.PARAMETERS_PART_NAME, operation.getOperationName());
												if (parameterPart != null && parameterPart.getElementDeclaration() != null) {
													XSDElementDeclaration parameterElement = parameterPart.getElementDeclaration();
													String elementName = parameterElement.getName();
													if (!elementName.contains(ODataParametersHelper.INSTANCE
															.getOperationFirstUpperCaseName(operation.getOperationName()))) {
														XSDSchema conceptSchema = parameterElement.getSchema();
														ODataParametersHelper.INSTANCE.recreateParametersPart(operation,
																getAllParamters(operation), conceptSchema);
													}
												}
												// Parameters Part***
												moveQueryParameterBindingToOperations(parameter);
												// Binding-owned query parameter: it is first copied
												// into every operation of the binding and removed
												// from the binding. Only this operation's copy with
												// the old name is then renamed, in the WSDL and in
												// the model, so the other operations keep the old
												// name.
												Parameters operationParameters = operation.getParameters();
												for (ParameterMapping pm : operationParameters.getParameterMapping()) {
													if (pm.getParameterName().equals(parameter.getParameterName())) {
														ODataParametersHelper.INSTANCE.setOperationParameterElementName(pm, (String) value,
																true /* update WSDL */);
														changeOperationParameterName(pm.getParameterName(), (String) value, operation);
													}
												}
											}
								    	}
								    	
								    	else {
								    		// Header and response header mappings only need their
								    		// element renamed and the mapping updated, in the same
								    		// old-name-first order.
								    		ODataParametersHelper.INSTANCE.setOperationParameterElementName(parameter, (String) value,
													true /* update WSDL */);
											changeOperationParameterName(parameter.getParameterName(), (String) value, operation);
								    	}

							    }
							    else{
							    	Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
					    			MessageDialog.openInformation(shell, "Parameter names must be unique", "Parameter names must be unique, " +(String)value+" already exist");
							    }		
							 }
							 else{
							    	Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
					    			MessageDialog.openInformation(shell, "Parameter Name is not valid", "Parameter name must be a valid NCName");
					    			
							    }		
						}
					});
			    }
			}
		});
		
		// Weights 40, 20, 20 and 20 share the width, with minimum widths of 200, 90, 90 and 90
		// pixels, one entry per column created above.
		TableLayout tl = new TableLayout();
		tl.addColumnData(new ColumnWeightData(40, 200));
		tl.addColumnData(new ColumnWeightData(20, 90));
		tl.addColumnData(new ColumnWeightData(20, 90));
		tl.addColumnData(new ColumnWeightData(20, 90));
		
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.getTable().setLayout(tl);
		
		// The add-query action exists only on the request tab; the add-header action serves both
		// tabs and chooses request or response headers from direction when it runs.
		if (direction == 1) {
			parameterTable.getActionsManager().add(createAddQueryParameterAction());
		}		
		parameterTable.getActionsManager().add(createAddHeaderParameterAction());
		parameterTable.getActionsManager().add(createRemoveAction());
		parameterTable.getActionsManager().add(scrollUpTableHeaderAction());
		parameterTable.getActionsManager().add(scrollDownTableHeaderAction());
		parameterTable.getActionsManager().update(true);
		
		// Providers are set last, after columns and editors; rows appear only once setInput passes
		// the operation to the viewer.
		viewer.setContentProvider(new ParameterContentProvider());
		viewer.setLabelProvider(new OperationLabelProvider());

		return common;
	}

	

	/**
	 * Allocates formatButtonsMap for the loops in doRefresh, showAllControls and disableControls.
	 * This method creates no widgets itself and does not assign formatLabel, so the null checks on
	 * formatLabel elsewhere skip their blocks.
	 */
	private void createRequestFormatButtons(XpdFormToolkit toolkit, Composite common) {
		formatButtonsMap = new HashMap<>();
	}

	/**
	 * Creates a label plus a three-column composite holding the Chunked and Buffered radios. Each
	 * listener stores the matching Messages value unless a refresh is running.
	 * setRequestEntityProcessing skips unchanged values, so a repeated click records nothing.
	 */
	private void createRequestEntityLabelButtons(XpdFormToolkit toolkit, Composite common) {
		requestEntityLabel = toolkit.createLabel(common, "Request Entity Processing");
		Composite formatComposite = toolkit.createComposite(common);// composite holding the radio buttons
		GridLayout formatLayout = new GridLayout(3, false);
		formatComposite.setLayout(formatLayout);
		GridData formatGridData = new GridData(GridData.FILL_HORIZONTAL);
		formatComposite.setLayoutData(formatGridData);
		chunkedButton = toolkit.createButton(formatComposite,
				"Chunked", SWT.RADIO);
		bufferedButton = toolkit.createButton(formatComposite,
				"Buffered", SWT.RADIO);
		
		bufferedButton.addSelectionListener(new SelectionListener() {


			public void widgetSelected(SelectionEvent e) {
				if (isRefreshing) {
					return;
				}
				setRequestEntityProcessing(Messages.RequestEntityProcessingBuffered);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		chunkedButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if (isRefreshing) {
					return;
				}
				setRequestEntityProcessing(Messages.RequestEntityProcessingChunked);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

	}

	/**
	 * For Rest operations, this will toggle the creation of an output parameter to
	 * hold the headers. When the optional header output parameter is added, the
	 * table is enabled for editing.
	 */
	@SuppressWarnings("unused")
	private void toggleHttpOutputHeader() {
		// For service bindings, ODataResponseHeaderHelper adds the response headers part when
		// absent and removes it when present; reference bindings use ODataReferenceBuilder for the
		// same. The parameter table follows the part, enabled while it exists, except for external
		// definitions, whose table state is left alone. A container of any other kind changes
		// nothing.
		final RestOperation operation = (RestOperation) getInput();
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();

		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			protected void doExecute() {

				Part part = ODataUtil.INSTANCE.getOutputPart(operation, ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME);
				boolean isExternal = ODataBindingHelper.INSTANCE
						.isODataDefinitionExternal((ODataBinding) operation.eContainer());
				if (operation.eContainer() instanceof ODataServiceBinding) {
					if (part == null) {
						// add http output headers
						ODataResponseHeaderHelper.INSTANCE.createOutputHttpHeaderParts(operation);

						if (!isExternal) {
							parameterTable.setEnabled(true);
							parameterTable.getViewer().getTable().setEnabled(true);
						}
					} else {
						ODataResponseHeaderHelper.INSTANCE.removeOutputHttpHeaderParts(operation);

						if (!isExternal) {
							parameterTable.setEnabled(false);
							parameterTable.getViewer().getTable().setEnabled(false);
						}

					}
				}

				else if (operation.eContainer() instanceof ODataReferenceBinding) {
					if (part == null) {
						// add http output headers
						ODataReferenceBuilder.INSTANCE.createOutputHttpHeaderParts(operation);

						if (!isExternal) {
							parameterTable.setEnabled(true);
							parameterTable.getViewer().getTable().setEnabled(true);
						}
					} else {
						ODataReferenceBuilder.INSTANCE.removeOutputHttpHeaderParts(operation);

						if (!isExternal) {
							parameterTable.setEnabled(false);
							parameterTable.getViewer().getTable().setEnabled(false);
						}

					}

				}
			}
		});
	}

	/**
	 * Allows adding a 'return code' part to all operations. Applies to both REST
	 * Services and References.
	 *
	 */
	@SuppressWarnings("unused")
	private void toggleReturnCodeHeader() {
		// Toggles the status line part in the operation's output message. When present it is
		// removed, matching parts by name and stopping at the first match; when absent,
		// createReturnCodePart adds it and saves the message resource.
		final RestOperation operation = (RestOperation) getInput();
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();

		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			protected void doExecute() {

				Part part = ODataUtil.INSTANCE.getOutputPart(operation, ODataConstants.STATUS_LINE_PART_NAME);

				if (part != null) {
					// remove the part
					Message message = ODataUtil.INSTANCE.getOperation(operation).getEOutput().getEMessage();
					@SuppressWarnings("unchecked")
					Collection<Part> parts = message.getParts().values();
					for (Object p : parts) {
						if (ODataConstants.STATUS_LINE_PART_NAME.equals(((Part) p).getName())) {
							EcoreUtil.remove((Part) p);
							break;
						}
					}

					// add the default response body output if does not exist
					boolean autoRecoverResponseBody = false;
					if (autoRecoverResponseBody) {
						boolean hasResponseBody = false;
						// does the service have a response body?
						if (operation != null) {

							// get response part
							Part outputPart = ODataUtil.INSTANCE.getOutputPart(operation);

							if (outputPart != null) {
								hasResponseBody = true;
							}
						}

						if (!hasResponseBody) {
							boolean isCreated = ODataServiceBuilder.INSTANCE.createDefaultResponseBody(operation,
									true /* Update WSDL */);
							if (isCreated) {
								doRefresh();
							}
							return;
						}
					}
				} else {
					// create default part
					createReturnCodePart(operation, true /* save */);
				}
			}
		});
	}

	/**
	 * Creates the status line part in the operation output message and marks it
	 * with the OData resource extension attribute.
	 *
	 */
	public Part createReturnCodePart(RestOperation restOperation, boolean saveChange) {
		
		// Resolves the status line element in the project's REST schema, adds a part referencing
		// it to the output message, tags the part with the resource extension attribute and
		// optionally saves. Any exception, including a null schema or element, is printed. The
		// part is then returned as far as it was built: null if createPart had not yet returned,
		// otherwise the created part.
		Part part = null;

		XSDSchema restSchema;
		try {
			restSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(BWResourceUtil.getProject(restOperation));
			XSDElementDeclaration httpHeadersElement = restSchema == null ? null
					: restSchema.resolveElementDeclaration(ODataConstants.STATUS_LINE_ELEMENT_NAME);

			QName elementQName = new QName(httpHeadersElement.getTargetNamespace(), httpHeadersElement.getName());
			Message message = ODataUtil.INSTANCE.getOperation(restOperation).getEOutput().getEMessage();
			part = WsdlBuilder.INSTANCE.createPart(message, ODataConstants.STATUS_LINE_PART_NAME, elementQName,
					httpHeadersElement);

			// add the extension element
			WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");

			if (saveChange) {
				ODataUtil.INSTANCE.saveResource(message.eResource());
			}
			return part;
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return part;
	}

	/**
	 * Toggles the response body: removes the body part and adds the status line
	 * part, or recreates the default response body when none exists.
	 * 
	 */
	private void toggleResponseWithStatusCodeOnly() {
		// Switches between a response with a body and a status-line-only response. A body part
		// found by name is removed and the status line part is ensured; when no body part exists,
		// a default response body is created instead. Nothing happens without an input operation
		// or an editing domain.
		final RestOperation operation = (RestOperation) getInput();
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();

		if (operation == null || editingDomain == null) {
			return;
		}

		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			protected void doExecute() {

				Part responseBodyPart = null;
				boolean removeBodyPartPart = false;

				PortType portType = getPortType(operation);

				// Body lookup order: for an operation named 'delete' (any case) the 'msg' part,
				// then 'item'; for others 'item'. If still absent on an opaque-data binding, the
				// 'message' part is tried. getOutPutPart repeats the same order.
				if (operation.getOperationName().equalsIgnoreCase("delete")) {
					responseBodyPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, "msg",
							operation.getOperationName());
					if (responseBodyPart == null) {
						responseBodyPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, ITEM_PART_NAME,
								operation.getOperationName());
					}

				} else {
					responseBodyPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, ITEM_PART_NAME,
							operation.getOperationName());
				}
				if (responseBodyPart == null) {
					ODataBinding binding = (ODataBinding) operation.eContainer();
					if (binding.isOpaqueData()) {
						responseBodyPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, "message",
								operation.getOperationName());
					}

				}
				if (responseBodyPart == null) {

					// The boolean result of createDefaultResponseBody is not used; the part is
					// looked up again by the same rules and saved only if it is now found.
					ODataServiceBuilder.INSTANCE.createDefaultResponseBody(operation, true);
					responseBodyPart = getOutPutPart(operation, portType);

					if (responseBodyPart != null) {

						saveResources(responseBodyPart.getEnclosingDefinition(), responseBodyPart);
					}

				}

				else {

					if (operation != null && responseBodyPart != null) {
						EcoreUtil.remove(responseBodyPart);
						removeBodyPartPart = true;
					}

					// The status line part is created when absent, which also saves it. When it
					// already exists, the WSDL is saved only if the body part was actually removed
					// above.
					Part statusLinePart = ODataUtil.INSTANCE.getOutputPart(operation,
							ODataConstants.STATUS_LINE_PART_NAME);
					if (statusLinePart == null) {
						statusLinePart = createReturnCodePart(operation, true);
						saveResources(statusLinePart.getEnclosingDefinition(), statusLinePart);
					} else if (removeBodyPartPart == true) {
						saveResources(statusLinePart.getEnclosingDefinition(), statusLinePart);
					}
				}
			}
		});

	}

	/**
	 * Returns null for every feature: this section builds no feature commands for the base class
	 * and instead executes its own RecordingCommands on the command stack.
	 */
	@Override
	protected Command doGetCommand(Object feature) {
		Command result = null;
		return result;
	}

	protected void setType(final Type type) {

		// Applies the type chosen for the request or response body inside one recorded command and
		// refreshes afterwards. A TypeForXSDElement that is not a form entry points the part at
		// its element, and the BROWSE entry asks for an element. The two form labels switch the
		// part to the form root element, and anything else is resolved as a simple XSD type. Every
		// path ends by adjusting the text format and saving the definition.
		final RestOperation operation = (RestOperation) getInput();
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();

		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			protected void doExecute() {
				Part part = null;
				// Direction 1 edits the operation's input part and any other value its output
				// part; without a part nothing is changed, but the refresh still runs.
				if (direction == 1) {
					part = ODataUtil.INSTANCE.getInputPart(operation);
				} else {
					part = ODataUtil.INSTANCE.getOutputPart(operation);
				}
				if (part != null) {
					// Form entries are also TypeForXSDElement instances, so they are excluded here
					// by label and handled by their own branches below.
					if (type instanceof TypeForXSDElement && !type.getLabel().equals(FORM_DATA_ADVANCED_LABEL) && !type.getLabel().equals(FORM_DATA_SIMPLE_LABEL)) {
						XSDElementDeclaration xsdElement = ((TypeForXSDElement) type).getElement();
						// A part named MESSAGE_BODY_PART_NAME keeps its WSDL shape and records the
						// element as a TIBEX element attribute 'prefix:name', with the type
						// attribute cleared. Any other part gets the element declaration itself
						// and loses its 'type' attribute, so it does not declare both an element
						// and a type.
						if (part.getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME)) {
							String prefix = part.getEnclosingDefinition().getPrefix(xsdElement.getTargetNamespace());
							WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_ELEMENT,
									prefix + ":" + xsdElement.getName());
							WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_TYPE,
									null);
						} else {
							part.setElementDeclaration(xsdElement);
							part.setTypeDefinition(null);
							part.getElement().removeAttribute("type");
						}
					}

					else if (!(type instanceof TypeForXSDElement) && BROWSE.equals(type.getLiteral())) {

						// The form area is hidden before the modal dialog opens. If the browse
						// ends with no element, the part is left as it was and the area stays
						// hidden until the refresh at the end.
						if (commonSimpleData != null) {
							commonSimpleData.setVisible(false);

						}

						// browseXSDElement returns null when no element is picked or when the
						// module dependency is not accepted, which skips every change below.
						XSDElementDeclaration xsdElement = browseXSDElement(parent.getShell());
						if (xsdElement != null) {
							if (part.getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME)) {
								String prefix = part.getEnclosingDefinition().getPrefix(xsdElement.getTargetNamespace());
								// For the body part, a namespace with no prefix in the definition
								// is bound to 'extns' and its schema imported, and the prefix is
								// then read back, so the extension attribute uses the newly bound
								// prefix.
								if (prefix == null) {
									part.getEnclosingDefinition().addNamespace("extns",
											xsdElement.getTargetNamespace());
									WSDLBuilder.INSTANCE.updateImports(part.getEnclosingDefinition(),
											xsdElement.getSchema());
									prefix = part.getEnclosingDefinition().getPrefix(xsdElement.getTargetNamespace());
								}
								WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_ELEMENT,
										prefix + ":" + xsdElement.getName());
								WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_TYPE,
										null);
							} else {
								String prefix = part.getEnclosingDefinition().getPrefix(xsdElement.getTargetNamespace());
								if (prefix == null) {
									// Other parts pick the first free prefix among 'custom',
									// 'custom1', 'custom2' and so on. With 'custom' and 'custom1'
									// already bound, the loop tries custom, then custom1 with
									// index advancing to 2, then custom2, which is free. The
									// namespace is bound to that prefix and the schema imported
									// into the definition.
									prefix = "custom";
									int index = 1;
									while (part.getEnclosingDefinition().getNamespaces().get(prefix) != null) {
										prefix = "custom" + (index++);
									}

									part.getEnclosingDefinition().addNamespace(prefix, xsdElement.getTargetNamespace());
									WSDLBuilder.INSTANCE.updateImports(part.getEnclosingDefinition(),
											xsdElement.getSchema());

								}
								// The part becomes the 'item' element part. The type definition
								// and 'type' attribute are cleared before the element declaration
								// and element QName are set, so the WSDL refers to the element by
								// namespace and local name only.
								part.setName(ITEM_PART_NAME);
								part.setTypeDefinition(null);
								part.getElement().removeAttribute("type");
								part.setElementDeclaration(xsdElement);

								String namespaceURI = xsdElement.getTargetNamespace();
								String localPart = xsdElement.getName();

								QName xsdElementQName = new QName(namespaceURI, localPart);
								part.setElementName(xsdElementQName);
								
								// Choosing an element on the request tab leaves form mode: a
								// multipart or url-encoded client request type is cleared and the
								// request format list is reset to JSON alone. Operations named
								// Create, Update or patch (any case) also lose their form
								// parameters.
								if (direction == 1) {
									//Reset the FORM type info
									if(operation.getClientRequestType() != null && (operation.getClientRequestType().equals(ODataConstants.MULTIPART_FORM_DATA) || operation.getClientRequestType().equals(ODataConstants.X_WWW_FORM_URLENCODED))) {
										//reset request and response info
										operation.setClientRequestType(null);									
										operation.getClientRequestFormat().clear();
										operation.getClientRequestFormat().add(ODataSettings.CLIENT_FORMAT_JSON);
									}
									
									String operationName = operation.getOperationName();
									if ("Create".equalsIgnoreCase(operationName)
											|| "Update".equalsIgnoreCase(operationName) || "patch".equalsIgnoreCase(operationName)) {
										ODataFormParametersHelper.INSTANCE.removeFormParamters(operation);										
									}
								}
							}
							// The multiple-imports marker is written on the part as the text
							// 'true' or 'false', from hasMultimpleImports for the chosen element.
							boolean hasMultipleImports = ODataSchemaHelper.INSTANCE.hasMultimpleImports(xsdElement);
							if (hasMultipleImports) {
								WSDLBuilder.INSTANCE.addExtensionAttribute(part,
										Messages.HasXSDElementMultipleImports, "true");
							} else {
								WSDLBuilder.INSTANCE.addExtensionAttribute(part,
										Messages.HasXSDElementMultipleImports, "false");
							}

						}

					}

					else if (FORM_DATA_SIMPLE_LABEL.equals(type.getLabel())) {
						// Form data, tag/value. These changes run only while the form area exists,
						// which is shown and the advanced flag cleared. The body part gets a TIBEX
						// type attribute resolved from the entry's literal; any other part is
						// switched to the form root element.
						if (commonSimpleData != null) {
							commonSimpleData.setVisible(true);
							if (formDataTable != null) {
								isAdvanceFormSelected = false;
								if (part.getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME)) {
									XSDTypeDefinition simpleXsdType = XSDHelper.INSTANCE
											.resolveSimpleTypeDefinition(type.getLiteral());
									String prefix = part.getEnclosingDefinition()
											.getPrefix(simpleXsdType.getTargetNamespace());
									WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_TYPE,
											prefix + ":" + simpleXsdType.getName());
									WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_ELEMENT,
											null);
								} else {
									boolean shouldChange=true;
									// Switching a 'form' part from multipart to tag/value is
									// refused when isComplexTypeInRestOperationFormParameters
									// reports such parameters. The user is told and the part stays
									// as it was, while the attribute removal, text format step and
									// save after this branch still run.
									if(part.getName().equals(FORM_PART_NAME) && operation.getClientRequestType().equalsIgnoreCase(ODataConstants.MULTIPART_FORM_DATA)){
										//For multipart-form-data, before changing to Form-data- tag value, do the validation for no binary or string elements
										if(ODataFormParametersHelper.INSTANCE.isComplexTypeInRestOperationFormParameters(operation)){
											//This is the case where we have string and binary elements as well
											shouldChange=false;
										}
										if(!shouldChange){
											// inform the user that the conversion is not possible
											Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
							    			MessageDialog.openInformation(shell, "Conversion Not Allowed", "Can not convert from Form data-advanced to Form data-simple, due to binary or text parameters");
										}
									}
									
									if(shouldChange){
										XSDElementDeclaration xsdElement = null;
									
										// The operation's form root element is reused if present;
										// otherwise it is created and its resource saved. Core and
										// IO failures are printed and the rest is skipped.
										try {
										xsdElement = ODataFormParametersHelper.INSTANCE
												.getFormRootElement(operation);
										if (xsdElement == null) {
											xsdElement = ODataFormParametersHelper.INSTANCE
													.createFormRootElement(operation);
											ODataUtil.INSTANCE.saveResource(xsdElement.eResource());
										}
										
									
										} catch (CoreException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										}
										
										// Without a form root element the command body ends here,
										// so none of the later steps run; the refresh after the
										// command still does.
										if (xsdElement == null) {
											return;
										}
										if (xsdElement != null) {
											// A proxy element, an unresolved reference into
											// another resource, is replaced by RefactoringHelper's
											// current object when that is a resolved element
											// declaration; otherwise the proxy itself is used.
											if (xsdElement.eIsProxy()) {
												EObject resolvedXsdElement = RefactoringHelper.INSTANCE.getCurrentEObject(xsdElement);
												if (resolvedXsdElement instanceof XSDElementDeclaration && !resolvedXsdElement.eIsProxy()) {
													xsdElement = (XSDElementDeclaration) resolvedXsdElement;
												}
											}
										}
																			
										// The form schema is imported into the WSDL definition
										// and, when the definition belongs to a process, into that
										// process as well. The prefix 'formParam' is then bound to
										// the schema's target namespace, or to the element's own
										// when there is no schema, and only when that namespace is
										// non-empty.
										XSDSchema parameterSchema = xsdElement.getSchema();
										if (parameterSchema != null) {
											WSDLBuilder.INSTANCE.updateImports(part.getEnclosingDefinition(),
													parameterSchema);
											org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(part.getEnclosingDefinition());
											if (process != null) {
												BWProcessImportHandler importHandler;
												importHandler = new BWProcessImportHandler(process);
												importHandler.ensureImported(parameterSchema);
											}			
										}
										String xsdTargetNamespace = parameterSchema != null ? parameterSchema.getTargetNamespace(): xsdElement.getTargetNamespace();
										if (xsdTargetNamespace != null && !xsdTargetNamespace.isEmpty()) {
											part.getEnclosingDefinition().addNamespace("formParam", xsdTargetNamespace);
										}
										// The part becomes the 'form' element part, the name
										// doRefresh uses to recognise form parts. The operation's
										// request type becomes url-encoded, with the format list
										// holding only the literal 'FORM'.
										part.setName(FORM_PART_NAME);
																				
										part.setTypeDefinition(null);
										part.getElement().removeAttribute("type");									
										part.setElementDeclaration(xsdElement);																			
										
										operation.setClientRequestType(ODataConstants.X_WWW_FORM_URLENCODED);									
										operation.getClientRequestFormat().clear();
										operation.getClientRequestFormat().add("FORM");
										
										
										ODataUtil.INSTANCE.saveResource(xsdElement.eResource());
										
										// For reference bindings the WSDL parts are also rewritten
										// through updateWSDLParts; core and IO errors are only
										// printed, leaving the model changes above in place.
										if (operation.eContainer() instanceof ODataReferenceBinding) {
											// persist the WSDL part change for references
											Operation wsdlOperation = ODataUtil.INSTANCE.getOperation(operation);
											try {
												ODataFormParametersHelper.INSTANCE.updateWSDLParts(operation, wsdlOperation);
											} catch (CoreException e) {
												e.printStackTrace();
											} catch (IOException e) {
												e.printStackTrace();
											}
										}
										}
									}
								
							}
						}

						// Form types drop the multiple-imports marker from the part whichever way
						// the branch went.
						if(part != null) {
							ODataSchemaHelper.INSTANCE.removeExtentionAttribute(part,
								Messages.HasXSDElementMultipleImports);
						}
						

					}

					else if (FORM_DATA_ADVANCED_LABEL.equals(type.getLabel())) {
						// Form data, multipart. Mirrors the tag/value branch without its
						// conversion check and sets the multipart request type; the advanced flag
						// and the form area change only while the form area exists.
						if (commonSimpleData != null) {
							
							isAdvanceFormSelected = true;
							commonSimpleData.setVisible(true);
							if (part.getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME)) {
								XSDTypeDefinition simpleXsdType = XSDHelper.INSTANCE
										.resolveSimpleTypeDefinition(type.getLiteral());
								String prefix = part.getEnclosingDefinition()
										.getPrefix(simpleXsdType.getTargetNamespace());
								WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_TYPE,
										prefix + ":" + simpleXsdType.getName());
								WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_ELEMENT,
										null);
							} else {
								XSDElementDeclaration xsdElement = null;
								try {									
									xsdElement = ODataFormParametersHelper.INSTANCE
											.getFormRootElement(operation);
									if (xsdElement == null) {
										xsdElement = ODataFormParametersHelper.INSTANCE
												.createFormRootElement(operation);										
										ODataUtil.INSTANCE.saveResource(xsdElement.eResource());
									}								
									
								} catch (CoreException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								if (xsdElement == null) {
									return;
								}
								if (xsdElement != null) {
									if(xsdElement.eIsProxy()) {
										EObject resolvedXsdElement = RefactoringHelper.INSTANCE.getCurrentEObject(xsdElement);
										if(resolvedXsdElement instanceof XSDElementDeclaration
												&& !resolvedXsdElement.eIsProxy()) {
											xsdElement = (XSDElementDeclaration) resolvedXsdElement;
										}										
									}									
								} 

								XSDSchema parameterSchema = xsdElement.getSchema();
								if(parameterSchema!=null) {
									WSDLBuilder.INSTANCE.updateImports(part.getEnclosingDefinition(),
											parameterSchema);
									
									org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(part.getEnclosingDefinition());
									if (process != null) {
										BWProcessImportHandler importHandler;
										importHandler = new BWProcessImportHandler(process);
										importHandler.ensureImported(parameterSchema);
									}
								}
								
									
									String xsdTargetNamespace = parameterSchema != null? parameterSchema.getTargetNamespace():xsdElement.getTargetNamespace();
									if (xsdTargetNamespace != null && !xsdTargetNamespace.isEmpty()) {
										part.getEnclosingDefinition().addNamespace("formParam", xsdTargetNamespace);
									}
									
									// Same part switch as the tag/value branch; only the client
									// request type written below differs.
									part.setName(FORM_PART_NAME);
									part.setTypeDefinition(null);
									part.getElement().removeAttribute("type");
									part.setElementDeclaration(xsdElement);
									

									operation.setClientRequestType(ODataConstants.MULTIPART_FORM_DATA);									
									
									operation.getClientRequestFormat().clear();
									operation.getClientRequestFormat().add("FORM");
									
									
									ODataUtil.INSTANCE.saveResource(xsdElement.eResource());
									if (operation.eContainer() instanceof ODataReferenceBinding) {
										// persist the WSDL part change for references
										Operation wsdlOperation = ODataUtil.INSTANCE.getOperation(operation);
										try {
											ODataFormParametersHelper.INSTANCE.updateWSDLParts(operation, wsdlOperation);
										} catch (CoreException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								
							}
						}

						
						
						if(part != null) {
							ODataSchemaHelper.INSTANCE.removeExtentionAttribute(part,
								Messages.HasXSDElementMultipleImports);
						}

					} else {
						// Any other entry is a simple XSD type resolved from its literal; the form
						// area is hidden first.
						if (commonSimpleData != null) {
							commonSimpleData.setVisible(false);
						}

						XSDTypeDefinition simpleXsdType = XSDHelper.INSTANCE
								.resolveSimpleTypeDefinition(type.getLiteral());

						if (part.getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME)) {
							String prefix = part.getEnclosingDefinition().getPrefix(simpleXsdType.getTargetNamespace());
							WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_TYPE,
									prefix + ":" + simpleXsdType.getName());
							WSDLBuilder.INSTANCE.addExtensionAttribute(part, WSDLBuilder.TIBEX_ATTR_ELEMENT,
									null);
						} else {

							// Non-body parts move from element form to type form: the element
							// declaration and 'element' attribute are cleared, the type definition
							// and type QName set, and the part renamed 'item'.
							part.setElementDeclaration(null);
							part.getElement().removeAttribute("element");

							part.setTypeDefinition(simpleXsdType);
							part.setName(ITEM_PART_NAME);
							String namespaceURI = simpleXsdType.getTargetNamespace();
							String localPart = simpleXsdType.getName();

							QName partQName = new QName(namespaceURI, localPart);
							part.setTypeName(partQName);

							// The same request-tab reset as for a browsed element: form request
							// types are cleared, formats go back to JSON, and Create, Update or
							// patch operations lose their form parameters.
							if (direction == 1) {
								
								//Reset the FORM type info
								if(operation.getClientRequestType() != null && (operation.getClientRequestType().equals(ODataConstants.MULTIPART_FORM_DATA) || operation.getClientRequestType().equals(ODataConstants.X_WWW_FORM_URLENCODED))) {
									//reset request and response info
									operation.setClientRequestType(null);									
									operation.getClientRequestFormat().clear();
									operation.getClientRequestFormat().add(ODataSettings.CLIENT_FORMAT_JSON);
								}
								
								String operationName = operation.getOperationName();
								if ("Create".equalsIgnoreCase(operationName)
										|| "Update".equalsIgnoreCase(operationName) ||  "patch".equalsIgnoreCase(operationName)) {
									ODataFormParametersHelper.INSTANCE.removeFormParamters(operation);									
								}
							}
						}

						// Simple types always carry the marker as 'false'.
						if(part != null) {
							WSDLBuilder.INSTANCE.addExtensionAttribute(part,
								Messages.HasXSDElementMultipleImports, "false");
						}

					}

					
					// the text format only applies to string types
					if(!type.getLabel().equalsIgnoreCase("string")) {
						// Only a type labelled 'string' (any case) keeps the text format. For any
						// other type, the first CLIENT_FORMAT_TEXT entry is removed from the
						// request list on tab 1 or the response list on tab 2. The break right
						// after each removal stops the for-each loop before it reads the list it
						// just changed.
						if (direction == 1
								&& operation.getClientRequestFormat() != null) {
							for (String currentFormat : operation.getClientRequestFormat()) {
								if (currentFormat.equals(ODataSettings.CLIENT_FORMAT_TEXT)) {
									operation.getClientRequestFormat().remove(currentFormat);
									break;
								}
							}
						}
						if (direction == 2
								&& operation.getClientFormat() != null) {
							for (String currentFormat : operation.getClientFormat()) {
								if (currentFormat.equals(ODataSettings.CLIENT_FORMAT_TEXT)) {
									operation.getClientFormat().remove(currentFormat);
									break;
								}
							}
						}
					}


					// The definition is saved only when the part sits in a message held directly
					// by a Definition, that is part, then message, then definition.
					if(part.eContainer()!=null) {
						EObject eo = part.eContainer();
						if(eo.eContainer() != null && eo.eContainer() instanceof Definition) {
							Definition definition = (Definition) part.eContainer().eContainer();
							saveResources(definition, part);
						}
					}
				}

			}
		});
		// The refresh runs after the command, so the type selection, the form area and the format
		// controls show the part as changed; it also runs when the command changed nothing.
		doRefresh();
	}

	/**
	 * Opens the schema element dialog for the operation's project, with a strategy that creates
	 * anonymous complex elements. OK takes the selected element; any other close takes
	 * getNewElement, which can hold an element created in the dialog. An element is returned only
	 * when BWModuleDependencyHandler accepts the dependency from this project to the element's
	 * project; otherwise, or with no element, the result is null.
	 */
	protected XSDElementDeclaration browseXSDElement(Shell shell) {
		XSDElementDeclaration xsdElement = null;
		IProject project = BWResourceUtil.getProject(getRestOperation());
		BWSimpleSchemaElementSelectionDialog dialog = new BWSimpleSchemaElementSelectionDialog(shell,
				"Exchange Variables", project);
		AnonymousComplexElementSchemaCreationStrategy strategy = new AnonymousComplexElementSchemaCreationStrategy();
		dialog.setSchemaCreationStrategy(strategy);
		if (dialog != null) {
			if (dialog.open() == Window.OK) {
				xsdElement = dialog.getSelectedElement();
			} else {
				xsdElement = dialog.getNewElement();
			}
		}

		if (xsdElement != null) {
			IProject sourceProject = project;
			IProject targetProject = BWResourceUtil.getProject(xsdElement);
			BWModuleDependencyHandler dependencyHandler = new BWModuleDependencyHandler(shell, sourceProject,
					targetProject);
			boolean result = dependencyHandler.ensureDepencency();
			if (result) {
				return xsdElement;
			}
		}

		return null;
	}

	protected RestOperation getRestOperation() {
		return (RestOperation) getInput();
	}

	@SuppressWarnings("unused")
	protected void doRefresh() {
		// Reads the operation back into the controls in a fixed order: entity radios, format
		// buttons, selected body type and form area, both tables, text format button, then the
		// null-handling checkboxes. Tab-specific hiding and enablement come last, so they override
		// what came before. It needs the controls from doCreateControls. isRefreshing is held true
		// throughout, so listeners fired by setSelection make no commands.
		final RestOperation operation = getRestOperation();
		
		// Only a multipart request type selects the advanced entry; url-encoded or no request type
		// leaves the flag false.
		this.isAdvanceFormSelected = false;
		if(operation.getClientRequestType() != null && operation.getClientRequestType().equals(ODataConstants.MULTIPART_FORM_DATA)) {
			this.isAdvanceFormSelected = true;
		}
		
		isRefreshing = true;		

		Part part = null;
		List<String> formatsList = null;
		List<String> bindingFormatsList = null;
		ODataBinding restBinding = (ODataBinding) operation.eContainer();
		if (direction == 1) {
			// Input
			part = ODataUtil.INSTANCE.getInputPart(operation);
			formatsList = operation.getClientRequestFormat();
			bindingFormatsList = restBinding.getClientRequestFormat();

			String requestEntity = operation.getRequestEntityProcessing();
			// A null stored value counts as chunked, so an operation that never had the setting
			// shows Chunked selected; a value that is neither known constant selects neither
			// radio.
			boolean isChunked = requestEntity == null || Messages.RequestEntityProcessingChunked.equals(requestEntity);
			boolean isBuffered = Messages.RequestEntityProcessingBuffered.equals(requestEntity);
			if (chunkedButton != null) {
				chunkedButton.setSelection(isChunked);
			}
			if (bufferedButton != null) {
				bufferedButton.setSelection(isBuffered);
			}

		} else {
			part = ODataUtil.INSTANCE.getOutputPart(operation);
			formatsList = operation.getClientFormat();
			bindingFormatsList = restBinding.getClientFormat();
		}

		// The format buttons are cleared, then selected from the operation's own list; if that is
		// empty, from the binding's list; if both are empty, only JSON is selected. For example,
		// an empty operation list with a binding list holding only CLIENT_FORMAT_XML selects only
		// the XML button. Keys with no button are skipped.
		for (String key : this.formatButtonsMap.keySet()) {
			Button button = formatButtonsMap.get(key);
			button.setSelection(false);
		}

		if (formatsList != null && !formatsList.isEmpty()) {
			for (String format : formatsList) {
				if (formatButtonsMap.containsKey(format)) {
					Button button = formatButtonsMap.get(format);
					button.setSelection(true);
				}
			}
		} else if (bindingFormatsList != null && !bindingFormatsList.isEmpty()) {
			for (String format : bindingFormatsList) {
				if (formatButtonsMap.containsKey(format)) {
					Button button = formatButtonsMap.get(format);
					button.setSelection(true);
				}
			}
		} else {
			for (String key : this.formatButtonsMap.keySet()) {
				Button button = formatButtonsMap.get(key);
				
				if(key.equals(ODataSettings.CLIENT_FORMAT_JSON)) {
					button.setSelection(true);
				}
				else {
					button.setSelection(false);
				}
			}

		}

		

		// getTypes returns a fresh list on each call, so TypeForXSDElement entries appended below
		// stay local. selectedType is the value used after the block; particleTerms and
		// particleLabels only collect the resolved element and part name for each case.
		List<SimpleXsdConstant.Type> types = getTypes();
		Type selectedType = null;
		List<XSDElementDeclaration> particleTerms = new ArrayList<XSDElementDeclaration>();
		List<String> particleLabels = new ArrayList<String>();
		
		// Labelled block, so a simple-type match can leave every nested branch with one break.
		// Cases in order: the message body part (user element, else user type), a 'form' part with
		// an element name, any other part with an element name, and a part with only a type name.
		// Without a part the form area is hidden and excluded from layout.
		dropdownSectionName: {
			if (part != null) {
				if (part.getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME)) {
					XSDElementDeclaration element = ODataSchemaHelper.INSTANCE.getMessagePartUserElement(part,
							ODataUtil.INSTANCE.getOperation(operation));
					if (element != null) {
						particleTerms.add(element);
						particleLabels.add(part.getName());
						selectedType = new TypeForXSDElement(element);
						types.add(selectedType);
					} else {
						XSDTypeDefinition xsdType = ODataSchemaHelper.INSTANCE.getMessagePartUserType(part,
								ODataUtil.INSTANCE.getOperation(operation));
						if (xsdType != null) {
							// A type-only body part is matched by name against the listed types: a
							// part typed by a simple type named T selects the entry whose literal
							// equals T. With no match, selectedType stays null.
							XSDElementDeclaration fakeElement = SchemaUtils.createElementDeclaration(part.getName(),
									xsdType);
							particleTerms.add(fakeElement);
							particleLabels.add(part.getName());
							for (Type type : types) {
								if (type.getLiteral().equals(xsdType.getName())) {
									selectedType = type;
									break dropdownSectionName;
								}
							}
						}
					}
				} else if (part.getElementName() != null && part.getName().equals(FORM_PART_NAME)) {

					// The form element is resolved through CacheServiceHelper and set on the
					// shared form entry chosen by isAdvanceFormSelected, whose label is also
					// reset, so the selection is the same object getTypes lists.
					try {
						XSDElementDeclaration element = CacheServiceHelper.INSTANCE.resolveXSDElement(operation,
								part.getElementName(), null);

						if (element != null) {
							particleTerms.add(element);
							particleLabels.add(part.getName());							
							if(!isAdvanceFormSelected) {
								simnpleFormType.setXsdElement(element);
								simnpleFormType.setLabel(FORM_DATA_SIMPLE_LABEL);
								selectedType = simnpleFormType;
							}
							else {
								advancedFormType.setXsdElement(element);
								advancedFormType.setLabel(FORM_DATA_ADVANCED_LABEL);
								selectedType = advancedFormType;
							}							
							
						}
					} catch (Exception e) {
						/* Has error in getting element exception*/
					}

				} else if (part.getElementName() != null && !part.getName().equals(FORM_PART_NAME)) {
					// Any other element part is resolved and wrapped in a new TypeForXSDElement
					// added to the list. In this case and the form case, a resolution error is
					// swallowed and leaves selectedType null.
					try {
						XSDElementDeclaration element = CacheServiceHelper.INSTANCE.resolveXSDElement(operation,
								part.getElementName(), null);
						if (element != null) {
							particleTerms.add(element);
							particleLabels.add(part.getName());

							selectedType = new TypeForXSDElement(element);
							types.add(selectedType);
						}
					} catch (Exception e) {
						/* Has error in getting element exception*/
					}

				} else if (part.getTypeName() != null) {
					// A type-only part builds a simple type from its QName's local part and
					// namespace, then matches it by name against the listed types, as for the body
					// part.
					XSDSimpleTypeDefinition xsdType = SchemaUtils.createXSDSimpleTypeDefinition(
							part.getTypeName().getLocalPart(), part.getTypeName().getNamespaceURI());
					XSDElementDeclaration fakeElement = SchemaUtils.createElementDeclaration(
							part.getTypeName().getLocalPart(), xsdType);
					particleTerms.add(fakeElement);
					particleLabels.add(part.getName());
					for (Type type : types) {
						if (type.getLiteral().equals(xsdType.getName())) {
							selectedType = type;
							break dropdownSectionName;
						}
					}
				}
			} else {				
				commonSimpleData.setVisible(false);
				((GridData) commonSimpleData.getLayoutData()).exclude = true;							
				commonSimpleData.getParent().layout(true, true);
			}
		}
		

		
		// A selected form type shows and includes the form area, and hides both the format label
		// and the composite holding the JSON button; any other selected type reverses all of this.
		// With selectedType null neither branch runs and visibility stays as it was.
		if(selectedType != null) {
			if(selectedType.getLabel() != null && (selectedType.getLabel().equals(FORM_DATA_SIMPLE_LABEL) || selectedType.getLabel().equals(FORM_DATA_ADVANCED_LABEL))) {
				commonSimpleData.setVisible(true);				
				((GridData) commonSimpleData.getLayoutData()).exclude = false;
				
				// Hide the format label and button
				if(formatLabel != null) {
					formatLabel.setVisible(false);
					Object layoutData = formatLabel.getLayoutData();
					if(layoutData != null && layoutData instanceof GridData) {
						((GridData) layoutData).exclude = true;
					}
				}
				Button button = formatButtonsMap.get(ODataSettings.CLIENT_FORMAT_JSON);
				if(button != null) {
					Composite comp = button.getParent();
					comp.setVisible(false);
					if( comp.getLayoutData() != null && comp.getLayoutData() instanceof GridData) {
						((GridData) comp.getLayoutData()).exclude = true;
						comp.layout(true, true);
					}
					
				}
				commonSimpleData.getParent().layout(true, true);
			}
			else {
				commonSimpleData.setVisible(false);				
				((GridData) commonSimpleData.getLayoutData()).exclude = true;
				
				// Un-Hide the format label and button
				if(formatLabel != null) {
					formatLabel.setVisible(true);
					Object layoutData = formatLabel.getLayoutData();
					if(layoutData != null && layoutData instanceof GridData) {
						((GridData) layoutData).exclude = false;
					}
				}
				Button button = formatButtonsMap.get(ODataSettings.CLIENT_FORMAT_JSON);
				if(button != null) {
					Composite comp = button.getParent();
					comp.setVisible(true);
					if( comp.getLayoutData() != null && comp.getLayoutData() instanceof GridData) {
						((GridData) comp.getLayoutData()).exclude = false;
						comp.layout(true, true);
					}
					
				}
				commonSimpleData.getParent().layout(true, true);
			}
		}

		// Both tables re-read their rows from the providers, since the command may have added,
		// removed or renamed mappings.
		if (parameterTable != null) {
			parameterTable.getViewer().refresh();
		}
		
		if (formDataTable != null) {
			formDataTable.getViewer().refresh();
		}
		
		// When a text format button exists, it is enabled only if the selected type's label,
		// trimmed, is 'string' in any case, matching setType's removal of the text format for
		// other types.
		if(formatButtonsMap !=null && selectedType != null) {
			if(formatButtonsMap.containsKey(ODataSettings.CLIENT_FORMAT_TEXT)) {
				if(!"string".equalsIgnoreCase(selectedType.getLabel().trim())) {
					Button button = formatButtonsMap.get(ODataSettings.CLIENT_FORMAT_TEXT);
					button.setEnabled(false);
				}
				else {
					Button button = formatButtonsMap.get(ODataSettings.CLIENT_FORMAT_TEXT);
					button.setEnabled(true);
				}
				
			}			
		}

		// REST reference support
		List<String> requestFormats = operation.getClientRequestFormat();
		// The request checkbox is enabled only when the request format list holds the literal
		// 'json'; its check state always follows isUseNullForEmptyValuesRequest, even while
		// disabled.
		boolean shoulEnableUseForNullRequest = false;
		for (String format : requestFormats) {	
			if ("json".equals(format)) {
				shoulEnableUseForNullRequest=true;
				break;	
				}	
		}	
	
		if(useEmptyForNullRequest != null) {	
			useEmptyForNullRequest.setEnabled(shoulEnableUseForNullRequest);
		}
		
		boolean isUseForNullRequest = operation.isUseNullForEmptyValuesRequest();
		if(useEmptyForNullRequest != null) {
			useEmptyForNullRequest.setSelection(isUseForNullRequest);	
		}
		
		// Displaying the use empty values for null response setting
		List<String> responseFormats = operation.getClientFormat();
		// The response checkbox follows the same rule against the response format list and
		// isUseEmptyValuesForNullResponse.
		boolean shoulEnable = false;
		for (String format : responseFormats) {	
			if ("json".equals(format)) {
				shoulEnable=true;
				break;	
				}	
		}	
	
		if(useEmptyForNullResponse != null) {	
			useEmptyForNullResponse.setEnabled(shoulEnable);
		}
		
		boolean isUseEmptyValuesForNull = operation.isUseEmptyValuesForNullResponse();
		if(useEmptyForNullResponse != null) {
			useEmptyForNullResponse.setSelection(isUseEmptyValuesForNull);	
		}
		
		// REST reference labels
		if (getInput().eContainer() instanceof ODataReferenceBinding) {
			if(useEmptyForNullLabel != null) {
				useEmptyForNullLabel.setText(USE_EMPTY_VALUES_FOR_NULL_REF_REQ);
			}

			if(useEmptyForNullResponse != null) {
				useEmptyForNullResponse.setText(USE_NULL_FOR_EMPTY_VALUES_REF_RESP);
			}
		}
		
		// These run after all selection work, so their hiding and disabling win over it; for
		// instance, hideRequestEntity hides the radios selected earlier on the response tab.
		hideControlsForTab(direction);
		disableControls();
		// REST reference support end

		
		isRefreshing = false;
	}

	// REST reference support
	protected void hideControlsForTab(int direction) {
		// On the request tab, GET and DELETE operations hide the format label, the JSON button's
		// composite and the composites holding the null-handling controls; other methods show only
		// the null-handling composites again. The response tab always hides request entity
		// processing. The HTTP method is read without a null check, so the operation is expected
		// to carry one.
		RestOperation operation = getRestOperation();
		if(direction == 1) {
			
			String operationMethod = operation.getHttpMethod();
			if(operationMethod.equals(ODataSettings.HTTP_GET) || operationMethod.equals(ODataSettings.HTTP_DELETE)) {
				parent.layout(true, true);
				if(formatLabel != null) {
					formatLabel.setVisible(false);
					Object layoutData = formatLabel.getLayoutData();
					if(layoutData != null && layoutData instanceof GridData) {
						((GridData) layoutData).exclude = true;
					}
				}
				Button button = formatButtonsMap.get(ODataSettings.CLIENT_FORMAT_JSON);
				if(button != null) {
					Composite comp = button.getParent();
					comp.setVisible(false);
					if( comp.getLayoutData() != null && comp.getLayoutData() instanceof GridData) {
						((GridData) comp.getLayoutData()).exclude = true;
						comp.layout(true, true);
					}

				}

				if(useEmptyForNullRequest != null) {
					Composite comp = useEmptyForNullRequest.getParent();
					comp.setVisible(false);
					if( comp.getLayoutData() != null && comp.getLayoutData() instanceof GridData) {
						((GridData) comp.getLayoutData()).exclude = true;
						comp.layout(true, true);
					}
				}
	
				if(useEmptyForNullLabel != null) {
					Composite comp = useEmptyForNullLabel.getParent();
					comp.setVisible(false);
					if( comp.getLayoutData() != null && comp.getLayoutData() instanceof GridData) {
						((GridData) comp.getLayoutData()).exclude = true;
						comp.layout(true, true);
					}
				}
				commonSimpleData.getParent().layout(true, true);
			}
			
			else {
				
				if(useEmptyForNullRequest != null) {	
					Composite comp = useEmptyForNullRequest.getParent();
					comp.setVisible(true);
					if( comp.getLayoutData() != null && comp.getLayoutData() instanceof GridData) {
						((GridData) comp.getLayoutData()).exclude = false;	
						comp.layout(true, true);
					}
				}
							
				
				if(useEmptyForNullLabel != null) {	
					Composite comp = useEmptyForNullLabel.getParent();
					comp.setVisible(true);
					if( comp.getLayoutData() != null && comp.getLayoutData() instanceof GridData) {
						((GridData) comp.getLayoutData()).exclude = false;	
						comp.layout(true, true);
					}
				}
				commonSimpleData.getParent().layout(true, true);
				
			}
		}
		
		if(direction==2) {
			hideRequestEntity();
		}
	}

	/**
	 * Shows or hides together the format label, every format button, the parameter label and the
	 * parameter table's parent composite. GridData.exclude is set so hidden controls take no
	 * space, and the format label's parent is then laid out again. Layout data is cast to
	 * GridData, so these controls must sit in grid layouts. Request entity processing is hidden
	 * for service bindings and on the response tab in either case.
	 */
	private void showAllControls(boolean show) {
		if (!show) {
			if (formatLabel != null) {
				formatLabel.setVisible(false);
				GridData gd = (GridData) formatLabel.getLayoutData();
				if (gd != null) {
					gd.exclude = true;
				}
			}
			for (String key : this.formatButtonsMap.keySet()) {
				Button button = formatButtonsMap.get(key);
				button.setVisible(false);
				GridData gd = (GridData) button.getLayoutData();
				if (gd != null) {
					gd.exclude = true;
				}
			}
			
			if (parameterLabel != null) {
				parameterLabel.setVisible(false);
			}

			if (parameterTable != null) {
				parameterTable.getViewer().getTable().getParent().setVisible(false);
				GridData gd = (GridData) parameterTable.getViewer().getTable().getParent().getLayoutData();
				if (gd != null) {
					gd.exclude = true;
				}
			}

			if (formatLabel != null) {
				Composite c = formatLabel.getParent();
				if (c != null) {
					c.layout(true, true);
				}
			}
		} else {
			if (formatLabel != null) {
				formatLabel.setVisible(true);
				GridData gd = (GridData) formatLabel.getLayoutData();
				if (gd != null) {
					gd.exclude = false;
				}
			}
			for (String key : this.formatButtonsMap.keySet()) {
				Button button = formatButtonsMap.get(key);
				button.setVisible(true);
				GridData gd = (GridData) button.getLayoutData();
				if (gd != null) {
					gd.exclude = false;
				}
			}
			
			if (parameterLabel != null) {
				parameterLabel.setVisible(true);
			}

			if (parameterTable != null) {
				parameterTable.getViewer().getTable().getParent().setVisible(true);
				GridData gd = (GridData) parameterTable.getViewer().getTable().getParent().getLayoutData();
				if (gd != null) {
					gd.exclude = false;
				}
			}

			if (formatLabel != null) {
				Composite c = formatLabel.getParent();
				if (c != null) {
					c.layout(true, true);
				}
			}
		}

		RestOperation operation = getRestOperation();
		if ((operation.eContainer() instanceof ODataServiceBinding) || direction == 2) {
			hideRequestEntity();
		}
	}

	private void disableControls() {
		// Enables the two tables and every format button unless the binding's definition is
		// external, and disables them otherwise. formDataTable is used under the parameterTable
		// null check because doCreateControls creates both. For references, the tables are
		// disabled and then re-enabled when not external, ending in the same state as the general
		// branch.
		Object object = getInput();
		RestOperation operation;
		if (object != null && object instanceof RestOperation) {
			operation = (RestOperation) object;
			boolean isExternal = ODataBindingHelper.INSTANCE
					.isODataDefinitionExternal((ODataBinding) operation.eContainer());
			if (isExternal) {
				if (parameterTable != null) {
					parameterTable.setEnabled(false);
					formDataTable.setEnabled(false);
				}

				for (String key : this.formatButtonsMap.keySet()) {
					Button button = formatButtonsMap.get(key);
					button.setEnabled(false);
				}
			} else {
				if (parameterTable != null) {
					parameterTable.setEnabled(true);
					formDataTable.setEnabled(true);
				}

				for (Button button : formatButtonsMap.values()) {
					button.setEnabled(true);
				}
			}
			if (operation.eContainer() instanceof ODataReferenceBinding) {
				isExternal = ODataBindingHelper.INSTANCE
						.isODataDefinitionExternal((ODataBinding) operation.eContainer());
				if (parameterTable != null) {
					parameterTable.setEnabled(false);
					formDataTable.setEnabled(false);
				}

				if(!isExternal) {
					if (formDataTable != null) {												
						formDataTable.setEnabled(true);						
					}
				}

								
				if (!isExternal) {
					if (parameterTable != null) {
						parameterTable.setEnabled(true);
					}
				}

			}

			// On the response tab, a non-external parameter table is enabled only while the output
			// message has the response headers part, which toggleHttpOutputHeader adds and
			// removes.
			if (direction == 2 && parameterTable != null && !isExternal) {
				boolean isEnable = ODataUtil.INSTANCE.getOutputPart(operation,
						ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME) != null;
				parameterTable.setEnabled(isEnable);
				parameterTable.getViewer().getTable().setEnabled(isEnable);

			}

			// Service bindings never show request entity processing.
			if (operation.eContainer() instanceof ODataServiceBinding) {
				hideRequestEntity();
			}

		}
	}

	/**
	 * Static pseudo-type listed first by getTypes; setType recognises it by its BROWSE literal and
	 * opens the element dialog.
	 */
	public static Type BrowseComplexType = new Type() {

		@Override
		public String getLiteral() {
			return BROWSE;
		}

		@Override
		public String getLabel() {
			return BROWSE_LABEL;
		}
	};

	/**
	 * Builds a new list on each call: the browse entry, then every CommonPrimitiveType value, then
	 * on the request tab the two shared form entries. doRefresh appends a TypeForXSDElement to the
	 * list it receives, and other callers never see that entry.
	 */
	protected List<SimpleXsdConstant.Type> getTypes() {
		List<SimpleXsdConstant.Type> input = new ArrayList<SimpleXsdConstant.Type>();
		input.add(BrowseComplexType);
		for (SimpleXsdConstant.Type type : SimpleXsdConstant.CommonPrimitiveType.values()) {
			input.add(type);
		}
		
		if(direction == 1) {
			input.add(this.simnpleFormType);
			input.add(this.advancedFormType);
		}

		return input;
	}

	/**
	 * Type backed by an XSD element. The literal is always the element name; the label is the
	 * explicit label when one is set, else the element name. The no-argument constructor leaves
	 * the element null, so getLiteral, and getLabel without a label, need setXsdElement first.
	 */
	protected class TypeForXSDElement implements Type {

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

		@Override
		public String getLiteral() {
			return xsdElement.getName();
		}

		@Override
		public String getLabel() {
			if (this.label == null) {
				return xsdElement.getName();
			}
			return this.label;
		}

		public XSDElementDeclaration getElement() {
			return xsdElement;
		}

		public void setLabel(String label) {
			this.label = label;
		}

	}

	/**
	 * Shows a Type by its label and a String as itself; anything else has no text, and no element
	 * has an image.
	 */
	protected class TypeLabelProvider extends LabelProvider implements IBaseLabelProvider {

		public TypeLabelProvider() {
			super();
		}

		public String getText(Object element) {
			if (element instanceof Type) {
				Type type = (Type) element;
				return type.getLabel();
			} else if (element instanceof String) {
				return (String) element;
			}

			return null;
		}

		public Image getImage(Object element) {
			return null;
		}

	}

	protected class ParameterContentProvider implements IStructuredContentProvider {

		@Override
		public Object[] getElements(Object inputElement) {
			// Rows for the parameter table. A binding input yields all its mappings. An operation
			// input yields its own mappings filtered by tab (request: header and query; response:
			// response header), then on the request tab the binding's query parameters whose names
			// are not already listed. Example: operation query 'q1' with binding queries 'q1' and
			// 'q2' gives q1 from the operation and q2 from the binding.
			Object[] result;
			if (inputElement instanceof ODataBinding) {
				ODataBinding binding = (ODataBinding) inputElement;
				if (binding.getParameters() == null) {
					return new Object[] {};
				}
				List<ParameterMapping> mappings = new ArrayList<ParameterMapping>(
						binding.getParameters().getParameterMapping().size());
				for (ParameterMapping map : binding.getParameters().getParameterMapping()) {
					mappings.add(map);
				}
				result = mappings.toArray(new ParameterMapping[mappings.size()]);
			} else if (inputElement instanceof RestOperation) {
				RestOperation operation = (RestOperation) inputElement;
				ODataBinding restBinding = (ODataBinding) operation.eContainer();
				boolean existQueryParameterOnBinding = false;

				if (restBinding.getParameters() != null) {
					for (ParameterMapping map : restBinding.getParameters().getParameterMapping()) {
						if (map.getParameterType().equals(ODataConstants.QUERY_PARAMETER)) {
							existQueryParameterOnBinding = true;
							break;
						}
					}
				}

				// The table is empty when the operation has no Parameters object and the binding
				// declares no query parameter; a binding with only other kinds still leads to the
				// filtering below.
				if (operation.getParameters() == null && existQueryParameterOnBinding == false) {
					return new Object[] {};
				}

				int restParameterSize = 0;
				int bindingQueryParamSize = 0;

				if (operation.getParameters() != null) {
					restParameterSize = operation.getParameters().getParameterMapping().size();
				}
				if (existQueryParameterOnBinding) {
					bindingQueryParamSize = restBinding.getParameters().getParameterMapping().size();
				}

				// The capacity counts every mapping of both lists, not only the rows that pass the
				// filters; it is only a sizing hint.
				List<ParameterMapping> mappings = new ArrayList<ParameterMapping>(restParameterSize + bindingQueryParamSize);

				if (operation.getParameters() != null) {
					for (ParameterMapping map : operation.getParameters().getParameterMapping()) {
						if (direction == 1) {
							if (map.getParameterType().equals(ODataConstants.HEADER_PARAMETER)
									|| (map.getParameterType().equals(ODataConstants.QUERY_PARAMETER))) {
								mappings.add(map);
							}
						} else if (direction == 2) {
							if (map.getParameterType().equals(ODataConstants.RESPONSE_HEADER_PARAMETER)) {
								mappings.add(map);
							}
						}
					}
				}

				if (existQueryParameterOnBinding && direction == 1) {
					if (restBinding.getParameters() != null) {
						for (ParameterMapping map : restBinding.getParameters().getParameterMapping()) {
							if (map.getParameterType().equals(ODataConstants.QUERY_PARAMETER)) {
								boolean shouldAdd = true;
								// An operation mapping shadows a binding query parameter of the
								// same name, so only the operation's copy, which can differ in
								// type or flags, is shown.
								for (ParameterMapping curParameterMap : mappings) {
									if (curParameterMap.getParameterName().equals(map.getParameterName())) {
										shouldAdd = false;
									}
								}
								if (shouldAdd) {
									mappings.add(map);
								}
							}
						}
					}
				}
				result = mappings.toArray(new ParameterMapping[mappings.size()]);
			} else {
				result = new Object[0];
			}

			return result;
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}

	protected class OperationLabelProvider extends LabelProvider implements ITableLabelProvider {
		/**
		 * One Image per descriptor, created on first use and disposed with the provider, so
		 * repeated calls reuse the same handle instead of allocating a new image each time.
		 */
		private final HashMap<ImageDescriptor, Image> cachedImages = new HashMap<ImageDescriptor, Image>();
		/**
		 * Column 0 is the name, column 1 the type label, and columns 2 and 3 show 'Yes' or 'No'
		 * for repeating and required as read from the operation's WSDL elements. The type label
		 * combines the element's type name with the mapping's data type. Integer with
		 * 'integer#int64' shows as long, and string with 'string#password' or 'string#binary' as
		 * password or binary data. Anything else shows by its type name.
		 */
		public String getColumnText(Object element, int columnIndex) {
			EObject object = getInput();
			RestOperation op = (RestOperation) object;
			String operationName = op.getOperationName();

			ParameterMapping mapping = (ParameterMapping) element;
			if (columnIndex == 0) {
				return mapping.getParameterName();
			} else if (columnIndex == 1) {
				if (ODataConstants.QUERY_PARAMETER.equals(mapping.getParameterType())) {
					String type = ODataParametersHelper.INSTANCE.getQueryParameterElementName(mapping, operationName);
					// A query parameter whose element type is not found is shown as string.
					if (type == null) {
						type = "string";
					}
					if (type.equals("integer")) {
						if (mapping.getDataType().equals("integer#int64")) {
							return FormParameterTypeEditingSupport.CommonDataType.getLabel("long");
						} else {
							return FormParameterTypeEditingSupport.CommonDataType.getLabel("integer");
						}
					} else if (type.equals("string")) {
						if (mapping.getDataType().equals("string#password"))
							return FormParameterTypeEditingSupport.CommonDataType.getLabel("password");
						else if (mapping.getDataType().equals("string#binary"))
							return FormParameterTypeEditingSupport.CommonDataType.getLabel("binary_data_type");
						return FormParameterTypeEditingSupport.CommonDataType.getLabel("string");
					} else {
						return FormParameterTypeEditingSupport.CommonDataType.getLabel(type);
					}
				} else if (ODataConstants.HEADER_PARAMETER.equals(mapping.getParameterType()) || ODataConstants.RESPONSE_HEADER_PARAMETER.equals(mapping.getParameterType())) {
					// Header kinds look up the type without the operation name and with no string
					// fallback.
					String type = ODataParametersHelper.INSTANCE.getHeaderParameterElementName(mapping);
					if (type.equals("integer")) {
						if (mapping.getDataType().equals("integer#int64")) {
							return FormParameterTypeEditingSupport.CommonDataType.getLabel("long");
						} else {
							return FormParameterTypeEditingSupport.CommonDataType.getLabel("integer");
						}
					} else if (type.equals("string")) {
						if (mapping.getDataType().equals("string#password"))
							return FormParameterTypeEditingSupport.CommonDataType.getLabel("password");
						else if (mapping.getDataType().equals("string#binary"))
							return FormParameterTypeEditingSupport.CommonDataType.getLabel("binary_data_type");
						return FormParameterTypeEditingSupport.CommonDataType.getLabel("string");
					} else {
						return FormParameterTypeEditingSupport.CommonDataType.getLabel(type);
					}
				} 
			} else if (columnIndex == 2) {
				return ODataParametersHelper.INSTANCE.isParameterOperationElementRepeating(mapping, operationName)
						? "Yes"
						: "No";
			} else if (columnIndex == 3) {
				return ODataParametersHelper.INSTANCE.isParameterOperationElementRequired(mapping, operationName)
						? "Yes"
						: "No";
			}
			// Also reached for column 1 when the mapping is neither a query nor a header kind,
			// which gives an empty cell.
			return "";
		} 

		@Override
		public void dispose() {
			for (Image cached : cachedImages.values()) {
				cached.dispose();
			}
			cachedImages.clear();
			super.dispose();
		}

		/**
		 * Only column 0 gets an icon: the header icon for request and response headers, the query
		 * icon for query parameters, and none for other kinds.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			Image image = null;
			if (element instanceof ParameterMapping && columnIndex == 0) {

				ParameterMapping parameter = (ParameterMapping) element;
				ImageDescriptor parameterImage = null;
				if (parameter.getParameterType().equals(ODataConstants.HEADER_PARAMETER)
						|| parameter.getParameterType().equals(ODataConstants.RESPONSE_HEADER_PARAMETER)) {
					parameterImage = PluginActivator.ICON.SWAGGER_PARAMETER_HEADER.getImageDescriptor();
				} else if (parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)) {
					parameterImage = PluginActivator.ICON.SWAGGER_PARAMETER_QUERY.getImageDescriptor();
				}
				if (parameterImage != null) {
					image = cachedImages.get(parameterImage);
					if (image == null) {
						image = parameterImage.createImage();
						cachedImages.put(parameterImage, image);
					}
				}
			}

			return image;
		}

	}
	
		/** Required |FALSE set editing support */
	protected class ParameterSectionRequiredEditingSupport extends ParameterRequiredEditingSupport {

		public ParameterSectionRequiredEditingSupport(TableViewer viewer) {
			super(viewer);
		}

		protected void setValue(final Object object, final Object isRequired) {
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				protected void doExecute() {

					// Writes the required flag to the WSDL element in one command and refreshes
					// the table; other parameter kinds are ignored. As with renames, the
					// parameters part is rebuilt first when its element name lacks the operation's
					// capitalised name. A binding-owned query parameter is moved to all operations
					// before only this operation's copy is updated.
					ParameterMapping parameter = (ParameterMapping) object;

					if (parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)
							|| parameter.getParameterType().equals(ODataConstants.HEADER_PARAMETER)
							|| parameter.getParameterType().equals(ODataConstants.RESPONSE_HEADER_PARAMETER)) {
						RestOperation operation = (RestOperation) getInput();
						ODataBinding binding = (ODataBinding) operation.eContainer();

						// Parameters Part***
						Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(getPortType(operation),
								ODataConstants.PARAMETERS_PART_NAME, operation.getOperationName());
						if (parameterPart != null && parameterPart.getElementDeclaration() != null) {
							XSDElementDeclaration parameterElement = parameterPart.getElementDeclaration();
							String elementName = parameterElement.getName();
							if (!elementName.contains(ODataParametersHelper.INSTANCE
									.getOperationFirstUpperCaseName(operation.getOperationName()))) {
								XSDSchema conceptSchema = parameterElement.getSchema();
								ODataParametersHelper.INSTANCE.recreateParametersPart(operation, getAllParamters(operation),
										conceptSchema);
							}
						}
						// Parameters Part***
						String operarionName = operation.getOperationName();
						if (parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)) {

							if (parameter.eContainer().eContainer() instanceof RestOperation) {

								ODataParametersHelper.INSTANCE.setOperationParameterElementRequired(binding, parameter,
										operarionName, (boolean) isRequired, true /* update WSDL */);

							} else if (parameter.eContainer().eContainer() instanceof ODataBinding) {
								moveQueryParameterBindingToOperations(parameter);

								Parameters operationParameters = operation.getParameters();
								for (ParameterMapping pm : operationParameters.getParameterMapping()) {
									if (pm.getParameterName().equals(parameter.getParameterName())) {
										ODataParametersHelper.INSTANCE.setOperationParameterElementRequired(binding, pm,
												operarionName, (boolean) isRequired, true/* update WSDl */);
										
									}
								}
							}
						} else {
							ODataParametersHelper.INSTANCE.setOperationParameterElementRequired(binding, parameter,
									operarionName, (boolean) isRequired, true/* update WSDL */);
							

						}

						viewer.refresh();

						
					}
				}
			});
		}

	}
	
	
		/** Repeating |isArray set editing support */
		protected class ParameterSectionRepeatingEditingSupport extends ParameterRequiredEditingSupport {
	
			public ParameterSectionRepeatingEditingSupport(TableViewer viewer) {
				super(viewer);
			}
	
			/**
			 * Here the value named isRequired is the repeating flag, stored both in the mapping's
			 * array attribute and in the WSDL element. An operation-owned mapping is recognised by
			 * its third container being the binding (mapping, Parameters, operation, binding). A
			 * binding-owned query parameter is recognised by its second container being the
			 * binding; it is moved to the operations first and this operation's copy is changed.
			 */
			protected void setValue(final Object object, final Object isRequired) {
				TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					protected void doExecute() {
						ParameterMapping parameter = (ParameterMapping) object;
	
						if (parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)
								|| parameter.getParameterType().equals(ODataConstants.HEADER_PARAMETER)
								|| parameter.getParameterType().equals(ODataConstants.RESPONSE_HEADER_PARAMETER)) {
							RestOperation operation = (RestOperation) getInput();
							ODataBinding binding = null;
							
							// Parameters Part***
							Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(getPortType(operation),
									ODataConstants.PARAMETERS_PART_NAME, operation.getOperationName());
							if (parameterPart != null && parameterPart.getElementDeclaration() != null) {
								XSDElementDeclaration parameterElement = parameterPart.getElementDeclaration();
								String elementName = parameterElement.getName();
								if (!elementName.contains(ODataParametersHelper.INSTANCE
										.getOperationFirstUpperCaseName(operation.getOperationName()))) {
									XSDSchema conceptSchema = parameterElement.getSchema();
									ODataParametersHelper.INSTANCE.recreateParametersPart(operation, getAllParamters(operation),
											conceptSchema);
								}
							}
							// Parameters Part***
							
							if (parameter.eContainer().eContainer().eContainer() instanceof ODataBinding) {
								binding = (ODataBinding) parameter.eContainer().eContainer().eContainer();
								String operarionName = operation.getOperationName();
								if ((boolean) (isRequired)) {
									parameter.setArray(true);
								} else {
									parameter.setArray(false);
								}
								ODataParametersHelper.INSTANCE.setOperationParameterElementRepeating(binding, parameter,
										operarionName, (boolean) isRequired, true/* update WSDl */);
							}
							// Query parameter defined on the binding
							else if (parameter.eContainer().eContainer() instanceof ODataBinding) {
								binding = (ODataBinding) parameter.eContainer().eContainer();
								moveQueryParameterBindingToOperations(parameter);
	
								Parameters operationParameters = operation.getParameters();
								for (ParameterMapping pm : operationParameters.getParameterMapping()) {
									if (pm.getParameterName().equals(parameter.getParameterName())) {
	
										if ((boolean) (isRequired)) {
											pm.setArray(true);
										} else {
											pm.setArray(false);
										}
										ODataParametersHelper.INSTANCE.setOperationParameterElementRepeating(binding, pm,
												operation.getOperationName(), (boolean) isRequired, true/* update WSDl */);
									}
								}
							}
	
							viewer.refresh();
						}
					}
				});
			}
	
			/**
			 * The check state shown is read from the operation's WSDL element, not from the
			 * mapping's array attribute.
			 */
			protected Object getValue(Object element) {
				ParameterMapping parameter = (ParameterMapping) element;
				EObject object = getInput();
				RestOperation op = (RestOperation) object;
				return ODataParametersHelper.INSTANCE.isParameterOperationElementRepeating(parameter,
						op.getOperationName());
			}
		}
		
		
		/** Parameter type set editing support */
	protected class ParameterSectionTypeEditingSupport extends ParameterTypeEditingSupport {

		public ParameterSectionTypeEditingSupport(TableViewer viewer) {
			super(viewer);
		}

		/**
		 * Null means the editor closed without a choice, and nothing is written. The data type is
		 * set on the mapping first. Query parameters then get their element type in the parameters
		 * part, moving a binding-owned one to the operations and updating this operation's copy;
		 * header kinds get the type in their headers part.
		 */
		protected void setValue(final Object parameter, final Object type) {
			// Prevent from typing null
			if (type == null) {
				return;
			}

			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				protected void doExecute() {

					ParameterMapping currentParameter = (ParameterMapping) parameter;
					String literalType = ((Type) type).getLiteral();
					ODataParametersHelper.INSTANCE.setParameterDataType(currentParameter, literalType);
					RestOperation operation = (RestOperation) getInput();

					if (currentParameter.getParameterType().equalsIgnoreCase(ODataConstants.QUERY_PARAMETER)) {
						// Parameters Part***
						Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(getPortType(operation),
								ODataConstants.PARAMETERS_PART_NAME, operation.getOperationName());
						if (parameterPart != null && parameterPart.getElementDeclaration() != null) {
							XSDElementDeclaration parameterElement = parameterPart.getElementDeclaration();
							String elementName = parameterElement.getName();
							if (!elementName.contains(ODataParametersHelper.INSTANCE
									.getOperationFirstUpperCaseName(operation.getOperationName()))) {
								XSDSchema conceptSchema = parameterElement.getSchema();
								ODataParametersHelper.INSTANCE.recreateParametersPart(operation, getAllParamters(operation),
										conceptSchema);
							}
						}
						// Parameters Part***

						if (currentParameter.eContainer().eContainer() instanceof RestOperation) {
							ODataParametersHelper.INSTANCE.setQueryParameterElementType(currentParameter,
									((Type) type).getLiteral(), operation.getOperationName(), true /* Update WSDL */);
						} else if (currentParameter.eContainer().eContainer() instanceof ODataBinding) {
							moveQueryParameterBindingToOperations(currentParameter);

							Parameters operationParameters = operation.getParameters();
							for (ParameterMapping pm : operationParameters.getParameterMapping()) {
								if (pm.getParameterName().equals(currentParameter.getParameterName())) {
									ODataParametersHelper.INSTANCE.setParameterDataType(pm, literalType);
									ODataParametersHelper.INSTANCE.setQueryParameterElementType(pm,
											((Type) type).getLiteral(), operation.getOperationName(), true /* Update WSDL */);
								}
							}
						}
					} else if (currentParameter.getParameterType().equalsIgnoreCase(ODataConstants.HEADER_PARAMETER)
							|| currentParameter.getParameterType()
									.equalsIgnoreCase(ODataConstants.RESPONSE_HEADER_PARAMETER)) {
						// headers part
						ODataParametersHelper.INSTANCE.setHeaderParameterElementType(currentParameter,
								((Type) type).getLiteral(), true /* Update WSDL */);
					}
					getViewer().refresh();
				}
			});
		}

		/**
		 * Editable unless the parameter's own operation belongs to an external definition; a
		 * binding-owned parameter, whose second container is not an operation, is editable here.
		 */
		protected boolean canEdit(final Object element) {
			ParameterMapping parameter = (ParameterMapping) element;
			boolean isExternal = false;
			if (parameter != null && parameter.eContainer().eContainer() instanceof RestOperation) {

				RestOperation operation = (RestOperation) parameter.eContainer().eContainer();
				isExternal = ODataBindingHelper.INSTANCE.isODataDefinitionExternal((ODataBinding) (operation.eContainer()));
			}

			return !isExternal;
		}
	}
		
		
		/** Add Query Parameter */
		protected ViewerAction createAddQueryParameterAction() {
			// Creates a string query mapping named by getParameterName and rebuilds the parameters
			// part when needed. updateParameters then adds the mapping to the operation and
			// regenerates the WSDL parameters element. The refresh follows the command.
			return new ViewerAction(parameterTable.getViewer(), "Add Query Parameter",
					PluginActivator.ICON.SWAGGER_PARAMETER_QUERY.getImageDescriptor()) {
	
				public String getToolTipText() {
					return "Add Query Parameter";
				}
	
				public void run() {
					TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						protected void doExecute() {
							RestOperation operation = (RestOperation) getInput();
							ParameterMapping mapping = ODataBindingFactory.eINSTANCE.createParameterMapping();							
							String parameterName = getParameterName(ODataConstants.QUERY_PARAMETER, operation);
							mapping.setParameterName(parameterName);
							mapping.setParameterType(ODataConstants.QUERY_PARAMETER);
							mapping.setDataType("string");

							// Parameters Part***
							Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(getPortType(operation),
									ODataConstants.PARAMETERS_PART_NAME, operation.getOperationName());
							if (parameterPart != null && parameterPart.getElementDeclaration() != null) {
								XSDElementDeclaration parameterElement = parameterPart.getElementDeclaration();
								String elementName = parameterElement.getName();
								if (!elementName.contains(ODataParametersHelper.INSTANCE
										.getOperationFirstUpperCaseName(operation.getOperationName()))) {
									XSDSchema conceptSchema = parameterElement.getSchema();
									ODataParametersHelper.INSTANCE.recreateParametersPart(operation, getAllParamters(operation),
											conceptSchema);
								}
							}
							// Parameters Part***
							ODataOperationSignatureSection.updateParameters(mapping, operation,
									ODataConstants.QUERY_PARAMETER, direction);
						}
					});
					doRefresh();
				}
			};
		}
		
		/** Add Header Parameter */
		protected ViewerAction createAddHeaderParameterAction() {
			return new ViewerAction(parameterTable.getViewer(), "Add Header Parameter",
					PluginActivator.ICON.SWAGGER_PARAMETER_HEADER.getImageDescriptor()) {
	
				public String getToolTipText() {
					return "Add Header Parameter";
				}
	
				public void run() {
					TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						protected void doExecute() {
							RestOperation operation = (RestOperation) getInput();
							ParameterMapping mapping = ODataBindingFactory.eINSTANCE.createParameterMapping();
							String headerType = ODataConstants.HEADER_PARAMETER;
							// The response tab adds response headers and the request tab request
							// headers; getParameterName picks the name prefix from that kind.
							if (direction == 2) {
								headerType = ODataConstants.RESPONSE_HEADER_PARAMETER;
							}
							String parameterName =getParameterName(headerType, operation);
							mapping.setParameterName(parameterName);
							mapping.setDataType("string");
							mapping.setParameterType(headerType);
							ODataOperationSignatureSection.updateParameters(mapping, operation, headerType, direction);
						}
					});
					doRefresh();
				}
			};
		}

		
		/** Remove Parameter action */
		protected ViewerAction createRemoveAction() {
			// Removes the selected mapping. An operation-owned mapping is removed by trimmed name
			// from the operation's list. A binding-owned query parameter is first copied into
			// every operation, and only this operation's copy is removed, so other operations keep
			// it. Query parameters also lose their element in the parameters part, whose resource
			// is saved; request header parameters go through removeHeaderParameter.
			return new ViewerAction(parameterTable.getViewer(), "Remove Parameter",
					PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {
	
				public String getToolTipText() {
					return "Remove Parameter";
				}
	
				public void run() {
					TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						protected void doExecute() {
	
							RestOperation operation = (RestOperation) getInput();
							StructuredSelection selection = (StructuredSelection) parameterTable.getViewer().getSelection();
							Object object = selection.getFirstElement();
							ParameterMapping parameter = (ParameterMapping) object;

							ODataBinding restBinding = (ODataBinding) operation.eContainer();

							if (parameter.eContainer().eContainer() instanceof RestOperation) {
								Parameters parametersObj = operation.getParameters();
								if (parametersObj != null) {
									List<ParameterMapping> parametersMapping = parametersObj.getParameterMapping();

									// Only the first mapping with the same trimmed name is
									// removed; the break right after the removal ends the for-each
									// before it reads the changed list.
									for (ParameterMapping parameterMapping : parametersMapping) {
										if (parameterMapping.getParameterName().trim()
												.equals(parameter.getParameterName().trim())) {
											parametersMapping.remove(parameterMapping);
											break;
										}
									}
									operation.setParameters(parametersObj);
								}
							}

							else if (parameter != null && parameter.eContainer().eContainer() instanceof ODataBinding) {
								moveQueryParameterBindingToOperations(parameter);

								Parameters operationParameters = operation.getParameters();
								for (ParameterMapping pm : operationParameters.getParameterMapping()) {
									if (pm.getParameterName().equals(parameter.getParameterName())) {
										operationParameters.getParameterMapping().remove(pm);
										break;
									}
								}
							}

							if (ODataConstants.QUERY_PARAMETER.equals(parameter.getParameterType())) {

								// Query Parameters Part***
								Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(
										getPortType(operation), ODataConstants.PARAMETERS_PART_NAME, operation.getOperationName());
								if (parameterPart != null && parameterPart.getElementDeclaration() != null) {
									XSDElementDeclaration parameterElement = parameterPart.getElementDeclaration();
									String elementName = parameterElement.getName();
									if (!elementName.contains(ODataParametersHelper.INSTANCE
											.getOperationFirstUpperCaseName(operation.getOperationName()))) {
										XSDSchema conceptSchema = parameterElement.getSchema();
										ODataParametersHelper.INSTANCE.recreateParametersPart(operation,
												getAllParamters(operation), conceptSchema);
									}
								}								
								
								
								
								// The port type is looked up again from the binding kind, as in
								// getPortType, to find the parameters element to remove the entry
								// from.
								PortType portType = null;
								if (restBinding instanceof ODataServiceBinding) {
									portType = BWCompositeHelper.INSTANCE.getPortType(
											(Wsdl11Interface) ((PromotedService) restBinding.eContainer()).getInterface());
								}
								if (operation.eContainer() instanceof ODataReferenceBinding) {
									portType = ODataReferenceBuilder.INSTANCE.getPortType(restBinding);
								}
								
								parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(
										portType, ODataConstants.PARAMETERS_PART_NAME, operation.getOperationName());
								if (parameterPart != null && parameterPart.getElementDeclaration() != null) {
									XSDElementDeclaration parameterElement = parameterPart.getElementDeclaration();
									ODataParametersHelper.INSTANCE.removeParameterElement(parameterElement, parameter.getParameterName());
									ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
								}									
								
							}

							if (ODataConstants.HEADER_PARAMETER.equals(parameter.getParameterType())) {
								restBinding = (ODataBinding) operation.eContainer();
								ODataParametersHelper.INSTANCE.removeHeaderParameter(restBinding, parameter,
										operation.getOperationName());
							}
						}

					});
					doRefresh();
				}
			};
		}

		/**
		 * Binding section input change handler. This is triggered when a new object is
		 * selected in the UI.
		 */
		public void setInput(IWorkbenchPart part, ISelection selection) {
			// After the base class stores the new selection, both tables receive the operation as
			// input. For an external definition, every action contribution on each table is
			// disabled first; this method only ever disables actions.
			super.setInput(part, selection);
			EObject eo = getInput();
			if (eo != null && eo instanceof RestOperation) {
				RestOperation operation = (RestOperation) eo;
				boolean isExternal = ODataBindingHelper.INSTANCE
						.isODataDefinitionExternal((ODataBinding) operation.eContainer());

				if (parameterTable != null) {
					// external definitions are read-only: disable the table actions
					if (isExternal) {

						for (IContributionItem item : parameterTable.getActionsManager().getItems()) {
							if (item instanceof ActionContributionItem) {
								ActionContributionItem aci = (ActionContributionItem) item;
								aci.getAction().setEnabled(false);
							}
						}

					}

					parameterTable.getViewer().setInput(getInput());
				}

				if (formDataTable != null) {
					// external definitions are read-only: disable the table actions
					if (isExternal) {

						for (IContributionItem item : formDataTable.getActionsManager().getItems()) {
							if (item instanceof ActionContributionItem) {
								ActionContributionItem aci = (ActionContributionItem) item;
								aci.getAction().setEnabled(false);
							}
						}

					}

					formDataTable.getViewer().setInput(getInput());
				}
			}
		}
		
	/**
	 * Returns the first name prefix+N, with N from 1, that is not among the names of all binding
	 * and operation parameters of every kind. The prefix follows the kind: query, header,
	 * responseHeader, form, otherwise default. Example: with query1, query2 and header1 present, a
	 * query parameter tries query1 and query2, both taken, and gets query3. With no parameters at
	 * all the result is prefix1.
	 */
	private String getParameterName(String parameterType, final RestOperation restOperation) {
		String parameterName = "";
		int index = 1;
		String parameterNameTemp;
		
		if (ODataConstants.QUERY_PARAMETER.equals(parameterType)) {
			parameterNameTemp = "query";
		} else if (ODataConstants.HEADER_PARAMETER.equals(parameterType)) {
			parameterNameTemp = "header";
		} else if (ODataConstants.RESPONSE_HEADER_PARAMETER.equals(parameterType)) {
			parameterNameTemp = "responseHeader";
		} else if(ODataConstants.FORM_DATA_PARAMETER.equals(parameterType)){
			parameterNameTemp = "form";
		} else {
			parameterNameTemp = "default";
		}

		Set<String> allParameters = new HashSet<String>();
		Parameters parameters = restOperation.getParameters();
		Parameters bindingParameters = null;
		if (restOperation.eContainer() instanceof ODataBinding) {
			ODataBinding restBinding = (ODataBinding) restOperation.eContainer();
			bindingParameters = restBinding.getParameters();
		}
		
		if (bindingParameters != null && bindingParameters.getParameterMapping() != null) {
			List<ParameterMapping> bindingParametersMapping = bindingParameters.getParameterMapping();
			for (ParameterMapping bindingParam : bindingParametersMapping) {
				allParameters.add(bindingParam.getParameterName());
			}
		}
		
		if (parameters != null && parameters.getParameterMapping() != null) {
			List<ParameterMapping> parametersMapping = parameters.getParameterMapping();

			for (ParameterMapping parameter : parametersMapping) {
				allParameters.add(parameter.getParameterName());
			}
		}
		
		if (allParameters.size() > 0) {
			boolean validParameterName = false;
			while (validParameterName == false) {
				parameterName = parameterNameTemp + index;
				validParameterName = allParameters.add(parameterName);
				index++;
			}
		} else {		
			return parameterNameTemp + index;
		}
		
		return parameterName;

	}

	
	/**
	 * Renames every operation mapping whose name equals oldName, of any kind; binding mappings are
	 * not touched. An empty or absent list changes nothing.
	 */
	private void changeOperationParameterName(String oldName, String newName, final RestOperation restOperation) {
		Parameters parameters = restOperation.getParameters();
		if (parameters != null && parameters.getParameterMapping() != null) {
			List<ParameterMapping> parametersMapping = parameters.getParameterMapping();
			if (parametersMapping.size() > 0) {
				for (ParameterMapping parameter : parametersMapping) {
					if (parameter.getParameterName().equals(oldName)) {
						parameter.setParameterName(newName);
					}
				}
			} else {
				return;
			}
		}		
	}

	/**
	 * Turns operation mappings into RestParameter records marked as operation parameters, with
	 * required read from the WSDL element for the operation name. No data type is set here, unlike
	 * getRestOperationParametersFor62xProjects.
	 */
	private static List<RestParameter> getRestOperationParameters(final Parameters parametersObj, String operationName) {
		List<RestParameter> restOperationParameters = new ArrayList<ODataSettings.RestParameter>();

		List<ParameterMapping> parametersMapping = parametersObj.getParameterMapping();
		for (ParameterMapping parameterMapping : parametersMapping) {
			RestParameter parameter = new RestParameter();
			parameter.setName(parameterMapping.getParameterName());
			parameter.setType(parameterMapping.getParameterType());
			parameter.setOperationName(operationName);
			parameter.setOperationParameter(true);
			
			boolean required = ODataParametersHelper.INSTANCE.isParameterOperationElementRequired(parameterMapping, operationName);
			parameter.setRequired(required);
			
			restOperationParameters.add(parameter);
		}
		return restOperationParameters;
	}

	/**
	 * Turns binding mappings into RestParameter records marked as binding parameters; only path
	 * parameters are set required, and the rest keep RestParameter's default.
	 */
	private static List<RestParameter> getRestBindingParameters(final Parameters parametersObj) {
		List<RestParameter> restOperationParameters = new ArrayList<ODataSettings.RestParameter>();

		List<ParameterMapping> parametersMapping = parametersObj.getParameterMapping();
		for (ParameterMapping parameterMapping : parametersMapping) {
			
			RestParameter parameter = new RestParameter();
			parameter.setName(parameterMapping.getParameterName());
			parameter.setType(parameterMapping.getParameterType());
			if (ODataConstants.PATH_PARAMETER.equals(parameter.getType())) {
				parameter.setRequired(true);
			}
			parameter.setOperationParameter(false);
			restOperationParameters.add(parameter);
		}
		return restOperationParameters;
	}

	/**
	 * Appends fresh mappings with only name and type copied. The source mappings themselves are
	 * never added, since EMF containment would move them out of their current Parameters.
	 */
	private static void addParameterToParametersElement(Parameters allParameters, final Parameters parameters) {
		List<ParameterMapping> mapping = parameters.getParameterMapping();
		for (ParameterMapping element : mapping) {
			ParameterMapping mappingElement = ODataBindingFactory.eINSTANCE.createParameterMapping();
			mappingElement.setParameterName(element.getParameterName());
			mappingElement.setParameterType(element.getParameterType());
			allParameters.getParameterMapping().add(mappingElement);
		}
	}

	@SuppressWarnings({ "unused", "deprecation" })
	public static void updateParameters(ParameterMapping mapping, final RestOperation restOperation,
			String parameterType, int direction) {
		// Static, so the add actions can call it with their section's direction. It adds mapping,
		// when given, to the operation's Parameters, creating them when absent, then regenerates
		// the schema and WSDL elements for the given kind through ODataParametersHelper. Service
		// bindings take the port type and component from the promoted service; reference bindings
		// take the port type from ODataReferenceBuilder.
		ODataBinding restBinding = (ODataBinding) restOperation.eContainer();
		List<RestParameter> restParameters = new ArrayList<RestParameter>();
		Component component = null;

		PortType portType = null;
		if (restBinding instanceof ODataServiceBinding) {
			portType = BWCompositeHelper.INSTANCE.getPortType(
					(Wsdl11Interface) ((PromotedService) restBinding.eContainer()).getInterface());

			PromotedService promotedService = (PromotedService) restBinding.eContainer();
			ComponentService service = promotedService.getPromotion();
			if (service != null) {
				component = service.getComponent();
			}
		}

		if (restOperation.eContainer() instanceof ODataReferenceBinding) {
			portType = ODataReferenceBuilder.INSTANCE.getPortType(restBinding);
		}
		XSDSchema conceptSchema = null;
		// restParameters lists binding parameters first, then operation parameters. The new
		// mapping is added to the operation before that list is read, so the regenerated WSDL
		// includes it.
		if (restBinding.getParameters() != null && restBinding.getParameters().getParameterMapping().size() > 0) {
			restParameters.addAll(getRestBindingParameters(restBinding.getParameters()));
		}

		Parameters operationParameters = restOperation.getParameters();
		if (operationParameters == null) {
			operationParameters = ODataBindingFactory.eINSTANCE.createParameters();
			restOperation.setParameters(operationParameters);
		}
		if (mapping != null) {
			restOperation.getParameters().getParameterMapping().add(mapping);
		}

		if (restOperation.getParameters() != null && restOperation.getParameters().getParameterMapping().size() > 0) {
			restParameters.addAll(getRestOperationParameters(operationParameters, restOperation.getOperationName()));
		}

		// parametersObj is a detached copy of names and types, with operation mappings before
		// binding mappings, passed to the helper alongside restParameters.
		Parameters parametersObj = ODataBindingFactory.eINSTANCE.createParameters();
		if (restOperation.getParameters() != null && restOperation.getParameters().getParameterMapping() != null) {
			addParameterToParametersElement(parametersObj, restOperation.getParameters());
		}
		if (restBinding.getParameters() != null && restBinding.getParameters().getParameterMapping() != null) {
			addParameterToParametersElement(parametersObj, restBinding.getParameters());
		}

		if (ODataConstants.QUERY_PARAMETER.equals(parameterType)) {
			Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType, ODataConstants.PARAMETERS_PART_NAME,
					restOperation.getOperationName());
			if (parameterPart != null && parameterPart.getElementDeclaration() != null) {
				XSDElementDeclaration parameterElement = parameterPart.getElementDeclaration();
				conceptSchema = parameterElement.getSchema();
			}

			// Fallback chain for the query schema: the existing parameters element's schema, then
			// buildParameterSchema, then the port type's concept schema, then a schema generated
			// for the project and port type. The result is imported into the port type's WSDL only
			// when its namespace is not already imported.
			if (conceptSchema == null) {
				conceptSchema = ODataFormParametersHelper.INSTANCE.buildParameterSchema(restOperation);
				if (conceptSchema == null) {
					conceptSchema = ODataSchemaHelper.INSTANCE.getConceptSchema(portType, true);
					if (conceptSchema == null) {
						IProject project = BWResourceUtil.getProject(restBinding);
						String restResourceName = portType.getQName().getLocalPart();
						conceptSchema = ODataServiceBuilder.INSTANCE.getGeneratedConceptSchema(project,
								restResourceName, component, portType, null/* monitor */);
					}

				}
			}
			if (conceptSchema != null) {
				Definition definition = portType.getEnclosingDefinition();
				if (definition != null
						&& !ODataReferenceBuilder.INSTANCE.importNamespaceExists(definition, conceptSchema)) {
					WSDLBuilder.INSTANCE.updateImports(definition, conceptSchema);
				}
			}
			ODataParametersHelper.INSTANCE.updateOperationParametes(restBinding, restOperation.getOperationName(),
					parametersObj, restParameters, conceptSchema, portType, true /* update WSDL */,true);
		} else if (ODataConstants.HEADER_PARAMETER.equals(parameterType)
				|| ODataConstants.RESPONSE_HEADER_PARAMETER.equals(parameterType)) {
			String operationName = restOperation.getOperationName();

			Part parameterPart = null;
			// The headers part depends on the tab: the input's headers part on tab 1, the output's
			// response headers part on tab 2. The header schema comes from
			// buildHeaderParameterSchema, with the same concept schema fallbacks as for query
			// parameters.
			if (direction == 1) {
				parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType,
						ODataConstants.HTTP_HEADERS_PART_NAME, operationName);
			}
			if (direction == 2) {
				parameterPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType,
						ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME, operationName);
			}

			conceptSchema = ODataParametersHelper.INSTANCE.buildHeaderParameterSchema(restOperation);

			if (conceptSchema == null) {
				conceptSchema = ODataSchemaHelper.INSTANCE.getConceptSchema(portType, true);
				if (conceptSchema == null) {
					IProject project = BWResourceUtil.getProject(restBinding);
					String restResourceName = portType.getQName().getLocalPart();
					conceptSchema = ODataServiceBuilder.INSTANCE.getGeneratedConceptSchema(project, restResourceName,
							component, portType, null/* monitor */);
				}

			}
			if (conceptSchema != null) {
				Definition definition = portType.getEnclosingDefinition();
				if (definition != null
						&& !ODataReferenceBuilder.INSTANCE.importNamespaceExists(definition, conceptSchema)) {
					WSDLBuilder.INSTANCE.updateImports(definition, conceptSchema);
				}
			}

			// Request headers pass the headers part's element directly, so the input headers part
			// must exist; response headers pass null when the output has no such part.
			if (direction == 1) {
				ODataParametersHelper.INSTANCE.updateOperationPartHeadersElement(restBinding,
						parameterPart.getElementDeclaration(), parametersObj, operationName, restParameters,
						conceptSchema, portType);
			}
			if (direction == 2) {
				XSDElementDeclaration parameterElement = null;
				if (parameterPart != null) {
					parameterElement = parameterPart.getElementDeclaration();
				}
				ODataParametersHelper.INSTANCE.updateOperationPartResponseHeadersElement(restBinding, parameterElement,
						parametersObj, operationName, restParameters, conceptSchema, portType);
			}

		}
	}
	
	
	/**
	 * Builds the form parameter area: a label and a table laid out like the parameter table, with
	 * name editing through the cell modifier and add, remove and scroll actions. The area starts
	 * hidden and excluded from layout; doRefresh shows it when a form type is selected.
	 */
	private void createFormDataTable(Composite common, XpdFormToolkit toolkit) {
		commonSimpleData = toolkit.createComposite(common);

		formParameters = toolkit.createLabel(commonSimpleData, "Form Parameters:");
		final GridLayout commonLayout = new GridLayout(1, false);
		commonLayout.horizontalSpacing = 5;
		commonLayout.marginWidth = 0;
		commonLayout.marginLeft = 5;
		commonLayout.marginRight = 5;
		commonSimpleData.setLayout(commonLayout);
		final GridData gdCommon = new GridData(GridData.FILL_BOTH);
		gdCommon.horizontalSpan = 2;
		commonSimpleData.setLayoutData(gdCommon);

		formDataTable = new TableWithButtons(toolkit, commonSimpleData,
				SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		final GridData gridDataSimpleTable = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
		gridDataSimpleTable.widthHint = 100;
		gridDataSimpleTable.heightHint = 200;
		formDataTable.createControl().setLayoutData(gridDataSimpleTable);
		
		final TableViewer viewer = formDataTable.getViewer();
		TableViewerColumn name = new TableViewerColumn(viewer, SWT.NONE);
		name.getColumn().setText("Parameter Name");
		TableViewerColumn type = new TableViewerColumn(viewer, SWT.NONE);
		type.getColumn().setText("Type");
		type.setEditingSupport(new FormParameterSectionTypeEditingSupport(viewer));
		
		TableViewerColumn repeating = new TableViewerColumn(viewer, SWT.NONE);
		repeating.getColumn().setText("Repeating");
		repeating.setEditingSupport(new FormParameterSectionRepeatingEditingSupport(viewer));

		TableViewerColumn required = new TableViewerColumn(viewer, SWT.NONE);
		required.getColumn().setText("Required");
		required.setEditingSupport(new FormParameterSectionRequiredEditingSupport(viewer));		
		
		// this enables name editing contribute prperties to the table model
		viewer.setColumnProperties(new String[] { NAME_COLUMN, "type", "required" });

		// contributing editor

		CellEditor[] editors = new CellEditor[3];
		editors[0] = new TextCellEditor(viewer.getTable());
		

		viewer.setCellEditors(editors);

		// set the cell modifier
		viewer.setCellModifier(new ICellModifier() {

			// Same editability rule as the parameter table: only names, and only for definitions
			// that are not external.
			@Override
			public boolean canModify(Object element, String property) {
				// return whether the cell can be modified
				Object object = getInput();
				RestOperation operation;
				boolean isExternal = false;
				if (object != null && object instanceof RestOperation) {
					operation = (RestOperation) object;
					isExternal = ODataBindingHelper.INSTANCE
							.isODataDefinitionExternal((ODataBinding) operation.eContainer());
				}
				if (!isExternal && property.equals(NAME_COLUMN))
					return true;

				return false;
			}

			@Override
			public Object getValue(Object element, String property) {
				// Retrieve the value for cell modifier

				if (NAME_COLUMN.equals(property))
					return ((ParameterMapping) element).getParameterName();
				return null;
			}

			@Override
			public void modify(final Object element, final String property, final Object value) {
				// update the value only if it was actually modified
				if(formDataTable.getViewer().getTable().getSelection()[0].getText(0).equals(value))
					return;
				
			    // As in the parameter table, element is a TableItem, and an unchanged name returns
			    // before any command.
			    final ParameterMapping parameter = (ParameterMapping) ((TableItem) element).getData();

			    if (NAME_COLUMN.equals(property) && !parameter.getParameterName().equals(value)) {
			    
			    	TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						protected void doExecute() {
							// The operation comes from the mapping's own container chain rather
							// than getInput, so the form mapping must sit in an operation's
							// Parameters, as createAddFormParameterAction places it. A valid,
							// unique name renames the form schema element first, while the mapping
							// still holds its old name, and then the mapping.
							RestOperationImpl restOp = (RestOperationImpl) parameter.eContainer().eContainer();
							 boolean isFormParameterDuplicated =  isFormParameterNameDuplicated(restOp, (String)value, parameter);
							 boolean isFormParameterNameValid = ODataFormParametersHelper.INSTANCE.validateElementName((String) value);
							 if(isFormParameterNameValid) {
							    	
								 if(!isFormParameterDuplicated) {
									 	ODataFormParametersHelper.INSTANCE.setFormParameterElementName(parameter, (String) value);
														changeOperationParameterName(parameter.getParameterName(), (String) value, restOp);
								
								 }
								 	else{
								 		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
										MessageDialog.openInformation(shell, "Parameter names must be unique", "Parameter names must be unique, " +(String)value+" already exist");
								 	}
							 }
							
							 
							 else{
							    	Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
					    			MessageDialog.openInformation(shell, "Form parameter Name is not valid", "Form parameter name must be a valid NCName");
							    }		
								
						}
					});
			    }
			}
		});
		
		TableLayout tl = new TableLayout();
		tl.addColumnData(new ColumnWeightData(40, 200));
		tl.addColumnData(new ColumnWeightData(20, 90));
		tl.addColumnData(new ColumnWeightData(20, 90));
		tl.addColumnData(new ColumnWeightData(20, 90));		
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.getTable().setLayout(tl);
		

		formDataTable.getActionsManager().add(createAddFormParameterAction());
		
		formDataTable.getActionsManager().add(createRemoveFormParameterAction());		
		formDataTable.getActionsManager().add(scrollUpTableFormAction());
		formDataTable.getActionsManager().add(scrollDownTableFormAction());
		formDataTable.getActionsManager().update(true);
		
		viewer.setContentProvider(new FormParameterContentProvider());
		viewer.setLabelProvider(new OperationFormParameterLabelProvider());
		
		// The area is created hidden and excluded from the grid, and the parent is laid out again
		// so it takes no space until a form type is chosen.
		commonSimpleData.setVisible(false);
		((GridData) commonSimpleData.getLayoutData()).exclude = true;
		commonSimpleData.getParent().layout(true, true);
		
	}

	
	/** Required |FALSE set editing support */
	protected class FormParameterSectionRequiredEditingSupport extends ParameterRequiredEditingSupport {

		public FormParameterSectionRequiredEditingSupport(TableViewer viewer) {
			super(viewer);
		}

		/**
		 * Only FORM_DATA_PARAMETER mappings are updated; the required flag goes to the form schema
		 * element through ODataFormParametersHelper, and the table refreshes inside the command.
		 */
		protected void setValue(final Object object, final Object isRequired) {
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				protected void doExecute() {
					
					ParameterMapping parameter = (ParameterMapping) object;
					
					if (parameter.getParameterType().equals(ODataConstants.FORM_DATA_PARAMETER)) {
						ODataFormParametersHelper.INSTANCE.setFormParameterRequiered(parameter, (boolean) isRequired, true);
						viewer.refresh();									

						
					}
				}
			});
		}

	}
	
	/** Parameter type set editing support */
	protected class FormParameterSectionTypeEditingSupport extends FormParameterTypeEditingSupport {

		public FormParameterSectionTypeEditingSupport(TableViewer viewer) {
			super(viewer);
		}

		/**
		 * Null means no choice, and nothing is written. Otherwise the mapping's data type and the
		 * form element's type are both set from the chosen literal in one command.
		 */
		protected void setValue(final Object parameter, final Object type) {
			// Prevent from typing null
			if (type == null) {
				return;
			}

			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				protected void doExecute() {

					ParameterMapping currentParameter = (ParameterMapping) parameter;
					String literalType = ((Type) type).getLiteral();
					ODataParametersHelper.INSTANCE.setParameterDataType(currentParameter, literalType);								
					ODataFormParametersHelper.INSTANCE.setFormParameterElementType(currentParameter,
							((Type) type).getLiteral());
				
					getViewer().refresh();
				}
			});
		}

	}
		
	/** Repeating |isArray set editing support */
	protected class FormParameterSectionRepeatingEditingSupport extends ParameterRequiredEditingSupport {

		public FormParameterSectionRepeatingEditingSupport(TableViewer viewer) {
			super(viewer);
		}

		/**
		 * Here the value named isRequired is the repeating flag. It is stored in the mapping's
		 * array attribute and in the form element, and getValue below reads it back from the form
		 * element.
		 */
		protected void setValue(final Object object, final Object isRequired) {
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				protected void doExecute() {
					ParameterMapping parameter = (ParameterMapping) object;
					if ((boolean) (isRequired)) {
						parameter.setArray(true);
					} else {
						parameter.setArray(false);
					}
					ODataFormParametersHelper.INSTANCE.setFormParameterRepeating(parameter, (boolean) isRequired, true);
					viewer.refresh();
				}
			});
		}

		protected Object getValue(Object element) {
			ParameterMapping parameter = (ParameterMapping) element;
			return ODataFormParametersHelper.INSTANCE.isFormParameterRepeating(parameter);
		}
	}

	
	/** Add Form Parameter */
	protected ViewerAction createAddFormParameterAction() {
		return new ViewerAction(formDataTable.getViewer(), "Add Form Parameter",
				PluginActivator.ICON.SWAGGER_PARAMETER_PATH.getImageDescriptor()) {

			public String getToolTipText() {
				return "Add Form Parameter";
			}

			// The action is disabled, and the section refreshed, before the command, so further
			// clicks cannot add parameters while this one is built. The command adds a string,
			// not-required form mapping named form1, form2 and so on, creating the operation's
			// Parameters if needed. It then creates and saves the mapping's schema element. A
			// background thread then waits for workspace builds and re-enables the action.
			public void run() {
				setEnabled(false);
				doRefresh();
				TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					protected void doExecute() {
						RestOperation operation = (RestOperation) getInput();
						ParameterMapping mapping = ODataBindingFactory.eINSTANCE.createParameterMapping();
						String parameterName = getParameterName(ODataConstants.FORM_DATA_PARAMETER, operation);
						mapping.setParameterName(parameterName);
						mapping.setParameterType(ODataConstants.FORM_DATA_PARAMETER);
						mapping.setDataType("string");

						Parameters parameters = operation.getParameters();
						if (parameters == null) {
							parameters = ODataBindingFactory.eINSTANCE.createParameters();
							operation.setParameters(parameters);
						}
						operation.getParameters().getParameterMapping().add(mapping);
						mapping.setRequired(false);
						try {
							XSDElementDeclaration parameterElement = ODataFormParametersHelper.INSTANCE.createFormParameterElement(mapping);
											
							ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
						
						} catch (CoreException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						
					}
				});	
				waitForBuildAndEnableActionAsynchronusly();
				
			}

			// re-enables the action and refreshes once the workspace build is done
			private void waitForBuildAndEnableActionAsynchronusly() {
				// waitForBuildsToFinish blocks, so it runs on its own thread. asyncExec then
				// returns to the display thread, where SWT allows the action and widgets to be
				// updated.
				new Thread(new Runnable() {
					@Override
					public void run() {
						waitForBuild();
						Display.getDefault().asyncExec(new Runnable() {
							@Override
							public void run() {
								setEnabled(true);
								doRefresh();
							}
						});
					}
				}).start();
			}

			// An interruption ends the wait early, and the action is still re-enabled.
			private void waitForBuild() {
				try {
					BuildSynchronizerUtil.waitForBuildsToFinish(new NullProgressMonitor());
				} catch (InterruptedException e) {}
			}
		};
	}

	/** Remove Parameter action */
	protected ViewerAction createRemoveFormParameterAction() {
		return new ViewerAction(formDataTable.getViewer(), "Remove Parameter",
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {

			public String getToolTipText() {
				return "Remove Parameter";
			}

			// Removes the selected form parameter: its schema element first, then the first
			// operation mapping with the same trimmed name, breaking right after the removal. The
			// refresh follows the command.
			public void run() {
				TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					protected void doExecute() {

						RestOperation operation = (RestOperation) getInput();
						StructuredSelection selection = (StructuredSelection) formDataTable.getViewer().getSelection();
						Object object = selection.getFirstElement();						
						ParameterMapping parameter = (ParameterMapping) object;

						Parameters operationParameters = operation.getParameters();
						ODataFormParametersHelper.INSTANCE.removeFormParameterElement(parameter);
						if (operationParameters != null) {
							List<ParameterMapping> parametersMapping = operationParameters.getParameterMapping();

							for (ParameterMapping parameterMapping : parametersMapping) {
								if (parameterMapping.getParameterName().trim()
										.equals(parameter.getParameterName().trim())) {
									parametersMapping.remove(parameterMapping);
									break;
								}
							}
							operation.setParameters(operationParameters);
						}					
						
					}

				});
				doRefresh();
			}
		};
	}
	
	/**
	 * True when another operation mapping of the same kind already has the name, skipping the
	 * edited mapping by identity, or when any binding parameter of any kind has it. Example:
	 * renaming form1 to q1 is refused when the binding has a query q1, but an operation header
	 * named q1 does not block it.
	 */
	private boolean isFormParameterNameDuplicated(RestOperation operation, String formName, ParameterMapping parameter) {
		Parameters parameters = operation.getParameters();
		String paramType = parameter.getParameterType();
		
		if (parameters != null && parameters.getParameterMapping() != null) {
			List<ParameterMapping> parametersMapping = parameters.getParameterMapping();
			if (parametersMapping.size() > 0) {
				for (ParameterMapping currParameter : parametersMapping) {
					
					if(parameter == currParameter){
						continue;
					}					
					
					String currParamType = currParameter.getParameterType();
					if (currParameter.getParameterName().equals(formName)){
						if (paramType != null && paramType.equals(currParamType) ) {
							return true;
						}
					}				
					
				}
			}
		}
		
		if (operation.eContainer() instanceof ODataBinding) {
			ODataBinding binding = (ODataBinding) operation.eContainer();
			Parameters bindingParameter = binding.getParameters();
			if (bindingParameter != null && bindingParameter.getParameterMapping() != null) {
				List<ParameterMapping> parametersMapping = bindingParameter.getParameterMapping();
				if (parametersMapping.size() > 0) {
					for (ParameterMapping currParameter : parametersMapping) {
						if (currParameter.getParameterName().equals(formName))
							return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/** Scroll up form parameters */
	protected ViewerAction scrollUpTableFormAction() {
		// The scroll actions page the SWT table through scrollUpTable and scrollDownTable; they do
		// not move the selection.
		return new ViewerAction(formDataTable.getViewer(), "Scroll Up",
				PluginActivator.ICON.UP_ARROW.getImageDescriptor()) {

			public String getToolTipText() {
				return "Scroll Up";
			}

			public void run() {

				Table swtFormTable = formDataTable.getViewer().getTable();
				scrollUpTable(swtFormTable);
			}
		};
	}

	/** Scroll down form parameters */
	protected ViewerAction scrollDownTableFormAction() {
		return new ViewerAction(formDataTable.getViewer(), "Scroll Down",
				PluginActivator.ICON.DOWM_ARROW.getImageDescriptor()) {

			public String getToolTipText() {
				return "Scroll Down";
			}

			public void run() {

				Table swtFormTable = formDataTable.getViewer().getTable();
				scrollDownTable(swtFormTable);
			}
		};
	}
		

	/** Scroll up query and header parameters */
	protected ViewerAction scrollUpTableHeaderAction() {
		return new ViewerAction(parameterTable.getViewer(), "Scroll Up",
				PluginActivator.ICON.UP_ARROW.getImageDescriptor()) {

			public String getToolTipText() {
				return "Scroll Up";
			}

			public void run() {

				Table swtFormTable = parameterTable.getViewer().getTable();
				scrollUpTable(swtFormTable);
			}
		};
	}

	/** Scroll down query and header parameters */
	protected ViewerAction scrollDownTableHeaderAction() {
		return new ViewerAction(parameterTable.getViewer(), "Scroll Down",
				PluginActivator.ICON.DOWM_ARROW.getImageDescriptor()) {

			public String getToolTipText() {
				return "Scroll Down";
			}

			public void run() {

				Table swtFormTable = parameterTable.getViewer().getTable();
				scrollDownTable(swtFormTable);
			}
		};
	}
	

	/**
	 * Pages up by the number of rows that fit in the client area. Example: height 200 with item
	 * height 20 gives 10 rows, so top index 25 becomes 15 and top index 4 becomes 0. setTopIndex
	 * is skipped when the index would not change.
	 */
	private void scrollUpTable(Table swtTable) {
		int height = swtTable.getClientArea().height;
		int visibleItemCount = height / swtTable.getItemHeight();
		int topIndex = swtTable.getTopIndex();
		int newTopIndex = Math.max(0, topIndex - visibleItemCount);
		if (topIndex != newTopIndex) {
			swtTable.setTopIndex(newTopIndex);
		}
	}
	
	/**
	 * Pages down by the same row count, capped at the item count: with 10 rows visible, top index
	 * 25 becomes 35, or 30 when the table holds 30 items.
	 */
	private void scrollDownTable(Table swtTable) {
		int tableHeight = swtTable.getClientArea().height;
		int visibleItemCount = tableHeight / swtTable.getItemHeight();
		int topTableIndex = swtTable.getTopIndex();
		int newTopIndex = Math.min(swtTable.getItemCount(), topTableIndex + visibleItemCount);
		if (topTableIndex != newTopIndex) {
			swtTable.setTopIndex(newTopIndex);
		}
	}
	

	/**
	 * Index 0 selects single-element style and index 1 array style; a negative index returns
	 * before any command. The WSDL is rewritten only when the part's current form differs from the
	 * choice, while the style attribute for the tab is written either way. Other indexes change
	 * nothing, but the save and refresh still run.
	 */
	protected void setJsonResponseStyle(final int selectedIndex) {
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
		if (selectedIndex < 0) {
			return;
		}

		RecordingCommand command = new RecordingCommand(editingDomain) {
			protected void doExecute() {
										
				RestOperation operation = getRestOperation();
				Part part = null;
				if (direction == 1) {
					part = ODataUtil.INSTANCE.getInputPart(operation);
				} else if (direction == 2) {
					part = ODataUtil.INSTANCE.getOutputPart(operation);
				}

				if (part != null) {
					XSDElementDeclaration xsdElement = part.getElementDeclaration();
					boolean isArray = ODataServiceHelper.INSTANCE.isXSDElementArray(xsdElement);
					switch (selectedIndex) {
					case 0:
						if (isArray) {
							ODataServiceHelper.INSTANCE.updateWsdl_changeToSingleElement(operation,
									ODataConstants.OPERATION_RESPONSE_STYLE_ELEMENT,
									direction);
						}
						if (direction == 1) {
							operation.setRequestStyle(ODataConstants.OPERATION_RESPONSE_STYLE_ELEMENT);
						} else if (direction == 2) {
							operation.setResponseStyle(ODataConstants.OPERATION_RESPONSE_STYLE_ELEMENT);
						}
	
						break;
					case 1:
						if (!isArray) {
							ODataServiceHelper.INSTANCE.updateWsdl_changeToArray(operation,
									ODataConstants.OPERATION_RESPONSE_STYLE_ARRAY,
									direction);
						}
						if (direction == 1) {
							operation.setRequestStyle(ODataConstants.OPERATION_RESPONSE_STYLE_ARRAY);
						} else if (direction == 2) {
							operation.setResponseStyle(ODataConstants.OPERATION_RESPONSE_STYLE_ARRAY);
	
						}
						break;
					default:
						break;
					}
							
					if(part.eContainer()!=null) {
						EObject eo = part.eContainer();
						if(eo.eContainer() != null && eo.eContainer() instanceof Definition) {
							Definition definition = (Definition) part.eContainer().eContainer();
							saveResources(definition, part);
						}
					}
				}
			}			
		};
		editingDomain.getCommandStack().execute(command);
		doRefresh();

	}
	
	/**
	 * Adds or removes one format in the request list on tab 1 or the response list on tab 2;
	 * adding skips a format already listed. Removing JSON when it is the only entry does nothing.
	 * Removing JSON also clears the matching null-handling flag, and a list left empty gets JSON
	 * back. A null format returns before any command.
	 */
	protected void setRequestFormat(String format, boolean add) {
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
		if (format == null) {
			return;
		}
		final RestOperation operation = getRestOperation();

		RecordingCommand command = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				// add the part
				if (add) {
					if (direction == 1) {
						List<String> request = operation.getClientRequestFormat();
						if (request != null && !request.contains(format)) {
							operation.getClientRequestFormat().add(format);
						}
					} else if (direction == 2) {
						List<String> request = operation.getClientFormat();
						if (request != null && !request.contains(format)) {
							operation.getClientFormat().add(format);
						}
					}
				} else {

					if (direction == 1) {
						List<String> request = operation.getClientRequestFormat();
						if (request != null && request.contains(format)) {
							// this to ensure at least one format
							if (format.equals(ODataSettings.CLIENT_FORMAT_JSON)
									&& operation.getClientRequestFormat().size() == 1) {
								// This return leaves doExecute, so the binding formats below are
								// not moved in that case.
								return;
							}
							operation.getClientRequestFormat().remove(format);
							if (format.equals(ODataSettings.CLIENT_FORMAT_JSON)
									&& operation.isUseNullForEmptyValuesRequest()) {
								operation.setUseNullForEmptyValuesRequest(false);
							}
						}
						if (operation.getClientRequestFormat().isEmpty()) {
							operation.getClientRequestFormat().add(ODataSettings.CLIENT_FORMAT_JSON);
						}
					} else if (direction == 2) {
						List<String> request = operation.getClientFormat();
						if (request != null && request.contains(format)) {
							// this to ensure at least one format
							if (format.equals(ODataSettings.CLIENT_FORMAT_JSON)
									&& operation.getClientFormat().size() == 1) {
								return;
							}
							operation.getClientFormat().remove(format);
							if (format.equals(ODataSettings.CLIENT_FORMAT_JSON)
									&& operation.isUseEmptyValuesForNullResponse()) {
								operation.setUseEmptyValuesForNullResponse(false);
							}
						}
						if (operation.getClientFormat().isEmpty()) {
							operation.getClientFormat().add(ODataSettings.CLIENT_FORMAT_JSON);
						}
					}
				}
				
				// move the binding level formats to the operations
				ODataBinding restBinding = (ODataBinding)operation.eContainer(); 
				// Binding-level formats are then copied into every operation of the binding,
				// skipping the format being changed (compared ignoring case), and the binding list
				// is cleared, so afterwards formats live only on operations. Example: a binding
				// list of JSON and XML, with XML being removed, adds JSON to each operation's list
				// and empties the binding list.
				if (direction == 1) {
					List<String> bindingRequestFormatList = restBinding.getClientRequestFormat();
					for(RestOperation bindingOperation : restBinding.getOperation()){
						for(String bindingFormat : bindingRequestFormatList){
							if(bindingFormat.equalsIgnoreCase(format)){
								continue;
							}
							bindingOperation.getClientRequestFormat().add(bindingFormat);
						}
					}
					if(!restBinding.getClientRequestFormat().isEmpty()){
						restBinding.getClientRequestFormat().clear();
					}
					
				} else if (direction == 2) {
					List<String> bindingResponseFormatList = restBinding.getClientFormat();
					for(RestOperation bindingOperation : restBinding.getOperation()){
						for(String bindingFormat : bindingResponseFormatList){
							if(bindingFormat.equalsIgnoreCase(format)){
								continue;
							}
							bindingOperation.getClientFormat().add(bindingFormat);
						}
					}
					if(!restBinding.getClientFormat().isEmpty()){
						restBinding.getClientFormat().clear();
					}
					
				}
				
			}
			
		};
		editingDomain.getCommandStack().execute(command);
		doRefresh();

	}
	
	/**
	 * Copies a binding-owned query parameter into every operation of its binding. Each operation
	 * without a mapping of that name gets a new query mapping holding only the name, with its
	 * Parameters created if needed. The binding's first mapping with the same trimmed name is then
	 * removed, so callers look up the operation's copy by name. The WSDL is not changed here.
	 */
	private void moveQueryParameterBindingToOperations(ParameterMapping parameter) {
		ParameterMapping mapping = null;
		ODataBinding binding = (ODataBinding) parameter.eContainer().eContainer();
		List<RestOperation> operations = binding.getOperation();
		for (RestOperation restOp : operations) {
			Parameters operationParameters = restOp.getParameters();
			if (operationParameters == null) {
				operationParameters = ODataBindingFactory.eINSTANCE.createParameters();
			}
			restOp.setParameters(operationParameters);
			boolean shouldAddParameter = true;
			for (ParameterMapping pm : operationParameters.getParameterMapping()) {
				if (pm.getParameterName().equals(parameter.getParameterName())) {
					mapping = pm;
					shouldAddParameter = false;
					break;
				}
			}
			if (shouldAddParameter) {
				mapping = ODataBindingFactory.eINSTANCE.createParameterMapping();
				mapping.setParameterName(parameter.getParameterName());
				mapping.setParameterType(ODataConstants.QUERY_PARAMETER);
				operationParameters.getParameterMapping().add(mapping);
			}
		}
		Parameters parameters = binding.getParameters();
		if (parameters != null) {
			List<ParameterMapping> parametersMapping = parameters.getParameterMapping();

			for (ParameterMapping parameterMapping : parametersMapping) {
				if (parameterMapping.getParameterName().trim().equals(parameter.getParameterName().trim())) {
					parametersMapping.remove(parameterMapping);
					break;
				}
			}
			binding.setParameters(parameters);
		}
		return;
	}
	
	/**
	 * Service bindings take the port type from the promoted service's WSDL 1.1 interface and
	 * reference bindings from ODataReferenceBuilder; any other container yields null.
	 */
	private static PortType getPortType(RestOperation restOperation) {
		ODataBinding restBinding = (ODataBinding) restOperation.eContainer();
		PortType portType = null;

		if (restBinding instanceof ODataServiceBinding) {
			portType = BWCompositeHelper.INSTANCE.getPortType(
					(Wsdl11Interface) ((PromotedService) restBinding.eContainer()).getInterface());
		}
		if (restOperation.eContainer() instanceof ODataReferenceBinding) {
			portType = ODataReferenceBuilder.INSTANCE.getPortType(restBinding);
		}
		return portType;
	}
	
	
	/**
	 * Collects binding parameters, with required flags and data types for this operation, then
	 * operation parameters; this is the list recreateParametersPart rebuilds the parameters part
	 * from.
	 */
	private List<RestParameter> getAllParamters(final RestOperation restOperation) {

		List<RestParameter> restParameters = new ArrayList<ODataSettings.RestParameter>();

		ODataBinding restBinding = (ODataBinding) restOperation.eContainer();

		if (restBinding.getParameters() != null && restBinding.getParameters().getParameterMapping().size() > 0) {
			restParameters.addAll(getRestBindingParametersPerOperation(restBinding.getParameters(),
					restOperation.getOperationName()));
		}

		Parameters operationParameters = restOperation.getParameters();

		if (restOperation.getParameters() != null && restOperation.getParameters().getParameterMapping().size() > 0) {
			restParameters.addAll(getRestOperationParametersFor62xProjects(operationParameters,
					restOperation.getOperationName()));
		}

		return restParameters;
	}
		

	/**
	 * Required is read from the WSDL for the operation, then forced true for path parameters. The
	 * data type comes from the query element's type for query parameters and from the parameter
	 * element's type name for the rest; a type that is not found leaves the data type unset.
	 */
	private List<RestParameter> getRestBindingParametersPerOperation(final Parameters parametersObj,
			String operationName) {
		List<RestParameter> restOperationParameters = new ArrayList<ODataSettings.RestParameter>();

		List<ParameterMapping> parametersMapping = parametersObj.getParameterMapping();
		for (ParameterMapping parameterMapping : parametersMapping) {
			RestParameter parameter = new RestParameter();
			parameter.setName(parameterMapping.getParameterName());
			parameter.setType(parameterMapping.getParameterType());
			
			boolean required = ODataParametersHelper.INSTANCE.isParameterOperationElementRequired(parameterMapping,
					operationName);
			parameter.setRequired(required);
			if (ODataConstants.PATH_PARAMETER.equals(parameter.getType())) {
				parameter.setRequired(true);
			}
			
			if (parameterMapping.getParameterType().equals(ODataConstants.QUERY_PARAMETER)) {
				String type = ODataParametersHelper.INSTANCE.getQueryParameterElementName(parameterMapping,
						operationName);
				if (type != null) {
					parameter.setDataType(type);
				}
			} else {
				XSDElementDeclaration parameterElement = ODataParametersHelper.INSTANCE
						.getParameterElement(parameterMapping);
				if (parameterElement != null && parameterElement.getTypeDefinition() != null) {
					String type = parameterElement.getTypeDefinition().getName();
					if (type != null) {
						parameter.setDataType(type);
					}
				}
			}

			parameter.setOperationParameter(false);
			restOperationParameters.add(parameter);
		}
		return restOperationParameters;
	}

	/**
	 * Like getRestOperationParameters, but also sets the data type, looked up with
	 * getQueryParameterElementName for every kind of mapping.
	 */
	private List<RestParameter> getRestOperationParametersFor62xProjects(final Parameters parametersObj,
			String operationName) {
		List<RestParameter> restOperationParameters = new ArrayList<ODataSettings.RestParameter>();

		List<ParameterMapping> parametersMapping = parametersObj.getParameterMapping();
		for (ParameterMapping parameterMapping : parametersMapping) {
			RestParameter parameter = new RestParameter();
			parameter.setName(parameterMapping.getParameterName());
			parameter.setType(parameterMapping.getParameterType());
			parameter.setOperationName(operationName);
			parameter.setOperationParameter(true);
			String type = ODataParametersHelper.INSTANCE.getQueryParameterElementName(parameterMapping, operationName);
			if (type != null) {
				parameter.setDataType(type);
			}
			boolean required = ODataParametersHelper.INSTANCE.isParameterOperationElementRequired(parameterMapping,
					operationName);
			parameter.setRequired(required);
			
			restOperationParameters.add(parameter);
		}
		return restOperationParameters;
	}


	/**
	 * Same lookup order as in toggleResponseWithStatusCodeOnly: 'msg' then 'item' for delete,
	 * 'item' otherwise, then 'message' for opaque-data bindings; the result is null when none
	 * exists.
	 */
	private Part getOutPutPart (RestOperation operation, PortType portType) {

		Part responseBodyPart = null;

		if (operation.getOperationName().equalsIgnoreCase("delete")) {
			responseBodyPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, "msg",
					operation.getOperationName());
			if (responseBodyPart == null) {
				responseBodyPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, ITEM_PART_NAME,
						operation.getOperationName());
			}

		} else {

			responseBodyPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, ITEM_PART_NAME,
					operation.getOperationName());
		}
		if (responseBodyPart == null) {

			ODataBinding binding = (ODataBinding) operation.eContainer();
			if (binding.isOpaqueData()) {
				responseBodyPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, "message",
						operation.getOperationName());
			}

		}


		return responseBodyPart;
	}

	
	/**
	 * Hides the label and the composite holding the radios, excluding both from layout. Both
	 * buttons share that composite, so the second block repeats the first on it.
	 */
	private void hideRequestEntity() {
		if (requestEntityLabel != null) {
			requestEntityLabel.setVisible(false);
			Object layoutData = requestEntityLabel.getLayoutData();
			if (layoutData != null && layoutData instanceof GridData) {
				((GridData) layoutData).exclude = true;
			}
		}

		if (bufferedButton != null) {
			Composite comp = bufferedButton.getParent();
			comp.setVisible(false);
			if (comp.getLayoutData() != null && comp.getLayoutData() instanceof GridData) {
				((GridData) comp.getLayoutData()).exclude = true;
				comp.layout(true, true);
			}
		}
		if (chunkedButton != null) {
			Composite comp = chunkedButton.getParent();
			comp.setVisible(false);
			if (comp.getLayoutData() != null && comp.getLayoutData() instanceof GridData) {
				((GridData) comp.getLayoutData()).exclude = true;
				comp.layout(true, true);
			}
		}		
	}

	/**
	 * Stores the chosen value in one command and refreshes, unless the stored value already equals
	 * it. A null stored value always leads to a write, so the first click on Chunked stores it
	 * explicitly even though null already displays as chunked.
	 */
	protected void setRequestEntityProcessing(String entityType) {
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
		final RestOperation operation = getRestOperation();

		String actualEntityProcessiong = operation.getRequestEntityProcessing();
		final String entityType1 = entityType;
		if (actualEntityProcessiong != null) {
			if (actualEntityProcessiong.equals(entityType1)) {
				// No change
				return;
			}
		}

		RecordingCommand command = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				operation.setRequestEntityProcessing(entityType1);
			}
		};

		editingDomain.getCommandStack().execute(command);
		doRefresh();

	}
	
	/**
	 * The request tab gets the label 'Use Null for Empty values' with an unlabelled checkbox; the
	 * response tab gets one labelled checkbox. Each listener writes its flag through a command
	 * unless a refresh is running, and doRefresh enables each box only when its format list holds
	 * 'json'.
	 */
	private void createUseForEmptyButtons( XpdFormToolkit toolkit, Composite common) {
		Composite formatComposite = toolkit.createComposite(common);// composite holding the check buttons
		GridLayout formatLayout = new GridLayout(2, false);
		formatComposite.setLayout(formatLayout);
		GridData formatGridData = new GridData(GridData.FILL_HORIZONTAL);
		formatComposite.setLayoutData(formatGridData);
		
		formatLayout.marginWidth = 0;		
		formatLayout.marginLeft = 0;
		formatLayout.marginRight = 5;	
		formatGridData.horizontalSpan = 2;	
		
		if(direction==1) {
			useEmptyForNullLabel = toolkit.createLabel(formatComposite,
					"Use Null for Empty values");
			
		}
		
		if(direction==1) {
			useEmptyForNullRequest = toolkit.createButton(formatComposite, "", SWT.CHECK);
		
			useEmptyForNullRequest.addSelectionListener(new SelectionListener() {
				

				public void widgetSelected(SelectionEvent e) {
					if (isRefreshing) {
						return;
					}
					
					boolean isSelected = useEmptyForNullRequest.getSelection();
					 setUseNullForEmptyValuesRequest(isSelected);

				}

				public void widgetDefaultSelected(SelectionEvent e) {

				}
			});
		}
		
		else if(direction==2) {// Use Empty Values for Null
			useEmptyForNullResponse = toolkit.createButton(formatComposite,
					"Use Empty Values for Null", SWT.CHECK);

			useEmptyForNullResponse.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					if (isRefreshing) {
						return;
					}
					boolean isSelected = useEmptyForNullResponse.getSelection();
					setUseEmptyValuesForNullResponse(isSelected);

				}

				public void widgetDefaultSelected(SelectionEvent e) {

				}
			});
		}
	}
	
	/**
	 * Stores the request flag in one command and refreshes; without an input operation nothing
	 * happens.
	 */
	private void setUseNullForEmptyValuesRequest(final boolean isUseNullForEmptyValuesRequest) {
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
		final RestOperation operation = getRestOperation();
		if(operation != null) {
			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() {
					operation.setUseNullForEmptyValuesRequest(isUseNullForEmptyValuesRequest);
				}
			};

			editingDomain.getCommandStack().execute(command);
			doRefresh();
		}
	}
	
	/**
	 * Stores the response flag the same way, in one command followed by a refresh, and does
	 * nothing without an input operation.
	 */
	private void setUseEmptyValuesForNullResponse(final boolean isUseEmptyValuesForNullRespons) {
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
		final RestOperation operation = getRestOperation();
		if(operation != null) {
			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() {
					operation.setUseEmptyValuesForNullResponse(isUseEmptyValuesForNullRespons);
				}
			};

			editingDomain.getCommandStack().execute(command);
			doRefresh();
		}
	}
	
}
