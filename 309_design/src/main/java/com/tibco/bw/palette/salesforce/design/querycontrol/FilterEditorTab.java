/*
 * Builds the "Filter Options" tab of the SOQL query editor dialog. A field, an operator and a
 * typed value are combined into a condition and appended to an editable filter text area. Every
 * change to that area, whether typed or produced by the add button, is written to the shared query
 * model as the filter string, and then the dialog is asked to refresh its query text.
 * createFilterTab must run before loadModelData or updateFieldViewer, because those use the
 * widgets it creates.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import com.tibco.bw.design.field.BWFieldFactory;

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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class FilterEditorTab extends CommonQueryEditorTab{

	/**
	 * Lists the model's object fields; its selection supplies the left side of each generated
	 * condition.
	 */
	private ComboViewer fieldComboViewer;

	/**
	 * Holds a fixed list of comparison operators; NOT LIKE is rewritten into a different shape
	 * when the condition is built.
	 */
	private ComboViewer operationComboViewer; 

	/**
	 * Right-hand side of a condition, appended exactly as typed, so any quotes around string
	 * literals must be entered by the user.
	 */
	private Text value;

	private TextViewer filtersTextViewer;

	/**
	 * Editable widget of filtersTextViewer and the only source of the filter string that is pushed
	 * into the model.
	 */
	private StyledText styleFilterText;

	private Button applyBtn;



	public FilterEditorTab(IProject currentProject, SOQLQueryModel model, QueryEditorDialog dialog) {
		super(currentProject, model, dialog);

	}


	/**
	 * @param innerTabFolder
	 */
	public void createFilterTab(CTabFolder innerTabFolder) {
		// Reports fixed bounds whatever the folder computes, so the tab header spans x 105 to 210
		// with height 30.
		CTabItem item0 = new CTabItem(innerTabFolder, 16777986) {
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				bounds.x = 105;
				bounds.height=30;
				bounds.width=105;       
				return bounds;
			}
		};    
		item0.setText("Filter Options");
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
	private void createFilterSelector(final Composite parentFilterComposite) {
		final Composite filterComposite = new Composite(parentFilterComposite, 8388608);		
		filterComposite.setBackground(parentFilterComposite.getBackground());
		GridLayout filterSelectLayout = new GridLayout(4,false);
		filterComposite.setLayout(filterSelectLayout);
		GridData gridDatafilterInner = new GridData(GridData.FILL_HORIZONTAL);
		gridDatafilterInner.verticalIndent = 10;
		filterComposite.setLayoutData(gridDatafilterInner);

		/*field */
		fieldComboViewer = new ComboViewer(filterComposite, SWT.BORDER | SWT.DROP_DOWN);
		GridData gridfieldCombo = new GridData(769);
		gridfieldCombo.minimumWidth = 211; 
		gridfieldCombo.minimumHeight = 30;
		gridfieldCombo.grabExcessVerticalSpace = true;
		fieldComboViewer.getCombo().setLayoutData(gridfieldCombo);
		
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

		// Filled from the model when the tab is built; updateFieldViewer refills it when the
		// model's fields change.
		fieldComboViewer.setInput(soqlQueryModel.getObjectFields());
		// Shows a prompt without selecting an item, so the viewer selection stays empty until the
		// user picks a field.
		fieldComboViewer.getCombo().setText("Select Field");
		
		
		/*Operation  */
		this.operationComboViewer = new ComboViewer(filterComposite, SWT.DROP_DOWN);
		final Combo operationCombo = operationComboViewer.getCombo();
		GridData gridComboDatafrom = new GridData(832);
		gridComboDatafrom.horizontalIndent =25;
		gridComboDatafrom.minimumWidth = 170; 
		gridComboDatafrom.minimumHeight = 30;
		gridComboDatafrom.grabExcessVerticalSpace = true;
		operationCombo.setLayoutData(gridComboDatafrom);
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
		value.setText("Enter value");
		// Clears the prompt on focus; the comparison ignores case, so it matches the "Enter value"
		// set above, and any text the user typed is left alone.
		value.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {


			}

			@Override
			public void focusGained(FocusEvent e) {
				Text t =  (Text) e.widget;
				String value = t.getText();
				if(value.equalsIgnoreCase("Enter Value")){
					t.setText("");
				}

			}
		});

		
		GridData gdbtn = new GridData(7);
		gdbtn.widthHint = 27;
		gdbtn.heightHint = 26;
		final Image addImage;
		// The stream is closed as soon as the image is built. The image lives until the button is
		// disposed, because SWT images hold system resources that garbage collection does not
		// release.
		InputStream addStream = this.getClass().getClassLoader().getResourceAsStream("images/add.gif");
		try {
			addImage = new Image(Display.getCurrent(), addStream);
		} finally {
			IOUtils.closeQuietly(addStream);
		}
		applyBtn = BWFieldFactory.getInstance().createButton(filterComposite,
				"",
				"Add Filter",
				addImage);
		applyBtn.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				addImage.dispose();
			}
		});
		applyBtn.setLayoutData(gdbtn);

		applyBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				generateFilterString();
			}
		});
		
		filtersTextViewer = new TextViewer(parentFilterComposite,SWT.MULTI|SWT.BORDER|SWT.WRAP|SWT.H_SCROLL|SWT.V_SCROLL);
		GridData gdFilter = new GridData(GridData.FILL_BOTH);
		gdFilter.grabExcessHorizontalSpace = true;
		filtersTextViewer.getControl().setLayoutData(gdFilter);
		filtersTextViewer.setDocument(new Document());
		this.styleFilterText = filtersTextViewer.getTextWidget();
		styleFilterText.setEditable(true);
		styleFilterText.setEnabled(true);
		// Runs for typed edits and also for the setText calls in generateFilterString and
		// loadModelData, so the model and the dialog's query preview follow every change.
		styleFilterText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent modifyevent) {
				String filterStr = filtersTextViewer.getTextWidget().getText();
				soqlQueryModel.setFilterString(filterStr.toString());
				qeDialog.updateQueryText();
			}
		});

	}


	/**
	 * Appends one condition to the current filter text and joins it to any earlier text with "
	 * and". Removing brackets turns a selection's list form such as "[Name]" into "Name". Example:
	 * text "Amount > 100", field Name, operator NOT LIKE and value 'A%' give "Amount > 100 and
	 * (NOT Name LIKE 'A%')". With empty text, field Name, operator = and value 'x', the result is
	 * " Name = 'x'", with a leading space.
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

		// Replacing the text fires the modify listener, which stores the result in the model and
		// refreshes the query text.
		filtersTextViewer.getTextWidget().setText(filterl.toString());
	}


	/**
	 * Refills the field list from the model and restores the prompt, which drops any earlier field
	 * selection.
	 */
	public void updateFieldViewer() {		
		this.fieldComboViewer.setInput(soqlQueryModel.getObjectFields());
		fieldComboViewer.getCombo().setText("Select Field");
	}
	
	@Override
	public void loadModelData() {

		styleFilterText.setText(soqlQueryModel.getFilterString());
		updateFieldViewer();	
	}

}
