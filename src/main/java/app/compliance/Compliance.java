/*
 * Defines an annotation, kept at runtime for reflection, that marks a type with one compliance
 * level.
 */
package app.compliance;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Compliance
{
    // Has no default, so each use must name a level.
    ComplianceLevel value();
}
