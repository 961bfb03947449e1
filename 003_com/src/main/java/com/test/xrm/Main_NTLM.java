/*
 * Sends ten concurrent retrieve calls over NTLM authentication to an on-premise organization
 * service. The main thread builds one connection configuration and hands that same object to ten
 * runnables. It starts each thread as soon as it is created, then joins them in start order before
 * printing its exit line. Each runnable gets an organization service from the factory singleton
 * and retrieves the same contact with all columns. It tags its output with the thread id so
 * interleaved lines can be told apart.
 */
package com.test.xrm;

import com.microsoft.schemas.xrm._2011.contracts.ColumnSet;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.tibco.bw.sharedresource.xrm.AuthenticationType;
import com.tibco.bw.sharedresource.xrm.ConnectionConfiguration;
import com.tibco.bw.sharedresource.xrm.ConnectionConfigurationImpl;
import com.tibco.bw.sharedresource.xrm.ServerType;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationService;
import com.tibco.bw.sharedresource.xrm.XRMServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class Main_NTLM {

	public static void main(String[] args) throws InterruptedException {
		System.out.println("Hello NTLM");
		
		ConnectionConfiguration connection = new ConnectionConfigurationImpl();
		connection.setServerType(ServerType.ON_PREMISE);
		connection.setAuthType(AuthenticationType.NTLM);
		connection.setOrganizationURL("https://crm-vm.example/org/XRMServices/2011/Organization.svc");
		connection.setUsername("root");
		connection.setPassword("<password>");
		
		List<Thread> list = new ArrayList<Thread>();
		for (int i=0;i<10;i++){
			MultipleThreads subthread = new MultipleThreads(connection);
			Thread thread = new Thread(subthread);
			list.add(thread);
			thread.start();
		}
		
		// join blocks main until each thread ends; it may throw InterruptedException, which main
		// declares.
		for (int j=0; j<list.size(); j ++){
			Thread thread = list.get(j);
			thread.join();
		}
		
		System.out.println("exit main thread!");
	}

	
	public static class MultipleThreads implements Runnable{
		/**
		 * The same configuration object is shared with every other runnable; this class does not
		 * write to it after construction.
		 */
		private ConnectionConfiguration connectionConfiguration;
		
		
		public MultipleThreads(ConnectionConfiguration connection) {
			super();
			this.connectionConfiguration = connection;
		}

		@Override
		public void run() {
			XRMOrganizationService svc = XRMServiceFactory.getInstance().getOrganizationService(connectionConfiguration);
			//testing retrieve
			ColumnSet columnSet = new ColumnSet();
			columnSet.setAllColumns(true);
			String entityId = "69116E17-DF75-E411-93FC-000C292E5F6B";
			Entity entity = svc.retrieve("contact", entityId , columnSet);
			if (entity!=null)
				System.out.println(Thread.currentThread().getId() + ":" + entity.getLogicalName());
			
		}
		
	}
}
