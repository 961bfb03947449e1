/*
 * Static factory helpers that build SWT and Eclipse Forms widgets for the connection editor pages
 * with a common layout. Most widget creators put the new control in a single GridLayout cell and,
 * when a FormToolkit is passed, adapt it so it takes the form's colors and behavior; a null
 * toolkit leaves the plain SWT look. The hide and show pair toggles both visibility and
 * GridData.exclude, so hidden controls give up their space. Several helpers call
 * Display.getCurrent(), which returns null off the UI thread, so they must run on the display
 * thread.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class BigQueryServiceSectionUtil {
    
    public static int TEXT_LEN = 150;
    
    /**
     * @param composite
     * @param style
     * @param text
     */
    public static Button createBtn(Composite composite, int style, String text, FormToolkit toolKit) {
        // The button takes one column and one row, is left-aligned and grabs no extra space, so
        // its width stays at the preferred size of its text.
        Button btn = new Button(composite, style);
        btn.setText(text);
        btn.setLayoutData(
                new GridData(SWT.BEGINNING, SWT.CENTER,
                             false, false,
                             1, 1));
        if (toolKit != null) {
            toolKit.adapt(btn, true, true);
        }
        return btn;
    }


    /**
     * @param composite
     * @param style
     * @param text
     */
    public static Label createLb(Composite composite, int style, String text, FormToolkit toolKit) {
        // Labels fill their cell horizontally but grab no space, so in a label-then-field grid the
        // label column is as wide as its widest label.
        Label lb = new Label(composite, style);
        lb.setText(text);
        lb.setLayoutData(
                new GridData(SWT.FILL, SWT.CENTER,
                             false, false,
                             1, 1));
        if (toolKit != null) {
            toolKit.adapt(lb, true, true);
        }
        return lb;
    }

    /**
     * @param composite
     * @param style
     * @param text
     */
    public static Combo createCombo(Composite composite, int style, String[] text, int defaultSel, FormToolkit toolkit) {
        Combo combo = new Combo(composite, style);
        combo.setItems(text);        
        // defaultSel is an index into text; Combo.select ignores an index that is out of range and
        // leaves the selection as it was.
        combo.select(defaultSel);
        combo.setLayoutData(
        new GridData(SWT.FILL, SWT.CENTER,
                          false, false,
                          1, 1));
        // ignore mouse wheel events on the combo
        combo.addListener (SWT.MouseWheel, new Listener () {
            @Override
            public void handleEvent(Event event) {
                // Setting doit to false cancels the default wheel handling, so scrolling the page
                // with the pointer over the combo does not change the chosen item.
                event.doit = false;
            }
        });
        
        if (toolkit != null) {
            toolkit.adapt(combo, true, true);
        }
        return combo;
    }

    /**
     * @param composite
     * @param style
     * @param text
     */
    public static Text createText(Composite composite, int style, String text, FormToolkit toolkit) {
        // text must not be null, because SWT's Text.setText throws IllegalArgumentException for
        // null.
        Text txt = new Text(composite, style);
        txt.setText(text);
        txt.setLayoutData(
        new GridData(SWT.FILL, SWT.CENTER,
                          false, false,
                          1, 1));
        if (toolkit != null) {
            toolkit.adapt(txt, true, true);
        }
        return txt;
    }
    
    public static Spinner createSpn(Composite composite, int style, int defaultSel, FormToolkit toolkit) {
        Spinner spn = new Spinner(composite, style);
        spn.setSelection(defaultSel);
        // Raising the maximum to Integer.MAX_VALUE lets the spinner hold any int from its minimum
        // upward, instead of stopping at SWT's small default maximum.
        spn.setMaximum(Integer.MAX_VALUE);
        spn.setLayoutData(
        new GridData(SWT.FILL, SWT.CENTER,
                          false, false,
                          1, 1));
        if (toolkit != null) {
            toolkit.adapt(spn, true, true);
        }
        return spn;
    }
    
    /**
     * set composite isn't visible
     * @param composite
     */
    public static void hideComposite(Control composite ) {
        // Excluding the GridData makes GridLayout skip the control entirely instead of leaving a
        // blank gap; a control without GridData is only made invisible. The parent needs a new
        // layout pass before the change shows.
        if (composite.getLayoutData() instanceof GridData) {
            ((GridData)composite.getLayoutData()).exclude = true;
        }
        composite.setVisible(false);
    }
    
    /**
     * set composite is visible
     * @param composite
     */
    public static void showComposite(Control composite ) {
        // Reverses both steps of hideComposite.
        if (composite.getLayoutData() instanceof GridData) {
            ((GridData)composite.getLayoutData()).exclude = false;
        }
        composite.setVisible(true);
    }
    
    /**
     * Ceate Section
     */
    public static Section createSection(Composite parentComp, FormToolkit toolKit, String text) {
        //Set parentComp background color
        parentComp.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        // EXPANDED opens the section at first, and TWISTIE adds the toggle that collapses it;
        // setExpanded(true) below keeps it open.
        Section section = toolKit.createSection(parentComp, ExpandableComposite.EXPANDED | ExpandableComposite.TITLE_BAR | ExpandableComposite.TWISTIE);
        // The section fills and grabs space horizontally only, so its height follows its content.
        section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
        section.setText(text);
        //generate borders of brush
        toolKit.paintBordersFor(section);
        section.setExpanded(true);
        section.marginHeight = 5;
        // FillLayout sizes the section's single client control to the whole area of the section.
        section.setLayout(new FillLayout());
        return section;
    }
    
    /**
     * Create a ScrolledComposite
     */
    public static ScrolledComposite creScrolledComposite(Composite parentComp, int minWidth, int minHeight) {
        // Expanding in both directions stretches the content to the visible area until that area
        // is smaller than minWidth by minHeight, and then scrollbars appear; for example, with
        // minWidth 600 a 500-pixel-wide area shows a horizontal bar. The caller must still attach
        // the content with setContent.
        ScrolledComposite scrolledComposite = new ScrolledComposite(parentComp, SWT.H_SCROLL
                | SWT.V_SCROLL);
        scrolledComposite.setExpandHorizontal(true);
        scrolledComposite.setExpandVertical(true);
        scrolledComposite.setMinWidth(minWidth);
        scrolledComposite.setMinHeight(minHeight);
        return scrolledComposite;
    }
    
    /**
     * Create a Composite and set it backgroud color and gridLayout
     */
       public static Composite creComposite(Composite parentComp, int style, int horSpan) {
        Composite composite = new Composite(parentComp, style);
        composite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        // horSpan is the number of grid columns, not a span, and the columns are not made equal in
        // width.
        composite.setLayout(new GridLayout(horSpan, false));
        return composite;
    }
    
    /**
     * Create a separator
     */
    public static Label creSeparator(Composite parentComp, int horSpan, FormToolkit toolKit) {
        // toolKit must not be null here, because it creates the separator before the null check
        // below.
        Label lbSeparator = toolKit.createSeparator(parentComp, SWT.HORIZONTAL | SWT.SHADOW_OUT);
        // horSpan lets the line cross several columns, for example 2 in a label-and-field grid.
        GridData gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, horSpan, 1);
        lbSeparator.setLayoutData(gridData);
        if (toolKit != null) {
            toolKit.adapt(lbSeparator, true, true);
        }
        return lbSeparator;
    }
    
    /**
     * Create a List
     */
    public static List creList(Composite parent, int style) {
        List list = new List(parent, style);
        return list;
    }
    
    /**
     * Create a group
     */
    public static Group creGroup(Composite parent, int style, String text, int horSpon, int verSpon, int layOut) {
        Group group = new Group(parent, style);
        group.setText(text);
        // The group grabs space in both directions and spans horSpon columns and verSpon rows.
        // layOut is the FillLayout type, SWT.HORIZONTAL or SWT.VERTICAL, which places children
        // side by side or stacked.
        group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, horSpon, verSpon));
        group.setLayout(new FillLayout(layOut));
        return group;
    }

    
    /**
     * Create a MessageBox
     */
    public static MessageBox creMessageBox(Shell shell, int style, String text, String message) {
        // The box is only configured here; the caller opens it and reads the pressed button from
        // open().
        MessageBox msgbox = new MessageBox(shell, style);
        msgbox.setText(text);
        msgbox.setMessage(message);
        
        return msgbox;
    }
    
    /**
     * Set grid data object is grabExcessHorizontalSpace and grabExcessVerticalSpace
     */
    public static void setLayoutDataGrapPro(Object gridData, boolean isGrap) {
        ((GridData)gridData).grabExcessHorizontalSpace = isGrap;
        ((GridData)gridData).grabExcessVerticalSpace = isGrap;
    }
    
    /**
     * Create a composite based tab item
     */
    public static Composite creCompBaseTabItem(CTabFolder ctabFolder, String title) {
        CTabItem ctabItem = new CTabItem(ctabFolder, SWT.BORDER);
        ctabItem.setText(title);
        
        // The composite's parent is the folder itself, which CTabItem.setControl requires, and it
        // becomes the page shown when the tab is selected.
        Composite composite = new Composite(ctabFolder, SWT.BORDER);
        composite.setLayout(new GridLayout(1, false)); 
        
        ctabItem.setControl(composite);
        
        return composite;
    }
    
    public static void refreshRepoView() {
    }
    
    
    
}
