package typeuse.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.DefaultQualifierInHierarchy;
import meta.InvisibleQualifier;
import meta.SubtypeOf;

/**
 * Top type qualifier of its hierarchy and the default qualifier in it.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf({})
@DefaultQualifierInHierarchy
@InvisibleQualifier
public @interface DefaultQualifier {}
