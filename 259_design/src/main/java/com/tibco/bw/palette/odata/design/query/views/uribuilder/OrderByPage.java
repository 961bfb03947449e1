/*
 * Builds the $orderby tab of the URI builder: a two-column table where each row pairs an entity
 * property with "asc" or "desc". The rows live in cachedProps, which is the table's input. Cell
 * edits and the add, remove, up and down actions all change that list and then call
 * updateOrderOptions and uriBuilder.updateQueryURI, in that order, so the rebuilt order-by text is
 * set before the query URI is refreshed. The properties offered in the first column come from
 * updateProperties, and initValues parses saved text back into rows against them.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.core.design.common.widgets.CustomComboCellEditor;
import com.tibco.bw.odata.client.EdmPropertyWrapper;
import com.tibco.bw.palette.odata.design.query.views.CustomComboViewer;
import com.tibco.bw.palette.odata.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorDeactivationEvent;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerRow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class OrderByPage extends TableField {

	private TableViewer tableViewer;

	private List<EdmPropertyWrapper> properties;

	/**
	 * Cell editor for the property column: a read-only combo listing the EdmPropertyWrapper items
	 * given as input, labelled by name, whose value is the selected wrapper itself rather than its
	 * text.
	 */
	class ODataComboViewerCellEditor extends CellEditor {

		CustomComboViewer viewer;

		private ViewerRow row;
		private int index;
		private String restoredText;

		private Image restoredImage;

		public ODataComboViewerCellEditor(Composite parent, final int style) {
			// JFace's CellEditor constructor calls createControl, so viewer already exists when
			// the providers are attached below.
			super(parent, style);

			IStructuredContentProvider contentProvider = new IStructuredContentProvider() {

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

				}

				public void dispose() {

				}

				@SuppressWarnings({ "unchecked", "rawtypes" })
				public Object[] getElements(Object inputElement) {
					List<EdmPropertyWrapper> items = (List) inputElement;
					return items.toArray();
				}
			};

			ILabelProvider labelProvider = new ILabelProvider() {
				public void removeListener(ILabelProviderListener listener) {

				}

				public boolean isLabelProperty(Object element, String property) {
					return false;
				}

				public void dispose() {

				}

				public void addListener(ILabelProviderListener listener) {

				}

				public String getText(Object element) {
					EdmPropertyWrapper el = (EdmPropertyWrapper) element;
					return el.getName();
				}

				public Image getImage(Object element) {
					return null;
				}
			};
			viewer.setLabelProvider(labelProvider);
			viewer.setContentProvider(contentProvider);
		}

		/**
		 * The combo is placed on a composite with a null layout, so it gets its size only from the
		 * fixed bounds set on it.
		 */
		@Override
		protected Control createControl(Composite parent) {

			parent.getFont();
			parent.getBackground();

			Composite comp = new Composite(parent, SWT.NONE);
			RowLayout rLayout = new RowLayout(SWT.HORIZONTAL);
			rLayout.marginTop = 0;
			rLayout.marginBottom = 0;
			rLayout.marginLeft = 0;
			rLayout.marginRight = 0;
			comp.setLayout(null);

			viewer = new CustomComboViewer(comp, SWT.BORDER | SWT.DROP_DOWN | getStyle());
			viewer.getControl().setBounds(0, 0, 200, 20);

			// Picking an item applies the value at once, and losing focus applies it too, so a
			// choice is committed without pressing Enter.
			viewer.getControl().addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					fireApplyEditorValue();
				}

			});
			viewer.getControl().addFocusListener(new FocusAdapter() {

				@Override
				public void focusLost(FocusEvent e) {
					fireApplyEditorValue();
				}

			});

			return comp;
		}

		@Override
		public LayoutData getLayoutData() {
			LayoutData data = super.getLayoutData();
			data.horizontalAlignment = SWT.CENTER;
			data.grabHorizontal = true;
			return data;
		}

		@Override
		protected Object doGetValue() {

			return ((StructuredSelection) viewer.getSelection()).getFirstElement();
		}

		@Override
		protected void doSetFocus() {

			if (viewer != null) {
				viewer.getControl().setFocus();
			}
		}

		@Override
		protected void doSetValue(Object value) {
			if (value != null) {
				viewer.setSelection(new StructuredSelection(value));
			}

		}

		@Override
		protected void deactivate(ColumnViewerEditorDeactivationEvent event) {
			super.deactivate(event);
			if (event.eventType == ColumnViewerEditorDeactivationEvent.EDITOR_CANCELED) {
				// On cancel, the label that activate blanked is put back. The row is then dropped so
				// the next activation takes a fresh copy.
				row.setImage(index, restoredImage);
				row.setText(index, restoredText);

			}
			row = null;
			restoredImage = null;
			restoredText = null;
		}

		@Override
		public void activate(ColumnViewerEditorActivationEvent activationEvent) {
			ViewerCell cell = (ViewerCell) activationEvent.getSource();
			index = cell.getColumnIndex();
			row = (ViewerRow) cell.getViewerRow().clone();
			restoredImage = row.getImage(index);
			restoredText = row.getText(index);

			row.setImage(index, null);
			row.setText(index, "");

			super.activate(activationEvent);
		}
	}

	/**
	 * Rows of the order-by table, in the order they appear in the query; the same list instance is
	 * always the viewer's input.
	 */
	private LinkedList<OrderConfig> cachedProps = new LinkedList<OrderConfig>();

	public OrderByPage(URIBuilder uriBuilder, CTabFolder ctabFolder, String title, int index) {

		super(uriBuilder, ctabFolder, title, index);

		ViewerAction[] viewerActions = new ViewerAction[] { getAddAction(), getRemoveAction(), getUpAction(), getDownAction() };

		addViewerAction(viewerActions);

		GridData layoutData = new GridData(SWT.CENTER, SWT.CENTER, true, true);
		layoutData.heightHint = 330;
		layoutData.widthHint = 750;
		// Fixed size hints of 750 by 330 for the table area.
		tableControl.setLayoutData(layoutData);

	}

	@Override
	protected TableViewer createTableViewer(TableWithButtons variablesTable, String[] columnLabels) {

		this.tableViewer = variablesTable.getViewer();

		tableViewer.getTable().setLinesVisible(true);

		tableViewer.getTable().setHeaderVisible(false);

		TableViewerColumn feildColumn = new TableViewerColumn(tableViewer, SWT.CENTER);

		feildColumn.setEditingSupport(new EditingSupport(tableViewer) {
			private ODataComboViewerCellEditor propertyEditor;

			// A fresh editor is built for each edit and the previous one disposed, so the combo
			// always lists the properties last passed to updateProperties.
			@Override
			protected CellEditor getCellEditor(Object element) {
				if (propertyEditor != null) {
					propertyEditor.dispose();
				}
				propertyEditor = new ODataComboViewerCellEditor(tableViewer.getTable(), SWT.READ_ONLY);

				propertyEditor.viewer.setInput(properties);
				return propertyEditor;
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected Object getValue(Object element) {
				OrderConfig config = (OrderConfig) element;
				return config.getProperty();
			}

			@Override
			protected void setValue(Object element, Object value) {
				OrderConfig config = (OrderConfig) element;
				config.setProperty((EdmPropertyWrapper) value);
				tableViewer.update(element, null);

				updateOrderOptions();

				uriBuilder.updateQueryURI();

			}

		});
		feildColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				OrderConfig config = (OrderConfig) element;
				return (config.getProperty() != null) ?	 config.getProperty().getName() : "";
			}
		});

		TableViewerColumn orderColumn = new TableViewerColumn(tableViewer, SWT.CENTER);

		orderColumn.setEditingSupport(new EditingSupport(tableViewer) {
			private CustomComboCellEditor comboEditor;

			@Override
			protected CellEditor getCellEditor(Object element) {
				if (comboEditor != null) {
					comboEditor.dispose();
				}
				// Only "asc" and "desc" can be picked; the editor's value is the combo's text.
				comboEditor = new CustomComboCellEditor(tableViewer.getTable(), SWT.READ_ONLY, new String[] { "asc", "desc" }) {
					protected void doBrowseAction() {
					}

					@Override
					protected boolean hasBrowseButton() {
						return false;
					}

					@Override
					protected Object doGetValue() {
						return combo.getText();
					}

					@Override
					protected void doSetValue(Object value) {
						if (value != null)
							combo.setText(value.toString());
					}
				};

				return comboEditor;
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected Object getValue(Object element) {
				OrderConfig property = (OrderConfig) element;
				return property.getOption();
			}

			@Override
			protected void setValue(Object element, Object value) {
				OrderConfig property = (OrderConfig) element;
				// The value is the combo text, so the row's option is always one of the two listed
				// strings.
				property.setOption(value.toString());
				tableViewer.update(element, null);

				updateOrderOptions();

				uriBuilder.updateQueryURI();

			}

		});
		orderColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				OrderConfig config = (OrderConfig) element;
				return config.getOption();
			}
		});

		tableViewer.setContentProvider(new IStructuredContentProvider() {

			public void dispose() {
				// do nothing
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				// do nothing
			}

			@SuppressWarnings({ "unchecked", "rawtypes" })
			public Object[] getElements(Object inputElement) {
				List items = (List) inputElement;
				return items.toArray();
			}
		});

		// Two columns of equal weight 50, each at least 10 pixels wide and resizable.
		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(50, 10, true));

		tableLayout.addColumnData(new ColumnWeightData(50, 10, true));

		tableViewer.getTable().setLayout(tableLayout);

		tableViewer.setInput(cachedProps);
		return tableViewer;
	}

	@Override
	public void updateProperties(List<EdmPropertyWrapper> allKindProperties) {

		this.properties = allKindProperties;
	}

	private ViewerAction getAddAction() {
		return new ViewerAction(tableViewer, Messages.ODataURIBuilder_OrderAction_Add,
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) {
			@Override
			public String getToolTipText() {
				return Messages.ODataURIBuilder_OrderAction_Add;
			}

			@Override
			public void run() {
				// A new row has no property yet and defaults to "asc", so it adds nothing to the
				// order-by text until a property is picked; the editor is opened on its first
				// column to pick one straight away.
				OrderConfig newOrder = new OrderConfig(null, "asc");
				cachedProps.add(newOrder);
				tableViewer.setInput(cachedProps);
				updateOrderOptions();

				uriBuilder.updateQueryURI();

				tableViewer.setSelection(new StructuredSelection(newOrder));
				tableViewer.editElement(newOrder, 0);
			}
		};
	}

	private ViewerAction getRemoveAction() {
		return new ViewerAction(tableViewer, Messages.ODataURIBuilder_OrderAction_Remove,
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {
			@Override
			public String getToolTipText() {
				return Messages.ODataURIBuilder_OrderAction_Remove;
			}

			@Override
			public void run() {
				// With nothing selected, getFirstElement is null and remove finds no match, so the
				// list stays the same.
				IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				cachedProps.remove(selection.getFirstElement());
				tableViewer.setInput(cachedProps);
				updateOrderOptions();

				uriBuilder.updateQueryURI();

			}
		};
	}

	private ViewerAction getUpAction() {
		return new ViewerAction(tableViewer, Messages.ODataURIBuilder_OrderAction_Up,
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif")) {
			@Override
			public String getToolTipText() {
				return Messages.ODataURIBuilder_OrderAction_Up;
			}

			@Override
			public void run() {
				IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				// indexOf is -1 with no selection, and the check below also rules out the first
				// row. Example: rows [A, B, C] with C selected (index 2) swap 2 and 1, giving [A,
				// C, B].
				int index = cachedProps.indexOf(selection.getFirstElement());
				if (index > 0) {
					Collections.swap(cachedProps, index, index - 1);
				}
				tableViewer.setInput(cachedProps);
				updateOrderOptions();

				uriBuilder.updateQueryURI();

			}
		};
	}

	private ViewerAction getDownAction() {
		return new ViewerAction(tableViewer, Messages.ODataURIBuilder_OrderAction_Down,
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif")) {
			@Override
			public String getToolTipText() {
				return Messages.ODataURIBuilder_OrderAction_Down;
			}

			@Override
			public void run() {
				// Example: rows [A, B, C] with A selected (index 0) swap 0 and 1, giving [B, A,
				// C]; -1 from an empty selection fails the check.
				IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				int index = cachedProps.indexOf(selection.getFirstElement());
				// the last row cannot move further down
				if (index >= 0 && index < cachedProps.size() - 1) {
					Collections.swap(cachedProps, index, index + 1);
				}
				tableViewer.setInput(cachedProps);

				updateOrderOptions();

				uriBuilder.updateQueryURI();

			}
		};
	}

	/**
	 * One table row: the chosen property, null until picked, and the direction string "asc" or
	 * "desc".
	 */
	class OrderConfig {
		EdmPropertyWrapper property;
		String option;

		public OrderConfig(EdmPropertyWrapper property, String option) {
			this.property = property;
			this.option = option;
		}

		public EdmPropertyWrapper getProperty() {
			return property;
		}

		public void setProperty(EdmPropertyWrapper property) {
			this.property = property;
		}

		public String getOption() {
			return option;
		}

		public void setOption(String option) {
			this.option = option;
		}
	}

	/**
	 * Joins every row with a property as "name" or "name desc", separated by ", ". Example: rows
	 * (Name, asc), (no property, asc), (Price, desc) give "Name, Price desc"; an empty list gives
	 * an empty string.
	 */
	protected void updateOrderOptions() {
		StringBuffer orderBf = new StringBuffer();

		for (int i = 0; i < cachedProps.size(); i++) {
			OrderConfig config = cachedProps.get(i);
			// A row whose property is not chosen yet adds nothing.
			if (config.getProperty() == null) {
				continue;
			}

			if (orderBf.length() > 0) {
				orderBf.append(", ");
			}

			orderBf.append(config.getProperty().getName());
			if ("desc".equals(config.getOption())) {
				orderBf.append(" desc");
			}
		}

		uriBuilder.setOrderByPart(orderBf.toString());
	}

	/**
	 * Rows are appended to cachedProps without clearing it, and properties must be set through
	 * updateProperties first or the loop below fails on null. Example: "Name, Price desc" splits
	 * into "Name" and " Price desc"; after trimming, the name before the first space matches, and
	 * the second ends with "desc", giving rows (Name, asc) and (Price, desc).
	 */
	public void initValues(String orderByOption) {
		// StringUtils.split returns null for null input, so nothing is added, and it drops empty
		// tokens such as those from ",,".
		String[] orders = StringUtils.split(orderByOption, ",");

		if (orders != null) {

			for (String item : orders) {

				item = item.trim();

				for (EdmPropertyWrapper property : properties) {

					// The match is by the whole name before the direction, and a row is added for
					// every property whose name matches, in properties order.
					if (StringUtils.substringBefore(item, " ").equals(property.getName())) {

						// Any item ending in "desc" counts as descending; all others become "asc".
						if (item.endsWith("desc"))
							cachedProps.add(new OrderConfig(property, "desc"));
						else
							cachedProps.add(new OrderConfig(property, "asc"));
					}
				}
			}

			tableViewer.setInput(cachedProps);
			updateOrderOptions();
		}

	}
}
