/*
 * hide uses INVISIBLE, so the view keeps its layout space; show restores VISIBLE.
 */
package app.view

import android.view.View

fun setVisibility(view: View, visibility: Int) {
    view.visibility = visibility
}

fun View.hide() {
    setVisibility(this, View.INVISIBLE)
}

fun View.show() {
    setVisibility(this, View.VISIBLE)
}
