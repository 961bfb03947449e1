/*
 * Implements a session bean whose business methods either print their argument and return it, edit
 * an in-memory catalogue of records, or pass a text message to InvokeClass for publishing to a
 * topic. Two instance fields carry state across calls on the same instance. One is a call counter
 * that the echo methods and tibcoEJB_getFlat raise and print. The other is a list of maps that the
 * catalogue methods add to, change and remove from. The price update always works on whichever
 * record sits last in the list, and the lifecycle callbacks do nothing, so both fields start from
 * their initializers.
 */
package ejbs;

import com.tibco.leif.mdb.invoke.InvokeClass;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.JMSException;
import javax.naming.NamingException;

public class EJBBeanExample implements SessionBean {
	private static final long serialVersionUID = -265360063258076230L;
	/**
	 * Counts calls on this instance: each echo method and tibcoEJB_getFlat add one before printing
	 * or returning it, so the first such call on a new instance sees 1. It is a plain int, so it
	 * wraps to a negative value past Integer.MAX_VALUE.
	 */
	private int flag = 0;
	/**
	 * Catalogue held only in memory, as raw HashMaps keyed CatalogID, modelnumber, fromCountry and
	 * Price, with every value a String; insertion order is kept and duplicate CatalogIDs are
	 * allowed.
	 */
	private ArrayList WaterBallPen = new ArrayList();

	/**
	 * Prints a fixed greeting; its only effect on state is the counter increment.
	 */
	public void tibcoEJB_WithoutPara() {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----This is first Hello");
		System.out
				.println("------------------------------------------------------");
	}

