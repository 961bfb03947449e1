/*
 * Builds the general property section for a Salesforce query activity: a query-type combo, a
 * multi-line SOQL text editor with keyword colouring and Query Builder and Clear buttons, and a
 * table of prepared-statement parameters. doCreateControl creates the widgets, and initBindings
 * then binds them to the SalesforceQuery features, so bindings depend on widgets that already
 * exist. Every table edit and the add, delete, up and down actions change the model inside a
 * RecordingCommand on the editing domain. Query Builder parses the current text with the ANTLR
 * SOQL parser into a SOQLQueryModel, opens a dialog on it, and writes the resulting query back
 * into the text widget.
 */
package com.tibco.bw.palette.salesforce.design.activity.query;

import com.tibco.bw.core.design.common.widgets.CustomComboCellEditor;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.salesforce.design.Messages;
import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivityGeneralSection;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLLexer;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLLoader;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLParser;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModelImpl;
import com.tibco.bw.palette.salesforce.design.util.SOQLCommon;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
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
 * Shown for SalesforceQuery inputs, as getModelClass states; the widget fields stay null until
 * doCreateControl has run.
 */
public class SalesforceQueryGeneralSection extends SalesforceActivityGeneralSection {

	/* query type start */
	private CustomComboViewer queryType;

	/**
	 * Wraps the combo control and is bound to the same QUERY_TYPE feature that the combo itself is
	 * bound to in initBindings.
	 */
	private AttributeBindingField queryTypeABF;

	private Label queryTypeLabel;

	/**
	 * The first entry is what initBindings selects when the combo has no selection.
	 */
	public static final String[] QUERYTYPE_COMBOBOX_LIST_CHOICES = { "Query",
			"QueryAll" };

	/* query type end */

	/* query start */
	private Label queryLabel;
	/**
	 * Its text widget is bound to the QUERY feature and is the text that loadModel parses.
	 */
	private TextViewer query;
	private Button queryBuilder;
	private Button clear;
	/**
	 * Reassigned from query.getTextWidget() before most uses in this class, so it points at the
	 * viewer's current widget.
	 */
	StyledText styleText;
	/**
	 * Both colours are created lazily in setQueryViewerStyle and disposed together when the text
	 * widget is disposed.
	 */
	private Color queryBackground;
	private Color keywordColor;
	/**
	 * colorKeywords matches these substrings verbatim and case-sensitively, so each casing is a
	 * separate entry; entries with spaces only match where blanks surround the word, while "=" or
	 * "<" match anywhere, including inside ">=" and "!=".
	 */
	String[] keywords = new String[] { "SELECT ", "select ", "Select ",
			" FROM ", " from ", " From ", " WHERE ", " Where ", " where ",
			" AND ", " and ", " And ", " OR ", " or ", " Or ", " GROUP BY ",
			" Group By ", " group by ", " HAVING ", " Having ", " having ",
			" LIKE ", " Like ", " like", " ORDER BY ", " order by ",
			" Order By ", " LIMIT ", " limit ", " Limit ", " OFFSET ",
			" Offset ", " offset ", "<", ">", "=", "!=", ">=", "<=", " LIKE ",
			" like ", " Like ", " INCLUDES ", " Includes ", " includes ",
			" IN ", " in ", " In ", " EXCLUDES ", " Excludes ", " excludes ",
			"not ", "NOT ", "Not" };

	/* query end */

	/* table start */
	private Label prepraredStmtLabel;
	/**
	 * Null until createPreparedStmt runs, which doCreateControl calls last.
	 */
	TableField parameters = null;
	/**
	 * Key is the string form of the SQL type code that SOQLCommon.sqlTypeFromString returns for a
	 * name, and the value is that name; if two names map to the same code, only the later one in
	 * allTypes is kept.
	 */
	private final Map<String, String> allDataTypes = new HashMap<String, String>();
	/**
	 * Column order matches the indices 0 and 1 used by TableLabelProvider and the two editing
	 * supports.
	 */
	String[] paramFieldLabels = { "Parameter Name", "Data Type" };
	String[] allTypes = { "BYTE", "BOOLEAN", "DATE", "DATETIME", "DOUBLE",
			"INTEGER", "STRING", "TIME" };

