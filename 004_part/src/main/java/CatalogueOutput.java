/*
 * Prints four fields (CatalogID, modelnumber, fromCountry, Price) of the last map in a list passed
 * as a plain Object.
 */
import java.util.ArrayList;
import java.util.Map;

public class CatalogueOutput {
    private ArrayList entries = new ArrayList();

    public void outputCatalogue(Object args) {
        // A non-list argument throws ClassCastException here, and null throws NullPointerException
        // at the size check.
        ArrayList catalogueList = (ArrayList) args;
        if (catalogueList.size() > 0) {
            // Only the final element is printed, and it must be a Map.
            Map catalogueMap = (Map) catalogueList.get(catalogueList.size() - 1);
            System.out.println("CatalogID------------> " + catalogueMap.get("CatalogID"));
            System.out.println("modelnumber----------> " + catalogueMap.get("modelnumber"));
            System.out.println("fromCountry----------> " + catalogueMap.get("fromCountry"));
            System.out.println("Price----------------> " + catalogueMap.get("Price"));
        }
    }
}
