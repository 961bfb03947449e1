/*
 * Property section for an activity that invokes a Siebel business service. It builds the form,
 * binds each control to a feature of the InvokeBusinessService model, and, when Fetch is pressed,
 * queries a live Siebel connection for service names and then for the chosen service's method
 * names. A connection property selects the connection. The Fetch handler shows a selection dialog,
 * writes the chosen name into the service text box, and fills the method combo with the filtered
 * method list. Every model change runs as a RecordingCommand on a transactional editing domain, so
 * it goes on that domain's command stack. Choosing an integration object clears the request schema
 * reference, and setting a request schema clears the four object fields, so the two are kept
 * apart. During binding, updateObjectReference and checkObjectReference repair a stored object
 * reference whose .sblObject file was moved or renamed.
 */
package com.tibco.bw.palette.siebel.design.invokebs;

import com.siebel.data.SiebelException;
import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.siebel.design.Messages;
import com.tibco.bw.palette.siebel.design.comm.BindingHelper;
import com.tibco.bw.palette.siebel.design.comm.ObjectSelectTextField;
import com.tibco.bw.palette.siebel.design.comm.SiebelObject;
import com.tibco.bw.palette.siebel.design.comm.SiebelObjectRetriever;
import com.tibco.bw.palette.siebel.design.comm.SiebelObjectSelectionDialog;
import com.tibco.bw.palette.siebel.design.utils.SchemaUtil;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblBusService;
import com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod;
import com.tibco.bw.palette.siebel.sblcom.SblEntity;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.bw.sharedresource.siebel.design.util.ConnectionUtils;
import com.tibco.bw.sharedresource.siebel.design.util.EMFUtil;
import com.tibco.bw.sharedresource.siebel.design.util.UriUtil;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * initBindings dereferences the widgets built in doCreateControl (sblConnection, bsViewer,
 * methodView, objectField and the schema text boxes), so those must already exist when bindings
 * are made.
 */
public class InvokeBusServiceGeneralSection extends AbstractBWTransactionalSection{
	
	 private Button browseButton;
	 private CustomComboViewer objectType;
	 private PropertyField sblConnection; 
	 @SuppressWarnings("unused")
	 private Label defineLb;
	 private TableWithButtons define;
	 
	 private Label bsLabel;
	 /**
	  * Text box bound to the service name feature; the Fetch handler also writes the chosen
	  * service name into it directly, and the binding carries that into the model.
	  */
	 private Text bsViewer;
	 private Button bsFetchBtn;
	 
	 private Text methodViewer;
	 /**
	  * Method combo whose input is an array of method names; its selection is bound to the method
	  * feature, while its list of choices is set by hand in initBindings and in the Fetch handler.
	  */
	 private CustomComboViewer methodView;
	 
