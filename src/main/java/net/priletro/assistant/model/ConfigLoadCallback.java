/*
 * Callback for a Firestore config query. It maps the first returned document to Config, stores it
 * in a shared reference and logs the outcome under the tag "config".
 */
package net.priletro.assistant.model;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ConfigLoadCallback extends Lambda<Unit> implements Function1<QuerySnapshot, Unit> {
    public final Ref.ObjectRef<Config> configRef;

    public ConfigLoadCallback(Ref.ObjectRef<Config> configRef) {
        super(1);
        this.configRef = configRef;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(QuerySnapshot snapshot) {
        String message;
        // An empty result leaves the reference as it was. When several documents are returned,
        // only the first one is used.
        if (snapshot.isEmpty()) {
            message = "No such config!";
        } else {
            DocumentSnapshot document = snapshot.getDocuments().get(0);
            Config config = document.toObject(Config.class);
            this.configRef.element = config;
            message = "Config: " + this.configRef.element;
        }
        Log.d("config", message);
        return Unit.INSTANCE;
    }
}
