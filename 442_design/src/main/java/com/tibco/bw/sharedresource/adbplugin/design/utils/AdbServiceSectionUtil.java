/*
 * Static factory helpers that build SWT and Forms widgets with common layout defaults: one grid
 * cell, vertically centered. When a FormToolkit is passed, the widget is adapted to the form look.
 * The show and hide helpers switch GridData.exclude together with visibility, so a hidden control
 * also gives up its layout space. The parent's layout must run again before that change shows on
 * screen. The section, composite, tab and group helpers give their containers fixed layouts, and
 * callers then fill them with widgets from the other helpers.
 */
package com.tibco.bw.sharedresource.adbplugin.design.utils;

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
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/*
 * 
 * This class contains helper methods for creating SWT and form widgets.
 * 
 *
 */
public class AdbServiceSectionUtil {

	public static int TEXT_LEN = 150;

	public static Button createBtn(final Composite composite, final int style, final String text,
			final FormToolkit toolKit) {
		final Button btn = new Button(composite, style);
		btn.setText(text);
		// Buttons are aligned at the start and keep their natural width, unlike the other
		// controls, which fill their cell horizontally.
		btn.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false, 1, 1));
		if (null != toolKit) {
			// The two true flags ask the toolkit to track focus and keyboard events on the control
			// as well as to paint it in form style.
			toolKit.adapt(btn, true, true);
		}
		return btn;
	}

	public static Label createLb(final Composite composite, final int style, final String text,
			final FormToolkit toolKit) {
		final Label lb = new Label(composite, style);
		lb.setText(text);
		lb.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false, 1, 1));
		if (null != toolKit) {
			toolKit.adapt(lb, true, true);
		}
		return lb;
	}

	public static Combo createCombo(final Composite composite, final int style, final String[] text,
			final int defaultSel, final FormToolkit toolkit) {
		final Combo combo = new Combo(composite, style);
		combo.setItems(text);
		// defaultSel is an item index; SWT ignores an index outside the items, which leaves the
		// combo with no selection.
		combo.select(defaultSel);
		combo.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false, 1, 1));

		// ignore mouse wheel so the selection is not changed by scrolling
		combo.addListener(SWT.MouseWheel, new Listener() {

					@Override
					public void handleEvent(final Event event) {
						// Cancelling the wheel event stops scrolling over the combo from changing
						// its selected item.
						event.doit = false;
					}
				});
		if (null != toolkit) {
			toolkit.adapt(combo, true, true);
		}

		return combo;
	}

	public static Text createText(final Composite composite, final int style, final String text,
			final FormToolkit toolkit) {
		final Text txt = new Text(composite, style);
		txt.setText(text);
		txt.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false, 1, 1));
		if (null != toolkit) {
			toolkit.adapt(txt, true, true);
		}
		return txt;
	}

	public static Spinner createSpn(final Composite composite, final int style, final int defaultSel,
			final FormToolkit toolkit) {
		final Spinner spn = new Spinner(composite, style);
		spn.setSelection(defaultSel);

		// The maximum is raised to Integer.MAX_VALUE so large values can be entered; the minimum
		// stays at the Spinner default of zero.
		spn.setMaximum(Integer.MAX_VALUE);

		spn.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false, 1, 1));
		if (null != toolkit) {
			toolkit.adapt(spn, true, true);
		}
		return spn;
	}

	public static void hideComposite(final Control composite) {

		// Only GridData has an exclude flag; for any other layout data only the visibility
		// changes, and the control still takes up space.
		if (composite.getLayoutData() instanceof GridData) {
			((GridData) (composite.getLayoutData())).exclude = true;
		}
		composite.setVisible(false);
	}

	public static void showComposite(final Control composite) {

		if (composite.getLayoutData() instanceof GridData) {
			((GridData) (composite.getLayoutData())).exclude = false;
		}
		composite.setVisible(true);
	}

	public static Section createSection(final Composite parentComp, final FormToolkit toolKit, final String text) {
		// As a side effect, the parent's background is set to white to match the form.
		parentComp.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// The section has a title bar and a twistie, and starts expanded, so its content is shown
		// until the user collapses it.
		final Section section = toolKit.createSection(parentComp, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		section.setText(text);
		toolKit.paintBordersFor(section);
		section.setExpanded(true);
		section.marginHeight = 5;
		section.setLayout(new FillLayout());

		return section;
	}

	// create ScrolledComposite
	public static ScrolledComposite creScrolledComposite(final Composite parentComp, final int minWidth,
			final int minHeight) {

		// Expanding in both directions, together with the minimum sizes, makes scrollbars appear
		// only when the visible area is smaller than minWidth by minHeight. The caller must still
		// set the content.
		final ScrolledComposite scrolledComposite = new ScrolledComposite(parentComp, SWT.V_SCROLL | SWT.H_SCROLL);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setMinWidth(minWidth);
		scrolledComposite.setMinHeight(minHeight);
		return scrolledComposite;

	}

	public static Composite creComposite(final Composite parentComp, final int style, final int horSpan) {

		final Composite composite = new Composite(parentComp, style);
		composite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// The new composite lays out its children in horSpan columns that need not be of equal
		// width.
		composite.setLayout(new GridLayout(horSpan, false));
		return composite;

	}

	public static Label creSeparator(final Composite parentComp, final int horSpan, final FormToolkit toolKit) {

		final Label lbSeparator = toolKit.createSeparator(parentComp, SWT.HORIZONTAL | SWT.SHADOW_OUT);
		// The separator spans horSpan columns, so passing the parent's column count draws a line
		// across the full row.
		final GridData gridData = new GridData(SWT.FILL, GridData.CENTER, false, false, horSpan, 1);
		lbSeparator.setLayoutData(gridData);

		if (null != toolKit) {
			toolKit.adapt(lbSeparator, true, true);
		}
		return lbSeparator;

	}

	public static List creList(final Composite parent, final int style) {

		final List list = new List(parent, style);
		return list;
	}

	public static Group creGroup(final Composite parent, final int style, final String text, final int horSpon,
			final int verSpon, final int layOut) {
		final Group group = new Group(parent, style);
		group.setText(text);
		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, horSpon, verSpon));
		// layOut is passed to FillLayout as its orientation, such as SWT.HORIZONTAL or
		// SWT.VERTICAL.
		group.setLayout(new FillLayout(layOut));

		return group;
	}

	public static MessageBox creMessageBox(final Shell shell, final int style, final String text,
			final String message) {

		final MessageBox msgbox = new MessageBox(shell, style);
		msgbox.setText(text);
		msgbox.setMessage(message);

		return msgbox;
	}

	/**
	 * The argument must be a GridData or the cast throws ClassCastException; one flag sets
	 * grabbing in both directions.
	 */
	public static void setLayoutDataGrapPro(final Object gridData, final boolean isGrap) {
		((GridData) gridData).grabExcessHorizontalSpace = isGrap;
		((GridData) gridData).grabExcessVerticalSpace = isGrap;

	}

	public static Composite creCompBaseTabItem(final CTabFolder ctabFolder, final String title) {

		final CTabItem ctabItem = new CTabItem(ctabFolder, SWT.BORDER);
		ctabItem.setText(title);

		// The composite is a child of the tab folder itself and is shown as the tab's page through
		// setControl; callers fill the returned composite.
		final Composite composite = new Composite(ctabFolder, SWT.BORDER);
		composite.setLayout(new GridLayout(1, false));

		ctabItem.setControl(composite);

		return composite;
	}

	/**
	 * Has an empty body, so calling it has no effect.
	 */
	public static void refreshRepoView() {
	}

}
