/*
 * Home interface whose create hands clients a remote EJBRemoteExample.
 */
package ejbs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EJBHomeExample extends EJBHome{
	public EJBRemoteExample create() throws RemoteException, CreateException;
}
