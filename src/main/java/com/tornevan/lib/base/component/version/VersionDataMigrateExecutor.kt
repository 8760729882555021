/*
 * Runs the list of migration steps, passing each the migration version last stored in SP, then
 * stores VERSION as the new migration version.
 */
package com.tornevan.lib.base.component.version

import com.tornevan.lib.base.component.version.migrate.Migrate0_1
import com.tornevan.lib.datastore.sp.SP
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VersionDataMigrateExecutor @Inject constructor(){

    fun migrate() {
        var migrateList = listOf(
            Migrate0_1()
        )
        runMigrate {
            for (migrate in migrateList) {
                migrate.migrate(it)
            }
        }
    }

    private fun runMigrate(block: (Int) -> Unit) {
        // Every step receives the stored migration version from before this run. If a step throws,
        // the loop stops and the new version is not saved.
        val oldMigrateVersion = SP.getIntValue("data_migrate_version")
        block.invoke(oldMigrateVersion)
        SP.setValue("data_migrate_version", VERSION)
    }

    companion object {
        const val VERSION = 1
    }
}
