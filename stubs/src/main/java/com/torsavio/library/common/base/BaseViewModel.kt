// Stand-in for the phone-tools library's (com.torsavio.library, not served) base view model.
package com.torsavio.library.common.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
