/*
 * Builds the general settings section of the Monitor activity and checks those settings on demand.
 * createChildControl creates the widgets and, for all but the two checkboxes, an
 * AttributeBindingField wrapper. initBindings reads those fields to bind them to Monitor features,
 * so the controls must exist first. The key and shared flags drive their text fields through
 * checkbox listeners and custom update strategies, which clear and disable the text when a flag is
 * off. The validate button runs checkMonitor, which fills blank values from properties through
 * ResolveGV and passes the queue name and key length to AS400DataQueueUtil.checkDataQueue.
 */
package com.tibco.bw.palette.as400.design.monitor;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.control.AS400ObjectPickerField;
import com.tibco.bw.palette.as400.design.section.AbstractAS400ObjectSection;
import com.tibco.bw.palette.as400.design.util.AS400DataQueueUtil;
import com.tibco.bw.palette.as400.design.util.ResolveGV;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.Monitor;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class MonitorGeneralSection extends AbstractAS400ObjectSection
{

    public static final QName SHAREDRESOURCE_QNAME = new QName(Messages.SHARERESOURCE_NAMESPACEURI,
            Messages.SHARERESOURCE_LOCALPART);

    /**
     * Each AttributeBindingField field wraps the control declared just after it and is what
     * initBindings binds to the model; the two checkbox buttons have no wrapper and are bound
     * directly.
     */
    private AttributeBindingField dataqueueABF;

    private AS400ObjectPickerField dataqueue;

    private Button isshared;

    private AttributeBindingField sharedmessageABF;

    private Text sharedmessage;

    private Button iskey;

    private AttributeBindingField keyvalueABF;

    private Text keyvalue;

    private AttributeBindingField intervalABF;

    private Spinner interval;

    private AttributeBindingField timeoutABF;

    private Spinner timeout;

    private AttributeBindingField reconABF;

    private Spinner recon;

    @Override
    protected Class<?> getModelClass()
    {
        return Monitor.class;
    }

    @Override
    protected void initBindings()
    {
        // Base-class bindings run first, and the Monitor-specific bindings below are added on top
        // of them.
        super.initBindings();

        getBindingManager().bind(sharedmessageABF, getInput(), As400Package.Literals.MONITOR__SHARED_MESSAGE);
        getBindingManager().bind(keyvalueABF, getInput(), As400Package.Literals.MONITOR__KEY_VALUE);
        // The data queue field is bound to the feature declared on the abstract queue object type,
        // not on Monitor itself.
        getBindingManager().bind(dataqueueABF, getInput(), As400Package.Literals.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE);

        // Wraps the default strategy so that each time the isKey value is set, controlKeyValue
        // first enables or clears the key text; passing the same instance for both directions
        // applies this whichever side changes.
        final UpdateValueStrategy updateValueStrategy1 = new UpdateValueStrategy()
        {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object value)
            {
                controlKeyValue((Boolean) value);
                // Delegates to the default set after adjusting the widgets, so the flag value
                // still reaches its destination.
                return super.doSet(observableValue, value);
            }
        };

        getBindingManager().bind(iskey, As400Package.Literals.MONITOR__IS_KEY, getInput(), updateValueStrategy1,
                updateValueStrategy1);
        final UpdateValueStrategy updateValueStrategy = new UpdateValueStrategy()
        {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object value)
            {
                controlSharedmessage((Boolean) value);
                return super.doSet(observableValue, value);
            }
        };
        getBindingManager().bind(isshared, As400Package.Literals.MONITOR__IS_SHARED, getInput(), updateValueStrategy,
                updateValueStrategy);
        getBindingManager().bind(intervalABF, getInput(), As400Package.Literals.MONITOR__INTERVAL);
        getBindingManager().bind(timeoutABF, getInput(), As400Package.Literals.MONITOR__TIMEOUT);
        getBindingManager().bind(reconABF, getInput(), As400Package.Literals.MONITOR__RECONNINTERVAL);

    }

    /**
     * Called both from the checkbox listener and from the isKey update strategy. Clearing the text
     * before disabling it means an unchecked key flag leaves no earlier key in the field; checking
     * it again re-enables an empty field.
     */
    protected void controlKeyValue(final boolean selection)
    {
        if (!selection)
        {
            keyvalue.setText("");//$NON-NLS-1$
        }
        keyvalue.setEnabled(selection);
        keyvalue.setEditable(selection);
    }

    /**
     * Mirror of controlKeyValue for the shared message text, called from the isShared listener and
     * its update strategy.
     */
    protected void controlSharedmessage(final boolean selection)
    {
        if (!selection)
        {
            sharedmessage.setText("");//$NON-NLS-1$
        }
        sharedmessage.setEnabled(selection);
        sharedmessage.setEditable(selection);
    }

    /**
     * Returns null when every check passes, otherwise the first error found, in this order: key
     * value, shared message, interval, data queue name, then checkDataQueue. A blank model value
     * is resolved as a property through ResolveGV and fails only if that is blank too.
     */
    private String checkMonitor(final Monitor monitor)
    {
        String errorMessage = null;
        final boolean isKey = monitor.isIsKey();
        String keyValue = null;
        // With isKey off, keyValue stays null and the key length later sent to checkDataQueue is
        // 0.
        if (isKey)
        {
            keyValue = monitor.getKeyValue();
            if (keyValue == null || keyValue.equals(""))//$NON-NLS-1$
            {
                // The resolved property replaces keyValue, so its length, not that of the blank
                // model value, is what checkDataQueue later receives.
                keyValue = ResolveGV.getPropertyValue(monitor, As400Package.Literals.MONITOR__KEY_VALUE.getName());

                if (keyValue == null || keyValue.equals(""))//$NON-NLS-1$
                {
                    errorMessage = Messages.MONITOR_KEY_NULL;
                    return errorMessage;
                }
            }
        }
        final boolean isShared = monitor.isIsShared();
        if (isShared)
        {
            // Only the presence of a shared message is checked; its value is not used after this
            // block.
            String shareMessage = monitor.getSharedMessage();
            if (shareMessage == null || shareMessage.equals(""))
            {
                shareMessage = ResolveGV.getPropertyValue(monitor,
                        As400Package.Literals.MONITOR__SHARED_MESSAGE.getName());

                if (shareMessage == null || shareMessage.equals(""))//$NON-NLS-1$
                {
                    errorMessage = Messages.MONITOR_SHARE_NULL;
                    return errorMessage;
                }
            }
        }

        // An interval of 0 counts as unset and is resolved from the property. A non-numeric
        // property is returned as an error message. The negative check only runs inside this
        // branch.
        int interval = monitor.getInterval();
        if (interval == 0)
        {
            final String propertyValue = ResolveGV.getPropertyValue(monitor,
                    As400Package.Literals.MONITOR__INTERVAL.getName());
            if (propertyValue != null && !propertyValue.equals(""))
            {
                try
                {
                    // For example, a property of "abc" makes Integer.valueOf throw, and its
                    // message, such as For input string: "abc", becomes the validation result
                    // shown to the user.
                    interval = Integer.valueOf(propertyValue);
                }
                catch (final NumberFormatException nfe)
                {
                    return nfe.getMessage();
                }
            }

            // A blank property leaves interval at 0, which passes this check.
            if (interval < 0)
            {
                return Messages.MONITOR_INTEVAL_NEGATIVE;
            }
        }

        String dataQueue = monitor.getDataQueue();

        // Only null triggers the property lookup; an empty model string skips this block and
        // reaches checkDataQueue as it is.
        if (dataQueue == null)
        {
            dataQueue = ResolveGV.getPropertyValue(monitor,
                    As400Package.Literals.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE.getName());

            if (dataQueue == null || dataQueue.equals(""))
            {
                errorMessage = Messages.MONITOR_DATAQUEUE_NULL;
                return errorMessage;
            }
        }
        // Key length example: a resolved key of ORD01 gives keylen 5, while no key or isKey off
        // gives 0.
        int keylen = 0;
        if (keyValue != null && !keyValue.equals(""))
        {
            keylen = keyValue.length();
        }
        // The result of checkDataQueue is returned unchanged; the validate button treats null as
        // success and shows any other string as the error.
        final String result = AS400DataQueueUtil.checkDataQueue((AbstractObject) getInput(), dataQueue, keylen);
        return result;
    }

    @Override
    protected void createChildControl(final Composite parent)
    {
        // The data queue picker is given this section and the *DTAQ object type; its text field,
        // reached through getTextField, carries the tooltip.
        dataqueue = new AS400ObjectPickerField(parent, null, "", this, "*DTAQ");
        BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_DATAQUEUE, true);
        dataqueueABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, dataqueue,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        dataqueue.getTextField().setToolTipText(Messages.MONITOR_DATAQUEUE_TOOLTIP);

        BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_ISKEY, false);
        iskey = BWFieldFactory.getInstance().createCheckBox(parent);
        // Clicking the checkbox calls controlKeyValue directly with the new selection, in addition
        // to the call made by the update strategy.
        iskey.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                final boolean selection = iskey.getSelection();
                controlKeyValue(selection);
            }
        });
        iskey.setToolTipText(Messages.MONITOR_ISKEY_TOOLTIP);

        BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_KEYVALUE, false);
        keyvalue = BWFieldFactory.getInstance().createTextBox(parent);
        keyvalue.setToolTipText(Messages.MONITOR_KEYVALUE_TOOLTIP);
        keyvalueABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, keyvalue,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_ISSHARED, false);
        isshared = BWFieldFactory.getInstance().createCheckBox(parent);
        isshared.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                final boolean selection = isshared.getSelection();
                controlSharedmessage(selection);
            }
        });
        isshared.setToolTipText(Messages.MONITOR_ISSHARED_TOOLTIP);

        BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_SHAREDMESSAGE, false);
        sharedmessage = BWFieldFactory.getInstance().createTextBox(parent);
        sharedmessageABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, sharedmessage,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        sharedmessage.setToolTipText(Messages.MONITOR_SHAREDMESSAGE_TOOLTIP);

        BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_INTERVAL, false);

        // Interval and reconnect interval spinners have a minimum of 1 while timeout allows 0; the
        // defaults from MonitorModelHelper (interval 2, timeout 1, reconnect 20) all lie within
        // these ranges.
        interval = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);

        interval.setMinimum(1);
        interval.setIncrement(1);
        interval.setToolTipText(Messages.MONITOR_INTERVAL_TOOLTIP);
        intervalABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, interval,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_TIMEOUT, false);
        timeout = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
        timeout.setMinimum(0);
        timeout.setIncrement(1);
        timeout.setToolTipText(Messages.MONITOR_TIMEOUT_TOOLTIP);
        timeoutABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, timeout,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_RECON_INTERVAL, false);
        recon = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
        recon.setMinimum(1);
        recon.setIncrement(1);
        recon.setToolTipText(Messages.MONITOR_RECON_INTERVAL_TOOLTIP);
        reconABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, recon,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

    }

    @Override
    protected void createButtonControl(final Composite parent)
    {
        // The handler shows a busy cursor, runs checkMonitor on the current input and reports the
        // result in an information dialog.
        final Button applyButton = BWFieldFactory.getInstance().createButton(parent, Messages.READQUEUE_VALID_BUTTON,
                "", null);//$NON-NLS-1$
        applyButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                final Cursor busyCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT);
                try
                {
                    // The finally block resets the cursor even when checkMonitor throws.
                    parent.getShell().setCursor(busyCursor);
                    final String errors = checkMonitor((Monitor) getInput());
                    // Null from checkMonitor means every check passed; both outcomes use an
                    // information dialog and differ only in title and text.
                    if (errors == null)
                    {
                        MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                                Messages.SUCESS, Messages.MONITOR_VALID_PASS);
                    }
                    else
                    {
                        MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                                Messages.INFORMATIONAL, errors);
                    }
                }
                finally
                {
                    // The default cursor is restored before the busy one is disposed, so the shell
                    // never holds a disposed cursor; the Cursor is an SWT resource created on each
                    // click.
                    parent.getShell().setCursor(null);
                    busyCursor.dispose();
                }
            }

        });

    }

}
