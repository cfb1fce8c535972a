/*
 * Qualifier below NullnessQualifier in its hierarchy, declared as the upper bound for the listed
 * primitive kinds.
 */
package typeuse.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.SubtypeOf;
import meta.TypeKind;
import meta.UpperBoundFor;

/**
 * Type qualifier below {@link NullnessQualifier} for primitive types.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf({NullnessQualifier.class})
@UpperBoundFor({
  // Only these five kinds are named; char, short and byte are not listed here.
  TypeKind.INT,
  TypeKind.LONG,
  TypeKind.FLOAT,
  TypeKind.DOUBLE,
  TypeKind.BOOLEAN
})
public @interface PrimitiveQualifier {}
