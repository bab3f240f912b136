/*
 * Abstract base for one SharedPreferences migration step: it records the version range it
 * converts, and subclasses implement migrate to rewrite the given preferences.
 */
package com.talsanor.common.utils.migrate;

import android.content.SharedPreferences;

//SharedPreferences数据迁移
public abstract class MigrationSP {

    public final int startVersion;//旧版本
    public final int endVersion;//新版本

    protected MigrationSP(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * 执行数据迁移
     */
    public abstract void migrate(SharedPreferences sp);
}
