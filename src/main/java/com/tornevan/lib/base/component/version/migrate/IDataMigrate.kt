/*
 * Contract for a versioned data migration step; implementers receive the target version number.
 */
package com.tornevan.lib.base.component.version.migrate

interface IDataMigrate {
    /**
     * 各个版本的数据迁移方法，如 version=1 表示从版本0迁移到版本1
     * */
    fun migrate(version: Int)
}
