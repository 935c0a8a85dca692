package nova.core.extensions

/**
 * Create a lazy instance in no thread safety mode.
 *
 * @return
 * the lazy instance
 */
inline fun <T> lazyFast(noinline operation: () -> T): Lazy<T> {
    // No locking, so the value may only be read from one thread, such as the main thread.
    return lazy(LazyThreadSafetyMode.NONE, operation)
}
