/*
 * Dialog that lets the user assemble an OData request URI from tabs and shows the result in a
 * read-only viewer. open() creates an ODataURIBuilder from the model's URI and seeds buildPart
 * with empty entries. createFormContent then builds the tabs chosen by activityType, the viewer,
 * and initValues, which parses the existing query options back into the pages. Pages receive this
 * dialog and report edits through handleEvent or the part setters, which write option strings into
 * buildPart. updateQueryURI rebuilds the query from queryObjectPart and buildPart, and okPressed
 * validates the paging text before closing.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.EdmPropertyWrapper;
import com.tibco.bw.odata.client.MetaDataReader;
import com.tibco.bw.odata.common.uri.ODataURIBuilder;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.common.uri.ODataUriModel;
import com.tibco.bw.palette.odata.design.OptionType;
import com.tibco.bw.palette.odata.design.util.ResourceType;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmOperation;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriInfoKind;
import org.apache.olingo.server.core.uri.parser.RawUri;
import org.apache.olingo.server.core.uri.parser.RawUri.QueryOption;
import org.apache.olingo.server.core.uri.parser.UriDecoder;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.FormDialog;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Registered as the SWT Listener for page widgets, which are told apart by their "type" data
 * value.
 */
public class URIBuilder extends FormDialog implements Listener {
	/**
	 * Name of the single synthetic property offered for a collection-valued property, so the
	 * filter can address each element itself.
	 */
	private static final String EXPRESSION_IT = "$it";
	/**
	 * Tab titles double as keys in livedTabItems and are compared with CTabItem text in
	 * trimTabItems, so a title change affects both.
	 */
	private static final String RESOURCE_PAGE = "Object";
	private static final String FILTER_PAGE = "Filters";
	private static final String COLUMN_PAGE = "Columns";
	private static final String ORDERBY_PAGE = "Orders";
	private static final String EXPAND_PAGE = "Expands";
	private static final String PAGINATION_PAGE = "Pagination";

	private ODataConnection connection;
	private TextViewer odataUriViewer;
	private CTabFolder ctabFolder;
	private ResourcePage sourcePage;
	/**
	 * Its first character picks the tab set: "1" gives only the object tab, "0" a query resource
	 * page, and anything else an operations resource page.
	 */
	private String activityType;

	private FilterPage filterPage;
	private ColumnPage columnPage;
	private OrderByPage orderByPage;
	private PagingPage pagingPage;
	private ExpandPage expandPage;
	private Composite objectTab;
	/**
	 * Titles of the tabs created for the current selection; trimTabItems disposes tabs whose title
	 * is not a key here.
	 */
	private Map<String, CTabItem> livedTabItems = new HashMap<String, CTabItem>();

	private ODataUriModel uriModel;
	private MetaDataReader reader;
	private ODataURIBuilder queryBuilder;
	/**
	 * Raw value of each query option; a null or empty value means the option is left out of the
	 * built URI.
	 */
	private Map<OptionType, String> buildPart = new HashMap<OptionType, String>();
	/**
	 * Set by the "all" checkbox and handed to the paging page when existing values are loaded.
	 */
	private boolean isQueryAll;
	private String unencodedURI;
	/**
	 * Path part of the URI that updateQueryURI and resetQueryURI put on the builder before adding
	 * options.
	 */
	protected String queryObjectPart;
	protected String oldQueryUrl;

	/**
	 * @return the oldQueryUrl
	 */
	public String getOldQueryUrl() {
		return oldQueryUrl;
	}

	/**
	 * @param oldQueryUrl the oldQueryUrl to set
	 */
	public void setOldQueryUrl(String oldQueryUrl) {
		this.oldQueryUrl = oldQueryUrl;
	}

