/*
 * Builds the general property page for the Hive activity and keeps it in step with the Hive model
 * object. doCreateControl lays out every widget on one two-column panel. initBindings then binds
 * those widgets to the model's attributes and fills the define table from the model's define list;
 * it reads fields that doCreateControl sets, so it has to run afterwards. The file-base checkbox
 * picks which input is shown: the Hive file picker when ticked, the Hive script editor otherwise.
 * Both the checkbox listener and initBindings switch between them through isFileBaseSelected.
 */
package com.tibco.bw.palette.hadoop.design.hive;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.hadoop.design.HdfsFilePickerField;
import com.tibco.bw.palette.hadoop.design.Messages;
import com.tibco.bw.palette.hadoop.design.cmeditor.CMEditor;
import com.tibco.bw.palette.hadoop.design.cmeditor.CMEditorFactory;
import com.tibco.bw.palette.hadoop.design.section.BigDataCommonSection;
import com.tibco.bw.palette.hadoop.design.section.table.DefineLabelProvider;
import com.tibco.bw.palette.hadoop.design.section.table.HiveDefineContentProvider;
import com.tibco.bw.palette.hadoop.design.section.table.action.HiveDefineAddAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.HiveDefineDeleteAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.HiveDefineDownAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.HiveDefineUpAction;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;
import com.tibco.bw.sharedresource.hadoop.design.log.HadoopDesignLogger;
import com.tibco.plugin.hadoop.logging.LogUtil;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import javax.xml.namespace.QName;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class HiveGeneralSection extends BigDataCommonSection {

	private Composite parentPanel;
	
	 // Generaltab properties
	 	public static final QName SHAREDRESOURCE_QNAME = new QName(
		    "http://ns.tibco.com/bw/sharedresource/hadoop",
		    "HCatalogConnection");

     /**
      * Selects a shared resource of the HCatalogConnection type named by SHAREDRESOURCE_QNAME.
      */
     private PropertyField hcatalogconnection;
     private Button isfilebase;
     private Label hiveEditorLabel;
     /**
      * Hive script editor; it is visible only while the file-base box is clear.
      */
     private CMEditor hiveeditorABF;
     
     private Label hiveFileLabel;
     /**
      * Wraps the hivefile picker; visibility is switched on this wrapper and hiveFileLabel, not on
      * the picker.
      */
     private AttributeBindingField hivefileABF;
     private HdfsFilePickerField hivefile;
     
     /**
      * Name/Value table whose rows come from the model's define list.
      */
     private TableWithButtons define;
     
     private AttributeBindingField statusdirABF;
     private HdfsFilePickerField statusdir;
     
     private AttributeBindingField waitforresultABF;
     private Button waitforresult;




	@Override
	protected Class<?> getModelClass() {
		return Hive.class;
	}

	@Override
	protected void initBindings() {
		
		// The property-field strategy writes the chosen shared resource to the model; no
		// model-to-target strategy is passed.
		getBindingManager().bind(hcatalogconnection,
				HadoopPackage.Literals.HADOOP_ABSTRACT_OBJECT__HCATALOG_CONNECTION, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		
		// The checkbox is bound directly, unlike the wrapped fields bound below.
		getBindingManager().bind(isfilebase, getInput(), HadoopPackage.Literals.HIVE__IS_FILE_BASE);
		
		getBindingManager().bind(hiveeditorABF, getInput(), HadoopPackage.Literals.HIVE__HIVE_EDITOR);
		
		getBindingManager().bind(hivefileABF, getInput(), HadoopPackage.Literals.HIVE__HIVE_FILE);
		
		// The define table is not bound through the binding manager; instead the viewer is given
		// its providers and the model's define list as input.
		this.define.getViewer().setContentProvider(new HiveDefineContentProvider());
		this.define.getViewer().setLabelProvider(
				new DefineLabelProvider(this.define.getViewer()));
		this.define.getViewer().setInput(((Hive)getInput()).getDefine());
		
		getBindingManager().bind(statusdirABF, getInput(), HadoopPackage.Literals.HIVE__STATUS_DIR);
		
		getBindingManager().bind(waitforresultABF, getInput(), HadoopPackage.Literals.HIVE__WAIT_FOR_RESULT);
		
		// Required because doCreateControl always starts with the editor shown; without this call
		// a saved file-based activity would open showing the script editor.
		isFileBaseSelected(((Hive)getInput()).isIsFileBase());
		

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		  // Sets the design-time logger on LogUtil each time the control is built, before any
		  // widget exists.
		  LogUtil.setLogger(new HadoopDesignLogger());
	//general tab begin
	      parentPanel = BWFieldFactory.getInstance().createComposite(root, 2);
      
	      BWFieldFactory.getInstance().createLabel(parentPanel, Messages.HIVE_HCATALOGCONNECTION,true);

          this.hcatalogconnection = BWFieldFactory
	                                             .getInstance()
	                                             .createPropertyField(parentPanel, "Property", SHAREDRESOURCE_QNAME); //$NON-NLS-1$
          
	      
	      BWFieldFactory.getInstance().createLabel(parentPanel, Messages.HIVE_ISFILEBASE,false);
          this.isfilebase = BWFieldFactory.getInstance().createCheckBox(parentPanel);
          // Handles user clicks. In SWT a programmatic setSelection, such as one made by the
          // binding, fires no selection event, which is why initBindings calls isFileBaseSelected
          // itself.
          isfilebase.addSelectionListener(new SelectionAdapter() {
      		
      		@Override
      		public void widgetSelected(SelectionEvent e) {
      			
      			Button box = (Button) e.widget;
      			isFileBaseSelected(box.getSelection());
      			
      		}
      		
      	});
          
          hiveEditorLabel = BWFieldFactory.getInstance().createLabel(parentPanel, Messages.HIVE_HIVEEDITOR,true);
         
          this.hiveeditorABF = CMEditorFactory.createHiveEditor(parentPanel);
         
          // The picker is built here with this section and the "Hive_files" key. It is then handed
          // to hivefileABF, which is the field that gets bound and hidden.
          hivefile = new HdfsFilePickerField(parentPanel, null, "Hdfs File Picker", this, false, "Hive_files");
          hiveFileLabel = BWFieldFactory.getInstance().createLabel(parentPanel, Messages.HIVE_HIVEFILE,true);
          this.hivefileABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parentPanel, hivefile,
				PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
          
         
          
          BWFieldFactory.getInstance().createLabel(parentPanel, Messages.HIVE_DEFINE, false);
          
	      // The toolkit is created for the current display and released by the dispose listener,
	      // so its resources go away with parentPanel.
	      final FormToolkit toolkit = new FormToolkit(Display.getCurrent());
	      define = createDefineTable(toolkit, parentPanel, new String[] { "Name", "Value" });
	      parentPanel.addDisposeListener(new DisposeListener() {
	      	@Override
	      	public void widgetDisposed(DisposeEvent e) {
	      		toolkit.dispose();
	      	}
	      });


	      // Each table action gets the viewer, a label, an icon from the properties plugin image
	      // registry, a tooltip and this section.
	      addTableAddActions(define, new HiveDefineAddAction(define
	      							.getViewer(), "Add",PropertiesPlugin
	      							.getDefault().getImageRegistry().getDescriptor(
	      							"images/add.gif"),"Add Row",this));
	      addTableDelActions(define, new HiveDefineDeleteAction(define
	      							.getViewer(), "Delete",PropertiesPlugin
	      							.getDefault().getImageRegistry().getDescriptor(
	      							"images/delete.gif"),"Delete Row",this));
	      addTableMoveUpActions(define, new HiveDefineUpAction(define.getViewer(), "Up", PropertiesPlugin
	      							.getDefault().getImageRegistry().getDescriptor(
	      							"images/up.gif"), "Up",this));
	      addTableMoveDownActions(define, new HiveDefineDownAction(define.getViewer(), "Down", PropertiesPlugin
	      							.getDefault().getImageRegistry().getDescriptor(
	      									"images/down.gif"), "Down",this));
          
	      // The status directory picker uses its own "Hive_status" key and is wrapped, like
	      // hivefile, in a string binding field.
	      this.statusdir = new HdfsFilePickerField(parentPanel, null, "Hdfs StatusDir Picker", this, false, "Hive_status");
	      BWFieldFactory.getInstance().createLabel(parentPanel, Messages.HIVE_STATUSDIR, false);
	      this.statusdirABF = BWFieldFactory.getInstance()
	  			.createAttributeBindingField(parentPanel, statusdir,
	  			PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
       
	      
	      waitforresult = BWFieldFactory.getInstance().createCheckBox(parentPanel);
	      BWFieldFactory.getInstance().createLabel(parentPanel, Messages.HIVE_WAITFORRESULT, false);
	      // Wraps the checkbox as a boolean binding field; the model value HiveSignature reads to
	      // choose between the content and jobId outputs.
	      this.waitforresultABF = BWFieldFactory.getInstance()
	  			.createAttributeBindingField(parentPanel, waitforresult,
	  			PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);        
	
	      // Starts in script mode until initBindings applies the flag stored in the model.
	      isFileBaseSelected(false);
	
		return parentPanel;
	}
	
	/**
	 * Passing true shows the file label and field and hides the editor pair; passing false does
	 * the reverse. reLayout then reflows parentPanel so the grid matches the new visibility.
	 */
	protected void isFileBaseSelected(boolean isSelected){
		
		setVisiableTo(new Object[]{this.hiveFileLabel, this.hivefileABF}, isSelected);
		setVisiableTo(new Object[]{this.hiveEditorLabel, this.hiveeditorABF}, !isSelected);
		reLayout(parentPanel);
	}

	



}
