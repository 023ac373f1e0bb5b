/*
 * Supplies a single result as an untyped Object through getValue.
 */
package app.util;

public interface ResultSupplier {

	public Object getValue();
}
