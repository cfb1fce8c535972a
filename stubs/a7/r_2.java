// Stand-in for the Play Games client: a plain type, as the app only keeps it.
package a7;

public final class r_2 {
}