	/* table end */

	@Override
	protected Class<?> getModelClass() {
		return SalesforceQuery.class;
	}

	@Override
	protected void initBindings() {
		// The base section binds its own fields first; the bindings below use widgets created in
		// doCreateControl.
		super.initBindings();

		// The query type is bound twice, once through the attribute binding field and once through
		// the combo control directly.
		getBindingManager().bind(this.queryTypeABF, getInput(),
				BwsalesforcePackage.Literals.SALESFORCE_QUERY__QUERY_TYPE);

		getBindingManager()
				.bind(this.queryType.getControl(),
						BwsalesforcePackage.Literals.SALESFORCE_QUERY__QUERY_TYPE,
						getInput(),
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);

		// The target-to-model strategy pushes text typed in the viewer into the QUERY feature.
		getBindingManager()
				.bind(this.query.getControl(),
						BwsalesforcePackage.Literals.SALESFORCE_QUERY__QUERY,
						getInput(),
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);

		// Styling runs after binding so the colouring covers the text the binding has placed in
		// the widget.
		styleText = query.getTextWidget();
		setQueryViewerStyle(styleText);

		ISelection typeSelection = queryType.getSelection();
		// A new activity with no query type shows "Query" rather than an empty combo.
		if (typeSelection == null || typeSelection.isEmpty()) {
			typeSelection = new StructuredSelection(
					QUERYTYPE_COMBOBOX_LIST_CHOICES[0]);
			queryType.setSelection(typeSelection);

		}

		// Providers are set before the list binding so rows render as PreparedParameterType name
		// and type columns.
		parameters.setContentProvider(new TableContentProvider());
		parameters.setLableProvider(new TableLabelProvider());
		getBindingManager()
				.bindListViewerControl(
						parameters,
						getInput(),
						BwsalesforcePackage.Literals.SALESFORCE_QUERY__PREPARED_PARAMETERS);
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		final Composite parent = super.doCreateControl(root);
		createQueryTypeField(parent);
		createQueryField(parent);
		// Fills allDataTypes, which the data-type cell editor reads its choices from.
		loadAndPopulateData();
		createPreparedStmt(parent);

		return parent;
	}

	protected void createQueryTypeField(final Composite parent) {

		this.queryTypeLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.SalesforceQueryType, true);
		this.queryType = BWFieldFactory.getInstance().createComboViewer(parent);
		this.queryTypeABF = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(parent, this.queryType.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		this.queryType.setContentProvider(new ArrayContentProvider());
		this.queryType.setInput(QUERYTYPE_COMBOBOX_LIST_CHOICES);
	}

	protected void createPreparedStmt(final Composite parent) {

		prepraredStmtLabel = BWFieldFactory.getInstance().createLabel(parent,
				"Prepared Statement", false);

		// Top-aligned so the label sits level with the first row of the table rather than centred
		// on it.
		GridData stmtLabelGd = new GridData(GridData.BEGINNING);
		stmtLabelGd.verticalAlignment = GridData.BEGINNING;

		prepraredStmtLabel.setLayoutData(stmtLabelGd);

		this.parameters = BWFieldFactory.getInstance().createTableField(parent,
				this.paramFieldLabels);

		// Column 0 edits the parameter name and column 1 its data type.
		this.parameters.getColumns().get(0)
				.setEditingSupport(new ParameterNameCellEditingSupport(
						this.parameters.getViewer()));

		this.parameters.getColumns().get(1)
				.setEditingSupport(new ParameterDataTypeCellEditingSupport(
						this.parameters.getViewer()));

		// Each action works on the current selection of the parameters table viewer.
		final ViewerAction[] actions = { getAddAction(), getDeleteAction(),
				getUpAction(), getDownAction(), };

		this.parameters.addViewerAction(actions);

		final GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 150;

		this.parameters.setLayoutData(gd);
	}

