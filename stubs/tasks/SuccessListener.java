// Stand-in for Play services' OnSuccessListener: told the result of a successful task.
package tasks;

public interface SuccessListener<T> {
    void onSuccess(T result);
}
