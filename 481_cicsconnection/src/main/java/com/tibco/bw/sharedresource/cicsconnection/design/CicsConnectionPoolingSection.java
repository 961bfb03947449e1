/*
 * Edits the connection-pool settings of a CicsConnection model: a checkbox that turns pooling on
 * or off and three spinners for pool size, lifetime and maximum wait. The controls are built first
 * and then bound to the model in initBindings. The checkbox binding uses a custom strategy that
 * enables or disables the spinners whenever the value is set in either direction. Pooling is only
 * offered for the CICS connection type: enableControls, also reached from the page when the type
 * changes, disables every pooling control for CTG and otherwise lets the model's pool flag drive
 * the spinners.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CicsConnectionPoolingSection extends AbstractBWSharedResourceSection {

    @Override
    public String getSectionHeaderLabel() {
        return "Pooling Configuration";

    }

    /**
     * Each binding field wraps one spinner so that the binding manager can bind it to an integer
     * model attribute.
     */
    private SRAttributeBindingField poolSizeField;
    private SRAttributeBindingField lifeTimeField;
    private SRAttributeBindingField maxWaitField;
    private Button poolCheckBox;
    private Spinner poolSizeSpinner;
    private Spinner lifeTimeSpinner;
    private Spinner maxWaitSpinner;

    public CicsConnectionPoolingSection(CicsConnectionPage page) {

    }

    @Override
    protected void createChildControl(FormToolkit toolkit, Composite formBody) {
        BWFieldFactory widgetFactory = BWFieldFactory.getInstance();

        toolkit.createLabel(formBody, Messages.pluginCicspiConnectionPool);
        poolCheckBox = widgetFactory.createCheckBox(formBody);
        poolCheckBox.setToolTipText(Messages.pluginCicspiConnectionPoolTooltip);

        toolkit.createLabel(formBody, Messages.pluginCicspiConnectionPoolSize);
        // Pool size runs from 1 to 255. Like the other spinners, it starts disabled and is enabled
        // only by the checkbox strategy or by enableControls.
        poolSizeSpinner = widgetFactory.createSpinner(formBody, 1, SWT.BORDER);
        poolSizeSpinner.setToolTipText(Messages.pluginCicspiConnectionPoolSizeTooltip);
        poolSizeSpinner.setMinimum(1);
        poolSizeSpinner.setMaximum(255);
        poolSizeSpinner.setEnabled(false);
        poolSizeField = BWFieldFactory.getInstance().createSRAttributeBindingField(formBody, poolSizeSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        toolkit.createLabel(formBody, Messages.pluginCicspiConnectionPoolLifeTime);
        lifeTimeSpinner = widgetFactory.createSpinner(formBody, 1, SWT.BORDER);
        lifeTimeSpinner.setToolTipText(Messages.pluginCicspiConnectionPoolLifeTimeTooltip);
        // Lifetime allows 0 to 180, so zero is a valid setting.
        lifeTimeSpinner.setMinimum(0);
        lifeTimeSpinner.setMaximum(180);
        lifeTimeSpinner.setEnabled(false);
        lifeTimeField = BWFieldFactory.getInstance().createSRAttributeBindingField(formBody, lifeTimeSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        toolkit.createLabel(formBody, Messages.pluginCicspiConnectionPoolMaxWait);
        maxWaitSpinner = widgetFactory.createSpinner(formBody, 1, SWT.BORDER);
        maxWaitSpinner.setToolTipText(Messages.pluginCicspiConnectionPoolMaxWaitTooltip);
        // Maximum wait allows 0 to 120.
        maxWaitSpinner.setMinimum(0);
        maxWaitSpinner.setMaximum(120);
        maxWaitSpinner.setEnabled(false);
        maxWaitField = BWFieldFactory.getInstance().createSRAttributeBindingField(formBody, maxWaitSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    }

    @Override
    protected void initBindings() {
        // One strategy instance serves both directions, so the spinners follow the checkbox
        // whether the user clicks it or the model value is pushed to the widget. super.doSet is
        // still called so that the value is actually written.
        UpdateValueStrategy target2ModelStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // The cast assumes the bound value is a non-null Boolean. Unboxing a null here
                // would throw.
                Boolean enable = (Boolean) value;
                poolSizeSpinner.setEnabled(enable);
                lifeTimeSpinner.setEnabled(enable);
                maxWaitSpinner.setEnabled(enable);
                return super.doSet(observableValue, value);
            }
        };
        CicsConnection resource = (CicsConnection) getInput();
        // Bound with the custom strategy for both target-to-model and model-to-target updates.
        getBindingManager().bind(poolCheckBox, CicsconnectionPackage.Literals.CICS_CONNECTION__CONNECTION_POOL,
                resource, target2ModelStrategy, target2ModelStrategy);
        getBindingManager()
                .bind(poolSizeField, resource, CicsconnectionPackage.Literals.CICS_CONNECTION__POOL_SIZE);
        getBindingManager().bind(lifeTimeField, resource, CicsconnectionPackage.Literals.CICS_CONNECTION__CONNECTION_LIFE_TIME);
        getBindingManager().bind(maxWaitField, resource, CicsconnectionPackage.Literals.CICS_CONNECTION__MAX_WAIT_TIME);

        // This runs after every binding is made, so the connection-type rule gets the final say
        // over any enabling that doSet did while the bindings were set up.
        enableControls(ConnectionType.CTG.equals(resource.getConType()));
    }
    
    /**
     * Example cases. With isCtg true, the checkbox and spinners are all disabled. With isCtg false
     * and an input present, the checkbox is enabled and the spinners follow isConnectionPool. With
     * isCtg false and no input, the checkbox and spinners are all enabled.
     */
    public void enableControls(boolean isCtg){        
        CicsConnection resource = (CicsConnection) getInput();
        
        poolCheckBox.setEnabled(!isCtg);
        if(!isCtg && resource!=null){

            poolSizeSpinner.setEnabled(resource.isConnectionPool());
            lifeTimeSpinner.setEnabled(resource.isConnectionPool());
            maxWaitSpinner.setEnabled(resource.isConnectionPool());
        } else {
            // This branch covers CTG, where everything is disabled, and the case of no input with
            // CICS, where everything is enabled.
            poolSizeSpinner.setEnabled(!isCtg);
            lifeTimeSpinner.setEnabled(!isCtg);
            maxWaitSpinner.setEnabled(!isCtg);
        }

    }
}
