/*
 * Static helpers that read and write typed values in one private SharedPreferences file named
 * "service", plus arbitrary objects stored as Base64 text of their Java serialization. Every
 * method first creates the shared preferences handle from the given context if it is still null,
 * so whichever context arrives first is the one kept. Writes go through commit(), which persists
 * synchronously on the calling thread. getObject reverses putObject: it decodes the Base64 string
 * and deserializes it, returning null when the key is absent or reading fails.
 */
package com.belvalor.sports.service.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PreferenceStore {
    private static final String PREF_NAME = "service";
    /**
     * Filled by the first call of any method and reused afterwards; once it is set, the context
     * passed to later calls is not consulted.
     */
    private static SharedPreferences preferences;

    public static void putBoolean(Context context, String key, boolean value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        // commit() blocks until the value is written; its boolean result is dropped, so the caller
        // cannot see whether the write succeeded.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        // The default is returned only when the key is absent; a key stored with another type
        // makes SharedPreferences throw ClassCastException.
        return preferences.getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        preferences.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        preferences.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getInt(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        preferences.edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context context, String key, float defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getFloat(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        preferences.edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getLong(key, defValue);
    }

    /**
     * The object must be Serializable, otherwise writeObject throws NotSerializableException,
     * which is caught as an IOException and logged, leaving the key unchanged.
     */
    public static void putObject(Context context, String key, Object object) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64.DEFAULT wraps lines; getObject decodes with the same flag, so the two must
            // stay in step.
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            if (preferences == null) {
                preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            }
            preferences.edit().putString(key, objectVal).commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other members this is an instance method, so calling it needs a PreferenceStore
     * object; it still uses the shared static handle.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(Context context, String key) {
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        Object object = null;
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        // A missing key skips decoding and yields null.
        if (preferences.contains(key)) {
            String objectVal = preferences.getString(key, null);
            // The stored value must be a string written by putObject: getString and the Base64
            // decode run outside the try, so a value of another type or non-Base64 text throws to
            // the caller.
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            bais = new ByteArrayInputStream(buffer);
            try {
                ois = new ObjectInputStream(bais);
                // Corrupt streams, read errors and classes unknown to this app are each logged,
                // and null is returned.
                object = ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Unchecked cast: a stored object of the wrong type fails with ClassCastException where
        // the caller assigns the result, not here.
        return (T)object;
    }

}
