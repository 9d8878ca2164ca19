// Part of the MobileIMSDK client stand-in: builds and reads the wire frames (one JSON object per line, field "t" = kind).
package net.x52im.mobileimsdk.android.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Frames {
    private Frames() {
    }

    static JsonObject of(String kind) {
        JsonObject f = new JsonObject();
        f.addProperty("t", kind);
        return f;
    }

    static String str(JsonObject f, String key) {
        JsonElement e = f.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject f, String key, int dflt) {
        JsonElement e = f.get(key);
        return e == null || e.isJsonNull() ? dflt : e.getAsInt();
    }

    static boolean flag(JsonObject f, String key) {
        JsonElement e = f.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
