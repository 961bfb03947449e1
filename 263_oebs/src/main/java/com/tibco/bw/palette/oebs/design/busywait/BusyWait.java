package com.tibco.bw.palette.oebs.design.busywait;

import com.tibco.bw.sharedresource.oebs.helper.ConnectionTest;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/** 
 * Runs a method of a target object on a worker thread and waits for it to finish.
 */
public class BusyWait implements Runnable {
	private Label processMessageLabel;
	private Button cancelButton;
	private Composite cancelComposite;
	private Label lineLabel;
	private Composite progressBarComposite;
	private CLabel message;
	private ProgressBar progressBar=null;
	private String[] info1 = null;
	private  Shell     shell;
	Shell shellParent;
	private Display display = null;
	ConnectionTest test ;
	 protected volatile boolean    isClosed         = false;
	
	private String              info             = "please waiting...";
	protected int                 executeTime      = 50;
	
	protected String              processMessage   = "please waiting......";
	protected String              shellTitle       = "Please Wait";
	protected boolean             mayCancel        = true;
	protected int                 processBarStyle  = 1;
	

	
	/**
	 * Sets the 'isAccessible' flag.  If this is set,
	 * you will be able to run package protected or private 
	 * methods in non-dynamic classes.
	 * @param tf Determines whether non-public methods can be invoked (normally false).
	 */
    public void setAccessible(boolean tf) {
        setAccessible = tf;
    }
    
    /**
     * Determines whether the thread should die or not.  The method that causes the
     * thread to die is an inside-operation after the invoked methods returns or throws
     * an exception.  It represents the beginning of the return or throw process.
     */
    private synchronized boolean willDie() {
        return willDie;
    }    
            
	/**
	 * Sets the 'Work silently flag.
	 * If this is set, no dialog is shown, and work is done
	 * silently.
	 */
	public static void setWorkSilently(boolean workSilently) {
		// Static, so this applies to every BusyWait, not just this one.
		BusyWait.workSilently = workSilently;
	}
	
	
	/**
	 * Sets the 'One at at time' flag.  If this is set,
	 * a launched busywait registers as the currently visible busywait
	 * when no other one is registered.
	 */    
    public static void setOneAtAtTime(boolean oneAtATime) {
        BusyWait.oneAtATime = oneAtATime;
    }
    
    /**
     * Gets the currently visible busywait, or <code>null</code>
     * if there is none or its work has completed.
     */
    public static BusyWait currentBusyWait() {
        // A registered busywait whose worker has finished is treated as absent, so a new one can
        // register.
        BusyWait retVal = null;
        if (oneIsVisible != null && !oneIsVisible.willDie()) {
            retVal = oneIsVisible;
        }
        return retVal;
    }
	
	/**
	 * Worker for various execution methods.
	 */
	private Object doExecute(Object _target, String _method, Class[] _argTypes, Object[] _args) {
		// The worker thread reads these fields. A second call on the same instance while one is
		// running would overwrite them.
		target = _target;
		argTypes = _argTypes;
		args = _args;
		// A null or empty argTypes selects the no-argument lookup, and args is then ignored.
		hasArguments = (argTypes != null && argTypes.length > 0);
		executeMethod(_method);
		return result;
	}
   
	/**
	 * Executes the method non-abortably.
	 */
	public Object execute(Object _target, String _method, Class[] _argTypes, Object[] _args) {
		abortable = false;
		return doExecute(_target, _method, _argTypes, _args);
	}
	
	/**
	 * Executes the method non-abortably.
	 */
	public Object execute(Object target, String method) {
		return execute(target, method, null, null);
	}
	
	/**
	 * Executes the specified method allowing exceptions.
	 */
	public Object executeAllowException(Object _target, String _method, Class[] _argTypes, Object[] _args) throws Throwable {
		abortable = false;
		Object retVal = doExecute(_target, _method, _argTypes, _args);
		// Read only after doExecute returns, so the worker has finished writing the exception. The
		// trampoline unwraps an InvocationTargetException, so this is the invoked method's own
		// throwable.
		Throwable ex = trampoline.getException();
		if (ex != null) {
			throw ex;
		} else {
			return retVal;
		}
	}
	
	/**
	 * Executes the specified method allowing exceptions.
	 */
	public Object executeAllowException(Object target, String method) throws Throwable {
		return executeAllowException(target, method, null, null);
	}
	
