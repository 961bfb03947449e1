/*
 * A modal JFace dialog that lists CRM entities in a single-column checkbox table and lets the user
 * pick exactly one. A search box filters rows by display or logical name, and clicking the column
 * header switches between ascending and descending sort. A check-state listener keeps at most one
 * row checked and shows the checked entity's names in a read-only text field. createDialogArea
 * builds every widget and pre-checks the entity already stored on the model object, so it must run
 * before setInput or the viewer getters. OK stores the checked entity in currentSelection, Cancel
 * clears it, and getEntitiesSelection returns it.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class MultiSelectEntitiesDialog extends Dialog {

	/**
	 * Requested table bounds (x 60, y 100, 700 by 600) passed to getAttributesTable; the resize
	 * listener in createDialogArea later overrides the table size.
	 */
	Rectangle inputAttributesTableBounds = new Rectangle(60, 100, 700, 600);
	private CheckboxTableViewer multiCheckEntityTableViewer;
	private Table inputAttributesTable;
	private Shell parentShell;
	private String targetPath;
	private String dialogName;
	private List<CRMEntity> cRMEntites;
	private DynamicCRMRestConnection dynamicsCRMRestConnection;
	/**
	 * The chosen entity: set by the check listener when exactly one row is checked and by
	 * okPressed, cleared by cancelPressed, and read through getEntitiesSelection.
	 */
	private CRMEntity currentSelection;
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMObject;
	private Text labelText;

	public AbstractDynamicsCRMRestObject getAbstractDynamicsCRMObject() {
		return abstractDynamicsCRMObject;
	}

	public Text getLabelText() {
		return labelText;
	}

	/**
	 * Leaves every data field null and only sets the shell style, combining the parent's style
	 * with close, title, border and application-modal bits.
	 */
	public MultiSelectEntitiesDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(parentShell.getStyle() | SWT.CLOSE | SWT.TITLE | SWT.BORDER
				| SWT.APPLICATION_MODAL);
	}

	/**
	 * abstractDynamicsCRMObject must be non-null because createDialogArea reads its entity option;
	 * shell is also kept as parentShell, which parents the message boxes and is closed by
	 * okPressed.
	 */
	public MultiSelectEntitiesDialog(Shell shell, final String dialogName,
			DynamicCRMRestConnection dynamicsCRMRestConnection,
			String targetPath, List<CRMEntity> cRMEntites,
			AbstractDynamicsCRMRestObject abstractDynamicsCRMObject) {
		super(shell);
		this.targetPath = targetPath;
		this.dialogName = dialogName;
		this.parentShell = shell;
		this.cRMEntites = cRMEntites;
		this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
		this.abstractDynamicsCRMObject = abstractDynamicsCRMObject;
	}

	public CheckboxTableViewer getMultiCheckEntityTableViewer() {
		return multiCheckEntityTableViewer;
	}

	/**
	 * Order matters here: the content and label providers are set before setInput, and the
	 * pre-check loop at the end runs after setInput because it walks the table items that setInput
	 * creates.
	 */
	@Override
	protected Control createDialogArea(final Composite parent) {
		// Create the composite and layout the object locator control
		final Composite container = parent;
		Rectangle entitySearchTextBounds = new Rectangle(50, 145, 400, 300);
		Rectangle entitySearchLabelBounds = new Rectangle(100, 1500, 50, 150);

		final Text entitySearchText = new Text(container, SWT.BORDER
				| SWT.SEARCH);
		entitySearchText.setBounds(entitySearchTextBounds);
		entitySearchText
				.setMessage("Search For Entity Here                                ");
		GridData entitySearchTextGridData = new GridData(
				SWT.CENTER,
				SWT.CENTER, true, false);
		GridData entitySearchLabelGridData = new GridData(
				SWT.CENTER,
				SWT.CENTER, false, false);

		entitySearchText.setLayoutData(entitySearchTextGridData);

		Label searchLabel = new Label(container, 1);
		searchLabel.setText("Search For Entity");
		searchLabel.setBounds(entitySearchLabelBounds);
		searchLabel.setLayoutData(entitySearchLabelGridData);

		// Local filter shared by the key listener and the viewer; it keeps one regex built from
		// the latest search text.
		final class ObjectLocatorFilter extends ViewerFilter 

	{
            private String searchString;
            	
            /**
             * Lowercases and quotes the text, so characters such as '.' or '(' match literally,
             * then wraps it in ".*"; typing "Acc" yields ".*\Qacc\E.*", which matches the
             * lowercased name "account".
             */
            public void setSearchText(String searchText)
            
            {
                // match the typed text literally anywhere in the name
                this.searchString = (new StringBuilder(".*").append(Pattern.quote(searchText.toLowerCase()))
                                                      .append(".*")).toString();
            }
            
            public boolean select(Viewer viewer,
                                  Object parentElement,
                                  Object element)
            
            {
                // Before the first key release the pattern is null, so every row passes.
                if(this.searchString == null || this.searchString.length() == 0)
                {
                    return true;
                }

                // Assumes each viewer element is a CRMEntity whose display and logical names are
                // both non-null, since both are lowercased before matching.
                CRMEntity elem = (CRMEntity) element;

				if(elem.getDisplayName().toLowerCase().matches(this.searchString) || 
						elem.getLogicalName().toLowerCase().matches(this.searchString))
                {
                    return true;
                }

                return false;
            }
        }

		final ObjectLocatorFilter filter = new ObjectLocatorFilter();
		TableColumnLayout tableColumnLayout;
		tableColumnLayout = new TableColumnLayout();
		// The table's parent uses a TableColumnLayout, so column width comes from the
		// ColumnWeightData set below, not only from setWidth.
		final ScrolledComposite tableContainer = new ScrolledComposite(
				container, SWT.VERTICAL | SWT.HORIZONTAL | SWT.RESIZE);
		tableContainer.setLayout(tableColumnLayout);
		GridData gridData = new GridData(SWT.FILL,
				SWT.FILL,
				true, true);
		tableContainer.setLayoutData(gridData);

		// newCheckList gives each row a checkbox, which the check-state listener and okPressed
		// rely on.
		multiCheckEntityTableViewer = CheckboxTableViewer.newCheckList(
				tableContainer, SWT.FULL_SELECTION | SWT.BORDER
						| SWT.V_SCROLL | SWT.H_SCROLL | SWT.RESIZE);

		// To create input attributes table using table viewer

		inputAttributesTable = getAttributesTable(multiCheckEntityTableViewer,
				inputAttributesTableBounds, true, true, true);

		TableViewerColumn inputAttributesTableViewerColumn = new TableViewerColumn(
				multiCheckEntityTableViewer, SWT.FULL_SELECTION);

		// The client-area width can still be zero this early; the weight data and the resize
		// listener supply the real width later.
		TableColumn tablecolumn = getTableColumn(inputAttributesTableViewerColumn,
				SWT.LEFT, true,
				inputAttributesTable.getClientArea().width, "Select Entity");

		// Weight 2 and resizable; as the only column, it gets the whole table width under this
		// layout.
		tableColumnLayout.setColumnData(tablecolumn,	
				new ColumnWeightData(2, true));

		multiCheckEntityTableViewer
				.setContentProvider(new com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.ContentProvider());
		multiCheckEntityTableViewer
				.setLabelProvider(new com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.TableLabelProvider());

		multiCheckEntityTableViewer.setInput(cRMEntites);

		// Each header click applies the comparator and then flips the flag, so the first click
		// sorts ascending, the next descending, and so on.
		multiCheckEntityTableViewer.getTable().getColumn(0)
				.addSelectionListener(new SelectionAdapter() {
					boolean asc = true;

					public void widgetSelected(SelectionEvent e) {
						multiCheckEntityTableViewer
								.setComparator(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC
										: EntityAttributeSelectionDialogSorter.NAME_DESC);
						asc = !asc;
					}
				});

		entitySearchText.addKeyListener(new KeyAdapter() {

			// Each key release rebuilds the pattern from the full text and refreshes, so deleting
			// characters widens the result again.
			public void keyReleased(final KeyEvent ke) {
				filter.setSearchText(entitySearchText.getText());
				multiCheckEntityTableViewer.refresh();
			}
		});

		multiCheckEntityTableViewer.addFilter(filter);

		// Enabled but not editable, so users can't type into it; only the check listener and the
		// pre-check loop write to it.
		labelText = new Text(container, SWT.BORDER | SWT.SINGLE);
		
		Rectangle labelTextTextBounds = new Rectangle(700, 65, 230, 30);
		labelText.setBounds(labelTextTextBounds);
		labelText.setEnabled(true);
		labelText
				.setEditable(false);
		GridData textGridData = new GridData(
				SWT.FILL,
				SWT.FILL, false, false);
		labelText.setLayoutData(textGridData);

		multiCheckEntityTableViewer
				.addCheckStateListener(new ICheckStateListener() {
					
					@Override
					public void checkStateChanged(final CheckStateChangedEvent event) {
						String str = ((CRMEntity) event.getElement()).getDisplayName();
						Object[] operationsArray = multiCheckEntityTableViewer
								.getCheckedElements();
						// With exactly one checked row, that row becomes currentSelection,
						// including when an uncheck leaves one row checked; with zero checked
						// rows, currentSelection and the label keep their earlier values.
						if (null != operationsArray
								&& operationsArray.length == 1) {
							Object[] checkedArr = multiCheckEntityTableViewer
									.getCheckedElements();
							if (null != checkedArr) {
								currentSelection = (CRMEntity) checkedArr[0];
							}
							if(currentSelection instanceof CRMEntity) {
					        	CRMEntity entity = currentSelection;
					        	// For an entity with display name Account and logical name account
					        	// the field shows "DisplayName  :  Account", a run of spaces, then
					        	// "LogicalName  :  account".
					        	String data = (entity == null) ? "" :
					        			"DisplayName" +
					        			"  :  " + 
					        	        entity.getDisplayName() +
					        	        "                                          " +
					        			"LogicalName" +
					        			"  :  " +
					        	        entity.getLogicalName();
					        	labelText.setText(data);
					        	
					        }
						}

						// only a single entity may stay checked; undo the latest check
						if (null != operationsArray
								&& operationsArray.length > 1) {
							TableItem[] items = multiCheckEntityTableViewer.getTable().getItems();
                            TableItem itemSelected = null;
                            if (null != items) {
                                int count = 0;
                                for (TableItem item : items) {
                                    if (item.getText().equals(str)) {
                                        itemSelected = item;
                                        // count is the row's index among the items currently in
                                        // the table, so deselect removes the highlight of that
                                        // same row.
                                        multiCheckEntityTableViewer.getTable().deselect(count);
                                        break;
                                    }
                                    count++;
                                }
                            }

                            if(null != itemSelected) {
                            	itemSelected.setChecked(false);
                            }
							// Refreshes so the viewer picks up the check state changed directly on
							// the TableItem.
							multiCheckEntityTableViewer.refresh(true);
							MessageDialog.openInformation(parentShell,
									Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
									"Only one entity can be selected. To select new entity please unselect checked entity");
							
							

						}

					}
				});

		// Add control listener to make table viewer responsive to parent
		// dialog size change
		container.getShell().addControlListener(new ControlAdapter() {
			// Recomputes the table size and column width on every shell resize from the
			// container's current client area.
			public void controlResized(ControlEvent e) {
				Rectangle area = container.getClientArea();

				Table table = multiCheckEntityTableViewer.getTable();
				TableColumn tablecolumn = table.getColumn(0);

				Point preferredSize = table.computeSize(SWT.DEFAULT,
						SWT.DEFAULT);
				// Example: a client area 800 pixels wide with a 1-pixel table border gives 798; if
				// the rows need more height than the area, the vertical scrollbar width is
				// subtracted too, and the column gets half the result.
				int width = area.width - 2 * table.getBorderWidth();
				if (preferredSize.y > area.height + table.getHeaderHeight()) {
					Point vBarSize = table.getVerticalBar().getSize();
					width -= vBarSize.x;
				}
				Point oldSize = table.getSize();
				// When the table is wider than the area, the new size is applied only if the area
				// has non-zero width and height; otherwise the size is always applied before the
				// column width.
				if (oldSize.x > area.width) {
					tablecolumn.setWidth(width / 2);
					if (0 == area.width || 0 == area.height) {
					} else {
						table.setSize(area.width, area.height);
					}
				} else {
					table.setSize(area.width, area.height);
					tablecolumn.setWidth(width / 2);
				}
			}
		});

		// Pre-check the previously chosen entity, stored as "DisplayName(LogicalName)"
		String crmEntityLogicName = abstractDynamicsCRMObject
				.getDynamicscrmRestEntityOption();
		if (null != crmEntityLogicName && !crmEntityLogicName.isEmpty()) {

			// Uses lastIndexOf, so "Sales (EU)(salesorder)" splits into "Sales (EU)" and
			// "salesorder"; a value without "(" makes lastIndexOf return -1 and substring throws
			// StringIndexOutOfBoundsException.
			String displayName = crmEntityLogicName.substring(0,
					crmEntityLogicName.lastIndexOf("("));
			String logicalName = crmEntityLogicName.substring(
					crmEntityLogicName.lastIndexOf("(") + 1,
					crmEntityLogicName.lastIndexOf(")"));
			// The variable is reused to hold just the display name, which is then compared with
			// each row's text.
			crmEntityLogicName = crmEntityLogicName.substring(0,
					crmEntityLogicName.lastIndexOf("("));

			TableItem[] items = multiCheckEntityTableViewer.getTable().getItems();
			if (null != items) {
				for (TableItem item : items) {
					if (item.getText().equals(crmEntityLogicName)) {
						// A programmatic setChecked fires no check event, so currentSelection
						// stays unset until OK reads the checked rows; the label is filled here
						// instead.
						item.setChecked(true);
						String data = 

	        			"DisplayName" +
	        			"  :  " + 
	        	        displayName +
	        	        "                                          " +
	        			"LogicalName" +
	        			"  :  " +
	        	        logicalName;
						labelText.setText(data);
						break;
					}

				}
			}
		}
		return container;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Sets the window title, then writes a trace line to standard output.
		newShell.setText("Entity Selection dialog");
		System.out.println("configur shell");
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Point getInitialSize() {
		// Fixed initial size of 900 by 900 pixels, which the user can change because isResizable
		// returns true.
		return new Point(900, 900);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Added before calling super, so the Refresh button comes before the standard buttons; the
		// last argument makes it the default button.
		Button refresh = createButton(parent, 17,
				"Refresh List", true);

		refresh.setToolTipText("Clicking the button to refresh the entity list");
		// The listener receives the connection, target path and this dialog, so it can push a new
		// list through setInput.
		refresh.addSelectionListener(new RefreshEntityAdapter(parent.getShell(),
				this.dynamicsCRMRestConnection, targetPath, this));
		System.out.println("buttonr bar");
		super.createButtonsForButtonBar(parent);
	}

	/**
	 * Configures the table of the given table viewer.
	 * 
	 * @param attributesTableViewer
	 *            Table Viewer whose table is configured.
	 * @param tableBounds
	 *            Table dimensions
	 * @param isLinesVisible
	 *            Whether the table lines are visible.
	 * @param isHeaderVisible
	 *            Whether the table header is visible.
	 * @param isTableVisible
	 *            Whether the table is visible.
	 * @return the configured table of the table viewer.
	 */

	public static Table getAttributesTable(TableViewer attributesTableViewer,
			Rectangle tableBounds, boolean isLinesVisible,
			boolean isHeaderVisible, boolean isTableVisible) {

		// Applies bounds, grid lines, header and visibility to the viewer's table and returns that
		// same table.
		Table attributesTable = attributesTableViewer.getTable();

		// Set table dimension
		attributesTable.setBounds(tableBounds);
		// Make line in table visible or invisible as per choice
		attributesTable.setLinesVisible(isLinesVisible);
		// Make header in table visible or invisible as per choice
		attributesTable.setHeaderVisible(isHeaderVisible);
		// Make table visible or invisible as per choice
		attributesTable.setVisible(isTableVisible);
		return attributesTable;
	}

	/**
	 * Configures the column of the given table viewer column.
	 * 
	 * @param tableViewerColumn
	 *            TableViewerColumn instance whose column is configured.
	 * @param alignment
	 *            Column alignment, such as SWT.LEFT, SWT.RIGHT or SWT.CENTER.
	 * @param isResizable
	 *            Whether the column can be resized.
	 * @param width
	 *            Width of the column in pixels.
	 * @param text
	 *            Column name
	 * @return the configured table column.
	 */
	public static TableColumn getTableColumn(
			TableViewerColumn tableViewerColumn, int alignment,
			boolean isResizable, int width, String text) {

		// Configures and returns the column owned by the given viewer column.
		TableColumn column = tableViewerColumn.getColumn();

		/*
		 * Set constant, either SWT.LEFT,SWT.CENTER and SWT.RIGHT based on
		 * requirement
		 */
		column.setAlignment(alignment);

		// Make the column resizable or non resizable based on the boolean values
		column.setResizable(isResizable);
		/*
		 * To set width of column directly.
		 */
		column.setWidth(width);

		/*
		 * To write name of column into column heading.
		 */
		column.setText(text);
		return column;
	}

	/**
	 * Builds the dialog area straight into a bare shell without opening the dialog or running an
	 * event loop.
	 */
	public static void main(String[] args) {
		new Display();
		Shell shell = new Shell();

		MultiSelectEntitiesDialog dialog = new MultiSelectEntitiesDialog(shell);
		dialog.createDialogArea(shell);
	}

	public void setInput(List<CRMEntity> cRMEntites) {
		// The viewer exists only after createDialogArea; the new list replaces the rows while the
		// search filter and any sort comparator stay in place.
		this.multiCheckEntityTableViewer.setInput(cRMEntites);

	}

	public CRMEntity getEntitiesSelection() {
		// Null until a single entity is chosen, and null again after Cancel.
		return currentSelection;
	}

	@Override
	protected void cancelPressed() {
		// Cleared before super closes the dialog, so callers see no selection after Cancel.
		currentSelection = null;
		super.cancelPressed();
	}

	@Override
	protected void okPressed() {

		// With no checked rows an information box appears and the dialog stays open; with exactly
		// one, the table is disabled, the entity is stored and parentShell is closed instead of
		// calling super.okPressed.
		Object[] operationsArray = multiCheckEntityTableViewer
				.getCheckedElements();
		if (null == operationsArray || operationsArray.length == 0) {
			MessageDialog
					.openInformation(
							parentShell,
							Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
							"Please select atleast one entity and click on OK button. Else click on Cancel button to perform no operation");
		}
		if (null != operationsArray && operationsArray.length == 1) {
			multiCheckEntityTableViewer.getTable().setEnabled(false);
			Object[] checkedArr = multiCheckEntityTableViewer
					.getCheckedElements();
			if (null != checkedArr) {
				currentSelection = (CRMEntity) checkedArr[0];
				parentShell.close();
			}
		}
	}
}
