/*
 * Shows the PositionalReadAttributes elements of a List input in an SWT table with Name, Type,
 * Start, Length, Constant and Use columns, plus a hidden sample-value column. Add, Remove, Up and
 * Down buttons each run a new action object on the working copy and the table viewer. A selection
 * listener sets which buttons are enabled from the upload-mode flag, the number of attributes and
 * the selected row's position, then rebuilds the context menu. Cell editors pass edits to
 * PositionalAttributeCellModifier, and extra listeners on the editor controls filter digits,
 * restore an emptied name and clear the constant on other attributes. Handlers call initialize()
 * first, which loads the selected attribute and the editing domain into shared fields that every
 * model change then uses inside a RecordingCommand.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.attribute;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.fileplugin.design.FilePluginDesignPlugin;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.AddAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.DownAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.RemoveAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.UpAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.common.AdfilesAttributeConstant;
import com.tibco.bw.sharedresource.fileplugin.design.editor.common.Const;
import com.tibco.bw.sharedresource.fileplugin.design.editor.dialogs.LocalDateTimePatternDialog;
import com.tibco.bw.sharedresource.fileplugin.design.editor.page.AdfileSchemaMasterDetailsBlock;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 *  Table viewer for the attributes of a positional read schema
 */
public class AdfilePositionalAttributeTableViewer {

    /*
     * 
     * positionAttributeTable field
     */
    public static String[] DATA_TYPE                = new String[] { "i1", "ui1", "i2", "ui2", "i4", "ui4", "i8", "ui8", "r4", "r8", "string",
            "dateTime" };

    /*
     * 
     * current working copy
     */
    private WorkingCopy                    workingCopy;

    /**
     * Set only by initialize, and only when the selection holds an attribute, so it stays null
     * until a row has been selected; the menu and name-restore commands run on it.
     */
    private TransactionalEditingDomain                    domain;

    /*
     * 
     * treeViewer
     */
    private TreeViewer                     treeViewer;

    /*
     * 
     * positionAttributes
     */
    private PositionalReadAttributes       positionalReadAttributes;

    /*
     * 
     * table viewer
     */
    private TableViewer                    tableViewer;

    private TableColumn                    nameTcn;

    private TableColumn                    typeTcn;

    private TableColumn                    constantTcn;

    private TableColumn                    sampleValueTcn;

    private TableColumn                    startTcn;

    private TableColumn                    lengthTcn;

    private TableColumn                    useTcn;

    private Button                         addBtn;

    private Button                         removeBtn;

    private Button                         upBtn;

    private Button                         downBtn;

    private Text                           nameTxt;

    private CCombo                         typeCombo;

    private Text                           constTxt;

    private Text                           sampleValueTxt;

    private Text                           startTxt;

    private Text                           lengthTxt;

    private AdfileSchemaMasterDetailsBlock masterDetailsBlock;

    /**
     * Seven editors in column order, index 0 Name to index 6 Use; createCellEditor reads the
     * controls of several of them to attach extra listeners.
     */
    private CellEditor[]                   positionalAttributeCell;

    /**
     * constantValueFieldChanged declares a local of the same name taken from the selected
     * attribute's eContainer, which hides this field inside that method.
     */
    private PositionalReadSchema           positionalReadSchema;

    public AdfilePositionalAttributeTableViewer (Composite parent, WorkingCopy workingCopy, BWBindingManagerImpl bindingManager,
            PositionalReadAttributes positionalReadAttributes, TreeViewer treeViewer, AdfileSchemaMasterDetailsBlock masterDetailsBlock,
            PositionalReadSchema positionalReadSchema) {
        this.workingCopy = workingCopy;
        this.treeViewer = treeViewer;
        this.masterDetailsBlock = masterDetailsBlock;
        this.positionalReadSchema = positionalReadSchema;
        // Builds the table, the buttons and the cell editors, so every widget field is set when
        // the constructor returns; positionalReadAttributes and domain stay null until initialize
        // runs with a row selected.
        createTableViewer(parent);
    }

