/*
 * Builds the "Having" tab of the SOQL query editor dialog. A group-by field or an aggregate
 * expression, an operator and a typed value form a condition that is appended to an editable
 * having text area. The choice of fields is derived from the shared model's group-by fields and
 * aggregates, not from object fields. Each change to the text area is stored in the model as the
 * having string, and the dialog then refreshes its query text. setBulkQuery must be called before
 * createFilterTab for the bulk flag to take effect, and createFilterTab must come before
 * loadModelData and updateFieldViewer.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import com.tibco.bw.design.field.BWFieldFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class HavingEditorTab extends CommonQueryEditorTab {


	/**
	 * Offers group-by fields and aggregate expressions from extractHavingFields; its selection
	 * becomes the left side of a condition.
	 */
	private ComboViewer fieldComboViewer;

	private ComboViewer operationComboViewer; 

	/**
	 * Condition value, appended exactly as typed, with no quoting added.
	 */
	private Text value;

	private TextViewer filtersTextViewer;

	private StyledText styleFilterText;

	private Button applyBtn;

	/**
	 * Read only while the tab is built; when true, the selector row and the having text area are
	 * created disabled.
	 */
	private boolean isBulkQuery;


	public void setBulkQuery(boolean isBulkQuery) {
		this.isBulkQuery = isBulkQuery;
	}

	public HavingEditorTab(IProject project, SOQLQueryModel model, QueryEditorDialog dialog) {
		super(project, model, dialog);

	}

	/**
	 * @param innerTabFolder
	 */
	public void createFilterTab(CTabFolder innerTabFolder) {
		CTabItem item0 = new CTabItem(innerTabFolder, 16777986) {
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				// Fixed header bounds of x 390 and width 90, so the tab spans 390 to 480, which is
				// where the Limit tab header starts.
				bounds.x = 390;
				bounds.height=30;
				bounds.width=90;       
				return bounds;
			}
		};    
		item0.setText("Having");
		Composite fitlerComposite = new Composite(innerTabFolder, 8388608);
		Color white = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		fitlerComposite.setBackground(white);

		GridLayout filterlayout = new GridLayout();
		fitlerComposite.setLayout(filterlayout);


		createFilterSelector(fitlerComposite);


		item0.setControl(fitlerComposite);
	}

	/**
	 * @param parentFilterComposite
	 */
	private void createFilterSelector(Composite parentFilterComposite) {
		final Composite filterComposite = new Composite(parentFilterComposite, 8388608);		
		filterComposite.setBackground(parentFilterComposite.getBackground());
		GridLayout filterSelectLayout = new GridLayout(4,false);
		filterComposite.setLayout(filterSelectLayout);
		GridData gridDatafilterInner = new GridData(GridData.FILL_HORIZONTAL);
		gridDatafilterInner.verticalIndent = 10;
		filterComposite.setLayoutData(gridDatafilterInner);

		/*field */
		fieldComboViewer = new ComboViewer(filterComposite, SWT.NONE);

		GridData gridfieldCombo = new GridData(769);
		gridfieldCombo.minimumWidth = 211; 
		gridfieldCombo.minimumHeight = 30;
		gridfieldCombo.grabExcessVerticalSpace = true;
		fieldComboViewer.getControl().setLayoutData(gridfieldCombo);

		fieldComboViewer.setContentProvider(ArrayContentProvider.getInstance());
		fieldComboViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof String) {
					return (String) element;
				}

				return super.getText(element);
			}
		});

		// Options are computed from the model when the tab is built; updateFieldViewer recomputes
		// them later.
		Set<String> havingFields = extractHavingFields();
		fieldComboViewer.setInput(havingFields);
		fieldComboViewer.getCombo().setText("Select Field");


		/*Operation  */
		this.operationComboViewer = new ComboViewer(filterComposite, SWT.BORDER | SWT.DROP_DOWN);
		GridData gridComboDatafrom = new GridData(832);
		gridComboDatafrom.horizontalIndent =25;
		gridComboDatafrom.minimumWidth = 170; 
		gridComboDatafrom.minimumHeight = 30;
		gridComboDatafrom.grabExcessVerticalSpace = true;
		operationComboViewer.getControl().setLayoutData(gridComboDatafrom);
		operationComboViewer.setContentProvider(ArrayContentProvider.getInstance());
		operationComboViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof String) {
					return (String) element;
				}

				return super.getText(element);
			}
		});
		operationComboViewer.setInput(new String[]{"<",">","=","!=",">=","<=","LIKE","IN","INCLUDES","EXCLUDES","NOT LIKE"});
		operationComboViewer.getCombo().setText("Select Operator");

		/* value entry, cleared of its placeholder on focus */
		value = new Text(filterComposite, SWT.BORDER);
		GridData stringTxtData = new GridData(GridData.FILL_HORIZONTAL);
		stringTxtData.horizontalIndent =25;
		stringTxtData.heightHint   = 30;
		stringTxtData.minimumWidth = 260;

		value.setLayoutData(stringTxtData);
		value.setText("Enter Value");
		value.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {


			}

			@Override
			public void focusGained(FocusEvent e) {
				Text t =  (Text) e.widget;
				String value = t.getText();
				// Clears the prompt on focus only while the text still equals it, ignoring case,
				// so a typed value survives refocusing.
				if(value.equalsIgnoreCase("Enter Value")){
					t.setText("");
				}

			}
		});

		GridData gdbtn = new GridData(7);
		gdbtn.widthHint = 27;
		gdbtn.heightHint = 26;
		final Image addImage;
		// The stream is closed once the image exists; the image is freed by the dispose listener
		// below, since SWT images are not released by garbage collection.
		InputStream addStream = this.getClass().getClassLoader().getResourceAsStream("images/add.gif");
		try {
			addImage = new Image(Display.getCurrent(), addStream);
		} finally {
			IOUtils.closeQuietly(addStream);
		}
		applyBtn = BWFieldFactory.getInstance().createButton(filterComposite,
				"",
				"Add Having Clause",
				addImage);
		applyBtn.setLayoutData(gdbtn);
		applyBtn.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				addImage.dispose();
			}
		});

		applyBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				generateFilterString();
			}
		});
		// Disables the field, operator, value and add button together for bulk queries; calling
		// setBulkQuery later does not change this.
		filterComposite.setEnabled(!isBulkQuery);		

		filtersTextViewer = new TextViewer(parentFilterComposite,SWT.MULTI|SWT.BORDER|SWT.WRAP|SWT.H_SCROLL|SWT.V_SCROLL);
		GridData gdFilter = new GridData(GridData.FILL_BOTH);
		gdFilter.grabExcessHorizontalSpace = true;
		gdFilter.grabExcessHorizontalSpace = true;
		filtersTextViewer.getControl().setLayoutData(gdFilter);
		filtersTextViewer.setDocument(new Document());
		this.styleFilterText = filtersTextViewer.getTextWidget();
		styleFilterText.setEditable(true);
		// The having text area follows the same bulk rule, so in bulk mode neither typing nor the
		// add button can alter the having string.
		styleFilterText.setEnabled(!isBulkQuery);
		// Fires for typed edits and for the setText calls in generateFilterString and
		// loadModelData, keeping the model's having string and the dialog preview in step.
		styleFilterText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent modifyevent) {
				String filterStr = filtersTextViewer.getTextWidget().getText();
				soqlQueryModel.setHavingString(filterStr.toString());
				qeDialog.updateQueryText();
			}
		});


	}


	/**
	 * Appends one condition and joins it to existing text with " and". Only square brackets are
	 * stripped, so an aggregate's parentheses survive. Example: text "COUNT(Id) > 5", field
	 * SUM(Amount), operator < and value 1000 give "COUNT(Id) > 5 and SUM(Amount) < 1000". With
	 * operator NOT LIKE, the condition becomes "(NOT field LIKE value)".
	 */
	protected void generateFilterString() {
		StringBuilder filterl = new StringBuilder();
		filterl.append(filtersTextViewer.getTextWidget().getText());
		if(filterl.length() > 0){
			filterl.append(" and");
		}

		if(this.operationComboViewer.getSelection().toString().replaceAll("\\[|\\]","").equals("NOT LIKE")){
			filterl.append(" (NOT " + this.fieldComboViewer.getSelection().toString().replaceAll("\\[|\\]",""));
			filterl.append(" LIKE " + value.getText()+")");
		}else{
			filterl.append(" " + this.fieldComboViewer.getSelection().toString().replaceAll("\\[|\\]",""));
			filterl.append(" " + this.operationComboViewer.getSelection().toString().replaceAll("\\[|\\]",""));
			filterl.append(" " + value.getText());
		}

		// Setting the text fires the modify listener, which writes the new having string into the
		// model.
		filtersTextViewer.getTextWidget().setText(filterl.toString());
	}

	/**
	 * Recomputes the options after the group-by or aggregate choices change, and resets the
	 * prompt, so the previous field selection is lost.
	 */
	public void updateFieldViewer() {
		Set<String> havingFields = extractHavingFields();

		this.fieldComboViewer.setInput(havingFields);
		fieldComboViewer.getCombo().setText("Select Field");
	}

	/**
	 * @return the group-by fields plus each aggregate written as function(field)
	 */
	private Set<String> extractHavingFields() {
		// The HashSet merges duplicates, for example a group-by entry equal to an aggregate
		// string, and has no fixed order, so the order of the combo entries may change between
		// refreshes. Example: group-by Industry plus an aggregate COUNT on Id give {Industry,
		// COUNT(Id)}.
		Set<String> havingFields = new HashSet<String>();
		havingFields.addAll(soqlQueryModel.getGroupByFields());
		List<AggrData> aggrDataList = soqlQueryModel.getAggrData();
		for (AggrData aggrData : aggrDataList) {
			// Builds the aggregate text with no spaces, in the same form the model's aggregates
			// produce, for instance "SUM(Amount)".
			String field = aggrData.getAggrFunciton()+"("+aggrData.getFieldName()+")";
			havingFields.add(field);
		}
		return havingFields;
	}

	@Override
	public void loadModelData() {

		styleFilterText.setText(soqlQueryModel.getHavingString());
		updateFieldViewer();
	}



}
