/*
 * Builds the property section for a MapReduce activity and keeps its widgets in step with a
 * MapReduce model object. doCreateControl creates every widget on a two-column panel. initBindings
 * then binds each attribute field and the two list tables to model features and applies the
 * model's streaming flag, so it relies on those widgets already existing. That flag, also toggled
 * live by the checkbox, decides through isStreamingSelected which group is visible: jar name,
 * class name, lib jars, files and defines, or input, output, mapper and reducer. The connection
 * field, streaming checkbox, status directory and arguments table are not touched by the toggle.
 */
package com.tibco.bw.palette.hadoop.design.mapreduce;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.hadoop.design.HdfsFilePickerField;
import com.tibco.bw.palette.hadoop.design.MainMethodPickerField;
import com.tibco.bw.palette.hadoop.design.Messages;
import com.tibco.bw.palette.hadoop.design.section.BigDataCommonSection;
import com.tibco.bw.palette.hadoop.design.section.table.ArgumentLabelProvider;
import com.tibco.bw.palette.hadoop.design.section.table.DefineLabelProvider;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceArgumentAddAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceArgumentDeleteAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceArgumentDownAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceArgumentUpAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceDefineAddAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceDefineDeleteAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceDefineDownAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceDefineUpAction;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;
import com.tibco.bw.sharedresource.hadoop.design.log.HadoopDesignLogger;
import com.tibco.plugin.hadoop.logging.LogUtil;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MapReduceGeneralSection  extends BigDataCommonSection{

	/**
	 * Type of shared resource the connection property field accepts; it is passed to
	 * createPropertyField in doCreateControl.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/hadoop",  //$NON-NLS-1$
			"HCatalogConnection");  //$NON-NLS-1$
	
	/**
	 * Two-column container holding all controls; kept as a field so isStreamingSelected can lay it
	 * out again after visibility changes.
	 */
	private Composite parentPanel;
	private PropertyField hcatalogconnection;
	private Button isstreaming;
	/**
	 * Each picker or text box below is paired with an AttributeBindingField that wraps it, and the
	 * wrapping field, not the inner widget, is what gets bound to the model and shown or hidden.
	 */
	private AttributeBindingField jarnameABF;
	private HdfsFilePickerField jarname;
	private AttributeBindingField classnameABF;
	private MainMethodPickerField classname;
	private AttributeBindingField libjarsABF;
	private HdfsFilePickerField libjars;
	private AttributeBindingField filesABF;
	private HdfsFilePickerField files;
	private AttributeBindingField inputABF;
	private Text input;
	private AttributeBindingField outputABF;
	private Text output; 
	private AttributeBindingField mapperABF;
	private Text mapper; 
	private AttributeBindingField reducerABF;
	private Text reducer; 
	private AttributeBindingField statusdirABF;
	private HdfsFilePickerField statusdir;
	private TableWithButtons arguments;
	private TableWithButtons define;
	
	/**
	 * Only the labels of mode-dependent rows are stored, so they can be hidden along with their
	 * fields; the connection, streaming, status-directory and arguments labels are created without
	 * being kept.
	 */
	private Label jarnameLb,classnameLb,libjarsLb,filesLb,inputLb,outputLb,mapperLb,reducerLb,defineLb;

	/**
	 * Model type handled by this section; initBindings casts getInput() to this class.
	 */
	@Override
	protected Class<?> getModelClass() {
		return MapReduce.class;
	}

	@Override
	protected void initBindings() {
		// The connection field uses the factory's property-specific target-to-model update
		// strategy, unlike the attribute fields below, which use the plain three-argument bind.
		getBindingManager().bind(hcatalogconnection,
				HadoopPackage.Literals.HADOOP_ABSTRACT_OBJECT__HCATALOG_CONNECTION,getInput(), 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		// Binding the checkbox only updates the model; the visibility switch comes from its
		// selection listener and from the call at the end of this method.
		getBindingManager().bind(isstreaming, getInput(), 
				HadoopPackage.Literals.MAP_REDUCE__IS_STREAMING);
		getBindingManager().bind(jarnameABF, getInput(),
				HadoopPackage.Literals.MAP_REDUCE__JAR_NAME);
		getBindingManager().bind(classnameABF, getInput(),
				HadoopPackage.Literals.MAP_REDUCE__CLASS_NAME);
		getBindingManager().bind(libjarsABF, getInput(),
				HadoopPackage.Literals.MAP_REDUCE__LIB_JARS);
		getBindingManager().bind(filesABF, getInput(),
				HadoopPackage.Literals.MAP_REDUCE__FILES);
		getBindingManager().bind(inputABF, getInput(), 
				HadoopPackage.Literals.MAP_REDUCE__INPUT);
		getBindingManager().bind(outputABF, getInput(), 
				HadoopPackage.Literals.MAP_REDUCE__OUTPUT);
		getBindingManager().bind(mapperABF, getInput(), 
				HadoopPackage.Literals.MAP_REDUCE__MAPPER);
		getBindingManager().bind(reducerABF, getInput(), 
				HadoopPackage.Literals.MAP_REDUCE__REDUCER);
		getBindingManager().bind(statusdirABF, getInput(), 
				HadoopPackage.Literals.MAP_REDUCE__STATUS_DIR);
		
		// The tables show the model's own argument and define lists through an array content
		// provider, and bindListViewerControl ties each viewer control to the matching list
		// feature.
		arguments.getViewer().setContentProvider(new ArrayContentProvider());
		arguments.getViewer().setLabelProvider(new ArgumentLabelProvider());
		arguments.getViewer().setInput(((MapReduce)getInput()).getArguments());
		getBindingManager().bindListViewerControl(arguments.getViewer().getControl(), getInput(), HadoopPackage.Literals.MAP_REDUCE__ARGUMENTS);
		
		define.getViewer().setContentProvider(new ArrayContentProvider());
		define.getViewer().setLabelProvider(new DefineLabelProvider(define.getViewer()));
		define.getViewer().setInput(((MapReduce)getInput()).getDefine());
		getBindingManager().bindListViewerControl(define.getViewer().getControl(), getInput(), HadoopPackage.Literals.MAP_REDUCE__DEFINE);
		
		// Matches visibility to the stored flag: doCreateControl always starts in jar mode, so
		// without this call an activity saved as streaming would show the jar fields.
		isStreamingSelected(((MapReduce) getInput()).isIsStreaming());
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		// Installs a design-time logger on LogUtil before any widget is built.
		LogUtil.setLogger(new HadoopDesignLogger());
		parentPanel = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_HCATALOGCONNECTION, true);
		hcatalogconnection = BWFieldFactory.getInstance().createPropertyField(parentPanel, "Property", SHAREDRESOURCE_QNAME);		

		BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_ISSTREAMING, false);
		isstreaming = BWFieldFactory.getInstance().createCheckBox(parentPanel);
		// Re-evaluates visibility on every click; the cast to Button holds because this listener
		// is only added to the checkbox.
		isstreaming.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button box=(Button)e.widget;
				isStreamingSelected(box.getSelection());
			}
		});
		
		// Each inner widget is created before the AttributeBindingField that wraps it, since the
		// factory takes it as an argument; the same pattern repeats for every field below.
		jarname = new HdfsFilePickerField(parentPanel, null, "Hdfs File Picker", this,false, "Mapreduce_jarName");
		jarnameLb = BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_JARNAME, true);
		jarnameABF =BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parentPanel,
						jarname,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		
		
		// Class name uses a main-method picker that receives this section, and unlike the HDFS
		// pickers it takes no boolean or key string.
		classname = new MainMethodPickerField(parentPanel, null, "Main method picker", this);
		classnameLb = BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_CLASSNAME, true);
		classnameABF =BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parentPanel,
						classname,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,true);

		libjars = new HdfsFilePickerField(parentPanel, null, "Hdfs File Picker", this, true, "Mapreduce_libJars");
		libjarsLb = BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_LIBJARS, false);
		libjarsABF =BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parentPanel,
						libjars,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,true);

		files = new HdfsFilePickerField(parentPanel, null, "Hdfs File Picker", this, true, "Mapreduce_files");
		filesLb = BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_FILES, false);
		filesABF =BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parentPanel,
						files,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,true);

		input = BWFieldFactory.getInstance().createTextBox(parentPanel);
		inputLb = BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_INPUT, true);
		inputABF =BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parentPanel,
						input,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,true);

		output = BWFieldFactory.getInstance().createTextBox(parentPanel);
		outputLb = BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_OUTPUT, false);
		outputABF =BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parentPanel,
						output,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,true);

		mapper = BWFieldFactory.getInstance().createTextBox(parentPanel);
		mapperLb = BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_MAPPER, true);
		mapperABF =BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parentPanel,
						mapper,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
					
		reducer = BWFieldFactory.getInstance().createTextBox(parentPanel);
		reducerLb = BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_REDUCER, true);
		reducerABF =BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parentPanel,
						reducer,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,true);

		// Status directory has no stored label and is left out of both visibility groups, so it
		// shows in jar and streaming mode alike, matching the StatusDirectory element both
		// signature branches declare.
		statusdir = new HdfsFilePickerField(parentPanel, null, "Hdfs File Picker", this, false, "Mapreduce_statusDir");
		BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_STATUSDIR, false);
		statusdirABF =BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parentPanel,
						statusdir,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		
		// One toolkit serves both tables and is created on the current display; the dispose
		// listener releases it together with the panel so its resources do not outlive the
		// section.
		final FormToolkit toolkit = new FormToolkit(Display.getCurrent());
		toolkit.paintBordersFor(parentPanel);
		parentPanel.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
			
		BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_ARGUMENTS, false);
		// The arguments table is outside both visibility groups, so it shows in either mode; each
		// of its four actions receives this section as its last argument.
		arguments = createArgumentTable(toolkit, parentPanel);
		addTableAddActions(arguments,
				new MapreduceArgumentAddAction(
						arguments.getViewer(),
						"Add",
						PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif"), "Add Row", this));
		addTableDelActions(arguments,
				new MapreduceArgumentDeleteAction(
						arguments.getViewer(),
						"Delete",
						PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif"), "Delete Row", this));
		addTableMoveUpActions(arguments,
				new MapreduceArgumentUpAction(
						arguments.getViewer(),
						"Up",
						PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif"), "Up Row", this));
		addTableMoveDownActions(arguments,
				new MapreduceArgumentDownAction(
						arguments.getViewer(),
						"Down",
						PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif"), "Down Row", this));
		
		defineLb = BWFieldFactory.getInstance()
				.createLabel(parentPanel, Messages.MAPREDUCE_DEFINE, false);
		// The define table has Name and Value columns and belongs to the jar-mode group, matching
		// the signature, which adds defines only for jar input.
		define = createDefineTable(toolkit, parentPanel, new String[]{"Name", "Value"});
		addTableAddActions(define,
				new MapreduceDefineAddAction(
						define.getViewer(),
						"Add",
						PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif"), "Add Row", this));
		addTableDelActions(define,
				new MapreduceDefineDeleteAction(
						define.getViewer(),
						"Delete",
						PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif"), "Delete Row", this));
		addTableMoveUpActions(define,
				new MapreduceDefineUpAction(
						define.getViewer(),
						"Up",
						PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif"), "Up", this));
		addTableMoveDownActions(define,
				new MapreduceDefineDownAction(
						define.getViewer(),
						"Down",
						PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif"), "Down", this));

		// Starts in jar mode until initBindings reads the model's real flag.
		isStreamingSelected(false);

		return parentPanel;
	}

	// Shows the jar-mode fields or the streaming-mode fields, depending on the streaming flag.
	private void isStreamingSelected(boolean isSelected){
		// Jar-mode rows get the negated flag; for example, isSelected=true hides jar name through
		// defines and shows input through reducer.
		setVisiableTo(new Object[]{jarnameLb,jarnameABF,
				classnameLb,classnameABF,
				libjarsLb,libjarsABF,
				filesLb,filesABF,
				defineLb,define}, !isSelected);
		setVisiableTo(new Object[]{inputLb,inputABF,
				outputLb,outputABF,
				mapperLb,mapperABF,
				reducerLb,reducerABF}, isSelected);

		// Lays the panel out again so the rows just shown or hidden take their new space.
		reLayout(parentPanel);
	}
}
