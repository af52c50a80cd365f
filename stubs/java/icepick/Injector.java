// Stand-in for Icepick's icepick.Injector (not served): the base of the checked-in "$$Icepick"
// injectors and the Helper they use to read and write their fields under prefixed keys.
package icepick;

import android.os.Bundle;

import java.util.Map;

/**
 * Base types of the generated injectors.
 */
public class Injector {

    /**
     * Injector of an object's @State fields. The base saves and restores nothing; generated
     * subclasses call super for the fields of the class above them.
     */
    public static class Object<T> extends Injector {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /**
     * Reads and writes one injector's values in a Bundle, each under baseKey + field name.
     */
    public static class Helper {

        private final String baseKey;

        /**
         * @param bundlers custom bundlers by field; the app's injectors have none, so it is unused.
         */
        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
        }

        public String getString(Bundle state, String key) {
            return state.getString(baseKey + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(baseKey + key, value);
        }

        public Bundle getBundle(Bundle state, String key) {
            return state.getBundle(baseKey + key);
        }

        public void putBundle(Bundle state, String key, Bundle value) {
            state.putBundle(baseKey + key, value);
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(baseKey + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(baseKey + key, value);
        }
    }
}
