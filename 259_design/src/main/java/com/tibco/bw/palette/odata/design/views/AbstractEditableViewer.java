package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.palette.odata.design.actions.NewViewerAction;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * <p>
 * This class is used to initialize the two components of the editable viewer, that is, fields on the left and
 * buttons on the right.
 * </p>
 * <p>
 * <strong>Note :</strong> This class uses <code>com.tibco.xpd.ui.properties.XpdFormToolkit</code> internally to
 * create its controls.
 * </p>
 * 
 * 
 */
public abstract class AbstractEditableViewer
{
    private Composite topComposite = null;

    private Composite columnComposite = null;

    protected Viewer viewer = null;

    private int viewerStyle = 0;

    private XpdFormToolkit toolKit = null;

    private ViewsButtonsContributionManager vbcManager = null;

    private boolean isEnabled = true;

    private Composite toolContainer;

    /**
     * Create an Editable Viewer with the specified style.
     * 
     * @param toolkit
     *        The <code>com.tibco.xpd.ui.properties.XpdFormToolkit</code> instance used to create the controls.
     * @param parent
     *        The parent composite for the layout container.
     * @param style
     *        The styles for the viewer.
     */
    public AbstractEditableViewer(final XpdFormToolkit toolkit, final Composite parent, final int style)
    {
        this.topComposite = parent;
        this.viewerStyle = style;
        this.toolKit = toolkit;
    }

    /**
     * <p>
     * This method used to set the background color of the viewer and default action buttons.
     * </p>
     * <p>
     * <strong>Note:</strong> It is used internally and need not be called from the client side.</p>
     * @param color
     */
    public void setBackground( Color color )
    {
        // A null color is ignored. Composites that have not been created yet, or are already
        // disposed, are skipped.
        if( color != null )
        {
            if( columnComposite != null && !columnComposite.isDisposed() )
            {
                columnComposite.setBackground( color );
            }
            if( toolContainer != null && !toolContainer.isDisposed() )
            {
                toolContainer.setBackground( color );
            }
        }
    }

    /**
     * <p>
     * Create the two components, that is, fields on the left and buttons on the right respectively. And also set the
     * layout data and layout for these components respectively.
     * </p>
     * <p>
     * <strong>Note:</strong> It is used internally and need not be called from the client side.
     * </p>
     * @return The composite which contains the viewer and default action buttons.
     */
    public Composite createControl()
    {
        // The viewer is created first so that it fills the first cell of the two-column grid and
        // the button column lands in the second. Each call builds a new set of composites under
        // the parent, so call it once per instance.
        columnComposite = toolKit.createComposite( topComposite );
        final GridLayout horizontal = new GridLayout( 2, false );
        horizontal.marginHeight = 1;
        horizontal.marginWidth = 1;
        columnComposite.setLayout( horizontal );
        viewer = createViewer( toolKit, columnComposite, viewerStyle );
        GridData gridData = new GridData( GridData.FILL_BOTH );

        final Control viewerControl = viewer.getControl();
        viewerControl.setLayoutData( gridData );

        // Every selection change in the viewer is forwarded so that the contributed actions can
        // update their enabled state.
        viewer.addSelectionChangedListener( new ISelectionChangedListener()
        {
            @Override
            public void selectionChanged( SelectionChangedEvent selectionChangedEvent )
            {
                AbstractEditableViewer.this.selectionChanged( selectionChangedEvent.getSelection() );
            }
        } );

        toolContainer = toolKit.createComposite( columnComposite, SWT.NONE );
        final GridLayout verticalLayout = new GridLayout( 1, false );
        verticalLayout.marginHeight = 2;
        // This gives 15 pixels between the stacked buttons.
        verticalLayout.verticalSpacing = 5 * 3;
        verticalLayout.marginWidth = 0;
        toolContainer.setLayout( verticalLayout );

        // The manager is built only after the viewer control exists, because its constructor
        // attaches the context menu to that control.
        vbcManager = new ViewsButtonsContributionManager( toolKit, toolContainer, viewerControl );
        // This syncs the actions with the viewer's initial selection. Before this line vbcManager
        // was null, so any earlier selection event was ignored.
        selectionChanged( getViewer().getSelection() );
        return columnComposite;
    }

    /**
     * Create the Viewer Composite, which contains the required number of fields for user interaction.
     * 
     * @param toolkit
     *        The <code>com.tibco.xpd.ui.properties.XpdFormToolkit</code> instance used to create the controls.
     * @param parent
     *        The parent composite for the layout container.
     * @param style
     *        The styles for the viewer.
     * @return The viewer which contains the actual required fields.
     */
    protected abstract Viewer createViewer( final XpdFormToolkit toolkit, final Composite parent, final int style );

    /**
     * Get the component on the left hand side of the Editable Viewer.
     * 
     * @return The viewer which contains the actual required fields.
     */
    public Viewer getViewer()
    {
        return viewer;
    }

