/*
 * Listens for a button selection and holds the shared state of a batch schema dialog: the parent
 * and customization shells, the property section, and many widget and data fields. Helper classes
 * reach these fields through a SchemaSyncTask's batch reference; for example, EntryCreator reads
 * httpMethodcomboBox and rewrites entries, and ConnectionConfigWarning uses parent. On selection,
 * a new thread passes a SchemaSyncTask built from this object and the event to the default Display
 * with syncExec. The dialog setup therefore runs on the UI thread while the helper thread waits
 * for it.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class BuildInputOuputBatch extends SelectionAdapter {

    /**
     * Qualified name of the Dynamics CRM REST shared connection type, built from a fixed namespace
     * and local part.
     */
    public static final QName SHAREDCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/dynamicscrmrestconnection",
            "DynamicscrmRest");

    protected PropertyField dynamicscrmrestconnection;

    protected Text dynamicscrmrestentityoption;
    protected Text dynamicscrmRestEntitySetName;
    protected Button fetchBtn;
    protected Button getSchema;
    protected CustomComboField field;

    protected Composite parentComposite;
    protected Composite buttonAreaComposite;
    protected GridData buttonsapceGridData;
    protected GridData buttonGridData;
    protected GridData nonelablegGridData;
    boolean TestVariable = false;
    Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;
    Map<String, CRMEntityAttributesMetadata> cRMCustomizableOutput;
    AbstractBWTransactionalSection abstractBWTransactionalSectionForAttributes;
    protected Composite queryTabComposite;
    boolean useRefVal;
    protected Shell parent;
    public Table inputAttributesTable;
    public Table outputAttributesTable;
    public Table thirdAttributesTable;
    CheckboxTableViewer outputAttributesTableViewer;
    ComboViewer httpMethodcomboBox;
    TableColumn tablelcolumnschema;
    TableViewerColumn schemaTableViewerColumn_1;
    private AttributeBindingField filterABF;
    private AttributeBindingField orderbyABF;

    public Button OkButton;
    public Button CancelButton;
    public EntitySelectionDialog associateEntitiesDialog;
    DynamicCRMRestConnection connection;

    private Spinner pageSize;
    private Spinner topSpinner;
    private AttributeBindingField pageSizeABF;
    private AttributeBindingField topSpinnerABF;

    protected Button TestCheckBoxList;

    protected Button BtnBatchRequest;
    boolean isCollection = false;
    String attributeType = null;
    String attributeName = null;
    String expandStr = null;
    Text expandQuery = null;
    /**
     * Raw list of ModelObject entries that backs the operations viewer; EntryCreator replaces it
     * with a one-element list and EntryRemover deletes checked items from it.
     */
    LinkedList entries;
    List<CRMEntity> cRMEntites;

    protected Shell schemacustomization;
    AbstractBWTransactionalSection abstractBWTransactionalSection;

    /**
     * Stores references only; no widgets are created until widgetSelected runs.
     */
    public BuildInputOuputBatch(Shell parent, AbstractBWTransactionalSection eObject, Shell schemacustomization) {

        this.abstractBWTransactionalSection = eObject;
        this.parent = parent;
        this.schemacustomization = schemacustomization;

    }

    public void widgetSelected(final SelectionEvent e) {

        // Runs the dialog setup on the UI thread from a background thread
        Thread thread = new Thread(new Runnable() {

            public void run() {

                // Passing BuildInputOuputBatch.this lets the task and its listeners read and write
                // this object's fields; syncExec blocks the helper thread until the task completes
                // on the UI thread.
                Display.getDefault().syncExec(new SchemaSyncTask(BuildInputOuputBatch.this, e));

            }
        });
        // start returns immediately, so widgetSelected does not wait for the dialog setup to
        // finish.
        thread.start();

    }

}
