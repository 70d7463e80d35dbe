package fortuna.support

import kotlinx.coroutines.Job

/**
 * Keeps one running job per name: registering a job under a name cancels the job registered
 * before under that name, so a new load, countdown or subscription replaces the one still running.
 */
interface JobHolder {
    fun Job.register(name: String): Job
}

/** A JobHolder for a class to delegate to (`JobHolder by jobHolder()`). */
fun jobHolder(): JobHolder = object : JobHolder {
    private val jobs = mutableMapOf<String, Job>()

    override fun Job.register(name: String): Job {
        val job = this
        synchronized(jobs) {
            jobs.put(name, job)?.takeIf { it !== job }?.cancel()
        }
        // A finished job is forgotten, unless another one has taken its name meanwhile.
        job.invokeOnCompletion {
            synchronized(jobs) {
                if (jobs[name] === job) jobs.remove(name)
            }
        }
        return job
    }
}
