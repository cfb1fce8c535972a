/*
 * Has a single abstract method, so a lambda can implement it.
 */
package ads;

/**
 * Listens for a tap on an ad or on its close mark.
 */
public interface AdClickListener {
    void onClick();
}
