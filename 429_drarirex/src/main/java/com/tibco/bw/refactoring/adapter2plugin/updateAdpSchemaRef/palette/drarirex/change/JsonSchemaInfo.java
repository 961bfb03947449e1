package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change;

/**
 * The Class JsonSchemaInfo store DrariRex JSON Schema Information.
 */
public class JsonSchemaInfo {

  /** The absolute schema path. */
  private String absoluteSchemaPath;

  /** The relative schema path. */
  private String relativeSchemaPath;

  /** The uuid. */
  private String uuid;

  /** The schema root. */
  private String schemaRoot;

  /** The old schema name. */
  private String oldSchemaName;

  /** The new schema name. */
  private String newSchemaName;

  /** The shared resource name. */
  private String sharedResourceName;

  /**
   * Whether the owning project is an executable module, as reported by BWCompositeHelper when this
   * info is built.
   */
  private boolean isExecutableModule;

  /**
   * Name of the project that owns the schema.
   */
  private String projectName;

  /**
   * Gets the project name.
   *
   * @return the projectName
   */
  public String getProjectName() {
    return projectName;
  }

  /**
   * Sets the project name.
   *
   * @param projectName the projectName to set
   */
  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  /**
   * Checks if is executable module.
   *
   * @return the isExecutableModule
   */
  public boolean isExecutableModule() {
    return isExecutableModule;
  }

  /**
   * Sets the executable module.
   *
   * @param isExecutableModule the isExecutableModule to set
   */
  public void setExecutableModule(boolean isExecutableModule) {
    this.isExecutableModule = isExecutableModule;
  }

  /**
   * Gets the absolute schema path.
   *
   * @return the absoluteSchemaPath
   */
  public String getAbsoluteSchemaPath() {
    return absoluteSchemaPath;
  }

  /**
   * Sets the absolute schema path.
   *
   * @param absoluteSchemaPath the absoluteSchemaPath to set
   */
  public void setAbsoluteSchemaPath(String absoluteSchemaPath) {
    this.absoluteSchemaPath = absoluteSchemaPath;
  }

  /**
   * Gets the relative schema path.
   *
   * @return the relativeSchemaPath
   */
  public String getRelativeSchemaPath() {
    // The absolute path with the project path removed, e.g. "/ws/P/Schemas/.PS/CI/u1/Foo.xsd" with
    // project "/ws/P" gives "/Schemas/.PS/CI/u1/Foo.xsd".
    return relativeSchemaPath;
  }

  /**
   * Sets the relative schema path.
   *
   * @param relativeSchemaPath the relativeSchemaPath to set
   */
  public void setRelativeSchemaPath(String relativeSchemaPath) {
    this.relativeSchemaPath = relativeSchemaPath;
  }

  /**
   * Gets the uuid.
   *
   * @return the uuid
   */
  public String getUuid() {
    // The uid of the DrariRex shared resource configuration; it also names a folder in the
    // absolute schema path.
    return uuid;
  }

  /**
   * Sets the uuid.
   *
   * @param uuid the uuid to set
   */
  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Gets the schema root.
   *
   * @return the schemaRoot
   */
  public String getSchemaRoot() {
    // The text after the first colon of a mapping value; any later colon-separated parts are
    // dropped.
    return schemaRoot;
  }

  /**
   * Sets the schema root.
   *
   * @param schemaRoot the schemaRoot to set
   */
  public void setSchemaRoot(String schemaRoot) {
    this.schemaRoot = schemaRoot;
  }

  /**
   * Gets the old schema name.
   *
   * @return the oldSchemaName
   */
  public String getOldSchemaName() {
    // The key of the mapping entry; the info objects are stored in maps under this name.
    return oldSchemaName;
  }

  /**
   * Sets the old schema name.
   *
   * @param oldSchemaName the oldSchemaName to set
   */
  public void setOldSchemaName(String oldSchemaName) {
    this.oldSchemaName = oldSchemaName;
  }

  /**
   * Gets the new schema name.
   *
   * @return the newSchemaName
   */
  public String getNewSchemaName() {
    return newSchemaName;
  }

  /**
   * Sets the new schema name.
   *
   * @param newSchemaName the newSchemaName to set
   */
  public void setNewSchemaName(String newSchemaName) {
    this.newSchemaName = newSchemaName;
  }

  /**
   * Gets the shared resource name.
   *
   * @return the sharedResourceName
   */
  public String getSharedResourceName() {
    return sharedResourceName;
  }

  /**
   * Sets the shared resource name.
   *
   * @param sharedResourceName the sharedResourceName to set
   */
  public void setSharedResourceName(String sharedResourceName) {
    this.sharedResourceName = sharedResourceName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
public String toString() {
    // isExecutableModule and projectName are not included.
    return "JsonSchemaInfo [absoluteSchemaPath=" + absoluteSchemaPath
        + ", relativeSchemaPath=" + relativeSchemaPath + ", uuid=" + uuid
        + ", schemaRoot=" + schemaRoot + ", oldSchemaName=" + oldSchemaName
        + ", newSchemaName=" + newSchemaName + ", sharedResourceName="
        + sharedResourceName + "]";
  }

}