	/**
	 * Only stores its arguments; the URI builder is created later in open().
	 */
	public URIBuilder(Shell shell,ODataUriModel uriModel,MetaDataReader reader,ODataConnection connection,String activityType,String unencodeURI) {
		super(shell);
		this.uriModel = uriModel;
		this.connection = connection;
		this.reader = reader;
		this.activityType = activityType;
		this.unencodedURI = unencodeURI;
	}
	@Override
	public int open(){
		try {
			// If this constructor throws, the puts below are skipped too, so buildPart starts
			// empty and the builder falls back to an empty URI.
			queryBuilder =  new ODataURIBuilder(uriModel.getURIModel().getURI());
			buildPart.put(OptionType.COUNT, null);
			buildPart.put(OptionType.SKIP, null);
			buildPart.put(OptionType.TOP, null);
			buildPart.put(OptionType.FITLER, null);
			buildPart.put(OptionType.ORDERBY, null);
			buildPart.put(OptionType.SELECT, null);
			buildPart.put(OptionType.EXPAND, null);
			

		} catch (Exception e) {
			try {
				queryBuilder =  new ODataURIBuilder("");
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
		}
		return super.open();
	}
	/**
	 * @return the reader
	 */
	public MetaDataReader getReader() {
		return reader;
	}
	/**
	 * @param reader the reader to set
	 */
	public void setReader(MetaDataReader reader) {
		this.reader = reader;
	}
	/**
	 * @return the queryObjectPart
	 */
	public String getQueryObjectPart() {
		return queryObjectPart;
	}
	/**
	 * @param queryObjectPart the queryObjectPart to set
	 */
	public void setQueryObjectPart(String queryObjectPart) {
		this.queryObjectPart = queryObjectPart;
	}
	/**
	 * @return the odataUriViewer
	 */
	public TextViewer getOdataUriViewer() {
		return odataUriViewer;
	}
	/**
	 * @param odataUriViewer the odataUriViewer to set
	 */
	public void setOdataUriViewer(TextViewer odataUriViewer) {
		this.odataUriViewer = odataUriViewer;
	}
	/**
	 * @return the connection
	 */
	public ODataConnection getConnection() {
		return connection;
	}
	/**
	 * @param connection the connection to set
	 */
	public void setConnection(ODataConnection connection) {
		this.connection = connection;
	}
	/**
	 * @param columnsPart the columnsPart to set
	 */
	public void setColumnsPart(String columnsPart) {
		// The setters do not refresh the viewer; the new value shows only on the next
		// updateQueryURI call.
		this.buildPart.put(OptionType.SELECT, columnsPart);
	}
	/**
	 * @param expandPart the expandPart to set
	 */
	public void setExpandPart(String expandPart) {
		this.buildPart.put(OptionType.EXPAND, expandPart);
	}
	/**
	 * @param orderByPart the orderByPart to set
	 */
	public void setOrderByPart(String orderByPart) {
		this.buildPart.put(OptionType.ORDERBY, orderByPart);
	}
	
	
	@Override
	protected void configureShell(Shell shell) {
		shell.setText("Build OData URI");
		super.configureShell(shell);
	}
	@Override
	protected Point getInitialSize() {
		return new Point(860, 600);
	}
	@Override
	protected void createFormContent(IManagedForm mform) {
		ScrolledForm form = mform.getForm();
		Composite body = form.getBody();
		GridLayout layout = new GridLayout(1,false);
		layout.marginLeft = 15;
		layout.marginRight = 15;
		layout.marginTop = 10;
		body.setLayout(layout);
		///////////////////////////Create tabs
		if(!activityType.startsWith("1"))
			createEditableTabs(body);//Not a modification activity: all query option tabs
		else
			createTabsForModification(body);//Modification activity: object tab only
		
		//////////////////////////Create OData URI Editor
		createODataURIViewer(body);
		// Must run after createODataURIViewer because it writes the initial text into
		// odataUriViewer.
		initValues();
	}
	/**
	 * No query pages are created here, so filterPage and the other page fields stay null;
	 * initValues skips them by the same "1" prefix check.
	 */
	private void createTabsForModification(Composite body) {
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.heightHint = 330;
        gd.widthHint = 780;
        ctabFolder = new CTabFolder(body, SWT.BORDER| SWT.TOP);
		ctabFolder.setLayoutData(gd);
		ctabFolder.setSelectionForeground(ctabFolder.getDisplay().getSystemColor(SWT.COLOR_BLUE));
		objectTab = createTabItem(RESOURCE_PAGE,0);
		ctabFolder.setSelection(0);
        sourcePage = new ModifyResourcePage(objectTab,0,this,activityType);
        
	}
	/**
	 * Only resource-kind URIs fill the pages; for the other kinds the pages stay at their
	 * defaults. Any exception ends loading quietly, leaving values set so far in place.
	 */
	private void initValues() {
		if(uriModel != null){
			try {
				UriInfo info = uriModel.getUriInfo();
				UriInfoKind kind = info.getKind();
				switch (kind) {
				case all:
					break;
				case crossjoin:
					break;
				case entityId:
					break;
				case resource:
					if(sourcePage != null)
						sourcePage.setResourceParts(info.getUriResourceParts());
					else{
						if(sourcePage != null)
							sourcePage.setResourceParts(info.getUriResourceParts());
					}
					if(!activityType.startsWith("1")){//not modification, standalone
						// Options are read from the full model URI, not from unencodedURI.
						List<QueryOption> queryOptionList = this.digestURI(uriModel.getURIModel().getURI());
						filterPage.initValues(getQueryOption(queryOptionList,OptionType.FITLER.getName()));
						columnPage.initValues(getQueryOption(queryOptionList,OptionType.SELECT.getName()));
						expandPage.initValues(getQueryOption(queryOptionList,OptionType.EXPAND.getName()));
						orderByPage.initValues(getQueryOption(queryOptionList,OptionType.ORDERBY.getName()));
						// The paging page gets the raw $count, $top and $skip strings, any of
						// which may be null, along with the current isQueryAll flag.
						pagingPage.initValues(getQueryOption(queryOptionList,OptionType.COUNT.getName()),getQueryOption(queryOptionList,OptionType.TOP.getName()),getQueryOption(queryOptionList,OptionType.SKIP.getName()),this.isQueryAll);
						// Boolean.valueOf gives false for null, so only a count value of "true",
						// in any letter case, seeds COUNT.
						if(Boolean.valueOf(getQueryOption(queryOptionList,OptionType.COUNT.getName())))
							this.buildPart.put(OptionType.COUNT, "true");
					}
					// The viewer first shows the unencoded URI given to the constructor, not a
					// rebuilt one.
					odataUriViewer.getTextWidget().setText(this.unencodedURI);
					break;
				case batch:
					break;
				case metadata:
					break;
				case service:
					break;
				}
			} catch (Exception e) {
			}
		}
		
	}
	/**
	 * Matches the option name ignoring case and returns the first match's value, or null when
	 * absent.
	 */
	private String getQueryOption(List<QueryOption> queryOptionList, String option) {
		for(QueryOption qo: queryOptionList){
			if(option.equalsIgnoreCase(qo.name))
				return qo.value;
		}
		return null;
	}
	/**
	 * Splits the URI into raw path and remainder and decodes them with Olingo's UriDecoder,
	 * passing no fragment and zero as the last argument. Returns the decoded option list, or null
	 * if decoding fails.
	 */
	private List<QueryOption> digestURI(String value) {
		String rawPath = ODataURIUtils.getRawPath(value);
		String query = ODataURIUtils.getWithoutRawPath(value);
		RawUri rawUri = null;
		try {
			rawUri = UriDecoder.decodeUri(rawPath, query, null, 0);
			return rawUri.queryOptionListDecoded;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Tab order follows creation order: object tab at 0, then each getTabPage call takes
	 * livedTabItems.size()+1. For example, Filters gets 1 while the map is empty, Columns gets 2,
	 * and Pagination gets 5.
	 */
	private void createEditableTabs(Composite body) {
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.heightHint = 330;
        gd.widthHint = 780;
        ctabFolder = new CTabFolder(body, SWT.BORDER| SWT.TOP);
		ctabFolder.setLayoutData(gd);
		ctabFolder.setSelectionForeground(ctabFolder.getDisplay().getSystemColor(SWT.COLOR_BLUE));
		objectTab = createTabItem(RESOURCE_PAGE,0);
        getTabPage(FILTER_PAGE);
        getTabPage(COLUMN_PAGE);
        getTabPage(ORDERBY_PAGE);
        getTabPage(EXPAND_PAGE);
        getTabPage(PAGINATION_PAGE);
        ctabFolder.setSelection(0);
        if(activityType.startsWith("0"))
        	sourcePage = new QueryReSourcePage(objectTab,0,this);
        else
        	sourcePage = new OperationsResourcePage(objectTab,0,this);
	}

	/**
	 * Recreates only the tabs the selected object supports and then disposes the rest. A fake-mode
	 * wrapper is replaced by the object it stands for. A non-null resourceType overrides the
	 * wrapper's own type.
	 */
	protected void updateTabs(EdmWrapperObject selectQueryObject,ResourceType resourceType) {
    	EdmEntityType qo = null;
        if(selectQueryObject.isInFakeMode())
        	selectQueryObject = selectQueryObject.getStandFor();
        ResourceType type = resourceType==null?selectQueryObject.getResourceType():resourceType;
        // Clearing restarts tab indexes at 1; for an ENTITY, Columns gets index 1 and Expands
        // index 2.
        livedTabItems.clear();
        EdmType queryObject = selectQueryObject.getQueryObject();
        switch (type) {
			case ENTITY:
			case MEDIAENTITY:{
	        	qo = (EdmEntityType)queryObject;
	            getTabPage(COLUMN_PAGE).updateProperties(reader.getProperties(qo));
	            getTabPage(EXPAND_PAGE).updateProperties(reader.getNVProperties(qo));
				break;
			}
			// Entity sets are the only case that gets all five pages, and pagination only
			// refreshes its UI.
			case ENTITYSET:
			case MEDIAENTITYSET:{
				qo = (EdmEntityType)queryObject;
	            getTabPage(FILTER_PAGE).updateProperties(reader.getAllKindProperties(qo));
	            getTabPage(COLUMN_PAGE).updateProperties(reader.getProperties(qo));
	            getTabPage(ORDERBY_PAGE).updateProperties(reader.getProperties(qo));
	            getTabPage(EXPAND_PAGE).updateProperties(reader.getNVProperties(qo));
	            this.getTabPage(PAGINATION_PAGE).updateUI();
				break;
			}
			case SINGLETON:{
	        	qo = (EdmEntityType)queryObject;
	            getTabPage(COLUMN_PAGE).updateProperties(reader.getProperties(qo));
	            getTabPage(EXPAND_PAGE).updateProperties(reader.getNVProperties(qo));
				break;
		   }
			case ACTION:
			case FUNCTION:
			case ACTION_IMPORT:
			case FUNCTION_IMPORT:{
				onFunctionUpdate(selectQueryObject);
				break;
			}
			// Only collection-valued properties get a Filter tab, with one $it entry; the last
			// constructor flag differs between primitive and complex element types. A
			// single-valued property gets no tab besides the object tab.
			case PROPERTY:{
				if(selectQueryObject.isCollection()){
					List<EdmPropertyWrapper> edmItems = new ArrayList<EdmPropertyWrapper>();
						if(queryObject.getKind() == EdmTypeKind.PRIMITIVE){
        					EdmPropertyWrapper wraper = new EdmPropertyWrapper(EXPRESSION_IT, queryObject, false, false);
            				edmItems.add(wraper);
            		}
            		else if(queryObject.getKind() == EdmTypeKind.COMPLEX){
            				EdmPropertyWrapper wraper = new EdmPropertyWrapper(EXPRESSION_IT, queryObject, false, true);
            	            edmItems.add(wraper);
            		}
                	FilterPage filterTab = (FilterPage)getTabPage(FILTER_PAGE);
                	filterTab.updateProperties(edmItems);
            	}
				break;
			}
			// The Filter tab is created only when the counted object is an entity type.
			case TOTALCOUNT:{//Filter only
				if(queryObject instanceof EdmEntityType){
					FilterPage filterTab = (FilterPage)getTabPage(FILTER_PAGE);
					qo = (EdmEntityType)queryObject;
	                filterTab.updateProperties(reader.getAllKindProperties(qo));
				}
			}
        }
        //Hide the tabs that are not used for the selected object
        trimTabItems();
	}
	/**
	 * Operations without a return type get no query tabs. An entity return type always gets
	 * Columns, and also Filter and Orders when the result is a collection. Other return types get
	 * no tabs.
	 */
	private void onFunctionUpdate(EdmWrapperObject selectQueryObject) {
		EdmOperation function = (EdmOperation)selectQueryObject.getQueryObject();
		if(function.getReturnType() == null)
			return;
		EdmType edmType = function.getReturnType().getType();
		if(edmType instanceof EdmEntityType){
			 if(function.getReturnType().isCollection()){
				 getTabPage(FILTER_PAGE).updateProperties(reader.getProperties(edmType));
				 getTabPage(ORDERBY_PAGE).updateProperties(reader.getProperties(edmType));
			 }
			 getTabPage(COLUMN_PAGE).updateProperties(reader.getProperties(edmType));	
		}
	}
	/**
	 * Each call builds a new page for the title, which must be one of the five page constants,
	 * stores it in its field, and records its tab item under the title.
	 */
	private TabPage getTabPage(String title){
        TabPage page = null;
        int index=livedTabItems.size()+1;
        if(FILTER_PAGE.equals(title))
            page= filterPage=new FilterPage(this,ctabFolder,FILTER_PAGE,index);
        else if(COLUMN_PAGE.equals(title))
            page= columnPage=new ColumnPage(this,ctabFolder,COLUMN_PAGE,index);
        else if(ORDERBY_PAGE.equals(title))
            page=orderByPage=new OrderByPage(this,ctabFolder,ORDERBY_PAGE,index);
        else if(EXPAND_PAGE.equals(title))
            page=expandPage=new ExpandPage(this,ctabFolder,EXPAND_PAGE,index);
        else if(PAGINATION_PAGE.equals(title))
        	page=pagingPage=new PagingPage(this,ctabFolder,PAGINATION_PAGE,index);
        livedTabItems.put(title, page.getItem());
        return page;
    }
	/**
	 * Tab 0, the object tab, is removed from the candidate list so it is never disposed.
	 */
	private void trimTabItems() {
		CTabItem[] items = ctabFolder.getItems();
		items = ArrayUtils.removeElement(items, ctabFolder.getItem(0));//first tab always there.
		for(CTabItem item : items){
			if(!livedTabItems.containsKey(item.getText()))
				item.dispose();
		}
	}
	
	private void createODataURIViewer(Composite body) {
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.widthHint = 780;
		odataUriViewer = new TextViewer(body,SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL|SWT.WRAP|SWT.READ_ONLY);
		odataUriViewer.getControl().setLayoutData(gd);
	}
	
	/**
	 * Returns the builder's current URI as a string, or an empty string when it cannot be built.
	 */
	public String getQueryURI() {
		try {
			return queryBuilder.build().toString();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return "";
	}
	protected Composite createTabItem(String tabName,int index){
		CTabItem ctabItem = new CTabItem(ctabFolder, SWT.BORDER,index);
		ctabItem.setText(tabName);
		Composite composite = new Composite(ctabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(2,false));
		composite.setBackground(ctabFolder.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		ctabItem.setControl(composite);
		return composite;
	}
	/**
	 * Runs on the default display with syncExec, so a non-UI thread can call it; the caller waits
	 * until the dialog is dismissed.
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
	 * Modify events update filter, skip or top; selection events update the "all" or count
	 * checkboxes. Every event ends by rebuilding the viewer text.
	 */
	@Override
	public void handleEvent(Event event) {
		Widget widget = event.widget;
		Object source = widget.getData("type");
		if(event.type == SWT.Modify){
			if("filter".equals(source)){
				// For the filter, the option text comes from event.data rather than from the
				// widget.
				buildPart.put(OptionType.FITLER, (String)event.data);
			}else if("skip".equals(source)){
				Text text = (Text)event.widget;
				String txt = text.getText();
				// Skip and top are trimmed, so a blank field removes the option instead of sending
				// spaces.
				txt = txt.trim();
				if(StringUtils.isEmpty(txt))
					buildPart.put(OptionType.SKIP, null);
				else
					buildPart.put(OptionType.SKIP, txt);
			}else if("top".equals(source)){
				Text text = (Text)event.widget;
				String txt = text.getText();
				txt = txt.trim();
				if(StringUtils.isEmpty(txt))
					buildPart.put(OptionType.TOP, null);
				else
					buildPart.put(OptionType.TOP, txt);
			}
		}else if(event.type == SWT.Selection){
			// Checking "all" drops $top; unchecking restores it from event.data when that text is
			// non-empty.
			if("all".equals(source)){
				Button checkBox = (Button)event.widget;
				
				if(checkBox.getSelection()){
					buildPart.put(OptionType.TOP, null);
					isQueryAll = true;
				} else{
					if(StringUtils.isNotEmpty(event.data.toString()))
						buildPart.put(OptionType.TOP, event.data.toString());
					isQueryAll = false;
				}
			}else {
				// Any selection source other than "all" is treated as the count checkbox.
				Button checkBox = (Button)event.widget;
				
				if(checkBox.getSelection()){
					buildPart.put(OptionType.COUNT, "true");
				} else
					buildPart.put(OptionType.COUNT, null);
			}
		}
		updateQueryURI();
	}
	/**
	 * Replaces the builder's path and clears its query, then adds each non-empty option. The
	 * viewer shows the raw encoded URI when parameters exist, otherwise just the path.
	 */
	public void updateQueryURI() {
		try {
			queryBuilder.setPath(this.queryObjectPart);
			queryBuilder.removeQuery();
			List<OptionType> mappingList = new ArrayList<OptionType>(buildPart.keySet());
			// Enum compareTo follows declaration order, which fixes a stable parameter order
			// regardless of HashMap iteration.
			Collections.sort(mappingList,new Comparator<OptionType>() {
				@Override
				public int compare(OptionType left, OptionType right) {
					return left.compareTo(right);
				}
			});
			for (OptionType optionType : mappingList) {
				if(StringUtils.isNotEmpty(buildPart.get(optionType)))
					queryBuilder.setParameter(optionType.getName(), buildPart.get(optionType));
				
			}
			URI uri = queryBuilder.build();
			if(queryBuilder.getQueryParams().size() != 0)
				odataUriViewer.getTextWidget().setText(ODataURIUtils.getRawURI(uri));
			else
				odataUriViewer.getTextWidget().setText(uri.getPath());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void okPressed() {
		// Rebuilding first makes getQueryURI reflect the final state; the return code is set
		// before validation, which may keep the dialog open.
		updateQueryURI();
		this.setReturnCode(OK);
		this.OKclose();
	}
	
	public boolean OKclose() {
		// With matches() the whole text must fit one alternative. "@p1" fits the reference form
		// and "-5" the signed integer. "5a" fits neither. Both alternatives accept an empty
		// string.
		final String NUMERIC_REGEX = "^(@([A-Za-z_]+([A-Za-z_]|[0-9])*))?|([-+]?[0-9]*)";//a parameter reference or a signed integer
		String skipStr = "";
		String topStr = "";
		// Without a paging page both strings stay empty and pass every check.
		if(this.pagingPage != null){//The paging tab only exists for the editable tabs
			skipStr = this.pagingPage.getTextSkip();
			topStr = this.pagingPage.getTextTop();
		}
		//If neither topStr nor skipStr is a number or parameter reference
		if (!skipStr.matches(NUMERIC_REGEX) && !topStr.matches(NUMERIC_REGEX)) {
			MessageDialog.openError(this.pagingPage.getShell(), "PagingPage Configuration",
					skipStr + " and " + topStr + " is not a valid number, please type either number or parameterized.");
			return false;
		} else if(!topStr.matches(NUMERIC_REGEX)){
			MessageDialog.openError(this.pagingPage.getShell(), "PagingPage Configuration",
					topStr + " is not a valid number, please type either number or parameterized.");
			return false;
		} else if(!skipStr.matches(NUMERIC_REGEX)){
			MessageDialog.openError(this.pagingPage.getShell(), "PagingPage Configuration",
					skipStr + " is not a valid number, please type either number or parameterized.");
			return false;
		} else if (skipStr.equals(topStr) && skipStr.indexOf('@') == 0){
			MessageDialog.openError(this.pagingPage.getShell(), "PagingPage Configuration",
					"Skip and Top should not be the same, please modify.");
			return false;
		} 
		else
		return super.close();
	}
	
	/**
	 * Removes every key from buildPart, not just the values, so later updates include only options
	 * set again; the path is kept.
	 */
	public void resetQueryURI() {
		try {
			this.buildPart.clear();
			queryBuilder.setPath(this.queryObjectPart);
			queryBuilder.removeQuery();
			URI uri = queryBuilder.build();
			odataUriViewer.getTextWidget().setText(ODataURIUtils.getRawURI(uri));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @return the isQueryAll
	 */
	public boolean isQueryAll() {
		return isQueryAll;
	}
	/**
	 * @param isQueryAll the isQueryAll to set
	 */
	public void setQueryAll(boolean isQueryAll) {
		this.isQueryAll = isQueryAll;
	}

	

}
