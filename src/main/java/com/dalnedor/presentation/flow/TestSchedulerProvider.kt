/*
 * Sends all three scheduler choices to one TestScheduler, so a test drives every stream at once by
 * advancing its virtual clock.
 */
package com.dalnedor.presentation.flow

import io.reactivex.schedulers.TestScheduler

class TestSchedulerProvider(private val scheduler: TestScheduler) : BaseSchedulerProvider {
    override fun computation(): TestScheduler {
        return scheduler
    }

    override fun ui(): TestScheduler {
        return scheduler
    }

    override fun io(): TestScheduler {
        return scheduler
    }
}
