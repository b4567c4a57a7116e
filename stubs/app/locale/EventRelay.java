// Stand-in for Firestore's internal async event listener (not served) under the name the copied
// PendingCallback uses: the wrapped listener and its mute flag.
package app.locale;

public class EventRelay {
    public interface Target {
        void deliver(Object value, Object error);
    }

    public volatile boolean dispatchInProgress;
    public final Target target;

    public EventRelay(Target target) {
        this.target = target;
    }
}
