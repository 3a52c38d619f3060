package model

/**
 * One cell of a day's base-info grid: a title ("湿度") and its value ("65%").
 */
data class BaseInfoItem(val title: String?, val content: String?)
