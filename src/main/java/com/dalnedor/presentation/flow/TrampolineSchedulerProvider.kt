/*
 * Runs all work queued on the calling thread, so Rx chains finish synchronously inside the
 * subscribing call, which suits tests.
 */
package com.dalnedor.presentation.flow

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TrampolineSchedulerProvider : BaseSchedulerProvider {
    override fun computation(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun ui(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun io(): Scheduler {
        return Schedulers.trampoline()
    }
}
