/*
 * Adds a Test Connection button to the SMPP connection editor section and runs the test when it is
 * clicked. Each click starts a background thread that reads the connection settings from the
 * section's model, replaces each setting that has a substitution binding with its module property
 * value, and pings the server. A progress dialog checks the thread once a second and interrupts it
 * if the user cancels. After the dialog returns, the thread's succeeded, finished and error fields
 * decide whether a success dialog, an error dialog or nothing is shown.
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

/**
 * A class to create the Test Connection button on the SMPP Connection GUI
 * and a private inner thread class responsible for implementing the test
 */
public class TestConnectionButtonHelper {

  /**
   * The section whose input model the test reads; it is handed to every test thread this helper
   * creates.
   */
  private final SmppGeneralSection section;
  
  public TestConnectionButtonHelper(final SmppGeneralSection section) {
    this.section = section;
  }
  
  /**
   * Create the button
   * 
   * @param parent the parent Composite
   */
  public void createTestConnectionButton(final Composite parent) {
    // Each click builds a new ConnectionTestThread, because a Java thread can be started only once
    // and results from an earlier test must not be reused.
    BWFieldFactory.getInstance().createButton(parent,
            Messages.SMPPCONNECTION_TESTCONNECTION,
            Messages.SMPPCONNECTION_TESTCONNECTION, null).addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        try {
          final ConnectionTestThread connectionTest = new ConnectionTestThread(section);
          connectionTest.setName("SMPP Connection Verification");
          
          final IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
              try {
                monitor.beginTask(Messages.CONNECTIONTEST_MESSAGE, IProgressMonitor.UNKNOWN);
                
                // The ping runs in its own thread rather than inside the runnable, so the loop
                // below can keep checking the monitor for cancellation while the ping blocks.
                connectionTest.start();

                // Check for cancellation of the run by the user.
                do {
                  // Polls once a second, so both a finished test and a cancel request are noticed
                  // up to about a second late.
                  Thread.sleep(1000);
                  if (monitor.isCanceled()) {
                    // Interrupting asks the test to stop. If it then ends with an
                    // InterruptedException, finished stays false, which the code after the dialog
                    // reads as a cancel.
                    connectionTest.interrupt();
                    break;
                  }
                } while (!connectionTest.isFinished());
                
                monitor.done();
              }
              catch (Exception e) {
                // Failures inside the runnable are shown here instead of being rethrown, so the
                // dialog's run call below returns normally.
                String message = NLS.bind(Messages.PROBLEM_OCCURRED, e.getLocalizedMessage());
                ErrorDialog.openError(parent.getShell(), Messages.CONNECTIONTEST_HEADER, null,
                          new Status(Status.ERROR, "com.tibco.bw.sharedresource.smpp.design", message, new Exception(ExceptionUtils.toStackTrace(e))));
              }
            }
          };
      
          // Runs the runnable in a separate thread with a Cancel button, and blocks until the
          // runnable returns.
          new ProgressMonitorDialog(parent.getShell()).run(true, true, runnable);
          
          // If we're not finished its because the user pressed cancel.  In this case just exit quietly
          if (!connectionTest.isFinished()) {
            return;
          }

