package com.selvelin.server.ctsair.dialog.permission

/**
 * 权限弹窗回调的数据，在权限获取成功时调用
 *
 * @param appendReadPhone 附加电话权限
 */
data class PermissionSuccessEntity(
    val appendReadPhone: Boolean,
    val requirePermission: List<String>
)
