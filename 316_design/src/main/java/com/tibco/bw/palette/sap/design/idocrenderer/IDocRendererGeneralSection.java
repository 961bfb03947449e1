/*
 * Property page for the IDoc renderer. It binds a SAP connection property picker and a read-only
 * IDoc schema name field, and offers a fetch button that looks up an IDoc. preInitBindings makes
 * sure the project's Schemas/.SAP folder holds a copy of the bundled SAPSchema.xsd. The fetch
 * handler resolves the chosen connection property to its shared resource and opens
 * IDocSearchDialog against that connection. It then writes the chosen schema name and path through
 * a recorded command on the editing domain, so the change happens inside a transaction and can be
 * undone.
 */
package com.tibco.bw.palette.sap.design.idocrenderer;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.IDocSearchDialog;
import com.tibco.bw.palette.sap.model.sap.IDocRenderer;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.InputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class IDocRendererGeneralSection extends AbstractBWTransactionalSection {
    /**
     * Type name of the SAP connection shared resource. The property field filters on it, and
     * IDocRendererModelHelper matches process properties against it.
     */
    public static final QName SHAREDRESOURCE_QNAME_SAP = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection", "SAPConnection");

    private PropertyField sapConnectionField;
    /**
     * Results of the last fetch, kept in fields so the recording command's doExecute can read
     * them.
     */
    private String idocSchemaName;
    private String schemaPath;
    private Text idocSchemaNameText;
    private Label idocNameLabel = null;
    private Button fetchButton = null;
    private IDocRenderer renderer;

    protected Class<?> getModelClass()
    { 
        return IDocRenderer.class;
    }


    protected void preInitBindings()
    {
        renderer = (IDocRenderer) getInput();
        URI uri = EcoreUtil.getURI(renderer);
        // Only workspace URIs are handled. In platform:/resource/<project>/..., segment 0 is
        // "resource" and segment 1 is the project name.
        if (uri.isPlatformResource() && uri.segmentCount() > 0) {
            String projectname = uri.segment(1);
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectname);
            if (project != null) {
                IFolder schemaDir = project.getFolder("Schemas");
                IResource resource = null;
                // Nothing is copied when the project has no Schemas folder. The .SAP subfolder is
                // created on demand, and a failure there is only printed.
                if (schemaDir.exists()) {
                    IFolder sapSchemaFolder = schemaDir.getFolder(".SAP");
                    if (!sapSchemaFolder.exists()) {
                        try {
                            sapSchemaFolder.create(false, true, null);
                        } catch (CoreException e) {
                            e.printStackTrace();
                        }
                    }
                    
                    IFile sapSchemaFile = sapSchemaFolder.getFile("SAPSchema.xsd");
                    
                    // The bundled schema is copied only when the file is absent, so an existing
                    // project copy is never overwritten.
                    if (!sapSchemaFile.exists()) {
                        //copy schema file from platform resource to current project
                        InputStream inputStream = getClass().getResourceAsStream("/schema/SAPSchema.xsd");
                        try {
                            sapSchemaFile.create(inputStream, false, null);
                        } catch (CoreException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    } 

    protected void initBindings() {
        // The connection field uses the property-field strategy for updates from the widget to the
        // model. The schema name text is bound directly.
        getBindingManager().bind(sapConnectionField, SapPackage.Literals.IDOC_RENDERER__SAP_CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(idocSchemaNameText, getInput(), SapPackage.Literals.IDOC_RENDERER__IDOC_SCHEMA_NAME);

    }

    @SuppressWarnings("unused")
   protected Composite doCreateControl(final Composite parent) {

        final Composite topComposite = BWFieldFactory.getInstance().createComposite(parent, 3);
        BWFieldFactory.getInstance().createLabel(topComposite, Messages.IDOC_RENDERER_SAPCONNECTION, true);
        sapConnectionField = BWFieldFactory.getInstance().createPropertyField(topComposite, "Property", SHAREDRESOURCE_QNAME_SAP);
        sapConnectionField.setDefaultPropertyPrefix("sapConnection");

        new Label(topComposite, SWT.NONE);
        //Second Row (Idoc Schema Name and fetch button) 
        idocNameLabel = BWFieldFactory.getInstance().createLabel(topComposite, Messages.IDOC_RENDERER_IDOC_NAME, true);
        idocSchemaNameText = BWFieldFactory.getInstance().createTextBox(topComposite);
        // Disabled so the schema name changes only through the fetch button.
        idocSchemaNameText.setEnabled(false);
        fetchButton = BWFieldFactory.getInstance().createButton(topComposite, Messages.IDOC_RENDERER_FETCH, Messages.IDOC_RENDERER_FETCH, null);
        fetchButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                ProcessProperty prop;
                // The input is read again at click time so the handler acts on the current model
                // object.
                renderer = (IDocRenderer) getInput();
                String sapConnSource = renderer.getSapConnection();
                prop = ModelHelper.INSTANCE.getProperty(renderer, sapConnSource);
                // An unset reference, an unknown property or an empty default value each stop here
                // with an error dialog. A default value that names no resource is stopped the same
                // way below.
                if (prop == null || prop.getDefaultValue() == null || prop.getDefaultValue().isEmpty()) {
                    MessageDialog.openError(fetchButton.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
                } else {
                    String defaultValue = prop.getDefaultValue();
                    NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(renderer, defaultValue);
                    if (namedResource == null) {
                        MessageDialog.openError(fetchButton.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
                        return;
                    }
                    String resourcePathNODUU = namedResource.getName();
                    // Keeps the text after the last dot of the resource name. For example,
                    // a.b.Conn gives Conn, and a name with no dot is kept whole because
                    // lastIndexOf returns -1.
                    String resourcePath = resourcePathNODUU.substring(resourcePathNODUU.lastIndexOf(".") + 1);
                    SAPConnection sapConn = (SAPConnection) namedResource.getConfiguration();
                    IDocSearchDialog dialog = new IDocSearchDialog(topComposite.getShell(), new LabelProvider(), resourcePath, false, renderer);
                    // The dialog is initialised with the SAPConnection configuration and is not
                    // opened if initialisation returns false.
                    if (!dialog.initialize(sapConn)) {
                        return;
                    }

                    if (dialog.open() == IDialogConstants.OK_ID) {
                        idocSchemaName = dialog.getIdocSchemaName();
                        schemaPath = dialog.getSchemaPath();
                        // A non-empty extension type is appended with a hyphen. For example, BASIC
                        // with extension EXT gives BASIC-EXT.
                        if (dialog.getIdocSchemaExtType() != null && !dialog.getIdocSchemaExtType().isEmpty()) {
                            String idocExtType = dialog.getIdocSchemaExtType();
                            idocSchemaName = idocSchemaName + "-" + idocExtType;
                        }
                        // Uses the renderer's working-copy editing domain, or the workspace-wide
                        // domain when it has none.
                        TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(renderer);
                        if (domain == null) {
                            domain = XpdResourcesPlugin.getDefault().getEditingDomain();
                        }
                        // The model is changed inside a RecordingCommand because a transactional
                        // editing domain rejects writes made outside a transaction. Running it on
                        // the command stack also records it for undo.
                        RecordingCommand command = new RecordingCommand(domain) {
                            protected void doExecute() {
                                SapPackage pkg = SapPackage.eINSTANCE;
                                EAttribute attr1 = pkg.getIDocRenderer_IDocSchemaName();
                                EAttribute schemaSPathAttr = pkg.getSAPActivity_SchemaPath();
                                // The schema name and the inherited SAPActivity schema path are
                                // set together in one command.
                                renderer.eSet(attr1, idocSchemaName);
                                renderer.eSet(schemaSPathAttr, schemaPath);
                            }
                        };
                        domain.getCommandStack().execute(command);

                    }
                }
            }
        });
        return topComposite;
    }
 
}
