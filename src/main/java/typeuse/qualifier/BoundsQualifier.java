package typeuse.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.SubtypeOf;
import meta.TargetLocations;
import meta.TypeUseLocation;

/**
 * Type qualifier below {@link QualifierContainer}, applied by default to lower bounds
 * and written only on explicit lower and upper bounds.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf({ QualifierContainer.class })
@meta.DefaultFor(TypeUseLocation.LOWER_BOUND)
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND,
          TypeUseLocation.EXPLICIT_UPPER_BOUND})
public @interface BoundsQualifier {}
