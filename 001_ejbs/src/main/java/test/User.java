package test;

/**
 * Web service payload of the test operation, which ignores it; the binding layer builds it
 * through the no-argument constructor.
 */
public class User {
}
