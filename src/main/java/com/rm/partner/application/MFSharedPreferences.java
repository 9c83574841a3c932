/*
 * Stores and reads arbitrary objects in Android SharedPreferences by Java-serializing them to a
 * Base64 string. The public put and get methods choose either the default file, named after the
 * app package and opened in mode 0 (private), or a named file and mode. They then share the
 * private putObject and getObject, which call serialize and deserialize. Writes use commit, so
 * they finish synchronously before returning.
 */
package com.rm.partner.application;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Methods to set and retrieve SharedPreference objects
 */
public class MFSharedPreferences {
    public static SharedPreferences instance(String appName, int MODE_PRIVATE) {
        return MFApplication.getContext().getSharedPreferences(appName, MODE_PRIVATE);
    }
    public static SharedPreferences instance() {
        return MFApplication.getContext().getSharedPreferences(MFApplication.getContext().getPackageName(), 0);
    }
    public static SharedPreferences.Editor editor() {
        return instance().edit();
    }
    public static SharedPreferences.Editor editor(String appName, int MODE_PRIVATE) {
        return instance(appName, MODE_PRIVATE).edit();
    }
    public static void putObject(String key, Object obj) throws Exception {
        putObject(key, obj, editor());
    }
    public static void putObject(String key, Object obj, String appName, int MODE_PRIVATE) throws Exception {
        putObject(key, obj, editor(appName, MODE_PRIVATE));
    }
    private static void putObject(String key, Object obj, SharedPreferences.Editor editor) throws Exception
    {
        if (obj != null)
        {
            // A null obj writes nothing and leaves any earlier value under the key in place; obj
            // must be Serializable or writeObject throws NotSerializableException.
            editor.putString(key, serialize(obj)).commit();
        }
    }
    public static Object getObject(String key) throws Exception {
        return getObject(key, instance());
    }

    /**
     * Despite its name this reads through getObject, so it returns the deserialized object; it
     * works for values saved by putString, which also serializes.
     */
    public static Object getString(String key) throws Exception {
        return getObject(key, instance());
    }

    public static Object getObject(String key, String appName, int MODE_PRIVATE) throws Exception {
        return getObject(key, instance(appName, MODE_PRIVATE));
    }

    private static Object getObject(String key, SharedPreferences sharedPref) throws Exception
    {
        String byteStr = sharedPref.getString(key, null);
        // A missing key gives null from getString, which deserialize turns into a null result.
        return deserialize(byteStr);
    }
    public static void clear()
    {
        // Clears only the default file, not files opened by name.
        editor().clear().commit();
    }
    public static void clearObject(String key) {
        editor().remove(key).commit();
    }
    public static String serialize(Object obj) throws IOException {
        if (obj == null) { return null; }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(new Base64OutputStream(baos, Base64.DEFAULT));
        oos.writeObject(obj);
        oos.flush();
        // Closing the object stream also closes the Base64 stream, which writes the final encoded
        // bytes; reading baos before this would give a truncated string.
        oos.close();
        return baos.toString();
    }
    public static Object deserialize(String objStr) throws Exception {
        if (objStr == null) { return null; }

        ObjectInputStream ois = new ObjectInputStream(new Base64InputStream(new ByteArrayInputStream(objStr.getBytes()), Base64.DEFAULT));
        return ois.readObject();
    }
    public static void putString(String key, String obj) throws Exception {
        putObject(key, obj, editor());
    }

}
