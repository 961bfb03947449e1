package DrariRex.Generated.CompIntfc;

/**
 * The metadata of one property of a component interface, as GetPropertyInfoByName gives it.
 */
public interface ICompIntfcPropertyInfo {
}
