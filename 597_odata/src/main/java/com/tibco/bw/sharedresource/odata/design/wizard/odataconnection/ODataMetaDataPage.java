/*
 * Text editor page that shows the connection's metadata XML, pretty-printed, read-only and with
 * code folding. When its control is created, it builds a projection viewer and turns folding on.
 * It keeps the projection annotation model, then takes the hosting form editor's working copy and
 * binds the viewer's text widget to the metadata feature of that resource's configuration through
 * a lazily created binding manager. The viewer configuration gets a reference to this page.
 * updateFoldingStructure uses the annotation model saved during control creation. dispose releases
 * the binding manager and the colour manager.
 */
package com.tibco.bw.sharedresource.odata.design.wizard.odataconnection;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.odata.common.PrettyXMLPrinter;
import com.tibco.bw.sharedresource.odata.design.metadatapage.ColorManager;
import com.tibco.bw.sharedresource.odata.design.metadatapage.XMLConfiguration;
import com.tibco.bw.sharedresource.odata.design.metadatapage.XMLDocumentProvider;
import com.tibco.bw.sharedresource.odata.model.odata.ODataPackage;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.projection.ProjectionAnnotation;
import org.eclipse.jface.text.source.projection.ProjectionAnnotationModel;
import org.eclipse.jface.text.source.projection.ProjectionSupport;
import org.eclipse.jface.text.source.projection.ProjectionViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.forms.editor.FormEditor;

public class ODataMetaDataPage extends TextEditor {

    public static String ID = ("com.test.METAEditor");

    private BWBindingManager bindingManager;

    private NamedResource namedResource;

    private EObject input;

    private FormEditor editor;

    private String id;

    private ProjectionSupport projectionSupport;

    private ColorManager colorManager;

    private Composite parent;

    private Annotation[] oldAnnotations;

    private ProjectionAnnotationModel annotationModel;

    /**
     * The colour manager is created before the XML configuration that uses it, and it is disposed
     * in dispose.
     */
    public ODataMetaDataPage(final FormEditor editor) {
        super();
        this.editor = editor;
        id = "odataconnection.meta";
        setPartName("Metadata");
        colorManager = new ColorManager();
        setSourceViewerConfiguration(new XMLConfiguration(colorManager, this));
        setDocumentProvider(new XMLDocumentProvider());
    }

    @Override
    public void dispose() {
        // The binding manager is created only on demand, so it may still be null here.
        if (bindingManager != null) {
            bindingManager.dispose();
        }
        colorManager.dispose();
        super.dispose();
    }

    public Saveable[] getActiveSaveables() {
        return super.getActiveSaveables();
    }

    @Override
    public Saveable[] getSaveables() {
        return null;
    }

    public void initBinding() {
        final WorkingCopy localWorkingCopy = getWorkingCopy();
        // The working copy's root element must be a NamedResource; its configuration object is
        // what gets bound.
        namedResource = (NamedResource) localWorkingCopy.getRootElement();
        setInput(namedResource.getConfiguration());
        // The viewer is made non-editable, so the metadata text can only change through the
        // binding.
        if (getSourceViewer() != null) {
            getSourceViewer().setEditable(false);
        }
    }

    public BWBindingManager getBindingManager() {
        if (bindingManager == null) {
            bindingManager = new BWBindingManagerImpl();
        }
        return bindingManager;
    }

    protected WorkingCopy getWorkingCopy() {
        final WorkingCopy localWorkingCopy = editor.getAdapter(WorkingCopy.class);
        return localWorkingCopy;
    }

    /**
     * Stores the input and disposes any existing binding manager. A null input stops here, after
     * the field has been set to null.
     */
    public void setInput(final EObject eObject) {
        input = eObject;
        if (bindingManager != null) {
            bindingManager.dispose();
        }
        if (eObject == null) {
            return;
        }

        // pretty-prints the metadata XML shown in the viewer, falling back to the raw value
        final UpdateValueStrategy valueStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object value) {
                IStatus status = null;
                try {
                    // A null value is formatted as an empty string. If formatting throws, the
                    // unformatted value is set instead.
                    status = super.doSet(observableValue, PrettyXMLPrinter.format(value != null ? value.toString() : ""));
                } catch (final Exception e) {
                    status = super.doSet(observableValue, value);
                }
                return status;
            }
        };

        // The source viewer must already exist here, because its text widget is the binding
        // target. Calls come from initBinding, after the viewer is created.
        getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(eObject));
        getBindingManager().bind(getSourceViewer().getTextWidget(), ODataPackage.Literals.ODATA_CONNECTION__META_DATA, input, null,
                valueStrategy);
        getBindingManager().addValidationListener(input);

    }

    public String getId() {
        return id;
    }

    @Override
    public void createPartControl(final Composite parent) {
        this.parent = parent;
        super.createPartControl(parent);

        final ProjectionViewer viewer = (ProjectionViewer) getSourceViewer();
        projectionSupport = new ProjectionSupport(viewer, getAnnotationAccess(), getSharedColors());
        projectionSupport.install();

        viewer.doOperation(ProjectionViewer.TOGGLE);
        annotationModel = viewer.getProjectionAnnotationModel();

        initBinding();

    }

    /**
     * Updates the folding structure.
     */

    public void updateFoldingStructure(final ArrayList positions) {
        final Annotation[] annotations = new Annotation[positions.size()];

        // this will hold the new annotations along
        // with their corresponding positions
        final HashMap newAnnotations = new HashMap();

        for (int i = 0; i < positions.size(); i++) {
            final ProjectionAnnotation annotation = new ProjectionAnnotation();

            newAnnotations.put(annotation, positions.get(i));

            annotations[i] = annotation;
        }

        annotationModel.modifyAnnotations(oldAnnotations, newAnnotations, null);

        // The new annotations are kept so the next call can remove them.
        oldAnnotations = annotations;
    }

    /**
     * @see
     * org.eclipse.ui.texteditor.AbstractTextEditor#createSourceViewer(org.eclipse.swt.widgets.Composite,
     *      IVerticalRuler, int)
     */
    @Override
    protected ISourceViewer createSourceViewer(final Composite parent, final IVerticalRuler ruler, final int styles) {
        // A ProjectionViewer must be created here, because createPartControl casts the source
        // viewer to that type.
        final ISourceViewer viewer = new ProjectionViewer(parent, ruler, getOverviewRuler(), isOverviewRulerVisible(), styles
                | 8);

        // Called to create decoration support for this viewer; the returned object is not kept
        // here.
        getSourceViewerDecorationSupport(viewer);

        return viewer;
    }

}
