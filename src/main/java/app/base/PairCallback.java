/*
 * Callback interface that receives a producer string and a consumer string together.
 */
package app.base;

public interface PairCallback {
    void accept(String producer, String consumer);
}
