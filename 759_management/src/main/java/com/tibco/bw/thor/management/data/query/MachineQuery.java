package com.tibco.bw.thor.management.data.query;

/**
 * Thor machine query
 */
public class MachineQuery {
  /**
   * machine filter
   */
  private String filter;
  /**
   * machine name
   */
  private String name;
  /**
   * domain
   */
  private String domain;
  /**
   * The agent status
   */
  private boolean status;

  /**
   * Package-private, so instances come from newQueryBuilder().
   */
  MachineQuery() {
  }

  /**
   * Creates new machine query builder
   * @return new machine query builder
   */
  public static MachineQueryBuilder newQueryBuilder() {
    return new MachineQueryBuilder();
  }

  /**
   * Gets machine filter
   * @return machine filter
   */
  public String getFilter() {
    return filter;
  }
  /**
   * Gets machine name
   * @return machine name
   */
  public String getName() {
    return name;
  }


  /**
   * Package-private, so the filter and the name can only be set from this package, in practice
   * through the builder.
   */
  void setFilter(String filter) {
    this.filter = filter;
  }


  void setName(String name) {
    this.name = name;
  }

  public boolean isStatus() {
    return status;
  }

  public String getDomain() {
    return domain;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

    /**
     * The machine query builder
     */
  public static class MachineQueryBuilder {

    private final MachineQuery query = new MachineQuery();

    /**
     * Sets machine filter
     * @param filter machine filter
     * @return machine query builder
     */
    public MachineQueryBuilder withFilter(String filter) {
      if (filter != null) {
        query.setFilter(filter);
      }
     
      return this;
    }
    /**
     * Sets machine name
     * @param name machine name
     * @return machine query builder
     */
    public MachineQueryBuilder withName(String name) {
      if (name != null) {
        query.setName(name);
      }
      
      return this;
    }

    /**
     * Sets up the machine query status
     * @param status machine status
     * @return machine query builder
     */
    public MachineQueryBuilder withStatus(boolean status) {
      // The status is a primitive, so a query that never calls withStatus filters with false.
      query.setStatus(status);
      return this;
    }

    /**
     * Sets machine query domain name
     * @param domain domain name
     * @return machine query builder
     */
    public MachineQueryBuilder withDomain(String domain) {
      // Null, empty and whitespace-only domains are skipped. A value that passes is stored
      // untrimmed, so " d1 " keeps its spaces.
      if(domain != null && !"".equals(domain.trim())) {
        query.setDomain(domain);
      }

      return this;
    }
    
    /**
     * Returns the builder's own instance rather than a copy, so later with* calls still change it.
     */
    public MachineQuery build() {
      return query;
    }
  }
}
