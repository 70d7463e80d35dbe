package cz.pelvalin.fortuna

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Launches the task in the view model's scope on the given context (a dispatcher, an error handler). */
fun ViewModel.launchWithContext(context: CoroutineContext, task: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(context, block = task)

/** Same as [launchWithContext]; the name some view models use. */
fun ViewModel.launchOn(context: CoroutineContext, task: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(context, block = task)

/** Launches the task in the view model's scope on its default (main) context. */
fun ViewModel.launchTask(task: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = task)
