/*
 * Generic creator; make() may throw the reflective instantiation exceptions IllegalAccessException
 * or InstantiationException.
 */
package app.image4;

public interface Factory<T> {
    T make() throws IllegalAccessException, InstantiationException;
}
