/*
 * Builds the order-by tab of the URI builder as a two-column table in which each row pairs an
 * entity property with an "asc" or "desc" direction. The rows live in cachedProps, which is also
 * the table's input. Every cell edit or toolbar action changes that list and sets it again as
 * input to refresh the table. It then calls updateOrderOptions to turn the rows into a
 * comma-separated order-by string for the builder, and then asks the builder to refresh the query
 * URI. The property choices come from updateProperties, which must run before initValues parses a
 * saved order-by string back into rows.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.core.design.common.widgets.CustomComboCellEditor;
import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;
import com.tibco.bw.palette.odata.design.query.views.CustomComboViewer;
import com.tibco.bw.palette.odata.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.odata2.api.edm.EdmException;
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

public class OrderByPageV2  extends TableFieldV2 {

	private TableViewer tableViewer;
	
	/**
	 * Candidate properties offered by the property editor and matched by initValues; null until
	 * updateProperties runs.
	 */
	private List<EdmPropertyWrapperV2> properties;
	
	/**
	 * Cell editor for the property column: a read-only combo that lists the properties and returns
	 * the selected property object itself, not its name.
	 */
	class ODataComboViewerCellEditorV2 extends CellEditor {
		
		CustomComboViewer viewer ;

		private ViewerRow row;

		private int index;

		private String restoredText;

		private Image restoredImage;

		/**
		 * The CellEditor constructor builds its control through createControl, so viewer already
		 * exists when the providers are attached below.
		 */
		public ODataComboViewerCellEditorV2(Composite parent, int style) {
			super(parent, style);
			IStructuredContentProvider contentProvider = new IStructuredContentProvider() {
				public void inputChanged(Viewer v, Object oldInput,
						Object newInput) {
				}

				public void dispose() {
				}

				@SuppressWarnings("unchecked")
				public Object[] getElements(Object inputElement) {
					// The input must be a List of properties; each element becomes one combo
					// entry, in list order.
					List<EdmPropertyWrapperV2> items = (List<EdmPropertyWrapperV2>) inputElement;
					return items.toArray();
				}
			};
			
			ILabelProvider labelProvider = new ILabelProvider() {
				
				@Override
				public void removeListener(ILabelProviderListener listener) {

				}
				
				@Override
				public boolean isLabelProperty(Object element, String property) {
					return false;
				}
				
				@Override
				public void dispose() {
					
				}
				
				@Override
				public void addListener(ILabelProviderListener listener) {
					
				}
				
				@Override
				public String getText(Object element) {
					// Entries show the property name; if the name cannot be read, the entry shows
					// an empty string.
					EdmPropertyWrapperV2 el = (EdmPropertyWrapperV2)element;
					String name = "";
					try {
						name = el.getName();
					} catch (EdmException e) {
						e.printStackTrace();
					}
					return name;
				}
				
				@Override
				public Image getImage(Object element) {
					return null;
				}
			};
			
			viewer.setLabelProvider(labelProvider);
			viewer.setContentProvider(contentProvider);
			
		}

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
			// comp has no layout, so the combo is placed with fixed bounds of 200 by 20 pixels.
			viewer = new CustomComboViewer(comp, SWT.BORDER | SWT.DROP_DOWN | getStyle());
			viewer.getControl().setBounds(0, 0, 200, 20);
			// Both choosing an entry and leaving the combo apply the value, which hands the
			// selection to the column's setValue.
			viewer.getControl().addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					fireApplyEditorValue();
				}
			});
			viewer.getControl().addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					fireApplyEditorValue();
				}
			});
			return comp;
		}

		@Override
		public LayoutData getLayoutData() {
			LayoutData data = super.getLayoutData();
			// The editor is centred in the cell and stretched to the cell's width.
			data.horizontalAlignment = SWT.CENTER;
			data.grabHorizontal = true;
			return data;
		}

		@Override
		protected Object doGetValue() {
			// Returns the chosen property, or null when nothing is selected.
			return ((StructuredSelection) viewer.getSelection())
					.getFirstElement();
		}

		@Override
		protected void doSetFocus() {
			if (viewer != null) {
				viewer.getControl().setFocus();
			}
		}
		
		@Override
		protected void doSetValue(Object value) {
			// A null value, as on a freshly added row, leaves the combo with no selection.
			if (value != null)
				viewer.setSelection(new StructuredSelection(value));
		}
		
		@Override
		protected void deactivate(ColumnViewerEditorDeactivationEvent event) {
			// Uses the row and index recorded by activate, so it must follow an activate call.
			super.deactivate(event);
			// restore the remembered image and text of the cell when the edit is canceled

			if (event.eventType == ColumnViewerEditorDeactivationEvent.EDITOR_CANCELED) {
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
			// remember these values so they can be restored on deactivation
			index = cell.getColumnIndex();
			row = (ViewerRow) cell.getViewerRow().clone();
			restoredImage = row.getImage(index);
			restoredText = row.getText(index);
			// remove the image so we don't get the
			// initial down-pointing arrow
			row.setImage(index, null);
			row.setText(index, "");
			// and call super
			super.activate(activationEvent);
		}

	}

	/**
	 * Rows in sort priority order; the first row becomes the primary sort key. The same list
	 * object stays the table input and is set again as input after each change to refresh the
	 * view.
	 */
	private LinkedList<OrderConfigV2> cachedProps = new LinkedList<OrderConfigV2>();

	public OrderByPageV2(URIBuilderV2 uriBuilder, CTabFolder tabFolder,
			String labelTxt, int columnCount) {
		super(uriBuilder, tabFolder, labelTxt, columnCount);

		// Toolbar actions for adding, removing, and moving rows up or down.
		ViewerAction[] viewerActions = new ViewerAction[] {
				getAddAction(),
				getRemoveAction(),
				getUpAction(),
				getDownAction(),
		};
		addViewerAction(viewerActions);

		GridData layoutData = new GridData(SWT.CENTER, SWT.CENTER, true, true);
		layoutData.heightHint = 330;
		layoutData.widthHint = 750;
		tableControl.setLayoutData(layoutData);
	}
	
	@Override
	protected TableViewer createTableViewer(TableWithButtons variablesTable, String[] columnLabels) {
		tableViewer = variablesTable.getViewer();
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(false);
		
		// First column: the property to sort by.
		TableViewerColumn feildColumn = new TableViewerColumn(tableViewer, SWT.CENTER);
		feildColumn.setEditingSupport(new EditingSupport(tableViewer) {

			private ODataComboViewerCellEditorV2 propertyEditor;

			@Override
			protected CellEditor getCellEditor(Object element) {
				// A new editor is built for every edit and the previous one is disposed, so the
				// combo always lists whatever the properties field holds at that moment.
				if (propertyEditor != null) {
					propertyEditor.dispose();
				}
				propertyEditor = new ODataComboViewerCellEditorV2(tableViewer.getTable(), SWT.READ_ONLY);
				propertyEditor.viewer.setInput(properties);
				return propertyEditor;
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected Object getValue(Object element) {
				OrderConfigV2 config = (OrderConfigV2) element;
				
				return config.getProperty();
			}

			@Override
			protected void setValue(Object element, Object value) {
				OrderConfigV2 config = (OrderConfigV2) element;
				
				config.setProperty((EdmPropertyWrapperV2) value);
				
				// The row is redrawn, the order-by text is rebuilt and passed to the builder, and
				// only then is the query URI refreshed.
				tableViewer.update(element, null);
				
				updateOrderOptions();
				
				uriBuilder.updateQueryURI();
				
			}
		});

		feildColumn.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				OrderConfigV2 config = (OrderConfigV2)element;
				EdmPropertyWrapperV2 property = null;
				property = config.getProperty();
				String propertyName = "";
				// A row with no property chosen yet shows an empty cell.
				if(property != null) {
					try {
						propertyName = property.getName();
					} catch (EdmException e) {
						e.printStackTrace();
					}
				}
				return propertyName;
			}
		});

		// Second column: the sort direction.
		TableViewerColumn orderColumn = new TableViewerColumn(tableViewer, SWT.CENTER);
		orderColumn.setEditingSupport(new EditingSupport(tableViewer) {

			private CustomComboCellEditor comboEditor;
			
			@Override
			protected CellEditor getCellEditor(Object element) {
				if (comboEditor != null) {
					comboEditor.dispose();
				}
				// Offers the fixed choices "asc" and "desc" with no browse button; the value read
				// and written is the combo text itself.
				comboEditor = new CustomComboCellEditor(tableViewer.getTable(), SWT.READ_ONLY, new String[]{"asc","desc"}){
					
					protected void doBrowseAction() {

					};
					protected boolean hasBrowseButton() {
						return false;
					}
					protected Object doGetValue() {
						return combo.getText();
					}
					protected void doSetValue(Object value) {
						if(value != null)
							combo.setText(value.toString());
					};
				};

				return comboEditor;
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected Object getValue(Object element) {
				OrderConfigV2 property = (OrderConfigV2) element;
				
				return property.getOption();
			}

			@Override
			protected void setValue(Object element, Object value) {
				OrderConfigV2 property = (OrderConfigV2) element;
				
				// The value comes from doGetValue above, so it is the combo's text.
				property.setOption(value.toString());
				
				tableViewer.update(element, null);
				
				updateOrderOptions();
				
				uriBuilder.updateQueryURI();
			}
		});
		orderColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				OrderConfigV2 config = (OrderConfigV2)element;
				return config.getOption();
			}
		});
		
		// The table input must be a List; its elements are the rows, in list order.
		tableViewer.setContentProvider(new IStructuredContentProvider() {

			@Override
			public void dispose() {
				
			}

			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				
			}

			@Override
			public Object[] getElements(Object inputElement) {
				List items = (List)inputElement;
				return items.toArray();
			}
		});
		
		TableLayout tableLayout = new TableLayout();
		// Two equal-weight columns, each at least 10 pixels wide and resizable.
		tableLayout.addColumnData(new ColumnWeightData(50, 10, true));
		tableLayout.addColumnData(new ColumnWeightData(50, 10, true));

		tableViewer.getTable().setLayout(tableLayout);
		
		tableViewer.setInput(cachedProps);

		return tableViewer;

	}
	
	@Override
	public void updateProperties(List<EdmPropertyWrapperV2> allKindProperties) {
		// Only the reference is kept; the next property edit and initValues use whatever list this
		// holds.
		this.properties = allKindProperties;
	}
	
	private ViewerAction getAddAction() {
		return new ViewerAction(tableViewer, Messages.ODataURIBuilder_OrderAction_Add,
				PropertiesPlugin.getDefault().getImageRegistry()
				.getDescriptor("images/add.gif")) {

			@Override
			public String getToolTipText() {
				return Messages.ODataURIBuilder_OrderAction_Add;
			}

			@Override
			public void run() {
				// A new row starts with no property and "asc", so it adds nothing to the order-by
				// text until a property is chosen. The row is then selected and the property
				// editor opened on column 0.
				OrderConfigV2 newOrder = new OrderConfigV2(null, "asc");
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
				PropertiesPlugin.getDefault().getImageRegistry()
				.getDescriptor("images/delete.gif")) {
			@Override
			public String getToolTipText() {
				return Messages.ODataURIBuilder_OrderAction_Remove;
			}

			@Override
			public void run() {
				IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
				// Removes the first selected row. With no selection, getFirstElement gives null
				// and the list stays unchanged, though the table and URI are still refreshed.
				cachedProps.remove(selection.getFirstElement());
				tableViewer.setInput(cachedProps);
				updateOrderOptions();
				uriBuilder.updateQueryURI();
			}
		};
	}

	private ViewerAction getUpAction() {
		return new ViewerAction(tableViewer, Messages.ODataURIBuilder_OrderAction_Up,
				PropertiesPlugin.getDefault().getImageRegistry()
				.getDescriptor("images/up.gif")) {
			@Override
			public String getToolTipText() {
				return Messages.ODataURIBuilder_OrderAction_Up;
			}

			@Override
			public void run() {
				IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
				int index = cachedProps.indexOf(selection.getFirstElement());
				// indexOf gives -1 with no selection and 0 for the top row, and neither swaps. For
				// rows [A, B, C] with C selected, index 2 swaps with 1, giving [A, C, B].
				if(index > 0) 
					Collections.swap(cachedProps, index, index-1);
				
				tableViewer.setInput(cachedProps);
				
				updateOrderOptions();
				
				uriBuilder.updateQueryURI();
			}
		};

	}


	
	private ViewerAction getDownAction() {
		return new ViewerAction(tableViewer, Messages.ODataURIBuilder_OrderAction_Down,
				PropertiesPlugin.getDefault().getImageRegistry()
				.getDescriptor("images/down.gif")) {
			@Override
			public String getToolTipText() {
				return Messages.ODataURIBuilder_OrderAction_Down;
			}

			@Override
			public void run() {
				IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
				int index = cachedProps.indexOf(selection.getFirstElement());
				// The last row and the no-selection case stay in place. For rows [A, B, C] with A
				// selected, index 0 swaps with 1, giving [B, A, C].
				if(index >= 0 && index < cachedProps.size() - 1)
					Collections.swap(cachedProps, index, index+1);
				tableViewer.setInput(cachedProps);
				
				updateOrderOptions();
				
				uriBuilder.updateQueryURI();
			}
		};

	}


	/**
	 * One table row: the chosen property, null until picked, and the direction text.
	 */
	class OrderConfigV2 {
		
		EdmPropertyWrapperV2 property;
		
		String option;

		public OrderConfigV2( EdmPropertyWrapperV2 property, String option) {
			this.property = property;
			this.option = option;
		}

		public EdmPropertyWrapperV2 getProperty() {
			return property;
		}

		public void setProperty(EdmPropertyWrapperV2 property) {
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
	 * For rows (Name, asc), (no property, asc) and (Price, desc), the result is "Name, Price
	 * desc". "asc" is never written, and the separator is added only once the buffer holds text,
	 * so skipped rows leave no stray commas. With no rows, the builder gets an empty string.
	 */
	protected void updateOrderOptions() {
		StringBuffer orderBf = new StringBuffer();
		for(int i = 0; i < cachedProps.size(); i ++) {
			OrderConfigV2 config = cachedProps.get(i);
			EdmPropertyWrapperV2 property = config.getProperty();
			// A row whose property is not chosen yet adds nothing.
			if(property == null) {
				continue;
			}
			if(orderBf.length() > 0 ) {
				orderBf.append(", ");
			}
			String propertyName = "";
			try {
				propertyName = property.getName();
			} catch (EdmException e) {
				e.printStackTrace();
			} 
			orderBf.append(propertyName);
			
			if("desc".equals(config.getOption())) {
				orderBf.append(" desc");
			}
		
		}
		uriBuilder.setOrderByPart(orderBf.toString());
	}

	public void initValues(String orderByOption) {
		// StringUtils.split returns null for null input, which skips everything, and an empty
		// array for an empty string. Parsed rows are appended to whatever cachedProps already
		// holds.
		String[] orders = StringUtils.split(orderByOption, ",");
		if(orders != null) {
			for(String item : orders) {
				item = item.trim();
				// properties must be non-null here, so updateProperties has to run first.
				for(EdmPropertyWrapperV2 property : properties) {
					String propertyName = null;
					
					try {
						propertyName = property.getName();
					} catch (EdmException e) {
						e.printStackTrace();
					} 
					
					// Items are matched to properties by the whole name before the direction. An
					// item that matches no property is dropped.
					if(propertyName != null && StringUtils.substringBefore(item, " ").equals(propertyName)) {

						// For "Name desc, Price", the trimmed items are "Name desc" and "Price".
						// substringBefore returns the whole item when it has no space, so "Price"
						// matches as it stands and gets "asc", while "Name desc" ends with "desc"
						// and gets "desc".
						if(item.endsWith("desc")) {
							cachedProps.add(new OrderConfigV2(property, "desc"));
						} else {
							cachedProps.add(new OrderConfigV2(property, "asc"));
						}
					}
				}
			}
			// The table is refreshed and the order-by text sent to the builder, but the query URI
			// itself is not refreshed here.
			tableViewer.setInput(cachedProps);
			updateOrderOptions();
		}
				
	}
}
