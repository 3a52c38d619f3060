package listener

/**
 * Click on one row of a list, with the row's item.
 */
interface OnItemClickListener<T> {
    fun onItemClick(item: T?)
}
