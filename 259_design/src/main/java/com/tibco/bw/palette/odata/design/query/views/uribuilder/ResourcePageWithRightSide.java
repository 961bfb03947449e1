/*
 * Adds a right-hand pane to the same sash and tears it down and rebuilds it whenever the tree
 * selection changes to an object. The rebuilt pane has a query option section, filled by
 * subclasses through createGroup, and a preview tree fed from the builder's current query URI and
 * the connection. The base onSelectionChanged resets the builder's query URI before the pane is
 * rebuilt, so the preview reflects the new selection. After each rebuild subclasses restore their
 * controls in reverseRightSide, and from the second rebuild on, or for a singleton, the builder's
 * tabs are updated.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.palette.odata.design.provider.PreviewContentProvider;
import com.tibco.bw.palette.odata.design.provider.PreviewLabelProvider;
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

public abstract class ResourcePageWithRightSide extends ResourcePage {

	protected Composite rightComposite;
	
	protected FormToolkit toolkit;
	
	protected PreviewContentProvider previewContentProvider;
	
	protected Group groupContainer;
	
	private boolean isOpened;
	
	/**
	 * Builds the tree and an empty right pane during construction, after the base constructor has
	 * set the fields they read.
	 */
	public ResourcePageWithRightSide(Composite parent, int style,
			URIBuilder container) {
		super(parent, style, container);
		createContent(this);
	}

	@Override
	protected SashForm createContent(ResourcePage parent) {
		SashForm form=super.createContent(parent);
		createRightSide(form,null);
		return null;
	}

	/**
	 * With no object only an empty composite is made; otherwise a new toolkit builds both
	 * sections. The preview input is read from the builder's query URI at this moment, so the
	 * builder must already hold the new query.
	 */
	protected void createRightSide(SashForm form,EdmWrapperObject wo){
		GridLayout rightLayout=new GridLayout(1, false);
		rightLayout.marginHeight=0;
		rightLayout.marginLeft = 10;
		rightLayout.marginRight=0;
		rightComposite=new Composite(form, SWT.NONE);
		rightComposite.setLayout(rightLayout);
		rightComposite.setBackground(form.getBackground());
		if(wo!=null){
			toolkit=new FormToolkit(rightComposite.getDisplay());
			final ScrolledForm form1=createForm(rightComposite);
			ResourceType rt=wo.getResourceType();
			Section sectionTop=createSection(form1,"Query Option : "+rt,new GridData(SWT.FILL, SWT.FILL, true, false));
			createCompositeInTopSection(sectionTop,wo);
			
			Section sectionBottom=createSection(form1,"Preview",new GridData(SWT.FILL, SWT.FILL, true, true));
			previewViewer=new TreeViewer(sectionBottom,SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			sectionBottom.setClient(previewViewer.getControl());
			GridData gd=new GridData(SWT.FILL,SWT.FILL,true,true);
			previewViewer.getControl().setLayoutData(gd);
			previewContentProvider=new PreviewContentProvider();
			previewViewer.setContentProvider(previewContentProvider);
			previewViewer.setInput(previewContentProvider.getInput(builder.getQueryURI(),connection));
			TreeViewerColumn column=new TreeViewerColumn(previewViewer, SWT.NONE);
			column.getColumn().setMoveable(true);
			column.getColumn().setText("Name");
			column.setLabelProvider(new PreviewLabelProvider());
			column.getColumn().setWidth(250);
			previewViewer.addTreeListener(new TreeColumnAutoSizeListener());
			// Opens the preview three levels deep at once; the listener above repacks columns on
			// later expansions.
			previewViewer.expandToLevel(3);
			previewViewer.refresh();
		}
		// One weight per sash child: the tree composite and this pane.
		form.setWeights(new int[] {6,7});
		form.layout();
	}
	
	/**
	 * Wraps the subclass's group in a toolkit composite that becomes the top section's client.
	 */
	protected void createCompositeInTopSection(Section sectionTop,EdmWrapperObject wo){
		GridLayout toplayout=new GridLayout(1, false);
		GridData topgd = new GridData(GridData.FILL_HORIZONTAL);
		Composite topComposite = toolkit.createComposite(sectionTop, SWT.NONE);
		topComposite.setBackground(sectionTop.getBackground());
		toolkit.paintBordersFor(topComposite);
		topComposite.setLayout(toplayout);
		topComposite.setLayoutData(topgd);
		createGroup(topComposite,wo);
		sectionTop.setClient(topComposite);
	}
	
	/**
	 * Runs while toolkit is set, so subclasses can build their controls with it.
	 */
	protected abstract void createGroup(Composite composite,EdmWrapperObject wo);
	
	private Section createSection(ScrolledForm scrollForm,String texts,GridData gd){
		Section sectionTop = toolkit.createSection(scrollForm.getBody(), Section.TITLE_BAR | Section.EXPANDED);
		sectionTop.setText(texts);
		sectionTop.marginWidth = 0;
		sectionTop.marginHeight = 1;
		toolkit.paintBordersFor(sectionTop);
		sectionTop.setText(texts);
		sectionTop.setExpanded(true);
		sectionTop.setLayoutData(gd);
		return sectionTop;
	}
	
	private ScrolledForm createForm(Composite rightComposite){
		final ScrolledForm scrollForm = toolkit.createScrolledForm(rightComposite);
        GridData data = new GridData(GridData.FILL_BOTH);
        scrollForm.setLayoutData(data);
        GridLayout gridLayout = new GridLayout(1, false);
        scrollForm.getBody().setLayout(gridLayout);
        toolkit.decorateFormHeading(scrollForm.getForm());
		return scrollForm;
	}
	
	@Override
	protected void onSelectionChanged(SashForm parent,EdmWrapperObject wo){
		super.onSelectionChanged(parent,wo);
		if(wo!=null)
		{reDrawIfRightSide(parent,wo);}
	}
	
	protected void reDrawIfRightSide(SashForm parent,EdmWrapperObject wo){
		//right side composite refresh
		rightComposite.dispose();
		if(toolkit!=null){toolkit.dispose();toolkit=null;}
		createRightSide(parent,wo);
		reverseRightSide();
		if(wo.getResourceType().equals(ResourceType.SINGLETON))
		{isOpened=true;}
		// The first non-singleton rebuild only sets isOpened; later rebuilds and singleton
		// selections update the builder's tabs.
		if(isOpened)
		{builder.updateTabs(wo,null);}else
		{isOpened=true;}
	}
	
	/**
	 * Called after each rebuild so subclasses can refill the new controls.
	 */
	protected abstract void reverseRightSide();
	
	/**
	 * Repacks the preview columns each time a node opens or closes.
	 */
	private class TreeColumnAutoSizeListener implements ITreeViewerListener{

		public void treeExpanded(TreeExpansionEvent event) {
			TreeViewer viewer = (TreeViewer) event.getSource();
			packColumns(viewer);
		}

		public void treeCollapsed(TreeExpansionEvent event) {
			TreeViewer viewer = (TreeViewer) event.getSource();
			packColumns(viewer);
		}
		
	}
}
