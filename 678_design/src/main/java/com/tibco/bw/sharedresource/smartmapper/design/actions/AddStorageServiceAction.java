/*
 * Adds a new storage service of one fixed kind (adapter, XML file or JDBC) to the ER model of a
 * working copy. The kind is chosen at construction and drives the label, the icon, the list the
 * name generator reads and the object run creates. run creates the service inside a
 * RecordingCommand on the working copy's transactional editing domain, names it from the
 * generator, fills defaults, appends it to the model's list for that kind, and afterwards selects
 * it in the tree.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.design.utils.SequenceNameGenerator;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class AddStorageServiceAction extends Action {
	
	/**
	 * Each constant carries a folder name, but the label and the type checks here use the
	 * constant's name() instead.
	 */
	public enum SERVICE_TYPE {
		ADAPTER("Adapter"), FILE("File"), JDBC("Jdbc");

		protected String foldername;

		SERVICE_TYPE(String foldername) {
			this.foldername = foldername;
		}
		
	}

	/**
	 * The three type checks compare enum names ignoring case, so each matches only its own
	 * constant. For example, isFile(FILE) compares "FILE" with "FILE" and is true, while
	 * isFile(JDBC) is false.
	 */
	protected boolean isAdapter(SERVICE_TYPE type) {
		return SERVICE_TYPE.ADAPTER.name().equalsIgnoreCase(type.name());
	}

	protected boolean isFile(SERVICE_TYPE type) {
		return SERVICE_TYPE.FILE.name().equalsIgnoreCase(type.name());
	}

	protected boolean isJdbc(SERVICE_TYPE type) {
		return SERVICE_TYPE.JDBC.name().equalsIgnoreCase(type.name());
	}

	private WorkingCopy workingCopy;
	private SequenceNameGenerator nameGenerator;
	private TreeViewer treeViewer;
	private Object createdObject;
	private SERVICE_TYPE serviceType;
	
	public AddStorageServiceAction(WorkingCopy workingCopy, final TreeViewer viewer, final SERVICE_TYPE type) {
		
		this.serviceType = type;
		// The label uses the constant name as written, so JDBC gives "Add JDBC Service".
		setText("Add " + this.serviceType.name() + " Service");
		setToolTipText("Add " + this.serviceType.name() + " Service");
		// Picks the icon that matches the service kind.
		ImageDescriptor desc = null;
		if (isAdapter(this.serviceType)) {
			desc = SmartmapperUIPlugin.ICON.AdapterService.getImageDescriptor();
		}
		else if (isFile(this.serviceType)) {
			desc = SmartmapperUIPlugin.ICON.XmlFileService.getImageDescriptor();
		}
		else if (isJdbc(this.serviceType)) {
			desc = SmartmapperUIPlugin.ICON.JdbcService.getImageDescriptor();
		}	
		setImageDescriptor(desc);
		
		this.workingCopy = workingCopy;
		this.treeViewer = viewer;
		
		if (this.workingCopy != null) {
			// Names are numbered per kind, because the existing objects come only from the model's
			// list for this type, and the prefix differs per type, such as "JDBC-Based SmartMapper
			// Service".
			nameGenerator = new SequenceNameGenerator() {
				@Override
				public List<? extends Object> getExistingObjects() {
					
					ERModel model = (ERModel)((NamedResource)workingCopy.getRootElement()).getConfiguration();
					
					if (isAdapter(type)) {
						return model.getAdapterService();
					}
					else if (isFile(type)) {
						return model.getXmlFileService();
					}
					else if (isJdbc(type)) {
						return model.getJdbcService();
					}
					return null;
				}
				
				@Override
				public String getObjectName(Object object) {
					// Dispatches on the concrete service class. Any object that is not one of the
					// three services yields null.
					if (object instanceof JdbcService)
						return ((JdbcService)object).getName();
					else if (object instanceof XmlFileService)
						return ((XmlFileService)object).getName();
					else if (object instanceof AdapterService)
						return ((AdapterService)object).getName();
					return null;
				}

				@Override
				public String getPrefixName() {
					if (isAdapter(type)) {
						return "Adapter-Based SmartMapper Service";
					}
					else if (isFile(type)) {
						return "File-Based SmartMapper Service";
					}
					else if (isJdbc(type)) {
						return "JDBC-Based SmartMapper Service";
					}
					return null;
				}
			};
		}
	}

	public void run() {
		
		if(this.workingCopy == null)
			return;
		
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) this.workingCopy.getEditingDomain();
		editingDomain.getCommandStack().execute(
				new RecordingCommand(editingDomain) {
					protected void doExecute() {
						
						// The configuration is read inside the command so the change is recorded
						// against the current model.
						ERModel model = (ERModel)((NamedResource)workingCopy.getRootElement()).getConfiguration();		
						
						// The JDBC defaults are a local cache, a connection pool size of 10, a
						// login timeout of 10, at most 50000 entries, a cache interval of 120, the
						// metadata name "ms", a relationship capacity of -1, the SEEDER
						// distribution role and an empty database.
						if (isJdbc(serviceType)) {
							JdbcService obj = SmartmapperFactory.eINSTANCE.createJdbcService();
							obj.setName(nameGenerator.generateNewName());
							obj.setCacheType("LOCAL");
							obj.setConnection_Pool_Size(10);
							obj.setLogin_Timeout(10);
							obj.setMaxNumberOfEntries(50000);
							
							obj.setCacheInterval(120);
							obj.setAS_MetaName("ms");
							obj.setAS_Rel_Capacity(-1);
							obj.setAS_DistributionRole("SEEDER");

							obj.setDatabase("");
							
							model.getJdbcService().add(obj);
							treeViewer.refresh();
							treeViewer.expandToLevel(obj, 1);
							createdObject = obj;
						}
						else if (isAdapter(serviceType)) {
							AdapterService obj = SmartmapperFactory.eINSTANCE.createAdapterService();
							obj.setName(nameGenerator.generateNewName());
							// The transport defaults to the first entry of
							// AdapterService.TRANSPORT_TYPE. The RV and JMS settings are both
							// filled, so either transport starts with values.
							obj.setTransportType(AdapterService.TRANSPORT_TYPE[0]);
							obj.setRV_Daemon("tcp:7500");
							obj.setRV_SchedulerHeartBeat(1000);
							obj.setRV_SchedulerWeight(1);
							obj.setRV_SchedulerActivation(3000);
							obj.setRV_WorkerWeight(1);
							obj.setRV_WorkerTasks(1);
							
							obj.setJMS_FactoryName("QueueConnectionFactory");
							obj.setJMS_ProviderUrl("tcp://localhost:7222");
							obj.setJMS_JNDIContextFactory("com.tibco.tibjms.naming.TibjmsInitialContextFactory");
							obj.setBatchSize(0);
							obj.setTimeout(10);
							
							model.getAdapterService().add(obj);
							treeViewer.refresh();
							treeViewer.expandToLevel(obj, 1);
							createdObject = obj;
						}
						else if (isFile(serviceType)) {
							// A file service gets only a generated name, with no other defaults.
							XmlFileService obj = SmartmapperFactory.eINSTANCE.createXmlFileService();
							obj.setName(nameGenerator.generateNewName());
							model.getXmlFileService().add(obj);
							treeViewer.refresh();
							treeViewer.expandToLevel(obj, 1);
							createdObject = obj;
						}
					}
				});

		// The selection is applied after the command completes, and only when a service was
		// created.
		if (this.createdObject != null) {
			this.treeViewer.refresh();
			this.treeViewer.setSelection(new StructuredSelection(this.createdObject));
		}
	}
	
	public TreeViewer getTreeViewer() {
		return this.treeViewer;
	}
}
