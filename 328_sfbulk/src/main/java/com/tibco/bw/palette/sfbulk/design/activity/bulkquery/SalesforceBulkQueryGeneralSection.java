/*
 * Builds the general property page of a Salesforce bulk query activity: query-type and format
 * combos, a query editor that colors keywords, a prepared-parameter table and a serial-processing
 * checkbox. doCreateControl creates the widgets, and initBindings ties each one to a feature of
 * the SalesforceBulkQuery input through the binding manager. Parameter and serial-processing edits
 * run as RecordingCommands on the editing domain's command stack. The Query Builder button parses
 * the current text with the ANTLR SOQL grammar into a SOQLQueryModel, opens QueryEditorDialog on
 * it, and writes the edited query back. The allDataTypes map, filled during control creation,
 * feeds the data-type cell editor.
 */
package com.tibco.bw.palette.sfbulk.design.activity.bulkquery;

import com.tibco.bw.core.design.common.widgets.CustomComboCellEditor;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLLexer;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLLoader;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLParser;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModelImpl;
import com.tibco.bw.palette.sfbulk.design.Messages;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkGeneralSection;
import com.tibco.bw.palette.sfbulk.design.util.DesignUiUtil;
import com.tibco.bw.palette.sfbulk.model.sfbulk.PreparedParameterType;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;
import com.tibco.bw.palette.salesforce.design.util.SOQLCommon;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class SalesforceBulkQueryGeneralSection extends SalesforceBulkGeneralSection {

	private CustomComboViewer queryType;
	private AttributeBindingField queryTypeABF;
	private Label queryTypeLabel;
	

	/**
	 * Query-type choices shown in the combo; index 0, "Query", is the default both when the combo
	 * is built and when binding leaves it empty.
	 */
	public static final String[] QUERYTYPE_COMBOBOX_LIST_CHOICES = {
		"Query",
		"QueryAll"
	};
	
	/**
	 * Result format choices; index 1, "CSV", is the default used in createFormatField and
	 * initBindings.
	 */
	public static final String[] FORMAT_COMBOBOX_LIST_CHOICES = {
		"XML",
		"CSV",
		"JSON"
	};
	
	private CustomComboViewer format;
	private AttributeBindingField formatABF;
	private Button serialProcessing;
	
	private Label queryLabel;
	private TextViewer query;
	/**
	 * Shared text widget of the query viewer, reassigned from query.getTextWidget() by several
	 * handlers before use.
	 */
	StyledText styleText;
	/**
	 * Both colors are created in createQueryField and disposed by a Dispose listener on the text
	 * widget.
	 */
	private Color queryBackground;
	private Color keywordForeground;
	
	private Button queryBuilder;
	private Button clear;
	private DesignUiUtil designUiUtil;

   /**
    * Keyword matching is case-sensitive, so each word is listed in several spellings, and most
    * carry surrounding spaces so they match only as separate words. SELECT has only a trailing
    * space, so it also matches at the start of the text. Operator symbols carry no spaces and
    * match anywhere.
    */
   String[] keywords = {"SELECT ", "select ", "Select ",  " FROM ", " from ",  " From "," WHERE ", " Where ", " where ",
                        " AND ", " and ", " And ", " OR ", " or ", " Or ", " GROUP BY ", " Group By ", " group by ", " HAVING ", " Having ", " having ", " LIKE ", " Like ", " like",
                        " ORDER BY ", " order by ", " Order By ", " LIMIT ", " limit ", " Limit ", " OFFSET ", " Offset ", " offset ",
						"<", ">", "=", "!=", ">=", "<=", " LIKE ", " like ", " Like ", " INCLUDES ", " Includes ", " includes ", " IN ", " in ", " In ", " EXCLUDES ", " Excludes ", " excludes ",
                        };
    
	private Label prepraredStmtLabel;
	TableField parameters = null;
	/**
	 * Maps the decimal text of a java.sql.Types code to its display name; filled by
	 * loadAndPopulateData and read by the data-type cell editor.
	 */
	private final Map<String, String> allDataTypes = new HashMap<String, String>();
	String[]  paramFieldLabels =new String[] {"Parameter Name", "Data Type"};
	/**
	 * Source names for allDataTypes; each is turned into a type code by
	 * SOQLCommon.sqlTypeFromString.
	 */
	String[] allTypes = {"BOOLEAN","DATE","DATETIME","DOUBLE","INTEGER","STRING", "TIME"};
	
	public SalesforceBulkQueryGeneralSection(){
		designUiUtil = new DesignUiUtil();
		
	}
	
	/**
	 * Must run after doCreateControl, because it dereferences query, parameters, queryType and
	 * format, which are assigned only there.
	 */
	protected void initBindings() {
		super.initBindings();
		BWBindingManager bm = getBindingManager();
		UpdateValueStrategy strategy1 = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				// "".equals tolerates null, so a null value falls through to the second test;
				// either an empty or a null value is replaced with "Select a value" before the
				// set.
				if (("".equals(((String) value)) || value == null)) {
					return super.doSet(observableValue, "Select a value");
				}
				return super.doSet(observableValue, value);
			}
		};
		
		
		UpdateValueStrategy strategy2 = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				if (("".equals(((String) value)) || value == null)) {
					return super.doSet(observableValue, "Select a value");
				}
				return super.doSet(observableValue, value);
			}
		};
		// Restyles whatever text the widget holds now; later changes, including those made by the
		// binding, are recolored by the Modify listener added in createQueryField.
		styleText = query.getTextWidget();
		setQueryViewerStyle(styleText);
		
        // Providers are set ahead of the list binding below, so rows come from the model's
        // prepared-parameter list and show as name and data-type text.
        parameters.setContentProvider(new TableContentProvider());
		parameters.setLableProvider(new TableLabelProvider());
	
	
		// Query type is bound twice to the same feature: once through the attribute binding field
		// that wraps the combo and once through the combo viewer itself; format below follows the
		// same pattern.
		bm.bind(this.queryTypeABF, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_QUERY__QUERYTYPE);
		bm.bindCustomViewer(queryType, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_QUERY__QUERYTYPE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		
		bm.bind(this.formatABF, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_QUERY__FORMAT);
		bm.bindCustomViewer(format, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_QUERY__FORMAT, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		
			
		bm.bind(query.getControl(), SfbulkPackage.Literals.SALESFORCE_BULK_QUERY__QUERY, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bindListViewerControl(parameters, getInput(),
				SfbulkPackage.Literals.SALESFORCE_BULK_QUERY__PREPARED_PARAMETERS);
		
		bm.bind(serialProcessing, SfbulkPackage.Literals.SALESFORCE_BULK_QUERY__SERIAL_PROCESSING, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		
		// When the binding leaves the combo with no selection, it falls back to "Query" so the
		// combo never shows blank.
		ISelection queryTypeSelect = queryType.getSelection();
		if(queryTypeSelect == null || queryTypeSelect.isEmpty()){
			queryTypeSelect = new StructuredSelection(QUERYTYPE_COMBOBOX_LIST_CHOICES[0]);
			queryType.setSelection(queryTypeSelect);																							
		}
		
		ISelection formatSelect = format.getSelection();
		if (formatSelect == null || formatSelect.isEmpty()) {
			// Same fallback for format, using index 1, "CSV".
			formatSelect = new StructuredSelection(FORMAT_COMBOBOX_LIST_CHOICES[1]);
			format.setSelection(formatSelect);
		}
	}
	
    /**
     * Widgets are added to the parent in call order, which fixes their order on the page. The
     * data-type map is filled before the parameter table exists; it is read only when a data-type
     * cell is edited.
     */
    protected Composite doCreateControl(Composite root) {
        Composite parent = super.doCreateControl(root);
        
        createQueryTypeField(parent);
        createFormatField(parent);
        createQueryField(parent);
        loadAndPopulateData();
        createPreparedStmt(parent);
        createSerialProcessing(parent);
        return parent;
    }
    
    
    
	
    /**
     * Label, combo and attribute binding field are added in that order; the combo starts on "CSV"
     * until initBindings binds it.
     */
    protected void createFormatField(Composite parent){
    	BWFieldFactory.getInstance().createLabel(parent,
				Messages.SalesforceBulkQuery_format,true);
    	format = BWFieldFactory.getInstance().createComboViewer(parent);
    	formatABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, format.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
    	format.setContentProvider(new ArrayContentProvider());
    	format.setInput(FORMAT_COMBOBOX_LIST_CHOICES);
		ISelection selection = new StructuredSelection(SalesforceBulkQueryGeneralSection.FORMAT_COMBOBOX_LIST_CHOICES[1]);
		format.setSelection(selection);	
    }
    
    
    /**
     * The checkbox is also bound to the serial-processing feature in initBindings.
     */
    protected void createSerialProcessing(Composite parent){
    	BWFieldFactory.getInstance().createLabel(parent,
				Messages.SalesforceBulkQuery_serialProcessing, false);
    	serialProcessing =  BWFieldFactory.getInstance().createCheckBox(parent);
    	
    	// The handler does not read the button state: it negates the model's current flag and
    	// refreshes the activity report inside one RecordingCommand, so the change goes through
    	// the command stack.
    	serialProcessing.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()){

					@Override
					protected void doExecute() {
						SalesforceBulkQuery bulkQueryType = (SalesforceBulkQuery) getInput();
						bulkQueryType.setSerialProcessing(!bulkQueryType.isSerialProcessing());
						ModelHelper.INSTANCE.updateActivityReport(bulkQueryType);
					}
					
				};
				getEditingDomain().getCommandStack().execute(recordingCommand);
			}
		});
    }
    
    /**
     * Builds the query-type label, combo and binding field, starting the combo on "Query".
     */
    protected void createQueryTypeField(Composite parent){
		queryTypeLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.SalesforceBulkQuery_querytype, true);
		queryType = BWFieldFactory.getInstance().createComboViewer(parent);
		
		queryTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, queryType.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
					
		queryType.setContentProvider(new ArrayContentProvider());
		queryType.setInput(QUERYTYPE_COMBOBOX_LIST_CHOICES);
		ISelection selection = new StructuredSelection(SalesforceBulkQueryGeneralSection.QUERYTYPE_COMBOBOX_LIST_CHOICES[0]);
		queryType.setSelection(selection);		
				
	}
	
	
	/**
	 * Lays out a top-aligned label next to a two-column composite: the multi-line query viewer on
	 * the left and a one-column stack of Query Builder and Clear Query buttons on the right.
	 */
	protected void createQueryField(Composite parent){
		this.queryLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.SalesforceBulkQuery_query, false);
		GridData  qLabelGd = new GridData(GridData.BEGINNING);
		qLabelGd.verticalAlignment = GridData.BEGINNING;
		queryLabel.setLayoutData(qLabelGd);
		
		Composite queryCompo = new Composite(parent, SWT.NONE);
		queryCompo.setBackground(parent.getBackground());
		GridLayout gl = new GridLayout(2, false);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		queryCompo.setLayoutData(gd);
		queryCompo.setLayout(gl);
		
		query = new TextViewer(queryCompo, SWT.BORDER| 
                 SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI );
		
		GridData queryGd = new GridData();
		queryGd.grabExcessHorizontalSpace = true;
		queryGd.heightHint = 120;
		queryGd.widthHint = 757;
		queryGd.horizontalAlignment = GridData.FILL;
		queryGd.verticalAlignment = GridData.FILL;

		query.getControl().setLayoutData(queryGd);
		query.setDocument(new Document());
		styleText = query.getTextWidget();
		styleText.setEditable(true);
		// The final copies let the Dispose listener free exactly these two Color objects when the
		// text widget is disposed, even if the fields are later reassigned.
		queryBackground = new Color(styleText.getDisplay(), 250, 250, 250);
		keywordForeground = new Color(styleText.getDisplay(), 255, 120, 0);
		final Color background = queryBackground;
		final Color foreground = keywordForeground;
		styleText.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event e) {
				background.dispose();
				foreground.dispose();
			}
		});
		styleText.setEnabled(true);
		setQueryViewerStyle(styleText);

		// Recolors keywords after every text change, including text set by the Query Builder and
		// Clear handlers.
		styleText.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				colorKeywords(styleText);
			}		
		});
	 
		Composite queryButtonCompo = new Composite(queryCompo, SWT.NONE);
		GridLayout qButoonGl = new GridLayout(1, false);
		GridData qButoonGd = new GridData();
		qButoonGd.horizontalAlignment = GridData.FILL;
		qButoonGd.verticalAlignment = GridData.BEGINNING;
		queryButtonCompo.setLayoutData(qButoonGd);
		queryButtonCompo.setLayout(qButoonGl);
		queryButtonCompo.setBackground(parent.getBackground());
		// Both buttons share one GridData instance for their size hints.
		queryBuilder = BWFieldFactory.getInstance().createButton(queryButtonCompo, "Query Builder",
				"Launch Query Builder Wizard", null);
		GridData qbGd = new GridData();
		qbGd.heightHint = 30;
		qbGd.widthHint = 100;
		queryBuilder.setLayoutData(qbGd);
		queryBuilder.addSelectionListener(new SelectionListener() {
			protected Shell shell = queryCompo.getShell();

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				
				IProject project = BWResourceUtil.getProject(getInput());
				SOQLQueryModel soqlQueryModel = null;
				try {
					// Any exception while parsing the current text shows an error and returns,
					// leaving the text and the dialog untouched.
					soqlQueryModel = loadModel();
					
				} catch (Exception e) {
					MessageDialog.openError(shell, "Query Parsing Error", "Problem with Query parsing. Please fix the Query and relaunch the Query Builder.");
					return;
				}
				
				// The dialog gets the parsed model; after OK the query is read back from that same
				// model instance, so the dialog's edits must land in it. Cancel returns without
				// changing the text.
				QueryEditorDialog qe = new QueryEditorDialog(shell, project, soqlQueryModel);
				qe.setBulkQuery(true);
				
				if (qe.open() != Dialog.OK)
					return;
			
				styleText = query.getTextWidget();
				styleText.setText(soqlQueryModel.getQuery());
				setQueryViewerStyle(styleText);
				
				BWProcessHelper.INSTANCE.refreshXpathExprexion(getInput());
				
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});
		
		// Sets the widget text to empty, which fires the Modify listener on the empty text.
		clear = BWFieldFactory.getInstance().createButton(queryButtonCompo, "Clear Query", "Clear Query", null);
		clear.setLayoutData(qbGd);
		clear.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				styleText = query.getTextWidget();
				styleText.setText("");

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
				
		
	}
	
	/**
	 * A StyleRange with no colors set, spanning the whole text, resets every character to the
	 * default style and wipes old keyword colors. Keywords are then recolored. For a 25-character
	 * query the reset range covers offsets 0 to 25.
	 */
	private void setQueryViewerStyle(StyledText styleText) {
		StyleRange styleRange = new StyleRange();
		styleRange.start = 0;
		styleRange.length = styleText.getText().length();
		styleText.setBackground(queryBackground);
		styleText.setStyleRange(styleRange);
		colorKeywords(styleText);
	}
	
	// Highlights every occurrence of each keyword in the query text.
	private void colorKeywords(StyledText styleText)
	  {
		// For each keyword, every occurrence is found by searching again from one past the last
		// match, so overlapping matches are also found. Each match gets its own orange StyleRange.
		// For "SELECT Id FROM Account", "SELECT " is colored at offset 0 with length 7 and " FROM
		// " at offset 9 with length 6. In "a<=b", "<", "=" and "<=" each match, and their ranges
		// overlap with the same color.
		String query = styleText.getText();
		for(String word : keywords)
		{
			if (query.contains(word)) 
			{
			    int startIndex = 0;
			    startIndex = query.indexOf(word, startIndex );
			    while (startIndex < query.length() && startIndex != -1) {
			    	final int end = startIndex + word.length();
			        String extracted = query.substring(startIndex, end);
			        StyleRange styleRange = new StyleRange();
					styleRange.start = startIndex;
					styleRange.length = end - startIndex;
					styleRange.foreground = keywordForeground;
					styleText.setStyleRange(styleRange);
			        startIndex = query.indexOf(word, startIndex + 1);
			    }
			}

		}
	  }
	
	
	
	/**
	 * Builds a two-column table: the name column uses a text editor and the data-type column uses
	 * a read-only combo. Add, delete, up and down actions are attached in that order.
	 */
	protected void createPreparedStmt(Composite parent){
		prepraredStmtLabel = BWFieldFactory.getInstance().createLabel(parent, "Prepared Statement", false);
		GridData  stmtLabelGd = new GridData(GridData.BEGINNING);
		stmtLabelGd.verticalAlignment = GridData.BEGINNING;
		prepraredStmtLabel.setLayoutData(stmtLabelGd);
		
	    parameters  = BWFieldFactory.getInstance().createTableField(parent,paramFieldLabels);
     	parameters.getColumns().get(0).setEditingSupport(new ParameterNameCellEditingSupport(
				parameters.getViewer()));
     	parameters.getColumns().get(1).setEditingSupport(new ParameterDataTypeCellEditingSupport(
				parameters.getViewer()));

		ViewerAction[] actions = { getAddAction(), getDeleteAction(), getUpAction(), getDownAction() };
		
		parameters.addViewerAction(actions);
		
		GridData gd = new GridData(GridData.FILL_BOTH);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
		gd.heightHint = 150;
		parameters.setLayoutData(gd);		
	}
	
	
