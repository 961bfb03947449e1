/*
 * Shows a fixed-size dialog with an editable SOSL query text above a folder of seven editor tabs,
 * all built in the constructor around one shared SOSLQueryModel and handed a reference to this
 * dialog. When the dialog area is built, the text gets a placeholder, the tabs create their
 * controls in a fixed order, and then a stored non-empty query replaces the placeholder and each
 * tab fills its widgets from the model. updateQueryText is public and reads only the model: it
 * rebuilds the whole FIND statement clause by clause and writes the result both to the text widget
 * and back into the model.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCategory;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCategoryPOJO;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.ReturnFields;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.SearchTerm;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SearchQueryDialog extends Dialog {

	IProject project;
	/**
	 * Single model instance shared by every tab; tabs write into it and updateQueryText reads from
	 * it.
	 */
	SOSLQueryModel soslQueryModel;
	SearchTermTab searchTab;
	InFieldTab searchGroupTab;
	ReturnFieldsTab returnTab;
	UpdateTab updateTab;
	WithDataCategoryTab dataCatTab;
	WithNetworkSpecTab networkTab;
	WithCombinedTab withCombTab;
	TextViewer queryTextViewer;
	StyledText styleText;
	CTabFolder tabFolder;
	/**
	 * Passed only to the data category tab; main passes null here.
	 */
	List<DataCategoryPOJO> dataCats;

	/**
	 * Leaves the model and every tab unset, so building the dialog area needs the four-argument
	 * constructor.
	 */
	protected SearchQueryDialog(Shell parentShell) {
		super(parentShell);
	}

	public SearchQueryDialog(Shell parentShell, IProject project,  SOSLQueryModel soslQueryModel, List<DataCategoryPOJO> dataCats) {
		super(parentShell);
		// Copies the parent shell's style bits onto this dialog's shell.
		setShellStyle(parentShell.getStyle());
		this.project = project;
		this.soslQueryModel = soslQueryModel;
		// Every tab gets the same model and this dialog, so an edit in one tab can change the
		// query text shown above all of them.
		searchTab = new SearchTermTab(project, soslQueryModel, this);
		searchGroupTab = new InFieldTab(project, soslQueryModel, this);
		returnTab = new ReturnFieldsTab(project, soslQueryModel, this);
		updateTab = new UpdateTab(project, soslQueryModel, this);
		this.dataCats = dataCats;
		dataCatTab = new WithDataCategoryTab(project, soslQueryModel, this, this.dataCats);
		networkTab = new WithNetworkSpecTab(project, soslQueryModel, this);
		withCombTab = new WithCombinedTab(project, soslQueryModel, this);
	}

	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		// A Color holds a native resource, so the dispose listener below frees it together with
		// the container.
		Color backgroundColor = new Color(Display.getCurrent(),
				new RGB(255, 255, 255));
		container.setBackground(backgroundColor);
		container.addDisposeListener(e -> backgroundColor.dispose());
		queryTextViewer = new TextViewer(container, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.WRAP | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		// Fixes the text area at 134 pixels high and asks for at least 917 pixels of width.
		gd.heightHint = 134;
		gd.minimumHeight = 134;
		gd.minimumWidth = 917;
		queryTextViewer.getControl().setLayoutData(gd);
		queryTextViewer.setDocument(new Document());
		styleText = queryTextViewer.getTextWidget();
		styleText.setEditable(true);
		styleText.setEnabled(true);
		// Placeholder only; loadModelOnStart overwrites it when the model already holds a query.
		styleText.setText("FIND {searchTerm1 AND searchTerm2 OR searchTerm3 AND NOT searchTerm4}");

		// The tabs are built after the text viewer because loadModelOnStart, run at the end of
		// createTabControl, writes to styleText.
		createTabControl(container);
		return container;
	}
	

	private void createTabControl(Composite parent) {
		Composite tabFolderComposite = new Composite(parent, SWT.FLAT);
		tabFolderComposite.setBackground(parent.getBackground());
		GridLayout tabFolderLayout = new GridLayout(3, false);
		tabFolderLayout.marginWidth = 0;
		tabFolderLayout.marginHeight = 0;
		tabFolderLayout.marginTop = 10;
		tabFolderComposite.setLayout(tabFolderLayout);
		GridData dynGD = new GridData(GridData.FILL_BOTH);
		dynGD.grabExcessHorizontalSpace = true;
		tabFolderComposite.setLayoutData(dynGD);
		tabFolder = new CTabFolder(tabFolderComposite, SWT.BORDER);
		GridData tabsGD = new GridData(GridData.FILL_BOTH);
		tabsGD.grabExcessHorizontalSpace = true;
		tabFolder.setLayoutData(tabsGD);
		Color backgroundColor = new Color(Display.getCurrent(),
				new RGB(240, 240, 240));
		tabFolder.setBackground(backgroundColor);
		tabFolder.addDisposeListener(e -> backgroundColor.dispose());

		// here create all Tabs
		searchTab.createFilterTab(tabFolder);
		// Creation order is tab order, so index 0 is the Search Terms tab selected below.
		searchGroupTab.createFilterTab(tabFolder);
		returnTab.createFilterTab(tabFolder);
		updateTab.createFilterTab(tabFolder);
		dataCatTab.createFilterTab(tabFolder);
		networkTab.createFilterTab(tabFolder);
		withCombTab.createFilterTab(tabFolder);

		// Runs only after every tab has created its controls, since each loadModelData fills
		// widgets made in createFilterTab.
		loadModelOnStart();
		
		
		tabFolder.setSelection(0);
	}

	
	private void loadModelOnStart() {
		// StringUtils.isEmpty is true for both null and "", so a fresh model keeps the placeholder
		// text.
		if(!StringUtils.isEmpty(soslQueryModel.getQuery())) {
			styleText.setText(soslQueryModel.getQuery());
		}
		searchTab.loadModelData();
		searchGroupTab.loadModelData();
		returnTab.loadModelData();
		updateTab.loadModelData();
		dataCatTab.loadModelData();
		networkTab.loadModelData();
		withCombTab.loadModelData();
	}


	/**
	 * Clauses are appended in a fixed order (terms, IN, RETURNING, data category, division,
	 * highlight, metadata, network, snippet, spell correction, update, LIMIT), whatever the tab
	 * order is.
	 */
	public void updateQueryText() {
		StringBuilder queryStr = new StringBuilder();
		queryStr.append("FIND ");
		// With no search terms no braces are written, so the text starts with just "FIND " and the
		// next clause.
		if (!soslQueryModel.getSearchTerms().isEmpty()) {
			queryStr.append("{");
			for (SearchTerm term : soslQueryModel.getSearchTerms()) {
				String preCond = term.getPreCond();
				String searchT = term.getSearchTerm();
				// A precondition that is empty or contains "Select" is skipped; for terms Pat
				// (precondition "Select...") and Kim (precondition "OR") the result is "{Pat OR
				// Kim}".
				if (!StringUtils.isEmpty(preCond)
						&& !preCond.contains("Select")) {
					queryStr.append(new StringBuilder().append(" ").append(preCond).append(" ").toString());
				}
				queryStr.append(searchT);
			}
			queryStr.append("}");
		}
		
		// A group of NAME yields " IN NAME FIELDS".
		if (!StringUtils.isEmpty(soslQueryModel.getSearchGroup())) {
				queryStr.append(new StringBuilder().append(" IN ").append(soslQueryModel.getSearchGroup()).append(" FIELDS").toString());
		}
		
		
		if (!soslQueryModel.getReturnFields().isEmpty()) {
			queryStr.append(" RETURNING ");
			for (ReturnFields fields : soslQueryModel.getReturnFields()) {
				String oname = fields.getObjectName();
				String oquery = fields.getObjectQuery();
				// An object query of "Select Query", in any case, counts as no query, so only the
				// object name is written.
				if (!StringUtils.isEmpty(oquery)
						&& !"Select Query".equalsIgnoreCase(oquery)) {
					queryStr.append(new StringBuilder(oname.trim())
					.append("(").append(oquery).append("), ").toString());
				} else {
					queryStr.append(new StringBuilder(oname.trim())
					.append(", ").toString());
				}
			}
			// trimToSize only shrinks the buffer capacity; the text itself is unchanged.
			queryStr.trimToSize();
			// Each object ends in ", "; for Account and Contact with query "Id" the text is
			// "Account, Contact(Id), ", and deleting the char at length-2 drops the last comma,
			// leaving "Account, Contact(Id) " with a trailing space.
			queryStr.deleteCharAt(queryStr.length() - 2);
		}
		
		
		if (!soslQueryModel.getDataCats().isEmpty()) {
			queryStr.append(" WITH DATA CATEGORY ");
			for (DataCategory fields : soslQueryModel.getDataCats()) {
				String group = fields.getDataCatGroup();
				String cond = fields.getCondition();
				String cat = fields.getDataCat();
				queryStr.append(new StringBuilder().append(group).append(" ").append(cond).append(" ").append(cat).append(" AND ").toString());
			}
			queryStr.trimToSize();
			// Each entry ends in " AND "; cutting 4 chars turns "DefaultCat AT KnowledgeArticle
			// AND " into "DefaultCat AT KnowledgeArticle " with a trailing space.
			queryStr.setLength(queryStr.length() - 4);
		}
		
		
		
		
		// Division, metadata, network, snippet and update values are appended verbatim after one
		// space, so the model must already hold each as complete clause text.
		if (!StringUtils.isEmpty(soslQueryModel.getDivisionFilter())) {
				queryStr.append(new StringBuilder().append(" ").append(soslQueryModel.getDivisionFilter()).toString());
			
		}
		
		if (soslQueryModel.getHighlight()) {
			queryStr.append(" WITH HIGHLIGHT");
		}
		
		if (!StringUtils.isEmpty(soslQueryModel.getMetadata())) {
			queryStr.append(new StringBuilder().append(" ").append(soslQueryModel.getMetadata()).toString());
	    }
		
		if (!StringUtils.isEmpty(soslQueryModel.getNetworkId())) {
			queryStr.append(new StringBuilder().append(" ").append(soslQueryModel.getNetworkId()).toString());
	    }
		
		
		if (!StringUtils.isEmpty(soslQueryModel.getSnippetTL())) {
			queryStr.append(new StringBuilder().append(" ").append(soslQueryModel.getSnippetTL()).toString());
	    }
		
		if (soslQueryModel.getSpellCorrection()) {
			queryStr.append(" WITH SPELL_CORRECTION=true");
		}
		
		if (!StringUtils.isEmpty(soslQueryModel.getUpdateOption())) {
			queryStr.append(new StringBuilder().append(" ").append(soslQueryModel.getUpdateOption()).toString());
	    }
		
		if (!StringUtils.isEmpty(soslQueryModel.getLimit())) {
			queryStr.append(new StringBuilder().append(" LIMIT ").append(soslQueryModel.getLimit()).toString());
		}
		// The same string goes to the widget and the model, so reopening the dialog restores it
		// through loadModelOnStart.
		styleText.setText(queryStr.toString());
		soslQueryModel.setQuery(queryStr.toString());

	}
	
	
	@Override
	protected boolean isResizable() {
		// The size comes only from configureShell, since the user cannot resize.
		return false;
	}
	
	/**
	 * Opens the dialog on an empty model with null project and null data categories; the dialog
	 * result is not used.
	 */
	public static void main(String args[]) {
		SOSLQueryModel soslModel = new SOSLQueryModelImpl();
		Display d = new Display();
		Shell s = new Shell(d);
		s.setSize(300, 300);
		SearchQueryDialog dialog = new SearchQueryDialog(s, null, soslModel, null);
		if (dialog.open() != Dialog.OK) {
			return;
		}
	}
	
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// Places the shell at x 335, y 150 with a 1000 by 650 size.
		shell.setBounds(335, 150, 1000, 650);
		shell.setText("Salesforce Search Query Editor");
	}
	
}
