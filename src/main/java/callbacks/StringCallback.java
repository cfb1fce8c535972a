package callbacks;

import h.o0_2;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface StringCallback {
    void accept(@o0_2 String value);
}
