/*
 * Fetches JDE schema metadata for the activity being edited, shows it in a tree, and writes it
 * into the model's schema list. The metadata is business function attributes, a real-time event's
 * data structure, or a table or TC structure. A load click reads the section's input and its
 * shared connection, asks for a TC version when needed, then runs setViewerInput on a worker
 * thread under a progress dialog. It then switches to the UI thread to store the result with
 * setModelSchema and refresh the tree. The fields model, inputList, tcVersionSelect and
 * errorMessage carry state between the UI thread and the worker.
 */
package com.tibco.bw.palette.jde.design.control;

import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.jde.design.Messages;
import com.tibco.bw.palette.jde.design.util.BusinessFunctionUtil;
import com.tibco.bw.palette.jde.design.util.JDEConnectionModel;
import com.tibco.bw.palette.jde.design.util.JDEConnectionModelFactory;
import com.tibco.bw.palette.jde.design.util.JDEPluginUtil;
import com.tibco.bw.palette.jde.design.util.JDEViewerValueProperty;
import com.tibco.bw.palette.jde.design.util.RealTimeUtil;
import com.tibco.bw.palette.jde.design.util.XMLQueryListUtil;
import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * Acts as a custom field viewer for a BW property section; the tree viewer it builds is what the
 * section binds to.
 */
public class SchemaComposite extends Composite implements ICustomViewer {

    /**
     * Taken from the section input in the constructor and again on each load click, so a load
     * always uses the section's current input.
     */
    private AbstractObject model = null;
    private SchemaTreeViewer treeViewer;
    /**
     * Replaced with a new list by setViewerInput and init; it is never edited in place.
     */
    private List<SchemaObjectMetadata> inputList;
    private AbstractBWTransactionalSection section;
    /**
     * Holds an exception raised on the worker thread; cleared before each load and checked once
     * the progress dialog returns.
     */
    private Exception errorMessage;
    /**
     * Set from the version dialog and read by setViewerInput for TC tables; it is not reset, so it
     * keeps the last choice.
     */
    private String tcVersionSelect;
    private Tree tree;
    private Button refreshButton;

    /**
     * Optional; when set, the refresh button writes into it.
     */
    Text refreshText;

    public TreeViewer getTreeViewer() {
        return treeViewer;
    }

    /**
     * Does nothing when sList is null or the tree viewer does not exist yet; model2 must be an
     * AbstractObject or the cast fails.
     */
    public void init(List<SchemaObjectMetadata> sList, Object model2) {
        if (sList != null && treeViewer != null) {
            this.inputList = sList;
            treeViewer.setModel((AbstractObject) model2);
            treeViewer.setInput(this.inputList);
            treeViewer.refresh();
        }
    }

    public List<SchemaObjectMetadata> getSchemaList() {
        return inputList;
    }

