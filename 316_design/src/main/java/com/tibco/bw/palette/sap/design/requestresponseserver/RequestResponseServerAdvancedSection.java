/*
 * Adds an advanced property section to a RequestResponseServer activity with a single
 * response-timeout spinner bound to the RFCListener internal configuration. doCreateControl builds
 * the spinner and its binding field, and initBindings then makes sure an internal configuration
 * exists before binding the field to that configuration's response-timeout attribute. The
 * configuration is created inside a recording command on a transactional editing domain, and the
 * section reads it back on each lookup.
 */
package com.tibco.bw.palette.sap.design.requestresponseserver;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class RequestResponseServerAdvancedSection extends AbstractBWTransactionalSection {

    /**
     * Created in doCreateControl and wrapped by responseTimeoutABF, so it must exist before
     * initBindings binds that field.
     */
    protected Spinner responseTimeout;
    protected AttributeBindingField responseTimeoutABF = null;

    /**
     * ensureInternalConfig must run first: on a new activity getInternalConfig would otherwise
     * return null and the binding would have no target object.
     */
    protected void initBindings() {
        ensureInternalConfig();
        
        // The same strategy is used in both directions, so a null value in either direction is
        // replaced by the listener's current response timeout rather than being written through as
        // null.
        UpdateValueStrategy updateStratgry = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                if (value == null) {
                    // The cast assumes the internal configuration is an RFCListener, which is what
                    // ensureInternalConfig creates.
                    value = ((RFCListener) getInternalConfig()).getResponseTimeout();
                }
                return super.doSet(observableValue, value);
            }
        };
        getBindingManager().bind(responseTimeoutABF, InternalizationPackage.Literals.RFC_LISTENER__RESPONSE_TIMEOUT,
                getInternalConfig(), updateStratgry, updateStratgry);
    }

    protected Composite doCreateControl(Composite parent) {
        Composite mainComposite;
        mainComposite = BWFieldFactory.getInstance().createComposite(parent, 2);

        BWFieldFactory.getInstance().createLabel(mainComposite, Messages.REQUESTRESPONSESERVER_RESPONSE_TIMEOUT, false);
        responseTimeout = BWFieldFactory.getInstance().createSpinner(mainComposite, 2, SWT.BORDER);
        // The spinner refuses values below 1, so a timeout of zero cannot be entered from this
        // control.
        responseTimeout.setMinimum(1);
        responseTimeoutABF = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite, responseTimeout,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        
        return mainComposite;
    }

    @Override
    protected Class<?> getModelClass() {
        return RequestResponseServer.class;
    }
    
    /**
     * Returns null when the activity has no internal configuration yet.
     */
    private EObject getInternalConfig() {
        RequestResponseServer requestResponseServer = (RequestResponseServer) getInput();
        if (requestResponseServer.getInternalConfig() != null
                && requestResponseServer
                        .getInternalConfig() instanceof InternalConfiguration) {
            return requestResponseServer.getInternalConfig();
        }
        return null;
    }
    
    /**
     * Creates the RFCListener only when the activity has no internal configuration, so an existing
     * configuration and its values are kept.
     */
    private void ensureInternalConfig() {
        final SAPActivity activity = (SAPActivity) getInput();
        if (activity.getInternalConfig() == null) {
            final RFCListener returnObject = InternalizationFactory.eINSTANCE.createRFCListener();
            TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(activity);
            // Falls back to the shared editing domain when the activity's working copy has none.
            if (editingDomain == null) {
                editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
            }
            // The internalConfig reference is set inside a recording command so that the change
            // runs on the transactional editing domain.
            SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
                @Override
                protected void doExecute() {

                    EReference sapActivity_InternalConfig = SapPackage.eINSTANCE
                            .getSAPActivity_InternalConfig();
                    activity.eSet(sapActivity_InternalConfig, returnObject);
                }
            });
        }
    }
    
}
