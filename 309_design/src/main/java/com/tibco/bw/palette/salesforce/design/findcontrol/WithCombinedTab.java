/*
 * Builds the "WITH Filters" tab, a two-column form of label and input pairs for division,
 * highlight, metadata, snippet target length, spell correction and limit. The three text filters
 * wrap their text in a WITH clause, the limit is stored as typed and the checkboxes store
 * booleans, all straight into the shared SOSL query model. Each of the six listeners then calls
 * updateQueryText, so the dialog's query preview follows every change. loadModelData works the
 * other way: updateFieldViewer reads the stored values, strips the clause text with unwrapClause
 * and puts the bare values back into the fields.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WithCombinedTab extends CommonSearchEditorTab {


	private Text divisionFilter;
	private Button  highlight ;
	private Text metadata;
	private Text snippetTL;
	private Button  spellCorrect;
	private Text limit;
	
	public WithCombinedTab(IProject project, SOSLQueryModel soqlQueryModel,SearchQueryDialog queryEditorDialog) {
		super(project, soqlQueryModel,queryEditorDialog);
	}

	public void createFilterTab(CTabFolder tabFolder) {
		CTabItem item = new CTabItem(tabFolder, 16777986) {
			@Override
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				// The header is pinned at x 700 in a 115 by 30 box, whatever SWT computed.
				bounds.x = 700;
				bounds.height = 30;
				bounds.width = 115;
				return bounds;
			}
		};
		item.setText("WITH Filters");

		Composite filterComposite = new Composite(tabFolder, 8388608);
		// This color is created here rather than taken from the display, so the dispose listener
		// below frees it along with the composite; without that listener, every build of the tab
		// would leave a color undisposed.
		Color backgroundColor = new Color(Display.getCurrent(), new RGB(255, 255, 255));
		filterComposite.setBackground(backgroundColor);
		filterComposite.addDisposeListener(e -> backgroundColor.dispose());
		filterComposite.setLayout(new GridLayout());
		createFilterSelector(filterComposite);

		item.setControl(filterComposite);
	}

	private void createFilterSelector(Composite parent) {
		Composite selectorComposite = new Composite(parent, 8388608);
		selectorComposite.setBackground(parent.getBackground());
		GridLayout selectorLayout = new GridLayout(2, false);
		selectorComposite.setLayout(selectorLayout);
		GridData dynGD = new GridData(GridData.FILL_HORIZONTAL);
		dynGD.verticalIndent = 10;
		selectorComposite.setLayoutData(dynGD);
		
		//Div Filter
		Label divLabel = new Label(selectorComposite, SWT.NONE);
		divLabel.setText("Division Filter");
		divisionFilter = new Text(selectorComposite, SWT.BORDER);
		divisionFilter.setMessage("Enter Division Filter");
		GridData divGD = new GridData(832);
		divGD.horizontalIndent= 25;
		divGD.minimumWidth = 170;
		divGD.minimumHeight = 30;
		divGD.grabExcessVerticalSpace = true;
		divisionFilter.setLayoutData(divGD);
		// The listener runs on every keystroke. An emptied field stores "", so the clause is left out.
		divisionFilter.addModifyListener(listener -> { soslQueryModel.setDivisionFilter(divisionFilter.getText().isEmpty() ? "" : new StringBuilder(" WITH DIVISION='").append(divisionFilter.getText()).append("'").toString());searchDialog.updateQueryText();});
		
		//Highlight
		Label highlightLabel = new Label(selectorComposite, SWT.NONE);
		highlightLabel.setText("Highlight");
		GridData highGD = new GridData(832);
		highGD.widthHint = 27;
		highGD.heightHint = 26;
		highGD.grabExcessHorizontalSpace = true;
		highlight = new Button(selectorComposite, SWT.CHECK);
		highlight.setLayoutData(highGD);
		// The model gets the checkbox's new state as a boolean rather than as a clause, and the
		// query text is then rebuilt.
		highlight.addSelectionListener(new SelectionAdapter() { @Override public void widgetSelected(SelectionEvent e) { super.widgetSelected(e); soslQueryModel.setHighlight(highlight.getSelection()); searchDialog.updateQueryText(); } });
		
		//Metadata
		Label metLabel = new Label(selectorComposite, SWT.NONE);
		metLabel.setText("Metadata");
		metadata = new Text(selectorComposite, SWT.BORDER);
		metadata.setMessage("Enter Metadata");
		GridData metaGD = new GridData(832);
		metaGD.horizontalIndent= 25;
		metaGD.minimumWidth = 170;
		metaGD.minimumHeight = 30;
		metaGD.grabExcessVerticalSpace = true;
		metadata.setLayoutData(metaGD);
		// Example: typing abc stores " WITH METADATA='abc'" with a leading space, in the same form
		// the division listener uses.
		metadata.addModifyListener(listener -> { soslQueryModel.setMetadata(metadata.getText().isEmpty() ? "" : new StringBuilder(" WITH METADATA='").append(metadata.getText()).append("'").toString()); searchDialog.updateQueryText(); });
		 
		
		//Snippet Target Length
		Label snippetLabel = new Label(selectorComposite, SWT.NONE);
		snippetLabel.setText("Snippet Target Length");
		snippetTL = new Text(selectorComposite, SWT.BORDER);
		snippetTL.setMessage("Enter Snippet Target Length");
		GridData snippetGD = new GridData(832);
		snippetGD.horizontalIndent= 25;
		snippetGD.minimumWidth = 170;
		snippetGD.minimumHeight = 30;
		snippetGD.grabExcessVerticalSpace = true;
		snippetTL.setLayoutData(snippetGD);
		// The text is placed between the parentheses as typed, without quotes: 200 becomes " WITH
		// SNIPPET(target_length=200)".
		snippetTL.addModifyListener(listener -> { soslQueryModel.setSnippetTL(snippetTL.getText().isEmpty() ? "" : new StringBuilder(" WITH SNIPPET(target_length=").append(snippetTL.getText()).append(")").toString());searchDialog.updateQueryText();  }); 
		
		//Spell Correction
		Label spellLabel = new Label(selectorComposite, SWT.NONE);
		spellLabel.setText("Spell Correction");
		GridData scGD = new GridData(832);
		scGD.widthHint = 27;
		scGD.heightHint = 26;
		scGD.grabExcessVerticalSpace = true;
		spellCorrect = new Button(selectorComposite, SWT.CHECK);
		spellCorrect.setLayoutData(scGD);
		spellCorrect.addSelectionListener(new SelectionAdapter() { @Override public void widgetSelected(SelectionEvent e) { super.widgetSelected(e); soslQueryModel.setSpellCorrection(spellCorrect.getSelection()); searchDialog.updateQueryText(); } });
		
		//Limit
		Label limitLabel = new Label(selectorComposite, SWT.NONE);
		limitLabel.setText("Limit");
		limit = new Text(selectorComposite, SWT.BORDER);
		limit.setMessage("Enter limit");
		GridData limitGD = new GridData(832);
		limitGD.horizontalIndent= 25;
		limitGD.minimumWidth = 170;
		limitGD.minimumHeight = 30;
		limitGD.grabExcessVerticalSpace = true;
		limit.setLayoutData(limitGD);
		// Unlike the other text fields, the limit is stored as typed with no clause around it, so
		// an empty field stores "".
		limit.addModifyListener(listener -> { soslQueryModel.setLimit(limit.getText());searchDialog.updateQueryText();  }); 
	}

	/**
	 * Each field is filled only when the model holds a value, so empty values and false flags
	 * leave the widget as it was. setText on a Text fires its modify listener, so each restored
	 * field writes its clause back to the model in the listener's form and refreshes the query
	 * text. setSelection on a checkbox fires no selection event.
	 */
	public void updateFieldViewer() {
		String divisionFilter = soslQueryModel.getDivisionFilter();
		if(!StringUtils.isEmpty(divisionFilter)) {
			this.divisionFilter.setText(unwrapClause(divisionFilter, "WITH DIVISION='", "'"));
		}
		
		if(soslQueryModel.getHighlight()) {
			highlight.setSelection(true);
		}
		
		String metadataFilter = soslQueryModel.getMetadata();
		if(!StringUtils.isEmpty(metadataFilter)) {
			metadata.setText(unwrapClause(metadataFilter, "WITH METADATA='", "'"));
		}
		
		String snippet = soslQueryModel.getSnippetTL();
		if(!StringUtils.isEmpty(snippet)) {
			snippetTL.setText(unwrapClause(snippet, "WITH SNIPPET(target_length=", ")"));
		}
		
		if(soslQueryModel.getSpellCorrection()) {
			spellCorrect.setSelection(true);
		}
		
		String limit = soslQueryModel.getLimit();
		if(!StringUtils.isEmpty(limit)) {
			// The limit is stored bare, so it is restored without unwrapClause.
			this.limit.setText(limit);
		}
		
	}
	
	/**
	 * The clause as the listeners store it (" WITH DIVISION='Global'") or as SOSLLoader reads it
	 * from a saved query ("WITH DIVISION='Global'", keywords as written) gives the field's text.
	 */
	private static String unwrapClause(String clause, String prefix, String suffix) {
		String trimmed = clause.trim();
		// Trace with the prefix WITH DIVISION=' (15 characters) and the suffix ': "WITH
		// DIVISION='Global'" is 22 characters long and matches case-insensitively, so
		// substring(15, 21) gives Global. The length test stops the prefix's own quote from
		// counting as the suffix: "WITH DIVISION='" is only 15 characters, below 16, so it is not
		// unwrapped.
		if (trimmed.regionMatches(true, 0, prefix, 0, prefix.length()) && trimmed.endsWith(suffix) && trimmed.length() >= prefix.length() + suffix.length()) {
			return trimmed.substring(prefix.length(), trimmed.length() - suffix.length());
		}
		// With no match, the clause comes back untrimmed, so an unrecognised stored value is shown
		// in the field unchanged.
		return clause;
	}
	
	@Override
	public void loadModelData() {
		updateFieldViewer();
	}
	
}
