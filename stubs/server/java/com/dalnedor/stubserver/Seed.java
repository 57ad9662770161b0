// Backend stand-in: the seed catalogue. Every *.json file of the seed folder is read once; the
// folder is the system property stub.seed.dir, default "stubs/server/seed" under the working
// directory or one of its parents (the project root).
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Seed {
    public static final String DIR_PROPERTY = "stub.seed.dir";

    private final Map<String, JsonElement> files = new HashMap<>();

    static Seed load() throws IOException {
        File dir = findDir();
        Seed seed = new Seed();
        File[] list = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (list != null) {
            for (File f : list) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                seed.files.put(f.getName().substring(0, f.getName().length() - 5), new JsonParser().parse(text));
            }
        }
        return seed;
    }

    private static File findDir() throws IOException {
        String name = System.getProperty(DIR_PROPERTY, "stubs/server/seed");
        File f = new File(name);
        if (f.isAbsolute()) {
            if (f.isDirectory()) {
                return f;
            }
            throw new IOException("seed folder not found: " + f);
        }
        for (File base = new File("").getAbsoluteFile(); base != null; base = base.getParentFile()) {
            File candidate = new File(base, name);
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        throw new IOException("seed folder not found: " + name);
    }

    public JsonElement get(String file) {
        JsonElement e = files.get(file);
        if (e == null) {
            throw new IllegalStateException("seed file missing: " + file + ".json");
        }
        return e;
    }

    public JsonObject object(String file) {
        return get(file).getAsJsonObject();
    }

    /** The file's array, or the array under the file's key of the same name. */
    public List<JsonObject> list(String file) {
        JsonElement e = get(file);
        JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : e.getAsJsonObject().getAsJsonArray(file);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement item : a) {
            out.add(item.getAsJsonObject());
        }
        return out;
    }
}
