/*
 * Builds and binds the General property section of the OData server listener activity: an HTTP
 * connector property, a relative path, an imported EDM file path and an editable table of URL
 * parameters. doCreateControl must run before initBindings, because it creates the provider and
 * table actions that initBindings then points at the current ServerListener. The Import button
 * validates a chosen CSDL file, copies it into the project's "Edm Files" folder and records its
 * project-relative path through an undoable command. Both buttons then refresh the reports of
 * every Server Response activity whose replyFor names this listener. Type edits to a parameter row
 * run as recording commands on the shared editing domain, and each one refreshes the activity
 * report.
 */
package com.tibco.bw.palette.odata.design.serverlistener;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.odata.design.resources.Messages;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;
import com.tibco.bw.palette.odata.model.odata.URLProperties;
import com.tibco.bw.palette.odata.model.utils.ODataConstants;
import com.tibco.csdltoxsd.CsdlToXsdExeption;
import com.tibco.csdltoxsd.CsdlToXsdGenerator;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ServerListenerGeneralSection extends AbstractBWTransactionalSection {
    /**
     * Picks the HTTP connector shared resource; only properties whose type is HTTP_CONN_QNAME can
     * be chosen in it.
     */
    private PropertyField httpconnection;

    /**
     * Type of the HTTP connector shared-resource configuration, used to filter the candidates
     * offered by the httpconnection property field.
     */
    public static final QName HTTP_CONN_QNAME = new QName(
            "http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", //$NON-NLS-1$
            "HttpConnectorConfiguration"); //$NON-NLS-1$

    /** The Constant for NOTIFICATION_TYPE_HTTP_CONNECTION. */
    private static final String NOTIFICATION_TYPE_HTTP_CONNECTION =
        "HTTP Connection"; //$NON-NLS-1$

    /** The Constant for NOTIFICATION_TYPE_HTTP_RELATIVE_PATH. */
    private static final String NOTIFICATION_TYPE_HTTP_RELATIVE_PATH =
        "Relative Path"; //$NON-NLS-1$

    /**
     * Set from the section input in initBindings and read by importEdmFile, so an import can only
     * work once bindings have been initialised.
     */
    private ServerListener serverListenerModel = null;

    /** The http relative path. */
    private AttributeBindingField httpRelativePath;

    /**
     * Read-only label that shows the model's EDM file path; it changes through its binding when
     * importEdmFile stores a new path.
     */
    private Label edmFileLabel;

    /**
     * URL parameter table: column 0 edits the parameter name, column 1 the data type, and its rows
     * are the model's URL parameters.
     */
    private TableField urlParameters;

    /**
     * Shared by both editing supports and by the table actions so that all of them edit the same
     * ServerListener through the same editing domain; it gets its model in initBindings.
     */
    private SelectionModelObjectProvider modelObjectProvider;
    private ServerListenerInputTableActions inputTableActions;

    /**
     * Connects the widgets built in doCreateControl to the ServerListener input, so it relies on
     * that method having run. The provider and table actions are given the new input first, so
     * later cell edits and add, delete or move actions target this listener and not a previous
     * selection.
     */
    @Override
    protected void initBindings() {
        
        EObject input = getInput();
        
        modelObjectProvider.updateModelObject((ServerListener) getInput());
        inputTableActions.setConfig((ServerListener) getInput());

        serverListenerModel = (ServerListener) input;

        // bind the HTTP connection
        bindingManager.bind(httpconnection,
                ODataPackage.Literals.SERVER_LISTENER__HTTP_CONNECTION, input,
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(),
                null);

        // The relative path is a two-way attribute binding, so its field can hold a literal string
        // or a bound value.
        bindingManager.bind(httpRelativePath, input,
            ODataPackage.Literals.SERVER_LISTENER__HTTP_RELATIVE_PATH);

        bindingManager.bind(edmFileLabel, input, ODataPackage.Literals.SERVER_LISTENER__EDM_FILE_PATH);
        
        // The content and label providers must be set before bindListViewerControl, which feeds
        // the URL parameter list to the viewer through them.
        urlParameters.setContentProvider(new ServerListenerParameterTableContentProvider());

        urlParameters.setLableProvider(new TableLabelProvider());

        getBindingManager().bindListViewerControl(urlParameters, getInput(),
            ODataPackage.Literals.SERVER_LISTENER__URL_PARAMETERS);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.tibco.bw.design.propertysection.AbstractBWTransactionalSection#
     * doCreateControl(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Composite doCreateControl(Composite root) {
        // A two-column grid: each label is in column 0 and its field is in column 1, and the
        // button row below spans both columns.
        Composite parent = BWFieldFactory.getInstance().createComposite(root,
                2);

        // create HTTP connection property spec
        BWFieldFactory factory = BWFieldFactory.getInstance();

        // HTTP connection
        factory.createLabel(parent, NOTIFICATION_TYPE_HTTP_CONNECTION, true);

        this.httpconnection = BWFieldFactory.getInstance()
                .createPropertyField(parent,
                        "Property", HTTP_CONN_QNAME); //$NON-NLS-1$
        // Gives a new HTTP connector resource created from this field a default name prefix.
        this.httpconnection
                .setDefaultPropertyPrefix(
                        "httpConnectorResource");

        // HTTP relative path
        factory.createLabel(parent, NOTIFICATION_TYPE_HTTP_RELATIVE_PATH, true);

        final Text httPathText = factory.createTextBox(parent);
        // Wraps the text box as a string attribute binding field with a width hint of 130.
        this.httpRelativePath = factory.createAttributeBindingField(parent,
                130, httPathText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        factory.createLabel(parent, Messages.edmFileLabel, true);
        // Starts empty; initBindings binds it to the model's EDM file path.
        edmFileLabel = factory.createLabel(parent, "", false);
        // Holds Import and Refresh side by side in an equal-width two-column grid that spans both
        // columns of the parent.
        Composite buttonComposite = new Composite(parent, SWT.FLAT);
        buttonComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false,
            false, 2, 1));
        Button importButton = BWFieldFactory.getInstance().createButton(buttonComposite, Messages.importEdmButtonText, Messages.importEdmButtonTooltip, null);
        buttonComposite.setBackground(parent.getBackground());
        buttonComposite.setLayout(new GridLayout(2, true));
        // Default selection (for example Enter on the focused button) runs the same import as a
        // click.
        importButton.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                importEdmFile();
            }
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }
        });
          Button refreshButton = BWFieldFactory.getInstance().createButton(buttonComposite, Messages.refreshButtonText, Messages.refreshButtonTooltip, null);
            // Refresh reloads nothing from disk: it rebuilds the reports of the matching Server
            // Response activities and of this listener from the EDM path already stored in the
            // model.
            refreshButton.addSelectionListener(new SelectionListener() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    ServerListener model =  (ServerListener) getInput();
                    refreshResponseActivities(model);
                    ModelHelper.INSTANCE.updateActivityReport(model);
                }

              
                @Override
                public void widgetDefaultSelected(SelectionEvent e) {
                    widgetSelected(e);
                }
            });
            
            
            factory.createLabel(parent,Messages.urlparameters,false);
            
            // Created before the table columns because both editing supports and the table actions
            // take this same instance.
            modelObjectProvider = new SelectionModelObjectProvider();
            
            urlParameters= factory.createTableField(parent, ODataConstants.TABLE_LAB_NAMES);
            final TableField urlParameterTable=urlParameters;
            // Column 0 edits the parameter name and column 1 its data type; the order matches the
            // two columns of ODataConstants.TABLE_LAB_NAMES.
            urlParameterTable.getColumns().get(0)
                    .setEditingSupport(new ParameterNameCellEditingSupport(urlParameterTable.getViewer(), modelObjectProvider));
            urlParameterTable.getColumns().get(1)
                    .setEditingSupport(new ParameterDataTypeCellEditingSupport(urlParameterTable.getViewer(), modelObjectProvider));
            
            inputTableActions = new ServerListenerInputTableActions();
            
            inputTableActions.setModelObjectProvider(modelObjectProvider);
            inputTableActions.setTableViewer(urlParameters.getViewer());
            // Add, delete, up and down act on the rows of the URL parameter viewer through the
            // same model provider.
            ViewerAction[] actions =  {
                    inputTableActions.getAddAction(),
                    inputTableActions.getDeleteAction(),
                    inputTableActions.getUpAction(),
                    inputTableActions.getDownAction()
            };
            urlParameters.addViewerAction(actions);
            // Fills the width and takes spare height, with a height hint of 150 pixels.
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.grabExcessHorizontalSpace = true;
            gd.grabExcessVerticalSpace = true;
            gd.heightHint = 150;
            urlParameters.setLayoutData(gd);
            
       
        return parent;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.tibco.bw.design.propertysection.AbstractBWTransactionalSection#getModelClass
     * ()
     */
    @Override
    protected Class<?> getModelClass() {
        return ServerListener.class;
    }
    
    /**
     * Shows a URLProperties row as its parameter name in column 0 and its type in column 1; any
     * other column or element type gets an empty string.
     */
    class TableLabelProvider extends LabelProvider implements ITableLabelProvider{

        @Override
        public String getColumnText(Object element, int columnIndex) {
            if(element instanceof URLProperties){
                if(columnIndex==0){
                    return ((URLProperties)element).getParameterName();
                }else if (columnIndex == 1) {
                    return ((URLProperties)element).getType();
                }
            }
            return "";
        }

        @Override
        public Image getColumnImage(Object element, int columnIndex) {
            
            return null;
        }
        
    }
    
    
    /**
     * Turns the ServerListener table input into an array of its URL parameters; for any other
     * input, or a null list, it uses the ArrayContentProvider behaviour.
     */
    public class ServerListenerParameterTableContentProvider extends
    ArrayContentProvider {
@Override
public Object[] getElements(final Object inputElement) {

    if( inputElement instanceof ServerListener && ((ServerListener)inputElement).getURLParameters() != null ){
        return ((ServerListener)inputElement).getURLParameters().toArray();
      }
    
return super.getElements(inputElement);
}

}

    /**
     * Opens a file browser and lets the user import an edm file into their
     * workspace.
     *
     * Checks if a file with that name already exists in the project's edm files
     * folder. If it does, prompts the user to overwrite the existing file or
     * not. If yes, the file is overwritten. If no, the file is not imported.
     *
     * If no file with the same name exists, the file is imported automatically
     * into the edm files folder.
     */
    private void importEdmFile() {

        // open the file dialog
        Shell shell = getSite().getShell();
        // The filter lists "*.xml" first, with "*.*" as a fallback for EDM files that use another
        // extension.
        FileDialog fileDialog = new FileDialog(shell);
        fileDialog.setText(Messages.importEdmFileDialogText);
        fileDialog.setFilterExtensions(new String [] {"*.xml", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$
        // Blocks until the dialog closes; a null result means the user cancelled.
        String selected = fileDialog.open(); // blocking

        // if they didn't choose a file, exit
        if (selected == null) {
            return;
        }

        // The target project is the one that holds the process resource of the current listener
        // model.
        IProject project = BWResourceUtil.getIFile(this.serverListenerModel.eResource()).getProject();
        // constructs the project relative path
        Path path = Paths.get(selected);
        // Only the last name segment of the chosen file is kept: a file picked from a folder
        // ending in orders.xml is stored as "/Edm Files/orders.xml" in the project, whatever
        // folder it came from.
        String projectRelativePath = "/Edm Files/" //$NON-NLS-1$
                + path.getName(path.getNameCount()-1);

        IFile file = project.getFile(projectRelativePath);

        // Validate the selected Edm file to ensure csdl to xsd conversion happens without error.
        try (FileInputStream fis = new FileInputStream(selected); Reader reader = new InputStreamReader(fis, StandardCharsets.UTF_8)) {
            // The file is read as UTF-8 and validated first, so a file the CSDL-to-XSD conversion
            // would reject is never copied and the model path is not changed; the error message is
            // shown instead.
            CsdlToXsdGenerator.validate(reader);
        } catch (IOException | CsdlToXsdExeption e) {
            MessageDialog.openError(shell, Messages.error, e.getMessage());
            return;
        }

        // check if the file already exists in the project
        if (!file.getRawLocation().equals(new org.eclipse.core.runtime.Path(selected))) {
            // the selected file is not the EDM file already imported

            // if conflict, prompts user for overwrite confirmation
            if (file.exists()) {
                // Overwrite is asked only when a different file of the same name is already in the
                // folder; answering no ends the import with the model unchanged.
                boolean overwrite = MessageDialog.openQuestion(
                        shell, Messages.importEdmOverwritePromptTitle,
                        Messages.getLocalMessage("importEdmOverwritePrompt", projectRelativePath)); //$NON-NLS-1$
                if (!overwrite) {
                    return;
                }
            }

            // The copy opens a new stream because the validation stream was closed by the previous
            // try block.
            try (FileInputStream fis = new FileInputStream(selected)) {
                IFolder folder = project.getFolder("Edm Files"); //$NON-NLS-1$
                if (!folder.exists()) {
                    // The folder is created on first import.
                    folder.create(false, false, null);
                }
                if (file.exists()) {
                    // An existing file is deleted before create, since create on an existing file
                    // fails with a CoreException.
                    file.delete(true, null);
                }
                // Copies the selected file's bytes into the workspace file; an I/O or workspace
                // failure is shown and the model path is left unchanged.
                file.create(fis, true, null);
            } catch (IOException | CoreException e) {
                MessageDialog.openError(shell, Messages.error, e.getMessage());
                return;
            }
        }

        // set the project relative path in the model
        TransactionalEditingDomain editingDomain = XpdResourcesPlugin
            .getDefault().getEditingDomain();
        // The path is written inside a RecordingCommand on the shared editing domain, so the
        // change is recorded on its command stack and can be undone with other model edits. This
        // also runs when the user re-imports the file already in the folder, where the copy is
        // skipped.
        Command command = new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
                ServerListenerGeneralSection.this.serverListenerModel.setEdmFilePath(projectRelativePath);
            }
        };
        editingDomain.getCommandStack().execute(command);
        // The whole project is refreshed after the copy; a failure here is only reported, because
        // the model path has already been set.
        try {
            project.refreshLocal(IProject.DEPTH_INFINITE, null);
        } catch (CoreException e) {
            MessageDialog.openError(shell, Messages.error, e.getMessage());
        }
        // Server Response reports are rebuilt last, after the new path is in the model.
        refreshResponseActivities((ServerListener)this.getInput());
    }

    /**
     * Finds every Server Response activity in the same process as the listener and rebuilds the
     * report only for those whose replyFor equals this listener's activity name. For a listener
     * named "Listener1", a response replying for "Listener1" is updated and one replying for
     * "Listener2" is skipped. Each configuration found is cast to ServerResponse, so the lookup
     * must only return that type.
     */
    private void refreshResponseActivities(ServerListener activityConfig){
        Activity rootActivity = BWProcessHelper.INSTANCE.getActivity(activityConfig);
        String activityName = rootActivity.getName();
        List<Object>  allActivities = ModelHelper.INSTANCE.getActivities(rootActivity, ODataPackage.eINSTANCE.getServerResponse());
        for(Object activity : allActivities) {
            EObject config = BWProcessHelper.INSTANCE.getSingleEMFConfiguration((EObject)activity);
            ServerResponse responseModel = (ServerResponse) config;
            if (activityName.equals(responseModel.getReplyFor())) {
                ModelHelper.INSTANCE.updateActivityReport(config);
            }
        }
       
    }

    /**
     * Edits the data type column. The choices are the distinct ODataConstants.URI_TYPES values in
     * alphabetical order, and each change is stored through the section's model provider.
     */
    public class ParameterDataTypeCellEditingSupport extends EditingSupport {

        private final TableViewer viewer;
        
        public ParameterDataTypeCellEditingSupport(TableViewer viewer, SelectionModelObjectProvider modelObjectProvider) {
            super(viewer);
            this.viewer = viewer;
        }

        @Override
        protected CellEditor getCellEditor(Object element) {
            // The map is keyed by each type string, so duplicate entries in URI_TYPES collapse
            // into a single choice before sorting.
            Map<String,String> allDataTypes = new HashMap<String,String>();
                String[] allTypes = ODataConstants.URI_TYPES;
                for(int i=0;i<allTypes.length;i++){
                    allDataTypes.put(allTypes[i],allTypes[i]);
                }
                String[] items = allDataTypes.values().toArray(new String[0]);
                Arrays.sort(items);
                return new ParameterCommonDataTypeCellEditor(viewer.getTable(), items);
        }

        @Override
        protected boolean canEdit(Object element) {
            // Every row's type can be edited.
            return true;
        }

        @Override
        protected Object getValue(Object element) {
        	// The element is cast without a check, so the table must only hold URLProperties rows.
        	return ((URLProperties)element).getType();
        }

        @Override
        protected void setValue(final Object element, final Object value) {
            // The type is set inside a recording command so that it goes on the editing domain's
            // command stack; writing the model outside a transaction on that domain would fail.
            RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain()) {
                protected void doExecute() {
                    if (element instanceof URLProperties) {
                    	((URLProperties)element).setType((String) value);
                    }
                }
            };
            TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
            ed.getCommandStack().execute(recordingCommand);
            // After the command the activity report is rebuilt so that it shows the new parameter
            // type.
            ModelHelper.INSTANCE.updateActivityReport(modelObjectProvider.getModelObject());
        }

    }
    
    
    
    
    /**
     * Cell editor whose ".." button opens the key and value type dialog. It writes the chosen
     * "key;value" string to every selected URLProperties row and then refreshes the table and the
     * activity report.
     */
    public class ParameterDataTypeCellEditor extends CustomerDataTypeCellEditor {
     
        private TableViewer tableViewer;
        private SelectionModelObjectProvider modelObjectProvider;
        
        public ParameterDataTypeCellEditor(TableViewer tableViewer, XpdFormToolkit xpdFormToolkit, SelectionModelObjectProvider modelObjectProvider) {
            super(tableViewer.getTable(), xpdFormToolkit);
            this.tableViewer = tableViewer;
            this.modelObjectProvider = modelObjectProvider;
            
        }
        
        /**
         * Left empty: the text box starts blank until doSetValue or a closed dialog fills it.
         */
        @Override
        protected void initTextContext(Text text) {
        }
        
        /**
         * Runs after the dialog returns OK. By then updateChanges has written the new type, so the
         * selected row's type is copied back into the text box; with several rows selected, the
         * last row's type is the one kept.
         */
        @Override
        protected void updateTextContextWhenCloseDialog() {
            
            ISelection selection = tableViewer.getSelection();
            if (selection instanceof IStructuredSelection) {
                IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                Iterator<?> iterator = structuredSelection.iterator();
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    if (obj instanceof URLProperties) {
                    	URLProperties properties = (URLProperties) obj;
                        doSetValue(properties.getType());
                    }
                }
            }
            tableViewer.refresh();
        }
        
        @Override
        protected void updateChanges(final String theValue) {
            // Every URLProperties in the current selection gets the same value inside one
            // recording command, so a multi-row change is undone as one step.
            Command cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(), "update text content") {
                
                @Override
                protected void doExecute() {
                    ISelection selection = tableViewer.getSelection();
                    if (selection instanceof IStructuredSelection) {
                        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                        Iterator<?> iterator = structuredSelection.iterator();
                        while (iterator.hasNext()) {
                            Object obj = iterator.next();
                            if (obj instanceof URLProperties) {
                            	URLProperties properties = (URLProperties) obj;
                                properties.setType(theValue);
                           }
                        }
                    } 
                }
            };
            TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
            ed.getCommandStack().execute(cmd);
            // The table is refreshed after the command so that the label provider shows the new
            // type.
            tableViewer.refresh();
            ModelHelper.INSTANCE.updateActivityReport(modelObjectProvider.getModelObject());
        }
        
    
    }
    
    /**
     * Base cell editor made of a text box and a ".." button that opens the type dialog. Subclasses
     * decide how the dialog result goes into the model (updateChanges) and back into the text
     * (updateTextContextWhenCloseDialog).
     */
    public abstract class CustomerDataTypeCellEditor extends CellEditor {
        
        /** defaultStyle. */
        protected final static int defaultStyle = SWT.SINGLE;
        
        
        /**
         * Subclasses hold their own model provider instead of these fields; the dialog reference
         * is kept so that it can close itself after a valid choice.
         */
        protected EObject modelObject;
        protected XpdFormToolkit xpdFormToolkit;
        
        
        protected Composite editor;
        
        protected Text text;
        
        protected Button button;
        
        protected Dialog dialog;
        
        protected TableWithButtons fieldPropertytable;
        
        /**
         * Constructor.
         * 
         * @param parent
         */
        public CustomerDataTypeCellEditor(Composite parent, XpdFormToolkit xpdFormToolkit) {
            // SWT.SINGLE makes the text a one-line box.
            super(parent, defaultStyle);
            this.xpdFormToolkit = xpdFormToolkit;
        }
        
        @Override
        protected Control createControl(Composite parent) {
            // The text takes all the free width and the button only what it needs, with no
            // margins, so the editor fits inside one table cell.
            editor = new Composite(parent, SWT.NONE);
            editor.setFont(parent.getFont());
            editor.setBackground(parent.getBackground());
            GridLayout layout = new GridLayout(2, false);
            layout.marginHeight = 0;
            layout.marginWidth = 0;
            editor.setLayout(layout);
            
            text = createTextWidget(editor);
            GridData textGD = new GridData(GridData.FILL_BOTH);
            textGD.grabExcessHorizontalSpace = true;
            text.setLayoutData(textGD);
            
            button = createButtonWidget(editor);
            GridData buttonGD = new GridData(GridData.FILL_VERTICAL);
            textGD.grabExcessVerticalSpace = true;
            button.setLayoutData(buttonGD);
            
            return editor;
        }
        
        protected Text createTextWidget(Composite parent) {
            Text text = new Text(parent, getStyle());
            text.setFont(parent.getFont());
            text.setBackground(parent.getBackground());
            return text;
        }
        
        protected Button createButtonWidget(Composite parent) {
            Button button = new Button(parent, SWT.PUSH);
            // The button opens the type dialog and has its parent cell editor as the dialog's
            // owner.
            button.setText("..");//$NON-NLS-1$
            button.addSelectionListener(new SelectionAdapter() {
                
                @Override
                public void widgetSelected(SelectionEvent event) {
                    openDialogBox(editor);
                }
            });
            
            return button;
        }
        
        /**
         * 0 is the JFace OK return code; only then is the text updated from the model. The method
         * always returns null, because the value reaches the model through updateChanges inside
         * the dialog and not through this return value.
         */
        protected Object openDialogBox(Control cellEditorWindow) {
            Shell shell = Display.getDefault().getActiveShell();
            dialog = new FieldNameSelectionDialog(cellEditorWindow.getShell());

            int i = dialog.open();
            if (i == 0) {
                updateTextContextWhenCloseDialog();
            }
            return null;
        }
       
        protected abstract void initTextContext(Text t);
        
        protected abstract void updateTextContextWhenCloseDialog();
        
        protected abstract void updateChanges(String theValue);
        
        @Override
        protected Object doGetValue() {
            // The editor's value is the raw text of the box.
            return text.getText();
        }
        
        @Override
        protected void doSetFocus() {
            if (text != null) {
                // Focus selects all of the text, so typing replaces the current type.
                text.selectAll();
                text.setFocus();
            }
        }
        
        @Override
        protected void doSetValue(Object value) {
            // A null value, or a call made before the control exists, leaves the text unchanged.
            if (text != null) {
                if (value != null) {
                    text.setText(value.toString());
                }
            }
        }
        
        @Override
        public LayoutData getLayoutData() {
            // A minimum width of 0 lets the table squeeze the editor to the column's width.
            LayoutData data = new LayoutData();
            data.minimumWidth = 0;
            return data;
        }
        
        /**
         * Modal, resizable dialog (minimum 550 by 250) with two combos of sorted URI types, one
         * for a key type and one for a value type. OK stores "key;value" only when both are
         * selected; otherwise it shows a hint and stays open.
         */
        class FieldNameSelectionDialog extends TrayDialog {
        	
        	private Label toolTipLabel = null;
        	private ComboViewer keyViewer;
        	private ComboViewer valueViewer;
        	
            public FieldNameSelectionDialog(Shell parentShell) {
                super(parentShell);
            }

            @Override
            protected Point getInitialSize()
            {
                return new Point(550, 250);
            }
            
            @Override
            protected boolean isResizable()
            {
                return true;
            }
            
            @Override
            protected void configureShell(Shell newShell)
            {
                super.configureShell(newShell);
                newShell.setText("Data Type");
                newShell.setMinimumSize(new Point(550, 250));
            }
                   
            @Override
            public boolean isHelpAvailable()
            {
              return false;
            }
            
            @Override
            protected Control createDialogArea(Composite parent) {
                // The combos sit in a two-column grid of label and combo; the hint label spans
                // both columns below them.
                Composite composite = (Composite) super.createDialogArea(parent);
                composite.setLayout(new FillLayout());

                Composite searchComposite = new Composite(composite, SWT.NONE);
                GridLayout layout = new GridLayout(2, false);
                searchComposite.setLayout(layout);
                layout.marginWidth = 10;

                Label keyLabel = new Label(searchComposite, SWT.NONE);
                keyLabel.setText("Key Type : ");
                GridData data = new GridData(SWT.FILL,SWT.CENTER,true, true);
                
                // Same deduplicated, sorted type list as the data type column, so both combos
                // offer the same choices.
                Map<String, String> allDataTypes = new HashMap<>();
                String[] allTypes = ODataConstants.URI_TYPES;
                for (int i = 0; i < allTypes.length; i++) {
                    allDataTypes.put(allTypes[i], allTypes[i]);
                }
                String[] items = allDataTypes.values().toArray(new String[0]);
                Arrays.sort(items);
                keyViewer = new ComboViewer(searchComposite, SWT.NONE);
                keyViewer.add(items);
                keyViewer.getCombo().setLayoutData(data);
                // Both combos start at index 10 of the sorted list, which needs at least 11
                // distinct types to have a selection.
                keyViewer.getCombo().select(10);
               
                Label valueLabel = new Label(searchComposite, SWT.NONE);
                valueLabel.setText("Value Type : ");
                data = new GridData(SWT.FILL,SWT.CENTER,true, true);
                valueViewer = new ComboViewer(searchComposite, SWT.NONE);
                valueViewer.add(items);
                valueViewer.getCombo().setLayoutData(data);
                valueViewer.getCombo().select(10);

                toolTipLabel = new Label(searchComposite, SWT.NONE);
                toolTipLabel.setText("Select both a key type and a value type.");
                toolTipLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
                // Hidden until OK is pressed without both types selected.
                toolTipLabel.setVisible(false);
               
                return composite;
            }
            
			@Override
			protected void okPressed() {
				updateUI(keyViewer, valueViewer, toolTipLabel);
			}

			private void updateUI(ComboViewer keyViewer, ComboViewer valueViewer, Label toolTipLabel) {
				// The viewer's selection text is turned into a plain value by removing the
				// brackets around it, so a selection shown as "[K]" becomes K; an empty
				// selection's text has no brackets and stays "<empty selection>".
				String keyType = keyViewer.getSelection().toString().replace("[", "").replace("]", "");
				String valueType = valueViewer.getSelection().toString().replace("[", "").replace("]", "");
				String defalult = "<empty selection>";
				// If either combo has no selection, the hint is shown and nothing is written.
				if (keyType.equals(defalult) || valueType.equals(defalult)) {
					toolTipLabel.setVisible(true);
				} else {
					// For key type K and value type V the stored type is "K;V", with a semicolon
					// between the two and no spaces.
					String theValue = keyType + ";" + valueType;
					updateChanges(theValue);
					// The type is written before the dialog closes, so the text update that
					// follows the dialog reads the new type from the model.
					dialog.close();
				}
			}
			
        }

    }
}
