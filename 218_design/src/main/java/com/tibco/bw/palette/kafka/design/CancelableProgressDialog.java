/*
 * Runs one method on a target object by reflection inside a forked, cancelable progress dialog,
 * then rethrows whatever that method threw. Both the public constructor and the static execute
 * first store the target, method name, arguments and their runtime classes in fields. They then
 * call run(true, true, this), which runs run(IProgressMonitor) on a worker thread. That method
 * stores either the return value or the caught Throwable in relVal, and the caller rethrows relVal
 * when it holds a Throwable.
 */
package com.tibco.bw.palette.kafka.design;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class CancelableProgressDialog extends ProgressMonitorDialog
        implements IRunnableWithProgress {
    private String title = "Progress information...";

    /**
     * Holds the invoked method's return value, or the Throwable raised while finding or running
     * it; getRelValue exposes it.
     */
    private Object relVal = null;

    private Object target = null;

    private String method = null;

    private Class<?>[] argTypes = null;

    private Object[] args = null;

    public static void execute(Shell prtShell, String title, Object obj,
                               String method, Object[] args) throws Throwable {
        new CancelableProgressDialog(prtShell).execute(title, obj, method, args);
    }

    protected CancelableProgressDialog(Shell parent) {
        super(parent);
    }

    public CancelableProgressDialog(Shell prtShell, String title, Object obj,
                                    String method, Object[] args) throws Throwable {
        super(prtShell);
        // Parameter types come from each argument's runtime class, so a null argument throws
        // NullPointerException here. The lookup also needs a method declared with exactly these
        // classes, e.g. an Integer argument finds m(Integer) but not m(int).
        this.argTypes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++)
            this.argTypes[i] = args[i].getClass();
        this.target = obj;
        this.method = method;
        this.args = args;
        this.title = title;
        try {
            this.run(true, true, this);
        } catch (InvocationTargetException e) {
            relVal = e.getTargetException();
            throw (Throwable) relVal;
        } catch (InterruptedException e) {
            relVal = e;
            throw (Throwable) relVal;
        }
        // run(IProgressMonitor) stores failures in relVal instead of throwing, so this check is
        // what carries them back to the caller; a return value that is itself a Throwable is
        // thrown here too.
        if (relVal instanceof Throwable) {
            throw (Throwable) relVal;
        }
    }

    private void execute(String title, Object obj, String method, Object[] args)
            throws Throwable {
        // Same setup as the public constructor, reached through the static execute on a dialog
        // built with the protected constructor.
        this.argTypes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++)
            this.argTypes[i] = args[i].getClass();
        this.target = obj;
        this.method = method;
        this.args = args;
        this.title = title;
        try {
            this.run(true, true, this);
        } catch (InvocationTargetException e) {
            relVal = e.getTargetException();
            throw (Throwable) relVal;
        } catch (InterruptedException e) {
            relVal = e;
            throw (Throwable) relVal;
        }
        if (relVal instanceof Throwable) {
            throw (Throwable) relVal;
        }
    }

    @Override
    public void run(IProgressMonitor monitor)
            throws InvocationTargetException, InterruptedException {
        monitor.beginTask(title, 1);
        Method m;
        try {
            if (argTypes == null || args == null
                    || argTypes.length != args.length)
                throw new IllegalArgumentException("Illegal Arguments Provided");
            try {
                // Public methods, inherited ones included, are tried first; otherwise a method
                // declared on the target's own class is looked up and opened with setAccessible.
                m = target.getClass().getMethod(method, argTypes);
            } catch (NoSuchMethodException e) {
                m = target.getClass().getDeclaredMethod(method, argTypes);
                m.setAccessible(true);
            }
            // Cancel is checked once, before the call, so pressing it while the method runs does
            // not stop that method.
            if (monitor.isCanceled()) {
                monitor.done();
                throw new InterruptedException();
            }
            relVal = m.invoke(target, args);
        } catch (InvocationTargetException e) {
            relVal = e.getTargetException();
            return;
        } catch (Throwable e) {
            // Every other failure, including the IllegalArgumentException and the
            // InterruptedException raised above, is kept in relVal instead of being thrown.
            relVal = e;
            return;
        } finally {
            monitor.done();
        }
    }

    public Object getRelValue() {
        return relVal;
    }

    @Override
    protected void cancelPressed() {
        // Lowers the dialog's nesting depth to zero before the normal cancel handling marks the
        // monitor as canceled.
        int ops = getNestingDepth();
        for (int count = 0; count < ops; count++)
            decrementNestingDepth();
        super.cancelPressed();
    }

}
