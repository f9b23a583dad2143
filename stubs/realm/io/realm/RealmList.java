// Stands in for io.realm:realm-android-library, which ships only an Android native library and
// cannot run on the JVM. Written from the app's calls; only the members the app uses.
package io.realm;

import java.util.ArrayList;

/** A list field of an entity: values, or links to other stored objects. */
public class RealmList<E> extends ArrayList<E> {
}
