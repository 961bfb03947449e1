/*
 * Holds one pen's catalogue data as a JavaBean for the web service, with a no-argument constructor
 * and a getter and setter for each field. Price is a float here, while the ejbs catalogue keeps it
 * as a String.
 */
package test;

public class WaterBallPen {
	String catalogID;
	String modelnumber;
	String fromCountry;
	float price;

	public WaterBallPen() {

	}

	public WaterBallPen(String catalogID, String modelnumber, String fromCountry, float price) {
		this.catalogID = catalogID;
		this.modelnumber = modelnumber;
		this.fromCountry = fromCountry;
		this.price = price;
	}

	public String getCatalogID() {
		return catalogID;
	}

	public void setCatalogID(String catalogID) {
		this.catalogID = catalogID;
	}

	public String getModelnumber() {
		return modelnumber;
	}

	public void setModelnumber(String modelnumber) {
		this.modelnumber = modelnumber;
	}

	public String getFromCountry() {
		return fromCountry;
	}

	public void setFromCountry(String fromCountry) {
		this.fromCountry = fromCountry;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

}
