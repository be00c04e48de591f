// Stand-in for com.tencent.mmkv.MMKV: the real one needs its native library, which can't load on the JVM.
// Each instance keeps its values in memory and writes them to <rootDir>/<mmapID> on every change, so they
// survive a new MMKV object and an app restart (initialize() reads the files again).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static String rootDir = null;
    // file path -> values of that instance, shared by every MMKV object of the same id
    private static final Map<String, HashMap<String, Object>> stores = new HashMap<>();

    private final File file;
    private final HashMap<String, Object> values;

    private MMKV(File file, HashMap<String, Object> values) {
        this.file = file;
        this.values = values;
    }

    /** The loader is not called: there is no native library to load on the JVM. */
    public static String initialize(Context context, String rootDir, LibLoader loader, MMKVLogLevel logLevel) {
        new File(rootDir).mkdirs();
        synchronized (stores) {
            stores.clear();
            MMKV.rootDir = rootDir;
        }
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    @SuppressWarnings("unchecked")
    public static MMKV mmkvWithID(String mmapID) {
        synchronized (stores) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            File file = new File(rootDir, mmapID);
            HashMap<String, Object> values = stores.get(file.getPath());
            if (values == null) {
                values = new HashMap<>();
                if (file.isFile()) {
                    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                        values.putAll((Map<String, Object>) in.readObject());
                    } catch (Exception e) {
                        values.clear(); // unreadable file: start empty, as MMKV discards a broken file
                    }
                }
                stores.put(file.getPath(), values);
            }
            return new MMKV(file, values);
        }
    }

    private boolean put(String key, Object value) {
        synchronized (values) {
            if (value == null) values.remove(key);
            else values.put(key, value);
            save();
        }
        return true;
    }

    private Object get(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    /**
     * Writes the whole map with Java serialization to a .tmp file and renames it over the file on
     * every change, where the real MMKV appends to a memory-mapped file in its own format, so
     * neither can read the other's files; a failed write leaves the old file and the change lives
     * only in memory.
     */
    private void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(new HashMap<>(values));
        } catch (Exception e) {
            return;
        }
        tmp.renameTo(file);
    }

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public boolean containsKey(String key) {
        return get(key) != null;
    }

    public void removeValueForKey(String key) {
        put(key, null);
    }

    public void clearAll() {
        synchronized (values) {
            values.clear();
            save();
        }
    }

    // --- SharedPreferences ---

    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException("MMKV keeps no value types: use allKeys() and decodeXxx()");
    }

    @Override public String getString(String key, String defValue) { return decodeString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return decodeStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    @Override public boolean contains(String key) { return containsKey(key); }
    @Override public SharedPreferences.Editor edit() { return this; }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    // --- SharedPreferences.Editor (writes go through at once) ---

    @Override public SharedPreferences.Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }
    @Override public SharedPreferences.Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor remove(String key) { removeValueForKey(key); return this; }
    @Override public SharedPreferences.Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
