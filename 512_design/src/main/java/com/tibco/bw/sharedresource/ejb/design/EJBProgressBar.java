/*
 * Builds a small application-modal SWT window holding a progress bar and a one-line text field.
 * Callers construct it with a parent shell and a maximum, call open to create and show the
 * widgets, and then drive progressBar and info directly. status is a plain flag that starts as OK
 * and that callers can switch to cancel.
 */
package com.tibco.bw.sharedresource.ejb.design;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EJBProgressBar {
	public final static String STATUS_OK = "OK";
	public final static String STATUS_cancel = "cancel";
	public Shell shell;
	public Shell parent;
	/**
	 * Upper bound given to the progress bar in createContents; the no-argument constructor leaves
	 * it at 0.
	 */
	public int max;
	public String status = STATUS_OK;
	public Text info;
	public ProgressBar progressBar;
	
	public EJBProgressBar(Shell parent,int _max) {
		this.parent = parent;
		this.max = _max;
	}
	public EJBProgressBar() {
		
	}
	
	public static void main(String[] args) {
		try {
            EJBProgressBar window = new EJBProgressBar();
            window.open();
            window.progressBar.setSelection(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	  public void open() {    
	      // Makes sure a default Display exists before any Shell is created.
	      Display.getDefault();
	      createContents();
	      // Runs after createContents, so these bounds replace the 486x139 size set there: the
	      // window opens 500 wide and 150 high at x 500, y 200.
	      shell.setBounds(500, 200, 500, 150);
	      shell.open();
	      shell.layout();      
	    }
	  
	  protected void createContents() { 
	    	 shell = new Shell(parent,SWT.TITLE | SWT.APPLICATION_MODAL);
	         shell.setText("Progress Bar");   
	         shell.setSize(486, 139);  	          
	         progressBar = new ProgressBar(shell, SWT.SMOOTH);
	         progressBar.setMaximum(max);
	         progressBar.setSelection(0);
	         progressBar.setBounds(10, 10, 460, 25);
	         
	         info = new Text(shell, SWT.NONE);
	         info.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
	   	     info.setBounds(11, 42, 458, 21);
	    }


	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
