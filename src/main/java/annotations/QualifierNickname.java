/*
 * Empty interface that declares no members and carries two annotations.
 */
package annotations;

import ee.j_2;

@j_2
@ka.b_2
public interface QualifierNickname {
}
