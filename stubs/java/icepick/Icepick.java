// Stand-in for Icepick (frankiesardo/icepick), which is not served: saves and restores the @State
// fields of an object through its checked-in "<ClassName>$$Icepick" injector, found by class name.
package icepick;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point of the stand-in. Looks up the injector of the object's class (or of its nearest
 * superclass that has one) and runs its save or restore.
 */
public final class Icepick {

    private static final String SUFFIX = "$$Icepick";

    /** Injectors found so far by class; the no-op injector marks classes without one. */
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new LinkedHashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        getInjector(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        getInjector(target.getClass()).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> getInjector(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (cls.getSuperclass() == null || name.startsWith("android.") || name.startsWith("java.")) {
            injector = new Injector.Object<>();
        } else {
            try {
                Class<?> injectorClass = Class.forName(name + SUFFIX, true, cls.getClassLoader());
                injector = (Injector.Object<Object>) injectorClass.newInstance();
            } catch (ClassNotFoundException e) {
                // No fields of its own: the nearest superclass with an injector does the work.
                injector = getInjector(cls.getSuperclass());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Unable to create " + name + SUFFIX, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
