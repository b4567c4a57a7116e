/*
 * Start, completion and error notifications for one spoken utterance.
 */
package speech;

public interface UtteranceCallback {
    void onError();

    void onStart();

    void onDone();
}