	 private Button fetchBtn;
	 public static final String PERIOD = ".";
	 public static final String CONNECT_STRING_SEPERATOR ="/";
	 public static final String SIEBEL = "siebel.";
	 public static final String ERROR_IN_CONNECTION_DIALOG_TITLE = "Connection Error";
	 public static final String NO_BUSINESS_SERVICE_DIALOG_TITLE = "Message";
	 public static final String ERROR_IN_CONNECTION = "Could not establish connection with the server";
	 public static final String NO_BUSINESS_SERVICE_ERROR = "No Business Service found";
	 public static final String CONNECTION_ERROR = "Could not open a session in 4 attempts";	
	 protected ObjectSelectTextField objectField;
	 Boolean flag;
	 /**
	  * Replaced by a new fetcher on every Fetch and every getMethodNames call; it wraps the
	  * JDBHolder built from the resolved connection configuration.
	  */
	 private SiebelMetadataFetcher smf;
	 /**
	  * Static, so one list is shared by every instance of this section; it is replaced only after
	  * a Fetch, with the filtered method names, and initBindings prefers it over the model's
	  * stored string when it is not empty.
	  */
	 public static List<String> methodNames1 = new ArrayList<String>();
	 /**
	  * Bound to the request schema reference; a modify listener on it clears the object reference
	  * fields once it holds non-blank text.
	  */
	 private Text requestSchemaInputText = null;
	 private Text replySchemaInputText = null;
	 private Text integrationObjectNameTextBox;
	 /**
	  * Three-column composites from createGridLayoutForSchemaLoad that hold each schema text box
	  * and its load button.
	  */
	 private Composite requestData;
	 private Composite replyData;
	 
	
	 /**
	  * Binds the connection, service name, method, object reference, integration object name and
	  * both schema references. It then chooses the method combo's entries and repairs the object
	  * reference. For example, with service "Acct", isIsMethodNameFetched true, methodNames1 empty
	  * and a stored method string "Insert,Update", the combo lists Insert and Update.
	  */
	 @Override
	 protected void initBindings(){
		 
		 /** Binding the connection descriptor shared resource */
		 getBindingManager().bind(this.sblConnection, SiebelPackage.Literals.SBL_BASE_ACTIVITY__SBL_CONN, this.getInput(),
				 BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		 
		 /** Binding the business service selection from the fetched dialog */
		 getBindingManager().bind(this.bsViewer, SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__BS_NAME, this.getInput(),
				 BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		 
		 /**Binding the method selection from the fetched dialog */
		 getBindingManager().bindCustomViewer(methodView, this.getInput(), SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__BS_METHOD);		  		
		 objectField.setActivtyModel((InvokeBusinessService) getInput());
		 BindingHelper.bindingService(getBindingManager(), objectField, this.getInput(),SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__OBJECT_REF_DISPLAY , null,null);	
		 
		 
				
			 InvokeBusinessService invokeBSObj = (InvokeBusinessService)this.getInput();
		 	 
			 // The combo is filled only when a non-blank service name is stored; otherwise it
			 // stays empty until the next Fetch.
			 if(invokeBSObj.getBsName() != null && !invokeBSObj.getBsName().trim().equals("")){
				 
				 if(invokeBSObj.isIsMethodNameFetched()){
					 // A non-empty static list means a Fetch has run in this JVM with at least one
					 // method left after filtering. Because the list is shared, it holds the
					 // result of the most recent Fetch from any activity.
					 if(methodNames1.size()>0 )
					 {
					 this.methodView.setInput(methodNames1.toArray());
					 }else{
						 // The stored method value is a comma-separated string; "Insert,Update"
						 // becomes two combo entries, and a single name becomes one entry.
						 this.methodView.setInput(invokeBSObj.getBsMethod().split(","));
					 }
				 }else if(!invokeBSObj.isIsBW6Created()){
					 this.methodView.setInput(invokeBSObj.getBsMethod().split(","));	 					
				 }
			 }
				 // The group name passed here must equal the repository group name that
				 // updateObjectReference compares each repo's getName() against.
				 this.updateObjectReference("Integration Objects");		 
				
			
		 // Runs after updateObjectReference. When the stored uuid and object name still match an
		 // indexed object, it reloads the object and its URI into the model.
		 checkObjectReference(getInput());
		 /** binding for integration object name**/
			 getBindingManager().bind(this.integrationObjectNameTextBox , this.getInput(),SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__INTEGRATION_OBJECT_NAME); 		
		/** 
        *  Bindings for Request input schema
        */
               getBindingManager().bind(requestSchemaInputText, getInput(), SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__REQUEST_SCHEMA_REF);
                
                
               /** 
        *  Bindings for Reply input schema
        */
               getBindingManager().bind(replySchemaInputText, getInput(), SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__REPLY_SCHEMA_REF);
   
	 }
	 	
	 /**
	  * Lays out a two-column grid with a label in the first column and its control in the second.
	  * The rows are: connection, service name with Fetch, method, object reference, integration
	  * object name, request schema and reply schema. The parent composite is returned as the
	  * section's control.
	  */
	 @Override
	 protected Composite doCreateControl(final Composite root) {
		 
		
		 Composite parent = BWFieldFactory.getInstance().createComposite(root,2);
		 BWFieldFactory.getInstance().createLabel(parent, Messages.CURD_PROPERTYFIELD, false);
		 sblConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",SiebelConstants.SIEBELCONNECTION_QNAME);
		 
		 this.bsLabel=BWFieldFactory.getInstance().createLabel(parent, Messages.INVOKE_BUSINESS_SERVICE, true);
		 // Nested two-column composite so the service text box and its Fetch button share the
		 // second grid cell.
		 Composite bsFectchComps =createGridLayoutForFetch(parent);
		 bsViewer = BWFieldFactory.getInstance().createTextBox(bsFectchComps);
		 bsFetchBtn = BWFieldFactory.getInstance().createButton(bsFectchComps, "Fetch","Fetch Business service",null);
		
		 // The Fetch handler opens a connection, lists the matching services, lets the user pick
		 // one, then fetches and filters that service's methods. The connection is closed in the
		 // finally block whenever it is still alive.
		 bsFetchBtn.addSelectionListener(new SelectionAdapter() {
		
		 @Override
		 public void widgetSelected(SelectionEvent e) {
			 
			InvokeBusinessService invokeBSModel = (InvokeBusinessService)getInput();
			System.out.print(invokeBSModel.getBsName());
			
			// An empty or blank service name is replaced with "*" so the query matches every
			// service; "" becomes "*" and the spec begins "'*' AND [Name] LIKE '*'".
			String bsNameForQuery = invokeBSModel.getBsName();
			flag = invokeBSModel.isIsMethodNameFetched();
			flag = false;
			
			if(bsNameForQuery == null || bsNameForQuery.trim().equalsIgnoreCase(""))
			{
				bsNameForQuery = "*";
			}
			
			JDBHolder jdbHoler = null;
			// A null connection property skips the query and shows the connection error dialog
			// through the outer else. A property that resolves to no ProcessProperty does nothing
			// at all.
			String property = invokeBSModel.getSblConn();
			if(property != null)
			{
				
			ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(invokeBSModel, property);
			if(pProperty != null)
			{
				// The shared resource is looked up by the property's default value, and the
				// configuration returned by ConnectionUtils.resolveGV is wrapped in the JDBHolder
				// used for every query below.
				SiebelSharedConfig sblConn = (SiebelSharedConfig) ModelHelper.INSTANCE.getSharedResourceConfiguration(invokeBSModel,pProperty.getDefaultValue());
				jdbHoler = new JDBHolder(ConnectionUtils.resolveGV(sblConn));
				
			
			
			smf = new SiebelMetadataFetcher(jdbHoler);
			// The search spec is sent with the field "Name"; for the service "Acct" the text is
			// 'Acct' AND [Name] LIKE '*' AND [Repository Id] LIKE '1-1-1'.
			String keySpec = String.valueOf(String.valueOf((new StringBuffer()).append("'").append(bsNameForQuery).append("'").append(" AND ").append("[Name] LIKE '").append("").append("*'").append(" AND ").append("[Repository Id] LIKE '").append("1-1-1").append("'")));
			 try {
			      // The connection must be established before any query; both the service query
			      // and the method query below reuse it.
			      smf.establishConnection();
			      List<SblBusService> list = smf.getBusinessServiceList("Name", keySpec);
			      List<String> bsNameList = new ArrayList<String>();
			      // A null or empty result skips the dialog and shows the "No Business Service
			      // found" message instead.
			      if (list != null && list.size() >= 1) {
			        for (SblBusService ss : list) {
			          bsNameList.add(ss.getName());
				            }
			          
			        String result = null;
					ElementListSelectionDialog dialog = new ElementListSelectionDialog(
	   						PlatformUI.getWorkbench().getDisplay().getActiveShell(),
	   						new LabelProvider());
					dialog.setMultipleSelection(false);
					dialog.setIgnoreCase(true);
					// Duplicates are allowed, so services that share a name each appear in the
					// list.
					dialog.setAllowDuplicates(true);
					dialog.setMessage("Choose a Business Service");
					dialog.setTitle("Business Services");
					dialog.setElements(bsNameList.toArray());
					List<String> methods = null;
					List<String> updatedMethodList = new ArrayList<String>();
					
					// Only one element can be chosen, so the first result is the selection; a
					// cancel leaves result null.
					if (dialog.open() == Window.OK) {
						result = (String) dialog.getFirstResult();
					}
					
					// nothing was selected, keep the current business service
					if (result == null) {
						// Returning here still runs the finally block, so the connection is closed
						// even when nothing was chosen.
						return;
					}
					
					// Writing the text box lets its binding store the chosen name in the model,
					// before any method is selected.
					bsViewer.setText(result);		
					
					if(result!= null && !"".equals(result)){
						// Methods are fetched over the same open connection, before the finally
						// block closes it.
						methods = triggerFetchBSMethods(smf,result);						
					}
					
					if(!result.trim().equals("")){
						
						for(String methodName:methods){
							// Execute, QueryPage and Synchronize are dropped, ignoring case;
							// [Insert, execute, Query] becomes [Insert, Query]. getMethodNames
							// applies the same rule.
							if(!("Execute".equalsIgnoreCase(methodName)) && !("QueryPage".equalsIgnoreCase(methodName)) && !("Synchronize".equalsIgnoreCase(methodName))){
								updatedMethodList.add(methodName);
							}
						}
						
						if(updatedMethodList != null){
							
							// Marking the methods as fetched goes through the working copy's
							// editing domain. The filtered list is then kept in the static field
							// so that initBindings can show it again later.
							TransactionalEditingDomain ed = (TransactionalEditingDomain)(WorkingCopyUtil.getWorkingCopyFor(getInput())).getEditingDomain();
							RecordingCommand cmd = new RecordingCommand(ed){
						    	@Override
								protected void doExecute() {
						    		invokeBSModel.setIsMethodNameFetched(true);
						    	}
						    };
						    ed.getCommandStack().execute(cmd);
						    methodNames1=updatedMethodList;
						}
					
					// Only the combo's choices change here; the model's stored method value is
					// left as it was until the user selects an entry.
					methodView.setInput(updatedMethodList.toArray());
					}else{
						methodView.setInput(methods.toArray());
					}
			      } else {
			        displayNoBusinessServiceErrorDialog();
			      } 
			    } catch (SiebelException se) {
			      displayConnectionErrorDialog();
			      se.printStackTrace();
			    } finally {
			      if (jdbHoler != null && jdbHoler.isAlive())
			        jdbHoler.disconnect(); 
			 }
		 }
	 }
	 else{
		 displayConnectionErrorDialog();
	 }
		 }
		 });		
		
		 BWFieldFactory.getInstance().createLabel(parent, Messages.INVOKE_BUSINESS_SERVICE_METHOD, true);
		
		 methodView = BWFieldFactory.getInstance().createComboViewer(parent);
		 // ArrayContentProvider lets setInput take the String and Object arrays passed in
		 // initBindings and in the Fetch handler.
		 methodView.setContentProvider(new ArrayContentProvider());		
		 
		
		//adds the object reference annotation
		BWFieldFactory.getInstance().createLabel(parent, Messages.CURD_SIEBELOBJECT,true);
		// Builds the object reference row with three handlers: select an object, reload the
		// referenced object, and clear the reference.
		createObjectReference(parent);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.INTEGRATION_OBJECT_NAME,false);
		integrationObjectNameTextBox =BWFieldFactory.getInstance().createTextBox(parent);
		
		/**
		 * functionality to load an XSD file through browse button
		 */
		BWFieldFactory.getInstance().createLabel(parent, Messages.BS_REQUEST_SCHEMA_REFERENCE, false);
		requestData = createGridLayoutForSchemaLoad(parent);
		requestSchemaInputText = BWFieldFactory.getInstance().createTextBox(requestData);
		final Button btnRequestSchemaInput = BWFieldFactory.getInstance().createButton(requestData, "Load Request Schema  ",null,null);
		
		// Opens the schema dialog and stores the first selected value as the request schema
		// reference. In the same command it clears the object, object reference, display and uuid,
		// so one undo restores both.
		btnRequestSchemaInput.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				InvokeBusinessService model = (InvokeBusinessService) getInput();
				InvokeBusServiceSchemaDialog dialog = new InvokeBusServiceSchemaDialog(
						parent.getShell(), false, true, model, Messages.BS_LOAD_REQUEST_SCHEMA);

				if (dialog.open() == Window.OK) {
					Object[] objs = dialog.getResult();
					// Only the first selected entry is used, converted with String.valueOf.
					final String selectedFileName = String.valueOf(objs[0]);
					
					final InvokeBusinessService model1 = model;

					TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(model);
					RecordingCommand cmd = new RecordingCommand(editingDomain) {							
							@Override
							protected void doExecute() {
								EStructuralFeature inputSchema = SiebelPackage.eINSTANCE.getInvokeBusinessService_RequestSchemaRef();
								model1.eSet(inputSchema, selectedFileName);
								// The clearing runs only when at least one of the four object
								// fields is set.
								if(model1.getObject() != null || model1.getObjectRef() != null || model1.getObjectRefDisplay() != null || model1.getUniqueId() != null){
									model1.setObject(null);
									model1.setObjectRef(null);
									model1.setObjectRefDisplay(null);
									model1.setUniqueId(null);
								}
							}
						};

					editingDomain.getCommandStack().execute(cmd);
						
					}
				}

			});

		BWFieldFactory.getInstance().createLabel(parent, Messages.BS_REPLY_SCHEMA_REFERENCE, false);
		replyData = createGridLayoutForSchemaLoad(parent);
		replySchemaInputText = BWFieldFactory.getInstance().createTextBox(replyData);
		final Button btnReplySchemaInput = BWFieldFactory.getInstance().createButton(replyData, "Load Reply Schema  ", null, null);
		
		// Stores the reply schema reference only; unlike the request handler, it leaves the object
		// reference alone.
		btnReplySchemaInput.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				InvokeBusinessService model = (InvokeBusinessService) getInput();

				InvokeBusServiceSchemaDialog dialog = new InvokeBusServiceSchemaDialog(
						parent.getShell(), false, true, model, Messages.BS_LOAD_REPLY_SCHEMA);

				if (dialog.open() == Window.OK) {
					Object[] objs = dialog.getResult();
					final String selectedFileName = String.valueOf(objs[0]);
					final InvokeBusinessService model1 = model;

					TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
							.getEditingDomain(model);
					RecordingCommand cmd = new RecordingCommand(
							editingDomain) {
						@Override
						protected void doExecute() {

							EStructuralFeature outputSchema = SiebelPackage.eINSTANCE.getInvokeBusinessService_ReplySchemaRef();
							model1.eSet(outputSchema,selectedFileName);


						}
					};

					editingDomain.getCommandStack().execute(cmd);
					}
				}
			});		
		// Only the request text box gets this listener; text written into the reply box does not
		// touch the object reference.
		requestSchemaInputText.addModifyListener(modifyListener());
		
		return parent;
	}
	
	/**
	 * Returns a listener that clears the four object fields in one command once the request schema
	 * text is non-blank. SWT Text raises modify events on setText too, so this also fires when the
	 * binding copies a model value into the box. Blank text changes nothing.
	 */
	private ModifyListener modifyListener()
	{
		return new ModifyListener() {  
			@Override
			public void modifyText(ModifyEvent arg0) {
				if(requestSchemaInputText.getText() != null && !requestSchemaInputText.getText().trim().equals("")){
					InvokeBusinessService activity = (InvokeBusinessService) getInput();
					if(activity.getObject() != null || activity.getObjectRef() != null || activity.getObjectRefDisplay() != null || activity.getUniqueId() != null){
						TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();			
						RecordingCommand cmd = new RecordingCommand(domain){
							@Override
							protected void doExecute() {
								activity.setObject(null);
								activity.setObjectRef(null);
								activity.setObjectRefDisplay(null);
								activity.setUniqueId(null);
							}
						};
						domain.getCommandStack().execute(cmd);
					}

				}
			}
			
		};
	}
	
	/**
	 * Needs a fetcher whose connection is already open. It queries methods by "Parent Name" with a
	 * spec such as 'Acct' AND [Name] LIKE '*' and returns their names in the order the fetcher
	 * gives. On SiebelException the trace is printed and the names gathered so far are returned,
	 * which is an empty list when the query itself fails.
	 */
	private List<String> triggerFetchBSMethods(SiebelMetadataFetcher smf,String serviceName){
		
		List<String> methods = new ArrayList<String>();
		String keySpec = String.valueOf(String.valueOf((new StringBuffer())
					  .append("'").append(serviceName).append("'")
					  .append(" AND ").append("[Name] LIKE '").append("")
					  .append("*'")));
		
			try {
				List<SblBusServiceMethod> list = smf.getBusinessServiceMethods(serviceName, "Parent Name", keySpec);
			
				for(SblBusServiceMethod sm : list){
					methods.add(sm.getName());					
				}
				
				return methods;
			} catch (SiebelException e) {
				e.printStackTrace();
			}		 
		
			return methods;
		}
	
	/**
	 * Queries the arguments of one method with the field "Parent Name". For bsName "Acct" and
	 * methodName "Query" the spec is 'Query' AND [GParent Name] LIKE 'Acct' AND [Name] LIKE '*'.
	 * Nothing is returned, and a SiebelException only prints its trace.
	 */
	private void triggerFetchMethodArgs(SiebelMetadataFetcher smf,String bsName,String methodName){
	
		String keySpec = String.valueOf(String.valueOf((new StringBuffer())
				  .append("'").append(methodName).append("'")
				  .append(" AND ").append("[GParent Name] LIKE '").append(bsName).append("'")
				  .append(" AND ").append("[Name] LIKE '").append("")
				  .append("*'")));
		
	
		try {
			List<SblBsMethodParameter> args = smf.getBusinessServiceMethodArguments(bsName, "Parent Name", keySpec);
			
			for(SblBsMethodParameter parameter : args){
			}
		} catch (SiebelException e) {
			e.printStackTrace();
		}
	}		
	
	/**
	 * Registers the add action with the table's action manager and then calls update(true) so the
	 * change takes effect in the table's controls.
	 */
	public void addTableAddActions(final TableWithButtons table,
			final TableWithButtonsNewRowAction addAction) {

		table.getActionsManager().add(addAction);

		table.getActionsManager().update(true);
	
	}
	
	/**
	 * Builds a scrollable, single-selection table with one "Argument" column and a height hint of
	 * 140 pixels. Each column weight is 100 / header.length, which is 100 for the single header,
	 * with a minimum width of 10.
	 */
	public TableWithButtons createArgumentTable(FormToolkit toolkit, Composite root){
		String[]header = {"Argument"};
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
		TableWithButtons table = new TableWithButtons(xpdFormToolkit,root, SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(SWT.FILL,SWT.FILL,true,true);
		gd.grabExcessHorizontalSpace=true;
		gd.grabExcessVerticalSpace=true;
		gd.heightHint=140;
		table.createControl().setLayoutData(gd);
		
		
		TableViewer viewer = table.getViewer();
		addArgumentColumn(viewer);
		
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(false);
		
		TableLayout tableLayout = new TableLayout();

		for (String s : header) {
			tableLayout.addColumnData(new ColumnWeightData(100 / header.length, 10, true));
		}

		viewer.getTable().setLayout(tableLayout);
		viewer.setColumnProperties(header);
		return table;
	
	}
	/**
	 * The fixed width of 240 set here is followed by the TableLayout weights that
	 * createArgumentTable installs afterwards.
	 */
	private void addArgumentColumn(TableViewer viewer){
		TableViewerColumn argumentColumn = new TableViewerColumn(viewer, SWT.NONE);
		argumentColumn.getColumn().setText("Argument");
		argumentColumn.getColumn().setWidth(240);
	}
	
	  	/**
	  	 * Zero margins keep the nested text box and button lined up with the controls in the other
	  	 * grid rows.
	  	 */
	  	private Composite createGridLayoutForFetch(Composite parent){
		  Composite fetchComposite = new Composite(parent,SWT.NONE);
		  GridLayout fetchLayout = new GridLayout(2,false);
		  fetchLayout.marginHeight = 0;
		  fetchLayout.marginWidth = 0;
		  fetchComposite.setLayout(fetchLayout);
		  GridData fetchData = new GridData(GridData.FILL_BOTH);
		  fetchComposite.setLayoutData(fetchData);
		  fetchComposite.setBackground(parent.getBackground());
		  return fetchComposite;
	  }
	  	private Composite createGridLayoutForSchemaLoad(Composite parent){
			  Composite schemaComposite = new Composite(parent,SWT.NONE);
			  GridLayout schemaLayout = new GridLayout(3,false);
			  schemaLayout.marginHeight = 0;
			  schemaLayout.marginWidth = 0;
			  schemaComposite.setLayout(schemaLayout);
			  GridData schemaData = new GridData(GridData.FILL_BOTH);
			  schemaComposite.setLayoutData(schemaData);
			  schemaComposite.setBackground(parent.getBackground());
			  return schemaComposite;
		  }
	  @Override
	  protected Class<?> getModelClass()
	  {
		  return InvokeBusinessService.class;
	  }

	  /**
	   * The first adapter selects an object, the second reloads the object from the stored
	   * reference, and the third clears the reference. All three change the model only through
	   * commands on the working copy's editing domain.
	   */
	  private  void createObjectReference(Composite parent)
		{			 
			objectField = new ObjectSelectTextField(this,parent,
	          new SelectionAdapter() {
	            public void widgetSelected(SelectionEvent e) {
	            	final InvokeBusinessService activity = (InvokeBusinessService)getInput();			            	            	
	              SiebelObjectSelectionDialog dialog = new SiebelObjectSelectionDialog(
	            		  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),getObjectType(),
	            		  activity);			            
	              if(dialog.open()==Window.OK){		            
	                  
	                    Object result = dialog.getFirstResult();
	                    if(result != null){
		                    
		                    SiebelObject s = (SiebelObject)result;
		                    
		                    // An object reported with errors is ignored, and the model is left
		                    // unchanged.
		                    if(s.isHasErrors()){
		                    	return;
		                    }
		                    
		                    final String strUri = s.getURI();
		                    // The stored reference is the relative URI; it is made absolute only
		                    // to load the object, and a deep copy pruned by removeUnusedAttributes
		                    // is what goes into the model.
		                    URI relUrl = URI.createURI(strUri, false);
		         		   
		         		   URI absURI = UriUtil.getAbsoluteURI(relUrl);		         		  
		         		   final EObject obj = EMFUtil.getEObject(absURI);
		        		   final EObject newObj  = EcoreUtil.copy(obj);		        		  
		        		   SchemaUtil.removeUnusedAttributes((SblBizCompBase)newObj);
		        		   
		        		   TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();	
		        		     
		        		   RecordingCommand cmd = new RecordingCommand(domain){
		        			   @Override
		        			protected void doExecute() {
		        				   activity.setObject((SblBizCompBase)newObj);
		        				   activity.setObjectRef(strUri.toString());
		        				   // The display value is the relative URI without its fragment,
		        				   // followed by '#' and the object's display name;
		        				   // "Res/a.sblObject#frag" with the name "Acct" gives
		        				   // "Res/a.sblObject#Acct".
		        				   String display = new StringBuilder().append(relUrl.trimFragment().toString()).append("#").append(((SblEntity) obj).getDisplay()).toString();
		        				   activity.setObjectRefDisplay(display);
		        				   // The uuid is read from the .sblObject file that the display
		        				   // value names, and is an empty string when that file cannot be
		        				   // found.
		        				   activity.setUniqueId(retrieveUniqueId(display));
		        				   // Choosing an object empties a non-blank request schema
		        				   // reference; this is the reverse of the rule in the request
		        				   // schema handlers.
		        				   if(activity.getRequestSchemaRef() != null && !activity.getRequestSchemaRef().trim().equals("")){
		        				   		activity.setRequestSchemaRef("");
		        				   }
		        			}		        			   
		        		   };
		        		   domain.getCommandStack().execute(cmd);		           		  
		                 	   		                    
		                    }
	              }						            
	            }
	          },
	          new SelectionAdapter() {
	            public void widgetSelected(SelectionEvent e) {
	            	// Reloads a fresh pruned copy from the stored reference and replaces only the
	            	// object, keeping the reference, display and uuid. A null or empty reference
	            	// does nothing.
	            	final InvokeBusinessService activity = (InvokeBusinessService)getInput();
	                String ref = activity.getObjectRef();
	                
	                if(ref != null && ref.length()>0)
	                {
	                   URI relUrl = URI.createURI(ref, false);
	        		   
	        		   URI absURI = UriUtil.getAbsoluteURI(relUrl);
	        		  	        		  
	        		   final EObject obj = EMFUtil.getEObject(absURI);
	        		   final EObject newObj  = EcoreUtil.copy(obj);
	        		   
	        		   SchemaUtil.removeUnusedAttributes((SblBizCompBase)newObj);
	        		   
	        		   TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
	        		   
	        		   RecordingCommand cmd = new RecordingCommand(domain){ 
	        			   @Override
	        			protected void doExecute() {
	        				  activity.setObject((SblBizCompBase)newObj);	 
	        				  if(activity.getRequestSchemaRef() != null && !activity.getRequestSchemaRef().trim().equals("")){
		        				   activity.setRequestSchemaRef("");
		        			  }
	        			}
	        		   };
	        		   
	        		   domain.getCommandStack().execute(cmd);
	               }
	           }
	       },
	       		new SelectionAdapter() {
	           	// Sets all four object reference fields to null in a single command.
	           	public void widgetSelected(SelectionEvent e) {
	           		final InvokeBusinessService activity = (InvokeBusinessService)getInput();
	           		
	           		TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
	        		   
	        		   RecordingCommand cmd = new RecordingCommand(domain){ 
	        			   @Override
	        			protected void doExecute() {
	        				   activity.setObject(null);
	        				   activity.setObjectRef(null);
	        				   activity.setObjectRefDisplay(null);
	        				   activity.setUniqueId(null);
	        			}
	        		   };
	        		   
	        		   domain.getCommandStack().execute(cmd);
	           	}
	           	});
		}
	  
		/**
		 * Used both as the selection dialog's object type and as the index query in
		 * checkObjectReference; a subclass can override it to work with another type.
		 */
		protected SblObjectType getObjectType()
		{
			return SblObjectType.INTEGRATIONOBJECT;
		}
		
		/**
		 * Opens its own connection and returns the filtered method names of the stored service. It
		 * returns an empty list when there is no property, no resolved configuration, no service
		 * name, or a failed connection. A name of only spaces passes the first check but not the
		 * second, so the unfiltered list is returned for it.
		 */
		public List<String> getMethodNames(){
			
			  List<String> methodNames = new ArrayList<String>();
			  List<String> updatedMethodList = new ArrayList<String>();
			  InvokeBusinessService invokeBSModel = (InvokeBusinessService)getInput();
			  JDBHolder jdbHoler = null;
				String property = invokeBSModel.getSblConn();
				if(property != null)
				{
					
				ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(invokeBSModel, property);
				if(pProperty != null)
				{
					SiebelSharedConfig sblConn = (SiebelSharedConfig) ModelHelper.INSTANCE.getSharedResourceConfiguration(invokeBSModel,pProperty.getDefaultValue());
					if(sblConn == null){
						return methodNames;
					}
					jdbHoler = new JDBHolder(ConnectionUtils.resolveGV(sblConn));
					
				
				
				smf = new SiebelMetadataFetcher(jdbHoler);
				   try {
					      smf.establishConnection();
				
					     String serviceName = invokeBSModel.getBsName();
					     if(serviceName != null && !"".equalsIgnoreCase(serviceName)){
							methodNames=triggerFetchBSMethods(smf,serviceName);
							if(!serviceName.trim().equals("")){
								
								for(String methodName:methodNames){
									if(!("Execute".equalsIgnoreCase(methodName)) && !("QueryPage".equalsIgnoreCase(methodName)) && !("Synchronize".equalsIgnoreCase(methodName))){
										updatedMethodList.add(methodName);
									}
								}
								return updatedMethodList;
							}
						}
				      } catch (SiebelException e) {
				      e.printStackTrace();
				      }
			
				}
				}
				return methodNames;			
		}
		
		/**
	     * Returns the 'uuid' of the .sblObject file referenced by 'objectReference'.
	     * The argument 'objectReference' is of the format :
	     *    [sblObject file path from Project]#[object name (Integration Objects or Business Components or Business Services etc...)]
	     * An empty string is returned if the referenced file does not exist.
	     * 
	     * @param objectReference
	     * @return uniqueId 
	     */
		private String retrieveUniqueId(String objectReference){
	    	
			String uniqueId="";
	    	
	    	if(objectReference == null){
				return "";
			}
        
     		//Get the Siebel Object (.sblObject) file name from ObjectRef.
            int lastIndex = objectReference.lastIndexOf("/");
            String sblModelFile = ((objectReference.substring(lastIndex+1)).split("#"))[0];
            
            //Get the Siebel Object (.sblObject) file path from ObjectRef.
            int firstIndex = objectReference.indexOf("/");
            // For "/Res/a.sblObject#Acct", lastIndex is 4, which gives the file "a.sblObject", and
            // firstIndex is 0, which gives the folder "Res" inside the project.
            String sblModelPath=objectReference.substring(firstIndex+1, lastIndex);
            
            //get current project
            URI uri = EcoreUtil.getURI(getInput());
 		  		
 		    // For a platform resource URI, segment 0 is "resource" and segment 1 is the project
 		    // name, so the folder path is resolved inside the project that holds this activity.
 		    String curProjectName = uri.segment(1);
 		    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
 		    IProject curProject = workspaceRoot.getProject(curProjectName);
 		    IFolder folder = curProject.getFolder(sblModelPath);
     		IFile sblObjectFile = folder.getFile(sblModelFile);
     		
     		if(sblObjectFile.exists()){
     			WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);      			
     			// The root element of a .sblObject file is an SblBizRepo, and its uuid is the
     			// value stored as the activity's uniqueId.
     			SblBizRepo repo = (SblBizRepo)copy.getRootElement();
     			uniqueId = repo.getUuid();
     		} 		
	    	
	    	return uniqueId;
	    	
	    }
		 /**
		     * This function will perform following operations,
		     *
		     * 1. Maintain the <file_path>#<object_name> if,
		     *    - sblObject file exists
		     *    - object in the file exists
		     * 2. Set objectRefDisplay and uniqueId to null if,
		     *    - sblObject file exists
		     *    - object in the file does not exists
		     * 3. Point the <file_path>#<object_name> to the new file if,
		     *    - sblObject file does not exists
		     *    - one of the sblObject file (with same uuid) have the equal 'Object Name' object
		     * 4. Set objectRefDisplay and uniqueId to null if,
		     *    - sblObject file does not exists
		     *    - none of the sblObject files (with same uuid) have the equal 'Object Name' object 
		     * 
		     */
		    @SuppressWarnings({ "restriction" })
			protected void updateObjectReference(final String objectType){
		    	
		    	final InvokeBusinessService activity = (InvokeBusinessService)getInput();
		    	// This local hides the field of the same name. It stays null until a same-uuid
		    	// file containing the object name rewrites the display value, and null later leads
		    	// to the reference being cleared.
		    	Boolean flag = null;
		    	if(activity.getObjectRefDisplay() == null || activity.getObjectRefDisplay().isEmpty()){
		    		 return;
		    	}else{

		    		String uniqueId = activity.getUniqueId();

		    		final String oldReferenceValue = activity.getObjectRefDisplay();

			    	//Get the object display field name from ObjectRef.
		    		if(oldReferenceValue == null){
		    			return;
		    		}
			    	// The display value has the form path#name, so index 1 is the object name, for
			    	// example "Acct".
			    	String businessObjectName = (oldReferenceValue.split("#"))[1];
			    	
			    	//Get the Siebel Object (.sblObject) file name from ObjectRef.
		            int lastIndex = oldReferenceValue.lastIndexOf("/");
		            String sblModelFile = ((oldReferenceValue.substring(lastIndex+1)).split("#"))[0];
		            
		            //Get the Siebel Object (.sblObject) file path from ObjectRef.
		            int firstIndex = oldReferenceValue.indexOf("/");
		            String sblModelpath=oldReferenceValue.substring(firstIndex+1, lastIndex);
		            
		            //get current project
		            URI uri = EcoreUtil.getURI(getInput());
		 		  		
		 		    String curProjectName = uri.segment(1);
		 		    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		 		    IProject curProject = workspaceRoot.getProject(curProjectName);
		 		    IFolder folder = curProject.getFolder(sblModelpath);
		     		IFile file = folder.getFile(sblModelFile);	     		
		            
		            if(file.exists()){
		                WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(file);
		                SblBizRepo repo = (SblBizRepo)copy.getRootElement();
		                
		                List<String> tmpList = new ArrayList<String>();
		                
	                	 // Collects the display names of the contents of every repo group whose
	                	 // name equals objectType; the file is searched only within that group.
	                	 for(int i=0;i<repo.getRepos().size();i++){
				           		if((repo.getRepos().get(i).getName()).equals (objectType)){
				           			for(int j=0;j<repo.getRepos().get(i).getContents().size();j++){
				           				tmpList.add(repo.getRepos().get(i).getContents().get(j).getDisplay());
				           			} 
				           		}
			           		}
	                				   
		                // The file exists but no longer holds the object, so display and uuid are
		                // cleared. This command runs on the .sblObject file's editing domain, not
		                // on the activity's.
		                if(tmpList != null && !tmpList.contains(businessObjectName)){                	
		                	TransactionalEditingDomain ed = (TransactionalEditingDomain)copy.getEditingDomain();
		                	RecordingCommand cmd = new RecordingCommand(ed){
		                    	@Override
								protected void doExecute() {
		                    		activity.setObjectRefDisplay(null);
		                    		activity.setUniqueId(null);
		                    	}
		                    };
		                    ed.getCommandStack().execute(cmd);
		                } 
		            }else if(!file.exists() && (uniqueId != null && !uniqueId.isEmpty() )){
		            	IResource[] resources=new IResource[0];
		            	try {
								// If listing the folder fails, resources stays empty, no file
								// matches, and the reference is cleared below.
								resources = folder.members();
							} catch (CoreException e) {
								e.printStackTrace();
							}
		            	
			            for (IResource resource : resources) {
			  
			                  if (resource.getFileExtension() != null) {
			                	  if(resource.getFileExtension().equals("sblObject")){
			                		  IFile sblOjectFile = (IFile) resource;
			                		  WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblOjectFile);	                		  
				                	  SblBizRepo repo = (SblBizRepo)copy.getRootElement();
				                	  
				                	  List<String> tmpList = new ArrayList<String>();
				                						           		
			                		  for(int i=0;i<repo.getRepos().size();i++){
					           		 		if((repo.getRepos().get(i).getName()).equals (objectType)){
					           		 			for(int j=0;j<repo.getRepos().get(i).getContents().size();j++){
					           		 				tmpList.add(repo.getRepos().get(i).getContents().get(j).getDisplay());
					           		 			} 
					           		 		}
				           		 	}
					            							            		  
			                		  // A file must have the stored uuid and also contain the
			                		  // object name. Every matching file runs its own command, so
			                		  // the last match in folder order determines the display
			                		  // value.
			                		  if(repo.getUuid().equals(uniqueId)){				                		  		                	
			                			  if(tmpList != null && tmpList.contains(businessObjectName)){
			                				  flag = false;
			                				  TransactionalEditingDomain ed = (TransactionalEditingDomain)copy.getEditingDomain();
					                    	  RecordingCommand cmd = new RecordingCommand(ed){
					                        	@Override
												protected void doExecute() {
					                        		// This keeps the folder path of the old value and puts
					                        		// the matched file's name after it. For example, "/Res/old.sblObject#Acct"
					                        		// becomes "/Res/" + repo.getFileName() + "#Acct".
					                        		// The object name is carried over unchanged.
					                        		activity.setObjectRefDisplay(oldReferenceValue.substring(0, lastIndex)+"/"+(repo.getFileName())+"#"+ businessObjectName);
					                        	}
					                          };
					                          ed.getCommandStack().execute(cmd);
			                			  }			                                                 
			                		  }
			              	  	   }		                	  
			                  }
			  			}		            	
		            }
		            // Covers a missing file with no matching replacement, including the case where
		            // no uuid was stored; display and uuid are cleared through the activity's own
		            // editing domain.
		            if((!file.exists()) && (flag == null)){
		            	TransactionalEditingDomain ed = (TransactionalEditingDomain)(WorkingCopyUtil.getWorkingCopyFor(activity)).getEditingDomain();
		            	RecordingCommand cmd = new RecordingCommand(ed){
		                	@Override
							protected void doExecute() {
		                		activity.setObjectRefDisplay(null);
		                		activity.setUniqueId(null);
		                	}
		                };
		                ed.getCommandStack().execute(cmd);
		            }	
		    	}
		    }
		 
		    /**
		     * asyncExec queues the information dialog on the UI thread, so the calling handler
		     * returns and runs its finally block before the dialog appears.
		     */
		    public void displayConnectionErrorDialog(){
				Display.getDefault().asyncExec(
					new Runnable() {
						@Override
						public void run()
						{
							MessageDialog.openInformation(
									  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									  ERROR_IN_CONNECTION_DIALOG_TITLE,ERROR_IN_CONNECTION);  
						}
					});
			}
		    
		    /**
		     * Queued the same way as the connection dialog, and shown with the fixed message title
		     * and text.
		     */
		    public void displayNoBusinessServiceErrorDialog(){
				Display.getDefault().asyncExec(
					new Runnable() {
						@Override
						public void run()
						{
							MessageDialog.openInformation(
									  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									  NO_BUSINESS_SERVICE_DIALOG_TITLE,NO_BUSINESS_SERVICE_ERROR);
						}
					});
			}		    
		    
	/**
	 * Walks every indexed object of getObjectType and loads the repo of each file. The first
	 * object whose file uuid equals the stored uniqueId and whose display name equals the part
	 * after '#' is copied, pruned and stored, together with the indexed URI, and the loop then
	 * stops. An empty display value does nothing.
	 */
	@SuppressWarnings("rawtypes")	
	protected void checkObjectReference(final EObject object)
	{
		final InvokeBusinessService activity = (InvokeBusinessService)object;
		if(object == null || (activity.getObjectRefDisplay() == null || activity.getObjectRefDisplay().isEmpty())){
			return;
		}else{
			String suri = null;		
		    
		    Collection<IndexerItem> objects = SiebelObjectRetriever.getObjectItems(getObjectType());
		    
		    //Retrieving the URI of every indexed object and matching it against the reference.
			for (IndexerItem item : objects) {
				// The indexed URI is decoded before parsing, and that decoded string is what gets
				// stored as objectRef.
				suri = URI.decode(item.getURI());
				final String  strUri = suri;
				URI relUrl = URI.createURI(suri, false);
				URI absURI = UriUtil.getAbsoluteURI(relUrl);
				
				 // toPlatformString(true) turns the absolute platform URI into a decoded workspace
				 // path that the workspace root can resolve to a file.
				 String path  = absURI.toPlatformString(true);
				 
				 /*
                  * Resolve the workspace file of the indexed object
                  */
				 IFile file = ResourcesPlugin.getWorkspace()
							.getRoot().getFile(
									new Path(path));

				 WorkingCopy copy = WorkingCopyUtil
							.getWorkingCopy(file);
				 SblBizRepo repo = (SblBizRepo)copy.getRootElement();
				 if(repo.getUuid().equals(activity.getUniqueId())){
					
					 
					 EObject eobject = EMFUtil.getEObject(absURI);
						final EObject newObj = EcoreUtil.copy(eobject);
					
						//Removes Unused Attributes.
						SchemaUtil.removeUnusedAttributes((SblBizCompBase)newObj);
						
						// The uuid alone can match several objects in one file, so the display
						// name must match as well.
						if(((SblBizBase)newObj).getDisplay().equals((activity.getObjectRefDisplay().split("#"))[1])){						
							TransactionalEditingDomain ed = (TransactionalEditingDomain)(WorkingCopyUtil.getWorkingCopyFor(activity)).getEditingDomain();
							
							RecordingCommand cmd = new RecordingCommand(ed)
							{
						           @Override
								protected void doExecute() {
										activity.setObject((SblBizCompBase)newObj);
										activity.setObjectRef(strUri.toString());
											}
									};
							ed.getCommandStack().execute(cmd);
							break;
						}
				 }	
			}
		}			
	}
	/**
	 * Same rule as modifyListener, packaged as a selection listener: when the request schema text
	 * is non-blank, any set object reference fields are cleared in one command.
	 */
	protected SelectionListener requestSchemaSelectionListener() {

        return new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                if (requestSchemaInputText.getText() != null && !requestSchemaInputText.getText().trim().equals("")) {
                    InvokeBusinessService activity = (InvokeBusinessService) getInput();
                    if (activity.getObject() != null || activity.getObjectRef() != null
                            || activity.getObjectRefDisplay() != null || activity.getUniqueId() != null) {
                        TransactionalEditingDomain domain = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
                        RecordingCommand cmd = new RecordingCommand(domain) {

                            @Override
                            protected void doExecute() {
                                activity.setObject(null);
                                activity.setObjectRef(null);
                                activity.setObjectRefDisplay(null);
                                activity.setUniqueId(null);
                            }
                        };
                        domain.getCommandStack().execute(cmd);
                    }

                }
            }
        };
    }
}
