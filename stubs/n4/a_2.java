// Stand-in for a Google Mobile Ads error as the app's ad callbacks receive it: a plain type.
package n4;

public class a_2 {
}
