/*
 * Holds filter values for looking up installed software: domain, machine, product type, product
 * name, product version and a home directory. Values come either from the public two-argument
 * constructor and the setters, or from the nested builder. The builder writes into one instance it
 * creates up front and hands that same instance out from build(), so a caller sees whatever values
 * the with-calls left there.
 */
package com.tibco.bw.thor.management.data.query;

public class InstalledSoftwareQuery {
  
  private String domainName;
  
  private String machineName;
  
  private String productType;
  
  private String productVersion;
  
  private String tibcoHome;
  
  private String productName;
  
  public InstalledSoftwareQuery(String domainName,String machineName) {
    this.domainName=domainName;
    this.machineName=machineName;
  }

  /**
   * Package-private, so outside code gets an empty query only through the nested builder; every
   * field starts null.
   */
  InstalledSoftwareQuery() {
  }
  
  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getDomainName() {
    return domainName;
  }

  public String getMachineName() {
    return machineName;
  }

  public String getProductType() {
    return productType;
  }

  public String getProductVersion() {
    return productVersion;
  }

  public String getTibcoHome() {
    return tibcoHome;
  }

  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }

  public void setMachineName(String machineName) {
    this.machineName = machineName;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }

  public void setProductVersion(String productVersion) {
    this.productVersion = productVersion;
  }

  public void setTibcoHome(String tibcoHome) {
    this.tibcoHome = tibcoHome;
  }

  public static class InstallSoftwareQueryBuilder {

    private final InstalledSoftwareQuery query = new InstalledSoftwareQuery();

    public static InstallSoftwareQueryBuilder newQuery() {
      return new InstallSoftwareQueryBuilder();
    }

    private InstallSoftwareQueryBuilder() {
    }

    /**
     * A null argument is skipped and any earlier value is kept; withMachineName, withProductType,
     * withProductVersion and withTibcoHome follow the same rule.
     */
    public InstallSoftwareQueryBuilder withDomainName(String domainName) {
      if (domainName != null) {
        query.setDomainName(domainName);
      }
     
      return this;
    }
    
    public InstallSoftwareQueryBuilder withMachineName(String machineName) {
      if (machineName != null) {
        query.setMachineName(machineName);
      }
     
      return this;
    }
    
    public InstallSoftwareQueryBuilder withProductType(String productType) {
      if (productType != null) {
        query.setProductType(productType);
      }
     
      return this;
    }
    
    /**
     * Unlike its siblings this has no null check, so passing null clears a name set by an earlier
     * call.
     */
    public InstallSoftwareQueryBuilder withProductName(String productName) {
        query.setProductName(productName);
      return this;
    }
    
    public InstallSoftwareQueryBuilder withProductVersion(String productVersion) {
      if (productVersion != null) {
        query.setProductVersion(productVersion);
      }
     
      return this;
    }
    
    public InstallSoftwareQueryBuilder withTibcoHome(String tibcoHome) {
      if (tibcoHome != null) {
        query.setTibcoHome(tibcoHome);
      }
     
      return this;
    }

   

    /**
     * Returns the builder's own instance rather than a copy, so with-calls made after build still
     * change the query already returned.
     */
    public InstalledSoftwareQuery build() {
      return query;
    }


  }

}
