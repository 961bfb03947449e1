/*
 * Builds and binds the general properties page of a Spark execution activity. doCreateControl lays
 * out a two-column form with a connection property field, a submit-job checkbox, file and class
 * name text boxes, an editable arguments table and a Scala code editor, and stores each widget in
 * a field. initBindings then ties those widgets to the SparkExecution model, so it depends on
 * doCreateControl having run first. The initial binding and the checkbox listener both switch
 * between two groups: file, class name and arguments when the flag is set, and the code editor
 * otherwise.
 */
package com.tibco.bw.palette.spark.design.sparkexecution;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.palette.spark.design.SparkBaseSection;
import com.tibco.bw.palette.spark.design.cmeditor.CMEditor;
import com.tibco.bw.palette.spark.design.cmeditor.CMEditorFactory;
import com.tibco.bw.palette.spark.design.ui.ArgumentLabelProvider;
import com.tibco.bw.palette.spark.design.ui.table.action.SparkExecutionArgumentAddAction;
import com.tibco.bw.palette.spark.design.ui.table.action.SparkExecutionArgumentDeleteAction;
import com.tibco.bw.palette.spark.design.ui.table.action.SparkExecutionArgumentDownAction;
import com.tibco.bw.palette.spark.design.ui.table.action.SparkExecutionArgumentUpAction;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.utils.Messages;
import com.tibco.bw.sharedresource.spark.design.sections.UIUtils;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SparkExecutionGeneralSection extends SparkBaseSection {
	private PropertyField sparkConnection;
	private Button execute;
	private Text file;
	private Text className;
	private TableWithButtons arguments;
	/**
	 * Labels are kept as fields so they can be hidden and shown together with their widgets.
	 */
	private Label fileLabel,classNameLabel,argumentLabel,codeLabel;
	private CMEditor scalaEditor;
	/**
	 * The two-column composite built in doCreateControl; it is relaid out whenever the visible
	 * field group changes.
	 */
	private Composite parent;

	@Override
	protected Class<?> getModelClass() {
		
		return SparkExecution.class;
	}

	@Override
	protected void initBindings() {
		// The connection field uses the target-to-model strategy supplied by BWFieldFactory.
		getBindingManager().bind(sparkConnection,
				SparkPackage.Literals.SPARK_EXECUTION__SPARK_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		
		getBindingManager().bind(execute, getInput(), SparkPackage.Literals.SPARK_EXECUTION__EXECUTION);
		getBindingManager().bind(file, getInput(), SparkPackage.Literals.SPARK_EXECUTION__FILE);
		getBindingManager().bind(className, getInput(), SparkPackage.Literals.SPARK_EXECUTION__CLASS_NAME);
		getBindingManager().bind(scalaEditor, getInput(), SparkPackage.Literals.SPARK_EXECUTION__CODE);
		// The table takes the model's argument list as its input; ArrayContentProvider accepts a
		// collection as well as an array, and the row text comes from ArgumentLabelProvider.
		arguments.getViewer().setContentProvider(new ArrayContentProvider());
		arguments.getViewer().setLabelProvider(new ArgumentLabelProvider());
		arguments.getViewer().setInput(((SparkExecution)getInput()).getArguments());
		getBindingManager().bindListViewerControl(arguments.getViewer().getControl(), getInput(), SparkPackage.Literals.SPARK_EXECUTION__ARGUMENTS);
		SparkExecution sparkExecution = (SparkExecution)this.getInput();
		// Initial visibility follows the stored execution flag and mirrors the checkbox listener
		// in doCreateControl. The two must stay in step, or the page shows the wrong group when it
		// is reopened.
		if(sparkExecution.isExecution()){
			UIUtils.setVisiableTo(new Object[]{scalaEditor,codeLabel}, false);
			UIUtils.setVisiableTo(new Object[]{file,fileLabel,className,classNameLabel,arguments,argumentLabel}, true);
		}else{
			UIUtils.setVisiableTo(new Object[]{file,fileLabel,className,classNameLabel,arguments,argumentLabel}, false);
			UIUtils.setVisiableTo(new Object[]{scalaEditor,codeLabel}, true);
		}
		UIUtils.reLayout(parent);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Each row pairs a label with its widget across two columns, so the creation order below
		// fixes the order on screen.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SPARKSQL_SPARKCONNECTION, false);
		sparkConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		BWFieldFactory.getInstance().createLabel(parent, "Submit Job", false);
		execute = BWFieldFactory.getInstance().createCheckBox(parent);
		execute.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				// Checked means the job is submitted, so file, class name and arguments replace
				// the code editor. Unchecked shows only the code editor and its label.
				if(((Button)e.getSource()).getSelection()){
					UIUtils.setVisiableTo(new Object[]{scalaEditor,codeLabel}, false);
					UIUtils.setVisiableTo(new Object[]{file,fileLabel,className,classNameLabel,arguments,argumentLabel}, true);
				}else{
					UIUtils.setVisiableTo(new Object[]{file,fileLabel,className,classNameLabel,arguments,argumentLabel}, false);
					UIUtils.setVisiableTo(new Object[]{scalaEditor,codeLabel}, true);
				}
				UIUtils.reLayout(parent);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		fileLabel = BWFieldFactory.getInstance().createLabel(parent, "File", false);
		file = BWFieldFactory.getInstance().createTextBox(parent);
		
		classNameLabel = BWFieldFactory.getInstance().createLabel(parent, "ClassName", false);
		className = BWFieldFactory.getInstance().createTextBox(parent);
		
		argumentLabel = BWFieldFactory.getInstance().createLabel(parent, "Arguments", false);
		// The toolkit is used only to paint borders and to build the arguments table. It is
		// disposed along with the parent, so its resources do not outlive the page.
		final FormToolkit toolkit = new FormToolkit(Display.getCurrent());
		parent.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
		toolkit.paintBordersFor(parent);
        arguments = createArgumentTable(toolkit, parent);
        // Each action gets the table viewer and this section; the icons come from the
        // PropertiesPlugin image registry.
        addTableAddActions(arguments,new SparkExecutionArgumentAddAction(arguments.getViewer(), "Add", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif"), "Add Row", this));
        addTableDelActions(arguments,new SparkExecutionArgumentDeleteAction(arguments.getViewer(), "Delete", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif"), "Delete Row", this));
        addTableMoveUpActions(arguments,new SparkExecutionArgumentUpAction(arguments.getViewer(), "Up",  PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif"), "Up Row", this));
        addTableMoveDownActions(arguments,new SparkExecutionArgumentDownAction(arguments.getViewer(), "Down",  PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif"), "Down Row", this));
		codeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SPARKSQL_CODE, true);
		// The editor is created last, so the code row sits below the arguments table.
		scalaEditor = CMEditorFactory.createScalaEditor(parent);
		
		return parent;
	}

}
