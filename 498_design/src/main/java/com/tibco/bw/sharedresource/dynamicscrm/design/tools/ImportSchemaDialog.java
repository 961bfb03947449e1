/*
 * Shows a dialog where the user types or browses to a WSDL location, then runs the schema import
 * for the given project and shows its progress. On OK it empties the project's schema folder after
 * asking, starts a SchemaImporter on a worker thread and takes its progress, success and error
 * callbacks onto the UI thread through syncExec. The processCanceled flag is shared with the
 * importer through isCanceled, and Cancel either sets it while the progress bar is shown or closes
 * the dialog. The dialog closes with OK only from onSuccess, and the last location is stored in
 * plugin preferences to prefill the field next time.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.tools;

import com.tibco.bw.sharedresource.dynamicscrm.design.PluginPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ImportSchemaDialog extends TitleAreaDialog
{
	/**
	 * Key under which the last WSDL location is stored, and read back in createContent to prefill
	 * the text field.
	 */
	private static final String preferenceKey = "import.service.url";
	private Shell shell;
	private Text txtFile;
	private Label lblProcess;
	private ProgressBar processbar;
	private IProject project;
	/**
	 * Set by Cancel while an import runs, read by the worker thread through the callback's
	 * isCanceled, and reset to false before each new import.
	 */
	private boolean processCanceled = false;

	public ImportSchemaDialog( Shell parentShell, IProject project )
	{
		super( parentShell );
		this.shell = parentShell;
		this.project = project;
	}

	@Override
	public void create()
	{
		super.create();
		this.setTitle( "This is a tool for importing Dynamics CRM schema" );
		this.setMessage( "Please specify Dynamics CRM Organization Service WSDL location", IMessageProvider.INFORMATION );
		this.setHelpAvailable( false );
	}

	@Override
	protected boolean isResizable()
	{
		return false;
	}

	@Override
	protected void configureShell( Shell newShell )
	{
		super.configureShell( newShell );
		newShell.setText( "Import WSDL Schema" );
	}

	@Override
	protected void createButtonsForButtonBar( Composite parent )
	{
		super.createButtonsForButtonBar( parent );
		// Buttons are created after the dialog area, so txtFile and the OK button both exist here
		// and the initial enable state can follow the prefilled text.
		checkOKButtonstate();
	}

	@Override
	protected Control createDialogArea( Composite parent )
	{
		Composite area = (Composite) super.createDialogArea( parent );
		Composite container = new Composite( area, SWT.NONE );
		container.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
		// Three columns: label, field and Browse button in the first row, then the progress label
		// and bar in the second.
		GridLayout layout = new GridLayout( 3, false );
		container.setLayout( layout );

		createContent( container );
		return area;
	}

	private void createContent( Composite parent )
	{
		Label lblFile = new Label( parent, SWT.NONE );
		lblFile.setText( "WSDL Location:" );

		// Lets the field stretch across the middle column; the progress bar below reuses this same
		// layout data.
		GridData gdata = new GridData();
		gdata.grabExcessHorizontalSpace = true;
		gdata.horizontalAlignment = GridData.FILL;

		txtFile = new Text( parent, SWT.BORDER );
		txtFile.setLayoutData( gdata );
		txtFile.addKeyListener( new KeyListener()
		{

			@Override
			public void keyPressed( KeyEvent e )
			{
			}

			@Override
			public void keyReleased( KeyEvent e )
			{
				// Checked after every key release, so OK is enabled only while the field holds
				// non-blank text.
				checkOKButtonstate();
			}
		} );

		final Button btnBrowser = new Button( parent, SWT.NONE );
		btnBrowser.setText( "Browse..." );
		btnBrowser.addSelectionListener( new SelectionListener()
		{
			@Override
			public void widgetSelected( SelectionEvent e )
			{
				FileDialog fileDialog = new FileDialog( btnBrowser.getShell() );
				fileDialog.setText( "Select File" );
				// Extensions and names are paired by index, so each name must stay at the same
				// position as its pattern.
				fileDialog.setFilterExtensions( new String[] { "*.wsdl", "*.xml" } );
				fileDialog.setFilterNames( new String[] { "WSDLfiles(*.wsdl)", "XMLfiles(*.xml)" } );
				String selected = fileDialog.open();
				// open returns null when the user cancels the chooser, leaving the field
				// unchanged.
				if( selected != null )
				{
					txtFile.setText( selected );
					checkOKButtonstate();
				}
			}

			@Override
			public void widgetDefaultSelected( SelectionEvent e )
			{}
		} );

		lblProcess = new Label( parent, SWT.NONE );
		processbar = new ProgressBar( parent, SWT.SMOOTH );
		processbar.setLayoutData( gdata );
		// Hidden until an import starts; the OK button does not exist yet at this call, which is
		// why showProcessbar checks for null.
		showProcessbar( false );

		String initText = PluginPreferences.getPreference( preferenceKey );
		if( initText != null && initText.length() > 0 )
		{
			txtFile.setText( initText );
		}
		else
		{
			txtFile.setText( "https://" );
		}
	}

	protected Button getOKButton()
	{
		return getButton( OK );
	}

	protected void checkOKButtonstate()
	{
		String text = txtFile.getText();
		// Whitespace-only input counts as empty, so "   " keeps OK disabled.
		boolean enable = text != null && text.trim().length() > 0;
		this.getOKButton().setEnabled( enable );
	}

	protected void cancelPressed()
	{
		// A visible bar means an import is running: Cancel then only raises the flag and hides the
		// bar, keeping the dialog open, and the importer stops at its next isCanceled check.
		if( processbar.isVisible() )
		{
			processCanceled = true;
			showProcessbar( false );
		}
		else
		{
			super.cancelPressed();
		}
	}

	protected void okPressed()
	{
		// Makes Schemas/dynamicscrm if absent; mkdir creates only the last level and does not
		// create a missing Schemas parent.
		File folder = new File( SchemaImporter.getProjectSchemasFullPath( project ) );
		if( !folder.exists() )
			folder.mkdir();
		File[] files = folder.listFiles();
		if( files != null && files.length > 0 )
		{
			// Declining returns without starting an import and leaves the dialog open.
			if( !MessageDialog.openQuestion( shell, "NOTICE", "Dynamicscrm schemas folder under the project is not empty, the files will be deleted before import. \n\n" + "Do you want to continue importing?" ) )
			{
				return;
			}
			else
			{
				try
				{
					// Deleting through the workspace API keeps Eclipse's resource tree in step;
					// the folder is then remade on disk so the importer has somewhere to write.
					project.getFolder( "Schemas" ).getFolder( "dynamicscrm" ).delete( true, null );
					folder.mkdir();
				}
				catch( CoreException e )
				{
					e.printStackTrace();
					onException( e );
					return;
				}
			}
		}

		String fileLocation = txtFile.getText();
		// These callback methods run on the importer's worker thread; each one that touches
		// widgets goes through syncExec, so widget access happens on the display thread and the
		// worker waits until it is done.
		SchemaImporter importer = new SchemaImporter( fileLocation, project, new ImportCallback()
		{
			public void updateProgress( final int percent )
			{
				Display.getDefault().syncExec( new Runnable()
				{
					public void run()
					{
						ImportSchemaDialog.this.onUpdateProgress( percent );
					}
				} );
			}

			public void accomplished()
			{
				Display.getDefault().syncExec( new Runnable()
				{
					public void run()
					{
						onSuccess();
					}
				} );

			}

			@Override
			public void exception( final Exception ex )
			{
				Display.getDefault().syncExec( new Runnable()
				{
					@Override
					public void run()
					{
						onException( ex );
					}
				} );

			}

			@Override
			public boolean isCanceled()
			{
				// Read straight from the worker thread; it only reads the flag and touches no
				// widget.
				return processCanceled;
			}
		} );

		// Reset before starting so a cancel from an earlier run does not stop this one.
		processCanceled = false;
		showProcessbar( true );
		// Returns at once because the work runs on its own thread; the dialog stays open until
		// onSuccess or onException.
		importer.importSchame();
		// The location is saved when the import starts, whatever its outcome.
		PluginPreferences.setPreference( preferenceKey, fileLocation );
	}

	private void onSuccess()
	{
		IFolder folfer = project.getFolder( "Schemas" );
		try
		{
			// Brings the files the importer wrote straight to disk into the workspace; a failed
			// refresh is only printed and the dialog still closes.
			folfer.refreshLocal( IProject.DEPTH_INFINITE, null );
		}
		catch( CoreException e )
		{
			e.printStackTrace();
		}
		// This is what closes the dialog with OK_ID, since the overridden okPressed only starts
		// the import.
		super.okPressed();
	}

	private void onException( Exception ex )
	{
		// Hiding the bar also enables OK again, so the user can retry or change the location while
		// the dialog stays open.
		showProcessbar( false );
		MultiStatus status = createMultiStatus( ex.getLocalizedMessage(), ex );
		ErrorDialog.openError( shell, "Error", "Error occurred", status );
	}

	private void onUpdateProgress( int percent )
	{
		try
		{
			// Any widget exception, such as one from a disposed bar, is ignored so a late progress
			// update cannot fail the worker.
			processbar.setSelection( percent );
		}
		catch( Exception ex )
		{}
	}

	private void showProcessbar( boolean visible )
	{
		lblProcess.setVisible( visible );
		processbar.setVisible( visible );
		// Null on the first call from createContent; OK is disabled while the bar shows, so a
		// second import cannot start during one.
		if( this.getOKButton() != null )
			this.getOKButton().setEnabled( !visible );
	}

	/**
	 * The child statuses are the frames of the current thread's stack where the error is shown,
	 * not of t; t itself is attached as the exception, with t.toString() as the message.
	 */
	private static MultiStatus createMultiStatus( String msg, Throwable t )
	{
		List<Status> childStatuses = new ArrayList<Status>();
		StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
		for( StackTraceElement stackTrace : stackTraces )
		{
			Status status = new Status( Status.ERROR, "bw.dynamicscrm.product", stackTrace.toString() );
			childStatuses.add( status );
		}
		MultiStatus ms = new MultiStatus( "bw.dynamicscrm.product", Status.ERROR, childStatuses.toArray( new Status[] {} ), t.toString(), t );
		return ms;
	}

}
