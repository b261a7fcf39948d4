package app.playback

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's event bus: screens post events on it and the main screen routes them to the tabs. */
object Buses {
    @JvmField
    val eventBus = EventBus()

    /** Delivers each posted event to the subscribers of that moment; any thread may post. */
    class EventBus : Observable<Any>() {
        @JvmField
        val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()

        fun post(event: Any) {
            subject.onNext(event)
        }

        override fun subscribeActual(observer: Observer<in Any>) {
            subject.subscribe(observer)
        }
    }
}
