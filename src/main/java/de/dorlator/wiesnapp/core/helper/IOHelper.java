package de.dorlator.wiesnapp.core.helper;

import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns Serializable objects into Strings and back, so that they can be kept in
 * SharedPreferences: Java serialization, Base64 encoded.
 */
public final class IOHelper {

    private IOHelper() {
    }

    /**
     * @param object A Serializable, or a collection (e.g. an ArrayList) of Serializables.
     * @return The object as Base64 text, or null if it cannot be serialized.
     */
    @Nullable
    public static String serializeObject(Object object) {
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(object);
            objectStream.close();

            return Base64.encodeToString(byteStream.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return The object read from text made by serializeObject, or null where it cannot be read
     * (not Base64, not a serialized object, or a class that changed or no longer exists).
     */
    @Nullable
    public static Object deserializeObject(String serialized) {
        if (serialized == null) {
            return null;
        }

        try {
            byte[] bytes = Base64.decode(serialized, Base64.NO_WRAP);
            ObjectInputStream objectStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return objectStream.readObject();
            } finally {
                objectStream.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException | ClassCastException e) {
            return null;
        }
    }
}
