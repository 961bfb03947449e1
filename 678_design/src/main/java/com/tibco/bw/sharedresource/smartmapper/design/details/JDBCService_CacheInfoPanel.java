/*
 * Builds the "Caching" section of a JDBC service editor form, binds its widgets to the service
 * model, and runs the export and test-connection actions for the AS cache settings.
 * createCacheInfo must run first, because the other methods use the widgets and the
 * clientComposite it creates. Choosing a cache type switches which of two control groups is
 * visible: cacheControls for "LOCAL", nonCacheControls for any other value. exportAS and
 * testASConnection both read the AS settings through collectASProperties, which prefers module
 * property values where a substitution binding exists. testASConnection runs the connection check
 * on a worker thread under a progress dialog and passes the outcome back through a PassData
 * holder.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.smartmapper.common.cache.ASMetaspaceResource;
import com.tibco.bw.palette.smartmapper.common.cache.RelationshipASCache;
import com.tibco.bw.palette.smartmapper.common.xref.ServiceConstants;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.sharedresource.smartmapper.design.utils.ERModelSchemaUtil;
import com.tibco.bw.sharedresource.smartmapper.design.utils.Utils;
import com.tibco.bw.sharedresource.smartmapper.design.xref.cache.export.ExportSpaceDefGenerator;
import com.tibco.bw.sharedresource.smartmapper.design.xref.cache.export.XMLWriter_SM;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.internal.resources.XMLWriter;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Holds every widget of the caching section so that binding, visibility switching and the two
 * actions can reach them after creation; the export and test buttons are returned by getters so
 * callers can attach their actions.
 */
public class JDBCService_CacheInfoPanel {

	protected Label enableCacheLabel;
	protected Button enableCache;
	protected Label cacheTypeLabel;
	protected CustomComboViewer cacheType;
	protected Label maxEntriesTextLabel;
	private Spinner maxEntriesSpinner;
	protected SRAttributeBindingField maxEntriesAttribute;
	protected Label cacheIntervalTextLabel;
	private Spinner cacheIntervalSpinner;
	protected SRAttributeBindingField cacheIntervalAttribute;
	
	protected Label metaNameLabel ;
	private Text metaNameText;
	protected SRAttributeBindingField metaNameAttribute;
	protected Label discoveryUrlLabel ;
	private Text discoveryUrlText;
	protected SRAttributeBindingField discoveryUrlAttribute;
	protected Label listenUrlLabel ;
	private Text listenUrlText;
	protected SRAttributeBindingField listenUrlAttribute;
	protected Label capacityLabel;
	private Spinner  capacitySpinner ;
	protected SRAttributeBindingField capacityAttribute;
	
	private Label  replicationAllLabel;
	private Button replicationAllButton;
	
	private Label  distributionRoleLabel;
	private CustomComboViewer  distributionRoleViewer;
	
	private Button exportButton;
	private Button testConnectionButton;
	
	private Composite parentComposite;
	private Composite clientComposite;
	private FormToolkit formToolkit;
	
	/**
	 * Only stores the parent and toolkit; no widget exists until createCacheInfo is called, so
	 * every widget field is null until then.
	 */
	public JDBCService_CacheInfoPanel (Composite parentComposite, FormToolkit toolkit){
		this.parentComposite = parentComposite;
		this.formToolkit = toolkit;
		
	}
	
