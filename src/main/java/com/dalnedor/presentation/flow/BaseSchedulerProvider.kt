/*
 * Lets Rx code choose its threads through one swappable abstraction.
 */
package com.dalnedor.presentation.flow

import io.reactivex.Scheduler

interface BaseSchedulerProvider {
    fun computation(): Scheduler

    fun ui(): Scheduler

    fun io(): Scheduler
}
