/*
 * Static factories that build SWT and Eclipse Forms widgets for a connection editor page, each
 * giving the new control a one-cell GridData (or a GridLayout for containers) and adapting it to
 * the toolkit when one is passed. Callers build a Section or scrolled area, put Composites with
 * GridLayout in it, then fill them with labels, texts, combos and spinners from these methods.
 * hideComposite and showComposite toggle a control's visibility together with its GridData exclude
 * flag. No state is shared beyond the public TEXT_LEN value.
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
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ServiceSectionUtil {
	public static int TEXT_LEN = 150;
	
	public static void refreshRepoView()
	{
	}

	/**
	 * Aligns the button at BEGINNING rather than FILL so it keeps its preferred width; the toolkit
	 * is optional here and, when given, adapts the button with focus and keyboard tracking on.
	 */
	public static Button createBtn(Composite composite, int style,
			String text, FormToolkit toolKit) {
		Button btn = new Button(composite, style);
		btn.setText(text);
		btn.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1));
		if (toolKit != null) {
			toolKit.adapt(btn, true, true);
		}
		return btn;
	}

	public static Label createLb(Composite composite, int style, String text,
			FormToolkit toolKit) {
		Label lb = new Label(composite, style);
		lb.setText(text);
		lb.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		if (toolKit != null) {
			toolKit.adapt(lb, true, true);
		}
		return lb;
	}

	public static Combo createCombo(Composite composite, int style,
			String[] text, int defaultSel, FormToolkit toolkit) {
		Combo combo = new Combo(composite, style);
		combo.setItems(text);
		// SWT ignores an out-of-range index, so a defaultSel of -1 or past the item count leaves
		// nothing selected.
		combo.select(defaultSel);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		// Cancels mouse-wheel events so scrolling the surrounding form over the combo does not
		// change its selection.
		combo.addListener(SWT.MouseWheel, new Listener() {
			@Override
			public void handleEvent(Event event) {
				event.doit = false;
			}
		});
		if (toolkit != null) {
			toolkit.adapt(combo, true, true);
		}
		return combo;
	}

	public static Text createText(Composite composite, int style, String text,
			FormToolkit toolkit) {
		Text txt = new Text(composite, style);
		txt.setText(text);
		txt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		if (toolkit != null) {
			toolkit.adapt(txt, true, true);
		}
		return txt;
	}

	public static Spinner createSpn(Composite composite, int style,
			int defaultSel, FormToolkit toolkit) {
		Spinner spn = new Spinner(composite, style);
		// The selection is set before the maximum is raised, so it is bounded by the spinner's
		// default range at that moment.
		spn.setSelection(defaultSel);
		spn.setMaximum(Integer.MAX_VALUE);
		spn.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		if (toolkit != null) {
			toolkit.adapt(spn, true, true);
		}
		return spn;
	}

	/**
	 * Setting exclude makes GridLayout reserve no space for the hidden control; non-GridData
	 * layouts are only made invisible. The parent is not re-laid out here, so the caller must call
	 * layout for the gap to close.
	 */
	public static void hideComposite(Control composite) {
		if (composite.getLayoutData() instanceof GridData) {
			((GridData)composite.getLayoutData()).exclude = true;
		}
		composite.setVisible(false);
	}

	public static void showComposite(Control composite) {
		if (composite.getLayoutData() instanceof GridData) {
			((GridData)composite.getLayoutData()).exclude = false;
		}
		composite.setVisible(true);
	}

	/**
	 * Also paints the parent white as a side effect. toolKit must be non-null. The section grabs
	 * horizontal space only and uses FillLayout, so its single client control fills it.
	 */
	public static Section createSection(Composite parentComp,
			FormToolkit toolKit, String text) {
		parentComp.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));

		Section section = toolKit
				.createSection(parentComp, Section.TITLE_BAR | 
						Section.TWISTIE |
						Section.EXPANDED);
		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1,
				1));
		section.setText(text);
		toolKit.paintBordersFor(section);
		section.setExpanded(true);
		section.marginHeight = 5;
		section.setLayout(new FillLayout());
		return section;
	}

	/**
	 * Both expand flags stretch the content to the viewport; scrollbars appear only once the
	 * viewport is smaller than minWidth or minHeight. The caller still has to set the content.
	 */
	public static ScrolledComposite creScrolledComposite(
			Composite parentComp, int minWidth, int minHeight) {
		ScrolledComposite scrolledComposite = new ScrolledComposite(parentComp,
				SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setMinWidth(minWidth);
		scrolledComposite.setMinHeight(minHeight);
		return scrolledComposite;
	}

	/**
	 * horSpan becomes the column count of the GridLayout, not a span; for example 2 lays children
	 * out as label/field pairs.
	 */
	public static Composite creComposite(Composite parentComp, int style,
			int horSpan) {
		Composite composite = new Composite(parentComp, style);
		composite.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		composite.setLayout(new GridLayout(horSpan, false));
		return composite;
	}

	public static Label creSeparator(Composite parentComp, int horSpan,
			FormToolkit toolKit) {
		Label lbSeparator = toolKit.createSeparator(parentComp, SWT.HORIZONTAL
				| SWT.SHADOW_OUT);
		// horSpan is the column span, so passing the parent's column count stretches the separator
		// across the whole row.
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, false, false,
				horSpan, 1);
		lbSeparator.setLayoutData(gridData);
		if (toolKit != null) {
			toolKit.adapt(lbSeparator, true, true);
		}
		return lbSeparator;
	}

	public static List creList(Composite parent, int style) {
		List list = new List(parent, style);
		return list;
	}

	/**
	 * layOut is the FillLayout type, such as SWT.HORIZONTAL or SWT.VERTICAL; the group grabs space
	 * in both directions and spans horSpon columns by verSpon rows.
	 */
	public static Group creGroup(Composite parent, int style, String text,
			int horSpon, int verSpon, int layOut) {
		Group group = new Group(parent, style);
		group.setText(text);

		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
				horSpon, verSpon));
		group.setLayout(new FillLayout(layOut));
		return group;
	}

	/**
	 * Only configures the box; the caller must call open to show it and read the pressed button.
	 */
	public static MessageBox creMessageBox(Shell shell, int style,
			String text, String message) {
		MessageBox msgbox = new MessageBox(shell, style);
		msgbox.setText(text);
		msgbox.setMessage(message);
		return msgbox;
	}

	/**
	 * gridData must be a GridData or the cast throws ClassCastException; both grab flags are set
	 * to the same value.
	 */
	public static void setLayoutDataGrapPro(Object gridData, boolean isGrap) {
		((GridData) gridData).grabExcessHorizontalSpace = isGrap;
		((GridData) gridData).grabExcessVerticalSpace = isGrap;
	}

	public static Composite creCompBaseTabItem(CTabFolder ctabFolder,
			String title) {
		CTabItem ctabItem = new CTabItem(ctabFolder, SWT.BORDER);
		ctabItem.setText(title);
		// The composite is created as a child of the folder, which setControl requires, and is
		// returned so the caller can fill the tab's page.
		Composite composite = new Composite(ctabFolder, SWT.BORDER);
		composite.setLayout(new GridLayout(1, false));
		ctabItem.setControl(composite);
		return composite;
	}
}
