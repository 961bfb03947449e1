/*
 * Pairs a JFace viewer, supplied by subclasses through createViewer, with a side column meant for
 * action buttons, and manages those actions through a ContributionManager. The constructor only
 * stores the toolkit, parent and style. createControl builds the widgets and must run before
 * setEnabled, because vbcManager is only assigned there. Inside createControl, the viewer's
 * selection events are forwarded to the manager, and the manager attaches a pop-up menu to the
 * viewer's control that lists the registered actions. setEnabled passes the state on to the
 * manager, which then rebuilds the button column.
 */
package com.tibco.bw.palette.spark.design.ui;

import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public abstract class AbstractEditableViewer {

    
    /**
     * Parent supplied to the constructor; columnComposite is created inside it by createControl.
     */
    private Composite topComposite = null;
    
    private Composite columnComposite = null;
    
    /**
     * Assigned by createViewer during createControl and null before that.
     */
    protected Viewer viewer = null;
    
    private int viewerStyle = SWT.NONE;
    
    private XpdFormToolkit toolKit = null;
    
    /**
     * Null until createControl; selectionChanged checks for this, but setEnabled does not.
     */
    private ViewsButtonsContributionManager vbcManager = null;
    
    /**
     * Last value passed to setEnabled.
     */
    private boolean isEnabled = true;
    /**
     * The Style property viewer, in the designer.
     */
    private Composite toolContainer;
    /**
     * An {@link AbstractEditableViewer} implementation encloses a {@link Viewer} with a Style property viewer, binding
     * the <code>IAction</code> actions.
     * 
     * @param parentComposite
     *        The {@link Viewer} container.
     */
    public AbstractEditableViewer(XpdFormToolkit xpdFormToolkit,Composite parentComposite, int viewerStyle) {
        this.topComposite = parentComposite;
        this.viewerStyle = viewerStyle;
        this.toolKit = xpdFormToolkit;
    }
    /**
     * @param color
     */
    public void setBackground(Color color) {
        // Safe to call before createControl or after disposal: missing or disposed composites are
        // skipped, and a null colour changes nothing.
        if (color != null) {
            if (columnComposite != null && !columnComposite.isDisposed()) {
                columnComposite.setBackground(color);
            }
            if (toolContainer != null && !toolContainer.isDisposed()) {
                toolContainer.setBackground(color);
            }
        }
    }
    /**
     * The control creation and initialisation sequence.
     * 
     * @return The main {@link Composite}.
     */
    public  Composite createControl() {
        
        columnComposite = toolKit.createComposite(topComposite);
        // Two columns: the viewer's control goes in the first and the tool container in the
        // second, following the order in which they are created below.
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 1;
        layout.marginWidth = 1;
        columnComposite.setLayout(layout);
        
        // Created inside columnComposite before the tool container, so the viewer's control
        // becomes the first grid cell and fills the remaining space.
        viewer = createViewer(toolKit,columnComposite, viewerStyle);

        GridData gridData1 = new GridData(GridData.FILL_BOTH);
        
        Control control = viewer.getControl();
        control.setLayoutData(gridData1);

        // Forwards viewer selection to this class's selectionChanged, which subclasses may
        // override.
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                AbstractEditableViewer.this.selectionChanged(event.getSelection());
            }
        });
        
        // Second child of the two-column grid: a single column of controls spaced 15 pixels apart
        // vertically.
        toolContainer = toolKit.createComposite(columnComposite, SWT.NONE);
        GridLayout toolLayout = new GridLayout(1, false);
        toolLayout.marginHeight = 2;
        toolLayout.verticalSpacing = 15;
        toolLayout.marginWidth = 0;
        toolContainer.setLayout(toolLayout);

        // Created only after the viewer exists, because the manager's constructor attaches the
        // context menu to the viewer's control.
        vbcManager = new ViewsButtonsContributionManager(toolKit,toolContainer,control);
        // Sends the viewer's current selection to the new manager once, without waiting for the
        // first selection event.
        selectionChanged(getViewer().getSelection());
        
        return columnComposite;
    }
    
    protected abstract Viewer createViewer(XpdFormToolkit xpdFormToolkit,Composite composite,int style);

    public Viewer getViewer() {
        return viewer;
    }

    /**
     * Returns null until createControl has run.
     */
    public IContributionManager getActionsManager() {
        return vbcManager;
    }
    /**
     * @param selection
     */
    public void selectionChanged(ISelection selection) {
        if (vbcManager != null) {
            vbcManager.setSelectionChanged(selection);
        }
    }
    /**
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
    	isEnabled = enabled;
        // Throws NullPointerException if called before createControl, since vbcManager is only
        // assigned there.
        vbcManager.setEnable(isEnabled);
    }
    
    private static class ViewsButtonsContributionManager extends ContributionManager {

        /**
         * Widget data keys on tool buttons: ACTION holds the button's IAction and ACTION_LISTENER
         * the listener registered on that action.
         */
        private static final String ACTION_LISTENER = "ActionListener";
        
        private static final String ACTION = "Action";

        private final Composite toolContainer;
        
        private final XpdFormToolkit toolKit;
        
        private final ContentSelectionAdapter adapter = new ContentSelectionAdapter();
        
        private final Control control;
        
        /**
         * Holds the enabled state given by setEnable, starting as enabled;
         * ActionPropertyChangeListener combines it with each action's own enabled flag.
         */
        private boolean changed = true; 

        /**
         * @param toolkit 
         * @param toolContainer
         * @param control
         */
        public ViewsButtonsContributionManager(XpdFormToolkit toolkit,Composite toolContainer, final Control control) {
            super();
            this.toolContainer = toolContainer;
            this.toolKit = toolkit;
         // add Pop-up Context Menu.
            this.control = control;
            // Because removeAllWhenShown is set, the menu is emptied and refilled from the current
            // items each time it opens, so actions added later appear without extra wiring.
            final MenuManager popMenuManager = new MenuManager("#PopupMenu");
            popMenuManager.setRemoveAllWhenShown(true);
            popMenuManager.addMenuListener(new IMenuListener() {
                /**
                 * {@inheritDoc}
                 */
                public void menuAboutToShow(IMenuManager manager) {
                    IContributionItem[] items = getItems();
                    for (IContributionItem i : items) {
                        // Only action items go into the pop-up; other contribution items such as
                        // separators are left out.
                        if (i instanceof ActionContributionItem) {
                            manager.add(i);
                        }
                    }
                }
            });
            Menu contextMenu = popMenuManager.createContextMenu(control);
            control.setMenu(contextMenu);
        }
        
        /**
         * @param enable
         */
        public void setEnable(boolean enable) {
            // Acts only on a real change, so repeated calls with the same value do not rebuild
            // anything; for example, starting enabled, setEnable(true) does nothing while
            // setEnable(false) forces update.
            if (enable != changed) {
                changed = enable;
                update(true);
            }
        }
        
        @Override
        public void update(boolean force) {
            if (isDirty() || force) {
                // Only children carrying an IAction under ACTION are treated as buttons: each has
                // its property listener detached from the action before it is disposed, so the
                // action does not keep updating a disposed widget.
                for(Control toolButton : toolContainer.getChildren()){
                	if(toolButton.getData(ACTION) instanceof IAction){
                		IAction action = (IAction) toolButton.getData(ACTION);
                        Object listener = toolButton.getData(ACTION_LISTENER);
                        if (listener instanceof IPropertyChangeListener) {
                            action.removePropertyChangeListener((IPropertyChangeListener) listener);
                        }
                        toolButton.dispose();
                	}
                }
                // With items the column takes its natural size; with none, zero width and height
                // hints collapse it so that the viewer uses the whole width.
                if( getItems().length > 0){
                	GridData gridData2 = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
                	toolContainer.setLayoutData(gridData2);
                }else{
                	GridData gridData2 = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
                	gridData2.widthHint = 0;
                	gridData2.heightHint = 0;
                	toolContainer.setLayoutData(gridData2);
                }
                toolContainer.layout();
            }
        }
        /**
         * @param selection 
         */
        public void setSelectionChanged(ISelection selection) {
            IContributionItem[] items = getItems();
            for (IContributionItem item : items) {
                if (item instanceof ActionContributionItem) {
                    IAction i = ((ActionContributionItem)item).getAction();
                }
            }
            
            
        }
        
        
        
        /**
         * Keeps one button in step with its action's text, tool tip, enabled and checked
         * properties; events arriving after the button is disposed are ignored.
         */
        public class ActionPropertyChangeListener implements IPropertyChangeListener {

            private final Button button;

            public ActionPropertyChangeListener(Button button) {
                this.button = button;
            }

            public void propertyChange(PropertyChangeEvent event) {
                Object source = event.getSource();
                if (source instanceof IAction) {
                    if (button.isDisposed()) {
                            return;
                    }
                    String property = event.getProperty();
                    if ("text".equals(property)) { //$NON-NLS-1$
                            button.setText((String) event.getNewValue());

                    } else
                    if ("toolTipText".equals(property)) { //$NON-NLS-1$
                            button.setToolTipText((String) event.getNewValue());
                            
                    } else if ("enabled".equals(property)) { //$NON-NLS-1$
                            // A button is enabled only while both the action and the manager are
                            // enabled, so a disabled viewer keeps its buttons disabled even if the
                            // action turns itself on.
                            button.setEnabled((Boolean) event.getNewValue() && changed);

                    } else if ("description".equals(property)) { //$NON-NLS-1$

                    } else if ("checked".equals(property)) { //$NON-NLS-1$
                            button.setSelection((Boolean) event.getNewValue());

                    } else if ("image".equals(property)) { //$NON-NLS-1$
                            
                    }
                }
            }
        }

        /**
         * Runs the IAction stored under the ACTION key of the selected widget; widgets without
         * such data are ignored.
         */
        private class ContentSelectionAdapter extends SelectionAdapter {

            public ContentSelectionAdapter() {
                super();
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void widgetSelected(SelectionEvent e) {
                Object data = e.widget.getData(ACTION);
                if (data instanceof IAction) {
                    IAction action = (IAction) data;
                    action.run();
                }
            }

        }

    }
}
