/*
 * Carries the result passed to the permission dialog's callback.
 */
package com.selvelin.server.ctsair.dialog.permission

data class PermissionSuccessEntity(
    val appendReadPhone: Boolean,
    val requirePermission: MutableList<String>
)
