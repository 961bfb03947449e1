/*
 * Shows a modal checklist of an OData entity type's structural and navigation properties so the
 * user can pick which ones one action's input or output uses. createContents builds the shell,
 * fills the table from OlingoODataClientAPIUtility metadata and pre-checks rows from a shared map
 * keyed by entity, I/O type and the parameter chosen in a combo box. If that key has no entries
 * yet, the private initialize methods seed it from the activity's stored ActionNode tree. The OK
 * handler writes the checked rows back under the same key and records the key in the map's
 * "modifiedList" entry, then closes the shell.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.apache.olingo.commons.api.edm.provider.CsdlNavigationProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlProperty;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ActionAttributeSelectionDialog {

	/**
	 * Created by createContents and null before it runs, which is why open checks it before
	 * disposing on failure.
	 */
	protected Shell schemaCustomizationDialog;
	protected Shell parent;
	public Table inputAttributesTable;
	public Table outputAttributesTable;

	private CheckboxTableViewer outputAttributesTableViewer;
	private CheckboxTableViewer inputAttributesTableViewer;
	private CheckboxTableViewer attributesTableViewer;

	private TableColumn tablelcolumnOutputAttributes;
	private TableColumn tablelcolumnInputAttributes;

	private TableViewerColumn outputAttributesTableViewerColumn_1;
	private TableViewerColumn inputAttributesTableViewerColumn_1;

	private CustomizeAttributesUtil customizeAttributesUtil;

	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject;
	public Button inputSelectAllButton;
	public Button inputDeselectAllButton;
	public Button outputSelectAllButton;
	public Button outputDeselectAllButton;
	public Button OkButton;
	public Button CancelButton;
	Button refreshButton;
	private Text selectField;
	/**
	 * Only read in createContents: combined with a QueryEntity input, it picks the refresh adapter
	 * variant that also receives selectField and this flag.
	 */
	private boolean isForExpand;
	/**
	 * Shared with the caller: each key is entity + "$" + ioType + "$$" + parameter and maps to the
	 * chosen CsdlProperty or CsdlNavigationProperty objects, while the extra key "modifiedList"
	 * holds the keys that OK has written.
	 */
	private Map<String, List<Object>> entityAttributesMap;
	private String selectedCRMEntity;
	/**
	 * Compared without case for the header, the seeding and the key, but the read-only filtering
	 * in createContents runs only when it equals "INPUT" exactly.
	 */
	private String ioType;
	/**
	 * The first element of its selection, turned into text, becomes the parameter part of every
	 * map key.
	 */
	private ComboViewer parametersComboBox;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;

	/**
	 * Leaves entityAttributesMap, selectedCRMEntity, ioType and parametersComboBox null, and
	 * createContents reads all four of them.
	 */
	public ActionAttributeSelectionDialog(Shell parentShell, CustomizeAttributesUtil customizeAttributesUtil,
			AbstractBWTransactionalSection abstractBWTransactionalSection) {
		this.parent = parentShell;
		this.customizeAttributesUtil = customizeAttributesUtil;
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
	}

	/**
	 * Sets every field that createContents reads, so open works with this constructor; the map
	 * passed in is changed in place when OK is pressed.
	 */
	public ActionAttributeSelectionDialog(Shell schemaCustomizationDialog,
			AbstractBWTransactionalSection abstractBWTransactionalSection,
			Map<String, List<Object>> entityAttributesMap, String selectedCRMEntity, String ioType,
			ComboViewer parametersComboBox) {
		this.parent = schemaCustomizationDialog;
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.entityAttributesMap = entityAttributesMap;
		this.selectedCRMEntity = selectedCRMEntity;
		this.ioType = ioType;
		this.abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
		this.parametersComboBox = parametersComboBox;
	}

	/**
	 * Leaves abstractDynamicsCRMRestObject unset as well as the map, entity, I/O type and combo
	 * fields.
	 */
	public ActionAttributeSelectionDialog(Shell parentShell,
			AbstractBWTransactionalSection transactionalDomain) {
		this.parent = parentShell;
		this.abstractBWTransactionalSection = transactionalDomain;
	}

	public ActionAttributeSelectionDialog() {

	}

	public static void main(String[] args) {
		try {
			ActionAttributeSelectionDialog window = new ActionAttributeSelectionDialog();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exceptions from createContents are printed and shown to the user, and the shell is then
	 * disposed without opening. Otherwise the shell is opened and laid out.
	 */
	public void open() {
		try {
			createContents();
		} catch (Exception e) {
			e.printStackTrace();
			if (schemaCustomizationDialog != null) {
				schemaCustomizationDialog.dispose();
			}
			// The parent shell is used for the error box because the dialog shell may already be
			// disposed at this point.
			MessageDialog.openError(parent, "Attributes Selection Dialog", e.getMessage() != null ? e.getMessage() : e.toString());
			return;
		}

		schemaCustomizationDialog.open();
		schemaCustomizationDialog.layout();
	}

	/**
	 * Builds the widgets, fills the table from the entity metadata, seeds and applies the checked
	 * state, then sizes the shell by the activity type; any exception thrown here reaches open,
	 * which reports it.
	 */
	protected void createContents() throws Exception {

		schemaCustomizationDialog = new Shell(parent, SWT.TITLE | SWT.APPLICATION_MODAL);
		schemaCustomizationDialog.setEnabled(true);
		schemaCustomizationDialog.setTouchEnabled(true);
		schemaCustomizationDialog.setImage(null);
		schemaCustomizationDialog.setSize(1300, 800);
		schemaCustomizationDialog.setText("Attributes Selection Dialog");
		// Read after setSize, so it holds the 1300 x 800 size that the resizing at the end of this
		// method halves.
		Rectangle schemaCustomizationDialogBounds = schemaCustomizationDialog.getBounds();

		Rectangle inputAttributesTableBounds = new Rectangle(10, 10, 400, 600);
		Rectangle inputSelectAllButtonBounds = new Rectangle(400, 328, 100, 25);
		Rectangle inputDeselectAllButtonBounds = new Rectangle(505, 328, 100, 25);

		// These hold the same values as the input button rectangles, so both button groups share
		// the positions x 400 and x 505 at y 328.
		Rectangle outputSelectAllButtonBounds = new Rectangle(400, 328, 100, 25);
		Rectangle outputDeselectAllButtonBounds = new Rectangle(505, 328, 100, 25);

		Rectangle OkButtonBounds = new Rectangle(449, 359, 100, 25);
		Rectangle CancelButtonButtonBounds = new Rectangle(530, 359, 100, 25);

		// This single checklist serves both input and output; only its header text changes with
		// ioType.
		inputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog,
				SWT.BORDER | SWT.FULL_SELECTION);
		inputAttributesTable = inputAttributesTableViewer.getTable();
		inputAttributesTable.setBounds(inputAttributesTableBounds);
		inputAttributesTable.setLinesVisible(true);
		inputAttributesTable.setHeaderVisible(true);

		this.inputAttributesTableViewerColumn_1 = new TableViewerColumn(inputAttributesTableViewer, SWT.NONE);
		this.tablelcolumnInputAttributes = inputAttributesTableViewerColumn_1.getColumn();
		this.tablelcolumnInputAttributes.setAlignment(SWT.RIGHT);
		this.tablelcolumnInputAttributes.setResizable(false);
		this.tablelcolumnInputAttributes.setWidth(600);
		// The header is "Input Attributes" for any case of "input" and "Output Attributes" for
		// every other value.
		this.tablelcolumnInputAttributes.setText(ioType.equalsIgnoreCase("input") ? "Input Attributes" : "Output Attributes");
		
			// The first click sorts by name ascending and each later click flips the direction,
			// because asc is toggled after the comparator is set.
			inputAttributesTable.getColumn(0).addSelectionListener(new SelectionAdapter() {
			boolean asc = true;
			public void widgetSelected(SelectionEvent e) {
				inputAttributesTableViewer.setComparator(
						(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC));
				asc = !asc;
			}
		});

		// The select and deselect buttons check or uncheck every row in one call and change
		// nothing in the map until OK is pressed.
		inputSelectAllButton = new Button(schemaCustomizationDialog, SWT.TOGGLE);
		inputSelectAllButton.setBounds(inputSelectAllButtonBounds);
		inputSelectAllButton.setText("Select All");
		inputSelectAllButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				inputAttributesTableViewer.setAllChecked(true);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		inputDeselectAllButton = new Button(schemaCustomizationDialog, SWT.TOGGLE);
		inputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
		inputDeselectAllButton.setText("Deselect All");
		inputDeselectAllButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				inputAttributesTableViewer.setAllChecked(false);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		outputSelectAllButton = new Button(schemaCustomizationDialog, SWT.TOGGLE);
		outputSelectAllButton.setBounds(outputSelectAllButtonBounds);
		outputSelectAllButton.setText("Select All");
		outputSelectAllButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				outputAttributesTableViewer.setAllChecked(true);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		outputDeselectAllButton = new Button(schemaCustomizationDialog, SWT.TOGGLE);
		outputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);
		outputDeselectAllButton.setText("Deselect All");
		outputDeselectAllButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				outputAttributesTableViewer.setAllChecked(false);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		OkButton = new Button(schemaCustomizationDialog, SWT.NONE);
		OkButton.setBounds(OkButtonBounds);
		OkButton.setText("OK");
		OkButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// When no row is checked, the map is left as it was, so an earlier selection for
				// this key survives and the shell just closes.
				Object[] selectedCRMEntityInputMetadataArray = inputAttributesTableViewer.getCheckedElements();
				if ((selectedCRMEntityInputMetadataArray != null && selectedCRMEntityInputMetadataArray.length > 0)) {
					List<Object> attrList = null;
					List<Object> entityList = null;

					String parameter = null;
					// The parameter is found the same way as in createContents, so the key written
					// here matches the one used to pre-check rows; with no combo selection it
					// becomes the text "null", giving for example "account$INPUT$$null".
					if (parametersComboBox.getSelection() != null && ((IStructuredSelection) parametersComboBox.getSelection()).getFirstElement() != null) {
						parameter = ((IStructuredSelection) parametersComboBox.getSelection()).getFirstElement().toString();
					}
					
					// A missing key gets a new list, and an existing list is cleared and reused,
					// so the caller's map keeps the same list object while its contents become
					// exactly the checked rows.
					if (entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter) == null) {
						String entParameter = selectedCRMEntity + "$" + ioType + "$$" + parameter;
						attrList = new ArrayList<Object>();
						entityAttributesMap.put(entParameter, attrList);
						// The key is added to "modifiedList" at most once, because of the contains
						// check, and the list itself is created on the first write.
						if (entityAttributesMap.get("modifiedList") != null) {
							if (!entityAttributesMap.get("modifiedList").contains(entParameter))
								entityAttributesMap.get("modifiedList").add(entParameter);
						} else {
							entityList = new ArrayList<Object>();
							entityList.add(selectedCRMEntity + "$" + ioType + "$$" + parameter);
							entityAttributesMap.put("modifiedList", entityList);
						}
					} else if (entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter) != null) {
						entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter).clear(); 
						String entParameter = selectedCRMEntity + "$" + ioType + "$$" + parameter;
						if (entityAttributesMap.get("modifiedList") != null) {
							if (!entityAttributesMap.get("modifiedList").contains(entParameter))
								entityAttributesMap.get("modifiedList").add(entParameter);
						} else {
							entityList = new ArrayList<Object>();
							entityList.add(selectedCRMEntity + "$" + ioType + "$$" + parameter);
							entityAttributesMap.put("modifiedList", entityList);
						}
					}

					// The checked elements are the same objects given to setInput, so the saved
					// list can later be passed back to setCheckedElements.
					for (Object selectedCRMEntityInputMetadata : selectedCRMEntityInputMetadataArray) {

						entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter).add(selectedCRMEntityInputMetadata);
					}
				}
				
				schemaCustomizationDialog.close();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		CancelButton = new Button(schemaCustomizationDialog, SWT.NONE);
		CancelButton.setBounds(CancelButtonButtonBounds);
		CancelButton.setText("Cancel");
		CancelButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				schemaCustomizationDialog.close();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		refreshButton = new Button(schemaCustomizationDialog, SWT.NONE);
		refreshButton.setBounds(10, 359, 75, 25);
		refreshButton.setText("Refresh");

		// The expand variant gets the text field and the flag as well; every other case uses the
		// three-argument adapter.
		if (isForExpand && abstractDynamicsCRMRestObject instanceof QueryEntity) {
			refreshButton.addSelectionListener(new BuildSchemaAdapter(parent, abstractBWTransactionalSection,
					schemaCustomizationDialog, selectField, isForExpand));
		} else {
			refreshButton.addSelectionListener(
					new BuildSchemaAdapter(parent, abstractBWTransactionalSection, schemaCustomizationDialog));
		}

		// The content provider accepts a List, which is what setInput receives below.
		inputAttributesTableViewer.setContentProvider(new ContentProvider());
		inputAttributesTableViewer.setLabelProvider(new TableLabelProvider());

		List<CsdlProperty> props = null;
		List<CsdlNavigationProperty> navProps = null;
		List<Object> allProps = new ArrayList<Object>();
		// The entity type is looked up by selectedCRMEntity, so that name must match a type in the
		// loaded metadata.
		CsdlEntityType entityObj = OlingoODataClientAPIUtility.getEntityByTypeName(selectedCRMEntity); 
		props  = OlingoODataClientAPIUtility.getAllProperties(entityObj);	
		// For input, read-only properties are removed, and so are names shaped like
		// "_owner_value", which start with "_" and end with "_value"; Iterator.remove allows the
		// removal during the walk without a ConcurrentModificationException.
		if (ioType != null && ioType.equals("INPUT") && !props.isEmpty()) {
			Iterator<CsdlProperty> propsIterator  = props.iterator();
			while(propsIterator.hasNext()) {
			    CsdlProperty property = propsIterator.next();
			    boolean isCsdlPropReadOnly = OlingoODataClientAPIUtility.validatePropReadAnnotation(property, null);
			    if(isCsdlPropReadOnly) {
			    	propsIterator.remove();
			    }
			    if(!isCsdlPropReadOnly) {
			    	String nameValue = property.getName().trim();
			        if(nameValue.startsWith("_") && nameValue.endsWith("_value")){
			            propsIterator.remove();
			        }
			    }
			}
		}
		navProps  = OlingoODataClientAPIUtility.getAllNavigationProperties(entityObj);
		// Navigation properties are filtered only by the read-only check, and never by name.
		if (ioType != null && ioType.equals("INPUT") && !navProps.isEmpty()) {
			Iterator<CsdlNavigationProperty> navPropsIterator  = navProps.iterator();
			while(navPropsIterator.hasNext()) {
				CsdlNavigationProperty navPropty = navPropsIterator.next();
			    boolean isCsdlNavPropReadOnly = OlingoODataClientAPIUtility.validatePropReadAnnotation(null, navPropty);
			    if(isCsdlNavPropReadOnly) {
			    	navPropsIterator.remove();
			    }
			}
		}
		// Structural properties come first and navigation properties after them, which sets the
		// row order until a header click sorts by name.
		allProps.addAll(props);
		allProps.addAll(navProps);
		
		// The input must be set before setCheckedElements below, since only rows already in the
		// viewer can be checked.
		inputAttributesTableViewer.setInput(allProps);

		String parameter = null;
		if (parametersComboBox.getSelection() != null && ((IStructuredSelection) parametersComboBox.getSelection()).getFirstElement() != null) {
			parameter = ((IStructuredSelection) parametersComboBox.getSelection()).getFirstElement().toString();
		}
	
		// Seeding from the saved activity happens only when the key has no list or an empty one,
		// so choices from an earlier OK in the same map take precedence.
		if (entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter) == null
				|| entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter).isEmpty()) {
			ActionEntity activity = (ActionEntity) abstractBWTransactionalSection.getInput();
			ActionNode root = null;

			// The root node is the value of the first entry in the input request map or the output
			// response map; an empty map leaves the key unseeded and the table unchecked.
			if (ioType.equalsIgnoreCase("input") && !activity.getActionInputRequestMap().isEmpty()) {
				root = (ActionNode) ((Map.Entry) activity.getActionInputRequestMap().get(0)).getValue();
				this.initializeIOCacheEntityAttrMap(props, navProps, parameter, activity, root);
			}
			if (ioType.equalsIgnoreCase("output") && !activity.getActionOutputResponseMap().isEmpty()) {
				root = (ActionNode) ((Map.Entry) activity.getActionOutputResponseMap().get(0)).getValue();
				this.initializeIOCacheEntityAttrMap(props, navProps, parameter, activity, root);
			
			}
		}

		// Rows are pre-checked from whatever list the key now holds, whether it came from an
		// earlier OK or from the seeding above.
		if (entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter) != null && !entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter).isEmpty()) {
			inputAttributesTableViewer.setCheckedElements(entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter).toArray());
		}

		if (isForExpand && abstractDynamicsCRMRestObject instanceof QueryEntity) {
			QueryEntity queryEntity = (QueryEntity) abstractDynamicsCRMRestObject;
			queryEntity.getAssociatedEntity();
			queryEntity.getAssociatedEntitymetadatamap();

		}

		else {

			abstractDynamicsCRMRestObject.getDynamicscrmRestEntityOption();
			abstractDynamicsCRMRestObject.getEntitymetadatamap();

		}

		// Every activity type listed here shrinks the shell to half its width plus 5 (1300 / 2 + 5
		// = 655) and keeps the 800 height, then moves OK to x 400 and Cancel to x 505 at y 359.
		if (abstractDynamicsCRMRestObject instanceof CreateEntity) {
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width / 2 + 5,
					schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width,
					OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y,
					CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
		} else if (abstractDynamicsCRMRestObject instanceof DeleteEntity) {
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width / 2 + 5,
					schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width,
					OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y,
					CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
		} else if (abstractDynamicsCRMRestObject instanceof UpdateEntity) {
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width / 2 + 5,
					schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width,
					OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y,
					CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
		} else if (abstractDynamicsCRMRestObject instanceof RetrieveEntity) {

			// Retrieve, function, event-source and query activities also use half of the width
			// plus 5, so the table and the buttons fit.
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width / 2 + 5,
					schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width,
					OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y,
					CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
			inputAttributesTable.setBounds(inputAttributesTableBounds);
			// Since the input and output rectangles are equal, these swaps leave every select and
			// deselect button at x 400 or x 505, y 328.
			outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);
		} else if (abstractDynamicsCRMRestObject instanceof FunctionEntity) {

			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width / 2 + 5,
					schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width,
					OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y,
					CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
			inputAttributesTable.setBounds(inputAttributesTableBounds);
			outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);
		} else if (abstractDynamicsCRMRestObject instanceof EntityEventSource) {
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width / 2 + 5,
					schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width,
					OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y,
					CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
			inputAttributesTable.setBounds(inputAttributesTableBounds);
			outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);
		} else if (abstractDynamicsCRMRestObject instanceof QueryEntity) {
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width / 2 + 5,
					schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width,
					OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y,
					CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
			inputAttributesTable.setBounds(inputAttributesTableBounds);
			outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);
		}
	}

	/**
	 * Walks the saved ActionNode tree and passes each node that may name an attribute to
	 * initializeCacheEntityAttrMap; a null root leaves the map untouched.
	 */
	private void initializeIOCacheEntityAttrMap(List<CsdlProperty> props, List<CsdlNavigationProperty> navProps, String parameter, ActionEntity activity, ActionNode root) {
		if (root == null) {
			return;
		} else if (ioType.equalsIgnoreCase("input")
				|| (ioType.equalsIgnoreCase("output") && root.isCollection())) {
			Iterator<ActionNode> childEntityAttrsIter;
			Iterator<ActionNode> childIter = root.getChildren().iterator();

			ActionNode childEntityNode;
			ActionNode childNode;
			while (childIter.hasNext()) {
				childEntityNode = childIter.next(); 
				// For input, a collection child whose type contains "crmbaseentity" is opened, and
				// only its children named exactly selectedCRMEntity give up their own children as
				// attribute nodes.
				if (ioType.equalsIgnoreCase("input") 
						&& childEntityNode.isCollection() 
						&& childEntityNode.getType().contains("crmbaseentity")) {
					childEntityAttrsIter = childEntityNode.getChildren().iterator();
					while (childEntityAttrsIter.hasNext()) {
						childNode = childEntityAttrsIter.next();
						if (childNode.getName().equals(selectedCRMEntity)) {
							Iterator<ActionNode> subChildEntityAttrsIter;
							ActionNode subChildAttrNode;
							subChildEntityAttrsIter = childNode.getChildren().iterator();
							 while (subChildEntityAttrsIter.hasNext()) {
								 subChildAttrNode = subChildEntityAttrsIter.next();
								this.initializeCacheEntityAttrMap(props, navProps, parameter, subChildAttrNode);
							}
						}
					}
				} else {
					// Any other child of an input root, or any child of a collection output root,
					// contributes its own children, and children with no children of their own are
					// skipped.
					if (childEntityNode.getChildren() != null && childEntityNode.getChildren().size() > 0) {
						ActionNode childEntityAttributesNode;
						childEntityAttrsIter = childEntityNode.getChildren().iterator();
						while (childEntityAttrsIter.hasNext( )) {
							childEntityAttributesNode = childEntityAttrsIter.next(); 
							this.initializeCacheEntityAttrMap(props, navProps, parameter, childEntityAttributesNode);
						}
					}
				}
			}

		} else {
			// A non-collection output root is flat, so its direct children are the attribute
			// nodes.
			Iterator<ActionNode> childEntityAttrsIter;
			ActionNode childNode;

			childEntityAttrsIter = root.getChildren().iterator();
			while (childEntityAttrsIter.hasNext()) {
				childNode = childEntityAttrsIter.next();
				this.initializeCacheEntityAttrMap(props, navProps, parameter, childNode);
			}
		}
	}
	
	/**
	 * Matches one node against the filtered property lists by exact name and appends the match to
	 * the list under the current key, creating that list if it is missing.
	 */
	private void initializeCacheEntityAttrMap(List<CsdlProperty> props, List<CsdlNavigationProperty> navProps, String parameter, ActionNode childNode) {
		if (entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter) == null) {
			List<Object> attrList = new ArrayList<Object>();
			// Structural properties are searched first, so a name found there is never looked up
			// among the navigation properties; a name found in neither adds nothing, but the empty
			// list is still stored.
			Optional<CsdlProperty> prop = props.stream().filter(e -> e.getName().equals(childNode.getName())).findFirst();
			if (prop.isPresent()) {
				attrList.add(prop.get());
			} else {
				Optional<CsdlNavigationProperty> navProp = navProps.stream().filter(e -> e.getName().equals(childNode.getName())).findFirst();
				if(navProp.isPresent()) { 
					attrList.add(navProp.get());
				}   		
			}
			// The stored objects come from the same lists that filled the table, so read-only
			// properties removed for input can never be pre-checked.
			entityAttributesMap.put(selectedCRMEntity + "$" + ioType + "$$" + parameter,  attrList);
			
		} else if (entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter) != null) {
			Optional<CsdlProperty> prop = props.stream().filter(e -> e.getName().equals(childNode.getName())).findFirst();
			if (prop.isPresent()) {
				entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter).add(prop.get());
			} else {
				Optional<CsdlNavigationProperty> navProp = navProps.stream().filter(e -> e.getName().equals(childNode.getName())).findFirst();
				if(navProp.isPresent()) { 
					entityAttributesMap.get(selectedCRMEntity + "$" + ioType + "$$" + parameter).add(navProp.get());
				}   
			}
		}
	}
	/**
	 * Returns the rows for the checklist; a Map gives its values, a List gives its elements, and
	 * any other input gives no rows.
	 */
	class ContentProvider implements IStructuredContentProvider {
		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@Override
		public Object[] getElements(Object element) {

			if (element instanceof Map) {
				return ((Map) element).values().toArray();
			} else if (element instanceof List) {
				return ((List) element).toArray();
			} else {
				return new Object[0];
			}
		}
	}

	/**
	 * Only column 0 has text: the property or navigation property name, or the logic name for
	 * CRMEntityAttributesMetadata.
	 */
	class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public String getColumnText(Object element, int columnIndex) {

			// The check for CsdlNavigationProperty comes before CsdlProperty, so each element type
			// reaches its own branch.
			if (element instanceof CRMEntityAttributesMetadata) {

				CRMEntityAttributesMetadata cRMEntityAttributesMetadata = (CRMEntityAttributesMetadata) element;

				if (columnIndex == 0) {
					return cRMEntityAttributesMetadata.getLogicName();
				}
			} else if (element instanceof CsdlNavigationProperty) {
				CsdlNavigationProperty navProp = (CsdlNavigationProperty) element;
				if (columnIndex == 0) {
					return navProp.getName();
				}
			} else if (element instanceof CsdlProperty) {
				CsdlProperty prop = (CsdlProperty) element;
				if (columnIndex == 0) {
					return prop.getName();
				}
			}
			// A null result comes back for unknown element types and for any column other than 0.
			return null;
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	}
}
