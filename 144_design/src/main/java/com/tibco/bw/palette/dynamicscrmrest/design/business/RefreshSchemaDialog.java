/*
 * Builds a modal dialog that lists the base entity and every link-entity named in a fetch XML
 * query, and turns that query into output-schema metadata on the activity's model object.
 * createContents parses the fetch XML to fill a checkbox table. Refresh fetches attribute metadata
 * for the checked entities into a per-entity cache file and reopens the dialog. OK runs
 * retreivebaselinkattrfromfetchxml inside an undoable model command; it walks the query with the
 * recursive getLinkEntityAttributes, loads metadata through getmetadatafromentity, and fills the
 * QueryEntity's fetch-XML maps. A progress-bar shell is driven through Display.syncExec at fixed
 * percentages during both long operations.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntityListMetadataUtil;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntitySchemaUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The constructor only stores its inputs; nothing is built until open(), and each open() builds a
 * new shell, so the dialog can be shown again after it has been closed.
 */
public class RefreshSchemaDialog
{
	/**
	 * Replaced by a new Shell on every createContents call; the button handlers always close
	 * whichever shell is current.
	 */
	protected Shell schemaCustomizationDialog;
	protected Shell			parent;

	public Table			outputAttributesTable;
	private CheckboxTableViewer				outputAttributesTableViewer;
	private TableColumn		tablelcolumnOutputAttributes;
	private TableViewerColumn				outputAttributesTableViewerColumn_1;
	private AbstractDynamicsCRMRestObject	abstractDynamicsCRMRestObject;

	public Button			outputSelectAllButton;
	public Button			outputDeselectAllButton;
	public Button OkButton;
	public Button			CancelButton;
	Button					refreshButton;
	
	private String fetchXmlField;
	
	/**
	 * Entity names shown in the table: the base entity first, then link-entity names in document
	 * order. It is cleared on each createContents so reopening does not duplicate rows.
	 */
	ArrayList<String>			schemaList					= new ArrayList<String>();
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	private DynamicCRMRestConnection dcrmconnection;

	/**
	 * The section's input must be a QueryEntity, because createContents casts it to one; any other
	 * input fails there with ClassCastException.
	 */
	public RefreshSchemaDialog(AbstractBWTransactionalSection abstractBWTransactionalSection,DynamicCRMRestConnection connection, String fetchXmlField)
	{
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
		this.dcrmconnection =connection;
		this.fetchXmlField=fetchXmlField;
	}

	/**
	 * Called again by the Refresh handler to redisplay the list after a refresh or after a
	 * warning, which rebuilds every widget from scratch.
	 */
	public void open()
	{
		createContents();

	}

	/**
	 * Create contents of the dialog.
	 */
	protected void createContents()
	{
		// APPLICATION_MODAL blocks input to other windows of the application while the dialog is
		// up.
		final Shell shell = new Shell(parent, SWT.TITLE | SWT.APPLICATION_MODAL);
		schemaCustomizationDialog = shell;
		schemaCustomizationDialog.setEnabled(true);
		schemaCustomizationDialog.setTouchEnabled(true);
		schemaCustomizationDialog.setImage(null);
		schemaCustomizationDialog.setSize(315, 420);
		schemaCustomizationDialog.setText("Build Schema Dialog");

		this.outputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.FULL_SELECTION);
		outputAttributesTable = outputAttributesTableViewer.getTable();
		outputAttributesTable.setBounds(10, 10, 290, 312);
		outputAttributesTable.setLinesVisible(true);
		outputAttributesTable.setHeaderVisible(true);

		outputAttributesTableViewerColumn_1 = new TableViewerColumn(outputAttributesTableViewer, SWT.NONE);
		tablelcolumnOutputAttributes = outputAttributesTableViewerColumn_1.getColumn();
		this.tablelcolumnOutputAttributes.setWidth(268);
		this.tablelcolumnOutputAttributes.setText("Entity Names");
		this.tablelcolumnOutputAttributes.setResizable(false);
		// Clicking the column header alternates the sort: the first click applies NAME_ASC, the
		// next NAME_DESC, and so on, because the flag flips after each use.
		this.outputAttributesTable.getColumn(0).addSelectionListener(new SelectionAdapter()
		{
			boolean	asc	= true;

			@Override
			public void widgetSelected(SelectionEvent e)
			{
				outputAttributesTableViewer.setSorter(this.asc ? EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC);
				this.asc = !this.asc;
			}
		});
		tablelcolumnOutputAttributes.setAlignment(SWT.RIGHT);

