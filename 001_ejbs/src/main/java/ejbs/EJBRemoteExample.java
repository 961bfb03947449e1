/*
 * Remote view of the bean: each method mirrors the EJBBeanExample method of the same name and
 * signature and adds RemoteException to its throws clause.
 */
package ejbs;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface EJBRemoteExample extends EJBObject {
	public void tibcoEJB_WithoutPara() throws java.rmi.RemoteException;

	public String tibcoEJB_WithPara(String input)
			throws java.rmi.RemoteException;

	public void tibcoEJB_PublishMsg(String input) throws RemoteException;

	public int tibcoEJB_IntWithPara(int input) throws RemoteException;

	public long tibcoEJB_LongWithPara(long input) throws RemoteException;

	public short tibcoEJB_ShortWithPara(short input) throws RemoteException;

	public byte tibcoEJB_ByteWithPara(byte input) throws RemoteException;

	public char tibcoEJB_CharWithPara(char input) throws RemoteException;

	public float tibcoEJB_FloatWithPara(float input) throws RemoteException;

	public double tibcoEJB_DoubleWithPara(double input) throws RemoteException;

	/**
	 * Each call raises the bean's counter before returning it.
	 */
	public int tibcoEJB_getFlat() throws RemoteException;

	public Object tibcoEJB_ObjectWithPara(Object input) throws RemoteException;

	/**
	 * Returns null when the catalogue is empty; otherwise only the last record's price changes.
	 */
	public ArrayList tibcoEJB_updateCataloguePrice(String price)
			throws RemoteException;

	public ArrayList tibcoEJB_addCatalogue(String CatalogID,
			String modelnumber, String fromCountry, String price)
			throws RemoteException;

	/**
	 * The argument is the CatalogID to match, and every matching record is removed.
	 */
	public void tibcoEJB_deleteCataloguePrice(String input)
			throws RemoteException;

	public void tibcoEJB_updateWaterBallPenPrice1(String input)
			throws RemoteException;

}