/**
 * Returns the model's prepared parameters as an array when the input is a SalesforceBulkQuery with
 * a non-null list, and otherwise falls back to ArrayContentProvider behavior.
 */
public class TableContentProvider extends ArrayContentProvider {
		
		
		public TableContentProvider() {
			super();			
		}

		@Override
		public Object[] getElements(Object inputElement) {
			if( inputElement instanceof SalesforceBulkQuery && ((SalesforceBulkQuery)inputElement).getPreparedParameters() != null) {
				return ((SalesforceBulkQuery)inputElement).getPreparedParameters().toArray();		
		}
		return super.getElements(inputElement); }

	}

/**
 * Column 0 shows the parameter name and column 1 the stored display name of the data type, not the
 * numeric code. Other columns and non-parameter elements give an empty string.
 */
public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof PreparedParameterType) {
				if ((columnIndex == 0)) {
					return ((PreparedParameterType) element).getParameterName();
				}
				else if ((columnIndex == 1)) {
					return ((PreparedParameterType) element).getDataTypeDisplayValue();
				}
				else if ((columnIndex == 2)) {
					return "";
				}	
			}
			return "";
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	}

/**
 * Every row's name cell is editable with a plain text editor; the new value is written inside a
 * RecordingCommand, and the activity report is refreshed afterward.
 */
