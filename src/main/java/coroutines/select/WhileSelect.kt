package coroutines.select

import kotlin.coroutines.coroutineContext

// Repeats the select as long as the selected clause returns true.
suspend fun whileSelect(
    builder: SelectBuilder<Boolean>.() -> Unit
) {
    do {
        // A new instance each pass, so the builder registers its clauses afresh on every
        // iteration.
        val selectImplementation = SelectImplementation<Boolean>(coroutineContext)
        builder(selectImplementation)
    } while (selectImplementation.doSelect())
}
