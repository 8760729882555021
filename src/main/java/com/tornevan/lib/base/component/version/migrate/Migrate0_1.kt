/*
 * Implements IDataMigrate, but migrate ignores its version argument and changes no data.
 */
package com.tornevan.lib.base.component.version.migrate

class Migrate0_1: IDataMigrate {
    override fun migrate(version: Int) {
        //迁移内容模板
    }
}
