/*
 * Lists the four levels a Compliance annotation can give a type.
 */
package app.compliance;

public enum ComplianceLevel
{
    STANDARD,
    SERIALIZATION,
    NOT_COMPLIANT,
    UNKNOWN
}