    /*
     * 
     * Get positionAttribute from the table selection and editingDomain from work copy
     * 
     * @return void
     */
    public void initialize() {
        // With an empty selection both fields keep their earlier values. The table is created
        // without SWT.MULTI, so at most one row is selected and the loop sets the fields at most
        // once.
        ISelection selection = tableViewer.getSelection();
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
            Iterator<?> iterator = structuredSelection.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (obj instanceof PositionalReadAttributes) {
                    positionalReadAttributes = (PositionalReadAttributes) obj;
                    // The domain is read from the working copy again on each call, not cached from
                    // the constructor.
                    domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
                }
            }
        }
    }

    /**
     * This class provides the content for the attribute table
     */
    public class TableViewerContentProvider implements IStructuredContentProvider {
        public void inputChanged (Viewer v, Object oldInput, Object newInput) {
        }

        public void dispose () {
        }

        /**
         * Keeps only attribute elements and drops anything else in the list; for example, an input
         * of [attrA, "x", attrB] yields [attrA, attrB]. A non-List input returns null.
         */
        public Object[] getElements (Object parent) {
            if (parent instanceof List<?>) {
                List<?> list = (List<?>) parent;
                List<Object> attributeList = new ArrayList<Object>();
                Iterator<?> it = list.iterator();
                while (it.hasNext()) {
                    Object temp = it.next();
                    if (temp instanceof PositionalReadAttributes) {
                        attributeList.add(temp);
                    }
                }
                return attributeList.toArray();
            }
            return null;
        }
    }

    /**
     * This class provides the labels for the attribute table
     */
    public class TableViewerLabelProvider implements ITableLabelProvider {

        public Image getColumnImage (Object element, int columnIndex) {
            // Only the Use column (index 6) has an image: the checked or unchecked registry image
            // chosen by isUse(). Its text is empty, so the image is the only thing shown.
            if (element instanceof PositionalReadAttributes && columnIndex == 6) {
                PositionalReadAttributes attr = (PositionalReadAttributes)element;
                Image checkedImage = FilePluginDesignPlugin.getDefault().getImageRegistry().get("IMG_CHECKED");
                Image uncheckedImage = FilePluginDesignPlugin.getDefault().getImageRegistry().get("IMG_UNCHECKED");
                
                return attr.isUse()?checkedImage : uncheckedImage;
            }
            
            return null;
        }

        public void addListener (ILabelProviderListener listener) {
        }

        public void dispose () {
        }

        /**
         * Returning false means an update that names specific properties would not relabel the
         * row. The update calls in this class pass null properties, which relabel every column.
         */
        public boolean isLabelProperty (Object element, String property) {
            return false;
        }

        public void removeListener (ILabelProviderListener listener) {
        }

        /**
         * Column indexes follow the order the columns are created in createTableViewer. Start and
         * length are printed as decimal text, so 0 shows as "0". Column 5 is empty because that
         * column is zero width.
         */
        public String getColumnText (Object element, int columnIndex) {
            if (element instanceof PositionalReadAttributes) {
                PositionalReadAttributes attribute = (PositionalReadAttributes) element;
                if (columnIndex == 0) {
                    return attribute.getName();
                } else if (columnIndex == 1) {
                    return attribute.getDataType();
                } else if (columnIndex == 2) {
                    return String.valueOf(attribute.getStart());
                } else if (columnIndex == 3) {
                    return String.valueOf(attribute.getLength());
                } else if (columnIndex == 4) {
                    return attribute.getConstant();
                } else if (columnIndex == 5) {
                    return "";
                } else if (columnIndex == 6) {
                    return "";
                }
            }
            return null;
        }
    }

    /*
     * 
     * Create table viewer in positional attribute composite
     * 
     * @param composite
     */
    private void createTableViewer (Composite parent) {
        // A single grid column stacks the table above the button row.
        parent.setLayout(new GridLayout(1, false));

        tableViewer = new TableViewer(parent, SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
        tableViewer.setContentProvider(new TableViewerContentProvider());
        tableViewer.setLabelProvider(new TableViewerLabelProvider());

        Table table = tableViewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        // A fixed height of 120 pixels with only horizontal grabbing lets the table widen with the
        // editor but not grow taller.
        gridData.heightHint = 120;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = false;
        gridData.verticalAlignment = GridData.FILL;

        table.setLayoutData(gridData);

        // The creation order below sets indexes 0 to 6. The label provider, the property names in
        // createCellEditor and the editor array all depend on this order, so all of them must
        // change together.
        nameTcn = new TableColumn(table, SWT.NONE);
        nameTcn.setWidth(120);
        nameTcn.setText("Name");

        typeTcn = new TableColumn(table, SWT.NONE);
        typeTcn.setWidth(70);
        typeTcn.setText("Type");

        startTcn = new TableColumn(table, SWT.NONE);
        startTcn.setWidth(70);
        startTcn.setText("Start");

        lengthTcn = new TableColumn(table, SWT.NONE);
        lengthTcn.setWidth(70);
        lengthTcn.setText("Length");

        constantTcn = new TableColumn(table, SWT.NONE);
        constantTcn.setWidth(100);
        constantTcn.setText("Constant");

        // Zero width and no resizing hide the sample-value column while keeping it at index 5, so
        // the Use column stays at index 6.
        sampleValueTcn = new TableColumn(table, SWT.NONE);
        sampleValueTcn.setWidth(0);
        sampleValueTcn.setText("");
        sampleValueTcn.setResizable(false);

        useTcn = new TableColumn(table, SWT.NONE);
        useTcn.setWidth(80);
        useTcn.setText("Use");

        // create button Composite
        Composite btnComposite = new Composite(parent, SWT.NONE);
        // Four grid columns put the four buttons on one row.
        btnComposite.setLayout(new GridLayout(4, false));

        // Create button and set listener
        createButton(btnComposite);

        // Set cellEditor to tableViewer
        createCellEditor(tableViewer);
    }

    /*
     * 
     * Create button : add remove up down
     * 
     * @param Composite
     */
    private void createButton (Composite btnComposite) {
        // add button and set listener
        addBtn = new Button(btnComposite, SWT.NONE);
        addBtn.setText("   Add   ");
        // A new action is built on each click, so it sees the current working copy and table
        // state.
        addBtn.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected (SelectionEvent e) {
                /*
                 * 
                 * Action for add positionalAttribute
                 */
                new AddAttributeAction(workingCopy, treeViewer, tableViewer).run();
            }
        });

        // remove button and set listener
        removeBtn = new Button(btnComposite, SWT.NONE);
        removeBtn.setText("  Remove  ");

        removeBtn.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected (SelectionEvent e) {
                /*
                 * 
                 * Action for delete positionalAttribute
                 */
                new RemoveAttributeAction(workingCopy, tableViewer).run();
            }

        });

        // Up and Down button and set listener for sort
        upBtn = new Button(btnComposite, SWT.NONE);
        upBtn.setText("   Up   ");

        upBtn.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected (SelectionEvent e) {
                /*
                 * 
                 * Action for up positionalAttribute
                 */
                new UpAttributeAction(workingCopy, tableViewer).run();
            }
        });

        downBtn = new Button(btnComposite, SWT.NONE);
        downBtn.setText("  Down  ");

        downBtn.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected (SelectionEvent e) {
                new DownAttributeAction(workingCopy, tableViewer).run();
            }
        });

        // Runs on every selection change, including a selection cleared by a removal. It resets
        // the button states and then replaces the context menu.
        tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged (SelectionChangedEvent event) {
                // Assumes the viewer input is a List. It counts the attributes again from the
                // input, so the button states match the rows that are shown.
                List<?> list = (List<?>) tableViewer.getInput();
                List<Object> attributeList = new ArrayList<Object>();
                Iterator<?> it = list.iterator();
                while (it.hasNext()) {
                    Object temp = it.next();
                    if (temp instanceof PositionalReadAttributes) {
                        attributeList.add(temp);
                    }
                }

                // If it is upload mode, can't do some operation
                FilesConfiguration config = (FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration();
                // In upload mode all four buttons are turned off. The null and isDisposed checks
                // keep this from failing while the editor is being torn down.
                if (config.isUploadMode()) {
                    if (getAddBtn() != null && !getAddBtn().isDisposed()) {
                        getAddBtn().setEnabled(false);
                    }
                    
                    if (getRemoveBtn() != null && !getRemoveBtn().isDisposed()) {
                        getRemoveBtn().setEnabled(false);
                    }
                    
                    if (getUpBtn() != null && !getUpBtn().isDisposed()) {
                        getUpBtn().setEnabled(false);
                    }
                    
                    if (getDownBtn() != null && !getDownBtn().isDisposed()) {
                        getDownBtn().setEnabled(false);
                    }
                    
                } else {
                    // Add is always on outside upload mode. With no attributes Up, Down and Remove
                    // are off; with exactly one, only Remove is on, because there is nothing to
                    // reorder.
                    getAddBtn().setEnabled(true);
                    if (attributeList.isEmpty()) {
                        upBtn.setEnabled(false);
                        downBtn.setEnabled(false);
                        removeBtn.setEnabled(false);
                    } else if (attributeList.size() == 1) {
                        upBtn.setEnabled(false);
                        downBtn.setEnabled(false);
                        removeBtn.setEnabled(true);
                    } else {
                        // With two or more attributes, Up and Down follow the selected row's
                        // index; for example, with three rows, index 0 gives Up off and Down on,
                        // and index 2 gives Up on and Down off. Remove is not set in this branch,
                        // and an empty selection leaves Up and Down as they were.
                        ISelection selection = tableViewer.getSelection();
                        if (selection instanceof IStructuredSelection) {
                            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                            Iterator<?> iterator = structuredSelection.iterator();
                            while (iterator.hasNext()) {
                                Object object = iterator.next();
                                int index = attributeList.indexOf(object);
                                if (index == 0) {
                                    upBtn.setEnabled(false);
                                    downBtn.setEnabled(true);
                                } else if (index == attributeList.size() - 1) {
                                    upBtn.setEnabled(true);
                                    downBtn.setEnabled(false);
                                } else {
                                    upBtn.setEnabled(true);
                                    downBtn.setEnabled(true);
                                }
                            }
                        }
                    }
                }
                

                // create Menu for positionAttribute
                createMenu(tableViewer.getTable());
            }

        });

    }

    /*
     * 
     * Create menu for some type which has more pattern
     */
    private void createMenu (Table table) {
        // create menu object
        Menu oldMenu = table.getMenu();
        // The previous menu is disposed before a new one is built, so repeated selection changes
        // leave only one menu on the table.
        if (oldMenu != null && !oldMenu.isDisposed()) {
            oldMenu.dispose();
        }
        // An empty selection, e.g. after the selected row was removed, leaves the table without a
        // menu, so no earlier or removed attribute is changed.
        if (tableViewer.getSelection().isEmpty()) {
            table.setMenu(null);
            return;
        }
        Menu menu = new Menu(table);
        table.setMenu(menu);

        // Loads the selected attribute and the domain. Everything below reads those two fields, so
        // this call must stay ahead of them.
        initialize();
        
        
        //UI value
        String dataType = positionalReadAttributes.getDataType();
        // dateTime rows get one menu item. Because the dialog blocks on open, doExecute lasts
        // until the dialog closes, so any change the dialog makes to the attribute is recorded
        // inside that one command.
        if ("dateTime".equals(dataType)) {
            MenuItem dateTimeItem = new MenuItem(menu, SWT.NONE);
            dateTimeItem.setText("Set locale and pattern..");
            dateTimeItem.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected (SelectionEvent e) {
                    domain.getCommandStack().execute(new RecordingCommand(domain) {
                        protected void doExecute () {
                            LocalDateTimePatternDialog td = new LocalDateTimePatternDialog(tableViewer.getTable().getShell());
                            td.setAdfileBOAttribute(positionalReadAttributes);
                            td.setBlockOnOpen(true);
                            td.open();
                        }
                    });
                }
            });
        } else if (positionalReadAttributes.getDateTimeLocale() != null
                || !AdfilesAttributeConstant.pattern_values[0].equals(positionalReadAttributes.getDateTimePattern())
                || positionalReadAttributes.getUserDefinedPattern() != null) {
            // Any row that is not dateTime has its locale and user pattern cleared and its pattern
            // reset to the first entry of pattern_values. This runs as a command only when one of
            // them differs, so a mere selection leaves the editor clean.
            domain.getCommandStack().execute(new RecordingCommand(domain) {
                protected void doExecute () {
                    /*
                     * 
                     * when the data type is not dateTime, the format is
                     * set to default value.
                     */
                    positionalReadAttributes.setDateTimeLocale(null);
                    positionalReadAttributes.setDateTimePattern(AdfilesAttributeConstant.pattern_values[0]);
                    positionalReadAttributes.setUserDefinedPattern(null);
                }
            });
        }
    }

    private void createCellEditor (TableViewer tv) {
        // The property names are in the same order as the columns and editors; the cell modifier
        // receives these names to identify the edited column.
        tv.setColumnProperties(new String[] { "Name", "Type", "Start", "Length", "Constant", "SampleValue", "Use" });
        positionalAttributeCell = new CellEditor[7];
        positionalAttributeCell[0] = new TextCellEditor(tv.getTable(), SWT.BORDER);
        // Read-only, so only the DATA_TYPE entries can be picked; the value of a
        // ComboBoxCellEditor is an index into that array.
        positionalAttributeCell[1] = new ComboBoxCellEditor(tv.getTable(), DATA_TYPE, SWT.READ_ONLY);
        positionalAttributeCell[2] = new TextCellEditor(tv.getTable(), SWT.BORDER);
        positionalAttributeCell[3] = new TextCellEditor(tv.getTable(), SWT.BORDER);
        positionalAttributeCell[4] = new TextCellEditor(tv.getTable(), SWT.BORDER);
        positionalAttributeCell[5] = new TextCellEditor(tv.getTable(), SWT.BORDER);
        // The checkbox editor toggles the Use value; the label provider draws it as an image.
        positionalAttributeCell[6] = new CheckboxCellEditor(tv.getTable(), SWT.NONE);
        

        // create cellEditor for tableViewer
        tv.setCellEditors(positionalAttributeCell);
        // The modifier gets each committed edit. The listeners below act on the editor controls
        // themselves, during typing and on focus changes.
        tv.setCellModifier(new PositionalAttributeCellModifier(tv, workingCopy));

        // Add Listener for positionAttribute name
        nameTxt = (Text) positionalAttributeCell[0].getControl();
        
        // If it is upload mode, all fields can't be edited
        FilesConfiguration config = (FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration();
        // Only the Name editor (index 0) here and the Type editor (index 1) below are disabled in
        // upload mode.
        if (config.isUploadMode()) {
            positionalAttributeCell[0].getControl().setEnabled(false);
        }
        nameTxt.addFocusListener(new FocusListener() {
            public void focusGained (final FocusEvent e) {
                // Saves the current name before editing starts, so focusLost can put it back.
                initialize();
                String name = positionalReadAttributes.getName();
                Const.setPOSITIONAL_ATTRIBUTE_NAME(name);
            }

            /*
             * 
             * When the name field loses focus empty, the previous name is restored
             */
            public void focusLost (final FocusEvent e) {
                initialize();
                // Only an empty name is restored. For example, if "Amount" is cleared and focus
                // leaves, the text and the model name both go back to "Amount", the model change
                // being made through a command.
                if ("".equals(nameTxt.getText())) {
                    nameTxt.setText(Const.POSITIONAL_ATTRIBUTE_NAME);
                    domain.getCommandStack().execute(new RecordingCommand(domain) {
                        @Override
                        protected void doExecute () {
                            positionalReadAttributes.setName(Const.POSITIONAL_ATTRIBUTE_NAME);
                        }
                    });
                    // Null properties relabel every column of the restored row.
                    tableViewer.update(positionalReadAttributes, null);
                }
            }
        });

        typeCombo = (CCombo) positionalAttributeCell[1].getControl();
        
        // If it is upload mode, all fields can't be edited
        if (config.isUploadMode()) {
            positionalAttributeCell[1].getControl().setEnabled(false);
        }
        
        // create positionAttribute Start FieldName
        startTxt = (Text) positionalAttributeCell[2].getControl();
        startTxt.addVerifyListener(new VerifyListener() {
            public void verifyText (VerifyEvent e) {
                String intStr = e.text;
                if (intStr.length() > 0) {
                    // e.text is only the inserted fragment, not the whole field. Deletions insert
                    // nothing and are always allowed; a fragment must be an optional minus
                    // followed by digits, so "12" or a pasted "-5" passes, while "a", or "-" typed
                    // alone, is rejected.
                    Pattern pattern = Pattern.compile("^-?\\d+$"); //$NON-NLS-1$
                    Matcher matcher = pattern.matcher(intStr);
                    e.doit = matcher.find();
                }
            }
        });

        // create positionAttribute Length FieldName
        lengthTxt = (Text) positionalAttributeCell[3].getControl();
        lengthTxt.addVerifyListener(new VerifyListener() {
            public void verifyText (VerifyEvent e) {
                String intStr = e.text;
                if (intStr.length() > 0) {
                    // Same rule as the Start field: each inserted fragment must be an optional
                    // minus followed by digits.
                    Pattern pattern = Pattern.compile("^-?\\d+$"); //$NON-NLS-1$
                    Matcher matcher = pattern.matcher(intStr);
                    e.doit = matcher.find();
                }
            }
        });

        constTxt = (Text) positionalAttributeCell[4].getControl();
        // create positionAttribute Constant FieldName
        constTxt.addModifyListener(new ModifyListener() {
            // Runs on each keystroke: it reloads the selected attribute, then clears the constant
            // on the others once the text is not blank.
            public void modifyText (final ModifyEvent e) {
                initialize();
                String value = constTxt.getText();
                constantValueFieldChanged(value);
            }
        });
        // A second registration of the same work, so each modification runs initialize and
        // constantValueFieldChanged twice; the second run finds the other constants already null.
        constTxt.addModifyListener(new ModifyListener() {
            public void modifyText (final ModifyEvent e) {
                initialize();
                String value = constTxt.getText();
                constantValueFieldChanged(value);
                if ("".equals(value)) {
                }
            }
        });
        
        // create positionAttribute sample value FieldName
        sampleValueTxt = (Text) positionalAttributeCell[5].getControl();
        // Not editable and disabled, so column 5 can never be changed through its editor.
        sampleValueTxt.setEditable(false);
        sampleValueTxt.setEnabled(false);
    }

    private void constantValueFieldChanged (final String value) {
        // Uses the working copy's domain directly rather than the domain field. The command is
        // executed even for blank input, but then changes nothing.
        TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
        RecordingCommand cmd = new RecordingCommand(ed) {
            @Override
            protected void doExecute () {
                // only one attribute may hold a constant: clear it on the others
                if (value != null && value.trim().length() > 0) {
                    // The schema is taken from the selected attribute's container, so only the
                    // other attributes of that same schema are affected.
                    PositionalReadSchema positionalReadSchema = (PositionalReadSchema) positionalReadAttributes.eContainer();
                    for (PositionalReadAttributes positionalAttributes : positionalReadSchema.getAttributesList()) {
                        // Attributes are matched by name, not by identity. For example, with A, B
                        // and C, typing "X" into A's constant sets B's and C's constants to null,
                        // but any other attribute also named "A" keeps its constant.
                        if (!positionalReadAttributes.getName().equals(positionalAttributes.getName())) {
                            positionalAttributes.setConstant(null);
                            // Relabels each cleared row at once, so the table does not go on
                            // showing the removed constant.
                            tableViewer.update(positionalAttributes, null);
                        }
                    }
                }
            }
        };
        // Executing through the command stack records the clearing as one command that can be
        // undone.
        ed.getCommandStack().execute(cmd);
    }

    public TableViewer getTableViewer () {
        return tableViewer;
    }

    public void setTableViewer (TableViewer tableViewer) {
        // Listeners made in createButton and createCellEditor read this field when they run. After
        // a replacement they act on the new viewer, although they stay attached to the original
        // table.
        this.tableViewer = tableViewer;
    }

    public Button getRemoveBtn () {
        return removeBtn;
    }

    public void setRemoveBtn (Button removeBtn) {
        // The selection listener reads both this field and getRemoveBtn, so a replacement changes
        // which button it enables or disables.
        this.removeBtn = removeBtn;
    }

    public Button getUpBtn () {
        return upBtn;
    }

    public void setUpBtn (Button upBtn) {
        this.upBtn = upBtn;
    }

    public Button getDownBtn () {
        return downBtn;
    }

    public void setDownBtn (Button downBtn) {
        this.downBtn = downBtn;
    }

    public CCombo getTypeCombo () {
        return typeCombo;
    }

    public void setTypeCombo (CCombo typeCombo) {
        this.typeCombo = typeCombo;
    }

    public Text getStartTxt () {
        return startTxt;
    }

    public void setStartTxt (Text startTxt) {
        this.startTxt = startTxt;
    }

    public Text getLengthTxt () {
        return lengthTxt;
    }

    public void setLengthTxt (Text lengthTxt) {
        this.lengthTxt = lengthTxt;
    }

    public PositionalReadAttributes getPositionalReadAttributes () {
        // The attribute last loaded by initialize, or null if no row has been selected yet.
        return positionalReadAttributes;
    }

    public void setPositionalReadAttributes (PositionalReadAttributes positionalReadAttributes) {
        // Overwritten by the next initialize call that finds a selected attribute.
        this.positionalReadAttributes = positionalReadAttributes;
    }

	public Button getAddBtn() {
		// The selection listener enables or disables the Add button through this getter.
		return addBtn;
	}

    public CellEditor[] getPositionalAttributeCell () {
        // Returns the array itself, indexed by column; changes to it affect the editors the viewer
        // uses.
        return positionalAttributeCell;
    }

}
