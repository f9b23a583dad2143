/*
 * Makes every injection of a Dispatcher of navigation commands receive a MainDispatcher. Each
 * command is a function that gets the NavController to act on.
 */
package com.pribelia.full.hilt

import androidx.navigation.NavController
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.dispatchers.MainDispatcher
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped

/**
 * One navigation dispatcher per retained activity: the view models of an activity and its
 * fragments emit navigation commands into it, and the activity runs them on its NavController.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
abstract class NavigationModule {
    @Binds
    @ActivityRetainedScoped
    abstract fun bindNavigationDispatcher(
        dispatcher: MainDispatcher<(NavController) -> Unit>
    ): Dispatcher<(NavController) -> Unit>
}
