package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for androidx.hilt:hilt-work's HiltWorker (hilt-work 1.0.0..1.2.0 is not served by any
 * registry, not on Maven Central), written from the app's uses: marks a worker whose assisted factory
 * and module are committed as *_AssistedFactory / *_HiltModule sources.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
