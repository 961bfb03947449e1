package com.tibco.bw.sharedresource.odata.design.sections;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

/**
 * A progress dialog to be used for long running activities such
 * as invoking a very expensive external service or reading large amounts
 * of data into memory, etc.
 */
public class CancelableProgressDialog extends ProgressMonitorDialog implements IRunnableWithProgress {

    
    private String title = "Progress information...";
    private Object relVal = null;

    private Object target = null;
    private String method = null;
    private Class<?>[] argTypes = null;
    private Object[] args = null;

    /**
     * A static factory creation method. The provided arguments will be executed
     * in a thread and the return value or any exception thrown will be returned
     * to the caller.
     * 
     * @param parent The parent shell
     * @param title The title
     * @param target target object for invoking method
     * @param method method to execute
     * @param args  an array of arguments to be passed to the method signature
     *              null values are not permitted.
     * @throws Throwable any exception generated during invocation
     */
    public static void execute(
            Shell parent,
            String title,
            Object target,
            String method,
            Object[] args) throws Throwable {

        // The dialog runs the named method on a forked thread with cancel enabled, and any
        // exception from the call is rethrown here to the caller.
        new CancelableProgressDialog(parent).execute(
                title,
                target,
                method,
                args);

    }

    /**
     * Constructor - only invoked by the factory method
     *
     * @param parent The parent
     */
    protected CancelableProgressDialog(Shell parent) {

        super(parent);

    }

    /**
     * Constructor
     *
     * @param parent The parent
     * @param title The title of the progress dialog
     * @param target target object for the method
     * @param method The method name to execute via. reflection
     * @param args   An array of arguments to be passed to method.
     *               null args are not permitted.
     * @throws Throwable any exception that may occur during invocation
     */
    public CancelableProgressDialog(Shell parent,
            String title,
                          Object target,
                          String method,
                            Object[] args) throws Throwable {

        super(parent);

        //Build an Array of argument types
        argTypes = new Class[args.length];
        // Parameter types are taken from each argument's runtime class, so getMethod finds only a
        // public method whose declared parameters are exactly those classes. A null element throws
        // NullPointerException at getClass.
        for (int i = 0; i < args.length; i++) {
            argTypes[i] = args[i].getClass();
        }

        this.target = target;
        this.method = method;
        this.args   = args;
        this.title = title;

        try {
            // fork=true and cancelable=true, with this object as the runnable. The reflective call
            // therefore happens in run(IProgressMonitor) off the UI thread.
            run(true,true,this);
        } catch (InvocationTargetException e) {
            // The wrapped exception is unwrapped so the caller sees the exception the target
            // method threw, not the dialog's wrapper.
            relVal = e.getTargetException();
            throw (Throwable)relVal;
        } catch (InterruptedException e) {
           relVal = e;
            throw (Throwable)relVal;
        }

        // run(IProgressMonitor) records failures in relVal rather than throwing them, so they are
        // rethrown here. A normal return value is left in relVal.
        if(relVal instanceof Throwable) {
            throw (Throwable)relVal;
        }

    }

    /**
     * Same steps as the public constructor, but on an instance already built by the factory.
     */
    private void execute(
            String title,
            Object target,
            String method,
            Object[] args) throws Throwable {

        //Build an Array of argument types
        argTypes = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            argTypes[i] = args[i].getClass();
        }

        this.target = target;
        this.method = method;
        this.args   = args;
        this.title = title;

        try {
            run(true,true,this);
        } catch (InvocationTargetException e) {
            relVal = e.getTargetException();
            throw (Throwable)relVal;
        } catch (InterruptedException e) {
           relVal = e;
            throw (Throwable)relVal;
        }

        if(relVal instanceof Throwable) {
            throw (Throwable)relVal;
        }

    }

    /**
     * Records the RuntimeException/Throwable and object return value of
     * executing an activity with a progress monitor.
     * 
     * @param monitor the progress monitor to use to display progress
     */
    public void run(final IProgressMonitor monitor) 
        throws InvocationTargetException, InterruptedException {

        // The whole call counts as a single unit of work.
        monitor.beginTask(title, 1);

        Method targetMethod = null;

        try {
            
            //Make sure the arguments are correct
            if(argTypes == null || args == null) {
                throw new IllegalArgumentException("Illegal Arguments Provided");
            } else if(!(argTypes.length == args.length)) {
                throw new IllegalArgumentException("Illegal Arguments Provided");
            }
            
            //Find the method on the target object
            try {
                targetMethod =
                    target.getClass().getMethod(method, argTypes);
            } catch (NoSuchMethodException e) {
                targetMethod = target.getClass().getDeclaredMethod(method, argTypes);
                targetMethod.setAccessible(true);
            }
                
            // Cancellation is checked only before the call starts. If cancelled, relVal stays
            // null, so the caller gets neither a value nor an exception.
            if(monitor.isCanceled()) {
                monitor.done();
                return;
            }
            
            //Invoke the method and set the relVal
            relVal = targetMethod.invoke(target, args);

        } catch (InvocationTargetException e) {
            
            // Stored rather than thrown so that the caller's check on relVal rethrows it. The
            // finally block still calls done().
            relVal = e.getTargetException();
            return;
            
        } catch (Throwable e) {
            
            // This also catches lookup failures such as NoSuchMethodException and the argument
            // checks above, all passed to the caller through relVal.
            relVal = e;
            return;
            
        } finally {
            
            monitor.done();
            
        }
    }

    /**
     * Gets the relVal as an Object o
     *
     * @return relVal as an Object o
     */
    public Object getRelValue() {
        // Holds the invoked method's return value, or the Throwable if the call failed.
        return relVal;
    }

    @Override
    protected void cancelPressed()
    {
        // Drops the nesting depth to zero before the default cancel handling, so the dialog no
        // longer counts any run as still in progress.
        int ops = this.getNestingDepth();
        for (int count = 0; count < ops; count++)
        {
            decrementNestingDepth();
        }
        super.cancelPressed();
    }

}
