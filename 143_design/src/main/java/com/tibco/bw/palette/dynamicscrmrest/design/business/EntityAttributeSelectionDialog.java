/*
 * Builds a modal SWT window with two checkbox tables, one for optional input attributes and one
 * for optional output attributes, filled from the maps held by customizeAttributesUtil. Callers
 * use one of the argument constructors and then call open(), which builds the widgets through
 * createContents(). Rows are pre-checked from the activity's stored metadata map. On OK, the
 * checked attributes are flagged, and one EMF recording command clears and refills either the
 * entity metadata map or, when expanding a QueryEntity, the associated-entity map. It can also
 * write a comma-separated list of output attribute names into the supplied Text.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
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
import java.util.Set;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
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

public class EntityAttributeSelectionDialog {

	/**
	 * Created by createContents(), so it is null until open() runs; every listener below closes
	 * this shell.
	 */
	protected Shell schemaCustomizationDialog;
	protected Shell parent;

	public Table inputAttributesTable;
	public Table outputAttributesTable;
	/**
	 * The viewers own the checked state that the OK listener reads back; the public tables are
	 * only their underlying widgets.
	 */
	private CheckboxTableViewer outputAttributesTableViewer;
	private CheckboxTableViewer inputAttributesTableViewer;
	private TableColumn tablelcolumnOutputAttributes;
	private TableColumn tablelcolumnInputAttributes;
	private TableViewerColumn outputAttributesTableViewerColumn_1;
	private TableViewerColumn inputAttributesTableViewerColumn_1;

	/**
	 * Source of the attribute maps: the two customizable maps feed the tables, and the full map is
	 * walked on OK.
	 */
	private CustomizeAttributesUtil customizeAttributesUtil;
	/**
	 * The activity model being edited, taken from the property section's input; its metadata maps
	 * are cleared and refilled on OK.
	 */
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject;

	public Button inputSelectAllButton;
	public Button inputDeselectAllButton;
	public Button outputSelectAllButton;
	public Button outputDeselectAllButton;
	public Button OkButton;
	public Button CancelButton;
	Button refreshButton;
	/**
	 * Optional target for the generated select list; when null, no list is built and nothing is
	 * written.
	 */
	private Text selectField;
	/**
	 * Together with a QueryEntity input, routes both reads and writes to the associated-entity map
	 * instead of the main entity map.
	 */
	private boolean isForExpand;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;

	public EntityAttributeSelectionDialog(Shell parentShell, CustomizeAttributesUtil customizeAttributesUtil,
			AbstractBWTransactionalSection abstractBWTransactionalSection) {
		this.parent = parentShell;
		this.customizeAttributesUtil = customizeAttributesUtil;
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		// The section input must be an AbstractDynamicsCRMRestObject, or this cast throws
		// ClassCastException; selectField stays null and isForExpand stays false with this
		// constructor.
		this.abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
	}

	public EntityAttributeSelectionDialog(Shell parentShell, CustomizeAttributesUtil customizeAttributesUtil,
			AbstractBWTransactionalSection abstractBWTransactionalSection,
			Text selectField, boolean isForExpand) {
		this.parent = parentShell;
		this.customizeAttributesUtil = customizeAttributesUtil;
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
		// Kept so the OK and Refresh handlers can pass it on or write the generated select list
		// into it.
		this.selectField = selectField;
		this.isForExpand = isForExpand;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// The no-argument constructor sets none of the fields, so parent, util and model are
			// all null here.
			EntityAttributeSelectionDialog window = new EntityAttributeSelectionDialog();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		// createContents() must run first because it creates the shell that the next two calls
		// use; open() returns right after showing the shell, and the OK and Cancel listeners do
		// the real work later.
		createContents();
		schemaCustomizationDialog.open();
		schemaCustomizationDialog.layout();
	}

	/**
	 * Create contents of the dialog.
	 */
	protected void createContents() {
		// APPLICATION_MODAL blocks input to the application's other windows while this shell is
		// open.
		schemaCustomizationDialog = new Shell(parent, SWT.APPLICATION_MODAL | SWT.TITLE);
		schemaCustomizationDialog.setEnabled(true);
		schemaCustomizationDialog.setTouchEnabled(true);

		schemaCustomizationDialog.setImage(null);
		schemaCustomizationDialog.setSize(1242, 420);
		schemaCustomizationDialog.setText("Attributes Selection Dialog");

		// Read right after setSize, so this holds the 1242 by 420 size; the type-specific layout
		// at the end divides this width.
		Rectangle schemaCustomizationDialogBounds = schemaCustomizationDialog.getBounds();
		// These default positions are reused at the end, either to move OK and Cancel or to swap
		// the two tables and their buttons.
		Rectangle inputAttributesTableBounds = new Rectangle(10, 10, 290, 312);
		Rectangle inputSelectAllButtonBounds = new Rectangle(94, 328, 100, 25);
		Rectangle inputDeselectAllButtonBounds = new Rectangle(200, 328, 100, 25);
		Rectangle outputAttributesTableBounds = new Rectangle(315, 10, 290, 312);
		Rectangle outputSelectAllButtonBounds = new Rectangle(400, 328, 100, 25);
		Rectangle outputDeselectAllButtonBounds = new Rectangle(505, 328, 100, 25);
		Rectangle OkButtonBounds = new Rectangle(449, 359, 100, 25);
		Rectangle CancelButtonButtonBounds = new Rectangle(530, 359, 100, 25);

		// newCheckList gives each row a checkbox; the checked rows, not the highlighted ones, are
		// what OK reads.
		inputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.FULL_SELECTION);
		inputAttributesTable = inputAttributesTableViewer.getTable();
		inputAttributesTable.setBounds(inputAttributesTableBounds);
		inputAttributesTable.setLinesVisible(true);
		inputAttributesTable.setHeaderVisible(true);
		inputAttributesTableViewerColumn_1 = new TableViewerColumn(inputAttributesTableViewer, SWT.NONE);
		tablelcolumnInputAttributes = inputAttributesTableViewerColumn_1.getColumn();
		tablelcolumnInputAttributes.setAlignment(SWT.RIGHT);
		tablelcolumnInputAttributes.setResizable(false);
		tablelcolumnInputAttributes.setWidth(268);
		tablelcolumnInputAttributes.setText("Optional Input Attributes");
		// Each header listener keeps its own asc flag, so the first click sorts that table A to Z,
		// the next Z to A, and so on.
		inputAttributesTable.getColumn(0).addSelectionListener(new SelectionAdapter() {
			boolean asc = true;

			@Override
			public void widgetSelected(SelectionEvent e) {
				inputAttributesTableViewer
						.setSorter(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC);
				asc = !asc;
			}
		});

		outputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.FULL_SELECTION);
		outputAttributesTable = outputAttributesTableViewer.getTable();
		outputAttributesTable.setBounds(outputAttributesTableBounds);
		outputAttributesTable.setLinesVisible(true);
		outputAttributesTable.setHeaderVisible(true);
		outputAttributesTableViewerColumn_1 = new TableViewerColumn(outputAttributesTableViewer, SWT.NONE);
		tablelcolumnOutputAttributes = outputAttributesTableViewerColumn_1.getColumn();
		tablelcolumnOutputAttributes.setWidth(268);
		tablelcolumnOutputAttributes.setText("Optional Output Attributes");
		tablelcolumnOutputAttributes.setResizable(false);
		outputAttributesTable.getColumn(0).addSelectionListener(new SelectionAdapter() {
			boolean asc = true;

			@Override
			public void widgetSelected(SelectionEvent e) {
				outputAttributesTableViewer
						.setSorter(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC);
				asc = !asc;
			}
		});

		tablelcolumnOutputAttributes.setAlignment(SWT.RIGHT);

		inputSelectAllButton = new Button(schemaCustomizationDialog, SWT.PUSH);
		inputSelectAllButton.setBounds(inputSelectAllButtonBounds);
		inputSelectAllButton.setText("Select All");
		inputSelectAllButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Checks every element the content provider supplied to the input viewer only; the
				// output table is not affected.
				inputAttributesTableViewer.setAllChecked(true);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		inputDeselectAllButton = new Button(schemaCustomizationDialog, SWT.PUSH);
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

		outputSelectAllButton = new Button(schemaCustomizationDialog, SWT.PUSH);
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

		outputDeselectAllButton = new Button(schemaCustomizationDialog, SWT.PUSH);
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
				// The checked elements are the CRMEntityAttributesMetadata values that
				// ContentProvider took from the two customizable maps.
				Object[] selectedCRMEntityInputMetadataArray = inputAttributesTableViewer.getCheckedElements();
				Object[] selectedCRMEntityOutputMetadataArray = outputAttributesTableViewer.getCheckedElements();
				// Only checked rows get flagged; unchecked rows keep whatever asInput or asOutput
				// value they already had.
				if (selectedCRMEntityInputMetadataArray != null && selectedCRMEntityInputMetadataArray.length > 0) {
					for (Object selectedCRMEntityInputMetadata : selectedCRMEntityInputMetadataArray) {
						((CRMEntityAttributesMetadata) selectedCRMEntityInputMetadata).setAsInput(true);
					}
				}
				if (selectedCRMEntityOutputMetadataArray != null && selectedCRMEntityOutputMetadataArray.length > 0) {
					for (Object selectedCRMEntityOutputMetadata : selectedCRMEntityOutputMetadataArray) {
						((CRMEntityAttributesMetadata) selectedCRMEntityOutputMetadata).setAsOutput(true);
					}
				}
				// Model changes go through a RecordingCommand on the domain's command stack, so
				// they run inside a write transaction and can be undone as one step.
				TransactionalEditingDomain domain = TransactionUtil
						.getEditingDomain(EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					@Override
					protected void doExecute() {
						// The flag is true while the maps are cleared and refilled and goes back
						// to false before the command ends, so observers notified of these map
						// changes see it as true.
						EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject.setRefreshSchema(true);
						// The target map is cleared first, so after OK it holds only what the loop
						// below puts back.
						if (isForExpand && EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject instanceof QueryEntity) {
							QueryEntity queryEntity = (QueryEntity) EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject;
							queryEntity.getAssociatedEntitymetadatamap().clear();
						} else {
							EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject.getEntitymetadatamap().clear();
						}
						Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = customizeAttributesUtil
								.getcRMEntityAttributesMetadataMap();
						// Stays null when there is no select field; every add below is guarded by
						// selectField != null.
						List<String> selectedFields = null;

						if (selectField != null) {
							selectedFields = new ArrayList<String>();
						}
						String logicName;
						CRMEntityAttributesMetadata cRMEntityAttributesMetadata;

						// The select list follows this map's key iteration order.
						Set<String> keyset = cRMEntityAttributesMetadataMap.keySet();
						for (Iterator<String> iterator = keyset.iterator(); iterator.hasNext();) {
							logicName = iterator.next();
							cRMEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(logicName);
							if (cRMEntityAttributesMetadata.isAsInput() || cRMEntityAttributesMetadata.isAsOutput()) {

								// Outside expand mode, any attribute flagged for output is listed,
								// whatever the activity type.
								if (selectField != null && !isForExpand && cRMEntityAttributesMetadata.isAsOutput()) {
									selectedFields.add(cRMEntityAttributesMetadata.getLogicName());
								}

								// In expand mode on a QueryEntity, attributes go only to the
								// associated-entity map, and continue skips the main-map branches
								// below.
								if (EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject instanceof QueryEntity && isForExpand) {

									// Lookup-like attributes are not added to the expanded entity
									String crmType = cRMEntityAttributesMetadata.getCRMType();
									if ("Customer".equals(crmType) || "Lookup".equals(crmType) || "Owner".equals(crmType)) {
										continue;
									}

									QueryEntity queryEntity = (QueryEntity) EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject;
									// Keyed by the same logical name used as the key in the util's
									// map.
									queryEntity.getAssociatedEntitymetadatamap().put(logicName, cRMEntityAttributesMetadata);
									if (selectField != null && cRMEntityAttributesMetadata.isAsOutput()) {
										selectedFields.add(cRMEntityAttributesMetadata.getLogicName());
									}
									// In expand mode, only non-lookup output attributes reach the
									// select list; lookup types were skipped above.
									continue;
								} else if (EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject instanceof QueryEntity
										&& !isForExpand) {
									EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject.getEntitymetadatamap().put(logicName,
											cRMEntityAttributesMetadata);
								} else if (!(EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject instanceof QueryEntity)) {
									EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject.getEntitymetadatamap().put(logicName,
											cRMEntityAttributesMetadata);
								}
							} else {
								// For a QueryEntity outside expand mode, unflagged attributes are
								// stored too, so its main map holds every attribute along with its
								// flags.
								if (EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject instanceof QueryEntity && !isForExpand) {
									EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject.getEntitymetadatamap().put(logicName,
											cRMEntityAttributesMetadata);
								}

							}
						}
						// For example, selected names name and revenue give "name,revenue," and
						// the trailing comma is trimmed to "name,revenue"; an empty list writes
						// "".
						if (selectField != null) {
							StringBuilder selectFieldsSbr = new StringBuilder();
							String selectFieldsToSet = null;
							for (String s : selectedFields) {
								selectFieldsSbr.append(s).append(",");
							}
							selectFieldsToSet = selectFieldsSbr.toString();
							if (selectFieldsToSet.endsWith(",")) {
								selectFieldsToSet = selectFieldsToSet.substring(0, selectFieldsToSet.length() - 1);
							}
							selectField.setText(selectFieldsToSet);
						}
						EntityAttributeSelectionDialog.this.abstractDynamicsCRMRestObject.setRefreshSchema(false);
					};
				});

				// The window closes only after the command has run, whether or not any row was
				// checked.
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
				// Closes without touching any flags or the model.
				schemaCustomizationDialog.close();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		refreshButton = new Button(schemaCustomizationDialog, SWT.NONE);
		refreshButton.setBounds(10, 359, 75, 25);
		refreshButton.setText("Refresh");
		// Only expand mode on a QueryEntity passes the select field and expand flag on to
		// BuildSchemaAdapter; both forms get this dialog's shell.
		if (isForExpand && abstractDynamicsCRMRestObject instanceof QueryEntity) {
			refreshButton.addSelectionListener(new BuildSchemaAdapter(parent, abstractBWTransactionalSection, schemaCustomizationDialog,
					selectField, isForExpand));
		} else {
			refreshButton.addSelectionListener(new BuildSchemaAdapter(parent, abstractBWTransactionalSection, schemaCustomizationDialog));
		}

		// Content providers must be set before setInput, since JFace viewers require one before
		// accepting input.
		inputAttributesTableViewer.setContentProvider(new ContentProvider());
		inputAttributesTableViewer.setLabelProvider(new TableLabelProvider());

		outputAttributesTableViewer.setContentProvider(new ContentProvider());
		outputAttributesTableViewer.setLabelProvider(new TableLabelProvider());

		// Each table shows the values of its own customizable map, so a table with an empty map
		// has no rows.
		Map<String, CRMEntityAttributesMetadata> customizableInput = customizeAttributesUtil
				.getInputcustomizableCRMEntityAttributesMetadataMap();
		Map<String, CRMEntityAttributesMetadata> customizableOutput = customizeAttributesUtil
				.getOutputCustomizableCRMEntityAttributesMetadataMap();

		inputAttributesTableViewer.setInput(customizableInput);
		outputAttributesTableViewer.setInput(customizableOutput);

		String crmEntityLogicName = null;
		EMap<String, CRMEntityAttributesMetadata> oldMap = null;
		// The pre-check uses the same map choice as the OK handler: the associated entity and its
		// map in expand mode on a QueryEntity, the main ones otherwise.
		if (isForExpand && abstractDynamicsCRMRestObject instanceof QueryEntity) {
			QueryEntity queryEntity = (QueryEntity) abstractDynamicsCRMRestObject;
			crmEntityLogicName = queryEntity.getAssociatedEntity();
			oldMap = queryEntity.getAssociatedEntitymetadatamap();
		} else {
			crmEntityLogicName = abstractDynamicsCRMRestObject.getDynamicscrmRestEntityOption();
			oldMap = abstractDynamicsCRMRestObject.getEntitymetadatamap();
		}

		// The logical name is the text inside the last pair of parentheses
		crmEntityLogicName = crmEntityLogicName.substring(crmEntityLogicName.lastIndexOf("(") + 1, crmEntityLogicName.lastIndexOf(")"));

		Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = oldMap.iterator();
		while (it.hasNext()) {
			Map.Entry<String, CRMEntityAttributesMetadata> entry = it.next();
			CRMEntityAttributesMetadata currentItem = entry.getValue();
			// An entry is pre-checked only if it belongs to the current entity, carries the
			// matching flag and its logical name exists in that table's customizable map.
			if (currentItem.getEntityLogicalName().equals(crmEntityLogicName) && currentItem.isAsInput()
					&& customizableInput.get(currentItem.getLogicName()) != null) {
				// The object from the customizable map is passed because setChecked matches the
				// viewer's own elements, not the stored copy.
				inputAttributesTableViewer.setChecked(customizableInput.get(currentItem.getLogicName()), true);
			}
			if (currentItem.getEntityLogicalName().equals(crmEntityLogicName) && currentItem.isAsOutput()
					&& customizableOutput.get(currentItem.getLogicName()) != null) {
				outputAttributesTableViewer.setChecked(customizableOutput.get(currentItem.getLogicName()), true);
			}

		}

		// Create, Delete and Update use half the width plus 5: 1242 / 2 + 5 = 626. That still fits
		// both tables, since the output table ends at 315 + 290 = 605. OK and Cancel move left to
		// x 94 and 200.
		if (CreateEntity.class.isInstance(abstractDynamicsCRMRestObject)) {

			schemaCustomizationDialog.setSize((schemaCustomizationDialogBounds.width / 2) + 5, schemaCustomizationDialogBounds.height);
			// Only the x value comes from the input button bounds; the y, width and height stay
			// those of the OK and Cancel rectangles.
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width,
					CancelButtonButtonBounds.height);

		} else if (DeleteEntity.class.isInstance(abstractDynamicsCRMRestObject)) {

			schemaCustomizationDialog.setSize((schemaCustomizationDialogBounds.width / 2) + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width,
					CancelButtonButtonBounds.height);

		} else if (UpdateEntity.class.isInstance(abstractDynamicsCRMRestObject)) {

			schemaCustomizationDialog.setSize((schemaCustomizationDialogBounds.width / 2) + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width,
					CancelButtonButtonBounds.height);

		} else if (RetrieveEntity.class.isInstance(abstractDynamicsCRMRestObject)) {

			// A quarter of the width plus 5 is 1242 / 4 + 5 = 315, which shows only the left
			// column, which ends at 10 + 290 = 300. The swap below puts the output table in that
			// column and moves the input table to x 315, outside the window.
			schemaCustomizationDialog.setSize((schemaCustomizationDialogBounds.width / 4) + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width,
					CancelButtonButtonBounds.height);
			// Each table's Select All and Deselect All buttons are swapped along with it, so the
			// buttons stay under their own table.
			this.outputAttributesTable.setBounds(inputAttributesTableBounds);
			this.inputAttributesTable.setBounds(outputAttributesTableBounds);
			this.outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			this.inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			this.outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			this.inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);

		} else if (FunctionEntity.class.isInstance(abstractDynamicsCRMRestObject)) {

			// Same quarter-width layout and table swap as for RetrieveEntity: only the output
			// attributes stay in view.
			schemaCustomizationDialog.setSize((schemaCustomizationDialogBounds.width / 4) + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width,
					CancelButtonButtonBounds.height);
			this.outputAttributesTable.setBounds(inputAttributesTableBounds);
			this.inputAttributesTable.setBounds(outputAttributesTableBounds);
			this.outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			this.inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			this.outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			this.inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);

		} else if (EntityEventSource.class.isInstance(abstractDynamicsCRMRestObject)) {

			// Same quarter-width, output-only layout as for RetrieveEntity.
			schemaCustomizationDialog.setSize((schemaCustomizationDialogBounds.width / 4) + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width,
					CancelButtonButtonBounds.height);
			this.outputAttributesTable.setBounds(inputAttributesTableBounds);
			this.inputAttributesTable.setBounds(outputAttributesTableBounds);
			this.outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			this.inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			this.outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			this.inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);

		} else if (QueryEntity.class.isInstance(abstractDynamicsCRMRestObject)) {

			// Tested after the other types, so a QueryEntity gets the same output-only layout in
			// both normal and expand mode.
			schemaCustomizationDialog.setSize((schemaCustomizationDialogBounds.width / 4) + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width,
					CancelButtonButtonBounds.height);
			this.outputAttributesTable.setBounds(inputAttributesTableBounds);
			this.inputAttributesTable.setBounds(outputAttributesTableBounds);
			this.outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			this.inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			this.outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			this.inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);

		}

	}

	public EntityAttributeSelectionDialog() {
	}

	/**
	 * Each table has one column, so only column 0 gets text, the attribute's logical name; rows
	 * have no images.
	 */
	class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {

			if (element instanceof CRMEntityAttributesMetadata) {
				CRMEntityAttributesMetadata cRMEntityAttributesMetadata = (CRMEntityAttributesMetadata) element;

				switch (columnIndex) {
				case 0:
					return cRMEntityAttributesMetadata.getLogicName();
				default:
					break;
				}
			}

			// Column indexes other than 0, and any element that is not attribute metadata, get
			// null text.
			return null;
		}

	}

	/**
	 * Accepts either a Map, whose values become the rows, or a List; any other input gives an
	 * empty table.
	 */
	class ContentProvider implements IStructuredContentProvider {

		@Override
		public Object[] getElements(Object element) {

			if (element instanceof Map) {
				// The row order follows the map's values() order until a header click sets a
				// sorter.
				return ((Map<String, CRMEntityAttributesMetadata>) element).values().toArray();
			} else if (element instanceof List) {
				return ((List<CRMEntityAttributesMetadata>) element).toArray();
			}

			return new Object[0];
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
}
