/*
 * Gates SplashActivity's initWithPermission behind three runtime permissions. The check function
 * either runs it at once or asks the system for them. The result handler, which the activity's own
 * callback must call, runs it on grant or chooses between never-ask-again and denied handling.
 */
@file:JvmName("SplashActivityPermissionsDispatcher")

package com.lanrotro.core.splash

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_INITWITHPERMISSION = 0

private val PERMISSION_INITWITHPERMISSION = arrayOf(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION)


/**
 * 获取必要权限
 */
fun SplashActivity.initWithPermissionWithPermissionCheck() {
    // This is true only when every listed permission is already granted.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITWITHPERMISSION)) {
        initWithPermission()
    } else {
        ActivityCompat.requestPermissions(this,
                PERMISSION_INITWITHPERMISSION, REQUEST_INITWITHPERMISSION)
    }
}

/**
 * Any request code other than REQUEST_INITWITHPERMISSION is ignored.
 */
fun SplashActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITWITHPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initWithPermission()
            } else {
                // If there is no rationale to show after a denial, Android means the user picked
                // "don't ask again".
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITWITHPERMISSION)) {
                    onPermissionNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