          // Only true when the ping returned without throwing.
          if (connectionTest.isSucceeded()) {
            MessageDialog.openInformation(parent.getShell(), Messages.CONNECTIONTEST_HEADER, Messages.SMPPCONNECTION_SMPPCONNECTIONSUCCEEDED);
          }
          else {
            // On failure, error holds the exception caught in the thread, for example the message
            // naming a property that was not a number.
            String message = NLS.bind(Messages.SMPPCONNECTION_SMPPCONNECTIONFAILED, connectionTest.getError().getLocalizedMessage());
            ErrorDialog.openError(parent.getShell(), Messages.CONNECTIONTEST_HEADER, null,
                    new Status(Status.ERROR, "com.tibco.bw.sharedresource.smpp.design", message, new Exception(ExceptionUtils.toStackTrace(connectionTest.getError()))));            
          }
        }
        catch (Exception e) {
          // Catches anything thrown while starting or running the progress dialog, such as an
          // InvocationTargetException, and shows it in the same kind of error dialog.
          String message = NLS.bind(Messages.PROBLEM_OCCURRED, e.getLocalizedMessage());
          ErrorDialog.openError(parent.getShell(), Messages.CONNECTIONTEST_HEADER, null,
                    new Status(Status.ERROR, "com.tibco.bw.sharedresource.smpp.design", message, new Exception(ExceptionUtils.toStackTrace(e))));
        }
      }
    });
  }
  
  /**
   * This class represents an inner thread that actually runs the verification algorithm
   */
  private static class ConnectionTestThread extends Thread {
    
    private final SmppGeneralSection section;
    private boolean succeeded = false;
    /**
     * Stays false when the run ends with an InterruptedException, so the caller can tell a
     * cancelled test from a failed one.
     */
    private boolean finished = false;
    /**
     * Null after a successful ping; otherwise the exception that ended the test.
     */
    private Exception error = null;

    private ConnectionTestThread(final SmppGeneralSection section) {
      this.section = section;
    }

    @Override
    public void run() {
      String propName;
      String template;
      String prophostValue;
      int portValue;
      String bindTypeValue;
      String systemId;
      String systemType;
      String addressRange;
      int connectionTimeout;
      boolean isSSL;
      int enquireLinkTimer;
      int transactionTimer;
      String password;
      try {
        // The values stored on the model are the starting point; any of them may be replaced below
        // by a bound module property.
        SmppConnection smppConnection = (SmppConnection) section.getInput();
        prophostValue = smppConnection.getHost();
        portValue = smppConnection.getPort();
        bindTypeValue = smppConnection.getBindType();
        systemId = smppConnection.getSystemId();
        systemType = smppConnection.getSystemType();
        addressRange = smppConnection.getAddressRange();
        connectionTimeout = smppConnection.getConnectionTimeout();
        isSSL = smppConnection.isSsl();
        enquireLinkTimer = smppConnection.getEnquireLinkTimer();
        transactionTimer = smppConnection.getTransactionTimer();
        password = smppConnection.getPassword();
        // Each binding ties a field, named by its template, to a module property. The property's
        // current value replaces the stored value. A template that matches none of the names below
        // is ignored, and if two bindings name the same field, the later one wins.
        for (Iterator iterator = smppConnection.getSubstitutionBindings().iterator(); iterator.hasNext();) {
          SubstitutionBinding substitutionBinding = (SubstitutionBinding) iterator.next();
          propName = substitutionBinding.getPropName();
          template = substitutionBinding.getTemplate();
          String fieldValue = ModelHelper.INSTANCE.getModulePropertyValue(smppConnection,propName);
          try{
           if(template.equals(SmppPackage.Literals.SMPP_CONNECTION__HOST.getName())){
                prophostValue=fieldValue;
           }
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__PORT.getName())) {
                // For example, a property value of "abc" makes Integer.valueOf throw a
                // NumberFormatException, which is caught below and reported with the property's
                // name.
                portValue = Integer.valueOf(fieldValue);
           }
           
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__SSL.getName())) {
               // Boolean.valueOf never throws. Any value other than "true", in any letter case,
               // gives false.
               isSSL = Boolean.valueOf(fieldValue);
          }
           
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_ID.getName())) {
               systemId = fieldValue;
          }
           
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__PASSWORD.getName())) {
               password = fieldValue;
          }
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__BIND_TYPE.getName())) {
               bindTypeValue = fieldValue;
          }
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_TYPE.getName())) {
               systemType = fieldValue;
          }
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__ADDRESS_RANGE.getName())) {
               addressRange = fieldValue;
          }
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__CONNECTION_TIMEOUT.getName())) {
               connectionTimeout = Integer.valueOf(fieldValue);
          }
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__ENQUIRE_LINK_TIMER.getName())) {
               enquireLinkTimer = Integer.valueOf(fieldValue);
          }
           else if (template.equals(SmppPackage.Literals.SMPP_CONNECTION__TRANSACTION_TIMER.getName())) {
               transactionTimer = Integer.valueOf(fieldValue);
          }
          }
          catch (NumberFormatException e) {
            // The outer catch records this exception as the test error, so the user sees which
            // property needs a number.
            throw new Exception("A numeric value must be supplied in property \"" + propName + "\"");
          }
        }
       
       // Now try to ping
       SmppHelper.ping(prophostValue, portValue, ConfigurationHelper.toBindType(bindTypeValue), systemId,
               EncryptionService.INSTANCE.getEncryptor().decrypt(password), systemType, addressRange,
               connectionTimeout, isSSL, enquireLinkTimer, transactionTimer);
       // Reached only when the ping returns without throwing. The ping is given the password after
       // decryption and the bind type after conversion from its string.
       this.error = null;
       this.succeeded = true;
       this.finished = true;
      }
      catch (Exception e) {
        this.error = e;
        this.succeeded = false;
        // An InterruptedException means the user cancelled, so finished stays false. Any other
        // exception counts as a finished test that failed.
        this.finished = !(e instanceof InterruptedException);
      }
    }
    
    /**
     * True only after a ping that succeeded.
     */
    public boolean isSucceeded() {
      return succeeded;
    }

    public Exception getError() {
      return error;
    }
    
    /**
     * The UI polls this to end its wait loop and then to decide whether to show a result at all.
     */
    public boolean isFinished() {
      return finished;
    }
  }
}