    /**
     * Get the contribution manager which holds the actions shown as buttons and in the context menu.
     * 
     * @return The manager which provides the required buttons for user interaction.
     */
    public IContributionManager getActionsManager()
    {
        return vbcManager;
    }

    /**
     * Handle the selection changes of the viewer.
     * 
     * @param selection
     *        The updated selection to be handled.
     */
    public void selectionChanged( ISelection selection )
    {
        // vbcManager stays null until createControl has run, so selections reported before then
        // are dropped.
        if( vbcManager != null )
        {
            vbcManager.setSelectionChanged( selection );
        }
    }

    /**
     * This method used to set the specified boolean value to <b>true</b> or <b>false</b> and then update the default
     * buttons state based on this.
     * 
     * @param isEnabled
     */
    public void setEnabled( boolean isEnabled )
    {
        this.isEnabled = isEnabled;
        // Call this only after createControl, because vbcManager is assigned there.
        vbcManager.setEnable( isEnabled );
    }

    /**
     * Provides the buttons and the context menu entries for the actions contributed to the editable viewer.
     * 
     */
    private static class ViewsButtonsContributionManager extends ContributionManager
    {
        private static final String ACTION_LISTENER = "ActionListener"; //$NON-NLS-1$

        private static final String ACTION = "Action"; //$NON-NLS-1$

        private final Composite toolContainer;

        private final XpdFormToolkit toolKit;

        private final ContentSelectionAdapter adapter = new ContentSelectionAdapter();

        private final Control control;

        /**
         * Holds the enabled state set through setEnable and starts as true. A button is enabled
         * only when both its action and this flag are enabled.
         */
        private boolean changed = true;

        /**
         * Create a buttons Manager with the following input.
         * 
         * @param toolkit
         *        The <code>com.tibco.xpd.ui.properties.XpdFormToolkit</code> instance used to create the controls.
         * @param toolContainer
         *        The container into which the buttons needs to be added.
         * @param control
         *        The actual control on which the buttons act.
         */
        public ViewsButtonsContributionManager( final XpdFormToolkit toolkit, final Composite toolContainer,
                final Control control )
        {
            super();
            this.toolContainer = toolContainer;
            this.toolKit = toolkit;
            this.control = control;
            // The menu is emptied and refilled each time it opens, so it always lists the current
            // items. Only ActionContributionItem entries are added, which is the same filter used
            // for the buttons.
            final MenuManager popMenuManager = new MenuManager( "#PopupMenu" ); //$NON-NLS-1$
            popMenuManager.setRemoveAllWhenShown( true );
            popMenuManager.addMenuListener( new IMenuListener()
            {
                @Override
                public void menuAboutToShow( final IMenuManager menuManager )
                {
                    for( final IContributionItem contributionItem : getItems() )
                    {
                        if( contributionItem instanceof ActionContributionItem )
                        {
                            menuManager.add( contributionItem );
                        }
                    }
                }
            } );
            Menu menu = popMenuManager.createContextMenu( control );
            control.setMenu( menu );
        }

        /**
         * <p>
         * This method used to set the specified boolean value to <b>true</b> or <b>false</b> and then update the
         * buttons state based on this.
         * </p>
         * <p>
         * <strong>Note:</strong> It is used internally and need not be called from the client side.
         * </p>
         * @param isEnabled
         */
        public void setEnable( boolean isEnabled )
        {
            // Buttons are rebuilt only when the state actually changes. The rebuild is forced
            // because adding or removing items is not what changed.
            if( isEnabled != changed )
            {
                changed = isEnabled;
                update( true );
            }
        }

