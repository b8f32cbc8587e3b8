package co.belvirex.app.account.modules.usersettings

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The scope of the customer's data opt-out updates: a child of [applicationScope], so that an update started on the
 * data opt-out screen finishes when the screen closes; a failed update does not cancel the others.
 */
fun createUpdateMetafieldScope(applicationScope: CoroutineScope): CoroutineScope =
    CoroutineScope(
        applicationScope.coroutineContext +
            SupervisorJob(applicationScope.coroutineContext[Job]) +
            CoroutineName("update-data-opt-out")
    )
