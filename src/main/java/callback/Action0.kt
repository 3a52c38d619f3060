package callback

/**
 * A callback with no arguments that gives back a [T].
 */
fun interface Action0<T> {
    fun invoke(): T
}