		outputSelectAllButton = new Button(schemaCustomizationDialog, SWT.MULTI);
		outputSelectAllButton.setBounds(94, 328, 100, 25);
		outputSelectAllButton.setText("Select All");
		outputSelectAllButton.addSelectionListener(new SelectionListener()
		{
			
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				outputAttributesTableViewer.setAllChecked(true);

			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e)
			{
			
			}
		});
		outputDeselectAllButton = new Button(schemaCustomizationDialog, SWT.MULTI);
		outputDeselectAllButton.setBounds(200, 328, 100, 25);
		outputDeselectAllButton.setText("Deselect All");
		outputDeselectAllButton.addSelectionListener(new SelectionListener()
		{
			
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				outputAttributesTableViewer.setAllChecked(false);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		});
		
		// Copied into final locals so the anonymous listeners below can capture them.
		final DynamicCRMRestConnection connection = dcrmconnection;
		final QueryEntity queryEntity=(QueryEntity)this.abstractDynamicsCRMRestObject;
		OkButton = new Button(schemaCustomizationDialog, SWT.NONE);
		OkButton.setBounds(94, 359, 100, 25);
		OkButton.setText("OK");
		OkButton.setToolTipText("Generate output schema for activity");
		OkButton.addSelectionListener(new SelectionListener()
		{

			@Override
			public void widgetSelected(SelectionEvent e)
			{
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractDynamicsCRMRestObject);
				// A one-element array lets the anonymous command report failure back to this
				// handler, since captured locals cannot be reassigned.
				final boolean[] failed = new boolean[1];
				// Running the rebuild in a RecordingCommand records all model changes in one
				// transaction, so they can be undone as a unit.
				RecordingCommand command = new RecordingCommand(domain){

					@Override
					protected void doExecute()
					{
						try
						{
							// The flag is cleared only on the success path; after a failure the
							// recorded changes are rolled back by the undo below instead.
							abstractDynamicsCRMRestObject.setRefreshSchema(true);
							retreivebaselinkattrfromfetchxml(connection, queryEntity);
							MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Output schema successfully generated.");
							abstractDynamicsCRMRestObject.setRefreshSchema(false);
						}
						catch (Exception ex)
						{
							failed[0] = true;
							Logger.getInstance().error(ex, ex.getMessage());
							MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, ex.getMessage());
						}
					}
					
				};
				domain.getCommandStack().execute(command);
				// Undo runs only when this command is on top of the undo stack, so a failure never
				// undoes some other, unrelated command.
				if (failed[0] && domain.getCommandStack().getUndoCommand() == command) {
					domain.getCommandStack().undo();
				}
				// The dialog closes whether the rebuild succeeded or its error was shown (a rebuild that started closed it already).
				if (!schemaCustomizationDialog.isDisposed()) {
					schemaCustomizationDialog.close();
				}

			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e)
			{
				
			}
		});

		CancelButton = new Button(schemaCustomizationDialog, SWT.NONE);
		CancelButton.setBounds(200, 359, 100, 25);
		CancelButton.setText("Cancel");
		CancelButton.addSelectionListener(new SelectionListener()
		{
			
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				schemaCustomizationDialog.close();
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e)
			{
			
				
			}
		});
		
		refreshButton = new Button(schemaCustomizationDialog, SWT.NONE);
		refreshButton.setBounds(10, 359, 75, 25);
		refreshButton.setText("Refresh");
		refreshButton.setToolTipText("Click to refresh metadata of chosen entities");
		refreshButton.addSelectionListener(new SelectionListener()
		{

			@Override
			public void widgetSelected(SelectionEvent e)
			{
				int max =100;
				final CRMProgressBar cRMProgressBar= new CRMProgressBar(parent, max);
			    // Checked rows are the String entity names from schemaList.
			    Object[] selectedCRMEntityOutputMetadataArray = outputAttributesTableViewer.getCheckedElements();
			    try{
			    	// With nothing checked the dialog is closed, a warning is shown, and open()
			    	// rebuilds the dialog so the user can choose again.
			    	if(selectedCRMEntityOutputMetadataArray.length==0)
			    	{
			    		if(schemaCustomizationDialog!=null){schemaCustomizationDialog.close();}
			    		MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Select atleast one entity name to refresh.");
						open();
						return;
			    	}
					// The dialog is closed before the progress bar opens, so the two shells are
					// never shown together.
					Display.getDefault().syncExec(new Runnable(){public void run(){
						if(schemaCustomizationDialog!=null){schemaCustomizationDialog.close();}
						cRMProgressBar.open();
						cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
					}});
					Display.getDefault().syncExec(new Runnable(){public void run(){
		  			    // Once the user cancels the progress bar, the UI updates are skipped; the
		  			    // surrounding loop still continues its work.
		  			    if("cancel".equals(cRMProgressBar.getStatus())){return;}
		  			    cRMProgressBar.progressBar.setSelection(20);
		  			    cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
					}});
				 String crmEntityLogicName = null;
			for(int k=0;k<selectedCRMEntityOutputMetadataArray.length;k++)
			{
			crmEntityLogicName = (String)selectedCRMEntityOutputMetadataArray[k];	
		    // Cache path: plugin home, Dynamics-CRM-Rest-Entity-Cache, server type, host, each
		    // non-empty URL path segment, then Dynamics-CRM-Rest-<entity>.xml. For example, a
		    // service path /api/data on host h with entity account gives
		    // .../h/api/data/Dynamics-CRM-Rest-account.xml. getmetadatafromentity builds the same
		    // path.
		    final URL serviceURL = new URL(connection.getServiceRootURL().trim());
			String pluginHome = EnvHelper.getPluginHome();
			String targetPathTemp = new StringBuilder(String.valueOf(pluginHome)).append("Dynamics-CRM-Rest-Entity-Cache").append(File.separatorChar).append(connection.getServerType())
					.append(File.separatorChar).append(serviceURL.getHost()).append(File.separatorChar).toString();
			// Splitting on "/" yields empty strings for the leading slash and any doubled slashes;
			// these are dropped so no empty directory level appears.
			for (String temppath : serviceURL.getPath().split("/"))
			{
				if (!"".equals(temppath))
				{
					targetPathTemp = new StringBuilder(targetPathTemp).append(temppath).append(File.separatorChar).toString();
				}
			}
			targetPathTemp = new StringBuilder(targetPathTemp).append("Dynamics-CRM-Rest-").append(crmEntityLogicName).append(".xml").toString();
			final String targetPath = targetPathTemp;
			// The dialog field is assigned in createContents before this button exists, so this
			// branch is taken on every refresh and downloadAndSave is called for the cache path
			// even when the file is already there.
			if (!new File(targetPath).exists()||schemaCustomizationDialog!=null)
			{
				Display.getDefault().syncExec(new Runnable(){public void run(){
		    		if("cancel".equals(cRMProgressBar.getStatus())){return;}
		    		cRMProgressBar.progressBar.setSelection(50);	
					    cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHXML_REFRESH_INFO);
					    cRMProgressBar.progressBar.setSelection(60); 
					    cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHXML_REFRESH_INFO);
				    }});
				EntitySchemaUtil.downloadAndSave(connection, crmEntityLogicName, targetPath);
			}
			else
			{
			Display.getDefault().syncExec(new Runnable(){public void run(){
	    		if("cancel".equals(cRMProgressBar.getStatus())){return;}
	    		cRMProgressBar.progressBar.setSelection(50);	
				    cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHXML_REFRESH_INFO);
				    cRMProgressBar.progressBar.setSelection(60); 
				    cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHXML_REFRESH_INFO);
			    }});
				EntitySchemaUtil.readFromFile(targetPath);
			}
			Display.getDefault().syncExec(new Runnable(){public void run(){
	    		if("cancel".equals(cRMProgressBar.getStatus())){return;}
	    		cRMProgressBar.progressBar.setSelection(80);
				cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHXML_REFRESH_INFO);
			    }});
			}
			// Final step: open() rebuilds and shows the entity dialog before the progress bar is
			// closed.
			Display.getDefault().syncExec(new Runnable(){public void run(){
				if("cancel".equals(cRMProgressBar.getStatus())){return;}
				cRMProgressBar.progressBar.setSelection(90);
				cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHXML_REFRESH_INFO);
				open();
				cRMProgressBar.progressBar.setSelection(100);
				cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
				if("cancel".equals(cRMProgressBar.getStatus())){return;}
				cRMProgressBar.shell.close();
			  }});
			}
			catch(Exception ex)
			{
				Logger.getInstance().error(ex, ex.getMessage());
				String message = null;
				// The type of exception picks the wording, and the exception message is used as
				// the subject of the sentence.
				if(ex instanceof FileNotFoundException)
				{
					message = ex.getMessage()+" is not able to found";
				}
				else if(ex instanceof UnknownHostException)
				{
					message = ex.getMessage()+" is unknown host";
				}
				else
				{
					message = ex.getMessage();
				}
				// Exceptions without a message fall back to toString, so the popup never shows the
				// text "null".
				message = message==null?ex.toString():message;
				DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
			}

}
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0)
			{
				
			}
			
		});
		try
		{
			// Parses the fetch XML only to collect entity names for the table; the full schema
			// build parses it again on OK.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// reject DTDs so the fetch XML cannot pull in external entities
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource inputSource = new InputSource();
			inputSource.setCharacterStream(new StringReader(this.fetchXmlField));
			Document doc = db.parse(inputSource);
			
			// Only the first entity element is read; its name attribute becomes the first row.
			NodeList nodes = doc.getElementsByTagName("entity");
			Node nNode = nodes.item(0);
			Element eElement = null;
			schemaList.clear();
			if (nNode.getNodeType() == Node.ELEMENT_NODE)
			{
				eElement = (Element) nNode; 
				this.schemaList.add(eElement.getAttribute("name"));
			}
			NodeList childNodes = nodes.item(0).getChildNodes();
				// Runs once per direct child node of the entity, whitespace text nodes included,
				// and indexes into all link-entity descendants in document order. This count
				// therefore caps how many link-entity names are collected, and indexes past the
				// last link-entity return null and are skipped.
				for (int i = 0; i < childNodes.getLength(); i++)
					{
					if(eElement.getElementsByTagName("link-entity").item(i)!=null)
						{
			           this.schemaList.add(eElement.getElementsByTagName("link-entity").item(i).getAttributes().getNamedItem("name").getNodeValue());
						}	
					}
			
				// The dialog is opened only after the XML parses; on a parse error the message is
				// shown and the shell stays unopened.
				this.schemaCustomizationDialog.open();
				this.schemaCustomizationDialog.layout();
		}
		catch (Exception e)
		{
			Logger.getInstance().error(e, e.getMessage());
			MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, e.getMessage());
            
		}
		
		// The providers and input are set after the try, so the table is bound to schemaList
		// whether or not parsing succeeded.
		this.outputAttributesTableViewer.setContentProvider(new ContentProvider());
		this.outputAttributesTableViewer.setLabelProvider(new TableLabelProvider());
		this.outputAttributesTableViewer.setInput(this.schemaList);
	}
	/**
	 * Rebuilds output schema metadata from the fetch XML. It clears the QueryEntity's five
	 * fetch-XML collections, records the aggregate flag, and collects base and link-entity
	 * attributes with their aliases. It then resolves each attribute against the entity metadata
	 * and stores a metadata entry keyed by output name. It throws if a requested attribute is not
	 * in the metadata; on any exception the progress bar is closed and the exception rethrown to
	 * the OK handler.
	 */
	public void retreivebaselinkattrfromfetchxml(DynamicCRMRestConnection connection,QueryEntity queryEntity) throws Exception
	{
		String baseEntity = null;
		int max=100;
		// objBaseMap maps the base entity to its raw attribute names; baseattralias maps a raw
		// name to its output name; linkattralias maps "entity,n,attr" to an output name;
		// linkEntitynamealias maps "entity,n" to the link-entity's output prefix.
		Map<String, List<String>> objBaseMap = new HashMap<String, List<String>>();
		Map<String,String> baseattralias=new HashMap<String,String>();
		Map<String,String> linkattralias=new HashMap<String,String>();
		Map<String,String> linkEntitynamealias=new HashMap<String,String>();
		final CRMProgressBar cRMProgressBar= new CRMProgressBar(parent, max);
		try
		{	  Display.getDefault().syncExec(new Runnable(){public void run(){
				  // The isDisposed check is needed because the OK handler may already have closed
				  // the dialog.
				  if(schemaCustomizationDialog.isDisposed()==false && schemaCustomizationDialog!=null){schemaCustomizationDialog.close();}
				  cRMProgressBar.open();
				  cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_FETCHXML_INFO);
			}});
		
		// list keeps output names (alias when given) for the model; baseAttr keeps raw names, with
		// aggregate duplicates made unique, for metadata lookup.
		EList<String> list = new BasicEList<String>();
		List<String> baseAttr = new ArrayList<String>();
		boolean isaggregate =false;
		// Clearing first means each build replaces earlier results instead of merging with them.
		queryEntity.getFetchXmlInputBaseEntittyAttributes().clear();
		queryEntity.getFetchXmlInputLinkEntittyAttributes().clear();
		queryEntity.getFetchXmlBaseAttributesListMetadata().clear();
		queryEntity.getFetchXmlLinkAttributesListMetadata().clear();
		queryEntity.getFetchXmlLnkEntittyAttrWithNoAlias().clear();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// reject DTDs so the fetch XML cannot pull in external entities
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputSource inputSource = new InputSource();
		inputSource.setCharacterStream(new StringReader(this.fetchXmlField));
		Document doc = db.parse(inputSource);
       // An aggregate attribute on <fetch> set to true (or 1) switches on aggregate mode.
       Node aggregate = doc.getElementsByTagName("fetch").item(0).getAttributes().getNamedItem("aggregate");
       if(aggregate!=null && ("true".equalsIgnoreCase(aggregate.getNodeValue()) || "1".equals(aggregate.getNodeValue())))
       {
    	   isaggregate=true;
    	   queryEntity.setFetchXmlIsAggregate(true);
       }
       else
    	   queryEntity.setFetchXmlIsAggregate(false);
		NodeList nodes = doc.getElementsByTagName("entity");
		Node nNode = nodes.item(0);
		Element eElement = null;
		if (nNode.getNodeType() == Node.ELEMENT_NODE)
		{
			eElement = (Element) nNode;
			baseEntity = eElement.getAttribute("name");
		}
		NodeList childNodes = nodes.item(0).getChildNodes();
		int count = 0;
		int aggatrcount=0;
		Display.getDefault().syncExec(new Runnable(){public void run(){
			 if("cancel".equals(cRMProgressBar.getStatus())){return;}
			cRMProgressBar.progressBar.setSelection(20);
			cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_FETCHXML_INFO);
		}});
		// Only direct children of the base entity are read here as base attributes; nested
		// link-entity content is handled by getLinkEntityAttributes.
		for (int i = 0; i < childNodes.getLength(); i++)
		{
			final Node childNode = childNodes.item(i);
			if (childNode.getNodeName() == "attribute")
			{
				String attrName = childNode.getAttributes().getNamedItem("name").getNodeValue();
				// In aggregate mode the same attribute may appear several times, so repeats get a
				// running suffix. For three revenue attributes: the first stays revenue; the
				// second matches revenue, so the counter becomes 1 and it is stored as revenue~1;
				// the third matches revenue again, so the counter becomes 2 and it is stored as
				// revenue~2.
				if (isaggregate)
				{
					for (String k : baseAttr)
					{
						if (attrName.contentEquals(k))
						{
							aggatrcount++;
							attrName = attrName + "~" + aggatrcount;
						}
					}
				}
				baseAttr.add(attrName);
				String attrAliasName = attrName;
				if (childNode.getAttributes().getNamedItem("alias") != null)
				{
					attrAliasName = childNode.getAttributes().getNamedItem("alias").getNodeValue();
					list.add(attrAliasName);
				}
				else
					list.add(attrName);
				// Keyed by the possibly suffixed raw name, so each aggregate repeat keeps its own
				// alias.
				baseattralias.put(attrName, attrAliasName);
			}
			// The allattributes marker tells the resolution step to take every attribute in the
			// entity's metadata.
			if (childNode.getNodeName() == "all-attributes")
			{
				list.add("allattributes");
				baseAttr.add("allattributes");
			}
			// Every child is passed on, and the running count numbers link-entities across the
			// whole query, so two link-entities with the same name get distinct keys.
			count = getLinkEntityAttributes(childNode, nNode, queryEntity, count, linkattralias,linkEntitynamealias,isaggregate);
		}
		queryEntity.getFetchXmlInputBaseEntittyAttributes().put(baseEntity, list);
		objBaseMap.put(baseEntity, baseAttr);
		Display.getDefault().syncExec(new Runnable(){public void run(){
			if("cancel".equals(cRMProgressBar.getStatus())){return;}
			cRMProgressBar.progressBar.setSelection(40);
			cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_FETCHXML_INFO);
		}});
		String baseentityattrname=null;
		// objBaseMap only ever holds the base entity, so this loop runs once.
		for (String k : objBaseMap.keySet())
		{
			Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = getmetadatafromentity(connection, k);
			queryEntity.setFetchXmlBaseEntitySetName(EntityListMetadataUtil.getEntitySetName(baseEntity, connection));
			Display.getDefault().syncExec(new Runnable(){public void run(){
				if("cancel".equals(cRMProgressBar.getStatus())){return;}
				cRMProgressBar.progressBar.setSelection(50);
				cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_FETCHXML_INFO);
			}});
			boolean allattr = false;
			// If all-attributes was requested, every metadata entry is marked as output and stored
			// under its metadata key.
			for (String val : objBaseMap.get(k))
			{
				if (val.contentEquals("allattributes"))
				{
					allattr = true;
					for (String metadatakey : cRMEntityAttributesMetadataMap.keySet())
					{
						cRMEntityAttributesMetadataMap.get(metadatakey).getCRMType();
						cRMEntityAttributesMetadataMap.get(metadatakey).setAsOutput(true);
						queryEntity.getFetchXmlBaseAttributesListMetadata().put(metadatakey, cRMEntityAttributesMetadataMap.get(metadatakey));
					}
				}
			}
			if (allattr == false)
			{
				// Outside aggregate mode, the entity's readable, system-required primary id is
				// always added to the output, under its alias when the query gives one, otherwise
				// under its logic name.
				if(isaggregate==false)
				 {
				for (String metadatakey : cRMEntityAttributesMetadataMap.keySet())
				{
					if (cRMEntityAttributesMetadataMap.get(metadatakey).isValidForRead() == true && cRMEntityAttributesMetadataMap.get(metadatakey).isPrimaryId() == true && "SystemRequired".equals(cRMEntityAttributesMetadataMap.get(metadatakey).getRequried()))
					{
						
						for(String key :baseattralias.keySet())
						{
							if(metadatakey.contentEquals(key))
							{
								baseentityattrname=baseattralias.get(key);
							}
						}	
						cRMEntityAttributesMetadataMap.get(metadatakey).setAsOutput(true);
						if(baseentityattrname==null)
						{baseentityattrname=cRMEntityAttributesMetadataMap.get(metadatakey).getLogicName();}
						queryEntity.getFetchXmlBaseAttributesListMetadata().put(baseentityattrname, cRMEntityAttributesMetadataMap.get(baseentityattrname));
					}
				}
				 }
				// Validates each requested attribute; one that is missing from the metadata and is
				// not the primary id already added aborts the whole build.
				if (!objBaseMap.get(k).isEmpty())
				{
					boolean isbaseattrexists = false;
					boolean isbaseprimidinqry = false;
					for (String val : objBaseMap.get(k))
					{
						String aggformtattr=null;
						isbaseattrexists = false;
						if (isaggregate==false)
						 isbaseprimidinqry = val.contentEquals(baseentityattrname);
						else
						{
							// An aggregate repeat such as revenue~1 is looked up as revenue, while
							// the suffixed form is kept to find its own alias.
							if(val.contains("~"))
							{
								aggformtattr=val;
								val=val.split("~")[0];	
							}
						}
						if (cRMEntityAttributesMetadataMap.keySet().contains(val) && !isbaseprimidinqry)
						{
							String metadatakey=val;
							if(isaggregate&&aggformtattr!=null)
							{
								val=aggformtattr;
							}
							
							// Each match stores a clone under the output alias rather than the
							// shared map entry, so several aliases of one attribute each hold
							// their own object.
							for(String key :baseattralias.keySet())
							{
								if(val.contentEquals(key))
								{
									cRMEntityAttributesMetadataMap.get(metadatakey).setAsOutput(true);
									CRMEntityAttributesMetadata c=cRMEntityAttributesMetadataMap.get(metadatakey).clone(); 
									queryEntity.getFetchXmlBaseAttributesListMetadata().put(baseattralias.get(key), c);
									isbaseattrexists = true;
								}
							}	
								 
						}
						
						// This message reaches the user through the OK handler's dialog, and the
						// command is then undone.
						if (isbaseattrexists == false && isbaseprimidinqry == false)
							throw new Exception("Attribute With name='" + val + "' in entity='" + k + "' does not exist.");
						
					}
					
				}

			}

		}
		Display.getDefault().syncExec(new Runnable(){public void run(){
			if("cancel".equals(cRMProgressBar.getStatus())){return;}
			cRMProgressBar.progressBar.setSelection(60);
			cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_FETCHXML_INFO);
		}});
		// Filled by getLinkEntityAttributes with keys of the form "entity,n" and values of raw
		// attribute names.
		EMap<String, EList<String>> objLinkMap = queryEntity.getFetchXmlLnkEntittyAttrWithNoAlias();
        String entityname=null;
        String entitynamealias=null;
		for (String k : objLinkMap.keySet())
		{
			if(k.contains(","))
			{
			  // The part before the comma is the link-entity's logical name, which is used to load
			  // its metadata.
			  entityname=k.split(",")[0];
			}
		    entitynamealias=k;
			// Output prefix: the alias if the link-entity had one, otherwise "entity,n". For
			// example, contact as the first link-entity without an alias gives contact,1, so its
			// fullname is stored as contact,1,fullname; with alias c it is stored as c,fullname.
			for(String key :linkEntitynamealias.keySet())
			{
				if(entitynamealias.contentEquals(key))
				{
					entitynamealias= linkEntitynamealias.get(key);
				}
			}	
			Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = getmetadatafromentity(connection, entityname);
			Display.getDefault().syncExec(new Runnable(){public void run(){
				if("cancel".equals(cRMProgressBar.getStatus())){return;}
				cRMProgressBar.progressBar.setSelection(80);
				cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_FETCHXML_INFO);
			}});
			boolean allattr = false;
			// The raw list holds a plain allattributes marker (the display list carries the ~n
			// form), so this comparison matches it.
			for (String val : objLinkMap.get(k))
			{
				if (val.contentEquals("allattributes"))
				{
					allattr = true;
					for (String metadatakey : cRMEntityAttributesMetadataMap.keySet())
					{
						cRMEntityAttributesMetadataMap.get(metadatakey).getCRMType();
						cRMEntityAttributesMetadataMap.get(metadatakey).setAsOutput(true);
						queryEntity.getFetchXmlLinkAttributesListMetadata().put(entitynamealias+","+metadatakey, cRMEntityAttributesMetadataMap.get(metadatakey));
					}
				}
			}
			if (allattr == false)
			{
				for (String val : objLinkMap.get(k))
				{
					boolean linkattrexists = false;
					String aggformtattr=null;
					if (isaggregate&&val.contains("~"))
					  {
						aggformtattr=val;
						val=val.split("~")[0];	
					  }
					if (cRMEntityAttributesMetadataMap.keySet().contains(val))
					{
						String metadatakey=val;
						// Only alias keys that belong to this link-entity instance, meaning those
						// starting with "entity,n,", are considered.
						for(String key :linkattralias.keySet())
						{
							if(key.startsWith(k+","))
							{
								if(isaggregate&&aggformtattr!=null)
									val=aggformtattr;
								// The third key part is the raw, possibly suffixed attribute name,
								// which is compared with the requested one.
								String lnkatrnm=key.split(",")[2];
								if(val.contentEquals(lnkatrnm))
								{
									cRMEntityAttributesMetadataMap.get(metadatakey).setAsOutput(true);
									CRMEntityAttributesMetadata c=cRMEntityAttributesMetadataMap.get(metadatakey).clone(); 
									queryEntity.getFetchXmlLinkAttributesListMetadata().put(entitynamealias+","+linkattralias.get(key), c);
									linkattrexists = true;
								}
							}
								
						}
						
					}
					// A link attribute with no matching alias entry fails the build the same way a
					// base attribute does.
					if (linkattrexists == false)
						throw new Exception("Attribute With name='" + val + "' in linkentity='" + entityname + "' does not exist."); 
				}

			}
		}
		Display.getDefault().syncExec(new Runnable(){public void run(){
			if("cancel".equals(cRMProgressBar.getStatus())){return;}
			cRMProgressBar.progressBar.setSelection(100);
			cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
			cRMProgressBar.shell.close();
		}});
		}
		catch(Exception ex)
		{
			// Closes the progress bar before rethrowing, so a failed build does not leave it open.
			cRMProgressBar.progressBar.setSelection(100);
			cRMProgressBar.shell.close();
			throw ex;
		}
	}

	 /**
	  * Returns attribute metadata for one entity keyed by attribute name. It reads the cache file
	  * if it exists, otherwise it calls downloadAndSave with the same path that Refresh uses.
	  */
	 public  Map<String,CRMEntityAttributesMetadata> getmetadatafromentity(DynamicCRMRestConnection connection,String crmEntityLogicName) throws MalformedURLException, DynamicsCRMRestException
	  { 
		Map<String,CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap=null;
    		final URL serviceURL = new URL(connection.getServiceRootURL().trim());
    		String pluginHome = EnvHelper.getPluginHome();
    		String targetPathTemp = new StringBuilder(String.valueOf(pluginHome)).append("Dynamics-CRM-Rest-Entity-Cache").append(File.separatorChar).append(connection.getServerType()).append(File.separatorChar).append(serviceURL.getHost()).append(File.separatorChar).toString();
            for (String temppath : serviceURL.getPath().split("/"))
            {
                 if (!"".equals(temppath))
                  {
                  targetPathTemp = new StringBuilder(targetPathTemp).append(temppath).append(File.separatorChar).toString();
                  }
            }
            targetPathTemp = new StringBuilder(targetPathTemp).append("Dynamics-CRM-Rest-").append(crmEntityLogicName).append(".xml").toString();
            final String targetPath =targetPathTemp;
            if(!new File(targetPath).exists())
          	  cRMEntityAttributesMetadataMap =	EntitySchemaUtil.downloadAndSave(connection, crmEntityLogicName, targetPath);
          	else
          		cRMEntityAttributesMetadataMap = EntitySchemaUtil.readFromFile(targetPath);	  
		return cRMEntityAttributesMetadataMap;
	  }	
	/**
	 * Walks one node and, recursively, its element descendants. Each link-entity takes the next
	 * number from count, taken in document order before its children are visited. Its raw
	 * attribute names go into the QueryEntity under "entity,n", its output names under its alias
	 * or "entity,n", and "entity,n,attr" maps to the output name in linkattralias. It returns the
	 * updated count so that numbering continues across siblings.
	 */
	public int getLinkEntityAttributes(Node childNode, Node nNode, QueryEntity queryEntity, int count,Map<String,String> linkattralias,Map<String,String> linkEntitynamealias,boolean isaggregate)
	{

		String linkEntity = null;
		String linkEntityAlias = null;
		String lnkalias=null;
		EList<String> list = new BasicEList<String>();
		EList<String> list1 = new BasicEList<String>();
		int aggatrcount =0;
		int linkCount = 0;
		if (childNode.getNodeName() == "link-entity")
		{
			linkEntityAlias = childNode.getAttributes().getNamedItem("name").getNodeValue();
			linkEntity = linkEntityAlias;
			// The number is taken before the children are visited, so an outer link-entity always
			// gets a lower number than the link-entities nested inside it.
			count = count + 1; 
			linkCount = count;
			if (childNode.getAttributes().getNamedItem("alias") != null)
			{
				linkEntityAlias = childNode.getAttributes().getNamedItem("alias").getNodeValue();
				lnkalias=linkEntityAlias;
			}
		}

		NodeList chldndlst = childNode.getChildNodes();

		for (int j = 0; j < chldndlst.getLength(); j++)
		{
			Node elm = chldndlst.item(j);
			// Children are selected by implementation class name, not by node type; only nodes
			// whose class name contains DeferredElementImpl are cast to Element and visited.
			if (elm.getClass().toString().contains("DeferredElementImpl"))
			{
				if (nNode.getNodeType() == Node.ELEMENT_NODE)
				{
					Element eElementw = (Element) elm;
					if (eElementw.getTagName() == "attribute")
					{
						
						String attrName = eElementw.getAttribute("name");
						// Same running-suffix scheme as for base attributes, applied within one
						// link-entity.
						if (isaggregate)
						{
							for (String k : list1)
							{
								if (attrName.contentEquals(k))
								{
									aggatrcount++;
									attrName = attrName + "~" + aggatrcount;
								}
							}
						}
						list1.add(attrName);
						String attrAliasName = attrName;
						// The DOM getAttribute returns an empty string when the attribute is
						// absent, so the isEmpty check is what detects a missing alias.
						if (eElementw.getAttribute("alias") != null && !eElementw.getAttribute("alias").isEmpty())
						{
							attrAliasName = eElementw.getAttribute("alias");
							list.add(attrAliasName);
						}
						else
							list.add(attrName);
						// linkCount is 0 when the current node is not a link-entity.
						linkattralias.put(linkEntity + "," + linkCount + "," + attrName, attrAliasName);
					}
					else if (eElementw.getTagName() == "all-attributes")
					{
						// The display list keeps the link-entity number on the all-attributes
						// marker.
						list.add("allattributes" + "~" + linkCount);
						list1.add("allattributes");
					}
					// Nested link-entities are handled by recursion, and the count they return is
					// carried forward.
					count = getLinkEntityAttributes(elm, nNode, queryEntity, count,linkattralias,linkEntitynamealias,isaggregate);
				}
			}
		}
		// Only link-entities that request at least one attribute or all-attributes are recorded;
		// others are numbered but leave no entry.
		if(linkEntity!=null&&list.size()>0)
		{
			// The link-entity's own number, which its attribute keys and "allattributes~n" carry.
			String countLinkEnty=String.valueOf(linkCount);
		    
			queryEntity.getFetchXmlLnkEntittyAttrWithNoAlias().put(linkEntity+","+countLinkEnty,list1);
			if(lnkalias!=null)
			{
			linkEntitynamealias.put(linkEntity+","+countLinkEnty,linkEntityAlias);
			queryEntity.getFetchXmlInputLinkEntittyAttributes().put(linkEntityAlias, list);
			}
			else
			{
				// Without an alias, "entity,n" serves as the output prefix, which keeps two
				// unaliased uses of one entity apart.
				linkEntitynamealias.put(linkEntity+","+countLinkEnty,linkEntityAlias+","+countLinkEnty);
			queryEntity.getFetchXmlInputLinkEntittyAttributes().put(linkEntityAlias+","+countLinkEnty, list);	
			}
			 lnkalias=null;
			linkEntity=null;
			linkEntityAlias = null;
			list1.clear();
			list.clear();
			
			return count;
		}
		return count;
	}
	/**
	 * Accepts a List input such as schemaList and returns its elements; any other input yields an
	 * empty table.
	 */
	class ContentProvider implements IStructuredContentProvider
	{
		@SuppressWarnings("unchecked")
		public Object[] getElements(Object element)
		{
			if (element instanceof List<?>)
			{
				return ((List<String>) element).toArray();
			}
			return new Object[0];
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}
	}
	/**
	 * Shows each entity name string as its own cell text, with no image.
	 */
	class TableLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		public String getColumnText(Object element, int columnIndex)
		{
			if (element instanceof String)
			{
				return element.toString();
			}
			return null;
		}

		public Image getColumnImage(Object element, int columnIndex)
		{
			return null;
		}
	}
}