	/**
	 * Returns the same String reference it was given; a null input prints as null and comes back
	 * as null.
	 */
	public String tibcoEJB_WithPara(String input) {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + input);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");
		return input;

	}

	/**
	 * Unlike the other methods, this one does not bump flag, so it logs the count left by earlier
	 * calls. The broker's user and password are the settings ejbs.publish.username (admin when
	 * unset) and ejbs.publish.password (empty when unset).
	 */
	public void tibcoEJB_PublishMsg(String message) {
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + message);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");

		System.out.println("Start Invoke Class ......");
		InvokeClass ic = new InvokeClass();
		System.out.println("InvokeClass create sucessful");

		String publishMessage = message;
		// The broker address and topic are fixed here, so only the message and the credentials
		// vary between calls.
		String serviceUrl = "tcp://localhost:7222";
		String topicName = "myTopic";
		String username = System.getProperty("ejbs.publish.username", "admin");
		String password = System.getProperty("ejbs.publish.password", "");

		// Every publish failure is printed and rethrown as an EJBException, so the caller
		// learns that the publish failed.
		try {
			try {
				ic.Publish(publishMessage, serviceUrl, topicName, username,
						password);
			} catch (IOException e) {

				e.printStackTrace();
				throw new EJBException(e);
			}
		} catch (NamingException e) {

			System.out.println("NamingException");
			e.printStackTrace();
			throw new EJBException(e);
		} catch (JMSException e) {

			System.out.println("JMSException");
			e.printStackTrace();
			throw new EJBException(e);
		}
	}

	/**
	 * Raises the counter before reading it, so calling it changes the value it reports: on a new
	 * instance with no other calls, two calls return 1 and then 2.
	 */
	public int tibcoEJB_getFlat() {
		flag++;
		return this.flag;
	}

	/**
	 * The echo methods for each primitive type and for Object follow one pattern: raise the
	 * counter, print the input and the new count, and return the input unchanged.
	 */
	public int tibcoEJB_IntWithPara(int input) {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + input);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");
		return input;

	}

	public long tibcoEJB_LongWithPara(long input) {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + input);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");
		return input;

	}

	public short tibcoEJB_ShortWithPara(short input) {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + input);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");
		return input;

	}

	public byte tibcoEJB_ByteWithPara(byte input) {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + input);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");
		return input;

	}

	/**
	 * String concatenation appends the character itself, so an input of 'A' prints as A, not as
	 * its numeric code.
	 */
	public char tibcoEJB_CharWithPara(char input) {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + input);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");
		return input;

	}

	public float tibcoEJB_FloatWithPara(float input) {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + input);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");
		return input;
	}

	public double tibcoEJB_DoubleWithPara(double input) {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + input);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");
		return input;

	}

	/**
	 * The input is printed through its toString, and null prints as null and is returned as null.
	 */
	public Object tibcoEJB_ObjectWithPara(Object input) {
		flag++;
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----input & output parameter:" + input);
		System.out.println("-----flag parameter is :" + flag);
		System.out
				.println("------------------------------------------------------");
		return input;

	}

	/**
	 * Appends a new record with fixed CatalogID, model and country and the given price, leaving
	 * existing records as they are. Repeated calls therefore leave several records with CatalogID
	 * pen001, and the counter is not touched.
	 */
	public void tibcoEJB_updateWaterBallPenPrice1(String price) {

		HashMap map = new HashMap();
		map.put("CatalogID", "pen001");
		map.put("modelnumber", "waterball001");
		map.put("fromCountry", "Germany");
		map.put("Price", price);

		WaterBallPen.add(map);

		System.out
				.println("------------------------------------------------------");
		System.out
				.println("-----Record has been modified, new price is" + price);
		System.out
				.println("------------------------------------------------------");

	}

	/**
	 * Stores the four arguments as one new map at the end of the list, with no check for an
	 * existing CatalogID, and returns the field itself rather than a copy.
	 */
	public ArrayList tibcoEJB_addCatalogue(String CatalogID,
			String modelnumber, String fromCountry, String price) {

		System.out
				.println("------------------------------------------------------");
		System.out.println("-----Get input CatalogID: " + CatalogID);
		System.out.println("-----Get input modelnumber: " + modelnumber);
		System.out.println("-----Get input fromCountry: " + fromCountry);
		System.out.println("-----Get input price: " + price);
		System.out
				.println("------------------------------------------------------");

		HashMap map = new HashMap();
		map.put("CatalogID", CatalogID);
		map.put("modelnumber", modelnumber);
		map.put("fromCountry", fromCountry);
		map.put("Price", price);

		WaterBallPen.add(map);

		System.out.println("Record has been added");
		return WaterBallPen;

	}

	public void tibcoEJB_deleteCataloguePrice(String CatalogID) {
		// Walks from the end so that removing index i only shifts entries already visited; for a
		// list holding CatalogIDs A, B, A, deleting A removes index 2, keeps 1, removes 0 and
		// leaves just B.
		for (int i = WaterBallPen.size() - 1; i >= 0; i--) {
			Object id = ((Map) WaterBallPen.get(i)).get("CatalogID");
			// Matches every record with an equal CatalogID, and a null argument matches records
			// whose CatalogID is null; the deleted message prints even when nothing matched.
			if (CatalogID == null ? id == null : CatalogID.equals(id)) {
				WaterBallPen.remove(i);
			}
		}
		System.out
				.println("------------------------------------------------------");
		System.out.println("-----Record has been deleted.");

		System.out
				.println("------------------------------------------------------");

	}

	public ArrayList tibcoEJB_updateCataloguePrice(String price) {
		System.out.println("Get input price:" + price);
		// An empty list yields null rather than an empty list, so callers must check for null.
		if (WaterBallPen.size() < 1) {
			System.out.println("there is no Catalog in the database");
			return null;
		}
		// Only the last record is changed: it is taken off the end, its Price is overwritten in
		// place, and it is put back at the end, so the list order and size end up as before.
		Map map = (Map) WaterBallPen.get(WaterBallPen.size() - 1);
		WaterBallPen.remove(WaterBallPen.size() - 1);
		map.put("Price", price);
		WaterBallPen.add(map);
		System.out
				.println("------------------------------------------------------");
		System.out
				.println("-----Record has been modified, new price is" + price);
		System.out
				.println("------------------------------------------------------");
		return WaterBallPen;
	}

	/**
	 * Session bean lifecycle callbacks; intentionally left empty.
	 */

	public void ejbActivate() throws EJBException, RemoteException {
	}

	public void ejbPassivate() throws EJBException, RemoteException {
	}

	public void ejbRemove() throws EJBException, RemoteException {
	}

	/**
	 * The context argument is dropped, so nothing in this bean can reach it later.
	 */
	public void setSessionContext(SessionContext context) throws EJBException,
			RemoteException {
	}

	/**
	 * No setup happens at creation; flag starts at 0 and the list starts empty.
	 */
	public void ejbCreate() throws CreateException {
	}

}
