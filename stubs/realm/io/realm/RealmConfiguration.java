// Stands in for io.realm:realm-android-library, which ships only an Android native library and
// cannot run on the JVM. Written from the app's calls; only the members the app uses.
package io.realm;

/** Names the store a Realm opens; Realms with the same name share one store. */
public class RealmConfiguration {
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            // A null or empty name is kept here, unlike Realm, which throws
            // IllegalArgumentException for it.
            this.name = name;
            return this;
        }

        /** The store lives in memory and never outlives the process, so no schema is ever migrated. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /** As schemaVersion: there is never an older store to migrate or delete. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
