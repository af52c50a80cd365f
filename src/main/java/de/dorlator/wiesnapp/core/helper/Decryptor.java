package de.dorlator.wiesnapp.core.helper;

import android.support.annotation.Nullable;

/**
 * The app ships its bundled data (DataManager's assets) in a hidden form and reads it only through
 * decrypt. That decryption is not part of this code: no decoder exists and no assets ship, so
 * DataManager finds no asset, never calls decrypt, and its collections stay empty. decrypt decodes
 * nothing: for any text it gives null, which DataManager treats like an unreadable asset (the
 * collection keeps its defaults).
 */
public final class Decryptor {

    private Decryptor() {
    }

    /**
     * @param encrypted Content of a bundled asset.
     * @return Always null: there is no decoder.
     */
    @Nullable
    public static String decrypt(String encrypted) {
        return null;
    }
}
