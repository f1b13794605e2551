/*
 * Reads the application label. loadLabel falls back to the package name when no label is set.
 */
package com.lanrotro.basicmodule.utils.meta

import android.content.Context

object MetaDataPlug {

    /**
     * The label the manifest gives the application.
     */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