	/**
	 * Controls are added strictly in label-then-field order because the client uses a two-column
	 * GridLayout, which places children row by row; inserting a widget out of order shifts every
	 * later row.
	 */
	protected void createCacheInfo(){
		Section cacheSection = formToolkit.createSection(parentComposite, ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED);
		GridData cacheSectionGD = new GridData(GridData.FILL_HORIZONTAL);
		cacheSectionGD.horizontalSpan = 2;
		cacheSection.setLayoutData(cacheSectionGD);
		cacheSection.marginHeight = 5;
		cacheSection.setText("Caching");
		cacheSection.setDescription("Caching");

		Composite cacheSectionClient = formToolkit.createComposite(cacheSection, SWT.NONE);
		GridLayout cacheSectionClientGLayout = new GridLayout(2, false);
		cacheSectionClient.setLayout(cacheSectionClientGLayout);
		
		cacheSection.setClient(cacheSectionClient);
		
		// Kept as the composite to re-layout on visibility changes and as the source of the shell
		// for every dialog this class opens.
		clientComposite = cacheSectionClient;
		
		// Shared index for filling cacheControls and then nonCacheControls; it is reset to 0
		// before the second array is filled.
		int i =0;  
		
		enableCacheLabel = formToolkit.createLabel(cacheSectionClient, Messages.JDBCSERVICE_ENABLECACHE);
		enableCache = BWFieldFactory.getInstance().createCheckBox(cacheSectionClient);
		
		cacheTypeLabel = formToolkit.createLabel(cacheSectionClient, Messages.JDBCSERVICE_CACHETYPE);
		cacheType = BWFieldFactory.getInstance().createComboViewer(cacheSectionClient);
		
		cacheType.setLabelProvider(new LabelProvider());
		cacheType.setContentProvider(new ArrayContentProvider());
		cacheType.setInput(ServiceConstants.AS_AND_LOCAL_CACHE_TYPE);	
		
		cacheType.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// The viewer's input is an array of strings, so the first element is a String; an
				// empty selection gives null, which is not "LOCAL", so the AS fields are shown.
				updateCacheFieldsVisibility((String) selection.getFirstElement() );				
			}});
		
		maxEntriesTextLabel = formToolkit.createLabel(cacheSectionClient, Messages.JDBCSERVICE_MAXNUMBEROFENTRIES);
		// The factory's min and max are raised afterwards so that any non-negative int can be
		// entered.
		maxEntriesSpinner = BWFieldFactory.getInstance().createSpinner(cacheSectionClient,0,0);
		maxEntriesSpinner.setMaximum(Integer.MAX_VALUE);	
		maxEntriesAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(cacheSectionClient,maxEntriesSpinner,PropertyTypeQnameConstants.INTEGER_PRIMITIVE);	
		
		cacheIntervalTextLabel = formToolkit.createLabel(cacheSectionClient, Messages.JDBCSERVICE_CACHEINTERVAL);
		cacheIntervalSpinner  = BWFieldFactory.getInstance().createSpinner(cacheSectionClient,0,0);
		cacheIntervalSpinner.setMaximum(Integer.MAX_VALUE);
		cacheIntervalAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(cacheSectionClient,cacheIntervalSpinner,PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		// cacheControls has exactly six slots, so adding a control here needs a larger array, or
		// the next assignment throws ArrayIndexOutOfBoundsException.
		cacheControls[i++] = this.maxEntriesTextLabel ;
		cacheControls[i++] =this. maxEntriesSpinner;
		cacheControls[i++] =this.maxEntriesAttribute ;

		cacheControls[i++] =this.cacheIntervalTextLabel;
		cacheControls[i++] =this.cacheIntervalSpinner;
		cacheControls[i++] =this.cacheIntervalAttribute;

		metaNameLabel= formToolkit.createLabel(cacheSectionClient,Messages.JDBCSERVICE_AS_METANAME);
		metaNameText =	BWFieldFactory.getInstance().createTextBox(cacheSectionClient);
		metaNameAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(cacheSectionClient, metaNameText,PropertyTypeQnameConstants.STRING_PRIMITIVE);

		discoveryUrlLabel= formToolkit.createLabel(cacheSectionClient,Messages.JDBCSERVICE_AS_DISCOVERY_URL);
		discoveryUrlText = BWFieldFactory.getInstance().createTextBox(cacheSectionClient);
		discoveryUrlAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(cacheSectionClient, discoveryUrlText,PropertyTypeQnameConstants.STRING_PRIMITIVE);

		listenUrlLabel = formToolkit.createLabel(cacheSectionClient,  Messages.JDBCSERVICE_AS_LISTENURL);
		listenUrlText = BWFieldFactory.getInstance().createTextBox(cacheSectionClient);
		listenUrlAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(cacheSectionClient, listenUrlText,PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		capacityLabel= formToolkit.createLabel(cacheSectionClient, Messages.JDBCSERVICE_AS_REL_CAPACITY);
		capacitySpinner = BWFieldFactory.getInstance().createSpinner(cacheSectionClient, 2048, 2048);
		// The minimum is lowered before the selection is set, because a Spinner clamps its
		// selection into [minimum, maximum]; with the steps reversed, -1 would not be kept.
		capacitySpinner.setMinimum(-1);
		capacitySpinner.setMaximum(Integer.MAX_VALUE);
		capacitySpinner.setSelection(-1);
		capacityAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(cacheSectionClient, capacitySpinner,PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		replicationAllLabel= formToolkit.createLabel(cacheSectionClient, Messages.JDBCSERVICE_AS_REPLICATIONALL);
		replicationAllButton=BWFieldFactory.getInstance().createCheckBox(cacheSectionClient);
		
		distributionRoleLabel= formToolkit.createLabel(cacheSectionClient, Messages.JDBCSERVICE_AS_DISTRIBUTIONROLE);
		distributionRoleViewer= BWFieldFactory.getInstance().createComboViewer(cacheSectionClient);
		distributionRoleViewer.setContentProvider(new ArrayContentProvider());
		// Fixed choice of two roles, bound to the AS distribution role attribute in initalBinding.
		distributionRoleViewer.setInput(new String[]{"SEEDER","LEECH"});
		
		// Spans both grid columns so the Export and Test Connection buttons sit on their own row.
		Composite buttonPanel = BWFieldFactory.getInstance().createComposite(cacheSectionClient, 1);		
		buttonPanel.setLayout(new GridLayout(2,false));
		GridData gd = new GridData();
		gd.horizontalSpan=2;
		gd.grabExcessHorizontalSpace=true;
		buttonPanel.setLayoutData(gd);
		exportButton = BWFieldFactory.getInstance().createButton(buttonPanel, "Export","Export", null);
		testConnectionButton = BWFieldFactory.getInstance().createButton(buttonPanel,"Test Connection","Test Connection",null);
		
		i=0;
		
		// Seventeen entries, matching the array size; buttonPanel is included so that Export and
		// Test Connection are hidden along with the AS fields when "LOCAL" is chosen.
		nonCacheControls[i++] =metaNameText;
		nonCacheControls[i++] =metaNameAttribute;
		nonCacheControls[i++] =metaNameLabel;
		nonCacheControls[i++] =discoveryUrlText;
		nonCacheControls[i++] =discoveryUrlAttribute;
		nonCacheControls[i++] =discoveryUrlLabel;
		nonCacheControls[i++] =listenUrlText;
		nonCacheControls[i++] =listenUrlAttribute;
		nonCacheControls[i++] =listenUrlLabel;
		nonCacheControls[i++] =capacitySpinner;
		nonCacheControls[i++] =capacityAttribute;
		nonCacheControls[i++] =capacityLabel;
		nonCacheControls[i++] =replicationAllButton;
		nonCacheControls[i++] =replicationAllLabel;
		nonCacheControls[i++] =distributionRoleViewer;
		nonCacheControls[i++] =distributionRoleLabel;
		nonCacheControls[i++] =buttonPanel;
		
		//Panel padding 

		Label pading_1 = new Label(cacheSectionClient, SWT.NONE); 
		// This invisible label and the invisible text box below fill one extra row of the
		// two-column grid.
		pading_1.setVisible(false);
		
		 BWFieldFactory.getInstance().createTextBox(cacheSectionClient).setVisible(false);		// Invisible text box as padding
		
	}
	
	/**
	 * Field initializers run when the object is constructed, before createCacheInfo can be called,
	 * so both arrays exist when it fills them even though they are declared after it.
	 */
	private Object[] cacheControls = new Object[6];
	private Object[] nonCacheControls  = new Object[17];
	
	/**
	 * For "LOCAL", the max-entries and interval rows are made visible and every AS control is
	 * hidden; for any other value, including null, the reverse. The client is then laid out again
	 * so the new visibility takes effect.
	 */
	private void updateCacheFieldsVisibility(String  cacheTypeValue){
			
		boolean isLocalCacheType = "LOCAL".equals(cacheTypeValue);
		Utils.setVisiableTo(cacheControls, isLocalCacheType);
		Utils.setVisiableTo(nonCacheControls, !isLocalCacheType);
		
		Utils.reLayout(clientComposite);
	
	}
	
	/**
	 * Each widget is null-checked, so a call made before createCacheInfo binds nothing. For the
	 * spinners and text boxes, the SRAttributeBindingField wrappers are bound, not the raw
	 * widgets.
	 */
	protected void initalBinding(BWBindingManager manager,EObject reference ){
		
		if (enableCache != null)
			manager.bind(enableCache,
							SmartmapperPackage.Literals.JDBC_SERVICE__ENABLE_CACHE,
							reference, null, null);
		if (cacheType !=null)
			manager.bindCustomViewer(cacheType,
					reference,
					SmartmapperPackage.Literals.JDBC_SERVICE__CACHE_TYPE);
		if (maxEntriesAttribute!=null)
			manager.bind(maxEntriesAttribute,
							reference,	SmartmapperPackage.Literals.JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES);
		if (cacheIntervalAttribute!=null)
			manager.bind(cacheIntervalAttribute, reference,	SmartmapperPackage.Literals.JDBC_SERVICE__CACHE_INTERVAL);
		
		if (metaNameAttribute!=null )
			manager.bind(metaNameAttribute,reference,SmartmapperPackage.Literals.JDBC_SERVICE__AS_META_NAME);
		if (discoveryUrlAttribute!=null )
			manager.bind(discoveryUrlAttribute,reference,SmartmapperPackage.Literals.JDBC_SERVICE__AS_DISCOVERY_URL );
		if (listenUrlAttribute!=null )
			manager.bind(listenUrlAttribute,reference,SmartmapperPackage.Literals.JDBC_SERVICE__AS_LISTEN_URL );

		if (capacityAttribute!=null)
		    manager.bind(capacityAttribute, reference, SmartmapperPackage.Literals.JDBC_SERVICE__AS_REL_CAPACITY);
		if (replicationAllButton!=null){
		   manager.bind(this.replicationAllButton,reference ,SmartmapperPackage.Literals.JDBC_SERVICE__AS_REPLICATION_ALL );
		   
		}
		
		if (distributionRoleViewer!=null)
			manager.bindCustomViewer(distributionRoleViewer, reference, SmartmapperPackage.Literals.JDBC_SERVICE__AS_DISTRIBUTION_ROLE, null, null);
	}
	
	public Button getTestconBtn(){
		return this.testConnectionButton;
	}
	
	public Button getExportBtn(){
		return this.exportButton;
	}
	
	/**
	 * A null or empty path from the save dialog means the user gave no file, and nothing is
	 * written.
	 */
	public void exportAS(JdbcService jdbcService){
		String path =XmlFile_FilePickerField_SMExt.callNewDialog(clientComposite,new String[]{"*.xml"},"Save");
		
		if (path==null || "".equals(path))
			return; 
		
		XMLWriter writer=null;
		
		try {

			writer = new XMLWriter_SM(new FileOutputStream(path));
			// The ER model is taken as the container of the service's container; any other
			// structure throws ClassCastException, which the Throwable handler below shows as an
			// export error.
			ERModel erModel = (ERModel)jdbcService.eContainer().eContainer();
			
			List<String> data =collectASProperties(jdbcService);

			// The fourth collected value is the relationship capacity; a value such as "2048"
			// gives 2048, while null, empty or non-numeric text raises NumberFormatException and
			// leaves -1.
			int  eventQueueSize = -1;
			try{
			eventQueueSize=Integer.parseInt(data.get(3));
			}catch(NumberFormatException e){
				//silent
			}
			
			// Read from the checkbox rather than the model: -1 when replicate-all is ticked, 0
			// otherwise.
			int allReplication = this.replicationAllButton.getSelection()?
										-1:0;
			
			String key = jdbcService.getPassword();
			
			if (key !=null && !"".equals(key)){
				EncryptionService.INSTANCE.getEncryptor().decrypt(key);
			}
			
			// The schema is derived from the ER model, and the generator writes space definitions
			// to the XML writer using the queue size and replication values above.
			XRefSchema  schema =ERModelSchemaUtil.createSchema(erModel);				
			ExportSpaceDefGenerator spaceDefGen = new  ExportSpaceDefGenerator(writer,schema, eventQueueSize,allReplication);
			spaceDefGen.createSpaceNodes();
			
			 MessageDialog dialog = new MessageDialog(this.clientComposite.getShell(), "Export AS", null,
			            "Export successfully", MessageDialog.NONE , new String[] { "Ok"}, 0);

			dialog.open();

		} catch (Throwable e) {
			// Catches every Throwable, including Errors, so any failure from file creation through
			// generation ends in this dialog rather than propagating.
			ErrorDialog.openError(this.clientComposite.getShell(), "Occur error", null, new Status(Status.ERROR,
					"com.tibco.bw.sharedresource.smartmapper.design", "Fail to export AS", e));
			return;
		}finally{
			// writer stays null when the FileOutputStream constructor threw, so close runs only
			// for a writer that was created.
			if (writer!=null)
				writer.close();
		}

	}

	/**
	 * Unchecked exception that carries only a message.
	 */
	static class CacheTimeOutexception extends RuntimeException {
		public CacheTimeOutexception(String msg) {
			super(msg);
		}
	}

	/**
	 * Returns exactly four strings in a fixed order (meta name, discovery URL, listen URL,
	 * capacity), and callers read them by index 0 to 3. A substitution binding whose template
	 * equals one of these feature names replaces the model value with the module property value;
	 * if several bindings match one feature, the last one wins.
	 */
	private List<String> collectASProperties(JdbcService jdbcService) {
		List<String> result = new ArrayList<String>();
		String metaName = jdbcService.getAS_MetaName();
		String discoveryUrl = jdbcService.getAS_Discovery_Url();
		String listenUrl = jdbcService.getAS_ListenUrl();
		// Appending to a StringBuilder turns the capacity into text, so a model capacity of -1
		// becomes "-1".
		String eventQueueSize = new StringBuilder().append(
				jdbcService.getAS_Rel_Capacity()).toString();

		List<SubstitutionBinding> substitusionBindings = jdbcService.getSubstitutionBindings();
		
		for (Iterator<SubstitutionBinding> iterator = substitusionBindings
				.iterator(); iterator.hasNext();) {
			SubstitutionBinding binding = iterator.next();
			String propName = binding.getPropName();
			String template = binding.getTemplate();

			if (SmartmapperPackage.Literals.JDBC_SERVICE__AS_META_NAME.getName().equals(template))
				metaName = ModelHelper.INSTANCE.getModulePropertyValue(
						jdbcService, propName);

			if (SmartmapperPackage.Literals.JDBC_SERVICE__AS_DISCOVERY_URL.getName().equals(
					template))
				discoveryUrl = ModelHelper.INSTANCE.getModulePropertyValue(
						jdbcService, propName);

			if (SmartmapperPackage.Literals.JDBC_SERVICE__AS_LISTEN_URL.getName()
					.equals(template))
				listenUrl = ModelHelper.INSTANCE.getModulePropertyValue(
						jdbcService, propName);

			if (SmartmapperPackage.Literals.JDBC_SERVICE__AS_REL_CAPACITY.getName().equals(
					template))
				eventQueueSize = ModelHelper.INSTANCE
						.getModulePropertyValue(jdbcService, propName);
		}

		result.add(metaName);
		result.add(discoveryUrl);
		result.add(listenUrl);
		result.add(eventQueueSize);

		return result;
	}
	
	/**
	 * Volatile so that the new holder assigned in testASConnection is seen by the polling loop,
	 * which runs on the progress dialog's forked thread.
	 */
	volatile JDBCService_DatabaseInfoPanel.PassData  passData = new JDBCService_DatabaseInfoPanel.PassData ();
	
	public void testASConnection(final JdbcService jdbcService) throws Exception {
		
		// A fresh instance is used so that a result left from an earlier run is not reported again.
		final JDBCService_DatabaseInfoPanel.PassData current = new JDBCService_DatabaseInfoPanel.PassData();
		passData = current;
	
		// Only the first three values are used here; capacity is not passed to the connection
		// check.
		List<String> data =collectASProperties(jdbcService);
	
		final String metaName = data.get(0);
		final String discoveryUrl = data.get(1);
		final String listenUrl = data.get(2);
		
		// Run by the ProgressMonitorDialog on a separate thread because fork is true, so the
		// loop's sleeps do not block the UI thread.
		IRunnableWithProgress progressOp = new IRunnableWithProgress() {
			
			public void run(final IProgressMonitor monitor) throws InvocationTargetException,
					InterruptedException {
				monitor.beginTask("Begin...", -1);
				monitor.setTaskName("Connecting to AS...");

				// The worker returns at once if the user has already cancelled; otherwise a
				// successful metaspace check sets data to TRUE and any Throwable is stored in
				// exception, so exactly one of them is set.
				final Thread thread = new Thread() {					
					@Override
					public void run() {
						
						if (monitor.isCanceled())
							return;
						
						try {

							RelationshipASCache cache = new RelationshipASCache(metaName,
								discoveryUrl,
								listenUrl,
								-1,
								true,
								"SEEDER");
							
							ASMetaspaceResource.getInstance().checkMetaspace(cache);
							current.data = Boolean.TRUE;
						} catch (Throwable e) {
							current.exception = e;
						}
					}

				};

				// The connection thread is started after one second; until then and afterwards the loop polls for a result
				int elapsedTime = 0;
				// Each pass sleeps 10 ms and adds 10 to elapsedTime, so the thread starts on the
				// hundredth pass, when elapsedTime is exactly 1000. The equality test means start
				// is called once. The subtask shows whole seconds; for example, 1500 ms shows as
				// 1.
				while (true) {
					boolean isCanceled = monitor.isCanceled();
					// On cancel, the loop waits up to 5 ms for the worker, then interrupts it and
					// leaves without a result.
					if (isCanceled ){
						thread.join(5);
						thread.interrupt();
						break;
					}
					if (passData.data != null || passData.exception != null)
						break;

					if (elapsedTime == 1000) {
						thread.start();
					}
					// Checked again after the start so that a result already present ends the loop
					// before another 10 ms sleep.
					if (passData.data != null || passData.exception != null)
						break;
					monitor.setTaskName("Connecting to AS...");
					monitor.subTask(NLS.bind("Elapsed times {0} secs.", elapsedTime/1000));
					monitor.worked(1);
					
					Thread.sleep(10);
					elapsedTime += 10;
				}

				monitor.done();
			}

		};

		// Blocks the caller until the runnable returns. InvocationTargetException and
		// InterruptedException propagate out through the method's throws clause.
		new ProgressMonitorDialog(clientComposite.getShell()).run(true, true, progressOp);

		Throwable ex = passData.exception;
		
		if (ex != null) {
			// Failure to load the native AS library is reported with a clearer message
			if (ex instanceof ExceptionInInitializerError || 
					(ex instanceof NoClassDefFoundError && ex.getMessage().indexOf("com.tibco.as.space.impl.NativeImpl")>-1)) {
				// The original exception is replaced, so the dialog shows this message instead of
				// the loader error.
				ex = new RuntimeException(
						"Error loading as-common dynamic loadable library. Check that your PATH (or LD_LIBRARY_PATH) environment variables are setup correctly and that you have the appropriate architecture installed");
			}
			
			ErrorDialog
					.openError(
							clientComposite.getShell(),
							"Occur error",
							null,
							new Status(Status.ERROR,
									"com.tibco.bw.sharedresource.smartmapper.design",
									"fail to connect to AS", ex));
			
			// The exception is reset so that this failure is not reported again from the same
			// holder.
			passData.exception = null;
		} else if (passData.data != null) {

			 // Shown only when the worker reported success; after a cancel with no result, neither
			 // dialog opens.
			 MessageDialog dialog = new MessageDialog(clientComposite.getShell(), "Connect to AS", null,
			            "Connect to AS successfully", MessageDialog.NONE , new String[] { "Ok"}, 0);

			dialog.open();
			
		}

		// Runs on every path that returns normally, whether the test failed, succeeded or was
		// cancelled.
		passData.clear();
	}
	
}