    private void loadParameterProcess() throws Exception {


        ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
        dialog.create();
        Shell shell = dialog.getShell();
        shell.setText(Messages.SchemaComposite_INIT_SCHEMA);
        shell.setSize(500, 150);
        shell.update();
        // the progress dialog is shown without its buttons
        if (dialog.buttonBar != null) {
            Composite composite = (Composite) dialog.buttonBar;
            Control[] buttonArray;
            // Takes the children array once and disposes each child, so even the cancel button is
            // gone while run is still called as cancelable.
            int len = (buttonArray = composite.getChildren()).length;
            for (int i = 0; i < len; i++) {
                Control control = buttonArray[i];
                control.dispose();
            }
        }
        // With fork true the runnable runs off the UI thread while run blocks the caller.
        // Exceptions from loading are caught inside and reach the caller only through
        // errorMessage.
        dialog.run(true, true, new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) {
                monitor.beginTask(Messages.INIT_SCHEMA_WAIT_MESSAGE, IProgressMonitor.UNKNOWN);
                try {
                    Thread.sleep(1000);
                    // Connection lookups run here on the worker thread and replace inputList.
                    setViewerInput();
                    // syncExec is used because the tree and the EMF command must be touched on the
                    // UI thread; the worker waits until they are done.
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            // A null or empty result leaves both the model's schema list and the
                            // tree unchanged.
                            if (inputList != null && inputList.size() > 0) {
                                setModelSchema();

                                treeViewer.setInput(inputList);
                                treeViewer.refresh();
                                treeViewer.expandAll();

                            }
                        }
                    });
                } catch (Exception e1) {
                    SchemaComposite.this.errorMessage = e1;
                }
            }
        });
    }

    public void createControl(Composite parent) {

        GridData data = new GridData(GridData.FILL_BOTH);
        this.setLayoutData(data);
        this.setLayout(new FillLayout(SWT.HORIZONTAL));

        Group group = new Group(this, SWT.NONE);

        // The button takes its style bits from the parent composite.
        final Button loadButton = new Button(group, parent.getStyle());
        loadButton.setText(Messages.SchemaComposite_INIT_SCHEMA);

        loadButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                try {

                    model = (com.tibco.bw.palette.jde.model.jde.AbstractObject) section.getInput();

                    JDEPluginUtil help = new JDEPluginUtil();
                    JDEConnection jdeConnect = help.getShareResource(model);
                    // Without a shared connection nothing is loaded and only the error dialog is
                    // shown.
                    if(jdeConnect != null){  
                        errorMessage = null;
                        if (model instanceof QueryXMLList) {
                            JDEConnectionModel connmodel = JDEConnectionModelFactory.getInstance().getConnModel(jdeConnect);
                            XMLQueryListUtil util = new XMLQueryListUtil(connmodel);
                            QueryXMLList callModel = (QueryXMLList) model;
                            // Only TC queries need a version chosen before loading; other table
                            // types go straight to the load.
                            if (callModel.getTableType().equals("TC")) {
                                String tableName = help.getPropertyValue(callModel, JdePackage.Literals.QUERY_XML_LIST__TABLE_NAME.getName());
                                // The property value is preferred; the model attribute is the
                                // fallback when it is empty or null.
                                if ("".equals(tableName) || tableName == null) {
                                    tableName = callModel.getTableName();
                                }
                                if (tableName != null && !tableName.equals(""))  {
                                    List<String> tcVersions = util.getTCVersions(tableName);
                                    JDETCVersionSelectionDialog dialog = new JDETCVersionSelectionDialog(PlatformUI.getWorkbench()
                                            .getActiveWorkbenchWindow().getShell(), tcVersions);
                                    // Cancelling the version dialog ends the whole load before the
                                    // progress dialog opens.
                                    if (dialog.open() != Window.OK) {
                                        return;
                                    }
                                    tcVersionSelect = dialog.getTCVersionSelect();

                                } else {
                                    // Caught by the generic handler below and shown as an error
                                    // dialog.
                                    throw new Exception("The TC name can't be null.");
                                }
                            }

                        }

                        try {
                            loadParameterProcess();
                        } catch (NullPointerException en) {
                            en.printStackTrace();
                        }
                        // A failure on the worker thread does not propagate as an exception, so it
                        // is reported from the stored field here.
                        if (errorMessage != null) {
                            MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.ERROR
                                    ,Messages.INIT_SCHEMA_ERROR +" "+errorMessage.getMessage());

                        }
                    }else{
                        MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.ERROR
                                ,Messages.INIT_SCHEMA_ERROR+" "+Messages.SHARED_RESOURCE_NULL); 
                    }

                } catch (InvocationTargetException e1) {
                    // The message comes from the wrapped exception, not from the wrapper.
                    MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.ERROR
                            ,Messages.INIT_SCHEMA_ERROR+" "+ e1.getTargetException().getLocalizedMessage() );
                } catch (Exception e2) {
                    MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.ERROR
                            ,Messages.INIT_SCHEMA_ERROR +" "+e2.getLocalizedMessage() );
                }
            }
        });

        GridData layoutData = new GridData();
        // Spanning all five columns puts the button on its own row of the grid.
        layoutData.horizontalSpan = 5;
        loadButton.setLayoutData(layoutData);

        GridLayout layout;
        layout = new GridLayout();
        layout.numColumns = 5;
        group.setLayout(layout);
        tree = new Tree(group, SWT.FULL_SELECTION | SWT.BORDER);
        tree.setLinesVisible(true);
        tree.setHeaderVisible(true);
        GridData data1 = new GridData(GridData.FILL_BOTH);
        data1.horizontalSpan = 5;
        // Gives the tree a preferred height of 150 pixels while FILL_BOTH lets it grow.
        data1.heightHint = 150;
        tree.setLayoutData(data1);
        tree.pack();
        // The viewer gets the model as it was at construction; init can set a different model
        // later.
        treeViewer = new SchemaTreeViewer(tree, model);
        treeViewer.getTree().setLinesVisible(true);
        treeViewer.getTree().setHeaderVisible(true);
        refreshButton = new Button(group, parent.getStyle());
        refreshButton.setText(Messages.SchemaComposite_REFRESH_BUTTON);
        refreshButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {


                if (refreshText != null) {
                    // Writing the current time gives the text a different value on each click.
                    refreshText.setText(String.valueOf(System.currentTimeMillis()));
                }
            }
        });
    }

    public void setRefreshButton(Text text) {
        this.refreshText = text;
    }

    /**
     * Picks the lookup by model type, reading the name from the property value first and the model
     * attribute second. Any other model type leaves an empty list. Runs on the worker thread
     * during a load.
     */
    public void setViewerInput() throws Exception {

        JDEPluginUtil help = new JDEPluginUtil();
        JDEConnection jdeConnect = help.getShareResource(model);
        JDEConnectionModel connmodel = JDEConnectionModelFactory.getInstance().getConnModel(jdeConnect);
        this.inputList = new ArrayList<SchemaObjectMetadata>();
        if (model instanceof CallBusinessFunction) {
            BusinessFunctionUtil util = new BusinessFunctionUtil(connmodel);
            CallBusinessFunction callModel = (CallBusinessFunction) model;
            String name = help.getPropertyValue(callModel, JdePackage.Literals.CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION.getName());
            if ("".equals(name) || name == null) {
                name = callModel.getBusinessFunction();
            }
            this.inputList = util.getBsfnAttributes(name);
        }
        if (model instanceof MonitorRealTime) {
            RealTimeUtil util = new RealTimeUtil(connmodel);
            MonitorRealTime callModel = (MonitorRealTime) model;
            String event = help.getPropertyValue(callModel, JdePackage.Literals.MONITOR_REAL_TIME__REAL_TIME_EVENT.getName());
            if ("".equals(event) || event == null)
                event = callModel.getRealTimeEvent();
            this.inputList = util.getRealTimeEventsDataStructure(event);
        }
        if (model instanceof QueryXMLList) {
            XMLQueryListUtil util = new XMLQueryListUtil(connmodel);
            QueryXMLList callModel = (QueryXMLList) model;
            String tableName = help.getPropertyValue(callModel, JdePackage.Literals.QUERY_XML_LIST__TABLE_NAME.getName());
            if ("".equals(tableName) || tableName == null) {
                tableName = callModel.getTableName();
            }
            if (callModel.getTableType().equals("TC")) {
                // TC tables need the version picked in the dialog; other table types pass their
                // type to the structure lookup.
                this.inputList = util.getTCAllFormatAttributes(tableName, tcVersionSelect);
            } else {
                this.inputList = util.getTableStructure(tableName, callModel.getTableType());
            }
        }
    }

    /**
     * Replaces the model's whole schema list with inputList inside a RecordingCommand. The change
     * is made in a write transaction on the model's editing domain and goes onto its command
     * stack.
     */
    private void setModelSchema() {

        if (model == null) {
            model = (com.tibco.bw.palette.jde.model.jde.AbstractObject) section
                    .getInput();
        }
        TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
        domain.getCommandStack().execute(new RecordingCommand(domain) {
            protected void doExecute() {

                // Clearing before adding keeps entries from an earlier load from piling up.
                model.getSchemaList().clear();
                model.getSchemaList().addAll(inputList);
            }
        });


    }
    /**
     * Splits on "/", e.g. "a/b/c" gives ["a","b","c"]; String.split drops trailing empty strings,
     * so "a/b/" gives ["a","b"], while "/a" gives ["","a"].
     */
    public String[] splitString(String path) {
        String[] str_array = path.split("/");
        return str_array;
    }

    /**
     * The section and model are set before createControl because the load listener and the tree
     * viewer depend on them.
     */
    public SchemaComposite(Composite parent, AbstractBWTransactionalSection section) {
        super(parent, parent.getStyle());

        this.section = section;
        model = (AbstractObject) section.getInput();
        createControl(parent);

    }

    @Override
    public IValueProperty getValueProperty() {
        // Returns a new property instance on every call.
        return new JDEViewerValueProperty(true);
    }

    @Override
    public void setEFeature(EStructuralFeature feature) {
    }

    @Override
    public void instrumentControl(String fieldName) {
        // Tags the tree control with the field name plus "_tree", e.g. "schema" becomes
        // "schema_tree".
        this.getTreeViewer().getControl().setData("name", fieldName + "_tree");

    }

    @Override
    public Viewer getViewer() {
        return this.getTreeViewer();
    }
}
