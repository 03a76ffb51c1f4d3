/* Stand-in for Realm's configuration (see Realm.java): keeps the schema version and migration. */
package io.realm;

public final class RealmConfiguration {
    final long schemaVersion;
    /**
     * Stored only; unlike Realm, nothing here runs the migration when the schema version rises.
     */
    final RealmMigration migration;

    private RealmConfiguration(long schemaVersion, RealmMigration migration) {
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static final class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion, migration);
        }
    }
}
