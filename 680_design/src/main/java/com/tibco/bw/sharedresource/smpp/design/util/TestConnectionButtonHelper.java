/*
 * Adds a test-connection button for the SMPP connection's general section. Each click starts a
 * PingThread, which reads the connection model and overlays values from module-property
 * substitution bindings. It then decrypts the password and pings the server. A progress dialog
 * polls the thread once a second until the thread reports finished or the user cancels, which
 * interrupts it. Afterwards the thread's result flags decide between a success message, an error
 * dialog carrying the failure's stack trace, or nothing when the thread never finished.
 */
package com.tibco.bw.sharedresource.smpp.design.util;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.smpp.design.sections.SmppGeneralSection;
import com.tibco.bw.sharedresource.smpp.model.resource.Messages;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;
import com.tibco.bw.tools.smpp.common.util.ConfigurationHelper;
import com.tibco.bw.tools.smpp.common.util.SmppHelper;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class TestConnectionButtonHelper
{
    /**
     * The section whose input model supplies the connection settings; every ping thread reads from
     * it.
     */
    private final SmppGeneralSection section;
    
    public TestConnectionButtonHelper(SmppGeneralSection section)
    {
        this.section = section;
    }



    public void createTestConnectionButton(final Composite composite)
    {
        // Label and tooltip use the same message.
        BWFieldFactory.getInstance().createButton(composite, Messages.SMPPCONNECTION_TESTCONNECTION, Messages.SMPPCONNECTION_TESTCONNECTION, null)
            .addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                try
                {
                    // A fresh thread per click is needed because a Thread can be started only
                    // once, and it also means each test reads the model as it stands at that
                    // click.
                    final PingThread pingThread = new PingThread(section);
                    
                    pingThread.setName("SMPP Connection Verification");

                    IRunnableWithProgress runnableWithProgress = new IRunnableWithProgress()
                    {
                        @Override
                        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException 
                        {
                            try
                            {
                                // UNKNOWN gives an indeterminate progress bar, since a ping has no
                                // countable steps.
                                monitor.beginTask(Messages.CONNECTIONTEST_MESSAGE,
                                        IProgressMonitor.UNKNOWN);
                                pingThread.start();
                                
                                // The do-while sleeps before its first check, so even an instant
                                // ping keeps the dialog open for at least one second, and a result
                                // is noticed up to one second late.
                                do
                                {
                                    Thread.sleep(1000);
                                    
                                    if (monitor.isCanceled())
                                    {
                                        // Interrupting only asks the ping to stop. If it then ends
                                        // with InterruptedException, finished stays false and no
                                        // result dialog follows.
                                        pingThread.interrupt();
                                        break;
                                    }
                                }
                                while (!pingThread.isFinished());
                                
                                monitor.done();
                            }
                            catch (Exception ex)
                            {
                                // Errors in the polling loop itself, such as an interrupted sleep,
                                // are reported here. The stack trace text travels as the message
                                // of a wrapping exception in the status.
                                String message = NLS.bind(Messages.PROBLEM_OCCURRED, ex.getLocalizedMessage());
                                ErrorDialog.openError(composite.getShell(), Messages.CONNECTIONTEST_HEADER, null, new Status(Status.ERROR, "com.tibco.bw.sharedresource.smpp.design", message, new Exception(ExceptionUtils.toStackTrace(ex))));
                            }
                        }
                        
                    };
                    ProgressMonitorDialog pmd =
                        new ProgressMonitorDialog(composite.getShell());
                    // fork=true runs the runnable off the UI thread and cancelable=true enables
                    // Cancel; run returns only after the runnable does.
                    pmd.run(true, true, runnableWithProgress);

                    
                    // Checked after the progress dialog closes; a cancelled test whose thread has
                    // not finished shows nothing.
                    if (pingThread.isFinished())
                    {
                        if (pingThread.isSuccess())
                        {
                            MessageDialog.openInformation(composite.getShell(), Messages.CONNECTIONTEST_HEADER, Messages.SMPPCONNECTION_SMPPCONNECTIONSUCCEEDED);
                        }
                        else
                        {
                            // getException is non-null here, because finished with success false
                            // is only set in the catch block of run.
                            String message = NLS.bind(Messages.SMPPCONNECTION_SMPPCONNECTIONFAILED, pingThread.getException().getLocalizedMessage());
                            ErrorDialog.openError(composite.getShell(), Messages.CONNECTIONTEST_HEADER, null, new Status(Status.ERROR, "com.tibco.bw.sharedresource.smpp.design", message, new Exception(ExceptionUtils.toStackTrace(pingThread.getException()))));
                        }
                    }
                }
                catch (Exception ex)
                {
                    String message = NLS.bind(Messages.PROBLEM_OCCURRED, ex.getLocalizedMessage());
                    ErrorDialog.openError(composite.getShell(), Messages.CONNECTIONTEST_HEADER, null, new Status(Status.ERROR, "com.tibco.bw.sharedresource.smpp.design", message, new Exception(ExceptionUtils.toStackTrace(ex))));
                }
            }
        });
    }

    /**
     * Worker that performs the ping; its result fields are written once at the end of run and read
     * by the UI thread through the getters.
     */
    private static class PingThread extends Thread
    {
        private final SmppGeneralSection section;
        /**
         * success and finished start false, so a thread still running or interrupted reads as not
         * finished.
         */
        private boolean success = false;
        private boolean finished = false;
        private Exception exception = null;
        
        @SuppressWarnings("synthetic-access")
        private PingThread(SmppGeneralSection section)
        {
            this.section = section;
        }

        @Override
        public void run()
        {
            try
            {
                // The section input must be an SmppConnection; any other type throws
                // ClassCastException, which the catch records as a failed test.
                SmppConnection smppConnection =
                        (SmppConnection)section.getInput();
                
                String host = smppConnection.getHost();
                int port = smppConnection.getPort();
                String bindType = smppConnection.getBindType();
                String systemID = smppConnection.getSystemId();
                String systemType = smppConnection.getSystemType();
                String addressRange = smppConnection.getAddressRange();
                int connectionTimeout = smppConnection.getConnectionTimeout();
                boolean ssl = smppConnection.isSsl();
                int enquireLinkTImer = smppConnection.getEnquireLinkTimer();
                int transactionTimer = smppConnection.getTransactionTimer();
                String password = smppConnection.getPassword();
                
                // Each binding ties a model attribute, named by its template, to a module property
                // whose resolved value replaces the value read above. Templates matching none of
                // the listed attributes are ignored.
                for (Iterator iterator = smppConnection.getSubstitutionBindings().iterator(); iterator.hasNext();)
                {
                    SubstitutionBinding binding = (SubstitutionBinding) iterator.next();
                    String propertyName = binding.getPropName();
                    String template = binding.getTemplate();
                    String value =
                            ModelHelper.INSTANCE.getModulePropertyValue(smppConnection,
                                    propertyName);
                    
                    // Only the numeric attributes can throw here: Integer.valueOf rejects, for
                    // example, "25a" or an empty value, and this becomes an error naming the
                    // property.
                    try
                    {
                    if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__HOST.getName()))
                    {
                        host = value;
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__PORT.getName()))
                    {
                        port = Integer.valueOf(value);
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__SSL.getName()))
                    {
                        // Boolean.valueOf yields true only for "true" in any letter case, so a
                        // property value of "yes" or "1" turns SSL off rather than failing.
                        ssl = Boolean.valueOf(value);
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_ID.getName()))
                    {
                        systemID = value;
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__PASSWORD.getName()))
                    {
                        password = value;
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__BIND_TYPE.getName()))
                    {
                        bindType = value;
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_TYPE.getName()))
                    {
                        systemType = value;
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__ADDRESS_RANGE.getName()))
                    {
                        addressRange = value;
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__CONNECTION_TIMEOUT.getName()))
                    {
                        connectionTimeout = Integer.valueOf(value);
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__ENQUIRE_LINK_TIMER.getName()))
                    {
                        enquireLinkTImer = Integer.valueOf(value);
                    }
                    else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__TRANSACTION_TIMER.getName()))
                    {
                        transactionTimer = Integer.valueOf(value);
                    }
                    }
                    catch (NumberFormatException ex)
                    {
                        // The message names the property and becomes the text of the failure
                        // dialog.
                        throw new Exception("A numeric value must be supplied in property \"" + propertyName + "\"");
                    }
                }
                
                // The password, whether stored or substituted, is decrypted just before the call,
                // and the bind type string is converted by ConfigurationHelper. A ping that
                // returns without throwing counts as success.
                SmppHelper.ping(host, port, ConfigurationHelper.toBindType(bindType), systemID, EncryptionService.INSTANCE.getEncryptor().decrypt(password),
                        systemType, addressRange, connectionTimeout, ssl, enquireLinkTImer, transactionTimer);
                this.exception = null;
                this.success = true;
                finished = true;
            }
            catch (Exception ex)
            {
                this.exception = ex;
                this.success = false;
                // An InterruptedException, as after a cancel, leaves finished false so the caller
                // shows no result; any other failure counts as a finished, failed test.
                finished = ! (ex instanceof InterruptedException);
            }
        }

        public boolean isSuccess()
        {
            return success;
        }

        public Exception getException()
        {
            return exception;
        }

        public boolean isFinished()
        {
            return finished;
        }
    }
}
