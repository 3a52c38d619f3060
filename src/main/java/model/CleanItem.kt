package model

/**
 * One category row of the phone-lightening overview: the first two files as previews (type -1 and
 * "" when there is no second one) and the size of the whole category.
 */
data class CleanItem(
    val mediaType: String,
    val firstPath: String,
    val firstType: Int,
    val secondType: Int,
    val secondPath: String,
    val size: Long,
)
