/*
 * Builds the design-time editor for a search sub-request. A styled query box rebuilds the
 * sub-request's GET URL and refreshes the JSON box on every edit. A builder button parses the
 * current text into a model, fetches data category groups and opens a dialog whose result is
 * written back. The text widget drives both keyword highlighting (setQueryViewerStyle resets
 * styles, then colorSQLKeywords overlays them) and URL building. fillPanel must run before
 * loadModel, because loadModel reads the viewer that fillPanel creates.
 */
package com.tibco.bw.palette.salesforce.composite.design.resources;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel;
import com.tibco.bw.palette.salesforce.composite.design.util.DesignRequests;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.design.antlr.SOSLLexer;
import com.tibco.bw.palette.salesforce.design.antlr.SOSLLoader;
import com.tibco.bw.palette.salesforce.design.antlr.SOSLParser;
import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModelImpl;
import com.tibco.bw.palette.salesforce.design.findcontrol.SearchQueryDialog;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCategoryPOJO;
import com.tibco.bw.sharedresource.salesforce.design.jersey.DesignJerseyInvoker;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonStructure;
import javax.json.JsonValue;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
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

public class SearchListener extends BaseListener {
	
	private Composite mainPanel;
	
	private TextViewer query;
	private StyledText styleText;
	/**
	 * Matched case-sensitively as raw substrings, so only the listed casings are coloured, and any
	 * surrounding spaces in an entry are coloured along with the word.
	 */
	String[] sqlKeywords = new String[] {
			"SELECT ", "select ", "Select ",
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

	/**
	 * Both colours are created lazily on first use and reused until the text widget's dispose
	 * listener frees them.
	 */
	private Color queryBackground;
	private Color keywordColor;

	/**
	 * Keeps only the panel that every widget in fillPanel is added to.
	 */
	public SearchListener(Composite mainPanel, Button okButton) {
		this.mainPanel = mainPanel;
	}

	/**
	 * The sub-request's method is fixed to GET here and again after each builder run, so it has a
	 * method even if the query is never typed.
	 */
	public void fillPanel(final String queryType, final DesignRequests.SalesforceSession session, final SalesforceConnection connection, final SubRequestModel subRequest, final CompositeAbstract modelObject) {
		Label resourceLabel = new Label(mainPanel, SWT.NULL);
		resourceLabel.setText("Search Query");

		Composite queryCompo = new Composite(mainPanel, SWT.NULL);
		queryCompo.setBackground(mainPanel.getBackground());
		GridLayout queryGL = new GridLayout(2, false);
		GridData queryCompGD = new GridData();
		queryCompGD.grabExcessHorizontalSpace = true;
		queryCompGD.horizontalAlignment = SWT.FILL ;
		queryCompGD.verticalAlignment = SWT.FILL;
		queryCompo.setLayoutData(queryCompGD);
		queryCompo.setLayout(queryGL);

		GridData queryGd = new GridData();
		queryGd.grabExcessHorizontalSpace = true;
		// Fixed size hints give the query box a usable initial size inside the grabbing grid cell.
		queryGd.heightHint = 120;
		queryGd.widthHint = 757;
		queryGd.horizontalAlignment = GridData.FILL;
		queryGd.verticalAlignment = GridData.FILL;
		query = new TextViewer(queryCompo, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		query.getControl().setLayoutData(queryGd);
		query.setDocument(new Document());

		styleText = query.getTextWidget();
		styleText.setEditable(true);
		styleText.setEnabled(true);

		// Styles the still-empty document once so the background is set before any Modify event
		// arrives.
		setQueryViewerStyle(styleText);
		subRequest.setMethod(SubRequestModel.Method.GET);
		styleText.addListener(SWT.Modify, new Listener() {
			@Override
			public void handleEvent(Event e) {
				setQueryViewerStyle(styleText);
				String queryStr = styleText.getText();
				String url = null;
				try {
					url = session.instanceName + queryType + "/?q=" + URLEncoder.encode(queryStr, "UTF-8");
					url = url.substring(url.indexOf("/services"));
				} catch (UnsupportedEncodingException exc) {
					// If encoding fails, url stays null and the sub-request URL is set to null.
					exc.printStackTrace();
				}
				subRequest.setUrl(url);
				writeJsonBox(subRequest);
			}
		});

		Composite queryButtonCompo = new Composite(queryCompo, SWT.NULL);
		GridLayout qButtonGl = new GridLayout(1, false);
		GridData qButtonGd = new GridData();
		qButtonGd.horizontalAlignment = GridData.FILL;
		qButtonGd.verticalAlignment = GridData.BEGINNING;
		queryButtonCompo.setLayoutData(qButtonGd);
		queryButtonCompo.setLayout(qButtonGl);
		queryButtonCompo.setBackground(mainPanel.getBackground());

		Button queryBuilder = BWFieldFactory.getInstance().createButton(
				queryButtonCompo, "Search Builder",
				"Launch Search Query Builder Wizard", null);
		GridData qbGd = new GridData();
		qbGd.heightHint = 30;
		qbGd.widthHint = 150;
		queryBuilder.setLayoutData(qbGd);
		
		// Added after the query row, so the JSON body box sits below it in the main panel.
		super.addJsonBodyText(mainPanel);
		
		queryBuilder.addSelectionListener(new SelectionAdapter() {
			protected Shell shell;
			{
				shell = mainPanel.getShell();
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				IProject project = BWResourceUtil.getProject(modelObject);
				SOSLQueryModel soqlQueryModel = null;
				// Any exception from parsing the current text aborts before the dialog opens,
				// leaving the query unchanged.
				try {
					soqlQueryModel = loadModel();
				} catch(Exception e){
					MessageDialog.openError(shell, "Query Parsing Error", 
							"Problem with Query parsing. Please fix the Query and relaunch the Query Builder.");
					return;
				}
				// May be null when the knowledge category resource is reported as not found.
				List<DataCategoryPOJO> dataCats = getDataCatGroups(session, connection);
				SearchQueryDialog qe = new SearchQueryDialog(shell, project,
						soqlQueryModel, dataCats);
				// A non-zero return (anything other than OK) discards the dialog result.
				if (qe.open() != 0) {
					return;
				} else {
					styleText = query.getTextWidget();
					// This local String shadows the TextViewer field of the same name for the rest
					// of the block.
					String query = soqlQueryModel.getQuery();
					// Setting the text also fires the Modify listener, which restyles the text and
					// rebuilds the URL from the same text.
					styleText.setText(query);
					setQueryViewerStyle(styleText);
					subRequest.setMethod(SubRequestModel.Method.GET);
					String url = null;
					try {
						url = session.instanceName + queryType + "/?q=" + URLEncoder.encode(query, "UTF-8");
						url = url.substring(url.indexOf("/services"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					subRequest.setUrl(url);
					writeJsonBox(subRequest);
				}
			}
		});
		// Growing and then shrinking the panel by one pixel forces a resize, so the newly added
		// children are laid out.
		mainPanel.setSize(mainPanel.computeSize(mainPanel.getSize().x + 1, mainPanel.getSize().y + 1));
		mainPanel.setSize(mainPanel.computeSize(mainPanel.getSize().x - 1, mainPanel.getSize().y - 1));
	}
	
	
	/**
	 * Sends a bearer-authorised GET for knowledge article data category groups. An array reply is
	 * read as an error list: NOT_FOUND with that exact message gives null, and any other array
	 * gives an empty list. Each group in an object reply becomes one POJO whose name gets a "__c"
	 * suffix. Its top categories and all their descendants are flattened depth-first into one
	 * list. For example, group "Geo" with top "World" and child "Europe" yields "Geo__c" with
	 * ["World__c", "Europe__c"].
	 */
	private List<DataCategoryPOJO> getDataCatGroups(DesignRequests.SalesforceSession session, SalesforceConnection connection) {
		DesignJerseyInvoker invoker = new DesignJerseyInvoker();
		String url = session.instanceName + "support/dataCategoryGroups?sObjectName=KnowledgeArticleVersion&topCategoriesOnly=false";
	
		Map<String, String> header = new HashMap<String, String>();
		header.put("Authorization", "Bearer " + session.sessionId);
		String response = invoker.invoke(url, null, "application/json", "GET", header, connection);
		JsonReader reader = Json.createReader(new StringReader(response));
		JsonStructure valStruct = reader.read();
		List<DataCategoryPOJO> dataCatsReturn = new ArrayList<DataCategoryPOJO>();

		if (valStruct instanceof JsonArray) {
			// Only the first element of the error array is examined.
			JsonValue errorObject = ((JsonArray)valStruct).get(0);
			if (errorObject instanceof JsonObject) {
				String errorCode = ((JsonObject)errorObject).getString("errorCode");
				String message = ((JsonObject)errorObject).getString("message");
				if ("NOT_FOUND".equalsIgnoreCase(errorCode) && "The requested resource does not exist".equalsIgnoreCase(message)) {
					return null;
				}
			}
		} else if (valStruct instanceof JsonObject) {
			JsonObject object = (JsonObject)valStruct;
			JsonArray array = object.getJsonArray("categoryGroups");
			array.forEach(jVal -> {
				DataCategoryPOJO pojo = new DataCategoryPOJO();
				List<String> childCatNames = new ArrayList<String>();
				String groupName = ((JsonObject)jVal).getString("name") + "__c";
				JsonArray childCats = ((JsonObject)jVal).getJsonArray("topCategories");
				childCats.forEach(jsonVal -> {
					childCatNames.add(((JsonObject)jsonVal).getString("name") + "__c");
					JsonArray innerChild = ((JsonObject)jsonVal).getJsonArray("childCategories");
					if (innerChild != null) {
						getInnerChildCats(innerChild, childCatNames);
					}
				});
				pojo.setDataCatGroupName(groupName);
				pojo.setDataCatNames(childCatNames);
				dataCatsReturn.add(pojo);
			});
		}
		return dataCatsReturn;
	}

	/**
	 * Recursive pre-order walk that appends each category name with "__c" to the shared list. It
	 * returns that same list, which callers ignore.
	 */
	private List<String> getInnerChildCats(JsonArray inner, final List<String> names) {
		inner.forEach(jsonVal -> {
			names.add(((JsonObject) jsonVal).getString("name") + "__c");
			JsonArray innerChild = ((JsonObject)jsonVal).getJsonArray("childCategories");
			if (innerChild != null) {
				getInnerChildCats(innerChild, names);
			}
		});	
		return names;
	}

	/**
	 * A single range over the whole text with no foreground clears earlier keyword colours before
	 * they are reapplied. Without this, deleted or edited keywords would keep stale colouring.
	 */
	private void setQueryViewerStyle(StyledText styleText) {
		StyleRange styleRange = new StyleRange();
		styleRange.start = 0;
		styleRange.length = styleText.getText().length();
		if (queryBackground == null || queryBackground.isDisposed()) {
			// Very light grey, shared across calls until disposed.
			final Color background = new Color(styleText.getDisplay(), 250, 250, 250);
			styleText.addListener(SWT.Dispose, e -> background.dispose());
			queryBackground = background;
		}
		styleText.setBackground(queryBackground);
		styleText.setStyleRange(styleRange);
		colorSQLKeywords(styleText);
	}

	
	/**
	 * Whitespace runs, including newlines, collapse to single spaces before the text is stored and
	 * parsed. Empty text yields a model holding only the empty query. The SOSL grammar is parsed
	 * from its query rule, and the loader fills the model while walking the tree. Exceptions
	 * propagate to the builder button, which shows an error dialog.
	 */
	public SOSLQueryModel loadModel() {
		SOSLQueryModel soqlModel = new SOSLQueryModelImpl();
		
		styleText = query.getTextWidget();
		String q = styleText.getText();
		q = q.replaceAll("\\s+", " ");		
	    soqlModel.setQuery(q);			
		if (q != null && !q.isEmpty()){
			  ANTLRInputStream inputStream = new ANTLRInputStream(q);		  
			  SOSLLexer lex = new SOSLLexer(inputStream);	
			  CommonTokenStream tokens = new CommonTokenStream(lex);
			  SOSLParser parser = new SOSLParser(tokens); 
			  SOSLLoader extractor = new SOSLLoader(soqlModel);
			  ParseTree tree = parser.query();
			  ParseTreeWalker.DEFAULT.walk(extractor, tree);
		}
		
		return soqlModel;
	}
	
	
	/**
	 * For each keyword, every occurrence is coloured orange. The search restarts one character
	 * after the last match, so overlapping matches are also found. Later entries are applied after
	 * earlier ones, so on text "a >= b", ">" at 2 and "=" at 3 are followed by ">=" covering both
	 * positions. The colour is the same either way.
	 */
	public void colorSQLKeywords(StyledText styleText) {

		String query = styleText.getText();

		if (keywordColor == null || keywordColor.isDisposed()) {
			final Color keyword = new Color(styleText.getDisplay(), 255, 120, 0);
			styleText.addListener(SWT.Dispose, e -> keyword.dispose());
			keywordColor = keyword;
		}

		for (String word : sqlKeywords) {

			// Skips the scan entirely when the keyword is absent.
			if (query.contains(word)) {

				int startIndex = 0;
				startIndex = query.indexOf(word, startIndex);

				// The length check never fails for a found index, so the loop ends only when
				// indexOf returns -1.
				while (startIndex < query.length() && startIndex != -1) {

					int end = startIndex + word.length();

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
