/*
 * Builds the editor for SOQL query resources: an editable query area with keyword highlighting, a
 * Query Builder button and the shared JSON preview. Every edit re-highlights the text, URL-encodes
 * it into the subrequest's URL under the chosen query resource and refreshes the preview. The
 * Query Builder parses the current text into a query model with the SOQL lexer and parser, opens a
 * dialog on that model and, on OK, writes the resulting query back into the editor. The two
 * colours are created on first styling and disposed together with the text widget.
 */
package com.tibco.bw.palette.salesforce.composite.design.resources;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel.Method;
import com.tibco.bw.palette.salesforce.composite.design.util.DesignRequests;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLLexer;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLLoader;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLParser;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModelImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class QueryListener extends BaseListener {

	private Composite mainPanel;
	
	/**
	 * Holds the document. styleText is this viewer's widget and is fetched from it again before
	 * its text is read or written.
	 */
	private TextViewer query;
	
	private StyledText styleText;
	
	/**
	 * Both colours are null until createColors runs, and null again after the widget is disposed.
	 */
	private Color keywordColor;
	
	private Color backgroundColor;
	
	/**
	 * Word keywords carry surrounding spaces, so they match only as separate words and only in the
	 * three casings listed. "SELECT " has no leading space so it can match at the very start of
	 * the text. Operators match anywhere, and a later match such as ">=" restyles characters
	 * already coloured by ">" in the same colour.
	 */
	String[] sqlKeywords = {"SELECT ", "select ", "Select ",
							" FROM ", " from ", " From ",
							" WHERE ", " Where ", " where ",
							" AND ", " and ", " And ",
							" OR ", " or ", " Or ",
							" GROUP BY ", " Group By ", " group by ",
							" HAVING ", " Having ", " having ",
							" LIKE ", " Like ", " like ",
							" ORDER BY ", " order by ", " Order By ",
							" LIMIT ", " limit ", " Limit ",
							" OFFSET ", " Offset ", " offset ",
							"<", ">", "=", "!=", ">=", "<=", 
							" LIKE ", " like ", " Like ", 
							" INCLUDES ", " Includes ", " includes ",
							" IN ", " in ", " In ",
							" EXCLUDES ", " Excludes ", " excludes ",
							"not ", "NOT ", "Not "};
	
	public QueryListener(Composite mainPanel, Button okButton) {
		this.mainPanel = mainPanel;
	}
	
	/**
	 * queryType is the resource name chosen in the parent combo, "query" or "queryAll", and
	 * becomes a path segment of the URL.
	 */
	public void fillPanel(final String queryType, final DesignRequests.SalesforceSession session, final SubRequestModel subRequest, final CompositeAbstract modelObject) {
		Label resourceLabel = new Label(mainPanel, SWT.NONE);
		resourceLabel.setText("Query");
		
		Composite queryCompo = new Composite(mainPanel, SWT.NULL);
		queryCompo.setBackground(mainPanel.getBackground());
		GridLayout queryGL = new GridLayout(2, false);
		
		GridData queryCompGD = new GridData();
		queryCompGD.grabExcessHorizontalSpace = true;
		queryCompGD.horizontalAlignment = SWT.FILL;
		queryCompGD.verticalAlignment = SWT.FILL;
		
		queryCompo.setLayoutData(queryCompGD);
		queryCompo.setLayout(queryGL);
		
		GridData queryGd = new GridData();
		queryGd.grabExcessHorizontalSpace = true;
		queryGd.heightHint = 120;
		queryGd.widthHint = 757;
		queryGd.horizontalAlignment = SWT.FILL;
		queryGd.verticalAlignment = SWT.FILL;
		
		query = new TextViewer(queryCompo, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP | SWT.BORDER);
		query.getControl().setLayoutData(queryGd);
		query.setDocument(new Document());
		
		styleText = query.getTextWidget();
		styleText.setEditable(true);
		styleText.setEnabled(true);
		
		setQueryViewerStyle(styleText);
		
		// Queries are always sent as GET. The method is set here and set again after the Query
		// Builder closes with OK.
		subRequest.setMethod(Method.GET);
		
		styleText.addListener(SWT.Modify, new Listener() {
			
			@Override
			public void handleEvent(Event e) {
				// Restyles the whole text on each change, because edits shift the positions of
				// earlier style ranges.
				setQueryViewerStyle(styleText);
				
				String queryStr = styleText.getText();
				String url = null;
				try {
					url = new StringBuilder(String.valueOf(session.instanceName))
					.append(queryType)
				    .append("/?q=")
				    .append(URLEncoder.encode(queryStr, "UTF-8")).toString();
					url = url.substring(url.indexOf("/services"));
				} catch (UnsupportedEncodingException exc) {
					exc.printStackTrace();
				}
				// If encoding fails, url is still null when it is stored on the model.
				subRequest.setUrl(url);
				writeJsonBox(subRequest);
			}
		});
		
		Composite queryButtonCompo = new Composite(queryCompo, SWT.NULL);
		GridLayout qButtonGl = new GridLayout(1, false);
		
		GridData qButtonGd = new GridData();
		qButtonGd.horizontalAlignment = SWT.FILL;
		qButtonGd.verticalAlignment = SWT.BEGINNING;
		
		queryButtonCompo.setLayoutData(qButtonGd);
		queryButtonCompo.setLayout(qButtonGl);
		queryButtonCompo.setBackground(mainPanel.getBackground());
		
		Button queryBuilder = BWFieldFactory.getInstance().createButton(queryButtonCompo, "Query Builder", "Launch Query Builder Wizard", null);
		GridData qbGd = new GridData();
		qbGd.heightHint = 30;
		qbGd.widthHint = 150;
		queryBuilder.setLayoutData(qbGd);
		
		addJsonBodyText(mainPanel);
		
		queryBuilder.addSelectionListener(new SelectionAdapter() { 
			
			// Captured when the listener is created, so the dialogs open over the panel's shell.
			protected Shell shell = mainPanel.getShell();

			public void widgetSelected(SelectionEvent event) {
				final IProject project = BWResourceUtil.getProject(modelObject);
				SOQLQueryModel soqlQueryModel = null;
				
				try {
					// Any exception while lexing, parsing or walking the tree shows an error
					// dialog and returns before the builder opens.
					soqlQueryModel = loadModel();
				} catch (Exception e) {
					MessageDialog.openError(shell, "Query Parsing Error", "Problem with Query parsing. Please fix the Query and relaunch the Query Builder.");
					return;
				}
				
				QueryEditorDialog qe = new QueryEditorDialog(shell, project, soqlQueryModel);
				if (qe.open() == Window.OK) {					
					styleText = query.getTextWidget();
					
					// Updating query Editor String
					String query = soqlQueryModel.getQuery();
					// Here query is the local string from the builder model, which shadows the
					// TextViewer field. setText replaces the whole editor content.
					styleText.setText(query);
					
					setQueryViewerStyle(styleText);
					
					subRequest.setMethod(Method.GET);
					
					String url = null;
					try {
						url = new StringBuilder(String.valueOf(session.instanceName))
						.append(queryType)
					    .append("/?q=")
					    .append(URLEncoder.encode(query, "UTF-8")).toString();
						url = url.substring(url.indexOf("/services"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					subRequest.setUrl(url);
					writeJsonBox(subRequest);
				}
			}
		});
		
		// Nudge the panel size to force a relayout
		mainPanel.setSize(mainPanel.computeSize(mainPanel.getSize().x + 1, mainPanel.getSize().y + 1));
		mainPanel.setSize(mainPanel.computeSize(mainPanel.getSize().x - 1, mainPanel.getSize().y - 1));
	}
		
	/**
	 * Resets the whole text to a default style range, which clears earlier keyword colours, then
	 * applies the light background and colours the keywords again.
	 */
	private void setQueryViewerStyle(StyledText styleText) {
		StyleRange styleRange = new StyleRange();
		styleRange.start = 0;
	    styleRange.length = styleText.getText().length();
	    createColors(styleText);
	    styleText.setBackground(backgroundColor);
	    styleText.setStyleRange(styleRange);
	    
	    colorSQLKeywords(styleText);
    }

	/**
	 * Creates the shared colors once and disposes them together with the text widget.
	 */
	private void createColors(StyledText styleText) {
		// Returning early keeps a single pair of colours for each listener. Checking keywordColor
		// alone is enough because both colours are set and cleared together.
		if (keywordColor != null) {
			return;
		}
		keywordColor = new Color(styleText.getDisplay(), 255, 120, 0);
		backgroundColor = new Color(styleText.getDisplay(), 250, 250, 250);
		// Colours are operating-system resources, so they are disposed when the widget is. Setting
		// them to null lets a later call create them again.
		styleText.addListener(SWT.Dispose, new Listener() {
			@Override
			public void handleEvent(Event e) {
				keywordColor.dispose();
				backgroundColor.dispose();
				keywordColor = null;
				backgroundColor = null;
			}
		});
	}

	/**
	 * Returns an empty model when the text is empty. Otherwise the default walker visits the tree
	 * built by the query rule and SOQLLoader fills soqlModel. Exceptions are not caught here and
	 * reach the caller.
	 */
	public SOQLQueryModel loadModel() {
		SOQLQueryModel soqlModel = new SOQLQueryModelImpl();
		styleText = query.getTextWidget();
		String q = styleText.getText();
		if ( q != null && ! q.isEmpty() ) {
			ANTLRInputStream inputStream = new ANTLRInputStream(q);
	        SOQLLexer lex = new SOQLLexer(inputStream);
	        CommonTokenStream tokens = new CommonTokenStream(lex);
	        SOQLParser parser= new SOQLParser(tokens);
	        SOQLLoader extractor= new SOQLLoader(soqlModel);
	        ParseTree tree = parser.query();
	        ParseTreeWalker.DEFAULT.walk(extractor, tree); 
		}
		
		return soqlModel;
	}

	/**
	 * Uses the same search as colorJsonKeywords, but over sqlKeywords and with keywordColor.
	 * createColors is called first because this method is public and may run before
	 * setQueryViewerStyle.
	 */
	public void colorSQLKeywords(StyledText styleText) {
		String query = styleText.getText();
		createColors(styleText);
		for (String word : sqlKeywords) {
			if (query.contains(word)) {
				int startIndex = 0;
				startIndex = query.indexOf(word, startIndex);
				while (startIndex < query.length() && startIndex != -1) {
					int end = startIndex + word.length();
			    	StyleRange styleRange = new StyleRange();
				    styleRange.start = startIndex;
				    styleRange.length = (end-startIndex);
				    styleRange.foreground = keywordColor;
				    styleText.setStyleRange(styleRange);
				    startIndex = query.indexOf(word, startIndex + 1);
				}
			}
		}
	}
}
