/*
 * Dialog in which the user builds an OData $filter expression row by row. Each press of the add
 * button creates a row holding a remove button, a property combo, a hidden sub-property combo, an
 * operation combo and a value text. Each row's widgets are bound through one DataBindingContext to
 * a FilterObject, which is appended to list and stored as the row composite's data so its remove
 * button can find it. getFilterConfig walks list after the placeholder at index 0 and joins the
 * rows' clauses with " and ".
 */
package com.tibco.bw.palette.odata.design.query.views;

import com.tibco.bw.odata.client.MetaDataReader;
import com.tibco.bw.odata.common.uri.ODataUriModel;
import com.tibco.bw.palette.odata.design.GridUpData;
import com.tibco.bw.palette.odata.design.GridUpLayout;
import com.tibco.bw.palette.odata.design.OData;
import com.tibco.bw.palette.odata.design.views.EdmPropertiesComboViewer;
import com.tibco.bw.palette.odata.design.views.ODataComboViewer;
import com.tibco.bw.palette.odata.design.views.ODataComboViewerCellEditor;
import com.tibco.bw.sharedresource.odata.util.EdmXsdUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmType;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.PojoProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.FormDialog;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class FilterAppender extends FormDialog {
	/**
	 * Descriptors are loaded once per class. Each button creates its own Image from them, and
	 * imageDisposer frees that image with the button.
	 */
	private static final ImageDescriptor addImage = OData.imageDescriptorFromPlugin("com.tibco.bw.palette.odata.design",
			"icons/add.png");
	private static final ImageDescriptor removeImage = OData.imageDescriptorFromPlugin(
			"com.tibco.bw.palette.odata.design", "icons/remove.png");

	private ODataUriModel uriModel;
	/**
	 * Index 0 holds the "+" placeholder added by parseFilter, and user rows follow in the order
	 * they were added.
	 */
	private List<FilterObject> list = new ArrayList<FilterObject>();
	private String filterContent;
	private Object queryObject;
	private MetaDataReader reader;

	public FilterAppender(Shell shell, ODataUriModel uriModel, MetaDataReader reader, String filterContent, Object queryObject) {
		super(shell);
		this.uriModel = uriModel;
		this.filterContent = filterContent;
		this.queryObject = queryObject;
		this.reader = reader;
		// Seeding the placeholder here is what lets getFilterConfig start its loop at index 1.
		parseFilter(filterContent);
	}

	private List<FilterObject> parseFilter(String filterContent) {
		// Placeholder entry at index 0; getFilterConfig starts after it
		list.add(new FilterObject("+", "", "", ""));
		return list;
	}

	@Override
	protected void configureShell(Shell shell) {
		shell.setText("Append Filters");
		super.configureShell(shell);
	}

	@Override
	protected Point getInitialSize() {
		// Fixed initial dialog size in pixels: 850 wide, 540 high.
		return new Point(850, 540);
	}

	@Override
	protected void createFormContent(IManagedForm mform) {

		ScrolledForm form = mform.getForm();
		Composite body = form.getBody();
		// FillLayout with 20-pixel margins makes the single editor composite fill the form body.
		FillLayout layout = new FillLayout();
		layout.marginWidth = 20;
		layout.marginHeight = 20;
		body.setLayout(layout);
		createFilterEditor(body);
	}

	private void createFilterEditor(Composite body) {
		// One context holds the bindings of every row created in this dialog.
		final DataBindingContext ctx = new DataBindingContext();
		final GridUpLayout gdLayout = new GridUpLayout(1, false);
		final Composite parent = new Composite(body, 1073742336);
		parent.setLayout(gdLayout);

		// Five columns per row: remove button, property, sub-property, operation and value; this
		// layout object is shared by the add row and every filter row.
		final GridLayout columnLayout = new GridLayout(5, false);
		Composite addAction = new Composite(parent, SWT.TRANSPARENT);
		addAction.setLayout(columnLayout);
		addAction.setLayoutData(new GridUpData(GridData.HORIZONTAL_ALIGN_FILL));

		// These GridData objects are created once and given to the matching control of every row,
		// so a change to one, such as the exclude flag set later, applies to all rows that use it.
		GridData actionGd = new GridData(SWT.BEGINNING);
		actionGd.widthHint = 30;
		actionGd.heightHint = 25;
		GridData propNameGd = new GridData(SWT.BEGINNING);
		propNameGd.widthHint = 165;
		propNameGd.heightHint = 25;
		GridData subPropNameGd = new GridData(SWT.BEGINNING);
		subPropNameGd.grabExcessHorizontalSpace = false;
		// exclude keeps the hidden sub-property combo from taking a grid cell until a navigation
		// property is chosen.
		subPropNameGd.exclude = true;
		subPropNameGd.widthHint = 165;
		subPropNameGd.heightHint = 25;
		GridData operationGd = new GridData(SWT.BEGINNING);
		operationGd.widthHint = 165;
		operationGd.heightHint = 25;
		GridData variableGd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		variableGd.widthHint = 180;
		// A system cursor belongs to the display and is not disposed here, so one instance can be
		// shared by all buttons.
		final Cursor handCursor = parent.getDisplay().getSystemCursor(SWT.CURSOR_HAND);
		// createImage makes a new Image on each call, so each button's image is disposed together
		// with that button.
		final DisposeListener imageDisposer = new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				((Button) e.widget).getImage().dispose();
			}
		};

		Button addBtn = new Button(addAction, SWT.PUSH);
		addBtn.setImage(addImage.createImage());
		addBtn.addDisposeListener(imageDisposer);
		addBtn.setCursor(handCursor);
		addBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// Each press appends a new filter row below the existing ones and adds its FilterObject to
		// list.
		addBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				final Composite newFilter = new Composite(parent, SWT.TRANSPARENT);
				newFilter.setLayout(columnLayout);
				newFilter.setLayoutData(new GridUpData(GridData.HORIZONTAL_ALIGN_FILL));
				Button removeBtn = new Button(newFilter, SWT.PUSH);
				removeBtn.setImage(removeImage.createImage());
				removeBtn.addDisposeListener(imageDisposer);
				removeBtn.setCursor(handCursor);
				removeBtn.setLayoutData(actionGd);
				removeBtn.addSelectionListener(new SelectionAdapter() {

					@Override
					public void widgetSelected(SelectionEvent e) {
						// The row's FilterObject, stored as the composite's data at the end of the
						// add handler, is removed from list before the widgets are disposed; the
						// relayout closes the gap.
						list.remove(newFilter.getData());
						newFilter.dispose();
						parent.layout();
					}
				});

				// Property choices come from the reader for queryObject, which must be an
				// EdmEntityType or the cast fails.
				final EdmPropertiesComboViewer propertyField = new EdmPropertiesComboViewer(newFilter, SWT.NONE,
						reader.getAllKindProperties((EdmEntityType) queryObject));
				propertyField.setLayoutData(propNameGd);
				
				// Starts with no choices and hidden; a navigation-property pick below reveals it.
				final EdmPropertiesComboViewer subPropertyField = new EdmPropertiesComboViewer(newFilter, SWT.NONE,
						new ArrayList<>());
				subPropertyField.setLayoutData(subPropNameGd);
				subPropertyField.setVisible(false);
				propertyField.addSelectionChangedListener(new ISelectionChangedListener(){
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						IStructuredSelection selection = (IStructuredSelection)event.getSelection();
						// Empty or cleared selections are ignored.
						if(selection==null || selection.isEmpty()){
							return;
						}
						Object selected = selection.getFirstElement();
						if(selected instanceof EdmProperty){
							EdmType type = ((EdmProperty)selected).getType();
							String s = EdmXsdUtil.PRIMITIVE_MAP.get(type.getName());
						}else if(selected instanceof EdmNavigationProperty){
							// Navigation properties reveal the sub-property combo
							subPropertyField.setVisible(true);
							// Clearing exclude and laying out again gives the sub-property combo
							// its grid cell.
							GridData subData = (GridData)subPropertyField.getLayoutData();
							subData.exclude = false;
							parent.layout();
						}
					}
				});
				subPropertyField.addSelectionChangedListener(new ISelectionChangedListener(){
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						
					}});
				ODataComboViewer operationField = new ODataComboViewer(newFilter, SWT.NONE);
				Text variableField = new Text(newFilter, SWT.BORDER);
				variableField.setText("");
				variableField.setLayoutData(variableGd);
				parent.layout();
				// Every user row is marked "-", which getFilterConfig uses to put " and " before
				// each row after the first.
				final FilterObject observableObj = new FilterObject();
				observableObj.setAddOrRemove("-");
				// properName follows the "name" of whichever element is selected in the property
				// combo.
				IObservableValue propertyToSet = PojoProperties.value("properName", FilterObject.class).observe(observableObj);
				IViewerObservableValue propertyViewerToObserve = ViewerProperties.singleSelection().observe(propertyField.getViewer());
				IObservableValue propertySelectionToObserve = PojoProperties.value("name", String.class).observeDetail(propertyViewerToObserve);
				ctx.bindValue(propertyToSet, propertySelectionToObserve);

				IObservableValue operationToSet = PojoProperties.value("operation", FilterObject.class).observe(observableObj);
				// operation receives the selected element of the operation combo itself.
				IObservableValue operationSelectionToObserve = ViewerProperties.singleSelection().observe(operationField.getViewer());
				ctx.bindValue(operationToSet, operationSelectionToObserve);

				IObservableValue variableToSet = PojoProperties.value("variable", FilterObject.class).observe(observableObj);
				// variable is updated on every Modify event of the text, that is, on each edit.
				IObservableValue variableToObserve = WidgetProperties.text(SWT.Modify).observe(variableField);
				ctx.bindValue(variableToSet, variableToObserve);
				// The object goes into list and onto the row composite together, so the remove
				// handler can find and drop it.
				list.add(observableObj);
				newFilter.setData(observableObj);
			}

		});

	}

	/**
	 * Builds the query option from rows 1 onward. For example, rows (Price, gt, 10) and (Name, eq,
	 * 'x') give "$filter=Price gt 10 and Name eq 'x'". With only the placeholder the result is
	 * "$filter=", and an unset field appears as "null".
	 */
	public String getFilterConfig() {
		StringBuffer sb = new StringBuffer("$filter=");
		for (int i = 1; i < list.size(); i++) {
			FilterObject filter = list.get(i);
			if (i > 1 && "-".equals(filter.getAddOrRemove())) {
				sb.append(" and ");
			}
			sb.append(filter.getProperName());
			sb.append(" ").append(filter.getOperation());
			sb.append(" ").append(filter.getVariable());
		}
		return sb.toString();
	}

	/**
	 * Plain bean whose getters and setters let PojoProperties bind it by property name. It is an
	 * inner class, so instances need an enclosing FilterAppender.
	 */
	public class FilterObject {

		public FilterObject(String addOrRemove, String properName, String operation, String variable) {
			super();
			this.addOrRemove = addOrRemove;
			this.properName = properName;
			this.operation = operation;
			this.variable = variable;
		}

		public FilterObject() {

		}

		/**
		 * "+" marks the placeholder and "-" marks a user row.
		 */
		String addOrRemove;
		String properName;
		String operation;
		String variable;

		public String getAddOrRemove() {
			return addOrRemove;
		}

		public void setAddOrRemove(String addOrRemove) {
			this.addOrRemove = addOrRemove;
		}

		public String getOperation() {
			return operation;
		}

		public void setOperation(String operation) {
			this.operation = operation;
		}

		public String getVariable() {
			return variable;
		}

		public void setVariable(String variable) {
			this.variable = variable;
		}

		public String getProperName() {
			return properName;
		}

		public void setProperName(String properName) {
			this.properName = properName;
		}
	}

	/**
	 * Cell editing for a column viewer whose elements are FilterObjects: column 1 edits the
	 * property name and column 2 the operation, both through one combo cell editor built from the
	 * given values and choices.
	 */
	class CompoundEditingSupport extends EditingSupport {

		private ODataComboViewerCellEditor cellEditor;
		private int column;

		public CompoundEditingSupport(ColumnViewer viewer, String[] values, String[] choices, int column) {
			super(viewer);
			this.column = column;
			cellEditor = new ODataComboViewerCellEditor((Composite) viewer.getControl(), values, choices, SWT.NONE);
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			return cellEditor;
		}

		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		@Override
		protected Object getValue(Object element) {
			// Whatever the column, this method returns index 0, so the editor opens on its first
			// item.
			switch (column) {
			case 1:
				int result = ArrayUtils.indexOf(cellEditor.getItems(), ((FilterObject) element).getProperName());
				break;

			case 2:
				int result2 = ArrayUtils.indexOf(cellEditor.getItems(), ((FilterObject) element).getOperation());
				break;
			default:
				break;
			}
			return 0;
		}

		@Override
		protected void setValue(Object element, Object value) {
			// The value is an Integer index into the editor's items. For example, in column 1 a
			// value of 2 stores items[2] as properName; other columns leave the element unchanged.
			switch (column) {
			case 1:
				((FilterObject) element).setProperName(cellEditor.getItems()[((Integer) value).intValue()]);
				break;

			case 2:
				((FilterObject) element).setOperation(cellEditor.getItems()[((Integer) value).intValue()]);
				break;
			default:
				break;
			}
		}
	}
}
