/*
 * Adds a right-hand pane to the sash form built by ResourcePageV2. On every non-null selection the
 * old pane is disposed and rebuilt with a Query Option section, whose controls the subclass adds
 * in createGroup, and a Preview tree whose input comes from the builder's query URI. Because
 * onSelectionChanged runs the parent handler first, the query URI is reset before the preview
 * reads it. After each rebuild the subclass restores its own state in reverseRightSide, and the
 * builder's tabs are updated on every redraw except the first, unless the object is a singleton.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.palette.odata.design.provider.PreviewLabelProvider;
import com.tibco.bw.palette.odata.design.provider.v2.PreviewContentProviderV2;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The constructor calls createContent, so both panes exist once construction ends, with the right
 * pane still empty.
 */
public abstract class ResourcePageWithRightSideV2 extends ResourcePageV2{
	
	protected Composite rightComposite;
	
	protected FormToolkit toolkit ;
		
	protected PreviewContentProviderV2 previewContentProvider;
	
	protected Group groupContainer;
	
	
	/**
	 * False until the first redraw; only after that do redraws, or any singleton redraw, update
	 * the builder's tabs.
	 */
	private boolean isOpened;
	
	
	public ResourcePageWithRightSideV2(Composite parent, int style, URIBuilderV2 builder) {
		super(parent, style, builder);
		this.createContent(this);
	}

	
	/**
	 * Passing a null object creates just an empty right composite and sets the pane weights.
	 */
	@Override
	protected SashForm createContent(ResourcePageV2 parent) {
		SashForm form;
		
		form = super.createContent(parent);
		
		createRightSide(form,null);
		
		return null;
	}
	
	/**
	 * Always creates a new rightComposite in the sash; callers other than createContent must
	 * dispose the previous one first, as reDrawIfRightSide does.
	 */
	protected void createRightSide(final SashForm parent,final EdmWrapperObjectV2 object) {
		
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginLeft =  10;
		layout.marginRight =  0;
		
		rightComposite = new Composite(parent, SWT.NONE);
		rightComposite.setLayout(layout);
		rightComposite.setBackground(parent.getBackground());
		
		
		if(object!=null) {
			// The previous toolkit is disposed before a new one is made, so each rebuild releases
			// the resources of the last.
			if(toolkit != null) {
				toolkit.dispose();
			}
			toolkit = new FormToolkit(rightComposite.getDisplay());
			
			ScrolledForm form = createForm(rightComposite);
			
			ResourceType objectType = object.getResourceType();
			Section section1 = createSection(form, "Query Option : "+objectType, new GridData(GridData.FILL, GridData.FILL, true, false));
			
			createCompositeInTopSection(section1, object);
			
			
			Section section2 = createSection(form, "Preview", new GridData(GridData.FILL, GridData.FILL, true, true));

			
			previewViewer = new TreeViewer(section2, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
			section2.setClient(previewViewer.getControl());
			GridData gd = new GridData(GridData.FILL, GridData.FILL, true, true);
			previewViewer.getControl().setLayoutData(gd);
			previewContentProvider = new PreviewContentProviderV2();
			previewViewer.setContentProvider(previewContentProvider);
			// The preview reads the query URI that onSelectionChanged has just reset, together
			// with the connection and the activity model.
			previewViewer.setInput(previewContentProvider.getInput(builder.getQueryURI(),connection,builder.getActivityModel()));
			
			final TreeViewerColumn column = new TreeViewerColumn(previewViewer, 0);
			column.getColumn().setMoveable(true);
			column.getColumn().setText("Name");
			column.setLabelProvider(new PreviewLabelProvider());
			column.getColumn().setWidth(250);

		
			
			previewViewer.addTreeListener(new TreeColumnAutoSizeListener());
			// Opens the preview three levels deep; the listener added above repacks its column on
			// each later expand or collapse.
			previewViewer.expandToLevel(3);
			previewViewer.refresh();
			
			
		}
		// A 6:7 split gives the left pane about 46% of the width.
		parent.setWeights(new int[] { 6, 7 });
		parent.layout();
	}
	
	/**
	 * Repacks the column of whichever viewer raised the event, on both expand and collapse.
	 */
	private class TreeColumnAutoSizeListener implements ITreeViewerListener
	{
		
		public void treeExpanded(TreeExpansionEvent event) {
			TreeViewer treeViewer = (TreeViewer)event.getSource();
			packColumns(treeViewer);
		}
		
		public void treeCollapsed(TreeExpansionEvent event) {
			TreeViewer treeViewer = (TreeViewer)event.getSource();
			packColumns(treeViewer);
		}
	}
	
	
	/**
	 * The composite is set as the section's client only after createGroup has filled it.
	 */
	protected void createCompositeInTopSection(Section section1, EdmWrapperObjectV2 object) {
		final GridLayout toplayout = new GridLayout(1, false);
		GridData topgd = new GridData(GridData.FILL_HORIZONTAL);
		
		Composite topComposite = toolkit.createComposite(section1, SWT.NONE);
		topComposite.setBackground(section1.getBackground());
		toolkit.paintBordersFor(topComposite);
		topComposite.setLayout(toplayout);
		topComposite.setLayoutData(topgd);
		
		createGroup(topComposite,object);
		
		section1.setClient(topComposite);

	}
	
	
	protected abstract void createGroup(Composite topComposite, EdmWrapperObjectV2 object);
	
	/**
	 * Sections are expanded with a title bar and get the layout data chosen by the caller, so the
	 * preview can grow vertically while the query section does not.
	 */
	private Section createSection(ScrolledForm form, String title, GridData gridData) {
		Section section1 = toolkit.createSection(form.getBody(), Section.TITLE_BAR | Section.EXPANDED);
		section1.setText(title);
		section1.marginWidth = 0;
		section1.marginHeight = 1;
		toolkit.paintBordersFor(section1);
		section1.setText(title);
		
		section1.setExpanded(true);
		section1.setLayoutData(gridData);
		
		return section1;
	}

	


	/**
	 * The form fills the right composite; sections are stacked in one column of its body.
	 */
	private ScrolledForm createForm(Composite rightComposite) {
		ScrolledForm form = toolkit.createScrolledForm(rightComposite);
		
		GridData formData = new GridData(SWT.FILL, SWT.FILL, true, true);
		form.setLayoutData(formData);
		GridLayout gridLayout = new GridLayout(1, false);
		form.getBody().setLayout(gridLayout);
		toolkit.decorateFormHeading(form.getForm());
		
		return form;
	}
	
	
	@Override
	protected void onSelectionChanged(SashForm parent, EdmWrapperObjectV2 object) {
		super.onSelectionChanged(parent, object);
		if(object!=null)
			this.reDrawIfRightSide(parent, object);
		
	}
	
	/**
	 * Requires rightComposite to exist, which createContent ensures.
	 */
	protected void reDrawIfRightSide(SashForm parent,EdmWrapperObjectV2 object){
		rightComposite.dispose();
		this.createRightSide(parent, object);
		reverseRightSide();
		if(object.getResourceType().equals(ResourceType.SINGLETON)) {
			isOpened = true;
		}
		
		if(isOpened) {
			builder.updateTabs(object , null);
		}else {
			isOpened = true;
		}
	}
	/**
	 * Called after each rebuild so subclasses can put their saved options back into the new
	 * controls.
	 */
	protected abstract void reverseRightSide();
	
}
