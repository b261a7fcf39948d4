package app.util

/** A Kotlin function as a Runnable. */
class FunctionRunnable(private val block: () -> Any?) : Runnable {
    override fun run() {
        block()
    }
}
