/*
 * Cell editor that puts a combo viewer into a table or tree cell and labels each value from a
 * parallel choices array, the same way as the combo viewer in this package. The CellEditor super
 * constructor calls createControl, which builds the combo, so viewer exists by the time the
 * providers are set. Selecting an entry or losing focus applies the value. activate blanks the
 * cell's text and image while editing, and deactivate restores them for one event type. Values go
 * in and out as the selected element itself.
 */
package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.design.field.viewer.CustomComboViewer;

import org.apache.commons.lang3.ArrayUtils;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorDeactivationEvent;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerRow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ODataComboViewerCellEditor extends CellEditor{

	/**
	 * Assigned in createControl during the super constructor call; it has no initializer, so that
	 * assignment is not reset afterwards.
	 */
	CustomComboViewer viewer;

	String[] values;

	String[] choices;	
	
	private ViewerRow row;

	private int index;

	private String  restoredText;

	private Image  restoredImage;
	
	public ODataComboViewerCellEditor(Composite parent, int style){

		super(parent, style);
		IStructuredContentProvider contentProvider = new IStructuredContentProvider() {

			@Override
			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}

			@Override
			public void dispose() {

			}

			@Override
			public Object[] getElements(Object inputElement) {
				return values;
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
				// Same lookup as the combo viewer: the first equal element in values gives the
				// label at that index in choices, otherwise null.
				int index = ArrayUtils.indexOf(values, element);
				if ( index > -1 ) {
					return choices[index];
				}
				return null;
			}

			@Override
			public Image getImage(Object element) {
				return null;
			}
		};

		viewer.setLabelProvider(labelProvider);
		viewer.setContentProvider(contentProvider);
	}

	public ODataComboViewerCellEditor(Composite parent, String[] values, String[] choices, int style){
		this(parent,style);
		this.values = values;
		this.choices = choices;
		viewer.setInput(values);
	}


	/**
	 * Parameter order is values then choices. Only the arrays are replaced; the viewer's input is
	 * not set here, so the content provider returns the new values on its next request.
	 */
	public void setChoicesAndValues(String[] values, String[] choices) {
		this.choices = choices;
		this.values = values;
	}

	public String[] getItems(){
		return values;
	}

	@Override
	protected Control createControl(Composite parent) {
		parent.getFont();
		parent.getBackground();
		Composite comp = new Composite(parent,SWT.NONE);
		
		RowLayout rLayout = new RowLayout(SWT.HORIZONTAL);
        rLayout.marginTop = 0;
        rLayout.marginBottom = 0;
        rLayout.marginLeft = 0;
        rLayout.marginRight = 0;
		
		// With a null layout, the combo keeps the fixed 200 by 20 bounds set below inside the
		// composite.
		comp.setLayout(null);
		viewer = new CustomComboViewer(comp, 2052 | getStyle());
		viewer.getControl().setBounds(0, 0, 200, 20);
		// Both a selection and a focus loss call fireApplyEditorValue, so a choice is applied as
		// soon as it is picked.
		viewer.getControl().addSelectionListener(new SelectionAdapter(){
		      public void widgetSelected(final SelectionEvent e) {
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
	public CellEditor.LayoutData getLayoutData() {

		CellEditor.LayoutData data = super.getLayoutData();
		data.horizontalAlignment = 16777216;
		data.grabHorizontal = true;
		return data; }

	@Override
	protected Object doGetValue() {
		 // Returns the first selected element, which is a values entry rather than its label;
		 // throws ClassCastException if the selection is not a StructuredSelection.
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
		// A null value leaves the current selection unchanged.
		if (value != null) {
			viewer.setSelection(new StructuredSelection(value));
		}
	}

	@Override
	protected void deactivate(ColumnViewerEditorDeactivationEvent event) {

		super.deactivate(event);
		// row, restoredImage and restoredText come from activate, so deactivate must follow an
		// activate. For an event type of 1 the cell's saved image and text are written back, and
		// the saved state is cleared in every case.
		if(event.eventType==1){
			row.setImage(index,restoredImage);
			row.setText(index,restoredText);
		}
		row = null;
		restoredImage = null;
		restoredText = null;
	}

	@Override
	public void activate(ColumnViewerEditorActivationEvent activationEvent) {

		ViewerCell cell=(ViewerCell)activationEvent.getSource();
		index=cell.getColumnIndex();
		// The row is cloned, and the column's image and text are saved and then blanked, so the
		// cell behind the combo shows nothing while editing.
		row=(ViewerRow)cell.getViewerRow().clone();
		restoredImage=row.getImage(index);
		restoredText=row.getText(index);
		row.setImage(index,null);
		row.setText(index,"");
		super.activate(activationEvent);
		}
}
