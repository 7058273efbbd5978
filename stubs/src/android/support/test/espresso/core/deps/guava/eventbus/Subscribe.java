// Stand-in for the event-bus Subscribe annotation (the library that had it is not served).
package android.support.test.espresso.core.deps.guava.eventbus;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
