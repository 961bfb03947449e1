/*
 * Builds the property-sheet section for a Salesforce Bulk 2 query activity and binds its widgets
 * to a SfbulkIngestBulkQuery model object. doCreateControl lays out the query type and format
 * combos, a SOQL text viewer with Query Builder and Clear buttons, an editable prepared-parameter
 * table, and line-ending and CSV-separator combos. initBindings then fills the remaining combo
 * inputs and binds the query type, format, query, parameter, line-ending and separator widgets to
 * their model features, so it relies on the fields set during control creation. The query text is
 * recolored on each edit by scanning for keyword strings, and the Query Builder round-trips the
 * text through an ANTLR-parsed SOQLQueryModel. Table edits and toolbar actions change the
 * parameter list only inside RecordingCommands run through the editing domain.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.bulkquery;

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
import com.tibco.bw.palette.sfbulk.design.util.DesignUiUtil;
import com.tibco.bw.palette.salesforce.design.util.SOQLCommon;
import com.tibco.bw.palette.sfbulk2.design.Messages;
import com.tibco.bw.palette.sfbulk2.design.SfbulkGeneralSection;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Holds its widgets in fields because control creation and initBindings run as separate steps that
 * share them; getModelClass ties the section to SfbulkIngestBulkQuery.
 */
public class SalesforceBulk2QueryGeneralSection extends SfbulkGeneralSection {
	
	/**
	 * Combo and binding field for the query type; initBindings binds both of them to the same
	 * OPERATION feature.
	 */
	private CustomComboViewer queryType;
	private AttributeBindingField queryTypeABF;
	/**
	 * createQueryTypeField preselects index 1 (QueryAll), while initBindings falls back to index 0
	 * (Query) when the combo has no selection after binding.
	 */
	public static final String[] QUERYTYPE_COMBOBOX_LIST_CHOICES = { "Query", "QueryAll" };
	
	/**
	 * Holds a single entry, so the format combo offers only CSV; it is preselected both at
	 * creation and after binding.
	 */
	public static final String[] FORMAT_COMBOBOX_LIST_CHOICES = { "CSV" };
	private CustomComboViewer format;
	private AttributeBindingField formatABF;
	
	private Label queryLabel;
	private TextViewer query;
	/**
	 * Package-private and reassigned from query.getTextWidget() in several handlers; each
	 * reassignment fetches the same widget of the one query viewer.
	 */
	StyledText styleText;
	private Button queryBuilder;
	private Button clear;
	/**
	 * Created lazily by setQueryViewerStyle and disposed by the text widget's Dispose listener,
	 * which also resets it to null.
	 */
	private Color queryBackgroundColor;
	/**
	 * Orange foreground shared by every keyword range; created on the first match and disposed
	 * together with the text widget.
	 */
	private Color keywordColor;
	
	//line ending and CSV separator
	private CustomComboViewer lineEndingCombo;
	private AttributeBindingField lineEndingABF;
	private CustomComboViewer separatorCombo;
	private AttributeBindingField separatorABF;
	
	/**
	 * Matched literally and case-sensitively with String.indexOf, so each case variant is listed
	 * separately; most words carry surrounding spaces, so " FROM " matches only where spaces stand
	 * on both sides, while the operators match wherever the characters occur.
	 */
	String[] keywords = new String[] { 
			"SELECT ", "select ", "Select ", " FROM ", " from ", " From ", " WHERE ", " Where ", " where ", " AND ", " and ", " And ", " OR ",
			" or ", " Or ", " GROUP BY ", " Group By ", " group by ", " HAVING ", " Having ", " having ", " LIKE ", " Like ", " like", " ORDER BY ", " order by ",
			" Order By ", " LIMIT ", " limit ", " Limit ", " OFFSET ", " Offset ", " offset ", "<", ">", "=", "!=", ">=", "<=", " LIKE ", " like ", " Like ",
			" INCLUDES ", " Includes ", " includes ", " IN ", " in ", " In ", " EXCLUDES ", " Excludes ", " excludes "
			
	};
	
	private Label prepraredStmtLabel;
	/**
	 * Null until createPreparedStmt runs; initBindings and the toolbar action getters dereference
	 * it, so both need the table to exist first.
	 */
	TableField parameters = null;
	
