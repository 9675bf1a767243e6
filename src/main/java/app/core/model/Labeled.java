/*
 * Every concrete subclass must supply its own string through label().
 */
package app.core.model;

public abstract class Labeled {

    public abstract String label();

}
