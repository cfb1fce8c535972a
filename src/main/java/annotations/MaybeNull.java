package annotations;

import ee.g_2;

import ge.e_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime; usable on fields, methods and parameters.
 */
@g_2(when = ge.g_2.UNKNOWN)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@e_2
@w9.b_2
public @interface MaybeNull {
}
