/*
 * Shows a form dialog in which the user builds an OData V2 request URI from tabbed option pages,
 * holding one raw value per OptionType in buildPart and showing the rebuilt URI in a read-only
 * viewer. open() prepares the builder before the dialog creates its content, and createFormContent
 * picks the full tab set or a single resource tab from the first character of activityType, then
 * seeds the pages from the options already in the model's URI. updateTabs recreates the option
 * pages that fit the chosen resource kind and disposes the tabs it did not recreate. handleEvent
 * and the set...Part methods write into buildPart, and updateQueryURI turns buildPart into query
 * parameters. OKclose checks the skip and top text before the dialog closes.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;
import com.tibco.bw.odata.client.v2.MetaDataReaderV2;
import com.tibco.bw.odata.client.v2.ODataUriModelV2;
import com.tibco.bw.odata.common.uri.ODataURIBuilder;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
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
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmFunctionImport;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.apache.olingo.server.core.uri.parser.RawUri;
import org.apache.olingo.server.core.uri.parser.UriDecoder;
import org.eclipse.emf.ecore.EObject;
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

public class URIBuilderV2 extends FormDialog implements Listener
{
	/**
	 * Property name used for the single wrapper that lets a collection property's items be
	 * filtered in the PROPERTY case of updateTabs.
	 */
	private static final String EXPRESSION_IT = "$it";

	/**
	 * Tab titles double as keys of livedTabItems, and trimTabItems compares them with each tab's
	 * text, so a page's tab text must equal its key.
	 */
	private static final String RESOURCE_PAGE = "Object";

	private static final String FILTER_PAGE = "Filters";

	private static final String COLUMN_PAGE = "Columns";

	private static final String ORDERBY_PAGE = "Orders";

	private static final String EXPAND_PAGE = "Expands";

	private static final String PAGINATION_PAGE = "Pagination";

	private ODataConnection connection;

	private EObject activityModel;

	private TextViewer odataUriViewer;

	private CTabFolder ctabFolder;

	private ResourcePageV2 sourcePage;

	private String activityType;

	private FilterPageV2 filterPage;

	private ColumnPageV2 columnPage;

	private OrderByPageV2 orderByPage;

	private PagingPageV2 pagingPage;

	private ExpandPageV2 expandPage;

	private Composite objectTab;

	/**
	 * Tabs created since the last clear, keyed by title; updateTabs clears it first, and its size
	 * gives the index of the next new tab.
	 */
	private Map<String, CTabItem> livedTabItems = new HashMap<String, CTabItem>();

	private ODataUriModelV2 uriModel;

	private MetaDataReaderV2 reader;

	private ODataURIBuilder queryBuilder;

	/**
	 * Raw value per query option; null or empty values are skipped when the URI is rebuilt, and
	 * INLINE_COUNT only gets an entry once the inline-count checkbox fires.
	 */
	private Map<OptionType, String> buildPart = new HashMap<OptionType, String>();

	/**
	 * Set by the "all" checkbox in handleEvent and passed to the paging page when it is seeded.
	 */
	private boolean isQueryAll;

	/**
	 * Text shown in the viewer when the dialog opens, before any page event rebuilds it.
	 */
	private String unencodedURI;

	/**
	 * Path given to the builder on every rebuild and reset; it is null until setQueryObjectPart is
	 * called.
	 */
	protected String queryObjectPart;
	protected String oldQueryUrl;
	
	public String getOldQueryUrl() {
		return oldQueryUrl;
	}

	public void setOldQueryUrl(String oldQueryUrl) {
		this.oldQueryUrl = oldQueryUrl;
	}

	public URIBuilderV2(Shell shell, ODataUriModelV2 uriModel, MetaDataReaderV2 reader, ODataConnection connection,
			String activityType, String unencodedURI, EObject activityModel)
	{
		super(shell);
		this.uriModel = uriModel;
		this.connection = connection;
		this.reader = reader;
		this.activityType = activityType;
		this.unencodedURI = unencodedURI;
		this.activityModel = activityModel;
	}

	@Override
	public int open()
	{
		try
		{
			// Any failure here, such as a missing model or URI, skips the buildPart entries below
			// and falls back to a builder on an empty string.
			queryBuilder = new ODataURIBuilder(uriModel.getURIModel().getURI());
			// INIT QUERY
			buildPart.put(OptionType.COUNT, null);
			buildPart.put(OptionType.SKIP, null);
			buildPart.put(OptionType.TOP, null);
			buildPart.put(OptionType.FITLER, null);
			buildPart.put(OptionType.ORDERBY, null);
			buildPart.put(OptionType.SELECT, null);
			buildPart.put(OptionType.EXPAND, null);
		}
		catch (Exception e)
		{
			try
			{
				queryBuilder = new ODataURIBuilder("");
			}
			catch (URISyntaxException e1)
			{
				e1.printStackTrace();
			}
		}
		// The JFace open creates the dialog contents and so calls createFormContent, which is why
		// queryBuilder has to exist before this call.
		return super.open();
	}

	public EObject getActivityModel()
	{
		return activityModel;
	}

	public MetaDataReaderV2 getReader()
	{
		return reader;
	}

	public void setReader(MetaDataReaderV2 reader)
	{
		this.reader = reader;
	}

	public String getQueryObjectPart()
	{
		return queryObjectPart;
	}

	public void setQueryObjectPart(String queryObjectPart)
	{
		this.queryObjectPart = queryObjectPart;
	}

	public TextViewer getOdataUriViewer()
	{
		return odataUriViewer;
	}

	public void setOdataUriViewer(TextViewer odataUriViewer)
	{
		this.odataUriViewer = odataUriViewer;
	}

	public ODataConnection getConnection()
	{
		return connection;
	}

	public void setConnection(ODataConnection connection)
	{
		this.connection = connection;
	}

	public void setColumnsPart(String columnsPart)
	{
		buildPart.put(OptionType.SELECT, columnsPart);
	}

	public void setExpandPart(String expandPart)
	{
		buildPart.put(OptionType.EXPAND, expandPart);
	}

	public void setOrderByPart(String orderByPart)
	{
		buildPart.put(OptionType.ORDERBY, orderByPart);
	}

	@Override
	protected void configureShell(Shell shell)
	{
		shell.setText("Build OData URI");
		super.configureShell(shell);
	}

	protected Point getInitialSize()
	{
		return new Point(860, 600);
	}

	@Override
	protected void createFormContent(IManagedForm mform)
	{
		ScrolledForm form = mform.getForm();
		Composite body = form.getBody();
		GridLayout layout = new GridLayout(1, false);
		layout.marginLeft = 15;
		layout.marginRight = 15;
		layout.marginTop = 10;
		body.setLayout(layout);
		// A type starting with "1" gets only the resource tab; any other type gets the resource
		// tab plus all option tabs.
		if (!activityType.startsWith("1")) // filter page cant be shown
		{
			createEditableTabs(body);
		}
		else
		{
			createTabsForModification(body);
		}
		// The viewer must exist before initValues, which writes the opening URI into it.
		createODataURIViewer(body);
		initValues();
	}

	private void createTabsForModification(Composite body)
	{
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.heightHint = 330;
		gd.widthHint = 780;
		ctabFolder = new CTabFolder(body, SWT.BORDER | SWT.TOP);
		ctabFolder.setLayoutData(gd);
		ctabFolder.setSelectionForeground(ctabFolder.getDisplay().getSystemColor(SWT.COLOR_BLUE));
		// The resource tab sits at index 0, the one tab trimTabItems never disposes.
		objectTab = createTabItem(RESOURCE_PAGE, 0);
		ctabFolder.setSelection(0);
		sourcePage = new ModifyResourcePageV2(objectTab, SWT.NONE, this, activityType);
	}

	private void initValues()
	{
		if (uriModel != null)
		{
			try
			{
				UriInfo info = uriModel.getUriInfo();
				if (sourcePage != null)
				{
					sourcePage.setResourceParts(info);
				}
				// Same test as in createFormContent, so the option pages are only touched when
				// they were created.
				if (!activityType.startsWith("1"))
				{
					// If decoding fails digestURI returns null, getQueryOption then throws, and
					// the empty catch leaves the viewer text unset.
					List<RawUri.QueryOption> queryOptionList = digestURI(uriModel.getURIModel().getURI());
					filterPage.initValues(getQueryOption(queryOptionList, OptionType.FITLER.getName()));
					columnPage.initValues(getQueryOption(queryOptionList, OptionType.SELECT.getName()));
					expandPage.initValues(getQueryOption(queryOptionList, OptionType.EXPAND.getName()));
					orderByPage.initValues(getQueryOption(queryOptionList, OptionType.ORDERBY.getName()));
					pagingPage.initValues(getQueryOption(queryOptionList, OptionType.COUNT.getName()),
							getQueryOption(queryOptionList, OptionType.TOP.getName()),
							getQueryOption(queryOptionList, OptionType.SKIP.getName()), this.isQueryAll);
					// Boolean.valueOf gives false for null or any text other than "true" in any
					// case, so COUNT stays unset unless the URI asked for it.
					if (Boolean.valueOf(getQueryOption(queryOptionList, OptionType.COUNT.getName())))
					{
						buildPart.put(OptionType.COUNT, String.valueOf(true));
					}
				}
				odataUriViewer.getTextWidget().setText(unencodedURI);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Linear search that returns the value of the first option whose name matches ignoring case,
	 * or null when none matches.
	 */
	private String getQueryOption(List<RawUri.QueryOption> queryOptionList, String optionName)
	{
		for (RawUri.QueryOption option : queryOptionList)
		{
			if (optionName.equalsIgnoreCase(option.name))
			{
				return option.value;
			}
		}
		return null;
	}

	/**
	 * Splits the URI into raw path and query and decodes them with the Olingo UriDecoder,
	 * returning the decoded option list, or null after printing the error.
	 */
	private List<RawUri.QueryOption> digestURI(String uriString)
	{

		String rawPath = ODataURIUtils.getRawPath(uriString);
		String query = ODataURIUtils.getWithoutRawPath(uriString);

		try
		{
			RawUri rawUri = UriDecoder.decodeUri(rawPath, query, null, 0);
			return rawUri.queryOptionListDecoded;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private void createEditableTabs(Composite body)
	{
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.heightHint = 330;
		gd.widthHint = 780;
		ctabFolder = new CTabFolder(body, SWT.BORDER | SWT.TOP);
		ctabFolder.setLayoutData(gd);
		ctabFolder.setSelectionForeground(ctabFolder.getDisplay().getSystemColor(SWT.COLOR_BLUE));
		objectTab = createTabItem(RESOURCE_PAGE, 0);

		// Each call creates a page at index size+1 and records it, so the order of these calls
		// fixes the tab order after the resource tab.
		this.getTabPage(FILTER_PAGE);

		this.getTabPage(COLUMN_PAGE);

		this.getTabPage(ORDERBY_PAGE);

		this.getTabPage(EXPAND_PAGE);

		this.getTabPage(PAGINATION_PAGE);

		ctabFolder.setSelection(0);
		// query activity
		if (activityType.startsWith("0"))
		{
			sourcePage = new QueryResourcePageV2(objectTab, SWT.NONE, this);
		}
	}

	/**
	 * Rebuilds the option tabs for a selected resource: a fake-mode object is swapped for the
	 * object it stands for, and a null type falls back to that object's own type. Pages for the
	 * kind are created anew, and trimTabItems then disposes every tab whose title was not
	 * recreated in this call.
	 */
	protected void updateTabs(EdmWrapperObjectV2 object, ResourceType type)
	{
		EdmEntityType entityType = null;
		if (object.isInFakeMode())
		{
			object = object.getStandFor();
		}
		if (type == null)
		{
			type = object.getResourceType();
		}

		livedTabItems.clear();
		EdmType queryObject = object.getQueryObject();
		switch (type)
		{
			case ENTITYSET:
			case MEDIAENTITYSET:
				// Entity sets get every option tab; the filter tab lists all kinds of properties
				// while columns and order list plain properties.
				entityType = (EdmEntityType) queryObject;
				getTabPage(FILTER_PAGE).updateProperties(reader.getAllKindProperties(entityType));
				getTabPage(COLUMN_PAGE).updateProperties(reader.getProperties(entityType));
				getTabPage(ORDERBY_PAGE).updateProperties(reader.getProperties(entityType));
				getTabPage(EXPAND_PAGE).updateProperties(reader.getNVProperties(entityType));
				getTabPage(PAGINATION_PAGE).updateUI();
				break;
			case ENTITY:
			// A single entity only allows columns and expand.
			case MEDIAENTITY:
				entityType = (EdmEntityType) queryObject;
				getTabPage(COLUMN_PAGE).updateProperties(reader.getProperties(entityType));
				getTabPage(EXPAND_PAGE).updateProperties(reader.getNVProperties(entityType));
				break;
			case FUNCTION:
			case FUNCTION_IMPORT:
				// Tabs depend on the return type: filter and order need a MANY multiplicity,
				// columns need an entity type, and a non-entity return recreates no tab, so only
				// the resource tab survives the trim.
				EdmFunctionImport function = (EdmFunctionImport) object.getQueryObject();
				try
				{
					EdmType edmType = function.getReturnType().getType();
					if (edmType instanceof EdmEntityType)
					{
						if (function.getReturnType().getMultiplicity() == EdmMultiplicity.MANY)
						{
							getTabPage(FILTER_PAGE).updateProperties(reader.getProperties(edmType));
							getTabPage(ORDERBY_PAGE).updateProperties(reader.getProperties(edmType));
						}
						getTabPage(COLUMN_PAGE).updateProperties(reader.getProperties(edmType));
					}
				}
				catch (EdmException e)
				{
					e.printStackTrace();
				}
				break;
			case PROPERTY:
				// Only a collection property gets a filter tab, holding one "$it" wrapper whose
				// last flag is true for a complex item type; a single property recreates no tab.
				if (object.isCollection())
				{
					List<EdmPropertyWrapperV2> edmItems = new ArrayList<EdmPropertyWrapperV2>();
					try
					{
						if (queryObject.getKind() == EdmTypeKind.SIMPLE)
						{
							EdmPropertyWrapperV2 wraper = new EdmPropertyWrapperV2(EXPRESSION_IT, queryObject, false,
									false);
							edmItems.add(wraper);
						}
						else if (queryObject.getKind() == EdmTypeKind.COMPLEX)
						{
							EdmPropertyWrapperV2 wraper = new EdmPropertyWrapperV2(EXPRESSION_IT, queryObject, false,
									true);
							edmItems.add(wraper);
						}
					}
					catch (EdmException e)
					{
						e.printStackTrace();
					}

					getTabPage(FILTER_PAGE).updateProperties(edmItems);
				}
				break;
			case TOTALCOUNT:
				// A count over an entity type allows only filtering.
				if (queryObject instanceof EdmEntityType)
				{
					entityType = (EdmEntityType) queryObject;
					getTabPage(FILTER_PAGE).updateProperties(reader.getAllKindProperties(entityType));
				}
				break;
			default:
				break;
		}
		trimTabItems();
	}

	private TabPageV2 getTabPage(String pageTitle)
	{
		TabPageV2 tabPage = null;
		// One past the recorded count, so with two pages already recorded the next tab goes to
		// index 3, after the resource tab at 0.
		int index = this.livedTabItems.size() + 1;
		if (FILTER_PAGE.equals(pageTitle))
		{
			tabPage = filterPage = new FilterPageV2(this, ctabFolder, FILTER_PAGE, index);
		}
		else if (COLUMN_PAGE.equals(pageTitle))
		{
			tabPage = columnPage = new ColumnPageV2(this, ctabFolder, COLUMN_PAGE, index);
		}
		else if (ORDERBY_PAGE.equals(pageTitle))
		{
			tabPage = orderByPage = new OrderByPageV2(this, ctabFolder, ORDERBY_PAGE, index);
		}
		else if (EXPAND_PAGE.equals(pageTitle))
		{
			tabPage = expandPage = new ExpandPageV2(this, ctabFolder, EXPAND_PAGE, index);
		}
		else if (PAGINATION_PAGE.equals(pageTitle))
		{
			tabPage = pagingPage = new PagingPageV2(this, ctabFolder, PAGINATION_PAGE, index);
		}
		// Only the five title constants are passed in, and each sets tabPage before this line.
		livedTabItems.put(pageTitle, tabPage.getItem());
		return tabPage;
	}

	private void trimTabItems()
	{
		CTabItem[] items = ctabFolder.getItems();
		// The resource tab is taken out of the list so it is never disposed.
		items = ArrayUtils.removeElement(items, ctabFolder.getItem(0));
		for (CTabItem item : items)
		{
			if (!livedTabItems.containsKey(item.getText()))
			{
				item.dispose();
			}
		}
	}

	private void createODataURIViewer(Composite body)
	{
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.widthHint = 780;
		odataUriViewer = new TextViewer(body, SWT.BORDER | SWT.READ_ONLY | SWT.WRAP
				| SWT.H_SCROLL | SWT.V_SCROLL);
		odataUriViewer.getControl().setLayoutData(gd);
	}

	/**
	 * Builds from the builder's current state; returns an empty string when the URI syntax is
	 * rejected.
	 */
	public String getQueryURI()
	{
		try
		{
			return queryBuilder.build().toString();
		}
		catch (URISyntaxException e)
		{
			e.printStackTrace();
		}
		return "";

	}

	protected Composite createTabItem(String title, int index)
	{
		// The tab is inserted at the given index and gets a white two-column composite as its
		// control.
		CTabItem ctabItem = new CTabItem(ctabFolder, SWT.BORDER, index);
		ctabItem.setText(title);
		Composite composite = new Composite(ctabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setBackground(ctabFolder.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		ctabItem.setControl(composite);
		return composite;
	}

	protected void showInfoDialog(final String title, final String message)
	{
		// syncExec runs the dialog on the UI thread and waits for it, so this can be called from a
		// non-UI thread.
		Display.getDefault().syncExec(new Runnable()
		{
			@Override
			public void run()
			{
				MessageDialog.openInformation(getShell(), title, message);
			}
		});
	}

	@Override
	public void handleEvent(Event event)
	{
		Widget widget = event.widget;
		// Pages tag their widgets with a "type" value, which picks the option the event updates.
		Object sourceType = widget.getData("type");
		if (event.type == SWT.Modify)
		{
			if ("filter".equals(sourceType))
			{
				// The filter expression arrives in event.data, not in the widget's text.
				buildPart.put(OptionType.FITLER, (String) event.data);
			}
			else if ("skip".equals(sourceType))
			{
				Text text = (Text) event.widget;
				String source = text.getText();
				source = source.trim();
				// A blank or whitespace-only field removes the option instead of sending an empty
				// value.
				if (StringUtils.isEmpty(source))
				{
					buildPart.put(OptionType.SKIP, null);
				}
				else
				{
					buildPart.put(OptionType.SKIP, source);
				}
			}
			else if ("top".equals(sourceType))
			{
				Text text = (Text) event.widget;
				String source = text.getText();
				source = source.trim();
				if (StringUtils.isEmpty(source))
				{
					buildPart.put(OptionType.TOP, null);
				}
				else
				{
					buildPart.put(OptionType.TOP, source);
				}
			}
		}
		if (event.type == SWT.Selection)
		{
			if ("all".equals(sourceType))
			{
				// Checking "all" drops top; unchecking restores top from event.data when that is
				// not empty.
				Button checkBox = (Button) event.widget;
				if (checkBox.getSelection())
				{
					buildPart.put(OptionType.TOP, null);
					isQueryAll = true;
				}
				else
				{
					if (StringUtils.isNotEmpty(event.data.toString()))
					{
						buildPart.put(OptionType.TOP, event.data.toString());
					}
					isQueryAll = false;
				}
			}
			else
			{
				// Any other selection source is taken as the inline-count checkbox, which sets
				// "allpages" or removes the option.
				Button checkBox = (Button) event.widget;
				if (checkBox.getSelection())
				{
					buildPart.put(OptionType.INLINE_COUNT, "allpages");
				}
				else
				{
					buildPart.put(OptionType.INLINE_COUNT, null);
				}
			}
		}

		// Every event, even one that matched no source, rebuilds the shown URI.
		updateQueryURI();
	}

	public void updateQueryURI()
	{
		try
		{
			// The builder is reset to the path with no query, so options removed from buildPart
			// also leave the URI.
			queryBuilder.setPath(queryObjectPart);
			queryBuilder.removeQuery();

			List<OptionType> mappingList = new ArrayList<OptionType>(this.buildPart.keySet());
			// Sorting by the natural order of OptionType keeps the parameter order stable,
			// whatever order the HashMap yields.
			Collections.sort(mappingList, new Comparator<OptionType>()
			{
				@Override
				public int compare(OptionType p1, OptionType p2)
				{
					return p1.compareTo(p2);
					// ascending order
				}
			});

			for (OptionType key : mappingList)
			{
				if (StringUtils.isNotEmpty(buildPart.get(key)))
				{
					queryBuilder.setParameter(key.getName(), buildPart.get(key));
				}
			}
			URI newURI = queryBuilder.build();
			// Without parameters only the path is shown, with no trailing "?".
			if (queryBuilder.getQueryParams().size() != 0)
			{
				odataUriViewer.getTextWidget().setText(ODataURIUtils.getRawURI(newURI));
			}
			else
			{

				odataUriViewer.getTextWidget().setText(newURI.getPath());
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void okPressed()
	{
		// Rebuilds first so the builder reflects the last edits when callers read getQueryURI.
		updateQueryURI();
		setReturnCode(OK);
		// The result is ignored, so the dialog stays open when OKclose rejects the paging values.
		OKclose();
	}

	public boolean OKclose()
	{
		// A value passes as an "@" followed by a letter or underscore and then letters, digits or
		// underscores, or as optionally signed digits; "10", "-5", "@top" and "" pass, while "1a"
		// and "@1x" fail.
		final String NUMERIC_REGEX = "^(@([A-Za-z_]+([A-Za-z_]|[0-9])*))?|([-+]?[0-9]*)";
		String skipStr = "";
		String topStr = "";
		// Without a paging page both strings stay empty, which pass every check below.
		if (pagingPage != null)
		{
			skipStr = pagingPage.getTextSkip();
			topStr = pagingPage.getTextTop();
		}
		
		if ((!skipStr.matches(NUMERIC_REGEX)) && (!topStr.matches(NUMERIC_REGEX)))
		{
			
			MessageDialog.openError(pagingPage.getShell(), "PagingPage Configuration",skipStr +" and " + topStr+ " is not a valid number, please type either number or parameterized.");
			return false;
		}
		else if (!topStr.matches(NUMERIC_REGEX))
		{
			MessageDialog.openError(pagingPage.getShell(), "PagingPage Configuration",topStr + " is not a valid number, please type either number or parameterized.");
			return false;
		}
		else if (!skipStr.matches(NUMERIC_REGEX))
		{
			MessageDialog.openError(pagingPage.getShell(), "PagingPage Configuration",skipStr +" is not a valid number, please type either number or parameterized.");
			return false;
		} 
		else if (skipStr.equals(topStr) && skipStr.indexOf('@') == 0) 
		{
			MessageDialog.openError(pagingPage.getShell(), "PagingPage Configuration","Skip and Top should not be the same, please modify.");
			return false;
		}

		// Closes only after all checks pass and returns the result of the dialog close.
		return super.close();
	}

	public void resetQueryURI()
	{
		try
		{
			// Clearing removes the keys too, so later rebuilds only include parts set after the
			// reset.
			buildPart.clear();
			queryBuilder.setPath(queryObjectPart);
			queryBuilder.removeQuery();
			URI newURI = queryBuilder.build();
			// Unlike updateQueryURI, the raw URI is shown even when it has no parameters.
			odataUriViewer.getTextWidget().setText(ODataURIUtils.getRawURI(newURI));
		}
		catch (URISyntaxException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}

	public boolean isQueryAll()
	{
		return isQueryAll;
	}

	public void setQueryAll(boolean queryAll)
	{
		this.isQueryAll = queryAll;
	}
}