public class ParameterNameCellEditingSupport extends EditingSupport {


	private final TableViewer viewer;

	public ParameterNameCellEditingSupport(TableViewer viewer) {
		super(viewer);		
		this.viewer = viewer;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		return new TextCellEditor(viewer.getTable());
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
	
		return ((PreparedParameterType) element).getParameterName();
	}

	@Override
	protected void setValue(final Object element, final Object value) {

		RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

			@Override
			protected void doExecute() {
				// The type check guards the cast inside the command; getValue casts without
				// checking, so it expects every row to be a PreparedParameterType.
				if (element instanceof PreparedParameterType) {

					((PreparedParameterType) element).setParameterName((String) value);
				} 
			}

		};
		execute(recordingCommand);
		ModelHelper.INSTANCE.updateActivityReport(getInput());
	}
}


	
	/**
	 * Editor choices are the values of allDataTypes, sorted alphabetically. Because the map is
	 * keyed by type code, two names that map to the same code leave only the later name as a
	 * choice.
	 */
	public class ParameterDataTypeCellEditingSupport extends EditingSupport {

		private final TableViewer viewer;

		public ParameterDataTypeCellEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			final String[] items = allDataTypes.values().toArray(
					new String[] {});
			Arrays.sort(items);
			return new SalesforceBulkQueryGeneralSection.ParameterDataTypeCellEditor(viewer.getTable(),
							items);
		}

		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		@Override
		protected Object getValue(Object element) {
		
			return ((PreparedParameterType) element).getDataTypeDisplayValue();
		}

		@Override
		protected void setValue(final Object element, final Object value) {
		
			RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					// Both the display name and the matching java.sql.Types code from
					// SOQLCommon.sqlTypeFromString are set in one command, so the two fields
					// change together.
					if (element instanceof PreparedParameterType) {
						
						((PreparedParameterType) element).setDataTypeDisplayValue((String) value);						
						((PreparedParameterType) element).setDataType(SOQLCommon.sqlTypeFromString(((String) value)));
					}
				}
			};
			execute(recordingCommand);
			ModelHelper.INSTANCE.updateActivityReport(getInput());
		}
	}

	/**
	 * Read-only combo editor: the value is the selected item's text, and no browse button is
	 * offered.
	 */
	protected class ParameterDataTypeCellEditor extends CustomComboCellEditor {

		public ParameterDataTypeCellEditor(Composite parent, String[] items) {
			super( parent, items);
			combo.setEditable(false);
		}

		@Override
		protected Object doGetValue() {
			
			return combo.getText();
		}
				
		
		@Override
		protected void doSetValue(Object value) {
		
			// Looks up the value's position in the inherited items array. If it is not found,
			// index stays -1, and SWT ignores an out-of-range select, leaving the combo's current
			// selection as it was.
			int index = -1;
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(value)) {
					index = i;
					break;
				}
			}
			combo.select(index);
		}

		@Override
		protected boolean hasBrowseButton() {
			return false;
		}

		@Override
		protected void doBrowseAction() {
		
		}

	}	
	
	
	/**
	 * Stores each name under the decimal text of its type code; for example, "STRING" goes under
	 * String.valueOf of whatever code sqlTypeFromString gives for it. A repeated code overwrites
	 * the earlier name.
	 */
	private void loadAndPopulateData() {
		for(int i=0;i<allTypes.length;i++){
			allDataTypes.put(String.valueOf(SOQLCommon.sqlTypeFromString(allTypes[i])),
					allTypes[i]);	
		}
	}
	
	/**
	 * Appends one new parameter at the end of the list, typed Types.VARCHAR with the default
	 * display name. Its name is produced by NameGenerator from the default name, the current
	 * parameter list and the name feature.
	 */
	private ViewerAction getAddAction(){
		return new ViewerAction(parameters.getViewer(), "Add Parameter", PropertiesPlugin.getDefault()
				.getImageRegistry().getDescriptor("images/add.gif")) {
			
			public String getToolTipText(){
				return Messages.SalesforceBulkQuery_TABLE_ADD_ACTION_TOOLTIP;
			}

			@Override
			public void run() {
					RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
						@Override
						protected void doExecute() {
							PreparedParameterType param = SfbulkFactory.eINSTANCE.createPreparedParameterType();
							SalesforceBulkQuery config = (SalesforceBulkQuery) getInput();
							param.setDataType(Types.VARCHAR);
							param.setDataTypeDisplayValue(Messages.SalesforceBulkQuery_TABLE_DEFAULT_DATA_TYPE);
							param.setParameterName(NameGenerator.createName(
									Messages.SalesforceBulkQuery_TABLE_DEFAULT_PARAMETER_NAME, config.getPreparedParameters(),
									SfbulkPackage.Literals.PREPARED_PARAMETER_TYPE__PARAMETER_NAME));						
								
							config.getPreparedParameters().add(param);
		
						}
					};
					execute(recordingCommand);
				}
			};
			
		}
	
	/**
	 * Moves each selected parameter up one place in iteration order, and an item at index 0 stays
	 * put. With [A,B,C] and B then C selected, B moves to give [B,A,C], then C moves to give
	 * [B,C,A]. All moves form one command.
	 */
	private ViewerAction getUpAction(){
		return new ViewerAction(parameters.getViewer(), "Move Parameter Up", PropertiesPlugin.getDefault()
				.getImageRegistry().getDescriptor("images/up.gif")) {
			
			public String getToolTipText(){
				return "Move Parameter Up";
			}

			@Override
			public void run() {
				IStructuredSelection selection = (IStructuredSelection) parameters.getViewer().getSelection();
				if(selection.isEmpty()){
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
					
					@Override
					@SuppressWarnings("unchecked")
					protected void doExecute() {
						for (Iterator<EObject> itor = selection.iterator(); itor.hasNext();) {
							SalesforceBulkQuery config = (SalesforceBulkQuery) getInput();
							final EObject param = itor.next();
							
							int index = config.getPreparedParameters().indexOf(param);
							if(index > 0) {
							config.getPreparedParameters().move(index-1, (PreparedParameterType) param);}
							
						}
					}
				};
				execute(recordingCommand);
			}
			};
	}
	
	private ViewerAction getDownAction(){
		return new ViewerAction(parameters.getViewer(), "Move Parameter Down", PropertiesPlugin.getDefault()
				.getImageRegistry().getDescriptor("images/down.gif")) {
			
			public String getToolTipText(){
				return "Move Parameter Down";
			}

			@Override
			public void run() {
				IStructuredSelection selection = (IStructuredSelection) parameters.getViewer().getSelection();
				if(selection.isEmpty()){
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
					
					@Override
					@SuppressWarnings("unchecked")
					protected void doExecute() {
						// Reversing the selection moves lower items first. With [A,B,C] and A,B
						// selected, B moves past C to give [A,C,B], then A moves past C to give
						// [C,A,B].
						List<EObject> selected = new ArrayList<EObject>(selection.toList());
						Collections.reverse(selected);
						for (Iterator<EObject> itor = selected.iterator(); itor.hasNext();) {
							SalesforceBulkQuery config = (SalesforceBulkQuery) getInput();
							final EObject param = itor.next();
							
							// indexOf gives -1 for an item no longer in the list, and the bounds
							// check skips it. The last item never moves down, nor one above a
							// selected item that stayed.
							int index = config.getPreparedParameters().indexOf(param);
							if(index >= 0 && index < config.getPreparedParameters().size() - 1
									&& !selected.contains(config.getPreparedParameters().get(index+1))) {
							config.getPreparedParameters().move(index+1, (PreparedParameterType) param);}
							
						}
					}
				};
				execute(recordingCommand);
			}
			};
	}
	
	/**
	 * Removes every selected parameter inside one RecordingCommand, so the whole deletion is a
	 * single entry on the command stack.
	 */
	private ViewerAction getDeleteAction(){
		return new ViewerAction(parameters.getViewer(), Messages.SalesforceBulkQuery_TABLE_DELETE_ACTION_LABEL,
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {
					
					public String getToolTipText(){
						return "Delete";
					}

					@Override
					public void run() {
						IStructuredSelection selection = (IStructuredSelection) parameters.getViewer().getSelection();
						if(selection.isEmpty()){
							return;
						}
						RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
							
							@Override
							@SuppressWarnings("unchecked")
							protected void doExecute() {
								for(Iterator<EObject> itor = selection.iterator(); itor.hasNext();){
										SalesforceBulkQuery config = (SalesforceBulkQuery)getInput();
									config.getPreparedParameters().remove(itor.next());
								}
							}
						};
						execute(recordingCommand);	
					}
				};
	}
	/**
	 * The casts of getInput() to SalesforceBulkQuery throughout this class assume the input is of
	 * this type.
	 */
	@Override
	protected Class<?> getModelClass() {
		return SalesforceBulkQuery.class;
	}
	
	@SuppressWarnings("synthetic-access")
		
	public SOQLQueryModel loadModel() {
        // Empty or whitespace-only text returns a fresh, empty model without parsing. Otherwise
        // the text is lexed, parsed from the query rule, and walked with SOQLLoader, which fills
        // soqlModel. Exceptions thrown here propagate to the caller; the Query Builder handler
        // catches them.
        SOQLQueryModel soqlModel = new SOQLQueryModelImpl();
        styleText = query.getTextWidget();
        String q =styleText.getText();
        if( q != null && !q.trim().isEmpty() ){
		      ANTLRInputStream inputStream = new ANTLRInputStream(q);
		      SOQLLexer lex = new SOQLLexer(inputStream);
		      CommonTokenStream tokens = new CommonTokenStream(lex);
		      SOQLParser parser = new SOQLParser(tokens);
		      SOQLLoader extractor = new SOQLLoader(soqlModel);
		      ParseTree tree = parser.query();
		      ParseTreeWalker.DEFAULT.walk(extractor, tree);
        }
        return soqlModel;
  }
}
