/*
 * Adapts a List to IntConsumer, so IntStream.forEach can append each boxed int to it.
 */
package difficulty;

import java.util.List;
import java.util.function.IntConsumer;

public final class ListAdder implements IntConsumer{
    public final List list;

    public ListAdder(List list){
        this.list = list;
    }

    @Override
    public final void accept(int t){
        list.add(t);
    }
}
