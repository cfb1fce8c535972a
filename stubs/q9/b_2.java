// Stand-in for Play In-App Review's ReviewInfo: a granted review flow, a plain type.
package q9;

public final class b_2 {
}
