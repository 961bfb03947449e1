/*
 * Shows how a newly edited cross-reference schema differs from an older one, and either pushes the
 * difference to a database through a JDBC store or pulls it back into the in-editor ER model. The
 * constructor diffs oldSchema against newSchema once and keeps the names of added, removed and
 * changed objects. createContents then shows those names in two tabs whose panels swap the added
 * and removed lists. Each tab has its own button row, and buttonPressed routes those buttons to
 * SQL preview, full-script preview, sync or reload. Sync caches the generated statements in
 * sqlList, and reload re-diffs in the reverse direction and edits the ER model in remove, update,
 * add order.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Application;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchemaDiff;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreJdbc;
import com.tibco.bw.sharedresource.smartmapper.design.block.ApplicationsDetailBlock;
import com.tibco.bw.sharedresource.smartmapper.design.utils.ERModelFileUtil;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.xpd.resources.WorkingCopy;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class JDBCService_SyncERModelDialog extends Dialog
{
	/**
	 * Custom button ids handed to createButton and matched by value in buttonPressed, so they must
	 * stay distinct from each other and from IDialogConstants.CLOSE_ID.
	 */
	protected final int generate_sql_bth=10000;
	protected final int generate_full_sql_bth=10001;
	protected final int sync_btn=10002;
	protected final int reload_bth=10003;

	// size,you can change here
	protected int HEIGHT=500;
	/**
	 * WIDTH_INNER is computed once from WIDTH at field initialisation (700 - 150 = 550); assigning
	 * WIDTH later does not change it.
	 */
	protected int WIDTH=700;
	/**
	 * Fixed pixel height of every list built by SyncTabListPanel.
	 */
	protected int HEIGHT_INNER=140;
	protected int WIDTH_INNER=WIDTH - 150;

	private CTabFolder tabFolder;
	private Composite syncTab;
	private SyncTabListPanel syncPanel;
	private Composite reloadTab;
	private SyncTabListPanel reloadPanel;
	private Button syncButton;
	private Button reloadButton;

	/**
	 * Object names filled by initPreSynch before any widget exists; both tabs show these lists,
	 * with added and removed swapping roles on the reload tab.
	 */
	protected List<String> addedObjects=new ArrayList<String>();
	protected List<String> removedObjects=new ArrayList<String>();
	protected List<String> changedObjects=new ArrayList<String>();

	protected XRefSchema oldSchema;
	protected XRefSchema newSchema;
	protected XRefStoreJdbc jdbcStore;
	protected ERModel erModel;
	protected WorkingCopy workingCopy;
	protected ApplicationsDetailBlock applicationsDetailBlock;

	/**
	 * Filled on the first performSync and reused on every later call, so a change to the checkbox
	 * after that first call does not regenerate the statements.
	 */
	protected List<String> sqlList;

	/**
	 * @param parentShell
	 */
	protected JDBCService_SyncERModelDialog(Shell parentShell, XRefSchema oldSchema, XRefSchema newSchema,
		XRefStoreJdbc jdbcStore, ERModel erModel, WorkingCopy workingCopy, ApplicationsDetailBlock applicationsDetailBlock)
	{
		super(parentShell);
		this.oldSchema=oldSchema;
		this.newSchema=newSchema;
		this.jdbcStore=jdbcStore;
		this.erModel=erModel;
		this.workingCopy=workingCopy;
		this.applicationsDetailBlock=applicationsDetailBlock;
		// Must run before createContents, which reads the three name lists; HEIGHT is raised here
		// so getInitialSize sees it, e.g. 500 + 200 = 700 when a third, changed-objects list will
		// be shown.
		initPreSynch();
		if(this.changedObjects != null && this.changedObjects.size() > 0)
		{
			HEIGHT+=200;
		}
	}

	/**
	 * Appends names in application, participant, relationship order without removing duplicates.
	 * The double cast turns the diff's collections into typed ones unchecked, so a wrong element
	 * type fails with ClassCastException inside the loop.
	 */
	protected void initPreSynch()
	{
		XRefSchemaDiff diff=new XRefSchemaDiff(oldSchema,newSchema);
		for(Application application : (Collection<Application>)(Collection)diff.getAddedApplications())
		{
			addedObjects.add(application.getName());
		}
		for(Participant participant : (Collection<Participant>)(Collection)diff.getAddedParticipants())
		{
			addedObjects.add(participant.getName());
		}
		for(Relationship relationship : (Collection<Relationship>)(Collection)diff.getAddedRelationships())
		{
			addedObjects.add(relationship.getName());
		}

		for(Application application : (Collection<Application>)(Collection)diff.getRemovedApplications())
		{
			removedObjects.add(application.getName());
		}
		for(Participant participant : (Collection<Participant>)(Collection)diff.getRemovedParticipants())
		{
			removedObjects.add(participant.getName());
		}
		for(Relationship relationship : (Collection<Relationship>)(Collection)diff.getRemovedRelationships())
		{
			removedObjects.add(relationship.getName());
		}

		for(Application application : (Collection<Application>)(Collection)diff.getChangedApplications())
		{
			changedObjects.add(application.getName());
		}
		for(Participant participant : (Collection<Participant>)(Collection)diff.getChangedParticipants())
		{
			changedObjects.add(participant.getName());
		}
		for(Relationship relationship : (Collection<Relationship>)(Collection)diff.getChangedRelationships())
		{
			changedObjects.add(relationship.getName());
		}
	}

	/**
	 * Reads HEIGHT after the constructor's possible +200 adjustment.
	 */
	protected Point getInitialSize()
	{
		return new Point(WIDTH,HEIGHT);
	}

	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText("Synchronize ER Model");
	}

	/**
	 * Overriding createContents without calling super means JFace builds no standard dialog area
	 * or shared button bar; each tab receives its own content and button row instead.
	 */
	protected Control createContents(Composite parent)
	{
		tabFolder=new CTabFolder(parent,SWT.BORDER | SWT.TOP);
		GridData gridData=new GridData(6,6,true,true,1,1);
		tabFolder.setLayoutData(gridData);
		tabFolder.setSelectionForeground(parent.getDisplay().getSystemColor(SWT.COLOR_BLUE));

		// Sync page
		syncTab=BasePageDetail.createTabItem(tabFolder,"Sync To DB");
		// Sync tab: added names go in the top list and removed names in the lower list. The
		// "Audit:" checkbox state is later passed as isErase to generateReconcileSqls.
		syncPanel=new SyncTabListPanel(syncTab,"Audit:","Objects will be added to DB",addedObjects.toArray(new String[0]),
			"Objects will be removed from DB",removedObjects.toArray(new String[0]),"Objects will be changed in DB:",
			changedObjects.toArray(new String[0]));

		// Reload page
		reloadTab=BasePageDetail.createTabItem(tabFolder,"Reload From DB");
		// Reload tab: the lists are swapped to match the reversed diff in performReload. Removed
		// names become objects added to Studio, and added names are removed only when the checkbox
		// is selected.
		reloadPanel=new SyncTabListPanel(reloadTab,"Remove all not in Database?:","Objects will be added to Studio",
			removedObjects.toArray(new String[0]),"Objects will be removed if the above option is selected",
			addedObjects.toArray(new String[0]),"Objects will be changed in Studio:",changedObjects.toArray(new String[0]));

		// create btns
		createButtonsForButtonBar(createButtonComp(syncTab));
		createButtonsForButtonBar(createButtonComp(reloadTab));
		return tabFolder;
	}

	/**
	 * Chooses buttons by comparing the composite's parent with the two tab composites; a composite
	 * under any other parent gets no buttons.
	 */
	protected void createButtonsForButtonBar(Composite composite)
	{
		if(composite.getParent() == syncTab)
		{
			createButton(composite,IDialogConstants.CLOSE_ID,IDialogConstants.CLOSE_LABEL,true);
			createButton(composite,generate_sql_bth,"Generate SQL",false);
			createButton(composite,generate_full_sql_bth,"Generate Complete Script",false);
			// Reference kept so performSync can disable the button after a successful sync.
			syncButton=createButton(composite,sync_btn,"Perform Sync",false);
		}
		else if(composite.getParent() == reloadTab)
		{
			createButton(composite,IDialogConstants.CLOSE_ID,IDialogConstants.CLOSE_LABEL,true);
			reloadButton=createButton(composite,reload_bth,"Perform Reload",false);
		}

	}

	/**
	 * Widens each button to at least 61 horizontal dialog units, or to its preferred width if that
	 * is larger.
	 */
	protected void setButtonLayoutData(Button button)
	{
		GridData gd=new GridData(16386);
		int widthHint=convertHorizontalDLUsToPixels(61);
		gd.widthHint=Math.max(widthHint,button.computeSize(SWT.DEFAULT,SWT.DEFAULT,true).x);
		button.setLayoutData(gd);
	}

	protected Composite createButtonComp(Composite parent)
	{
		Composite composite=new Composite(parent,SWT.NULL);
		// create a layout with spacing and margins appropriate for the font
		// size.
		GridLayout layout=new GridLayout();
		layout.numColumns=0; // this is incremented by createButton
		layout.makeColumnsEqualWidth=false;
		layout.marginWidth=convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.marginHeight=convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.horizontalSpacing=convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.verticalSpacing=convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		composite.setLayout(layout);
		GridData data=new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());
		return composite;
	}

	/**
	 * Only the buttons that produce or run SQL validate newSchema first; any message aborts the
	 * action after an error dialog. Close and reload skip validation.
	 */
	protected void buttonPressed(int buttonId)
	{
		if((generate_sql_bth == buttonId) || (generate_full_sql_bth == buttonId) || (sync_btn == buttonId))
		{
			StringBuilder validateError=validateSchema(this.newSchema);
			if(validateError.length() > 0)
			{
				ErrorDialog.openError(getParentShell(),"Occur error",null,new Status(IStatus.ERROR,
					"com.tibco.bw.sharedresource.smartmapper.design",validateError.toString()));
				return;
			}
		}

		if(IDialogConstants.CLOSE_ID == buttonId)
		{
			this.cancelPressed();
		}
		else if(generate_sql_bth == buttonId)
		{
			generateSql();
		}
		else if(generate_full_sql_bth == buttonId)
		{
			generateFullSql();
		}
		else if(sync_btn == buttonId)
		{
			performSync();
		}
		else if(reload_bth == buttonId)
		{
			performReload();
		}
	}

	/**
	 * Each relationship can add up to two lines. A non-identity relationship with zero
	 * participants gets both messages, while an identity relationship with zero participants gets
	 * only the first. In the pattern, {0} is the name and {1} the relationship type, and an empty
	 * builder means the schema passed.
	 */
	private StringBuilder validateSchema(XRefSchema newSchema)
	{
		StringBuilder sb=new StringBuilder();
		for(Relationship relationship : (Collection<Relationship>)(Collection)newSchema.getRelationships())
		{
			if(relationship.getParticipantEntries().size() == 0)
			{
				sb
					.append(
						MessageFormat.format("Relationship({1}) {0} should have at least one participant.",relationship.getName(),
							relationship.getRelType())).append("\n");
			}

			if(!relationship.isIdentityRealtionship() && (relationship.getParticipantEntries().size() != 2))
			{
				sb
					.append(
						MessageFormat.format("Relationship({1}) {0} must and only contain two participants.",
							relationship.getName(),relationship.getRelType())).append("\n");
			}
		}
		return sb;
	}

	/**
	 * Previews only: the list is not stored in sqlList, so performSync generates its own. This
	 * call passes true as the last argument where performSync passes false.
	 */
	private void generateSql()
	{
		try
		{
			boolean isErase=syncPanel.getCheckBtn().getSelection();
			List<String> sqlList=this.jdbcStore.generateReconcileSqls(isErase,this.oldSchema,this.newSchema,true);
			new ViewSqlDialog(syncTab.getShell(),sqlList).open();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
			ErrorDialog.openError(getParentShell(),"Occur error",null,new Status(IStatus.ERROR,
				"com.tibco.bw.sharedresource.smartmapper.design","fail to get SQL.",e1));
		}
	}

	/**
	 * Diffing an empty schema against newSchema scripts the whole new schema, and a final "commit"
	 * is appended; ViewSqlDialog shows it as "commit;". The add needs a mutable list, and any
	 * exception here lands in the catch and is shown as an error.
	 */
	private void generateFullSql()
	{
		try
		{
			boolean isErase=syncPanel.getCheckBtn().getSelection();
			XRefSchema emptySchema=new XRefSchema();
			// include the CREATE TABLE sqls.
			List<String> sqlList=this.jdbcStore.generateReconcileSqls(isErase,emptySchema,this.newSchema,true);
			sqlList.add("commit");
			new ViewSqlDialog(syncTab.getShell(),sqlList).open();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
			ErrorDialog.openError(getParentShell(),"Occur error",null,new Status(IStatus.ERROR,
				"com.tibco.bw.sharedresource.smartmapper.design","fail to get Complete SQL.",e1));
		}
	}

	/**
	 * Runs the cached statement list against the database through jdbcStore.reconcile. On success
	 * the sync button is disabled so the same statements are not run twice; on failure it stays
	 * enabled and a retry reuses the same cached list.
	 */
	private void performSync()
	{
		try
		{
			boolean isErase=syncPanel.getCheckBtn().getSelection();

			if(this.sqlList == null)
			{
				this.sqlList=this.jdbcStore.generateReconcileSqls(isErase,this.oldSchema,this.newSchema,false);
			}

			// An empty result means no difference, so nothing reaches the database and the button
			// stays enabled.
			if((this.sqlList == null) || (this.sqlList.size() == 0))
			{
				new MessageDialog(getParentShell(),"Sync to Database",null,"The schemas are same, there is no need to sync.",
					MessageDialog.NONE,new String[] {"Ok"},0).open();
				return;
			}

			jdbcStore.reconcile(this.sqlList);
			syncButton.setEnabled(false);
			new MessageDialog(getParentShell(),"Sync to Database",null,"Sync successfully",MessageDialog.NONE,new String[] {"Ok"},
				0).open();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
			ErrorDialog.openError(getParentShell(),"Occur error",null,new Status(IStatus.ERROR,
				"com.tibco.bw.sharedresource.smartmapper.design","fail to get Complete SQL.",e1));
		}
	}

	/**
	 * Applies the database-side view to the ER model. The diff is built with the schemas swapped,
	 * so its "added" objects are those in oldSchema but not in newSchema.
	 */
	private void performReload()
	{
		try
		{
			// reverse compare, oldSchema is new, newSchema is old
			XRefSchemaDiff diff=new XRefSchemaDiff(this.newSchema,this.oldSchema);

			// With nothing to reload, the button is disabled immediately.
			if(diff.isSchemaSame())
			{
				new MessageDialog(getParentShell(),"Reload From Database",null,"The schemas are same, there is no need to reload.",
					MessageDialog.NONE,new String[] {"Ok"},0).open();
				reloadButton.setEnabled(false);
				return;
			}
			MessageBox messageBox=new MessageBox(getParentShell(),SWT.YES | SWT.NO | SWT.CANCEL);
			messageBox
				.setMessage("The reload operation will add, delete or modify objects in Studio,\n are you sure you will perform the reload operation?");
			messageBox.setText("Reload Dialog");
			int response=messageBox.open();
			// Only YES proceeds; NO and CANCEL both leave the model untouched.
			if(SWT.YES == response)
			{

				// 1. remove the object according to user's choice same directly.
				boolean removeObject=reloadPanel.getCheckBtn().getSelection();
				// Called before any model edit; then removals (only if the panel checkbox is
				// selected), updates and additions run in that order, and an exception part-way
				// leaves the earlier steps applied.
				ERModelFileUtil.initWorkingCopy(this.workingCopy);
				if(removeObject)
				{
					removeObjects(diff);
				}
				// 2. update the changed objects.
				updateChanged(diff);
				// 3. create the added objects
				addObjects(diff);
				reloadButton.setEnabled(false);
				new MessageDialog(getParentShell(),"Reload From Database",null,"Reload successfully",MessageDialog.NONE,
					new String[] {"Ok"},0).open();

				// Tree refreshes need the editor reached through the detail block, so they are
				// skipped when it was not supplied. Participants are sorted before the
				// relationships tree is refreshed so the refresh shows the sorted order.
				if(this.applicationsDetailBlock != null)
				{
					// refresh the ModelView to see new added objects.
					TreeViewer appTreeViewer=this.applicationsDetailBlock.getEditor().getApplications().getTreeViewer();
					if(appTreeViewer != null)
					{
						appTreeViewer.refresh();
					}

					for(Iterator itr=this.erModel.getRelAllForGenerator().iterator(); itr.hasNext();)
					{
						com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship rel=(com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship)itr
							.next();
						rel.sortParticipant();
					}

					TreeViewer relTreeViewer=this.applicationsDetailBlock.getEditor().getRelationships().getTreeViewer();
					if(relTreeViewer != null)
					{
						relTreeViewer.refresh();
					}

					this.applicationsDetailBlock.getEditor().refreshNavigatorTree();
				}
			}
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
			ErrorDialog.openError(getParentShell(),"Occur error",null,new Status(IStatus.ERROR,
				"com.tibco.bw.sharedresource.smartmapper.design","fail to reload ERModel.",e1));
		}
	}

	/**
	 * Removes participants first, then relationships, then applications, each through
	 * ERModelFileUtil against erModel.
	 */
	private void removeObjects(XRefSchemaDiff diff) throws Exception
	{
		for(Participant participant : (Collection<Participant>)(Collection)diff.getRemovedParticipants())
		{
			ERModelFileUtil.removeEntityRes(participant,this.erModel);
		}

		for(Relationship relationship : (Collection<Relationship>)(Collection)diff.getRemovedRelationships())
		{
			ERModelFileUtil.removeRelationshipRes(relationship,this.erModel);
		}
		for(Application application : (Collection<Application>)(Collection)diff.getRemovedApplications())
		{
			ERModelFileUtil.removeApplicationRes(application,this.erModel);
		}
	}

	/**
	 * Changed applications, then relationships, then participants are rewritten into erModel from
	 * the diff's versions.
	 */
	private void updateChanged(XRefSchemaDiff diff) throws Exception
	{
		for(Application application : (Collection<Application>)(Collection)diff.getChangedApplications())
		{
			ERModelFileUtil.modifyAppResByApplication(application,this.erModel);
		}
		for(Relationship relationship : (Collection<Relationship>)(Collection)diff.getChangedRelationships())
		{
			ERModelFileUtil.modifyRelResByRelationship(relationship,this.erModel);
		}

		for(Participant participant : (Collection<Participant>)(Collection)diff.getChangedParticipants())
		{
			ERModelFileUtil.modifyEntityResByParticipant(participant,this.erModel);
		}
	}

	/**
	 * Creation works from iterators over the diff's added collections, in application,
	 * relationship, participant order.
	 */
	private void addObjects(XRefSchemaDiff diff) throws Exception
	{
		ERModelFileUtil.createAppResByApplication(diff.getAddedApplications().iterator(),this.erModel);
		ERModelFileUtil.createRelResByRelationship(diff.getAddedRelationships().iterator(),this.erModel);
		ERModelFileUtil.createEntityResByParticipant(diff.getAddedParticipants().iterator(),this.erModel);
	}

	/**
	 * Builds the labelled read-only lists and one checkbox inside a tab; the dialog reads the
	 * checkbox later through getCheckBtn when an action runs.
	 */
	class SyncTabListPanel
	{
		protected Composite parent;
		protected String topData[];
		protected String downData[];
		protected String changedData[];
		protected org.eclipse.swt.widgets.List toplist;
		protected org.eclipse.swt.widgets.List downlist;
		protected org.eclipse.swt.widgets.List changedlist;
		protected String topTitle;
		protected String checkTitle;
		protected String downTitle;
		protected String changedTitle;
		protected Button checkBtn;

		public SyncTabListPanel(Composite parent, String checkTitle, String topTitle, String[] topData, String downTitle,
			String[] downData, String changedTitle, String[] changedData)
		{
			super();
			this.parent=parent;
			this.parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			this.topData=topData;
			this.downData=downData;
			this.changedData=changedData;
			this.topTitle=topTitle;
			this.checkTitle=checkTitle;
			this.downTitle=downTitle;
			this.changedTitle=changedTitle;
			fillContent();
		}

		protected void fillContent()
		{
			// Uses the enclosing dialog's inherited createDialogArea to get a margined composite
			// inside the tab, then replaces its layout with a two-column grid.
			Composite composite=(Composite)JDBCService_SyncERModelDialog.this.createDialogArea(this.parent);
			composite.setLayout(new GridLayout(2,false));
			// Label width hint is WIDTH - 60 = 640 pixels, matching the list width below.
			Label label=BWFieldFactory.getInstance().createLabel(composite,topTitle,false);
			GridData labelgd=new GridData();
			labelgd.widthHint=WIDTH - 60;
			label.setLayoutData(labelgd);
			
			// Invisible label fills the second grid column so the list starts on a new row.
			BWFieldFactory.getInstance().createLabel(composite,"",false).setVisible(false); // placeholder

			// middle list
			toplist=new org.eclipse.swt.widgets.List(composite,SWT.BORDER | SWT.READ_ONLY | SWT.V_SCROLL);
			// Each list is 640 x 140 pixels and spans both columns.
			GridData gd_toplist=new GridData(WIDTH - 60,HEIGHT_INNER);
			gd_toplist.horizontalSpan=2;
			toplist.setLayoutData(gd_toplist);
			toplist.setItems(topData);
			toplist.setVisible(true);

			// Bordered two-column box holding the checkbox caption and the checkbox itself.
			Composite comp1=BWFieldFactory.getInstance().createComposite(composite,SWT.BORDER);
			GridData comp1gd=new GridData();
			comp1gd.horizontalSpan=2;
			comp1.setLayoutData(comp1gd);
			comp1.setLayout(new GridLayout(2,false));

			Label label1=BWFieldFactory.getInstance().createLabel(comp1,checkTitle,false);
			GridData label1gd=new GridData();
			label1gd.widthHint=200;
			label1.setLayoutData(label1gd);

			// checkbutton
			checkBtn=BWFieldFactory.getInstance().createCheckBox(comp1);
			checkBtn.setAlignment(SWT.LEFT);
			GridData checkBtngd=new GridData(SWT.NONE);
			checkBtngd.widthHint=20;

			checkBtn.setLayoutData(checkBtngd);

			Label label2=BWFieldFactory.getInstance().createLabel(composite,downTitle,false);
			GridData gd_label2=new GridData();
			gd_label2.widthHint=WIDTH - 60;
			label2.setLayoutData(gd_label2);

			BWFieldFactory.getInstance().createLabel(composite,"",false).setVisible(false); // placeholder
			// middle list
			downlist=new org.eclipse.swt.widgets.List(composite,SWT.BORDER | SWT.READ_ONLY | SWT.V_SCROLL);
			GridData gd_downlist=new GridData(WIDTH - 60,HEIGHT_INNER);
			gd_downlist.horizontalSpan=2;
			downlist.setLayoutData(gd_downlist);
			downlist.setItems(downData);
			downlist.setVisible(true);

			// The third list appears only when there are changed names, which is the same case in
			// which the constructor added 200 to HEIGHT.
			if((changedData != null) && (changedData.length > 0))
			{
				Label label3=BWFieldFactory.getInstance().createLabel(composite,changedTitle,false);
				GridData label3gd=new GridData();
				label3gd.widthHint=WIDTH - 60;
				label3.setLayoutData(label3gd);

				BWFieldFactory.getInstance().createLabel(composite,"",false).setVisible(false); // placeholder
				// middle list
				changedlist=new org.eclipse.swt.widgets.List(composite,SWT.BORDER | SWT.READ_ONLY | SWT.V_SCROLL);
				GridData changedlistgd=new GridData(WIDTH - 60,HEIGHT_INNER);
				changedlistgd.horizontalSpan=2;
				changedlist.setLayoutData(changedlistgd);
				changedlist.setItems(changedData);
				changedlist.setVisible(true);
			}
		}

		/**
		 * @return the checkBtn
		 */
		public Button getCheckBtn()
		{
			// Created in fillContent, so it is non-null once the constructor returns.
			return checkBtn;
		}
	}

	/**
	 * Read-only view of generated statements with a copy-to-clipboard button.
	 */
	class ViewSqlDialog extends Dialog
	{
		private List<String> sqls;
		private Text sqlText;
		private Clipboard clipboard;

		/**
		 * @param parentShell
		 * @param sqls
		 */
		protected ViewSqlDialog(Shell parentShell, List<String> sqls)
		{
			super(parentShell);
			this.sqls=sqls;
		}

		// size,you can change here
		protected Point getInitialSize()
		{
			return new Point(600,700);
		}

		protected void configureShell(Shell newShell)
		{
			super.configureShell(newShell);
			newShell.setText("View SQL");
		}

		protected Control createDialogArea(Composite parent)
		{
			// Each statement gets ";" unless it ends with "go", then a newline. For example,
			// ["CREATE TABLE t(x int)", "go"] becomes "CREATE TABLE t(x int);\ngo\n". The check is
			// case-sensitive, so "GO" still gets ";". A null list shows empty text.
			StringBuffer strBuff=new StringBuffer();
			if(this.sqls != null)
			{
				for(int i=0; i < sqls.size(); i++)
				{
					String statement=sqls.get(i);
					strBuff.append(sqls.get(i));
					if(!statement.endsWith("go"))
					{
						strBuff.append(";");
					}
					strBuff.append("\n");
				}
			}

			// The superclass composite is created after the text is built; the multi-line Text,
			// not the composite, is returned as the dialog area.
			Composite composite=(Composite)super.createDialogArea(parent);

			this.sqlText=new Text(composite,SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
			sqlText.setLayoutData(new GridData(GridData.FILL_BOTH));
			sqlText.setText(strBuff.toString());
			return sqlText;
		}

		protected void createButtonsForButtonBar(Composite parent)
		{
			// Close uses CANCEL_ID, so super.buttonPressed handles it as a cancel and closes the
			// dialog.
			createButton(parent,IDialogConstants.CANCEL_ID,IDialogConstants.CLOSE_LABEL,true);
			createButton(parent,BUTTONID,"Copy to ClipBoard",false);
		}

		/**
		 * Id of the copy button, checked in buttonPressed; any other id goes to the superclass.
		 */
		int BUTTONID=40000;

		@Override
		protected void buttonPressed(int buttonId)
		{
			if(buttonId == BUTTONID)
			{
				// A new Clipboard is made for each press and disposed straight after setContents,
				// which copies the text area's current contents as plain text.
				this.clipboard=new Clipboard(getParentShell().getDisplay());
				clipboard.setContents(new Object[] {sqlText.getText()}, new Transfer[] {TextTransfer.getInstance()});
				clipboard.dispose();
				new MessageDialog(getParentShell(),"",null,"Copy successfully",MessageDialog.NONE,new String[] {"Ok"},0).open();
			}
			else
			{
				super.buttonPressed(buttonId);
			}
		}
	}

}