	/**
	 * For a SalesforceQuery input, returns its prepared parameter list as an array; any other
	 * input falls back to ArrayContentProvider, which handles arrays and collections.
	 */
	public class TableContentProvider extends ArrayContentProvider {

		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof SalesforceQuery
					&& ((SalesforceQuery) inputElement)
							.getPreparedParameters() != null) {
				return ((SalesforceQuery) inputElement)
						.getPreparedParameters().toArray();
			}

			return super.getElements(inputElement);
		}
	}

	/**
	 * Column 0 shows the parameter name and column 1 the stored display name of its type; any
	 * other column or element type shows an empty string.
	 */
	public class TableLabelProvider extends LabelProvider implements
			ITableLabelProvider {

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof PreparedParameterType) {
				if (columnIndex == 0) {
					return ((PreparedParameterType) element).getParameterName();
				} else if (columnIndex == 1) {
					return ((PreparedParameterType) element)
							.getDataTypeDisplayValue();
				}
				else if (columnIndex == 2) {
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

	/* EditorSupports */
	public class ParameterNameCellEditingSupport extends EditingSupport {

		private final TableViewer viewer;

		public ParameterNameCellEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;

		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			// A fresh text editor is created for each edit on the table's own control.
			return new TextCellEditor(this.viewer.getTable());
		}

		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		@Override
		protected Object getValue(Object element) {

			// The cast relies on rows being PreparedParameterType, which TableContentProvider
			// supplies for a SalesforceQuery input.
			return ((PreparedParameterType) element).getParameterName();
		}

		@Override
		protected void setValue(final Object element, final Object value) {
			// Running the change as a RecordingCommand routes it through the transactional editing
			// domain, where it is recorded for undo.
			RecordingCommand recordingCommand = new RecordingCommand(
					getEditingDomain()) {

				@Override
				protected void doExecute() {
					if (element instanceof PreparedParameterType) {
						((PreparedParameterType) element)
								.setParameterName((String) value);
					}

				}
			};
			execute(recordingCommand);
			// The activity report is refreshed after the command has run, so it sees the new name.
			ModelHelper.INSTANCE.updateActivityReport(getInput());
		}
	}

	public class ParameterDataTypeCellEditingSupport extends EditingSupport {
		private final TableViewer viewer;

		public ParameterDataTypeCellEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			// Choices are the display names in alphabetical order, for example BOOLEAN, BYTE,
			// DATE, DATETIME, DOUBLE, INTEGER, STRING, TIME.
			String[] items = allDataTypes.values().toArray(new String[0]);
			Arrays.sort(items);
			return new ParameterDataTypeCellEditor(this.viewer.getTable(),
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
			RecordingCommand recordingCommand = new RecordingCommand(
					getEditingDomain()) {

				@Override
				protected void doExecute() {
					// Display name and numeric type code are written together, the code derived
					// from the name, so the two stay in step.
					if (element instanceof PreparedParameterType) {
						((PreparedParameterType) element)
								.setDataTypeDisplayValue((String) value);

						((PreparedParameterType) element).setDataType(SOQLCommon
								.sqlTypeFromString((String) value));
					}

				}
			};
			execute(recordingCommand);
			ModelHelper.INSTANCE.updateActivityReport(getInput());
		}
	}

	/**
	 * A read-only combo whose value is the selected display text; there is no browse button.
	 */
	protected class ParameterDataTypeCellEditor extends CustomComboCellEditor {

		public ParameterDataTypeCellEditor(Composite parent, String[] items) {
			super(parent, items);
			this.combo.setEditable(false);
		}

		@Override
		protected Object doGetValue() {
			return combo.getText();
		}

		@Override
		protected void doSetValue(final Object value) {

			// Linear search for the current display name; if none matches, index stays -1, which
			// SWT's Combo.select ignores, leaving the previous selection.
			int index = -1;
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(value)) {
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
		}
	}

	// Maps the SQL type code of each supported type to its display name
	private void loadAndPopulateData() {
		// For each name, its SQL type code becomes the key and the name the value.
		for (int i = 0; i < allTypes.length; i++) {
			allDataTypes.put(
					String.valueOf(SOQLCommon.sqlTypeFromString(allTypes[i])),
					allTypes[i]);
		}
	}

	/**
	 * Appends a new parameter with the default name and data type at the end of the list.
	 */
	private ViewerAction getAddAction() {
		return new ViewerAction(this.parameters.getViewer(), "Add Parameter",
				PropertiesPlugin.getDefault().getImageRegistry()
						.getDescriptor("images/add.gif")) {

			@Override
			public String getToolTipText() {
				return Messages.SalesforceQuery_TABLE_ADD_ACTION_TOOLTIP;
			}

			@Override
			public void run() {
				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					@Override
					protected void doExecute() {
						final PreparedParameterType param = BwsalesforceFactory.eINSTANCE
								.createPreparedParameterType();
						SalesforceQuery config = (SalesforceQuery) getInput();

						// Here the type code is a literal set beside the default display name, not
						// derived from it as ParameterDataTypeCellEditingSupport does.
						param.setDataType(12);
						param.setDataTypeDisplayValue(Messages.SalesforceQuery_TABLE_DEFAULT_DATA_TYPE);
						// NameGenerator builds the name from the default parameter name and the
						// names already present in the list.
						param.setParameterName(NameGenerator
								.createName(
										Messages.SalesforceQuery_TABLE_DEFAULT_PARAMETER_NAME,
										config.getPreparedParameters(),
										BwsalesforcePackage.Literals.PREPARED_PARAMETER_TYPE__PARAMETER_NAME));

						config.getPreparedParameters().add(param);
					}
				};
				execute(recordingCommand);
			}
		};
	}

	private ViewerAction getUpAction() {
		return new ViewerAction(this.parameters.getViewer(),
				"Move Parameter Up", PropertiesPlugin.getDefault()
						.getImageRegistry().getDescriptor("images/up.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Parameter Up";
			}

			@Override
			public void run() {

				// An empty selection returns before any command is executed.
				final IStructuredSelection selection = (IStructuredSelection) parameters
						.getViewer().getSelection();
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					@Override
					protected void doExecute() {
						// Visits the selection in its own order; with a,b,c,d and b then c
						// selected, b moves to 0 giving b,a,c,d, then c moves to 1 giving b,c,a,d.
						final Iterator<EObject> itor = selection.iterator();
						while (itor.hasNext()) {
							SalesforceQuery config = (SalesforceQuery) getInput();

							final EObject param = itor.next();
							final int index = config.getPreparedParameters()
									.indexOf(param);
							// A parameter already at index 0, or just below a selected one, stays where it is.
							if (index > 0
									&& !selection.toList().contains(
											config.getPreparedParameters().get(index - 1))) {
								// EList.move repositions the same object in place instead of
								// removing and re-adding it.
								config.getPreparedParameters().move(index - 1,
										(PreparedParameterType) param);
							}

						}
					}
				};
				execute(recordingCommand);
			}
		};
	}

	private ViewerAction getDownAction() {
		return new ViewerAction(this.parameters.getViewer(),
				"Move Parameter Down", PropertiesPlugin.getDefault()
						.getImageRegistry().getDescriptor("images/down.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Parameter Down";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) parameters
						.getViewer().getSelection();
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					@Override
					protected void doExecute() {
						final List<?> selected = selection.toList();
						// Walks the selection backwards; with a,b,c,d and b,c selected, c moves to
						// 3 giving a,b,d,c, then b moves to 2 giving a,d,b,c.
						for (int i = selected.size() - 1; i >= 0; i--) {
							SalesforceQuery config = (SalesforceQuery) getInput();
							final EObject param = (EObject) selected.get(i);
							final int index = config.getPreparedParameters()
									.indexOf(param);
							// index >= 0 skips objects not in the list, and the size check keeps
							// the last parameter in place.
							if (index >= 0
									&& index < config.getPreparedParameters().size() - 1
									&& !selected.contains(config.getPreparedParameters().get(index + 1))) {
								config.getPreparedParameters().move(index + 1,
										(PreparedParameterType) param);
							}
						}
					}
				};
				execute(recordingCommand);
			}
		};
	}

	private ViewerAction getDeleteAction() {
		return new ViewerAction(
				this.parameters.getViewer(),
				Messages.SalesforceQuery_TABLE_DELETE_ACTION_LABEL,
				PropertiesPlugin.getDefault().getImageRegistry()
						.getDescriptor("images/delete.gif")) {
			@Override
			public String getToolTipText() {
				return "Delete";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) parameters
						.getViewer().getSelection();
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					@Override
					protected void doExecute() {
						Iterator<EObject> itor = selection.iterator();
						while (itor.hasNext()) {
							SalesforceQuery config = (SalesforceQuery) getInput();
							// Each selected object is removed by identity from the prepared
							// parameter list.
							config.getPreparedParameters().remove(itor.next());
						}
					}
				};
				execute(recordingCommand);
			}
		};
	}

	protected void createQueryField(final Composite parent) {
		queryLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.SalesforceQueryLbl, false);
		GridData qLabelGd = new GridData(GridData.BEGINNING);
		qLabelGd.verticalAlignment = GridData.BEGINNING;
		queryLabel.setLayoutData(qLabelGd);

		final Composite queryCompo = new Composite(parent, SWT.NONE);
		queryCompo.setBackground(parent.getBackground());
		// Two columns: the text viewer and, to its right, a column of buttons.
		GridLayout gl = new GridLayout(2, false);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		queryCompo.setLayoutData(gd);
		queryCompo.setLayout(gl);

		query = new TextViewer(queryCompo, SWT.MULTI | SWT.WRAP | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER);
		GridData queryGd = new GridData();
		queryGd.grabExcessHorizontalSpace = true;
		queryGd.heightHint = 120;
		queryGd.widthHint = 757;
		queryGd.horizontalAlignment = GridData.FILL;
		queryGd.verticalAlignment = GridData.FILL;

		query.getControl().setLayoutData(queryGd);
		// The viewer starts with an empty Document; the binding to QUERY fills it later.
		query.setDocument(new Document());

		styleText = query.getTextWidget();
		styleText.setEditable(true);
		styleText.setEnabled(true);

		setQueryViewerStyle(styleText);
		// Each change to the text rescans the whole text for keywords.
		styleText.addListener(SWT.Modify, new Listener() {

			@Override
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
		queryBuilder = BWFieldFactory.getInstance().createButton(
				queryButtonCompo, "Query Builder", "Launch Query Builder Wizard", null);
		GridData qbGd = new GridData();
		qbGd.heightHint = 30;
		qbGd.widthHint = 100;
		queryBuilder.setLayoutData(qbGd);

		queryBuilder.addSelectionListener(new SelectionListener() {
			// The shell is taken from the query composite when the listener is created and parents
			// both dialogs.
			protected Shell shell = queryCompo.getShell();

			@Override
			public void widgetSelected(SelectionEvent event) {

				IProject project = BWResourceUtil.getProject(getInput());
				SOQLQueryModel soqlQueryModel = null;
				try {

					// Any exception while parsing shows an error and returns without opening the
					// Query Builder.
					soqlQueryModel = loadModel();

				} catch (Exception e) {
					MessageDialog
							.openError(
									shell,
									"Query Parsing Error",
									"Problem with Query parsing. Please fix the Query and relaunch the Query Builder.");
					return;
				}
				QueryEditorDialog qe = new QueryEditorDialog(shell, project,
						soqlQueryModel);

				// JFace returns 0 for OK; on cancel or close the query text is left as it was.
				int rc = qe.open();
				if (rc != 0)
					return;
				styleText = query.getTextWidget();
				// The dialog works on soqlQueryModel, and its query string is read back after OK,
				// replacing the whole text.
				styleText.setText(soqlQueryModel.getQuery());
				setQueryViewerStyle(styleText);

				// Asks BWProcessHelper to refresh the activity's XPath expressions after the query
				// text has been replaced.
				BWProcessHelper.INSTANCE.refreshXpathExprexion(getInput());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		clear = BWFieldFactory.getInstance().createButton(
				queryButtonCompo, "Clear Query", "Clear Query", null);
		clear.setLayoutData(qbGd);

		clear.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent event) {
				styleText = query.getTextWidget();
				// Empties the widget; a later loadModel on this text returns an unfilled model.
				styleText.setText("");
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

	}

	/**
	 * Always returns a new SOQLQueryModelImpl, left unfilled when the text is empty; otherwise the
	 * text runs through the SOQL lexer, token stream and parser, and SOQLLoader fills the model
	 * during the tree walk.
	 */
	public SOQLQueryModel loadModel() {
		SOQLQueryModelImpl impl = new SOQLQueryModelImpl();

		styleText = query.getTextWidget();
		String q = styleText.getText();

		if (q != null && !q.isEmpty()) {

			ANTLRInputStream inputStream = new ANTLRInputStream(q);
			SOQLLexer lex = new SOQLLexer(inputStream);
			CommonTokenStream tokens = new CommonTokenStream(lex);

			SOQLParser parser = new SOQLParser(tokens);
			SOQLLoader extractor = new SOQLLoader(impl);
			// Parsing starts at the grammar's query rule, so the whole text is read as one query.
			ParseTree tree = parser.query();

			// The walker fires listener callbacks on SOQLLoader, which writes what it finds into
			// impl.
			ParseTreeWalker.DEFAULT.walk(extractor, tree);

		}

		return impl;
	}

	/**
	 * Resets one default style range over the whole text, for example 0 to 40 for a 40-character
	 * query, then recolours the keywords on top of it.
	 */
	private void setQueryViewerStyle(StyledText styleText) {
		StyleRange styleRange = new StyleRange();
		styleRange.start = 0;
		styleRange.length = styleText.getText().length();
		// The colours are created once and again after disposal; the dispose listener that frees
		// them is added only when they are created.
		if (queryBackground == null || queryBackground.isDisposed()) {
			// Near-white background and an orange keyword colour, both tied to the widget's
			// display.
			queryBackground = new Color(styleText.getDisplay(), 250, 250, 250);
			keywordColor = new Color(styleText.getDisplay(), 0xFF, 0x78, 0x00);
			styleText.addListener(SWT.Dispose, new Listener() {

				@Override
				public void handleEvent(Event e) {
					queryBackground.dispose();
					keywordColor.dispose();
				}
			});
		}
		styleText.setBackground(queryBackground);
		styleText.setStyleRange(styleRange);
		colorKeywords(styleText);
	}

	/**
	 * For each keyword, every occurrence gets its own range in keywordColor; for "SELECT Id FROM
	 * Account", "SELECT " gets 0 for 7 and " FROM " gets 9 for 6.
	 */
	private void colorKeywords(StyledText styleText) {
		String query = styleText.getText();
		for (String word : keywords) {
			if (query.contains(word)) {
				int startIndex = 0;
				startIndex = query.indexOf(word, startIndex);
				// Search resumes one character after each match, so overlapping occurrences are
				// also found, and stops when indexOf returns -1.
				while (startIndex < query.length() && startIndex != -1) {
					int end = startIndex + word.length();
					query.substring(startIndex, end);
					StyleRange styleRange = new StyleRange();
					styleRange.start = startIndex;
					styleRange.length = end - startIndex;
					styleRange.foreground = keywordColor;
					styleText.setStyleRange(styleRange);
					startIndex = query.indexOf(word, startIndex + 1);

				}
			}
		}
	}

}
