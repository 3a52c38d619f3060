package com.selvelin.server.ctsair.common.base

import android.content.Context
import ui.BaseDialog

/**
 * [ContextBase] 代表所有拥有 [Context] 功能的基类
 */
abstract class ContextBase(mContext: Context) :
    BaseDialog(mContext)