	/**
	 * Maps the decimal string of each numeric SQL type code from SOQLCommon to its display name;
	 * filled by loadAndPopulateData, and its values become the data-type dropdown items.
	 */
	private final Map<String, String> allDataTypes = new HashMap<String, String>();
	
	/**
	 * Column headers for the parameter table; columns 0 and 1 get the name and data-type editing
	 * support in that order.
	 */
	String[] paramFieldLabels = {"Parameter Name","Data Type"};
	
	/**
	 * Display names offered for prepared parameters; each is converted to its numeric code through
	 * SOQLCommon.sqlTypeFromString.
	 */
	String[] allTypes = { "BOOLEAN", "DATE", "DATETIME", "DOUBLE", "INTEGER", "STRING", "TIME"};
			
	private  DesignUiUtil designUiUtil = new DesignUiUtil();
	
	
    /**
     * Wires the created widgets to the model; it dereferences the combo, viewer and table fields,
     * so it must run after doCreateControl.
     */
    @Override
	protected void initBindings()    {
        super.initBindings();
        BWBindingManager bm = getBindingManager();
        
        // Replaces an empty or null value with the placeholder "Select a value" before the update
        // reaches its target; any other value passes through unchanged.
        UpdateValueStrategy displayStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if(!"".equals((String)value) && value != null) {
					return super.doSet(observableValue, value);
				}
				return super.doSet(observableValue, "Select a value");
			}
		};
		// Same substitution as displayStrategy; the pair is passed together to the line-ending and
		// separator viewer bindings.
		UpdateValueStrategy valueStrategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (!"".equals((String)value) && value != null) {
					return super.doSet(observableValue, value);
				}
				return super.doSet(observableValue, "Select a value");
			}
		};
		
		// The combo inputs are set before binding so that the bound model value can be matched
		// against an existing entry.
		try {
			List<String> lineEnding = new ArrayList<String>();
			lineEnding.add("LF");
			lineEnding.add("CRLF");
			lineEndingCombo.setInput(lineEnding);
			
			List<String> separator = new ArrayList<String>();
			separator.add("COMMA");
			separator.add("BACKQUOTE");
			separator.add("CARET");
			separator.add("PIPE");
			separator.add("SEMICOLON");
			separator.add("TAB");
			separatorCombo.setInput(separator);
			
		} catch (Exception e) {
			// A failure while filling these inputs is only printed; the bindings below still run.
			e.printStackTrace();
		}
        
        
        // Styles the text already present; text set later by the binding is recolored by the
        // Modify listener added in createQueryField.
        styleText = query.getTextWidget();
		setQueryViewerStyle(styleText);
		
		// Providers are installed before bindListViewerControl so that bound rows are read from
		// the model's parameter list and rendered as name and data-type text.
		this.parameters.setContentProvider(new TableContentProvider());
		this.parameters.setLableProvider(new TableLabelProvider());		
		
        // Both the attribute binding field and the combo viewer are bound to OPERATION; the viewer
        // uses the factory's target-to-model strategy and no model-to-target strategy.
        bm.bind(this.queryTypeABF,getInput(),Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__OPERATION);
        bm.bindCustomViewer(this.queryType,getInput(),Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__OPERATION,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);	
        
        bm.bind(this.formatABF,getInput(),Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__FORMAT);
        bm.bindCustomViewer(this.format,getInput(),Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__FORMAT,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);	
      
        // Binds the raw text control directly to the QUERY feature, so text set by the Query
        // Builder or Clear buttons goes through this binding.
        bm.bind(this.query.getControl(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__QUERY,getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null) ;
       
        getBindingManager().bindListViewerControl(this.parameters, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS);
        
        bm.bind(this.lineEndingABF, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__LINE_ENDING);
		bm.bindCustomViewer(this.lineEndingCombo, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__LINE_ENDING, displayStrategy, valueStrategy);
		
		bm.bind(this.separatorABF, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER);
		bm.bindCustomViewer(this.separatorCombo, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER, displayStrategy, valueStrategy);
        
        
        // After binding, an empty selection means no value came from the model, so the combo shows
        // the first choice, Query.
        ISelection typeSelection = queryType.getSelection();
		
		if (typeSelection == null || typeSelection.isEmpty()) {
			typeSelection = new StructuredSelection(
					SalesforceBulk2QueryGeneralSection.QUERYTYPE_COMBOBOX_LIST_CHOICES[0]);
			queryType.setSelection(typeSelection);
		}
		
		// Same fallback for format: with no bound selection, CSV is selected.
		ISelection formatSelection = format.getSelection();
		
		if (formatSelection == null || formatSelection.isEmpty()) {
			formatSelection = new StructuredSelection(FORMAT_COMBOBOX_LIST_CHOICES[0]);
			format.setSelection(formatSelection);
		}

    }
    
    
    
    /**
     * Creates the widgets in display order on the parent composite returned by the superclass, and
     * leaves the line-ending and separator inputs for initBindings to set.
     */
    @Override
	protected Composite doCreateControl(Composite root) {
		final Composite parent = super.doCreateControl(root);
		createQueryTypeField(parent);
		createFormatField(parent);
		createQueryField(parent);
		// Fills allDataTypes before the parameter table is built; the data-type cell editor reads
		// the map each time it opens.
		loadAndPopulateData();
		createPreparedStmt(parent);
		
		// These two combos get their content provider here but receive their item lists only in
		// initBindings.
		BWFieldFactory.getInstance().createLabel(parent,"Line Ending",false);
		lineEndingCombo = BWFieldFactory.getInstance().createComboViewer(parent);
		lineEndingCombo.setContentProvider(new ArrayContentProvider());
		lineEndingABF = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, lineEndingCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent,"CSV Separator",false);
		separatorCombo = BWFieldFactory.getInstance().createComboViewer(parent);
		separatorCombo.setContentProvider(new ArrayContentProvider());
		separatorABF = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, separatorCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
	
		return parent;
	}
	 
	
	 
	  /**
	   * Creates the format label, combo and binding field, fills the combo from
	   * FORMAT_COMBOBOX_LIST_CHOICES and selects CSV.
	   */
	  protected void createFormatField(Composite parent) {
		  BWFieldFactory.getInstance().createLabel(parent,Messages.SalesforceBulkQuery_format, true);
		  format = BWFieldFactory.getInstance().createComboViewer(parent);
			
		  formatABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, format.getControl(),PropertyTypeQnameConstants.STRING_PRIMITIVE, true); 
			format.setContentProvider(new ArrayContentProvider());
			format.setInput(SalesforceBulk2QueryGeneralSection.FORMAT_COMBOBOX_LIST_CHOICES);
			
			//adding this consition to display 'CSV' as default
			ISelection selection = new StructuredSelection(SalesforceBulk2QueryGeneralSection.FORMAT_COMBOBOX_LIST_CHOICES[0]);
			format.setSelection(selection);
	  }
	 
	  
	  /**
	   * Creates the query type label, combo and binding field and fills the combo with both
	   * choices before preselecting QueryAll.
	   */
	  protected void createQueryTypeField(Composite parent) {
		  BWFieldFactory.getInstance().createLabel(parent,Messages.SalesforceBulkQuery_querytype, true);
		  queryType = BWFieldFactory.getInstance().createComboViewer(parent);
			
			
		  queryTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, queryType.getControl(),PropertyTypeQnameConstants.STRING_PRIMITIVE, true); 
		  queryType.setContentProvider(new ArrayContentProvider());
		  queryType.setInput(SalesforceBulk2QueryGeneralSection.QUERYTYPE_COMBOBOX_LIST_CHOICES);
		
		  //preselect a query type
		  ISelection selection = new StructuredSelection(SalesforceBulk2QueryGeneralSection.QUERYTYPE_COMBOBOX_LIST_CHOICES[1]);
		  queryType.setSelection(selection);
	  }
	  
	  /**
	   * Builds a two-column composite with the multi-line query viewer on the left and a column of
	   * Query Builder and Clear Query buttons on the right, and installs the listeners that manage
	   * colors and keyword highlighting.
	   */
	  protected void createQueryField(final Composite parent) {
		    
		    this.queryLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SalesforceBulkQuery_query, false);
		    GridData qLabelGd=new GridData(SWT.BEGINNING);
		    qLabelGd.verticalAlignment=SWT.BEGINNING;
			this.queryLabel.setLayoutData(qLabelGd);
			
			Composite queryCompo = new Composite(parent,SWT.NONE);
			queryCompo.setBackground(parent.getBackground());
			GridLayout gl= new GridLayout(2,false);
			GridData gd= new GridData();
			gd.grabExcessHorizontalSpace=true;
			gd.horizontalAlignment=SWT.FILL;
			gd.verticalAlignment=SWT.FILL;
			queryCompo.setLayoutData(gd);
			queryCompo.setLayout(gl);
			
			// Fixed hints of 120 high and 757 wide set the viewer's preferred size, while the FILL
			// alignments let it stretch with the composite.
			this.query=new TextViewer(queryCompo, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);
			GridData queryGd = new GridData();
			queryGd.grabExcessHorizontalSpace = true;
			queryGd.heightHint=120;
			queryGd.widthHint=757;
			queryGd.horizontalAlignment = SWT.FILL;
			queryGd.verticalAlignment = SWT.FILL;			
			this.query.getControl().setLayoutData(queryGd);
			// The viewer needs a document before its text widget holds any text.
			this.query.setDocument(new Document());			
			
			styleText = this.query.getTextWidget();
			styleText.setEditable(true);
			styleText.setEnabled(true);
			
			// Releases both lazily created colors when the widget goes away and nulls the fields,
			// so a later setQueryViewerStyle or colorKeywords call creates fresh ones.
			styleText.addListener(SWT.Dispose, new Listener() {
				
				public void handleEvent(Event e) {
					if (queryBackgroundColor != null) {
						queryBackgroundColor.dispose();
						queryBackgroundColor = null;
					}
					if (keywordColor != null) {
						keywordColor.dispose();
						keywordColor = null;
					}
				}
			});
			
			// Applies the light background and highlighting to the still-empty widget.
			setQueryViewerStyle(styleText);

			// Rescans the full text on every change and adds keyword ranges; earlier ranges are
			// replaced only where a new range covers them.
			styleText.addListener(SWT.Modify, new Listener() {
				
				public void handleEvent(Event e) {
					colorKeywords(styleText);
				}
			});
		
			
			// One-column composite so the two buttons stack vertically at the top of the query
			// area.
			Composite queryButtonCompo = new Composite(queryCompo, SWT.NONE);
			GridLayout qButoonGl=new GridLayout(1,false);
			GridData qButoonGd=new GridData();
			qButoonGd.horizontalAlignment=SWT.FILL;
			qButoonGd.verticalAlignment=SWT.BEGINNING;
			queryButtonCompo.setLayoutData(qButoonGd);
			queryButtonCompo.setLayout(qButoonGl);
			queryButtonCompo.setBackground(parent.getBackground());
			
			queryBuilder =BWFieldFactory.getInstance().createButton(queryButtonCompo, "Query Builder", "Launch Query Builder Wizard", null);
			GridData qbGd = new GridData();
			qbGd.heightHint = 30;
			qbGd.widthHint = 100;
			queryBuilder.setLayoutData(qbGd);
			// The instance initializer captures the shell when the listener is created, so dialogs
			// use the shell that owns the query composite.
			queryBuilder.addSelectionListener(new SelectionListener() {
				
				protected Shell shell;
				{
					this.shell = queryCompo.getShell();
				}
				
				public void widgetSelected(SelectionEvent event) {
					final IProject project = BWResourceUtil
							.getProject(getInput());
					SOQLQueryModel soqlQueryModel = null;
					// Parsing the current text may throw; the error dialog then ends the handler
					// without opening the Query Builder.
					try {
						soqlQueryModel = loadModel();
					} catch (Exception e) {
						MessageDialog
								.openError(
										this.shell,
										"Query Parsing Error",
										"Problem with Query parsing. Please fix the Query and relaunch the Query Builder.");
						return;
					}
					// The dialog receives the same model object, and after OK its query string is
					// read back from that object.
					final QueryEditorDialog qe = new QueryEditorDialog(this.shell, project,
							soqlQueryModel);
					qe.setBulkQuery(true);
					// Cancel or any other result leaves the query text untouched.
					if (qe.open() != Dialog.OK) {
						return;
					}

					styleText = query.getTextWidget();
					// Writing the text fires the Modify listener and reaches the model through the
					// QUERY binding.
					styleText.setText(soqlQueryModel.getQuery());
					setQueryViewerStyle(styleText);
					// Asks BWProcessHelper to refresh the activity's XPath expressions after the
					// query changes.
					BWProcessHelper.INSTANCE
							.refreshXpathExprexion(getInput());

				}

				public void widgetDefaultSelected(SelectionEvent event) {
				}
			});
			clear = BWFieldFactory.getInstance().createButton(queryButtonCompo, "Clear Query", "Clear Query", null);
			clear.setLayoutData(qbGd);
			
			clear.addSelectionListener(new SelectionListener() {
				
				// Empties the text widget; the QUERY binding carries the empty string on to the
				// model.
				public void widgetSelected(SelectionEvent event) {
					styleText = query.getTextWidget();
					styleText.setText("");
				}
				
				public void widgetDefaultSelected(SelectionEvent event) {
				}
			});
			
			
		  }
	
	/**
	 * Resets the whole text to one default style range, which clears earlier keyword colors, then
	 * sets the light gray background (250, 250, 250) and reapplies keyword highlighting.
	 */
	private void setQueryViewerStyle(StyledText styleText) {
		StyleRange styleRange = new StyleRange();
		styleRange.start = 0;
		styleRange.length = styleText.getText().length();
		if (queryBackgroundColor == null) {
			queryBackgroundColor = new Color(styleText.getDisplay(), 250, 250,
				250);
		}
		styleText.setBackground(queryBackgroundColor);
		styleText.setStyleRange(styleRange);
		colorKeywords(styleText);

	}
	
	/**
	 * For each keyword, walks every occurrence in the text and sets an orange foreground range
	 * over it. For "SELECT Id FROM Account", "SELECT " gets start 0 and length 7, and " FROM "
	 * gets start 9 and length 6.
	 */
	private void colorKeywords(StyledText styleText)
	{
		String query=styleText.getText();
		for (String word : keywords) {
			if(query.contains(word))
			{
				int startIndex=0;
				// The contains check above guarantees this first search finds a match.
				startIndex=query.indexOf(word, startIndex);

				// indexOf returns -1 once no further occurrence exists, which ends the loop.
				while(startIndex < query.length() && startIndex!=-1)
				{
					int end=startIndex+word.length();
					StyleRange styleRange = new StyleRange();
					styleRange.start = startIndex;
					styleRange.length = end - startIndex;
					if (keywordColor == null) {
						keywordColor = new Color(styleText.getDisplay(), 255, 120, 0);
					}
					styleRange.foreground = keywordColor;
					styleText.setStyleRange(styleRange);
					// Searching from one past the current start also finds overlapping
					// occurrences.
					startIndex=query.indexOf(word, startIndex+1);
					
				}
			}
		}		
	}
	
	/**
	 * Creates the "Prepared Statement" label and a two-column parameter table with cell editors,
	 * toolbar actions and a 150-pixel height hint that fills the remaining space.
	 */
	protected void createPreparedStmt(Composite parent) {
    
    prepraredStmtLabel = BWFieldFactory.getInstance().createLabel(parent, "Prepared Statement", false);
    GridData stmtLabelGd=new GridData(SWT.BEGINNING);
    stmtLabelGd.verticalAlignment=SWT.BEGINNING;
    prepraredStmtLabel.setLayoutData(stmtLabelGd);
  		
	parameters = BWFieldFactory.getInstance().createTableField(parent, paramFieldLabels);
	
	// Add edit support
	parameters.getColumns().get(0)
			.setEditingSupport(new ParameterNameCellEditingSupport(parameters.getViewer()));
	parameters.getColumns().get(1)
			.setEditingSupport(new ParameterDataTypeCellEditingSupport(parameters.getViewer()));

	// Add toolbar actions
	ViewerAction[] actions = new ViewerAction[] { getAddAction(), getDeleteAction(), getUpAction(), getDownAction() };
	parameters.addViewerAction(actions);

	GridData gd = new GridData(GridData.FILL_BOTH);
	gd.grabExcessHorizontalSpace = true;
	gd.grabExcessVerticalSpace=true;
	gd.heightHint=150;
	parameters.setLayoutData(gd);
		
	}	
	
	
	/**
	 * Supplies the table rows from the bound model's parameter list.
	 */
	public class TableContentProvider extends ArrayContentProvider {

		@Override
		public Object[] getElements(Object inputElement) {
			// For the query model with a non-null list, returns an array copy of the parameters;
			// any other input falls back to ArrayContentProvider.
			if (inputElement instanceof SfbulkIngestBulkQuery && ((SfbulkIngestBulkQuery) inputElement).getPreparedParameters() != null) {
				return ((SfbulkIngestBulkQuery) inputElement).getPreparedParameters().toArray();
			}
			return super.getElements(inputElement);
		}
	}
	
	/**
	 * Renders a parameter's name in column 0 and its data-type display value in column 1.
	 */
	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof PreparedParameters) {
				if (columnIndex == 0) {
					return ((PreparedParameters) element).getParameterName();
				} else if (columnIndex == 1) {
					return ((PreparedParameters) element).getDataTypeDisplayValue();
				} else if (columnIndex == 2) {
					return "";
				}
			}
			return "";
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

	}
	/**
	 * Lets any row's name cell be edited with a plain text editor.
	 */
	public class ParameterNameCellEditingSupport extends EditingSupport {

		private final TableViewer viewer;

		public ParameterNameCellEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
		 */
		@Override
		protected CellEditor getCellEditor(Object element) {
			return new TextCellEditor(this.viewer.getTable());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
		 */
		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
		 */
		@Override
		protected Object getValue(Object element) {
			return ((PreparedParameters) element).getParameterName();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object,
		 * java.lang.Object)
		 */
		@Override
		protected void setValue(final Object element, final Object value) {
			// The name change runs inside a RecordingCommand on the section's editing domain, so
			// it is recorded as one model change.
			final RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

				@Override
				protected void doExecute() {
					if (element instanceof PreparedParameters) {
						((PreparedParameters) element).setParameterName((String) value);
					}
				}
			};
			execute(recordingCommand);
			// Refreshes the activity report after each edit so it reflects the changed name.
			ModelHelper.INSTANCE.updateActivityReport(getInput());
		}
	}

	/**
	 * Edits the data type through a dropdown and keeps the display value and the numeric type code
	 * in step.
	 */
	public class ParameterDataTypeCellEditingSupport extends EditingSupport {

		private final TableViewer viewer;

		public ParameterDataTypeCellEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
		 */
		@Override
		protected CellEditor getCellEditor(Object element) {
			// Builds the items on each edit from the allDataTypes values, sorted alphabetically,
			// so the list runs BOOLEAN, DATE, DATETIME, DOUBLE, INTEGER, STRING, TIME.
			final String[] items = SalesforceBulk2QueryGeneralSection.this.allDataTypes.values().toArray(new String[0]);
			Arrays.sort(items);
			return new ParameterDataTypeCellEditor(this.viewer.getTable(), items);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
		 */
		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
		 */
		@Override
		protected Object getValue(Object element) {

			return ((PreparedParameters) element).getDataTypeDisplayValue();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object,
		 * java.lang.Object)
		 */
		@Override
		protected void setValue(final Object element, final Object value) {
			final RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

				@Override
				protected void doExecute() {
					if (element instanceof PreparedParameters) {
						((PreparedParameters) element).setDataTypeDisplayValue((String) value);
						((PreparedParameters) element).setDataType(SOQLCommon.sqlTypeFromString((String) value));
					}
				}
			};
			execute(recordingCommand);
			ModelHelper.INSTANCE.updateActivityReport(getInput());
		}
	}
	

	/**
	 * Dropdown cell editor that rejects typed input and exchanges values as the selected display
	 * text.
	 */
	protected class ParameterDataTypeCellEditor extends CustomComboCellEditor {

		/**
		 * @param parent
		 * @param items
		 */
		public ParameterDataTypeCellEditor(Composite parent, String[] items) {
			super(parent, items);
			// Non-editable, so the value can only be one of the supplied items.
			this.combo.setEditable(false); // Disallow combo box editing
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
		 */
		@Override
		protected Object doGetValue() {
			return this.combo.getText();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
		 */
		@Override
		protected void doSetValue(Object value) {
			// Finds the item equal to the incoming value; an unknown or null value leaves the
			// index at -1, which SWT Combo.select ignores, so the previous selection stays.
			int index = -1;
			for (int i = 0; i < this.items.length; i++) {
				if (this.items[i].equals(value)) {
					index = i;
					break;
				}
			}
			this.combo.select(index);
		}

		@Override
		protected boolean hasBrowseButton() {
			return false;
		}

		@Override
		protected void doBrowseAction() {
			// Not used
		}

	}
	
	/**
	 * Builds the code-to-name map from allTypes; if two names gave the same code, the later name
	 * would replace the earlier one.
	 */
	private void loadAndPopulateData() {

		for (int i = 0; i < this.allTypes.length; i++) {
			// The key is the decimal string form of the code returned by
			// SOQLCommon.sqlTypeFromString.
			this.allDataTypes.put(String.valueOf(SOQLCommon.sqlTypeFromString(this.allTypes[i])), this.allTypes[i]);
			}
	}
	
	/**
	 * Adds one new parameter at the end of the list inside a RecordingCommand.
	 */
	private ViewerAction getAddAction() {
			
			ViewerAction tableAddAction = new ViewerAction(this.parameters.getViewer(), "Add Parameter",
					PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) {

				@Override
				public String getToolTipText() {
					return Messages.SalesforceBulkQuery_TABLE_ADD_ACTION_TOOLTIP;
				}

				/*
				 * (non-Javadoc)
				 * 
				 * @see org.eclipse.jface.action.Action#run()
				 */
				@Override
				public void run() {
					RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

						@Override
						protected void doExecute() {
							final PreparedParameters param = Sfbulk2Factory.eINSTANCE.createPreparedParameters();
							final SfbulkIngestBulkQuery config = (SfbulkIngestBulkQuery) getInput();
							
							// A new row starts with numeric type code 12 and the default display
							// label taken from Messages.
							param.setDataType(12);
							param.setDataTypeDisplayValue(Messages.SalesforceBulkQuery_TABLE_DEFAULT_DATA_TYPE);
							// NameGenerator builds the name from the default base name, the
							// current parameter list and the parameter-name feature.
							param.setParameterName(NameGenerator.createName(
									Messages.SalesforceBulkQuery_TABLE_DEFAULT_PARAMETER_NAME,
									config.getPreparedParameters(), Sfbulk2Package.Literals.PREPARED_PARAMETERS__PARAMETER_NAME));

							config.getPreparedParameters().add(param);

						}
					};
					execute(recordingCommand);
				}

			};
		return tableAddAction;	

		}
	
	/**
	 * Moves each selected parameter up one place, handling the selection in iteration order.
	 */
	private ViewerAction getUpAction() {
			ViewerAction tableUpAction =new ViewerAction(this.parameters.getViewer(), "Move Parameter Up",
					PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif")) {

				@Override
				public String getToolTipText() {
					return "Move Parameter Up";
				}

				/*
				 * (non-Javadoc)
				 * 
				 * @see org.eclipse.jface.action.Action#run()
				 */
				@Override
				public void run() {
					final IStructuredSelection selection = (IStructuredSelection) SalesforceBulk2QueryGeneralSection.this.parameters.getViewer().getSelection();
					if (selection.isEmpty()) {
						return;
					}
					RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

						@Override
						protected void doExecute() {
							
							// With [A, B, C] and B, C selected, B moves from 1 to 0 giving [B, A,
							// C], then C moves from 2 to 1 giving [B, C, A].
							for (final Iterator<EObject> itor = selection.iterator(); itor.hasNext();) {
								
								final SfbulkIngestBulkQuery config = (SfbulkIngestBulkQuery) getInput();
								final EObject param = itor.next();
								final int index = config.getPreparedParameters().indexOf(param);
								
								// A parameter already at index 0, or one missing from the list
								// (index -1), is left in place.
								if (index > 0) {
									config.getPreparedParameters().move(index - 1, (PreparedParameters) param);
								}
							}
						}
					};
					execute(recordingCommand);
				}

			};
			return tableUpAction;
	}
	
	private ViewerAction getDownAction() {
			ViewerAction tableDownAction = new ViewerAction(this.parameters.getViewer(), "Move Parameter Down",
					PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif")) {

				@Override
				public String getToolTipText() {
					return "Move Parameter Down";
				}

				/*
				 * (non-Javadoc)
				 * 
				 * @see org.eclipse.jface.action.Action#run()
				 */
				@Override
				public void run() {
					// Moves each selected parameter down one place, in reverse selection order. The last
					// parameter, and any parameter not found in the list (index -1), stay put.
					final IStructuredSelection selection = (IStructuredSelection) SalesforceBulk2QueryGeneralSection.this.parameters.getViewer().getSelection();
					if (selection.isEmpty()) {
						return;
					}
					RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

						@Override
						protected void doExecute() {
							
							// With [A, B, C] and A, B selected, B moves from 1 to 2 giving [A, C,
							// B], then A moves from 0 to 1 giving [C, A, B].
							final List<?> selected = selection.toList();
							for (int i = selected.size() - 1; i >= 0; i--) {
								final SfbulkIngestBulkQuery config = (SfbulkIngestBulkQuery) getInput();
								final EObject param = (EObject) selected.get(i);
								final int index = config.getPreparedParameters().indexOf(param);

								if (index >= 0 && index < config.getPreparedParameters().size() - 1) {
									config.getPreparedParameters().move(index + 1, (PreparedParameters) param);
								}
							}
						}
					};
					execute(recordingCommand);
				}

			};
			return tableDownAction;
	}
	
	/**
	 * Removes every selected parameter in one RecordingCommand; with nothing selected it returns
	 * before creating a command.
	 */
	private ViewerAction getDeleteAction() {
			ViewerAction tableDeleteAction =  new ViewerAction(this.parameters.getViewer(), 
					Messages.SalesforceBulkQuery_TABLE_DELETE_ACTION_LABEL,
					PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {

				@Override
				public String getToolTipText() {
					return "Delete";
					}
				

				/*
				 * (non-Javadoc)
				 * 
				 * @see org.eclipse.jface.action.Action#run()
				 */
				@Override
				public void run() {
					final IStructuredSelection selection = (IStructuredSelection) SalesforceBulk2QueryGeneralSection.this.parameters.getViewer().getSelection();
					if (selection.isEmpty()) {
						return;
					}
					RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

						@Override
						protected void doExecute() {
							for (final Iterator<EObject> itor = selection.iterator(); itor.hasNext();) {
								final SfbulkIngestBulkQuery config = (SfbulkIngestBulkQuery) getInput();

								// List.remove(Object) leaves the list unchanged for an element it
								// does not contain.
								config.getPreparedParameters().remove(itor.next());
							}
						}
					};
					execute(recordingCommand);
				}

			};
			return tableDeleteAction;
	}
	
	
	/**
	 * Tells the superclass which model type this section edits.
	 */
	@Override
	protected Class<?> getModelClass() {
		return SfbulkIngestBulkQuery.class;
	}
	
	/**
	 * Parses the current query text into a fresh SOQLQueryModel by lexing, parsing with the SOQL
	 * grammar and walking the tree with SOQLLoader, which fills the model. Any exception from
	 * these steps reaches the caller.
	 */
	public SOQLQueryModel loadModel() {
		final SOQLQueryModel soqlModel = new SOQLQueryModelImpl();
		this.styleText = this.query.getTextWidget();
		final String q = styleText.getText();
		// Null, empty or whitespace-only text returns the fresh, unfilled model without running
		// the parser.
		if (q == null || q.trim().isEmpty()) {
			return soqlModel;
		}
		// Parse the query with ANTLR
		ANTLRInputStream inputStream = new ANTLRInputStream(q);
		
		SOQLLexer lex = new SOQLLexer(inputStream);
		CommonTokenStream tokens = new CommonTokenStream(lex);
		
		SOQLParser parser = new SOQLParser(tokens);
		SOQLLoader extractor = new SOQLLoader(soqlModel);
		
		// Parsing starts from the grammar's query rule; the resulting tree is walked once, and
		// SOQLLoader fills soqlModel as it goes.
		ParseTree tree = parser.query();
		
		ParseTreeWalker.DEFAULT.walk(extractor, tree);
		
		return soqlModel;
	}

}