    /**
     * Executes the method by creating a runnable that calls through to
     * the target object named in {@link Trampoline}.
     */
    private void executeMethod(String _method) {
        methodName = _method;
        // This instance is the Runnable, so run() executes on the new thread.
        Thread t = new Thread(this);
        long start = 0;
        boolean wantsVisible = false;
        try {
            // The thread takes the caller's priority, for example 5, and drops it to 4. At
            // priority 1 it would try 0, below MIN_PRIORITY, and the IllegalArgumentException is
            // swallowed below.
            if (t.getPriority() > 0) {
                t.setPriority(t.getPriority() - 1);
            }
        } catch (Exception ex) {
            //these are recoverable problems, where there's just noise generated if the exception isn't caught.
        }
        
		if (DEBUG) {
                new Exception("Tracing: designer.debug.busywait: " + _method).printStackTrace();
			start = System.currentTimeMillis();
		}
        
        // A fresh trampoline each call, so a cached Method or stored exception from an earlier
        // call is not reused.
        trampoline = new Trampoline(target, _method, setAccessible);
        
        // Reset before the thread starts, because the wait loops below test done and result.
        result = null;
        done = false;
        wasAborted = false;
    
        if (!workSilently) {
            synchronized (this) {
                // Registers only when no live busywait is registered, under this instance's lock.
                if (oneAtATime && currentBusyWait() == null) {
                    oneIsVisible = this;
                }
            }
        }
            
        // start the thread.
        t.start();
        
        if (!workSilently) {
            wantsVisible = true;
            
            // this ensures that if the thread finishes in about 50ms, we don't
            // bother making the dialog visible... will probably make the display seem
            // snappier at the cost of static display time.
            synchronized (this) {
                // Waits up to 50 ms, or less if run() calls notifyAll first.
                try { wait(50); } catch (Exception ex) {}
                if (done || result != null) {
                    wantsVisible = false;
                }
            }
        }
        
        // now that the thread is busy, we will wait for completion
        synchronized (this) {
            // The loop re-checks after every notify or 500 ms timeout. It guards against spurious
            // wakeups and blocks the caller until the worker finishes.
            while (!done && result == null) {
                try { wait(500); } catch (Exception e) {}
            }
        }
		
		if (DEBUG) {
			System.out.println("time to finish: " + (System.currentTimeMillis() - start) + "ms.");
		}
        	    
    }
    public boolean wasAborted() {
        return wasAborted;
    }
    
    /**
     * Runs the work thread.  Exceptions are caught and printed.  When it ends,
     * the thread quits running.
     */
    public void run() {
        willDie = false;
        Object localResult = null;
        try {
			if (trampoline != null) {
				if (!hasArguments)  {
					localResult = trampoline.invoke();
				} else {
					localResult = trampoline.invoke(argTypes, args);
				}
			}
        } catch (Exception ex) {
            System.err.println("Error in BusyWait run method. " + ex);
            ex.printStackTrace();
        }

        synchronized (this) {
            // Set first so currentBusyWait stops returning this instance. Done and result are
            // published under the same lock the waiters hold, so the wakeup cannot be missed.
            willDie = true;
            result = localResult;
            done = true;
            notifyAll();
            
        }
    }

	
	
    /** The trampoline to forward the method calls */
    private Trampoline trampoline;
    
    /** The method's result. */
    private Object result;
    
    /** Whether this task is done or not. */
    private boolean done;
    
    /** The task has arguments. */
    private boolean hasArguments;

    /** Determines whether the work can be aborted. */
    private boolean abortable;

    /** Arguments for the task. */
    private Class[] argTypes;
    
    /** Args for the task. */
    private Object[] args;
    
    /** Whether the task was aborted while it ran. */
    private boolean wasAborted;    
    
    /** Whether work is done silently or a progress dialog should be used. */
    private static boolean workSilently;
    
    /** Whether only one busywait at a time registers as the visible one. */
    private static boolean oneAtATime = true;
    
    /** The method name. */
    private String methodName;
    
    /** 
     * The object that is the target.
     */
    private Object target;
    
    /** 
     * Whether non-public methods of the target may be looked up
     * and made accessible before invoking them.
     */
    private boolean setAccessible;
    
    /** 
     * The currently visible busywait.
     */
    private static volatile BusyWait oneIsVisible;  

    /** 
     * The progress view for this task 
     */
    private ProgressMonitorDialog processView;
    
	
	/** Run in debug mode? */
    private static final boolean DEBUG  = Boolean.getBoolean("designer.debug.busywait");
    
    /**
     * Once the thread's work has completed, this flag is set to true; 
     */
    private boolean willDie;    
}
