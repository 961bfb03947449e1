/*
 * Builds the filter tab of a URI builder as one row of chained fields: a property combo, extra
 * combos for each navigation or complex property, an operation combo, then a value widget chosen
 * by the property's primitive type. Pressing Add turns the current choice into a filter expression
 * and appends it, joined with " and ", to a text viewer. Each control placed directly in the
 * config panel carries an integer "mark", and the index field holds the last mark issued. A change
 * at one mark first disposes every control with a higher mark, so the row to its right is rebuilt.
 * All listeners write into one FilterConfigV2, and filterBuffer mirrors the viewer text.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;
import com.tibco.bw.palette.odata.design.actions.NewViewerAction;
import com.tibco.bw.palette.odata.design.exception.FilterConfigException;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.DateTimeField;
import com.tibco.bw.palette.odata.design.verify.DatetimeFieldVerifyListener;
import com.tibco.bw.palette.odata.design.verify.SelectFieldVerifyListener;
import com.tibco.bw.palette.odata.design.views.ODataComboViewer;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;

public class FilterPageV2 extends TabPageV2 {

	/**
	 * Mark of the top-level property combo and the lowest mark in use, so removing fields after it
	 * clears the rest of the row.
	 */
	private static final int MASTERMARK = 0;
	private EdmPropertiesComboViewerV2 masterPropertyField;
	private ODataOperationFieldV2 operationField;
	private ODataComboViewer booleanPickField;
	private Text variableField;
	private DateTimeField dateTimePickField;
	private DateTime datePickField;
	private DateTime timePickField;
	private ODataComboViewer dayPickField;
	private Label warningBanner;
	private Button applyBtn;
	private TextViewer filterViewer;
	/**
	 * Holds the accumulated filter text; the viewer's modify listener keeps it in sync, and
	 * handleOpertionChanged appends to it before it is written back to the viewer.
	 */
	private StringBuffer filterBuffer = new StringBuffer();
	/**
	 * Kept so that each rebuild can set the column count to index + 1, which keeps every field on
	 * a single row.
	 */
	private GridLayout configLayout;
	/**
	 * Highest mark handed out so far; new fields pre-increment it, and removePropFieldsAfter
	 * resets it to the mark it keeps. The constructor's index parameter goes only to the
	 * superclass, so this field starts at 0.
	 */
	private int index;

	public FilterPageV2(URIBuilderV2 uriBuilder, CTabFolder ctabFolder, String title, int index) {
		super(uriBuilder, ctabFolder, title, index);
		createFilterEditor();
	}

	/**
	 * create filter editor
	 */
	private void createFilterEditor() {

		// Lays out the page as a single column: the config row and Add button on top, the filter
		// text viewer below it.
		GridLayout layout = new GridLayout(1, false);
		layout.marginLeft = 10;
		layout.marginRight = 10;
		layout.marginHeight = 10;
		this.setLayout(layout);

		/*
		 * Filter Page Components
		 */
		GridLayout filterLayout = new GridLayout(2, false);
		filterLayout.marginWidth = 0;
		filterLayout.marginBottom = 10;

		GridData filterGd = new GridData(SWT.FILL, SWT.FILL, true, false);
		filterGd.heightHint = 40;

		Composite filterConfigContainer = new Composite(this, SWT.TRANSPARENT);
		filterConfigContainer.setLayout(filterLayout);
		filterConfigContainer.setLayoutData(filterGd);
		filterConfigContainer.setBackground(this.getBackground());

		createFilterConfigComponents(filterConfigContainer);

		// advance text viewer for filter field
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.heightHint = 150;
		// The multi-line viewer shows the whole filter string; the user can also edit it by hand.
		filterViewer = new TextViewer(this, 2656);
		filterViewer.getControl().setLayoutData(gd);
		
		// Registered before the uriBuilder listener, so it runs first for each modify event. It
		// copies the widget text into filterBuffer, falls back to event.text when the widget is
		// empty, and otherwise empties the buffer. It also sets detail and data on the same event
		// object that the next listener receives.
		filterViewer.getTextWidget().addListener(SWT.Modify,new Listener(){
			public void handleEvent(Event event){
				if(StringUtils.isNotEmpty(filterViewer.getTextWidget().getText())){
					event.detail = 1;
					event.data=filterViewer.getTextWidget().getText();
					filterBuffer.delete(0,filterBuffer.length());
					filterBuffer.append(filterViewer.getTextWidget().getText());
				}else if(StringUtils.isNotEmpty(event.text)){
					event.data=event.text;
					filterBuffer.delete(0,filterBuffer.length());
					filterBuffer.append(event.text);
				}else{
					filterBuffer.delete(0,filterBuffer.length());
				}
				
			}
		});
		// attach listener to update UI Components
		filterViewer.getTextWidget().setData("type", "filter");
		// The widget is tagged with type "filter" just above, and uriBuilder receives each modify
		// event of this viewer.
		filterViewer.getTextWidget().addListener(SWT.Modify, uriBuilder);
		
		//create text view context menu
		MenuManager popManager = new MenuManager();
		
		// Setting the text to "" fires the modify listener above, which empties filterBuffer when
		// the event carries no text.
		popManager.add(new NewViewerAction(filterViewer){
			public String getText() {
				return "Clear";
			}
			public void run() {
				filterViewer.getTextWidget().setText("");
			}
		});
		
		Menu menu = popManager.createContextMenu(filterViewer.getControl());
		filterViewer.getControl().setMenu(menu);
		
		// Before the context menu opens, every action item is enabled only when the viewer has
		// text, so Clear is greyed out on an empty filter.
		popManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				IContributionItem[] items = manager.getItems();
				for(IContributionItem item : items){
					if(item instanceof ActionContributionItem){
						ActionContributionItem actionItem = (ActionContributionItem) item;
						if(StringUtils.isEmpty(filterViewer.getTextWidget().getText())){
							actionItem.getAction().setEnabled(false);
						}else{
							actionItem.getAction().setEnabled(true);
						}
					}
				}
			}
		});
	}

	/**
	 * Places the config panel and the Add button side by side in the two-column container. The
	 * button's parent is not the config panel, so removePropFieldsAfter never disposes it.
	 */
	private void createFilterConfigComponents(Composite parent) {

		// Layout for filter query config, one row, 3 columns
		configLayout = new GridLayout(3, false);
		configLayout.marginWidth = 0;

		GridData configGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);

		final Composite configPanel = new Composite(parent, SWT.TRANSPARENT);
		configPanel.setLayout(configLayout);
		configPanel.setLayoutData(configGd);
		configPanel.setBackground(parent.getBackground());

		/*
		 * 
		 * Add property name composite field
		 */
		GridData propNameGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		propNameGd.widthHint = 165;
		propNameGd.heightHint = 25;
		
		// Mark 0 identifies this combo to removePropFieldsAfter; all later fields get higher
		// marks.
		masterPropertyField = new  EdmPropertiesComboViewerV2(configPanel, SWT.BORDER | SWT.READ_ONLY);
		masterPropertyField.setLayoutData(propNameGd);
		masterPropertyField.getControl().setData("mark", MASTERMARK);

		// cursor use when mouse hover on Add button
		Cursor handCursor = parent.getDisplay().getSystemCursor(SWT.CURSOR_HAND);

		GridData actionGd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		actionGd.widthHint = 60;
		actionGd.heightHint = 30;

		applyBtn = new Button(parent, SWT.PUSH);
		applyBtn.setText("Add");
		applyBtn.setCursor(handCursor);
		applyBtn.setLayoutData(actionGd);

		// One config object per page, shared by every listener below; it collects the property
		// path, the operation and the value that generateURI later turns into a filter.
		final FilterConfigV2 observableObj = new FilterConfigV2();

		// attach listener to union action panel
		// Selection change for NavProperty or property and its subClass
		masterPropertyField.addSelectionChangedListener(new ISelectionChangedListener() {	
			// A new top-level property restarts the whole path. If FilterConfigV2 rejects the
			// property, the warning replaces the fields to its right. A navigation or complex
			// property adds one nested combo; any other property goes straight to its operation
			// field.
			public void selectionChanged(final SelectionChangedEvent event) {
			
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				if (selection != null && !selection.isEmpty()) {
					Object selected = selection.getFirstElement();
					EdmPropertyWrapperV2 masterProperty = (EdmPropertyWrapperV2) selected;
					// Clears the previous path first, so deeper properties from an earlier choice
					// do not remain behind the new master property.
					observableObj.emptyProperties();
					try {
						observableObj.setProperty(MASTERMARK, masterProperty);
					} catch (FilterConfigException e) {
						showWarning(configPanel, MASTERMARK);
						return;
					}
					
					removePropFieldsAfter(configPanel, MASTERMARK);
					
					if(masterProperty.isNavigationProperty() || masterProperty.isComplexType()){
						createSlavePropField(masterProperty, configPanel, propNameGd, observableObj);		
						// For example, a nested combo created after the master gets mark 1, index
						// becomes 1, and the panel gets 2 columns.
						configLayout.numColumns = index + 1;
						configPanel.layout();
						return;
					}
				
					handlePropertyChanged(masterProperty, configPanel, MASTERMARK, observableObj);
					

				}
			}
		});

		// The button only triggers generateURI; all the checks on what has been chosen happen
		// there.
		applyBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				generateURI(observableObj);
			}
		});

	}

	/**
	 * @param property
	 * @param configPanel
	 * @param propNameGd
	 * @param observableObj
	 */
	private void createSlavePropField(EdmPropertyWrapperV2 property, final Composite configPanel, GridData propNameGd,
			final FilterConfigV2 observableObj) {
		
		// The combo takes the next mark, and its listener keeps that mark as own_index. The shared
		// index keeps changing as fields are added and removed, but the listener still knows the
		// combo's own position.
		EdmPropertiesComboViewerV2 slavePropertyField = new EdmPropertiesComboViewerV2(configPanel, SWT.BORDER | SWT.READ_ONLY);
		slavePropertyField.setLayoutData(propNameGd);
		slavePropertyField.getControl().setData("mark", ++index);
		// Unlike the master combo, a rejected property here raises an error dialog rather than the
		// inline warning. A nested navigation or complex choice clears the row after this combo
		// and nests one level deeper.
		slavePropertyField.addSelectionChangedListener(new PropertySelectionChangedListener(index) {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				if (selection != null && !selection.isEmpty()) {
					Object selected = selection.getFirstElement();
					EdmPropertyWrapperV2 innerProperty = (EdmPropertyWrapperV2) selected;
					try {
						observableObj.setProperty(own_index, innerProperty);
					} catch (FilterConfigException e) {
						showErrorDialog("Filter Configuration", e.getMessage());
						return;
					}
					if(innerProperty.isNavigationProperty() || innerProperty.isComplexType()){
						removePropFieldsAfter(configPanel, own_index);
						createSlavePropField(innerProperty, configPanel, propNameGd, observableObj);
					} else{
						handlePropertyChanged(innerProperty, configPanel, own_index, observableObj);
					}
				}
			}		
		});		
		// Depth cap: once this combo's mark reaches 3, its items come from getProperties;
		// shallower combos get getAllKindProperties for the property's type.
		try {

			// could not expand navigation property
			if(index>=3){
				slavePropertyField.setItems(uriBuilder.getReader().getProperties(property.getType()));
			}else{
				slavePropertyField.setItems(uriBuilder.getReader().getAllKindProperties(property.getType()));
			}
            
			
		} catch (EdmException e) {
			e.printStackTrace();
			showErrorDialog("Filter Configuration", e.getMessage());
		}

		// Preselects the first entry so the combo is never shown empty after it is filled.
		slavePropertyField.select(0);
	}

	/**
	 * factory method for operation field, include its sub-class
	 */

	protected void createOperationField(final PropertyTypeV2 ptype, final EdmPropertyWrapperV2 property,
			final Composite configPanel, int mark, final FilterConfigV2 observableObj) {

		// Clears every field after the property combo at the given mark, so the operation field
		// sits right after it and any old operation or value widget is gone.
		removePropFieldsAfter(configPanel, mark);

		GridData operationGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		operationGd.widthHint = 165;
		operationGd.heightHint = 25;
		operationField = new ODataOperationFieldV2(configPanel, SWT.BORDER | SWT.READ_ONLY);
		operationField.getControl().setData("mark", ++index);
		operationField.getControl().setLayoutData(operationGd);
		
		

		operationField.addSelectionChangedListener(new PropertySelectionChangedListener(index) {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				// Re-enables Add, which showWarning may have disabled while no operation field
				// existed.
				if (!applyBtn.isEnabled()) {
					applyBtn.setEnabled(true);
				}

				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				if (selection != null && !selection.isEmpty()) {
					Object selected = selection.getFirstElement();
					ODataOperationsV2.FilterOperationV2 currentOperation = (ODataOperationsV2.FilterOperationV2) selected;
					try {
						observableObj.setOperation(currentOperation);
					} catch (FilterConfigException e) {
						showErrorDialog("Filter Configuration", e.getMessage());
						return;
					}

					// Passes the operation field's own mark, so only the value widgets to its
					// right are replaced when the operation changes.
					createVariableField(ptype, property, configPanel, currentOperation, own_index);
				}
			}
		});
		configLayout.numColumns = index + 1;

		configPanel.layout();
	}

	/**
	 * remove all composites whose mark is greater than the input mark
	 * 
	 * @param parent
	 * @param mark
	 */

	protected void removePropFieldsAfter(Composite parent, int mark) {
		// Every child of the panel must carry an integer mark: it is read back through string
		// concatenation and Integer.valueOf, so a missing mark would be parsed as "null" and fail.
		// For example, with marks 0, 1, 2 and 3 and mark 1, the fields with marks 2 and 3 are
		// disposed.
		for (Control sib : parent.getChildren()) {
			 Integer marker = Integer.valueOf(sib.getData("mark") + "");
			if (marker > mark) {
				sib.dispose();
			}
		}
		// Resets the counter, so the next field created gets mark + 1.
		index = mark;
		parent.layout();
	}

	/**
	 * show warning message when property is not support by filter operation
	 * 
	 * @param configPanel
	 */

	protected void showWarning(Composite configPanel, int mark) {

		// remove invalid property configuration field
		removePropFieldsAfter(configPanel, mark);

		// The label takes the next mark like any other field, so the next rebuild removes it.
		GridData warningGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		warningGd.widthHint = 300;
		warningGd.heightHint = 25;
		warningBanner = new Label(configPanel, 1098907648);
		warningBanner.setText("You are not able to query on this property.");
		warningBanner.setBackground(configPanel.getBackground());
		warningBanner.setLayoutData(warningGd);
		warningBanner.setData("mark", ++index);

		// Add stays usable only while a live operation field remains; a failed master property
		// disposes the operation field, and Add then turns off.
		if (operationField == null || operationField.getControl().isDisposed()) {
			applyBtn.setEnabled(false);
		}

		configLayout.numColumns = index + 1;

		configPanel.layout();
	}

	/**
	 * Maps the property's type name to a PropertyTypeV2 through PRIMITIVE_MAP. Binary, stream,
	 * duration, time-of-day, time and date properties get the warning instead of an operation
	 * field. For every other type, the field lists the operations that the type offers for the
	 * connection's version and preselects the first.
	 */
	private void handlePropertyChanged(EdmPropertyWrapperV2 property, final Composite configPanel, int mark, final FilterConfigV2 observableObj) {
		
		PropertyTypeV2 ptype = OperationUtilV2.PRIMITIVE_MAP.get(property.getTypeName());
		boolean donSupportType = ptype == PropertyTypeV2.BINARY || ptype == PropertyTypeV2.STREAM
				|| ptype == PropertyTypeV2.DURATION
				|| ptype == PropertyTypeV2.TIMEOFDAY
				|| ptype == PropertyTypeV2.TIME
				|| ptype == PropertyTypeV2.DATE;
		
		if (donSupportType) {
			
			showWarning(configPanel, mark);
			return;
		} 
		createOperationField(ptype, property, configPanel, mark, observableObj);
		operationField.setData("category", ptype);
		// Here donSupportType is always false, so this block can only make a hidden operation
		// field visible and include it in the layout again.
		if(operationField.getControl().isVisible()){
			if(donSupportType){
				setVisible(operationField.getControl(), false);
			}
		}else{
			if(!donSupportType){
				setVisible(operationField.getControl(), true);
			}
		}

		ODataOperationsV2.FilterOperationV2[] list = ptype.getOperations(uriBuilder.getConnection().getVersion());
		operationField.setInput(list);
		operationField.select(0);
	}

	/**
	 * create the variable input field for the selected operation
	 * 
	 * @param ptype
	 * @param property
	 * @param configPanel
	 * @param currentOperation
	 * @param mark
	 */
	protected void createVariableField(final PropertyTypeV2 ptype, final EdmPropertyWrapperV2 property,
			final Composite configPanel, ODataOperationsV2.FilterOperationV2 currentOperation, int mark) {

		// Removes the previous value widget before building the new one, so a row holds at most
		// one value input.
		removePropFieldsAfter(configPanel, mark);
		// The widget depends on the property type and, for date types, on the operation's input
		// type. Time pickers and date pickers go straight into the panel with their own marks. The
		// other inputs are wrapped in a marked container.
		switch (ptype) {
		case BOOLEAN:
			booleanPickField = createSelectField(configPanel, currentOperation.getInputTypeName(ptype),
					currentOperation.getInputType(), new String[] { "true", "false" });
			break;
		case TIME:
		case TIMEOFDAY:
			GridData timeGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			timeGd.widthHint = 80;
			timeGd.heightHint = 29;
			timePickField = new DateTime(configPanel, 65668);
			timePickField.setLayoutData(timeGd);
			timePickField.setData("mark", ++index);
			break;
		case DATE:
			// Input type -1 gives the day list, 3 a text box, and 5 a date picker followed by a
			// text box; other input types add no widget.
			switch (currentOperation.getInputType()) {
			case -1:
				dayPickField = createSelectField(configPanel, currentOperation.getInputTypeName(ptype),
						currentOperation.getInputType(), OperationUtilV2.DAYS);
				break;
			case 3:
				createTextBox(configPanel, ptype, currentOperation.getInputTypeName(ptype),
						currentOperation.getInputType(), currentOperation.getDisplayName());
				break;
			case 5:
				GridData dateGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
				dateGd.widthHint = 180;
				dateGd.heightHint = 29;
				datePickField = new DateTime(configPanel, 268435492);
				datePickField.setLayoutData(dateGd);
				datePickField.setData("mark", ++index);
				createTextBox(configPanel, ptype, currentOperation.getInputTypeName(ptype),
						currentOperation.getInputType(), currentOperation.getDisplayName());
				break;
			default:
			}
			break;
		case DATETIMEOFFSET:
		case DATETIME:
			switch (currentOperation.getInputType()) {
			case -1:
				dayPickField = createSelectField(configPanel, currentOperation.getInputTypeName(ptype),
						currentOperation.getInputType(), OperationUtilV2.DAYS);
				break;
			case 3:
				createTextBox(configPanel, ptype, currentOperation.getInputTypeName(ptype),
						currentOperation.getInputType(), currentOperation.getDisplayName());
				break;
			case 5:
				createDateTimePickField(configPanel, ptype.getType());
				break;
			default:
			}
			break;
		// These types get no value widget, so generateURI finds no live input and leaves the
		// variable unset.
		case DURATION:		
		case ENUM:
		case BINARY:
		case STREAM:
			break;
		default:
			createTextBox(configPanel, ptype, currentOperation.getInputTypeName(ptype), currentOperation.getInputType(),
					currentOperation.getDisplayName());
			break;
		}
		// Widens the grid to cover the marks added above, keeping the row on one line.
		configLayout.numColumns = index + 1;
		configPanel.layout();
		return;
	}

	/**
	 * Labels and values are the same strings. The verify listener gets a decoration with op 1, so
	 * its hint reads "Please select … value or input parameter name".
	 */
	private ODataComboViewer createSelectField(Composite configPanel, String validateType, int inputType, String[] choices) {
		Composite container = creatContainer(configPanel);

		GridData fieldGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		fieldGd.widthHint = 105;
		fieldGd.heightHint = 25;
		ODataComboViewer pickerField = new ODataComboViewer(container, SWT.BORDER);
		pickerField.setChoicesAndValues(choices, choices);
		pickerField.getControl().setLayoutData(fieldGd);

		pickerField.getControl().select(0);
		pickerField.getControl().addVerifyListener(
				new SelectFieldVerifyListener(createDecoration(container, pickerField.getControl(), validateType, 1), choices));
		
		return pickerField;
	}
	/**
	 * 
	 * @param configPanel
	 */
	private Composite creatContainer(Composite configPanel) {
		// Two columns leave room for the field and its error decoration. One mark on the container
		// means a single dispose removes both.
		Composite container = new Composite(configPanel, SWT.TRANSPARENT);
		container.setBackground(configPanel.getBackground());

		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginRight = 5;

		container.setLayout(gridLayout);
		container.setData("mark", ++index);
		return container;
	}

	/**
	 * Builds a hidden error marker at the field's top right. The description uses "an" when the
	 * type starts with e or i, and "a" otherwise. For example, type "integer" with op 0 gives
	 * "Please input an integer value or parameter name". The type must be non-empty, because its
	 * first character is read.
	 */
	private ControlDecoration createDecoration(Composite container, Control field, String type, int op) {
		
		ControlDecoration txtDecorator = new ControlDecoration(field, SWT.TOP | SWT.RIGHT, container);
		FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
		Image img = fieldDecoration.getImage();
		txtDecorator.setImage(img);

		String first = type.substring(0, 1);
		if ("e".equalsIgnoreCase(first) || "i".equalsIgnoreCase(first)) {
			type = "an " + type;
		} else {
			type = "a " + type;
		}

		if (op == 0) {
			txtDecorator.setDescriptionText("Please input " + type + " value or parameter name");
		} else {
			txtDecorator.setDescriptionText("Please select " + type + " value or input parameter name");
		}
		txtDecorator.hide();
		return txtDecorator;
	}

	/**
	 * create date time field
	 * 
	 * @param configPanel
	 * @param type
	 */
	private void createDateTimePickField(Composite configPanel, String type) {

		// The type's name becomes the text in the error hint, and the verify listener receives
		// that decoration.
		Composite container = creatContainer(configPanel);

		dateTimePickField = new DateTimeField(container);

		GridData dateTimeGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		dateTimeGd.widthHint = 216;
		dateTimeGd.heightHint = 25;
		dateTimePickField.setLayoutData(dateTimeGd);

		dateTimePickField.addVerifyListener(new DatetimeFieldVerifyListener(createDecoration(container, dateTimePickField, type, 1)));

	}

	/**
	 * create text box for input property value, support parameter expression
	 * 
	 * @param configPanel
	 * @param validateType
	 * @param inputType
	 * @param operationDisplayName
	 */
	private void createTextBox(Composite configPanel, PropertyTypeV2 ptype, String validateType, int inputType,
			String operationDisplayName) {
		// A free-text value input inside a marked container. It starts with "@", the prefix that
		// isContainsParameter treats as a parameter name.
		Composite container = creatContainer(configPanel);

		variableField = new Text(container, SWT.BORDER);
		variableField.setBackground(configPanel.getBackground());
		GridData variableGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		variableGd.widthHint = 180;
		variableGd.heightHint = 23;
		variableField.setLayoutData(variableGd);
		variableField.setText("@");

		// Cancels every traversal, so keys such as Tab do not move focus out of the field.
		variableField.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event event) {
				event.doit = false;
			}
		});
		// Only an operation whose display name is exactly "in ( separated by ; )" counts as an IN
		// operation. The verify listener is told about it so it can check a semicolon-separated
		// list.
		boolean isINType = false;
		if("in ( separated by ; )".equals(operationDisplayName)){
			isINType = true;
		}
		
		variableField.addVerifyListener(
				new VariableFieldVerifyListenerV2(createDecoration(container, variableField, validateType, 0), ptype, inputType,isINType));

	}

	/**
	 * set flag for exclude invisible field
	 * 
	 * @param control
	 */

	private void setVisible(Control control, boolean visible) {
		// The control's layout data must be a GridData. Exclude is set together with visibility,
		// so a hidden control does not keep its grid cell.
		GridData gridData = (GridData) control.getLayoutData();
		if (visible) {
			gridData.exclude = false;
			control.setVisible(visible);
		}else if(!visible){
			gridData.exclude =true;
			control.setVisible(visible);
		}
	}

	/**
	 * generate filter plan string when the apply button pressed
	 * 
	 * @param observableObj
	 */
	private void generateURI(final FilterConfigV2 observableObj) {

		// Stops with an info dialog unless a top-level property and an operation (selection index
		// not -1) have both been chosen.
		if (observableObj.getProperties().get(0) == null) {
			showInfoDialog("Filter Configuration", "Please choose a Property");
			return;
		} 
		if(operationField.getControl().getSelectionIndex()==-1){
			showInfoDialog("Filter Configuration", "Please choose an Operation");
			return;
		}
		
		// The value comes from the first live input found, in this order: the text box (only if
		// visible), the date-time field, the date picker, the time picker, the day list, then the
		// boolean list. Inputs already removed fail the isDisposed check, so only the current
		// widget counts.
		Object variable = null;
		if (variableField != null && !variableField.isDisposed() && variableField.isVisible()) {
			variable = variableField.getText();
		} else if (dateTimePickField != null && !dateTimePickField.isDisposed()) {
			Calendar datetime = dateTimePickField.getCalendar();
			
			if(datetime!=null){
				variable = datetime.getTime();
			}else{
				variable = dateTimePickField.getTextContent();
			}
		} else if (datePickField != null && !datePickField.isDisposed()) {

			// Clearing the calendar first leaves the time at midnight. SWT's getMonth is
			// zero-based like Calendar's, so the month value is passed through unchanged.
			Calendar datetime = Calendar.getInstance();
			datetime.clear();
			datetime.set(datePickField.getYear(), datePickField.getMonth(), datePickField.getDay());
			variable = datetime.getTime();
		} else if (timePickField != null && !timePickField.isDisposed()) {

			// After clear, only the time fields are set, so the date stays at the calendar's epoch
			// date.
			Calendar datetime = Calendar.getInstance();
			datetime.clear();
			datetime.set(Calendar.HOUR_OF_DAY, timePickField.getHours());
			datetime.set(Calendar.MINUTE, timePickField.getMinutes());
			datetime.set(Calendar.SECOND, timePickField.getSeconds());

			variable = datetime.getTime();
		} else if (dayPickField != null && !dayPickField.getControl().isDisposed()) {
			// An empty selection in either list returns silently, and nothing is added.
			if (dayPickField.getSelection().isEmpty()) {
				return;
			}
			IStructuredSelection selection = (IStructuredSelection) dayPickField.getSelection();
			variable = selection.getFirstElement().toString();
			
		} else if (booleanPickField != null && !booleanPickField.getControl().isDisposed()) {
			if (booleanPickField.getSelection().isEmpty()) {
				return;
			}
			IStructuredSelection selection = (IStructuredSelection) booleanPickField.getSelection();
			variable = selection.getFirstElement().toString();
		}
		// With no value input, such as for an enum, the variable is left as it was and only the
		// operation's filter is appended.
		if (variable != null) {
			try {
				observableObj.setVariable(variable);
			} catch (FilterConfigException e) {
				showErrorDialog("Filter Configuration", e.getMessage());
				return;
			}
		}

		handleOpertionChanged(observableObj);

		// Writing the buffer back fires the viewer's modify listener, which copies the same text
		// into the buffer again.
		filterViewer.getTextWidget().setText(filterBuffer.toString());
		// Reselects the first property, which rebuilds the row through the master listener so the
		// next clause can be configured.
		masterPropertyField.select(0);
		
	}

	/**
	 * Refuses a text value that is already used as a parameter in the filter. Otherwise it appends
	 * the operation's filter, joining with " and " when the buffer already holds text. For
	 * example, "X" followed by "Y" becomes "X and Y".
	 */
	private void handleOpertionChanged(FilterConfigV2 observableObj) {
		if (observableObj.getVariable() instanceof String) {
			String variableStr = observableObj.getVariable().toString();

			String filterValue = filterBuffer.toString();
			if (isContainsParameter(filterValue, variableStr)) {
				showErrorDialog("Filter Configuration", "Cannot add repeated parameter" + " :" + " " + variableStr + ".");
				return;
			}
		}
		if (filterBuffer.length() > 0) {
			filterBuffer.append(" and ");
		}
		filterBuffer.append(observableObj.getOperation().getFilter(observableObj));
	}

	private boolean isContainsParameter(String filterValue, String variableStr) {
		if (variableStr.startsWith("@")) {
			if (filterValue.indexOf(variableStr) != -1) {
				boolean flag = true;
				int startIndex = filterValue.indexOf(variableStr);
				if (startIndex != 0) {
					char patameterPrefix = filterValue.charAt(startIndex - 1);
					flag = flag && ((patameterPrefix == ' ') ? true : false);
				}
				int endIndex = startIndex + variableStr.length();

				if (endIndex != filterValue.length()) {
					char parametersuffix = filterValue.charAt(endIndex);
					flag = flag && ((parametersuffix == ' ') ? true : false);
				}
				// When the first occurrence is not a whole word, the search resumes in the text
				// after that occurrence.
				return flag ? flag : isContainsParameter(filterValue.substring(endIndex), variableStr);
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * A new property list invalidates the old filter, so the viewer is cleared and the buffer is
	 * emptied explicitly as well.
	 */
	@Override
	public void updateProperties(List<EdmPropertyWrapperV2> items) {
		this.masterPropertyField.setItems(items);
		this.masterPropertyField.select(0);
		this.filterViewer.getTextWidget().setText("");
		this.filterBuffer.delete(0, filterBuffer.length());
	}

	/**
	 * syncExec runs the dialog on the UI thread and blocks the caller until it has run.
	 */
	protected void showInfoDialog(final String title, final String message) {
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				MessageDialog.openInformation(getShell(), title, message);
			}
		});
	}

	/**
	 * Uses the same UI-thread handling as showInfoDialog, but opens an error dialog.
	 */
	protected void showErrorDialog(final String title, final String message) {
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				MessageDialog.openError(getShell(), title, message);
			}
		});
	}

	/**
	 * An empty string leaves the viewer as it is. Otherwise setting the text fires the modify
	 * listener, which loads the buffer, so later Add presses append to this filter.
	 */
	public void initValues(String uriString) {
		if(StringUtils.isNotEmpty(uriString)){
			filterViewer.getTextWidget().setText(uriString);
		}	
	}
	
	/**
	 * Keeps the mark its field had when the listener was created, since the shared index changes
	 * whenever the row is rebuilt.
	 */
	abstract class PropertySelectionChangedListener implements ISelectionChangedListener {
		protected int own_index;

		public PropertySelectionChangedListener(int index) {
			this.own_index = index;
		}
	}
}
