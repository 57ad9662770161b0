/*
 * Worker-scoped Dagger subcomponent that fills the injected fields of the three tracking workers,
 * with one inject overload for each worker type.
 */
package com.dalnedor.presentation.di.worker

import com.dalnedor.domain.worker.TrackClickWorker
import com.dalnedor.domain.worker.TrackHomeCollectionsWorker
import com.dalnedor.domain.worker.TrackImpressionWorker
import com.dalnedor.presentation.di.scopes.WorkerScope
import dagger.Subcomponent

@WorkerScope
@Subcomponent
interface WorkerComponent {
    fun inject(worker: TrackClickWorker)

    fun inject(worker: TrackImpressionWorker)

    fun inject(worker: TrackHomeCollectionsWorker)

    /**
     * Takes no arguments; a single instance shares its WorkerScope bindings across every worker it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): WorkerComponent
    }
}
