// Stand-in for com.google.firebase.database.DatabaseReference:
// reads the database tree from the JSON file named by the system property
// firebase.database.file (default stubs/firebase-database.json), walks to this
// reference's path and delivers the result to the listener on the main looper,
// unless the listener was removed before then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    /**
     * Shared by every reference, so removing a listener drops its pending results from all of
     * them, while Firebase removes it only at the one location.
     */
    private static final Set<ValueEventListener> LISTENING = new HashSet<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path == null ? "" : path;
    }

    /**
     * Firebase keeps a value listener attached and calls it again on every later change; this stub
     * reads the file once per call and delivers one result only.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LISTENING.add(listener);
        Handler handler = new Handler(Looper.getMainLooper());
        JsonElement root;
        try {
            String file = System.getProperty("firebase.database.file", "stubs/firebase-database.json");
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            root = parse(text);
        } catch (Exception e) {
            DatabaseError error = DatabaseError.fromException(e);
            handler.post(() -> {
                if (LISTENING.contains(listener)) {
                    listener.onCancelled(error);
                }
            });
            return listener;
        }
        String key = null;
        JsonElement node = root;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            key = segment;
            node = child(node, segment);
        }
        DataSnapshot snapshot = new DataSnapshot(key, node);
        handler.post(() -> {
            if (LISTENING.contains(listener)) {
                listener.onDataChange(snapshot);
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENING.remove(listener);
    }

    private static JsonElement parse(String text) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(text));
        reader.setLenient(false);
        JsonElement root = new Gson().getAdapter(JsonElement.class).read(reader);
        if (reader.peek() != JsonToken.END_DOCUMENT) {
            throw new IOException("trailing data in database file");
        }
        return root;
    }

    private static JsonElement child(JsonElement node, String segment) {
        if (node instanceof JsonObject) {
            return ((JsonObject) node).get(segment);
        }
        if (node instanceof JsonArray) {
            JsonArray array = (JsonArray) node;
            try {
                int i = Integer.parseInt(segment);
                return i >= 0 && i < array.size() ? array.get(i) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