        @Override
        public void update( final boolean forceUpdate )
        {
            // Without a forced update, nothing is done unless items were added or removed since
            // the last update.
            if( !isDirty() && !forceUpdate )
            {
                return;
            }
            // Only children tagged with an action are disposed, so other children of the container
            // are kept. The property listener is detached first so the action no longer calls into
            // a disposed button.
            for( final Control toolButton : toolContainer.getChildren() )
            {
                if( toolButton.getData( ACTION ) instanceof IAction )
                {
                    final IAction action = (IAction) toolButton.getData( ACTION );
                    final Object object = toolButton.getData( ACTION_LISTENER );
                    if( object instanceof IPropertyChangeListener )
                    {
                        action.removePropertyChangeListener( (IPropertyChangeListener) object );
                    }
                    toolButton.dispose();
                }
            }
            for( final IContributionItem item : getItems() )
            {
                if( item instanceof ActionContributionItem )
                {
                    final IAction action = ( (ActionContributionItem) item ).getAction();
                    final ImageDescriptor imgDescriptor = action.getImageDescriptor();
                    // The text is shown only when the action has no image, so an image takes
                    // precedence. If there is neither an image nor text, the label is empty.
                    final Button btn = toolKit.createButton( toolContainer, imgDescriptor == null
                            && action.getText() != null ? action.getText() : "", SWT.PUSH, action.getId() ); //$NON-NLS-1$
                    GridData gridData = new GridData( GridData.FILL_HORIZONTAL );
                    btn.setLayoutData( gridData );
                    btn.setData( ACTION, action );
                    btn.addSelectionListener( adapter );
                    btn.setToolTipText( action.getToolTipText() );
                    // Uses the same rule as the property listener: the action must be enabled and
                    // the manager must be enabled.
                    btn.setEnabled( action.isEnabled() && changed );
                    if( imgDescriptor != null )
                    {
                        // Every button gets its own image from the descriptor. The dispose
                        // listener releases that image together with the button, because an image
                        // allocated this way is not freed automatically.
                        btn.setImage( imgDescriptor.createImage() );
                        btn.addDisposeListener( new DisposeListener()
                        {
                            @Override
                            public void widgetDisposed( final DisposeEvent disposeEvent )
                            {
                                final Button button = (Button) disposeEvent.widget;
                                final Image image = button.getImage();
                                if( image != null && !image.isDisposed() )
                                {
                                    image.dispose();
                                }
                            }
                        } );
                    }
                    // The listener is stored on the button so that the next rebuild can find it
                    // and remove it from the action.
                    final ActionPropertyChangeListener propChangeListener = new ActionPropertyChangeListener( btn );
                    action.addPropertyChangeListener( propChangeListener );
                    btn.setData( ACTION_LISTENER, propChangeListener );
                }
            }
            // With no items, zero size hints keep the empty button column from taking any space in
            // the grid.
            if( getItems().length > 0 )
            {
                final GridData gridData = new GridData( SWT.BEGINNING, SWT.BEGINNING, false, false );
                toolContainer.setLayoutData( gridData );
            }
            else
            {
                final GridData gridData = new GridData( SWT.BEGINNING, SWT.BEGINNING, false, false );
                gridData.widthHint = 0;
                gridData.heightHint = 0;
                toolContainer.setLayoutData( gridData );
            }
            // Lays out the container so that newly created buttons are positioned and sized.
            toolContainer.layout();
        }

        /**
         * Enable/Disable the button actions based on the selection changed on the viewer.
         * 
         * @param selection
         *        The selection which is to be considered to change the state of button actions.
         */
        public void setSelectionChanged( ISelection selection )
        {
            // Only NewViewerAction instances receive the selection; other actions are left
            // unchanged.
            for( final IContributionItem item : getItems() )
            {
                if( item instanceof ActionContributionItem )
                {
                    final IAction action = ( (ActionContributionItem) item ).getAction();
                    if( action instanceof NewViewerAction )
                    {
                        final NewViewerAction viwerAction = (NewViewerAction) action;
                        viwerAction.selectionChanged( selection );
                    }
                }
            }
        }

        /**
         * An internal listener to gather and propagate the actions state such as checked, selected, enabled, etc.. to
         * its buttons.
         * 
         */
        public class ActionPropertyChangeListener implements IPropertyChangeListener
        {
            private final Button button;

            /**
             * Create a listener for the given button.
             * 
             * @param button
             *        The button for which the listener has to be added.
             */
            public ActionPropertyChangeListener( final Button button )
            {
                this.button = button;
            }

            @Override
            public void propertyChange( final PropertyChangeEvent propertyChangeEvent )
            {
                final Object object = propertyChangeEvent.getSource();
                // Events that arrive after the button is disposed are ignored.
                if( object instanceof IAction && !button.isDisposed() )
                {
                    final String propertyName = propertyChangeEvent.getProperty();
                    if( IAction.TEXT.equals( propertyName ) )
                    {
                        final String text = (String) propertyChangeEvent.getNewValue();
                        button.setText( button.getImage() == null && text != null ? text : "" ); //$NON-NLS-1$
                    }
                    else if( IAction.TOOL_TIP_TEXT.equals( propertyName ) )
                    {
                        button.setToolTipText( (String) propertyChangeEvent.getNewValue() );
                    }
                    else if( IAction.ENABLED.equals( propertyName ) )
                    {
                        // Keeps the manager-level enabled flag in effect when the action
                        // re-enables itself.
                        button.setEnabled( ( (Boolean) propertyChangeEvent.getNewValue() ) && changed );
                    }
                    else if( IAction.DESCRIPTION.equals( propertyName ) )
                    {
                        // A description change has no visible effect on the button.
                        return;
                    }
                    else if( IAction.CHECKED.equals( propertyName ) )
                    {
                        button.setSelection( (Boolean) propertyChangeEvent.getNewValue() );
                    }
                    else if( IAction.IMAGE.equals( propertyName ) )
                    {
                    }
                }
            }
        }

        /**
         * An internal listener to execute the action of the button on selection.
         * 
         */
        private class ContentSelectionAdapter extends SelectionAdapter
        {
            @Override
            public void widgetSelected( SelectionEvent selectionEvent )
            {
                // The action is read from the widget data set in update, so one adapter instance
                // serves every button.
                final Object object = selectionEvent.widget.getData( ACTION );
                if( object instanceof IAction )
                {
                    ( (IAction) object ).run();
                }
            }
        }
    }
}
