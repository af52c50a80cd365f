// Stand-in for Icepick's icepick.State annotation (not served): marks a field kept across
// recreation by the class's checked-in "$$Icepick" injector.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
